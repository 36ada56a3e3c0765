package com.renvalor.zcontrolslib.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws two levels of headers of a {@link DoubleHeaderStickyAdapter}: a primary header above the
 * first item of each primary group and a secondary header below it above the first item of each
 * secondary group. The headers of the topmost visible item stick to the top of the list until the
 * next headers push them away. The places where headers were last drawn answer
 * {@link #getPrimaryHeaderIdAtPosition} and {@link #getSecondaryHeaderIdAtPosition}.
 */
public class DoubleHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private DoubleHeaderStickyAdapter adapter;
    /**
     * Primary holders are cached per header identifier, and one secondary holder serves every
     * position. setAdapter drops both, since they belong to the previous adapter.
     */
    private final SparseArray<RecyclerView.ViewHolder> primaryHolders = new SparseArray<>();
    private RecyclerView.ViewHolder secondaryHolder;
    /** item position of each drawn header, by its bounds */
    private final SparseArray<Rect> primaryBounds = new SparseArray<>();
    private final SparseArray<Rect> secondaryBounds = new SparseArray<>();

    public void setAdapter(DoubleHeaderStickyAdapter adapter) {
        this.adapter = adapter;
        primaryHolders.clear();
        secondaryHolder = null;
    }

    public boolean hasPrimaryHeader(int position) {
        // A negative identifier means the item has no primary header.
        if (adapter == null || position < 0 || isPastItems(position) || adapter.getPrimaryHeaderIdentifier(position) < 0) {
            return false;
        }
        // The header goes on the first item of each run of equal identifiers.
        return position == 0 || adapter.getPrimaryHeaderIdentifier(position - 1) != adapter.getPrimaryHeaderIdentifier(position);
    }

    public boolean hasSecondaryHeader(int position) {
        if (adapter == null || position < 0 || isPastItems(position) || adapter.getSecondaryHeaderIdentifier(position) < 0) {
            return false;
        }
        // A new primary group always starts a secondary header, even when the secondary identifier
        // carries over.
        return position == 0 || hasPrimaryHeader(position)
                || adapter.getSecondaryHeaderIdentifier(position - 1) != adapter.getSecondaryHeaderIdentifier(position);
    }

    /** A position past the adapter's items (an empty list scrolled to its start) has no header. */
    private boolean isPastItems(int position) {
        // The bound is checked only when the adapter is also a RecyclerView.Adapter.
        return adapter instanceof RecyclerView.Adapter && position >= ((RecyclerView.Adapter<?>) adapter).getItemCount();
    }

    /**
     * @return the item position of the primary header drawn at the point, or -1
     */
    public int getPrimaryHeaderIdAtPosition(float x, float y) {
        return find(primaryBounds, x, y);
    }

    /**
     * @return the item position of the secondary header drawn at the point, or -1
     */
    public int getSecondaryHeaderIdAtPosition(float x, float y) {
        return find(secondaryBounds, x, y);
    }

    private static int find(SparseArray<Rect> bounds, float x, float y) {
        for (int i = 0; i < bounds.size(); i++) {
            if (bounds.valueAt(i).contains((int) x, (int) y)) {
                return bounds.keyAt(i);
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private View getPrimaryHeader(RecyclerView parent, int position) {
        // Items sharing an identifier share one holder, which is rebound for each position.
        int type = adapter.getPrimaryHeaderIdentifier(position);
        RecyclerView.ViewHolder holder = primaryHolders.get(type);
        if (holder == null) {
            holder = adapter.onCreatePrimaryHeaderHolder(parent, position);
            primaryHolders.put(type, holder);
        }
        adapter.onBindPrimaryHeaderHolder(holder, position);
        // Laid out here so getHeight is known before the first draw.
        HeaderViews.layout(parent, holder.itemView);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private View getSecondaryHeader(RecyclerView parent, int position) {
        if (secondaryHolder == null) {
            secondaryHolder = adapter.onCreateSecondaryHeaderHolder(parent);
        }
        adapter.onBindSecondaryHeaderHolder(secondaryHolder, position);
        HeaderViews.layout(parent, secondaryHolder.itemView);
        return secondaryHolder.itemView;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A detached view gives NO_POSITION, which both checks reject, so it gets no offset.
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (hasPrimaryHeader(position)) {
            top += getPrimaryHeader(parent, position).getHeight();
        }
        if (hasSecondaryHeader(position)) {
            top += getSecondaryHeader(parent, position).getHeight();
        }
        // Reserves room above the item for its headers. onDrawOver paints into that room.
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Cleared each frame, so hit tests reflect only the last draw.
        primaryBounds.clear();
        secondaryBounds.clear();
        if (adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        // headers of the groups that start inside the list, drawn in place
        int firstPrimaryTop = Integer.MAX_VALUE;
        int firstSecondaryTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Headers stack upward from the item's top: the secondary directly above the item, the
            // primary above that.
            int bottom = child.getTop();
            if (hasSecondaryHeader(position)) {
                View header = getSecondaryHeader(parent, position);
                bottom -= header.getHeight();
                // The topmost child's headers are left to the sticky pass below.
                if (i > 0) {
                    draw(canvas, header, left, bottom, secondaryBounds, position);
                }
                // Keeps the highest top of a header drawn in place, which pushes the sticky
                // headers up.
                firstSecondaryTop = i > 0 ? Math.min(firstSecondaryTop, bottom) : firstSecondaryTop;
            }
            if (hasPrimaryHeader(position)) {
                View header = getPrimaryHeader(parent, position);
                bottom -= header.getHeight();
                if (i > 0) {
                    draw(canvas, header, left, bottom, primaryBounds, position);
                }
                firstPrimaryTop = i > 0 ? Math.min(firstPrimaryTop, bottom) : firstPrimaryTop;
            }
        }
        // the sticky headers of the topmost item, pushed up by the next ones
        View first = parent.getChildAt(0);
        if (first == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int primaryHeight = 0;
        if (adapter.getPrimaryHeaderIdentifier(position) >= 0) {
            View primary = getPrimaryHeader(parent, position);
            primaryHeight = primary.getHeight();
            // Sticks at 0 until the next primary header reaches it. With height 40 and the next
            // primary at 25, top is -15.
            int top = Math.min(0, firstPrimaryTop - primaryHeight);
            // When the topmost item starts the group, the header never sits above its in-place
            // spot, so it follows the item when the list is pulled down.
            if (hasPrimaryHeader(position)) {
                top = Math.max(top, first.getTop() - primaryHeight
                        - (hasSecondaryHeader(position) ? getSecondaryHeader(parent, position).getHeight() : 0));
            }
            draw(canvas, getPrimaryHeader(parent, position), left, top, primaryBounds, position);
        }
        if (adapter.getSecondaryHeaderIdentifier(position) >= 0) {
            View secondary = getSecondaryHeader(parent, position);
            // Sits under the primary and is pushed up by the nearer of the next headers. With a
            // primary of 40, a secondary of 30 and the next header at 60, top is 30.
            int top = Math.min(primaryHeight, Math.min(firstSecondaryTop, firstPrimaryTop) - secondary.getHeight());
            if (hasSecondaryHeader(position)) {
                top = Math.max(top, first.getTop() - secondary.getHeight());
            }
            draw(canvas, secondary, left, top, secondaryBounds, position);
        }
    }

    private static void draw(Canvas canvas, View header, int left, int top, SparseArray<Rect> bounds, int position) {
        HeaderViews.draw(canvas, header, left, top);
        // Keyed by item position, so a later draw for the same position replaces the earlier
        // bounds.
        bounds.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
    }
}
