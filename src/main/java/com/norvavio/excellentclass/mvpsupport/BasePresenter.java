/*
 * Holds the view a presenter works with; detachView clears it, so getView returns null after the
 * owner is destroyed.
 */
package com.norvavio.excellentclass.mvpsupport;

/**
 * V BaseView
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public BasePresenter(V v) {
        this.mView = v;
    }

    protected V getView() {
        return mView;
    }

    public void detachView() {
        this.mView = null;
    }
}
