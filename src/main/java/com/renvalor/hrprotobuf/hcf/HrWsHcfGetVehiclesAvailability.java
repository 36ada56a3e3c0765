/*
 * Defines the schema and Java binding for one protocol buffers message that holds an optional
 * web-service response record as field 1 and a repeated list of vehicle availability records as
 * field 10. A static block builds the file descriptor from serialized descriptor data and the two
 * dependency descriptors, then derives the message descriptor and the reflection accessor table
 * that both the message and its Builder read. Bytes come in through the static parseFrom
 * overloads, which go through PARSER into the private stream constructor, and the immutable
 * message writes itself back out with writeTo and getSerializedSize. Builder collects field
 * values, either directly or through nested field builders it creates on demand, and turns them
 * into messages with build or buildPartial.
 */
package com.renvalor.hrprotobuf.hcf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class whose static fields are filled once at class load and then read by the nested
 * message, its Builder and the reflection machinery.
 */
public final class HrWsHcfGetVehiclesAvailability {
  /**
   * Message descriptor, set only in the static block below, and returned by the getDescriptor
   * methods of both the message and the Builder.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor;
  /**
   * Reflection accessor table for the message; it is completed on first use by
   * ensureFieldAccessorsInitialized in internalGetFieldAccessorTable.
   */
  private static
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor assigned in the static block; the dependency arrays of other
   * descriptor files use it to resolve references to this schema.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data split across string literals. The field numbers it declares must
    // stay in step with the tags 10 and 82 in the parser, the numbers passed to writeTo, and the
    // FIELD_NUMBER constants.
    String[] descriptorData = {
      "\n" +
      "0hr/hcf/hr_ws_hcf_get_vehicles_availability.proto\022\034com.zucchett" +
      "i.hrprotobuf.hcf\032\"common/web_service_res" +
      "ponses.proto\032\030hr/hcf/hr_hcf_data.proto\"\313" +
      "\001\n\"HCFGetVehiclesAvailabilityResponse\022E\n" +
      "\010response\030\001 \001(\01323.com.zucchetti.commonpr" +
      "otobuf.WebServiceResponseCrc\022^\n" +
      "\032green_fleet_availabilities\030\n" +
      " \003(\0132:.com.zucchetti.hrprotobuf.hcf.HCFV" +
      "ehicleAvailabilityRecordB@\n" +
      "\034com.zucchetti.hrprotobuf.hcf\252\002\034com.zucc" +
      "hetti.hrprotobuf.hcf\272\002\000b\006proto3"
    };
    // Builds the file descriptor and resolves the message types that the schema imports against
    // the dependency descriptors supplied in this array.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          WebServiceResponses.getDescriptor(),
          HrHcfData.getDescriptor(),
        });
    // Both the message and the Builder take their descriptor from this first entry in the file's
    // message types.
    internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are listed in field order and become reflective lookups of accessors such as
    // getResponse and getGreenFleetAvailabilitiesList, so renaming those methods without changing
    // these strings breaks reflection-based access.
    internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor,
        new String[] { "Response", "GreenFleetAvailabilities", });
    // Calls each dependency descriptor again so that those classes are loaded and initialized
    // along with this one.
    WebServiceResponses.getDescriptor();
    HrHcfData.getDescriptor();
  }

  /**
   * Casts to the lite registry and forwards the call; this file declares no extensions, so both
   * overloads leave the registry as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view implemented by both the immutable message and its Builder, so code can accept
   * either. In both implementations shown, an unset response reads as the default instance, and
   * hasResponse is the only way to tell unset from set.
   */
  public interface HCFGetVehiclesAvailabilityResponseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    boolean hasResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponses.WebServiceResponseCrc getResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    List<HrHcfData.HCFVehicleAvailabilityRecord> 
        getGreenFleetAvailabilitiesList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    HrHcfData.HCFVehicleAvailabilityRecord getGreenFleetAvailabilities(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    int getGreenFleetAvailabilitiesCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    List<? extends HrHcfData.HCFVehicleAvailabilityRecordOrBuilder> 
        getGreenFleetAvailabilitiesOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    HrHcfData.HCFVehicleAvailabilityRecordOrBuilder getGreenFleetAvailabilitiesOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.renvalor.hrprotobuf.hcf.HCFGetVehiclesAvailabilityResponse}
   */
  public  static final class HCFGetVehiclesAvailabilityResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      HCFGetVehiclesAvailabilityResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use HCFGetVehiclesAvailabilityResponse.newBuilder() to construct.
    private HCFGetVehiclesAvailabilityResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial; the field values are assigned to the new object by buildPartial
      // after this constructor returns.
      super(builder);
    }
    /**
     * Used for the default instance and as the first step of stream parsing; it starts the
     * repeated field as an immutable empty list, so readers of an unset field get an empty list
     * instead of null.
     */
    private HCFGetVehiclesAvailabilityResponse() {
      greenFleetAvailabilities_ = Collections.emptyList();
    }

    /**
     * The protobuf runtime calls this to create a fresh empty instance; the parameter only marks
     * the signature and is not read.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new HCFGetVehiclesAvailabilityResponse();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until readTag returns 0 at end of input, or until parseUnknownField returns
     * false. A second occurrence of field 1 is merged into the first, and each field-10 occurrence
     * adds one record to the end of the list.
     */
    private HCFGetVehiclesAvailabilityResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Rejects a null registry before any bytes are read, so the error does not surface later
      // inside a nested readMessage call.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0 records that the repeated list has been replaced by a private ArrayList during this
      // parse; the finally block checks it before making the list unmodifiable.
      int mutable_bitField0_ = 0;
      // Collects fields this schema does not match so they are kept for re-serialization and take
      // part in equals and hashCode.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // A tag is the field number shifted left by three, OR'd with the wire type. For
          // length-delimited fields, field 1 gives 1*8+2 = 10 and field 10 gives 10*8+2 = 82.
          switch (tag) {
            case 0:
              done = true;
              break;
            // Handles any tag other than 0, 10 and 82, including a known field number sent with a
            // different wire type. Such fields go into unknownFields, and a false return ends the
            // loop. Placing the default label before the other cases does not change which case
            // matches.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
              // When field 1 has already been read, the new occurrence is merged onto a builder
              // copy of the earlier value instead of replacing it.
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
            case 82: {
              // The first field-10 record swaps the shared empty list for an ArrayList. For
              // example, three records in the stream cause one allocation and three adds.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                greenFleetAvailabilities_ = new ArrayList<HrHcfData.HCFVehicleAvailabilityRecord>();
                mutable_bitField0_ |= 0x00000001;
              }
              greenFleetAvailabilities_.add(
                  input.readMessage(HrHcfData.HCFVehicleAvailabilityRecord.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so callers such as
        // Builder.mergeFrom can keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Wraps plain I/O failures so that every parse error leaves this constructor as an
        // InvalidProtocolBufferException carrying the unfinished message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even a partly parsed message ends up with an
        // unmodifiable list and built unknown fields.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          greenFleetAvailabilities_ = Collections.unmodifiableList(greenFleetAvailabilities_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Static access to the message descriptor; it has the same value as the instance
     * getDescriptorForType.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HrWsHcfGetVehiclesAvailability.internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor;
    }

    /**
     * Finishes the shared accessor table for this message and Builder class pair on first use,
     * then returns it.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HrWsHcfGetVehiclesAvailability.internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HCFGetVehiclesAvailabilityResponse.class, HCFGetVehiclesAvailabilityResponse.Builder.class);
    }

    /**
     * Field numbers of the schema; hashCode also mixes them in to tell fields apart.
     */
    public static final int RESPONSE_FIELD_NUMBER = 1;
    /**
     * A null value means the field is unset; hasResponse, writeTo, getSerializedSize and equals
     * all rely on that null check.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public boolean hasResponse() {
      return response_ != null;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public WebServiceResponses.WebServiceResponseCrc getResponse() {
      // An unset field reads as the default instance, never as null, so callers can chain getters
      // without checking presence first.
      return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance()
                    : response_;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      // The message is immutable, so the value itself serves as the OrBuilder view.
      return getResponse();
    }

    public static final int GREEN_FLEET_AVAILABILITIES_FIELD_NUMBER = 10;
    /**
     * Unchanged after construction: parsing wraps it as unmodifiable, and buildPartial hands over
     * a frozen list, so the getters below return it directly without copying.
     */
    private List<HrHcfData.HCFVehicleAvailabilityRecord> greenFleetAvailabilities_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    @Override
    public List<HrHcfData.HCFVehicleAvailabilityRecord> getGreenFleetAvailabilitiesList() {
      // Returns the held list as is, with no copy.
      return greenFleetAvailabilities_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    @Override
    public List<? extends HrHcfData.HCFVehicleAvailabilityRecordOrBuilder>
        getGreenFleetAvailabilitiesOrBuilderList() {
      // Returns the same list as getGreenFleetAvailabilitiesList, typed as the wider OrBuilder
      // view.
      return greenFleetAvailabilities_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    @Override
    public int getGreenFleetAvailabilitiesCount() {
      return greenFleetAvailabilities_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    @Override
    public HrHcfData.HCFVehicleAvailabilityRecord getGreenFleetAvailabilities(int index) {
      // An index outside 0 to count minus one fails in List.get with an IndexOutOfBoundsException.
      return greenFleetAvailabilities_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
     */
    @Override
    public HrHcfData.HCFVehicleAvailabilityRecordOrBuilder getGreenFleetAvailabilitiesOrBuilder(
        int index) {
      return greenFleetAvailabilities_.get(index);
    }

    /**
     * Cached result: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No checks run between the memo tests and this store, so the first call stores 1, and this
      // method returns true on every call.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes field 1 only when it is set, then each record as its own field-10 entry in list
     * order, then the unknown fields. This is the same order and set of fields that
     * getSerializedSize counts.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (response_ != null) {
        output.writeMessage(1, getResponse());
      }
      for (int i = 0; i < greenFleetAvailabilities_.size(); i++) {
        output.writeMessage(10, greenFleetAvailabilities_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet. Caching is valid because none of
      // the fields change after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (response_ != null) {
        size += CodedOutputStream.computeMessageSize(1, getResponse());
      }
      for (int i = 0; i < greenFleetAvailabilities_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(10, greenFleetAvailabilities_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares presence and value of field 1, the record lists in order, and the unknown fields;
     * an object of another type is passed to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof HCFGetVehiclesAvailabilityResponse)) {
        return super.equals(obj);
      }
      HCFGetVehiclesAvailabilityResponse other = (HCFGetVehiclesAvailabilityResponse) obj;

      // Parses as (!hasResponse()) == other.hasResponse(), which is true exactly when presence
      // differs. For example, this set and other unset gives false == false, so the method returns
      // false.
      if (!hasResponse() == other.hasResponse()) return false;
      if (hasResponse()) {
        if (!getResponse()
            .equals(other.getResponse())) return false;
      }
      // List equality compares the records element by element in order, so the same records in a
      // different order are not equal.
      if (!getGreenFleetAvailabilitiesList()
          .equals(other.getGreenFleetAvailabilitiesList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero stands for not yet computed, so a hash that really comes out as 0 is recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // With no fields set, the hash is 29*(19*41 + descriptor hash) + unknown-fields hash, where
      // 19*41 = 779. A field's number and value are mixed in only when the field is present, so
      // unset fields leave the result unchanged.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      if (getGreenFleetAvailabilitiesCount() > 0) {
        hash = (37 * hash) + GREEN_FLEET_AVAILABILITIES_FIELD_NUMBER;
        hash = (53 * hash) + getGreenFleetAvailabilitiesList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER. The byte-source overloads report failures as
     * InvalidProtocolBufferException, while the stream overloads below declare IOException.
     */
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * For stream sources, parseWithIOException rethrows an underlying I/O failure as the original
     * IOException instead of a protocol exception.
     */
    public static HCFGetVehiclesAvailabilityResponse parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static HCFGetVehiclesAvailabilityResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static HCFGetVehiclesAvailabilityResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HCFGetVehiclesAvailabilityResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, whose toBuilder returns a plain empty Builder without a
     * merge step.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Returns a builder that already holds a merged copy of the prototype's fields.
     */
    public static Builder newBuilder(HCFGetVehiclesAvailabilityResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge; any other instance is
      // merged into a new Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this message is nested in another builder; the parent link lets edits here mark
      // the enclosing builder as changed.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.hcf.HCFGetVehiclesAvailabilityResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        HCFGetVehiclesAvailabilityResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return HrWsHcfGetVehiclesAvailability.internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsHcfGetVehiclesAvailability.internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HCFGetVehiclesAvailabilityResponse.class, HCFGetVehiclesAvailabilityResponse.Builder.class);
      }

      // Construct using com.renvalor.hrprotobuf.hcf.HrWsHcfGetVehiclesAvailability.HCFGetVehiclesAvailabilityResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        // Applies the same eager field-builder setup as the no-argument constructor, after linking
        // the builder to its parent.
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Only when the runtime-wide alwaysUseFieldBuilders flag is on, creates the repeated field
        // builder at construction, which moves the list into it.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getGreenFleetAvailabilitiesFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Both branches drop the response value. The list path restores the shared empty list and
        // clears bit 0, while the field-builder path keeps the field builder and empties it.
        super.clear();
        if (responseBuilder_ == null) {
          response_ = null;
        } else {
          response_ = null;
          responseBuilder_ = null;
        }
        if (greenFleetAvailabilitiesBuilder_ == null) {
          greenFleetAvailabilities_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          greenFleetAvailabilitiesBuilder_.clear();
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsHcfGetVehiclesAvailability.internal_static_com_renvalor_hrprotobuf_hcf_HCFGetVehiclesAvailabilityResponse_descriptor;
      }

      @Override
      public HCFGetVehiclesAvailabilityResponse getDefaultInstanceForType() {
        return HCFGetVehiclesAvailabilityResponse.getDefaultInstance();
      }

      @Override
      public HCFGetVehiclesAvailabilityResponse build() {
        // For this type, result.isInitialized always returns true, so the exception branch cannot
        // be reached and build acts like buildPartial.
        HCFGetVehiclesAvailabilityResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public HCFGetVehiclesAvailabilityResponse buildPartial() {
        // Copies the current state into a new message. The response is taken from the plain field
        // or from a build of the nested builder, whichever one currently holds it.
        HCFGetVehiclesAvailabilityResponse result = new HCFGetVehiclesAvailabilityResponse(this);
        if (responseBuilder_ == null) {
          result.response_ = response_;
        } else {
          result.response_ = responseBuilder_.build();
        }
        if (greenFleetAvailabilitiesBuilder_ == null) {
          // Freezes the list and clears bit 0. The built message and this builder then share the
          // list, and the next edit on this builder copies it first through
          // ensureGreenFleetAvailabilitiesIsMutable, which keeps the built message's list
          // unchanged.
          if (((bitField0_ & 0x00000001) != 0)) {
            greenFleetAvailabilities_ = Collections.unmodifiableList(greenFleetAvailabilities_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.greenFleetAvailabilities_ = greenFleetAvailabilities_;
        } else {
          result.greenFleetAvailabilities_ = greenFleetAvailabilitiesBuilder_.build();
        }
        // Tells the base class a build happened, so that later edits notify the parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * This override and the ones next to it only narrow the return type to Builder so calls can
       * be chained; the superclass does the work.
       */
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
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of the same type takes the typed merge below; any other message is merged
        // reflectively by the superclass.
        if (other instanceof HCFGetVehiclesAvailabilityResponse) {
          return mergeFrom((HCFGetVehiclesAvailabilityResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(HCFGetVehiclesAvailabilityResponse other) {
        // Merging the default instance changes nothing, so the method returns early without
        // calling onChanged.
        if (other == HCFGetVehiclesAvailabilityResponse.getDefaultInstance()) return this;
        if (other.hasResponse()) {
          // A set response is merged field by field into the current one, not swapped in.
          mergeResponse(other.getResponse());
        }
        if (greenFleetAvailabilitiesBuilder_ == null) {
          if (!other.greenFleetAvailabilities_.isEmpty()) {
            // When this builder's list is empty, it adopts the other message's list without
            // copying and clears bit 0 to mark it as shared. For example, empty plus 2 records
            // shares the list, while 1 plus 2 records copies first and ends with 3.
            if (greenFleetAvailabilities_.isEmpty()) {
              greenFleetAvailabilities_ = other.greenFleetAvailabilities_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureGreenFleetAvailabilitiesIsMutable();
              greenFleetAvailabilities_.addAll(other.greenFleetAvailabilities_);
            }
            onChanged();
          }
        } else {
          if (!other.greenFleetAvailabilities_.isEmpty()) {
            // An empty field builder is disposed and the other list is adopted directly. A new
            // field builder is created only when the runtime-wide flag asks for one; otherwise
            // records are appended to the existing field builder.
            if (greenFleetAvailabilitiesBuilder_.isEmpty()) {
              greenFleetAvailabilitiesBuilder_.dispose();
              greenFleetAvailabilitiesBuilder_ = null;
              greenFleetAvailabilities_ = other.greenFleetAvailabilities_;
              bitField0_ = (bitField0_ & ~0x00000001);
              greenFleetAvailabilitiesBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getGreenFleetAvailabilitiesFieldBuilder() : null;
            } else {
              greenFleetAvailabilitiesBuilder_.addAllMessages(other.greenFleetAvailabilities_);
            }
          }
        }
        // Unknown fields from the other message are merged in as well, so they survive a round
        // trip through a builder.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The schema has no required fields, so the builder always counts as complete.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        HCFGetVehiclesAvailabilityResponse parsedMessage = null;
        try {
          // Parses into a separate message first and merges that message into this builder,
          // instead of reading fields straight into the builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (HCFGetVehiclesAvailabilityResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing failed, so the fields read before the error are merged into
          // this builder before the unwrapped exception propagates.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means greenFleetAvailabilities_ is a private ArrayList that this builder may
       * change in place; bit 0 clear means the list may be shared and must be copied before any
       * change.
       */
      private int bitField0_;

      /**
       * Holds the response value until getResponseFieldBuilder creates responseBuilder_; after
       * that, the nested builder holds the value and this field stays null until the builder is
       * cleared.
       */
      private WebServiceResponses.WebServiceResponseCrc response_;
      private com.google.protobuf.SingleFieldBuilderV3<
          WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public boolean hasResponse() {
        // Creating the nested builder counts as setting the field, even if nothing has been set on
        // that builder.
        return responseBuilder_ != null || response_ != null;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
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
        // The direct path rejects null itself, while the nested-builder path hands the value to
        // setMessage.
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
          // Stores the result of build() and not the builder itself, so later changes to
          // builderForValue do not reach this field.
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
        // When a value is already present, the fields of value are merged onto a copy of it; when
        // nothing is set, value is stored as is.
        if (responseBuilder_ == null) {
          if (response_ != null) {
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
        // The nested-builder branch discards responseBuilder_ entirely, after which hasResponse
        // returns false again.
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
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
        
        // Marks the builder changed because the caller may edit the returned builder. It also
        // creates the nested builder, so hasResponse becomes true from here on.
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        // Reads from whichever of the two holders currently owns the value, falling back to the
        // default instance when neither has one.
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
        // Created on demand from the current value, which may be the default instance. response_
        // is then cleared so the nested builder becomes the single holder of the value.
        if (responseBuilder_ == null) {
          responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                  getResponse(),
                  getParentForChildren(),
                  isClean());
          response_ = null;
        }
        return responseBuilder_;
      }

      /**
       * Starts as the shared immutable empty list with bit 0 clear, so nothing is allocated until
       * the first edit.
       */
      private List<HrHcfData.HCFVehicleAvailabilityRecord> greenFleetAvailabilities_ =
        Collections.emptyList();
      private void ensureGreenFleetAvailabilitiesIsMutable() {
        // Copy-on-write: copies the list into a new ArrayList only when bit 0 is clear, so
        // repeated edits allocate just once.
        if (!((bitField0_ & 0x00000001) != 0)) {
          greenFleetAvailabilities_ = new ArrayList<HrHcfData.HCFVehicleAvailabilityRecord>(greenFleetAvailabilities_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Once created, it takes ownership of the records, greenFleetAvailabilities_ becomes null,
       * and every list method branches to this builder.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHcfData.HCFVehicleAvailabilityRecord, HrHcfData.HCFVehicleAvailabilityRecord.Builder, HrHcfData.HCFVehicleAvailabilityRecordOrBuilder> greenFleetAvailabilitiesBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public List<HrHcfData.HCFVehicleAvailabilityRecord> getGreenFleetAvailabilitiesList() {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          // Wraps the list as read-only so callers cannot change the builder's list without going
          // through the builder methods.
          return Collections.unmodifiableList(greenFleetAvailabilities_);
        } else {
          return greenFleetAvailabilitiesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public int getGreenFleetAvailabilitiesCount() {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          return greenFleetAvailabilities_.size();
        } else {
          return greenFleetAvailabilitiesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public HrHcfData.HCFVehicleAvailabilityRecord getGreenFleetAvailabilities(int index) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          return greenFleetAvailabilities_.get(index);
        } else {
          return greenFleetAvailabilitiesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder setGreenFleetAvailabilities(
          int index, HrHcfData.HCFVehicleAvailabilityRecord value) {
        // Replaces the record at an existing index after copying the list if it is shared; an
        // index out of range fails in List.set.
        if (greenFleetAvailabilitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.set(index, value);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder setGreenFleetAvailabilities(
          int index, HrHcfData.HCFVehicleAvailabilityRecord.Builder builderForValue) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.set(index, builderForValue.build());
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder addGreenFleetAvailabilities(HrHcfData.HCFVehicleAvailabilityRecord value) {
        // Appends the record after copying the list if it is shared; a null record is rejected on
        // this path before anything changes.
        if (greenFleetAvailabilitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.add(value);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder addGreenFleetAvailabilities(
          int index, HrHcfData.HCFVehicleAvailabilityRecord value) {
        // Inserts at index and shifts later records up by one. For example, inserting at 0 into
        // [a, b] gives [value, a, b].
        if (greenFleetAvailabilitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.add(index, value);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder addGreenFleetAvailabilities(
          HrHcfData.HCFVehicleAvailabilityRecord.Builder builderForValue) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.add(builderForValue.build());
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder addGreenFleetAvailabilities(
          int index, HrHcfData.HCFVehicleAvailabilityRecord.Builder builderForValue) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.add(index, builderForValue.build());
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder addAllGreenFleetAvailabilities(
          Iterable<? extends HrHcfData.HCFVehicleAvailabilityRecord> values) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          ensureGreenFleetAvailabilitiesIsMutable();
          // After making the list mutable, the library helper appends all the given values in
          // iteration order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, greenFleetAvailabilities_);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder clearGreenFleetAvailabilities() {
        // Returns to the shared empty list and clears bit 0, so the next add allocates a fresh
        // ArrayList.
        if (greenFleetAvailabilitiesBuilder_ == null) {
          greenFleetAvailabilities_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public Builder removeGreenFleetAvailabilities(int index) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          // Removes by index and shifts later records down; the list is copied first if it is
          // shared.
          ensureGreenFleetAvailabilitiesIsMutable();
          greenFleetAvailabilities_.remove(index);
          onChanged();
        } else {
          greenFleetAvailabilitiesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public HrHcfData.HCFVehicleAvailabilityRecord.Builder getGreenFleetAvailabilitiesBuilder(
          int index) {
        // Switches the builder into field-builder mode, moving the list into the field builder,
        // and returns an editable builder for that record.
        return getGreenFleetAvailabilitiesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public HrHcfData.HCFVehicleAvailabilityRecordOrBuilder getGreenFleetAvailabilitiesOrBuilder(
          int index) {
        if (greenFleetAvailabilitiesBuilder_ == null) {
          return greenFleetAvailabilities_.get(index);  } else {
          return greenFleetAvailabilitiesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public List<? extends HrHcfData.HCFVehicleAvailabilityRecordOrBuilder>
           getGreenFleetAvailabilitiesOrBuilderList() {
        if (greenFleetAvailabilitiesBuilder_ != null) {
          return greenFleetAvailabilitiesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(greenFleetAvailabilities_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public HrHcfData.HCFVehicleAvailabilityRecord.Builder addGreenFleetAvailabilitiesBuilder() {
        // Appends a default record and returns its builder, so the record can be filled in place.
        return getGreenFleetAvailabilitiesFieldBuilder().addBuilder(
            HrHcfData.HCFVehicleAvailabilityRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public HrHcfData.HCFVehicleAvailabilityRecord.Builder addGreenFleetAvailabilitiesBuilder(
          int index) {
        return getGreenFleetAvailabilitiesFieldBuilder().addBuilder(
            index, HrHcfData.HCFVehicleAvailabilityRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hcf.HCFVehicleAvailabilityRecord green_fleet_availabilities = 10;</code>
       */
      public List<HrHcfData.HCFVehicleAvailabilityRecord.Builder> 
           getGreenFleetAvailabilitiesBuilderList() {
        // Also switches to field-builder mode; the returned builders are the live builders held by
        // the field builder.
        return getGreenFleetAvailabilitiesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHcfData.HCFVehicleAvailabilityRecord, HrHcfData.HCFVehicleAvailabilityRecord.Builder, HrHcfData.HCFVehicleAvailabilityRecordOrBuilder> 
          getGreenFleetAvailabilitiesFieldBuilder() {
        // Passes the current list together with bit 0, so the field builder knows whether it may
        // change the list in place or must copy it first; the list field is then set to null.
        if (greenFleetAvailabilitiesBuilder_ == null) {
          greenFleetAvailabilitiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrHcfData.HCFVehicleAvailabilityRecord, HrHcfData.HCFVehicleAvailabilityRecord.Builder, HrHcfData.HCFVehicleAvailabilityRecordOrBuilder>(
                  greenFleetAvailabilities_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          greenFleetAvailabilities_ = null;
        }
        return greenFleetAvailabilitiesBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Only narrows the return type to Builder; the superclass replaces the unknown fields.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Only narrows the return type to Builder; the superclass merges the given unknown fields
        // into the existing ones.
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty message, returned for an unset field of this type and used as the starting
     * point of newBuilder.
     */
    private static final HCFGetVehiclesAvailabilityResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HCFGetVehiclesAvailabilityResponse();
    }

    public static HCFGetVehiclesAvailabilityResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser whose parsePartialFrom runs the stream constructor; the parseFrom methods of
     * AbstractParser build on it.
     */
    private static final com.google.protobuf.Parser<HCFGetVehiclesAvailabilityResponse>
        PARSER = new com.google.protobuf.AbstractParser<HCFGetVehiclesAvailabilityResponse>() {
      @Override
      public HCFGetVehiclesAvailabilityResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new HCFGetVehiclesAvailabilityResponse(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<HCFGetVehiclesAvailabilityResponse> parser() {
      // Exposes the shared parser, for example so an enclosing message can read this type as a
      // nested field.
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<HCFGetVehiclesAvailabilityResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public HCFGetVehiclesAvailabilityResponse getDefaultInstanceForType() {
      // Every instance reports the same shared default instance.
      return DEFAULT_INSTANCE;
    }

  }

}
