/*
 * Defines two protocol buffer message types and the file descriptor they share: a request holding
 * one optional targets sub-message, and a response holding a status sub-message plus six repeated
 * record lists. A static initializer builds the descriptor from an embedded serialized form and
 * three dependency descriptors, then caches each message's descriptor and reflection accessor
 * table. Each message parses through a private stream constructor reached via its PARSER,
 * serializes with writeTo, and is created or changed through its nested Builder. Nested classes
 * read the descriptor fields through the outer class, so their first use triggers the outer static
 * initializer.
 */
package com.renvalor.hrprotobuf.hrw;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the shared descriptor state and the two nested message types; it has no instance
 * state of its own.
 */
public final class HrWsHrwGetRequestsApprover {

  /**
   * Private constructor: the class only carries static state and nested types, so code outside it
   * cannot create an instance.
   */
  private HrWsHrwGetRequestsApprover() {}
  /**
   * Descriptor of the targets message, assigned once by the static initializer from position 0 of
   * the file's message list and read by both GetRequestsApproverTargets and its Builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor;
  /**
   * Reflection table for the targets message, pairing its descriptor with the single camel-case
   * field name Targets. The accessor methods are bound lazily, on the first call to
   * ensureFieldAccessorsInitialized.
   */
  private static
    final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_fieldAccessorTable;
  /**
   * Descriptor of the response message, taken from position 1 of the file's message list in the
   * static initializer.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor;
  /**
   * Reflection table for the response message, with seven field names that must line up with the
   * descriptor's fields and with the accessor method names of the message and its Builder.
   */
  private static
    final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_fieldAccessorTable;
  /**
   * File-level descriptor. It is not final but is assigned only in the static block below, and
   * getDescriptor hands out this same instance on every call.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this file, kept as a Java string literal. It is passed unchanged to
    // the library, which parses it into the file descriptor, so it must stay consistent with the
    // field numbers and names used by the message classes below.
    String
        descriptorData =
        "\n,hr/hrw/hr_ws_hrw_get_requests_approver.proto\022\034com.zucchetti.hrproto"
            + "buf.hrw\032\"common/web_service_responses.proto\032\024hr/hr_empl"
            + "oyee.proto\032\030hr/hrw/hr_hrw_data.proto\"W\n\032GetRequestsAppr"
            + "overTargets\0229\n\007targets\030\001 \001(\0132(.com.zucche"
            + "tti.hrprotobuf.hrw.HRWTargets\"\216\005\n\033GetReq"
            + "uestsApproverResponse\022E\n\010response\030\001 \001(\0132"
            + "3.com.zucchetti.commonprotobuf.WebServic"
            + "eResponseCrc\022X\n\026justification_requests\030\002"
            + " \003(\01328.com.zucchetti.hrprotobuf.hrw.Jus"
            + "tificationRequestRecord\022W\n\026missing_stamp"
            + "_requests\030\003 \003(\01327.com.zucchetti.hrprotob"
            + "uf.hrw.MissingStampRequestRecord\022U\n\025chang"
            + "e_shift_requests\030\004 \003(\01326.com.zucchetti.h"
            + "rprotobuf.hrw.ChangeShiftRequestRecord\022e"
            + "\n\035cancel_justification_requests\030\005 \003(\0132>."
            + "com.zucchetti.hrprotobuf.hrw.CancelRequ"
            + "estJustificationRecord\022d\n\035cancel_missing"
            + "_stamp_requests\030\007 \003(\0132=.com.zucchetti.hr"
            + "protobuf.hrw.CancelRequestMissingStampRe"
            + "cord\022Q\n\023request_attachments\030\006 \003(\01324.com"
            + ".zucchetti.hrprotobuf.hrw.HRWRequestAtta"
            + "chRecordB@\n\034com.zucchetti.hrprotobuf.hr"
            + "w\252\002\034com.zucchetti.hrprotobuf.hrw\272\002\000b\006proto"
            + "3";
    // Builds the file descriptor from the serialized data and resolves its imports against the
    // three dependency descriptors. The dependency array must correspond to the imports recorded
    // in the data, or the referenced message types cannot be linked.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                descriptorData},
            new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor(),
                com.renvalor.hrprotobuf.HrEmployee.getDescriptor(),
                com.renvalor.hrprotobuf.hrw.HrHrwData.getDescriptor(),
            });
    // Position 0 binds the first message declared in the serialized data. If the messages there
    // were reordered, this index and the one below would attach the wrong descriptor to each
    // class.
    internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // The name Targets is expanded by the reflection table into method names such as getTargets,
    // hasTargets and setTargets. A name that does not match a real accessor breaks reflective
    // field access for this message.
    internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor,
            new String[]{"Targets",});
    // Position 1 is the response message, the second type declared in the serialized schema.
    internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor =
        getDescriptor().getMessageTypes().get(1);
    // One camel-case name per field, in the order the descriptor lists the fields. The table turns
    // each name into accessor lookups; for example, JustificationRequests maps to
    // getJustificationRequestsList, getJustificationRequestsCount and addJustificationRequests on
    // the Builder.
    internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor,
            new String[]{"Response", "JustificationRequests", "MissingStampRequests",
                "ChangeShiftRequests", "CancelJustificationRequests", "CancelMissingStampRequests",
                "RequestAttachments",});
    // Calling each dependency's getDescriptor forces those classes to finish static
    // initialization. The return values are discarded.
    com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
    com.renvalor.hrprotobuf.HrEmployee.getDescriptor();
    com.renvalor.hrprotobuf.hrw.HrHrwData.getDescriptor();
  }
  /**
   * Overload for the full registry. It casts to the lite type and forwards, so both overloads
   * share the single empty implementation below and registering through either has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Returns the descriptor built in the static block. Callers such as the nested getDescriptor
   * methods rely on it being fully initialized before any message type is used.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
    return descriptor;
  }
  /**
   * Empty body: nothing from this file is added to the registry, so callers may pass any registry
   * without changing it.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  
  /**
   * Read-only view shared by the targets message and its Builder, so helper code can accept
   * either. The OrBuilder getter lets callers read the nested value without forcing a build.
   */
  public interface GetRequestsApproverTargetsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    
    /**
     * Reports whether the nested message is present. getTargets cannot show this, because it
     * returns a default instance when the field is unset.
     */
    boolean hasTargets();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets getTargets();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder getTargetsOrBuilder();
  }
  
  /**
   * Immutable message with one optional nested field, field number 1. Instances come from the
   * parsing constructor via PARSER, from Builder.buildPartial, or as the shared DEFAULT_INSTANCE.
   * Serialized size and hash code are cached after their first computation, since nothing changes
   * afterwards.
   */
  public  static final class GetRequestsApproverTargets extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetRequestsApproverTargetsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use GetRequestsApproverTargets.newBuilder() to construct.
  private GetRequestsApproverTargets(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial: the builder goes to the base class, and buildPartial then
    // stores the targets value on the new instance.
    super(builder);
  }
  /**
   * Empty-state constructor used for DEFAULT_INSTANCE, by newInstance, and as the first step of
   * the parsing constructor, so fields missing from the input keep their defaults.
   */
  private GetRequestsApproverTargets() {
  }

  /**
   * Hook through which the base class creates a fresh empty instance. The parameter type only
   * limits who can call it and carries no data.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new GetRequestsApproverTargets();
  }

  /**
   * Holds fields whose numbers this message does not know. The parser fills it and writeTo emits
   * it again, so relaying a message through this class keeps those fields.
   */
  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return unknownFields;
  }
  /**
   * Reads one message until readTag returns 0 or parseUnknownField reports an end-group tag. Tag
   * 10 is field 1 with the length-delimited wire type 2, computed as (1 << 3) | 2. Any other tag
   * is kept as an unknown field. On error, the partly filled instance is attached to the thrown
   * exception.
   */
  private GetRequestsApproverTargets(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry throws NullPointerException here, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    // Unknown fields are gathered in a local builder and stored in the finally block, so a message
    // that fails half way still carries the unknown fields read so far.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and the case 0 branch below turns that into
        // normal termination.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // The wire format allows field 1 to appear more than once, and the occurrences must be
            // merged rather than the last one winning. The earlier value is turned into a builder
            // first so the newly read message can be merged on top. For example, one occurrence
            // setting one sub-field and another setting a different sub-field give a value with
            // both.
            com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder subBuilder = null;
            if (targets_ != null) {
              subBuilder = targets_.toBuilder();
            }
            targets_ = input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(targets_);
              // buildPartial skips the initialization check; the whole message is checked once,
              // after parsing, by the parseFrom paths.
              targets_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // parseUnknownField stores the field in the unknown set and returns false for an
            // end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // setUnfinishedMessage lets Builder.mergeFrom recover the fields read before the failure
      // through getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain I/O failure is wrapped so every parse error leaves this constructor as
      // InvalidProtocolBufferException carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the instance attached to an exception still has a
      // built unknown-field set rather than an empty one.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static accessor for the cached message descriptor. The first call loads the outer class, which
   * runs the descriptor-building static block.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor;
  }

  /**
   * ensureFieldAccessorsInitialized binds the shared table to this class and its Builder on first
   * use; later calls reuse the bound table.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GetRequestsApproverTargets.class, Builder.class);
  }

  /**
   * Wire field number of targets. It is the 1 in tag 10 used by the parser and the value mixed
   * into hashCode when the field is set.
   */
  public static final int TARGETS_FIELD_NUMBER = 1;
  /**
   * A null value means the field is absent. The public getters substitute the default instance, so
   * only hasTargets, equals, hashCode and the serializers see the null directly.
   */
  private com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets targets_;
  
  @Override
  public boolean hasTargets() {
    return targets_ != null;
  }
  /**
   * Does not return null: an absent field reads as HRWTargets.getDefaultInstance(). Use hasTargets
   * to tell an absent field from a present but empty one.
   */
  public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets getTargets() {
    return targets_ == null ? com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.getDefaultInstance(
      ) : targets_;
  }
  /**
   * On a built message the stored value is already a read-only view, so this reuses getTargets,
   * including its default-instance fallback.
   */
  public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder getTargetsOrBuilder() {
    return getTargets();
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized. Only -1 and 1 are
   * assigned in this class, because the check below has nothing to fail on.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Returns true on every call: the first call stores 1 and later calls take the cached branch. As
   * a result, Builder.build never throws an uninitialized-message exception for this type.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes field 1 only when it is set, then the preserved unknown fields. A default instance
   * therefore serializes to zero bytes.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    if (targets_ != null) {
      output.writeMessage(1, getTargets());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Uses -1 as the not-yet-computed marker and stores the result for later calls. Example: with
   * targets set and an encoded size of 5 bytes, computeMessageSize counts 1 tag byte for tag 10, 1
   * length byte and the 5 bytes, giving 7 before unknown fields are added.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (targets_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getTargets());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Same-type comparison: presence of targets first, then the nested values only when both sides
   * have them, then the unknown fields. For any other type, the inherited equals decides.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GetRequestsApproverTargets)) {
      return super.equals(obj);
    }
    GetRequestsApproverTargets other = (GetRequestsApproverTargets) obj;

    if (hasTargets() != other.hasTargets()) return false;
    if (hasTargets()) {
      if (!getTargets()
          .equals(other.getTargets())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be 0 is
   * recomputed on each call. Mixing starts at 41, then 19*h plus the descriptor hash, with 19*41 =
   * 779 before that addition. When targets is set, it does 37*h + 1 and then 53*h plus the targets
   * hash. It finishes with 29*h plus the unknown-field hash, with int arithmetic wrapping on
   * overflow.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTargets()) {
      hash = (37 * hash) + TARGETS_FIELD_NUMBER;
      hash = (53 * hash) + getTargets().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER and so to the private stream constructor. The
   * byte-based forms report bad input as InvalidProtocolBufferException, and the registry-taking
   * forms pass the registry through to nested reads.
   */
  public static GetRequestsApproverTargets parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverTargets parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRequestsApproverTargets parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverTargets parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRequestsApproverTargets parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverTargets parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream-based forms go through parseWithIOException, so a failure of the underlying stream
   * reaches the caller as an IOException instead of a protocol-buffer parse error.
   */
  public static GetRequestsApproverTargets parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRequestsApproverTargets parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be
   * written back to back on one stream. If the stream ends before any prefix byte, it returns null
   * instead of throwing.
   */
  public static GetRequestsApproverTargets parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GetRequestsApproverTargets parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * For callers that already hold a CodedInputStream. The stream keeps its position after this
   * message, so it can continue reading what follows.
   */
  public static GetRequestsApproverTargets parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRequestsApproverTargets parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Same as DEFAULT_INSTANCE.toBuilder(), which takes the identity branch and returns an empty
   * Builder without any merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from an empty Builder and merges the prototype, so the result holds the prototype's
   * values. A null prototype throws NullPointerException inside mergeFrom when it calls
   * hasTargets.
   */
  public static Builder newBuilder(GetRequestsApproverTargets prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it gets a bare Builder. Any other instance is
   * merged into a new Builder field by field.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder linked to a parent builder. This is used when the message is edited as a
   * nested field of another message, so the parent is told about changes made here.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.renvalor.hrprotobuf.hrw.GetRequestsApproverTargets}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      GetRequestsApproverTargetsOrBuilder {
    /**
     * Static descriptor accessor on the mutable counterpart of the targets message. In that
     * builder the field lives either in targets_ or, once a field builder exists, in
     * targetsBuilder_ with targets_ null. Each accessor checks targetsBuilder_ first to pick the
     * active store.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor;
    }

    /**
     * Same shared reflection table as the message. It is bound to both classes, so reflective
     * setters on this Builder find setTargets and clearTargets.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetRequestsApproverTargets.class, Builder.class);
    }

    // Construct using com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover.GetRequestsApproverTargets.newBuilder()
    private Builder() {
      // Both constructors call maybeForceBuilderInitialization, whose conditional body is empty
      // for this type. No field builder is created up front, even when alwaysUseFieldBuilders is
      // set.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // Links this builder to its parent so edits here can be reported upward through onChanged.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets the base state, then drops both the plain value and any field builder, returning the
     * field to the unset state of a new Builder.
     */
    @Override
    public Builder clear() {
      super.clear();
      if (targetsBuilder_ == null) {
        targets_ = null;
      } else {
        targets_ = null;
        targetsBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverTargets_descriptor;
    }

    /**
     * Returns the shared empty message, used by the library as the base when it needs a default of
     * this type.
     */
    @Override
    public GetRequestsApproverTargets getDefaultInstanceForType() {
      return GetRequestsApproverTargets.getDefaultInstance();
    }

    /**
     * buildPartial followed by the initialization check. Since isInitialized is constantly true
     * for this type, build and buildPartial produce equal results.
     */
    @Override
    public GetRequestsApproverTargets build() {
      GetRequestsApproverTargets result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Takes targets from whichever store is active; with a field builder, the nested message is
     * built from it at this point. The Builder stays usable afterwards, and later edits here do
     * not change the returned message.
     */
    @Override
    public GetRequestsApproverTargets buildPartial() {
      GetRequestsApproverTargets result = new GetRequestsApproverTargets(this);
      if (targetsBuilder_ == null) {
        result.targets_ = targets_;
      } else {
        result.targets_ = targetsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    /**
     * This override and the four after it only narrow the return type to this Builder so chained
     * calls keep the concrete type; the behaviour is the base class's.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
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
    /**
     * Messages of this exact type take the typed merge below. Other messages are merged
     * reflectively by the base class, field by field through the descriptor.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof GetRequestsApproverTargets) {
        return mergeFrom((GetRequestsApproverTargets)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Returns at once for the default instance, since it has nothing to merge. Otherwise targets
     * is merged field by field through mergeTargets rather than replaced, and the other message's
     * unknown fields are appended to this builder's.
     */
    public Builder mergeFrom(GetRequestsApproverTargets other) {
      if (other == GetRequestsApproverTargets.getDefaultInstance()) return this;
      if (other.hasTargets()) {
        mergeTargets(other.getTargets());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message with PARSER and merges it in. On a parse error, the partly read
     * message is taken from the exception and merged in the finally block before the error is
     * rethrown, using the underlying IOException when there is one. Fields read before the failure
     * therefore stay in this builder.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetRequestsApproverTargets parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (GetRequestsApproverTargets) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain store for the field while no field builder exists. A null value means unset.
     */
    private com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets targets_;
    /**
     * Created lazily by getTargetsFieldBuilder. Once it is non-null it holds the value, and
     * targets_ stays null until clear or clearTargets drops it.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
      com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder> targetsBuilder_;
    
    /**
     * An existing field builder counts as set even if its message is still empty, for example
     * right after getTargetsBuilder is called on an unset field.
     */
    public boolean hasTargets() {
      return targetsBuilder_ != null || targets_ != null;
    }
    /**
     * Reads from the field builder when one exists; otherwise returns the plain value or the
     * default instance when unset.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets getTargets() {
      if (targetsBuilder_ == null) {
        return targets_ == null ? com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.getDefaultInstance() : targets_;
      } else {
        return targetsBuilder_.getMessage();
      }
    }
    /**
     * Replaces the value instead of merging it. In plain mode a null value throws
     * NullPointerException before any state changes.
     */
    public Builder setTargets(com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets value) {
      if (targetsBuilder_ == null) {
        Objects.requireNonNull(value);
        targets_ = value;
        onChanged();
      } else {
        targetsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * The given builder is built at call time, so later edits to builderForValue do not reach this
     * field.
     */
    public Builder setTargets(
        com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder builderForValue) {
      if (targetsBuilder_ == null) {
        targets_ = builderForValue.build();
        onChanged();
      } else {
        targetsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * If a value is already present, the two are combined with HRWTargets' own merge and
     * buildPartial; otherwise the argument is stored as it is. For example, an existing value with
     * one sub-field set, merged with a value setting another, keeps both sub-fields.
     */
    public Builder mergeTargets(com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets value) {
      if (targetsBuilder_ == null) {
        if (targets_ != null) {
          targets_ =
            com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.newBuilder(targets_).mergeFrom(value).buildPartial();
        } else {
          targets_ = value;
        }
        onChanged();
      } else {
        targetsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * In builder mode the field builder is discarded along with the plain value, so the next
     * getTargetsBuilder starts from the default instance.
     */
    public Builder clearTargets() {
      if (targetsBuilder_ == null) {
        targets_ = null;
        onChanged();
      } else {
        targets_ = null;
        targetsBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the field to builder mode and returns the nested builder. Edits made through it
     * show up in later getTargets and build calls on this Builder.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder getTargetsBuilder() {
      
      onChanged();
      return getTargetsFieldBuilder().getBuilder();
    }
    /**
     * Returns a read-only view without switching modes, so reading through it does not create a
     * field builder.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder getTargetsOrBuilder() {
      if (targetsBuilder_ != null) {
        return targetsBuilder_.getMessageOrBuilder();
      } else {
        return targets_ == null ?
            com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.getDefaultInstance() : targets_;
      }
    }
    
    /**
     * Seeds a SingleFieldBuilderV3 with the current value (the default instance when unset) and
     * links it to this builder as parent. From then on the field builder is the only store for the
     * field.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder>
    getTargetsFieldBuilder() {
      if (targetsBuilder_ == null) {
        targetsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargetsOrBuilder>(
                getTargets(),
                getParentForChildren(),
                isClean());
        // Nulling the plain store leaves only one of the two stores meaningful, which is what the
        // null checks in every accessor assume.
        targets_ = null;
      }
      return targetsBuilder_;
    }
    /**
     * Pass-through override declared final so subclasses cannot change how unknown fields are
     * replaced; the merge variant below is the same.
     */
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

  }

  /**
   * Shared empty instance. newBuilder and toBuilder compare against it by identity to skip
   * merging, and typed mergeFrom calls return early for it.
   */
  private static final GetRequestsApproverTargets DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetRequestsApproverTargets();
  }

  public static GetRequestsApproverTargets getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here. parsePartialFrom runs the private stream constructor without an
   * initialization check, and the parseFrom wrappers of AbstractParser perform that check
   * afterwards.
   */
  private static final com.google.protobuf.Parser<GetRequestsApproverTargets>
      PARSER = new com.google.protobuf.AbstractParser<GetRequestsApproverTargets>() {
    @Override
    public GetRequestsApproverTargets parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
      return new GetRequestsApproverTargets(input, extensionRegistry);
    }
  };

  /**
   * Public handle on PARSER for code that reads this message as a nested field, the way the
   * parsing constructor above reads targets with HRWTargets.parser().
   */
  public static com.google.protobuf.Parser<GetRequestsApproverTargets> parser() {
    return PARSER;
  }

  /**
   * Instance-level access to the same parser, used by the library when it has only a message
   * object.
   */
  @Override
  public com.google.protobuf.Parser<GetRequestsApproverTargets> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-level access to the shared empty message, the same object getDefaultInstance returns.
   */
  @Override
  public GetRequestsApproverTargets getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }
  
  /**
   * Read-only view shared by the response message and its Builder. Each repeated field offers a
   * list, an indexed getter, a count and OrBuilder variants. On the message, indexed getters call
   * List.get directly, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
   */
  public interface GetRequestsApproverResponseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    
    /**
     * Presence of the status sub-message, field 1. getResponse alone cannot show this, because it
     * falls back to a default instance.
     */
    boolean hasResponse();
    
    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse();
    
    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    
    /**
     * Records of field 2, in the order they were parsed or added.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> 
        getJustificationRequestsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord getJustificationRequests(int index);
    
    int getJustificationRequestsCount();
    
    /**
     * The same records viewed through their OrBuilder interface, which lets the Builder return
     * live nested builders here in builder mode.
     */
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder> 
        getJustificationRequestsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(
        int index);

    
    /**
     * Records of field 3; the accessors follow the same pattern as field 2.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> 
        getMissingStampRequestsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index);
    
    int getMissingStampRequestsCount();
    
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder> 
        getMissingStampRequestsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(
        int index);

    
    /**
     * Records of field 4.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> 
        getChangeShiftRequestsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index);
    
    int getChangeShiftRequestsCount();
    
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder> 
        getChangeShiftRequestsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(
        int index);

    
    /**
     * Records of field 5.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> 
        getCancelJustificationRequestsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index);
    
    int getCancelJustificationRequestsCount();
    
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder> 
        getCancelJustificationRequestsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(
        int index);

    
    /**
     * Records of field 7. Field 7 is listed before field 6 in this interface and in the classes
     * below, but serialization still orders by number.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> 
        getCancelMissingStampRequestsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index);
    
    int getCancelMissingStampRequestsCount();
    
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder> 
        getCancelMissingStampRequestsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(
        int index);

    
    /**
     * Records of field 6, tracked by the ownership bit 0x20 in the parser and Builder, while field
     * 7 uses 0x10.
     */
    java.util.List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> 
        getRequestAttachmentsList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index);
    
    int getRequestAttachmentsCount();
    
    java.util.List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder> 
        getRequestAttachmentsOrBuilderList();
    
    com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(
        int index);
  }
  
  /**
   * Immutable message with one optional status sub-message (field 1) and six repeated record lists
   * (fields 2 to 7). The lists start as shared empty lists, and the parser or Builder.buildPartial
   * replaces them with populated read-only lists. Size and hash are cached once computed.
   */
  public  static final class GetRequestsApproverResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetRequestsApproverResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use GetRequestsApproverResponse.newBuilder() to construct.
  private GetRequestsApproverResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which then sets each field on the new instance from the
    // builder's active stores.
    super(builder);
  }
  /**
   * Sets each repeated field to the shared immutable empty list, so counts read 0 and the
   * serializer loops do nothing for a default instance.
   */
  private GetRequestsApproverResponse() {
    justificationRequests_ = java.util.Collections.emptyList();
    missingStampRequests_ = java.util.Collections.emptyList();
    changeShiftRequests_ = java.util.Collections.emptyList();
    cancelJustificationRequests_ = java.util.Collections.emptyList();
    cancelMissingStampRequests_ = java.util.Collections.emptyList();
    requestAttachments_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Fresh empty instance for the base class, created with the same empty lists as the
    // no-argument constructor.
    return new GetRequestsApproverResponse();
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Unknown fields from parsing or from the Builder; writeTo emits them after the known fields.
    return unknownFields;
  }
  /**
   * Same loop as the targets parser, with one case per field. Tags follow (field << 3) | 2: 10 for
   * field 1; 18, 26, 34 and 42 for fields 2 to 5; 50 for field 6; and 58 for field 7. Repeated
   * fields may arrive in any order and interleaved, and each occurrence appends one record.
   */
  private GetRequestsApproverResponse(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    // One bit per repeated field, recording whether a private ArrayList has replaced the shared
    // empty list. The bits are 0x01 justification, 0x02 missing stamp, 0x04 change shift, 0x08
    // cancel justification, 0x10 cancel missing stamp (field 7) and 0x20 attachments (field 6).
    // The finally block freezes only the lists whose bit is set.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Repeated occurrences of field 1 are merged on top of the earlier value, as in the
            // targets parser, instead of replacing it.
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
            if (response_ != null) {
              subBuilder = response_.toBuilder();
            }
            response_ = input.readMessage(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(response_);
              response_ = subBuilder.buildPartial();
            }

            break;
          }
          // The first record for field 2 swaps the immutable empty list for an ArrayList and sets
          // bit 0x01; later records append to it. For example, three tag-18 records give a list of
          // size 3 in wire order.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              justificationRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord>();
              mutable_bitField0_ |= 0x00000001;
            }
            justificationRequests_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.parser(), extensionRegistry));
            break;
          }
          // Field 3 follows the same first-record allocation, guarded by bit 0x02.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              missingStampRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord>();
              mutable_bitField0_ |= 0x00000002;
            }
            missingStampRequests_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.parser(), extensionRegistry));
            break;
          }
          // Field 4, guarded by bit 0x04.
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              changeShiftRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord>();
              mutable_bitField0_ |= 0x00000004;
            }
            changeShiftRequests_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.parser(), extensionRegistry));
            break;
          }
          // Field 5, guarded by bit 0x08.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              cancelJustificationRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord>();
              mutable_bitField0_ |= 0x00000008;
            }
            cancelJustificationRequests_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.parser(), extensionRegistry));
            break;
          }
          // Tag 50 is field 6, request attachments, whose bit is 0x20 rather than the next value
          // in sequence. The finally block must test the same bit, or the list would stay mutable.
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) != 0)) {
              requestAttachments_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord>();
              mutable_bitField0_ |= 0x00000020;
            }
            requestAttachments_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.parser(), extensionRegistry));
            break;
          }
          // Tag 58 is field 7, cancel missing-stamp requests, tracked by bit 0x10.
          case 58: {
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              cancelMissingStampRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord>();
              mutable_bitField0_ |= 0x00000010;
            }
            cancelMissingStampRequests_.add(
                input.readMessage(com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are stored as unknown fields. Only an end-group tag, reported as
            // false, stops the loop here.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly built instance goes with the error so the Builder's stream merge can keep what
      // was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Wraps each list that was actually allocated as unmodifiable, making the message's lists
      // read-only; lists still equal to the shared empty list need no wrapping. This also runs on
      // error, so the unfinished message has frozen lists.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        justificationRequests_ = java.util.Collections.unmodifiableList(justificationRequests_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        missingStampRequests_ = java.util.Collections.unmodifiableList(missingStampRequests_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        changeShiftRequests_ = java.util.Collections.unmodifiableList(changeShiftRequests_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        cancelJustificationRequests_ = java.util.Collections.unmodifiableList(cancelJustificationRequests_);
      }
      if (((mutable_bitField0_ & 0x00000020) != 0)) {
        requestAttachments_ = java.util.Collections.unmodifiableList(requestAttachments_);
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        cancelMissingStampRequests_ = java.util.Collections.unmodifiableList(cancelMissingStampRequests_);
      }
      // Built on every exit path, as in the targets parser.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static descriptor accessor; the first call loads the outer class and its descriptor-building
   * static block.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor;
  }

  /**
   * Binds the shared response table to this class and its Builder on first use, after which
   * reflective access by field name works.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GetRequestsApproverResponse.class, Builder.class);
  }

  /**
   * Wire field number 1, used for the tag in writeTo and getSerializedSize and mixed into hashCode
   * when the field is present.
   */
  public static final int RESPONSE_FIELD_NUMBER = 1;
  /**
   * A null value means the status field is absent. The getters fall back to the default instance,
   * so only hasResponse and the serializers see the null.
   */
  private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;
  
  @Override
  public boolean hasResponse() {
    return response_ != null;
  }
  /**
   * Does not return null: an unset field reads as the default WebServiceResponseCrc instance.
   */
  public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse() {
    return response_ == null ? com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance(
      ) : response_;
  }
  /**
   * On a built message the stored value is the read-only view, so this reuses getResponse and its
   * fallback.
   */
  public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
    return getResponse();
  }

  /**
   * Field 2, used in writeTo, getSerializedSize and hashCode's mixing step.
   */
  public static final int JUSTIFICATION_REQUESTS_FIELD_NUMBER = 2;
  /**
   * Holds the shared empty list until parsing or building supplies records. On a parsed message
   * the list is an unmodifiable wrapper.
   */
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> justificationRequests_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> getJustificationRequestsList() {
    return justificationRequests_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder> 
      getJustificationRequestsOrBuilderList() {
    return justificationRequests_;
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
   */
  @Override
  public int getJustificationRequestsCount() {
    return justificationRequests_.size();
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord getJustificationRequests(int index) {
    return justificationRequests_.get(index);
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(
      int index) {
    return justificationRequests_.get(index);
  }

  /**
   * Field 3, with storage and accessors shaped like field 2.
   */
  public static final int MISSING_STAMP_REQUESTS_FIELD_NUMBER = 3;
  /**
   * Read-only after parsing, or shared empty when no field-3 record was read.
   */
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> missingStampRequests_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> getMissingStampRequestsList() {
    return missingStampRequests_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder> 
      getMissingStampRequestsOrBuilderList() {
    return missingStampRequests_;
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
   */
  @Override
  public int getMissingStampRequestsCount() {
    return missingStampRequests_.size();
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index) {
    return missingStampRequests_.get(index);
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(
      int index) {
    return missingStampRequests_.get(index);
  }

  /**
   * Field 4, with the same storage and accessor pattern.
   */
  public static final int CHANGE_SHIFT_REQUESTS_FIELD_NUMBER = 4;
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> changeShiftRequests_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> getChangeShiftRequestsList() {
    return changeShiftRequests_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder> 
      getChangeShiftRequestsOrBuilderList() {
    return changeShiftRequests_;
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
   */
  @Override
  public int getChangeShiftRequestsCount() {
    return changeShiftRequests_.size();
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index) {
    return changeShiftRequests_.get(index);
  }
  /**
   * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
   */
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(
      int index) {
    return changeShiftRequests_.get(index);
  }

  /**
   * Field 5, with the same storage and accessor pattern.
   */
  public static final int CANCEL_JUSTIFICATION_REQUESTS_FIELD_NUMBER = 5;
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> cancelJustificationRequests_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> getCancelJustificationRequestsList() {
    return cancelJustificationRequests_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder> 
      getCancelJustificationRequestsOrBuilderList() {
    return cancelJustificationRequests_;
  }
  
  @Override
  public int getCancelJustificationRequestsCount() {
    return cancelJustificationRequests_.size();
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index) {
    return cancelJustificationRequests_.get(index);
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(
      int index) {
    return cancelJustificationRequests_.get(index);
  }

  /**
   * Field 7 is declared here, before field 6 below. That order only affects source layout, while
   * writeTo emits fields by ascending number.
   */
  public static final int CANCEL_MISSING_STAMP_REQUESTS_FIELD_NUMBER = 7;
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> cancelMissingStampRequests_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> getCancelMissingStampRequestsList() {
    return cancelMissingStampRequests_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder> 
      getCancelMissingStampRequestsOrBuilderList() {
    return cancelMissingStampRequests_;
  }
  
  @Override
  public int getCancelMissingStampRequestsCount() {
    return cancelMissingStampRequests_.size();
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index) {
    return cancelMissingStampRequests_.get(index);
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(
      int index) {
    return cancelMissingStampRequests_.get(index);
  }

  /**
   * Field 6, written before field 7 by writeTo and counted in the same order by getSerializedSize.
   */
  public static final int REQUEST_ATTACHMENTS_FIELD_NUMBER = 6;
  private List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> requestAttachments_;
  
  @Override
  public List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> getRequestAttachmentsList() {
    return requestAttachments_;
  }
  
  @Override
  public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder> 
      getRequestAttachmentsOrBuilderList() {
    return requestAttachments_;
  }
  
  @Override
  public int getRequestAttachmentsCount() {
    return requestAttachments_.size();
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index) {
    return requestAttachments_.get(index);
  }
  
  @Override
  public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(
      int index) {
    return requestAttachments_.get(index);
  }

  /**
   * Same cache as in the targets message: only -1 (unchecked) and 1 are assigned, since there is
   * nothing that can fail the check.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Returns true on every call, so the Builder's build never throws an uninitialized-message
   * exception for this type.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits fields in ascending number, so attachments (6) come before cancel missing-stamp requests
   * (7) even though the latter is declared first above. Each list element becomes its own tagged,
   * length-delimited record, and empty lists write nothing.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    if (response_ != null) {
      output.writeMessage(1, getResponse());
    }
    for (int i = 0; i < justificationRequests_.size(); i++) {
      output.writeMessage(2, justificationRequests_.get(i));
    }
    for (int i = 0; i < missingStampRequests_.size(); i++) {
      output.writeMessage(3, missingStampRequests_.get(i));
    }
    for (int i = 0; i < changeShiftRequests_.size(); i++) {
      output.writeMessage(4, changeShiftRequests_.get(i));
    }
    for (int i = 0; i < cancelJustificationRequests_.size(); i++) {
      output.writeMessage(5, cancelJustificationRequests_.get(i));
    }
    for (int i = 0; i < requestAttachments_.size(); i++) {
      output.writeMessage(6, requestAttachments_.get(i));
    }
    for (int i = 0; i < cancelMissingStampRequests_.size(); i++) {
      output.writeMessage(7, cancelMissingStampRequests_.get(i));
    }
    unknownFields.writeTo(output);
  }

  /**
   * Sums the same pieces writeTo emits; the two must stay in step, or length prefixes written from
   * this size would be wrong. Example: two field-2 records of 10 encoded bytes each add 2 × (1 tag
   * byte + 1 length byte + 10) = 24.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (response_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getResponse());
    }
    for (int i = 0; i < justificationRequests_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, justificationRequests_.get(i));
    }
    for (int i = 0; i < missingStampRequests_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, missingStampRequests_.get(i));
    }
    for (int i = 0; i < changeShiftRequests_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, changeShiftRequests_.get(i));
    }
    for (int i = 0; i < cancelJustificationRequests_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, cancelJustificationRequests_.get(i));
    }
    for (int i = 0; i < requestAttachments_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, requestAttachments_.get(i));
    }
    for (int i = 0; i < cancelMissingStampRequests_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, cancelMissingStampRequests_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Lists are compared with List.equals, element by element in order, so the same records in a
   * different order make two responses unequal. The status field is compared only when both sides
   * have it.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GetRequestsApproverResponse)) {
      return super.equals(obj);
    }
    GetRequestsApproverResponse other = (GetRequestsApproverResponse) obj;

    if (hasResponse() != other.hasResponse()) return false;
    if (hasResponse()) {
      if (!getResponse()
          .equals(other.getResponse())) return false;
    }
    if (!getJustificationRequestsList()
        .equals(other.getJustificationRequestsList())) return false;
    if (!getMissingStampRequestsList()
        .equals(other.getMissingStampRequestsList())) return false;
    if (!getChangeShiftRequestsList()
        .equals(other.getChangeShiftRequestsList())) return false;
    if (!getCancelJustificationRequestsList()
        .equals(other.getCancelJustificationRequestsList())) return false;
    if (!getCancelMissingStampRequestsList()
        .equals(other.getCancelMissingStampRequestsList())) return false;
    if (!getRequestAttachmentsList()
        .equals(other.getRequestAttachmentsList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Each repeated field contributes only when it is non-empty, which matches equals treating two
   * empty lists as equal. Example: with only field 2 non-empty, the steps after the descriptor are
   * h = 37h + 2 and h = 53h + list hash, then 29h + unknown-field hash. A computed 0 is recomputed
   * on each call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasResponse()) {
      hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
      hash = (53 * hash) + getResponse().hashCode();
    }
    if (getJustificationRequestsCount() > 0) {
      hash = (37 * hash) + JUSTIFICATION_REQUESTS_FIELD_NUMBER;
      hash = (53 * hash) + getJustificationRequestsList().hashCode();
    }
    if (getMissingStampRequestsCount() > 0) {
      hash = (37 * hash) + MISSING_STAMP_REQUESTS_FIELD_NUMBER;
      hash = (53 * hash) + getMissingStampRequestsList().hashCode();
    }
    if (getChangeShiftRequestsCount() > 0) {
      hash = (37 * hash) + CHANGE_SHIFT_REQUESTS_FIELD_NUMBER;
      hash = (53 * hash) + getChangeShiftRequestsList().hashCode();
    }
    if (getCancelJustificationRequestsCount() > 0) {
      hash = (37 * hash) + CANCEL_JUSTIFICATION_REQUESTS_FIELD_NUMBER;
      hash = (53 * hash) + getCancelJustificationRequestsList().hashCode();
    }
    if (getCancelMissingStampRequestsCount() > 0) {
      hash = (37 * hash) + CANCEL_MISSING_STAMP_REQUESTS_FIELD_NUMBER;
      hash = (53 * hash) + getCancelMissingStampRequestsList().hashCode();
    }
    if (getRequestAttachmentsCount() > 0) {
      hash = (37 * hash) + REQUEST_ATTACHMENTS_FIELD_NUMBER;
      hash = (53 * hash) + getRequestAttachmentsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * These overloads mirror those of the targets message: each reaches PARSER, and therefore the
   * private stream constructor above.
   */
  public static GetRequestsApproverResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRequestsApproverResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRequestsApproverResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRequestsApproverResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream-based parsing reports failures of the stream itself as IOException.
   */
  public static GetRequestsApproverResponse parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRequestsApproverResponse parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Length-prefixed read for streams carrying several messages; returns null when the stream ends
   * before a prefix.
   */
  public static GetRequestsApproverResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GetRequestsApproverResponse parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GetRequestsApproverResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRequestsApproverResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Equivalent to DEFAULT_INSTANCE.toBuilder(), which returns a bare Builder without merging.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype through the typed mergeFrom. Because the Builder starts empty, its lists
   * are adopted rather than copied, and copying happens only on the first edit.
   */
  public static Builder newBuilder(GetRequestsApproverResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * Identity check against the default instance avoids a pointless merge of empty fields.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Builder linked to a parent builder, for editing this message as a nested field.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.renvalor.hrprotobuf.hrw.GetRequestsApproverResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      GetRequestsApproverResponseOrBuilder {
    /**
     * Static descriptor accessor on the mutable counterpart of the response. Each repeated field
     * there has a plain list, an ownership bit in bitField0_, and a lazily created
     * RepeatedFieldBuilderV3 that replaces the plain list once a nested-builder accessor is used.
     * Each method checks the field builder first to choose the store.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetRequestsApproverResponse.class, Builder.class);
    }

    // Construct using com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover.GetRequestsApproverResponse.newBuilder()
    private Builder() {
      // Both constructors run maybeForceBuilderInitialization, so the alwaysUseFieldBuilders flag
      // applies to builders made either way.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent link lets onChanged notify the enclosing builder when this nested one is
      // edited.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is on, the six repeated fields switch to field
     * builders at once. The singular response field is not included and stays lazy.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getJustificationRequestsFieldBuilder();
        getMissingStampRequestsFieldBuilder();
        getChangeShiftRequestsFieldBuilder();
        getCancelJustificationRequestsFieldBuilder();
        getCancelMissingStampRequestsFieldBuilder();
        getRequestAttachmentsFieldBuilder();
      }
    }
    /**
     * Plain lists go back to the shared empty list with their ownership bits cleared, and existing
     * list field builders are emptied but kept. The response field drops its field builder
     * entirely.
     */
    @Override
    public Builder clear() {
      super.clear();
      if (responseBuilder_ == null) {
        response_ = null;
      } else {
        response_ = null;
        responseBuilder_ = null;
      }
      if (justificationRequestsBuilder_ == null) {
        justificationRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        justificationRequestsBuilder_.clear();
      }
      if (missingStampRequestsBuilder_ == null) {
        missingStampRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        missingStampRequestsBuilder_.clear();
      }
      if (changeShiftRequestsBuilder_ == null) {
        changeShiftRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        changeShiftRequestsBuilder_.clear();
      }
      if (cancelJustificationRequestsBuilder_ == null) {
        cancelJustificationRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        cancelJustificationRequestsBuilder_.clear();
      }
      if (cancelMissingStampRequestsBuilder_ == null) {
        cancelMissingStampRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        cancelMissingStampRequestsBuilder_.clear();
      }
      if (requestAttachmentsBuilder_ == null) {
        requestAttachments_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        requestAttachmentsBuilder_.clear();
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HrWsHrwGetRequestsApprover.internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsApproverResponse_descriptor;
    }

    /**
     * The shared empty response, used by the library as the default of this type.
     */
    @Override
    public GetRequestsApproverResponse getDefaultInstanceForType() {
      return GetRequestsApproverResponse.getDefaultInstance();
    }

    /**
     * buildPartial plus the initialization check, which does not fail for this type.
     */
    @Override
    public GetRequestsApproverResponse build() {
      GetRequestsApproverResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * For each plain list it owns (bit set), wraps the list as unmodifiable and clears the bit
     * before handing it to the result. The builder and the result then share the wrapped list, and
     * the cleared bit forces the next edit here to copy first, so later builder changes do not
     * reach a message that is already built.
     */
    @Override
    public GetRequestsApproverResponse buildPartial() {
      GetRequestsApproverResponse result = new GetRequestsApproverResponse(this);
      if (responseBuilder_ == null) {
        result.response_ = response_;
      } else {
        result.response_ = responseBuilder_.build();
      }
      // Example: after two adds, bit 0x01 is set. buildPartial wraps the two-element list and
      // clears 0x01, and a third add afterwards copies both records into a new ArrayList before
      // appending.
      if (justificationRequestsBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          justificationRequests_ = java.util.Collections.unmodifiableList(justificationRequests_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.justificationRequests_ = justificationRequests_;
      } else {
        result.justificationRequests_ = justificationRequestsBuilder_.build();
      }
      if (missingStampRequestsBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          missingStampRequests_ = java.util.Collections.unmodifiableList(missingStampRequests_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.missingStampRequests_ = missingStampRequests_;
      } else {
        result.missingStampRequests_ = missingStampRequestsBuilder_.build();
      }
      if (changeShiftRequestsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          changeShiftRequests_ = java.util.Collections.unmodifiableList(changeShiftRequests_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.changeShiftRequests_ = changeShiftRequests_;
      } else {
        result.changeShiftRequests_ = changeShiftRequestsBuilder_.build();
      }
      if (cancelJustificationRequestsBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          cancelJustificationRequests_ = java.util.Collections.unmodifiableList(cancelJustificationRequests_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.cancelJustificationRequests_ = cancelJustificationRequests_;
      } else {
        result.cancelJustificationRequests_ = cancelJustificationRequestsBuilder_.build();
      }
      if (cancelMissingStampRequestsBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
          cancelMissingStampRequests_ = java.util.Collections.unmodifiableList(cancelMissingStampRequests_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.cancelMissingStampRequests_ = cancelMissingStampRequests_;
      } else {
        result.cancelMissingStampRequests_ = cancelMissingStampRequestsBuilder_.build();
      }
      // Attachments use bit 0x20 and cancel missing-stamp requests use bit 0x10, the same mapping
      // the parser uses for fields 6 and 7.
      if (requestAttachmentsBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0)) {
          requestAttachments_ = java.util.Collections.unmodifiableList(requestAttachments_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.requestAttachments_ = requestAttachments_;
      } else {
        result.requestAttachments_ = requestAttachmentsBuilder_.build();
      }
      // Called after every field is transferred, so the base class sees a finished build.
      onBuilt();
      return result;
    }

    /**
     * This override and the following ones up to addRepeatedField only narrow the return type for
     * chaining; the behaviour comes from the base class.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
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
    /**
     * Responses take the typed merge below; other message types are merged reflectively through
     * the descriptor by the base class.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof GetRequestsApproverResponse) {
        return mergeFrom((GetRequestsApproverResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Skips the default instance and merges the status sub-message field by field. For each list
     * it appends the other message's records after this builder's. An empty own list simply adopts
     * the other's list without copying, with the ownership bit cleared so a later edit copies it
     * first.
     */
    public Builder mergeFrom(GetRequestsApproverResponse other) {
      if (other == GetRequestsApproverResponse.getDefaultInstance()) return this;
      if (other.hasResponse()) {
        mergeResponse(other.getResponse());
      }
      if (justificationRequestsBuilder_ == null) {
        if (!other.justificationRequests_.isEmpty()) {
          // Adopting the other message's read-only list saves a copy, and leaving bit 0x01 clear
          // marks it as borrowed for ensureJustificationRequestsIsMutable.
          if (justificationRequests_.isEmpty()) {
            justificationRequests_ = other.justificationRequests_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // The own list is non-empty here, so it is made private before appending. For example,
            // 2 own records plus 3 from the other message give 5, with the other message's order
            // kept after this builder's.
            ensureJustificationRequestsIsMutable();
            justificationRequests_.addAll(other.justificationRequests_);
          }
          onChanged();
        }
      } else {
        if (!other.justificationRequests_.isEmpty()) {
          // An empty field builder is discarded and the other's list is adopted as plain storage,
          // which is cheaper than adding each record. With alwaysUseFieldBuilders set, a new field
          // builder is created at once around the adopted list.
          if (justificationRequestsBuilder_.isEmpty()) {
            justificationRequestsBuilder_.dispose();
            justificationRequestsBuilder_ = null;
            justificationRequests_ = other.justificationRequests_;
            bitField0_ = (bitField0_ & ~0x00000001);
            justificationRequestsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getJustificationRequestsFieldBuilder() : null;
          } else {
            // A non-empty field builder keeps its records and appends the other message's records
            // after them.
            justificationRequestsBuilder_.addAllMessages(other.justificationRequests_);
          }
        }
      }
      // Field 3 merges the same way as field 2, with bit 0x02.
      if (missingStampRequestsBuilder_ == null) {
        if (!other.missingStampRequests_.isEmpty()) {
          if (missingStampRequests_.isEmpty()) {
            missingStampRequests_ = other.missingStampRequests_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureMissingStampRequestsIsMutable();
            missingStampRequests_.addAll(other.missingStampRequests_);
          }
          onChanged();
        }
      } else {
        if (!other.missingStampRequests_.isEmpty()) {
          if (missingStampRequestsBuilder_.isEmpty()) {
            missingStampRequestsBuilder_.dispose();
            missingStampRequestsBuilder_ = null;
            missingStampRequests_ = other.missingStampRequests_;
            bitField0_ = (bitField0_ & ~0x00000002);
            missingStampRequestsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMissingStampRequestsFieldBuilder() : null;
          } else {
            missingStampRequestsBuilder_.addAllMessages(other.missingStampRequests_);
          }
        }
      }
      // Field 4 merges the same way, with bit 0x04.
      if (changeShiftRequestsBuilder_ == null) {
        if (!other.changeShiftRequests_.isEmpty()) {
          if (changeShiftRequests_.isEmpty()) {
            changeShiftRequests_ = other.changeShiftRequests_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureChangeShiftRequestsIsMutable();
            changeShiftRequests_.addAll(other.changeShiftRequests_);
          }
          onChanged();
        }
      } else {
        if (!other.changeShiftRequests_.isEmpty()) {
          if (changeShiftRequestsBuilder_.isEmpty()) {
            changeShiftRequestsBuilder_.dispose();
            changeShiftRequestsBuilder_ = null;
            changeShiftRequests_ = other.changeShiftRequests_;
            bitField0_ = (bitField0_ & ~0x00000004);
            changeShiftRequestsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getChangeShiftRequestsFieldBuilder() : null;
          } else {
            changeShiftRequestsBuilder_.addAllMessages(other.changeShiftRequests_);
          }
        }
      }
      // Field 5 merges the same way, with bit 0x08.
      if (cancelJustificationRequestsBuilder_ == null) {
        if (!other.cancelJustificationRequests_.isEmpty()) {
          if (cancelJustificationRequests_.isEmpty()) {
            cancelJustificationRequests_ = other.cancelJustificationRequests_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureCancelJustificationRequestsIsMutable();
            cancelJustificationRequests_.addAll(other.cancelJustificationRequests_);
          }
          onChanged();
        }
      } else {
        if (!other.cancelJustificationRequests_.isEmpty()) {
          if (cancelJustificationRequestsBuilder_.isEmpty()) {
            cancelJustificationRequestsBuilder_.dispose();
            cancelJustificationRequestsBuilder_ = null;
            cancelJustificationRequests_ = other.cancelJustificationRequests_;
            bitField0_ = (bitField0_ & ~0x00000008);
            cancelJustificationRequestsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getCancelJustificationRequestsFieldBuilder() : null;
          } else {
            cancelJustificationRequestsBuilder_.addAllMessages(other.cancelJustificationRequests_);
          }
        }
      }
      // Field 7 merges the same way, with bit 0x10.
      if (cancelMissingStampRequestsBuilder_ == null) {
        if (!other.cancelMissingStampRequests_.isEmpty()) {
          if (cancelMissingStampRequests_.isEmpty()) {
            cancelMissingStampRequests_ = other.cancelMissingStampRequests_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureCancelMissingStampRequestsIsMutable();
            cancelMissingStampRequests_.addAll(other.cancelMissingStampRequests_);
          }
          onChanged();
        }
      } else {
        if (!other.cancelMissingStampRequests_.isEmpty()) {
          if (cancelMissingStampRequestsBuilder_.isEmpty()) {
            cancelMissingStampRequestsBuilder_.dispose();
            cancelMissingStampRequestsBuilder_ = null;
            cancelMissingStampRequests_ = other.cancelMissingStampRequests_;
            bitField0_ = (bitField0_ & ~0x00000010);
            cancelMissingStampRequestsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getCancelMissingStampRequestsFieldBuilder() : null;
          } else {
            cancelMissingStampRequestsBuilder_.addAllMessages(other.cancelMissingStampRequests_);
          }
        }
      }
      // Field 6 merges the same way, with bit 0x20.
      if (requestAttachmentsBuilder_ == null) {
        if (!other.requestAttachments_.isEmpty()) {
          if (requestAttachments_.isEmpty()) {
            requestAttachments_ = other.requestAttachments_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureRequestAttachmentsIsMutable();
            requestAttachments_.addAll(other.requestAttachments_);
          }
          onChanged();
        }
      } else {
        if (!other.requestAttachments_.isEmpty()) {
          if (requestAttachmentsBuilder_.isEmpty()) {
            requestAttachmentsBuilder_.dispose();
            requestAttachmentsBuilder_ = null;
            requestAttachments_ = other.requestAttachments_;
            bitField0_ = (bitField0_ & ~0x00000020);
            requestAttachmentsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getRequestAttachmentsFieldBuilder() : null;
          } else {
            requestAttachmentsBuilder_.addAllMessages(other.requestAttachments_);
          }
        }
      }
      // Unknown fields are appended last, and a single onChanged covers the whole merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field can make the builder invalid, so this returns true without inspecting any state.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a full response with PARSER and merges it in. On a parse error, the partial message
     * from the exception is merged in the finally block before the error is rethrown, so records
     * read before the failure stay in this builder.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetRequestsApproverResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (GetRequestsApproverResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits for the six plain lists, with the same assignments as the parser's
     * mutable_bitField0_. A set bit means the list is a private ArrayList this builder may change
     * in place. A clear bit means it is the immutable empty list or borrowed from a message, and
     * must be copied before any change.
     */
    private int bitField0_;

    /**
     * Plain store for the status field while responseBuilder_ is null; null means unset.
     */
    private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;
    /**
     * Lazily created by getResponseFieldBuilder; once it exists it holds the value and response_
     * is null.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
    
    /**
     * An existing field builder counts as set even while its message is still empty.
     */
    public boolean hasResponse() {
      return responseBuilder_ != null || response_ != null;
    }
    public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse() {
      if (responseBuilder_ == null) {
        return response_ == null ? com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
      } else {
        return responseBuilder_.getMessage();
      }
    }
    /**
     * Replaces the status value. In plain mode a null value throws NullPointerException before any
     * state changes.
     */
    public Builder setResponse(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc value) {
      if (responseBuilder_ == null) {
        Objects.requireNonNull(value);
        response_ = value;
        onChanged();
      } else {
        responseBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * The given builder is built immediately, so later edits to it do not affect this field.
     */
    public Builder setResponse(
        com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
      if (responseBuilder_ == null) {
        response_ = builderForValue.build();
        onChanged();
      } else {
        responseBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Combines the argument with an existing value through WebServiceResponseCrc's own merge, or
     * stores it as it is when the field is unset.
     */
    public Builder mergeResponse(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc value) {
      if (responseBuilder_ == null) {
        if (response_ != null) {
          response_ =
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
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
     * In builder mode the field builder is discarded together with the plain value, so the next
     * getResponseBuilder starts from the default instance.
     */
    public Builder clearResponse() {
      if (responseBuilder_ == null) {
        response_ = null;
        onChanged();
      } else {
        response_ = null;
        responseBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the status field to builder mode and returns the live nested builder, whose edits
     * show in this Builder's later reads and builds.
     */
    public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
      
      onChanged();
      return getResponseFieldBuilder().getBuilder();
    }
    /**
     * Reads without switching modes, falling back to the default instance when unset.
     */
    public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      if (responseBuilder_ != null) {
        return responseBuilder_.getMessageOrBuilder();
      } else {
        return response_ == null ?
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
      }
    }
    
    /**
     * Seeds the field builder with the current value, or the default instance when unset, and
     * links it to this builder. Afterwards response_ is nulled so only one store is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder>
    getResponseFieldBuilder() {
      if (responseBuilder_ == null) {
        responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                getResponse(),
                getParentForChildren(),
                isClean());
        response_ = null;
      }
      return responseBuilder_;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x01 clear, so the first in-place edit
     * allocates a private copy.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> justificationRequests_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write step run by each in-place mutator of the plain list. It copies only when bit
     * 0x01 is clear, so a borrowed or built list is never changed under its other holders.
     */
    private void ensureJustificationRequestsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        justificationRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord>(justificationRequests_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Created lazily by getJustificationRequestsFieldBuilder; once it is non-null,
     * justificationRequests_ is null and every list operation goes through it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder> justificationRequestsBuilder_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> getJustificationRequestsList() {
      // Plain mode hands out an unmodifiable view, so callers cannot change the builder's list
      // without going through its mutators.
      if (justificationRequestsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(justificationRequests_);
      } else {
        return justificationRequestsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public int getJustificationRequestsCount() {
      // Counts whichever store is active; both report the same number of records.
      if (justificationRequestsBuilder_ == null) {
        return justificationRequests_.size();
      } else {
        return justificationRequestsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord getJustificationRequests(int index) {
      // Reads from the active store. In plain mode an out-of-range index throws
      // IndexOutOfBoundsException from List.get.
      if (justificationRequestsBuilder_ == null) {
        return justificationRequests_.get(index);
      } else {
        return justificationRequestsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder setJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord value) {
      // The index must be within 0 to count-1. In plain mode a null value is rejected first, then
      // the list is made private and the element replaced.
      if (justificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureJustificationRequestsIsMutable();
        justificationRequests_.set(index, value);
        onChanged();
      } else {
        justificationRequestsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder setJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder builderForValue) {
      // The builder argument is built right away, so the list stores a snapshot of it rather than
      // a live link.
      if (justificationRequestsBuilder_ == null) {
        ensureJustificationRequestsIsMutable();
        justificationRequests_.set(index, builderForValue.build());
        onChanged();
      } else {
        justificationRequestsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder addJustificationRequests(com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord value) {
      // Appends after the existing records. In plain mode, null values throw NullPointerException
      // before the list is copied.
      if (justificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureJustificationRequestsIsMutable();
        justificationRequests_.add(value);
        onChanged();
      } else {
        justificationRequestsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder addJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord value) {
      // Inserts at the index and shifts later records right. Valid positions run from 0 to count
      // inclusive, where count appends.
      if (justificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureJustificationRequestsIsMutable();
        justificationRequests_.add(index, value);
        onChanged();
      } else {
        justificationRequestsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder addJustificationRequests(
        com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder builderForValue) {
      // Appends a snapshot built from the given builder.
      if (justificationRequestsBuilder_ == null) {
        ensureJustificationRequestsIsMutable();
        justificationRequests_.add(builderForValue.build());
        onChanged();
      } else {
        justificationRequestsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder addJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder builderForValue) {
      // Inserts a snapshot at the index, from 0 to count inclusive.
      if (justificationRequestsBuilder_ == null) {
        ensureJustificationRequestsIsMutable();
        justificationRequests_.add(index, builderForValue.build());
        onChanged();
      } else {
        justificationRequestsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder addAllJustificationRequests(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord> values) {
      // Ensures the list is private first, so a borrowed list is never appended to, then appends
      // each value in iteration order through the library helper.
      if (justificationRequestsBuilder_ == null) {
        ensureJustificationRequestsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, justificationRequests_);
        onChanged();
      } else {
        justificationRequestsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder clearJustificationRequests() {
      // Plain mode returns to the shared empty list and clears bit 0x01. Builder mode empties the
      // field builder but keeps it.
      if (justificationRequestsBuilder_ == null) {
        justificationRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        justificationRequestsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public Builder removeJustificationRequests(int index) {
      // Removes the record at the index and shifts later ones left. An out-of-range index throws
      // from List.remove in plain mode.
      if (justificationRequestsBuilder_ == null) {
        ensureJustificationRequestsIsMutable();
        justificationRequests_.remove(index);
        onChanged();
      } else {
        justificationRequestsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder getJustificationRequestsBuilder(
        int index) {
      // Switches the field to builder mode and returns a live builder for the record at the index.
      return getJustificationRequestsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(
        int index) {
      // Plain mode returns the stored record itself, since a built record already serves as its
      // own read-only view.
      if (justificationRequestsBuilder_ == null) {
        return justificationRequests_.get(index);  } else {
        return justificationRequestsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder> 
         getJustificationRequestsOrBuilderList() {
      // Builder mode returns views that reflect nested builders in progress; plain mode returns an
      // unmodifiable view of the list.
      if (justificationRequestsBuilder_ != null) {
        return justificationRequestsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(justificationRequests_);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder addJustificationRequestsBuilder() {
      // Appends a default record, switches to builder mode and returns the record's live builder
      // for filling in.
      return getJustificationRequestsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder addJustificationRequestsBuilder(
        int index) {
      // Inserts a default record at the index and returns its live builder.
      return getJustificationRequestsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.JustificationRequestRecord justification_requests = 2;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder> 
         getJustificationRequestsBuilderList() {
      // Switches to builder mode and returns the list of live nested builders, one per record.
      return getJustificationRequestsFieldBuilder().getBuilderList();
    }
    /**
     * Passes the current list and its ownership bit so the field builder knows whether it may
     * reuse the list or must copy it. The plain field is then nulled; code must not read it
     * directly afterwards.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder> 
        getJustificationRequestsFieldBuilder() {
      if (justificationRequestsBuilder_ == null) {
        justificationRequestsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.JustificationRequestRecordOrBuilder>(
                justificationRequests_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        justificationRequests_ = null;
      }
      return justificationRequestsBuilder_;
    }

    /**
     * Field 3 plain store: the shared empty list until its first in-place edit under bit 0x02.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> missingStampRequests_ =
      java.util.Collections.emptyList();
    /**
     * Copies the list into a private ArrayList only while bit 0x02 is clear, then sets the bit so
     * later edits change it in place.
     */
    private void ensureMissingStampRequestsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        missingStampRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord>(missingStampRequests_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Once created, this replaces missingStampRequests_, which is set to null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder> missingStampRequestsBuilder_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> getMissingStampRequestsList() {
      // The unmodifiable view keeps callers from changing field 3 without going through the
      // mutators.
      if (missingStampRequestsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(missingStampRequests_);
      } else {
        return missingStampRequestsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public int getMissingStampRequestsCount() {
      if (missingStampRequestsBuilder_ == null) {
        return missingStampRequests_.size();
      } else {
        return missingStampRequestsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index) {
      if (missingStampRequestsBuilder_ == null) {
        return missingStampRequests_.get(index);
      } else {
        return missingStampRequestsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder setMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord value) {
      // Rejects null in plain mode, then copies if needed and replaces the record at an index from
      // 0 to count-1.
      if (missingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.set(index, value);
        onChanged();
      } else {
        missingStampRequestsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder setMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
      if (missingStampRequestsBuilder_ == null) {
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.set(index, builderForValue.build());
        onChanged();
      } else {
        missingStampRequestsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder addMissingStampRequests(com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord value) {
      // Appends in plain mode after the null check and copy-on-write step, then reports the change
      // through onChanged.
      if (missingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.add(value);
        onChanged();
      } else {
        missingStampRequestsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder addMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord value) {
      // Valid insert positions run from 0 to count inclusive.
      if (missingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.add(index, value);
        onChanged();
      } else {
        missingStampRequestsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder addMissingStampRequests(
        com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
      if (missingStampRequestsBuilder_ == null) {
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.add(builderForValue.build());
        onChanged();
      } else {
        missingStampRequestsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder addMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
      if (missingStampRequestsBuilder_ == null) {
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.add(index, builderForValue.build());
        onChanged();
      } else {
        missingStampRequestsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder addAllMissingStampRequests(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord> values) {
      // The copy-on-write step runs before the bulk append, so a list borrowed from a built
      // message is left untouched.
      if (missingStampRequestsBuilder_ == null) {
        ensureMissingStampRequestsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, missingStampRequests_);
        onChanged();
      } else {
        missingStampRequestsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder clearMissingStampRequests() {
      // Plain mode returns to the shared empty list and clears bit 0x02, so no private list is
      // kept.
      if (missingStampRequestsBuilder_ == null) {
        missingStampRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        missingStampRequestsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public Builder removeMissingStampRequests(int index) {
      // In plain mode the list is made private before removing, even though the element will be
      // dropped.
      if (missingStampRequestsBuilder_ == null) {
        ensureMissingStampRequestsIsMutable();
        missingStampRequests_.remove(index);
        onChanged();
      } else {
        missingStampRequestsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder getMissingStampRequestsBuilder(
        int index) {
      // Calling this switches field 3 to builder mode for good, until the Builder is cleared.
      return getMissingStampRequestsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(
        int index) {
      if (missingStampRequestsBuilder_ == null) {
        return missingStampRequests_.get(index);  } else {
        return missingStampRequestsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder> 
         getMissingStampRequestsOrBuilderList() {
      if (missingStampRequestsBuilder_ != null) {
        return missingStampRequestsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(missingStampRequests_);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder addMissingStampRequestsBuilder() {
      // Appends a default record and returns its live builder.
      return getMissingStampRequestsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder addMissingStampRequestsBuilder(
        int index) {
      return getMissingStampRequestsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.MissingStampRequestRecord missing_stamp_requests = 3;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder> 
         getMissingStampRequestsBuilderList() {
      return getMissingStampRequestsFieldBuilder().getBuilderList();
    }
    /**
     * Hands the list and ownership bit 0x02 to the field builder and nulls the plain store.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder> 
        getMissingStampRequestsFieldBuilder() {
      if (missingStampRequestsBuilder_ == null) {
        missingStampRequestsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.MissingStampRequestRecordOrBuilder>(
                missingStampRequests_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        missingStampRequests_ = null;
      }
      return missingStampRequestsBuilder_;
    }

    /**
     * Field 4 plain store, governed by bit 0x04.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> changeShiftRequests_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 4: allocates a private ArrayList from the current contents when bit
     * 0x04 is clear.
     */
    private void ensureChangeShiftRequestsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        changeShiftRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord>(changeShiftRequests_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Once created, this replaces changeShiftRequests_, which becomes null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder> changeShiftRequestsBuilder_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> getChangeShiftRequestsList() {
      // Read-only view of field 4 from the active store.
      if (changeShiftRequestsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(changeShiftRequests_);
      } else {
        return changeShiftRequestsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public int getChangeShiftRequestsCount() {
      if (changeShiftRequestsBuilder_ == null) {
        return changeShiftRequests_.size();
      } else {
        return changeShiftRequestsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index) {
      if (changeShiftRequestsBuilder_ == null) {
        return changeShiftRequests_.get(index);
      } else {
        return changeShiftRequestsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder setChangeShiftRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord value) {
      // Rejects null in plain mode; the index must be within 0 to count-1.
      if (changeShiftRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.set(index, value);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder setChangeShiftRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
      if (changeShiftRequestsBuilder_ == null) {
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.set(index, builderForValue.build());
        onChanged();
      } else {
        changeShiftRequestsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder addChangeShiftRequests(com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord value) {
      // Appends to field 4 after the null check and copy-on-write step.
      if (changeShiftRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.add(value);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder addChangeShiftRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord value) {
      // Inserts at a position from 0 to count inclusive.
      if (changeShiftRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.add(index, value);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder addChangeShiftRequests(
        com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
      if (changeShiftRequestsBuilder_ == null) {
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.add(builderForValue.build());
        onChanged();
      } else {
        changeShiftRequestsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder addChangeShiftRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
      if (changeShiftRequestsBuilder_ == null) {
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.add(index, builderForValue.build());
        onChanged();
      } else {
        changeShiftRequestsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder addAllChangeShiftRequests(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord> values) {
      // Makes the list private before appending each value.
      if (changeShiftRequestsBuilder_ == null) {
        ensureChangeShiftRequestsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, changeShiftRequests_);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder clearChangeShiftRequests() {
      // Resets to the shared empty list and clears bit 0x04 in plain mode.
      if (changeShiftRequestsBuilder_ == null) {
        changeShiftRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public Builder removeChangeShiftRequests(int index) {
      // Removal also goes through the copy-on-write step first.
      if (changeShiftRequestsBuilder_ == null) {
        ensureChangeShiftRequestsIsMutable();
        changeShiftRequests_.remove(index);
        onChanged();
      } else {
        changeShiftRequestsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder getChangeShiftRequestsBuilder(
        int index) {
      // Switches field 4 to builder mode and returns the live builder at the index.
      return getChangeShiftRequestsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(
        int index) {
      if (changeShiftRequestsBuilder_ == null) {
        return changeShiftRequests_.get(index);  } else {
        return changeShiftRequestsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder> 
         getChangeShiftRequestsOrBuilderList() {
      if (changeShiftRequestsBuilder_ != null) {
        return changeShiftRequestsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(changeShiftRequests_);
      }
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder addChangeShiftRequestsBuilder() {
      // Appends a default record and returns its live builder.
      return getChangeShiftRequestsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder addChangeShiftRequestsBuilder(
        int index) {
      return getChangeShiftRequestsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.getDefaultInstance());
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hrw.ChangeShiftRequestRecord change_shift_requests = 4;</code>
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder> 
         getChangeShiftRequestsBuilderList() {
      return getChangeShiftRequestsFieldBuilder().getBuilderList();
    }
    /**
     * Hands the field-4 list and bit 0x04 to the field builder and nulls the plain store.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder> 
        getChangeShiftRequestsFieldBuilder() {
      if (changeShiftRequestsBuilder_ == null) {
        changeShiftRequestsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.ChangeShiftRequestRecordOrBuilder>(
                changeShiftRequests_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        changeShiftRequests_ = null;
      }
      return changeShiftRequestsBuilder_;
    }

    /**
     * Field 5 plain store, governed by bit 0x08.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> cancelJustificationRequests_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 5, using bit 0x08.
     */
    private void ensureCancelJustificationRequestsIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        cancelJustificationRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord>(cancelJustificationRequests_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Once created, this replaces cancelJustificationRequests_, which becomes null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder> cancelJustificationRequestsBuilder_;

    
    /**
     * Read-only view of field 5 from the active store.
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> getCancelJustificationRequestsList() {
      if (cancelJustificationRequestsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(cancelJustificationRequests_);
      } else {
        return cancelJustificationRequestsBuilder_.getMessageList();
      }
    }
    
    public int getCancelJustificationRequestsCount() {
      if (cancelJustificationRequestsBuilder_ == null) {
        return cancelJustificationRequests_.size();
      } else {
        return cancelJustificationRequestsBuilder_.getCount();
      }
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index) {
      if (cancelJustificationRequestsBuilder_ == null) {
        return cancelJustificationRequests_.get(index);
      } else {
        return cancelJustificationRequestsBuilder_.getMessage(index);
      }
    }
    
    /**
     * Rejects null in plain mode, then replaces the record at an index from 0 to count-1.
     */
    public Builder setCancelJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord value) {
      if (cancelJustificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.set(index, value);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.setMessage(index, value);
      }
      return this;
    }
    
    public Builder setCancelJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
      if (cancelJustificationRequestsBuilder_ == null) {
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.set(index, builderForValue.build());
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Appends after the null check and copy-on-write step.
     */
    public Builder addCancelJustificationRequests(com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord value) {
      if (cancelJustificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.add(value);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.addMessage(value);
      }
      return this;
    }
    
    /**
     * Inserts at a position from 0 to count inclusive.
     */
    public Builder addCancelJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord value) {
      if (cancelJustificationRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.add(index, value);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.addMessage(index, value);
      }
      return this;
    }
    
    public Builder addCancelJustificationRequests(
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
      if (cancelJustificationRequestsBuilder_ == null) {
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.add(builderForValue.build());
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    
    public Builder addCancelJustificationRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
      if (cancelJustificationRequestsBuilder_ == null) {
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.add(index, builderForValue.build());
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Makes the list private before the bulk append.
     */
    public Builder addAllCancelJustificationRequests(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord> values) {
      if (cancelJustificationRequestsBuilder_ == null) {
        ensureCancelJustificationRequestsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, cancelJustificationRequests_);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.addAllMessages(values);
      }
      return this;
    }
    
    /**
     * Plain mode returns to the shared empty list and clears bit 0x08.
     */
    public Builder clearCancelJustificationRequests() {
      if (cancelJustificationRequestsBuilder_ == null) {
        cancelJustificationRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.clear();
      }
      return this;
    }
    
    /**
     * Removal goes through the copy-on-write step first.
     */
    public Builder removeCancelJustificationRequests(int index) {
      if (cancelJustificationRequestsBuilder_ == null) {
        ensureCancelJustificationRequestsIsMutable();
        cancelJustificationRequests_.remove(index);
        onChanged();
      } else {
        cancelJustificationRequestsBuilder_.remove(index);
      }
      return this;
    }
    
    /**
     * Switches field 5 to builder mode and returns the live builder at the index.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder getCancelJustificationRequestsBuilder(
        int index) {
      return getCancelJustificationRequestsFieldBuilder().getBuilder(index);
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(
        int index) {
      if (cancelJustificationRequestsBuilder_ == null) {
        return cancelJustificationRequests_.get(index);  } else {
        return cancelJustificationRequestsBuilder_.getMessageOrBuilder(index);
      }
    }
    
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder> 
         getCancelJustificationRequestsOrBuilderList() {
      if (cancelJustificationRequestsBuilder_ != null) {
        return cancelJustificationRequestsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(cancelJustificationRequests_);
      }
    }
    
    /**
     * Appends a default record and returns its live builder.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder addCancelJustificationRequestsBuilder() {
      return getCancelJustificationRequestsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.getDefaultInstance());
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder addCancelJustificationRequestsBuilder(
        int index) {
      return getCancelJustificationRequestsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.getDefaultInstance());
    }
    
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder> 
         getCancelJustificationRequestsBuilderList() {
      return getCancelJustificationRequestsFieldBuilder().getBuilderList();
    }
    /**
     * Hands the field-5 list and bit 0x08 to the field builder and nulls the plain store.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder> 
        getCancelJustificationRequestsFieldBuilder() {
      if (cancelJustificationRequestsBuilder_ == null) {
        cancelJustificationRequestsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestJustificationRecordOrBuilder>(
                cancelJustificationRequests_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        cancelJustificationRequests_ = null;
      }
      return cancelJustificationRequestsBuilder_;
    }

    /**
     * Field 7 plain store, governed by bit 0x10 even though it sits after field 5 in bit order.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> cancelMissingStampRequests_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 7, using bit 0x10.
     */
    private void ensureCancelMissingStampRequestsIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        cancelMissingStampRequests_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord>(cancelMissingStampRequests_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Once created, this replaces cancelMissingStampRequests_, which becomes null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder> cancelMissingStampRequestsBuilder_;

    
    /**
     * Read-only view of field 7 from the active store.
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> getCancelMissingStampRequestsList() {
      if (cancelMissingStampRequestsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(cancelMissingStampRequests_);
      } else {
        return cancelMissingStampRequestsBuilder_.getMessageList();
      }
    }
    
    public int getCancelMissingStampRequestsCount() {
      if (cancelMissingStampRequestsBuilder_ == null) {
        return cancelMissingStampRequests_.size();
      } else {
        return cancelMissingStampRequestsBuilder_.getCount();
      }
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        return cancelMissingStampRequests_.get(index);
      } else {
        return cancelMissingStampRequestsBuilder_.getMessage(index);
      }
    }
    
    /**
     * Rejects null in plain mode; the index must be within 0 to count-1.
     */
    public Builder setCancelMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord value) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.set(index, value);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.setMessage(index, value);
      }
      return this;
    }
    
    public Builder setCancelMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.set(index, builderForValue.build());
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Appends after the null check and copy-on-write step.
     */
    public Builder addCancelMissingStampRequests(com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord value) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.add(value);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.addMessage(value);
      }
      return this;
    }
    
    /**
     * Inserts at a position from 0 to count inclusive.
     */
    public Builder addCancelMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord value) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.add(index, value);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.addMessage(index, value);
      }
      return this;
    }
    
    public Builder addCancelMissingStampRequests(
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.add(builderForValue.build());
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    
    public Builder addCancelMissingStampRequests(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.add(index, builderForValue.build());
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Makes the list private before the bulk append.
     */
    public Builder addAllCancelMissingStampRequests(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord> values) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        ensureCancelMissingStampRequestsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, cancelMissingStampRequests_);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.addAllMessages(values);
      }
      return this;
    }
    
    /**
     * Plain mode resets to the shared empty list and clears bit 0x10.
     */
    public Builder clearCancelMissingStampRequests() {
      if (cancelMissingStampRequestsBuilder_ == null) {
        cancelMissingStampRequests_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.clear();
      }
      return this;
    }
    
    /**
     * Removal goes through the copy-on-write step first.
     */
    public Builder removeCancelMissingStampRequests(int index) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        ensureCancelMissingStampRequestsIsMutable();
        cancelMissingStampRequests_.remove(index);
        onChanged();
      } else {
        cancelMissingStampRequestsBuilder_.remove(index);
      }
      return this;
    }
    
    /**
     * Switches field 7 to builder mode and returns the live builder at the index.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder getCancelMissingStampRequestsBuilder(
        int index) {
      return getCancelMissingStampRequestsFieldBuilder().getBuilder(index);
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(
        int index) {
      if (cancelMissingStampRequestsBuilder_ == null) {
        return cancelMissingStampRequests_.get(index);  } else {
        return cancelMissingStampRequestsBuilder_.getMessageOrBuilder(index);
      }
    }
    
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder> 
         getCancelMissingStampRequestsOrBuilderList() {
      if (cancelMissingStampRequestsBuilder_ != null) {
        return cancelMissingStampRequestsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(cancelMissingStampRequests_);
      }
    }
    
    /**
     * Appends a default record and returns its live builder.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder addCancelMissingStampRequestsBuilder() {
      return getCancelMissingStampRequestsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.getDefaultInstance());
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder addCancelMissingStampRequestsBuilder(
        int index) {
      return getCancelMissingStampRequestsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.getDefaultInstance());
    }
    
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder> 
         getCancelMissingStampRequestsBuilderList() {
      return getCancelMissingStampRequestsFieldBuilder().getBuilderList();
    }
    /**
     * Hands the field-7 list and bit 0x10 to the field builder and nulls the plain store.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder> 
        getCancelMissingStampRequestsFieldBuilder() {
      if (cancelMissingStampRequestsBuilder_ == null) {
        cancelMissingStampRequestsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.CancelRequestMissingStampRecordOrBuilder>(
                cancelMissingStampRequests_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        cancelMissingStampRequests_ = null;
      }
      return cancelMissingStampRequestsBuilder_;
    }

    /**
     * Field 6 plain store, governed by bit 0x20.
     */
    private List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> requestAttachments_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 6, using bit 0x20.
     */
    private void ensureRequestAttachmentsIsMutable() {
      if (!((bitField0_ & 0x00000020) != 0)) {
        requestAttachments_ = new java.util.ArrayList<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord>(requestAttachments_);
        bitField0_ |= 0x00000020;
       }
    }

    /**
     * Once created, this replaces requestAttachments_, which becomes null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder> requestAttachmentsBuilder_;

    
    /**
     * Read-only view of field 6 from the active store.
     */
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> getRequestAttachmentsList() {
      if (requestAttachmentsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(requestAttachments_);
      } else {
        return requestAttachmentsBuilder_.getMessageList();
      }
    }
    
    public int getRequestAttachmentsCount() {
      if (requestAttachmentsBuilder_ == null) {
        return requestAttachments_.size();
      } else {
        return requestAttachmentsBuilder_.getCount();
      }
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index) {
      if (requestAttachmentsBuilder_ == null) {
        return requestAttachments_.get(index);
      } else {
        return requestAttachmentsBuilder_.getMessage(index);
      }
    }
    
    /**
     * Rejects null in plain mode; the index must be within 0 to count-1.
     */
    public Builder setRequestAttachments(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord value) {
      if (requestAttachmentsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.set(index, value);
        onChanged();
      } else {
        requestAttachmentsBuilder_.setMessage(index, value);
      }
      return this;
    }
    
    public Builder setRequestAttachments(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
      if (requestAttachmentsBuilder_ == null) {
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.set(index, builderForValue.build());
        onChanged();
      } else {
        requestAttachmentsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Appends after the null check and copy-on-write step.
     */
    public Builder addRequestAttachments(com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord value) {
      if (requestAttachmentsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.add(value);
        onChanged();
      } else {
        requestAttachmentsBuilder_.addMessage(value);
      }
      return this;
    }
    
    /**
     * Inserts at a position from 0 to count inclusive.
     */
    public Builder addRequestAttachments(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord value) {
      if (requestAttachmentsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.add(index, value);
        onChanged();
      } else {
        requestAttachmentsBuilder_.addMessage(index, value);
      }
      return this;
    }
    
    public Builder addRequestAttachments(
        com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
      if (requestAttachmentsBuilder_ == null) {
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.add(builderForValue.build());
        onChanged();
      } else {
        requestAttachmentsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    
    public Builder addRequestAttachments(
        int index, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
      if (requestAttachmentsBuilder_ == null) {
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.add(index, builderForValue.build());
        onChanged();
      } else {
        requestAttachmentsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    
    /**
     * Makes the list private before the bulk append.
     */
    public Builder addAllRequestAttachments(
        Iterable<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord> values) {
      if (requestAttachmentsBuilder_ == null) {
        ensureRequestAttachmentsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, requestAttachments_);
        onChanged();
      } else {
        requestAttachmentsBuilder_.addAllMessages(values);
      }
      return this;
    }
    
    /**
     * Plain mode resets to the shared empty list and clears bit 0x20.
     */
    public Builder clearRequestAttachments() {
      if (requestAttachmentsBuilder_ == null) {
        requestAttachments_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        requestAttachmentsBuilder_.clear();
      }
      return this;
    }
    
    /**
     * Removal goes through the copy-on-write step first.
     */
    public Builder removeRequestAttachments(int index) {
      if (requestAttachmentsBuilder_ == null) {
        ensureRequestAttachmentsIsMutable();
        requestAttachments_.remove(index);
        onChanged();
      } else {
        requestAttachmentsBuilder_.remove(index);
      }
      return this;
    }
    
    /**
     * Switches field 6 to builder mode and returns the live builder at the index.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder getRequestAttachmentsBuilder(
        int index) {
      return getRequestAttachmentsFieldBuilder().getBuilder(index);
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(
        int index) {
      if (requestAttachmentsBuilder_ == null) {
        return requestAttachments_.get(index);  } else {
        return requestAttachmentsBuilder_.getMessageOrBuilder(index);
      }
    }
    
    public List<? extends com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder> 
         getRequestAttachmentsOrBuilderList() {
      if (requestAttachmentsBuilder_ != null) {
        return requestAttachmentsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(requestAttachments_);
      }
    }
    
    /**
     * Appends a default record and returns its live builder.
     */
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder addRequestAttachmentsBuilder() {
      return getRequestAttachmentsFieldBuilder().addBuilder(
          com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.getDefaultInstance());
    }
    
    public com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder addRequestAttachmentsBuilder(
        int index) {
      return getRequestAttachmentsFieldBuilder().addBuilder(
          index, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.getDefaultInstance());
    }
    
    public List<com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder> 
         getRequestAttachmentsBuilderList() {
      return getRequestAttachmentsFieldBuilder().getBuilderList();
    }
    /**
     * Hands the field-6 list and bit 0x20 to the field builder and nulls the plain store.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder> 
        getRequestAttachmentsFieldBuilder() {
      if (requestAttachmentsBuilder_ == null) {
        requestAttachmentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord.Builder, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecordOrBuilder>(
                requestAttachments_,
                ((bitField0_ & 0x00000020) != 0),
                getParentForChildren(),
                isClean());
        requestAttachments_ = null;
      }
      return requestAttachmentsBuilder_;
    }
    /**
     * Final pass-through, so subclasses cannot alter how unknown fields are replaced; the merge
     * variant below is the same.
     */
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

  }

  /**
   * Shared empty response. toBuilder and typed mergeFrom compare against it by identity to skip
   * work.
   */
  private static final GetRequestsApproverResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetRequestsApproverResponse();
  }

  public static GetRequestsApproverResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends in parsePartialFrom, which runs the private stream constructor without
   * an initialization check; the parseFrom wrappers of AbstractParser perform that check
   * afterwards.
   */
  private static final com.google.protobuf.Parser<GetRequestsApproverResponse>
      PARSER = new com.google.protobuf.AbstractParser<GetRequestsApproverResponse>() {
    @Override
    public GetRequestsApproverResponse parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
      return new GetRequestsApproverResponse(input, extensionRegistry);
    }
  };

  /**
   * Public handle on PARSER for code that reads this response as a nested field or from a stream.
   */
  public static com.google.protobuf.Parser<GetRequestsApproverResponse> parser() {
    return PARSER;
  }

  /**
   * Instance-level access to the same parser, used when only a message object is at hand.
   */
  @Override
  public com.google.protobuf.Parser<GetRequestsApproverResponse> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-level access to the shared empty response.
   */
  @Override
  public GetRequestsApproverResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

}
