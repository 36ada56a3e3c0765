/*
 * Identifies a job order by a company id together with a job order id.
 */
package com.renvalor.hrinterfaces.HUT;

public interface IHRJobOrderIdent
{
  String getCompanyId();
  String getJobOrderId();
}
