/*
 * Abstract view holder for the audio snack bar layout, exposing its progress view, close and
 * avatar images, controller row and three text views as final fields set once by the constructor.
 * Callers get an instance through the static inflate or bind methods. The shorter overloads fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.audio_snack_bar_layout to the library so it can build the matching concrete subclass.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.AudioProgressView;

public abstract class AudioSnackBarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AudioProgressView audioProgress;

    @NonNull
    public final ImageView ivAudioClose;

    @NonNull
    public final ImageView ivTeacherAvatar;

    @NonNull
    public final LinearLayout llController;

    @NonNull
    public final TextView tvAudioTimeCurrentSmall;

    @NonNull
    public final TextView tvAudioTimeEndSmall;

    @NonNull
    public final TextView tvChapterTitleSmall;

    /**
     * Only subclasses call this, after every view has been located; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected AudioSnackBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AudioProgressView audioProgress, ImageView ivAudioClose, ImageView ivTeacherAvatar,
        LinearLayout llController, TextView tvAudioTimeCurrentSmall, TextView tvAudioTimeEndSmall,
        TextView tvChapterTitleSmall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioProgress = audioProgress;
        this.ivAudioClose = ivAudioClose;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.llController = llController;
        this.tvAudioTimeCurrentSmall = tvAudioTimeCurrentSmall;
        this.tvAudioTimeEndSmall = tvAudioTimeEndSmall;
        this.tvChapterTitleSmall = tvChapterTitleSmall;
    }

    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false it only supplies layout parameters and the new
        // view stays unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is what ties this class to audio_snack_bar_layout; changing it
        // would inflate a different tree behind these typed fields.
        return ViewDataBinding.<AudioSnackBarLayoutBinding>inflateInternal(inflater, R.layout.audio_snack_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent and takes no layout
        // params from one.
        return ViewDataBinding.<AudioSnackBarLayoutBinding>inflateInternal(inflater, R.layout.audio_snack_bar_layout, null, false, component);
    }

    public static AudioSnackBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioSnackBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view inflated from this layout.
        return (AudioSnackBarLayoutBinding)bind(component, view, R.layout.audio_snack_bar_layout);
    }
}
