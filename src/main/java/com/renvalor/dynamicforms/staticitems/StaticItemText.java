/*
 * Shows a value as text in a lazily created TextView. The value is converted to a string according
 * to its type code, and that string is parsed as HTML markup when setResolveTag(true) has been
 * called. gainEmphasis switches the text to bold.
 */
package com.renvalor.dynamicforms.staticitems;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

public class StaticItemText extends StaticItem {

    private TextView textView;
    private boolean resolveTag;
    @Override
    public View getView() {

        if (textView == null) {
            textView = new TextView(context);

        }
        return textView;
    }

    public void bindValue() throws IncompatibleViewException {
        // The compatibility check comes first, so an unsupported type throws even before getView
        // has created the TextView.
        if (!FrameworkTypes.isTextCompatible(getType())) throw new IncompatibleViewException(getType(), getClass().getSimpleName());
        if (this.textView != null) {
            if(resolveTag){
                // With resolveTag set, tags such as <b> become styled spans; without it they
                // appear as literal characters.
                Spanned spanned = Html.fromHtml(ValuesConverters.getValueAsString(value, getType()));
                this.textView.setText(spanned);
            }else{
                textView.setText(ValuesConverters.getValueAsString(value,getType()));
            }
        }
    }

    @Override
    public void gainEmphasis() {
        // There is no null check here, so getView must have run before gainEmphasis.
        textView.setTypeface(null, Typeface.BOLD);
    }

    public void setResolveTag(boolean resolveTag) {
        this.resolveTag = resolveTag;
    }
}
