/*
 * Lists course session parts in one master frame, opens a session screen for the part the user
 * taps, and downloads every course session to keep the list current. When the base activity allows
 * data download, downloadData runs once using the cache; a refresh requested from the list runs it
 * again bypassing the cache. The download callback clears the list's refresh indicator, reloads
 * the list and sets areDemoDataDownloaded, which later tasks read to decide whether to force demo
 * mode. When the task reports data enqueued, the callback starts the dequeue service.
 */
package com.renvalor.hruilib.courses.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.courses.DownloadCourseSessionTask;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hruilib.courses.fragments.CourseListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

public class CourseSelectionActivity extends HRLoggedAppActivity implements CourseListFragment.OnCourseSessionPartClickedListener, CourseListFragment.OnCourseDownloadDataRequestedListener {

    //fragments tags
    private static final String COURSE_LIST_FRAGMENT_TAG = "courseListFragment";

    //fields
    private CourseListFragment courseListFragment;

    //overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //call super
        super.onCreate(savedInstanceState);

        //lock orientation
        setRequestedOrientation(hasMasterDetailBehaviour() ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        // The "coursesSelection" key picks the menu entry that this screen reports as the current
        // one.
        return AppConfiguration.getModel().getChoice("coursesSelection");
    }

    @Override
    protected void onCreateFragments() {
        //call super
        super.onCreateFragments();

        // A new list fragment is built on every onCreateFragments call and shown under a fixed tag
        // as the master.
        this.courseListFragment = CourseListFragment.newInstance();

        //display course list fragment as master
        displayMasterFragment(this.courseListFragment, CourseSelectionActivity.COURSE_LIST_FRAGMENT_TAG);
    }

    @Override
    public void onCourseSessionPartClicked(CourseSessionPart sessionPart) {
        //compute intent
        Intent intent = new Intent(this, CourseSessionActivity.class);
        // CourseSessionActivity reads this extra in onStart with getLongExtra; when the extra is
        // absent it falls back to choosing a default part from the configuration.
        intent.putExtra(CourseSessionActivity.PART_ID_EXTRA, sessionPart.getPartId());

        startActivity(intent);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        //try to download data if needed
        downloadData(false);
    }

    //utility methods
    private void downloadData(boolean ignoreCache) {
        //set refresh status for list fragment
        if (this.courseListFragment != null) {
            // The null check covers a download that starts before onCreateFragments has built the
            // list fragment.
            this.courseListFragment.setRefreshStatus(true);
        }

        DownloadCourseSessionTask downloadTask = new DownloadCourseSessionTask();
        downloadTask.setIgnoreCache(ignoreCache);
        downloadTask.setDownloadAllCourses(true); //download all the course sessions
        // The first download runs with demo mode forced; after a successful download the flag is
        // true, so later downloads pass false here.
        downloadTask.setForceInDemoMode(!areDemoDataDownloaded); //force demo mode only if demo data are not already downloaded

        // The callback methods use courseListFragment without a null check, so they rely on the
        // fragment having been created by the time the task reports back.
        downloadTask.setDownloaderCallback(new DownloadCourseSessionTask.CourseSessionDownloaderCallback() {
            @Override
            public void onCoursesSessionsDownloadSuccess() {
                //set refresh for list fragment
                courseListFragment.setRefreshStatus(false);

                //reload data
                courseListFragment.loadData();

                //set demo data loaded
                areDemoDataDownloaded = true;
            }

            @Override
            public void onCourseSessionsDownloadError(errorInfo error) {
                //stop refresh
                courseListFragment.setRefreshStatus(false);

                //show error
                Toast.makeText(CourseSelectionActivity.this, error.toString(CourseSelectionActivity.this), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataEnqueued() {
                //start service
                startDequeueService();
            }
        });

        // The task runs with no arguments; the setters above are its only inputs.
        downloadTask.execute();
    }

    /**
     * A refresh requested from the list passes true, so it bypasses the cache, unlike the
     * automatic download in onAllowedToDataDownload.
     */
    @Override
    public void onDownloadDataRequested() {
        //try to download data
        downloadData(true);
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        // Returns true so the base activity uses a single frame for this screen, which only ever
        // shows the master list.
        return true;
    }
}
