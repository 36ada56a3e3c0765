/*
 * Defines the ERMGetTabProvResponse protocol buffer message, which carries an optional
 * WebServiceResponseCrc as field 1 and a repeated list of HRProvinceRecord as field 2, together
 * with the schema descriptor that describes it. Static initialization builds the file descriptor
 * from an embedded serialized schema and the two schemas it imports, then derives the message
 * descriptor and the reflection accessor table that both the message and its Builder use. Bytes
 * come in through PARSER, which runs the private parsing constructor, and go out through writeTo.
 * Apart from parsing, a message is assembled field by field in the Builder, and buildPartial hands
 * the Builder's values to a new message whose fields do not change afterwards, which is why size
 * and hash are cached.
 */
package com.renvalor.hrprotobuf.erm;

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
import com.renvalor.hrprotobuf.HrCommonData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holder for this schema's file descriptor and the ERMGetTabProvResponse message type; its
 * constructor is private, so it is used only through static members and nested types.
 */
public final class HrWsErmGetTabProv {

    /**
     * Returns the descriptor assigned once in the static initializer below, so callers outside
     * class initialization get a non-null value.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return HrWsErmGetTabProv.descriptor;
    }

    /**
     * Widens the full registry to its lite supertype so that both overloads share one body.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so calling either overload adds nothing to the registry.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {}

    /**
     * Assigned once by the static block that follows and read through getDescriptor; the static
     * message descriptor fields further down depend on it being set first.
     */
    private static Descriptors.FileDescriptor descriptor;

