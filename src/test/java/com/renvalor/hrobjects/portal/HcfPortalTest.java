/*
 * Drives HCF car-fleet services and screens. After login, the config, startup and, where needed,
 * data download units fill the tables; refuels and booking requests are then saved locally and
 * sent, and the outcome is checked with TestApp.count. The screen tests host fragments in an
 * activity from Robolectric or TestHostActivity, commit them synchronously and read their views,
 * in one case after recreating the activity. downloadReceivers uses reflection to read
 * LocalBroadcastManager's private action map and count the receivers of the dequeue-end action.
 */
package com.renvalor.hrobjects.portal;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuelSE;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.downloadws.units.HCF.ConfigDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HCF.DataDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HCF.StartupDownloadUnitHCF;
import com.renvalor.hrobjects.webservices.HRWS_HCF_SendBookingRequest;
import com.renvalor.hrobjects.webservices.HRWS_HCF_SendRefuels;
import com.renvalor.hruilib.HCF.fragments.HCFBottomSheetDialogFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetRequestDelayFragment;
import com.renvalor.hrinterfaces.HCF.IHRUserConfigHCF;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.hrobjects.HCF.workobjects.HRCarBookingRequestBO;
import com.renvalor.hruilib.R;

import android.widget.TextView;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetReservationFragment;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.TestHostActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.dmslib.services.DmsQueueService;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetNewRequestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HCF car fleet: the user's cars downloaded, refuels sent (one of a car not assigned to him refused). */
public class HcfPortalTest extends PortalTest
{
    @Test
    public void carsDownloadedAndRefuelsSentOneRefused() throws Exception
    {
        // One range is passed to all three download units.
        HRDateRange range = new HRDateRange(new HRDate(2025, 1, 1), new HRDate(2026, 12, 31));
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHCF(range));
        download(new StartupDownloadUnitHCF(range));
        download(new DataDownloadUnitHCF(range));
        // Two cars are stored; the loop below refuels C001 and C002.
        assertEquals(2, count(HRCarFleet.getTableNameSTATIC()));

