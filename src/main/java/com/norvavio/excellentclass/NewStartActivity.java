/*
 * Gates the app on the privacy agreement. If Utils reports it was accepted, the app's protocol
 * data is initialised when needed and the next activity starts. Otherwise a notice with a tappable
 * policy link is shown with agree and decline buttons. Agreeing stores the flag and continues the
 * same way; declining only shows a toast and stops the stat agent, leaving the user on this
 * screen.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.velberia.support.stat.StatAgent;
import com.norvavio.excellentclass.databinding.NewStartLayoutBinding;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

/**
 * 用来处理隐私协议声明活动
 */
public class NewStartActivity extends Activity {

    @Override
    protected void onCreate(@androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.getCibaProtocolState()) {//同意过了
            startStartActivty();
        } else {//先走一遍隐私申明
            runAgree();
        }
    }

    /**
     * initProtocolData runs only while the application's flag says it has not run; finish removes
     * this screen so back does not return to it.
     */
    private void startStartActivty() {
        if (!WpsApp.getApplication().initProtocolData) {
            WpsApp.getApplication().initProtocolData();
        }
        Utils.startNewActivity(this);
        finish();
    }

    private void runAgree() {
        // DataBindingUtil sets the layout and returns the generated binding, which gives direct
        // access to tipsTv and both buttons.
        NewStartLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.new_start_layout);
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder("根据相关政策，在您使用之前我们诚恳地告知您，为了确保精品课服务的正常运行，我们需要使用您的部分信息，请查看并同意隐私政策");
            // The clickable span runs from character 56 to the end of the text, so only the tail
            // is a link; changing the sentence means changing 56 to match.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the policy page in ProtocolActivity with request code 100.
                    ProtocolActivity.startToLoadWebUrlWithResult(NewStartActivity.this,
                            "https://privacy.example/privacy/privacyprotect/", "隐私政策", 100);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.protocol_text_color));
                    ds.setUnderlineText(true);
                }
            }, 56, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A transparent highlight hides the tap background, and LinkMovementMethod is what
            // lets the span receive clicks.
            binding.tipsTv.setHighlightColor(Color.TRANSPARENT);
            binding.tipsTv.setText(ssb);
            binding.tipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // A failure while building the span is only logged; the buttons below are still wired.
            e.printStackTrace();
        }
        binding.agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the agreement under wps_protocol_state before continuing.
                SharedPreferencesUtil.saveBoolean(NewStartActivity.this, "wps_protocol_state", true);
                startStartActivty();
            }
        });
        binding.notAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(NewStartActivity.this, "Acme精品课服务需要您的授权才能开启", Toast.LENGTH_SHORT).show();
                // Any exception from StatAgent.stop is only logged; the screen stays open, so the
                // user can still agree.
                try {
                    StatAgent.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
