/*
 * Base view holder whose subclasses fill their item view in onBind, which BaseRecyclerAdapter
 * calls with the position and that position's item.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(@NonNull int position, @NonNull T data);
}
