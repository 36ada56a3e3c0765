/*
 * Base item whose equality, hash and text all come from getItemIdentity. Any two subclass
 * instances with equal identities are equal and collide as map keys.
 */
package com.renvalor.commonobjects.adapers;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

public abstract class AbsIdentityItem implements IIdentityItem, IIdentitySelectableItem
{
  public AbsIdentityItem()
  {
  }

  @Override
  public int hashCode()
  {
    return getItemIdentity().hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof AbsIdentityItem ? getItemIdentity().equals(((AbsIdentityItem) obj).getItemIdentity()) : false;
  }

  @Override
  public String toString()
  {
    return getItemIdentity();
  }
}
