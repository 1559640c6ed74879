/*
 * Adds spacing around RecyclerView items laid out three to a row, judged by layout position modulo
 * 3. Each item gets the space above and below; the first column has no left inset, the last column
 * has no right inset and the middle column is inset on both sides.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.top=space;
        outRect.bottom=space;

        // Example: position 4 gives 4 % 3 = 1, the middle column, so both sides get the space;
        // position 5 gives 2, the last column, so its right inset is 0.
        if(parent.getChildLayoutPosition(view)%3==0)
        {
            outRect.left=0;
            outRect.right=space;
        }else if(parent.getChildLayoutPosition(view)%3==2)
        {
            outRect.left=space;
            outRect.right=0;
        }else
        {
            outRect.left=space;
            outRect.right=space;
        }

    }
}
