package com.renvalor.dynamicformsprotobuf;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the DynamicQuestion message type and its builder.
 */
public final class FormsDynamicQuestion {
  /**
   * Immutable question message. It has two oneofs: container (cases 7, 8 and 9) and questionFields
   * (cases 50 to 61). Each oneof keeps one case number and one shared value slot.
   */
  public static final class DynamicQuestion extends
      com.google.protobuf.GeneratedMessageV3 implements
      DynamicQuestionOrBuilder {

  /**
   * Zero means no container case is set. Otherwise the number says which member container_ holds.
   */
  private int containerCase_ = 0;
  private java.lang.Object container_;

  /**
   * Zero means no question-fields case is set. Any other value is the field number of the member
   * stored in questionFields_.
   */
  private int questionFieldsCase_ = 0;
  private java.lang.Object questionFields_;

  private int type_;
  /**
   * Each string field holds either a String or a ByteString. It is converted to a String the first
   * time it is read.
   */
  private volatile java.lang.Object uuid_;
  private volatile java.lang.Object title_;
  private volatile java.lang.Object description_;
  private int order_;
  private volatile java.lang.Object answerField_;
  private volatile java.lang.Object visibilityDependencyRule_;
  private volatile java.lang.Object enableDependencyRule_;
  private volatile java.lang.Object requirementDependencyRule_;
  private volatile java.lang.Object valueDependencyRule_;
  /**
   * The builder hands over this list as an unmodifiable list or as built messages, so the message
   * never changes it.
   */
  private java.util.List<ValidityDependency> validityDependencies_;

  /**
   * Mutable builder for DynamicQuestion. Setters call onChanged so that parent builders find out
   * about changes.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      DynamicQuestionOrBuilder {

    /**
     * Bit 0x1 set means validityDependencies_ is a private mutable list that this builder may edit
     * in place.
     */
    private int bitField0_;

    private SingleFieldBuilderV3<
        FormsDynamicQuestionBoolean.BooleanQuestionFields,
        FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder,
        FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder> booleanQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionText.TextQuestionFields,
        FormsDynamicQuestionText.TextQuestionFields.Builder,
        FormsDynamicQuestionText.TextQuestionFieldsOrBuilder> textQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionMultivalues.MultiValuesQuestionFields,
        FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder,
        FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionLocation.LocationQuestionFields,
        FormsDynamicQuestionLocation.LocationQuestionFields.Builder,
        FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionDate.DateQuestionFields,
        FormsDynamicQuestionDate.DateQuestionFields.Builder,
        FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionNumeric.NumericQuestionFields,
        FormsDynamicQuestionNumeric.NumericQuestionFields.Builder,
        FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionQrcode.QrCodeQuestionFields,
        FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder,
        FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> qrCodeQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionStatic.StaticQuestionFields,
        FormsDynamicQuestionStatic.StaticQuestionFields.Builder,
        FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> staticQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionAttachments.AttachmentsQuestionFields,
        FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder,
        FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> attachmentsQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionSignature.SignatureQuestionFields,
        FormsDynamicQuestionSignature.SignatureQuestionFields.Builder,
        FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> signatureQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionTime.TimeQuestionFields,
        FormsDynamicQuestionTime.TimeQuestionFields.Builder,
        FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> timeQuestionFieldsBuilder_;
    private SingleFieldBuilderV3<
        FormsDynamicQuestionDatetime.DateTimeQuestionFields,
        FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder,
        FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder> datetimeQuestionFieldsBuilder_;
    /**
     * When this builder is non-null it owns the repeated field, and validityDependencies_ is not
     * used.
     */
    private RepeatedFieldBuilderV3<
        ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder> validityDependenciesBuilder_;

    private int order_;
    private java.lang.Object title_ = "";
    private java.lang.Object description_ = "";
    private java.lang.Object answerField_ = "";
    private java.lang.Object visibilityDependencyRule_ = "";
    private java.lang.Object enableDependencyRule_ = "";
    private java.lang.Object requirementDependencyRule_ = "";
    private java.lang.Object valueDependencyRule_ = "";
    private List<ValidityDependency> validityDependencies_ = Collections.emptyList();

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

    private int containerCase_ = 0;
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

    private int questionFieldsCase_ = 0;
    private java.lang.Object questionFields_;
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
  }

}
}
