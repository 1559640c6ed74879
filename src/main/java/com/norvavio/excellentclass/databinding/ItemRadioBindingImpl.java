/*
 * Turns a RadioListBean and an isLast flag into the state of a radio list row: teacher name and
 * title joined by a middle dot, the chapter name, a play or pause icon, text color, and a trailing
 * view's visibility. The icon and color follow the bean's observable isPlaying. Setters and the
 * isPlaying listener only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the view groups whose inputs
 * changed. Bit 0x1 tracks isPlaying, 0x2 isLast, 0x4 the bean and 0x8 a full invalidation, so the
 * masks 0xa, 0xd and 0xc select which groups run.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.RadioListBean;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

public class ItemRadioBindingImpl extends ItemRadioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices into the bindings array for views that have ids but no expressions; the constructor
    // reads indices 5, 6 and 7 to fill llPast, tvPast and ivAvatar.
    sViewsWithIds.put(R.id.ll_past, 5);
    sViewsWithIds.put(R.id.tv_past, 6);
    sViewsWithIds.put(R.id.iv_avatar, 7);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final View mboundView4;

  public ItemRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root hierarchy and returns 8 entries: indices 0 to 4 are the views
    // carrying expressions, and 5 to 7 are the id-only views from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, which holds the bean's isPlaying
    // ObservableBoolean at localFieldId 0.
    super(bindingComponent, root, 1
        , (RoundImageViewV10) bindings[7]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The marker tags on bound views are cleared; setRootTag then links root to this binding so
    // bind(view) can find it later.
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.tvTeacherName.setTag(null);
    setRootTag(root);
    // Starts fully dirty, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x8 alone matches all three masks 0xa, 0xd and 0xc in
        // executeBindings, so every view group is rebound.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts as pending, including the all-ones initial field value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 3 and 22 return false, telling the caller this layout has no such variable; a
    // null variable for id 3 throws NullPointerException when cast to boolean.
    if (3 == variableId) {
      setIsLast((boolean) variable);
    }
    else if (22 == variableId) {
      setBean((RadioListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsLast(boolean IsLast) {
    this.mIsLast = IsLast;
    synchronized(this) {
      // Bit 0x2 marks isLast as changed; listeners of property 3 are notified before the rebind is
      // scheduled.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setBean(@Nullable RadioListBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x4 covers everything derived from the bean, including the isPlaying read, so
      // replacing the bean also moves the observable registration to the new bean's
      // ObservableBoolean.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is ever registered, holding isPlaying; returning true tells the base class
        // that a rebind is needed.
        return onChangeBeanIsPlaying((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBeanIsPlaying(ObservableBoolean BeanIsPlaying, int fieldId) {
    // Only fieldId 0 sets the isPlaying bit 0x1; any other field id returns false and changes
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock lets a setter that runs during this pass
      // leave fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isLast = mIsLast;
    java.lang.String teacherInfo = null;
    RadioListBean bean = mBean;
    int beanIsPlayingViewColorPlaying3graydefaultBlack = 0;
    java.lang.String beanGetChapterName = null;
    java.lang.String beanGetTeacherName = null;
    java.lang.String beanGetTeacherTitle = null;
    ObservableBoolean beanGetIsPlaying = null;
    boolean beanGetIsPlayingGet = false;
    Drawable beanIsPlayingMboundView2AndroidDrawableIconMainRadioPauseMboundView2AndroidDrawableIconMainRadioPlay = null;
    int viewVISIBLEViewINVISIBLE = 0;

    // 0xa means isLast (0x2) or full invalidation (0x8); the bits 0x10 and 0x20 only record which
    // branch was taken and are not read again here.
    if ((dirtyFlags & 0xaL) != 0) {
        if ((dirtyFlags & 0xaL) != 0) {
            if (isLast) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

            // read isLast ? View.INVISIBLE : View.VISIBLE
            viewVISIBLEViewINVISIBLE = ((isLast) ? (View.INVISIBLE) : (View.VISIBLE));
    }

    // 0xd means isPlaying (0x1), bean (0x4) or full (0x8); the inner 0xc check skips re-reading
    // the text fields when only isPlaying changed.
    if ((dirtyFlags & 0xdL) != 0) {
        if ((dirtyFlags & 0xcL) != 0) {
                if (bean != null) {
                        // read bean.getTeacherName()
                        beanGetTeacherName = bean.getTeacherName();
                        // read bean.getTeacherTitle()
                        beanGetTeacherTitle = bean.getTeacherTitle();
                        // read bean.getChapterName()
                        beanGetChapterName = bean.getChapterName();
                }

                // read (bean.getTeacherName()) + ("\u00b7") + (bean.getTeacherTitle())
                teacherInfo = (beanGetTeacherName) + ("\u00b7");
                // With a null bean both parts are null, and Java string concatenation yields
                // "null·null", not an empty string.
                teacherInfo = (teacherInfo) + (beanGetTeacherTitle);
        }

            if (bean != null) {
                    // read bean.getIsPlaying()
                    beanGetIsPlaying = bean.getIsPlaying();
            }

            // Runs on isPlaying-only changes as well, so slot 0 follows whichever
            // ObservableBoolean the current bean returns; a null bean passes null here.
            updateRegistration(0, beanGetIsPlaying);

            // A null bean or a null observable leaves beanGetIsPlayingGet false, so the row shows
            // the play icon and default_black text.
            if (beanGetIsPlaying != null) {
                // read bean.getIsPlaying().get()
                beanGetIsPlayingGet = beanGetIsPlaying.get();
            }
        if((dirtyFlags & 0xdL) != 0) {
            // Bits 0x40 through 0x200 only record the chosen branch of the icon and color
            // selections.
            if(beanGetIsPlayingGet) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

            // read bean.getIsPlaying().get() ? @drawable/icon_main_radio_pause : @drawable/icon_main_radio_play
            beanIsPlayingMboundView2AndroidDrawableIconMainRadioPauseMboundView2AndroidDrawableIconMainRadioPlay = ((beanGetIsPlayingGet) ? (getDrawableFromResource(mboundView2, R.drawable.icon_main_radio_pause)) : (getDrawableFromResource(mboundView2, R.drawable.icon_main_radio_play)));
            // read bean.getIsPlaying().get() ? @color/news_letter_text_color_playing : @color/default_black
            beanIsPlayingViewColorPlaying3graydefaultBlack = ((beanGetIsPlayingGet) ? (getColorFromResource(mboundView3, R.color.news_letter_text_color_playing)) : (getColorFromResource(mboundView3, R.color.default_black)));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Example: when isLast is true the trailing view becomes INVISIBLE and keeps its space in
        // the layout; otherwise it is VISIBLE.
        this.mboundView4.setVisibility(viewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Icon and text color change together whenever isPlaying, the bean or a full invalidation
        // is dirty; mboundView3 gets its color here and its chapter text below.
        ImageViewBindingAdapter.setImageDrawable(this.mboundView2, beanIsPlayingMboundView2AndroidDrawableIconMainRadioPauseMboundView2AndroidDrawableIconMainRadioPlay);
        this.mboundView3.setTextColor(beanIsPlayingViewColorPlaying3graydefaultBlack);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Text is only reset on bean or full changes, so toggling isPlaying repaints the icon and
        // color without touching the strings.
        TextViewBindingAdapter.setText(this.mboundView3, beanGetChapterName);
        TextViewBindingAdapter.setText(this.tvTeacherName, teacherInfo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean.isPlaying
      flag 1 (0x2L): isLast
      flag 2 (0x4L): bean
      flag 3 (0x8L): null
      flag 4 (0x10L): isLast ? View.INVISIBLE : View.VISIBLE
      flag 5 (0x20L): isLast ? View.INVISIBLE : View.VISIBLE
      flag 6 (0x40L): bean.isPlaying.get() ? @drawable/icon_main_radio_pause : @drawable/icon_main_radio_play
      flag 7 (0x80L): bean.isPlaying.get() ? @drawable/icon_main_radio_pause : @drawable/icon_main_radio_play
      flag 8 (0x100L): bean.isPlaying.get() ? @color/news_letter_text_color_playing : @color/default_black
      flag 9 (0x200L): bean.isPlaying.get() ? @color/news_letter_text_color_playing : @color/default_black
    flag mapping end*/
}
