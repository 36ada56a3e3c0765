/*
 * Maps rows of the perf_mgr table: a tag name and type, an instant and eight integer measures,
 * keyed by row_id. DbDao uses the bind methods here to fill the placeholders of the SQL strings
 * this class returns, and getDbValues to read result columns back, so column positions in each
 * pair must stay aligned. The static cleanOldEntries deletes rows older than a given instant
 * through its own statement from DbContext.
 */
package com.renvalor.zobjects.app;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

public class DbPerfManager extends DbDao {
    /**
     * Primary key. The insert statement has no row_id column, so it is only bound for update,
     * delete and lookups.
     */
    protected long row_id;
    protected String tag_name;
    protected String tag_type;
    protected IHRDateTime instant;
    /**
     * Measures default to 0, so a measure never set is written as zero.
     */
    protected int measure_1= 0;
    protected int measure_2= 0;
    protected int measure_3= 0;
    protected int measure_4= 0;
    protected int measure_5= 0;
    protected int measure_6= 0;
    protected int measure_7= 0;
    protected int measure_8= 0;

    @Override
    public String getTableName() {
        return DbPerfManager.getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return DbPerfManager.getSelectStringSTATIC();
    }

    public long getRowId() {
        return row_id;
    }

    public void setRowId(long value) {
        this.row_id = value;
    }

    public String getTagName() {
        return tag_name;
    }

    public void setTagName(String value) {
        this.tag_name = value;
    }

    public String getTagType() {
        return tag_type;
    }

    public void setTagType(String value) {
        this.tag_type = value;
    }

    public IHRDateTime getInstant() {
        return instant;
    }

    public void setInstant(IHRDateTime value) {
        this.instant = value;
    }

    public int getMeasure1() {
        return measure_1;
    }

    public void setMeasure1(int value) {
        this.measure_1 = value;
    }

    public int getMeasure2() {
        return measure_2;
    }

    public void setMeasure2(int value) {
        this.measure_2 = value;
    }

    public int getMeasure3() {
        return measure_3;
    }

    public void setMeasure3(int value) {
        this.measure_3 = value;
    }

    public int getMeasure4() {
        return measure_4;
    }

    public void setMeasure4(int value) {
        this.measure_4 = value;
    }

    public int getMeasure5() {
        return measure_5;
    }

    public void setMeasure5(int value) {
        this.measure_5 = value;
    }

    public int getMeasure6() {
        return measure_6;
    }

    public void setMeasure6(int value) {
        this.measure_6 = value;
    }

    public int getMeasure7() {
        return measure_7;
    }

    public void setMeasure7(int value) {
        this.measure_7 = value;
    }

    public int getMeasure8() {
        return measure_8;
    }

    public void setMeasure8(int value) {
        this.measure_8 = value;
    }

