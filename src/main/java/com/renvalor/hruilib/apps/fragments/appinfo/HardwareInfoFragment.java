/*
 * Lists device and screen details plus the push messaging service in use. onCreate builds an
 * OSInfo and initializes it with the context, so screen metrics are ready when onCreateView fills
 * the text views. Static OSInfo getters supply version, model, brand and manufacturer, and the
 * device id comes from the shared preferences context. The device token row is filled
 * asynchronously after the view is returned.
 */
package com.renvalor.hruilib.apps.fragments.appinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.os.OSInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.platformapis.MessagingApis;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HardwareInfoFragment extends HRFragment
{
    private OSInfo info;

    /**
     * Creates a fragment to display software version and common device information, mostly related to screen structure.
     *
     * @return A new instance of the {@link HardwareInfoFragment}.
     */
    public static HardwareInfoFragment newInstance()
    {
        return new HardwareInfoFragment();
    }

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        info = new OSInfo();
        info.initialize(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.apps_fragment_hardware_info, container, false);

        ZPrefsContext prefsContext = ZPrefsContext.get();

        ((TextView)v.findViewById(R.id.tvUniqueDeviceId)).setText(prefsContext.getDeviceId());
        ((TextView)v.findViewById(R.id.tvAndroidVersion)).setText(OSInfo.getVersion());
        ((TextView)v.findViewById(R.id.tvModel)).setText(OSInfo.getModel());

        // The token label and value are made visible only when a messaging service interface is
        // available; otherwise those rows keep the visibility set in the layout.
        final IMessagingApisInterface messagingApis = MessagingApis.get().ensureApisInterface(getContext());
        if (messagingApis != null)
        {
            ((TextView)v.findViewById(R.id.tvMessageService)).setText(messagingApis.getServiceDescription());

            final TextView tvDeviceToken = v.findViewById(R.id.tvDeviceToken);

            v.findViewById(R.id.tv_device_token).setVisibility(View.VISIBLE);
            tvDeviceToken.setVisibility(View.VISIBLE);

            // The callback only replaces the text with a fixed "available" string when a non-empty
            // token arrives, so the token itself is never displayed; an empty result leaves the
            // text as it was.
            messagingApis.getTokenAsync(getContext(), token -> {
                if (!StringUtilities.isEmpty(token))
                    tvDeviceToken.setText(R.string.device_token_available);
            });
        }

        ((TextView)v.findViewById(R.id.tvBrand)).setText(OSInfo.getBrand());
        ((TextView)v.findViewById(R.id.tvManufacturer)).setText(OSInfo.getManufacturer());

        ((TextView)v.findViewById(R.id.tvScreenInches)).setText(Double.toString(info.getScreenInches()));
        ((TextView)v.findViewById(R.id.tvScreenWidth)).setText(Double.toString(info.getWidth()));
        ((TextView)v.findViewById(R.id.tvScreenHeight)).setText(Double.toString(info.getHeight()));
        ((TextView)v.findViewById(R.id.tvScreenDensity)).setText(Double.toString(info.getDensityDpi()));
        ((TextView)v.findViewById(R.id.tvScreenDensityRatio)).setText(Double.toString(info.getDensityDpi() / 160.0));
        ((TextView)v.findViewById(R.id.tvScreenSmallestWidthDensityIndependent)).setText("sw" + (int)((double) Math.min(info.getWidth(), info.getHeight()) / info.getDensityDpi() * 160.0) + "dp");

        // Hide the smallest width value and its label
        v.findViewById(R.id.tvScreenSmallestWidthDensityIndependent).setVisibility(View.GONE);
        // The smallest-width text set above is min(width, height) / densityDpi * 160 truncated to
        // int: 1080x1920 at 420 dpi gives 411.43 and shows sw411dp, and the ratio row shows 420 /
        // 160 = 2.625. Both the value and its label are hidden here.
        v.findViewById(R.id.tv_screen_smallest_width_density_independent).setVisibility(View.GONE);

        return v;
    }
    //endregion
}
