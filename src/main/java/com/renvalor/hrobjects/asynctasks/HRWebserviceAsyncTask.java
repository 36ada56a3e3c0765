package com.renvalor.hrobjects.asynctasks;

import android.app.ProgressDialog;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.zobjects.asynctasks.ZWebserviceAsyncTask;

/**
 * Extension of {@link ZWebserviceAsyncTask} which provides a progress dialog to show progress status of the
 * background job.
 */
public abstract class HRWebserviceAsyncTask<Params> extends ZWebserviceAsyncTask<Params, Object> implements IProgressPublisher
{
	protected boolean ignoreCache;
	
	public void setIgnoreCache(boolean ignoreCache)
	{
		this.ignoreCache = ignoreCache;
	}
	
	/**
	 * The dialog style follows canPublishPercentage, which is false here, so subclasses get a
	 * spinner unless they override it.
	 */
	@Override
	protected void onPrepareDialog(DelayedProgressDialog dialog)
	{
		if(canPublishPercentage())
		{
			//Show the progress bar if we can publish percentage progress
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setIndeterminate(false);
		}
		else
		{
			//Show an indeterminate progress when percentage progress is not available
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setIndeterminate(true);
		}
	}
	
	@Override
	protected void onProgressUpdate(Object... values)
	{
		super.onProgressUpdate(values);
		// A String value replaces the message and an Integer value sets the bar. Any other type is
		// ignored.
		if (dialog != null && values != null && values.length > 0)
		{
			if (values[0] instanceof String)
				dialog.setMessage((String) values[0]);
			else if (values[0] instanceof Integer)
				dialog.setProgress((Integer) values[0]);
		}
	}

	@Override
	public void publishProgressInfo(int progressMessage, Object... formatParams)
	{
		// Without a context the message cannot be resolved, so nothing is published.
		if (getContext() != null)
			publishProgress(String.format(getContext().getString(progressMessage), formatParams));
	}

	@Override
	public void publishProgressPluralsInfo(int pluralsMessageResId, int quantity, Object... formatParams)
	{
		if (getContext() != null)
			publishProgress(getContext().getResources().getQuantityString(pluralsMessageResId, quantity, formatParams));
	}

	@Override
	public boolean canPublishPercentage()
	{
		return false;
	}

}
