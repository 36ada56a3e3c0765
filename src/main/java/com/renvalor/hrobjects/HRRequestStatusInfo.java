/*
 * Holds a snapshot of one request's workflow state: identity, status, whether the workflow engine
 * processed it, and whether sending failed. Equality and hashing use the identity alone, while
 * isSameContent compares every stored field. For display, each status maps to a localized label
 * and a colour from the Android resources, and statuses outside the four named ones fall back to a
 * draft or send-error look chosen by the send error flag. getReferencedRequest loads the full
 * request on first use and keeps it only when the load succeeds.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;
import com.renvalor.hrobjects.HRW.HRRequestHRW;

public class HRRequestStatusInfo implements IHRRequestStatusInfo
{
    private IHRRequestIdent ident;
    private IHRRequest.RequestStatus status;
    private boolean workflow_processed;
    private boolean send_error;
    private IHRRequest request;
    
    public HRRequestStatusInfo(IHRRequestIdent ident, IHRRequest.RequestStatus status, boolean workflow_processed, boolean send_error)
    {
        this.ident = ident;
        this.status = status;
        this.workflow_processed = workflow_processed;
        this.send_error = send_error;
    }
    
    public HRRequestStatusInfo(IHRRequestHRW rhrw)
    {
        // The HRW object's error status becomes the send error flag, which later picks the error
        // label and colour for statuses outside the four named ones.
        this(new HRRequestIdent(rhrw.getReqSource(), rhrw.getReqNumber()), rhrw.getStatus(), rhrw.getWorkflowProcessed(), rhrw.hasErrorStatus());
    }
    
    /**
     * Proxy request identifier
     */
    @Override
    public IHRRequestIdent getIdent()
    {
        return ident;
    }
    
    /**
     * Current request status
     */
    @Override
    public IHRRequest.RequestStatus getStatus()
    {
        return status;
    }
    
    /**
     * Processed by Workflow Engine
     */
    @Override
    public boolean isWorkflowProcessed()
    {
        return workflow_processed;
    }
    
    /**
     * Send phase in error
     */
    @Override
    public boolean isSendError()
    {
        return send_error;
    }

    @Override
    public boolean isInProgress()
    {
        // Delegates to the static rule in HRRequestHRW, so this snapshot and the HRW object judge
        // progress the same way.
        return HRRequestHRW.isInProgress(status,workflow_processed,send_error);
    }
    
    /**
     * The equality for HRRequestStatusInfo is only the request identity comparison
     */
    @Override
    public boolean equals(Object obj)
    {
        // Identity alone decides equality, so two snapshots with different statuses are equal; use
        // isSameContent to compare them fully. hashCode is likewise derived from the identity alone.
        if(obj instanceof HRRequestStatusInfo)
        {
            HRRequestStatusInfo other = (HRRequestStatusInfo)obj;
            return getIdent().equals(other.getIdent());
        }
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        return getIdent().hashCode();
    }

    /**
     * Same content
     */
    @Override
    public boolean isSameContent(IHRRequestStatusInfo other)
    {
        // equals runs first, so different identities fail at once; the enum status compares by
        // reference with ==.
        return this.equals(other) && getStatus() == other.getStatus() && isWorkflowProcessed() == other.isWorkflowProcessed() && isSendError() == other.isSendError();
    }
    
    /**
     * HUman-friendly description of the status
     */
    @Override
    public String getStatusDescription(Context ctx)
    {
        String result;
        // A null status throws NullPointerException at the switch; any status other than the four
        // named cases falls to default, where send_error picks the error or draft label.
        switch(getStatus())
        {
        case Pending:
            result = ctx.getString(R.string.workflow_request_pending); break;
            
        case Approved:
            // Approved is the only status whose label depends on workflow_processed: an approved
            // and processed request shows the processed label, otherwise the approved one.
            result = workflow_processed ? ctx.getString(R.string.workflow_request_workflow_processed) : ctx.getString(R.string.workflow_request_approved); break;

        case Rejected:
            result = ctx.getString(R.string.workflow_request_rejected); break;
            
        case Canceled:
            result = ctx.getString(R.string.workflow_request_canceled); break;
            
        default:
            result = send_error ? ctx.getString(R.string.workflow_request_send_error) : ctx.getString(R.string.workflow_request_draft);
            break;
        }
        
        return result;
    }

    /**
     * Get an ARGB color code for the status
     */
    @Override
    public int getStatusColor(Context ctx)
    {
        int result;
        switch(getStatus())
        {
        case Pending:
            result = ctx.getResources().getColor(R.color.request_status_pending);
            break;
            
        case Approved:
            result = ctx.getResources().getColor(R.color.request_status_approved);
            break;

        case Rejected: 
            result = ctx.getResources().getColor(R.color.request_status_rejected);
            break;
            
        case Canceled:
            result = ctx.getResources().getColor(R.color.request_status_canceled);
            break;
            
        default:
            // As in the description, only statuses outside the four named cases consult
            // send_error; Approved gets one colour whether or not the workflow processed it.
            result = send_error ? ctx.getResources().getColor(R.color.request_status_error) : ctx.getResources().getColor(R.color.request_status_draft);
            break;
        }
        return result;
    }
    
    /**
     * Load the referenced request
     */
    @Override
    public IHRRequest getReferencedRequest(errorInfo err_info) 
    {
        // Only a fully loaded request is cached, so after any failure this returns null and the
        // lookup is repeated on the next call.
        if(request == null)
        {
            // The request object is chosen by the identity's source and given its number before
            // the primary-key lookup.
            HRRequest hreq = HRRequest.factoryRequest(ident.getSource());
            hreq.setReqNumber(ident.getNumber());
            if(hreq.getByPrimaryKey(err_info) && err_info.isAllOk())
            {
                // Details are loaded only when the stored row has both a company and an employee
                // id; otherwise nothing is cached and null is returned.
                if(!StringUtilities.isEmpty(hreq.getCompanyId()) && !StringUtilities.isEmpty(hreq.getEmpId()))
                {
                    hreq.loadDetailData(err_info);
                    if(err_info.isAllOk())
                    {
                        this.request = hreq;
                    }
                }
            }
        }
        return request;
    }

}
