/*
 * Runs each image load at most once per unique id at a time and puts the decoded bitmap into an
 * ImageView. load() records the item in the queue map and starts an ImgDownloaderTask. The task's
 * callback then posts to the view, which reads the view's measured size and decodes a bitmap of
 * that size on an async job bound to the host activity. The map entry is removed when the callback
 * finds nothing to show, or after the job hands back its bitmap; until then, repeat calls for the
 * same id are ignored. invalidateQueue() forgets every pending id at once.
 */
package com.renvalor.hruilib.images;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import com.renvalor.commoninterfaces.images.IImgLoaderItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsImgLoader {

	/**
	 * Keyed by getUniqueId(); an entry means a load for that id has started and not yet ended.
	 */
	private Map<String, IImgLoaderItem> queue;
	private String LOG_TAG = "AbsImgLoader";
	
	protected AbsImgLoader(){
		queue = new HashMap<String, IImgLoaderItem>();
	}
	
	public void invalidateQueue(){
		queue.clear();
	}
		
	public final void load( final IImgLoaderItem imgLoaderItem, final ImageView targetImageView, final String targetTag ){
		if( imgLoaderItem == null || StringUtilities.isEmpty(imgLoaderItem.getUniqueId()) )
			return;
		
		final String queueKey = imgLoaderItem.getUniqueId();
		// A second request for the same id is dropped, even for a different ImageView, so only the
		// first caller's view gets the image.
		if( queue.containsKey(queueKey) )
			return;
		
		queue.put(queueKey, imgLoaderItem);
		
		ImgDownloaderTask task = new ImgDownloaderTask( imgLoaderItem.getErrorMessage() );
		task.setCallback(new ImgDownloaderTask.ImgDownloaderCallback() {
			
			@Override
			public void onImgDownloaderCallback(errorInfo info) {
				if( targetImageView == null ){
					queue.remove(queueKey);
				}
				else{
					if( !info.isAllOk() ){
						queue.remove(queueKey);
					}
					else{
						// Se localpath non esiste => download fallito
						if( imgLoaderItem.havePath() && !imgLoaderItem.existLocalFile() ){
							queue.remove(queueKey);
						}
						else{								
							// Deferred to the view's UI message queue, where the measured width
							// and height are read and the host activity is looked up.
							targetImageView.post(new Runnable() {
								
								@Override
								public void run() {
									final int imageMeasuredWidth = targetImageView.getMeasuredWidth();
									final int imageMeasuredHeight = targetImageView.getMeasuredHeight();
									final ComponentActivity activity = HostActivityResolver.getComponentActivity(targetImageView.getContext());
									if( activity == null ){
										queue.remove(queueKey);
										return;
									}
									
									SimpleAsyncJob<Bitmap> job = new SimpleAsyncJob<Bitmap>() {

										@Override
										public Bitmap onExecuteInBackground(Bundle parameterBundle,errorInfo info) {
											// The default image is used only when the item has no
											// path and a non-zero default image id; otherwise the
											// cached image is decoded at the measured size.
											if( !imgLoaderItem.havePath() && imgLoaderItem.getDefaultImage() != 0 ){
												return imgLoaderItem.getCachedDefaultImage(targetImageView.getContext(), imageMeasuredWidth, imageMeasuredHeight);
											}
											else{
												return imgLoaderItem.getCachedImage(targetImageView.getContext(), imageMeasuredWidth, imageMeasuredHeight);
											}
										}

										@Override
										public void onJobExecuted(Bitmap bitmap) {
											// With targetTag null the bitmap is always set;
											// otherwise only if the view's tag string still equals
											// targetTag, so a view re-tagged for another item (tag
											// "b" while targetTag is "a") keeps its current image.
											if( targetTag == null || (targetImageView.getTag() != null && targetImageView.getTag().toString().equals(targetTag)) )
												targetImageView.setImageBitmap(bitmap);
											queue.remove(queueKey);
										}
									};
									errorInfo err = new errorInfo();
									AsyncJobManager.create(activity, job, err).execute();
								}
							});
						}
					}
				}
				
			}
		});
		task.execute(imgLoaderItem);
	}
}
