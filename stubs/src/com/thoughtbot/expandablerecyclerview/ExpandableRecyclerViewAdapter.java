/*
 * Stand-in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter, written from this
 * app's calls: shows each group row followed, while it is expanded, by its child rows. Groups start
 * collapsed; toggleGroup(flat position) or a tap on a group row expands or collapses it.
 */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * The expanded flags live only in this array, so they start all false and are lost when the
     * adapter is rebuilt; the library's adapter can save and restore them through
     * onSaveInstanceState and onRestoreInstanceState and report toggles to an expand/collapse
     * listener, none of which this stub has.
     */
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    private int rows(int group) {
        return 1 + (expanded[group] ? groups.get(group).getItemCount() : 0);
    }

    /** Returns {group index, child index or -1 for the group row} of a flat position. */
    private int[] unflatten(int flatPos) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (flatPos < start + rows(g)) {
                return new int[]{g, flatPos - start - 1};
            }
            start += rows(g);
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) {
            count += rows(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] pos = unflatten(position);
        ExpandableGroup group = groups.get(pos[0]);
        if (pos[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded[pos[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, pos[1]);
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        return toggleGroup(flatPos);
    }

    /** Toggles the group shown at flatPos (or owning the child there); answers whether it was expanded. */
    public boolean toggleGroup(int flatPos) {
        int group = unflatten(flatPos)[0];
        int groupPos = 0;
        for (int g = 0; g < group; g++) {
            groupPos += rows(g);
        }
        boolean wasExpanded = expanded[group];
        int count = groups.get(group).getItemCount();
        expanded[group] = !wasExpanded;
        notifyItemChanged(groupPos);
        if (wasExpanded) {
            notifyItemRangeRemoved(groupPos + 1, count);
        } else {
            notifyItemRangeInserted(groupPos + 1, count);
        }
        return wasExpanded;
    }
}
