/*
 * Base RecyclerView holder for a header row whose content is filled from a year-month value
 * through the abstract bind method.
 */
package com.renvalor.hruilib.apps.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRYearMonth;

public abstract class PrimaryHeaderViewHolder extends RecyclerView.ViewHolder {

	public PrimaryHeaderViewHolder(View v) {
		super(v);
	}

	public abstract void onBindViewHolder(Context context, IHRYearMonth ym);
}
