/*
 * A ConstraintLayout that labels a block of content with a title text view and an optional
 * trailing action button, both inflated from a fixed layout and found by id. The constructor reads
 * styled attributes into fields, applies the visibility flags, then pushes the title and action
 * settings onto the two views. Later setters update the fields and, where the views exist, the
 * views. Children added afterwards are moved below the title and given default vertical margins,
 * and the view's own layout params get default side margins.
 */
package com.renvalor.zcontrolslib.material.layouts;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.android.ContextUtils;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class SectionView extends ConstraintLayout {

    /**
     * Fallback style resource, used both for building the themed context and as defStyleRes when
     * reading attributes.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_SectionView;

    private ColorStateList titleTextColor;
    private int titleTextAppearance;
    private int titleHorizontalMargin;
    private int viewSpacing;
    private int parentSideMargin;
    private String title;
    private TextView titleView;
    private int titleAutoSizeMinTextSize;
    private int titleAutoSizeStepGranularity;
    private boolean titleAutoSize;
    private String actionTitle;
    private Drawable actionButtonDrawable;

    private boolean hasTitle;
    private boolean hasAction;
    private MaterialButton actionView;

    private View.OnClickListener onMainActionClickListener;
    private int titleMaxLines;

    public SectionView(Context context) {
        this(context, null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sectionViewStyle);
    }

    /**
     * SectionView view.
     * Interface to split section of view and labeling them.
     * A string title and an optional action at the end of the view.
     * By default action is disabled.
     * @param context Context to get resources data
     * @param attrs Attrs defined in XML plus XML attrs of {@link SectionView}
     * @param defStyleAttr Base theme style
     */
    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The superclass receives a context built by ThemeEnforcementUtils from the attrs and
        // styles, so getContext() below returns it and every later resource and style lookup goes
        // through it.
        super(ThemeEnforcementUtils.createAndroidThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context themedContext = getContext();

        // Inflating with this view as root attaches the title and action views as children, so the
        // findViewById calls that follow succeed; these additions also pass through the addView
        // override before any attribute has been read.
        inflate(themedContext, R.layout.layout_section_view_title, this);

        titleView = findViewById(R.id.section_title);
        actionView = findViewById(R.id.section_action);

        if(onMainActionClickListener != null) {
            actionView.setOnClickListener(onMainActionClickListener);
        }

        // With no attrs the default style still supplies every value, as for XML-inflated views.
        {
            // Values resolve from the XML attributes first, then from the theme style named by
            // defStyleAttr, and from DEF_STYLE_RES only when the theme has no style for
            // defStyleAttr.
            TypedArray typedArray = themedContext.obtainStyledAttributes(attrs, R.styleable.SectionView, defStyleAttr, DEF_STYLE_RES);

            if(typedArray.hasValue(R.styleable.SectionView_titleTextColor))
                titleTextColor = typedArray.getColorStateList(R.styleable.SectionView_titleTextColor);
            else {
                // Without a color attribute the title falls back to a list built by
                // ThemeColorHelper from the theme's textColorTertiary for the empty state set.
                titleTextColor = ThemeColorHelper.createDefaultColorStateList(themedContext, android.R.attr.textColorTertiary, EMPTY_STATE_SET);
            }

            titleTextAppearance = typedArray.getResourceId(R.styleable.SectionView_titleTextAppearance, R.style.TextAppearance_MaterialComponents_Caption);

            // A literal sectionTitle wins over titleRes; a titleRes that resolves to 0 leaves
            // title null, so the title view shows no text.
            if(typedArray.hasValue(R.styleable.SectionView_sectionTitle))
                title = typedArray.getString(R.styleable.SectionView_sectionTitle);
            else if(typedArray.hasValue(R.styleable.SectionView_titleRes)) {
                int stringRes = typedArray.getResourceId(R.styleable.SectionView_titleRes, 0);
                if(stringRes != 0)
                    title = themedContext.getString(stringRes);
            }

            titleMaxLines = typedArray.getInteger(R.styleable.SectionView_titleMaxLines, 1);
            // Both auto-size values are read as pixels, passed through ContextUtils.pixelsToSp and
            // truncated to int, because setupTitle hands them to TextViewCompat in SP units;
            // missing attributes give 0.
            titleAutoSizeMinTextSize =  (int)ContextUtils.pixelsToSp(themedContext, typedArray.getDimensionPixelSize(R.styleable.SectionView_titleAutoSizeMinTextSize, 0));
            titleAutoSizeStepGranularity = (int)ContextUtils.pixelsToSp(themedContext, typedArray.getDimension(R.styleable.SectionView_titleAutoSizeStepGranularity, 0));
            titleAutoSize = typedArray.getBoolean(R.styleable.SectionView_titleAutoSize, false);

            if(typedArray.hasValue(R.styleable.SectionView_actionTitle))
                actionTitle = typedArray.getString(R.styleable.SectionView_actionTitle);
            else if(typedArray.hasValue(R.styleable.SectionView_actionTitleRes)) {
                int stringRes = typedArray.getResourceId(R.styleable.SectionView_actionTitleRes, 0);
                if(stringRes != 0)
                    actionTitle = themedContext.getString(stringRes);
            }

            // An id of 0 means no icon, so actionButtonDrawable stays null and setupAction sets a
            // null icon.
            int resId = typedArray.getResourceId(R.styleable.SectionView_actionButtonDrawable, 0);
            if(resId != 0)
                actionButtonDrawable = AppCompatResources.getDrawable(themedContext, resId);

            // parentSideMargin is used by setLayoutParams, viewSpacing by addView and
            // titleHorizontalMargin by setupTitle; each defaults to 0 px.
            parentSideMargin = typedArray.getDimensionPixelSize(R.styleable.SectionView_parentSideMargin, 0);
            viewSpacing = typedArray.getDimensionPixelSize(R.styleable.SectionView_childSpacing, 0);
            titleHorizontalMargin = typedArray.getDimensionPixelSize(R.styleable.SectionView_titleHorizontalMargin, 0);

            // hasTitle must be stored before setHasAction runs, because setHasAction reads it to
            // choose between INVISIBLE and GONE.
            hasTitle = typedArray.getBoolean(R.styleable.SectionView_hasTitle, true);
            setHasTitle(hasTitle);
            hasAction = typedArray.getBoolean(R.styleable.SectionView_hasAction, false);
            setHasAction(hasAction);

            typedArray.recycle();
        }

        // Animates the child visibility changes later made by setHasTitle and setHasAction.
        setLayoutTransition(new LayoutTransition());
        // Both setup calls come after the flags are set, and each does nothing for a part whose
        // flag is false.
        setupTitle(themedContext);
        setupAction(themedContext);
    }

    public ColorStateList getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(ColorStateList titleTextColor) {
        this.titleTextColor = titleTextColor;
        if(titleView != null)
            titleView.setTextColor(titleTextColor);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if(titleView != null)
            titleView.setText(title);
    }

    /**
     * Set has action if the view has to provide an action
     * @param hasAction The action provision flag
     */
    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
        if(actionView != null) {
            // With a title shown, a hidden action is INVISIBLE so it keeps its space in the
            // layout; without a title it becomes GONE and takes no space.
            if(hasTitle)
                actionView.setVisibility(hasAction ? VISIBLE : INVISIBLE);
            else
                actionView.setVisibility(hasAction ? VISIBLE : GONE);
        }
    }

    /**
     * Toggle enable/disable of action view.
     * The change is applied only if the view has the action flag
     * @param actionEnabled Toggle action enable/disable flag
     */
    public void setActionEnabled(boolean actionEnabled) {
        // Ignored when hasAction is false, so the button keeps its current enabled state.
        if(actionView != null && hasAction)
            actionView.setEnabled(actionEnabled);
    }

    /**
     * Set whether the view has to show a title.
     * @param hasTitle The title provision flag
     */
    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        // setHasAction reads this value on its next call to pick INVISIBLE or GONE for the action
        // button.
        if(titleView != null)
            titleView.setVisibility(hasTitle ?  VISIBLE : GONE);
    }

    public boolean hasAction() {
        return hasAction;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(int actionTitleRes) {
        // Resolves the string with the view's context and goes through the String overload.
        setActionTitle(getContext().getString(actionTitleRes));
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
        // setupAction pushes the new text only while hasAction is true; otherwise it stays in the
        // field.
        setupAction(getContext());
    }

    public void setActionButtonDrawable(Drawable actionButtonDrawable) {
        this.actionButtonDrawable = actionButtonDrawable;
        // As with the title, the icon reaches the button only while hasAction is true; null clears
        // it.
        setupAction(getContext());
    }

    /**
     * Set the click listener of the main action.
     * @param onMainActionClickListener Click listener
     */
    public void setOnMainActionClickListener(View.OnClickListener onMainActionClickListener) {
        this.onMainActionClickListener = onMainActionClickListener;
        // The listener is stored in the field as well as applied, so it is kept even when
        // actionView is absent.
        if(actionView != null)
            actionView.setOnClickListener(onMainActionClickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables both children together with this layout, including the action button
        // whatever hasAction is; setActionEnabled can then change the button on its own.
        super.setEnabled(enabled);
        if(titleView != null)
            titleView.setEnabled(enabled);
        if(actionView != null)
            actionView.setEnabled(enabled);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Margins are patched after super has stored the params, on the same object
        // getLayoutParams returns; only zero left and right margins are replaced, so leftMargin 0
        // with parentSideMargin 16 px becomes 16 while an explicit 8 stays 8.
        super.setLayoutParams(params);

        if(params instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            if (layoutParams.leftMargin == 0)
                layoutParams.leftMargin = parentSideMargin;

            if (layoutParams.rightMargin == 0)
                layoutParams.rightMargin = parentSideMargin;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The action button is excluded so its constraints and margins from the inflated layout
        // are kept, and only ConstraintLayout params are adjusted.
        if(params instanceof LayoutParams && child.getId() != R.id.section_action) {
            LayoutParams layoutParams = (LayoutParams)params;

            // children constrained to the parent top are placed below the title
            if(layoutParams.topToTop == LayoutParams.PARENT_ID && hasTitle) {
                // Clearing topToTop leaves topToBottom as the only top anchor; when hasTitle is
                // false the parent anchor is kept.
                layoutParams.topToTop = LayoutParams.UNSET;
                layoutParams.topToBottom = R.id.section_title;
            }

            // Zero margins become viewSpacing on top and bottom, while a nonzero margin from XML
            // is kept.
            if(layoutParams.topMargin == 0)
                layoutParams.topMargin = viewSpacing;

            if(layoutParams.bottomMargin == 0)
                layoutParams.bottomMargin = viewSpacing;
        }
        super.addView(child, index, params);
    }

    /**
     * Runs once from the constructor and only when hasTitle is true; text, line limit, appearance,
     * color, auto-size and side margins are all applied here.
     */
    private void setupTitle(Context context) {
        if(titleView != null && hasTitle) {
            titleView.setText(title);
            titleView.setMaxLines(titleMaxLines);

            // use native textAppearance
            titleView.setTextAppearance(context, titleTextAppearance);
            // The color is set after the text appearance so that titleTextColor overrides any
            // color the appearance carries.
            titleView.setTextColor(titleTextColor);

            // The size the appearance produced, converted to SP and truncated, becomes the
            // auto-size maximum: a 12 sp title with a minimum of 8 and granularity 0 auto-sizes
            // from 8 to 12 sp in steps of 1, while a minimum of 12 or more leaves auto-size off.
            int textSize = (int)ContextUtils.pixelsToSp(context, titleView.getTextSize());
            if(titleAutoSize && textSize > titleAutoSizeMinTextSize) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, titleAutoSizeMinTextSize,
                        textSize, Math.max(1, titleAutoSizeStepGranularity), TypedValue.COMPLEX_UNIT_SP);
            }

            // Start and end margins are relative, so the title inset follows the layout direction.
            if(titleView.getLayoutParams() instanceof MarginLayoutParams) {
                (((MarginLayoutParams) titleView.getLayoutParams())).setMarginStart(titleHorizontalMargin);
                (((MarginLayoutParams) titleView.getLayoutParams())).setMarginEnd(titleHorizontalMargin);
            }
        }
    }

    /**
     * Also called by setActionTitle and setActionButtonDrawable.
     */
    private void setupAction(Context context) {
        if(actionView != null && hasAction) {
            actionView.setText(actionTitle);
            actionView.setIcon(actionButtonDrawable);
        }
    }
}
