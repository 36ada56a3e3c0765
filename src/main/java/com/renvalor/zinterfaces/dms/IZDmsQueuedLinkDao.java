package com.renvalor.zinterfaces.dms;

import com.renvalor.commoninterfaces.sync.IQueuableObject;
import com.renvalor.commonobjects.error.errorInfo;

/**
 * A DMS link that can also be placed in a sync queue, so it is identified both by its document id
 * and by a queue key.
 */
public interface IZDmsQueuedLinkDao extends IZDmsLink, IQueuableObject {

    /**
     * Get the queue key linked to this DMS link
     *
     * @return the queue key linked to this DMS link
     */
    public String getQueueKey();

    /**
     * Get the name of the queue class that handles this link.
     */
    public String getQueueClassName();

    /**
     * Load this link from its queue key. Returns true on success; on failure the details are
     * reported through error.
     */
    public boolean getByQueueKey(String qKey, errorInfo error);

    /**
     * Update the stored document id when the web service assigns a new id, changing it from
     * oldWsId to newWsId.
     */
    public void HandleWebServiceIdChange(int newWsId, int oldWsId, errorInfo error);
}
