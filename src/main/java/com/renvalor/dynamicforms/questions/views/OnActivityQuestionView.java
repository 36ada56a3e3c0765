package com.renvalor.dynamicforms.questions.views;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

/**
 * Common class to implement question views that show dialogs or start activities for
 * results from the host activity.
 *
 * @param <DataType> The class used to store the value shown by this question.
 */
public abstract class OnActivityQuestionView<DataType> extends QuestionView<DataType>
{
    protected FragmentActivity hostActivity;

    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        // Subclasses rely on hostActivity being set once setContext returns. A context that
        // doesn't resolve to a FragmentActivity fails here, not later.
        hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass());
    }
}
