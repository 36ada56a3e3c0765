/*
 * Contract for the three bottom-bar buttons: for each ButtonType, an implementer supplies icon,
 * label, enabled and visible state, and runs the action on execAction.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IHRAuditBottomBarButtonsHolder {
    enum ButtonType {MAIN, LEFT, RIGHT}

    Drawable getActionIcon(ButtonType buttonType, Context context);

    String getActionDescription(ButtonType buttonType, Context context);

    void execAction(ButtonType buttonType);

    boolean isEnabledAction(ButtonType buttonType);

    boolean isVisibleAction(ButtonType buttonType);
}
