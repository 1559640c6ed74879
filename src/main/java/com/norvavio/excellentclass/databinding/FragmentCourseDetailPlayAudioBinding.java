/*
 * Holds typed references to the views of the fragment_course_detail_play_audio layout, among them
 * an app bar, tabs with a ViewPager, playback controls with a seek bar, and download and chapter
 * views, along with three nullable Boolean binding variables: canAsk, isRadioCourse and
 * canSwitchAudio. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to a deprecated overload that passes the
 * layout id to ViewDataBinding. The setters are abstract, so a concrete subclass decides how each
 * value is stored and applied; the getters return only what those setters stored.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.widget.DownloadProgressView;
import com.norvavio.excellentclass.widget.KMoveLine;

public abstract class FragmentCourseDetailPlayAudioBinding extends ViewDataBinding {
    /**
     * Each view field is final and annotated non-null, assigned once in the constructor, so
     * callers can use them right after inflation without a view lookup.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout btnDirectory;
    @NonNull
    public final LinearLayout btnDownload;
    @NonNull
    public final LinearLayout btnInvite;
    @NonNull
    public final TextView btnPlaybackSpeed;
    @NonNull
    public final TextView btnTimeTerminal;
    @NonNull
    public final LinearLayout btnVip;
    @NonNull
    public final CourseChapterListView chapterList;
    @NonNull
    public final DownloadProgressView downloadProgressView;
    @NonNull
    public final AskImageView ivAskQuestions;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPre;
    @NonNull
    public final ImageView ivTeacherHead;
    @NonNull
    public final LinearLayout llMediaView;
    @NonNull
    public final KMoveLine moveLine;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvAudioTimeCurrent;
    @NonNull
    public final TextView tvAudioTimeEnd;
    @NonNull
    public final TextView tvChapterTitle;
    @NonNull
    public final TextView tvDownloadCurrent;
    @NonNull
    public final ViewPager viewPager;
    /**
     * All three variables stay null until their setters run, so their getters can return null
     * rather than false.
     */
    @Bindable
    protected Boolean mCanAsk;
    @Bindable
    protected Boolean mIsRadioCourse;
    @Bindable
    protected Boolean mCanSwitchAudio;

    /**
     * The superclass constructor runs first, then the views are copied into fields; a subclass
     * must pass views in exactly this parameter order, since swapping two arguments of the same
     * type, such as two TextViews or two ImageViews, would wire the wrong view without any error.
     */
    protected FragmentCourseDetailPlayAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, LinearLayout btnDirectory, LinearLayout btnDownload, LinearLayout btnInvite, TextView btnPlaybackSpeed, TextView btnTimeTerminal, LinearLayout btnVip, CourseChapterListView chapterList, DownloadProgressView downloadProgressView, AskImageView ivAskQuestions, ImageView ivNext, ImageView ivPlay, ImageView ivPre, ImageView ivTeacherHead, LinearLayout llMediaView, KMoveLine moveLine, AppCompatSeekBar seekBar, TabLayout tabLayout, TextView tvAudioTimeCurrent, TextView tvAudioTimeEnd, TextView tvChapterTitle, TextView tvDownloadCurrent, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnDirectory = btnDirectory;
        this.btnDownload = btnDownload;
        this.btnInvite = btnInvite;
        this.btnPlaybackSpeed = btnPlaybackSpeed;
        this.btnTimeTerminal = btnTimeTerminal;
        this.btnVip = btnVip;
        this.chapterList = chapterList;
        this.downloadProgressView = downloadProgressView;
        this.ivAskQuestions = ivAskQuestions;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPre = ivPre;
        this.ivTeacherHead = ivTeacherHead;
        this.llMediaView = llMediaView;
        this.moveLine = moveLine;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.tvAudioTimeCurrent = tvAudioTimeCurrent;
        this.tvAudioTimeEnd = tvAudioTimeEnd;
        this.tvChapterTitle = tvChapterTitle;
        this.tvDownloadCurrent = tvDownloadCurrent;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so the subclass can pair storing the value with marking it dirty and scheduling a
     * rebind; the same holds for the other two setters.
     */
    public abstract void setCanAsk(@Nullable Boolean canAsk);

    @Nullable
    public Boolean getCanAsk() {
        return mCanAsk;
    }

    public abstract void setIsRadioCourse(@Nullable Boolean isRadioCourse);

    @Nullable
    public Boolean getIsRadioCourse() {
        return mIsRadioCourse;
    }

    public abstract void setCanSwitchAudio(@Nullable Boolean canSwitchAudio);

    @Nullable
    public Boolean getCanSwitchAudio() {
        return mCanSwitchAudio;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated tree is added to root.
     */
    public static FragmentCourseDetailPlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailPlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailPlayAudioBinding>inflateInternal(inflater, R.layout.fragment_course_detail_play_audio, root, attachToRoot, component);
    }

    /**
     * Same as inflate(inflater, null, false): the new tree is created detached, with no parent.
     */
    public static FragmentCourseDetailPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailPlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailPlayAudioBinding>inflateInternal(inflater, R.layout.fragment_course_detail_play_audio, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static FragmentCourseDetailPlayAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailPlayAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the superclass returning the binding registered for this layout id.
        return (FragmentCourseDetailPlayAudioBinding)bind(component, view, R.layout.fragment_course_detail_play_audio);
    }
}
