package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;

/**
 * This class manages a list of <code>HTRTravelAccountingReference</code>'s
 * used in the context of a travel.
 *
 */
public class HTRTravelAccountingReferenceMgr extends HTRAccountingReferenceMgr {

	/**
	 * Standard constructor for this class accepting a <code>HTRTravelBO</code>.
	 * 
	 * @param owner A <code>HTRTravelBO</code> object. 
	 */
	HTRTravelAccountingReferenceMgr(HTRTravelBO owner) {
		super(owner);
	}
	
	// -----------------------------------------------------------------------
	// 				Getters and setters
	// -----------------------------------------------------------------------

	@Override
	public HTRTravelBO getProvider() {
		// This cast assumes the owner is always the HTRTravelBO passed to the constructor.
		return (HTRTravelBO) owner;
	}
	
	@Override
	public HRModuleConfigHTR getConfig() {
		return getProvider().getConfig();
	}

	@Override
	public boolean allow_change_manager() {
		return getProvider().allow_change_request();
	}
	
	// -----------------------------------------------------------------------
	// 				Methods
	//   Implementation of methods needed by the generic Mgr
	// -----------------------------------------------------------------------

	@Override
	HTRAccountingReferenceDao factoryAccountingReference(errorInfo err_info) {
		HTRTravelAccountingReference acc_ref = new HTRTravelAccountingReference(this);
		acc_ref.emptyValues();
		acc_ref.CreateLocalDraft(err_info);
		acc_ref.SetKeyForParent(getProvider().head);
		// New rows get decreasing row numbers by pre-decrementing last_row_nr, so each call gives
		// a new number lower than the previous one.
		acc_ref.setRowNr(--last_row_nr);
		return acc_ref;
	}

	@Override
	void MarkDataChanged() {
		getProvider().MarkDataChanged();
	}

	@Override
	boolean SavePendingObjects(errorInfo err_info) {
		return getProvider().SavePendingObjects(err_info);
	}

}
