/*
 * Keeps the HR app's site and device settings in one shared object. initialize reads three private
 * SharedPreferences files and some build resources into fields, and the Save and set methods
 * update both the fields and the files. Web-app state lives in the AppConfiguration model:
 * loadWebAppsFromPrefs feeds it server info, and the web-app getters delegate to it. The class
 * also resolves relative endpoint paths against the ZPrefsContext site URL, supplies a lazily
 * built loader for the cached logo, and assembles diagnostic text and log files for support and
 * crash reports. get() must be followed by initialize(Context) before any call that touches the
 * preference files.
 */
package com.renvalor.hrobjects.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Patterns;

import com.renvalor.commoninterfaces.images.IImgLoaderItem;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.images.AbsImgLoaderItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.OSInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbID;
import com.renvalor.hrinterfaces.IHRPostLoginInfoLog;
import com.renvalor.hrinterfaces.IHRWebApplicationData;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRPostLoginInfoLog;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRWebApplicationData;
import com.renvalor.hrobjects.R;
import com.renvalor.platformapis.CrashReportApis;
import com.renvalor.platformapis.MessagingApis;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZVersionUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;

/**
 * Most getters return cached fields. The post-login refresh flag and the stamp-multi session are
 * the exceptions: they are read from their files on each call.
 */
public class HRPrefsContext
{
	/**
	 * Created lazily by get() and kept for the rest of the process.
	 */
	private static HRPrefsContext	instance					= null;
	/**
	 *
	 * questo metodo restituisce la lista delle web-app associate all'app senza i controlli contro quelle presenti sul webserver e senza info lette dall'endpoint (da usare comunque dentro ai moduli)
	 */
	public List<IWebApp> getWebAppsList()
	{ return AppConfiguration.getModel().getEnabledWebApps(); }
	/**
	 * The three preference handles stay null until initialize runs, and every setter and
	 * file-backed getter dereferences them.
	 */
	private SharedPreferences	sp_hr_info					= null;
	private SharedPreferences	sp_hr_user_local			= null;
	private SharedPreferences	sp_hr_custom_values			= null;

	private String				app_id						= null;

	private boolean				hr_info_dev_register_ok		= false;
	private boolean				hr_info_dev_locked			= false;
	/**
	 * Not persisted. Each loadWebAppsFromPrefs call recomputes it, and it is true only when at
	 * least one listed entry matched a web app known to the configuration model.
	 */
	private boolean				hr_info_webapps_ok			= false;
	private String				hr_info_terminal_group_id	= "";
	/**
	 * The 0 and empty-string defaults stand until SaveFromPortalInfo stores real values, and they
	 * return after resetHrInfoValues.
	 */
	private int					hr_info_customer_id			= 0;
	private String				hr_info_license_id			= "";
	private String				hr_info_installer_id		= "";
	/**
	 * An empty logo URL means there is no logo. The loader's havePath checks for it, and resetLogo
	 * writes it back.
	 */
	private String				hr_info_logo_url			= "";
	private String				hr_info_help_request_mail_address=	"";

	/**
	 * Kept within 0..3. SaveFromPortalInfo maps any other input to 3, and 3 is also the value used
	 * when nothing is stored.
	 */
	private int					hr_courses_sessionPart_stampSequencePolicy	= 3;

	/**
	 * Built on the first call to getLogoImgLoaderItem and reused afterwards.
	 */
	private IImgLoaderItem		logoImgLoader				= null;

	/**
	 * Read from app resources in initialize, not from preferences. The supported flag is further
	 * gated by a feature switch in isReceiptsTextRecognitionSupportedByApp.
	 */
	private boolean				receipts_text_recognition__is_supported_by_app	= false;
	private String			receipts_text_recognition__ws_issuer = null;
	private String			receipts_text_recognition__ws_key = null;


	/**
	 * In-memory copy of the custom-values file, created empty in initialize. SaveCustomValues only
	 * adds or overwrites entries in it and never removes keys.
	 */
	private Map<String, String>	customConfigValues;

	/**
	 * Names of string resources that getSupportEMailAddress looks up at run time: one for the
	 * normal fallback address, one for the demo address.
	 */
	private static final String	EMAIL_SUPPORT_ADDRESS_TAG			= "email_support_address";

	private static final String	DEMO_EMAIL_SUPPORT_ADDRESS_TAG		= "demo_email_support_address";

