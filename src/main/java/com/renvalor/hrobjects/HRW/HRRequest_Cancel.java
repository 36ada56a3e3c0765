/*
 * Abstract base for requests that cancel another, target, request. The proto setters run the
 * inherited data setup and then copy the target's number and source. Descriptions and the date and
 * time flags are taken from the request that getTargetRequest returns, falling back to an empty
 * string or false when no target is found. The title is a fixed string resource, reused for the
 * item view and the dashboard.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

public abstract class HRRequest_Cancel extends HRRequestHRW
{
    @Override
    protected void setDataFromProto(HrHrwData.CancelRequestJustificationData proto) {

        // The base fields are filled first, then the target ident is added from the same data.
        super.setDataFromProto(proto);
        setTargetFromProto(proto.getTargetRequestId());
    }

    @Override
    protected void setDataFromProto(HrHrwData.CancelRequestMissingStampData proto) {

        super.setDataFromProto(proto);
        setTargetFromProto(proto.getTargetRequestId());
    }

    /**
     * Writes the inherited target fields, which getTargetRequest presumably uses to find the
     * request being cancelled.
     */
    private void setTargetFromProto(HrCommonData.WorkflowRequestIdent proto) {

        //< target request id >

        target_req_number = proto.getRequestNr();
        target_req_source = HRProtobufConverters.parse(proto.getRequestType());
    }

    //***************************************
    //***************************************
    //	VERY IMPORTANT
    //     Override the following methods
    //***************************************
    //***************************************
    @Override public String getItemViewTitle(Context ctx)
    {
        // Il titolo coincide con quello della riga di lista
        return getItemTitle(ctx);
    }

    // Titolo della richiesta (titolo della riga nella lista delle richieste)
    @Override public String getItemTitle(Context ctx)
    {
        return ctx.getString(R.string.hrw_request_cancel_title);
    }

    // Descrizione della richiesta (nella riga di lista delle richieste)
    @Override public String getItemDescription(Context ctx)
    {
        String result = "";

        // Descrizione della richiesta target
        HRRequestHRW target_request = getTargetRequest();
        if(target_request != null)
            result = target_request.getItemDescription(ctx);

        return result;
    }

    // Descrizione della richiesta (nella riga di lista di dashboard)
    @Override public String getDashboardDescription(Context ctx)
    {
        // Per la dashboard la richiesta di annullamento mostra il proprio titolo
        return getItemTitle(ctx);
    }


    /**
     * A cancellation shows the same date and time parts as the request it cancels. Each has*
     * method below returns false when the target is missing, so nothing is displayed for it.
     */
    @Override
    protected boolean hasDate()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if(targetRequest != null)
            return targetRequest.hasDate();
        else
            return false;
    }
    @Override
    protected boolean hasDate_Start()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasDate_Start();
        else
            return false;
    }
    @Override
    protected boolean hasDate_End()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasDate_End();
        else
            return false;
    }
    @Override
    protected boolean hasTime()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasTime();
        else
            return false;
    }
    @Override
    protected boolean hasTime_Start()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasTime_Start();
        else
            return false;
    }
    @Override
    protected boolean hasTime_End()
    {
        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasTime_End();
        else
            return false;
    }

    /**
     * Follows the same delegation as the date and time flags, with false when there is no target.
     */
    @Override
    protected boolean hasPrePostNotBehaviour()
    {

        HRRequestHRW targetRequest = getTargetRequest();
        if (targetRequest != null)
            return targetRequest.hasPrePostNotBehaviour();

        return false;
    }
}
