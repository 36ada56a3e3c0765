/*
 * Maps one row of the htr_report_travel_head_se table, keyed by company, year, report number and
 * travel number, onto a persistent object that the HRDbBidirectionalSE base drives through its
 * SQL-string and bind hooks. Each SQL string below fixes a placeholder order, and the matching
 * bind method must fill the placeholders in that same order. Rows are read back by getDbValues in
 * the column order given by getColumnsStringSTATIC. The static purge method deletes rows in bulk,
 * either for an explicit list of reports or for a sync period plus orphaned rows.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.dao.HTRReportTravelHeadDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The first three key fields identify a report, and the fourth selects one travel within it;
 * identity in equals and hashCode uses only these four.
 */
public class HTRReportTravelHeadSE extends HRDbBidirectionalSE {
    /** Company to which the report belongs */
	protected   String report_company_id;

    /** Year of the reporting period */
	protected   int report_year;

    /** Number of the report */
	protected   int report_nr;

    /** Travel number within the report */
	protected   int report_travel_nr;

    public HTRReportTravelHeadSE() {
        super();
    }
    
    /**
     * Gives the base class a fresh, empty instance of this same type; being final, subclasses
     * cannot change what the base creates.
     */
    @Override
    public final DbDao factoryNew() {
        return new HTRReportTravelHeadSE();
    }
    
    /**
     * @return the value of field count of this dao
     */
    public int getFieldCount() {
            return getFieldCountSTATIC();
    }
    
    /**
     * @return the table name of this dao
     */
    @Override
    public String getTableName() {
            return getTableNameSTATIC();
    }
    
    /**
     * @return the select string of this dao
     */
    @Override
    public String getSelectString() {
            return getSelectStringSTATIC();
    }
    
    /**
     * @return the columns string of this dao
     */
    public static String getColumnsStringSTATIC(String prefix) {
    	    // With prefix null the column names come out bare, while prefix "t" gives
    	    // "t.report_company_id, t.report_year, ..."; this order is what getDbValues reads and
    	    // what getFieldCountSTATIC counts.
    	    return  String.format(
                "%1$sreport_company_id, %1$sreport_year, %1$sreport_nr, %1$sreport_travel_nr, " +
                "%1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp " +
                "", 
                            (prefix!=null)?prefix+".":"");
    }
    
    /**
     * @return the select string of this dao
     */
    public static String getSelectStringSTATIC() {
            // Uses the unprefixed column list, so this string only suits queries where the table
            // is not aliased.
            return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }
    
    // key fields
    /**
     * Get the value of report_company_id
     * Company to which the report belongs
     * @return value
     */
    public String getReportCompanyId() {
            return report_company_id;
    }
    
    /**
     * Set the value of report_company_id
     * Company to which the report belongs
     * @param value
     */
    public void setReportCompanyId(String value) {
            report_company_id = value;
    }
    
    /**
     * Get the value of report_year
     * Year of the reporting period
     * @return value
     */
    public int getReportYear() {
            return report_year;
    }
    
    /**
     * Set the value of report_year
     * Year of the reporting period
     * @param value
     */
    public void setReportYear(int value) {
            report_year = value;
    }
    
    /**
     * Get the value of report_nr
     * Number of the report
     * @return value
     */
    public int getReportNr() {
            return report_nr;
    }
    
    /**
     * Set the value of report_nr
     * Number of the report
     * @param value
     */
    public void setReportNr(int value) {
            report_nr = value;
    }
    
    /**
     * Get the value of report_travel_nr
     * Travel number within the report
     * @return value
     */
    public int getReportTravelNr() {
            return report_travel_nr;
    }
    
    /**
     * Set the value of report_travel_nr
     * Travel number within the report
     * @param value
     */
    public void setReportTravelNr(int value) {
            report_travel_nr = value;
    }
    
