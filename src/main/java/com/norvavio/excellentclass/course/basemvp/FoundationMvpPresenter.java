/*
 * Presenter base that holds one view between attach and deattach; getView returns null before
 * attach and after deattach.
 */
package com.norvavio.excellentclass.course.basemvp;

public abstract class FoundationMvpPresenter<V extends FoundationMvpView> {
    public V view;

    public void attach(V view) {
        this.view = view;
    }

    public void deattach() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
