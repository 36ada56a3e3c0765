/*
 * Presents a planned HRPlanningDaoShift as a calendar event, a filterable list item and a chip.
 * Times, colors, captions and tasks come from the held shift, and a rest shift is treated as
 * all-day, pinned to midnight on its reference date. onCalendarType chooses how the summary title
 * is built, and linked_req decides both whether a new request may be raised and which
 * linked-information check is true. Protected setters fill the validation fields, and callers read
 * them back. Notes count as present only when the hutOperatorAndShiftNotesMgmt feature is enabled
 * and the text is non-empty.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.Chip;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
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
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// These events are based on shifts
public class HRPlanningEvent_Shift extends HRPlanningEvent implements IFilterableItem, Chip {

    /**
     * Values for onCalendarType, which is read only by getSummaryViewInfo to choose the title
     * layout.
     */
    public static final int ON_CALENDAR_TYPE_SHIFT = 0;
    public static final int ON_CALENDAR_TYPE_REQUEST = 1;
    public static final int ON_CALENDAR_TYPE_SHIFT_APPROVER = 2;

    /**
     * Source of nearly all event data; set through setShift, and the getters dereference it
     * without a check.
     */
    private HRPlanningDaoShift shift;
    private int onCalendarType = ON_CALENDAR_TYPE_SHIFT;
    /**
     * Ghost marker that this class only stores and returns; nothing here reads it to change
     * behaviour.
     */
    private boolean is_ghost = false;
    /**
     * Request already tied to this shift; while non-null, canCreateRequest and
     * canCreateRequestDirect both return false.
     */
    private IHRRequestIdent linked_req;
    /**
     * Validation state defaults to "needs validation, not yet valid, no errors" until the
     * protected setters are called.
     */
    private boolean need_validation = true;
    private boolean validation_result = false;
    private errorInfo validation_errors;
    /**
     * Left at the int default of 0, this means "no extra header line" in the request-calendar
     * summary title.
     */
    private int customSummaryTitleResourceIdForRequestCalendar;

    protected void setShift(HRPlanningDaoShift shift) {
        this.shift = shift;
    }

    // PlanningEvent_Shift
    // ==============================================

    public IHRRequestIdent getLinkedReq() {
        return linked_req;
    }

    public void setLinkedReq(IHRRequestIdent linked_req) {
        this.linked_req = linked_req;
    }

    public boolean isGhost() {
        return is_ghost;
    }

    public void setIsGhost(boolean is_ghost) {
        this.is_ghost = is_ghost;
    }

    @Override
    public boolean isRestShift() {
        return shift.isRestShift();
    }

    @Override
    public boolean hasOperatorNotes(){
        // The feature flag is tested first, and the && short-circuits, so the notes text is read
        // only when the feature is enabled.
        return (true == AppConfiguration.getModel().getFeature("hutOperatorAndShiftNotesMgmt").isEnabled()) && (false == StringUtilities.isEmpty(shift.getOperatorNotes()));
    }

    @Override
    public boolean hasShiftNotes(){
        return (true == AppConfiguration.getModel().getFeature("hutOperatorAndShiftNotesMgmt").isEnabled()) && (false == StringUtilities.isEmpty(shift.getShiftNotes()));
    }

    public boolean canChangeShift(){
        return shift.canChange();
    }

    public boolean canCreateRequest(){
        // A new request requires that no request is linked yet and that the shift is not overtime.
        return (null == linked_req) && (false == shift.isOvertime());
    }

    public boolean canCreateRequestDirect(){
        // Reads the WFSCHE module config as HRModuleConfigHUT; a null config, a disabled direct
        // workflow or an existing linked request gives false.
        HRModuleConfigHUT config = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
        return (null != config) && (true == config.allowWorkflowRequestDirect()) && (null == linked_req);
    }

    public HRPlanningDaoShift getShiftObject() {
        return shift;
    }

    public void setOnCalendarType(int onCalendarType) {
        this.onCalendarType = onCalendarType;
    }

    public void setCustomSummaryTitleResourceIdForRequestCalendar(int resourceId){
        this.customSummaryTitleResourceIdForRequestCalendar = resourceId;
    }

    // PlanningEvent
    // ==============================================

    public int getShiftColor(Context context){
        return shift.getColor(context);
    }


    public String getColorString() {
        return shift.getColor();
    }

    public String getShiftCaption(Context context){
        return shift.getShiftDescription(context);
    }

    public String getSpotCaption(){
        // Truncates the same way as the reason event: at most three characters and then trimmed,
        // so "Morning" gives "Mor"; a null or empty short description gives "".
        return (StringUtilities.isEmpty(shift.getShortDesc())) ?
               "" : (shift.getShortDesc().length() > 3) ? shift.getShortDesc().substring(0, 3).trim() : shift.getShortDesc().trim();
    }

    public String getShiftTimeRangeCaption(Context context){
        return shift.getShiftStampsCaption(2, context);
    }

    public boolean hasDetailItems(){
        // Reads the shift's tasks list directly; null and empty both count as having no detail
        // items.
        return ((null != shift.tasks) && (0 < shift.tasks.size()));
    }

    /**
     * Builds a new list of task descriptions in iteration order; it is never null, and is empty
     * when there are no tasks.
     */
    public List<String> getTasksDescriptions(){
        List<String> result = new ArrayList<>();
        if(hasDetailItems()) {
            Iterator<HRPlanningDaoShiftTask> it = shift.tasks.iterator();
            while (it.hasNext()) {
                HRPlanningDaoShiftTask t = it.next();
                result.add(t.getDescription());
            }
        }
        return result;
    }

    public IHRDate getRefDate(){
        return shift.getItemDate();
    }

    public List<IHRStampPair> getStampPairs(){
        return shift.getStampPairs();
    }

    @Override
    public boolean isAllDay() {
        // All-day status is the rest-shift flag, which also drives the midnight substitution in
        // the start and end getters and the chip text.
        return isRestShift();
    }

    @Override
    public boolean hasLinkedInformation() {
        // True only for the Planning_Originated and Planning_Received sources; the two direct
        // sources are reported by hasLinkedInformationForDirect, so a given request makes at most
        // one of the two checks true.
        return (null != linked_req) && ((IHRRequest.RequestSource.Planning_Originated == linked_req.getSource()) || (IHRRequest.RequestSource.Planning_Received == linked_req.getSource()));
    }

    public boolean hasLinkedInformationForDirect(){
        return (null != linked_req) && ((IHRRequest.RequestSource.Planning_Direct_By_Interval == linked_req.getSource()) || (IHRRequest.RequestSource.Planning_Direct_By_Shift == linked_req.getSource()));
    }

    @Override
    public int getLinkedInformationColor(Context context) {
        return R.color.planning_event_default;
    }

    @Override
    public boolean hasIcon() {
        // The info icon appears when either kind of note passes the feature-flag and non-empty
        // test.
        return hasShiftNotes() || hasOperatorNotes();
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_info);
    }

    @Override
    public IMapPoint getMapPoint(Context context) {
        return null;
    }

    @Override
    public boolean hasMapPoint(){
        return false;
    }

    @Override
    public boolean drawAsAllDay() {
        return false;
    }

    public String getShiftNotes() {
        return shift.getShiftNotes();
    }

    public String getOperatorNotes() {
        return shift.getOperatorNotes();
    }

    @Override
    public IHRDate getStartDate() {
        // For a rest shift, start and end both become midnight on the reference date, a
        // zero-length span; otherwise the shift's StartDateTime and EndDateTime give the dates and
        // times.
        return isRestShift() ? getRefDate() : shift.StartDateTime().getDate();
    }

    @Override
    public IHRTime getStartTime() {
        return isRestShift() ? HRTime.midnight() : shift.StartDateTime().getTime();
    }

    @Override
    public IHRDate getEndDate() {
        return isRestShift() ? getRefDate() : shift.EndDateTime().getDate();
    }


    @Override
    public IHRTime getEndTime() {
        return isRestShift() ? HRTime.midnight() : shift.EndDateTime().getTime();
    }

    @Override
    public IHRInterval getDuration() {
        // Duration comes from the shift's planning duration and ignores the rest-shift midnight
        // substitution above.
        return shift.getPlanningDuration();
    }

    @Override
    public int getEventColor(Context context) {
        return getShiftColor(context);
    }

    @Override
    public IEventFullViewInfo getFullViewInfo(final Context context) {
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
        return new IEventSummaryViewInfo(){

            @Override
            public String getTitle(Context context) {
                // Shift mode shows only the caption. Approver mode puts the subject name above the
                // caption. Any other value, including ON_CALENDAR_TYPE_REQUEST, builds up to three
                // lines: optional custom header, name, caption.
                if(onCalendarType == ON_CALENDAR_TYPE_SHIFT){
                    return getShiftCaption(context);
                }
                else if(onCalendarType == ON_CALENDAR_TYPE_SHIFT_APPROVER){
                    return getSbjInfo().getFriendlyFullName(context) + "\n" +
                           getShiftCaption(context);
                }
                else{
                    StringBuilder builder = new StringBuilder();
                    // A resource id of 0 means no custom header, so the title starts with the
                    // subject name.
                    if(customSummaryTitleResourceIdForRequestCalendar != 0){
                        builder.append(context.getString(customSummaryTitleResourceIdForRequestCalendar));
                        builder.append("\n");
                    }
                    builder.append(getSbjInfo().getFriendlyFullName(context));
                    builder.append("\n");
                    builder.append(getShiftCaption(context));
                    return builder.toString();
                }
            }

            @Override
            public String getSubtitle(Context context) {
                return getShiftTimeRangeCaption(context);
            }

            @Override
            public String getDescription(Context context) {
                // Description reuses the base class tasks caption, which is also shown as the
                // list-item subtitle and the item-view description.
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
                return getShiftSpotCaption();
            }
        };
    }

    @Override
    public IEventListItemViewInfo getListItemViewInfo(Context context) {
        return new IEventListItemViewInfo(){

            @Override
            public boolean hasStatus() {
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
                // Unlike the reason event, the list item shows a notes icon when either note is
                // visible.
                return hasOperatorNotes() || hasShiftNotes();
            }

            @Override
            public String getEndText(Context context) {
                // Unlike the reason event, the end text is shown for all-day (rest) shifts too.
                return getShiftTimeRangeCaption(context);
            }
            @Override
            public boolean hasEndIcon() {
                return true;
            }
            @Override
            public Drawable getEndIcon(Context context) {
                // Every shift list item ends with the persons icon, matching hasEndIcon returning
                // true.
                return ContextCompat.getDrawable(context, R.drawable.icon_persons);
            }
        };
    }

    @Override
    public IHRDate getReferenceDate() {
        return getRefDate();
    }

    @Override
    public String getFilterTarget() {
        // Name and surname are joined with no separator, so "Ann" and "Lee" give the filter text
        // "AnnLee".
        return getSbjInfo().getName() + getSbjInfo().getSurname();
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return true;
    }

    @Override
    public boolean hasItemViewDescription() {
        // A description is reported only when the tasks caption is non-empty.
        return getTasksCaption().length() > 0;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return getSbjInfo().getFriendlyFullName(context);
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return getShiftCaption(context);
    }

    @Override
    public String getItemViewDescription(Context context) {
        return getTasksCaption();
    }

    @Override
    public String getChipText1(Context context) {
        return getSbjInfo().getFriendlyFullName(context);
    }

    @Override
    public String getChipText2(final Context context) {
        // For a timed shift, the format string combines the reference date's weekday (pattern
        // "EEE") with the shortest forms of getShiftStart and getShiftEnd. An all-day shift shows
        // only the weekday.
        if (!isAllDay()) {
            return String.format(
                    context.getString(R.string.shift_chip_info_format),
                    getRefDate().toString("EEE"),
                    getShiftObject().getShiftStart().buildHRTime().toShortestString(),
                    getShiftObject().getShiftEnd().buildHRTime().toShortestString()
            );

        }
        else {
            return getRefDate().toString("EEE");
        }
    }

    //==================== Validation Result =============================
    public boolean needValidation(){
        // Whether this event still needs validation; it starts true and can be changed only
        // through setNeedValidation.
        return need_validation;
    }

    protected void setNeedValidation(boolean value){
        need_validation = value;
    }

    public boolean isValid(){
        // Outcome of the last validation, false until setValidationResult is called; the errors
        // object stays null until setValidationErrors is called.
        return validation_result;
    }

    protected void setValidationResult(boolean value){
        validation_result = value;
    }

    public errorInfo getValidationErrors(){
        return validation_errors;
    }

    protected void setValidationErrors(errorInfo value){
        validation_errors = value;
    }

}
