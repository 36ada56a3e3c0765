/*
 * Abstract contract for counting form objects, where each subclass supplies both a total and a
 * filled count for sections, questions and groups. Every method takes a collection and returns an
 * int, and implementing IFormPolicy puts the class among the form's policy kinds.
 */
package com.renvalor.dynamicforms.policies;

import com.renvalor.dynamicforms.DynamicGroup;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.DynamicSection;

import java.util.Collection;

/** Defines how  to count DynamicObjects (total number and number filled) */
public abstract class FormCounterPolicy implements IFormPolicy {

    public static final String jsCounterPolicy = "formCounterPolicy";

    public abstract int countSections(Collection<DynamicSection> sections);

    public abstract int countQuestions(Collection<DynamicQuestion> questions);

    public abstract int countGroups(Collection<DynamicGroup> groups);

    public abstract int countFilledSections(Collection<DynamicSection> sections);

    public abstract int countFilledQuestions(Collection<DynamicQuestion> questions);

    public abstract int countFilledGroups(Collection<DynamicGroup> groups);

}
