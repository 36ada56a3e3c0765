/*
 * Single-document counterpart of the multi-document container: it holds at most one attachment and
 * keeps it in step with a question answer that stores one document id. The factory sets the answer
 * and the configuration and disables multiple attachments. doLoadDocuments looks up the answer's
 * id for the configured user and keeps the first match. Reads go through the single document field
 * with null checks, so they simply report no document before loading. Adding replaces the current
 * document and id, and removing clears both only when the ids match.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class GenericSingleDmsEntryContainer implements IZDmsEntryContainer {

    /**
     * Null when no document is attached; presence and removal compare by id rather than by
     * reference.
     */
    private IZDms document;

    /**
     * Configurazione dell'allegato
     */
    private DmsConfiguration config;

    /**
     * Domanda di tipo dmsDocsQuestionAnswer attiva
     */
    private IntegerQuestionAnswer dmsDocsQuestionAnswer = null;

    /**
     * Indica se è possibile inviare più di un allegato al form (solo 1)
     */
    private boolean allowMultipleAttachments;

    private GenericSingleDmsEntryContainer() {}

    public static GenericSingleDmsEntryContainer create(DmsConfiguration dmsConfig, IntegerQuestionAnswer dmsQuestionAnswer) {

        GenericSingleDmsEntryContainer container = new GenericSingleDmsEntryContainer();

        container.config = dmsConfig;
        container.dmsDocsQuestionAnswer = dmsQuestionAnswer;
        container.allowMultipleAttachments = false;

        return container;
    }

    @Override
    public boolean allowMultipleAttachments() {
        return allowMultipleAttachments;
    }

    @Override
    public long getMaxPendingSize() {
        return config.getMaxUploadSize();
    }

    @Override
    public long getCurrentPendingSize() {
        // Zero when nothing is attached, otherwise the size of the one document.
        return document != null
                ? document.getDocumentSize()
                : 0;
    }
    @Override
    public void doLoadDocuments(errorInfo errorInfo) {
        // The single id is wrapped in a one-element list so the multi-id lookup can be reused.
        List<IZDms> tmpDocumentList = ZDms.list(Collections.singletonList(dmsDocsQuestionAnswer.getValue()), config.getUserId(), false, errorInfo);
        // An empty result leaves the current document as it was instead of clearing it.
        if (tmpDocumentList.size()>0) {
            this.document = tmpDocumentList.get(0);
        }
    }

    @Override
    public List<? extends IZDms> getDocuments() {
        // Collections.singletonList gives an unmodifiable one-element list, so callers cannot add
        // to it.
        return document != null ? Collections.singletonList(document) : new ArrayList<IZDms>();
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
        return document!=null;
    }

    @Override
    public boolean hasDocument(IZDms document) {
        // Compares ids, so a different object for the same stored document still counts as
        // present.
        return this.document != null && document.getId() == this.document.getId();
    }

    @Override
    public void addDocument(IZDms createdDocument) {
        // Overwrites any earlier id and document, since the answer holds only one value.
        dmsDocsQuestionAnswer.setValue(createdDocument.getId());
        document = createdDocument;
    }

    @Override
    public boolean canAddDocument() {
        return true;
    }

    @Override
    public boolean canRemoveDocument(IZDms document) {
        // Checks the id stored in the answer, not the loaded document.
        return dmsDocsQuestionAnswer.getValue() == document.getId();
    }

    @Override
    public boolean removeDocument(IZDms document) {
        // Nothing changes and false is returned when no document is held or the ids differ.
        if (this.document==null || document.getId() != this.document.getId()) {
            return false;
        }
        else{
            dmsDocsQuestionAnswer.resetValue();
            this.document = null;
            return true;
        }
    }

    @Override
    public boolean removeAllDocuments() {
        // Clears both the answer and the document unconditionally and always reports success.
        dmsDocsQuestionAnswer.resetValue();
        document = null;
        return true;
    }

    @Override
    public void reloadDocuments(errorInfo errorInfo) {
        doLoadDocuments(errorInfo);
    }

    @Override
    public boolean canRollbackData() {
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
