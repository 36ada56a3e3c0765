/*
 * Adapts the generic route point manager to a travel expense report. Each hook either reads
 * company and employee settings or delegates to the owning HTRReportTravel, its head record, or
 * the report's own owner. validate runs the base checks first. Only if they pass does it compare
 * the departure and arrival months with the report's reference month, under one of four rules
 * chosen by the company's previous-months flag and the employee history's two overlap flags.
 * Refund flags and header notes are kept on the report head, while saving, change permission and
 * edge-date limits come from the report's owner.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Route point manager used in case of a HTR Report.
 * 
 * Compared to the <code>HTRRoutePointMgrTravel</code> some behavior is changed
 * to be specific for HTR Reports.
 *
 */
class HTRRoutePointMgrReport extends HTRRoutePointMgr {
	
	/**
	 * Standard constructor for this class taking as argument a <code>HTRReportTravel</code>.
	 * This is useful to provide a provider of configuration data and for references between objects.
	 * 
	 * @param owner A <code>HTRReportTravel</code> instance.
	 */
	HTRRoutePointMgrReport(HTRReportTravel owner) {
		// The report is the owner that every override below casts back to HTRReportTravel.
		super(owner, owner.head, owner.getConfig(), owner.getEmpIdent());
	}

	// ---------------------------------------------------------------------------------
	//		Validation methods
	// ---------------------------------------------------------------------------------

	@Override
	public boolean validate(Context context, errorInfo err_info) {
		// Month rules run only when the base validation passes, so they can add at most one more
		// error.
		boolean is_ok = super.validate(context, err_info);
		
		if (is_ok) {
			HTRReportTravel ReportTravel = (HTRReportTravel) owner;
			// History is read at the report's history date; a null history makes both overlap
			// flags false, which leads to rule 1 or to no month rule at all.
			HREmployeeHistoryHTR ehist = config.getEmployeeHistoryHTR(employee, ReportTravel.getHistoryDate());
			boolean HasPreviousMonthsTravelExpense = company_config.getHasPreviousMonthsTravelExpense();
			boolean EmployeeGroupMonthOverlapOnEnd =  (ehist != null && ehist.getMonthOverlapOnEnd());
			boolean EmployeeMonthOverlap =  (ehist != null && ehist.getAllowMonthOverlap());

        	IHRYearMonth RptReferenceMonth = ReportTravel.owner.getSummary().getReferenceMonth();
        	IHRYearMonth DepartDateMonth = depart_point.getDate().getYearMonth();
        	IHRYearMonth ArrivalDateMonth = arrival_point.getDate().getYearMonth();

        	// Departure and arrival months are checked against the report reference month,
        	// with a different rule for each combination of company and employee settings.
        	int err_msg_type = 0;
        	
        	// Rule 1 (previous months allowed, no overlap): a departure outside the reference
        	// month passes only if the arrival is in the same month as the departure; with
        	// reference March, a February departure with a March arrival fails, while February to
        	// February passes.
        	if (HasPreviousMonthsTravelExpense && !EmployeeGroupMonthOverlapOnEnd && !EmployeeMonthOverlap) {
        		 // Rule 1.
            	if (!DepartDateMonth.isSameYearMonth(RptReferenceMonth) && !ArrivalDateMonth.isSameYearMonth(DepartDateMonth)) {
            		err_msg_type = R.string.htr_route_arrival_date_must_have_same_year_month_of_depart_date;
            		is_ok = false;
            	} 
        	}
        	
        	// Rule 4 (no previous months, both overlaps on): it fails only when neither departure
        	// nor arrival is in the reference month, so with reference March, January to February
        	// fails but February to March passes.
        	if (!HasPreviousMonthsTravelExpense && EmployeeGroupMonthOverlapOnEnd && EmployeeMonthOverlap) {
        		 // Rule 4.
            	if (!DepartDateMonth.isSameYearMonth(RptReferenceMonth) 
            	&& !ArrivalDateMonth.isSameYearMonth(RptReferenceMonth)) {
            		err_msg_type = R.string.htr_route_arrival_date_must_have_same_year_month_of_expense_report;
            		is_ok = false;
            	}
        	}
        	
        	// Rule 2 (previous months, overlap not on end): the trip passes if departure or
        	// arrival is in the reference month, or if arrival is in the following month, taken
        	// from the reference month's end date moved one month on; with reference March,
        	// January to April passes and January to May fails.
        	if (HasPreviousMonthsTravelExpense && !EmployeeGroupMonthOverlapOnEnd && EmployeeMonthOverlap) {
        		 // Rule 2.
            	if (!DepartDateMonth.isSameYearMonth(RptReferenceMonth) 
            	&& !ArrivalDateMonth.isSameYearMonth(RptReferenceMonth) 
            	&& !ArrivalDateMonth.isSameYearMonth((RptReferenceMonth.getMonthRange().getEndDate().addMonths(1)).getYearMonth())) {
            		err_msg_type = R.string.htr_route_arrival_date_must_have_same_year_next_month_of_expense_report;
            		is_ok = false;
            	}
        	}
        	// Rule 3 (all three flags on): only a departure exactly two months before the
        	// reference month is checked, by comparing the departure month's first day plus two
        	// months with the reference month's first day; with reference May, March to April
        	// fails, March to March passes, and other departure months are not restricted here.
        	if (HasPreviousMonthsTravelExpense && EmployeeGroupMonthOverlapOnEnd && EmployeeMonthOverlap) {
        		 // Rule 3.
            	if (DepartDateMonth.getFirstDayOfMonth().addMonths(2).toMonthRange().getStartDate().isSameDate(RptReferenceMonth.getFirstDayOfMonth().toMonthRange().getStartDate())
            	&& !ArrivalDateMonth.isSameYearMonth(DepartDateMonth)) {
            		err_msg_type = R.string.htr_route_arrival_date_must_have_same_year_month_of_depart_date;
            		is_ok = false;
            	}
        	}
        	// The four flag combinations exclude each other, so at most one rule sets
        	// err_msg_type; any other combination adds no month check. A failure becomes one
        	// validation item with tag 308.
        	if (!is_ok) {
        		errorItem err_item = new errorItem();
        		err_item.setTag(308);
    			err_item.setErrorType(IErrorItem.errorType.Validation);
    			err_item.setNativeErrorMessageId(err_msg_type);
    			err_info.addError(err_item);
        	}
		}
		
		return is_ok;
	}

