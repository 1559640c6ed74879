/*
 * Exposes the three id-bearing views of activity_my_wallet_layout as final fields, fixed when the
 * binding is built. The static inflate methods create the tree and the binding together, while
 * bind wraps a tree inflated elsewhere. The short overloads add DataBindingUtil's default
 * component and delegate to the long ones, which name the layout id.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.widget.WalletBalanceGridLayout;

/**
 * Typed holder for R.layout.activity_my_wallet_layout: the balance, the grid of recharge
 * options and the recharge button.
 */
public abstract class ActivityMyWalletLayoutBinding extends ViewDataBinding {
  /**
   * All three view fields are final and assigned only in the constructor, so they never point to
   * another view later.
   */
  @NonNull
  public final TextView btnWalletRecharge;

  @NonNull
  public final WalletBalanceGridLayout gridLayout;

  @NonNull
  public final TextView tvWalletLeftBalance;

  /**
   * The subclass passes the views in this parameter order and 0 for the local field count, since
   * nothing is observed.
   */
  protected ActivityMyWalletLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnWalletRecharge, WalletBalanceGridLayout gridLayout,
      TextView tvWalletLeftBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWalletRecharge = btnWalletRecharge;
    this.gridLayout = gridLayout;
    this.tvWalletLeftBalance = tvWalletLeftBalance;
  }

  @NonNull
  public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_my_wallet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is unattached and has no parent layout
    // params.
    return ViewDataBinding.<ActivityMyWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_my_wallet_layout, null, false, component);
  }

  /**
   * For a wallet layout already inflated, such as by setContentView; the view must be its root.
   */
  public static ActivityMyWalletLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_my_wallet_layout, or the cast to this type fails.
    return (ActivityMyWalletLayoutBinding)bind(component, view, R.layout.activity_my_wallet_layout);
  }
}
