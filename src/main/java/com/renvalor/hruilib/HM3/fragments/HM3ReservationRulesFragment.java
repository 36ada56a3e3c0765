/*
 * Shows a vertical list of rules and forwards the rule the user taps to the host activity, when it
 * implements OnSelectRuleActionListener. The rules are handed to a new adapter once, in
 * onViewCreated. setRulesList must therefore run before the view is created, because later calls
 * only replace the field. The list survives recreation through the memory bundle under
 * RULES_LIST_TAG.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3Rule;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectRuleAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HM3ReservationRulesFragment extends HRFragment
{
    /**
     * Key for the rules list in the memory bundle.
     */
    public static final String RULES_LIST_TAG = "rulesList";

    // Listeners
    OnSelectRuleActionListener onSelectRuleActionListener;

    /**
     * Set by setRulesList or restored from the memory bundle, and read once when the adapter is
     * built.
     */
    private List<IHM3Rule> rulesList;

    // Views
    RecyclerView listView;

    //region Android LifeCycle

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.hm3_fragment_reservation_select_rule, container, false);

        listView = rootView.findViewById(R.id.hm3_select_rule_recycler_view);

        return rootView;
    }

    @Override
    public void onViewCreated (@NonNull View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter lives only as a local variable, so the rules shown cannot be changed after
        // this point.
        HM3ReservationSelectRuleAdapter adapter = new HM3ReservationSelectRuleAdapter();
        adapter.setRulesList(rulesList);
        listView.setAdapter(adapter);

        adapter.setOnRuleClickListener(new HM3ReservationSelectRuleAdapter.OnRuleClickListener()
        {
            @Override
            public void onRuleClick (IHM3Rule rule)
            {
                // Taps are dropped when the host does not implement the listener.
                if (onSelectRuleActionListener != null)
                    onSelectRuleActionListener.onRuleClick(rule);
            }
        });
    }
    //endregion

    //region Helpers
    @Override
    public void onAttach (Context context)
    {
        super.onAttach(context);
        // The host activity becomes the listener only when it implements the interface.
        if (context instanceof OnSelectRuleActionListener)
        {
            onSelectRuleActionListener = (OnSelectRuleActionListener) context;
        }
    }
    //endregion

    //region SaveResume
    @Override
    protected void onSaveMemoryData (MemoryBundle memBundle)
    {
        super.onSaveMemoryData(memBundle);

        // Paired with onRestoreMemoryData, which reads the same key back.
        memBundle.put(RULES_LIST_TAG, rulesList);
    }

    @Override
    protected void onRestoreMemoryData (MemoryBundle memBundle)
    {
        super.onRestoreMemoryData(memBundle);

        // This is an unchecked cast of whatever was stored under the key.
        rulesList = (List<IHM3Rule>) memBundle.get(RULES_LIST_TAG);
    }
    //endregion

    //region Listeners

    public interface OnSelectRuleActionListener
    {
        /**
         * Receives the rule the user tapped.
         */
        void onRuleClick (IHM3Rule rule);
    }
    //endregion

    public void setRulesList (List<IHM3Rule> rulesList)
    {
        // Stores the reference only. It takes effect on the next onViewCreated.
        this.rulesList = rulesList;
    }
}
