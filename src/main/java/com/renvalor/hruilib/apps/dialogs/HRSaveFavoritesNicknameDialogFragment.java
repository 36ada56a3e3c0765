/*
 * Asks for a favorites nickname and passes it to OnSaveNickName only when it is not blank and the
 * optional INicknameValidator accepts it. The OK button's default auto-close is replaced in
 * onShow, so a rejected entry leaves the dialog open, while cancel closes it normally.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class HRSaveFavoritesNicknameDialogFragment extends ZRetainedDialogFragment {

    /**
     * Optional; when null, any nickname that is not blank is accepted.
     */
    private INicknameValidator validator;
    private OnSaveNickName onSaveNickName;

    public void setValidator(INicknameValidator validator) {
        this.validator = validator;
    }

    public void setOnSaveNickNameListener(OnSaveNickName onSaveNickName) {
        this.onSaveNickName = onSaveNickName;
    }

    public interface OnSaveNickName {
        public void onSaveNicknameEvent(String nickname);
    }

    public static HRSaveFavoritesNicknameDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        HRSaveFavoritesNicknameDialogFragment f = new HRSaveFavoritesNicknameDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The layout is given by resource id, so the dialog inflates it itself, and the text field
        // has to be found through the dialog rather than through a view held here.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.favoritesTitle))
                .setView(R.layout.layout_add_favourites_dialog)
                .setPositiveButton(getContext().getString(R.string.ok),null)
                .setNegativeButton(getContext().getString(android.R.string.cancel),null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {

                // The positive button is created with a null listener and exists only once the
                // dialog is shown. Replacing its click listener here stops AlertDialog from
                // closing on every OK press.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        final EditText txtNickname = dialog.findViewById(R.id.txt_nickname);
                        if(txtNickname!=null) {//View in foreground
                            final String nickname = txtNickname.getText().toString();
                            // The blank check uses trim, so "   " gets the nickname_mandatory
                            // toast, but the untrimmed text is what gets passed on, so " Home "
                            // keeps its spaces.
                            if (nickname.trim().equals("")) {
                                Toast.makeText(getContext(), getContext().getString(R.string.nickname_mandatory), Toast.LENGTH_SHORT).show();
                            } else {
                                // A rejecting validator makes this method return with the dialog
                                // still open, and this code shows no message of its own in that
                                // case.
                                if (validator != null && !validator.validate(getContext(), nickname)) {
                                    return;
                                } else {
                                    if (onSaveNickName != null) {
                                        onSaveNickName.onSaveNicknameEvent(nickname);
                                    }
                                    hideInputSoftKeyboard(txtNickname);
                                    dismiss();
                                }
                            }
                        }else{
                            // When the field cannot be found, the dialog closes without saving
                            // anything.
                            hideInputSoftKeyboard(txtNickname);
                            dismiss();
                        }
                    }
                });
            }
        });


        return dialog;
    }
    /**
     * Gets the context along with the raw nickname; returning false keeps the dialog open.
     */
    public interface INicknameValidator {
        boolean validate(Context context, String nickname);
    }
}
