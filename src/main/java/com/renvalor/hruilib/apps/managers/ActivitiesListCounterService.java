/*
 * Background job that counts the logged user's pending workflow items and reports them by local
 * broadcast. onHandleWork builds a map from group id to a map of item id to a two-value count
 * list. It fills the user counts when module AP100 is enabled and the approver counts when AP110
 * is. It then sums the first value of every list into a total and broadcasts COUNT_ACTION with
 * both. With no logged user or no enabled module, the map is empty and the total is 0, but the
 * broadcast is still sent.
 */
package com.renvalor.hruilib.apps.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRW.HRTodoItemsCounter;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Counts in background the pending activities of the logged user (the workflow items to fix as
 * user and to approve as approver) and sends them back with the local broadcast that
 * {@link ActivitiesListInfoViewManager} listens to.
 */
public class ActivitiesListCounterService extends JobIntentService {

    /**
     * JobIntentService requires the same job id every time work is enqueued for this service
     * class.
     */
    private static final int JOB_ID = 0xAC7;

    public static final String COUNT_ACTION = "activitieslist.items.count.action";

    /**
     * Work is queued and onHandleWork runs later on a background thread, one intent at a time.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ActivitiesListCounterService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // HashMap and ArrayList are Serializable, so this nested map can travel as a Serializable
        // intent extra.
        HashMap<Integer, HashMap<Integer, List<Integer>>> itemsCountGroup = new HashMap<>();
        HashMap<Integer, List<Integer>> workflowGroup = new HashMap<>();
        HRUser user = HRAppBasket.get().getLoggedUser();

        if (user != null) {
            if (isModuleEnabled("AP100")) {
                HRTodoItemsCounter userCounter = new HRTodoItemsCounter();
                userCounter.calculateCountsForUser(this, user, new errorInfo());
                // HRTodoItemsCounter keys: 3 informational anomalies, 2 anomaly errors, 1 overtimes
                putCount(workflowGroup, ActivitiesListInfoViewManager.WARNING_ANOMALIES_TO_FIX, userCounter, 3);
                putCount(workflowGroup, ActivitiesListInfoViewManager.ANOMALIES_TO_FIX, userCounter, 2);
                putCount(workflowGroup, ActivitiesListInfoViewManager.OVERTIMES_TO_FIX, userCounter, 1);
            }
            if (isModuleEnabled("AP110")) {
                HRTodoItemsCounter approverCounter = new HRTodoItemsCounter();
                approverCounter.calculateCountsForApprover(this, user, new errorInfo());
                // HRTodoItemsCounter keys: 4 pending requests, 1 overtimes
                putCount(workflowGroup, ActivitiesListInfoViewManager.REQUESTS_TO_APPROVE, approverCounter, 4);
                putCount(workflowGroup, ActivitiesListInfoViewManager.OVERTIMES_TO_APPROVE, approverCounter, 1);
            }
        }
        // The workflow group is added only when at least one module put counts into it, so
        // receivers get an empty map rather than an empty group.
        if (!workflowGroup.isEmpty()) {
            itemsCountGroup.put(ActivitiesListInfoViewManager.WORKFLOW_COUNTER_GROUP, workflowGroup);
        }

        // Only index 0 of each list is summed; for example, lists [3, 1] and [2, 0] give a total
        // of 5, and the second values are left out.
        int totalPendingItemsCount = 0;
        for (HashMap<Integer, List<Integer>> group : itemsCountGroup.values()) {
            for (List<Integer> counts : group.values()) {
                totalPendingItemsCount += counts.get(0);
            }
        }

        Intent result = new Intent(COUNT_ACTION);
        result.putExtra("totalPendingItemsCount", totalPendingItemsCount);
        result.putExtra("itemsCountGroup", itemsCountGroup);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    private static boolean isModuleEnabled(String moduleCode) {
        IModule module = AppConfiguration.getModel().getModule(moduleCode);
        // A module counts as enabled only if the model knows it, it is switched on and it has a
        // configuration.
        return module != null && module.isEnabled() && module.getModuleConfig() != null;
    }

    private static void putCount(HashMap<Integer, List<Integer>> group, int itemId, HRTodoItemsCounter counter, int counterKey) {
        // Each entry holds the counter's two values for that key, read with second argument 0 and
        // then 1, in that order.
        group.put(itemId, new ArrayList<>(Arrays.asList(counter.getCount(counterKey, 0), counter.getCount(counterKey, 1))));
    }
}
