/*
 * Shows a profile value as plain text in the TextView with id value.
 */
package com.renvalor.hruilib.HRC.holders;

import android.view.View;
import android.widget.TextView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hruilib.R;

public class SummaryValueStringViewHolder extends SummaryValueViewHolder<TextView> {
  public SummaryValueStringViewHolder(View itemView) {
    super(itemView);
    valueView = itemView.findViewById(R.id.value);
  }

  public void setString(IHRUserProfileValue<String> userProfileValue) {
    // A null value sets null text, which leaves the TextView blank.
    valueView.setText(userProfileValue.getValue());
  }
}
