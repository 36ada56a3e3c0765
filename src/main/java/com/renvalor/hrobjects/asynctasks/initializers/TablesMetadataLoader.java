package com.renvalor.hrobjects.asynctasks.initializers;

import android.content.Context;
import android.os.AsyncTask;

import com.renvalor.dblib.AppsDataModel.AppProject;

/**
 * Initializes the tables metadata in the background, so that it is available
 * whenever dynamic table metadata is needed.
 */
public class TablesMetadataLoader {

    /**
     * Created eagerly when the class loads; get() always returns this same instance.
     */
    private static TablesMetadataLoader privateInstance = new TablesMetadataLoader();
    public static TablesMetadataLoader get() {
        return privateInstance;
    }

    private static final String TABLES_METADATA_PATH = "tables_metadata";

    /**
     * Performs a full scan of existing tables and references.
     * @param context the context
     * @param callback the optional callback
     */
    public void loadMetadata(final Context context, final LoaderCallback callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Initialization comes before the scan, and both run on the AsyncTask background
                // thread rather than the caller's.
                AppProject.initialize(context, TABLES_METADATA_PATH);
                AppProject.get().scanTablesMetadata();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, so the callback does too. The callback is
                // optional and is skipped when null.
                super.onPostExecute(aVoid);
                if (callback != null) {
                    callback.onLoadFinished();
                }
            }
        }.execute();
    }


    public interface LoaderCallback {
        void onLoadFinished();
    }

}
