/*
 * Drives an overtime request form. It looks up the employee's reserved overtime reason, builds one
 * template request from it, and then saves the requests a subclass produces inside a single
 * database transaction. Callers construct it in approver or employee mode, which picks the module
 * config, then call initialize with the employee identity, and then createRequest, which runs
 * create_requests and its abstract generateRequests hook. Most workflow UI members return fixed
 * values, while the reason-driven parts (notes, infos, job orders, approvers, disclaimer,
 * attachments) delegate to the template request held in work_request. The saved results are read
 * back through getGeneratedRequests.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses only supply generateRequests. Everything the form reports about notes, infos and
 * approvers comes from the single template request built by initialize, so initialize must have
 * set work_request before any delegating getter runs, since they dereference it with no null
 * check.
 */
abstract class HRWRequestByOvertimeHelper implements IHRWorkflowRequestUI {

	// ----------------------------------------------------------------------
	// --- Flags
	// ----------------------------------------------------------------------

	protected boolean is_approver;
	protected int action_behaviour;

	// ----------------------------------------------------------------------
	// --- Business logic object hierarchy connections
	// ----------------------------------------------------------------------

	// HRW request for Overtime detail 
	protected HRRequestHRW work_request;
	
	// Helper HRW config
	protected HRModuleConfigHRW config;
	
	// Device user Info
	protected IHRPersonInfo work_person_info;
	
	
	// ----------------------------------------------------------------------
	// --- Other logic values
	// ----------------------------------------------------------------------
	
	// Flags
	protected boolean mandatory_notes;
	
	// Output fields
	private List<HRRequestHRW> generated_requests;



	// ----------------------------------------------------------------------
	// --- Operations
	// ----------------------------------------------------------------------
	
	public HRWRequestByOvertimeHelper( boolean pApproverMode, int pActionBehaviour ) {	
		
		// is_approver selects the module config here and is also passed to the reason lookup and
		// request factory in initialize, so one instance serves only one mode.
		this.is_approver = pApproverMode;
		this.action_behaviour = pActionBehaviour;
		// Stays null until initialize gets past its lookup without an error, and every delegating
		// getter below dereferences it.
		this.work_request = null;
		
		// Carica il config del modulo (approvatore o dipendente)
		if ( pApproverMode ) {
			// Approver mode reads the AP110 module config and employee mode reads AP100. The cast
			// assumes that module's config is an HRModuleConfigHRW and throws ClassCastException
			// otherwise.
			this.config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule( "AP110" ).getModuleConfig();
		}
		else {
			this.config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule( "AP100" ).getModuleConfig();
		}
		// No method in this class assigns it, so getPersonInfo returns null unless a subclass sets
		// it.
		work_person_info = null;
		
		// Init other HRW object config properties
		mandatory_notes = false;	
		
		// Inizialize output fields
		generated_requests = null;
	}	

	/**
	 * Must run before createRequest and before any delegating getter. It reads the reason row
	 * keyed by company, employee and the reserved id, and builds work_request over the full
	 * min-max date range only when the lookup left pErrorInfo all ok. If the lookup reports an
	 * error, work_request stays null.
	 */
	protected void initialize( IHREmpIdent pWorkIdent, errorInfo pErrorInfo ) {
		
		// Verifica presenza cfg causale richiesta riservata Overtime
		HREmployeeReasonHRW work_reason = new HREmployeeReasonHRW( is_approver );
		work_reason.setCompanyId( pWorkIdent.getCompanyId() );
		work_reason.setEmpId( pWorkIdent.getEmpId() );
		work_reason.setHrReasonId( "~~~~OT~~~~" );
		boolean result = work_reason.getByPrimaryKey( pErrorInfo );
		// A false result with no error is treated as a missing row and reported through the
		// not-found message below.
		if ( pErrorInfo.isAllOk() ) {
			if ( ! result ) {				
				pErrorInfo.addError( new errorItem().setNativeErrorMessageId( R.string.overtime_reason_not_found_error_hrw ) );
			}
			
			// Genera request per la causale straordinario
			this.work_request = HRRequestHRW.factoryRequestHRW( work_reason, pWorkIdent, 
					HRvalues.DateTime.getMinMaxDateRange(), -1,
					is_approver, 0, pErrorInfo );
		}	
	}


