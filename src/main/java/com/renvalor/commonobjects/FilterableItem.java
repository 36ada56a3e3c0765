/*
 * Plain filterable list item with a title and an optional subtitle and description. The item views
 * show these fields as they are, and the item is parcelable. Filtering matches against the fields
 * joined with no separator.
 */
package com.renvalor.commonobjects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

public class FilterableItem implements IFilterableItem, Parcelable
{
  private String title;
  private String subtitle;
  private String description;

  public FilterableItem(String title, String subtitle, String description)
  {
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
  }

  public FilterableItem(String title, String subtitle)
  {
    this(title, subtitle, null);
  }

  public FilterableItem(String title)
  {
    this(title, null);
  }

  public String getFilterTarget()
  {
    StringBuilder sbTarget = new StringBuilder();
    // A null title is appended as the text "null", while a null subtitle or description is
    // skipped; e.g. title "Ab" with subtitle "Cd" gives "AbCd".
    sbTarget.append(title);

    if (subtitle != null)
    {
      sbTarget.append(subtitle);
    }

    if (description != null)
    {
      sbTarget.append(description);
    }

    return sbTarget.toString();
  }

  public boolean hasItemViewSubtitle()
  {
    // These presence checks let views hide the rows for absent fields; the Context arguments of
    // the getters below are not used.
    return subtitle != null;
  }

  public boolean hasItemViewDescription()
  {
    return description != null;
  }

  public String getItemViewTitle(Context context)
  {
    return title;
  }

  public String getItemViewSubtitle(Context context)
  {
    return subtitle;
  }

  public String getItemViewDescription(Context context)
  {
    return description;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The write order must match the read order in the Parcel constructor; Parcel string writes
    // carry nulls, so absent fields come back as null.
    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeString(description);
  }

  protected FilterableItem(Parcel in)
  {
    title = in.readString();
    subtitle = in.readString();
    description = in.readString();
  }

  public static final Creator<FilterableItem> CREATOR =
    new Creator<FilterableItem>()
    {
      public FilterableItem createFromParcel(Parcel in)
      {
        return new FilterableItem(in);
      }

      public FilterableItem[] newArray(int size)
      {
        return new FilterableItem[size];
      }
    };
}
