/*
 * Supplies the Google Play store links used for app rating: a market-scheme deep link and a web
 * fallback. Both are base addresses without an app id, and both ignore the Context.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;

import com.renvalor.platformapis.interfaces.IAppRatingApisInterface;

public class PlayStoreAppRatingApisInterface implements IAppRatingApisInterface {
	@Override
	public String getMarketStoreDeepLinkUrl(Context context) {
		return "market://details";
	}

	@Override
	public String getWebStoreLinkUrl(Context context) {
		return "https://play.google.com/store/apps/details";
	}
}
