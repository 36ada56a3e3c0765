package com.renvalor.dynamicforms.policies;

import com.renvalor.dynamicforms.DynamicGroup;
import com.renvalor.dynamicforms.DynamicLinkedSection;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.DynamicSection;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;

import java.util.Collection;

/** Count only simple sections (not linked to questions/groups, without nested),
 * and consider filled simple section as those containing at least one filled non-static object.
 * (Note that they might contain questions/groups but those are not counted) */
public class FormCounterOnlySectionsPolicy extends FormCounterPolicy {
    /**
     * Key used to select this policy by name.
     */
    public static final String TITLE = "onlySections";

    /**
     * Each qualifying section adds exactly one, whatever its own counter weight.
     */
    @Override
    public int countSections(Collection<DynamicSection> sections) {
        int count = 0;
        for (DynamicSection section : sections) {
            // Consider only the unlinked sections who has no nested subsections in it and is shown
            if (getNumberForCounter(section) > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Questions and groups are never counted under this policy, so both totals stay zero.
     */
    @Override
    public int countQuestions(Collection<DynamicQuestion> questions) {
        return 0;
    }

    @Override
    public int countGroups(Collection<DynamicGroup> groups) {
        return 0;
    }

    /**
     * A section is filled only if it qualifies for the total as well, so the filled count can
     * never exceed countSections on the same input.
     */
    @Override
    public int countFilledSections(Collection<DynamicSection> sections) {
        int count = 0;
        for (DynamicSection section : sections) {
            if (getNumberForCounter(section) > 0 && hasCurrentValue(section)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int countFilledQuestions(Collection<DynamicQuestion> questions) {
        return 0;
    }

    @Override
    public int countFilledGroups(Collection<DynamicGroup> groups) {
        return 0;
    }

    private int getNumberForCounter(DynamicSection section) {
        // Consider only the unlinked sections who has no nested subsections in it and is shown
        return !(section instanceof DynamicLinkedSection) && section.isLastLevelObject() && section.isVisible() ? 1 : 0;
    }

    /**
     * Linked sections inside are skipped, and static questions never make a section filled even
     * when they carry a value. An empty section is not filled.
     */
    private boolean hasCurrentValue(DynamicSection section) {
        for (IDynamicObject obj : section.getObjectsInSection().values()) {
            if (obj instanceof DynamicLinkedSection) {
                continue;
            }
            if (obj.hasCurrentValue() && !(obj instanceof DynamicQuestion && ((DynamicQuestion)obj).isStatic())) {
                return true;
            }
        }
        return false;
    }
}
