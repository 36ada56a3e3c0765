/*
 * Question node whose value is a key into a set of multi-value items. When the value changes, an
 * extractor from ValuesExtractorFactory finds the matching row, which is stored as the answer
 * attribute. Extraction runs inline or on AsyncTask's thread pool, as the extractor requires. A
 * generation counter lets only the latest async result be applied. Both constructors fill
 * itemValues from the question's value definitions when the object is a
 * DynamicMultiValuesQuestion; otherwise the set stays empty.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import android.os.AsyncTask;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ValuesExtractorFactory;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.RowExtractorByKeyAsyncTask;

import java.util.UUID;

public class MultiValuesQuestionTreeNode extends QuestionTreeNode {
    private final DynamicItemsValueSet itemValues;
    /**
     * Incremented each time a change enters the extraction path. An async callback applies its row
     * only if the counter still equals the number it captured. For example, changes A then B get 1
     * and 2, so A's late result sees 2 and is dropped.
     */
    private int extractionGeneration;

    public MultiValuesQuestionTreeNode(IDynamicObject dynamicObject,
            IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        itemValues = new DynamicItemsValueSet();

        if (dynamicObject instanceof DynamicMultiValuesQuestion) {
            for (DynamicItemValueDefinition valueDefinition
                    : ((DynamicMultiValuesQuestion) dynamicObject).getValuesDefinitions()) {
                itemValues.addNewValue(valueDefinition, this);
            }
        }
    }

    public MultiValuesQuestionTreeNode(IDynamicObject dynamicObject, UUID pageUUID,
            IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, pageUUID, nodeStateObserver);
        itemValues = new DynamicItemsValueSet();

        if (dynamicObject instanceof DynamicMultiValuesQuestion) {
            for (DynamicItemValueDefinition valueDefinition
                    : ((DynamicMultiValuesQuestion) dynamicObject).getValuesDefinitions()) {
                itemValues.addNewValue(valueDefinition, this);
            }
        }
    }

    @Override
    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        super.setQuestionAnswer(questionAnswer);
    }

    public DynamicItemsValueSet getDynamicItemValueSet() {
        return itemValues;
    }

    /**
     * Does nothing without an answer. The extraction path runs when the value differs from the
     * stored one or the answer holds an array. Otherwise the value is set and reported at once.
     * Within the extraction path, notification happens inline unless the extractor needs async
     * work; in that case the callback sets the value and notifies.
     */
    @Override
    public void triggerValueChanged(Object value) {
        if (getQuestionAnswer() != null) {
            boolean answerNeedsToBeNotified = true;
            if (!value.equals(getQuestionAnswer().getValue()) || getQuestionAnswer().isArrayValue()) {
                answerNeedsToBeNotified = false;
                // Captured as a final local so the callback can compare it with the counter when
                // it runs.
                final int generation = ++extractionGeneration;

                //Normally the question value is the same as the displayed value, so we don't have to wait that the
                // extraction will be performed.
                getQuestionAnswer().setAnswerValueWithoutNotifyingChanges(value);

                // Without a key set or without an extractor, no row is extracted, and the value is
                // applied and reported immediately.
                if (itemValues.isKeySet()) {
                    DynamicRowExtractor rowExtractor = ValuesExtractorFactory.createExtractor(
                            (DynamicMultiValuesQuestion) getDynamicObject(), itemValues);

                    if (rowExtractor != null) {
                        if (rowExtractor.needAsyncExtraction()) {
                            RowExtractorByKeyAsyncTask asyncTask = new RowExtractorByKeyAsyncTask()
                                    .setItemValues(itemValues).setCallback(
                                            new RowExtractorByKeyAsyncTask.SimpleCallback() {
                                                @Override
                                                public void onRowExtracted(DynamicRowValues extractedValues) {
                                                    // A newer change has started extraction since this
                                                    // task began, so this row is discarded.
                                                    if (generation != extractionGeneration) {
                                                        return;
                                                    }
                                                    getQuestionAnswer().setAnswerAttribute(extractedValues);

                                                    // This runs on the task callback. The captured value
                                                    // is applied only if the answer has not changed since
                                                    // the task started.
                                                    getQuestionAnswer().setAnswerValue(value);
                                                    if (nodeStateObserver != null) {
                                                        nodeStateObserver.onNodeValueChanged(pageUUID,
                                                                MultiValuesQuestionTreeNode.this,
                                                                getQuestionAnswer().getValue(),
                                                                getQuestionAnswer().getAnswerType(), true);
                                                    }
                                                }
                                            });

                            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rowExtractor);
                        } else //If the extraction can be performed on the same thread
                        {
                            // The row is stored first, and the shared block below then sets the
                            // value and notifies the observer.
                            getQuestionAnswer().setAnswerAttribute(rowExtractor.extractRowByKey(itemValues));
                            answerNeedsToBeNotified = true;
                        }
                    } else answerNeedsToBeNotified = true;
                } else answerNeedsToBeNotified = true;
            }

            if (answerNeedsToBeNotified) {
                getQuestionAnswer().setAnswerValue(value);

                if (nodeStateObserver != null) {
                    nodeStateObserver.onNodeValueChanged(pageUUID, this,
                            getQuestionAnswer().getValue(), getQuestionAnswer().getAnswerType(), true);
                }
            }
        }
    }

    /**
     * Fills in a missing row attribute synchronously when an answer exists and the key is set,
     * whatever needAsyncExtraction reports. Nothing is sent to the observer, and an existing
     * attribute is left unchanged.
     */
    @Override
    public void ensureQuestionAttributes() {
        if (this.getQuestionAnswer() != null) {
            if (this.getQuestionAnswer().getAttribute() == null) {
                if (itemValues.isKeySet()) {
                    DynamicRowExtractor rowExtractor = ValuesExtractorFactory.createExtractor(
                                    (DynamicMultiValuesQuestion) getDynamicObject(), itemValues);

                    if (rowExtractor != null) {
                        getQuestionAnswer().setAnswerAttribute(rowExtractor.extractRowByKey(itemValues));
                    }
                }
            }
        }
    }
}
