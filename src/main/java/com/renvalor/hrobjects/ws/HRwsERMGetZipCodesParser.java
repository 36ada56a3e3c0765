/*
 * Saves the zip code records of a parsed zip code response, reusing one record object that is
 * cleared before each row. After every row is written without error, HRZipCode.customSyncTable is
 * called with the country id given to the constructor, the sync context and the error holder.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRZipCode;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabZipCode;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetZipCodesResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Iterator;

public class HRwsERMGetZipCodesParser extends ZWebServiceParser<HRwsERMGetZipCodesResponse> {
    String country_id;

    public HRwsERMGetZipCodesParser(String _contry_id) {
        super();
        country_id=_contry_id;
    }

    @Override
    public void parseResponse(HRwsERMGetZipCodesResponse _response, DbSyncContext _sync_ctx, IProgressPublisher _publisher, errorInfo _error) throws Exception {
        super.parseResponse(_response, _sync_ctx, _publisher, _error);
        if (!_error.isAllOk()) return;

        HRZipCode zipcode_rec = new HRZipCode();
        HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse zipcodes_protobuf = _response.getPayload();

        // The stamp is set once before the loop, since the same record is reused for every row.
        _sync_ctx.setSyncStamp(zipcode_rec);
        Iterator<HrCommonData.HRZipCodeRecord> recIter = zipcodes_protobuf.getRecordsList().iterator();

        // The first failing write ends the loop, and the error check after it then skips the
        // country sync step.
        while (recIter.hasNext() && _error.isAllOk()) {
            HrCommonData.HRZipCodeRecord rec = recIter.next();
            zipcode_rec.emptyValues();
            zipcode_rec.fromProto(rec);
            zipcode_rec.doReplace(_error);
        }

        if (_error.isAllOk())
            HRZipCode.customSyncTable(country_id, _sync_ctx, _error);
    }
}
