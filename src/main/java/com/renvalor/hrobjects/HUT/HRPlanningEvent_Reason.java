/*
 * Adapts a HRPlanningDaoReason to the calendar event contract of HRPlanningEvent. Dates, times,
 * duration, color and captions are passed through to the held reason. Links, notes, map points and
 * detail items report their absence with false or null. Each view-info factory returns an
 * anonymous adapter that calls back into this object's caption methods on every call, so it
 * reflects whatever reason is held at that moment. setReason must run before most getters, because
 * only getColorString, getShiftCaption and getSpotCaption check for a missing reason or common
 * reason.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvalor.commoninterfaces.calendar.eventstyle.IEventDetail;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HRPlanningEvent_Reason extends HRPlanningEvent{

    /**
     * Wrapped reason that supplies all event data; it stays null until setReason is called.
     */
    private HRPlanningDaoReason reason;

    public void setReason(HRPlanningDaoReason reason) {
        this.reason = reason;
    }

    /**
     * Has no null check, so calling it before setReason throws NullPointerException; getEventColor
     * and the list-item status color both go through here.
     */
    public int getShiftColor(Context context){
       return reason.getColor(context);
    }

    public String getColorString() {
        // Both checks are needed because a reason may exist without a common reason; either gap
        // yields an empty color string.
        if((null != reason) && (null != reason.getCommonReason())){
            return reason.getCommonReason().getColorHut();
        }
        return "";
    }

    public String getShiftCaption(Context context){
        return (null != reason) && (null != reason.getCommonReason()) ? reason.getCommonReason().getDescription() : "";
    }

    public String getSpotCaption(){
        // Keeps at most the first three characters and then trims, so "Holiday" gives "Hol" and "
        // AB" gives "AB"; a null, empty or missing short description gives "".
        if( (null != reason) && (null != reason.getCommonReason()) && (false == StringUtilities.isEmpty(reason.getCommonReason().getShortDescHut()))) {
            return (reason.getCommonReason().getShortDescHut().length() > 3) ?
                    reason.getCommonReason().getShortDescHut().substring(0, 3).trim():
                    reason.getCommonReason().getShortDescHut().trim();
        }
        return "";
    }

    public String getShiftTimeRangeCaption(Context context){
        // Time-range text used by the full, summary and list-item views; it dereferences reason
        // without a check.
        return reason.getShiftStampsCaption(2, context);
    }

    public IHRDate getRefDate(){
        return reason.getRefDate();
    }

    public List<IHRStampPair> getStampPairs(){
        return reason.getStampPairs();
    }

    @Override
    public IHRDate getReferenceDate() {
        return getRefDate();
    }

    @Override
    public IHRDate getStartDate() {
        return reason.getStartDate();
    }

    @Override
    public IHRTime getStartTime() {
        // The reason's start value is converted with buildHRTime to satisfy the IHRTime return
        // type; getEndTime does the same for the end.
        return reason.getStartTime().buildHRTime();
    }

    @Override
    public IHRDate getEndDate() {
        return reason.getEndDate();
    }

    @Override
    public boolean isRestShift() {
        return reason.isRestShift();
    }


    @Override
    public IHRInterval getDuration() {
        return reason.getDuration();
    }

    @Override
    public IHRTime getEndTime() {
        return reason.getEndTime().buildHRTime();
    }

    @Override
    public boolean isAllDay() {
        return reason.isAllDay();
    }

    @Override
    public boolean hasLinkedInformation() {
        // Reason events carry no linked request, notes, map point or tasks, so these overrides
        // return fixed false, null or default-color values.
        return false;
    }

    @Override
    public int getLinkedInformationColor(Context context) {
        return R.color.planning_event_default;
    }

    @Override
    public boolean hasDetailItems() {
        return false;
    }

    @Override
    public List<String> getTasksDescriptions() {
        return null;
    }

    @Override
    public boolean hasShiftNotes() {
        return false;
    }

    @Override
    public String getShiftNotes() {
        return null;
    }

    @Override
    public boolean hasOperatorNotes() {
        return false;
    }

    @Override
    public String getOperatorNotes() {
        return null;
    }

    @Override
    public boolean hasMapPoint() {
        return false;
    }

    @Override
    public IMapPoint getMapPoint(Context context) {
        return null;
    }

    @Override
    public boolean drawAsAllDay() {
        return false;
    }

    @Override
    public int getEventColor(Context context) {
        return getShiftColor(context);
    }

    @Override
    public IEventFullViewInfo getFullViewInfo(final Context context) {
        // Title is the subject's friendly name from the base class, subtitle is the reason
        // caption, and description is the time range.
        return new IEventFullViewInfo(){

            @Override
            public String getTitle(Context context) {
                return getSbjInfo().getFriendlyFullName(context);
            }

            @Override
            public String getSubtitle(Context context) {
                return getShiftCaption(context);
            }

            @Override
            public String getDescription(Context context) {
                return getShiftTimeRangeCaption(context);
            }

            @Override
            public List<IEventDetail> getEventDetails(Context context) {
                List<IEventDetail> result = new ArrayList<>();
                // Because hasDetailItems returns false in this class, the loop is skipped and an
                // empty list is returned; the guard also keeps the null from getTasksDescriptions
                // from being iterated.
                if(hasDetailItems()){
                    List<String> descs = getTasksDescriptions();
                    for(int k = 0; k < descs.size(); k++){
                        final String desc = descs.get(k);
                        result.add(new IEventDetail() {
                            @Override
                            public String getHeaderText(Context context) {
                                return "";
                            }

                            @Override
                            public String getContentText(Context context) {
                                return desc;
                            }
                        });
                    }
                }
                return result;
            }
        };
    }

    @Override
    public IEventSummaryViewInfo getSummaryViewInfo(Context context) {
        // The summary shows the reason caption over the time range, with the base class tasks
        // caption as the description.
        return new IEventSummaryViewInfo(){

            @Override
            public String getTitle(Context context) {
                return getShiftCaption(context);
            }

            @Override
            public String getSubtitle(Context context) {
                return getShiftTimeRangeCaption(context);
            }

            @Override
            public String getDescription(Context context) {
                return getTasksCaption();
            }
        };
    }

    @Override
    public IEventTinyViewInfo getTinyViewInfo(Context context) {
        return new IEventTinyViewInfo(){

            @Override
            public String getTitle(Context context) {
                return getShiftCaption(context);
            }
        };
    }

    @Override
    public IEventSpotViewInfo getSpotViewInfo(Context context) {
        return new IEventSpotViewInfo(){

            @Override
            public String getSpot(Context context) {
                // Uses the inherited getShiftSpotCaption rather than getSpotCaption above.
                return getShiftSpotCaption();
            }
        };
    }

    @Override
    public IEventListItemViewInfo getListItemViewInfo(Context context) {
        return new IEventListItemViewInfo(){

            @Override
            public boolean hasStatus() {
                // A status strip is always shown, colored like the event, with no status text.
                return true;
            }

            @Override
            public int getStatusColor(Context context) {
                return getShiftColor(context);
            }

            @Override
            public String getStatusText(Context context) {
                return null;
            }

            @Override
            public String getStartText(Context context) {
                return getShiftCaption(context);
            }

            @Override
            public String getStartTextSubtitle(Context context) {
                return getTasksCaption();
            }

            @Override
            public boolean hasNotesIcon() {
                return false;
            }

            @Override
            public String getEndText(Context context) {
                // All-day reasons get an empty end text instead of a time range.
                return !isAllDay() ? getShiftTimeRangeCaption(context) : "";
            }

            @Override
            public boolean hasEndIcon() {
                return false;
            }

            @Override
            public Drawable getEndIcon(Context context) {
                return null;
            }
        };
    }

}