	/**
	 * Names of the private preference files opened in initialize.
	 */
	private static final String	SP_FILENAME_HR_INFO					= "hr_info";
	private static final String	SP_FILENAME_HR_USER_LOCAL			= "hr_user_local";
	private static final String	SP_FILENAME_HR_CUSTOM_VALUES		= "hr_custom_config_values";

	/**
	 * Keys inside the hr_info file. The post-login refresh key is read straight from the file,
	 * with a default of true.
	 */
	private static final String	KEY_hr_info_dev_register_ok			= "device_registered";
	private static final String	KEY_hr_info_dev_locked				= "device_locked";
	private static final String	KEY_hr_info_terminal_group_id		= "terminal_group_id";
	private static final String	KEY_hr_info_customer_id				= "customer_id";
	private static final String	KEY_hr_info_license_id				= "license_id";
	private static final String	KEY_hr_info_installer_id			= "installer_id";
	private static final String	KEY_hr_info_logo_url				= "logo_url";
	private static final String	KEY_hr_info_help_request_mail_address= "help_request_mail_address";
	private static final String	KEY_hr_info_post_login_values_refresh_request = "post_login_values_refresh_request";
	
	/**
	 * Key in the hr_user_local file that holds the JSON text of the last stamp-multi session.
	 */
	private static final String	KEY_hr_user_local_STAMP_MULTI_LAST_SESSION = "stamp_multi_last_session";

	private static final String	KEY_hr_courses_sessionPart_StampSequencePolicy = "hr_courses_sessionPart_stampSequencePolicy";

	/**
	 * Key under which initialize copies the app id into the ZPrefsContext local preferences,
	 * outside this class's own files.
	 */
	private static final String	KEY_app_id							= "app.app_id";

	@Deprecated
	public static HRPrefsContext getInstance()
	{ return get(); }

	/**
	 * The returned instance holds only field defaults until initialize(Context) has been called on
	 * it.
	 */
	public static HRPrefsContext get()
	{
		if (instance == null)
		{
			instance = new HRPrefsContext();
		}
		return instance;
	}

	public String getAppId()
	{return app_id;}

	public boolean isRegistered()
	{ return hr_info_dev_register_ok; }

	public boolean isDeviceLocked()
	{ return hr_info_dev_locked; }

	public String getTerminalGroupId()
	{ return hr_info_terminal_group_id; }

	/**
	 * Updates the field first, then persists it. apply writes asynchronously, so the field is the
	 * up-to-date value straight away.
	 */
	public void setTerminalGroupId(String terminalGroupId)
	{
		hr_info_terminal_group_id = terminalGroupId;
		SharedPreferences.Editor editor = sp_hr_info.edit();
		editor.putString(KEY_hr_info_terminal_group_id, hr_info_terminal_group_id);
		editor.apply();
	}

	public int getCustomerId()
	{ return hr_info_customer_id; }

	public String getLicenseId()
	{ return hr_info_license_id; }

	public String getInstallerId()
	{ return hr_info_installer_id; }

	public boolean hasWebAppList()
	{ return hr_info_webapps_ok; }