        // One refuel per car with identical values; only the one for C002 is expected to be
        // refused.
        for (String car : new String[] { "C001", "C002" })
        {
            HRCarFleetRefuel refuel = new HRCarFleetRefuel();
            refuel.emptyValues();
            refuel.setCompanyId("000001");
            refuel.setCarId(car);
            errorInfo ei = new errorInfo();
            // The draft is created first, then filled, marked with setLocalStatusUpdate and
            // written with doReplace, all reporting into the same ei.
            refuel.CreateLocalDraft(ei);
            refuel.setUserId(1);
            refuel.setRefuelDate(HRDate.today());
            refuel.setPaymentTypeId(HRPaymentTypeHCF.Cash);
            refuel.setFuelTypeId("D");
            refuel.setMeasurementUnit("L");
            refuel.setRefuelQuantity(40);
            refuel.setRefuelAmount(70);
            refuel.setCurrencyId("EUR");
            refuel.setDetectedKm(15000);
            // The credit card and fuel card ids are set to empty strings for this cash payment.
            refuel.setCreditcardId("");
            refuel.setFuelcardId("");
            refuel.setLocalStatusUpdate();
            refuel.doReplace(ei);
            ok(ei);
        }
        HRWS_HCF_SendRefuels send = new HRWS_HCF_SendRefuels();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        String refuels = HRCarFleetRefuel.getTableNameSTATIC();
        // C001's refuel has a portal row number and no pending local change.
        assertEquals(1, count(refuels + " where car_id = 'C001' and row_nr > 0 and local_modified = 0"));
        // C002's refuel is marked -1, and an error row in the HRCarFleetRefuelSE table records
        // that the car is not assigned to the user.
        assertEquals(1, count(refuels + " where car_id = 'C002' and local_modified = -1"));
        assertEquals(1, count(new HRCarFleetRefuelSE().getTableName() + " where infos like '%car 000001/C002 is not assigned to you' and has_errors = 1"));

    }

    /** The delay sheet, rebuilt by the system on a rotation, shows its title and minutes again. */
    @Test
    public void delaySheetShowsItsMinutesAgainAfterRotation()
    {
        // Title, button and field data are set before the sheet is shown. After the recreate the
        // system rebuilds the sheet, so these values must come back from its saved state.
        HCFBottomSheetDialogFragment sheet = new HCFBottomSheetDialogFragment();
        sheet.setTitle("Report a delay");
        sheet.setButton("Send");
        // Field 0 gets the unit min; with no minutes entered, the quantity is expected to read 0
        // min.
        sheet.setFieldData(0, "min");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "delay");
        // Runs the pending show transaction, so the sheet exists before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("delay");
        assertEquals("Report a delay", ((TextView) shown.getDialog().findViewById(R.id.name)).getText().toString());
        assertEquals("0 min", ((TextView) shown.getDialog().findViewById(R.id.quantity)).getText().toString());
    }

    /** The portal's driver pool makes demo a managed driver, whose booking form sends no car: the request is
     *  accepted, a pool car reserved, and the local draft becomes the portal's request. */
    @Test
    public void managedDriverBookingReservesAPoolCar() throws Exception
    {
        // Booking window from today through the next 30 days.
        HRDateRange range = new HRDateRange(HRDate.today(), HRDate.today().addDays(30));
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHCF(range));
        download(new StartupDownloadUnitHCF(range));
        // Loads CARAPP's configuration before the request is built and cast below.
        loadConfig("CARAPP");
        errorInfo ei = new errorInfo();
        // factoryNewRequest returns a holder whose item is cast to HRCarBookingRequest; errors are
        // reported in ei.
        HRCarBookingRequest request = (HRCarBookingRequest) HCFFactory.factoryNewRequest(ei).getItem();
        ok(ei);
        // The downloaded driver pool must give this request a managed reservation car, so the form
        // sets no car.
        assertTrue(request.hasManagedReservationCar());
        request.setPickupGarageId("G-TO1");
        request.setReturnGarageId("G-TO1");
        request.setCountryId("IT");
        request.setCityId("L219");
        request.setLocalStatusUpdate();
        // ei is shared by doReplace and the send call and is checked once by ok after the call.
        request.doReplace(ei);
        HRWS_HCF_SendBookingRequest send = new HRWS_HCF_SendBookingRequest();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        String requests = HRCarBookingRequest.getTableNameSTATIC();
        // Still a single row, so the portal's answer updated the local draft rather than adding a
        // second request.
        assertEquals(1, count(requests));
        // The row now has a portal request number, car C002, a reservation id and no pending local
        // change.
        assertEquals(1, count(requests + " where req_number > 0 and car_id = 'C002' and reservation_id > 0 and local_modified = 0"));
    }

    /** A reservation's screen shows its booking request's reason in the reason field, its notes in the notes field. */
    @Test
    public void reservationShowsTheRequestReason() throws Exception
    {
        login("demo", "demo1234");
        HRCarBookingRequest request = new HRCarBookingRequest();
        request.emptyValues();
        request.setReqYear(2026);
        request.setReqNumber(7);
        // setNotes carries the reason and setReqNotes the notes, and the screen must show them in
        // the reason field and the notes field respectively.
        request.setNotes("Customer visit");
        request.setReqNotes("Child seat");
        errorInfo ei = new errorInfo();
        request.doReplace(ei);
        ok(ei);
        HRCarBookingReservation reservation = new HRCarBookingReservation();
        reservation.emptyValues();
        reservation.setReqYear(2026);
        // Year and number match the saved request, which ties this reservation to that request.
        reservation.setReqNumber(7);
        reservation.setReservationDatetime(HRDateTime.now());
        ZCarfleetReservationFragment screen = ZCarfleetReservationFragment.newInstance();
        screen.setEvent(reservation);
        // setEvent is called before the fragment is attached, so the view built by commitNow
        // already shows the values.
        TestHostActivity.start().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        assertEquals("Customer visit", ((TextView) screen.getView().findViewById(R.id.reason_text)).getText().toString());
        assertEquals("Child seat", ((TextView) screen.getView().findViewById(R.id.notes_text)).getText().toString());
    }

    /** The booking form, closed, leaves no receiver of the end of the documents download behind. */
    @Test
    public void closedBookingFormLeavesNoDownloadReceiver() throws Exception
    {
        HRDateRange range = new HRDateRange(HRDate.today(), HRDate.today().addDays(30));
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHCF(range));
        download(new StartupDownloadUnitHCF(range));
        loadConfig("CARAPP");
        errorInfo ei = new errorInfo();
        HRCarBookingRequest request = (HRCarBookingRequest) HCFFactory.factoryNewRequest(ei).getItem();
        ok(ei);
        ZCarfleetNewRequestFragment screen = ZCarfleetNewRequestFragment.newInstance(HRAppBasket.get().getLoggedSubject());
        screen.setRequest(request);
        TestHostActivity host = TestHostActivity.start();
        // Counted after the host starts and before the form is added, so only the form can change
        // the count.
        int receivers = downloadReceivers(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Removing the form must unregister every receiver it registered while attached, bringing
        // the count back to its earlier value.
        host.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        assertEquals(receivers, downloadReceivers(host));
    }

    /** A self-service driver's booking form with a car: moved to a day the car is not free, the car leaves the request. */
    @Test
    public void carNotFreeOnTheNewDayLeavesTheBooking() throws Exception
    {
        HRDateRange range = new HRDateRange(HRDate.today(), HRDate.today().addDays(30));
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHCF(range));
        download(new StartupDownloadUnitHCF(range));
        loadConfig("CARAPP");
        ((HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig()).getUserConfigHCF().setDriverType(IHRUserConfigHCF.DriverType.SelfServiceReservation);
        errorInfo ei = new errorInfo();
        HRCarBookingRequest request = (HRCarBookingRequest) HCFFactory.factoryNewRequest(ei).getItem();
        ok(ei);
        request.setPickupGarageId("G-TO1");
        request.setReturnGarageId("G-TO1");
        request.setCompanyId("000001");
        request.setCarId("C001");
        ZCarfleetNewRequestFragment screen = ZCarfleetNewRequestFragment.newInstance(HRAppBasket.get().getLoggedSubject());
        screen.setRequest(request);
        TestHostActivity.start().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ((MaterialDateSelector) screen.getView().findViewById(R.id.pickup_date_selector)).onPositiveButtonClick(request.getPickupDate().addDays(1).toMillisUTC());
        // C001 is expected not to be free on the new day, so the request no longer has a car.
        assertFalse(request.hasCar());
    }

    /** The delay editor, opened on a booking already delayed, shows the booking's minutes. */
    @Test
    public void delayEditorShowsTheBookingsDelay() throws Exception
    {
        HRCarBookingRequest request = new HRCarBookingRequest();
        request.emptyValues();
        // A 15-minute delay set on a request that is never saved; the editor receives it only
        // through the HRCarBookingRequestBO wrapper.
        request.setDurationDelay(15);
        ZCarfleetRequestDelayFragment editor = ZCarfleetRequestDelayFragment.newInstance();
        editor.setItem(new HRCarBookingRequestBO(request, null));
        TestHostActivity.start().getSupportFragmentManager().beginTransaction().add(android.R.id.content, editor).commitNow();
        assertEquals("15", ((TextView) editor.getView().findViewById(R.id.delay_text)).getText().toString());
    }

    /** The receivers registered for the end of the documents download. */
    private static int downloadReceivers(android.content.Context context) throws Exception
    {
        // mActions is LocalBroadcastManager's private map from each action to its registrations,
        // read here through reflection because the class exposes no count.
        java.lang.reflect.Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        java.util.List<?> registered = (java.util.List<?>) ((java.util.Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(context))).get(DmsQueueService.END_DEQUEUE_ACTION);
        // An action with no entry in the map has no receivers and counts as 0.
        return registered == null ? 0 : registered.size();
    }
}
