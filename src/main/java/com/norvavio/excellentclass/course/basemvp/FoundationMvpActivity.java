/*
 * Base activity that ties a presenter to a view. onCreate sets the layout, builds both objects
 * through the subclass factories, attaches the view to the presenter, registers a receiver and
 * then calls init. Any broadcast with the finish action closes the activity. onDestroy unregisters
 * that receiver and detaches the presenter.
 */
package com.norvavio.excellentclass.course.basemvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.BaseActivity;

public abstract class FoundationMvpActivity<V extends FoundationMvpView, P extends FoundationMvpPresenter> extends BaseActivity {
    private FinishActivityRecevier mRecevier;

    protected abstract @LayoutRes
    int getLayoutResId();

    protected abstract @IdRes
    int getFragmentContainerId();

    public abstract void init();

    public static final String RECEIVER_ACTION_FINISH_ACTIVITY = "action_finish";

    public P presenter;
    public V view;


    public abstract P createPresent();

    public abstract V CreateView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The factories run only while the fields are still null, so a subclass that fills them
        // earlier keeps its own instances.
        if (presenter == null) {
            presenter = createPresent();
        }if (view == null) {
            view = CreateView();
        }
        // Attaching needs both objects; if either factory returns null, no attach happens, and
        // onDestroy skips deattach for the same reason.
        if (view != null && presenter != null) {
            presenter.attach(view);
        }
        // The receiver is created before it is registered, and onDestroy unregisters it through
        // this same field.
        mRecevier = new FinishActivityRecevier();
        registerFinishReciver();
        init();
    }

    @Override
    public void onDestroy() {
        if (mRecevier != null) {
            unregisterReceiver(mRecevier);
        }
        super.onDestroy();

        if (presenter != null&&view != null) {
            presenter.deattach();
        }
    }

    private void registerFinishReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINISH_ACTIVITY);
        registerReceiver(mRecevier, filter);
    }

    private class FinishActivityRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RECEIVER_ACTION_FINISH_ACTIVITY.equals(intent.getAction())) {
                finish();
            }
        }
    }
}
