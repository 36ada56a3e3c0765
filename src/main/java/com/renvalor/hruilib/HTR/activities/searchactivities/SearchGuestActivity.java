/*
 * Searches guests on the server and lists the identified candidates for selection, with subtitles.
 * The caller passes an expense type through MemoryBundleMap and a date range as a parcelable
 * extra; onCreate reads both, defaulting the range to today. A search box in the toolbar starts
 * searchGuests on Enter or on its icon. searchGuests runs SearchGuestsAsyncTask with the typed
 * text, which calls HTRSearchGuestsExpense.doSearchGuests with the expense type ident, the range
 * and the text. The task's result replaces candidates, which getItemsList returns, and
 * invalidateList is then called.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRSearchGuestsExpense;
import com.renvalor.hrobjects.HTR.workobjects.HTRSearchGuestsExpense;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.utilities.SelectableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchGuestActivity extends SelectableItemsActivity<IHTRExpenseIdentifiedGuestCandidate> {

    private static final String EXPENSE_TYPE_TAG = "expenseType";
    private static final String EXPENSE_TYPE_KEY_TAG = "expenseTypeKey";
    private static final String EXPENSE_DATE_RANGE_TAG = "expenseDateRange";

    /**
     * Range sent with every search; set in onCreate from the intent or from today.
     */
    private IHRDateRange dates;
    private IHRExpenseTypeHTR expenseType;
    private EditText searchEditText;
    /**
     * Result of the last search. It is null before any search and after an offline run, and it is
     * not saved, so a recreated activity starts with an empty list.
     */
    private List<IHTRExpenseIdentifiedGuestCandidate> candidates;

    private class SearchGuestsAsyncTask extends AsyncHRPBaseTask<String, Void, IHTRSearchGuestsExpense> {

        @Override
        protected IHTRSearchGuestsExpense doInBackground(String... params) {
            IHTRSearchGuestsExpense searchGuestsExpense = null;
            // Connectivity is checked again here, since it can change after searchGuests checked
            // it; when offline the task returns null.
            if (ConnectivityManager.get().isServerAvailable()) {
                errorInfo errorInfo = new errorInfo();
                // expenseType comes from the bundle read in onCreate, which onSaveInstanceState
                // stores again for a recreated activity.
                searchGuestsExpense = HTRSearchGuestsExpense.doSearchGuests(expenseType.getIdent(), dates, params[0], errorInfo);
            }
            return searchGuestsExpense;
        }

        @Override
        protected void onPostExecute(IHTRSearchGuestsExpense result) {
            super.onPostExecute(result);

            // A null result clears any earlier candidates, so an offline search empties the list.
            if (result != null) {
                candidates = result.getGuestsList();
            }
            else {
                candidates = null;
            }
            // Called after candidates is assigned, so a list rebuilt from getItemsList sees the
            // new value.
            invalidateList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MemoryBundle args;
        // The saved-state key wins over the intent's; 0 when neither has one.
        int guestMgrBundleKey = savedInstanceState != null ? savedInstanceState.getInt(EXPENSE_TYPE_KEY_TAG, 0) : getIntent().getIntExtra(EXPENSE_TYPE_KEY_TAG, 0);
        args = MemoryBundleMap.getInstance().removeBundle(guestMgrBundleKey);

        if (args != null) {
            expenseType = (IHRExpenseTypeHTR) args.get(EXPENSE_TYPE_TAG);
        }

        // This local variable shadows the field, which is set through this.dates. The range is not
        // saved in onSaveInstanceState, but the launching intent is read again on recreation.
        IHRDateRange dates = getIntent().getParcelableExtra(EXPENSE_DATE_RANGE_TAG);
        if (dates != null) {
            this.dates = dates;
        }
        else {
            // Without a range in the intent, the search covers only today.
            this.dates = HRDate.today().toOneDayRange();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(EXPENSE_TYPE_TAG, expenseType);
        outState.putInt(EXPENSE_TYPE_KEY_TAG, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup toolbarGroup) {
        super.inflateToolbarChildren(inflater, toolbarGroup);

        inflater.inflate(R.layout.base_layout_toolbar_search_box, toolbarGroup);
        TextInputLayout searchLayout = toolbarGroup.findViewById(R.id.search_box_layout);
        searchEditText = toolbarGroup.findViewById(R.id.search_input);
        // Enter searches only on key down, so one press starts one search. Returning false leaves
        // the key event unconsumed for normal handling.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    searchGuests();
                }
                return false;
            }
        });

        searchLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        searchLayout.setEndIconDrawable(R.drawable.icon_search);
        // The custom end icon hides the keyboard before searching; the Enter path does not hide
        // it.
        searchLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftwareInput();
                searchGuests();
            }
        });
    }

    @Override
    protected Drawable getEmptyViewIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_search);
    }

    @Override
    protected String getEmptyViewString(Context context) {
        return context.getString(R.string.search_guests_hint);
    }

    @Override
    protected void onEmptyViewHintClicked() {
        // Relies on searchEditText, which is set in inflateToolbarChildren.
        searchEditText.requestFocus();
    }

    private void searchGuests() {
        // When offline no task starts; instead a dialog with an empty title says a connection is
        // needed.
        if (ConnectivityManager.get().isServerAvailable()) {
            SearchGuestsAsyncTask searchGuestsTask = new SearchGuestsAsyncTask();
            registerAsyncTask(searchGuestsTask);
            searchGuestsTask.setShowWait(this, R.string.searching_guests);
            // The text is read at the moment the search starts, and an empty string is still sent.
            searchGuestsTask.execute(searchEditText.getText().toString());
        }
        else {
            GenericMessageDialogFragment.newInstance("", getString(R.string.need_online_to_search_guests)).show(getSupportFragmentManager(), "missingConnectivityFragment");
        }
    }

    @Override
    protected boolean showSubtitles() {
        return true;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_guests);
    }

    @Override
    protected boolean isEmptyViewVisible() {
        return true;
    }

    @Override
    protected List<IHTRExpenseIdentifiedGuestCandidate> getItemsList(errorInfo errorInfo) {
        // Before any search, or after a null result, this gives an empty list.
        return candidates != null? candidates : new ArrayList<>();
    }

    /**
     * The expense type goes through MemoryBundleMap by key, while the date range goes as a
     * parcelable extra. A null range makes onCreate use today.
     */
    public static Intent getIntent(Context context, IHRExpenseTypeHTR expenseType, IHRDateRange expenseDayRange) {
        int expenseTypeBundleKey;
        Intent intent;
        MemoryBundle args = new MemoryBundle();
        args.put(EXPENSE_TYPE_TAG, expenseType);

        expenseTypeBundleKey = MemoryBundleMap.getInstance().addBundle(args);
        intent = new Intent(context, SearchGuestActivity.class);

        intent.putExtra(EXPENSE_TYPE_KEY_TAG, expenseTypeBundleKey);
        intent.putExtra(EXPENSE_DATE_RANGE_TAG, expenseDayRange);
        return intent;
    }
}
