package com.norvavio.excellentclass.course.wordview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used for the empty and no-network notes of the course lists.
 */
public class StylableTextView extends TextView {

    public StylableTextView(Context context) {
        super(context);
    }

    public StylableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
