/*
 * Combines a ProgressBar with an icon on each side, inflated from a layout into this
 * RelativeLayout, and keeps all three tinted with one ColorStateList. Every constructor runs init,
 * which looks up the three child views, so the other methods rely on it having run. The color
 * comes from the progress_bar_color attribute or, when that is absent, from the theme's
 * colorPrimary through ThemeColorHelper. Max and progress calls pass straight through to the inner
 * ProgressBar.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class StaticProgressBar extends RelativeLayout
{
    private ProgressBar progressBar;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public StaticProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public StaticProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StaticProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getMax() {
        return progressBar.getMax();
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Tints the bar and both icons with the same list, as init does, so the three stay one color.
     */
    public void setColor(ColorStateList color) {
        progressBar.setProgressTintList(color);
        leftIcon.setImageTintList(color);
        rightIcon.setImageTintList(color);
    }

    /**
     * Toggles only this icon's enabled state; a state-list tint then resolves against that state,
     * so the icon can take the list's disabled color.
     */
    public void setLeftEnabled(boolean enabled) {
        leftIcon.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        rightIcon.setEnabled(enabled);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_static_progress_bar, this, true);
        progressBar = findViewById(R.id.prog_bar);
        leftIcon = findViewById(R.id.left_progress_bar_icon);
        rightIcon = findViewById(R.id.right_progress_bar_icon);

        // With null attrs, as from the one-argument constructor, no attribute has a value, so the
        // theme default color is used and both icons get a null drawable.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StaticProgressBar, 0, 0);

        ColorStateList pColor;
        if(ta.hasValue(R.styleable.StaticProgressBar_progress_bar_color)) {
            pColor = ta.getColorStateList(R.styleable.StaticProgressBar_progress_bar_color);
        } else {
            pColor = ThemeColorHelper.createDefaultColorStateList(context, R.attr.colorPrimary, EMPTY_STATE_SET);
        }


        Drawable leftProgressBarIcon;
        Drawable rightProgressBarIcon;
        leftProgressBarIcon = ta.getDrawable(R.styleable.StaticProgressBar_left_icon);
        rightProgressBarIcon = ta.getDrawable(R.styleable.StaticProgressBar_right_icon);



        progressBar.setProgressTintList(pColor);
        leftIcon.setImageDrawable(leftProgressBarIcon);
        leftIcon.setImageTintList(pColor);
        rightIcon.setImageDrawable(rightProgressBarIcon);
        rightIcon.setImageTintList(pColor);

        // Recycled only after the last read, because values cannot be read from the array once it
        // is recycled.
        ta.recycle();
    }
}
