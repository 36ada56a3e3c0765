package com.renvalor.dynamicforms2;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicBooleanQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicGenericAttachmentQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicSignatureQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTextQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTimeQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesComboQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicDefaultSection;

/**
 * A set of optional, form-wide overrides for object attributes. Every field starts as null,
 * meaning "respect the object's own setting". The setters return this so calls can be chained, and
 * nothing is applied until checkAttributesOverride runs on each object.
 */
public class FormObjectsAttributesOverride {
    private Integer groupAppearanceOverride;
    private Boolean defaultSectionTitleBig;
    private Integer booleanQuestionViewTypeOverride;
    private String genericAttachmentsQuestionAttachmentsContextOverride;
    private Boolean genericAttachmentsQuestionImagePreviewOverride;
    private Integer numericQuestionViewTypeOverride;
    private Integer signatureQuestionImageQualityOverride;
    /**
     * The display-helper overrides, including the general one below, all meet the rule that the
     * general value beats the type-specific one.
     */
    private Boolean textQuestionDisplayHelperOverride, textQuestionDisplayCounterOverride;
    private Boolean numericQuestionDisplayHelperOverride;
    private Boolean dateQuestionDisplayHelperOverride;
    private Boolean timeQuestionDisplayHelperOverride;
    private Boolean searchQuestionDisplayHelperOverride;
    private Boolean comboQuestionDisplayHelperOverride;
    /**
     * When non-null, this replaces every type-specific display-helper field for Text, Numeric,
     * Date, Time, Search and Combo questions.
     */
    private Boolean generalDisplayHelperOverride;


    /**
     * For groups, override default Group appearance attribute.
     *
     * @param groupAppearanceOverride the Group appearance override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setGroupAppearanceOverride(Integer groupAppearanceOverride) {
        this.groupAppearanceOverride = groupAppearanceOverride;
        return this;
    }

    /**
     * For sections, override default section title font attribute.
     *
     * @param defaultSectionTitleBig the default section title font override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setDefaultSectionTitleBig(Boolean defaultSectionTitleBig) {
        this.defaultSectionTitleBig = defaultSectionTitleBig;
        return this;
    }

    /**
     * For Boolean Questions, override default Question boolean view type attribute.
     *
     * @param booleanQuestionViewTypeOverride the Boolean Question view type override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setBooleanQuestionViewTypeOverride(Integer booleanQuestionViewTypeOverride) {
        this.booleanQuestionViewTypeOverride = booleanQuestionViewTypeOverride;
        return this;
    }

    /**
     * For Generic attachments Questions, override default Attachments context string.
     *
     * @param genericAttachmentsQuestionAttachmentsContextOverride the Generic attachments Question attachments context string override.
     *                                                             Default value is null (no override).
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setGenericAttachmentsQuestionAttachmentsContextOverride(String genericAttachmentsQuestionAttachmentsContextOverride) {
        this.genericAttachmentsQuestionAttachmentsContextOverride = genericAttachmentsQuestionAttachmentsContextOverride;
        return this;
    }

    /**
     * For Generic attachments Questions, override default Attachment list pictures preview setting.
     *
     * @param genericAttachmentsQuestionImagePreviewOverride the Generic attachments Question picture preview override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setGenericAttachmentsQuestionImagePreviewOverride(Boolean genericAttachmentsQuestionImagePreviewOverride) {
        this.genericAttachmentsQuestionImagePreviewOverride = genericAttachmentsQuestionImagePreviewOverride;
        return this;
    }

    /**
     * For Numeric Questions, override default Question numeric view style attribute.
     *
     * @param numericQuestionViewTypeOverride the Numeric Question view type override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setNumericQuestionViewTypeOverride(Integer numericQuestionViewTypeOverride) {
        this.numericQuestionViewTypeOverride = numericQuestionViewTypeOverride;
        return this;
    }

    /**
     * For Signature Questions, override default Signature Image quality attribute.
     *
     * @param signatureQuestionImageQualityOverride the Signature Question image quality override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setSignatureQuestionImageQualityOverride(Integer signatureQuestionImageQualityOverride) {
        this.signatureQuestionImageQualityOverride = signatureQuestionImageQualityOverride;
        return this;
    }

    /**
     * For Text Questions, override default display helper attribute.
     *
     * @param textQuestionDisplayHelperOverride the Text Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setTextQuestionDisplayHelperOverride(Boolean textQuestionDisplayHelperOverride) {
        this.textQuestionDisplayHelperOverride = textQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For Text Questions, override default display counter attribute.
     *
     * @param textQuestionDisplayCounterOverride the Text Question display counter override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setTextQuestionDisplayCounterOverride(Boolean textQuestionDisplayCounterOverride) {
        this.textQuestionDisplayCounterOverride = textQuestionDisplayCounterOverride;
        return this;
    }

    /**
     * For Numeric Questions, override default display helper attribute.
     *
     * @param numericQuestionDisplayHelperOverride the Numeric Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setNumericQuestionDisplayHelperOverride(Boolean numericQuestionDisplayHelperOverride) {
        this.numericQuestionDisplayHelperOverride = numericQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For Date Questions, override default display helper attribute.
     *
     * @param dateQuestionDisplayHelperOverride the Date Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setDateQuestionDisplayHelperOverride(Boolean dateQuestionDisplayHelperOverride) {
        this.dateQuestionDisplayHelperOverride = dateQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For Time Questions, override default display helper attribute.
     *
     * @param timeQuestionDisplayHelperOverride the Time Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setTimeQuestionDisplayHelperOverride(Boolean timeQuestionDisplayHelperOverride) {
        this.timeQuestionDisplayHelperOverride = timeQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For Search Questions, override default display helper attribute.
     *
     * @param searchQuestionDisplayHelperOverride the Search Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setSearchQuestionDisplayHelperOverride(Boolean searchQuestionDisplayHelperOverride) {
        this.searchQuestionDisplayHelperOverride = searchQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For Combo Questions, override default display helper attribute.
     *
     * @param comboQuestionDisplayHelperOverride the Combo Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     * @see #setGeneralDisplayHelperOverride(Boolean)
     */
    public FormObjectsAttributesOverride setComboQuestionDisplayHelperOverride(Boolean comboQuestionDisplayHelperOverride) {
        this.comboQuestionDisplayHelperOverride = comboQuestionDisplayHelperOverride;
        return this;
    }

