/*
 * Holds two protocol buffer message types with their builders, parsers and the runtime descriptors
 * that reflection needs. QuestionAnswer pairs a question_id string, a framework_type enum number,
 * an answer_field string and an is_dms_id flag with two oneof groups: one picks a single Variant
 * or a VariantArray, the other a plain description string or a DescriptionArray of strings. Bytes
 * come in through the static parseFrom methods, which pass them to PARSER and on to a private
 * constructor that reads one tag at a time. They go out through writeTo, whose field conditions
 * getSerializedSize repeats to predict the length. Builders collect changes and buildPartial
 * copies them into a new immutable message. The static block at the end must run before any
 * descriptor or reflection call, because getDescriptor and the field accessor tables read what it
 * assigns.
 */
package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Outer holder for the message classes and the shared static descriptor state; it has no instance
 * members of its own.
 */
public final class FormsAnswerQuestion {
  /**
   * The private constructor keeps the holder from being instantiated; everything useful is static
   * or nested.
   */
  private FormsAnswerQuestion() {}

  /**
   * Registers extensions with a lite registry; the body is empty because this file declares
   * nothing to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The full ExtensionRegistry overload forwards to the lite one, so callers holding either
   * registry type can call this method.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload; without it this call would resolve to
    // the same method and recurse forever.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Immutable message: its fields are assigned only by the parsing constructor or by
   * Builder.buildPartial and are never changed afterwards, which is what allows the size and hash
   * caches below.
   */
  public static final class QuestionAnswer extends
      GeneratedMessageV3 implements
      QuestionAnswerOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use QuestionAnswer.newBuilder() to construct.
    private QuestionAnswer(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Default state for the shared DEFAULT_INSTANCE and the starting point of the parsing
     * constructor, which calls this() before reading any tags; both oneofs start with case 0 and a
     * null payload.
     */
    private QuestionAnswer() {
      questionId_ = "";
      frameworkType_ = 0;
      answerField_ = "";
    }

    /**
     * Hook the protobuf runtime calls when it needs a fresh empty instance by reflection; it just
     * returns a default-valued message.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new QuestionAnswer();
    }

    /**
     * Returns the fields the parser did not recognise, kept so that writeTo can emit them again
     * unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It loops reading tags until tag 0 (end of input) or until
     * parseUnknownField reports an end-group tag, and stores each known field by its tag value.
     */
    private QuestionAnswer(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry fails here with NullPointerException before any bytes are consumed.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type, so each case label
          // below encodes both.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2, meaning field 1 (question_id) as a length-delimited string.
            case 10: {
              // Input that is not valid UTF-8 makes this throw InvalidProtocolBufferException,
              // which the catch below then tags with the partly filled message.
              String s = input.readStringRequireUtf8();

              questionId_ = s;
              break;
            }
            // 16 = (2 << 3) | 0, meaning field 2 as a varint. The raw number is kept even when no
            // enum constant matches it, so getFrameworkType later reports UNRECOGNIZED instead of
            // losing the value.
            case 16: {
              int rawValue = input.readEnum();

              frameworkType_ = rawValue;
              break;
            }
            // 26 = (3 << 3) | 2, meaning field 3 (answer_field) as a string.
            case 26: {
              String s = input.readStringRequireUtf8();

              answerField_ = s;
              break;
            }
            // 34 = (4 << 3) | 2, the Variant in the values oneof. If a Variant was already read,
            // the new one is merged into it rather than replacing it. If a values_array came
            // first, it is replaced, because only case 4 triggers the merge.
            case 34: {
              FormsVariant.Variant.Builder subBuilder = null;
              if (valuesCase_ == 4) {
                subBuilder = ((FormsVariant.Variant) values_).toBuilder();
              }
              values_ =
                  input.readMessage(FormsVariant.Variant.parser(), extensionRegistry);
              // The merge path is taken only for a repeated field 4. The earlier value is copied
              // into a builder, the new bytes are merged over it, and buildPartial skips any
              // initialization check.
              if (subBuilder != null) {
                subBuilder.mergeFrom((FormsVariant.Variant) values_);
                values_ = subBuilder.buildPartial();
              }
              valuesCase_ = 4;
              break;
            }
            // 42 = (5 << 3) | 2, the VariantArray in the values oneof. It follows the same
            // merge-or-replace rule as field 4, keyed on case 5.
            case 42: {
              FormsVariant.VariantArray.Builder subBuilder = null;
              if (valuesCase_ == 5) {
                subBuilder = ((FormsVariant.VariantArray) values_).toBuilder();
              }
              values_ =
                  input.readMessage(FormsVariant.VariantArray.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((FormsVariant.VariantArray) values_);
                values_ = subBuilder.buildPartial();
              }
              valuesCase_ = 5;
              break;
            }
            // 48 = (6 << 3) | 0, meaning is_dms_id as a varint boolean; a later occurrence simply
            // overwrites an earlier one.
            case 48: {

              isDmsId_ = input.readBool();
              break;
            }
            // 58 = (7 << 3) | 2, the description string in the descriptions oneof. It replaces
            // whatever the oneof held before, including a DescriptionArray, since strings are
            // never merged.
            case 58: {
              String s = input.readStringRequireUtf8();
              descriptionsCase_ = 7;
              descriptions_ = s;
              break;
            }
            // 66 = (8 << 3) | 2, meaning description_array. It is merged into an earlier
            // DescriptionArray only when case 8 is already active; otherwise it replaces the
            // description string.
            case 66: {
              DescriptionArray.Builder subBuilder = null;
              if (descriptionsCase_ == 8) {
                subBuilder = ((DescriptionArray) descriptions_).toBuilder();
              }
              descriptions_ =
                  input.readMessage(DescriptionArray.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((DescriptionArray) descriptions_);
                descriptions_ = subBuilder.buildPartial();
              }
              descriptionsCase_ = 8;
              break;
            }
            // Unrecognised tags are copied into unknownFields so that reserialising keeps them. A
            // false result means an end-group tag was read, which ends this message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets Builder.mergeFrom(CodedInputStream, ...) recover
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so that callers of the parser see a single exception type
        // that still carries the partial message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message ends up with a frozen
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor the outer static block extracted as message type 0; it is valid only
     * after that block has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor;
    }

    /**
     * Reflection and the generic setField paths go through this table; the ensure call binds it to
     * the message and Builder classes the first time it is needed.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              QuestionAnswer.class, Builder.class);
    }

    /**
     * Active member of the values oneof: 0 means neither, 4 means values_ holds a Variant, 5 means
     * it holds a VariantArray. Every getter casts values_ only after checking this number.
     */
    private int valuesCase_ = 0;
    @SuppressWarnings("serial")
    private Object values_;
    /**
     * Maps the values oneof case numbers to named constants; each constant's number equals the
     * field number it stands for.
     */
    public enum ValuesCase
        implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
      VALUE(4),
      VALUES_ARRAY(5),
      VALUES_NOT_SET(0);
      private final int value;
      private ValuesCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ValuesCase valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null for any number outside the oneof; for example 6 is is_dms_id, not a values
       * member, so forNumber(6) is null.
       */
      public static ValuesCase forNumber(int value) {
        switch (value) {
          case 4: return VALUE;
          case 5: return VALUES_ARRAY;
          case 0: return VALUES_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Converts the stored case number; values_ and valuesCase_ are always assigned together, so
     * the result is never null for a built or parsed message.
     */
    public ValuesCase
    getValuesCase() {
      return ValuesCase.forNumber(
          valuesCase_);
    }

    /**
     * Active member of the descriptions oneof: 0 means neither, 7 means descriptions_ holds a
     * String or a UTF-8 ByteString, 8 means it holds a DescriptionArray.
     */
    private int descriptionsCase_ = 0;
    @SuppressWarnings("serial")
    private Object descriptions_;
    /**
     * Named constants for the descriptions oneof cases, numbered like their fields, 7 and 8, with
     * 0 for unset.
     */
    public enum DescriptionsCase
        implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
      DESCRIPTION(7),
      DESCRIPTION_ARRAY(8),
      DESCRIPTIONS_NOT_SET(0);
      private final int value;
      private DescriptionsCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DescriptionsCase valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Unknown numbers give null; for example forNumber(4) is null here because 4 belongs to the
       * values oneof.
       */
      public static DescriptionsCase forNumber(int value) {
        switch (value) {
          case 7: return DESCRIPTION;
          case 8: return DESCRIPTION_ARRAY;
          case 0: return DESCRIPTIONS_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Reads the descriptions case from the stored number set by the parser or by buildPartial.
     */
    public DescriptionsCase
    getDescriptionsCase() {
      return DescriptionsCase.forNumber(
          descriptionsCase_);
    }

    /**
     * Field number constants; hashCode mixes them in so that equal values in different fields hash
     * differently.
     */
    public static final int QUESTION_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Each getter swaps in the converted form it produced,
     * and volatile makes that cached swap visible to other threads reading the same immutable
     * message.
     */
    @SuppressWarnings("serial")
    private volatile Object questionId_;
    /**
     * <code>string question_id = 1;</code>
     * @return The questionId.
     */
    @Override
    public String getQuestionId() {
      // After parsing, the field may still be raw bytes. The first call decodes them as UTF-8 and
      // caches the String, so later calls skip the decoding.
      Object ref = questionId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        questionId_ = s;
        return s;
      }
    }
    /**
     * <code>string question_id = 1;</code>
     * @return The bytes for questionId.
     */
    @Override
    public ByteString
        getQuestionIdBytes() {
      // The reverse conversion: a String is encoded once and the ByteString cached. writeTo and
      // getSerializedSize call this for their emptiness check, which also warms the cache they
      // then use.
      Object ref = questionId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        questionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FRAMEWORK_TYPE_FIELD_NUMBER = 2;
    /**
     * Raw wire number of framework_type, kept as an int so that values without a matching constant
     * survive a parse and reserialise round trip.
     */
    private int frameworkType_ = 0;
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
     * @return The enum numeric value on the wire for frameworkType.
     */
    @Override public int getFrameworkTypeValue() {
      return frameworkType_;
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
     * @return The frameworkType.
     */
    @Override public FormsFrameworkTypes.FrameworkType getFrameworkType() {
      // valueOf yields null for a number with no constant, and that case is reported as
      // UNRECOGNIZED; getFrameworkTypeValue still returns the exact number.
      FormsFrameworkTypes.FrameworkType result = FormsFrameworkTypes.FrameworkType.valueOf(frameworkType_);
      return result == null ? FormsFrameworkTypes.FrameworkType.UNRECOGNIZED : result;
    }

    public static final int ANSWER_FIELD_FIELD_NUMBER = 3;
    /**
     * Same dual String-or-ByteString storage as questionId_, with the same lazy caching in both
     * directions.
     */
    @SuppressWarnings("serial")
    private volatile Object answerField_;
    /**
     * <code>string answer_field = 3;</code>
     * @return The answerField.
     */
    @Override
    public String getAnswerField() {
      // Decodes a parsed ByteString once and caches the String, just as getQuestionId does.
      Object ref = answerField_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        answerField_ = s;
        return s;
      }
    }
    /**
     * <code>string answer_field = 3;</code>
     * @return The bytes for answerField.
     */
    @Override
    public ByteString
        getAnswerFieldBytes() {
      // Encodes and caches the ByteString; used by serialization to test for emptiness and to
      // write the bytes.
      Object ref = answerField_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        answerField_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VALUE_FIELD_NUMBER = 4;
    /**
     * True only while the values oneof holds the Variant; a set values_array makes this false.
     */
    @Override
    public boolean hasValue() {
      return valuesCase_ == 4;
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
     * @return The value.
     */
    @Override
    public FormsVariant.Variant getValue() {
      // Never returns null: when the Variant is not the active case, the caller gets the shared
      // default Variant instead.
      if (valuesCase_ == 4) {
         return (FormsVariant.Variant) values_;
      }
      return FormsVariant.Variant.getDefaultInstance();
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
     */
    @Override
    public FormsVariant.VariantOrBuilder getValueOrBuilder() {
      // On an immutable message the message itself is its own OrBuilder view, so this returns
      // exactly what getValue would.
      if (valuesCase_ == 4) {
         return (FormsVariant.Variant) values_;
      }
      return FormsVariant.Variant.getDefaultInstance();
    }

    public static final int VALUES_ARRAY_FIELD_NUMBER = 5;
    /**
     * True only when the values oneof holds the VariantArray (case 5).
     */
    @Override
    public boolean hasValuesArray() {
      return valuesCase_ == 5;
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
     * @return The valuesArray.
     */
    @Override
    public FormsVariant.VariantArray getValuesArray() {
      // Falls back to the default VariantArray when case 5 is not active, so callers can read it
      // without a null check.
      if (valuesCase_ == 5) {
         return (FormsVariant.VariantArray) values_;
      }
      return FormsVariant.VariantArray.getDefaultInstance();
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
     */
    @Override
    public FormsVariant.VariantArrayOrBuilder getValuesArrayOrBuilder() {
      // Same result as getValuesArray, typed as the read-only OrBuilder interface.
      if (valuesCase_ == 5) {
         return (FormsVariant.VariantArray) values_;
      }
      return FormsVariant.VariantArray.getDefaultInstance();
    }

    public static final int IS_DMS_ID_FIELD_NUMBER = 6;
    /**
     * Proto3 boolean; false is the default, and serialization omits it.
     */
    private boolean isDmsId_ = false;
    /**
     * <code>bool is_dms_id = 6;</code>
     * @return The isDmsId.
     */
    @Override
    public boolean getIsDmsId() {
      return isDmsId_;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 7;
    /**
     * <code>string description = 7;</code>
     * @return The description.
     */
    public String getDescription() {
      // Starts from the default and reads descriptions_ only when case 7 is active. When case 8 is
      // active, descriptions_ holds a DescriptionArray, which must not be cast to a string.
      Object ref = "";
      if (descriptionsCase_ == 7) {
        ref = descriptions_;
      }
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the oneof really holds the description; otherwise
        // this would overwrite a DescriptionArray or another case's slot.
        if (descriptionsCase_ == 7) {
          descriptions_ = s;
        }
        return s;
      }
    }
    /**
     * <code>string description = 7;</code>
     * @return The bytes for description.
     */
    public ByteString
        getDescriptionBytes() {
      // Byte form of the description; uses the same case-7 guard before touching the shared
      // descriptions_ slot.
      Object ref = "";
      if (descriptionsCase_ == 7) {
        ref = descriptions_;
      }
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // The encoded bytes are cached only while case 7 is active, for the same reason as in
        // getDescription.
        if (descriptionsCase_ == 7) {
          descriptions_ = b;
        }
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DESCRIPTION_ARRAY_FIELD_NUMBER = 8;
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     * @return Whether the descriptionArray field is set.
     */
    @Override
    public boolean hasDescriptionArray() {
      // True only while the descriptions oneof holds the DescriptionArray.
      return descriptionsCase_ == 8;
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     * @return The descriptionArray.
     */
    @Override
    public DescriptionArray getDescriptionArray() {
      // Returns the stored DescriptionArray for case 8, or the shared empty default otherwise.
      if (descriptionsCase_ == 8) {
        return (DescriptionArray) descriptions_;
      }
      return DescriptionArray.getDefaultInstance();
    }
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     */
    @Override
    public DescriptionArrayOrBuilder getDescriptionArrayOrBuilder() {
      // Same object as getDescriptionArray, exposed through the read-only interface.
      if (descriptionsCase_ == 8) {
        return (DescriptionArray) descriptions_;
      }
      return DescriptionArray.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false. No field
     * here is required, so the computation always settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only non-default values, in ascending field number. For example, a message with only
     * question_id "q1" produces just the tag byte 10, a length byte 2 and the two characters.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The Bytes getter is used for the emptiness test; it leaves questionId_ holding the
      // ByteString that writeString then emits without encoding again.
      if (!getQuestionIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, questionId_);
      }
      // framework_type is skipped when it equals the FrameworkTypeUnknown constant's number; any
      // other number, even one without a constant, is written as a varint.
      if (frameworkType_ != FormsFrameworkTypes.FrameworkType.FrameworkTypeUnknown.getNumber()) {
        output.writeEnum(2, frameworkType_);
      }
      if (!getAnswerFieldBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, answerField_);
      }
      // At most one of fields 4 and 5 is written, because valuesCase_ can match only one of the
      // two tests.
      if (valuesCase_ == 4) {
        output.writeMessage(4, (FormsVariant.Variant) values_);
      }
      if (valuesCase_ == 5) {
        output.writeMessage(5, (FormsVariant.VariantArray) values_);
      }
      if (isDmsId_ != false) {
        output.writeBool(6, isDmsId_);
      }
      // A string description is written from whichever form descriptions_ holds, String or
      // ByteString, without converting it first.
      if (descriptionsCase_ == 7) {
        GeneratedMessageV3.writeString(output, 7, descriptions_);
      }
      if (descriptionsCase_ == 8) {
        output.writeMessage(8, (DescriptionArray) descriptions_);
      }
      // Unknown fields kept from parsing go out last, after all known fields.
      unknownFields.writeTo(output);
    }

    /**
     * The computed size is cached in memoizedSize, with -1 meaning not yet computed. That is valid
     * only because the message never changes after construction.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Every condition here must match writeTo exactly; a mismatch would make the size a parent
      // writes as a length prefix disagree with the bytes actually written. For example, "q1"
      // gives 1 tag + 1 length + 2 = 4.
      if (!getQuestionIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, questionId_);
      }
      if (frameworkType_ != FormsFrameworkTypes.FrameworkType.FrameworkTypeUnknown.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(2, frameworkType_);
      }
      if (!getAnswerFieldBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, answerField_);
      }
      // Message sizes include the tag, the length varint and the nested message's own serialized
      // size.
      if (valuesCase_ == 4) {
        size += CodedOutputStream.computeMessageSize(4, (FormsVariant.Variant) values_);
      }
      if (valuesCase_ == 5) {
        size += CodedOutputStream.computeMessageSize(5, (FormsVariant.VariantArray) values_);
      }
      if (isDmsId_ != false) {
        size += CodedOutputStream
          .computeBoolSize(6, isDmsId_);
      }
      if (descriptionsCase_ == 7) {
        size += GeneratedMessageV3.computeStringSize(7, descriptions_);
      }
      if (descriptionsCase_ == 8) {
        size += CodedOutputStream.computeMessageSize(8, (DescriptionArray) descriptions_);
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares field values, not storage forms: the getters convert as needed, so a String and an
     * equal ByteString compare equal. Any other type falls back to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof QuestionAnswer)) {
        return super.equals(obj);
      }
      QuestionAnswer other = (QuestionAnswer) obj;

      if (!getQuestionId()
          .equals(other.getQuestionId())) return false;
      // Compares raw numbers, so two different unrecognised enum values stay unequal even though
      // both report UNRECOGNIZED.
      if (frameworkType_ != other.frameworkType_) return false;
      if (!getAnswerField()
          .equals(other.getAnswerField())) return false;
      if (getIsDmsId()
          != other.getIsDmsId()) return false;
      // The active cases are compared first, so a message with a value and one with a values_array
      // are unequal even when both payloads are defaults.
      if (!getValuesCase().equals(other.getValuesCase())) return false;
      switch (valuesCase_) {
        case 4:
          if (!getValue()
              .equals(other.getValue())) return false;
          break;
        case 5:
          if (!getValuesArray()
              .equals(other.getValuesArray())) return false;
          break;
        case 0:
        default:
      }
      // Same rule for the descriptions oneof: only the payload of the shared active case is
      // compared.
      if (!getDescriptionsCase().equals(other.getDescriptionsCase())) return false;
      switch (descriptionsCase_) {
        case 7:
          if (!getDescription()
              .equals(other.getDescription())) return false;
          break;
        case 8:
          if (!getDescriptionArray()
              .equals(other.getDescriptionArray())) return false;
          break;
        case 0:
        default:
      }
      // Unknown fields take part in equality, so two messages parsed from bytes that differ only
      // in unrecognised fields are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * The hash is cached in memoizedHashCode, where 0 means not yet computed. Which oneof members
     * feed the hash follows the same case logic as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from the descriptor hash, then mixes in each field number followed by that field's
      // value, always in the same fixed order.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + QUESTION_ID_FIELD_NUMBER;
      hash = (53 * hash) + getQuestionId().hashCode();
      hash = (37 * hash) + FRAMEWORK_TYPE_FIELD_NUMBER;
      // Mixes in the raw enum number rather than the enum constant, in line with equals.
      hash = (53 * hash) + frameworkType_;
      hash = (37 * hash) + ANSWER_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + getAnswerField().hashCode();
      hash = (37 * hash) + IS_DMS_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsDmsId());
      // Only the active values member adds to the hash, together with its field number.
      switch (valuesCase_) {
        case 4:
          hash = (37 * hash) + VALUE_FIELD_NUMBER;
          hash = (53 * hash) + getValue().hashCode();
          break;
        case 5:
          hash = (37 * hash) + VALUES_ARRAY_FIELD_NUMBER;
          hash = (53 * hash) + getValuesArray().hashCode();
          break;
        case 0:
        default:
      }
      // Likewise only the active descriptions member is mixed in, so inactive slots never affect
      // the result.
      switch (descriptionsCase_) {
        case 7:
          hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
          hash = (53 * hash) + getDescription().hashCode();
          break;
        case 8:
          hash = (37 * hash) + DESCRIPTION_ARRAY_FIELD_NUMBER;
          hash = (53 * hash) + getDescriptionArray().hashCode();
          break;
        case 0:
        default:
      }
      // Unknown fields go in last, since equals compares them as well.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER, which runs the private parsing
     * constructor; malformed input ends in InvalidProtocolBufferException.
     */
    public static QuestionAnswer parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Same as the overload above, with a registry forwarded to nested message parsing.
     */
    public static QuestionAnswer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QuestionAnswer parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QuestionAnswer parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QuestionAnswer parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QuestionAnswer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so genuine read failures come out as
     * IOException rather than wrapped protocol errors.
     */
    public static QuestionAnswer parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static QuestionAnswer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * stored back to back in one stream; at a clean end of stream it returns null.
     */
    public static QuestionAnswer parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static QuestionAnswer parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For callers that already hold a CodedInputStream; parsing reads from the stream's current
     * position.
     */
    public static QuestionAnswer parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static QuestionAnswer parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Builders always start empty; newBuilderForType and newBuilder both begin from the default
     * instance.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into an empty builder, so only its non-default fields and
     * active oneof members carry over.
     */
    public static Builder newBuilder(QuestionAnswer prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance needs no merge, because merging it would change nothing; any other
     * message is copied through mergeFrom.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder, so edits made through nested builders mark
     * the parent as changed.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.QuestionAnswer}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        QuestionAnswerOrBuilder {
      /**
       * The mutable counterpart of QuestionAnswer. It keeps the same fields and oneof numbers, and
       * can also hold a nested SingleFieldBuilderV3 for a message field once a caller asks for a
       * sub-builder.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                QuestionAnswer.class, Builder.class);
      }

      // Construct using com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion.QuestionAnswer.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (QuestionAnswer
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field and both oneof cases to their defaults, and drops the oneof payloads.
       */
      @Override
      public Builder clear() {
        super.clear();
        questionId_ = "";
        frameworkType_ = 0;
        answerField_ = "";
        isDmsId_ = false;
        valuesCase_ = 0;
        values_ = null;
        descriptionsCase_ = 0;
        descriptions_ = null;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor;
      }

      @Override
      public QuestionAnswer getDefaultInstanceForType() {
        return QuestionAnswer.getDefaultInstance();
      }

      /**
       * Since isInitialized is always true here, build never throws and returns the same as
       * buildPartial.
       */
      @Override
      public QuestionAnswer build() {
        QuestionAnswer result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies field references into a new message. The message is immutable and the builder
       * replaces its own fields on every later set, so the built message and the builder never
       * share a value that can change.
       */
      @Override
      public QuestionAnswer buildPartial() {
        QuestionAnswer result = new QuestionAnswer(this);
        result.questionId_ = questionId_;
        result.frameworkType_ = frameworkType_;
        result.answerField_ = answerField_;
        // Once getValueFieldBuilder has run, values_ is null and the value lives in valueBuilder_,
        // so the message must be built from that nested builder.
        if (valuesCase_ == 4) {
          if (valueBuilder_ == null) {
            result.values_ = values_;
          } else {
            result.values_ = valueBuilder_.build();
          }
        }
        if (valuesCase_ == 5) {
          if (valuesArrayBuilder_ == null) {
            result.values_ = values_;
          } else {
            result.values_ = valuesArrayBuilder_.build();
          }
        }
        result.isDmsId_ = isDmsId_;
        // A string description is copied as is, whether it is currently a String or a ByteString.
        if (descriptionsCase_ == 7) {
          result.descriptions_ = descriptions_;
        }
        if (descriptionsCase_ == 8) {
          if (descriptionArrayBuilder_ == null) {
            result.descriptions_ = descriptions_;
          } else {
            result.descriptions_ = descriptionArrayBuilder_.build();
          }
        }
        // The cases are copied after the payloads; they select which payload the new message's
        // getters and writeTo will read.
        result.valuesCase_ = valuesCase_;
        result.descriptionsCase_ = descriptionsCase_;
        // onBuilt marks the builder clean, so later edits notify a parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These reflective setters and clearers delegate to the superclass, which dispatches through
       * the field accessor table bound above.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed merge path when the other message is a QuestionAnswer, and falls back to
       * the reflective field-by-field merge otherwise.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof QuestionAnswer) {
          return mergeFrom((QuestionAnswer)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Proto3 merge: non-default scalars in other overwrite this builder's values, and default
       * ones leave them alone. For example, merging a message whose question_id is empty keeps
       * this builder's question_id.
       */
      public Builder mergeFrom(QuestionAnswer other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == QuestionAnswer.getDefaultInstance()) return this;
        if (!other.getQuestionId().isEmpty()) {
          questionId_ = other.questionId_;
          onChanged();
        }
        // Framework type 0 counts as unset and never overwrites; any other number, recognised or
        // not, is copied.
        if (other.frameworkType_ != 0) {
          setFrameworkTypeValue(other.getFrameworkTypeValue());
        }
        if (!other.getAnswerField().isEmpty()) {
          answerField_ = other.answerField_;
          onChanged();
        }
        // Only true is copied: a false in other cannot clear a true that this builder already
        // holds.
        if (other.getIsDmsId() != false) {
          setIsDmsId(other.getIsDmsId());
        }
        // A message member of the values oneof is merged recursively through mergeValue or
        // mergeValuesArray, which also switch the case.
        switch (other.getValuesCase()) {
          case VALUE: {
            mergeValue(other.getValue());
            break;
          }
          case VALUES_ARRAY: {
            mergeValuesArray(other.getValuesArray());
            break;
          }
          case VALUES_NOT_SET: {
            break;
          }
        }
        switch (other.getDescriptionsCase()) {
          case DESCRIPTION: {
            // A string description replaces the current descriptions oneof outright, copying the
            // raw String or ByteString.
            descriptionsCase_ = 7;
            descriptions_ = other.descriptions_;
            onChanged();
            break;
          }
          case DESCRIPTION_ARRAY: {
            mergeDescriptionArray(other.getDescriptionArray());
            break;
          }
          case DESCRIPTIONS_NOT_SET: {
            break;
          }
        }
        // Unknown fields from other are appended to this builder's own unknown fields.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No required fields, so the builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a fresh message and merges it in. If parsing fails, the finally block still
       * merges whatever was read before the failure, and then the original exception is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        QuestionAnswer parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (QuestionAnswer) e.getUnfinishedMessage();
          // unwrapIOException returns the underlying IOException when the protocol exception
          // wrapped one, so the caller sees the real I/O error.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own oneof state. When a nested field builder is active, values_ is null even
       * though valuesCase_ still says 4 or 5.
       */
      private int valuesCase_ = 0;
      private Object values_;
      public ValuesCase
          getValuesCase() {
        return ValuesCase.forNumber(
            valuesCase_);
      }

      /**
       * Clears whichever values member is active by resetting the case to 0 and dropping the
       * payload.
       */
      public Builder clearValues() {
        valuesCase_ = 0;
        values_ = null;
        onChanged();
        return this;
      }

      /**
       * Oneof state for descriptions: 7 means a String or ByteString, 8 means a DescriptionArray
       * or an active descriptionArrayBuilder_.
       */
      private int descriptionsCase_ = 0;
      private Object descriptions_;
      public DescriptionsCase
          getDescriptionsCase() {
        return DescriptionsCase.forNumber(
            descriptionsCase_);
      }

      /**
       * Empties the descriptions oneof, whichever member was set.
       */
      public Builder clearDescriptions() {
        descriptionsCase_ = 0;
        descriptions_ = null;
        onChanged();
        return this;
      }


      /**
       * Builder copy of question_id, stored as a String or, after setQuestionIdBytes or a merge,
       * as a ByteString.
       */
      private Object questionId_ = "";
      /**
       * <code>string question_id = 1;</code>
       * @return The questionId.
       */
      public String getQuestionId() {
        // Decodes and caches a ByteString on first read; the check is written the other way round
        // from the message's getter, with the same result.
        Object ref = questionId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          questionId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string question_id = 1;</code>
       * @return The bytes for questionId.
       */
      public ByteString
          getQuestionIdBytes() {
        // Encodes a stored String once and keeps the bytes for later calls.
        Object ref = questionId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          questionId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string question_id = 1;</code>
       * @param value The questionId to set.
       * @return This builder for chaining.
       */
      public Builder setQuestionId(
          String value) {
        // Null is rejected; call clearQuestionId to go back to the default.
        if (value == null) { throw new NullPointerException(); }
        questionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string question_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearQuestionId() {
        
        // Clearing copies the default instance's value rather than writing a literal.
        questionId_ = getDefaultInstance().getQuestionId();
        onChanged();
        return this;
      }
      /**
       * <code>string question_id = 1;</code>
       * @param value The bytes for questionId to set.
       * @return This builder for chaining.
       */
      public Builder setQuestionIdBytes(
          ByteString value) {
        // The bytes must be valid UTF-8; checkByteStringIsUtf8 throws otherwise, before the field
        // changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        
        questionId_ = value;
        onChanged();
        return this;
      }

      /**
       * Raw enum number held by the builder; 0 is the cleared value.
       */
      private int frameworkType_ = 0;
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
       * @return The enum numeric value on the wire for frameworkType.
       */
      @Override public int getFrameworkTypeValue() {
        return frameworkType_;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
       * @param value The enum numeric value on the wire for frameworkType to set.
       * @return This builder for chaining.
       */
      public Builder setFrameworkTypeValue(int value) {
        // Accepts any int, including numbers with no enum constant; getFrameworkType then reports
        // those as UNRECOGNIZED.
        frameworkType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
       * @return The frameworkType.
       */
      @Override
      public FormsFrameworkTypes.FrameworkType getFrameworkType() {
        // Same mapping as the message getter: valueOf returns null for an unknown number, which
        // turns into UNRECOGNIZED.
        FormsFrameworkTypes.FrameworkType result = FormsFrameworkTypes.FrameworkType.valueOf(frameworkType_);
        return result == null ? FormsFrameworkTypes.FrameworkType.UNRECOGNIZED : result;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
       * @param value The frameworkType to set.
       * @return This builder for chaining.
       */
      public Builder setFrameworkType(FormsFrameworkTypes.FrameworkType value) {
        // Null is refused. A non-null constant is stored by its getNumber value, so reading back
        // through getFrameworkTypeValue returns that number.
        if (value == null) {
          throw new NullPointerException();
        }
        
        frameworkType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearFrameworkType() {
        
        // Resets to 0, the number that mergeFrom treats as unset.
        frameworkType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of answer_field, with the same String-or-ByteString storage as questionId_.
       */
      private Object answerField_ = "";
      /**
       * <code>string answer_field = 3;</code>
       * @return The answerField.
       */
      public String getAnswerField() {
        // Decodes a ByteString once and caches the result.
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
      /**
       * <code>string answer_field = 3;</code>
       * @return The bytes for answerField.
       */
      public ByteString
          getAnswerFieldBytes() {
        // Encodes a String once and caches the bytes.
        Object ref = answerField_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          answerField_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string answer_field = 3;</code>
       * @param value The answerField to set.
       * @return This builder for chaining.
       */
      public Builder setAnswerField(
          String value) {
        // Null is not allowed; clearAnswerField restores the default.
        if (value == null) { throw new NullPointerException(); }
        answerField_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string answer_field = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearAnswerField() {
        
        // Restores the default instance's answer_field value.
        answerField_ = getDefaultInstance().getAnswerField();
        onChanged();
        return this;
      }
      /**
       * <code>string answer_field = 3;</code>
       * @param value The bytes for answerField to set.
       * @return This builder for chaining.
       */
      public Builder setAnswerFieldBytes(
          ByteString value) {
        // Invalid UTF-8 is rejected before the field changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        
        answerField_ = value;
        onChanged();
        return this;
      }

      /**
       * Created lazily by getValueFieldBuilder. Once it exists it owns the Variant, and the other
       * methods send reads and writes to it instead of values_.
       */
      private SingleFieldBuilderV3<
          FormsVariant.Variant, FormsVariant.Variant.Builder, FormsVariant.VariantOrBuilder> valueBuilder_;
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       * @return Whether the value field is set.
       */
      @Override
      public boolean hasValue() {
        return valuesCase_ == 4;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       * @return The value.
       */
      @Override
      public FormsVariant.Variant getValue() {
        // Checks the nested builder first; in either branch the Variant comes back only when case
        // 4 is active, and otherwise the default.
        if (valueBuilder_ == null) {
          if (valuesCase_ == 4) {
            return (FormsVariant.Variant) values_;
          }
          return FormsVariant.Variant.getDefaultInstance();
        } else {
          if (valuesCase_ == 4) {
            return valueBuilder_.getMessage();
          }
          return FormsVariant.Variant.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      public Builder setValue(FormsVariant.Variant value) {
        // Sets the Variant and switches the values oneof to case 4, discarding any values_array.
        // The null check applies on the path without a nested builder.
        if (valueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          values_ = value;
          onChanged();
        } else {
          valueBuilder_.setMessage(value);
        }
        valuesCase_ = 4;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      public Builder setValue(
          FormsVariant.Variant.Builder builderForValue) {
        // Builds the given builder at once and stores the result, so later changes to
        // builderForValue do not reach this builder.
        if (valueBuilder_ == null) {
          values_ = builderForValue.build();
          onChanged();
        } else {
          valueBuilder_.setMessage(builderForValue.build());
        }
        valuesCase_ = 4;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      public Builder mergeValue(FormsVariant.Variant value) {
        // If a non-default Variant is already set, the new one is merged into it field by field.
        // Otherwise it is taken as is; for example, when case 5 is active the VariantArray is
        // simply replaced.
        if (valueBuilder_ == null) {
          // The identity check against the default instance skips a pointless copy and merge when
          // the current value is the empty default.
          if (valuesCase_ == 4 &&
              values_ != FormsVariant.Variant.getDefaultInstance()) {
            values_ = FormsVariant.Variant.newBuilder((FormsVariant.Variant) values_)
                .mergeFrom(value).buildPartial();
          } else {
            values_ = value;
          }
          onChanged();
        } else {
          if (valuesCase_ == 4) {
            valueBuilder_.mergeFrom(value);
          } else {
            valueBuilder_.setMessage(value);
          }
        }
        valuesCase_ = 4;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      public Builder clearValue() {
        // Acts only when case 4 is active, so calling it while a values_array is set leaves that
        // member alone. The nested builder, if there is one, is cleared either way.
        if (valueBuilder_ == null) {
          if (valuesCase_ == 4) {
            valuesCase_ = 0;
            values_ = null;
            onChanged();
          }
        } else {
          if (valuesCase_ == 4) {
            valuesCase_ = 0;
            values_ = null;
          }
          valueBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      public FormsVariant.Variant.Builder getValueBuilder() {
        // Asking for the sub-builder selects case 4 and seeds it with the current or default
        // Variant; edits made through it show up in the next build.
        return getValueFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      @Override
      public FormsVariant.VariantOrBuilder getValueOrBuilder() {
        // Prefers the nested builder's live view when it exists and case 4 is active; otherwise it
        // falls back like getValue.
        if ((valuesCase_ == 4) && (valueBuilder_ != null)) {
          return valueBuilder_.getMessageOrBuilder();
        } else {
          if (valuesCase_ == 4) {
            return (FormsVariant.Variant) values_;
          }
          return FormsVariant.Variant.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
       */
      private SingleFieldBuilderV3<
          FormsVariant.Variant, FormsVariant.Variant.Builder, FormsVariant.VariantOrBuilder>
          getValueFieldBuilder() {
        // Creates the nested builder seeded with the current Variant, or with the default when
        // another case is active, then nulls values_ so that the nested builder alone holds the
        // value. isClean decides whether its changes notify this builder's parent.
        if (valueBuilder_ == null) {
          if (!(valuesCase_ == 4)) {
            values_ = FormsVariant.Variant.getDefaultInstance();
          }
          valueBuilder_ = new SingleFieldBuilderV3<
              FormsVariant.Variant, FormsVariant.Variant.Builder, FormsVariant.VariantOrBuilder>(
                  (FormsVariant.Variant) values_,
                  getParentForChildren(),
                  isClean());
          values_ = null;
        }
        // Selecting case 4 here means that merely asking for the field builder replaces any
        // values_array.
        valuesCase_ = 4;
        onChanged();
        return valueBuilder_;
      }

      /**
       * Lazily created nested builder for values_array, with the same ownership rule as
       * valueBuilder_.
       */
      private SingleFieldBuilderV3<
          FormsVariant.VariantArray, FormsVariant.VariantArray.Builder, FormsVariant.VariantArrayOrBuilder> valuesArrayBuilder_;
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       * @return Whether the valuesArray field is set.
       */
      @Override
      public boolean hasValuesArray() {
        return valuesCase_ == 5;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       * @return The valuesArray.
       */
      @Override
      public FormsVariant.VariantArray getValuesArray() {
        // Returns the VariantArray only while case 5 is active, reading from the nested builder
        // when one exists.
        if (valuesArrayBuilder_ == null) {
          if (valuesCase_ == 5) {
            return (FormsVariant.VariantArray) values_;
          }
          return FormsVariant.VariantArray.getDefaultInstance();
        } else {
          if (valuesCase_ == 5) {
            return valuesArrayBuilder_.getMessage();
          }
          return FormsVariant.VariantArray.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      public Builder setValuesArray(FormsVariant.VariantArray value) {
        // Stores the VariantArray and sets case 5, replacing a Variant if one was held.
        if (valuesArrayBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          values_ = value;
          onChanged();
        } else {
          valuesArrayBuilder_.setMessage(value);
        }
        valuesCase_ = 5;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      public Builder setValuesArray(
          FormsVariant.VariantArray.Builder builderForValue) {
        // The given builder is built immediately, so later edits to it are not seen here.
        if (valuesArrayBuilder_ == null) {
          values_ = builderForValue.build();
          onChanged();
        } else {
          valuesArrayBuilder_.setMessage(builderForValue.build());
        }
        valuesCase_ = 5;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      public Builder mergeValuesArray(FormsVariant.VariantArray value) {
        // Merges into an existing non-default VariantArray, or otherwise adopts the given value,
        // then selects case 5.
        if (valuesArrayBuilder_ == null) {
          if (valuesCase_ == 5 &&
              values_ != FormsVariant.VariantArray.getDefaultInstance()) {
            values_ = FormsVariant.VariantArray.newBuilder((FormsVariant.VariantArray) values_)
                .mergeFrom(value).buildPartial();
          } else {
            values_ = value;
          }
          onChanged();
        } else {
          if (valuesCase_ == 5) {
            valuesArrayBuilder_.mergeFrom(value);
          } else {
            valuesArrayBuilder_.setMessage(value);
          }
        }
        valuesCase_ = 5;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      public Builder clearValuesArray() {
        // Only clears when values_array is the active member; a nested builder, if any, is always
        // cleared.
        if (valuesArrayBuilder_ == null) {
          if (valuesCase_ == 5) {
            valuesCase_ = 0;
            values_ = null;
            onChanged();
          }
        } else {
          if (valuesCase_ == 5) {
            valuesCase_ = 0;
            values_ = null;
          }
          valuesArrayBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      public FormsVariant.VariantArray.Builder getValuesArrayBuilder() {
        // Returns the nested builder, creating it and switching the oneof to case 5 if needed.
        return getValuesArrayFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      @Override
      public FormsVariant.VariantArrayOrBuilder getValuesArrayOrBuilder() {
        // Live nested-builder view when present and active; otherwise the stored or default
        // VariantArray.
        if ((valuesCase_ == 5) && (valuesArrayBuilder_ != null)) {
          return valuesArrayBuilder_.getMessageOrBuilder();
        } else {
          if (valuesCase_ == 5) {
            return (FormsVariant.VariantArray) values_;
          }
          return FormsVariant.VariantArray.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
       */
      private SingleFieldBuilderV3<
          FormsVariant.VariantArray, FormsVariant.VariantArray.Builder, FormsVariant.VariantArrayOrBuilder>
          getValuesArrayFieldBuilder() {
        // Seeds the nested builder from the current VariantArray or the default, then hands
        // ownership over by nulling values_.
        if (valuesArrayBuilder_ == null) {
          if (!(valuesCase_ == 5)) {
            values_ = FormsVariant.VariantArray.getDefaultInstance();
          }
          valuesArrayBuilder_ = new SingleFieldBuilderV3<
              FormsVariant.VariantArray, FormsVariant.VariantArray.Builder, FormsVariant.VariantArrayOrBuilder>(
                  (FormsVariant.VariantArray) values_,
                  getParentForChildren(),
                  isClean());
          values_ = null;
        }
        valuesCase_ = 5;
        onChanged();
        return valuesArrayBuilder_;
      }

      /**
       * Builder copy of is_dms_id; Java initialises it to false, the proto3 default.
       */
      private boolean isDmsId_ ;
      /**
       * <code>bool is_dms_id = 6;</code>
       * @return The isDmsId.
       */
      @Override
      public boolean getIsDmsId() {
        return isDmsId_;
      }
      /**
       * <code>bool is_dms_id = 6;</code>
       * @param value The isDmsId to set.
       * @return This builder for chaining.
       */
      public Builder setIsDmsId(boolean value) {
        
        // Stores the flag; writeTo on the built message skips it when false.
        isDmsId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool is_dms_id = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsDmsId() {
        
        isDmsId_ = false;
        onChanged();
        return this;
      }

      /**
       * <code>string description = 7;</code>
       * @return The description.
       */
      public String getDescription() {
        // Reads descriptions_ only for case 7, so a DescriptionArray in the slot is never cast to
        // a string.
        Object ref = "";
        if (descriptionsCase_ == 7) {
          ref = descriptions_;
        }
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Caches the decoded String only while the oneof holds the description.
          if (descriptionsCase_ == 7) {
            descriptions_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string description = 7;</code>
       * @return The bytes for description.
       */
      public ByteString
          getDescriptionBytes() {
        // Bytes form of the description, guarded by the same case-7 check before writing the
        // cache.
        Object ref = "";
        if (descriptionsCase_ == 7) {
          ref = descriptions_;
        }
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          if (descriptionsCase_ == 7) {
            descriptions_ = b;
          }
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string description = 7;</code>
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          String value) {
        // Switches the descriptions oneof to case 7, dropping any DescriptionArray that was set.
        if (value == null) { throw new NullPointerException(); }
        descriptionsCase_ = 7;
        descriptions_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string description = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        // A no-op unless the description string is the active member.
        if (descriptionsCase_ == 7) {
          descriptionsCase_ = 0;
          descriptions_ = null;
          onChanged();
        }
        return this;
      }
      /**
       * <code>string description = 7;</code>
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          ByteString value) {
        // Validates UTF-8 first, so on bad input the oneof is left unchanged.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        descriptionsCase_ = 7;
        descriptions_ = value;
        onChanged();
        return this;
      }

      /**
       * Lazily created nested builder for description_array; once it exists, descriptions_ is null
       * while case 8 stays active.
       */
      private SingleFieldBuilderV3<
          DescriptionArray, DescriptionArray.Builder, DescriptionArrayOrBuilder> descriptionArrayBuilder_;
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       * @return Whether the descriptionArray field is set.
       */
      @Override
      public boolean hasDescriptionArray() {
        return descriptionsCase_ == 8;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       * @return The descriptionArray.
       */
      @Override
      public DescriptionArray getDescriptionArray() {
        // Returns the DescriptionArray for case 8 from the nested builder or from the slot, and
        // the default otherwise.
        if (descriptionArrayBuilder_ == null) {
          if (descriptionsCase_ == 8) {
            return (DescriptionArray) descriptions_;
          }
          return DescriptionArray.getDefaultInstance();
        } else {
          if (descriptionsCase_ == 8) {
            return descriptionArrayBuilder_.getMessage();
          }
          return DescriptionArray.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      public Builder setDescriptionArray(DescriptionArray value) {
        // Sets case 8 and stores the array, replacing a string description if one was set.
        if (descriptionArrayBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          descriptions_ = value;
          onChanged();
        } else {
          descriptionArrayBuilder_.setMessage(value);
        }
        descriptionsCase_ = 8;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      public Builder setDescriptionArray(
          DescriptionArray.Builder builderForValue) {
        // The builder argument is built right away and the snapshot stored.
        if (descriptionArrayBuilder_ == null) {
          descriptions_ = builderForValue.build();
          onChanged();
        } else {
          descriptionArrayBuilder_.setMessage(builderForValue.build());
        }
        descriptionsCase_ = 8;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      public Builder mergeDescriptionArray(DescriptionArray value) {
        // Merging appends the given array's strings after the current ones when a non-default
        // array is set; otherwise the given array is adopted as is.
        if (descriptionArrayBuilder_ == null) {
          if (descriptionsCase_ == 8 &&
              descriptions_ != DescriptionArray.getDefaultInstance()) {
            descriptions_ = DescriptionArray.newBuilder((DescriptionArray) descriptions_)
                .mergeFrom(value).buildPartial();
          } else {
            descriptions_ = value;
          }
          onChanged();
        } else {
          if (descriptionsCase_ == 8) {
            descriptionArrayBuilder_.mergeFrom(value);
          } else {
            descriptionArrayBuilder_.setMessage(value);
          }
        }
        descriptionsCase_ = 8;
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      public Builder clearDescriptionArray() {
        // Clears only when case 8 is active; an existing nested builder is always cleared.
        if (descriptionArrayBuilder_ == null) {
          if (descriptionsCase_ == 8) {
            descriptionsCase_ = 0;
            descriptions_ = null;
            onChanged();
          }
        } else {
          if (descriptionsCase_ == 8) {
            descriptionsCase_ = 0;
            descriptions_ = null;
          }
          descriptionArrayBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      public DescriptionArray.Builder getDescriptionArrayBuilder() {
        // Calling this selects case 8, starting from the current or default DescriptionArray.
        return getDescriptionArrayFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      @Override
      public DescriptionArrayOrBuilder getDescriptionArrayOrBuilder() {
        // Uses the nested builder's live view when it exists and case 8 is active.
        if ((descriptionsCase_ == 8) && (descriptionArrayBuilder_ != null)) {
          return descriptionArrayBuilder_.getMessageOrBuilder();
        } else {
          if (descriptionsCase_ == 8) {
            return (DescriptionArray) descriptions_;
          }
          return DescriptionArray.getDefaultInstance();
        }
      }
      /**
       * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
       */
      private SingleFieldBuilderV3<
          DescriptionArray, DescriptionArray.Builder, DescriptionArrayOrBuilder>
          getDescriptionArrayFieldBuilder() {
        // Seeds the nested builder and moves ownership into it by nulling descriptions_.
        if (descriptionArrayBuilder_ == null) {
          if (!(descriptionsCase_ == 8)) {
            descriptions_ = DescriptionArray.getDefaultInstance();
          }
          descriptionArrayBuilder_ = new SingleFieldBuilderV3<
              DescriptionArray, DescriptionArray.Builder, DescriptionArrayOrBuilder>(
                  (DescriptionArray) descriptions_,
                  getParentForChildren(),
                  isClean());
          descriptions_ = null;
        }
        descriptionsCase_ = 8;
        onChanged();
        return descriptionArrayBuilder_;
      }
      /**
       * Unknown-field handling is left to the superclass; the overrides only fix the return type
       * for chaining.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message. mergeFrom compares against it by identity, and the getters for unset
     * message fields return it.
     */
    private static final QuestionAnswer DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QuestionAnswer();
    }

    public static QuestionAnswer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser used by every static parse method; parsePartialFrom runs the stream constructor, and
     * AbstractParser supplies the byte, buffer and stream entry points on top.
     */
    private static final Parser<QuestionAnswer>
        PARSER = new AbstractParser<QuestionAnswer>() {
      @Override
      public QuestionAnswer parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new QuestionAnswer(input, extensionRegistry);
      }
    };

    /**
     * Exposes the shared parser so that other messages can read QuestionAnswer as a nested field.
     */
    public static Parser<QuestionAnswer> parser() {
      return PARSER;
    }

    @Override
    public Parser<QuestionAnswer> getParserForType() {
      return PARSER;
    }

    @Override
    public QuestionAnswer getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view implemented by both QuestionAnswer and its Builder, so code can read fields
   * without caring which one it holds.
   */
  public interface QuestionAnswerOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string question_id = 1;</code>
     * @return The questionId.
     */
    String getQuestionId();
    /**
     * <code>string question_id = 1;</code>
     * @return The bytes for questionId.
     */
    ByteString
        getQuestionIdBytes();

    /**
     * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
     * @return The enum numeric value on the wire for frameworkType.
     */
    int getFrameworkTypeValue();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.FrameworkType framework_type = 2;</code>
     * @return The frameworkType.
     */
    FormsFrameworkTypes.FrameworkType getFrameworkType();

    /**
     * <code>string answer_field = 3;</code>
     * @return The answerField.
     */
    String getAnswerField();
    /**
     * <code>string answer_field = 3;</code>
     * @return The bytes for answerField.
     */
    ByteString
        getAnswerFieldBytes();

    /**
     * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
     * @return Whether the value field is set.
     */
    boolean hasValue();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
     * @return The value.
     */
    FormsVariant.Variant getValue();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.Variant value = 4;</code>
     */
    FormsVariant.VariantOrBuilder getValueOrBuilder();

    /**
     * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
     * @return Whether the valuesArray field is set.
     */
    boolean hasValuesArray();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
     * @return The valuesArray.
     */
    FormsVariant.VariantArray getValuesArray();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.VariantArray values_array = 5;</code>
     */
    FormsVariant.VariantArrayOrBuilder getValuesArrayOrBuilder();

    /**
     * <code>bool is_dms_id = 6;</code>
     * @return The isDmsId.
     */
    boolean getIsDmsId();

    /**
     * <code>string description = 7;</code>
     * @return The description.
     */
    String getDescription();
    /**
     * <code>string description = 7;</code>
     * @return The bytes for description.
     */
    ByteString
        getDescriptionBytes();

    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     * @return Whether the descriptionArray field is set.
     */
    boolean hasDescriptionArray();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     * @return The descriptionArray.
     */
    DescriptionArray getDescriptionArray();
    /**
     * <code>.com.renvalor.dynamicformsprotobuf.DescriptionArray description_array = 8;</code>
     */
    DescriptionArrayOrBuilder getDescriptionArrayOrBuilder();

    /**
     * Reports which member of the values oneof is set, or VALUES_NOT_SET.
     */
    public QuestionAnswer.ValuesCase getValuesCase();

    /**
     * Reports which member of the descriptions oneof is set, or DESCRIPTIONS_NOT_SET.
     */
    public QuestionAnswer.DescriptionsCase getDescriptionsCase();
  }

  /**
   * Immutable message wrapping a single repeated string field; QuestionAnswer uses it as the list
   * member of its descriptions oneof.
   */
  public static final class DescriptionArray extends
      GeneratedMessageV3 implements
      DescriptionArrayOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DescriptionArray.newBuilder() to construct.
    private DescriptionArray(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts with the shared empty LazyStringArrayList, so unparsed or default instances allocate
     * no list.
     */
    private DescriptionArray() {
      descriptions_ =
          LazyStringArrayList.EMPTY;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new DescriptionArray();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor. Each tag 10, meaning (1 << 3) | 2, adds one string in wire order; three
     * such tags give a list of three.
     */
    private DescriptionArray(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0x1 records whether a private list has been allocated yet; the shared empty list must
      // never be added to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              String s = input.readStringRequireUtf8();
              // The first string replaces the shared empty list with a new one; later strings go
              // straight into that list.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                descriptions_ =
                    new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              descriptions_.add(s);
              break;
            }
            default: {
              // Other tags are kept as unknown fields; a false result means an end-group tag,
              // which stops the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Freezes the list as an unmodifiable view, even after a failure, but only if this parse
        // allocated one.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          descriptions_ = descriptions_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DescriptionArray.class, Builder.class);
    }

    /**
     * Field number mixed into hashCode and used as the tag number in writeTo.
     */
    public static final int DESCRIPTIONS_FIELD_NUMBER = 1;
    /**
     * Holds each element as a String or a ByteString, converting on access.
     */
    @SuppressWarnings("serial")
    private LazyStringList descriptions_;
    /**
     * <code>repeated string descriptions = 1;</code>
     * @return A list containing the descriptions.
     */
    public ProtocolStringList
        getDescriptionsList() {
      // Returns the stored list directly; it is either the shared empty list or the unmodifiable
      // view set at the end of parsing or by buildPartial.
      return descriptions_;
    }
    /**
     * <code>repeated string descriptions = 1;</code>
     * @return The count of descriptions.
     */
    public int getDescriptionsCount() {
      return descriptions_.size();
    }
    /**
     * <code>repeated string descriptions = 1;</code>
     * @param index The index of the element to return.
     * @return The descriptions at the given index.
     */
    public String getDescriptions(int index) {
      // Index must be within 0..size-1; the element is decoded to a String on access.
      return descriptions_.get(index);
    }
    /**
     * <code>repeated string descriptions = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the descriptions at the given index.
     */
    public ByteString
        getDescriptionsBytes(int index) {
      // Returns the element as UTF-8 bytes, encoding it if it is held as a String.
      return descriptions_.getByteString(index);
    }

    /**
     * Always resolves to true because nothing in this message is required.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each element as its own field-1 entry in list order; getRaw passes the stored form so
     * that no conversion is forced.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < descriptions_.size(); i++) {
        GeneratedMessageV3.writeString(output, 1, descriptions_.getRaw(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size. Each element costs its length varint plus its bytes, plus one tag byte. For
     * example, "ab" and "c" give 3 + 2 = 5 data bytes and 2 tag bytes, 7 in all.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < descriptions_.size(); i++) {
          dataSize += computeStringSizeNoTag(descriptions_.getRaw(i));
        }
        size += dataSize;
        // One byte per element suffices, because tag 10 fits in a single varint byte.
        size += 1 * getDescriptionsList().size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two arrays are equal when their lists match element by element, in order, and their unknown
     * fields match.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DescriptionArray)) {
        return super.equals(obj);
      }
      DescriptionArray other = (DescriptionArray) obj;

      if (!getDescriptionsList()
          .equals(other.getDescriptionsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * An empty list adds nothing to the hash, so every empty array with no unknown fields hashes
     * the same, matching equals.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getDescriptionsCount() > 0) {
        hash = (37 * hash) + DESCRIPTIONS_FIELD_NUMBER;
        hash = (53 * hash) + getDescriptionsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each static parse overload forwards to PARSER and so to the parsing constructor above.
     */
    public static DescriptionArray parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DescriptionArray parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DescriptionArray parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DescriptionArray parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DescriptionArray parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DescriptionArray parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants report read failures as IOException.
     */
    public static DescriptionArray parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DescriptionArray parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Length-prefixed read for streams that hold several messages; returns null at a clean end of
     * stream.
     */
    public static DescriptionArray parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static DescriptionArray parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DescriptionArray parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DescriptionArray parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * An empty builder comes from the default instance; newBuilder(prototype) then merges the
     * prototype's strings in.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DescriptionArray prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance gets a plain new builder, since merging it would add nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.DescriptionArray}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        DescriptionArrayOrBuilder {
      /**
       * The builder keeps its own list in descriptions_ and uses bit 0x1 of bitField0_ to mark
       * when that list is private and may be changed in place.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DescriptionArray.class, Builder.class);
      }

      // Construct using com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion.DescriptionArray.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (DescriptionArray
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Goes back to the shared empty list and clears the ownership bit, so the next add allocates
       * a fresh list.
       */
      @Override
      public Builder clear() {
        super.clear();
        descriptions_ =
            LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return FormsAnswerQuestion.internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor;
      }

      @Override
      public DescriptionArray getDefaultInstanceForType() {
        return DescriptionArray.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized is always true.
       */
      @Override
      public DescriptionArray build() {
        DescriptionArray result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * If the builder owns a mutable list, it is frozen into an unmodifiable view and the bit
       * cleared. The built message can then share it, and a later add copies first instead of
       * changing the built message.
       */
      @Override
      public DescriptionArray buildPartial() {
        DescriptionArray result = new DescriptionArray(this);
        if (((bitField0_ & 0x00000001) != 0)) {
          descriptions_ = descriptions_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.descriptions_ = descriptions_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Typed merge for DescriptionArray, reflective merge for any other message type.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DescriptionArray) {
          return mergeFrom((DescriptionArray)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's strings after the current ones; for example, ["a"] merged with ["b","c"]
       * gives ["a","b","c"]. An empty builder adopts other's list directly and clears the bit, so
       * a later add copies it first.
       */
      public Builder mergeFrom(DescriptionArray other) {
        if (other == DescriptionArray.getDefaultInstance()) return this;
        if (!other.descriptions_.isEmpty()) {
          if (descriptions_.isEmpty()) {
            descriptions_ = other.descriptions_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureDescriptionsIsMutable();
            descriptions_.addAll(other.descriptions_);
          }
          onChanged();
        }
        // Unknown fields are merged on top of this builder's own.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a full message and appends its strings. On failure, the strings read before the
       * error are still merged in the finally block before the exception is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DescriptionArray parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (DescriptionArray) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means descriptions_ is a private mutable list owned by this builder.
       */
      private int bitField0_;

      /**
       * Starts with the shared empty list, which must be copied before any change.
       */
      private LazyStringList descriptions_ =
          LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write: the first change after a reset, build or adopting merge copies the current
       * list into a new mutable one and sets the ownership bit.
       */
      private void ensureDescriptionsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          descriptions_ = new LazyStringArrayList(descriptions_);
          bitField0_ |= 0x00000001;
         }
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @return A list containing the descriptions.
       */
      public ProtocolStringList
          getDescriptionsList() {
        // Callers get an unmodifiable view, so they cannot change the builder's list without going
        // through these methods.
        return descriptions_.getUnmodifiableView();
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @return The count of descriptions.
       */
      public int getDescriptionsCount() {
        return descriptions_.size();
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param index The index of the element to return.
       * @return The descriptions at the given index.
       */
      public String getDescriptions(int index) {
        return descriptions_.get(index);
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param index The index of the value to return.
       * @return The bytes of the descriptions at the given index.
       */
      public ByteString
          getDescriptionsBytes(int index) {
        return descriptions_.getByteString(index);
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param index The index to set the value at.
       * @param value The descriptions to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptions(
          int index, String value) {
        // Replaces the element at an existing index; an index outside 0..size-1 throws from the
        // list after the copy-on-write step.
        if (value == null) { throw new NullPointerException(); }
        ensureDescriptionsIsMutable();
        descriptions_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param value The descriptions to add.
       * @return This builder for chaining.
       */
      public Builder addDescriptions(
          String value) {
        // Null is rejected before the list is copied or changed.
        if (value == null) { throw new NullPointerException(); }
        ensureDescriptionsIsMutable();
        descriptions_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param values The descriptions to add.
       * @return This builder for chaining.
       */
      public Builder addAllDescriptions(
          Iterable<String> values) {
        // Makes the list private first, then appends every element of values in iteration order.
        ensureDescriptionsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, descriptions_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescriptions() {
        // Drops all strings by going back to the shared empty list rather than clearing in place,
        // which keeps a list already handed to a built message unchanged.
        descriptions_ =
          LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string descriptions = 1;</code>
       * @param value The bytes of the descriptions to add.
       * @return This builder for chaining.
       */
      public Builder addDescriptionsBytes(
          ByteString value) {
        // UTF-8 is checked before the list is touched, so bad bytes leave it unchanged.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        ensureDescriptionsIsMutable();
        descriptions_.add(value);
        onChanged();
        return this;
      }
      /**
       * Unknown-field setters delegate to the superclass and only narrow the return type.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty DescriptionArray, used for identity checks in mergeFrom and as the fallback
     * value in QuestionAnswer's getters.
     */
    private static final DescriptionArray DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DescriptionArray();
    }

    public static DescriptionArray getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser that builds DescriptionArray through its stream constructor; QuestionAnswer's parser
     * calls it for tag 66.
     */
    private static final Parser<DescriptionArray>
        PARSER = new AbstractParser<DescriptionArray>() {
      @Override
      public DescriptionArray parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DescriptionArray(input, extensionRegistry);
      }
    };

    /**
     * Public access to the shared parser, used when another message reads a DescriptionArray
     * field.
     */
    public static Parser<DescriptionArray> parser() {
      return PARSER;
    }

    @Override
    public Parser<DescriptionArray> getParserForType() {
      return PARSER;
    }

    @Override
    public DescriptionArray getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by DescriptionArray and its Builder.
   */
  public interface DescriptionArrayOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>repeated string descriptions = 1;</code>
     * @return A list containing the descriptions.
     */
    List<String>
        getDescriptionsList();
    /**
     * <code>repeated string descriptions = 1;</code>
     * @return The count of descriptions.
     */
    int getDescriptionsCount();
    /**
     * <code>repeated string descriptions = 1;</code>
     * @param index The index of the element to return.
     * @return The descriptions at the given index.
     */
    String getDescriptions(int index);
    /**
     * <code>repeated string descriptions = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the descriptions at the given index.
     */
    ByteString
        getDescriptionsBytes(int index);
  }

  /**
   * Static descriptor slots filled by the static block below; QuestionAnswer takes message type 0
   * of the file descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor;
  /**
   * Accessor table that reflection uses for QuestionAnswer, built once from its descriptor and
   * accessor names.
   */
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_fieldAccessorTable;
  /**
   * Descriptor for DescriptionArray, message type 1 of the file descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor;
  /**
   * Reflection accessor table for DescriptionArray, built in the static block.
   */
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_fieldAccessorTable;

  /**
   * Returns the file-level descriptor built in the static block; every message descriptor here
   * comes from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once by the static block and read afterwards only through getDescriptor.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string literals. Its field numbers, types and oneof
    // layout must agree with the constants and accessor names used throughout these classes.
    String[] descriptorData = {
      "\n\033forms_answer_question.proto\022\"com.zucch" +
      "etti.dynamicformsprotobuf\032\033forms_framew" +
      "ork_types.proto\032\023forms_variant.proto\"\245\003\n" +
      "\016QuestionAnswer\022\023\n\013question_id\030\001 \001(\t\022I\n\016" +
      "framework_type\030\002 \001(\01621.com.zucchetti.dyn" +
      "amicformsprotobuf.FrameworkType\022\024\n\014ans" +
      "wer_field\030\003 \001(\t\022<\n\005value\030\004 \001(\0132+.com.zuc" +
      "chetti.dynamicformsprotobuf.VariantH\000\022H\n" +
      "\014values_array\030\005 \001(\01320.com.zucchetti.dyna" +
      "micformsprotobuf.VariantArrayH\000\022\021\n\tis_dm" +
      "s_id\030\006 \001(\010\022\025\n\013description\030\007 \001(\tH\001\022Q\n\021des" +
      "cription_array\030\010 \001(\01324.com.zucchetti.dyn" +
      "amicformsprotobuf.DescriptionArrayH\001B\010\n\006" +
      "valuesB\016\n\014descriptions\"(\n\020DescriptionArra" +
      "y\022\024\n\014descriptions\030\001 \003(\tBL\n\"com.zucchetti" +
      ".dynamicformsprotobuf\252\002\"com.zucchetti.dyn" +
      "amicformsprotobuf\272\002\000b\006proto3"
    };
    // Builds the file descriptor from the embedded data and links it to the two dependency
    // descriptors, which must resolve first; calling their getDescriptor forces those classes to
    // initialize.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          FormsFrameworkTypes.getDescriptor(),
          FormsVariant.getDescriptor(),
        });
    // Message type indices follow the declaration order in the embedded descriptor: QuestionAnswer
    // is 0 and DescriptionArray is 1.
    internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are listed in field order, followed by the two oneof names, Values and
    // Descriptions; reflection looks up the matching getters and setters by these names, so their
    // order must match the descriptor.
    internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_dynamicformsprotobuf_QuestionAnswer_descriptor,
        new String[] { "QuestionId", "FrameworkType", "AnswerField", "Value", "ValuesArray", "IsDmsId", "Description", "DescriptionArray", "Values", "Descriptions", });
    internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // DescriptionArray has a single accessor name for its repeated field.
    internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_dynamicformsprotobuf_DescriptionArray_descriptor,
        new String[] { "Descriptions", });
    // Touches both dependency descriptors again, so their classes are certain to be initialized
    // once this block finishes.
    FormsFrameworkTypes.getDescriptor();
    FormsVariant.getDescriptor();
  }

}
