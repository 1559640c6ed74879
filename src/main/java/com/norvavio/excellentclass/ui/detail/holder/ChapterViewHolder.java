/*
 * Renders one chapter row of the course catalogue in an expandable RecyclerView. onBind shows a
 * numbered title and sets the arrow and background from the Chapter's stored expand flag. The
 * library's expand and collapse callbacks change the row and write the new state back into that
 * Chapter, so a recycled holder that is bound again later shows the same state.
 */
package com.norvavio.excellentclass.ui.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.model.Chapter;

/**
 * @Description: 课程目录里面的 章
 */
public class ChapterViewHolder extends GroupViewHolder {

    private TextView tv_title;
    private TextView tv_try;

    private ImageView iv_arrow;

    /**
     * Set in onBind and used by expand and collapse, so neither of those may run before a bind.
     */
    private Chapter chapter;

    public ChapterViewHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_chapter_title);
        tv_try = itemView.findViewById(R.id.tv_chapter_try);
        iv_arrow = itemView.findViewById(R.id.iv_chapter_arrow);
    }

    public void onBind(int index, ExpandableGroup group){
        chapter = (Chapter) group;
        // The index is zero-based, so index 0 with title Intro shows 1、Intro.
        tv_title.setText(String.valueOf(index+1) + "、" + chapter.getTitle());

        if (chapter.isExpand()){
            iv_arrow.setImageResource(R.drawable.icon_collapse);
            itemView.setBackgroundResource(R.color.color_section_expand);
        }else {
            iv_arrow.setImageResource(R.drawable.icon_expand);
            itemView.setBackgroundResource(R.color.white);
        }

    }

    @Override
    public void expand() {
        chapter.setExpand(true);
        iv_arrow.setImageResource(R.drawable.icon_collapse);
        itemView.setBackgroundResource(R.color.color_section_expand);
    }

    @Override
    public void collapse() {
        chapter.setExpand(false);
        iv_arrow.setImageResource(R.drawable.icon_expand);
        itemView.setBackgroundResource(R.color.white);
    }
}
