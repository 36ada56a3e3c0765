/*
 * Drives the green pass step of the access-control wizard: the user scans a pass, sees the holder
 * details and QR image, then validates it or skips validation. The pass lives in the fields
 * greenPassData and greenPassQrImage. GreenPassHelper callbacks, an asynchronous
 * GreenPassDataManager read, deletion and errors fill or clear them, and every change is followed
 * by loadGreenPassData to redraw the screen. Subclasses perform the check through startValidation,
 * and both ways forward go through advanceWithData, which hands the pass to the next step by
 * memory key.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.hrinterfaces.ERM.IGreenPassProc;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.TutorialVideoActivity;
import com.renvalor.hruilib.apps.fragments.ShowTutorialQuestionDialogFragment;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassData;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassHelper;

public abstract class ValidateGreenPassStepActivity extends AccessControlWizardActivity implements GreenPassHelper.GreenPassCallback {

    /**
     * Request code for the tutorial video; selfConsumeResult claims results that carry it.
     */
    private static final int WATCH_SAFE_ACCESS_TUTORIAL_REQUEST_CODE = 4229;
    private static final String ACCESS_CONTROL_TUTORIAL_DIALOG_FRAGMENT_TAG = "accessControlTutorialDialog";
    private GreenPassHelper helper;
    private MaterialCardView addGreenPassCard;
    private Group filledGroup;
    private ImageView greenPassQrCodeImage;
    private Button deleteButton;
    private TextView nameView;
    private TextView dateOfBirthView;
    private TextView acquisitionTimestampView;
    private Button validateButton;
    private Button doNotValidateButton;
    private TextView dateTimeLastUpdate;
    private View updateProgressBar;
    private GreenPassDataManager dataManager;
    /**
     * Set once the tutorial question is shown, so onPostResume offers it at most once per activity
     * instance.
     */
    private boolean dialogDisplayed = false;
    /**
     * Together with greenPassQrImage this is the displayed state: a pass counts as present only
     * when both fields are non-null.
     */
    private GreenPassData greenPassData;
    private Bitmap greenPassQrImage;
    private ProgressDialog validationProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erm_green_pass_activity_validation);
        setTitle(R.string.green_pass_validation);
        addGreenPassCard = findViewById(R.id.acquire_green_pass);
        filledGroup = findViewById(R.id.filled_group);
        greenPassQrCodeImage = findViewById(R.id.green_pass_qr_code_image);
        deleteButton = findViewById(R.id.green_pass_delete);
        nameView = findViewById(R.id.name_text);
        dateOfBirthView = findViewById(R.id.date_of_birth_text);
        acquisitionTimestampView = findViewById(R.id.acquisition_timestamp_text);
        validateButton = findViewById(R.id.validate_green_pass);
        doNotValidateButton = findViewById(R.id.do_not_validate_green_pass);
        updateProgressBar = findViewById(R.id.sdk_update_progress_indicator);
        dateTimeLastUpdate = findViewById(R.id.sdk_update_timestamp);
        // Created once and reused by showValidationDialog, dismissValidationDialog and
        // onValidationError.
        validationProgressDialog = new DelayedProgressDialog(this);
        validationProgressDialog.setMessage(getString(R.string.green_pass_validation_in_progress));
        dataManager = new GreenPassDataManager(this);
        // Starts disabled, since both pass fields are still null at this point.
        validateButton.setEnabled(isValidationButtonEnabled());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Each tap builds a fresh GreenPassHelper, replacing any earlier one; its results come
        // back through the GreenPassCallback methods below, and selfConsumeResult consults the
        // latest helper.
        addGreenPassCard.setOnClickListener(view -> {
            helper = new GreenPassHelper(this, R.string.green_pass_performin_acquisition);
            helper.setCallback(this);
            helper.startAcquiringGreenPass();
        });

        validateButton.setOnClickListener(view -> {
            // Only the raw payload reaches the subclass; with no pass loaded a tap does nothing,
            // and loadGreenPassData keeps the button disabled in that state anyway.
            if (greenPassData != null) {
                startValidation(greenPassData.getPayload());
            }
        });

        // Skipping validation needs confirmation, after which the procedure, if any, is marked
        // rejected and the wizard advances with whatever pass is held, possibly none.
        doNotValidateButton.setOnClickListener(view -> {

            new AlertDialog.Builder(this)
                    .setMessage(R.string.green_pass_not_validated_message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        IGreenPassProc greenPassProc = accessControlProc.getGreenPassProcedure();
                        if (greenPassProc != null) {
                            greenPassProc.setGreenPassValidationRejected();
                        }
                        advanceWithData();
                    })
                    .show();
        });

        deleteButton.setOnClickListener(view -> {
            // Stored data needs confirmation and an asynchronous reset; the in-memory pass is
            // cleared only after the write succeeds, and on a write error it stays on screen. With
            // nothing stored, the pass is dropped at once.
            if (dataManager.hasData()) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.green_pass_remove_message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dataManager.resetData(new GreenPassDataManager.WriteCallback() {
                                @Override
                                public void onDataWritten() {
                                    greenPassData = null;
                                    greenPassQrImage = null;
                                    loadGreenPassData();
                                }

                                @Override
                                public void onDataWriteError() {
                                    Toast.makeText(ValidateGreenPassStepActivity.this, R.string.error_removing_green_pass_data, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }).setNeutralButton(android.R.string.cancel, null)
                        .show();
            } else {
                greenPassData = null;
                greenPassQrImage = null;
                loadGreenPassData();
            }
        });

        // A saved pass is read only when the coordinator both has a green pass and allows saving
        // it. loadGreenPassData runs first so the screen shows the current state while the read is
        // pending, and every read callback redraws it.
        if (coordinator.hasGreenPass() && coordinator.canSaveGreenPass(this)) {
            loadGreenPassData();

            dataManager.readData(new GreenPassDataManager.ReadCallback() {
                @Override
                public void onDataRead(boolean dataRead) {
                    // A read that finds nothing is handled like a read error: both fields are
                    // cleared.
                    if (dataRead) {
                        greenPassData = dataManager.getGreenPassData();
                        greenPassQrImage = dataManager.getGreenPassImage();
                    } else {
                        greenPassData = null;
                        greenPassQrImage = null;
                    }
                    loadGreenPassData();
                }

                @Override
                public void onDataReadError() {
                    greenPassData = null;
                    greenPassQrImage = null;
                    loadGreenPassData();
                }
            });
        } else {
            loadGreenPassData();
        }
    }

    /**
     * Subclasses perform the actual check of the scanned payload; the protected methods below let
     * them drive the progress dialog, the update indicator and the outcome.
     */
    protected abstract void startValidation(String payload);

    protected void setDownloadInProgress(boolean inProgress, IHRDateTime lastSDKUpdate) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout; a null
        // lastSDKUpdate clears the timestamp text.
        updateProgressBar.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);

        // set last update date
        if (lastSDKUpdate != null) {
            dateTimeLastUpdate.setText(lastSDKUpdate.toShortString());
        } else {
            dateTimeLastUpdate.setText(null);
        }
    }

    protected void showValidationDialog() {
        validationProgressDialog.show();
    }

    protected void dismissValidationDialog() {
        validationProgressDialog.dismiss();
    }

    protected void onValidationCompleted(boolean validGreenPass) {
        // Without a procedure or its green pass procedure, nothing is recorded and the wizard does
        // not advance.
        if (accessControlProc != null && accessControlProc.getGreenPassProcedure() != null) {
            accessControlProc.getGreenPassProcedure().setGreenPassValidationStatus(validGreenPass);
            // validate green Pass Data
            if (coordinator.hasGreenPassPersonInfoValidation()) {
                // With person-info checking enabled, the pass holder is compared with the user;
                // the match result stored is the inverse of the value validateGreenPassPersonInfo
                // returns, and its errorInfo is discarded.
                boolean comparationResult = coordinator.validateGreenPassPersonInfo(greenPassData, this, new errorInfo());
                accessControlProc.getGreenPassProcedure().setGreenPassPersonInfoMatchResult(!comparationResult);
            }

            // A valid pass advances at once; an invalid one advances only after the user
            // acknowledges the alert. Unlike onValidationError, this method does not dismiss the
            // progress dialog.
            if (validGreenPass) {
                // advance with data
                advanceWithData();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.green_pass_not_valid_message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> advanceWithData())
                        .show();
            }
        }
    }

    protected void onValidationError() {
        // On error the step stays where it is, so the user can validate again or choose not to
        // validate.
        validationProgressDialog.dismiss();
        Toast.makeText(this, R.string.green_pass_validation_error, Toast.LENGTH_SHORT).show();
    }

    private void loadGreenPassData() {
        // Both the pass data and the QR bitmap are required; if either is missing the add card is
        // shown instead, and the validate button is updated to match at the end.
        if (greenPassData != null && greenPassQrImage != null) {
            filledGroup.setVisibility(View.VISIBLE);
            addGreenPassCard.setVisibility(View.GONE);
            greenPassQrCodeImage.setImageBitmap(greenPassQrImage);
            nameView.setText(getString(R.string.friendly_full_name, greenPassData.getName(), greenPassData.getSurname()));
            dateOfBirthView.setText(greenPassData.getDateOfBirth().toShortString());
            // A missing acquisition time leaves the previous text in place rather than clearing
            // it.
            if (greenPassData.getAcquisitionTimestamp() != null) {
                acquisitionTimestampView.setText(greenPassData.getAcquisitionTimestamp().toShortString());
            }
        } else {
            filledGroup.setVisibility(View.INVISIBLE);
            addGreenPassCard.setVisibility(View.VISIBLE);
        }
        validateButton.setEnabled(isValidationButtonEnabled());
    }

    private boolean isValidationButtonEnabled() {
        return greenPassData != null && greenPassQrImage != null;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Offered only while the coordinator says the tutorial is unwatched, and once per
        // instance. Never-show-again marks it watched; a plain dismissal changes nothing, so a new
        // instance asks again.
        if (coordinator.shouldUserWatchTutorial() && !dialogDisplayed) {

            ShowTutorialQuestionDialogFragment fragment = ShowTutorialQuestionDialogFragment.newInstance(
                            getString(R.string.access_control_tutorial_dialog_title),
                            getString(R.string.access_control_tutorial_dialog_question));
                    fragment.setOnVideoTutorialActionListener(new ShowTutorialQuestionDialogFragment.OnVideoTutorialActionListener() {
                    @Override
                    public void onStartVideoTutorial() {
                        Intent intent = TutorialVideoActivity.getIntentForDialog(ValidateGreenPassStepActivity.this,
                                R.string.access_control_video_tutorial_path);
                        // Launched for result with the tutorial request code, so selfConsumeResult
                        // recognizes the result when it comes back.
                        startActivityForResult(intent, WATCH_SAFE_ACCESS_TUTORIAL_REQUEST_CODE);
                    }

                    @Override
                    public void onDismissVideoTutorial() {
                    }

                    @Override
                    public void onDismissVideoTutorialAndNeverShowAgain() {
                        coordinator.setUserWatchedTutorial();
                    }
                }
            );
            fragment.show(getSupportFragmentManager(), ACCESS_CONTROL_TUTORIAL_DIALOG_FRAGMENT_TAG);
            dialogDisplayed = true;

        }
    }

    @Override
    public void onGreenPassDataAcquired(GreenPassData greenPassData, Bitmap greenPassQRImage) {
        this.greenPassData = greenPassData;
        this.greenPassQrImage = greenPassQRImage;
        loadGreenPassData();
    }

    @Override
    public void onGreenPassAcquiringError(errorInfo error) {
        // An acquisition error discards any pass already shown, whereas an aborted acquisition
        // below keeps it.
        greenPassData = null;
        greenPassQrImage = null;
        loadGreenPassData();
        Toast.makeText(this, error.toStringUI(this), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGreenPassDataAcquiringAborted() {
    }

    @Override
    protected boolean selfConsumeResult(int code, int resultCode) {
        // True when the current helper will manage the request code or the code is the tutorial
        // one; with no helper yet, only the tutorial code matches.
        return (helper != null && helper.willManageResult(code, code)) || code == WATCH_SAFE_ACCESS_TUTORIAL_REQUEST_CODE;
    }

    private void advanceWithData() {
        // Only an int key travels in the step Bundle. The pass data and bitmap go into a
        // MemoryBundle registered with the MemoryBundleMap singleton, under the
        // GreenPassValidationResultActivity tag constants used to read them back.
        Bundle stepData = new Bundle();

        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(GreenPassValidationResultActivity.GREEN_PASS_DATA_TAG, greenPassData);
        memoryBundle.put(GreenPassValidationResultActivity.GREEN_PASS_IMAGE_TAG, greenPassQrImage);

        int memoryKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        stepData.putInt(GreenPassValidationResultActivity.GREEN_PASS_KEY_TAG, memoryKey);
        advance(stepData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
