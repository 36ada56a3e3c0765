// Stand-in for ksoap2-android (org.ksoap2.serialization.PropertyInfo), which the registry does not
// serve: a named value of a SoapObject, with the members this project calls.
package org.ksoap2.serialization;

public class PropertyInfo
{
	private String name;
	private String namespace;
	private Object type;
	private Object value;

	public PropertyInfo()
	{
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	/** Null writes the element without a namespace of its own. */
	public String getNamespace() { return namespace; }
	public void setNamespace(String namespace) { this.namespace = namespace; }

	public Object getType() { return type; }
	public void setType(Object type) { this.type = type; }

	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }

	@Override
	public String toString()
	{
		return name + " : " + value;
	}
}
