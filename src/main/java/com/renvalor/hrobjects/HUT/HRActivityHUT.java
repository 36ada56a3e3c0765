/*
 * Maps one row of the activities_hut table, an activity of a job order keyed by company, job order
 * and activity id, plus display data such as description, color, address and coordinates. The base
 * DAO pairs each SQL string with the binder of the same role, so each binder's order must follow
 * its string's placeholders. Values arrive from the database through getDbValues, from JSON
 * through fromWebServiceValues, or from a protobuf record through fromProto. Each path overwrites
 * the fields in place. The class also supplies a key object through getIdent, a display color
 * resolved against an Android resource, and the short description as its filter text.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRActivityIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;

import org.json.JSONException;

public class HRActivityHUT extends DbSyncableDao implements IFilterable {
    public static final String JSON_ARRAY = "activities";

    /**
     * The company id arrives under "act_company_id", not "company_id".
     */
    public static final String JSON_company_id = "act_company_id";
    public static final String JSON_job_order_id = "act_jobord";
    public static final String JSON_activity_id = "act_code";
    public static final String JSON_description = "act_desc";
    public static final String JSON_short_desc = "act_shdesc";
    public static final String JSON_color = "act_color";
    public static final String JSON_address = "act_address";
    public static final String JSON_has_equipments = "act_hasequip";
    public static final String JSON_coordinates = "act_coordinates";
    /**
     * Read only when fromWebServiceValues gets a version of 1 or higher.
     */
    public static final String JSON_car_type_id = "default_car_type_id";

    /**
     * company_id, job_order_id and activity_id form the primary key; the remaining fields are data
     * columns.
     */
    protected String company_id;
	protected String job_order_id;
	protected String activity_id;
	protected String description;
    protected String short_desc;
	protected String color;
	protected String address;
    protected boolean has_equipments;
    protected IGeoPoint coordinates;
    protected String car_type_id;

    public HRActivityHUT() {}


    /**
     * Returns 11, the number of columns in the select strings; a column added to the table must
     * also raise this count.
     */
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
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;
    }

	public String getJobOrderId() {
		return job_order_id;
	}

	public void setJobOrderId(String value) {
		job_order_id = value;
	}
    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String value) {
        activity_id = value;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String value) {
        description = value;
    }

    public String getShortDesc() {
        return short_desc;
    }
    
    public void setShortDesc(String value) {
        short_desc = value;
    }

    public String getColor() {
        return color;
    }
    
    public void setColor(String value) {
        color = value;
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(String value) {
        address = value;
    }
    
    public boolean getHasEquipments() {
        return has_equipments;
    }
    
    public void setHasEquipments(boolean value) {
        has_equipments = value;
    }
    
    public IGeoPoint getCoordinates() {
        return coordinates;
    }
    
    public void setCoordinates(IGeoPoint value) {
        coordinates = value;
    }
    

    public String getCarTypeId() { return  car_type_id; }

    public void setCarTypeId(String value) { car_type_id = value; }

    
    /**
     * Positions 1 to 11 follow the column list of the insert and replace strings, with the
     * inherited sync_stamp last.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        statement
                .bind(company_id, 1, err)
                .bind(job_order_id, 2, err)
                .bind(activity_id ,3, err)
                .bind(description ,4, err)
                .bind(short_desc, 5, err)
                .bind(color, 6, err)
                .bind(address, 7, err)
                .bind(has_equipments, 8, err)
                .bind(coordinates, 9, err)
                .bind(car_type_id, 10, err)
                .bind(sync_stamp, 11, err);
        return true;
    }

    /**
     * Binds the three key columns in the order of the where clauses of the delete, existence and
     * select-by-key strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        statement
                .bind(company_id, 1, err)
                .bind(job_order_id, 2, err)
                .bind(activity_id ,3, err);
        return true;
    }

    /**
     * The SET columns of the update string come first at 1 to 8, so the key takes 9 to 11.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        statement
                .bind(description, 1, err)
                .bind(short_desc, 2, err)
                .bind(color, 3, err)
                .bind(address, 4, err)
                .bind(has_equipments, 5, err)
                .bind(coordinates, 6, err)
                .bind(car_type_id, 7, err)
                .bind(sync_stamp, 8, err)
                .bind(company_id, 9, err)
                .bind(job_order_id, 10, err)
                .bind(activity_id ,11, err);
        return true;
    }
    
    /**
     * Query parameters are 0-based, so the three key values take 0 to 2.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(job_order_id, 1);
        query.setParameter(activity_id, 2);
        return true;
    }

    /**
     * Only company and job order are bound, matching the full-iterator string, so the query lists
     * every activity of one job order.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(job_order_id, 1);
        return true;
    }

    /**
     * first_index shifts every column index, so these columns can be read from a wider row; with
     * first_index 5, company_id is read at 5 and sync_stamp at 15. Text columns are trimmed, while
     * the boolean, coordinates and sync_stamp are kept as read.
     */
    protected void getDbValues(DbBaseQuery query, int first_index) {
        company_id = query.getValue(first_index + 0, company_id).trim();
        job_order_id = query.getValue(first_index + 1, job_order_id).trim();
        activity_id = query.getValue(first_index + 2, activity_id).trim();
        description = query.getValue(first_index + 3, description).trim();
        short_desc = query.getValue(first_index + 4, short_desc).trim();
        color = query.getValue(first_index + 5, color).trim();
        address = query.getValue(first_index + 6, address).trim();
        has_equipments = query.getValue(first_index + 7, has_equipments);
        coordinates = query.getValue(first_index + 8, coordinates);
        car_type_id = query.getValue(first_index + 9, car_type_id).trim();

        sync_stamp = query.getValue(first_index + 10, sync_stamp);
    }

    /**
     * A plain select starts with these columns, so the offset is 0.
     */
    protected void getDbValues(DbBaseQuery query) {
        getDbValues(query, 0);
    }

    public DbDao factoryNew() {
        return new HRActivityHUT();
    }
    
    /**
     * Only the data fields are reset here, with coordinates set to a new GeoPoint; the key fields
     * are left to super.emptyValues().
     */
    public void emptyValues() {
        super.emptyValues();
        description = "";
        short_desc = "";
        color = "";
        address = "";
        has_equipments= false;
        coordinates =  new GeoPoint();
        car_type_id = "";
    }


    /**
     * Fields are read from the JSON keys above, with the color passed through getColorHex. Below
     * version 1, car_type_id is not read and keeps its previous value, for example "" after
     * emptyValues().
     */
    public void fromWebServiceValues(int version, JSONObjectExt j_this) throws JSONException {
        company_id = j_this.getString(JSON_company_id);
        job_order_id = j_this.getString(JSON_job_order_id);
        activity_id = j_this.getString(JSON_activity_id);
        description = j_this.getString(JSON_description);
        short_desc = j_this.getString(JSON_short_desc);
        color = j_this.getColorHex(JSON_color);
        address = j_this.getString(JSON_address);
        has_equipments = j_this.getBoolean(JSON_has_equipments);
        coordinates =  j_this.getGeoPoint(JSON_coordinates);
        if (version >= 1){
            car_type_id = j_this.getString(JSON_car_type_id);
        }

    }

    /**
     * The key is set first, then the data; together they overwrite all ten table fields, and
     * sync_stamp is left unchanged.
     */
    public void fromProto(HutPlanningActivity.HUTActivityRecord record) {
        setKeyFromProto(record.getKey());
        setDataFromProto(record.getData());
    }

    /**
     * Every string is trimmed before use; the color is then normalised by parseColorHex and the
     * coordinates are parsed from an ISO 6709 string into a GeoPoint.
     */
    private void setDataFromProto(HutPlanningActivity.HUTActivityData data) {
        description = data.getDescription().trim();
        short_desc = 	data.getShDesc().trim();
        color = HRProtobufConverters.parseColorHex(data.getColor().trim());
        address = data.getAddress().trim();
        has_equipments= data.getHasEquip();
        coordinates = GeoPoint.parseISO6709(data.getCoordinates().trim());
        car_type_id = data.getDefaultCarTypeId().trim();

    }


    /**
     * The company and job order ids come from the nested job-order ident, and the activity id from
     * the activity ident itself.
     */
    private void setKeyFromProto(HutPlanningActivity.HUTActivityIdent key) {
        setJobOrderIdent(key.getJobOrderId());
        activity_id = key.getActivityId().trim();
    }
    private void setJobOrderIdent(HutPlanningActivity.HUTJobOrderIdent jobOrderId) {
        company_id = jobOrderId.getCompanyId().trim();
        job_order_id = jobOrderId.getJobOrderId().trim(); 
    }

    /**
     * Builds a new HRActivityIdent from the current key fields on each call, so later setter calls
     * do not change an ident already returned.
     */
    public IHRActivityIdent getIdent() {
        return new HRActivityIdent(
            company_id,
            job_order_id,
            activity_id
        );
    }

    /**
     * Converts the stored color string into an int; the resource color planning_event_default is
     * passed as the default argument.
     */
    protected int getColor(Context context) {
        return StringUtilities.getColorFromString(color, ContextCompat.getColor(context,R.color.planning_event_default));
    }


    /**
     * Filtering matches against the short description, not the full one.
     */
    @Override
    public String getFilterTarget() {
        return short_desc;
    }

    public static final int getFieldCountSTATIC() {
		return 11;
    }

	public static final String getSelectStringSTATIC() {
		return "select company_id, job_order_id, activity_id, description, short_desc, color, address, has_equipments, coordinates, car_type_id, sync_stamp from activities_hut ";
	}
	public static final String getTableNameSTATIC() {
		return "activities_hut";
	}

	@Override
	protected String getDeleteString() {
		return "delete from activities_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from activities_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, job_order_id, activity_id, description, short_desc, color, address, has_equipments, coordinates, car_type_id, sync_stamp from activities_hut WHERE company_id = ? AND  job_order_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into activities_hut(company_id, job_order_id, activity_id, description, short_desc, color, address, has_equipments, coordinates, car_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into activities_hut(company_id, job_order_id, activity_id, description, short_desc, color, address, has_equipments, coordinates, car_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, job_order_id, activity_id, description, short_desc, color, address, has_equipments, coordinates, car_type_id, sync_stamp from activities_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		// Every non-key column and sync_stamp are rewritten; the key cannot change through an
		// update.
		return "update activities_hut set description = ?,  short_desc = ?,  color = ?,  address = ?,  has_equipments = ?,  coordinates = ?,  car_type_id = ?,  sync_stamp = ? where company_id = ? AND  job_order_id = ? AND  activity_id = ? ";
	}
}
