/*
 * Stores each entry of the response's "reportings" array as a local audit reporting plus a link
 * row to the user given to the constructor. parseResponse runs the base parser first and does
 * nothing more if that fails or the key is absent. It then registers both tables with the sync
 * manager, with the link table scoped to the user id, and starts dependency tracking on the
 * reporting object. Next it loops over the entries: replace the reporting, replace the link,
 * record the dependency update. The loop stops at the first failure reported in info.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditUserReporting;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class HRwsHAUGetReportingParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
    /**
     * Used as the web service user, as the user id of each link row and as the scope for the link
     * table's sync registration.
     */
    int     user_id;
    String  username;
    
    public HRwsHAUGetReportingParser(int user_id, String username)
    {
        super();

        this.user_id = user_id;
        this.username = username;
    }
    
    @Override
    public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext context, IProgressPublisher publisher, errorInfo info) throws Exception
    {
        super.parseResponse(response, context, publisher, info);
        
        // Returns before any table is registered, so a response without "reportings" leaves the
        // sync manager untouched.
        if (!info.isAllOk() || !response.getPayload().has("reportings"))
            return ;
        
        // Both objects are reused for every entry; the reporting is cleared at the start of each
        // pass so no field from the previous entry leaks in.
        HRAuditReporting            oReporting = new HRAuditReporting();
        HRAuditUserReporting        oUserRep   = new HRAuditUserReporting();
        
        context.getSyncManager().addSyncTable(HRAuditReporting.getTableNameSTATIC());
        context.getSyncManager().addSyncTable(HRAuditUserReporting.getTableNameSTATIC(), user_id);
        
        // set-up last sync table
        oReporting.setWebServiceUserId(user_id);
        oReporting.setWebServiceUsername(username);
        oReporting.DepTblUpd_initialize();
        
        // process reportings
        JSONArray       aReportings = response.getPayload().getJSONArray("reportings");
        
        for (int i=0; i<aReportings.length() && info.isAllOk(); i++)
        {
            // The stored objects read from a copy, not from the array element itself.
            JSONObjectExt oJSONTask = JSONObjectExt.getCopy(aReportings.getJSONObject(i));
            
            oReporting.emptyValues();
            oReporting.fromWebServiceValues(oJSONTask);
            
            // always assign crc to reporting (to avoid have a task removed by sync)
            context.setSyncStamp(oReporting);
            oReporting.doReplace(info);
            
            if (!info.isAllOk())
                break;
            
            // update user link
            context.setSyncStamp(oUserRep);
            oUserRep.setUserId(this.user_id);
            oUserRep.fromWebServiceValues(oJSONTask);
            oUserRep.doReplace(info);
            
            if (!info.isAllOk())
                break;
            
            // set last sync record
            errorInfo oSyncInfo = new errorInfo();
            // The recording writes its outcome to a separate errorInfo that is never checked, so
            // its failure neither stops the loop nor reaches the caller.
            oReporting.DepTblUpd_record(this.user_id, this.username, oSyncInfo);
        }
    }

}
