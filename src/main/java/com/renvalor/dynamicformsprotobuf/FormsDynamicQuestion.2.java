package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import java.util.List;

public final class FormsDynamicQuestion {

    /**
     * The first message type in this file's descriptor; the index follows declaration order in the
     * schema.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor =
            getDescriptor().getMessageTypes().get(0);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable;

    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.DynamicQuestion}
     */
    public static final class DynamicQuestion extends com.google.protobuf.GeneratedMessageV3 implements DynamicQuestionOrBuilder {
        /**
         * Copies the state built up by a Builder; used when building a message.
         */
        private DynamicQuestion(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Defaults match proto3: zero numbers, empty strings and an empty list, so getters never
         * return null for absent fields.
         */
        private DynamicQuestion() {
            type_ = 0;
            uuid_ = "";
            title_ = "";
            description_ = "";
            answerField_ = "";
            visibilityDependencyRule_ = "";
            enableDependencyRule_ = "";
            requirementDependencyRule_ = "";
            valueDependencyRule_ = "";
            // Shared immutable empty list; the parser replaces it before adding anything.
            validityDependencies_ = java.util.Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            // Used by the runtime to get a blank instance carrying the default values.
            return new DynamicQuestion();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Holds fields read from the wire that this schema does not know, so they survive
            // reserialization.
            return this.unknownFields;
        }
        private DynamicQuestion(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front rather than failing later inside a nested
            // message read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 marks the end of input for this message.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields so they can be written
                            // back out; a false return means an end-group tag, which stops this
                            // message.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); the raw number is kept even
                        // when QuestionType has no matching constant.
                        case 8: {
                            int rawValue = input.readEnum();

                            type_ = rawValue;
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2); the bytes must be
                        // valid UTF-8 or parsing fails.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            uuid_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            title_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            description_ = s;
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 << 3 | 0 = 40).
                        case 40: {

                            order_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            answerField_ = s;
                            break;
                        }
                        case 58: {
                            String s = input.readStringRequireUtf8();
                            // Fields 7, 8 and 9 share container_, so only the last one read
                            // survives; containerCase_ records which field number it came from.
                            containerCase_ = 7;
                            container_ = s;
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();
                            containerCase_ = 8;
                            container_ = s;
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();
                            containerCase_ = 9;
                            container_ = s;
                            break;
                        }
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            visibilityDependencyRule_ = s;
                            break;
                        }
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            enableDependencyRule_ = s;
                            break;
                        }
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            requirementDependencyRule_ = s;
                            break;
                        }
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            valueDependencyRule_ = s;
                            break;
                        }
                        // Tag 114 is field 14, length-delimited (14 << 3 | 2 = 114); each
                        // occurrence appends one element.
                        case 114: {
                            // The list starts as the shared immutable empty list, so a fresh
                            // ArrayList must be created before the first add; the bit keeps later
                            // elements from replacing it.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                validityDependencies_ = new java.util.ArrayList<ValidityDependency>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            validityDependencies_.add(
                                    input.readMessage(ValidityDependency.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 402 is field 50 with wire type 2 (50 << 3 | 2 = 402); each following
                        // case adds 8 for the next field number, up to 490 for field 61.
                        case 402: {
                            FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder subBuilder = null;
                            // A repeated occurrence of the same oneof member is merged into the
                            // value already held, not replaced, so two partial
                            // BooleanQuestionFields chunks combine into one message; a different
                            // member arriving earlier is simply dropped.
                            if (questionFieldsCase_ == 50) {
                                subBuilder = ((FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionBoolean.BooleanQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 50;
                            break;
                        }
                        case 410: {
                            FormsDynamicQuestionText.TextQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 51) {
                                subBuilder = ((FormsDynamicQuestionText.TextQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionText.TextQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionText.TextQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 51;
                            break;
                        }
                        case 418: {
                            FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 52) {
                                subBuilder = ((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 52;
                            break;
                        }
                        case 426: {
                            FormsDynamicQuestionLocation.LocationQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 53) {
                                subBuilder = ((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionLocation.LocationQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 53;
                            break;
                        }
                        case 434: {
                            FormsDynamicQuestionDate.DateQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 54) {
                                subBuilder = ((FormsDynamicQuestionDate.DateQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionDate.DateQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionDate.DateQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 54;
                            break;
                        }
                        case 442: {
                            FormsDynamicQuestionNumeric.NumericQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 55) {
                                subBuilder = ((FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionNumeric.NumericQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 55;
                            break;
                        }
                        case 450: {
                            FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 56) {
                                subBuilder = ((FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionQrcode.QrCodeQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 56;
                            break;
                        }
                        case 458: {
                            FormsDynamicQuestionStatic.StaticQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 57) {
                                subBuilder = ((FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionStatic.StaticQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 57;
                            break;
                        }
                        case 466: {
                            FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 58) {
                                subBuilder = ((FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionAttachments.AttachmentsQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 58;
                            break;
                        }
                        case 474: {
                            FormsDynamicQuestionSignature.SignatureQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 59) {
                                subBuilder = ((FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionSignature.SignatureQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 59;
                            break;
                        }
                        case 482: {
                            FormsDynamicQuestionTime.TimeQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 60) {
                                subBuilder = ((FormsDynamicQuestionTime.TimeQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionTime.TimeQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionTime.TimeQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 60;
                            break;
                        }
                        case 490: {
                            FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder subBuilder = null;
                            if (questionFieldsCase_ == 61) {
                                subBuilder = ((FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_).toBuilder();
                            }
                            questionFields_ =
                                    input.readMessage(FormsDynamicQuestionDatetime.DateTimeQuestionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_);
                                questionFields_ = subBuilder.buildPartial();
                            }
                            questionFieldsCase_ = 61;
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so callers can inspect
                // what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped so that callers only ever see
                // InvalidProtocolBufferException from this constructor.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing fails, so a partial message handed out through
                // setUnfinishedMessage still holds a read-only list and built unknown fields.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    validityDependencies_ = java.util.Collections.unmodifiableList(validityDependencies_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Shared per-type descriptor used for reflection over this message.
            return FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Accessors are set up lazily on first reflective use, binding this class and its
            // Builder.
            return FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DynamicQuestion.class, Builder.class);
        }

        /**
         * Zero means none of the container fields is set; otherwise it holds the field number of
         * the one that is.
         */
        private int containerCase_ = 0;
        /**
         * Holds a String or a ByteString for whichever container field is set.
         */
        private Object container_;
        public enum ContainerCase
                implements
                com.google.protobuf.Internal.EnumLite,
                AbstractMessageLite.InternalOneOfEnum {
            SECTION_ID(7),
            GROUP_ID(8),
            PAGE_ID(9),
            CONTAINER_NOT_SET(0);
            private final int value;
            private ContainerCase(int value) {
                this.value = value;
            }
            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ContainerCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any number that is not one of the container field numbers or 0.
             */
            public static ContainerCase forNumber(int value) {
                switch (value) {
                    case 7: return SECTION_ID;
                    case 8: return GROUP_ID;
                    case 9: return PAGE_ID;
                    case 0: return CONTAINER_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        @Override
        public ContainerCase
        getContainerCase() {
            // Maps the stored field number back to its enum constant, for example 8 to GROUP_ID.
            return ContainerCase.forNumber(
                    containerCase_);
        }

        /**
         * Zero means no question-fields member is set; otherwise it holds its field number, 50 to
         * 61.
         */
        private int questionFieldsCase_ = 0;
        /**
         * Holds the one message whose field number is in questionFieldsCase_.
         */
        private Object questionFields_;

        @Override
        public QuestionFieldsCase
        getQuestionFieldsCase() {
            return QuestionFieldsCase.forNumber(
                    questionFieldsCase_);
        }

        /**
         * -1 means not yet computed; the result of the initialization check is cached here.
         */
        private byte memoizedIsInitialized = -1;

        private int type_;
        /**
         * String fields hold either a String or a ByteString and switch lazily to whichever form
         * was last asked for; volatile makes the swapped reference visible across threads.
         */
        private volatile Object uuid_;
        private volatile Object title_;
        private volatile Object description_;
        private int order_;
        private volatile Object answerField_;
        private volatile Object visibilityDependencyRule_;
        private volatile Object enableDependencyRule_;
        private volatile Object requirementDependencyRule_;
        private volatile Object valueDependencyRule_;
        /**
         * Read-only after parsing; may be the shared empty list.
         */
        private List<ValidityDependency> validityDependencies_;

        @Override
        public int getTypeValue() {
            // Raw wire number, which may lie outside the known QuestionType constants.
            return type_;
        }

        @Override
        public QuestionType getType() {
            // Numbers with no matching constant come back as UNRECOGNIZED rather than null.
            QuestionType result = QuestionType.valueOf(type_);
            return result == null ? QuestionType.UNRECOGNIZED : result;
        }

        @Override
        public String getUuid() {
            // Read the field once into a local so a concurrent swap cannot change the type between
            // the check and the cast.
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Decoded once and cached, so later calls skip the UTF-8 conversion.
            String s = ((ByteString) ref).toStringUtf8();
            uuid_ = s;
            return s;
        }

        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                // Encoded once and cached, so repeated serialization reuses the bytes.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uuid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            title_ = s;
            return s;
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            description_ = s;
            return s;
        }

        @Override
        public ByteString getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                description_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getOrder() {
            // Zero when the field was absent from the input.
            return order_;
        }

        @Override
        public String getAnswerField() {
            Object ref = answerField_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            answerField_ = s;
            return s;
        }

        @Override
        public ByteString getAnswerFieldBytes() {
            Object ref = answerField_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                answerField_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getSectionId() {
            // Starts from the empty default so the getter returns "" when another container field,
            // or none, is set.
            Object ref = "";
            if (containerCase_ == 7) {
                ref = container_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            // The decoded string is cached only while this field is still the set member, so the
            // value of another member is never overwritten.
            if (containerCase_ == 7) {
                container_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSectionIdBytes() {
            // Returns the bytes of "" when this member is not the one set.
            Object ref = "";
            if (containerCase_ == 7) {
                ref = container_;
            }
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                // The encoded bytes are stored back only if field 7 is still the set member.
                if (containerCase_ == 7) {
                    container_ = b;
                }
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getGroupId() {
            // Same lookup as getSectionId but for field 8.
            Object ref = "";
            if (containerCase_ == 8) {
                ref = container_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            // Caches the decoded string only while field 8 is the set member.
            if (containerCase_ == 8) {
                container_ = s;
            }
            return s;
        }

        @Override
        public ByteString getGroupIdBytes() {
            // Same as getSectionIdBytes but for field 8.
            Object ref = "";
            if (containerCase_ == 8) {
                ref = container_;
            }
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (containerCase_ == 8) {
                    container_ = b;
                }
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getPageId() {
            // Same lookup as getSectionId but for field 9.
            Object ref = "";
            if (containerCase_ == 9) {
                ref = container_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            // Caches the decoded string only while field 9 is the set member.
            if (containerCase_ == 9) {
                container_ = s;
            }
            return s;
        }

        @Override
        public ByteString getPageIdBytes() {
            // Same as getSectionIdBytes but for field 9.
            Object ref = "";
            if (containerCase_ == 9) {
                ref = container_;
            }
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (containerCase_ == 9) {
                    container_ = b;
                }
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getVisibilityDependencyRule() {
            // Same lazy String/ByteString swap as the other string fields.
            Object ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            visibilityDependencyRule_ = s;
            return s;
        }

        @Override
        public ByteString getVisibilityDependencyRuleBytes() {
            Object ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                visibilityDependencyRule_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getEnableDependencyRule() {
            // Same lazy String/ByteString swap as the other string fields.
            Object ref = enableDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            enableDependencyRule_ = s;
            return s;
        }

        @Override
        public ByteString getEnableDependencyRuleBytes() {
            Object ref = enableDependencyRule_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                enableDependencyRule_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getRequirementDependencyRule() {
            // Same lazy String/ByteString swap as the other string fields.
            Object ref = requirementDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            requirementDependencyRule_ = s;
            return s;
        }
    }
}
