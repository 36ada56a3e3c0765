/*
 * Tests the expense history filter on its own and through the filter dialog. filterOf builds one
 * expense type per id in company C1 and wraps them in a new filter. The first test toggles
 * visibility type by type. The second opens the dialog in a Robolectric activity, unchecks the
 * first row, and closes the dialog with cancel or apply. It records every filter the listener
 * receives.
 */
package com.renvalor.hruilib.HTR;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRTravelExpenseHistoryFilter;
import com.renvalor.hruilib.HTR.dialogs.ExpenseFilterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which expense types the history shows, and the dialog that changes them only when applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseFiltersTest
{
    /**
     * The key of the generic bucket as it appears among the filter's types, listed after the named
     * ones.
     */
    private static final String GENERIC = "Generic Expenses";

    private static HRTravelExpenseHistoryFilter filterOf(String... typeIds)
    {
        List<IHRExpenseTypeHTR> types = new ArrayList<>();
        for (String typeId : typeIds)
        {
            HRExpenseTypeHTR type = new HRExpenseTypeHTR();
            type.setCompanyId("C1");
            type.setTypeId(typeId);
            type.setDescription("Type " + typeId);
            types.add(type);
        }
        // Every type of a new filter starts visible, as the first assertions below show.
        return HRTravelExpenseHistoryFilter.newInstance(types);
    }

    @Test
    public void visibilityIsKeptPerTypeWithTheGenericOneApart()
    {
        HRTravelExpenseHistoryFilter filter = filterOf("TAXI", "HOTEL");
        assertTrue(filter.allExpensesVisible());
        // An id the filter was not built with reads as not visible rather than failing.
        assertFalse(filter.getVisibilityByType("MEAL"));
        // Ids come back sorted, HOTEL before TAXI though given the other way round, with the
        // generic key appended last.
        assertEquals(Arrays.asList("HOTEL", "TAXI", GENERIC), filter.getExpenseTypes());

        filter.setTypeVisibility("TAXI", false);
        filter.setTypeVisibility(GENERIC, false);
        assertFalse(filter.getVisibilityByType("TAXI"));
        assertFalse(filter.getVisibilityByType(GENERIC));
        assertFalse(filter.allExpensesVisible());
        // Only HOTEL is left; the hidden generic key is dropped from the visible items as well.
        assertEquals(Arrays.asList("HOTEL"), filter.getVisibleItems());
        // A filter made with newInstance from another filter carries its visibility over.
        assertFalse(HRTravelExpenseHistoryFilter.newInstance(filter).getVisibilityByType("TAXI"));
    }

    /** Unchecks the first type in the dialog and leaves it with the given button. */
    private static List<HRTravelExpenseHistoryFilter> uncheckFirstAnd(HRTravelExpenseHistoryFilter current, int button)
    {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<HRTravelExpenseHistoryFilter> applied = new ArrayList<>();
        ExpenseFilterDialog dialog = ExpenseFilterDialog.newInstance(current);
        // Each filter the dialog hands back on apply lands in this list, so its size counts the
        // applies.
        dialog.setOnFilterChangedListener(applied::add);
        dialog.show(activity.getSupportFragmentManager(), "filter");
        // Idling the main looper lets the show transaction run, so the dialog exists before
        // getDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ListView list = alert.getListView();
        // Row 0 starts checked, matching a filter whose types are all visible.
        assertTrue(list.isItemChecked(0));
        // A null view is enough for the click; position 0 toggles the check on the first row.
        list.performItemClick(null, 0, 0);
        alert.getButton(button).performClick();
        // Idled again so the effects of the button click have run before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return applied;
    }

    @Test
    public void theDialogChangesTheFilterOnlyWhenApplied()
    {
        HRTravelExpenseHistoryFilter current = filterOf("HOTEL", "TAXI");
        // Cancelling after unchecking delivers nothing to the listener.
        assertTrue(uncheckFirstAnd(current, DialogInterface.BUTTON_NEGATIVE).isEmpty());

        List<HRTravelExpenseHistoryFilter> applied = uncheckFirstAnd(current, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, applied.size());
        // Row 0 is HOTEL because types are listed sorted. The applied filter hides HOTEL while the
        // filter passed in still shows it, so the dialog works on its own copy.
        assertFalse(applied.get(0).getVisibilityByType("HOTEL"));
        assertTrue(applied.get(0).getVisibilityByType("TAXI"));
        assertTrue(current.getVisibilityByType("HOTEL"));
    }
}
