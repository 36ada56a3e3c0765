/*
 * Stores the canteens from the payload's "canteenList" and marks each one as available to the
 * subject of the constructor's user. The subject is resolved from the user id first. Both row
 * objects are sync-stamped once and then reused. For each canteen the canteen row is replaced,
 * then a link row carrying the subject, canteen id and default flag. Both tables are registered
 * with the sync manager only when every row succeeds; any failure stops the loop and leaves them
 * unregistered.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3SubjectAvailableCanteen;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

/**
 * parser for canteens.
 */
public class HRwsHM3GetCanteensParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
    int             user_id;
    
    public HRwsHM3GetCanteensParser(int user_id)
    {
        super();
        
        this.user_id = user_id;
    }
    
    @Override
    public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext context, IProgressPublisher publisher, errorInfo info) throws Exception
    {
        super.parseResponse(response, context, publisher, info);
        
        if (!info.isAllOk())
            return ;
        
        JSONObjectExt           oPayload = response.getPayload();
        HRSubject               oSubject;
        
        oSubject = new HRSubject();
        // The subject lookup must succeed, since its identifier is written into every link row.
        oSubject.fillByUserId(this.user_id, info);
        
        if (!info.isAllOk())
            return ;
        
        // assign sync stamp to canteen and hm3_subject_available_canteen
        HM3Canteen                          oCantine = new HM3Canteen();
        
        context.setSyncStamp(oCantine);
        
        HM3SubjectAvailableCanteen          oAvCanteens = new HM3SubjectAvailableCanteen();
        
        context.setSyncStamp(oAvCanteens);
        
        oAvCanteens.setSbjIdent(oSubject.getSbjIdent());
        
        // iterate payload canteenList
        JSONArray                           aCanteens = oPayload.getJSONArray("canteenList");
        
        for (int i=0; i<aCanteens.length(); i++)
        {
            JSONObjectExt                   oObject = JSONObjectExt.getCopy(aCanteens.getJSONObject(i));
            
            // update cantine objects
            oCantine.emptyValues();
            oCantine.fromWebServiceValues(oObject);
            oCantine.doReplace(info);
            
            if (!info.isAllOk())
                break;
            
            // update available cantine objects
            oAvCanteens.emptyValues();
            // The canteen id and default flag are taken from the canteen row just stored, so each
            // link row mirrors its canteen.
            oAvCanteens.setCanteenId(oCantine.getCanteenId());
            oAvCanteens.setIsDefault(oCantine.getIsDefault());
            oAvCanteens.doReplace(info);
            
            if (!info.isAllOk())
                break;
        }
        
        // This catches a break out of the loop, so nothing is registered after a partial write.
        if (!info.isAllOk())
            return ;
        
        // related table updated
        context.getSyncManager().addSyncTable(oCantine.getTableName());
        context.getSyncManager().addSyncTable(oAvCanteens.getTableName());
    }

}
