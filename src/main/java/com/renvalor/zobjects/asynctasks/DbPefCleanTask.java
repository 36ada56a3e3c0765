/*
 * Runs DbPerfManager.cleanOldEntries in the background with the first date passed to execute and
 * returns its result; execute needs at least one date.
 */
package com.renvalor.zobjects.asynctasks;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.zobjects.app.DbPerfManager;

public class DbPefCleanTask extends AsyncObservableTask<IHRDateTime, Void, Boolean>
{
    @Override
    protected Boolean doInBackground(IHRDateTime[] hrDateTimes)
    {
        return DbPerfManager.cleanOldEntries(hrDateTimes[0]);
    }
}
