package com.renvalor.commonobjects.ntp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.renvalor.commonobjects.net.SntpClient;

/**
 * An object that takes care of periodically fetching the current time from an
 * <a href="https://it.wikipedia.org/wiki/Network_Time_Protocol">NTP server</a> and to store it
 * so that other classes can use it.
 * NTP server, timeout for the network connection, and the periodic will have to be
 * specified at {@link #init(Configuration, Context) initialization} time through the
 * {@link Configuration Configuration} class.
 * The {@link #start()} method will start an internal {@link HandlerThread HandlerThread} that will
 * carry out the periodic refresh.
 * The general workflow is as follows (assuming correct order of invocation):
 * <p><ul>
 * <li>{@link #init(Configuration, Context) init}: prepares a {@link SntpClient SntpClient} object,
 * saves the {@link Configuration Configuration} object, resets the stored timestamp in the
 * {@link SharedPreferences SharedPreferences} and prepares a {@link Runnable Runnable} that
 * reschedules itself periodically. The latter is responsible for
 * getting the time from the NTP server through the SNTP client, and to store it (adjusted by the
 * time elapsed on the monotonic clock since it was received) in the
 * {@link SharedPreferences SharedPreferences} object. The stored value can be read by calling the method
 * {@link #readTime() readTime}. After this call {@link #isInitialized() isInitialized} will return <code>true</code>;
 * <li>{@link #start() start}: starts a separated thread, and runs the internal {@link Runnable Runnable}
 * that fetches time from NTP server. Note that an initial delay is also comprised so that the
 * first time can also be fetched in background and independently by the moment at which this
 * method is called;
 * <li>{@link #readTime() readTime}: returns the last reference time from the UTC clock with respect to the monotonic clock;
 * <li>{@link #stop() stop}: removes the pending {@link Runnable Runnable} from the inner thread.
 * </ul><p>
 */
public class NTPTimeProvider {

    /**
     * The thread name only identifies the background looper; nothing looks it up by name.
     */
    public static final String THREAD_NAME = "NTPTimeProvider" + "-thread";
    /**
     * Stored and returned by readTime until a first successful NTP request writes a real
     * timestamp.
     */
    public static final long INVALID_TIMESTAMP_VALUE = -1;
    public static final String SP_FILENAME = "ntp_status";
    public static final String LAST_TIMESTAMP_KEY = "last_timestamp";
    private static NTPTimeProvider instance = new NTPTimeProvider();

    private HandlerThread handlerThread;
    private Handler handler;
    private SharedPreferences sp;
    private SntpClient client;
    private Configuration configuration;
    private boolean isInitialized = false;
    private long lastReadTime = INVALID_TIMESTAMP_VALUE;

    private Runnable requestNTPTimeRunnable;

    /**
     * Returns the instance of the singleton.
     * @return the instance of the singleton.
     */
    public static NTPTimeProvider get() {
        return instance;
    }

    private NTPTimeProvider() {
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Initializes the internal logic, in particular:
     * <p><ul>
     * <li>it initializes the {@link SntpClient SntpClient} object;
     * <li>it saves the passed configuration object;
     * <li>it resets the stored timestamp in the {@link SharedPreferences SharedPreferences} object;
     * <li>it defines the internal {@link Runnable Runnable} that runs in separated thread
     * and periodically gets the NTP time from the specified NTP server.
     * </ul><p>
     * Afterwards {@link #isInitialized() isInitialized} will return <code>true</code> as result.
     * @param configuration the object that contains all initial configuration values. See {@link com.renvalor.commonobjects.ntp.NTPTimeProvider.Configuration Configuration}
     * @param applicationContext the application {@link Context Context}
     */
    public void init(Configuration configuration, Context applicationContext) {
        this.client = new SntpClient();
        this.configuration = configuration;

        // removing any time left over in the sp
        sp = applicationContext.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
        // Clearing the value here means readTime never returns a time fetched during an earlier
        // process run.
        sp.edit().putLong(LAST_TIMESTAMP_KEY, INVALID_TIMESTAMP_VALUE).apply();

        requestNTPTimeRunnable = new Runnable() {
            @Override
            public void run() {
                final Handler currentHandler = handler;
                if (client.requestTime(NTPTimeProvider.this.configuration.ntpServer, NTPTimeProvider.this.configuration.networkTimeout)) {
                    // The NTP time is advanced by the monotonic time elapsed since it was
                    // received, so the stored value is already current when written; e.g. NTP
                    // 1000000 received at elapsed 5000 and stored at elapsed 5200 gives 1000200.
                    long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
                    sp.edit().putLong(LAST_TIMESTAMP_KEY, now).apply();
                }
                // The task reschedules itself even when the request fails, so a network error only
                // skips one refresh.
                currentHandler.postDelayed(requestNTPTimeRunnable, NTPTimeProvider.this.configuration.refreshPeriod);
            }
        };

        // successfully initialised
        isInitialized = true;
    }

    /**
     * Starts an {@link  HandlerThread HandlerThread} taking care of carrying out the
     * internal {@link Runnable Runnable} that gets the NTP time from the server.
     */
    public void start() {
        // Must follow init, because configuration and the runnable are null before it; calling
        // start twice creates a second thread while the first keeps running.
        handlerThread = new HandlerThread(THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(requestNTPTimeRunnable, configuration.initialDelay);
    }

    /**
     * Removes the pending internal {@link Runnable Runnable} that gets the NTP time from the server.
     */
    public void stop() {
        // Removes the pending callback and quits the handler thread; a request already executing
        // posts to the quit looper, so it is not scheduled again.
        handler.removeCallbacks(requestNTPTimeRunnable);
        handlerThread.quit();
    }

    /**
     * Returns the latest stored time. For other details, see the documentation written at the beginning of
     * this class.
     * @return the last stored time from NTP server.
     */
    public long readTime() {
        // The stored value is the time at the moment of writing, not the current time, so it grows
        // stale until the next refresh.
        long result = sp.getLong(LAST_TIMESTAMP_KEY, lastReadTime);
        lastReadTime = result;
        return result;
    }

    /**
     * Auxiliary class used to pass the needed parameters at {@link NTPTimeProvider#init(Configuration, Context) init}
     * time. All initial configuration parameters are stored here. Should be used at initialization
     * time of {@link NTPTimeProvider NTPTimeProvider} object.
     */
    public static class Configuration {

        private String ntpServer;
        /**
         * Refresh period, initial delay and network timeout are passed directly to Handler and
         * SntpClient, so they are in milliseconds.
         */
        private int refreshPeriod;
        private int initialDelay;
        private int networkTimeout;

        public static Configuration config() {
            return new Configuration();
        }

        /**
         * Sets the server from which the reference time will be fetched.
         */
        public Configuration setNtpServer(String ntpServer) {
            this.ntpServer = ntpServer;
            return this;
        }
        public Configuration setRefreshPeriod(int refreshPeriod) {
            this.refreshPeriod = refreshPeriod;
            return this;
        }
        public Configuration setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }
        public Configuration setNetworkTimeout(int networkTimeout) {
            this.networkTimeout = networkTimeout;
            return this;
        }
    }
}
