/*
 * Binds a profile list item that carries a summary by handing it to an embedded
 * HRUserProfileSummaryView.
 */
package com.renvalor.hruilib.userprofile.holders;

import android.content.Context;
import android.view.View;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.HRUserProfileItemsAdapter;
import com.renvalor.hruilib.userprofile.views.HRUserProfileSummaryView;

public class HRUserProfileSummaryItemViewHolder extends HRUserProfileItemsAdapter.HRUserProfileItemViewHolder {

    private final HRUserProfileSummaryView summaryView;

    public HRUserProfileSummaryItemViewHolder(View itemView) {
        super(itemView);
        summaryView = itemView.findViewById(R.id.user_profile_summary);
    }

    @Override
    protected void bind(Context context, IHRUserProfileItem item) {
        // The cast requires the summary UI interface. The summary view then reads the item's view
        // type to pick its sections.
        IHRUserProfileSummaryUI summary = (IHRUserProfileSummaryUI) item;
        summaryView.setItem(summary);
    }
}
