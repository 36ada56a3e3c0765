/*
 * Defines two protobuf message types for a plan-calendar response and connects them to the
 * protobuf runtime's reflection. PlanCalendarEmployeeBlock carries one UserBlock and two UTF-8
 * strings. GetPlanCalendarResponse carries one WebServiceResponseCrc and five repeated message
 * lists, one of which holds PlanCalendarEmployeeBlock entries. Bytes come in through each type's
 * PARSER, whose private stream constructor turns tags into fields, and go out through writeTo,
 * whose total size getSerializedSize memoizes. Messages are immutable: changes go through a
 * Builder, and its buildPartial copies the builder state into a new message, sharing repeated
 * lists copy-on-write. The static block at the end must run before any descriptor or accessor
 * lookup, because both message classes read the descriptors it fills in.
 */
package com.renvalor.hrprotobuf.hut;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCarFleetUnavailable;
import com.renvalor.hrprotobuf.UserBlocks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Works as a namespace. The static descriptor fields declared below are filled once by the static
 * block at the end. Each nested class reads them through getDescriptor, so the first descriptor
 * lookup on either message also initializes this outer class.
 */
public final class HrWsHutGetCalendar
{
  private HrWsHutGetCalendar() {}

  /**
   * Leaves the registry as it was, because the body is empty, so nothing is registered for these
   * messages.
   */
  public static void registerAllExtensions( com.google.protobuf.ExtensionRegistryLite registry )
  {
  }

  public static void registerAllExtensions( com.google.protobuf.ExtensionRegistry registry )
  {
    // ExtensionRegistry is a subtype of ExtensionRegistryLite, so the cast only selects the other
    // overload, and this call changes nothing either.
    registerAllExtensions( ( com.google.protobuf.ExtensionRegistryLite ) registry );
  }
  /**
   * Immutable message with an optional sub-message in field 1 and two proto3 strings in fields 2
   * and 3, whose default is the empty string. An unset string and an empty string cannot be told
   * apart: writeTo skips both and equals treats them as equal.
   */
  public static final class PlanCalendarEmployeeBlock extends com.google.protobuf.GeneratedMessageV3 implements PlanCalendarEmployeeBlockOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called only from Builder.buildPartial, which assigns every field right after this call. The
     * base constructor takes the builder's unknown fields.
     */
    private PlanCalendarEmployeeBlock(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Starts both strings as the empty String so their getters never meet null. userData_ stays
     * null, which hasUserData reads as not set. DEFAULT_INSTANCE, newInstance and the parsing
     * constructor all start from this state.
     */
    private PlanCalendarEmployeeBlock() {
      startAddress_ = "";
      startCoordinates_ = "";
    }

    @java.lang.Override
    protected java.lang.Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Gives the runtime a blank instance when it needs to create one reflectively. The marker
      // parameter only restricts who can call this and is ignored.
      return new PlanCalendarEmployeeBlock();
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      // Returns the set filled while parsing with every tag the switch did not handle, so writeTo
      // can emit those bytes again unchanged.
      return this.unknownFields;
    }

