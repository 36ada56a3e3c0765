/*
 * Fills a stored default account-reference row for an employee history period from protobuf
 * messages and exposes its entity values by entity type. SetKeyFromProto sets company, employee
 * and the two row numbers. SetDataFromProto sets the row numbers again, plus dates, reason and
 * entity values, but not company or employee, so a complete record needs both calls. The ent_1 to
 * ent_20 and ent_100 to ent_103 fields are reached through the two matching type-code switches.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.dao.HTREmployeeHistoryAccRefDefaultDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HTREmployeeHistoryAccRefDefault extends HTREmployeeHistoryAccRefDefaultDAO
{
	@Override protected DbDao factoryNew() { return new HTREmployeeHistoryAccRefDefault(); }
	
	public void SetKeyFromProto(HrEmployee.HREmployeeIdent emp_ident, HrHtrData.AccRefDefaultHTRIdent ident)
	{
		this.company_id = emp_ident.getCompanyId().trim();
		this.employee_id= emp_ident.getEmployeeId().trim();
		this.history_row_nr = ident.getHistoryKey().getRowNr();
		this.row_nr = ident.getRowNr();
	}
	
	public void SetDataFromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryAccRefDefaultHTR acc_ref)
	{
		// Row numbers and both dates all come from the message key, and the dates are parsed by
		// the shared protobuf converter.
		this.history_row_nr = acc_ref.getKey().getHistoryKey().getRowNr();
		this.row_nr = acc_ref.getKey().getRowNr();
		this.start_date = ProtobufConverters.parse(acc_ref.getKey().getHistoryKey().getStartDate());
		this.end_date = ProtobufConverters.parse(acc_ref.getKey().getHistoryKey().getEndDate());
		// The reason and each entity value are trimmed. An entity type listed twice keeps its last
		// value, and a type with no matching field is dropped by setEntityByType.
		this.reason_id = acc_ref.getReasonId().trim();
		
		//Get the entities
		for(HrEntitiesGtl.EntityIdent ent : acc_ref.getDefaultReasonEntitiesList())
			setEntityByType(HRProtobufConverters.parse(ent.getTypeId()),ent.getValue().trim());
	}
	
	public String getEntityByType(IHREntity.EntityType ent)
	{
		// Picks the field for the type's HR code; any code outside 1 to 20 and 100 to 103 gives an
		// empty string, so code 21 returns "".
		switch(ent.getHRcode())
		{
			case 1: return ent_1;
			case 2: return ent_2;
			case 3: return ent_3;
			case 4: return ent_4;
			case 5: return ent_5;
			case 6: return ent_6;
			case 7: return ent_7;
			case 8: return ent_8;
			case 9: return ent_9;
			case 10: return ent_10;
			case 11: return ent_11;
			case 12: return ent_12;
			case 13: return ent_13;
			case 14: return ent_14;
			case 15: return ent_15;
			case 16: return ent_16;
			case 17: return ent_17;
			case 18: return ent_18;
			case 19: return ent_19;
			case 20: return ent_20;
			case 100: return ent_100;
			case 101: return ent_101;
			case 102: return ent_102;
			case 103: return ent_103;
		}

		return "";
	}
	
	public void setEntityByType(IHREntity.EntityType ent, String value)
	{
		// A code with no case matches nothing, and the value is discarded without any error.
		switch(ent.getHRcode())
		{
		case 1: this.ent_1 = value; break;
		case 2: this.ent_2 = value; break;
		case 3: this.ent_3 = value; break;
		case 4: this.ent_4 = value; break;
		case 5: this.ent_5 = value; break;
		case 6: this.ent_6 = value; break;
		case 7: this.ent_7 = value; break;
		case 8: this.ent_8 = value; break;
		case 9: this.ent_9 = value; break;
		case 10: this.ent_10 = value; break;
		case 11: this.ent_11 = value; break;
		case 12: this.ent_12 = value; break;
		case 13: this.ent_13 = value; break;
		case 14: this.ent_14 = value; break;
		case 15: this.ent_15 = value; break;
		case 16: this.ent_16 = value; break;
		case 17: this.ent_17 = value; break;
		case 18: this.ent_18 = value; break;
		case 19: this.ent_19 = value; break;
		case 20: this.ent_20 = value; break;
		case 100: this.ent_100 = value; break;
		case 101: this.ent_101 = value; break;
		case 102: this.ent_102 = value; break;
		case 103: this.ent_103 = value; break;
		}
	}

	public void SetDatesFromProto(HrHtrData.AccRefDefaultHTRIdent key)
	{
		// Sets only the validity dates and leaves the key and entity values as they are.
		this.start_date = ProtobufConverters.parse(key.getHistoryKey().getStartDate());
		this.end_date = ProtobufConverters.parse(key.getHistoryKey().getEndDate());
	}

	/**
	 * Builds a new range object on each call from the current start and end dates.
	 */
	public IHRDateRange getValidRange() { return new HRDateRange(start_date, end_date); } 
}