	/**
	 * Saves every request from generateRequests in one transaction. Each request gets its pre/post
	 * notification flags and a local draft number, is saved, and is then added to
	 * generated_requests. The first failure stops the loop and the transaction is rolled back;
	 * otherwise it is committed. Example: with three generated requests and a save error on the
	 * second, the first is already in the list, the loop breaks, and rollBack is called.
	 */
	protected void create_requests( errorInfo pError ) {
		
		// Prepara output
		generated_requests = new ArrayList<HRRequestHRW>();
		
		// Alloca contesto db
		DbContext lContext = DbSelector.get();
			
		// Inizia transazione
		lContext.beginTransaction( pError );
		if ( pError.isAllOk() ) {						
		
			// Generate requests
			List<HRRequestHRW> requests = this.generateRequests( pError );
			if ( pError.isAllOk() ) {
			
				// Begin request workflow
				for ( HRRequestHRW lRequest : requests ) {
					
					// Copies the pre/post notification flags from the request's own start and end
					// times, so they are stored by the save below.
					lRequest.setWorkflowIsPreNot( lRequest.getStartTime().isPreNot() );
					lRequest.setWorkflowIsPostNot( lRequest.getEndTime().isPostNot() );
					
					// assegna il valore di draft_number
					lRequest.setNextLocalDraftNumber( pError );
					if ( ! pError.isAllOk() ) {
						break;
					}
					
					// Saves request
					lRequest.save(pError);
					if ( ! pError.isAllOk() ) {
						break;
					}
					
					// Added only after a successful save, so the list never holds a request whose
					// save reported an error. After a later failure and rollback, it can still
					// hold the earlier ones.
					generated_requests.add( lRequest );
				}
			}
			
			// Complete/rollback transaction
			if ( pError.isAllOk() ) {
				lContext.commit( pError );
			}
			else {
				lContext.rollBack( pError );
			}
		}
	}	
	
	/**
	 * Builds the requests that create_requests saves. It may report failure through pError, in
	 * which case nothing is saved and the transaction is rolled back.
	 */
	protected abstract List<HRRequestHRW> generateRequests( errorInfo pError );

	
	// ------------------------------------------------------------------------
	// --- Get
	// ------------------------------------------------------------------------	

	// Requests saved by the last create_requests call
	public List<HRRequestHRW> getGeneratedRequests() { return generated_requests; }	
	
	
	// ------------------------------------------------------------------------
	// --- Override
	// ------------------------------------------------------------------------


    @Override
    public boolean validateReason( errorInfo pError ) { return true; }

	/**
	 * Entry point for the UI's create action. validateReason always returns true, so no
	 * reason-level check blocks it here.
	 */
	@Override
	public void createRequest(errorInfo pError) {
		create_requests( pError );
	}

    // ------------------------------------------------------------------------
    // --- IHRWorkflowRequestUI interface
    // ------------------------------------------------------------------------

    @Override
    public void setApproverNotes( String pApproverNotes ) { }

    /**
     * The approver notes, pre/post notification, shift and stamp members below are fixed: getters
     * return null, false or an empty list, and setters drop their input, so those fields never
     * carry data on this form.
     */
    @Override
    public String getApproverNotes() { return null; }

    @Override
    public void setIsPreNot(boolean pIsPreNot) { }

    @Override
    public boolean getIsPreNot() { return false; }

    @Override
    public void setIsPostNot(boolean pIsPostNot) { }

    @Override
    public boolean getIsPostNot() { return false; }

    @Override
    public boolean hasPreNot() { return false; }

    @Override
    public boolean hasPostNot() { return false; }

    @Override
    public boolean hasAttendanceDayShift() { return false; }

    @Override
    public boolean hasDirection() { return false; }

    @Override
    public List<IHREmployeeShiftHRW> getListedShifts( errorInfo pError ) { return new ArrayList<IHREmployeeShiftHRW>(); }

    @Override
    public IHREmployeeShiftHRW getShift() { return null; }

    @Override
    public void setShift(IHREmployeeShiftHRW pShift) { }

    @Override
    public String getShiftDescription(Context pContext) { return null; }

