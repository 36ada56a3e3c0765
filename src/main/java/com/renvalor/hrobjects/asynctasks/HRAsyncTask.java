/*
 * Fixes the progress type of AsyncHRPBaseTask to Void and leaves Params and Result to subclasses.
 */
package com.renvalor.hrobjects.asynctasks;

import com.renvalor.commonobjects.os.AsyncHRPBaseTask;

public abstract class HRAsyncTask<Params, Result> extends AsyncHRPBaseTask<Params, Void, Result>
{
}
