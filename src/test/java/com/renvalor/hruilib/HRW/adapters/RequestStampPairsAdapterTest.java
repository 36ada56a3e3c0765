/*
 * Checks two views that list stamps. The first test drives the request stamp-pairs adapter through
 * a dynamic-proxy request whose only state is the start and end arrays. The adapter reads and
 * writes times by slot, and getStampPairs rebuilds the pairs from those arrays on every call.
 * Picking 00:00 for both ends of the second pair through the time picker dialog must shrink both
 * the request's pairs and the list's rows. The second test feeds a range-stamps bar one stamped
 * day and then an unstamped day, and checks the stamps list in its first row each time.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.Initializer;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStamp;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.RangeStampsBarView;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.application.ZControlsApplicationInitializer;
import com.renvalor.zcontrolslib.views.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** The stamp pairs of a request being edited, with their add/remove row. */
@RunWith(RobolectricTestRunner.class)
public class RequestStampPairsAdapterTest
{
    /** Setting the second of two pairs to 00:00-00:00 empties it, and the add row goes. */
    @Test
    public void emptyingTheSecondPairRemovesTheAddRow()
    {
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        // a request with free times, 08:00-12:00 and 13:00-14:00; like a request, it lists the slots not both zero
        IHRSpecializedTime[] start = { new HRSpecializedTime(8, 0), new HRSpecializedTime(13, 0), HRSpecializedTime.zero(), HRSpecializedTime.zero() };
        // Four slots in all; slots 2 and 3 are zero at both ends, so they never appear as pairs.
        IHRSpecializedTime[] end = { new HRSpecializedTime(12, 0), new HRSpecializedTime(14, 0), HRSpecializedTime.zero(), HRSpecializedTime.zero() };
        // The proxy answers by method name alone, whatever the argument types; any method not
        // listed returns null.
        IHRWorkflowRequestUI request = (IHRWorkflowRequestUI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHRWorkflowRequestUI.class }, (proxy, method, args) -> {
            switch (method.getName())
            {
                case "getStampPairs":
                    // A slot is skipped only when both its ends are zero. At first slots 0 and 1
                    // give two pairs; once the loop below sets slot 1 to 00:00-00:00, one pair
                    // remains.
                    List<IHRStampPair> pairs = new ArrayList<>();
                    for (int i = 0; i < start.length; i++)
                        if (!start[i].isZero() || !end[i].isZero())
                            pairs.add(new HRStampPair(start[i], end[i]));
                    return pairs;
                // Getters take the slot index as their only argument; setters take the time first
                // and the slot index second.
                case "getShiftStartTime": return start[(int) args[0]];
                case "getShiftEndTime": return end[(int) args[0]];
                case "setShiftStartTime": start[(int) args[1]] = (IHRSpecializedTime) args[0]; return null;
                case "setShiftEndTime": end[(int) args[1]] = (IHRSpecializedTime) args[0]; return null;
                default: return null;
            }
        });
        TestHostActivity host = TestHostActivity.start();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RequestStampPairsAdapter adapter = new RequestStampPairsAdapter();
        list.setAdapter(adapter);
        // The request is set before the pair count, and both are set before the list goes on
        // screen; idling the looper then lays out the rows.
        adapter.setRequest(request);
        adapter.setStampPairsNo(2);
        host.setContentView(list);
        ShadowLooper.idleMainLooper();
        // Two pair rows plus the add row.
        assertEquals(3, list.getChildCount());

        // the second pair's entry, then its exit, picked at 00:00 in the time picker
        for (int id : new int[] { R.id.entry, R.id.exit })
        {
            // Child 1 is the second pair's row, found afresh on each of the two passes.
            TimePickerView picker = list.getChildAt(1).findViewById(id);
            // The picker is preset to 00:00 before it is opened, and OK is then pressed in the
            // dialog found by its "timePicker" tag. The looper is idled first so that the
            // transaction showing the dialog has run.
            picker.setTime(HRTime.zero());
            picker.findViewById(R.id.date_text).performClick();
            ShadowLooper.idleMainLooper();
            ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog()
                    .findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // After the entry pass alone, slot 1 is 00:00-14:00 and still listed; only after the exit
        // pass are both of its ends zero.
        assertEquals(1, request.getStampPairs().size());
        // The list goes from three rows to two.
        assertEquals(2, list.getChildCount());
    }

    /** A day without stamps, shown in the same page after a day with stamps, shows none. */
    @Test
    public void aDayWithoutStampsShowsNoStampsOfTheDayBefore()
    {
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        TestHostActivity host = TestHostActivity.start();
        RangeStampsBarView bar = new RangeStampsBarView(host);
        host.setContentView(bar);
        HRDailyTandA stamped = new HRDailyTandA(new HRDate(2024, 3, 4));
        // One entry stamp at 08:00 on the first day.
        stamped.getAttendanceStamps().add(new HRStamp(stamped.getItemDate(), new HRSpecializedTime(8, 0), IHRStamp.Direction.Enter));
        bar.setDailyTandA(Collections.singletonList(stamped));
        ShadowLooper.idleMainLooper();
        // The stamps list sits inside the bar's first row and is looked up again after the second
        // setDailyTandA rather than reused.
        RecyclerView stamps = bar.getChildAt(0).findViewById(R.id.attendance_stamps_pairs_view);
        assertEquals(1, stamps.getAdapter().getItemCount());

        // An unstamped next day replaces the stamped one; the same row position must now show zero
        // stamps.
        bar.setDailyTandA(Collections.singletonList(new HRDailyTandA(new HRDate(2024, 3, 5))));
        ShadowLooper.idleMainLooper();
        stamps = bar.getChildAt(0).findViewById(R.id.attendance_stamps_pairs_view);
        assertEquals(0, stamps.getAdapter().getItemCount());
    }
}
