/*
 * Gives an audit item's bottom bar two actions: the MAIN button saves the form and the LEFT button
 * checks it. Both buttons are visible, and each is enabled only while canSaveForm or canCheckForm
 * allows its action. Only MAIN gets an icon and a description. Any other button type is hidden,
 * disabled and ignored by execAction.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hruilib.R;

/**
 * Action implementation of {@link ZAuditClickableItemFragment} exposing the save and check actions.
 */
public class ZAuditActionFragment extends ZAuditClickableItemFragment {

    /**
     * The item is set in the constructor rather than through arguments; a fragment the system
     * recreates gets it back from its memory data.
     */
    public ZAuditActionFragment(IHRAuditClickableListItem clickableListItem) {
        // The item is handed over here, so a fragment made through the no-argument constructor has
        // none until setClickableItem is called.
        setClickableItem(clickableListItem);
    }

    /**
     * Required by the fragment manager when it recreates the fragment.
     */
    public ZAuditActionFragment() {
        super();
    }

    @Override
    public boolean isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        // Example: when canSaveForm() is false and canCheckForm() is true, MAIN is shown disabled
        // and LEFT enabled.
        switch (buttonType) {
            case MAIN:
                return canSaveForm();
            case LEFT:
                return canCheckForm();
            default:
                return false;
        }
    }

    @Override
    public boolean isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
            case LEFT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void execAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        // Button types other than MAIN and LEFT fall through with no action, matching their
        // disabled and hidden state.
        switch (buttonType) {
            case MAIN:
                saveForm(false);
                break;
            case LEFT:
                checkForm();
                break;
        }
    }

    @Override
    public Drawable getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        switch (buttonType) {
            case MAIN:
                return ContextCompat.getDrawable(context, R.drawable.icon_save);
            default:
                // LEFT, like any other type, gets null here, so only MAIN has an icon.
                return null;
        }
    }

    @Override
    public String getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        switch (buttonType) {
            case MAIN:
                return context.getString(R.string.save_data);
            default:
                // A null description is returned for every button except MAIN.
                return null;
        }
    }
}
