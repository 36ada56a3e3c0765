/*
 * Identifies an activity by adding an activity id to the inherited job order key.
 */
package com.renvalor.hrinterfaces.HUT;

public interface IHRActivityIdent extends IHRJobOrderIdent
{
  String getActivityId();
}
