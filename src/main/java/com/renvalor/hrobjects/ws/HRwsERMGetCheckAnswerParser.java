/*
 * Stores the check answer records of a web service reply in the local table, then runs a per-user,
 * per-date-range table sync. parseResponse first lets the base parser handle the reply, then for
 * each record loads any stored row by its row UID, merges the record into it, stamps it from the
 * sync context and replaces it. An error in error_info stops the loop and skips the final sync.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckAnswers;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetCheckAnswerResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMGetCheckAnswerParser extends ZWebServiceParser<HRwsERMGetCheckAnswerResponse> {
    private int user_id ;
    private IHRDateRange dates ;

    public HRwsERMGetCheckAnswerParser (int p_user_id, IHRDateRange p_dates) {
        user_id = p_user_id ;
        dates = p_dates ;
    }

    @Override
    public void parseResponse(HRwsERMGetCheckAnswerResponse p_value, DbSyncContext sync_ctx, IProgressPublisher progress_event, errorInfo error_info) throws Exception {

        HrWsErmGetCheckAnswers.GetCheckAnswersResponse proto ;
        // One instance is reused for every record, so emptyValues must clear it first or values
        // from the previous record would carry over.
        ERMCheckAnswer check_answer = new ERMCheckAnswer() ;

        super.parseResponse(p_value, sync_ctx, progress_event, error_info);
        if (!error_info.isAllOk()) return ;

        proto = p_value.getPayload() ;

        for (CheckFormData.CheckAnswerRecord record : proto.getRecordsList()) {
            if (!error_info.isAllOk()) break ;

            check_answer.emptyValues();
            check_answer.setRowUID(record.getRowUid());
            // The lookup result is handed to setDataFromProto along with the record.
            boolean it_exists = check_answer.getByPrimaryKey(error_info) ;
            if (!error_info.isAllOk()) break ;

            check_answer.setDataFromProto(record, it_exists) ;
            sync_ctx.setSyncStamp(check_answer);
            // A failure here is caught by the check at the top of the next pass, or after the loop
            // for the last record.
            check_answer.doReplace(error_info);
        }

        if (!error_info.isAllOk()) return ;

        // Runs only when every record was stored without error, with the user ID and date range
        // given to the constructor.
        ERMCheckAnswer.customSyncTables(user_id, dates, sync_ctx, error_info);
    }
}
