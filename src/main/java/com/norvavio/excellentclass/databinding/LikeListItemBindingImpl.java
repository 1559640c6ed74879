/*
 * Finds the row's views once at construction, then keeps a bit set of pending changes that setBean
 * and invalidateAll fill and executeBindings drains. Bit 0x1 marks a new bean and 0x2 marks a full
 * refresh. executeBindings reads the bean only when one of these bits is set, works out the name
 * text, the label visibility and whether the content shows as an image or as text, and writes all
 * five views together. The flag word is guarded by synchronizing on this, and the view writes
 * happen outside the lock.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds LikeBean fields to the name, the user label visibility and the content preview.
 */
public class LikeListItemBindingImpl extends LikeListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar is found by id; the other views carry binding tags and take indexes 0 to
        // 4, so mapBindings needs six slots.
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LikeListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index must match where mapBindings placed the view: 5 is the avatar from
     * sViewsWithIds, and 3 and 2 are the content and label images.
     */
    private LikeListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the lookup tags leaves each view's tag free for other use once the references
        // are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.ivUserLabel.setTag(null);
        this.ivContent.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so a later bind or DataBindingUtil lookup on the same
        // view returns this instance.
        setRootTag(root);
        // Forces a first pass, so until a bean is set the row shows the null-bean state: label
        // hidden, image preview hidden and the text preview shown with no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending bits, including the all-ones
                // start value, collapse to the single refresh bit 0x2, which the 0x3 mask in
                // executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setBean or invalidateAll until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the same property id that setBean reports to observers; any other id returns false
        // and changes nothing.
        if (22 == variableId) {
            setBean((com.norvavio.excellentclass.ui.usercenter.LikeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.norvavio.excellentclass.ui.usercenter.LikeBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 refresh bit when the bean is set before the first pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bean property before the views are rebuilt.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setBean that arrives during the
            // view writes sets a fresh bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavio.excellentclass.ui.usercenter.LikeBean bean = mBean;
        java.lang.String beanNickName = null;
        int beanType = 0;
        int beanContentType = 0;
        java.lang.String beanContent = null;
        boolean beanTypeIsZero = false;
        boolean beanContentIsImage = false;
        int viewIvUserLabel = 0;
        int viewIvContent = 0;
        int viewContentText = 0;
        java.lang.String contentText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean every derived value keeps its default, type 0 and content type
                // 0, so the label and image preview are hidden and the text preview is shown with
                // no text.
                if (bean != null) {
                    // read bean.nickName
                    beanNickName = bean.getNickName();
                    // read bean.type
                    beanType = bean.getType();
                    // read bean.contentType
                    beanContentType = bean.getContentType();
                    // read bean.content
                    beanContent = bean.getContent();
                }

                beanTypeIsZero = beanType == 0;
                // content type 2 means the content is an image address
                beanContentIsImage = beanContentType == 2;
            if((dirtyFlags & 0x3L) != 0) {
                if(beanTypeIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanContentIsImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the user label is hidden for type 0
                viewIvUserLabel = beanTypeIsZero ? View.GONE : View.VISIBLE;
                viewIvContent = beanContentIsImage ? View.VISIBLE : View.GONE;
                viewContentText = beanContentIsImage ? View.GONE : View.VISIBLE;
                // Example: type 1 with content type 2 gives label VISIBLE, image VISIBLE and the
                // text view GONE with null text; type 0 with content type 1 gives label GONE,
                // image GONE and the content string shown as text.
                contentText = beanContentIsImage ? null : beanContent;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only visibility is written for the two image views here.
            this.ivContent.setVisibility(viewIvContent);
            this.ivUserLabel.setVisibility(viewIvUserLabel);
            TextViewBindingAdapter.setText(this.mboundView1, beanNickName);
            TextViewBindingAdapter.setText(this.mboundView4, contentText);
            this.mboundView4.setVisibility(viewContentText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.type == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): bean.type == 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): bean.contentType == 2
        flag 5 (0x20L): bean.contentType == 2
    flag mapping end*/
}
