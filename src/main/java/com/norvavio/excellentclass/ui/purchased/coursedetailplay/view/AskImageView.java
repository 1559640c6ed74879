/*
 * Slides the image view down out of sight and back to its laid-out position with a 200 ms
 * translationY animation. mIsHide records where the last finished slide left the view, and
 * mIsAnimation stops a new slide from starting while one is running. A call is ignored while the
 * view is GONE, while a slide is running, or when the view is already in the requested position.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.norvavio.excellentclass.util.Utils;

public class AskImageView extends AppCompatImageView {
    public AskImageView(Context context) {
        super(context);
    }

    public AskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only in onAnimationEnd, so during a slide it still holds the position the view started
     * from.
     */
    private boolean mIsHide = false;
    private boolean mIsAnimation = false;

    public void startAnimation(boolean isShow) {
        // A call made while mIsAnimation is set is dropped, not queued, so a show requested in the
        // middle of a hide does nothing and the caller has to ask again.
        if (!mIsAnimation && getVisibility() != GONE) {
            if (isShow) {
                if (!mIsHide) {
                    return;
                }
                // Animating to 0 returns the view to its laid-out position, whatever offset the
                // hide used.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0).setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIsAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsHide = false;
                        mIsAnimation = false;
                    }
                });
                animator.start();
            } else {
                if (mIsHide) {
                    return;
                }
                // The hide offset is the view's current height plus the pixel value Utils.dp2px
                // gives for 115 dp, which moves the view past its own bottom edge.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight() + Utils.dp2px(115)).setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIsAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsHide = true;
                        mIsAnimation = false;
                    }
                });
                animator.start();
            }
        }
    }
}