	/**
	 * Calling this again rereads every stored value and replaces the custom-values map with a
	 * fresh one.
	 */
	public void initialize(Context context)
	{
		context.getPackageName();

		sp_hr_info = context.getSharedPreferences(SP_FILENAME_HR_INFO, Context.MODE_PRIVATE);
		sp_hr_user_local = context.getSharedPreferences(SP_FILENAME_HR_USER_LOCAL, Context.MODE_PRIVATE);
		sp_hr_custom_values = context.getSharedPreferences(SP_FILENAME_HR_CUSTOM_VALUES, Context.MODE_PRIVATE);
		customConfigValues = new HashMap<>();

		// Each read passes the field's current value as the default, so on a first launch the
		// initializer values (false, empty, 0, policy 3) stay in place.
		hr_info_dev_register_ok = sp_hr_info.getBoolean(KEY_hr_info_dev_register_ok, hr_info_dev_register_ok);

		hr_info_dev_locked = sp_hr_info.getBoolean(KEY_hr_info_dev_locked, hr_info_dev_locked);

		hr_info_terminal_group_id = sp_hr_info.getString(KEY_hr_info_terminal_group_id, hr_info_terminal_group_id);

		hr_courses_sessionPart_stampSequencePolicy =
				sp_hr_info.getInt(KEY_hr_courses_sessionPart_StampSequencePolicy, hr_courses_sessionPart_stampSequencePolicy);

		hr_info_logo_url = sp_hr_info.getString(KEY_hr_info_logo_url, hr_info_logo_url);

		hr_info_customer_id = sp_hr_info.getInt(KEY_hr_info_customer_id, hr_info_customer_id);

		hr_info_license_id = sp_hr_info.getString(KEY_hr_info_license_id, hr_info_license_id);

		hr_info_installer_id = sp_hr_info.getString(KEY_hr_info_installer_id, hr_info_installer_id);

		hr_info_help_request_mail_address = sp_hr_info.getString(KEY_hr_info_help_request_mail_address,
				hr_info_help_request_mail_address);

		Resources resources = context.getResources();

		// These three values come from compiled resources, so they are fixed per build and no Save
		// method changes them.
		receipts_text_recognition__is_supported_by_app = resources.getBoolean(R.bool.receipts_text_recognition__is_supported_by_app);
		receipts_text_recognition__ws_issuer = resources.getString(R.string.receipts_text_recognition__ws_issuer);
		receipts_text_recognition__ws_key = resources.getString(R.string.receipts_text_recognition__ws_key);

		// Runs after the hr_info values are loaded and before app_id is read. It pushes server
		// info into the AppConfiguration model.
		loadWebAppsFromPrefs(context);
		
		// load custom values
		Map<String,?> map = sp_hr_custom_values.getAll();
		// Stored values may be of any preference type, and each is kept as its toString text, so a
		// stored integer 5 becomes "5".
		for (Map.Entry<String, ?> keyValueEntry : map.entrySet())
			customConfigValues.put(keyValueEntry.getKey(), keyValueEntry.getValue().toString());

		// Taken from the current app in the configuration model, not from a preference file.
		app_id = AppConfiguration.getModel().getCurrentApp().getHrAppId();
		
		// SAVE APP ID
		ZPrefsContext prefs = ZPrefsContext.get();
		// Copies the id into ZPrefsContext's local preferences under app.app_id, so it is readable
		// there as well.
		SharedPreferences localPreferences = prefs.getLocalPreferences();
		SharedPreferences.Editor e = localPreferences.edit();
		e.putString(KEY_app_id, app_id);
		e.apply();
	}

	/**
	 *
	 * questo metodo indica se la web-app e' abilitata per l'app
	 */
	public boolean hasWebApp(final HRWebApplication application)
	{ return AppConfiguration.getModel().getWebApp(application.getCode()).isEnabled(); }

	/**
	 *
	 * questo metodo restituisce la versione da enpoint (Nota: deve essere usato solo dentro moduli)
	 */
	public IVersion getWebAppVersion(final HRWebApplication application)
	{ return AppConfiguration.getModel().getWebApp(application.getCode()).getCurrentServerVersion(); }

	/**
	 * Both methods answer from the in-memory map, so values saved during this process are seen at
	 * once. getCustomValue gives null for an absent key, and hasCustomValue tells that case apart.
	 */
	public boolean hasCustomValue(String key)
	{ return this.customConfigValues.containsKey(key); }
	public String getCustomValue(String key)
	{ return this.customConfigValues.get(key); }

	/**
	 * Reads the web-app list through HRWebApplicationData.doList and hands each entry to the
	 * matching web app in the configuration model. The outcome is also sent to the crash report
	 * under federatedWebApps.
	 */
	public void loadWebAppsFromPrefs(Context context)
	{
		errorInfo error = new errorInfo();
		// Cleared first, so an error or an empty list leaves hasWebAppList() returning false.
		this.hr_info_webapps_ok = false;

		// read web app info
		List<IHRWebApplicationData> webAppDatas = HRWebApplicationData.doList(error);
		if (error.isAllOk())
		{
			StringBuilder stringBuilder = new StringBuilder();
			// Entries with no web app, or whose code the model returns null for, are skipped and
			// don't change the flag.
			for(IHRWebApplicationData webAppData : webAppDatas)
				if (webAppData.getWebApp() != null)
				{
					IWebApp app = AppConfiguration.getModel().getWebApp(webAppData.getWebApp().getCode());
					if (app != null)
					{
						app.setWebAppInfo(context, webAppData);
						this.hr_info_webapps_ok = true;
						// Appends one token per matched web app, made of its code and server
						// version inside angle brackets. Two matches give two consecutive tokens.
						stringBuilder.append("<").append(app.getCode()).append(" ").append(app.getCurrentServerVersion().toString()).append(">");
					}
				}

			// When nothing matched, the crash report gets a fixed explanatory text instead of an
			// empty string.
			CrashReportApis.get().setStringValue(context, "federatedWebApps",this.hr_info_webapps_ok?stringBuilder.toString():"not yet loaded (empty list)");
		}else
		{
			// On a read failure the flag stays false, and the crash value becomes the error text
			// prefixed with ERROR:.
			Logger.Log("LOG_TAG_DB", error, context);
			CrashReportApis.get().setStringValue(context, "federatedWebApps","ERROR:"+error.toString(context));
		}
	}

