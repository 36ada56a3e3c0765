/*
 * Ties a DynamicQuestion to the form tree and owns its QuestionAnswer, which is either created
 * lazily by initializeAnswer or supplied through setQuestionAnswer. On both paths the node
 * registers itself as the answer's value listener. Edits to the answer therefore come back through
 * onValueChanged and are forwarded, wrapped in a ValueDescriptionObject, to each dependent added
 * with addOnQuestionValueChangedListener. A dependency-derived value arrives either through
 * evaluateValueDependencies, which converts the dependency's variant and writes it without an
 * observer call, or through triggerValueChanged, which writes it and reports it to the form
 * observer. Enabled and visibility results are stored in the node state and reported only when
 * they change.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDescriptionObject;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.QuestionAnswerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QuestionTreeNode extends DynamicObjectTreeNode implements IValueDependencyObject, QuestionAnswer.OnValueChangedListener {
    /**
     * Dependents to notify on value changes; it is protected so StaticQuestionTreeNode can send
     * its checked-state values to the same listeners.
     */
    protected final List<OnValueChangedListener> onValueChangedListeners = new ArrayList<>();
    private final DynamicQuestion question;

    public QuestionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        this.question = (DynamicQuestion) dynamicObject;
    }

    public QuestionTreeNode(IDynamicObject dynamicObject, UUID parentUUID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, parentUUID, nodeStateObserver);
        this.question = (DynamicQuestion) dynamicObject;
    }

    public QuestionAnswer getQuestionAnswer() {
        // The inherited answer field is cast here, so it must hold a QuestionAnswer or be null;
        // any other IAnswer throws ClassCastException.
        return (QuestionAnswer)answer;
    }
    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.answer = questionAnswer;
        // A null answer is accepted and leaves no listener attached.
        if(getQuestionAnswer() != null){
            getQuestionAnswer().setOnValueChangedListener(this);
        }
    }
    @Override
    public void onValueChanged() {
        for (OnValueChangedListener onValueChangedListener : onValueChangedListeners) {
            onValueChangedListener.onValueChanged(this, new ValueDescriptionObject(getQuestionAnswer()));
        }
    }

    @Override
    public int getItemViewType() {
        return question.getItemViewType();
    }

    @Override
    public IAnswer initializeAnswer() {
        // Creates the answer only once, and later calls return the same instance. The factory
        // result may be null, hence the guard before this node is attached as listener.
        if(answer == null){
            answer = QuestionAnswerFactory.createAnswerFromQuestion((DynamicQuestion) this.getDynamicObject());
            if(getQuestionAnswer() != null){
                getQuestionAnswer().setOnValueChangedListener(this);
            }
        }
        return this.answer;
    }
    @Override
    public void ensureQuestionAttributes(){
        //do nothing by default
    }

    @Override
    public void evaluateValueDependencies() {
        super.evaluateValueDependencies();
        // The super call runs first. Then, if a value dependency exists, the variant is converted
        // to this question's answer type and written into the answer; unlike triggerValueChanged,
        // this path makes no observer call. A conversion failure is only printed, and the answer
        // keeps its previous value.
        if(hasValueDependency()) {
            try {
                Object valueFromDependency = ValuesConverters.getValueFromVariant(getFrameworkType(), getValueDependencies().getValue());
                getQuestionAnswer().setAnswerValueWithoutNotifyingChanges(valueFromDependency);
            } catch (Variant.InvalidInternalTypeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer currentAnswer) {
        return currentAnswer;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return question.getEnabledDependencies();
    }

    @Override
    public RequirementDependencies getRequirementDependencies() {
        return question.getRequirementDependencies();
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        return question.getValidationDependenciesSet();
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return question.getValueDependencies();
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return question.getVisibilityDependencies();
    }

    @Override
    public void addOnQuestionValueChangedListener(IDependentObject dependent, OnValueChangedListener onValueChangedListener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // change.
        if(!this.onValueChangedListeners.contains(onValueChangedListener)) {
            this.onValueChangedListeners.add(onValueChangedListener);
        }
    }

    @Override
    public UUID getId() {
        return this.question.getQuestionID();
    }

    @Override
    public void onEnabledFromDependenciesCalculated(boolean enabled) {
        if(enabled != getNodeState().isEnabled()){
            getNodeState().setEnabled(enabled);
            if(nodeStateObserver != null){
                nodeStateObserver.onNodeEnabledChanged(pageUUID,this,getNodeState().isEnabled());
            }
        }
    }

    @Override
    public void onVisibilityFromDependencyCalculated(boolean visible) {
        if(visible != getNodeState().isVisible()){
            getNodeState().setVisible(visible);
            if(nodeStateObserver != null){
                nodeStateObserver.onNodeVisibilityChanged(pageUUID,this,getNodeState().isVisible());
            }
        }
    }

    @Override
    public void onValueFromDependencyCalculated(int type, Object internalValue) {
        triggerValueChanged(internalValue);
    }

    public void triggerValueChanged(Object internalValue) {
        // Writes and reports only when an answer exists and the new value differs from the current
        // one, so setting the same value twice reports it once. internalValue must not be null,
        // because equals is called on it.
        if(getQuestionAnswer() != null && !internalValue.equals(getQuestionAnswer().getValue())){
            getQuestionAnswer().setAnswerValue(internalValue);
            if(nodeStateObserver != null){
                nodeStateObserver.onNodeValueChanged(pageUUID,this,getQuestionAnswer().getValue(),getQuestionAnswer().getAnswerType());
            }
        }
    }

    @Override
    public int getFrameworkType() {
        return question.getAnswerType();
    }

    /**
     * Returns the same answer type as getFrameworkType.
     */
    @Override
    public int getType() {
        return question.getAnswerType();
    }

    @Override
    public void notifyInitialValue() {
        for (OnValueChangedListener onValueChangedListener : onValueChangedListeners) {
            onValueChangedListener.setInitialValue(this,new ValueDescriptionObject(getQuestionAnswer()));
        }
    }
}
