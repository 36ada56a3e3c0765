/*
 * Supplies the two store base URLs that AppRatingApis extends with the package id.
 */
package com.renvalor.platformapis.interfaces;

import android.content.Context;

public interface IAppRatingApisInterface
{
    String getMarketStoreDeepLinkUrl(Context context);

    String getWebStoreLinkUrl(Context context);
}
