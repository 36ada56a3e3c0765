/*
 * Keeps a token and a flag, read through needNotifyToServer, that is raised whenever setToken
 * accepts a new value. restoreStatus and saveStatus load both values from, and write both to, one
 * private SharedPreferences file.
 */
package com.renvalor.commonobjects.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commonobjects.logger.Logger;

public class NotifyToken {
	private boolean needNotify;
	private String token;

	/**
	 * Returns true only for a non-null token that differs from the stored one (compareTo is not 0)
	 * or that arrives when none is stored. A null token changes nothing and returns false.
	 */
	public boolean setToken(String token) {
		boolean result = false;
		if (null != token) {
			if (null != this.token) {
				int compareResult = this.token.compareTo(token);
				if (0 != compareResult) {
					this.token = token;
					result = true;
				}
			} else {
				this.token = token;
				result = true;
			}
			// A repeated identical token keeps the flag, so a pending server notification is
			// not dropped when the same token arrives again.
			needNotify = needNotify || result;
		}
		return result;
	}

	public boolean needNotifyToServer() {
		return needNotify;
	}

	private static final String preference_key = "NOTIFY_TOKEN";
	private static final String notify_token = "NOTIFY_TOKEN";
	private static final String need_notify = "NEED_NOTIFY";
	
	public boolean restoreStatus(Context context) {
		boolean result = false;
		if (null != context) {
			try {
				SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
				String token = settings.getString(notify_token, "");
				// An absent or empty stored token counts as nothing saved, so the fields keep
				// their values and false is returned. The flag is restored only together with a
				// token.
				if (token.length() > 0) {
					this.token = token;
					needNotify = settings.getBoolean(need_notify, false);
					result = true;
				}
			} catch (Exception e) {
				Logger.Log(e);
				e.printStackTrace();
			}
		}
		return result;
	}

	public boolean saveStatus(Context context) {
		boolean result = false;
		if (null != context) {
			try {
				SharedPreferences.Editor editor = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE).edit();
				editor.putString(notify_token, token);
				editor.putBoolean(need_notify, needNotify);
				// Commit the edits!
				editor.commit();
				result = true;
			} catch (Exception e) {
				Logger.Log(e);
				e.printStackTrace();
			}
		}
		return result;
	}
}
