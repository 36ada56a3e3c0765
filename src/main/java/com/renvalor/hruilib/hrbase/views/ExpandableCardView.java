/*
 * Card that shows or hides one child container, named by the collapsibleContainerId attribute, and
 * swaps an inflated icon to match. The status field holds the state, and every change goes through
 * updateStatus. updateStatus sets the container's visibility and the icon, and sets a bottom
 * margin so the content clears the icon. toggleStatus flips the state and notifies the listener,
 * but only while toggling is enabled. The enable and disable methods force a state without
 * notifying anyone.
 */
package com.renvalor.hruilib.hrbase.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class ExpandableCardView extends MaterialCardView {

    private static final int STATUS_COLLAPSED = 0;
    private static final int STATUS_EXPANDED = 1;

    private static final int DEF_STYLE_RES = R.style.Widget_HRAppTheme_CardView_Expandable;

    private ImageView expandCollapseIcon;
    private int collapseIconId;
    private int expandIconId;
    private int collapsibleContainerId;
    private int alwaysVisibleContainerId;
    private ColorStateList expandCollapseIconTint;
    private int expandCollapseIconGravity;
    private int expandCollapseIconMargin;

    /**
     * The card starts collapsed.
     */
    private int status = STATUS_COLLAPSED;
    private boolean toggleEnabled;
    private OnExpandStatusChangedListener onExpandStatusChangedListener;

    public ExpandableCardView(Context context) {
        this(context, null);
    }

    public ExpandableCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialExpandableCardViewStyle);
    }

    public ExpandableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context _context = getContext();

        // The icon layout is inflated into the card before any XML children, which reach addView
        // later.
        inflate(_context, R.layout.base_layout_expandable_card_view, this);

        expandCollapseIcon = (ImageView) findViewById(R.id.expand_collapse_icon);

        // With null attrs none of this runs: toggling stays disabled through the field default,
        // the icon ids stay 0 and the tint stays null.
        if (attrs != null) {
            TypedArray typedArray = _context.obtainStyledAttributes(attrs, R.styleable.ExpandableCardView, defStyleAttr, 0);
            alwaysVisibleContainerId = typedArray.getResourceId(R.styleable.ExpandableCardView_alwaysVisibleContainerId, 0);
            collapsibleContainerId = typedArray.getResourceId(R.styleable.ExpandableCardView_collapsibleContainerId, 0);
            collapseIconId = typedArray.getResourceId(R.styleable.ExpandableCardView_collapseIcon, R.drawable.icon_angleup);
            expandIconId = typedArray.getResourceId(R.styleable.ExpandableCardView_expandIcon, R.drawable.icon_angledown);
            // When this is set, a tap anywhere on the card toggles it, as does a tap on the icon.
            boolean toggleStatusOkClick = typedArray.getBoolean(R.styleable.ExpandableCardView_toggleStatusOkClick, false);
            if (toggleStatusOkClick) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleStatus(true);
                    }
                });
            }
            if (typedArray.hasValue(R.styleable.ExpandableCardView_expandCollapseIconTint)) {
                expandCollapseIconTint = typedArray.getColorStateList(R.styleable.ExpandableCardView_expandCollapseIconTint);
            }
            else {
                // Without an explicit tint, the icon uses the theme's colorOnSurface.
                expandCollapseIconTint = ThemeColorHelper.createDefaultColorStateList(_context, R.attr.colorOnSurface, EMPTY_STATE_SET);
            }
            expandCollapseIconGravity = typedArray.getInt(R.styleable.ExpandableCardView_expandCollapseIconGravity, 0);
            expandCollapseIconMargin = typedArray.getDimensionPixelSize(R.styleable.ExpandableCardView_expandCollapseIconMargin, 0);
            // Called after the other values are read so the icon and margin use them. Passing
            // false forces the card expanded.
            setToggleEnabled(typedArray.getBoolean(R.styleable.ExpandableCardView_toggleEnabled, true));
            typedArray.recycle();
        }

        expandCollapseIcon.setImageTintList(expandCollapseIconTint);
        updateExpandCollapseIconGravity();
        expandCollapseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStatus(true);
            }
        });

        // Applies the initial state without animation. That state is collapsed, or expanded if
        // toggling was just disabled.
        updateStatus(false);

        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING animates the card's bounds when the container is shown or hidden.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
    }

    public void setOnExpandStatusChangedListener(OnExpandStatusChangedListener onExpandStatusChangedListener) {
        this.onExpandStatusChangedListener = onExpandStatusChangedListener;
    }

    /**
     * Disabling expands the card and hides the icon, while enabling keeps the current state. No
     * listener is notified.
     */
    public void setToggleEnabled(boolean enabled) {
        this.toggleEnabled = enabled;
        if (!toggleEnabled) {
            status = STATUS_EXPANDED;
            updateStatus(false);
        }
        expandCollapseIcon.setVisibility(toggleEnabled ? VISIBLE : GONE);
    }

    /**
     * Each of these four methods fixes both the toggle flag and the state, then reapplies the UI
     * without notifying the listener.
     */
    public void disableToggleCollapsed() {
        this.toggleEnabled = false;
        status = STATUS_COLLAPSED;
        updateStatus(false);
        expandCollapseIcon.setVisibility(toggleEnabled ? VISIBLE : GONE);
    }

    public void disableToggleExpanded() {
        this.toggleEnabled = false;
        status = STATUS_EXPANDED;
        updateStatus(false);
        expandCollapseIcon.setVisibility(toggleEnabled ? VISIBLE : GONE);
    }

    public void enableToggleCollapsed() {
        this.toggleEnabled = true;
        status = STATUS_COLLAPSED;
        updateStatus(false);
        expandCollapseIcon.setVisibility(toggleEnabled ? VISIBLE : GONE);
    }

    public void enableToggleExpanded() {
        this.toggleEnabled = true;
        status = STATUS_EXPANDED;
        updateStatus(false);
        expandCollapseIcon.setVisibility(toggleEnabled ? VISIBLE : GONE);
    }

    /**
     * Takes the last child other than the icon and gives it a bottom margin equal to the icon
     * margin while toggling is enabled, and 0 otherwise.
     */
    private void setChildMarginToFitExpandCollapseIcon() {
        View childView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View currentView = getChildAt(i);
            if (currentView.getId() != R.id.expand_collapse_icon) {
                childView = currentView;
            }
        }
        if ((childView == null) || !(childView.getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
        layoutParams.bottomMargin = (toggleEnabled ? expandCollapseIconMargin : 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the state once XML children have been added, so the icon and margin match
        // whatever container now exists.
        updateStatus(false);
    }

    private void updateExpandCollapseIconGravity() {
        if (expandCollapseIcon.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) expandCollapseIcon.getLayoutParams()).gravity = expandCollapseIconGravity;
        }
    }

    /**
     * Shows or hides the container and sets the icon, then recomputes the content margin.
     */
    protected void updateStatus(boolean animate) {
        switch (status) {
            case STATUS_COLLAPSED:
                collapse(animate);
                break;
            case STATUS_EXPANDED:
                expand(animate);
                break;
            default:
                break;
        }
        setChildMarginToFitExpandCollapseIcon();
    }

    /**
     * Goes through toggleStatus, so it does nothing while toggling is disabled and notifies the
     * listener when it acts.
     */
    public void setCollapsed() {
        if (status == STATUS_EXPANDED) {
            toggleStatus(true);
        }
    }

    public void setExpanded() {
        if (status == STATUS_COLLAPSED) {
            toggleStatus(true);
        }
    }

    /**
     * Returns without notifying when toggling is disabled. Otherwise the state flips and the
     * listener receives true for expanded.
     */
    public void toggleStatus(boolean animate) {
        if (!toggleEnabled) return;
        switch (status) {
            case STATUS_COLLAPSED:
                status = STATUS_EXPANDED;
                updateStatus(animate);
                break;
            case STATUS_EXPANDED:
                status = STATUS_COLLAPSED;
                updateStatus(animate);
                break;
            default:
                break;
        }
        if (onExpandStatusChangedListener != null) {
            onExpandStatusChangedListener.onExpandStatusChanged(status == STATUS_EXPANDED);
        }
    }

    private void collapse(boolean animate) {
        View collapsibleContainer = findViewById(collapsibleContainerId);
        if (collapsibleContainer != null) {
            collapsibleContainer.setVisibility(GONE);
        }
        // Collapsed shows the expand icon and expanded shows the collapse icon, so the icon names
        // the next action.
        expandCollapseIcon.setImageResource(expandIconId);
    }

    private void expand(boolean animate) {
        View collapsibleContainer = findViewById(collapsibleContainerId);
        if (collapsibleContainer != null) {
            collapsibleContainer.setVisibility(VISIBLE);
        }
        expandCollapseIcon.setImageResource(collapseIconId);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added after construction, such as those inflated from XML, get the visibility
        // of the current state before they are attached.
        if (child.getId() == collapsibleContainerId) {
            child.setVisibility(status == STATUS_EXPANDED ? VISIBLE : GONE);
        }
        super.addView(child, index, params);
    }

    public interface OnExpandStatusChangedListener {
        void onExpandStatusChanged(boolean expanded);
    }
}
