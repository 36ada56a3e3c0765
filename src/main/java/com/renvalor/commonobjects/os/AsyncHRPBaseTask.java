/*
 * Runs a background task that can show a progress dialog while it works, measures how long it took
 * and can play the default notification sound when it finishes. A setShowWait overload is called
 * before execution to store the context, title, message and delay. onPreExecute builds the dialog,
 * then shows it at once or schedules the show on the main looper, and starts the timer. On
 * completion or cancellation the pending show is removed and the dialog is dismissed before the
 * listener callbacks in the superclass run.
 */
package com.renvalor.commonobjects.os;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.renvalor.commonobjects.datetime.HRNanoTimer;

@Deprecated
abstract public class AsyncHRPBaseTask<Params,Progress,Result> extends AsyncObservableTask<Params,Progress,Result>{

    /* Costanti */
    private final static int DEFAULT_DIALOG_DELAY = 100;

    /* Attributi */
    protected HRNanoTimer			        timer;
    protected Boolean                       playSoundAtEnd = false;
    protected DelayedProgressDialog 		dialog = null;
    private   Context				        context = null;
    private   Handler                       handler;
    private   Runnable                      runDialog;
    protected String				        dialogInitialMessage = null;
    protected String				        dialogTitle = null;
    /**
     * Every setShowWait overload overwrites this value, so setDialogDelay only takes effect when
     * it is called after setShowWait.
     */
    protected int					        dialogDelay = DEFAULT_DIALOG_DELAY;
    /**
     * Only setShowWait sets this, so a context given through setContext alone never produces a
     * dialog.
     */
    private   boolean                       showDialog;

    public Context getContext(){
        return context;
    }

    public void setDialogDelay(int delay){
        dialogDelay = delay;
    }
    public void setPlaySoundAtEnd(Boolean play){
        this.playSoundAtEnd = play;
    }
    /**
     * Every other setShowWait overload ends here; the message-only and resource-title forms pass a
     * delay of 0, so their dialog appears at once.
     */
    public void setShowWait(Context context, String title, String message, int delay) {
        this.context = context;
        dialogTitle = title;
        dialogInitialMessage = message;
        showDialog = true;
        dialogDelay = delay;
    }

    public void setShowWait(Context context, String message){
        setShowWait(context, null, message, 0);
    }
    private void setShowWait(Context context, String message, int delay){
        setShowWait(context, null, message, delay);
    }

    public void setShowWait(Context context, int title, int message) {
        setShowWait(context, context.getString(title), context.getString(message), 0);
    }

    public void setShowWait(Context context, int message){
        setShowWait(context,context.getString(message));
    }

    /**
     * The parameter order differs from the other overloads; the title stays null and the given
     * delay is kept.
     */
    public void setShowWait(int message, int delay, Context context) {
        setShowWait(context,context.getString(message),delay);
    }

    /**
     * Valid only after onPreExecute has created the timer; it returns the time between the start
     * of onPreExecute and the stop in onPostExecute.
     */
    public long getExecutionElapsedTime_MS() {
        return timer.getMSecs();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // The dialog is dismissed only when it is showing and its view is attached, so a dialog
        // whose delayed show never ran is left alone.
        if (dialog != null && DialogUtils.canDialogSafelyDismiss(dialog)) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(context != null && showDialog){
            try {
                dialog = new DelayedProgressDialog(context);
                if (dialogTitle != null){
                    dialog.setTitle(dialogTitle);
                }
                if (dialogInitialMessage != null) {
                    dialog.setMessage(dialogInitialMessage);
                }
                dialog.setCancelable(false);
                onPrepareDialog(dialog);

                // With a delay of 100 ms, a task that ends after 40 ms never shows the dialog,
                // because onPostExecute removes the pending show first.
                if (dialogDelay == 0) {
                    dialog.show();
                } else {
                    // The handler is bound to the main looper so that the delayed show runs on the
                    // UI thread.
                    handler = new Handler(Looper.getMainLooper());
                    runDialog = new Runnable() {

                        @Override
                        public void run() {
                            dialog.show();
                        }

                    };
                    handler.postDelayed(runDialog, dialogDelay);
                }
            } catch (Exception e) {
                // If building or showing the dialog fails, the error is only printed; the task
                // goes on and the timer still starts.
                e.printStackTrace();
            }
        }
        /* Lancia il timer */
        timer = new HRNanoTimer();
        timer.Start();
    }

    protected void onPrepareDialog(DelayedProgressDialog dialog) {
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
    }

    @Override
    protected void onPostExecute(Result result) {
        /* Ferma il timer */
        timer.Stop();
        if (handler != null){
            // The pending show has to be removed before the dismiss, or a delayed dialog could
            // appear after the task has already ended.
            handler.removeCallbacks(runDialog);
        }
        try{
            /* Chiude la dialog */
            if(dialog != null){
                dialog.dismiss();
                // The sound plays only when a dialog was created, so a task run without
                // setShowWait stays silent.
                if (playSoundAtEnd) {
                    playSound();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The superclass runs last, so the finish listener sees a stopped timer and a closed
        // dialog.
        super.onPostExecute(result);
    }


    @Override
    protected void onCancelled(Result result) {
        super.onCancelled(result);
        if (handler != null){
            handler.removeCallbacks(runDialog);
        }
        if (dialog != null && DialogUtils.canDialogSafelyDismiss(dialog)) {
            dialog.dismiss();
        }
    }

    /**
     * This needs the dialog that onPreExecute created, so it only works after setShowWait and once
     * execution has started.
     */
    protected void updateDialogMessage(String message){
        dialog.setMessage(message);
    }

    /**
     * Plays the default notification ringtone; if no context is set, nothing plays, and any
     * failure is only printed.
     */
    private void playSound() {
        if (context != null) {
            try {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                ringtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
