package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class for the dynamic question message types.
 */
public final class FormsDynamicQuestion {

    /**
     * Read access shared by ValidityDependency and its builder. Each text field is offered both as
     * a String and as raw UTF-8 bytes.
     */
    public interface ValidityDependencyOrBuilder
            extends
            MessageOrBuilder {

        String getValidityDependecyRule();

        ByteString getValidityDependecyRuleBytes();

        String getNotValidMessage();

        ByteString getNotValidMessageBytes();

        int getOrder();
    }

    /**
     * A single dynamic form question. It holds text fields, dependency rules, an ordered list of
     * validity dependencies and at most one container id.
     */
    public  static final class DynamicQuestion extends
            GeneratedMessageV3 implements
            DynamicQuestionOrBuilder {

        /**
         * containerCase_ starts at 0, meaning none of the section, group or page ids is set.
         */
        private int containerCase_ = 0;
        private volatile Object uuid_;
        private volatile Object title_;
        private volatile Object description_;
        private volatile Object answerField_;
        private volatile Object visibilityDependencyRule_;
        private volatile Object enableDependencyRule_;
        private volatile Object requirementDependencyRule_;
        private volatile Object valueDependencyRule_;
        /**
         * Holds the validity dependency messages in order. Each one carries a rule, a message
         * shown when the rule fails, and its own order.
         */
        private List<ValidityDependency> validityDependencies_;
        private Object container_;
        private int order_;

        /**
         * Mutable builder for DynamicQuestion. Every setter calls onChanged so that parent
         * builders see the edit. Setters return this so calls can be chained.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DynamicQuestionOrBuilder {

            // Case of the container oneof: 7 = section, 8 = group, 9 = page, 0 = not set
            private int containerCase_ = 0;
            /**
             * container_ holds the section, group or page id selected by containerCase_, as either
             * a String or a ByteString. It is null after a clear.
             */
            private Object container_;
            /**
             * Bit 0 records whether validityDependencies_ is this builder's own mutable copy.
             */
            private int bitField0_;

            private Object uuid_ = "";

            @Override
            public ByteString getUuidBytes() {
                // The field holds either a String or a ByteString. Whichever form is asked for is
                // converted once and stored back, so repeated calls skip the UTF-8 conversion
                // until a setter stores a new value.
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setUuid(
                    String value) {
                // A null value throws NullPointerException before any state changes, so the field
                // keeps its previous value.
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUuid() {

                // Clearing restores the value held by the default instance instead of a literal.
                // The reset then matches whatever default the message type reports.
                uuid_ = getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public Builder setUuidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before
                // the field changes. This lets every later toStringUtf8 call decode them as text.
                DynamicQuestion.checkByteStringIsUtf8(value);

                uuid_ = value;
                onChanged();
                return this;
            }

            private Object title_ = "";

            @Override
            public String getTitle() {
                Object ref = title_;
                // Anything that is not a String is assumed to be a ByteString. Only these two
                // types are ever assigned here, so the cast cannot fail for values set through
                // this builder.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                title_ = value;
                onChanged();
                return this;
            }

            public Builder clearTitle() {

                title_ = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                title_ = value;
                onChanged();
                return this;
            }

            private Object description_ = "";

            @Override
            public String getDescription() {
                Object ref = description_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                description_ = value;
                onChanged();
                return this;
            }

            public Builder clearDescription() {

                description_ = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            public Builder setDescriptionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                description_ = value;
                onChanged();
                return this;
            }

            /**
             * order_ accepts any int, including negative values. Zero is both the cleared value
             * and the starting value.
             */
            private int order_ ;

            @Override
            public int getOrder() {
                return order_;
            }

            public Builder setOrder(int value) {

                order_ = value;
                onChanged();
                return this;
            }

            public Builder clearOrder() {

                order_ = 0;
                onChanged();
                return this;
            }

            private Object answerField_ = "";

            @Override
            public String getAnswerField() {
                Object ref = answerField_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    answerField_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getAnswerFieldBytes() {
                Object ref = answerField_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    answerField_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAnswerField(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                answerField_ = value;
                onChanged();
                return this;
            }

            public Builder clearAnswerField() {

                answerField_ = getDefaultInstance().getAnswerField();
                onChanged();
                return this;
            }

            public Builder setAnswerFieldBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                answerField_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getSectionId() {
                Object ref = "";
                // Each container getter reads container_ only when containerCase_ matches its own
                // number: 7 for section, 8 for group, 9 for page. Otherwise ref stays "" and the
                // getter returns an empty value. This holds even when container_ holds another
                // case's id.
                if (containerCase_ == 7) {
                    ref = container_;
                }
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    // The converted String is cached back into container_ only when this case is
                    // still the active one. An inactive case therefore never writes into the slot
                    // another case owns.
                    if (containerCase_ == 7) {
                        container_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSectionIdBytes() {
                Object ref = "";
                if (containerCase_ == 7) {
                    ref = container_;
                }
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    // As in getSectionId, the cached ByteString is written back only while case 7
                    // is active. When inactive, the result is built from "" and the slot is left
                    // untouched.
                    if (containerCase_ == 7) {
                        container_ = b;
                    }
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSectionId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Setting any container id overwrites containerCase_ and container_. A section id
                // replaces an earlier group or page id, so at most one of the three is ever held.
                containerCase_ = 7;
                container_ = value;
                onChanged();
                return this;
            }

            public Builder clearSectionId() {
                // Clearing is a no-op when another container case is active. clearSectionId leaves
                // a group or page id in place, and onChanged is not called then.
                if (containerCase_ == 7) {
                    // Resetting the case to 0 and container_ to null together keeps the invariant
                    // that container_ is null whenever no case is set.
                    containerCase_ = 0;
                    container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setSectionIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The UTF-8 check runs before containerCase_ changes. Invalid bytes therefore
                // leave the current container case and value exactly as they were.
                DynamicQuestion.checkByteStringIsUtf8(value);
                containerCase_ = 7;
                container_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getGroupId() {
                Object ref = "";
                if (containerCase_ == 8) {
                    ref = container_;
                }
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (containerCase_ == 8) {
                        container_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getGroupIdBytes() {
                Object ref = "";
                if (containerCase_ == 8) {
                    ref = container_;
                }
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    if (containerCase_ == 8) {
                        container_ = b;
                    }
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setGroupId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                containerCase_ = 8;
                container_ = value;
                onChanged();
                return this;
            }

            public Builder clearGroupId() {
                if (containerCase_ == 8) {
                    containerCase_ = 0;
                    container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setGroupIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);
                containerCase_ = 8;
                container_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getPageId() {
                Object ref = "";
                if (containerCase_ == 9) {
                    ref = container_;
                }
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (containerCase_ == 9) {
                        container_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getPageIdBytes() {
                Object ref = "";
                if (containerCase_ == 9) {
                    ref = container_;
                }
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    if (containerCase_ == 9) {
                        container_ = b;
                    }
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPageId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                containerCase_ = 9;
                container_ = value;
                onChanged();
                return this;
            }

            public Builder clearPageId() {
                if (containerCase_ == 9) {
                    containerCase_ = 0;
                    container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setPageIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);
                containerCase_ = 9;
                container_ = value;
                onChanged();
                return this;
            }

            private Object visibilityDependencyRule_ = "";

            @Override
            public String getVisibilityDependencyRule() {
                Object ref = visibilityDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    visibilityDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getVisibilityDependencyRuleBytes() {
                Object ref = visibilityDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    visibilityDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setVisibilityDependencyRule(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearVisibilityDependencyRule() {

                visibilityDependencyRule_ = getDefaultInstance().getVisibilityDependencyRule();
                onChanged();
                return this;
            }

            public Builder setVisibilityDependencyRuleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }

            private Object enableDependencyRule_ = "";

            @Override
            public String getEnableDependencyRule() {
                Object ref = enableDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    enableDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEnableDependencyRuleBytes() {
                Object ref = enableDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    enableDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEnableDependencyRule(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                enableDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearEnableDependencyRule() {

                enableDependencyRule_ = getDefaultInstance().getEnableDependencyRule();
                onChanged();
                return this;
            }

            public Builder setEnableDependencyRuleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                enableDependencyRule_ = value;
                onChanged();
                return this;
            }

            private Object requirementDependencyRule_ = "";

            @Override
            public String getRequirementDependencyRule() {
                Object ref = requirementDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    requirementDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getRequirementDependencyRuleBytes() {
                Object ref = requirementDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    requirementDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRequirementDependencyRule(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                requirementDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearRequirementDependencyRule() {

                requirementDependencyRule_ = getDefaultInstance().getRequirementDependencyRule();
                onChanged();
                return this;
            }

            public Builder setRequirementDependencyRuleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                requirementDependencyRule_ = value;
                onChanged();
                return this;
            }

            private Object valueDependencyRule_ = "";

            @Override
            public String getValueDependencyRule() {
                Object ref = valueDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    valueDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getValueDependencyRuleBytes() {
                Object ref = valueDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    valueDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setValueDependencyRule(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                valueDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearValueDependencyRule() {

                valueDependencyRule_ = getDefaultInstance().getValueDependencyRule();
                onChanged();
                return this;
            }

            public Builder setValueDependencyRuleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                DynamicQuestion.checkByteStringIsUtf8(value);

                valueDependencyRule_ = value;
                onChanged();
                return this;
            }

            private List<ValidityDependency> validityDependencies_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder> validityDependenciesBuilder_;

            // Copies the list on first write; bit 0 marks it as a private mutable copy
            private void ensureValidityDependenciesIsMutable() {
                // Bit 0 of bitField0_ is set only after validityDependencies_ has been replaced by
                // a new ArrayList. Until then, the field may be the shared immutable
                // Collections.emptyList(), and a set or add on it would throw
                // UnsupportedOperationException.
                if ((bitField0_ & 0x00000001) == 0) {
                    // Copying keeps earlier contents in their order, so a list of three entries
                    // stays three entries before the pending write is applied.
                    validityDependencies_ = new ArrayList<ValidityDependency>(validityDependencies_);
                    bitField0_ |= 0x00000001;
                }
            }

            @Override
            public List<ValidityDependency> getValidityDependenciesList() {
                // While validityDependenciesBuilder_ is null, the list itself is the storage. Once
                // it exists, every read and write goes through the repeated-field builder instead,
                // so each method checks which of the two is live.
                if (validityDependenciesBuilder_ == null) {
                    // Callers get an unmodifiable view, so they cannot bypass
                    // ensureValidityDependenciesIsMutable. The view still reflects later changes
                    // made through the builder.
                    return Collections.unmodifiableList(validityDependencies_);
                } else {
                    return validityDependenciesBuilder_.getMessageList();
                }
            }

            @Override
            public int getValidityDependenciesCount() {
                if (validityDependenciesBuilder_ == null) {
                    return validityDependencies_.size();
                } else {
                    return validityDependenciesBuilder_.getCount();
                }
            }

            @Override
            public ValidityDependency getValidityDependencies(int index) {
                if (validityDependenciesBuilder_ == null) {
                    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from
                    // the list. An empty list rejects every index.
                    return validityDependencies_.get(index);
                } else {
                    return validityDependenciesBuilder_.getMessage(index);
                }
            }

            public Builder setValidityDependencies(
                    int index, ValidityDependency value) {
                if (validityDependenciesBuilder_ == null) {
                    // The null check covers only the plain-list path. When the repeated-field
                    // builder is active, the value is passed on to setMessage unchecked here.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // The copy must happen before set, because set replaces an element in place
                    // and the shared empty list is immutable.
                    ensureValidityDependenciesIsMutable();
                    validityDependencies_.set(index, value);
                    onChanged();
                } else {
                    validityDependenciesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setValidityDependencies(
                    int index, ValidityDependency.Builder builderForValue) {
                if (validityDependenciesBuilder_ == null) {
                    ensureValidityDependenciesIsMutable();
                    // builderForValue is built at the moment of the call. Later edits to that
                    // builder do not change the stored element, and a null builder fails with
                    // NullPointerException on build().
                    validityDependencies_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    validityDependenciesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addValidityDependencies(ValidityDependency value) {
                if (validityDependenciesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureValidityDependenciesIsMutable();
                    // Appending keeps insertion order. Duplicates are not detected, so the same
                    // dependency added twice is stored twice.
                    validityDependencies_.add(value);
                    onChanged();
                } else {
                    validityDependenciesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addValidityDependencies(
                    int index, ValidityDependency value) {
                if (validityDependenciesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureValidityDependenciesIsMutable();
                    // An insertion index may range from 0 to the current size. Adding at index 2
                    // of a two-element list appends the value, while index 3 throws.
                    validityDependencies_.add(index, value);
                    onChanged();
                } else {
                    validityDependenciesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addValidityDependencies(
                    ValidityDependency.Builder builderForValue) {
                if (validityDependenciesBuilder_ == null) {
                    ensureValidityDependenciesIsMutable();
                    // The built message is stored rather than the builder itself, matching what
                    // the repeated-field path receives from addMessage.
                    validityDependencies_.add(builderForValue.build());
                    onChanged();
                } else {
                    validityDependenciesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addValidityDependencies(
                    int index, ValidityDependency.Builder builderForValue) {
                if (validityDependenciesBuilder_ == null) {
                    ensureValidityDependenciesIsMutable();
                    validityDependencies_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    validityDependenciesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
        }
    }

}
