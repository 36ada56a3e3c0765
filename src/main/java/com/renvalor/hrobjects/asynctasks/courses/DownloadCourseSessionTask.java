package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRhdCourses;

/**
 * Downloads one course session or all of them, unless course writes are still waiting in the
 * queue.
 */
public class DownloadCourseSessionTask extends HRWebserviceAsyncTask<Integer> {

    public interface CourseSessionDownloaderCallback {
        void onCoursesSessionsDownloadSuccess();
        void onCourseSessionsDownloadError(errorInfo errorInfo);
        /**
         * Metodo richiamato nel caso in cui ci siano in coda delle scritture relative ai corsi: in questo caso
         * il dato non viene scaricato
         */
        void onDataEnqueued();
    }

    private CourseSessionDownloaderCallback downloaderCallback;

    private boolean downloadAllCourses = false;


    public void setDownloaderCallback( CourseSessionDownloaderCallback cb ){
        downloaderCallback = cb;
    }

    public void setDownloadAllCourses( boolean downloadAllCourses ) { this.downloadAllCourses = downloadAllCourses; }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, Integer... integers) {
        // Controllo se ci sono delle chiamate per inviare i timbri dell'utente in coda: se c'é una scrittura
        // dei dati in coda, e scarichiamo i corsi (dove c'é scritto il riepilogo delle ore)
        // potremmo ricevere i vecchi dati (cioè prima delle scritture dei timbri in locale)
        if (HRQueueTask.isTaskQueuedByType("HRqshSendCourseStamps", errorInfo)
                || HRQueueTask.isTaskQueuedByType("HRqshAdvanceCourseSessionPart", errorInfo)) {
            if (downloaderCallback != null)
                downloaderCallback.onDataEnqueued();
        } else {
            // In that skipped case errorInfo can stay OK, so onPostExecute also calls
            // onCoursesSessionsDownloadSuccess after onDataEnqueued.
            HRhdCourses download = new HRhdCourses();
            if ( downloadAllCourses )
                download.doAllCourseSessions(ignoreCache, errorInfo);
            else
                download.doCourseSession(integers[0], ignoreCache, errorInfo);
        }
        return false;
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);

        if( downloaderCallback != null ){
            if( errorInfo.isAllOk() )
                downloaderCallback.onCoursesSessionsDownloadSuccess();
            else
                downloaderCallback.onCourseSessionsDownloadError(errorInfo);
        }
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, Integer... integers) {}
}
