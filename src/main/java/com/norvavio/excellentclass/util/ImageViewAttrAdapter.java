package com.norvavio.excellentclass.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding adapters of the app's own layout attributes.
 */
public class ImageViewAttrAdapter {

    /**
     * Puts the drawable with the given id at the start of the text.
     */
    public static void setDrawableLeft(TextView view, int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * Sets the view's height in pixels.
     */
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
