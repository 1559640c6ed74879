/*
 * FrameLayout that zeroes the left, top and right system window insets and keeps only the bottom
 * one before the default inset handling runs, so children are not pushed down by the status bar
 * but still respond to the bottom inset.
 */
package com.norvavio.excellentclass.comui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 沉浸式状态栏
 *
 */

public class InsertsFrameLayout extends FrameLayout {
    public InsertsFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InsertsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InsertsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        insets = insets.replaceSystemWindowInsets(0, 0, 0,
                insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
