/*
 * Checks Material selector widgets built in code on a host activity: date, time, date range and
 * date-time selectors, a bounded numeric up/down and a switch. Pickers opened by a tap are found
 * in the fragment manager under the tags "datePicker" and "timePicker". The process death tests
 * save a stopped host's state and pass it through a Parcel, so only real parcelable content
 * survives. They then start a new host from it and expect the picker to be back.
 * restartedAfterProcessDeath packages that sequence, and every host built through a controller
 * gets a MaterialComponents theme before setup.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Material selectors inflate their layouts and show the values they are given. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSelectorsTest {

    /**
     * Host for tests that do not save or restore state; a new one is started before each test.
     */
    private TestHostActivity activity;

    @Before
    public void setUp() {
        activity = TestHostActivity.start();
    }

    /**
     * Text of the TextView with the given id inside parent.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void dateTimeAndRangeSelectorsShowFormattedValues() {
        HRDate start = new HRDate(2024, 3, 12);
        HRDate end = new HRDate(2024, 3, 15);
        MaterialDateSelector date = new MaterialDateSelector(activity);
        date.setCurrentDate(start);
        // The expected text comes from HRDate's own formatter with style 0, so the check follows
        // that format rather than a fixed string.
        assertEquals(start.toFormattedString(0), text(date, R.id.date_text));

        HRTime nine = new HRTime(9, 30, 0);
        MaterialTimeSelector time = new MaterialTimeSelector(activity);
        time.setCurrentTime(nine);
        // The time selector shows its value in a view with the id date_text.
        assertEquals(nine.toFormattedString(0), text(time, R.id.date_text));

        MaterialDateRangeSelector range = new MaterialDateRangeSelector(activity);
        range.setCurrentDateRange(new HRDateRange(start, end));
        assertEquals(start.toFormattedString(0), text(range, R.id.date_start_text));
        assertEquals(end.toFormattedString(0), text(range, R.id.date_end_text));
    }

    @Test
    public void numericUpAndDownStepsWithinItsBounds() {
        MaterialNumericUpAndDown number = new MaterialNumericUpAndDown(activity);
        number.setMinNumber(0);
        number.setMaxNumber(3);
        // Starts one below the maximum; two plus clicks first reach 3 and then must stay there.
        number.setCurrentNumber(2);
        EditText field = number.findViewById(R.id.number_edit_text);
        assertEquals("2", field.getText().toString());
        number.findViewById(R.id.plus_button).performClick();
        number.findViewById(R.id.plus_button).performClick();
        // The second click is held at the maximum of 3, and the field shows the same value as
        // getCurrentNumber.
        assertEquals(3, number.getCurrentNumber());
        assertEquals("3", field.getText().toString());
    }

    @Test
    public void switchShowsItsTextAndState() {
        MaterialSwitch materialSwitch = new MaterialSwitch(activity);
        // setText returns the switch, so setChecked can be chained on it.
        materialSwitch.setText("Notifications").setChecked(true);
        TextView switcher = materialSwitch.findViewById(R.id.material_switch_switcher);
        assertEquals("Notifications", switcher.getText().toString());
        assertTrue(materialSwitch.isChecked());
    }

    @Test
    public void dateRangePickerOpensWhenTheRangeLiesOutsideTheAllowedDates() {
        MaterialDateRangeSelector range = new MaterialDateRangeSelector(activity);
        range.setCurrentDateRange(new HRDateRange(new HRDate(2024, 3, 12), new HRDate(2024, 3, 15)));
        // The current range lies in 2024 while the allowed dates lie in 2025; tapping must still
        // open the picker.
        range.setMinDate(new HRDate(2025, 1, 1));
        range.setMaxDate(new HRDate(2025, 1, 31));
        range.findViewById(R.id.date_start_text).performClick();
        // Advances the main looper clock by one second and runs what falls due, so posted or
        // delayed work that shows the picker has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    @Test
    public void dateTimeSelectorTakesATimePickedBeforeAnyDate() {
        // No date set beforehand; picking a time first must still produce a full date-time.
        MaterialDateTimeSelector dateTime = new MaterialDateTimeSelector(activity);
        dateTime.findViewById(R.id.time_text).performClick();
        ShadowLooper.idleMainLooper();
        MaterialTimePicker picker = (MaterialTimePicker) activity.getSupportFragmentManager().findFragmentByTag("timePicker");
        // Confirming the Material time picker unchanged accepts its starting value.
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        assertEquals(HRDate.today(), dateTime.getCurrentDateTime().getDate());
        // The date falls back to today, and the untouched picker gives midnight.
        assertEquals(HRTime.midnight().toFormattedString(0), text(dateTime, R.id.time_text));
    }

    @Test
    public void numericUpAndDownNotifiesOncePerClick() {
        MaterialNumericUpAndDown number = new MaterialNumericUpAndDown(activity);
        final List<Integer> notified = new ArrayList<>();
        number.setOnNumberChangedListener(notified::add);
        number.findViewById(R.id.plus_button).performClick();
        // One plus click must give exactly one notification, carrying 1.
        assertEquals(List.of(1), notified);
    }

    @Test
    public void numericUpAndDownTakesATwoDigitNumberTypedDigitByDigit() {
        MaterialNumericUpAndDown number = new MaterialNumericUpAndDown(activity);
        // After the first typed digit the text is 5, below the minimum of 10. The test expects
        // that partial value to be left as typed, so the second digit can make 50.
        number.setMinNumber(10);
        EditText field = number.findViewById(R.id.number_edit_text);
        field.setText("");
        field.append("5");
        field.append("0");
        assertEquals("50", field.getText().toString());
        assertEquals(50, number.getCurrentNumber());
    }

    @Test
    public void datePickerOpenWhenTheAppIsKilledInTheBackgroundComesBack() {
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class);
        // The theme is set before setup, so it is in place when the activity creates its views and
        // when the Material picker inflates.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        MaterialDateSelector date = new MaterialDateSelector(controller.get());
        // Only an upper bound, so the picker's constraints have something to carry through the
        // saved state.
        date.setMaxDate(new HRDate(2024, 3, 20));
        date.findViewById(R.id.date_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        // Writing the Bundle to a Parcel and reading it back forces every saved value to be truly
        // parcelable, as when the process ends; a plain Bundle would keep live object references.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // The test's class loader lets app Parcelable classes be found when the Bundle is
        // unpacked.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        ActivityController<TestHostActivity> again = Robolectric.buildActivity(TestHostActivity.class);
        again.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        again.setup(restored);
        ShadowLooper.idleMainLooper();
        assertNotNull(again.get().getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    /** Saves the stopped host through a Parcel, as after the process ends in the background, and starts it again from that state. */
    private static TestHostActivity restartedAfterProcessDeath(ActivityController<TestHostActivity> controller) {
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(MaterialSelectorsTest.class.getClassLoader());
        parcel.recycle();
        ActivityController<TestHostActivity> again = Robolectric.buildActivity(TestHostActivity.class);
        again.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        again.setup(restored);
        ShadowLooper.idleMainLooper();
        return again.get();
    }

    @Test
    public void dateRangePickerOpenWhenTheAppIsKilledInTheBackgroundComesBack() {
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        MaterialDateRangeSelector range = new MaterialDateRangeSelector(controller.get());
        range.setMaxDate(new HRDate(2024, 3, 20));
        range.findViewById(R.id.date_start_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The restarted host must show the date picker again under the same tag.
        assertNotNull(restartedAfterProcessDeath(controller).getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    @Test
    public void dateTimePickerOpenWhenTheAppIsKilledInTheBackgroundComesBack() {
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        MaterialDateTimeSelector dateTime = new MaterialDateTimeSelector(controller.get());
        dateTime.setMaxDate(new HRDate(2024, 3, 20));
        // On the date-time selector, tapping the date label opens the date picker.
        dateTime.findViewById(R.id.date_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(restartedAfterProcessDeath(controller).getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    @Test
    public void dateRangePickerDisablesTheDaysOutsideTheAllowedDates() {
        MaterialDateRangeSelector range = new MaterialDateRangeSelector(activity);
        // The allowed window runs from day 10 to day 20 of the same month.
        range.setMinDate(new HRDate(2025, 1, 10));
        range.setMaxDate(new HRDate(2025, 1, 20));
        range.findViewById(R.id.date_start_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The Material picker keeps its CalendarConstraints in its arguments under this key.
        CalendarConstraints constraints = activity.getSupportFragmentManager().findFragmentByTag("datePicker")
                .requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY");
        // Day 20, the maximum itself, is valid, so the upper bound is inclusive; day 25 lies past
        // it and is rejected. Days are given as UTC milliseconds, the form the validator checks.
        assertTrue(constraints.getDateValidator().isValid(new HRDate(2025, 1, 20).toMillisUTC()));
        assertFalse(constraints.getDateValidator().isValid(new HRDate(2025, 1, 25).toMillisUTC()));
    }
}
