// Stand-in for ksoap2-android (org.ksoap2.transport.HttpTransportSE), which the registry does not
// serve: posts a SOAP 1.1 envelope over HTTP (java.net.HttpURLConnection) and parses the answer
// back into the envelope, with the members this project calls.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpTransportSE
{
	protected String url;

	/** The connection of the call under way, so that reset can break it off. */
	private volatile ServiceConnection activeConnection;

	public HttpTransportSE(String url)
	{
		this.url = url;
	}

	/** Disconnects the call under way, if any; the next call opens a new connection. */
	public void reset()
	{
		ServiceConnection connection = activeConnection;
		activeConnection = null;
		if (connection != null)
			connection.disconnect();
	}

	public ServiceConnection getServiceConnection() throws IOException
	{
		return new ServiceConnectionSE(null, url);
	}

	/**
	 * Posts the envelope's request to the url and fills envelope.bodyIn from the answer. An
	 * answer with a status other than 200 or 202 throws HttpResponseException, except a 500
	 * that carries a SOAP envelope (a fault), which is parsed like a normal answer.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException
	{
		byte[] requestData = createRequestData(envelope);

		ServiceConnection connection = getServiceConnection();
		activeConnection = connection;
		try
		{
			connection.setRequestMethod("POST");
			// ksoap2 sends its own library name as User-Agent, not this string.
			connection.setRequestProperty("User-Agent", "ksoap2-stand-in");
			connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			// These are the SOAP 1.1 headers whatever envelope.version is; ksoap2 sends
			// application/soap+xml and no SOAPAction for VER12.
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("Accept", "text/xml");
			connection.setFixedLengthStreamingMode(requestData.length);

			sendData(requestData, connection, envelope);

			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_ACCEPTED)
			{
				parseResponse(envelope, readAll(connection.openInputStream()));
			}
			else
			{
				byte[] errorBody = readAll(connection.getErrorStream());
				boolean parsed = false;
				if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && errorBody.length > 0)
				{
					try
					{
						parseResponse(envelope, errorBody);
						parsed = true;
					}
					catch (XmlPullParserException notSoap)
					{
						// not an envelope: reported as the HTTP error below
					}
				}
				if (!parsed)
					throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
			}
		}
		finally
		{
			activeConnection = null;
			connection.disconnect();
		}
	}

	protected void sendData(byte[] requestData, ServiceConnection connection, SoapEnvelope envelope) throws IOException
	{
		OutputStream os = connection.openOutputStream();
		os.write(requestData, 0, requestData.length);
		os.flush();
		os.close();
	}

	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer xw = Xml.newSerializer();
		xw.setOutput(bos, "UTF-8");
		xw.startDocument("UTF-8", null);
		envelope.write(xw);
		xw.endDocument();
		xw.flush();
		return bos.toByteArray();
	}

	protected void parseResponse(SoapEnvelope envelope, byte[] response) throws IOException, XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new java.io.ByteArrayInputStream(response), null);
		envelope.parse(parser);
	}

	private static byte[] readAll(InputStream is) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (is == null)
			return bos.toByteArray();
		try
		{
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1)
				bos.write(buf, 0, n);
		}
		finally
		{
			is.close();
		}
		return bos.toByteArray();
	}
}
