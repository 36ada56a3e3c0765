/*
 * Confirmation dialog for deleting the local data. The caller sets the listener and the two
 * external authentication values before showing it. The two values are written to the instance
 * state and read back in onCreate, so they survive recreation, but the listener is not saved. OK
 * passes both values to the listener; Cancel only dismisses.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

/**
 * Asks to confirm that the local data are deleted because the connection settings changed. The
 * external login state to apply afterwards is handed back to the listener.
 */
public class DeleteDatabaseDialogFragment extends ZRetainedDialogFragment {

	public interface OnDeleteDatabaseListener {
		void onDeleteDb(boolean isExternalAuthentication, String externalAuthenticationSsoId);
	}

	private static final String EXTERNAL_AUTHENTICATION_TAG = "externalAuthentication";
	private static final String EXTERNAL_AUTHENTICATION_SSO_ID_TAG = "externalAuthenticationSsoId";

	/**
	 * Not written to the saved state, so after recreation it holds only what is set again on the
	 * new instance.
	 */
	private OnDeleteDatabaseListener onDeleteDatabaseListener;
	private boolean externalAuthentication;
	private String externalAuthenticationSsoId;

	public void setOnDeleteDatabaseListener(OnDeleteDatabaseListener onDeleteDatabaseListener) {
		this.onDeleteDatabaseListener = onDeleteDatabaseListener;
	}

	public void setExternalAuthentication(boolean externalAuthentication) {
		this.externalAuthentication = externalAuthentication;
	}

	public void setExternalAuthenticationSsoId(String externalAuthenticationSsoId) {
		this.externalAuthenticationSsoId = externalAuthenticationSsoId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated dialog finds its values in the bundle; a new one keeps what the setters
		// stored.
		if (savedInstanceState != null) {
			externalAuthentication = savedInstanceState.getBoolean(EXTERNAL_AUTHENTICATION_TAG);
			externalAuthenticationSsoId = savedInstanceState.getString(EXTERNAL_AUTHENTICATION_SSO_ID_TAG);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(EXTERNAL_AUTHENTICATION_TAG, externalAuthentication);
		outState.putString(EXTERNAL_AUTHENTICATION_SSO_ID_TAG, externalAuthenticationSsoId);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setCancelable(false) stops Back and taps outside from closing it, so only the two
		// buttons do.
		return new AlertDialog.Builder(getContext())
				.setTitle(R.string.delete_database_dialog_title)
				.setMessage(R.string.delete_database_dialog_message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Without a listener, OK just dismisses the dialog and nothing is deleted.
						if (onDeleteDatabaseListener != null)
							onDeleteDatabaseListener.onDeleteDb(externalAuthentication, externalAuthenticationSsoId);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
