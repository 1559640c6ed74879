/*
 * A ViewPager whose height is fixed to the number of course cards on the first page, capped at
 * three, times 137dp. setData computes that count, requests a new layout and installs a
 * CourseInfoPageAdapter over the list.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.norvavio.excellentclass.course.adpter.CourseInfoPageAdapter;
import com.norvavio.excellentclass.course.firstpagebean.WpsColumnData;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class WpsViewPager extends ViewPager {
    private int itemCount=0;
    private int ONE_ITEM_HEIGHT=0;
    public WpsViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WpsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        ONE_ITEM_HEIGHT= Utils.dip2px(context,137);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second measure forces the height exactly: for two cards it is 2 × 137dp = 274dp.
        // Before setData, itemCount is 0, so the pager measures to zero height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemCount * ONE_ITEM_HEIGHT, MeasureSpec.EXACTLY));
    }

    public void setData(List<WpsColumnData> datas){
        // A null or empty list leaves the count and the adapter as they were.
        if (datas == null||datas.size()==0) {
            return;
        }
        itemCount =Math.min(datas.get(0).getInfoList().size(),3);
        requestLayout();
        CourseInfoPageAdapter adapter = new CourseInfoPageAdapter(getContext());
        adapter.setDatas(datas);
        setAdapter(adapter);
    }
}
