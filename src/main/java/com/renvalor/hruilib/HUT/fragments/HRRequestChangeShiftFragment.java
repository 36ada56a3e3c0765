/*
 * Abstract base for change-shift request screens that holds the selected shift and keeps it across
 * memory save and restore under SHIFT_TAG. When the fragment starts, it can ask the host activity
 * to download group calendars for the reference date the subclass supplies. Subclasses also
 * provide updateData, and they can use closeFragment to leave the screen unless it is in detail
 * mode.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;

public abstract class HRRequestChangeShiftFragment<T extends IHRRequest> extends HRAbsRequestFragment<T> {

    HRPlanningEvent_Shift shift;
    private onViewChangeShiftListener listener;

    private static final String SHIFT_TAG="shiftTag";

    @Override
    protected void onSaveMemoryData(MemoryBundle outParameters) {
        super.onSaveMemoryData(outParameters);

        outParameters.put(SHIFT_TAG,shift);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle inParameters) {
        super.onRestoreMemoryData(inParameters);

        if (inParameters.containsKey(SHIFT_TAG)){
            // The cast holds because onSaveMemoryData is the only code shown that writes under
            // this key, and it stores an HRPlanningEvent_Shift.
            shift = (HRPlanningEvent_Shift) inParameters.get(SHIFT_TAG);
        }
    }

    public IHRPlanningEvent getShift(){
        if (shift != null)
            return shift;
        else return null;
    }

    public void setShift(HRPlanningEvent_Shift shift){

        this.shift = shift;
    }


    abstract IHRDate getViewRefDate();

    public interface onViewChangeShiftListener{
        void onGroupCalendarsDownloadOnDemandRequested(IHRDate date,boolean updateViews);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onViewChangeShiftListener)
            listener = (onViewChangeShiftListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The download request fires only when the "WFSCHE" module config exists and enables
        // on-demand download, the host implements the listener, and a reference date is available;
        // updateViews is passed as false.
        HRModuleConfigHUT hrModuleConfigHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
        if ((hrModuleConfigHUT != null) && hrModuleConfigHUT.hasGroupCalendarsDownloadOnDemand()){
            if (listener!=null){
                if (getViewRefDate() != null)
                    listener.onGroupCalendarsDownloadOnDemandRequested(getViewRefDate(),false);
            }
        }
    }

    protected void closeFragment(){
        // In detail mode the fragment is embedded, so it stays open; otherwise going back leaves
        // the screen.
        if (!hasDetailBehaviour()){
            getActivity().onBackPressed();
        }
    }

    public abstract void updateData();



}
