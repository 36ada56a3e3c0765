/*
 * Adds up each object's own getNumberForCounter weight rather than counting one per item, so an
 * object weighted 0 adds nothing and one weighted 2 adds two; for example, weights 1, 0 and 2 give
 * 3. The filled variants add the weight only when hasCurrentValue is true. An empty collection
 * gives 0.
 */
package com.renvalor.dynamicforms.policies;

import com.renvalor.dynamicforms.DynamicGroup;
import com.renvalor.dynamicforms.DynamicLinkedSection;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.DynamicSection;

import java.util.Collection;

public class FormCounterDefaultPolicy extends FormCounterPolicy {

    @Override
    public int countSections(Collection<DynamicSection> sections) {
        int count = 0;
        for (DynamicSection section : sections) {
            count += section.getNumberForCounter();
        }
        return count;
    }

    @Override
    public int countQuestions(Collection<DynamicQuestion> questions) {
        int count = 0;
        for (DynamicQuestion question : questions) {
            count += question.getNumberForCounter();
        }
        return count;
    }

    @Override
    public int countGroups(Collection<DynamicGroup> groups) {
        int count = 0;
        for (DynamicGroup group : groups) {
            count += group.getNumberForCounter();
        }
        return count;
    }

    @Override
    public int countFilledSections(Collection<DynamicSection> sections) {
        int count = 0;
        // Plain sections add to countSections but are skipped here, so only DynamicLinkedSection
        // instances with a value ever count as filled sections.
        for (DynamicSection section : sections) {
            // Count only the filled linked sections
            if (section instanceof DynamicLinkedSection && section.hasCurrentValue()) {
                count += section.getNumberForCounter();
            }
        }
        return count;
    }

    @Override
    public int countFilledQuestions(Collection<DynamicQuestion> questions) {
        int count = 0;
        for (DynamicQuestion question : questions) {
            if (question.hasCurrentValue()) {
                count += question.getNumberForCounter();
            }
        }
        return count;
    }

    @Override
    public int countFilledGroups(Collection<DynamicGroup> groups) {
        int count = 0;
        for (DynamicGroup group : groups) {
            if (group.hasCurrentValue()) {
                count += group.getNumberForCounter();
            }
        }
        return count;
    }
}