	/**
	 * Marks the device registered and stores the lock state. Both keys go through one editor, so
	 * they are applied together.
	 */
	public void SaveFromRegisterDevice(boolean locked)
	{
		hr_info_dev_register_ok = true;
		hr_info_dev_locked = locked;

		SharedPreferences.Editor editor = sp_hr_info.edit();
		editor.putBoolean(KEY_hr_info_dev_register_ok, hr_info_dev_register_ok);
		editor.putBoolean(KEY_hr_info_dev_locked, hr_info_dev_locked);
		editor.apply();
	}

	/**
	 * Stores the three portal values and the normalised policy in a single apply.
	 */
	public void SaveFromPortalInfo(int customer_id, String license_id, String installer_id, int stampSequencePolicy)
	{
		hr_info_customer_id = customer_id;
		hr_info_license_id = license_id;
		hr_info_installer_id = installer_id;

		// Inputs 0, 1 and 2 are kept as they are. Anything else, for example 7 or -1, reaches the
		// default label that shares case 3, so the result is 3.
		switch(stampSequencePolicy)
		{
			case 0:
				hr_courses_sessionPart_stampSequencePolicy = 0;
				break;
			case 1:
				hr_courses_sessionPart_stampSequencePolicy = 1;
				break;
			case 2:
				hr_courses_sessionPart_stampSequencePolicy = 2;
				break;
			default:
			case 3:
				hr_courses_sessionPart_stampSequencePolicy = 3;
				break;
		}

		SharedPreferences.Editor editor = sp_hr_info.edit();
		editor.putInt(KEY_hr_info_customer_id, hr_info_customer_id);
		editor.putString(KEY_hr_info_license_id, hr_info_license_id);
		editor.putString(KEY_hr_info_installer_id, hr_info_installer_id);

		editor.putInt(KEY_hr_courses_sessionPart_StampSequencePolicy, hr_courses_sessionPart_stampSequencePolicy);

		editor.apply();
	}

	/**
	 * Overwrites both values. An empty logo URL makes the logo loader's havePath return false.
	 */
	public void SaveFromUserInfo(String logo_url, String help_request_mail_address)
	{
		hr_info_logo_url = logo_url;
		hr_info_help_request_mail_address = help_request_mail_address;

		SharedPreferences.Editor editor = sp_hr_info.edit();
		editor.putString(KEY_hr_info_logo_url, hr_info_logo_url);
		editor.putString(KEY_hr_info_help_request_mail_address, hr_info_help_request_mail_address);
		editor.apply();
	}

	/**
	 * Order matters here: the loader's getLocalFile name is derived from hr_info_logo_url, which
	 * still holds the old URL when invalidateFile runs. The empty URL is saved only afterwards,
	 * and the help address is kept.
	 */
	public void resetLogo()
	{
		getLogoImgLoaderItem().invalidateFile();

		SaveFromUserInfo("", hr_info_help_request_mail_address);
	}

	/**
	 * Merges rather than replaces: keys absent from configValues keep their old values in both the
	 * map and the file. A null map still reaches apply, with no changes.
	 */
	public void SaveCustomValues(Map<String, String> configValues)
	{
		SharedPreferences.Editor editor = sp_hr_custom_values.edit();

		if (configValues != null)
			for (Map.Entry<String, String> config : configValues.entrySet())
			{
				customConfigValues.put(config.getKey(), config.getValue());
				editor.putString(config.getKey(), config.getValue());
			}

		editor.apply();
	}

	/**
	 * Read from the file on every call. A stored text that isn't valid JSON surfaces as
	 * JSONException.
	 */
	public JSONObjectExt getHR_USER_LOCAL_StampMultiLastSession() throws JSONException
	{ return new JSONObjectExt(sp_hr_user_local.getString(KEY_hr_user_local_STAMP_MULTI_LAST_SESSION, "")); }

	/**
	 * Stores the object's JSON text, replacing any previous session.
	 */
	public void setHR_USER_LOCAL_StampMultiLastSession(JSONObjectExt lastSessionStampMultiExt)
	{
		SharedPreferences.Editor editor = sp_hr_user_local.edit();

		editor.putString(KEY_hr_user_local_STAMP_MULTI_LAST_SESSION, lastSessionStampMultiExt.toString());

		editor.apply();
	}

