package com.renvalor.dynamicforms.questions;

import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowExtractor;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.listelements.extractors.JSONValuesExtractor;
import com.renvalor.dynamicforms.listelements.extractors.PersistentDaoValuesExtractor;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question answered by choosing rows of a list. The columns are described by "valueTypes"; the
 * rows come from "values" ("sourceType" "nested") or from the DAO given to the form as the known
 * value named "sourceName" ("sourceType" "table"). The answer holds the keys (primary key
 * columns) of the chosen rows, at most "maxAnswers" of them (0 for no limit).
 */
public abstract class DynamicMultiValuesQuestion extends DynamicQuestion {

    private static final String jsSource = "sourceType";
    private static final String jsSourceName = "sourceName";
    private static final String jsValues = "values";
    private static final String jsValueTypes = "valueTypes";
    private static final String jsMaxAnswers = "maxAnswers";
    private static final String SOURCE_TABLE = "table";

    protected List<DynamicItemValueDefinition> definitions = new ArrayList<>();
    protected int maxAnswers;
    private String source;
    private String sourceName;
    private JSONArray jsonValues;
    private List<DynamicRowValues> selectableValues;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        try {
            // Any value other than "table", including a misspelt one, reads the rows from
            // "values".
            source = sourceJson.optString(jsSource, "nested");
            sourceName = sourceJson.optString(jsSourceName, "");
            jsonValues = sourceJson.optJSONArray(jsValues);
            maxAnswers = sourceJson.optInt(jsMaxAnswers, getDefaultMaxAnswers());
            // getJSONArray throws when "valueTypes" is missing, and the catch turns that into a
            // false return.
            JSONArray valueTypes = sourceJson.getJSONArray(jsValueTypes);
            // Cleared so that parsing again does not add the columns twice.
            definitions.clear();
            for (int i = 0; i < valueTypes.length(); i++) {
                DynamicItemValueDefinition definition = new DynamicItemValueDefinition();
                // A column whose definition fails to parse is dropped without failing the whole
                // question.
                if (definition.fromJSON(valueTypes.getJSONObject(i))) {
                    definition.setQuestionReference(this);
                    definitions.add(definition);
                }
            }
            // Sorted by the definitions' own ordering before any extractor or view sees them.
            Collections.sort(definitions);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** How many rows may be chosen when the JSON does not say. */
    protected int getDefaultMaxAnswers() {
        return 1;
    }

    /**
     * The rows to choose from, read from the source the first time they are needed.
     */
    protected List<DynamicRowValues> getSelectableValues() {
        // Cached after the first read, even when empty, so later changes to the DAO or the known
        // values are not picked up.
        if (selectableValues == null) {
            selectableValues = new ArrayList<>();
            DynamicRowExtractor extractor = makeExtractor();
            if (extractor != null) {
                extractor.setValueDefinitions(definitions);
                DynamicRowValues row;
                while ((row = extractor.extractNextRow()) != null)
                    selectableValues.add(row);
            }
        }
        return selectableValues;
    }

    private DynamicRowExtractor makeExtractor() {
        if (SOURCE_TABLE.equals(source)) {
            Object dao = getKnownValue(sourceName);
            if (dao instanceof DbDao) {
                PersistentDaoValuesExtractor extractor = new PersistentDaoValuesExtractor();
                extractor.setDao((DbDao) dao);
                return extractor;
            }
            // With no DbDao under sourceName there is no extractor, and the question has no rows.
            return null;
        }
        JSONValuesExtractor extractor = new JSONValuesExtractor();
        // A missing "values" array gives an empty one, so no rows rather than a failure.
        extractor.setJsonArray(jsonValues != null ? jsonValues : new JSONArray());
        return extractor;
    }

    /** The type of the keys: the type of the only primary key column, or tuple for several. */
    @Override
    public int getDataType() {
        // -1 stays when no column is a primary key. With key columns "id" and "code" the result is
        // 23; with "id" alone it is the type of "id".
        int type = -1;
        int keys = 0;
        for (DynamicItemValueDefinition definition : definitions) {
            if (definition.isPrimaryKey()) {
                keys++;
                type = definition.getType();
            }
        }
        return keys > 1 ? 23 : type;
    }

    @Override
    protected boolean isDataArrayOfValues() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setQuestionFromAnswer(DynamicQuestionAnswer answer, int indexOfAnswer) {
        // the list getters do not check the element type, so this one reads keys of any type
        List<?> keys = answer.getTupleList(indexOfAnswer);
        // Copied so that the view does not hold the answer's own list.
        getQuestionViewAt(indexOfAnswer).setValue(new ArrayList<Object>(keys));
    }

    @Override
    protected void setAnswerFromQuestion(DynamicQuestionAnswer answer, int indexOfAnswer) {
        // The view's value must be a List of keys, typed by getDataType().
        AnswerValues.putList(answer, indexOfAnswer, getDataType(), (List<?>) getQuestionViewAt(indexOfAnswer).getValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDependencyValidValueChanged(Object value) {
        // A single key becomes a one-element list, e.g. 7 becomes [7]; every view gets this same
        // list instance.
        List<Object> keys = value instanceof List ? new ArrayList<Object>((List<?>) value) : new ArrayList<Object>(Collections.singletonList(value));
        for (QuestionView questionView : questionViews)
            questionView.setValue(keys);
    }

    @Override
    protected boolean willDrawTitle() {
        return false;
    }
}
