package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonAdditionalInfoDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

/**
 * Represents the additional info associated with a reason in the HR workflow.
 * Extends the HRWReasonAdditionalInfoDAO class to handle database synchronization and processing of Protobuf data.
 */
public class HRWReasonAdditionalInfo extends HRWReasonAdditionalInfoDAO {

    /**
     * Creates a new instance of HRWReasonAdditionalInfo.
     * @return A new instance of HRWReasonAdditionalInfo.
     */
    @Override
    protected DbDao factoryNew() {
        return new HRWReasonAdditionalInfo();
    }

    /**
     * Sets the foreign key fields from a Protobuf key.
     * @param key The Protobuf key from which to extract and set the foreign key fields.
     */
    private void setFkKeyFromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.AdditionalInfo.Key key) {
        fk_company_id = key.getCompanyId().trim();
        fk_type_id = key.getTypeId().trim();
    }

    /**
     * Sets the data fields from a Protobuf data object.
     * @param data The Protobuf data object from which to extract and set the data fields.
     */
    private void setDataFromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.AdditionalInfo.Data data) {
        info_id = data.getInfoId().trim();
        description = data.getDescription().trim();
    }

    public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.AdditionalInfo> proto_info_list, DbSyncContext sync_ctx, errorInfo error_info) {
        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.AdditionalInfo proto_info : proto_info_list) {
            for (HrWsHrwGetReasons.GetReasonsResponse.Payload.AdditionalInfo.Data proto_data : proto_info.getDataList()) {
                // The first error stops the data rows of the current info, but later infos still
                // start their loop and register their tables.
                if (!error_info.isAllOk()) break;

                // Fields are cleared for each row because this same object is reused as the record
                // for every replace.
                emptyValues();
                setFkKeyFromProto(proto_info.getKey());
                setDataFromProto(proto_data);

                sync_ctx.setSyncStamp(this);
                doReplace(error_info);
            }

            // The sync covers rows with the same company and type key, and uses the trimmed
            // values from the message.
            sync_ctx.getSyncManager().addSyncTable_CustomWhere(this.getTableName(),
                    "fk_company_id = " + StringUtilities.quoteSimple(proto_info.getKey().getCompanyId().trim()) +
                            " and fk_type_id = " + StringUtilities.quoteSimple(proto_info.getKey().getTypeId().trim())
            );
        }
    }
}
