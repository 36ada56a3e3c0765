/*
 * Reads an option-menu policy from theme attributes into a plain holder that callers query through
 * getters. resolveOptionMenuPolicy first looks up a style referenced by the optionMenuPolicy
 * attribute of the given theme. It then reads six attributes from a context themed with that
 * style, or from the context's own theme when no style is referenced. Each attribute that does not
 * resolve gets a fixed default, so the returned object always has every field set.
 */
package com.renvalor.hruilib.hrbase.activities.configurations;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import com.renvalor.hruilib.R;

// Class which contains match between the values declared in "attrs.xml" and their effective value
public class OptionMenuPolicyConfiguration {

    /**
     * Counts are stored as read; -1 marks a count the theme did not define.
     */
    private int
            minVisibleActions,
            maxVisibleActions,
            displayType;

    private boolean
            countOverflowIconAsVisible,
            fillWithDummyActionsIfLessThanMinimum,
            removeItemsNotRespectingDisplayType;

    public int getMinVisibleActions(){ return  minVisibleActions; }

    public int getMaxVisibleActions(){ return maxVisibleActions; }

    public boolean isCountOverflowIconAsVisible(){ return countOverflowIconAsVisible; }

    public boolean isFillWithDummyActionsIfLessThanMinimum(){ return fillWithDummyActionsIfLessThanMinimum; }

    public boolean isRemoveItemsNotRespectingDisplayType(){ return removeItemsNotRespectingDisplayType; }

    public int getDisplayType(){ return displayType; }

    /**
     * Example: a referenced style that only sets maxVisibleActions to 3 yields max 3, min -1, all
     * three flags false and displayType MenuItem.SHOW_AS_ACTION_NEVER.
     */
    public static OptionMenuPolicyConfiguration resolveOptionMenuPolicy(Context context, Resources.Theme theme) {
        OptionMenuPolicyConfiguration optionMenuPolicyConfiguration = new OptionMenuPolicyConfiguration();
        // One TypedValue is reused for every lookup; each resolveAttribute call overwrites it
        // before its data is read.
        TypedValue typedValue = new TypedValue();
        int themeResource = getThemeResId(theme);
        // Without a referenced style the lookups below use context.getTheme(), so the theme
        // argument only serves to find the style.
        if (themeResource != 0)
            context = new ContextThemeWrapper(context, themeResource);

        //minVisibleActions
        if (context.getTheme().resolveAttribute(R.attr.minVisibleActions, typedValue, false))
            optionMenuPolicyConfiguration.minVisibleActions = typedValue.data;
        else
            optionMenuPolicyConfiguration.minVisibleActions = -1;

        //maxVisibleActions
        if (context.getTheme().resolveAttribute(R.attr.maxVisibleActions, typedValue, false))
            optionMenuPolicyConfiguration.maxVisibleActions = typedValue.data;
        else
            optionMenuPolicyConfiguration.maxVisibleActions = -1;

        //countOverflowIconAsVisible
        if (context.getTheme().resolveAttribute(R.attr.countOverflowIconAsVisible, typedValue, false))
            optionMenuPolicyConfiguration.countOverflowIconAsVisible = typedValue.data != 0;
        else
            optionMenuPolicyConfiguration.countOverflowIconAsVisible = false;

        //fillWithDummyActionsIfLessThanMinimum
        if (context.getTheme().resolveAttribute(R.attr.fillWithDummyActionsIfLessThanMinimum, typedValue, false))
            optionMenuPolicyConfiguration.fillWithDummyActionsIfLessThanMinimum = typedValue.data != 0;
        else
            optionMenuPolicyConfiguration.fillWithDummyActionsIfLessThanMinimum = false;

        //removeItemsNotRespectingDisplayType
        if (context.getTheme().resolveAttribute(R.attr.removeItemsNotRespectingDisplayType, typedValue, false))
            optionMenuPolicyConfiguration.removeItemsNotRespectingDisplayType = typedValue.data != 0;
        else
            optionMenuPolicyConfiguration.removeItemsNotRespectingDisplayType = false;

        //displayType
        if (context.getTheme().resolveAttribute(R.attr.displayType, typedValue, false))
            optionMenuPolicyConfiguration.displayType = typedValue.data;
        else
            optionMenuPolicyConfiguration.displayType = MenuItem.SHOW_AS_ACTION_NEVER;

        return optionMenuPolicyConfiguration;
    }

    private static int getThemeResId(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true so a reference to a style comes back as its resourceId; 0 means no
        // style, which makes the caller keep the original context.
        if (theme.resolveAttribute(R.attr.optionMenuPolicy, typedValue, true))
            return typedValue.resourceId;
        return 0;
    }
}
