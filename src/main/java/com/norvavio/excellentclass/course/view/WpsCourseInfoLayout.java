/*
 * Shows one course card with teacher image, name, description and teacher title, subscriber count,
 * price and discount mark, and opens the course detail screen on tap. The card layout is inflated
 * asynchronously from the constructor; onInflateFinished binds the child views, wires the click,
 * adds the card and signals an OnAsyncInflateListener. Because setData touches the child views,
 * callers go through setAsyncInflateListener, which runs the listener at once if inflation is done
 * or lets onInflateFinished run it later.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import java.text.DecimalFormat;

public class WpsCourseInfoLayout extends FrameLayout implements AsyncLayoutInflater.OnInflateFinishedListener {

    private TextView tv_discount_mark;
    private TextView tv_name;
    private TextView tv_des;
    private TextView tv_teacher_title;
    private TextView tv_count;
    private TextView tv_price;
    private ImageView iv_head;
    /**
     * Kept for the click handler, which reads its id; it is null until setData runs.
     */
    private ColumnCourseVosBean data;
    private OnAsyncInflateListener asyncInflateListener;

    public WpsCourseInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public WpsCourseInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WpsCourseInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * AsyncLayoutInflater inflates on a background thread and hands the view to onInflateFinished
     * on the main thread. With null as parent, the view is attached later by addView.
     */
    private void init(Context context) {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
        asyncLayoutInflater.inflate(R.layout.wps_item_course_info_layout,
                null, this);
    }

    /**
     * Precondition: inflation has finished, since every view field is null before
     * onInflateFinished. The bean is stored first so a later tap opens this course.
     */
    public void setData(ColumnCourseVosBean data) {
        this.data = data;
        // Without an image URL the bundled course_icon is shown; otherwise Glide center-crops the
        // image and rounds its corners by 12px.
        if (data != null&&!TextUtils.isEmpty(data.getTeacherImage())) {
            GlideApp.with(getContext())
                    .load(data.getTeacherImage())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(12)))
                    .into(iv_head);
        }else{
            iv_head.setImageResource(R.drawable.course_icon);
        }
        // An empty or null discount mark hides the label, and GONE also frees its space.
        if(TextUtils.isEmpty(data.getDiscountMark())){
            tv_discount_mark.setVisibility(View.GONE);
        }else{
            tv_discount_mark.setVisibility(View.VISIBLE);
            tv_discount_mark.setText(data.getDiscountMark());
        }
        tv_name.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
        tv_name.setText(data.getName());
        tv_des.setTextColor(getResources().getColor(R.color.course_other_text_color));
        tv_teacher_title.setTextColor(getResources().getColor(R.color.course_other_text_color));
        tv_count.setTextColor(getResources().getColor(R.color.course_other_text_color));
        // The description holds the description and teacher title separated by a newline:
        // "Intro\nLecturer" sets "Intro" and "Lecturer". With no newline, the whole text goes to
        // the description and the teacher title is cleared.
        String des_str=data.getDescription();
        if(des_str.contains("\n")){
            // split drops trailing empty parts, so the array may hold fewer than two lines
            String[] des_teacher=des_str.split("\n");
            if (des_teacher.length > 0) {
                tv_des.setText(des_teacher[0]);
            }
            if (des_teacher.length > 1) {
                tv_teacher_title.setText(des_teacher[1]);
            }
        }else{
            tv_des.setText(des_str);
            tv_teacher_title.setText("");
        }
        // The subscriber count is followed by a fixed suffix, so 120 gives "120人已订阅".
        tv_count.setText(data.getCount() + "人已订阅");
        tv_price.setTextColor(getResources().getColor(R.color.price_color));
        // Always two decimals and at least one integer digit: 12.5 shows as ¥12.50 and 0.5 as
        // ¥0.50.
        DecimalFormat df=new DecimalFormat("######0.00");
        tv_price.setText("¥"+df.format(data.getPrice()));
    }

    @Override
    public void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent) {
        DataBindingUtil.bind(view);
        // iv_head is assigned here, and setAsyncInflateListener takes its being non-null as the
        // sign that inflation is done.
        iv_head = view.findViewById(R.id.iv_wps_course_info_teacher_head);
        tv_name = view.findViewById(R.id.tv_wps_course_info_name);
        tv_des = view.findViewById(R.id.tv_wps_course_info_des);
        tv_teacher_title = view.findViewById(R.id.tv_wps_course_info_teacher_title);
        tv_count = view.findViewById(R.id.tv_wps_course_info_count);
        tv_price = view.findViewById(R.id.tv_wps_course_info_price);
        tv_discount_mark=view.findViewById(R.id.tv_discount_mark);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CourseDetailActivity with the course id as the "id" extra only while a
                // network is connected; otherwise a no-network toast is shown.
                if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    getContext().startActivity(intent);
                } else {
                    CourseConstUrl.NoNetToast();
                }

            }
        });
        addView(view);
        // Fires after addView, so setData called from the listener finds every view in place. A
        // listener registered after this point is called when it is set.
        if (asyncInflateListener != null) {
            asyncInflateListener.onComplete();
        }
    }

    public interface OnAsyncInflateListener {
        void onComplete();
    }

    public void setAsyncInflateListener(OnAsyncInflateListener asyncInflateListener) {
        this.asyncInflateListener = asyncInflateListener;
        // Inflation already finished: the views are in place, so the listener runs at once.
        if (iv_head != null) {
            asyncInflateListener.onComplete();
        }
    }
}
