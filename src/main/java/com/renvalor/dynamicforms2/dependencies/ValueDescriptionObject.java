/*
 * Holds a field's current value, its display description, a checked flag and optional attribute
 * row values, exposed through IValueDescriptionObject. It is built either from a bare value, which
 * leaves description and attributes null and checked false, or from a QuestionAnswer.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDescriptionObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;

import java.util.List;

public class ValueDescriptionObject implements IValueDescriptionObject
{
    private Object value;
    private String description;
    private boolean checked = false;
    private DynamicRowValues attributeValues;

    public ValueDescriptionObject(Object value)
    {
        this.value = value;
    }

    /**
     * A String description is copied as it is and a List description is joined with ", ", so
     * ["Red", "Blue"] becomes "Red, Blue"; any other type leaves the description null. checked is
     * not read from the answer and stays false until setChecked is called.
     */
    public ValueDescriptionObject(QuestionAnswer answer)
    {
        this.value = answer.getValue();
        if (answer.getDescription() instanceof String)
        {
            this.description = ((String) answer.getDescription());
        } else if (answer.getDescription() instanceof List)
        {
            this.description = StringUtilities.join(", ", (List)answer.getDescription());
        }

        if (answer.getAttribute() != null)
        {
            this.attributeValues = answer.getAttribute();
        }
    }

    /**
     * True for any non-null value, including an empty string.
     */
    @Override
    public boolean hasValue()
    {
        return this.value != null;
    }

    @Override
    public Object getValue()
    {
        return this.value;
    }

    @Override
    public String getDescription()
    {
        return this.description;
    }

    @Override
    public void setDescription(String description)
    {
        this.description = description;
    }

    @Override
    public boolean isChecked()
    {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    @Override
    public DynamicRowValues getAttributes()
    {
        return this.attributeValues;
    }

    @Override
    public void setAttributes(DynamicRowValues attributes)
    {
        this.attributeValues = attributes;
    }
}
