// Stand-in for the HR portal (see PortalServer): the portal's data. At start it reads the data folder:
//   portal.json   the portal: environments, customer/licence/installer ids, languages, web apps, modules
//   users.json    the users with their password, PIN, subject and employees
//   tables/*.json one table per file, a JSON array of records (codes, documents, stamps, ...)
// What the app sends is kept here in memory, in the same tables, for later downloads.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class Store
{
	private final File dir;
	private final JsonObject portal;
	private final List<User> users = new ArrayList<>();
	private final Map<String, List<JsonObject>> tables = new HashMap<>();

	private Store(File dir, JsonObject portal)
	{
		this.dir = dir;
		this.portal = portal;
	}

	public static Store load(File dir) throws IOException
	{
		Store store = new Store(dir, Json.parse(read(new File(dir, "portal.json"))).getAsJsonObject());
		for (JsonObject u : Json.objects(Json.parse(read(new File(dir, "users.json")))))
			store.users.add(new User(u));
		File[] files = new File(dir, "tables").listFiles((d, name) -> name.endsWith(".json"));
		if (files != null)
			for (File f : files)
				store.tables.put(f.getName().substring(0, f.getName().length() - 5), Json.objects(Json.parse(read(f))));
		return store;
	}

	private static String read(File f) throws IOException
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** A file of the data folder (documents, images), by a path relative to it. */
	public synchronized byte[] file(String relativePath) throws IOException
	{
		File f = new File(dir, relativePath).getCanonicalFile();
		if (!f.getPath().startsWith(dir.getCanonicalPath() + File.separator) || !f.isFile())
			throw new IOException("no file " + relativePath);
		return Files.readAllBytes(f.toPath());
	}

	public JsonObject portal()
	{
		return portal;
	}

	/** The environments (companies' installations) that the portal serves: m_Company of each call. */
	public boolean hasEnvironment(String environment)
	{
		for (JsonElement e : portal.getAsJsonArray("environments"))
			if (e.getAsString().equalsIgnoreCase(environment.trim()))
				return true;
		return false;
	}

	public synchronized User user(String username)
	{
		for (User u : users)
			if (u.username().equalsIgnoreCase(username.trim()))
				return u;
		return null;
	}

	public synchronized List<User> users()
	{
		return new ArrayList<>(users);
	}

	/** Copies of a table's records. */
	public List<JsonObject> rows(String table)
	{
		return rows(table, r -> true);
	}

	/** Copies of the records that pass the filter. */
	public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter)
	{
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : tables.getOrDefault(table, Collections.emptyList()))
			if (filter.test(r))
				out.add(r.deepCopy());
		return out;
	}

	/** A copy of the first record that passes the filter, or null. */
	public synchronized JsonObject find(String table, Predicate<JsonObject> filter)
	{
		for (JsonObject r : tables.getOrDefault(table, Collections.emptyList()))
			if (filter.test(r))
				return r.deepCopy();
		return null;
	}

	/** True when some record holds value at the dotted path: a code check. */
	public boolean has(String table, String path, String value)
	{
		return find(table, r -> Json.str(r, path).equals(value)) != null;
	}

	/** Replaces the records that same matches with record, or adds it. */
	public synchronized void put(String table, Predicate<JsonObject> same, JsonObject record)
	{
		List<JsonObject> rows = tables.computeIfAbsent(table, t -> new ArrayList<>());
		rows.removeIf(same);
		rows.add(record.deepCopy());
	}

	public synchronized int remove(String table, Predicate<JsonObject> which)
	{
		List<JsonObject> rows = tables.get(table);
		if (rows == null)
			return 0;
		int before = rows.size();
		rows.removeIf(which);
		return before - rows.size();
	}

	/** Changes the records that pass the filter in place; returns how many. */
	public synchronized int update(String table, Predicate<JsonObject> which, Consumer<JsonObject> change)
	{
		int n = 0;
		for (JsonObject r : tables.getOrDefault(table, Collections.emptyList()))
			if (which.test(r))
			{
				change.accept(r);
				n++;
			}
		return n;
	}

	public synchronized JsonArray wire(String table, Predicate<JsonObject> filter)
	{
		return Json.wire(rows(table, filter));
	}
}
