/*
 * Holds an Activity class and a Bundle of intent extras through setters and getters, and creates
 * an Intent with a given Context.
 */
package com.renvalor.hrinterfaces.appmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface INavigable
{
  void setActivityClass( Class<?> activityClass );
  Class<?> getActivityClass();

  void setIntentExtras( Bundle intentExtras );
  Bundle getIntentExtras();

  Intent createIntent( Context ctx );
}
