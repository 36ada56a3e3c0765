/*
 * Concrete identity item that pairs an identity string with selected, full and short descriptions,
 * used as a selectable and filterable list entry.
 */
package com.renvalor.commonobjects.adapers;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class IdentityItem extends AbsIdentityItem
{
  private String itemIdentity;
  private String itemSelectedDescription;
  private String itemDescription;
  private String itemShortDescription;

  public IdentityItem(String itemIdentity, String itemDescription)
  {
    // All three descriptions take the single description that is given.
    this(itemIdentity, itemDescription, itemDescription, itemDescription);
  }

  public IdentityItem(String itemIdentity, String itemSelectedDescription, String itemDescription, String itemShortDescription)
  {
    this.itemIdentity = itemIdentity;
    this.itemSelectedDescription = itemSelectedDescription;
    this.itemDescription = itemDescription;
    this.itemShortDescription = itemShortDescription;
  }

  public String getItemIdentity()
  {
    return itemIdentity;
  }

  public String getItemSelectedDescription(Context context)
  {
    return itemSelectedDescription;
  }

  public String getItemDescription(Context context)
  {
    return itemDescription;
  }

  public String getItemShortDescription(Context context)
  {
    return itemShortDescription;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // Only the identity and the description are written. The Parcel constructor reads them in this
    // order and passes them to the two-argument constructor, so after unparcelling all three
    // descriptions equal the written one.
    dest.writeString(itemIdentity);
    dest.writeString(itemDescription);
  }

  protected IdentityItem(Parcel in)
  {
    this (in.readString(), in.readString());
  }

  public static final Parcelable.Creator<IdentityItem> CREATOR =
    new Parcelable.Creator<IdentityItem>()
    {
      public IdentityItem createFromParcel(Parcel in)
      {
        return new IdentityItem(in);
      }

      public IdentityItem[] newArray(int size)
      {
        return new IdentityItem[size];
      }
    };

  // IFilterableItem
  @Override
  public String getFilterTarget()
  {
    // String concatenation shows a null field as "null"; e.g. description "Rome" and selected "RM"
    // give "Rome RM".
    return itemDescription + " " + itemSelectedDescription;
  }

  // IIdentitySelectableItem
  @Override
  public String getItemIdentityValue()
  {
    return getItemIdentity();
  }

  @Override
  public String getItemViewShortTitle(Context context)
  {
    // Both view titles use the full description; only getItemShortDescription returns the short
    // field.
    return getItemDescription(context);
  }

  @Override
  public String getItemViewTitle(Context context)
  {
    return getItemDescription(context);
  }
}
