package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.helpers.LayoutParamsHelper;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

public class HRSupportedEmptyRecyclerView extends RecyclerView
{
	private CharSequence defaultEmptyMessage;
	private boolean isVisibilityGoneForcedFromParent;
	private boolean forceEmptyViewVisibilityGone = false;
	private boolean clickable = true;
	private View emptyView;
	private int emptyViewId;
	private HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener onEmptyViewClickedListener;

	/**
	 * Keeps the empty view in step with the adapter contents on full changes, inserts and
	 * removals.
	 */
	private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver()
	{
		@Override
		public void onChanged()
		{
			checkIfEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount)
		{
			checkIfEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount)
		{
			checkIfEmpty();
		}
	};

	public HRSupportedEmptyRecyclerView(Context context)
	{
		super(context);
		init(context, null);
	}

	public HRSupportedEmptyRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public HRSupportedEmptyRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void setOnEmptyViewClickedListener(HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener listener)
	{
		this.onEmptyViewClickedListener = listener;
	}


	public interface OnEmptyViewClickedListener
	{
		void onEmptyViewClicked();
	}

	/**
	 * Sets if the empty view has to be always hidden.
	 *
	 * @param forceEmptyViewVisibilityGone TRUE if the emptyview has to be always hidden
	 */
	public void setForceEmptyViewVisibilityGone(boolean forceEmptyViewVisibilityGone)
	{
		this.forceEmptyViewVisibilityGone = forceEmptyViewVisibilityGone;
		checkIfEmpty();
	}

