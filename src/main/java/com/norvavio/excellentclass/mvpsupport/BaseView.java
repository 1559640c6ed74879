/*
 * Contract a presenter's view implements: show or hide loading, and supply a Context.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.content.Context;

/**
 * Base view support loading
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    Context getContext();
}
