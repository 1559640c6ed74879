/*
 * Shows one of two bottom-anchored, screen-wide pickers for audio playback: a speed menu or a
 * stop-timer menu. Which one appears depends on mType, which showDialog sets before show() so that
 * onCreateDialog can branch on it. Each picker first marks the value currently held by the
 * AudioGlobal singleton. A tap then forwards the picked value to the matching callback through
 * selectSpeed or selectTerminalTime, and those methods dismiss the dialog. Either callback may be
 * left null, in which case a pick only closes the dialog.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogAudioOperationLayoutBinding;
import com.norvavio.excellentclass.databinding.DialogAudioTimeTerminalLayoutBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioSpeedSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioTimeSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.util.Utils;

public class AudioOperationDialog extends DialogFragment {

    /**
     * 调节播放速度
     */
    public static final int TYPE_SWITCH_SPEED = 1;
    /**
     * 定时任务
     */
    public static final int TYPE_TIMER_TASK = 2;

    /**
     * Receivers for picked values; both are optional and are null-checked before each use.
     */
    private OnAudioSpeedSelectedCallback speedSelectedCallback;
    private OnAudioTimeSelectedCallback timeSelectedCallback;

    /**
     * Starts as TYPE_SWITCH_SPEED, so calling plain show() without showDialog opens the speed
     * picker.
     */
    private int mType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Any mType other than the two constants leaves dialog null, and the method falls back to
        // the plain dialog from super.
        Dialog dialog = null;
        if (mType == TYPE_SWITCH_SPEED) {
            dialog = createSpeedDialog();
        } else if (mType == TYPE_TIMER_TASK) {
            dialog = createTimerTaskDialog();
        }

        return dialog == null ? super.onCreateDialog(savedInstanceState) : dialog;
    }

    private Dialog createTimerTaskDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        DialogAudioTimeTerminalLayoutBinding timerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_audio_time_terminal_layout, null, false);

        dialog.setContentView(timerBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge and stretches it to the full screen width in
        // pixels, exactly as the speed picker does.
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = Utils.getScreenMetrics(getContext()).widthPixels;
        dialogWindow.setAttributes(lp);

        timerBinding.terminalCancel.setOnClickListener(v -> dialog.dismiss());

        // Maps each radio id to the value reported: -1 and -2 for the two stop buttons, otherwise
        // the minute count in the id; for example, terminal_30_min_after sends 30.
        timerBinding.audioTimerMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.terminal_current_stop:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_current_stop, -1);
                    break;
                case R.id.terminal_10_min_after:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_10_min_after, 10);
                    break;
                case R.id.terminal_20_min_after:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_20_min_after, 20);
                    break;
                case R.id.terminal_30_min_after:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_30_min_after, 30);
                    break;
                case R.id.terminal_60_min_after:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_60_min_after, 60);
                    break;
                case R.id.terminal_stop:
                    selectTerminalTime(timerBinding.audioTimerMenu, R.id.terminal_stop, -2);
                    break;
                default:
                    break;
            }
        });

        // This runs after the listener is attached, so checking the stored value fires it once. A
        // stored 20 checks terminal_20_min_after and reports 20 to the callback again. The dialog
        // is not yet showing at that point, so selectTerminalTime does not dismiss it. A value
        // outside the six cases leaves nothing checked.
        int audioAlarmTime = AudioGlobal.getInstance().getAudioAlarmTime();
        switch (audioAlarmTime) {
            case -2:
                timerBinding.audioTimerMenu.check(R.id.terminal_stop);
                break;
            case -1:
                timerBinding.audioTimerMenu.check(R.id.terminal_current_stop);
                break;
            case 10:
                timerBinding.audioTimerMenu.check(R.id.terminal_10_min_after);
                break;
            case 20:
                timerBinding.audioTimerMenu.check(R.id.terminal_20_min_after);
                break;
            case 30:
                timerBinding.audioTimerMenu.check(R.id.terminal_30_min_after);
                break;
            case 60:
                timerBinding.audioTimerMenu.check(R.id.terminal_60_min_after);
                break;
        }

        return dialog;
    }

    private Dialog createSpeedDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        DialogAudioOperationLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_audio_operation_layout, null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = Utils.getScreenMetrics(getContext()).widthPixels;
        dialogWindow.setAttributes(lp);

        // Each radio id maps to its playback multiplier, from 0.75f up to 2.0f.
        binding.audioSpeedMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.media_speed_75x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_75x, 0.75f);
                    break;
                case R.id.media_speed_100x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_100x, 1.0f);
                    break;
                case R.id.media_speed_125x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_125x, 1.25f);
                    break;
                case R.id.media_speed_150x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_150x, 1.50f);
                    break;
                case R.id.media_speed_200x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_200x, 2.0f);
                    break;
                default:
                    break;
            }
        });

        // Cancel stores -1f as the speed and does not call the callback. Because -1f matches no
        // button, the next speed picker opens with nothing checked.
        binding.mediaSpeedCancel.setOnClickListener(v -> {
            AudioGlobal.getInstance().setAudioSpeed(-1f);
            dialog.dismiss();
        });

        // Uses exact float comparison, so only the five literal speeds tick a button. Any other
        // stored value, such as the -1f from cancel, clears the group. As in the timer picker,
        // checking here fires the listener and re-reports the stored speed while the dialog is not
        // yet showing.
        float speed = AudioGlobal.getInstance().getAudioSpeed();
        if (speed == 0.75f) {
            binding.audioSpeedMenu.check(R.id.media_speed_75x);
        } else if (speed == 1.0f) {
            binding.audioSpeedMenu.check(R.id.media_speed_100x);
        } else if (speed == 1.25f) {
            binding.audioSpeedMenu.check(R.id.media_speed_125x);
        } else if (speed == 1.50f) {
            binding.audioSpeedMenu.check(R.id.media_speed_150x);
        } else if (speed == 2.0f) {
            binding.audioSpeedMenu.check(R.id.media_speed_200x);
        } else {
            binding.audioSpeedMenu.clearCheck();
        }

        return dialog;
    }

    /**
     * mType must be assigned before show(), because show() leads to onCreateDialog, which reads
     * it.
     */
    public void showDialog(FragmentManager manager, String tag, int type) {
        this.mType = type;
        show(manager, tag);
    }

    private void selectTerminalTime(RadioGroup radioGroup, int checkedId, int time) {
        // RadioGroup ignores a check of the id that is already checked, so this call does not
        // recurse into the change listener.
        radioGroup.check(checkedId);
        if (timeSelectedCallback != null) {
            timeSelectedCallback.onTimeSelected(time);
        }

        // The guard exists because this also runs while the dialog is still being built, before it
        // is showing.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }

    private void selectSpeed(RadioGroup radioGroup, int checkedId, float speed) {
        radioGroup.check(checkedId);
        if (speedSelectedCallback != null) {
            speedSelectedCallback.onSelectedSpeed(speed);
        }

        // Same guard as the timer path: only a visible dialog gets dismissed.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }

    /**
     * Set this before showing, so the first pick reaches it, including the one fired while the
     * picker is being built.
     */
    public void setSpeedSelectedCallback(OnAudioSpeedSelectedCallback speedSelectedCallback) {
        this.speedSelectedCallback = speedSelectedCallback;
    }

    public void setTimeSelectedCallback(OnAudioTimeSelectedCallback timeSelectedCallback) {
        this.timeSelectedCallback = timeSelectedCallback;
    }
}
