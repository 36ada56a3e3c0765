/*
 * Holds a dynamically typed value: a type tag plus a boxed Integer, Boolean, String, Double or
 * IHRDate, or nothing, with comparison, logical and arithmetic operators over those values. The
 * tag is fixed at construction, and assign only replaces a value of the same tag. Getters check
 * the tag before casting. Operators switch on the receiver's tag and fall through on purpose, so
 * an unmatched pairing drops into later cases until one matches or the method throws. Integer and
 * double mix freely, and mixed arithmetic yields a double.
 */
package com.renvalor.commonobjects.types.variant;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.string.StringUtilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classe di tipo Variant
 *
 */

public class Variant
{
	public static final int TYPE_NULL = -1;
	public static final int TYPE_INTEGER = 0;
	public static final int TYPE_STRING = 2;
	public static final int TYPE_BOOLEAN = 1;
	public static final int TYPE_DOUBLE = 3;
	public static final int TYPE_DATE = 4;

	/**
	 * Source retention means the annotation is dropped at compile time; it only marks ints meant
	 * to hold the TYPE_ constants, and nothing here enforces that.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface VariantType {}

	/**
	 * Chooses which cast every getter and operator applies to value; only constructors set it, so
	 * it never changes after creation.
	 */
	private @VariantType int type;

	public @VariantType int getType()
	{
		return type;
	}

	/**
	 * Boxed payload whose runtime class matches type, because each constructor pairs them and each
	 * assign checks type first.
	 */
	private Object value;

	/**
	 * Checked exceptions with no message or state; callers tell the failure apart by class alone.
	 */
	public static class DifferentInternalTypesException extends Exception { }
	public static class InvalidInternalTypeException extends Exception { }
	public static class InvalidOperationException extends Exception { }

	public Variant()
	{
		this.type = TYPE_NULL;
		this.value = null;
	}

	public Variant(int value)
	{
		this.type = TYPE_INTEGER;
		this.value = value;
	}

	public Variant(boolean value)
	{
		this.type = TYPE_BOOLEAN;
		this.value = value;
	}

	public Variant(String value)
	{
		this.type = TYPE_STRING;
		this.value = value;
	}

	public Variant(double value)
	{
		this.type = TYPE_DOUBLE;
		this.value = value;
	}

	public Variant(IHRDate value)
	{
		this.type = TYPE_DATE;
		this.value = value;
	}

	/**
	 * Copies the reference, so a date object ends up shared with the source Variant.
	 */
	public Variant(Variant value)
	{
		this.type = value.type;
		this.value = value.value;
	}

	/**
	 * Only HRDate instances become dates; any other object, including null, yields a TYPE_NULL
	 * Variant. The casts unbox Boolean, Double and Integer into the primitive constructors.
	 */
	public static Variant createVariant(final Object value)
	{
		if(value instanceof String)
		{
			return new Variant((String)value);
		}
		else if(value instanceof Boolean)
		{
			return new Variant((Boolean)value);
		}
		else if(value instanceof HRDate)
		{
			return new Variant((HRDate)value);
		}
		else if(value instanceof Double)
		{
			return new Variant((Double)value);
		}
		else if(value instanceof Integer)
		{
			return new Variant((Integer)value);
		}

		return new Variant();
	}

	public boolean isNull()
	{
		// A Variant built with a null String or date keeps its tag yet still counts as null here.
		return type == TYPE_NULL || value == null;
	}

	public boolean isNullOrEmpty() throws InvalidInternalTypeException
	{
		// getString is reached only when the tag is STRING, so the declared exception cannot come
		// from this line.
		return isNull() || (type == TYPE_STRING && StringUtilities.isEmpty(getString()));
	}

	public boolean getBoolean() throws InvalidInternalTypeException
	{
		if (type == TYPE_BOOLEAN)
		{
			return (boolean) value;
		}
		else
		{
			throw new InvalidInternalTypeException();
		}
	}

	public int getInteger() throws InvalidInternalTypeException
	{
		// Doubles are truncated toward zero by intValue: 2.9 gives 2, -2.9 gives -2.
		if (type == TYPE_INTEGER || type == TYPE_DOUBLE)
		{
			return ((Number) value).intValue();
		}
		else
		{
			throw new InvalidInternalTypeException();
		}
	}

