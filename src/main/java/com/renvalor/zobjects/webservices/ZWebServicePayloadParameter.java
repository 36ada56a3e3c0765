/*
 * Base payload parameter: not compressed and without attachments. hasAttachments is true only when
 * getAttachments returns a non-empty list, and putCustom returns a new empty list.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZWebServicePayloadParameter
	implements IPayloadParameter {
	protected boolean
		is_compressed = false,
		no_required_compression = false;

	public boolean isCompressed() { return is_compressed; }
	public boolean hasAttachments(){return getAttachments() != null && getAttachments().size() > 0;}
	public List<String> putCustom(int dst_platform, errorInfo einf){
		return new ArrayList<String>();
	}
	public List<Integer> getAttachments(){ return null; };
}