	/**
	 * Clears site data in two parts: the HR values held here, then the web-app status in the
	 * application model.
	 */
	public void DeleteSiteRelatedData()
	{
		resetHrInfoValues();
		resetWebAppsValues();
	}

	private void resetWebAppsValues()
	{ AppConfiguration.get().getAppModel().invalidateStatus(); }

	/**
	 * Resets the registration and portal fields in memory. resetLogo then clears the cached logo
	 * and writes an empty logo URL to the hr_info file. The courses policy and the help address
	 * are left unchanged.
	 */
	private void resetHrInfoValues()
	{
		hr_info_dev_register_ok = false;
		hr_info_dev_locked = false;
		hr_info_terminal_group_id = "";
		hr_info_customer_id = 0;
		hr_info_license_id = "";
		hr_info_installer_id = "";

		resetLogo();
	}

	public int getCoursesStampSequencePolicy()
	{ return this.hr_courses_sessionPart_stampSequencePolicy; }

	/**
	 * The anonymous loader reads hr_info_logo_url on every call, so later logo changes need no new
	 * loader.
	 */
	public IImgLoaderItem getLogoImgLoaderItem()
	{
		if (logoImgLoader == null)
			logoImgLoader = new AbsImgLoaderItem()
			{
				@Override
				public int getErrorMessage()
				{ return R.string.img_loader__error__logo_img; }

				@Override
				public boolean havePath()
				{ return !StringUtilities.isEmpty(hr_info_logo_url); }

				// Returns null when no logo URL is set or when resolving it throws. A URL starting
				// with a dot is made absolute by resolveUrl.
				@Override
				public String getDownloadURL()
				{
					String imgUrl = null;

					if (havePath())
						try
						{ imgUrl = HRPrefsContext.this.resolveUrl(hr_info_logo_url); }
					catch (Exception e)
					{
						Logger.Log(e);
						e.printStackTrace();
					}

					return imgUrl;
				}

				@Override
				public boolean existLocalFile()
				{
					File logoFile = getLocalFile();
					return (logoFile != null) && logoFile.exists();
				}

				@Override
				public File getLocalFile()
				{
					// The name embeds the hex CRC of the logo URL plus its extension, so a URL
					// ending in logo.png gives company_logo.<hex>.png. A different URL gives a
					// different file, and a URL with no extension yields a name ending in a dot.
					String logoName = "company_logo." + Long.toHexString(StringUtilities.crc32Site(hr_info_logo_url)) + "." + FilenameUtils.getExtension(hr_info_logo_url);
					return ZPrefsContext.get().resolveCacheFileName(logoName);
				}

				@Override
				public int getDefaultImage()
				{
					return 0;
				}

			};
		return logoImgLoader;
	}

	/**
	 * Walks the list in order and returns the first usable relative path. ERM returns null at
	 * once, and an installed web app whose trimmed path is blank is passed over. If nothing
	 * qualifies, it throws a message listing every requested code.
	 */
	@Deprecated
	public String getWebappRelativePath(List<HRWebApplication> websApps) throws IllegalConditionException
	{
		// get rest webapp path
		String relativePath = null;
		// Needed because null is also a valid result (the ERM case), so the path alone can't show
		// whether a match was found.
		boolean found = false;
		for (HRWebApplication webApp : websApps)
		{
			if (webApp==HRWebApplication.ERM)
			{
				// ERM has no relative path: the site url is used
				relativePath = null;
				found = true;
				break;
			}

			IWebApp htrWebApp = AppConfiguration.getModel().getWebApp(webApp.getCode());
			// Web apps the model doesn't know, or that aren't installed on the server, are
			// skipped. For example, with [A, B], A not installed and B installed at ./b, the
			// result is ./b.
			if (htrWebApp != null && htrWebApp.isInstalledOnServer())
			{
				relativePath = htrWebApp.getRelativePath().trim();
				if (! StringUtilities.isEmpty(relativePath))
				{
					found = true;
					break;
				}
			}
		}

		if (! found)
		{
			List<String> webAppsCodes = new ArrayList<String>();
			for (HRWebApplication webApp : websApps)
				webAppsCodes.add(webApp.getCode());
			IllegalConditionException.throwNew("no suitable webapp (" + StringUtilities.join(",", webAppsCodes) + ")");
		}

		return relativePath;
	}

