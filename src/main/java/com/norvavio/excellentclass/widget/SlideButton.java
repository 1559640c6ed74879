/*
 * A Switch subclass that narrows the platform's checked-change callback to a one-method listener
 * that gets only the new state.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch. The listener hears every change of state, including setChecked from code.
 */
public class SlideButton extends Switch {

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        // The Switch holds one OnCheckedChangeListener, so each call replaces the previous one.
        // Passing null installs a wrapper that ignores changes.
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChangeListener(isChecked);
            }
        });
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }
}
