/*
 * Base handler for one attachment type: it reports the allowed input MIME types for that type and
 * checks an attachment's size against max_size, adding an error to the caller's errorInfo when the
 * check fails. The base never transforms: shouldTransform returns false and transformData returns
 * null, which leaves both to subclasses such as ImageAttachmentHandler.
 */
package com.renvalor.commonobjects.attachments;

import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.Set;

public class AttachmentHandler {
	protected String attachment_type;
	/**
	 * Limit in bytes, filled in by AttachmentHandlerManager.factoryAttachment; 0 turns the size
	 * check off.
	 */
	protected long max_size;

	AttachmentHandler(String attachment_type) {
		this.attachment_type = attachment_type;
	}

	public Set<String> getAllowedInputMimeTypes() {
		return MimeTypesUtils.getAllowedInputMimeTypes(attachment_type);
	}

	public boolean shouldTransform(AttachmentData data, boolean resize, errorInfo errinfo) {
		return false;
	}

	public boolean canHandle(AttachmentData data, errorInfo errinfo) {
		if (max_size != 0) { 
			long size = data.getSize();
			// Any error already in errinfo, including one from reading the data, makes this return
			// false without adding another. Example: with max_size 524288, size 600000 adds the
			// max-size error with both numbers formatted without decimals, and size -1 adds the
			// unable-to-get-size error.
			if (errinfo.isAllOk()) {
				if (size<=0)
					errinfo.addError(new errorItem().setNativeErrorMessageId( R.string.attachment_handler_unable_to_get_size));
				else if (size > max_size)
					errinfo.addError(new errorItem().setNativeErrorMessageIdWithParams(
							R.string.attachment_handler_max_size_exceeded, 
							StringUtilities.FormatDecimalValue(size, 0),
							StringUtilities.FormatDecimalValue(max_size, 0)
							));
				else
					return true;
			}
			return false;
		}
		return true;
	}

	public AttachmentData transformData(AttachmentData data, boolean resize, errorInfo errinfo) {
		return null;
	}

}
