/*
 * Screen that shows the summary of one profile item passed in memory rather than inside the
 * Intent. buildIntent stores the item in a MemoryBundle, registers it with the MemoryBundleMap and
 * puts the returned id in the Intent; onCreate reads that id and removes the bundle from the map
 * to get the item back. Card items also set the title, and the summary fragment receives the item
 * before it is opened. onFragmentRetrieved re-links a fragment found again under the same tag.
 */
package com.renvalor.hruilib.userprofile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.userprofile.fragments.HRUserProfileSummaryFragment;

public class HRUserProfileSummaryActivity extends HRSingleFrameActivity {

    public static final String USER_PROFILE_ITEM_TAG = "userProfileItemTag";
    public static final String USER_PROFILE_ITEM_KEY = "userProfileItemKey";

    private static final String USER_PROFILE_SUMMARY_FRAGMENT_TAG = "userProfileSummaryFragment";

    private HRUserProfileSummaryFragment userProfileSummaryFragment;
    private IHRUserProfileItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives -1, which skips the lookup; the item then stays null and no
        // fragment is opened.
        int requestIdentifier = getIntent().getIntExtra(USER_PROFILE_ITEM_KEY, -1);

        if (requestIdentifier >= 0) {
            // The bundle is removed from the map as it is read; a null result, for an id with no
            // stored bundle, leaves the item null.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(requestIdentifier);

            if (bundle != null)
                this.item = ((IHRUserProfileItem) bundle.get(USER_PROFILE_ITEM_TAG));
        }

        if (item != null) {
            // Only card items supply a title; any other item keeps the activity's default title.
            if (item instanceof IHRUserProfileCardUI) {

                IHRUserProfileCardUI cardItem = (IHRUserProfileCardUI)item;
                setTitle(cardItem.getUserProfileCardTitle(this));
            }

            userProfileSummaryFragment = HRUserProfileSummaryFragment.newInstance();
            userProfileSummaryFragment.setItem(item);
        }

        // Null when no item arrived, so the screen opens with no fragment.
        if (userProfileSummaryFragment != null)
            openFragment(userProfileSummaryFragment, USER_PROFILE_SUMMARY_FRAGMENT_TAG);
    }

    public static Intent buildIntent(Context context, IHRUserProfileItem item) {
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(USER_PROFILE_ITEM_TAG, item);

        // The int id returned here is the only link between this Intent and the stored item, which
        // onCreate later removes from the map.
        int mapId = MemoryBundleMap.getInstance().addBundle(bundle);
        Intent intent = new Intent(context, HRUserProfileSummaryActivity.class);
        intent.putExtra(USER_PROFILE_ITEM_KEY, mapId);
        return intent;
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Matches the tag used in openFragment, so a restored summary fragment is found again.
        if (tag.equals(USER_PROFILE_SUMMARY_FRAGMENT_TAG))
            userProfileSummaryFragment = (HRUserProfileSummaryFragment)fragment;
    }
}
