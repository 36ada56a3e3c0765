/*
 * Registered under one type code but provides no widget: getView returns null, and bindValue and
 * gainEmphasis do nothing.
 */
package com.renvalor.dynamicforms.staticitems;

import android.view.View;

import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

class StaticItemGeoPoint extends StaticItem {

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void bindValue() throws IncompatibleViewException {

    }

    @Override
    public void gainEmphasis() {

    }
}
