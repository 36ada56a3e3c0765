package com.renvalor.hruilib.hrbase.application;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.startup.Initializer;

import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.bluetooth.BluetoothManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.ntp.NTPTimeProvider;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dmslib.DmsConfig;
import com.renvalor.dmslib.services.DmsAlarmManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.DeepLinksPrefs;
import com.renvalor.hrobjects.app.HRCacheExpireMap;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;
import com.renvalor.hrobjects.appmodel.CurrentDeviceContext;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.services.HRQueueAlarmManager;
import com.renvalor.tagdecoders.TagDecoders;
import com.renvalor.tagdecoders.enel.EnelTagDecodersConfig;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

/**
 * HR base application initializer: sets up, in this order, preferences, logging, databases and
 * their cache times, the app model, the HR preferences, deep links, SSO, documents, downloads,
 * queue alarms, authentication, tag decoders, the NTP time, dynamic forms searches and the
 * activities of the menu choices.
 */
public class HRApplicationInitializer implements Initializer<Context>
{
    /** The NTP time that the stamps screens check the device clock against (they start and stop it). */
    private static final String NTP_SERVER = "pool.ntp.org";
    /**
     * 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    private static final int NTP_REFRESH_PERIOD = 15 * 60 * 1000;
    /**
     * 10 seconds in milliseconds: 10000.
     */
    private static final int NTP_NETWORK_TIMEOUT = 10 * 1000;

    @NonNull
    @Override
    public Context create(@NonNull Context context)
    {
        // The plain preferences come first, since the NTP-free steps below may read them through
        // ZPrefsContext.
        ZPrefsContext.get().initialize(context);

        LogManager.initialize(context, LogManager.LOG_LEVEL_DEFAULT).start(context);

        CurrentDeviceContext.get().initialize(context);

        // The databases come before the HR preferences, which read the web applications from them.
        errorInfo dbError = new errorInfo();
        // A failure is only logged, and start-up goes on with the remaining steps.
        if (!DbSelector.initLibrary(context, dbError))
        {
            Logger.LogError(LogManager.LOG_TAG_DB, "Databases not started: " + dbError.toString(context));
        }
        // The cache expiry times come from the HR map, after the library has been initialised.
        DbCacheManager.initialize(HRCacheExpireMap.get(context));

        // The model is read before the HR preferences, which take the app id from it.
        if (!AppConfiguration.get().initialize(context))
        {
            // Only logged, like the database failure: the HR preferences below still initialise.
            Logger.LogError(LogManager.LOG_TAG_UI, "App model not loaded");
        }

        HRPrefsContext.get().initialize(context);
        DeepLinksPrefs.get().initialize(context);

        SSOManager.get().initialize(context);

        DmsConfig.get().initialize(context);
        AttachmentHandlerManager.get().initialize(context);
        HealthCheckGreenPassCoordinator.get().initialize(context);
        DownloadManager.get().initialize(context);

        // The alarms that wake the send and document queues again after a failure.
        HRQueueAlarmManager.get().initialize(context);
        DmsAlarmManager.get().initialize(context);

        AuthenticationManager.get().initialize(context);

        // Decoders run in debug mode only in debug builds.
        TagDecoders.initialize(CurrentBuildContext.get().isDebug());
        TagDecoders.get().setConfig(new EnelTagDecodersConfig(new BluetoothManager()));

        // The application context is passed so the long-lived provider keeps no narrower context.
        NTPTimeProvider.get().init(NTPTimeProvider.Configuration.config().setNtpServer(NTP_SERVER)
                .setRefreshPeriod(NTP_REFRESH_PERIOD).setNetworkTimeout(NTP_NETWORK_TIMEOUT), context.getApplicationContext());

        DynamicForm.registerSearchActivity(SearchGenericFilterableItemsActivity.class);

        // The screens host their fragments in a scroll view, which holds one child: fragments are
        // swapped the old way, the leaving view out before the entering one goes in.
        FragmentManager.enableNewStateManager(false);

        // The menu choices are registered last, after everything above is set up.
        MenuChoiceDefinitions.initialize();

        return context;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies()
    {
        // No dependencies, so the order of steps inside create is the only ordering these managers
        // get.
        return Collections.emptyList();
    }
}
