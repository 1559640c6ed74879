/*
 * Fills the layout with one data-bound row per RadioListBean, replacing any rows from an earlier
 * call. Each row shows its bean and loads the teacher avatar with Glide. Tapping the row opens the
 * course player for the bean's course and chapter. Tapping its llPast area opens the radio list
 * screen for that course.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.ExclusiveRadioListActivty;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.RadioListBean;
import com.norvavio.excellentclass.databinding.ItemRadioBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.util.KsoStatic;

import java.util.List;

public class RadioParentLinearLayout extends LinearLayout{
    public RadioParentLinearLayout(Context context) {
        this(context, null);
    }

    public RadioParentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list must be non-null; an empty list just leaves the layout empty.
     */
    public void setData(List<RadioListBean> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final RadioListBean bean = list.get(i);
            // Inflated with attachToRoot true, so each row is added to this layout as it is
            // created. isLast is true only for the final bean.
            ItemRadioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_radio, this, true);
            final int position = i;
            binding.setBean(bean);
            binding.setIsLast(i == list.size() - 1);
            Glide.with(getContext()).load(bean.getTeacherImage()).into(binding.ivAvatar);
            binding.getRoot().setOnClickListener(v -> {
                // Logs a click event whose position is 1-based, so the first row reports 1, before
                // opening the player.
                KsoStatic.onEvent(EventParcel.newBuilder()
                        .eventName("homepage_radio_click")
                        .eventType(EventType.GENERAL)
                        .eventParam("position", position + 1)
                        .build());
                CourseDetailPlayActivity.startToPlayerActivity(getContext(), bean.getCourseId(), bean.getChapterId());
            });
            binding.llPast.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ExclusiveRadioListActivty.class);
                // The extra key is the literal "coureseId"; whatever reads it must use the same
                // spelling.
                intent.putExtra("coureseId", bean.getCourseId());
                getContext().startActivity(intent);
            });
        }
    }

}
