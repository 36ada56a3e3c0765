/*
 * Stores one refund row under a route of a travel entry in an expense report, and converts it to
 * and from protobuf records. Parent rows supply the key through the SetKeyForParent overloads, and
 * setNextLocalDraftNumber then picks the row number inside that key. The sync path runs
 * processProtoArray, which loads each record with fromProto and writes it with doReplace.
 * customSyncTable then deletes rows the sync did not refresh. Entity columns ent_1 to ent_20 and
 * ent_100 to ent_103 are read and written only through the switch in getEntityByType and
 * setEntityByType.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelRouteRefundMgr;
import com.renvalor.hrobjects.dao.HTRReportTravelRouteRefundDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * A route refund item has no customer, percentage or reason, so several interface methods below
 * return fixed values instead of reading columns.
 */
public
class HTRReportTravelRouteRefund
       extends HTRReportTravelRouteRefundDAO
{
	public
	HTRReportTravelRouteRefund(HTRReportTravelRouteRefundMgr owner)
	{
		super(owner);
	}
	
	@Override
	protected
	DbDao factoryNew()
	{
		// Builds a new instance bound to the same owner manager as this one.
		return new HTRReportTravelRouteRefund(owner);
	}

	@Override
	public 
	boolean SetKeyForParent(DbDao target) 
	{
		// target must be an HTRReportTravelRoute, or this cast throws ClassCastException. All five
		// key parts are copied, so row_nr is the only key part still to assign.
		HTRReportTravelRoute o = (HTRReportTravelRoute) target;
		report_company_id		=	o.report_company_id; 	
		report_year				=	o.report_year; 			
		report_nr				=	o.report_nr; 			
		report_travel_nr		=	o.report_travel_nr; 		
		report_travel_route_nr	=	o.report_travel_route_nr; 
		
		return true; 
	}
	
	public 
	boolean SetKeyForParent(HTRReportHead target) 
	{
		// Only the report-level key is filled here; report_travel_nr and report_travel_route_nr
		// keep whatever values they already held.
		report_company_id	= target.getEmpCompanyId(); 
		report_year			= target.getYear(); 
		report_nr			= target.getReportNr();	
		
		return true; 
	}

	public 
	boolean SetKeyForParent(HTRReportTravelHead target) 
	{
		report_company_id		= target.getReportCompanyId(); 
		report_year			= target.getReportYear(); 
		report_nr				= target.getReportNr();
		report_travel_nr		= target.getReportTravelNr();	
		// A travel head supplies no route number, so the route part is set to -99, and
		// setNextLocalDraftNumber will filter on that value.
		report_travel_route_nr = -99;
		
		return true; 
	}

	@Override
	protected
	HRDbBidirectionalSE factoryNewError()
	{
		return new HTRReportTravelRouteRefundSE();
	}

    @Override
    public
    boolean iterateWebService(DbIteratorContainer manager, errorInfo error)
    {	
        // The query is built, bound and opened only on the first call; later calls just advance
        // the open statement through iterateOnSelf. Only rows with local_modified > 0 for the
        // current report key are read, and the parameters are passed at positions 0, 1 and 2.
        if(!manager.isInitialized()) 
        {
           manager.setQryString
           ( 
              getSelectString() +
              " where local_modified > 0 and report_company_id = ? and report_year = ? and report_nr = ?" 
           );
           
           DbQuery qry = manager.getStmtIterate();
    
           qry
           		.setParameter(report_company_id, 0)
           		.setParameter(report_year, 1)
           		.setParameter(report_nr, 2); 
           
           qry.open(error);
        }
        
        return iterateOnSelf(manager, error);
    }
    
    @Override
    public
    void cloneValues(DbBidirectionalDao source)
    {
    	throw new RuntimeException("NOT IMPLEMENTED !");

    }

    @Override
    protected
    void setNextLocalDraftNumber(errorInfo error)
    {
  	  // The base numbering runs first, and row_nr is assigned only if it left no error.
  	  super.setNextLocalDraftNumber(error); 
  	  
  	  if(error.isAllOk())
      {
      	// Row numbers are counted within the full five-part key; for example report 5, travel 2,
      	// route 1 appends "report_nr =5 and report_travel_nr =2 and report_travel_route_nr =1"
      	// after the company filter.
      	String filter = "";
      	
      	filter += "report_company_id = " + StringUtilities.quoteSimple(report_company_id);
      	filter += " and report_year =" 	+ report_year;	
      	filter += " and report_nr =" 		+ report_nr;
      	filter += " and report_travel_nr =" 		+ report_travel_nr;
      	filter += " and report_travel_route_nr =" + report_travel_route_nr;
      	
      	row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "row_nr", filter, error);
      }
  	}
  	
  	private
  	void SetReportIdentFromProto(HrHtrData.HTRReportIdent ident)
  	{
  		// SetKeyFromProto calls SetReportTravelIdentFromProto, which calls this method, so the key
  		// is filled from the outer report ident inwards. Only the company id is trimmed; the
  		// numeric parts are copied as is.
  		report_company_id = ident.getCompanyId().trim();
  		report_year       = ident.getYear();
  		report_nr		  = ident.getReportNr();
  	}

    private
    void SetReportTravelIdentFromProto(HrHtrDataExpense.HTRReportTravelIdent ident)
    {
        SetReportIdentFromProto(ident.getReportId());
        report_travel_nr = ident.getTravelNr();
    }
  	
  	private
  	void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelRouteItemIdent key)
  	{
        SetReportTravelIdentFromProto(key.getTravelId());
        report_travel_route_nr = key.getRouteNr();
  		row_nr = key.getRowNr();
  	}
  	
  	private
  	void SetDataFromProto(HrHtrDataExpense.HTRReportTravelRouteItemData data)
  	{
  		// Most text fields are trimmed, but depart_address and arrival_address are copied
  		// untrimmed.
  		ref_date = ProtobufConverters.parse(data.getRefDate()); 
  		depart_country_id = data.getDepartCountryId().trim();
  		depart_city_id = data.getDepartCityId().trim();
  		arrival_country_id = data.getArrivalCountryId().trim();
  		arrival_city_id = data.getArrivalCityId().trim();
  		setRefundTypeIdent(data.getRefundTypeId()); 
  		setCarTypeIdent(data.getCarTypeId()); 
  		setCarModelIdent(data.getCarModelId()); 
  		license_plate = data.getLicensePlate().trim();
  		mileage_value = data.getMileageValue();
  		mileage_refund_unit_amount = data.getMileageRefundUnitAmount();
  		refund_amount = data.getRefundAmount();
  		notes = data.getNotes().trim();
  		setDepartCustomerOfficeIdent(data.getDepartCustomerOfficeId());
  		setArrivalCustomerOfficeIdent(data.getArrivalCustomerOfficeId());
  		depart_address = data.getDepartAddress();
  		arrival_address = data.getArrivalAddress();
  		lock_depart_data = data.getLockDepartData(); 
  		lock_arrival_data = data.getLockArrivalData();
  		
  		// Each entity entry is routed by its type to its ent_ column; setEntityByType drops any
  		// type whose HR code has no column, and duplicate types keep the last value.
  		for (HrEntitiesGtl.EntityIdent row : data.getEntitiesList())
        {
         	IHREntity.EntityType entityType = HRProtobufConverters.parse(row.getTypeId());
         	setEntityByType(entityType, row.getValue().trim()); 
        }
  	}

    @Override
    public
    String getJobOrder()
    {
    	// A throwaway errorInfo keeps lookup failures from being reported, and a failed lookup
    	// yields "". When the column is empty, loadEntity returns the unlooked-up emptied entity
    	// rather than null, so its description is returned.
    	HREntity entity = loadEntity(IHREntity.EntityType.JobOrder, new errorInfo());
    	return entity == null ? "" : entity.getEntityDescription();
    }

    @Override
    public
    void setJobOrder(String value)
    {
   		setEntityByType(IHREntity.EntityType.JobOrder, value);        
    }

    private
    HREntity loadEntity(IHREntity.EntityType entityType, errorInfo error)
    {
    	// The entity is looked up under refund_company_id, not report_company_id. The primary-key
    	// read happens only when the column holds a value, and it turns the result to null if no
    	// row is found.
    	HREntity entity = new HREntity();
    	entity.emptyValues();
        
    	if(!StringUtilities.isEmpty(getEntityByType(entityType)))
    	{
    		entity.setCompanyId(refund_company_id);
    		entity.setEntityType(entityType);
    		entity.setEntityValue(getEntityByType(entityType));
        
    		if(!entity.getByPrimaryKey(error))
    		{
    			entity = null; 
    		}
    	}
    	
    	return entity;
    }
    
    private
    HrEntitiesGtl.EntityIdent getEntityIdent(IHREntity.EntityType entityType)
    {
        return HrEntitiesGtl.EntityIdent.newBuilder()
		   .setTypeId(HRProtobufConverters.parse(entityType))
		   .setValue(getEntityByType(entityType))
		   .build();
    }

    @Override
	public
	HrCommonData.JobOrderIdent getJobOrderIdent()
	{
		// The job order ident is tagged with refund_company_id, while getCostCenterIdent uses
		// report_company_id.
		return HrCommonData.JobOrderIdent.newBuilder()
		.setCompanyId(refund_company_id)
		.setJoborderId(getEntityByType(IHREntity.EntityType.JobOrder))
		.build();
	}
	
	@Override
	public
	void setJobOrderIdent(HrCommonData.JobOrderIdent ident)
	{
        // The incoming id is trimmed here, whereas setJobOrder stores its value untrimmed.
        setEntityByType(IHREntity.EntityType.JobOrder, ident.getJoborderId().trim());
	}

    @Override
    public
    String getCostCenter()
    {
    	HREntity entity = loadEntity(IHREntity.EntityType.CostCenter, new errorInfo());
    	return entity == null ? "" : entity.getEntityDescription();
    }

    @Override
    public
    void setCostCenter(String value)
    {
   		setEntityByType(IHREntity.EntityType.CostCenter, value);        
    }

    @Override
    public
	HrCommonData.CostCenterIdent getCostCenterIdent()
	{
		return HrCommonData.CostCenterIdent.newBuilder()
		.setCompanyId(report_company_id)
		.setCostCenterId(getEntityByType(IHREntity.EntityType.CostCenter))
		.build();
	}
	
	@Override
	public
	void setCostCenterIdent(HrCommonData.CostCenterIdent ident)
	{
        setEntityByType(IHREntity.EntityType.CostCenter, ident.getCostCenterId().trim());
	}

    @Override
    public
    String getGenericEntity4()
    {
    	HREntity entity = loadEntity(IHREntity.EntityType.HTRGenericEntity4, new errorInfo());
    	return entity == null ? "" : entity.getEntityDescription();
    }

    @Override
    public
    void setGenericEntity4(String value)
    {
   		setEntityByType(IHREntity.EntityType.HTRGenericEntity4, value);        
    }

	@Override
	public 
	IHRDate getReferenceDate()
	{
		// The reference date comes from getRefDate, while getEntitiesDateRange and getHistoryDate
		// use getDate.
		return getRefDate();
	}

	@Override
	public 
	String getCustomerId() 
	{
		return ""; 
	}

	@Override
	public 
	double getPercentage() 
	{
		return 0;
	}

	@Override
	public 
	void setPercentage(double value) 
	{
	}
	
	@Override
	public 
	boolean hasPercentage() 
	{
		return false;
	}

	@Override
	public 
	String getReasonId() 
	{
		return "";
	}

	@Override
	public
	HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourJobOrder()
	{
		// Job order and cost center are both forced to be not mandatory for this row type,
		// whatever the general entity settings say.
		return HREntitiesMgr.EntityMandatoryBehaviour.ForceNotMandatory;
	}

	@Override
	public
	HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourCostCenter()
	{
		return HREntitiesMgr.EntityMandatoryBehaviour.ForceNotMandatory;
	}

	@Override
	public 
	IHRDateRange getEntitiesDateRange() 
	{
		// Entities are validated against a single day built from getDate().
		return getDate().toOneDayRange();
	}

	@Override
	public 
	IHRDate getHistoryDate() 
	{
		return getDate();
	}

	// Maps the entity HR code to its column: 1-20 generic, 100-103 HTR specific
	public 
	String getEntityByType(IHREntity.EntityType eType)
	{
		switch (eType.getHRcode()) 
		{
		case 1:
			return ent_1;
		case 2:	
			return ent_2;
		case 3:	
			return ent_3;
		case 4:	
			return ent_4;
		case 5:	
			return ent_5;
		case 6:	
			return ent_6;
		case 7:	
			return ent_7;
		case 8:	
			return ent_8;
		case 9:	
			return ent_9;
		case 10:	
			return ent_10;
		case 11:	
			return ent_11;
		case 12:	
			return ent_12;
		case 13:	
			return ent_13;
		case 14:	
			return ent_14;
		case 15:	
			return ent_15;
		case 16:	
			return ent_16;
		case 17:	
			return ent_17;
		case 18:	
			return ent_18;
		case 19:	
			return ent_19;
		case 20:	
			return ent_20;
		case 100:	
			return ent_100;
		case 101:	
			return ent_101;
		case 102:	
			return ent_102;
		case 103:	
			return ent_103;
		// Unmapped HR codes read as "", so callers such as getHTRReportTravelRouteItemData treat
		// them as empty and skip them.
		default:
			return "";
		}
	}

	public 
	void setEntityByType(IHREntity.EntityType eType, String value)
	{
		// Values are stored exactly as given, without trimming, so callers that need trimmed ids
		// trim first. Codes without a column are ignored silently.
		switch (eType.getHRcode()) 
		{
		case 1:
			ent_1 = value;
			break;
		case 2:	
			ent_2 = value;
			break;
		case 3:	
			ent_3 = value;
			break;
		case 4:	
			ent_4 = value;
			break;
		case 5:	
			ent_5 = value;
			break;
		case 6:	
			ent_6 = value;
			break;
		case 7:	
			ent_7 = value;
			break;
		case 8:	
			ent_8 = value;
			break;
		case 9:	
			ent_9 = value;
			break;
		case 10:	
			ent_10 = value;
			break;
		case 11:	
			ent_11 = value;
			break;
		case 12:	
			ent_12 = value;
			break;
		case 13:	
			ent_13 = value;
			break;
		case 14:	
			ent_14 = value;
			break;
		case 15:	
			ent_15 = value;
			break;
		case 16:	
			ent_16 = value;
			break;
		case 17:	
			ent_17 = value;
			break;
		case 18:	
			ent_18 = value;
			break;
		case 19:	
			ent_19 = value;
			break;
		case 20:	
			ent_20 = value;
			break;
		case 100:	
			ent_100 = value;
			break;
		case 101:	
			ent_101 = value;
			break;
		case 102:	
			ent_102 = value;
			break;
		case 103:	
			ent_103 = value;
			break;	
		default:
			break;
		}		
	}

	@Override
	public
	void fromProto(GeneratedMessageV3 srcObject)
	{
		// The base fields are filled first. srcObject must be an HTRReportTravelRouteItemRecord,
		// or the cast throws ClassCastException.
		super.fromProto(srcObject);
		
		HrHtrDataExpense.HTRReportTravelRouteItemRecord data = (HrHtrDataExpense.HTRReportTravelRouteItemRecord) srcObject;
		
		row_uid 	= data.getRowUid().trim();
		// The CRC arrives as a hex string, and toProto writes it back in the same form through
		// buildCrcHex.
		server_crc	= ProtobufConverters.parseCrcHex(data.getCrc().trim());
		
		SetKeyFromProto(data.getKey());
		SetDataFromProto(data.getData());
		
	}

	@Override
	public
	HrHtrDataExpense.HTRReportTravelRouteItemRecord toProto()
	{		
		// Mirrors fromProto: the key is built from the report, travel and route idents nested
		// inside each other, plus row_nr.
		return HrHtrDataExpense.HTRReportTravelRouteItemRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRReportTravelRouteItemIdent())
				.setData(getHTRReportTravelRouteItemData())
				.build();
	}

	public
	HrHtrDataExpense.HTRReportTravelRouteItemIdent getHTRReportTravelRouteItemIdent()
	{
		return HrHtrDataExpense.HTRReportTravelRouteItemIdent.newBuilder()
		   .setTravelId(getHTRReportTravelIdent())
           .setRouteNr(report_travel_route_nr)
           .setRowNr(row_nr)
		   .build();
	}
	
    public
    HrHtrDataExpense.HTRReportTravelIdent getHTRReportTravelIdent()
    {
        return HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
           .setReportId(getHTRReportIdent())
           .setTravelNr(report_travel_nr)
           .build();
    }
    
    public
    HrHtrData.HTRReportIdent getHTRReportIdent()
    {
        return HrHtrData.HTRReportIdent.newBuilder()
           .setCompanyId(report_company_id)
           .setYear(report_year)
           .setReportNr(report_nr)
           .build();
    }
    

	public
	HrHtrDataExpense.HTRReportTravelRouteItemData getHTRReportTravelRouteItemData()
	{
        HrHtrDataExpense.HTRReportTravelRouteItemData.Builder builder = HrHtrDataExpense.HTRReportTravelRouteItemData.newBuilder();
        builder
			.setRefDate(ProtobufConverters.parse(ref_date)) 
			.setDepartCountryId(depart_country_id)
			.setDepartCityId(depart_city_id)
			.setArrivalCountryId(arrival_country_id)
			.setArrivalCityId(arrival_city_id)
			.setRefundTypeId(getRefundTypeIdent())
			.setCarTypeId(getCarTypeIdent())
			.setCarModelId(getCarModelIdent())
			.setLicensePlate(license_plate)
			.setMileageValue(mileage_value)
			.setMileageRefundUnitAmount(mileage_refund_unit_amount)
			.setRefundAmount(refund_amount)
			.setNotes(notes)
			.setDepartCustomerOfficeId(getDepartCustomerOfficeIdent())
			.setArrivalCustomerOfficeId(getArrivalCustomerOfficeIdent())
			.setDepartAddress(depart_address)
			.setArrivalAddress(arrival_address)
			.setLockDepartData(lock_depart_data)
			.setLockArrivalData(lock_arrival_data);
		

		// Only HTR entity types whose column is non-empty are sent, in the order valuesHTR returns
		// them, so empty columns do not appear in the record at all.
		for (IHREntity.EntityType entityType : IHREntity.EntityType.valuesHTR()) 
        {
        	if(!StringUtilities.isEmpty(getEntityByType(entityType)))
            {
                builder.addEntities(getEntityIdent(entityType));
            }
		}
		
			
		return builder.build();
	}

    @Override
    public
    HrHtrData.HTRRefundTypeIdent getRefundTypeIdent()
    {
        return HrHtrData.HTRRefundTypeIdent.newBuilder()
           .setCompanyId(refund_company_id)
           .setTypeId(refund_type_id)
           .build();
    }
    
	@Override
	public
	void setRefundTypeIdent(HrHtrData.HTRRefundTypeIdent ident)
	{
    	// Only the company id is trimmed here, while setCarTypeIdent and setCarModelIdent trim
    	// both parts.
    	refund_company_id = ident.getCompanyId().trim();
    	refund_type_id = ident.getTypeId(); 
	}
	
    @Override
    public
    HrHtrData.HTRCarTypeIdent getCarTypeIdent()
    {
        return HrHtrData.HTRCarTypeIdent.newBuilder()
           .setCompanyId(car_type_company_id)
           .setTypeId(car_type_id)
           .build();
    }
    
	@Override
	public
	void setCarTypeIdent(HrHtrData.HTRCarTypeIdent ident)
	{
    	car_type_company_id = ident.getCompanyId().trim();
    	car_type_id = ident.getTypeId().trim(); 
	}
	
    @Override
    public
    HrHtrData.HTRCarModelIdent getCarModelIdent()
    {
        return HrHtrData.HTRCarModelIdent.newBuilder()
           .setCompanyId(car_model_company_id)
           .setModelId(car_model_id)
           .build();
    }
    
	@Override
	public
	void setCarModelIdent(HrHtrData.HTRCarModelIdent ident)
	{
    	car_model_company_id = ident.getCompanyId().trim();
    	car_model_id = ident.getModelId().trim(); 
	}
	
    @Override
    public
    HrCommonData.CustomerOfficeIdent getDepartCustomerOfficeIdent()
    {
        // The nested customer ident is passed as a builder; the protobuf setter builds it into the
        // office ident.
        HrCommonData.CustomerIdent.Builder customerIdentBuilder = HrCommonData.CustomerIdent.newBuilder(); 
 
        customerIdentBuilder
        	.setCompanyId(depart_customer_company_id)
        	.setCustomerId(depart_customer_id);
        
    	return HrCommonData.CustomerOfficeIdent.newBuilder()
    			.setCustomerId(customerIdentBuilder)
    			.setOfficeId(depart_office_id)
                .build();
    }
    
	@Override
	public
	void setDepartCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent ident)
	{
		// Customer and office ids are stored untrimmed, unlike the refund, car type and car model
		// idents.
		depart_customer_company_id = ident.getCustomerId().getCompanyId();
		depart_customer_id = ident.getCustomerId().getCustomerId(); 
		depart_office_id = ident.getOfficeId(); 
	}
	
    @Override
    public
    HrCommonData.CustomerOfficeIdent getArrivalCustomerOfficeIdent()
    {
        HrCommonData.CustomerIdent.Builder customerIdentBuilder = HrCommonData.CustomerIdent.newBuilder(); 
 
        customerIdentBuilder
        	.setCompanyId(arrival_customer_company_id)
        	.setCustomerId(arrival_customer_id);
        
    	return  HrCommonData.CustomerOfficeIdent.newBuilder()
    			.setCustomerId(customerIdentBuilder)
    			.setOfficeId(arrival_office_id)
		        .build();
    }
    

	@Override
	public
	void setArrivalCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent ident)
	{
		arrival_customer_company_id = ident.getCustomerId().getCompanyId();
		arrival_customer_id = ident.getCustomerId().getCustomerId(); 
		arrival_office_id = ident.getOfficeId(); 
	}	
	
    // Deletes stale rows: of the listed reports when a list is given, otherwise
    // orphaned rows and rows of reports overlapping the deletion period
    public
    static
    int customSyncTable
    (
    	int eSyncLevel, 
    	IHRDateRange deletionPeriod, 
        HTRReportIdentList reportHeadIdentList, 
        DbSyncContext syncContext, 
        errorInfo error
    )
    {    	
    	DbStatement stmt = DbSelector.get().createStatement();
    	
	    StringBuilder builder = new StringBuilder(); 
	    int idx = 1;
    	
	    builder.append(" delete from "													);
	    builder.append(getTableNameSTATIC()												);
	    builder.append("\nwhere "														);
	    // A null or empty list falls through to the else branch, which then needs a non-null
	    // deletionPeriod. With a list of two reports, the SQL becomes "sync_stamp < ? and
	    // ((report_company_id = ? ...) or (report_company_id = ? ...))" with seven placeholders.
	    if(reportHeadIdentList != null && !reportHeadIdentList.isEmpty())
        {
		    builder.append("\nsync_stamp < ?"											);	
		    builder.append("\nand ("													);
		    builder.append(
		    	StringUtilities.join(" or ", Collections.nCopies
		    	(
		    		reportHeadIdentList.getProtoArray().size(), 
		    		"(report_company_id = ? and report_year = ? and report_nr = ?)"
		    	)
		    	)
		    );
		    builder.append("\n)"														);
        }
        else    		
		{
    	    // The first branch deletes rows whose travel head no longer exists; the second deletes
    	    // rows of reports overlapping the period whose sync_stamp is older than the current
    	    // sync level.
    	    builder.append("\nnot exists ("				); 
    	    builder.append("\n     select 1 from "			); 
    	    builder.append(HTRReportTravelHead.getTableNameSTATIC());
    	    builder.append(" x ");
    	    builder.append("\n     where x.report_company_id = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_company_id"		); 
    	    builder.append("\n     and x.report_year = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_year"				);	 
    	    builder.append("\n     and x.report_nr = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_nr");
    	    builder.append("\n     and x.report_travel_nr = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_travel_nr");
    	    builder.append("\n    )");
    	    builder.append("\nor");
    	    builder.append("\n(exists (");
    	    builder.append("\n     select 1 from "); 
    	    builder.append(HTRReportHead.getTableNameSTATIC());
    	    builder.append(" y ");
    	    builder.append("\n     where y.company_id = "		); 
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_company_id"				); 
    	    builder.append("\n     and y.year = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_year");
    	    builder.append("\n     and y.report_nr = ");
    	    builder.append(getTableNameSTATIC());
    	    builder.append(".report_nr");
    	    // This is an overlap test: a report from start_date to end_date matches if it ends on
    	    // or after the period start and starts on or before the period end.
    	    builder.append("\n     and y.end_date >= ? and y.start_date <= ?"); 
    	    builder.append("\n )");
    	    builder.append("\n and sync_stamp < ?");
    	    builder.append("\n)");	
		}	    

	    stmt.setSqlString(builder.toString());
	    
	    // Bind order must follow the placeholder order in the SQL: the sync level comes first in
	    // the list branch, then three values per report starting at index 2.
	    if(reportHeadIdentList != null && !reportHeadIdentList.isEmpty())
		{    	    		
	    	stmt.bind(syncContext.getSyncLevel(error), idx++, error);  

			for(HrHtrData.HTRReportIdent oReportIdentProto : reportHeadIdentList.getProtoArray())
			{ 
				stmt.bind(oReportIdentProto.getCompanyId().trim(), idx++, error);
				stmt.bind(oReportIdentProto.getYear(), idx++, error);
				stmt.bind(oReportIdentProto.getReportNr(), idx++, error);
			}
		}
		else
		{
	    	// In this branch the two period dates come before sync_stamp in the SQL, so the sync
	    	// level is bound last, at index 3.
	    	stmt.bind(deletionPeriod.getStartDate(), idx++, error);
	    	stmt.bind(deletionPeriod.getEndDate(), idx++, error);
	    	stmt.bind(syncContext.getSyncLevel(error), idx++, error);  
		}
	    
	    // Returns the number of deleted rows as reported by executeUpdateDelete.
	    return stmt.executeUpdateDelete(error);
    }
	
	  public
	  void processProtoArray(List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> protoArray, DbSyncContext syncContext, errorInfo error)
	  {
	    for(HrHtrDataExpense.HTRReportTravelRouteItemRecord proto : protoArray)
	    {
	      // Clearing before each record matters because fromProto fills entity columns only for
	      // the entries present, so values from the previous record would otherwise leak into this
	      // one.
	      emptyValues();
	      fromProto(proto);
	      syncContext.setSyncStamp(this);
	      doReplace(error);
	      // Processing stops at the first failed replace; the records already replaced stay
	      // written.
	      if(!error.isAllOk())
	      {
	        break;   
	      }
	    }
	  }

	@Override
	public 
	void onEntitySet(IHREntity.EntityType entityType, String value) 
	{
		// Both entity callbacks use the same HR-code column mapping as the rest of the class.
		setEntityByType(entityType, value);
	}

	@Override
	public 
	String onEntityGet(IHREntity.EntityType entityType) 
	{		
		return getEntityByType(entityType);
	}
}