    /**
     * For all Questions, override default display helper attribute. When set, this general value
     * takes precedence over values set for a specific Question type.
     *
     * @param generalDisplayHelperOverride the Question display helper override value, or null to respect object setting.
     * @return form object override instance.
     */
    public FormObjectsAttributesOverride setGeneralDisplayHelperOverride(Boolean generalDisplayHelperOverride) {
        // Storing null here lets the per-type display-helper values apply again.
        this.generalDisplayHelperOverride = generalDisplayHelperOverride;
        return this;
    }


    /**
     * Applies every non-null override that fits the runtime type of the object. The checks are
     * independent ifs, not else-ifs, so an object that is an instance of several listed types gets
     * every matching override, in the order written here. A null object matches no instanceof test
     * and is left untouched. A type not listed here is ignored.
     */
    public void checkAttributesOverride(IDynamicObject dynamicObject) {

        // Each call builds a fresh, stateless helper that reads this instance's current fields, so
        // setter calls made between two objects affect only the objects checked after them.
        if (dynamicObject instanceof DynamicGroup)
            new GroupAttributesOverride(this).checkOverride((DynamicGroup) dynamicObject);

        if (dynamicObject instanceof DynamicDefaultSection)
            new DefaultSectionAttributesOverride(this).checkOverride((DynamicDefaultSection) dynamicObject);

        if (dynamicObject instanceof DynamicBooleanQuestion)
            new BooleanAttributesOverride(this).checkOverride((DynamicBooleanQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicGenericAttachmentQuestion)
            new AttachmentsAttributesOverride(this).checkOverride((DynamicGenericAttachmentQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicNumericQuestion)
            new NumericAttributesOverride(this).checkOverride((DynamicNumericQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicSignatureQuestion)
            new SignatureAttributesOverride(this).checkOverride((DynamicSignatureQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicTextQuestion)
            new TextAttributesOverride(this).checkOverride((DynamicTextQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicDateQuestion)
            new DateAttributesOverride(this).checkOverride((DynamicDateQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicTimeQuestion)
            new TimeAttributesOverride(this).checkOverride((DynamicTimeQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicValuesSearchQuestion)
            new SearchAttributesOverride(this).checkOverride((DynamicValuesSearchQuestion) dynamicObject);

        if (dynamicObject instanceof DynamicValuesComboQuestion)
            new ComboAttributesOverride(this).checkOverride((DynamicValuesComboQuestion) dynamicObject);
    }


    // Groups
    private static class GroupAttributesOverride extends AttributesOverride<DynamicGroup> {
        public GroupAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicGroup dynamicGroup) {
            // A null field means "no override". The object's own setting is left as it is, never
            // reset to null.
            if (attributesOverride.groupAppearanceOverride != null)
                dynamicGroup.setGroupAppearanceOverride(attributesOverride.groupAppearanceOverride);
        }
    }

    // Sections
    private static class DefaultSectionAttributesOverride extends AttributesOverride<DynamicDefaultSection> {
        public DefaultSectionAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicDefaultSection dynamicDefaultSection) {
            // Applies only to DynamicDefaultSection instances. Other section types are not matched
            // by checkAttributesOverride.
            if (attributesOverride.defaultSectionTitleBig != null)
                dynamicDefaultSection.setTitleBigOverride(attributesOverride.defaultSectionTitleBig);
        }
    }

    // Boolean questions
    private static class BooleanAttributesOverride extends AttributesOverride<DynamicBooleanQuestion> {
        public BooleanAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicBooleanQuestion dynamicBooleanQuestion) {
            // The boolean view-type code is forwarded as is, and its meaning is left to the
            // question object.
            if (attributesOverride.booleanQuestionViewTypeOverride != null)
                dynamicBooleanQuestion.setViewTypeOverride(attributesOverride.booleanQuestionViewTypeOverride);
        }
    }

    // Generic Attachments questions
    private static class AttachmentsAttributesOverride extends AttributesOverride<DynamicGenericAttachmentQuestion> {
        public AttachmentsAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicGenericAttachmentQuestion dynamicGenericAttachmentQuestion) {
            // Image preview and attachments context are applied independently, so either can be
            // overridden without the other.
            if (attributesOverride.genericAttachmentsQuestionImagePreviewOverride != null)
                dynamicGenericAttachmentQuestion.setImagePreviewOverride(attributesOverride.genericAttachmentsQuestionImagePreviewOverride);
            // An empty string is not null, so it is still pushed as an override. Only null means
            // "no override".
            if (attributesOverride.genericAttachmentsQuestionAttachmentsContextOverride != null)
                dynamicGenericAttachmentQuestion.setAttachmentsContextOverride(attributesOverride.genericAttachmentsQuestionAttachmentsContextOverride);
        }
    }

    // Numeric questions
    private static class NumericAttributesOverride extends AttributesOverride<DynamicNumericQuestion> {
        public NumericAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicNumericQuestion dynamicNumericQuestion) {
            // The field name says view type, but it is applied through the object's view-style
            // setter.
            if (attributesOverride.numericQuestionViewTypeOverride != null)
                dynamicNumericQuestion.setViewStyleOverride(attributesOverride.numericQuestionViewTypeOverride);
            // Display-helper precedence matches the other question types: general first, then the
            // Numeric-specific value. This sits after, and apart from, the view-style step, so a
            // null view style never blocks the helper override.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicNumericQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.numericQuestionDisplayHelperOverride != null) {
                dynamicNumericQuestion.setDisplayHelperOverride(attributesOverride.numericQuestionDisplayHelperOverride);
            }
        }
    }

    // Signature questions
    private static class SignatureAttributesOverride extends AttributesOverride<DynamicSignatureQuestion> {
        public SignatureAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicSignatureQuestion dynamicSignatureQuestion) {
            // The quality value is passed through unchecked, so its range is whatever the
            // signature question accepts.
            if (attributesOverride.signatureQuestionImageQualityOverride != null)
                dynamicSignatureQuestion.setImageQualityOverride(attributesOverride.signatureQuestionImageQualityOverride);
        }
    }

