/*
 * Drives the HTR travel and expense report flows. setUpHtr logs in and downloads configuration and
 * startup data for November and December 2026. Each data test then downloads rows, builds new ones
 * from protobuf records, stores them through save and sends them, checking the results by row uid
 * and table counts. The screen tests host the report and travel list fragments, the travel
 * dashboard recreated while its route editor is open, and the old expense editor recreated, all
 * under Robolectric. The date and amount helpers build December 2026 dates and euro amounts, and
 * opened polls the main looper for up to ten seconds until a screen starts the wanted activity.
 */
package com.renvalor.hrobjects.portal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttachSE;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpense;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.downloadws.units.HTR.ConfigDownloadUnitHTR;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hruilib.HTR.activities.TravelDashboardActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.ExpenseOldEditorActivity;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.activities.summaries.PlannedTravelSummaryActivity;
import com.renvalor.hruilib.HTR.fragments.lists.ReportsListUserFragment;
import com.renvalor.hruilib.HTR.fragments.lists.TravelsListUserFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HTR: travels and expense reports against the stand-in. */
public class HtrPortalTest extends PortalTest
{
    /**
     * Two months, covering the December travels and reports built below and the later November
     * download.
     */
    private static final HRDateRange RANGE = new HRDateRange(new HRDate(2026, 11, 1), new HRDate(2026, 12, 31));
    /**
     * The employee ident shared by the travel and report records, with the same company and
     * employee ids as the other portal tests.
     */
    private static final HrEmployee.HREmployeeIdent MARIO = HrEmployee.HREmployeeIdent.newBuilder().setCompanyId("000001").setEmployeeId("0000000001").build();

    /**
     * Turns a December 2026 day into the Julian day count the protobuf Date carries: day 1 is
     * epoch day 20788, and 20788 + 2440587 = 2461375.
     */
    private static DateTimeTypes.Date date(int day)
    {
        return DateTimeTypes.Date.newBuilder().setJulianDays((int) (java.time.LocalDate.of(2026, 12, day).toEpochDay() + 2440587)).build();
    }

    /** Saves a record made on the screens (local_modified 1: new). */
    private static <T extends DbDao> T save(T dao)
    {
        ((com.renvalor.hrobjects.HRBidirectionalQueuableDao) dao).setLocalModified((short) 1);
        // The cast above requires every dao passed in to be an HRBidirectionalQueuableDao; any
        // other dao throws a ClassCastException before anything is stored.
        errorInfo ei = new errorInfo();
        dao.doReplace(ei);
        ok(ei);
        // Returns the same dao, so a caller can save it and keep using it in one expression.
        return dao;
    }

