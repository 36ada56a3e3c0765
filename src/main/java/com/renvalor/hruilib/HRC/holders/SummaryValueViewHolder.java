/*
 * Base holder for summary rows that keeps a typed value view; the subclasses shown here set
 * valueView in their constructors.
 */
package com.renvalor.hruilib.HRC.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SummaryValueViewHolder<T> extends RecyclerView.ViewHolder {
  T valueView;

  public SummaryValueViewHolder(View itemView) {
    super(itemView);
  }
}
