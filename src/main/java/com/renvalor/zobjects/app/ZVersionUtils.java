package com.renvalor.zobjects.app;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.version.SwVersion;

public final class ZVersionUtils
{
	/**
	 * Gets the {@link IVersion} from the application version and update as they are reported by the WebApp version and update
	 * @param applicationVersion application version as reported by the web application
	 * @param applicationUpdate application update as reported by the web application
	 * @param errInfo gets filled with errors during conversion
	 * @return converted version or {@code null} in case of error
	 */
	private static IVersion fromWebAppVersion(String applicationVersion, String applicationUpdate, errorInfo errInfo)
	{
		// version number
		String version = applicationVersion.trim();

		// version update
		String update = applicationUpdate.trim();

		// version/update combination
		// this handles the case of the full version sent as the first parameter (eg. 123-456)
		if ((version.length() == 7) &&
				StringUtilities.Equal(version.substring(3, 4), "-")) {

			update = version.substring(4);
			// Expands "123-456" into version "010203" and update "456".
			version = "0" + version.substring(0, 1) + "0" + version.substring(1, 2) + "0" + version.substring(2, 3);
		}

		// check for issues with input parameters
		if (StringUtilities.isEmpty(version) && StringUtilities.isEmpty(update)) errInfo.addError("invalid version and update: strings are empty");
		// Version must be empty or 6 digits, update empty or 3; both empty is an error too.
		if (version.length() != 0 && version.length() != 6) errInfo.addError("invalid version string " + StringUtilities.quoteDouble(version));
		if (update.length() != 0 && update.length() != 3) errInfo.addError("invalid update string " + StringUtilities.quoteDouble(update));

		// convert the version
		IVersion result = null;
		if (errInfo.isAllOk()) {
			try {
				String version_to_parse =
						// major
						version.substring(0, 2) + "." +
								// minor
								version.substring(2, 4) + "." +
								// bugfix
								version.substring(4, 6) + "." +
								// update / build
								update;
				result = SwVersion.fromString(version_to_parse, errInfo);
			}
			catch (Exception ex) {
				errInfo.addError(ex);
			}
		}

		// Also returns null when errInfo already held errors from the caller.
		return errInfo.isAllOk() ? result : null;
	}

	/**
	 * Gets the {@link IVersion} from the application version and update as they are reported by the WebApp version and update
	 * @param applicationVersion application version as reported by the web application
	 * @param applicationUpdate application update as reported by the web application
	 * @return converted version
	 */
	public static IVersion fromWebAppVersion(String applicationVersion, String applicationUpdate)
	{
		// try to convert the version from a WebApp version standpoint
		errorInfo errInfo = new errorInfo();
		IVersion result = fromWebAppVersion(applicationVersion, applicationUpdate, errInfo);

		// if an error occurred, create a fake version
		if (!errInfo.isAllOk()) result = SwVersion.zero();

		return result;
	}

	/**
	 * Gets the application version string as understood by native WebServices
	 * @param version version to convert to native application version string
	 * @return application version string compatible with WebServices
	 */
	public static String getApplicationVersionStringWS(IVersion version)
	{
		// Example: 1.2.3 becomes "010203".
		return version.toString("%1$02d%2$02d%3$02d");
	}

	/**
	 * Gets the application version string as shown to the users
	 * @param version version to convert to human-readable application version string
	 * @return human-readable application version string
	 */
	public static String getApplicationVersionStringHR(IVersion version)
	{
		return version.toString("%1$02d.%2$02d.%3$02d");
	}

	/**
	 * Gets the full application version string as shown to the users
	 * @param version version to convert to full human-readable application version string
	 * @return full human-readable application version string
	 */
	public static String getApplicationVersionStringHRfull(IVersion version)
	{
		return version.toString("%1$02d.%2$02d.%3$02d build %4$d");
	}
}
