/*
 * Holds typed references to the views of the fragment_course_detai_play_video layout plus one
 * nullable Boolean binding variable, canAsk, and offers static factories that inflate or bind that
 * layout. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which hands
 * the layout id to ViewDataBinding. A concrete subclass supplies the constructor arguments and
 * implements setCanAsk, so getCanAsk reflects only values passed through that setter.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.widget.VideoPlayer;

public abstract class FragmentCourseDetaiPlayVideoBinding extends ViewDataBinding {
    @NonNull
    public final CourseChapterListView chapterList;
    @NonNull
    public final AskImageView ivAskQuestions;
    @NonNull
    public final LinearLayout llBottomBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvOfflineDownload;
    @NonNull
    public final TextView tvSendComment;
    @NonNull
    public final VideoPlayer videoPlayer;
    /**
     * Stays null until setCanAsk runs, so getCanAsk can return null rather than false.
     */
    @Bindable
    protected Boolean mCanAsk;

    /**
     * Each view argument is stored in a final field, so the view tree is resolved once here;
     * _localFieldCount tells the superclass how many observable fields it tracks.
     */
    protected FragmentCourseDetaiPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseChapterListView chapterList, AskImageView ivAskQuestions, LinearLayout llBottomBar, RecyclerView recycler, TextView tvOfflineDownload, TextView tvSendComment, VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterList = chapterList;
        this.ivAskQuestions = ivAskQuestions;
        this.llBottomBar = llBottomBar;
        this.recycler = recycler;
        this.tvOfflineDownload = tvOfflineDownload;
        this.tvSendComment = tvSendComment;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Abstract so the subclass can pair storing the value with marking it dirty and scheduling a
     * rebind.
     */
    public abstract void setCanAsk(@Nullable Boolean canAsk);

    @Nullable
    public Boolean getCanAsk() {
        return mCanAsk;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated tree is added to root.
     */
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetaiPlayVideoBinding>inflateInternal(inflater, R.layout.fragment_course_detai_play_video, root, attachToRoot, component);
    }

    /**
     * Same as inflate(inflater, null, false): the new tree is created detached, with no parent.
     */
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetaiPlayVideoBinding>inflateInternal(inflater, R.layout.fragment_course_detai_play_video, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component; the superclass result is cast to
     * this type, looked up by this layout's id.
     */
    public static FragmentCourseDetaiPlayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetaiPlayVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCourseDetaiPlayVideoBinding)bind(component, view, R.layout.fragment_course_detai_play_video);
    }
}
