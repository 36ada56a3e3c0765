/*
 * Lets the user pick one multi-guest type from a filterable list built from an expense guests
 * manager and an optional guest candidate. getIntent registers the manager and the candidate in
 * MemoryBundleMap and passes their key plus the current selection id as extras. onCreate removes
 * the bundle, and onSaveInstanceState registers a new one. getItemsList picks one of three
 * sources: types allowed for the candidate, the allowed types minus those already in the manager's
 * guests number list, or every allowed type.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestType;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchGuestTypeActivity extends FilterableItemsActivity<IHTRMultiGuestType> {

    private static final String GUEST_MGR_TAG = "guestManager";
    private static final String CANDIDATE_TAG = "candidate";
    private static final String ARGS_BUNDLE_KEY = "args";
    private static final String CURRENT_SELECTION_TAG = "currentSelection";

    private IHTRExpenseGuestsMgr guestsMgr;
    private IHTRExpenseIdentifiedGuestCandidate candidate;
    /**
     * Id of the guest type the caller already has selected, or -1 when the intent carries none. It
     * is read from the intent each time onCreate runs, so it is not saved.
     */
    private int currentSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved-state key wins over the intent's; 0 when neither has one.
        int bundleKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        currentSelection = getIntent().getIntExtra(CURRENT_SELECTION_TAG, -1);

        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(bundleKey);

        if (args != null) {
            guestsMgr = (IHTRExpenseGuestsMgr) args.get(GUEST_MGR_TAG);
            candidate = (IHTRExpenseIdentifiedGuestCandidate) args.get(CANDIDATE_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(GUEST_MGR_TAG, guestsMgr);
        args.put(CANDIDATE_TAG, candidate);
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_guest_type);
    }

    @Override
    protected List<IHTRMultiGuestType> getItemsList(errorInfo errorInfo) {
        List<IHTRMultiGuestType> itemsList;
        // With no candidate, the manager's behaviour chooses between the filtered list below and
        // every allowed type.
        if (candidate == null) {
            // In this mode each guest type is offered only once, except the one currently selected
            if (guestsMgr.getGuestsManagementBehaviour() == IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER) {
                itemsList = new ArrayList<>();
                List<IHTRMultiGuestType> allowedGuestTypeList = guestsMgr.listAllowedMultiGuestTypes();
                // inList records whether the current allowed type already appears in the guests
                // number list.
                boolean inList = false;
                for (IHTRMultiGuestType allowedGuestType : allowedGuestTypeList) {
                    // Types are matched by their multi-guest type id, and the loop stops at the
                    // first match.
                    for (IHTRExpenseGuestsMgr.IGuestTypeNumberItem guestTypeNumberItem : guestsMgr.GuestsNumberList()) {
                        if (guestTypeNumberItem.getMultiGuestType().getMultiGuestTypeId() == allowedGuestType.getMultiGuestTypeId()) {
                            inList = true;
                            break;
                        }
                    }
                    // Example: allowed ids 1, 2 and 3, a number list holding ids 1 and 2, and
                    // currentSelection 2. Id 1 is dropped, 2 is kept as the current selection and
                    // 3 is kept as not yet used, giving 2 and 3.
                    if (!inList || allowedGuestType.getMultiGuestTypeId() == currentSelection) {
                        itemsList.add(allowedGuestType);
                    }
                    // Reset for the next allowed type; without it, one match would hide every
                    // later type except the current selection.
                    inList = false;
                }
            }
            else {
                itemsList = guestsMgr.listAllowedMultiGuestTypes();
            }
        }
        else {
            // The candidate branch ignores currentSelection and the guests number list.
            itemsList = guestsMgr.listAllowedMultiGuestTypes(candidate);
        }

        return itemsList;
    }

    public static Intent getIntent(Context context, IHTRExpenseGuestsMgr guestsMgr, int currentSelection) {
        // A null candidate sends getItemsList into its no-candidate branch.
        return getIntent(context, guestsMgr, currentSelection, null);
    }

    /**
     * The manager and the candidate go by MemoryBundleMap key, while currentSelection goes as a
     * plain int extra.
     */
    public static Intent getIntent(Context context, IHTRExpenseGuestsMgr guestsMgr, int currentSelection, IHTRExpenseIdentifiedGuestCandidate candidate) {
        int bundleKey;
        MemoryBundle args = new MemoryBundle();
        args.put(GUEST_MGR_TAG, guestsMgr);
        args.put(CANDIDATE_TAG, candidate);
        bundleKey = MemoryBundleMap.getInstance().addBundle(args);

        Intent intent = new Intent(context, SearchGuestTypeActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleKey);
        intent.putExtra(CURRENT_SELECTION_TAG, currentSelection);

        return intent;
    }
}
