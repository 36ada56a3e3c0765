/*
 * Defines one Protocol Buffers message type: an optional response record in field 1 plus seven
 * repeated record lists in fields 10 to 16, along with its read interface, its mutable Builder, a
 * parser and the file-level descriptor setup. Bytes arrive through the static parseFrom methods,
 * pass to PARSER, and end in the private stream constructor, which fills the lists tag by tag and
 * then freezes them. A Builder holds each list either as a copy-on-write plain list, whose state
 * is tracked by one bit of bitField0_, or as a RepeatedFieldBuilderV3 once nested builders are
 * requested. buildPartial moves that state into an immutable message. The static block at the
 * bottom sets the descriptor fields that every getDescriptor and accessor-table call reads, so it
 * has to run before any such call.
 */
package com.renvalor.hrprotobuf.hcf;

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
 * Outer holder with a private constructor, so it cannot be instantiated from outside. It only
 * groups the message type, its interface and the static descriptor state that both depend on.
 */
public final class HrWsHcfGetTables {

    /**
     * Casts to the lite registry type so that both registry kinds reach the same method. That
     * method's body is empty, so neither overload adds anything to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the file descriptor assigned in the static initializer below. The message-level
     * descriptor is taken from the first message type of this file descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Empty body: calls through either overload leave the given registry exactly as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    private HrWsHcfGetTables() {
    }

    /**
     * Read-only contract shared by the immutable message and its Builder, so code that only reads
     * can accept either one. For the response and for each repeated field it offers the value or
     * list, single elements by index, the count, and OrBuilder views. On a Builder in
     * nested-builder mode those views can be live builders whose contents keep changing.
     */
    public interface HCFGetTablesResponseOrBuilder extends MessageOrBuilder {

        /**
         * True only when field 1 was actually set. The getters below never return null, even when
         * this is false, so this is the only way to tell an absent response from an empty one.
         */
        boolean hasResponse();

        WebServiceResponses.WebServiceResponseCrc getResponse();

        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        /**
         * For every list here, index-based getters accept 0 to count minus 1. On the message side
         * they go straight to List.get, which throws IndexOutOfBoundsException outside that range.
         */
        List<HrHcfData.HCFGreenFleetVehicleRecord> getGreenFleetVehiclesList();

        HrHcfData.HCFGreenFleetVehicleRecord getGreenFleetVehicles(int index);

        int getGreenFleetVehiclesCount();

        /**
         * On a message this is the same list object as the plain list getter. On a Builder in
         * field-builder mode it can contain nested builders rather than finished records.
         */
        List<? extends HrHcfData.HCFGreenFleetVehicleRecordOrBuilder> getGreenFleetVehiclesOrBuilderList();

        HrHcfData.HCFGreenFleetVehicleRecordOrBuilder getGreenFleetVehiclesOrBuilder(int index);

        List<HrHcfData.HCFVehicleAttachment> getGreenFleetVehiclesAttachmentsList();

        HrHcfData.HCFVehicleAttachment getGreenFleetVehiclesAttachments(int index);

        int getGreenFleetVehiclesAttachmentsCount();

        List<? extends HrHcfData.HCFVehicleAttachmentOrBuilder> getGreenFleetVehiclesAttachmentsOrBuilderList();

        HrHcfData.HCFVehicleAttachmentOrBuilder getGreenFleetVehiclesAttachmentsOrBuilder(int index);

        List<HrHcfData.HCFVehicleMakerRecord> getGreenFleetMakersList();

        HrHcfData.HCFVehicleMakerRecord getGreenFleetMakers(int index);

        int getGreenFleetMakersCount();

        List<? extends HrHcfData.HCFVehicleMakerRecordOrBuilder> getGreenFleetMakersOrBuilderList();

        HrHcfData.HCFVehicleMakerRecordOrBuilder getGreenFleetMakersOrBuilder(int index);

        List<HrHcfData.HCFVehicleModelRecord> getGreenFleetModelsList();

        HrHcfData.HCFVehicleModelRecord getGreenFleetModels(int index);

        int getGreenFleetModelsCount();

        List<? extends HrHcfData.HCFVehicleModelRecordOrBuilder> getGreenFleetModelsOrBuilderList();

        HrHcfData.HCFVehicleModelRecordOrBuilder getGreenFleetModelsOrBuilder(int index);

        List<HrHcfData.HCFVehicleVersionRecord> getGreenFleetVersionsList();

        HrHcfData.HCFVehicleVersionRecord getGreenFleetVersions(int index);

        int getGreenFleetVersionsCount();

        List<? extends HrHcfData.HCFVehicleVersionRecordOrBuilder> getGreenFleetVersionsOrBuilderList();

        HrHcfData.HCFVehicleVersionRecordOrBuilder getGreenFleetVersionsOrBuilder(int index);

        List<HrHcfData.HCFVehicleTypeRecord> getGreenFleetTypesList();

        HrHcfData.HCFVehicleTypeRecord getGreenFleetTypes(int index);

        int getGreenFleetTypesCount();

        List<? extends HrHcfData.HCFVehicleTypeRecordOrBuilder> getGreenFleetTypesOrBuilderList();

        HrHcfData.HCFVehicleTypeRecordOrBuilder getGreenFleetTypesOrBuilder(int index);

        List<HrHcfData.HCFGarageRecord> getGreenFleetGaragesList();

        HrHcfData.HCFGarageRecord getGreenFleetGarages(int index);

        int getGreenFleetGaragesCount();

        List<? extends HrHcfData.HCFGarageRecordOrBuilder> getGreenFleetGaragesOrBuilderList();

        HrHcfData.HCFGarageRecordOrBuilder getGreenFleetGaragesOrBuilder(int index);
    }

    /**
     * Immutable message: its fields are set only by the constructors or by Builder.buildPartial.
     * Because nothing changes afterwards, instances can be shared and their encoded size and hash
     * can be cached after first use.
     */
    public static final class HCFGetTablesResponse extends GeneratedMessageV3 implements HCFGetTablesResponseOrBuilder {

        /**
         * writeTo and getSerializedSize use the literal numbers 1 and 10 to 16 rather than these
         * constants, while hashCode mixes in the constants. Changing a constant alone therefore
         * does not change the encoding.
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;

        /**
         * Null means field 1 is absent. The getters substitute the default instance, so only
         * hasResponse distinguishes absent from default.
         */
        private WebServiceResponses.WebServiceResponseCrc response_;

        /**
         * Field 10 arrives under tag 82 and is written back under the same number. Its list keeps
         * wire order.
         */
        public static final int GREEN_FLEET_VEHICLES_FIELD_NUMBER = 10;

        /**
         * After construction this list is unmodifiable or the shared empty list. It is handed to
         * callers without copying, and a builder that merges this message may adopt the same list
         * object, relying on it never changing.
         */
        private List<HrHcfData.HCFGreenFleetVehicleRecord> greenFleetVehicles_;

        public static final int GREEN_FLEET_VEHICLES_ATTACHMENTS_FIELD_NUMBER = 11;

        /**
         * Field 11, tag 90. The list follows the same sharing rules as the vehicle list.
         */
        private List<HrHcfData.HCFVehicleAttachment> greenFleetVehiclesAttachments_;

        public static final int GREEN_FLEET_MAKERS_FIELD_NUMBER = 12;

        /**
         * Field 12, tag 98. The list follows the same sharing rules as the other lists.
         */
        private List<HrHcfData.HCFVehicleMakerRecord> greenFleetMakers_;

        public static final int GREEN_FLEET_MODELS_FIELD_NUMBER = 13;

        /**
         * Field 13, tag 106. Unmodifiable or empty once the instance is built or parsed.
         */
        private List<HrHcfData.HCFVehicleModelRecord> greenFleetModels_;

        public static final int GREEN_FLEET_VERSIONS_FIELD_NUMBER = 14;

        /**
         * Field 14, tag 114. Unmodifiable or empty once the instance is built or parsed.
         */
        private List<HrHcfData.HCFVehicleVersionRecord> greenFleetVersions_;

        public static final int GREEN_FLEET_TYPES_FIELD_NUMBER = 15;

        /**
         * Field 15, tag 122. Unmodifiable or empty once the instance is built or parsed.
         */
        private List<HrHcfData.HCFVehicleTypeRecord> greenFleetTypes_;

        public static final int GREEN_FLEET_GARAGES_FIELD_NUMBER = 16;

        /**
         * Field 16, tag 130, which is the only one of these tags needing two varint bytes on the
         * wire.
         */
        private List<HrHcfData.HCFGarageRecord> greenFleetGarages_;

