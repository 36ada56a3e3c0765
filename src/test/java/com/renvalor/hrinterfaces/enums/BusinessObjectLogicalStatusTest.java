/*
 * max gets three child statuses and must return the one with the highest code, which is rejected
 * here. With an empty list it must return the given fallback object itself, which is checked by
 * identity.
 */
package com.renvalor.hrinterfaces.enums;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The overall status of a business object is the child status with the highest code. */
public class BusinessObjectLogicalStatusTest {

    @Test
    public void maxIsTheHighestCodeOrTheDefaultWhenEmpty() {
        // Rejected sits in the middle of the list, so the result cannot come from the first or
        // last position alone.
        List<BusinessObjectLogicalStatus> children = new ArrayList<>(Arrays.asList(
                new BusinessObjectLogicalStatus(BusinessObjectLogicalStatus.STATUS_APPROVED),
                new BusinessObjectLogicalStatus(BusinessObjectLogicalStatus.STATUS_REJECTED),
                new BusinessObjectLogicalStatus(BusinessObjectLogicalStatus.STATUS_PENDING)));
        BusinessObjectLogicalStatus fallback = BusinessObjectLogicalStatus.empty();
        assertEquals(BusinessObjectLogicalStatus.STATUS_REJECTED, BusinessObjectLogicalStatus.max(children, fallback).getValue());
        assertSame(fallback, BusinessObjectLogicalStatus.max(new ArrayList<BusinessObjectLogicalStatus>(), fallback));
    }
}
