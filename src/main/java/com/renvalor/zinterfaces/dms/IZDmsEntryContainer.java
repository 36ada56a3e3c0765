package com.renvalor.zinterfaces.dms;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;
import java.util.Set;

/**
 * Interface for classes that handle a collection of documents
 */
public interface IZDmsEntryContainer {
    /**
     * Value returned by getMaxPendingSize when the container has no size limit. Because it is
     * negative, compare against it before any "pending size exceeds maximum" check; otherwise
     * every document would look too large for an unlimited container.
     */
    long INFINITE_CAPACITY = -1;

    /**
     * Check if the container can accept new documents that are associated with the specified IntentFilter
     *
     * @return true if the container can accept new documents for the given filter
     */
    boolean canAddDocument();

    /**
     * Check if the container allow multi attachments
     *
     * @return true if the container allow multi attachments
     */
    boolean allowMultipleAttachments();

    /**
     * Get the current size required to add the pending document to the container
     *
     * @return the current size required to add the pending document to the container
     */
    long getCurrentPendingSize();

    /**
     * Check if the container has one or more pending changes to be saved
     *
     * @return true if the container has pending changes
     */
    boolean hasPendingChanges();

    /**
     * Get the maximum capacity of this container.
     *
     * @return the maximum capacity of this container in bytes, {@link #INFINITE_CAPACITY} for unlimited memory
     */
    long getMaxPendingSize();

    /**
     * Get all the documents associated with this container
     *
     * @return all the documents associated with this container. Empty array if none found.
     */
    @NonNull
    List<? extends IZDms> getDocuments();

    /**
     * Get all the documents matching one of the given mime types
     *
     * @param mimeTypes mime types to match
     * @return the documents
     */
    @NonNull
    List<? extends IZDms> getDocumentsByMimeType(Set<String> mimeTypes);

    /**
     * Get all the currently linked documents for this container that match the given query
     *
     * @param query the query to use to find the linked documents matching this container
     * @return all the currently linked documents for this container that match the given query
     */
    @NonNull
    List<? extends IZDms> getDocuments(String query);

    /**
     * Get all the currently linked documents for this container that match one of the given mime types
     *
     * @param mimeTypes the mime types of the documents to return
     * @return all the currently linked documents for this container that match the given query
     */
    @NonNull
    List<? extends IZDms> getDocuments(Set<String> mimeTypes);

    /**
     * Check if the current container already contains a document with the same data as the given one.
     *
     * @param document the document to check
     * @return true if the current container already has the given document, false otherwise.
     */
    boolean hasDocument(IZDms document);

    /**
     * Check if the current container has at least one linked document
     *
     * @return true if the current container has at least one linked document, false otherwise
     */
    boolean hasDocuments();

    /**
     * Check if the given document can be removed from the current container
     *
     * @param document the document
     * @return true if the given document can be removed from the current container, false otherwise
     */
    boolean canRemoveDocument(IZDms document);

    /**
     * Removes the given document from the current container. Needs to be followed by a call to {@link #doSaveLinks(errorInfo)}.
     *
     * @param document document to be removed
     * @return true if a document has been removed successfully from the container, false otherwise
     */
    boolean removeDocument(IZDms document);

    /**
     * Removes all the documents from the current container. Needs to be followed by a call to {@link #doSaveLinks(errorInfo)}.
     *
     * @return true if a document has been removed successfully from the container, false otherwise
     */
    boolean removeAllDocuments();

    /**
     * Add the given link to the current container.
     *
     * @param document the document
     */
    void addDocument(IZDms document);

    /**
     * Sets the listener to monitor changes to the list of documents in this container
     *
     * @param listener the listener to call when the list of documents changes. Null to remove it.
     */
    void setOnDocumentsChangedListener(OnDocumentsChangedListener listener);

    /**
     * Initialization of document rendition.
     *
     * @param error will contain info about error occurred if any
     */
    void doLoadDocuments(errorInfo error);

    /**
     * Commit the making persistent the operations performed on the documents container
     *
     * @param error will contain info about error occurred if any
     */
    boolean doSaveLinks(errorInfo error);

    /**
     * Checks if it's possible to rollback the container or not
     *
     * @return true if and only if container is done in a context in which system can perform a rollback
     */
    boolean canRollbackData();

    /**
     * Called when the content of the current container changes. The content of the container can be checked to figure out what changed.
     */
    void reloadDocuments(@NonNull errorInfo error);

    /**
     * Listener notified when the list of documents in a container changes. The callback carries no
     * arguments, so the receiver has to query the container again, for example with getDocuments,
     * to find out what changed. Passing null to setOnDocumentsChangedListener removes the
     * listener.
     */
    interface OnDocumentsChangedListener {
        /**
         * Called after documents have been added to or removed from the container. The change may
         * not have been persisted yet, since removals only become permanent after doSaveLinks
         * succeeds.
         */
        void onDocumentsChanged();
    }
}
