/*
 * Flat RecyclerView adapter for course items that have no chapters. Each row shows a title, and
 * its trial label, forward arrow and learning status depend on whether the course is bought and
 * whether the item is published. A tap first checks the network. It then asks the host to prompt
 * for purchase, opens the video player or a live web page, or warns that the item is not published
 * yet. isBuy, courseId and hintCallback are set by CourseListFragment before setAdapter and read
 * on each bind and click.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.detail.model.CourseListItemBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class CourseListNormalAdapter extends RecyclerView.Adapter<BaseRecyclerHolder>{

    /**
     * Held by reference, not copied; changing the list afterward needs a notify call before rows
     * update.
     */
    private List<CourseListItemBean> listItemBeans;
    private ICourseHintCallback hintCallback;
    /**
     * Defaults to false, so until setBuy runs, rows show trial labels and taps on locked items
     * prompt for purchase.
     */
    private boolean isBuy = false;
    private String courseId;

    public CourseListNormalAdapter(List<CourseListItemBean> listItemBeans) {
        this.listItemBeans = listItemBeans;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_list_normal_layout, parent, false);
        return new NormalListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        holder.onBind(position, listItemBeans.get(position));
    }

    public void setHintCallback(ICourseHintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }

    @Override
    public int getItemCount() {
        return listItemBeans.size();
    }

    /**
     * Rows already bound keep their old look until they are bound again.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    private class NormalListHolder extends BaseRecyclerHolder<CourseListItemBean> {
        private TextView tv_title;
        private TextView tv_try;
        private ImageView iv_forward;
        private TextView tv_learned;

        public NormalListHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_normal_list_title);
            tv_try = (TextView) itemView.findViewById(R.id.tv_normal_list_try);
            iv_forward = itemView.findViewById(R.id.iv_normal_forward);
            tv_learned = itemView.findViewById(R.id.tv_normal_list_learned);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseListItemBean model) {
            tv_title.setText(model.getName());

            // Not bought: the arrow is hidden, and the trial label appears only for canTry 1.
            // Media type 1 gets "试看" and any other type gets "试听". INVISIBLE keeps the label's
            // space so the row layout stays aligned.
            if (isBuy) {
                iv_forward.setVisibility(View.VISIBLE);
                tv_try.setVisibility(View.INVISIBLE);
            } else {
                iv_forward.setVisibility(View.GONE);

                if (model.getCanTry() == 1) {
                    tv_try.setVisibility(View.VISIBLE);
                    if (model.getMediaType() == 1)
                        tv_try.setText("试看");
                    else
                        tv_try.setText("试听");
                } else
                    tv_try.setVisibility(View.INVISIBLE);
            }
            // Learning status shows only for bought courses. Published items choose by liveState:
            // -1 shows recorded-video progress, 0 shows the publish time, and any other value
            // shows live progress. Unpublished items show their publish time in grey.
            if (isBuy) {
                tv_learned.setVisibility(View.VISIBLE);
                if (model.getIsPublished() == 1) {
                    tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                    if (model.getLiveState() == -1) {
                        normalVideoLearningProgress(model, true);
                    } else if (model.getLiveState() == 0) {
                        tv_learned.setText("更新时间：" + Utils.formatTime(model.getPublishDate()));
                    } else {
                        normalVideoLearningProgress(model, false);
                    }
                } else {
                    tv_learned.setText("更新时间："+ Utils.formatTime(model.getPublishDate()));
                    tv_learned.setTextColor(Color.parseColor("#FF999999"));
                }
                // The title is grey only for a bought course whose item is unpublished; when not
                // bought it is always dark.
                if (model.getIsPublished() == 1) {
                    tv_title.setTextColor(Color.parseColor("#FF333333"));
                } else {
                    tv_title.setTextColor(Color.parseColor("#FF999999"));
                }
            } else {
                tv_learned.setVisibility(View.GONE);
                tv_title.setTextColor(Color.parseColor("#FF333333"));
            }

                // A new listener is set on every bind, so it captures the model currently shown in
                // this recycled row. The click proceeds only when isTimeEnabled() returns true.
                itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            if (!Utils.isNetConnect(itemView.getContext())) {
                                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.no_net_hint), Toast.LENGTH_SHORT).show();
                            } else if (!isBuy && model.getCanTry() != 1) {
                                //提示先购买
                                if (hintCallback != null)
                                    hintCallback.onHintToBuy();
                            } else {
                                if (model.getIsPublished() == 1) {
                                    // liveState -1 opens the player with the course ID and item
                                    // ID; any other value opens the item's URL in
                                    // InnerWebViewActivity, titled with its name.
                                    if (model.getLiveState() == -1) {
                                        //调用视频播放
                                        CourseDetailPlayActivity.startToPlayerActivity(itemView.getContext(), courseId, model.getId());
                                    } else {
                                        //调用直播播放
                                        InnerWebViewActivity.startToLoadWebUrl(itemView.getContext(), model.getUrl(),  model.getName());
                                    }
                                } else {
                                    Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.course_not_published_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

        }


        /**
         * Status text for a published item. Finished shows "已学完" in grey. Any learned seconds show
         * progress in orange: learned and total lengths for recorded video, learned length only
         * for live. Otherwise it shows "未学习". Example: learnLength 90 and videoLength 600 pass
         * convertSecondsToMins(90) and convertSecondsToMins(600) into learning_progress_msg.
         */
        private void normalVideoLearningProgress(CourseListItemBean model, boolean isVod) {
            if (model.getIsFinished() == 1) {
                tv_learned.setText("已学完");
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            } else if (model.getLearnLength() > 0) {
                if (isVod) {
                    tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_msg),
                            Utils.convertSecondsToMins(model.getLearnLength()), Utils.convertSecondsToMins(model.getVideoLength())));
                } else {
                    tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_live_msg),
                            Utils.convertSecondsToMins(model.getLearnLength())));
                }
                tv_learned.setTextColor(Color.parseColor("#FFF48F00"));
            } else {
                tv_learned.setText("未学习");
                if (model.getIsPublished() == 1) {
                    tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                } else {
                    tv_learned.setTextColor(Color.parseColor("#FF999999"));
                }
            }
        }
    }
}
