/*
 * Shows a read-only geographic point question as text and, when it can, lets a tap open the point
 * in a map screen. The constructor resolves the map activity class once, from a theme attribute.
 * bindQuestion sets the title and the value text, and attaches a click listener only when the
 * resolved value is an IGeoPoint and that class was found. The node's enabled flag is copied onto
 * the position text, and there is no answer to bind.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

import java.util.Collections;
import java.util.List;

/**
 * Holder of a static question whose value is a geographic point: the point is shown as text and
 * opens, read only, in the maps activity named by the theme.
 */
public class StaticMapQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicStaticQuestion, QuestionAnswer>
{
    private final TextView titleView;
    private final TextView positionView;
    /**
     * Stays null when the theme lacks the attribute, when the attribute is not a string, or when
     * the named class cannot be loaded; the position is then never clickable.
     */
    private Class<?> mapActivityClass;

    protected StaticMapQuestionViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_title);
        positionView = itemView.findViewById(R.id.position_text);

        TypedValue classNameValue = new TypedValue();
        // With resolveRefs true, references are followed to the final value; string is null when
        // that value is not a string, such as a color.
        if (getContext().getTheme().resolveAttribute(R.attr.dynamicFormsMapsActivityClassName, classNameValue, true) && classNameValue.string != null)
        {
            try {
                mapActivityClass = Class.forName(classNameValue.string.toString());
            } catch (ClassNotFoundException e) {
                // A missing class is only logged, leaving mapActivityClass null so the holder
                // still shows the text without a map action.
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(positionView);
    }

    public static StaticMapQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_static_question_map, parent, false);
        return new StaticMapQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(final DynamicStaticQuestion question)
    {
        titleView.setText(question.getQuestionTitle());
        titleView.setVisibility(TextUtils.isEmpty(question.getQuestionTitle()) ? View.GONE : View.VISIBLE);
        positionView.setText(question.getValueAsString());

        final Object value = question.getResolvedValue();
        // Both checks are needed: the cast inside the listener relies on the instanceof test, and
        // the intent needs a target class.
        if (value instanceof IGeoPoint && mapActivityClass != null)
        {
            positionView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent openMapIntent = new Intent(getContext(), mapActivityClass);
                    // The extras ask for a read-only map titled with the question and zoomed to
                    // level 18.
                    openMapIntent.putExtra("mapEditable", false);
                    openMapIntent.putExtra("geoPoint", (IGeoPoint) value);
                    openMapIntent.putExtra("title", question.getQuestionTitle());
                    openMapIntent.putExtra("zoomLevel", 18);
                    getContext().startActivity(openMapIntent);
                }
            });
        }
        else
            positionView.setOnClickListener(null);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, QuestionAnswer answer)
    {
        // a static map has no answer
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Only the position text follows the enabled flag; the title is left unchanged.
        positionView.setEnabled(node.getNodeState().isEnabled());
    }
}
