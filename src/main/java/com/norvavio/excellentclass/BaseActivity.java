/*
 * Every screen built on this class gets, in onCreate, a translucent status bar tinted by
 * getStatusBarColor. Unless isAutoFinish is overridden to return false, it also gets a receiver
 * that finishes it on the "wps_finish_web" broadcast. After the subclass's onCreate has run,
 * onPostCreate pushes the content below the status bar when isNeedPadding holds. onResume and
 * onPause report to StatAgent only once WpsApp.initProtocolData is true. setTitle and
 * addRightTools fill the title bar only if the layout holds it, so the subclass must call
 * setContentView before them.
 */
package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utils;
import com.velberia.support.stat.StatAgent;

/**
 * Base of the app's screens: the shared title bar (common_title_bar in the screen's layout), the
 * status bar, the statistics session once data collection is allowed, and closing on
 * "wps_finish_web" so that a finished purchase returns to the main screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Points at this activity once onCreate has run, and is null before that.
     */
    protected Context mContext;

    /**
     * Registered in onCreate and unregistered in onDestroy, both guarded by isAutoFinish. An
     * override must therefore return the same value for the whole life of the screen, or
     * unregisterReceiver would be called for a receiver that was never registered and throw.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Utils.setTranslucentStatusBar(this);
        // getStatusBarColor is read only once, at creation, so an override must return its colour
        // already at this point.
        getWindow().setStatusBarColor(getStatusBarColor());
        if (isAutoFinish()) {
            registerReceiver(finishReceiver, new IntentFilter("wps_finish_web"));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so setContentView has already filled
        // android.R.id.content and the padding lands on the real content.
        if (isNeedPadding()) {
            setActivityPadding();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays false until the user agrees to the privacy statement, so no session
        // events reach StatAgent before consent.
        if (WpsApp.getApplication().initProtocolData) {
            StatAgent.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (WpsApp.getApplication().initProtocolData) {
            StatAgent.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same check as registration, so only a receiver that was registered gets
        // unregistered.
        if (isAutoFinish()) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    /**
     * Whether the screen closes when a purchase flow sends "wps_finish_web".
     */
    public boolean isAutoFinish() {
        return true;
    }

    /**
     * Whether the content is kept below the status bar.
     */
    protected boolean isNeedPadding() {
        return true;
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    public void setActivityPadding() {
        // Replaces all four padding values: left, right and bottom become 0 and top becomes the
        // status bar height.
        findViewById(android.R.id.content).setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
    }

    public void setActivityNoPadding() {
        findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
    }

    /**
     * Overloads the framework's setTitle(CharSequence), and a String argument resolves here. If
     * the layout has no common title bar, only the window title changes and no back handler is
     * set.
     */
    public void setTitle(String titleName) {
        super.setTitle(titleName);
        TextView textView = findViewById(R.id.common_title_bar_left_button_new);
        if (textView != null) {
            textView.setText(titleName);
            View back = findViewById(R.id.iv_back);
            if (back != null) {
                back.setOnClickListener(v -> {
                    // Hides the keyboard before finishing, so it doesn't stay open over the
                    // previous screen.
                    ControlSoftInput.hideSoftInput(BaseActivity.this);
                    finish();
                });
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Goes through the String overload, so a resource title fills the title bar text as well.
        setTitle(getString(titleId));
    }

    /**
     * Adds a view to the right end of the title bar.
     */
    public void addRightTools(View view) {
        // A layout without the right-hand container silently drops the view.
        ViewGroup tools = findViewById(R.id.common_title_bar_right_button);
        if (tools != null) {
            tools.addView(view);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a title bar button: an icon or a text.
     */
    public static class ButtonBuilder {
        /**
         * When both text and icon are set, the text wins in build and the icon is ignored.
         */
        private final Context context;
        private int icon;
        private String text;
        private int textColor;
        private View.OnClickListener listener;

        public ButtonBuilder(Context context) {
            this.context = context;
        }

        public ButtonBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public ButtonBuilder setText(String text, int color) {
            this.text = text;
            this.textColor = color;
            return this;
        }

        public ButtonBuilder setOnItemClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public View build() {
            // A width of 10dp in pixels, for example 30 px on a screen of density 3.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            View view;
            if (text != null) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);
                view = textView;
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(icon);
                view = imageView;
            }
            view.setPadding(padding, 0, padding, 0);
            // LinearLayout params expect the right-hand tools container to be a LinearLayout. Full
            // height makes the tap area span the bar.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(listener);
            return view;
        }
    }
}
