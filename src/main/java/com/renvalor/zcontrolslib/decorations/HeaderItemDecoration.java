package com.renvalor.zcontrolslib.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of each group of items of a {@link HeaderStickyAdapter} above the group's first
 * item, keeping the header of the topmost visible group stuck to the top of the list until the
 * next header pushes it away.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final HeaderStickyAdapter adapter;
    /**
     * There is one holder for every header, created on first use and rebound each time a header is
     * measured or drawn.
     */
    private RecyclerView.ViewHolder headerHolder;

    public HeaderItemDecoration(HeaderStickyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * @return true when the item at the position starts a group with a header
     */
    public boolean hasHeader(int position) {
        // NO_POSITION and items with a negative id never start a group.
        if (position < 0 || adapter.getHeaderId(position) < 0) {
            return false;
        }
        // A group starts at position 0 or where the id differs from the previous item's. For
        // example, ids 3, 3, 5 put headers at positions 0 and 2.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.onCreateHeaderViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        HeaderViews.layout(parent, header);
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader(position)) {
            // Reserves room above the group's first item, where onDrawOver draws the header.
            outRect.top = getHeaderView(parent, position).getHeight();
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        // Only non-negative ids get past the check below, so -1 never matches an id and the first
        // child with a header is always considered.
        long previousHeaderId = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // Each group is handled once per pass, at its first visible child.
            if (headerId < 0 || headerId == previousHeaderId) {
                continue;
            }
            previousHeaderId = headerId;
            boolean first = i == 0;
            // Only the topmost child may draw the header of a group whose start has scrolled away.
            // Any other child must start its group.
            if (!first && !hasHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int headerHeight = header.getHeight();
            float top;
            if (first) {
                // the topmost group's header sticks, pushed up by the next group's header
                top = Math.max(0, child.getTop() - headerHeight);
                int next = nextHeaderTop(parent, i, headerId);
                // Once the stuck header would overlap the next header, it moves up to sit right
                // above it. For example, with height 40 and the next group's item top at 60, the
                // next header is at 20 and the stuck one at -20.
                if (next >= 0 && top + headerHeight > next - headerHeight) {
                    top = next - 2 * headerHeight;
                }
            } else {
                top = child.getTop() - headerHeight;
            }
            HeaderViews.draw(canvas, header, parent.getPaddingLeft(), top);
        }
    }

    /**
     * @return the top of the first item after the index that starts another group, or -1
     */
    private int nextHeaderTop(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Requires a group start, so items without a header are passed over.
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId && hasHeader(position)) {
                return child.getTop();
            }
        }
        return -1;
    }
}
