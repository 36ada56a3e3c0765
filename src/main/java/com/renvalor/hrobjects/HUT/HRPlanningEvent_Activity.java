/*
 * Wraps one planning activity record as both a calendar event and a map point. Dates, times,
 * colour, captions, address and coordinates are all read from the wrapped activity and its HUT
 * activity data. setActivity must therefore be called before any getter; otherwise they throw
 * NullPointerException on the null field. The view-info methods return small anonymous objects
 * that call back into this event on every request, so they show the activity's current values.
 * Notes, status text and icons are not supported and report false or null.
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
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.util.ArrayList;
import java.util.List;

public class HRPlanningEvent_Activity extends HRPlanningEvent implements IMapPoint {

    /**
     * Source of every value this event reports; null until setActivity is called.
     */
    private HRPlanningDaoActivity activity = null;

    protected void setActivity(HRPlanningDaoActivity activity){ this.activity = activity; }

    public HRPlanningDaoActivity getActivityObject(){ return this.activity; }

    public HRPlanningEvent_Activity() {
        super();
    }

    @Override
    public boolean hasDetailItems(){
        // Detail items exist whenever the activity has a car fleet entry, even one with an empty
        // car name, in which case getTasksDescriptions still adds nothing.
        return this.activity.carFleet != null;
    }

    @Override
    public List<String> getTasksDescriptions(){
        List<String> detailDescriptions = new ArrayList<>();
        // Produces at most one description, the car name, and only when it is non-empty; otherwise
        // the list is empty.
        if(this.hasDetailItems() && !StringUtilities.isEmpty(activity.carFleet.getCarName())){
            detailDescriptions.add(activity.carFleet.getCarName());
        }
        return detailDescriptions;
    }

    @Override
    public IHRDate getRefDate(){ return this.activity.getItemDate(); }

    @Override
    public List<IHRStampPair> getStampPairs(){ return this.activity.getStampPairs(); }

    @Override
    public String getColorString(){
        return this.activity.getActivityHUT().getColor();
    }

    @Override
    public String getSpotCaption(){
        String shortDescription = this.activity.getActivityHUT().getShortDesc();
        if(StringUtilities.isEmpty(shortDescription)){
            return "";
        }else{
            // The text is trimmed after the cut, so leading spaces use up part of the limit: "
            // Lab-A" is cut to " La" and trimmed to "La".
            if(shortDescription.length() > SPOT_STRING_MAX_LENGTH){
                shortDescription = shortDescription.substring(0, SPOT_STRING_MAX_LENGTH).trim();
            }else{
                shortDescription = shortDescription.trim();
            }
        }
        return shortDescription;
    }

    @Override
    public String getShiftCaption(Context context){
        return this.activity.getActivityHUT().getDescription();
    }

    @Override
    public String getShiftTimeRangeCaption(Context context) {
        return this.activity.getShiftStampsCaption(2, context);
    }

    @Override
    public IHRDate getStartDate(){ return this.activity.StartDateTime().getDate(); }

    @Override
    public IHRTime getStartTime(){ return this.activity.StartDateTime().getTime(); }

    @Override
    public IHRDate getEndDate(){ return this.activity.EndDateTime().getDate(); }

    @Override
    public boolean isRestShift(){ return this.activity.isRestShift(); }

    @Override
    public IHRTime getEndTime(){ return this.activity.EndDateTime().getTime(); }

    @Override
    public IHRInterval getDuration() {
        return this.activity.getDuration();
    }

    @Override
    public int getEventColor(Context context) {
        return this.getShiftColor(context);
    }

    @Override
    public IEventFullViewInfo getFullViewInfo(final Context context) {
        // The full view shows the subject's name as title, the activity description as subtitle
        // and the time range as description, with one detail row per task description. The title
        // reads the subject info, so it must have been set through setSbjInfo.
        IEventFullViewInfo info = new IEventFullViewInfo() {
            @Override
            public String getTitle(Context context) {
                return HRPlanningEvent_Activity.this.getSbjInfo().getFriendlyFullName(context);
            }

            @Override
            public String getSubtitle(Context context) {
                return HRPlanningEvent_Activity.this.getShiftCaption(context);
            }

            @Override
            public String getDescription(Context context) {
                return HRPlanningEvent_Activity.this.getShiftTimeRangeCaption(context);
            }

            @Override
            public List<IEventDetail> getEventDetails(Context context) {
                List<IEventDetail> result = new ArrayList<>();
                if(HRPlanningEvent_Activity.this.hasDetailItems()){
                    List<String> descriptions = HRPlanningEvent_Activity.this.getTasksDescriptions();
                    for(int i=0;i<descriptions.size();i++){
                        // A final local, so each anonymous detail captures its own text.
                        final String desc = descriptions.get(i);
                        IEventDetail detail = new IEventDetail() {
                            @Override
                            public String getHeaderText(Context context) {
                                return "";
                            }

                            @Override
                            public String getContentText(Context context) {
                                return desc;
                            }
                        };
                        result.add(detail);
                    }
                }
                return result;
            }
        };
        return info;
    }

    @Override
    public IEventSummaryViewInfo getSummaryViewInfo(final Context context) {
        // The summary shows the activity description as title, the time range as subtitle and the
        // joined task caption as description.
        IEventSummaryViewInfo info = new IEventSummaryViewInfo() {
            @Override
            public String getTitle(Context context) {
                return HRPlanningEvent_Activity.this.getShiftCaption(context);
            }

            @Override
            public String getSubtitle(Context context) {
                return HRPlanningEvent_Activity.this.getShiftTimeRangeCaption(context);
            }

            @Override
            public String getDescription(Context context) {
                return HRPlanningEvent_Activity.this.getTasksCaption();
            }
        };
        return info;
    }

    @Override
    public IEventTinyViewInfo getTinyViewInfo(final Context context) {
        IEventTinyViewInfo info = new IEventTinyViewInfo() {
            @Override
            public String getTitle(Context context) {
                return HRPlanningEvent_Activity.this.getShiftCaption(context);
            }
        };
        return info;
    }

    @Override
    public IEventSpotViewInfo getSpotViewInfo(final Context context) {
        // The spot text goes through getShiftSpotCaption, which returns the truncated
        // getSpotCaption.
        IEventSpotViewInfo info = new IEventSpotViewInfo() {

            @Override
            public String getSpot(Context context) {
                return HRPlanningEvent_Activity.this.getShiftSpotCaption();
            }
        };
        return info;
    }

    @Override
    public IHRDate getReferenceDate() {
        return this.getRefDate();
    }

    @Override
    public boolean isValidPoint() {
        // The point is valid only when the HUT activity's coordinates report themselves
        // consistent; hasMapPoint relies on this.
        return this.activity.getActivityHUT().getCoordinates().isConsistent();
    }

    @Override
    public String getPOITitle(Context context) {
        return this.getShiftCaption(context);
    }

    @Override
    public String getPOISubtitle(Context context) {
        return this.getTasksCaption();
    }

    @Override
    public boolean hasTimeCoordinate() {
        return true;
    }

    @Override
    public boolean isAllDay() {
        return false;
    }

    @Override
    public String getPOIFullAddress(Context context) {
        return this.activity.getActivityHUT().getAddress();
    }

    @Override
    public IGeoPoint getGeoPoint() {
        return this.activity.getActivityHUT().getCoordinates();
    }

    @Override
    public IHRDateTime getMapPointDateTime() {
        // Start date plus start time gives the moment the activity begins, which serves as the map
        // point's time and matches hasTimeCoordinate returning true.
        IHRDateTime dtime = this.getStartDate().addTime(this.getStartTime());
        return dtime;
    }

    @Override
    public boolean hasMapPoint() {
        return this.isValidPoint();
    }

    @Override
    public IMapPoint getMapPoint(Context context) {
        // The event is its own map point, because it implements IMapPoint.
        return this;
    }

    @Override
    public int getLinkedInformationColor(Context context) {
        return 0;
    }

    @Override
    public boolean hasOperatorNotes(){ return false; }

    @Override
    public boolean hasShiftNotes(){ return false; }

    @Override
    public boolean hasLinkedInformation(){ return false; }

    @Override
    public String getOperatorNotes(){ return null;}

    @Override
    public String getShiftNotes(){ return null;}

    @Override
    public int getShiftColor(Context context) {
        // Colour comes from the activity's context-based colour and not from getColorString, which
        // reads the HUT activity's colour string.
        return this.activity.getColor(context);
    }

    @Override
    public boolean drawAsAllDay(){ return false; }

    @Override
    public IEventListItemViewInfo getListItemViewInfo(final Context context) {
        // The list row shows the activity description with the task caption beneath and the time
        // range at the end. Its status strip uses the shift colour and has no status text.
        return new IEventListItemViewInfo() {

            @Override
            public String getStartText(Context context) {
                return HRPlanningEvent_Activity.this.getShiftCaption(context);
            }

            @Override
            public String getStartTextSubtitle(Context context) {
                return HRPlanningEvent_Activity.this.getTasksCaption();
            }

            @Override
            public String getEndText(Context context) {
                return HRPlanningEvent_Activity.this.getShiftTimeRangeCaption(context);
            }

            @Override
            public boolean hasStatus() {
                return true;
            }

            @Override
            public int getStatusColor(Context context) {
                return HRPlanningEvent_Activity.this.getShiftColor(context);
            }

            @Override
            public String getStatusText(Context context) {
                return null;
            }

            @Override
            public boolean hasNotesIcon() {
                return false;
            }

            @Override
            public Drawable getEndIcon(Context context) {
                return null;
            }

            @Override
            public boolean hasEndIcon() {
                return false;
            }
        };
    }
}
