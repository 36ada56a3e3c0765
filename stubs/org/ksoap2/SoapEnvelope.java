// Stand-in for ksoap2-android (org.ksoap2.SoapEnvelope), which the registry does not serve:
// only the members this project calls, plus the XML writing and reading the transport needs.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * A SOAP 1.1 envelope: bodyOut is written as the request body, bodyIn holds what the answer's body
 * was parsed into (a SoapFault when the server sent one).
 */
public class SoapEnvelope
{
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public final int version;
	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version)
	{
		// version is kept but never changes the namespaces, which stay SOAP 1.1; ksoap2 switches
		// them to SOAP 1.2 for VER12.
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject)
	{
		bodyOut = soapObject;
	}

	/** Writes the whole envelope; the body is written by writeBody. */
	public void write(XmlSerializer xw) throws IOException
	{
		xw.setPrefix("i", XSI);
		xw.setPrefix("d", XSD);
		xw.setPrefix("c", ENC);
		xw.setPrefix("v", ENV);
		// An empty Header is always written; ksoap2 writes Header only when headerOut holds
		// elements.
		xw.startTag(ENV, "Envelope");
		xw.startTag(ENV, "Header");
		xw.endTag(ENV, "Header");
		xw.startTag(ENV, "Body");
		writeBody(xw);
		xw.endTag(ENV, "Body");
		xw.endTag(ENV, "Envelope");
	}

	public void writeBody(XmlSerializer xw) throws IOException
	{
		if (bodyOut != null)
			xw.text(bodyOut.toString());
	}

	/**
	 * Reads an envelope; the parser must process namespaces. A Fault element in the body becomes a
	 * SoapFault in bodyIn, anything else is read by parseBody.
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		bodyIn = null;
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName()))
			{
				if (parser.nextTag() == XmlPullParser.START_TAG)
				{
					if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName()))
						bodyIn = SoapFault.parse(parser);
					else
						bodyIn = parseBody(parser);
					// skip whatever else the body holds
					while (parser.nextTag() == XmlPullParser.START_TAG)
						skip(parser);
				}
				parser.require(XmlPullParser.END_TAG, ENV, "Body");
			}
			else
			{
				skip(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
	}

	/** Reads the body's first element, leaving the parser on its end tag. */
	protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String text = parser.nextText();
		return text;
	}

	/** Skips the element the parser stands on, children included. */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		int depth = 1;
		while (depth > 0)
		{
			switch (parser.next())
			{
				case XmlPullParser.START_TAG: depth++; break;
				case XmlPullParser.END_TAG: depth--; break;
				case XmlPullParser.END_DOCUMENT: throw new XmlPullParserException("Unexpected end of document");
			}
		}
	}
}
