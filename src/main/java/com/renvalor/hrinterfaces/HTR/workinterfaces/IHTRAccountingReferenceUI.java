package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;

import java.util.List;

/**
 * Field-level view of one accounting reference: an entities tuple plus a percentage share.
 */
public interface IHTRAccountingReferenceUI {

	/**
	 * Check hasTuple before reading getTuple, and hasPercentage before trusting getPercentage.
	 */
	boolean hasTuple ();
	boolean hasPercentage ();

	/**
	 * canChange gates all setters; canDeleteThis gates the delete button for this row.
	 */
	boolean canChange();
	boolean canDeleteThis ();

	IHREntitiesTuple getTuple ();
	double getPercentage ();

	void setTuple (IHREntitiesTuple tuple);
	void setPercentage (double value);

	/**
	 * Use this method to get the list of all allowed entities idents by type
	 * @return a list of IHREntityIdent that can be used as "primary keys" on other BS methods.
	 * When selected use the proto to get the idents and use on other methods of this class to
	 * choose the right object.
	 * NB: pay attention to call it with the right entityType parameter but above all not ASYNCHRONOUS
	 * (use it in a background thread or in a synchronized way!)
	 */
	List<IHREntityIdent> doListAllowedEntitiesByType (Context ctx, IHREntity.EntityType entityType, errorInfo errOut);
}
