/*
 * Adapts the generic route point manager to a travel held by an HTRTravelBO. Each hook reads the
 * company's travel and planning-time settings or delegates to the travel object and its head.
 * Compared with the report manager, it keeps no header notes, offers no route refunds, adds no
 * month validation and applies no origin-based edit limits. Saving, change permission and
 * edge-date limits all come from the travel object itself.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Route point manager used in case of a HTR Travel.
 * 
 * Compared to the <code>HTRRoutePointMgrReport</code> some behavior is changed
 * to be specific for HTR Travels.
 *
 */
class HTRRoutePointMgrTravel extends HTRRoutePointMgr {
	
	/**
	 * Standard constructor for this class taking as argument a <code>HTRTravelBO</code>.
	 * This is useful to provide a provider of configuration data and for references between objects.
	 * 
	 * @param owner A <code>HTRTravelBO</code> instance.
	 */
	HTRRoutePointMgrTravel(HTRTravelBO owner) {
		super(owner, owner.head, owner.getConfig(), owner.getEmpIdent());
	}

	// ---------------------------------------------------------------------------------
	//              UI management methods
	// ---------------------------------------------------------------------------------

	@Override
	IHRDateRange getNewRoutePointManagerDateRange() {
		return ((HTRTravelBO) owner).getNewItemDate().toOneDayRange();
	}

	@Override
	boolean hasDepartureArrivalLocation() {
		return company_config.getHasDepartureArrivalTravel();
	}

	@Override
	boolean canChangeDepartureArrivalLocation() {
		return company_config.getHasEditableDepartureArrivalTravel();
	}

	@Override
	String getHeaderNotes() {
		// Travels keep no header notes, so the getter returns null and the setter discards its
		// input.
		return null;
	}

	@Override
	void setHeaderNotes(String notes) {
	}

	@Override
	public HTRRoutePointDaoContainer factoryRoute(int rt_nr) {
		HTRTravelRoute rout = new HTRTravelRoute();
		rout.emptyValues();
		rout.CreateLocalDraft(new errorInfo());
		rout.SetKeyForParent(((HTRTravelBO) owner).head);
		// Travel routes are numbered with setRouteNr, whereas report routes use
		// setReportTravelRouteNr.
		rout.setRouteNr(rt_nr);
		return rout;
	}

	@Override
	void MarkDataChanged() {
		((HTRTravelBO) owner).MarkDataChanged();
	}

	@Override
	boolean SavePendingObjects(errorInfo err_info) {
		return ((HTRTravelBO) owner).SavePendingObjects(err_info);
	}

	// ---------------------------------------------------------------------------------
	//              Dates managing methods
	// ---------------------------------------------------------------------------------
	
	@Override
	public boolean canChangeManager() {
		return ((HTRTravelBO) owner).allow_change_request();
	}

	@Override
	IHRDateRange getEdgePointsAllowedDates(IHTRRoutePointUI point_ui) {
		// The boundary does not depend on the point being edited.
		return ((HTRTravelBO) owner).getNewTravelBoundary();
	}

	@Override
	boolean canPointChange(HTRRoutePoint point) {
		// Every point, whatever its origin, is editable whenever the travel allows changes, and
		// canPointChangeDate follows the same rule.
		return canChangeManager();
	}

	@Override
	boolean canPointChangeDate(HTRRoutePoint point) {
		return canPointChange(point);
	}

	@Override
	boolean hasPointTime(HTRRoutePoint point) {
		// Intermediate points never get a time. Neither does any point that carries a partial-day
		// flag, nor any point when planning times must be zero; with part-day planning on,
		// departure and arrival both show no time.
		return !point.isIntermediate() && (!hasPointPartialDay(point)
				&& !company_config.getPlanningTimesMandatoryZero());
	}

	@Override
	boolean canPointChangeTime(HTRRoutePoint point) {
		// Times cannot be edited while planning times are forced to zero.
		return canPointChange(point) && !company_config.getPlanningTimesMandatoryZero();
	}

	@Override
	boolean hasPointNonZeroTime(HTRRoutePoint point) {
		// A non-zero time is checked only where a time is shown and the company enables the
		// planning-time check.
		return hasPointTime(point) && company_config.getPlanningTimesEnableCheck();
	}

	@Override
	boolean hasPointPartialDay(HTRRoutePoint point) {
		return company_config.getPlanningTimesPartDay() && !point.isIntermediate();
	}

	@Override
	boolean canChangePartialDay(HTRRoutePoint point) {
		return canChangeManager();
	}

	@Override
	boolean hasPointNotes(HTRRoutePoint point) {
		// Only intermediate points have notes, and only if the company enables destination notes.
		return point.isIntermediate() && company_config.getHasDestinationNotes();
	}

	@Override
	boolean hasHeaderNotes() {
		return false;
	}

	@Override
	boolean hasPointMandatoryNotes(HTRRoutePoint point) {
		// Notes become mandatory where notes exist and either the company requires destination
		// notes or the point's reason, cast to HRReasonHTR, demands them; a point without a reason
		// depends on the company flag alone.
		return hasPointNotes(point)
				&& (company_config.getHasMandatoryDestinationNotes()
					|| (point.getReason() != null && ((HRReasonHTR) point.getReason()).getHasMandatoryNotes()));
	}

	// ---------------------------------------------------------------------------------
	//              Generation of refunds
	// ---------------------------------------------------------------------------------
	
	@Override
	public boolean canGenerateRouteRefunds() {
		// Travels never generate route refunds: the setter does nothing and doGenerateRouteRefunds
		// returns false.
		return false;
	}

	@Override
	public boolean getGenerateRouteRefunds() {
		return false;
	}

	@Override
	public void setGenerateRouteRefunds(boolean generate) {
	}

	@Override
	public boolean doGenerateRouteRefunds(errorInfo err_info) {
		return false;
	}

    // --------------------------------------------------
    // Reason management
    // --------------------------------------------------

	@Override
	protected List<IHRReasonHTR> doListAllowedReasons(IHRDate ref_date, errorInfo err_info) {
		// This is the same reason lookup as for reports, using the travel head's contractual
		// treatment, with an empty list when config or employee is missing.
		return config != null && employee != null ? config.doListAllowedReasons(employee, ref_date, ((HTRTravelBO) owner).head.getHTRContractualTreatmentIdent(), err_info) : new ArrayList<IHRReasonHTR>();
	}
}
