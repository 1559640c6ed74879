/*
 * Base view holder whose subclasses fill one row in onBind; it can keep a reference to its
 * adapter, which stays null when the one-argument constructor is used.
 */
package com.norvavio.excellentclass.course.basemvp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    BaseRecyclerAdapter<T> adapter;

    public BaseRecyclerHolder(View itemView) {
        this(itemView, null);
    }

    public BaseRecyclerHolder(View itemView, BaseRecyclerAdapter<T> adapter) {
        super(itemView);
        this.adapter = adapter;

    }
    public abstract void onBind(@NonNull int pos, @NonNull T t);

}
