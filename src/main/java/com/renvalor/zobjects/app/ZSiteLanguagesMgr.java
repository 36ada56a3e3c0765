package com.renvalor.zobjects.app;

public class ZSiteLanguagesMgr
  extends ZAppItemsMgr<ZSiteLanguage>
{
  /**
   * Throws if the list is null, as after loading an empty source.
   */
  public void add(ZSiteLanguage zSiteLanguage)
  {
    this.list.add(zSiteLanguage);
  }
}
