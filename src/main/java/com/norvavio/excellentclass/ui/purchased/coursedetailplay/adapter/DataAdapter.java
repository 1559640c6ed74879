/*
 * Feeds a RecyclerView with a mixed list of beans, where each bean's viewType picks one of six row
 * layouts and its holder. Holders show their bean through data binding. Title and chapter-list
 * rows turn taps into calls on an optional OnAdapterExClickListener. The chapter id set through
 * setChapterId is shared: the chapter-list row passes it to its schedule view, and the rich-text
 * row names its cached HTML file after it, so it must be set before rows bind.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.bean.BaseViewHolder;
import com.norvavio.excellentclass.databinding.ItemAudioContentTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseChapterListBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailPlayerVideoTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemEmptyCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRichTextBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RichTextBean;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

//课程播放的多视图适配器
public class DataAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These values must match the viewType each bean carries, because getItemViewType returns that
     * field and onCreateViewHolder switches on it.
     */
    public static final int VIEW_TYPE_CHAPTER_TITLE = 0;
    public static final int VIEW_TYPE_CHAPTER_LIST = 1;
    public static final int VIEW_TYPE_COMMENT = 2;
    public static final int VIEW_TYPE_RICH_TEXT = 3;
    public static final int VIEW_TYPE_EMPTY_COMMENT = 4;
    public static final int VIEW_TYPE_AUDIO_TITLE = 5;
    private List<BaseBean> list;
    /**
     * Built once for the class and shared by every adapter instance for the comment avatars.
     */
    private static final RoundedCorners sRoundedCorners = new RoundedCorners(Utils.dp2px(5));
    private Context context;
    private String mChapterId;
    /**
     * Optional: every click path checks it for null, so rows still work without a listener.
     */
    private OnAdapterExClickListener exClickListener;

    public interface OnAdapterExClickListener {
        void onClickTotalChapter();

        void onClickShowHitDialog();

        void onClickChapterListItem(String chapterId);

        void onClickConfirmComment();
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller's list supplies both the row
     * count and the items.
     */
    public DataAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public void setExClickListener(OnAdapterExClickListener listener) {
        exClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a viewType outside the six constants, and that null is what gets
        // returned.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_CHAPTER_TITLE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_detail_player_video_title, parent, false));
                break;
            case VIEW_TYPE_CHAPTER_LIST:
                viewHolder = new ChapterListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_chapter_list, parent, false));
                break;
            case VIEW_TYPE_COMMENT:
                viewHolder = new DataAdapter.CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_detail_comment, parent, false));
                break;
            case VIEW_TYPE_RICH_TEXT:
                viewHolder = new DataAdapter.RichTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rich_text, parent, false));
                break;
            case VIEW_TYPE_EMPTY_COMMENT:
                viewHolder = new DataAdapter.EmptyCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_empty_comment, parent, false));
                break;
            case VIEW_TYPE_AUDIO_TITLE:
                viewHolder = new ContentTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_content_title, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).viewType;
    }


    class TitleViewHolder extends BaseViewHolder<ItemCourseDetailPlayerVideoTitleBindingImpl, CourseDetailPlayVideoTitleBean> {
        public TitleViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);

        }

        @Override
        public void onBind(CourseDetailPlayVideoTitleBean bean) {
            mBinding.setBean(bean);
            mBinding.tvTotalChapter.setOnClickListener(view -> {
                if (exClickListener != null) {
                    exClickListener.onClickTotalChapter();
                }
            });
            mBinding.tvConfirmComment.setOnClickListener(view -> {
                if (exClickListener != null) {
                    exClickListener.onClickConfirmComment();
                }
            });
            mBinding.executePendingBindings();
        }
    }

    class ChapterListViewHolder extends BaseViewHolder<ItemCourseChapterListBindingImpl, CourseScheduleBean> {
        public ChapterListViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);

        }

        @Override
        public void onBind(CourseScheduleBean bean) {
            // Passes the adapter's current chapter id to the schedule view along with the chapter
            // list.
            mBinding.scheduleView.setData(bean.getChapterList(), mChapterId);
            mBinding.scheduleView.setOnChapterClickListener((chapterId, isLock) -> {
                // Locked chapters go to the hint callback, while open chapters report their id to
                // the chapter item callback.
                if (isLock) {
                    if (exClickListener != null) {
                        exClickListener.onClickShowHitDialog();
                    }
                } else {
                    if (exClickListener != null) {
                        exClickListener.onClickChapterListItem(chapterId);
                    }
                }
            });
            mBinding.executePendingBindings();
        }
    }

    class CommentViewHolder extends BaseViewHolder<ItemCourseDetailCommentBindingImpl, CourseDetailCommentBean> {
        public CommentViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseDetailCommentBean bean) {
            // The avatar is scaled to 34 dp square and given the shared rounded corners.
            RequestOptions options = RequestOptions.bitmapTransform(sRoundedCorners).override(Utils.dp2px(34), Utils.dp2px(34));
            Glide.with(itemView.getContext()).load(bean.getPic()).apply(options).into(mBinding.ivAvatar);
            mBinding.setCommentBean(bean);
            // Only the first reply is shown. With no replies the reply binding is set to null, so
            // a reused row drops a reply it showed earlier.
            if (bean.getReplyList() != null && bean.getReplyList().size() > 0) {
                CourseDetailCommentBean commentReplyBean = bean.getReplyList().get(0);
                // When the replier's id has an entry in teacherMap, that name overwrites the reply
                // bean's user name. This changes the bean itself, not just the view.
                if (bean.teacherMap.get(commentReplyBean.getUserId()) != null) {
                    commentReplyBean.setUserName(bean.teacherMap.get(commentReplyBean.getUserId()));
                }
                mBinding.setReplyBean(commentReplyBean);
            } else {
                mBinding.setReplyBean(null);
            }
            mBinding.executePendingBindings();
        }
    }

    class EmptyCommentViewHolder extends BaseViewHolder<ItemEmptyCommentBindingImpl, EmptyCommentBean> {

        public EmptyCommentViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(EmptyCommentBean emptyCommentBean) {
            // Only the image is set, from the drawable id the caller stored in src.
            mBinding.ivEmpty.setImageResource(emptyCommentBean.src);
        }
    }

    class RichTextViewHolder extends BaseViewHolder<ItemRichTextBindingImpl, RichTextBean> {

        public RichTextViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(RichTextBean bean) {
            // An empty text skips file writing and loading entirely.
            if (!TextUtils.isEmpty(bean.richText)) {
                // External cache is preferred. getExternalCacheDir returns null when external
                // storage is unavailable, and the internal cache is used in that case.
                File fileDir = context.getExternalCacheDir();
                if (fileDir == null) {
                    fileDir = context.getCacheDir();
                }
                try {
                    // The file is named after the adapter's chapter id, so chapter 42 gives
                    // 42.html. If that file already exists it is loaded as it is, and the new text
                    // is not written.
                    String fileName = fileDir.getAbsolutePath() + File.separator + mChapterId + ".html";
                    File tempFile = new File(fileName);
                    if (!tempFile.exists()) {
                        FileWriter fileWriter = new FileWriter(tempFile);
                        fileWriter.write(bean.richText);
                        fileWriter.flush();
                        fileWriter.close();
                    }
                    // The WebView loads the saved file through a file URL rather than taking the
                    // HTML string directly.
                    mBinding.wvRichText.loadUrl("file://" + fileName);
                } catch (Exception e) {
                    // Any failure deletes the file, so a partly written file is not loaded on a
                    // later bind.
                    File tempFile = new File(fileDir.getAbsolutePath() + File.separator + mChapterId + ".html");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    e.printStackTrace();
                }

            }
        }
    }

    class ContentTitleViewHolder extends BaseViewHolder<ItemAudioContentTitleBindingImpl, CourseAudioContentTitleBean> {

        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseAudioContentTitleBean bean) {
            mBinding.setBean(bean);
            // Offline, the avatar skips Glide and shows the default course icon. Online, that same
            // icon is used as the error image if loading fails.
            if (Utils.isNetConnectNoMsg(context)) {
                RequestOptions options = new RequestOptions().apply(RequestOptions.circleCropTransform()).error(R.drawable.course_icon);

                Glide.with(mBinding.ivTeacherAvatar).load(bean.teacherUrl).apply(options).into(mBinding.ivTeacherAvatar);
            } else {
                mBinding.ivTeacherAvatar.setImageResource(R.drawable.course_icon);
            }

            mBinding.executePendingBindings();
        }
    }

}
