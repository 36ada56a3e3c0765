package com.renvalor.commonwslib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;

/**
 * Classe base per il collegamento con un Web Service.
 * E' la classe di base quindi non gestisce il tipo di protocollo.
 *
 *
 */

public class WebService
{
	protected String m_Namespace;

	/** The m_ url. */
	protected String m_Url;


	/** The m_ dot net. */
	protected boolean m_EnvelopeDotNet;


	/** The m_ envelope. */
	protected int m_EnvelopeType;

	protected WebServiceFormats wsFormats;

	protected boolean saveCallMeasures;

	protected HashMap<String, WebServiceMethod> Methods;

	/**
	 * Instantiates a new web service.
	 */
	public WebService()
	{
		saveCallMeasures = false;
		// SOAP 1.1 is the default envelope; setEnvelopeType changes it.
		m_EnvelopeType = SoapEnvelope.VER11;
		Methods = new HashMap<>();
		wsFormats = new WebServiceFormats();
	}

	public WebServiceFormats getWebServiceFormats()
	{
		return wsFormats;
	}

	/**
	 * The argument is used only to choose the overload; the format is looked up by class, so null
	 * is accepted.
	 */
	public String getFormatForType(HRDate hrDate)
	{
		return wsFormats.getFormat(HRDate.class);
	}

	public String getFormatForType(IHRDate hrDate)
	{
		// Looked up under the IHRDate key, which is a separate entry from HRDate.
		return wsFormats.getFormat(IHRDate.class);
	}

	public String getFormattedValue(boolean value)
	{
		return wsFormats.getFormattedValue(value);
	}

	public String getFormattedValue(Boolean value)
	{
		return wsFormats.getFormattedValue(value);
	}


	/**
	 * Sets the envelope type.
	 *
	 * @param envelopeType the new envelope type
	 */
	public void setEnvelopeType(int envelopeType)
	{
		this.m_EnvelopeType = envelopeType;
	}

	/**
	 * Gets the envelope dot net.
	 *
	 * @return the envelope dot net
	 */
	public boolean getEnvelopeDotNet()
	{
		return m_EnvelopeDotNet;
	}

	/**
	 * Sets the envelope dot net.
	 *
	 * @param envelopeDotNet the new envelope dot net
	 */
	public void setEnvelopeDotNet(boolean envelopeDotNet)
	{
		this.m_EnvelopeDotNet = envelopeDotNet;
	}

	/**
	 * Sets the namespace.
	 *
	 * @param namespace the new namespace
	 */
	public void setNamespace(String namespace)
	{
		this.m_Namespace = namespace;
	}

	/**
	 * Gets the namespace.
	 *
	 * @return the namespace
	 */
	public String getNamespace()
	{
		return m_Namespace;
	}

	/**
	 * Sets the url.
	 *
	 * @param url the new url
	 */
	public void setUrl(String url)
	{
		this.m_Url = url;
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl()
	{
		return m_Url;
	}

	public WebServiceMethod AddMethod(String methodName, String soapAction)
	{
		WebServiceMethod wsm = new WebServiceMethod(this, soapAction, methodName);
		// Methods are keyed by name; adding the same name again replaces the earlier entry.
		Methods.put(methodName, wsm);
		return wsm;
	}

	public WebServiceMethod AddMethod(WebServiceMethod wsm)
	{
		Methods.put(wsm.getMethodName(), wsm);
		return wsm;
	}

	public WebServiceMethod getMethod(String method)
	{
		// Returns null for a name that was never added.
		return Methods.get(method);
	}

}
