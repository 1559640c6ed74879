/*
 * Fills the status bar area with a background that depends on API level and host. From Android M
 * on, when its context is an Activity, it sets the decor view to draw light status bar icons and
 * to lay content out behind a stable status bar, then stays transparent; otherwise it paints the
 * cours_statusbar_head color.
 */
package com.norvavio.excellentclass.course.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norvavio.excellentclass.R;

public class StatusBarHolder extends View {

    public StatusBarHolder(Context context) {
        this(context, null);
    }

    public StatusBarHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The light status bar flag needs API 23, so older devices always get the solid color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext() instanceof Activity) {
                ((Activity) (getContext())).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                setBackgroundColor(0x00000000);
            } else {
                setBackgroundColor(getResources().getColor(R.color.cours_statusbar_head));
            }
        } else {
            setBackgroundColor(getResources().getColor(R.color.cours_statusbar_head));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
