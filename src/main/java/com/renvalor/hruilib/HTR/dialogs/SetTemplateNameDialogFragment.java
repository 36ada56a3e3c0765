/*
 * An alert dialog asks the user for a template name and hands a non-blank entry to an optional
 * listener. onCreateDialog builds the dialog from a layout resource. The text field is looked up
 * inside the OK handler, where the dialog view exists. An accepted name also hides the soft
 * keyboard from that field.
 */
package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;

public class SetTemplateNameDialogFragment extends DialogFragment
{
        private OnTemplateNameSelectedListener listener;

        /**
         * The arguments bundle is empty; the listener is set separately through setListener and is
         * not kept in the arguments.
         */
        public static SetTemplateNameDialogFragment newInstance()
        {
            Bundle args = new Bundle();
            SetTemplateNameDialogFragment fragment = new SetTemplateNameDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public SetTemplateNameDialogFragment()
        {

        }

        public void setListener(OnTemplateNameSelectedListener listener)
        {
                this.listener = listener;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
        {
                return new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.template_dialog_title)
                        .setView(R.layout.htr_layout_set_templates_name_dialog)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                        // The layout is inflated by the AlertDialog itself, so the
                                        // EditText can only be found through the dialog passed to
                                        // the click handler.
                                        Dialog alertDialog = (Dialog) dialog;
                                        EditText editText = alertDialog.findViewById(R.id.template_edit);
                                        // Blank input is rejected after trimming, so "   " never
                                        // reaches the listener, and the dialog still closes
                                        // because the positive button dismisses it.
                                        if (!StringUtilities.isEmpty(editText.getText().toString().trim()))
                                        {
                                                if (listener != null)
                                                {
                                                        // The name is passed untrimmed: " Trip " reaches the
                                                        // listener with its spaces, while only the emptiness
                                                        // check uses the trimmed text.
                                                        listener.onTemplateNameSelected(editText.getText().toString());
                                                }
                                                // The keyboard is hidden only for an accepted name,
                                                // using the field's window token.
                                                hideInputSoftKeyboard(editText);
                                        }
                                }
                        })
                        .create();
        }

        private void hideInputSoftKeyboard(View input) {
            InputMethodManager imm =
                    (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input manager and the view are checked for null before their use.
            if(imm != null && input != null)
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }

    public interface OnTemplateNameSelectedListener
        {
                void onTemplateNameSelected(String name);
        }
}
