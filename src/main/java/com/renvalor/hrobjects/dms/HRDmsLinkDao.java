/*
 * Link DAO whose rows tie DMS documents to a table through a dms_id column. Besides iterating and
 * deleting rows, it imports the attachment list of a web-service response, writing one link row
 * per attachment and registering each document through ZDms. For the upload queue it builds its
 * key by serialising the declared fields of the runtime class to JSON by reflection, and
 * getByQueueKey restores those fields and reloads the row by primary key. inferred_datetime is
 * passed on when documents are registered and is reset on emptyValues and on every row read.
 */
package com.renvalor.hrobjects.dms;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;
import com.renvalor.zobjects.dms.ZDms;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public abstract class HRDmsLinkDao extends DbSyncableDao implements IZDmsQueuedLinkDao
{
    public static final String JSON_ATTACHMENTS = "attachments";

    private IHRDateTime inferred_datetime;
    public IHRDateTime getInferredDatetime()
    {
        return inferred_datetime;
    }
    public void setInferredDatetime( IHRDateTime val)
    {
        this.inferred_datetime = val;
    }

    @Override public void emptyValues() {
        super.emptyValues();
        // Set to the zero date so that a new row starts without an inferred date.
        inferred_datetime = HRDateTime.zero();
    }

    public void processWebServiceArray(JSONObjectExt jOut, String table_name, errorInfo errInfo ) throws JSONException {
        // The same DAO instance is reused for every attachment: only the DMS id changes between
        // rows, and the other fields keep whatever they held when this was called.
        JSONArray docs = jOut.getJSONArray( HRDmsLinkDao.JSON_ATTACHMENTS );
        for( int i = 0; i < docs.length() && errInfo.isAllOk(); ++i ){
            JSONObjectExt entry = JSONObjectExt.getCopy( docs.getJSONObject( i ) );
            int dms_id = entry.getInt( "vf_code_id" );
            setDmsId( dms_id );
            doReplace( errInfo );
            // After a failed write the document is not registered; an error from
            // createKnownDmsEntry also ends the loop through its condition.
            if( !errInfo.isAllOk() )
                break;
            new ZDms().createKnownDmsEntry( dms_id, null,
                    table_name, getInferredDatetime(),
                    errInfo );
        }
    }

    @Override
    public abstract void setDmsId(int dms_id);


    public void DeleteItems(errorInfo errInfo) {
        // Each row that iterateOnSelf steps to is deleted in turn, until iteration ends or a call
        // fails.
        while( iterateOnSelf( errInfo ) && errInfo.isAllOk() )
            doDelete( errInfo );
    }

    public List<Integer> getIds(errorInfo errInfo, boolean unlinkedOnly)
    {
        List<Integer> ret = new ArrayList<>();
        while (iterateOnSelf(errInfo) && errInfo.isAllOk()) {
            // unlinkedOnly keeps only negative ids; for example, rows with 5, -2 and -7 give [-2,
            // -7], or [5, -2, -7] without the flag.
            if (unlinkedOnly && getDmsId() >= 0)
                continue;
            ret.add(getDmsId());
        }
        // On error the partial list is dropped and null is returned.
        return errInfo.isAllOk() ? ret : null;
    }

    public boolean iterateOnDmsId(DbIteratorContainer container, int dms_id, errorInfo errInfo)
    {
        // The query is prepared only on the first call with a container, so dms_id is read only
        // then.
        if( !container.isInitialized() ) {
            container.setQryString(getSelectString() + " where dms_id = ?");
            DbQuery stmtIterate = container.getStmtIterate();
            stmtIterate.setParameter(dms_id, 0);
            stmtIterate.open( errInfo );
        }
        return iterateOnSelf( container, errInfo );
    }

    @Override
    public boolean iterateOnSelf(DbIteratorContainer container, errorInfo errInfo, DbDao.DeserializationLevel deserialization_level ){
        boolean ret =  super.iterateOnSelf( container, errInfo, deserialization_level );
        // Reset on each row read so that a date set for one row does not carry over to the next.
        if(ret)
            this.inferred_datetime = HRDateTime.zero();
        return ret;
    }

    @Override
    public String getQueueKey()
    {
        String queue_key = "";
        try
        {
            JSONObject key = new JSONObject();
            // getDeclaredFields covers only the fields of the concrete subclass, not inherited
            // ones such as inferred_datetime; org.json leaves a field whose value is null out of
            // the key.
            Field[] fields = this.getClass().getDeclaredFields();
            for( Field field : fields )
            {
                field.setAccessible( true );
                key.put( field.getName(), field.get( this ) );
            }
            queue_key = key.toString();
        }
        catch( Exception e )
        {
            // Any reflection or JSON failure is logged, and an empty key is returned.
            Logger.Log( e );
        }
        return queue_key;
    }

    @Override
    public String getQueueClassName()
    {
        return this.getClass().getName();
    }


    @Override
    public boolean getByQueueKey( String queueKey, errorInfo errInfo )
    {
        boolean ret = false;
        try
        {
            JSONObject jOut = new JSONObject( queueKey );
            Field[] fields = this.getClass().getDeclaredFields();
            for( Field field : fields )
            {
                field.setAccessible( true );
                // Fields absent from the key keep their current values; a JSON value whose type
                // does not fit the field ends in the catch, and false is returned.
                if( jOut.has( field.getName() ) )
                    field.set( this, jOut.get( field.getName() ) );
            }
            ret = getByPrimaryKey( errInfo );
        }
        catch( Exception e )
        {
            Logger.Log( e );
        }
        return ret;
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
        stmt.bind( newDmsId, 1, errInfo ).bind( oldDmsId, 2, errInfo);
        int ret = stmt.executeUpdateDelete(errInfo);
        if( !errInfo.isAllOk() )
            return;

        // Any count other than one, including zero when no row had oldDmsId, adds an error and
        // skips the DmsDao update.
        if( ret != 1)
            errInfo.addError( new errorItem( sqltext.toString() + " ( " + newDmsId + " , " + oldDmsId + " ) has affected " + ret + " records" ) );
        if( errInfo.isAllOk() )
            new DmsDao().HandleWebServiceIdChange( oldDmsId, newDmsId, errInfo );
    }

    @Override
    public String getServiceQueueId() {
        return getQueueKey();
    }

    @Override
    public boolean isServiceQueued(){
        // A new errorInfo is used, so lookup errors are not passed to the caller.
        errorInfo errInfo = new errorInfo();
        return HRDmsUploadQueue.isObjectQueued(this, errInfo);
    }
}