	public String getString() throws InvalidInternalTypeException
	{
		switch (type)
		{
			case TYPE_STRING:
			{
				return (String) value;
			}
			case TYPE_INTEGER:
			{
				// Doubles print in Java's default form, so 3.0 gives "3.0"; boolean and date tags
				// throw instead.
				return String.valueOf((int)value);
			}
			case TYPE_DOUBLE:
			{
				return String.valueOf((double)value);
			}
			default:
			{
				throw new InvalidInternalTypeException();
			}
		}
	}

	public double getDouble() throws InvalidInternalTypeException
	{
		if (type == TYPE_INTEGER || type == TYPE_DOUBLE)
		{
			return ((Number) value).doubleValue();
		}
		else
		{
			throw new InvalidInternalTypeException();
		}
	}

	public IHRDate getDate() throws InvalidInternalTypeException
	{
		if (type == TYPE_DATE)
		{
			return (IHRDate) value;
		}
		else
		{
			throw new InvalidInternalTypeException();
		}
	}

	//ASSIGNMENT
	public Variant assign(int value) throws DifferentInternalTypesException
	{
		// The tag is never widened or switched here: assigning an int to a DOUBLE Variant throws.
		// Returning this allows chained assigns.
		if (type == TYPE_INTEGER)
		{
			this.value = value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	public Variant assign(boolean value) throws DifferentInternalTypesException
	{
		if (type == TYPE_BOOLEAN)
		{
			this.value = value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	public Variant assign(String value) throws DifferentInternalTypesException
	{
		if (type == TYPE_STRING)
		{
			this.value = value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	public Variant assign(double value) throws DifferentInternalTypesException
	{
		if (type == TYPE_DOUBLE)
		{
			this.value = value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	public Variant assign(IHRDate value) throws DifferentInternalTypesException
	{
		if (type == TYPE_DATE)
		{
			this.value = value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	/**
	 * Copies only the payload reference; the tag check means a null Variant can only take another
	 * null Variant's value.
	 */
	public Variant assign(Variant value) throws DifferentInternalTypesException
	{
		if (type == value.type)
		{
			this.value = value.value;
		}
		else
		{
			throw new DifferentInternalTypesException();
		}

		return this;
	}

	//COMPARE
	public boolean equalsTo(Variant value) throws DifferentInternalTypesException, InvalidInternalTypeException
	{
		// An empty string and a null Variant compare equal, e.g. "" versus new Variant() returns
		// true.
		if(isNullOrEmpty() && value.isNullOrEmpty())
		{
			return true; // No cast
		}
		// Reached when exactly one side is null, or when one side is null and the other is a
		// non-empty string.
		if(isNull() || value.isNull())
		{
			return false; // No cast
		}

		// i case proseguono volutamente nel successivo quando i tipi non corrispondono
		switch(type)
		{
			// A boolean receiver against a number falls into the numeric cases, where getInteger
			// or getDouble on the boolean throws InvalidInternalTypeException; against a string or
			// date it falls to the end and throws DifferentInternalTypesException.
			case TYPE_BOOLEAN:
			{
				if(value.type == TYPE_BOOLEAN)
				{
					return getBoolean() == value.getBoolean();
				}
			}

			case TYPE_INTEGER:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getInteger() == value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					// The int is widened to double, so 2 and 2.0 compare equal.
					return getInteger() == value.getDouble(); //FIXME: valutare un controllo sulla precisione se necessario
				}
			}

			case TYPE_DOUBLE:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getDouble() == value.getInteger(); //FIXME: valutare un controllo sulla precisione se necessario (forse è inutile, dipende dalla realtà utilizzata)
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getDouble() == value.getDouble();
				}
			}

			// The tag check stops an integer or double receiver paired with a string or date from
			// matching here.
			case TYPE_STRING:
			{
				if(type == value.type)
				{
					return getString().equals(value.getString());
				}
			}

			case TYPE_DATE:
			{
				if(type == value.type)
				{
					return getDate().isSameDate(value.getDate());
				}
			}
		}

		// Reached only when no case matched, e.g. an integer compared with a date.
		throw new DifferentInternalTypesException();
	}

	public boolean notEqualsTo(Variant value) throws DifferentInternalTypesException, InvalidInternalTypeException
	{
		return !equalsTo(value);
	}

	public boolean greaterThan(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		// Any null operand makes every ordering comparison false, with no exception; empty strings
		// are not special here, unlike equalsTo.
		if(isNull() || value.isNull())
		{
			return false; // No cast
		}


		switch(type)
		{
			case TYPE_INTEGER:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getInteger() > value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getInteger() > value.getDouble();
				}
			}

			case TYPE_DOUBLE:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getDouble() > value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getDouble() > value.getDouble();
				}
			}

			case TYPE_STRING:
			{
				if((type == value.type))
				{
					// Lexicographic String.compareTo, so "10" is less than "9" and uppercase sorts
					// before lowercase.
					return getString().compareTo(value.getString()) > 0;
				}
			}

			case TYPE_DATE:
			{
				if(type == value.type)
				{
					return getDate().after(value.getDate());
				}
				// Stops the fall-through so a date paired with any other type throws
				// DifferentInternalTypesException rather than InvalidOperationException.
				break;
			}

			// Only a boolean receiver lands here; a number receiver with a boolean argument falls
			// through to the date case and its break instead.
			case TYPE_BOOLEAN:
				{
					throw new InvalidOperationException();
				}
		}

		throw new DifferentInternalTypesException();
	}

	public boolean lessThan(Variant value) throws DifferentInternalTypesException, InvalidInternalTypeException, InvalidOperationException
	{
		if(isNull() || value.isNull())
		{
			return false; // No cast
		}

		switch(type)
		{
			case TYPE_INTEGER:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getInteger() < value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getInteger() < value.getDouble();
				}
			}

			case TYPE_DOUBLE:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getDouble() < value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getDouble() < value.getDouble();
				}
			}

