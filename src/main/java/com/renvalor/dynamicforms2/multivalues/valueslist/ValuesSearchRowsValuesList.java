/*
 * Turns a row of a values-search question into a filterable item with a title and an optional
 * subtitle, each read from a field that the question names.
 */
package com.renvalor.dynamicforms2.multivalues.valueslist;

import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicFilterableItem;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;

public class ValuesSearchRowsValuesList extends DynamicRowValuesList<DynamicValuesSearchQuestion> {
    public ValuesSearchRowsValuesList(DynamicValuesSearchQuestion question) {
        super(question);
    }

    @Override
    public DynamicFilterableItem convertToFilterableItem(DynamicRowValues row) {
        DynamicFilterableItem ret = null;
        if (row!=null) {
            Object titleObj = row.get(question.getTitleField());
            String title = titleObj != null ? titleObj.toString() : null;

            // A missing subtitle value only leaves the subtitle null and does not drop the item.
            Object subtitleObj = row.get(question.getSubtitleField());
            String subtitle = subtitleObj != null ? subtitleObj.toString() : null;

            // Without a title, or for a null row, the method returns null; the item id is the hash
            // of the row key.
            if (title!=null) {
                ret = new DynamicFilterableItem(row.getKey().hashCode(), title, subtitle, row.getFilterTarget());
            }
        }
        return ret;
    }
}
