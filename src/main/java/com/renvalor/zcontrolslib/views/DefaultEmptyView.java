package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * Custom view to use as an empty placeholder.
 * It can be used in lists or to diplay multiple types of empty data.
 * Shopuld be provided icon, title and subtitle.
 */
public class DefaultEmptyView extends ConstraintLayout {

    // this constants need to be identical to those in attrs.xml
    private static final int CONTENT_CHAIN_STYLE_PACKED = 0;
    /**
     * Values must match the contentChainStyle enum in attrs.xml, because the attribute is read as
     * a raw int and switched on these numbers.
     */
    private static final int CONTENT_CHAIN_STYLE_SPREAD = 1;
    private static final int CONTENT_CHAIN_STYLE_SPREAD_INSIDE = 2;

    /**
     * Fallback style used when neither the layout nor the theme attribute supplies one; it is
     * passed both to the themed context and to attribute lookup.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_DefaultListEmptyView;

    /**
     * Framework attributes grouped as an attribute set; nothing in this class reads them.
     */
    private static final int[] BASE_SET = new int[] {
            android.R.attr.background,
            android.R.attr.clickable,
            android.R.attr.focusable
    };

    //Internal views used for graphic changes
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    //used styles
    private int titleTextStyle;
    private int subtitleTextStyle;

    /**
     * Construct a new custom view instance given the specifed parameters
     *
     * @param context {@link Context}
     */
    public DefaultEmptyView(@NonNull Context context) {
        this(context,null);
    }

    /**
     * Construct a new custom view instance given the specifed parameters
     *
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public DefaultEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.defaultEmptyViewStyle);
    }

    /**
     * Construct a new custom view instance given the specified parameters
     *
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     * @param defStyleAttrs default style attribute
     */
    public DefaultEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        // The context is wrapped before super() so the view and its inflated children pick up the
        // themed context; the parameter is then replaced by getContext() so later lookups use that
        // wrapper.
        super(ThemeEnforcementUtils.createAndroidThemedContext(context, attrs, defStyleAttrs, DEF_STYLE_RES), attrs, defStyleAttrs);
        context = getContext();

        // Children are inflated whether or not attrs is given, so a view built from code alone
        // still has its child views.
        // Inflation must happen before the text appearances, chain styles and sizes below,
        // since they all act on the child views and their layout params.
        inflate(context, R.layout.layout_default_list_empty_view, this);
        imageView = findViewById(R.id.empty_image);
        titleView = findViewById(R.id.empty_text);
        subtitleView = findViewById(R.id.empty_text_subtitle);

