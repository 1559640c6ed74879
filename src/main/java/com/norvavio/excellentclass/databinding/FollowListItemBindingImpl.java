/*
 * Concrete binding for follow_list_item that turns a FollowBean into the follow button's text, the
 * user label's visibility and the nickname text, and draws a fixed background on the follow
 * button. setBean and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under a lock and reruns only the blocks they
 * select. Bit 0x1 marks a new bean and 0x2 a full refresh: the bean-derived views update for
 * either bit, the background only for 0x2.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.FollowBean;

import tech.ralvevan.android.drawable.Drawables;

public class FollowListItemBindingImpl extends FollowListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar is found by id, in slot 4. Slots 1 to 3 hold the follow button, the
        // nickname text and the user label, found through the tags cleared in the constructor, and
        // slot 0 is the root, so the array holds 5.
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Holds the nickname text view, which the base class does not expose.
     */
    @NonNull
    private final TextView mboundView2;

    public FollowListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
        );
        // These tags only served mapBindings, so they are cleared once the views are held.
        this.btnFollow.setTag(null);
        this.ivUserLabel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Only bit 0x2 is set, but 0x2 & 0x3 is non-zero, so the first pass draws the background
        // and also applies bean values; with no bean yet these come from status 0 and type 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, discarding the initial all-ones value and any pending 0x1
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id; only the bean id is recognised.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the binding id of "bean"
        if (22 == variableId) {
            // A value that is not a FollowBean makes this cast throw ClassCastException.
            setBean((FollowBean) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable FollowBean Bean) {
        // The bean is stored before the dirty bit is set, so the pass scheduled by the request
        // below reads the new value.
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2: for example, flags of 0x2 become 0x3 and the next pass
            // redraws both blocks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from one bean reference.
        FollowBean bean = mBean;
        String beanFollowText = null;
        // Defaults for a null bean: status 0 and type 0 give the else-branch text and a hidden
        // label, and the nickname stays null.
        int beanFollowStatus = 0;
        String beanNickName = null;
        int beanType = 0;
        int viewIvUserLabel = 0;
        boolean beanFollowed = false;
        boolean beanTypeIsZero = false;

        // Runs when the bean changed (0x1) or on a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // read bean.followStatus
                beanFollowStatus = bean.getFollowStatus();
                // read bean.nickName
                beanNickName = bean.getNickName();
                // read bean.type
                beanType = bean.getType();
            }

            // Only a status of exactly 1 counts as followed; 0 or any other value takes the else
            // branch.
            beanFollowed = beanFollowStatus == 1;
            beanTypeIsZero = beanType == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if(beanFollowed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanTypeIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // For example, followStatus 1 selects the first string and followStatus 0 the
                // second.
                if(beanFollowed) {
                    beanFollowText = "\u5df2\u5173\u6ce8";
                }
                else {
                    beanFollowText = "\u5173\u6ce8";
                }
                // the user label is hidden for type 0
                viewIvUserLabel = beanTypeIsZero ? View.GONE : View.VISIBLE;
        }
        // Uses the same mask as the reads above, so the three views always show values from the
        // same bean.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.btnFollow, beanFollowText);
            this.ivUserLabel.setVisibility(viewIvUserLabel);
            TextViewBindingAdapter.setText(this.mboundView2, beanNickName);
        }
        // Only invalidateAll sets 0x2, so setBean alone never redraws the background. For example,
        // flags of 0x1 update the texts and label but skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            Integer solidColor = -1;
            Integer strokeWidth = 1;
            // attributes that are not set are passed as null
            Integer unsetInt = null;
            Float unsetFloat = null;
            Drawable unsetDrawable = null;
            // All arguments are literals or the null locals, so the background does not depend on
            // the bean.
            Drawables.setViewBackground(this.btnFollow, 0, solidColor, -27372, strokeWidth,
                    0.0F, 0.0F, 14.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable);
        }
    }

    /**
     * Returns false for every field; the constructor registers 0 local fields, so updates arrive
     * only through setBean or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.followStatus != 1
        flag 3 (0x8L): bean.followStatus == 1
        flag 4 (0x10L): bean.type != 0
        flag 5 (0x20L): bean.type == 0
    flag mapping end*/
}
