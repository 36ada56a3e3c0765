/*
 * Saves the image from a user image reply into the DMS and points the user record at it. A KO
 * reply ends with errinfo reset, and a missing image does nothing. Otherwise the id must be
 * positive and the trimmed mimetype an image type, or a localized error is added. After a
 * successful save, the HRUser row for the constructor's user id gets the new DMS id; if that user
 * is the logged one, its DMS image is invalidated.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserImgResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMGetUserImgParser extends ZWebServiceParser<HRwsERMGetUserImgResponse> 
{
	int user_id;
	String username;
	Context context;
	
	public HRwsERMGetUserImgParser(int user_id, String username, Context context) 
	{
		super();
		this.user_id = user_id;
		this.username = username;
		this.context = context;
	}

	@Override
	public void parseResponse(HRwsERMGetUserImgResponse response, DbSyncContext dbsc, IProgressPublisher publisher, errorInfo errinfo) throws Exception 
	{
		super.parseResponse(response, dbsc, publisher, errinfo);
		if (response.KO()) {
			// reset discards what the base parse recorded for the KO reply, so the caller sees no
			// error.
			errinfo.reset();
			return;
		}
		
		if (response.getPayload().getImg() == null)
			return;		
		
		/**
		 * Prendi così l'id DMS dell'immagine, ed il suo mimetype DMS.
		 * Successivamente salva l'immagine.
		 */
		int id = response.getPayload().getImg().getId();
		String mimetype = response.getPayload().getImg().getMimeType().trim();
		
		/**
		 * Verifica prima che l'id e il mimetype riportati siano validi.
		 */
		if (id <= 0) {
			errinfo.addError(new errorItem().setNativeErrorMessage(context.getResources().getString(R.string.erm_user_photo_id_is_not_valid_error)));
		}
		else if (!MimeTypesUtils.isImageMimeType(mimetype)) {
			errinfo.addError(new errorItem().setNativeErrorMessage(context.getResources().getString(R.string.erm_user_photo_is_not_valid_error)));
		}
		else {
			
			/**
			 * Salva il BLOB nel DMS.
			 */
			HRProtobufUtils.saveDmsDoc(response.getPayload().getImg(), context.getResources().getString(R.string.erm_user_photo_title), username, errinfo);
			if (!errinfo.isAllOk())
				return;
			
			/**
			 * Adesso imposta la nuova ID, e salva il record.
			 */
			HRUser user = new HRUser();
			user.setUserId(user_id);
			// If no row exists for the user id, the method ends without an error, although the
			// image is already saved in the DMS.
			boolean found = user.getByPrimaryKey(errinfo);
			if (!errinfo.isAllOk() || !found)
				return;
			user.setImgDmsId(id);
			user.doReplace(errinfo);
			if (!errinfo.isAllOk())
				return;
			
			/**
			 * Abbiamo cambiato l'immagine dell'utente loggato.
			 * Dunque forziamo l'invalidazione dell'immagine per l'utente loggato.
			 */
			if (HRAppBasket.get().getLoggedUser().getUserId() == user_id)
				HRAppBasket.get().getLoggedUser().invalidateDmsImage();
		}
	}

}
