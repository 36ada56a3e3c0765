package com.renvalor.dynamicforms.questions.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.dynamicforms.R;

import java.util.Collection;

/**
 * View che mostra la view implementata per i codici a barre. Con un
 * click sul campo si apre la lettura del codice.
 */
public class CodeQuestionView extends IntentQuestionView<String>
{

    /**
     * Stringa che contiene il contenuto del codice.
     */
    private String codeContent = "";

    /**
     * Layout in cui vengono inseriti i dati del codice.
     */
    private TextInputLayout inputLayout;

    /**
     * Descrive il tipo di formati che può leggere il lettore di
     * codici a barre.
     */
    private Collection<String> desiredBarcodeFormats;

    /**
     * Questo identificativo definisce il testo che deve essere visualizzato
     * nella textView, se non deve essere visualizzato il contenuto del codice.
     * Questo attributo entra in gioco, solo se visibleContent è a false.
     */
    private int scannedStringId;

    /**
     * Questo flag indica se deve essere visualizzato o meno il contenuto del
     * codice nella textView.
     */
    private boolean visibleContent;

    /**
     * EditText nella quale è presente il valore corrente del codice a barre.
     */
    private EditText codeView;

    /**
     * Icona utilizzata per la view.
     */
    private int iconId;


    public void setVisibleContent(boolean visibleContent)
    {
        this.visibleContent = visibleContent;
    }

    public void setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        this.desiredBarcodeFormats = desiredBarcodeFormats;
    }

    public void setScannedStringId(int scannedStringId) {
        this.scannedStringId = scannedStringId;
    }

    public void setIconId(int iconId){this.iconId=iconId;}

    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_code;
    }

    @Override
    protected void onViewInflated(View view)
    {
        inputLayout = view.findViewById(R.id.input_layout);
        codeView = view.findViewById(R.id.input_edit_text);

        // The click opens the scanner only if enabled at inflation; the end icon below opens it
        // whenever a custom icon is set, even when disabled.
        if(isEnabled)
            inputLayout.setOnClickListener(new OnCodeClickListener());

        if(iconId!= 0)
        {
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            inputLayout.setEndIconOnClickListener(new OnCodeClickListener());
        }
    }

    @Override
    protected void setViewDescription(String description)
    {
        inputLayout.setHelperText(description);
        inputLayout.setHelperTextEnabled(!TextUtils.isEmpty(description));
    }

    @Override
    public boolean hasValue()
    {
        return codeContent !=null && !codeContent.isEmpty();
    }

    @Override
    public void setErrorCondition(String errorCondition) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(errorCondition);
    }

    @Override
    public void clearErrorCondition() {
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes are ignored; a cancelled scan has null contents and keeps the
        // current value.
        if (requestCode == REQUEST_CODE)
        {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);

            if (result != null && result.getContents() != null)
            {
                // setValue notifies with false, then the second call notifies again with true to
                // mark a user change.
                setValue(result.getContents());

                notifyValueChanged(result.getContents(),true);
            }
        }
    }

    @Override
    public String getValue() {
        return codeContent;
    }

    @Override
    public void setValue(String value)
    {
        codeContent = value;
        notifyValueChanged(value,false);
        bindView();
    }

    @Override
    public void resetValue() {
        // Resetting uses an empty string rather than null, since bindView calls equals on the
        // content.
        setValue("");
    }

    @Override
    protected void bindView()
    {
        inputLayout.setHint(title);

        inputLayout.setEnabled(isEnabled);

        // An empty value clears the field text, so text from a previous scan is not shown
        // after a reset.
        if(!codeContent.equals(""))
        {
            if(codeView!= null)
            {
                if(visibleContent)
                    codeView.setText(codeContent);
                else
                    codeView.setText(scannedStringId);
            }
        }
        else if(codeView!= null)
        {
            codeView.setText("");
        }
    }

    /**
     * Ogni volta che si clicca sul codice, si apre la fotocamera
     * per la lettura del codice.
     */
    private class OnCodeClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            IntentIntegrator integrator = new IntentIntegrator(hostActivity);
            // Only the configured formats are accepted by the scanner; the result comes back
            // through onActivityResult.
            integrator.setDesiredBarcodeFormats(desiredBarcodeFormats);

            //Avvio l'activity relativa alla fotocamera.
            startActivityForResult(integrator.createScanIntent());
        }
    }
}
