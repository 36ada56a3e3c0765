package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import java.util.List;

public final class FormsDynamicQuestion {
  /**
   * Read-only view shared by ValidityDependency and its builder. The order field presumably ranks
   * dependencies, but nothing shown here sorts them by it.
   */
  public interface ValidityDependencyOrBuilder extends com.google.protobuf.MessageOrBuilder {

    String getValidityDependecyRule();
    com.google.protobuf.ByteString
        getValidityDependecyRuleBytes();

    String getNotValidMessage();
    com.google.protobuf.ByteString
        getNotValidMessageBytes();

    int getOrder();
  }

  public  static final class DynamicQuestion extends
      com.google.protobuf.GeneratedMessageV3 implements
            DynamicQuestionOrBuilder {

        /**
         * Tells which member of the container oneof is set. Each constant's number is the proto
         * field number, so SECTION_ID is field 7, and 0 means no member is set.
         */
        public enum ContainerCase
            implements com.google.protobuf.Internal.EnumLite,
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
           * @param value The numeric wire value of the corresponding enum entry.
           * @return The enum associated with the given numeric wire value.
           * @deprecated Use {@link #forNumber(int)} instead.
           */
          @Deprecated
          public static ContainerCase valueOf(int value) {
            return forNumber(value);
          }

          /**
           * Returns null for any number that is not a container field number. Callers must handle
           * null rather than expecting an exception.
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
        };

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
              DynamicQuestionOrBuilder
          {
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

            /**
             * Holds the wire number of the active question-fields oneof case (50 through 61), or 0
             * when none is set. questionFields_ holds the matching message whenever no nested
             * field builder owns it.
             */
            private int questionFieldsCase_ = 0;
            private Object questionFields_;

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
                }
                datetimeQuestionFieldsBuilder_.setMessage(value);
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
            private com.google.protobuf.SingleFieldBuilderV3<
                com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder>
                datetimeQuestionFieldsBuilder_;

            /**
             * Always reports initialized, since this message declares no required fields that
             * could be missing.
             */
            public final boolean isInitialized() {
              return true;
            }

          }
        /**
         * Same oneof pair as the builder's: the case number and the value object that the number
         * selects.
         */
        private int questionFieldsCase_ = 0;
        private Object questionFields_;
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

    String getPageId();
    com.google.protobuf.ByteString
        getPageIdBytes();

    String getSectionId();
    com.google.protobuf.ByteString
        getSectionIdBytes();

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
}
