/*
 * Holds the documents attached to a multi-document question and keeps them in step with the
 * question's answer, which stores the document ids. The answer and the configuration are set once
 * by the static factory. The document list is only built by doLoadDocuments, which looks up every
 * id in the answer for the configured user. Adding or removing a document updates both the list
 * and the answer. The list must be loaded before the methods that read it directly are called:
 * pending size, hasDocuments, hasDocument, add, remove and remove all.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerArrayQuestionAnswer;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GenericDmsEntryContainer implements IZDmsEntryContainer{

    /**
     * Null until doLoadDocuments runs; the list returned by ZDms.list is kept and modified
     * directly.
     */
    private List<IZDms> documentsList;

    /**
     * Configurazione dell'allegato
     */
    private DmsConfiguration config;

    /**
     * Domanda di tipo dmsDocs attiva
     */
    private IntegerArrayQuestionAnswer dmsDocsQuestionAnswer = null;

    /**
     * Indica se è possibile inviare più di un allegato al form
     */
    private boolean allowMultipleAttachments;

    private GenericDmsEntryContainer() {}

    /**
     * The only way to build the container, since the constructor is private; multiple attachments
     * are always allowed.
     */
    public static GenericDmsEntryContainer create(DmsConfiguration dmsConfig, IntegerArrayQuestionAnswer dmsDocsQuestionAnswer) {

        GenericDmsEntryContainer container = new GenericDmsEntryContainer();

        container.config = dmsConfig;
        container.dmsDocsQuestionAnswer = dmsDocsQuestionAnswer;
        container.allowMultipleAttachments = true;

        return container;
    }

    @Override
    public boolean allowMultipleAttachments() {
        return allowMultipleAttachments;
    }

    @Override
    public long getMaxPendingSize() {
        // Comes straight from the configuration, where -1 means no limit.
        return config.getMaxUploadSize();
    }

    @Override
    public long getCurrentPendingSize() {
        // Sums the size of every loaded document; documents of size 200 and 300 give 500.
        long ret = 0;
        for (IZDms document : documentsList) {
            ret = ret + document.getDocumentSize();
        }
        return ret;
    }

    @Override
    public void doLoadDocuments(errorInfo errorInfo) {
        // Replaces the whole list with what the lookup returns for the ids currently in the
        // answer.
        this.documentsList = ZDms.list(dmsDocsQuestionAnswer.getValue(),config.getUserId(),false, errorInfo);
    }

    @Override
    public List<? extends IZDms> getDocuments() {
        // An unloaded container yields a fresh empty list, so the filtering methods below also
        // work before loading; once loaded, the live list itself is returned.
        return documentsList == null ? new ArrayList<IZDms>() : documentsList;
    }

    @Override
    public List<? extends IZDms> getDocuments(String mimeTypeBase) {
        List<IZDms> filtered = new ArrayList<>();
        for (IZDms document : getDocuments()) {
            if (MimeTypesUtils.isAllowedMimeType(mimeTypeBase,document.getMimeType())) {
                filtered.add(document);
            }
        }
        return filtered;
    }

    @Override
    public List<? extends IZDms> getDocuments(Set<String> mimeTypes) {
        List<IZDms> filtered = new ArrayList<>();
        for (IZDms document : getDocuments()) {
            for (String mimeType : mimeTypes) {
                if (MimeTypesUtils.isAllowedMimeType(mimeType,document.getMimeType())) {
                    filtered.add(document);
                }
            }
        }
        return filtered;
    }

    @Override
    public List<? extends IZDms> getDocumentsByMimeType(Set<String> mimeTypes) {
        List<IZDms> filtered = new ArrayList<>();
        for (IZDms document : getDocuments()) {
            if (mimeTypes.contains(document.getMimeType())) {
                filtered.add(document);
            }
        }
        return filtered;
    }

    @Override
    public boolean hasDocuments() {
        return documentsList.size()>0;
    }

    @Override
    public boolean hasDocument(IZDms document) {
        return documentsList.contains(document);
    }

    @Override
    public void addDocument(IZDms createdDocument) {
        // The id goes into the answer and the document into the list, so both sides grow together.
        dmsDocsQuestionAnswer.addValue(createdDocument.getId());
        documentsList.add(createdDocument);
    }

    @Override
    public boolean canAddDocument() {
        return true;
    }

    @Override
    public boolean canRemoveDocument(IZDms document) {
        // Checks the answer's ids rather than the loaded list, so only a document whose id is
        // recorded in the answer can be removed.
        return dmsDocsQuestionAnswer.getValue().contains(document.getId());
    }

    @Override
    public boolean removeDocument(IZDms document) {
        boolean result = documentsList.remove(document);
        // When the last document goes, the answer is reset as a whole; otherwise only this id is
        // removed from it, even if the document was not in the list.
        if (documentsList.isEmpty()){
            dmsDocsQuestionAnswer.resetValue();
        }
        else{
            dmsDocsQuestionAnswer.removeValue(document.getId());
        }
        return result;
    }

    @Override
    public boolean removeAllDocuments() {
        dmsDocsQuestionAnswer.resetValue();
        documentsList.clear();
        return true;
    }

    @Override
    public void reloadDocuments(errorInfo errorInfo) {
        doLoadDocuments(errorInfo);
    }

    @Override
    public boolean canRollbackData() {
        // Rollback, pending-change tracking and link saving all report false, and the listener
        // below is ignored.
        return false;
    }

    @Override
    public boolean hasPendingChanges() {
        return false;
    }

    @Override
    public boolean doSaveLinks(errorInfo errorInfo) {
        return false;
    }

    @Override
    public void setOnDocumentsChangedListener(OnDocumentsChangedListener listener) {

    }
}
