/*
 * Renders one lesson row inside a chapter and routes taps on it. onBind sets the trial badge, the
 * forward arrow, the progress line and the title colour from the Section's purchase, trial,
 * publish and live-state flags. It then attaches a click listener that checks the network and then
 * opens the player, opens a web page, shows a toast or asks the hint callback to prompt a
 * purchase.
 */
package com.norvavio.excellentclass.ui.detail.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.util.Utils;

/**
 * @Description: 课程目录里面的 节
 */
public class SectionViewHolder extends ChildViewHolder {

    TextView tv_title;
    TextView tv_try;
    TextView tv_learned;
    ImageView iv_forward;
    ICourseHintCallback hintCallback;

    public SectionViewHolder(View itemView, ICourseHintCallback callback) {
        super(itemView);
        this.hintCallback = callback;
        tv_title = itemView.findViewById(R.id.tv_section_list_title);
        tv_try = itemView.findViewById(R.id.tv_section_list_try);
        iv_forward = itemView.findViewById(R.id.iv_section_forward);
        tv_learned = itemView.findViewById(R.id.tv_section_list_learned);
    }

    public void onBind(int index, final Section section, final String courseId){
        // The index is zero-based, so index 2 with title Basics shows 3.Basics.
        tv_title.setText(String.valueOf(index+1) + "." + section.getTitle());
        // The badge appears only for a trial lesson that has not been bought. mediaType 1 reads 试看
        // and any other value reads 试听, and the forward arrow is hidden on these rows.
        if (section.getCanTry() == 1 && section.getIsBuy()==0){
            tv_try.setVisibility(View.VISIBLE);
            if (section.getMediaType() == 1)
                tv_try.setText("试看");
            else
                tv_try.setText("试听");

            iv_forward.setVisibility(View.GONE);
        }else {
            // INVISIBLE keeps the badge's layout space. A bought lesson with canTry 1 also lands
            // here and shows the arrow.
            tv_try.setVisibility(View.INVISIBLE);

            if (section.getIsBuy() == 1){
                iv_forward.setVisibility(View.VISIBLE);
            }else {
                iv_forward.setVisibility(View.GONE);
            }
        }

        // The progress line and the greyed title apply only to bought lessons; unbought rows hide
        // the line and use the dark title colour.
        if (section.getIsBuy() == 1){
            tv_learned.setVisibility(View.VISIBLE);
            if (section.getIsPublished() == 1){
                // This green survives only for liveState 0, because the other two branches call
                // normalVideoLearningProgress, which always sets its own colour.
                tv_learned.setTextColor(Color.parseColor("#FF42CA59"));

                // liveState -1 shows progress against the full video length, 0 shows the update
                // time, and any other value shows live progress without a total.
                if (section.getLiveState() == -1) {//普通视频
                    normalVideoLearningProgress(section,true);
                } else if(section.getLiveState() == 0) {
                    tv_learned.setText("更新时间：" + Utils.formatTime(section.getPublishDate()));
                } else {//直播课
                    normalVideoLearningProgress(section,false);
                }

            }else {
                tv_learned.setText("更新时间：" + Utils.formatTime(section.getPublishDate()));
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            }
            if (section.getIsPublished() == 1){
                tv_title.setTextColor(Color.parseColor("#FF333333"));
            }else {
                tv_title.setTextColor(Color.parseColor("#FF999999"));
            }
        }else {
            tv_learned.setVisibility(View.GONE);
            tv_title.setTextColor(Color.parseColor("#FF333333"));

        }

        // A new listener is attached on every bind, so a click uses this row's current section and
        // courseId even after the holder has been recycled.
        itemView.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (!isTimeEnabled()){
                    return ;
                }

                if (!Utils.isNetConnect(itemView.getContext())) {
                    Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.no_net_hint), Toast.LENGTH_SHORT).show();
                } else {
                    // 是否能播放
                    if (section.getIsBuy() == 1 || section.getCanTry() == 1) {

                        // Reached when the lesson is bought or trial-enabled, whether or not the
                        // badge showed; an unpublished lesson only gets a toast.
                        if (section.getIsPublished()==1){ //课程已发布
                            // Only liveState -1 opens the native player with courseId and the
                            // section id. Every other value, including 0, loads section.getUrl()
                            // in the in-app web view.
                            if (section.getLiveState() == -1){ //普通视频

                                CourseDetailPlayActivity.startToPlayerActivity(itemView.getContext(),
                                        courseId,
                                        section.getId());
                            }else { //直播课

                                InnerWebViewActivity.startToLoadWebUrl(itemView.getContext(),section.getUrl(),section.getTitle());
                            }

                        }else {// 课程未发布
                            Toast.makeText(itemView.getContext(),
                                    itemView.getContext().getString(R.string.course_not_published_text),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The lesson is neither bought nor trial-enabled, so the host is asked to
                        // prompt a purchase if a callback was given.
                        if (hintCallback != null)
                            hintCallback.onHintToBuy();
                    }
                }
            }
        });
    }

    /**
     * Called only for published, bought lessons, and isNormalVideo picks the message that includes
     * a total. A finished lesson reads 已学完 in grey. If learnLength is above 0, for example 90 with
     * videoLength 600, both values go through Utils.convertSecondsToMins into
     * learning_progress_msg in orange. If learnLength is 0 or below, the line reads 未学习.
     */
    private void normalVideoLearningProgress(Section section, boolean isNormalVideo) {

            if (section.getIsFinished() == 1){ //已学完
                tv_learned.setText("已学完");
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            }else {
                if (section.getLearnLength() > 0) {//学习中 (学习长度 大于 0 ，表示学习中)
                    if (isNormalVideo)
                        tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_msg),
                                Utils.convertSecondsToMins(section.getLearnLength()),
                                Utils.convertSecondsToMins(section.getVideoLength())
                         ));
                    else
                        tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_live_msg),
                                Utils.convertSecondsToMins(section.getLearnLength())));

                    tv_learned.setTextColor(Color.parseColor("#FFF48F00"));
                }else {//未学习
                    tv_learned.setText("未学习");
                    // With the current callers isPublished is always 1 here, so green is applied.
                    if (section.getIsPublished() == 1){
                        tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                    }else {
                        tv_learned.setTextColor(Color.parseColor("#FF999999"));
                    }

                }
            }
    }

}
