/*
 * Maps one diary note of a request to a row of hr_request_entities_notes_gtl_tmw. The row key is
 * request source, request number and an item id hashed from the twenty entity code slots. Rows are
 * filled either from web-service JSON (fromWebServiceValues) or from a protobuf message
 * (fromProto). Both fix the source to the Teamwork diary, fill the entity slots through
 * setEntityByType, and compute item_id last from the filled slots. The DbSyncableDao base persists
 * the row through the SQL strings at the end and the bind methods, whose positions must follow the
 * column order of the select string. Static helpers list the rows of a request that are not
 * flagged 3 or -8, and delete every row of a request.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * TMW diary notes of a request, each one bound to a set of
 * entity codes (ent_1 .. ent_20) and identified by request
 * source, request number and an item id derived from the entities.
 */
public class HRRequestEntitiesNotesTMW extends DbSyncableDao
{
	public static final String JSON_ARRAY   			= "note_tw";
    
    /**
     * Keys of the web-service JSON object, read by fromWebServiceValues and written by
     * serializeToWebService; the entity codes use per-type tags from IHREntity.EntityType instead
     * of constants here.
     */
    public static final String JSON_req_nr				= "req_nr";
    public static final String JSON_server_source		= "orig";
    public static final String JSON_server_row_id		= "server_row_id";
    public static final String JSON_notes				= "note";
    public static final String JSON_server_disabled	= "disabled";
    public static final String JSON_local_modified		= "modified";
    public static final String JSON_crc				= "checkcode";
        
	/**
	 * Request number; together with req_source and item_id it forms the primary key used by every
	 * key-based where clause below.
	 */
	protected int req_nr;
	/**
	 * Set from hashCode() of the entity codes, so two notes with identical entity codes on the
	 * same request get the same key and replace or update each other.
	 */
	protected int item_id;
	/**
	 * Stored through its app code in column req_source and rebuilt with RequestSource.fromAppCode
	 * when read back.
	 */
	protected IHRRequest.RequestSource req_source;
	/**
	 * Entity code slots addressed by EntityType HR codes 1 to 20 through setEntityByType and
	 * getEntityByType; emptyValues sets them all to empty strings.
	 */
	protected String ent_1;
	protected String ent_2;
	protected String ent_3;
	protected String ent_4;
	protected String ent_5;
	protected String ent_6;
	protected String ent_7;
	protected String ent_8;
	protected String ent_9;
	protected String ent_10;
	protected String ent_11;
	protected String ent_12;
	protected String ent_13;
	protected String ent_14;
	protected String ent_15;
	protected String ent_16;
	protected String ent_17;
	protected String ent_18;
	protected String ent_19;
	protected String ent_20;
	protected String server_row_id;
	/**
	 * Persisted and sent as its code string, so it must be non-null whenever this row is bound or
	 * serialized.
	 */
	protected IHRTimesheetItemData.ServerSource server_source;
	protected String notes;
	protected boolean server_disabled;
	/**
	 * Check code kept as a long but exchanged as a hexadecimal string in both JSON and protobuf.
	 */
	protected long crc;
	/**
	 * Local change flag: this file sets 2 for a local update or an incoming JSON modified flag,
	 * and 3 for a local delete. list() skips rows holding 3 or -8, and serialization reports any
	 * positive value as modified.
	 */
	protected short local_modified;
	
	
	public HRRequestEntitiesNotesTMW()
	{
		super();
	}
	
	/**
	 * Same count as getFieldCountSTATIC, equal to the thirty columns of the select string.
	 */
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

