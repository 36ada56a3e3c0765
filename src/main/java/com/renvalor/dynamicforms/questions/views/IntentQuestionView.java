package com.renvalor.dynamicforms.questions.views;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Common class to implement question views that start activities for result.
 * Activities are started using the proxy interface {@link IStartActivityDelegate}
 * through the {@link #startActivityForResult(Intent)} method.
 *
 * @param <DataType> The class used to store the value shown by this question.
 */
public abstract class IntentQuestionView<DataType> extends OnActivityQuestionView<DataType> implements IActivityResultListener
{
    /**
     * A proxy interface used to start Intents in Android without a direct reference to an Activity
     */
    protected IStartActivityDelegate startActivityDelegate;
    private static final int REQUEST_CODE_GENERATOR_INIT_VALUE = 100;
    protected static final AtomicInteger requestCodeGenerator = new AtomicInteger(REQUEST_CODE_GENERATOR_INIT_VALUE);
    /**
     * Each instance takes the next value from the shared counter, so the first view gets 101 and
     * the next 102. The delegate uses this code to send each result to the right view. The counter
     * is atomic, so views built at the same time never share a code.
     */
    protected final int REQUEST_CODE = IntentQuestionView.requestCodeGenerator.incrementAndGet();

    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        // Runs after super.setContext, so hostActivity is already set. This view listens for
        // results only under its own REQUEST_CODE.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, this.getClass());
        startActivityDelegate.registerResultListener(REQUEST_CODE, this);
    }

    protected void startActivityForResult(Intent intent)
    {
        // The delegate could be null here.
        if(startActivityDelegate != null)
            startActivityDelegate.proxyStartActivityForResult(REQUEST_CODE, intent);
    }
}
