/*
 * Shows the toolbar title in a TextView inflated from a layout into the toolbar, so its gravity,
 * text appearance, color and vertical padding can be set from XML or code. The title, color and
 * appearance setters send their values to that view. Most of them call ensureTitleView first,
 * because the base constructor can call setTitle before this constructor body runs.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;

import com.renvalor.hruilib.R;

/**
 * Custom toolbar that allows to set the gravity of the title text.
 */
public class GravityToolbar extends Toolbar
{
	private TextView titleView;
	/**
	 * This value is only stored here. It reaches the view only through setTitleGravity, which the
	 * constructor calls just when attributes are supplied.
	 */
	private int titleGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
	
	public GravityToolbar(Context context)
	{
		this(context, null);
	}
	
	public GravityToolbar(Context context, AttributeSet attrs)
	{
		this(context, attrs, R.attr.gravityToolbarStyle);
	}

	public GravityToolbar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		ensureTitleView(context);

		if(attrs != null) 
		{
			TintTypedArray ta = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
					R.styleable.GravityToolbar, defStyleAttr, 0);

			// When attributes are present, the fallback is CENTER_HORIZONTAL alone, not the
			// combined default held in the field.
			titleGravity = ta.getInteger(R.styleable.GravityToolbar_titleGravity,Gravity.CENTER_HORIZONTAL);

			if(ta.hasValue(R.styleable.GravityToolbar_titleGravityTextAppearance)) 
			{
				setTitleTextAppearance(context, ta.getResourceId(R.styleable.GravityToolbar_titleGravityTextAppearance, 0));
			}
			setTitleGravity(titleGravity);

			int paddingTop = ta.getDimensionPixelSize(R.styleable.GravityToolbar_titlePaddingTop, 0);
			int paddingBottom = ta.getDimensionPixelSize(R.styleable.GravityToolbar_titlePaddingBottom, 0);
			// Left and right padding are forced to 0; only top and bottom come from attributes.
			titleView.setPadding(0, paddingTop, 0, paddingBottom);
		}
	}

	@Override
	public void setTitle(int resId)
	{
		titleView.setText(getContext().getText(resId));
	}

	@Override
	public void setTitle(CharSequence title)
	{
		ensureTitleView(getContext());
		if(hiddenTitleOverride)
		{
			titleView.setText("");
		}
		else
		{
			titleView.setText(title);
		}
	}

	@Override
	public void setTitleTextColor(int color)
	{
		setTitleTextColor(ColorStateList.valueOf(color));
	}

	@Override
	public void setTitleTextColor(ColorStateList colors)
	{
		super.setTitleTextColor(colors);
		ensureTitleView(getContext());
		titleView.setTextColor(colors);
	}

	@Override
	public void setTitleTextAppearance(Context context, int resId)
	{
		super.setTitleTextAppearance(context, resId);
		ensureTitleView(context);
		titleView.setTextAppearance(context, resId);
	}

	public void setTitleGravity(int gravity) 
	{
		this.titleGravity = gravity;
		ensureTitleView(getContext());
		titleView.setGravity(gravity);
	}

	/**
	 * The null check makes this inflate at most once, so repeated calls, including one from the
	 * base constructor, never add a second title view.
	 */
	private void ensureTitleView(Context context)
	{
		if(titleView == null)
		{
			inflate(context, R.layout.base_gravity_toolbar_title, this);
			titleView = (TextView) findViewById(R.id.title_view);
		}
	}
}
