/*
 * Applies the server's reply to a mark-company-communications call. For each per-record result it
 * finds the local communication and records whether the server accepted it. Rows are located by
 * the user id given to the constructor plus the identifier the server reports.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkCompanyCommunications;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkCompanyCommunicationsResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMMarkCompanyCommunicationsParser extends ZWebServiceParser<HRwsERMMarkCompanyCommunicationsResponse> {

    /**
     * User whose rows are updated; it is combined with each reported identifier to form the lookup
     * key.
     */
    private int user_id;
    public HRwsERMMarkCompanyCommunicationsParser(int userid){
        this.user_id=userid;
    }

    @Override
    public void parseResponse(HRwsERMMarkCompanyCommunicationsResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        super.parseResponse(response, syncContext, progressPublisher, error);

        if (error.isAllOk()) {

            HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse payload = response.getPayload();

            // Stops at the first record that sets an error, leaving later results unapplied.
            for (WebServiceResponses.RecordErrorResponse responseError : payload.getErrorsList()) {
                if (!error.isAllOk())
                    break;


                HRUserCompanyCommunication userCommunication = new HRUserCompanyCommunication();
                userCommunication.setUserId(this.user_id);
                // The identifier is trimmed so padding around the server's value does not prevent
                // a match with the stored item id.
                userCommunication.setItemId(responseError.getIdentifier().trim());

                // Results whose identifier has no local row are ignored.
                if (userCommunication.getByPrimaryKey(error)) {
                    if (!error.isAllOk())
                        return;

                    // Accepted results set the local-modified flag to 0 and rejected ones to -2,
                    // then doReplace writes the row back.
                    userCommunication.setLocalModified(responseError.getAccepted() ? (short) 0 : (short) -2);
                    userCommunication.doReplace(error);
                }
            }
        }
    }
}
