/*
 * Turns attendance-direction clicks and production begin/end clicks into stamps and saves them.
 * Each path builds a stamp factory that reads its inputs back from this fragment through the
 * provider getters, validates on a background job, shows the first error in an alert, asks for
 * confirmation on a warning, and saves a clean stamp with HR_StampSaveTask. A successful save
 * refreshes the time, clears the stamp, cause and NFC values, rebinds the NFC and geo positions
 * and sends all stamps. Production stamping runs only when the module config has GTL entities.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAbsStampFactory;
import com.renvalor.hrobjects.HRAttendanceStampFactory;
import com.renvalor.hrobjects.HRProductionStampFactory;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampSaveTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * Implementing both factory data-provider interfaces lets the factories pull the current screen
 * values from this fragment when they validate.
 */
public class HRStampsFragment extends HRStampsAbsFragment implements HR_StampSaveTask.OnStampSaveListener, IHRStampProductionFactoryDataProvider, IHRStampAttendanceFactoryDataProvider {
    public static HRStampsFragment newInstance(String moduleId){
        HRStampsFragment fragment = new HRStampsFragment();
        Bundle arguments = HRStampsFragment.newModuleFragmentArguments(moduleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onAttendanceDirectionClick(IHRStamp.Direction direction){
        // The direction must be stored first because the attendance factory reads it through
        // getDirection during validation.
        this.direction = direction;
        saveAttendanceStamping();
    }

    /**
     * Generic-end and begin/end clicks share one path; the factory tells them apart through
     * isBeginStamp, isEndStamp and isGenericEndStamp.
     */
    @Override
    protected void onGenericEndButtonClick() {
        saveProductionStamping();
    }

    @Override
    protected void onBeginEndButtonClick() {
        saveProductionStamping();
    }

    /**
     * Only a last production stamp with operation Start restores the tuple; no stamp or any other
     * operation calls refreshValues, and a Start with a null tuple does nothing.
     */
    @Override
    protected void setTupleViewFromLastStamp() {
        /*Perfoma replace del tuple */
        HRStampData stamping= getLastProductionStamping();
        if(stamping!=null) {
            if (stamping.getOperation() == IHRStamp_Production.StampOperation.Start) {
                if (tupleView.getTuple() != null) {
                    if (this.canUnlockTupleView()) {/*check subclass allow this*/
                        tupleView.getTuple().unlockAllEntities();
                    }
                    tupleView.getTuple().setFromContainer(stamping);
                    tupleView.getAdapter().notifyDataSetChanged();
                    // When production entities may only come from QR codes, the tuple is locked
                    // again after being filled from the stamp.
                    if (getModuleConfig().allowProductionEntitiesOnlyByQrCode()) {
                        tupleView.getTuple().lockAllEntities();
                    }
                    this.onAllMandatorySet();
                }
            } else {
                this.refreshValues();
            }
        }else{
            this.refreshValues();
        }
    }

    /**
     * Protected factory getters let a subclass supply a different factory configuration.
     */
    protected HRAbsStampFactory getConfiguredProductionStampFactory() {
        return new HRProductionStampFactory(this,getModuleConfig());
    }

    protected void saveProductionStamping(){
        /*Prima verifica configurazioni*/
        if(getModuleConfig().hasGTLEntities()){

            HRAbsStampFactory stampFactory= getConfiguredProductionStampFactory();
            errorInfo initialParams = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
                @Override
                public errorInfo onExecuteInBackground(Bundle args, errorInfo ei) {
                    errorInfo stampValidation = new errorInfo();
                    // Validation results go into stampValidation, which is returned so
                    // onJobExecuted decides on it; the job's own errorInfo is passed as the third
                    // argument.
                    stampFactory.validateStamp(null,stampValidation,ei);
                    return stampValidation;
                }
                @Override
                public void onJobExecuted(errorInfo result) {
                    // Only the first error is shown; the stamp is not saved.
                    if (result.hasErrors()) {

                        showAlert(R.string.error, result.getFirstErrorItem().toUIString(getContext()));

                    } else {
                        HRStampData stampToSave = stampFactory.getValidatedStamp();

                        // A null validated stamp is dropped with no message.
                        if (stampToSave != null) {
                            if(result.hasWarnings()){
                                // Only the first warning is shown, and the save waits for the user
                                // to confirm.
                                saveStampWithWarning(stampToSave,result.getFirstWarningItem().toUIString(getContext()));
                            }else {
                                saveStampWithTask(stampToSave);
                            }
                        }
                    }
                }
            }, initialParams).execute();

        }
    }

    protected HRAbsStampFactory getConfiguredAttendanceStampFactory() {
        return new HRAttendanceStampFactory(this,getModuleConfig());
    }

