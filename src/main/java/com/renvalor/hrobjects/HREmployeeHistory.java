/*
 * Loads an employee history row from protobuf messages and maps numeric entity type codes onto the
 * ent_N fields inherited from the DAO. SetKeyFromProto fills the identity (company, employee, row
 * number), and SetDatesFromProto fills the validity bounds. SetDataFromProto combines those dates
 * with job order, cost center and the listed common entities, and all three reach the fields
 * through setEntityByType. getValidRange wraps the same start and end dates as a date range.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.dao.HREmployeeHistoryDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HREmployeeHistory extends HREmployeeHistoryDAO
{
//============================================================================
    @Override
    protected DbDao factoryNew()
    { return new HREmployeeHistory(); }
//============================================================================
    //protobuf management
    public void SetKeyFromProto(HrEmployee.HREmployeeIdent emp, HrCommonData.HistoryKey hKey)
    {
        // Both ids are trimmed, so padding in the message is not stored in the key, while the row
        // number comes from the history key rather than the employee ident.
        company_id = emp.getCompanyId().trim();
        employee_id = emp.getEmployeeId().trim();
        row_nr = hKey.getRowNr();
    }
    public void SetDatesFromProto(HrCommonData.HistoryKey hKey)
    {
        start_date = ProtobufConverters.parse(hKey.getStartDate());
        end_date = ProtobufConverters.parse(hKey.getEndDate());
    }
    public void SetDataFromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryData eHisData)
    {
        // Only dates and entities are set here, never company, employee or row number, so
        // SetKeyFromProto has to be called separately to give the row its identity.
        SetDatesFromProto(eHisData.getKey());
        setJobOrder(eHisData.getJoborderId());
        setCostCenter(eHisData.getCostCenterId());
        // Entities are applied in list order after job order and cost center, so an entry whose
        // type maps to the same code as JobOrder or CostCenter, or a repeated type, overwrites the
        // earlier value.
        for (HrEntitiesGtl.EntityIdent entData : eHisData.getDefaultCommonEntitiesList()) {
            setEntityByType(HRProtobufConverters.parse(entData.getTypeId()), entData.getValue().trim());
        }
    }
//============================================================================
    public IHRDateRange getValidRange()
    { return new HRDateRange(start_date, end_date); }
//============================================================================
    //Entities Management
    public String getEntityByType(IHREntity.EntityType type)
    {
        // A code outside 1–20 and 100–103 matches no case and returns the empty string; a known
        // code returns whatever the matching field currently holds.
        String val = "";
        switch(type.getHRcode())
        {
            case 1: val = ent_1; break;
            case 2: val = ent_2; break;
            case 3: val = ent_3; break;
            case 4: val = ent_4; break;
            case 5: val = ent_5; break;
            case 6: val = ent_6; break;
            case 7: val = ent_7; break;
            case 8: val = ent_8; break;
            case 9: val = ent_9; break;
            case 10: val = ent_10; break;
            case 11: val = ent_11; break;
            case 12: val = ent_12; break;
            case 13: val = ent_13; break;
            case 14: val = ent_14; break;
            case 15: val = ent_15; break;
            case 16: val = ent_16; break;
            case 17: val = ent_17; break;
            case 18: val = ent_18; break;
            case 19: val = ent_19; break;
            case 20: val = ent_20; break;
            case 100: val = ent_100; break;
            case 101: val = ent_101; break;
            case 102: val = ent_102; break;
            case 103: val = ent_103; break;
        }
        return val;
    }
    public void setEntityByType(IHREntity.EntityType type, String value)
    {
        // A code with no matching case is ignored without error, so the value is dropped.
        switch(type.getHRcode())
        {
            case 1: ent_1 = value; break;
            case 2: ent_2 = value; break;
            case 3: ent_3 = value; break;
            case 4: ent_4 = value; break;
            case 5: ent_5 = value; break;
            case 6: ent_6 = value; break;
            case 7: ent_7 = value; break;
            case 8: ent_8 = value; break;
            case 9: ent_9 = value; break;
            case 10: ent_10 = value; break;
            case 11: ent_11 = value; break;
            case 12: ent_12 = value; break;
            case 13: ent_13 = value; break;
            case 14: ent_14 = value; break;
            case 15: ent_15 = value; break;
            case 16: ent_16 = value; break;
            case 17: ent_17 = value; break;
            case 18: ent_18 = value; break;
            case 19: ent_19 = value; break;
            case 20: ent_20 = value; break;
            case 100: ent_100 = value; break;
            case 101: ent_101 = value; break;
            case 102: ent_102 = value; break;
            case 103: ent_103 = value; break;
        }
    }
    /**
     * The field written depends on the HR code of the enum constant, not on the method name.
     */
    public void setJobOrder(String value) { setEntityByType(IHREntity.EntityType.JobOrder, value); }
    public void setCostCenter(String value) { setEntityByType(IHREntity.EntityType.CostCenter, value); }
//============================================================================
}
