/*
 * Shows a read-only static item inside a form question and pushes the question's value into that
 * item rather than letting the user edit it. The framework type, intent, HTML and emphasis setters
 * are read later: onViewInflated uses the first three to pick which StaticItem to build, and
 * bindView reads the emphasis flag. setValue stores the value, notifies listeners with the flag
 * false, and then calls bindView, which hands the value to the item. The error, reset and
 * description hooks do nothing.
 */
package com.renvalor.dynamicforms.questions.views;

import android.view.View;
import android.widget.FrameLayout;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;
import com.renvalor.dynamicforms.staticitems.StaticItem;
import com.renvalor.dynamicforms.staticitems.StaticItemIntent;
import com.renvalor.dynamicforms.staticitems.StaticItemText;

public class StaticQuestionView
    extends QuestionView<Object>
{
    private StaticItem item;
    private int        frameworkType;
    private boolean    hasIntent;
    private boolean    resolveHtmlTags;
    private int        intentType;
    private Object     value;
    private boolean    needEmphasis;


    public void setFrameworkType(int frameworkType)
    {
        this.frameworkType = frameworkType;
    }


    public void setHasIntent(boolean hasIntent)
    {
        this.hasIntent = hasIntent;
    }


    public void setIntentType(int intentType)
    {
        this.intentType = intentType;
    }


    public void setResolveHtmlTags(boolean resolveHtmlTags)
    {
        this.resolveHtmlTags = resolveHtmlTags;
    }


    @Override
    public Object getValue()
    {
        return value;
    }


    @Override
    public void setValue(Object value)
    {
        this.value = value;

        // The flag is false here, while widget-driven paths in sibling views follow setValue with
        // a second notification flagged true.
        notifyValueChanged(value, false);

        bindView();
    }


    @Override
    public void clearErrorCondition() {
        // doing nothing
    }


    @Override
    public void resetValue() {
        // doing nothing
    }


    @Override
    protected void setViewDescription(String description) {
        // doing nothing
    }


    @Override
    public boolean hasValue()
    {
        return (value != null);
    }


    @Override
    public void setErrorCondition(String errorMessage) {
        // doing nothing
    }


    @Override
    protected void bindView()
    {
        // Binding waits until the item exists and a value is set. A setValue call before inflation
        // only stores the value; the item receives it on a later bindView.
        if ((item != null) && (value != null))
        {
            item.setValue(value);

            if (needEmphasis)
            {
                item.gainEmphasis();
            }

            // A value the item cannot show is printed and logged, then swallowed. The item stays
            // unbound, but the form keeps working.
            try
            {
                item.bindValue();
            }
            catch (IncompatibleViewException e)
            {
                e.printStackTrace();

                Logger.Log(e);
            }
        }
    }


    @Override
    public int getLayoutResource()
    {
        return R.layout.layout_static_question;
    }


    @Override
    protected void onViewInflated(View inflatedView)
    {
        FrameLayout container = (FrameLayout) inflatedView.findViewById(R.id.frame_container);

        // hasIntent takes precedence over resolveHtmlTags. For example, if both are true, a
        // StaticItemIntent is built and HTML resolving is ignored. If neither is true, the factory
        // chooses the item from frameworkType alone.
        if (hasIntent)
        {
            item = new StaticItemIntent();
            item.setContext(context);
            item.setFrameworkType(frameworkType);

            ((StaticItemIntent) item).setIntentType(intentType);
        }
        else if (resolveHtmlTags)
        {
            // This branch is reached only when resolveHtmlTags is true, so the text item below is
            // always told to resolve tags.
            item = new StaticItemText();
            item.setContext(context);
            item.setFrameworkType(frameworkType);

            ((StaticItemText) item).setResolveTag(resolveHtmlTags);
        }
        else
        {
            item = StaticItem.createItem(context, frameworkType);
        }

        // The factory can return null. In that case nothing is added to the frame, and bindView
        // stays a no-op because item is null.
        if (item != null)
        {
            // The item fills the frame's width and takes only the height its own view needs.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                 FrameLayout.LayoutParams.WRAP_CONTENT);

            container.addView(item.getView(), params);
        }
    }


    public void setNeedEmphasis(boolean needEmphasis)
    {
        this.needEmphasis = needEmphasis;
    }
}
