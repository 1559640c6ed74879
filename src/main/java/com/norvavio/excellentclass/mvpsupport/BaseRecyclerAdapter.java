/*
 * Generic RecyclerView adapter that keeps its own item list and passes each bound position and its
 * item to the onBind of a BaseRecyclerHolder subclass.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView
        .Adapter<BaseRecyclerHolder<T>> {

    private List<T> datas;
    protected Context context;


    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the items are copied into the
     * owned list, so later changes to the caller's list are not seen until setData is called
     * again.
     */
    public void setData(List<T> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<T> holder, int position) {
        holder.onBind(position, getDatas().get(position));
    }

}
