/*
 * Reads stamp direction, source and type back from app codes, HR letters and the class's own
 * constants. Directions map 1 to Enter, 0 to Exit and the HR letter "U" to Exit, and any other
 * code to Unspecified. Sources give null for an unknown app code but plain Server for an unknown
 * HR letter. Types give Unknown for unknown codes.
 */
package com.renvalor.hrinterfaces;

import org.junit.Test;

import static org.junit.Assert.*;

/** Stamp direction, source and type: app and HR codes, and where unknown codes go. */
public class IHRStampRulesTest {

    @Test
    public void directionCodesAndOrder() {
        assertEquals(IHRStamp.Direction.Enter, IHRStamp.Direction.fromAppCode(1));
        assertEquals(IHRStamp.Direction.Exit, IHRStamp.Direction.fromAppCode(0));
        assertEquals(IHRStamp.Direction.Unspecified, IHRStamp.Direction.fromAppCode(7));
        assertEquals(IHRStamp.Direction.Exit, IHRStamp.Direction.fromHRcode("U"));
        assertEquals(IHRStamp.Direction.Unspecified, IHRStamp.Direction.fromHRcode("X"));
        // Compare values order the directions, so an Enter stamp is expected to sort ahead of an
        // Exit stamp.
        assertTrue(IHRStamp.Direction.Enter.getCompareValue() < IHRStamp.Direction.Exit.getCompareValue());
    }

    @Test
    public void sourceCodes() {
        assertEquals(IHRStamp.StampSource.Server_TCPOS, IHRStamp.StampSource.fromAppCode(11));
        assertNull(IHRStamp.StampSource.fromAppCode(12));
        // The expected HR codes are IHRStamp's own constants, so the test follows their values.
        // The two origin constants map to two different server sources.
        assertEquals(IHRStamp.StampSource.Server_ZMobile, IHRStamp.StampSource.fromHRcode(IHRStamp.hrtb_draintimbr_FLORIGIN_ZMobile));
        assertEquals(IHRStamp.StampSource.Server_HRPortal, IHRStamp.StampSource.fromHRcode(IHRStamp.hrtb_draintimbr_FLORIGIN_HRPortalOffline));
        assertEquals(IHRStamp.StampSource.Server, IHRStamp.StampSource.fromHRcode("Z"));
    }

    @Test
    public void typeCodes() {
        for (IHRStamp.StampType type : IHRStamp.StampType.values())
            assertEquals(type, IHRStamp.StampType.fromAppCode(type.getAppCode()));
        assertEquals(IHRStamp.StampType.Unknown, IHRStamp.StampType.fromAppCode(9));
        assertEquals(IHRStamp.StampType.Canteen, IHRStamp.StampType.fromHRcodeERM(IHRStamp.tmb_type_Canteen));
        assertEquals(IHRStamp.StampType.Unknown, IHRStamp.StampType.fromHRcodeERM("Q"));
    }
}
