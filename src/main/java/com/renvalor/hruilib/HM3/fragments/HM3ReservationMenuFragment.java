/*
 * Shows a vertical list of menus and forwards the menu the user taps to the host activity, when it
 * implements OnSelectMenuActionListener. The list is handed to a new adapter once, in
 * onViewCreated. setMenuList must therefore run before the view is created, because later calls
 * only replace the field. The list survives recreation through the memory bundle under
 * MENU_LIST_TAG.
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
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectMenuAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HM3ReservationMenuFragment extends HRFragment
{
    /**
     * Key for the menu list in the memory bundle.
     */
    public static final String MENU_LIST_TAG = "menuList";

    // Listeners
    OnSelectMenuActionListener onSelectMenuActionListener;

    /**
     * Set by setMenuList or restored from the memory bundle, and read once when the adapter is
     * built.
     */
    private List<IHM3Menu> menuList;

    // Views
    RecyclerView listView;

    //region Android LifeCycle
    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.hm3_fragment_reservation_select_menu, container, false);

        listView = rootView.findViewById(R.id.hm3_select_menu_recycler_view);

        return rootView;
    }

    @Override
    protected void onSaveMemoryData (MemoryBundle memBundle)
    {
        super.onSaveMemoryData(memBundle);
        memBundle.put(MENU_LIST_TAG, menuList);
    }

    @Override
    protected void onRestoreMemoryData (MemoryBundle memBundle)
    {
        super.onRestoreMemoryData(memBundle);
        // This is an unchecked cast of whatever was stored under the key.
        menuList = (List<IHM3Menu>) memBundle.get(MENU_LIST_TAG);
    }

    @Override
    public void onViewCreated (@NonNull View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter lives only as a local variable, so the list shown cannot be changed after
        // this point.
        HM3ReservationSelectMenuAdapter adapter = new HM3ReservationSelectMenuAdapter();
        adapter.setMenuList(menuList);
        listView.setAdapter(adapter);

        adapter.setOnMenuClickListener(new HM3ReservationSelectMenuAdapter.OnMenuClickListener()
        {
            @Override
            public void onMenuClick (IHM3Menu menu)
            {
                // Taps are dropped when the host does not implement the listener.
                if (onSelectMenuActionListener != null)
                    onSelectMenuActionListener.onMenuClick(menu);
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
        if (context instanceof OnSelectMenuActionListener)
        {
            onSelectMenuActionListener = (OnSelectMenuActionListener) context;
        }
    }

    /**
     * Stores the reference only. It takes effect on the next onViewCreated.
     */
    public void setMenuList (List<IHM3Menu> menuList)
    {
        this.menuList = menuList;
    }
    //endregion

    //region Listeners
    public interface OnSelectMenuActionListener
    {
        /**
         * Receives the menu the user tapped.
         */
        void onMenuClick (IHM3Menu menu);
    }
    //endregion
}
