/*
 * Shows why the app is offline as a message and an icon picked from the ConnectivityManager
 * status. A BottomOfflineBarBehavior slides the bar in and out of a CoordinatorLayout. update must
 * be called to refresh the content, while hide and show only move the bar. Showing starts a timer
 * that slides the bar away again unless auto hiding is turned off.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.behaviors.BottomOfflineBarBehavior;

public class BottomOfflineBar extends ConstraintLayout {

    /**
     * Milliseconds a shown bar stays up before sliding away.
     */
    private static final int DEFAULT_AUTO_HIDE_DELAY = 8000;
    private static final boolean DEFAULT_AUTO_HIDEABLE = true;

    private TextView offlineReasonDescription;
    private ImageView offlineImage;
    private int autoHideDelay = DEFAULT_AUTO_HIDE_DELAY;
    private boolean autoHidable = DEFAULT_AUTO_HIDEABLE;
    /**
     * Created in the constructor on the constructing thread's looper, so the hide runnable runs on
     * that thread.
     */
    private Handler autoHideHandler;
    private Runnable performHideRunnable = new Runnable() {
        @Override
        public void run() {
            performHide();
        }
    };

    public BottomOfflineBar(Context context) {
        this(context, null);
    }

    public BottomOfflineBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomOfflineBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_layout_default_bottom_offline_area, this);
        offlineReasonDescription = (TextView) findViewById(R.id.offline_reason_text);
        offlineImage = (ImageView) findViewById(R.id.offline_icon);
        autoHideHandler = new Handler();
    }

    public void setAutoHideDelay(int autoHideDelay) {
        this.autoHideDelay = autoHideDelay;
    }

    public void setAutoHidable(boolean autoHidable) {
        this.autoHidable = autoHidable;
    }

    public void update() {
        // Any other status clears both the text and the icon.
        switch (ConnectivityManager.get().getStatus()) {
            case ConnectivityManager.STATUS_NOT_CONNECTED:
                offlineReasonDescription.setText(R.string.not_connected);
                offlineImage.setImageResource(R.drawable.icon_noconnection);
                break;
            case ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE:
                offlineReasonDescription.setText(R.string.server_not_available);
                offlineImage.setImageResource(R.drawable.icon_servererror);
                break;
            case ConnectivityManager.STATUS_SERVER_MAINTENANCE:
                offlineReasonDescription.setText(R.string.server_maintenance_mode);
                offlineImage.setImageResource(R.drawable.icon_z_work);
                break;
            default:
                offlineReasonDescription.setText(null);
                offlineImage.setImageDrawable(null);
                break;
        }
    }

    /**
     * hide and show jump straight to the final state, while performHide and performShow slide.
     */
    public void hide() {
        setBehaviourState(true, false);
    }

    public void performHide() {
        setBehaviourState(true, true);
    }

    public void show() {
        setBehaviourState(false, false);
    }

    public void performShow() {
        setBehaviourState(false, true);
    }

    /**
     * Does nothing unless the bar sits in a CoordinatorLayout with a BottomOfflineBarBehavior.
     * Calls made before such layout params are attached are dropped.
     */
    private void setBehaviourState(boolean hideFlag, boolean perform) {
        if (!(getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) return;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
        if (!(layoutParams.getBehavior() instanceof BottomOfflineBarBehavior)) return;
        // Any pending auto hide is cancelled first. A second show therefore restarts the delay,
        // and a manual hide leaves no timer behind.
        autoHideHandler.removeCallbacks(performHideRunnable);
        BottomOfflineBarBehavior behavior = (BottomOfflineBarBehavior) layoutParams.getBehavior();
        if (hideFlag) {
            if (perform) {
                behavior.slideDown(this);
            }
            else {
                behavior.setStateScrolledDown(this);
            }
        }
        else {
            if (perform) {
                behavior.slideUp(this);
            }
            else {
                behavior.setStateScrolledUp(this);
            }
            // Only showing schedules the auto hide. With the default 8000 ms, a show at time 0
            // slides the bar down at about 8 s unless a later call cancels it.
            if (autoHidable) {
                autoHideHandler.postDelayed(performHideRunnable, autoHideDelay);
            }
        }
    }
}
