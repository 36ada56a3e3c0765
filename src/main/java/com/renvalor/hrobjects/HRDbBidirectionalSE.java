/*
 * Base for HR records synced in both directions that also carry one message text and two flags
 * marking it as an error or a warning. Subclasses supply the table name that purge empties and the
 * copying of key values from a source record. buildErrorInfo turns the text and flags into an
 * errorInfo, and buildErrors wraps the same record in an error view that looks only at that
 * record.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;

import java.util.List;

public abstract class HRDbBidirectionalSE extends DbSyncableDao
        implements IHRDbBidirectionalSE
{

    @Override
    public String getInfos()
    {
        return infos;
    }

    public void setInfos(String infos)
    {
        this.infos = infos;
    }

    @Override
    public boolean hasWarnings()
    {
        return has_warnings;
    }

    public void setHasWarnings(boolean has_warnings)
    {
        this.has_warnings = has_warnings;
    }

    @Override
    public boolean hasErrors()
    {
        return has_errors;
    }

    public void setHasErrors(boolean has_errors)
    {
        this.has_errors = has_errors;
    }

    /**
     * Subclasses copy the key values of the given record into this one, so that this record refers
     * to the same row.
     */
    public abstract void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao);

    public HRDbBidirectionalSE()
    {
    }

    /**
     * Deletes every row of the subclass's table through the current DbContext and returns what
     * executeUpdateDelete returns.
     */
    public int purge(errorInfo erri)
    {
        String tablename= getTableName();
        DbStatement stat= DbContext.get().createStatement();
        stat.setSqlString("delete from "+tablename);
        return stat.executeUpdateDelete(erri);
    }

    /**
     * Returns an empty errorInfo when infos is empty, so the flags alone add nothing.
     */
    @Override
    public errorInfo buildErrorInfo()
    {
        errorInfo eri= new errorInfo();
        if (! StringUtilities.isEmpty(infos))
        {
            errorItem ei= new errorItem().setNativeErrorMessage(this.infos);
            // Errors win over warnings, and plain info is the fallback. For example, with both
            // flags set the text is added as an error.
            if (this.has_errors)
                eri.addError(ei);
            else
            if (this.has_warnings)
                eri.addWarning(ei);
            else
                eri.addInfo(ei);
        }
        return eri;
    }

    public IHRBidirectionalErrors buildErrors() {
        return new Errors(this);
    }

    /**
     * View of a single record. Its own-error answers come from the owner's flags, and it reports
     * no underlying errors.
     */
    private static class Errors implements IHRBidirectionalErrors
    {
        private final HRDbBidirectionalSE owner;

        private Errors(HRDbBidirectionalSE owner)
        {
            this.owner = owner;
        }

        @Override
        public boolean hasOwnErrors() {
            return owner.hasErrors();
        }

        @Override
        public IHRDbBidirectionalSE getOwnError()
        {
            return owner;
        }

        @Override
        public List<IHRDbBidirectionalSE> getAllErrors()
        {
            return null;
        }

        @Override
        public boolean hasUnderlyingErrors()
        {
            return false;
        }
    }

    /**
     * A record counts as empty only by its message text, whatever its flags hold.
     */
    public boolean isEmpty()
    {
        return StringUtilities.isEmpty(infos);
    }

	protected boolean has_errors;
	protected boolean has_warnings;
	protected String infos;
}
