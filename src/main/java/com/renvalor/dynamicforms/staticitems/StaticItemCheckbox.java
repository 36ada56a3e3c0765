/*
 * Shows a boolean value as a disabled, non-clickable check box, so the user can see it but not
 * change it.
 */
package com.renvalor.dynamicforms.staticitems;

import android.view.View;
import android.widget.CheckBox;

import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

class StaticItemCheckbox extends StaticItem {

    private CheckBox chk;

    @Override
    public View getView() {
        if (chk == null) {
            chk = new CheckBox(context);
            chk.setEnabled(false);
            chk.setClickable(false);
        }
        return chk;
    }

    public void bindValue() throws IncompatibleViewException {
        // Unboxes value, so it must be a non-null Boolean; does nothing until getView has created
        // the box.
        if (chk != null)
            chk.setChecked((boolean) value);
    }

    public void gainEmphasis() {
    }

}
