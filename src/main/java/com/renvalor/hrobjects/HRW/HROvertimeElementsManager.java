/*
 * Keeps the ordered overtime segments (start, end, reason) of one overtime request, makes new
 * segments, and checks them against that request. validate runs its stages in order, and each
 * stage runs only while the error list is still clean. The stages are: the list is not empty;
 * every segment has a reason; the pre/post day flags are set by walking the times in sequence; the
 * segment durations and the overall span are compared with the request's own stamp pair under a
 * check type read from employee reason parameters; and the segments must not overlap.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElement;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElementsManager;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;
import java.util.List;

public class HROvertimeElementsManager implements IHROvertimeElementsManager {

    /**
     * Reason list exposed through getReasons/setReasons; setReasons swaps in the caller's list as
     * it is.
     */
    private List<IHREmployeeReasonHRW> reasons = new ArrayList<>();

    private OnElementChangedListener onElementChangedListener;

    private List<IHROvertimeElement> elements = new ArrayList<>();

    /**
     * Request being split, set once in the constructor; validate reads its start and end times,
     * item date, stamp pair and reason from it.
     */
    private HRWorkFlowAttendanceOvertimes overtime;



    // region Constructors

    public HROvertimeElementsManager(HRWorkFlowAttendanceOvertimes overtime) {
        this.overtime = overtime;

    }

    // endregion




    // region IHROvertimeElementsManager Methods

    @Override
    public void setOnElementChangedListener(OnElementChangedListener onElementChangedListener) {
        this.onElementChangedListener = onElementChangedListener;
    }

    @Override
    public IHROvertimeElement newElement(IHRSpecializedTime start, IHRSpecializedTime end, IHREmployeeReasonHRW reason) {
        // Builds a segment that is not yet in the list; the caller must pass it to addElement to
        // keep it.
        HROvertimeElement ret = new HROvertimeElement();
        ret.setStartTime(start);
        ret.setEndTime(end);
        ret.setReason(reason);
        return ret;
    }

    @Override
    public void addElement(IHROvertimeElement element) {
        elements.add(element);
    }

    @Override
    public IHROvertimeElement factoryFillingElement() {
        // With segments present, the new segment runs from the last segment's end to the request's
        // end, with no reason, so it fills the remaining tail. With an empty list it returns a
        // blank segment. In neither case is it added to the list.
        if (this.elements.size() > 0)
            return this.newElement(this.elements.get(this.elements.size() - 1).getEndTime(), this.overtime.getEndTime(), null);
        return new HROvertimeElement();
    }

    @Override
    public void removeElement(IHROvertimeElement element) {
        elements.remove(element);
    }

    @Override
    public IHROvertimeElement getElement(int position) {
        // Positions at or past the end yield null instead of throwing.
        if (position < elements.size()) {
            return elements.get(position);
        }
        return null;
    }

    @Override
    public int getElementsCount() {
        return elements.size();
    }

    @Override
    public boolean validate(errorInfo errors) {

        // Nessun elemento
        if (this.getElementsCount() < 1) {
            // Any error added here, or already in the errors object the caller passed in, makes
            // every later stage skip.
            errors.addError(new errorItem("segments list is empty"));
        }

        // Errori di validazione generali
        if (errors.isAllOk()) {
            for (IHROvertimeElement segment : this.getElements()) {

                // Causale mancante
                if (segment.getReason() == null) {
                    // One error for each segment that has no reason, carrying that segment's tag.
                    errorItem error = new errorItem();
                    error.setTag(segment.getTag());
                    error.setNativeErrorMessageId(R.string.overtime_justification_is_not_selected);
                    errors.addError(error);
                }
            }
        }


        // Calcolo dei prenot e postnot per le date

        if (errors.isAllOk()) {
            // not_day is the day offset from the item date: -1 for the previous day, 0 for the
            // same day, +1 for the next day. Each time a time falls before the one that preceded
            // it, midnight is taken as crossed. Example: the request starts at 22:00 (offset 0)
            // and has segments 22:00–01:00 and 01:00–03:00. The first end of 01:00 is before
            // 22:00, so the offset becomes 1 and that end is postNot; the second segment stays at
            // 1, so both its times are postNot.
            IHRTime rolling_time = this.overtime.getStartTime().buildHRTime();
            int not_day = 0;

            // When both flags are set, preNot wins.
            if (this.overtime.getStartTime().isPreNot()){
                not_day = -1;
            }

            else if (this.overtime.getStartTime().isPostNot()){
                not_day = 1;
            }

            for (IHROvertimeElement segment : this.getElements()) {
                // Segments with a missing time are skipped and leave rolling_time unchanged.
                if (segment.getStartTime() == null || segment.getEndTime() == null)
                    continue;
                IHRTime current_start = segment.getStartTime().buildHRTime();
                if (current_start.before(rolling_time)){
                    not_day ++;
                }
                segment.getStartTime().setPreNot(not_day < 0);
                segment.getStartTime().setPostNot(not_day > 0);

                rolling_time = segment.getEndTime().buildHRTime();
                if (rolling_time.before(current_start)){
                    not_day ++;
                }
                segment.getEndTime().setPreNot(not_day < 0);
                segment.getEndTime().setPostNot(not_day > 0);
            }
        }

        // Verifica controlli orario previsto
        if (errors.isAllOk()) {

            // Estrapolo l'intervallo inserito dall'utente
            IHRInterval user_interval = this.overtime.getStampPair(this.overtime.getItemDate()).getDuration();

            // Estrapolo gli intervalli definiti nelle elements
            List<IHRStampPair> elements = new ArrayList<>();
            // Running sum of the segment durations; the local elements list hides the field and
            // collects the valid stamp pairs for the overlap check.
            IHRInterval interval = HRInterval.zero();
            IHRSpecializedTime start = null;
            IHRSpecializedTime end = null;

            for (IHROvertimeElement element : this.getElements()) {
                // The first segment without a consistent pair is reported and the loop breaks, so
                // later segments are neither reported nor counted.
                if (element.getStampPair() != null && element.getStampPair().isConsistent()) {
                    elements.add(element.getStampPair());
                    interval = interval.addInterval(element.getStampPair().getDuration());
                } else {
                    errorItem error = new errorItem();
                    error.setTag(element.getTag());
                    error.setNativeErrorMessageIdWithParams(R.string.invalid_overtime_interval, this.overtime.getReason().getDescription());
                    errors.addError(error);
                }

                // se c'e' un errore esco immediatamente
                if (!errors.isAllOk())
                    break;

                // Raccolgo start e end dei pair impostati
                if (start == null) start = element.getStampPair().getStartTime();
                // The first valid pair sets the initial bounds; after that start keeps the
                // earliest start and end the latest end, both compared against the item date. The
                // span can cover gaps between segments.
                if (end == null) end = element.getStampPair().getEndTime();

                if (element.getStampPair().getStartTime().before(this.overtime.getItemDate(), start, this.overtime.getItemDate())) {
                    start = element.getStampPair().getStartTime();
                }

                if (element.getStampPair().getEndTime().after(this.overtime.getItemDate(), end, this.overtime.getItemDate())) {
                    end = element.getStampPair().getEndTime();
                }

            }

            // elaborazione parametri HR-W occorrenze
            if (errors.isAllOk()) {

                boolean checkError = false;
                // Loads the employee's overtime parameters by key. Lookup errors go into a
                // throwaway errorInfo and never reach the caller's list.
                HREmployeeReasonHRW paramsHRWOvertme = new HREmployeeReasonHRW();
                paramsHRWOvertme.setCompanyId(this.overtime.getCompanyId());
                paramsHRWOvertme.setEmpId(this.overtime.getEmpId());
                paramsHRWOvertme.setHrReasonId("~~~~OT~~~~");
                paramsHRWOvertme.getByPrimaryKey(new errorInfo());

                // ora check
                IHRStampPair overtme_interval = new HRStampPair(start, end);
                // Example: request 18:00–20:00 (2h), segments 18:00–19:00 and 19:30–20:30 (sum 2h,
                // span 18:00–20:30). Grater passes, because the sum is not lower and the span
                // contains the request. Equal fails on the pair, because the durations match but
                // 18:00–20:00 differs from the span. Minor fails, because the request does not
                // contain the span. Any other check type runs no check.
                switch (paramsHRWOvertme.getOvertimeCheckType()) {

                    // la durata delle causali non può essere minore dello straordinario
                    case Grater:
                        if (interval.isLowerThan(user_interval)) {
                            errorItem error = new errorItem();
                            error.setNativeErrorMessageIdWithParams(R.string.reason_duration_not_grater_than_overtime_duration_error_hrw, this.overtime.getReason().getDescription());
                            errors.addError(error);
                        } else {
                            if (!overtme_interval.contains(this.overtime.getStampPair(this.overtime.getItemDate())))
                                checkError = true;
                        }
                        break;
                    // la durata deve essere uguale
                    case Equal:
                        if (!user_interval.isSameInterval(interval)) {
                            errorItem error = new errorItem();
                            error.setNativeErrorMessageIdWithParams(R.string.overtime_duration_not_equal_to_reasons_duration_error_hrw, this.overtime.getReason().getDescription());
                            errors.addError(error);
                        } else {
                            if (!this.overtime.getStampPair(this.overtime.getItemDate()).equals(overtme_interval))
                                checkError = true;
                        }
                        break;
                    // la durata delle causali non può essere maggiore dello straordinario
                    case Minor:
                        if (interval.isGreaterThan(user_interval)) {
                            errorItem error = new errorItem();
                            error.setNativeErrorMessageIdWithParams(R.string.reason_duration_not_lower_than_overtime_duration_error_hrw, this.overtime.getReason().getDescription());
                            errors.addError(error);
                        } else {
                            if (!this.overtime.getStampPair(this.overtime.getItemDate()).contains(overtme_interval))
                                checkError = true;
                        }
                        break;
                }

                // A failed pair comparison gives one error that names the span.
                if (checkError) {
                    errorItem error = new errorItem();
                    error.setNativeErrorMessageIdWithParams(R.string.overtime_interval_not_contains_target_reason_pair_interval_error_hrw,
                            overtme_interval.toString(), this.overtime.getReason().getDescription());
                    errors.addError(error);
                }

                // verifico l'overlap degli intervalli
                if (HRStampPair.intersect(elements)) {
                    errorItem error = new errorItem();
                    error.setNativeErrorMessageIdWithParams(R.string.stamp_pairs_intersection_for_overtime_error,
                            this.overtime.getReason().getDescription());
                    errors.addError(error);
                }
            }
        }

        // true only when the errors object holds no error, including errors it had before the
        // call.
        return errors.isAllOk();
    }

    @Override
    public List<IHREmployeeReasonHRW> getReasons() { return reasons; }
    public void setReasons(List<IHREmployeeReasonHRW> reasons) { this.reasons = reasons; }
    /**
     * Returns the live list, so changes made through it change the manager's segments.
     */
    public List<IHROvertimeElement> getElements() {
        return elements;
    }

    // endregion

}
