/*
 * Reads this module's upload limits from user settings, derives the image and generic attachment
 * size caps from them, and writes those caps into the shared attachment handler settings under
 * "HAU_attachments". It then loads the logged user's HRUserConfigHAU row. invalidate clears all
 * four fields, so checkValidUserConfig reports false until loadConfig succeeds again.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.app.AppConfiguration;

public abstract class HRModuleConfigHAU extends HRModuleConfig
{
	private HRUserConfigHAU user_config;
	private long max_packet_size;
	private long max_image_attachment_size;
	private long max_generic_attachment_size;
	
	public HRUserConfigHAU getUserConfig()
	{
		return this.user_config;
	}
	
	//max_packet_size < 0 means no constraint!
	public long getMaxUploadCapacity()
	{
		// With this feature enabled the stored limit is ignored and -1 is returned; otherwise the
		// value from loadConfig is returned, which is -1 when the setting is absent.
		if(AppConfiguration.getModel().getFeature("hau_send_attachments_service").isEnabled())
		{
			//Unlimited upload capacity
			return -1;
		}
		
		return this.max_packet_size;
	}
	
	@Override
	public void invalidate()
	{
		this.user_config               = null;
		this.max_packet_size           = 0;
		this.max_image_attachment_size = 0;
		this.max_generic_attachment_size = 0;
	}
	
	@Override
	public boolean checkValidUserConfig(errorInfo err_info) 
	{
		return (user_config != null);
	}
	
	@Override
	protected void loadConfig(errorInfo err_info)
	{
		// Only a positive capacity is cut to two thirds, e.g. 3,000,000 becomes 2,000,000; the
		// default -1 and zero stay as they are and turn off the caps below.
		this.max_packet_size = this.getUserValueLong("max_upload_capacity", -1);
		if(this.max_packet_size > 0)
		{
			this.max_packet_size = Math.round(this.max_packet_size / 1.5);
		}
		
		this.max_image_attachment_size = this.getUserValueLong("max_image_attachment_size", 100 * 1048576);
		// A 2,000,000 capacity lowers the 104,857,600 default (100 * 1048576) to 2,000,000; a
		// smaller configured size is kept.
		if(this.max_packet_size > 0 && this.max_packet_size < this.max_image_attachment_size)
		{
			//cap the attachment size to the upload capacity
			this.max_image_attachment_size = this.max_packet_size;
		}
		
		this.max_generic_attachment_size = this.getUserValueLong("max_generic_attachment_size", 100 * 1048576);
		if(this.max_packet_size > 0 && this.max_packet_size < this.max_generic_attachment_size)
		{
			//cap the attachment size to the upload capacity
			this.max_generic_attachment_size = this.max_packet_size;
		}
		
		for(String type : MimeTypesUtils.ATTACHMENT_TYPES)
		{
			// Only "image" gets the image cap; every other listed type gets the generic cap.
			long maxSize = (StringUtilities.Equal(type, "image") ? this.max_image_attachment_size : this.max_generic_attachment_size);
			AttachmentHandlerManager.get().setString("HAU_attachments", type, "max_size", String.valueOf(maxSize));
		}
		
		//video attachments disabled
		AttachmentHandlerManager.get().setBoolean("HAU_attachments", "video", "enabled", false);
		
		HRUserConfigHAU configHAU = new HRUserConfigHAU();
		configHAU.emptyValues();
		configHAU.setUserId (logged_user.getUserId());
		
		// Both the lookup by user id and err_info must succeed; otherwise an error is pushed and
		// user_config keeps its previous value.
		if (configHAU.getByPrimaryKey(err_info) && err_info.isAllOk())
		{
			user_config = configHAU;
		}
		else
		{
			PushUserConfigurationNotFoundError(err_info);
		}
	}
	
}
