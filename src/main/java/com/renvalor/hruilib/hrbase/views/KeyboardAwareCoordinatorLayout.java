/*
 * Infers whether the soft keyboard is visible from height changes during measurement and notifies
 * the registered listeners. onMeasure compares the height the parent requests with the height from
 * the last layout, before super.onMeasure runs. It then calls every listener's onKeyboardShown or
 * onKeyboardHidden to match.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class KeyboardAwareCoordinatorLayout extends CoordinatorLayout
{
	/**
	 * Duplicates are allowed, so a listener added twice is notified twice; remove drops a single
	 * occurrence.
	 */
	private List<SoftKeyboardStatusChangedListener> keyboardListener;

	public KeyboardAwareCoordinatorLayout(Context context)
	{
		super(context);
		keyboardListener = new ArrayList<>();
	}

	public KeyboardAwareCoordinatorLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		keyboardListener = new ArrayList<>();
	}

	public KeyboardAwareCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		keyboardListener = new ArrayList<>();
	}

	public void addKeyboardStateChangedListener(SoftKeyboardStatusChangedListener listener)
	{
		keyboardListener.add(listener);
	}

	public void removeKeyboardStateChangedListener(SoftKeyboardStatusChangedListener listener)
	{
		keyboardListener.remove(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height requested for this measure pass
		int actualHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// Current height of the layout
		int proposedHeight = this.getHeight();
		// if proposedHeight > actualHeight the keyboard is visible
		if(proposedHeight > actualHeight)
		{
			notifyKeyboardShown();
		}
		else if(proposedHeight < actualHeight)
		{
			notifyKeyboardHidden();
		}
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
 	}

	private void notifyKeyboardHidden()
	{
		for(SoftKeyboardStatusChangedListener listener : keyboardListener)
		{
			listener.onKeyboardHidden();
		}
	}

	private void notifyKeyboardShown()
	{
		for(SoftKeyboardStatusChangedListener listener : keyboardListener)
		{
			listener.onKeyboardShown();
		}
	}

	public interface SoftKeyboardStatusChangedListener
	{
		void onKeyboardShown();
		void onKeyboardHidden();
	}
}
