/*
 * Builds the payload of a two-way sync call by iterating a HRBidirectionalQueuableDao. Objects
 * already tied to a queued task are skipped, and an optional block size or attachment limit can
 * stop the batch early. Each included object's service queue id is recorded through addObjectId,
 * so queuing links it to the task. PrepareCall(context, err_info) serializes the payload, skips
 * empty results, turns the payload's attachment ids into JSON in p_targets, and then runs base
 * preparation. PushCallParameters sends the operations and attachments parameters. ProcessData
 * parses the response with a subclass-supplied parser.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONUtilities;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrremotedatalib.ws.HRWebServiceAttachmentsParameterProtobuf;
import com.renvalor.zinterfaces.webservices.IAttachmentsParameter;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;

import java.util.List;

import org.json.JSONArray;

public abstract class HRWebServiceMobileClientQueueableBidirectional extends HRWebServiceMobileClientQueueable  {

    /**
     * Iterated by both build_operations and countSendPendingObjects, each setting its web-service
     * user id and name first.
     */
    private HRBidirectionalQueuableDao dao;
    private String operations_parameter;
    private String attachments_parameter;
    /**
     * 0 means no limit; when positive, build_operations stops once serialized_records reaches it
     * and sets has_more_pending_records.
     */
    protected int serialize_block_count = 0;
    protected boolean has_more_pending_records = false;
    /**
     * Starts at 0 and is only incremented, once per object put into the payload.
     */
    protected int serialized_records = 0;
    /**
     * When true, attachments travel inside this call through p_targets; when false, ProcessData
     * tells the parser to enqueue them instead.
     */
    protected boolean attachments_serialization = true;
    /**
     * When true, no further object is added once the payload holds any attachment, so the first
     * object carrying attachments is the last one sent.
     */
    protected boolean break_on_attachments = false;

    /**
     * @param web_apps  web application where send requests for this
     * @param ws_method the wcf method name
     */
    HRWebServiceMobileClientQueueableBidirectional(HRWebApplication web_apps, String ws_method, HRBidirectionalQueuableDao dao) {
        // A single web app goes to the deprecated base constructor, which wraps it in a
        // one-element list.
        super(web_apps, ws_method);
        this.dao = dao;
        operations_parameter = "pOPERATIONS";
        attachments_parameter = "pATTACHMENTS";
    }

    @Override
    public boolean hasMorePendingRecords() {
        return has_more_pending_records;
    }

    @Override
    public int getSerializedRecordsCount() {
        return serialized_records;
    }

    protected abstract IPayloadParameter factoryPayloadParameter();

    protected IAttachmentsParameter factoryAttachmentsParameter() {
        return new HRWebServiceAttachmentsParameterProtobuf();
    }


    @Override
    @Deprecated
    public void PrepareCall(errorInfo err_info) {
        IllegalConditionException.throwNew("do not use this method !");
    }

    public void PrepareCall(DbSyncContext context, errorInfo err_info) {

        checkUserId(err_info);
        if (!err_info.isAllOk()) {
            return;
        }

        // build_operations may already have called SkipExecution; the payload is still serialized.
        IPayloadParameter payload_parameter = build_operations(err_info);

        // Starts empty, so a serialization exception leaves an empty payload, which is recorded in
        // err_info and then skipped below.
        p_payload = "";
        try {
            p_payload = payload_parameter.serialize();
            is_payload_compressed = payload_parameter.isCompressed();
        } catch (Exception ex) {
            err_info.addError(ex);
        }

        // Either no elements or empty serialized text skip the call before the sync context is set
        // and base preparation runs.
        if (!payload_parameter.hasElements()) {
            SkipExecution();
            return;
        }

        if (StringUtilities.isEmpty(p_payload)) {
            SkipExecution();
            return;
        }

        p_targets = "";
        // Attachment ids [3, 7] give p_targets "[3,7]"; a null list leaves it empty.
        if (attachments_serialization) {
            List<Integer> dms_ids = payload_parameter.getAttachments();
            if (dms_ids != null) {
                p_targets = JSONUtilities.IntegerListToJsonArray(dms_ids).toString();
            }
        }
        this.setSyncx(context);

        super.PrepareCall(err_info);
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();

        PushParameter(operations_parameter, this.p_payload);

        // The attachments parameter is always pushed, as an empty string when there are no targets
        // or attachment serialization is off.
        if (!StringUtilities.isEmpty(p_targets) && attachments_serialization) {

            JSONArray json_targets = new JSONArray(p_targets);
            List<Integer> dms_ids = JSONUtilities.IntegerListFromJsonArray(json_targets);

            IAttachmentsParameter attachments_parameter = factoryAttachmentsParameter();
            String serialized_attachments = attachments_parameter.serialize_attachments(dms_ids);
            PushParameter(this.attachments_parameter, serialized_attachments);

        } else {
            PushParameter(this.attachments_parameter, "");
        }
    }


    private IPayloadParameter build_operations(errorInfo err_info) {

        IPayloadParameter payload_parameter = factoryPayloadParameter();

        // setup dao
        DbIteratorContainer cursor_parameter = new DbIteratorContainer();
        dao.setWebServiceUserId(getExecutionUserId());
        dao.setWebServiceUsername(getExecutionUsername());

        while (dao.iterateWebService(cursor_parameter, err_info)) {

            if (!err_info.isAllOk()) {
                break;
            }

            String service_queue_id = dao.getServiceQueueId();

            // Objects already linked to a queued task are skipped so they are not sent twice.
            boolean already_queued = HRQueueTask.isObjectQueued(dao, err_info);
            if (!err_info.isAllOk()) {
                break;
            }

            /**
             * If the object is already queued, ignore it !
            */
            if (already_queued) {
                continue;
            }

            // Checked before adding: with a block count of 2, the third unqueued object triggers
            // the break, is left out and sets has_more_pending_records.
            if( (serialize_block_count > 0 && serialized_records >= serialize_block_count)
                    || (break_on_attachments && payload_parameter.hasAttachments())
              ) {
                has_more_pending_records = true;
                break;
            }

            payload_parameter.putElement(dao, err_info);

            if (!err_info.isAllOk()) {
                break;
            }

            // The id is recorded only after putElement succeeded.
            addObjectId(service_queue_id);

            serialized_records++;

        } // end iteration

        if (err_info.isAllOk()) {

            // add the custom operations
            List<String> result_ids = payload_parameter.putCustom(getExecutionUserId(), err_info);
            if (err_info.isAllOk()) {
                boolean has_results = false;
                if (result_ids != null && result_ids.size() > 0) {
                    for (String serid : result_ids) {
                        has_results = true;
                        addObjectId(serid);
                    }
                }

                // Skips when neither dao records nor custom results were added.
                if (serialized_records < 1 && !has_results) {
                    SkipExecution();
                }
            }
        }

        return payload_parameter;
    }

    /**
     * Applies the same queued-object filter as build_operations but only counts, ignoring block
     * and attachment limits; an error stops the loop and the count so far is returned.
     */
    protected static int countSendPendingObjects(HRBidirectionalQueuableDao dao, int userid, String username, errorInfo err_info) {
        int pending_objects = 0;
        DbIteratorContainer cursor_parameter = new DbIteratorContainer();
        dao.setWebServiceUserId(userid);
        dao.setWebServiceUsername(username);

        while (dao.iterateWebService(cursor_parameter, err_info)) {

            if (!err_info.isAllOk()) {
                break;
            }

            boolean already_queued = HRQueueTask.isObjectQueued(dao, err_info);
            if (!err_info.isAllOk()) {
                break;
            }

            /**
             * If the object is already queued, ignore it !
             */
            if (already_queued) {
                continue;
            }

            pending_objects++;
        } // end iteration

        return pending_objects;
    }

    public int countSendPendingObjects(errorInfo error_info) {
        checkUserId(error_info);
        // Returns 0 when the user check fails.
        return error_info.isAllOk() ? countSendPendingObjects(dao, ws_user_id, ws_username, error_info) : 0;
    }

    @Override
    protected void ProcessData(errorInfo err_info) throws Exception {

        if (err_info.isAllOk()) {
            HRWebServiceParserBidirectional parser = factoryParser();
            parser.setUserId(getExecutionUserId());
            parser.setUsername(getExecutionUsername());
            // The parser enqueues attachments exactly when they were not serialized into the call.
            parser.setEnqueueAttachments(!attachments_serialization);
            parser.setWebApp(WebApp);
            parser.parseResponse(getResponseObject(), getSyncContext(), getProgressPublisher(), err_info);
            putWebServiceErrorInfo(parser.getParseInfo());
        }
    }

    protected abstract HRWebServiceParserBidirectional factoryParser();
}
