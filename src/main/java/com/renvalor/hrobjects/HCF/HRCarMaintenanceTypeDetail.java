/*
 * Maps one maintenance entry of a car maintenance type to a row of car_maintenance_types_d, keyed
 * by the service type's HR code, the service id and the maintenance id. The SQL strings and the
 * bind methods come in pairs: each bind method fills its statement's placeholders in the order the
 * SQL lists them, and getDbValues reads columns in the order of the select strings. Lists are
 * built by giving a seed instance the two leading key fields, either from a parent
 * HRCarMaintenanceType or from explicit values, and then calling iterateOnNew over the
 * full-iterator query. Rows can also be filled from web service JSON and shown as filterable list
 * items.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCarMaintenanceTypeDetail extends DbSyncableDao implements IFilterableItem {
    // Primary Key fields
    protected HRServiceTypeHCF service_type;
    protected String service_id;
    protected String maintenance_id;

    // Data fields
    protected String maintenance_desc;
    protected String maintenance_specs;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    // get/set
    public HRServiceTypeHCF getServiceType() {
        return service_type;
    }

    public void setServiceType(HRServiceTypeHCF serviceType) {
        this.service_type = serviceType;
    }

    public String getServiceId() {
        return service_id;
    }

    public void setServiceId(String serviceId) {
        this.service_id = serviceId;
    }

    public String getMaintenanceId() {
        return maintenance_id;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenance_id = maintenanceId;
    }

    public String getMaintenanceDesc() {
        return maintenance_desc;
    }

    public void setMaintenanceDesc(String maintenanceDesc) {
        this.maintenance_desc = maintenanceDesc;
    }

    public String getMaintenanceSpecs() {
        return maintenance_specs;
    }

    public void setMaintenanceSpecs(String maintenanceSpecs) {
        this.maintenance_specs = maintenanceSpecs;
    }

    /**
     * Placeholders 1 to 6 follow the column list of getInsertString and getReplaceString. The
     * error object is passed on to each bind, and the method returns true in every case.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        stmt.bind(service_type.getHRcode(), 1, error)
                .bind(service_id, 2, error)
                .bind(maintenance_id, 3, error)
                .bind(maintenance_desc, 4, error)
                .bind(maintenance_specs, 5, error)
                .bind(sync_stamp, 6, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(service_type.getHRcode(), 1, error)
                .bind(service_id, 2, error)
                .bind(maintenance_id, 3, error);
        return true;
    }

    /**
     * The update statement sets the three data columns first and matches the key in its WHERE
     * clause, so data fields take indices 1 to 3 and key fields 4 to 6. Changing the order on
     * either side breaks the pairing.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        stmt.bind(maintenance_desc, 1, error)
                .bind(maintenance_specs, 2, error)
                .bind(sync_stamp, 3, error)
                .bind(service_type.getHRcode(), 4, error)
                .bind(service_id, 5, error)
                .bind(maintenance_id, 6, error);
        return true;
    }

    /**
     * Query parameters are zero-based here, unlike the one-based DbStatement indices, and fill the
     * three placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(service_type.getHRcode(), 0);
        qry.setParameter(service_id, 1);
        qry.setParameter(maintenance_id, 2);
        return true;
    }

    /**
     * Only the two leading key fields are bound because getFullIteratorString filters on
     * service_type and service_id. Iteration therefore returns every maintenance of one service.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(service_type.getHRcode(), 0);
        qry.setParameter(service_id, 1);
        return true;
    }

    /**
     * Columns are read by position in the order of getSelectStringSTATIC. The ids and the
     * description are trimmed, so their stored values must be non-null, while maintenance_specs is
     * kept exactly as read.
     */
    @Override
    protected void getDbValues(DbBaseQuery qry) {
        service_type = HRServiceTypeHCF.fromHRcode(qry.getValue(0, HRServiceTypeHCF.getHRcodeTYPE()));
        service_id = qry.getValue(1, service_id).trim();
        maintenance_id = qry.getValue(2, maintenance_id).trim();
        maintenance_desc = qry.getValue(3, maintenance_desc).trim();
        maintenance_specs = qry.getValue(4, maintenance_specs);
        sync_stamp = qry.getValue(5, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarMaintenanceTypeDetail();
    }

    // Web Service IO
    // json objects
    public static final String JSON_ARRAY = "technical_maintenances";

    // fields names
    // passed parameters
    public static final String JSON_service_type = "service_type";
    public static final String JSON_service_id = "service_id";
    // result fields
    public static final String JSON_maintenance_id = "maintenance_id";
    public static final String JSON_maintenance_desc = "service_desc";
    public static final String JSON_maintenance_specs = "contract";

    /**
     * The description and the specs come from the JSON keys service_desc and contract, not from
     * keys named after their columns. sync_stamp is left unchanged.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        service_type = HRServiceTypeHCF.fromHRcode(json.getString(JSON_service_type));
        service_id = json.getString(JSON_service_id);
        maintenance_id = json.getString(JSON_maintenance_id);
        maintenance_desc = json.getString(JSON_maintenance_desc);
        maintenance_specs = json.getString(JSON_maintenance_specs);
    }

    /**
     * The parent must be an HRCarMaintenanceType, or the cast throws ClassCastException. Copying
     * its service type and id sets exactly the two fields that bindFullIterator needs.
     */
    @Override
    public boolean SetKeyForParent(DbDao parent) {
        HRCarMaintenanceType cmt = (HRCarMaintenanceType) parent;
        service_type = cmt.service_type;
        service_id = cmt.service_id;
        return true;
    }

    // methods
    public static List<HRCarMaintenanceTypeDetail> getMaintenancesList(HRCarMaintenanceType parent, errorInfo error) {
        List<HRCarMaintenanceTypeDetail> maintenances = new ArrayList<HRCarMaintenanceTypeDetail>();
        HRCarMaintenanceTypeDetail af = new HRCarMaintenanceTypeDetail();
        af.SetKeyForParent(parent);
        while (error.isAllOk()) {
            af = (HRCarMaintenanceTypeDetail) af.iterateOnNew(error);
            if (null == af) break;
            maintenances.add(af);
        }
        return maintenances;
    }


    /**
     * Runs the same loop as getMaintenancesList but takes the key values directly, for callers
     * without a parent object. service_type must be non-null because binding reads its HR code.
     */
    public static List<HRCarMaintenanceTypeDetail> getMaintenancesListByService(HRServiceTypeHCF service_type, String service_id, errorInfo error) {
        List<HRCarMaintenanceTypeDetail> maintenances = new ArrayList<HRCarMaintenanceTypeDetail>();
        HRCarMaintenanceTypeDetail af = new HRCarMaintenanceTypeDetail();
        af.setServiceType(service_type);
        af.setServiceId(service_id);
        while (error.isAllOk()) {
            af = (HRCarMaintenanceTypeDetail) af.iterateOnNew(error);
            if (null == af) break;
            maintenances.add(af);
        }
        return maintenances;
    }


    // static values to be accessed from other classes globally
    public static final String getSelectStringSTATIC() {
        return "select service_type, service_id, maintenance_id, maintenance_desc, maintenance_specs, sync_stamp from car_maintenance_types_d ";
    }

    public static final String getTableNameSTATIC() {
        return "car_maintenance_types_d";
    }

    /**
     * The description serves both for filtering and as the list title.
     */
    @Override
    public String getFilterTarget() {
        return maintenance_desc;
    }

    // IItemView
    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    /**
     * The specs appear as the subtitle, and no description line is offered.
     */
    @Override
    public boolean hasItemViewSubtitle() {
        return true;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return maintenance_desc;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return maintenance_specs;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }


    // getters
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_maintenance_types_d where service_type = ? AND  service_id = ? AND  maintenance_id = ?  limit 1)";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_maintenance_types_d(service_type, service_id, maintenance_id, maintenance_desc, maintenance_specs, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_maintenance_types_d(service_type, service_id, maintenance_id, maintenance_desc, maintenance_specs, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_maintenance_types_d where service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_maintenance_types_d set maintenance_desc = ?,  maintenance_specs = ?,  sync_stamp = ? where service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select service_type, service_id, maintenance_id, maintenance_desc, maintenance_specs, sync_stamp from car_maintenance_types_d where service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
    }

    @Override
    protected String getFullIteratorString() {
        return "select service_type, service_id, maintenance_id, maintenance_desc, maintenance_specs, sync_stamp from car_maintenance_types_d WHERE service_type = ? AND  service_id = ? ";
    }


    /**
     * Compares objects on their primary key fields
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HRCarMaintenanceTypeDetail that = (HRCarMaintenanceTypeDetail) o;

        // service_type is compared by reference, and the ids use equals, with two nulls counting
        // as equal. Description, specs and sync_stamp play no part, so rows that differ only in
        // data compare equal.
        if (service_type != that.service_type) return false;
        if (service_id != null ? !service_id.equals(that.service_id) : that.service_id != null)
            return false;
        return maintenance_id != null ? maintenance_id.equals(that.maintenance_id) : that.maintenance_id == null;

    }
}
