/*
 * Base fragment that builds its root view either from a data-binding hook or from a layout id,
 * then runs onInitView and creates the presenter if the field is still null. onCreateView does
 * this setup, onViewCreated then calls onLoadRemoteData, and onDestroy detaches the presenter's
 * view. Subclasses supply the layout, binding, init, loading and presenter hooks.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.BaseFragment;

public abstract class MvpSupportFragment<P extends BasePresenter> extends BaseFragment {

    public P mPresenter;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after onCreateView has returned the root view and the presenter has
        // been assigned, so onLoadRemoteData can use both.
        onLoadRemoteData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (useDataBinding()) {
            rootView = dataBinding(inflater, container);
        } else {
            int layoutId = getLayoutId();
            // A layout id of 0 means no layout resource, so the root view comes from the
            // superclass's onCreateView instead.
            if (layoutId != 0)
                rootView = inflater.inflate(layoutId, container, false);
            else rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        onInitView();
        // The presenter is built only while the field is null, so a view recreated on the same
        // fragment instance keeps the existing presenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return rootView;
    }

    /**
     * Use data binding or no
     */
    protected boolean useDataBinding() {
        return false;
    }

    protected abstract P createPresenter();

    /**
     * fragment data binding
     */
    protected abstract View dataBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * get layout resource id
     *
     * @return layout resource id
     */
    protected abstract int getLayoutId();

    /**
     * init view
     */
    protected abstract void onInitView();

    /**
     * load remote data
     */
    protected abstract void onLoadRemoteData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }
}
