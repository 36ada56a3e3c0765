// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapObject), which the registry does not
// serve: a named, namespaced element holding an ordered list of properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject
{
	protected String namespace;
	protected String name;
	protected List<PropertyInfo> properties = new ArrayList<>();

	public SoapObject(String namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() { return name; }

	public String getNamespace() { return namespace; }

	public SoapObject addProperty(PropertyInfo propertyInfo)
	{
		properties.add(propertyInfo);
		return this;
	}

	public int getPropertyCount()
	{
		return properties.size();
	}

	public PropertyInfo getPropertyInfo(int index)
	{
		return properties.get(index);
	}

	public Object getProperty(int index)
	{
		return properties.get(index).getValue();
	}

	/** Gives "name{prop=value; other=value; }". */
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder(name).append('{');
		for (PropertyInfo p : properties)
			buf.append(p.getName()).append('=').append(p.getValue()).append("; ");
		return buf.append('}').toString();
	}
}
