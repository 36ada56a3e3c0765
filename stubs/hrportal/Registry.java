// Stand-in for the HR portal (see PortalServer): the servlets by name, and the REST handlers by path.
package hrportal;

import com.google.protobuf.Message;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Registry
{
	/** A protobuf REST post (retrofit clients): the body is the request message, the answer a message. */
	public interface Rest
	{
		Reply run(RestCall call) throws Exception;
	}

	public static final class Reply
	{
		final int status;
		final String contentType;
		final byte[] body;

		public Reply(int status, String contentType, byte[] body)
		{
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply protobuf(Message message)
		{
			return new Reply(200, "application/x-protobuf", message.toByteArray());
		}
	}

	private final Map<String, Servlet> servlets = new LinkedHashMap<>();
	private final Map<String, Rest> rests = new LinkedHashMap<>();

	/** Registers one handler under each of the servlet names that share its shape. */
	public void add(Servlet servlet, String... names)
	{
		for (String name : names)
			if (servlets.put(name, servlet) != null)
				throw new IllegalStateException("servlet registered twice: " + name);
	}

	/**
	 * Registers a REST handler for the paths that hold "/" + path (such as "api/ZMobile/usws_x" or
	 * "api/CourseLearner/GetByMail/"); what follows it in the URL is the call's tail.
	 */
	public void rest(String path, Rest rest)
	{
		rests.put(path, rest);
	}

	public Servlet get(String name)
	{
		return servlets.get(name);
	}

	/** The registered path that the URL path holds, the longest when several do, or null. */
	String restPath(String path)
	{
		String best = null;
		for (String key : rests.keySet())
			if (path.contains("/" + key) && (best == null || key.length() > best.length()))
				best = key;
		return best;
	}

	Rest rest(String key)
	{
		return rests.get(key);
	}

	public int size()
	{
		return servlets.size() + rests.size();
	}
}
