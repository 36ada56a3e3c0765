/*
 * Shows an error on a TextInputLayout and, while the error is shown, watches the layout's EditText
 * so that editing can remove it. Instances come only from Builder, which reads the EditText from
 * the layout at build time, so the layout must already hold its EditText then. setError attaches
 * the watcher; removeError clears the error and detaches it. The watcher removes the error on any
 * text change when removeErrorOnTextChange is set, or when the text becomes empty when
 * removeErrorOnTextClear is set.
 */
package com.renvalor.zcontrolslib.material.helpers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;

public class TextInputLayoutErrorHelper {

    private boolean removeErrorOnTextClear, removeErrorOnTextChange;
    private TextInputLayout textInputLayout;
    private EditText editText;

    //region Private Ctor
    private TextInputLayoutErrorHelper() {
    }

    //endregion

    //region Public Static Classes

    public static class Builder {

        /**
         * By default only clearing the text removes the error; other edits leave it.
         */
        private boolean removeErrorOnTextClear = true, removeErrorOnTextChange = false;
        private TextInputLayout textInputLayout;

        public Builder setTextInputLayout(TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
            return this;
        }

        public Builder setRemoveErrorOnTextClear(boolean removeErrorOnTextClear) {
            this.removeErrorOnTextClear = removeErrorOnTextClear;
            return this;
        }

        public Builder setRemoveErrorOnTextChange(boolean removeErrorOnTextChange) {
            this.removeErrorOnTextChange = removeErrorOnTextChange;
            return this;
        }

        public TextInputLayoutErrorHelper build() {
            TextInputLayoutErrorHelper helper = new TextInputLayoutErrorHelper();
            helper.textInputLayout = textInputLayout;
            helper.removeErrorOnTextClear = removeErrorOnTextClear;
            helper.removeErrorOnTextChange = removeErrorOnTextChange;
            // The layout must be set before build, as it is read here without a null check.
            helper.editText = helper.textInputLayout.getEditText();
            return helper;
        }

    }
    //endregion

    //region Private Listeners

    private TextWatcher clearErrorTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // When set, every edit removes the error and detaches this watcher, so the error lasts
            // only until the next keystroke.
            if (removeErrorOnTextChange){
                removeError();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs once the edit is applied, so the check sees the final text; for example,
            // deleting the last character leaves empty text and removes the error.
            if (removeErrorOnTextClear && StringUtilities.isEmpty(editable.toString())){
                removeError();
            }
        }
    };
    //endregion

    //region Public Methods

    public void setError(errorItem error, Context context){
        // The error object is turned into display text with the given context, and then the String
        // overload does the work.
        setError(error.toString(context));
    }

    public void setError(errorInfo error, Context context){
        setError(error.toString(context));
    }

    public void setError(String error){
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(error);
        // The watcher is attached only while an error is shown, so edits without an error cost
        // nothing.
        if (editText != null)
            editText.addTextChangedListener(clearErrorTextWatcher);
    }

    public void removeError(){
        // The text is cleared before the error area is disabled, and the watcher is detached so
        // later edits do nothing.
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
        if (editText != null)
            editText.removeTextChangedListener(clearErrorTextWatcher);
    }

    //endregion

}
