package com.renvalor.zcontrolslib.zcalendar.calendars.agenda;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Manages space between {@link CalendarAgendaView} items.
 */
class AgendaSpaceItemDecoration extends RecyclerView.ItemDecoration {
  private final int verticalSpaceHeight;

  /**
   * Constructor
   *
   * @param verticalSpaceHeight height of whitespace wanted between adapter header items
   */
  AgendaSpaceItemDecoration(int verticalSpaceHeight) {
    this.verticalSpaceHeight = verticalSpaceHeight;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    // getChildAdapterPosition can return RecyclerView.NO_POSITION for a view being removed, and
    // that value is passed on unchecked.
    int myViewType = parent.getAdapter().getItemViewType(itemPosition);

    // With no next item the default 0 equals VIEW_TYPE_HEADER, so a trailing header also gets the
    // bottom space.
    int nextViewType = 0;
    int itemCount = parent.getAdapter().getItemCount();
    if (itemCount > itemPosition + 1) {
      nextViewType = parent.getAdapter().getItemViewType(itemPosition + 1);
    }

    // if current view type is a HEADER and next is header too add space
    if (myViewType == AgendaAdapter.VIEW_TYPE_HEADER && nextViewType == AgendaAdapter.VIEW_TYPE_HEADER) {
      outRect.set(0, 0, 0, verticalSpaceHeight);
    } else {
      // add no space
      outRect.setEmpty();
    }
  }
}
