package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;

import java.util.List;

/**
 * internal list of overtime elements
 *
 * @see #getElementsCount() to get the current element count
 * @see #getElement(int) to get element for read or modify
 * @see #addElement(IHROvertimeElement) to add an element to list
 * @see #newElement(IHRSpecializedTime, IHRSpecializedTime, IHREmployeeReasonHRW) to create a new element
 * @see #removeElement(IHROvertimeElement) to remove an element from list
 **/
public interface IHROvertimeElementsManager
{

	/**
	 * Listeners set through setOnElementChangedListener receive the changed item and the resulting
	 * count.
	 */
	void addElement( IHROvertimeElement element );

	/**
	 * Errors are collected in o_errors, and false means the list is not valid.
	 */
	boolean validate( errorInfo o_errors );

	/**
	 * Gives a new element, which is added to the list only through addElement.
	 */
	IHROvertimeElement newElement( IHRSpecializedTime tempStartTime, IHRSpecializedTime tempEndTime, IHREmployeeReasonHRW reason );

	void removeElement( IHROvertimeElement element );

	int getElementsCount();

	/**
	 * The index goes from 0 to getElementsCount() - 1.
	 */
	IHROvertimeElement getElement( int i );

	/**
	 * create a filling element
	 *
	 * @return a raw element
	 */
	IHROvertimeElement factoryFillingElement();

	/**
	 * The reasons an element can be given.
	 */
	List< IHREmployeeReasonHRW > getReasons();

	void setOnElementChangedListener( OnElementChangedListener listener );

	/**
	 * Callback for changes to the list, where itemCount is the count after the change.
	 */
	interface OnElementChangedListener
	{

		void onElementChanged( IHROvertimeElement changedItem, int itemCount );
	}

}
