/*
 * Caption, behaviour code and mandatory flag, grouped under a section id.
 */
package com.renvalor.hrinterfaces.HRW;

public interface IHREmployeeReasonInfo
{

	String getCaption();

	int getSectionId();

	int getBehaviour();

	boolean isMandatory();
}
