/*
 * Turns a row of a values-selector question into a filterable item labelled by the row value under
 * the question's description field, with no subtitle.
 */
package com.renvalor.dynamicforms2.multivalues.valueslist;

import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSelectorQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicFilterableItem;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;

public class ValuesSelectorRowsValuesList extends DynamicRowValuesList<DynamicValuesSelectorQuestion> {
    public ValuesSelectorRowsValuesList(DynamicValuesSelectorQuestion question) {
        super(question);
    }

    @Override
    public DynamicFilterableItem convertToFilterableItem(DynamicRowValues row) {
        if (row!=null) {
            Object descObj = row.get(question.getDescriptionField());
            String desc = descObj != null ? descObj.toString() : null;
            // A null row, or a row with no description value, yields null; otherwise the id is the
            // hash of the row key.
            if (desc!=null) {
                return new DynamicFilterableItem(row.getKey().hashCode(), desc, null, row.getFilterTarget());
            }
        }
        return null;
    }
}
