/*
 * Builds a view intent that opens this app's page in a store, using base URLs from an
 * implementation that the base factory loads and caches. getRateIntent tries the deep-link URL
 * first and switches to the web URL when no installed activity can handle it.
 */
package com.renvalor.platformapis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.IAppRatingApisInterface;

public class AppRatingApis extends AbsPlatformApisInterfaceFactory<IAppRatingApisInterface>
{
    private static AppRatingApis instance = new AppRatingApis();

    public static AppRatingApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.app_rating_utils_class_name;
    }

    public Intent getRateIntent(final Context context)
    {
        // Loads and caches the implementation on first use; null means it could not be loaded, and
        // the method then returns null instead of an intent.
        final IAppRatingApisInterface appRatingApisInterface = ensureApisInterface(context);
        if (appRatingApisInterface != null)
        {
            Intent intent = getRateIntentForUrl(context, appRatingApisInterface.getMarketStoreDeepLinkUrl(context));
            if (intent.resolveActivity(context.getPackageManager()) == null)
            {
                //No activity can handle the store deep link,
                //so fall back to the store's web page
                intent = getRateIntentForUrl(context, appRatingApisInterface.getWebStoreLinkUrl(context));
            }
            return intent;
        }
        return null;
    }

    private Intent getRateIntentForUrl(final Context context, final String url)
    {
        // Appends the package name as an id query, so url X and package p.q give X?id=p.q.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%1$s?id=%2$s", url, context.getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
