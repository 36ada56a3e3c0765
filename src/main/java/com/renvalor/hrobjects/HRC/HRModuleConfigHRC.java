/*
 * Loads the logged user's HRC settings: the set of communication types configured for that user,
 * plus upload size limits read from the user's stored values. loadConfig fills the fields and then
 * writes a max_size entry into the "HRC_attachments" attachment settings for each allowed
 * attachment type. invalidate resets everything, after which checkValidUserConfig reports false
 * until loadConfig runs again and finds at least one type. The type set stays null until a load
 * succeeds, so hasPersonalDataTypeReplacement must only be called after a successful loadConfig.
 */
package com.renvalor.hrobjects.HRC;

import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationConfig;
import com.renvalor.hrobjects.HRModuleConfig;

import java.util.HashSet;
import java.util.List;

public class HRModuleConfigHRC extends HRModuleConfig {

	private HashSet<String> available_communication_types;

	private long max_packet_size;

	private long max_attachment_size;

	private long max_image_attachment_size;

	public HashSet<String> getAvailableCommunicationTypes () {
		return available_communication_types;
	}

	@Override
	protected void loadConfig (errorInfo Err_io) {

		// An error here stops the load early, leaving the size fields at their previous values.
		available_communication_types = HRCommunicationConfig.listTypes(getLoggedUser().getUserId(), Err_io);
		if (!Err_io.isAllOk())
			return;

		// The default of -1 means there is no packet limit, so the caps below are skipped.
		// Otherwise two thirds of the capacity is kept: 3000000 becomes 2000000.
		max_packet_size = getUserValueLong("max_upload_capacity", -1L);
		if (max_packet_size > 0) {
			max_packet_size = Math.round(max_packet_size / 1.5);
		}

		max_attachment_size = getUserValueLong("max_attachment_size", 2097152L /* 2MB */);
		// A positive packet limit caps both attachment limits. For example, a packet limit of
		// 600000 with the 2MB default gives an attachment limit of 600000, and then an image limit
		// of 600000.
		if (max_packet_size > 0 && max_packet_size < max_attachment_size) {
			max_attachment_size = max_packet_size;
		}
		max_image_attachment_size = Math.min(max_attachment_size, 1048576L /* 1MB */);
		if (max_packet_size > 0 && max_packet_size < max_image_attachment_size) {
			max_image_attachment_size = max_packet_size;
		}

		// Get the list of allowed attachment types and set the max size for each of them
		List<String> allowed_types = AttachmentHandlerManager.get().getAllowedAttachmentTypes("HRC_attachments");
		for(String atype : allowed_types) {
			long max_size;
			// Only "image" gets the smaller image limit; every other type, whether listed or not,
			// gets max_attachment_size.
			switch (atype) {
			case "document":
			case "pdf":
			case "video":
			case "text":
			case "~any~":
				max_size = max_attachment_size;
				break;
			case "image":
				max_size = max_image_attachment_size;
				break;
			default:
				max_size = max_attachment_size;
				break;
			}

			AttachmentHandlerManager.get().setString("HRC_attachments", atype, "max_size", String.valueOf(max_size));
		}
	}

	@Override
	public void invalidate () {
		available_communication_types = null;
		max_packet_size = 0;
		max_attachment_size = 0;
		max_image_attachment_size = 0;
	}

	@Override
	public boolean checkValidUserConfig(errorInfo Err_io) {
		// Err_io is not used; the configuration is valid only when the type set is non-null and
		// non-empty.
		return available_communication_types != null &&
				available_communication_types.size() > 0;
	}
	
	public boolean hasPersonalDataTypeReplacement() {
		// Returns true when the user has no "ANA" communication type configured.
		return ! available_communication_types.contains("ANA");
	}

	/**
	 * Get the maximum upload size for a packet, derived from the user properties.
	 * @return The maximum allowed upload for the user for the current packet.
	 */
	public long getMaxUploadCapacity () {
		return max_packet_size;
	}

}
