/*
 * Maps one step row of app_trans_steps to fields and back. The nine fields follow the column order
 * of the select, insert and replace strings, and getDbValues reads them back by that position. The
 * update binds the seven data columns first and the two key columns last, in the order its set
 * list and where clause expect. SetKeyForParent takes the operation's row_uuid, which the full
 * iterator then uses to list that operation's steps by row_nr. The static getByTransUUID finds a
 * single step by its transaction uuid instead of its key.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;

/**
 * One stored step of an operation: a row of app_trans_steps, keyed by the operation's row_uuid and
 * the step's row number. The step's sources, targets and options are kept as JSON in payload.
 */
public class StepDao extends DbDao
{
    //region Fields of table model
    protected String row_uuid = "";
    /**
     * Second half of the primary key; it also sets the order in which the full iterator returns an
     * operation's steps.
     */
    protected int row_nr;
    /**
     * Not part of the key; getByTransUUID looks steps up by this value.
     */
    protected String trans_uuid = "";
    /**
     * Step uses this code as an index into its table of web service actions.
     */
    protected int step_type;
    /**
     * Step.setValidationSuccess sets this to STEP_STATUS_PENDING.
     */
    protected int step_status;
    /**
     * JSON text written by Step.serializePayload; when it is empty, Step.deserializePayload
     * restores nothing.
     */
    protected String payload = "";
    protected String infos = "";
    protected boolean has_warnings;
    protected boolean has_errors;
    //endregion

    public String getRowUuid () { return row_uuid; }

    public String getTransUuid () { return trans_uuid; }

    public int getStepType () { return step_type; }

    public int getStepStatus () { return step_status; }

    public void setStepStatus (int step_status) { this.step_status = step_status; }

    public String getInfos () { return infos; }

    public void setInfos (String infos) { this.infos = infos; }

    public boolean getHasErrors () { return has_errors; }

    public void setHasErrors (boolean has_errors) { this.has_errors = has_errors; }

    public void setHasWarnings (boolean has_warnings) { this.has_warnings = has_warnings; }

    /**
     * Copies the stored columns of source into this object.
     */
    protected void cloneDaoValues (StepDao source)
    {
        // The key is copied too, so a later replace of this object writes over the row of source.
        row_uuid = source.row_uuid;
        row_nr = source.row_nr;
        trans_uuid = source.trans_uuid;
        step_type = source.step_type;
        step_status = source.step_status;
        payload = source.payload;
        infos = source.infos;
        has_warnings = source.has_warnings;
        has_errors = source.has_errors;
    }

    /**
     * The step sent to the web service under this transaction uuid; null, with an error, when
     * there is none.
     */
    public static StepDao getByTransUUID (String trans_uuid, errorInfo error_info)
    {
        // Stays null unless the select succeeds.
        StepDao result = null;
        DbSelect select = DbSelector.get ().createSelect ();
        select.setSqlString (getSelectStringSTATIC () + "where trans_uuid = ?");
        select.setParameter (trans_uuid, 0);
        if (select.select (error_info)) {
            result = new StepDao ();
            // Only the first matching row is read.
            result.getDbValues (select);
            select.close (error_info);
        }
        else if (error_info.isAllOk ()) {
            error_info.addError (new errorItem ("step " + trans_uuid + " not found"));
        }
        return result;
    }

    @Override
    public boolean SetKeyForParent (DbDao parent)
    {
        // The parent is cast to Operation, so any other DbDao parent would throw a
        // ClassCastException.
        row_uuid = ((Operation) parent).getRowUuid ();
        return true;
    }

