/*
 * Shows a remote configuration error screen whose retry button only hands control back to the
 * hosting activity's back handling. onCreateView inflates the layout and stores the button, and
 * onViewCreated attaches its click listener, so the button field must be set before that callback
 * runs.
 */
package com.renvalor.hruilib.apps.fragments.remoteconfiguration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class DeviceRemoteConfigurationErrorFragment extends HRFragment
{
    /**
     * Set in onCreateView and read only by the listener added in onViewCreated.
     */
    private Button retryButton;

    /**
     * Creates a new instance
     * @return new instance
     */
    public static DeviceRemoteConfigurationErrorFragment newInstance()
    {
        return new DeviceRemoteConfigurationErrorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.remote_configuration_error_fragment, container, false);

        retryButton = (Button) view.findViewById(R.id.retry_button);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry does not resend anything here; it only triggers the activity's back
                // handling.
                getActivity().onBackPressed();
            }
        });
    }
}
