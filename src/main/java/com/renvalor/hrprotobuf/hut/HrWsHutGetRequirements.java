/*
 * Defines an immutable protocol-buffer message for a plan-requirements response. It holds one
 * optional nested response message (field 1) and three repeated lists of shift, activity and
 * activity-shift entries (fields 2 to 4). A static initializer builds the file descriptor from an
 * embedded serialized descriptor plus the descriptors of three imported files, then derives this
 * message's descriptor and its reflection accessor table. The message reads wire bytes through a
 * shared PARSER, writes them back in field order, and memoizes its size and hash. A nested Builder
 * keeps each field either as a plain value or list, or in a lazily created field builder, and
 * buildPartial hands that state to a new message.
 */
package com.renvalor.hrprotobuf.hut;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The private constructor means this outer class is never instantiated; it only carries the static
 * descriptor state and the nested message types.
 */
public final class HrWsHutGetRequirements {
  private HrWsHutGetRequirements() {}

  /**
   * Descriptor of the first message type declared in the file descriptor; assigned once in the
   * static block and shared by the message and its Builder.
   */
  private static final Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor;
  /**
   * Reflection table that maps the four field names to accessor methods; reflective get, set and
   * has calls go through it via internalGetFieldAccessorTable.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_fieldAccessorTable;
  /**
   * File-level descriptor; not final, but written only in the static block below and then returned
   * by getDescriptor at the end of the class.
   */
  private static Descriptors.FileDescriptor
    descriptor;
  
