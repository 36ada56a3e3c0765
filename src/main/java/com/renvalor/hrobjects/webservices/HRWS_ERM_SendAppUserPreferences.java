/*
 * Uploads the stored app preferences of the current site user to "usws_fwbmosetuseroptions".
 * PrepareCall looks the user up by site username and iterates the HRAppUserPreferences rows for
 * that user id. It serialises each row into a JSON array under "user_options" and keeps the
 * resulting string in p_payload. PushCallParameters sends it as pOPTIONS, and the response is
 * ignored.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRAppUserPreferences;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.json.JSONArray;

public class HRWS_ERM_SendAppUserPreferences
		extends HRWebServiceMobile
{
	public static final String
			JSON_USER_OPTIONS_ARRAY                = "user_options";

	public HRWS_ERM_SendAppUserPreferences()
	{
		super(
				HRWebApplication.ERM,
				"usws_fwbmosetuseroptions"
		);
	}

	@Override
	public void PrepareCall(
			errorInfo pErrors)
	{
		if (pErrors.isAllOk())
		{
			try
			{
				String _str_username = ZPrefsContext.getInstance().getSiteUsername();
				HRUser _user = new HRUser();
				_user.fillByUsername(_str_username, pErrors);
				// If the user lookup fails, no payload is built, but super.PrepareCall still runs
				// with the error recorded.
				if (pErrors.isAllOk())
				{
					// collect the preferences of the current user
					JSONArray _jarr = new JSONArray();

					HRAppUserPreferences _evt = new HRAppUserPreferences();
					_evt.setUserId(_user.getUserId());
					while(_evt.iterateOnSelf(pErrors))
					{
						// An error ends the loop; the payload is still built from the rows
						// gathered before it, and the error stays in pErrors.
						if (!pErrors.isAllOk())
							break;

						JSONObjectExt _json_evt = _evt.serializeToWebService();
						_jarr.put(_json_evt);
					}

					JSONObjectExt _jobj = new JSONObjectExt();
					_jobj.put(JSON_USER_OPTIONS_ARRAY, _jarr);

					this.p_payload = _jobj.toString();
				}
			}
			catch(Exception e)
			{
				pErrors.addError(this.QualifyException(e));
			}
		}

		super.PrepareCall(pErrors);
	}

	@Override
	protected void PushCallParameters()
			throws Exception
	{
		super.PushCallParameters();
		this.PushParameter("pOPTIONS", this.p_payload);
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		// nothing to do with response
	}
}
