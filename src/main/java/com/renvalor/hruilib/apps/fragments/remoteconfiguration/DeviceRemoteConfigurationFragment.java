/*
 * Collects a configuration code typed one cipher per input across six fields and sends it to a
 * remote configuration web service. onCreateView looks up each input layout and its inner field,
 * onViewCreated wires the focus-moving listeners and the confirm button, and onStart empties the
 * code each time the screen starts. Confirming, by button or by the keyboard's done action, checks
 * that every field is filled, joins the fields in order and runs the web service task. The task's
 * success and error callbacks are passed on to the host activity when it implements
 * OnConfigurationResultListener.
 */
package com.renvalor.hruilib.apps.fragments.remoteconfiguration;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.restservices.remoteconfiguration.RemoteConfigurationParameters;
import com.renvalor.hrobjects.restservices.remoteconfiguration.RemoteConfigurationWebServiceAsyncTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zobjects.app.ZPrefsContext;

public class DeviceRemoteConfigurationFragment extends HRFragment
{
    /**
     * Both arrays are indexed 0 to 5, and index i holds the field found under number_input(i + 1)
     * in onCreateView.
     */
    private TextInputLayout[] inputLayouts = new TextInputLayout[NUMBER_OF_CIPHERS];
    private EditText[] editTexts = new EditText[NUMBER_OF_CIPHERS];
    private Button confirmButton;
    private OnConfigurationResultListener onConfigurationResultListener;

    /**
     * Every loop and both focus-moving bounds depend on this count, so it must match the six
     * inputs looked up in onCreateView.
     */
    private static final int NUMBER_OF_CIPHERS = 6;

    /**
     * Implemented by the host activity to learn the outcome of the web service call.
     */
    public interface OnConfigurationResultListener
    {
        void onConfigurationSuccess();
        void onConfigurationError();
    }

