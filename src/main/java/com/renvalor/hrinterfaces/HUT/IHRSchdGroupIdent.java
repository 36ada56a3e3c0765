/*
 * Identifies a schedule group by company and group id, and can report whether it is empty.
 */
package com.renvalor.hrinterfaces.HUT;

public interface IHRSchdGroupIdent
{
  String getCompanyId();
  String getSchdGroupId();
  
  boolean isEmpty();
}
