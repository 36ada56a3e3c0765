/*
 * Collects schedule group identifiers one at a time and returns them as a list.
 */
package com.renvalor.hrinterfaces.HUT;

import java.util.List;

public interface IHRSchdGroupIdentList
{
  void addIdent(IHRSchdGroupIdent ident);
  List<IHRSchdGroupIdent> getIdents();
  boolean isEmpty();
}
