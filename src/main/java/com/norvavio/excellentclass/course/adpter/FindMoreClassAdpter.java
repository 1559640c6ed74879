/*
 * Fills a list row for each course with a teacher image, name, description, discount badge, price
 * and subscriber count. Rows reuse a recycled view through a ViewHolder stored in the view's tag,
 * so findViewById runs only when a row is first inflated. Every branch sets each field again, so
 * recycled rows do not keep values from the course they showed before.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;
import com.norvavio.excellentclass.databinding.FindMoreClassItemBinding;

import java.text.DecimalFormat;
import java.util.List;

public class FindMoreClassAdpter extends BaseAdapter {
    public Context context;
    public List<ColumnCourseVosBean> columnCourseVosBeanList;

    public FindMoreClassAdpter(Context context, List<ColumnCourseVosBean> columnCourseVosBeanList) {
        this.context = context;
        this.columnCourseVosBeanList = columnCourseVosBeanList;
    }


    @Override
    public int getCount() {
        return columnCourseVosBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return columnCourseVosBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Only the binding's root view is kept. The child views are found by id and cached in
            // the ViewHolder.
            FindMoreClassItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.find_more_class_item, null, false);
            view = itemBinding.getRoot();
            viewHolder = new ViewHolder();
            viewHolder.imageViewV10 = view.findViewById(R.id.iv_wps_course_info_teacher_head);
            viewHolder.tv_wps_course_info_name = view.findViewById(R.id.tv_wps_course_info_name);
            viewHolder.tv_wps_course_info_des = view.findViewById(R.id.tv_wps_course_info_des);
            viewHolder.tv_wps_course_info_price = view.findViewById(R.id.tv_wps_course_info_price);
            viewHolder.tv_wps_course_info_count = view.findViewById(R.id.tv_wps_course_info_count);
            viewHolder.tv_discount_mark = view.findViewById(R.id.tv_discount_mark);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // An empty image URL, or a null entry at this position, loads the bundled course icon
        // instead. Loading into the view in both cases replaces any image left from a recycled
        // row.
        if (columnCourseVosBeanList.get(i) != null && !TextUtils.isEmpty(columnCourseVosBeanList.get(i).getTeacherImage())) {
            Glide.with(context).load(columnCourseVosBeanList.get(i).getTeacherImage()).into(viewHolder.imageViewV10);
        } else {
            Glide.with(context).load(R.drawable.course_icon).into(viewHolder.imageViewV10);
        }
        viewHolder.tv_wps_course_info_name.setText(columnCourseVosBeanList.get(i).getName());
        String des = columnCourseVosBeanList.get(i).getDescription();
        viewHolder.tv_wps_course_info_des.setText(des);

        // GONE, not INVISIBLE, so a row without a badge leaves no gap where the badge would be.
        if (TextUtils.isEmpty(columnCourseVosBeanList.get(i).getDiscountMark())) {
            viewHolder.tv_discount_mark.setVisibility(View.GONE);
        } else {
            viewHolder.tv_discount_mark.setVisibility(View.VISIBLE);
            viewHolder.tv_discount_mark.setText(columnCourseVosBeanList.get(i).getDiscountMark());
        }
        // The pattern keeps at least one integer digit and exactly two decimals: a price of 9.5
        // shows as "9.50", and 0.456 rounds to "0.46".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        viewHolder.tv_wps_course_info_price.setText("\u00a5" + decimalFormat.format(columnCourseVosBeanList.get(i).getPrice()));
        // The count is followed by a fixed label meaning subscribed readers.
        viewHolder.tv_wps_course_info_count.setText(columnCourseVosBeanList.get(i).getCount() + "人已订阅");
        return view;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused for every later
     * position the row shows.
     */
    class ViewHolder {
        RoundImageViewV10 imageViewV10;
        TextView tv_wps_course_info_name;
        TextView tv_wps_course_info_des;
        TextView tv_wps_course_info_price;
        TextView tv_wps_course_info_count;
        TextView tv_discount_mark;
    }
}
