/*
 * Groups up to three course cards in one layout and fills them from a WpsColumnData. init inflates
 * the wrapper layout synchronously and hides all three WpsCourseInfoLayout children. setData shows
 * one card per list entry and hands each entry over through that card's async-inflate listener.
 * Entries past the third are ignored.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.firstpagebean.WpsColumnData;

public class WpsCourseWrapperLayout extends FrameLayout implements AsyncLayoutInflater.OnInflateFinishedListener {
    private WpsCourseInfoLayout infoLayout1;
    private WpsCourseInfoLayout infoLayout2;
    private WpsCourseInfoLayout infoLayout3;

    public WpsCourseWrapperLayout(@NonNull Context context) {
        this(context, null);
    }

    public WpsCourseWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WpsCourseWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With a null root and attachToRoot false, the view comes back unattached and is added by
     * addView.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wps_item_course_wrapper_info_layout
                , null, false);
        infoLayout1 = view.findViewById(R.id.item_info_1);
        infoLayout2 = view.findViewById(R.id.item_info_2);
        infoLayout3 = view.findViewById(R.id.item_info_3);
        infoLayout1.setVisibility(View.GONE);
        infoLayout2.setVisibility(View.GONE);
        infoLayout3.setVisibility(View.GONE);
        addView(view);
    }

    public void setData(WpsColumnData data) {
        // Cards are only made visible here, never hidden, so a card shown by an earlier call with
        // a longer list stays visible. For a list of two entries, cards one and two show and card
        // three keeps its earlier visibility.
        for (int i = 0; i < data.getInfoList().size(); i++) {
            // courseInfo is effectively final, so each listener keeps its own entry even when it
            // runs after the loop has finished.
            ColumnCourseVosBean courseInfo = data.getInfoList().get(i);
            // Each call replaces the card's listener, so only the latest entry is bound when
            // inflation finishes.
            if (i == 0) {
                infoLayout1.setVisibility(View.VISIBLE);
                // Data is handed over through the inflate listener because the card's children may
                // not exist yet. onComplete is called when inflation finishes, or at once if it
                // already has.
                infoLayout1.setAsyncInflateListener(new WpsCourseInfoLayout.OnAsyncInflateListener() {
                    @Override
                    public void onComplete() {
                        infoLayout1.setData(courseInfo);
                    }
                });
            } else if (i == 1) {
                infoLayout2.setVisibility(View.VISIBLE);
                infoLayout2.setAsyncInflateListener(new WpsCourseInfoLayout.OnAsyncInflateListener() {
                    @Override
                    public void onComplete() {
                        infoLayout2.setData(courseInfo);
                    }
                });

            }else if (i == 2) {
                infoLayout3.setVisibility(View.VISIBLE);
                infoLayout3.setAsyncInflateListener(new WpsCourseInfoLayout.OnAsyncInflateListener() {
                    @Override
                    public void onComplete() {
                        infoLayout3.setData(courseInfo);
                    }
                });

            }
        }
    }

    @Override
    public void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent) {

    }

}
