/*
 * Maps rows of car_models_types_htr, which link a car model, identified by company and model, to a
 * type. All three id columns form the key, so sync_stamp is the only value an update changes.
 * fromProto builds a link from a model ident and a type ident. HRCarModelHTR.doList joins this
 * table to list models by type.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HRCarModelTypeHTR extends DbSyncableDao {

    protected String company_id;
    protected String model_id;
    protected String type_id;

    public HRCarModelTypeHTR() {
    }

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;
    }

    public String getModelId() {
        return model_id;
    }

    public void setModelId(String value) {
        model_id = value;
    }

    public String getTypeId() {
        return type_id;
    }

    public void setTypeId(String value) {
        type_id = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        statement.bind(company_id, 1, error)
                 .bind(model_id, 2, error)
                 .bind(type_id, 3, error)
                 .bind(sync_stamp, 4, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // The key binds company, model and type in the order the delete, existence and
        // select-by-key strings expect.
        statement.bind(company_id, 1, error)
                 .bind(model_id, 2, error)
                 .bind(type_id, 3, error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // Every other column is part of the key, so the update sets only sync_stamp. It is bound
        // first, ahead of the three WHERE values.
        statement.bind(sync_stamp, 1, error)
                 .bind(company_id, 2, error)
                 .bind(model_id, 3, error)
                 .bind(type_id, 4, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        query.setParameter(company_id, 0);
        query.setParameter(model_id, 1);
        query.setParameter(type_id, 2);
        return true;
    }

    /**
     * Binds only company and model, so the full iterator returns every type linked to one model.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        query.setParameter(company_id, 0);
        query.setParameter(model_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery source) {
        // Positions 0 to 3 follow the select string's column order, and the id columns are
        // trimmed.
        company_id = source.getValue(0, company_id).trim();
        model_id = source.getValue(1, model_id).trim();
        type_id = source.getValue(2, type_id).trim();
        sync_stamp = source.getValue(3, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarModelTypeHTR();
    }

    public void SetCarModelFromProto(HrHtrData.HTRCarModelIdent proto) {
        company_id = proto.getCompanyId().trim();
        model_id = proto.getModelId().trim();
    }

    public void SetCarTypeFromProto(HrHtrData.HTRCarTypeIdent proto) {
        type_id = proto.getTypeId().trim();
    }

    /**
     * The two setters change different fields, so their order does not matter. sync_stamp is left
     * unchanged.
     */
    public void fromProto(HrHtrData.HTRCarModelIdent proto1, HrHtrData.HTRCarTypeIdent proto2) {
        SetCarModelFromProto(proto1);
        SetCarTypeFromProto(proto2);
    }

    public static final int getFieldCountSTATIC() {
        return 4;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, model_id, type_id, sync_stamp from car_models_types_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "car_models_types_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_models_types_htr where company_id = ? AND  model_id = ? AND  type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_models_types_htr where company_id = ? AND  model_id = ? AND  type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, model_id, type_id, sync_stamp from car_models_types_htr WHERE company_id = ? AND  model_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_models_types_htr(company_id, model_id, type_id, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_models_types_htr(company_id, model_id, type_id, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, model_id, type_id, sync_stamp from car_models_types_htr where company_id = ? AND  model_id = ? AND  type_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_models_types_htr set sync_stamp = ? where company_id = ? AND  model_id = ? AND  type_id = ? ";
    }
}