        if(attrs != null) {
            TypedArray a = ThemeEnforcementUtils.obtainStyledAttributes(context, attrs,
                    R.styleable.DefaultListEmptyView, defStyleAttrs, DEF_STYLE_RES);

            // A text appearance is applied only when the attribute is set, so the layout's own
            // appearance stays otherwise.
            if(a.hasValue(R.styleable.DefaultListEmptyView_emptyTitleTextAppearance)) {
                titleView.setTextAppearance(getContext(),
                        a.getResourceId(R.styleable.DefaultListEmptyView_emptyTitleTextAppearance, 0));
            }
            if(a.hasValue(R.styleable.DefaultListEmptyView_emptySubtitleTextAppearance)) {
                subtitleView.setTextAppearance(getContext(),
                        a.getResourceId(R.styleable.DefaultListEmptyView_emptySubtitleTextAppearance, 0));
            }

            // An unset attribute falls back to spread; a value outside 0 to 2 leaves the layout's
            // chain styles untouched.
            int contentChainStyle = a.getInt(
                    R.styleable.DefaultListEmptyView_contentChainStyle,
                    CONTENT_CHAIN_STYLE_SPREAD);

            switch(contentChainStyle) {
                case CONTENT_CHAIN_STYLE_PACKED:
                    setVerticalChainStyle(imageView, LayoutParams.CHAIN_PACKED);
                    setVerticalChainStyle(titleView, LayoutParams.CHAIN_PACKED);
                    setVerticalChainStyle(subtitleView, LayoutParams.CHAIN_PACKED);
                    break;
                case CONTENT_CHAIN_STYLE_SPREAD:
                    setVerticalChainStyle(imageView, LayoutParams.CHAIN_SPREAD);
                    setVerticalChainStyle(titleView, LayoutParams.CHAIN_SPREAD);
                    setVerticalChainStyle(subtitleView, LayoutParams.CHAIN_SPREAD);
                    break;
                case CONTENT_CHAIN_STYLE_SPREAD_INSIDE:
                    setVerticalChainStyle(imageView, LayoutParams.CHAIN_SPREAD_INSIDE);
                    setVerticalChainStyle(titleView, LayoutParams.CHAIN_SPREAD_INSIDE);
                    setVerticalChainStyle(subtitleView, LayoutParams.CHAIN_SPREAD_INSIDE);
                    break;
            }

            // The explicit height and width below are applied after the square size, so each of
            // them overrides the matching side, e.g. size 48dp with iconWidth 64dp gives a 64 by
            // 48 icon.
            if (a.hasValue(R.styleable.DefaultListEmptyView_defaultIconSize)) {
                setIconSize(a.getDimensionPixelSize(R.styleable.DefaultListEmptyView_defaultIconSize,
                                0));
            }
            if ( a.hasValue(R.styleable.DefaultListEmptyView_iconHeight)) {
                imageView.getLayoutParams().height = a.getDimensionPixelSize(
                        R.styleable.DefaultListEmptyView_iconHeight, 0);
            }
            if ( a.hasValue(R.styleable.DefaultListEmptyView_iconWidth)) {
                imageView.getLayoutParams().width = a.getDimensionPixelSize(
                        R.styleable.DefaultListEmptyView_iconWidth, 0);
            }
            // With no image attribute the icon is hidden instead of showing the layout's default
            // drawable.
            if (a.hasValue(R.styleable.DefaultListEmptyView_imageEmpty)) {
                setImage(a.getResourceId(R.styleable.DefaultListEmptyView_imageEmpty, 0));
            } else {
                setImage((Drawable) null);
            }

            ColorStateList colorStateList;
            if( a.hasValue(R.styleable.DefaultListEmptyView_contentColor) ) {
                colorStateList = a.getColorStateList(R.styleable.DefaultListEmptyView_contentColor);
            } else {
                // Without contentColor, the theme's primary text color is used for title, subtitle
                // and, unless disabled, the icon tint.
                colorStateList = ThemeColorHelper.createDefaultColorStateList(context,
                        android.R.attr.textColorPrimary, EMPTY_STATE_SET);
            }

            // The styles must be read before setTitle and setSubtitleText, because those wrap the
            // text in a StyleSpan using the current style; with no attribute the field stays 0,
            // which matches Typeface.NORMAL.
            if (a.hasValue(R.styleable.DefaultListEmptyView_emptyTitleTextStyle)) {
                titleTextStyle = a.getInt(R.styleable.DefaultListEmptyView_emptyTitleTextStyle,
                        Typeface.NORMAL);
            }
            if (a.hasValue(R.styleable.DefaultListEmptyView_emptySubtitleTextStyle)) {
                subtitleTextStyle = a.getInt(R.styleable.DefaultListEmptyView_emptySubtitleTextStyle,
                        Typeface.NORMAL);
            }

            // The attribute may hold either a string resource reference or a literal string; any
            // other value type clears the title.
            if( a.hasValue(R.styleable.DefaultListEmptyView_titleEmpty) ) {
                int type = a.getType(R.styleable.DefaultListEmptyView_titleEmpty);
                switch (type) {
                    case TypedValue.TYPE_REFERENCE:
                        setTitle(a.getResourceId(R.styleable.DefaultListEmptyView_titleEmpty, 0));
                        break;
                    case TypedValue.TYPE_STRING:
                        setTitle(a.getString(R.styleable.DefaultListEmptyView_titleEmpty));
                        break;
                    default:
                        setTitle(null);
                }
            }

            if( a.hasValue(R.styleable.DefaultListEmptyView_subtitleEmpty) ) {
                int type = a.getType(R.styleable.DefaultListEmptyView_subtitleEmpty);
                switch (type) {
                    case TypedValue.TYPE_REFERENCE:
                        setSubtitleText(a.getResourceId(R.styleable.DefaultListEmptyView_subtitleEmpty, 0));
                        break;
                    case TypedValue.TYPE_STRING:
                        setSubtitleText(a.getString(R.styleable.DefaultListEmptyView_subtitleEmpty));
                        break;
                    default:
                        setSubtitleText(null);
                }
            }

            // Icon tinting defaults to on; set overrideIconColor to false to keep the drawable's
            // own colors.
            if(a.getBoolean(R.styleable.DefaultListEmptyView_overrideIconColor, true)) {
                imageView.setImageTintList(colorStateList);
            }
            titleView.setTextColor(colorStateList);
            subtitleView.setTextColor(colorStateList);

            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        }
    }

    /**
     * Set vertical chain style for specified view
     * @param view target view
     * @param chainStyle chainStyle to apply
     */
    private void setVerticalChainStyle(View view, int chainStyle) {
        // The cast holds because the children are direct children of this ConstraintLayout; the
        // change takes effect at the next layout pass.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.verticalChainStyle = chainStyle;
    }

    /**
     * get current title text
     * @return current title text
     */
    public CharSequence getText() {
        return titleView.getText();
    }

    /**
     * Set a title to empty view
     * @param resId title text
     */
    public void setTitle(CharSequence resId) {
        // The style span covers the whole text, so the title style set in XML applies to any title
        // set later. Subtitle visibility is rechecked because setting a title can run before any
        // subtitle exists.
        SpannableString ss = new SpannableString(resId == null ? "" : resId);
        ss.setSpan(new StyleSpan(titleTextStyle), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(ss);
        checkSubtitleVisible();
    }

    /**
     * Set a title to empty view
     * @param resId string resource identifier
     */
    public void setTitle(@StringRes int resId){
        setTitle(getContext().getString(resId));
    }

    /**
     * get current subtitle text
     * @return current subtitle text
     */
    public CharSequence getSubtitleText() {
        return subtitleView.getText();
    }

    /**
     * Set a subtitle to empty view
     * @param resId subtitle text
     */
    public void setSubtitleText(CharSequence resId) {
        // The whole subtitle gets the subtitle style; an empty text hides the view through
        // checkSubtitleVisible.
        SpannableString ss = new SpannableString(resId == null ? "" : resId);
        ss.setSpan(new StyleSpan(subtitleTextStyle), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleView.setText(ss);
        checkSubtitleVisible();
    }

    /**
     * Set a subtitle to empty view
     * @param resId string resource identifier
     */
    public void setSubtitleText(@StringRes int resId){
        setSubtitleText(getContext().getString(resId));
    }

    /**
     * Show the subtitle only when it has text, otherwise hide it
     */
    private void checkSubtitleVisible() {
        // GONE rather than INVISIBLE, so an empty subtitle takes no space in the vertical chain.
        if (StringUtilities.isEmpty(subtitleView.getText())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * apply new size to empty image
     * @param size new size to apply
     */
    public void setIconSize(int size) {
        // Changes the existing layout params in place; no requestLayout is called, so a change
        // after layout may not show until the next layout pass.
        imageView.getLayoutParams().height = size;
        imageView.getLayoutParams().width = size;
    }

    /**
     * Load an image to empty view from Drawable
     * @param image Drawable to load
     */
    public void setImage(Drawable image) {
        if(image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(image);
        }
    }

    /**
     * Load an image to empty view by drawable resource identifier
     * @param resource drawable resource identifier
     */
    public void setImage(int resource) {
        // Resource id 0 hides the icon, in the same way a null drawable does.
        if(resource == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resource);
        }
    }
}
