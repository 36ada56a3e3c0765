/*
 * Checks the code conversions of three car fleet enums: every constant maps to its codes and back
 * to itself, and codes that match no constant give a fallback. For stop types and origins an
 * unknown HR code gives Unknown. For fine states an unknown HR code gives Draft, but an unknown
 * app code gives null.
 */
package com.renvalor.hrinterfaces.HCF;

import com.renvalor.hrinterfaces.IHRCarInfo;

import org.junit.Test;

import static org.junit.Assert.*;

/** Car fleet states and origins: codes round-trip; unknown HR codes take the fallback, unknown app codes too. */
public class CarFleetCodesTest {

    @Test
    public void maintenanceStopsAndOrigins() {
        // Looping over values() means any constant added later is checked without changing the
        // test.
        for (IHRCarsMaintenanceHistory.StopType stop : IHRCarsMaintenanceHistory.StopType.values())
            assertEquals(stop, IHRCarsMaintenanceHistory.StopType.fromHRcode(stop.getHRcode()));
        // 4 is used here as an HR code that matches no stop type.
        assertEquals(IHRCarsMaintenanceHistory.StopType.Unknown, IHRCarsMaintenanceHistory.StopType.fromHRcode(4));
        for (IHRCarsMaintenanceHistory.Origin origin : IHRCarsMaintenanceHistory.Origin.values()) {
            assertEquals(origin, IHRCarsMaintenanceHistory.Origin.fromAppCode(origin.getAppCode()));
            assertEquals(origin, IHRCarsMaintenanceHistory.Origin.fromHRcode(origin.getHRcode()));
        }
        assertEquals(IHRCarsMaintenanceHistory.Origin.Unknown, IHRCarsMaintenanceHistory.Origin.fromHRcode("XYZ"));
    }

    @Test
    public void fineStatesUnknownHRCodeIsDraftButUnknownAppCodeIsNull() {
        for (IHRCarFleetFine.FineState state : IHRCarFleetFine.FineState.values()) {
            assertEquals(state, IHRCarFleetFine.FineState.fromAppCode(state.getAppCode()));
            assertEquals(state, IHRCarFleetFine.FineState.fromHRcode(state.getHRcode()));
        }
        assertEquals(IHRCarFleetFine.FineState.Draft, IHRCarFleetFine.FineState.fromHRcode("Z"));
        // 6 is used as an app code that matches no fine state; the result is null, not a fallback
        // constant.
        assertNull(IHRCarFleetFine.FineState.fromAppCode(6));
    }

    @Test
    public void transmissionTypesRoundTripTheirStoredAppCode() {
        for (IHRCarInfo.TransmissionType type : IHRCarInfo.TransmissionType.values())
            assertEquals(type, IHRCarInfo.TransmissionType.fromAppCode(type.getAppCode()));
    }
}