	// ---------------------------------------------------------------------------------
	//              Generation of refunds
	// ---------------------------------------------------------------------------------
	
	@Override
	public boolean canGenerateRouteRefunds() {
		return ((HTRReportTravel) owner).canGenerateRouteRefunds();
	}

	@Override
	public boolean getGenerateRouteRefunds() {
		// The automatic refund choice is stored on the report head, so the getter and setter share
		// that one field.
		return ((HTRReportTravel) owner).head.getHasAutomaticRefund();
	}

	@Override
	public void setGenerateRouteRefunds(boolean generate) {
		((HTRReportTravel) owner).head.setHasAutomaticRefund(generate);
	}

	@Override
	public boolean doGenerateRouteRefunds(errorInfo err_info) {
		return ((HTRReportTravel) owner).doGenerateRouteRefunds(err_info);
	}

	// ---------------------------------------------------------------------------------
	//              UI management methods
	// ---------------------------------------------------------------------------------

	@Override
	IHRDateRange getNewRoutePointManagerDateRange() {
		// New points default to a one-day range on the report's new-item date.
		return ((HTRReportTravel) owner).getNewItemDate().toOneDayRange();
	}

	@Override
	boolean hasDepartureArrivalLocation() {
		// Location visibility and editability use the expense-side company flags, not the travel
		// ones.
		return company_config.getHasDepartureArrivalExpense();
	}

	@Override
	boolean canChangeDepartureArrivalLocation() {
		return company_config.getHasEditableDepartureArrivalExpense();
	}

	@Override
	String getHeaderNotes() {
		// Header notes are stored on the report head, which is why hasHeaderNotes returns true
		// here.
		return ((HTRReportTravel) owner).head.getNotes();
	}

	@Override
	void setHeaderNotes(String notes) {
		((HTRReportTravel) owner).head.setNotes(notes);
	}

	@Override
	public HTRRoutePointDaoContainer factoryRoute(int rt_nr) {
		HTRReportTravelRoute rout = new HTRReportTravelRoute();
		rout.emptyValues();
		// The draft is created with a fresh errorInfo that the caller does not receive, then keyed
		// to the report head and given the requested route number.
		rout.CreateLocalDraft(new errorInfo());
		rout.SetKeyForParent(((HTRReportTravel) owner).head);
		rout.setReportTravelRouteNr(rt_nr);
		return rout;
	}

	@Override
	public void MarkDataChanged() {
		((HTRReportTravel) owner).MarkDataChanged();
	}

	@Override
	boolean SavePendingObjects(errorInfo err_info) {
		// Pending objects are saved by the report's owner, not by the report; change permission
		// and edge-date limits below come from that owner too.
		return ((HTRReportTravel) owner).owner.SavePendingObjects(err_info);
	}

