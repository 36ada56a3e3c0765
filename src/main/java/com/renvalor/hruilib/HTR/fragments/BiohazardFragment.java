/*
 * A fragment shows a button that opens the biohazard attachment through its host activity.
 * onCreateView finds the button, and initView attaches the click handler once the view exists.
 * Both onViewCreated and setItem can call initView. The click first marks the item as read on the
 * activity, then asks the activity to open the file.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.HTR.activities.BiohazardActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class BiohazardFragment extends HRFragment
{
    private IHTRTravelBO item;
    private Button viewAttach;

    // Fragment lifecycle

    public static BiohazardFragment newInstance(IHTRTravelBO item)
    {
        Bundle args = new Bundle();
        BiohazardFragment fragment = new BiohazardFragment();
        fragment.setArguments(args);
        // The item is kept only in a field and not in the arguments bundle, so it is not restored
        // by the framework.
        fragment.setItem(item);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.htr_fragment_biohazard, container, false);

        viewAttach = view.findViewById(R.id.view_attach);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public void setItem(IHTRTravelBO item)
    {
        this.item = item;

        // initView is called here only while the fragment is added; before that, onViewCreated
        // does the wiring.
        if(isAdded())
            initView();
    }

    // Private methods

    private void initView()
    {

        viewAttach.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cast requires the fragment to be hosted by BiohazardActivity; any other host
                // throws a ClassCastException.
                BiohazardActivity bioActivity = (BiohazardActivity) getActivity();
                // The read mark is set before the file is opened, so it is set even if opening the
                // file fails.
                bioActivity.setMarkedRead(true);
                bioActivity.startFileIntent();
            }
        });

    }
}
