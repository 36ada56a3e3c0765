/*
 * Adds two boolean flags, shared by the corporate and customer link DAOs, on top of the user link
 * base. It fills them from web-service JSON and defaults each to true when the key is missing.
 * Subclasses read their own ids and then call this method to set the flags.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;

public abstract class HRAuditUserModuleDao extends HRAuditUserDbSyncableDao{
	private static final String JSON_ok_auispe 		= "ok_auispe";
	private static final String JSON_ok_auinci 		= "ok_auinci";
	private static final boolean DEFAULT_OK_AUISPE 	= true;
	private static final boolean DEFAULT_OK_AUINCI 	= true;	
	
	protected boolean ok_auispe;
	protected boolean ok_auinci;

	public boolean getOkAuispe() {
		return ok_auispe;
	}

	public void setOkAuispe(boolean ok_auispe) {
		this.ok_auispe = ok_auispe;
	}

	public boolean getOkAuinci() {
		return ok_auinci;
	}

	public void setOkAuinci(boolean ok_auinci) {
		this.ok_auinci = ok_auinci;
	}
	
	@Override
	public void fromWebServiceValues( JSONObjectExt inValues) throws JSONException{
		// optBoolean falls back to the default of true when the key is absent, so a payload that
		// omits either flag leaves it enabled.
		ok_auispe = inValues.optBoolean( 	JSON_ok_auispe, DEFAULT_OK_AUISPE);
		ok_auinci = inValues.optBoolean( 	JSON_ok_auinci, DEFAULT_OK_AUINCI);
	}

}
