/*
 * A dialog fragment that shows a title, a message taken from a string resource or from free text,
 * and a positive/negative button pair whose labels depend on the question type, with an optional
 * neutral cancel button. The factory methods pack every setting into the arguments bundle.
 * onCreate reads the settings back into fields, from the saved state when there is one and
 * otherwise from the arguments, and onSaveInstanceState writes the same keys so the fields survive
 * recreation. onCreateDialog builds the AlertDialog from those fields. Button clicks go to the
 * button listener, while dismiss and cancel go to their own listeners, none of which are written
 * to any bundle.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class PositiveNegativeGenericMessageDialogFragment extends ZRetainedDialogFragment {

	public interface OnButtonPressedListener {
		void onPositiveResponse();
		void onNegativeResponse();
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	/*
	Informa il chiamante che è stato premuto il tasto CANCEL
	 */
	public interface OnCancelListener {
		void onCancel();
	}

	/**
	 * Question types pick the button labels in onCreateDialog; any other value, such as 7, falls
	 * into the default case and gets OK/Cancel.
	 */
	public static final int OK_CANCEL_TYPE   = 0;
	public static final int YES_NO_TYPE      = 1;
	public static final int CUSTOM_QUESTION_TYPE = 2;

	/**
	 * Public key used both in the arguments and in the saved state.
	 */
	public static final String SHOW_CANCEL_BUTTON_TAG  = "showCancelButtonTag";

	private OnButtonPressedListener onButtonPressedListener;
	private OnDismissListener onDismissListener;
	private OnCancelListener onCancelListener;

	private static final String TITLE_TAG = "title";
	/**
	 * A NotFoundException raised while the title is applied is caught and logged, so the dialog is
	 * still built.
	 */
	private int titleRes;

	private static final String MESSAGE_TAG = "message";
	/**
	 * When nonzero it takes precedence over messageTxt; 0 means the free text is used.
	 */
	private int messageRes = 0;

	private static final String MESSAGE_TEXT = "messageTxt";
	/**
	 * Shown only when messageRes is 0 and StringUtilities.isEmpty reports the text as not empty.
	 */
	private String messageTxt = "";

	private static final String QUESTION_TYPE_TAG = "questionType";
	private int questionType;

	private static final String POSITIVE_ANSWER_STRING_ID = "positiveAnswerString";
	/**
	 * Both label ids are read only for CUSTOM_QUESTION_TYPE; the shorter factories pass 0 for
	 * them.
	 */
	private int positiveAnswerStringId;

	private static final String NEGATIVE_ANSWER_STRING_ID = "negativeAnswerString";
	private int negativeAnswerStringId;

	/**
	 * When true, a third, neutral button labelled with the platform cancel string is added.
	 */
	private boolean showCancel;


	/*
	Imposta il listener per il tasto premuto
	 */
	public void setOnButtonPressedListener(OnButtonPressedListener onButtonPressedListener ) {
		this.onButtonPressedListener = onButtonPressedListener;
	}

	/*
	Crea un dialog di tipo OK_CANCEL
	 */
	public static PositiveNegativeGenericMessageDialogFragment newInstance(int titleRes, int messageRes) {
		// Delegates with OK_CANCEL_TYPE, no custom labels and no neutral button.
		return newInstance(titleRes, messageRes, OK_CANCEL_TYPE);
	}

	/*
	Crea un dialog di tipo YES_NO o OK_CANCEL
	 */
	public static PositiveNegativeGenericMessageDialogFragment newInstance(int titleRes, int messageRes, int questionType ) {
		// Passes 0 for both custom label ids and no neutral button.
		return newInstance(titleRes, messageRes, questionType, 0, 0, false   );
	}

	/*
	Crea un dialog di tipo YES_NO, OK_CANCEL
	 */
	public static PositiveNegativeGenericMessageDialogFragment newInstance(int titleRes, int messageRes, int questionType, boolean showCancel ) {
		return newInstance(titleRes, messageRes, questionType, 0, 0, showCancel   );
	}

	/*
	Crea un dialog di tipo CUSTOM_QUESTION_TYPE
	 */
	public static PositiveNegativeGenericMessageDialogFragment newInstance(int titleRes, int messageRes, int questionType, int positiveAnswerStringId, int negativeAnswerStringId, boolean showCancel) {
		PositiveNegativeGenericMessageDialogFragment f = new PositiveNegativeGenericMessageDialogFragment();

		Bundle args = new Bundle();
		args.putInt(TITLE_TAG, titleRes);
		args.putInt(MESSAGE_TAG, messageRes);
		// An empty text is stored so that messageTxt is always written. The resource id wins
		// unless it is 0: with messageRes 0 and this empty text, the dialog has no message at all.
		args.putString(MESSAGE_TEXT, "");
		args.putInt(QUESTION_TYPE_TAG, questionType);
		args.putInt(POSITIVE_ANSWER_STRING_ID, positiveAnswerStringId);
		args.putInt(NEGATIVE_ANSWER_STRING_ID, negativeAnswerStringId);
		args.putBoolean(SHOW_CANCEL_BUTTON_TAG, showCancel);

		f.setArguments(args);

		return f;
	}

	/*
	Crea un dialog di tipo CUSTOM_QUESTION_TYPE con testo libero
	 */
	public static PositiveNegativeGenericMessageDialogFragment newInstance(int titleRes, String messageText, int questionType, int positiveAnswerStringId, int negativeAnswerStringId, boolean showCancel) {
		PositiveNegativeGenericMessageDialogFragment f = new PositiveNegativeGenericMessageDialogFragment();

		Bundle args = new Bundle();
		args.putInt(TITLE_TAG, titleRes);
		// Writing 0 here makes onCreateDialog fall through to messageText.
		args.putInt(MESSAGE_TAG, 0);
		args.putString(MESSAGE_TEXT, messageText);
		args.putInt(QUESTION_TYPE_TAG, questionType);
		args.putInt(POSITIVE_ANSWER_STRING_ID, positiveAnswerStringId);
		args.putInt(NEGATIVE_ANSWER_STRING_ID, negativeAnswerStringId);
		args.putBoolean(SHOW_CANCEL_BUTTON_TAG, showCancel);

		f.setArguments(args);

		return f;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation the saved state replaces the arguments; both use the same keys. The
		// else branch needs arguments, so the fragment has to come from a newInstance factory.
		if (savedInstanceState != null) {
			titleRes = savedInstanceState.getInt(TITLE_TAG);

			messageRes = savedInstanceState.getInt(MESSAGE_TAG);

			messageTxt = savedInstanceState.getString(MESSAGE_TEXT);

			questionType = savedInstanceState.getInt(QUESTION_TYPE_TAG);

			positiveAnswerStringId = savedInstanceState.getInt(POSITIVE_ANSWER_STRING_ID);

			negativeAnswerStringId = savedInstanceState.getInt(NEGATIVE_ANSWER_STRING_ID);

			showCancel = savedInstanceState.getBoolean(SHOW_CANCEL_BUTTON_TAG);
		}
		else {
			titleRes = getArguments().getInt(TITLE_TAG);

			messageRes = getArguments().getInt(MESSAGE_TAG);

			messageTxt = getArguments().getString(MESSAGE_TEXT);

			questionType = getArguments().getInt(QUESTION_TYPE_TAG);

			positiveAnswerStringId = getArguments().getInt(POSITIVE_ANSWER_STRING_ID);

			negativeAnswerStringId = getArguments().getInt(NEGATIVE_ANSWER_STRING_ID);

			showCancel = getArguments().getBoolean(SHOW_CANCEL_BUTTON_TAG);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes exactly the keys that onCreate reads, so the two methods must change together.
		super.onSaveInstanceState(outState);

		outState.putInt( TITLE_TAG, titleRes );

		outState.putInt( MESSAGE_TAG, messageRes );

		outState.putString( MESSAGE_TEXT, messageTxt );

		outState.putInt( QUESTION_TYPE_TAG, questionType );

		outState.putInt( POSITIVE_ANSWER_STRING_ID, positiveAnswerStringId );

		outState.putInt( NEGATIVE_ANSWER_STRING_ID, negativeAnswerStringId );

		outState.putBoolean( SHOW_CANCEL_BUTTON_TAG, showCancel );
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		try {
			builder.setTitle(titleRes);
		} catch (Resources.NotFoundException e) {
			Logger.Log(e);
		}

		try {
			// Example: with messageRes 0 and messageTxt "Saved", the message is "Saved"; with any
			// nonzero messageRes, the text is ignored.
			if(messageRes != 0) {
				builder.setMessage(messageRes);
			} else {
				if(!StringUtilities.isEmpty(messageTxt)) {
					builder.setMessage(messageTxt);
				}

			}
		} catch (Resources.NotFoundException e) {
			Logger.Log(e);
		}

		int positiveButtonRes = 0;
		int negativeButtonRes = 0;
		// The default label sits above OK_CANCEL_TYPE without a break, so unknown types share the
		// OK/Cancel labels.
		switch (questionType ) {
			case YES_NO_TYPE:
				positiveButtonRes = R.string.yes;
				negativeButtonRes = R.string.no;
				break;
			default:
			case OK_CANCEL_TYPE:
				positiveButtonRes = android.R.string.ok;
				negativeButtonRes = android.R.string.cancel;
				break;
			case CUSTOM_QUESTION_TYPE:
				// For custom labels the caller must supply valid string ids through the
				// six-argument factories.
				positiveButtonRes = positiveAnswerStringId;
				negativeButtonRes = negativeAnswerStringId;
				break;
		}

		builder.setPositiveButton(positiveButtonRes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Each button first hides the soft keyboard for the fragment's view, then calls
				// the listener if one is set; with no listener, a click only closes the dialog.
				hideInputSoftKeyboard( getView() );

				if( onButtonPressedListener != null )
					onButtonPressedListener.onPositiveResponse();
			}
		});

		builder.setNegativeButton(negativeButtonRes,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				hideInputSoftKeyboard( getView() );

				if( onButtonPressedListener != null )
					onButtonPressedListener.onNegativeResponse();
			}
		});

		// Also hides the keyboard when the dialog closes without a button press.
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hideInputSoftKeyboard( getView() );
			}
		});

		if (showCancel) {
			// dialog.cancel() leads to onCancel below, so this button notifies onCancelListener
			// and never reaches onButtonPressedListener.
			builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		}

		return builder.create();
	}

	public void setOnDismissListener( OnDismissListener onDismissListener ) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The superclass handling runs first, then the optional listener.
		super.onDismiss(dialog);

		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}
	}

	/*
	Informa il chiamante che è stato premuto il tasto CANEL
	chiamato solo se si è premuto "Cancel"
	 */
	public void setOnCancelListener( OnCancelListener onCancelListener ) {
		this.onCancelListener = onCancelListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The listener also runs for cancellations that do not come from the neutral button.
		super.onCancel(dialog);

		if (onCancelListener != null) {
			onCancelListener.onCancel();
		}
	}
}
