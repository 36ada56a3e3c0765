/*
 * Wraps selectable items as IdentityItem entries and keeps two maps to translate between the two
 * forms in both directions. createIdentityList fills the maps, so both lookups return null until
 * it has run.
 */
package com.renvalor.commonobjects.adapers;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdentityItemsSelectableListUtils<T extends IIdentitySelectableItem>
{
  private List<T> selectableItems;
  private HashMap<IIdentityItem, T> itemsMapByIdentity = new HashMap<>();
  private HashMap<String, IIdentityItem> itemsMapBySelectableItemKey = new HashMap<>();

  public IdentityItemsSelectableListUtils(List<T> selectableItems)
  {
    this.selectableItems = selectableItems;
  }

  public List<T> getSelectableItems()
  {
    return selectableItems;
  }

  public List<IIdentityItem> createIdentityList(Context context)
  {
    List<IIdentityItem> stringItems = new ArrayList<>();

    for (T item : selectableItems)
    {
      // The short title fills both the selected and the short description, and the full title
      // fills the description.
      IdentityItem identityItem = new IdentityItem(item.getItemIdentityValue(), item.getItemViewShortTitle(context), item.getItemViewTitle(context), item.getItemViewShortTitle(context));
      stringItems.add(identityItem);
      // Keys hash by identity string, so a lookup with any identity item that has the same
      // identity finds this item. The maps are not cleared, and for duplicate identities the last
      // item wins.
      itemsMapByIdentity.put(identityItem, item);
      itemsMapBySelectableItemKey.put(item.getItemIdentityValue(), identityItem);
    }

    return stringItems;
  }

  public T getItemFromIdentity(IIdentityItem item)
  {
    if (item == null)
    {
      return null;
    }

    return itemsMapByIdentity.get(item);
  }

  public IIdentityItem getIdentityFromItem(T item)
  {
    if (item == null)
    {
      return null;
    }

    // The lookup goes by identity value, so an item with an equal identity that was not in the
    // list still finds a match.
    return itemsMapBySelectableItemKey.get(item.getItemIdentityValue());
  }
}
