/*
 * A dialog fragment that warns about a server connection setting and asks whether to keep it. The
 * allowSaveAnyway flag chooses the layout: either OK (save anyway) with Cancel, or a single Cancel
 * button. Settings are read from the arguments each time the dialog is built, so no fields are
 * saved, and clicks are reported to an optional listener.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class WrongServerConnectionPreferenceDialogFragment extends ZRetainedDialogFragment {

	public interface OnWrongServerConnectionPreferenceListener {
		void onSaveAnywayWrongConnectionPreference();
		void onCancelWrongConnectionPreference();
	}


	/**
	 * These keys are shared by newInstance and onCreateDialog.
	 */
	private static final String ALLOW_SAVE_ANYWAY_TAG  = "allowSaveAnyway";
	private static final String TITLE_TAG   = "title";
	private static final String MESSAGE_TAG = "message";

	/**
	 * Not kept in any bundle; while it is null, the buttons only close the dialog.
	 */
	private OnWrongServerConnectionPreferenceListener onWrongServerConnectionPreferenceListener;

	/*
	Imposta il listener per il tasto premuto
	 */
	public void setOnWrongServerConnectionPreferenceListener(OnWrongServerConnectionPreferenceListener onWrongServerConnectionPreferenceListener ) {
		this.onWrongServerConnectionPreferenceListener = onWrongServerConnectionPreferenceListener;
	}

	/*
	Crea un dialog OK/CANCEL, oppure solo CANCEL se non è consentito salvare comunque
	 */
	public static WrongServerConnectionPreferenceDialogFragment newInstance( boolean allowSaveAnyway, int titleRes, int messageRes ) {
		WrongServerConnectionPreferenceDialogFragment f = new WrongServerConnectionPreferenceDialogFragment();

		Bundle args = new Bundle();
		args.putBoolean(ALLOW_SAVE_ANYWAY_TAG, allowSaveAnyway);
		args.putInt(TITLE_TAG, titleRes);
		args.putInt(MESSAGE_TAG, messageRes);

		f.setArguments(args);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read straight from the arguments, which the fragment keeps across recreation, so no
		// onSaveInstanceState is needed.
		boolean allowSaveAnyway 	= getArguments().getBoolean(ALLOW_SAVE_ANYWAY_TAG);
		int titleRes 				= getArguments().getInt(TITLE_TAG);
		int messageRes 				= getArguments().getInt(MESSAGE_TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		builder.setTitle(titleRes);
		builder.setMessage(messageRes);
		builder.setCancelable( false ); // posso uscire solo premendo i pulsanti

		if (allowSaveAnyway) {
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if( onWrongServerConnectionPreferenceListener != null )
						onWrongServerConnectionPreferenceListener.onSaveAnywayWrongConnectionPreference();
				}
			});
			builder.setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if( onWrongServerConnectionPreferenceListener != null )
						onWrongServerConnectionPreferenceListener.onCancelWrongConnectionPreference();
				}
			});
		} else {
			// With no save-anyway option, the only button takes the positive slot but is labelled
			// Cancel, and it reports the same cancel callback as the negative button above.
			builder.setPositiveButton(android.R.string.cancel ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if( onWrongServerConnectionPreferenceListener != null )
						onWrongServerConnectionPreferenceListener.onCancelWrongConnectionPreference();
				}
			});
		}

		return builder.create();
	}

}
