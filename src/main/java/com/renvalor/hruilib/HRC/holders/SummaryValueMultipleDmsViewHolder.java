/*
 * Shows several document attachments as a vertical list nested inside a single summary row.
 */
package com.renvalor.hruilib.HRC.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hruilib.HRC.adapters.UserProfileSummaryValueMultipleDmsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.List;

public class SummaryValueMultipleDmsViewHolder extends SummaryValueViewHolder<RecyclerView> {
  private final Context context;

  public SummaryValueMultipleDmsViewHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    valueView = itemView.findViewById(R.id.rv_attachments_list);
  }

  public void setAttachments(IHRUserProfileValue<List<IZDms>> userProfileValue) {
    // Each call sets a new layout manager and a new UserProfileSummaryValueMultipleDmsAdapter, so
    // a recycled row drops the list it showed before. The adapter gets the whole profile value,
    // not the unpacked list.
    valueView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    valueView.setAdapter(new UserProfileSummaryValueMultipleDmsAdapter(context, userProfileValue));
  }
}
