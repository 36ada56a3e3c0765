package com.renvalor.zinterfaces.dms;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Interface for objects that can handle a container for DMS objects
 */
@Deprecated()
public interface IZDmsContainerProvider {
    /**
     * Get the container
     *
     * @return the container
     */
    IZDmsContainer getDmsContainer();

    /**
     * Initialize the container and find all of its linked objects from the database
     *
     * @param error will contain info about error occurred if any
     */
    void initContainer(@NonNull errorInfo error);

    /**
     * Removes all links and linked objects (including the actual attached files) associated with the current container
     *
     * @param error will contain info about error occurred if any
     */
    void deleteContainerDocuments(@NonNull errorInfo error);

    /**
     * Saves the current documents linked to the containers loading the documents data from the DMS
     * <p>
     * Saves all the current links for the container and saves all newly linked objects data into the DMS.
     *
     * @param error will contain info about error occurred if any
     */
    void saveContainerDocuments(@NonNull errorInfo error);

}
