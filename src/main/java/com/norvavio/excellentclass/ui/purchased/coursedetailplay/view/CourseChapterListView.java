/*
 * Shows a course's chapters in a vertical pop-up list with per-row download state, plus storage
 * figures and one button that starts or pauses downloads for the whole course. setListData fills a
 * shared chapter list, creates the adapter on first use and scrolls to the current chapter.
 * updateAllState then reloads the course's download records from DBManage and relabels the button.
 * Each row reads its own download record while binding, stores the result in the chapter's
 * downloadState field, and forwards taps to the listeners given through the setters.
 * updateAllState relies on setListData having run first, since it uses the course id and adapter
 * set there.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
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
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseListPopBinding;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterDownloadListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnDownloadAllClickListener;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseChapterListView extends FrameLayout implements LifecycleObserver {
    /**
     * Binding of the inflated pop-up layout, created in init before any other method touches it.
     */
    public LayoutCourseListPopBinding mBinding;
    /**
     * Chapters shown by the adapter; the adapter keeps this same list object, so setListData
     * refills it in place instead of replacing it.
     */
    private List<ChapterList>     mList    = new ArrayList<>();
    private boolean mIsInitList = false;
    private boolean mIsInit     = false;
    private String mChapterId;
    private String mCourseId;
    private Handler mHandler = new Handler();

    private OnChapterClickListener mOnChapterClickListener;
    private OnChapterDownloadListener mOnChapterDownloadListener;
    private OnDownloadAllClickListener mOnDownloadAllClickListener;

    /**
     * Finished and queued download records for the current course, reloaded from DBManage on each
     * updateAllState call.
     */
    private HashMap<String, DownloadFinishVideoBean> mDownloadFinishVideoById;
    private HashMap<String, DownloadingBean> mDownloadingVideoById;

    /**
     * Count of chapters whose live state is not -1; these are left out when deciding whether every
     * chapter is cached.
     */
    private int mLiveSize = 0;

    public void setOnChapterDownloadListener(
            OnChapterDownloadListener onChapterDownloadListener) {
        mOnChapterDownloadListener = onChapterDownloadListener;
    }

    public void setOnDownloadAllClickListener(
            OnDownloadAllClickListener onDownloadAllClickListener) {
        mOnDownloadAllClickListener = onDownloadAllClickListener;
    }

    /**
     * Refreshes both storage texts, reloads the course's records, and picks the button label and
     * click handler from them.
     */
    public void updateAllState() {
        mBinding.tvStorageStatus.setText(
                MemorySpaceUtils.getAvailableExternalMemorySize(getContext()));
        mBinding.tvStorageStatus2.setText(
                MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH));

        mDownloadingVideoById =
                DBManage.getInstance().getDownloadingVideoMapById(mCourseId);

        mDownloadFinishVideoById =
                DBManage.getInstance().getDownloadFinishVideoById(mCourseId);

        // For example 10 chapters with 2 whose live state is not -1 give mLiveSize 2, so the
        // course counts as fully cached at 8 finished records.
        boolean isAllDownload = mDownloadFinishVideoById.size() == mList.size() - mLiveSize ;
        boolean isAtLeastOneDownloading = false;
        // Stops at the first queued record with status 2 or 4; an empty map leaves the flag false.
        for (Map.Entry<String, DownloadingBean> entry :
                mDownloadingVideoById.entrySet()) {
            if (entry.getValue().status == 2
                    || entry.getValue().status == 4) {
                isAtLeastOneDownloading = true;
                break;
            }
        }
        // When everything is cached the click handler is removed, so the button does nothing.
        if (isAllDownload) {
            mBinding.tvDownloadAll.setText("已缓存");
            mBinding.tvDownloadAll.setOnClickListener(null);
        } else {
            if (isAtLeastOneDownloading) {
                mBinding.tvDownloadAll
                        .setText("全部暂停");
                // Passes true to onDownloadAll, then rebuilds this state and redraws every row so
                // row progress matches the new records.
                mBinding.tvDownloadAll.setOnClickListener(v -> {
                    if (mOnDownloadAllClickListener != null) {
                        mOnDownloadAllClickListener.onDownloadAll(true);
                    }
                    updateAllState();
                    mBinding.recyclerView.getAdapter()
                            .notifyDataSetChanged();
                });
            } else {
                mBinding.tvDownloadAll.setText("全部缓存");
                // Passes false instead; both handlers re-run updateAllState, which installs a
                // fresh handler matching the new counts.
                mBinding.tvDownloadAll.setOnClickListener(v -> {
                    if (mOnDownloadAllClickListener != null) {
                        mOnDownloadAllClickListener
                                .onDownloadAll(false);
                    }
                    updateAllState();
                    mBinding.recyclerView.getAdapter()
                            .notifyDataSetChanged();
                });
            }
            // Redraws rows so each one re-reads its download record while binding.
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    public void setOnChapterClickListener(
            OnChapterClickListener onChapterClickListener) {
        mOnChapterClickListener = onChapterClickListener;
    }

    /**
     * Delegating to the two-argument constructor keeps init on a single path.
     */
    public CourseChapterListView(@NonNull Context context) {
        this(context, null);
    }

    public CourseChapterListView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Registers this view with the owner's lifecycle; the host must call it, since the
     * constructors do not.
     */
    public void initView(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    private void init() {
        // Inflates with this view as parent and attaches the layout, so it becomes this
        // FrameLayout's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_course_list_pop, this, true);
        mBinding.recyclerView
                .setLayoutManager(new LinearLayoutManager(getContext()));
        // Both the close button and the outer layout hide the whole view by setting it to GONE
        // rather than removing it.
        OnClickListener listener = v -> {
            setVisibility(GONE);
        };
        mBinding.flClose.setOnClickListener(listener);
        mBinding.flParent.setOnClickListener(listener);

        // Initial storage texts; updateAllState refreshes them later.
        mBinding.tvStorageStatus.setText(MemorySpaceUtils.getAvailableExternalMemorySize(
                getContext()));
        mBinding.tvStorageStatus2.setText(MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH));

    }

    /**
     * Replaces the shown chapters and remembers the current chapter and course. Non -1 live-state
     * chapters are counted first for updateAllState. The adapter is built only on the first call
     * and later calls just notify it, because it holds mList itself.
     */
    public void setListData(List<ChapterList> list, String chapterId, String mCourseId) {
        int size = 0;
        for( ChapterList chapterList : list ) {
            if (chapterList.getLiveState() != -1) {
                size ++;
            }
        }
        mLiveSize = size;

        this.mChapterId = chapterId;
        // The parameter shadows the field, so the this. prefix is what stores the value.
        this.mCourseId = mCourseId;
        mList.clear();
        mList.addAll(list);
        if (mIsInitList) {
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            mBinding.recyclerView.setAdapter(new DataAdapter(getContext(), mList));
            mIsInitList = true;
        }

        //设置layout高度
        if (list.size() > 6) { //一次展示六条数据  每条42
            // 42 * 6 gives 252 dp, converted by Utils.dp2px; shorter lists keep whatever height
            // the layout params already hold.
            mBinding.recyclerView.getLayoutParams().height =
                    Utils.dp2px(42 * 6);
        }

        // Position of the current chapter, or 0 when no id matches, including when chapterId is
        // null.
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
        mIsInit = true;
        // The scroll runs 100 ms later on the main thread, after the new data has had a chance to
        // lay out, and scrollToPositionWithOffset puts the current chapter at the top.
        PowerThreadPool.mainThreadDelay(() -> {
            ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }, 100);
    }

    /**
     * Redraws rows from the current list; does nothing before setListData has set an adapter.
     */
    public void refreshList(){
        if (mBinding.recyclerView.getAdapter() == null)
            return;
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adapter over the outer view's chapter list with one view type; binding is done in
     * DataViewHolder.onBind.
     */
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
                    .inflate(R.layout.item_chapter_list_in_player, parent,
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

    /**
     * Row holder that draws a chapter's title, published and current flags and download progress,
     * and derives the chapter's downloadState from stored records on every bind.
     */
    class DataViewHolder extends BaseViewHolder<ItemChapterListInPlayerBindingImpl,ChapterList> {

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * Bindings are set and flushed with executePendingBindings before listeners are attached,
         * so a recycled row shows the new chapter at once.
         */
        public void onBind(ChapterList bean) {
            ((ItemChapterListInPlayerBindingImpl) mBinding)
                    .setTitle(bean.getName());
            ((ItemChapterListInPlayerBindingImpl) mBinding).setIsPublished(bean.getIsPublished() == 1);
            ((ItemChapterListInPlayerBindingImpl) mBinding).setIsCurrent(
                    bean.getId().equals(mChapterId));
            ((ItemChapterListInPlayerBindingImpl) mBinding).executePendingBindings();

            ((ItemChapterListInPlayerBindingImpl) mBinding).getRoot()
                    .setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are ignored while the inherited isTimeEnabled check returns
                            // false.
                            if (!isTimeEnabled()) {
                                return;
                            }
                            if (bean.getIsPublished() == 1) {
                                // A published chapter goes to the chapter listener when canTry is
                                // 0 or its live state is -1, with the second argument true only
                                // for canTry 0; any other published chapter opens its url in
                                // InnerWebViewActivity, titled with the chapter name.
                                if (bean.getCanTry() == 0 || bean.getLiveState() == -1) {
                                    if (mOnChapterClickListener != null) {
                                        mOnChapterClickListener.onClick(
                                                bean.getId(),
                                                bean.getCanTry() == 0);
                                    }
                                } else {
                                    InnerWebViewActivity
                                            .startToLoadWebUrl(getContext(),
                                                    bean.getUrl(),
                                                    bean.getName());
                                }
                            } else {
                                // Unpublished chapters only show a short toast.
                                Toast.makeText(itemView.getContext(),
                                        itemView.getContext()
                                                .getString(R.string.course_not_published_text),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });


            ((ItemChapterListInPlayerBindingImpl) mBinding).flDownload
                    .setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            // Download taps do nothing without a download listener, for
                            // unpublished chapters, or when downloadState is 3.
                            if (mOnChapterDownloadListener != null) {
                                if (bean.getIsPublished() != 1) {
                                    return;
                                }
                                int position = getAdapterPosition();
                                // -1 is RecyclerView.NO_POSITION, returned when the holder has no
                                // adapter position, such as while it is being removed.
                                if (position == -1) {
                                    return;
                                }
                                if (bean.downloadState == 3){
                                    return;
                                }
                                mOnChapterDownloadListener.onDownloadClick(bean,position);
                            }
                        }
                    });
            // Progress is shown only for published chapters whose live state is -1, the same
            // chapters updateAllState counts toward the total.
            if (bean.getLiveState() == -1 && bean.getIsPublished() == 1) {
                ((ItemChapterListInPlayerBindingImpl) mBinding)
                        .progressBar.setVisibility(View.VISIBLE);
                DownloadFinishVideoBean finishBean =
                        DBManage.getInstance()
                                .getDownloadFinishVideoByVideoId(bean.getId());
                // A finished record counts only if its file still exists under the download
                // folder; otherwise the row falls through to the queue lookup.
                if (finishBean != null && // 视频存在
                        isFileExist(finishBean.videoUrl)) {
                    ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                            3);
                    bean.downloadState = 3;

                } else {// 视频不存在，可能未下载或者正在下载
                    DownloadingBean downLoadingBean =
                            DBManage.getInstance()
                                    .getDownLoadingVideoById(bean.getId());
                    // Queue status values map to row states as 2 to 4 with progress, 4 to 1, 3 to
                    // 2 and 0 to 3, and the same number is stored in downloadState for the
                    // download tap check.
                    if (downLoadingBean != null) { // 视频在数据库有记录，则是正在队列
                        if (downLoadingBean.status
                                == 2) { //下载中
                            // Stored progress is divided by 100f, so a value of 45 reaches the bar
                            // as 0.45.
                            bean.downloadState = 4;

                            ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                                    4);
                            ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setProgress(
                                    (float) downLoadingBean.progress
                                            / 100f);
                        } else if (downLoadingBean.status
                                == 4) {
                            bean.downloadState = 1;

                            ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                                    1);
                        } else if (downLoadingBean.status
                                == 3) {
                            bean.downloadState = 2;

                            ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                                    2);
                        } else if (downLoadingBean.status
                                == 0) {
                            bean.downloadState = 3;

                            ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                                    3);
                        }
                    } else { // 视频库没有则没有在下载，显示是下载按钮。
                        // No record at all gives state 0 in both the bar and downloadState.
                        bean.downloadState = 0;

                        ((ItemChapterListInPlayerBindingImpl) mBinding).progressBar.setState(
                                0);
                    }
                }
            }else{
                ((ItemChapterListInPlayerBindingImpl) mBinding)
                        .progressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the expected local path from DOWNLOAD_PATH, a separator and the MD5Calculator hash of
     * the video url, and reports whether a file exists there.
     */
    private boolean isFileExist(String url) {
        File file = new File(
                Const.DOWNLOAD_PATH + File.separator +
                        MD5Calculator.calculateMD5(url));
        return file.exists();

    }


}
