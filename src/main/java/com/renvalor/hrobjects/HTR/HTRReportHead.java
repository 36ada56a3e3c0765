/*
 * Maps travel-expense report headers between protobuf messages and a local database table, and
 * runs the SQL that reads, syncs and deletes those rows. Inbound records pass through fromProto,
 * which fills the inherited DAO fields block by block (key, status, employee, dates and amounts),
 * then processProtoArray stamps and writes each row. toProto and the get...Block builders rebuild
 * messages from those same fields. Static helpers query the table by employee, date or linked
 * travel, or delete stale rows during sync, reporting failures through the shared errorInfo.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HTRReportHeadDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HTRReportHead extends HTRReportHeadDAO {

    public HTRReportHead() {
    }

    /**
     * Returns a fresh empty instance of this concrete type, so code holding only a DbDao can
     * create another report head.
     */
    public DbDao factoryNew() {
        return new HTRReportHead();
    }

    public IHRRequest.RequestStatus getStatus() {
        // status_value holds the application code of the request status, not the protobuf enum
        // number, so it is converted through fromAppCode.
        return IHRRequest.RequestStatus.fromAppCode(status_value);
    }

    public void setStatus(IHRRequest.RequestStatus status) {
        status_value = status.getAppCode();
    }

    public HrHtrEnums.HTRDistanceUnit getMileageMeasurementUnit() {
        // Generated protobuf forNumber returns null for a number it does not know, so callers may
        // receive null here.
        return HrHtrEnums.HTRDistanceUnit.forNumber(mileage_measurement_unit_value);
    }

    public void setMileageMeasurementUnit(HrHtrEnums.HTRDistanceUnit mileageMeasurementUnit) {
        // getNumber on the UNRECOGNIZED constant of a generated protobuf enum throws
        // IllegalArgumentException.
        mileage_measurement_unit_value = mileageMeasurementUnit.getNumber();
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo Err) {
        // The inherited step runs first, and report_nr is only assigned when it reported no error.
        super.setNextLocalDraftNumber(Err);
        if (Err.isAllOk()) {
            // Draft numbers count separately per company and year, so the filter limits the search
            // for the next free report_nr to rows sharing both values with this record.
            String filter = "company_id = " + StringUtilities.quoteSimple(company_id) + " and year =" + year;
            report_nr = getNextLocalDraftNumber(HTRReportHeadDAO.getTableNameSTATIC(), "report_nr", filter, Err);
        }
    }

    public void SetKeyFromProto(HrHtrData.HTRReportIdent k) {
        // Only the company id is trimmed; year and report number are numeric and copied as they
        // are.
        company_id = k.getCompanyId().trim();
        year = k.getYear();
        report_nr = k.getReportNr();
    }

    private void SetEmployeeIdentFromProto(HrEmployee.HREmployeeIdent o) {
        emp_company_id = o.getCompanyId().trim();
        employee_id = o.getEmployeeId().trim();
    }

    private void SetStatusBlockFromProto(HrHtrData.HTRRequestStatusBlock o) {
        // The protobuf status is converted to the application status, which setStatus then stores
        // as its app code.
        setStatus(HRProtobufConverters.parse(o.getStatus()));
        status_description = o.getStatusDescription().trim();
        was_rejected = o.getWasRejected();
    }

    private void SetDataBlockFromProto(HrHtrDataExpense.HTRReportHeadBlock o) {
        month = o.getMonth();
        start_date = ProtobufConverters.parse(o.getStartDate());
        end_date = ProtobufConverters.parse(o.getEndDate());
        currency_id = o.getCurrencyId().trim();
        setMileageMeasurementUnit(o.getMileageMeasurementUnit());
        // All amount and count fields come from the nested summary message of the head block.
        travel_count = o.getSummary().getTravelCount();
        total_amount = o.getSummary().getTotalAmount();
        expense_amount = o.getSummary().getExpenseAmount();
        mileage_amount = o.getSummary().getMileageAmount();
        mileage_value = o.getSummary().getMileageValue();
        allowance_amount = o.getSummary().getAllowanceAmount();
        advances_amount = o.getSummary().getAdvancesAmount();
        refund_amount = o.getSummary().getRefundAmount();
        dms_id = o.getSummary().getDmsId();
        settlement_date = ProtobufConverters.parse(o.getSettlementDate());
    }

    /**
     * Workflow variant: here the employee ident sits two levels deeper, inside the employee
     * record, than in the plain head data.
     */
    private void SetDataFromProto(HrHtrDataExpense.HTRWorkflowReportData o) {
        SetStatusBlockFromProto(o.getStatus());
        SetEmployeeIdentFromProto(o.getEmployee().getEmployee().getId());
        SetDataBlockFromProto(o.getData());
    }

    public void fromProto(HrHtrDataExpense.HTRWorkflowReportRecord o) {
        // The superclass reads its share of the message first, then the key and data blocks
        // overwrite this object's own fields.
        super.fromProto(o);
        last_modify = ProtobufConverters.parse(o.getLastModify());
        SetKeyFromProto(o.getKey());
        SetDataFromProto(o.getData());
    }

    /**
     * Plain head-data variant, where the employee ident is a direct child of the message.
     */
    private void SetDataFromProto(HrHtrDataExpense.HTRReportHeadData o) {
        SetStatusBlockFromProto(o.getStatus());
        SetEmployeeIdentFromProto(o.getEmployeeId());
        SetDataBlockFromProto(o.getData());
    }

    @Override
    public void fromProto(GeneratedMessageV3 aRecord) {
        super.fromProto(aRecord);
        // The cast throws ClassCastException if any other message type is passed in.
        HrHtrDataExpense.HTRReportHeadRecord rec = (HrHtrDataExpense.HTRReportHeadRecord) aRecord;
        row_uid = rec.getRowUid().trim();
        // The CRC arrives as hex text and is trimmed before being parsed into the stored numeric
        // form.
        server_crc = ProtobufConverters.parseCrcHex(rec.getCrc().trim());
        last_modify = ProtobufConverters.parse(rec.getLastModify());
        SetKeyFromProto(rec.getKey());
        SetDataFromProto(rec.getData());
    }

    @Override
    public HrHtrDataExpense.HTRReportHeadRecord toProto() {
        HrHtrDataExpense.HTRReportHeadRecord.Builder b = HrHtrDataExpense.HTRReportHeadRecord.newBuilder();
        b.setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))
                .setKey(getHTRReportIdent())
                .setData(getHTRReportHeadData())
                .setLastModify(ProtobufConverters.parse(last_modify));
        return b.build();
    }

    public HrHtrData.HTRReportIdent getHTRReportIdent() {
        return HrHtrData.HTRReportIdent.newBuilder()
                .setCompanyId(company_id)
                .setYear(year)
                .setReportNr(report_nr)
                .build();
    }

    public HrHtrData.HTRRequestStatusBlock getHTRRequestStatusBlock() {
        return HrHtrData.HTRRequestStatusBlock.newBuilder()
                .setStatus(HrEnums.WorkflowRequestStatus.forNumber(status_value))
                .setStatusDescription(status_description)
                .setWasRejected(was_rejected)
                .build();
    }

    public HrEmployee.HREmployeeIdent getHREmployeeIdent() {
        return HrEmployee.HREmployeeIdent.newBuilder()
                .setCompanyId(emp_company_id)
                .setEmployeeId(employee_id)
                .build();
    }

    public HrHtrDataExpense.HTRReportHeadBlock getHTRReportHeadBlock() {
        // This block carries only month, dates, currency and distance unit; none of the summary
        // amounts are set here.
        return HrHtrDataExpense.HTRReportHeadBlock.newBuilder()
                .setMonth(month)
                .setStartDate(ProtobufConverters.parse(start_date))
                .setEndDate(ProtobufConverters.parse(end_date))
                .setCurrencyId(currency_id)
                .setMileageMeasurementUnit(getMileageMeasurementUnit())
                .build();
    }


    /**
     * Nests the status, employee and head blocks in the same layout that SetDataFromProto reads.
     */
    public HrHtrDataExpense.HTRReportHeadData getHTRReportHeadData() {
        return HrHtrDataExpense.HTRReportHeadData.newBuilder()
                .setStatus(getHTRRequestStatusBlock())
                .setEmployeeId(getHREmployeeIdent())
                .setData(getHTRReportHeadBlock())
                .build();
    }


    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(emp_company_id, employee_id);
    }

    public static void customSyncTable(int dbSyncLevel, IHRDateRange syncPeriod, HTRReportIdentList keyList, DbSyncContext dbSyncContext, errorInfo Err) {
        // An explicit key list takes priority; only when it is null or empty does the period and
        // employee based sync run.
        if ((keyList != null) && !keyList.isEmpty()) {
            customSyncTable(keyList, dbSyncContext, Err);
        } else {
            //deleted records off-sync by period and employee filter
            HRSyncHelperHTREmployee shEmployee = new HRSyncHelperHTREmployee(dbSyncContext, dbSyncLevel, syncPeriod);
            // The two named columns identify the employee the helper filters rows by.
            shEmployee.addSyncTable(HTRReportHeadDAO.getTableNameSTATIC(), "emp_company_id", "employee_id", true);
            shEmployee.doSync(Err);
        }
    }

    /**
     * Finds the report that owns a given travel by joining the travel-head table on company, year
     * and report number and matching the travel's employee, year and travel number.
     */
    public static HTRReportHead getReportHeadByTravel(HrHtrData.HTRTravelIdent travelIdent, errorInfo Err) {
        String headTableName = getTableNameSTATIC();
        String qry = "" +
                "select " + headTableName + ".*"
                + "\nfrom " + getTableNameSTATIC()
                + "\njoin " + HTRReportTravelHead.getTableNameSTATIC()
                + "\non " + HTRReportTravelHead.getTableNameSTATIC() + ".report_company_id = " + headTableName + ".company_id"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".report_year = " + headTableName + ".year"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".report_nr = " + headTableName + ".report_nr"
                + "\nwhere " + HTRReportTravelHead.getTableNameSTATIC() + ".has_travel = 1"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".travel_employee_company_id = ?"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".travel_employee_id = ?"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".travel_year = ?"
                + "\nand " + HTRReportTravelHead.getTableNameSTATIC() + ".travel_travel_nr = ?"
                + "\nlimit 1 ";
        DbSelect sel = DbSelector.get().createSelect();
        // The travel ident fills the four placeholders in order, with zero-based positions 0 to 3.
        sel.setSqlString(qry);
        sel.setParameter(travelIdent.getEmployee().getCompanyId(), 0)
                .setParameter(travelIdent.getEmployee().getEmployeeId(), 1)
                .setParameter(travelIdent.getYear(), 2)
                .setParameter(travelIdent.getTravelNr(), 3);
        // open query select
        HTRReportHead head = null;
        // With limit 1 at most one row is read, and its values are copied into a freshly emptied
        // head.
        if (sel.select(Err) && Err.isAllOk()) {
            HTRReportHead cursor = new HTRReportHead();
            cursor.emptyValues();
            cursor.getDbValues(sel);
            head = cursor;
        }
        // The select is closed whether or not a row was read.
        sel.close(Err);
        // Returns null if the select or the close reported an error, even when a head had been
        // read.
        return Err.isAllOk() ? head : null;

    }

    /**
     * Deletes every listed report head whose sync_stamp is older than the context's sync level and
     * returns the affected row count from executeUpdateDelete.
     */
    public static int customSyncTable(HTRReportIdentList keyList, DbSyncContext aDbSyncContext, errorInfo Err) {
        DbStatement qry = DbSelector.get().createStatement();
        // One bracketed condition is repeated per key and joined with or; for two keys this yields
        // (company_id = ? and year = ? and report_nr = ?) or (...), six key placeholders in total.
        String headList = StringUtilities.join(" or ", Collections.nCopies(keyList.getProtoArray().size(), "(" + "company_id = ? and year = ? and report_nr = ?" + ")"));
        qry.setSqlString("" +
                " delete from " + HTRReportHeadDAO.getTableNameSTATIC() +
                "\nwhere sync_stamp < ?" +
                "\nand (" +
                headList +
                "\n)"
        );
        // Binding here is one-based: the sync level fills the first placeholder, so the key
        // placeholders start at position 2.
        qry.bind(aDbSyncContext.getSyncLevel(Err), 1, Err);
        int i = 2;
        // Each key takes three consecutive positions; with two keys the first fills 2 to 4 and the
        // second 5 to 7, matching the order of the generated conditions.
        for (HrHtrData.HTRReportIdent key : keyList.getProtoArray()) {
            qry.bind(key.getCompanyId().trim(), i++, Err)
                    .bind(key.getYear(), i++, Err)
                    .bind(key.getReportNr(), i++, Err);
        }
        return qry.executeUpdateDelete(Err);
    }

    /**
     * Uses this instance as a reusable cursor: each record overwrites the same fields before being
     * written.
     */
    public void processProtoArray(List<HrHtrDataExpense.HTRReportHeadRecord> protoRecords, String localCurrentFolder, DbSyncContext aDbSyncContext, Context context, errorInfo Err) {
        for (HrHtrDataExpense.HTRReportHeadRecord rec : protoRecords) {
            // Clearing first stops values from the previous record remaining in fields the next
            // one does not set.
            emptyValues();
            fromProto(rec);
            // The sync stamp is set before the write, so the stored row is not older than the sync
            // level used for later deletes.
            aDbSyncContext.setSyncStamp(this);
            doReplace(Err);
            // Processing stops at the first failure; records already written stay written.
            if (!Err.isAllOk()) {
                break;
            }
            // Without an Android context the DMS entry is registered with a null title instead of
            // the localized one.
            String title = context != null ? context.getString(R.string.htr_report_summary_dms_doc_title) : null;
            ZDms.factoryKnownDmsEntry(getDmsId(), title, localCurrentFolder, Err);
            if (!Err.isAllOk()) {
                break;
            }
        }
    }


    public IHRYearMonth getYearMonth() {
        return new HRYearMonth(year, month);
    }

    public static boolean hasValidReportByDate(IHREmpIdent empIdent, HRDate aDate, errorInfo Err) {
        DbIteratorContainer iteratorContainer = new DbIteratorContainer();
        // Selects the distinct year, month and status of every report whose period covers the
        // date, leaving out rows whose local_modified is 3 or -8 and rows without a year or month.
        String qryStmt = "" +
                "select distinct " +
                "year, " +
                "month, " +
                "status_value" +
                "\nfrom " + HTRReportHead.getTableNameSTATIC() +
                "\nwhere " +
                "emp_company_id = ? and " +
                "employee_id = ? and " +
                "start_date <= ? and " +
                "end_date >= ?" +
                "\nand not local_modified in (3,-8)" +
                "\nand year > 0 and month > 0";
        iteratorContainer.setQryString(qryStmt);
        DbQuery query = iteratorContainer.getStmtIterate();
        // The same date fills both bounds, so a row matches only when start_date <= date <=
        // end_date.
        query.setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1)
                .setParameter(aDate, 2)
                .setParameter(aDate, 3);
        // open query select
        query.open(Err);

        if (Err.isAllOk()) {
            while (query.ReadNext(Err) == DbQuery.QueryStatus.Ready) {
                IHRRequest.RequestStatus status = IHRRequest.RequestStatus.fromAppCode(query.getValue(2, 0));
                // A single server or local draft covering the date makes the whole answer false at
                // once.
                if (status == IHRRequest.RequestStatus.ServerDraft ||  status == IHRRequest.RequestStatus.LocalDraft) return false;
            }
        }
        // True when no covering report is a draft, including when no report covers the date at all
        // or the query did not open.
        return true;
    }

    public static List<IHRYearMonth> getValidYearMonthList(IHREmpIdent empIdent, errorInfo Err) {
        List<IHRYearMonth> list = new ArrayList<>();
        DbIteratorContainer iteratorContainer = new DbIteratorContainer();
        // Because status_value is part of the distinct columns, one year and month with two
        // different statuses produce two rows.
        String qryStmt = "" +
                "select distinct " +
                "year, " +
                "month, " +
                "status_value" +
                "\nfrom " + HTRReportHead.getTableNameSTATIC() +
                "\nwhere " +
                "emp_company_id = ? and " +
                "employee_id = ?" +
                "\nand not local_modified in (3,-8)" +
                "\nand year > 0 and month > 0";
        iteratorContainer.setQryString(qryStmt);
        DbQuery query = iteratorContainer.getStmtIterate();
        query.setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1);
        // open query select
        query.open(Err);

        // The list may therefore hold the same year and month more than once, in whatever order
        // the query returns rows.
        if (Err.isAllOk()) {
            while (query.ReadNext(Err) == DbQuery.QueryStatus.Ready) {
                if (!Err.isAllOk()) break;
                int year = query.getValue(0, 0);
                int month = query.getValue(1, 0);
                IHRRequest.RequestStatus status = IHRRequest.RequestStatus.fromAppCode(query.getValue(2, 0));
                list.add(new HRYearMonth(year, month));
            }
        }
        // On any error null is returned instead of a partial list.
        return Err.isAllOk() ? list : null;
    }

    public static List<HTRReportHead> getReportsFromDate(IHREmpIdent empIdent, IHRDate fromDate, errorInfo Err) {
        List<HTRReportHead> list = new ArrayList<>();
        DbIteratorContainer iteratorContainer = new DbIteratorContainer();
        // Returns full report heads for the employee whose start and end dates enclose fromDate,
        // with the same local_modified and year/month exclusions as the queries above.
        String qryStmt = "" +
                "select " + HTRReportHead.getTableNameSTATIC() + ".*" +
                "\nfrom " + HTRReportHead.getTableNameSTATIC() +
                "\nwhere " +
                "emp_company_id = ? and " +
                "employee_id = ?" +
                "\nand not local_modified in (3,-8)" +
                "\nand year > 0 and month > 0" +
                "\nand start_date <= ? and end_date >= ?";
        iteratorContainer.setQryString(qryStmt);
        DbQuery query = iteratorContainer.getStmtIterate();
        query.setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1)
                .setParameter(fromDate, 2)
                .setParameter(fromDate, 3);
        // open query select
        query.open(Err);

        if (Err.isAllOk()) {
            while (query.ReadNext(Err) == DbQuery.QueryStatus.Ready) {
                if (!Err.isAllOk()) break;
                // A new object per row keeps each list entry independent of the next read.
                HTRReportHead dbo = new HTRReportHead();
                dbo.getDbValues(query);
                list.add(dbo);
            }
        }
        // A partial list is dropped and null returned if reading stopped on an error.
        return Err.isAllOk() ? list : null;
    }
}
