/*
 * Base for syncable audit DAOs that can be filled from a web-service JSON object and that name the
 * JSON array tag for their rows.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public abstract class HRAuditDbSyncableDao extends DbSyncableDao {
	
	public abstract void fromWebServiceValues(JSONObjectExt jo) throws JSONException;
	
	public abstract String getJSONArrayTag();
}
