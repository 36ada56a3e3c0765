package com.renvalor.zinterfaces.dms;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;

import java.io.File;
import java.io.InputStream;

/**
 * IZDms interface
 * Any object implementing this interface represents a DMS entry in the app
 */
@SuppressWarnings("unused")
public interface IZDms extends IUniqueIdentifiable, IDiffUtilsTarget<IZDms> {
    /**
     * Get the id of the current DMS entry
     *
     * @return the id of the DMS entry
     */
    int getId();

    /**
     * Get the title of the DMS entry
     *
     * @return the title of the DMS entry
     */
    String getTitle();

    /**
     * Get the mime type of the DMS entry
     *
     * @return the mime type of the DMS entry
     */
    String getMimeType();

    /**
     * Check if the DMS object has a valid file that can be opened
     *
     * @return true if the DMS object has a valid file that can be opened
     */
    boolean hasValidFile();

    /**
     * Get the file corresponding to the DMS object
     *
     * @return the file corresponding to the DMS object
     */
    File getDocumentFile();

    /**
     * Get the file corresponding to the document that should be viewed for the current DMS object
     *
     * @return the file corresponding to the document to view, can be null
     */
    File getViewDocumentFile();

    /**
     * Get the mime type of the file that should be viewed for the current DMS object
     *
     * @return the mime type of the document to view
     */
    String getViewMimeType();

    /**
     * Get the bytes of the document
     *
     * @return the bytes of the document
     */
    byte[] getDocumentBytes();

    /**
     * Get the size of the document
     *
     * @return the size of the document. -1 if size is unknown
     */
    long getDocumentSize();

    /**
     * Invalidate the document
     */
    void invalidateDocument();

    /**
     * Check if the current document can be removed from the given container
     *
     * @param container the container
     * @return true if the current document can be removed from the given container
     */
    boolean canRemoveFromContainer(IZDmsContainer container);

    /**
     * Check if the current document can be added to the given container
     *
     * @param container the container
     * @return true if the current document can be added to the given container
     */
    boolean canAddToContainer(IZDmsContainer container);

    /**
     * Check if the current DMS corresponds to an image
     *
     * @return true if the current DMS corresponds to an image, false otherwise
     */
    boolean isImage();

    /**
     * Checks if this document is in the upload or download or createdraft queue
     *
     * @return true if the document is in queue, false otherwise
     */
    boolean isInQueue(String queueKey);

    /**
     * Save the byte array fetched from the web service and mark the document as available for read
     *
     * @param id       id of this document on the server
     * @param mimeType mimeType of the file
     * @param error    will contain info about error occurred if any
     * @return true if the payload has been saved successfully, false otherwise
     */
    boolean saveDmsPayload(int id, byte[] docBytes, String mimeType, errorInfo error);

    /**
     * Save the byte stream fetched from the web service and mark the document as available for read
     *
     * @param id       id of this document on the server
     * @param uri      the Uri identifying the content to be saved
     * @param mimeType mimeType of the file (optional, will be attempted to detect from magic numbers if null)
     * @param error    will contain info about error occurred if any
     * @return true if the payload has been saved successfully, false otherwise
     */
    boolean saveDmsPayload(int id, ContentResolver cr, Uri uri, String mimeType, errorInfo error);

    /**
     * Save the byte stream fetched from the web service and mark the document as available for read
     *
     * @param id          id of this document on the server
     * @param inputStream the stream to read content from
     * @param mimeType    mimeType of the file (optional, will be attempted to detect from magic numbers if null)
     * @param error       will contain info about error occurred if any
     * @return true if the payload has been saved successfully, false otherwise
     */
    boolean saveDmsPayload(int id, InputStream inputStream, String mimeType, errorInfo error);

    /**
     * Set this document in the queue of the documents to download.
     * <p>
     * A sync job needs to be executed for the download to actually start.
     */
    void markToDownload();

    /**
     * Set this document in the queue of the documents to download
     *
     * @param context the context
     */
    @Deprecated
    void markToDownload(Context context);

    /**
     * Set this document in the queue of the documents to download with an optional download password
     *
     * @param context  the context
     * @param markMode markToDownload mode
     */
    void markToDownload(Context context, boolean markMode);

    /**
     * GET wrapper to retrieve a DMS object
     * Get the DMS objects matching the current DmsEntry, with the given offset, limit and password, if any
     *
     * @param offset the number of records to skip, defaults to 0
     * @param limit  the maximum number of records to return, defaults to ALL records
     * @param error  error data structure
     * @return true on success, false otherwise
     */
    boolean get(int offset, int limit, boolean isDocumentDetailRequired, errorInfo error);

    /**
     * GET wrapper to save IZDms data into the app
     * Get the DMS objects with the default offset, limit and password.
     *
     * @param error error data structure
     * @return true on success, false otherwise
     */
    boolean get(errorInfo error);

    /**
     * GET wrapper to save IZDms data into the app
     * Get the DMS objects with the default offset, limit and password.
     *
     * @param markToDownload if true, mark all documents as pending download and immediately execute the sync queue
     * @param error          error data structure
     * @return true on success, false otherwise
     */
    boolean get(boolean markToDownload, errorInfo error);

