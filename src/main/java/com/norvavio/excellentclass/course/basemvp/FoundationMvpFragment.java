package com.norvavio.excellentclass.course.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.BaseFragment;

/**
 * Base fragment that creates and attaches a presenter and view in onCreate, before the view is
 * built, and detaches them in onDestroy.
 */
public abstract class FoundationMvpFragment<V extends FoundationMvpView, P extends FoundationMvpPresenter> extends BaseFragment {

    public P presenter;
    public V view;

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (view != null && presenter != null) {
            presenter.attach(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && view != null) {
            presenter.deattach();
        }
    }
}
