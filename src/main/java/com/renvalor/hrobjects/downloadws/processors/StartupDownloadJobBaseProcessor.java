/*
 * Fixes the logging section number at 2 for every startup download processor built on it.
 */
package com.renvalor.hrobjects.downloadws.processors;

public abstract class StartupDownloadJobBaseProcessor extends HRLoggingDownloadJobsProcessor
{
	public StartupDownloadJobBaseProcessor()
	{
		super(2);
	}
}