    /**
     * Mark this document as the most recently used one.
     */
    void markAsLastRecentlyUsed();

    /**
     * Check the availability of the document descriptor and file for this IZDms object.
     *
     * @return true if the document descriptor and file are available, false otherwise
     */
    boolean checkDocumentAvailable();

    /**
     * Create a document descriptor in the DMS to store a new file attachment.
     * The file attachment itself should be uploaded after this method is executed using "createdraft" as a bulk data queue key.
     * The creation of the actual document will happen after the data is synced to server if the data returned by the call to this method have
     * been correctly marked as pending upload.
     *
     * @param name  the document descriptor name
     * @param ext   the document descriptor extension
     * @param error error data structure
     * @return true if the creation of the new local document descriptor has been requested successfully (or already was), false if errors occurred
     */
    boolean createDraftDmsEntry(String name, String ext, errorInfo error);

    /**
     * Create a document descriptor in the DMS to store a new file attachment.
     * The file attachment itself should be uploaded after this method is executed using "createdraft" as a bulk data queue key.
     * The creation of the actual document will happen after the data is synced to server if the data returned by the call to this method have
     * been correctly marked as pending upload.
     *
     * @param name            the document descriptor name
     * @param ext             the document descriptor extension
     * @param documentType    the document type (e.g. "AtMobImgP")
     * @param documentSubject the document subject
     * @param error           error data structure
     * @return true if the creation of the new local document descriptor has been requested successfully (or already was), false if errors occurred
     */
    boolean createDraftDmsEntry(String name, String ext, String documentType, String documentSubject, errorInfo error);

    /**
     * Create a document descriptor into the app that will be used for displaying attachment details while waiting for the actual document
     * descriptor to be created in the app.
     * Many of such "fake" document descriptors can be created before any of the them is uploaded to server by calling this method multiple times,
     * as long as the fakeDocumentId is different. On bulk creation the document ids should be negative, sequential and start from -1.
     * <p>
     * Each fake document descriptor will be replaced by an actual document descriptor after the actual document attachment will be created
     * server-side.
     * <p>
     * To save the data into a file attachment to be uploaded into the document descriptor entry created by this method, a successful call to this
     * method should be followed by a successful call to {@link #markToDownload }.
     *
     * @param fakeDocumentId the caller-defined id to assign to this document that is going to be uploaded, to identify it in the DMS
     * @param name           the document descriptor name
     * @param ext            the document descriptor extension
     * @param error          error data structure
     * @return true if the creation of the new local document descriptor has been completed successfully (or already was), false if errors occurred
     */
    boolean createKnownDmsEntry(int fakeDocumentId, String name, String ext, errorInfo error);

    /**
     * Create a document descriptor into the app that will be used for displaying attachment details while waiting for the actual document
     * descriptor to be created in the app.
     * Many of such "fake" document descriptors can be created before any of the them is uploaded to server by calling this method multiple times,
     * as long as the fakeDocumentId is different. On bulk creation the document ids should be negative, sequential and start from -1.
     * <p>
     * Each fake document descriptor will be replaced by an actual document descriptor after the actual document attachment will be created
     * server-side.
     * <p>
     * To save the data into a file attachment to be uploaded into the document descriptor entry created by this method, a successful call to this
     * method should be followed by a successful call to {@link #markToDownload }.
     *
     * @param fakeDocumentId  the caller-defined id to assign to this document that is going to be uploaded, to identify it in the DMS
     * @param name            the document descriptor name
     * @param ext             the document descriptor extension
     * @param documentType    the document type description
     * @param documentSubject the document subject description
     * @param error           error data structure
     * @return true if the creation of the new local document descriptor has been completed successfully (or already was), false if errors occurred
     */
    boolean createKnownDmsEntry(int fakeDocumentId, String name, String ext, String documentType, String documentSubject, errorInfo error);

    /**
     * Set the document as "read" (aka "accessed").
     *
     * @param idDms    the id of the document, used to check for consistency
     * @param readDate the date of the last access
     * @param error    error data structure
     */
    void markDocumentAsRead(int idDms, IHRDateTime readDate, errorInfo error);

    /**
     * Check if the document has been read at least once or not.
     *
     * @return true if the document has been read once, false otherwise
     */
    boolean isRead();

    /**
     * Get the datetime when this document has been read for the first time.
     *
     * @return the datetime when the document has been read for the first time
     */
    IHRDateTime getReadDatetime();

    /**
     * Get a drawable to be used as a placeholder for the specific IZDms subclass.
     * Implementing classes should define this method in a way that an appropriate drawable is returned according to the mime type of their
     * represented document.
     *
     * @param context  the context to operate in
     * @param altImage an alternate image to show in case no specific placeholder is set for the current document type
     * @return the drawable to be used as the placeholder for the specific IZDms subclass, an alternate image if no specific placeholder is set for
     * the current document type
     */
    Drawable getMimeTypePlaceholder(Context context, @Nullable Drawable altImage);
}
