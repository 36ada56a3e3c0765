package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

/**
 * Handles the list of missing-stamp items.
 */
public interface IHRWMissingStampMgr
{

	/**
	 * @return the full list of items
	 */
	List< ? extends IHRWMissingStampItem > getItems();

	boolean canAddItem();

	/**
	 * may return null if generation failed or {@link #canAddItem()} is false
	 */
	IHRWMissingStampItem doAddItem();

	/**
	 * Check this before doDeleteItem, whose boolean result tells whether the removal happened.
	 */
	boolean canDeleteItem( IHRWMissingStampItem itemToDel );

	boolean doDeleteItem( IHRWMissingStampItem itemToDel );

	boolean validate( final errorInfo o_errorInfo );

}
