/*
 * Loads the documents of the first container passed to execute through ZDms.list in the
 * background, filtered by the user id and the availableOnly flag. It then hands the list to the
 * listener on the main thread. Call the setters before execute, since doInBackground reads these
 * fields.
 */
package com.renvalor.zobjects.asynctasks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

public class ZDmsDocumentsLoadTask extends AsyncObservableTask<IZDmsContainer, Void, List<IZDms>>
{
    private int userId;
    private OnDocumentsLoadedListener documentsLoadedListener;
    private boolean availableOnly = false;

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setAvailableOnly(boolean availableOnly)
    {
        this.availableOnly = availableOnly;
    }

    public void setDocumentsLoadedListener(OnDocumentsLoadedListener documentsLoadedListener)
    {
        this.documentsLoadedListener = documentsLoadedListener;
    }

    @Override protected List<IZDms> doInBackground(IZDmsContainer[] izdmsContainers)
    {
        // This errorInfo is local and dropped, so the listener sees only the returned list.
        errorInfo info = new errorInfo();
        return ZDms.list(izdmsContainers[0], userId, availableOnly, info);
    }

    @Override protected void onPostExecute(List<IZDms> documents)
    {
        super.onPostExecute(documents);

        // Without a listener, the list reaches only the superclass handling above.
        if (documentsLoadedListener != null)
            documentsLoadedListener.onDocumentsLoaded(documents);
    }

    public interface OnDocumentsLoadedListener
    {
        void onDocumentsLoaded(List<IZDms> documents);
    }
}
