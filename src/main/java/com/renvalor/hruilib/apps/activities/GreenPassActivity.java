/*
 * Shows a stored green pass (QR image, name, date of birth, acquisition time and note) and lets
 * the user scan a new one, edit the note, delete the pass or remove the gadget. A
 * GreenPassDataManager holds the data. It comes in through an int key into MemoryBundleMap (see
 * getIntentWithDataManager), survives recreation via onSaveMemoryData/onRestoreMemoryData, or is
 * created fresh in onPostResume. onPostResume reads from storage when the manager has no data and
 * otherwise binds straight away. Scans, note edits, deletion and gadget removal all go through
 * writeData or resetData, and the UI refresh or finish happens only in the success callback.
 * GreenPassHelper is rebuilt in onStart and reports scan results back through the
 * GreenPassCallback methods.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.GreenPassNotesDialogFragment;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassData;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassHelper;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class GreenPassActivity extends HRBottomComponentsActivity implements GreenPassHelper.GreenPassCallback {

    /**
     * Key for the data manager inside a MemoryBundle, shared by the launch-intent path and the
     * save/restore path.
     */
    private static final String DATA_MANAGER_TAG = "dataManager";

    /**
     * Intent extra carrying the int key that MemoryBundleMap.addBundle returned in
     * getIntentWithDataManager.
     */
    private static final String GREEN_PASS_BUNDLE_KEY = "bundleKey";

    private static final String GREEN_PASS_QRCODE_ERROR_FRAGMENT_TAG = "greenPassQrCodeErrorFragment";

    private static final String NOTES_FRAGMENT_TAG = "notesFragment";

    private ImageView qrCodeImageView;

    private TextView nameView;

    private TextView dateOfBirthView;

    private TextView acquisitionTimestampView;

    private TextView notesView;

    /**
     * Null until onCreate, onRestoreMemoryData or onPostResume assigns it; the menu and dialog
     * handlers assume it is set by the time they run.
     */
    private GreenPassDataManager dataManager;

    private GreenPassHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.green_pass_activity);
        setTitle(R.string.green_pass);
        qrCodeImageView = findViewById(R.id.green_pass_qr_code_image);
        nameView = findViewById(R.id.name_text);
        dateOfBirthView = findViewById(R.id.date_of_birth_text);
        acquisitionTimestampView = findViewById(R.id.acquisition_timestamp_text);
        notesView = findViewById(R.id.green_pass_notes_view);
        // With no extra the key defaults to 0; if no bundle comes back, the manager stays null and
        // onPostResume creates a fresh one.
        int bundleKey = getIntent().getIntExtra(GREEN_PASS_BUNDLE_KEY, 0);
        MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
        if (memoryBundle != null) {
            dataManager = (GreenPassDataManager) memoryBundle.get(DATA_MANAGER_TAG);
            // The manager handed over by the launching screen is pointed at this activity
            // instance.
            dataManager.setHostActivity(this);
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // Keeps the same manager, with any data already loaded, for the recreated activity to pick
        // up in onRestoreMemoryData.
        memoryBundle.put(DATA_MANAGER_TAG, dataManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        dataManager = (GreenPassDataManager) memoryBundle.get(DATA_MANAGER_TAG);
        if (dataManager != null) {
            // Null check because state may be saved before onPostResume has created a manager.
            dataManager.setHostActivity(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new helper is made on every start; its callback is only attached when a scan is
        // requested in onOptionsItemSelected.
        helper = new GreenPassHelper(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Fallback when neither the launch intent nor restored memory supplied a manager.
        if (dataManager == null) {
            dataManager = new GreenPassDataManager(this);
        }
        // Skips a storage read when data survived in memory; reloadData binds later, from its read
        // callback.
        if (!dataManager.hasData()) {
            reloadData();
        } else {
            bindData();
        }
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu menu) {
        super.onCreateButtonsActions(menu);
        // Handled in onButtonActionMenuItemSelected by matching delete_green_pass_item.
        menu.addMenuItem(new ActionMenuItem()
                .setColorId(R.color.color_theme_red)
                .setTextColorId(R.color.color_theme_on_red)
                .setId(R.id.delete_green_pass_item)
                .setTitleId(R.string.delete));
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem menuItem) {
        super.onButtonActionMenuItemSelected(actionsMenu, menuItem);
        if (menuItem.getId() == R.id.delete_green_pass_item) {
            // Deletion needs confirmation; finish runs only after resetData reports success, so on
            // failure the screen stays open and a toast is shown.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.green_pass_remove_message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dataManager.resetData(new GreenPassDataManager.WriteCallback() {
                        @Override
                        public void onDataWritten() {
                            finish();
                        }

                        @Override
                        public void onDataWriteError() {
                            Toast.makeText(GreenPassActivity.this, R.string.error_removing_green_pass_data, Toast.LENGTH_SHORT).show();
                        }
                    }))
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @Override
    protected int getBottomButtonsActionsType() {
        // Selects the bottom buttons layout defined by the base activity.
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_green_pass, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.scan_new_qr_code_item_id) {
            // The callback must be set before starting acquisition so the result reaches
            // onGreenPassDataAcquired or onGreenPassAcquiringError.
            helper.setCallback(this);
            helper.startAcquiringGreenPass();
            return true;
        } else if (item.getItemId() == R.id.remove_gadget_item_id) {
            // Unlike the bottom delete action, this also turns green pass off in
            // HealthCheckGreenPassCoordinator before finishing, again only after a successful
            // reset.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.green_pass_remove_gadget_message)
                    .setNeutralButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dataManager.resetData(new GreenPassDataManager.WriteCallback() {
                        @Override
                        public void onDataWritten() {
                            HealthCheckGreenPassCoordinator.get().setGreenPassEnabled(false);
                            finish();
                        }

                        @Override
                            public void onDataWriteError() {
                            Toast.makeText(GreenPassActivity.this, R.string.error_removing_green_pass_data, Toast.LENGTH_SHORT).show();
                        }
                    }))
                    .show();
            return true;
        } else if (item.getItemId() == R.id.add_note_item_id && dataManager.getGreenPassData() != null) {
            // Does nothing until green pass data is loaded. The menu item is available even before
            // the read completes.
            GreenPassNotesDialogFragment dlg = GreenPassNotesDialogFragment.newInstance(dataManager.getGreenPassData().getNote());
            // The note is changed in the manager's in-memory data before the write, and the note
            // view is refreshed only in onDataWritten.
            dlg.setOnNotesChangedListener(note -> {
                hideSoftwareInput();
                dataManager.getGreenPassData().setNote(note);
                dataManager.writeData(new GreenPassDataManager.WriteCallback() {
                    @Override
                    public void onDataWritten() {
                        loadNote();
                    }

                    @Override
                    public void onDataWriteError() {

                    }
                });
            });
            dlg.show(getSupportFragmentManager(), NOTES_FRAGMENT_TAG);
        }
        // The add-note branch has no return of its own, so it also reaches this call, as does
        // add-note while data is still null.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Precondition: getGreenPassData() is non-null, which holds for both callers (bindData after
     * hasData, and the note write callback). An empty note hides the view and clears its text.
     */
    private void loadNote() {
        if (StringUtilities.isEmpty(dataManager.getGreenPassData().getNote())) {
            notesView.setVisibility(View.GONE);
            notesView.setText(null);
        } else {
            notesView.setVisibility(View.VISIBLE);
            notesView.setText(dataManager.getGreenPassData().getNote());
        }
    }

    /**
     * Reads asynchronously; on success the views are bound, and on failure only a toast appears
     * and the views keep their contents.
     */
    private void reloadData() {
        dataManager.readData(new GreenPassDataManager.ReadCallback() {
            @Override
            public void onDataRead(boolean fromCacheFolder) {
                bindData();
            }

            @Override
            public void onDataReadError() {
                Toast.makeText(GreenPassActivity.this, R.string.error_reading_green_pass_data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The image and the text fields are bound separately. With no image, or a null acquisition
     * timestamp, the matching view keeps whatever it showed before. The date of birth is
     * dereferenced without a check whenever hasData is true.
     */
    private void bindData() {
        if (dataManager.hasImage()) {
            qrCodeImageView.setImageBitmap(dataManager.getGreenPassImage());
        }
        if (dataManager.hasData()) {
            nameView.setText(getString(R.string.friendly_full_name,
                    dataManager.getGreenPassData().getName(), dataManager.getGreenPassData().getSurname()));
            dateOfBirthView.setText(dataManager.getGreenPassData().getDateOfBirth().toShortString());
            if (dataManager.getGreenPassData().getAcquisitionTimestamp() != null) {
                acquisitionTimestampView.setText(dataManager.getGreenPassData().getAcquisitionTimestamp().toShortString());
            }
            loadNote();
        }
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        return true;
    }

    @Override
    public void onGreenPassDataAcquired(GreenPassData greenPassData, Bitmap qrCodeBitmap) {
        // The new data and image replace the old ones in the manager before the write. If the
        // write fails the manager still holds them in memory, but the views are not rebound.
        dataManager.setGreenPassData(greenPassData);
        dataManager.setGreenPassImage(qrCodeBitmap);
        dataManager.writeData(new GreenPassDataManager.WriteCallback() {
            @Override
            public void onDataWritten() {
                bindData();
                new AlertDialog.Builder(GreenPassActivity.this)
                        .setMessage(R.string.green_pass_acquired_message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }

            @Override
            public void onDataWriteError() {
                Toast.makeText(GreenPassActivity.this, R.string.error_saving_green_pass_data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onGreenPassDataAcquiringAborted() {
        // Not interested
    }

    @Override
    public void onGreenPassAcquiringError(errorInfo error) {
        // Validation errors get a dialog that stays until dismissed; any other error type gets a
        // short toast.
        if (error.hasErrorType(IErrorItem.errorType.Validation)) {
            GenericMessageDialogFragment dlg = GenericMessageDialogFragment.newInstance(null, error.toStringUI(this));
            dlg.show(getSupportFragmentManager(), GREEN_PASS_QRCODE_ERROR_FRAGMENT_TAG);
        }
        else {
            Toast.makeText(this, error.toStringUI(this), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The manager object goes into MemoryBundleMap, and the intent carries only its int key.
     * onCreate looks the bundle up again under that key and removes it.
     */
    public static Intent getIntentWithDataManager(Context context, GreenPassDataManager dataManager) {
        Intent intent = new Intent(context, GreenPassActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(DATA_MANAGER_TAG, dataManager);
        int bundleKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(GREEN_PASS_BUNDLE_KEY, bundleKey);
        return intent;
    }
}
