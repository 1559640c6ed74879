/*
 * Expandable RecyclerView adapter whose groups are Chapter headers and whose children are Section
 * rows. Each section holder gets the hint callback and course ID, so it can prompt for purchase or
 * open the right course.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.detail.holder.ChapterViewHolder;
import com.norvavio.excellentclass.ui.detail.holder.SectionViewHolder;
import com.norvavio.excellentclass.ui.detail.model.Section;

import java.util.List;

public class CourseListExpandAdapter extends ExpandableRecyclerViewAdapter<ChapterViewHolder, SectionViewHolder> {

    /**
     * Passed to each SectionViewHolder when it is created, so it must be set before the
     * RecyclerView creates child holders.
     */
    private ICourseHintCallback hintCallback;
    /**
     * Read on every child bind, so a later change reaches rows only when they are bound again.
     */
    private String courseId;

    public CourseListExpandAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public void setHintCallback(ICourseHintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }

    @Override
    public ChapterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_list_chapter_layout, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public SectionViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_list_section_layout, parent, false);
        return new SectionViewHolder(v, hintCallback);
    }

    @Override
    public void onBindChildViewHolder(SectionViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every item in a group is expected to be a Section; CourseListFragment builds groups only
        // from Sections.
        Section section = (Section) group.getItems().get(childIndex);
        holder.onBind(childIndex, section, courseId);
    }

    @Override
    public void onBindGroupViewHolder(ChapterViewHolder holder, int flatPosition, ExpandableGroup group) {
        // indexOf gives the group's index among the groups, not its flat position in the expanded
        // list, and it scans the list on every bind.
        holder.onBind(getGroups().indexOf(group), group);
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
