/*
 * Sorting helpers: sort-order constants with an IntDef, a null-first pre-check for comparators,
 * and a way to flip the order.
 */
package com.renvalor.commonobjects;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ComparatorUtils
{
  public static final int ASC__SORT_ORDER = 1;
  public static final int DESC__SORT_ORDER = -1;

  /**
   * Null sorts before non-null and two nulls tie; a null result means both are non-null and the
   * caller must compare them.
   */
  public static Integer compareNullable(Object o1, Object o2)
  {
    if (o1 == null && o2 == null)
      return 0;

    if (o1 == null)
      return -1;

    if (o2 == null)
      return 1;

    return null;
  }

  public static int revertSortOrder(int sortOrder)
  {
    // Any value other than ASC, including 0, yields ASC.
    return sortOrder == ASC__SORT_ORDER ? DESC__SORT_ORDER : ASC__SORT_ORDER;
  }


  @IntDef({ASC__SORT_ORDER, DESC__SORT_ORDER})
  @Retention(RetentionPolicy.SOURCE)
  public @interface SortOrder { }

}
