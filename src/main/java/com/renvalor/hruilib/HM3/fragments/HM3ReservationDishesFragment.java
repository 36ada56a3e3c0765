/*
 * Shows a reservation's dishes in a vertical list with one tab per dish type, and keeps the list
 * and the tabs in step in both directions. Picking a tab smooth-scrolls the list to the position
 * of that type. Scrolling the list by hand selects the tab of the first visible dish. The
 * scrollFromUserTabSelection flag and the temporary removal of listeners stop each side from
 * re-triggering the other. Tapping a dish runs an animation from the tapped view to the summary
 * card, then reports the dish to the host and updates the card. The transaction must be set or
 * restored before the view is created, because onViewCreated reads it unguarded.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectDishAdapter;
import com.renvalor.hruilib.HM3.utils.DishToCartAnimationUtil;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.scrollers.VerticalSnapLinearSmoothScroller;

public class HM3ReservationDishesFragment extends HRFragment
{
    /**
     * Key under which the transaction is written to and read from the memory bundle.
     */
    public static final String TRANSACTION_TAG = "transaction";

    // Listeners
    OnSelectDishActionListener onSelectDishActionListener;
    /**
     * Both listener fields are taken from the attaching context in onAttach. Each stays null when
     * the host does not implement its interface, and every call site checks for null.
     */
    OnSelectDishSummaryActionListener onSelectDishSummaryActionListener;

    // Vars
    private HM3Transaction transaction;


    RecyclerView listView;
    LinearLayoutManager layoutManager;
    /**
     * Replaced by each setDishAdapter call. It maps list positions to dish types for onScrolled,
     * and dish types to positions for scrollToDishType.
     */
    HM3ReservationSelectDishAdapter adapter;

    TextView dishCounterView;
    MaterialCardView summaryCardView;
    TextView dishAmountView;

    /**
     * While true, onScrolled does not change tabs, so a scroll started by a tab pick cannot bounce
     * the tab selection. It starts true, so scrolling before the list first goes idle is ignored.
     * Only the idle scroll state sets it back to false.
     */
    private boolean scrollFromUserTabSelection = true;

    TabLayout dishesTabLayout;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled (RecyclerView recyclerView , int dx , int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            if (!scrollFromUserTabSelection)
            {
                // The tab follows the dish type the adapter reports for the top visible row, so it
                // changes as soon as a row of another type reaches the top.
                int pos = layoutManager.findFirstVisibleItemPosition();

                IHM3Type dishType = adapter.getDishTypeAtPosition(pos);

                selectTabByType(dishType);
            }
        }

        @Override
        public void onScrollStateChanged (RecyclerView recyclerView , int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle marks the end of any programmatic smooth scroll, so from here on hand scrolling
            // drives the tabs again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                scrollFromUserTabSelection = false;
        }
    };

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabSelected (TabLayout.Tab tab)
        {
            // This removes every scroll listener on the list, not only onScrollListener. It is
            // re-added right after the smooth scroll is started, and startSmoothScroll runs
            // asynchronously, so the listener still sees that scroll. It also sees the idle state
            // that clears the flag.
            listView.clearOnScrollListeners();
            // Tags are the IHM3Type objects stored by fillDishTypeTabs.
            scrollToDishType((IHM3Type) tab.getTag());
            listView.addOnScrollListener(onScrollListener);
        }

        @Override
        public void onTabUnselected (TabLayout.Tab tab)
        {

        }

        @Override
        public void onTabReselected (TabLayout.Tab tab)
        {
            // Tapping the current tab again scrolls back to the start of its type, for example
            // after the user scrolled further down within that type.
            listView.clearOnScrollListeners();
            scrollToDishType((IHM3Type) tab.getTag());
            listView.addOnScrollListener(onScrollListener);
        }
    };

    /**
     * Selects the tab whose tag equals dishType without letting onTabSelectedListener scroll the
     * list. It does nothing when dishType is null or the selected tab already holds that type. It
     * also does nothing when no tab is selected, because getTabAt(-1) returns null.
     */
    private void selectTabByType(IHM3Type dishType)
    {
        TabLayout.Tab currentTab = dishesTabLayout.getTabAt(dishesTabLayout.getSelectedTabPosition());
        if (dishType != null && currentTab != null && !dishType.equals(currentTab.getTag()))
            for (int i=0 ; i<dishesTabLayout.getTabCount() ; i++)
            {
                TabLayout.Tab tab = dishesTabLayout.getTabAt(i);
                if (tab != null && dishType.equals(tab.getTag()))
                {
                    scrollFromUserTabSelection = false;
                    // Selecting a tab with the listener attached would call scrollToDishType and
                    // move the list away from where the user is.
                    dishesTabLayout.clearOnTabSelectedListeners();
                    dishesTabLayout.selectTab(tab);
                    dishesTabLayout.addOnTabSelectedListener(onTabSelectedListener);
                    // The flag is left true, so further onScrolled calls are ignored until the
                    // list next becomes idle.
                    scrollFromUserTabSelection = true;
                }
            }
    }

    /**
     * The count uses the hm3_dish_count plural resource, passing the count both as the quantity
     * and as the format argument, so 1 and 3 can take different wordings. The amount view is
     * hidden when the transaction reports no amount.
     */
    private void refreshSummaryCard()
    {
        int userDishesCount = transaction.getDishesCount();
        dishCounterView.setText(getResources().getQuantityString(R.plurals.hm3_dish_count, userDishesCount, userDishesCount));

        dishAmountView.setText(transaction.getFormattedTotalAmount(getContext()));
        dishAmountView.setVisibility(!transaction.hasAmount() ? View.GONE : View.VISIBLE);
    }

    //region Android LifeCycle
    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.hm3_fragment_reservation_select_dish, container, false);

        // Views are only looked up here. Layout manager, adapter, tabs and listeners are wired in
        // onViewCreated.
        listView = view.findViewById(R.id.hm3_reservation_select_dish_recycler_view);
        dishCounterView = view.findViewById(R.id.hm3_reservation_select_dish_counter_txt);
        dishAmountView = view.findViewById(R.id.hm3_reservation_select_dish_total_amount);
        summaryCardView = view.findViewById(R.id.hm3_reservation_select_dish_counter_container);
        dishesTabLayout = view.findViewById(R.id.hm3_reservation_dishes_tab_layout);

        return view;
    }

    @Override
    protected void onSaveMemoryData (MemoryBundle memBundle)
    {
        super.onSaveMemoryData(memBundle);
        // Paired with onRestoreMemoryData, which reads the same key back.
        memBundle.put(TRANSACTION_TAG, transaction);
    }

    @Override
    protected void onRestoreMemoryData (MemoryBundle memBundle)
    {
        super.onRestoreMemoryData(memBundle);
        transaction = (HM3Transaction) memBundle.get(TRANSACTION_TAG);
    }

    /**
     * The flag is set before scrolling so that events from this programmatic scroll do not change
     * the tab. requireContext throws if the fragment is no longer attached.
     */
    private void scrollToDishType(IHM3Type type)
    {
        scrollFromUserTabSelection = true;
        int dishTypePosition = adapter.getTypePosition(type);
        RecyclerView.SmoothScroller smoothScroller = new VerticalSnapLinearSmoothScroller(requireContext());
        smoothScroller.setTargetPosition(dishTypePosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        // Aggiorno sempre il TOTALE del Carrello
        refreshSummaryCard();
    }

    @Override
    public void onViewCreated (@NonNull View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The same manager instance is kept for findFirstVisibleItemPosition and
        // startSmoothScroll.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(onScrollListener);

        // Adapter
        setDishAdapter();
        // The adapter and the summary card both read the transaction, so it must already be set
        // here.
        refreshSummaryCard();
        fillDishTypeTabs();
        // The listener is attached only after the tabs are filled, so selecting the first tab
        // during filling does not start a scroll.
        dishesTabLayout.addOnTabSelectedListener(onTabSelectedListener);

        summaryCardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (onSelectDishSummaryActionListener != null)
                    onSelectDishSummaryActionListener.onDishSummaryClick();
            }
        });
    }
    //endregion

    public void setDishAdapter()
    {
        // A new adapter is built on each call and receives the transaction reference held at that
        // moment.
        adapter = new HM3ReservationSelectDishAdapter();
        adapter.setTransaction(transaction);
        listView.setAdapter(adapter);

        adapter.setOnDishClickListener(new HM3ReservationSelectDishAdapter.OnDishClickListener()
        {
            @Override
            public void onDishClick (View origin , IHM3Dish dish)
            {
                // Seleziono Specifico Tab
                selectTabByType(dish.getType());

                // Creo Animazione
                DishToCartAnimationUtil animationUtil = DishToCartAnimationUtil.createAnimator();
                // The animation runs on the host activity for 600 ms, from the tapped row to
                // summaryCardView, with a scale factor of 0.2. The host hears about the dish only
                // when the animation ends.
                animationUtil.attachActivity(getActivity())
                        .setTargetView(origin)
                        .setAnimationDuration(600)
                        .setScaleFactor(0.2f)
                        .setDestView(summaryCardView)
                        .setAnimationListener(new Animator.AnimatorListener()
                        {
                            @Override
                            public void onAnimationStart (Animator animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd (Animator animation)
                            {
                                // Without a host listener, the dish is not reported and the card
                                // is not updated. The card is read after onDishClick, so it shows
                                // the transaction as the host left it.
                                if (onSelectDishActionListener != null)
                                {
                                    onSelectDishActionListener.onDishClick(dish);
                                    // Aggiorno CARTA con DATI CARRELLO
                                    dishCounterView.setText(String.valueOf(transaction.getDishesCount()));
                                    dishAmountView.setText(transaction.getFormattedTotalAmount(getContext()));
                                }
                            }

                            @Override
                            public void onAnimationCancel (Animator animation)
                            {

                            }

                            @Override
                            public void onAnimationRepeat (Animator animation)
                            {

                            }
                        })
                        .startAnimation();
            }
        });
    }

    //region Helpers
    @Override
    public void onAttach (Context context)
    {
        super.onAttach(context);
        // Each interface is checked separately, so the host may implement either one, both or
        // neither.
        if (context instanceof OnSelectDishActionListener)
        {
            onSelectDishActionListener = (OnSelectDishActionListener) context;
        }
        if (context instanceof OnSelectDishSummaryActionListener)
        {
            onSelectDishSummaryActionListener = (OnSelectDishSummaryActionListener) context;
        }
    }

    /**
     * Only replaces the field. An adapter that already exists keeps the transaction it was given
     * in setDishAdapter.
     */
    public void setTransaction(HM3Transaction transaction)
    {
        this.transaction = transaction;
    }

    /**
     * Pushes a changed dish to the adapter row. The tabs are rebuilt when the tab count differs
     * from the size of getTypes(true), for example 3 tabs against 4 types. Only the counts are
     * compared. This needs the view to exist, since dishesTabLayout and transaction are used
     * without a check.
     */
    public void updateChangedItem (IHM3Dish dish)
    {
        if (adapter != null)
            adapter.updateChangedItem(dish);
        
        // Se cambia il numero di tab, allora refresho
        if (dishesTabLayout.getTabCount() != transaction.getTypes(true).size()) {
            dishesTabLayout.removeOnTabSelectedListener(onTabSelectedListener);
            fillDishTypeTabs();
            dishesTabLayout.addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    private void fillDishTypeTabs()
    {
        // Callers detach onTabSelectedListener around this, so adding tabs does not scroll.
        dishesTabLayout.removeAllTabs();
        // This uses the same getTypes(true) call as updateChangedItem, so right after filling, the
        // tab count equals that size.
        for (IHM3Type dishType : transaction.getTypes(true))
        {
            TabLayout.Tab tab = dishesTabLayout.newTab()
                    .setText(dishType.getItemViewTitle(getActivity()))
                    .setTag(dishType);

            dishesTabLayout.addTab(tab);
        }
    }
    //endregion

    //region Listeners
    public interface OnSelectDishActionListener
    {
        /**
         * Called only after the dish-to-cart animation ends.
         */
        void onDishClick (IHM3Dish dish);
    }

    public interface OnSelectDishSummaryActionListener
    {
        /**
         * Called when the summary card is tapped.
         */
        void onDishSummaryClick();
    }
    //endregion
}
