/*
 * Base holder for questions whose choices are rows pulled from a query. bindQuestion drops the
 * stored rows and lets the subclass bind its attributes. When the node's value set has a query
 * filter, it builds an extractor and reads the rows either on the calling thread or in a
 * RowsExtractorAsyncTask on a shared pool, handing them to bindQuestionValues. bindNodeStateAnswer
 * attaches the value definitions to the answer's tuples and passes the rows to the subclass once
 * they exist.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.view.View;

import com.renvalor.dynamicforms2.customtypes.Tuple;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.factories.ValuesExtractorFactory;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.RowsExtractorAsyncTask;
import com.renvalor.dynamicforms2.multivalues.interfaces.IMultiValuesListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class MultiValuesQuestionViewHolder <Question extends DynamicMultiValuesQuestion>
        extends BaseQuestionViewHolder<MultiValuesQuestionTreeNode, Question, QuestionAnswer>
        implements IMultiValuesListConverter<Question>
{
    /**
     * The executor below is static, so at most 30 extractions run at once across all holders, and
     * further tasks queue.
     */
    private static final int MAX_ROWS_EXTRACTOR_THREADS = 30;
    //bigger pool for row extractors
    private static final Executor rowsExtractorExecutor = Executors.newFixedThreadPool(MAX_ROWS_EXTRACTOR_THREADS);

    private DynamicRowExtractor extractor;
    private RowsExtractorAsyncTask<Question> rowsExtractorAsyncTask;
    private List<DynamicItemValueDefinition> valueDefinitions;
    /**
     * Rows from the last extraction. It is null until that finishes, after recycling, or when the
     * question has no query filter.
     */
    private DynamicRowValuesList<Question> valuesList;

    protected MultiValuesQuestionViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected final void bindQuestion(Question question)
    {
        this.valueDefinitions = question.getValuesDefinitions();
        this.extractor = null;
        // Cleared first so nothing from the previously bound question is reused while new rows
        // load.
        this.valuesList = null;

        bindQuestionAttributes( question );

        DynamicItemsValueSet valueSet = getNode()
                .getDynamicItemValueSet();

        if (valueSet.isQueryFilterSet())
        {
            extractor = ValuesExtractorFactory.createExtractor(question, valueSet);

            // Async case: binding finishes after bindQuestion returns, so the callback stores the
            // rows, binds them and then calls notifyQuestionBound.
            if ( extractor != null && extractor.needAsyncExtraction() )
            {
                rowsExtractorAsyncTask = new RowsExtractorAsyncTask<>(this);
                rowsExtractorAsyncTask.setCallback(new RowsExtractorAsyncTask.SimpleCallback<Question>() {
                    @Override
                    public void onRowsExtracted(DynamicRowValuesList<Question> valuesList) {
                        MultiValuesQuestionViewHolder.this.valuesList = valuesList;
                        bindQuestionValues(getQuestion(), valueDefinitions, valuesList);
                        notifyQuestionBound();
                    }
                });
                rowsExtractorAsyncTask.executeOnExecutor(rowsExtractorExecutor, extractor);
            }
            else
            {
                DynamicRowValues extractedValues;

                List<DynamicRowValues> valuesList = new ArrayList<>();
                // Synchronous case: rows are pulled until extractNextRow returns null. For
                // example, three rows take three calls that return values and a fourth that
                // returns null.
                while ( ( extractedValues = extractor.extractNextRow() ) != null )
                    valuesList.add( extractedValues );

                this.valuesList = convertToTypedList(valuesList);
                bindQuestionValues( getQuestion(), valueDefinitions, this.valuesList );
            }
        }
        else
            bindQuestionValues( getQuestion(), valueDefinitions, createEmptyList() );
    }

    @Override
    public void onHolderRecycled() {
        super.onHolderRecycled();
        if(rowsExtractorAsyncTask != null){
            // The pending extraction is cancelled and the rows dropped, so bindNodeStateAnswer
            // skips the subclass call until a new bindQuestion loads rows.
            rowsExtractorAsyncTask.cancel(true);
            valuesList = null;
        }
    }

    @Override
    protected final void bindNodeStateAnswer(MultiValuesQuestionTreeNode node, QuestionAnswer answer)
    {
        // The answer's tuples get the definitions stored by bindQuestion: each element of an array
        // answer, or the single tuple otherwise. Other answer types are left as they are.
        if ( answer instanceof TupleArrayQuestionAnswer )
        {
            TupleArrayQuestionAnswer nodeAnswer = (TupleArrayQuestionAnswer) answer;

            for ( Tuple tuple : nodeAnswer.getValue() )
                tuple.setItemsDefinitions( valueDefinitions );
        }
        else if ( answer instanceof TupleQuestionAnswer )
        {
            TupleQuestionAnswer nodeAnswer = (TupleQuestionAnswer) answer;

            nodeAnswer.getValue().setItemsDefinitions( valueDefinitions );
        }

        // Skipped while rows are missing: during an async extraction, after recycling, or when
        // there was no query filter.
        if(this.valuesList != null)
            bindNodeStateAnswer( node, answer, valuesList);
    }

    @Override
    public final boolean willBindAttributesAsync()
    {
        // Mirrors the branch bindQuestion takes, so it only reflects the current question after
        // bindQuestion has set the extractor.
        return extractor != null && extractor.needAsyncExtraction();
    }

    protected abstract void bindQuestionAttributes( Question question );

    protected abstract void bindQuestionValues( Question question, List<DynamicItemValueDefinition> valueDefinitions, DynamicRowValuesList<Question> valuesList );

    protected abstract void bindNodeStateAnswer( MultiValuesQuestionTreeNode node, QuestionAnswer answer, DynamicRowValuesList<Question> valuesList);
}
