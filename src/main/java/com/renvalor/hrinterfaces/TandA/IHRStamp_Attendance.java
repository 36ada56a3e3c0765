/*
 * Gives an attendance stamp's cause: a presence test, an id, and a description built with a
 * Context.
 */
package com.renvalor.hrinterfaces.TandA;

import android.content.Context;

public interface IHRStamp_Attendance
{
  boolean hasCause();
  String getCauseId();
  @SuppressWarnings("unused")
  String getCauseDescription(Context context);
}
