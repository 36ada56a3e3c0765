/*
 * Holds process-wide decoder settings in one instance created by initialize, and get returns null
 * before that call. Repeated initialize calls keep the instance and its config and only overwrite
 * the developer-mode flag.
 */
package com.renvalor.tagdecoders;

public class TagDecoders {
  private static TagDecoders instance;
  public static void initialize(boolean isDeveloperMode) {
    if (instance == null) { instance = new TagDecoders(); }
    instance.mIsDeveloperMode = isDeveloperMode;
  }
  public static TagDecoders get() { return instance; }

  private boolean mIsDeveloperMode;

  private ITagDecodersConfig mConfig;

  private TagDecoders() {

  }

  public boolean isDeveloperMode() { return mIsDeveloperMode; }

  public ITagDecodersConfig getConfig() { return mConfig; }
  public void setConfig(ITagDecodersConfig config) { mConfig = config; }

}
