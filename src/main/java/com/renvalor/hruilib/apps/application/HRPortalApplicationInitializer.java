/*
 * Runs the HR Portal's startup setup through the androidx App Startup library. dependencies()
 * makes App Startup run HRApplicationInitializer first. create() then registers a DMS queue
 * service, applies the night mode and registers the HR activities that dynamic forms open for
 * linked sections, signatures and maps.
 */
package com.renvalor.hruilib.apps.application;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.renvalor.dmslib.services.DmsQueueService;
import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.hrobjects.HRDmsService;
import com.renvalor.hruilib.dynamics.HRDynamicLinkedSectionActivity;
import com.renvalor.hruilib.dynamics.HRDynamicMapActivity;
import com.renvalor.hruilib.dynamics.HRDynamicSignatureActivity;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.hruilib.preferences.NightModeHelper;

import java.util.Collections;
import java.util.List;

/**
 * HR Portal specific common features application initializer.
 */
public class HRPortalApplicationInitializer  implements Initializer<Context>
{
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // App Startup runs HRApplicationInitializer's create() before this class's create().
        // Anything it sets up can be relied on here.
        return Collections.singletonList(HRApplicationInitializer.class);
    }

    @NonNull
    @Override
    public Context create(@NonNull Context context) {
        // Registers HRDmsService under key 1.
        DmsQueueService.registerService(
                1,
                new HRDmsService());

        // Initialize Night Mode
        NightModeHelper.applyApplicationNightMode();

        // Initialize forms management
        DynamicForm.registerLinkedSectionActivity(HRDynamicLinkedSectionActivity.class);
        DynamicForm.registerSignatureActivity(HRDynamicSignatureActivity.class);
        // The map activity is registered together with the "geoPoint" string.
        DynamicForm.registerMapActivity(HRDynamicMapActivity.class, "geoPoint");
        // App Startup keeps the returned value as this component's result.
        return context;
    }
}
