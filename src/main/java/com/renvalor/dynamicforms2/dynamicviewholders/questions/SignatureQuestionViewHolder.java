/*
 * Shows a signature question as a title and an image. Tapping the image starts the signature
 * activity whose class name is read from a theme attribute, and sends the current signature bytes
 * if there are any. The result comes back through onActivityResult, which stores the fitted image
 * in the answer and rebinds the node state so the image shows it. The activity delegate is looked
 * up on the first tap and kept. The result listener is registered before each start and removed on
 * each result.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BytesQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicSignatureQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Question holder for a signature: the image is drawn in the signature activity named by the
 * theme, then scaled within the question's size, compressed with its quality and kept in a
 * BytesQuestionAnswer.
 */
public class SignatureQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicSignatureQuestion, BytesQuestionAnswer>
        implements IActivityResultListener
{
    /**
     * Used to register the listener, to start the activity and to match the result.
     */
    private static final int SIGNATURE_REQUEST_CODE = 1180;
    /**
     * Extra key used both to send the existing signature and to read the new one.
     */
    private static final String SIGNATURE_EXTRA = "signature";

    private final TextView titleView;
    private final ImageView signatureView;
    /**
     * Stays null when the theme lacks the attribute, the attribute is not a string or the class
     * cannot be found.
     */
    private Class<?> signatureActivityClass;
    private IStartActivityDelegate startActivityDelegate;

    protected SignatureQuestionViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_title);
        signatureView = itemView.findViewById(R.id.signature_view);

        TypedValue classNameValue = new TypedValue();
        // Passing true follows theme references, and the null check skips values that do not
        // resolve to a string.
        if (getContext().getTheme().resolveAttribute(R.attr.dynamicFormsSignatureActivityClassName, classNameValue, true) && classNameValue.string != null)
        {
            try {
                signatureActivityClass = Class.forName(classNameValue.string.toString());
            } catch (ClassNotFoundException e) {
                // A missing class is only logged; signatureActivityClass stays null.
                e.printStackTrace();
            }
        }

        signatureView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openSignature();
            }
        });
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(signatureView);
    }

    public static SignatureQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_signature, parent, false);
        return new SignatureQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(DynamicSignatureQuestion question)
    {
        titleView.setText(question.getQuestionTitle());
        titleView.setError(null);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, BytesQuestionAnswer answer)
    {
        // Only a held value is decoded; otherwise the image is cleared, so a recycled holder shows
        // no signature from another item.
        byte[] image = answer.hasValue() ? answer.getValue() : null;
        if (image != null)
            signatureView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        else
            signatureView.setImageDrawable(null);
    }

    private void openSignature()
    {
        // Looked up once from the context and reused on later taps; the helper throws if no
        // delegate can be found.
        if (startActivityDelegate == null)
            startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(getContext(), getClass());

        Intent intent = new Intent(getContext(), signatureActivityClass);
        if (getAnswer().hasValue())
            intent.putExtra(SIGNATURE_EXTRA, getAnswer().getValue());

        // Registered just before the start, so the result for this code comes back to this holder.
        startActivityDelegate.registerResultListener(SIGNATURE_REQUEST_CODE, this);
        startActivityDelegate.proxyStartActivityForResult(SIGNATURE_REQUEST_CODE, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Removed at the start of every result, before the request code or result is checked.
        startActivityDelegate.unregisterResultListener(SIGNATURE_REQUEST_CODE);

        if (requestCode == SIGNATURE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null)
        {
            byte[] signature = data.getByteArrayExtra(SIGNATURE_EXTRA);
            if (signature != null)
            {
                // The result is fitted to the question's limits before it is stored, and
                // rebindNodeState then shows the stored image.
                getAnswer().setValue(fitSignature(signature, getQuestion()));
                rebindNodeState();
            }
        }
    }

    /**
     * Scales the image down to the question's maximum size, keeping its proportions, and
     * compresses it as JPEG with the question's quality.
     */
    static byte[] fitSignature(byte[] signature, DynamicSignatureQuestion question)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(signature, 0, signature.length);
        // Bytes that do not decode as an image are returned unchanged.
        if (bitmap == null)
            return signature;

        // Example: an 800 by 400 image with limits of 400 by 400 gives min(1, 0.5, 1) = 0.5; an
        // image that is already within the limits gives 1.
        float scale = Math.min(1f, Math.min((float) question.getMaxWidth() / bitmap.getWidth(), (float) question.getMaxHeight() / bitmap.getHeight()));
        // Images are only ever shrunk, and Math.max(1, …) keeps each side at least one pixel wide;
        // for example, 800 by 400 at 0.5 becomes 400 by 200.
        if (scale < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Any image that decodes is re-encoded as JPEG, even when it was not scaled.
        bitmap.compress(Bitmap.CompressFormat.JPEG, question.getImageQuality(), stream);
        return stream.toByteArray();
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode node, boolean isValid, String validationError)
    {
        // A valid state leaves an existing error in place; only the next question bind clears it.
        if (!isValid)
            titleView.setError(validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode node)
    {
        // Marked as required only when the node is required and no signature is stored.
        if (node.getNodeState().isRequired() && !getAnswer().hasValue())
            titleView.setError(getContext().getString(R.string.required_field));
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Disabling the image view is the only thing that blocks new signatures when the node is
        // disabled.
        signatureView.setEnabled(node.getNodeState().isEnabled());
    }
}
