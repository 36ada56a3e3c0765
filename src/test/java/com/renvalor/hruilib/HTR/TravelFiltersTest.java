/*
 * Checks which travel numbers the logged employee's travel list fragment shows for different
 * filter settings. setUp opens the test databases, installs a model with the TRAVEL module and
 * writes a user, subject, employee, default-employee link, company and both travel configs. It
 * then logs the user in and loads the module config. Each test writes up to three travels through
 * travel() and reads the fragment's adapter once its data observer fires or items appear. Two
 * tests recreate the activity to check that the list's filter and the new-service sheet survive.
 */
package com.renvalor.hruilib.HTR;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRCompanyTravelServiceHTR;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.workobjects.HTRFilter;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.appmodel.AppModelDataLoader;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.adapters.TravelsListAdapter;
import com.renvalor.hruilib.HTR.dialogs.NewTravelServiceBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.lists.TravelsListUserFragment;
import com.renvalor.hruilib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The travels list of the logged employee as its filter selects them: the filter info of the
 * screen is turned into the lister's filter, and the lister keeps only the travels it allows.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelFiltersTest
{
    /**
     * Read once when the class loads; every date in these tests is an offset from it.
     */
    private static final IHRDate TODAY = HRDate.today();

    @Before
    public void setUp() throws Exception
    {
        TestApp.openDatabases();
        // The model is given as a JSON fragment naming only the TRAVEL module; its module object
        // is kept for the config load below.
        IModule module = TestApp.installModel("\"modules\":[{\"modulecode\":\"TRAVEL\"}]").getModule("TRAVEL");
        // User 7 named bob: the same id goes on the subject and the user config, and the same name
        // is used to log in.
        TestApp.exec("insert into users (user_id, user_name, password, company_img_path) values (7, 'bob', '', '')");
        errorInfo err = new errorInfo();
        HRSubject subject = new HRSubject();
        subject.emptyValues();
        subject.setCompanyId("C1");
        subject.setSubjectId("S1");
        subject.setUserId(7);
        HREmployee emp = new HREmployee();
        emp.emptyValues();
        emp.setCompanyId("C1");
        emp.setEmpId("E1");
        emp.setCompanySbjId("C1");
        emp.setSubjectId("S1");
        // Hired 2000 days ago and resigning in 365 days, the employee is employed on every travel
        // date used here, the oldest being 700 days back.
        emp.setHireDate(TODAY.addDays(-2000));
        emp.setResignDate(TODAY.addDays(365));
        HRModuleDefaultEmployee def = new HRModuleDefaultEmployee();
        def.emptyValues();
        def.setSbjCompanyId("C1");
        def.setSubjectId("S1");
        def.setModuleCode("TRAVEL");
        def.setCompanyId("C1");
        def.setEmpId("E1");
        HRCompany company = new HRCompany();
        company.emptyValues();
        company.setCompanyId("C1");
        HRUserConfigHTR userConfig = new HRUserConfigHTR();
        userConfig.emptyValues();
        userConfig.setUserId(7);
        HRCompanyConfigHTR companyConfig = new HRCompanyConfigHTR();
        companyConfig.emptyValues();
        companyConfig.setCompanyId("C1");
        // The && chain stops at the first failed write, and the assertion then fails.
        assertTrue(subject.doReplace(err) && emp.doReplace(err) && def.doReplace(err) && company.doReplace(err)
                && userConfig.doReplace(err) && companyConfig.doReplace(err));
        UserCredentials credentials = new UserCredentials();
        credentials.setUsername("bob");
        HRAppBasket.get().setLoggedUser(credentials, err);
        // Runs after login, so it loads the module config for the user, subject and employees that
        // the rows above produce.
        AppModelDataLoader.loadModuleConfig(HRAppBasket.get().getLoggedUser(), HRAppBasket.get().getLoggedSubject(), HRAppBasket.get().getEmployees(), module, err);
        assertTrue(err.toString(), err.isAllOk());
    }

    /**
     * Year and month come from the start date and the end falls two days later, so travel 3 runs
     * from 700 to 698 days ago.
     */
    private static void travel(int number, RequestStatus status, IHRDate start)
    {
        HTRTravelHead head = new HTRTravelHead();
        head.emptyValues();
        head.setCompanyId("C1");
        head.setEmployeeId("E1");
        head.setYear(start.getYear());
        head.setMonth(start.getMonth());
        head.setTravelNr(number);
        head.setStatus(status);
        head.setStartDate(start);
        head.setEndDate(start.addDays(2));
        errorInfo err = new errorInfo();
        assertTrue(err.toString(), head.doReplace(err));
    }

    /** The travel numbers that the user's travel list shows for the filter, once loaded. */
    private static String listed(TravelsFilterInfo filterInfo) throws InterruptedException
    {
        // Only create() runs before the fragment is committed, and start() runs after it.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TravelsListUserFragment.newInstance(filterInfo)).commitNow();
        controller.start();
        TravelsListAdapter adapter = (TravelsListAdapter) ((RecyclerView) controller.get().findViewById(R.id.travels_list)).getAdapter();
        // Only a full onChanged notification counts as loaded; it is caught while the looper is
        // idled below.
        AtomicBoolean loaded = new AtomicBoolean();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override public void onChanged() { loaded.set(true); }
        });
        // Up to 500 passes of 10 ms, about five seconds, idling the main looper on each pass.
        for (int i = 0; i < 500 && !loaded.get(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded.get());
        // Travel numbers are joined by single spaces in adapter order; an empty list gives "".
        StringBuilder numbers = new StringBuilder();
        for (IHTRTravelBO travel : adapter.getAllItems())
            numbers.append(travel.getSummary().getTravelNumber()).append(' ');
        return numbers.toString().trim();
    }

    /**
     * Each call writes travels 1 to 3 again and returns a fresh default filter built from the
     * application context.
     */
    private TravelsFilterInfo filterInfo()
    {
        // Travel 1 is pending today, travel 2 was approved 10 days ago, and travel 3 was approved
        // 700 days ago.
        travel(1, RequestStatus.Pending, TODAY);
        travel(2, RequestStatus.Approved, TODAY.addDays(-10));
        travel(3, RequestStatus.Approved, TODAY.addDays(-700));
        return TravelsFilterInfo.getDefault(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void theDownloadRangeOrTheChosenRangeBoundsTheList() throws Exception
    {
        TravelsFilterInfo filterInfo = filterInfo();
        // With the default filter, travel 3 is left out and the list reads "2 1".
        assertEquals("2 1", listed(filterInfo));
        // A range from 750 to 650 days ago holds only travel 3, which starts 700 days back.
        filterInfo.setDateRange(new HRDateRange(TODAY.addDays(-750), TODAY.addDays(-650)));
        assertEquals("3", listed(filterInfo));
    }

    @Test
    public void theChosenStatusesAndTheServiceAndAdvanceFlagsNarrowTheList() throws Exception
    {
        TravelsFilterInfo filterInfo = filterInfo();
        // Choosing the pending status keeps travel 1 only.
        filterInfo.addActiveStatus(RequestStatus.Pending.getAppCode());
        assertEquals("1", listed(filterInfo));
        // neither travel has services or cash advances
        assertEquals("", listed(filterInfo().setWithTravelServices(true)));
        // The setters return the filter, so each fresh filter goes straight to listed; a flag
        // alone, with no status chosen, empties the list.
        assertEquals("", listed(filterInfo().setWithCashAdvancesRefund(true)));
    }

    @Test
    public void theListKeepsItsFilterWhenTheScreenIsRecreated() throws Exception
    {
        TravelsFilterInfo filterInfo = filterInfo();
        filterInfo.addActiveStatus(RequestStatus.Pending.getAppCode());
        // Built like listed(), but the activity is also resumed and then recreated, so the
        // fragment and its filter are restored from saved state.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TravelsListUserFragment.newInstance(filterInfo)).commitNow();
        controller.start().resume();
        controller.recreate();
        // The adapter is taken from the recreated activity, and the loop waits until it holds
        // items rather than for an observer call.
        TravelsListAdapter adapter = (TravelsListAdapter) ((RecyclerView) controller.get().findViewById(R.id.travels_list)).getAdapter();
        for (int i = 0; i < 500 && adapter.getAllItems().isEmpty(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the pending travel 1 remains, so the status filter outlived the recreation.
        assertEquals(1, adapter.getAllItems().size());
        assertEquals(1, adapter.getAllItems().get(0).getSummary().getTravelNumber());
    }

    @Test
    public void theNewServiceSheetListsTheCompanyServicesAfterRotation() throws Exception
    {
        // A company service with id H is written, then the module config is loaded again, because
        // setUp loaded it before this row existed.
        HRCompanyTravelServiceHTR hotel = new HRCompanyTravelServiceHTR();
        hotel.emptyValues();
        hotel.setCompanyId("C1");
        hotel.setTravelServiceId("H");
        errorInfo err = new errorInfo();
        assertTrue(hotel.doReplace(err));
        AppModelDataLoader.loadModuleConfig(HRAppBasket.get().getLoggedUser(), HRAppBasket.get().getLoggedSubject(), HRAppBasket.get().getEmployees(), AppConfiguration.getModel().getModule("TRAVEL"), err);
        travel(1, RequestStatus.Pending, TODAY);
        NewTravelServiceBottomDialogFragment sheet = new NewTravelServiceBottomDialogFragment();
        // The sheet gets the service manager of the first travel that the lister returns for an
        // HTRFilter on TRAVEL; travel 1 is the only travel written in this test.
        sheet.setServiceMgr(HTRLister.doListTravelBO(new HTRFilter("TRAVEL", false), 0, err).get(0).getServiceMgr());
        assertTrue(err.toString(), err.isAllOk());
        // setup() takes the activity to resumed before the sheet is shown under the tag
        // "newService".
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "newService");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the sheet found again by its tag must still list the single company
        // service.
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("newService");
        assertEquals(1, ((RecyclerView) shown.getDialog().findViewById(R.id.list_view)).getAdapter().getItemCount());
    }
}
