/*
 * Represents one budget-version request stored in the teamwork_requests table, adding a
 * current-version flag, a zero-version flag, a version number and three display-only values to the
 * shared request fields. Each SQL string returned by a get…String method is paired with a bind or
 * read method whose positions must follow that string's column order. A new version is made by
 * copying an existing request with createNewVersion. getNextBudgetRequestNumber and
 * getNextBudgetVersionNumber then query the table to assign its numbers. The same field values
 * also travel through an Android Parcel, whose write and read sequences must match, and through
 * JSON for the web service.
 */
package com.renvalor.hrobjects.GTL;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.IHRRequest;

import org.json.JSONException;

public class HRRequestTMW_Budget extends HRRequestTMW implements IHRRequestTMW_Budget
{
    public static final String JSON_ARRAY = "request_bdg";
    /**
     * Every key binding and the full iterator use this source's app code, so this class reads and
     * writes only rows of the Teamwork_Budget source.
     */
    private static final IHRRequest.RequestSource req_source = IHRRequest.RequestSource.Teamwork_Budget;

    /**
     * These three values are not columns in the insert or update strings; they are filled only by
     * fetchCalculatedFields, createNewVersion, the setters, or the Parcel.
     */
    private String group_desc;
    private String main_entity_desc;
    private int version_count;



    /**
     * Keys read by fromWebServiceValue for the three budget version fields.
     */
    private static final String JSON_bdg_current_version         = "flcurrent";
    private static final String JSON_bdg_zero_version            = "flversion_zero";
    private static final String JSON_bdg_version_nr              = "version_nr";

    /**
     * Becomes true only in createNewVersion; it is not written to the Parcel, so a copy rebuilt
     * from a Parcel reports false.
     */
    private boolean        isNewVersion=false;

    public HRRequestTMW_Budget(){
        isNewVersion = false;
    }

    @Override
    public IHRRequest.RequestSource getReqSource()
    {
        return req_source;
    }

    @Override
    public String getEntityDescription()
    {
        return main_entity_desc;
    }

    /**
     * Returns the value just assigned, so a call can be used inline.
     */
    public String setEntityDescription(String desc){

        return main_entity_desc = desc;
    }

    @Override
    public String getWorkFlowGroupDescription()
    {
        return group_desc;
    }

    public String setWorkFlowGroupDescription(String desc){
        return group_desc= desc;
    }

    @Override
    public int getVersionsCount(){

        return version_count;
    }

    public boolean isCurrentVersion(){

        return bdg_is_current_version;
    }

    public void setIsCurrentVersion( boolean isM ){

        bdg_is_current_version = isM;
    }

    public boolean isZeroVersion(){

        return bdg_is_zero_version;
    }

    public void setIsZeroVersion( boolean ifZero ){

        bdg_is_zero_version = ifZero;
    }
    @Override
    public int getVersionNr(){

        return bdg_version_nr;
    }

    public void setVersionNr( int nrVers ){

        bdg_version_nr=nrVers;
    }


    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    /**
     * Positions 1 to 16 follow the column list of the insert and replace strings, e.g. position 13
     * is bdg_is_current_version; changing either side alone shifts every later value into the
     * wrong column. The method returns true in every case, so bind problems can only be seen in
     * err_info.
     */
    @Override
    protected boolean bindAllColumns( DbStatement statement, errorInfo err_info)
    {
        statement
                .bind( req_source.getAppCode(), 1,err_info )
                .bind( req_number, 2, err_info )
                .bind( company_id, 3, err_info )
                .bind(entity_type_id.getHRcode(), 4, err_info)
                .bind(entity_value, 5, err_info)

                .bind(start_date, 6, err_info)
                .bind(end_date, 7, err_info)

                .bind(notes, 8, err_info)
                .bind(status.getAppCode(), 9, err_info)

                .bind(allow_modify, 10, err_info)
                .bind(allow_cancel, 11, err_info)
                .bind(local_modified, 12, err_info)

                .bind(bdg_is_current_version, 13, err_info )
                .bind(bdg_is_zero_version, 14, err_info )
                .bind(bdg_version_nr, 15, err_info )

                .bind(sync_stamp,16, err_info)
        ;

        return true;
    }

