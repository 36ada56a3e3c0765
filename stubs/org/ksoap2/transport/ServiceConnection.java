// Stand-in for ksoap2-android (org.ksoap2.transport.ServiceConnection), which the registry does not
// serve: the HTTP connection HttpTransportSE sends a request through.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ServiceConnection
{
	void connect() throws IOException;
	void disconnect();
	void setRequestProperty(String key, String value) throws IOException;
	void setRequestMethod(String method) throws IOException;
	void setFixedLengthStreamingMode(int contentLength);
	OutputStream openOutputStream() throws IOException;
	InputStream openInputStream() throws IOException;
	InputStream getErrorStream();
	int getResponseCode() throws IOException;
	String getResponseMessage() throws IOException;
}
