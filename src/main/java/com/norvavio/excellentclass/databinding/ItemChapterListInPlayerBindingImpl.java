/*
 * Binds a chapter row's three inputs (isCurrent, isPublished, title) onto its views. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. isCurrent drives the play icon tint and the row's background and outline colors,
 * isPublished together with isCurrent picks the title color, and title sets the text. Bit 0x8 is
 * the full-refresh bit and is part of every mask, so the constructor's call to invalidateAll
 * redraws everything once.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

public class ItemChapterListInPlayerBindingImpl extends ItemChapterListInPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // the download frame at 3 and the progress view at 4, both passed to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_download, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemChapterListInPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into a five-slot array: slots 0 to 2 hold the root, the
        // play icon and the title view, and slots 3 and 4 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChapterListInPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.norvavio.excellentclass.widget.DownloadProgressView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIconPlay.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChapterTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind so the row shows its defaults before any setter runs: not current, a
        // null isPublished that gives the grey title, and a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-refresh bit alone already matches
                // every mask in executeBindings (0x9, 0xb, 0xc).
                mDirtyFlags = 0x8L;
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
            // Ids are compared with the ones each setter passes to notifyPropertyChanged, and an
            // unknown id returns false so the caller can tell nothing was applied. For id 14 the
            // cast unboxes the value, so it must be a non-null Boolean.
            if (14 == variableId) {
                setIsCurrent((boolean) variable);
            }
            else if (5 == variableId) {
                setIsPublished((Boolean) variable);
            }
            else if (9 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsCurrent(boolean IsCurrent) {
        // The field is written outside the lock and only the bit is set inside it. If
        // executeBindings has already taken its snapshot, the new bit triggers a later pass that
        // picks up the change.
        this.mIsCurrent = IsCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsPublished(@Nullable Boolean IsPublished) {
        this.mIsPublished = IsPublished;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter running during this pass
        // sets a fresh bit for the next pass, and that bit is not wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCurrent = mIsCurrent;
        java.lang.Boolean isPublished = mIsPublished;
        java.lang.String title = mTitle;
        int stateColor = 0;
        int iconTintColor = 0;
        int backgroundColor = 0;
        boolean published = false;
        int publishedTitleColor = 0;
        int titleColor = 0;

        // Runs when isCurrent changed or on a full refresh (0x1 | 0x8). A current row takes the
        // first value of each pair below, and any other row takes the second.
        if ((dirtyFlags & 0x9L) != 0) {
            if (isCurrent) {
                dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x2000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x1000L;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (isCurrent) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            stateColor = isCurrent ? -1 : -1315861;
            iconTintColor = Color.parseColor(isCurrent ? "#f48f00" : "#979797");
            backgroundColor = Color.parseColor(isCurrent ? "#f8f8f8" : "#ffffff");
        }
        // Mask 0xb adds isPublished because the title color depends on both inputs. safeUnbox
        // turns a null isPublished into false, so an unset value gets the unpublished title color.
        if ((dirtyFlags & 0xbL) != 0) {
            published = ViewDataBinding.safeUnbox(isPublished);
            if (published) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        // Bit 0x200 is set above only when published is true, so publishedTitleColor is computed
        // only for published rows. It still reads isCurrent, which is why a change to isCurrent
        // alone also falls under mask 0xb.
        if ((dirtyFlags & 0x200L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (isCurrent) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x2000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (isCurrent) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            publishedTitleColor = Color.parseColor(isCurrent ? "#f48f00" : "#333333");
        }
        // Example: a published, current row gets #f48f00 and a published row that is not current
        // gets #333333; an unpublished row gets #ff999999 whatever isCurrent is.
        if ((dirtyFlags & 0xbL) != 0) {
            // unpublished chapters always get a grey title
            titleColor = published ? publishedTitleColor : Color.parseColor("#ff999999");
        }

        // On builds below API 21 the icon tint is skipped, since setImageTintList only exists from
        // API 21. The background is set in both cases.
        if ((dirtyFlags & 0x9L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.ivIconPlay.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
            }
            Integer solidColor = backgroundColor;
            Integer noColor = null;
            Float noSize = null;
            Integer lineColor = stateColor;
            Drawable noDrawable = null;
            // Only solidColor (backgroundColor) and lineColor (stateColor) carry values into
            // Drawables.setViewBackground; the other arguments are nulls and zeros.
            Drawables.setViewBackground(this.mboundView0, 0, solidColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F, noColor, noColor, noColor, noColor, noColor,
                    noColor, noColor, noSize, noColor, noSize, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F, noColor, noColor, noColor, noColor,
                    noColor, noColor, noColor, noSize, noColor, noSize, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F, noColor, noColor, noColor,
                    noColor, noColor, noColor, noColor, noSize, noColor, noSize, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F, noColor, noColor,
                    noColor, noColor, noColor, noColor, noColor, noSize, noColor, noSize, 0, noColor, 0, noColor, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F, noColor,
                    noColor, noColor, noColor, noColor, noColor, noColor, noSize, noColor, noSize, 0, lineColor, 0,
                    noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize, 0.0F,
                    noColor, noColor, noColor, noColor, noColor, noColor, noColor, noSize, noColor, noSize, 0, noColor,
                    0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noSize, noSize,
                    0.0F, noColor, noColor, noColor, noColor, noColor, noColor, noColor, noSize, noColor, noSize,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
        }
        // Mask 0xc sets the text only when title changed or on a full refresh, so calling
        // setIsCurrent alone leaves the text untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvChapterTitle, title);
        }
        // The title color uses mask 0xb, separate from the text, so it follows isCurrent and
        // isPublished but not title.
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvChapterTitle.setTextColor(titleColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is no field change to react to.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isCurrent
        flag 1 (0x2L): isPublished
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
