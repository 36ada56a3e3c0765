/*
 * Timeline holder for items with no specific layout. It inflates a simple text layout and shows
 * the item's toString text as its description. The other hooks are fixed: the z_question font icon
 * and a filled status circle, both in the unmanaged_item_type color, with no expandable area,
 * swipe buttons, checkbox, error icon or image.
 */
package com.renvalor.hruilib.apps.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

public class UnmanagedTimelineViewHolder extends TimelineViewHolder {

	private TextView title;
	private TextView description;

	public UnmanagedTimelineViewHolder(View v) {
		super(v);
	}

	@Override
	protected View inflateCustomizableArea(SwipeExpandableLayout container) {
		// The returned view becomes mainView in the base class; the two text views are cached for
		// bindCustomizableArea.
		View inflated = container.inflateMainLayoutResource(R.layout.apps_layout_unmanaged_timeline_item);
		title = inflated.findViewById(R.id.unmanaged_item_title);
		description = inflated.findViewById(R.id.unmanaged_item_description);
		return inflated;
	}

	@Override
	protected void inflateExpandableLayout(SwipeExpandableLayout container) {

	}

	@Override
	protected void inflateButtonsLayout(SwipeExpandableLayout container) {
	}

	@Override
	protected void bindCustomizableArea(ITimelineItem item) {
		// A null item still renders, with a fixed message instead of a crash.
		if (item == null) {
			description.setText("item is null");
		} else {
			description.setText(item.toString());
		}
	}

	@Override
	protected int getStatusColor(Context c) {
		return c.getResources().getColor(com.renvalor.hrinterfaces.R.color.unmanaged_item_type);
	}

	@Override
	protected int getFontIconColor(Context context) {
		return context.getResources().getColor(com.renvalor.hrinterfaces.R.color.unmanaged_item_type);
	}

	@Override
	protected Drawable getImage() {
		return null;
	}

	@Override
	protected int getImageResourceId() {
		return 0;
	}

	@Override
	protected String getFontIconString() {
		return null;
	}

	@Override
	protected int getFontIconResourceId() {
		// Non-zero, so setLeftViewIcon(FontIconView) uses this resource and never consults
		// getFontIconString.
		return R.string.z_question;
	}

	@Override
	protected boolean showCheckBox() {
		return false;
	}

	@Override
	protected boolean isStatusViewFilledCircle(ITimelineItem item) {
		return true;
	}

	@Override
	protected boolean hasErrorCondition() {
		return false;
	}

	/**
	 * With both area checks false, bindBackground always picks the plain bubble pair for these
	 * rows.
	 */
	@Override
	protected boolean hasExpandableArea(ITimelineItem item) {
		return false;
	}

	@Override
	protected boolean hasSwipeButtonArea(ITimelineItem item) {
		return false;
	}

	@Override
	protected void bindExpandableArea(ITimelineItem item) {

	}

	@Override
	protected void bindSwipeButtons(ITimelineItem item) {

	}
}
