/*
 * First step of a tag-picking flow: the user taps one of two gender cards, and continue saves the
 * choice and opens WorkSelectionActivity with it. The continue button looks dimmed until a card is
 * picked. A receiver for the FINSH_TAB broadcast closes this screen when that broadcast arrives;
 * it is registered in onCreate and unregistered in onDestroy.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.StylableRelativeLayoutWithLine;
import com.norvavio.excellentclass.util.Utils;

public class GenderSelectionActivity extends BaseActivity {
     StylableRelativeLayoutWithLine maleLayout;
     StylableRelativeLayoutWithLine felmaleLayout;
    TextView continiu;
    Receiver broadcastReceiver;
    ImageView imageView;


    int textColorInt = Color.parseColor("#F48F00");
    /**
     * Orange passed as the first colour of the picked card; unpicked cards get whiteColorInt for
     * both colours.
     */
    int strokeColorInt = Color.parseColor("#F48F00");
    int whiteColorInt = Color.parseColor("#FFFFFF");
    int blackColorInt = Color.parseColor("#333333");
    boolean cliclk = false;
    /**
     * Gender label of the picked card, saved and forwarded on continue; empty means nothing has
     * been picked yet.
     */
    private String genderStr = "";
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_selection);
        continiu = findViewById(R.id.continiu);
        maleLayout = findViewById(R.id.male_layout);
        felmaleLayout = findViewById(R.id.felmale_layout);

        // Both cards start unpicked and continue starts at half opacity. It still takes clicks,
        // and the empty-genderStr check below handles that case.
        maleLayout.setNewColor(whiteColorInt, whiteColorInt);
        felmaleLayout.setNewColor(whiteColorInt, whiteColorInt);
        continiu.setAlpha(0.5f);

        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking one card resets the other, so at most one is highlighted and genderStr
                // always matches the highlighted card.
                maleLayout.setNewColor(strokeColorInt, whiteColorInt);
                felmaleLayout.setNewColor(whiteColorInt, whiteColorInt);
                genderStr = "男";
                continiu.setAlpha(1f);
            }
        });
        felmaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleLayout.setNewColor(whiteColorInt, whiteColorInt);
                felmaleLayout.setNewColor(strokeColorInt, whiteColorInt);
                genderStr = "女";
                continiu.setAlpha(1f);
            }
        });

        continiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(genderStr)) {
                    // The choice goes to Utils.saveString under this key and is also sent as the
                    // gendertab extra. This screen is not finished here, so it stays on the back
                    // stack.
                    Utils.saveString(GenderSelectionActivity.this, "USER_TAB_POST_tab_content_first", genderStr);
                    Intent intent = new Intent(GenderSelectionActivity.this, WorkSelectionActivity.class);
                    intent.putExtra("gendertab", genderStr);
                    startActivity(intent);
                } else {
                    Toast.makeText(GenderSelectionActivity.this, "请选择标签", Toast.LENGTH_LONG).show();
                }

            }
        });

        imageView = findViewById(R.id.iv_back);
        imageView.setVisibility(View.GONE);
        registerReceiver();
    }

    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new Receiver();
        }
        // Listens for the FINSH_TAB action so a later step can close this screen by broadcasting
        // it. onDestroy unregisters the same receiver instance.
        intentFilter = new IntentFilter("FINSH_TAB");
        GenderSelectionActivity.this.registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }


}
