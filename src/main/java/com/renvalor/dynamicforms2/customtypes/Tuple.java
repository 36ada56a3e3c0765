/*
 * Holds an ordered list of named, typed items and converts it to and from a JSON array and a
 * protobuf tuple. Items come in through addItem or the deserializers. Item definitions can be
 * attached afterwards with setItemsDefinitions, and isPrimaryKeyCompleted checks the items against
 * those definitions. The nested serializer classes hold a reference to this tuple, not a copy.
 * Their deserializers append to the live item list and their serializers read from it.
 */
package com.renvalor.dynamicforms2.customtypes;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.JSONArrayDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONArrayDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONArraySerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONArraySerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicformsprotobuf.FormsTuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tuple of named, typed items.
 */
public class Tuple implements JSONArrayDeserializableObject, JSONArraySerializableObject,
                                ProtoDeserializableObject<FormsTuple.Tuple>,
                                ProtoSerializableObject<FormsTuple.Tuple>{

	/**
	 * Stays null until setItemsDefinitions is called, and while it is null isPrimaryKeyCompleted
	 * returns true.
	 */
	private List<DynamicItemValueDefinition> dynamicItemValueDefinitions;
	/**
	 * addItem keeps names unique, but the deserializers append without checking, so duplicate
	 * names can appear; the lookups by name then return the first match.
	 */
	private List<TupleItem> items;
	
	public Tuple() {
		super();
		items = new ArrayList<TupleItem>();
	}

	public List<TupleItem> getItems() {
		return items;
	}

	/**
	 * The copy gets new lists, but the TupleItem and definition objects are shared, so changing an
	 * item's fields through one tuple shows in the other.
	 */
	public Tuple createCopy() {
		Tuple copy = new Tuple();
		copy.items = new ArrayList<TupleItem>(this.items);
		if (dynamicItemValueDefinitions != null)
			copy.dynamicItemValueDefinitions = new ArrayList<DynamicItemValueDefinition>(this.dynamicItemValueDefinitions);
		return copy;
	}

	/**
	 * Only items present at this call get a definition, matched by name on the first hit; items
	 * added later keep whatever definitionReference they were built with.
	 */
	public void setItemsDefinitions(List<DynamicItemValueDefinition> dynamicItemValueDefinitions) {
		this.dynamicItemValueDefinitions = dynamicItemValueDefinitions;

		// Set the definitions on existing items
		for (TupleItem item : items){
			for (DynamicItemValueDefinition def : dynamicItemValueDefinitions){
				if (item.getName().equals(def.getName())){
					item.definitionReference = def;
					break;
				}
			}
		}
	}

	/**
	 * Every primary-key definition needs an item of the same name with a non-null value. For
	 * example, with keys "id" and "code", items id=5 and code=null give false, because "code" has
	 * no value.
	 */
	public boolean isPrimaryKeyCompleted() {
		if (dynamicItemValueDefinitions != null) {
			for (DynamicItemValueDefinition def : dynamicItemValueDefinitions) {
				if (def.isPrimaryKey()) {
					boolean foundName = false;
					for (TupleItem item : items) {
						if (item.getName().equals(def.getName()) && item.value != null) {
							foundName = true;
							break;
						}
					}
					if (!foundName)
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * An existing item with the same name is removed first, so it is replaced. The new item goes
	 * to the end of the list, which changes the item order.
	 */
	public void addItem(DynamicItemValueDefinition definitionReference, int type, Object value) {
		TupleItem tupleItem = new TupleItem();
		tupleItem.name = definitionReference.getName();
		tupleItem.type = type;
		tupleItem.value = value;
		tupleItem.definitionReference = definitionReference;
		for (int i = 0; i < items.size(); i++){
			if (items.get(i).name.equals(tupleItem.name)){
				items.remove(i);
				break;
			}
		}
		items.add(tupleItem);
	}

	public void addItem(DynamicItemValueDefinition definitionReference, Object value) {
		addItem(definitionReference, definitionReference.getType(), value);
	}

	public void removeItem(TupleItem tupleItem){
		items.remove(tupleItem);
	}

	public void clear() {
		items.clear();
	}
	
	public boolean isEmpty() {
		return items.isEmpty();
	}

	/**
	 * Built from the full item list, so it depends on each item's name, type and value.
	 */
	public int hashCode() {
		return items.hashCode();
	}

	public boolean containsItem(String name) {

		for (TupleItem item : items){
			if (item.name.equals(name))
				return true;
		}
		return false;
	}

	public Object getValueByName(String name) {

		for (TupleItem item : items){
			if (item.name.equals(name))
				return item.value;
		}
		return null;
	}

	public TupleItem getItemByName(String name) {

		for (TupleItem item : items){
			if (item.name.equals(name))
				return item;
		}
		return null;
	}

	/**
	 * Requires equal item counts, then looks up each of this tuple's values by name in the other
	 * tuple. Pairs where either value is null are skipped, and types are not compared.
	 */
	public boolean equals(Object obj) {
		if ((obj instanceof Tuple) == false)
			return false;

		Tuple toCompare = (Tuple)obj;
		if (this.items.size() != toCompare.items.size())
			return false;

		for (TupleItem item : items){
			if (item.value == null || toCompare.getValueByName(item.name) == null)
				continue;
			if (!item.value.equals(toCompare.getValueByName(item.name)))
				return false;
		}
		return true;
	}

	@Override
	public JSONArrayDeserializer getJsonArrayDeserializer() {
		return new TupleJSONArrayObject(this);
	}

	@Override
	public JSONArraySerializer getJsonArraySerializer() {
		return new TupleJSONArrayObject(this);
	}

	@Override
	public ProtoDeserializer<FormsTuple.Tuple> getProtoDeserializer() {
		return new TupleProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsTuple.Tuple> getProtoSerializer() {
		return new TupleProtoObject(this);
	}

	protected static class TupleJSONArrayObject implements JSONArrayDeserializer, JSONArraySerializer{

		private final Tuple tuple;

		public TupleJSONArrayObject(Tuple tuple) {
			this.tuple = tuple;
		}

		@Override
		public boolean deserializeFromJsonArray(JSONArray jsonArray) {
			try {
				for (int i = 0; i < jsonArray.length(); i++){
					JSONObject itemJson = jsonArray.getJSONObject(i);

					TupleItem ti = new TupleItem();
					if (ti.getJsonDeserializer().deserializeFromJson(itemJson))
						this.tuple.items.add(ti);
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.Log(e);
				return false;
			}
		}

		@Override
		public JSONArray serializeToJsonArray() {
			JSONArray jsonArray = new JSONArray();

			for(TupleItem item : this.tuple.items){

				JSONObject jsonTupleItem = item.getJsonSerializer().serializeToJson();
				if (jsonTupleItem != null)
					jsonArray.put(jsonTupleItem);
			}

			return jsonArray;
		}
	}

	protected static class TupleProtoObject implements ProtoDeserializer<FormsTuple.Tuple>,
														ProtoSerializer<FormsTuple.Tuple>{

		private final Tuple tuple;

		public TupleProtoObject(Tuple tuple) {
			this.tuple = tuple;
		}

		@Override
		public boolean deserializeFromProto(FormsTuple.Tuple protoTuple) {

			for (FormsTuple.TupleItem protoTupleItem : protoTuple.getTupleItemsList()){

				TupleItem item = new TupleItem();
				if (item.getProtoDeserializer().deserializeFromProto(protoTupleItem))
					this.tuple.items.add(item);
			}

			return true;
		}

		@Override
		public FormsTuple.Tuple serializeToProto() {

			// Every item is added in list order.
			FormsTuple.Tuple.Builder tupleBuilder = FormsTuple.Tuple.newBuilder();

			for (TupleItem item : this.tuple.items){

				FormsTuple.TupleItem protoItem = item.getProtoSerializer().serializeToProto();

				tupleBuilder.addTupleItems(protoItem);
			}

			return tupleBuilder.build();
		}
	}
}
