/*
 * Base RecyclerView adapter that keeps its own list of items of type T, which setData replaces and
 * getItemCount reports; subclasses supply the BaseRecyclerHolder<T> rows that bind each item.
 */
package com.norvavio.excellentclass.course.basemvp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder<T>> {

    protected Context context;
    private List<T> datas;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Copies the list's elements into the adapter and redraws; a null or empty list is ignored, so
     * the items shown before stay on screen.
     */
    public void setData(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return (datas != null && datas.size() != 0) ? datas.size() : 0;
    }
}
