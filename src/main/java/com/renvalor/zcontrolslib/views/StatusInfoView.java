/*
 * Shows a status as an optional icon, title and message inside a bordered layout whose border,
 * fill and text colors follow a StatusInfoViewDataProvider. Construction inflates the layout and
 * reads the title and message text appearances once, plus a fallback text color taken from the
 * title appearance. setStatusInfo stores the provider and calls redraw, which asks the provider
 * afresh for each value, so it must be called again for the view to show changed data. Nothing
 * reflects a provider until that first call.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.layouts.BorderedConstraintLayout;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.ColorHelper;
import com.renvalor.zinterfaces.controls.StatusInfoViewDataProvider;

public class StatusInfoView extends BorderedConstraintLayout {

    /**
     * Default style used when neither the layout nor the theme's statusInfoViewStyle attribute
     * supplies one.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_StatusInfoView;
    private ImageView iconView;
    private TextView titleView;
    private View titleSpacerView;
    private TextView messageView;
    private StatusInfoViewDataProvider statusInfo;
    private int titleTextAppearance;
    /**
     * Text color of the title appearance, or black if it sets none; used wherever the status color
     * is transparent.
     */
    private int defaultTextColor;
    private int messageTextAppearance;

    public StatusInfoView(@NonNull Context context){
        this(context, null);
    }


    public StatusInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.statusInfoViewStyle);
    }

    public StatusInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createAndroidThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        View view = inflate(context, R.layout.layout_status_info_view, this);
        iconView = view.findViewById(R.id.status_info_icon);
        titleView = view.findViewById(R.id.status_info_title);
        titleSpacerView = view.findViewById(R.id.status_info_title_spacer);
        messageView = view.findViewById(R.id.status_info_message);

        // With null attrs (a view made in code) the default style and the fallbacks below still apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusInfoView, defStyleAttr, DEF_STYLE_RES);

        titleTextAppearance = a.getResourceId(R.styleable.StatusInfoView_titleTextAppearance, R.style.TextAppearance_MaterialComponents_Caption);
        // Reads just android:textColor from the title appearance style, so index 0 refers to that
        // single entry.
        TypedArray textStyle = context.obtainStyledAttributes(titleTextAppearance, new int[] {android.R.attr.textColor });
        defaultTextColor = textStyle.getColor(0, Color.BLACK);
        textStyle.recycle();

        messageTextAppearance = a.getResourceId(R.styleable.StatusInfoView_messageTextAppearance, R.style.TextAppearance_MaterialComponents_Subtitle1);

        a.recycle();

    }


    /**
     * statusInfo must not be null, because redraw reads from it at once.
     */
    public void setStatusInfo(StatusInfoViewDataProvider statusInfo) {
        this.statusInfo = statusInfo;
        redraw();
    }

    private void redraw() {

        // The border always takes the status color; only the fill and the contrast choices below
        // depend on isStatusInfoFilled.
        setBorderColor(statusInfo.getStatusInfoColor(getContext()));
        if (statusInfo.isStatusInfoFilled()) {
            setFillColor(statusInfo.getStatusInfoColor(getContext()));
            // On a filled background the icon gets a text color chosen by ColorHelper for that
            // background; a transparent status color gives nothing to contrast with, so the
            // default text color is used.
            iconView.setColorFilter(statusInfo.getStatusInfoColor(getContext()) == Color.TRANSPARENT ? defaultTextColor : ColorHelper.getTextColorForBackground(statusInfo.getStatusInfoColor(getContext()), getContext()));
        } else {
            setFillColor(Color.TRANSPARENT);
            // Unfilled, the icon takes the status color itself, again falling back to the default
            // text color when that color is transparent.
            iconView.setColorFilter(statusInfo.getStatusInfoColor(getContext()) == Color.TRANSPARENT ? defaultTextColor : statusInfo.getStatusInfoColor(getContext()));
        }

        // A resource id of 0 means no icon, and the view is removed from layout rather than left
        // empty.
        if (statusInfo.getStatusInfoIcon(getContext()) == 0) {
            iconView.setVisibility(GONE);
        } else {
            Drawable iconDrawable = ContextCompat.getDrawable(getContext(), statusInfo.getStatusInfoIcon(getContext()));
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(iconDrawable);
        }

        boolean hasTitle = !StringUtilities.isEmpty(statusInfo.getStatusInfoTitle(getContext()));

        if (!hasTitle) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(statusInfo.getStatusInfoTitle(getContext()));
            // The appearance is reapplied on every redraw, which resets any color a previous
            // filled status set; the filled override must come after it or it would be lost.
            titleView.setTextAppearance(getContext(), titleTextAppearance);
            if (statusInfo.isStatusInfoFilled()) {
                titleView.setTextColor(statusInfo.getStatusInfoColor(getContext()) == Color.TRANSPARENT ? defaultTextColor : ColorHelper.getTextColorForBackground(statusInfo.getStatusInfoColor(getContext()), getContext()));
            }
        }

        boolean hasMessage = !StringUtilities.isEmpty(statusInfo.getStatusInfoMessage(getContext()));
        if (!hasMessage) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setVisibility(VISIBLE);
            messageView.setText(statusInfo.getStatusInfoMessage(getContext()));
            // Same order as the title: appearance first, then the filled color override.
            messageView.setTextAppearance(getContext(), messageTextAppearance);
            if (statusInfo.isStatusInfoFilled()) {
                messageView.setTextColor(statusInfo.getStatusInfoColor(getContext()) == Color.TRANSPARENT ? defaultTextColor : ColorHelper.getTextColorForBackground(statusInfo.getStatusInfoColor(getContext()), getContext()));
            }
        }

        // the spacer is shown only when there is a title without a message
        titleSpacerView.setVisibility(!hasTitle || hasMessage ? GONE : VISIBLE);
    }
}
