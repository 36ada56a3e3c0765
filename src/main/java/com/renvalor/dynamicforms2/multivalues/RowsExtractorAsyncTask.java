/*
 * Reads every row from an extractor on a background thread and hands them to the main thread as a
 * typed row list. The constructor fixes the converter that builds the question-specific
 * DynamicRowValuesList, setCallback registers the receiver, and execute supplies the extractor.
 * Rows are pulled with extractNextRow until it returns null or the task is cancelled. The callback
 * then gets onRowsExtracted, or onTaskCanceled when cancellation makes AsyncTask route the result
 * to onCancelled instead.
 */
package com.renvalor.dynamicforms2.multivalues;

import android.os.AsyncTask;

import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.multivalues.interfaces.IMultiValuesListConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class RowsExtractorAsyncTask<Question extends DynamicMultiValuesQuestion> extends AsyncTask<DynamicRowExtractor, Void, DynamicRowValuesList<Question>> {

    public interface Callback<Question extends  DynamicMultiValuesQuestion> {
        void onRowsExtracted(DynamicRowValuesList<Question> rowValues);

        void onTaskCanceled();
    }

    private IMultiValuesListConverter<Question> valuesListConverter;
    private Callback<Question> callback;

    public RowsExtractorAsyncTask(IMultiValuesListConverter<Question> valuesListConverter) {
        this.valuesListConverter = valuesListConverter;
    }


    public RowsExtractorAsyncTask<Question> setCallback(Callback<Question> callback) {
        this.callback = callback;
        return this;
    }


    @Override
    protected DynamicRowValuesList<Question> doInBackground(DynamicRowExtractor... extractors) {
        List<DynamicRowValues> rowValuesList = new ArrayList<>();
        DynamicRowValues rowValues;
        HRNanoTimer hrTimer = new HRNanoTimer(true);
        while (!isCancelled() && (rowValues = extractors[0].extractNextRow()) != null) {
            rowValuesList.add(rowValues);
        }
        // The elapsed value is whatever HRNanoTimer.Stop returns, logged next to the row count.
        Logger.LogDebug("RowExtractor", "%1$d rows extracted in %2$d msec", rowValuesList.size(), hrTimer.Stop());
        return valuesListConverter.convertToTypedList(rowValuesList);
    }


    @Override
    protected void onCancelled(DynamicRowValuesList<Question>  dynamicRowValuesList) {
        super.onCancelled(dynamicRowValuesList);
        if (this.callback != null)
            this.callback.onTaskCanceled();
    }

    @Override
    protected void onPostExecute(DynamicRowValuesList<Question> dynamicRowValuesList) {
        super.onPostExecute(dynamicRowValuesList);
        if (this.callback != null)
            this.callback.onRowsExtracted(dynamicRowValuesList);
    }

    /**
     * Provides an empty onTaskCanceled so a caller only has to implement onRowsExtracted.
     */
    public abstract static class SimpleCallback<Question extends DynamicMultiValuesQuestion> implements Callback<Question> {

        @Override
        public void onTaskCanceled() {

        }
    }
}
