package com.renvalor.hrobjects.portal;

import android.content.Context;

import androidx.startup.Initializer;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.authentication.HRAuthenticationProvider;
import com.renvalor.hruilib.apps.application.HRPortalApplicationInitializer;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.zcontrolslib.application.ZControlsApplicationInitializer;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZUserCredentialProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import hrportal.PortalServer;
import hrportal.Store;

import static org.junit.Assert.assertEquals;

/**
 * The HR portal stand-in (stubs/hrportal) started in-process on a free port with its sample data, and
 * the app set up by its initializers, its portal saved as the first-time configuration saves it.
 * login() goes through the app's own authentication.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest
{
    /** The progress the download units publish, shown nowhere. */
    static final IProgressPublisher PROGRESS = new IProgressPublisher()
    {
        public boolean canPublishPercentage() { return false; }
        public void publishProgressInfo(int id, Object... args) { }
        public void publishProgressPluralsInfo(int id, int quantity, Object... args) { }
    };

    protected Context context;
    private HttpServer server;

    @Before
    public void startPortal() throws Exception
    {
        // Port 0 lets the system pick a free port; binding to loopback keeps the portal off the
        // network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        // The data path is relative to the test's working directory.
        server.createContext("/", new PortalServer(Store.load(new File("stubs/hrportal/data")))::handle);
        server.start();
        context = RuntimeEnvironment.getApplication();
        // the manifest's initializers, in their order (androidx.startup runs them once a process: here once a test)
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer(), new HRPortalApplicationInitializer() })
            initializer.create(context);
        ZPrefsContext prefs = ZPrefsContext.get();
        // The URL carries the port picked at start, so it can only be built after the server is
        // bound.
        prefs.setSiteUrl("http://localhost:" + server.getAddress().getPort() + "/hrportal");
        prefs.setSiteEnvironment("HRDEMO");
        // Saved to shared preferences, where the app's own code reads the site from.
        prefs.SaveSiteDataToSP();
    }

    @After
    public void stopPortal()
    {
        // No grace period; each test starts its own server on a new port.
        server.stop(0);
    }

    /** Logs in as the login screen does (online), with its post-login downloads. */
    protected void login(String user, String password)
    {
        HRAuthenticationProvider auth = new HRAuthenticationProvider(context);
        auth.setProgressPublisher(PROGRESS);
        auth.setUserCredentials(new ZUserCredentialProvider(user, password).getUserCredentials());
        // true asks for the online login, the one that reaches the portal; any result but Success
        // fails the test.
        assertEquals(IAuthenticationProvider.AuthenticationResult.Success, auth.authenticate(true));
    }

    /** Loads a module's configuration as its screen, started on its own, does (the licence stays refused). */
    protected static void loadConfig(String... modules)
    {
        for (String code : modules)
            AppConfiguration.getModel().getModule(code).loadUserConfig();
    }

    /** Runs a download unit's jobs, then its processor, and the units it chains, as the download manager does, from behind the module's licence requirement. */
    protected void download(IDownloadUnit unit) throws Exception
    {
        // Follows chained units until a processor returns none.
        for (; unit != null; )
        {
            errorInfo ei = new errorInfo();
            List<IDownloadJob> jobs = unit.configureJobs(context);
            for (IDownloadJob job : jobs)
                unit.runJob(context, job, PROGRESS, ei);
            // Fails before processing, so a processor never runs over jobs whose downloads failed.
            ok(ei);
            // "noProcessor" names no class; the chain stops here.
            if (unit.getProcessorName().equals("noProcessor"))
                return;
            // The processor is built by class name and needs a no-argument constructor.
            IJobsProcessor processor = (IJobsProcessor) Class.forName(unit.getProcessorName()).getDeclaredConstructor().newInstance();
            processor.onPreProcessJobs(context, ei);
            for (IDownloadJob job : jobs)
            {
                processor.onPreProcessJob(context, job, ei);
                // Pre- and post-processing still run for a job whose data is skipped.
                if (job.shouldProcessData(context))
                    processor.processJob(context, job, PROGRESS, ei);
                processor.onPostProcessJob(context, job, ei);
            }
            processor.onPostProcessJobs(context, ei);
            ok(ei);
            unit = processor.getNextDownloadUnit();
        }
    }

    protected static DbSyncContext sync()
    {
        DbSyncContext sync = new DbSyncContext();
        // Errors from creating the context are not checked here.
        sync.create("HR", new errorInfo());
        return sync;
    }

    protected static String text(errorInfo ei)
    {
        return ei.toString(RuntimeEnvironment.getApplication(), true);
    }

    protected static void ok(errorInfo ei)
    {
        if (!ei.isAllOk())
            throw new AssertionError(text(ei), ei.getFirstErrorItem() instanceof errorItem ? ((errorItem) ei.getFirstErrorItem()).getThrowable() : null);
    }
}
