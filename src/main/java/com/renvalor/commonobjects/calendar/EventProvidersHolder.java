package com.renvalor.commonobjects.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the calendar event providers shown by calendar views, each enabled or not, and loads the
 * events managers of the enabled ones for a date range. Loaded ranges are cached until
 * {@link #clearCachedEvents()}. While the loader is started loads run on a background thread and
 * report on the main thread; otherwise they run at once on the calling thread and report on its
 * next main loop pass.
 */
public class EventProvidersHolder {

    public interface OnEventsLoadedListener {
        void onEventsLoaded(IHRDateRange range, List<IZCalendarEventsMgr> managers, errorInfo error);
    }

    private final Context context;
    private final Map<IZCalendarEventProvider, Boolean> providers = new LinkedHashMap<>();
    private final Map<String, List<IZCalendarEventsMgr>> cache = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService loader;
    private int generation;

    public EventProvidersHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void addEventProvider(IZCalendarEventProvider provider, boolean enabled) {
        providers.put(provider, enabled);
        cache.clear();
        generation++;
    }

    public synchronized void setEventProviderEnabled(IZCalendarEventProvider provider, boolean enabled) {
        if (providers.containsKey(provider)) {
            providers.put(provider, enabled);
            cache.clear();
            generation++;
        }
    }

    public synchronized List<IZCalendarEventProvider> getEnabledEventProviders() {
        List<IZCalendarEventProvider> enabled = new ArrayList<>();
        for (Map.Entry<IZCalendarEventProvider, Boolean> entry : providers.entrySet()) {
            if (entry.getValue()) {
                enabled.add(entry.getKey());
            }
        }
        return enabled;
    }

    public synchronized void clearCachedEvents() {
        cache.clear();
        generation++;
    }

    public synchronized void startEventLoader() {
        if (loader == null) {
            loader = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void stopEventLoader() {
        if (loader != null) {
            loader.shutdownNow();
            loader = null;
        }
    }

    /**
     * Loads (or takes from the cache) the events managers of the enabled providers for the range
     * and gives them to the listener.
     */
    public void loadEvents(final IHRDateRange range, final OnEventsLoadedListener listener) {
        final String key = range.getStartDate().toDbField() + "-" + range.getEndDate().toDbField();
        final ExecutorService executor;
        final int loadGeneration;
        synchronized (this) {
            final List<IZCalendarEventsMgr> cached = cache.get(key);
            if (cached != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEventsLoaded(range, cached, new errorInfo());
                    }
                });
                return;
            }
            executor = loader;
            loadGeneration = generation;
        }
        if (executor == null) {
            final errorInfo error = new errorInfo();
            final List<IZCalendarEventsMgr> managers = load(range, error);
            store(key, managers, loadGeneration);
            // reported on the next main loop pass, as a started loader does: callers ask for
            // events while building their views and read them once built
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEventsLoaded(range, managers, error);
                }
            });
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final errorInfo error = new errorInfo();
                final List<IZCalendarEventsMgr> managers = load(range, error);
                store(key, managers, loadGeneration);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEventsLoaded(range, managers, error);
                    }
                });
            }
        });
    }

    private List<IZCalendarEventsMgr> load(IHRDateRange range, errorInfo error) {
        List<IZCalendarEventsMgr> managers = new ArrayList<>();
        for (IZCalendarEventProvider provider : getEnabledEventProviders()) {
            List<? extends IZCalendarEventsMgr> provided = provider.provideEventsManagerByDateRange(context, range, error);
            if (provided != null) {
                managers.addAll(provided);
            }
        }
        return managers;
    }

    private synchronized void store(String key, List<IZCalendarEventsMgr> managers, int loadGeneration) {
        // a load started before the cache was cleared is not kept
        if (loadGeneration == generation) {
            cache.put(key, managers);
        }
    }
}
