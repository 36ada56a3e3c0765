/*
 * Shows documents (IZDms) in an ImageView as a resized bitmap, a mime-type icon, an override image
 * or a placeholder. Callers configure the helper with chained calls, then start it with
 * loadImages(). loadImages() claims the view in the static runningLoaders map, clearing any other
 * helper found there, and marks missing files for download. It then calls loadIntoImageView, whose
 * AsyncTaskLoader runs determineDrawableToRender in the background; onLoadComplete puts the result
 * on the view. When downloads were queued, the helper also listens as a local broadcast receiver
 * for the queue service's end-of-dequeue broadcast, and it reloads once one of its own documents
 * has arrived.
 */
package com.renvalor.hruilib.images;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.chip.ChipDrawable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.dmslib.services.DmsQueueService;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DmsImageLoaderHelper extends BroadcastReceiver implements Loader.OnLoadCompleteListener<Drawable> {

	/**
	 * Share of the view's measured size used as the inset for the foreground layer, on each side.
	 * For a 300x150 view the insets are 99 and 49 px, leaving 102x52 px for the foreground.
	 */
	private final static float PLACE_HOLDER_LAYER_INSET_RATIO = 0.33f;
	
	private static final int COUNTER_OVERLAY_IF_MORE_THAN_ONE = 0;
	private static final int COUNTER_OVERLAY_ALWAYS = 1;
	private static final int COUNTER_OVERLAY_NEVER = 2;
	
	@IntDef({COUNTER_OVERLAY_IF_MORE_THAN_ONE, COUNTER_OVERLAY_ALWAYS, COUNTER_OVERLAY_NEVER})
	@Retention(RetentionPolicy.SOURCE)
	public @interface CounterOverlayPolicy {}
	
	private static final int DEFAULT_LOADING_DELAY = 50;
	
	/**
	 * Gives each loader a fresh id for registerListener.
	 */
	private static AtomicInteger loadProcessId = new AtomicInteger();
	
	/**
	 * Static defaults are created once, from the context of the first helper built, and the same
	 * drawable objects are shared by all later helpers.
	 */
	private static Drawable defaultLoadingPlaceholder;
	private static Drawable defaultNoImagePlaceholder;
	/**
	 * Keyed by the target view's hashCode, so at most one helper per view is kept here;
	 * onLoadComplete removes the entry.
	 */
	private static Map<Integer, DmsImageLoaderHelper> runningLoaders = new ConcurrentHashMap<>();
	
	private Context context;
	private List<IZDms> imagesToLoad = new ArrayList<>();
	private Drawable downloadingPlaceholder;
	private Drawable noImagePlaceholder;
	private Drawable noImagePlaceHolderBaseLayer; 
	private int noImagePlaceHolderColor;
	private Drawable overrideImage;
	private Drawable overrideImageBaseLayer;
	private int overrideImageColor;
	private ImageView targetImageView;
	/**
	 * While false, only the first document that passes the filter in loadIntoImageView is
	 * rendered.
	 */
	private boolean renderMultipleImages = false;
	private boolean reloadOnTargetSizeChanged; 
	private boolean targetSizeChangeListenerAdded = false;
	private boolean displayPlaceholderWhileDownloading;
	private boolean displayPlaceholderIfNoImages;
	private boolean useNoImagePlaceHolderAsLayer;
	private boolean useOverrideImageAsLayer;
	private int counterOverlayPolicy;
	private boolean delayedLoading;
	/**
	 * Delay in milliseconds passed to Handler.postDelayed when delayedLoading is true.
	 */
	private int loadingDelay;
	private boolean hasNoImagePlaceHolderScaleType;
	//boolean configuration params for image that are not images (pdf...)
	private boolean allowPlaceHolderWhenDmsIsNotImage;
	private boolean usePlaceHolderWhenDmsIsNotImageAsLayer;
	
	/**
	 * Boolean variable used to decide whether try to download images (only if are not already in queue) 
	 */
	private boolean tryDownloadIfNotExists;
	
	/**
	 * Reads the imageLoader field when it runs, not when it is posted, so if loadIntoImageView is
	 * called again during the delay, the newer loader is the one started.
	 */
	private Runnable loadImageRunnable = new Runnable() {
		
		@Override
		public void run() {
			imageLoader.forceLoad();
		}
	};
	private AsyncTaskLoader<Drawable> imageLoader;
	
	/**
	 * Only a layout change that alters the size reloads; added at most once per helper.
	 */
	private View.OnLayoutChangeListener targetLayoutChangedListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			if( (right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop) )
				loadImages();			
		}
	};
	
	private boolean loaderIsRegisteredForCallback = false;
	private boolean receiverRegistered = false;
	
	/**
	 * Private constructor; createDefault is the entry point. The downloading placeholder starts as
	 * the shared progress drawable, and the no-image placeholder starts as the shared default.
	 */
	private DmsImageLoaderHelper(Context context){
		this.context = context;
		
		if( defaultLoadingPlaceholder == null )
			defaultLoadingPlaceholder = new CircularProgressDrawable(context);
		downloadingPlaceholder = defaultLoadingPlaceholder;
		
		if( defaultNoImagePlaceholder == null )
			defaultNoImagePlaceholder = ContextCompat.getDrawable(context, R.drawable.hrapp_empty_list_view_background);
		if( noImagePlaceHolderBaseLayer == null )
			noImagePlaceHolderBaseLayer = ContextCompat.getDrawable(context, R.drawable.empty_no_image_place_holder);
		noImagePlaceholder = defaultNoImagePlaceholder;
		
		if( overrideImageBaseLayer == null )
			overrideImageBaseLayer = ContextCompat.getDrawable(context, R.drawable.default_override_image);
	}
	
	/**
	 * Default setup: counter policy "more than one", both placeholders shown as layers, a replaced
	 * no-image base layer, a disabled-action tint, a 50 ms delay, icons for non-image documents,
	 * and automatic download. The tint is set on the no-image drawable object itself, which at
	 * this point is the static default.
	 */
	public static DmsImageLoaderHelper createDefault(Context context){
		return new DmsImageLoaderHelper(context)
			.withCounterOverlayPolicy(COUNTER_OVERLAY_IF_MORE_THAN_ONE)
			.displayDownloadingPlaceholder(true)
			.displayNoImagePlaceholder(true)
			.useNoImagePlaceHolderAsLayer(true)
			.useOverrideImageAsLayer(true)
			.withNoImageBaseLayer(ContextCompat.getDrawable(context, R.drawable.default_no_image_place_holder))
			.withNoImagePlaceHolderColor(ContextCompat.getColor(context, R.color.color_action_disabled))
			.withDefaultDelayedLoading()
			.allowPlaceHolderWhenDmsIsNotImage(true)
			.usePlaceHolderWhenDmsIsNotImageAsLayer(true)
			.tryDownloadIfNotExists(true);
	}
	
	/**
	 * Empties the list, detaches this helper from its loader so no later onLoadComplete arrives,
	 * stops the loader and unregisters the receiver. Returns this, so the helper can be filled
	 * again. The runningLoaders entry and the layout listener stay.
	 */
	public DmsImageLoaderHelper clear(){
		imagesToLoad.clear();
		if( imageLoader != null ){
			imageLoader.unregisterListener(this);
			imageLoader.stopLoading();
		}
		if( receiverRegistered ){
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			receiverRegistered = false;
		}
		return this;
	}

	public DmsImageLoaderHelper addDmsImage(IZDms dms){
		imagesToLoad.add(dms);
		return this;
	}
	
	public DmsImageLoaderHelper addDmsContainer( IZDmsEntryContainer container ){
		// Adds every document the container returns from getDocuments().
		return addAllDmsImages(container.getDocuments());
	}
	
	public DmsImageLoaderHelper addAllDmsImages( List<? extends IZDms> images ){
		imagesToLoad.addAll(images);
		return this;
	}
	
	/**
	 * Enable or disable automatic download of images
	 */
	public DmsImageLoaderHelper tryDownloadIfNotExists( boolean tryDownload ) {
		this.tryDownloadIfNotExists = tryDownload;
		return this;
	}
	
	public DmsImageLoaderHelper into(ImageView targetImageView){
		this.targetImageView = targetImageView;
		return this;
	}
	
	public DmsImageLoaderHelper reloadingOnTargetChanges(boolean reloadingOnTargetChanges){
		this.reloadOnTargetSizeChanged = reloadingOnTargetChanges;
		return this;
	}
	
	public DmsImageLoaderHelper displayDownloadingPlaceholder(boolean display){
		this.displayPlaceholderWhileDownloading = display;
		return this;
	}
	
	public DmsImageLoaderHelper withDownloadingPlaceholder(Drawable noDownloadingPlaceholder){
		this.downloadingPlaceholder = noDownloadingPlaceholder;
		// Choosing a custom downloading placeholder also turns its display on.
		return this.displayDownloadingPlaceholder(true);
	}
	
	public DmsImageLoaderHelper displayNoImagePlaceholder(boolean display){
		this.displayPlaceholderIfNoImages = display;
		return this;
	}
	
	//Note: used when calling targetView.setImageDrawable(layerDrawable)
	//The provided drawables must:
	//- have the same width/height (would be best if the drawables are 1:1)
	//- foreground drawable must have transparent background
	public DmsImageLoaderHelper useNoImagePlaceHolderAsLayer(boolean useAsLayer){
		this.useNoImagePlaceHolderAsLayer = useAsLayer;
		return this;
	}
	
	public DmsImageLoaderHelper withNoImageBaseLayer(Drawable noImageBaseLayer){
		this.noImagePlaceHolderBaseLayer = noImageBaseLayer;
		return this;
	}
	
	@Deprecated
	public DmsImageLoaderHelper withNoImagePlaceholder(Drawable noImagePlaceholder, ImageView.ScaleType scaleType){
		// The scale type argument is ignored.
		return withNoImagePlaceholder(noImagePlaceholder);
	}
	
	public DmsImageLoaderHelper withNoImagePlaceholder(Drawable noImagePlaceholder){
		this.noImagePlaceholder = noImagePlaceholder;
		// The stored colour is applied here and also in withNoImagePlaceHolderColor, so the two
		// calls give the same result in either order; the placeholder display is also turned on.
		setColorOnNoImagePlaceHolder();
		this.hasNoImagePlaceHolderScaleType = false;
		return this.displayNoImagePlaceholder(true);
	}
	
	public DmsImageLoaderHelper withNoImagePlaceHolderColor(int noImagePlaceHolderColor){
		this.noImagePlaceHolderColor = noImagePlaceHolderColor;
		setColorOnNoImagePlaceHolder();
		return this;
	}
	
	//Note: used when calling targetView.setImageDrawable(layerDrawable)
	//The provided drawables must:
	//- have the same width/height (would be best if the drawables are 1:1)
	//- foreground drawable must have transparent background
	public DmsImageLoaderHelper useOverrideImageAsLayer(boolean useAsLayer){
		this.useOverrideImageAsLayer = useAsLayer;
		return this;
	}
	
	public DmsImageLoaderHelper withOverrideImage(Drawable overrideImage){
		this.overrideImage = overrideImage;
		// As with the no-image placeholder, the colour is applied whether it is set before or
		// after the image.
		setColorOnOverrideImage();
		return this;
	}
	
	public DmsImageLoaderHelper withOverrideImageColor(int overrideImageColor){
		this.overrideImageColor = overrideImageColor;
		setColorOnOverrideImage();
		return this;
	}
	
	public DmsImageLoaderHelper withCounterOverlayPolicyNever(){
		return this.withCounterOverlayPolicy(COUNTER_OVERLAY_NEVER);
	}
	public DmsImageLoaderHelper withCounterOverlayPolicyAlways(){
		return this.withCounterOverlayPolicy(COUNTER_OVERLAY_ALWAYS);
	}
	public DmsImageLoaderHelper withCounterOverlayPolicyMoreThanOne(){
		return this.withCounterOverlayPolicy(COUNTER_OVERLAY_IF_MORE_THAN_ONE);
	}
	private DmsImageLoaderHelper withCounterOverlayPolicy(@CounterOverlayPolicy int policy){
		this.counterOverlayPolicy = policy;
		return this;
	}
	
	public DmsImageLoaderHelper withDefaultDelayedLoading(){
		return withDelayedLoading(DEFAULT_LOADING_DELAY);
	}
	
	public DmsImageLoaderHelper withNoDelayLoading(){
		delayedLoading = false;
		// Resets the delay, so loadIntoImageView starts the loader right away.
		loadingDelay = 0;
		return this;
	}
	
	public DmsImageLoaderHelper withDelayedLoading( int delay ){
		delayedLoading = true;
		loadingDelay = delay;
		return this;
	}
	
	public DmsImageLoaderHelper allowPlaceHolderWhenDmsIsNotImage( boolean allowed ){
		allowPlaceHolderWhenDmsIsNotImage = allowed;
		return this;
	}
	
	public DmsImageLoaderHelper usePlaceHolderWhenDmsIsNotImageAsLayer( boolean use ){
		usePlaceHolderWhenDmsIsNotImageAsLayer = use;
		return this;
	}
	
	@Deprecated
	public DmsImageLoaderHelper renderingMultipleImages(boolean renderingMultipleImages){
		this.renderMultipleImages = renderingMultipleImages;
		return this;
	}
	
	//Tint the Drawable only if it is a VectorDrawable
	//Otherwise it works as a Color Filter
	private void setColorOnNoImagePlaceHolder(){
		// A colour of 0 counts as no colour. DST_ATOP with an opaque colour keeps the drawable's
		// opaque pixels and fills its transparent pixels with the colour.
		if( this.noImagePlaceHolderColor != 0 ){
			if (this.noImagePlaceholder instanceof VectorDrawable) {
				this.noImagePlaceholder.setTint(this.noImagePlaceHolderColor);
			} else {
				this.noImagePlaceholder.setColorFilter(new PorterDuffColorFilter(this.noImagePlaceHolderColor, PorterDuff.Mode.DST_ATOP));
			}
		}
	}
	
	//Tint the Drawable only if it is a VectorDrawable
	//Otherwise it works as a Color Filter
	private void setColorOnOverrideImage(){
		// Also skipped while no override image is set; withOverrideImage applies the colour later.
		if( this.overrideImageColor != 0 && this.overrideImage != null ){
			if (this.overrideImage instanceof VectorDrawable) {
				this.overrideImage.setTint(this.overrideImageColor);
			} else {
				this.overrideImage.setColorFilter(new PorterDuffColorFilter(this.overrideImageColor, PorterDuff.Mode.DST_ATOP));
			}
		}
	}
	
	/**
	 * 
	 * Note: if isInQueue() returns true for current user don't download image
	 */
	public void loadImages(){
		// Does nothing until into() has set a target.
		if( targetImageView != null ){
			// A different helper still bound to this view is cleared, so its pending result can no
			// longer overwrite what this helper shows.
			DmsImageLoaderHelper oldHelper = runningLoaders.get(Integer.valueOf(targetImageView.hashCode()));
			if( oldHelper != null && oldHelper != this )
				oldHelper.clear();
			runningLoaders.put(Integer.valueOf(targetImageView.hashCode()), this);
			// Empties the view, so nothing from before stays shown while the new drawable loads.
			targetImageView.setImageDrawable(null);
			
			if( reloadOnTargetSizeChanged && !targetSizeChangeListenerAdded ){
				targetImageView.addOnLayoutChangeListener(targetLayoutChangedListener);
				targetSizeChangeListenerAdded = true;
			}
			
			if( imagesToLoad.size() > 0 && tryDownloadIfNotExists ){
				boolean dequeued = false;
				for( IZDms dms : imagesToLoad ){
					// A document is marked for download only if it has no valid file and is not
					// already in the queue under the logged-in user's name; this reads the
					// logged-in user from HRAppBasket.
					if( dms != null && !dms.hasValidFile() && !dms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName()) ){
						dms.markToDownload();						
						dequeued = true;
					}
				}
				
				// Renders at once with whatever files are already valid. When downloads were
				// queued and nothing is valid yet, this shows the downloading placeholder.
				loadIntoImageView(dequeued);
				//if we enqueue dms to download, wait for the queue service to complete its job
				if( dequeued ){
					// Listens for the end-of-dequeue broadcast only when something was queued;
					// onReceive reloads and unregisters.
					LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
					receiverRegistered = true;
					// Asks the queue service to process the newly marked documents.
					DmsQueueService.wakeDownloadService(context, false);
				}
			}
			else{
				loadIntoImageView(false);
			}
		}
	}
	
	private void loadIntoImageView( final boolean whileDownloading ){
		final List<IZDms> imagesToRender = new ArrayList<>();
		// Sorting happens only when non-image documents may be shown, so PreferredImagesComparator
		// picks which document comes first.
		if( allowPlaceHolderWhenDmsIsNotImage )
			Collections.sort(imagesToLoad, new PreferredImagesComparator());
		for( IZDms image : imagesToLoad ){
			// A document qualifies only with a valid file; it must also be an image unless
			// non-image placeholders are allowed.
			if( image != null && image.hasValidFile() && (allowPlaceHolderWhenDmsIsNotImage || image.isImage()) ){
				imagesToRender.add(image);
				if( !renderMultipleImages )
					break;
			}
		}
		
		// A new loader is made on each call and replaces the field, so clear() and
		// loadImageRunnable act only on the newest one.
		this.imageLoader = new AsyncTaskLoader<Drawable>(context) {

			@Override
			public Drawable loadInBackground() {
				return determineDrawableToRender(imagesToRender, whileDownloading);
			}
		};
		
		// Registering this helper is what delivers the result to onLoadComplete.
		imageLoader.registerListener(loadProcessId.getAndIncrement(), this);
		
		if( !delayedLoading )
			loadImageRunnable.run();
		else
			new Handler().postDelayed(loadImageRunnable, loadingDelay);
	}
	
	/**
	 * Picks the drawable in this order: an override image, then a placeholder when nothing
	 * qualifies, then the first qualifying document. It runs on the loader's background thread and
	 * reads the view's measured size for decoding and for layer insets. It returns null when no
	 * case applies.
	 */
	private Drawable determineDrawableToRender( List<IZDms> imagesToRender, boolean whileDownloading ){
		Drawable drawable = null;
		
		if( overrideImage != null ){
			if( useOverrideImageAsLayer ){
				// The override image is drawn inset by PLACE_HOLDER_LAYER_INSET_RATIO over the
				// no-image base layer.
				Drawable[] layers = new Drawable[] { noImagePlaceHolderBaseLayer, overrideImage };
				LayerDrawable layerDrawable = new LayerDrawable(layers);
				int inset = (int)(targetImageView.getMeasuredWidth() * PLACE_HOLDER_LAYER_INSET_RATIO);
				int inset_v = (int)(targetImageView.getMeasuredHeight() * PLACE_HOLDER_LAYER_INSET_RATIO);
				layerDrawable.setLayerInset(1, inset, inset_v, inset, inset_v);
				
				drawable = layerDrawable;
			}
			else{
				drawable = overrideImage;
			}
		}
		else if( imagesToRender.isEmpty() ){
			// whileDownloading is true only when loadImages queued at least one download.
			if( whileDownloading && displayPlaceholderWhileDownloading )
				drawable = downloadingPlaceholder; 
			else if( displayPlaceholderIfNoImages ){
				if( useNoImagePlaceHolderAsLayer ){
					Drawable[] layers = new Drawable[] { noImagePlaceHolderBaseLayer, noImagePlaceholder };
					LayerDrawable layerDrawable = new LayerDrawable(layers);
					int inset = (int)(targetImageView.getMeasuredWidth() * PLACE_HOLDER_LAYER_INSET_RATIO);
					int inset_v = (int)(targetImageView.getMeasuredHeight() * PLACE_HOLDER_LAYER_INSET_RATIO);
					layerDrawable.setLayerInset(1, inset, inset_v, inset, inset_v);
					
					drawable = layerDrawable;
				}
				else {
					drawable = noImagePlaceholder;
				}
			}
		} else{
			// Only the first document is drawn, even when renderMultipleImages has added more.
			IZDms image = imagesToRender.get(0);
			if( image.isImage() ){
				// The file is decoded at the view's measured width and height.
				Bitmap bitmap = ImageLoader.getBitmapResizedFromFile( image.getDocumentFile().getAbsolutePath(), targetImageView.getMeasuredWidth(), targetImageView.getMeasuredHeight() );
				
				BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
				boolean shouldCreateClip = false; 
				switch (targetImageView.getScaleType()) {
					case CENTER_CROP:
						shouldCreateClip = true;
					default:
						break;
				}
				if( shouldCreateClip ){
					int cropSize = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4;
					//TODO: BitmapDrawable doesn't allow to decide the bitmap Crop area
					//To do that, we may need to manage by our own the drawing method (onDraw).
					//This can be done using BitmapShader. To load a clip, the shader could be created using the scale type as TileMode
				}
				
				drawable = bitmapDrawable;
			}
			else if( allowPlaceHolderWhenDmsIsNotImage ) {
				// The generic attachment icon is the fallback passed to getMimeTypePlaceholder;
				// the document may return a type-specific icon instead.
				Drawable placeHolder = ContextCompat.getDrawable(context, R.drawable.icon_attach_on_primary);
				placeHolder = image.getMimeTypePlaceholder(context, placeHolder);
				drawable = placeHolder;
				
				if( usePlaceHolderWhenDmsIsNotImageAsLayer ){
					Drawable[] layers = new Drawable[] { noImagePlaceHolderBaseLayer, placeHolder };
					LayerDrawable layerDrawable = new LayerDrawable(layers);
					int inset = (int)(targetImageView.getMeasuredWidth() * PLACE_HOLDER_LAYER_INSET_RATIO);
					int inset_v = (int)(targetImageView.getMeasuredHeight() * PLACE_HOLDER_LAYER_INSET_RATIO);
					layerDrawable.setLayerInset(1, inset, inset_v, inset, inset_v);
					
					drawable = layerDrawable;
				}
			}
			else{
				drawable = noImagePlaceholder;
			}
			
			if( counterOverlayPolicy != COUNTER_OVERLAY_NEVER ){
				if( counterOverlayPolicy == COUNTER_OVERLAY_IF_MORE_THAN_ONE ){
					if( imagesToLoad.size() > 1 ){
						//TODO
					}
				}
			}
		}
		
		return drawable;
	}
	
	/**
	 * Builds a chip from the counter chip XML, sets its text to the formatted counter string,
	 * ellipsizes long text at the end and applies the button text style.
	 */
	private static Drawable getCounterOverlayDrawable( Context context, int counter ){
		ChipDrawable chipDrawable = ChipDrawable.createFromResource(context, R.xml.image_view_counter_overlay_chip);
		chipDrawable.setText(context.getString(R.string.image_chip_counter, Integer.valueOf(counter)));
		chipDrawable.setEllipsize(TextUtils.TruncateAt.END);
		chipDrawable.setTextAppearanceResource(R.style.TextAppearance_HRAppTheme_Button_TextButton);
		
		return chipDrawable;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast's id list is matched against this helper's documents; a missing or empty
		// list is ignored and the receiver stays registered.
		int[] downloadedIds = intent.getIntArrayExtra("downloadedDocumentsIds");
		if( downloadedIds != null && downloadedIds.length > 0 ){
			boolean interestingDownload = false;
			for( IZDms image : imagesToLoad ){
				if( image != null ){
					for( int id : downloadedIds ){
						if( id == image.getId() ){
							// A match counts only when get() on the document returns true.
							if( image.get( new errorInfo() ) )
								interestingDownload = true;
						}
					}
				}
			}
			
			if( interestingDownload ){
				// Reloads without the downloading placeholder and stops listening. Broadcasts for
				// unrelated documents leave the receiver in place until one of this helper's
				// documents arrives.
				loadIntoImageView(false);
				LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
				receiverRegistered = false;
			}
		}
	}
	
	/**
	 * Puts the loader's result on the view; a null drawable leaves the view empty.
	 */
	@Override
	public void onLoadComplete(Loader<Drawable> loader, Drawable drawable) {
		// Clears this view's running entry unless a download is still awaited, so a later helper
		// on the view no longer finds this one.
		targetImageView.setImageDrawable(drawable);
		if( !receiverRegistered )
			runningLoaders.remove(Integer.valueOf(targetImageView.hashCode()));
	}
}
