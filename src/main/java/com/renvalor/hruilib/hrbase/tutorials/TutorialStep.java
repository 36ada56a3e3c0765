/*
 * Describes one tutorial step whose fields are set only by Builder: a sort order, text, an
 * optional view to highlight, an optional action view with its listener, and an enabled flag.
 * Tutorial reads these through package-private getters and calls executeAction, which performs the
 * action later on the view's queue and then reports back through OnTutorialStepActionListener.
 */
package com.renvalor.hruilib.hrbase.tutorials;

import android.content.Context;
import android.view.View;

public class TutorialStep
{
	//region Classes
	@SuppressWarnings({"SameReturnValue, RedundantSuppression, unused", "UnusedReturnValue"})
	public static class Builder
	{
		// Stays -1 unless setOrder is called; Tutorial sorts ascending, so such steps run before
		// any with order 0 or more.
		int order = -1;
		String text;
		boolean enabled = true;
		View highlightedView;
		View actionView;
		ActionListener actionListener;

		public Builder setEnabled(boolean value)
		{
			enabled = value;
			return this;
		}

		public Builder setOrder(int order)
		{
			this.order = order;
			return this;
		}

		public Builder setText(String text)
		{
			this.text = text;
			return this;
		}

		@SuppressWarnings("unused, RedundantSuppression")
		public Builder setText(CharSequence text)
		{
			return setText(text.toString());
		}

		@SuppressWarnings({"unused, RedundantSuppression"})
		public Builder setText(Context context, int textRes)
		{
			return setText(context.getResources().getText(textRes));
		}

		// Joins every resource text with no separator, for example ids for "Tap" and " here" give
		// "Tap here".
		public Builder setText(Context context, int... textRes)
		{
			StringBuilder stringBuilder = new StringBuilder();
			for (int aTextRes : textRes)
			{
				stringBuilder.append(context.getResources().getText(aTextRes));
			}
			return setText(stringBuilder.toString());
		}

		public Builder setHighlightedView(View value)
		{
			highlightedView = value;
			return this;
		}

		@SuppressWarnings("unused, RedundantSuppression")
		public Builder setActionView(View view, ActionListener actionListener)
		{
			this.actionView = view;
			this.actionListener = actionListener;
			return this;
		}

		public TutorialStep build()
		{
			TutorialStep step = new TutorialStep();
			step.order = order;
			step.text = text;
			// Each flag follows from a non-null view, so a step with neither view is neither
			// actioned nor highlighted, and Tutorial moves past it.
			step.doAction = actionView != null;
			step.actionView = actionView;
			step.highlightView = highlightedView != null;
			step.highlightedView = highlightedView;
			step.actionListener = actionListener;
			step.enabled = enabled;
			return step;
		}
	}

	public interface OnTutorialStepActionListener
	{
		void onTutorialStepActionExecuted(TutorialStep step, boolean actionExecuted);
	}

	public interface ActionListener
	{
		void executeAction(View actionView);
	}

	//endregion

	//region Fields

	private int order;
	private String text;
	private boolean highlightView;
	private View highlightedView;
	private boolean doAction;
	private View actionView;
	private ActionListener actionListener;
	/**
	 * build always overwrites this with the Builder's value, which defaults to true.
	 */
	private boolean enabled = false;

	//endregion

	//region Constructors

	private TutorialStep()
	{
	}

	//endregion

	//region Properties

	boolean getEnabled()
	{
		return enabled;
	}

	int getOrder()
	{
		return order;
	}

	String getText()
	{
		return text;
	}

	boolean shouldHighlightView()
	{
		return highlightView;
	}

	View getHighlightedView()
	{
		return highlightedView;
	}

	boolean shouldExecuteAction()
	{
		return doAction;
	}

	View getActionView()
	{
		return actionView;
	}

	//endregion

	//region Methods

	void executeAction(OnTutorialStepActionListener listener)
	{
		if (shouldExecuteAction())
		{
			// post defers the work to the view's UI thread queue, so the listener is called after
			// executeAction has returned.
			actionView.post(
					new Runnable()
					{
						@Override
						public void run()
						{
							if (actionListener != null)
							{
								actionListener.executeAction(actionView);
							}
							else
							{
								// Without an ActionListener, the action is a simulated click on
								// the view.
								actionView.performClick();
							}
							listener.onTutorialStepActionExecuted(TutorialStep.this, true);
						}
					});
		}
		else
		{
			listener.onTutorialStepActionExecuted(this, false);
		}
	}

	//endregion
}
