/*
 * Lazily created, process-wide registry mapping an integer service type to its IDmsService.
 * DmsQueueService.registerService writes entries here, and the queue service runs every entry when
 * it wakes.
 */
package com.renvalor.dmslib;

import com.renvalor.dmslib.interfaces.IDmsService;

import java.util.Collection;
import java.util.HashMap;

public class DmsQueueServiceConfig {

    //region Singleton class
    private static DmsQueueServiceConfig instance;

    public static DmsQueueServiceConfig get() {
        if (instance == null) {
            instance = new DmsQueueServiceConfig();
        }

        return instance;
    }
    //endregion

    //region [DmsService] interfaces field
    private HashMap<Integer, IDmsService> services = new HashMap<>();

    //endregion [DmsService] interface field

    //region [DmsService] accessors

    public Collection<IDmsService> getServices() {
        // Returns the map's live values view, so services registered later appear in it.
        return services.values();
    }

    public IDmsService getService(int dmsService) {
        // Returns null for a type that was never registered.
        return services.get(dmsService);
    }

    public void putService(int dmsService, IDmsService implServiceType) {
        // Registering the same type again replaces the earlier service.
        services.put(dmsService, implServiceType);
    }

    //endregion [DmsService] accessors
}
