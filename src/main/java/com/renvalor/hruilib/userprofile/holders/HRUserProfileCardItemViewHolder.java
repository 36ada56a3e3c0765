/*
 * Binds a profile list item shown as a card. It sets a title, a subtitle that is shown only when
 * the card has one, and a status marker tinted with the colour of the card's logical status.
 */
package com.renvalor.hruilib.userprofile.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.HRUserProfileItemsAdapter;

public class HRUserProfileCardItemViewHolder extends HRUserProfileItemsAdapter.HRUserProfileItemViewHolder {

    private final TextView title;
    private final TextView subtitle;
    private final ImageView requestStatusMarker;

    public HRUserProfileCardItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        requestStatusMarker = itemView.findViewById(R.id.request_status_marker);
    }

    @Override
    protected void bind(Context context, IHRUserProfileItem item) {
        // The adapter must give this holder only items that implement the card UI; otherwise the
        // cast throws ClassCastException.
        IHRUserProfileCardUI card = (IHRUserProfileCardUI) item;
        title.setText(card.getUserProfileCardTitle(context));

        // GONE removes the subtitle from the layout rather than just hiding it. Its text is still
        // set either way.
        subtitle.setVisibility(card.hasUserProfileCardSubtitle(context) ? View.VISIBLE : View.GONE);
        subtitle.setText(card.getUserProfileCardSubtitle(context));

        // The marker is hidden only when the status value equals STATUS__UNKNOWN. Its tint is
        // applied in every case.
        requestStatusMarker.setVisibility(card.getUserProfileCardLogicalStatus().getValue() == BusinessObjectLogicalStatus.STATUS__UNKNOWN
                ? View.GONE
                : View.VISIBLE);

        requestStatusMarker.setColorFilter(card.getUserProfileCardLogicalStatus().getColor(context));
    }
}
