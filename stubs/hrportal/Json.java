// Stand-in for the HR portal (see PortalServer): small helpers over gson trees for the data folder's
// records. A key that starts with "_" is the portal's own (the owner of a record, a file it serves) and
// never goes out to the app.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Json
{
	private Json()
	{
	}

	public static JsonElement parse(String text)
	{
		return JsonParser.parseString(text);
	}

	/** The element at a dotted path ("key.employee.company_id"), or null. */
	public static JsonElement at(JsonObject o, String path)
	{
		JsonElement e = o;
		for (String part : path.split("\\."))
		{
			if (e == null || !e.isJsonObject())
				return null;
			e = e.getAsJsonObject().get(part);
		}
		return e == null || e.isJsonNull() ? null : e;
	}

	/** The text at a dotted path, "" when missing. */
	public static String str(JsonObject o, String path)
	{
		JsonElement e = at(o, path);
		return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static int integer(JsonObject o, String path, int fallback)
	{
		JsonElement e = at(o, path);
		try
		{
			return e == null ? fallback : e.getAsInt();
		}
		catch (RuntimeException notNumber)
		{
			return fallback;
		}
	}

	public static boolean bool(JsonObject o, String path)
	{
		JsonElement e = at(o, path);
		if (e == null || !e.isJsonPrimitive())
			return false;
		String s = e.getAsString();
		return "true".equalsIgnoreCase(s) || "1".equals(s) || "S".equals(s);
	}

	/** The date of an ISO date or date-time text, or null when it has none. */
	public static LocalDate day(String iso)
	{
		return iso.length() < 10 ? null : LocalDate.parse(iso.substring(0, 10));
	}

	/** Sets the value at a dotted path, creating the objects on the way. */
	public static void set(JsonObject o, String path, JsonElement value)
	{
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++)
		{
			if (!o.has(parts[i]) || !o.get(parts[i]).isJsonObject())
				o.add(parts[i], new JsonObject());
			o = o.getAsJsonObject(parts[i]);
		}
		o.add(parts[parts.length - 1], value);
	}

	/** A copy without the portal's own "_" keys, at every depth: what the app is sent. */
	public static JsonElement wire(JsonElement e)
	{
		if (e.isJsonObject())
		{
			JsonObject out = new JsonObject();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
				if (!entry.getKey().startsWith("_"))
					out.add(entry.getKey(), wire(entry.getValue()));
			return out;
		}
		if (e.isJsonArray())
		{
			JsonArray out = new JsonArray();
			for (JsonElement item : e.getAsJsonArray())
				out.add(wire(item));
			return out;
		}
		return e;
	}

	public static JsonArray wire(List<JsonObject> records)
	{
		JsonArray out = new JsonArray();
		for (JsonObject r : records)
			out.add(wire(r));
		return out;
	}

	public static List<JsonObject> objects(JsonElement array)
	{
		List<JsonObject> out = new ArrayList<>();
		if (array != null && array.isJsonArray())
			for (JsonElement e : array.getAsJsonArray())
				if (e.isJsonObject())
					out.add(e.getAsJsonObject());
		return out;
	}
}