    private PlanCalendarEmployeeBlock(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegating to the no-argument constructor first means any field absent from the input
      // keeps its empty default.
      this();
      // A null registry fails here with NullPointerException before a single byte is read.
      Objects.requireNonNull(extensionRegistry);
      // Unrecognised tags collect here and are frozen into unknownFields in the finally block, on
      // both success and failure.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, and the first case turns that into loop exit. A
          // tag is the field number times 8 plus the wire type, so field 1 with the
          // length-delimited type 2 gives 1 * 8 + 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1, user_data. If the tag appears more than once, the earlier value becomes a
            // builder and the new value is merged into it under protobuf merge rules. The later
            // occurrence therefore does not simply replace the earlier one.
            case 10: {
              UserBlocks.UserBlock.Builder subBuilder = null;
              if (userData_ != null) {
                subBuilder = userData_.toBuilder();
              }
              // readMessage reads a varint length and then parses exactly that many bytes with the
              // UserBlock parser, passing the same registry down.
              userData_ = input.readMessage(UserBlocks.UserBlock.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userData_);
                // buildPartial skips the initialization check, so the combined nested value is
                // kept as is rather than rejected.
                userData_ = subBuilder.buildPartial();
              }
              break;
            }
            case 18: {
              // Tag 18 is field 2 (2 * 8 + 2). readStringRequireUtf8 throws
              // InvalidProtocolBufferException on malformed UTF-8, so after parsing the field
              // always holds a valid String.
              startAddress_ = input.readStringRequireUtf8();
              break;
            }
            case 26: {
              // Tag 26 is field 3 (3 * 8 + 2). A repeated occurrence replaces the earlier string,
              // so the last value on the wire wins.
              startCoordinates_ = input.readStringRequireUtf8();
              break;
            }
            default: {
              // Every other tag lands here and is kept in unknownFields. That includes a known
              // field number sent with an unexpected wire type, such as tag 16 for field 2 as a
              // varint. parseUnknownField returns false on an end-group tag, which also ends the
              // loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled object lets callers such as Builder.mergeFrom recover the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // A plain I/O failure from the stream is wrapped, so callers always receive
        // InvalidProtocolBufferException carrying the unfinished message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message ends up with a non-null,
        // immutable unknown-field set.
        this.unknownFields = unknownFields.build();
        // Inherited step that freezes whatever extension state the base class holds, closing the
        // parse.
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      // Reading this static field of the outer class triggers its static block on first use. The
      // value is message type 0 of the file descriptor.
      return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // The table links the field names listed in the static block to these getters and the
      // Builder's setters. ensureFieldAccessorsInitialized resolves them by reflection on first
      // use, so renaming an accessor without updating that name list breaks reflective access.
      return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PlanCalendarEmployeeBlock.class, Builder.class);
    }

    public static final int USER_DATA_FIELD_NUMBER = 1;
    /**
     * Null means never set. The getters hide this by substituting the UserBlock default instance,
     * so only hasUserData can tell unset apart from set-to-default.
     */
    private UserBlocks.UserBlock userData_;

    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     *
     * @return Whether the userData field is set.
     */
    public boolean hasUserData() {
      // Presence is tracked purely by nullness. A message whose user_data was set to an empty
      // UserBlock still reports true and still writes field 1, as a zero-length value.
      return userData_ != null;
    }

    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     *
     * @return The userData.
     */
    public UserBlocks.UserBlock getUserData() {
      // Never returns null: an unset field yields UserBlock.getDefaultInstance(), so chained reads
      // on the result never hit a null.
      return userData_ == null ? UserBlocks.UserBlock.getDefaultInstance() : userData_;
    }

    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     */
    public UserBlocks.UserBlockOrBuilder getUserDataOrBuilder() {
      // An immutable message has no nested builder to expose, so its OrBuilder view is simply the
      // UserBlock value itself.
      return getUserData();
    }

    public static final int START_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString with the same UTF-8 content; each getter swaps in the
     * form it needs and caches it. volatile makes the cached replacement visible to other threads.
     * Both forms carry equal content, so two threads converting at once only repeat work.
     */
    private volatile java.lang.Object startAddress_;

    /**
     * <pre>
     * Indirizzo coordinate di partenza
     * </pre>
     *
     * <code>string start_address = 2;</code>
     *
     * @return The startAddress.
     */
    public java.lang.String getStartAddress() {
      java.lang.Object ref = startAddress_;
      // Fast path when the field already holds a String, which is always the case right after
      // parsing.
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        // Decodes the bytes as UTF-8 and caches the String so later calls skip the decoding. Any
        // ByteString stored here came from getStartAddressBytes or from a builder that checked it
        // for valid UTF-8.
        java.lang.String s = bs.toStringUtf8();
        startAddress_ = s;
        return s;
      }
    }

    /**
     * <pre>
     * Indirizzo coordinate di partenza
     * </pre>
     *
     * <code>string start_address = 2;</code>
     *
     * @return The bytes for startAddress.
     */
    public com.google.protobuf.ByteString
        getStartAddressBytes() {
      java.lang.Object ref = startAddress_;
      if (ref instanceof java.lang.String) {
        // Encodes the String once and caches the ByteString. writeTo and getSerializedSize call
        // this method, so after serialization the field holds bytes, and the next getStartAddress
        // decodes them again.
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        startAddress_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int START_COORDINATES_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage as startAddress_, used for field 3.
     */
    private volatile java.lang.Object startCoordinates_;

    /**
     * <pre>
     * Coordinate di partenza
     * </pre>
     *
     * <code>string start_coordinates = 3;</code>
     *
     * @return The startCoordinates.
     */
    public java.lang.String getStartCoordinates() {
      java.lang.Object ref = startCoordinates_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        // Cached decode. Because each getter replaces the cached form, alternating calls to
        // getStartCoordinates and getStartCoordinatesBytes convert on every call.
        java.lang.String s = bs.toStringUtf8();
        startCoordinates_ = s;
        return s;
      }
    }

    /**
     * <pre>
     * Coordinate di partenza
     * </pre>
     *
     * <code>string start_coordinates = 3;</code>
     *
     * @return The bytes for startCoordinates.
     */
    public com.google.protobuf.ByteString
        getStartCoordinatesBytes() {
      java.lang.Object ref = startCoordinates_;
      if (ref instanceof java.lang.String) {
        // An empty String encodes to an empty ByteString, which writeTo and getSerializedSize read
        // as the default and skip.
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        startCoordinates_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Memo for isInitialized: -1 means not yet computed and 1 means initialized. Nothing in this
     * class ever stores 0.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // There are no required fields and no nested checks, so the answer is fixed at true and
      // memoized on the first call.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Fields go out in ascending number order with tags 10, 18 and 26, followed by the unknown
      // fields kept from parsing.
      if (userData_ != null) {
        // writeMessage emits tag 10, then the nested message's byte length as a varint, then its
        // bytes, so the nested size is known before its content is written.
        output.writeMessage(1, getUserData());
      }
      // An empty string is the proto3 default and is not written. Calling the bytes getter here
      // also caches the encoded form, so writeString receives a ByteString and does not encode
      // again.
      if (!getStartAddressBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 2, startAddress_);
      }
      if (!getStartCoordinatesBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, startCoordinates_);
      }
      // Unknown fields are appended last. Bytes this class cannot interpret still round-trip, but
      // they end up after the known fields rather than in their original positions.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // memoizedSize starts at -1. The first call stores the total, and because the message is
      // immutable, later calls return it at once.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize asks the nested UserBlock for its own size and adds one tag byte and
      // the varint length prefix.
      if (userData_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getUserData());
      }
      // Each string costs tag, length prefix and payload. For example, a start_address of "abcd"
      // adds 1 tag byte + 1 length byte + 4 bytes = 6.
      if (!getStartAddressBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, startAddress_);
      }
      if (!getStartCoordinatesBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, startCoordinates_);
      }
      // Unknown fields add their own encoded length, so the total matches exactly what writeTo
      // emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Identity shortcut before any field comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PlanCalendarEmployeeBlock)) {
        // Any object of another type is handed to the base class comparison.
        return super.equals(obj);
      }
      PlanCalendarEmployeeBlock other = (PlanCalendarEmployeeBlock) obj;

      // Presence must match first. An unset user_data and one set to the default UserBlock are
      // unequal, even though getUserData returns equal values for both.
      if (hasUserData() != other.hasUserData()) return false;
      if (hasUserData()) {
        if (!getUserData()
            .equals(other.getUserData())) return false;
      }
      // Strings are compared through their getters, so a String in one message and a ByteString in
      // the other still compare by content. Unset and empty are the same value here.
      if (!getStartAddress()
          .equals(other.getStartAddress())) return false;
      if (!getStartCoordinates()
          .equals(other.getStartCoordinates())) return false;
      // Unknown fields count as well, so two messages with equal known fields but different
      // unrecognised input are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A stored 0 means not yet computed, so a hash that happens to be 0 is recomputed on every
      // call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor's hash separates messages of different types that hold equal
      // values. Starting from 41, this step gives 19 * 41 = 779 plus the descriptor's hash.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUserData()) {
        // The field number is mixed in before the value, so the same value in a different field
        // changes the hash. user_data contributes only when present, in line with equals.
        hash = (37 * hash) + USER_DATA_FIELD_NUMBER;
        hash = (53 * hash) + getUserData().hashCode();
      }
      // Both strings always contribute, even when empty, which fits equals treating unset and
      // empty alike.
      hash = (37 * hash) + START_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getStartAddress().hashCode();
      hash = (37 * hash) + START_COORDINATES_FIELD_NUMBER;
      hash = (53 * hash) + getStartCoordinates().hashCode();
      // Unknown fields are folded in last with their own multiplier, just as equals compares them.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PlanCalendarEmployeeBlock parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every byte-source overload delegates to PARSER and treats the buffer's remaining bytes as
      // one whole message. Malformed input raises InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry is passed to every nested readMessage call, as the parsing constructor shows.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PlanCalendarEmployeeBlock parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The array must hold exactly one message, because trailing bytes are parsed as more fields
      // rather than ignored.
      return PARSER.parseFrom(data);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PlanCalendarEmployeeBlock parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream variants go through parseWithIOException, which lets an IOException from the
      // stream surface unwrapped instead of as a protocol error.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PlanCalendarEmployeeBlock parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and then exactly that many bytes, so several messages can be
      // read one after another from one stream. It returns null when the stream is already at its
      // end.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PlanCalendarEmployeeBlock parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Parses from the stream's current position up to its end or its current limit.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PlanCalendarEmployeeBlock parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() takes the cheap branch below and returns an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PlanCalendarEmployeeBlock prototype) {
      // Copies a prototype by merging it into an empty builder. Because the builder starts empty,
      // merge rules produce the same field values the prototype has.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Skipping mergeFrom for the default instance saves work, since merging it would change
      // nothing anyway.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent through onChanged,
      // which marks an enclosing builder as modified.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock)
        PlanCalendarEmployeeBlockOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message class, so reflection over a builder and over the message
        // it builds sees identical fields.
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PlanCalendarEmployeeBlock.class, Builder.class);
      }

      // Construct using com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar.PlanCalendarEmployeeBlock.newBuilder()
      private Builder() {
        // Holds mutable copies of the three fields. user_data lives either in userData_ or, after
        // getUserDataBuilder is called, in a nested field builder, and every user_data accessor
        // below checks which form is active.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent receives change notices from this builder, keeping an enclosing builder in
        // step when this one is edited.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear drops unknown fields; the lines after it reset each field to the state of a
        // fresh builder.
        super.clear();
        if (userDataBuilder_ == null) {
          userData_ = null;
        } else {
          // An active nested builder is discarded, not cleared, so a UserBlock.Builder handed out
          // earlier no longer affects this builder.
          userData_ = null;
          userDataBuilder_ = null;
        }
        // Empty strings restore the proto3 default, which writeTo omits.
        startAddress_ = "";

        startCoordinates_ = "";

        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor;
      }

      @Override
      public PlanCalendarEmployeeBlock getDefaultInstanceForType() {
        return PlanCalendarEmployeeBlock.getDefaultInstance();
      }

      @Override
      public PlanCalendarEmployeeBlock build() {
        // build only adds the initialization check to buildPartial. isInitialized always returns
        // true for this message, so both methods produce the same result.
        PlanCalendarEmployeeBlock result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PlanCalendarEmployeeBlock buildPartial() {
        // The new message takes this builder's unknown fields through its constructor and then
        // gets each field assigned directly. The builder stays usable afterwards.
        PlanCalendarEmployeeBlock result = new PlanCalendarEmployeeBlock(this);
        if (userDataBuilder_ == null) {
          result.userData_ = userData_;
        } else {
          // The nested builder's current state is frozen into an immutable UserBlock, so later
          // edits through that nested builder affect only future builds.
          result.userData_ = userDataBuilder_.build();
        }
        // Strings are shared as they are: String and ByteString are immutable, so the builder and
        // the message can hold the same object.
        result.startAddress_ = startAddress_;
        result.startCoordinates_ = startCoordinates_;
        // Marks the builder clean, so its next change again notifies any parent.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        // The reflective methods below delegate to the base class, which uses the field accessor
        // table to reach the typed setters, so they follow the same null and validation rules.
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this exact type takes the typed merge below. Any other Message goes through
        // the base class's reflective, field-by-field merge.
        if (other instanceof PlanCalendarEmployeeBlock) {
          return mergeFrom((PlanCalendarEmployeeBlock)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PlanCalendarEmployeeBlock other) {
        // Merging the default instance changes nothing, so the method returns early without even
        // calling onChanged.
        if (other == PlanCalendarEmployeeBlock.getDefaultInstance()) return this;
        // user_data is merged recursively rather than replaced, so values already in this builder
        // survive unless the other message sets them.
        if (other.hasUserData()) {
          mergeUserData(other.getUserData());
        }
        // A non-empty string in other overwrites this builder's value, and an empty one leaves it
        // alone, so a merge can never clear a string. The raw field is copied, so a cached
        // ByteString stays a ByteString.
        if (!other.getStartAddress().isEmpty()) {
          startAddress_ = other.startAddress_;
          onChanged();
        }
        if (!other.getStartCoordinates().isEmpty()) {
          startCoordinates_ = other.startCoordinates_;
          onChanged();
        }
        // Unknown fields are combined with those already held. onChanged runs once more, so a
        // parent is notified even when only unknown fields changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so any builder state can be built.
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PlanCalendarEmployeeBlock parsedMessage = null;
        try {
          // parsePartialFrom runs the message's parsing constructor without the initialization
          // check.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On malformed input, the partly parsed message is taken from the exception. The finally
          // block merges it before the error propagates, so fields read before the failure stay in
          // this builder.
          parsedMessage = (PlanCalendarEmployeeBlock) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the stream caused the
          // failure, and this exception otherwise.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Plain storage for user_data while no nested builder exists. Once getUserDataFieldBuilder
       * runs, this is set to null and the nested builder becomes the only storage.
       */
      private UserBlocks.UserBlock userData_;
      private com.google.protobuf.SingleFieldBuilderV3<
              UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> userDataBuilder_;

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       *
       * @return Whether the userData field is set.
       */
      public boolean hasUserData() {
        // Either storage counts as set, so after getUserDataBuilder the field reports present even
        // if nothing was written through the returned builder.
        return userDataBuilder_ != null || userData_ != null;
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       *
       * @return The userData.
       */
      public UserBlocks.UserBlock getUserData() {
        // Reads from whichever storage is active; with neither, the UserBlock default instance is
        // returned.
        if (userDataBuilder_ == null) {
          return userData_ == null ? UserBlocks.UserBlock.getDefaultInstance() : userData_;
        } else {
          return userDataBuilder_.getMessage();
        }
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public Builder setUserData(UserBlocks.UserBlock value) {
        if (userDataBuilder_ == null) {
          // Null is rejected here before any state changes.
          if (value == null) {
            throw new NullPointerException();
          }
          userData_ = value;
          onChanged();
        } else {
          userDataBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public Builder setUserData(
              UserBlocks.UserBlock.Builder builderForValue) {
        if (userDataBuilder_ == null) {
          // The supplied builder is built immediately, so later edits to it do not reach this
          // field. build also applies UserBlock's initialization check.
          userData_ = builderForValue.build();
          onChanged();
        } else {
          userDataBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public Builder mergeUserData(UserBlocks.UserBlock value) {
        if (userDataBuilder_ == null) {
          if (userData_ != null) {
            // A value already present is combined with the incoming one under UserBlock merge
            // rules into a new immutable value. With nothing present, the incoming value is stored
            // as it is.
            userData_ =
                    UserBlocks.UserBlock.newBuilder(userData_).mergeFrom(value).buildPartial();
          } else {
            userData_ = value;
          }
          onChanged();
        } else {
          userDataBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public Builder clearUserData() {
        if (userDataBuilder_ == null) {
          userData_ = null;
          onChanged();
        } else {
          // Dropping the nested builder instead of clearing it detaches any UserBlock.Builder
          // obtained earlier, and the field returns to unset.
          userData_ = null;
          userDataBuilder_ = null;
        }

        return this;
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public UserBlocks.UserBlock.Builder getUserDataBuilder() {

        // Handing out a mutable builder counts as a change, because the caller may edit it at any
        // time, so onChanged runs first.
        onChanged();
        // The returned builder is live: edits to it show up in this builder's getUserData and in
        // the next build.
        return getUserDataFieldBuilder().getBuilder();
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      public UserBlocks.UserBlockOrBuilder getUserDataOrBuilder() {
        if (userDataBuilder_ != null) {
          // With a nested builder active, this may return the nested builder itself, so the view
          // reflects later edits.
          return userDataBuilder_.getMessageOrBuilder();
        } else {
          return userData_ == null ?
                  UserBlocks.UserBlock.getDefaultInstance() : userData_;
        }
      }

      /**
       * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
              UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder>
      getUserDataFieldBuilder() {
        if (userDataBuilder_ == null) {
          // Seeds the nested builder with the current value, or the default when unset. It passes
          // this builder as parent so that edits in the nested builder mark this one as changed.
          userDataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                  UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder>(
                  getUserData(),
                  getParentForChildren(),
                  isClean());
          // Clearing the plain field leaves the nested builder as the single storage, which every
          // branch on userDataBuilder_ above relies on.
          userData_ = null;
        }
        return userDataBuilder_;
      }

      /**
       * Same String-or-ByteString storage as in the message, starting as the empty String.
       */
      private java.lang.Object startAddress_ = "";

      /**
       * <pre>
       * Indirizzo coordinate di partenza
       * </pre>
       *
       * <code>string start_address = 2;</code>
       *
       * @return The startAddress.
       */
      public java.lang.String getStartAddress() {
        java.lang.Object ref = startAddress_;
        // The branch order is the reverse of the message getter, but the effect is the same: bytes
        // are decoded once and the String is cached.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          startAddress_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }

      /**
       * <pre>
       * Indirizzo coordinate di partenza
       * </pre>
       *
       * <code>string start_address = 2;</code>
       *
       * @return The bytes for startAddress.
       */
      public com.google.protobuf.ByteString
          getStartAddressBytes() {
        java.lang.Object ref = startAddress_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          // Caching the encoded form changes only the representation, not the content, so no
          // change notification is sent.
          startAddress_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * <pre>
       * Indirizzo coordinate di partenza
       * </pre>
       *
       * <code>string start_address = 2;</code>
       *
       * @param value The startAddress to set.
       * @return This builder for chaining.
       */
      public Builder setStartAddress(
          java.lang.String value) {
        // Null is rejected. An empty string is accepted and amounts to clearing the field, since
        // writeTo omits it.
        if (value == null) {
          throw new NullPointerException();
        }

        startAddress_ = value;
        onChanged();
        return this;
      }

      /**
       * <pre>
       * Indirizzo coordinate di partenza
       * </pre>
       *
       * <code>string start_address = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearStartAddress() {
        
        // Resets to the default instance's value, which is the empty String set by the message's
        // no-argument constructor.
        startAddress_ = getDefaultInstance().getStartAddress();
        onChanged();
        return this;
      }

      /**
       * <pre>
       * Indirizzo coordinate di partenza
       * </pre>
       *
       * <code>string start_address = 2;</code>
       *
       * @param value The bytes for startAddress to set.
       * @return This builder for chaining.
       */
      public Builder setStartAddressBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
        // UTF-8, so the getter's toStringUtf8 decode never meets malformed input.
        checkByteStringIsUtf8(value);
        
        startAddress_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the empty String, matching the message's default for field 3.
       */
      private java.lang.Object startCoordinates_ = "";

      /**
       * <pre>
       * Coordinate di partenza
       * </pre>
       *
       * <code>string start_coordinates = 3;</code>
       *
       * @return The startCoordinates.
       */
      public java.lang.String getStartCoordinates() {
        java.lang.Object ref = startCoordinates_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          // The decoded String replaces the stored bytes; setStartCoordinatesBytes already checked
          // that they are valid UTF-8.
          startCoordinates_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }

      /**
       * <pre>
       * Coordinate di partenza
       * </pre>
       *
       * <code>string start_coordinates = 3;</code>
       *
       * @return The bytes for startCoordinates.
       */
      public com.google.protobuf.ByteString
          getStartCoordinatesBytes() {
        java.lang.Object ref = startCoordinates_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          startCoordinates_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * <pre>
       * Coordinate di partenza
       * </pre>
       *
       * <code>string start_coordinates = 3;</code>
       *
       * @param value The startCoordinates to set.
       * @return This builder for chaining.
       */
      public Builder setStartCoordinates(
          java.lang.String value) {
        // Null is rejected. Any other String is stored as given and encoded to UTF-8 only when
        // bytes are needed.
        if (value == null) {
          throw new NullPointerException();
        }

        startCoordinates_ = value;
        onChanged();
        return this;
      }

      /**
       * <pre>
       * Coordinate di partenza
       * </pre>
       *
       * <code>string start_coordinates = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearStartCoordinates() {
        
        // Uses the default instance's value instead of a literal, so it always matches that
        // instance's empty string.
        startCoordinates_ = getDefaultInstance().getStartCoordinates();
        onChanged();
        return this;
      }

      /**
       * <pre>
       * Coordinate di partenza
       * </pre>
       *
       * <code>string start_coordinates = 3;</code>
       *
       * @param value The bytes for startCoordinates to set.
       * @return This builder for chaining.
       */
      public Builder setStartCoordinatesBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Validation happens before assignment, so a rejected value leaves the previous
        // coordinates in place.
        checkByteStringIsUtf8(value);
        
        startCoordinates_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Replaces the unknown-field set instead of merging into it. The override only narrows the
        // return type to this Builder.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Merges into the existing unknown-field set, as mergeFrom does with the other message's
        // unknown fields.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock)
    }

    // @@protoc_insertion_point(class_scope:com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock)
    private static final PlanCalendarEmployeeBlock DEFAULT_INSTANCE;
    static {
      // The shared default instance is created during class initialization with every field at its
      // default. getDefaultInstance, newBuilder, toBuilder and mergeFrom compare against it by
      // identity.
      DEFAULT_INSTANCE = new PlanCalendarEmployeeBlock();
    }

    public static PlanCalendarEmployeeBlock getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<PlanCalendarEmployeeBlock>
        PARSER = new com.google.protobuf.AbstractParser<PlanCalendarEmployeeBlock>() {
      @Override
      public PlanCalendarEmployeeBlock parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parse builds a fresh instance through the private stream constructor.
        // AbstractParser supplies the byte-array, buffer and stream variants, plus the
        // initialization check, on top of this method.
        return new PlanCalendarEmployeeBlock(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PlanCalendarEmployeeBlock> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PlanCalendarEmployeeBlock> getParserForType() {
      // Lets code that holds only an instance reach the same static parser.
      return PARSER;
    }

    @java.lang.Override
    public PlanCalendarEmployeeBlock getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads can accept
   * either one without building first.
   */
  public interface PlanCalendarEmployeeBlockOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     *
     * @return Whether the userData field is set.
     */
    boolean hasUserData();
    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     *
     * @return The userData.
     */
    UserBlocks.UserBlock getUserData();
    /**
     * <code>.com.renvalor.hrprotobuf.UserBlock user_data = 1;</code>
     */
    UserBlocks.UserBlockOrBuilder getUserDataOrBuilder();

    /**
     * <pre>
     * Indirizzo coordinate di partenza
     * </pre>
     *
     * <code>string start_address = 2;</code>
     *
     * @return The startAddress.
     */
    String getStartAddress();
    /**
     * <pre>
     * Indirizzo coordinate di partenza
     * </pre>
     *
     * <code>string start_address = 2;</code>
     *
     * @return The bytes for startAddress.
     */
    com.google.protobuf.ByteString
        getStartAddressBytes();

    /**
     * <pre>
     * Coordinate di partenza
     * </pre>
     *
     * <code>string start_coordinates = 3;</code>
     *
     * @return The startCoordinates.
     */
    String getStartCoordinates();
    /**
     * <pre>
     * Coordinate di partenza
     * </pre>
     *
     * <code>string start_coordinates = 3;</code>
     *
     * @return The bytes for startCoordinates.
     */
    com.google.protobuf.ByteString
        getStartCoordinatesBytes();
  }
  /**
   * Descriptor of message type 0. It is assigned once in the static block at the end and read by
   * both PlanCalendarEmployeeBlock and its Builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor;
  /**
   * Reflection table built from that descriptor and the field names given in the static block.
   * ensureFieldAccessorsInitialized completes it on first use.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_fieldAccessorTable;
  /**
   * Immutable response message with an optional sub-message in field 1 and five repeated message
   * lists in fields 2, 3, 5, 6 and 7. No field uses number 4, so any field-4 data in the input is
   * kept only as unknown bytes.
   */
  public static final class GetPlanCalendarResponse extends com.google.protobuf.GeneratedMessageV3 implements GetPlanCalendarResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called from Builder.buildPartial, which then assigns every field. The lists it assigns are
     * unmodifiable, or are the shared empty list.
     */
    private GetPlanCalendarResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private GetPlanCalendarResponse() {
      // All five lists start as the shared immutable empty list, so a message with no entries
      // allocates nothing and no list getter returns null.
      employees_ = Collections.emptyList();
      shiftPlanning_ = Collections.emptyList();
      actPlanning_ = Collections.emptyList();
      carsUnavailable_ = Collections.emptyList();
      reasonsPlanning_ = Collections.emptyList();
    }

    @java.lang.Override
    protected java.lang.Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetPlanCalendarResponse();
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      // Holds the tags the parsing switch did not recognise, including any that carry field number
      // 4.
      return this.unknownFields;
    }

    private GetPlanCalendarResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the five empty lists. Each one is swapped for an ArrayList only when its first
      // element arrives.
      this();
      // A null registry is rejected with NullPointerException before anything is read.
      Objects.requireNonNull(extensionRegistry);
      // bits mark which repeated fields were replaced by a fresh mutable list
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1, tag 1 * 8 + 2 = 10. A second occurrence is merged into the first under
            // protobuf merge rules instead of replacing it.
            case 10: {
              WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
              if (response_ != null) {
                subBuilder = response_.toBuilder();
              }
              response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(response_);
                response_ = subBuilder.buildPartial();
              }
              break;
            }
            case 18: {
              // Tag 18 is field 2. The first employee allocates a mutable list and sets bit 0x1,
              // and later employees are appended in input order. Three entries on the wire become
              // a three-entry list in the same order.
              if ((mutable_bitField0_ & 0x00000001) == 0) {
                employees_ = new ArrayList<PlanCalendarEmployeeBlock>();
                mutable_bitField0_ |= 0x00000001;
              }
              employees_.add(
                  input.readMessage(PlanCalendarEmployeeBlock.parser(), extensionRegistry));
              break;
            }
            case 26: {
              if ((mutable_bitField0_ & 0x00000002) == 0) {
                // Tag 26 is field 3. Bit 0x2 ensures shift_planning gets one allocation however
                // many entries arrive.
                shiftPlanning_ = new ArrayList<HutPlanningShift.ShiftPlanCalendarData>();
                mutable_bitField0_ |= 0x00000002;
              }
              shiftPlanning_.add(
                  input.readMessage(HutPlanningShift.ShiftPlanCalendarData.parser(), extensionRegistry));
              break;
            }
            // Tag 42 is field 5 (5 * 8 + 2). Because the numbering skips 4, tag 34 matches no case
            // and falls through to the default branch.
            case 42: {
              if ((mutable_bitField0_ & 0x00000004) == 0) {
                actPlanning_ = new ArrayList<HutPlanningActivity.ActivityPlanCalendarData>();
                mutable_bitField0_ |= 0x00000004;
              }
              actPlanning_.add(
                  input.readMessage(HutPlanningActivity.ActivityPlanCalendarData.parser(), extensionRegistry));
              break;
            }
            case 50: {
              // Tag 50 is field 6 (6 * 8 + 2); bit 0x8 records that cars_unavailable has its own
              // list.
              if ((mutable_bitField0_ & 0x00000008) == 0) {
                carsUnavailable_ = new ArrayList<HrCarFleetUnavailable.CarFleetUnavailableData>();
                mutable_bitField0_ |= 0x00000008;
              }
              carsUnavailable_.add(
                  input.readMessage(HrCarFleetUnavailable.CarFleetUnavailableData.parser(), extensionRegistry));
              break;
            }
            case 58: {
              // Tag 58 is field 7 (7 * 8 + 2); bit 0x10 records that reasons_planning has its own
              // list.
              if ((mutable_bitField0_ & 0x00000010) == 0) {
                reasonsPlanning_ = new ArrayList<HutPlanning.SchdPlanReasonCalendarDataOLD>();
                mutable_bitField0_ |= 0x00000010;
              }
              reasonsPlanning_.add(
                  input.readMessage(HutPlanning.SchdPlanReasonCalendarDataOLD.parser(), extensionRegistry));
              break;
            }
            default: {
              // Unrecognised tags, including any for field 4, are kept so they can be written
              // back. A false result means an end-group tag and ends the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The message handed to the exception already holds every entry appended before the
        // failure; the finally block below freezes those lists.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Only lists that this parse allocated, as their bits show, are wrapped. Untouched fields
        // still hold the shared empty list, which needs no wrapping. This also runs on failure, so
        // an unfinished message never exposes a mutable list.
        if ((mutable_bitField0_ & 0x00000001) != 0) {
          employees_ = Collections.unmodifiableList(employees_);
        }
        if ((mutable_bitField0_ & 0x00000002) != 0) {
          shiftPlanning_ = Collections.unmodifiableList(shiftPlanning_);
        }
        if ((mutable_bitField0_ & 0x00000004) != 0) {
          actPlanning_ = Collections.unmodifiableList(actPlanning_);
        }
        if ((mutable_bitField0_ & 0x00000008) != 0) {
          carsUnavailable_ = Collections.unmodifiableList(carsUnavailable_);
        }
        if ((mutable_bitField0_ & 0x00000010) != 0) {
          reasonsPlanning_ = Collections.unmodifiableList(reasonsPlanning_);
        }
        // Unknown fields are frozen after the lists, on both the success and the failure path.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      // Message type 1 of the file descriptor, assigned in the static block.
      return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // On first use, resolves the six accessor names from the static block against this class and
      // its Builder.
      return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetPlanCalendarResponse.class, Builder.class);
    }

    public static final int RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means unset. The getters substitute the WebServiceResponseCrc default instance, so
     * callers never receive null.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     *
     * @return Whether the response field is set.
     */
    public boolean hasResponse() {
      // Presence is nullness only: a response set to the default instance still counts as present
      // and is written as an empty field 1.
      return response_ != null;
    }

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     *
     * @return The response.
     */
    public WebServiceResponses.WebServiceResponseCrc getResponse() {
      return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
    }

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      return getResponse();
    }

    public static final int EMPLOYEES_FIELD_NUMBER = 2;
    /**
     * Holds the shared empty list or an unmodifiable list from parsing or from a Builder, so
     * callers cannot change a message through the returned list.
     */
    private java.util.List<PlanCalendarEmployeeBlock> employees_;

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    public java.util.List<PlanCalendarEmployeeBlock> getEmployeesList() {
      // Returns the stored list itself, not a copy; since it is unmodifiable, the call costs
      // nothing.
      return employees_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    public java.util.List<? extends PlanCalendarEmployeeBlockOrBuilder>
        getEmployeesOrBuilderList() {
      // Each message is its own OrBuilder view, so the same list is returned under the wider
      // element type.
      return employees_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    public int getEmployeesCount() {
      // Counts without copying; the result is zero for a message that never received an employee.
      return employees_.size();
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    public PlanCalendarEmployeeBlock getEmployees(int index) {
      // Indexes straight into the list, so an index outside 0 to count minus 1 throws
      // IndexOutOfBoundsException.
      return employees_.get(index);
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    public PlanCalendarEmployeeBlockOrBuilder getEmployeesOrBuilder(
        int index) {
      return employees_.get(index);
    }

    public static final int SHIFT_PLANNING_FIELD_NUMBER = 3;
    /**
     * Same storage rules as employees_, applied to field 3.
     */
    private java.util.List<HutPlanningShift.ShiftPlanCalendarData> shiftPlanning_;

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    public java.util.List<HutPlanningShift.ShiftPlanCalendarData> getShiftPlanningList() {
      return shiftPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    public java.util.List<? extends HutPlanningShift.ShiftPlanCalendarDataOrBuilder>
        getShiftPlanningOrBuilderList() {
      return shiftPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    public int getShiftPlanningCount() {
      return shiftPlanning_.size();
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    public HutPlanningShift.ShiftPlanCalendarData getShiftPlanning(int index) {
      return shiftPlanning_.get(index);
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    public HutPlanningShift.ShiftPlanCalendarDataOrBuilder getShiftPlanningOrBuilder(
        int index) {
      return shiftPlanning_.get(index);
    }

    public static final int ACT_PLANNING_FIELD_NUMBER = 5;
    /**
     * Storage for field 5; entries keep the order they had on the wire.
     */
    private java.util.List<HutPlanningActivity.ActivityPlanCalendarData> actPlanning_;

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    public java.util.List<HutPlanningActivity.ActivityPlanCalendarData> getActPlanningList() {
      return actPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    public java.util.List<? extends HutPlanningActivity.ActivityPlanCalendarDataOrBuilder>
        getActPlanningOrBuilderList() {
      return actPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    public int getActPlanningCount() {
      return actPlanning_.size();
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    public HutPlanningActivity.ActivityPlanCalendarData getActPlanning(int index) {
      return actPlanning_.get(index);
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    public HutPlanningActivity.ActivityPlanCalendarDataOrBuilder getActPlanningOrBuilder(
        int index) {
      return actPlanning_.get(index);
    }

    public static final int CARS_UNAVAILABLE_FIELD_NUMBER = 6;
    /**
     * Storage for field 6, frozen the same way after parsing.
     */
    private java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData> carsUnavailable_;

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    public java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData> getCarsUnavailableList() {
      return carsUnavailable_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    public java.util.List<? extends HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder>
        getCarsUnavailableOrBuilderList() {
      return carsUnavailable_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    public int getCarsUnavailableCount() {
      return carsUnavailable_.size();
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    public HrCarFleetUnavailable.CarFleetUnavailableData getCarsUnavailable(int index) {
      return carsUnavailable_.get(index);
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    public HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder getCarsUnavailableOrBuilder(
        int index) {
      return carsUnavailable_.get(index);
    }

    public static final int REASONS_PLANNING_FIELD_NUMBER = 7;
    /**
     * Storage for field 7, holding SchdPlanReasonCalendarDataOLD entries in input order.
     */
    private java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD> reasonsPlanning_;

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    public java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD> getReasonsPlanningList() {
      return reasonsPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    public java.util.List<? extends HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder>
        getReasonsPlanningOrBuilderList() {
      return reasonsPlanning_;
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    public int getReasonsPlanningCount() {
      return reasonsPlanning_.size();
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    public HutPlanning.SchdPlanReasonCalendarDataOLD getReasonsPlanning(int index) {
      return reasonsPlanning_.get(index);
    }

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    public HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder getReasonsPlanningOrBuilder(
        int index) {
      return reasonsPlanning_.get(index);
    }

    /**
     * Same fixed-true memo as the employee block: nothing here is required, and the nested
     * messages are not checked.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Writes in field-number order: field 1, then every entry of fields 2, 3, 5, 6 and 7, each
      // as its own tagged, length-prefixed record, and finally the unknown fields.
      if (response_ != null) {
        output.writeMessage(1, getResponse());
      }
      // Each element gets its own tag 18. An empty list writes nothing, so an empty list and an
      // absent field produce identical bytes.
      for (int i = 0; i < employees_.size(); i++) {
        output.writeMessage(2, employees_.get(i));
      }
      for (int i = 0; i < shiftPlanning_.size(); i++) {
        output.writeMessage(3, shiftPlanning_.get(i));
      }
      for (int i = 0; i < actPlanning_.size(); i++) {
        output.writeMessage(5, actPlanning_.get(i));
      }
      for (int i = 0; i < carsUnavailable_.size(); i++) {
        output.writeMessage(6, carsUnavailable_.get(i));
      }
      for (int i = 0; i < reasonsPlanning_.size(); i++) {
        output.writeMessage(7, reasonsPlanning_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Computed once and then reused. writeTo relies on the nested sizes, and any enclosing
      // message relies on this total.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (response_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getResponse());
      }
      // Each entry adds its tag byte, a varint length and its body. For example, two employees
      // with bodies of 10 and 200 bytes add (1 + 1 + 10) + (1 + 2 + 200) = 215, because a length
      // of 200 needs two varint bytes.
      for (int i = 0; i < employees_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, employees_.get(i));
      }
      for (int i = 0; i < shiftPlanning_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, shiftPlanning_.get(i));
      }
      for (int i = 0; i < actPlanning_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, actPlanning_.get(i));
      }
      for (int i = 0; i < carsUnavailable_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, carsUnavailable_.get(i));
      }
      for (int i = 0; i < reasonsPlanning_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, reasonsPlanning_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetPlanCalendarResponse)) {
        return super.equals(obj);
      }
      GetPlanCalendarResponse other = (GetPlanCalendarResponse) obj;

      // The response field must agree on presence before its values are compared, as in the
      // employee block.
      if (hasResponse() != other.hasResponse()) return false;
      if (hasResponse()) {
        if (!getResponse()
            .equals(other.getResponse())) return false;
      }
      // Lists are compared with List.equals, so both order and element equality matter: the same
      // employees in a different order make the messages unequal.
      if (!getEmployeesList()
          .equals(other.getEmployeesList())) return false;
      if (!getShiftPlanningList()
          .equals(other.getShiftPlanningList())) return false;
      if (!getActPlanningList()
          .equals(other.getActPlanningList())) return false;
      if (!getCarsUnavailableList()
          .equals(other.getCarsUnavailableList())) return false;
      if (!getReasonsPlanningList()
          .equals(other.getReasonsPlanningList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Zero again means not computed. The result is cached because the message cannot change.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      // An empty list is skipped, just as it is invisible on the wire, and equals also treats an
      // empty list and an absent one alike.
      if (getEmployeesCount() > 0) {
        hash = (37 * hash) + EMPLOYEES_FIELD_NUMBER;
        // List.hashCode depends on element order, matching the order-sensitive equals.
        hash = (53 * hash) + getEmployeesList().hashCode();
      }
      if (getShiftPlanningCount() > 0) {
        hash = (37 * hash) + SHIFT_PLANNING_FIELD_NUMBER;
        hash = (53 * hash) + getShiftPlanningList().hashCode();
      }
      if (getActPlanningCount() > 0) {
        hash = (37 * hash) + ACT_PLANNING_FIELD_NUMBER;
        hash = (53 * hash) + getActPlanningList().hashCode();
      }
      if (getCarsUnavailableCount() > 0) {
        hash = (37 * hash) + CARS_UNAVAILABLE_FIELD_NUMBER;
        hash = (53 * hash) + getCarsUnavailableList().hashCode();
      }
      if (getReasonsPlanningCount() > 0) {
        hash = (37 * hash) + REASONS_PLANNING_FIELD_NUMBER;
        hash = (53 * hash) + getReasonsPlanningList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GetPlanCalendarResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Delegates to PARSER. The input is read as one complete message, and any decoding error
      // surfaces as InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static GetPlanCalendarResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetPlanCalendarResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetPlanCalendarResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetPlanCalendarResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetPlanCalendarResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetPlanCalendarResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream variants let I/O errors from the stream pass through unwrapped.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetPlanCalendarResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetPlanCalendarResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first, which is how several responses written with
      // writeDelimitedTo can share one stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetPlanCalendarResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetPlanCalendarResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetPlanCalendarResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns an empty builder through the default instance's fast branch in toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetPlanCalendarResponse prototype) {
      // Merging into an empty builder shares the prototype's lists instead of copying them,
      // because each target list is still empty at that point.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent hook lets a builder nested inside another builder report its changes upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.hut.GetPlanCalendarResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.renvalor.hrprotobuf.hut.GetPlanCalendarResponse)
        GetPlanCalendarResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetPlanCalendarResponse.class, Builder.class);
      }

      // Construct using com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar.GetPlanCalendarResponse.newBuilder()
      private Builder() {
        // Each repeated field is stored as a plain list with a bit in bitField0_, or, once a field
        // builder is requested, as a RepeatedFieldBuilderV3 that owns the entries. The plain list
        // is set to null at that point, and every accessor branches on which form is active.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime's alwaysUseFieldBuilders flag is set, all five repeated fields switch
        // to field builders at construction, so this builder never takes the plain-list branches.
        // response is not included and still starts as a plain field.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getEmployeesFieldBuilder();
          getShiftPlanningFieldBuilder();
          getActPlanningFieldBuilder();
          getCarsUnavailableFieldBuilder();
          getReasonsPlanningFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // The base clear drops unknown fields; then each field returns to its starting form.
        super.clear();
        if (responseBuilder_ == null) {
          response_ = null;
        } else {
          response_ = null;
          responseBuilder_ = null;
        }
        if (employeesBuilder_ == null) {
          // Swapping in the shared empty list and clearing bit 0x1 means the next add copies into
          // a fresh ArrayList and never writes into the shared list.
          employees_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          // An active field builder is cleared in place and kept, unlike the response builder
          // above, which is discarded.
          employeesBuilder_.clear();
        }
        if (shiftPlanningBuilder_ == null) {
          shiftPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          shiftPlanningBuilder_.clear();
        }
        if (actPlanningBuilder_ == null) {
          actPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          actPlanningBuilder_.clear();
        }
        if (carsUnavailableBuilder_ == null) {
          carsUnavailable_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          carsUnavailableBuilder_.clear();
        }
        if (reasonsPlanningBuilder_ == null) {
          reasonsPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          reasonsPlanningBuilder_.clear();
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsHutGetCalendar.internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor;
      }

      @Override
      public GetPlanCalendarResponse getDefaultInstanceForType() {
        return GetPlanCalendarResponse.getDefaultInstance();
      }

      @Override
      public GetPlanCalendarResponse build() {
        // isInitialized is always true for this message, so build never throws here and behaves
        // exactly like buildPartial.
        GetPlanCalendarResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetPlanCalendarResponse buildPartial() {
        // Fields are assigned after construction; the constructor only takes the unknown fields.
        GetPlanCalendarResponse result = new GetPlanCalendarResponse(this);
        if (responseBuilder_ == null) {
          result.response_ = response_;
        } else {
          result.response_ = responseBuilder_.build();
        }
        if (employeesBuilder_ == null) {
          // If this builder owns a mutable list (bit 0x1 set), the list is wrapped unmodifiable
          // and the bit cleared, so message and builder now share one list. A later add in the
          // builder sees the cleared bit and copies first, leaving the built message unchanged.
          // For example, build with two employees and then call addEmployees: the message keeps
          // two, and the builder holds a new list of three.
          if (((bitField0_ & 0x00000001) != 0)) {
            employees_ = java.util.Collections.unmodifiableList(employees_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.employees_ = employees_;
        } else {
          // With a field builder active, its build produces a separate immutable list of built
          // entries.
          result.employees_ = employeesBuilder_.build();
        }
        if (shiftPlanningBuilder_ == null) {
          // The same hand-off for shift_planning, using bit 0x2.
          if (((bitField0_ & 0x00000002) != 0)) {
            shiftPlanning_ = java.util.Collections.unmodifiableList(shiftPlanning_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.shiftPlanning_ = shiftPlanning_;
        } else {
          result.shiftPlanning_ = shiftPlanningBuilder_.build();
        }
        if (actPlanningBuilder_ == null) {
          // The same hand-off for act_planning, using bit 0x4.
          if (((bitField0_ & 0x00000004) != 0)) {
            actPlanning_ = java.util.Collections.unmodifiableList(actPlanning_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.actPlanning_ = actPlanning_;
        } else {
          result.actPlanning_ = actPlanningBuilder_.build();
        }
        if (carsUnavailableBuilder_ == null) {
          // The same hand-off for cars_unavailable, using bit 0x8.
          if (((bitField0_ & 0x00000008) != 0)) {
            carsUnavailable_ = java.util.Collections.unmodifiableList(carsUnavailable_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.carsUnavailable_ = carsUnavailable_;
        } else {
          result.carsUnavailable_ = carsUnavailableBuilder_.build();
        }
        if (reasonsPlanningBuilder_ == null) {
          // The same hand-off for reasons_planning, using bit 0x10. After all five, the bit of
          // every field stored as a plain list is clear.
          if (((bitField0_ & 0x00000010) != 0)) {
            reasonsPlanning_ = java.util.Collections.unmodifiableList(reasonsPlanning_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.reasonsPlanning_ = reasonsPlanning_;
        } else {
          result.reasonsPlanning_ = reasonsPlanningBuilder_.build();
        }
        // Resets change tracking, so a parent builder hears about the next change made after this
        // build.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        // Reflective setters reach the typed methods below through the base class and the accessor
        // table, so the same list ownership rules apply.
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Only this exact type takes the typed merge; any other Message uses the base class's
        // reflective merge.
        if (other instanceof GetPlanCalendarResponse) {
          return mergeFrom((GetPlanCalendarResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GetPlanCalendarResponse other) {
        // The default instance has nothing to merge, so the method returns before even notifying a
        // parent.
        if (other == GetPlanCalendarResponse.getDefaultInstance()) return this;
        if (other.hasResponse()) {
          // response is merged recursively into any value already present.
          mergeResponse(other.getResponse());
        }
        if (employeesBuilder_ == null) {
          // Three cases for plain-list storage. If other's list is empty, nothing happens. If this
          // list is empty, it adopts other's unmodifiable list by reference and clears bit 0x1, so
          // the list is copied before any later change. Otherwise the two are concatenated, with
          // this builder's entries first: two local employees merged with three gives five, in
          // that order.
          if (!other.employees_.isEmpty()) {
            if (employees_.isEmpty()) {
              employees_ = other.employees_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureEmployeesIsMutable();
              employees_.addAll(other.employees_);
            }
            onChanged();
          }
        } else {
          if (!other.employees_.isEmpty()) {
            // If the field builder is active but empty, it is disposed and replaced by other's
            // list, which avoids one builder per entry. A new field builder is created only when
            // the runtime forces field builders. A non-empty field builder appends other's entries
            // after its own.
            if (employeesBuilder_.isEmpty()) {
              employeesBuilder_.dispose();
              employeesBuilder_ = null;
              employees_ = other.employees_;
              bitField0_ = (bitField0_ & ~0x00000001);
              employeesBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getEmployeesFieldBuilder() : null;
            } else {
              employeesBuilder_.addAllMessages(other.employees_);
            }
          }
        }
        // shift_planning follows the same three-way rule, with bit 0x2.
        if (shiftPlanningBuilder_ == null) {
          if (!other.shiftPlanning_.isEmpty()) {
            if (shiftPlanning_.isEmpty()) {
              shiftPlanning_ = other.shiftPlanning_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureShiftPlanningIsMutable();
              shiftPlanning_.addAll(other.shiftPlanning_);
            }
            onChanged();
          }
        } else {
          if (!other.shiftPlanning_.isEmpty()) {
            if (shiftPlanningBuilder_.isEmpty()) {
              shiftPlanningBuilder_.dispose();
              shiftPlanningBuilder_ = null;
              shiftPlanning_ = other.shiftPlanning_;
              bitField0_ = (bitField0_ & ~0x00000002);
              shiftPlanningBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getShiftPlanningFieldBuilder() : null;
            } else {
              shiftPlanningBuilder_.addAllMessages(other.shiftPlanning_);
            }
          }
        }
        // act_planning follows the same rule, with bit 0x4: adopt when empty, otherwise append
        // after a copy-on-write.
        if (actPlanningBuilder_ == null) {
          if (!other.actPlanning_.isEmpty()) {
            if (actPlanning_.isEmpty()) {
              actPlanning_ = other.actPlanning_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureActPlanningIsMutable();
              actPlanning_.addAll(other.actPlanning_);
            }
            onChanged();
          }
        } else {
          if (!other.actPlanning_.isEmpty()) {
            if (actPlanningBuilder_.isEmpty()) {
              actPlanningBuilder_.dispose();
              actPlanningBuilder_ = null;
              actPlanning_ = other.actPlanning_;
              bitField0_ = (bitField0_ & ~0x00000004);
              actPlanningBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getActPlanningFieldBuilder() : null;
            } else {
              actPlanningBuilder_.addAllMessages(other.actPlanning_);
            }
          }
        }
        // cars_unavailable follows the same rule, with bit 0x8.
        if (carsUnavailableBuilder_ == null) {
          if (!other.carsUnavailable_.isEmpty()) {
            if (carsUnavailable_.isEmpty()) {
              carsUnavailable_ = other.carsUnavailable_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureCarsUnavailableIsMutable();
              carsUnavailable_.addAll(other.carsUnavailable_);
            }
            onChanged();
          }
        } else {
          if (!other.carsUnavailable_.isEmpty()) {
            if (carsUnavailableBuilder_.isEmpty()) {
              carsUnavailableBuilder_.dispose();
              carsUnavailableBuilder_ = null;
              carsUnavailable_ = other.carsUnavailable_;
              bitField0_ = (bitField0_ & ~0x00000008);
              carsUnavailableBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getCarsUnavailableFieldBuilder() : null;
            } else {
              carsUnavailableBuilder_.addAllMessages(other.carsUnavailable_);
            }
          }
        }
        // reasons_planning follows the same rule, with bit 0x10.
        if (reasonsPlanningBuilder_ == null) {
          if (!other.reasonsPlanning_.isEmpty()) {
            if (reasonsPlanning_.isEmpty()) {
              reasonsPlanning_ = other.reasonsPlanning_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureReasonsPlanningIsMutable();
              reasonsPlanning_.addAll(other.reasonsPlanning_);
            }
            onChanged();
          }
        } else {
          if (!other.reasonsPlanning_.isEmpty()) {
            if (reasonsPlanningBuilder_.isEmpty()) {
              reasonsPlanningBuilder_.dispose();
              reasonsPlanningBuilder_ = null;
              reasonsPlanning_ = other.reasonsPlanning_;
              bitField0_ = (bitField0_ & ~0x00000010);
              reasonsPlanningBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getReasonsPlanningFieldBuilder() : null;
            } else {
              reasonsPlanningBuilder_.addAllMessages(other.reasonsPlanning_);
            }
          }
        }
        // Unknown fields from other are merged in last, and onChanged runs even if no field
        // changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always true, since nothing in this message is required.
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GetPlanCalendarResponse parsedMessage = null;
        try {
          // Parses a complete message first and merges it afterwards, so on success this builder
          // changes only after the whole input has been read.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure, whatever was parsed before the error is still merged by the finally block,
          // so this builder can be partly updated while the exception propagates.
          parsedMessage = (GetPlanCalendarResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * One bit per repeated field, from 0x1 for employees to 0x10 for reasons_planning. A set bit
       * means the field holds an ArrayList private to this builder that can be changed in place. A
       * clear bit means the list may be shared with a message or another builder and must be
       * copied first. For example, 0x5 means employees and act_planning are private.
       */
      private int bitField0_;

      /**
       * Plain storage for response while responseBuilder_ is null; null means unset.
       */
      private WebServiceResponses.WebServiceResponseCrc response_;
      private com.google.protobuf.SingleFieldBuilderV3<
              WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       *
       * @return Whether the response field is set.
       */
      public boolean hasResponse() {
        // Also true once a nested builder exists, whatever that builder holds.
        return responseBuilder_ != null || response_ != null;
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       *
       * @return The response.
       */
      public WebServiceResponses.WebServiceResponseCrc getResponse() {
        if (responseBuilder_ == null) {
          return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        } else {
          return responseBuilder_.getMessage();
        }
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          response_ = value;
          onChanged();
        } else {
          responseBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder setResponse(
              WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
        if (responseBuilder_ == null) {
          // The supplied builder is built at once, so later edits to it are not seen here.
          response_ = builderForValue.build();
          onChanged();
        } else {
          responseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          if (response_ != null) {
            // A present value and the incoming one are combined into a new immutable
            // WebServiceResponseCrc; an absent value is simply replaced by the incoming one.
            response_ =
                    WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
          } else {
            response_ = value;
          }
          onChanged();
        } else {
          responseBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder clearResponse() {
        if (responseBuilder_ == null) {
          response_ = null;
          onChanged();
        } else {
          // Dropping the nested builder rather than clearing it detaches any builder previously
          // returned by getResponseBuilder.
          response_ = null;
          responseBuilder_ = null;
        }

        return this;
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

        // Counted as a change up front, because the returned builder lets the caller edit the
        // field at any time.
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        if (responseBuilder_ != null) {
          return responseBuilder_.getMessageOrBuilder();
        } else {
          return response_ == null ?
                  WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }
      }

      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
                  WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>
              getResponseFieldBuilder() {
        if (responseBuilder_ == null) {
          // Seeds the nested builder with the current response, or its default, and links it to
          // this builder as its parent.
          responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                  WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                  getResponse(),
                  getParentForChildren(),
                  isClean());
          // From here on, the nested builder is the only storage for response.
          response_ = null;
        }
        return responseBuilder_;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x1 clear, so nothing is allocated
       * until the first change.
       */
      private java.util.List<PlanCalendarEmployeeBlock> employees_ =
        java.util.Collections.emptyList();
      private void ensureEmployeesIsMutable() {
        // Copy-on-write: while the bit is clear, the current list may be shared or immutable, so
        // it is copied into a new ArrayList and the bit is set. While the bit is set, the list is
        // already private and is reused.
        if (!((bitField0_ & 0x00000001) != 0)) {
          employees_ = new java.util.ArrayList<PlanCalendarEmployeeBlock>(employees_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Once created, this owns every employee entry and employees_ is null; each method below
       * branches between the two forms.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
                PlanCalendarEmployeeBlock, PlanCalendarEmployeeBlock.Builder, PlanCalendarEmployeeBlockOrBuilder> employeesBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public java.util.List<PlanCalendarEmployeeBlock> getEmployeesList() {
        if (employeesBuilder_ == null) {
          // Wraps the current list in an unmodifiable view. The view follows the builder only
          // while the same list object is kept; after a copy-on-write it no longer reflects the
          // builder.
          return java.util.Collections.unmodifiableList(employees_);
        } else {
          return employeesBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public int getEmployeesCount() {
        if (employeesBuilder_ == null) {
          return employees_.size();
        } else {
          return employeesBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public PlanCalendarEmployeeBlock getEmployees(int index) {
        if (employeesBuilder_ == null) {
          return employees_.get(index);
        } else {
          return employeesBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder setEmployees(
          int index, PlanCalendarEmployeeBlock value) {
        if (employeesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Runs after the null check, so a rejected value never causes a list copy.
          ensureEmployeesIsMutable();
          // set replaces the entry at index, which must lie between 0 and count minus 1; any other
          // index throws IndexOutOfBoundsException.
          employees_.set(index, value);
          onChanged();
        } else {
          employeesBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder setEmployees(
          int index, PlanCalendarEmployeeBlock.Builder builderForValue) {
        if (employeesBuilder_ == null) {
          ensureEmployeesIsMutable();
          // The supplied builder is built here, so its state at this moment is what gets stored.
          employees_.set(index, builderForValue.build());
          onChanged();
        } else {
          employeesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder addEmployees(PlanCalendarEmployeeBlock value) {
        if (employeesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEmployeesIsMutable();
          // Appended at the end, so entries are written in the order they were added.
          employees_.add(value);
          onChanged();
        } else {
          employeesBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder addEmployees(
          int index, PlanCalendarEmployeeBlock value) {
        if (employeesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEmployeesIsMutable();
          // The index may equal the current count, which appends; a larger index throws.
          employees_.add(index, value);
          onChanged();
        } else {
          employeesBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder addEmployees(
          PlanCalendarEmployeeBlock.Builder builderForValue) {
        if (employeesBuilder_ == null) {
          ensureEmployeesIsMutable();
          employees_.add(builderForValue.build());
          onChanged();
        } else {
          employeesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder addEmployees(
          int index, PlanCalendarEmployeeBlock.Builder builderForValue) {
        if (employeesBuilder_ == null) {
          ensureEmployeesIsMutable();
          employees_.add(index, builderForValue.build());
          onChanged();
        } else {
          employeesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder addAllEmployees(
          Iterable<? extends PlanCalendarEmployeeBlock> values) {
        if (employeesBuilder_ == null) {
          ensureEmployeesIsMutable();
          // Adds the values in iteration order through the library helper, which rejects null
          // elements with NullPointerException.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, employees_);
          onChanged();
        } else {
          employeesBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder clearEmployees() {
        if (employeesBuilder_ == null) {
          employees_ = java.util.Collections.emptyList();
          // This path releases the old list entirely; a built message that still shares it keeps
          // all its entries.
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          employeesBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public Builder removeEmployees(int index) {
        if (employeesBuilder_ == null) {
          ensureEmployeesIsMutable();
          // Removal shifts later entries down by one: removing index 1 from [a, b, c] leaves [a,
          // c].
          employees_.remove(index);
          onChanged();
        } else {
          employeesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public PlanCalendarEmployeeBlock.Builder getEmployeesBuilder(
          int index) {
        // Asking for one entry's builder switches the whole field to field-builder storage, which
        // the plain-list branches then no longer use.
        return getEmployeesFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public PlanCalendarEmployeeBlockOrBuilder getEmployeesOrBuilder(
          int index) {
        if (employeesBuilder_ == null) {
          return employees_.get(index);
        } else {
          return employeesBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public java.util.List<? extends PlanCalendarEmployeeBlockOrBuilder>
           getEmployeesOrBuilderList() {
        if (employeesBuilder_ != null) {
          // This list may contain live entry builders, so values read from it can change
          // afterwards.
          return employeesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(employees_);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public PlanCalendarEmployeeBlock.Builder addEmployeesBuilder() {
        // Appends a builder seeded with the default employee block and returns it for editing. The
        // entry belongs to the field immediately, even if it is never edited.
        return getEmployeesFieldBuilder().addBuilder(
            PlanCalendarEmployeeBlock.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public PlanCalendarEmployeeBlock.Builder addEmployeesBuilder(
          int index) {
        // Same as the method above, but inserts at index and shifts later entries up.
        return getEmployeesFieldBuilder().addBuilder(
            index, PlanCalendarEmployeeBlock.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
       */
      public java.util.List<PlanCalendarEmployeeBlock.Builder>
           getEmployeesBuilderList() {
        // Editing through these builders changes the field's entries directly.
        return getEmployeesFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          PlanCalendarEmployeeBlock, PlanCalendarEmployeeBlock.Builder, PlanCalendarEmployeeBlockOrBuilder>
          getEmployeesFieldBuilder() {
        if (employeesBuilder_ == null) {
          // Hands the current list to the field builder, with bit 0x1 as its is-mutable flag, so
          // the field builder copies a shared list before changing it.
          employeesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              PlanCalendarEmployeeBlock, PlanCalendarEmployeeBlock.Builder, PlanCalendarEmployeeBlockOrBuilder>(
                  employees_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // Setting the plain list to null leaves the field builder as the only storage.
          employees_ = null;
        }
        return employeesBuilder_;
      }

      /**
       * Storage for field 3; bit 0x2 tracks whether this list is private to the builder.
       */
      private java.util.List<HutPlanningShift.ShiftPlanCalendarData> shiftPlanning_ =
        java.util.Collections.emptyList();
      private void ensureShiftPlanningIsMutable() {
        // Copies the list on the first change after a build or an adoption, then sets bit 0x2 so
        // later changes write in place.
        if (!((bitField0_ & 0x00000002) != 0)) {
          shiftPlanning_ = new java.util.ArrayList<HutPlanningShift.ShiftPlanCalendarData>(shiftPlanning_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
                HutPlanningShift.ShiftPlanCalendarData, HutPlanningShift.ShiftPlanCalendarData.Builder, HutPlanningShift.ShiftPlanCalendarDataOrBuilder> shiftPlanningBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public java.util.List<HutPlanningShift.ShiftPlanCalendarData> getShiftPlanningList() {
        if (shiftPlanningBuilder_ == null) {
          return java.util.Collections.unmodifiableList(shiftPlanning_);
        } else {
          return shiftPlanningBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public int getShiftPlanningCount() {
        if (shiftPlanningBuilder_ == null) {
          return shiftPlanning_.size();
        } else {
          return shiftPlanningBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public HutPlanningShift.ShiftPlanCalendarData getShiftPlanning(int index) {
        if (shiftPlanningBuilder_ == null) {
          return shiftPlanning_.get(index);
        } else {
          return shiftPlanningBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder setShiftPlanning(
          int index, HutPlanningShift.ShiftPlanCalendarData value) {
        if (shiftPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Checks for null first, then copies the list if it is shared, then replaces the entry
          // at index.
          ensureShiftPlanningIsMutable();
          shiftPlanning_.set(index, value);
          onChanged();
        } else {
          shiftPlanningBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder setShiftPlanning(
          int index, HutPlanningShift.ShiftPlanCalendarData.Builder builderForValue) {
        if (shiftPlanningBuilder_ == null) {
          ensureShiftPlanningIsMutable();
          shiftPlanning_.set(index, builderForValue.build());
          onChanged();
        } else {
          shiftPlanningBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder addShiftPlanning(HutPlanningShift.ShiftPlanCalendarData value) {
        if (shiftPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureShiftPlanningIsMutable();
          shiftPlanning_.add(value);
          onChanged();
        } else {
          shiftPlanningBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder addShiftPlanning(
          int index, HutPlanningShift.ShiftPlanCalendarData value) {
        if (shiftPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureShiftPlanningIsMutable();
          shiftPlanning_.add(index, value);
          onChanged();
        } else {
          shiftPlanningBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder addShiftPlanning(
          HutPlanningShift.ShiftPlanCalendarData.Builder builderForValue) {
        if (shiftPlanningBuilder_ == null) {
          ensureShiftPlanningIsMutable();
          shiftPlanning_.add(builderForValue.build());
          onChanged();
        } else {
          shiftPlanningBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder addShiftPlanning(
          int index, HutPlanningShift.ShiftPlanCalendarData.Builder builderForValue) {
        if (shiftPlanningBuilder_ == null) {
          ensureShiftPlanningIsMutable();
          shiftPlanning_.add(index, builderForValue.build());
          onChanged();
        } else {
          shiftPlanningBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder addAllShiftPlanning(
          Iterable<? extends HutPlanningShift.ShiftPlanCalendarData> values) {
        if (shiftPlanningBuilder_ == null) {
          ensureShiftPlanningIsMutable();
          // Bulk add after a single copy-on-write; the whole iterable is appended in order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, shiftPlanning_);
          onChanged();
        } else {
          shiftPlanningBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder clearShiftPlanning() {
        if (shiftPlanningBuilder_ == null) {
          // Resets shift_planning to the shared empty list and clears bit 0x2, because that shared
          // list must never be written into.
          shiftPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          shiftPlanningBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public Builder removeShiftPlanning(int index) {
        if (shiftPlanningBuilder_ == null) {
          ensureShiftPlanningIsMutable();
          shiftPlanning_.remove(index);
          onChanged();
        } else {
          shiftPlanningBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public HutPlanningShift.ShiftPlanCalendarData.Builder getShiftPlanningBuilder(
          int index) {
        // Moves every shift entry to field-builder storage from here on.
        return getShiftPlanningFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public HutPlanningShift.ShiftPlanCalendarDataOrBuilder getShiftPlanningOrBuilder(
          int index) {
        if (shiftPlanningBuilder_ == null) {
          return shiftPlanning_.get(index);
        } else {
          return shiftPlanningBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public java.util.List<? extends HutPlanningShift.ShiftPlanCalendarDataOrBuilder>
           getShiftPlanningOrBuilderList() {
        if (shiftPlanningBuilder_ != null) {
          return shiftPlanningBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(shiftPlanning_);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public HutPlanningShift.ShiftPlanCalendarData.Builder addShiftPlanningBuilder() {
        // Adds a default ShiftPlanCalendarData entry and returns its live builder.
        return getShiftPlanningFieldBuilder().addBuilder(
            HutPlanningShift.ShiftPlanCalendarData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public HutPlanningShift.ShiftPlanCalendarData.Builder addShiftPlanningBuilder(
          int index) {
        return getShiftPlanningFieldBuilder().addBuilder(
            index, HutPlanningShift.ShiftPlanCalendarData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
       */
      public java.util.List<HutPlanningShift.ShiftPlanCalendarData.Builder>
           getShiftPlanningBuilderList() {
        return getShiftPlanningFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HutPlanningShift.ShiftPlanCalendarData, HutPlanningShift.ShiftPlanCalendarData.Builder, HutPlanningShift.ShiftPlanCalendarDataOrBuilder>
          getShiftPlanningFieldBuilder() {
        if (shiftPlanningBuilder_ == null) {
          // The bit tells the field builder whether shiftPlanning_ may be changed in place.
          shiftPlanningBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HutPlanningShift.ShiftPlanCalendarData, HutPlanningShift.ShiftPlanCalendarData.Builder, HutPlanningShift.ShiftPlanCalendarDataOrBuilder>(
                  shiftPlanning_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          shiftPlanning_ = null;
        }
        return shiftPlanningBuilder_;
      }

      /**
       * Storage for field 5 under bit 0x4, holding ActivityPlanCalendarData entries.
       */
      private java.util.List<HutPlanningActivity.ActivityPlanCalendarData> actPlanning_ =
        java.util.Collections.emptyList();
      private void ensureActPlanningIsMutable() {
        // A clear bit 0x4 means the list may belong to a built message, so it is copied before any
        // edit.
        if (!((bitField0_ & 0x00000004) != 0)) {
          actPlanning_ = new java.util.ArrayList<HutPlanningActivity.ActivityPlanCalendarData>(actPlanning_);
          bitField0_ |= 0x00000004;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
                HutPlanningActivity.ActivityPlanCalendarData, HutPlanningActivity.ActivityPlanCalendarData.Builder, HutPlanningActivity.ActivityPlanCalendarDataOrBuilder> actPlanningBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public java.util.List<HutPlanningActivity.ActivityPlanCalendarData> getActPlanningList() {
        if (actPlanningBuilder_ == null) {
          return java.util.Collections.unmodifiableList(actPlanning_);
        } else {
          return actPlanningBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public int getActPlanningCount() {
        if (actPlanningBuilder_ == null) {
          return actPlanning_.size();
        } else {
          return actPlanningBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public HutPlanningActivity.ActivityPlanCalendarData getActPlanning(int index) {
        if (actPlanningBuilder_ == null) {
          return actPlanning_.get(index);
        } else {
          return actPlanningBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder setActPlanning(
          int index, HutPlanningActivity.ActivityPlanCalendarData value) {
        if (actPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActPlanningIsMutable();
          actPlanning_.set(index, value);
          onChanged();
        } else {
          actPlanningBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder setActPlanning(
          int index, HutPlanningActivity.ActivityPlanCalendarData.Builder builderForValue) {
        if (actPlanningBuilder_ == null) {
          ensureActPlanningIsMutable();
          actPlanning_.set(index, builderForValue.build());
          onChanged();
        } else {
          actPlanningBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder addActPlanning(HutPlanningActivity.ActivityPlanCalendarData value) {
        if (actPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActPlanningIsMutable();
          // New entries go last; they are later written with tag 42, in this order.
          actPlanning_.add(value);
          onChanged();
        } else {
          actPlanningBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder addActPlanning(
          int index, HutPlanningActivity.ActivityPlanCalendarData value) {
        if (actPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActPlanningIsMutable();
          actPlanning_.add(index, value);
          onChanged();
        } else {
          actPlanningBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder addActPlanning(
          HutPlanningActivity.ActivityPlanCalendarData.Builder builderForValue) {
        if (actPlanningBuilder_ == null) {
          ensureActPlanningIsMutable();
          actPlanning_.add(builderForValue.build());
          onChanged();
        } else {
          actPlanningBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder addActPlanning(
          int index, HutPlanningActivity.ActivityPlanCalendarData.Builder builderForValue) {
        if (actPlanningBuilder_ == null) {
          ensureActPlanningIsMutable();
          actPlanning_.add(index, builderForValue.build());
          onChanged();
        } else {
          actPlanningBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder addAllActPlanning(
          Iterable<? extends HutPlanningActivity.ActivityPlanCalendarData> values) {
        if (actPlanningBuilder_ == null) {
          ensureActPlanningIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, actPlanning_);
          onChanged();
        } else {
          actPlanningBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder clearActPlanning() {
        if (actPlanningBuilder_ == null) {
          actPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          actPlanningBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public Builder removeActPlanning(int index) {
        if (actPlanningBuilder_ == null) {
          ensureActPlanningIsMutable();
          // On a shared list, removal first makes a copy, so a built message that shares the list
          // keeps its entry.
          actPlanning_.remove(index);
          onChanged();
        } else {
          actPlanningBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public HutPlanningActivity.ActivityPlanCalendarData.Builder getActPlanningBuilder(
          int index) {
        return getActPlanningFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public HutPlanningActivity.ActivityPlanCalendarDataOrBuilder getActPlanningOrBuilder(
          int index) {
        if (actPlanningBuilder_ == null) {
          return actPlanning_.get(index);
        } else {
          return actPlanningBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public java.util.List<? extends HutPlanningActivity.ActivityPlanCalendarDataOrBuilder>
           getActPlanningOrBuilderList() {
        if (actPlanningBuilder_ != null) {
          return actPlanningBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(actPlanning_);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public HutPlanningActivity.ActivityPlanCalendarData.Builder addActPlanningBuilder() {
        return getActPlanningFieldBuilder().addBuilder(
            HutPlanningActivity.ActivityPlanCalendarData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public HutPlanningActivity.ActivityPlanCalendarData.Builder addActPlanningBuilder(
          int index) {
        return getActPlanningFieldBuilder().addBuilder(
            index, HutPlanningActivity.ActivityPlanCalendarData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
       */
      public java.util.List<HutPlanningActivity.ActivityPlanCalendarData.Builder>
           getActPlanningBuilderList() {
        return getActPlanningFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HutPlanningActivity.ActivityPlanCalendarData, HutPlanningActivity.ActivityPlanCalendarData.Builder, HutPlanningActivity.ActivityPlanCalendarDataOrBuilder>
          getActPlanningFieldBuilder() {
        if (actPlanningBuilder_ == null) {
          // Moves act_planning into a field builder, passing bit 0x4 as its mutability flag.
          actPlanningBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HutPlanningActivity.ActivityPlanCalendarData, HutPlanningActivity.ActivityPlanCalendarData.Builder, HutPlanningActivity.ActivityPlanCalendarDataOrBuilder>(
                  actPlanning_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          actPlanning_ = null;
        }
        return actPlanningBuilder_;
      }

      /**
       * Storage for field 6 under bit 0x8, holding CarFleetUnavailableData entries.
       */
      private java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData> carsUnavailable_ =
        java.util.Collections.emptyList();
      private void ensureCarsUnavailableIsMutable() {
        // A set bit 0x8 means this ArrayList belongs to this builder alone.
        if (!((bitField0_ & 0x00000008) != 0)) {
          carsUnavailable_ = new java.util.ArrayList<HrCarFleetUnavailable.CarFleetUnavailableData>(carsUnavailable_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
                HrCarFleetUnavailable.CarFleetUnavailableData, HrCarFleetUnavailable.CarFleetUnavailableData.Builder, HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder> carsUnavailableBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData> getCarsUnavailableList() {
        if (carsUnavailableBuilder_ == null) {
          return java.util.Collections.unmodifiableList(carsUnavailable_);
        } else {
          return carsUnavailableBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public int getCarsUnavailableCount() {
        if (carsUnavailableBuilder_ == null) {
          return carsUnavailable_.size();
        } else {
          return carsUnavailableBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public HrCarFleetUnavailable.CarFleetUnavailableData getCarsUnavailable(int index) {
        if (carsUnavailableBuilder_ == null) {
          return carsUnavailable_.get(index);
        } else {
          return carsUnavailableBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder setCarsUnavailable(
          int index, HrCarFleetUnavailable.CarFleetUnavailableData value) {
        if (carsUnavailableBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.set(index, value);
          onChanged();
        } else {
          carsUnavailableBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder setCarsUnavailable(
          int index, HrCarFleetUnavailable.CarFleetUnavailableData.Builder builderForValue) {
        if (carsUnavailableBuilder_ == null) {
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.set(index, builderForValue.build());
          onChanged();
        } else {
          carsUnavailableBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder addCarsUnavailable(HrCarFleetUnavailable.CarFleetUnavailableData value) {
        if (carsUnavailableBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCarsUnavailableIsMutable();
          // Each entry is later written with tag 50, in the order added here.
          carsUnavailable_.add(value);
          onChanged();
        } else {
          carsUnavailableBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder addCarsUnavailable(
          int index, HrCarFleetUnavailable.CarFleetUnavailableData value) {
        if (carsUnavailableBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.add(index, value);
          onChanged();
        } else {
          carsUnavailableBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder addCarsUnavailable(
          HrCarFleetUnavailable.CarFleetUnavailableData.Builder builderForValue) {
        if (carsUnavailableBuilder_ == null) {
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.add(builderForValue.build());
          onChanged();
        } else {
          carsUnavailableBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder addCarsUnavailable(
          int index, HrCarFleetUnavailable.CarFleetUnavailableData.Builder builderForValue) {
        if (carsUnavailableBuilder_ == null) {
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.add(index, builderForValue.build());
          onChanged();
        } else {
          carsUnavailableBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder addAllCarsUnavailable(
          Iterable<? extends HrCarFleetUnavailable.CarFleetUnavailableData> values) {
        if (carsUnavailableBuilder_ == null) {
          ensureCarsUnavailableIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, carsUnavailable_);
          onChanged();
        } else {
          carsUnavailableBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder clearCarsUnavailable() {
        if (carsUnavailableBuilder_ == null) {
          carsUnavailable_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          carsUnavailableBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public Builder removeCarsUnavailable(int index) {
        if (carsUnavailableBuilder_ == null) {
          ensureCarsUnavailableIsMutable();
          carsUnavailable_.remove(index);
          onChanged();
        } else {
          carsUnavailableBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public HrCarFleetUnavailable.CarFleetUnavailableData.Builder getCarsUnavailableBuilder(
          int index) {
        // Switches cars_unavailable to field-builder storage for the rest of this builder's life.
        return getCarsUnavailableFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder getCarsUnavailableOrBuilder(
          int index) {
        if (carsUnavailableBuilder_ == null) {
          return carsUnavailable_.get(index);
        } else {
          return carsUnavailableBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public java.util.List<? extends HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder>
           getCarsUnavailableOrBuilderList() {
        if (carsUnavailableBuilder_ != null) {
          return carsUnavailableBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(carsUnavailable_);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public HrCarFleetUnavailable.CarFleetUnavailableData.Builder addCarsUnavailableBuilder() {
        return getCarsUnavailableFieldBuilder().addBuilder(
            HrCarFleetUnavailable.CarFleetUnavailableData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public HrCarFleetUnavailable.CarFleetUnavailableData.Builder addCarsUnavailableBuilder(
          int index) {
        return getCarsUnavailableFieldBuilder().addBuilder(
            index, HrCarFleetUnavailable.CarFleetUnavailableData.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
       */
      public java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData.Builder>
           getCarsUnavailableBuilderList() {
        return getCarsUnavailableFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrCarFleetUnavailable.CarFleetUnavailableData, HrCarFleetUnavailable.CarFleetUnavailableData.Builder, HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder>
          getCarsUnavailableFieldBuilder() {
        if (carsUnavailableBuilder_ == null) {
          // Moves the list into a field builder, using bit 0x8 as its mutability flag.
          carsUnavailableBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrCarFleetUnavailable.CarFleetUnavailableData, HrCarFleetUnavailable.CarFleetUnavailableData.Builder, HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder>(
                  carsUnavailable_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          carsUnavailable_ = null;
        }
        return carsUnavailableBuilder_;
      }

      /**
       * Storage for field 7 under bit 0x10, holding SchdPlanReasonCalendarDataOLD entries.
       */
      private java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD> reasonsPlanning_ =
        java.util.Collections.emptyList();
      private void ensureReasonsPlanningIsMutable() {
        // Bit 0x10 decides between copying the list and editing it in place.
        if (!((bitField0_ & 0x00000010) != 0)) {
          reasonsPlanning_ = new java.util.ArrayList<HutPlanning.SchdPlanReasonCalendarDataOLD>(reasonsPlanning_);
          bitField0_ |= 0x00000010;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
                HutPlanning.SchdPlanReasonCalendarDataOLD, HutPlanning.SchdPlanReasonCalendarDataOLD.Builder, HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder> reasonsPlanningBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD> getReasonsPlanningList() {
        if (reasonsPlanningBuilder_ == null) {
          return java.util.Collections.unmodifiableList(reasonsPlanning_);
        } else {
          return reasonsPlanningBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public int getReasonsPlanningCount() {
        if (reasonsPlanningBuilder_ == null) {
          return reasonsPlanning_.size();
        } else {
          return reasonsPlanningBuilder_.getCount();
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public HutPlanning.SchdPlanReasonCalendarDataOLD getReasonsPlanning(int index) {
        if (reasonsPlanningBuilder_ == null) {
          return reasonsPlanning_.get(index);
        } else {
          return reasonsPlanningBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder setReasonsPlanning(
          int index, HutPlanning.SchdPlanReasonCalendarDataOLD value) {
        if (reasonsPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.set(index, value);
          onChanged();
        } else {
          reasonsPlanningBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder setReasonsPlanning(
          int index, HutPlanning.SchdPlanReasonCalendarDataOLD.Builder builderForValue) {
        if (reasonsPlanningBuilder_ == null) {
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.set(index, builderForValue.build());
          onChanged();
        } else {
          reasonsPlanningBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder addReasonsPlanning(HutPlanning.SchdPlanReasonCalendarDataOLD value) {
        if (reasonsPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureReasonsPlanningIsMutable();
          // Each entry is later written with tag 58.
          reasonsPlanning_.add(value);
          onChanged();
        } else {
          reasonsPlanningBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder addReasonsPlanning(
          int index, HutPlanning.SchdPlanReasonCalendarDataOLD value) {
        if (reasonsPlanningBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.add(index, value);
          onChanged();
        } else {
          reasonsPlanningBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder addReasonsPlanning(
          HutPlanning.SchdPlanReasonCalendarDataOLD.Builder builderForValue) {
        if (reasonsPlanningBuilder_ == null) {
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.add(builderForValue.build());
          onChanged();
        } else {
          reasonsPlanningBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder addReasonsPlanning(
          int index, HutPlanning.SchdPlanReasonCalendarDataOLD.Builder builderForValue) {
        if (reasonsPlanningBuilder_ == null) {
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.add(index, builderForValue.build());
          onChanged();
        } else {
          reasonsPlanningBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder addAllReasonsPlanning(
          Iterable<? extends HutPlanning.SchdPlanReasonCalendarDataOLD> values) {
        if (reasonsPlanningBuilder_ == null) {
          ensureReasonsPlanningIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, reasonsPlanning_);
          onChanged();
        } else {
          reasonsPlanningBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder clearReasonsPlanning() {
        if (reasonsPlanningBuilder_ == null) {
          reasonsPlanning_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          reasonsPlanningBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public Builder removeReasonsPlanning(int index) {
        if (reasonsPlanningBuilder_ == null) {
          ensureReasonsPlanningIsMutable();
          reasonsPlanning_.remove(index);
          onChanged();
        } else {
          reasonsPlanningBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public HutPlanning.SchdPlanReasonCalendarDataOLD.Builder getReasonsPlanningBuilder(
          int index) {
        return getReasonsPlanningFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder getReasonsPlanningOrBuilder(
          int index) {
        if (reasonsPlanningBuilder_ == null) {
          return reasonsPlanning_.get(index);
        } else {
          return reasonsPlanningBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public java.util.List<? extends HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder>
           getReasonsPlanningOrBuilderList() {
        if (reasonsPlanningBuilder_ != null) {
          return reasonsPlanningBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(reasonsPlanning_);
        }
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public HutPlanning.SchdPlanReasonCalendarDataOLD.Builder addReasonsPlanningBuilder() {
        // Adds a default entry and returns its builder; the entry exists even if it is never
        // edited.
        return getReasonsPlanningFieldBuilder().addBuilder(
            HutPlanning.SchdPlanReasonCalendarDataOLD.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public HutPlanning.SchdPlanReasonCalendarDataOLD.Builder addReasonsPlanningBuilder(
          int index) {
        return getReasonsPlanningFieldBuilder().addBuilder(
            index, HutPlanning.SchdPlanReasonCalendarDataOLD.getDefaultInstance());
      }

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
       */
      public java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD.Builder>
           getReasonsPlanningBuilderList() {
        return getReasonsPlanningFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HutPlanning.SchdPlanReasonCalendarDataOLD, HutPlanning.SchdPlanReasonCalendarDataOLD.Builder, HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder>
          getReasonsPlanningFieldBuilder() {
        if (reasonsPlanningBuilder_ == null) {
          // The last of the five hand-offs, flagged with bit 0x10.
          reasonsPlanningBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HutPlanning.SchdPlanReasonCalendarDataOLD, HutPlanning.SchdPlanReasonCalendarDataOLD.Builder, HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder>(
                  reasonsPlanning_,
                  ((bitField0_ & 0x00000010) != 0),
                  getParentForChildren(),
                  isClean());
          reasonsPlanning_ = null;
        }
        return reasonsPlanningBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Replaces the whole unknown-field set; the override only narrows the return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Adds to the existing unknown-field set instead of replacing it.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.renvalor.hrprotobuf.hut.GetPlanCalendarResponse)
    }

    // @@protoc_insertion_point(class_scope:com.renvalor.hrprotobuf.hut.GetPlanCalendarResponse)
    private static final GetPlanCalendarResponse DEFAULT_INSTANCE;
    static {
      // Shared default instance with five empty lists and no response. toBuilder, newBuilder and
      // mergeFrom recognise it by identity.
      DEFAULT_INSTANCE = new GetPlanCalendarResponse();
    }

    public static GetPlanCalendarResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<GetPlanCalendarResponse>
        PARSER = new com.google.protobuf.AbstractParser<GetPlanCalendarResponse>() {
      @Override
      public GetPlanCalendarResponse parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse creates a new message through the private stream constructor.
        return new GetPlanCalendarResponse(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<GetPlanCalendarResponse> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<GetPlanCalendarResponse> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public GetPlanCalendarResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read access shared by GetPlanCalendarResponse and its Builder. On a Builder the list getters
   * may reflect later edits; on a message they never change.
   */
  public interface GetPlanCalendarResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.renvalor.hrprotobuf.hut.GetPlanCalendarResponse)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     *
     * @return Whether the response field is set.
     */
    boolean hasResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     *
     * @return The response.
     */
    WebServiceResponses.WebServiceResponseCrc getResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    java.util.List<PlanCalendarEmployeeBlock> 
        getEmployeesList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    PlanCalendarEmployeeBlock getEmployees(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    int getEmployeesCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    java.util.List<? extends PlanCalendarEmployeeBlockOrBuilder> 
        getEmployeesOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.PlanCalendarEmployeeBlock employees = 2;</code>
     */
    PlanCalendarEmployeeBlockOrBuilder getEmployeesOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    java.util.List<HutPlanningShift.ShiftPlanCalendarData> 
        getShiftPlanningList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    HutPlanningShift.ShiftPlanCalendarData getShiftPlanning(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    int getShiftPlanningCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    java.util.List<? extends HutPlanningShift.ShiftPlanCalendarDataOrBuilder> 
        getShiftPlanningOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ShiftPlanCalendarData shift_planning = 3;</code>
     */
    HutPlanningShift.ShiftPlanCalendarDataOrBuilder getShiftPlanningOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    java.util.List<HutPlanningActivity.ActivityPlanCalendarData> 
        getActPlanningList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    HutPlanningActivity.ActivityPlanCalendarData getActPlanning(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    int getActPlanningCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    java.util.List<? extends HutPlanningActivity.ActivityPlanCalendarDataOrBuilder> 
        getActPlanningOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.ActivityPlanCalendarData act_planning = 5;</code>
     */
    HutPlanningActivity.ActivityPlanCalendarDataOrBuilder getActPlanningOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    java.util.List<HrCarFleetUnavailable.CarFleetUnavailableData> 
        getCarsUnavailableList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    HrCarFleetUnavailable.CarFleetUnavailableData getCarsUnavailable(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    int getCarsUnavailableCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    java.util.List<? extends HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder> 
        getCarsUnavailableOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.CarFleetUnavailableData cars_unavailable = 6;</code>
     */
    HrCarFleetUnavailable.CarFleetUnavailableDataOrBuilder getCarsUnavailableOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    java.util.List<HutPlanning.SchdPlanReasonCalendarDataOLD> 
        getReasonsPlanningList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    HutPlanning.SchdPlanReasonCalendarDataOLD getReasonsPlanning(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    int getReasonsPlanningCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    java.util.List<? extends HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder> 
        getReasonsPlanningOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hut.SchdPlanReasonCalendarDataOLD reasons_planning = 7;</code>
     */
    HutPlanning.SchdPlanReasonCalendarDataOLDOrBuilder getReasonsPlanningOrBuilder(
        int index);
  }
  /**
   * Descriptor of message type 1, assigned in the static block.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor;
  /**
   * Accessor table for the six response fields, filled in the static block.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor built by the static block; the nested classes read their own
    // descriptors from fields filled in the same block.
    return descriptor;
  }
  /**
   * Assigned exactly once, in the static block below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file descriptor, split across string literals. It is parsed rather
    // than read as text, so changing any character changes or breaks the resulting descriptor.
    String[] descriptorData = {
      "\n#hr/hut/hr_ws_hut_get_calendar.proto\022\034c" +
      "om.zucchetti.hrprotobuf.hut\032\"common/web_" +
      "service_responses.proto\032\024hr/user_blocks" +
      ".proto\032\031hr/hut/hut_planning.proto\032\037hr/hu" +
      "t/hut_planning_shift.proto\032\"hr/hut/hut_p" +
      "lanning_activity.proto\032!hr/hr_car_fleet_" +
      "unavailable.proto\"\205\001\n\031PlanCalendarEmploy" +
      "eeBlock\0226\n\tuser_data\030\001 \001(\0132#.com.zucchet" +
      "ti.hrprotobuf.UserBlock\022\025\n\rstart_address" +
      "\030\002 \001(\t\022\031\n\021start_coordinates\030\003 \001(\t\"\353\003\n\027Ge" +
      "tPlanCalendarResponse\022E\n\010response\030\001 \001(\0132" +
      "3.com.zucchetti.commonprotobuf.WebServic" +
      "eResponseCrc\022J\n\temployees\030\002 \003(\01327.com.z" +
      "ucchetti.hrprotobuf.hut.PlanCalendarEmpl" +
      "oyeeBlock\022K\n\016shift_planning\030\003 \003(\01323.com." +
      "zucchetti.hrprotobuf.hut.ShiftPlanCalend" +
      "arData\022L\n\014act_planning\030\005 \003(\01326.com.zucche" +
      "tti.hrprotobuf.hut.ActivityPlanCalendarD" +
      "ata\022K\n\020cars_unavailable\030\006 \003(\01321.com.zucc" +
      "hetti.hrprotobuf.CarFleetUnavailableData\022" +
      "U\n\020reasons_planning\030\007 \003(\0132;.com.zucchetti" +
      ".hrprotobuf.hut.SchdPlanReasonCalendarDa" +
      "taOLDB@\n\034com.zucchetti.hrprotobuf.hut\252\002\034" +
      "com.zucchetti.hrprotobuf.hut\272\002\000b\006proto3"
    };
    // Builds the file descriptor from that data and links it to six dependency descriptors.
    // Calling each dependency's getDescriptor initializes that class before the build.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          WebServiceResponses.getDescriptor(),
          UserBlocks.getDescriptor(),
          HutPlanning.getDescriptor(),
          HutPlanningShift.getDescriptor(),
          HutPlanningActivity.getDescriptor(),
          HrCarFleetUnavailable.getDescriptor(),
        });
    // Index 0 is taken as PlanCalendarEmployeeBlock's descriptor and index 1 as
    // GetPlanCalendarResponse's, so the message order in the descriptor data must match.
    internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The three names, in field order, become the accessor base names. Reflection prefixes them
    // with get, set, has or clear to find the methods of the message and its Builder.
    internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_hrprotobuf_hut_PlanCalendarEmployeeBlock_descriptor,
        new java.lang.String[] { "UserData", "StartAddress", "StartCoordinates", });
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Six names for fields 1, 2, 3, 5, 6 and 7 in declaration order. Repeated fields resolve to
    // methods such as getEmployeesList and addEmployees.
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_hrprotobuf_hut_GetPlanCalendarResponse_descriptor,
        new java.lang.String[] { "Response", "Employees", "ShiftPlanning", "ActPlanning", "CarsUnavailable", "ReasonsPlanning", });
    // Calls each dependency's getDescriptor again after setup. Each call returns that dependency's
    // already-built descriptor and keeps its class initialized alongside this one.
    WebServiceResponses.getDescriptor();
    UserBlocks.getDescriptor();
    HutPlanning.getDescriptor();
    HutPlanningShift.getDescriptor();
    HutPlanningActivity.getDescriptor();
    HrCarFleetUnavailable.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
