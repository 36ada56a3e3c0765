/*
 * Drives the download manager end to end inside Robolectric. A loopback server serves /data with a
 * small JSON body and /missing with 404. HttpUnit downloads one URL as a single job backed by a
 * memory cache, and Processor keeps the payload it was handed in a static field. runServices runs
 * DownloadService and then ProcessDataService directly, idling the main looper after each so that
 * local broadcasts are delivered. Receivers registered in setUp collect the DownloadNotifier
 * notifications and progress messages. The remaining tests use the queue alone to check priority
 * order, re-adding a tag, and a unit held back while its processor is queued.
 */
package com.renvalor.downloadmanager.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.cache.ICacheManager;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.commonobjects.services.PublisherJobIntentService;
import com.renvalor.dblib.DbCacheParamsHash;
import com.renvalor.downloadmanager.R;
import com.renvalor.downloadmanager.downloadunit.BaseDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private HttpServer server;
    private Context context;
    /**
     * Every notification intent, in arrival order. results filters them by extra key.
     */
    private final List<Intent> notifications = new ArrayList<>();
    /**
     * The message text of each progress broadcast.
     */
    private final List<String> progress = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            byte[] body = "{\"rows\":3}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        // 404 with length -1 sends no body. close ends the exchange.
        server.createContext("/missing", exchange -> { exchange.sendResponseHeaders(404, -1); exchange.close(); });
        server.start();
        context = RuntimeEnvironment.getApplication();
        LogManager.initialize(context, LogManager.LOG_LEVEL_DEFAULT).start(context);
        DownloadManager.get().initialize(context);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { notifications.add(i); }
        }, new IntentFilter(DownloadNotifier.DOWNLOAD_MANAGER_NOTIFICATION_ACTION));
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { progress.add(i.getStringExtra(PublisherJobIntentService.MESSAGE_EXTRA)); }
        }, new IntentFilter(PublisherJobIntentService.PUBLISH_INFO_ACTION));
        // received is static, so it is cleared here. Otherwise a payload from an earlier test
        // would still be present.
        Processor.received = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void runServices() {
        // onHandleWork is called directly, so the work runs synchronously on the test thread.
        // Downloading runs before processing, which reads what the download stored.
        Robolectric.setupService(DownloadService.class).onHandleWork(new Intent());
        // LocalBroadcastManager delivers on the main looper, so the receivers only see the
        // broadcasts once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.setupService(ProcessDataService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The default -1 is never returned, because only intents that have the key are read.
     */
    private List<Integer> results(String key) {
        List<Integer> list = new ArrayList<>();
        for (Intent i : notifications)
            if (i.hasExtra(key)) list.add(i.getIntExtra(key, -1));
        return list;
    }

    @Test
    public void downloadArrivesIsProcessedAndThenServedFromCache() {
        HttpUnit unit = new HttpUnit(url("/data"));
        assertFalse(DownloadManager.get().addDownloadUnit(context, unit));
        runServices();

        assertEquals("{\"rows\":3}", Processor.received);
        // runJob published R.string.download_data once, and it arrives here as its text.
        assertEquals(Collections.singletonList("Downloading data"), progress);
        assertEquals(Collections.singletonList(DownloadNotifier.JOB_PROCESS_OK_CODE), results(DownloadNotifier.JOB_RESULT));
        assertEquals(Collections.singletonList(DownloadNotifier.UNIT_EVERYTHING_PROCESSED), results(DownloadNotifier.UNIT_RESULT));
        // After a full run, neither units nor processors are left queued.
        assertFalse(DownloadManager.get().hasEnqueuedUnits() || DownloadManager.get().hasEnqueuedProcessors());

        // the processed job updated the cache: the next run does not download again
        notifications.clear();
        // True because the unit's own MemoryCache now holds this job's params hash.
        assertTrue(unit.hasPreviousData(context));
        DownloadManager.get().addDownloadUnit(context, unit);
        runServices();
        // The same unit instance keeps its cache, so the job is skipped and the unit reports
        // nothing to process.
        assertEquals(Collections.singletonList(DownloadNotifier.JOB_NOT_DOWNLOADED_CODE), results(DownloadNotifier.JOB_RESULT));
        assertEquals(Collections.singletonList(DownloadNotifier.UNIT_NO_JOB_TO_PROCESS), results(DownloadNotifier.UNIT_RESULT));
    }

    @Test
    public void httpErrorIsReportedAndNothingIsProcessed() {
        DownloadManager.get().addDownloadUnit(context, new HttpUnit(url("/missing")));
        runServices();

        // runJob recorded the HTTP error and wrote no payload, so the processor never received
        // anything.
        assertNull(Processor.received);
        assertEquals(Collections.singletonList(DownloadNotifier.JOB_DOWNLOAD_ERROR_CODE), results(DownloadNotifier.JOB_RESULT));
        assertEquals(Collections.singletonList(DownloadNotifier.UNIT_NO_JOB_TO_PROCESS), results(DownloadNotifier.UNIT_RESULT));
        assertFalse(DownloadManager.get().hasEnqueuedProcessors());
    }

    @Test
    public void queueServesByPriorityThenArrival() {
        DownloadManager dm = DownloadManager.get();
        // The tags are plain strings. These units are only queued and never run, so no request is
        // made.
        HttpUnit low = new HttpUnit("low"), high = new HttpUnit("high"), ui = new HttpUnit("ui");
        dm.addUnit(low, DownloadUnitsQueue.PRIORITY_LOW);
        dm.addUnit(high, DownloadUnitsQueue.PRIORITY_HIGH);
        dm.addUnit(ui, DownloadUnitsQueue.PRIORITY_REALTIME);
        // The realtime unit is served before the high and low ones.
        assertSame(ui, dm.peekNextUnit());

        // UI units pulled down go behind the units that were already waiting
        dm.pullDownUIPriorityUnits(context);
        assertSame(high, dm.peekNextUnit());
        // Removing the head leaves the low unit next.
        dm.removeUnit(high);
        assertSame(low, dm.peekNextUnit());

        // the same tag again only raises the priority of the queued unit
        dm.addUnit(new HttpUnit("ui"), DownloadUnitsQueue.PRIORITY_HIGH);
        // Only ui and low remain. The new unit with the same tag was not added as a third.
        assertEquals(2, dm.getEnqueuedUnitsCount());
        // The original ui instance is kept, now at high priority, ahead of low.
        assertSame(ui, dm.peekNextUnit());
    }

    @Test
    public void synchronizedUnitWaitsForItsProcessor() {
        // Sets BaseDownloadUnit's synchronize_with_processor flag and returns the unit for
        // chaining.
        HttpUnit unit = new HttpUnit("sync").synchronizedWithProcessor();
        DownloadManager.get().addProcessor(unit, new ArrayList<IDownloadJob>());
        DownloadManager.get().addUnit(unit, DownloadUnitsQueue.PRIORITY_LOW);
        // The add is refused while a processor for this unit is queued.
        assertFalse(DownloadManager.get().hasEnqueuedUnits());

        // Once that processor is removed, the same unit can be queued.
        DownloadManager.get().removeProcessor(DownloadManager.get().peekNextProcessor());
        DownloadManager.get().addUnit(unit, DownloadUnitsQueue.PRIORITY_LOW);
        assertTrue(DownloadManager.get().hasEnqueuedUnitByTag(unit.getTag()));
    }

    /** Downloads the URL of its job parameter into a memory payload. */
    static class HttpUnit extends BaseDownloadUnit {
        /**
         * The URL doubles as the tag, so two units with the same string count as the same unit in
         * the queue.
         */
        private final String url;
        /**
         * Each unit has its own cache, so reusing one instance keeps its cache state between runs.
         */
        private final MemoryCache cache = new MemoryCache();

        HttpUnit(String url) { this.url = url; }

        HttpUnit synchronizedWithProcessor() { synchronize_with_processor = true; return this; }

        @Override public String getTag() { return url; }

        @Override public List<IDownloadJob> configureJobs(Context context) {
            // A single job named data that carries the URL as parameter "url", which runJob reads
            // back.
            return Collections.singletonList(createDefaultJobBuilder().ofName("data").useCacheManager(cache)
                    .useParamsHash(new DbCacheParamsHash()).withParam("url", url).onTarget("data").build());
        }

        /**
         * The manager is given the processor as a class name, not an instance. The static field on
         * Processor is how the test sees what was processed.
         */
        @Override public String getProcessorName() { return Processor.class.getName(); }

        @Override public void onPreRunJob(Context context, IDownloadJob job) {}

        @Override public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo info) {
            publisher.publishProgressInfo(R.string.download_data);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(job.getParameters().getString("url")).openConnection();
                // Any status other than 200 records an "HTTP <code>" error and writes no payload.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    info.addError("HTTP " + connection.getResponseCode());
                } else try (InputStream in = connection.getInputStream()) {
                    // The body is stored as a String, which processJob casts back from
                    // readPayload.
                    job.writePayload(context, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    // Marks the job as changed with crc 1.
                    job.setHasChanges(true).setCrc(1);
                }
            } catch (IOException e) {
                // Connection failures are recorded in info instead of being thrown.
                info.addError(e);
            }
            // The errorInfo is attached to the job that is returned.
            return job.setInfo(info);
        }

        @Override public void onPostRunJob(Context context, IDownloadJob job, errorInfo info) {}

        @Override public void setRequirements(IDownloadJob job) { job.withRequirement(true); }
    }

    public static class Processor implements IJobsProcessor {
        /**
         * Static so the test can read it after the services have run.
         */
        static String received;

        @Override public IDownloadUnit getNextDownloadUnit() { return null; }
        @Override public void onPreProcessJobs(Context context, errorInfo info) {}
        @Override public void onPreProcessJob(Context context, IDownloadJob job, errorInfo info) {}
        @Override public void processJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo info) {
            // Keeps the payload the download stored for this job.
            received = (String) job.readPayload(context);
        }
        @Override public void onPostProcessJob(Context context, IDownloadJob job, errorInfo info) {}
        @Override public void onPostProcessJobs(Context context, errorInfo info) {}
        @Override public void onNoProcessData(Context context, IDownloadJob job, errorInfo info) {}
        @Override public boolean notifyObserversOnError() { return false; }
    }

    /** Cache valid for the params hashes that were updated. */
    static class MemoryCache implements ICacheManager {
        /**
         * Params hashes for which the cache counts as valid.
         */
        private final Set<Long> valid = new HashSet<>();

        @Override public void updateCache(long value) {}
        /**
         * Only this overload marks a hash valid. The crc is ignored.
         */
        @Override public void updateCache(long paramsHash, long crc) { valid.add(paramsHash); }
        /**
         * No crc is stored, so the given default always comes back.
         */
        @Override public long getCurrentCrc(String param, long defaultValue) { return defaultValue; }
        @Override public ICacheManager addCacheTarget(String param) { return this; }
        @Override public boolean isValidCache(long paramsHash) { return valid.contains(paramsHash); }
        @Override public boolean hasPreviousData(long paramsHash) { return valid.contains(paramsHash); }
        @Override public int describeContents() { return 0; }
        /**
         * Nothing is written to the parcel; the valid set lives only in this object.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }
}
