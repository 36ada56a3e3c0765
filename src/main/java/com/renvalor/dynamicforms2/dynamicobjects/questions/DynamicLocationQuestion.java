/*
 * Models a location question whose only own setting is whether it is locked on the current
 * location. Base question fields are read by the superclass deserializers, after which the flag
 * comes from the protobuf location fields or the JSON key lockOnCurrentLocation. The answer type
 * and list view type are fixed.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicLocationQuestion extends DynamicQuestion
{
	/**
	 * Public keys not read in this file.
	 */
	public static final String GEOPOINT_TAG = "geoPoint";
	public static final String TITLE_TAG = "title";

	public static final String MAP_EDITABLE_TAG = "mapEditable";
	public static final String DEFAULT_ZOOM_LEVEL_TAG = "zoomLevel";

	public static final String MULTI_TOUCH_ENABLED = "multiTouch";

	private static final String jsLockOnCurrentLocation = "lockOnCurrentLocation";

	/**
	 * A JSON definition without the key leaves the question unlocked.
	 */
	private static final boolean DEFAULT_LOCK_ON_CURRENT_LOCATION = false;

	private boolean lockedOnCurrentLocation;

	public boolean isLockedOnCurrentLocation() { return lockedOnCurrentLocation; }

	@Override
	public JSONDeserializer getJsonDeserializer() { return new DynamicLocationQuestionJSONDeserializer(this); }

	@Override
	public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() { return new DynamicCurrentLocationQuestionProtoDeserializer(this); }

	@Override
	public int getAnswerType() { return 21; }

	@Override
	public int getItemViewType() { return ViewHolderFactory.VIEW_TYPE_QUESTION_LOCATION; }

	public static class DynamicCurrentLocationQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer
	{
		private final DynamicLocationQuestion currentLocationQuestion;

		public DynamicCurrentLocationQuestionProtoDeserializer(DynamicLocationQuestion question){
			super(question);
			currentLocationQuestion = question;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoObject) {
			// The flag is read only when base deserialization succeeded.
			boolean result = super.deserializeFromProto(protoObject);
			if(result) {
				if(protoObject.hasLocationQuestionFields()) {
					currentLocationQuestion.lockedOnCurrentLocation = protoObject.getLocationQuestionFields().getLockOnCurrentLocation();
				} else {
					// A message without location fields fails even when the base fields parsed.
					result = false;
				}
			}
			return result;
		}
	}

	public static class DynamicLocationQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer
	{
		private final DynamicLocationQuestion currentLocationQuestion;

		public DynamicLocationQuestionJSONDeserializer(DynamicLocationQuestion question) {
			super(question); 
			currentLocationQuestion = question; 
		}

		@Override
		public boolean deserializeFromJson(JSONObject node) {
			// Stays false if the base deserializer throws; the exception is printed and logged
			// instead of propagating.
			boolean result = false;
			try {
				result = super.deserializeFromJson(node);
				if(result) {
					// Missing key falls back to false.
					currentLocationQuestion.lockedOnCurrentLocation = node.optBoolean(jsLockOnCurrentLocation, DEFAULT_LOCK_ON_CURRENT_LOCATION);
				}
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
