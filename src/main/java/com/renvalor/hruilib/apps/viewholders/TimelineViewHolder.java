/*
 * Base RecyclerView holder for one timeline entry. initViews builds the row: subclasses inflate
 * their main, expandable and button areas into the swipe container, the shared status, checkbox
 * and error views are looked up, and touches are routed through a GestureDetector. bind stores the
 * item and asks the subclass hooks, in a fixed order, for content, background variant, status
 * circle style and color, error visibility and an optional context menu. Taps, long presses and
 * double taps go to an external listener with the adapter position, but a long press opens the
 * context menu when one exists. initViews must run before bind.
 */
package com.renvalor.hruilib.apps.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zcontrolslib.drawables.EmptyCircleDrawable;
import com.renvalor.zcontrolslib.fonticon.FontIconView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Default menu id returned by getContextMenuId when a subclass enables no context menu.
	 */
	private static final int NO_CONTEXT_MENU_ID = -1;

	/**
	 * Swipe container found in initViews; the subclass inflates its main, expandable and button
	 * layouts into it.
	 */
	protected SwipeExpandableLayout containerView;
	/**
	 * Main area returned by the subclass; it receives the touch events and the inner background
	 * chosen in bindBackground.
	 */
	protected View mainView;
	/**
	 * Outer bubble layout whose drawable is set as a pair with mainView's in bindBackground.
	 */
	private View backgroundView;
	/**
	 * Timeline dot, visible only while the checkbox is hidden; its background is a filled or
	 * outlined circle in the status color.
	 */
	private View statusView;
	protected CheckBox checkBox;
	private View errorView;
	private GestureDetector gestureDetector;
	private OnGestureListener onGestureListener;
	private OnContextMenuItemSelectedListener onContextMenuItemSelectedListener;
	/**
	 * Rebuilt or cleared on every bind; when non-null, a long press shows it instead of reporting
	 * onLongPress.
	 */
	private ZContextMenu contextMenu;
	/**
	 * Last bound item, kept so notifyChanged can re-run bind.
	 */
	private ITimelineItem item;
	private Animation errorAnimation;

	public TimelineViewHolder(View v) {
		super(v);
	}

	/**
	 * Must inflate and return the main content view; the returned view becomes mainView and the
	 * touch target.
	 */
	protected abstract View inflateCustomizableArea(SwipeExpandableLayout container);

	protected abstract void bindCustomizableArea(ITimelineItem item);

	protected abstract int getFontIconResourceId();

	protected int getFontIconRotation() {
		return 0;
	}

	protected abstract String getFontIconString();

	protected abstract int getFontIconColor(Context context);

	protected abstract void inflateExpandableLayout(SwipeExpandableLayout container);

	protected abstract void inflateButtonsLayout(SwipeExpandableLayout container);

	protected abstract Drawable getImage();

	protected abstract int getImageResourceId();

	protected abstract int getStatusColor(Context c);

	/**
	 * True uses the circle drawable tinted with the status color; false builds an
	 * EmptyCircleDrawable from the status color, the theme colorSurface and a stroke dimension.
	 */
	protected abstract boolean isStatusViewFilledCircle(ITimelineItem item);

	/**
	 * Decides between checkbox and status dot; after bind exactly one of the two is visible.
	 */
	protected abstract boolean showCheckBox();

	public void setOnGestureListener(OnGestureListener onGestureListener) {
		this.onGestureListener = onGestureListener;
	}

	/**
	 * Together with hasSwipeButtonArea, selects which background pair bindBackground applies.
	 */
	protected abstract boolean hasExpandableArea(ITimelineItem item);

	protected abstract void bindExpandableArea(ITimelineItem item);

	protected abstract boolean hasSwipeButtonArea(ITimelineItem item);

	protected abstract void bindSwipeButtons(ITimelineItem item);

	protected abstract boolean hasErrorCondition();

	protected boolean hasContextMenu() {
		return false;
	}

	protected boolean hasEmptyBackground(ITimelineItem item) {
		return false;
	}

	/**
	 * Call once before bind. The main area is inflated first so mainView exists when the touch
	 * listener is attached to getClickableView.
	 */
	public void initViews(View v) {
		containerView = v.findViewById(R.id.edge_view);
		mainView = inflateCustomizableArea(containerView);

		inflateExpandableLayout(containerView);
		inflateButtonsLayout(containerView);

		backgroundView = v.findViewById(R.id.data_layout);
		statusView = v.findViewById(R.id.status_view);
		checkBox = v.findViewById(R.id.check_box);
		errorView = v.findViewById(R.id.error_item_icon);

		// Turns the raw touch stream from the clickable view into tap, long-press and double-tap
		// callbacks.
		gestureDetector = new GestureDetector(getContext(), new TimelineViewOnGestureListener());
		getClickableView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch event goes to the highlight hook and performClick before the
				// detector; the listener returns whether the detector consumed the event.
				highlightSelectedItem(v, event);
				v.performClick();
				return gestureDetector != null && gestureDetector.onTouchEvent(event);
			}
		});

		// Shake animation loaded once here and reused by animateError.
		errorAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
	}

	protected void onErrorIconClicked() {

	}

	public Context getContext() {
		return itemView.getContext();
	}

	public SwipeExpandableLayout getContainerView() {
		return containerView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	protected FragmentActivity getHostActivity() {
		// Null when the item view's context is not itself a FragmentActivity, so callers must
		// handle null.
		return (getContext() instanceof FragmentActivity) ? (FragmentActivity) getContext() : null;
	}

	public View getClickableView() {
		return mainView;
	}

	protected void highlightSelectedItem(View v, MotionEvent event) {
	}

	/**
	 * Order is fixed: subclass content, background, expandable area and swipe buttons, then
	 * checkbox/status visibility, status circle, error icon and context menu. Hooks are queried
	 * again on every call, so each bound item can produce a different result.
	 */
	public void bind(ITimelineItem item) {
		this.item = item;

		bindCustomizableArea(item);
		bindBackground(item);
		bindExpandableArea(item);
		bindSwipeButtons(item);

		checkBox.setVisibility(showCheckBox() ? View.VISIBLE : View.GONE);
		statusView.setVisibility(showCheckBox() ? View.GONE : View.VISIBLE);

		// Outlined variant: a new drawable is created per bind from the status color, the theme
		// surface color and the stroke size.
		if (!isStatusViewFilledCircle(item)) {
			Drawable emptyCircle = new com.renvalor.zcontrolslib.drawables.EmptyCircleDrawable(getStatusColor(getContext()), ThemeColorHelper.getThemeColor(getContext(), R.attr.colorSurface),
					getContext().getResources().getDimensionPixelSize(R.dimen.timeline_empty_circle_stroke));
			statusView.setBackground(emptyCircle);
		} else {
			// Filled variant tints the circle with SRC_ATOP so only its painted pixels take the
			// status color.
			statusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle));
			statusView.getBackground().setColorFilter(getStatusColor(getContext()), PorterDuff.Mode.SRC_ATOP);
		}

		// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
		// an error appears.
		errorView.setVisibility(hasErrorCondition() ? View.VISIBLE : View.INVISIBLE);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onErrorIconClicked();
			}
		});

		// Without a menu the field is cleared, so long presses fall through to the gesture
		// listener.
		if (hasContextMenu()) {
			contextMenu = ZContextMenu.create(getContext(), getContextMenuId(), new ZContextMenu.OnContextMenuListener() {
				@Override
				public void onMenuItemClick(MenuItem item) {
					// The subclass sees the click first; only if it returns false is the external
					// listener told, with the adapter position and menu item id.
					if (!onContextMenuItemClicked(item) && onContextMenuItemSelectedListener != null) {
						onContextMenuItemSelectedListener.onContextMenuItemSelected(getAdapterPosition(), item.getItemId());
					}
				}

				@Override
				public CharSequence onPrepareContextMenu(int viewId, Menu menu) {
					// Lets the subclass adjust the menu before it shows; the returned text becomes
					// the menu title.
					TimelineViewHolder.this.onPrepareContextMenu(menu);
					return getContextMenuTitle(getContext());
				}
			});
		} else {
			contextMenu = null;
		}
	}

	protected void onPrepareContextMenu(Menu menu) {

	}

	protected boolean onContextMenuItemClicked(MenuItem item) {
		return false;
	}

	protected int getContextMenuId() {
		return NO_CONTEXT_MENU_ID;
	}

	protected String getContextMenuTitle(Context context) {
		return "";
	}

	/**
	 * A non-zero getImageResourceId wins, otherwise getImage is used if non-null, otherwise the
	 * image stays as it was; tint and rotation are applied in every case.
	 */
	protected void setLeftViewIcon(ImageView iv_left) {
		if (getImageResourceId() != 0)
			iv_left.setImageResource(getImageResourceId());
		else if (getImage() != null)
			iv_left.setImageDrawable(getImage());
		ImageViewCompat.setImageTintList(iv_left, ColorStateList.valueOf(getFontIconColor(getContext())));
		iv_left.setRotation(getFontIconRotation());
	}

	/**
	 * Same precedence for font icons: a non-zero string resource id, else a non-empty icon string,
	 * else the text is kept; color and rotation are always applied.
	 */
	protected void setLeftViewIcon(FontIconView fontIconView) {
		if (getFontIconResourceId() != 0)
			fontIconView.setText(getFontIconResourceId());
		else if (!TextUtils.isEmpty(getFontIconString()))
			fontIconView.setText(getFontIconString());
		fontIconView.setTextColor(getFontIconColor(getContext()));
		fontIconView.setRotation(getFontIconRotation());
	}

	/**
	 * Sets a matched outer/main drawable pair. The empty background wins first and removes the
	 * outer drawable; otherwise an item with both areas gets the left-right gradient pair,
	 * expandable only gets the left pair, swipe buttons only the right pair, and neither the plain
	 * bubble.
	 */
	protected void bindBackground(ITimelineItem item) {
		if (hasEmptyBackground(item)) {
			backgroundView.setBackground(null);
			mainView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_empty_custom_area));
		} else if (hasExpandableArea(item) && hasSwipeButtonArea(item)) {
			backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bubble_with_left_right_gradient));
			mainView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_custom_area_left_right_gradient));
		} else if (hasExpandableArea(item)) {
			backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bubble_with_left_gradient));
			mainView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_custom_area_left_gradient));
		} else if (hasSwipeButtonArea(item)) {
			backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bubble_with_right_gradient));
			mainView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_custom_area_right_gradient));
		} else {
			backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bubble_left));
			mainView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_custom_area));
		}
	}

	/**
	 * Re-runs the whole bind with the stored item, so it only makes sense after bind has been
	 * called.
	 */
	protected void notifyChanged() {
		bind(item);
	}

	/**
	 * Toggles the checkbox state without checking whether it is visible.
	 */
	public void setCheckViewClick() {
		checkBox.setChecked(!checkBox.isChecked());
	}

	public void setOnContextMenuItemSelectedListener(OnContextMenuItemSelectedListener onContextMenuItemSelectedListener) {
		this.onContextMenuItemSelectedListener = onContextMenuItemSelectedListener;
	}

	protected void animateError(View view) {
		view.startAnimation(errorAnimation);
	}

	/**
	 * Each callback receives this holder and the getAdapterPosition value at gesture time, which
	 * can be RecyclerView.NO_POSITION while the row is being removed.
	 */
	public interface OnGestureListener {
		void onSingleTap(TimelineViewHolder holder, int position);

		void onLongPress(TimelineViewHolder holder, int position);

		void onDoubleTap(TimelineViewHolder holder, int position);
	}

	public interface OnContextMenuItemSelectedListener {
		void onContextMenuItemSelected(int position, int id);
	}

	public interface OnTimelineHolderActionListener {

	}

	/**
	 * onDown returns true so the down event counts as consumed and the view keeps receiving the
	 * rest of the gesture that the later callbacks depend on.
	 */
	private class TimelineViewOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Without a listener the tap is reported as not consumed.
			if (onGestureListener != null) {
				onGestureListener.onSingleTap(TimelineViewHolder.this, getAdapterPosition());
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// An existing context menu takes precedence over the external long-press callback.
			if (contextMenu != null) {
				contextMenu.show();
			} else if (onGestureListener != null) {
				onGestureListener.onLongPress(TimelineViewHolder.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			// Reported with the adapter position; returns false when no listener is set.
			if (onGestureListener != null) {
				onGestureListener.onDoubleTap(TimelineViewHolder.this, getAdapterPosition());
				return true;
			} else {
				return false;
			}
		}

	}

}
