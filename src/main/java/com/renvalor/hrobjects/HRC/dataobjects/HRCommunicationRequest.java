/*
 * Represents one communication request row: it converts to and from protobuf records, is stored
 * through its DAO base class, and handles save, send and cancel/delete by writing a local action
 * code and queuing a send web-service task. It keeps a link to an owning HRCommunicationBO. That
 * owner supplies the summary template, the hint, the caption and the per-request error entries,
 * and without it those helpers return empty values. The summary and attachment count come from the
 * stored form answer and are rebuilt by initialize_calculated_fields after loading, or by
 * doSetAnswerNew after an edit. Status codes map to logical status numbers, which also pick the
 * subtitle text.
 */
package com.renvalor.hrobjects.HRC.dataobjects;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationDocumentRequestInfoUI;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestInfoUI;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationConfigIdentWrapper;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HRCommunicationRequestDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrobjects.ws.HRwsHRCSendRequestClient;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HRCommunicationRequest extends HRCommunicationRequestDAO implements IHRCommunicationRequestBO, IHRCommunicationRequestInfoUI, IHRCommunicationDocumentRequestInfoUI {

    /**
     * Owner may be null, as when factoryFromKey creates a temporary object; every method that uses
     * it checks for null first.
     */
    HRCommunicationBO owner = null;
    /**
     * Starts as an empty summary and is replaced by the owner's cloned summary in
     * initialize_calculated_fields, then refreshed from the stored answer.
     */
    HRCommunicationSummary summary_new;
    /**
     * Number of attachment ids found in the answer; stays 0 until calculated fields are built,
     * which hides the attachment subtitle.
     */
    int attachments_count;

    public IHRCommunicationBO getCommunicationUI() {
        return (IHRCommunicationBO) getCommunication();
    }

    public HRCommunicationBO getCommunication() {
        return owner;
    }

    public void setOwner( HRCommunicationBO owner ){
        this.owner = owner;
    }

    public HRCommunicationRequest( HRCommunicationBO owner ){
        this.owner = owner;
        // Created here so getSummary returns an object even before calculated fields exist or when
        // there is no owner.
        this.summary_new = new HRCommunicationSummary();
    }

    protected DbDao factoryNew() {
        // Passes this object's owner along, so rows the DAO creates through this factory share the
        // same owner.
        return new HRCommunicationRequest(owner);
    }

    public void fromProto(GeneratedMessageV3 obj) {
        // Throws ClassCastException if given any other message type.
        HrHrcData.HRCommunicationRequestRecord record = (HrHrcData.HRCommunicationRequestRecord) obj;

        // The base class reads its part first; the fields below are then set from the record, with
        // row uid trimmed and the CRC parsed from its hex text.
        super.fromProto(record);

        setKeyFromProto( record.getKey() );
        setRowUID( record.getRowUid().trim() );
        setDataFromProto( record.getData() );
        setServerCrc( ProtobufConverters.parseCrcHex(record.getCrc().trim()));
    }

    public void setKeyFromProto( HrHrcData.HRCommunicationRequestIdent ident ){
        // The identifier carries no user, so the user id comes from the current web-service user.
        setUserId(getWebServiceUserId());
        setCommunicationConfigKey( ident.getCommId() );
        setRequestNr( ident.getCommNr() );
    }

    private void setCommunicationConfigKey( HrHrcData.HRCommunicationConfigIdent ident ){
        setTypeId( ident.getTypeId().trim() );
        setSubtypeId( ident.getSubtypeId().trim() );
    }

    private void setDataFromProto( HrHrcData.HRCommunicationRequestData data ) {
        setStatus( HRProtobufConverters.parse(data.getStatus()) );
        setAllowSend( data.getAllowSend() );
        setAllowCancel( data.getAllowCancel() );
        setInsertDatetime( ProtobufConverters.parse(data.getInsertDatetime()) );
        setSendDatetime( ProtobufConverters.parse(data.getSendDatetime()) );

        setStatusMessage( data.getStatusMessage().trim() );
        setContentDescription( data.getContentDescription().trim() );

        // A malformed answer is only logged, leaving answer_new with whatever value it held
        // before.
        try {
            setAnswerNewData( FormsAnswerForm.FormAnswer.parseFrom(data.getAnswerNew()) );
        } catch (InvalidProtocolBufferException e) {
            Logger.Log(e);
        }
    }

    @Override
    public HrHrcData.HRCommunicationRequestRecord toProto() {
        // Inverse of fromProto: the CRC is written back as hex and the key and data come from the
        // field values.
        return HrHrcData.HRCommunicationRequestRecord.newBuilder()
                .setRowUid( row_uid )
                .setCrc( ProtobufConverters.buildCrcHex(server_crc) )
                .setKey( getRecordIdent() )
                .setData( getRecordData() )
                .build();
    }

    public HrHrcData.HRCommunicationRequestIdent getRecordIdent(){
        return HrHrcData.HRCommunicationRequestIdent.newBuilder()
                .setCommId( getConfigIdent() )
                .setCommNr( request_nr )
                .build();
    }

    /**
     * answer_new holds the answer as raw_serialize produced it; raw_deserialize returns the
     * protobuf bytes, which are copied into a ByteString.
     */
    private HrHrcData.HRCommunicationRequestData getRecordData(){
        return HrHrcData.HRCommunicationRequestData.newBuilder()
                .setStatus( HRProtobufConverters.parse(getStatus()) )
                .setAllowSend( allow_send )
                .setAllowCancel( allow_cancel )
                .setInsertDatetime( ProtobufConverters.parse(insert_datetime) )
                .setSendDatetime( ProtobufConverters.parse(send_datetime) )

                .setStatusMessage( status_message )
                .setContentDescription( content_description )
                .setAnswerNew( ByteString.copyFrom(ProtobufUtils.raw_deserialize(answer_new)) )
                .build();
    }

    private HrHrcData.HRCommunicationConfigIdent getConfigIdent(){
        return HrHrcData.HRCommunicationConfigIdent.newBuilder()
                .setTypeId( type_id )
                .setSubtypeId( subtype_id )
                .build();
    }

    public IHRRequest.RequestStatus getStatus(){
        // The status is stored as an integer app code and converted through RequestStatus in both
        // directions.
        return IHRRequest.RequestStatus.fromAppCode(getStatusValue());
    }

    public void setStatus( IHRRequest.RequestStatus value ){
        setStatusValue( value.getAppCode() );
    }

    public FormsAnswerForm.FormAnswer getAnswerNewData() throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException if the stored bytes are not a valid FormAnswer.
        return FormsAnswerForm.FormAnswer.parseFrom( ProtobufUtils.raw_deserialize( getAnswerNew() ) );
    }

    public void setAnswerNewData( FormsAnswerForm.FormAnswer value ){
        setAnswerNew( ProtobufUtils.raw_serialize(value) );
    }

    public boolean SetKeyForParent(DbDao parent_obj) {
        // The parent must be an HRCommunicationConfig or this throws; request_nr is not set here
        // and the method always returns true.
        HRCommunicationConfig config_obj = (HRCommunicationConfig) parent_obj;
        setUserId(config_obj.getUserId());
        setTypeId(config_obj.getTypeId());
        setSubtypeId(config_obj.getSubtypeId());
        return true;
    }

    public void emptyValues() {
        super.emptyValues();
        // After the base reset, a blank request counts as a local draft with local action -1.
        setStatus(IHRRequest.RequestStatus.LocalDraft);
        setLocalAction(-1);
    }

    protected void setNextLocalDraftNumber( errorInfo err ){
        super.setNextLocalDraftNumber(err);
        if( err.isAllOk() ){ // Get next number for local draft
            // Local draft numbers are counted per user, type and subtype; user_id is inserted
            // unquoted and the two text ids are quoted.
            String filters = "user_id = "+user_id+" and type_id ="+ StringUtilities.quoteSimple(type_id)+" and subtype_id ="+ StringUtilities.quoteSimple(subtype_id);
            // Runs only when the base step succeeded, so err from that step stops the numbering.
            request_nr = getNextLocalDraftNumber( getTableNameSTATIC(), "request_nr", filters, err );
        }
    }

    protected HRDbBidirectionalSE factoryNewError() {
        return new HRCommunicationRequestSE();
    }

    public String getKey(){
        // The row uid is the key that factoryFromKey matches against.
        return row_uid;
    }

    public String getActivityCaption( Context ctx ) {
        String caption = "";

        if( owner != null ){
            // Document-type communications use a fixed caption string, other types use the owner's
            // caption, and with no owner the caption is empty.
            if( owner.getCommunicationObject().isDocumentType() ){
                caption = ctx.getResources().getString( R.string.hrc_document_activity_caption_title );
            }
            else {
                caption = owner.getActivityCaption(ctx);
            }
        }

        return caption;
    }

    public boolean hasRequestHint() {
        return (owner != null) &&
               !StringUtilities.isEmpty( owner.getCommunicationObject().getHintMessage() );
    }

    public String getRequestHint(Context ctx) {
        if( owner != null ){
            return owner.getCommunicationObject().getHintMessage();
        }
        else {
            return "";
        }
    }

    public IHRUserProfileSummaryUI getSummary() {
        return summary_new;
    }

    public BusinessObjectLogicalStatus getLogicalStatus() {
        // Stays 0 if the status matches none of the cases below.
        int logical_status = 0;

        switch (getStatus()) {
            case LocalDraft : {
                // Local drafts check the row's own error status, while server drafts check the
                // owner's error entry for this request; for example, a ServerDraft whose entry has
                // errors maps to 6, otherwise to 3.
                if( hasErrorStatus() ){
                    logical_status = 6;
                }
                else {
                    logical_status = 3;
                }
                break;
            }
            case ServerDraft : {
                if( hasRequestErrorCondition() ){
                    logical_status = 6;
                }
                else {
                    logical_status = 3;
                }
                break;
            }
            case Pending : {
                logical_status = 4;
                break;
            }
            case Approved : {
                logical_status = 2;
                break;
            }
            case Rejected : {
                logical_status = 7;
                break;
            }
            case Freezed : {
                logical_status = 5;
                break;
            }
            case Canceled : {
                logical_status = 1;
                break;
            }
        }

        return new BusinessObjectLogicalStatus(logical_status);
    }

    // ***** Lifecyle service calls ***** //

    public boolean isPersistent() {
        return isSerialized();
    }

    public void doSaveRequest(errorInfo err) {
        // Saves the row first and registers it with the owner only if the save succeeded.
        doReplace(err);
        if( err.isAllOk() ){
            if( owner != null ){
                owner.addRequest(this);
            }
        }
    }

    public boolean canChangeRequest() {
        // Editing is allowed only for LocalDraft, ServerDraft or Rejected requests, and only when
        // the row can be updated.
        return
                canUpdate()
                        &&
                        ( (getStatus() == IHRRequest.RequestStatus.LocalDraft) || (getStatus() == IHRRequest.RequestStatus.ServerDraft) || (getStatus() == IHRRequest.RequestStatus.Rejected) );
    }

    public boolean maySaveDraft() {
        return canChangeRequest();
    }

    public void doSaveDraft(errorInfo err) {
        // A draft is saved by the same queued send path as a real send, with action 0.
        SendRequest( 0, err ); // save
    }

    public boolean canSendRequest() {
        // A LocalDraft can't be sent here; only a ServerDraft whose server flag allows sending
        // qualifies.
        return canUpdate()
                    &&
                (getStatus() == IHRRequest.RequestStatus.ServerDraft)
                    &&
                (getAllowSend());
    }

    public void doSendRequest(errorInfo err) {
        SendRequest( 5, err ); // send
    }

    public boolean canDeleteRequest() {
        // Beyond the listed statuses, canLocalDelete can make any status deletable, but the row
        // must still be serialized, updatable and allowed to be cancelled.
        return
                isSerialized()
                        && canUpdate()
                        && getAllowCancel()
                        &&
                        (
                            (getStatus() == IHRRequest.RequestStatus.LocalDraft)
                                ||
                            (getStatus() == IHRRequest.RequestStatus.ServerDraft)
                                ||
                            (getStatus() == IHRRequest.RequestStatus.Rejected)
                                ||
                            (getStatus() == IHRRequest.RequestStatus.Freezed)
                                || canLocalDelete()
                        );
    }

    public void doDeleteRequest(errorInfo err) {
        // For a non-persistent request nothing happens and err is left unchanged.
        if( isPersistent() ){
            // A local delete removes the row and detaches it from the owner only if that removal
            // succeeded; otherwise a cancel with action 3 is queued for the server.
            if( canLocalDelete() ){ // delete locally
                doDelete(err);
                if( err.isAllOk() ) {
                    if (owner != null) {
                        owner.removeRequest(this);
                    }
                }
            }
            else { // cancel on server
                SendRequest( 3, err );
            }
        }
    }

    // ***** IHRCommunicationRequestUI ***** //
    public IHRCommunicationRequestInfoUI getRequestInfo() {
        return this;
    }

    // ***** IHRCommunicationRequestInfoUI ***** //
    public boolean hasRequestInfoTitle() {
        // A request number of zero or less gets no title.
        return ( getRequestNr() > 0 );
    }

    public String getRequestInfoTitle( Context ctx ) {
        // The date is the send time, or the insert time if the request was never sent.
        return ctx.getResources().getString(R.string.hrc_request_summary_title_format, getRequestNr(), getReferenceDatetime().toShortString());
    }

    public boolean hasRequestInfoSubtitle() {
        return true;
    }

    public String getRequestInfoSubtitle( Context ctx ) {
        String subtitle = "";

        // Order of precedence: queued text first, then the server's status message, then text
        // chosen by logical status.
        if( isServiceQueued() ){
            subtitle = ctx.getResources().getString( R.string.hrc_request_summary_subtitle_queued );
        }
        else {
            if( !StringUtilities.isEmpty(status_message) ){
                subtitle = status_message;
            }
            else {
                BusinessObjectLogicalStatus logical_status = getLogicalStatus();
                // Logical statuses 0, 1 (Canceled) and 5 (Freezed) have no case, so the subtitle
                // stays empty for them.
                switch (logical_status.getValue()) {
                    case 4: {
                        subtitle = ctx.getResources().getString(R.string.hrc_request_summary_subtitle_pending);
                        break;
                    }
                    case 7: {
                        subtitle = ctx.getResources().getString(R.string.hrc_request_summary_subtitle_rejected);
                        break;
                    }
                    case 6: {
                        subtitle = ctx.getResources().getString(R.string.hrc_request_summary_subtitle_draft_error);
                        break;
                    }
                    case 3: {
                        subtitle = ctx.getResources().getString(R.string.hrc_request_summary_subtitle_draft_valid);
                        break;
                    }
                    case 2: {
                        subtitle = ctx.getResources().getString(R.string.hrc_request_summary_subtitle_approved);
                        break;
                    }
                }
            }
        }

        return subtitle;
    }

    public boolean hasRequestInfoNotes() {
        // Notes appear only when no service call is queued and the owner has an error entry for
        // this request.
        return !isServiceQueued()
                    &&
               (getRequestSE() != null);
    }

    public String getRequestInfoNotes( Context ctx ) {
        String notes = "";

        HRDbBidirectionalSE error = getRequestSE();
        if( error != null ){
            notes = error.buildErrorInfo().toStringUI(ctx);
        }

        return notes;
    }

    // ***** IHRCommunicationDocumentRequestInfoUI ***** //
    public IHRCommunicationDocumentRequestInfoUI getDocumentRequestInfo() {
        return this;
    }

    public String getDocumentInfoTitle(Context ctx) {
        return getRequestInfoTitle(ctx);
    }

    public String getDocumentInfoSubtitle(Context ctx) {
        String description = "";

        // The content description takes priority; otherwise a plural string shows the attachment
        // count, for example 2 attachments give the plural form with 2; if neither applies the
        // subtitle is empty.
        if( !StringUtilities.isEmpty(content_description) ){
            description = content_description;
        }
        else if( attachments_count > 0 ){
            description = ctx.getResources().getQuantityString(R.plurals.hrc_request_document_subtitle, attachments_count, attachments_count);
        }
        return description;
    }

    public IHRDate getReferenceDate() {
        return getReferenceDatetime().getDate();
    }
    // ***** ***** //

    public HRDbBidirectionalSE getRequestSE(){
        // Error entries are kept by the owner per request; with no owner there is none.
        HRDbBidirectionalSE error = null;

        if( owner != null ){
            error = owner.getRequestSE(this);
        }

        return error;
    }

    public boolean hasRequestErrorCondition(){
        HRDbBidirectionalSE error = getRequestSE();
        // An error entry that exists but holds no errors does not count as an error condition.
        return ( (error != null) && error.hasErrors() );
    }

    public IHRDateTime getReferenceDatetime(){
        // A zero send time means the request was never sent, so the insert time is used.
        return ( send_datetime.isZero() ? insert_datetime : send_datetime );
    }

    public void doSetAnswerNew( FormsAnswerForm.FormAnswer answer_new, Context ctx, errorInfo err ) {
        // The answer is stored before the refresh; if the refresh fails, the new answer stays but
        // attachments_count keeps its previous value.
        setAnswerNewData( answer_new );
        summary_new.refresh( answer_new, err );
        if( !err.isAllOk() ) return;
        attachments_count = HRProtobufConverters.getAttachmentsIds(answer_new, false).size();
    }

    protected void initialize_calculated_fields( errorInfo err ){
        // Without an owner there is no summary template, so the empty summary from the constructor
        // remains.
        if( owner == null ){
            return;
        }
        else {
            summary_new = owner.getSummary().cloneObject();
            try {
                // Parse failures and any other exception here are added to err instead of being
                // thrown.
                FormsAnswerForm.FormAnswer answer_new_data = getAnswerNewData();

                summary_new.refresh( answer_new_data, err );
                // A refresh error stops the method before the attachment count is recomputed.
                if( !err.isAllOk() ) return;
                attachments_count = HRProtobufConverters.getAttachmentsIds(answer_new_data, false).size();
            }
            catch( Exception e ) {
                err.addError(e);
            }
        }
    }

    public void doLoadData(errorInfo err) {
        initialize_calculated_fields(err);
    }

    public void initNew( HRCommunicationBO owner, errorInfo err ){
        // The owner is set first because the key and the initial answer both come from its
        // communication config.
        setOwner(owner);

        emptyValues();

        SetKeyForParent(owner.getCommunicationObject());

        // The local draft is created after the key is set, since its numbering filters on user,
        // type and subtype.
        CreateLocalDraft(err);

        setStatus(IHRRequest.RequestStatus.LocalDraft);
        setLocalAction(0);
        // A new draft can't be sent yet but can be cancelled; its answer starts from the config's
        // answer.
        setAllowSend( false );
        setAllowCancel( true );

        setInsertDatetime( HRDateTime.now() );
        setAnswerNew(owner.getCommunicationObject().getAnswerBdc());

        // Calculated fields come last because they need both the owner and the answer set above.
        initialize_calculated_fields(err);
    }

    protected void SendRequest( int local_action, errorInfo err ){
        // Clears any earlier server message so it is not shown for the new action.
        setStatusMessage("");

        // Action 3 marks the row for deletion, and every other action marks it for update.
        if( local_action == 3 ){ // cancel
            setLocalStatusDelete();
        }
        else {
            setLocalStatusUpdate();
        }
        setLocalAction(local_action);
        // The row is saved with its action before the web-service task is queued; if saving fails,
        // nothing is queued.
        doReplace(err);

        if( err.isAllOk() ){
            HRwsHRCSendRequestClient client = new HRwsHRCSendRequestClient();
            client.PrepareCall(null, err);
            if( err.isAllOk() ){
                client.QueueWebserviceTask(err);

                // Marks the request as queued, which switches the subtitle to the queued text and
                // hides notes.
                forceServiceQueued();
            }
        }
    }

    /**
     * Returns the request instance held by its loaded communication, so the result has an owner;
     * returns null if the row isn't found, loading fails or no request in the list has the same
     * key.
     */
    public static HRCommunicationRequest factoryFromKey(String key, errorInfo err){
        HRCommunicationRequest res_obj = null;

        // A temporary object without an owner, used only to read the row's user and config ident.
        HRCommunicationRequest request_obj = new HRCommunicationRequest(null);
        if( request_obj.getByRowUid(key,err) ){
            if( err.isAllOk() ){
                HRCommunicationBO communication = HRCommunicationBO.factoryFromKey( new HRCommunicationConfigIdentWrapper(request_obj.getUserId(),request_obj.getRecordIdent().getCommId()),null,err );
                if( (communication != null) && err.isAllOk() ){
                    // Searches the communication's request list for the row uid.
                    for(HRCommunicationRequest request : communication.getRawRequests(false) ){
                        if( StringUtilities.Equal(key, request.getKey()) ){
                            res_obj = request;
                            break;
                        }
                    }
                }
            }
        }

        return res_obj;
    }

}
