/*
 * Keeps one travel row of an expense report in the local database and links it to its report, an
 * optional imported travel, a contractual treatment and a custom route item. Server records come
 * in through fromProto, are written by processProtoArray, and stale rows are deleted in bulk by
 * customSyncTable; toProto and iterateWebService send locally modified rows back. The same object
 * is the additional-data view of the travel: car, refund and transport options always report "not
 * available". Contractual treatment and custom route availability follows the owner's company
 * configuration. The cached treatment, route and linked travel stay null until they are loaded or
 * set, and validate depends on them.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HTRReportTravelHeadDAO;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelHeadData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelHeadRecord;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrEnums.HTRLocation;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HTRReportTravelHead extends HTRReportTravelHeadDAO implements IHTRTravelAdditionalDataUI, IHTRTravelAdditionalDataBO {
	/**
	 * Report business object that supplies configuration, change permission and pending-save
	 * handling; it is null after the no-argument constructor, so the config-based checks then
	 * answer false or an empty list, while doSave needs it set.
	 */
	HTRReportBO owner;
	/**
	 * Lazily filled by getLinkedTravel and then reused without checking the travel key again.
	 */
	HTRTravelHead linkedTravel;

	/**
	 * Filled only by loadContractualTreatment or setContractualTreatment; the ident fields alone
	 * do not fill it.
	 */
	IHRContractualTreatmentHTR contractualTreatment;
	/**
	 * Filled only by loadCustomItemRoute or setCustomItemRoute, in the same way as
	 * contractualTreatment.
	 */
	IHTRCustomItemsRoute customItemRoute;

	public HTRReportTravelHead() {}

	public HTRReportTravelHead(HTRReportBO owner) {
		this.owner = owner;
	}

	/**
	 * Passes the same owner on, so every row created while iterating uses this report's
	 * configuration.
	 */
	@Override
	protected DbDao factoryNew() {
		return new HTRReportTravelHead(owner);
	}

	/**
	 * The location is stored as its enum number; an unknown stored number gives null here, which
	 * toProto cannot send.
	 */
	public HTRLocation getDepartLocation() {
		return HTRLocation.forNumber(depart_location_value);
	}

	public void setDepartLocation(HTRLocation departLocation) {
		depart_location_value = departLocation.getNumber();
	}

	public HTRLocation getArrivalLocation() {
		return HTRLocation.forNumber(arrival_location_value);
	}

	public void setArrivalLocation(HTRLocation arrivalLocation) {
		arrival_location_value = arrivalLocation.getNumber();
	}

	// Maps an address behaviour (1 = home, 2 = branch office) to a location; anything else is "other"
	public HTRLocation addressBehaviourToLocation(int behaviour){
		switch (behaviour) {
			case 1:
				return HTRLocation.LocationHome;
			case 2:
				return HTRLocation.LocationBranchOffice;
		}
		return HTRLocation.LocationOther;
	}

	/**
	 * Inverse of addressBehaviourToLocation for home and branch office only; every other location
	 * gives 4, so a behaviour of 3 comes back as 4 (3 → LocationOther → 4).
	 */
	public int locationToAddressBehaviour(HTRLocation location){
		if (location == HTRLocation.LocationHome) return 1;
		if (location == HTRLocation.LocationBranchOffice) return 2;
		return 4;
	}

	/**
	 * Uses the address behaviour of the route's depart and arrival points, e.g. depart behaviour 1
	 * and arrival 2 give home → branch office; both points must exist.
	 */
	public void setAddressLocation (IHTRRoutePointMgr routePointMgr){
		setDepartLocation(addressBehaviourToLocation(routePointMgr.getDepartPoint().getAddressBehaviour()));
		setArrivalLocation(addressBehaviourToLocation((routePointMgr.getArrivalPoint().getAddressBehaviour())));
	}

	@Override
	public boolean SetKeyForParent(DbDao parent) {
		HTRReportHead owner = (HTRReportHead) parent;

		report_company_id = owner.getCompanyId();
		report_year = owner.getYear();
		report_nr = owner.getReportNr();
		return true;
	}

	@Override
	public boolean iterateWebService(DbIteratorContainer iteratorContainer, errorInfo err) {
		if (!iteratorContainer.isInitialized()) {
			iteratorContainer.setQryString(getSelectString() + " where local_modified > 0 and report_company_id = ? and report_year = ? and report_nr = ?");
			DbQuery query = iteratorContainer.getStmtIterate();
			query
					.setParameter(report_company_id, 0)
					.setParameter(report_year, 1)
					.setParameter(report_nr, 2);
			query.open(err);
		}
		return iterateOnSelf(iteratorContainer, err);
	}

	@Override
	protected void setNextLocalDraftNumber(errorInfo err) {
		super.setNextLocalDraftNumber(err);
	}

	/**
	 * Company ids are trimmed wherever they come from a proto, so keys compare equal to the
	 * trimmed values stored locally.
	 */
	private void SetReportIdentFromProto(HTRReportIdent ident){
		report_company_id = ident.getCompanyId().trim();
		report_year = ident.getYear();
		report_nr = ident.getReportNr();
	}

	public void SetKeyFromProto(HTRReportTravelIdent ident) {
		SetReportIdentFromProto(ident.getReportId());
		report_travel_nr = ident.getTravelNr();
	}

	private void SetEmployeeIdentFromProto(HREmployeeIdent ident){
		travel_employee_company_id = ident.getCompanyId().trim();
		travel_employee_id = ident.getEmployeeId().trim();
	}

	/**
	 * Copies every data field, including the linked travel, treatment and route idents, but not
	 * the cached objects, which stay as they were.
	 */
	private void SetDataFromProto (HTRReportTravelHeadData data) {
		has_travel = data.getHasTravel();
		SetTravelIdent(data.getTravelId());
		notes = data.getNotes();
		setContractualTreatmentIdent(data.getContractualTreatment());
		setCustomItemRouteIdent(data.getCustomItemRouteId());
		setDepartLocation(data.getDepartLocation());
		setArrivalLocation(data.getArrivalLocation());

		is_custom_toggle = data.getIsCustomToggle();
		is_part_day_depart = data.getIsPartDayDepart();
		has_automatic_refund = data.getHasAutomaticRefund();
	}

	private void SetTravelIdent(HTRTravelIdent ident){
		SetEmployeeIdentFromProto (ident.getEmployee());
		travel_year = ident.getYear();
		travel_travel_nr = ident.getTravelNr();
	}

	public  void setContractualTreatmentIdent (HTRContractualTreatmentIdent ident){
		contractual_treatment_company_id = ident.getCompanyId().trim();
		contractual_treatment_id = ident.getContractualTreatmentId().trim();
	}

	public void setCustomItemRouteIdent (HTRCustomItemsRouteIdent ident){
		custom_item_route_company_id = ident.getCompanyId().trim();
		custom_item_route_id = ident.getItemId().trim();
	}

	@Override
	public void fromProto(GeneratedMessageV3 recordProto) {
		super.fromProto(recordProto);
		HTRReportTravelHeadRecord record = (HTRReportTravelHeadRecord)recordProto;
		row_uid = record.getRowUid().trim();
		server_crc = ProtobufConverters.parseCrcHex(record.getCrc().trim());
		SetKeyFromProto(record.getKey());
		SetDataFromProto(record.getData());
	}

	@Override
	public HTRReportTravelHeadRecord toProto() {
		return HTRReportTravelHeadRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRReportTravelIdent())
				.setData(getHTRReportTravelHeadData())
			.build();
	}

	public HTRReportIdent getHTRReportIdent(){
		return HTRReportIdent.newBuilder()
				.setCompanyId(report_company_id)
				.setYear(report_year)
				.setReportNr(report_nr)
			.build();
	}

	public HTRReportTravelIdent getHTRReportTravelIdent(){
		return HTRReportTravelIdent.newBuilder()
			.setReportId(getHTRReportIdent())
			.setTravelNr(report_travel_nr)
			.build();
	}

	public HTRTravelIdent getHTRTravelIdent(){
		return HTRTravelIdent.newBuilder()
				.setEmployee(HREmployeeIdent.newBuilder()
					.setCompanyId(travel_employee_company_id)
					.setEmployeeId(travel_employee_id))
				.setYear(travel_year)
				.setTravelNr(travel_travel_nr)
			.build();
	}

	public HTRContractualTreatmentIdent getHTRContractualTreatmentIdent(){
		return HTRContractualTreatmentIdent.newBuilder()
				.setCompanyId(contractual_treatment_company_id)
				.setContractualTreatmentId(contractual_treatment_id)
				.build();
	}

	public  HTRCustomItemsRouteIdent getHTRCustomItemsRouteIdent(){
		return HTRCustomItemsRouteIdent.newBuilder()
				.setCompanyId(custom_item_route_company_id)
				.setItemId(custom_item_route_id)
				.build();
	}


	public HTRReportTravelHeadData getHTRReportTravelHeadData() {
		return HTRReportTravelHeadData.newBuilder()
				.setHasTravel(has_travel)
				.setTravelId(getHTRTravelIdent())
				.setNotes(notes)
				.setContractualTreatment(getHTRContractualTreatmentIdent())
				.setDepartLocation(getDepartLocation())
				.setArrivalLocation(getArrivalLocation())
				.setIsCustomToggle(is_custom_toggle)
				.setIsPartDayDepart(is_part_day_depart)
				.setHasAutomaticRefund(has_automatic_refund)
				.setCustomItemRouteId(getHTRCustomItemsRouteIdent())
				.build();
	}

	/**
	 * Deletes stale rows in two modes and returns the affected row count. With no report idents,
	 * it removes rows whose report head no longer exists, and rows of reports overlapping the
	 * period whose sync_stamp is below the context's sync level. With idents, it removes only rows
	 * of those reports older than that level.
	 */
	public static int customSyncTable(int syncLevel, IHRDateRange period, HTRReportIdentList identList, DbSyncContext context, errorInfo err) {
		DbStatement stmt = DbSelector.get().createStatement();

		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ").append(getTableNameSTATIC());
		sql.append("\nwhere ");

		// Period overlap test: the report's end_date is at least the period start and its
		// start_date is at most the period end; for example, a report from 10 to 20 overlaps a
		// period from 15 to 30.
		if (identList == null || identList.isEmpty()) {
			sql.append("\nnot exists (");
				sql.append("\n     select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x ");
				sql.append("\n     where x.company_id = ").append(getTableNameSTATIC()).append(".report_company_id");
				sql.append("\n     and x.year = ").append(getTableNameSTATIC()).append(".report_year");
				sql.append("\n     and x.report_nr = ").append(getTableNameSTATIC()).append(".report_nr");
			sql.append("\n)");
			sql.append("\nor");
			sql.append("\n(exists (");
				sql.append("\n     select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" y ");
				sql.append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".report_company_id");
				sql.append("\n     and y.year = ").append(getTableNameSTATIC()).append(".report_year");
				sql.append("\n     and y.report_nr = ").append(getTableNameSTATIC()).append(".report_nr");
			sql.append("\n     and y.end_date >= ? and y.start_date <= ?");
			sql.append("\n )");
			sql.append("\n and sync_stamp < ?");
			sql.append("\n)");
		} else {
			// The level check comes first, so its placeholder is bound before the ident groups.
			sql.append("\nsync_stamp < ?");
			sql.append("\nand (");
				// One identical condition group per ident, joined with " or "; two idents give
				// "(...) or (...)" and need 1 + 2 × 3 = 7 bound values.
				List <String> conditions = Collections.nCopies(identList.getProtoArray().size(), "(report_company_id = ? and report_year = ? and report_nr = ?)");
				sql.append(StringUtilities.join(" or ", conditions));
			sql.append("\n)");
		}

		stmt.setSqlString(sql.toString());

		// Values are bound in the same order as the placeholders appear in the text built above;
		// the statement counts from 1 here, unlike the query in iterateWebService, which counts
		// from 0.
		int paramIdx = 1;
		if (identList == null || identList.isEmpty()) {
			stmt
				.bind(period.getStartDate(), paramIdx++, err)
				.bind(period.getEndDate(), paramIdx++, err)
				.bind(context.getSyncLevel(err), paramIdx++, err);
		} else {
			stmt.bind(context.getSyncLevel(err), paramIdx++, err);
			for (HTRReportIdent ident: identList.getProtoArray()){
				stmt
					.bind(ident.getCompanyId().trim(), paramIdx++, err)
					.bind(ident.getYear(), paramIdx++, err)
					.bind(ident.getReportNr(), paramIdx++, err);
			}
		}

		return stmt.executeUpdateDelete(err);
	}

	/**
	 * Each record is cleared, loaded, stamped and written in turn; the first failing write stops
	 * the loop, and rows already written stay in the table.
	 */
	public void processProtoArray(List<HTRReportTravelHeadRecord> protoArray, DbSyncContext context, int ensureSelectionInLevel, errorInfo err) {
		for (HTRReportTravelHeadRecord record: protoArray) {
			// Clears leftovers from the previous record, since this one object is reused for every
			// row.
			emptyValues();
			fromProto(record);

			// At the lowest selection levels both locations are reset to "other"
			if (ensureSelectionInLevel <= 1) {
				// Behaviour 4 is not 1 or 2, so both locations become LocationOther.
				setDepartLocation(addressBehaviourToLocation(4));
				setArrivalLocation(addressBehaviourToLocation(4));
			}

			// The stamp is set before writing; customSyncTable later deletes rows whose sync_stamp
			// is below the context's sync level.
			context.setSyncStamp(this);
			doReplace(err);
			if (!err.isAllOk())	break;
		}
	}

	// ---------------------------------------------------------------
	// IHTRTravelAdditionalDataBO

	@Override
	public int getTravelNumber() {
		return getReportTravelNr();
	}

	/**
	 * Loads at most once and only when a treatment id is present; on a failed lookup the field
	 * stays null and the error is left in err, so a later call tries again.
	 */
	public void loadContractualTreatment(errorInfo err) {
		if (contractualTreatment == null && !StringUtilities.isEmpty(getHTRContractualTreatmentIdent().getContractualTreatmentId())) {
			HRContractualTreatmentHTR contractualTreatment = new HRContractualTreatmentHTR();
			contractualTreatment.emptyValues();
			contractualTreatment.setIdent(getHTRContractualTreatmentIdent());
			contractualTreatment.getByPrimaryKey(err);
			if (err.isAllOk()) {
				this.contractualTreatment = contractualTreatment;
			}
		}
	}

	/**
	 * Works like loadContractualTreatment, but builds the lookup key from the company and item id
	 * fields.
	 */
	public void loadCustomItemRoute(errorInfo err) {
		if (customItemRoute == null && !StringUtilities.isEmpty(getCustomItemRouteId())) {
			HTRCustomItemsRoute customItemRoute = new HTRCustomItemsRoute();
			customItemRoute.emptyValues();
			customItemRoute.setCompanyId(getCustomItemRouteCompanyId());
			customItemRoute.setItemId(getCustomItemRouteId());
			customItemRoute.getByPrimaryKey(err);
			if (err.isAllOk()) {
				this.customItemRoute = customItemRoute;
			}
		}
	}

	@Override
	public IHTRTravelAdditionalDataUI getAdditionalData() {
		return this;
	}

	@Override
	public List<IHRDbBidirectionalSE> getAllErrors() {
		return null;
	}

	@Override
	public IHRDbBidirectionalSE getOwnError() {
		return null;
	}

	@Override
	public boolean hasOwnErrors() {
		return false;
	}

	@Override
	public boolean hasUnderlyingErrors() {
		return false;
	}

	// ---------------------------------------------------------------
	// IHTRTravelAdditionalDataUI

	// Personal car

	@Override
	public boolean hasIsPersonalCar() {
		return false;
	}

	@Override
	public boolean getIsPersonalCar() {
		IllegalConditionException.throwNew();
		return false;
	}

	@Override
	public boolean canChangeIsPersonalCar() {
		return false;
	}

	@Override
	public void doSetIsPersonalCar(boolean isPersonalCar, errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasCarType() {
		return false;
	}

	@Override
	public boolean canChangeCarType() {
		return false;
	}

	@Override
	public IHRCarTypeHTR getCarType() {
		return null;
	}

	@Override
	public List<IHRCarTypeHTR> listAllowedCarTypes() {
		return null;
	}

	@Override
	public void doSetCarType(IHRCarTypeHTR carModel, errorInfo err) {}

	@Override
	public boolean hasCarModel() {
		return false;
	}

	@Override
	public boolean canChangeCarModel() {
		return false;
	}

	@Override
	public IHRCarModelHTR getCarModel() {
		return null;
	}

	@Override
	public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo err) {
		return null;
	}

	@Override
	public void doSetCarModel(IHRCarModelHTR carModel, errorInfo err) {}

	@Override
	public boolean hasDetailPersonalCar() {
		return false;
	}

	@Override
	public boolean canChangeDetailPersonalCar() {
		return false;
	}

	@Override
	public boolean getDetailPersonalCar() {
		return false;
	}

	@Override
	public void doSetDetailPersonalCar(boolean detailPersonalCar, errorInfo err) {}

	@Override
	public boolean hasPersonalCarLicensePlate() {
		return false;
	}

	@Override
	public boolean hasMandatoryPersonalCarLicensePlate() {
		return false;
	}

	@Override
	public boolean canChangePersonalCarLicensePlate() {
		return false;
	}

	@Override
	public String getPersonalCarLicensePlate() {
		return "";
	}

	@Override
	public void setPersonalCarLicensePlate(String personalCarLicensePlate) {}

	@Override
	public boolean hasPersonalCarNotes() {
		return false;
	}

	@Override
	public boolean hasMandatoryPersonalCarNotes() {
		return false;
	}

	@Override
	public boolean canChangePersonalCarNotes() {
		return false;
	}

	@Override
	public String getPersonalCarNotes() {
		return "";
	}

	@Override
	public void setPersonalCarNotes(String personalCarNotes) {}

	// Refund type

	@Override
	public boolean hasRefundType() {
		return false;
	}

	@Override
	public boolean canChangeRefundType() {
		return false;
	}

	@Override
	public IHRRefundTypeHTR getRefundType() {
		return null;
	}

	@Override
	public List<IHRRefundTypeHTR> listAllowedRefundTypes() {
		return null;
	}

	@Override
	public void doSetRefundType(IHRRefundTypeHTR refundType, errorInfo err) {}

	// Other transport

	@Override
	public boolean hasOtherTransport() {
		return false;
	}

	@Override
	public boolean getOtherTransport() {
		return false;
	}

	@Override
	public boolean hasMandatoryTransport() {
		return false;
	}

	@Override
	public boolean canChangeOtherTransport() {
		return false;
	}

	@Override
	public void doSetOtherTransport(boolean otherTransport, errorInfo err) {}

	// Contractual treatment
	@Override
	public boolean hasContractualTreatment() {
		// Shown only when the owner's company configuration enables contractual treatment
		// expenses; a missing owner or configuration means false.
		return owner != null &&  owner.getCompanyConfig() != null && owner.getCompanyConfig().getHasContractualTreatmentExpense();
	}

	@Override
	public boolean canChangeContractualTreatment() {
		// Employee history is looked up with the owner's employee ident and history date, and
		// stays null without owner or configuration.
		HREmployeeHistoryHTR empHistory = owner != null &&  owner.getConfig() != null ? owner.getConfig().getEmployeeHistoryHTR(owner.getEmpIdent(), owner.getHistoryDate()) : null;
		// Needs owner change permission as well. Without a linked travel, the employee history
		// flag decides; with one, only the company flag for imported travels decides. For example,
		// has_travel true plus that company flag allows change whatever the history says.
		return owner != null &&  owner.getConfig() != null && owner.getCompanyConfig() != null && empHistory != null && owner.allow_change_request() &&
		((!getHasTravel() && empHistory.getCanChangeContractualTreatmentExpense()) || (getHasTravel() && owner.getCompanyConfig().getCanChangeContractualTreatmentImportedTravel()));
	}

	@Override
	public IHRContractualTreatmentHTR getContractualTreatment() {
		return contractualTreatment;
	}

	@Override
	public void setContractualTreatment(IHRContractualTreatmentHTR contractualTreatment) {
		this.contractualTreatment =  contractualTreatment;
		setContractualTreatmentIdent(contractualTreatment.getIdent());
	}

	@Override
	public List<IHRContractualTreatmentHTR> listContractualTreatments() {
		// Treatments are listed for the company of the owner's employee; without owner or
		// configuration the list is empty.
		return owner != null &&  owner.getConfig() != null ? owner.getConfig().listContractualTreatments(owner.getEmpIdent().getCompanyId()) : new ArrayList<>();
	}

	// Custom toggle route

	@Override
	public boolean hasIsCustomToggleRoute() {
		return  owner != null &&  owner.getCompanyConfig() != null && owner.getCompanyConfig().getHasCustomToggleRoute();
	}

	@Override
	public boolean canChangeIsCustomToggleRoute() {
		// hasIsCustomToggleRoute is false when owner is null, so owner is never null when
		// allow_change_request runs.
		return  hasIsCustomToggleRoute() && owner.allow_change_request();
	}

	@Override
	public String getIsCustomToggleRouteText() {
		return  owner != null && owner.getCompanyConfig() != null ? owner.getCompanyConfig().getCustomToggleRouteText() : "";
	}

	@Override
	public boolean getIsCustomToggleRoute() {
		return getIsCustomToggle();
	}

	@Override
	public void setIsCustomToggleRoute(boolean isCustomToggleRoute) {
		setIsCustomToggle(isCustomToggleRoute);;
	}

	// Custom item route

	@Override
	public boolean hasCustomItemRoute() {
		return owner != null &&  owner.getCompanyConfig() != null && owner.getCompanyConfig().getHasCustomItemRoute();
	}

	@Override
	public boolean canChangeCustomItemRoute() {
		return  hasCustomItemRoute() && owner.allow_change_request();
	}

	@Override
	public IHTRCustomItemsRoute getCustomItemRoute() {
		return customItemRoute;
	}

	@Override
	public void setCustomItemRoute(IHTRCustomItemsRoute customItemsRoute) {
		this.customItemRoute = customItemsRoute;
		setCustomItemRouteIdent(customItemsRoute.getIdent());
	}

	@Override
	public boolean getArrivaltPartialDay() {
		return false;
	}

	@Override
	public void setArrivalPartialDay(boolean applyPartialDay) {}

	@Override
	public List<IHTRCustomItemsRoute> listCustomItemsRoute() {
		return owner != null &&  owner.getConfig() != null ? owner.getConfig().listCustomItemsRoute(owner.getEmpIdent().getCompanyId()) : new ArrayList<>();
	}

	// Other

	@Override
	public void setDepartPartialDay(boolean applyPartialDay) {
		setIsPartDayDepart(applyPartialDay);
	}

	@Override
	public boolean getDepartPartialDay() {
		return getIsPartDayDepart(); //alla partenza
	}

	@Override
	public void doSave(errorInfo err) {
		setLocalStatusUpdate();
		doReplace(err);
		owner.MarkDataChanged();
		owner.SavePendingObjects(err);
	}

	@Override
	public boolean validate(Context context, errorInfo err) {
		boolean ok = true;

		if (hasContractualTreatment() && getContractualTreatment() == null) {
			ok = false;
			errorItem errItem = new errorItem();
			errItem.setTag(4001);
			errItem.setErrorType(IErrorItem.errorType.Validation);
			errItem.setNativeErrorMessageIdWithParams(R.string.htr_contractual_treatment_is_mandatory_error);
			err.addError(errItem);
		}

		if (hasCustomItemRoute() && getCustomItemRoute() == null) {
			ok = false;
			errorItem errItem = new errorItem();
			errItem.setTag(4002);
			errItem.setErrorType(IErrorItem.errorType.Validation);
			errItem.setNativeErrorMessageIdWithParams(R.string.htr_custom_item_route_is_mandatory_error, getIsCustomToggleRouteText());
			err.addError(errItem);
		}

		return ok;
	}

	// Linked travel
	public HTRTravelHead getLinkedTravel(errorInfo err) {
		if (!StringUtilities.isEmpty(getTravelEmployeeCompanyId()) && linkedTravel == null) {
			HTRTravelHead linkedTravel = new HTRTravelHead();
			linkedTravel.emptyValues();
			linkedTravel.setCompanyId(getTravelEmployeeCompanyId());
			linkedTravel.setEmployeeId(getTravelEmployeeId());
			linkedTravel.setYear(getTravelYear());
			linkedTravel.setTravelNr(getTravelTravelNr());
			if (linkedTravel.getByPrimaryKey(err)) {
				linkedTravel.doLoadData(null, err);
				this.linkedTravel = linkedTravel;
			}
		}
		return this.linkedTravel;
	}
}
