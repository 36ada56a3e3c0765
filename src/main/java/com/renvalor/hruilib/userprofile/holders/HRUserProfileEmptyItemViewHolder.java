/*
 * Binds a profile list item that stands for an empty state, copying its title and subtitle into a
 * DefaultEmptyView.
 */
package com.renvalor.hruilib.userprofile.holders;

import android.content.Context;
import android.view.View;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileEmptyUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.HRUserProfileItemsAdapter;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

public class HRUserProfileEmptyItemViewHolder extends HRUserProfileItemsAdapter.HRUserProfileItemViewHolder {

    private final DefaultEmptyView emptyView;

    public HRUserProfileEmptyItemViewHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    @Override
    protected void bind(Context context, IHRUserProfileItem item) {
        // Only items that implement the empty UI may reach this holder, or the cast fails.
        IHRUserProfileEmptyUI emptyUI = (IHRUserProfileEmptyUI) item;
        emptyView.setTitle(emptyUI.getUserProfileEmptyTitle(context));
        emptyView.setSubtitleText(emptyUI.getUserProfileEmptySubtitle(context));
    }
}
