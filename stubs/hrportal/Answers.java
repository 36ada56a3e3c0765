// Stand-in for the HR portal (see PortalServer): the answers' encodings. JSON answers carry status,
// errorCode, errorDescription and api_level (and "zip:" + base64(gzip) when the client accepts
// compression and the text is large); protobuf answers are "rpb:" + base64, or "zpb:" + base64(gzip),
// with the common WebServiceResponse block (or its Crc / Differential forms) set in the message.
// Downloads with a check code: the code is computed from the content, and when it equals the client's
// pCHECKCODE the answer says no_changes and carries no content.
package hrportal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class Answers
{
	/** The clients compress only above this size, and so does the portal. */
	static final int COMPRESSION_THRESHOLD = 20480;

	private Answers()
	{
	}

	// ---------------------------------------------------------------------------------------------
	// JSON

	/** A JSON answer's status block: OK at the given API level. */
	public static JsonObject ok(int apiLevel)
	{
		JsonObject o = new JsonObject();
		o.addProperty("status", "OK");
		o.addProperty("errorCode", "");
		o.addProperty("errorDescription", "");
		o.addProperty("api_level", apiLevel);
		return o;
	}

	/** An OK answer holding content's keys. */
	public static String json(Call call, int apiLevel, JsonObject content)
	{
		JsonObject o = ok(apiLevel);
		for (Map.Entry<String, JsonElement> e : content.entrySet())
			o.add(e.getKey(), e.getValue());
		return text(call, o.toString());
	}

	/** A KO answer: the client shows the description as the call's error. */
	public static String jsonKo(String code, String description)
	{
		JsonObject o = ok(0);
		o.addProperty("status", "KO");
		o.addProperty("errorCode", code);
		o.addProperty("errorDescription", description);
		return o.toString();
	}

	/** A download with a check code: content only when its code differs from the client's. */
	public static String jsonCrc(Call call, int apiLevel, JsonObject content)
	{
		long crc = crc(content.toString().getBytes(StandardCharsets.UTF_8));
		boolean same = crc == call.checkcode();
		JsonObject o = same ? new JsonObject() : content;
		o.addProperty("checkcode", Long.toHexString(crc));
		o.addProperty("no_changes", same);
		return json(call, apiLevel, o);
	}

	/** Compresses a text answer ("zip:" prefix) when the client accepts it and it is large. */
	static String text(Call call, String text)
	{
		byte[] raw = text.getBytes(StandardCharsets.UTF_8);
		if (call == null || !call.compress() || raw.length <= COMPRESSION_THRESHOLD)
			return text;
		return "zip:" + Base64.getEncoder().encodeToString(gzip(raw));
	}

	/** Reads a text parameter that may come as "zip:" + base64(gzip). */
	static String unzipText(String value) throws IOException
	{
		if (!value.startsWith("zip:"))
			return value;
		return new String(gunzip(Base64.getMimeDecoder().decode(value.substring(4))), StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------------------------------------
	// Protobuf

	/** The message as the clients read it: "rpb:" + base64, or "zpb:" + base64(gzip) when large. */
	public static String proto(Call call, Message message)
	{
		byte[] raw = message.toByteArray();
		if (call != null && call.compress() && raw.length > COMPRESSION_THRESHOLD)
			return "zpb:" + Base64.getEncoder().encodeToString(gzip(raw));
		return "rpb:" + Base64.getEncoder().encodeToString(raw);
	}

	/** An OK answer: sets the builder's response block (plain, Crc or Differential form) and encodes it. */
	public static String proto(Call call, Message.Builder builder, int apiLevel)
	{
		setResponse(builder, status(apiLevel, "OK", "", ""), null);
		return proto(call, builder.build());
	}

	/** A KO answer of the servlet's message type. */
	public static String protoKo(Call call, Message.Builder builder, String code, String description)
	{
		builder.clear();
		setResponse(builder, status(0, "KO", code, description), null);
		return proto(call, builder.build());
	}

	/** A download with a check code over the builder's content; no content when the client has it. */
	public static String protoCrc(Call call, Message.Builder builder, int apiLevel)
	{
		long crc = crc(builder.clone().build().toByteArray());
		boolean same = crc == call.checkcode();
		if (same)
			builder.clear();
		JsonObject extra = new JsonObject();
		extra.addProperty("crc", Long.toHexString(crc));
		extra.addProperty("no_changes", same);
		setResponse(builder, status(apiLevel, "OK", "", ""), extra);
		return proto(call, builder.build());
	}

	/** A differential download's block: its records set in the builder by the servlet, its fields here. */
	public static String protoDiff(Call call, Message.Builder builder, int apiLevel, Differential.Block block)
	{
		setResponse(builder, status(apiLevel, "OK", "", ""), block.fields());
		return proto(call, builder.build());
	}

	static JsonObject status(int apiLevel, String status, String code, String description)
	{
		JsonObject r = new JsonObject();
		r.addProperty("api_level", apiLevel);
		r.addProperty("status", status);
		r.addProperty("error_code", code);
		r.addProperty("error_description", description);
		return r;
	}

	/**
	 * Sets the message's response field, whichever of WebServiceResponse, WebServiceResponseCrc and
	 * WebServiceResponseDifferential it is; extra holds the Crc/Differential fields (crc, no_changes,
	 * end_of_data, transaction_id, resync_request).
	 */
	static void setResponse(Message.Builder builder, JsonObject response, JsonObject extra)
	{
		if (builder.getDescriptorForType().getName().equals("WebServiceResponse"))
		{
			// the answer is the block itself
			ProtoJson.merge(response, builder);
			return;
		}
		for (FieldDescriptor f : builder.getDescriptorForType().getFields())
		{
			if (f.getType() != FieldDescriptor.Type.MESSAGE || f.isRepeated())
				continue;
			String type = f.getMessageType().getName();
			JsonObject value;
			if (type.equals("WebServiceResponse"))
				value = response;
			else if (type.equals("WebServiceResponseCrc") || type.equals("WebServiceResponseDifferential"))
			{
				value = new JsonObject();
				value.add("response", response);
				if (extra != null)
					for (Map.Entry<String, JsonElement> e : extra.entrySet())
						if (f.getMessageType().findFieldByName(e.getKey()) != null)
							value.add(e.getKey(), e.getValue());
			}
			else
				continue;
			builder.setField(f, ProtoJson.merge(value, builder.newBuilderForField(f)).build());
			return;
		}
		throw new IllegalArgumentException(builder.getDescriptorForType().getFullName() + " has no response field");
	}

	/** Reads a "rpb:"/"zpb:" protobuf parameter into its bytes. */
	static byte[] unpackProto(String value) throws IOException
	{
		if (value.startsWith("zpb:"))
			return gunzip(Base64.getMimeDecoder().decode(value.substring(4)));
		if (value.startsWith("rpb:"))
			return Base64.getMimeDecoder().decode(value.substring(4));
		throw new IOException("protobuf parameter without rpb:/zpb: prefix");
	}

	// ---------------------------------------------------------------------------------------------

	public static long crc(byte[] content)
	{
		CRC32 crc = new CRC32();
		crc.update(content);
		return crc.getValue();
	}

	static byte[] gzip(byte[] data)
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(bos))
			{
				gz.write(data);
			}
			return bos.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static byte[] gunzip(byte[] data) throws IOException
	{
		try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data)))
		{
			return PortalServer.readAll(gz);
		}
	}
}
