/*
 * Reports the device context: emulator, phone or tablet, rooted, and whether the platform is
 * Android or iOS.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IDeviceContext
{
  boolean isEmulator();
  boolean isPhone();
  boolean isTablet();
  boolean isRooted();
  boolean isAndroid();
  boolean isIOS();
}