    // The file descriptor must be built before the message descriptors below are looked up.
    static {
        // Serialized schema split into string literals and passed to the protobuf runtime as data;
        // it has to stay consistent with the field numbers, tags and accessor names used
        // throughout this class.
        final String[] descriptorData = {
            "\n#hr/erm/hr_ws_erm_get_tab_prov.proto\022\034com.zucchetti.hrp"
            + "rotobuf.erm\032\"common/web_service_response"
            + "s.proto\032\027hr/hr_common_data.proto\"\233\001\n\025ERM"
            + "GetTabProvResponse\022E\n\010response\030\001 \001(\01323.c"
            + "om.zucchetti.commonprotobuf.WebServiceRe"
            + "sponseCrc\022;\n\007records\030\002 \003(\0132*.com.zucchet"
            + "ti.hrprotobuf.HRProvinceRecordB@\n\034com.zu"
            + "cchetti.hrprotobuf.erm\252\002\034com.zucchetti.h"
            + "rprotobuf.erm\272\002\000b\006proto3"
        };
        // The imported schemas' descriptors must exist before this one is built, because the
        // message refers to types they define; calling their getDescriptor methods also runs those
        // classes' static initialization.
        final Descriptors.FileDescriptor[] dependencies = { WebServiceResponses.getDescriptor(),
                HrCommonData.getDescriptor() };
        HrWsErmGetTabProv.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                dependencies);
    }

    /**
     * Index 0 selects the first message type in the file descriptor, and this is the only one the
     * class reads; reordering the schema's messages would change which descriptor is picked up
     * here.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_descriptor =
        HrWsErmGetTabProv.getDescriptor().getMessageTypes().get(0);

    /**
     * Reflection table that maps each schema field to accessor methods through the camel-case
     * names given here, so "Response" resolves to getResponse, hasResponse and so on. The names
     * follow the order of the fields in the descriptor, and ensureFieldAccessorsInitialized fills
     * the table in lazily.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_descriptor,
            new String[] { "Response", "Records" });

    static {
        // These calls are made only for their side effect of initializing the imported descriptor
        // classes; the returned values are discarded.
        WebServiceResponses.getDescriptor();
        HrCommonData.getDescriptor();
    }

    /**
     * Prevents instantiation, since the class only groups static members and nested types.
     */
    private HrWsErmGetTabProv() {}

    /**
     * Read-only view shared by the message and its Builder, so code can inspect either one through
     * a single type without building first.
     */
    public interface ERMGetTabProvResponseOrBuilder extends MessageOrBuilder {

        /**
         * Tells an unset response apart from one set to the default value, because getResponse
         * returns the default instance in both cases.
         */
        boolean hasResponse();

        // com.renvalor.commonprotobuf.WebServiceResponseCrc response

        com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse();

        // com.renvalor.commonprotobuf.WebServiceResponseCrc response

        com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        // List<com.renvalor.hrprotobuf.HRProvinceRecord> records

        java.util.List<com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord> getRecordsList
        ();

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord getRecords(int index);

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        int getRecordsCount();

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder>
        getRecordsOrBuilderList();

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder getRecordsOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code
     * com.renvalor.hrprotobuf.erm.ERMGetTabProvResponse}
     */
    public static final class ERMGetTabProvResponse extends GeneratedMessageV3 implements
            ERMGetTabProvResponseOrBuilder {

        /**
         * Used by Builder.buildPartial. The base constructor takes over the builder's unknown
         * fields, and buildPartial then assigns response_ and records_ directly.
         */
        private ERMGetTabProvResponse(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts with the shared immutable empty list, so a message without records never holds a
         * null list; used for the default instance and as the first step of parsing.
         */
        private ERMGetTabProvResponse() {
            records_ =
                java.util.Collections.emptyList();
        }

        /**
         * Lets the base class create a blank instance; the parameter type only serves to select
         * this overload.
         */
        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new ERMGetTabProvResponse();
        }

        /**
         * Returns fields read during parsing that this schema does not define; keeping them lets
         * writeTo emit them again unchanged.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It reads tags until end of input and fills fields as
         * they arrive, in any order and possibly repeated, and keeps unrecognized tags as unknown
         * fields instead of rejecting them.
         */
        private ERMGetTabProvResponse(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
            this();
            // A null registry is rejected up front instead of failing later inside a nested
            // readMessage.
            if (extensionRegistry == null) { throw new NullPointerException(); }
            // Bit 0x1 records whether records_ has been replaced by this parse's own ArrayList;
            // until then it still points to the shared empty list, which must not be modified.
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type; readTag
                    // returns 0 at end of input.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // parseUnknownField returns false when it meets an end-group tag, which
                        // also ends this message.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10: a
                        // length-delimited WebServiceResponseCrc.
                        case 10: {
                            // When the response field appears more than once, the new occurrence
                            // is merged onto the earlier one instead of replacing it, which is how
                            // protobuf treats repeated occurrences of a singular message field.
                            WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                            if (this.response_ != null) {
                                subBuilder = this.response_.toBuilder();
                            }
                            this.response_ = input.readMessage(
                                WebServiceResponses.WebServiceResponseCrc.parser(),
                                extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.response_);
                                this.response_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2, since 2 << 3 | 2 = 18; each
                        // occurrence holds one HRProvinceRecord, appended in wire order.
                        case 18: {
                            // The list is allocated only when the first record arrives, so a
                            // response without records keeps the shared empty list and allocates
                            // nothing.
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                this.records_ = new java.util.ArrayList
                                        <com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.records_.add(input.readMessage(
                                HrCommonData.HRProvinceRecord.parser(),
                                extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                // Attaches the fields parsed so far to the exception, so Builder.mergeFrom can
                // recover them before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                // Other I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, again with the partial message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike: the list is frozen so the message cannot
                // be changed afterwards, and unknownFields is always assigned rather than left
                // null.
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    this.records_ = java.util.Collections.unmodifiableList(this.records_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * The same descriptor the Builder and the accessor table use, taken from the file
         * descriptor at index 0.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmGetTabProv.internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_descriptor;
        }

        /**
         * Called by the base class's reflection helpers; on first use the table binds the accessor
         * names to this class and its Builder.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmGetTabProv.internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ERMGetTabProvResponse.class,
                        ERMGetTabProvResponse.Builder.class);
        }

        /**
         * Field number on the wire; hashCode mixes this constant in, and writeTo and
         * getSerializedSize use the same number.
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;
        /**
         * Null means the field is unset; the getters substitute the default instance instead of
         * returning null.
         */
        private WebServiceResponses.WebServiceResponseCrc response_;

        @Override
        public boolean hasResponse() {
            return this.response_ != null;
        }

        // com.renvalor.commonprotobuf.WebServiceResponseCrc response

        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            // Never returns null, so a caller that needs to know whether the field was sent must
            // check hasResponse.
            return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance()
                    : this.response_;
        }

        // com.renvalor.commonprotobuf.WebServiceResponseCrc response

        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            // A message has no sub-builder, so it serves as its own read-only view.
            return getResponse();
        }

        /**
         * Field number 2; each record is written as its own tag 18 entry.
         */
        public static final int RECORDS_FIELD_NUMBER = 2;
        /**
         * After construction this holds either the shared empty list or an unmodifiable list,
         * which is why the getters below can return it without copying.
         */
        private List<HrCommonData.HRProvinceRecord> records_;

        @Override
        public List<HrCommonData.HRProvinceRecord> getRecordsList() {
            // Returned directly; because the list cannot be modified, callers cannot change the
            // message through it.
            return this.records_;
        }

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        @Override
        public List<? extends HrCommonData.HRProvinceRecordOrBuilder> getRecordsOrBuilderList() {
            return this.records_;
        }

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        @Override
        public int getRecordsCount() {
            return this.records_.size();
        }

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        @Override
        public HrCommonData.HRProvinceRecord getRecords(final int index) {
            // Indexes the list directly, so an index outside 0 to count minus one throws
            // IndexOutOfBoundsException; the same holds for getRecordsOrBuilder.
            return this.records_.get(index);
        }

        // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

        @Override
        public HrCommonData.HRProvinceRecordOrBuilder getRecordsOrBuilder(final int index) {
            return this.records_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // The body only ever stores 1 and returns true, so every message of this type counts
            // as initialized.
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) { return true; }
            if (isInitialized == 0) { return false; }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Writes fields in field-number order: the response first, then every record, then the
            // unknown fields; an unset response writes no bytes at all.
            if (this.response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < this.records_.size(); i++) {
                output.writeMessage(2, this.records_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1 in the base class and holds the computed size afterwards.
            // For example, a response whose own encoding is 5 bytes costs 1 tag byte, 1 length
            // byte and 5 content bytes, adding 7 to the total.
            int size = this.memoizedSize;
            if (size != -1) { return size; }

            size = 0;
            if (this.response_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getResponse());
            }
            // Each record adds its own tag and length prefix, so the size grows with the number of
            // records as well as with their content.
            for (int i = 0; i < this.records_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.records_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Objects of any other type are handed to the base class's equals.
            if (obj == this) { return true; }
            if (!(obj instanceof ERMGetTabProvResponse)) { return super.equals(obj); }
            final ERMGetTabProvResponse other =
                (ERMGetTabProvResponse) obj;

            // Presence is compared before value, so an unset response differs from one set to the
            // default instance even though getResponse returns equal values for both.
            if (hasResponse() != other.hasResponse()) { return false; }
            if (hasResponse()) {
                if (!getResponse().equals(other.getResponse())) { return false; }
            }
            // List equality depends on order, so the same records in a different order make two
            // messages unequal.
            if (!getRecordsList().equals(other.getRecordsList())) { return false; }
            if (!this.unknownFields.equals(other.unknownFields)) { return false; }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks a hash not yet computed; a hash that really comes out as 0 is just
            // recomputed on each call.
            if (this.memoizedHashCode != 0) { return this.memoizedHashCode; }
            // Starts from the descriptor's hash, then mixes in the number and value of each
            // present field; an unset response or empty records list contributes nothing, which
            // keeps hashCode consistent with equals.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = 37 * hash + RESPONSE_FIELD_NUMBER;
                hash = 53 * hash + getResponse().hashCode();
            }
            if (getRecordsCount() > 0) {
                hash = 37 * hash + RECORDS_FIELD_NUMBER;
                hash = 53 * hash + getRecordsList().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * The parseFrom overloads differ only in their input source; all go through PARSER and
         * report malformed input with InvalidProtocolBufferException.
         */
        public static ERMGetTabProvResponse parseFrom(final ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetTabProvResponse parseFrom(final ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetTabProvResponse parseFrom(final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetTabProvResponse parseFrom(final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetTabProvResponse parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetTabProvResponse parseFrom(final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants report failures of the underlying stream as plain IOException rather
         * than wrapped in InvalidProtocolBufferException.
         */
        public static ERMGetTabProvResponse parseFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMGetTabProvResponse parseFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from the same stream.
         */
        public static ERMGetTabProvResponse parseDelimitedFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ERMGetTabProvResponse parseDelimitedFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Variants taking a CodedInputStream let the caller reuse one stream across messages and
         * configure its limits.
         */
        public static ERMGetTabProvResponse parseFrom(final CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMGetTabProvResponse parseFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builders start from the default instance, which toBuilder turns into a fresh empty
         * Builder without any merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies every set field of prototype into a new Builder; its records list is shared until
         * the builder first changes it.
         */
        public static Builder newBuilder(final ERMGetTabProvResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity check skips a merge that could only copy nothing from the default
            // instance.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder nested under a parent builder, so changes made here are reported to
         * that parent.
         */
        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code
         * com.renvalor.hrprotobuf.erm.ERMGetTabProvResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv.ERMGetTabProvResponseOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetTabProv.internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetTabProv.internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ERMGetTabProvResponse.class,
                            ERMGetTabProvResponse.Builder.class);
            }

            // Construct using ERMGetTabProvResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Parented form, reached through newBuilderForType(parent) when this message is edited
             * inside another builder.
             */
            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Sub-builders are created eagerly only when the base class's alwaysUseFieldBuilders
             * flag is set; otherwise fields stay in plain form until a sub-builder is requested.
             */
            private void maybeForceBuilderInitialization() {
                if (ERMGetTabProvResponse.alwaysUseFieldBuilders) {
                    getRecordsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Both branches drop the response value; the second also discards the sub-builder,
                // returning the field to plain form.
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }
                // In plain form the list goes back to the shared empty list and the ownership bit
                // is cleared; an existing records sub-builder is emptied but kept, so that mode
                // stays active.
                if (this.recordsBuilder_ == null) {
                    this.records_ = java.util.Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                } else {
                    this.recordsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmGetTabProv.internal_static_com_renvalor_hrprotobuf_erm_ERMGetTabProvResponse_descriptor;
            }

            @Override
            public ERMGetTabProvResponse getDefaultInstanceForType() {
                return ERMGetTabProvResponse.getDefaultInstance();
            }

            @Override
            public ERMGetTabProvResponse build() {
                final ERMGetTabProvResponse result =
                    buildPartial();
                // isInitialized always returns true for this type, so this branch never throws
                // here.
                if (!result.isInitialized()) { throw newUninitializedMessageException(result); }
                return result;
            }

            /**
             * Each field is taken from whichever form is active: the plain value as it stands, or
             * a fresh build of the sub-builder.
             */
            @Override
            public ERMGetTabProvResponse buildPartial() {
                final ERMGetTabProvResponse result =
                    new ERMGetTabProvResponse(this);
                if (this.responseBuilder_ == null) {
                    result.response_ = this.response_;
                } else {
                    result.response_ = this.responseBuilder_.build();
                }
                if (this.recordsBuilder_ == null) {
                    // A list this builder owns is frozen and the bit cleared before the result
                    // gets it. Example: add two records, call buildPartial, then add a third;
                    // ensureRecordsIsMutable copies the two into a new list first, so the built
                    // message keeps exactly two.
                    if ((this.bitField0_ & 0x00000001) != 0) {
                        this.records_ = java.util.Collections.unmodifiableList(this.records_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    }
                    result.records_ = this.records_;
                } else {
                    result.records_ = this.recordsBuilder_.build();
                }
                // onBuilt lets the base class mark this builder clean, so its next change is
                // reported to a parent builder if one is attached.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * These overrides, down to addRepeatedField, only narrow the return type to Builder
             * for chaining; their behaviour comes from the base class.
             */
            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
                    final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                // Uses the typed merge when the argument is this message type and otherwise falls
                // back to the base class's descriptor-based merge.
                if (other instanceof ERMGetTabProvResponse) { return mergeFrom((ERMGetTabProvResponse)
                        other); }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final ERMGetTabProvResponse other) {
                // Identity check against the default instance, since merging it would change
                // nothing.
                if (other == ERMGetTabProvResponse.getDefaultInstance()) { return this; }
                // A set response is merged field by field onto any existing one rather than
                // replacing it.
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (this.recordsBuilder_ == null) {
                    if (!other.records_.isEmpty()) {
                        // If this builder has no records yet, the other message's unmodifiable
                        // list is adopted without copying and the ownership bit cleared, so the
                        // first later change copies it; otherwise the records are appended after
                        // the existing ones.
                        if (this.records_.isEmpty()) {
                            this.records_ = other.records_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        } else {
                            ensureRecordsIsMutable();
                            this.records_.addAll(other.records_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.records_.isEmpty()) {
                        // An empty sub-builder is disposed and the incoming list adopted in the
                        // same way; a new sub-builder is created straight away only when
                        // alwaysUseFieldBuilders is set.
                        if (this.recordsBuilder_.isEmpty()) {
                            this.recordsBuilder_.dispose();
                            this.recordsBuilder_ = null;
                            this.records_ = other.records_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                            this.recordsBuilder_ =
                                ERMGetTabProvResponse.alwaysUseFieldBuilders ?
                                    getRecordsFieldBuilder() : null;
                        } else {
                            this.recordsBuilder_.addAllMessages(other.records_);
                        }
                    }
                }
                // Unknown fields of both messages are combined, not replaced.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Matches the message's isInitialized, which also always returns true.
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry) throws IOException {
                // Parses into a temporary message and then merges it. On failure the partly parsed
                // message is still merged in the finally block before the exception propagates, so
                // this builder keeps every field read before the error.
                ERMGetTabProvResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (ERMGetTabProvResponse)
                            e.getUnfinishedMessage();
                    // unwrapIOException yields the underlying IOException when the parse failed on
                    // I/O and the exception itself otherwise.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 set means records_ is an ArrayList owned by this builder and may be changed
             * in place; clear means the list may be shared or unmodifiable and must be copied
             * before any change.
             */
            private int bitField0_;

            /**
             * Plain form of the response field. Once a sub-builder is requested it becomes null
             * and responseBuilder_ holds the value, so at most one of the two carries it at a
             * time.
             */
            private WebServiceResponses.WebServiceResponseCrc response_;
            private SingleFieldBuilderV3<com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc,
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder,
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder>
                    responseBuilder_;

            /**
             * Once a sub-builder exists the field counts as set, even if nothing was changed
             * through it.
             */
            public boolean hasResponse() {
                return this.responseBuilder_ != null || this.response_ != null;
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                // Reads from whichever form is active; in plain form an unset field yields the
                // default instance, never null.
                if (this.responseBuilder_ == null) {
                    return this.response_ == null
                            ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance()
                            : this.response_;
                } else {
                    return this.responseBuilder_.getMessage();
                }
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public Builder setResponse(final WebServiceResponses.WebServiceResponseCrc value) {
                // With a sub-builder active, the value goes through it so the sub-builder stays
                // the single holder of the field.
                if (this.responseBuilder_ == null) {
                    if (value == null) { throw new NullPointerException(); }
                    this.response_ = value;
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(value);
                }
                return this;
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public Builder setResponse(final WebServiceResponses.WebServiceResponseCrc.Builder
                    builderForValue) {
                // builderForValue is built at the time of this call, so later changes to that
                // builder are not seen here.
                if (this.responseBuilder_ == null) {
                    this.response_ = builderForValue.build();
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public Builder mergeResponse(final WebServiceResponses.WebServiceResponseCrc value) {
                // An existing value is copied into a temporary builder and merged there, since
                // messages cannot be changed; with no existing value the argument is stored as it
                // is.
                if (this.responseBuilder_ == null) {
                    if (this.response_ != null) {
                        this.response_ =
                                WebServiceResponses.WebServiceResponseCrc.newBuilder(this.response_).mergeFrom(value)
                                        .buildPartial();
                    } else {
                        this.response_ = value;
                    }
                    onChanged();
                } else {
                    this.responseBuilder_.mergeFrom(value);
                }
                return this;
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public Builder clearResponse() {
                // Both branches drop the value; the second also discards the sub-builder,
                // returning the field to plain form.
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                    onChanged();
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }

                return this;
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
                // Switches the field to sub-builder form and returns a live builder whose edits
                // appear in this builder's getResponse and in the next build.
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response

            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                // Prefers the sub-builder's current state, which may hold edits that have not been
                // built yet.
                if (this.responseBuilder_ != null) {
                    return this.responseBuilder_.getMessageOrBuilder();
                } else {
                    return this.response_ == null
                            ?
                                WebServiceResponses.WebServiceResponseCrc.getDefaultInstance()
                            : this.response_;
                }
            }

            // com.renvalor.commonprotobuf.WebServiceResponseCrc response
            private SingleFieldBuilderV3<com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc,
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder,
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder>
                    getResponseFieldBuilder() {
                // Created on first request and seeded with the current value, the default instance
                // if unset; response_ is then nulled so the sub-builder is the only holder of the
                // field.
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder,
                            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                                    getResponse(),
                                    getParentForChildren(),
                                    isClean());
                    this.response_ = null;
                }
                return this.responseBuilder_;
            }

            /**
             * Starts as the shared immutable empty list; ensureRecordsIsMutable copies it before
             * the first change.
             */
            private List<HrCommonData.HRProvinceRecord>
                records_ = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard run before every in-place change in plain form. Example: after
             * mergeFrom adopts another message's three records the bit is clear, so addRecords
             * copies the three into a new ArrayList, sets the bit and appends a fourth, leaving
             * the other message unchanged.
             */
            private void ensureRecordsIsMutable() {
                if ((this.bitField0_ & 0x00000001) == 0) {
                    this.records_ = new java.util.ArrayList<HrCommonData.HRProvinceRecord>(this.records_);
                    this.bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until a records sub-builder is needed; while it is set, records_ is null and
             * every list operation goes through it.
             */
            private RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord,
            com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.Builder,
            com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder>
                    recordsBuilder_;

            /**
             * Wraps the list so callers cannot change builder state through it; the add, set and
             * remove methods are the way to change records.
             */
            public List<HrCommonData.HRProvinceRecord> getRecordsList() {
                if (this.recordsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(this.records_);
                } else {
                    return this.recordsBuilder_.getMessageList();
                }
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public int getRecordsCount() {
                if (this.recordsBuilder_ == null) {
                    return this.records_.size();
                } else {
                    return this.recordsBuilder_.getCount();
                }
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public HrCommonData.HRProvinceRecord getRecords(final int index) {
                if (this.recordsBuilder_ == null) {
                    return this.records_.get(index);
                } else {
                    return this.recordsBuilder_.getMessage(index);
                }
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder setRecords(final int index,
                    final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord value) {
                // In plain form a null value is rejected here, and set throws
                // IndexOutOfBoundsException for an index outside 0 to count minus one.
                if (this.recordsBuilder_ == null) {
                    if (value == null) { throw new NullPointerException(); }
                    ensureRecordsIsMutable();
                    this.records_.set(index, value);
                    onChanged();
                } else {
                    this.recordsBuilder_.setMessage(index, value);
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder setRecords(final int index,
                    final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.Builder
                            builderForValue) {
                if (this.recordsBuilder_ == null) {
                    ensureRecordsIsMutable();
                    this.records_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.recordsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder addRecords(final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord value) {
                if (this.recordsBuilder_ == null) {
                    if (value == null) { throw new NullPointerException(); }
                    ensureRecordsIsMutable();
                    this.records_.add(value);
                    onChanged();
                } else {
                    this.recordsBuilder_.addMessage(value);
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder addRecords(final int index,
                    final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord value) {
                // Inserting at index shifts later records up by one; index may equal the count,
                // which appends.
                if (this.recordsBuilder_ == null) {
                    if (value == null) { throw new NullPointerException(); }
                    ensureRecordsIsMutable();
                    this.records_.add(index, value);
                    onChanged();
                } else {
                    this.recordsBuilder_.addMessage(index, value);
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder addRecords(final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.Builder
                    builderForValue) {
                if (this.recordsBuilder_ == null) {
                    ensureRecordsIsMutable();
                    this.records_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.recordsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder addRecords(final int index,
                    final com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.Builder
                            builderForValue) {
                if (this.recordsBuilder_ == null) {
                    ensureRecordsIsMutable();
                    this.records_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.recordsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder addAllRecords(final Iterable<? extends com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord>
                    values) {
                // In plain form the whole iterable is appended after a single copy-on-write check.
                if (this.recordsBuilder_ == null) {
                    ensureRecordsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.records_);
                    onChanged();
                } else {
                    this.recordsBuilder_.addAllMessages(values);
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder clearRecords() {
                // Plain form switches back to the shared empty list instead of clearing the
                // current one, which may be shared with a built message.
                if (this.recordsBuilder_ == null) {
                    this.records_ = java.util.Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    this.recordsBuilder_.clear();
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public Builder removeRecords(final int index) {
                // Removing shifts later records down by one; an index out of range throws
                // IndexOutOfBoundsException.
                if (this.recordsBuilder_ == null) {
                    ensureRecordsIsMutable();
                    this.records_.remove(index);
                    onChanged();
                } else {
                    this.recordsBuilder_.remove(index);
                }
                return this;
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public HrCommonData.HRProvinceRecord.Builder getRecordsBuilder(final int index) {
                // Switches records to sub-builder form; clear and clearRecords keep that form, and
                // only a mergeFrom into an empty sub-builder can drop it.
                return getRecordsFieldBuilder().getBuilder(index);
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder getRecordsOrBuilder(final int index) {
                if (this.recordsBuilder_ == null) {
                    return this.records_.get(index);
                } else {
                    return this.recordsBuilder_.getMessageOrBuilder(index);
                }
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            @Override
            public List<? extends com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder>
                    getRecordsOrBuilderList() {
                if (this.recordsBuilder_ != null) {
                    return this.recordsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(this.records_);
                }
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public HrCommonData.HRProvinceRecord.Builder addRecordsBuilder() {
                // Appends a record that starts as the default instance and returns its builder for
                // editing in place.
                return getRecordsFieldBuilder()
                    .addBuilder(com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.getDefaultInstance());
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public HrCommonData.HRProvinceRecord.Builder addRecordsBuilder(final int index) {
                return getRecordsFieldBuilder()
                    .addBuilder(index, com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.getDefaultInstance());
            }

            // repeated com.renvalor.hrprotobuf.HRProvinceRecord records

            public List<HrCommonData.HRProvinceRecord.Builder> getRecordsBuilderList() {
                return getRecordsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord,
            com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecord.Builder, com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder>
                    getRecordsFieldBuilder() {
                // Hands the current list and its ownership bit to the sub-builder, so it knows
                // whether it may change that list in place or must copy it first; records_ is then
                // nulled.
                if (this.recordsBuilder_ == null) {
                    this.recordsBuilder_ = new RepeatedFieldBuilderV3<HrCommonData.HRProvinceRecord, HrCommonData.HRProvinceRecord.Builder,
                            com.renvalor.hrprotobuf.HrCommonData.HRProvinceRecordOrBuilder>(
                                    this.records_,
                                    (this.bitField0_ & 0x00000001) != 0,
                                    getParentForChildren(),
                                    isClean());
                    this.records_ = null;
                }
                return this.recordsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Fixed version number used by Java serialization of the message.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty message returned by getDefaultInstance, with no response and the immutable
         * empty records list.
         */
        private static final ERMGetTabProvResponse DEFAULT_INSTANCE;
        /**
         * Shared parser used by every parseFrom method and for nested fields of this type;
         * parsePartialFrom returns whatever was read, and the parseFrom methods of AbstractParser
         * check completeness afterwards.
         */
        private static final Parser<ERMGetTabProvResponse>
            PARSER = new AbstractParser<ERMGetTabProvResponse>() {

                @Override
                public ERMGetTabProvResponse parsePartialFrom(
                     final CodedInputStream input,
                     final ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                    return new ERMGetTabProvResponse(
                        input, extensionRegistry);
                }
            };

        static {
            // Built with the no-argument constructor, so the default instance has its response
            // unset and no records.
            DEFAULT_INSTANCE = new ERMGetTabProvResponse();
        }

        public static com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv.ERMGetTabProvResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposes PARSER so other messages can read this type as a nested field.
         */
        public static Parser<ERMGetTabProvResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ERMGetTabProvResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv.ERMGetTabProvResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
}
