/*
 * Integer constants for the direction of a stamp, paired with a source-retained IntDef so lint can
 * check that an annotated int holds one of these four values.
 */
package com.renvalor.commoninterfaces.stamp;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IStampDirection
{
  @IntDef({ STAMP_DIRECTION__UNKNOWN, STAMP_DIRECTION__UNSPECIFIED, STAMP_DIRECTION__ENTER, STAMP_DIRECTION__EXIT })
  @Retention(RetentionPolicy.SOURCE)
  @interface StampDirection { }

  int STAMP_DIRECTION__UNKNOWN = 0;
  int STAMP_DIRECTION__UNSPECIFIED = 1;
  int STAMP_DIRECTION__ENTER = 2;
  int STAMP_DIRECTION__EXIT = 3;
}
