/*
 * Checks SelectionTracker with its predicates. The non-null predicate refuses null, the anything
 * predicate accepts it, and a lambda predicate vetoes deselection. select and deselect return
 * whether the selection changed. getSelection keeps the order in which items were picked. retain
 * drops selected items that are missing from a given list.
 */
package com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/**
 * The selection as the predicates allow it, kept in the order the items were picked.
 */
public class SelectionTrackerTest
{
    @Test
    public void nonNullRefusesTheAddNewRowAndEachItemIsSelectedOnce()
    {
        SelectionTracker<String> tracker = new SelectionTracker<>(new SelectionPredicateNonNull<String>());
        assertFalse(tracker.select(null));
        assertTrue(tracker.select("a"));
        // Selecting an item that is already selected changes nothing and returns false.
        assertFalse(tracker.select("a"));
        assertFalse(tracker.deselect("b"));
        assertTrue(tracker.deselect("a"));
        assertEquals(0, tracker.size());
        assertTrue(new SelectionTracker<String>(new SelectionPredicateAnything<String>()).select(null));
    }

    @Test
    public void aPredicateThatRefusesDeselectionKeepsTheItem()
    {
        // The lambda answers with the requested state, so selecting is allowed and deselecting
        // refused.
        SelectionTracker<String> tracker = new SelectionTracker<>((item, nextState) -> nextState);
        assertTrue(tracker.select("a"));
        assertFalse(tracker.deselect("a"));
        assertTrue(tracker.isSelected("a"));
    }

    @Test
    public void selectionKeepsThePickingOrderAndRetainDropsItemsGoneFromTheList()
    {
        SelectionTracker<String> tracker = new SelectionTracker<>(new SelectionPredicateNonNull<String>());
        tracker.select("c");
        tracker.select("a");
        tracker.select("b");
        tracker.deselect("a");
        // Selecting a again after deselecting it puts a at the end, not back in its first place.
        tracker.select("a");
        assertEquals(Arrays.asList("c", "b", "a"), tracker.getSelection());
        // b is dropped because it is missing from the list; d is not selected, so retain does not
        // add it.
        tracker.retain(Arrays.asList("a", "c", "d"));
        assertEquals(Arrays.asList("c", "a"), tracker.getSelection());
    }
}
