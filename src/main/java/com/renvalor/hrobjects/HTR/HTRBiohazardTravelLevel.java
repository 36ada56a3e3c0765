/*
 * Holds a biohazard travel risk level for a country and city over a date range. It is filled from
 * a protobuf record and offers helpers for its HTML text, its linked document and its validity
 * range.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HTR.IHTRBiohazardTravelLevel;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.dao.HTRBiohazardTravelLevelDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

public class HTRBiohazardTravelLevel extends HTRBiohazardTravelLevelDAO implements IHTRBiohazardTravelLevel {
    @Override
    protected DbDao factoryNew() {
        return new HTRBiohazardTravelLevel();
    }


    public void fromProto (HrHtrData.HTRBiohazardTravelLevelsData _data) {
        // Each import gets a fresh random row_uid, so loading the same record twice yields two
        // distinct keys.
        row_uid = UUIDUtils.getRandomUniqueIdentifier();
        country_id = _data.getCountryId().trim();
        city_id = _data.getCityId().trim();
        row_nr = _data.getRowNr();
        company_id = _data.getCompanyId().trim();
        start_date = ProtobufConverters.parse(_data.getStartDate());
        end_date = ProtobufConverters.parse(_data.getEndDate());
        // The enum's numeric value is stored, not the enum itself.
        risk_level = _data.getRiskLevelValue();
        html_text = _data.getHtmlText().trim();
        dms_id = _data.getDmsId();
    }



    @Override
    public String getEmbeddedHtmlText() {
        // Only the marker with a space on each side is replaced; for example, "a |HTML| b" becomes
        // "a<br>b".
        return html_text.replace(" |HTML| ", "<br>");
    }

    @Override
    public IZDms getDmsDoc() {
        // Loads with the logged-in user's id and a new errorInfo, so load errors are not passed
        // back to the caller.
        return ZDms.load(dms_id, HRAppBasket.get().getLoggedUser().getUserId(), false, new errorInfo());
    }

    public IHRDateRange getValidRange() {
        return new HRDateRange(start_date, end_date);
    }
}
