// Stand-in for the HR portal (see PortalServer): differential downloads in blocks. The portal keeps, per
// user and servlet, what each transaction id stands for (the records the client holds, by key and
// content code). A call sends pTRANSACTIONID (the id the client stored last) and pRESYNCREQUEST; the
// answer carries the changes since then, at most blockSize of them, with end_of_data, a new
// transaction_id, and resync_request when the portal starts over (the client asked, or the id is
// unknown) so the client discards what it holds first.
package hrportal;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Differential
{
	public static final class Block
	{
		/** New or changed records of this block. */
		public final List<JsonObject> changed = new ArrayList<>();
		/** Keys of the records the client holds and the portal no longer has. */
		public final List<String> deleted = new ArrayList<>();
		public boolean endOfData;
		public boolean resync;
		public String transactionId;

		/** The Differential block's own fields, for Answers.protoDiff or a JSON answer. */
		public JsonObject fields()
		{
			JsonObject o = new JsonObject();
			o.addProperty("end_of_data", endOfData);
			o.addProperty("resync_request", resync);
			o.addProperty("transaction_id", transactionId);
			return o;
		}
	}

	private static final int KEPT = 8;
	private static final Map<String, LinkedHashMap<String, Map<String, Long>>> streams = new HashMap<>();
	private static long counter = System.currentTimeMillis();

	private Differential()
	{
	}

	/** The next block of current (the records the user should hold now), by the key function given. */
	public static synchronized Block next(Call call, List<JsonObject> current, Function<JsonObject, String> key, int blockSize)
	{
		LinkedHashMap<String, Map<String, Long>> stream = streams.computeIfAbsent(
				(call.user() == null ? "" : call.user().username()) + "/" + call.servlet, s -> new LinkedHashMap<>());
		Map<String, Long> held = call.flag("pRESYNCREQUEST") ? null : stream.get(call.param("pTRANSACTIONID").trim());
		Block block = new Block();
		block.resync = held == null;
		Map<String, Long> state = held == null ? new HashMap<>() : new HashMap<>(held);

		Map<String, JsonObject> now = new LinkedHashMap<>();
		for (JsonObject r : current)
			now.put(key.apply(r), r);
		for (String k : new ArrayList<>(state.keySet()))
			if (!now.containsKey(k))
			{
				block.deleted.add(k);
				state.remove(k);
			}
		int pending = 0;
		for (Map.Entry<String, JsonObject> e : now.entrySet())
		{
			long code = Answers.crc(e.getValue().toString().getBytes(StandardCharsets.UTF_8));
			Long had = state.get(e.getKey());
			if (had != null && had == code)
				continue;
			if (block.changed.size() < blockSize)
			{
				block.changed.add(e.getValue());
				state.put(e.getKey(), code);
			}
			else
				pending++;
		}
		block.endOfData = pending == 0;
		block.transactionId = Long.toString(++counter, 36);
		stream.put(block.transactionId, state);
		while (stream.size() > KEPT)
			stream.remove(stream.keySet().iterator().next());
		return block;
	}
}
