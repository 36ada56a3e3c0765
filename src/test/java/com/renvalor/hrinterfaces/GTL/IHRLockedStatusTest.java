package com.renvalor.hrinterfaces.GTL;

import org.junit.Test;

import static org.junit.Assert.*;

/** Lock actions travel as int codes (a missing job parameter reads 0, a query); unknown is null. */
public class IHRLockedStatusTest {

    @Test
    public void actionCodesRoundTripAndUnknownIsNull() {
        for (IHRLockedStatus.Action action : IHRLockedStatus.Action.values())
            assertEquals(action, IHRLockedStatus.Action.fromCode(action.getCode()));
        // A missing job parameter reads as 0, so code 0 has to decode to Query, never to null.
        assertEquals(IHRLockedStatus.Action.Query, IHRLockedStatus.Action.fromCode(0));
        // Unknown lock codes give null, so callers of fromCode must check the result.
        assertNull(IHRLockedStatus.Action.fromCode(3));
    }
}
