/*
 * Shows a guide overlay as a dialog that fills the screen width and height, sits at the bottom
 * with no background dimming, and closes when any part of it is tapped.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Utils;

public class FreeZoneGuideDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_free_zone_guide_layout, null, false);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The width is the full screen width in pixels and the height matches the parent, so the
        // layout covers the screen.
        attributes.width = Utils.getScreenMetrics(getContext()).widthPixels;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // A dim amount of zero keeps the screen behind the overlay fully visible.
        dialog.getWindow().setDimAmount(0f);
        // The whole root is clickable, so a tap anywhere dismisses the Dialog directly.
        root.setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }
}
