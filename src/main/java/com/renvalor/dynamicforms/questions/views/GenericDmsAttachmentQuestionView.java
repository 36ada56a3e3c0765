/*
 * Stores an attachment as the integer id of a document-management entry tied to the user id held
 * in the known value "user_id". Picking a file starts CreateDmsEntryAsyncTask, whose callback
 * stores the new id and refreshes the view. bindView, showAttachment and refreshAttachmentView
 * each reload the document by id through doLoadDocument to show its title, open it, or flag
 * whether it is still downloading. Without a positive user id nothing is created or loaded, and 0
 * or null means no attachment.
 */
package com.renvalor.dynamicforms.questions.views;

import android.view.View;
import android.widget.Toast;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms.R;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

public class GenericDmsAttachmentQuestionView extends AttachmentQuestionView<Integer>
{
    private final static String USER_ID_TAG = "user_id";

    @Override
    public Integer getValue()
    {
        return attachmentContent;
    }

    @Override
    public void setValue(Integer value)
    {
        attachmentContent = value;
        notifyValueChanged(attachmentContent, false);
        bindView();
    }

    @Override
    public void resetValue() {
        // 0 is the no-document id: hasValue treats it like null.
        setValue(0);
    }

    @Override
    public void bindView() {
        super.bindView();
        // The title is refreshed only when a document id and a user are both present and the load
        // succeeds; otherwise the description keeps its current text.
        if (hasValue() && getUserId() > 0) {
            errorInfo error = new errorInfo();
            ZDms dms = doLoadDocument(attachmentContent, getUserId(), error);
            if (dms != null && dms.get(attachmentContent, getUserId(), false, new errorInfo()))
                if (documentDescriptionView != null)
                    documentDescriptionView.setText(dms.getTitle());
        }
        // Runs after every bind so the download and not-available indicators match the current id.
        refreshAttachmentView();
    }

    @Override
    public boolean hasValue() {
        return attachmentContent != null && attachmentContent != 0;
    }


    @Override
    protected void deleteSelectedAttachment() {
        setValue(0);
        documentDescriptionView.setText(null);
        // setValue notified with false; this second call reports the removal as a user change.
        notifyValueChanged(attachmentContent, true);
    }

    @Override
    protected void attachmentSelected(AttachmentData data, AttachmentHandler handler) {
        // Il documento viene creato solo se la question è associata a un utente
        if (getUserId() > 0) {
            CreateDmsEntryAsyncTask createDmsEntryAsyncTask = new CreateDmsEntryAsyncTask();
            createDmsEntryAsyncTask.setOnDocumentSavedCallback(new CreateDmsEntryAsyncTask.OnDocumentSavedCallback() {
                @Override
                public void onDocumentSaved(ZDms document) {
                    // The id is filled in only once the entry exists, so until this callback runs
                    // the question keeps its previous value.
                    attachmentContent = document.getId();
                    documentDescriptionView.setText(document.getTitle());
                    notifyValueChanged(attachmentContent, true);
                    bindView();
                }

                @Override
                public void onDocumentSaveError(errorInfo error) {
                    Toast.makeText(context, R.string.dynamic_forms_cannot_read_attachment, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDocumentCannotHandleAttachment(errorInfo error) {
                    Toast.makeText(context, error.toStringUI(context), Toast.LENGTH_SHORT).show();
                }
            });
            createDmsEntryAsyncTask.execute(new CreateDmsEntryAsyncTask.DocumentData()
                    .setAttachmentData(data)
                    .setAttachmentHandler(handler)
                    .setOriginator(ZPrefsContext.get().getCredentials().getUsername())
                    .setUserId((int) getKnownValue(USER_ID_TAG)));
        }
    }

    @Override
    protected void showAttachment() {
        if (hasValue() && getUserId() > 0) {
            errorInfo error = new errorInfo();

            // Carichiamo il documento selezionato
            ZDms dms = doLoadDocument(attachmentContent, getUserId(), error);
            if (dms != null){
                // A document not yet on the device but queued for this user shows the progress
                // indicator; showDocument is still called with its file either way.
                if (!dms.checkDocumentAvailable() && dms.isInQueue(getUserName())){
                    //Lo sto appena scaricando
                    attachmentDownloadProgressView.setVisibility(View.VISIBLE);
                    attachmentNotAvailableView.setVisibility(View.INVISIBLE);
                }
                question.showDocument(dms.getDocumentFile(), dms.getTitle(), dms.getMimeType(), true, dms.getId());
            }
            else {
                Toast.makeText(context, R.string.error_displaying_document, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void refreshAttachmentView() {
        if (attachmentNotAvailableView != null && attachmentDownloadProgressView != null){

            // Both indicators are reset first, then at most one is made visible.
            attachmentDownloadProgressView.setVisibility(View.GONE);
            attachmentNotAvailableView.setVisibility(View.INVISIBLE);

            if (hasValue() && getUserId() > 0) {
                errorInfo error = new errorInfo();

                //Verifichiamo che il documento selezionato sia disponibile
                ZDms dms = doLoadDocument(attachmentContent, getUserId(), error);

                // A missing document queued for the logged-in user shows progress; one not queued
                // shows the not-available marker.
                if (dms != null && !dms.checkDocumentAvailable()){
                    //Lo sto appena scaricando
                    if (dms.isInQueue(ZPrefsContext.get().getCredentials().getUsername()))
                        attachmentDownloadProgressView.setVisibility(View.VISIBLE);
                    else
                        attachmentNotAvailableView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected int getUserId() {
        // 0 when no user id is known, which every caller treats as no user.
        return hasKnownValue(USER_ID_TAG) ? (int) getKnownValue(USER_ID_TAG) : 0;
    }

    protected String getUserName(){
        return ZPrefsContext.get().getCurrentUsername();
    }

    protected ZDms doLoadDocument(int docId, int userId, errorInfo error){
        ZDms zDms = new ZDms();
        // A document is returned only when get succeeds and leaves no error in error; otherwise
        // null, which callers treat as not loadable.
        return zDms.get(docId, userId, false, error) && error.isAllOk() ? zDms : null;
    }

    @Override
    public void setErrorCondition(String error) {

    }

    @Override
    public void clearErrorCondition() {

    }
}
