package com.renvalor.zobjects.app;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbSelector;

/**
 * Gives the step that opens the app's databases, at start or again after they have been reset.
 */
public class StartDatabaseFactory {

    public interface StartDatabase {
        /**
         * Returns false, with the cause in error, when no configured database could be opened.
         */
        boolean start(errorInfo error);
    }

    public static StartDatabase getStartDatabase(Context context) {
        // The application context keeps the returned step from holding an activity.
        final Context appContext = context.getApplicationContext();
        return new StartDatabase() {
            @Override
            public boolean start(errorInfo error) {
                // Databases opened by an earlier start are closed before they are opened again.
                for (DbID dbID : DbID.values()) {
                    DbContext db = DbSelector.get(dbID);
                    // Databases that were never opened are skipped; close errors go into the same
                    // error.
                    if (db != null)
                        db.closeDatabase(error);
                }
                // The result depends only on opening the databases; close failures do not change
                // it.
                return DbSelector.initLibrary(appContext, error);
            }
        };
    }
}
