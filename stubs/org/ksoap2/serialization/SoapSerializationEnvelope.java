// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapSerializationEnvelope), which the
// registry does not serve: writes a SoapObject request and reads the answer's body back into
// SoapObjects (elements with children) and Strings (text elements), with the members this project
// calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoapSerializationEnvelope extends SoapEnvelope
{
	/**
	 * True writes the request in .NET style: the method element sets a default namespace that its
	 * properties inherit. False prefixes the method element only, leaving properties unqualified.
	 */
	public boolean dotNet;

	/** True leaves out the xsi:type attributes of the properties. */
	public boolean implicitTypes;

	public SoapSerializationEnvelope(int version)
	{
		super(version);
	}

	/**
	 * Returns the single value of the answer's method element (a String for a text element), a
	 * List of them when there are several, null when there are none; a fault answer is thrown.
	 */
	public Object getResponse() throws SoapFault
	{
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		if (!(bodyIn instanceof SoapObject))
			return bodyIn;
		SoapObject response = (SoapObject) bodyIn;
		if (response.getPropertyCount() == 0)
			return null;
		if (response.getPropertyCount() == 1)
			return response.getProperty(0);
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < response.getPropertyCount(); i++)
			values.add(response.getProperty(i));
		return values;
	}

	@Override
	public void writeBody(XmlSerializer xw) throws IOException
	{
		if (bodyOut instanceof SoapObject)
			writeObject(xw, (SoapObject) bodyOut);
		else
			super.writeBody(xw);
	}

	private void writeObject(XmlSerializer xw, SoapObject obj) throws IOException
	{
		String ns = obj.getNamespace() == null ? "" : obj.getNamespace();
		if (dotNet)
		{
			xw.setPrefix("", ns);
			xw.startTag(ns, obj.getName());
		}
		else
		{
			xw.setPrefix("n0", ns);
			xw.startTag(ns, obj.getName());
		}
		for (int i = 0; i < obj.getPropertyCount(); i++)
		{
			PropertyInfo p = obj.getPropertyInfo(i);
			String pns = p.getNamespace() != null ? p.getNamespace() : (dotNet ? ns : "");
			Object value = p.getValue();
			if (value instanceof SoapObject)
			{
				writeObject(xw, (SoapObject) value);
				continue;
			}
			xw.startTag(pns, p.getName());
			if (value == null)
			{
				xw.attribute(XSI, "nil", "true");
			}
			else
			{
				String xsdType = implicitTypes ? null : xsdTypeOf(p.getType());
				if (xsdType != null)
					xw.attribute(XSI, "type", "d:" + xsdType);
				xw.text(value.toString());
			}
			xw.endTag(pns, p.getName());
		}
		xw.endTag(ns, obj.getName());
	}

	private static String xsdTypeOf(Object type)
	{
		if (type == Integer.class || type == int.class) return "int";
		if (type == Long.class || type == long.class) return "long";
		if (type == Short.class || type == short.class) return "short";
		if (type == Double.class || type == double.class) return "double";
		if (type == Float.class || type == float.class) return "float";
		if (type == Boolean.class || type == boolean.class) return "boolean";
		return "string";
	}

	/** The method element always becomes a SoapObject, its children properties. */
	@Override
	protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
		Object value = readChildren(parser, obj);
		if (value instanceof String && ((String) value).trim().length() > 0)
		{
			PropertyInfo p = new PropertyInfo();
			p.setName(obj.getName());
			p.setValue(value);
			obj.addProperty(p);
		}
		return obj;
	}

	/**
	 * Reads the element the parser stands on into obj's properties and returns obj when it had
	 * child elements; otherwise returns its text, or null when it is marked xsi:nil.
	 */
	private Object readChildren(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException
	{
		boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
		boolean hasChildren = false;
		StringBuilder text = new StringBuilder();
		while (true)
		{
			int event = parser.next();
			if (event == XmlPullParser.START_TAG)
			{
				hasChildren = true;
				PropertyInfo p = new PropertyInfo();
				p.setName(parser.getName());
				p.setNamespace(parser.getNamespace());
				// href and id attributes are not followed; ksoap2 resolves such multiRef
				// references to the element they point at.
				p.setValue(readChildren(parser, new SoapObject(parser.getNamespace(), parser.getName())));
				obj.addProperty(p);
			}
			else if (event == XmlPullParser.TEXT)
			{
				text.append(parser.getText());
			}
			else if (event == XmlPullParser.END_TAG)
			{
				break;
			}
			else if (event == XmlPullParser.END_DOCUMENT)
			{
				throw new XmlPullParserException("Unexpected end of document");
			}
		}
		if (hasChildren)
			return obj;
		return nil ? null : text.toString();
	}
}
