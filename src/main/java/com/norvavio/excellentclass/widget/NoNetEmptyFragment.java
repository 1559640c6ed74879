/*
 * Shows the no-network placeholder layout and nothing else. It inflates common_no_net_layout
 * without attaching it to the container, leaving attachment to the fragment manager.
 */
package com.norvavio.excellentclass.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

public class NoNetEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_no_net_layout,container,false);
    }
}
