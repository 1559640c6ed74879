package com.norvavio.excellentclass;

import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.ahbottomnavigation.BaseNavigationFragment;

/**
 * Base of the app's fragments; a page of the main screen's tabs too.
 */
public class BaseFragment extends BaseNavigationFragment {

    /**
     * Sets the title of the common title bar inside the fragment's root view.
     */
    public void setTitle(String title, View root) {
        TextView textView = root.findViewById(R.id.common_title_bar_left_button_new);
        if (textView != null) {
            textView.setText(title);
        }
    }
}
