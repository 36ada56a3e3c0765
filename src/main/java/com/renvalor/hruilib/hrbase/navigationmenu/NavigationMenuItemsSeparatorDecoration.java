/*
 * Item decoration that adds extra bottom space under the rows for which the presenter's
 * shouldDrawSeparator returns true, and draws a divider there. The divider drawable comes from the
 * theme attribute listDividerInset at construction. The extra space comes from a dimen resource,
 * read on the first getItemOffsets call. setPresenter must be called before the list lays out,
 * because both callbacks delegate to the presenter.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;

public class NavigationMenuItemsSeparatorDecoration extends RecyclerView.ItemDecoration {


    private static final int[] ATTRS = new int[]{
            R.attr.listDividerInset
    };

    private Drawable divider;
    private Context context;
    private final Rect bounds = new Rect();
    private NavigationMenu navigationMenu;
    private NavigationMenuItemsPresenter presenter;
    /**
     * -1 means the dimension has not been loaded yet.
     */
    private int separatorOffset = -1;

    public NavigationMenuItemsSeparatorDecoration(Context context) {
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setNavigationMenu(NavigationMenu navigationMenu) {
        this.navigationMenu = navigationMenu;
    }

    public void setPresenter(NavigationMenuItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (separatorOffset == -1) {
            separatorOffset = context.getResources().getDimensionPixelSize(R.dimen.navigation_menu_items_separator_offset);
        }

        if (shouldDrawSeparator(context, position)) {
            outRect.bottom += separatorOffset;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int left;
        final int right;
        // When clipping to padding, the divider spans only the content width and drawing is
        // clipped to the padded area; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (shouldDrawSeparator(context, position)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The decorated bounds include the bottom offset added in getItemOffsets, so the
                // divider sits inside that added space. Adding translationY keeps it attached to
                // the row while item animations move the row.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        // Undoes the clip set up after save().
        canvas.restore();
    }

    /**
     * Delegates to the presenter, which checks the row after this position.
     */
    private boolean shouldDrawSeparator(Context context,int position) {

        return presenter.shouldDrawSeparator(position);
    }
}