    /**
     * Binds placeholders 1 to 11 in the column order of getInsertString. row_id is left out, and
     * the method returns true without checking error.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        stmt
                .bind(this.tag_name,1, error)
                .bind(this.tag_type,2, error)
                .bind(this.instant,3, error)
                .bind(this.measure_1,4, error)
                .bind(this.measure_2,5, error)
                .bind(this.measure_3,6, error)
                .bind(this.measure_4,7, error)
                .bind(this.measure_5,8, error)
                .bind(this.measure_6,9, error)
                .bind(this.measure_7,10, error)
                .bind(this.measure_8,11, error)
        ;
        return true;
    }

    /**
     * Binds row_id to placeholder 1, the single placeholder of getDeleteString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt
                .bind(this.row_id,1, error)
        ;
        return true;
    }

    /**
     * Binds the eleven set columns to positions 1 to 11 and row_id to 12, the where-clause
     * placeholder of getUpdateString. Adding a column shifts row_id's position.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        stmt
                .bind(this.tag_name,1, error)
                .bind(this.tag_type,2, error)
                .bind(this.instant,3, error)
                .bind(this.measure_1,4, error)
                .bind(this.measure_2,5, error)
                .bind(this.measure_3,6, error)
                .bind(this.measure_4,7, error)
                .bind(this.measure_5,8, error)
                .bind(this.measure_6,9, error)
                .bind(this.measure_7,10, error)
                .bind(this.measure_8,11, error)
                .bind(this.row_id,12, error)
        ;
        return true;
    }

    /**
     * Query parameters start at index 0 here, while statement binds start at 1; row_id fills the
     * only placeholder of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {

        query.setParameter(this.row_id,0);

        return true;
    }

    /**
     * getFullIteratorString has no placeholders, so nothing is bound.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        return true;
    }

    /**
     * Reads columns 0 to 11 in the order of the select strings, passing each field's current value
     * along with the index. Both tag strings are trimmed, so a null from getValue for them would
     * throw.
     */
    @Override
    protected void getDbValues(DbBaseQuery query) {
        this.row_id = query.getValue(0, this.row_id);
        this.tag_name = query.getValue(1, this.tag_name).trim();
        this.tag_type = query.getValue(2, this.tag_type).trim();
        this.instant = query.getValue(3, this.instant);
        this.measure_1 = query.getValue(4, this.measure_1);
        this.measure_2 = query.getValue(5, this.measure_2);
        this.measure_3 = query.getValue(6, this.measure_3);
        this.measure_4 = query.getValue(7, this.measure_4);
        this.measure_5 = query.getValue(8, this.measure_5);
        this.measure_6 = query.getValue(9, this.measure_6);
        this.measure_7 = query.getValue(10, this.measure_7);
        this.measure_8 = query.getValue(11, this.measure_8);
    }

    /**
     * Creates a new empty instance of this DAO.
     */
    @Override
    public DbDao factoryNew() {
        return new DbPerfManager();
    }

    @Override
    protected String getInsertString() {
        return "insert into perf_mgr(tag_name, tag_type, instant, measure_1, measure_2, measure_3, measure_4, measure_5, measure_6, measure_7, measure_8) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        return "update perf_mgr set tag_name = ?,  tag_type = ?,  instant = ?,  measure_1 = ?,  measure_2 = ?,  measure_3 = ?,  measure_4 = ?,  measure_5 = ?,  measure_6 = ?,  measure_7 = ?,  measure_8 = ? where row_id = ? ";
    }

    @Override
    protected String getReplaceString() {
        return null;
    }

    @Override
    protected String getDeleteString() {
        return "delete from perf_mgr where row_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_id, tag_name, tag_type, instant, measure_1, measure_2, measure_3, measure_4, measure_5, measure_6, measure_7, measure_8 from perf_mgr where row_id = ? ";
    }

    @Override
    protected String getFullIteratorString() {
        return "select row_id, tag_name, tag_type, instant, measure_1, measure_2, measure_3, measure_4, measure_5, measure_6, measure_7, measure_8 from perf_mgr";
    }

    /**
     * Evaluates to true when a row with the bound row_id exists; limit 1 stops the inner scan at
     * the first match.
     */
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from perf_mgr where row_id = ?  limit 1)";
    }

    /**
     * Static forms give callers the table name and base select without an instance; the instance
     * overrides delegate to them.
     */
    public static String getTableNameSTATIC() {
        return "perf_mgr";
    }

    /**
     * The trailing space lets a where or order clause be appended directly.
     */
    public static String getSelectStringSTATIC() {
        return "select row_id, tag_name, tag_type, instant, measure_1, measure_2, measure_3, measure_4, measure_5, measure_6, measure_7, measure_8 from perf_mgr ";
    }

    /**
     * Deletes every row whose instant is strictly earlier than oldestEntry and returns true only
     * if at least one row went. For example, with rows at 10:00 and 11:00 and oldestEntry at
     * 11:00, only the 10:00 row is deleted and the result is true. Errors go into a local
     * errorInfo that is not returned, so the caller sees only the boolean.
     */
    public static boolean cleanOldEntries( IHRDateTime oldestEntry ){
        errorInfo errorInfo= new errorInfo();

        DbStatement deleteStmt= DbContext.get().createStatement();

        deleteStmt.setSqlString("delete from perf_mgr where instant < ? ");

        deleteStmt.bind(oldestEntry,1,errorInfo);

        int rowsAffected= deleteStmt.execute(errorInfo);

        return rowsAffected>0;
    }
}
