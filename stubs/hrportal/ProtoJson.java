// Stand-in for the HR portal (see PortalServer): moves records between the data folder's JSON and the
// project's protobuf messages, field by field through the messages' descriptors. Keys are the proto
// field names; enums by name (or number); bytes in base64; the date types as text: Date "yyyy-MM-dd",
// DateTime and Timestamp "yyyy-MM-ddTHH:mm[:ss]" (wall time, read as UTC as the app does),
// SpecializedTime "HH:mm" (of the same day). Keys that start with "_" are the portal's own.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class ProtoJson
{
	/** HRDate's day numbers: the Julian day of the date's midnight, truncated. */
	static final long JULIAN_OF_EPOCH = 2440587;

	private ProtoJson()
	{
	}

	/** Fills the builder from a JSON object; an unknown key is an error in the data. */
	public static <B extends Message.Builder> B merge(JsonObject json, B builder)
	{
		Descriptor d = builder.getDescriptorForType();
		for (Map.Entry<String, JsonElement> e : json.entrySet())
		{
			if (e.getKey().startsWith("_") || e.getValue().isJsonNull())
				continue;
			FieldDescriptor f = d.findFieldByName(e.getKey());
			if (f == null)
				throw new IllegalArgumentException("no field " + e.getKey() + " in " + d.getFullName());
			if (f.isRepeated())
			{
				for (JsonElement item : e.getValue().getAsJsonArray())
					builder.addRepeatedField(f, value(f, item, builder));
			}
			else
				builder.setField(f, value(f, e.getValue(), builder));
		}
		return builder;
	}

	/** Adds each record as an element of the repeated message field named field. */
	public static void addAll(Message.Builder builder, String field, List<JsonObject> records)
	{
		FieldDescriptor f = builder.getDescriptorForType().findFieldByName(field);
		if (f == null || !f.isRepeated())
			throw new IllegalArgumentException("no repeated field " + field + " in " + builder.getDescriptorForType().getFullName());
		for (JsonObject r : records)
			builder.addRepeatedField(f, value(f, r, builder));
	}

	private static Object value(FieldDescriptor f, JsonElement v, Message.Builder parent)
	{
		switch (f.getJavaType())
		{
			case INT: return v.getAsInt();
			case LONG: return v.getAsLong();
			case FLOAT: return v.getAsFloat();
			case DOUBLE: return v.getAsDouble();
			case BOOLEAN: return v.getAsBoolean();
			case STRING: return v.getAsString();
			case BYTE_STRING: return ByteString.copyFrom(Base64.getMimeDecoder().decode(v.getAsString()));
			case ENUM:
			{
				EnumDescriptor ed = f.getEnumType();
				EnumValueDescriptor ev = v.getAsJsonPrimitive().isNumber() ? ed.findValueByNumber(v.getAsInt()) : ed.findValueByName(v.getAsString());
				if (ev == null)
					throw new IllegalArgumentException("no value " + v + " in " + ed.getFullName());
				return ev;
			}
			default:
			{
				Message.Builder b = parent.newBuilderForField(f);
				if (v.isJsonPrimitive())
					return fromText(b, v.getAsString());
				return merge(v.getAsJsonObject(), b).build();
			}
		}
	}

	/** The date types written as text. */
	private static Message fromText(Message.Builder b, String text)
	{
		Descriptor d = b.getDescriptorForType();
		String t = text.trim();
		switch (d.getFullName())
		{
			case "com.zucchetti.commonprotobuf.Date":
				if (!t.isEmpty())
					b.setField(d.findFieldByName("julian_days"), (int) (LocalDate.parse(t.substring(0, 10)).toEpochDay() + JULIAN_OF_EPOCH));
				return b.build();
			case "com.zucchetti.commonprotobuf.DateTime":
				if (!t.isEmpty())
					b.setField(d.findFieldByName("epoch_millis"), dateTime(t).toInstant(ZoneOffset.UTC).toEpochMilli());
				return b.build();
			case "google.protobuf.Timestamp":
				if (!t.isEmpty())
					b.setField(d.findFieldByName("seconds"), dateTime(t).toEpochSecond(ZoneOffset.UTC));
				return b.build();
			case "com.zucchetti.commonprotobuf.SpecializedTime":
				b.setField(d.findFieldByName("seconds"), LocalTime.parse(t).toSecondOfDay());
				b.setField(d.findFieldByName("day_position"), d.findFieldByName("day_position").getEnumType().findValueByName("StampDayCurr"));
				return b.build();
			default:
				throw new IllegalArgumentException(d.getFullName() + " is not written as text");
		}
	}

	static LocalDateTime dateTime(String t)
	{
		if (t.length() <= 10)
			return LocalDate.parse(t).atStartOfDay();
		return LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t);
	}

	/** A message as the data folder writes it: set fields only, date types as text. */
	public static JsonObject toJson(MessageOrBuilder m)
	{
		JsonObject o = new JsonObject();
		for (Map.Entry<FieldDescriptor, Object> e : m.getAllFields().entrySet())
		{
			FieldDescriptor f = e.getKey();
			if (f.isRepeated())
			{
				JsonArray a = new JsonArray();
				for (Object item : (List<?>) e.getValue())
					a.add(toJson(f, item));
				o.add(f.getName(), a);
			}
			else
				o.add(f.getName(), toJson(f, e.getValue()));
		}
		return o;
	}

	private static JsonElement toJson(FieldDescriptor f, Object v)
	{
		switch (f.getJavaType())
		{
			case BYTE_STRING: return new JsonPrimitive(Base64.getEncoder().encodeToString(((ByteString) v).toByteArray()));
			case ENUM: return new JsonPrimitive(((EnumValueDescriptor) v).getName());
			case BOOLEAN: return new JsonPrimitive((Boolean) v);
			case STRING: return new JsonPrimitive((String) v);
			case MESSAGE: return messageToJson((Message) v);
			default: return new JsonPrimitive((Number) v);
		}
	}

	private static JsonElement messageToJson(Message m)
	{
		Descriptor d = m.getDescriptorForType();
		switch (d.getFullName())
		{
			case "com.zucchetti.commonprotobuf.Date":
			{
				long days = ((Number) m.getField(d.findFieldByName("julian_days"))).longValue();
				return new JsonPrimitive(days <= 0 ? "" : LocalDate.ofEpochDay(days - JULIAN_OF_EPOCH).toString());
			}
			case "com.zucchetti.commonprotobuf.DateTime":
			{
				long millis = ((Number) m.getField(d.findFieldByName("epoch_millis"))).longValue();
				return new JsonPrimitive(millis <= 0 ? "" : LocalDateTime.ofEpochSecond(Math.floorDiv(millis, 1000), 0, ZoneOffset.UTC).toString());
			}
			default:
				return toJson(m);
		}
	}
}