    @Override
    public boolean hasShiftId() { return false; }

    @Override
    public String getShiftId() { return null; }

    @Override
    public boolean getIsRestShift() { return false; }

    @Override
    public void setIsRestShift(boolean pIsRestShift) { }

    @Override
    public boolean hasRestShift() { return false; }

    @Override
    public boolean hasShiftStampPairs() { return false; }

    @Override
    public String getShiftStampsCaption(int pRow, Context pContext) { return null; }

    @Override
    public IHRSpecializedTime getShiftStartTime(int pRow) { return null; }

    @Override
    public void setShiftStartTime(IHRSpecializedTime pTime, int pRow) { }

    @Override
    public IHRSpecializedTime getShiftEndTime(int pRow) { return null; }

    @Override
    public void setShiftEndTime(IHRSpecializedTime pTime, int pRow) { }

    @Override
    public boolean hasMissingStampMgr() { return false; }

    @Override
    public IHRWMissingStampMgr getMissingStampMgr() { return null; }

    @Override
    public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems() { return new ArrayList<IHRRequestJustificationBehaviourItem>(); }

    /**
     * From here the notes settings are read from the template request, so they follow the overtime
     * reason's configuration.
     */
    @Override
    public int getNotesBehaviour() { return work_request.getNotesBehaviour(); }

    @Override
    public List<IHREmployeeReasonCause> getListedNotes() { return work_request.getListedNotes(); }

    /**
     * True if either a subclass forced notes through mandatory_notes or the overtime reason itself
     * requires them.
     */
    @Override
    public boolean hasMandatoryNotes() { return this.mandatory_notes || work_request.hasMandatoryNotes(); }

    @Override
    public boolean hasInfos( Context pContext ) { return work_request.hasInfos( pContext ); }

    @Override
    public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig( Context pContext ) { return work_request.getInfosConfig( pContext ); }

    @Override
    public boolean hasMandatoryInfos() { return work_request.hasMandatoryInfos(); }

    @Override
    public boolean hasJobOrder() { return work_request.hasJobOrder(); }

    @Override
    public List<IHREmployeeReasonJobOrder> getJobOrders() { return work_request.getJobOrders(); }

    @Override
    public boolean hasMandatoryJobOrder() { return work_request.hasMandatoryJobOrder(); }

    /**
     * The interface name differs from the delegate: target approvers are reported present through
     * the request's hasApprovers.
     */
    @Override
    public boolean hasTargetApprovers() { return work_request.hasApprovers(); }

    @Override
    public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers() { return work_request.getTargetApprovers(); }

    @Override
    public boolean hasMandatoryTargetApprover() { return work_request.hasMandatoryTargetApprover();}

    @Override
    public boolean hasCancelBanner() { return false; }

    @Override
    public boolean hasMandatoryApproverNotesApprove() { return false; }

    @Override
    public boolean hasMandatoryApproverNotesReject() { return false; }

    @Override
    public boolean hasMandatoryApproverNotesCancel() { return false; }

    @Override
    public boolean hasReasonDisclaimer() { return work_request.hasReasonDisclaimer(); }

    @Override
    public String getReasonDisclaimer() { return work_request.getReasonDisclaimer();}

    /**
     * The national identifier, reference month, date, time and quantity members are fixed. Date
     * getters return HRDate.zero() and time getters return HRSpecializedTime.zero() rather than
     * null, while interval and month getters return null, so callers must handle both kinds of
     * empty value.
     */
    @Override
    public String getNationalIdentifier() { return ""; }

    @Override
    public void setNationalIdentifier(String pNationalIdentifier) { }

    @Override
    public boolean hasNationalIdentifier() { return false; }

    @Override
    public IHRYearMonth getRefMonth() { return null; }

    @Override
    public boolean hasRefMonth() { return false; }

    @Override
    public boolean hasDate_Start() { return false; }

    @Override
    public boolean hasDate() { return false; }

    @Override
    public boolean hasDate_End() { return false; }

    @Override
    public IHRDate getStartDate() { return HRDate.zero(); }

    @Override
    public void setStartDate(IHRDate pDate_Start) { }

    @Override
    public IHRDate getDate() { return HRDate.zero(); }

