package com.renvalor.dblib;

import com.renvalor.commoninterfaces.sync.IBidirectionalObject;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public abstract class DbBidirectionalDao extends DbSyncableDao implements IBidirectionalObject {




    public static final String JSON_UPLOAD_STATUS_NEW = "inserted";
    public static final String JSON_UPLOAD_STATUS_MODIFIED = "updated";
    public static final String JSON_UPLOAD_STATUS_DELETED = "deleted";
    public static final String JSON_server_crc = "crc";



    protected short local_modified;

    protected long server_crc;



    @Override
    public short getLocalModified() {
        return local_modified;
    }

    @Override
    public void setLocalModified(short local_modified) {
        this.local_modified = local_modified;
    }

    @Override
    public long getServerCrc() {
        return server_crc;
    }

    @Override
    public void setServerCrc(long server_crc) {
        this.server_crc = server_crc;
    }



    public abstract void cloneValues(DbBidirectionalDao orig);


    public int getWebServiceUserId() {
        return this.ws_user_id;
    }

    public void setWebServiceUserId(int userId) {
        this.ws_user_id = userId;
    }

    public String getWebServiceUsername() {
        return this.ws_username;
    }

    public void setWebServiceUsername(String username) {
        this.ws_username = username;
    }




    protected int ws_user_id;
    protected String ws_username;

    /**
     * Api level of polymorphic objects
     */
    protected int api_level;

    /** Getter for polymorphic object api level
     * @return int Api level
     */
    public int getApiLevel() { return this.api_level; }

    /** Setter for polymorphic object api level
     * @param api_level API level
     */
    public void setApiLevel(int api_level) {this.api_level = api_level;}






    public String getJSONArrayTag() {

        throw new RuntimeException("STUB !");
    }

    @Override
    public void emptyValues() {

        super.emptyValues();
        // -9 marks a freshly emptied object with no values loaded yet. setLocalStatusUpdate and
        // setLocalStatusTouched both turn -9 into 1 (inserted).
        this.local_modified = LOCAL_STATUS_EMPTY;
        this.server_crc = 0;
    }



    public void fromWebServiceValues(JSONObjectExt item) throws JSONException {

        if (item.has(JSON_server_crc)) {
            // A missing crc key resets the crc to 0. Every downloaded record is then marked
            // unmodified (0).
            server_crc = item.getHex(JSON_server_crc);
        } else {
            server_crc = 0;
        }
        local_modified = LOCAL_STATUS_SERVER;

    }

    public void toWebServiceValues(JSONObjectExt item) throws JSONException {

        item.putHex(JSON_server_crc, server_crc);
        // local_modified maps to the upload flags as follows: 1 is inserted, 2 is updated and 3 is
        // deleted. Any other value sends all three as false.
        item.put(JSON_UPLOAD_STATUS_NEW, local_modified == LOCAL_STATUS_NEW);
        item.put(JSON_UPLOAD_STATUS_MODIFIED, local_modified == LOCAL_STATUS_MODIFIED);
        item.put(JSON_UPLOAD_STATUS_DELETED, local_modified == LOCAL_STATUS_DELETED);
    }

    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt errorItem) throws JSONException {

	    throw new RuntimeException("STUB !");

    }


    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt errorItem) throws JSONException {

	    throw new RuntimeException("STUB !");

    }

    public void updateFromWebServiceErrorItem(JSONObjectExt errorItem, errorInfo errorinfo) throws JSONException {

	    // to be overidden as needed

    }



    protected abstract void setNextLocalDraftNumber(errorInfo errorinfo);

    public boolean CreateLocalDraft(errorInfo errorinfo) {

        setNextLocalDraftNumber(errorinfo);


        // A new draft starts as inserted with no server crc. The return value reflects any error
        // raised while assigning the draft number.
        local_modified = LOCAL_STATUS_NEW;
        server_crc = 0;



        return errorinfo.isAllOk(true);
    }


    public boolean iterateWebService(DbIteratorContainer iteratorContainer, errorInfo errorinfo) {

        if (!iteratorContainer.isInitialized()) {
            // The iterator is opened only on its first call. It selects rows with local_modified >
            // 0, that is, pending local changes, then continues iterating on this object.
            iteratorContainer.setQryString(getSelectString() + " where local_modified > 0");
            iteratorContainer.getStmtIterate().open(errorinfo);
        }

        return iterateOnSelf(iteratorContainer, errorinfo);
    }



    protected void processDataFromWebServiceResponse_initialize(short transaction_partner_id, DbSyncContext sync_context, errorInfo errorinfo) {


    }

    protected void processDataFromWebServiceResponse_record(JSONObjectExt jsonObj, short transaction_partner_id, DbSyncContext sync_context, errorInfo errorinfo) throws JSONException {


    }

    protected void processDataFromWebServiceResponse_synchronize(short transaction_partner_id, DbSyncContext sync_context, errorInfo errorinfo) {

        // only the web service partner (id 0) marks the table as synchronized
        if (transaction_partner_id == 0) {

            sync_context.getSyncManager().addSyncTable(getTableName());
        }
    }

    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jsonObj, short transaction_partner_id, boolean forceInsert, DbSyncContext sync_context, errorInfo errorinfo) throws JSONException {

        // by default, no additional data is processed

    }


    public void processDataFromWebServiceResponse(JSONObjectExt jsonObj, short transaction_partner_id, boolean forceInsert, DbSyncContext sync_context, errorInfo errorinfo)
            throws JSONException {

        if (errorinfo.isAllOk()) {

            if (jsonObj.has(getJSONArrayTag())) {


                // The sync stamp is set before any record is written, and only when the response
                // contains this DAO's array tag.
                sync_context.setSyncStamp(this);


                processDataFromWebServiceResponse_initialize(transaction_partner_id, sync_context, errorinfo);


                if (errorinfo.isAllOk()) {

	                // collect data from service json into local db

	                JSONArray jitems = jsonObj.getJSONArray(getJSONArrayTag());

	                // The loop stops at the first error. Items already replaced stay written, and
	                // the table is then not marked synchronized.
	                for (int ix = 0; ix < jitems.length() && errorinfo.isAllOk(); ix++) {




		                // Each item is copied, and this object is emptied before being filled, so
		                // no values carry over from the previous item.
		                JSONObjectExt jitem = JSONObjectExt.getCopy(jitems.getJSONObject(ix));

		                emptyValues();

		                fromWebServiceValues(jitem);


		                doReplace(errorinfo);



		                if (errorinfo.isAllOk()) {


			                processDataFromWebServiceResponse_record(jitem, transaction_partner_id, sync_context, errorinfo);


		                } else {

		                    break;
		                }





	                } // for of items





	                if (errorinfo.isAllOk()) {

		                // finally, synchronize the table

		                processDataFromWebServiceResponse_synchronize(transaction_partner_id, sync_context, errorinfo);


	                }


                }

            }

        }

        // process additional non standard json tags, to be overidden as needed - called as last

        if (errorinfo.isAllOk()) {

            // Runs even when the array tag is absent, as long as no error occurred.
            processDataFromWebServiceResponse_processAdditionalArrays(jsonObj, transaction_partner_id, forceInsert, sync_context, errorinfo);


        }

    }






    /** Initializer/updater of Insert operation status
     */
    @Override
    public void setLocalStatusInsert() {        this.setLocalModified(LOCAL_STATUS_NEW); }

    /** Update operation capability
     * @return true if current values are status "unmodified" else false
     */
    @Override
    public boolean canUpdate() {

        return local_modified == LOCAL_STATUS_SERVER;
    }
    /** Initializer/updater of Update operation status
     */
    @Override
    public void setLocalStatusUpdate() {

        // State "unmodified" is transient: Update action modifies state to "modified"
        // States not listed below are left unmodified

        short localModified = this.getLocalModified();

        // -1 and -9 become inserted (1), while -5, 5, -3, -2 and 0 become modified (2). States
        // 1, 2, 3 and any others are left unchanged.
        switch (localModified) {

            case LOCAL_STATUS_EMPTY:

                // used for setter

                this.setLocalModified(LOCAL_STATUS_NEW);
                break;

            case LOCAL_STATUS_REJECTED_TOUCHED:
            case LOCAL_STATUS_TOUCHED:
            case LOCAL_STATUS_REJECTED_DELETE:
            case LOCAL_STATUS_REJECTED_MODIFY:

                this.setLocalModified(LOCAL_STATUS_MODIFIED);
                break;

            case LOCAL_STATUS_REJECTED_NEW:

                this.setLocalModified(LOCAL_STATUS_NEW);
                break;

            case LOCAL_STATUS_SERVER:

                this.setLocalModified(LOCAL_STATUS_MODIFIED);
                break;

            default:
                break;
        }
    }

    /** Delete operation capability
     * @return true if current values are status unmodified
     */
    @Override
    public boolean canDelete() { return local_modified == LOCAL_STATUS_SERVER; }
    /** Initializer of delete operation status
     */
    @Override
    public void setLocalStatusDelete() {        this.setLocalModified(LOCAL_STATUS_DELETED); }
    /** Another form of update operation at status level. States become Touched
     * @return true if the status has been changed, false if it was left as it is
     */
    @Override
    public boolean setLocalStatusTouched() {

        boolean retval = false;
        short localModified = this.getLocalModified();

        // States 1, 2 and any state not listed are left as they are, and false is returned for
        // them. Note that a deleted record (3) becomes touched (5).
        switch (localModified) {
            case LOCAL_STATUS_EMPTY:

                this.setLocalModified(LOCAL_STATUS_NEW);
                retval = true;
                break;

            case LOCAL_STATUS_ORPHANED:
            case LOCAL_STATUS_REJECTED_TOUCHED:
            case LOCAL_STATUS_DELETED:
            case LOCAL_STATUS_REJECTED_DELETE:
            case LOCAL_STATUS_SERVER:

                this.setLocalModified(LOCAL_STATUS_TOUCHED);
                retval = true;
                break;

            case LOCAL_STATUS_REJECTED_MODIFY:
                this.setLocalModified(LOCAL_STATUS_MODIFIED);
                retval = true;
                break;

            case LOCAL_STATUS_REJECTED_NEW:
                this.setLocalModified(LOCAL_STATUS_NEW);
                retval = true;
                break;

        }

        return retval;
    }
    /** Local delete operation capability
     * @return true if the current status is 1, -1 or -3
     */
    @Override
    public boolean canLocalDelete() { return local_modified == LOCAL_STATUS_NEW || local_modified == LOCAL_STATUS_REJECTED_NEW || local_modified == LOCAL_STATUS_REJECTED_DELETE ; }

    /** Cascade delete; by default deletes only this record
     * @param errorInfo Error info object
     */
    public void doCascadeDelete (errorInfo errorInfo){
        // Subclasses override this to delete dependent rows as well.
        this.doDelete(errorInfo);
    }

    /** Predicate for checking if the data insertion operation is allowed
     *
     * @return true by default
     */
    @Override
    public boolean canInsert(){ return true; }


}
