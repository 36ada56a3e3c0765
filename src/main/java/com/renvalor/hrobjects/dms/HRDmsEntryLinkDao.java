/*
 * Link DAO for the entry-based containers: it identifies itself in the upload queue by its row UID
 * and exposes the per-row sync error loaded with its data. HandleWebServiceIdChange repoints link
 * rows from an old DMS id to a new one, then passes the change on to DmsDao. checkQueue consults
 * HRDmsUploadQueue before the inherited queue check and caches the outcome in the service_checked
 * and service_queued fields.
 */
package com.renvalor.hrobjects.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;

import java.util.Collections;
import java.util.List;

public abstract class HRDmsEntryLinkDao extends HRBidirectionalQueuableDaoUID implements IZDmsQueuedLinkDao, IHRBidirectionalErrors {
    /**
     * Null until doLoadData runs; the error methods below treat null as no error.
     */
    HRDbBidirectionalSE error;

    public void doLoadData(errorInfo errInfo){
        error = getErrorDao( errInfo );
    }

    @Override
    public boolean hasOwnErrors(){
        return error != null && error.hasErrors();
    }

    @Override
    public IHRDbBidirectionalSE getOwnError(){
        return error;
    }

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        if( error != null ){
            return Collections.singletonList( (IHRDbBidirectionalSE)error );
        }
        else{
            // Returns null, not an empty list, when no error object was loaded.
            return null;
        }
    }

    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }

    @Override
    public String getQueueKey()
    {
        return getRowUID();
    }

    @Override
    public String getQueueClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public boolean getByQueueKey(String queueKey, errorInfo errorInfo){
        return getByRowUid( queueKey, errorInfo );
    }

    @Override
    public void HandleWebServiceIdChange(int oldDmsId, int newDmsId, errorInfo errInfo){
        StringBuilder sqltext = new StringBuilder();
        sqltext.append( "update " );
        sqltext.append( getTableName() );
        sqltext.append( " set dms_id = ?" );
        sqltext.append( " where dms_id = ?" );

        DbStatement stmt = DbSelector.get().createStatement();
        stmt.setSqlString(sqltext.toString());
        // Parameters are bound by position: the new id goes to set and the old id goes to where.
        stmt.bind( newDmsId, 1, errInfo ).bind( oldDmsId, 2, errInfo);
        int ret = stmt.executeUpdateDelete(errInfo);
        if( !errInfo.isAllOk() )
            return;

        // Exactly one row must change; for example, if two link rows carried oldDmsId, ret is 2,
        // an error is added and DmsDao is not updated.
        if( ret != 1)
            errInfo.addError( new errorItem( sqltext.toString() + " ( " + newDmsId + " , " + oldDmsId + " ) has affected " + ret + " records" ) );
        if( errInfo.isAllOk() )
            new DmsDao().HandleWebServiceIdChange( oldDmsId, newDmsId, errInfo );
    }

    @Override
    public void checkQueue(errorInfo errInfo){
        // The lookup runs once per object, and later calls reuse the cached service_queued; the
        // inherited check is skipped when the object is already in the upload queue.
        if( !service_checked ){
            service_queued = HRDmsUploadQueue.isObjectQueued(this, errInfo);
            if (!service_queued)
                super.checkQueue( errInfo );
            service_checked = true;
        }
    }

    public HRDmsEntryLinkDao iterateOnDmsId(DbIteratorContainer container, errorInfo errInfo){
        // The query and its dms_id parameter are set only on the first call with a given
        // container; later calls just step the open query, so changing the DMS id in between does
        // not affect it.
        if( !container.isInitialized() ){
            container.setQryString(getSelectString() + " where dms_id = ?");
            DbQuery stmtIterate = container.getStmtIterate();
            stmtIterate.setParameter(getDmsId(), 0);
            stmtIterate.open( errInfo );
        }
        return (HRDmsEntryLinkDao) iterateOnNew(container, errInfo);
    }
}
