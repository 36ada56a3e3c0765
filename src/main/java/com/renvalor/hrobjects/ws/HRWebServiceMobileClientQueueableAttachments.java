/*
 * Sends one queued DMS attachment, described by an IZDmsQueuedLinkDao. PrepareCall(queue_uid, dao,
 * err_info) either skips the call or stores the link and queue uid before base preparation.
 * QueueWebserviceTask updates an existing HRDmsUploadQueue row, found by that uid, with the link,
 * web app, priority and encoded credentials. LoadWebserviceParameters rebuilds the call from such
 * a queued task and sets the single DMS id as the target list. PushCallParameters then serializes
 * it into pATTACHMENTS. Responses are decoded as protobuf in deserialize, and ProcessData parses
 * them with a parser built around the same link, keeping its parse info as web-service errors.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONUtilities;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.hrinterfaces.IHRDmsUploadQueueTask;
import com.renvalor.hrinterfaces.IHRDmsUploadSendHelper;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsUploadQueue;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;
import com.renvalor.hrremotedatalib.ws.HRWebServiceAttachmentsParameterProtobufQueued;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufCrcAttachmentsQueued;
import com.renvalor.zinterfaces.IZQueueTask;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Only for attachments !
 */
public abstract class HRWebServiceMobileClientQueueableAttachments extends HRWebServiceMobileClient implements IHRDmsUploadSendHelper {

    /**
     * The link whose DMS id, queue key and class name are sent and queued; set only through
     * initialize, and ProcessData throws while it is still null.
     */
    private IZDmsQueuedLinkDao dao_link;
    private boolean need_run_again = false;
    private errorInfo webservice_error_info;

    /**
     * @param web_apps  web application where send requests for this
     * @param ws_method the wcf method name
     */
    public HRWebServiceMobileClientQueueableAttachments(List<HRWebApplication> web_apps, String ws_method) {
        super(web_apps, ws_method);

    }

    @Override
    protected void ProcessData(errorInfo err_info) throws Exception {
        // Base processing runs first, and parsing happens only if it left no error.
        super.ProcessData(err_info);

        if (err_info.isAllOk()) {

            if (dao_link == null) {
                IllegalConditionException.throwNew("UNEXPECTED CONDITION: dao link must be not null");
                return;
            }

            // factoryParser is the override point for another parser; the cast relies on
            // deserialize below having produced this response type.
            HRWebServiceParserAttachmentsQueued parser = factoryParser(dao_link);
            HRWebServiceResponseProtobufCrcAttachmentsQueued response = (HRWebServiceResponseProtobufCrcAttachmentsQueued) getResponseObject();
            parser.parseResponse(response, getSyncContext(), getProgressPublisher(), err_info);
            // The parser's info is merged into the web-service errors after every parse.
            putWebServiceErrorInfo(parser.getParseInfo());
        }
    }

    protected HRWebServiceParserAttachmentsQueued factoryParser(IZDmsQueuedLinkDao dao_link) {
        return new HRWebServiceParserAttachmentsQueued(dao_link);
    }

    @Override
    public void RunAgain() {
        need_run_again = true;
    }

    @Override
    public String getDescription(Context context) {
        // Every subclass shares this resource string, and it also serves as the success message.
        return context.getString(R.string.SendAttachments_description);
    }

    @Override
    public boolean hasNotify() {
        return true;
    }

    @Override
    public String getCustomSuccessMessage(Context context) {
        return getDescription(context);
    }

    @Override
    @Deprecated
    public void PrepareCall(errorInfo err_info) {
        // Always throws; only the three-argument overload prepares this call.
        IllegalConditionException.throwNew("do not use this method !");
    }

    public void PrepareCall(String queue_uid, IZDmsQueuedLinkDao dao, errorInfo err_info) {

        checkUserId(err_info);
        if (!err_info.isAllOk()) {
            return;
        }

        // Skips when the link is already service queued, has a negative DMS id (0 passes), or
        // lacks a queue key or class name; in that case initialize is not called, so earlier link
        // and uid values stay.
        if (dao.isServiceQueued()
                || dao.getDmsId() < 0
                || StringUtilities.isEmpty(dao.getQueueKey())
                || StringUtilities.isEmpty(dao.getQueueClassName())) {
            SkipExecution();
        } else {
            this.initialize(queue_uid, dao);
            // Base preparation runs only after the link and uid are stored.
            super.PrepareCall(err_info);
        }
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();

        // initialize empties p_targets, so this block runs only once targets were set afterwards,
        // as LoadWebserviceParameters does with a one-element array such as [42].
        if (!StringUtilities.isEmpty(p_targets)) {

            JSONArray json_targets = new JSONArray(p_targets);
            List<Integer> dms_ids = JSONUtilities.IntegerListFromJsonArray(json_targets);

            // The serializer is created with the queue uid held in p_str_1.
            HRWebServiceAttachmentsParameterProtobufQueued protobuf_attachments = new HRWebServiceAttachmentsParameterProtobufQueued(p_str_1);
            String serialized_attachments = protobuf_attachments.serialize_attachments(dms_ids);
            PushParameter("pATTACHMENTS", serialized_attachments);

            // When no DMS object was serialized the call is skipped, although the parameter has
            // already been pushed.
            if (protobuf_attachments.getSerializedDmsObjects().size() == 0) {
                SkipExecution();
            }
        }
    }

