/*
 * Static helpers for a TextInputLayout: marking it required by adding " *" to its hint or removing
 * it, and showing or clearing an error. setErrorStatus can attach a watcher to the layout's
 * EditText that turns the error off at the first edit and tells an optional listener. Watchers
 * live in one static SparseArray shared by all layouts and keyed by the layout's hashCode, which
 * lets resetErrorStatus find and detach the one added for that layout.
 */
package com.renvalor.zcontrolslib.material.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.string.StringUtilities;

public class TextInputLayoutHelper {

    //region Interfaces for Listeners
    public interface AutoResetErrorListener{

        void onErrorReset(TextInputLayout field);

    }
    //endregion

    //region Private Final static fields
    private static final String REQUIRED_CHARS = " *";
    //endregion

    //region Private static fields
    private static SparseArray<TextWatcher> textWatchers = new SparseArray<>();
    //endregion

    //region Public Static Methods

    public static void setRequiredStatus(TextInputLayout layout, boolean isRequired){
        // Adds the marker only when the hint does not already end with it, so repeated calls add
        // one " *"; a null hint is left alone.
        if (isRequired){
            if(layout.getHint() != null){
                if(!layout.getHint().toString().endsWith(REQUIRED_CHARS)){
                    layout.setHint(layout.getHint() + REQUIRED_CHARS);
                }
            }
        }else{
            if(layout.getHint() != null){
                if(layout.getHint().toString().endsWith(REQUIRED_CHARS)){
                    // Removes the trailing marker through StringUtilities.stripEnd, only when the
                    // hint ends with it.
                    layout.setHint(StringUtilities.stripEnd(layout.getHint().toString(), REQUIRED_CHARS));
                }
            }
        }
    }

    public static void setErrorStatus(TextInputLayout layout, String errorMessage){
        setErrorStatus(layout, errorMessage, true, null);
    }

    public static void setErrorStatus(TextInputLayout layout, String errorMessage, AutoResetErrorListener autoResetErrorListener){
        setErrorStatus(layout, errorMessage, true, autoResetErrorListener);
    }

    public static void setErrorStatus(TextInputLayout layout, int errorID){
        // Resolves the string resource with the layout's own context; auto reset is on and no
        // listener is given.
        setErrorStatus(layout, layout.getContext().getString(errorID));
    }

    public static void setErrorStatus(TextInputLayout layout, String errorMessage, boolean autoReset, AutoResetErrorListener autoResetErrorListener){
        layout.setErrorEnabled(true);
        layout.setError(errorMessage);
        if (autoReset && layout.getEditText() != null){
            /*
                the watcher is kept in the static textWatchers by layout hash
                so that resetErrorStatus can remove it from the edit text
             */
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (layout.isErrorEnabled()){
                        // Only a change with nothing removed and nothing inserted keeps the error
                        // on; typing one character (before 0, count 1) or deleting one (before 1,
                        // count 0) turns it off and calls the listener.
                        boolean clearErrorRequired = (before == count) && (count == 0);
                        layout.setErrorEnabled(clearErrorRequired);
                        if (!clearErrorRequired && autoResetErrorListener != null){
                            autoResetErrorListener.onErrorReset(layout);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            };
            // Keyed by hashCode so resetErrorStatus can look it up with only the layout; a later
            // call for the same layout replaces the stored entry.
            textWatchers.put(layout.hashCode(), watcher);
            layout.getEditText().addTextChangedListener(watcher);
        }
    }

    public static void resetErrorStatus(TextInputLayout layout){
        TextWatcher watcher = textWatchers.get(layout.hashCode());
        // Expects the layout to have an EditText.
        layout.getEditText().removeTextChangedListener(watcher);
        // The entry is dropped so the static array does not keep the watcher or the layout it
        // refers to.
        textWatchers.remove(layout.hashCode());
        layout.setErrorEnabled(false);
        layout.setError(null);
    }
    //endregion

}
