/*
 * Captures a signature by starting a separate activity and shows the returned image bytes as a
 * preview. Clicking the image or the hint button starts signatureActivityClass with the current
 * bytes in the signature extra, using the superclass's request code and delegate. onActivityResult
 * stores the bytes the activity returns and reports a user change. The preview and the hint follow
 * signatureImageContent: bindView decodes the bytes into a bitmap and hides the hint, or clears
 * the image and shows the hint when there are none.
 */
package com.renvalor.dynamicforms.questions.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.renvalor.dynamicforms.R;

public class SignatureQuestionView extends IntentQuestionView<byte[]> {
    private Class<?> signatureActivityClass;
    private ImageView signatureImageView;
    /**
     * Raw image bytes held as the value; null means no signature.
     */
    private byte[] signatureImageContent;
    private Button hintText;

    public void setSignatureActivityClass(Class<?> signatureActivityClass)
    {
        this.signatureActivityClass = signatureActivityClass;
    }

    @Override
    protected void onViewInflated(View view)
    {
        hintText = view.findViewById(R.id.description);
        signatureImageView = view.findViewById(R.id.signature_view);

        View.OnClickListener explicitClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent elementActivityIntent = new Intent(context, signatureActivityClass);
                // Sends the current bytes, null when there are none, so the activity receives any
                // existing signature.
                elementActivityIntent.putExtra("signature", signatureImageContent);
                startActivityForResult(elementActivityIntent);
            }
        };

        // Listeners are attached only if the question was enabled at inflation time; enabling it
        // later does not make the view clickable.
        if(isEnabled)
        {
            signatureImageView.setOnClickListener(explicitClickListener);
            hintText.setOnClickListener(explicitClickListener);
        }
    }

    @Override
    protected void setViewDescription(String description)
    {
        // An empty description gives the default add-signature label with a plus icon; otherwise
        // the description replaces the label and the icon is removed.
        if(TextUtils.isEmpty(description)) {
            hintText.setText(R.string.add_signature);
            if(hintText instanceof MaterialButton)
            {
                MaterialButton originalButtonRef = (MaterialButton)hintText;
                originalButtonRef.setIconResource(R.drawable.icon_plus);
            }
        } else {

            hintText.setText(description);
            if(hintText instanceof MaterialButton)
            {
                MaterialButton originalButtonRef = (MaterialButton)hintText;
                originalButtonRef.setIcon(null);
            }
        }
    }

    @Override
    public boolean hasValue()
    {
        return signatureImageContent != null;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_signature;
    }

    @Override
    public void setErrorCondition(String message) {

    }

    @Override
    public void clearErrorCondition()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result with another request code, or with anything other than RESULT_OK, leaves the
        // value unchanged.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            try
            {
                // A missing signature extra sets the value to null, which clears the preview and
                // shows the hint again.
                signatureImageContent = data.getByteArrayExtra("signature");
                if(signatureImageContent != null) {
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // image empty while the hint stays hidden.
                    Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signatureImageContent, 0, signatureImageContent.length);
                    signatureImageView.setImageBitmap(signatureBitmap);
                    hintText.setVisibility(View.GONE);
                }
                else {
                    signatureImageView.setImageBitmap(null);
                    hintText.setVisibility(View.VISIBLE);
                }
                notifyValueChanged(signatureImageContent, true);
            }
            catch (Exception e)
            {
                // Exceptions are printed and swallowed; a null data Intent throws before the field
                // is assigned, so the previous value stays.
                e.printStackTrace();
            }
        }
    }

    @Override
    public byte[] getValue()
    {
        return signatureImageContent;
    }

    @Override
    public void setValue(byte[] value)
    {
        this.signatureImageContent = value;
        notifyValueChanged(signatureImageContent, false);
        bindView();
    }


    @Override
    public void resetValue() {
        // Goes through setValue, so resetting also reports a non-user change with null.
        setValue(null);
    }

    @Override
    protected void bindView()
    {
        if(signatureImageView != null && signatureImageContent != null)
        {
            Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signatureImageContent, 0, signatureImageContent.length);
            signatureImageView.setImageBitmap(signatureBitmap);

            hintText.setVisibility(View.GONE);
        }
        else
        {
            if(signatureImageView != null)
                signatureImageView.setImageBitmap(null);
            if(hintText != null)
                hintText.setVisibility(View.VISIBLE);
        }
    }
}
