/*
 * Two Robolectric portal tests drive the real login, download and web service objects against the
 * test database. The first logs in and downloads a month of GTL config. It then writes a
 * user_modules row, reruns the logged-user setup and loads module config. Next it builds the
 * stamps screen, waits until background work and the main looper settle, runs each queued download
 * unit itself and reads the codes in the tuple view's first entity list. The second saves a stamp,
 * plants an earlier message row for it, runs the send web service and checks that its first error
 * message is appended to the stored infos.
 */
package com.renvalor.hrobjects.portal;

import android.os.AsyncTask;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.HRStampDataSE;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.authentication.HRStartupDataProvider;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.GTL.ConfigDownloadUnitGTL;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendStamps;
import com.renvalor.hruilib.GTL.activities.HRStampsGTLActivity;
import com.renvalor.hruilib.GTL.views.HREntityGTLTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static com.renvalor.hrobjects.TestApp.exec;
import static org.junit.Assert.assertEquals;

/** Production stamps (AP400): the screen opened first after a login downloads the module's entities, which its job order picker lists. */
public class ProductionStampsPortalTest extends PortalTest
{
    @Test
    public void productionStampScreenGetsThePortalsJobOrders() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitGTL(HRDate.today().toMonthRange()));
        // behind the licence check (the stand-in refuses every licence): this test's own call marks the production stamps licence, then the login's user setup reads it
        exec("insert or replace into user_modules (user_id, module_id, license_status, expiration_date, sync_stamp) values (?, 'TMSHAPP', 1, 0, 0)", HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo ei = new errorInfo();
        // The setup runs after the insert above, so the user_modules row it reads is already
        // there. The credentials are rebuilt from the same user name and password that the login
        // used.
        new HRStartupDataProvider(context, new ZUserCredentialProvider("demo", "demo1234").getUserCredentials()).setupLoggedUser(ei);
        ok(ei);
        loadConfig("AP400");
        // Emptying the queue here leaves only the units the screen queues while it opens, so the
        // drain loop below downloads just those.
        DownloadManager.get().clearDownloadQueue();

        HRStampsGTLActivity screen = Robolectric.buildActivity(HRStampsGTLActivity.class).setup().get();
        // The wait ends only when no AsyncTask worker is active and the main looper is idle at the
        // same check. A task that finishes can post to the looper, and a looper message can start
        // a task, so either test alone could stop too early. Each pass runs the looper and then
        // sleeps 20 ms to let the pool threads progress.
        while (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 || !ShadowLooper.shadowMainLooper().isIdle())
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // what the screen queued, run as the download service runs it
        for (IDownloadUnit unit; (unit = DownloadManager.get().peekNextUnit()) != null; download(unit))
            DownloadManager.get().removeUnit(unit);

        // the job order picker's list
        List<String> jobOrders = new ArrayList<>();
        // Index 0 asks the tuple for its first entity list with an empty filter string. Any
        // failure lands in ei, which is checked next.
        for (IHREntityIdent ident : ((HREntityGTLTupleView) screen.findViewById(R.id.stamps_tuple_view)).getTuple().getEntitiesListByIndex(context, 0, "", ei))
            jobOrders.add(ident.getCode());
        ok(ei);
        // Both the codes and their order must match.
        assertEquals(Arrays.asList("JO100", "JO200"), jobOrders);
    }

    @Test
    public void refusedStampsMessageIsAddedToItsStoredOnes() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitERM());
        loadConfig("AP010");
        HRStampData stamp = new HRStampData();
        stamp.emptyValues();
        stamp.setStampType(IHRStamp.StampType.Production);
        // The person data comes from the AP010 module config, so loadConfig above must run before
        // this line.
        stamp.setPersonData((HRModuleConfigStamps) AppConfiguration.getModel().getModule("AP010").getModuleConfig());
        stamp.setDirection(IHRStamp.Direction.Enter);
        stamp.setDateTimeValues(HRDateTime.now(), "+01:00");
        stamp.setTandaCauseId("XXXX");
        errorInfo ei = new errorInfo();
        // The insert below keys its row on the row uid of this saved stamp, so the save must
        // succeed first.
        stamp.doSave(ei);
        ok(ei);
        // the message an earlier send of the row left
        exec("insert into hrstamps_se (row_uid, infos, has_warnings, has_errors, sync_stamp) values (?, 'earlier\n', 0, 1, 0)", stamp.getRowUid());

        HRWS_GTL_SendStamps send = new HRWS_GTL_SendStamps();
        // PrepareCall runs before ExecuteWebserviceMobile. Both write into the same ei, which is
        // checked once after both.
        send.PrepareCall(ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        HRStampDataSE stored = new HRStampDataSE();
        // The key is copied from the stamp, so the lookup finds the same row_uid that the insert
        // above wrote.
        stored.setPrimaryKeyFromSourceDao(stamp);
        stored.getByPrimaryKey(ei);
        // The earlier text stays in front, and the first error message follows with its own
        // newline. For example, a message "X" gives "earlier\nX\n".
        assertEquals("earlier\n" + send.errorMessages().get(0) + "\n", stored.getInfos());
    }
}
