package com.renvalor.hruilib.hrbase.adapters.selectableadapter;

import com.renvalor.hruilib.apps.adapters.DmsDocumentsAdapter;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The selection mode of the document list (non-null predicate, closed when the selection empties),
 * driven through the adapter's click hooks as its rows call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectableRecyclerAdapterTest
{
    private final IZDms a = new ZDms(), b = new ZDms(), c = new ZDms();
    private final DmsDocumentsAdapter adapter = new DmsDocumentsAdapter();
    private final List<Boolean> modes = new ArrayList<>();
    private final List<List<IZDms>> selections = new ArrayList<>();

    private DmsDocumentsAdapter withItems()
    {
        adapter.setItems(Arrays.asList(a, b, c));
        adapter.setOnSelectionModeListener(modes::add);
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IZDms>()
        {
            @Override public void onItemSelected(IZDms item, int itemPosition, int selectedItemsCount) { }
            @Override public void onItemDeselected(IZDms item, int itemPosition, int selectedItemsCount) { }
            @Override public void onSelectionChanged(List<IZDms> selection) { selections.add(selection); }
        });
        return adapter;
    }

    @Test
    public void longClickStartsTheSelectionModeOnlyWhenActivable()
    {
        withItems().setSelectionModeActivable(false);
        assertFalse(adapter.onItemLongClick(null, a));
        assertFalse(adapter.isSelectionMode());
        assertFalse(adapter.onItemClick(null, a));

        adapter.setSelectionModeActivable(true);
        assertTrue(adapter.onItemLongClick(null, a));
        assertTrue(adapter.isSelectionMode());
        assertEquals(Arrays.asList(a), adapter.getSelectedItems());
        assertEquals(Arrays.asList(true), modes);
        // a second long click in selection mode is left to the list
        assertFalse(adapter.onItemLongClick(null, b));
    }

    @Test
    public void clicksToggleInSelectionModeAndTheLastDeselectionEndsIt()
    {
        withItems().onItemLongClick(null, a);
        assertTrue(adapter.onItemClick(null, null));
        assertTrue(adapter.onItemClick(null, b));
        assertTrue(adapter.onItemClick(null, a));
        assertEquals(Arrays.asList(b), adapter.getSelectedItems());
        assertTrue(adapter.isSelectionMode());
        adapter.onItemClick(null, b);
        assertFalse(adapter.isSelectionMode());
        assertEquals(Arrays.asList(true, false), modes);
        assertEquals(4, selections.size());
    }

    @Test
    public void setItemsDropsTheSelectionsThatVanished()
    {
        withItems().onItemLongClick(null, a);
        adapter.onItemClick(null, b);
        selections.clear();
        adapter.setItems(Arrays.asList(b, c));
        assertEquals(Arrays.asList(b), adapter.getSelectedItems());
        assertEquals(Arrays.asList(Arrays.asList(b)), selections);
        adapter.setItems(Arrays.asList(b, c, a));
        assertEquals(1, selections.size());
    }
}
