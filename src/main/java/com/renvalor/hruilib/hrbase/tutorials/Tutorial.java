/*
 * Runs a list of tutorial steps one at a time through one Tutors overlay. start sorts the steps by
 * order, rewinds the iterator and performs the first step. A step with an action view runs that
 * action and comes back through onTutorialStepActionExecuted, a highlighted step is shown and
 * waits for onNext, and a disabled or bare step moves straight on. Running out of steps,
 * onComplete and onCompleteAll all call stop, which closes the overlay, rewinds the iterator and
 * notifies the OnTutorialListener.
 */
package com.renvalor.hruilib.hrbase.tutorials;

import androidx.fragment.app.FragmentManager;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.tutorials.tutors.TutorialListener;
import com.renvalor.hruilib.hrbase.tutorials.tutors.Tutors;
import com.renvalor.hruilib.hrbase.tutorials.tutors.TutorsBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Tutorial implements TutorialListener, TutorialStep.OnTutorialStepActionListener
{
	/**
	 * Set by start and never cleared, so start runs the sequence at most once per instance, even
	 * after stop.
	 */
	private boolean isStarted;
	private String tutorialId;

	private List<TutorialStep> steps = new LinkedList<>();
	private final FragmentManager fragmentManager;
	private Tutors tutors;
	/**
	 * Null until reset first runs, so start must come before any onNext call.
	 */
	private Iterator<TutorialStep> iterator;
	private OnTutorialListener tutorialListener;

	public interface OnTutorialListener
	{
		void onTutorialStart(Tutorial tutorial);

		void onTutorialEnd(Tutorial tutorial);
	}

	public Tutorial(String id, FragmentManager fragmentManager)
	{
		tutorialId = id;
		this.fragmentManager = fragmentManager;
		tutors = new TutorsBuilder()
				.textSizeRes(R.dimen.tutorials_text_size)
				.completeIconRes(R.drawable.icon_f048__z_delete_sign)
				.spacingRes(R.dimen.tutorials_spacing)
				.lineWidthRes(R.dimen.tutorials_line_width)
				.cancelable(true)
				.build();
		tutors.setListener(this);
    }

	public void setTutorialListener(OnTutorialListener tutorialListener)
	{
		this.tutorialListener = tutorialListener;
	}

	public String getTutorialId()
	{
		return tutorialId;
	}

	public void setTutorialId(String tutorialId)
	{
		this.tutorialId = tutorialId;
	}

	@SuppressWarnings("unused")
	public void addStep(TutorialStep step)
	{
		steps.add(step);
	}

	public void start()
	{
		if (!isStarted)
		{
			isStarted = true;
			Collections.sort(steps, new Comparator<TutorialStep>()
			{
				@Override
				public int compare(TutorialStep lhs, TutorialStep rhs)
				{
					// Sorts ascending by order. For example, orders 2 and -1 give 3, so steps left
					// at the Builder default of -1 come first, and the stable sort keeps equal
					// orders in the order they were added.
					return lhs.getOrder() - rhs.getOrder();
				}
			});
			reset();
			if (tutorialListener != null)
			{
				tutorialListener.onTutorialStart(this);
			}
			performStep();
		}
	}

	public void stop()
	{
		tutors.close();
		reset();
		if (tutorialListener != null)
		{
			tutorialListener.onTutorialEnd(this);
		}
	}

	public void reset()
	{
		iterator = steps.iterator();
	}

	@Override
	public void onNext()
	{
		performStep();
	}

	private void performStep()
	{
		if (iterator.hasNext())
		{
			performStepAction(iterator.next());
		}
	}

	private void performStepAction(TutorialStep step)
	{
		if (step.getEnabled())
		{
			if (step.shouldExecuteAction())
			{
				step.executeAction(this);
			}
			else
			{
				performStepHighlightView(step);
			}
		}
		else
		{
			// Disabled steps are skipped
			performStepAutoPerformNextStep(step, true);
		}
	}

	@Override
	public void onTutorialStepActionExecuted(TutorialStep step, boolean executed)
	{
		// The executed flag is not used; highlighting follows either way.
		performStepHighlightView(step);
	}

	private void performStepHighlightView(TutorialStep step)
	{
		boolean performNext = true;
		if (step.shouldHighlightView())
		{
			performNext = false;
			// The last argument is true when this step is the final one, for example the third of
			// three.
			tutors.show(fragmentManager, step.getHighlightedView(), step.getText(), !iterator.hasNext());
		}

		// After a highlight, performNext is false, so the next step waits for onNext.
		performStepAutoPerformNextStep(step, performNext);
	}

	private void performStepAutoPerformNextStep(TutorialStep step, boolean performNext)
	{
		if (performNext)
		{
			if (iterator.hasNext())
			{
				// Consecutive steps that are skipped or not highlighted recurse through
				// performStep in one call chain.
				performStep();
			}
			else
			{
				stop();
			}
		}
	}

	@Override
	public void onComplete()
	{
		stop();
	}

	@Override
	public void onCompleteAll()
	{
		stop();
	}
}
