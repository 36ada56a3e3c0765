/*
 * Renders the items of an owned ActionsMenu as a horizontal row of MaterialButtons and passes
 * clicks on them to a listener. Callers fill the menu returned by getActionsMenu and then call
 * invalidateMenu, which clears the row and builds a button for each non-null item through
 * createAction. createAction fills two SparseIntArrays that link each item id to its generated
 * button id and back. The click handler uses the button-to-item link to look the item up again.
 * Style attributes set the default button kind, the margins, icon use, the item limit and whether
 * buttons share the width equally.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

public class ActionsMenuView extends LinearLayout {

    /**
     * Button kinds. An item's own button type of 0 or 1 overrides the view-wide kind chosen here.
     */
    public static final int BUTTON_TYPES_NORMAL = 0;
    public static final int BUTTON_TYPES_TEXT = 1;

    /**
     * Values for setWithIcons. DEFAULT leaves the current icon setting unchanged.
     */
    public static final int WITH_ICONS_DEFAULT = 0;
    public static final int WITH_ICONS_FORCED = 1;
    public static final int WITHOUT_ICONS_FORCED = 2;

    /**
     * Used when the maxItemsCount style attribute is absent. The limit counts visible items only
     * (see invalidateMenu).
     */
    private static final int DEFAULT_MAX_ITEMS_COUNT = 4;

    private static final int DEF_STYLE_RES = R.style.Widget_HRAppTheme_BottomActionsView;
    /**
     * Theme attribute read once in the constructor as the fallback button margin.
     */
    private static final int[] MARGIN_ATTRS = {R.attr.defaultViewHorizontalHalfMargin};
    
    private int buttonTypes;
    private int maxItemsCount;
    private int buttonsMargin;
    private boolean withIcons;
    private boolean fillParent;
    private OnMenuItemSelectedListener onMenuItemSelectedListener;
    private final ActionsMenu actionsMenu = new ActionsMenu();
    /**
     * These map item id to generated button id, and the reverse. An entry is added for each button
     * built, and entries are never removed.
     */
    private SparseIntArray buttonsByActionsIdMap = new SparseIntArray();
    private SparseIntArray actionsByButtonsIdMap = new SparseIntArray();

    public ActionsMenuView(Context context) {
        this(context, null);
    }

    public ActionsMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.actionsMenuStyle);
    }

    public ActionsMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        
        Context _context = getContext();

        // The margin comes from the buttonsMargin attribute, else from the theme's half margin,
        // else 16 pixels.
        TypedArray themeTypedArray = _context.obtainStyledAttributes(MARGIN_ATTRS);
        int defaultMargin = themeTypedArray.getDimensionPixelSize(0, 16);
        themeTypedArray.recycle();

        TypedArray typedArray = _context.obtainStyledAttributes(attrs, R.styleable.ActionsMenuView, defStyleAttr, DEF_STYLE_RES);
        this.buttonTypes = typedArray.getInt(R.styleable.ActionsMenuView_actionsViewType, BUTTON_TYPES_NORMAL);
        this.buttonsMargin = typedArray.getDimensionPixelSize(R.styleable.ActionsMenuView_buttonsMargin, defaultMargin);
        this.maxItemsCount = typedArray.getInt(R.styleable.ActionsMenuView_maxItemsCount, DEFAULT_MAX_ITEMS_COUNT);
        this.withIcons = typedArray.getBoolean(R.styleable.ActionsMenuView_withIcons, true);
        this.fillParent = typedArray.getBoolean(R.styleable.ActionsMenuView_fillParent, true);
        // The default shape background is installed only over no background or a plain color, and
        // it keeps that color. Any other drawable set by the layout or style stays as it is.
        if (typedArray.getBoolean(R.styleable.ActionsMenuView_hasDefaultBackground, true)) {
            if ((getBackground() == null) || (getBackground() instanceof ColorDrawable)) {
                ViewCompat.setBackground(this, createMaterialShapeDrawableBackground(_context));
            }
        }
        if (typedArray.hasValue(R.styleable.ActionsMenuView_elevation)) {
            int elevation = typedArray.getDimensionPixelSize(R.styleable.ActionsMenuView_elevation, 0);
            ViewCompat.setElevation(this, elevation);
        }
        typedArray.recycle();

        // Orientation is forced to horizontal, whatever the layout attributes say.
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int getMaxItemsCount() {
        return maxItemsCount;
    }

    public void setMaxItemsCount(int maxItemsCount) {
        this.maxItemsCount = maxItemsCount;
    }

    public ActionsMenu getActionsMenu() {
        return this.actionsMenu;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener onMenuItemSelectedListener) {
        this.onMenuItemSelectedListener = onMenuItemSelectedListener;
    }

    /**
     * Rebuilds the row so the new kind applies to the items already in the menu.
     */
    public void setButtonTypes(int buttonTypes) {
        this.buttonTypes = buttonTypes;

        removeAllViews();
        invalidateMenu();
    }

    /**
     * WITH_ICONS_FORCED turns icons on. WITHOUT_ICONS_FORCED, or any other nonzero value, turns
     * them off. Both rebuild the row.
     */
    public void setWithIcons(int withIcons) {
        if (withIcons == WITH_ICONS_DEFAULT) return;
        this.withIcons = (withIcons == WITH_ICONS_FORCED);
        removeAllViews();
        invalidateMenu();
    }

    /**
     * Wraps the current background color in a MaterialShapeDrawable so the elevation overlay set
     * up below can tint it.
     */
    private MaterialShapeDrawable createMaterialShapeDrawableBackground(Context context) {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
        Drawable currentBackground = getBackground();
        if (currentBackground instanceof ColorDrawable) {
            backgroundDrawable.setFillColor(ColorStateList.valueOf(((ColorDrawable) currentBackground).getColor()));
        }
        backgroundDrawable.initializeElevationOverlay(context);
        return backgroundDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes the elevation of parent views to the shape background, so its overlay reflects
        // the total height once the view is attached.
        MaterialShapeUtils.setParentAbsoluteElevation(this);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // Keeps the shape background's elevation, and so its overlay tint, in step with the view's
        // own elevation.
        MaterialShapeUtils.setElevation(this, elevation);
    }

    private MaterialButton createAction(Context context, ActionMenuItem actionMenuItem) {
        int _buttonTypes = buttonTypes;
        // The item's button type wins when it is NORMAL or TEXT, and any other value falls back to
        // the view-wide kind. For example, a TEXT view holding an item of type NORMAL gets a
        // filled or outlined button.
        switch (actionMenuItem.getButtonType()) {
            case ActionsMenuView.BUTTON_TYPES_TEXT:
                _buttonTypes = ActionsMenuView.BUTTON_TYPES_TEXT;
                break;
            case ActionsMenuView.BUTTON_TYPES_NORMAL:
                _buttonTypes = ActionsMenuView.BUTTON_TYPES_NORMAL;
                break;
        }
        MaterialButton actionButton;
        if (_buttonTypes == BUTTON_TYPES_TEXT) {
            actionButton = (MaterialButton) inflate(context, R.layout.base_layout_action_menu_text_button, null);
        } else {
            // Normal buttons are filled for main-action items and outlined otherwise. The color
            // setup at the end follows the same three cases.
            if (actionMenuItem.isMainActionStyle()) {
                actionButton = (MaterialButton) inflate(context, R.layout.base_layout_action_menu_normal_button, null);
            } else {
                actionButton = (MaterialButton) inflate(context, R.layout.base_layout_action_menu_normal_outlined_button, null);
            }
        }
        // When fillParent is set, width 0 with weight 1 splits the row equally among buttons.
        // Otherwise each button takes its maximum width and packs at the end in reverse order, or
        // at the start otherwise.
        LinearLayout.LayoutParams actionButtonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (fillParent) {
            actionButtonLayoutParams.weight = 1.0f;
        }
        else {
            actionButtonLayoutParams.width = actionButton.getMaxWidth();
            if (actionsMenu.isReverseOrder()) {
                actionButtonLayoutParams.gravity = actionButtonLayoutParams.gravity | Gravity.END;
            }
            else {
                actionButtonLayoutParams.gravity = actionButtonLayoutParams.gravity | Gravity.START;
            }
        }
        actionButtonLayoutParams.setMarginStart(buttonsMargin);
        actionButtonLayoutParams.setMarginEnd(buttonsMargin);
        actionButton.setLayoutParams(actionButtonLayoutParams);
        // Both maps must be written before the click handler runs, because it resolves the item
        // from the button id.
        int buttonId = View.generateViewId();
        buttonsByActionsIdMap.put(actionMenuItem.getId(), buttonId);
        actionsByButtonsIdMap.put(buttonId, actionMenuItem.getId());
        actionButton.setId(buttonId);
        // Underline is applied by wrapping the title in an HTML u tag and parsing it.
        if (actionMenuItem.isTextUnderline()) {
            actionButton.setText(Html.fromHtml("<u>" + actionMenuItem.getTitle(getContext()) + "</u>"));
        }
        else {
            actionButton.setText(actionMenuItem.getTitle(getContext()));
        }

        // 0 means no explicit alignment was set on the item
        if (actionMenuItem.getTextAlignment() != 0) {
            actionButton.setTextAlignment(actionMenuItem.getTextAlignment());
        }

        if (withIcons) {
            actionButton.setIcon(actionMenuItem.getIcon(context));
        } else {
            actionButton.setIcon(null);
        }

        // Text buttons color text and icon with the item color. Filled buttons use that color as
        // their fill and take text and icon color from the item's text color. Outlined buttons use
        // the item color for stroke, icon and text.
        if (_buttonTypes == BUTTON_TYPES_TEXT) {
            actionButton.setIconTint(actionMenuItem.getColor(context));
            actionButton.setTextColor(actionMenuItem.getColor(context));
        }
        else if (actionMenuItem.isMainActionStyle()) {
            actionButton.setBackgroundTintList(actionMenuItem.getColor(context));
            actionButton.setIconTint(actionMenuItem.getTextColor(context));
            actionButton.setTextColor(actionMenuItem.getTextColor(context));
        }
        else {
            actionButton.setStrokeColor(actionMenuItem.getColor(context));
            actionButton.setIconTint(actionMenuItem.getColor(context));
            actionButton.setTextColor(actionMenuItem.getColor(context));
        }
        
        return actionButton;
    }

    /**
     * Must be called after the menu changes. It first removes every existing button, so any state
     * set directly on the old buttons is lost.
     */
    public void invalidateMenu() {
        removeAllViews();

        // Reverse order pushes the row to the end of the view.
        if (getActionsMenu().isReverseOrder()) {
            setGravity(Gravity.END);
        }

        int index = 0;
        int visibleCount = 0;
        while (index < actionsMenu.size()) {
            // In reverse order, items are read from last to first but still added left to right.
            // With three items, index 0 takes item 2 and index 2 takes item 0.
            int i = (actionsMenu.isReverseOrder() ? (actionsMenu.size() - 1) - index : index);
            ActionMenuItem actionMenuItem = actionsMenu.getActionMenuItemAt(i);
            if (actionMenuItem != null) {
                // Looks up a button through the id map, where a missing entry maps to 0. A new
                // button is created and inserted at the current index only when no view is found.
                MaterialButton actionButton = (MaterialButton) findViewById(buttonsByActionsIdMap.get(actionMenuItem.getId()));
                if (actionButton == null) {
                    actionButton = createAction(getContext(), actionMenuItem);
                    addView(actionButton, index);
                }
                // The count is taken before the visibility check, so the limit applies to visible
                // items in display order. With maxItemsCount 4 and five visible items, the fifth
                // has visibleCount 5 and is hidden. Hidden items never use up a slot.
                visibleCount += (actionMenuItem.isVisible() ? 1 : 0);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Focus moves to the tapped button before the listener runs. The item is
                        // looked up by id at click time, so the listener gets the menu's current
                        // item. An item that reports empty is not passed on.
                        view.requestFocusFromTouch();
                        if (onMenuItemSelectedListener != null) {
                            int actionId = actionsByButtonsIdMap.get(view.getId());
                            ActionMenuItem selectedMenuItem = actionsMenu.findItemById(actionId);
                            if (!selectedMenuItem.isEmpty()) {
                                onMenuItemSelectedListener.onMenuItemSelected(selectedMenuItem);
                            }
                        }
                    }
                });
                actionButton.setVisibility(((actionMenuItem.isVisible()) && (visibleCount <= maxItemsCount)) ? VISIBLE : GONE);
                // Enabled and checked state are copied from the item on every rebuild.
                actionButton.setEnabled(actionMenuItem.isEnabled());
                actionButton.setChecked(actionMenuItem.isChecked());
            }
            index++;
        }
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(ActionMenuItem action);
    }
}
