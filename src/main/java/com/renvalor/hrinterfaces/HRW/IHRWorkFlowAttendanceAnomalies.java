/*
 * Adds nothing to IHRAnomaliesContainer and serves as the element type of getAnomalies.
 */
package com.renvalor.hrinterfaces.HRW;

public interface IHRWorkFlowAttendanceAnomalies extends IHRAnomaliesContainer
{

}
