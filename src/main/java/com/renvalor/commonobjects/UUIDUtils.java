/*
 * Helpers for random UUID strings in lowercase or in braced uppercase form, and for tests against
 * the constant unset UUID.
 */
package com.renvalor.commonobjects;

import java.util.UUID;

public class UUIDUtils
{
  public static final String UUID_ZERO = "00000000-0000-0000-0000-000000000000";
  public static final UUID UUID_UNSET = UUID.fromString(UUID_ZERO);

  public static String getRandomUniqueIdentifier()
  {
    return UUID.randomUUID().toString().toLowerCase();
  }

  public static String getRandomUniqueIdentifierMS()
  {
    return "{" + UUID.randomUUID().toString().toUpperCase() + "}";
  }

  public static boolean isZero(UUID uuid)
  {
    // UUID.equals returns false for null, so a null argument does not count as zero here.
    return UUID_UNSET.equals(uuid);
  }

  public static boolean isNullOrZero(UUID uuid)
  {
    return uuid == null || UUIDUtils.isZero(uuid);
  }

  /**
   * @deprecated USARE getRandomUniqueIdentifier()
   */
  @Deprecated
  public static String getRandomUniqueIdentifier_WithoutSeparators()
  {
    // Removing the hyphens leaves only the 32 hex digits.
    return UUID.randomUUID().toString().toLowerCase().replace("-", "");
  }
}
