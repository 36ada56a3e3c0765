/*
 * Shows the logger's settings as tag switches, a log-level spinner, output switches and a
 * web-socket URL field, and writes them back to the shared LogManager. onCreate binds the views
 * and wires the listeners. onLoadPreferences copies the current LogManager config into the
 * controls. onSavePreferences pushes the values back, saves and re-applies the config, then starts
 * or stops logging. updateUI keeps dependent controls enabled or visible in step with their parent
 * switches, both after loading and on each toggle.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.LogLevelIdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;
import com.renvalor.zcontrolslib.material.widgets.MaterialSwitch;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRLogPreferencesActivity extends AbsSettingsActivity {
	/**
	 * Bundle key for the spinner's selected identity string, so a chosen but unsaved log level
	 * survives activity recreation.
	 */
	public static final String CURRENT_LOG_LEVEL = "logLevel";

	private MaterialSwitch logTagSwitch;
	private MaterialSwitch logTagSwitchOnly;
	private MaterialSwitch logTagUITag;
	private MaterialSwitch logTagDDTag;
	private MaterialSwitch logTagWSTag;
	private MaterialSwitch logTagUnrecognizedTagLoggable;

	private MaterialSwitch writeToFile;
	private MaterialSwitch writeToWebSocket;
	private EditText writeToWebSocketUrl;
	private MaterialSwitch writeToCrashlytics;

	private MaterialSwitch writeToLogcat;

	private MaterialSpinner logLevelSpinner;
	private LogLevelIdentityArrayAdapter logLevelArrayAdapter;

	private int writeToWebSocketEasterEggCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_log_preferences);
		setTitle(R.string.go_to_log_settings);

		logTagSwitch = (MaterialSwitch)findViewById(R.id.log_tag_switch_switch);
		logTagSwitchOnly = (MaterialSwitch)findViewById(R.id.log_tag_switch_only_switch);
		logTagUITag = (MaterialSwitch)findViewById(R.id.log_tag_ui_tag_switch);
		logTagDDTag = (MaterialSwitch)findViewById(R.id.log_tag_db_tag_switch);
		logTagWSTag = (MaterialSwitch)findViewById(R.id.log_tag_ws_tag_switch);
		logTagUnrecognizedTagLoggable = (MaterialSwitch)findViewById(R.id.log_tag_unrecognized_tag_loggable_switch);

		// The master tag switch and the "only" switch both rerun the same enablement cascade, so
		// toggling either one re-evaluates the four per-tag switches.
		logTagSwitch.setOnCheckedChangeListener(new MaterialSwitch.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(View view, boolean checked) {
				updateUILogTagSwitch();
			}
		});
		logTagSwitchOnly.setOnCheckedChangeListener(new MaterialSwitch.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(View view, boolean checked) {
				updateUILogTagSwitch();
			}
		});

		logLevelSpinner = (MaterialSpinner)findViewById(R.id.log_settings_log_level_spinner);
		// The adapter maps log levels to string identities, and the spinner is selected by
		// identity both when loading the config and when restoring saved state.
		logLevelArrayAdapter = new LogLevelIdentityArrayAdapter(this);
		logLevelSpinner.setArrayAdapter(logLevelArrayAdapter);

		writeToFile = (MaterialSwitch)findViewById(R.id.log_settings_write_to_file_switch);
		writeToWebSocket = (MaterialSwitch)findViewById(R.id.log_settings_write_to_web_socket_switch);
		writeToWebSocketUrl = (EditText)findViewById(R.id.log_settings_write_to_web_socket_url_text);
		writeToCrashlytics = (MaterialSwitch)findViewById(R.id.log_settings_write_to_crashlytics_switch);
		writeToLogcat = (MaterialSwitch)findViewById(R.id.log_settings_write_to_logcat_switch);

		// Toggling web-socket output shows or hides the URL field at once; the URL text stays in
		// the field while it is hidden.
		writeToWebSocket.setOnCheckedChangeListener(new MaterialSwitch.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(View view, boolean checked) {
				updateUIWriteToWebSocket();
			}
		});

		writeToWebSocketEasterEggCounter = 0;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Runs after onCreate has built the spinner; with no saved state nothing is restored here.
		if (savedInstanceState != null) {
			logLevelSpinner.setSelectedItemByIdentity(savedInstanceState.getString(CURRENT_LOG_LEVEL));
		} // end - if
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores the identity string rather than the level value, and onPostCreate reads it back
		// through setSelectedItemByIdentity.
		outState.putString(CURRENT_LOG_LEVEL, logLevelSpinner.getSelectedItem().getItemIdentity());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the app-info menu item on this screen; returning true keeps the rest of the menu
		// displayed.
		MenuItem infoButton = menu.findItem(R.id.preference_app_info);
		infoButton.setVisible(false);

		return true;
	}

	@Override
	protected void onLoadPreferences() {
		logTagSwitch.setChecked(LogManager.get().getConfig().isLogSwitchTag());
		logTagSwitchOnly.setChecked(LogManager.get().getConfig().isLogSwitchTagOnly());
		logTagUITag.setChecked(LogManager.get().getConfig().isLogUITag());
		logTagDDTag.setChecked(LogManager.get().getConfig().isLogDBTag());
		logTagWSTag.setChecked(LogManager.get().getConfig().isLogWSTag());
		logTagUnrecognizedTagLoggable.setChecked(LogManager.get().getConfig().isLogUnrecognizedTagLoggable());

		// The level is turned into the adapter's identity string before selection;
		// onSavePreferences does the inverse with getValue.
		logLevelSpinner.setSelectedItemByIdentity(LogLevelIdentityArrayAdapter.getIdentity(LogManager.get().getConfig().getLogLevel()));

		writeToFile.setChecked(LogManager.get().getConfig().isWriteToFile());
		writeToWebSocket.setChecked(LogManager.get().getConfig().isWriteToWebSocket());
		writeToWebSocketUrl.setText(LogManager.get().getConfig().getWriteToWebSocketUrl());
		writeToCrashlytics.setChecked(LogManager.get().getConfig().isWriteToCrashlytics());
		// These two switches show their stored state but are disabled. writeToCrashlytics is still
		// written back on save, but always with the loaded value, while writeToLogcat is never
		// written back.
		writeToCrashlytics.setEnabled(false);

		writeToLogcat.setChecked(LogManager.get().getConfig().isWriteToLogcat());
		writeToLogcat.setEnabled(false);

		// Applied once after all values are set, so the dependent controls match the loaded switch
		// states.
		updateUI();
	}

	@Override
	protected boolean onSavePreferences(boolean isNewSiteAlias, String curSiteAlias) {
		// The master and "only" states go in one call. The per-tag flags are saved even when their
		// switches are disabled, keeping whatever checked state they last had.
		LogManager.get().changeLogSwitchTagBySwitch(logTagSwitch.isChecked(), logTagSwitchOnly.isChecked());
		LogManager.get().changeLogUITag(logTagUITag.isChecked());
		LogManager.get().changeLogDBTag(logTagDDTag.isChecked());
		LogManager.get().changeLogWSTag(logTagWSTag.isChecked());
		LogManager.get().changeLogDefaultTag(logTagUnrecognizedTagLoggable.isChecked());

		LogManager.get().setLogLevel(LogLevelIdentityArrayAdapter.getValue(logLevelSpinner.getSelectedItem()));

		LogManager.get().setWriteToFile(writeToFile.isChecked());
		LogManager.get().setWriteToWebSocket(writeToWebSocket.isChecked());
		LogManager.get().setWriteToWebSocketUrl(writeToWebSocketUrl.getText().toString());
		LogManager.get().setWriteToCrashlytics(writeToCrashlytics.isChecked());

		// saveConfig runs before applyConfigFromDefaultFile, so anything the latter reads back
		// already includes these changes.
		LogManager.get().saveConfig(getApplicationContext());
		LogManager.applyConfigFromDefaultFile(getApplicationContext());

		// Whether logging runs is decided by ZPrefsContext's write-log flag, not by any control on
		// this screen.
		if (ZPrefsContext.get().isWriteLog()) {
			LogManager.get().start(getApplicationContext());
		} else {
			LogManager.get().stop(getApplicationContext());
		} // end - else

		return true;
	}
	
    /*************************************************************************************************/
	/* Private functions */
    /*************************************************************************************************/
	private void updateUI() {
		updateUILogTagSwitch();
		updateUIWriteToWebSocket();
	}

	/**
	 * The cascade works like this. With the master off, everything below it is disabled. With the
	 * master on, the "only" switch is enabled, and the four tag switches are enabled only when
	 * "only" is also on. For example, master on and only off leaves the "only" switch usable and
	 * the four tags greyed out. Checked states are never changed here, only enablement.
	 */
	private void updateUILogTagSwitch() {
		if (logTagSwitch.isChecked()) {
			logTagSwitchOnly.setEnabled(true);

			if (logTagSwitchOnly.isChecked()) {
				logTagUITag.setEnabled(true);
				logTagDDTag.setEnabled(true);
				logTagWSTag.setEnabled(true);
				logTagUnrecognizedTagLoggable.setEnabled(true);
			} else {
				logTagUITag.setEnabled(false);
				logTagDDTag.setEnabled(false);
				logTagWSTag.setEnabled(false);
				logTagUnrecognizedTagLoggable.setEnabled(false);
			} // end - else
		} else {
			logTagSwitchOnly.setEnabled(false);

			logTagUITag.setEnabled(false);
			logTagDDTag.setEnabled(false);
			logTagWSTag.setEnabled(false);
			logTagUnrecognizedTagLoggable.setEnabled(false);
		} // end - else
	}

	private void updateUIWriteToWebSocket() {
		// GONE rather than INVISIBLE, so the hidden field takes no layout space.
		writeToWebSocketUrl.setVisibility(writeToWebSocket.isChecked() ? View.VISIBLE : View.GONE);
	}
    /*************************************************************************************************/
	/* Private functions - end */
    /*************************************************************************************************/
}
