package com.renvalor.hruilib.hrbase.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;

/**
 * Base fragment which represents an individual list fragment inside the dashboard
 */
public abstract class DashboardListsFragment extends HRFragment {

    // Constants
    /** Used to recall the module */
    protected static final String MODULE_TAG = "module";

    // Instance variables
    /** Margin for the edges of the lists */
    private int listEdgesMargin;

    /**
     * Data is reloaded every time the fragment becomes visible again, not only on first creation.
     */
    public void onStart() {
        super.onStart();
        refreshData();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the edge horizontal content padding margin less px
        TypedValue outValue = new TypedValue();
        // Without a context the margin stays 0, so the lists get no edge inset.
        if (getContext() != null) {
            requireContext().getTheme().resolveAttribute(R.attr.edgeHorizontalContentPaddingMarginLess, outValue, true);
            // Converts the theme dimension to pixels with the current display metrics.
            listEdgesMargin = (int) outValue.getDimension(requireContext().getResources().getDisplayMetrics());
        }
    }


    /**
     * Invoked when the fragment needs to refresh the open lists
     */
    public abstract void refreshData();


    /**
     * Obtain the default item decoration for the dashboard lists
     *
     * @return The item decoration to add to the lists
     */
    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Check the item position
                int position = parent.getChildAdapterPosition(view);
                // A single-item list takes only the left margin, since the first branch wins.
                if (position == 0) {
                    // We are on the first item: add a margin on the left
                    outRect.left = listEdgesMargin;
                } else if (parent.getAdapter() != null && position == (parent.getAdapter().getItemCount() - 1)) {
                    // We are on the last item: add a margin on the right
                    outRect.right = listEdgesMargin;
                }
            }
        };
    }
}
