/*
 * Base activity for the HR layer that wires platform services into the Android lifecycle: onCreate
 * sets orientation, device flags, fragment lifecycle forwarding, the task and result-listener
 * collections, preferences, a crash-report lifecycle log and the analytics interface. Async tasks
 * registered here are tracked until they finish or are cancelled, and any still running are
 * cancelled in onStop. A virtual-machine error from a registered task sends the user back to
 * LoginActivity through startLoginActivity. onActivityResult and onRequestPermissionsResult
 * forward results to the listener or PermissionsRequestManager stored under the request code, and
 * the result-listener map is carried across recreation through the memory bundle.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;
import com.renvalor.commonobjects.permissions.PermissionsRequestManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.notifications.SystemNotification;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.LoginActivity;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.hrbase.activities.configurations.ScreenOrientationConfiguration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.helpers.Analytics;
import com.renvalor.platformapis.AnalyticsApis;
import com.renvalor.platformapis.CrashReportApis;
import com.renvalor.platformapis.interfaces.IAnalyticsApisInterface;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedActivity;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity class for HR layer, adds custom plugins behaviors
 */

public class HRActivity
    extends ZRetainedActivity
    implements AsyncObservableTask.OnTaskFinishedListener, IStartActivityDelegate, PermissionRequestSubscriber
{
  /**
   * Key under which the activity-result listener map is stored in and read back from the
   * MemoryBundle.
   */
  private static final String ACTIVITY_RESULT_LISTENER_MAP = "activityResultListenerMap";

  /**
   * Rolling, newest-first log of lifecycle events that is copied into crash reports as the
   * "activityLog" value after every push.
   */
  protected static class CrashReportActivityLog
  {
    private static CrashReportActivityLog instance;

    /**
     * Creates the single instance on first call, so one log is shared by every activity and spans
     * activity changes.
     */
    public static CrashReportActivityLog get()
    {
      if (instance == null)
      {
        instance = new CrashReportActivityLog();
      }

      return instance;
    }

    public static final int MAX_ITEMS = 100;
    /**
     * Class name of the activity that pushed the latest event; used to collapse runs of events
     * from the same class.
     */
    private String lastActivityClassName;
    private final List<String> items = new ArrayList<>();

    private CrashReportActivityLog()
    { }

    /**
     * Example on an empty log: onCreate from A adds "onCreate A" (no separator because the list is
     * empty); onStart from A adds "onStart-"; onCreate from B adds "onCreate B # "; the report
     * then reads "from B: onCreate B # onStart-onCreate A".
     */
    public void pushEvent(String name, Activity activity)
    {
      String className = activity.getClass().getName();

      // Same class as the previous event, so only the event name and a dash are stored.
      if (!StringUtilities.isEmpty(lastActivityClassName) && lastActivityClassName.equals(className))
      {
        items.add(0, name + "-");
      }
      else
      {
        items.add(0, name + " " + className + (items.size() == 0 ? "" : " # "));
        lastActivityClassName = className;
      }

      // Only one item is added per call, so dropping the last (oldest) entry once the size passes
      // MAX_ITEMS keeps it at 100 at most.
      if (items.size() > MAX_ITEMS)
      {
        items.remove(items.size() - 1);
      }

      CrashReportApis.get().setStringValue(activity, "activityLog", toCrashReportString());
    }

    /**
     * Gives "empty" after the prefix when nothing has been logged, and no "from" prefix until some
     * activity has pushed an event.
     */
    public String toCrashReportString()
    {
      return (StringUtilities.isEmpty(lastActivityClassName) ? "" : "from " + lastActivityClassName + ": ")
               +
             (items.size() == 0 ? "empty" : StringUtilities.join("", items));
    }
  }

  /**
   * Static, so these flags are shared by all HR activities and hold the values read in the most
   * recent onCreate.
   */
  private static boolean isTablet;
  private static boolean isLandscape;

  public final boolean isTablet() { return isTablet; }
  protected final boolean isLandscape() { return isLandscape; }

  /**
   * Pending permission requests keyed by the request code taken from permissionsRequestCode; an
   * entry is removed once the result arrives or the permission turns out to be already granted.
   */
  private SparseArray<PermissionsRequestManager> activityPermissionRequests = new SparseArray<>();

  private IAnalyticsApisInterface analytics;

  public IAnalyticsApisInterface getAnalytics()
  {
    return analytics;
  }

  /** Keeps track of unfinished async tasks */
  private List<AsyncObservableTask> registeredAsyncTasks;

  /** Keeps track of all listeners registered for onActivityResult methods */
  private SparseArray<IActivityResultListener> activityResultListenersMap;

  /**
   * Registered in onCreate and unregistered in onDestroy; forwards callbacks only for HRFragment
   * instances, passing the fragment tag, to the overridable hooks below.
   */
  private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks()
  {
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState)
    {
      super.onFragmentViewCreated(fm, f, v, savedInstanceState);

      if (f instanceof HRFragment)
      {
        HRActivity.this.onFragmentViewCreated((HRFragment) f, f.getTag());
      }
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context)
    {
      super.onFragmentAttached(fm, f, context);

      if (f instanceof HRFragment)
      {
        HRActivity.this.onFragmentAttached((HRFragment) f, f.getTag());
      }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context)
    {
      super.onFragmentPreAttached(fm, f, context);

      if (f instanceof HRFragment)
      {
        HRActivity.this.onFragmentPreAttached((HRFragment) f, f.getTag());
      }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f)
    {
      super.onFragmentDetached(fm, f);

      if (f instanceof HRFragment)
      {
        HRActivity.this.onFragmentDetached((HRFragment) f, f.getTag());
      }
    }
  };

  protected void onFragmentPreAttached(HRFragment fragment, String tag)
  {
  }

  protected void onFragmentViewCreated(HRFragment fragment, String tag)
  {
  }

  /**
   * Subclasses overriding this should call super, or the fragment is no longer told it was
   * attached.
   */
  protected void onFragmentAttached(HRFragment fragment, String tag)
  {
    fragment.notifyAttached();
  }

  /**
   * As with attach, overriding without super skips the fragment's detach notification.
   */
  protected void onFragmentDetached(HRFragment fragment, String tag)
  {
    fragment.notifyDetached();
  }

  /**
   * Stores the listener map so result listeners registered before recreation can still receive
   * results afterwards.
   */
  @Override
  protected void onSaveMemoryData(MemoryBundle memoryBundle)
  {
    super.onSaveMemoryData(memoryBundle);

    memoryBundle.put(ACTIVITY_RESULT_LISTENER_MAP, activityResultListenersMap);
  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle memoryBundle)
  {
    super.onRestoreMemoryData(memoryBundle);

    // Replaces the map created in onCreate with the stored one; the cast is unchecked and relies
    // on onSaveMemoryData having stored a SparseArray of listeners under this key.
    activityResultListenersMap = (SparseArray<IActivityResultListener>) memoryBundle.get(ACTIVITY_RESULT_LISTENER_MAP);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ScreenOrientationConfiguration configuration = ScreenOrientationConfiguration.get(getTheme());
    switch (configuration.getScreenOrientation())
    {
      case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        break;

      case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;

      case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
    }

    // Read again on each onCreate, so a rotation that recreates the activity updates isLandscape.
    isTablet = getResources().getBoolean(R.bool.isTabletDevice);
    isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

    // Passing false limits the callbacks to fragments of this FragmentManager, not fragments
    // nested in them.
    getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false);

    // Both collections are created here, so registerAsyncTask, registerResultListener and
    // onActivityResult need onCreate to have run.
    registeredAsyncTasks = new ArrayList<>();
    activityResultListenersMap = new SparseArray<>();

    ZPrefsContext.get().refresh(this);

    // Keeps a short lifecycle log that is attached to crash reports
    CrashReportActivityLog.get().pushEvent("onCreate", this);

    // Until this runs, analytics is null, so reportEvent and setUserProperty must only be called
    // after onCreate.
    analytics = AnalyticsApis.get().ensureApisInterface(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);

    Analytics.setupActivityData(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback);
  }

  @Override
  protected void onStart()
  {
    // The event is logged before super.onStart so the crash log holds it even if the rest of
    // start-up fails.
    CrashReportActivityLog.get().pushEvent("onStart", this);

    super.onStart();

    // Dialog fragments still in the manager at start are offered to the subclass; any it does not
    // claim are dismissed, because their listeners would otherwise not be set.
    for (Fragment fragment : getSupportFragmentManager().getFragments())
    {
      if (fragment instanceof DialogFragment)
      {
        DialogFragment alertFragment = (DialogFragment) fragment;
        if (!onDialogFragmentRetrieved(alertFragment, fragment.getTag()))
        {
          alertFragment.dismiss();
        }
      }
    }
  }

  /**
   * Called from onStart method for every DialogFragment which is already present (probably restored after configuration change)
   * @param fragment the restored dialog fragment
   * @param tag The tag with which the dialog has been started
   * @return true if you set all required listener and other interactions and want to keep the fragment on screen. False will start closing it
   */
  protected boolean onDialogFragmentRetrieved(DialogFragment fragment, String tag)
  {
    // With this default every retrieved dialog is dismissed; subclasses return true for tags whose
    // listeners they have reattached.
    return false;
  }

  @Override
  protected void onStop()
  {
    // cancel(true) lets a running task be interrupted; tasks already cancelled are skipped.
    for (AsyncObservableTask registeredAsyncTask : registeredAsyncTasks)
    {
      if (!registeredAsyncTask.isCancelled())
      {
        registeredAsyncTask.cancel(true);
      }
    }

    super.onStop();
  }

  /**
   * Setting this activity as finish listener makes onTaskFinished and onTaskCancelled remove the
   * task from the list, so the list only holds tasks still pending.
   */
  protected void registerAsyncTask(AsyncObservableTask task)
  {
    registeredAsyncTasks.add(task);
    task.setTaskFinishedListener(this);
    task.setOnVirtualMachineErrorListener(new AsyncObservableTask.OnVirtualMachineErrorListener()
    {
      @Override
      public void onVirtualMachineError(errorInfo taskEndInfo)
      {
        // Only errors of the VirtualMachine class trigger the toast, the stay-logged-in reset from
        // the auto_stay_logged_in resource and the return to the login screen; other errors are
        // ignored here.
        for (errorItem item : taskEndInfo.getErrorsList())
        {
          if (item.getErrorClass() == errorInfo.errorClass.VirtualMachine)
          {
            Toast.makeText(HRActivity.this, item.getNativeErrorMessage(), Toast.LENGTH_LONG).show();

            ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
            ZPrefsContext.get().SaveSiteDataToSP();

            startLoginActivity();
          }
        }
      }
    });
  }

  public void hideSoftwareInput()
  {
    // Without a focused view there is no window token to pass, so nothing is hidden.
    if(getCurrentFocus() != null)
    {
      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

      if(imm != null)
      {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    hideSoftwareInput();
    super.onBackPressed();
  }

  @Override
  public void onTaskFinished(AsyncObservableTask task)
  {
    registeredAsyncTasks.remove(task);
  }

  @Override
  public void onTaskCancelled(AsyncObservableTask task)
  {
    registeredAsyncTasks.remove(task);
  }


  /**
   * Clears queued downloads and dismisses notifications for the logged user before opening the
   * login screen; CLEAR_TOP plus finish() leaves this activity off the back stack.
   */
  protected void startLoginActivity(Bundle arguments)
  {
    DownloadManager.get().clearDownloadQueue();
    SystemNotification.dismissReceivedNotifications(
      this,
      HRAppBasket.get().getLoggedUser());

    Intent startIntent = new Intent(this, LoginActivity.class);
    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Null arguments start the login screen with no extras.
    if(arguments != null)
      startIntent.putExtras(arguments);

    startActivity(startIntent);

    finish();
  }

  /**
   * Saves site data first, then delegates with no extras.
   */
  protected void startLoginActivity()
  {
    ZPrefsContext.get().SaveSiteDataToSP();
    startLoginActivity(null);
  }

  @Override
  public void proxyStartActivityForResult(int requestCode, Intent intent)
  {
    // A null intent is ignored, so no activity is started and no result arrives.
    if (intent != null)
      startActivityForResult(intent, requestCode);
  }

  @Override
  public void registerResultListener(int requestCode, IActivityResultListener resultListener)
  {
    // A second listener for the same request code replaces the first.
    activityResultListenersMap.put(requestCode, resultListener);
  }

  @Override
  public void unregisterResultListener(int requestCode)
  {
    activityResultListenersMap.remove(requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Results for request codes without a listener are only handled by super; the listener stays
    // registered after the call until unregisterResultListener removes it.
    if (activityResultListenersMap.indexOfKey(requestCode) >= 0)
    {
      IActivityResultListener listener = activityResultListenersMap.get(requestCode);
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public Activity getPermissionSubscriberActivity()
  {
    return this;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forwards the result to the matching manager, then drops the entry and steps the shared
    // counter back; for example, with the counter at 0 a request takes code 1 and after its result
    // the counter returns to 0.
    if (activityPermissionRequests.indexOfKey(requestCode) >= 0)
    {
      PermissionsRequestManager activityPermissionsRequest = activityPermissionRequests.get(requestCode);
      activityPermissionsRequest.raiseRequestPermissionResult(requestCode, permissions, grantResults);
      activityPermissionRequests.remove(requestCode);
      permissionsRequestCode.decrementAndGet();
    }
  }

  /**
   * Each call takes a new request code from the shared counter and keeps its manager in
   * activityPermissionRequests until a result or an already-granted callback clears it.
   */
  @Override
  public void requestPermissions(String[] permissions, String explanationIfRejected, final PermissionRequestCallback permissionRequestCallback)
  {
    // Increment the request code use it saving in request manager
    int requestCode = permissionsRequestCode.incrementAndGet();
    // Gets a request manager and save it to request map
    PermissionsRequestManager requestManager = PermissionsRequestManager.newInstance();
    activityPermissionRequests.put(requestCode, requestManager);

    // Sets up request manager subscriber callback to manage permission has already granted cases;
    PermissionsRequestManager.PermissionRequestSubscriberCallback permissionRequestSubscriberCallback = new PermissionsRequestManager.PermissionRequestSubscriberCallback()
    {
      @Override
      public void onPermissionAlreadyGranted(int requestCode, String permission)
      {
        // The already-granted path never reaches onRequestPermissionsResult, so the entry and
        // counter are cleaned up here instead.
        if (activityPermissionRequests.indexOfKey(requestCode) >= 0)
        {
          activityPermissionRequests.remove(requestCode);
          permissionsRequestCode.decrementAndGet();
        }
      }
    };

    // Calls on request manager a chained series of setups calls, finally calls checkPermission method asking request manager to do all required steps
    // according to setted parameters.
    requestManager
      .setPermissions(permissions)
      .setRequestCode(requestCode)
      .setRequestSubscriber(this)
      .setPermissionRequestCallback(permissionRequestCallback)
      .setPermissionRequestSubscriberCallback(permissionRequestSubscriberCallback)
      .setPermissionExplanation(explanationIfRejected)
      .checkPermission(true);
  }

  @Override
  public void requestPermission(String permission, String explanationIfRejected, final PermissionRequestCallback permissionRequestCallback)
  {
    // Wraps the single permission in a one-item array and uses the same request path as several
    // permissions.
    final String[] permissionsToRequest = {permission};
    requestPermissions(permissionsToRequest, explanationIfRejected, permissionRequestCallback);
  }

  protected final <T> AsyncJobManager<T> createAsyncJobManager(AsyncJob<T> asyncJob, errorInfo errorInfo)
  {
    // Same as the three-argument form with no arguments Bundle.
    return createAsyncJobManager(null, asyncJob, errorInfo);
  }

  protected final <T> AsyncJobManager<T> createAsyncJobManager(Bundle arguments, AsyncJob<T> asyncJob, errorInfo errorInfo)
  {
    return AsyncJobManager.create(this, arguments, asyncJob, errorInfo);
  }

  protected void reportEvent(String eventName, Bundle params)
  {
    // A null params value is replaced by an empty Bundle, so analytics always receives a Bundle.
    if (params == null) params = new Bundle();
    analytics.logEvent(eventName, params);
  }

  protected void reportEvent(String eventName)
  {
    reportEvent(eventName, null);
  }

  protected void setUserProperty(String name, String value)
  {
    analytics.setUserProperty(name, value);
  }
}
