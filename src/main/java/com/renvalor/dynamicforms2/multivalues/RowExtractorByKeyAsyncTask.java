/*
 * Runs one keyed row lookup off the main thread with Android's AsyncTask. Set the key values and
 * the callback with the chaining setters, then call execute with an extractor, whose
 * extractRowByKey runs in doInBackground. The result, possibly null, goes to onRowExtracted on the
 * main thread, or onTaskCanceled is called if the task was cancelled.
 */
package com.renvalor.dynamicforms2.multivalues;

import android.os.AsyncTask;

public class RowExtractorByKeyAsyncTask extends AsyncTask<DynamicRowExtractor, Void, DynamicRowValues> {

    public interface Callback {
        void onRowExtracted(DynamicRowValues rowValues);

        void onTaskCanceled();
    }

    private DynamicItemsValueSet itemValues;
    private Callback callback;


    public RowExtractorByKeyAsyncTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public RowExtractorByKeyAsyncTask setItemValues(DynamicItemsValueSet itemValues) {
        this.itemValues = itemValues;
        return this;
    }

    @Override
    protected DynamicRowValues doInBackground(DynamicRowExtractor... extractors) {
        return extractors[0].extractRowByKey(itemValues);
    }


    @Override
    protected void onCancelled(DynamicRowValues value) {
        super.onCancelled(value);
        if (this.callback != null)
            this.callback.onTaskCanceled();
    }

    @Override
    protected void onPostExecute(DynamicRowValues value) {
        super.onPostExecute(value);
        if (this.callback != null)
            this.callback.onRowExtracted(value);
    }

    /**
     * Provides an empty onTaskCanceled so callers only need to implement onRowExtracted.
     */
    public abstract static class SimpleCallback implements Callback {

        @Override
        public void onTaskCanceled() {

        }
    }

}
