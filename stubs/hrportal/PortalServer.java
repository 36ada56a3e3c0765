// Stand-in for the HR portal, which can't be had: a small server of its own that speaks the portal's
// protocol to the app on this machine. It answers SOAP 1.1 posts to <site>/servlet/<servlet> (method
// <servlet>_Run, string parameters by name), the form posts of the SP routines (an HTML page holding
// "Function return value:" and the payload before "-->") and protobuf REST posts, from the data folder
// read at start and what the app sent since.
// Start: java -cp <classes and deps> hrportal.PortalServer <port> <data folder>
package hrportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class PortalServer
{
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Store store;
	private final Registry registry = new Registry();

	public PortalServer(Store store)
	{
		this.store = store;
		// each part of the portal registers its servlets here
		LoginServlets.register(registry);
		ErmServlets.register(registry);
		DocumentServlets.register(registry);
		TravelServlets.register(registry);
		MonthlyServlets.register(registry);
		WorkflowServlets.register(registry);
		CommunicationRequestServlets.register(registry);
		TimesheetServlets.register(registry);
		SchedulingServlets.register(registry);
		CarFleetServlets.register(registry);
		AuditServlets.register(registry);
		CanteenServlets.register(registry);
		CoursesRest.register(registry);
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("usage: hrportal.PortalServer <port> <data folder>");
			System.exit(2);
		}
		int port = Integer.parseInt(args[0]);
		PortalServer portal = new PortalServer(Store.load(new File(args[1])));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", portal::handle);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		System.out.println("HR portal stand-in listening on http://localhost:" + port + "/ (data " + args[1] + ", "
				+ portal.registry.size() + " servlets)");
	}

	/** One HTTP exchange: SOAP or form post to .../servlet/<name>, or a REST call to a registered path. */
	public void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			int at = path.lastIndexOf("/servlet/");
			if (at >= 0 && "POST".equals(exchange.getRequestMethod()))
			{
				String servlet = path.substring(at + "/servlet/".length());
				String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
				if (type.startsWith("application/x-www-form-urlencoded"))
					handleForm(exchange, servlet, body);
				else
					handleSoap(exchange, servlet, body);
			}
			else
			{
				String key = registry.restPath(path);
				if (key == null)
					send(exchange, 404, "text/plain", ("no servlet at " + path).getBytes(StandardCharsets.UTF_8));
				else
				{
					String tail = path.substring(path.indexOf("/" + key) + key.length() + 1);
					Registry.Reply reply = registry.rest(key).run(new RestCall(store, exchange.getRequestMethod(), path,
							URLDecoder.decode(tail, "UTF-8"), body, exchange.getRequestHeaders()));
					send(exchange, reply.status, reply.contentType, reply.body);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		finally
		{
			exchange.close();
		}
	}

	private void handleSoap(HttpExchange exchange, String servlet, byte[] body) throws Exception
	{
		Map<String, String> params = new LinkedHashMap<>();
		Element method = parseEnvelope(body, params);
		String expected = servlet + "_Run";
		String answer;
		int status = 200;
		try
		{
			if (method == null || !expected.equals(method.getLocalName()))
				throw new PortalFault("Client", "expected method " + expected);
			Servlet s = registry.get(servlet);
			if (s == null)
				throw new PortalFault("Server", "unknown servlet " + servlet);
			Call call = new Call(store, servlet, params);
			call.authenticate();
			String text = s.run(call);
			log(servlet, params, text);
			answer = "<ns:" + servlet + "_RunResponse xmlns:ns=\"http://" + servlet + ".ws.localhost\"><return>"
					+ escape(text == null ? "" : text) + "</return></ns:" + servlet + "_RunResponse>";
		}
		catch (PortalFault fault)
		{
			log(servlet, params, "FAULT " + fault.getMessage());
			status = 500;
			answer = "<soapenv:Fault><faultcode>soapenv:" + fault.code + "</faultcode><faultstring>" + escape(fault.getMessage())
					+ "</faultstring></soapenv:Fault>";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV + "\"><soapenv:Body>"
				+ answer + "</soapenv:Body></soapenv:Envelope>";
		send(exchange, status, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** The SP routines post a form and look for the payload between "Function return value:" and "-->". */
	private void handleForm(HttpExchange exchange, String servlet, byte[] body) throws Exception
	{
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		Servlet s = registry.get(servlet);
		if (s == null)
		{
			send(exchange, 404, "text/plain", ("unknown routine " + servlet).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String text;
		try
		{
			text = s.run(new Call(store, servlet, params));
		}
		catch (PortalFault fault)
		{
			text = "ERROR " + fault.getMessage();
		}
		log(servlet, params, text);
		String html = "<html><head><title>" + servlet + "</title></head><body>\n<!--\nFunction return value:" + text
				+ "\n-->\n</body></html>\n";
		send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** Reads the parameters of the Body's first element into params and returns that element. */
	static Element parseEnvelope(byte[] body, Map<String, String> params) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element bodyElement = null;
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && "Body".equals(n.getLocalName()) && ENV.equals(n.getNamespaceURI()))
				bodyElement = (Element) n;
		if (bodyElement == null)
			return null;
		Element method = firstElement(bodyElement.getFirstChild());
		if (method != null)
			for (Element p = firstElement(method.getFirstChild()); p != null; p = firstElement(p.getNextSibling()))
				params.put(p.getLocalName(), "true".equals(p.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")) ? "" : p.getTextContent());
		return method;
	}

	private static Element firstElement(Node n)
	{
		while (n != null && !(n instanceof Element))
			n = n.getNextSibling();
		return (Element) n;
	}

	static String escape(String text)
	{
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static void log(String servlet, Map<String, String> params, String answer)
	{
		String user = params.getOrDefault("m_UserName", "");
		String shown = answer == null ? "" : answer.length() > 120 ? answer.substring(0, 120) + "..." : answer;
		System.out.println(servlet + (user.isEmpty() ? "" : " [" + user + "]") + " -> " + shown);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0)
			try (OutputStream os = exchange.getResponseBody())
			{
				os.write(data);
			}
	}

	static byte[] readAll(InputStream is) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = is.read(buf)) != -1)
			bos.write(buf, 0, n);
		return bos.toByteArray();
	}
}