  static {
    // Serialized file descriptor split across concatenated literals, one byte per char. The tag
    // numbers in the parsing constructor and the field names in the accessor table must agree with
    // it, so it and that code have to change together.
    String[] descriptorData = {
      "\n'hr/hut/hr_ws_hut_get_requirements.proto\022\034com.zucchetti.hrpr" + 
      "otobuf.hut\032\"common/web_service_response" + 
      "s.proto\032\037hr/hut/hut_planning_shift.prot" + 
      "o\032\"hr/hut/hut_planning_activity.proto\"\336\002" + 
      "\n\033GetPlanRequirementsResponse\022E\n\010respons" + 
      "e\030\001 \001(\01323.com.zucchetti.commonprotobuf." + 
      "WebServiceResponseCrc\022K\n\nshift_reqs\030\002 \003(" + 
      "\01327.com.zucchetti.hrprotobuf.hut.ShiftP" + 
      "lanRequirementsData\022Q\n\ractivity_reqs\030\003 " + 
      "\003(\0132:.com.zucchetti.hrprotobuf.hut.Acti" + 
      "vityPlanRequirementsData\022X\n\023activity_shi" + 
      "ft_reqs\030\004 \003(\0132;.com.zucchetti.hrprotobuf" + 
      ".hut.ActivityPlanShiftAvailDataOLDB@\n\034co" + 
      "m.zucchetti.hrprotobuf.hut\252\002\034com.zucchetti.hrp" + 
      "rotobuf.hut\272\002\000b\006proto3"
    };
    // Builds the file descriptor and resolves its imports against the three dependency descriptors
    // passed here; calling their getDescriptor forces those classes to initialize first.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
      com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor(), com.renvalor.hrprotobuf.hut.HutPlanningShift.getDescriptor(), com.renvalor.hrprotobuf.hut.HutPlanningActivity.getDescriptor(), });
    // Index 0 selects the first message type in the file; if another message were declared before
    // it, this index would point at the wrong type.
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Field names must follow the descriptor's field order (fields 1 to 4); the table resolves
    // methods such as getShiftReqs and setShiftReqs from these names the first time
    // ensureFieldAccessorsInitialized runs.
    internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor, new String[] { "Response", "ShiftReqs", "ActivityReqs", "ActivityShiftReqs", });
    // The results of these three calls are discarded; they only make sure the dependency classes
    // are loaded once this descriptor exists.
    com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
    com.renvalor.hrprotobuf.hut.HutPlanningShift.getDescriptor();
    com.renvalor.hrprotobuf.hut.HutPlanningActivity.getDescriptor();
  }
  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads fields
   * can accept either one.
   */
  public interface GetPlanRequirementsResponseOrBuilder extends MessageOrBuilder {

    /**
     * True only when field 1 was set or parsed; getResponse still returns a non-null default
     * instance when this is false.
     */
    boolean hasResponse();

    WebServiceResponses.WebServiceResponseCrc getResponse();

    WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    /**
     * Each repeated field exposes a whole list, an indexed element, a count and OrBuilder
     * variants; indexed getters throw for an index outside 0 to count minus 1.
     */
    List<HutPlanningShift.ShiftPlanRequirementsData> getShiftReqsList();

    HutPlanningShift.ShiftPlanRequirementsData getShiftReqs(int index);

    int getShiftReqsCount();

    List<? extends HutPlanningShift.ShiftPlanRequirementsDataOrBuilder> getShiftReqsOrBuilderList();

    HutPlanningShift.ShiftPlanRequirementsDataOrBuilder getShiftReqsOrBuilder(int index);

    List<HutPlanningActivity.ActivityPlanRequirementsData> getActivityReqsList();

    HutPlanningActivity.ActivityPlanRequirementsData getActivityReqs(int index);

    int getActivityReqsCount();

    List<? extends HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder> getActivityReqsOrBuilderList();

    HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder getActivityReqsOrBuilder(
        int index);

    List<HutPlanningShift.ActivityPlanShiftAvailDataOLD> getActivityShiftReqsList();

    HutPlanningShift.ActivityPlanShiftAvailDataOLD getActivityShiftReqs(int index);

    int getActivityShiftReqsCount();

    List<? extends HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder> getActivityShiftReqsOrBuilderList();

    HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder getActivityShiftReqsOrBuilder(
        int index);
  }
  /**
   * Immutable once built: parsing, buildPartial and the default constructor are the only places
   * that assign its fields.
   */
  public static final class GetPlanRequirementsResponse extends
      GeneratedMessageV3 implements GetPlanRequirementsResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which assigns the four fields on the result right after this
     * super call.
     */
    private GetPlanRequirementsResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Starts every repeated field as the shared empty list, so DEFAULT_INSTANCE and any parsed
     * message with no elements of a field report a count of zero rather than failing on null.
     */
    private GetPlanRequirementsResponse() {
      shiftReqs_ = Collections.emptyList();
      activityReqs_ = Collections.emptyList();
      activityShiftReqs_ = Collections.emptyList();
    }

    /**
     * Called by the protobuf runtime when it needs a fresh blank instance; the parameter only
     * selects this overload.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new GetPlanRequirementsResponse();
    }

    /**
     * Holds tags this class does not recognise, gathered during parsing; writeTo emits them again
     * so unknown data survives a round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    // Reads tagged fields until end of input; unrecognised tags are kept as unknown fields.
    private GetPlanRequirementsResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the default constructor first so that fields absent from the input keep their empty
      // or null defaults.
      this();
      // A null registry is rejected at the start, before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // One bit per repeated field (0x1 shift, 0x2 activity, 0x4 activity-shift); a bit is set
      // when that field's own ArrayList replaces the shared empty list, and the finally block
      // wraps only those lists.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which is what ends the loop below.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Although placed first, default only runs for tags not matched by a case. Such fields
            // are kept in unknownFields, and a false return, as on an end-group tag, stops
            // parsing.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 shifted left by three bits with wire type 2 (1*8+2). If the field
            // occurs twice, the second copy is merged into the first through a sub-builder rather
            // than replacing it.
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
            // Tag 18 is field 2 (2*8+2). The list is allocated only on the first element, so three
            // occurrences in the input give a list of three entries in wire order.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                shiftReqs_ = new ArrayList<HutPlanningShift.ShiftPlanRequirementsData>();
                mutable_bitField0_ |= 0x00000001;
              }
              shiftReqs_.add(
                  input.readMessage(HutPlanningShift.ShiftPlanRequirementsData.parser(), extensionRegistry));
              break;
            }
            // Tag 26 is field 3 (3*8+2); same lazy allocation as field 2, tracked by bit 0x2.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                activityReqs_ = new ArrayList<HutPlanningActivity.ActivityPlanRequirementsData>();
                mutable_bitField0_ |= 0x00000002;
              }
              activityReqs_.add(
                  input.readMessage(HutPlanningActivity.ActivityPlanRequirementsData.parser(), extensionRegistry));
              break;
            }
            // Tag 34 is field 4 (4*8+2); same lazy allocation, tracked by bit 0x4.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                activityShiftReqs_ = new ArrayList<HutPlanningShift.ActivityPlanShiftAvailDataOLD>();
                mutable_bitField0_ |= 0x00000004;
              }
              activityShiftReqs_.add(
                  input.readMessage(HutPlanningShift.ActivityPlanShiftAvailDataOLD.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom recover whatever was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so callers of the parser see a single exception type that
        // still carries the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // This finally block runs on success and on failure, so even a partial message carries
        // unmodifiable lists and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          shiftReqs_ = Collections.unmodifiableList(shiftReqs_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          activityReqs_ = Collections.unmodifiableList(activityReqs_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          activityShiftReqs_ = Collections.unmodifiableList(activityShiftReqs_);
        }
        this.unknownFields = unknownFields.build();
        // Finishes the runtime's post-parse step on extension data.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor fixed by the outer static block; the Builder returns the same one,
      // so both report one message type.
      return HrWsHutGetRequirements.internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The method lookup runs once, the first time any reflective access happens, and is reused
      // after that.
      return HrWsHutGetRequirements.internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HrWsHutGetRequirements.GetPlanRequirementsResponse.class, HrWsHutGetRequirements.GetPlanRequirementsResponse.Builder.class);
    }

    /**
     * Field numbers are used as hash mixers in hashCode; writeTo and getSerializedSize use the
     * same numbers as literals.
     */
    public static final int RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means the field is unset; the public getter maps null to the default instance.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;

    @Override
    public boolean hasResponse() {
      return response_ != null;
    }

    @Override
    public WebServiceResponses.WebServiceResponseCrc getResponse() {
      // Never returns null, so callers can chain reads on it without checking hasResponse first.
      return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
    }

    @Override
    public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      return getResponse();
    }

    public static final int SHIFT_REQS_FIELD_NUMBER = 2;
    /**
     * After construction this is either the shared empty list or an unmodifiable list, so the
     * getters below hand it out directly without copying.
     */
    private List<HutPlanningShift.ShiftPlanRequirementsData> shiftReqs_;

    @Override
    public List<HutPlanningShift.ShiftPlanRequirementsData> getShiftReqsList() {
      return shiftReqs_;
    }

    @Override
    public List<? extends HutPlanningShift.ShiftPlanRequirementsDataOrBuilder> getShiftReqsOrBuilderList() {
      return shiftReqs_;
    }

    @Override
    public int getShiftReqsCount() {
      return shiftReqs_.size();
    }

    @Override
    public HutPlanningShift.ShiftPlanRequirementsData getShiftReqs(int index) {
      // Follows the List contract, so an index outside 0 to size minus 1 throws
      // IndexOutOfBoundsException.
      return shiftReqs_.get(index);
    }

    @Override
    public HutPlanningShift.ShiftPlanRequirementsDataOrBuilder getShiftReqsOrBuilder(
        int index) {
      return shiftReqs_.get(index);
    }

    public static final int ACTIVITY_REQS_FIELD_NUMBER = 3;
    /**
     * Same rules as shiftReqs_: shared empty list by default, unmodifiable after parsing, returned
     * without copying.
     */
    private List<HutPlanningActivity.ActivityPlanRequirementsData> activityReqs_;

    @Override
    public List<HutPlanningActivity.ActivityPlanRequirementsData> getActivityReqsList() {
      return activityReqs_;
    }

    @Override
    public List<? extends HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder> getActivityReqsOrBuilderList() {
      return activityReqs_;
    }

    @Override
    public int getActivityReqsCount() {
      return activityReqs_.size();
    }

    @Override
    public HutPlanningActivity.ActivityPlanRequirementsData getActivityReqs(int index) {
      return activityReqs_.get(index);
    }

    @Override
    public HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder getActivityReqsOrBuilder(
        int index) {
      return activityReqs_.get(index);
    }

    public static final int ACTIVITY_SHIFT_REQS_FIELD_NUMBER = 4;
    /**
     * Same rules as the other two repeated fields: shared empty list by default, unmodifiable
     * after parsing.
     */
    private List<HutPlanningShift.ActivityPlanShiftAvailDataOLD> activityShiftReqs_;

    @Override
    public List<HutPlanningShift.ActivityPlanShiftAvailDataOLD> getActivityShiftReqsList() {
      return activityShiftReqs_;
    }

    @Override
    public List<? extends HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder> getActivityShiftReqsOrBuilderList() {
      return activityShiftReqs_;
    }

    @Override
    public int getActivityShiftReqsCount() {
      return activityShiftReqs_.size();
    }

    @Override
    public HutPlanningShift.ActivityPlanShiftAvailDataOLD getActivityShiftReqs(int index) {
      return activityShiftReqs_.get(index);
    }

    @Override
    public HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder getActivityShiftReqsOrBuilder(
        int index) {
      return activityShiftReqs_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // With no required fields to check, the first call stores 1 and every later call returns
      // from the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Field 1 is written only when set; each repeated element goes out as its own
      // length-delimited record in list order, and empty lists write nothing.
      if (response_ != null) {
        output.writeMessage(1, getResponse());
      }
      for (int i = 0; i < shiftReqs_.size(); i++) {
        output.writeMessage(2, shiftReqs_.get(i));
      }
      for (int i = 0; i < activityReqs_.size(); i++) {
        output.writeMessage(3, activityReqs_.get(i));
      }
      for (int i = 0; i < activityShiftReqs_.size(); i++) {
        output.writeMessage(4, activityShiftReqs_.get(i));
      }
      // Unknown fields go last, after all known fields.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call; the message never changes, so the cached value
      // stays correct.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (response_ != null) {
        // Each term is tag bytes plus length varint plus payload; field numbers 1 to 4 fit a
        // one-byte tag, so a 5-byte sub-message costs 1 + 1 + 5 = 7 bytes.
        size += CodedOutputStream.computeMessageSize(1, getResponse());
      }
      for (int i = 0; i < shiftReqs_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, shiftReqs_.get(i));
      }
      for (int i = 0; i < activityReqs_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, activityReqs_.get(i));
      }
      for (int i = 0; i < activityShiftReqs_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, activityShiftReqs_.get(i));
      }
      // Unknown fields are counted too, because writeTo emits them.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of another type is passed to the superclass comparison instead of returning
      // false outright.
      if (!(obj instanceof HrWsHutGetRequirements.GetPlanRequirementsResponse)) {
        return super.equals(obj);
      }
      HrWsHutGetRequirements.GetPlanRequirementsResponse other = (HrWsHutGetRequirements.GetPlanRequirementsResponse) obj;

      // Presence is compared before value, so a message with field 1 unset differs from one
      // holding an explicit default response.
      if (hasResponse() != other.hasResponse()) return false;
      if (hasResponse()) {
        if (!getResponse()
            .equals(other.getResponse())) return false;
      }
      // List equality is element by element in order, so the same entries in a different order
      // make the messages unequal.
      if (!getShiftReqsList()
          .equals(other.getShiftReqsList())) return false;
      if (!getActivityReqsList()
          .equals(other.getActivityReqsList())) return false;
      if (!getActivityShiftReqsList()
          .equals(other.getActivityShiftReqsList())) return false;
      // Two messages with equal known fields still differ if their unknown fields differ.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means not yet computed; a hash that really comes out as 0 is recomputed on every call
      // but stays correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starting from 41, the descriptor adds 19*41 = 779 plus its hash. Each present field then
      // mixes in 37 times the running hash plus its number, and 53 times that plus its value hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      // Empty lists are skipped, matching equals, where two empty lists compare equal.
      if (getShiftReqsCount() > 0) {
        hash = (37 * hash) + SHIFT_REQS_FIELD_NUMBER;
        hash = (53 * hash) + getShiftReqsList().hashCode();
      }
      if (getActivityReqsCount() > 0) {
        hash = (37 * hash) + ACTIVITY_REQS_FIELD_NUMBER;
        hash = (53 * hash) + getActivityReqsList().hashCode();
      }
      if (getActivityShiftReqsCount() > 0) {
        hash = (37 * hash) + ACTIVITY_SHIFT_REQS_FIELD_NUMBER;
        hash = (53 * hash) + getActivityShiftReqsList().hashCode();
      }
      // Unknown fields take part in the hash as they do in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each in-memory overload delegates to PARSER, which throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException so stream I/O failures surface as
     * IOException rather than being wrapped.
     */
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint length prefix and then exactly that many bytes, so
     * several messages can be read one after another from one stream.
     */
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Accepts an already-positioned CodedInputStream and reads from its current position.
     */
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HrWsHutGetRequirements.GetPlanRequirementsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() takes the shortcut in toBuilder and returns a fresh empty
      // Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HrWsHutGetRequirements.GetPlanRequirementsResponse prototype) {
      // Starts empty and merges the prototype, so the new builder copies every set field and list
      // element of it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Merging from the default instance would copy nothing, so it gets a plain new Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is a field inside another builder; the parent is told of changes
     * through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message; each field lives either in a plain value or list, or in
     * a field builder once one is requested, never in both at once.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements HrWsHutGetRequirements.GetPlanRequirementsResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HrWsHutGetRequirements.internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsHutGetRequirements.internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HrWsHutGetRequirements.GetPlanRequirementsResponse.class, HrWsHutGetRequirements.GetPlanRequirementsResponse.Builder.class);
      }

      /**
       * Without a parent, changes are not reported to any enclosing builder.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a runtime flag; when set, the repeated fields start in
       * field-builder mode right away.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getShiftReqsFieldBuilder();
          getActivityReqsFieldBuilder();
          getActivityShiftReqsFieldBuilder();
        }
      }
      /**
       * Resets every field. The response field builder is dropped, while repeated field builders
       * are kept and emptied, so their mode does not change.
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
        if (shiftReqsBuilder_ == null) {
          shiftReqs_ = Collections.emptyList();
          // Clearing the bit marks the list as the shared empty list, so the next add copies it
          // first.
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          shiftReqsBuilder_.clear();
        }
        if (activityReqsBuilder_ == null) {
          activityReqs_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          activityReqsBuilder_.clear();
        }
        if (activityShiftReqsBuilder_ == null) {
          activityShiftReqs_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          activityShiftReqsBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsHutGetRequirements.internal_static_com_renvalor_hrprotobuf_hut_GetPlanRequirementsResponse_descriptor;
      }

      @Override
      public HrWsHutGetRequirements.GetPlanRequirementsResponse getDefaultInstanceForType() {
        return HrWsHutGetRequirements.GetPlanRequirementsResponse.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so this never throws and returns the same result as
       * buildPartial.
       */
      @Override
      public HrWsHutGetRequirements.GetPlanRequirementsResponse build() {
        HrWsHutGetRequirements.GetPlanRequirementsResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public HrWsHutGetRequirements.GetPlanRequirementsResponse buildPartial() {
        // Passes this builder to the message constructor, then copies each field across, from the
        // plain value or from the field builder.
        HrWsHutGetRequirements.GetPlanRequirementsResponse result = new HrWsHutGetRequirements.GetPlanRequirementsResponse(this);
        if (responseBuilder_ == null) {
          result.response_ = response_;
        } else {
          result.response_ = responseBuilder_.build();
        }
        if (shiftReqsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            // The list is handed over as an unmodifiable wrapper and the bit is cleared, so the
            // next change to this builder copies the list and leaves the built message untouched.
            shiftReqs_ = Collections.unmodifiableList(shiftReqs_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.shiftReqs_ = shiftReqs_;
        } else {
          result.shiftReqs_ = shiftReqsBuilder_.build();
        }
        if (activityReqsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            activityReqs_ = Collections.unmodifiableList(activityReqs_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.activityReqs_ = activityReqs_;
        } else {
          result.activityReqs_ = activityReqsBuilder_.build();
        }
        if (activityShiftReqsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            activityShiftReqs_ = Collections.unmodifiableList(activityShiftReqs_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.activityShiftReqs_ = activityShiftReqs_;
        } else {
          result.activityShiftReqs_ = activityShiftReqsBuilder_.build();
        }
        // Notifies the base builder that a message was built, so later changes are reported again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Overridden to return the Builder type, so chained calls keep their concrete type.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // Reflective setters and clearers go through the accessor table; they are overridden only
        // to narrow the return type.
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
      @Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed merge below; any other message is merged
        // reflectively by field descriptor.
        if (other instanceof HrWsHutGetRequirements.GetPlanRequirementsResponse) {
          return mergeFrom((HrWsHutGetRequirements.GetPlanRequirementsResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(HrWsHutGetRequirements.GetPlanRequirementsResponse other) {
        // Merging the default instance changes nothing, so it returns at once without calling
        // onChanged.
        if (other == HrWsHutGetRequirements.GetPlanRequirementsResponse.getDefaultInstance()) return this;
        if (other.hasResponse()) {
          // The nested response is merged field by field rather than replaced, so fields set only
          // here survive.
          mergeResponse(other.getResponse());
        }
        if (shiftReqsBuilder_ == null) {
          if (!other.shiftReqs_.isEmpty()) {
            // When this list is empty, the other's immutable list is shared and the bit cleared,
            // so a later add copies it. With [x] here and [a, b] there, the result is [x, a, b].
            if (shiftReqs_.isEmpty()) {
              shiftReqs_ = other.shiftReqs_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureShiftReqsIsMutable();
              shiftReqs_.addAll(other.shiftReqs_);
            }
            onChanged();
          }
        } else {
          if (!other.shiftReqs_.isEmpty()) {
            // An empty field builder is dropped and the other's list shared instead; a new field
            // builder is created only if the runtime flag demands it.
            if (shiftReqsBuilder_.isEmpty()) {
              shiftReqsBuilder_.dispose();
              shiftReqsBuilder_ = null;
              shiftReqs_ = other.shiftReqs_;
              bitField0_ = (bitField0_ & ~0x00000001);
              shiftReqsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getShiftReqsFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other's elements after its own.
              shiftReqsBuilder_.addAllMessages(other.shiftReqs_);
            }
          }
        }
        if (activityReqsBuilder_ == null) {
          if (!other.activityReqs_.isEmpty()) {
            // Same sharing and appending rules as the shift list, tracked by bit 0x2.
            if (activityReqs_.isEmpty()) {
              activityReqs_ = other.activityReqs_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureActivityReqsIsMutable();
              activityReqs_.addAll(other.activityReqs_);
            }
            onChanged();
          }
        } else {
          if (!other.activityReqs_.isEmpty()) {
            if (activityReqsBuilder_.isEmpty()) {
              activityReqsBuilder_.dispose();
              activityReqsBuilder_ = null;
              activityReqs_ = other.activityReqs_;
              bitField0_ = (bitField0_ & ~0x00000002);
              activityReqsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getActivityReqsFieldBuilder() : null;
            } else {
              activityReqsBuilder_.addAllMessages(other.activityReqs_);
            }
          }
        }
        if (activityShiftReqsBuilder_ == null) {
          if (!other.activityShiftReqs_.isEmpty()) {
            // Same sharing and appending rules as the shift list, tracked by bit 0x4.
            if (activityShiftReqs_.isEmpty()) {
              activityShiftReqs_ = other.activityShiftReqs_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureActivityShiftReqsIsMutable();
              activityShiftReqs_.addAll(other.activityShiftReqs_);
            }
            onChanged();
          }
        } else {
          if (!other.activityShiftReqs_.isEmpty()) {
            if (activityShiftReqsBuilder_.isEmpty()) {
              activityShiftReqsBuilder_.dispose();
              activityShiftReqsBuilder_ = null;
              activityShiftReqs_ = other.activityShiftReqs_;
              bitField0_ = (bitField0_ & ~0x00000004);
              activityShiftReqsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getActivityShiftReqsFieldBuilder() : null;
            } else {
              activityShiftReqsBuilder_.addAllMessages(other.activityShiftReqs_);
            }
          }
        }
        // Unknown fields of the other message are merged too, so a merged builder still writes
        // them out.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields, so a builder is always complete and build never fails on this check.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        HrWsHutGetRequirements.GetPlanRequirementsResponse parsedMessage = null;
        try {
          // Parses into a separate message first and then merges it, so list fields are appended
          // to existing content rather than replacing it.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partly read message is recovered, merged in the finally block,
          // and then the underlying IOException is rethrown.
          parsedMessage = (HrWsHutGetRequirements.GetPlanRequirementsResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x1, 0x2 and 0x4 mark that the matching list is this builder's own ArrayList and can
       * be changed in place; a cleared bit means it may be shared and must be copied first.
       */
      private int bitField0_;

      /**
       * At most one of response_ and responseBuilder_ is in use: once the field builder exists,
       * response_ is set to null and all access goes through it.
       */
      private WebServiceResponses.WebServiceResponseCrc response_;
      private SingleFieldBuilderV3<
          WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
      public boolean hasResponse() {
        // Counts the field as present whenever a field builder exists, even if nothing was written
        // into it yet.
        return responseBuilder_ != null || response_ != null;
      }
      public WebServiceResponses.WebServiceResponseCrc getResponse() {
        if (responseBuilder_ == null) {
          return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        } else {
          return responseBuilder_.getMessage();
        }
      }
      public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          // Null is rejected explicitly only in plain mode; in field-builder mode the check is
          // left to setMessage.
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
      public Builder setResponse(
          WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
        if (responseBuilder_ == null) {
          // Builds the given builder immediately, so later changes to that builder do not reach
          // this field.
          response_ = builderForValue.build();
          onChanged();
        } else {
          responseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          // With an existing value, fields set in value overwrite and unset ones keep their
          // current content; with none, value is taken as is.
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
      public Builder clearResponse() {
        if (responseBuilder_ == null) {
          // In field-builder mode the field builder itself is discarded, so the next access starts
          // over in plain mode.
          response_ = null;
          onChanged();
        } else {
          response_ = null;
          responseBuilder_ = null;
        }

        return this;
      }
      public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

        // Switches to field-builder mode; onChanged runs first because the caller may now change
        // the nested builder directly.
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }
      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        if (responseBuilder_ != null) {
          return responseBuilder_.getMessageOrBuilder();
        } else {
          return response_ == null ?
              WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }
      }
      private SingleFieldBuilderV3<
          WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> 
          getResponseFieldBuilder() {
        // Created on first use from the current value (the default instance if unset), linked to
        // this builder as parent, after which response_ is cleared.
        if (responseBuilder_ == null) {
          responseBuilder_ = new SingleFieldBuilderV3<
              WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                  getResponse(),
                  getParentForChildren(),
                  isClean());
          response_ = null;
        }
        return responseBuilder_;
      }

      /**
       * Starts as the shared empty list; ensureShiftReqsIsMutable copies it before the first
       * change.
       */
      private List<HutPlanningShift.ShiftPlanRequirementsData> shiftReqs_ =
        Collections.emptyList();
      private void ensureShiftReqsIsMutable() {
        // Copy on write: the first change after sharing copies the list into a new ArrayList and
        // sets bit 0x1, so a list shared with a built message is never changed.
        if (!((bitField0_ & 0x00000001) != 0)) {
          shiftReqs_ = new ArrayList<HutPlanningShift.ShiftPlanRequirementsData>(shiftReqs_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Non-null only after getShiftReqsFieldBuilder has run; from then on shiftReqs_ is null and
       * every accessor goes through this field builder.
       */
      private RepeatedFieldBuilderV3<
          HutPlanningShift.ShiftPlanRequirementsData, HutPlanningShift.ShiftPlanRequirementsData.Builder, HutPlanningShift.ShiftPlanRequirementsDataOrBuilder> shiftReqsBuilder_;

      @Override
      public List<HutPlanningShift.ShiftPlanRequirementsData> getShiftReqsList() {
        if (shiftReqsBuilder_ == null) {
          // Callers get a read-only view and must use the add, set and remove methods to change
          // the field.
          return Collections.unmodifiableList(shiftReqs_);
        } else {
          return shiftReqsBuilder_.getMessageList();
        }
      }

      @Override
      public int getShiftReqsCount() {
        if (shiftReqsBuilder_ == null) {
          return shiftReqs_.size();
        } else {
          return shiftReqsBuilder_.getCount();
        }
      }

      @Override
      public HutPlanningShift.ShiftPlanRequirementsData getShiftReqs(int index) {
        if (shiftReqsBuilder_ == null) {
          return shiftReqs_.get(index);
        } else {
          return shiftReqsBuilder_.getMessage(index);
        }
      }

      public Builder setShiftReqs(
          int index, HutPlanningShift.ShiftPlanRequirementsData value) {
        if (shiftReqsBuilder_ == null) {
          // Null is rejected explicitly in plain mode before the list is copied, so a failed call
          // leaves the list unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureShiftReqsIsMutable();
          // List.set replaces an existing slot, so an index outside 0 to count minus 1 throws
          // instead of growing the list.
          shiftReqs_.set(index, value);
          onChanged();
        } else {
          shiftReqsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setShiftReqs(
          int index, HutPlanningShift.ShiftPlanRequirementsData.Builder builderForValue) {
        if (shiftReqsBuilder_ == null) {
          ensureShiftReqsIsMutable();
          // The passed builder is built at once, so later changes to it have no effect on this
          // list.
          shiftReqs_.set(index, builderForValue.build());
          onChanged();
        } else {
          shiftReqsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addShiftReqs(HutPlanningShift.ShiftPlanRequirementsData value) {
        if (shiftReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureShiftReqsIsMutable();
          shiftReqs_.add(value);
          onChanged();
        } else {
          shiftReqsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addShiftReqs(
          int index, HutPlanningShift.ShiftPlanRequirementsData value) {
        if (shiftReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureShiftReqsIsMutable();
          // Inserts at index and shifts later elements right; index may equal the count, which
          // appends.
          shiftReqs_.add(index, value);
          onChanged();
        } else {
          shiftReqsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addShiftReqs(
          HutPlanningShift.ShiftPlanRequirementsData.Builder builderForValue) {
        if (shiftReqsBuilder_ == null) {
          ensureShiftReqsIsMutable();
          shiftReqs_.add(builderForValue.build());
          onChanged();
        } else {
          shiftReqsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addShiftReqs(
          int index, HutPlanningShift.ShiftPlanRequirementsData.Builder builderForValue) {
        if (shiftReqsBuilder_ == null) {
          ensureShiftReqsIsMutable();
          shiftReqs_.add(index, builderForValue.build());
          onChanged();
        } else {
          shiftReqsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllShiftReqs(
          Iterable<? extends HutPlanningShift.ShiftPlanRequirementsData> values) {
        if (shiftReqsBuilder_ == null) {
          ensureShiftReqsIsMutable();
          // Appends values in iteration order after copying the list if it was shared.
          AbstractMessageLite.Builder.addAll(
              values, shiftReqs_);
          onChanged();
        } else {
          shiftReqsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearShiftReqs() {
        if (shiftReqsBuilder_ == null) {
          // Resets to the shared empty list and clears bit 0x1 instead of emptying the old list,
          // which may be shared with a built message.
          shiftReqs_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          shiftReqsBuilder_.clear();
        }
        return this;
      }
      public Builder removeShiftReqs(int index) {
        if (shiftReqsBuilder_ == null) {
          ensureShiftReqsIsMutable();
          // Removes at index and shifts later elements left; an out-of-range index throws.
          shiftReqs_.remove(index);
          onChanged();
        } else {
          shiftReqsBuilder_.remove(index);
        }
        return this;
      }
      public HutPlanningShift.ShiftPlanRequirementsData.Builder getShiftReqsBuilder(
          int index) {
        // Switches this field to field-builder mode and returns a live builder for the element at
        // index; later changes to it show up in the next build.
        return getShiftReqsFieldBuilder().getBuilder(index);
      }

      @Override
      public HutPlanningShift.ShiftPlanRequirementsDataOrBuilder getShiftReqsOrBuilder(
          int index) {
        if (shiftReqsBuilder_ == null) {
          // Plain mode returns the stored message itself; field-builder mode may return a live
          // builder.
          return shiftReqs_.get(index);  } else {
          return shiftReqsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public List<? extends HutPlanningShift.ShiftPlanRequirementsDataOrBuilder> getShiftReqsOrBuilderList() {
        if (shiftReqsBuilder_ != null) {
          return shiftReqsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(shiftReqs_);
        }
      }

      public HutPlanningShift.ShiftPlanRequirementsData.Builder addShiftReqsBuilder() {
        // Appends a default element and returns its builder, so the caller fills in the new entry
        // in place.
        return getShiftReqsFieldBuilder().addBuilder(
            HutPlanningShift.ShiftPlanRequirementsData.getDefaultInstance());
      }
      public HutPlanningShift.ShiftPlanRequirementsData.Builder addShiftReqsBuilder(
          int index) {
        return getShiftReqsFieldBuilder().addBuilder(
            index, HutPlanningShift.ShiftPlanRequirementsData.getDefaultInstance());
      }
      public List<HutPlanningShift.ShiftPlanRequirementsData.Builder> getShiftReqsBuilderList() {
        return getShiftReqsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HutPlanningShift.ShiftPlanRequirementsData, HutPlanningShift.ShiftPlanRequirementsData.Builder, HutPlanningShift.ShiftPlanRequirementsDataOrBuilder> 
          getShiftReqsFieldBuilder() {
        if (shiftReqsBuilder_ == null) {
          // Passing the mutable bit tells the field builder whether it owns the list or must copy
          // before changing it; shiftReqs_ is then set to null so only the field builder holds the
          // state.
          shiftReqsBuilder_ = new RepeatedFieldBuilderV3<
              HutPlanningShift.ShiftPlanRequirementsData, HutPlanningShift.ShiftPlanRequirementsData.Builder, HutPlanningShift.ShiftPlanRequirementsDataOrBuilder>(
                  shiftReqs_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          shiftReqs_ = null;
        }
        return shiftReqsBuilder_;
      }

      /**
       * Activity list state in plain mode; same copy-on-write rules as the shift list, tracked by
       * bit 0x2.
       */
      private List<HutPlanningActivity.ActivityPlanRequirementsData> activityReqs_ =
        Collections.emptyList();
      private void ensureActivityReqsIsMutable() {
        // Copies the list into a new ArrayList and sets bit 0x2 before the first in-place change.
        if (!((bitField0_ & 0x00000002) != 0)) {
          activityReqs_ = new ArrayList<HutPlanningActivity.ActivityPlanRequirementsData>(activityReqs_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, this field builder replaces activityReqs_, which becomes null.
       */
      private RepeatedFieldBuilderV3<
          HutPlanningActivity.ActivityPlanRequirementsData, HutPlanningActivity.ActivityPlanRequirementsData.Builder, HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder> activityReqsBuilder_;

      @Override
      public List<HutPlanningActivity.ActivityPlanRequirementsData> getActivityReqsList() {
        if (activityReqsBuilder_ == null) {
          // Read-only view of the plain list, or the field builder's message list in builder mode.
          return Collections.unmodifiableList(activityReqs_); } else {
          return activityReqsBuilder_.getMessageList();
        }
      }

      @Override
      public int getActivityReqsCount() {
        if (activityReqsBuilder_ == null) {
          return activityReqs_.size(); } else {
          return activityReqsBuilder_.getCount();
        }
      }

      @Override
      public HutPlanningActivity.ActivityPlanRequirementsData getActivityReqs(int index) {
        if (activityReqsBuilder_ == null) {
          return activityReqs_.get(index);
        } else {
          return activityReqsBuilder_.getMessage(index);
        }
      }

      public Builder setActivityReqs(
          int index, HutPlanningActivity.ActivityPlanRequirementsData value) {
        if (activityReqsBuilder_ == null) {
          // Null is rejected explicitly before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityReqsIsMutable();
          activityReqs_.set(index, value);
          onChanged();
        } else {
          activityReqsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setActivityReqs(
          int index, HutPlanningActivity.ActivityPlanRequirementsData.Builder builderForValue) {
        if (activityReqsBuilder_ == null) {
          ensureActivityReqsIsMutable();
          activityReqs_.set(index, builderForValue.build());
          onChanged();
        } else {
          activityReqsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addActivityReqs(HutPlanningActivity.ActivityPlanRequirementsData value) {
        if (activityReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityReqsIsMutable();
          activityReqs_.add(value);
          onChanged();
        } else {
          activityReqsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addActivityReqs(
          int index, HutPlanningActivity.ActivityPlanRequirementsData value) {
        if (activityReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityReqsIsMutable();
          activityReqs_.add(index, value);
          onChanged();
        } else {
          activityReqsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addActivityReqs(
          HutPlanningActivity.ActivityPlanRequirementsData.Builder builderForValue) {
        if (activityReqsBuilder_ == null) {
          ensureActivityReqsIsMutable();
          activityReqs_.add(builderForValue.build());
          onChanged();
        } else {
          activityReqsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addActivityReqs(
          int index, HutPlanningActivity.ActivityPlanRequirementsData.Builder builderForValue) {
        if (activityReqsBuilder_ == null) {
          ensureActivityReqsIsMutable();
          activityReqs_.add(index, builderForValue.build());
          onChanged();
        } else {
          activityReqsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllActivityReqs(
          Iterable<? extends HutPlanningActivity.ActivityPlanRequirementsData> values) {
        if (activityReqsBuilder_ == null) {
          ensureActivityReqsIsMutable();
          // Appends values in iteration order once the list is this builder's own copy.
          AbstractMessageLite.Builder.addAll(
              values, activityReqs_);
          onChanged();
        } else {
          activityReqsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearActivityReqs() {
        if (activityReqsBuilder_ == null) {
          // Resets to the shared empty list and clears bit 0x2, leaving any list already handed to
          // a built message unchanged.
          activityReqs_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          activityReqsBuilder_.clear();
        }
        return this;
      }
      public Builder removeActivityReqs(int index) {
        if (activityReqsBuilder_ == null) {
          ensureActivityReqsIsMutable();
          activityReqs_.remove(index);
          onChanged();
        } else {
          activityReqsBuilder_.remove(index);
        }
        return this;
      }
      public HutPlanningActivity.ActivityPlanRequirementsData.Builder getActivityReqsBuilder(
          int index) {
        // Switches to field-builder mode and returns a live builder for the element at index.
        return getActivityReqsFieldBuilder().getBuilder(index);
      }

      @Override
      public HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder getActivityReqsOrBuilder(
          int index) {
        if (activityReqsBuilder_ == null) {
          return activityReqs_.get(index);  } else {
          return activityReqsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public List<? extends HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder> getActivityReqsOrBuilderList() {
        if (activityReqsBuilder_ != null) {
          return activityReqsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(activityReqs_);
        }
      }

      public HutPlanningActivity.ActivityPlanRequirementsData.Builder addActivityReqsBuilder() {
        // Appends a default element and returns its builder for in-place filling.
        return getActivityReqsFieldBuilder().addBuilder(
            HutPlanningActivity.ActivityPlanRequirementsData.getDefaultInstance());
      }
      public HutPlanningActivity.ActivityPlanRequirementsData.Builder addActivityReqsBuilder(
          int index) {
        return getActivityReqsFieldBuilder().addBuilder(
            index, HutPlanningActivity.ActivityPlanRequirementsData.getDefaultInstance());
      }
      public List<HutPlanningActivity.ActivityPlanRequirementsData.Builder> getActivityReqsBuilderList() {
        return getActivityReqsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HutPlanningActivity.ActivityPlanRequirementsData, HutPlanningActivity.ActivityPlanRequirementsData.Builder, HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder> 
          getActivityReqsFieldBuilder() {
        if (activityReqsBuilder_ == null) {
          // Hands the current list and its ownership bit to the new field builder, then clears
          // activityReqs_ so only one holder remains.
          activityReqsBuilder_ = new RepeatedFieldBuilderV3<
              HutPlanningActivity.ActivityPlanRequirementsData, HutPlanningActivity.ActivityPlanRequirementsData.Builder, HutPlanningActivity.ActivityPlanRequirementsDataOrBuilder>(
                  activityReqs_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          activityReqs_ = null;
        }
        return activityReqsBuilder_;
      }

      /**
       * Activity-shift list state in plain mode; same copy-on-write rules, tracked by bit 0x4.
       */
      private List<HutPlanningShift.ActivityPlanShiftAvailDataOLD> activityShiftReqs_ =
        Collections.emptyList();
      private void ensureActivityShiftReqsIsMutable() {
        // Copies the list into a new ArrayList and sets bit 0x4 before the first in-place change.
        if (!((bitField0_ & 0x00000004) != 0)) {
          activityShiftReqs_ = new ArrayList<HutPlanningShift.ActivityPlanShiftAvailDataOLD>(activityShiftReqs_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Once created, this field builder replaces activityShiftReqs_, which becomes null.
       */
      private RepeatedFieldBuilderV3<
          HutPlanningShift.ActivityPlanShiftAvailDataOLD, HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder, HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder> activityShiftReqsBuilder_;

      @Override
      public List<HutPlanningShift.ActivityPlanShiftAvailDataOLD> getActivityShiftReqsList() {
        if (activityShiftReqsBuilder_ == null) {
          return Collections.unmodifiableList(activityShiftReqs_);
        } else {
          return activityShiftReqsBuilder_.getMessageList();
        }
      }

      @Override
      public int getActivityShiftReqsCount() {
        if (activityShiftReqsBuilder_ == null) {
          return activityShiftReqs_.size();
        } else {
          return activityShiftReqsBuilder_.getCount();
        }
      }

      @Override
      public HutPlanningShift.ActivityPlanShiftAvailDataOLD getActivityShiftReqs(int index) {
        if (activityShiftReqsBuilder_ == null) {
          return activityShiftReqs_.get(index);
        } else {
          return activityShiftReqsBuilder_.getMessage(index);
        }
      }

      public Builder setActivityShiftReqs(
          int index, HutPlanningShift.ActivityPlanShiftAvailDataOLD value) {
        if (activityShiftReqsBuilder_ == null) {
          // Null is rejected explicitly in plain mode; field-builder mode leaves the check to
          // setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.set(index, value);
          onChanged();
        } else {
          activityShiftReqsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setActivityShiftReqs(
          int index, HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder builderForValue) {
        if (activityShiftReqsBuilder_ == null) {
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.set(index, builderForValue.build());
          onChanged();
        } else {
          activityShiftReqsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addActivityShiftReqs(HutPlanningShift.ActivityPlanShiftAvailDataOLD value) {
        if (activityShiftReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.add(value);
          onChanged();
        } else {
          activityShiftReqsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addActivityShiftReqs(
          int index, HutPlanningShift.ActivityPlanShiftAvailDataOLD value) {
        if (activityShiftReqsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.add(index, value);
          onChanged();
        } else {
          activityShiftReqsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addActivityShiftReqs(
          HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder builderForValue) {
        if (activityShiftReqsBuilder_ == null) {
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.add(builderForValue.build());
          onChanged();
        } else {
          activityShiftReqsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addActivityShiftReqs(
          int index, HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder builderForValue) {
        if (activityShiftReqsBuilder_ == null) {
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.add(index, builderForValue.build());
          onChanged();
        } else {
          activityShiftReqsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllActivityShiftReqs(
          Iterable<? extends HutPlanningShift.ActivityPlanShiftAvailDataOLD> values) {
        if (activityShiftReqsBuilder_ == null) {
          ensureActivityShiftReqsIsMutable();
          // Appends values in iteration order after the copy-on-write step.
          AbstractMessageLite.Builder.addAll(
              values, activityShiftReqs_);
          onChanged();
        } else {
          activityShiftReqsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearActivityShiftReqs() {
        if (activityShiftReqsBuilder_ == null) {
          // Resets to the shared empty list and clears bit 0x4 rather than emptying a list that
          // may be shared.
          activityShiftReqs_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          activityShiftReqsBuilder_.clear();
        }
        return this;
      }
      public Builder removeActivityShiftReqs(int index) {
        if (activityShiftReqsBuilder_ == null) {
          ensureActivityShiftReqsIsMutable();
          activityShiftReqs_.remove(index);
          onChanged();
        } else {
          activityShiftReqsBuilder_.remove(index);
        }
        return this;
      }
      public HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder getActivityShiftReqsBuilder(
          int index) {
        // Switches to field-builder mode and returns a live builder for the element at index.
        return getActivityShiftReqsFieldBuilder().getBuilder(index);
      }

      @Override
      public HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder getActivityShiftReqsOrBuilder(
          int index) {
        if (activityShiftReqsBuilder_ == null) {
          return activityShiftReqs_.get(index);  } else {
          return activityShiftReqsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public List<? extends HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder> getActivityShiftReqsOrBuilderList() {
        if (activityShiftReqsBuilder_ != null) {
          return activityShiftReqsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(activityShiftReqs_);
        }
      }

      public HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder addActivityShiftReqsBuilder() {
        // Appends a default element and returns its builder for in-place filling.
        return getActivityShiftReqsFieldBuilder().addBuilder(
            HutPlanningShift.ActivityPlanShiftAvailDataOLD.getDefaultInstance());
      }
      public HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder addActivityShiftReqsBuilder(
          int index) {
        return getActivityShiftReqsFieldBuilder().addBuilder(
            index, HutPlanningShift.ActivityPlanShiftAvailDataOLD.getDefaultInstance());
      }
      public List<HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder> getActivityShiftReqsBuilderList() {
        return getActivityShiftReqsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HutPlanningShift.ActivityPlanShiftAvailDataOLD, HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder, HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder> 
          getActivityShiftReqsFieldBuilder() {
        if (activityShiftReqsBuilder_ == null) {
          // Hands the list and its ownership bit to the field builder, then nulls
          // activityShiftReqs_ so all later access goes through the field builder.
          activityShiftReqsBuilder_ = new RepeatedFieldBuilderV3<
              HutPlanningShift.ActivityPlanShiftAvailDataOLD, HutPlanningShift.ActivityPlanShiftAvailDataOLD.Builder, HutPlanningShift.ActivityPlanShiftAvailDataOLDOrBuilder>(
                  activityShiftReqs_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          activityShiftReqs_ = null;
        }
        return activityShiftReqsBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces the whole unknown-field set; the final overrides only narrow the return type to
        // Builder.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


    }

    /**
     * Shared empty message returned by getDefaultInstance; newBuilder and mergeFrom compare
     * against it by identity.
     */
    private static final HrWsHutGetRequirements.GetPlanRequirementsResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HrWsHutGetRequirements.GetPlanRequirementsResponse();
    }

    public static HrWsHutGetRequirements.GetPlanRequirementsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GetPlanRequirementsResponse>
        PARSER = new AbstractParser<GetPlanRequirementsResponse>() {
      @Override
      public GetPlanRequirementsResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetPlanRequirementsResponse(input, extensionRegistry);
      }
    };

    public static Parser<GetPlanRequirementsResponse> parser() {
      // Exposed so callers and enclosing messages can parse this type without going through the
      // static parseFrom overloads.
      return PARSER;
    }

    @Override
    public Parser<GetPlanRequirementsResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public HrWsHutGetRequirements.GetPlanRequirementsResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Casts to the lite registry and delegates, so both registry types take the same path.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * The file declares no extensions, so there is nothing to register and the body is empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor built in the static block; the message classes read their own
    // descriptor from it.
    return descriptor;
  }
}