    /**
     * Binds the two key parts in the order used by the delete and existence strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey( DbStatement statement, errorInfo err_info)
    {
        statement
                .bind( req_source.getAppCode(), 1,err_info )
                .bind( req_number, 2, err_info )
        ;
        return true;
    }

    /**
     * Positions 1 to 14 fill the set clause of the update string and 15 to 16 fill its where
     * clause, so the key goes last here, unlike in bindAllColumns.
     */
    @Override
    protected boolean bindForFullUpdate( DbStatement statement, errorInfo err_info)
    {
        statement
                .bind(company_id, 1, err_info)
                .bind(entity_type_id.getHRcode(), 2, err_info)
                .bind(entity_value, 3, err_info)

                .bind(start_date, 4, err_info)
                .bind(end_date, 5, err_info)

                .bind(notes, 6, err_info)
                .bind(status.getAppCode(), 7, err_info)

                .bind(allow_modify, 8, err_info)
                .bind(allow_cancel, 9, err_info)
                .bind(local_modified, 10, err_info)

                .bind(bdg_is_current_version, 11, err_info )
                .bind(bdg_is_zero_version, 12, err_info )
                .bind(bdg_version_nr, 13, err_info )
                .bind(sync_stamp, 14, err_info)

                .bind( req_source.getAppCode(), 15,err_info )
                .bind( req_number, 16, err_info )
                ;

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err_info)
    {
        // Query parameters are counted from 0 here, while statement binds above start at 1.
        query.setParameter(req_source.getAppCode(), 0);
        query.setParameter( req_number, 1);

        return true;
    }

    @Override
    protected boolean bindFullIterator( DbBaseQuery query, errorInfo err_info)
    {
        // The full iterator string has a single placeholder, the source code.
        query.setParameter(req_source.getAppCode(), 0);

        return true;
    }

