/*
 * Receives taps on the empty-state button: one action for signing in, one for the no-course state.
 */
package com.norvavio.excellentclass.ui.purchased;

public interface ICourseClickListener {

    void onLoginClick();

    void onNoCourseClick();
}
