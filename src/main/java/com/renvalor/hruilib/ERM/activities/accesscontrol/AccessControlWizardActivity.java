/*
 * Base for the steps of an access-control wizard, which share one IAccessControlProc between them.
 * onCreate reads the procedure from the launch intent, and advance writes it into the next step's
 * extras. It survives recreation as a key in saved state, rebuilt through the coordinator, and as
 * the object itself in memory data. The toolbar gets a title and subtitle area whose views are
 * hidden while empty. Subclasses call acceptAccessControl or rejectAccessControl, which send the
 * procedure in the background, report errors, and on success may skip two steps before advancing.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.BundleUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.WizardActivity;

public abstract class AccessControlWizardActivity extends WizardActivity {

    /**
     * Saved state holds only the procedure's key; the object itself is rebuilt from that key
     * through the coordinator.
     */
    private static final String ACCESS_CONTROL_PROC_RESTORE_KEY = "accessControlProcRestoreKey";
    /**
     * This tag pair lets BundleUtils place and find the procedure in a bundle.
     * getIntentForAccessControl and advance both write with it, and onCreate reads with it.
     */
    public static final String ACCESS_CONTROL_PROC_TAG = "accessControlProc";
    public static final String ACCESS_CONTROL_PROC_KEY_TAG = "accessControlProcKey";

    private static final String ACCESS_CONTROL_ERROR_DIALOG_TAG = "accessControlErrorDialog";
    private static final String USER_REJECTED_ACCESS_CONTROL = "userRejectedAccessControl";
    private static final String USER_ACCEPTED_ACCESS_CONTROL = "userAcceptedAccessControl";

    private TextView titleView;
    private TextView subtitleView;


    /**
     * Shared coordinator that answers the feature questions (health check, multi access, saving)
     * and rebuilds procedures from keys.
     */
    protected final HealthCheckGreenPassCoordinator coordinator = HealthCheckGreenPassCoordinator.get();

    protected IAccessControlProc accessControlProc;
    /**
     * Set when the user confirms accept or reject, before the background send starts, and read
     * when the send completes.
     */
    private boolean willSkipHealthCheckSteps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set while the base onCreate runs. It
        // stays null when the intent carries no procedure.
        accessControlProc = (IAccessControlProc) BundleUtils.getObjectFromIntent(getIntent(), ACCESS_CONTROL_PROC_TAG, ACCESS_CONTROL_PROC_KEY_TAG);
        super.onCreate(savedInstanceState);
        // subtitleView is assigned only in inflateToolbarChildren, so this call relies on
        // super.onCreate having inflated the toolbar. Calling setTitle or setSubtitle any earlier
        // would reach a null view.
        setSubtitle(R.string.safe_access);
        // On recreation the intent may no longer hold the object, so it is rebuilt from the saved
        // key. If that fails the step has no procedure to work on and closes.
        if (savedInstanceState != null) {
            String key = savedInstanceState.getString(ACCESS_CONTROL_PROC_RESTORE_KEY);
            if (accessControlProc == null && key != null) {
                errorInfo errorInfo = new errorInfo();
                accessControlProc = coordinator.doCreateAnswerFromKey(key, errorInfo);
                if (accessControlProc == null) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the key is saved, not the procedure; onCreate and onRestoreInstanceState turn it
        // back into an object.
        outState.putString(ACCESS_CONTROL_PROC_RESTORE_KEY,accessControlProc.getKey());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String key = savedInstanceState.getString(ACCESS_CONTROL_PROC_RESTORE_KEY);
        // Runs after onCreate, so it acts only when the procedure is still null. Unlike onCreate,
        // it does not close the screen when the rebuild returns null, and the filled errorInfo is
        // not read.
        if (accessControlProc == null && key != null) {
            errorInfo errorInfo = new errorInfo();
            accessControlProc = coordinator.doCreateAnswerFromKey(key, errorInfo);
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryData) {
        super.onSaveMemoryData(memoryData);
        // Memory data keeps the object itself, alongside the key kept in saved state.
        memoryData.put(ACCESS_CONTROL_PROC_TAG, this.accessControlProc);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryData) {
        super.onRestoreMemoryData(memoryData);
        // Overwrites the field with whatever was stored under the tag, replacing any procedure
        // taken from the intent or the key.
        this.accessControlProc = (IAccessControlProc) memoryData.get(ACCESS_CONTROL_PROC_TAG);
    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup parent) {
        super.inflateToolbarChildren(inflater, parent);
        // Inflating with a parent attaches the layout to it and returns the parent, so both
        // lookups search the whole toolbar area.
        View header = inflater.inflate(R.layout.base_toolbar_title_subtitle_area, parent);
        titleView = header.findViewById(R.id.wizard_title_view);
        subtitleView = header.findViewById(R.id.wizard_subtitle_view);
        // Both views start empty, so this hides them until a title or subtitle is set.
        checkVisibility();
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-procedure needs confirmation: yes runs manageBack, and no just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.access_control_procedure_exit_message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> manageBack())
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    protected void advance() {
        advance(new Bundle());
    }

    @Override
    protected void advance(Bundle extras) {
        // Every advance carries the procedure forward, so the next AccessControlWizardActivity
        // step finds it in onCreate.
        BundleUtils.addObjectToBundle(accessControlProc, extras, ACCESS_CONTROL_PROC_TAG, ACCESS_CONTROL_PROC_KEY_TAG);
        super.advance(extras);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        checkVisibility();
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
        checkVisibility();
    }

    @Override
    public void setSubtitle(CharSequence title) {
        subtitleView.setText(title);
        checkVisibility();
    }

    @Override
    public void setSubtitle(int title) {
        subtitleView.setText(title);
        checkVisibility();
    }

    private void checkVisibility() {
        // Empty text sets GONE, so an unset title or subtitle takes no space in the toolbar.
        titleView.setVisibility(StringUtilities.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        subtitleView.setVisibility(StringUtilities.isEmpty(subtitleView.getText()) ? View.GONE : View.VISIBLE);
    }

    protected boolean isAccessControlProcWithHealthCheckProcedure(){
        // True only when the coordinator enables the health check and the procedure holds a filled
        // check answer; for example, enabled but unfilled gives false.
        boolean result = coordinator.hasAccessControlHealthCheck()
                && accessControlProc.getCheckAnswerProcedure() != null
                && accessControlProc.getCheckAnswerProcedure().isFilled();
        return result;
    }

    protected boolean shouldSkipHealthCheck(){
        // Nearly the complement of the method above, except when the coordinator disables the
        // health check, in which case both return false. For example, enabled with a null check
        // answer gives true here.
        boolean result = coordinator.hasAccessControlHealthCheck()
                && (accessControlProc.getCheckAnswerProcedure() == null || !accessControlProc.getCheckAnswerProcedure().isFilled());
        return result;
    }

    protected void rejectAccessControl() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With multi access control active, a different disclaimer is shown. OK calls reject, and
        // cancel does nothing.
        int messageId = coordinator.hasAccessControlMulti() ? R.string.access_control_reject_multi_disclaimer : R.string.access_control_reject_disclaimer;
        builder.setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> reject())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void reject() {
        reportEvent(USER_REJECTED_ACCESS_CONTROL);
        // Decided from the check answer as it stands before the send.
        willSkipHealthCheckSteps = shouldSkipHealthCheck();
        AsyncHRPBaseTask<Void,Void,Pair<errorInfo,errorInfo>> task = new AsyncHRPBaseTask<Void, Void, Pair<errorInfo, errorInfo>>() {
            @Override
            protected Pair<errorInfo, errorInfo> doInBackground(Void... voids) {
                // Runs off the main thread. The false argument marks the reject path, while
                // acceptAccessControl passes true.
                return accessControlProc.doSend(false);
            }

            @Override
            protected void onPostExecute(Pair<errorInfo, errorInfo> infoPair) {
                super.onPostExecute(infoPair);
                // A failed first part only shows a short toast, and the step stays put. A failed
                // second part shows its first error in a dialog. Only when both parts are OK does
                // the flow go on; for example, first OK and second failed gives a dialog and no
                // advance.
                if(!infoPair.first.isAllOk()){
                    Toast.makeText(getContext(),R.string.health_check_send_error,Toast.LENGTH_SHORT).show();
                }else{
                    if(!infoPair.second.isAllOk()){
                        GenericMessageDialogFragment.newInstance("",infoPair.second.getFirstErrorItem().toString(getContext())).show(getSupportFragmentManager(), ACCESS_CONTROL_ERROR_DIALOG_TAG);
                    }else{
                        if(willSkipHealthCheckSteps){
                            skipHealthCheckSteps();
                        }
                        advance();
                    }
                }
            }
        };
        // The wait message shows while the task runs, and the task is registered with the activity
        // before execute starts it.
        task.setShowWait(this,R.string.sending_data);
        registerAsyncTask(task);
        task.execute();
    }

    protected void acceptAccessControl() {
        reportEvent(USER_ACCEPTED_ACCESS_CONTROL);
        willSkipHealthCheckSteps = shouldSkipHealthCheck();
        AsyncHRPBaseTask<Void,Void,Pair<errorInfo,errorInfo>> task = new AsyncHRPBaseTask<Void, Void, Pair<errorInfo, errorInfo>>() {
            @Override
            protected Pair<errorInfo, errorInfo> doInBackground(Void... voids) {
                // Same flow as reject, but it passes true and is reached without a confirmation
                // dialog.
                return accessControlProc.doSend(true);
            }

            @Override
            protected void onPostExecute(Pair<errorInfo, errorInfo> infoPair) {
                super.onPostExecute(infoPair);

                if(!infoPair.first.isAllOk()){
                    // Unlike the reject path, a failed first part is reported in a dialog instead
                    // of a toast.
                    GenericMessageDialogFragment.newInstance("",getString(R.string.health_check_send_error)).show(getSupportFragmentManager(), ACCESS_CONTROL_ERROR_DIALOG_TAG);
                }else{
                    if(!infoPair.second.isAllOk()){
                        GenericMessageDialogFragment.newInstance("",infoPair.second.getFirstErrorItem().toString(getContext())).show(getSupportFragmentManager(), ACCESS_CONTROL_ERROR_DIALOG_TAG);
                    }else{
                        if(willSkipHealthCheckSteps){
                            skipHealthCheckSteps();
                        }
                        advance();
                    }
                }
            }
        };
        task.setShowWait(this,R.string.sending_data);
        registerAsyncTask(task);
        task.execute();
    }

    private void skipHealthCheckSteps() {
        // The fixed count of 2 must match the number of steps to bypass in the wizard's sequence;
        // advance runs right after this.
        skipNextSteps(2);
    }

}
