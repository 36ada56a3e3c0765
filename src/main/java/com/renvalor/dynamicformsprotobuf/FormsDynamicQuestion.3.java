package com.renvalor.dynamicformsprotobuf;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.util.Collections;
import java.util.List;

public final class FormsDynamicQuestion {
  /**
   * The descriptor is taken by position, so this class depends on DynamicQuestion being the first
   * message type declared in the file descriptor; reordering the messages there would bind the
   * wrong descriptor.
   */
  private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor =
          getDescriptor().getMessageTypes().get(0);
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable;

  public static final class DynamicQuestion extends
          com.google.protobuf.GeneratedMessageV3 implements
          DynamicQuestionOrBuilder {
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
     * A case value of 0 means no member of the container oneof is set and container_ holds nothing
     * meaningful; otherwise the value is the field number of the set member (7, 8 or 9).
     */
    private int containerCase_ = 0;
    private java.lang.Object container_;

    /**
     * Zero means no question-fields member is set; otherwise the value is the field number of the
     * active member, 50 through 61.
     */
    private int questionFieldsCase_ = 0;
    private java.lang.Object questionFields_;

    private int type_;
    /**
     * String fields are volatile Objects because they may hold either a String or a ByteString and
     * can be swapped to the other form lazily on first access from any thread.
     */
    private volatile java.lang.Object uuid_;
    private volatile java.lang.Object title_;
    private volatile java.lang.Object description_;
    private volatile java.lang.Object answerField_;
    private volatile java.lang.Object visibilityDependencyRule_;
    private volatile java.lang.Object enableDependencyRule_;
    private volatile java.lang.Object requirementDependencyRule_;
    private volatile java.lang.Object valueDependencyRule_;
    private List<ValidityDependency> validityDependencies_;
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
      private SingleFieldBuilderV3<FormsDynamicQuestionAttachments.AttachmentsQuestionFields, FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> attachmentsQuestionFieldsBuilder_;
      /**
       * Bit 0x00000001 records whether validityDependencies_ is a private mutable copy; while
       * clear, the list may be the shared empty list or one borrowed from a message and must be
       * copied before any change.
       */
      private int bitField0_;
      private SingleFieldBuilderV3<FormsDynamicQuestionBoolean.BooleanQuestionFields, FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder, FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder> booleanQuestionFieldsBuilder_;
      private java.lang.Object container_;
      private SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionDatetime.DateTimeQuestionFields, FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder> datetimeQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_;
      private int order_;
      private SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> qrCodeQuestionFieldsBuilder_;
      private java.lang.Object questionFields_;
      private SingleFieldBuilderV3<FormsDynamicQuestionSignature.SignatureQuestionFields, FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> signatureQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> staticQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionText.TextQuestionFields, FormsDynamicQuestionText.TextQuestionFields.Builder, FormsDynamicQuestionText.TextQuestionFieldsOrBuilder> textQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionTime.TimeQuestionFields, FormsDynamicQuestionTime.TimeQuestionFields.Builder, FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> timeQuestionFieldsBuilder_;
      private RepeatedFieldBuilderV3<ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder> validityDependenciesBuilder_;
      private int containerCase_ = 0;
      private int questionFieldsCase_ = 0;
      private int type_ = 0;
      private java.lang.Object uuid_ = "";
      private java.lang.Object title_ = "";
      private java.lang.Object description_ = "";
      private java.lang.Object answerField_ = "";
      private java.lang.Object visibilityDependencyRule_ = "";
      private java.lang.Object enableDependencyRule_ = "";
      private java.lang.Object requirementDependencyRule_ = "";
      private java.lang.Object valueDependencyRule_ = "";
      private List<ValidityDependency> validityDependencies_ = Collections.emptyList();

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
}