	// ---------------------------------------------------------------------------------
	//              Dates managing methods
	// ---------------------------------------------------------------------------------
	
	@Override
	public boolean canChangeManager() {
		return ((HTRReportTravel) owner).owner.allow_change_request();
	}

	@Override
	IHRDateRange getEdgePointsAllowedDates(IHTRRoutePointUI point_ui) {
		// The allowed boundary depends on the point being edited, unlike for travels.
		return ((HTRReportTravel) owner).owner.getNewTravelBoundary(point_ui);
	}
	
	@Override
	boolean canPointChange(HTRRoutePoint point) {
		// Points whose origin is TRF are editable only if the company allows changing imported
		// travel routes; other origins need only the manager-level permission.
		return canChangeManager() && (!StringUtilities.Equal(point.origin, "TRF") || company_config.getCanChangeRouteImportedTravel());
	}

	@Override
	boolean canPointChangeDate(HTRRoutePoint point) {
		// Date changes add a separate company permission for each imported origin, TRF and CRM; a
		// point of any other origin follows canChangeManager alone.
		return canChangeManager() && (!StringUtilities.Equal(point.origin, "TRF") || company_config.getCanChangeDateRangeImportedTravel())
				                  && (!StringUtilities.Equal(point.origin, "CRM") || company_config.getCanChangeDateRangeCrmImportedTravel());
	}

	@Override
	boolean hasPointTime(HTRRoutePoint point) {
		HTRReportTravel travel = (HTRReportTravel) owner;
		HREmployeeHistoryHTR ehist = config.getEmployeeHistoryHTR(employee, travel.getHistoryDate());
		// Because && binds tighter than ||, arrivals always pass the first part. Departures and
		// intermediates pass only when the head marks a partial departure day, and every point
		// passes when part-day departures are off. In each case time ranges must also be enabled
		// for the company or the employee.
		return (!company_config.getHasPartDayDepartureExpense() || point.isArrival() 
				|| (point.isDeparture() || point.isIntermediate()) && company_config.getHasPartDayDepartureExpense() && travel.head.getDepartPartialDay())
			&& (company_config.getHasTimeRangeExpense() || (ehist != null && ehist.getHasTimeRangeExpense()));
	}

	@Override
	boolean canPointChangeTime(HTRRoutePoint point) {
		// Time editing follows the same origin rules as date editing.
		return canChangeManager() && (!StringUtilities.Equal(point.origin, "TRF") || company_config.getCanChangeDateRangeImportedTravel())
                                  && (!StringUtilities.Equal(point.origin, "CRM") || company_config.getCanChangeDateRangeCrmImportedTravel());
	}

	@Override
	boolean hasPointNonZeroTime(HTRRoutePoint point) {
		HTRReportTravel travel = (HTRReportTravel) owner;
		HREmployeeHistoryHTR ehist = config.getEmployeeHistoryHTR(employee, travel.getHistoryDate());
		// A non-zero time is required only where a time is shown and a mandatory time range is set
		// for the company or the employee.
		return hasPointTime(point)
			&& (company_config.getHasMandatoryTimeRangeExpense() || (ehist != null && ehist.getHasMandatoryTimeRangeExpense()));
	}

	@Override
	boolean hasPointPartialDay(HTRRoutePoint point) {
		// Only the departure point carries a partial-day flag.
		return company_config.getHasPartDayDepartureExpense() && point.isDeparture();
	}

	@Override
	boolean canChangePartialDay(HTRRoutePoint point) {
		return canChangeManager();
	}

	@Override
	boolean hasPointNotes(HTRRoutePoint point) {
		// The report is reached through the point's owner's owner, not through this manager's
		// owner field.
		return ((HTRReportTravel) point.owner.owner).hasNotes();
	}

	@Override
	boolean hasHeaderNotes() {
		return true;
	}

	@Override
	boolean hasPointMandatoryNotes(HTRRoutePoint point) {
		return false;
	}
	
    // --------------------------------------------------
    // Reason management
    // --------------------------------------------------

	@Override
	protected List<IHRReasonHTR> doListAllowedReasons(IHRDate ref_date, errorInfo err_info) {
		// Without config or employee an empty list is returned and nothing is queried; otherwise
		// reasons are filtered by the head's contractual treatment.
		return config != null && employee != null ? config.doListAllowedReasons(employee, ref_date, ((HTRReportTravel) owner).head.getHTRContractualTreatmentIdent(), err_info) : new ArrayList<IHRReasonHTR>();
	}
	
}
