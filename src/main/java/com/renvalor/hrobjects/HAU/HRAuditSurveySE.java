package com.renvalor.hrobjects.HAU;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

/**
 * Classe gestita: audit_surveys_se
 */
public class HRAuditSurveySE extends HRDbBidirectionalSE {

    /**
     * Primary key of audit_surveys_se; every statement and query below filters on this one column.
     */
    protected String row_uuid;

    public HRAuditSurveySE() {
        super();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getRowUuid() {
        return row_uuid;
    }

    public void setRowUuid(String value) {
        this.row_uuid = value;
    }

    /**
     * Binds in the exact column order of getInsertString and getReplaceString (1-based). Key
     * first, then infos, flags and sync_stamp.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
        stm
            .bind(this.row_uuid, 1, error)
            .bind(this.infos, 2, error)
            .bind(this.has_warnings, 3, error)
            .bind(this.has_errors, 4, error)
            .bind(this.sync_stamp, 5, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
        stm
            .bind(this.row_uuid, 1, error);
        return true;
    }

    /**
     * Bound in the order of getUpdateString: the four SET columns take 1 to 4, and row_uuid takes
     * 5 for the WHERE.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
        stm
            .bind(this.infos, 1, error)
            .bind(this.has_warnings, 2, error)
            .bind(this.has_errors, 3, error)
            .bind(this.sync_stamp, 4, error)
            .bind(this.row_uuid, 5, error);
        return true;
    }

    /**
     * Nothing to bind, because getFullIteratorString has no placeholders and returns every row of
     * the table.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        return true;
    }

    /**
     * Query parameters are 0-based, while statement binds are 1-based.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(this.row_uuid, 0);
        return true;
    }

    /**
     * Column indexes follow getSelectStringSTATIC. row_uuid is trimmed so padded database values
     * still match in-memory keys.
     */
    @Override
    protected void getDbValues(DbBaseQuery qry) {
        this.row_uuid = qry.getValue(0, this.row_uuid).trim();
        this.infos = qry.getValue(1, this.infos);
        this.has_warnings = qry.getValue(2, this.has_warnings);
        this.has_errors = qry.getValue(3, this.has_errors);
        this.sync_stamp = qry.getValue(4, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRAuditSurveySE();
    }


    /**
     * Copies the key from the source survey, so this record shares its row_uuid with that survey.
     */
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) {
        HRAuditSurvey src = (HRAuditSurvey) sourceDao;
        this.row_uuid = src.getRowUuid();
    }

    public static final String getSelectStringSTATIC() {
        return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_surveys_se ";
    }

    public static final String getTableNameSTATIC() {
        return "audit_surveys_se";
    }

    @Override
    protected String getDeleteString() {
        return "delete from audit_surveys_se where row_uuid = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_surveys_se where row_uuid = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_surveys_se";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_surveys_se(row_uuid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into audit_surveys_se(row_uuid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_surveys_se where row_uuid = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update audit_surveys_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uuid = ? ";
    }


    /**
     * Rimuove gli SE delle audit survey secondo le condizioni seguenti.
     *
     * La query è composta come segue (SURVEYS = tabella di HRAuditSurvey):
     *
     * <blockquote><pre>
     * {@code delete from audit_surveys_se
     *    where exists (select 1 from SURVEYS b where b.row_uuid = audit_surveys_se.row_uuid and b.expire_date <= ? and b.reference_date between ? and ?)
     * or not exists (select 1 from SURVEYS c where c.row_uuid = audit_surveys_se.row_uuid)
     *  [ or exists (select 1 from SURVEYS d where d.row_uuid = audit_surveys_se.row_uuid and d.expire_date > ? [ order by d.expire_date desc limit ?])]}
     * </pre></blockquote>
     *
     * In sostanza vengono eliminati gli SE:
     *
     * <ul>
     *     <li>Associati ad una survey scaduta con data di riferimento dentro il range (scadenza <= data oggi)</li>
     *     <li>Briciole: senza una survey corrispondente nella tabella</li>
     *     <li>Se richiesto, associati ad una survey non ancora scaduta (scadenza > data oggi)</li>
     * </ul>
     *
     * @param range intervallo delle date di riferimento entro cui cancellare
     * @param include_unexpired true per eliminare anche gli SE delle survey non ancora scadute
     * @param max_rows se maggiore di 0 e include_unexpired è true, aggiunge "limit" alla sottoquery sulle survey non scadute
     * @param context il contesto di sincronizzazione
     * @return Il numero di righe cancellate
     */
    public static int purge(IHRDateRange range, boolean include_unexpired, int max_rows, DbSyncContext context, errorInfo error) {
        // Placeholders are positional. The bind numbers at the end must follow the order in which
        // the clauses are appended here.
        DbStatement stm = DbContext.get().createStatement();
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ");
        sb.append(getTableNameSTATIC());

        // PRIMO "OR"
        sb.append(" where exists ");
        sb.append("   (select 1 from " + HRAuditSurvey.getTableNameSTATIC() + " b");
        sb.append("    where b.row_uuid = " + getTableNameSTATIC() + ".row_uuid and b.expire_date <= ? and b.reference_date between ? and ?)");

        // SECONDO "OR"
        sb.append(" or not exists ");
        sb.append("   (select 1 from " + HRAuditSurvey.getTableNameSTATIC() + " c");
        sb.append("    where c.row_uuid = " + getTableNameSTATIC() + ".row_uuid)");

        // TERZO "OR"
        if ( include_unexpired ) {
            sb.append(" or exists");
            sb.append(" (select 1 from " + HRAuditSurvey.getTableNameSTATIC() + " d");
            sb.append("    where d.row_uuid = " + getTableNameSTATIC() + ".row_uuid and d.expire_date > ? ");
            // The limit applies only inside the subquery on unexpired surveys. A max_rows of 0 or
            // less means no limit.
            if ( max_rows > 0 ) {
                sb.append("order by d.expire_date desc limit ?");
            }
            sb.append(")");
        }

        stm.setSqlString(sb.toString());
        // Today's date fills the first expire_date placeholder, so surveys expiring today count as
        // expired (<=).
        stm.bind(HRDate.today(), 1, error);
        stm.bind(range.getStartDate(), 2, error);
        stm.bind(range.getEndDate(), 3, error);
        // Must mirror the appends above. For example, include_unexpired true with max_rows 50
        // binds 4 = today and 5 = 50. With max_rows 0 only 4 is bound.
        if ( include_unexpired ) {
            stm.bind(HRDate.today(), 4, error);
            if ( max_rows > 0 ) {
                stm.bind(max_rows, 5, error);
            }
        }
        int deleted = stm.executeUpdateDelete(error);
        return deleted;
    }

}
