/*
 * Lets the document-download machinery handle HR documents for the signed-in user. Pending
 * documents are looked up in local storage under the username from the current credentials.
 * executeService then sends the ids of the chosen documents to the HR web service in one call.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.dmslib.DmsConfig;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.dmslib.interfaces.IDmsService;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetDmsDocs;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class HRDmsService implements IDmsService
{

    public static final int TYPE_HR = 1;

    @Override
    public int getType()
    {
        return TYPE_HR;
    }

    /**
     * The originator is the current username, and the download policy comes from DmsConfig.
     */
    @Override
    public List<DmsDao> getDmsItemsToDownload(errorInfo erri)
    {
        String originator = getRequestOriginator();
        return new DmsDao().getLastDownloadPendingDocuments(originator, DmsConfig.Policy.get(), erri);
    }

    @Override
    public String getRequestOriginator()
    {
        return ZPrefsContext.get().getCredentials().getUsername();
    }

    /**
     * Logs the pending count for this user and reports true only when it is above zero.
     */
    @Override
    public boolean hasPendingDocuments(errorInfo erri)
    {
        String originator = getRequestOriginator();
        int pendingDocuments = new DmsDao().getDownloadPendingCount(originator, erri);
        Logger.LogInformation("LOG_TAG_WS", this.getClass().getSimpleName() + ": download pending documents = " + String.valueOf(pendingDocuments));
        return pendingDocuments> 0;
    }

    /**
     * Downloads are allowed only while ConnectivityManager reports the server as reachable.
     */
    @Override
    public boolean canDownloadDocuments()
    {
        return ConnectivityManager.get().isServerAvailable();
    }

    /**
     * Only the ids are sent. An empty list still prepares a call with an empty id list.
     */
    @Override
    public void executeService(List<DmsDao> dmsItemsToDownload, errorInfo erri)
    {
        List<Integer> idlist= new ArrayList<Integer>();
        for (DmsDao dmsDao : dmsItemsToDownload)
        {
            idlist.add(dmsDao.getId());
        }

        HRWS_ERM_GetDmsDocs ws= new HRWS_ERM_GetDmsDocs();
        ws.setListIds(idlist);
        ws.PrepareCall(erri);

        // The web service runs only if preparing the call left erri free of problems, and any
        // failure is reported through erri.
        if (erri.isAllOk())
            ws.ExecuteWebserviceMobile(erri);

    }

}
