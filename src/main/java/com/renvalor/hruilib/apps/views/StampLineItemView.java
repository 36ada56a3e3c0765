/*
 * Shows one tagged time stamp as a direction label inside a circle, with its time above or below.
 * setData stores the stamp and binds it at once. The stamp's source tag picks planned, with an
 * outlined circle and the time below, or punched, with a filled circle and the time above. Colors
 * come from the theme's primary color.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.hrinterfaces.customtypes.IHRTaggedStamp;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.drawables.EmptyCircleDrawable;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zobjects.app.ZPrefsContext;

public class StampLineItemView extends LinearLayout {
    private IHRTaggedStamp taggedStamp;

    private TextView upperTextView;
    private TextView lowerTextView;
    private TextView directionTextView;

    /**
     * Circle outline width in pixels, read once from a dimension resource.
     */
    private int strokePixels;

    public StampLineItemView(Context context) {
        super(context);
        init(context, null);
    }

    public StampLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StampLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setData(IHRTaggedStamp taggedStamp) {
        this.taggedStamp = taggedStamp;
        bind();
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_stamp_line_item, StampLineItemView.this, true);

        upperTextView = findViewById(R.id.upper_time);
        lowerTextView = findViewById(R.id.lower_time);
        directionTextView = findViewById(R.id.direction);

        strokePixels = (int) getContext().getResources().getDimension(R.dimen.stamp_bar_stroke);
    }

    private void bind() {
        // -1 means the stamp has no source tag; then the time labels are not touched and the
        // circle background is removed.
        int tagValue = taggedStamp.getTagValue(IHRTaggedStamp.TAG_SOURCE, -1);

        int color = ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary);

        Drawable background = null;

        if (tagValue != -1) {
            // 12-hour times may take two lines, 24-hour times one.
            if (ZPrefsContext.get().isSystem24HourFormat()) {
                upperTextView.setMaxLines(1);
                lowerTextView.setMaxLines(1);
            } else {
                upperTextView.setMaxLines(2);
                lowerTextView.setMaxLines(2);
            }

            // Both labels get the same text, and only one is made visible below; INVISIBLE keeps
            // the hidden one's space.
            upperTextView.setText(taggedStamp.getItemTime().toShortString(getContext()));
            lowerTextView.setText(taggedStamp.getItemTime().toShortString(getContext()));

            // A source other than planned or punched leaves visibility and text color as they
            // were, with no background.
            if (tagValue == IHRTaggedStamp.SOURCE_PLANNED) {
                upperTextView.setVisibility(View.INVISIBLE);
                lowerTextView.setVisibility(View.VISIBLE);

                directionTextView.setTextColor(color);
                background = new EmptyCircleDrawable(color, Color.TRANSPARENT, strokePixels);
            } else if (tagValue == IHRTaggedStamp.SOURCE_PUNCHED) {
                upperTextView.setVisibility(View.VISIBLE);
                lowerTextView.setVisibility(View.INVISIBLE);

                directionTextView.setTextColor(Color.WHITE);
                background = new EmptyCircleDrawable(color, color, strokePixels);
            }
        }

        // The direction text is set for every stamp, tagged or not; the background stays null
        // unless one of the two known sources matched.
        directionTextView.setText(taggedStamp.getDirection().toShortString(getContext()));
        directionTextView.setBackground(background);
    }
}