    @Override
    public void setDate(IHRDate pDate) { }

    @Override
    public IHRDate getEndDate() { return HRDate.zero(); }

    @Override
    public void setEndDate(IHRDate pDate_End) { }

    @Override
    public IHRInterval getDuration() { return null; }

    @Override
    public boolean hasTime_Start() { return false; }

    @Override
    public boolean hasTime() { return false; }

    @Override
    public boolean hasTime_End() { return false; }

    @Override
    public IHRSpecializedTime getStartTime() { return HRSpecializedTime.zero(); }

    @Override
    public void setStartTime(IHRSpecializedTime pTime_Start) { }

    @Override
    public IHRSpecializedTime getTime() { return HRSpecializedTime.zero(); }

    @Override
    public void setTime(IHRSpecializedTime pTime) { }

    @Override
    public IHRSpecializedTime getEndTime() { return HRSpecializedTime.zero(); }

    @Override
    public void setEndTime(IHRSpecializedTime pTime_End) { }

    @Override
    public float getQuantity_Event() { return 0; }

    @Override
    public void setQuantity_Event(float pQuantity_Event) { }

    @Override
    public boolean hasQuantity_Event() { return false; }

    @Override
    public IHRInterval getQuantity_Hours() { return null; }

    @Override
    public void setQuantity_Hours( IHRInterval pQuantity_Hours ) { }

    @Override
    public boolean hasQuantity_Hours() { return false; }

    @Override
    public String getQuantityCaption( Context pContext ) { return null; }

    @Override
    public boolean hasQuantityCaption() { return false; }

    @Override
    public boolean hasTotalQuantity_Event() { return false; }

    @Override
    public float getTotalQuantity_Events() { return 0; }

    @Override
    public boolean hasTotalQuantity_Hours() { return false; }

    @Override
    public IHRInterval getTotalQuantity_Hours() { return null; }

    @Override
    public boolean hasWorkflowError() { return false; }

    @Override
    public IHRDbBidirectionalSE getErrorSE(errorInfo error) { return null; }

    @Override
    public boolean hasRequestError() { return false; }

    /**
     * Returns null instead of work_request, so the template request is not exposed through this
     * interface; the saved requests come from getGeneratedRequests.
     */
    @Override
    public IHRRequestHRW getRequest() { return null; }

    @Override
    public String getCancelBannerCaption(Context context) { return ""; }

    @Override
    public IHRStamp.Direction getDirection() { return null; }

    @Override
    public void setDirection( IHRStamp.Direction pDirection ) { }

    @Override
    public IHRDate getEventDate() { return null; }

    @Override
    public void setEventDate( IHRDate pEventDate ) { }

    /**
     * Info, notes, approver and job-order values entered in the form are written straight into the
     * template request, where subclasses can reach them through the protected work_request field.
     */
    @Override
    public String getInfo_Free( IHREmployeeReasonInfo pInfo ) { return work_request.getInfo_Free(pInfo); }

    @Override
    public void setInfo_Free( IHREmployeeReasonInfo pInfo, String pInfo_Free ) { work_request.setInfo_Free(pInfo,pInfo_Free); }

    @Override
    public IHREmployeeReasonInfoDetail getInfo_Listed( IHREmployeeReasonInfo pInfo ) { return work_request.getInfo_Listed(pInfo); }

    @Override
    public void setInfo_Listed( IHREmployeeReasonInfoDetail pDetail ) { work_request.setInfo_Listed(pDetail); }

    @Override
    public String getNotes_Free() { return work_request.getNotes_Free(); }

    @Override
    public void setNotes_Free( String pNotes_Free ) { work_request.setNotes_Free(pNotes_Free); }

    @Override
    public IHREmployeeReasonCause getNotes_Listed() { return work_request.getNotes_Listed(); }

    @Override
    public void setNotes_Listed( IHREmployeeReasonCause pCause ) { work_request.setNotes_Listed(pCause); }

    /**
     * Maps to the request's local target approver id.
     */
    @Override
    public int getTargetApproverUserId() { return work_request.getLocalTargetApproverUserId(); }

    @Override
    public void setTargetApproverUserId( int pTargetApproverUserId ) { work_request.setLocalTargetApproverUserId(pTargetApproverUserId); }