    @Override
    protected void getDbValues( DbBaseQuery query){

        // Reading starts at index 1 because index 0 of the select string is req_source, which this
        // class already fixes as a constant.
        req_number = query.getValue(1, req_number);
        // company_id and entity_value are trimmed, so padded stored values come back without
        // surrounding spaces.
        company_id = query.getValue(2, company_id).trim();
        entity_type_id = IHREntity.EntityType.fromHRcode(query.getValue(3, IHREntity.EntityType.getHRcodeTYPE()));
        entity_value = query.getValue(4, entity_value).trim();
        start_date = query.getValue(5, start_date);
        end_date = query.getValue(6, end_date);
        notes = query.getValue(7, notes);
        status = IHRRequest.RequestStatus.fromAppCode(query.getValue(8, IHRRequest.RequestStatus.getAppCodeTYPE()));
        allow_modify = query.getValue(9, allow_modify);
        allow_cancel = query.getValue(10, allow_cancel);
        local_modified = query.getValue(11, local_modified);
        bdg_is_current_version = query.getValue(12, bdg_is_current_version );
        bdg_is_zero_version = query.getValue( 13, bdg_is_zero_version );
        bdg_version_nr = query.getValue( 14, bdg_version_nr );

        sync_stamp = query.getValue(15, sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRRequestTMW_Budget( );
    }

    @Override
    public boolean isNewVersion()
    {
        return isNewVersion;
    }

        /* this request is not inserted in the table but keeps the req_number of the previous one.
         * when it is inserted in the table the number has to be reassigned with
         * HRRequestTMW_Budget.getNextBudgetRequestNumber
         * */

    public void createNewVersion( IHRRequestTMW_Budget other)
    {
        // The number is carried over unchanged; with isNewVersion set, it marks the copy as not
        // yet having its own row.
        req_number      = other.getReqNumber();
        company_id      = other.getCompanyId();

        entity_type_id  = other.getEntityTypeId();
        entity_value    = other.getEntityValue();

        // A new version starts as an editable local draft, flagged as locally modified, with empty
        // notes.
        status          = IHRRequest.RequestStatus.LocalDraft;
        start_date      = other.getStartDate();
        end_date        = other.getEndDate();
        notes           = "";

        allow_modify                = true;
        allow_cancel                = true;
        local_modified              = true;

        // The copy is neither current nor zero, and its number is one above the source's, e.g. 3
        // gives 4; getNextBudgetVersionNumber can later replace this value from the table.
        bdg_is_current_version      = false;
        bdg_is_zero_version         = false;
        bdg_version_nr              = other.getVersionNr()+1;

        group_desc                  = other.getWorkFlowGroupDescription();
        main_entity_desc            = other.getEntityDescription();

        isNewVersion = true;
    }

    /**
     * Assigns a negative temporary number one below the smallest negative req_number of this
     * source. For example, existing -1 and -3 give -4; with no negative rows, coalesce yields 0,
     * so the result is -1. req_number changes only when err_info reports success, and the select
     * is closed in either case.
     */
    public void getNextBudgetRequestNumber(errorInfo err_info){

        String table = getTableName();

        DbSelect select = DbContext.get().createSelect();

        select.setSqlString("select coalesce(min(req_number),0)-1 as nr from " + table + " where req_source = ? and req_number < 0");
        select.setParameter(this.getReqSource().getAppCode(), 0);
        select.select(err_info);

        if (err_info.isAllOk()) req_number = select.getValue(0, req_number );

        select.close( err_info );
    }
    /**
     * Gives the next version number for the same source, period and entity value: the highest
     * stored bdg_version_nr plus 1, or -1 + 1 = 0 when none exist. The entity column name is built
     * from the entity type's HR code, e.g. code 2 filters on ent_2, so getEntityTypeId must be
     * non-null before the call.
     */
    public void getNextBudgetVersionNumber(errorInfo err_info){

        String table = getTableName();
        int codTipo = this.getEntityTypeId().getHRcode();

        DbSelect select = DbContext.get().createSelect();

        select.setSqlString("select coalesce(max(bdg_version_nr),-1)+1 as nr from " + table + " where req_source = ? and start_date = ? and end_date = ? " +
                                "and ent_" + codTipo + " = ?");
        select.setParameter(this.getReqSource().getAppCode(), 0);
        // Parameters 1 to 3 fill start_date, end_date and the entity value in the order of the
        // where clause.
        select.setParameter(this.getStartDate(),1).setParameter(this.getEndDate(),2).setParameter(this.getEntityValue(),3);
        select.select(err_info);

        if (err_info.isAllOk()) bdg_version_nr = select.getValue(0, bdg_version_nr );

        select.close( err_info );
    }



    @Override
    public void fromWebServiceValue(JSONObjectExt jsonItem) throws JSONException
    {
        // Base request fields are read first; the three budget keys below must then be present in
        // the item.
        super.fromWebServiceValue(jsonItem);

            bdg_is_current_version = jsonItem.getBoolean( JSON_bdg_current_version );
            bdg_is_zero_version = jsonItem.getBoolean( JSON_bdg_zero_version );
            bdg_version_nr = jsonItem.getInt( JSON_bdg_version_nr );
    }

    /**
     * Builds the send payload from the notes plus hex checksums of the monthly, weekly and daily
     * budget data tied to this request number. All three lookups share err_info, so a failure in
     * any of them stays recorded there while the payload is still returned.
     */
    @Override
    public JSONObjectExt serializeToWebService_SendRequest( errorInfo err_info ) throws JSONException{

        JSONObjectExt jsonItem = new JSONObjectExt();

        jsonItem.put( "noterequest", this.getNotes());
        jsonItem.putHex( "monthly_crc", new HRBudgetTMW_Monthly().getCRCFromRequest( this.getReqNumber(), err_info));
        jsonItem.putHex( "weekly_crc", new HRBudgetTMW_Weekly().getCRCFromRequest( this.getReqNumber(), err_info));
        jsonItem.putHex( "daily_crc", new HRBudgetTMW_Daily().getCRCFromRequest( this.getReqNumber(), err_info));

        return jsonItem;
    }

    /**
     * The calculated columns follow the base fields, so reading starts at getFieldCount() in the
     * order entity description, group description, version count, with "" and 0 as defaults.
     */
    @Override
    protected void fetchCalculatedFields(DbQuery query )
    {
        super.fetchCalculatedFields(query);

        int idx = getFieldCount();
        main_entity_desc = query.getValue(idx++, "");
        group_desc = query.getValue(idx++,"");
        version_count = query.getValue(idx++,0);
    }





    /**
     * The read order must match writeToParcel field by field, since a Parcel carries no names;
     * adding a field to one side alone misreads every later value.
     */
    protected HRRequestTMW_Budget(Parcel in)
    {
        group_desc = in.readString();
        main_entity_desc = in.readString();
        version_count = in.readInt();

        req_number = in.readInt();
        company_id = in.readString();

        // An enum is stored as an index, with -1 standing for null.
        int idx = in.readInt();
        entity_type_id = (idx== -1 ? null : IHREntity.EntityType.valuesGTL()[idx] );

        entity_value = in.readString();

        // Dates are read with the IHRDate class loader so their Parcelable classes can be
        // resolved.
        start_date = in.readParcelable(IHRDate.class.getClassLoader());
        end_date = in.readParcelable(IHRDate.class.getClassLoader());

        notes = in.readString();
        idx = in.readInt();
        status = (idx == -1 ? null : IHRRequest.RequestStatus.values()[idx]);

        allow_modify = (in.readByte() != 0);
        allow_cancel = (in.readByte() != 0);
        local_modified = (in.readByte() != 0);
        bdg_is_current_version = in.readByte() != 0;
        bdg_is_zero_version = in.readByte() !=0;
        bdg_version_nr = in.readInt();

        sync_stamp = in.readInt();
    }


    /**
     * Writes descriptive values first, then table fields in nearly column order; booleans become
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(group_desc);
        dest.writeString(main_entity_desc);
        dest.writeInt(version_count);
        dest.writeInt(req_number);
        dest.writeString(company_id);
        dest.writeInt( (entity_type_id==null ) ? -1:entity_type_id.ordinal());
        dest.writeString(entity_value);
        dest.writeParcelable(start_date,flags);
        dest.writeParcelable(end_date,flags);
        dest.writeString(notes);
        dest.writeInt( (status == null) ? -1 : status.ordinal());
        dest.writeByte((byte) (allow_modify ? 1 : 0));
        dest.writeByte((byte) (allow_cancel ? 1 : 0));
        dest.writeByte((byte) (local_modified ? 1 : 0));
        dest.writeByte((byte) (bdg_is_current_version ? 1:0));
        dest.writeByte((byte) (bdg_is_zero_version ? 1:0));
        dest.writeInt(bdg_version_nr);

        dest.writeInt(sync_stamp);
    }

    /**
     * The trailing space lets callers append a where clause directly, as
     * getSelectByPrimaryKeyString does.
     */
    public static final String getSelectStringSTATIC()
    {
        return "select req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp from teamwork_requests ";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android rebuilds instances from a Parcel through this creator, which calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator< HRRequestTMW_Budget > CREATOR = new Parcelable.Creator< HRRequestTMW_Budget >()
    {
        @Override
        public HRRequestTMW_Budget createFromParcel(Parcel source)
        {
            return new HRRequestTMW_Budget(source);
        }

        @Override
        public HRRequestTMW_Budget[] newArray(int size)
        {

            return new HRRequestTMW_Budget[size];
        }
    };

    @Override
    protected String getDeleteString() {
        // The two placeholders take source and number, as bound by bindStatementByPrimaryKey.
        return "delete from teamwork_requests where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Yields a single boolean-like row telling whether the key is already stored.
        return "select exists(select 1 from teamwork_requests where req_source = ? AND  req_number = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Same columns as getSelectStringSTATIC, so getDbValues reads both with the same indices.
        return "select req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp from teamwork_requests WHERE req_source = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into teamwork_requests(req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same 16 placeholders as the insert string, so bindAllColumns serves both; on a
        // key conflict the stored row is replaced instead of the statement failing.
        return "replace into teamwork_requests(req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return getSelectString() + "where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getUpdateString() {
        // The column order here is the one bindForFullUpdate must follow, with the key pair last.
        return "update teamwork_requests set company_id = ?,  entity_type_id = ?,  entity_value = ?,  start_date = ?,  end_date = ?,  notes = ?, " +
                " status = ?,  allow_modify = ?,  allow_cancel = ?,  local_modified = ?,  bdg_is_current_version = ?,  bdg_is_zero_version = ?,  " +
                "bdg_version_nr = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? ";    }
}
