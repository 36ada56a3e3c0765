package com.renvalor.dblib;

/**
 * Identifies one of the application's databases. The value indexes the per-database arrays of
 * DbSelector and DbConfig; the name builds the resource names ("db_name_App") and the asset folder
 * of the scripts.
 */
public enum DbID
{
	/**
	 * The values must stay 0 to Count - 1 without gaps, since they index arrays of Count entries.
	 */
	App(0),
	Cache(1),
	Doc(2),
	Queue(3),
	Notifications(4),
	DownloadQueue(5);

	public static final int Count = values().length;

	private final int value;

	DbID(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		// This is the constant name itself, so renaming a constant changes its resource names and
		// asset folder.
		return name();
	}

	/**
	 * Returns null for a code that names no database.
	 */
	public static DbID fromCode(int code)
	{
		for (DbID id : values())
		{
			if (id.value == code)
				return id;
		}
		return null;
	}
}
