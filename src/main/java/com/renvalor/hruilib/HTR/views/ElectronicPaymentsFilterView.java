/*
 * Provides a filter panel for electronic payments that ties a date range selector, a chips group
 * of active filters, a credit card spinner and a "to link" checkbox to one shared
 * ElectronicPaymentsFilterInfo object. Each user change writes into that object and then passes
 * the same object to the optional OnFilterChangedListener. setFilterInfo installs the object and
 * calls bindViews. bindViews pushes its state back into the widgets and starts an asynchronous
 * load of credit cards for the current date range. When the load finishes, the spinner gets a
 * fresh adapter and the previously chosen card is re-selected if found, otherwise the selection is
 * cleared.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.adapers.IdentityItemsSelectableListUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.activities.filters.ElectronicPaymentsFilterInfo;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialChipsGroup;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.List;

public class ElectronicPaymentsFilterView extends ConstraintLayout {

    /**
     * Shared mutable filter state that every listener below reads or writes. It stays null until
     * setFilterInfo runs, so the listeners assume it has been set first.
     */
    private ElectronicPaymentsFilterInfo filterInfo;

    private MaterialChipsGroup activeFiltersChipGroup;

    private MaterialDateRangeSelector dateRangeSelector;

    private MaterialSpinner creditCardSpinner;

    private CheckBox toLinkCheckbox;

    private OnFilterChangedListener onFilterChangedListener;

    /**
     * This stays null until the first credit card load completes. The spinner listener reads it to
     * map a selected identity back to a card.
     */
    private IdentityItemsSelectableListUtils<IHRCreditCardHTR> creditCards;
    private IdentityArrayAdapter creditCardsAdapter;

    /**
     * Kept in a field so bindViews can detach it and then reattach the same instance around
     * programmatic checkbox updates.
     */
    private CompoundButton.OnCheckedChangeListener onStatusCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // 2312 is the "to link" status code
            if (checked) {
                filterInfo.addActiveStatus(2312);
            } else {
                filterInfo.removeActiveStatus(2312);
            }

            if (onFilterChangedListener != null) {
                onFilterChangedListener.onFilterChanged(filterInfo);
            }
        }
    };

    public ElectronicPaymentsFilterView(Context context) {
        this(context, null);
    }

    public ElectronicPaymentsFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectronicPaymentsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the findViewById calls below resolve children of
        // that layout; it must come before them.
        inflate(context, R.layout.htr_layout_electronic_payments_filter, this);

        activeFiltersChipGroup = findViewById(R.id.active_filters_view);
        dateRangeSelector = findViewById(R.id.filter_date_range);
        creditCardSpinner = findViewById(R.id.credit_card_filter_spinner);
        toLinkCheckbox = findViewById(R.id.status_selection_box);

        // Listeners
        dateRangeSelector.setOnDateRangeChangedListener(new MaterialDateRangeSelector.OnDateRangeChangedListener() {
            @Override
            public void onDateRangeChanged(IHRDateRange range) {
                // The new range is stored and reported, but the widgets are not rebound here.
                filterInfo.setDateRange(range);
                if (onFilterChangedListener != null) {
                    onFilterChangedListener.onFilterChanged(filterInfo);
                }
            }
        });

        activeFiltersChipGroup.setOnItemRemovedListener(new MaterialChipsGroup.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(IIdentityItem item) {
                // The removed chip is mapped back to its filter key and disabled. bindViews then
                // refreshes every widget from the updated state and reloads the cards.
                filterInfo.setFilterIdentityEnabled(filterInfo.getKeyByItem(item), false);
                bindViews();
                if (onFilterChangedListener != null) {
                    onFilterChangedListener.onFilterChanged(filterInfo);
                }
            }
        });

        creditCardSpinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener() {
            @Override
            public void onIdentityItemSelected(View view, IIdentityItem selectedItem) {
                // A null result leads to the else branch, which clears the card filter.
                IHRCreditCardHTR creditCard = creditCards.getItemFromIdentity(selectedItem);
                if (creditCard != null) {
                    filterInfo.setCreditCardHTRWrapper(creditCard.getKey(), creditCard.getItemViewTitle(getContext()));
                } else {
                    // With no matching card the filter is cleared using a null key and an empty
                    // title.
                    filterInfo.setCreditCardHTRWrapper(null, "");
                }

                if (onFilterChangedListener != null) {
                    onFilterChangedListener.onFilterChanged(filterInfo);
                }
            }
        });

        toLinkCheckbox.setOnCheckedChangeListener(onStatusCheckedChanged);
    }

    public void setFilterInfo(ElectronicPaymentsFilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        bindViews();
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    private void loadCreditCards()
    {
        // The async job manager needs a FragmentActivity host, which is resolved from this view's
        // context.
        final FragmentActivity hostActivity = HostActivityResolver.getFragmentActivityOrThrow(getContext(), ElectronicPaymentsFilterView.this.getClass());
        final errorInfo info = new errorInfo();
        AsyncJobManager.create(hostActivity, new SimpleAsyncJob<List<IHRCreditCardHTR>>() {
            @Override
            public List<IHRCreditCardHTR> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                // The date range is read from filterInfo when the job runs, not when it was
                // created.
                return HTRLister.doListCreditCards(filterInfo.getDateRange(), errorInfo);
            }

            @Override
            public void onJobExecuted(List<IHRCreditCardHTR> data) {
                // Each load replaces the list and the adapter outright rather than merging into
                // the old ones.
                creditCards = new IdentityItemsSelectableListUtils<>(data);
                creditCardsAdapter = new IdentityArrayAdapter(getContext(), creditCards.createIdentityList(getContext()));
                creditCardSpinner.setArrayAdapter(creditCardsAdapter);

                // Setting previous selection if present
                IHRCreditCardHTRWrapper currentCard = filterInfo.getCreditCardHTRWrapper();
                // Records whether a match was found, so the spinner selection can be cleared when
                // the previous card is not in the new list.
                boolean preSelected = false;
                for (IHRCreditCardHTR tmpCard : creditCards.getSelectableItems()) {
                    if (tmpCard.getKey().equals(currentCard)) {
                        preSelected = true;
                        creditCardSpinner.setSelectedItem(creditCards.getIdentityFromItem(tmpCard));
                        break;
                    }
                }

                if (!preSelected) {
                    creditCardSpinner.setSelectedItem(null);
                }
            }
        }, info).execute();
    }

    private void bindViews() {
        activeFiltersChipGroup.setItemProvider(filterInfo);
        // When no date range filter is set, the selector is reset with null.
        if (filterInfo.isDateRangeFilterSet()) {
            dateRangeSelector.setCurrentDateRange(filterInfo.getDateRange());
        } else {
            dateRangeSelector.setCurrentDateRange(null);
        }
        // Detaching the listener keeps the programmatic setChecked below from writing back into
        // filterInfo and firing onFilterChanged.
        toLinkCheckbox.setOnCheckedChangeListener(null);
        toLinkCheckbox.setChecked(filterInfo.isToLinkStatusFilterSet());
        toLinkCheckbox.setOnCheckedChangeListener(onStatusCheckedChanged);

        // Every bind starts a new async job, so setFilterInfo and each chip removal trigger a
        // reload.
        loadCreditCards();
    }

    private void hideInputSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * The callback receives the same filterInfo instance that the view mutates in place.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(ElectronicPaymentsFilterInfo newFilterInfo);
    }
}
