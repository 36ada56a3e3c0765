/*
 * Stores the TMW reasons from the GTL reasons call as HREmployeeReason rows, one per employee and
 * reason. It first groups reason lists by trimmed profile id. Then, for each employee profile
 * whose id has reasons, it writes every one of those reasons for that employee. Finally it runs
 * HREmployeeReason.customSyncTablesTMW with the user, targets and date range given at
 * construction. Each stage checks the shared errorInfo and stops at the first error.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetReasonsTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetReasonsTMWResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRwsGTLGetReasonsTMWParser extends ZWebServiceParser<HRwsGTLGetReasonsTMWResponse> {

    private int user_id;
    private HRTargetsHRW targets;
    private IHRDateRange dates;

    public HRwsGTLGetReasonsTMWParser(int user_id, HRTargetsHRW targets, IHRDateRange dates) {
        this.user_id= user_id;
        this.targets= targets;
        this.dates= dates;
    }

    @Override
    public void parseResponse(HRwsGTLGetReasonsTMWResponse response, DbSyncContext dbSyncContext, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        super.parseResponse( response, dbSyncContext, progressPublisher, error );
        if(error.isAllOk())
        {
            // Repeated profiles are merged after trimming, so reasons listed under "A " and under
            // "A" end up in one list under "A". If no profile has reasons, the employee loop is
            // skipped entirely.
            Map<String, List<HrGtlData.TMWReason>> reasons = new HashMap<>();

            for (HrGtlData.TMWProfileReason profile_reason: response.getPayload().getProfileReasonsTmwList()) {
                String profile_id= profile_reason.getProfileId().trim();
                List<HrGtlData.TMWReason> list= null;
                if (reasons.containsKey(profile_id))
                    list= reasons.get(profile_id);
                else {
                    list= new ArrayList<>();
                    reasons.put( profile_id, list );
                }
                list.addAll( profile_reason.getReasonsList() );
            }

            if (!reasons.isEmpty())
            {
                // One HREmployeeReason instance is reused for every row, and emptyValues is called
                // at the start of each pass to clear the previous row's values.
                HREmployeeReason hre_reason= new HREmployeeReason();
                for (HrGtlData.TMWEmployeeProfile e_profile: response.getPayload().getEmployeeProfilesTmwList()) {
                    if ( !error.isAllOk() )
                        break;
                    String profile_id= e_profile.getProfileId().trim();
                    // Employees whose profile has no reasons are skipped without error. Example:
                    // profile P1 has two reasons, E1 and E2 are on P1 and E3 is on P2; this gives
                    // four rows, two each for E1 and E2.
                    if (reasons.containsKey( profile_id ))
                    {
                        HREmpIdent emp_ident = new HREmpIdent(e_profile.getEmployee().getCompanyId().trim(), e_profile.getEmployee().getEmployeeId().trim());
                        List<HrGtlData.TMWReason> list= reasons.get( profile_id );
                        for (HrGtlData.TMWReason tmwReason: list) {
                            if ( !error.isAllOk() )
                                break;
                            hre_reason.emptyValues();
                            hre_reason.setHREmpIdent( emp_ident );
                            hre_reason.setHrReasonId( tmwReason.getReasonId().trim() );
                            // The lookup by company, employee and reason id fills the object from
                            // any stored row before the sync stamp and proto fields are applied. A
                            // lookup error breaks only this inner loop; the outer loop then stops
                            // at its own check.
                            hre_reason.getByPrimaryKey( error );
                            if ( !error.isAllOk() )
                                break;
                            dbSyncContext.setSyncStamp( hre_reason );
                            hre_reason.fromProto__GTL_GetReasonList_TMW( tmwReason );
                            hre_reason.doReplace( error );
                        }
                    }
                }
            }

            // customSyncTablesTMW still runs when no reasons were returned, as long as no error
            // has been raised.
            if( error.isAllOk() )
                HREmployeeReason.customSyncTablesTMW( user_id, targets, dates, dbSyncContext, error );

        }
    }
}
