/*
 * Lets a host screen pick or capture one attachment and pass it to a matching handler. Handlers
 * registered under the keys "image", "video", "text", "pdf" and "document" decide which intent
 * kinds are enabled. startAttachmentSelection launches the single enabled kind directly or shows a
 * chooser dialog. Each launch asks for a runtime permission, then starts its intent through the
 * host's delegate under the request code multiplier × type flag. onActivityResult divides that
 * code back into the type, resolves a URI, file, MIME type and handler, and openStreamAndCallback
 * opens a stream and reports success or error to the listener.
 */
package com.renvalor.zcontrolslib.attachmentsselector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentManager;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.android.intents.IntentCreator;
import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.os.FileNameUriResolver;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class AttachmentsSelectorManager implements AttachmentChooserDialogFragment.OnAttachmentTypeSelectedListener, IActivityResultListener {

	private static final String ATTACHMENT_TYPE_CHOOSER_FRAGMENT_TAG = "attachmentTypeChooser";
	/**
	 * Each type flag is a distinct value. Multiplying it into the request code and later dividing
	 * the code by the same multiplier gives the flag back: CAMERA_VIDEO with 1010 gives 4040, and
	 * 4040 / 1010 = 4.
	 */
	static final int ATTACHMENT_INTENT_EXT_STORAGE = 1;
	static final int ATTACHMENT_INTENT_CAMERA_IMAGE = 2;
	static final int ATTACHMENT_INTENT_CAMERA_VIDEO = 4;
	static final int ATTACHMENT_INTENT_GALLERY = 8;

	private Context context;

	/**
	 * Used both to build request codes in startIntent and to decode them in onActivityResult. It
	 * must not change while a launch is pending. A video capture started at 1010 returns 4040, and
	 * with a multiplier of 2000 that decodes as 4040 / 2000 = 2, the camera image type.
	 */
	private int REQUEST_CODE_MULTIPLIER = 1010;

	private IStartActivityDelegate startActivityDelegate;

	private PermissionRequestSubscriber permissionRequestSubscriber;

	private FragmentManager fragmentManager;

	private boolean hasCustomTitle;
	private String title;

	private OnAttachmentSelectedListener onAttachmentSelectedListener;

	public void setRequestCodeMultiplier(int multiplier) {
		this.REQUEST_CODE_MULTIPLIER = multiplier;
	}

	public void setOnAttachmentSelectedListener(OnAttachmentSelectedListener onAttachmentSelectedListener) {
		this.onAttachmentSelectedListener = onAttachmentSelectedListener;
	}

	/**
	 * init replaces the handler map and the enabled-type set with empty collections, so any
	 * handlers or types added before this call are dropped.
	 */
	public void setContext(Context context) {
		init(context);
	}

	@IntDef({ ATTACHMENT_INTENT_EXT_STORAGE, ATTACHMENT_INTENT_CAMERA_IMAGE, ATTACHMENT_INTENT_CAMERA_VIDEO, ATTACHMENT_INTENT_GALLERY})
	@Retention(RetentionPolicy.SOURCE)
	public @interface AttachmentTypeDef {
	}

	private Map<String, AttachmentHandler> attachmentHandlers;
	private HashSet<Integer> enabledIntentTypes;

	private File capturedImageFile;
	private File capturedVideoFile;
	private FileNameUriResolver uriResolver;

	/**
	 * The chooser dialog is shown on this FragmentManager, so it must be set before
	 * startAttachmentSelection whenever more than one type is enabled. The Builder does not set
	 * it.
	 */
	public void initialize(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Points an already existing chooser dialog back at this manager, so that its selection
	 * reaches onAttachmentTypeSelected.
	 */
	public void initializeFromDialog(FragmentManager fragmentManager, AttachmentChooserDialogFragment dialog) {
		this.fragmentManager = fragmentManager;
		dialog.setOnAttachmentTypeSelectedListener(this);
	}

	private void init(Context context) {
		this.context = context;
		// The host resolved from the context supplies the activity-start delegate and the
		// permission subscriber that every launch goes through.
		startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());
		permissionRequestSubscriber = HostActivityResolver.getPermissionRequestSubscriberOrThrow(context, getClass());

		attachmentHandlers = new HashMap<>();

		enabledIntentTypes = new HashSet<>();

		uriResolver = new FileNameUriResolver();
		uriResolver.setContext(context);
	}

	private void enableIntentType(@AttachmentTypeDef int attachmentIntentType) {
		// Backed by a set, so duplicates are ignored; the gallery type enabled by both the image
		// and the video handler counts once.
		enabledIntentTypes.add(attachmentIntentType);
	}

	/**
	 * put replaces any handler already stored under the same key. The enabled types are not
	 * updated here; prepareIntentTypes has to run afterwards.
	 */
	public void addAttachmentHandler(String attachmentType, AttachmentHandler attachmentHandler) {
		attachmentHandlers.put(attachmentType, attachmentHandler);
	}

	private boolean hasAttachmentHandler(String attachmentType) {
		return attachmentHandlers.containsKey(attachmentType);
	}

	/**
	 * Only adds types and never removes them. With image and pdf handlers the set becomes
	 * {CAMERA_IMAGE, GALLERY, EXT_STORAGE}, and those three entries lead to the chooser dialog.
	 */
	private void prepareIntentTypes() {
		if (hasAttachmentHandler("image")) {
			enableIntentType(ATTACHMENT_INTENT_CAMERA_IMAGE);
			enableIntentType(ATTACHMENT_INTENT_GALLERY);
		}

		if (hasAttachmentHandler("video")) {
			enableIntentType(ATTACHMENT_INTENT_CAMERA_VIDEO);
			enableIntentType(ATTACHMENT_INTENT_GALLERY);
		}

		if (hasAttachmentHandler("text") ||
				hasAttachmentHandler("pdf") ||
				hasAttachmentHandler("document")) {
			enableIntentType(ATTACHMENT_INTENT_EXT_STORAGE);
		}
	}

	public void startAttachmentSelection() {
		// With no enabled types neither branch runs and nothing happens.
		if (enabledIntentTypes.size() == 1) {
			int enabledIntentType = enabledIntentTypes.iterator().next();
			startActivity(enabledIntentType);
		} else if (enabledIntentTypes.size() > 1) {
			// Uses the custom title only when one of the Builder's setTitle overloads was called;
			// otherwise it uses the default string resource.
			AttachmentChooserDialogFragment attachmentChooserDialogFragment = AttachmentChooserDialogFragment.newInstance(enabledIntentTypes, hasCustomTitle ? title : context.getString(R.string.attachment_chooser_select_action));
			attachmentChooserDialogFragment.setOnAttachmentTypeSelectedListener(this);
			attachmentChooserDialogFragment.show(fragmentManager, ATTACHMENT_TYPE_CHOOSER_FRAGMENT_TAG);
		}
	}

	@Override
	public void onAttachmentTypeSelected(@AttachmentTypeDef int attachmentTypeDef) {
		startActivity(attachmentTypeDef);
	}

	/**
	 * Each case only requests a permission here. The intent is built and launched in the granted
	 * callback. If no app can resolve the intent, nothing is launched and the user gets no
	 * message.
	 */
	private void startActivity(@AttachmentTypeDef int attachmentTypeDef) {
		switch (attachmentTypeDef) {
			case ATTACHMENT_INTENT_CAMERA_IMAGE:
				permissionRequestSubscriber.requestPermission(Manifest.permission.CAMERA, context.getString(R.string.camera_permission_explanation), new PermissionRequestCallback() {
					@Override
					public void onPermissionGranted(int requestCode, String permission) {
						if (hasAttachmentHandler("image")) {
							// Kept in a field because onActivityResult reads the captured media
							// from this file, not from the result Intent.
							capturedImageFile = ZPrefsContext.get().resolveTemporaryFileName("captured_camera_image.jpg");
							Intent imageCaptureIntent = IntentCreator.createImageCameraIntent(context, capturedImageFile);
							if (IntentCreator.canResolveIntent(context, imageCaptureIntent)) {
								startIntent(imageCaptureIntent, ATTACHMENT_INTENT_CAMERA_IMAGE);
							}
						}
					}

					@Override
					public void onPermissionDenied(int requestCode, String permission) {
						Toast.makeText(context, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
						// Nothing to do
					}
				});
				break;
			case ATTACHMENT_INTENT_CAMERA_VIDEO:
				permissionRequestSubscriber.requestPermission(Manifest.permission.CAMERA, context.getString(R.string.camera_permission_explanation), new PermissionRequestCallback() {
					@Override
					public void onPermissionGranted(int requestCode, String permission) {
						if (hasAttachmentHandler("video")) {
							// Same arrangement as the image capture: the field holds the target
							// file until the result arrives.
							capturedVideoFile = ZPrefsContext.get().resolveTemporaryFileName("captured_camera_video.mp4");
							Intent videoCaptureIntent = IntentCreator.createVideoCameraIntent(context, capturedVideoFile);
							if (IntentCreator.canResolveIntent(context, videoCaptureIntent)) {
								startIntent(videoCaptureIntent, ATTACHMENT_INTENT_CAMERA_VIDEO);
							}
						}
					}

					@Override
					public void onPermissionDenied(int requestCode, String permission) {
						Toast.makeText(context, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
						// Nothing to do
					}
				});
				break;
			case ATTACHMENT_INTENT_GALLERY:
				// Passes no explanation text, unlike the camera requests.
				permissionRequestSubscriber.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, null, new PermissionRequestCallback() {
					@Override
					public void onPermissionGranted(int requestCode, String permission) {
						// With both media handlers, a document picker is opened for the union of
						// image and video MIME types. Otherwise the image-only or video-only
						// gallery intent is used. With neither handler, nothing is launched.
						if (hasAttachmentHandler("image") && hasAttachmentHandler("video")) {
							HashSet<String> imageVideoMimeTypes = new HashSet<>();
							imageVideoMimeTypes.addAll(MimeTypesUtils.getAllowedInputMimeTypes("image"));
							imageVideoMimeTypes.addAll(MimeTypesUtils.getAllowedInputMimeTypes("video"));

							Intent mediaPickerIntent = IntentCreator.createDocumentSelectionIntent(context, imageVideoMimeTypes);
							if (IntentCreator.canResolveIntent(context, mediaPickerIntent)) {
								startIntent(mediaPickerIntent, ATTACHMENT_INTENT_GALLERY);
							}
						} else if (hasAttachmentHandler("image")) {
							Intent mediaPickerIntent = IntentCreator.createImageGalleryIntent(context);
							if (IntentCreator.canResolveIntent(context, mediaPickerIntent)) {
								startIntent(mediaPickerIntent, ATTACHMENT_INTENT_GALLERY);
							}
						} else if (hasAttachmentHandler("video")) {
							Intent mediaPickerIntent = IntentCreator.createVideoGalleryIntent(context);
							if (IntentCreator.canResolveIntent(context, mediaPickerIntent)) {
								startIntent(mediaPickerIntent, ATTACHMENT_INTENT_GALLERY);
							}
						}
					}

					@Override
					public void onPermissionDenied(int requestCode, String permission) {
						Toast.makeText(context, R.string.read_storage_permission_denied, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
						// Nothing to do
					}
				});
				break;
			case ATTACHMENT_INTENT_EXT_STORAGE:
				permissionRequestSubscriber.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, null, new PermissionRequestCallback() {
					@Override
					public void onPermissionGranted(int requestCode, String permission) {
						// Collects the allowed MIME types of every registered handler, including
						// the image and video handlers if they exist, so the picker can offer
						// media files as well.
						HashSet<String> handlersAllowedMimeTypes = new HashSet<>();
						for (AttachmentHandler attachmentHandler : attachmentHandlers.values()) {
							handlersAllowedMimeTypes.addAll(attachmentHandler.getAllowedInputMimeTypes());
						}

						Intent fileInputIntent = IntentCreator.createDocumentSelectionIntent(context, handlersAllowedMimeTypes);
						if (IntentCreator.canResolveIntent(context, fileInputIntent)) {
							startIntent(fileInputIntent, ATTACHMENT_INTENT_EXT_STORAGE);
						}
					}

					@Override
					public void onPermissionDenied(int requestCode, String permission) {
						Toast.makeText(context, R.string.read_storage_permission_denied, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
						// Nothing to do
					}
				});
				break;
		}
	}

	/**
	 * The listener is registered under the same code before launching, so that the delegate can
	 * route the result back to this instance.
	 */
	private void startIntent(Intent intent, @AttachmentTypeDef int attachmentTypeDef) {
		if (intent != null) {
			startActivityDelegate.registerResultListener(REQUEST_CODE_MULTIPLIER * attachmentTypeDef, this);
			startActivityDelegate.proxyStartActivityForResult(REQUEST_CODE_MULTIPLIER * attachmentTypeDef, intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or other non-OK results are dropped without an error callback.
		if (resultCode == Activity.RESULT_OK) {
			Uri fileUri = null;
			File attachedFile = null;
			String fileDataType = "";
			AttachmentHandler attachmentHandler = null;

			// Integer division recovers the flag. A code that matches no case leaves fileUri null,
			// so nothing is reported.
			@AttachmentTypeDef int attachmentTypeDef = requestCode / REQUEST_CODE_MULTIPLIER;
			switch (attachmentTypeDef) {
				case ATTACHMENT_INTENT_CAMERA_IMAGE:
					fileUri = Uri.fromFile(capturedImageFile);
					attachedFile = capturedImageFile;
					// The MIME type comes from the file extension, so "captured_camera_image.jpg"
					// maps to image/jpeg through MimeTypeMap.
					fileDataType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(capturedImageFile.toString()));

					attachmentHandler = attachmentHandlers.get("image");
					break;
				case ATTACHMENT_INTENT_CAMERA_VIDEO:
					fileUri = Uri.fromFile(capturedVideoFile);
					attachedFile = capturedVideoFile;
					fileDataType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(capturedVideoFile.toString()));

					attachmentHandler = attachmentHandlers.get("video");
					break;
				case ATTACHMENT_INTENT_EXT_STORAGE:
				case ATTACHMENT_INTENT_GALLERY:
					// Picker results carry the selected content URI in the result Intent's data.
					fileUri = data.getData();
					if (fileUri != null) {
						// If the resolver cannot map the URI to a file, attachedFile stays null,
						// and openStreamAndCallback then reports an error.
						attachedFile = uriResolver.resolveUri(fileUri);
						fileDataType = context.getContentResolver().getType(fileUri);
						if (fileDataType != null) {
							// The checks run in order and the first match wins. A type that
							// matches none of them leaves the handler null, which leads to the
							// error callback.
							if (MimeTypesUtils.isImageMimeType(fileDataType)) {
								attachmentHandler = attachmentHandlers.get("image");
							} else if (MimeTypesUtils.isVideoMimeType(fileDataType)) {
								attachmentHandler = attachmentHandlers.get("video");
							} else if (MimeTypesUtils.isPdfMimeType(fileDataType)) {
								attachmentHandler = attachmentHandlers.get("pdf");
							} else if (MimeTypesUtils.isTextMimeType(fileDataType)) {
								attachmentHandler = attachmentHandlers.get("text");
							} else if (MimeTypesUtils.isDocumentMimeType(fileDataType)) {
								attachmentHandler = attachmentHandlers.get("document");
							}
						}
					}
					break;
			}

			// A URI with no matching handler or file is still passed on, so the listener receives
			// an error rather than silence.
			if (fileUri != null) {
				openStreamAndCallback(fileUri, attachedFile, attachmentHandler, fileDataType);
			}
		}
	}

	private void openStreamAndCallback(Uri fileUri, File attachedFile, AttachmentHandler attachmentHandler, String fileDataType) {
		String fileName = "";

		try {
			// The stream is opened before the null checks, so a URI that cannot be opened is
			// reported through the catch block.
			InputStream inputStream = context.getContentResolver().openInputStream(fileUri);

			if (attachedFile != null && attachmentHandler != null) {
				// Takes the base name without its extension: "/x/captured_camera_image.jpg" gives
				// fileName "captured_camera_image" and extension "jpg".
				fileName = FilenameUtils.removeExtension(FilenameUtils.getName(attachedFile.toString()));
				String extension = FilenameUtils.getExtension(attachedFile.toString());
				// When the file name has no extension, it is derived from the MIME type, so
				// image/png gives "png". If the MIME type has no mapping, the extension stays
				// empty.
				if (StringUtilities.isEmpty(extension)) {
					String resolvedExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileDataType);
					extension = resolvedExtension != null ? resolvedExtension : extension;
				}
				AttachmentData attachmentData = new AttachmentData(inputStream, fileDataType, fileName, extension);
				if (onAttachmentSelectedListener != null) {
					onAttachmentSelectedListener.onAttachmentSelected(attachmentData, attachmentHandler);
				}
			} else {
				if (onAttachmentSelectedListener != null) {
					// This branch has no file name yet, so an empty name is reported.
					onAttachmentSelectedListener.onAttachmentSelectedError(fileUri, "", fileDataType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (onAttachmentSelectedListener != null) {
				onAttachmentSelectedListener.onAttachmentSelectedError(fileUri, fileName, fileDataType);
			}
		}
	}

	/**
	 * The constructor runs init at once, so the context-based setters and the handler registration
	 * can be used right away. forContext and enableType each add handlers and then recompute the
	 * enabled types.
	 */
	public static class Builder {

		private AttachmentsSelectorManager selectorManager;

		public Builder(Context context) {
			selectorManager = new AttachmentsSelectorManager();
			selectorManager.init(context);
		}

		public Builder forContext(String contextName) {
			// AttachmentHandlerManager supplies the attachment types allowed for the named
			// context, along with a handler instance for each of them.
			for (String allowedAttachmentType : AttachmentHandlerManager.get().getAllowedAttachmentTypes(contextName)) {
				selectorManager.addAttachmentHandler(allowedAttachmentType, AttachmentHandlerManager.get().factoryAttachment(contextName, allowedAttachmentType));
			}

			selectorManager.prepareIntentTypes();

			return this;
		}

		public Builder enableType(String contextName, String attachmentType) {
			// Registers a single type. Calling it again for the same type replaces that type's
			// handler.
			selectorManager.addAttachmentHandler(attachmentType, AttachmentHandlerManager.get().factoryAttachment(contextName, attachmentType));

			selectorManager.prepareIntentTypes();
			return this;
		}

		public Builder setTitle(String title) {
			selectorManager.title = title;
			selectorManager.hasCustomTitle = true;
			return this;
		}

		/**
		 * Resolves the string through the context given to the constructor and stores it as a
		 * custom title.
		 */
		public Builder setTitle(int resId) {
			return setTitle(selectorManager.context.getString(resId));
		}

		public Builder setAttachmentSelectedListener(OnAttachmentSelectedListener listener) {
			selectorManager.setOnAttachmentSelectedListener(listener);
			return this;
		}

		/**
		 * Returns the instance that was configured. initialize still has to supply a
		 * FragmentManager before the chooser dialog can be shown.
		 */
		public AttachmentsSelectorManager build() {
			return selectorManager;
		}

	}

	/**
	 * Receives either the opened attachment together with its chosen handler, or the URI, file
	 * name and MIME type of a selection that could not be handled.
	 */
	public interface OnAttachmentSelectedListener {
		void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler handler);
		void onAttachmentSelectedError(Uri uri, String fileName, String dataType);
	}

}
