package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asynctask definition to save a list of stamps
 *
 */
public class StampsListSaveTask extends HRAsyncTask<Void, errorInfo> {


    /**
     * A copy of the list given to the constructor, so later changes to the caller's list do not
     * affect what is saved.
     */
    private List<HRStampData> stampsList = new ArrayList<>();

    private OnDBStampsListSaveListener stampsListSaveListener;

    public void setStampSaveListener(OnDBStampsListSaveListener listener){
        stampsListSaveListener = listener;
    }

    /**
     * Interface used to receive save response for stamps list
     */
    public interface OnDBStampsListSaveListener {

        /**
         * Method called by StampsListSaveTask when the save is completed
         * @param stampsList    saved stamps
         * @param errinf    save response
         */
        void onDBSaveStampsListResponse(List<HRStampData> stampsList, errorInfo errinf);

    }

    /**
     * Creates an istance to save a single stamp
     * @param hrSDTask      stamp
     */
    public StampsListSaveTask(HRStampData hrSDTask) {
        // Goes through the list constructor, so the single stamp is copied into a list that can be
        // changed.
        this (
                Collections.singletonList(hrSDTask)
        );
    }

    public StampsListSaveTask(List<HRStampData> hrStampDataList) {
        stampsList.addAll(hrStampDataList);
    }

    /**
     * Saves the list
     *
     * @param params    no parameters required
     */

    @Override
    protected errorInfo doInBackground(Void ... params) {

        errorInfo erri = new errorInfo();

        // Every stamp is saved, even after a failure, and all errors are collected in one
        // errorInfo.
        for (HRStampData stampData : stampsList){
            stampData.doSave(erri);

        }

        return erri;
    }

    @Override
    protected void onPostExecute(errorInfo errinf) {
        super.onPostExecute(errinf);

        if(stampsListSaveListener != null)
            stampsListSaveListener.onDBSaveStampsListResponse(stampsList, errinf);
    }

}
