/*
 * Models a workflow totalizer row handled through its DAO base class. The format is stored as a
 * raw code and exposed as an IHRInterval.Format. Instances come either from the database, through
 * getMyWorkFlowTotalizer for the logged user, or from a web-service JSON object. They appear in a
 * filterable list by id and description.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.dao.HRWorkFlowTotalizerDAO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRWorkFlowTotalizer extends HRWorkFlowTotalizerDAO implements IFilterableItem {

    public static final String JSON_description = "description";
    private static final String JSON_totalizer_id = "totalizer_id";
    public static final String JSON_format = "format";

    public IHRInterval.Format getFormat() {
        // Reads back the code that setFormat stores through getCode.
        return IHRInterval.Format.fromCode(getFormatRaw());
    }
    public void setFormat(IHRInterval.Format format) {
        setFormatRaw(format.getCode());
    }

    @Override
    public void emptyValues() {
        super.emptyValues();

        // After the base class clears the fields, the format is set to Generic rather than left to
        // whatever the cleared raw value maps to.
        setFormat(IHRInterval.Format.Generic);
    }

    @Override
    public DbDao factoryNew() {
        return new HRWorkFlowTotalizer();
    }

    public void fromWebServiceValues(JSONObjectExt jsonObject) throws JSONException {
        hr_totalizer_id = jsonObject.getString(JSON_totalizer_id);
        description = jsonObject.getString(JSON_description);
        // The JSON format is decoded with fromHRcodeHRW, and setFormat then stores it using
        // getCode.
        setFormat(IHRInterval.Format.fromHRcodeHRW(jsonObject.getInt(JSON_format)));
    }

    /**
     * Returns the logged user's totalizers, or null if opening or reading the query fails. The
     * user id is appended directly to the SQL text, and the loop ends when iterateOnNew returns
     * null.
     */
    public static List<HRWorkFlowTotalizer> getMyWorkFlowTotalizer( errorInfo err) {
        List<HRWorkFlowTotalizer> totalizers = new ArrayList<>();

        DbIteratorContainer itContainer = new DbIteratorContainer();
        String sql = getSelectStringSTATIC() + " where user_id = "+HRAppBasket.get().getLoggedUser().getUserId();
        itContainer.setQryString(sql);
        itContainer.getStmtIterate().open(err);
        HRWorkFlowTotalizer totz = new HRWorkFlowTotalizer();
        while(err.isAllOk()){
            totz = (HRWorkFlowTotalizer) totz.iterateOnNew(itContainer,err);
            if (totz==null)
                break;
            totalizers.add(totz);
        }
        if (!err.isAllOk()) {
            totalizers = null;
        }
        return totalizers;
    }

    @Override
    public String getFilterTarget() {
        // Id and description are concatenated with no separator to form the text used for
        // filtering.
        return hr_totalizer_id+description;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }
}
