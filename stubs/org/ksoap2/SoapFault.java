// Stand-in for ksoap2-android (org.ksoap2.SoapFault), which the registry does not serve: a SOAP
// 1.1 Fault element read from the answer, with the members this project calls.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException
{
	public String faultcode;
	public String faultstring;
	public String faultactor;

	public SoapFault()
	{
		super();
	}

	/** Reads a Fault element the parser stands on, leaving it on the Fault's end tag. */
	static SoapFault parse(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		SoapFault fault = new SoapFault();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String name = parser.getName();
			if ("faultcode".equals(name))
				fault.faultcode = parser.nextText();
			else if ("faultstring".equals(name))
				fault.faultstring = parser.nextText();
			else if ("faultactor".equals(name))
				fault.faultactor = parser.nextText();
			else
				SoapEnvelope.skip(parser);
		}
		parser.require(XmlPullParser.END_TAG, SoapEnvelope.ENV, "Fault");
		return fault;
	}

	@Override
	public String getMessage()
	{
		return faultstring;
	}

	@Override
	public String toString()
	{
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "' faultactor: '" + faultactor + "'";
	}
}
