/*
 * Collects a text comment in a bottom-anchored, full-width dialog that opens with the input
 * focused and keeps a live character count. Confirm passes the trimmed text to the optional
 * OnCommentCommitListener, hides the keyboard and dismisses. Blank input only shows a toast and
 * keeps the dialog open. Cancel just dismisses.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogCommentLayoutBinding;
import com.norvavio.excellentclass.util.ControlSoftInput;

public class CommentDialog extends DialogFragment {

    private OnCommentCommitListener commentCommitListener;
    /**
     * Kept as a field so the click and text listeners can reach the views after onCreateDialog
     * returns.
     */
    private DialogCommentLayoutBinding mBinding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_comment_layout, null, false);
        dialog.setContentView(mBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-anchored input
        // stays above it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBinding.etComment.setFocusable(true);
        mBinding.etComment.setFocusableInTouchMode(true);
        // Requesting focus here puts the cursor in the comment field as soon as the dialog
        // appears.
        mBinding.etComment.requestFocus();

        mBinding.tvConfirmComment.setOnClickListener(v -> {
            // Whitespace-only text counts as empty: "   " trims to "" and is rejected with a
            // toast, and the listener is not called.
            if (mBinding.etComment.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "留言不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (commentCommitListener != null) {
                commentCommitListener.commitContent(mBinding.etComment.getText().toString().trim());
            }
            // The keyboard is hidden through the activity before dismiss, so it does not stay up
            // after the dialog closes.
            ControlSoftInput.hideSoftInput(getActivity());
            dismiss();
        });
        mBinding.tvCancelComment.setOnClickListener(v -> dismiss());
        mBinding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw, untrimmed length against the 200 shown; for example, 12
                // characters display as 12/200. Nothing here truncates the text.
                mBinding.tvLength.setText(s.length() + "/200");
            }
        });
        return dialog;
    }

    public void setCommentCommitListener(OnCommentCommitListener commentCommitListener) {
        this.commentCommitListener = commentCommitListener;
    }

    public interface OnCommentCommitListener {
        void commitContent(String text);
    }
}
