/*
 * Connects the item_share views to their binding and gives two LinearLayouts a background through
 * the Drawables helper. There are no variables or observables, so a single dirty bit exists.
 * invalidateAll sets it, including the call from the constructor, and executeBindings consumes it.
 * That pass applies the same background call to llToComment and to the inner row mboundView1.
 * After that the flags stay zero until invalidateAll runs again, which repeats both background
 * calls.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

public class ItemShareBindingImpl extends ItemShareBinding {

  /**
   * No included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Id-only views land at indices 3 to 5 of the bindings array; indices 0 to 2 are the root, the
    // inner row and llToComment, which carry binding expressions.
    sViewsWithIds.put(R.id.loading, 3);
    sViewsWithIds.put(R.id.ll_to_friend, 4);
    sViewsWithIds.put(R.id.tv_cancel, 5);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Inner row with no id, reachable only inside this class; it receives the same background as
   * llToComment.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public ItemShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 6 entries for the private constructor to cast into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (View) bindings[3]
        , (TextView) bindings[5]
        );
    // llToComment has a binding expression, so its marker tag is cleared like those of the private
    // views.
    this.llToComment.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the single bit so both backgrounds are applied on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit executeBindings tests.
        mDirtyFlags = 0x1L;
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
    // Accepts any id and stores nothing, always reporting success.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing under the lock means an invalidateAll during the pass leaves its bit
      // for another pass instead of being wiped.
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set by invalidateAll, including the constructor's call, so the backgrounds are
    // reapplied each time the binding is invalidated.
    if ((dirtyFlags & 0x1L) != 0) {
        // light gray background with a corner radius of 5
        Drawables.setViewBackground(this.llToComment, android.graphics.Color.TRANSPARENT, 0xfff8f8f8, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 5f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null);
        // Same argument list as the call above, so both rows get identical backgrounds; editing
        // one call without the other makes them differ.
        Drawables.setViewBackground(this.mboundView1, android.graphics.Color.TRANSPARENT, 0xfff8f8f8, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 5f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            android.graphics.Color.TRANSPARENT, null, android.graphics.Color.TRANSPARENT, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            null, null, null, android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
