/*
 * Concrete binding for the audio title row. It maps four views from the layout, copies the bean's
 * title into mboundView1 and its teacherName into tvTeacherName, and does not touch the avatar
 * image. Replacing the bean sets bits in mDirtyFlags under the object's lock and requests a
 * rebind; executeBindings takes and clears the bits and rewrites both texts. setVariable accepts
 * only variable id 22.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean;

public class ItemAudioContentTitleBindingImpl extends ItemAudioContentTitleBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The avatar is found by its id and placed at slot 3 even though no value is bound to it;
        // slots 0 to 2 hold the views that do have bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_teacher_avatar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;
    public ItemAudioContentTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the title TextView, 2 the teacher-name
        // TextView and 3 the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAudioContentTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the three bound views; the avatar at slot 3, found by id, keeps
        // its own.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces both texts to be rewritten from whatever bean is current.
                mDirtyFlags = 0x2L;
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
        // 22 is the bean variable's id; any other id returns false.
        if (22 == variableId) {

            setBean((CourseAudioContentTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable CourseAudioContentTitleBean Bean) {
        // Only the reference is tracked. Changing title or teacherName on the same bean object
        // marks nothing dirty, so the texts refresh only after another setBean or invalidateAll.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the count passed to super is 0, so there is
        // no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean bean = mBean;
        // Both start null, so a null bean passes null to both setText calls.
        java.lang.String beanTeacherName = null;
        java.lang.String beanTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The fields are read directly, not through getters; for example, a bean with
                // title "A" and teacherName null gives beanTitle "A" and beanTeacherName null.
                if (bean != null) {
                    // read bean.teacherName
                    beanTeacherName = bean.teacherName;
                    // read bean.title
                    beanTitle = bean.title;
                }
        }
        // This test uses the same 0x3 mask as the read above, so the values are read and written
        // together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, beanTeacherName);
        }
    }
}
