/*
 * Shows a filter panel for audit items and keeps one shared ZAuditClickableItemsFilterInfo in step
 * with what the user does. Submitting a search in a text field, changing the date range, or
 * removing an active-filter chip each writes into that object and then passes the same instance to
 * the optional OnFilterChangedListener. setFilterInfo must supply the object before the user
 * interacts, because every listener writes to it without a null check. The AUINCI module's enabled
 * state decides whether the place and sub-type fields are shown and wired.
 */
package com.renvalor.hruilib.HAU.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.activities.filters.ZAuditClickableItemsFilterInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialChipsGroup;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;

public class ZAuditClickableItemsFilterView extends ConstraintLayout {

    /******************************************************************************************************************/
    private MaterialChipsGroup activeFiltersChipGroup;
    /**
     * Receives the current range from filterInfo in bindViews and writes user changes back to it
     * through its listener.
     */
    private MaterialDateRangeSelector dateRangeSelector;
    private EditText companyFilterText;
    private EditText typeFilterText;
    private TextInputLayout subTypeFilterLayout;
    private EditText subTypeFilterText;
    private EditText descriptionFilterText;
    private TextInputLayout placeFilterLayout;
    private EditText placeFilterText;
    private EditText customerFilterText;
    private EditText priorityFilterText;

    /******************************************************************************************************************/
    private ZAuditClickableItemsFilterInfo filterInfo;
    /**
     * Optional callback; every notification point checks it for null, so the view also works with
     * no listener set.
     */
    private OnFilterChangedListener onFilterChangedListener;

    /******************************************************************************************************************/
    public interface OnFilterChangedListener {
        /**************************************************************************************************************/
        void onFilterChanged(ZAuditClickableItemsFilterInfo filterInfo);
    }

    /******************************************************************************************************************/
    public ZAuditClickableItemsFilterView(Context context) {
        // Both shorter constructors delegate here through the three-argument one, so inflation and
        // wiring happen exactly once whichever constructor the framework uses.
        this(context, null);
    }

    /******************************************************************************************************************/
    public ZAuditClickableItemsFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /******************************************************************************************************************/
    public ZAuditClickableItemsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating the layout into this view must come before the findViewById calls, which would
        // otherwise find nothing.
        inflate(context, R.layout.hau_layout_clickable_items_filter, this);
        activeFiltersChipGroup = findViewById(R.id.active_filters_view);
        dateRangeSelector = findViewById(R.id.filter_date_range);
        companyFilterText = findViewById(R.id.company_filter_text);
        typeFilterText = findViewById(R.id.type_filter_text);
        subTypeFilterLayout = findViewById(R.id.reporting_subtype_filter_layout);
        subTypeFilterText = findViewById(R.id.subtype_filter_text);
        descriptionFilterText = findViewById(R.id.description_filter_text);
        placeFilterLayout = findViewById(R.id.reporting_place_filter_layout);
        placeFilterText = findViewById(R.id.place_filter_text);
        customerFilterText = findViewById(R.id.customer_filter_text);
        priorityFilterText = findViewById(R.id.priority_filter_text);


        /* Listener per il cambio del range di date
         *                                                                                                             */
        dateRangeSelector.setOnDateRangeChangedListener(dateRange -> {
            // Stores the new range in the shared filter object before notifying, so the listener
            // sees the updated state.
            filterInfo.setDateRange(dateRange);
            if (onFilterChangedListener != null)
                onFilterChangedListener.onFilterChanged(filterInfo);
        });

        // The removed chip is mapped back to its filter key, and that filter is switched off
        // instead of deleted.
        activeFiltersChipGroup.setOnItemRemovedListener(removedItem -> {
            /* L'item rimosso rappresenta il filtro che vogliamo disattivare
             *                                                                                                         */
            filterInfo.setFilterIdentityEnabled(filterInfo.getKeyByItem(removedItem), false);
            if (onFilterChangedListener != null)
                onFilterChangedListener.onFilterChanged(filterInfo);
        });

        // When the module is disabled, the place and sub-type layouts are hidden and their fields
        // get no editor listener, so those two filters can never be set from this view.
        IModule auinciModule = AppConfiguration.getModel().getModule("AUINCI");
        if (!auinciModule.isEnabled()) {
            placeFilterLayout.setVisibility(GONE);
            subTypeFilterLayout.setVisibility(GONE);
        } else {
            setEditorActionListenerOnEditText(6315, placeFilterText);
            setEditorActionListenerOnEditText(6313, subTypeFilterText);
        }

        // The other five fields are always wired, each with its own identity number that
        // setFieldFilter uses to pick the field.
        setEditorActionListenerOnEditText(6311, companyFilterText);
        setEditorActionListenerOnEditText(6312, typeFilterText);
        setEditorActionListenerOnEditText(6314, descriptionFilterText);
        setEditorActionListenerOnEditText(6316, customerFilterText);
        setEditorActionListenerOnEditText(6317, priorityFilterText);
    }

    /******************************************************************************************************************/
    private void setEditorActionListenerOnEditText(final int IDENTITY, final EditText editText) {
        // One listener per field; the captured IDENTITY and editText tie each submitted text to
        // its own filter.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false so the system
                // keeps its default behaviour for it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /* Mi preoccupo di nascondere la SoftKeyboard
                     *                                                                                                 */
                    hideInputSoftKeyboard();

                    /* Imposto il filtro per l'ID passato alla funzione
                     *                                                                                                 */
                    filterInfo.setFieldFilter(IDENTITY, editText.getText().toString());

                    /* Ripulisco l'editText una volta consumato il filtro
                     *                                                                                                 */
                    editText.setText("");

                    // The field is cleared before notifying, and an empty field still sends the
                    // empty string to setFieldFilter.
                    if (onFilterChangedListener != null)
                        onFilterChangedListener.onFilterChanged(filterInfo);

                    // Returning true marks the search action as consumed.
                    return true;
                }
                return false;
            }
        });
    }

    /******************************************************************************************************************/
    public void setFilterInfo(ZAuditClickableItemsFilterInfo filterInfo) {
        // Replaces the shared object that all listeners write to; the view keeps no copy of its
        // own.
        this.filterInfo = filterInfo;

        // Pushes the new object's state into the chip group and the date selector at once.
        bindViews();
    }

    /******************************************************************************************************************/
    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    /******************************************************************************************************************/
    private void bindViews() {
        // The chip group takes its items straight from filterInfo, so chips reflect whichever
        // filters it reports.
        activeFiltersChipGroup.setItemProvider(filterInfo);

        dateRangeSelector.setCurrentDateRange(filterInfo.getDateRange());
    }

    /******************************************************************************************************************/
    private void hideInputSoftKeyboard() {
        /* Mi preoccupo di nascondere la tastiera del dispositivo
         *                                                                                                             */
        InputMethodManager imm = (InputMethodManager) getContext() .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so hiding is skipped rather than failing.
        if (imm != null) {
            // Uses this view's window token; flag 0 hides the keyboard with no extra conditions.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
}
