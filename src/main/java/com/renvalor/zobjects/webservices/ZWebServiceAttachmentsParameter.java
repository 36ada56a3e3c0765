/*
 * Collects documents from the DMS table for a list of attachment ids and hands them to the
 * subclass, which serializes them. Only negative ids are looked up. A database error stops the
 * loop and is thrown as an Exception. A missing row or file is recorded as information, logged,
 * and the entry is skipped.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.dmslib.interfaces.IDmsDao;
import com.renvalor.zinterfaces.webservices.IAttachmentsParameter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZWebServiceAttachmentsParameter
	implements IAttachmentsParameter {
	protected boolean
		is_compressed,
		no_required_compression = false;
	protected List<DmsDao> serialized_dms_objects;

	public boolean isCompressed() { return is_compressed; }
	public List<DmsDao> getSerializedDmsObjects() {return serialized_dms_objects;}

	@Override
	public String serialize_attachments(List<Integer> attachments)
		throws Exception {
		errorInfo
			einf = new errorInfo();

		// Replaced on every call, so the list reflects only the last serialization.
		serialized_dms_objects = new ArrayList<DmsDao>();
		for(int id_dms : attachments) {
			// Example: for [3, -1, -2], id 3 is skipped and -1 and -2 are looked up.
			if(id_dms >= 0)
				continue;
			DmsDao
				dms = new DmsDao();
			dms.setId(id_dms);
			boolean
				ok = dms.getByPrimaryKey(einf);

			// Stops at the first database error; the throw below then reports it.
			if(!einf.isAllOk())
				break;

			if(!ok) {
				einf.addInfo(new errorItem("unexpected condition: DMS id=" + id_dms + " entry not found in dms table !"));
				continue;
			}
			else if(!dms.checkDocumentAvailable()) {
				einf.addInfo(new errorItem("unexpected condition: DMS id=" + id_dms + " file=" + StringUtilities.quoteDouble(dms.getRelativePath()) + " not found !"));
				continue;
			}

			// Each document that is kept is both remembered and passed to putElement before
			// serialize runs.
			serialized_dms_objects.add(dms);
			putElement(dms);
		}

		if(!einf.isAllOk())
			throw new Exception(einf.toString());

		if(einf.hasInformation())
			Logger.LogError(
				"LOG_TAG_WS",
				getClass().getSimpleName() + ": " + einf.toString());

		return serialize();
	}

	protected abstract void putElement(IDmsDao dms);
	protected abstract String serialize() throws Exception;
}