    public static DeviceRemoteConfigurationFragment newInstance()
    {
        return new DeviceRemoteConfigurationFragment();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // A host that does not implement the interface leaves the listener null, and the result
        // callbacks then skip the notification.
        if (context instanceof OnConfigurationResultListener)
        {
            this.onConfigurationResultListener = (OnConfigurationResultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.remote_config_fragment, container, false);

        inputLayouts[0] = (TextInputLayout) view.findViewById(R.id.number_input1);
        // Every inner field shares the numeric_input id, so each is searched inside its own
        // layout; searching the whole view would only find the first one.
        editTexts[0] = (EditText) inputLayouts[0].findViewById(R.id.numeric_input);

        inputLayouts[1] = (TextInputLayout) view.findViewById(R.id.number_input2);
        editTexts[1] = (EditText) inputLayouts[1].findViewById(R.id.numeric_input);

        inputLayouts[2] = (TextInputLayout) view.findViewById(R.id.number_input3);
        editTexts[2] = (EditText) inputLayouts[2].findViewById(R.id.numeric_input);

        inputLayouts[3] = (TextInputLayout) view.findViewById(R.id.number_input4);
        editTexts[3] = (EditText) inputLayouts[3].findViewById(R.id.numeric_input);

        inputLayouts[4] = (TextInputLayout) view.findViewById(R.id.number_input5);
        editTexts[4] = (EditText) inputLayouts[4].findViewById(R.id.numeric_input);

        inputLayouts[5] = (TextInputLayout) view.findViewById(R.id.number_input6);
        editTexts[5] = (EditText) inputLayouts[5].findViewById(R.id.numeric_input);

        confirmButton = (Button) view.findViewById(R.id.confirm_button);

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // clearCode runs on every start, so coming back to the screen always shows an empty code.
        // Clearing fires each field's text watcher with empty text, which moves focus backwards,
        // and clearCode ends by focusing the first field.
        clearCode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        for (int i = 0; i < NUMBER_OF_CIPHERS; i++)
        {
            // Each listener gets its own index so that it can move focus to the neighbouring
            // fields.
            configureNumericInput(i);
        }

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // check if all the inputs are filled
                boolean allFilled = checkAllFilled();

                //build the string
                if (allFilled)
                {
                    // Fields are joined in index order; for example 4, 0, 7, 1, 9, 2 gives
                    // "407192".
                    StringBuilder builder = new StringBuilder();

                    for (int i = 0; i < NUMBER_OF_CIPHERS; i++)
                    {
                        builder.append(editTexts[i].getText());
                    }

                    startConfiguration(builder.toString());
                }
            }
        });
    }

    /**
     * Checks every field and returns false if any is empty. Focus goes to the first empty field
     * only, because allFilled is still true when that one is reached. For example, with the second
     * and fifth fields empty, focus goes to index 1 and a single toast is shown.
     */
    private boolean checkAllFilled()
    {
        boolean allFilled = true;

        for (int i = 0; i < NUMBER_OF_CIPHERS; i++)
        {
            if (StringUtilities.isEmpty(editTexts[i].getText()))
            {
                if (allFilled)
                {
                    editTexts[i].requestFocus();
                }

                allFilled = false;
            }
        }

        if (!allFilled)
        {
            Toast.makeText(getContext(), R.string.configuration_code_not_filled, Toast.LENGTH_SHORT).show();
        }

        return allFilled;
    }

    /**
     * A watcher that moves focus after each edit, a key listener for deleting from an empty field,
     * and a done action that confirms the code.
     */
    private void configureNumericInput(final int index)
    {
        editTexts[index].addTextChangedListener(new NumericCodeItemTextWatcher(index));
        editTexts[index].setOnKeyListener(new NumericCodeOnKeyListener(index));
        editTexts[index].setOnEditorActionListener(new NumericCodeEditorActionListener());
    }

    private void clearCode()
    {
        for (int i = 0; i < NUMBER_OF_CIPHERS; i++)
        {
            // Setting null text fires the text watcher, which moves focus backwards; the focus
            // request after the loop decides where focus ends up.
            editTexts[i].setText(null);
            editTexts[i].clearFocus();
        }

        editTexts[0].requestFocus();
    }

    private void startConfiguration(String configurationCode)
    {
        // The request parameters combine the typed code with values taken from the shared
        // preferences context.
        ZPrefsContext zPrefsContext = ZPrefsContext.get();

        RemoteConfigurationParameters parameters = RemoteConfigurationParameters
            .fromZPrefsContext(configurationCode, zPrefsContext);

        RemoteConfigurationWebServiceAsyncTask asyncTask = new RemoteConfigurationWebServiceAsyncTask(parameters,
            new RemoteConfigurationWebServiceAsyncTask.OnRemoteConfigurationListener()
        {
            @Override
            public void onRemoteConfigurationSuccess()
            {
                // A screen left or recreated while the request ran has no context and no host.
                if (!isAdded())
                {
                    return;
                }

                Toast.makeText(getContext(), R.string.remote_configuration_sent, Toast.LENGTH_SHORT).show();
                hideSoftwareInput();

                if (onConfigurationResultListener != null)
                {
                    onConfigurationResultListener.onConfigurationSuccess();
                }
            }

            @Override
            public void onRemoteConfigurationError()
            {
                // Same guard as on success: a detached fragment has neither a context nor a host
                // to notify.
                if (!isAdded())
                {
                    return;
                }

                // The error path shows no toast and leaves any message to the host's
                // onConfigurationError.
                hideSoftwareInput();

                if (onConfigurationResultListener != null)
                {
                    onConfigurationResultListener.onConfigurationError();
                }
            }
        });

        asyncTask.execute();
    }

    /**
     * Moves focus forward when its field gains text and backward when the field becomes empty. The
     * last field has no next field and the first has no previous one, so focus stays put at those
     * ends.
     */
    private class NumericCodeItemTextWatcher extends SimpleTextWatcher
    {
        private final int index;

        public NumericCodeItemTextWatcher(int index)
        {
            this.index = index;
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);

            if (!StringUtilities.isEmpty(s))
            {
                moveToNext();
            }
            else
            {
                moveToPrevious();
            }
        }

        private void moveToNext()
        {
            if (index < NUMBER_OF_CIPHERS - 1)
            {
                editTexts[index + 1].requestFocus();
            }
        }

        private void moveToPrevious()
        {
            if (index > 0)
            {
                editTexts[index - 1].requestFocus();
            }
        }
    }

    private class NumericCodeOnKeyListener implements View.OnKeyListener
    {
        private final int index;

        public NumericCodeOnKeyListener(int index)
        {
            this.index = index;
        }

        /**
         * Deleting in an empty field changes no text, so the watcher never fires; this listener
         * covers that case. Only the key release is consumed: the press is not consumed, so the
         * deletion itself still happens. On release, focus moves back only if the field is empty
         * and is not the first.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    // if the input is already empty, the delete moves the focus back
                    if (StringUtilities.isEmpty(editTexts[index].getText()) && index > 0)
                    {
                        // move the focus to the previous edit text
                        editTexts[index - 1].requestFocus();
                    }

                    return true;
                }
            }

            return false;
        }
    }

    private class NumericCodeEditorActionListener implements TextView.OnEditorActionListener
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Masking keeps only the action bits, so a done action sent together with extra flags
            // still matches IME_ACTION_DONE.
            actionId &= EditorInfo.IME_MASK_ACTION;

            switch (actionId)
            {
                case EditorInfo.IME_ACTION_DONE:
                {
                    // Runs the same fill check and send path as a tap on the confirm button.
                    confirmButton.performClick();
                    return true;
                }

                default:
                    return false;
            }
        }
    }
}
