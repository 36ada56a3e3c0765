/*
 * Persists generic travel expense entries in table ztravel_expgenitems, each holding a user, an
 * event datetime, free-text notes and an allow_modify flag. Entries are exchanged with a web
 * service as JSON objects under the expgenitems array tag. Document attachments live in a separate
 * link table handled by HRZTravelExpenseGenericItemAttach. They are reached interactively through
 * the embedded DMS container, keyed by this item's row_uid, and during sync through dao_attach,
 * which processDataFromWebServiceResponse_initialize must create before any record is processed.
 * allow_modify combines with the inherited permission checks to gate updates, deletes and the
 * container's add and remove rules. The expense and timeline interface methods mostly return empty
 * values; notes serve as the description and event_datetime as the timeline reference.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import org.json.JSONException;

public class HRZTravelExpenseGenericItem extends HRBidirectionalQueuableDao implements IZDmsContainerProvider, IHRZTravelHistoryExpense
{
	/**
	 * Primary key, generated as a random unique identifier for local drafts; attachment rows copy
	 * it as their parent key.
	 */
	protected String 						row_uid;
	protected int 							user_id;
	protected IHRDateTime 					event_datetime;
	/**
	 * Combined with the inherited checks in canUpdate and canDelete, and through them with the
	 * container's add and remove rules; a false value blocks all of these.
	 */
	protected boolean 						allow_modify;
	protected String 						notes;
	
	//-- Attachments --//
	private HRZTravelExpenseGenericItemAttach 	dao_attach;
	/**
	 * Set only through setHasAttachments and not derived from the container, nor stored in any
	 * column.
	 */
	private boolean 							hasAttachments;
	
	//--ITEM TIMELINE--//
	private boolean 							hasError;
	private boolean 							hasWarning;
	

	// Common methods

	public HRZTravelExpenseGenericItem() {
		super();
	}

	// Getters and setters

	public String getRowUid()
	{
		return (row_uid);
	}

	public void setRowUid(String a_cVal)
	{
		row_uid = a_cVal;
	}

	public int getUserId()
	{
		return (user_id);
	}

	public void setUserId(int a_iVal)
	{
		user_id = a_iVal;
	}

	public IHRDateTime getEventDatetime() {
		return event_datetime;
	}

	public void setEventDatetime(IHRDateTime event_datetime) {
		this.event_datetime = event_datetime;
	}

	public boolean getAllowModify() {
		return allow_modify;
	}

	public void setAllowModify(boolean allow_modify) {
		this.allow_modify = allow_modify;
	}

	public String getNotes()
	{
		return (notes);
	}

	public void setNotes(String a_cVal)
	{
		notes = a_cVal;
	}

	// Crud query string methods

	@Override
	protected String getDeleteString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("delete from ").append(getTableNameSTATIC()).append(" where row_uid = ? ");
		return (o_ReturnValue.toString());
	}

	@Override
	protected String getInsertString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("insert into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid, user_id, event_datetime, allow_modify, notes, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	@Override
	protected String getReplaceString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("replace into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid, user_id, event_datetime, allow_modify, notes, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append(getSelectStringSTATIC());
		o_ReturnValue.append("where row_uid = ? ");
		return (o_ReturnValue.toString());
	}

	@Override
	protected String getExistenceQueryString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select exists(select 1 from ");
		o_ReturnValue.append(getTableNameSTATIC()).append(" ");
		o_ReturnValue.append("where row_uid = ? ");
		o_ReturnValue.append(" limit 1)");
		return (o_ReturnValue.toString());
	}

	@Override
	protected String getUpdateString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("update ").append(getTableNameSTATIC()).append(" set ");
		o_ReturnValue.append("user_id = ?,  ");
		o_ReturnValue.append("event_datetime = ?,  ");
		o_ReturnValue.append("allow_modify = ?,  ");
		o_ReturnValue.append("notes = ?,  ");
		o_ReturnValue.append("sync_stamp = ?,  ");
		o_ReturnValue.append("local_modified = ?,  ");
		o_ReturnValue.append("server_crc = ? ");
		o_ReturnValue.append("where row_uid = ? ");
		return (o_ReturnValue.toString());
	}


	// Crud query bind methods

	protected boolean bindAllColumns(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// Positions 1 to 8 follow the column list of the insert and replace strings, including the
		// inherited sync_stamp, local_modified and server_crc.
		a_oStatement
			.bind(row_uid, 1, a_oErrorInfo)
			.bind(user_id, 2, a_oErrorInfo)
			.bind(event_datetime, 3, a_oErrorInfo)
			.bind(allow_modify, 4, a_oErrorInfo)
			.bind(notes, 5, a_oErrorInfo)
			.bind(sync_stamp, 6, a_oErrorInfo)
			.bind(local_modified, 7, a_oErrorInfo)
			.bind(server_crc, 8, a_oErrorInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		a_oStatement.bind(row_uid, 1, a_oErrorInfo);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// row_uid is bound last, at position 8, because the update string lists the seven value
		// columns before its where clause.
		a_oStatement
		.bind(user_id, 1, a_oErrorInfo)
		.bind(event_datetime, 2, a_oErrorInfo)
		.bind(allow_modify, 3, a_oErrorInfo)
		.bind(notes, 4, a_oErrorInfo)
		.bind(sync_stamp, 5, a_oErrorInfo)
		.bind(local_modified, 6, a_oErrorInfo)
		.bind(server_crc, 7, a_oErrorInfo)
		.bind(row_uid, 8, a_oErrorInfo);
		
		return true;
	}


	// Iterator query string methods

	protected String getFullIteratorString()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select row_uid, user_id, event_datetime, allow_modify, notes, sync_stamp, local_modified, server_crc ");
		o_ReturnValue.append("from ").append(getTableNameSTATIC());
		return (o_ReturnValue.toString());
	}


	// Iterator query bind methods

	protected boolean bindQueryByPrimaryKey(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		// Zero-based parameter index, unlike the one-based positions used with DbStatement.bind.
		a_oQueryStatement.setParameter(row_uid, 0);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		return true;
	}

	protected void getDbValues(DbBaseQuery a_oQueryStatement)
	{
		// Indexes 0 to 7 follow the select column order; row_uid and notes are trimmed of
		// surrounding whitespace, and the rest are stored as read.
		row_uid = (a_oQueryStatement.getValue(0, row_uid)).trim();
		user_id = a_oQueryStatement.getValue(1, user_id);
		event_datetime = a_oQueryStatement.getValue(2, event_datetime);
		allow_modify = a_oQueryStatement.getValue(3, allow_modify);
		notes = (a_oQueryStatement.getValue(4, notes)).trim();
		sync_stamp = a_oQueryStatement.getValue(5, sync_stamp);
		local_modified = a_oQueryStatement.getValue(6, local_modified);
		server_crc = a_oQueryStatement.getValue(7, server_crc);
	}

	public DbDao factoryNew()
	{
		return new HRZTravelExpenseGenericItem();
	}


	// Object builders

	public static final String getTableNameSTATIC()
	{
		return ("ztravel_expgenitems");
	}

	public String getTableName()
	{
		return (getTableNameSTATIC());
	}

	public static final String getSelectStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select row_uid, user_id, event_datetime, allow_modify, notes, sync_stamp, local_modified, server_crc ");
		o_ReturnValue.append("from ").append(getTableNameSTATIC()).append(" ");
		return (o_ReturnValue.toString());
	}

	public String getSelectString()
	{
		return (getSelectStringSTATIC());
	}

	public static final int getFieldCountSTATIC()
	{
		return (8);
	}

	public int getFieldCount()
	{
		return (getFieldCountSTATIC());
	}

	@Override
	public void emptyValues() {
		// The superclass resets first; this class then gives its own columns defined defaults, a
		// zero datetime rather than null, so hasTimelineDateTimeReference reports false
		// afterwards.
		super.emptyValues();
		allow_modify = false;
		event_datetime = HRDateTime.zero();
		notes = "";
	}


	@Override
	public void cloneValues(DbBidirectionalDao a_oObjToCopy) {
		// Copies only the five columns declared here and does not call super, so sync_stamp,
		// local_modified and server_crc are not copied by this method.
		HRZTravelExpenseGenericItem oSourceDao = (HRZTravelExpenseGenericItem)a_oObjToCopy;

		row_uid = oSourceDao.row_uid;
		user_id = oSourceDao.user_id;
		// The datetime is cloned so the two objects do not share one mutable value; a null
		// event_datetime in the source throws NullPointerException here.
		event_datetime = oSourceDao.event_datetime.clone();
		allow_modify = oSourceDao.allow_modify;
		notes = oSourceDao.notes;
	}

	// Web service methods

	static public final String JSON_ARRAY_TAG =						"expgenitems";
	static public final String JSON_row_uid =						"row_uid";
	static public final String JSON_event_datetime =				"event_datetime";
	static public final String JSON_allow_modify =					"allow_modify";
	static public final String JSON_notes =							"notes";


	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY_TAG;
	}

	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt a_oJsonItem) throws JSONException {
		// Both the local and the server key read the same JSON field into row_uid, so one
		// identifier serves on both sides.
		row_uid =               a_oJsonItem.getString(JSON_row_uid);
	}

	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt a_oJsonItem) throws JSONException {
		row_uid =               a_oJsonItem.getString(JSON_row_uid);
	}

	@Override
	protected void setNextLocalDraftNumber(errorInfo a_oInfo){
		
		// A new draft gets a random key, the logged-in user's id and allow_modify set to true, so
		// the flag does not block editing or deleting the draft.
		row_uid =  UUIDUtils.getRandomUniqueIdentifier();
		user_id = HRAppBasket.get().getLoggedUser().getUserId();
		allow_modify = true;
		
	}

	@Override
	public boolean CreateLocalDraft(errorInfo a_oInfo){
		
		boolean bRet = super.CreateLocalDraft(a_oInfo);
		
		// The container is reset only when the draft was created, so links held from an earlier
		// record in this instance are not carried into the new one.
		if (bRet)
			this.container.reset();
		
		return bRet;
		
	}

	
	@Override
	public boolean canUpdate(){
		// Both conditions must hold, so a false allow_modify received from the web service
		// prevents updates even when the inherited rules allow them.
		return super.canUpdate() && allow_modify;
	}
	
	@Override
	public boolean canDelete(){
		return super.canDelete() && allow_modify;
	}
	
	@Override
	public void fromWebServiceValues(JSONObjectExt a_oJsonItem) throws JSONException
	{
		super.fromWebServiceValues(a_oJsonItem);
		row_uid = a_oJsonItem.getString(JSON_row_uid);
		// user_id comes from the inherited ws_user_id rather than from the JSON object; each
		// getString or getBoolean throws JSONException when its field is missing.
		user_id = ws_user_id;
		event_datetime = a_oJsonItem.getHRDateTime(JSON_event_datetime);

		allow_modify =  a_oJsonItem.getBoolean(JSON_allow_modify);
		notes =  a_oJsonItem.getString(JSON_notes);
	}

	@Override
	public void toWebServiceValues(JSONObjectExt a_oJsonItem) throws JSONException
	{
		super.toWebServiceValues(a_oJsonItem);

		// user_id is not written by this method.
		a_oJsonItem.put(JSON_row_uid, row_uid);
		a_oJsonItem.putHRDateTime(JSON_event_datetime, event_datetime);
		a_oJsonItem.put(JSON_allow_modify, allow_modify);
		a_oJsonItem.put(JSON_notes, notes );
	}

	@Override
	protected void processDataFromWebServiceResponse_initialize(short a_iSyncType, DbSyncContext a_oSyncInfo, errorInfo a_oErrorInfo) {
		super.processDataFromWebServiceResponse_initialize(a_iSyncType, a_oSyncInfo, a_oErrorInfo);
		// One attachment DAO serves the whole response and carries the sync stamp of this sync,
		// which later record processing relies on.
		dao_attach = new HRZTravelExpenseGenericItemAttach();
		a_oSyncInfo.setSyncStamp(dao_attach);
	}

	@Override
	protected void processDataFromWebServiceResponse_record(JSONObjectExt a_oItem, short a_iSyncType, DbSyncContext a_oSyncInfo,
			errorInfo a_oErrorInfo) throws JSONException {
		super.processDataFromWebServiceResponse_record(a_oItem, a_iSyncType, a_oSyncInfo, a_oErrorInfo);

		// The attachments take this item's current row_uid as their parent key.
		dao_attach.SetKeyForParent(this);

		// for sync types 0, 1 and 2 the stored attachments are dropped before reloading them
		if (a_iSyncType == 0 || a_iSyncType == 1 || a_iSyncType == 2){
			dao_attach.DeleteItems(a_oErrorInfo);
		}

		// The attachments receive this item's event_datetime as their inferred datetime before
		// their JSON array is processed.
		dao_attach.setInferredDatetime(this.getTimelineDateTimeReference());
		dao_attach.processWebServiceArray(a_oItem, getWebServiceUsername(), a_oErrorInfo);

	}
	
	//--Overrides---//
	public void disableContextActions() {
	}
	@Override
	public boolean hasDisabledContextActions() {
		return false;
	}
	@Override
	public boolean isGeneric() {
		return true;
	}
	/**
	 * The expense-detail getters from here on return empty strings, zero or false, and the
	 * matching setters ignore their argument, because this item stores no such columns.
	 */
	@Override
	public String getFilterTarget() {
		return "";
	}
	@Override
	public String getExpenseIcon() {
		return "";
	}
	@Override
	public String getDocumentName() {
		return "";
	}
	@Override
	public int getQuantity() {
		return 0;
	}
	@Override
	public double getAmount() {
		return 0;
	}
	@Override
	public String getCurrencyId() {
		return "";
	}
	@Override
	public String getPaymentName() {
		return "";
	}
	@Override
	public boolean hasDetection() {
		return false;
	}
	@Override
	public String getCountryName() {
		return "";
	}
	@Override
	public String getCityName() {
		return "";
	}
	@Override
	public void setExpenseDescription(String description) {
	}
	@Override
	public void setCountryName(String country) {
		
	}
	@Override
	public void setCityName(String city) {
	}
	@Override
	public void setQuantity(int intValue) {
	}
	@Override
	public void setExpenseIcon(String icon) {
	}
	@Override
	public void setDocumentName(String docName) {
	}
	@Override
	public void setPaymentName(String paymentName) {
	}
	@Override
	public void setHasDetection(boolean hasDetection) {
		
	}

	private HRDmsContainer<HRZTravelExpenseGenericItemAttach> container = new HRDmsContainer<HRZTravelExpenseGenericItemAttach>(){
		@Override
		public boolean canAddDocument() {
			// Adding is allowed when multiple attachments are enabled or no link exists yet, and
			// the item is insertable or updatable, and the base rule agrees; with multiple
			// attachments disabled and one link present, it returns false.
			return (HRfunctions.allowMultipleAttachmentsHTR()||this.getLinks().isEmpty()) && (HRZTravelExpenseGenericItem.this.canInsert() || HRZTravelExpenseGenericItem.this.canUpdate()) && super.canAddDocument();
		}
		@Override
		public boolean canRemoveDocument(int a_iDoc) {
			// Removing requires both canInsert and canUpdate, whereas adding needs only one of
			// them.
			return HRZTravelExpenseGenericItem.this.canInsert() && HRZTravelExpenseGenericItem.this.canUpdate() && super.canRemoveDocument(a_iDoc);
		}

		@Override
		public IZDmsLink addDocument(int a_iDoc) {
			// Returns null when the document is already linked; otherwise the new link copies this
			// item's row_uid at that moment, so the key must be set before documents are added.
			HRZTravelExpenseGenericItemAttach oItem = null;
			if (!hasDocument(a_iDoc))
			{
				oItem = new HRZTravelExpenseGenericItemAttach();
				oItem.SetKeyForParent(HRZTravelExpenseGenericItem.this);
				oItem.setDmsId(a_iDoc);
				this.addLink(oItem);
			}
			return oItem;
		}
	};
	
	@Override
	public IZDmsContainer getDmsContainer() {
		return container;
	}
	@Override
	public void initContainer(errorInfo a_oErrInfo) {
		// The template carries only this item's row_uid as parent key, which scopes loading to
		// this item's attachment rows.
		HRZTravelExpenseGenericItemAttach oAttItem = new HRZTravelExpenseGenericItemAttach();
		oAttItem.SetKeyForParent(this);
		container.loadItems(oAttItem, a_oErrInfo);
	}
	
	@Override
	public void saveContainerDocuments(errorInfo a_oErrInfo) {
		container.saveItems(a_oErrInfo);
	}
	
	@Override
	public void deleteContainerDocuments(errorInfo a_oErrInfo) {
		container.deleteItems(a_oErrInfo);
	}
	
	@Override
	public String getExpenseDescription() {
		// Notes double as the expense description, while setExpenseDescription leaves them
		// unchanged.
		return notes;
	}
	
	@Override
	public void setHasAttachments(boolean hasAttach) {
		hasAttachments = hasAttach;
		
	}
	
	@Override
	public boolean hasAttachment() {
		return hasAttachments;
	}
	
	@Override
	public void setHasError(boolean hasError) {
		this.hasError = hasError;
		
	}
	
	@Override
	public void setHasWarning(boolean hasWarning) {
		this.hasWarning = hasWarning;
	}
	@Override
	public boolean hasError() {
		return hasError;
	}
	@Override
	public boolean hasWarning() {
		return hasWarning;
	}
	
	
	@Override
	public boolean hasTimelineDateTimeReference()
	{
		// False for a null or zero datetime, such as the value emptyValues assigns.
		return (event_datetime != null && !event_datetime.isZero());
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference()
	{
		return (event_datetime);
	}

	@Override
	public boolean isSameContent(ITimelineItem a_oRProc)
	{
		// Requires the same class, equality as defined by equals, and an identical local_modified,
		// so a locally re-edited copy counts as different content.
		return (a_oRProc instanceof HRZTravelExpenseGenericItem &&
				this.equals(a_oRProc) && this.local_modified == ((HRZTravelExpenseGenericItem)a_oRProc).local_modified);
	}

	@Override
	public boolean iterateWebService(DbIteratorContainer a_oIterator, errorInfo a_oErrorInfo) {
		// The query is built and opened only on the first call, while the iterator is
		// uninitialized; later calls just advance through its results.
		if (!a_oIterator.isInitialized())
		{
			// Selects this user's rows with local_modified greater than zero, meaning rows with
			// local changes to send; ws_user_id fills parameter index 0.
			String cQuery = getSelectString() + " where local_modified > 0 and " + "user_id" + " = ?"; 
			a_oIterator.setQryString(cQuery);
			DbQuery stmtIterate = a_oIterator.getStmtIterate();
			stmtIterate.setParameter(ws_user_id, 0);
			stmtIterate.open(a_oErrorInfo);
		}

		return iterateOnSelf(a_oIterator, a_oErrorInfo);
	}

	@Override
	public String getServiceQueueId() {
		return getRowUid();
	}


	public static int customSyncTable(int a_iUserId, IHRDateTimeRange a_oDateTimeRange,
									  DbSyncContext a_oSyncInfo, errorInfo a_oErrorInfo) {

		// Deletes this user's rows whose event_datetime lies in the range, ends included because
		// SQL between is inclusive, and whose sync_stamp is below the current sync level. The
		// count from executeUpdateDelete is returned.
		DbStatement stmtClean = DbContext.get().createStatement();
		StringBuilder cQuery = new StringBuilder();
		cQuery.append(" delete from ");
		cQuery.append(getTableNameSTATIC()).append(" where ");
		cQuery.append("event_datetime").append(" between ? and ? ");
		cQuery.append(" and ");
		cQuery.append("user_id").append("= ?");
		cQuery.append(" and ");
		cQuery.append("sync_stamp").append(" < ?");
		stmtClean.setSqlString(cQuery.toString());
		// Bind positions 1 to 4 match the placeholders in order: range start, range end, user id
		// and sync level.
		stmtClean.bind(a_oDateTimeRange.getStartInstant(), 1, a_oErrorInfo)
				.bind(a_oDateTimeRange.getEndInstant(), 2, a_oErrorInfo)
				.bind(a_iUserId, 3, a_oErrorInfo)
				.bind(a_oSyncInfo.getSyncLevel(a_oErrorInfo), 4, a_oErrorInfo);

		return stmtClean.executeUpdateDelete(a_oErrorInfo);
	}



	@Override
	public IHTRExpenseTypeIdentWrapper getExpenseIdent() {
		// Wraps a default identifier built with no fields set, since a generic item has no expense
		// type.
		HrHtrData.HTRExpenseTypeIdent oProtoExp = HrHtrData.HTRExpenseTypeIdent.newBuilder().build();
		return new HTRExpenseTypeIdentWrapper(oProtoExp);
	}

}
