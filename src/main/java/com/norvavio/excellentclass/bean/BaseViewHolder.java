/*
 * Abstract RecyclerView holder with a binding field of type D, which subclasses must assign
 * themselves, and an onBind step for data of type T.
 */
package com.norvavio.excellentclass.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<D, T> extends RecyclerView.ViewHolder {

    protected D mBinding;

    /**
     * abstract方法，子类实现
     */
    public abstract void onBind(T t);

    public BaseViewHolder(View itemView) {
        super(itemView);

    }
}
