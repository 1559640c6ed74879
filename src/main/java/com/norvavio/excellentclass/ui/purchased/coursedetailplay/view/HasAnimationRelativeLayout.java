/*
 * Slides this layout down out of view and back again with a 200 ms translationY animation. Two
 * flags make calls idempotent: a call is ignored while an animation runs, while the view is GONE,
 * or when the view is already in the requested state.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.util.Utils;

public class HasAnimationRelativeLayout extends RelativeLayout {

    private boolean mIsHide = false;
    private boolean mIsAnimation = false;

    public HasAnimationRelativeLayout(Context context) {
        super(context);
    }

    public HasAnimationRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void startAnimation(boolean show) {
        if (mIsAnimation || getVisibility() == View.GONE) return;

        if (show) {
            if (!mIsHide) return;

            // Returns translationY to 0, the resting place; mIsHide clears only when the animation
            // ends.
            ObjectAnimator anima = ObjectAnimator.ofFloat(this,"translationY",0).setDuration(200);
            anima.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsHide = false;
                    mIsAnimation = false;
                }
            });

            anima.start();
        } else {
            if (mIsHide) return;

            // Moves down by the current height plus Utils.dp2px(20), so a 300 px tall view, with
            // dp2px(20) at 40 px, ends 340 px below its place.
            ObjectAnimator anima = ObjectAnimator.ofFloat(this,
                    "translationY",getHeight() + Utils.dp2px(20)).setDuration(200);

            anima.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsHide = true;
                    mIsAnimation = false;
                }
            });

            anima.start();
        }
    }

}
