/*
 * Pairs a communication request with a dynamic-form configuration so the request's form and
 * answers can be built and compared. The constructor is protected, so outside code gets instances
 * from factory. factory casts the request to HRCommunicationRequest, fills well-known values from
 * the logged user and the module config, and sets a background appearance for groups. doGetForm
 * builds the form from the communication's form data, doGetAnswerOld reads the stored answer and
 * doGetAnswerNew reads the request's new answer. canSaveDraft allows saving only when the request
 * permits drafts and the new answer differs from the old one, and it reports problems into the
 * caller's errorInfo.
 */
package com.renvalor.hruilib.HRC.helpers;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.DynamicFormConfiguration;
import com.renvalor.dynamicforms2.FormObjectsAttributesOverride;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.factories.FormAnswerFactory;
import com.renvalor.dynamicforms2.factories.FormFactory;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrobjects.HRC.HRModuleConfigHRC;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.dynamicshelpers.DynamicFormComparator;

public class HRCommunicationRequestHelper {

    HRCommunicationRequest request;
    /**
     * Built once in factory and passed to FormFactory when the form is created.
     */
    DynamicFormConfiguration config;

    protected HRCommunicationRequestHelper(){}

    public IHRCommunicationRequestBO getRequest(){
        return request;
    }

    public boolean canSaveDraft(Context context, errorInfo err) {
        boolean res = request.maySaveDraft();
        if (res) {
            // Validation runs only when the request allows a draft; otherwise false comes back
            // with nothing added to err.
            res = validate(context, err);
        }
        return res;
    }


    protected boolean validate(Context context, errorInfo err)
    {
        // Any false from formIsChanged, including one caused by a load error, also adds the
        // no-changes error.
        boolean res = formIsChanged(context, err);
        if (!res){
            err.addError(new errorItem().setNativeErrorMessageId(R.string.hrc_request_no_changes_error));
        }
        return res;
    }

    protected boolean formIsChanged(Context context, errorInfo err){
        FormAnswer answerNew = doGetAnswerNew(context, err);
        FormAnswer answerOld = doGetAnswerOld(context, err);
        // Both answers are loaded before err is checked, so a failure in either one shows up in
        // err. Any error already in err also makes this false. Example: the new answer loads but
        // the old one throws, so err gets the exception, res is false and no comparison runs.
        boolean res = err.isAllOk() && answerNew != null && answerOld != null;
        if (res)
            res = !DynamicFormComparator.equal(answerNew, answerOld);

        return res;
    }

    public DynamicForm doGetForm(Context context, errorInfo err){
        DynamicForm res = null;
        try {
            // Exceptions from loading or parsing are logged and added to err rather than thrown,
            // so a null result means either no communication or a failure.
            HRCommunicationBO com = request.getCommunication();
            if (com != null) {
                res = FormFactory.fromProto(com.getCommunicationObject().getFormData(), config, context, err);
            }
        }
        catch (Exception e){
            Logger.Log(e);
            err.addError(e);
        }
        return res;
    }

    public FormAnswer doGetAnswerOld(Context context, errorInfo err){
        FormAnswer res = null;
        try {
            // The old answer comes from the answer data saved on the communication object, while
            // the new one below comes from the request itself; formIsChanged compares the two.
            if (request != null && request.getCommunication() != null) {
                FormsAnswerForm.FormAnswer pb = request.getCommunication().getCommunicationObject().getAnswerData();
                res = FormAnswerFactory.fromProto(pb);
            }
        }
        catch (Exception e){
            Logger.Log(e);
            err.addError(e);
        }
        return res;
    }

    public FormAnswer doGetAnswerNew(Context context, errorInfo err){
        FormAnswer res = null;
        try {
            if (request != null) {
                res = FormAnswerFactory.fromProto(request.getAnswerNewData());
            }
        }
        catch (Exception e){
            Logger.Log(e);
            err.addError(e);
        }
        return res;
    }

    public void doSetAnswerNew(FormAnswer answer, Context context, errorInfo err){
        // The answer is serialized to its proto form before it reaches the request, which reports
        // any errors into err.
        request.doSetAnswerNew(answer.getProtoSerializer().serializeToProto(), context, err);
    }

    public static HRCommunicationRequestHelper factory(IHRCommunicationRequestBO request){
        // The cast needs the concrete HRCommunicationRequest; any other IHRCommunicationRequestBO
        // implementation throws ClassCastException here.
        HRCommunicationRequest hrCommunicationRequest = (HRCommunicationRequest)request;
        HRModuleConfigHRC moduleConfigHRC = hrCommunicationRequest.getCommunication().getModuleConfig();
        WellKnownValuesMap wellKnownValuesMap = new WellKnownValuesMap();
        // These values are made available to the dynamic form by name through the configuration:
        // the user id, the user name as originator, a fixed attachment context and the maximum
        // upload size.
        wellKnownValuesMap.addWellKnownValue("userId", moduleConfigHRC.getLoggedUser().getUserId());
        wellKnownValuesMap.addWellKnownValue("docOriginator", moduleConfigHRC.getLoggedUser().getUserName());
        wellKnownValuesMap.addWellKnownValue("defaultAttachmentContext", "HRC_attachments");
        wellKnownValuesMap.addWellKnownValue("maxUploadSize", moduleConfigHRC.getMaxUploadCapacity());

        HRCommunicationRequestHelper res = new HRCommunicationRequestHelper();
        res.config = new DynamicFormConfiguration().setWellKnownValuesMap(wellKnownValuesMap);
        res.config.setFormObjectsAttributesOverride(
                new FormObjectsAttributesOverride().setGroupAppearanceOverride(DynamicGroup.GROUP_APPEARANCE_BACKGROUND)
        );
        res.request = hrCommunicationRequest;
        return res;
    }


}
