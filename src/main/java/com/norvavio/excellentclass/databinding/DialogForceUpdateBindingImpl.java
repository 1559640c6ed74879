/*
 * Turns two inputs, an update-info bean and a download percentage, into the update dialog's
 * content text, button visibility, progress bar and percent label. setBean and setProgress each
 * store their value, set their own dirty bit and ask for a rebind, and setVariable routes the two
 * numeric variable ids to these setters. executeBindings later snapshots and clears the bits under
 * the lock and touches only the views whose input changed, so a progress tick does not re-read the
 * bean. Bit 0x4, set by invalidateAll, counts as a change to both inputs.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds the update dialog: bean gives the release text and whether the update is forced
 * (updateType 1 hides the put-off and background buttons); progress drives the bar and its
 * percentage text.
 */
public class DialogForceUpdateBindingImpl extends DialogForceUpdateBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are reached by id only, in slots 6 to 8. Slots 1 to 5 hold the views that
        // receive values, so with the root at 0 the array has nine slots.
        sViewsWithIds.put(R.id.ll_update_button_bar, 6);
        sViewsWithIds.put(R.id.tv_update, 7);
        sViewsWithIds.put(R.id.ll_progress_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogForceUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is one more than the highest slot index used, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogForceUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so the count is 0. Each cast fixes which slot a view must
        // be in; for example, slot 3 must hold the layout's ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The root of this layout must be a FrameLayout, or the cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags of the five value-receiving views; mapBindings used them to fill slots 1
        // to 5.
        this.tvContent.setTag(null);
        this.tvCancel.setTag(null);
        this.pbDownload.setTag(null);
        this.tvProgress.setTag(null);
        this.tvBackgroundDownload.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, so the first pass fills every view before either setter has run. With
        // no bean, the content is null and both optional buttons stay visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and each mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 selects the bean and 18 the progress. Any other id returns false, telling the
        // caller that this binding has no such variable.
        if (22 == variableId) {
            setBean((com.norvavio.excellentclass.course.bean.AppUpdateBean) variable);
        }
        else if (18 == variableId) {
            // The variable must be an Integer, because the cast unboxes it; null or any other type
            // throws.
            setProgress((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.norvavio.excellentclass.course.bean.AppUpdateBean Bean) {
        // The value is stored before the flag is set, so a pass that sees bit 0x1 also sees the
        // new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding using the same id that setVariable routes here. The
        // rebind is scheduled, not run, so several setter calls before the next pass fold into
        // one.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setProgress(int Progress) {
        // As with setBean, the value is stored before bit 0x2 is raised.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        // Scheduling the rebind, instead of updating at once, lets frequent progress updates
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, outside the lock. A setter that races with this pass raises
        // its bit again, so its value is picked up on the next pass.
        com.norvavio.excellentclass.course.bean.AppUpdateBean bean = mBean;
        int progress = mProgress;
        java.lang.String beanContent = null;
        int beanUpdateType = 0;
        boolean beanForced = false;
        int beanForcedViewGONEViewVISIBLE = 0;
        java.lang.String progressText = null;

        // 0x5 means the bean (0x1) or a full refresh (0x4) changed. A null bean keeps the
        // defaults: null content and updateType 0, so the dialog counts as not forced.
        if ((dirtyFlags & 0x5L) != 0) {
                if (bean != null) {
                    // read bean.content
                    beanContent = bean.getContent();
                    // read bean.updateType
                    beanUpdateType = bean.getUpdateType();
                }
                // updateType 1 is a forced update, which can be neither put off nor left to
                // download in the background.
                beanForced = beanUpdateType == 1;
            // Notes in the local copy which visibility branch applies: 0x10 for forced, 0x8 for
            // not forced.
            if((dirtyFlags & 0x5L) != 0) {
                if(beanForced) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: updateType 1 gives GONE, while 0, 2 or a null bean gives VISIBLE.
                beanForcedViewGONEViewVISIBLE = ((beanForced) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x6 means the progress (0x2) or a full refresh changed. For example, progress 42 becomes
        // the text "42%".
        if ((dirtyFlags & 0x6L) != 0) {
                // read progress + "%"
                progressText = (progress) + ("%");
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Both optional buttons share one visibility value, so a forced update hides them
            // together.
            this.tvBackgroundDownload.setVisibility(beanForcedViewGONEViewVISIBLE);
            this.tvCancel.setVisibility(beanForcedViewGONEViewVISIBLE);
            // The text is set through the binding adapter, so a null content value leaves the view
            // empty instead of throwing.
            TextViewBindingAdapter.setText(this.tvContent, beanContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The bar receives the raw number and ProgressBar keeps it within its own range, while
            // the label shows the number as given; for example, 150 fills the bar and reads
            // "150%".
            this.pbDownload.setProgress(progress);
            TextViewBindingAdapter.setText(this.tvProgress, progressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): progress
        flag 2 (0x4L): null
        flag 3 (0x8L): bean.updateType == 1 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): bean.updateType == 1 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
