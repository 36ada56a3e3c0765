package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the teamwork side panels (hours, quantities, notes): a vertical layout that the
 * subclasses fill, and that asks its host to close it through {@link OnCloseRequestedListener}.
 */
public class TeamworkInputPanel extends LinearLayout {

    /**
     * Set by the host; subclasses check it for null before calling it.
     */
    protected OnCloseRequestedListener onCloseRequestedListener;
    /**
     * The manager of the hosting activity, used by the subclasses to show their dialogs.
     */
    protected FragmentManager fragmentManager;

    public TeamworkInputPanel(Context context) {
        super(context);
        init(context);
    }

    public TeamworkInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamworkInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Stays null when the panel is built with any other context, so subclasses then have no
        // manager for their dialogs.
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
    }

    public void setOnCloseRequestedListener(OnCloseRequestedListener onCloseRequestedListener) {
        this.onCloseRequestedListener = onCloseRequestedListener;
    }

    public interface OnCloseRequestedListener {
        void onCloseRequested();
    }
}
