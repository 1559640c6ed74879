/*
 * Minimal view contract that the presenter base is typed against, with show and hide calls.
 */
package com.norvavio.excellentclass.course.basemvp;

public interface FoundationMvpView {
    void showdata();
    void hide();
}
