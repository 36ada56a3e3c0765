/*
 * Robolectric tests of the selection mode of SelectableRecyclerAdapter, run through
 * DmsDocumentsAdapter and its click hooks, with a null view as the first argument. The listeners
 * store each selection-mode change in modes and each published selection in selections. JUnit
 * makes a new instance for every test method, so these lists start empty in each test. Two further
 * tests open SearchGenericFilterableItemsActivity on a provider of FilterableItem objects. One
 * checks which item a single-choice picker returns. The other checks that the rows survive a
 * recreation.
 */
package com.renvalor.hruilib.hrbase.adapters.selectableadapter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.Initializer;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IFilterableItemsProvider;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.adapters.DmsDocumentsAdapter;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.zcontrolslib.application.ZControlsApplicationInitializer;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The selection mode of the document list (non-null predicate, closed when the selection empties),
 * driven through the adapter's click hooks as its rows call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectableRecyclerAdapterTest
{
    /**
     * Three separate documents; the assertions tell them apart in the selection lists.
     */
    private final IZDms a = new ZDms(), b = new ZDms(), c = new ZDms();
    private final DmsDocumentsAdapter adapter = new DmsDocumentsAdapter();
    private final List<Boolean> modes = new ArrayList<>();
    private final List<List<IZDms>> selections = new ArrayList<>();

    /**
     * Gives the adapter the three documents and attaches both recording listeners. It returns the
     * same adapter field, so calls can be chained on it.
     */
    private DmsDocumentsAdapter withItems()
    {
        adapter.setItems(Arrays.asList(a, b, c));
        // Records the new state on every switch in or out of selection mode.
        adapter.setOnSelectionModeListener(modes::add);
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IZDms>()
        {
            @Override public void onItemSelected(IZDms item, int itemPosition, int selectedItemsCount) { }
            @Override public void onItemDeselected(IZDms item, int itemPosition, int selectedItemsCount) { }
            // Only the whole published selection is recorded; the per-item callbacks are left
            // empty.
            @Override public void onSelectionChanged(List<IZDms> selection) { selections.add(selection); }
        });
        return adapter;
    }

    @Test
    public void longClickStartsTheSelectionModeOnlyWhenActivable()
    {
        withItems().setSelectionModeActivable(false);
        // When the mode cannot be activated, a long click returns false and starts nothing, and a
        // plain click is not consumed either.
        assertFalse(adapter.onItemLongClick(null, a));
        assertFalse(adapter.isSelectionMode());
        assertFalse(adapter.onItemClick(null, a));

        adapter.setSelectionModeActivable(true);
        assertTrue(adapter.onItemLongClick(null, a));
        assertTrue(adapter.isSelectionMode());
        assertEquals(Arrays.asList(a), adapter.getSelectedItems());
        // Entering the mode with a selected on the long click fires the mode listener exactly
        // once, with true.
        assertEquals(Arrays.asList(true), modes);
        // a second long click in selection mode is left to the list
        assertFalse(adapter.onItemLongClick(null, b));
    }

    @Test
    public void clicksToggleInSelectionModeAndTheLastDeselectionEndsIt()
    {
        withItems().onItemLongClick(null, a);
        // In selection mode a click is consumed even with a null item. The count at the end shows
        // it publishes no selection.
        assertTrue(adapter.onItemClick(null, null));
        assertTrue(adapter.onItemClick(null, b));
        assertTrue(adapter.onItemClick(null, a));
        // Clicking b adds it and clicking a removes it, which leaves only b.
        assertEquals(Arrays.asList(b), adapter.getSelectedItems());
        assertTrue(adapter.isSelectionMode());
        // Removing the last selected item ends the mode, and the mode listener records false.
        adapter.onItemClick(null, b);
        assertFalse(adapter.isSelectionMode());
        assertEquals(Arrays.asList(true, false), modes);
        // One long click plus three item clicks make four publications: [a], [a, b], [b] and the
        // empty list.
        assertEquals(4, selections.size());
    }

    @Test
    public void setItemsDropsTheSelectionsThatVanished()
    {
        withItems().onItemLongClick(null, a);
        adapter.onItemClick(null, b);
        selections.clear();
        // a is missing from the new list, so it leaves the selection, and the new selection [b] is
        // published once.
        adapter.setItems(Arrays.asList(b, c));
        assertEquals(Arrays.asList(b), adapter.getSelectedItems());
        assertEquals(Arrays.asList(Arrays.asList(b)), selections);
        // a comes back but is not selected again. The selection does not change, so nothing more
        // is published.
        adapter.setItems(Arrays.asList(b, c, a));
        assertEquals(1, selections.size());
    }

    /** A single-choice picker opened on a chosen item returns the item tapped next, not the one chosen before. */
    @Test
    public void singleChoicePickerReturnsTheTappedItem() throws Exception
    {
        List<IFilterableItem> items = Arrays.asList(new FilterableItem("Rome"), new FilterableItem("Milan"), new FilterableItem("Rovigo"));
        IFilterableItemsProvider provider = new IFilterableItemsProvider()
        {
            @Override public String getProviderTitle(Context context) { return "Cities"; }
            @Override public List<? extends IFilterableItem> getFilterableItems() { return items; }
            // Rome is reported as already selected, so the test shows that a later tap wins over
            // it.
            @Override public List<? extends IFilterableItem> getSelectedItems() { return items.subList(0, 1); }
        };
        Context context = RuntimeEnvironment.getApplication();
        // Both application initializers run on the test application before the activity is built.
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        SearchGenericFilterableItemsActivity picker = Robolectric.buildActivity(SearchGenericFilterableItemsActivity.class,
                SearchGenericFilterableItemsActivity.getIntent(context, provider)).setup().get();
        RecyclerView list = picker.findViewById(R.id.items_list);
        // Rows load in the background, so this polls every 20 ms for up to ten seconds. It fails
        // if no row appears.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(20))
        {
            assertTrue("the picker shows no row", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        // Measures and lays out the list so that its rows exist as child views that can be
        // clicked.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // The third row is Rovigo.
        list.getChildAt(2).performClick();
        Intent data = shadowOf(picker).getResultIntent();
        // The result intent carries an int key for the MemoryBundleMap entry and a string key for
        // the chosen item inside it. removeBundle also takes the entry out of the map.
        MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
        assertEquals("Rovigo", ((IFilterableItem) bundle.get(data.getStringExtra("selectedItemsObjectKey"))).getItemViewTitle(context));
    }

    /** The picker keeps its items once it is recreated, as on a rotation. */
    @Test
    public void pickerKeepsItsItemsWhenRecreated() throws Exception
    {
        List<IFilterableItem> items = Arrays.asList(new FilterableItem("Rome"), new FilterableItem("Milan"));
        IFilterableItemsProvider provider = new IFilterableItemsProvider()
        {
            @Override public String getProviderTitle(Context context) { return "Cities"; }
            @Override public List<? extends IFilterableItem> getFilterableItems() { return items; }
            @Override public List<? extends IFilterableItem> getSelectedItems() { return null; }
        };
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        SearchGenericFilterableItemsActivity picker = Robolectric.buildActivity(SearchGenericFilterableItemsActivity.class,
                SearchGenericFilterableItemsActivity.getIntent(context, provider)).setup().recreate().get();
        assertFalse(picker.isFinishing());
        RecyclerView list = picker.findViewById(R.id.items_list);
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(20))
        {
            assertTrue("the picker shows no row", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        // Both items from the provider are shown again, none lost and none duplicated.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
