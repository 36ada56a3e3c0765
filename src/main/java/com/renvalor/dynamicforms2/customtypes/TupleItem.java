/*
 * Holds one tuple field: its name, an integer framework type code, its value and an optional
 * definition. The value is converted to and from JSON and protobuf according to the type code.
 * Tuple reads and writes the package-private fields directly. The nested serializer objects write
 * into or read from the item they were created with.
 */
package com.renvalor.dynamicforms2.customtypes;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicformsprotobuf.FormsTuple;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesDefaultValue;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named, typed value held by a Tuple.
 */
public class TupleItem implements JSONDeserializableObject, JSONSerializableObject,
									ProtoDeserializableObject<FormsTuple.TupleItem>,
									ProtoSerializableObject<FormsTuple.TupleItem>{

	/**
	 * Package-private so that Tuple can fill these fields directly in addItem and
	 * setItemsDefinitions.
	 */
	String name;
	int type;
	Object value;
	/**
	 * Not set by either deserializer and not part of equals or hashCode.
	 */
	DynamicItemValueDefinition definitionReference;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Null counts as the default for every type. Otherwise the type code decides what the default
	 * value is.
	 */
	public boolean isDefaultValue() {
		return value == null || FrameworkTypesDefaultValue.isDefaultValue(type, value);
	}

	public DynamicItemValueDefinition getDefinitionReference() {
		return definitionReference;
	}
	
	
	/**
	 * Compares type, name and value but not definitionReference, so two items built from different
	 * definitions can be equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TupleItem tupleItem = (TupleItem) o;

		if (type != tupleItem.type) return false;
		if (!Objects.equals(name, tupleItem.name)) return false;
		return Objects.equals(value, tupleItem.value);
	}

	/**
	 * Uses the same three fields as equals, so equal items hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(name, type, value);
	}

	@Override
	public JSONDeserializer getJsonDeserializer() {
		return new TupleItemJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer() {
		return new TupleItemJsonObject(this);
	}

	@Override
	public ProtoDeserializer<FormsTuple.TupleItem> getProtoDeserializer() {
		return new TupleItemProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsTuple.TupleItem> getProtoSerializer() {
		return new TupleItemProtoObject(this);
	}

	private static class TupleItemJsonObject implements JSONSerializer, JSONDeserializer{

		/**
		 * Field names used in the JSON object for one item.
		 */
		private static final String jsTupleItemName = "name";
		private static final String jsTupleItemType = "type";
		private static final String jsTupleItemValue = "value";

		private final TupleItem tupleItem;

		public TupleItemJsonObject(TupleItem tupleItem) {
			this.tupleItem = tupleItem;
		}

		@Override
		public boolean deserializeFromJson(JSONObject jsonObject) {
			try {
				// The fields are overwritten one at a time, so a failure on a later key leaves the
				// earlier fields changed while false is returned.
				this.tupleItem.name = jsonObject.getString(jsTupleItemName);

				// The type is resolved before the value because the value conversion depends on
				// it.
				this.tupleItem.type = FrameworkTypes.getType(jsonObject.getString(jsTupleItemType));

				this.tupleItem.value = ValuesConverters.getValueFromJSON(jsonObject, jsTupleItemValue, this.tupleItem.type);

				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.Log(e);
				return false;
			}
		}

		@Override
		public JSONObject serializeToJson() {
			try {

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(jsTupleItemName, this.tupleItem.name);
				jsonObject.put(jsTupleItemType, FrameworkTypes.toString(this.tupleItem.type));
				// The value is written in the format that the item's type code selects, under the
				// "value" key.
				ValuesConverters.putValueToJSON(jsonObject, this.tupleItem.value, jsTupleItemValue, this.tupleItem.type);

				return jsonObject;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.Log(e);
				return null;
			}
		}
	}

	private static class TupleItemProtoObject implements ProtoDeserializer<FormsTuple.TupleItem>,
															ProtoSerializer<FormsTuple.TupleItem> {
		private final TupleItem tupleItem;

		public TupleItemProtoObject(TupleItem tupleItem) {
			this.tupleItem = tupleItem;
		}

		@Override
		public boolean deserializeFromProto(FormsTuple.TupleItem protoTupleItem) {

			this.tupleItem.name = protoTupleItem.getName();

			// As in the JSON path, the type must be set before the value is converted.
			this.tupleItem.type = FrameworkTypesConverter.getTypeFromProto(protoTupleItem.getFrameworkType());

			this.tupleItem.value = ValuesConverters.getValueFromProtoTupleVariant(protoTupleItem.getValue(), this.tupleItem.type);

			return true;
		}

		@Override
		public FormsTuple.TupleItem serializeToProto() {

			FormsTuple.TupleItem.Builder tupleItemBuilder = FormsTuple.TupleItem.newBuilder();

			tupleItemBuilder.setName(this.tupleItem.name);

			tupleItemBuilder.setFrameworkType(FrameworkTypesConverter.getProtoFromType(this.tupleItem.type));

			tupleItemBuilder.setValue(ValuesConverters.getProtoTupleVariantFromValue(this.tupleItem.value, this.tupleItem.type));

			return tupleItemBuilder.build();
		}
	}
}