	/**
	 * A null path yields the site URL itself. Otherwise the path is resolved against the site URL
	 * plus servlet using java.net.URL rules: with a base ending in servlet/, ./rest becomes
	 * .../servlet/rest, ../rest becomes rest beside servlet, and an absolute URL replaces the base
	 * entirely.
	 */
	public String resolveRelativeUrl(String relativePathEndpoint) throws MalformedURLException
	{
		// The site URL comes from ZPrefsContext, so the result depends on that object already
		// holding the site.
		String siteUrl = StringUtilities.AddTrailingDelimiter(ZPrefsContext.get().getSiteUrl());

		if (relativePathEndpoint != null)
		{
			URL base = new URL(siteUrl + StringUtilities.AddTrailingDelimiter("servlet"));
			relativePathEndpoint = new URL(base, relativePathEndpoint).toString();
		}else
			relativePathEndpoint = siteUrl;
		return relativePathEndpoint;
	}

	/**
	 * Only strings starting with a dot are treated as relative. Anything else, such as an absolute
	 * URL, is returned unchanged.
	 */
	public String resolveUrl(String urlCalled) throws MalformedURLException
	{
		if (urlCalled.startsWith("."))
			urlCalled = resolveRelativeUrl(urlCalled);

		return urlCalled;
	}

	/**
	 * Adds a trailing delimiter to the resolved URL; the null case therefore returns the site URL
	 * with a delimiter.
	 */
	@Deprecated
	public String getServletLocationUrl(String relativePathEndpoint) throws MalformedURLException
	{
		return StringUtilities.AddTrailingDelimiter(resolveRelativeUrl(relativePathEndpoint));
	}

	/**
	 * Chains the two steps: it picks the relative path of the first suitable web app, then
	 * resolves it. Both exceptions pass through to the caller.
	 */
	public String getServletLocationUrl(List<HRWebApplication> websApps) throws IllegalConditionException, MalformedURLException
	{ return getServletLocationUrl(getWebappRelativePath(websApps)); }

	/**
	 * Defaults to true, so a refresh counts as requested until something stores false.
	 */
	public boolean getPostLoginValuesRefreshRequest()
	{ return sp_hr_info.getBoolean(KEY_hr_info_post_login_values_refresh_request, true); }
	
	public void setPostLoginValuesRefreshRequest(boolean value)
	{ sp_hr_info.edit().putBoolean(KEY_hr_info_post_login_values_refresh_request, value).apply(); }

	/**
	 * True only when both the build resource flag and the htrRecepitsTextRecognition feature are
	 * on.
	 */
	public boolean isReceiptsTextRecognitionSupportedByApp()
	{ return (this.receipts_text_recognition__is_supported_by_app) && AppConfiguration.getModel().getFeature("htrRecepitsTextRecognition").isEnabled(); }

	public String getReceiptsTextRecognitionWSIssuer()
	{ return receipts_text_recognition__ws_issuer; }

	public String getReceiptsTextRecognitionWSKey()
	{ return receipts_text_recognition__ws_key; }

	public String getAppVersionCaption(Context context)
	{ return String.format(context.getString(R.string.version), ZVersionUtils.getApplicationVersionStringHRfull(ZPrefsContext.get().getAppVersion())); }


	/**
	 * Looks up, at run time, an integer resource named db_version_ plus the app database name. If
	 * that resource is missing, getIdentifier gives 0, getInteger throws, and the catch leaves the
	 * result at 0.
	 */
	public int getDbVersion(Context context)
	{
		int dbVersion = 0;

		Resources res;
		int id;

		try
		{
			res = context.getResources();
			id = res.getIdentifier("db_version_" + DbID.App.getName(), "integer", context.getPackageName());
			dbVersion = res.getInteger(id);
		}catch(Exception e)
		{
			Logger.Log(e);
			e.printStackTrace();
		}

		return dbVersion;
	}

	public String getDbVersionCaption(Context context)
	{ return String.format(context.getString(R.string.database_version), String.valueOf(getDbVersion(context))); }

