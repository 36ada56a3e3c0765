package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReportingAttach;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditSurveyAttach;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * handler for HAU send attachment ws
 */
class HRwsHAUSendAttachmentsParser extends HRWebServiceParserAttachmentsQueued
{
    public HRwsHAUSendAttachmentsParser(IZDmsQueuedLinkDao linkDao)
    {
        super(linkDao);
    }

    @Override
    protected void customHandleWebServiceIdChange(IZDmsQueuedLinkDao linkDao, int oldId, int newId, long crc, errorInfo info) throws Exception
    {
        // The link table decides which parent object holds the attachment id that must move from
        // the local id to the server id.
        if (linkDao instanceof HRAuditSurveyAttach)
        {
            /*
             * swap ONE OF THE LINKS IN answers or reporting values, depending on link table
             */
            // get survey
            HRAuditSurvey                   oSurvey = new HRAuditSurvey();
            boolean                         bFound;
            
            oSurvey.setRowUuid( ((HRAuditSurveyAttach) linkDao).getRowUuid());
            bFound = oSurvey.getByPrimaryKey(info);
            
            if (!info.isAllOk() || !bFound)
                return ;
            
            // get payload
            JSONObjectExt                   oPayload = oSurvey.getPayloadJSON(info);
            
            if (!info.isAllOk())
                return ;
            
            // parse all links
            JSONArray                       aAnswerRows = oPayload.getJSONArray("questionAnswers");
            boolean                         bPayloadHasLinks = false;
            
            for (int i=0; i<aAnswerRows.length(); i++)
            {
                JSONObject      oRow = aAnswerRows.getJSONObject(i);
                
                if (oRow.has("field") && StringUtilities.Equal(oRow.getString("field"), "dms_id"))
                {
                    // simple answer
                    boolean                 bLocalIdFound = replaceValuesInAnswer(oRow, oldId, newId);
                    
                    // The flag stays true once any row matched; later rows cannot reset it.
                    bPayloadHasLinks = (bPayloadHasLinks || bLocalIdFound);
                }
                
                if (oRow.has("tag") && StringUtilities.Equal(oRow.getString("tag"), "reporting") && oRow.has("values"))
                {
                    // reporting answer
                    JSONArray           aLinks = oRow.getJSONArray("values");
                    
                    for (int j=0; j<aLinks.length(); j++)
                    {
                        JSONObject      oRepRow = aLinks.getJSONObject(j);
                        
                        if (oRepRow.has("field") && StringUtilities.Equal(oRepRow.getString("field"), "dms_id"))
                        {
                            boolean                 bLocalIdFound = replaceValuesInAnswer(oRepRow, oldId, newId);
                            
                            bPayloadHasLinks = (bPayloadHasLinks || bLocalIdFound);
                        }
                    }
                }
            }
            
            // The payload is rewritten only when an old id was found, but the crc below is always
            // stored.
            if (bPayloadHasLinks)
            {
                // update payload with the new id
                oSurvey.setPayload(oPayload.toString());
                
                if (!info.isAllOk())
                    return ;
            }
            
            // with or without track number update crc
            oSurvey.setServerCrc(crc);
            oSurvey.doReplace(info);
        }
        else if (linkDao instanceof HRAuditReportingAttach)
        {
            HRAuditReporting                oReporting = new HRAuditReporting();
            boolean                         bFound;
            
            oReporting.setRowUuid( ((HRAuditReportingAttach) linkDao).getRowUuid());
            bFound = oReporting.getByPrimaryKey(info);
            
            if (!info.isAllOk() || !bFound)
                return ;
            
            // get payload
            JSONObjectExt                   oPayload = oReporting.getPayloadJSON(info);
            
            if (!info.isAllOk())
                return ;
            
            // parse all links
            JSONArray                       aValues = oPayload.getJSONArray("values");
            boolean                         bPayloadHasLinks = false;
            
            for (int i=0; i<aValues.length(); i++)
            {
                JSONObject      oRow = aValues.getJSONObject(i);
                
                // In reportings only the value entry with this fixed UUID holds attachment ids.
                if (oRow.has("UUID") && StringUtilities.Equal(oRow.getString("UUID"), "00000000-0000-0000-0000-000000000008"))
                {
                    boolean                 bLocalIdFound = replaceValuesInAnswer(oRow, oldId, newId);
                    
                    bPayloadHasLinks = (bPayloadHasLinks || bLocalIdFound);
                }
            }
            
            if (bPayloadHasLinks)
            {
                // update payload with the new id
                oReporting.setPayload(oPayload.toString());
                
                if (!info.isAllOk())
                    return ;
            }
            
            // with or without track number update crc
            oReporting.setServerCrc(crc);
            oReporting.doReplace(info);
        }
    }
    
    /**
     * replaces the old id with the new id in the given answer row
     * 
     * @param oRow
     *            the answer to replace the dms id if present
     * @param nOldId
     *            current identifier of the mobile
     * @param nTrackingNumber
     *            new identifier for the object in the server
     * @return true if the old id was found and replaced
     * @throws Exception 
     */
    private static boolean replaceValuesInAnswer(JSONObject oRow, int nOldId, int nTrackingNumber) throws Exception
    {
        // check id is present in current i-th row values
        JSONArray       aValues = oRow.getJSONArray("values");
        JSONArray       aNewValues = new JSONArray();
        boolean         bReplaced = false;
        
        for (int i=0; i<aValues.length(); i++)
        {
            int         nValue = aValues.getInt(i);
            
            if (nValue == nOldId)
            {
                nValue   = nTrackingNumber;
                bReplaced = true;
            }
            
            aNewValues.put(nValue);
        }
        
        // update the row's value
        oRow.put("values", aNewValues);
        
        return bReplaced;
    }
}