	private void init(Context context, AttributeSet attrs)
	{
		if(attrs != null)
		{
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HRSupportedEmptyRecyclerView);
			forceEmptyViewVisibilityGone = array.getBoolean(R.styleable.HRSupportedEmptyRecyclerView_forceEmptyViewVisibilityGone, false);
			emptyViewId = array.getResourceId(R.styleable.HRSupportedEmptyRecyclerView_emptyViewId, 0);
			// The attribute is inverted: notClickable=true makes touches go to performClick
			// instead of the list.
			clickable = ! array.getBoolean(R.styleable.HRSupportedEmptyRecyclerView_notClickable, false);
			array.recycle();
		}
	}

	/**
	 * Checks if the RecyclerView is empty. When the adapter has no items, the empty view is shown
	 * and the RecyclerView is hidden, unless forceEmptyViewVisibilityGone = true.
	 * Without an adapter, the empty view is only hidden when forceEmptyViewVisibilityGone = true.
	 */
	void checkIfEmpty()
	{
		// An empty view given by id is looked up lazily from the root view, because the sibling
		// may not be findable until this view has a parent.
		if(emptyView == null && emptyViewId != 0 && getParent() instanceof ViewGroup)
		{
			emptyView = ((ViewGroup) getParent()).getRootView().findViewById(emptyViewId);
			// setEmptyView clears emptyViewId, so the lookup happens only once.
			if(emptyView != null)
			{
				setEmptyView(emptyView);
			}
		}

		if(emptyView != null)
		{
			RecyclerView.Adapter adapter = getAdapter();
			if(adapter != null)
			{
				// A forced-gone empty view keeps the list visible even with zero items.
				final boolean emptyViewVisible = getAdapter().getItemCount() == 0 && !forceEmptyViewVisibilityGone;
				emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
				// Routed through setVisibilityInternal so an explicit hide from outside is not
				// undone here.
				setVisibilityInternal(emptyViewVisible ? GONE : VISIBLE);
			}
			else if(forceEmptyViewVisibilityGone)
			{
				emptyView.setVisibility(GONE);
			}
		}
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		// Any non-VISIBLE value set from outside blocks later internal visibility changes until
		// VISIBLE is set again.
		isVisibilityGoneForcedFromParent = (visibility != View.VISIBLE);
	}

	private void setVisibilityInternal(int visibility)
	{
		if(! isVisibilityGoneForcedFromParent)
		{
			super.setVisibility(visibility);
		}
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter)
	{
		// The observer is moved from the old adapter to the new one so stale adapters never
		// trigger checkIfEmpty.
		RecyclerView.Adapter oldAdapter = getAdapter();
		if(oldAdapter != null)
		{
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if(adapter != null)
		{
			adapter.registerAdapterDataObserver(observer);
		}
		checkIfEmpty();
	}

	/**
	 * Sets the empty view of this RecyclerView.
	 *
	 * @param emptyView the empty view
	 */
	public void setEmptyView(View emptyView)
	{
		/*
		 * Reset the emptyViewId in order to give priority to the emptyView to show.
		 */
		emptyViewId = 0;
		this.emptyView = emptyView;
		this.emptyView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(onEmptyViewClickedListener != null)
				{
					onEmptyViewClickedListener.onEmptyViewClicked();
				}
			}
		});
		if(this.emptyView instanceof TextView)
		{
			// The initial text is kept so restoreEmptyViewMessage can bring it back after
			// setEmptyViewMessage.
			defaultEmptyMessage = ((TextView) this.emptyView).getText();
		}
		else if(this.emptyView instanceof DefaultEmptyView)
		{
			defaultEmptyMessage = ((DefaultEmptyView) this.emptyView).getText();
		}
		checkIfEmpty();
	}

	/**
	 * Sets the empty view message.
	 *
	 * @param message the message to show in the empty view
	 */
	public void setEmptyViewMessage(String message)
	{
		if(emptyView != null)
		{
			if(emptyView instanceof TextView)
			{
				((TextView) emptyView).setText(message);
			}
			else if(emptyView instanceof DefaultEmptyView)
			{
				((DefaultEmptyView) emptyView).setTitle(message);
			}
		}
	}

	/**
	 * Sets the empty view image
	 *
	 * @param image the image to show in the empty view
	 */
	public void setEmptyViewImage(Drawable image)
	{
		if(emptyView instanceof DefaultEmptyView)
		{
			((DefaultEmptyView) emptyView).setImage(image);
		}
	}

	/**
	 *
	 * Restores the default empty view message.
	 */
	public void restoreEmptyViewMessage()
	{
		if(emptyView != null)
		{
			if(emptyView instanceof TextView)
			{
				((TextView) emptyView).setText(defaultEmptyMessage);
			}
			else if(emptyView instanceof DefaultEmptyView)
			{
				((DefaultEmptyView) emptyView).setTitle(defaultEmptyMessage.toString());
			}
		}
	}

	/**
	 * Creates or reset an error Empty view.
	 *
	 * @param message the message to show in the error.
	 */
	public void ensureErrorView(String message)
	{
		if(emptyView == null)
		{
			// Inflated without a parent; it is attached below only when this view has a ViewGroup
			// parent.
			TextView errorView = (TextView) inflate(getContext(), R.layout.base_layout_recycler_view_empty_view_error, null);
			// The layout params are copied so the error view occupies the same slot without
			// changing this view's own params.
			ViewGroup.LayoutParams params = LayoutParamsHelper.cloneLayoutParams(getLayoutParams());

			if(params != null)
			{
				int defaultMargin = getContext().getResources().getDimensionPixelSize(R.dimen.default_view_vertical_margin);

				if(params instanceof ViewGroup.MarginLayoutParams)
				{
					((ViewGroup.MarginLayoutParams) params).topMargin = defaultMargin;
					((ViewGroup.MarginLayoutParams) params).bottomMargin = defaultMargin;
				}

				//RecyclerView must have a parent to have this empty view. No parent -> No view -> No error message.
				if(getParent() instanceof ViewGroup)
				{
					((ViewGroup) getParent()).addView(errorView, params);
				}

				// Gravity-based alignment is needed for setGravity(CENTER) to take effect on the
				// text.
				errorView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
				errorView.setGravity(Gravity.CENTER);
				setEmptyView(errorView);
			}
		}

		// Runs even when an empty view already existed, so a repeated call only updates the
		// message.
		setEmptyViewMessage(message);

	}

	/**
	 * Reset the ensureErrorView removing the emptyView from the hierarchy.
	 */
	public void resetEnsureErrorView()
	{
		if(emptyView != null)
		{
			((ViewManager) emptyView.getParent()).removeView(emptyView);
			// Clearing the reference lets the next ensureErrorView create a fresh error view.
			emptyView = null;
			setVisibilityInternal(VISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		if(clickable)
		{
			return super.onTouchEvent(e);
		}
		else
		{
			// When not clickable, touches become clicks and are not consumed, so parents still get
			// the events.
			performClick();
			return false;
		}
	}

	@Override
	public boolean performClick()
	{
		return super.performClick();
	}
}