	/**
	 * Demo mode counts as on when the demo flag is set or when the site environment or URL is
	 * empty, and then the demo resource address is returned. Otherwise the saved help address is
	 * used only if it matches the Android email pattern; if it doesn't, the default resource
	 * address is returned.
	 */
	public String getSupportEMailAddress(Context context)
	{
		boolean isDemoMode = ZPrefsContext.get().isInDemoMode() || StringUtilities.isEmpty(ZPrefsContext.get().getSiteEnvironment()) || StringUtilities.isEmpty(ZPrefsContext.get().getSiteUrl());
		return isDemoMode
				? context.getResources().getString(context.getResources().getIdentifier(DEMO_EMAIL_SUPPORT_ADDRESS_TAG, "string", context.getPackageName()))
				: (Patterns.EMAIL_ADDRESS.matcher(hr_info_help_request_mail_address).matches()
					? hr_info_help_request_mail_address
					: context.getResources().getString(context.getResources().getIdentifier(EMAIL_SUPPORT_ADDRESS_TAG, "string", context.getPackageName())));
	}

	/**
	 * Builds a plain-text block of device, app and site details, one "label: value" line each.
	 * eError is shared by the user lookups: a failure stops the later lookups and stays in eError
	 * for the caller.
	 */
	public String buildInfos(Context context, errorInfo eError)
	{
		OSInfo osInfo = new OSInfo();
		osInfo.initialize(context);
		// Stays empty unless a messaging interface is available.
		String messagingService = "";

		IMessagingApisInterface MSApi = MessagingApis.get().ensureApisInterface(context);
		if (MSApi != null)
			messagingService = MSApi.getServiceDescription();

		String userName = "";
		String nationalIdentifier = "";
		String companyId = "";
		String username = ZPrefsContext.get().getSiteUsername();
		HRUser user = new HRUser();
		// Each lookup runs only if the previous one succeeded, so on a failure the later values
		// stay empty. For example, a user found with no subject keeps the portal user name and
		// leaves the identifier and company id empty.
		if (user.fillByUsername(username, eError) && eError.isAllOk())
		{
			userName = user.getUserName();
			HRSubject subject = new HRSubject();
			if (subject.fillByUserId(user.getUserId(), eError) && eError.isAllOk())
			{
				// Replaces the plain user name with the subject's formal full name once the
				// subject is found.
				userName = subject.getSbjInfo().getFormalFullName(context);
				nationalIdentifier = subject.getNationalIdentifier();
				HRModuleDefaultEmployee MDE = new HRModuleDefaultEmployee();
				MDE.setHRSubject(subject.getSbjIdent());
				MDE.setModuleCode("~~~~~~~~~~");
				if (MDE.getByPrimaryKey(eError) && eError.isAllOk())
					companyId = MDE.getCompanyId();
			}
		}

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("timestamp: ").append(HRDateTime.now().toISO8601()).append("\n");
		stringBuilder.append("o/s type: " + "Android").append("\n");
		stringBuilder.append("o/s version: " + OSInfo.getVersion()).append("\n");
		stringBuilder.append("device manufacturer: " + OSInfo.getManufacturer()).append("\n");
		stringBuilder.append("device brand: " + OSInfo.getBrand()).append("\n");
		stringBuilder.append("device model: " + OSInfo.getModel()).append("\n");
		stringBuilder.append("screen size: ").append(String.valueOf(osInfo.getScreenInches())).append(" (in)").append("\n");
		stringBuilder.append("screen width: ").append(String.valueOf(osInfo.getWidth())).append(" (px)").append("\n");
		stringBuilder.append("screen height: ").append(String.valueOf(osInfo.getHeight())).append(" (px)").append("\n");
		stringBuilder.append("app name: ").append(ZPrefsContext.get().getAppName()).append("\n");
		stringBuilder.append("app version: ").append(ZVersionUtils.getApplicationVersionStringHRfull(ZPrefsContext.get().getAppVersion())).append("\n");
		stringBuilder.append("database version: ").append(String.valueOf(getDbVersion(context))).append("\n");
		stringBuilder.append("messaging service: ").append(messagingService).append("\n");
		stringBuilder.append("messaging token status: ").append(String.valueOf(ZPrefsContext.get().getNotifyTokenRegistrationStatus())).append("\n");
		stringBuilder.append("HR app id: ").append(getAppId()).append("\n");
		stringBuilder.append("HR device id: ").append(ZPrefsContext.get().getDeviceId()).append("\n");
		stringBuilder.append("HR endpoint: ").append(ZPrefsContext.get().getSiteUrl()).append("\n");
		stringBuilder.append("HR environment: ").append(ZPrefsContext.get().getSiteEnvironment()).append("\n");
		stringBuilder.append("SSO status: ").append(ZPrefsContext.get().getStatusSSO()).append("\n");

		// Portal values and user details are written under the numeric labels 1 to 7 instead of
		// descriptive names.
		stringBuilder.append("1: ").append(String.valueOf(getCustomerId())).append("\n");
		stringBuilder.append("2: ").append(getLicenseId()).append("\n");
		stringBuilder.append("3: ").append(getInstallerId()).append("\n");
		stringBuilder.append("4: ").append(username).append("\n");
		stringBuilder.append("5: ").append(userName).append("\n");
		stringBuilder.append("6: ").append(nationalIdentifier).append("\n");
		stringBuilder.append("7: ").append(companyId).append("\n");
		return stringBuilder.toString();
	}

