package com.renvalor.zinterfaces.dms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * IZDmsContainer interface
 * Any object implementing this interface represents a generic DMS container in the app
 */
@Deprecated()
public interface IZDmsContainer {
    /**
     * Get all the links for the current object
     *
     * @return a list of the links for the current object
     */
    List<? extends IZDmsLink> getLinks();

    /**
     * Get the ids of all the currently saved links for the current object
     *
     * @return an array of the ids of all the currently saved links for the current object
     */
    @NonNull
    List<Integer> getIds();

    /**
     * Check if we can add a document to the container or we surpassed the maximum number of allowed documents
     *
     * @return true if we can add a document to the container, false otherwise
     */
    boolean canAddDocument();

    /**
     * Check if the given document can be removed from the current container
     *
     * @param docId the document id
     * @return true if the given document can be removed from the current container, false otherwise
     */
    boolean canRemoveDocument(int docId);

    /**
     * Check if the given document is already contained in the current container
     *
     * @param docId the document id to check
     * @return true if the given document is already contained in the current container, false otherwise
     */
    boolean hasDocument(int docId);

    /**
     * Add the given link to the current container
     *
     * @param docId the id of the document
     * @return a link between the container and the document, can be null in case of error
     */
    @Nullable IZDmsLink addDocument(int docId);

    /**
     * Remove a document and the corresponding link from the current container
     *
     * @param linkToRemove the link to remove
     * @return true if the link has been removed successfully
     */
    boolean removeDocument(IZDmsLink linkToRemove);
}
