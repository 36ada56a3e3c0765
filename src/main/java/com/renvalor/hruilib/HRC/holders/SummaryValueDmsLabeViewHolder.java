/*
 * Shows a single document attachment as a SummaryValueDmsLabelView row. When that view reports
 * that its attachment changed, the holder asks its owning adapter to redraw the row.
 */
package com.renvalor.hruilib.HRC.holders;

import android.view.View;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hruilib.HRC.views.SummaryValueDmsLabelView;
import com.renvalor.hruilib.R;
import com.renvalor.zinterfaces.dms.IZDms;

public class SummaryValueDmsLabeViewHolder extends SummaryValueViewHolder<SummaryValueDmsLabelView> {
  public SummaryValueDmsLabeViewHolder(View itemView) {
    super(itemView);
    valueView = itemView.findViewById(R.id.dms_label_view);
  }

  public void setUserProfileValue(IHRUserProfileValue<IZDms> userProfileValue) {
    setAttachment(userProfileValue.getValue());
  }

  public void setAttachment(IZDms zDms) {
    valueView.setAttachment(zDms);
    // The position is read when the event fires, not at bind time. The null check skips the redraw
    // once the holder is no longer bound to an adapter.
    valueView.setOnAttachmentChangeListener(newAttachmentValue -> {
      if (getBindingAdapter() != null) {
        // Redraw this row when the attachment changes
        getBindingAdapter().notifyItemChanged(getBindingAdapterPosition());
      }
    });
  }
}
