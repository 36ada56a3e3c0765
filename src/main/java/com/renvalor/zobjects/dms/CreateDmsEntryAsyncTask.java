/*
 * Creates a document-management entry from one attachment and reports the outcome through exactly
 * one of three callbacks. The background step checks that the handler can take the attachment. It
 * may transform it, keeping the untransformed data as an "original", and lets an optional check
 * callback veto the result. It then creates a draft entry, saves the payload, marks the entry read
 * for the user and, after a transform, stores the original as well. Two errorInfo fields carry
 * state from the background step to onPostExecute: info for entry and read errors, handlerInfo for
 * attachment and payload errors.
 */
package com.renvalor.zobjects.dms;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.dmslib.DmsDao;

public class CreateDmsEntryAsyncTask extends AsyncObservableTask<CreateDmsEntryAsyncTask.DocumentData, AttachmentData, ZDms> {

    /**
     * Input for the task; each setter returns this, so a caller can build it in one chained
     * expression.
     */
    public static class DocumentData {
        public AttachmentData attachment;
        public String originator;
        public AttachmentHandler handler;
        public int userId;

        public DocumentData setAttachmentData(AttachmentData dt) {
            attachment = dt;
            return this;
        }

        public DocumentData setOriginator(String originator) {
            this.originator = originator;
            return this;
        }

        public DocumentData setAttachmentHandler(AttachmentHandler handler) {
            this.handler = handler;
            return this;
        }

        public DocumentData setUserId(int userId) {
            this.userId = userId;
            return this;
        }
    }


    public interface OnDocumentSavedCallback {
        void onDocumentSaveError(errorInfo err);
        void onDocumentSaved(ZDms doc);
        void onDocumentCannotHandleAttachment(errorInfo err);
    }

    public interface OnAttachmentDataCheck {
        void checkAttachmentData(AttachmentData dt, errorInfo err);
    }

    private errorInfo info = new errorInfo();
    private errorInfo handlerInfo = new errorInfo();
    private OnDocumentSavedCallback mOnDocumentSavedCallback;
    private OnAttachmentDataCheck onAttachmentDataCheck;


    public void setOnDocumentSavedCallback(OnDocumentSavedCallback onDocumentSavedCallback) {
        mOnDocumentSavedCallback = onDocumentSavedCallback;
    }

    public void setOnAttachmentDataCheck(OnAttachmentDataCheck onAttachmentDataCheck) {
        this.onAttachmentDataCheck = onAttachmentDataCheck;
    }

    @Override
    protected ZDms doInBackground(CreateDmsEntryAsyncTask.DocumentData... params) {
        // Only the first argument is used; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        CreateDmsEntryAsyncTask.DocumentData dt = params[0];

        AttachmentHandler handler = dt.handler;
        ZDms mDms = new ZDms();
        //from here we upload and create the new dms entry
        if (handler.canHandle(dt.attachment, handlerInfo)) {
            AttachmentData original = null;
            if (handler.shouldTransform(dt.attachment, true, info)) {
                // original keeps the pre-transform attachment so it can be stored next to the
                // transformed one further down.
                original = dt.attachment;
                // The transformed data replaces dt.attachment in place, so the caller's
                // DocumentData now holds the transformed attachment.
                dt.attachment = handler.transformData(dt.attachment, true, handlerInfo);
                if (handler.shouldTransform(original, false, info)) {
                    original = handler.transformData(original, false, handlerInfo);
                }
            }
            // The check runs only when handling has not already failed; the callback can write an
            // error into handlerInfo to stop the save below.
            if (handlerInfo.isAllOk() && onAttachmentDataCheck != null) {
                onAttachmentDataCheck.checkAttachmentData(dt.attachment, handlerInfo);
            }

            if (handlerInfo.isAllOk()) {
                // The file name becomes the entry title, and the originator is passed as the
                // personal-info argument.
                mDms.createDraftDmsEntry(dt.attachment.getFileName(), dt.originator, info);
                // Short-circuit order matters: the payload is only written once the draft has an
                // id, and payload errors land in handlerInfo, so they are reported as
                // cannot-handle, not as save errors.
                if (info.isAllOk() && mDms.saveDmsPayload(mDms.getId(), dt.attachment.getStream(), dt.attachment.getFileExt(), handlerInfo)) {
                    mDms.markDocumentAsRead(dt.userId, HRDateTime.now(), info);
                    if (original != null) {
                        // The static purge runs before the new original is saved, so the purge
                        // cannot remove the file just written.
                        DmsDao.purgeOriginalFiles(handlerInfo);
                        mDms.saveOriginalPayload(original.getStream(), original.getFileExt(), handlerInfo);
                    }
                }
            }
        }
        return mDms;
    }

    @Override
    protected void onPostExecute(ZDms doc) {
        super.onPostExecute(doc);
        // info takes precedence; for example, if the draft was created but the payload save
        // failed, info is OK and handlerInfo is not, so onDocumentCannotHandleAttachment fires.
        if(info.isAllOk()) {
            if(handlerInfo.isAllOk()) {
                mOnDocumentSavedCallback.onDocumentSaved(doc);
            } else {
                mOnDocumentSavedCallback.onDocumentCannotHandleAttachment(handlerInfo);
            }
        } else {
            mOnDocumentSavedCallback.onDocumentSaveError(info);
        }
    }


}
