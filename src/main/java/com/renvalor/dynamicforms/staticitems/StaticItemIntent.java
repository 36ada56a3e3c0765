/*
 * Stores an intent type code but draws nothing: getView returns null and the other overrides are
 * empty. StaticItem's registry has no entry for this class.
 */
package com.renvalor.dynamicforms.staticitems;

import android.view.View;

import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

public class StaticItemIntent extends StaticItem {
    private int intentType;


    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    //TODO To be implemented

    @Override
    public void bindValue() throws IncompatibleViewException {

    }

    @Override
    public void gainEmphasis() {

    }

    @Override
    public View getView() {
        return null;
    }
}
