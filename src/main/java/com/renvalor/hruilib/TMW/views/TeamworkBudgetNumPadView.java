/*
 * A numeric keypad built on NumPadView. It inflates a budget layout with extra Save and Enter
 * buttons, accepts only hour-and-minute style text, and reports the two extra buttons through
 * OnBudgetNumPadEventListener. Each click that reaches onClick first runs the optional one-shot
 * clear. It then routes Save and Enter to the listener and hands any other button to NumPadView.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.NumPadView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamworkBudgetNumPadView extends NumPadView
{
	/**
	 * Accepts empty text, or digits with an optional colon followed by up to two digits whose
	 * first, if both are present, is 0–5; e.g. "12:45" and "1:7" match, "12:60" does not.
	 */
	private static final String HOURS_TIME_REGEX = "^$|^([\\d])+:?([0-5]?[0-9]?)$";
	private Pattern hoursTimePattern;

	private boolean needToClear = false;
	
	private OnBudgetNumPadEventListener listener;
	
	public TeamworkBudgetNumPadView(Context context)
	{
		super(context);
		init(context, null);
	}
	
	public TeamworkBudgetNumPadView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}
	
	public TeamworkBudgetNumPadView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		hoursTimePattern = Pattern.compile(HOURS_TIME_REGEX);
		
		// Custom buttons call NumPadView's onClick directly, bypassing the override below, so they
		// neither trigger the first-input clear nor reach the listener routing.
		setOnCustomButtonClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TeamworkBudgetNumPadView.super.onClick(v);
			}
		});
	}

	@Override
	protected int layoutToInflate()
	{
		return R.layout.layout_num_pad_budget;
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		TextView buttonSave = findViewById(R.id.button_save);
		TextView buttonEnter = findViewById(R.id.button_enter);
		
		// Both buttons route into this view's onClick, which forwards them to the listener.
		buttonSave.setOnClickListener(this);
		buttonEnter.setOnClickListener(this);
	}
	
	/**
	 * When true, the next click through onClick clears the text first, and the flag then resets.
	 */
	public void setClearOnFirstInput(boolean needToClear)
	{
		this.needToClear = needToClear;
	}
	
	@Override
	protected boolean validate(CharSequence text)
	{
		Matcher matcher = hoursTimePattern.matcher(text);
		return matcher.matches();
	}

	@Override
	public void onClick(View view)
	{
		// Clear the text if necessary
		if (needToClear)
		{
			clearText();
			needToClear = false;
		}
		
		if (view.getId() == R.id.button_save)
		{
			// Without a listener, Save and Enter do nothing beyond the optional clear.
			if (listener != null)
				listener.onSave();
		}
		else if (view.getId() == R.id.button_enter)
		{
			if (listener != null)
				listener.onEnter();
		}
		else
			super.onClick(view);
	}
	
	public void setOnBudgetNumPadEventListener(OnBudgetNumPadEventListener listener)
	{
		this.listener = listener;
	}
	
	public interface OnBudgetNumPadEventListener
	{
		void onSave();
		
		void onEnter();
	}
}
