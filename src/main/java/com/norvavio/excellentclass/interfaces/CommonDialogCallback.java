/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.norvavio.excellentclass.interfaces;

public interface CommonDialogCallback {
    void onClickConfirm();

    void onClickCancel();
}
