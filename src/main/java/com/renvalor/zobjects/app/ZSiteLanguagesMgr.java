/*
 * Site language list; T is fixed here so ZAppItemsMgr's constructor works.
 */
package com.renvalor.zobjects.app;

public class ZSiteLanguagesMgr
  extends ZAppItemsMgr<ZSiteLanguage>
{
  public void add(ZSiteLanguage zSiteLanguage)
  {
    this.list.add(zSiteLanguage);
  }
}