    @Override
    public IHREmployeeReasonJobOrder getJobOrder() { return work_request.getJobOrder(); }

    @Override
    public void setJobOrder( IHREmployeeReasonJobOrder pJobOrder ) { work_request.setJobOrder(pJobOrder); }

    @Override
    public void setJustificationBehaviour(IHRRequestJustificationBehaviourItem pJustificationBehaviourItem) { }

    /**
     * Builds a new item with behaviour 0 on every call, which matches getJustificationBehaviour,
     * also returning 0.
     */
    @Override
    public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem() { return new HRRequestJustificationBehaviourItem( 0 ); }

    @Override
    public boolean hasJustificationBehaviour() { return false; }

    @Override
    public int getJustificationBehaviour() { return 0; }

    @Override
    public boolean hasEventDate() { return false; }

    @Override
    public boolean hasRelatedSubject() { return false; }

    @Override
    public IHRRelatedSubject getRelatedSubject() { return null;}

    @Override
    public void setRelatedSubject( IHRRelatedSubject pRelatedSubject ) { }

    /**
     * Returns null rather than an empty list, unlike getListedShifts.
     */
    @Override
    public List<IHRRelatedSubject> doListRelatedSubjects( errorInfo pError ) { return null; }

    @Override
    public List<IHRStampPair> getStampPairs() { return null; }

    // Company selection is shown only when the config has more than one company
    @Override
    public boolean viewCompany() {
        // Null-safe, unlike hasAttachmentsContext and getAttachmentsContext below, which
        // dereference config directly.
        return config != null && config.hasMultipleCompanies( this.is_approver );
    }


    @Override
    public IHRPersonInfo getPersonInfo() { return this.work_person_info; }

    /**
     * All three approver validations pass unconditionally and the approver actions below do
     * nothing, so this form only creates requests.
     */
    @Override
    public boolean validateOnApprove(errorInfo pError) { return true; }

    @Override
    public boolean validateOnReject(errorInfo pError) { return true; }

    @Override
    public boolean validateOnCancel(errorInfo pError) { return true; }

    /**
     * Only change and send are permitted; cancel, approve, reject and note changes are reported as
     * unavailable.
     */
    @Override
    public boolean canChange() { return true; }

    @Override
    public boolean canChangeJustificationBehaviour() { return false; }

    @Override
    public boolean canShowWorkflowInfo() { return false; }

    @Override
    public boolean canRequestSend() { return true; }

    @Override
    public boolean canRequestUserCancel() { return false; }

    @Override
    public boolean canRequestApproverApprove() { return false; }

    @Override
    public boolean canRequestApproverReject() { return false; }

    @Override
    public boolean canRequestApproverCancel() { return false; }

    @Override
    public boolean canRequestChangeApproverNotes() { return false; }

    @Override
    public void doApproverChangeNotes(String pApproverNotes, errorInfo pError) {
    }

    @Override
    public void doApproverApprove(errorInfo pError) {
    }

    @Override
    public void doApproverReject(errorInfo pError) {
    }

    @Override
    public void doApproverCancel(errorInfo pError) {
    }

    @Override
    public void doUserCancel(errorInfo pError) {

    }

    /**
     * Attachment permissions and content come from the template request, while the attachment
     * context comes from the module config chosen in the constructor.
     */
    @Override
    public boolean maySendAttachments() {
        return work_request.maySendAttachments();
    }

    @Override
    public void doSendAttachments(errorInfo pError) {
        // Sends through the template request, not through the requests saved by create_requests.
        work_request.doSendAttachments( pError );
    }

    @Override
    public boolean mayHasAttachments() {
        return this.work_request.mayHasAttachments();
    }

    @Override
    public boolean hasAttachmentsContext() {
        return config.hasAttachmentsContext();
    }

    @Override
    public String getAttachmentsContext() {
        return config.getAttachmentsContext();
    }

    @Override
    public boolean canSendAttachments() {
        return this.work_request.canSendAttachments();
    }

    @Override
    public boolean hasAttachments() {
        return this.work_request.hasAttachments();
    }

    @Override
    public IZDmsEntryContainer getAttachments() {
        return this.work_request.getAttachments();
    }

	
}
