/*
 * Vertical LinearLayout that lists workflow info summaries in a RecyclerView. init inflates the
 * layout and gives the list a linear layout manager. Each setData call installs a new
 * SummaryLevelHeaderAdapter and hands it the list.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hruilib.HRW.adapters.AbstractSummaryInfoAdapter;
import com.renvalor.hruilib.HRW.adapters.SummaryLevelHeaderAdapter;
import com.renvalor.hruilib.R;

import java.util.List;

public class SummaryInfoListView extends LinearLayout {
    private RecyclerView infoList;
    private AbstractSummaryInfoAdapter listAdapter;

    public SummaryInfoListView (Context context) {
        super(context);
        init(context);
    }

    public SummaryInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SummaryInfoListView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context,
                R.layout.hrw_layout_summary_info,
                this);
        setOrientation(VERTICAL);

        // Keeps the view from shrinking below the configured summary width.
        setMinimumWidth(getResources()
                .getDimensionPixelSize(R.dimen.min_summary_view_width));

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        infoList = findViewById(R.id.summary_list_view);
        infoList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(List<HRRequestWorkFlowInfo> source, Context ctx) {
        // Each call replaces the previous adapter and discards its state.
        listAdapter = new SummaryLevelHeaderAdapter(ctx);
        // The cast is needed because setAdapter takes a RecyclerView adapter, while the field is
        // typed as AbstractSummaryInfoAdapter.
        infoList.setAdapter((SummaryLevelHeaderAdapter)listAdapter);
        listAdapter.setData(source);
    }
}
