// Stand-in for the HR portal (see PortalServer): the answer to a send. Each record the app sends is
// checked (required fields, codes known to the tables, the user's own employees) and either accepted,
// and then stored by the servlet, or refused with an error level, code and text. The results go back as
// RecordErrorResponse messages (protobuf servlets) or as the JSON "errors" array.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RecordSend
{
	/** Refusal codes: a required field is missing, a code is not in its table, not the user's, no such record. */
	public static final String MISSING = "10", UNKNOWN = "11", NOT_OWNED = "12", NOT_FOUND = "13";

	public static final class Refusal
	{
		public final String code;
		public final String text;

		public Refusal(String code, String text)
		{
			this.code = code;
			this.text = text;
		}
	}

	public static final class Result
	{
		public final String identifier;
		public final JsonObject record;
		public final Refusal refusal;

		Result(String identifier, JsonObject record, Refusal refusal)
		{
			this.identifier = identifier;
			this.record = record;
			this.refusal = refusal;
		}

		public boolean accepted()
		{
			return refusal == null;
		}
	}

	private final List<Result> results = new ArrayList<>();

	/** Refuses a record that lacks any of the fields (dotted paths) or holds them empty. */
	public static Refusal missing(JsonObject record, String... paths)
	{
		for (String p : paths)
			if (Json.str(record, p).trim().isEmpty())
				return new Refusal(MISSING, "missing field " + p);
		return null;
	}

	/** Refuses a code that is not in the table (at tablePath); an empty code passes (use missing for that). */
	public static Refusal unknown(Store store, String table, String tablePath, String code, String what)
	{
		if (code.trim().isEmpty() || store.has(table, tablePath, code.trim()))
			return null;
		return new Refusal(UNKNOWN, "unknown " + what + " " + code.trim());
	}

	/** Refuses a record about an employee who is not the calling user's. */
	public static Refusal notOwned(Call call, String company, String employee)
	{
		if (call.user() == null || call.user().ownsEmployee(company, employee))
			return null;
		return new Refusal(NOT_OWNED, "employee " + company.trim() + "/" + employee.trim() + " is not yours");
	}

	/** Adds a record's result: refused by the first check that fails, accepted when none does. */
	public Result add(String identifier, JsonObject record, Refusal... checks)
	{
		Refusal refusal = null;
		for (Refusal r : checks)
			if (r != null)
			{
				refusal = r;
				break;
			}
		Result result = new Result(identifier, record, refusal);
		results.add(result);
		return result;
	}

	public List<Result> results()
	{
		return results;
	}

	/** Adds one RecordErrorResponse per record to the repeated field (usually "errors"). */
	public void addProtoErrors(Message.Builder builder, String field)
	{
		List<JsonObject> errors = new ArrayList<>();
		for (Result r : results)
		{
			JsonObject e = new JsonObject();
			e.addProperty("identifier", r.identifier);
			e.addProperty("accepted", r.accepted());
			e.addProperty("error_level", r.accepted() ? "SeverityNone" : "SeverityError");
			e.addProperty("error_code", r.accepted() ? "" : r.refusal.code);
			e.addProperty("error_description", r.accepted() ? "" : r.refusal.text);
			errors.add(e);
		}
		ProtoJson.addAll(builder, field, errors);
	}

	/** The JSON "errors" array: each item holds the record's key fields (from keyOf) and the result. */
	public JsonArray jsonErrors(Function<Result, JsonObject> keyOf)
	{
		JsonArray out = new JsonArray();
		for (Result r : results)
		{
			JsonObject e = keyOf.apply(r);
			e.addProperty("accepted", r.accepted());
			e.addProperty("error_type", r.accepted() ? "" : "E");
			e.addProperty("error_code", r.accepted() ? 0 : Integer.parseInt(r.refusal.code));
			e.addProperty("error_message", r.accepted() ? "" : r.refusal.text);
			out.add(e);
		}
		return out;
	}
}
