/*
 * Repeats a runnable on the main thread at a fixed interval until stopped, and can end on its own
 * after a time budget. startUpdates runs it once, and each run then posts itself again with a
 * delay.
 */
package com.renvalor.commonobjects;

import android.os.Handler;
import android.os.Looper;

public class UIUpdater
{
  /**
   * Delay between runs in milliseconds; the self-stop budget is read only when selfStop is true.
   */
  private int UPDATE_INTERVAL = 2000;
  private int SELF_STOP_TIME = -1;
  private boolean selfStop = false;
  private int runCounter = 0;

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mStatusChecker;

  public UIUpdater(final Runnable uiUpdater)
  {
    mStatusChecker = new Runnable()
    {
      public void run()
      {
        uiUpdater.run();
        // reschedule unless the self-stop time has elapsed
        if (!selfStop || ((++runCounter * UPDATE_INTERVAL) <= SELF_STOP_TIME))
        {
          // Example: with an interval of 2000 and a budget of 5000, counts 1 and 2 give 2000 and
          // 4000 and reschedule, count 3 gives 6000 and stops, so there are three runs. Without
          // self-stop the counter is not incremented.
          mHandler.postDelayed(this, UPDATE_INTERVAL);
        }
      }
    };
  }

  public UIUpdater(final Runnable uiUpdater, int updateInterval)
  {
    this(uiUpdater);
    this.UPDATE_INTERVAL = updateInterval;
  }

  /**
   * @param selfStopAfterMillis tempo in millisecondi dopo il quale vengono stoppati gli aggiornamenti
   */
  public UIUpdater(final Runnable uiUpdater, int updateInterval, int selfStopAfterMillis)
  {
    this(uiUpdater);
    this.UPDATE_INTERVAL = updateInterval;
    this.SELF_STOP_TIME = selfStopAfterMillis;
    this.selfStop = true;
  }

  synchronized public void startUpdates()
  {
    // The first run happens on the calling thread; later runs come from the main looper.
    mStatusChecker.run();
  }

  synchronized public void stopUpdates()
  {
    // Cancels the pending delayed post of the checker.
    mHandler.removeCallbacks(mStatusChecker);
  }
}