    // overridden methods
    
    
    /**
     * Resets the values of this object
     */
    @Override
    public void emptyValues() {
            // Adds no reset of its own for the four key fields declared here; what gets cleared is
            // decided by the base implementation.
            super.emptyValues();
    }
    
    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        // The cast throws ClassCastException for any other DAO type, so callers must pass the
        // travel-head DAO whose key this row mirrors.
        HTRReportTravelHeadDAO o = (HTRReportTravelHeadDAO) dao;
        report_company_id = o.getReportCompanyId();
        report_year = o.getReportYear();
        report_nr = o.getReportNr();
        report_travel_nr = o.getReportTravelNr();
    }    

    // Method to bind all columns
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo inError) {
    	
    	// Positions 1 to 8 follow the column list of getInsertString and getReplaceString.
    	// Reordering either side would store values in the wrong columns.
    	statement.bind(report_company_id, 1, inError).
                    bind(report_year, 2, inError).
                    bind(report_nr, 3, inError).
                    bind(report_travel_nr, 4, inError).
                    bind(infos, 5, inError).
                    bind(has_warnings, 6, inError).
                    bind(has_errors, 7, inError).
                    bind(sync_stamp, 8, inError);
	    	
        // Always returns true, so a bind problem can only surface through inError.
        return true;
    }

    // Method to bind the primary key columns
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo inError) {    
    	// Fills the four key placeholders shared by getDeleteString, getExistenceQueryString and
    	// getSelectByPrimaryKeyString.
    	statement.bind(report_company_id, 1, inError).
                    bind(report_year, 2, inError).
                    bind(report_nr, 3, inError).
                    bind(report_travel_nr, 4, inError);

        return true;
    }
    
    // Method to bind for full update statements
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo inError) {
    	
    	// The SET columns come first (1 to 4) and the WHERE key columns after (5 to 8), matching
    	// the placeholder order of getUpdateString rather than the insert order.
    	statement.bind(infos, 1, inError).
                    bind(has_warnings, 2, inError).
                    bind(has_errors, 3, inError).
                    bind(sync_stamp, 4, inError).
                    bind(report_company_id, 5, inError).
                    bind(report_year, 6, inError).
                    bind(report_nr, 7, inError).
                    bind(report_travel_nr, 8, inError);

	    	
        return true;
    }

    // Method to bind the primary key columns
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo inError) {
        // Query parameters are numbered from 0 here, while DbStatement binds above start at 1.
        query.setParameter(report_company_id, 0);
        query.setParameter(report_year, 1);
        query.setParameter(report_nr, 2);
        query.setParameter(report_travel_nr, 3);
        return true;
    }

    // Method to bind the report key columns of the full iterator
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo inError) {
        // Only three parameters are set because getFullIteratorString filters by report, not by
        // travel, so it yields every travel row of one report.
        query.setParameter(report_company_id, 0);
        query.setParameter(report_year, 1);
        query.setParameter(report_nr, 2);
        return true;
    }

    /**
     * Reads the eight columns in getColumnsStringSTATIC order starting at iBaseIndex, which lets
     * this row be read from a result whose columns begin after another table's. For example, with
     * iBaseIndex 3, report_company_id is read at 3 and sync_stamp at 10.
     */
    public void getDbValues(DbBaseQuery query, int iBaseIndex) {
            int iCompIndex = iBaseIndex;
            // The company id is trimmed so that padded column values still compare equal in equals
            // and in purge's trimmed binds.
            report_company_id = query.getValue(iCompIndex++, report_company_id).trim();
            report_year = query.getValue(iCompIndex++, report_year);
            report_nr = query.getValue(iCompIndex++, report_nr);
            report_travel_nr = query.getValue(iCompIndex++, report_travel_nr);
            infos = query.getValue(iCompIndex++, infos);
            has_warnings = query.getValue(iCompIndex++, has_warnings);
            has_errors = query.getValue(iCompIndex++, has_errors);
            sync_stamp = query.getValue(iCompIndex++, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query) {
            // Plain selects of this table start with its own columns, so the offset is 0.
            getDbValues(query, 0);
    }
    
    public String toString() {
        // Builds the key text, for example company "C1", year 7, report 5, travel 2 gives
        // "C1/7/5/2"; non-key fields are left out so the text matches what equals compares.
        List<String> lItems = Arrays.asList(
            report_company_id,
            String.valueOf(report_year),
            String.valueOf(report_nr),
            String.valueOf(report_travel_nr));
        return StringUtilities.join("/", lItems);
    }
    
    @Override
    public int hashCode() {
        // Rows that are equal by their four keys produce the same key text and therefore the same
        // hash.
        return this.toString().hashCode();
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof HTRReportTravelHeadSE) {
            HTRReportTravelHeadSE x = (HTRReportTravelHeadSE) o;
            // Only the key is compared; two objects differing just in infos, flags or sync_stamp
            // count as equal.
            return 
                StringUtilities.Equal(x.report_company_id, this.report_company_id) && 
                (x.report_year == this.report_year) && 
                (x.report_nr == this.report_nr) && 
                (x.report_travel_nr == this.report_travel_nr);
        } else
            return false;
    }

    /**
     * Returns the result of executeUpdateDelete on the built statement. reportSyncPeriod is read
     * only when divisionalReportIdentList is null or empty.
     */
    public static int purge(int iViewerId, IHRDateRange reportSyncPeriod, HTRReportIdentList divisionalReportIdentList, errorInfo inError) {
        DbStatement stm = DbSelector.get().createStatement();
        
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ").append(HTRReportTravelHeadSE.getTableNameSTATIC());
        sb.append("\nwhere");
        
        if (divisionalReportIdentList!= null && !divisionalReportIdentList.isEmpty()) {
            // delete only reports in a given list
            sb.append("\n(");
            // One parenthesised key triple per ident, joined by " or ". For two idents the WHERE
            // clause has six placeholders, which the loop below fills in the same order.
            sb.append(
                StringUtilities.join(
                    " or ",
                    Collections.nCopies(
                        divisionalReportIdentList.getProtoArray().size(),
                        "(report_company_id = ? and report_year = ? and report_nr = ?)")));
            sb.append("\n)");
        }
        else {
            // delete reports overlapping the given period and rows without a matching travel head
            sb.append("\nexists (");
            // Selects rows whose report (matched on company, year and report number) has a period
            // overlapping the given one: it ends on or after the start date and starts on or
            // before the end date.
            sb.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
            sb.append("\n  where x.company_id = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_company_id");
            sb.append("\n  and x.year = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_year");
            sb.append("\n  and x.report_nr = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_nr");
            sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
            sb.append("\n)");

            // Also removes rows that have no travel-head row with the same four key values in
            // HTRReportTravelHead's table.
            sb.append("\nor not exists (");
            sb.append("\n  select 1 from ").append(HTRReportTravelHead.getTableNameSTATIC()).append(" y");
            sb.append("\n  where y.report_company_id = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_company_id");
            sb.append("\n  and y.report_year = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_year");
            sb.append("\n  and y.report_nr = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_nr");
            sb.append("\n  and y.report_travel_nr = ").append(HTRReportTravelHeadSE.getTableNameSTATIC()).append(".report_travel_nr");
            sb.append("\n)");            
        }
        
        stm.setSqlString(sb.toString());
        
        // Placeholder numbering starts at 1 and is shared across all idents, so each ident takes
        // the next three positions.
        int iCurIdx = 1;
        
        if (divisionalReportIdentList != null && !divisionalReportIdentList.isEmpty()) {
            for (HrHtrData.HTRReportIdent ident: divisionalReportIdentList.getProtoArray()) {
                // The company id is trimmed before binding, the same trim applied when reading
                // rows in getDbValues.
                stm.bind(ident.getCompanyId().trim(), iCurIdx++, inError).
                    bind(ident.getYear(), iCurIdx++, inError).
                    bind(ident.getReportNr(), iCurIdx++, inError);
            }        
        }
        else {
            // The start date fills the end_date comparison and the end date fills the start_date
            // comparison, as the overlap test requires.
            stm.bind(reportSyncPeriod.getStartDate(), iCurIdx++, inError).
                bind(reportSyncPeriod.getEndDate(), iCurIdx++, inError);
        } 
        
        return stm.executeUpdateDelete(inError);
    }
	
	public static int getFieldCountSTATIC() {
		// Counts the comma-separated entries of the column list, giving 8; a column added there
		// changes this count automatically.
		return HTRReportTravelHeadSE.getColumnsStringSTATIC(null).split(",").length;
	}

	public static String getTableNameSTATIC() {
		return "htr_report_travel_head_se";
	}

	@Override
	protected String getDeleteString() {
		return 
			"delete " +
			"from htr_report_travel_head_se " +
			"where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?" +
			"";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_report_travel_head_se where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? limit 1)" + "";
	}

	@Override
	protected String getFullIteratorString() {
		return "select report_company_id, report_year, report_nr, report_travel_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_head_se WHERE report_company_id = ? AND report_year = ? AND report_nr = ?" + "";
	}

	@Override
	protected String getInsertString() {
		return "insert into htr_report_travel_head_se(report_company_id, report_year, report_nr, report_travel_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?,?)" + "";
	}

	@Override
	protected String getReplaceString() {
		// Uses the same column and placeholder order as getInsertString, so bindAllColumns serves
		// both.
		return "replace into htr_report_travel_head_se(report_company_id, report_year, report_nr, report_travel_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?,?)" + "";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return 
			"select report_company_id, report_year, report_nr, report_travel_nr, infos, has_warnings, has_errors, sync_stamp " +
			"from htr_report_travel_head_se " +
			"where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?" +
			"";
	}

	@Override
	protected String getUpdateString() {
		// The double space before WHERE is harmless; only the order of the eight placeholders
		// matters to bindForFullUpdate.
		return 
			"update htr_report_travel_head_se " +
			"set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  " +
			"where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?" +
			"";
	}
}
