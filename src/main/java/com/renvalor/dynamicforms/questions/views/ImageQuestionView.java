/*
 * Lets the user pick an image from the gallery and keeps it as PNG bytes. A tap on the inflated
 * view, when enabled, starts the gallery intent; onActivityResult loads the chosen bitmap, shows
 * it, hides the hint and stores its PNG encoding as a user change. setValue and bindView go the
 * other way, decoding stored bytes back into the ImageView.
 */
package com.renvalor.dynamicforms.questions.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commonobjects.android.intents.IntentCreator;
import com.renvalor.dynamicforms.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageQuestionView extends IntentQuestionView<byte[]> {

    private TextView hintText;
    private ImageView imageView;
    private byte[] imageContent;

    @Override
    public int getLayoutResource() {
        return R.layout.question_layout_image_picker;
    }

    @Override
    protected void onViewInflated(View view) {
        hintText = (TextView) view.findViewById(R.id.description);
        imageView = (ImageView) view.findViewById(R.id.image_view);

        // The tap listener is attached only when enabled, so a disabled question never opens the
        // gallery.
        if (isEnabled)
            view.setOnClickListener(new OnImageClickListener());
    }

    @Override
    protected void setViewDescription(String description) {
        hintText.setText(description);
    }

    @Override
    public boolean hasValue() {
        // An empty array from resetValue does not count as a value.
        return imageContent != null && imageContent.length > 0;
    }


    @Override
    public void setErrorCondition(String error) {

    }

    @Override
    public void clearErrorCondition() {

    }

    private class OnImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivityForResult(IntentCreator.createImageGalleryIntent(context));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                try {
                    Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImageUri);
                    if (imageBitmap != null) {
                        imageView.setImageBitmap(imageBitmap);
                        hintText.setVisibility(View.INVISIBLE);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The bitmap is re-encoded as PNG, so the stored bytes are PNG whatever
                        // format the picked file had.
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        imageContent = byteArrayOutputStream.toByteArray();
                        notifyValueChanged(imageContent, true);
                    }
                    else
                        Toast.makeText(context, context.getString(R.string.pick_valid_image), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public byte[] getValue() {
        return imageContent;
    }

    @Override
    public void setValue(byte[] value) {
        this.imageContent = value;
        notifyValueChanged(value, false);

        bindView();
    }

    @Override
    protected void bindView() {

        if (imageView != null && imageContent != null) {
            // An empty array from resetValue does not decode, so decodeByteArray returns null and
            // the ImageView is cleared; a null value leaves the current image as it is.
            Bitmap bmp = BitmapFactory.decodeByteArray(imageContent, 0, imageContent.length);
            imageView.setImageBitmap(bmp);
        }

    }

    @Override
    public void resetValue() {
        setValue(new byte[0]);
    }

}
