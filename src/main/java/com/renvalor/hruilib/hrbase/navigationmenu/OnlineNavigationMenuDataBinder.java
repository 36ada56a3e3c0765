/*
 * Extends the default binder so the header shows an offline banner when ConnectivityManager
 * reports not connected, server unavailable or server maintenance. The banner's text and icon
 * match that status, and it is hidden for any other status. Tapping the banner calls the optional
 * listener. The status is read only when the header is bound, so the banner changes only when the
 * header row is bound again.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hruilib.R;

public class OnlineNavigationMenuDataBinder extends DefaultNavigationMenuItemDataBinder {

    public interface OnOfflineViewClickedListener {
        void onOfflineViewClicked();
    }

    private OnOfflineViewClickedListener onOfflineViewClickedListener;

    public void setOnOfflineViewClickListener(OnOfflineViewClickedListener onOfflineViewClickedListener) {
        this.onOfflineViewClickedListener = onOfflineViewClickedListener;
    }

    @Override
    public void onBindHeaderView(View headerView) {
        super.onBindHeaderView(headerView);

        // The header layout must contain offline_area, because the code below uses the result
        // without a null check.
        final View offlineLayout = headerView.findViewById(R.id.offline_area);

        int status = ConnectivityManager.get().getStatus();
        switch (status) {
            case ConnectivityManager.STATUS_NOT_CONNECTED:
            case ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE:
            case ConnectivityManager.STATUS_SERVER_MAINTENANCE:
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; while it is null, a tap does nothing.
                offlineLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onOfflineViewClickedListener != null) {
                            onOfflineViewClickedListener.onOfflineViewClicked();
                        }
                    }
                });
                offlineLayout.setVisibility(View.VISIBLE);

                TextView offlineReasonText = (TextView) offlineLayout.findViewById(R.id.offline_reason_text);
                ImageView offlineIcon = (ImageView) offlineLayout.findViewById(R.id.offline_icon);

                // Picks the text and icon for the same three offline statuses.
                switch (ConnectivityManager.get().getStatus()) {
                    case ConnectivityManager.STATUS_NOT_CONNECTED:
                        offlineReasonText.setText(R.string.not_connected);
                        offlineIcon.setImageResource(R.drawable.icon_noconnection);
                        break;
                    case ConnectivityManager.STATUS_SERVER_MAINTENANCE:
                        offlineReasonText.setText(R.string.server_maintenance_mode);
                        offlineIcon.setImageResource(R.drawable.icon_z_work);
                        break;
                    case ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE:
                        offlineReasonText.setText(R.string.server_not_available);
                        offlineIcon.setImageResource(R.drawable.icon_servererror);
                        break;
                }
                break;
            default:
                // Clears the click handler as well as hiding the banner, so a header rebound while
                // connected keeps no handler from an earlier offline bind.
                offlineLayout.setOnClickListener(null);
                offlineLayout.setVisibility(View.GONE);
                break;
        }
    }
}
