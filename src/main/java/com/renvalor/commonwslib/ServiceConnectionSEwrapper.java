/*
 * Extends ksoap2's ServiceConnectionSE to expose its private HttpURLConnection field "connection"
 * through reflection.
 */
package com.renvalor.commonwslib;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;

import org.ksoap2.transport.ServiceConnectionSE;

/**
 * Wrapper della classe ServiceConnectionSE.
 * Serve per permettere la visibilita' dell'oggetto connection interno.
 *
 */

public class ServiceConnectionSEwrapper extends ServiceConnectionSE
{

	private static final Proxy proxy = null;

	private HttpURLConnection connection_object;

	public ServiceConnectionSEwrapper(String url) throws IOException
	{
		super(proxy, url);
	}

	public HttpURLConnection getConnectionObject() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
	{
		if (connection_object == null)
		{
			Field conn_field = this.getClass().getSuperclass().getDeclaredField("connection");
			conn_field.setAccessible(true);
			// Cached after the first lookup; a null field value is not cached, so the reflective
			// lookup repeats on the next call.
			connection_object = (HttpURLConnection) conn_field.get(this);
		}

		return connection_object;
	}

}
