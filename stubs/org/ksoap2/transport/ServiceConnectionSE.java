// Stand-in for ksoap2-android (org.ksoap2.transport.ServiceConnectionSE), which the registry does
// not serve: a ServiceConnection over java.net.HttpURLConnection.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class ServiceConnectionSE implements ServiceConnection
{
	/** Connect and read timeout set on every new connection, in milliseconds. */
	public static final int DEFAULT_TIMEOUT = 20000;

	// Callers reach this field by reflection under the name "connection".
	private HttpURLConnection connection;

	/** A null proxy connects directly. */
	public ServiceConnectionSE(Proxy proxy, String url) throws IOException
	{
		URL target = new URL(url);
		connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setConnectTimeout(DEFAULT_TIMEOUT);
		connection.setReadTimeout(DEFAULT_TIMEOUT);
	}

	public void connect() throws IOException { connection.connect(); }
	public void disconnect() { connection.disconnect(); }
	public void setRequestProperty(String key, String value) { connection.setRequestProperty(key, value); }
	public void setRequestMethod(String method) throws IOException { connection.setRequestMethod(method); }
	public void setFixedLengthStreamingMode(int contentLength) { connection.setFixedLengthStreamingMode(contentLength); }
	public OutputStream openOutputStream() throws IOException { return connection.getOutputStream(); }
	public InputStream openInputStream() throws IOException { return connection.getInputStream(); }
	public InputStream getErrorStream() { return connection.getErrorStream(); }
	public int getResponseCode() throws IOException { return connection.getResponseCode(); }
	public String getResponseMessage() throws IOException { return connection.getResponseMessage(); }
}
