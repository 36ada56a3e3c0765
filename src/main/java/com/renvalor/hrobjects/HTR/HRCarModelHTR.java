/*
 * Maps rows of car_models_htr, a car model keyed by company and model id with a description and a
 * validity date range. Each bind method fills the placeholders of one SQL string below in that
 * string's column order, and getDbValues reads columns back by their position in the select list.
 * fromProto fills a record from protobuf data. doList joins the model-type link table to list the
 * models of one type that are valid within a date range. The item-view methods supply the
 * description as title text and report that there is no description or subtitle.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HRCarModelHTR extends DbSyncableDao implements IHRCarModelHTR {
    protected String company_id;
    protected String model_id;
    protected String description;
    protected IHRDate start_date;
    protected IHRDate end_date;

    public HRCarModelHTR() {
    }

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return this.company_id;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public String getModelId() {
        return this.model_id;
    }

    public void setModelId(String modelId) {
        this.model_id = modelId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public IHRDate getStartDate() {
        return this.start_date;
    }

    public void setStartDate(IHRDate startDate) {
        this.start_date = startDate;
    }

    public IHRDate getEndDate() {
        return this.end_date;
    }

    public void setEndDate(IHRDate endDate) {
        this.end_date = endDate;
    }

    /**
     * The order matches the insert and replace column lists: five data columns followed by
     * sync_stamp as placeholder 6.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        statement.bind(this.company_id, 1, error).bind(this.model_id, 2, error).bind(this.description, 3, error).bind(this.start_date, 4, error).bind(this.end_date, 5, error).bind(this.sync_stamp, 6, error);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        statement.bind(this.company_id, 1, error).bind(this.model_id, 2, error);
        return true;
    }

    /**
     * Non-key columns are bound first and the two key columns last, matching the update string's
     * SET list followed by its WHERE clause.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        statement.bind(this.description, 1, error).bind(this.start_date, 2, error).bind(this.end_date, 3, error).bind(this.sync_stamp, 4, error).bind(this.company_id, 5, error).bind(this.model_id, 6, error);
        return true;
    }

    /**
     * Query parameters start at index 0, while statement bind indexes start at 1.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.model_id, 1);
        return true;
    }

    /**
     * The full iterator filters by company only, so it returns every model of that company.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        query.setParameter(this.company_id, 0);
        return true;
    }

    /**
     * Indexes 0 to 5 follow the select string's column order. Text columns are trimmed, while
     * dates and the stamp are read unchanged.
     */
    protected void getDbValues(DbBaseQuery query) {
        this.company_id = query.getValue(0, this.company_id).trim();
        this.model_id = query.getValue(1, this.model_id).trim();
        this.description = query.getValue(2, this.description).trim();
        this.start_date = query.getValue(3, this.start_date);
        this.end_date = query.getValue(4, this.end_date);
        this.sync_stamp = query.getValue(5, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRCarModelHTR();
    }

    /**
     * An emptied record has an empty description and the widest possible validity, from the
     * minimum to the maximum date, so it counts as valid on every date.
     */
    public void emptyValues() {
        super.emptyValues();
        this.description = "";
        this.start_date = HRvalues.DateTime.getMinDate();
        this.end_date = HRvalues.DateTime.getMaxDate();
    }

    /**
     * The key is trimmed here, and fromProto reuses this method for its key.
     */
    public void SetKeyFromProto(HrHtrData.HTRCarModelIdent proto) {
        this.company_id = proto.getCompanyId().trim();
        this.model_id = proto.getModelId().trim();
    }

    /**
     * sync_stamp is not set here; callers have to stamp the record before saving it.
     */
    public void fromProto(HrHtrData.HTRCarModelData proto) {
        this.SetKeyFromProto(proto.getId());
        this.description = proto.getDescription().trim();
        this.start_date = ProtobufConverters.parse(proto.getStartDate());
        this.end_date = ProtobufConverters.parse(proto.getEndDate());
    }

    @Override
    public HrHtrData.HTRCarModelIdent getIdent() {
        return HrHtrData.HTRCarModelIdent.newBuilder().setCompanyId(this.company_id).setModelId(this.model_id).build();
    }

    public IHRDateRange getDateRange() {
        return new HRDateRange(this.start_date, this.end_date);
    }

    /**
     * The identity is the text form of the protobuf ident's hash, so records with the same company
     * and model get the same value.
     */
    @Override
    public String getItemIdentityValue() {
        return String.valueOf(this.getIdent().hashCode());
    }

    public String getItemViewShortTitle(Context ctx) {
        return this.description;
    }

    public String getItemViewTitle(Context ctx) {
        return this.description;
    }

    /**
     * The description and subtitle getters return null, and the matching has-methods return false,
     * so callers check the flag first.
     */
    public String getItemViewDescription(Context ctx) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }

    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    /**
     * Parameters are bound in the SQL's placeholder order: type, company, range start, range end.
     * A model is listed when its validity overlaps the range. For example, with a range of days 10
     * to 20, a model valid on days 15 to 40 is listed (40 ≥ 10 and 15 ≤ 20), while one valid on
     * days 1 to 9 is not, because 9 < 10.
     */
    public static List<IHRCarModelHTR> doList(String company_sbj_id, IHRDateRange dateRange, HrHtrData.HTRCarTypeIdent type, errorInfo err) {
        List<IHRCarModelHTR> rtn = new ArrayList<>();
        DbIteratorContainer cont = new DbIteratorContainer();
        DbQuery qry = cont.getStmtIterate();
        qry.setSqlString(SQL_CAR_MODELS_BY_TYPE);
        qry.setParameter(type.getTypeId(), 0).setParameter(company_sbj_id, 1).setParameter(dateRange.getStartDate(), 2).setParameter(dateRange.getEndDate(), 3);
        qry.open(err);
        HRCarModelHTR item = new HRCarModelHTR();

        while(true) {
            // Each step returns a new instance for the next row, so every list entry is a separate
            // object. The loop ends at null, which means no more rows, or at the first error.
            item = (HRCarModelHTR)item.iterateOnNew(cont, err);
            if(item == null || !err.isAllOk()) {
                break;
            }

            rtn.add(item);
        }

        // If any error occurred, partial results are thrown away and an empty list is returned.
        if(!err.isAllOk()) {
            rtn.clear();
        }

        return rtn;
    }

    public String getFilterTarget() {
        return this.description;
    }

    public static final int getFieldCountSTATIC() {
        return 6;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, model_id, description, start_date, end_date, sync_stamp from car_models_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "car_models_htr";
    }

    /**
     * "a.*" returns only the car_models_htr columns, and getDbValues reads them by position, so
     * the table's column order must match the select string's. The join keeps only models linked
     * to the requested type.
     */
    public static final String SQL_CAR_MODELS_BY_TYPE = "select a.*\nfrom " + getTableNameSTATIC() + " a\n" + "join " + HRCarModelTypeHTR.getTableNameSTATIC() + " b\n" + "  on b.company_id = a.company_id and b.model_id = a.model_id and b.type_id = ?\n" + "  where a.company_id = ?\n" + "  and a.end_date >= ? and a.start_date <= ?";

    protected String getDeleteString() {
        return "delete from car_models_htr where company_id = ? AND  model_id = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_models_htr where company_id = ? AND  model_id = ?  limit 1)";
    }

    protected String getFullIteratorString() {
        return "select company_id, model_id, description, start_date, end_date, sync_stamp from car_models_htr WHERE company_id = ? ";
    }

    protected String getInsertString() {
        return "insert into car_models_htr(company_id, model_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() {
        return "replace into car_models_htr(company_id, model_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select company_id, model_id, description, start_date, end_date, sync_stamp from car_models_htr where company_id = ? AND  model_id = ? ";
    }

    protected String getUpdateString() {
        return "update car_models_htr set description = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  model_id = ? ";
    }
}
