package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;

/**
 * This manager class holds advances for a <code>HTRTravelBO</code> provider.
 *
 */
public class HTRTravelAdvanceMgr extends HTRAdvanceMgr {
	
	/**
	 * Default constructor for this manager.
	 * 
	 * @param owner A <code>HTRTravelBO</code>.
	 */
	public HTRTravelAdvanceMgr(HTRTravelBO owner) {
		super(owner);
	}
	
	/**
	 * Factory method for the manager.
	 * 
	 * @return A <code>HTRAdvanceDao</code>.
	 */
	@Override
	HTRAdvanceDao factory(errorInfo err_info) {
		HTRTravelAdvance adv = new HTRTravelAdvance(this);
		adv.emptyValues();
		adv.CreateLocalDraft(err_info);
		adv.SetKeyForParent(((HTRTravelBO) owner).head);
		// New advances take decreasing row numbers from last_row_nr, so each draft gets a
		// different number.
		adv.setRowNr(--last_row_nr);
		return adv;
	}
	
	/**
	 * Calculates a logical date for a new <code>HTRAdvance</code>.
	 * 
	 * @return An <code>IHRDate</code>
	 */
	@Override
	IHRDate getNewItemDate() {
		return ((HTRTravelBO) owner).getNewItemDate();
	}

	@Override
	void MarkDataChanged() {
		((HTRTravelBO) owner).MarkDataChanged();
	}

	@Override
	boolean SavePendingObjects(errorInfo err_info) {
		return ((HTRTravelBO) owner).SavePendingObjects(err_info);
	}

	@Override
	public boolean canAddAdvance() {
		// Adding advances needs both change rights and advances being enabled on the travel.
		return allow_change_manager() && ((HTRTravelBO)owner).hasAdvances();
	}

	@Override
	boolean allow_change_manager() {
		return ((HTRTravelBO)owner).allow_change_request();
	}
}
