package com.renvalor.hruilib.hrbase.tutorials.tutors;

/**
 * Collects the look of the tutorial overlay; resources are read when the overlay is shown.
 */
public class TutorsBuilder
{
	/**
	 * Ids left unset stay 0 and cancelable stays false; build passes every value through
	 * unchanged.
	 */
	private int textSizeRes;
	private int completeIconRes;
	private int spacingRes;
	private int lineWidthRes;
	private boolean cancelable;

	public TutorsBuilder textSizeRes(int textSizeRes)
	{
		this.textSizeRes = textSizeRes;
		return this;
	}

	public TutorsBuilder completeIconRes(int completeIconRes)
	{
		this.completeIconRes = completeIconRes;
		return this;
	}

	public TutorsBuilder spacingRes(int spacingRes)
	{
		this.spacingRes = spacingRes;
		return this;
	}

	public TutorsBuilder lineWidthRes(int lineWidthRes)
	{
		this.lineWidthRes = lineWidthRes;
		return this;
	}

	/**
	 * When true, going back closes the overlay as its complete icon does.
	 */
	public TutorsBuilder cancelable(boolean cancelable)
	{
		this.cancelable = cancelable;
		return this;
	}

	public Tutors build()
	{
		// Each call makes a new Tutors from the current values, so the builder can be changed and
		// built again.
		return new Tutors(textSizeRes, completeIconRes, spacingRes, lineWidthRes, cancelable);
	}
}