    protected void saveAttendanceStamping(){
        // When stopNfcPositionReadingIfNotResolved returns false, the NFC position is bound before
        // the factory reads it.
        if(!stopNfcPositionReadingIfNotResolved()){
            bindNfcPosition(); /*POSITION NFC */
        }
        HRAbsStampFactory stampFactory= getConfiguredAttendanceStampFactory();
        errorInfo initialParams= new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle args, errorInfo ei) {
                errorInfo stampValidation = new errorInfo();
                stampFactory.validateStamp(null,stampValidation,ei);
                return stampValidation;
            }

            @Override
            public void onJobExecuted(errorInfo result) {

                if (result.hasErrors()) {

                    showAlert(R.string.error, result.getFirstErrorItem().toUIString(getContext()));

                } else {
                    HRStampData stampToSave = stampFactory.getValidatedStamp();
                    if (stampToSave != null) {
                        if (result.hasWarnings()) {
                            saveStampWithWarning(stampToSave, result.getFirstWarningItem().toUIString(getContext()));
                        } else {
                            saveStampWithTask(stampToSave);
                        }
                    }
                }

            }
        }, initialParams).execute();
    }

    /**
     * Yes saves the already validated stamp without validating again; Cancel discards it.
     */
    private void saveStampWithWarning(final HRStampData stampToSave, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.warning);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveStampWithTask(stampToSave);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A wait message stays up while the task runs; the result arrives in onStampSaveResponse.
     */
    private void saveStampWithTask(HRStampData stampToSave){
        HR_StampSaveTask task =new HR_StampSaveTask(stampToSave);
        this.registerAsyncTask(task);
        task.setShowWait(getContext(), R.string.generic_saving_in_progress);
        task.setStampSaveListener(this);
        task.execute();
    }

    /**
     * On success the state is reset in order: time, stamp and cause values, NFC status set to 0
     * and cleared, positions rebound, then every stored stamp is sent. On failure only a generic
     * error toast appears and the current values are kept.
     */
    @Override
    public void onStampSaveResponse(HRStampData stamp, errorInfo operationInfo) {
        if(operationInfo.isAllOk()){
            /*REFRESH DATETIME*/
            refreshValues();
            /*STAMPVALUES*/
            stamp.emptyValues();
            emptyValuesOfStampCause();
            /*NFC POSITION */
            nfcPositionReaderStatus= 0;
            emptyValuesOfNfcPosition();
            bindNfcPosition();
            bindGeoPosition();
            /*Sinc*/
            sendAllStamps();

        }else{
            Toast.makeText(getContext(),R.string.error,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null when there is no person or employee info; the errorInfo passed to
     * getLastProductionStamp is never checked.
     */
    private HRStampData getLastProductionStamping(){
        IHRPersonInfo personInfo= getStampPersonInfo();
        if(personInfo!=null && personInfo.getEmpInfo()!=null){
            return HRStampData.getLastProductionStamp(personInfo.getEmpInfo().getEmpIdent(), new errorInfo());
        }
        return null;
    }

    /**
     * These getters hand the inherited screen state to the factories as it is at validation time.
     */
    @Override
    public IHREntitiesTuple getTuple() {
        return tuple;
    }

    @Override
    public float getWorkedQuantity() {
        return workedQuantity;
    }

    @Override
    public float getDiscardedQuantity() {
        return discardedQuantity;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public boolean isValidForAttendanceBeginEnd() {
        // Reads the switch at call time, so toggling it after validation does not change an
        // already validated stamp.
        return switchAttendanceBeginEnd.isChecked();
    }

    @Override
    public boolean isBeginStamp() {
        return clickBegin;
    }

    @Override
    public boolean isEndStamp() {
        return clickEnd;
    }

    @Override
    public boolean isGenericEndStamp() {
        return clickGenericEnd;
    }

    @Override
    public IModule getModule() {
        return module;
    }

    @Override
    public IGeoPoint getGeoPoint() {
        return geoPoint;
    }

    @Override
    public IHRStamp_Position getGeoPointPosition() {
        return geoPositionResolved;
    }

    @Override
    public String getDecodedNfcTag() {
        return decodedNfcTag;
    }


    @Override
    public IHRStamp_Position getNfcTagPosition() {
        return nfcPositionResolved;
    }

    @Override
    public IHRDateTime getDateTime() {
        return currentDateTime;
    }

    @Override
    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    @Override
    public String getCauseId() {
        return this.stampCauseId;
    }

    @Override
    public IHRStamp.Direction getDirection() {
        return this.direction;
    }

    @Override
    public boolean invalidateStampsOnResume() {
        // Always true.
        return true;
    }
}
