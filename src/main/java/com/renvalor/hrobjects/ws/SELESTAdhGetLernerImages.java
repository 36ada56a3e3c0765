/*
 * Downloads learner images for a batch of DMS items. Each item's doc tag serves as its image id.
 * One remote call is made for the logged-in user, and each returned image is matched back to its
 * item by tag, saved as a "photo" payload, and the item is then replaced.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrremotedatalib.SELESTAwsGetLearnerImages;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class SELESTAdhGetLernerImages {
	public void do_work(List<DmsDao> workItems, errorInfo error){
		// Items with an empty doc tag are skipped. If no tags remain, the method returns without
		// making the remote call.
		List<String> imageIds = new ArrayList<String>();

		for (DmsDao item : workItems)
			if (!StringUtilities.isEmpty(item.getDocTag()))
				imageIds.add(item.getDocTag());
		
		if (imageIds.size() == 0)
			return;
		
		SELESTAwsGetLearnerImages ws = new SELESTAwsGetLearnerImages(HRAppBasket.get().getLoggedUser().getUserId(), imageIds);
		ws.execute(error);
		
		if(error.isAllOk()){
			EnelGestioneCorsi.GetImageResponse response = ws.getResponse();

			if(response.getImagesCount() > 0){
				for(EnelGestioneCorsi.ImageListItem item: response.getImagesList()){
					// Each image gets its own error holder, so a failed save does not stop the
					// remaining images or change the caller's error.
					errorInfo suberror = new errorInfo();
					
					// Update destination item
					DmsDao destItem = null;
					// Linear search in which the first item whose tag equals the image id wins.
					// Images that match no item are ignored.
					for (DmsDao item_ : workItems) {
						if (StringUtilities.Equal(item_.getDocTag(), item.getImageid())) {
							destItem = item_;
							break;
						}
					}
					
					if (destItem != null) {
						try {
							byte[] buffer = item.getPicture().toByteArray();
							
							destItem.savePayload(new ByteArrayInputStream(buffer), "photo", suberror);
							
							// When saving the payload fails, the item is left without a replace.
							if(!suberror.isAllOk())
								continue;							
						} catch (Exception e) {
							Logger.Log(e);
							
							// The exception message is recorded on the item, and the replace below
							// still stores it.
							destItem.setError(0, e.getMessage());
						}
						
						destItem.doReplace(suberror);
					}
				}
			}
		}
	}
}
