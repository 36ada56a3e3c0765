/*
 * Drives the filterable search dialog and bottom sheet, the filter text view and the error info
 * dialog on a host activity. Each dialog test shows a fragment through the activity's fragment
 * manager and runs the main looper so the dialog is created. It then reads the list rows through
 * shown. The rotation tests recreate the activity, find the restored fragment by its tag and set
 * callbacks on it again before tapping a row. The process death test clears the in-memory bundles
 * before restoring, so the sheet has to come back from the saved Bundle alone.
 */
package com.renvalor.zcontrolslib.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.views.FilterEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The search and filter views inflate their layouts, list what they are given and filter it by the query. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewsTest {

    /**
     * Collects the text1 label of each child the list has attached, in child order. Only laid-out
     * rows appear, so after the data changes, callers measure and lay out the list first.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchDialogListsItemsAndFiltersThemByTheQuery() {
        TestHostActivity activity = TestHostActivity.start();
        FilterableItemSearchDialogFragment fragment = FilterableItemSearchDialogFragment.newInstance("Cities");
        // Items are handed over before show, so the list is already filled when the dialog's view
        // is created.
        fragment.setFilterableItems(new ArrayList<IFilterableItem>(Arrays.asList(
                new FilterableItem("Rome"), new FilterableItem("Milan"), new FilterableItem("Rovigo"))));
        fragment.show(activity.getSupportFragmentManager(), "search");
        ShadowLooper.idleMainLooper();
        Dialog dialog = fragment.getDialog();
        RecyclerView list = dialog.findViewById(R.id.items_list);
        // Unfiltered, the rows keep the order in which the items were given.
        assertEquals(Arrays.asList("Rome", "Milan", "Rovigo"), shown(list));

        ((SearchView) dialog.findViewById(R.id.dialog_search_view)).setQuery("ro", false);
        // Runs the main-thread work left pending by the query change.
        ShadowLooper.idleMainLooper();
        // Measuring and laying out by hand makes the list create rows for the filtered data;
        // otherwise its children would still be the old rows.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // The query "ro" keeps Rome and Rovigo and drops Milan; Rome passing shows the match
        // ignores case.
        assertEquals(Arrays.asList("Rome", "Rovigo"), shown(list));
    }

    @Test
    public void filterEditTextShowsItsQueryAndReportsChanges() {
        TestHostActivity activity = TestHostActivity.start();
        FilterEditTextView view = new FilterEditTextView(activity);
        List<String> queries = new ArrayList<>();
        view.setOnQueryChangeListener(queries::add);
        // setSearchQuery must both fill the SearchView and call the listener exactly once with the
        // new text.
        view.setSearchQuery("abc");
        assertEquals("abc", ((SearchView) view.findViewById(R.id.search_view)).getQuery().toString());
        assertEquals(Arrays.asList("abc"), queries);
    }

    @Test
    public void errorDialogReportsTheChosenButtonOnlyOnce() {
        TestHostActivity activity = TestHostActivity.start();
        errorInfo info = new errorInfo();
        // One warning, so the dialog has an item to list.
        info.addWarning("Stamp after the shift end");
        ErrorInfoDialogFragment fragment = ErrorInfoDialogFragment.errorInfoDialog(info, "Check");
        List<String> results = new ArrayList<>();
        fragment.setOnErrorInfoListener(new ErrorInfoDialogFragment.OnErrorInfoListener() {
            @Override public void onErrorItemSelected(errorItem item) { }
            @Override public void onAccept() { results.add("accept"); }
            @Override public void onRefuse() { results.add("refuse"); }
        });
        fragment.show(activity.getSupportFragmentManager(), "errors");
        ShadowLooper.idleMainLooper();

        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A single "accept": the positive button reports once, and nothing reports a refusal as
        // the dialog closes.
        assertEquals(Arrays.asList("accept"), results);
    }

    @Test
    public void searchSheetStillKnowsItsNoSelectionEntryAfterRotation() {
        // An ActivityController, so the activity can later be recreated as on rotation.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FilterableItemSearchBottomSheetDialogFragment sheet = FilterableItemSearchBottomSheetDialogFragment.newInstance("Cities");
        // No-selection entry enabled with a null callback; a callback is given only after
        // recreation.
        sheet.setAllowNoSelection(true, "Any city", null);
        sheet.setFilterableItems(Arrays.asList(new FilterableItem("Rome"), new FilterableItem("Milan")));
        sheet.show(controller.get().getSupportFragmentManager(), "cities");
        ShadowLooper.idleMainLooper();
        // Destroys and rebuilds the activity; the fragment manager brings the sheet back from
        // saved state.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        // The restored sheet is a new instance, so it is looked up by its tag.
        FilterableItemSearchBottomSheetDialogFragment shown =
                (FilterableItemSearchBottomSheetDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("cities");
        List<String> results = new ArrayList<>();
        // Callback and listener are set on the restored instance, since the ones given earlier
        // belonged to the old one.
        shown.setAllowNoSelection(true, "Any city", () -> results.add("no selection"));
        shown.setItemSelectedListener(new FilterableItemSearchBottomSheetDialogFragment.OnItemSelectedListener() {
            @Override public void onItemSelected(IFilterableItem selectedItem) { results.add(selectedItem.getItemViewTitle(controller.get())); }
            @Override public void onDialogDismissed() { }
        });
        RecyclerView list = shown.getDialog().findViewById(R.id.items_list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // The no-selection row comes first, then the items in their given order.
        assertEquals(Arrays.asList("Any city", "Rome", "Milan"), shown(list));
        // Tapping the first row must call the no-selection callback and not onItemSelected.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("no selection"), results);
    }

    @Test
    public void searchSheetOpenWhenTheAppIsKilledInTheBackgroundComesBack() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FilterableItemSearchBottomSheetDialogFragment sheet = FilterableItemSearchBottomSheetDialogFragment.newInstance("Cities");
        sheet.setFilterableItems(Arrays.asList(new FilterableItem("Rome"), new FilterableItem("Milan")));
        sheet.show(controller.get().getSupportFragmentManager(), "cities");
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        // Stops the activity and saves its state into a Bundle, as the system does before ending
        // the process.
        controller.pause().stop().saveInstanceState(state);
        // The process ends: the memory bundles go with it.
        MemoryBundleMap.getInstance().clear();

        // A fresh activity set up from the saved Bundle; the sheet must reappear under its tag
        // even though the in-memory bundles were cleared.
        ActivityController<AppCompatActivity> again = Robolectric.buildActivity(AppCompatActivity.class).setup(state);
        ShadowLooper.idleMainLooper();
        assertNotNull(again.get().getSupportFragmentManager().findFragmentByTag("cities"));
    }

    @Test
    public void searchDialogStillKnowsItsNoSelectionEntryAfterRotation() {
        // Same steps as the sheet rotation test, applied to the dialog fragment.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FilterableItemSearchDialogFragment fragment = FilterableItemSearchDialogFragment.newInstance("Cities");
        fragment.setAllowNoSelection(true, "Any city", null);
        fragment.setFilterableItems(Arrays.asList(new FilterableItem("Rome"), new FilterableItem("Milan")));
        fragment.show(controller.get().getSupportFragmentManager(), "cities");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();

        FilterableItemSearchDialogFragment shown =
                (FilterableItemSearchDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("cities");
        List<String> results = new ArrayList<>();
        shown.setAllowNoSelection(true, "Any city", () -> results.add("no selection"));
        shown.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
            @Override public void onItemSelected(IFilterableItem selectedItem) { results.add(selectedItem.getItemViewTitle(controller.get())); }
            @Override public void onDialogDismissed() { }
        });
        RecyclerView list = shown.getDialog().findViewById(R.id.items_list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(Arrays.asList("Any city", "Rome", "Milan"), shown(list));
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("no selection"), results);
    }
}
