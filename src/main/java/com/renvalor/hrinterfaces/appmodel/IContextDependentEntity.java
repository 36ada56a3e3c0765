package com.renvalor.hrinterfaces.appmodel;

/**
 * The availability levels go up in strictness: 1 is used in debug, internal and production builds,
 * 2 in internal and production, 3 only in production.
 */
public interface IContextDependentEntity
{
  public static final int NOT_AVAILABLE          = 0;
  public static final int DEBUG_AVAILABLE        = 1;  // Usato in debug, internal e production
  public static final int INTERNAL_AVAILABLE     = 2;  // Usato in internal e production
  public static final int PRODUCTION_AVAILABLE   = 3;  // Usato solo in produzione
  
  String getCode();
  String getType();
  boolean isAvailableForPhone();
  boolean isAvailableForTablet();
  /**
   * Minimum OS levels are held apart for Android and iOS.
   */
  int getAndroidMinLevel();
  int getIOSMinLevel();
  boolean isPhoneOnly();
  boolean isTabletOnly();
}
