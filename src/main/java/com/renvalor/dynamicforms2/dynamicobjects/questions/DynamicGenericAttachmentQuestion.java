/*
 * Models a form question that accepts file attachments and is filled in from either a protobuf
 * message or a JSON node by its two nested deserializers, which write straight into the question's
 * private fields. The attachments context picks which file kinds the shared
 * AttachmentHandlerManager allows, and an override context, when set, wins over the stored one.
 * When saving to DMS is on, a DmsConfiguration is taken from the definition, looked up by name
 * among the well-known values, or built from well-known originator, user id and upload size
 * values. The parsed flags then select the list view type, the answer type and whether the answer
 * is an array.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.DmsConfiguration;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicGenericAttachmentQuestion extends DynamicQuestion
{
	/**
	 * Context names registered with AttachmentHandlerManager in the static block and chosen by
	 * both deserializers.
	 */
	public static final String IMAGE_CONTEXT = "imageOnlyContext";
	public static final String DOCUMENT_CONTEXT = "documentOnlyContext";
	public static final String ALL_TYPES_CONTEXT = "allTypesContext";

	/**
	 * Well-known value key; in the protobuf path a non-empty value here replaces the context given
	 * by the message.
	 */
	public static final String ATTACHMENTS_CONTEXT_TAG = "defaultAttachmentContext";

	/**
	 * Still read by the JSON deserializer, but only as the fallback for allowMultiple.
	 */
	@Deprecated
	private static final String jsRepeatable = "repeatable";
	private static final String jsAllowedAttachmentsTypes = "attachmentTypes";
	private static final String jsAllowMultipleAttachments = "allowMultiple";
	private static final String jsDmsConfiguration = "dmsConfiguration";
	private static final String jsDmsConfigurationName = "dmsConfigurationName";
	private static final String jsSaveToDms = "saveToDms";
	private static final String jsHideImagesPreview = "hideImagesPreview";

	public static final String ORIGINATOR_TAG = "docOriginator";
	public static final String USER_ID_TAG = "userId";
	public static final String MAX_UPLOAD_SIZE_TAG = "maxUploadSize";

	private static final String ALLOWED_ALL = "all";
	private static final String ALLOWED_IMAGES = "images";
	private static final String ALLOWED_DOCUMENTS = "documents";

	private static final boolean DEFAULT_SAVE_TO_DMS = false;
	/**
	 * Because the JSON flag hides previews by default, a JSON definition without the key ends with
	 * imagePreview false.
	 */
	private static final boolean DEFAULT_HIDE_IMAGES_PREVIEW = true;

	private boolean allowMultipleAttachments;
	private boolean saveToDms;
	/**
	 * Set true only when a DmsConfiguration object is embedded in the definition, not when it is
	 * looked up by name or built from defaults.
	 */
	private boolean isDmsConfigFromDefinition;
	private String dmsConfigName;
	private DmsConfiguration dmsConfiguration;
	private boolean imagePreview;
	/**
	 * Boxed so that null means no override and hasImagePreview falls back to imagePreview.
	 */
	private Boolean imagePreviewOverride;
	private String attachmentsContext;
	/**
	 * When non-null, getAttachmentsContext returns this instead of attachmentsContext.
	 */
	private String attachmentsContextOverride;

	static
	{
		// Runs once at class load, so the three contexts are registered before any instance asks
		// for its allowed types.
		initializeHandlerManager();
	}

	private static void initializeHandlerManager()
	{
		// Each context is disabled and then enabled per kind: images only, pdf plus document, or
		// all three kinds.
		AttachmentHandlerManager.get()
				.setDisabled(IMAGE_CONTEXT)
				.setEnabled(IMAGE_CONTEXT, "image")
				.setDisabled(DOCUMENT_CONTEXT)
				.setEnabled(DOCUMENT_CONTEXT, "pdf")
				.setEnabled(DOCUMENT_CONTEXT, "document")
				.setDisabled(ALL_TYPES_CONTEXT)
				.setEnabled(ALL_TYPES_CONTEXT, "image")
				.setEnabled(ALL_TYPES_CONTEXT, "pdf")
				.setEnabled(ALL_TYPES_CONTEXT, "document");
	}

	public boolean isImagePreview() { return imagePreview; }
	public boolean isDmsConfigFromDefinition() { return isDmsConfigFromDefinition; }
	public String getDmsConfigName() { return dmsConfigName; }
	/**
	 * For example, with attachmentsContext set to the all-types context and the override set to
	 * the image context, the image context is returned.
	 */
	public String getAttachmentsContext() { return attachmentsContextOverride == null ? attachmentsContext : attachmentsContextOverride; }

	public void setAttachmentsContext(String value)
	{
		attachmentsContext = value;
	}
	public void setAttachmentsContextOverride(String value)
	{
		attachmentsContextOverride = value;
	}

	private boolean allowsImages()
	{
		// Uses the effective context, so an override changes the answer; the view type consults
		// this to pick preview layouts.
		return AttachmentHandlerManager.get().getAllowedAttachmentTypes(getAttachmentsContext()).contains("image");
	}

	public boolean isSaveToDms() { return saveToDms; }
	public boolean isAllowMultipleAttachments() { return allowMultipleAttachments; }
	private boolean hasImagePreview() {
		// The override is unboxed only when set; otherwise the deserialized value is used.
		return imagePreviewOverride == null ? imagePreview : imagePreviewOverride;
	}
	public void setImagePreviewOverride(boolean value) {
		imagePreviewOverride = value;
	}
	public DmsConfiguration getDmsConfiguration() { return dmsConfiguration; }

	@Override
	public JSONDeserializer getJsonDeserializer() { return new DynamicGenericAttachmentQuestionJSONDeserializer(this); }

	@Override
	public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() { return new DynamicGenericAttachmentQuestionProtoDeserializer(this); }

	// List item view types: preview variants only when images are allowed
	@Override
	public int getItemViewType() { return saveToDms ? (hasImagePreview() ? (allowsImages() ? (allowMultipleAttachments ? ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_MULTIPLE :
		ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_SINGLE) : (allowMultipleAttachments ? ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_MULTIPLE :
		ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_SINGLE))  : (allowMultipleAttachments ? ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_MULTIPLE :
		ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_SINGLE)) : ViewHolderFactory.VIEW_TYPE_QUESTION_ATTACHMENT_GENERIC; }

	/**
	 * The answer type code depends only on saveToDms.
	 */
	@Override
	public int getAnswerType() { return saveToDms ? 3 : 15; }

	/**
	 * Multi-attachment questions produce array answers.
	 */
	@Override
	public boolean isArrayAnswer() { return this.allowMultipleAttachments; }

	@Override
	public void injectAnswerAttributes(QuestionAnswer answer)
	{
		super.injectAnswerAttributes(answer);
		// Base attributes are injected first, then the answer is flagged as holding DMS ids when
		// DMS saving is on.
		answer.setIsDmsId(this.isSaveToDms());
	}

	public static class DynamicGenericAttachmentQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer
	{
		private final DynamicGenericAttachmentQuestion genericAttachmentQuestion;

		public DynamicGenericAttachmentQuestionProtoDeserializer(DynamicGenericAttachmentQuestion question){
			super(question);
			genericAttachmentQuestion = question;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoObject) {
			// Base question fields are read first; on failure nothing attachment-specific is
			// written and false is returned.
			boolean result = super.deserializeFromProto(protoObject);
			if(result) {
				// A message without attachment fields fails even when the base succeeded.
				if(protoObject.hasAttachmentsQuestionFields()) {
					genericAttachmentQuestion.allowMultipleAttachments = protoObject.getAttachmentsQuestionFields().getAllowMultipleAttachments();
					// The well-known value wins; only when it is empty is the message's context
					// enum mapped, with any value other than images or documents giving the
					// all-types context.
					genericAttachmentQuestion.attachmentsContext = genericAttachmentQuestion.getWellKnownValues().getValueAsString(ATTACHMENTS_CONTEXT_TAG, "");
					if(StringUtilities.isEmpty(genericAttachmentQuestion.attachmentsContext)) {
						switch(protoObject.getAttachmentsQuestionFields().getAttachmentContext()) {
							case AttachmentsContextImages: genericAttachmentQuestion.attachmentsContext = IMAGE_CONTEXT; break;
							case AttachmentsContextDocuments: genericAttachmentQuestion.attachmentsContext = DOCUMENT_CONTEXT; break;
							default: genericAttachmentQuestion.attachmentsContext = ALL_TYPES_CONTEXT; break;
						}
					}

					genericAttachmentQuestion.saveToDms = protoObject.getAttachmentsQuestionFields().getSaveToDms();
					// The message carries a hide flag, so it is inverted here.
					genericAttachmentQuestion.imagePreview = !protoObject.getAttachmentsQuestionFields().getHideImagePreview();
					// Without DMS saving the configuration fields stay untouched and the result
					// stays true.
					if (!genericAttachmentQuestion.saveToDms)
						return result;

					// Source order: embedded configuration, then a non-empty configuration name,
					// then a configuration built from well-known values.
					if(protoObject.getAttachmentsQuestionFields().hasDmsConfiguration()) {
						genericAttachmentQuestion.isDmsConfigFromDefinition = true;
						genericAttachmentQuestion.dmsConfiguration = new DmsConfiguration();
						// The result now follows the embedded configuration's own deserialization;
						// on failure the configuration is dropped and false is returned.
						result = genericAttachmentQuestion.dmsConfiguration.getProtoDeserializer().deserializeFromProto(protoObject.getAttachmentsQuestionFields().getDmsConfiguration());
						if(!result)
							genericAttachmentQuestion.dmsConfiguration = null;

					} else if(!protoObject.getAttachmentsQuestionFields().getDmsConfigurationName().isEmpty()) {
						genericAttachmentQuestion.dmsConfigName = protoObject.getAttachmentsQuestionFields().getDmsConfigurationName();
						// Only this path records dmsConfigName, and the well-known value found
						// under that name is cast to DmsConfiguration.
						genericAttachmentQuestion.dmsConfiguration = (DmsConfiguration) genericAttachmentQuestion.getWellKnownValues().getValue(protoObject.getAttachmentsQuestionFields().getDmsConfigurationName());
					} else {
						genericAttachmentQuestion.dmsConfiguration = new DmsConfiguration();
						// Missing well-known values fall back to an empty originator, user id -1
						// and max upload size -1.
						genericAttachmentQuestion.dmsConfiguration.setAttachmentOriginator(genericAttachmentQuestion.getWellKnownValues().getValueAsString(ORIGINATOR_TAG, ""))
								.setUserId(genericAttachmentQuestion.getWellKnownValues().getValueAsInt(USER_ID_TAG, -1))
								.setMaxUploadSize(genericAttachmentQuestion
										.getWellKnownValues()
										.getValueAsLong(MAX_UPLOAD_SIZE_TAG, -1L));
					}
					return result;

				}
				// Reached only when the base succeeded but attachment fields were absent.
				result = false;
			}
			return result;
		}
	}

	public static class DynamicGenericAttachmentQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer
	{
		private final DynamicGenericAttachmentQuestion genericAttachmentQuestion;

		public DynamicGenericAttachmentQuestionJSONDeserializer(DynamicGenericAttachmentQuestion question) { 
			super(question); 
			genericAttachmentQuestion = question; 
		}

		@Override
		public boolean deserializeFromJson(JSONObject node) {
			// Stays false if any step throws; the exception is printed and logged rather than
			// passed on.
			boolean result = false;
			try {
				boolean deserialized = super.deserializeFromJson(node);
				if(deserialized) {
					// For example, {"repeatable": false} with no allowMultiple gives false,
					// {"allowMultiple": true, "repeatable": false} gives true, and neither key
					// gives true.
					genericAttachmentQuestion.allowMultipleAttachments = node.optBoolean(jsRepeatable,true);
					genericAttachmentQuestion.allowMultipleAttachments = node.optBoolean(jsAllowMultipleAttachments,genericAttachmentQuestion.allowMultipleAttachments);
					// Unlike the protobuf path, the context is only filled when the effective
					// context is still empty, so a context or override set before deserializing is
					// kept.
					if(StringUtilities.isEmpty(genericAttachmentQuestion.getAttachmentsContext())) {
						// A missing or unrecognised value maps to the all-types context.
						String allowedFiles = node.optString(jsAllowedAttachmentsTypes, ALLOWED_ALL);
						switch (allowedFiles) {
							case ALLOWED_IMAGES: genericAttachmentQuestion.attachmentsContext = IMAGE_CONTEXT; break;
							case ALLOWED_DOCUMENTS: genericAttachmentQuestion.attachmentsContext = DOCUMENT_CONTEXT; break;
							case ALLOWED_ALL:
							default: genericAttachmentQuestion.attachmentsContext = ALL_TYPES_CONTEXT; break;
						}
					}

					genericAttachmentQuestion.saveToDms = node.optBoolean(jsSaveToDms, DEFAULT_SAVE_TO_DMS);
					// For example, {"hideImagesPreview": false} gives imagePreview true.
					genericAttachmentQuestion.imagePreview = !node.optBoolean(jsHideImagesPreview, DEFAULT_HIDE_IMAGES_PREVIEW);
					// Without DMS saving no configuration is created and the base result is
					// returned.
					if (!genericAttachmentQuestion.saveToDms)
						return deserialized;

					// The embedded configuration's deserialization result is not checked here,
					// unlike the protobuf path.
					if (node.has(jsDmsConfiguration)) {
						genericAttachmentQuestion.isDmsConfigFromDefinition = true;
						genericAttachmentQuestion.dmsConfiguration = new DmsConfiguration();
						genericAttachmentQuestion.dmsConfiguration.getJsonDeserializer().deserializeFromJson(node.getJSONObject(jsDmsConfiguration));
					} else if (node.has(jsDmsConfigurationName)) {
						// The has check guarantees the key exists before getString reads it; a
						// value getString cannot read as text throws and is caught below.
						genericAttachmentQuestion.dmsConfigName = node.getString(jsDmsConfigurationName);
						genericAttachmentQuestion.dmsConfiguration = (DmsConfiguration) genericAttachmentQuestion.getWellKnownValues().getValue(node.getString(jsDmsConfigurationName));
					} else {
						genericAttachmentQuestion.dmsConfiguration = new DmsConfiguration();
						genericAttachmentQuestion.dmsConfiguration.setAttachmentOriginator(genericAttachmentQuestion.getWellKnownValues().getValueAsString(ORIGINATOR_TAG, ""))
								.setUserId(genericAttachmentQuestion.getWellKnownValues().getValueAsInt(USER_ID_TAG, -1))
								.setMaxUploadSize(genericAttachmentQuestion.getWellKnownValues().getValueAsLong(MAX_UPLOAD_SIZE_TAG, -1L));
					}
				}
				// Set only after every step finishes, so a thrown exception returns false even
				// though some fields may already be written.
				result = deserialized;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Logger.Log(e);
			}
			return result;
		}
	}
}