	/**
	 * Combines buildInfos, the authentication status, web apps, module states and recent
	 * post-login logs into one text. It saves that text as modules-authorization.txt in the
	 * ZPrefsContext files directory and returns the file.
	 */
	private File getAuthenticationLogFile(Context context)
	{
		StringBuilder stringBuilder = new StringBuilder();
		errorInfo eError = new errorInfo();
		String buildInfos = buildInfos(context, eError);
		stringBuilder.append(buildInfos);

		stringBuilder.append("\nauthentication status: ").append(HRAppBasket.get().getAuthStatus().toString());

		stringBuilder.append("\n\nweb applications:");
		// One line per enabled web app, with its app code, server version and relative path.
		for (IWebApp webApp : getWebAppsList())
		{
			stringBuilder.append("\n").append(webApp.getAppCode()).append("  ").append(ZVersionUtils.getApplicationVersionStringHR(webApp.getCurrentServerVersion())).append("  (").append(webApp.getRelativePath()).append(")");
		}

		stringBuilder.append("\n\nmodules status:").append("\n");
		for (IModule module : AppConfiguration.getModel().getCurrentApp().getAppModules())
		{
			// A fresh errorInfo for each module keeps one module's discovery errors out of the
			// next module's section. The enabled state is read after the discovery call.
			eError = new errorInfo();
			module.isEnabledFullDiscover(eError);

			stringBuilder.append("\n");
			stringBuilder.append(module.getModuleCode()).append(" - ").append(module.getModuleDescription(context)).append(" >> ").append(module.isEnabled()?"ENABLED":"DISABLED");
			stringBuilder.append("\n");
			stringBuilder.append(eError.toString(context));
		}

		stringBuilder.append("\n\n").append("last logs:").append("\n");

		eError = new errorInfo();
		// Logs are listed only if the portal user id was found. Each section starts with a line of
		// 74 '=' characters, and the loop stops at the first failing section, keeping the text
		// already added.
		int portalUserId = HRUser.getUserIdByName(ZPrefsContext.get().getSiteUsername(), eError);

		if (eError.isAllOk())
			for (int section : IHRPostLoginInfoLog.SECTION_LIST)
			{
				if (! eError.isAllOk())
					break;
				stringBuilder.append(StringUtilities.repeat(Character.valueOf('='), 74)).append("\n");
				List<IHRPostLoginInfoLog> logs = HRPostLoginInfoLog.list_logs(portalUserId, section, eError);
				if (! eError.isAllOk())
					break;
				for (IHRPostLoginInfoLog log : logs)
					stringBuilder.append(log.toString(context)).append("\n");
			}

		File fileLog = new File(ZPrefsContext.get().getFilesDir(), "modules-authorization.txt");

		ZPrefsContext.get().SaveStringToFile(stringBuilder.toString(), fileLog);

		return fileLog;
	}

	/**
	 * The authentication report is rebuilt on every call and always comes first. Other log files
	 * are added only when log writing is enabled and the log manager returns a non-empty array.
	 */
	public List<File> getAllLogFiles(Context context)
	{
		List<File> logs = new ArrayList<>();
		logs.add(getAuthenticationLogFile(context));

		if (ZPrefsContext.get().isWriteLog())
		{
			File[] fileLogs = LogManager.get().getAllLogFiles();
			if (fileLogs != null)
			{
				List<File> fileLogsList = Arrays.asList(fileLogs);
				if (fileLogsList.size() > 0)
					logs.addAll(fileLogsList);
			}
		}
		
		return logs;
	}

	/**
	 * Sends the portal values as one bracketed string: customer 42, license L1 and installer I7
	 * give <42><L1><I7>.
	 */
	public void setCrashReportPortalInfo(Context context)
	{
		int customerId = getCustomerId();
		String licenseId = getLicenseId();
		String installerId = getInstallerId();
		CrashReportApis.get().setStringValue(context, "portalInfo", "<"+customerId+"><"+licenseId+"><"+installerId+">");
	}
}
