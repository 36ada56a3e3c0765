/*
 * Shows a month header: the month name alone for months in the current year, otherwise the name
 * followed by a space and the numeric year, capitalized for display.
 */
package com.renvalor.hruilib.apps.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRYearMonth;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;

public class YearMonthViewHolder extends PrimaryHeaderViewHolder {

	public final TextView monthView;

	public YearMonthViewHolder(View v) {
		super(v);
		// Resolved once in the constructor and reused on every bind.
		monthView = v.findViewById(R.id.month_label);
	}

	@Override
	public void onBindViewHolder(Context context, IHRYearMonth ym) {
		String monthName = ym.getMonthDescription();
		if (!ym.isSameYear(HRYearMonth.currentMonth())) {
			monthName += " " + String.valueOf(ym.getYear());
		}

		monthView.setText(StringUtilities.capitalize(monthName));
	}
}
