/*
 * Supplies a placeholder detail pane: the fragment only inflates a fixed empty-detail layout,
 * without attaching it to the container, and holds no state or arguments of its own.
 */
package com.renvalor.hruilib.apps.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class EmptyTabletDetailFragment extends HRFragment
{
    //region Lifecycle
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) { return inflater.inflate(R.layout.base_fragment_empty_detail, container, false); }
    //endregion
}
