package com.renvalor.dynamicformsprotobuf;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import java.util.List;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import com.google.protobuf.Message;
import java.io.IOException;
import com.google.protobuf.MessageOrBuilder;
import java.util.ArrayList;
import java.util.Objects;

/**
 * This file shows one section of the FormsDynamicQuestion class. This section sets up the
 * file descriptor, the descriptors and field accessor tables for the DynamicQuestion and
 * ValidityDependency messages, and the registration methods.
 */
public final class FormsDynamicQuestion {
// Must be initialized before the message descriptors below, which read it through getDescriptor()
private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cforms_dynamic_question.proto\u0012\"com.zucchetti.dynamicformsprotobuf\u001a$forms_dynamic_question_boolean.proto\u001a!forms_dynamic_question_text.proto\u001a(forms_dynamic_question_multivalues.proto\u001a%forms_dynamic_question_location.proto\u001a!forms_dynamic_question_date.proto\u001a!forms_dynamic_question_time.proto\u001a%forms_dynamic_question_datetime.proto\u001a$forms_dynamic_question_numeric.proto\u001a#forms_dynamic_question_qrcode.proto\u001a#forms_dynamic_question_static.proto\u001a(forms_dynamic_question_attachments.proto\u001a&forms_dynamic_question_signature.proto\"\u00cf\f\n\u000fDynamicQuestion\u0012>\n\u0004type\u0018\u0001 \u0001(\u000e20.com.zucchetti.dynamicformsprotobuf.QuestionType\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\t\u0012\r\n\u0005order\u0018\u0005 \u0001(\u0005\u0012\u0014\n\fanswer_field\u0018\u0006 \u0001(\t\u0012\u0014\n\nsection_id\u0018\u0007 \u0001(\tH\0\u0012\u0012\n\bgroup_id\u0018\b \u0001(\tH\0\u0012\u0011\n\u0007page_id\u0018\t \u0001(\tH\0\u0012\"\n\u001avisibility_dependency_rule\u0018\n \u0001(\t\u0012\u001e\n\u0016enable_dependency_rule\u0018\u000b \u0001(\t\u0012#\n\u001brequirement_dependency_rule\u0018\f \u0001(\t\u0012\u001d\n\u0015value_dependency_rule\u0018\r \u0001(\t\u0012U\n\u0015validity_dependencies\u0018\u000e \u0003(\u000b26.com.zucchetti.dynamicformsprotobuf.ValidityDependency\u0012\\\n\u0017boolean_question_fields\u00182 \u0001(\u000b29.com.zucchetti.dynamicformsprotobuf.BooleanQuestionFieldsH\u0001\u0012V\n\u0014text_question_fields\u00183 \u0001(\u000b26.com.zucchetti.dynamicformsprotobuf.TextQuestionFieldsH\u0001\u0012d\n\u001bmultivalues_question_fields\u00184 \u0001(\u000b2=.com.zucchetti.dynamicformsprotobuf.MultiValuesQuestionFieldsH\u0001\u0012^\n\u0018location_question_fields\u00185 \u0001(\u000b2:.com.zucchetti.dynamicformsprotobuf.LocationQuestionFieldsH\u0001\u0012V\n\u0014date_question_fields\u00186 \u0001(\u000b26.com.zucchetti.dynamicformsprotobuf.DateQuestionFieldsH\u0001\u0012\\\n\u0017numeric_question_fields\u00187 \u0001(\u000b29.com.zucchetti.dynamicformsprotobuf.NumericQuestionFieldsH\u0001\u0012[\n\u0017qr_code_question_fields\u00188 \u0001(\u000b28.com.zucchetti.dynamicformsprotobuf.QrCodeQuestionFieldsH\u0001\u0012Z\n\u0016static_question_fields\u00189 \u0001(\u000b28.com.zucchetti.dynamicformsprotobuf.StaticQuestionFieldsH\u0001\u0012d\n\u001battachments_question_fields\u0018: \u0001(\u000b2=.com.zucchetti.dynamicformsprotobuf.AttachmentsQuestionFieldsH\u0001\u0012`\n\u0019signature_question_fields\u0018; \u0001(\u000b2;.com.zucchetti.dynamicformsprotobuf.SignatureQuestionFieldsH\u0001\u0012V\n\u0014time_question_fields\u0018< \u0001(\u000b26.com.zucchetti.dynamicformsprotobuf.TimeQuestionFieldsH\u0001\u0012^\n\u0018datetime_question_fields\u0018= \u0001(\u000b2:.com.zucchetti.dynamicformsprotobuf.DateTimeQuestionFieldsH\u0001B\u000b\n\tcontainerB\u0011\n\u000fquestion_fields\"_\n\u0012ValidityDependency\u0012\u001f\n\u0017validity_dependecy_rule\u0018\u0001 \u0001(\t\u0012\r\n\u0005order\u0018\u0002 \u0001(\u0005\u0012\u0019\n\u0011not_valid_message\u0018\u0003 \u0001(\t*\u00e7\u0002\n\fQuestionType\u0012\u0016\n\u0012QuestionTypeStatic\u0010\0\u0012\u0014\n\u0010QuestionTypeText\u0010\u0001\u0012\u0014\n\u0010QuestionTypeDate\u0010\u0002\u0012\u0014\n\u0010QuestionTypeTime\u0010\u0003\u0012\u0018\n\u0014QuestionTypeDatetime\u0010\u0004\u0012\u0017\n\u0013QuestionTypeNumeric\u0010\u0005\u0012\u0017\n\u0013QuestionTypeBoolean\u0010\u0006\u0012\u0016\n\u0012QuestionTypeSearch\u0010\u0007\u0012\u0015\n\u0011QuestionTypeCombo\u0010\b\u0012\u0018\n\u0014QuestionTypeSelector\u0010\t\u0012\u0016\n\u0012QuestionTypeQrCode\u0010\n\u0012\u0018\n\u0014QuestionTypeLocation\u0010\u000b\u0012\u0019\n\u0015QuestionTypeSignature\u0010\f\u0012\u001b\n\u0017QuestionTypeAttachments\u0010\rBL\n\"com.zucchetti.dynamicformsprotobuf\u00aa\u0002\"com.zucchetti.dynamicformsprotobuf\u00ba\u0002\0b\u0006proto3"},
	new Descriptors.FileDescriptor[]{FormsDynamicQuestionBoolean.getDescriptor(),
	FormsDynamicQuestionText.getDescriptor(), FormsDynamicQuestionMultivalues.getDescriptor(),
	FormsDynamicQuestionLocation.getDescriptor(), FormsDynamicQuestionDate.getDescriptor(),
	FormsDynamicQuestionTime.getDescriptor(), FormsDynamicQuestionDatetime.getDescriptor(),
	FormsDynamicQuestionNumeric.getDescriptor(), FormsDynamicQuestionQrcode.getDescriptor(),
	FormsDynamicQuestionStatic.getDescriptor(), FormsDynamicQuestionAttachments.getDescriptor(),
	FormsDynamicQuestionSignature.getDescriptor()});
private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor = getDescriptor()
	.getMessageTypes().get(0);
