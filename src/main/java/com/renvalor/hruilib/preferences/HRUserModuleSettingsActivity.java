/*
 * Lists the current app's modules in a vertical RecyclerView and offers a menu action that uploads
 * the log files. onCreate creates the empty adapter, and onPostCreate fills it with the modules
 * and the fragment manager. onPrepareOptionsMenu shows the upload item only when two independent
 * conditions are both true.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.apps.HR_SendLogFileTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;
import com.renvalor.hruilib.preferences.adapters.HRUserModulesRecyclerAdapter;

public class HRUserModuleSettingsActivity extends HRBottomComponentsActivity {
    private RecyclerView userModulesRecyclerView;
    private HRUserModulesRecyclerAdapter userModulesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_modules_settings);
        setTitle(R.string.user_modules_title);

        userModulesRecyclerView = findViewById(R.id.user_modules_recycler_view);
        userModulesRecyclerView.setVisibility(View.VISIBLE);

        // The adapter starts empty; its module list and fragment manager arrive in onPostCreate.
        userModulesAdapter = new HRUserModulesRecyclerAdapter(this);
        userModulesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        userModulesRecyclerView.setAdapter(userModulesAdapter);
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setDisplayHomeAsUpEnabled(true);

        // Modules come from the current app in AppConfiguration's model; the fragment manager is
        // handed over for the adapter's own use.
        this.userModulesAdapter.setUserModules(AppConfiguration.getModel().getCurrentApp().getAppModules());
        this.userModulesAdapter.setFragmentManager(this.getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_user_module_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if(item.getItemId() == R.id.send_log_report_item) {
            //invia i file di log

            HR_SendLogFileTask sendLogFileTask = new HR_SendLogFileTask();
            // The task gets a wait message, a callback, and every log file from HRPrefsContext
            // before it executes. Success shows a toast, and failure formats the errorInfo text
            // into the failure string.
            sendLogFileTask.setShowWait(this, R.string.send_log_report_in_progress);
            sendLogFileTask.setUploadCallback(new HR_SendLogFileTask.UploadCallback() {
                @Override
                public void onLoadSuccess() {
                    Toast.makeText(HRUserModuleSettingsActivity.this, R.string.send_log_report_success, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onLoadError(errorInfo errorInfo) {
                    Toast.makeText(HRUserModuleSettingsActivity.this, String.format(getString(R.string.send_log_report_failure), errorInfo.toString(HRUserModuleSettingsActivity.this)), Toast.LENGTH_LONG).show();
                }
            });
            sendLogFileTask.setFiles(HRPrefsContext.get().getAllLogFiles(this));

            sendLogFileTask.execute();
        }

        // After starting an upload the method falls through to super instead of returning true
        // directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
	    MenuItem sendLogReportItem = menu.findItem(R.id.send_log_report_item);
	    // The item is visible only if HRfunctions.allowSendLog() and the allow_send_login_logs
	    // boolean resource are both true.
	    sendLogReportItem.setVisible(HRfunctions.allowSendLog() && this.getResources().getBoolean(R.bool.allow_send_login_logs));

	    return true;
    }
}
