/*
 * Supplies one pager page per column entry, and each page's view binds its own column data. The
 * entries come from setDatas, and the page count follows that list.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.WpsColumnData;
import com.norvavio.excellentclass.course.view.WpsCourseWrapperLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoPageAdapter extends PagerAdapter {


    private Context context;
    private List<WpsColumnData> datas;

    public CourseInfoPageAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * change the pages. A null argument throws from addAll.
     */
    public void setDatas(List<WpsColumnData> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WpsColumnData WpsColumnData = datas.get(position);
        // The layout's root must be a WpsCourseWrapperLayout, or the cast below throws. Inflating
        // with no parent means the root's XML layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.wps_item_course_view_pager_layout, null);
        ((WpsCourseWrapperLayout) view).setData(WpsColumnData);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are removed outright and rebuilt on the next instantiateItem, unlike the recycling
        // carousel.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
