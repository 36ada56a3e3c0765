/*
 * Builds the section object for a view type given as a tag string, a protobuf enum or an int,
 * choosing among the default, elevated and compact section classes. Each overload falls back to
 * the default section for values it does not recognize, so none of them returns null.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicCompactSection;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicDefaultSection;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicElevatedSection;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

public class SectionsFactory {

    ////////////////////////
    // CONSTANTS
    ////////////////////////

    private static final String SECTION_TYPE_DEFAULT = "default";
    private static final String SECTION_TYPE_ELEVATED = "elevated";
    private static final String SECTION_TYPE_COMPACT = "compact";

    ////////////////////////
    // STATIC METHODS
    ////////////////////////

    public static DynamicSection createSection(String type) {
        // The "default" label shares the default branch, so "Elevated" lowercases to "elevated"
        // and gives an elevated section while "card" gives a default one; a null type throws
        // NullPointerException.
        switch (type.toLowerCase()) {
            case SECTION_TYPE_DEFAULT:
            default:
                return new DynamicDefaultSection();
            case SECTION_TYPE_ELEVATED:
                return new DynamicElevatedSection();
            case SECTION_TYPE_COMPACT:
                return new DynamicCompactSection();
        }
    }

    public static DynamicSection createSection(FormsDynamicSection.SectionViewType type) {
        // Starts as a default section so enum constants without a case below still return one.
        DynamicSection section=new DynamicDefaultSection();
        switch(type){
            case SectionViewTypeDefault:
                section=new DynamicDefaultSection();
                break;
            case SectionViewTypeCompact:
                section=new DynamicCompactSection();
                break;
            case SectionViewTypeElevated:
                section=new DynamicElevatedSection();
                break;
        }
        return section;
    }

    public static DynamicSection createSection(int type) {
        // Compared against the view-type constants on DynamicSection; any other number yields a
        // default section.
        switch (type) {
            default:
                return new DynamicDefaultSection();
            case DynamicSection.VIEW_TYPE_ELEVATED:
                return new DynamicElevatedSection();
            case DynamicSection.VIEW_TYPE_COMPACT:
                return new DynamicCompactSection();
        }
    }
}
