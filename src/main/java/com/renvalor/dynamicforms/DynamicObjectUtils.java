/*
 * Profiling helpers for dynamic form objects. The timer entry points, including lapTimer called
 * from getDynamicView, have empty bodies. The summary map and timer fields are not assigned
 * anywhere in this class.
 */
package com.renvalor.dynamicforms;

import com.renvalor.commonobjects.datetime.HRNanoTimer;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DynamicObjectUtils {

    private static final String TAG_LOG_SUMMARY = "logSummary";
    private static final String TAG_CLASS = "DynamicObjectUtils";

    private static final long TIME_LIMIT_MSEC = 0;
    private static HRNanoTimer timer;
    private static HashMap<String, Long> logSummary;

    // Timing is disabled: the timer methods are no-ops.
    public static void initTimer() {
    }

    public static void lapTimer(String tag, Object instance) {
    }

    private static void stopTimer(String tag, Object instance) {
    }

    /**
     * Orders entries by value, largest first: for values 5 and 9, the entry with 9 sorts ahead of
     * the entry with 5.
     */
    private static class ReverseComparator implements Comparator<Map.Entry<String,Long>> {

        @Override
        public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
            return o2.getValue().compareTo(o1.getValue());
        }
    }

    private static class MapUtil {

        /**
         * Copies the entries to a list, sorts them in descending order of value, and rebuilds them
         * into a LinkedHashMap so iteration keeps that order; for example, {a=3, b=7} becomes
         * {b=7, a=3}. Collections.sort is stable, so entries with equal values keep their input
         * order.
         */
        static Map<String, Long> sortByComparator(Map<String, Long> unsortMap) {

            // Convert Map to List
            List<Map.Entry<String, Long>> list =
                    new LinkedList<Map.Entry<String, Long>>(unsortMap.entrySet());

            // Sort list with comparator, to compare the Map values
            Collections.sort(list, new ReverseComparator());

            // Convert sorted map back to a Map
            Map<String, Long> sortedMap = new LinkedHashMap<String, Long>();
            for (Iterator<Map.Entry<String, Long>> it = list.iterator(); it.hasNext();) {
                Map.Entry<String, Long> entry = it.next();
                sortedMap.put(entry.getKey(), entry.getValue());
            }
            return sortedMap;
        }

    }

    public static void printLogSummary() {
    }
}
