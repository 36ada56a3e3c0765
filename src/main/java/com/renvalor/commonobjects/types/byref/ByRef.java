package com.renvalor.commonobjects.types.byref;

/**
 * Mutable holder that lets a method hand a value back through an argument. Subclasses supply the
 * default used when no value or a null source is given.
 */
public abstract class ByRef<SpecificType>
{
	//Valore di ritorno di default per di behavior in caso di null
	abstract public SpecificType getDefaultValue();

	//Valore all'interno dell'oggetto
	SpecificType mValue;

	//Default constructor (valore di default assegnato automaticamente)
	ByRef()
	{
		mValue = getDefaultValue();
	}

	//Costruttore speciale con un valore(volentieri specificato)
	ByRef(SpecificType value)
	{
		mValue = value;
	}

	//Costruttore speciale con un altro oggetto per copiarne la mValue
	ByRef(ByRef<SpecificType> value)
	{
		if (value == null)
			mValue = getDefaultValue();
		else
			mValue = value.getValue();
	}

	//Get del valore
	public SpecificType getValue()
	{
		return mValue;
	}

	//Set del valore interno
	public void setValue(SpecificType value)
	{
		mValue = value;
	}

	/**
	 * Requires a non-null value; equals and hashCode both go through here.
	 */
	@Override
	public String toString()
	{
		return mValue.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Two holders of the same class compare by their text form, so equal values always give
		// equal hash codes. Any other argument is compared directly with the held value, so a
		// BooleanByRef holding true equals Boolean.TRUE.
		if (getClass().isInstance(obj))
		{
			ByRef byRefObj = (ByRef) obj;
			return this.toString().equals(byRefObj.toString());
		}
		else
		{
			return (mValue.equals(obj));
		}
	}

	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}
}
