/*
 * Client that sends queued HAU attachments to the "hiws_fsendmobdocqueue" action, creating an HAU
 * attachment parser for each queued link DAO.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;

import java.util.Collections;

/**
 * send queued HAU attachments
 */
public class HRwsHAUSendAttachmentsClient extends HRWebServiceMobileClientQueueableAttachments
{
    public HRwsHAUSendAttachmentsClient()
    {
        super(Collections.singletonList(HRWebApplication.HAU), "hiws_fsendmobdocqueue");
    }

    /**
     * Each call creates a new parser bound to the given link DAO.
     */
    @Override
    protected HRWebServiceParserAttachmentsQueued factoryParser(IZDmsQueuedLinkDao linkDao)
    {
        return new HRwsHAUSendAttachmentsParser(linkDao);
    }
}