        /**
         * Fixed serial version for the serializable message base class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial, which assigns every field right after this call. The base
         * constructor takes over the state that the builder itself holds.
         */
        private HCFGetTablesResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts every list as the shared empty list and leaves response_ null. This serves
         * DEFAULT_INSTANCE, newInstance, and the first step of the parsing constructor.
         */
        private HCFGetTablesResponse() {
            greenFleetVehicles_ = Collections.emptyList();
            greenFleetVehiclesAttachments_ = Collections.emptyList();
            greenFleetMakers_ = Collections.emptyList();
            greenFleetModels_ = Collections.emptyList();
            greenFleetVersions_ = Collections.emptyList();
            greenFleetTypes_ = Collections.emptyList();
            greenFleetGarages_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HCFGetTablesResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Parsing constructor, reached only through PARSER. It loops over tags until end of input
         * or an end-group tag, appends each known field, and stores any other field in
         * unknownFields. The finally block freezes whatever lists were created, so even a partial
         * message attached to an exception is immutable.
         */
        private HCFGetTablesResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Fails fast with NullPointerException on a null registry, before any bytes are
            // consumed.
            Objects.requireNonNull(extensionRegistry);
            // Records which lists this parse has replaced with a private ArrayList: bit 0x01
            // vehicles, 0x02 attachments, 0x04 makers, 0x08 models, 0x10 versions, 0x20 types,
            // 0x40 garages.
            int mutable_bitField0_ = 0;
            // Collects unrecognized fields locally. They become this.unknownFields only in the
            // finally block, whether or not parsing succeeds.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs field number and wire type as number << 3 | type. Embedded
                    // messages use wire type 2, which gives the case values below.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, and this case ends the loop
                        // normally.
                        case 0: {
                            done = true;
                            break;
                        }
                        // Unknown tags are preserved rather than dropped. parseUnknownField
                        // returns false for an end-group tag, which also stops the loop, so a
                        // group-encoded copy of this message ends at its matching end tag.
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1 << 3 | 2 = 10). When field 1 appears more than
                        // once, the new value is merged into the earlier one instead of replacing
                        // it.
                        case 10: {
                            WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                            if (response_ != null) {
                                subBuilder = response_.toBuilder();
                            }
                            response_ = input.readMessage(
                                    WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                            // Example: a first occurrence that sets one subfield and a second that
                            // sets another give a response carrying both. buildPartial is used
                            // because no completeness check is wanted in the middle of a parse.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response_);
                                response_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tag 82 is field 10 (10 << 3 | 2 = 82). The first occurrence swaps the
                        // shared empty list for a private ArrayList and sets bit 0x01, so later
                        // occurrences append to that same list.
                        case 82: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                greenFleetVehicles_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            greenFleetVehicles_.add(
                                    input.readMessage(HrHcfData.HCFGreenFleetVehicleRecord.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 90 = 11 << 3 | 2, field 11, guarded by bit 0x02. Each occurrence
                        // appends one element in wire order.
                        case 90: {
                            if ((mutable_bitField0_ & 0x00000002) == 0) {
                                greenFleetVehiclesAttachments_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            greenFleetVehiclesAttachments_.add(
                                    input.readMessage(HrHcfData.HCFVehicleAttachment.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 98 = 12 << 3 | 2, field 12, guarded by bit 0x04.
                        case 98: {
                            if ((mutable_bitField0_ & 0x00000004) == 0) {
                                greenFleetMakers_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            greenFleetMakers_.add(
                                    input.readMessage(HrHcfData.HCFVehicleMakerRecord.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 106 = 13 << 3 | 2, field 13, guarded by bit 0x08.
                        case 106: {
                            if ((mutable_bitField0_ & 0x00000008) == 0) {
                                greenFleetModels_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            greenFleetModels_.add(
                                    input.readMessage(HrHcfData.HCFVehicleModelRecord.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 114 = 14 << 3 | 2, field 14, guarded by bit 0x10.
                        case 114: {
                            if ((mutable_bitField0_ & 0x00000010) == 0) {
                                greenFleetVersions_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            greenFleetVersions_.add(
                                    input.readMessage(HrHcfData.HCFVehicleVersionRecord.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 122 = 15 << 3 | 2, field 15, guarded by bit 0x20.
                        case 122: {
                            if ((mutable_bitField0_ & 0x00000020) == 0) {
                                greenFleetTypes_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            greenFleetTypes_.add(
                                    input.readMessage(HrHcfData.HCFVehicleTypeRecord.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 130 = 16 << 3 | 2, field 16, guarded by bit 0x40. On the wire this
                        // tag takes two varint bytes because 130 exceeds 127, but readTag already
                        // returns the decoded value.
                        case 130: {
                            if ((mutable_bitField0_ & 0x00000040) == 0) {
                                greenFleetGarages_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            greenFleetGarages_.add(
                                    input.readMessage(HrHcfData.HCFGarageRecord.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets callers such as Builder.mergeFrom keep
                // the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped, so this constructor only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike. A bit is set only if its list was replaced
                // with an ArrayList, so untouched lists stay as the shared empty list and are not
                // wrapped again.
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    greenFleetVehicles_ = Collections.unmodifiableList(greenFleetVehicles_);
                }
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    greenFleetVehiclesAttachments_ = Collections.unmodifiableList(greenFleetVehiclesAttachments_);
                }
                if ((mutable_bitField0_ & 0x00000004) != 0) {
                    greenFleetMakers_ = Collections.unmodifiableList(greenFleetMakers_);
                }
                if ((mutable_bitField0_ & 0x00000008) != 0) {
                    greenFleetModels_ = Collections.unmodifiableList(greenFleetModels_);
                }
                if ((mutable_bitField0_ & 0x00000010) != 0) {
                    greenFleetVersions_ = Collections.unmodifiableList(greenFleetVersions_);
                }
                if ((mutable_bitField0_ & 0x00000020) != 0) {
                    greenFleetTypes_ = Collections.unmodifiableList(greenFleetTypes_);
                }
                if ((mutable_bitField0_ & 0x00000040) != 0) {
                    greenFleetGarages_ = Collections.unmodifiableList(greenFleetGarages_);
                }
                // Publishes the collected unknown fields even when parsing failed, so the partial
                // message is complete as far as it got.
                this.unknownFields = unknownFields.build();
                // Library hook called last, so any extension state is frozen together with the
                // lists.
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor of this message type, taken from the file descriptor in the static block.
         * Reflection-based code reads it, and so does hashCode.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    HCFGetTablesResponse.class, Builder.class);
        }

        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            // Never null: the default instance stands in when the field is absent.
            return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            // The message is its own OrBuilder view, so this returns the same object as
            // getResponse.
            return getResponse();
        }

        @Override
        public List<HrHcfData.HCFGreenFleetVehicleRecord> getGreenFleetVehiclesList() {
            return greenFleetVehicles_;
        }

        @Override
        public List<? extends HrHcfData.HCFGreenFleetVehicleRecordOrBuilder> getGreenFleetVehiclesOrBuilderList() {
            return greenFleetVehicles_;
        }

        @Override
        public int getGreenFleetVehiclesCount() {
            // Size of the internal list, which is 0 when field 10 never appeared.
            return greenFleetVehicles_.size();
        }

        @Override
        public HrHcfData.HCFGreenFleetVehicleRecord getGreenFleetVehicles(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
            return greenFleetVehicles_.get(index);
        }

        @Override
        public HrHcfData.HCFGreenFleetVehicleRecordOrBuilder getGreenFleetVehiclesOrBuilder(int index) {
            return greenFleetVehicles_.get(index);
        }

        @Override
        public List<HrHcfData.HCFVehicleAttachment> getGreenFleetVehiclesAttachmentsList() {
            // Handed out directly, which is possible only because the list was frozen during
            // construction.
            return greenFleetVehiclesAttachments_;
        }

        @Override
        public List<? extends HrHcfData.HCFVehicleAttachmentOrBuilder> getGreenFleetVehiclesAttachmentsOrBuilderList() {
            return greenFleetVehiclesAttachments_;
        }

        @Override
        public int getGreenFleetVehiclesAttachmentsCount() {
            // 0 when field 11 never appeared, in which case the list is the shared empty list.
            return greenFleetVehiclesAttachments_.size();
        }

        @Override
        public HrHcfData.HCFVehicleAttachment getGreenFleetVehiclesAttachments(int index) {
            return greenFleetVehiclesAttachments_.get(index);
        }

        @Override
        public HrHcfData.HCFVehicleAttachmentOrBuilder getGreenFleetVehiclesAttachmentsOrBuilder(
                int index) {
            return greenFleetVehiclesAttachments_.get(index);
        }

        @Override
        public List<HrHcfData.HCFVehicleMakerRecord> getGreenFleetMakersList() {
            // Direct reference to the frozen makers list; repeated calls return the same object.
            return greenFleetMakers_;
        }

        @Override
        public List<? extends HrHcfData.HCFVehicleMakerRecordOrBuilder> getGreenFleetMakersOrBuilderList() {
            return greenFleetMakers_;
        }

        @Override
        public int getGreenFleetMakersCount() {
            return greenFleetMakers_.size();
        }

        @Override
        public HrHcfData.HCFVehicleMakerRecord getGreenFleetMakers(int index) {
            return greenFleetMakers_.get(index);
        }

        @Override
        public HrHcfData.HCFVehicleMakerRecordOrBuilder getGreenFleetMakersOrBuilder(int index) {
            return greenFleetMakers_.get(index);
        }

        @Override
        public List<HrHcfData.HCFVehicleModelRecord> getGreenFleetModelsList() {
            // Direct reference to the frozen models list; repeated calls return the same object.
            return greenFleetModels_;
        }

        @Override
        public List<? extends HrHcfData.HCFVehicleModelRecordOrBuilder> getGreenFleetModelsOrBuilderList() {
            return greenFleetModels_;
        }

        @Override
        public int getGreenFleetModelsCount() {
            return greenFleetModels_.size();
        }

        @Override
        public HrHcfData.HCFVehicleModelRecord getGreenFleetModels(int index) {
            return greenFleetModels_.get(index);
        }

        @Override
        public HrHcfData.HCFVehicleModelRecordOrBuilder getGreenFleetModelsOrBuilder(int index) {
            return greenFleetModels_.get(index);
        }

        @Override
        public List<HrHcfData.HCFVehicleVersionRecord> getGreenFleetVersionsList() {
            // Direct reference to the frozen versions list; repeated calls return the same object.
            return greenFleetVersions_;
        }

        @Override
        public List<? extends HrHcfData.HCFVehicleVersionRecordOrBuilder> getGreenFleetVersionsOrBuilderList() {
            return greenFleetVersions_;
        }

        @Override
        public int getGreenFleetVersionsCount() {
            return greenFleetVersions_.size();
        }

        @Override
        public HrHcfData.HCFVehicleVersionRecord getGreenFleetVersions(int index) {
            return greenFleetVersions_.get(index);
        }

        @Override
        public HrHcfData.HCFVehicleVersionRecordOrBuilder getGreenFleetVersionsOrBuilder(int index) {
            return greenFleetVersions_.get(index);
        }

        @Override
        public List<HrHcfData.HCFVehicleTypeRecord> getGreenFleetTypesList() {
            // Direct reference to the frozen types list; repeated calls return the same object.
            return greenFleetTypes_;
        }

        @Override
        public List<? extends HrHcfData.HCFVehicleTypeRecordOrBuilder> getGreenFleetTypesOrBuilderList() {
            return greenFleetTypes_;
        }

        @Override
        public int getGreenFleetTypesCount() {
            return greenFleetTypes_.size();
        }

        @Override
        public HrHcfData.HCFVehicleTypeRecord getGreenFleetTypes(int index) {
            return greenFleetTypes_.get(index);
        }

        @Override
        public HrHcfData.HCFVehicleTypeRecordOrBuilder getGreenFleetTypesOrBuilder(int index) {
            return greenFleetTypes_.get(index);
        }

        @Override
        public List<HrHcfData.HCFGarageRecord> getGreenFleetGaragesList() {
            // Direct reference to the frozen garages list; repeated calls return the same object.
            return greenFleetGarages_;
        }

        @Override
        public List<? extends HrHcfData.HCFGarageRecordOrBuilder> getGreenFleetGaragesOrBuilderList() {
            return greenFleetGarages_;
        }

        @Override
        public int getGreenFleetGaragesCount() {
            return greenFleetGarages_.size();
        }

        @Override
        public HrHcfData.HCFGarageRecord getGreenFleetGarages(int index) {
            return greenFleetGarages_.get(index);
        }

        @Override
        public HrHcfData.HCFGarageRecordOrBuilder getGreenFleetGaragesOrBuilder(int index) {
            return greenFleetGarages_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means known true, 0 means known
         * false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An absent response writes nothing, and an empty list writes nothing either, so both
            // cost zero bytes.
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < greenFleetVehicles_.size(); i++) {
                output.writeMessage(10, greenFleetVehicles_.get(i));
            }
            for (int i = 0; i < greenFleetVehiclesAttachments_.size(); i++) {
                output.writeMessage(11, greenFleetVehiclesAttachments_.get(i));
            }
            for (int i = 0; i < greenFleetMakers_.size(); i++) {
                output.writeMessage(12, greenFleetMakers_.get(i));
            }
            for (int i = 0; i < greenFleetModels_.size(); i++) {
                output.writeMessage(13, greenFleetModels_.get(i));
            }
            for (int i = 0; i < greenFleetVersions_.size(); i++) {
                output.writeMessage(14, greenFleetVersions_.get(i));
            }
            for (int i = 0; i < greenFleetTypes_.size(); i++) {
                output.writeMessage(15, greenFleetTypes_.get(i));
            }
            for (int i = 0; i < greenFleetGarages_.size(); i++) {
                output.writeMessage(16, greenFleetGarages_.get(i));
            }
            // Unknown fields kept from parsing are written back unchanged, after the known fields.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call. The message is immutable, so the cached
            // total stays valid for its lifetime.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (response_ != null) {
                // computeMessageSize counts the tag, the length prefix and the body. For example,
                // the field 1 tag takes one byte, while the field 16 tag takes two because 130
                // needs two varint bytes.
                size += CodedOutputStream.computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < greenFleetVehicles_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(10, greenFleetVehicles_.get(i));
            }
            for (int i = 0; i < greenFleetVehiclesAttachments_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(11, greenFleetVehiclesAttachments_.get(i));
            }
            for (int i = 0; i < greenFleetMakers_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(12, greenFleetMakers_.get(i));
            }
            for (int i = 0; i < greenFleetModels_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(13, greenFleetModels_.get(i));
            }
            for (int i = 0; i < greenFleetVersions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(14, greenFleetVersions_.get(i));
            }
            for (int i = 0; i < greenFleetTypes_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(15, greenFleetTypes_.get(i));
            }
            for (int i = 0; i < greenFleetGarages_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(16, greenFleetGarages_.get(i));
            }
            // Must include unknown fields, because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HCFGetTablesResponse)) {
                return super.equals(obj);
            }
            HCFGetTablesResponse other = (HCFGetTablesResponse) obj;

            // Presence is compared first, so an absent response and an explicitly set default
            // response make the messages unequal.
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse()) {
                if (!getResponse().equals(other.getResponse())) {
                    return false;
                }
            }
            // List.equals compares sizes and then each element in order, so the same records in a
            // different order make the messages unequal.
            if (!getGreenFleetVehiclesList().equals(other.getGreenFleetVehiclesList())) {
                return false;
            }
            if (!getGreenFleetVehiclesAttachmentsList().equals(other.getGreenFleetVehiclesAttachmentsList())) {
                return false;
            }
            if (!getGreenFleetMakersList().equals(other.getGreenFleetMakersList())) {
                return false;
            }
            if (!getGreenFleetModelsList().equals(other.getGreenFleetModelsList())) {
                return false;
            }
            if (!getGreenFleetVersionsList().equals(other.getGreenFleetVersionsList())) {
                return false;
            }
            if (!getGreenFleetTypesList().equals(other.getGreenFleetTypesList())) {
                return false;
            }
            if (!getGreenFleetGaragesList().equals(other.getGreenFleetGaragesList())) {
                return false;
            }
            // Unknown fields count too: two messages that differ only in fields this class does
            // not handle are not equal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode is 0 until computed. A real hash of 0 would just be recomputed on
            // each call, with the same result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds with 41 and the descriptor hash, then for each present field mixes in 37 times
            // the running hash plus the field number, and 53 times that plus the value's hash.
            // Empty lists are skipped, which keeps the hash consistent with equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
                hash = (53 * hash) + getResponse().hashCode();
            }
            // Example: a message holding only one vehicle record adds the two mixing steps with 10
            // and the list hash, while a message with no records skips them and hashes like the
            // default instance.
            if (getGreenFleetVehiclesCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_VEHICLES_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetVehiclesList().hashCode();
            }
            if (getGreenFleetVehiclesAttachmentsCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_VEHICLES_ATTACHMENTS_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetVehiclesAttachmentsList().hashCode();
            }
            if (getGreenFleetMakersCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_MAKERS_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetMakersList().hashCode();
            }
            if (getGreenFleetModelsCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_MODELS_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetModelsList().hashCode();
            }
            if (getGreenFleetVersionsCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_VERSIONS_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetVersionsList().hashCode();
            }
            if (getGreenFleetTypesCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_TYPES_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetTypesList().hashCode();
            }
            if (getGreenFleetGaragesCount() > 0) {
                hash = (37 * hash) + GREEN_FLEET_GARAGES_FIELD_NUMBER;
                hash = (53 * hash) + getGreenFleetGaragesList().hashCode();
            }
            // Unknown fields are mixed in last with factor 29, matching equals, which compares
            // them.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static HCFGetTablesResponse parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HCFGetTablesResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HCFGetTablesResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HCFGetTablesResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HCFGetTablesResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HCFGetTablesResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HCFGetTablesResponse parseFrom(InputStream input) throws IOException {
            // The stream variants go through parseWithIOException, so a plain read failure reaches
            // the caller as IOException rather than as a wrapped protocol error.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HCFGetTablesResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HCFGetTablesResponse parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from the same stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HCFGetTablesResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HCFGetTablesResponse parseFrom(CodedInputStream input) throws IOException {
            // Reads from an already positioned CodedInputStream until end of input or an end-group
            // tag.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HCFGetTablesResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // On the default instance, toBuilder returns a fresh empty Builder without merging
            // anything.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HCFGetTablesResponse prototype) {
            // Starts empty and then merges the prototype. Its lists are adopted by reference and
            // copied only when the builder changes them.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so a plain new Builder is enough; any
            // other instance is merged field by field.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message. Each repeated field lives either in a plain list,
         * where a set bit in bitField0_ means a private ArrayList this builder may change in
         * place, or in a RepeatedFieldBuilderV3 with the plain field set to null. Every accessor
         * below first checks which of the two modes is active.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HCFGetTablesResponseOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                // Same descriptor as the message type.
                return internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        HCFGetTablesResponse.class, Builder.class);
            }

            private Builder() {
                // Creates the field builders immediately if the library's always-use flag is on;
                // otherwise they are created on demand.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Attaches this builder to a parent, so edits propagate change notices upward.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a library switch that forces field-builder mode from
                // the start for the seven lists. The response field is not forced and is still
                // created on demand.
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getGreenFleetVehiclesFieldBuilder();
                    getGreenFleetVehiclesAttachmentsFieldBuilder();
                    getGreenFleetMakersFieldBuilder();
                    getGreenFleetModelsFieldBuilder();
                    getGreenFleetVersionsFieldBuilder();
                    getGreenFleetTypesFieldBuilder();
                    getGreenFleetGaragesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Both branches null response_, and the else branch also drops the nested builder,
                // so hasResponse is false afterwards either way.
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (greenFleetVehiclesBuilder_ == null) {
                    // Returning to the shared empty list requires clearing bit 0x01. Otherwise
                    // ensureGreenFleetVehiclesIsMutable would skip its copy and a later add would
                    // hit the immutable empty list.
                    greenFleetVehicles_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    greenFleetVehiclesBuilder_.clear();
                }
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    // Same reset for attachments with bit 0x02; the bit and the list must always
                    // change together.
                    greenFleetVehiclesAttachments_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.clear();
                }
                if (greenFleetMakersBuilder_ == null) {
                    greenFleetMakers_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    greenFleetMakersBuilder_.clear();
                }
                if (greenFleetModelsBuilder_ == null) {
                    greenFleetModels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    greenFleetModelsBuilder_.clear();
                }
                if (greenFleetVersionsBuilder_ == null) {
                    greenFleetVersions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    greenFleetVersionsBuilder_.clear();
                }
                if (greenFleetTypesBuilder_ == null) {
                    greenFleetTypes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    greenFleetTypesBuilder_.clear();
                }
                if (greenFleetGaragesBuilder_ == null) {
                    // Garages use bit 0x40, the last of the seven list bits.
                    greenFleetGarages_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    greenFleetGaragesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor;
            }

            @Override
            public HCFGetTablesResponse getDefaultInstanceForType() {
                return HCFGetTablesResponse.getDefaultInstance();
            }

            @Override
            public HCFGetTablesResponse build() {
                HCFGetTablesResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HCFGetTablesResponse buildPartial() {
                HCFGetTablesResponse result = new HCFGetTablesResponse(this);
                // Without a nested builder the stored value is shared as is; with one, build()
                // takes a snapshot of its current contents.
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                // Example: add two vehicles (bit 0x01 is set and the ArrayList holds 2), call
                // buildPartial (the list is wrapped and the bit cleared), then add a third. The
                // add copies the list first, so the built message still has 2.
                if (greenFleetVehiclesBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        greenFleetVehicles_ = Collections.unmodifiableList(greenFleetVehicles_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.greenFleetVehicles_ = greenFleetVehicles_;
                } else {
                    result.greenFleetVehicles_ = greenFleetVehiclesBuilder_.build();
                }
                // Same share-and-clear step for attachments under bit 0x02.
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        greenFleetVehiclesAttachments_ = Collections
                                .unmodifiableList(greenFleetVehiclesAttachments_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.greenFleetVehiclesAttachments_ = greenFleetVehiclesAttachments_;
                } else {
                    result.greenFleetVehiclesAttachments_ = greenFleetVehiclesAttachmentsBuilder_.build();
                }
                if (greenFleetMakersBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)) {
                        greenFleetMakers_ = Collections.unmodifiableList(greenFleetMakers_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.greenFleetMakers_ = greenFleetMakers_;
                } else {
                    result.greenFleetMakers_ = greenFleetMakersBuilder_.build();
                }
                if (greenFleetModelsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0)) {
                        greenFleetModels_ = Collections.unmodifiableList(greenFleetModels_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.greenFleetModels_ = greenFleetModels_;
                } else {
                    result.greenFleetModels_ = greenFleetModelsBuilder_.build();
                }
                if (greenFleetVersionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) != 0)) {
                        greenFleetVersions_ = Collections.unmodifiableList(greenFleetVersions_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.greenFleetVersions_ = greenFleetVersions_;
                } else {
                    result.greenFleetVersions_ = greenFleetVersionsBuilder_.build();
                }
                if (greenFleetTypesBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) != 0)) {
                        greenFleetTypes_ = Collections.unmodifiableList(greenFleetTypes_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.greenFleetTypes_ = greenFleetTypes_;
                } else {
                    result.greenFleetTypes_ = greenFleetTypesBuilder_.build();
                }
                // Same share-and-clear step for garages under bit 0x40.
                if (greenFleetGaragesBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) != 0)) {
                        greenFleetGarages_ = Collections.unmodifiableList(greenFleetGarages_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.greenFleetGarages_ = greenFleetGarages_;
                } else {
                    result.greenFleetGarages_ = greenFleetGaragesBuilder_.build();
                }
                // Resets the library's change-tracking state for this builder after a build.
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof HCFGetTablesResponse) {
                    return mergeFrom((HCFGetTablesResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges using the wire format's merge rules: the response is merged recursively,
             * lists get the other's elements appended after the existing ones, and unknown fields
             * are combined. Merging the default instance returns at once without a change notice.
             */
            public Builder mergeFrom(HCFGetTablesResponse other) {
                if (other == HCFGetTablesResponse.getDefaultInstance()) {
                    return this;
                }
                // Only a present response is merged, so an absent response in other never clears
                // this builder's value.
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (greenFleetVehiclesBuilder_ == null) {
                    if (!other.greenFleetVehicles_.isEmpty()) {
                        // When this builder's list is empty, other's immutable list is adopted by
                        // reference and the bit cleared. Nothing is copied until this builder next
                        // edits the list.
                        if (greenFleetVehicles_.isEmpty()) {
                            greenFleetVehicles_ = other.greenFleetVehicles_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the list is copied if still shared and then appended to;
                            // for example, ours [a, b] and other [c] give [a, b, c].
                            ensureGreenFleetVehiclesIsMutable();
                            greenFleetVehicles_.addAll(other.greenFleetVehicles_);
                        }
                        onChanged();
                    }
                } else {
                    // Field-builder mode: an empty field builder is disposed of and replaced by
                    // other's list, and a field builder is recreated only when the always-use flag
                    // requires it. A non-empty field builder appends other's records instead.
                    if (!other.greenFleetVehicles_.isEmpty()) {
                        if (greenFleetVehiclesBuilder_.isEmpty()) {
                            greenFleetVehiclesBuilder_.dispose();
                            greenFleetVehiclesBuilder_ = null;
                            greenFleetVehicles_ = other.greenFleetVehicles_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            greenFleetVehiclesBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetVehiclesFieldBuilder() : null;
                        } else {
                            greenFleetVehiclesBuilder_.addAllMessages(other.greenFleetVehicles_);
                        }
                    }
                }
                // Same adopt-or-append logic for attachments, using bit 0x02.
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    if (!other.greenFleetVehiclesAttachments_.isEmpty()) {
                        if (greenFleetVehiclesAttachments_.isEmpty()) {
                            greenFleetVehiclesAttachments_ = other.greenFleetVehiclesAttachments_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureGreenFleetVehiclesAttachmentsIsMutable();
                            greenFleetVehiclesAttachments_.addAll(other.greenFleetVehiclesAttachments_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetVehiclesAttachments_.isEmpty()) {
                        if (greenFleetVehiclesAttachmentsBuilder_.isEmpty()) {
                            greenFleetVehiclesAttachmentsBuilder_.dispose();
                            greenFleetVehiclesAttachmentsBuilder_ = null;
                            greenFleetVehiclesAttachments_ = other.greenFleetVehiclesAttachments_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            greenFleetVehiclesAttachmentsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetVehiclesAttachmentsFieldBuilder() : null;
                        } else {
                            greenFleetVehiclesAttachmentsBuilder_.addAllMessages(other.greenFleetVehiclesAttachments_);
                        }
                    }
                }
                // Same adopt-or-append logic for makers, using bit 0x04.
                if (greenFleetMakersBuilder_ == null) {
                    if (!other.greenFleetMakers_.isEmpty()) {
                        if (greenFleetMakers_.isEmpty()) {
                            greenFleetMakers_ = other.greenFleetMakers_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureGreenFleetMakersIsMutable();
                            greenFleetMakers_.addAll(other.greenFleetMakers_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetMakers_.isEmpty()) {
                        if (greenFleetMakersBuilder_.isEmpty()) {
                            greenFleetMakersBuilder_.dispose();
                            greenFleetMakersBuilder_ = null;
                            greenFleetMakers_ = other.greenFleetMakers_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            greenFleetMakersBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetMakersFieldBuilder() : null;
                        } else {
                            greenFleetMakersBuilder_.addAllMessages(other.greenFleetMakers_);
                        }
                    }
                }
                // Same adopt-or-append logic for models, using bit 0x08.
                if (greenFleetModelsBuilder_ == null) {
                    if (!other.greenFleetModels_.isEmpty()) {
                        if (greenFleetModels_.isEmpty()) {
                            greenFleetModels_ = other.greenFleetModels_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureGreenFleetModelsIsMutable();
                            greenFleetModels_.addAll(other.greenFleetModels_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetModels_.isEmpty()) {
                        if (greenFleetModelsBuilder_.isEmpty()) {
                            greenFleetModelsBuilder_.dispose();
                            greenFleetModelsBuilder_ = null;
                            greenFleetModels_ = other.greenFleetModels_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            greenFleetModelsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetModelsFieldBuilder() : null;
                        } else {
                            greenFleetModelsBuilder_.addAllMessages(other.greenFleetModels_);
                        }
                    }
                }
                // Same adopt-or-append logic for versions, using bit 0x10.
                if (greenFleetVersionsBuilder_ == null) {
                    if (!other.greenFleetVersions_.isEmpty()) {
                        if (greenFleetVersions_.isEmpty()) {
                            greenFleetVersions_ = other.greenFleetVersions_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureGreenFleetVersionsIsMutable();
                            greenFleetVersions_.addAll(other.greenFleetVersions_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetVersions_.isEmpty()) {
                        if (greenFleetVersionsBuilder_.isEmpty()) {
                            greenFleetVersionsBuilder_.dispose();
                            greenFleetVersionsBuilder_ = null;
                            greenFleetVersions_ = other.greenFleetVersions_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            greenFleetVersionsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetVersionsFieldBuilder() : null;
                        } else {
                            greenFleetVersionsBuilder_.addAllMessages(other.greenFleetVersions_);
                        }
                    }
                }
                // Same adopt-or-append logic for types, using bit 0x20.
                if (greenFleetTypesBuilder_ == null) {
                    if (!other.greenFleetTypes_.isEmpty()) {
                        if (greenFleetTypes_.isEmpty()) {
                            greenFleetTypes_ = other.greenFleetTypes_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureGreenFleetTypesIsMutable();
                            greenFleetTypes_.addAll(other.greenFleetTypes_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetTypes_.isEmpty()) {
                        if (greenFleetTypesBuilder_.isEmpty()) {
                            greenFleetTypesBuilder_.dispose();
                            greenFleetTypesBuilder_ = null;
                            greenFleetTypes_ = other.greenFleetTypes_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            greenFleetTypesBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetTypesFieldBuilder() : null;
                        } else {
                            greenFleetTypesBuilder_.addAllMessages(other.greenFleetTypes_);
                        }
                    }
                }
                // Same adopt-or-append logic for garages, using bit 0x40.
                if (greenFleetGaragesBuilder_ == null) {
                    if (!other.greenFleetGarages_.isEmpty()) {
                        if (greenFleetGarages_.isEmpty()) {
                            greenFleetGarages_ = other.greenFleetGarages_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                        } else {
                            ensureGreenFleetGaragesIsMutable();
                            greenFleetGarages_.addAll(other.greenFleetGarages_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.greenFleetGarages_.isEmpty()) {
                        if (greenFleetGaragesBuilder_.isEmpty()) {
                            greenFleetGaragesBuilder_.dispose();
                            greenFleetGaragesBuilder_ = null;
                            greenFleetGarages_ = other.greenFleetGarages_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            greenFleetGaragesBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFleetGaragesFieldBuilder() : null;
                        } else {
                            greenFleetGaragesBuilder_.addAllMessages(other.greenFleetGarages_);
                        }
                    }
                }
                // Combines both sets of unknown fields, then sends one final change notice for the
                // whole merge.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                HCFGetTablesResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HCFGetTablesResponse) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from the stream rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * One bit per repeated field, with the same layout as the parser's mask. A set bit
             * means that plain list is a private ArrayList owned by this builder.
             */
            private int bitField0_;

            /**
             * Holds the response only while no nested builder exists. getResponseFieldBuilder
             * moves it into responseBuilder_ and nulls this field.
             */
            private WebServiceResponses.WebServiceResponseCrc response_;

            /**
             * Created lazily; once present, it is the only holder of the response value.
             */
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;

            @Override
            public boolean hasResponse() {
                // True as soon as a nested builder exists, even if it was never edited, so calling
                // getResponseBuilder alone makes field 1 present.
                return responseBuilder_ != null || response_ != null;
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                // Never null: in nested mode the field builder supplies its current message;
                // otherwise the default instance stands in for an absent value.
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            /**
             * In plain mode, null is rejected with NullPointerException before anything changes.
             * In nested mode the value goes to the field builder instead.
             */
            public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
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
             * Builds builderForValue immediately, so later edits to that builder do not reach this
             * field.
             */
            public Builder setResponse(
                    WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Merges into an existing response field by field, or stores value as is when none is
             * present. Example: an existing response with one subfield set, merged with a value
             * setting another, ends up with both.
             */
            public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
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
             * Drops both the value and any nested builder, so a later getResponseBuilder starts
             * again from the default instance.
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
             * Switches field 1 to nested-builder mode and returns that builder for in-place edits.
             * onChanged runs first because handing out the builder already counts as a change.
             */
            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ?
                            WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                }
            }

            /**
             * Seeds the field builder with the current value, which is the default instance if
             * unset, and registers this builder as its parent. response_ is then nulled so only
             * one holder of the value exists.
             */
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_ = new SingleFieldBuilderV3<>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            /**
             * Starts as the shared immutable empty list with bit 0x01 clear, and becomes null once
             * the field builder takes over.
             */
            private List<HrHcfData.HCFGreenFleetVehicleRecord> greenFleetVehicles_ =
                    Collections.emptyList();

            /**
             * Copy-on-write guard called before every in-place change. While bit 0x01 is clear,
             * the list may be the empty list or one shared with a message, so it is copied into a
             * new ArrayList first.
             */
            private void ensureGreenFleetVehiclesIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    greenFleetVehicles_ = new ArrayList<>(greenFleetVehicles_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until nested builders are needed. From then on it owns the vehicle records and
             * greenFleetVehicles_ stays null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFGreenFleetVehicleRecord, com.renvalor.hrprotobuf.hcf.HrHcfData.HCFGreenFleetVehicleRecord.Builder, com.renvalor.hrprotobuf.hcf.HrHcfData.HCFGreenFleetVehicleRecordOrBuilder> greenFleetVehiclesBuilder_;

            @Override
            public List<HrHcfData.HCFGreenFleetVehicleRecord> getGreenFleetVehiclesList() {
                if (greenFleetVehiclesBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetVehicles_);
                } else {
                    return greenFleetVehiclesBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetVehiclesCount() {
                if (greenFleetVehiclesBuilder_ == null) {
                    return greenFleetVehicles_.size();
                } else {
                    return greenFleetVehiclesBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFGreenFleetVehicleRecord getGreenFleetVehicles(int index) {
                if (greenFleetVehiclesBuilder_ == null) {
                    return greenFleetVehicles_.get(index);
                } else {
                    return greenFleetVehiclesBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the element at index. Null is rejected before the copy-on-write step, so a
             * rejected call leaves the list untouched; a bad index throws from List.set.
             */
            public Builder setGreenFleetVehicles(
                    int index, HrHcfData.HCFGreenFleetVehicleRecord value) {
                if (greenFleetVehiclesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.set(index, value);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds builderForValue now, so the stored record is a snapshot.
             */
            public Builder setGreenFleetVehicles(
                    int index, HrHcfData.HCFGreenFleetVehicleRecord.Builder builderForValue) {
                if (greenFleetVehiclesBuilder_ == null) {
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one record; the null check comes before the copy, so a failed call changes
             * nothing.
             */
            public Builder addGreenFleetVehicles(HrHcfData.HCFGreenFleetVehicleRecord value) {
                if (greenFleetVehiclesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.add(value);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later elements right. Valid indexes run from 0 to count,
             * where count means append at the end.
             */
            public Builder addGreenFleetVehicles(
                    int index, HrHcfData.HCFGreenFleetVehicleRecord value) {
                if (greenFleetVehiclesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.add(index, value);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Stores the result of build(), not the builder, so later edits to builderForValue are
             * not seen here.
             */
            public Builder addGreenFleetVehicles(
                    HrHcfData.HCFGreenFleetVehicleRecord.Builder builderForValue) {
                if (greenFleetVehiclesBuilder_ == null) {
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetVehicles(
                    int index, HrHcfData.HCFGreenFleetVehicleRecord.Builder builderForValue) {
                if (greenFleetVehiclesBuilder_ == null) {
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all values in iteration order through the library helper into the
             * now-private list.
             */
            public Builder addAllGreenFleetVehicles(
                    Iterable<? extends HrHcfData.HCFGreenFleetVehicleRecord> values) {
                if (greenFleetVehiclesBuilder_ == null) {
                    ensureGreenFleetVehiclesIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetVehicles_);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 0x01, so the next edit copies instead
             * of mutating the empty list.
             */
            public Builder clearGreenFleetVehicles() {
                if (greenFleetVehiclesBuilder_ == null) {
                    greenFleetVehicles_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes by position and shifts later elements left, copying first if the list is
             * still shared.
             */
            public Builder removeGreenFleetVehicles(int index) {
                if (greenFleetVehiclesBuilder_ == null) {
                    ensureGreenFleetVehiclesIsMutable();
                    greenFleetVehicles_.remove(index);
                    onChanged();
                } else {
                    greenFleetVehiclesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches to field-builder mode and returns the nested builder at index; its edits
             * show up in this field.
             */
            public HrHcfData.HCFGreenFleetVehicleRecord.Builder getGreenFleetVehiclesBuilder(
                    int index) {
                return getGreenFleetVehiclesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFGreenFleetVehicleRecordOrBuilder getGreenFleetVehiclesOrBuilder(
                    int index) {
                if (greenFleetVehiclesBuilder_ == null) {
                    return greenFleetVehicles_.get(index);
                } else {
                    return greenFleetVehiclesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFGreenFleetVehicleRecordOrBuilder> getGreenFleetVehiclesOrBuilderList() {
                if (greenFleetVehiclesBuilder_ != null) {
                    return greenFleetVehiclesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetVehicles_);
                }
            }

            /**
             * Appends a builder seeded from the default record and returns it, so the caller can
             * fill it in place.
             */
            public HrHcfData.HCFGreenFleetVehicleRecord.Builder addGreenFleetVehiclesBuilder() {
                return getGreenFleetVehiclesFieldBuilder().addBuilder(
                        HrHcfData.HCFGreenFleetVehicleRecord.getDefaultInstance());
            }

            /**
             * Inserts the new default-seeded builder at index rather than at the end.
             */
            public HrHcfData.HCFGreenFleetVehicleRecord.Builder addGreenFleetVehiclesBuilder(int index) {
                return getGreenFleetVehiclesFieldBuilder().addBuilder(index,
                        HrHcfData.HCFGreenFleetVehicleRecord.getDefaultInstance());
            }

            /**
             * Forces field-builder mode; the returned list holds one builder per element.
             */
            public List<HrHcfData.HCFGreenFleetVehicleRecord.Builder> getGreenFleetVehiclesBuilderList() {
                return getGreenFleetVehiclesFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder from the current plain list and passes whether bit 0x01 is
             * set, which tells it whether that list is already private and mutable. The plain list
             * is then nulled. Only mergeFrom, finding the field builder empty, ever sets it back
             * to null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFGreenFleetVehicleRecord, com.renvalor.hrprotobuf.hcf.HrHcfData.HCFGreenFleetVehicleRecord.Builder, com.renvalor.hrprotobuf.hcf.HrHcfData.HCFGreenFleetVehicleRecordOrBuilder> getGreenFleetVehiclesFieldBuilder() {
                if (greenFleetVehiclesBuilder_ == null) {
                    greenFleetVehiclesBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetVehicles_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetVehicles_ = null;
                }
                return greenFleetVehiclesBuilder_;
            }

            /**
             * Attachments list: shared empty list at first, private ArrayList once bit 0x02 is
             * set, and null in field-builder mode.
             */
            private List<HrHcfData.HCFVehicleAttachment> greenFleetVehiclesAttachments_ =
                    Collections.emptyList();

            /**
             * Copy-on-write guard for attachments: while bit 0x02 is clear the list may be shared,
             * so it is copied before any change.
             */
            private void ensureGreenFleetVehiclesAttachmentsIsMutable() {
                if ((bitField0_ & 0x00000002) == 0) {
                    greenFleetVehiclesAttachments_ = new ArrayList<>(
                            greenFleetVehiclesAttachments_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Field builder for attachments; once created it replaces
             * greenFleetVehiclesAttachments_ for all access.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleAttachment, HrHcfData.HCFVehicleAttachment.Builder, HrHcfData.HCFVehicleAttachmentOrBuilder> greenFleetVehiclesAttachmentsBuilder_;

            @Override
            public List<HrHcfData.HCFVehicleAttachment> getGreenFleetVehiclesAttachmentsList() {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    // Read-only view, not a copy, of the plain attachments list.
                    return Collections.unmodifiableList(greenFleetVehiclesAttachments_);
                } else {
                    return greenFleetVehiclesAttachmentsBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetVehiclesAttachmentsCount() {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    return greenFleetVehiclesAttachments_.size();
                } else {
                    return greenFleetVehiclesAttachmentsBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFVehicleAttachment getGreenFleetVehiclesAttachments(int index) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    return greenFleetVehiclesAttachments_.get(index);
                } else {
                    return greenFleetVehiclesAttachmentsBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before the copy, and a bad index throws from List.set.
             */
            public Builder setGreenFleetVehiclesAttachments(
                    int index, HrHcfData.HCFVehicleAttachment value) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.set(index, value);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetVehiclesAttachments(
                    int index, HrHcfData.HCFVehicleAttachment.Builder builderForValue) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one attachment after a null check and the copy-on-write step.
             */
            public Builder addGreenFleetVehiclesAttachments(HrHcfData.HCFVehicleAttachment value) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.add(value);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Index may range from 0 to count inclusive; later attachments shift right.
             */
            public Builder addGreenFleetVehiclesAttachments(
                    int index, HrHcfData.HCFVehicleAttachment value) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.add(index, value);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetVehiclesAttachments(
                    HrHcfData.HCFVehicleAttachment.Builder builderForValue) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetVehiclesAttachments(
                    int index, HrHcfData.HCFVehicleAttachment.Builder builderForValue) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends in the iteration order of values.
             */
            public Builder addAllGreenFleetVehiclesAttachments(
                    Iterable<? extends HrHcfData.HCFVehicleAttachment> values) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetVehiclesAttachments_);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Goes back to the empty list and clears bit 0x02 together, keeping the mutability
             * rule intact.
             */
            public Builder clearGreenFleetVehiclesAttachments() {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    greenFleetVehiclesAttachments_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.clear();
                }
                return this;
            }

            /**
             * Shifts later attachments left; copies first if the list is still shared.
             */
            public Builder removeGreenFleetVehiclesAttachments(int index) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    ensureGreenFleetVehiclesAttachmentsIsMutable();
                    greenFleetVehiclesAttachments_.remove(index);
                    onChanged();
                } else {
                    greenFleetVehiclesAttachmentsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for attachments and returns the element's nested builder.
             */
            public HrHcfData.HCFVehicleAttachment.Builder getGreenFleetVehiclesAttachmentsBuilder(
                    int index) {
                return getGreenFleetVehiclesAttachmentsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFVehicleAttachmentOrBuilder getGreenFleetVehiclesAttachmentsOrBuilder(
                    int index) {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    return greenFleetVehiclesAttachments_.get(index);
                } else {
                    return greenFleetVehiclesAttachmentsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFVehicleAttachmentOrBuilder> getGreenFleetVehiclesAttachmentsOrBuilderList() {
                if (greenFleetVehiclesAttachmentsBuilder_ != null) {
                    return greenFleetVehiclesAttachmentsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetVehiclesAttachments_);
                }
            }

            /**
             * Adds a builder seeded from the default attachment at the end and returns it for
             * in-place editing.
             */
            public HrHcfData.HCFVehicleAttachment.Builder addGreenFleetVehiclesAttachmentsBuilder() {
                return getGreenFleetVehiclesAttachmentsFieldBuilder().addBuilder(
                        HrHcfData.HCFVehicleAttachment.getDefaultInstance());
            }

            public HrHcfData.HCFVehicleAttachment.Builder addGreenFleetVehiclesAttachmentsBuilder(
                    int index) {
                return getGreenFleetVehiclesAttachmentsFieldBuilder().addBuilder(
                        index, HrHcfData.HCFVehicleAttachment.getDefaultInstance());
            }

            public List<HrHcfData.HCFVehicleAttachment.Builder> getGreenFleetVehiclesAttachmentsBuilderList() {
                return getGreenFleetVehiclesAttachmentsFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current list and the state of bit 0x02 to a new field builder, then nulls
             * the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleAttachment, HrHcfData.HCFVehicleAttachment.Builder, HrHcfData.HCFVehicleAttachmentOrBuilder> getGreenFleetVehiclesAttachmentsFieldBuilder() {
                if (greenFleetVehiclesAttachmentsBuilder_ == null) {
                    greenFleetVehiclesAttachmentsBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetVehiclesAttachments_,
                            ((bitField0_ & 0x00000002) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetVehiclesAttachments_ = null;
                }
                return greenFleetVehiclesAttachmentsBuilder_;
            }

            /**
             * Makers list, following the same three-state rule under bit 0x04.
             */
            private List<HrHcfData.HCFVehicleMakerRecord> greenFleetMakers_ =
                    Collections.emptyList();

            /**
             * Copies the makers list into a private ArrayList the first time it is changed after
             * being shared.
             */
            private void ensureGreenFleetMakersIsMutable() {
                if ((bitField0_ & 0x00000004) == 0) {
                    greenFleetMakers_ = new ArrayList<>(greenFleetMakers_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Field builder for makers; non-null means greenFleetMakers_ is null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleMakerRecord, HrHcfData.HCFVehicleMakerRecord.Builder, HrHcfData.HCFVehicleMakerRecordOrBuilder> greenFleetMakersBuilder_;

            @Override
            public List<HrHcfData.HCFVehicleMakerRecord> getGreenFleetMakersList() {
                if (greenFleetMakersBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetMakers_);
                } else {
                    return greenFleetMakersBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetMakersCount() {
                if (greenFleetMakersBuilder_ == null) {
                    return greenFleetMakers_.size();
                } else {
                    return greenFleetMakersBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFVehicleMakerRecord getGreenFleetMakers(int index) {
                if (greenFleetMakersBuilder_ == null) {
                    return greenFleetMakers_.get(index);
                } else {
                    return greenFleetMakersBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before copying; an index outside 0 to count minus 1 throws from
             * List.set.
             */
            public Builder setGreenFleetMakers(
                    int index, HrHcfData.HCFVehicleMakerRecord value) {
                if (greenFleetMakersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.set(index, value);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetMakers(
                    int index, HrHcfData.HCFVehicleMakerRecord.Builder builderForValue) {
                if (greenFleetMakersBuilder_ == null) {
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one maker after the null check and the copy-on-write step.
             */
            public Builder addGreenFleetMakers(HrHcfData.HCFVehicleMakerRecord value) {
                if (greenFleetMakersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.add(value);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts a maker at index, with count meaning append.
             */
            public Builder addGreenFleetMakers(
                    int index, HrHcfData.HCFVehicleMakerRecord value) {
                if (greenFleetMakersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.add(index, value);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetMakers(
                    HrHcfData.HCFVehicleMakerRecord.Builder builderForValue) {
                if (greenFleetMakersBuilder_ == null) {
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetMakers(
                    int index, HrHcfData.HCFVehicleMakerRecord.Builder builderForValue) {
                if (greenFleetMakersBuilder_ == null) {
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given makers in iteration order.
             */
            public Builder addAllGreenFleetMakers(
                    Iterable<? extends HrHcfData.HCFVehicleMakerRecord> values) {
                if (greenFleetMakersBuilder_ == null) {
                    ensureGreenFleetMakersIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetMakers_);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x04 at the same time.
             */
            public Builder clearGreenFleetMakers() {
                if (greenFleetMakersBuilder_ == null) {
                    greenFleetMakers_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the maker at index, copying first if the list is still shared.
             */
            public Builder removeGreenFleetMakers(int index) {
                if (greenFleetMakersBuilder_ == null) {
                    ensureGreenFleetMakersIsMutable();
                    greenFleetMakers_.remove(index);
                    onChanged();
                } else {
                    greenFleetMakersBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for makers and returns the element's nested builder.
             */
            public HrHcfData.HCFVehicleMakerRecord.Builder getGreenFleetMakersBuilder(
                    int index) {
                return getGreenFleetMakersFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFVehicleMakerRecordOrBuilder getGreenFleetMakersOrBuilder(
                    int index) {
                if (greenFleetMakersBuilder_ == null) {
                    return greenFleetMakers_.get(index);
                } else {
                    return greenFleetMakersBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFVehicleMakerRecordOrBuilder> getGreenFleetMakersOrBuilderList() {
                if (greenFleetMakersBuilder_ != null) {
                    return greenFleetMakersBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetMakers_);
                }
            }

            /**
             * Adds and returns a builder seeded from the default maker record.
             */
            public HrHcfData.HCFVehicleMakerRecord.Builder addGreenFleetMakersBuilder() {
                return getGreenFleetMakersFieldBuilder().addBuilder(
                        HrHcfData.HCFVehicleMakerRecord.getDefaultInstance());
            }

            public HrHcfData.HCFVehicleMakerRecord.Builder addGreenFleetMakersBuilder(int index) {
                return getGreenFleetMakersFieldBuilder().addBuilder(index,
                        HrHcfData.HCFVehicleMakerRecord.getDefaultInstance());
            }

            public List<HrHcfData.HCFVehicleMakerRecord.Builder> getGreenFleetMakersBuilderList() {
                return getGreenFleetMakersFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current makers list and the state of bit 0x04 to the new field builder,
             * then nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleMakerRecord, HrHcfData.HCFVehicleMakerRecord.Builder, HrHcfData.HCFVehicleMakerRecordOrBuilder> getGreenFleetMakersFieldBuilder() {
                if (greenFleetMakersBuilder_ == null) {
                    greenFleetMakersBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetMakers_,
                            ((bitField0_ & 0x00000004) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetMakers_ = null;
                }
                return greenFleetMakersBuilder_;
            }

            /**
             * Models list, following the same three-state rule under bit 0x08.
             */
            private List<HrHcfData.HCFVehicleModelRecord> greenFleetModels_ =
                    Collections.emptyList();

            /**
             * Copies the models list into a private ArrayList the first time it is changed after
             * being shared.
             */
            private void ensureGreenFleetModelsIsMutable() {
                if ((bitField0_ & 0x00000008) == 0) {
                    greenFleetModels_ = new ArrayList<>(greenFleetModels_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Field builder for models; non-null means greenFleetModels_ is null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleModelRecord, HrHcfData.HCFVehicleModelRecord.Builder, HrHcfData.HCFVehicleModelRecordOrBuilder> greenFleetModelsBuilder_;

            @Override
            public List<HrHcfData.HCFVehicleModelRecord> getGreenFleetModelsList() {
                if (greenFleetModelsBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetModels_);
                } else {
                    return greenFleetModelsBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetModelsCount() {
                if (greenFleetModelsBuilder_ == null) {
                    return greenFleetModels_.size();
                } else {
                    return greenFleetModelsBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFVehicleModelRecord getGreenFleetModels(int index) {
                if (greenFleetModelsBuilder_ == null) {
                    return greenFleetModels_.get(index);
                } else {
                    return greenFleetModelsBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before copying; a bad index throws from List.set.
             */
            public Builder setGreenFleetModels(
                    int index, HrHcfData.HCFVehicleModelRecord value) {
                if (greenFleetModelsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.set(index, value);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetModels(
                    int index, HrHcfData.HCFVehicleModelRecord.Builder builderForValue) {
                if (greenFleetModelsBuilder_ == null) {
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one model after the null check and the copy-on-write step.
             */
            public Builder addGreenFleetModels(HrHcfData.HCFVehicleModelRecord value) {
                if (greenFleetModelsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.add(value);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts a model at index, with count meaning append.
             */
            public Builder addGreenFleetModels(
                    int index, HrHcfData.HCFVehicleModelRecord value) {
                if (greenFleetModelsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.add(index, value);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetModels(
                    HrHcfData.HCFVehicleModelRecord.Builder builderForValue) {
                if (greenFleetModelsBuilder_ == null) {
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetModels(
                    int index, HrHcfData.HCFVehicleModelRecord.Builder builderForValue) {
                if (greenFleetModelsBuilder_ == null) {
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given models in iteration order.
             */
            public Builder addAllGreenFleetModels(
                    Iterable<? extends HrHcfData.HCFVehicleModelRecord> values) {
                if (greenFleetModelsBuilder_ == null) {
                    ensureGreenFleetModelsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetModels_);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x08 at the same time.
             */
            public Builder clearGreenFleetModels() {
                if (greenFleetModelsBuilder_ == null) {
                    greenFleetModels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the model at index, copying first if the list is still shared.
             */
            public Builder removeGreenFleetModels(int index) {
                if (greenFleetModelsBuilder_ == null) {
                    ensureGreenFleetModelsIsMutable();
                    greenFleetModels_.remove(index);
                    onChanged();
                } else {
                    greenFleetModelsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for models and returns the element's nested builder.
             */
            public HrHcfData.HCFVehicleModelRecord.Builder getGreenFleetModelsBuilder(int index) {
                return getGreenFleetModelsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFVehicleModelRecordOrBuilder getGreenFleetModelsOrBuilder(
                    int index) {
                if (greenFleetModelsBuilder_ == null) {
                    return greenFleetModels_.get(index);
                } else {
                    return greenFleetModelsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFVehicleModelRecordOrBuilder> getGreenFleetModelsOrBuilderList() {
                if (greenFleetModelsBuilder_ != null) {
                    return greenFleetModelsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetModels_);
                }
            }

            /**
             * Adds and returns a builder seeded from the default model record.
             */
            public HrHcfData.HCFVehicleModelRecord.Builder addGreenFleetModelsBuilder() {
                return getGreenFleetModelsFieldBuilder().addBuilder(
                        HrHcfData.HCFVehicleModelRecord.getDefaultInstance());
            }

            public HrHcfData.HCFVehicleModelRecord.Builder addGreenFleetModelsBuilder(int index) {
                return getGreenFleetModelsFieldBuilder().addBuilder(index,
                        HrHcfData.HCFVehicleModelRecord.getDefaultInstance());
            }

            public List<HrHcfData.HCFVehicleModelRecord.Builder> getGreenFleetModelsBuilderList() {
                return getGreenFleetModelsFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current models list and the state of bit 0x08 to the new field builder,
             * then nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleModelRecord, HrHcfData.HCFVehicleModelRecord.Builder, HrHcfData.HCFVehicleModelRecordOrBuilder> getGreenFleetModelsFieldBuilder() {
                if (greenFleetModelsBuilder_ == null) {
                    greenFleetModelsBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetModels_,
                            ((bitField0_ & 0x00000008) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetModels_ = null;
                }
                return greenFleetModelsBuilder_;
            }

            /**
             * Versions list, following the same three-state rule under bit 0x10.
             */
            private List<HrHcfData.HCFVehicleVersionRecord> greenFleetVersions_ =
                    Collections.emptyList();

            /**
             * Copies the versions list into a private ArrayList the first time it is changed after
             * being shared.
             */
            private void ensureGreenFleetVersionsIsMutable() {
                if ((bitField0_ & 0x00000010) == 0) {
                    greenFleetVersions_ = new ArrayList<>(greenFleetVersions_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Field builder for versions; non-null means greenFleetVersions_ is null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleVersionRecord, HrHcfData.HCFVehicleVersionRecord.Builder, HrHcfData.HCFVehicleVersionRecordOrBuilder> greenFleetVersionsBuilder_;

            @Override
            public List<HrHcfData.HCFVehicleVersionRecord> getGreenFleetVersionsList() {
                if (greenFleetVersionsBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetVersions_);
                } else {
                    return greenFleetVersionsBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetVersionsCount() {
                if (greenFleetVersionsBuilder_ == null) {
                    return greenFleetVersions_.size();
                } else {
                    return greenFleetVersionsBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFVehicleVersionRecord getGreenFleetVersions(int index) {
                if (greenFleetVersionsBuilder_ == null) {
                    return greenFleetVersions_.get(index);
                } else {
                    return greenFleetVersionsBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before copying; a bad index throws from List.set.
             */
            public Builder setGreenFleetVersions(
                    int index, HrHcfData.HCFVehicleVersionRecord value) {
                if (greenFleetVersionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.set(index, value);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetVersions(
                    int index, HrHcfData.HCFVehicleVersionRecord.Builder builderForValue) {
                if (greenFleetVersionsBuilder_ == null) {
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one version after the null check and the copy-on-write step.
             */
            public Builder addGreenFleetVersions(HrHcfData.HCFVehicleVersionRecord value) {
                if (greenFleetVersionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.add(value);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts a version at index, with count meaning append.
             */
            public Builder addGreenFleetVersions(
                    int index, HrHcfData.HCFVehicleVersionRecord value) {
                if (greenFleetVersionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.add(index, value);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetVersions(
                    HrHcfData.HCFVehicleVersionRecord.Builder builderForValue) {
                if (greenFleetVersionsBuilder_ == null) {
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetVersions(
                    int index, HrHcfData.HCFVehicleVersionRecord.Builder builderForValue) {
                if (greenFleetVersionsBuilder_ == null) {
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given versions in iteration order.
             */
            public Builder addAllGreenFleetVersions(
                    Iterable<? extends HrHcfData.HCFVehicleVersionRecord> values) {
                if (greenFleetVersionsBuilder_ == null) {
                    ensureGreenFleetVersionsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetVersions_);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x10 at the same time.
             */
            public Builder clearGreenFleetVersions() {
                if (greenFleetVersionsBuilder_ == null) {
                    greenFleetVersions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the version at index, copying first if the list is still shared.
             */
            public Builder removeGreenFleetVersions(int index) {
                if (greenFleetVersionsBuilder_ == null) {
                    ensureGreenFleetVersionsIsMutable();
                    greenFleetVersions_.remove(index);
                    onChanged();
                } else {
                    greenFleetVersionsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for versions and returns the element's nested builder.
             */
            public HrHcfData.HCFVehicleVersionRecord.Builder getGreenFleetVersionsBuilder(
                    int index) {
                return getGreenFleetVersionsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFVehicleVersionRecordOrBuilder getGreenFleetVersionsOrBuilder(
                    int index) {
                if (greenFleetVersionsBuilder_ == null) {
                    return greenFleetVersions_.get(index);
                } else {
                    return greenFleetVersionsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFVehicleVersionRecordOrBuilder> getGreenFleetVersionsOrBuilderList() {
                if (greenFleetVersionsBuilder_ != null) {
                    return greenFleetVersionsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetVersions_);
                }
            }

            /**
             * Adds and returns a builder seeded from the default version record.
             */
            public HrHcfData.HCFVehicleVersionRecord.Builder addGreenFleetVersionsBuilder() {
                return getGreenFleetVersionsFieldBuilder().addBuilder(
                        HrHcfData.HCFVehicleVersionRecord.getDefaultInstance());
            }

            public HrHcfData.HCFVehicleVersionRecord.Builder addGreenFleetVersionsBuilder(int index) {
                return getGreenFleetVersionsFieldBuilder().addBuilder(index,
                        HrHcfData.HCFVehicleVersionRecord.getDefaultInstance());
            }

            public List<HrHcfData.HCFVehicleVersionRecord.Builder> getGreenFleetVersionsBuilderList() {
                return getGreenFleetVersionsFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current versions list and the state of bit 0x10 to the new field builder,
             * then nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleVersionRecord, HrHcfData.HCFVehicleVersionRecord.Builder, HrHcfData.HCFVehicleVersionRecordOrBuilder> getGreenFleetVersionsFieldBuilder() {
                if (greenFleetVersionsBuilder_ == null) {
                    greenFleetVersionsBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetVersions_,
                            ((bitField0_ & 0x00000010) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetVersions_ = null;
                }
                return greenFleetVersionsBuilder_;
            }

            /**
             * Types list, following the same three-state rule under bit 0x20.
             */
            private List<HrHcfData.HCFVehicleTypeRecord> greenFleetTypes_ =
                    Collections.emptyList();

            /**
             * Copies the types list into a private ArrayList the first time it is changed after
             * being shared.
             */
            private void ensureGreenFleetTypesIsMutable() {
                if ((bitField0_ & 0x00000020) == 0) {
                    greenFleetTypes_ = new ArrayList<>(greenFleetTypes_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * Field builder for types; non-null means greenFleetTypes_ is null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleTypeRecord, HrHcfData.HCFVehicleTypeRecord.Builder, HrHcfData.HCFVehicleTypeRecordOrBuilder> greenFleetTypesBuilder_;

            @Override
            public List<HrHcfData.HCFVehicleTypeRecord> getGreenFleetTypesList() {
                if (greenFleetTypesBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetTypes_);
                } else {
                    return greenFleetTypesBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetTypesCount() {
                if (greenFleetTypesBuilder_ == null) {
                    return greenFleetTypes_.size();
                } else {
                    return greenFleetTypesBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFVehicleTypeRecord getGreenFleetTypes(int index) {
                if (greenFleetTypesBuilder_ == null) {
                    return greenFleetTypes_.get(index);
                } else {
                    return greenFleetTypesBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before copying; a bad index throws from List.set.
             */
            public Builder setGreenFleetTypes(
                    int index, HrHcfData.HCFVehicleTypeRecord value) {
                if (greenFleetTypesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.set(index, value);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetTypes(
                    int index, HrHcfData.HCFVehicleTypeRecord.Builder builderForValue) {
                if (greenFleetTypesBuilder_ == null) {
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one type after the null check and the copy-on-write step.
             */
            public Builder addGreenFleetTypes(HrHcfData.HCFVehicleTypeRecord value) {
                if (greenFleetTypesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.add(value);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts a type at index, with count meaning append.
             */
            public Builder addGreenFleetTypes(
                    int index, HrHcfData.HCFVehicleTypeRecord value) {
                if (greenFleetTypesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.add(index, value);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetTypes(
                    HrHcfData.HCFVehicleTypeRecord.Builder builderForValue) {
                if (greenFleetTypesBuilder_ == null) {
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetTypes(
                    int index, HrHcfData.HCFVehicleTypeRecord.Builder builderForValue) {
                if (greenFleetTypesBuilder_ == null) {
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given types in iteration order.
             */
            public Builder addAllGreenFleetTypes(
                    Iterable<? extends HrHcfData.HCFVehicleTypeRecord> values) {
                if (greenFleetTypesBuilder_ == null) {
                    ensureGreenFleetTypesIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetTypes_);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x20 at the same time.
             */
            public Builder clearGreenFleetTypes() {
                if (greenFleetTypesBuilder_ == null) {
                    greenFleetTypes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the type at index, copying first if the list is still shared.
             */
            public Builder removeGreenFleetTypes(int index) {
                if (greenFleetTypesBuilder_ == null) {
                    ensureGreenFleetTypesIsMutable();
                    greenFleetTypes_.remove(index);
                    onChanged();
                } else {
                    greenFleetTypesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for types and returns the element's nested builder.
             */
            public HrHcfData.HCFVehicleTypeRecord.Builder getGreenFleetTypesBuilder(int index) {
                return getGreenFleetTypesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFVehicleTypeRecordOrBuilder getGreenFleetTypesOrBuilder(int index) {
                if (greenFleetTypesBuilder_ == null) {
                    return greenFleetTypes_.get(index);
                } else {
                    return greenFleetTypesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFVehicleTypeRecordOrBuilder> getGreenFleetTypesOrBuilderList() {
                if (greenFleetTypesBuilder_ != null) {
                    return greenFleetTypesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetTypes_);
                }
            }

            /**
             * Adds and returns a builder seeded from the default type record.
             */
            public HrHcfData.HCFVehicleTypeRecord.Builder addGreenFleetTypesBuilder() {
                return getGreenFleetTypesFieldBuilder().addBuilder(
                        HrHcfData.HCFVehicleTypeRecord.getDefaultInstance());
            }

            public HrHcfData.HCFVehicleTypeRecord.Builder addGreenFleetTypesBuilder(int index) {
                return getGreenFleetTypesFieldBuilder().addBuilder(index,
                        HrHcfData.HCFVehicleTypeRecord.getDefaultInstance());
            }

            public List<HrHcfData.HCFVehicleTypeRecord.Builder> getGreenFleetTypesBuilderList() {
                return getGreenFleetTypesFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current types list and the state of bit 0x20 to the new field builder,
             * then nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFVehicleTypeRecord, HrHcfData.HCFVehicleTypeRecord.Builder, HrHcfData.HCFVehicleTypeRecordOrBuilder> getGreenFleetTypesFieldBuilder() {
                if (greenFleetTypesBuilder_ == null) {
                    greenFleetTypesBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetTypes_,
                            ((bitField0_ & 0x00000020) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetTypes_ = null;
                }
                return greenFleetTypesBuilder_;
            }

            /**
             * Garages list, following the same three-state rule under bit 0x40.
             */
            private List<HrHcfData.HCFGarageRecord> greenFleetGarages_ =
                    Collections.emptyList();

            /**
             * Copies the garages list into a private ArrayList the first time it is changed after
             * being shared.
             */
            private void ensureGreenFleetGaragesIsMutable() {
                if ((bitField0_ & 0x00000040) == 0) {
                    greenFleetGarages_ = new ArrayList<>(greenFleetGarages_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * Field builder for garages; non-null means greenFleetGarages_ is null.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFGarageRecord, HrHcfData.HCFGarageRecord.Builder, HrHcfData.HCFGarageRecordOrBuilder> greenFleetGaragesBuilder_;

            @Override
            public List<HrHcfData.HCFGarageRecord> getGreenFleetGaragesList() {
                if (greenFleetGaragesBuilder_ == null) {
                    return Collections.unmodifiableList(greenFleetGarages_);
                } else {
                    return greenFleetGaragesBuilder_.getMessageList();
                }
            }

            @Override
            public int getGreenFleetGaragesCount() {
                if (greenFleetGaragesBuilder_ == null) {
                    return greenFleetGarages_.size();
                } else {
                    return greenFleetGaragesBuilder_.getCount();
                }
            }

            @Override
            public HrHcfData.HCFGarageRecord getGreenFleetGarages(int index) {
                if (greenFleetGaragesBuilder_ == null) {
                    return greenFleetGarages_.get(index);
                } else {
                    return greenFleetGaragesBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before copying; a bad index throws from List.set.
             */
            public Builder setGreenFleetGarages(
                    int index, HrHcfData.HCFGarageRecord value) {
                if (greenFleetGaragesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.set(index, value);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreenFleetGarages(
                    int index, HrHcfData.HCFGarageRecord.Builder builderForValue) {
                if (greenFleetGaragesBuilder_ == null) {
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one garage after the null check and the copy-on-write step.
             */
            public Builder addGreenFleetGarages(HrHcfData.HCFGarageRecord value) {
                if (greenFleetGaragesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.add(value);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts a garage at index, with count meaning append.
             */
            public Builder addGreenFleetGarages(
                    int index, HrHcfData.HCFGarageRecord value) {
                if (greenFleetGaragesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.add(index, value);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreenFleetGarages(
                    HrHcfData.HCFGarageRecord.Builder builderForValue) {
                if (greenFleetGaragesBuilder_ == null) {
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.add(builderForValue.build());
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreenFleetGarages(
                    int index, HrHcfData.HCFGarageRecord.Builder builderForValue) {
                if (greenFleetGaragesBuilder_ == null) {
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given garages in iteration order.
             */
            public Builder addAllGreenFleetGarages(
                    Iterable<? extends HrHcfData.HCFGarageRecord> values) {
                if (greenFleetGaragesBuilder_ == null) {
                    ensureGreenFleetGaragesIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, greenFleetGarages_);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x40 at the same time.
             */
            public Builder clearGreenFleetGarages() {
                if (greenFleetGaragesBuilder_ == null) {
                    greenFleetGarages_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the garage at index, copying first if the list is still shared.
             */
            public Builder removeGreenFleetGarages(int index) {
                if (greenFleetGaragesBuilder_ == null) {
                    ensureGreenFleetGaragesIsMutable();
                    greenFleetGarages_.remove(index);
                    onChanged();
                } else {
                    greenFleetGaragesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for garages and returns the element's nested builder.
             */
            public HrHcfData.HCFGarageRecord.Builder getGreenFleetGaragesBuilder(int index) {
                return getGreenFleetGaragesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHcfData.HCFGarageRecordOrBuilder getGreenFleetGaragesOrBuilder(int index) {
                if (greenFleetGaragesBuilder_ == null) {
                    return greenFleetGarages_.get(index);
                } else {
                    return greenFleetGaragesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHcfData.HCFGarageRecordOrBuilder> getGreenFleetGaragesOrBuilderList() {
                if (greenFleetGaragesBuilder_ != null) {
                    return greenFleetGaragesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(greenFleetGarages_);
                }
            }

            /**
             * Adds and returns a builder seeded from the default garage record.
             */
            public HrHcfData.HCFGarageRecord.Builder addGreenFleetGaragesBuilder() {
                return getGreenFleetGaragesFieldBuilder().addBuilder(
                        HrHcfData.HCFGarageRecord.getDefaultInstance());
            }

            public HrHcfData.HCFGarageRecord.Builder addGreenFleetGaragesBuilder(int index) {
                return getGreenFleetGaragesFieldBuilder().addBuilder(index,
                        HrHcfData.HCFGarageRecord.getDefaultInstance());
            }

            public List<HrHcfData.HCFGarageRecord.Builder> getGreenFleetGaragesBuilderList() {
                return getGreenFleetGaragesFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current garages list and the state of bit 0x40 to the new field builder,
             * then nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrHcfData.HCFGarageRecord, HrHcfData.HCFGarageRecord.Builder, HrHcfData.HCFGarageRecordOrBuilder> getGreenFleetGaragesFieldBuilder() {
                if (greenFleetGaragesBuilder_ == null) {
                    greenFleetGaragesBuilder_ = new RepeatedFieldBuilderV3<>(
                            greenFleetGarages_,
                            ((bitField0_ & 0x00000040) != 0),
                            getParentForChildren(),
                            isClean());
                    greenFleetGarages_ = null;
                }
                return greenFleetGaragesBuilder_;
            }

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
         * Empty instance created once in the static block. newBuilder, toBuilder and mergeFrom
         * compare against it by identity.
         */
        private static final HCFGetTablesResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new HCFGetTablesResponse();
        }

        public static HCFGetTablesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single shared parser. parsePartialFrom constructs through the stream constructor, and
         * the library's full parse paths add a completeness check that never fails for this type.
         */
        private static final Parser<HCFGetTablesResponse> PARSER =
                new AbstractParser<HCFGetTablesResponse>() {
                    @Override
                    public HCFGetTablesResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new HCFGetTablesResponse(input, extensionRegistry);
                    }
                };

        /**
         * Static access to the shared parser; getParserForType returns the same object.
         */
        public static Parser<HCFGetTablesResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<HCFGetTablesResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public HCFGetTablesResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned once in the static block from the file descriptor's first message type.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor;

    /**
     * Reflection table that maps the camel-case field names to accessor methods; it is bound to
     * classes lazily through ensureFieldAccessorsInitialized.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_fieldAccessorTable;

    /**
     * File descriptor built in the static block below from the serialized schema and its two
     * dependencies.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema description held as one concatenated string. The library parses it,
        // not this class, so it has to stay in step with the field numbers and types used in the
        // code above.
        String[] descriptorData = {
                "\n!hr/hcf/hr_ws_hcf_get_tables.proto\022\034com." +
                        "zucchetti.hrprotobuf.hcf\032\"common/web_ser" +
                        "vice_responses.proto\032\030hr/hcf/hr_hcf_dat" +
                        "a.proto\"\245\005\n\024HCFGetTablesResponse\022E\n\010resp" +
                        "onse\030\001 \001(\01323.com.zucchetti.commonprotob" +
                        "uf.WebServiceResponseCrc\022V\n\024green_fleet_" +
                        "vehicles\030\n \003(\0132" +
                        "8.com.zucchetti.hrprotobuf.hcf.HCFGreenF" +
                        "leetVehicleRecord\022\\\n green_fleet_vehicle" +
                        "s_attachments\030\013 \003(\01322.com.zucchetti.hrp" +
                        "rotobuf.hcf.HCFVehicleAttachment\022O\n\022gree" +
                        "n_fleet_makers\030\014 \003(\01323.com.zucchetti.hr" +
                        "protobuf.hcf.HCFVehicleMakerRecord\022O\n\022gr" +
                        "een_fleet_models\030\r \003(\01323.com.zucchetti." +
                        "hrprotobuf.hcf.HCFVehicleModelRecord\022S\n\024" +
                        "green_fleet_versions\030\016 \003(\01325.com.zucche" +
                        "tti.hrprotobuf.hcf.HCFVehicleVersionReco" +
                        "rd\022M\n\021green_fleet_types\030\017 \003(\01322.com.zuc" +
                        "chetti.hrprotobuf.hcf.HCFVehicleTypeReco" +
                        "rd\022J\n\023green_fleet_garages\030\020 \003(\0132-.com.z" +
                        "ucchetti.hrprotobuf.hcf.HCFGarageRecordB" +
                        "@\n\034com.zucchetti.hrprotobuf.hcf\252\002\034com.zu" +
                        "cchetti.hrprotobuf.hcf\272\002\000b\006proto3"
        };
        // The two dependency file descriptors are supplied so the library can resolve the record
        // types declared there.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                WebServiceResponses.getDescriptor(),
                                HrHcfData.getDescriptor(),
                        });
        // Index 0 selects the first message type of the file, which is the response type defined
        // above.
        internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names follow field order and match the accessor method names, such as getResponse and
        // getGreenFleetVehiclesList, because the table looks methods up by these names.
        internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_hcf_HCFGetTablesResponse_descriptor,
                new String[]{"Response", "GreenFleetVehicles",
                        "GreenFleetVehiclesAttachments",
                        "GreenFleetMakers",
                        "GreenFleetModels",
                        "GreenFleetVersions",
                        "GreenFleetTypes",
                        "GreenFleetGarages",});
        // Calls into both dependency classes so their static initialization has run.
        WebServiceResponses.getDescriptor();
        HrHcfData.getDescriptor();
    }

}
