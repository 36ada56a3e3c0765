/*
 * Drives the audit bottom bar for one clickable list item. Each of the button types MAIN, RIGHT
 * and LEFT is tied to the confirm, save and check operations inherited from the parent fragment,
 * both for whether the button is enabled and for what a tap runs. All three are visible, but only
 * MAIN gets an icon and a description. The item is handed to the parent through setClickableItem
 * in the one-argument constructor, while the no-argument constructor leaves it unset.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hruilib.R;

public class ZAuditReportingFragment extends ZAuditClickableItemFragment {

    /**
     * Stores the item through the parent's setter; a fragment rebuilt by the fragment manager goes
     * through the no-argument constructor instead and does not receive it this way.
     */
    public ZAuditReportingFragment(IHRAuditClickableListItem clickableItem) {
        super();
        setClickableItem(clickableItem);
    }

    /**
     * Required by the fragment manager when it recreates the fragment.
     */
    public ZAuditReportingFragment() {
        super();
    }

    /**
     * build the single IHRAuditBottomBarButtonsHolder.ButtonType isEnabled
     *
     * @param buttonType the button type you want to set as 'enabled' or 'disabled'
     */
    @Override
    public boolean isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        // Any button type other than these three is reported as disabled.
        switch (buttonType) {
            case MAIN:
                return canConfirmForm();
            case RIGHT:
                return canSaveForm();
            case LEFT:
                return canCheckForm();
            default:
                return false;
        }
    }

    /**
     * build the single IHRAuditBottomBarButtonsHolder.ButtonType isVisible
     *
     * @param buttonType the button type you want to set as 'visible' or 'hidden'
     */
    @Override
    public boolean isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
                return true;
            case RIGHT:
                return true;
            case LEFT:
                return true;
        }

        // Reached only for a button type outside MAIN, RIGHT and LEFT, since the switch above has
        // no default branch.
        return false;
    }

    @Override
    public void execAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
                confirmForm();
                break;
            case RIGHT:
                saveForm(false);
                break;
            case LEFT:
                checkForm();
                break;
            default:
                break;
        }
    }

    @Override
    public Drawable getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        switch (buttonType) {
            case MAIN:
                return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
            // RIGHT and LEFT have no icon, so callers receive null for them.
            default:
                return null;
        }
    }

    @Override
    public String getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        switch (buttonType) {
            case MAIN:
                return context.getString(R.string.audit_action_confirm);
            default:
                // As with the icon, only MAIN has a label; any other button type gets null.
                return null;
        }
    }
}
