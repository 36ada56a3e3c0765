/*
 * Copies each stamp object from the JSON array under HRwsERMGetStampsClient.JSON_ARRAY into local
 * HRStampData rows for the user id given at construction. One reused record handles each element
 * in turn: it is cleared, keyed from the JSON, looked up by that key, filled with ERM values and
 * replaced. The loop ends on the first error.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class HRwsERMGetStampsParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
    protected final int user_id;
    
    public HRwsERMGetStampsParser(int user_id)
    {
        super();
        this.user_id = user_id;
    }

    @Override
    public void parseResponse(ZWebServiceResponseJSON response,
        DbSyncContext dbsc, IProgressPublisher publisher, errorInfo errinfo)
    throws Exception 
    {
        super.parseResponse(response, dbsc, publisher, errinfo);
        if (!errinfo.isAllOk())
            return;
        
        /** 
         * Riporto i timbri.
         */        
        HRStampData temp = new HRStampData();
        HRStampData found;
        
        /** estrai un timbro alla volta */
        JSONArray jstamp = response.getPayload().getJSONArray(HRwsERMGetStampsClient.JSON_ARRAY);
        for (int i = 0; i < jstamp.length() && errinfo.isAllOk(); i++)
        {
            // Each element is copied into a JSONObjectExt before it is read.
            JSONObjectExt jo = JSONObjectExt.getCopy(jstamp.getJSONObject(i));
            
            /** costruisco il timbro temporaneo */
            boolean select;
            temp.emptyValues();
            temp.setKeyFromWebService(jo);
            // The boolean tells whether a stored stamp with this key exists; it is passed on as
            // select to fromWebServiceValuesERM.
            select = temp.getByKey(errinfo);
            if (!errinfo.isAllOk())
                break;
            // found is only another name for temp, not a separate object, so filling found fills
            // temp.
            found = temp; // found punta a temp
            found.fromWebServiceValuesERM(jo, user_id, select);
            
            /** riporta il timbro*/
            found.doReplace(errinfo);
            if (!errinfo.isAllOk())
                break;
        }
    }

}
