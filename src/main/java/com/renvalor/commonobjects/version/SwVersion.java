package com.renvalor.commonobjects.version;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;

import java.util.StringTokenizer;

/**
 *
 * The Class SwVersion.
 *
 * Rappresenta la versione dei vari moduli software e la chiave delle versioni
 */

public class SwVersion implements IVersion
{

	/**
	 * Fields are protected and set directly by fromString, so a parsed version may be only partly
	 * filled; unset parts stay 0.
	 */
	protected int major;

	/** The minor. */
	protected int minor;

	/** The revision. */
	protected int revision;

	/** The build. */
	protected int build;

	/**
	 * Instantiates a new version number.
	 *
	 */
	public SwVersion()
	{

	}

	/**
	 * Instantiates a new version number.
	 *
	 * @param major the major
	 * @param minor the minor
	 * @param revision the revision
	 * @param build the build
	 */
	public SwVersion(int major, int minor, int revision, int build)
	{
		this.major = major;
		this.minor = minor;
		this.revision = revision;
		this.build = build;
	}

	/**
	 * Gets the major.
	 *
	 * @return the major
	 */
	@Override
	public int getMajor()
	{
		return major;
	}

	/**
	 * Gets the minor.
	 *
	 * @return the minor
	 */
	@Override
	public int getMinor()
	{
		return minor;
	}

	/**
	 * Gets the revision.
	 *
	 * @return the revision
	 */
	@Override
	public int getRevision()
	{
		return revision;
	}

	/**
	 * Gets the build.
	 *
	 * @return the build
	 */
	@Override
	public int getBuild()
	{
		return build;
	}

	@Override
	public String toString(String format)
	{
		// Arguments are passed in the fixed order major, minor, revision, build, so a format
		// refers to them as %1$d to %4$d.
		return String.format(format, major, minor, revision, build);
	}

	@Override
	public String toString()
	{
		return toString("%1$d.%2$d.%3$d.%4$d");
	}

	/**
	 * From string.
	 *
	 * @param sVersion the s version
	 * @param errorInfoRef the error info ref
	 * @return the version number
	 */
	public static IVersion fromString(String sVersion, errorInfo errorInfoRef)
	{
		SwVersion vn = new SwVersion();
		// Tokens are split on '.', and empty tokens are skipped, so "1..2" yields major 1 and
		// minor 2.
		StringTokenizer st = new StringTokenizer(sVersion, ".");
		int count = st.countTokens();
		// Only the first four tokens are read; any extra tokens are ignored. An empty string
		// leaves the version at 0.0.0.0.
		for (int i = 0; i < count; i++)
		{
			try
			{
				switch (i)
				{
					case 0:
						vn.major = Integer.parseInt(st.nextToken());
						break;
					case 1:
						vn.minor = Integer.parseInt(st.nextToken());
						break;
					case 2:
						vn.revision = Integer.parseInt(st.nextToken());
						break;
					case 3:
						vn.build = Integer.parseInt(st.nextToken());
						break;
				}
			}
			catch (Exception ex)
			{
				// Parsing stops at the first bad token. Earlier parts keep their parsed values,
				// and later parts stay 0.
				errorInfoRef.addError(ex);
				break;
			}
		}

		return vn;
	}

	/**
	 * From string.
	 *
	 * @param sVersion the s version
	 * @return the version number
	 */
	public static IVersion fromString(String sVersion)
	{
		errorInfo info = new errorInfo();
		IVersion result = fromString(sVersion, info);
		// Parse errors are only logged here; the caller still receives a partly parsed version.
		if (!info.isAllOk())
		{
			Logger.Log("SwVersion", info);
		}
		return result;
	}

	/**
	 * Zero.
	 *
	 * @return the version number
	 */
	public static IVersion zero()
	{
		return new SwVersion(0, 0, 0, 0);
	}

	/**
	 * Max.
	 *
	 * @return the version number
	 */
	public static IVersion max()
	{
		return new SwVersion(99, 99, 99, 0);
	}

	@Override
	public int compareTo(IVersion other)
	{
		// Compares by subtracting; the sign orders the versions field by field, e.g. 2.1 vs 1.9
		// gives 1.
		int compareValue = this.major - other.getMajor();
		if (compareValue == 0)
		{
			compareValue = this.minor - other.getMinor();
			if (compareValue == 0)
			{
				compareValue = this.revision - other.getRevision();
				if (compareValue == 0)
				{
					compareValue = this.build - other.getBuild();
				}
			}
		}
		return compareValue;
	}

	@Override
	public boolean atSameMajor(IVersion other)
	{
		return this.major == other.getMajor();
	}

	@Override
	public boolean atSameMinor(IVersion other)
	{
		return this.atSameMajor(other) && this.minor == other.getMinor();
	}

	@Override
	public boolean atSameRevision(IVersion other)
	{
		return this.atSameMinor(other) && this.revision == other.getRevision();
	}

	@Override
	public boolean atSameBuild(IVersion other)
	{
		return this.atSameRevision(other) && this.build == other.getBuild();
	}

	@Override
	public boolean isGreaterThan(IVersion other)
	{
		return this.compareTo(other) > 0;
	}

	@Override
	public boolean isGreaterEqualThan(IVersion other)
	{
		return this.compareTo(other) >= 0;
	}

	@Override
	public boolean isLesserThan(IVersion other)
	{
		return this.compareTo(other) < 0;
	}

	@Override
	public boolean isLesserEqualThan(IVersion other)
	{
		return this.compareTo(other) <= 0;
	}

	@Override
	public boolean isBetweenEqual(IVersion v1, IVersion v2)
	{
		// Both bounds are inclusive here, and the lower bound is v1.
		return this.isLesserEqualThan(v2) && this.isGreaterEqualThan(v1);
	}

	@Override
	public boolean isBetween(IVersion v1, IVersion v2)
	{
		// Both bounds are exclusive; if v1 is not below v2, the result is false.
		return this.isLesserThan(v2) && this.isGreaterThan(v1);
	}

}
