/*
 * Feeds changed question values into objects whose own value is computed from them. Unlike the
 * base class, this map converts each dependency's stored Variant back to a plain value and hands
 * it, with the question type, to recalcValueFromDependencies. Value dependencies can form chains,
 * so circular detection is enabled.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.ValueDependencies;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ValueDependencyMap extends DependencyMap<IDependentValueObject, ValueDependencies> {
    public ValueDependencyMap(Context context) {
        super(context);
    }

    @Override
    protected List<ValueDependencies> getDependenciesLookup(IDependentValueObject obj) {
        return Collections.singletonList(obj.getValueDependencies());
    }

    @Override
    public void onQuestionValueChanged(DynamicQuestion question, Object value, boolean isDefault)
    {
        HashSet<IDependentValueObject> objects = get(question);
        if (objects != null) {
            for (IDependentValueObject obj : objects) {
                // Per il tipo 23 il valore viene passato così com'è, senza passare dalle dipendenze
                if (question.getType() == 23) {
                    // Passing an Object value selects the private overload, so no dependency
                    // record is updated for this type.
                    notifyDependencyChanged(question.getType(), obj, value);
                } else {
                    List<ValueDependencies> dependencies = getDependenciesLookup(obj);
                    for (ValueDependencies dep : dependencies) {
                        // The reference value must be stored before notifyDependencyChanged reads
                        // it back through dep.getValue().
                        dep.setDependencyReferenceValue(question.getUUID(), (value instanceof List), value, question.getType());
                        notifyDependencyChanged(question.getType(), obj, dep);
                    }
                }
            }
        }
    }

    @Override
    protected void notifyDependencyChanged(int type, IDependentValueObject obj, ValueDependencies dep) {
        Variant value = dep.getValue();
        try {
            // The Variant is converted by the dependent object itself, since only it knows which
            // plain type it needs.
            obj.recalcValueFromDependencies(type, obj.getValueFromVariant(value));
        } catch (Variant.InvalidInternalTypeException e) {
            // A failed conversion only prints the trace; this dependency is skipped and the loop
            // goes on.
            e.printStackTrace();
        }
    }

    private void notifyDependencyChanged(int type, IDependentValueObject obj, Object value) {
        obj.recalcValueFromDependencies(type, value);
    }

    @Override
    protected boolean canCauseCircularDependency() {
        return true;
    }
}
