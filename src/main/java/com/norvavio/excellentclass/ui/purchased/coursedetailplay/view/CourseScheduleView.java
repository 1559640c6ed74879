/*
 * Shows a course's chapters as a horizontal strip, marks the current chapter and scrolls to it.
 * setData builds a new adapter over the given list on every call. Row taps follow the same rules
 * as the vertical chapter list: published chapters go to the chapter listener or open a web page,
 * and unpublished ones show a toast. There is no download handling.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseViewHolder;
import com.norvavio.excellentclass.databinding.ItemCourseScheduleInVideoPlayerBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class CourseScheduleView extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() already
     * has the context here.
     */
    private RecyclerView recyclerView = new RecyclerView(getContext());
    private String mChapterId;
    private OnChapterClickListener mOnChapterClickListener;

    public void setOnChapterClickListener(
            OnChapterClickListener onChapterClickListener) {
        mOnChapterClickListener = onChapterClickListener;
    }

    public CourseScheduleView(@NonNull Context context) {
        this(context,null);
    }

    public CourseScheduleView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                        , LayoutParams.WRAP_CONTENT));
        // Horizontal layout manager; setData later casts it to LinearLayoutManager to scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // Side padding with clipToPadding off lets rows scroll through the 9 dp inset instead of
        // being clipped at it.
        recyclerView.setPadding(Utils.dp2px(9),0,Utils.dp2px(9),0);
        recyclerView.setClipToPadding(false);
        addView(recyclerView);
    }

    /**
     * Replaces the adapter on every call rather than notifying an old one, so the given list is
     * used directly and not copied.
     */
    public void setData(List<ChapterList> list, String mChapterId) {
        this.mChapterId = mChapterId;
        recyclerView.setAdapter(new DataAdapter(getContext(), list));

        // Falls back to position 0 when no chapter id matches.
        int currentPosition = 0;
        for (int i = 0;i < list.size();i ++) {
            if (list.get(i)
                    .getId()
                    .equals(this.mChapterId)) {
                currentPosition = i;
                break;
            }
        }
        final int position = currentPosition;
        // Scrolling waits 100 ms on the main thread for the new adapter's rows, then places the
        // chosen chapter at the start edge.
        PowerThreadPool.mainThreadDelay(() -> {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }, 100);
    }

    class DataAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private Context         context;
        private List<ChapterList> list;

        public DataAdapter(Context context, List<ChapterList> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(
                @android.support.annotation.NonNull ViewGroup parent,
                int viewType) {
            return new DataViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_course_schedule_in_video_player, parent,
                            false));

        }

        @Override
        public void onBindViewHolder(
                @NonNull BaseViewHolder holder,
                int position) {
            holder.onBind(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class DataViewHolder extends BaseViewHolder<ItemCourseScheduleInVideoPlayerBindingImpl,ChapterList> {

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * Each bind sets the text, published and selected flags, flushes them, then replaces the
         * row's click lambda.
         */
        public void onBind(ChapterList bean) {
            ((ItemCourseScheduleInVideoPlayerBindingImpl) mBinding)
                    .setText(bean.getName());
            ((ItemCourseScheduleInVideoPlayerBindingImpl) mBinding).setIsPublished(bean.getIsPublished() == 1);
            ((ItemCourseScheduleInVideoPlayerBindingImpl) mBinding).setIsSelected(bean.getId().equals(mChapterId));
            ((ItemCourseScheduleInVideoPlayerBindingImpl) mBinding).executePendingBindings();
            ((ItemCourseScheduleInVideoPlayerBindingImpl) mBinding)
                    .getRoot()
                    .setOnClickListener(v -> {
                        if (bean.getIsPublished() == 1) {
                            // canTry 0 or live state -1 goes to the listener, with true passed
                            // only for canTry 0; otherwise the chapter url opens in
                            // InnerWebViewActivity. Unlike the vertical list, there is no
                            // isTimeEnabled guard.
                            if (bean.getCanTry() == 0 || bean.getLiveState() == -1) {
                                if (mOnChapterClickListener != null) {
                                    mOnChapterClickListener.onClick(
                                            bean.getId(),bean.getCanTry() == 0);
                                }
                            } else {
                                InnerWebViewActivity.startToLoadWebUrl(getContext(),bean.getUrl(),bean.getName());
                            }
                        } else {
                            Toast.makeText(itemView.getContext(),
                                    itemView.getContext()
                                            .getString(R.string.course_not_published_text),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        }

    }
}