    /**
     * The common start of every HTR test; the configuration download comes before the startup data
     * download.
     */
    private void setUpHtr() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHTR(RANGE));
        download(new HRduHTRStartupData(RANGE));
    }

    @Test
    public void travelsDownloadedAndSentOneRefused() throws Exception
    {
        setUpHtr();
        download(new HRduHTRGetDataTravel(RANGE));
        assertEquals(1, count(HTRTravelHead.getTableNameSTATIC()));
        // The travel download is expected to bring one head with two route rows.
        assertEquals(2, count(HTRTravelRoute.getTableNameSTATIC()));

        // a client visit (accepted) and a travel for an unknown reason (refused)
        for (String reason : new String[] { "CLI", "XXX" })
        {
            HTRTravelHead travel = new HTRTravelHead();
            travel.emptyValues();
            // Travel numbers -1 and -2 keep the two new keys distinct until the portal numbers
            // them. Both travels are for year 2026, month 12 and the dates 21 to 22.
            travel.fromProto(HrHtrDataTravel.HTRTravelHeadRecord.newBuilder().setRowUid("NEW-" + reason).setCrc("0")
                    .setKey(HrHtrData.HTRTravelIdent.newBuilder().setEmployee(MARIO).setYear(2026).setTravelNr(reason.equals("CLI") ? -1 : -2))
                    .setData(HrHtrDataTravel.HTRTravelHeadData.newBuilder().setData(HrHtrDataTravel.HTRTravelHeadBlock.newBuilder().setMonth(12)
                            .setStartDate(date(21)).setEndDate(date(22)).setCountryId("IT").setCityId("F205").setCurrencyId("EUR")
                            .setReasonId(HrHtrData.HTRReasonIdent.newBuilder().setCompanyId("000001").setReasonId(reason)))).build());
            // save marks each travel with local_modified 1 and stores it.
            save(travel);
        }
        HRwsHTRSendDataTravelClient send = new HRwsHTRSendDataTravelClient();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // Both heads are read back by their NEW- row uids, because the accepted travel's number
        // changes on the send.
        HTRTravelHead accepted = new HTRTravelHead(), refused = new HTRTravelHead();
        assertTrue(accepted.getByRowUid("NEW-CLI", ei) && refused.getByRowUid("NEW-XXX", ei));
        // A travel number above 1 is expected in place of the local -1.
        assertTrue(accepted.getTravelNr() > 1);
        assertEquals(0, accepted.getLocalModified());
        assertEquals(-1, refused.getLocalModified());
        // The refusal reason is stored in the head table's _se companion, matched by text.
        assertEquals(1, count(HTRTravelHead.getTableNameSTATIC() + "_se where infos like '%unknown reason XXX%'"));

    }

    @Test
    public void expenseReportsDownloadedAndSentOneExpenseRefused() throws Exception
    {
        setUpHtr();
        download(new HRduHTRGetDataExpense(RANGE));
        assertEquals(1, count(HTRReportHead.getTableNameSTATIC()));
        assertEquals(1, count(HTRReportTravelExpense.getTableNameSTATIC()));

        // a December report without travel: a receipt paid cash, with a meal (accepted) and a boat trip (an unknown expense type: refused)
        HrHtrData.HTRReportIdent report = HrHtrData.HTRReportIdent.newBuilder().setCompanyId("000001").setYear(2026).setReportNr(-1).build();
        // Report number -1 and travel number -1 mark a new report and its travel part. part is the
        // parent key of the receipt and of both expenses.
        HrHtrDataExpense.HTRReportTravelIdent part = HrHtrDataExpense.HTRReportTravelIdent.newBuilder().setReportId(report).setTravelNr(-1).build();
        HTRReportHead head = new HTRReportHead();
        head.emptyValues();
        head.fromProto(HrHtrDataExpense.HTRReportHeadRecord.newBuilder().setRowUid("NEW-REPORT").setCrc("0").setKey(report)
                .setData(HrHtrDataExpense.HTRReportHeadData.newBuilder().setEmployeeId(MARIO).setData(HrHtrDataExpense.HTRReportHeadBlock.newBuilder()
                        .setMonth(12).setStartDate(date(1)).setEndDate(date(31)).setCurrencyId("EUR"))).build());
        save(head);
        HTRReportTravelHead travel = new HTRReportTravelHead();
        travel.emptyValues();
        travel.fromProto(HrHtrDataExpense.HTRReportTravelHeadRecord.newBuilder().setRowUid("NEW-PART").setCrc("0").setKey(part)
                .setData(HrHtrDataExpense.HTRReportTravelHeadData.newBuilder().setHasTravel(false)).build());
        save(travel);
        // The receipt is stored before the expenses, which point at it through doc row uid
        // NEW-RECEIPT.
        HTRReportTravelDocument receipt = new HTRReportTravelDocument(null);
        receipt.emptyValues();
        receipt.fromProto(HrHtrDataExpense.HTRReportTravelDocumentRecord.newBuilder().setRowUid("NEW-RECEIPT").setCrc("0")
                .setHtrKey(HrHtrDataExpense.HTRReportTravelDocumentIdent.newBuilder().setTravelId(part).setRefDate(date(15)).setDocNr(-1))
                .setData(HrHtrDataExpense.HTRReportTravelDocumentData.newBuilder().setDocument(HrHtrData.HTRExpenseDocumentBlock.newBuilder()
                        .setDocTypeId(HrHtrData.HTRDocumentTypeIdent.newBuilder().setTypeId("RIC").setCompanyId("000001"))
                        .setPaymentTypeId(HrHtrData.HTRPaymentTypeIdent.newBuilder().setCompanyId("000001").setTypeId("CASH"))
                        .setAmount(amount(55)))).build());
        // The receipt's 55 equals the meal's 35 plus the boat's 20.
        save(receipt);
        // nr is pre-decremented, so the meal gets row number -1 and the boat gets -2: distinct
        // negative keys on the same part and date.
        int nr = 0;
        for (String type : new String[] { "MEAL", "BOAT" })
        {
            HTRReportTravelExpense expense = new HTRReportTravelExpense(null);
            expense.emptyValues();
            expense.fromProto(HrHtrDataExpense.HTRReportTravelExpenseRecord.newBuilder().setRowUid("NEW-" + type).setCrc("0")
                    .setHtrKey(HrHtrDataExpense.HTRReportTravelExpenseIdent.newBuilder().setTravelId(part).setRefDate(date(15)).setRowNr(--nr))
                    .setData(HrHtrDataExpense.HTRReportTravelExpenseData.newBuilder().setDocRowUid("NEW-RECEIPT").setExpense(HrHtrData.HTRExpenseDataBlock.newBuilder()
                            .setExpenseTypeId(HrHtrData.HTRExpenseTypeIdent.newBuilder().setCompanyId("000001").setTypeId(type))
                            .setAmount(amount(type.equals("MEAL") ? 35 : 20)).setCountryId("IT").setCityId("F205"))).build());
            save(expense);
        }
        HRwsHTRSendDataExpenseClient send = new HRwsHTRSendDataExpenseClient();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        HTRReportHead sent = new HTRReportHead();
        assertTrue(sent.getByRowUid("NEW-REPORT", ei));
        // The report number is expected above 1 once the portal has numbered it.
        assertTrue(sent.getReportNr() > 1);
        assertEquals(1, count(HTRReportTravelExpense.getTableNameSTATIC() + " where row_uid = 'NEW-MEAL' and local_modified = 0"));
        // The boat expense is refused on its own: it keeps -1 while the meal on the same receipt
        // is cleared.
        assertEquals(1, count(HTRReportTravelExpense.getTableNameSTATIC() + " where row_uid = 'NEW-BOAT' and local_modified = -1"));
        assertEquals(1, count(HTRReportTravelExpense.getTableNameSTATIC() + "_se where infos like '%unknown expense type BOAT%'"));

        // November downloaded again: the errors of December's receipt and meal stay
        HTRReportTravelDocumentSE receiptError = new HTRReportTravelDocumentSE();
        // Error rows are written directly for the December receipt and the meal, to check that a
        // download outside their month leaves them.
        receiptError.emptyValues();
        receiptError.setRowUid("NEW-RECEIPT");
        receiptError.setInfos("error");
        receiptError.doReplace(ei);
        HTRReportTravelExpenseSE mealError = new HTRReportTravelExpenseSE();
        mealError.emptyValues();
        mealError.setRowUid("NEW-MEAL");
        mealError.setInfos("error");
        mealError.doReplace(ei);
        ok(ei);
        // Only November is downloaded, so December's rows and their error rows lie outside the
        // downloaded range.
        download(new HRduHTRGetDataExpense(new HRDateRange(new HRDate(2026, 11, 1), new HRDate(2026, 11, 30))));
        assertEquals(1, count(HTRReportTravelDocumentSE.getTableNameSTATIC() + " where row_uid = 'NEW-RECEIPT'"));
        assertEquals(1, count(HTRReportTravelExpenseSE.getTableNameSTATIC() + " where row_uid = 'NEW-MEAL'"));
    }

    /** A draft document with its photo, the photo refused by the server: a full download clears the photo's error. */
    @Test
    public void draftAttachmentErrorClearedByFullDownload() throws Exception
    {
        setUpHtr();
        HTRDraftDocument draft = new HTRDraftDocument(null);
        draft.emptyValues();
        draft.setRowUID("NEW-DRAFT");
        // The draft belongs to the user logged in by setUpHtr, read from HRAppBasket.
        draft.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
        save(draft);
        HTRDraftDocumentAttach photo = new HTRDraftDocumentAttach();
        photo.emptyValues();
        photo.setRowUID("NEW-PHOTO");
        photo.setDraftDocRowUid("NEW-DRAFT");
        save(photo);
        // The photo gets an error row by hand, as if the server had refused it.
        HTRDraftDocumentAttachSE photoError = new HTRDraftDocumentAttachSE();
        photoError.emptyValues();
        photoError.setRowUid("NEW-PHOTO");
        photoError.setInfos("error");
        errorInfo ei = new errorInfo();
        photoError.doReplace(ei);
        ok(ei);
        // A download over the full range keeps the photo row (count 1) and removes its error row
        // (count 0).
        download(new HRduHTRGetDataExpense(RANGE));
        assertEquals(1, count(HTRDraftDocumentAttach.getTableNameSTATIC() + " where row_uid = 'NEW-PHOTO'"));
        assertEquals(0, count(HTRDraftDocumentAttachSE.getTableNameSTATIC() + " where row_uid = 'NEW-PHOTO'"));
    }

    /** My expense reports and my travels, as their screens host them: the downloaded rows show and the empty message ("No reports", "No travels") hides. */
    @Test
    public void reportsAndTravelsListsHideTheirEmptyMessageOnceRowsShow() throws Exception
    {
        setUpHtr();
        download(new HRduHTRGetDataExpense(RANGE));
        download(new HRduHTRGetDataTravel(RANGE));
        loadConfig("EXPENSE", "TRAVEL");
        // Default filters, built with false, are narrowed to RANGE so the downloaded rows fall
        // inside them.
        ReportsFilterInfo reports = ReportsFilterInfo.getDefault(context, false);
        reports.setDateRange(RANGE);
        TravelsFilterInfo travels = TravelsFilterInfo.getDefault(context, false);
        travels.setDateRange(RANGE);
        // Each entry holds a fragment, its list view id and its empty message view id, read back
        // by index and cast in the loop.
        Object[][] lists = { { ReportsListUserFragment.newInstance(reports), R.id.reports_list, R.id.empty_reports_list_view },
                { TravelsListUserFragment.newInstance(travels), R.id.travels_list, R.id.empty_travels_list_view } };
        for (Object[] fragment : lists)
        {
            // A fresh AppCompatActivity hosts each fragment; commitNow adds it at once, so its
            // views can be looked up on the next line.
            AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment[0]).commitNow();
            RecyclerView list = screen.findViewById((Integer) fragment[1]);
            // Polls every 20 ms, idling the main looper, until the adapter has rows; after 10
            // seconds the assert fails with its message.
            for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(20))
            {
                assertTrue("the list shows no row", System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(View.GONE, screen.findViewById((Integer) fragment[2]).getVisibility());
        }
    }

    /** A new travel whose route is confirmed after the dashboard behind its editor was recreated: the summary opens on that travel. */
    @Test
    public void newTravelSummaryOpensAfterTheDashboardWasRecreated() throws Exception
    {
        setUpHtr();
        loadConfig("EXPENSE", "TRAVEL", "PAYIMP");
        ActivityController<TravelDashboardActivity> screen = Robolectric.buildActivity(TravelDashboardActivity.class).setup();
        // onNewTravelRequested makes the dashboard start the route editor for a result; opened
        // finds that start, and its request code is kept for the reply.
        screen.get().onNewTravelRequested();
        int routeEditor = opened(screen.get(), RouteEditorActivity.class).requestCode;
        // recreate replaces the activity, so the result below reaches the new instance, not the
        // one that started the editor.
        screen.recreate();
        // The editor's reply is RESULT_OK with no data intent.
        shadowOf(screen.get()).callOnActivityResult(routeEditor, Activity.RESULT_OK, null);
        Intent summary = opened(screen.get(), PlannedTravelSummaryActivity.class).intent;
        // The summary intent carries only the int extra itemKey; the travel is looked up in
        // MemoryBundleMap under that key, and the assert needs a non-null item stored there.
        assertNotNull(MemoryBundleMap.getInstance().removeBundle(summary.getIntExtra("itemKey", 0)).get("item"));
    }

    /** The given screen as the activity opens it for a result, past the other screens it opens (the login). */
    private static ShadowActivity.IntentForResult opened(Activity activity, Class<?> screen) throws InterruptedException
    {
        // The for loop has no end condition: it returns on a match, or the assert below fails
        // after 10 seconds, with a 20 ms sleep between rounds.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20))
        {
            // Each round drains every started-for-result intent queued so far. Intents for other
            // screens, such as the login, are dropped and are not seen by a later call.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; )
                if (next.intent.getComponent().getClassName().equals(screen.getName()))
                    return next;
            assertTrue(screen.getSimpleName() + " does not open", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** An old-style draft opened for editing still shows that draft after the screen is recreated (rotation). */
    @Test
    public void oldExpenseEditorKeepsTheDraftWhenRecreated() throws Exception
    {
        setUpHtr();
        loadConfig("EXPENSE", "TRAVEL");
        HRZTravelExpDraftRow draft = new HRZTravelExpDraftRow();
        draft.emptyValues();
        errorInfo ei = new errorInfo();
        // The draft is created locally and then given a description, which the editor is expected
        // to show as its title.
        draft.CreateLocalDraft(ei);
        ok(ei);
        draft.setExpenseDescription("Taxi");
        ActivityController<ExpenseOldEditorActivity> screen =
                Robolectric.buildActivity(ExpenseOldEditorActivity.class, ExpenseOldEditorActivity.getIntentForEdit(context, draft)).setup();
        // The looper is idled after recreate so the new instance finishes restoring before its
        // fragment is looked up.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // The editor fragment is found by the tag fragment, and its title override must still be
        // the draft's description.
        HRFragment editor = (HRFragment) screen.get().getSupportFragmentManager().findFragmentByTag("fragment");
        assertEquals("Taxi", editor.getActivityTitleOverride(context));
    }

    /**
     * Builds an EUR amount whose domestic amount is the same figure, so no exchange rate plays a
     * part.
     */
    private static HrHtrData.HTRExpenseAmountBlock amount(double euro)
    {
        return HrHtrData.HTRExpenseAmountBlock.newBuilder().setAmount(HrHtrData.HTRAmountBlock.newBuilder().setAmount(euro).setCurrencyId("EUR").setDomesticAmount(euro)).build();
    }
}
