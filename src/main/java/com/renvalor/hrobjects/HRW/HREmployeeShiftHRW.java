/*
 * Maps one row of table employee_shifts_hrw to an object: a shift keyed by company, employee and
 * shift id, holding a description, a duration and up to two start/end time pairs. Rows are loaded
 * from the database by getDbValues or from web service JSON. Time fields are written with
 * toDbField and read back with HRSpecializedTime.buildFromDbField. The UI methods build stamp
 * pairs and a caption. The caption is empty when there is no shift id, the rest-shift text when
 * all four times and the duration are zero, a no-times text when only the times are zero, and
 * otherwise the formatted pairs. The static list method finds the shifts tied to a reason whose
 * date ranges overlap a given period.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREmployeeShiftHRW 
     extends DbSyncableDao
      implements IHREmployeeShiftHRW
{
    protected String company_id; 
    protected String emp_id; 
    protected String shift_id; 
    protected String description; 
    /**
     * Kept apart from the four times. A zero duration is what tells a rest shift from a shift that
     * only lacks theoretical times.
     */
    protected IHRInterval duration; 
    /**
     * First time pair; a zero value means the time is not set.
     */
    protected IHRSpecializedTime start_time_1; 
    protected IHRSpecializedTime end_time_1; 
    /**
     * Second time pair, stored like the first.
     */
    protected IHRSpecializedTime start_time_2; 
    protected IHRSpecializedTime end_time_2; 

    public String getTableName() 
    { 
        return getTableNameSTATIC(); 
    } 

    public String getSelectString() 
    { 
        return getSelectStringSTATIC(); 
    } 

    public String getCompanyId() 
    {
        return company_id;
    }

    public void setCompanyId(String value) 
    {
        company_id = value;
    }

    public String getEmpId() 
    {
        return emp_id;
    }

    public void setEmpId(String value) 
    {
        emp_id = value;
    }

    public String getShiftId() 
    {
        return shift_id;
    }

    public void setShiftId(String value) 
    {
        shift_id = value;
    }

    public String getDescription() 
    {
        return description;
    }

    public void setDescription(String value) 
    {
        description = value;
    }

    public IHRInterval getDuration() 
    {
        return duration;
    }

    public void setDuration(IHRInterval value) 
    {
        duration = value;
    }

    public IHRSpecializedTime getStartTime1() 
    {
        return start_time_1;
    }

    public void setStartTime1(IHRSpecializedTime value) 
    {
        start_time_1 = value;
    }

    public IHRSpecializedTime getEndTime1() 
    {
        return end_time_1;
    }

    public void setEndTime1(IHRSpecializedTime value) 
    {
        end_time_1 = value;
    }

    public IHRSpecializedTime getStartTime2()
    {
        return start_time_2;
    }

    public void setStartTime2(IHRSpecializedTime value)
    {
        start_time_2 = value;
    }

    public IHRSpecializedTime getEndTime2()
    {
        return end_time_2;
    }

    public void setEndTime2(IHRSpecializedTime value)
    {
        end_time_2 = value;
    }

    /**
     * All four time fields must be non-null here, because toDbField is called on them; emptyValues
     * sets them to zero. Positions 1 to 10 follow the insert and replace column order.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo) 
    {
       stmt
          .bind(company_id, 1, errInfo)
          .bind(emp_id, 2, errInfo)
          .bind(shift_id, 3, errInfo)
          .bind(description, 4, errInfo)
          .bind(duration, 5, errInfo)
          .bind(start_time_1.toDbField(), 6, errInfo)
          .bind(end_time_1.toDbField(), 7, errInfo)
          .bind(start_time_2.toDbField(), 8, errInfo)
          .bind(end_time_2.toDbField(), 9, errInfo)
          .bind(sync_stamp, 10, errInfo)
       ;
       return true; 
    } 

    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo)
    {
       stmt
          .bind(company_id, 1, errInfo)
          .bind(emp_id, 2, errInfo)
          .bind(shift_id, 3, errInfo)
          ;
       return true;
    }

    /**
     * The SET columns take positions 1 to 7 and the WHERE keys take 8 to 10, in the order of
     * getUpdateString.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo)
    {
       stmt
          .bind(description, 1, errInfo)
          .bind(duration, 2, errInfo)
          .bind(start_time_1.toDbField(), 3, errInfo)
          .bind(end_time_1.toDbField(), 4, errInfo)
          .bind(start_time_2.toDbField(), 5, errInfo)
          .bind(end_time_2.toDbField(), 6, errInfo)
          .bind(sync_stamp, 7, errInfo)
          .bind(company_id, 8, errInfo)
          .bind(emp_id, 9, errInfo)
          .bind(shift_id, 10, errInfo)
          ;
       return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo)
    {
       qry.setParameter(company_id, 0);
       qry.setParameter(emp_id, 1);
       qry.setParameter(shift_id, 2);
       return true;
    }

    /**
     * Binds only company and employee, so the full iterator returns every shift of one employee.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errInfo)
    {
       qry.setParameter(company_id, 0);
       qry.setParameter(emp_id, 1);
       return true;
    }

    /**
     * base is the index of the column holding company_id, and the other nine columns follow it.
     * For example, with base 3 the description is read from index 6. The single-argument overload
     * passes 0.
     */
    protected void getDbValues(DbBaseQuery qry, int base)
    {
       company_id = qry.getValue(base + 0, company_id);
       company_id=company_id.trim();
       emp_id = qry.getValue(base + 1, emp_id);
       emp_id=emp_id.trim();
       shift_id = qry.getValue(base + 2, shift_id);
       shift_id=shift_id.trim();
       description = qry.getValue(base + 3, description);
       description=description.trim();
       duration = qry.getValue(base + 4, duration);
       // Each time is read in the raw database field type and then rebuilt into an
       // HRSpecializedTime.
       start_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(base + 5, HRSpecializedTime.getDbFieldTYPE()));
       end_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(base + 6, HRSpecializedTime.getDbFieldTYPE()));
       start_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(base + 7, HRSpecializedTime.getDbFieldTYPE()));
       end_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(base + 8, HRSpecializedTime.getDbFieldTYPE()));
       sync_stamp = qry.getValue(base + 9, sync_stamp);
    }

    protected void getDbValues(DbBaseQuery qry)
    {
       getDbValues(qry, 0);
    }

    public DbDao factoryNew()
    {
        return new HREmployeeShiftHRW();
    }

    public static final String getSelectStringSTATIC()
    {
        return "select company_id, emp_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from employee_shifts_hrw ";
    }

    public static final String getTableNameSTATIC()
    {
        return "employee_shifts_hrw";
    }

    protected String getDeleteString()
    {
        return "delete from employee_shifts_hrw where company_id = ? AND  emp_id = ? AND  shift_id = ? ";
    }

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from employee_shifts_hrw where company_id = ? AND  emp_id = ? AND  shift_id = ?  limit 1)";
    }

    /**
     * The select string ends in a space, and this concatenation needs that space before "where".
     */
    protected String getFullIteratorString()
    {
        return getSelectStringSTATIC() + "where company_id = ? AND  emp_id = ? ";
    }

    protected String getInsertString()
    {
        return "insert into employee_shifts_hrw(company_id, emp_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString()
    {
        return "replace into employee_shifts_hrw(company_id, emp_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return getSelectStringSTATIC() + "where company_id = ? AND  emp_id = ? AND  shift_id = ? ";
    }

    protected String getUpdateString()
    {
        return "update employee_shifts_hrw set description = ?,  duration = ?,  start_time_1 = ?,  end_time_1 = ?,  start_time_2 = ?,  end_time_2 = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  shift_id = ? ";
    }

    /**
     * Setting zero objects instead of leaving nulls lets getStampPairs, hasZeroTimes and the bind
     * methods run on an empty object.
     */
    public void emptyValues()
    {
        super.emptyValues(); 
        description = ""; 
        duration = HRInterval.zero();
        start_time_1 = HRSpecializedTime.zero();
        end_time_1 = HRSpecializedTime.zero();
        start_time_2 = HRSpecializedTime.zero();
        end_time_2 = HRSpecializedTime.zero();
    }
    public final static String JSON_description = "description"; 
    public final static String JSON_duration = "duration"; 

    /**
     * JSON keys _1 and _2 form the first pair, and keys _3 and _4 form the second pair.
     */
    public final static String JSON_start_time_1 = "theoric_hhmm_1";
    public final static String JSON_end_time_1 = "theoric_hhmm_2";

    public final static String JSON_start_time_2 = "theoric_hhmm_3";
    public final static String JSON_end_time_2 = "theoric_hhmm_4";

    public void fromWebServiceValues(JSONObjectExt values) throws JSONException
    {
        description = values.getString(JSON_description); 
        // The web service gives the duration as hours in a double, which buildFromWebService_Hours
        // turns into an interval.
        duration = HRInterval.buildFromWebService_Hours(values.getDouble(JSON_duration));
        start_time_1 = HRSpecializedTime.buildFromWebService(values.getInt(JSON_start_time_1));
        end_time_1 = HRSpecializedTime.buildFromWebService(values.getInt(JSON_end_time_1));
        start_time_2 = HRSpecializedTime.buildFromWebService(values.getInt(JSON_start_time_2));
        end_time_2 = HRSpecializedTime.buildFromWebService(values.getInt(JSON_end_time_2));
    }

    /**
     * Restituisce la lista ordinata delle coppie di timbrature non nulle per questo turno
     * NOTA: non eseguo alcuna validazione
     */
    public List<IHRStampPair> getStampPairs() {
        // A pair is added when either of its ends is non-zero, so a start of 08:00 with a zero end
        // still gives a pair. The first pair always comes before the second, and start and end are
        // not compared.
        List<IHRStampPair> result = new ArrayList<IHRStampPair>();
        if (!start_time_1.isZero() || !end_time_1.isZero()) {
            HRStampPair pair = new HRStampPair(start_time_1, end_time_1);
            result.add(pair);
        }
        if (!start_time_2.isZero() || !end_time_2.isZero()) {
            HRStampPair pair = new HRStampPair(start_time_2, end_time_2);
            result.add(pair);
        }
        return result;
    }

    /**
     * Ottiene la descrizione del turno
     */
    public String getShiftDescription(Context context) {
        String result = this.description;
        return result;
    }

    /**
     * Restituisce la stringa che visualizza un turno. Se il turno e' di riposo, allora restituisce "RIPOSO"
     */
    public String getShiftStampsCaption(int max_tokens, Context context) {
        // A blank shift id gives an empty caption before any time is looked at.
        if (StringUtilities.isEmpty(shift_id)) {
            return "";
        }
        // Rest is checked before the zero-times test, because every rest shift also has zero times
        // and would otherwise get the no-times text.
        if (this.isRestShift()) {
            return context.getResources().getString(R.string.is_rest_shift);
        }
        if (this.hasZeroTimes()) {
            return context.getResources().getString(R.string.no_theoretical_stamp_time_available_employee_shift_hrw);
        }
        List<IHRStampPair> pairs = this.getStampPairs();
        // max_tokens is passed unchanged to the formatter.
        return HRStampPair.getStringUI(pairs, max_tokens, context);
    }

    public boolean isRestShift() {
        // For example, all four times zero and a duration of 8 hours gives false, and the caption
        // then shows the no-times text.
        return this.hasZeroTimes() && this.duration.isZero();
    }

    private boolean hasZeroTimes() {
        return this.start_time_1.isZero() && this.end_time_1.isZero() && this.start_time_2.isZero() && this.end_time_2.isZero();
    }

    @Override
    public String getItemViewTitle(Context context) {
        return getShiftDescription(context);
    }
    @Override
    public boolean hasItemViewDescription() {
        return false;
    }
    @Override
    public String getItemViewDescription(Context context) {
        return "";
    }
    @Override
    public boolean hasItemViewSubtitle() {
        return true;
    }
    @Override
    public String getItemViewSubtitle(Context context) {
        // The list subtitle asks the caption for at most one token.
        return getShiftStampsCaption(1, context);
    }
    @Override
    public String getFilterTarget() {
        // Filtering matches on the raw description field.
        return description;
    }

    /**
     * Elenca i turni associati ad un reason che ricadono nel periodo indicato
     */
    static public List<IHREmployeeShiftHRW> list(HREmployeeReasonHRW retreason, IHRDateRange range, errorInfo err_info) {
        // The query keeps shifts of one employee that are joined to the reason in the non-range
        // table. It also requires a row in the range table whose dates overlap the period, meaning
        // end_date is on or after the range start and start_date is on or before the range end.
        // For example, a row from the 5th to the 20th matches a range from the 1st to the 10th.
        // DISTINCT stops one shift from being listed once per joined row.
        List<IHREmployeeShiftHRW> result = new ArrayList<IHREmployeeShiftHRW>();
        String tab_employee_shifts_hrw_name = HREmployeeShiftHRW.getTableNameSTATIC();
        String tab_employee_shift_reasons_non_range = HREmployeeReasonShift.getTableNameSTATIC();
        String tab_employee_shift_reasons_in_range = HREmployeeReasonShiftRange.getTableNameSTATIC();
        String condition =
                "select distinct a.* " +
                        "from " + tab_employee_shifts_hrw_name + " a \n" +
                        "join " + tab_employee_shift_reasons_non_range + " b on b.company_id = a.company_id and b.emp_id = a.emp_id and b.hr_reason_id = ? and b.shift_id = a.shift_id\n" +
                        "where exists (\n" +
                        "select 1 from " + tab_employee_shift_reasons_in_range + " x \n" +
                        "where x.company_id = a.company_id and x.emp_id = a.emp_id and x.hr_reason_id = ? and x.shift_id = a.shift_id and x.end_date >= ? and x.start_date <= ?\n" +
                        " ) \n" +
                        " and a.company_id = ? and a.emp_id = ? ";
        DbIteratorContainer cont = new DbIteratorContainer();
        cont.setQryString(condition);
        DbQuery stmt_employee_eventi = cont.getStmtIterate();
        // Indexes 0 to 5 follow the placeholder order in the text: the reason id for b, the reason
        // id for x, the range start, the range end, the company and the employee.
        stmt_employee_eventi.setParameter(retreason.getHrReasonId(), 0);
        stmt_employee_eventi.setParameter(retreason.getHrReasonId(), 1);
        stmt_employee_eventi.setParameter(range.getStartDate(), 2);
        stmt_employee_eventi.setParameter(range.getEndDate(), 3);
        stmt_employee_eventi.setParameter(retreason.getCompanyId(), 4);
        stmt_employee_eventi.setParameter(retreason.getEmpId(), 5);
        stmt_employee_eventi.open(err_info);
        //lettura
        HREmployeeShiftHRW obj = new HREmployeeShiftHRW();
        // The loop ends at the first error or when iterateOnNew returns null because no rows are
        // left. Each returned object is both added to the list and used to fetch the next row.
        while(err_info.isAllOk()) {
            obj = (HREmployeeShiftHRW)obj.iterateOnNew(cont, err_info);
            if (obj == null) {
                break;
            }
            result.add(obj);
        }
        // Callers get null on error and an empty list when no shift matches, so they must handle
        // the two cases apart.
        if (!err_info.isAllOk()) {
            // in caso di errore torno null, evitando di restituire un risultato non corretto
            result = null;
        }
        return result;
    }


}
