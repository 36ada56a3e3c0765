/*
 * Syncs audit rules and surveys from one response, in a fixed order: rules are parsed from the
 * payload, their sync table is customized, obsolete rules are purged, then surveys are stored and
 * finally purged. Every step runs only while info reports no error, so the first failure skips all
 * later steps. Each survey is loaded by key before its data is applied, then sync-stamped and
 * replaced, and a JSON error in one survey is logged and skipped without stopping the rest. The
 * constructor's date range and expired settings bound both the survey sync table and the survey
 * purge.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditRuleSE;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditSurveySE;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;
import org.json.JSONException;

public class HRwsHAUGetSurveysParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
    int                 user_id;
    String              username;
    /**
     * Passed to both customSyncTable calls and to the survey purge.
     */
    IHRDateRange        dates;
    /**
     * Used only for the survey sync table and survey purge, together with limit_expired.
     */
    boolean             get_expired;
    int                 limit_expired;
    
    public HRwsHAUGetSurveysParser(int user_id, String username, IHRDateRange dates, boolean get_expired, int limit_expired)
    {
        super();

        this.user_id        = user_id;
        this.username       = username;
        this.dates          = dates;
        this.get_expired    = get_expired;
        this.limit_expired  = limit_expired;
    }
    
    @Override
    public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext context, IProgressPublisher publisher, errorInfo info) throws Exception
    {
        super.parseResponse(response, context, publisher, info);
        
        // parse rules
        if (info.isAllOk())
        {
            HRAuditRule     oRule = new HRAuditRule();
            
            oRule.setWebServiceUserId(this.user_id);
            oRule.setWebServiceUsername(this.username);
            // Rules are read from the whole payload by the rule object itself, not from a named
            // array here.
            oRule.processDataFromWebServiceResponse(response.getPayload(), (short) 1, false, context, info);
        }

        // custom sync table rules
        if (info.isAllOk())
            HRAuditRule.customSyncTable(this.user_id, this.dates, context, info);
        
        // purge obsolete rules
        if (info.isAllOk())
        {
            HRAuditRuleSE               oRuleSE = new HRAuditRuleSE();
            
            // Runs after the rules are stored and their sync table is set, so the purge sees this
            // response's rules.
            oRuleSE.purge(info);
        }
        
        // parse surveys
        if (info.isAllOk() && response.getPayload().has("surveys"))
        {
            HRAuditSurvey               oSurvey = new HRAuditSurvey();
            
            oSurvey.setWebServiceUserId(user_id);
            oSurvey.setWebServiceUsername(username);
            
            // set-up last sync table
            oSurvey.DepTblUpd_initialize(info);
            
            // process records
            if (info.isAllOk())
            {
                JSONArray       aTasks = response.getPayload().getJSONArray("surveys");
                
                // Rechecking info ends the loop as soon as a load or replace fails; the break
                // statements inside cover the same cases.
                for (int i=0; i<aTasks.length() && info.isAllOk(); i++)
                {
                    try
                    {
                        JSONObjectExt       oJSONTask = JSONObjectExt.getCopy(aTasks.getJSONObject(i));
                        
                        // load survey
                        oSurvey.emptyValues();
                        // Only the key fields are applied before loading, so the lookup finds the
                        // stored row for this survey.
                        oSurvey.fromWebServiceValues_key(oJSONTask);
                        // The found flag is ignored: a survey not stored yet still reaches
                        // doReplace, carrying only the values set from the JSON.
                        oSurvey.getByPrimaryKey(info);
                        
                        if (!info.isAllOk())
                            break;
                        
                        // update data
                        oSurvey.fromWebServiceValues_data(oJSONTask);
                        
                        // always assign crc to survey (to avoid have a task removed by sync)
                        context.setSyncStamp(oSurvey);
                        oSurvey.doReplace(info);
                        
                        if (!info.isAllOk())
                            break;
                        
                        // set last sync record
                        errorInfo oSyncInfo = new errorInfo();
                        // Its outcome goes to a separate errorInfo that is never checked, so it
                        // cannot end the loop.
                        oSurvey.DepTblUpd_record(oSyncInfo);
                    }
                    catch (JSONException e)
                    {
                        // A malformed element is only logged; info stays ok and the loop moves on
                        // to the next survey.
                        Logger.Log(e);
                    }
                }
            }
            
            // custom sync table surveys
            if (info.isAllOk())
                HRAuditSurvey.customSyncTable(this.user_id, this.dates, this.get_expired, this.limit_expired, context, info);
        }
        
        // purge obsolete surveys
        if (info.isAllOk())
            HRAuditSurveySE.purge(this.dates, this.get_expired, this.limit_expired, context, info);
    }
}