    @Override
    public IZQueueTask QueueWebserviceTask(IZTask.TaskPriority priority, long delay, boolean fire_event, boolean do_never_check_skipped, errorInfo err_info) {

        if (!err_info.isAllOk()) {
            return null;
        }

        // Without a queue uid there is no row to update, so nothing is queued and no error is
        // added.
        if (StringUtilities.isEmpty(p_str_1)) {
            return null;
        }

        if (isExecutionSkipped() && !do_never_check_skipped) {
            return null;
        }

        if (!isPrepared()) {
            IllegalConditionException.throwNew("call PrepareCall() before to call ExecuteWebserviceMobile()");
        }

        // The queue row must already exist: it is loaded by its uid, and a failed lookup aborts
        // before any field is changed.
        HRDmsUploadQueue queue = new HRDmsUploadQueue();
        queue.emptyValues();
        queue.setQueueUid(p_str_1);
        queue.getByPrimaryKey(err_info);
        if (!err_info.isAllOk()) {
            return null;
        }

        queue.setDmsId(dao_link.getDmsId());
        queue.setDaoKey(dao_link.getQueueKey());
        queue.setDaoClassName(dao_link.getQueueClassName());
        queue.setWebApp(WebApp);
        queue.setTaskPriority(priority);
        queue.setUserName(getUsername());
        queue.setPassword(ZPrefsContext.get().encode(getPassword()));
        // doReplace writes the loaded row back with the link, web app, priority and credential
        // fields set above.
        queue.doReplace(err_info);

        if (!err_info.isAllOk()) {
            return null;
        }

        // The caller's delay is carried in the posted message.
        if (fire_event) {
            EventBus.getDefault().post(new MsgAlarmManagerStart(delay));
        }

        return queue;
    }

    @Override
    public IZQueueTask QueueWebserviceTask(boolean fire_event, errorInfo err_info) {
        // Defaults to Normal priority and zero delay, and a skipped call is not queued.
        return this.QueueWebserviceTask(IZTask.TaskPriority.Normal, 0, fire_event, false, err_info);

    }

    @Override
    public IZQueueTask QueueWebserviceTask(errorInfo err_info) {
        // The shortest overload always posts the event.
        return this.QueueWebserviceTask(true, err_info);
    }

    @Override
    public void LoadWebserviceParameters(IHRDmsUploadQueueTask itask, errorInfo err_info) {
        if (!err_info.isAllOk()) {
            return;
        }

        try {
            Background();

            // Credentials come from the queued task, with the stored password decoded, not from
            // the current instance.
            ws_user_id = 0;
            setUsername(itask.getUserName());
            setPassword("");

            IUserCredentials creds = new ZUserCredentialProvider(itask.getUserName(), ZPrefsContext.get().decode(itask.getPassword())).getUserCredentials();
            PushParameter("m_UserName", creds.getUsername());
            PushParameter("m_Password", creds.getPassword());
            PushParameter("m_Company", creds.getDomain());

            IZDmsQueuedLinkDao dao = itask.getDaoLink(err_info);
            if (!err_info.isAllOk()) {
                return;
            }
            // A missing link returns without an error and without reaching Prepared().
            if (dao == null) {
                return;
            }

            this.initialize(itask.getQueueUid(), dao);
            // A DMS id of 42 gives p_targets "[42]", which PushCallParameters parses back into a
            // list.
            List<Integer> targets = Collections.singletonList(dao.getDmsId());
            p_targets = JSONUtilities.IntegerListToJsonArray(targets).toString();

            this.PushCallParameters();

            Prepared();
        } catch (Exception ex) {
            // Exceptions are logged and added to err_info rather than propagated.
            Logger.Log(ex);
            err_info.addError(ex);
        }
    }

    /**
     * @param dao_link dao_link
     * @param queue_uid dms_attachments_uid
     */
    void initialize(String queue_uid, IZDmsQueuedLinkDao dao_link) {
        // The queue uid is kept in p_str_1, which QueueWebserviceTask and PushCallParameters read;
        // targets are reset to empty.
        this.dao_link = dao_link;
        this.p_str_1 = queue_uid;
        this.p_targets = "";
    }

    @Override
    protected IZWebServiceResponse deserialize(String raw_response) throws Exception {
        // The raw text is decoded into protobuf bytes, parsed as a SendQueuedAttachmentResponse,
        // and written back into the wrapper that ProcessData casts.
        HRWebServiceResponseProtobufCrcAttachmentsQueued response = new HRWebServiceResponseProtobufCrcAttachmentsQueued();
        response.setRawResponse(raw_response);
        byte[] bytes = response.decodeAsProtobufByteArray();
        Dms.SendQueuedAttachmentResponse pbresponse = Dms.SendQueuedAttachmentResponse.parseFrom(bytes);
        response.writePayload(pbresponse);
        return response;
    }

    @Override
    public boolean needRunAgain() {
        return need_run_again;
    }

    @Override
    public void putWebServiceErrorInfo(errorInfo err_info) {
        // Created on first use and then merged into on each call.
        if (webservice_error_info == null) {
            webservice_error_info = new errorInfo();
        }
        webservice_error_info.add(err_info);
    }

    @Override
    public boolean hasWebServiceErrors() {
        // False when nothing was ever put.
        return webservice_error_info != null && webservice_error_info.hasErrors();
    }

    @Override
    public errorInfo getWebServiceErrorInfo() {
        return webservice_error_info;
    }
}