private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable;

    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.DynamicQuestion}
     */
    public static final class DynamicQuestion extends com.google.protobuf.GeneratedMessageV3 implements DynamicQuestionOrBuilder {
    private static final DynamicQuestion DEFAULT_INSTANCE = new DynamicQuestion();
    /**
     * Parsing goes through the stream constructor and returns a possibly uninitialized message;
     * the public parse methods go through the parser base, which checks initialization afterwards.
     */
    private static final Parser<DynamicQuestion> PARSER = new AbstractParser<DynamicQuestion>() {
      @java.lang.Override
      public DynamicQuestion parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new DynamicQuestion(input, extensionRegistry);
      }
    };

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

        /**
         * The question-fields oneof case. The numbers 50 to 61 are the field numbers of the
         * per-type field messages, and 0 means none is set.
         */
        public enum QuestionFieldsCase
            implements com.google.protobuf.Internal.EnumLite,
            AbstractMessageLite.InternalOneOfEnum {
          BOOLEAN_QUESTION_FIELDS(50),
          TEXT_QUESTION_FIELDS(51),
          MULTIVALUES_QUESTION_FIELDS(52),
          LOCATION_QUESTION_FIELDS(53),
          DATE_QUESTION_FIELDS(54),
          NUMERIC_QUESTION_FIELDS(55),
          QR_CODE_QUESTION_FIELDS(56),
          STATIC_QUESTION_FIELDS(57),
          ATTACHMENTS_QUESTION_FIELDS(58),
          SIGNATURE_QUESTION_FIELDS(59),
          TIME_QUESTION_FIELDS(60),
          DATETIME_QUESTION_FIELDS(61),
          QUESTIONFIELDS_NOT_SET(0);
          private final int value;
          private QuestionFieldsCase(int value) {
            this.value = value;
          }
          /**
           * @param value The numeric wire value of the corresponding enum entry.
           * @return The enum associated with the given numeric wire value.
           * @deprecated Use {@link #forNumber(int)} instead.
           */
          @Deprecated
          public static QuestionFieldsCase valueOf(int value) {
            return forNumber(value);
          }

          /**
           * Unknown numbers give null. Only the 12 listed field numbers and 0 map to a constant.
           */
          public static QuestionFieldsCase forNumber(int value) {
            switch (value) {
              case 50: return BOOLEAN_QUESTION_FIELDS;
              case 51: return TEXT_QUESTION_FIELDS;
              case 52: return MULTIVALUES_QUESTION_FIELDS;
              case 53: return LOCATION_QUESTION_FIELDS;
              case 54: return DATE_QUESTION_FIELDS;
              case 55: return NUMERIC_QUESTION_FIELDS;
              case 56: return QR_CODE_QUESTION_FIELDS;
              case 57: return STATIC_QUESTION_FIELDS;
              case 58: return ATTACHMENTS_QUESTION_FIELDS;
              case 59: return SIGNATURE_QUESTION_FIELDS;
              case 60: return TIME_QUESTION_FIELDS;
              case 61: return DATETIME_QUESTION_FIELDS;
              case 0: return QUESTIONFIELDS_NOT_SET;
              default: return null;
            }
          }
          public int getNumber() {
            return this.value;
          }
        }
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

    public static final int TYPE_FIELD_NUMBER = 1;

        /**
         * -1 means not yet computed; the result of the initialization check is cached here.
         */
        private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (type_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.QuestionType.QuestionTypeStatic.getNumber()) {
        output.writeEnum(1, type_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(uuid_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 2, uuid_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(title_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, title_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(description_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 4, description_);
      }
      if (order_ != 0) {
        output.writeInt32(5, order_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(answerField_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 6, answerField_);
      }
      if (containerCase_ == 7) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 7, container_);
      }
      if (containerCase_ == 8) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 8, container_);
      }
      if (containerCase_ == 9) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 9, container_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(visibilityDependencyRule_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 10, visibilityDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(enableDependencyRule_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 11, enableDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(requirementDependencyRule_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 12, requirementDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(valueDependencyRule_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 13, valueDependencyRule_);
      }
      for (int i = 0; i < validityDependencies_.size(); i++) {
        output.writeMessage(14, validityDependencies_.get(i));
      }
      if (questionFieldsCase_ == 50) {
        output.writeMessage(50, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 51) {
        output.writeMessage(51, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 52) {
        output.writeMessage(52, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 53) {
        output.writeMessage(53, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 54) {
        output.writeMessage(54, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 55) {
        output.writeMessage(55, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 56) {
        output.writeMessage(56, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 57) {
        output.writeMessage(57, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 58) {
        output.writeMessage(58, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 59) {
        output.writeMessage(59, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 60) {
        output.writeMessage(60, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 61) {
        output.writeMessage(61, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.QuestionType.QuestionTypeStatic.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(uuid_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, uuid_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(title_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, title_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(description_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, description_);
      }
      if (order_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, order_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(answerField_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, answerField_);
      }
      if (containerCase_ == 7) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, container_);
      }
      if (containerCase_ == 8) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, container_);
      }
      if (containerCase_ == 9) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(9, container_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(visibilityDependencyRule_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, visibilityDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(enableDependencyRule_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, enableDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(requirementDependencyRule_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(12, requirementDependencyRule_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(valueDependencyRule_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, valueDependencyRule_);
      }
      for (int i = 0; i < validityDependencies_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, validityDependencies_.get(i));
      }
      if (questionFieldsCase_ == 50) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(50, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 51) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(51, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 52) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(52, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 53) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(53, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 54) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(54, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 55) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(55, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 56) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(56, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 57) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(57, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 58) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(58, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 59) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(59, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 60) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(60, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_);
      }
      if (questionFieldsCase_ == 61) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(61, (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

        private int type_;
        /**
         * String fields hold either a String or a ByteString and switch lazily to whichever form
         * was last asked for; volatile makes the swapped reference visible across threads.
         */
        private volatile Object uuid_;
        private volatile Object title_;
        private volatile Object description_;
        private int order_;

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
        return true;
      }
      // A non-DynamicQuestion argument falls back to the superclass comparison rather than
      // returning false outright.
      if (!(obj instanceof DynamicQuestion)) {
        return super.equals(obj);
      }
      DynamicQuestion other = (DynamicQuestion) obj;

      if (type_ != other.type_) return false;
      if (!getUuid().equals(other.getUuid())) return false;
      if (!getTitle().equals(other.getTitle())) return false;
      if (!getDescription().equals(other.getDescription())) return false;
      if (getOrder() != other.getOrder()) return false;
      if (!getAnswerField().equals(other.getAnswerField())) return false;
      if (!getVisibilityDependencyRule().equals(other.getVisibilityDependencyRule())) return false;
      if (!getEnableDependencyRule().equals(other.getEnableDependencyRule())) return false;
      if (!getRequirementDependencyRule().equals(other.getRequirementDependencyRule())) return false;
      if (!getValueDependencyRule().equals(other.getValueDependencyRule())) return false;
      if (!getValidityDependenciesList().equals(other.getValidityDependenciesList())) return false;
      if (!getContainerCase().equals(other.getContainerCase())) return false;
      // Only the member of the active case is compared; the getContainerCase check above already
      // guarantees both messages hold the same case, so a mismatch never reaches this switch.
      switch (containerCase_) {
        case 7:
          if (!getSectionId().equals(other.getSectionId())) return false;
          break;
        case 8:
          if (!getGroupId().equals(other.getGroupId())) return false;
          break;
        case 9:
          if (!getPageId().equals(other.getPageId())) return false;
          break;
        default:
          break;
      }
      if (!getQuestionFieldsCase().equals(other.getQuestionFieldsCase())) return false;
      // As with the container oneof, only the active question-fields member is compared, since the
      // case equality was checked just before and an inactive member reads as its default.
      switch (questionFieldsCase_) {
        case 50:
          if (!getBooleanQuestionFields().equals(other.getBooleanQuestionFields())) return false;
          break;
        case 51:
          if (!getTextQuestionFields().equals(other.getTextQuestionFields())) return false;
          break;
        case 52:
          if (!getMultivaluesQuestionFields().equals(other.getMultivaluesQuestionFields())) return false;
          break;
        case 53:
          if (!getLocationQuestionFields().equals(other.getLocationQuestionFields())) return false;
          break;
        case 54:
          if (!getDateQuestionFields().equals(other.getDateQuestionFields())) return false;
          break;
        case 55:
          if (!getNumericQuestionFields().equals(other.getNumericQuestionFields())) return false;
          break;
        case 56:
          if (!getQrCodeQuestionFields().equals(other.getQrCodeQuestionFields())) return false;
          break;
        case 57:
          if (!getStaticQuestionFields().equals(other.getStaticQuestionFields())) return false;
          break;
        case 58:
          if (!getAttachmentsQuestionFields().equals(other.getAttachmentsQuestionFields())) return false;
          break;
        case 59:
          if (!getSignatureQuestionFields().equals(other.getSignatureQuestionFields())) return false;
          break;
        case 60:
          if (!getTimeQuestionFields().equals(other.getTimeQuestionFields())) return false;
          break;
        case 61:
          if (!getDatetimeQuestionFields().equals(other.getDatetimeQuestionFields())) return false;
          break;
        default:
          break;
      }
      // Unknown fields are compared last, so two messages with the same known fields but different
      // unparsed data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Zero doubles as "not yet computed", so a message whose real hash is 0 is recomputed on
      // every call; the cache is only sound because the message is immutable once built.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Seeding with the descriptor's hash keeps messages of different types with identical field
      // values from colliding.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + type_;
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getUuid().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getTitle().hashCode();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getDescription().hashCode();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getOrder();
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getAnswerField().hashCode();
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getVisibilityDependencyRule().hashCode();
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getEnableDependencyRule().hashCode();
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getRequirementDependencyRule().hashCode();
      hash = (37 * hash) + 13;
      hash = (53 * hash) + getValueDependencyRule().hashCode();
      // An empty validity-dependencies list adds nothing to the hash, so a message with no
      // dependencies hashes as if the field were absent, matching equals where two empty lists are
      // equal.
      if (getValidityDependenciesCount() > 0) {
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getValidityDependenciesList().hashCode();
      }
      // Each oneof mixes in its field number before its value, so the same value held under
      // section id (7) and group id (8) still yields different hashes.
      switch (containerCase_) {
        case 7:
          hash = (37 * hash) + 7;
          hash = (53 * hash) + getSectionId().hashCode();
          break;
        case 8:
          hash = (37 * hash) + 8;
          hash = (53 * hash) + getGroupId().hashCode();
          break;
        case 9:
          hash = (37 * hash) + 9;
          hash = (53 * hash) + getPageId().hashCode();
          break;
        default:
          break;
      }
      switch (questionFieldsCase_) {
        case 50:
          hash = (37 * hash) + 50;
          hash = (53 * hash) + getBooleanQuestionFields().hashCode();
          break;
        case 51:
          hash = (37 * hash) + 51;
          hash = (53 * hash) + getTextQuestionFields().hashCode();
          break;
        case 52:
          hash = (37 * hash) + 52;
          hash = (53 * hash) + getMultivaluesQuestionFields().hashCode();
          break;
        case 53:
          hash = (37 * hash) + 53;
          hash = (53 * hash) + getLocationQuestionFields().hashCode();
          break;
        case 54:
          hash = (37 * hash) + 54;
          hash = (53 * hash) + getDateQuestionFields().hashCode();
          break;
        case 55:
          hash = (37 * hash) + 55;
          hash = (53 * hash) + getNumericQuestionFields().hashCode();
          break;
        case 56:
          hash = (37 * hash) + 56;
          hash = (53 * hash) + getQrCodeQuestionFields().hashCode();
          break;
        case 57:
          hash = (37 * hash) + 57;
          hash = (53 * hash) + getStaticQuestionFields().hashCode();
          break;
        case 58:
          hash = (37 * hash) + 58;
          hash = (53 * hash) + getAttachmentsQuestionFields().hashCode();
          break;
        case 59:
          hash = (37 * hash) + 59;
          hash = (53 * hash) + getSignatureQuestionFields().hashCode();
          break;
        case 60:
          hash = (37 * hash) + 60;
          hash = (53 * hash) + getTimeQuestionFields().hashCode();
          break;
        case 61:
          hash = (37 * hash) + 61;
          hash = (53 * hash) + getDatetimeQuestionFields().hashCode();
          break;
        default:
          break;
      }
      // Unknown fields take part in the hash because equals also compares them; dropping either
      // side would let equal messages hash differently.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DynamicQuestion parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DynamicQuestion parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DynamicQuestion parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DynamicQuestion parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DynamicQuestion parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DynamicQuestion parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based overloads wrap the parser so that I/O failures surface as IOException rather
     * than only InvalidProtocolBufferException.
     */
    public static DynamicQuestion parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static DynamicQuestion parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, allowing several messages to be read back to back from one stream.
     */
    public static DynamicQuestion parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static DynamicQuestion parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DynamicQuestion parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static DynamicQuestion parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Every builder starts from the shared default instance, so a fresh builder always holds
     * default values for all fields.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DynamicQuestion prototype) {
      // The prototype is merged into a fresh builder, so later changes to the builder never alter
      // the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Building from the default instance skips the merge, because merging the defaults would copy
     * nothing.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static DynamicQuestion getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<DynamicQuestion> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<DynamicQuestion> getParserForType() {
      return PARSER;
    }

    public DynamicQuestion getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The builder keeps each sub-message either as a plain value or behind a lazily created field
     * builder; once a field builder exists it owns that field and the plain slot is no longer
     * used.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            DynamicQuestionOrBuilder {
            @Override
            public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
              return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
              return super.mergeUnknownFields(unknownFields);
            }

            private com.google.protobuf.SingleFieldBuilderV3<
                FormsDynamicQuestionDatetime.DateTimeQuestionFields, FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder>
            getDatetimeQuestionFieldsFieldBuilder() {
              if (datetimeQuestionFieldsBuilder_ == null) {
                // Lazily creates the nested builder for the datetime oneof case. If another case
                // (or none) is active, the builder starts from the default instance, so any other
                // case's value is dropped. Afterwards questionFields_ is nulled because the field
                // builder now owns the value; reads must go through datetimeQuestionFieldsBuilder_
                // while it exists.
                if (!(questionFieldsCase_ == 61)) {
                  questionFields_ = FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
                }
                datetimeQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    FormsDynamicQuestionDatetime.DateTimeQuestionFields, FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_,
                        getParentForChildren(),
                        isClean());
                // Once the field builder exists it holds the message, so questionFields_ is
                // nulled. Leaving the old reference would give two sources of truth for the same
                // case.
                questionFields_ = null;
              }
              // Asking for the field builder selects case 61 even when nothing is set yet. Calling
              // getDatetimeQuestionFieldsBuilder() therefore switches the oneof away from any
              // other question-fields case.
              questionFieldsCase_ = 61;
              onChanged();;
              return datetimeQuestionFieldsBuilder_;
            }

      private SingleFieldBuilderV3<FormsDynamicQuestionAttachments.AttachmentsQuestionFields, FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> attachmentsQuestionFieldsBuilder_;

            /**
             * Attachments use case 58; like the others, has returns true for any stored value,
             * including a default one.
             */
            @Override
            public boolean hasAttachmentsQuestionFields() {
                return questionFieldsCase_ == 58;
            }

            @Override
            public FormsDynamicQuestionAttachments.AttachmentsQuestionFields getAttachmentsQuestionFields() {
                if (attachmentsQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 58) {
                        return (FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 58) {
                        return attachmentsQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Sets attachments as the active member, dropping whichever oneof member held the slot
             * before.
             */
            public Builder setAttachmentsQuestionFields(
                FormsDynamicQuestionAttachments.AttachmentsQuestionFields value) {
                if (attachmentsQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    attachmentsQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 58;
                return this;
            }
      /**
       * Bit 0x00000001 records whether validityDependencies_ is a private mutable copy; while
       * clear, the list may be the shared empty list or one borrowed from a message and must be
       * copied before any change.
       */
      private int bitField0_;
      private SingleFieldBuilderV3<FormsDynamicQuestionBoolean.BooleanQuestionFields, FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder, FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder> booleanQuestionFieldsBuilder_;
      private java.lang.Object container_;
    @java.lang.Override
    public ContainerCase
        getContainerCase() {
      return ContainerCase.forNumber(
          containerCase_);
    }

    /**
     * Clears whichever container member is set and resets the case to none.
     */
    public Builder clearContainer() {
      containerCase_ = 0;
      container_ = null;
      onChanged();
      return this;
    }
      private SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionDatetime.DateTimeQuestionFields, FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder> datetimeQuestionFieldsBuilder_;

            /**
             * Always reports initialized, since this message declares no required fields that
             * could be missing.
             */
            public final boolean isInitialized() {
              return true;
            }
      private SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_;

            public Builder mergeNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields value) {
                if (numericQuestionFieldsBuilder_ == null) {
                    // Identity check against the shared default instance: merging into an unset
                    // default would add nothing, so the incoming value is stored directly instead
                    // of copied through a builder.
                    if (questionFieldsCase_ == 55 && questionFields_ != FormsDynamicQuestionNumeric.NumericQuestionFields
                            .getDefaultInstance()) {
                        // Copies the current oneof value into a fresh builder and merges the
                        // argument over it; buildPartial skips the required-field check so a
                        // partly filled message can still be held.
                        questionFields_ = FormsDynamicQuestionNumeric.NumericQuestionFields.newBuilder(
                            (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    // Once the nested field builder exists it owns the value, so questionFields_
                    // is not touched here; merging is only valid when case 55 is already active,
                    // otherwise the builder is overwritten.
                    if (questionFieldsCase_ == 55) {
                        numericQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        numericQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                // The case is set last on every path, which makes numeric fields the active oneof
                // member even when another member was set before; the earlier member is dropped.
                questionFieldsCase_ = 55;
                return this;
            }

            /**
             * Clears only when numeric fields are the active member; if another oneof member is
             * set, it stays untouched.
             */
            public Builder clearNumericQuestionFields() {
                if (numericQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 55) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 55) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    // The nested builder is cleared even when another member is active, so a later
                    // getNumericQuestionFieldsBuilder starts from an empty message.
                    numericQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            /**
             * Calling this selects numeric fields as the active oneof member as a side effect,
             * even if the caller only reads from the returned builder.
             */
            public FormsDynamicQuestionNumeric.NumericQuestionFields.Builder getNumericQuestionFieldsBuilder() {
                return getNumericQuestionFieldsFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view while a nested builder exists, so the result can change as that
             * builder is edited; when case 55 is not active it returns the default instance, never
             * null.
             */
            @Override
            public FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder getNumericQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 55) && (numericQuestionFieldsBuilder_ != null)) {
                    return numericQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 55) {
                        return (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Lazily creates the nested builder. The current value is handed over to it and
             * questionFields_ is nulled, so from then on the builder is the single owner of the
             * numeric value.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> getNumericQuestionFieldsFieldBuilder() {
                if (numericQuestionFieldsBuilder_ == null) {
                    // When another member was active, its value is discarded and the nested
                    // builder is seeded with the default instance, so a case switch starts from
                    // empty.
                    if (!(questionFieldsCase_ == 55)) {
                        questionFields_ = FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                    }
                    numericQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                // Setting the case here ensures any access to the field builder also switches the
                // oneof, matching the getter that hands out the builder.
                questionFieldsCase_ = 55;
                onChanged();
                return numericQuestionFieldsBuilder_;
            }
      private int order_;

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
      private SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> qrCodeQuestionFieldsBuilder_;

            @Override
            public boolean hasQrCodeQuestionFields() {
                // Presence depends only on the case number; a stored default QrCodeQuestionFields
                // still counts as set.
                return questionFieldsCase_ == 56;
            }

            @Override
            public FormsDynamicQuestionQrcode.QrCodeQuestionFields getQrCodeQuestionFields() {
                // Two storage modes: a plain message in questionFields_ until a nested builder is
                // created, then the builder alone. Both must be checked with the case so a stale
                // value of another member is never cast.
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56) {
                        return (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 56) {
                        return qrCodeQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Null is rejected only on the plain-storage path; with a nested builder the null
             * check is left to SingleFieldBuilderV3.setMessage.
             */
            public Builder setQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields value) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    qrCodeQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * The passed builder is built immediately, so later edits to builderForValue do not
             * reach this message; build enforces required fields, unlike the merge path.
             */
            public Builder setQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder builderForValue) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    qrCodeQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * Same merge rules as numeric fields: merge into an existing non-default value of case
             * 56, otherwise replace and make QR code fields the active member.
             */
            public Builder mergeQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields value) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56 && questionFields_
                            != FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionQrcode.QrCodeQuestionFields.newBuilder(
                            (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (questionFieldsCase_ == 56) {
                        qrCodeQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        qrCodeQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * No-op when a different oneof member is active, apart from clearing any existing
             * nested builder.
             */
            public Builder clearQrCodeQuestionFields() {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 56) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    qrCodeQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            /**
             * Switches the oneof to case 56 as a side effect, discarding any other active member.
             */
            public FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder getQrCodeQuestionFieldsBuilder() {
                return getQrCodeQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder getQrCodeQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 56) && (qrCodeQuestionFieldsBuilder_ != null)) {
                    return qrCodeQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 56) {
                        return (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Moves ownership of the QR code value from questionFields_ to the new nested builder
             * and nulls the shared slot so only one copy is authoritative.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> getQrCodeQuestionFieldsFieldBuilder() {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 56)) {
                        questionFields_ = FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                    }
                    qrCodeQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                questionFieldsCase_ = 56;
                onChanged();
                return qrCodeQuestionFieldsBuilder_;
            }
      private java.lang.Object questionFields_;

            /**
             * Replaces whatever oneof case was active with the given datetime fields and sets the
             * case to 61. A null value throws NullPointerException on the plain-field path. When a
             * field builder exists, the null check is left to setMessage.
             */
            public Builder setDatetimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields value) {
              if (datetimeQuestionFieldsBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                  }
                questionFields_ = value;
                onChanged();
              } else {
                datetimeQuestionFieldsBuilder_.setMessage(value);
              }
              questionFieldsCase_ = 61;
              return this;
            }
            /**
             * Builds the given builder immediately, so later changes to builderForValue do not
             * show up in this message.
             */
            public Builder setDatetimeQuestionFields(
                com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder builderForValue) {
              if (datetimeQuestionFieldsBuilder_ == null) {
                questionFields_ = builderForValue.build();
                onChanged();
              } else {
                datetimeQuestionFieldsBuilder_.setMessage(builderForValue.build());
              }
              questionFieldsCase_ = 61;
              return this;
            }
            /**
             * Merges into the current datetime fields only when case 61 is already active and
             * holds a non-default value. Otherwise the given value simply replaces the oneof
             * content. Example: if case 55 (numeric) was set, merging datetime fields discards the
             * numeric fields and the result is exactly value.
             */
            public Builder mergeDatetimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields value) {
              if (datetimeQuestionFieldsBuilder_ == null) {
                // The identity comparison with the default instance skips a needless copy. Merging
                // into an empty default would equal value itself.
                if (questionFieldsCase_ == 61 &&
                    questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance()) {
                  questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_)
                      .mergeFrom(value).buildPartial();
                } else {
                  questionFields_ = value;
                }
                onChanged();
              } else {
                // Merges into the existing builder only when case 61 is active, so fields left
                // over from a cleared datetime builder are not mixed in.
                if (questionFieldsCase_ == 61) {
                  datetimeQuestionFieldsBuilder_.mergeFrom(value);
                } else {
                  datetimeQuestionFieldsBuilder_.setMessage(value);
                }
              }
              questionFieldsCase_ = 61;
              return this;
            }
            /**
             * Clears the datetime fields only when they are the active case. Clearing while
             * another case is selected leaves that case untouched on the plain-field path. When a
             * field builder exists, its contents are cleared either way.
             */
            public Builder clearDatetimeQuestionFields() {
              if (datetimeQuestionFieldsBuilder_ == null) {
                if (questionFieldsCase_ == 61) {
                  questionFieldsCase_ = 0;
                  questionFields_ = null;
                  // onChanged is called only when something actually changed, so listeners are not
                  // notified for a no-op clear.
                  onChanged();
                }
              } else {
                if (questionFieldsCase_ == 61) {
                  questionFieldsCase_ = 0;
                  questionFields_ = null;
                }
                datetimeQuestionFieldsBuilder_.clear();
              }
              return this;
            }
            public FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder getDatetimeQuestionFieldsBuilder() {
              return getDatetimeQuestionFieldsFieldBuilder().getBuilder();
            }
            /**
             * Returns a read view without selecting case 61. When another case is active this
             * yields the default instance, and the builder's oneof state is left unchanged.
             */
            public FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder getDatetimeQuestionFieldsOrBuilder() {
              if ((questionFieldsCase_ == 61) && (datetimeQuestionFieldsBuilder_ != null)) {
                return datetimeQuestionFieldsBuilder_.getMessageOrBuilder();
              } else {
                if (questionFieldsCase_ == 61) {
                  return (FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_;
                }
                return FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
              }
            }
    @java.lang.Override
    public QuestionFieldsCase
        getQuestionFieldsCase() {
      return QuestionFieldsCase.forNumber(
          questionFieldsCase_);
    }

    /**
     * Clears the stored value. Sub-builders are left as they are, but buildPartial reads them only
     * for the active case.
     */
    public Builder clearQuestionFields() {
      questionFieldsCase_ = 0;
      questionFields_ = null;
      onChanged();
      return this;
    }
      private SingleFieldBuilderV3<FormsDynamicQuestionSignature.SignatureQuestionFields, FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> signatureQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> staticQuestionFieldsBuilder_;

            /**
             * Case 57 identifies static fields; presence follows only the case number.
             */
            @Override
            public boolean hasStaticQuestionFields() {
                return questionFieldsCase_ == 57;
            }

            @Override
            public FormsDynamicQuestionStatic.StaticQuestionFields getStaticQuestionFields() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57) {
                        return (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 57) {
                        return staticQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                }
            }

            /**
             * A direct value replaces any earlier member of the oneof; null is refused before
             * state changes on the plain-storage path.
             */
            public Builder setStaticQuestionFields(
                FormsDynamicQuestionStatic.StaticQuestionFields value) {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    staticQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * Builds a snapshot from builderForValue; the stored message is independent of that
             * builder afterwards.
             */
            public Builder setStaticQuestionFields(FormsDynamicQuestionStatic.StaticQuestionFields.Builder builderForValue) {
                if (staticQuestionFieldsBuilder_ == null) {
                    questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    staticQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * With an existing default or another member active, the value is stored as is rather
             * than merged, since there is nothing to merge into.
             */
            public Builder mergeStaticQuestionFields(FormsDynamicQuestionStatic.StaticQuestionFields value) {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57 && questionFields_
                            != FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionStatic.StaticQuestionFields
                                .newBuilder((FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (questionFieldsCase_ == 57) {
                        staticQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        staticQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * Resets case to 0 only when static fields were active, leaving questionFields_ null
             * so no member is reported.
             */
            public Builder clearStaticQuestionFields() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 57) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    staticQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            public FormsDynamicQuestionStatic.StaticQuestionFields.Builder getStaticQuestionFieldsBuilder() {
                return getStaticQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder getStaticQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 57) && (staticQuestionFieldsBuilder_ != null)) {
                    return staticQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 57) {
                        return (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Hands the current static value to a nested builder and sets case 57 with onChanged,
             * even when the builder already existed.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> getStaticQuestionFieldsFieldBuilder() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 57)) {
                        questionFields_ = FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                    }
                    staticQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                questionFieldsCase_ = 57;
                onChanged();
                return staticQuestionFieldsBuilder_;
            }
      private SingleFieldBuilderV3<FormsDynamicQuestionText.TextQuestionFields, FormsDynamicQuestionText.TextQuestionFields.Builder, FormsDynamicQuestionText.TextQuestionFieldsOrBuilder> textQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionTime.TimeQuestionFields, FormsDynamicQuestionTime.TimeQuestionFields.Builder, FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> timeQuestionFieldsBuilder_;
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
      private int containerCase_ = 0;
      private int questionFieldsCase_ = 0;
  
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder setAttachmentsQuestionFields(
          FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder builderForValue) {
        // Without a field builder the value is stored directly. With one, the builder must receive
        // it so that any child builders already handed out stay attached.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          attachmentsQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        // The case is switched after the value is stored. A previous variant's value is lost even
        // if it was a different type.
        questionFieldsCase_ = 58;
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder mergeAttachmentsQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields value) {
        if (attachmentsQuestionFieldsBuilder_ == null) {
          // The current value is compared by identity with the default instance. A default value
          // has nothing to merge, so the incoming message simply replaces it without an extra
          // copy.
          if (questionFieldsCase_ == 58 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance()) {
            // This builds a new message from the old value with the incoming fields merged over
            // it. buildPartial keeps the result even if required fields are still missing.
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // If another variant was set, its value is not merged. The field builder is reset to the
          // incoming message instead.
          if (questionFieldsCase_ == 58) {
            attachmentsQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            // This replaces rather than merges, because the field builder may still hold a stale
            // value from a time when this variant was not selected.
            attachmentsQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 58;
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder clearAttachmentsQuestionFields() {
        // Clearing is a no-op when another variant is selected, so it never erases a sibling
        // variant's value.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 58) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          // In this branch the case and questionFields_ are reset only if this variant is
          // selected.
          if (questionFieldsCase_ == 58) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is reset even when another variant is selected. Its stale contents
          // would otherwise resurface through the set path, which hands new values to this
          // builder.
          attachmentsQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder getAttachmentsQuestionFieldsBuilder() {
        // Calling this selects the attachments variant and discards any other variant, even if the
        // returned builder is never modified.
        return getAttachmentsQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder getAttachmentsQuestionFieldsOrBuilder() {
        // This returns the field builder's live view, so later edits through the builder show up
        // in the returned object.
        if ((questionFieldsCase_ == 58) && (attachmentsQuestionFieldsBuilder_ != null)) {
          return attachmentsQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          // Without a field builder the stored message is returned. When another variant is
          // selected, the default instance stands in, so the result is never null.
          if (questionFieldsCase_ == 58) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> 
          getAttachmentsQuestionFieldsFieldBuilder() {
        // The field builder is created lazily, on the first request for a nested builder.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          // The new builder is seeded with the default instance rather than with another variant's
          // message. Casting that message to this type would fail.
          if (!(questionFieldsCase_ == 58)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
          }
          attachmentsQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // From here on the field builder owns the value. questionFields_ must stay null for this
          // variant, or the two copies would diverge.
          questionFields_ = null;
        }
        // The case is set and onChanged is called even when the builder already existed, because
        // returning it selects this variant.
        questionFieldsCase_ = 58;
        onChanged();
        return attachmentsQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public boolean hasSignatureQuestionFields() {
        // Presence depends only on the case, so an explicitly set default message still counts as
        // present.
        return questionFieldsCase_ == 59;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields getSignatureQuestionFields() {
        // The getters never return null. If the signature variant is not selected, they return the
        // default instance.
        if (signatureQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 59) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 59) {
            // getMessage builds from the field builder, so edits made through a nested builder are
            // included.
            return signatureQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder setSignatureQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields value) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // Null is rejected explicitly only here. In the other branch, checking for null is left
          // to the field builder.
          if (value == null) {
            throw new NullPointerException();
          }
          questionFields_ = value;
          onChanged();
        } else {
          signatureQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder setSignatureQuestionFields(
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder builderForValue) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // The passed builder is built at the time of the call. Later changes to it do not reach
          // this message.
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          signatureQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder mergeSignatureQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields value) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // This works the same way as the attachments merge: replace when there is no value or
          // only the default value, otherwise merge the incoming fields over the current ones.
          if (questionFieldsCase_ == 59 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance()) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // A different selected variant means its value is replaced, never merged.
          if (questionFieldsCase_ == 59) {
            signatureQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            signatureQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder clearSignatureQuestionFields() {
        if (signatureQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 59) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 59) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is always reset, matching the attachments variant.
          signatureQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder getSignatureQuestionFieldsBuilder() {
        // This forces the signature variant to be selected.
        return getSignatureQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder getSignatureQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 59) && (signatureQuestionFieldsBuilder_ != null)) {
          return signatureQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 59) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> 
          getSignatureQuestionFieldsFieldBuilder() {
        if (signatureQuestionFieldsBuilder_ == null) {
          // The field builder is seeded with the default instance when another variant is
          // selected, so that variant's value is dropped.
          if (!(questionFieldsCase_ == 59)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
          }
          signatureQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // Ownership passes to the field builder. questionFields_ stays null while it exists.
          questionFields_ = null;
        }
        // The case is set on every call, whether or not the builder already existed.
        questionFieldsCase_ = 59;
        onChanged();
        return signatureQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public boolean hasTimeQuestionFields() {
        // Presence means only that the case equals 60, whatever the message contents.
        return questionFieldsCase_ == 60;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields getTimeQuestionFields() {
        // Without a field builder the stored message is read directly. Otherwise the builder's
        // current build is used.
        if (timeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 60) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 60) {
            return timeQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder setTimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields value) {
        if (timeQuestionFieldsBuilder_ == null) {
          // A null value must be caught here, before it is stored directly.
          if (value == null) {
            throw new NullPointerException();
          }
          questionFields_ = value;
          onChanged();
        } else {
          timeQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder setTimeQuestionFields(
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder builderForValue) {
        if (timeQuestionFieldsBuilder_ == null) {
          // The builder argument is snapshotted when the call is made.
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          timeQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder mergeTimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields value) {
        if (timeQuestionFieldsBuilder_ == null) {
          // The default instance is detected by identity. An equal but distinct empty message is
          // merged into rather than replaced.
          if (questionFieldsCase_ == 60 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance()) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // A field builder left over from an earlier selection is reused. It is reset rather than
          // merged if another variant is selected.
          if (questionFieldsCase_ == 60) {
            timeQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            timeQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder clearTimeQuestionFields() {
        // Clearing resets the case only if time is the selected variant.
        if (timeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 60) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 60) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is reset regardless of which variant is selected.
          timeQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder getTimeQuestionFieldsBuilder() {
        // Opening the builder selects the time variant and discards any other.
        return getTimeQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder getTimeQuestionFieldsOrBuilder() {
        // The live view comes from the builder only when both the variant matches and the builder
        // exists.
        if ((questionFieldsCase_ == 60) && (timeQuestionFieldsBuilder_ != null)) {
          return timeQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 60) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> 
          getTimeQuestionFieldsFieldBuilder() {
        // The first call creates the field builder. Later calls reuse it and only reselect the
        // variant.
        if (timeQuestionFieldsBuilder_ == null) {
          if (!(questionFieldsCase_ == 60)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
          }
          timeQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // questionFields_ is cleared so the field builder becomes the single holder of the
          // value.
          questionFields_ = null;
        }
        questionFieldsCase_ = 60;
        onChanged();
        return timeQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Datetime field
       * </pre>
       */
      @java.lang.Override
      public boolean hasDatetimeQuestionFields() {
        // Datetime is field number 61. Presence depends only on the case.
        return questionFieldsCase_ == 61;
      }
      /**
       * <pre>
       * Datetime field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields getDatetimeQuestionFields() {
        // When datetime is not selected, the default instance is returned, so the getter never
        // returns null.
        if (datetimeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 61) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 61) {
            return datetimeQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
        }
      }

            public Builder mergeMultivaluesQuestionFields(FormsDynamicQuestionMultivalues.MultiValuesQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_;
                if(multivaluesQuestionFieldsBuilder_ == null) {
                    // The identity check against the default instance avoids copying into a fresh
                    // builder when nothing was set. In that case the incoming value replaces it
                    // outright.
                    if(this.questionFieldsCase_ == 52 && this.questionFields_ != FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance()) {
                        // buildPartial lets the merge finish even if required fields are still
                        // unset. The result is a new message, so the stored one is never changed
                        // in place.
                        this.questionFields_ = FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.newBuilder((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.questionFields_ = value;
                    }

                    this.onChanged();
                } else {
                    // The builder already holds multivalues data only when the tag is 52. Under
                    // any other tag its content belongs to a cleared alternative, so it is
                    // replaced rather than merged.
                    if(this.questionFieldsCase_ == 52) {
                        multivaluesQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        multivaluesQuestionFieldsBuilder_.setMessage(value);
                    }

                }

                // Set last so the tag checks above still see the alternative that was active
                // before the call.
                this.questionFieldsCase_ = 52;
                return this;
            }

            public Builder clearMultivaluesQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_;
                if(multivaluesQuestionFieldsBuilder_ == null) {
                    // Clearing another alternative's slot must not touch it. This only resets when
                    // multivalues is the active one.
                    if(this.questionFieldsCase_ == 52) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                        this.onChanged();
                    }
                } else {
                    if(this.questionFieldsCase_ == 52) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                    }
                    // The field builder is kept but emptied, even when another alternative is
                    // active, so later edits start from default values.
                    multivaluesQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Calling this makes multivalues the active alternative and drops whatever alternative
             * was set before.
             */
            public FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder getMultivaluesQuestionFieldsBuilder() {
                return this.getMultivaluesQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder getMultivaluesQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
                // Reading through the field builder shows edits still in progress without building
                // a message.
                if(this.questionFieldsCase_ == 52 && (multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_) != null) {
                    return multivaluesQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    // When multivalues is not active, a default instance is returned instead of
                    // null.
                    return this.questionFieldsCase_ == 52?(FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_:FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Creates the field builder lazily. Any current multivalues value is handed to it, and
             * questionFields_ is nulled so the value has a single owner. If another alternative
             * was active, the builder starts from the default instance and that alternative is
             * discarded.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> getMultivaluesQuestionFieldsFieldBuilder() {
                if(this.multivaluesQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ != 52) {
                        this.questionFields_ = FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
                    }

                    // isClean passes the parent's clean state, so changes made through the child
                    // are reported back to this builder.
                    this.multivaluesQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_, this.getParentForChildren(), this.isClean());
                    this.questionFields_ = null;
                }

                // Runs even when the builder already existed, so asking for the builder always
                // switches the active alternative to multivalues.
                this.questionFieldsCase_ = 52;
                this.onChanged();
                return this.multivaluesQuestionFieldsBuilder_;
            }

            @Override
            public boolean hasLocationQuestionFields() {
                return questionFieldsCase_ == 53;
            }

            @Override
            public FormsDynamicQuestionLocation.LocationQuestionFields getLocationQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                // Either storage path answers only when tag 53 is active; otherwise the default
                // instance comes back, never null.
                if (locationQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 53) {
                        return (FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 53) {
                        return locationQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                }
            }

            public Builder setLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // Null is rejected here before anything changes. On the field-builder path,
                    // setMessage does the rejecting.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    onChanged();
                } else {
                    locationQuestionFieldsBuilder_.setMessage(value);
                }
                // Set after the value is stored, replacing any other alternative.
                questionFieldsCase_ = 53;
                return this;
            }


            public Builder setLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // The builder is built at this point, so later edits to builderForValue do not
                    // reach this message.
                    this.questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    locationQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                questionFieldsCase_ = 53;
                return this;
            }

            public Builder mergeLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // Merge into the stored location value only if one is active and differs from
                    // the default; otherwise store the incoming value as is.
                    if (questionFieldsCase_ == 53 && questionFields_ != FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionLocation.LocationQuestionFields.newBuilder((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }

                    onChanged();
                } else {
                    // Under another tag, the field builder's content is stale, so it is
                    // overwritten instead of merged.
                    if (questionFieldsCase_ == 53) {
                        locationQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        locationQuestionFieldsBuilder_.setMessage(value);
                    }
                }

                questionFieldsCase_ = 53;
                return this;
            }

            /**
             * Does nothing to the stored value when another alternative is active. The field
             * builder, if any, is still emptied.
             */
            public Builder clearLocationQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 53) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 53) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    locationQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Switches the active alternative to location as a side effect.
             */
            public FormsDynamicQuestionLocation.LocationQuestionFields.Builder getLocationQuestionFieldsBuilder() {
                return getLocationQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder getLocationQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
                if (questionFieldsCase_ == 53 && (locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_) != null) {
                    return locationQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 53) {
                        return (FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Same hand-off as the multivalues field builder. The existing location value moves
             * into the new builder, or the default instance is used when location was not active.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> getLocationQuestionFieldsFieldBuilder() {
                if (locationQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 53)) {
                        questionFields_ = FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                    }

                    locationQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_, getParentForChildren(), isClean());
                    questionFields_ = null;
                }
                // Runs on every call, so even a read through getLocationQuestionFieldsBuilder
                // selects location and fires onChanged.
                questionFieldsCase_ = 53;
                onChanged();
                return locationQuestionFieldsBuilder_;
            }


            @Override
            public boolean hasDateQuestionFields() {
                // Only tag 54 counts; a date builder left over from earlier use does not make this
                // true.
                return this.questionFieldsCase_ == 54;
            }

            @Override
            public FormsDynamicQuestionDate.DateQuestionFields getDateQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // The cast is valid because tag 54 guarantees questionFields_ holds a date
                    // message.
                    return this.questionFieldsCase_ == 54?(FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_:FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                } else {
                    return this.questionFieldsCase_ == 54?dateQuestionFieldsBuilder_.getMessage():FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                }
            }

            public Builder setDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // Throws before the tag changes, so a null argument leaves the builder as it
                    // was.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    this.onChanged();
                } else {
                    dateQuestionFieldsBuilder_.setMessage(value);
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            public Builder setDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // The value is snapshotted by build(); an incomplete builderForValue fails
                    // here instead of at the outer build.
                    this.questionFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    dateQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            public Builder mergeDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // Merging into the default instance gains nothing, so the incoming value is
                    // stored directly.
                    if(this.questionFieldsCase_ == 54 && this.questionFields_ != FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance()) {
                        this.questionFields_ = FormsDynamicQuestionDate.DateQuestionFields.newBuilder((FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.questionFields_ = value;
                    }

                    this.onChanged();
                } else {
                    // Merge only when date is the active alternative; otherwise setMessage
                    // replaces the leftover content.
                    if(this.questionFieldsCase_ == 54) {
                        dateQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        dateQuestionFieldsBuilder_.setMessage(value);
                    }
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            /**
             * A no-op on the stored value when date is not active. The field builder, when
             * present, is cleared regardless.
             */
            public Builder clearDateQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ == 54) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                        this.onChanged();
                    }
                } else {
                    if(this.questionFieldsCase_ == 54) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                    }

                    dateQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Selects date as the active alternative, dropping any other.
             */
            public FormsDynamicQuestionDate.DateQuestionFields.Builder getDateQuestionFieldsBuilder() {
                return this.getDateQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder getDateQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
                // Prefers the live field builder so callers see edits not yet built.
                if(this.questionFieldsCase_ == 54 && (dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_) != null) {
                    return dateQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    return this.questionFieldsCase_ == 54?(FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_:FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Moves ownership of the date value into the new field builder and nulls
             * questionFields_. Switching from another alternative starts from the default
             * instance.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> getDateQuestionFieldsFieldBuilder() {
                if(this.dateQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ != 54) {
                        this.questionFields_ = FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                    }

                    this.dateQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_, this.getParentForChildren(), this.isClean());
                    this.questionFields_ = null;
                }

                // Always reselects date and marks the builder changed, even on a cached builder.
                this.questionFieldsCase_ = 54;
                this.onChanged();
                return this.dateQuestionFieldsBuilder_;
            }

            @Override
            public boolean hasNumericQuestionFields() {
                // True only while numeric, tag 55, is the active alternative.
                return this.questionFieldsCase_ == 55;
            }

            @Override
            public FormsDynamicQuestionNumeric.NumericQuestionFields getNumericQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // Returns the default instance, not null, when numeric is not active.
                    return this.questionFieldsCase_ == 55?(FormsDynamicQuestionNumeric.NumericQuestionFields)this.questionFields_:FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                } else {
                    return this.questionFieldsCase_ == 55?numericQuestionFieldsBuilder_.getMessage():FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                }
            }

            public Builder setNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // Null is rejected before the value is stored or the tag changes.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    this.onChanged();
                } else {
                    numericQuestionFieldsBuilder_.setMessage(value);
                }

                // Replaces whatever alternative was active before.
                this.questionFieldsCase_ = 55;
                return this;
            }

            public Builder setNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // build() copies the current state of builderForValue; later changes to it are
                    // not seen here.
                    this.questionFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    numericQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                this.questionFieldsCase_ = 55;
                return this;
            }
      private int type_ = 0;

    /**
     * Raw enum number. It can be a value this code's QuestionType does not know.
     */
    @java.lang.Override public int getTypeValue() {
      return type_;
    }

    /**
     * Any int is accepted here, including unknown numbers, so getType can return UNRECOGNIZED.
     */
    public Builder setTypeValue(int value) {
      
      type_ = value;
      onChanged();
      return this;
    }

    /**
     * Numbers with no matching constant come back as UNRECOGNIZED, never as null.
     */
    @java.lang.Override
    public QuestionType getType() {
      @SuppressWarnings("deprecation")
      QuestionType result = QuestionType.valueOf(type_);
      return result == null ? QuestionType.UNRECOGNIZED : result;
    }

    public Builder setType(QuestionType value) {
      // Null is rejected. Use clearType to reset to 0.
      if (value == null) {
        throw new NullPointerException();
      }
      
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    public Builder clearType() {
      
      type_ = 0;
      onChanged();
      return this;
    }
      private java.lang.Object uuid_ = "";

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

    /**
     * Decodes a ByteString value as UTF-8 on first read and caches the String for later calls.
     */
    @java.lang.Override
    public java.lang.String getUuid() {
      java.lang.Object ref = uuid_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        uuid_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
      private java.lang.Object title_ = "";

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
      private java.lang.Object description_ = "";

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
      private java.lang.Object answerField_ = "";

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

      /**
       * <code>string section_id = 7;</code>
       * @return Whether the sectionId field is set.
       */
      @java.lang.Override
      public boolean hasSectionId() {
        return containerCase_ == 7;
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

      /**
       * <code>string group_id = 8;</code>
       * @return Whether the groupId field is set.
       */
      @java.lang.Override
      public boolean hasGroupId() {
        return containerCase_ == 8;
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

      /**
       * <code>string page_id = 9;</code>
       * @return Whether the pageId field is set.
       */
      @java.lang.Override
      public boolean hasPageId() {
        return containerCase_ == 9;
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
      private java.lang.Object visibilityDependencyRule_ = "";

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
      private java.lang.Object enableDependencyRule_ = "";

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
      private java.lang.Object requirementDependencyRule_ = "";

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
      private java.lang.Object valueDependencyRule_ = "";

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
      private List<ValidityDependency> validityDependencies_ = Collections.emptyList();

      /**
       * Appends in iteration order; whether the values are copied into a private list or into the
       * field builder depends on which mode the list is in.
       */
      public DynamicQuestion.Builder addAllValidityDependencies(
          Iterable<? extends ValidityDependency> values) {
        if (validityDependenciesBuilder_ == null) {
          ensureValidityDependenciesIsMutable();
          AbstractMessageLite.Builder.addAll(values, validityDependencies_);
          onChanged();
        } else {
          validityDependenciesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public DynamicQuestion.Builder clearValidityDependencies() {
        if (validityDependenciesBuilder_ == null) {
          validityDependencies_ = Collections.emptyList();
          // Dropping the bit marks the shared empty list as not owned, so the next write makes a
          // fresh mutable copy.
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          validityDependenciesBuilder_.clear();
        }
        return this;
      }

      /**
       * Index must be within 0..size-1; out-of-range values throw from the underlying list or
       * builder.
       */
      public DynamicQuestion.Builder removeValidityDependencies(int index) {
        if (validityDependenciesBuilder_ == null) {
          ensureValidityDependenciesIsMutable();
          validityDependencies_.remove(index);
          onChanged();
        } else {
          validityDependenciesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Forces builder mode for the whole list, even when only one element is requested.
       */
      public ValidityDependency.Builder getValidityDependenciesBuilder(int index) {
        return getValidityDependenciesFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public ValidityDependencyOrBuilder getValidityDependenciesOrBuilder(int index) {
        if (validityDependenciesBuilder_ == null) {
          return validityDependencies_.get(index);
        } else {
          return validityDependenciesBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public List<? extends ValidityDependencyOrBuilder>
          getValidityDependenciesOrBuilderList() {
        if (validityDependenciesBuilder_ != null) {
          return validityDependenciesBuilder_.getMessageOrBuilderList();
        } else {
          // Wrapped so callers cannot change the builder's list without going through the mutators
          // and onChanged.
          return Collections.unmodifiableList(validityDependencies_);
        }
      }

      public ValidityDependency.Builder addValidityDependenciesBuilder() {
        return getValidityDependenciesFieldBuilder().addBuilder(
            ValidityDependency.getDefaultInstance());
      }

      public ValidityDependency.Builder addValidityDependenciesBuilder(int index) {
        return getValidityDependenciesFieldBuilder().addBuilder(
            index, ValidityDependency.getDefaultInstance());
      }

      public List<ValidityDependency.Builder> getValidityDependenciesBuilderList() {
        return getValidityDependenciesFieldBuilder().getBuilderList();
      }

      /**
       * Switches the list to builder mode on first use. The plain list is handed to the field
       * builder and nulled, so afterwards every accessor must take the
       * validityDependenciesBuilder_ branch; reading validityDependencies_ directly would then
       * throw a NullPointerException.
       */
      private RepeatedFieldBuilderV3<
          ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder>
          getValidityDependenciesFieldBuilder() {
        if (validityDependenciesBuilder_ == null) {
          validityDependenciesBuilder_ = new RepeatedFieldBuilderV3<>(
              validityDependencies_,
              ((bitField0_ & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          // Ownership of the elements has moved to the field builder; keeping this reference would
          // leave two diverging copies.
          validityDependencies_ = null;
        }
        return validityDependenciesBuilder_;
      }

      @java.lang.Override
      public boolean hasBooleanQuestionFields() {
        return questionFieldsCase_ == 50;
      }

      /**
       * Returns the default instance, never null, when another oneof case or none is set; use
       * hasBooleanQuestionFields to tell them apart.
       */
      @java.lang.Override
      public FormsDynamicQuestionBoolean.BooleanQuestionFields getBooleanQuestionFields() {
        if (booleanQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 50) {
            return (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 50) {
            return booleanQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Setting any oneof member overwrites whichever member was set before, because
       * questionFieldsCase_ and questionFields_ are shared by all three cases.
       */
      public DynamicQuestion.Builder setBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields value) {
        if (booleanQuestionFieldsBuilder_ == null) {
          // Null is rejected here; in builder mode the null check is left to setMessage.
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          booleanQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 50;
        return this;
      }

      public DynamicQuestion.Builder setBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder builderForValue) {
        if (booleanQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          booleanQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 50;
        return this;
      }

      public DynamicQuestion.Builder mergeBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields value) {
        if (booleanQuestionFieldsBuilder_ == null) {
          // The identity check against the default instance skips a pointless copy-and-merge when
          // nothing non-default has been stored; in that case the incoming value simply replaces
          // it.
          if (questionFieldsCase_ == 50 &&
              questionFields_ != FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance()) {
            questionFields_ = FormsDynamicQuestionBoolean.BooleanQuestionFields.newBuilder(
                (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_)
                .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // In builder mode, merging only combines with the existing value when this case is
          // active; if another case was set, the incoming value replaces it, since fields of
          // different oneof members cannot be merged.
          if (questionFieldsCase_ == 50) {
            booleanQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            booleanQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 50;
        return this;
      }

      /**
       * Clears only when case 50 is the active one; if another oneof member is set it is left
       * untouched. In builder mode the nested builder is still cleared so it holds no stale data.
       */
      public DynamicQuestion.Builder clearBooleanQuestionFields() {
        if (booleanQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 50) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 50) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          booleanQuestionFieldsBuilder_.clear();
        }
        return this;
      }

      public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder getBooleanQuestionFieldsBuilder() {
        return getBooleanQuestionFieldsFieldBuilder().getBuilder();
      }

      /**
       * The nested builder is returned only while case 50 is active; otherwise a stored message or
       * the default instance is returned.
       */
      @java.lang.Override
      public FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder getBooleanQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 50) && (booleanQuestionFieldsBuilder_ != null)) {
          return booleanQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 50) {
            return (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Lazily creates the single-field builder for the boolean case. Calling this selects case 50
       * even when another case was set, discarding that other value: the oneof is replaced by a
       * default BooleanQuestionFields that the returned builder then edits.
       */
      private SingleFieldBuilderV3<
          FormsDynamicQuestionBoolean.BooleanQuestionFields,
          FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder,
          FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder>
          getBooleanQuestionFieldsFieldBuilder() {
        if (booleanQuestionFieldsBuilder_ == null) {
          // When the oneof currently holds a different case, questionFields_ is of the wrong type
          // for the cast below, so it is replaced with the default instance first.
          if (!(questionFieldsCase_ == 50)) {
            questionFields_ = FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
          }
          booleanQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>(
              (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_,
              getParentForChildren(),
              isClean());
          // From now on the value lives only inside booleanQuestionFieldsBuilder_; questionFields_
          // stays null while case 50 is active in builder mode.
          questionFields_ = null;
        }
        questionFieldsCase_ = 50;
        // Getting a nested builder counts as a change, so the parent is marked dirty even if the
        // caller never edits it.
        onChanged();
        return booleanQuestionFieldsBuilder_;
      }

      @java.lang.Override
      public boolean hasTextQuestionFields() {
        return questionFieldsCase_ == 51;
      }

      /**
       * Returns the default instance, never null, unless case 51 is active.
       */
      @java.lang.Override
      public FormsDynamicQuestionText.TextQuestionFields getTextQuestionFields() {
        if (textQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 51) {
            return (FormsDynamicQuestionText.TextQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 51) {
            return textQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        }
      }

      public DynamicQuestion.Builder setTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields value) {
        if (textQuestionFieldsBuilder_ == null) {
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          textQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 51;
        return this;
      }

      public DynamicQuestion.Builder setTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields.Builder builderForValue) {
        if (textQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          textQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 51;
        return this;
      }

      public DynamicQuestion.Builder mergeTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields value) {
        if (textQuestionFieldsBuilder_ == null) {
          // Same merge rule as the boolean case: combine only with a non-default value of case 51,
          // otherwise overwrite.
          if (questionFieldsCase_ == 51 &&
              questionFields_ != FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance()) {
            questionFields_ = FormsDynamicQuestionText.TextQuestionFields.newBuilder(
                (FormsDynamicQuestionText.TextQuestionFields) questionFields_)
                .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          if (questionFieldsCase_ == 51) {
            textQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            textQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 51;
        return this;
      }

      /**
       * Clears only when case 51 is active; other oneof members survive this call.
       */
      public DynamicQuestion.Builder clearTextQuestionFields() {
        if (textQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 51) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 51) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          textQuestionFieldsBuilder_.clear();
        }
        return this;
      }

      public FormsDynamicQuestionText.TextQuestionFields.Builder getTextQuestionFieldsBuilder() {
        return getTextQuestionFieldsFieldBuilder().getBuilder();
      }

      @java.lang.Override
      public FormsDynamicQuestionText.TextQuestionFieldsOrBuilder getTextQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 51) && (textQuestionFieldsBuilder_ != null)) {
          return textQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 51) {
            return (FormsDynamicQuestionText.TextQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Same switch to builder mode as for the boolean case, for case 51: any other oneof value is
       * dropped and replaced by a default TextQuestionFields.
       */
      private SingleFieldBuilderV3<
          FormsDynamicQuestionText.TextQuestionFields,
          FormsDynamicQuestionText.TextQuestionFields.Builder,
          FormsDynamicQuestionText.TextQuestionFieldsOrBuilder>
          getTextQuestionFieldsFieldBuilder() {
        if (textQuestionFieldsBuilder_ == null) {
          if (!(questionFieldsCase_ == 51)) {
            questionFields_ = FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
          }
          textQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>(
              (FormsDynamicQuestionText.TextQuestionFields) questionFields_,
              getParentForChildren(),
              isClean());
          questionFields_ = null;
        }
        questionFieldsCase_ = 51;
        onChanged();
        return textQuestionFieldsBuilder_;
      }

      @java.lang.Override
      public boolean hasMultivaluesQuestionFields() {
        return questionFieldsCase_ == 52;
      }

      /**
       * Returns the default instance, never null, unless case 52 is active.
       */
      @java.lang.Override
      public FormsDynamicQuestionMultivalues.MultiValuesQuestionFields getMultivaluesQuestionFields() {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 52) {
            return (FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 52) {
            return multivaluesQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Replaces any boolean or text value previously held by the oneof.
       */
      public DynamicQuestion.Builder setMultivaluesQuestionFields(
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields value) {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          multivaluesQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 52;
        return this;
      }

      public DynamicQuestion.Builder setMultivaluesQuestionFields(
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder builderForValue) {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          multivaluesQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 52;
        return this;
      }

    /**
     * Copies the builder state into a new message without required-field checks. Oneof values go
     * across only for the active case. Sub-builders are built so the message holds finished
     * values.
     */
    @java.lang.Override
    public DynamicQuestion buildPartial() {
      DynamicQuestion result = new DynamicQuestion(this);
      result.type_ = type_;
      result.uuid_ = uuid_;
      result.title_ = title_;
      result.description_ = description_;
      result.order_ = order_;
      result.answerField_ = answerField_;
      // The three container cases hold plain values, so one copy covers each. Only the active case
      // is copied.
      if (containerCase_ == 7) {
        result.container_ = container_;
      }
      if (containerCase_ == 8) {
        result.container_ = container_;
      }
      if (containerCase_ == 9) {
        result.container_ = container_;
      }
      result.visibilityDependencyRule_ = visibilityDependencyRule_;
      result.enableDependencyRule_ = enableDependencyRule_;
      result.requirementDependencyRule_ = requirementDependencyRule_;
      result.valueDependencyRule_ = valueDependencyRule_;
      if (validityDependenciesBuilder_ == null) {
        // Freezes the list and clears the mutable bit. Later edits on this builder then copy the
        // list first, so the built message keeps its own list.
        if ((bitField0_ & 0x00000001) != 0) {
          validityDependencies_ = Collections.unmodifiableList(validityDependencies_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.validityDependencies_ = validityDependencies_;
      } else {
        result.validityDependencies_ = validityDependenciesBuilder_.build();
      }
      // The active case may have a live sub-builder. In that case its built value is used, not the
      // stale questionFields_ slot.
      if (questionFieldsCase_ == 50) {
        if (booleanQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = booleanQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 51) {
        if (textQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = textQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 52) {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = multivaluesQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 53) {
        if (locationQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = locationQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 54) {
        if (dateQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = dateQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 55) {
        if (numericQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = numericQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 56) {
        if (qrCodeQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = qrCodeQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 57) {
        if (staticQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = staticQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 58) {
        if (attachmentsQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = attachmentsQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 59) {
        if (signatureQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = signatureQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 60) {
        if (timeQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = timeQuestionFieldsBuilder_.build();
        }
      }
      if (questionFieldsCase_ == 61) {
        if (datetimeQuestionFieldsBuilder_ == null) {
          result.questionFields_ = questionFields_;
        } else {
          result.questionFields_ = datetimeQuestionFieldsBuilder_.build();
        }
      }
      // The case numbers are copied last. The value slots above only hold something for the active
      // case.
      result.containerCase_ = containerCase_;
      result.questionFieldsCase_ = questionFieldsCase_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }

    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }

    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Uses the typed merge for another DynamicQuestion. Other message types fall back to
     * reflective merging by descriptor.
     */
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      if (other instanceof DynamicQuestion) {
        return mergeFrom((DynamicQuestion) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge rules apply: scalars and strings overwrite only when the other value is not the
     * default (0 or empty). Repeated entries are appended. A set container replaces this one.
     * Question fields merge into the current value.
     */
    public Builder mergeFrom(DynamicQuestion other) {
      // Merging the default instance would change nothing, so it returns at once and no change
      // notification fires.
      if (other == DynamicQuestion.getDefaultInstance()) return this;
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.getUuid().isEmpty()) {
        // Copies the raw String or ByteString so the UTF-8 decoding is not done again.
        uuid_ = other.uuid_;
        onChanged();
      }
      if (!other.getTitle().isEmpty()) {
        title_ = other.title_;
        onChanged();
      }
      if (!other.getDescription().isEmpty()) {
        description_ = other.description_;
        onChanged();
      }
      if (other.getOrder() != 0) {
        setOrder(other.getOrder());
      }
      if (!other.getAnswerField().isEmpty()) {
        answerField_ = other.answerField_;
        onChanged();
      }
      if (!other.getVisibilityDependencyRule().isEmpty()) {
        visibilityDependencyRule_ = other.visibilityDependencyRule_;
        onChanged();
      }
      if (!other.getEnableDependencyRule().isEmpty()) {
        enableDependencyRule_ = other.enableDependencyRule_;
        onChanged();
      }
      if (!other.getRequirementDependencyRule().isEmpty()) {
        requirementDependencyRule_ = other.requirementDependencyRule_;
        onChanged();
      }
      if (!other.getValueDependencyRule().isEmpty()) {
        valueDependencyRule_ = other.valueDependencyRule_;
        onChanged();
      }
      // With no field builder, an empty local list can take the other message's list as is. The
      // list is copied only on the first local change.
      if (validityDependenciesBuilder_ == null) {
        if (!other.validityDependencies_.isEmpty()) {
          if (validityDependencies_.isEmpty()) {
            // Share the other message's list until this builder has to modify it
            validityDependencies_ = other.validityDependencies_;
            // Clearing the bit marks the list as shared. It must not be changed in place until
            // ensureValidityDependenciesIsMutable copies it.
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureValidityDependenciesIsMutable();
            validityDependencies_.addAll(other.validityDependencies_);
          }
          onChanged();
        }
      } else {
        if (!other.validityDependencies_.isEmpty()) {
          // An empty field builder is dropped so the other list can be shared. A builder is
          // created again only when alwaysUseFieldBuilders is on.
          if (validityDependenciesBuilder_.isEmpty()) {
            validityDependenciesBuilder_.dispose();
            validityDependenciesBuilder_ = null;
            validityDependencies_ = other.validityDependencies_;
            bitField0_ = (bitField0_ & ~0x00000001);
            validityDependenciesBuilder_ =
                DynamicQuestion.alwaysUseFieldBuilders ?
                    getValidityDependenciesFieldBuilder() : null;
          } else {
            validityDependenciesBuilder_.addAllMessages(other.validityDependencies_);
          }
        }
      }
      // Container values are immutable, so they are shared by reference. The incoming case
      // replaces any case already set here.
      switch (other.getContainerCase()) {
        case SECTION_ID: {
          containerCase_ = 7;
          container_ = other.container_;
          onChanged();
          break;
        }
        case GROUP_ID: {
          containerCase_ = 8;
          container_ = other.container_;
          onChanged();
          break;
        }
        case PAGE_ID: {
          containerCase_ = 9;
          container_ = other.container_;
          onChanged();
          break;
        }
        default: {
          break;
        }
      }
      // Question fields are messages, so they merge into the existing value when this builder
      // already has the same case.
      switch (other.getQuestionFieldsCase()) {
        case BOOLEAN_QUESTION_FIELDS: {
          mergeBooleanQuestionFields(other.getBooleanQuestionFields());
          break;
        }
        case TEXT_QUESTION_FIELDS: {
          mergeTextQuestionFields(other.getTextQuestionFields());
          break;
        }
        case MULTIVALUES_QUESTION_FIELDS: {
          mergeMultivaluesQuestionFields(other.getMultivaluesQuestionFields());
          break;
        }
        case LOCATION_QUESTION_FIELDS: {
          mergeLocationQuestionFields(other.getLocationQuestionFields());
          break;
        }
        case DATE_QUESTION_FIELDS: {
          mergeDateQuestionFields(other.getDateQuestionFields());
          break;
        }
        case NUMERIC_QUESTION_FIELDS: {
          mergeNumericQuestionFields(other.getNumericQuestionFields());
          break;
        }
        case QR_CODE_QUESTION_FIELDS: {
          mergeQrCodeQuestionFields(other.getQrCodeQuestionFields());
          break;
        }
        case STATIC_QUESTION_FIELDS: {
          mergeStaticQuestionFields(other.getStaticQuestionFields());
          break;
        }
        case ATTACHMENTS_QUESTION_FIELDS: {
          mergeAttachmentsQuestionFields(other.getAttachmentsQuestionFields());
          break;
        }
        case SIGNATURE_QUESTION_FIELDS: {
          mergeSignatureQuestionFields(other.getSignatureQuestionFields());
          break;
        }
        case TIME_QUESTION_FIELDS: {
          mergeTimeQuestionFields(other.getTimeQuestionFields());
          break;
        }
        case DATETIME_QUESTION_FIELDS: {
          mergeDatetimeQuestionFields(other.getDatetimeQuestionFields());
          break;
        }
        default: {
          break;
        }
      }
      // Unknown fields from the other message are kept, so data from newer schemas survives a
      // merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Parses a DynamicQuestion from the stream and merges it into this builder.
     */
    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      DynamicQuestion parsedMessage = null;
      try {
        // parsePartialFrom does not check required fields. Merging happens in the finally block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Keep whatever was read before the failure
        parsedMessage = (DynamicQuestion) e.getUnfinishedMessage();
        // The original IOException, such as one from the underlying stream, is thrown again. The
        // partial message is still merged first by the finally block.
        throw e.unwrapIOException();
      } finally {
        // parsedMessage is null when the failure left no partial message. Then there is nothing to
        // merge.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

      public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
        return FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DynamicQuestion.class, Builder.class);
      }

      // Construct using com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.DynamicQuestion.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * With a parent, the builder reports changes upward so an enclosing builder can refresh its
       * cached state.
       */
      private Builder(
              com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library forces field builders, the repeated-field builder is created eagerly so
       * the list is always managed in one way.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getValidityDependenciesFieldBuilder();
        }
      }
      /**
       * The oneof cases are reset together with their values; resetting only the value would leave
       * a case pointing at a member that no longer exists.
       */
      public Builder clear() {
        super.clear();
        type_ = 0;

        uuid_ = "";

        title_ = "";

        description_ = "";

        order_ = 0;

        answerField_ = "";

        visibilityDependencyRule_ = "";

        enableDependencyRule_ = "";

        requirementDependencyRule_ = "";

        valueDependencyRule_ = "";

        // Without a field builder the list is swapped for the shared empty list and the copy bit
        // is cleared, so the next add makes a fresh mutable copy instead of writing into the
        // shared list.
        if (validityDependenciesBuilder_ == null) {
          validityDependencies_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          validityDependenciesBuilder_.clear();
        }
        containerCase_ = 0;
        container_ = null;
        questionFieldsCase_ = 0;
        questionFields_ = null;
        return this;
      }

      public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
        return FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor;
      }

      public DynamicQuestion getDefaultInstanceForType() {
        return DynamicQuestion.getDefaultInstance();
      }

      /**
       * build refuses a result that fails isInitialized, whereas buildPartial returns it
       * unchecked; callers that can accept incomplete data should use buildPartial.
       */
      public DynamicQuestion build() {
        DynamicQuestion result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

    }
        private volatile Object answerField_;
        private volatile Object visibilityDependencyRule_;
        private volatile Object enableDependencyRule_;
        private volatile Object requirementDependencyRule_;
        private volatile Object valueDependencyRule_;
    /**
     * <code>string value_dependency_rule = 13;</code>
     * @return The valueDependencyRule.
     */
    @java.lang.Override
    public java.lang.String getValueDependencyRule() {
      java.lang.Object ref = valueDependencyRule_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        valueDependencyRule_ = s;
        return s;
      }
    }
    /**
     * <code>string value_dependency_rule = 13;</code>
     * @return The bytes for valueDependencyRule.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueDependencyRuleBytes() {
      java.lang.Object ref = valueDependencyRule_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        valueDependencyRule_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int VALIDITY_DEPENDENCIES_FIELD_NUMBER = 14;
        /**
         * Read-only after parsing; may be the shared empty list.
         */
        private List<ValidityDependency> validityDependencies_;
    /**
     * <code>repeated .com.zucchetti.dynamicformsprotobuf.ValidityDependency validity_dependencies = 14;</code>
     */
    @java.lang.Override
    public java.util.List<com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency> getValidityDependenciesList() {
      return validityDependencies_;
    }
    /**
     * <code>repeated .com.zucchetti.dynamicformsprotobuf.ValidityDependency validity_dependencies = 14;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependencyOrBuilder> 
        getValidityDependenciesOrBuilderList() {
      return validityDependencies_;
    }
    /**
     * <code>repeated .com.zucchetti.dynamicformsprotobuf.ValidityDependency validity_dependencies = 14;</code>
     */
    @java.lang.Override
    public int getValidityDependenciesCount() {
      return validityDependencies_.size();
    }
    /**
     * <code>repeated .com.zucchetti.dynamicformsprotobuf.ValidityDependency validity_dependencies = 14;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency getValidityDependencies(int index) {
      return validityDependencies_.get(index);
    }
    /**
     * <code>repeated .com.zucchetti.dynamicformsprotobuf.ValidityDependency validity_dependencies = 14;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependencyOrBuilder getValidityDependenciesOrBuilder(
        int index) {
      return validityDependencies_.get(index);
    }

    public static final int BOOLEAN_QUESTION_FIELDS_FIELD_NUMBER = 50;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.BooleanQuestionFields boolean_question_fields = 50;</code>
     * @return Whether the booleanQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasBooleanQuestionFields() {
      return questionFieldsCase_ == 50;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.BooleanQuestionFields boolean_question_fields = 50;</code>
     * @return The booleanQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields getBooleanQuestionFields() {
      if (questionFieldsCase_ == 50) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.BooleanQuestionFields boolean_question_fields = 50;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder getBooleanQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 50) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
    }

    public static final int TEXT_QUESTION_FIELDS_FIELD_NUMBER = 51;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TextQuestionFields text_question_fields = 51;</code>
     * @return Whether the textQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasTextQuestionFields() {
      return questionFieldsCase_ == 51;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TextQuestionFields text_question_fields = 51;</code>
     * @return The textQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields getTextQuestionFields() {
      if (questionFieldsCase_ == 51) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TextQuestionFields text_question_fields = 51;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFieldsOrBuilder getTextQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 51) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
    }

    public static final int MULTIVALUES_QUESTION_FIELDS_FIELD_NUMBER = 52;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.MultiValuesQuestionFields multivalues_question_fields = 52;</code>
     * @return Whether the multivaluesQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasMultivaluesQuestionFields() {
      return questionFieldsCase_ == 52;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.MultiValuesQuestionFields multivalues_question_fields = 52;</code>
     * @return The multivaluesQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields getMultivaluesQuestionFields() {
      if (questionFieldsCase_ == 52) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.MultiValuesQuestionFields multivalues_question_fields = 52;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder getMultivaluesQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 52) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
    }

    public static final int LOCATION_QUESTION_FIELDS_FIELD_NUMBER = 53;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.LocationQuestionFields location_question_fields = 53;</code>
     * @return Whether the locationQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasLocationQuestionFields() {
      return questionFieldsCase_ == 53;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.LocationQuestionFields location_question_fields = 53;</code>
     * @return The locationQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields getLocationQuestionFields() {
      if (questionFieldsCase_ == 53) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.LocationQuestionFields location_question_fields = 53;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder getLocationQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 53) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
    }

    public static final int DATE_QUESTION_FIELDS_FIELD_NUMBER = 54;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateQuestionFields date_question_fields = 54;</code>
     * @return Whether the dateQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasDateQuestionFields() {
      return questionFieldsCase_ == 54;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateQuestionFields date_question_fields = 54;</code>
     * @return The dateQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields getDateQuestionFields() {
      if (questionFieldsCase_ == 54) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateQuestionFields date_question_fields = 54;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder getDateQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 54) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
    }

    public static final int NUMERIC_QUESTION_FIELDS_FIELD_NUMBER = 55;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.NumericQuestionFields numeric_question_fields = 55;</code>
     * @return Whether the numericQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasNumericQuestionFields() {
      return questionFieldsCase_ == 55;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.NumericQuestionFields numeric_question_fields = 55;</code>
     * @return The numericQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields getNumericQuestionFields() {
      if (questionFieldsCase_ == 55) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.NumericQuestionFields numeric_question_fields = 55;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder getNumericQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 55) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
    }

    public static final int QR_CODE_QUESTION_FIELDS_FIELD_NUMBER = 56;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.QrCodeQuestionFields qr_code_question_fields = 56;</code>
     * @return Whether the qrCodeQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasQrCodeQuestionFields() {
      return questionFieldsCase_ == 56;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.QrCodeQuestionFields qr_code_question_fields = 56;</code>
     * @return The qrCodeQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields getQrCodeQuestionFields() {
      if (questionFieldsCase_ == 56) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.QrCodeQuestionFields qr_code_question_fields = 56;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder getQrCodeQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 56) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
    }

    public static final int STATIC_QUESTION_FIELDS_FIELD_NUMBER = 57;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.StaticQuestionFields static_question_fields = 57;</code>
     * @return Whether the staticQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasStaticQuestionFields() {
      return questionFieldsCase_ == 57;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.StaticQuestionFields static_question_fields = 57;</code>
     * @return The staticQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields getStaticQuestionFields() {
      if (questionFieldsCase_ == 57) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.StaticQuestionFields static_question_fields = 57;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder getStaticQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 57) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
    }

    public static final int ATTACHMENTS_QUESTION_FIELDS_FIELD_NUMBER = 58;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.AttachmentsQuestionFields attachments_question_fields = 58;</code>
     * @return Whether the attachmentsQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasAttachmentsQuestionFields() {
      return questionFieldsCase_ == 58;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.AttachmentsQuestionFields attachments_question_fields = 58;</code>
     * @return The attachmentsQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields getAttachmentsQuestionFields() {
      if (questionFieldsCase_ == 58) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.AttachmentsQuestionFields attachments_question_fields = 58;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder getAttachmentsQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 58) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
    }

    public static final int SIGNATURE_QUESTION_FIELDS_FIELD_NUMBER = 59;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.SignatureQuestionFields signature_question_fields = 59;</code>
     * @return Whether the signatureQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasSignatureQuestionFields() {
      return questionFieldsCase_ == 59;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.SignatureQuestionFields signature_question_fields = 59;</code>
     * @return The signatureQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields getSignatureQuestionFields() {
      if (questionFieldsCase_ == 59) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.SignatureQuestionFields signature_question_fields = 59;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder getSignatureQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 59) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
    }

    public static final int TIME_QUESTION_FIELDS_FIELD_NUMBER = 60;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TimeQuestionFields time_question_fields = 60;</code>
     * @return Whether the timeQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasTimeQuestionFields() {
      return questionFieldsCase_ == 60;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TimeQuestionFields time_question_fields = 60;</code>
     * @return The timeQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields getTimeQuestionFields() {
      if (questionFieldsCase_ == 60) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.TimeQuestionFields time_question_fields = 60;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder getTimeQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 60) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
    }

    public static final int DATETIME_QUESTION_FIELDS_FIELD_NUMBER = 61;
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateTimeQuestionFields datetime_question_fields = 61;</code>
     * @return Whether the datetimeQuestionFields field is set.
     */
    @java.lang.Override
    public boolean hasDatetimeQuestionFields() {
      return questionFieldsCase_ == 61;
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateTimeQuestionFields datetime_question_fields = 61;</code>
     * @return The datetimeQuestionFields.
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields getDatetimeQuestionFields() {
      if (questionFieldsCase_ == 61) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
    }
    /**
     * <code>.com.zucchetti.dynamicformsprotobuf.DateTimeQuestionFields datetime_question_fields = 61;</code>
     */
    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder getDatetimeQuestionFieldsOrBuilder() {
      if (questionFieldsCase_ == 61) {
         return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_;
      }
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
    }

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

    public static final int UUID_FIELD_NUMBER = 2;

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

    public static final int TITLE_FIELD_NUMBER = 3;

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

    public static final int DESCRIPTION_FIELD_NUMBER = 4;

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

    public static final int ORDER_FIELD_NUMBER = 5;

        @Override
        public int getOrder() {
            // Zero when the field was absent from the input.
            return order_;
        }

    public static final int ANSWER_FIELD_FIELD_NUMBER = 6;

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

    public static final int SECTION_ID_FIELD_NUMBER = 7;
    /**
     * <code>string section_id = 7;</code>
     * @return Whether the sectionId field is set.
     */
    public boolean hasSectionId() {
      return containerCase_ == 7;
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

    public static final int GROUP_ID_FIELD_NUMBER = 8;
    /**
     * <code>string group_id = 8;</code>
     * @return Whether the groupId field is set.
     */
    public boolean hasGroupId() {
      return containerCase_ == 8;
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

    public static final int PAGE_ID_FIELD_NUMBER = 9;
    /**
     * <code>string page_id = 9;</code>
     * @return Whether the pageId field is set.
     */
    public boolean hasPageId() {
      return containerCase_ == 9;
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

    public static final int VISIBILITY_DEPENDENCY_RULE_FIELD_NUMBER = 10;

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

    public static final int ENABLE_DEPENDENCY_RULE_FIELD_NUMBER = 11;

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

    public static final int REQUIREMENT_DEPENDENCY_RULE_FIELD_NUMBER = 12;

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
    /**
     * <code>string requirement_dependency_rule = 12;</code>
     * @return The bytes for requirementDependencyRule.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRequirementDependencyRuleBytes() {
      java.lang.Object ref = requirementDependencyRule_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        requirementDependencyRule_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int VALUE_DEPENDENCY_RULE_FIELD_NUMBER = 13;
    }
  /**
   * Read-only view shared by DynamicQuestion and its builder. At most one has*QuestionFields
   * method returns true at a time, matching getQuestionFieldsCase.
   */
  public interface DynamicQuestionOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    String getGroupId();
    com.google.protobuf.ByteString
        getGroupIdBytes();

    /**
     * <code>string page_id = 9;</code>
     * @return Whether the pageId field is set.
     */
    boolean hasPageId();

    String getPageId();
    com.google.protobuf.ByteString
        getPageIdBytes();

    String getSectionId();
    com.google.protobuf.ByteString
        getSectionIdBytes();

    /**
     * <code>string group_id = 8;</code>
     * @return Whether the groupId field is set.
     */
    boolean hasGroupId();

    boolean hasQrCodeQuestionFields();
    FormsDynamicQuestionQrcode.QrCodeQuestionFields getQrCodeQuestionFields();
    FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder getQrCodeQuestionFieldsOrBuilder();

    boolean hasBooleanQuestionFields();
    FormsDynamicQuestionBoolean.BooleanQuestionFields getBooleanQuestionFields();
    FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder getBooleanQuestionFieldsOrBuilder();

    boolean hasTextQuestionFields();
    FormsDynamicQuestionText.TextQuestionFields getTextQuestionFields();
    FormsDynamicQuestionText.TextQuestionFieldsOrBuilder getTextQuestionFieldsOrBuilder();

    boolean hasMultivaluesQuestionFields();
    FormsDynamicQuestionMultivalues.MultiValuesQuestionFields getMultivaluesQuestionFields();
    FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder getMultivaluesQuestionFieldsOrBuilder();

    boolean hasLocationQuestionFields();
    FormsDynamicQuestionLocation.LocationQuestionFields getLocationQuestionFields();
    FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder getLocationQuestionFieldsOrBuilder();

    boolean hasDateQuestionFields();
    FormsDynamicQuestionDate.DateQuestionFields getDateQuestionFields();
    FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder getDateQuestionFieldsOrBuilder();

    boolean hasNumericQuestionFields();
    FormsDynamicQuestionNumeric.NumericQuestionFields getNumericQuestionFields();
    FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder getNumericQuestionFieldsOrBuilder();

    boolean hasStaticQuestionFields();
    FormsDynamicQuestionStatic.StaticQuestionFields getStaticQuestionFields();
    FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder getStaticQuestionFieldsOrBuilder();

    boolean hasAttachmentsQuestionFields();
    FormsDynamicQuestionAttachments.AttachmentsQuestionFields getAttachmentsQuestionFields();
    FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder getAttachmentsQuestionFieldsOrBuilder();

    boolean hasSignatureQuestionFields();
    FormsDynamicQuestionSignature.SignatureQuestionFields getSignatureQuestionFields();
    FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder getSignatureQuestionFieldsOrBuilder();

    boolean hasTimeQuestionFields();
    FormsDynamicQuestionTime.TimeQuestionFields getTimeQuestionFields();
    FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder getTimeQuestionFieldsOrBuilder();

    boolean hasDatetimeQuestionFields();
    FormsDynamicQuestionDatetime.DateTimeQuestionFields getDatetimeQuestionFields();
    FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder getDatetimeQuestionFieldsOrBuilder();

    String getAnswerField();
    com.google.protobuf.ByteString
        getAnswerFieldBytes();

    /**
     * <code>string section_id = 7;</code>
     * @return Whether the sectionId field is set.
     */
    boolean hasSectionId();

    String getDescription();
    com.google.protobuf.ByteString
        getDescriptionBytes();

    String getEnableDependencyRule();
    com.google.protobuf.ByteString
        getEnableDependencyRuleBytes();

    int getOrder();

    String getRequirementDependencyRule();
    com.google.protobuf.ByteString
        getRequirementDependencyRuleBytes();

    String getTitle();
    com.google.protobuf.ByteString
        getTitleBytes();

    QuestionType getType();

    int getTypeValue();

    String getUuid();
    com.google.protobuf.ByteString
        getUuidBytes();

    ValidityDependency getValidityDependencies(int index);

    int getValidityDependenciesCount();

    List<ValidityDependency> getValidityDependenciesList();

    ValidityDependencyOrBuilder getValidityDependenciesOrBuilder(int index);

    List<? extends ValidityDependencyOrBuilder> getValidityDependenciesOrBuilderList();

    String getValueDependencyRule();
    com.google.protobuf.ByteString
        getValueDependencyRuleBytes();

    String getVisibilityDependencyRule();
    com.google.protobuf.ByteString
        getVisibilityDependencyRuleBytes();

    public FormsDynamicQuestion.DynamicQuestion.ContainerCase getContainerCase();

    public FormsDynamicQuestion.DynamicQuestion.QuestionFieldsCase getQuestionFieldsCase();
  }

        /**
         * The numeric values are wire values. Existing numbers must not be reused or renumbered,
         * or stored messages would decode to the wrong type. UNRECOGNIZED stands for numbers this
         * build does not know.
         */
        public enum QuestionType
            implements com.google.protobuf.ProtocolMessageEnum {
          /**
           * <code>QuestionTypeStatic = 0;</code>
           */
          QuestionTypeStatic(0),
          /**
           * <code>QuestionTypeText = 1;</code>
           */
          QuestionTypeText(1),
          /**
           * <code>QuestionTypeDate = 2;</code>
           */
          QuestionTypeDate(2),
          /**
           * <code>QuestionTypeTime = 3;</code>
           */
          QuestionTypeTime(3),
          /**
           * <code>QuestionTypeDatetime = 4;</code>
           */
          QuestionTypeDatetime(4),
          /**
           * <code>QuestionTypeNumeric = 5;</code>
           */
          QuestionTypeNumeric(5),
          /**
           * <code>QuestionTypeBoolean = 6;</code>
           */
          QuestionTypeBoolean(6),
          /**
           * <code>QuestionTypeSearch = 7;</code>
           */
          QuestionTypeSearch(7),
          /**
           * <code>QuestionTypeCombo = 8;</code>
           */
          QuestionTypeCombo(8),
          /**
           * <code>QuestionTypeSelector = 9;</code>
           */
          QuestionTypeSelector(9),
          /**
           * <code>QuestionTypeQrCode = 10;</code>
           */
          QuestionTypeQrCode(10),
          /**
           * <code>QuestionTypeLocation = 11;</code>
           */
          QuestionTypeLocation(11),
          /**
           * <code>QuestionTypeSignature = 12;</code>
           */
          QuestionTypeSignature(12),
          /**
           * <code>QuestionTypeAttachments = 13;</code>
           */
          QuestionTypeAttachments(13),
          /**
           * UNRECOGNIZED is not returned by forNumber. It appears only through
           * valueOf(EnumValueDescriptor) with index -1, or when parsing meets an unknown number.
           */
          UNRECOGNIZED(-1),
          ;

          /**
           * <code>QuestionTypeStatic = 0;</code>
           */
          public static final int QuestionTypeStatic_VALUE = 0;
          /**
           * <code>QuestionTypeText = 1;</code>
           */
          public static final int QuestionTypeText_VALUE = 1;
          /**
           * <code>QuestionTypeDate = 2;</code>
           */
          public static final int QuestionTypeDate_VALUE = 2;
          /**
           * <code>QuestionTypeTime = 3;</code>
           */
          public static final int QuestionTypeTime_VALUE = 3;
          /**
           * <code>QuestionTypeDatetime = 4;</code>
           */
          public static final int QuestionTypeDatetime_VALUE = 4;
          /**
           * <code>QuestionTypeNumeric = 5;</code>
           */
          public static final int QuestionTypeNumeric_VALUE = 5;
          /**
           * <code>QuestionTypeBoolean = 6;</code>
           */
          public static final int QuestionTypeBoolean_VALUE = 6;
          /**
           * <code>QuestionTypeSearch = 7;</code>
           */
          public static final int QuestionTypeSearch_VALUE = 7;
          /**
           * <code>QuestionTypeCombo = 8;</code>
           */
          public static final int QuestionTypeCombo_VALUE = 8;
          /**
           * <code>QuestionTypeSelector = 9;</code>
           */
          public static final int QuestionTypeSelector_VALUE = 9;
          /**
           * <code>QuestionTypeQrCode = 10;</code>
           */
          public static final int QuestionTypeQrCode_VALUE = 10;
          /**
           * <code>QuestionTypeLocation = 11;</code>
           */
          public static final int QuestionTypeLocation_VALUE = 11;
          /**
           * <code>QuestionTypeSignature = 12;</code>
           */
          public static final int QuestionTypeSignature_VALUE = 12;
          /**
           * <code>QuestionTypeAttachments = 13;</code>
           */
          public static final int QuestionTypeAttachments_VALUE = 13;


          /**
           * Throws for UNRECOGNIZED because -1 is not a real wire value and must not be
           * serialized.
           */
          public final int getNumber() {
            if (this == UNRECOGNIZED) {
              throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
            }
            return value;
          }

          /**
           * @param value The numeric wire value of the corresponding enum entry.
           * @return The enum associated with the given numeric wire value.
           * @deprecated Use {@link #forNumber(int)} instead.
           */
          @Deprecated
          public static QuestionType valueOf(int value) {
            return forNumber(value);
          }

          /**
           * Returns null for numbers outside 0 to 13, for example 14 or -1. It never returns
           * UNRECOGNIZED.
           */
          public static QuestionType forNumber(int value) {
            switch (value) {
              case 0: return QuestionTypeStatic;
              case 1: return QuestionTypeText;
              case 2: return QuestionTypeDate;
              case 3: return QuestionTypeTime;
              case 4: return QuestionTypeDatetime;
              case 5: return QuestionTypeNumeric;
              case 6: return QuestionTypeBoolean;
              case 7: return QuestionTypeSearch;
              case 8: return QuestionTypeCombo;
              case 9: return QuestionTypeSelector;
              case 10: return QuestionTypeQrCode;
              case 11: return QuestionTypeLocation;
              case 12: return QuestionTypeSignature;
              case 13: return QuestionTypeAttachments;
              default: return null;
            }
          }

          public static com.google.protobuf.Internal.EnumLiteMap<QuestionType>
              internalGetValueMap() {
            return internalValueMap;
          }
          private static final com.google.protobuf.Internal.EnumLiteMap<
              QuestionType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<QuestionType>() {
                  public QuestionType findValueByNumber(int number) {
                    return QuestionType.forNumber(number);
                  }
                };

          public final com.google.protobuf.Descriptors.EnumValueDescriptor
              getValueDescriptor() {
            // Indexes the descriptor values by ordinal(). This relies on constant declaration
            // order matching the descriptor's value order, so reordering the constants would break
            // it.
            return getDescriptor().getValues().get(ordinal());
          }
          public final com.google.protobuf.Descriptors.EnumDescriptor
              getDescriptorForType() {
            return getDescriptor();
          }
          public static final com.google.protobuf.Descriptors.EnumDescriptor
              getDescriptor() {
            // This enum is the first enum type declared in the file descriptor. Adding an enum
            // before it in the schema would shift this index.
            return FormsDynamicQuestion.getDescriptor().getEnumTypes().get(0);
          }

          private static final QuestionType[] VALUES = values();

          public static QuestionType valueOf(
              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Rejects descriptors from any other enum type so that the index lookup below cannot
            // pick an unrelated constant.
            if (desc.getType() != getDescriptor()) {
              throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
              return UNRECOGNIZED;
            }
            // VALUES is a cached values() array. This avoids cloning the array on every lookup,
            // and its order matches the descriptor index order.
            return VALUES[desc.getIndex()];
          }

          private final int value;

          private QuestionType(int value) {
            this.value = value;
          }
        }

  /**
   * Read view shared by the message and its builder, so callers can read a validity dependency
   * without caring which of the two they hold.
   */
  public interface ValidityDependencyOrBuilder extends
          com.google.protobuf.MessageOrBuilder {

    java.lang.String getValidityDependecyRule();
    /**
     * The byte form returns the UTF-8 encoding of the same rule text returned by the String
     * getter.
     */
    com.google.protobuf.ByteString
    getValidityDependecyRuleBytes();

    java.lang.String getNotValidMessage();
    com.google.protobuf.ByteString
    getNotValidMessageBytes();

    int getOrder();
  }
  /**
   * Protobuf type {@code com.zucchetti.dynamicformsprotobuf.ValidityDependency}
   */
  public static final class ValidityDependency extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zucchetti.dynamicformsprotobuf.ValidityDependency)
      ValidityDependencyOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ValidityDependency.newBuilder() to construct.
    private ValidityDependency(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ValidityDependency() {
      validityDependecyRule_ = "";
      notValidMessage_ = "";
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new ValidityDependency();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.class, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.Builder.class);
    }

    public static final int VALIDITY_DEPENDECY_RULE_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile java.lang.Object validityDependecyRule_ = "";
    /**
     * <code>string validity_dependecy_rule = 1;</code>
     * @return The validityDependecyRule.
     */
    @java.lang.Override
    public java.lang.String getValidityDependecyRule() {
      java.lang.Object ref = validityDependecyRule_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        validityDependecyRule_ = s;
        return s;
      }
    }
    /**
     * <code>string validity_dependecy_rule = 1;</code>
     * @return The bytes for validityDependecyRule.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValidityDependecyRuleBytes() {
      java.lang.Object ref = validityDependecyRule_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        validityDependecyRule_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ORDER_FIELD_NUMBER = 2;
    private int order_ = 0;
    /**
     * <code>int32 order = 2;</code>
     * @return The order.
     */
    @java.lang.Override
    public int getOrder() {
      return order_;
    }

    public static final int NOT_VALID_MESSAGE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile java.lang.Object notValidMessage_ = "";
    /**
     * <code>string not_valid_message = 3;</code>
     * @return The notValidMessage.
     */
    @java.lang.Override
    public java.lang.String getNotValidMessage() {
      java.lang.Object ref = notValidMessage_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        notValidMessage_ = s;
        return s;
      }
    }
    /**
     * <code>string not_valid_message = 3;</code>
     * @return The bytes for notValidMessage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNotValidMessageBytes() {
      java.lang.Object ref = notValidMessage_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        notValidMessage_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(validityDependecyRule_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, validityDependecyRule_);
      }
      if (order_ != 0) {
        output.writeInt32(2, order_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(notValidMessage_)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, notValidMessage_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(validityDependecyRule_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, validityDependecyRule_);
      }
      if (order_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, order_);
      }
      if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(notValidMessage_)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, notValidMessage_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency)) {
        return super.equals(obj);
      }
      com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency other = (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency) obj;

      if (!getValidityDependecyRule()
          .equals(other.getValidityDependecyRule())) return false;
      if (getOrder()
          != other.getOrder()) return false;
      if (!getNotValidMessage()
          .equals(other.getNotValidMessage())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + VALIDITY_DEPENDECY_RULE_FIELD_NUMBER;
      hash = (53 * hash) + getValidityDependecyRule().hashCode();
      hash = (37 * hash) + ORDER_FIELD_NUMBER;
      hash = (53 * hash) + getOrder();
      hash = (37 * hash) + NOT_VALID_MESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getNotValidMessage().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zucchetti.dynamicformsprotobuf.ValidityDependency}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zucchetti.dynamicformsprotobuf.ValidityDependency)
        com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependencyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.class, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.Builder.class);
      }

      // Construct using com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.newBuilder()
      private Builder() {

      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        validityDependecyRule_ = "";
        order_ = 0;
        notValidMessage_ = "";
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor;
      }

      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency getDefaultInstanceForType() {
        return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.getDefaultInstance();
      }

      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency build() {
        com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency buildPartial() {
        com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency result = new com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.validityDependecyRule_ = validityDependecyRule_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.order_ = order_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.notValidMessage_ = notValidMessage_;
        }
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency) {
          return mergeFrom((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency other) {
        if (other == com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency.getDefaultInstance()) return this;
        if (!other.getValidityDependecyRule().isEmpty()) {
          validityDependecyRule_ = other.validityDependecyRule_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.getOrder() != 0) {
          setOrder(other.getOrder());
        }
        if (!other.getNotValidMessage().isEmpty()) {
          notValidMessage_ = other.notValidMessage_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                validityDependecyRule_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 16: {
                order_ = input.readInt32();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 26: {
                notValidMessage_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private java.lang.Object validityDependecyRule_ = "";
      /**
       * <code>string validity_dependecy_rule = 1;</code>
       * @return The validityDependecyRule.
       */
      public java.lang.String getValidityDependecyRule() {
        java.lang.Object ref = validityDependecyRule_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          validityDependecyRule_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string validity_dependecy_rule = 1;</code>
       * @return The bytes for validityDependecyRule.
       */
      public com.google.protobuf.ByteString
          getValidityDependecyRuleBytes() {
        java.lang.Object ref = validityDependecyRule_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          validityDependecyRule_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string validity_dependecy_rule = 1;</code>
       * @param value The validityDependecyRule to set.
       * @return This builder for chaining.
       */
      public Builder setValidityDependecyRule(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        validityDependecyRule_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string validity_dependecy_rule = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearValidityDependecyRule() {
        validityDependecyRule_ = getDefaultInstance().getValidityDependecyRule();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string validity_dependecy_rule = 1;</code>
       * @param value The bytes for validityDependecyRule to set.
       * @return This builder for chaining.
       */
      public Builder setValidityDependecyRuleBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        validityDependecyRule_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private int order_ ;
      /**
       * <code>int32 order = 2;</code>
       * @return The order.
       */
      @java.lang.Override
      public int getOrder() {
        return order_;
      }
      /**
       * <code>int32 order = 2;</code>
       * @param value The order to set.
       * @return This builder for chaining.
       */
      public Builder setOrder(int value) {
        
        order_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>int32 order = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrder() {
        bitField0_ = (bitField0_ & ~0x00000002);
        order_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object notValidMessage_ = "";
      /**
       * <code>string not_valid_message = 3;</code>
       * @return The notValidMessage.
       */
      public java.lang.String getNotValidMessage() {
        java.lang.Object ref = notValidMessage_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          notValidMessage_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string not_valid_message = 3;</code>
       * @return The bytes for notValidMessage.
       */
      public com.google.protobuf.ByteString
          getNotValidMessageBytes() {
        java.lang.Object ref = notValidMessage_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          notValidMessage_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string not_valid_message = 3;</code>
       * @param value The notValidMessage to set.
       * @return This builder for chaining.
       */
      public Builder setNotValidMessage(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        notValidMessage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string not_valid_message = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotValidMessage() {
        notValidMessage_ = getDefaultInstance().getNotValidMessage();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string not_valid_message = 3;</code>
       * @param value The bytes for notValidMessage to set.
       * @return This builder for chaining.
       */
      public Builder setNotValidMessageBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        notValidMessage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zucchetti.dynamicformsprotobuf.ValidityDependency)
    }

    // @@protoc_insertion_point(class_scope:com.zucchetti.dynamicformsprotobuf.ValidityDependency)
    private static final com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency();
    }

    public static com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ValidityDependency>
        PARSER = new com.google.protobuf.AbstractParser<ValidityDependency>() {
      @java.lang.Override
      public ValidityDependency parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<ValidityDependency> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<ValidityDependency> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.ValidityDependency getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor;
private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable;

static
	{
	String[] ss = {"Type", "Uuid", "Title", "Description", "Order", "AnswerField", "SectionId", "GroupId", "PageId",
		"VisibilityDependencyRule", "EnableDependencyRule", "RequirementDependencyRule", "ValueDependencyRule",
		"ValidityDependencies", "BooleanQuestionFields", "TextQuestionFields", "MultivaluesQuestionFields",
		"LocationQuestionFields", "DateQuestionFields", "NumericQuestionFields", "QrCodeQuestionFields",
		"StaticQuestionFields", "AttachmentsQuestionFields", "SignatureQuestionFields", "TimeQuestionFields",
		"DatetimeQuestionFields", "Container", "QuestionFields"};
	internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor,
		ss);
	internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor = getDescriptor()
		.getMessageTypes().get(1);
	String[] ss1 = {"ValidityDependecyRule", "Order", "NotValidMessage"};
	internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor,
		ss1);
	FormsDynamicQuestionBoolean.getDescriptor();
	FormsDynamicQuestionText.getDescriptor();
	FormsDynamicQuestionMultivalues.getDescriptor();
	FormsDynamicQuestionLocation.getDescriptor();
	FormsDynamicQuestionDate.getDescriptor();
	FormsDynamicQuestionTime.getDescriptor();
	FormsDynamicQuestionDatetime.getDescriptor();
	FormsDynamicQuestionNumeric.getDescriptor();
	FormsDynamicQuestionQrcode.getDescriptor();
	FormsDynamicQuestionStatic.getDescriptor();
	FormsDynamicQuestionAttachments.getDescriptor();
	FormsDynamicQuestionSignature.getDescriptor();
	}

private FormsDynamicQuestion() 
	{
	// Empty constructor
	}
public static void registerAllExtensions(ExtensionRegistry registry) 
	{
	registerAllExtensions((ExtensionRegistryLite) registry);
	}
public static Descriptors.FileDescriptor getDescriptor() 
	{
	return descriptor;
	}
public static void registerAllExtensions(ExtensionRegistryLite registry) 
	{
	// No extensions to register
	}
}
