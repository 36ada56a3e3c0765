/*
 * Shows a color value as the background of a plain View that is created on the first call to
 * getView.
 */
package com.renvalor.dynamicforms.staticitems;

import android.view.View;

import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

class StaticItemColor extends StaticItem {
    private View view;

    @Override
    public View getView() {
        if (this.view == null) {
            this.view = new View(context);
        }
        return this.view;
    }

    @Override
    public void bindValue() throws IncompatibleViewException {
        if (this.view != null) {
            // value must be a non-null Integer holding an ARGB color int; nothing happens before
            // getView.
            this.view.setBackgroundColor((int)value);
        }
    }


    @Override
    public void gainEmphasis() {

    }


}
