/*
 * Maps one row of the car_refunds_htr table onto a DbSyncableDao record. Each row is a mileage
 * refund rate keyed by car type, car model, refund type and a row number. The SQL string getters
 * and the bind methods are overrides that must line up placeholder by placeholder, and getDbValues
 * reads columns back by their position in the select lists. fromProto fills a record from protobuf
 * messages. The static doGetRefund looks up a refund row whose date window and mileage range
 * contain a given date and mileage.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HRCarRefundHTR extends DbSyncableDao {

    /**
     * The first seven fields, through row_nr, form the key used in the where clause of the delete,
     * existence, select-by-key and update statements; the remaining fields are data columns.
     */
    protected String car_type_company_id;
    protected String car_type_id;
    protected String car_model_company_id;
    protected String car_model_id;
    protected String refund_company_id;
    protected int refund_type_id;
    protected int row_nr;
    /**
     * Refund amount that applies within the date window and mileage range held by the fields
     * below; emptyValues resets it to 0.0.
     */
    protected double mileage_refund;
    protected IHRDate start_date;
    protected IHRDate end_date;
    /**
     * from_mileage and to_mileage bound an inclusive range in doGetRefund's between test, e.g. a
     * row with 10000 to 20000 matches a mileage of 10000, 15000 or 20000.
     */
    protected int from_mileage;
    protected int to_mileage;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCarTypeCompanyId() {
        return car_type_company_id;
    }

    public void setCarTypeCompanyId(String val) {
        car_type_company_id = val;
    }

    public String getCarTypeId() {
        return car_type_id;
    }

    public void setCarTypeId(String val) {
        car_type_id = val;
    }

    public String getCarModelCompanyId() {
        return car_model_company_id;
    }

    public void setCarModelCompanyId(String val) {
        car_model_company_id = val;
    }

    public String getCarModelId() {
        return car_model_id;
    }

    public void setCarModelId(String val) {
        car_model_id = val;
    }

    public String getRefundCompanyId() {
        return refund_company_id;
    }

    public void setRefundCompanyId(String val) {
        refund_company_id = val;
    }

    public int getRefundTypeId() {
        return refund_type_id;
    }

    public void setRefundTypeId(int val) {
        refund_type_id = val;
    }

    public int getRowNr() {
        return row_nr;
    }

    public void setRowNr(int val) {
        row_nr = val;
    }

    public double getMileageRefund() {
        return mileage_refund;
    }

    public void setMileageRefund(double val) {
        mileage_refund = val;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate val) {
        start_date = val;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate val) {
        end_date = val;
    }

    public int getFromMileage() {
        return from_mileage;
    }

    public void setFromMileage(int val) {
        from_mileage = val;
    }

    public int getToMileage() {
        return to_mileage;
    }

    public void setToMileage(int val) {
        to_mileage = val;
    }

    /**
     * Binds all 13 columns at 1-based positions in the column order of getInsertString and
     * getReplaceString, ending with the inherited sync_stamp.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt
            .bind(car_type_company_id, 1, err)
            .bind(car_type_id, 2, err)
            .bind(car_model_company_id, 3, err)
            .bind(car_model_id, 4, err)
            .bind(refund_company_id, 5, err)
            .bind(refund_type_id, 6, err)
            .bind(row_nr, 7, err)
            .bind(mileage_refund, 8, err)
            .bind(start_date, 9, err)
            .bind(end_date, 10, err)
            .bind(from_mileage, 11, err)
            .bind(to_mileage, 12, err)
            .bind(sync_stamp, 13, err)
        ;
        return true;
    }

    /**
     * Binds the seven key columns at positions 1 to 7, in the same order as the where clause of
     * the key-only statements such as getDeleteString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt
            .bind(car_type_company_id, 1, err)
            .bind(car_type_id, 2, err)
            .bind(car_model_company_id, 3, err)
            .bind(car_model_id, 4, err)
            .bind(refund_company_id, 5, err)
            .bind(refund_type_id, 6, err)
            .bind(row_nr, 7, err)
        ;
        return true;
    }

    /**
     * Order follows getUpdateString: the six set columns take positions 1 to 6 and the seven key
     * columns of the where clause take 7 to 13, so reordering either part of that SQL requires the
     * same change here.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt
            .bind(mileage_refund, 1, err)
            .bind(start_date, 2, err)
            .bind(end_date, 3, err)
            .bind(from_mileage, 4, err)
            .bind(to_mileage, 5, err)
            .bind(sync_stamp, 6, err)
        
            .bind(car_type_company_id, 7, err)
            .bind(car_type_id, 8, err)
            .bind(car_model_company_id, 9, err)
            .bind(car_model_id, 10, err)
            .bind(refund_company_id, 11, err)
            .bind(refund_type_id, 12, err)
            .bind(row_nr, 13, err)
        ;
        return true;
    }

    /**
     * Query parameters here are numbered from 0, unlike the 1-based DbStatement binds; the seven
     * key values fill the placeholders of getSelectByPrimaryKeyString in order.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(car_type_company_id, 0);
        query.setParameter(car_type_id, 1);
        query.setParameter(car_model_company_id, 2);
        query.setParameter(car_model_id, 3);
        query.setParameter(refund_company_id, 4);
        query.setParameter(refund_type_id, 5);
        query.setParameter(row_nr, 6);
        return true;
    }

    /**
     * Binds only the first six key fields, leaving out row_nr, to match getFullIteratorString, so
     * iteration returns every numbered row for one car type, model and refund type combination.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        query.setParameter(car_type_company_id, 0);
        query.setParameter(car_type_id, 1);
        query.setParameter(car_model_company_id, 2);
        query.setParameter(car_model_id, 3);
        query.setParameter(refund_company_id, 4);
        query.setParameter(refund_type_id, 5);
        return true;
    }

    /**
     * Reads columns by zero-based position in the order of getSelectStringSTATIC, so index 0 is
     * car_type_company_id and index 12 is sync_stamp; each getValue call also receives the field's
     * current value.
     */
    @Override
    protected void getDbValues(DbBaseQuery query) {
        car_type_company_id = query.getValue(0, car_type_company_id);
        // Key strings are trimmed after reading, the same way the protobuf setters below trim
        // them.
        car_type_company_id = car_type_company_id.trim();
        car_type_id = query.getValue(1, car_type_id);
        car_type_id = car_type_id.trim();
        car_model_company_id = query.getValue(2, car_model_company_id);
        car_model_company_id = car_model_company_id.trim();
        car_model_id = query.getValue(3, car_model_id);
        car_model_id = car_model_id.trim();
        refund_company_id = query.getValue(4, refund_company_id);
        refund_company_id = refund_company_id.trim();
        refund_type_id = query.getValue(5, refund_type_id);

        row_nr = query.getValue(6, row_nr);

        mileage_refund = query.getValue(7, mileage_refund);

        start_date = query.getValue(8, start_date);

        end_date = query.getValue(9, end_date);

        from_mileage = query.getValue(10, from_mileage);

        to_mileage = query.getValue(11, to_mileage);

        sync_stamp = query.getValue(12, sync_stamp);

    }

    @Override
    public DbDao factoryNew()
    {
        return new HRCarRefundHTR();
    }

    /**
     * start_date and end_date get the minimum and maximum dates, giving an unbounded date window;
     * key fields are not touched here.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();

        mileage_refund = 0.0d;

        start_date = HRvalues.DateTime.getMinDate();

        end_date = HRvalues.DateTime.getMaxDate();

        from_mileage = 0;

        to_mileage = 0;

    }

    /**
     * Takes the key from the nested identifiers and the data columns from the message; row_nr and
     * sync_stamp are not set here and keep their previous values.
     */
    public void fromProto(HrHtrData.HTRCarRefundData carRefund) {
        SetHTRCarRefundIdent(carRefund.getId());
        mileage_refund = carRefund.getMileageRefund();
        start_date = ProtobufConverters.parse(carRefund.getStartDate());
        end_date = ProtobufConverters.parse(carRefund.getEndDate());
        from_mileage = carRefund.getFromMileageRange();
        to_mileage = carRefund.getToMileageRange();
    }

    /**
     * Splits the composite identifier into its three parts; each setter trims the string ids,
     * while refund_type_id is an int and is copied as is.
     */
    private void SetHTRCarRefundIdent(HrHtrData.HTRCarRefundIdent carRefundIdent) {
        SetHTRCarTypeIdent(carRefundIdent.getCarTypeId());
        SetHTRCarModelIdent(carRefundIdent.getCarModelId());
        SetHTRRefundTypeIdent(carRefundIdent.getRefundTypeId());
    }

    private void SetHTRRefundTypeIdent(HrHtrData.HTRRefundTypeIdent refundTypeIdent) {
        refund_company_id = refundTypeIdent.getCompanyId().trim();
        refund_type_id = refundTypeIdent.getTypeId();
    }

    private void SetHTRCarModelIdent(HrHtrData.HTRCarModelIdent carModelIdent) {
        car_model_company_id = carModelIdent.getCompanyId().trim();
        car_model_id = carModelIdent.getModelId().trim();
    }

    private void SetHTRCarTypeIdent(HrHtrData.HTRCarTypeIdent carTypeIdent) {
        car_type_company_id = carTypeIdent.getCompanyId().trim();
        car_type_id = carTypeIdent.getTypeId().trim();
    }

    /**
     * Returns the first row read for the given car type, model and refund type whose inclusive
     * date window contains injectionDate and whose inclusive mileage range contains mileage. It
     * returns null when err is not all-ok after opening or when no row is ready. For example, with
     * rows covering 0 to 9999 and 10000 to 20000, a mileage of 10000 matches only the second.
     */
    public static HRCarRefundHTR doGetRefund(HrHtrData.HTRCarTypeIdent carTypeIdent, HrHtrData.HTRCarModelIdent carModelIdent, HrHtrData.HTRRefundTypeIdent refundTypeIdent, IHRDate injectionDate, int mileage, errorInfo err) {
        HRCarRefundHTR res = null;
        String tempFull = getSelectStringSTATIC();
        DbIteratorContainer dbc = new DbIteratorContainer();
        // %s receives the shared select list, so the row comes back with the column positions
        // getDbValues expects; the eight placeholders are bound below.
        String query = "%s\n" +
                "where car_type_company_id = ? and car_type_id = ?\n" +
                "and car_model_company_id = ? and car_model_id = ?\n" +
                "and refund_company_id = ? and refund_type_id = ?\n" +
                "and ? between start_date and end_date\n" +
                "and ? between from_mileage and to_mileage";

        dbc.setQryString(String.format(query, tempFull));
        DbQuery stmt = dbc.getStmtIterate();
        // Indexes 0 to 7 follow the placeholder order of the where clause; the identifier strings
        // are passed as received, without the trim applied in the proto setters.
        stmt.setParameter(carTypeIdent.getCompanyId(), 0)
                .setParameter(carTypeIdent.getTypeId(), 1)
                .setParameter(carModelIdent.getCompanyId(), 2)
                .setParameter(carModelIdent.getModelId(), 3)
                .setParameter(refundTypeIdent.getCompanyId(), 4)
                .setParameter(refundTypeIdent.getTypeId(), 5)
                .setParameter(injectionDate, 6)
                .setParameter(mileage, 7);
        stmt.open(err);
        if (err.isAllOk()) {
            // Only one row is read even when several match. The new record is reset by emptyValues
            // before getDbValues overwrites its columns.
            if (stmt.ReadNext(err) == DbQuery.QueryStatus.Ready) {
                res = new HRCarRefundHTR();
                res.emptyValues();
                res.getDbValues(stmt);
            }
        }
        return res;
    }

    /**
     * 13 is the number of columns in the select, insert and replace lists of this class,
     * sync_stamp included.
     */
    public final static int getFieldCountSTATIC() { return 13; }
    public final static String getSelectStringSTATIC() { 
		return "select car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr, mileage_refund, start_date, end_date, from_mileage, to_mileage, sync_stamp from car_refunds_htr ";
	}
    public final static String getTableNameSTATIC() { return "car_refunds_htr"; }

    /**
     * Every key-based statement uses the same seven-column where clause, in the order bound by
     * bindStatementByPrimaryKey and bindQueryByPrimaryKey.
     */
    @Override
    protected String getDeleteString() { return "delete from car_refunds_htr where car_type_company_id = ? AND  car_type_id = ? AND  car_model_company_id = ? AND  car_model_id = ? AND  refund_company_id = ? AND  refund_type_id = ? AND  row_nr = ? "; }

    @Override
    protected String getExistenceQueryString() { 
		return "select exists(select 1 from car_refunds_htr where car_type_company_id = ? AND  car_type_id = ? AND  car_model_company_id = ? AND  car_model_id = ? AND  refund_company_id = ? AND  refund_type_id = ? AND  row_nr = ?  limit 1)";
	}

    @Override
    protected String getFullIteratorString() { 
		return "select car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr, mileage_refund, start_date, end_date, from_mileage, to_mileage, sync_stamp from car_refunds_htr WHERE car_type_company_id = ? AND  car_type_id = ? AND  car_model_company_id = ? AND  car_model_id = ? AND  refund_company_id = ? AND  refund_type_id = ? ";
	}

    @Override
    protected String getInsertString() { 
		return "insert into car_refunds_htr(car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr, mileage_refund, start_date, end_date, from_mileage, to_mileage, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

    @Override
    protected String getReplaceString() { 
		return "replace into car_refunds_htr(car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr, mileage_refund, start_date, end_date, from_mileage, to_mileage, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

    @Override
    protected String getSelectByPrimaryKeyString() { 
		return "select car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr, mileage_refund, start_date, end_date, from_mileage, to_mileage, sync_stamp from car_refunds_htr where car_type_company_id = ? AND  car_type_id = ? AND  car_model_company_id = ? AND  car_model_id = ? AND  refund_company_id = ? AND  refund_type_id = ? AND  row_nr = ? ";
	}

    @Override
    protected String getUpdateString() {
		return "update car_refunds_htr set mileage_refund = ?,  start_date = ?,  end_date = ?,  from_mileage = ?,  to_mileage = ?,  sync_stamp = ? where car_type_company_id = ? AND  car_type_id = ? AND  car_model_company_id = ? AND  car_model_id = ? AND  refund_company_id = ? AND  refund_type_id = ? AND  row_nr = ? ";
	}
}
