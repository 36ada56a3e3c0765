/*
 * Base for planning events shown in a calendar. Subclasses supply dates, times, stamp pairs,
 * captions and colour, and this class builds the shared behaviour on top of them. Events are
 * read-only: the setters discard their arguments and canModify is false. No group or icon is
 * reported. compareTo orders by reference date first and uses start time only to break ties, and
 * the providers rely on this when they sort. The subject address is loaded lazily from the subject
 * info, so setSbjInfo must run before getSbjAddress.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRDayStamps;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.util.List;

public abstract class HRPlanningEvent implements IHRPlanningEvent, IZCalendarEvent, IHRDayStamps, Comparable<HRPlanningEvent> {

    /**
     * Cap on the length of the spot caption built by subclasses; HRPlanningEvent_Activity cuts its
     * short description to this many characters.
     */
    protected static final int SPOT_STRING_MAX_LENGTH = 3;

    /**
     * Used by getTasksCaption, so two descriptions A and B become "A, B".
     */
    private static final String DETAILS_DESCRIPTION_SEPARATOR = ", ";

    @Override
    public abstract IHRDate getRefDate();

    @Override
    public abstract List<IHRStampPair> getStampPairs();

    protected IHRSbjInfo sbj_info = null;

    protected HRSubjectAddressHUT sbjAddress = null;

    @Override
    public IHRSbjInfo getSbjInfo(){ return this.sbj_info; }

    protected void setSbjInfo(IHRSbjInfo info){ this.sbj_info = info; }

    /**
     * Loads the address once and caches it; the company and subject keys come from sbj_info, which
     * must already be set. If the lookup fails or errInfo reports an error, nothing is cached, so
     * the call returns null (unless an earlier call succeeded) and the next call tries again.
     */
    public HRSubjectAddressHUT getSbjAddress(errorInfo errInfo) {
        if(this.sbjAddress==null){
            HRSubjectAddressHUT obj_sbjAddress = new HRSubjectAddressHUT();
            obj_sbjAddress.setCompanyId(sbj_info.getSbjIdent().getCompanyId());
            obj_sbjAddress.setSubjectId(sbj_info.getSbjIdent().getSubjectId());
            obj_sbjAddress.emptyValues();

            if(obj_sbjAddress.getByPrimaryKey(errInfo) && errInfo.isAllOk()){
                this.sbjAddress = obj_sbjAddress;
            }
        }
        return this.sbjAddress;
    }

    @Override
    public String getShiftSpotCaption(){ return this.getSpotCaption(); }

    public abstract String getSpotCaption();

    protected HRPlanningEvent(){
        super();
    }

    public abstract boolean hasDetailItems();

    public abstract List<String> getTasksDescriptions();

    public abstract String getColorString();

    @Override
    public String getTasksCaption(){
        // The caption follows whatever the subclass's getTasksDescriptions puts in or leaves out.
        return StringUtilities.join(DETAILS_DESCRIPTION_SEPARATOR, this.getTasksDescriptions());
    }

    @Override
    public abstract String getShiftCaption(Context context);
    @Override
    public abstract IHRDate getStartDate();

    @Override
    public boolean hasStartTime(){return true;}
    @Override
    public abstract IHRTime getStartTime();

    @Override
    public abstract IHRDate getEndDate();

    @Override
    public boolean hasEndTime(){return true;}

    @Override
    public abstract IHRTime getEndTime();

    @Override
    public boolean hasDuration() {
        return true;
    }

    @Override
    public IZCalendarEventGroup getGroup() {
        return null;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public boolean hasIcon() {
        return false;
    }

    @Override
    public int compareTo(HRPlanningEvent other) {
        int refDateCompare = this.getRefDate().compareTo(other.getRefDate());
        return (refDateCompare==0) ? (this.getStartTime().compareTo((other.getStartTime()))) : refDateCompare;
    }

    @Override
    public boolean canEndDate(){ return true; }

    @Override
    public boolean canStartDate(){ return false; }

    @Override
    public boolean canModify(){ return false; }
    @Override
    public void setStartDate(IHRDate date){ ;}

    @Override
    public void setEndDate(IHRDate date){ ;}

    @Override
    public void setStartTime(IHRTime time){ ;}

    @Override
    public void setEndTime(IHRTime time){ ;}

}
