/*
 * Fixes the logging section number at 1 for every configuration download processor built on it.
 */
package com.renvalor.hrobjects.downloadws.processors;

public abstract class ConfigDownloadJobsBaseProcessor extends HRLoggingDownloadJobsProcessor
{
	public ConfigDownloadJobsBaseProcessor()
	{
		super(1);
	}
}
