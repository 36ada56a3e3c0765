package com.renvalor.commonobjects.error;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.platformapis.AnalyticsApis;

/**
 * 
 * Utility per la segnalazione dell'uso di servizi che generano messaggi di errore/warning/info di errorInfo
 *
 */
public class ServiceErrorReporting {
    /**
     * Event name sent to analytics by report.
     */
    public static final String SERVICE_ERROR_PRODUCTION = "service_error";
    /**
     * Alternative event name; report only ever sends the production one.
     */
    public static final String SERVICE_ERROR_DEBUG = "DEBUG_service_error";

    public static final String SERVICE_TYPE = "service_type";
    public static final String SERVICE_NAME = "service_name";
    public static final String ERROR_INFO = "error_info";

    /**
     * Segnala un errore per un servizio utilizzato, inviando una analytics.
     *
     * @param serviceType Track sulla analytics la natura del servizio usato
     * @param serviceName Track sulla analytics il nome del servizio usato
     * @param errorInfo Informazioni da tracciare
     */
    public static void report (Context ctx, final String serviceType, final String serviceName,
                                     final errorInfo errorInfo) {
        // Report solo messaggi che vengono dall'autenticazione SSO
        if (errorInfo.getFirstErrorItem().getErrorType() == IErrorItem.errorType.WebService_SSO_enabled) {
            // Only errors whose first error item has the SSO web service type are reported.
            // getFirstErrorItem returns null when there are no errors, so errorInfo must hold at
            // least one error.
            Bundle bundle = new Bundle();
            bundle.putString (SERVICE_TYPE, serviceType);
            bundle.putString (SERVICE_NAME, serviceName);
            // errorInfo is Parcelable, so it can go into the Bundle as it is.
            bundle.putParcelable (ERROR_INFO, errorInfo);
            AnalyticsApis.get().ensureApisInterface (ctx).logEvent(SERVICE_ERROR_PRODUCTION, bundle);
        }
    }
}
