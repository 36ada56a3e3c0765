/*
 * Holds a file attachment as raw bytes. A picked attachment's stream is read fully in
 * attachmentSelected, and showAttachment writes the bytes to a cache file and hands it to the
 * question for display. A null or empty array counts as no value, and these are what
 * deleteSelectedAttachment and resetValue store.
 */
package com.renvalor.dynamicforms.questions.views;

import android.net.Uri;
import android.widget.Toast;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.os.StreamUtils;
import com.renvalor.dynamicforms.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

public class GenericAttachmentQuestionView extends AttachmentQuestionView<byte[]>
{
    private static final String TEMP_DOC_FILE = "tempDynamicAttachment";

    private String filename;

    @Override
    public byte[] getValue()
    {
        return attachmentContent;
    }

    @Override
    public void setValue(byte[] value)
    {
        attachmentContent = value;
        notifyValueChanged(attachmentContent, false);
        bindView();
    }

    @Override
    public void resetValue()
    {
        setValue(new byte[0]);
    }

    @Override
    protected void deleteSelectedAttachment()
    {
        setValue(null);
        documentDescriptionView.setText(null);
    }

    @Override
    protected void attachmentSelected(AttachmentData attachmentData, AttachmentHandler attachmentHandler)
    {
        if (attachmentData.getStream() != null)
        {
            try
            {
                attachmentContent = StreamUtils.readBytes(attachmentData.getStream());
                // An empty read is rejected with a toast; the empty array still replaces
                // attachmentContent, so hasValue then reports no value.
                if (attachmentContent.length > 0)
                {
                    bindView();
                    filename = attachmentData.getFileName();
                    notifyValueChanged(attachmentContent, true);
                }
                else
                    Toast.makeText(context, R.string.dynamic_forms_cannot_read_attachment, Toast.LENGTH_SHORT).show();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void showAttachment()
    {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(attachmentContent);
        // Appending hashCode() gives each view instance its own cache file, so two attachment
        // questions shown at once do not overwrite each other's file.
        File documentFile = new File(context.getCacheDir(), TEMP_DOC_FILE + hashCode());
        FileUtils.writeTextFile(inputStream, documentFile, true);

        // The MIME type is asked of the content resolver for the file URI and passed on unchecked,
        // with -1 where the DMS view passes a document id.
        String mimeType = context.getContentResolver().getType(Uri.fromFile(documentFile));
        question.showDocument(documentFile, (String) documentDescriptionView.getText(), mimeType, false, -1);
    }

    @Override
    public boolean hasValue()
    {
        return attachmentContent != null && attachmentContent.length > 0;
    }

    @Override
    protected void bindView()
    {
        super.bindView();

        // The file name is known only after a pick, so a value set through setValue keeps whatever
        // description the view already shows.
        if (filename != null && documentDescriptionView!=null)
            documentDescriptionView.setText(filename);
    }


    @Override
    public void setErrorCondition(String error) {

    }

    @Override
    public void clearErrorCondition() {

    }

}
