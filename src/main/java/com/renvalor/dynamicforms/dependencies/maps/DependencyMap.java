/*
 * Indexes which objects depend on which questions, and pushes each new answer value into those
 * objects' dependency records. A watched question is the key, and the set of objects depending on
 * it is the value. registerDependency fills the index and subscribes the map to the question.
 * onQuestionValueChanged then stores the value on every dependency returned by
 * getDependenciesLookup and calls notifyDependencyChanged so the subclass can react.
 * detectCircularDependency walks the same index for cycles, but only when
 * canCauseCircularDependency returns true.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.Dependencies;
import com.renvalor.dynamicforms.questions.exceptions.CircularDependencyException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DependencyMap<ObjectType, DependencyType extends Dependencies> extends HashMap<DynamicQuestion, HashSet<ObjectType>> implements DynamicQuestion.OnQuestionValueChangedListener {

    /**
     * Kept for subclasses; EnabledDependencyMap passes it to the recalculation it triggers.
     */
    protected Context context;

    public DependencyMap(Context context) {
        this.context = context;
    }

    /**
     * The map adds itself as a listener on every call, even for a question already present; an obj
     * already in the set is kept once by the HashSet.
     */
    public void registerDependency(ObjectType obj, DynamicQuestion question) {
        question.addOnQuestionValueChangedListener(this);
        HashSet<ObjectType> htmlObjects = get(question);
        if (htmlObjects == null) {
            htmlObjects = new HashSet<>();
            put(question, htmlObjects);
        }
        htmlObjects.add(obj);
    }

    @Override
    public void onQuestionValueChanged(DynamicQuestion question, Object value, boolean isDefault) {
        HashSet<ObjectType> objects = get(question);
        if (objects != null) {
            for (ObjectType obj : objects) {
                List<DependencyType> dependencies = getDependenciesLookup(obj);
                // A null lookup means the object has no dependency records, and it is skipped.
                if ((dependencies == null) == false) {
                    for (DependencyType dep : dependencies) {
                        // The value is stored under the changed question's UUID, with a flag
                        // saying whether it is a list, before the notify, so the subclass reads
                        // the updated reference.
                        dep.setDependencyReferenceValue(question.getUUID(), (value instanceof List), value, question.getType());
                        notifyDependencyChanged(question.getType(), obj, dep);
                    }
                }
            }
        }
    }

    protected abstract List<DependencyType> getDependenciesLookup(ObjectType obj);

    protected abstract void notifyDependencyChanged(int type, ObjectType obj, DependencyType dep);

    public void detectCircularDependency() throws CircularDependencyException {
        if (canCauseCircularDependency()) {
            // HashMap iteration order decides which question of a cycle is reported.
            for (DynamicQuestion question : keySet()) {
                Set<ObjectType> dependentObjects = get(question);
                if (dependentObjects != null) {
                    boolean isCircularDependency = checkChildrenDependencies(question, dependentObjects);
                    if (isCircularDependency) {
                        throw new CircularDependencyException(question.getUUID(), question);
                    }
                }
            }
        }
    }

    /**
     * Depth-first search: true if parentQuestion can be reached again through chains of dependent
     * questions. Dependents that are not questions end a chain. Each question is expanded at most
     * once, so a cycle that does not pass through parentQuestion ends the search.
     */
    private boolean checkChildrenDependencies(DynamicQuestion parentQuestion, Set<ObjectType> childDependencies) {
        return checkChildrenDependencies(parentQuestion, childDependencies, new HashSet<DynamicQuestion>());
    }

    /**
     * Example: with A->{B}, B->{C}, C->{A}, checking A expands B and then C; C's set contains A,
     * so true is returned and A is reported.
     */
    private boolean checkChildrenDependencies(DynamicQuestion parentQuestion, Set<ObjectType> childDependencies, Set<DynamicQuestion> visited) {
        if (childDependencies.contains(parentQuestion)) {
            return true;
        } else {
            for (ObjectType obj : childDependencies) {
                if (obj instanceof DynamicQuestion) {
                    DynamicQuestion dynamicQuestion = (DynamicQuestion)obj;
                    Set<ObjectType> subChildDependencies = get(dynamicQuestion);
                    // A question that is not a key has no dependents of its own, so the chain
                    // stops there.
                    if (subChildDependencies != null && visited.add(dynamicQuestion)) {
                        if (checkChildrenDependencies(parentQuestion, subChildDependencies, visited)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Detection is off by default; ValueDependencyMap and VisibilityDependencyMap return true.
     */
    protected boolean canCauseCircularDependency() {
        return false;
    }
}
