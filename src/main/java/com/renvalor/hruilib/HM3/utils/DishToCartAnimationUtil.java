/*
 * Plays a "fly to cart" effect: a bitmap snapshot of a dish view is laid over the activity window
 * at the dish's screen position, then shrinks, moves until it is centred on the cart view and
 * fades out, after which the snapshot is removed. Instances come from createAnimator and are set
 * up with chained setters; attachActivity, setTargetView and setDestView are needed before
 * startAnimation, because prepare and getAnimator read all three. prepare adds the clone to the
 * window's decor view, startAnimation builds the animator 20 ms later on the main looper, and when
 * the animation ends reset frees the bitmap and detaches the clone. getAnimator reads the clone's
 * size and screen position, which are only known once it has been laid out after being added.
 */
package com.renvalor.hruilib.HM3.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class DishToCartAnimationUtil {

    /**
     * Milliseconds, applied to the whole animator set.
     */
    private static final int DEFAULT_DURATION = 200;
    /**
     * Final size relative to the dish; for example a 300x200 dish ends at 60x40.
     */
    private static final float DEFAULT_SCALE_FACTOR = .2f;

    private int animationDuration = DEFAULT_DURATION;
    private float scaleFactor = DEFAULT_SCALE_FACTOR;
    private Bitmap bitmap;
    private ImageView dishViewAnimationClone;
    /**
     * Weak, so a pending animation does not keep the activity alive.
     */
    private WeakReference<Activity> contextReference;
    private View dishView;
    private View cartView;
    /**
     * Optional; added after the internal listener that cleans up.
     */
    private Animator.AnimatorListener animatorListener;

    private DishToCartAnimationUtil() {
    }

    public static DishToCartAnimationUtil createAnimator() {
        return new DishToCartAnimationUtil();
    }



    public DishToCartAnimationUtil attachActivity(Activity activity) {
        contextReference = new WeakReference<>(activity);
        return this;
    }

    public DishToCartAnimationUtil setTargetView(View targetView) {
        this.dishView = targetView;
        return this;
    }

    public DishToCartAnimationUtil setDestView(View destView) {
        this.cartView = destView;
        return this;
    }

    public DishToCartAnimationUtil setAnimationDuration(int duration) {
        this.animationDuration = duration;
        return this;
    }

    public DishToCartAnimationUtil setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }

    public DishToCartAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
        return this;
    }

    /**
     * Snapshots the dish, reuses an existing clone, and places it at the dish's screen position.
     * The clone is added only when it has no parent, so one that is already attached is not added
     * a second time.
     */
    private boolean prepare() {
        if (contextReference.get() != null) {
            ViewGroup parent = (ViewGroup) contextReference.get().getWindow().getDecorView();
            // The dish must already be measured; Bitmap.createBitmap throws for a width or height
            // of zero.
            bitmap = drawViewToBitmap(dishView, dishView.getWidth(), dishView.getHeight());
            if (dishViewAnimationClone == null) {
                dishViewAnimationClone = new ImageView(contextReference.get());
            }
            dishViewAnimationClone.setImageBitmap(bitmap);
            int[] location = new int[2];
            dishView.getLocationOnScreen(location);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dishView.getWidth(), dishView.getHeight());
            // Margins position the clone in the decor view; a dish at screen point (40, 600) gets
            // a left margin of 40 and a top margin of 600.
            params.setMargins(location[0], location[1], 0, 0);
            if (dishViewAnimationClone.getParent() == null) {
                parent.addView(dishViewAnimationClone, params);
            }
            return true;
        }

        return true;
    }


    public void startAnimation() {

        if (prepare()) {
            // Posted to the main looper so the animator is built and started on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAnimator().start();
                }
            }, 20);
        }


    }

    private AnimatorSet getAnimator() {

        // Scales from full size down to scaleFactor around the view's pivot, which is its centre
        // unless changed.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(dishViewAnimationClone, View.SCALE_Y, 1f, scaleFactor);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(dishViewAnimationClone, View.SCALE_X, 1f, scaleFactor);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setInterpolator(new AccelerateInterpolator());
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);

        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        dishViewAnimationClone.getLocationOnScreen(startLocation);
        cartView.getLocationOnScreen(endLocation);
        float startX = startLocation[0];
        float startY = startLocation[1];
        float endX = endLocation[0];
        float endY = endLocation[1];
        float startWidth = dishViewAnimationClone.getWidth();
        float startHeight = dishViewAnimationClone.getHeight();
        float endWidth = cartView.getWidth();
        float endHeight = cartView.getHeight();

        // The end X centres the clone on the cart: for a cart at x = 900 that is 100 wide and a
        // clone 300 wide, the end X is 900 + (100 − 300) / 2 = 800. Because scaling is about the
        // centre, the clone's centre then lands at 950, the cart's centre.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(dishViewAnimationClone, View.X, startX, endX + ((endWidth - startWidth) / 2));
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(dishViewAnimationClone, View.Y, startY, endY + ((endHeight - startHeight) / 2));
        AnimatorSet translationAnimatorSet = new AnimatorSet();
        translationAnimatorSet.playTogether(translationXAnimator, translationYAnimator);

        // Fades from opaque to invisible while it moves and shrinks.
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(dishViewAnimationClone, View.ALPHA, 1f, 0f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        final AnimatorSet totalAnimatorSet = new AnimatorSet();
        totalAnimatorSet.playTogether(scaleAnimatorSet, translationAnimatorSet, alphaAnimator);
        // One duration is applied to every child, so scale, move and fade finish together.
        totalAnimatorSet.setDuration(animationDuration);
        totalAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the animation ends, the listeners are cleared and the clone and bitmap are
                // torn down.
                totalAnimatorSet.removeAllListeners();
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (this.animatorListener != null) {
            totalAnimatorSet.addListener(this.animatorListener);
        }
        totalAnimatorSet.start();
        return totalAnimatorSet;
    }


    private Bitmap drawViewToBitmap(View v, int width, int height) {
        Drawable lBackgroundDrawable = new BitmapDrawable();
        // ARGB_8888 keeps the dish view's transparency; the view is drawn at its own origin onto a
        // bitmap of the given size.
        Bitmap lBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas lCanvas = new Canvas(lBitmap);
        lBackgroundDrawable.setBounds(new Rect(0, 0, width, height));
        lBackgroundDrawable.draw(lCanvas);
        v.draw(lCanvas);
        return lBitmap;
    }


    /**
     * clear for next animate
     */
    private void reset() {
        // Recycling frees the snapshot's pixel memory as soon as the animation is over.
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;

        if (dishViewAnimationClone != null && dishViewAnimationClone.getParent() != null) {
            ((ViewGroup) dishViewAnimationClone.getParent()).removeView(dishViewAnimationClone);
        }

        // With the clone nulled, the next prepare creates a fresh ImageView.
        dishViewAnimationClone = null;
    }
}