    public IHRRequest.RequestSource getReqSource() {
        return req_source;
    }
    public void setReqSource(IHRRequest.RequestSource req_source) {
        this.req_source = req_source;
    }
	public int getReqNr() {
		return req_nr;
	}
	public void setReqNr(int req_nr) {
		this.req_nr = req_nr;
	}
	public int getItemId() {
		return item_id;
	}
	public void setItemId(int item_id) {
		this.item_id = item_id;
	}
	public String getEnt1() {
		return ent_1;
	}
	public void setEnt1(String ent_1) {
		this.ent_1 = ent_1;
	}
	public String getEnt2() {
		return ent_2;
	}
	public void setEnt2(String ent_2) {
		this.ent_2 = ent_2;
	}
	public String getEnt3() {
		return ent_3;
	}
	public void setEnt3(String ent_3) {
		this.ent_3 = ent_3;
	}
	public String getEnt4() {
		return ent_4;
	}
	public void setEnt4(String ent_4) {
		this.ent_4 = ent_4;
	}
	public String getEnt5() {
		return ent_5;
	}
	public void setEnt5(String ent_5) {
		this.ent_5 = ent_5;
	}
	public String getEnt6() {
		return ent_6;
	}
	public void setEnt6(String ent_6) {
		this.ent_6 = ent_6;
	}
	public String getEnt7() {
		return ent_7;
	}
	public void setEnt7(String ent_7) {
		this.ent_7 = ent_7;
	}
	public String getEnt8() {
		return ent_8;
	}
	public void setEnt8(String ent_8) {
		this.ent_8 = ent_8;
	}
	public String getEnt9() {
		return ent_9;
	}
	public void setEnt9(String ent_9) {
		this.ent_9 = ent_9;
	}
	public String getEnt10() {
		return ent_10;
	}
	public void setEnt10(String ent_10) {
		this.ent_10 = ent_10;
	}
	public String getEnt11() {
		return ent_11;
	}
	public void setEnt11(String ent_11) {
		this.ent_11 = ent_11;
	}
	public String getEnt12() {
		return ent_12;
	}
	public void setEnt12(String ent_12) {
		this.ent_12 = ent_12;
	}
	public String getEnt13() {
		return ent_13;
	}
	public void setEnt13(String ent_13) {
		this.ent_13 = ent_13;
	}
	public String getEnt14() {
		return ent_14;
	}
	public void setEnt14(String ent_14) {
		this.ent_14 = ent_14;
	}
	public String getEnt15() {
		return ent_15;
	}
	public void setEnt15(String ent_15) {
		this.ent_15 = ent_15;
	}
	public String getEnt16() {
		return ent_16;
	}
	public void setEnt16(String ent_16) {
		this.ent_16 = ent_16;
	}
	public String getEnt17() {
		return ent_17;
	}
	public void setEnt17(String ent_17) {
		this.ent_17 = ent_17;
	}
	public String getEnt18() {
		return ent_18;
	}
	public void setEnt18(String ent_18) {
		this.ent_18 = ent_18;
	}
	public String getEnt19() {
		return ent_19;
	}
	public void setEnt19(String ent_19) {
		this.ent_19 = ent_19;
	}
	public String getEnt20() {
		return ent_20;
	}
	public void setEnt20(String ent_20) {
		this.ent_20 = ent_20;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getServerRowId() {
		return server_row_id;
	}
	public void setServerRowId(String server_row_id) {
		this.server_row_id = server_row_id;
	}
	public boolean getServerDisabled() {
		return server_disabled;
	}
	public void setServerDisabled(boolean server_disabled) {
		this.server_disabled = server_disabled;
	}
    public IHRTimesheetItemData.ServerSource getServerSource() {
        return server_source;
    }
	public void setServerSource(IHRTimesheetItemData.ServerSource server_source) {
		this.server_source = server_source;
	}
	public long getCrc() {
		return crc;
	}

	public void setCrc(long crc) {
		this.crc = crc;
	}

	public short getLocalModified() {
		return local_modified;
	}

	public void setLocalModified(short local_modified) {
		this.local_modified = local_modified;
	}

	/**
     * Bind values for an INSERT or REPLACE statement, 
     * for the 
     * agreed sequence in PK + fields of this class (all).
     */
    @Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
    	// Positions 1 to 30 follow the column list of getInsertString and getReplaceString.
    	// req_source and server_source must be non-null because their codes are read here. Bind
    	// errors go into err, and the method returns true in every case.
    	stmt .bind(this.req_source.getAppCode(), 		1, err)
    		
		    .bind(this.req_nr, 		2, err)
		    
		    .bind(this.item_id, 		3, err)
		    
		    .bind(this.ent_1, 		4, err)
		    
		    .bind(this.ent_2, 		5, err)
		    
		    .bind(this.ent_3, 		6, err)
		    
		    .bind(this.ent_4, 		7, err)
		    
		    .bind(this.ent_5, 		8, err)
		    
		    .bind(this.ent_6, 		9, err)
		    
		    .bind(this.ent_7, 		10, err)
		    
		    .bind(this.ent_8, 		11, err)
		    
		    .bind(this.ent_9, 		12, err)
		    
		    .bind(this.ent_10, 		13, err)
		    
		    .bind(this.ent_11, 		14, err)
		    
		    .bind(this.ent_12, 		15, err)
		    
		    .bind(this.ent_13, 		16, err)
		    
		    .bind(this.ent_14, 		17, err)
		    
		    .bind(this.ent_15, 		18, err)
		    
		    .bind(this.ent_16, 		19, err)
		    
		    .bind(this.ent_17, 		20, err)
		    
		    .bind(this.ent_18, 		21, err)
		    
		    .bind(this.ent_19, 		22, err)
		    
		    .bind(this.ent_20, 		23, err)
		    
		    .bind(this.notes, 		24, err)
		    
		    .bind(this.server_row_id, 		25, err)
		    
		    .bind(this.server_disabled, 		26, err)

            .bind(this.server_source.getCode(),    27, err)

		    .bind(this.crc, 		28, err)
		    
		    .bind(this.local_modified, 		29, err)
		    
		    .bind(this.sync_stamp, 		30, err)
;	    
	    return true;
	}