			case TYPE_STRING:
			{
				if((type == value.type))
				{
					return getString().compareTo(value.getString()) < 0;
				}
			}

			case TYPE_DATE:
			{
				if(type == value.type)
				{
					return getDate().before(value.getDate());
				}
				break;
			}

			case TYPE_BOOLEAN:
			{
				throw new InvalidOperationException();
			}
		}

		throw new DifferentInternalTypesException();
	}

	public boolean greaterThanOrEqualsTo(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		if(isNull() || value.isNull())
		{
			return false; // No cast
		}

		switch(type)
		{
			case TYPE_INTEGER:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getInteger() >= value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getInteger() >= value.getDouble();
				}
			}

			case TYPE_DOUBLE:
			{
				if(value.type == TYPE_INTEGER)
				{
					return getDouble() >= value.getInteger();
				}

				if(value.type == TYPE_DOUBLE)
				{
					return getDouble() >= value.getDouble();
				}
			}

			case TYPE_STRING:
			{
				if((type == value.type))
				{
					return getString().compareTo(value.getString()) >= 0;
				}
			}

			case TYPE_DATE:
			{
				if (type == value.type)
				{
					// Combines after with isSameDate rather than negating before, so both date
					// methods decide the result.
					return getDate().after(value.getDate()) || getDate().isSameDate(value.getDate());
				}
				break;
			}

			case TYPE_BOOLEAN:
			{
				throw new InvalidOperationException();
			}
		}

		throw new DifferentInternalTypesException();
	}

	public boolean lessThanOrEqualsTo(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		if(isNull() || value.isNull())
		{
			return false; // No cast
		}

		switch (type)
		{
			case TYPE_INTEGER:
			{
				if (value.type == TYPE_INTEGER)
				{
					return getInteger() <= value.getInteger();
				}

				if (value.type == TYPE_DOUBLE)
				{
					return getInteger() <= value.getDouble();
				}
			}

			case TYPE_DOUBLE:
			{
				if (value.type == TYPE_INTEGER)
				{
					return getDouble() <= value.getInteger();
				}

				if (value.type == TYPE_DOUBLE)
				{
					return getDouble() <= value.getDouble();
				}
			}

			case TYPE_STRING:
			{
				if ((type == value.type))
				{
					return getString().compareTo(value.getString()) <= 0;
				}
			}

			case TYPE_DATE:
			{
				if(type == value.type)
				{
					return getDate().before(value.getDate()) || getDate().isSameDate(value.getDate());
				}
				break;
			}

			case TYPE_BOOLEAN:
			{
				throw new InvalidOperationException();
			}
		}

		throw new DifferentInternalTypesException();
	}

	//operazioni particolari su Variant (necessarie al transpiler)
	//elvis operator per il controllo di null o vuoto
	public Variant elvis(Variant defaultValue) throws InvalidInternalTypeException
	{
		// Returns this instance itself, not a copy, so a later assign on the result changes the
		// receiver.
		if(!isNullOrEmpty())
		{
			return this;
		}
		return defaultValue;
	}


	//LOGICAL
	public boolean and(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		// Both sides must share a tag; two null Variants still throw InvalidOperationException,
		// and mixed tags throw DifferentInternalTypesException.
		if (type == value.type)
		{
			switch (type)
			{
				case TYPE_BOOLEAN:
				{
					return getBoolean() && value.getBoolean();
				}

				case TYPE_NULL:
					case TYPE_STRING: //sembra insensato effettuare un and su stringhe
						case TYPE_INTEGER: //Il come sarebbe controverso
							case TYPE_DOUBLE:
								case TYPE_DATE:
								{
									throw new InvalidOperationException();
								}
			}
		}

		throw new DifferentInternalTypesException();
	}

	public boolean or(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		if (type == value.type)
		{
			switch (type)
			{
				case TYPE_BOOLEAN:
				{
					return getBoolean() || value.getBoolean();
				}

				case TYPE_NULL:
				case TYPE_STRING: //sembra insensato effettuare un or su stringhe
				case TYPE_INTEGER: //Il come sarebbe controverso
				case TYPE_DOUBLE:
				case TYPE_DATE:
				{
					throw new InvalidOperationException();
				}
			}
		}

		throw new DifferentInternalTypesException();
	}


	//BASIC
	public Variant plus(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		// Only the tag is tested, so a STRING Variant holding null passes this check and reaches
		// the string case.
		if (type != TYPE_NULL && value.type != TYPE_NULL)
		{
			switch (type)
			{
				case TYPE_BOOLEAN:
				{
					// Boolean plus boolean is logical OR: true + false gives true. A boolean with
					// a number falls into the integer case and throws InvalidInternalTypeException
					// from getInteger.
					if (type == value.type)
					{
						return new Variant(getBoolean() || value.getBoolean());
					}
				}
				/* La somma tra boolean e numero non ha senso??? */
				case TYPE_INTEGER:
				{
					if (value.type == TYPE_INTEGER)
					{
						// Integer addition wraps on overflow: Integer.MAX_VALUE + 1 gives
						// Integer.MIN_VALUE.
						return new Variant(getInteger() + value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						// Widens to double, so 2 + 0.5 gives a DOUBLE Variant of 2.5.
						return new Variant(getInteger() + value.getDouble());
					}
				}
				case TYPE_DOUBLE:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getDouble() + value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getDouble() + value.getDouble());
					}
				}
				case TYPE_STRING:
				{
					if (type == value.type)
					{
						return new Variant(getString() + value.getString());
					}
				}
				// Besides dates, any pairing not matched above, such as 2 + "a", falls into this
				// case and throws InvalidOperationException.
				case TYPE_DATE:
				{
					throw new InvalidOperationException(); //FIXME: valutare se ha senso ritornare una differenza in secondi tra le date
				}
			}
		}
		else
		{
			// A null operand on either side makes the result a null Variant rather than an error.
			return new Variant();
		}

		throw new DifferentInternalTypesException();
	}

	public Variant minus(Variant value) throws InvalidInternalTypeException, InvalidOperationException, DifferentInternalTypesException
	{
		if (type != TYPE_NULL && value.type != TYPE_NULL)
		{
			switch (type)
			{
				case TYPE_BOOLEAN: //ha senso su booleani?
				case TYPE_STRING:  //il significato è nullo
				{
					throw new InvalidOperationException();
				}
				/* La sottrazione tra boolean e numero non ha senso??? */
				case TYPE_INTEGER:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getInteger() - value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getInteger() - value.getDouble());
					}
				}
				case TYPE_DOUBLE:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getDouble() - value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getDouble() - value.getDouble());
					}
				}
				// Mismatches such as an integer minus a string fall through to here and throw
				// InvalidOperationException too.
				case TYPE_DATE:
				{
					throw new InvalidOperationException(); //FIXME: valutare se ha senso la differenza tra date ma che ritorni un datatime (differenza in secondi)
				}
			}
		}
		else
		{
			return new Variant();
		}

		throw new DifferentInternalTypesException();
	}

	public Variant times(Variant value) throws InvalidInternalTypeException, InvalidOperationException, DifferentInternalTypesException
	{
		if (type != TYPE_NULL && value.type != TYPE_NULL)
		{
			switch (type)
			{
				case TYPE_STRING: //che significato può avere una moltiplicazione tra stringhe?
				{
					throw new InvalidOperationException();
				}
				/* La moltiplicazione tra boolean e numero non ha senso??? */
				case TYPE_BOOLEAN:
				{
					// Boolean times boolean is logical AND: true * false gives false. A boolean
					// times a number falls into the integer case, where getInteger throws.
					if (type == value.type)
					{
						return new Variant(getBoolean() && value.getBoolean());
					}
				}
				case TYPE_INTEGER:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getInteger() * value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getInteger() * value.getDouble());
					}
				}
				case TYPE_DOUBLE:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getDouble() * value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getDouble() * value.getDouble());
					}
				}
				case TYPE_DATE:
				{
					throw new InvalidOperationException();
				}
			}
		}
		else
		{
			return new Variant();
		}

		throw new DifferentInternalTypesException();
	}

	public Variant div(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		if (type != TYPE_NULL && value.type != TYPE_NULL)
		{
			switch (type)
			{
				case TYPE_BOOLEAN: //se non ha senso moltiplicare booleani
				case TYPE_STRING:  //figuriamoci dividerli
				{
					throw new InvalidOperationException();
				}
				case TYPE_INTEGER:
				{
					if (value.type == TYPE_INTEGER)
					{
						// Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives
						// -3. A zero divisor throws ArithmeticException.
						return new Variant(getInteger() / value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						// Mixed division is done in double: 7 / 2.0 gives 3.5, and a zero divisor
						// gives infinity or NaN instead of an exception.
						return new Variant(getInteger() / value.getDouble());
					}
				}
				case TYPE_DOUBLE:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getDouble() / value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getDouble() / value.getDouble());
					}
				}
				case TYPE_DATE:
				{
					throw new InvalidOperationException();
				}
			}
		}
		else
		{
			return new Variant();
		}

		throw new DifferentInternalTypesException();
	}

	public Variant mod(Variant value) throws InvalidInternalTypeException, DifferentInternalTypesException, InvalidOperationException
	{
		if (type != TYPE_NULL && value.type != TYPE_NULL)
		{
			switch (type)
			{
				case TYPE_BOOLEAN: //se non ha senso moltiplicare booleani
				case TYPE_STRING:  //figuriamoci dividerli (modulo significa resto della divisione, e anche su numeri con virgola si calcola)
				{
					throw new InvalidOperationException();
				}
				case TYPE_INTEGER:
				{
					if (value.type == TYPE_INTEGER)
					{
						// The sign follows the dividend: 7 % 3 gives 1, -7 % 3 gives -1. An
						// integer zero divisor throws ArithmeticException.
						return new Variant(getInteger() % value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						// Floating remainder keeps the fraction: 7 % 2.5 gives 2.0 as a DOUBLE
						// Variant.
						return new Variant(getInteger() % value.getDouble());
					}
				}
				case TYPE_DOUBLE:
				{
					if (value.type == TYPE_INTEGER)
					{
						return new Variant(getDouble() % value.getInteger());
					}
					if (value.type == TYPE_DOUBLE)
					{
						return new Variant(getDouble() % value.getDouble());
					}
				}
				case TYPE_DATE:
				{
					throw new InvalidOperationException();
				}
			}
		}
		else
		{
			return new Variant();
		}

		throw new DifferentInternalTypesException();
	}

	//toString
	@Override
	public String toString()
	{
		// Prints the empty string for a missing payload, and otherwise the boxed value's own
		// toString, so a double 3.0 prints "3.0".
		return value != null ?  value.toString() : "";
	}
}
