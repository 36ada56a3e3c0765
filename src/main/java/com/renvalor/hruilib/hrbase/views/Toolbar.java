/*
 * Toolbar base class whose title can be forced blank by the hiddenTitleOverride attribute;
 * subclasses read that flag through the protected field.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.appbar.MaterialToolbar;
import com.renvalor.hruilib.R;

public class Toolbar extends MaterialToolbar
{
	protected boolean hiddenTitleOverride;

	@Override
	public void setTitle(int resId)
	{
		// The title is first set as given, then set again: blank when the flag is on, otherwise
		// repeated. The visible title therefore ends blank whenever the flag is set.
		super.setTitle(resId);
		if(hiddenTitleOverride)
		{
			super.setTitle("");
		}
		else
		{
			super.setTitle(resId);
		}
	}

	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);
		if(hiddenTitleOverride)
		{
			super.setTitle("");
		}
		else
		{
			super.setTitle(title);
		}
	}

	public Toolbar(Context context)
	{
		super(context);
	}

	public Toolbar(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, 0, 0);
		hiddenTitleOverride = ta.getBoolean(R.styleable.Toolbar_hiddenTitleOverride, false);
		if(hiddenTitleOverride)
		{
			// This call dispatches to the most derived setTitle, so a subclass override runs here
			// before that subclass's constructor body.
			setTitle("");
		}
		ta.recycle();
	}

	public Toolbar(Context context,AttributeSet attrs, int defStyleAttr)
	{
		super(context,attrs,defStyleAttr);
		// This constructor and the two-argument one read hiddenTitleOverride; the one-argument constructor leaves it false.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0);
		hiddenTitleOverride = ta.getBoolean(R.styleable.Toolbar_hiddenTitleOverride, false);
		if(hiddenTitleOverride)
		{
			setTitle("");
		}
		ta.recycle();
	}
}
