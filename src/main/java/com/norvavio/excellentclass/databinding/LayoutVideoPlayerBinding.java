/*
 * Declares the typed binding for the player layout: public final view references and one nested
 * binding for the included bottom bar, all assigned once in the constructor. It declares no
 * bindable variables, so callers drive these views directly. The static inflate overloads create
 * the layout's views through the library, and the bind overloads wrap an existing root of this
 * layout, casting the result to this type.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.SpecialVideoPlayer;
import com.xw.repo.BubbleSeekBar;

/**
 * Typed holder for R.layout.layout_video_player: the video player, the audio controls laid
 * over it, the cover, and the included bottom bar (its own binding).
 */
public abstract class LayoutVideoPlayerBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: the bar's own views and variables are reached through it,
   * and the outer binding rebinds it in the same pass.
   */
  @NonNull
  public final LayoutVideoBottomBarBinding bottomBar;

  @NonNull
  public final FrameLayout flCoverView;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivBlackCoverImage;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final LinearLayout llAudioPlayer;

  /**
   * Typed as the BubbleSeekBar library widget, so the layout must declare that class or the cast
   * in the subclass constructor fails.
   */
  @NonNull
  public final BubbleSeekBar seekBar;

  @NonNull
  public final TextView tvAudioTimeCurrent;

  @NonNull
  public final TextView tvAudioTimeEnd;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvFreeToWatch;

  /**
   * Typed as the app's SpecialVideoPlayer widget, so the layout must use that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final SpecialVideoPlayer videoPlayer;

  /**
   * Parameters follow the alphabetical order of the field names, not the order in the layout. The
   * subclass pulls each one from its slot in the bindings array.
   */
  protected LayoutVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutVideoBottomBarBinding bottomBar, FrameLayout flCoverView, ImageView ivAudioPlay,
      ImageView ivBlackCoverImage, ImageView ivCoverImage, LinearLayout llAudioPlayer,
      BubbleSeekBar seekBar, TextView tvAudioTimeCurrent, TextView tvAudioTimeEnd,
      TextView tvAudioTitle, TextView tvFreeToWatch, SpecialVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.flCoverView = flCoverView;
    this.ivAudioPlay = ivAudioPlay;
    this.ivBlackCoverImage = ivBlackCoverImage;
    this.ivCoverImage = ivCoverImage;
    this.llAudioPlayer = llAudioPlayer;
    this.seekBar = seekBar;
    this.tvAudioTimeCurrent = tvAudioTimeCurrent;
    this.tvAudioTimeEnd = tvAudioTimeEnd;
    this.tvAudioTitle = tvAudioTitle;
    this.tvFreeToWatch = tvFreeToWatch;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the player views stay detached.
    return ViewDataBinding.<LayoutVideoPlayerBinding>inflateInternal(inflater, R.layout.layout_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<LayoutVideoPlayerBinding>inflateInternal(inflater, R.layout.layout_video_player, null, false, component);
  }

  public static LayoutVideoPlayerBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of this layout, and its included
    // bottom bar is bound along with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_video_player, or the cast to this type fails.
    return (LayoutVideoPlayerBinding)bind(component, view, R.layout.layout_video_player);
  }
}
