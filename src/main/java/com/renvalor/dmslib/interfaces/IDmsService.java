package com.renvalor.dmslib.interfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dmslib.DmsDao;

import java.util.List;

/**
 * Interface for attachment services
 */

public interface IDmsService {

    /**
     * @return The type that has been registered.
     */
    int getType();

    /**
     * Check if this service still has documents pending for download.
     *
     * @param errorInfo Error message and metadata
     * @return true if there is at least one document pending.
     */
    boolean hasPendingDocuments(errorInfo errorInfo);

    /**
     * Checks if the service can download documents.
     * Can be false for example if user is not logged in.
     *
     * @return true if documents can be downloaded
     */
    boolean canDownloadDocuments();

    /**
     * Retrieves document information for documents that still have to be downloaded.
     *
     * @param err Error message and metadata
     * @return Documents that needs to be downloaded in this iteration.
     */
    List<DmsDao> getDmsItemsToDownload(errorInfo err);

    /**
     * Executes the given requests.
     *
     * @param dmsItems Requests informations that must be executed.
     * @param err      Error message and metadata
     */
    void executeService(List<DmsDao> dmsItems, errorInfo err);

    /**
     * Passed to the cleanup routine to select which documents this service owns.
     */
    String getRequestOriginator();
}
