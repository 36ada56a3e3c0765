/*
 * Abstract DAO base for one route block, made of a departure point, an arrival point, a reason and
 * an order number. Each part is stored as flat date, time and string id columns that subclasses
 * expose through the abstract getters and setters. getHTRTravelRouteBlock assembles those columns
 * into an HTRTravelRouteBlock protobuf, and setHTRTravelRouteBlock splits one back into columns,
 * trimming the string ids on the way in. Nested customer-office and reason idents are built and
 * taken apart by paired helper methods. The package-private setDepartData, setArrivalData and
 * setOtherData copy values from an HTRRoutePoint work object into the same columns.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData.CustomerIdent;
import com.renvalor.hrprotobuf.HrCommonData.CustomerOfficeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelRouteBlock;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public abstract class HTRRoutePointDaoContainer extends HRBidirectionalQueuableDaoUID{

	/**
	 * Assigned in doLoadData from getErrorDao; it holds null until that call has run.
	 */
	HRDbBidirectionalSE	error ;

	public void doLoadData(errorInfo par_err){
		error = getErrorDao(par_err);
	}

	//region HTRTravelRouteBlock

	public HTRTravelRouteBlock getHTRTravelRouteBlock()
	{
		// Dates go through ProtobufConverters and times through HRProtobufConverters. The nested
		// office and reason messages come from the ident helpers below, so their ids are sent
		// exactly as the getters return them.
		return HTRTravelRouteBlock.newBuilder()
				.setDepartDate(ProtobufConverters.parse(getDepartDate()))
				.setDepartTime(HRProtobufConverters.parse(getDepartTime()))
				.setDepartCountryId(getDepartCountryId())
				.setDepartCityId(getDepartCityId())
				.setDepartCustomerOfficeId(getDepartCustomerOfficeIdent())
				.setArrivalDate(ProtobufConverters.parse(getArrivalDate()))
				.setArrivalTime(HRProtobufConverters.parse(getArrivalTime()))
				.setArrivalCountryId(getArrivalCountryId())
				.setArrivalCityId(getArrivalCityId())
				.setArrivalCustomerOfficeId(getArrivalCustomerOfficeIdent())
				.setReasonId(getHTRReasonIdent())
				.setOrderNr(getOrderNr())
				.build();
	}

	public void setHTRTravelRouteBlock(HTRTravelRouteBlock travelRouteBlock)
	{
		// Plain string ids are trimmed here. Ids inside the nested office and reason messages are
		// trimmed by setDepartCustomerOfficeIdent, setArrivalCustomerOfficeIdent and
		// setReasonIdent, so every string id read from the message is stored trimmed.
		setDepartDate(ProtobufConverters.parse(travelRouteBlock.getDepartDate()));
		setDepartTime(HRProtobufConverters.parse(travelRouteBlock.getDepartTime()));
		setDepartCountryId(travelRouteBlock.getDepartCountryId().trim());
		setDepartCityId(travelRouteBlock.getDepartCityId().trim());
		setDepartCustomerOfficeIdent(travelRouteBlock.getDepartCustomerOfficeId());
		setArrivalDate(ProtobufConverters.parse(travelRouteBlock.getArrivalDate()));
		setArrivalTime(HRProtobufConverters.parse(travelRouteBlock.getArrivalTime()));
		setArrivalCountryId(travelRouteBlock.getArrivalCountryId().trim());
		setArrivalCityId(travelRouteBlock.getArrivalCityId().trim());
		setArrivalCustomerOfficeIdent(travelRouteBlock.getArrivalCustomerOfficeId());
		setReasonIdent(travelRouteBlock.getReasonId());
		setOrderNr(travelRouteBlock.getOrderNr());
	}

	//endregion

	//region CustomerOfficeId departure point

	public abstract IHRDate getDepartDate();

	public abstract IHRSpecializedTime getDepartTime();

	/**
	 * A departure office counts as set as soon as its company id is non-empty; the customer and
	 * office ids are not checked.
	 */
	public boolean hasValidDepartCustomerOffice(){
		return !StringUtilities.isEmpty( getDepartCustomerCompanyId() );
	}

	public abstract String getDepartCustomerCompanyId();

	public abstract String getDepartCityId();

	public abstract String getDepartCountryId();

	public abstract String getDepartCustomerId();

	public abstract String getDepartOfficeId();

	public abstract void setDepartDate( IHRDate date );

	public abstract void setDepartTime( IHRSpecializedTime time );

	public abstract void setDepartCustomerCompanyId( String company_id );

	public abstract void setDepartCityId( String city_id );

	public abstract void setDepartCountryId( String country_id );

	public abstract void setDepartCustomerId( String customer_id );

	public abstract void setDepartOfficeId( String office_id );

	public abstract IHRCustomerOffice getDepartCustomer( errorInfo par_err );

	/**
	 * Nests the company-plus-customer ident from getDepartCustomerIdent with the office id. This
	 * is the inverse of setDepartCustomerOfficeIdent.
	 */
	public CustomerOfficeIdent getDepartCustomerOfficeIdent(){
		return CustomerOfficeIdent.newBuilder().setCustomerId(getDepartCustomerIdent()).setOfficeId( getDepartOfficeId() ).build();
	}

	/**
	 * The company and customer ids are trimmed inside setDepartCustomerIdent; only the office id
	 * needs trimming here.
	 */
	public void setDepartCustomerOfficeIdent(CustomerOfficeIdent cust_office_Id ){
		setDepartCustomerIdent( cust_office_Id.getCustomerId() );
		setDepartOfficeId( cust_office_Id.getOfficeId().trim() );
	}

	public CustomerIdent getDepartCustomerIdent(){
		return CustomerIdent.newBuilder().setCompanyId(getDepartCustomerCompanyId()).setCustomerId(getDepartCustomerId()).build();
	}

	public void setDepartCustomerIdent(CustomerIdent cust_Id ){
		setDepartCustomerCompanyId( cust_Id.getCompanyId().trim() );
		setDepartCustomerId( cust_Id.getCustomerId().trim() );
	}

	//endregion

	//region CustomerOfficeId arrival point

	public abstract IHRDate getArrivalDate();

	public abstract IHRSpecializedTime getArrivalTime();

	public abstract String getArrivalCityId();

	public abstract String getArrivalCountryId();

	public CustomerIdent getArrivalCustomerIdent(){
		return CustomerIdent.newBuilder().setCompanyId(getArrivalCustomerCompanyId()).setCustomerId(getArrivalCustomerId()).build();
	}

	public void setArrivalCustomerIdent(CustomerIdent cust_Id ){
		setArrivalCustomerCompanyId( cust_Id.getCompanyId().trim() );
		setArrivalCustomerId( cust_Id.getCustomerId().trim() );
	}

	/**
	 * Like the departure check, this looks only at the arrival company id.
	 */
	public boolean hasValidArrivalCustomerOffice(){
		return !StringUtilities.isEmpty( getArrivalCustomerCompanyId() ) ;
	}

	public abstract String getArrivalOfficeId();

	public abstract void setArrivalDate( IHRDate date );

	public abstract void setArrivalTime( IHRSpecializedTime time );

	public abstract void setArrivalCityId( String city_id );

	public abstract void setArrivalCountryId( String country_id );

	public abstract void setArrivalCustomerCompanyId( String company_id );

	public abstract void setArrivalCustomerId( String customer_id );

	public abstract void setArrivalOfficeId( String office_id );

	public abstract IHRCustomerOffice getArrivalCustomer( errorInfo par_err );

	public abstract String getArrivalCustomerCompanyId();

	public abstract String getArrivalCustomerId();

	public CustomerOfficeIdent getArrivalCustomerOfficeIdent() {
		return CustomerOfficeIdent.newBuilder().setCustomerId(getArrivalCustomerIdent()).setOfficeId( getArrivalOfficeId() ).build();
	}

	public void setArrivalCustomerOfficeIdent( CustomerOfficeIdent cust_office_Id ){
		setArrivalCustomerIdent( cust_office_Id.getCustomerId() );
		setArrivalOfficeId( cust_office_Id.getOfficeId().trim() );
	}

	//endregion

	//region Reason point

	public boolean hasValidReason(){
		// Only the company id decides validity; the other four reason parts may be empty.
		// HTRRoutePointIntermediate relies on this check to keep or clear its reason ident.
		return !StringUtilities.isEmpty( getReasonCompanyId() );
	}

	public abstract String getReasonCompanyId();

	public abstract String getReasonSelectionTag();

	public abstract String getReasonModuleId();

	public abstract String getReasonProcessId();

	public abstract String getReasonId();

	public abstract void setReasonCompanyId( String company_id );

	public abstract void setReasonSelectionTag( String selection_tag );

	public abstract void setReasonModuleId( String module_id );

	public abstract void setReasonProcessId( String process_id );

	public abstract void setReasonId( String reason_id );

	/**
	 * Packs all five reason columns into a single ident. setReasonIdent reverses it and trims each
	 * part.
	 */
	public HTRReasonIdent getHTRReasonIdent(){
		return HTRReasonIdent.newBuilder().setCompanyId(getReasonCompanyId()).setSelectionTag(getReasonSelectionTag()).setModuleId(getReasonModuleId()).setProcessId(getReasonProcessId()).setReasonId(getReasonId()).build();
	}

	public void setReasonIdent(HTRReasonIdent reason_id ){
		setReasonCompanyId( reason_id.getCompanyId().trim() );
		setReasonSelectionTag( reason_id.getSelectionTag().trim() );
		setReasonModuleId( reason_id.getModuleId().trim() );
		setReasonProcessId( reason_id.getProcessId().trim() );
		setReasonId( reason_id.getReasonId().trim() );
	}

	//endregion

	//region Other assigments

	public String getNotes() {
		// The base class keeps no notes: this getter returns empty text and setNotes discards its
		// argument, so notes persist only in a subclass that overrides both.
		return "";
	}

	public void setNotes( String par_notes ){

	}

	public String getOrigin() {
		return "";
	}

	public void setOrigin( String par_origin ){

	}

	/**
	 * Date, time, city and country are always copied. The customer office is copied only when the
	 * point has one, so a point without an office leaves the earlier departure office ids in
	 * place.
	 */
	void setDepartData( HTRRoutePoint par_point )
	{
		setDepartDate( par_point.getDate() );
		setDepartTime( par_point.getTime() );
		setDepartCityId( par_point.getCityId() );
		setDepartCountryId( par_point.getCountryId() );
		if ( par_point.getCustomerOffice() != null )
		{
			setDepartCustomerOffice( par_point.getCustomerOffice() );
		}
	}

	/**
	 * Fills the arrival columns like setDepartData does, and each flag also copies the point's
	 * value into the departure side. For example, with par_copy_date true and par_copy_time false,
	 * a point dated D sets both dates to D and leaves the departure time unchanged.
	 */
	void setArrivalData( HTRRoutePoint par_point, boolean par_copy_date, boolean par_copy_time )
	{
		setArrivalDate( par_point.getDate() );
		setArrivalTime( par_point.getTime() );
		setArrivalCityId( par_point.getCityId() );
		setArrivalCountryId( par_point.getCountryId() );
		if ( par_point.getCustomerOffice() != null )
		{
			setArrivalCustomerOffice( par_point.getCustomerOffice() );
		}
		if ( par_copy_date )
		{
			setDepartDate( par_point.getDate() );
		}
		if ( par_copy_time )
		{
			setDepartTime( par_point.getTime() );
		}
	}

	/**
	 * The reason ident is written only when the point has a reason; otherwise the old reason
	 * columns stay. When the owner keeps header notes, the point's notes go to the owner's header
	 * and this row's notes are left as they are.
	 */
	void setOtherData( HTRRoutePoint par_point )
	{
		if ( par_point.getReason() != null )
		{
			setReasonIdent( par_point.getReason().getIdent() );
		}

		if ( par_point.owner.hasHeaderNotes() )
		{
			par_point.owner.setHeaderNotes( par_point.getNotes() );
		}
		else
		{
			setNotes( par_point.getNotes() );
		}
	}

	/**
	 * Reduces the office to its ident so the trimming in setDepartCustomerOfficeIdent applies.
	 */
	private void setDepartCustomerOffice(IHRCustomerOffice customerOffice )
	{
		setDepartCustomerOfficeIdent( customerOffice.getIdent() );
	}

	private void setArrivalCustomerOffice( IHRCustomerOffice customerOffice )
	{
		setArrivalCustomerOfficeIdent( customerOffice.getIdent() );
	}

	/**
	 * Written into the protobuf block as OrderNr by getHTRTravelRouteBlock.
	 */
	public abstract int getOrderNr();

	public abstract void setOrderNr( int order_nr );

	//endregion

}