    // Text questions
    private static class TextAttributesOverride extends AttributesOverride<DynamicTextQuestion> {
        public TextAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicTextQuestion dynamicTextQuestion) {
            // Display-helper precedence: a non-null general override always wins, and the
            // Text-specific value is read only when the general one is null. For example,
            // general=false with text=true applies false. Setting the general value to null is the
            // only way to let the per-type value take effect again.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicTextQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.textQuestionDisplayHelperOverride != null) {
                dynamicTextQuestion.setDisplayHelperOverride(attributesOverride.textQuestionDisplayHelperOverride);
            }
            // The display-counter override has no general counterpart, so only the Text-specific
            // value applies.
            if (attributesOverride.textQuestionDisplayCounterOverride != null)
                dynamicTextQuestion.setDisplayCounterOverride(attributesOverride.textQuestionDisplayCounterOverride);
        }
    }

    // Date questions
    private static class DateAttributesOverride extends AttributesOverride<DynamicDateQuestion> {
        public DateAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicDateQuestion dynamicDateQuestion) {
            // General override first, then the Date-specific value, the same as for the other
            // question types.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicDateQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.dateQuestionDisplayHelperOverride != null) {
                dynamicDateQuestion.setDisplayHelperOverride(attributesOverride.dateQuestionDisplayHelperOverride);
            }
        }
    }

    // Time questions
    private static class TimeAttributesOverride extends AttributesOverride<DynamicTimeQuestion> {
        public TimeAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicTimeQuestion dynamicTimeQuestion) {
            // General override first, then the Time-specific value.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicTimeQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.timeQuestionDisplayHelperOverride != null) {
                dynamicTimeQuestion.setDisplayHelperOverride(attributesOverride.timeQuestionDisplayHelperOverride);
            }
        }
    }

    // Search questions
    private static class SearchAttributesOverride extends AttributesOverride<DynamicValuesSearchQuestion> {
        public SearchAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicValuesSearchQuestion dynamicValuesSearchQuestion) {
            // General override first, then the Search-specific value.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicValuesSearchQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.searchQuestionDisplayHelperOverride != null) {
                dynamicValuesSearchQuestion.setDisplayHelperOverride(attributesOverride.searchQuestionDisplayHelperOverride);
            }
        }
    }

    // Combo questions
    private static class ComboAttributesOverride extends AttributesOverride<DynamicValuesComboQuestion> {
        public ComboAttributesOverride(FormObjectsAttributesOverride attributesOverride) {
            super(attributesOverride);
        }

        @Override
        void checkOverride(DynamicValuesComboQuestion dynamicValuesComboQuestion) {
            // General override first, then the Combo-specific value.
            if (attributesOverride.generalDisplayHelperOverride != null) {
                dynamicValuesComboQuestion.setDisplayHelperOverride(attributesOverride.generalDisplayHelperOverride);
            } else if (attributesOverride.comboQuestionDisplayHelperOverride != null) {
                dynamicValuesComboQuestion.setDisplayHelperOverride(attributesOverride.comboQuestionDisplayHelperOverride);
            }
        }
    }

    /**
     * Base class for the per-type appliers. It holds the owning override set, reads that set's
     * private fields directly (which is possible as a nested class), and narrows checkOverride to
     * one object type T.
     */
    private static abstract class AttributesOverride<T extends IDynamicObject> {
        protected final FormObjectsAttributesOverride attributesOverride;

        /**
         * Holds a live reference, not a snapshot, so values are read when checkOverride runs.
         */
        public AttributesOverride(FormObjectsAttributesOverride attributesOverride) { this.attributesOverride = attributesOverride; }

        /**
         * Package-private and not public, so it is called only through checkAttributesOverride
         * after the matching instanceof check.
         */
        abstract void checkOverride(T dynamicObject);
    }
}
