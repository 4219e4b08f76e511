/*
 * Slides a view by animating its bottom margin between 0 and a given height over 200 ms. One
 * shared instance blocks new slides for 500 ms after each start, and calls made during that window
 * are dropped. The view's tag holds "on" or "off" so that a repeated slideUp or slideDown does
 * nothing. The view must already carry a non-null tag and be laid out in a RelativeLayout.
 */
package com.ralvolin.finance.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class TransferAnimation extends Animation {
    /**
     * Created eagerly. Each slide builds its own Animation, so this instance itself is never run.
     */
    private static TransferAnimation mInstance = new TransferAnimation();
    private boolean mIsAnimating = false;
    /**
     * The latest caller's listener. The callbacks read this field when they fire, so a newer call
     * replaces the listener of an animation still running. It must be non-null.
     */
    private Animation.AnimationListener mListener;

    public static TransferAnimation getInstance() {
        return mInstance;
    }

    private TransferAnimation(){

    }
    public void slideUp(final View view, int height, AnimationListener listener){
        if (mIsAnimating) {
            return ;
        }
        // getTag() must not be null here, or equals throws.
        if( view.getTag().equals( "on" )){
            return;
        }

        view.setTag( "on" );
        // slideUp animates from height down to 0, ending with no bottom margin.
        startAnimation(view, height, 0, listener);
    }
    public void slideDown(final View view, int height, AnimationListener listener){
        if( mIsAnimating ){
            return ;
        }
        if( view.getTag().equals( "off" ) ){
            return;
        }

        view.setTag( "off" );
        // slideDown goes from 0 to height, pushing the view up by that margin.
        startAnimation(view, 0, height, listener);
    }
    private RelativeLayout.LayoutParams getParams(View view){
        // The cast needs the view's parent to be a RelativeLayout.
        return ( RelativeLayout.LayoutParams )view.getLayoutParams();
    }
    private void setParams(View view, int height){
        RelativeLayout.LayoutParams params = getParams(view);
        // Only the bottom margin is set; the other three are reset to 0.
        params.setMargins(0, 0, 0, height);
        view.setLayoutParams(params);
    }

    public void startAnimation(final View view, final int from, final int to, Animation.AnimationListener mListener){
        this.mIsAnimating = true;
        this.mListener = mListener;
        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                int position = from;
                if( from!=to ) {
                    // Linear interpolation: from 0 to 300 at time 0.5 gives 150. The float product
                    // is truncated into the int.
                    position += (to - from) * interpolatedTime;
                }
                setParams( view, position );
            }
        };
        animation.setDuration( 200 );
        // Each frame writes real layout params rather than a transformation, so the final margin
        // stays after the animation ends.
        animation.setFillAfter( false );

        animation.setAnimationListener( new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TransferAnimation.this.mListener.onAnimationStart( animation );
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TransferAnimation.this.mListener.onAnimationEnd( animation );
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                TransferAnimation.this.mListener.onAnimationRepeat(animation);
            }
        } );

        // Stops any animation already on this view before the new one starts.
        view.clearAnimation();
        view.startAnimation(animation);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsAnimating = false;
            }
        },500);
    }
}