    //region DbDao Abstract methods
    @Override
    protected boolean bindAllColumns (DbStatement stmt, errorInfo error_info)
    {
        // Positions 1 to 9 follow the column list of the insert and replace strings. Bind errors
        // are collected in error_info, but the method still returns true.
        stmt
                .bind (row_uuid, 1, error_info)
                .bind (row_nr, 2, error_info)
                .bind (trans_uuid, 3, error_info)
                .bind (step_type, 4, error_info)
                .bind (step_status, 5, error_info)
                .bind (payload, 6, error_info)
                .bind (infos, 7, error_info)
                .bind (has_warnings, 8, error_info)
                .bind (has_errors, 9, error_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey (DbStatement stmt, errorInfo error_info)
    {
        // The key is bound as row_uuid first and then row_nr, the order every key where clause in
        // this class uses.
        stmt
                .bind (row_uuid, 1, error_info)
                .bind (row_nr, 2, error_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate (DbStatement stmt, errorInfo error_info)
    {
        // Positions 1 to 7 follow the set list of getUpdateString, and 8 and 9 fill its where
        // clause.
        stmt
                .bind (trans_uuid, 1, error_info)
                .bind (step_type, 2, error_info)
                .bind (step_status, 3, error_info)
                .bind (payload, 4, error_info)
                .bind (infos, 5, error_info)
                .bind (has_warnings, 6, error_info)
                .bind (has_errors, 7, error_info)
                .bind (row_uuid, 8, error_info)
                .bind (row_nr, 9, error_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey (DbBaseQuery query, errorInfo error_info)
    {
        // Query parameters are numbered from 0, while statement binds start at 1.
        query
                .setParameter (row_uuid, 0)
                .setParameter (row_nr, 1);
        return true;
    }

    /**
     * The full iterator lists the steps of the operation set by SetKeyForParent.
     */
    @Override
    protected boolean bindFullIterator (DbBaseQuery query, errorInfo error_info)
    {
        query.setParameter (row_uuid, 0);
        return true;
    }

    @Override
    protected void getDbValues (DbBaseQuery query)
    {
        int index = 0;
        // Indexes follow the column order of getSelectStringSTATIC, and only row_uuid is trimmed.
        row_uuid = query.getValue (index++, row_uuid).trim ();
        row_nr = query.getValue (index++, row_nr);
        trans_uuid = query.getValue (index++, trans_uuid);
        step_type = query.getValue (index++, step_type);
        step_status = query.getValue (index++, step_status);
        payload = query.getValue (index++, payload);
        infos = query.getValue (index++, infos);
        has_warnings = query.getValue (index++, has_warnings);
        has_errors = query.getValue (index++, has_errors);
    }

    @Override
    protected DbDao factoryNew ()
    {
        return new StepDao ();
    }

    @Override
    public void emptyValues ()
    {
        // The base class is reset first, and then every column field goes back to the same
        // defaults its declaration gives it.
        super.emptyValues ();

        row_uuid = "";
        row_nr = 0;
        trans_uuid = "";
        step_type = 0;
        step_status = 0;
        payload = "";
        infos = "";
        has_warnings = false;
        has_errors = false;
    }
    //endregion

    //region TABLE-MODEL
    @Override
    public String getTableName ()
    {
        return getTableNameSTATIC ();
    }

    public static final String getTableNameSTATIC ()
    {
        return "app_trans_steps";
    }

    @Override
    public String getSelectString ()
    {
        return getSelectStringSTATIC ();
    }

    public static final String getSelectStringSTATIC ()
    {
        // The trailing space is needed because callers append "where ..." straight onto this
        // string.
        return "select row_uuid, row_nr, trans_uuid, step_type, step_status, payload, infos, has_warnings, has_errors from app_trans_steps ";
    }

    @Override
    protected String getInsertString ()
    {
        return "insert into app_trans_steps(row_uuid, row_nr, trans_uuid, step_type, step_status, payload, infos, has_warnings, has_errors) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString ()
    {
        // "replace into" inserts the row and first deletes any row it conflicts with, so doReplace
        // works both for new steps and for stored ones.
        return "replace into app_trans_steps(row_uuid, row_nr, trans_uuid, step_type, step_status, payload, infos, has_warnings, has_errors) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString ()
    {
        return getSelectStringSTATIC () + "where row_uuid = ? and row_nr = ? ";
    }

    @Override
    protected String getUpdateString ()
    {
        return "update app_trans_steps set trans_uuid = ?, step_type = ?, step_status = ?, payload = ?, infos = ?, has_warnings = ?, has_errors = ? where row_uuid = ? and row_nr = ? ";
    }

    @Override
    protected String getDeleteString ()
    {
        return "delete from app_trans_steps where row_uuid = ? and row_nr = ? ";
    }

    @Override
    protected String getFullIteratorString ()
    {
        return getSelectStringSTATIC () + "where row_uuid = ? order by row_nr";
    }

    @Override
    protected String getExistenceQueryString ()
    {
        // Returns 1 when a row with this key exists and 0 when none does.
        return "select exists(select 1 from app_trans_steps where row_uuid = ? and row_nr = ? limit 1)";
    }
    //endregion
}
