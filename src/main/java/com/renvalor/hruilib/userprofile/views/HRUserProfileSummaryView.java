/*
 * Shows one profile item as a list of summary sections, or as an empty-state message. setItem
 * stores the item and refreshes at once. refresh switches on the item's view type: empty items
 * fill the empty view and clear the sections, and summary items hand their sections to the
 * adapter.
 */
package com.renvalor.hruilib.userprofile.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileEmptyUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;
import com.renvalor.hruilib.HRC.adapters.UserProfileSummarySectionAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.Collections;

public class HRUserProfileSummaryView extends ConstraintLayout {

    /**
     * Recycler view that can swap in a separate view while it has no entries.
     */
    private final HRSupportedEmptyRecyclerView rvSections;
    private final DefaultEmptyView emptyView;
    /**
     * Created once in the constructor; each refresh replaces its sections.
     */
    private final UserProfileSummarySectionAdapter adapter;
    private IHRUserProfileItem item;

    public HRUserProfileSummaryView(Context context) {
        this(context, null);
    }

    public HRUserProfileSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRUserProfileSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.user_profile_summary_view, this);

        emptyView = findViewById(R.id.empty_summary_view);
        rvSections = findViewById(R.id.rv_sections);
        // Vertical, not reversed, built from this view's own context.
        rvSections.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new UserProfileSummarySectionAdapter(getContext());
        rvSections.setAdapter(adapter);
    }

    /**
     * The item must be non-null, because refresh reads its view type straight away.
     */
    public void setItem(IHRUserProfileItem item) {
        this.item = item;
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            // 0 = empty item, 2 = summary item; other view types are ignored
            switch (item.getUserProfileItemViewType()) {
                case IHRUserProfileItem.USER_PROFILE_ITEM_VIEW_TYPE_EMPTY:
                    IHRUserProfileEmptyUI emptyItem = (IHRUserProfileEmptyUI) item;
                    emptyView.setTitle(emptyItem.getUserProfileEmptyTitle(getContext()));
                    emptyView.setSubtitleText(emptyItem.getUserProfileEmptySubtitle(getContext()));
                    // For an empty item the sections of an earlier summary are cleared, and the
                    // recycler view shows emptyView while it has no entries.
                    adapter.setSections(Collections.emptyList());
                    rvSections.setEmptyView(emptyView);
                    break;
                // The empty view is not registered here. One registered by an earlier empty item
                // stays in place, and the list shows whenever it has sections.
                case IHRUserProfileItem.USER_PROFILE_ITEM_VIEW_TYPE_SUMMARY:
                    IHRUserProfileSummaryUI summary = (IHRUserProfileSummaryUI) item;
                    adapter.setSections(summary.getUserProfileSummarySections());
                    break;
            }
        }
    }
}