	/**
     * Bind values for a statement referring to a specific Primary key
     * (UPDATE or DELETE)
     */
    @Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		// Binds the three key columns in the req_source, req_nr, item_id order of the where clause
		// in getDeleteString; statement positions start at 1.
		stmt .bind(this.req_source.getAppCode(),  1, err)
				.bind(this.req_nr,             2, err)
				.bind(this.item_id,            3, err);	    
	    return true;
	}
	
    
    /**
     * Bind all values EXCLUDING PK, for an UPDATE statement.<br>
     * <b>The identification columns follow!</b>
     */
    @Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// Positions 1 to 27 match the set list of getUpdateString and 28 to 30 its where clause,
		// so adding or moving a column in that SQL requires renumbering every bind after it.
		stmt .bind(this.ent_1,               1, err)
		     .bind(this.ent_2,               2, err)
			.bind(this.ent_3,               3, err)
			.bind(this.ent_4,               4, err)
			.bind(this.ent_5,               5, err)
			.bind(this.ent_6,               6, err)
			.bind(this.ent_7,               7, err)
			.bind(this.ent_8,               8, err)
			.bind(this.ent_9,               9, err)
			.bind(this.ent_10,             10, err)
			.bind(this.ent_11,             11, err)
			.bind(this.ent_12,             12, err)
			.bind(this.ent_13,             13, err)
			.bind(this.ent_14,             14, err)
			.bind(this.ent_15,             15, err)
			.bind(this.ent_16,             16, err)
			.bind(this.ent_17,             17, err)
			.bind(this.ent_18,             18, err)
			.bind(this.ent_19,             19, err)
			.bind(this.ent_20,             20, err)
			
			.bind(this.notes,              21, err)
			.bind(this.server_row_id,      22, err)
			.bind(this.server_disabled,    23, err)
			.bind(this.server_source.getCode(),    24, err)
			.bind(this.crc,                25, err)
			.bind(this.local_modified,     26, err)
			.bind(this.sync_stamp,         27, err)
			
			.bind(this.req_source.getAppCode(),   28, err)
			.bind(this.req_nr,             29, err)
			.bind(this.item_id,            30, err);
		return true;
	}
	
	
    @Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Query parameters are zero-based, unlike statement binds which start at 1; the order
		// matches the req_source, req_nr, item_id where clause of the select-by-key and existence
		// strings.
		query.setParameter(this.req_source.getAppCode(),	0);
		query.setParameter(this.req_nr,			1);
		query.setParameter(this.item_id,			2);
	    return true;
	}
    
    
    
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only source and number are bound, matching the two placeholders of
        // getFullIteratorString, so the iteration covers every item of one request.
        query.setParameter(this.req_source.getAppCode(),	0);
        query.setParameter(this.req_nr,           1);
        return true;
    }
    
        
    @Override
	protected void getDbValues(DbBaseQuery query) {
	    // Result columns are read by zero-based position in select-string order, and the stored
	    // app code is turned back into a RequestSource.
	    this.req_source    = IHRRequest.RequestSource.fromAppCode(query.getValue(0,  IHRRequest.RequestSource.getAppCodeTYPE()));
	    this.req_nr        =                       query.getValue(1,  this.req_nr);
		this.item_id      =                        query.getValue(2,  this.item_id);
		// Entity codes and server_row_id are trimmed, so hashCode and comparisons see no
		// surrounding spaces; notes are kept exactly as stored.
		this.ent_1         =  query.getValue(3,  this.ent_1).trim();
		this.ent_2         =  query.getValue(4,  this.ent_2).trim();
		this.ent_3         =  query.getValue(5,  this.ent_3).trim();
		this.ent_4         =  query.getValue(6,  this.ent_4).trim();
		this.ent_5         =  query.getValue(7,  this.ent_5).trim();
		this.ent_6         =  query.getValue(8,  this.ent_6).trim();
		this.ent_7         =  query.getValue(9,  this.ent_7).trim();
		this.ent_8         =  query.getValue(10, this.ent_8).trim();
		this.ent_9         =  query.getValue(11, this.ent_9).trim();
		this.ent_10        =  query.getValue(12, this.ent_10).trim();
		this.ent_11        =  query.getValue(13, this.ent_11).trim();
		this.ent_12        =  query.getValue(14, this.ent_12).trim();
		this.ent_13        =  query.getValue(15, this.ent_13).trim();
		this.ent_14        =  query.getValue(16, this.ent_14).trim();
		this.ent_15        =  query.getValue(17, this.ent_15).trim();
		this.ent_16        =  query.getValue(18, this.ent_16).trim();
		this.ent_17        =  query.getValue(19, this.ent_17).trim();
		this.ent_18        =  query.getValue(20, this.ent_18).trim();
		this.ent_19        =  query.getValue(21, this.ent_19).trim();
		this.ent_20        =  query.getValue(22, this.ent_20).trim();
		this.notes         =  query.getValue(23, this.notes);
		this.server_row_id =  query.getValue(24, this.server_row_id).trim();
		this.server_disabled =  query.getValue(25, this.server_disabled);
		// The stored server source code is trimmed before ServerSource.fromCode maps it back to
		// the enum.
		this.server_source = IHRTimesheetItemData.ServerSource.fromCode(query.getValue(26,  IHRTimesheetItemData.ServerSource.getCodeTYPE()).trim());
		this.crc           =  query.getValue(27, this.crc);
		this.local_modified = query.getValue(28, this.local_modified);
		this.sync_stamp     = query.getValue(29, this.sync_stamp);
	}

    
    
    
    @Override
    public DbDao factoryNew()
    {
    	return new HRRequestEntitiesNotesTMW();
    }

    
    
    @Override
    public void emptyValues() {
        // Base fields are reset first; req_source, req_nr and item_id are not touched by this
        // method.
        super.emptyValues();
        
        // Empty entity codes count as absent in hashCode, where each becomes a single '|'.
        ent_1             = "";
        ent_2             = "";
        ent_3             = "";
        ent_4             = "";
        ent_5             = "";
        ent_6             = "";
        ent_7             = "";
        ent_8             = "";
        ent_9             = "";
        ent_10            = "";
        ent_11            = "";
        ent_12            = "";
        ent_13            = "";
        ent_14            = "";
        ent_15            = "";
        ent_16            = "";
        ent_17            = "";
        ent_18            = "";
        ent_19            = "";
        ent_20            = "";
        server_row_id     = "";
        // Default server source is WfTeamwork, so an emptied row still has a non-null
        // server_source for binding and serialization.
        server_source     = IHRTimesheetItemData.ServerSource.WfTeamwork;
        server_disabled     = false;
        notes             = "";
        crc               = 0;
        local_modified        = 0;
    }
    


    /**
     * Load fields' values from a given JSONObjectExt.
     *
     * @param jsonTemplate
     * @throws JSONException
     */
    public void	fromWebServiceValues(JSONObjectExt jsonTemplate) throws JSONException
    {
        // the 'source' field is hardcoded as TMW here!
        this.req_source	    = IHRRequest.RequestSource.Teamwork_Diary;
        // getInt throws JSONException when req_nr is missing or not numeric, leaving req_source
        // already set and the other fields unchanged.
        this.req_nr			= jsonTemplate.getInt(JSON_req_nr);
        
        
        // unpack pointed entities
        for (IHREntity.EntityType eTyp : IHREntity.EntityType.valuesGTL())
        {
            // Each GTL entity type reads the value under its own tag, and the value lands in the
            // slot of that type's HR code.
            setEntityByType(eTyp, eTyp.getJSONValue(jsonTemplate));
        }

        
        // local_modified becomes 2 only when modified is present and true; when it is absent or
        // false the previous value stays.
        if (jsonTemplate.has(JSON_local_modified))
        {
            if (jsonTemplate.getBoolean(JSON_local_modified))
            {
                this.local_modified	= 2;
            }
        }
        
        
        // unpack data
        this.notes              = jsonTemplate.getString(JSON_notes);
        // Missing notes, server_row_id, orig or disabled keys throw JSONException partway through,
        // after the entity slots are already overwritten.
        this.server_row_id      = jsonTemplate.getString(JSON_server_row_id);
        // The orig key carries the server source code, mapped through ServerSource.fromCode.
        this.server_source		= IHRTimesheetItemData.ServerSource.fromCode(jsonTemplate.getString(JSON_server_source));
        this.server_disabled    = jsonTemplate.getBoolean(JSON_server_disabled);
        // receiving checkcodes as hexadecimal string
        this.crc				= jsonTemplate.getHex(JSON_crc);
        
        
        // item_id is derived last because hashCode reads the entity slots filled above; computing
        // it earlier would hash the old entity values.
        this.item_id           = hashCode();
        
    }
    
    
    /**
     * Protobuf converter.<br>
     * Load fields' values from a given Protobuf instance.
     * 
     * @param src
     */
    public void fromProto(HrEntityNotesGtlTmw.TeamworkEntityNote src) {
    	// the 'source' field is hardcoded as TMW here!
        this.req_source	    = IHRRequest.RequestSource.Teamwork_Diary;
        this.req_nr			= src.getRequestNr();
        
        
        // unpack pointed entities
        for (HrEntitiesGtl.EntityIdent ei : src.getEntitiesList()) {
            // Each protobuf entity carries a type id, parsed to an EntityType, with its value
            // trimmed. Entity types not listed in the message keep whatever value their slot
            // already held.
            setEntityByType(HRProtobufConverters.parse(ei.getTypeId()), ei.getValue().trim());
        }
        
        // unpack data
        this.notes              = src.getNotes().trim();
        this.server_row_id      = src.getServerRowId().trim();
        // The protobuf server source is converted by HRProtobufConverters rather than
        // ServerSource.fromCode.
        this.server_source		= HRProtobufConverters.parse(src.getServerSource());
        this.server_disabled    = src.getServerDisabled();
        // checkcodes are received as hexadecimal string
        this.crc				= ProtobufConverters.parseCrcHex(src.getCrc());
        
        
        // As in the JSON path, the key is computed only after all entity slots are filled.
        this.item_id           = hashCode();
        
    }
    
    
    
    /**
     * Writes fields' values to a JSONObjectExt which is returned as a result.
     * 
     * @throws JSONException
     */
    public JSONObjectExt serializeToWebService() throws JSONException {
        JSONObjectExt jsonTemplate = new JSONObjectExt();
        
        // pack pointed entities
        for (IHREntity.EntityType eTyp : IHREntity.EntityType.valuesGTL())
        {
            // Every GTL entity type is written under its JSON tag, including empty ones, so the
            // receiver always sees the full set.
            jsonTemplate.put(eTyp.getJSONtag(), getEntityByType(eTyp));
        }

        // Unlike fromWebServiceValues, this writes no item_id and no source; the receiver gets
        // only the request number and data fields.
        jsonTemplate.put(JSON_notes, this.notes);
        jsonTemplate.put(JSON_req_nr, this.req_nr);
        jsonTemplate.put(JSON_server_row_id, this.server_row_id);
        // server_source must be non-null here or getCode fails.
        jsonTemplate.put(JSON_server_source, this.server_source.getCode());
        jsonTemplate.put(JSON_server_disabled, this.server_disabled);
        // sending checkcodes as hexadecimal string
        jsonTemplate.putHex(JSON_crc, this.crc);
        
        // flags whether the row was modified locally
        jsonTemplate.putHRboolean(JSON_local_modified, this.local_modified > 0);
        
        return jsonTemplate;
    }

    
    
    
    /**
	 * Marks the row as locally updated.
	 */
	protected void setLocalStatusUpdate() {
		// 2 is a positive value, so serializeToWebService reports the row as modified, and list()
		// still returns it.
		setLocalModified((short) 2);
	};
	/**
	 * Marks the row as locally deleted.
	 */
	protected void setLocalStatusDelete() {
		// 3 is excluded by the where clause of list(), so a row marked this way no longer appears
		// in request listings.
		setLocalModified((short) 3);
	};
    
    
    
    
    /**
	 * Set selectively one Entity Code on the effective holding field
	 * @param eTyp
	 * @param value to be set
	 */
	public void setEntityByType(IHREntity.EntityType eTyp, String value) {
		// Codes outside 1 to 20 match no case and are ignored without any error.
		switch (eTyp.getHRcode()) {
		case  1: this.ent_1     = value; break;
		case  2: this.ent_2     = value; break;
		case  3: this.ent_3     = value; break;
		case  4: this.ent_4     = value; break;
		case  5: this.ent_5     = value; break;
		case  6: this.ent_6     = value; break;
		case  7: this.ent_7     = value; break;
		case  8: this.ent_8     = value; break;
		case  9: this.ent_9     = value; break;
		case 10: this.ent_10    = value; break;
		case 11: this.ent_11    = value; break;
		case 12: this.ent_12    = value; break;
		case 13: this.ent_13    = value; break;
		case 14: this.ent_14    = value; break;
		case 15: this.ent_15    = value; break;
		case 16: this.ent_16    = value; break;
		case 17: this.ent_17    = value; break;
		case 18: this.ent_18    = value; break;
		case 19: this.ent_19    = value; break;
		case 20: this.ent_20    = value; break;
		}
		return;
	}

	
	
	
	/**
	 * Get selectively the effective value of the Entity Code
	 * of interest (<code>eTyp</code>) held in this instance.
	 * @param eTyp the held Entity Code to return
	 * 
	 * @return the value of interest, <code>null</code> for an unknown code
	 * 
	 */
	public String getEntityByType(IHREntity.EntityType eTyp)
	{
		// Codes outside 1 to 20 fall through to the null return below.
		switch (eTyp.getHRcode())
		{
		case  1: return this.ent_1;
		case  2: return this.ent_2;
		case  3: return this.ent_3;
		case  4: return this.ent_4;
		case  5: return this.ent_5;
		case  6: return this.ent_6;
		case  7: return this.ent_7;
		case  8: return this.ent_8;
		case  9: return this.ent_9;
		case 10: return this.ent_10;
		case 11: return this.ent_11;
		case 12: return this.ent_12;
		case 13: return this.ent_13;
		case 14: return this.ent_14;
		case 15: return this.ent_15;
		case 16: return this.ent_16;
		case 17: return this.ent_17;
		case 18: return this.ent_18;
		case 19: return this.ent_19;
		case 20: return this.ent_20;
		}
		return null;
	}
    
    
    
    /**
	 * Utility static method: given a TMW request instance, 
	 * return the list of related Note-Entities not marked
	 * as locally deleted or loaded.
	 * 
	 * @return a List of the Note-Entities related to the given request,
     * <code>null</code> if an error occurred (query error)
	 */
	public static List<HRRequestEntitiesNotesTMW> list(IHRRequestTMW req, errorInfo errorInfoObj)
	{
        //Container for the result list. Empty IF nothing can be retrieved from the DB.
        List<HRRequestEntitiesNotesTMW>	result = new ArrayList<HRRequestEntitiesNotesTMW>();

        // Holds the query text and the iterator statement that iterateOnNew reads from below.
        DbIteratorContainer iterC = new DbIteratorContainer();
        
        
        // prepare SQL string
        StringBuilder sbQry = new StringBuilder(getSelectStringSTATIC());
        // The leading newline keeps the where clause apart from the select text; rows flagged 3
        // (locally deleted) or -8 are left out.
        sbQry.append("\n where req_source = ?\n and req_nr = ?\n and not local_modified in (3,-8)");
        iterC.setQryString(sbQry.toString());
        DbQuery qry = iterC.getStmtIterate();
        // Zero-based parameters fill the two placeholders in order: source app code, then request
        // number.
        qry.setParameter(req.getReqSource().getAppCode(), 0);
        qry.setParameter(req.getReqNumber(), 1);

        qry.open(errorInfoObj);
        if (errorInfoObj.isAllOk())
        {
            // This first instance only serves to call iterateOnNew; each call gives back a row
            // object, or null when rows run out.
            HRRequestEntitiesNotesTMW HRREN = new HRRequestEntitiesNotesTMW();
            while (true)
            {
                HRREN = (HRRequestEntitiesNotesTMW) HRREN.iterateOnNew(iterC, errorInfoObj);
                // Stops at the end of rows or at the first error; after an error the method
                // returns null and drops any rows already collected.
                if (HRREN == null || !errorInfoObj.isAllOk())
                {
                    break;
                }
                result.add(HRREN);
            }
        }
        
        // return null on error, the (possibly empty) list otherwise
        return errorInfoObj.isAllOk() ? result : null;
	}
    
    
    
    /** 
     * delete all entity notes for given request object 
     * @param req (IN) 
     * @return number of rows deleted
     */
    static protected int deleteByRequest(IHRRequestTMW req, errorInfo err)
    {
    	// Deletes every row of the request, including rows flagged as locally deleted, with no
    	// check on local_modified.
    	DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sbst = new StringBuilder("delete from ");
		sbst.append(getTableNameSTATIC());
		sbst.append(" where req_source = ? and req_nr = ?");
		stmt.setSqlString(sbst.toString());
		
		//the PPK
		stmt.bind(req.getReqSource().getAppCode(), 1, err).bind(req.getReqNumber(), 2, err);
		
		// Returns the row count reported by executeUpdateDelete; failures are recorded in err.
		return stmt.executeUpdateDelete(err);
    }

    
    
    
    /**
     * Hash key built from the concatenation of the entity values;
     * null or empty values are replaced by a delimiter.
     * 
     * @return
     */
    @Override
    public int hashCode() {
        // Walks HR codes from 1 up to the number of GTL entity types, in code order. For example,
        // with three types and ent_1 = "A", ent_2 = "", ent_3 = "B", the built string is "A|B",
        // and its String hash becomes the key. Non-empty values are joined with no separator.
        StringBuilder sbRet = new StringBuilder();
        for (int n=1; n<=IHREntity.EntityType.valuesGTL().length; n++) {
            String sEnt = getEntityByType(IHREntity.EntityType.fromHRcode(n));
            // An all-empty entity set yields a run of '|' characters rather than an empty string.
            if (StringUtilities.isEmpty(sEnt)) {
                // replace empty strings with delimiters
                // so that the whole string does NOT result as an empty
                sEnt = "|";
            }
            sbRet.append(sEnt);
        }
        return sbRet.toString().hashCode();
    }
    
    

    /**
	 * ATTN: if the declaration of the actual fields in the DDL declaration 
	 * is modified, this method <b>MUST</b> be consequently updated!
	 */
	public static final int getFieldCountSTATIC()
	{
	    // Must equal the number of columns in the select string and the highest bind position,
	    // both 30.
	    return 30;
	}


	/**
	 * Return the select string for all the columns of the table.
	 */
	public static final String getSelectStringSTATIC()
	{
		// The trailing space lets callers append a where clause directly, as list() does.
		return "select req_source, req_nr, item_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_row_id, server_disabled, server_source, crc, local_modified, sync_stamp from hr_request_entities_notes_gtl_tmw ";
	}
	
    
    public static final String getTableNameSTATIC() {
		return "hr_request_entities_notes_gtl_tmw";
	}

	@Override
    protected String getDeleteString() {
		// Key order req_source, req_nr, item_id matches bindStatementByPrimaryKey.
		return "delete from hr_request_entities_notes_gtl_tmw where req_source = ? AND  req_nr = ? AND  item_id = ? ";
	}

	@Override
    protected String getExistenceQueryString() {
		// Returns a single boolean row; limit 1 inside exists stops the scan at the first matching
		// row.
		return "select exists(select 1 from hr_request_entities_notes_gtl_tmw where req_source = ? AND  req_nr = ? AND  item_id = ? " + " limit 1)";
	}

    @Override
    protected String getFullIteratorString() {
        // Same column list and order as getSelectStringSTATIC, filtered to one request so that
        // getDbValues can read each row by position.
        return "select req_source, req_nr, item_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_row_id, server_disabled, server_source, crc, local_modified, sync_stamp from hr_request_entities_notes_gtl_tmw WHERE req_source = ? AND  req_nr = ? ";
    }

	@Override
    protected String getInsertString() {
		// Thirty placeholders in the same column order as bindAllColumns, so a new column needs a
		// new placeholder and a new bind position.
		return "insert into hr_request_entities_notes_gtl_tmw(req_source, req_nr, item_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_row_id, server_disabled, server_source, crc, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
    protected String getReplaceString() {
		// replace into overwrites any row with the same primary key, using the same thirty binds
		// as the insert.
		return "replace into hr_request_entities_notes_gtl_tmw(req_source, req_nr, item_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_row_id, server_disabled, server_source, crc, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
    protected String getSelectByPrimaryKeyString() {
		return "select req_source, req_nr, item_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_row_id, server_disabled, server_source, crc, local_modified, sync_stamp from hr_request_entities_notes_gtl_tmw where req_source = ? AND  req_nr = ? AND  item_id = ? ";
	}

	@Override
    protected String getUpdateString() {
		// Twenty-seven set placeholders followed by three key placeholders, all filled by
		// bindForFullUpdate in that order.
		return "update hr_request_entities_notes_gtl_tmw set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  notes = ?,  server_row_id = ?,  server_disabled = ?,  server_source = ?,  crc = ?,  local_modified = ?,  sync_stamp = ? where req_source = ? AND  req_nr = ? AND  item_id = ? ";
	}
}
