/*
 * ListView that measures its height as large as its rows need, so all rows are laid out at once.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // largest size a MeasureSpec can carry, so every item is measured
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // The incoming height spec is replaced above, so a parent's height limit does not
        // constrain this list.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
