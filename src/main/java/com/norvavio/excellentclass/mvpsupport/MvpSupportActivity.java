package com.norvavio.excellentclass.mvpsupport;

import android.os.Bundle;

import com.norvavio.excellentclass.BaseActivity;

/**
 * Base activity support mvp
 */
public abstract class MvpSupportActivity<P extends BasePresenter> extends BaseActivity {

    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needDataBinding()) {
            setContentView(getLayoutId());
        } else {
            dataBinding();
        }
        onInitView();
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        onLoadRemoteData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    /**
     * Use data binding or no
     */
    protected boolean needDataBinding() {
        return false;
    }

    /**
     * activity data binding
     */
    protected abstract void dataBinding();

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

    protected abstract P createPresenter();
}
