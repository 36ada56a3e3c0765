/*
 * Defines one protobuf message type, GetQuantitiesResponse, which pairs an optional
 * WebServiceResponseCrc status (field 1) with a repeated list of ProductionQuantitiesItemData
 * entries (field 2). Bytes come in through the static parseFrom overloads, all of which go through
 * PARSER into a private stream constructor that reads the input tag by tag. Messages go out
 * through writeTo and getSerializedSize, which emit the fields in number order and then any
 * unknown fields. Builder keeps mutable copies of both fields, either as plain values or as lazily
 * created nested field builders, and buildPartial hands them to a new immutable message. The outer
 * class's static block must run before any of this, because every descriptor and accessor lookup
 * reads the fields it fills.
 */
package com.renvalor.hrprotobuf.gtl;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file-level descriptor state and the one message type; the private constructor keeps
 * the holder itself from being instantiated.
 */
public final class HrWsGtlGetQuantitiesTmw {

  private HrWsGtlGetQuantitiesTmw() { }

    /**
     * This file declares no extensions, so registering adds nothing to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Delegates to the lite overload. ExtensionRegistry extends ExtensionRegistryLite, so the cast
     * only selects the other overload; without it this method would call itself forever.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the message and its Builder, so code can read either one through a
     * single type.
     */
    public interface GetQuantitiesResponseOrBuilder extends
            MessageOrBuilder {

        /**
         * Reports whether field 1 is present, whereas getResponse falls back to a default instance
         * when it is absent.
         */
        boolean hasResponse();

        WebServiceResponses.WebServiceResponseCrc getResponse();

        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        List<HrGtlData.ProductionQuantitiesItemData>
        getQuantitiesList();

        HrGtlData.ProductionQuantitiesItemData getQuantities(int index);

        int getQuantitiesCount();

        /**
         * Same elements as getQuantitiesList, typed as the read-only view so that a Builder can
         * return live nested builders through it.
         */
        List<? extends HrGtlData.ProductionQuantitiesItemDataOrBuilder>
        getQuantitiesOrBuilderList();

        HrGtlData.ProductionQuantitiesItemDataOrBuilder getQuantitiesOrBuilder(
                int index);
    }

    /**
     * Immutable once constructed: fields are set only by the constructors and by
     * Builder.buildPartial before the instance is returned, which is what lets size and hash be
     * cached.
     */
    public static final class GetQuantitiesResponse extends
            GeneratedMessageV3 implements
            GetQuantitiesResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial; the superclass constructor takes the builder's unknown
         * fields, and the caller then copies the two field values in.
         */
        private GetQuantitiesResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Starts with a null status and the shared empty list, so quantities_ is never null; used
         * for DEFAULT_INSTANCE and as the first step of the stream constructor.
         */
        private GetQuantitiesResponse() {
            quantities_ = java.util.Collections.emptyList();
        }

        /**
         * Hook the protobuf runtime calls to get a fresh empty instance without reflection.
         */
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new GetQuantitiesResponse();
        }

        /**
         * Fields read from the wire that this type does not recognize are kept here and written
         * back out by writeTo.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Reads one message until readTag returns 0 (end of input) or parseUnknownField reports an
         * end-group tag. A tag is (field number << 3) | wire type, so field 1 length-delimited is
         * 1<<3|2 = 10 and field 2 length-delimited is 2<<3|2 = 18.
         */
        private GetQuantitiesResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 records whether quantities_ has already been swapped for a fresh ArrayList
            // during this parse; until then it still points to the shared empty list set by
            // this().
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any other field number, or field 1 or 2 sent with another wire type,
                            // lands in unknownFields so it survives re-serialization; a false
                            // return means an end-group tag, which ends the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // When field 1 appears more than once, the later occurrence is merged
                            // into the earlier one rather than replacing it. Example: a first
                            // record setting only one subfield and a second setting only another
                            // give a status with both subfields set.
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
                            // The mutable list is created on the first field-2 record only, so a
                            // message with no entries keeps the shared empty list; entries are
                            // appended in wire order.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                quantities_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            quantities_.add(
                                    input.readMessage(HrGtlData.ProductionQuantitiesItemData.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so that callers such as Builder.mergeFrom
                // can still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped so callers see a single exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the partial message attached to an exception has a
                // frozen list and sealed unknown fields, just like a complete one.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    quantities_ = Collections.unmodifiableList(quantities_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HrWsGtlGetQuantitiesTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors, by the names listed in
         * the static block, on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HrWsGtlGetQuantitiesTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                            GetQuantitiesResponse.class, GetQuantitiesResponse.Builder.class);
        }

        /**
         * Field numbers used for the wire tags in writeTo and getSerializedSize and mixed into
         * hashCode.
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private WebServiceResponses.WebServiceResponseCrc response_;
        
        /**
         * Presence is tracked by null alone, so a status that was set to its default value still
         * counts as present.
         */
        public boolean hasResponse() {
            return response_ != null;
        }

        
        /**
         * Never returns null: an absent status reads as the default instance.
         */
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }

        
        /**
         * The message is immutable, so the read-only view is simply the message itself.
         */
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        public static final int QUANTITIES_FIELD_NUMBER = 2;
        private List<HrGtlData.ProductionQuantitiesItemData> quantities_;
        
        /**
         * Returns the stored list without copying it.
         */
        public List<HrGtlData.ProductionQuantitiesItemData> getQuantitiesList() {
            return quantities_;
        }

        
        public List<? extends HrGtlData.ProductionQuantitiesItemDataOrBuilder>
        getQuantitiesOrBuilderList() {
            return quantities_;
        }

        
        public int getQuantitiesCount() {
            return quantities_.size();
        }

        
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getQuantitiesCount() - 1.
         */
        public HrGtlData.ProductionQuantitiesItemData getQuantities(int index) {
            return quantities_.get(index);
        }

        
        public HrGtlData.ProductionQuantitiesItemDataOrBuilder getQuantitiesOrBuilder(
                int index) {
            return quantities_.get(index);
        }

        /**
         * -1 means not yet computed, 1 true, 0 false. This type has no required fields, so the
         * first call stores 1 and every later call returns true.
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
         * Writes field 1 only when it is set, then each list entry as its own field-2 record in
         * list order, then the unknown fields; parsing the output with the stream constructor
         * restores the same order.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < quantities_.size(); i++) {
                output.writeMessage(2, quantities_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; caching is valid because the message cannot change after
            // construction.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (response_ != null) {
                // computeMessageSize counts the tag, the length prefix and the body; for example,
                // a 5-byte status costs 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < quantities_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, quantities_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects of any other type fall back to the superclass comparison.
            if (!(obj instanceof GetQuantitiesResponse)) {
                return super.equals(obj);
            }
            GetQuantitiesResponse other = (GetQuantitiesResponse) obj;

            // Presence is compared first, so an absent status and one set to its default value
            // make two messages unequal.
            if (hasResponse() != other.hasResponse()) return false;
            if (hasResponse()) {
                if (!getResponse()
                        .equals(other.getResponse())) return false;
            }
            // List equality is element by element, so the same entries in a different order are
            // not equal.
            if (!getQuantitiesList()
                    .equals(other.getQuantitiesList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks an uncomputed hash; the rare case of a real hash of 0 is simply recomputed
            // on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasResponse()) {
                // The field number is mixed in before the value, so equal contents under different
                // fields still hash differently; an absent status and an empty list add nothing,
                // which stays consistent with equals.
                hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
                hash = (53 * hash) + getResponse().hashCode();
            }
            if (getQuantitiesCount() > 0) {
                hash = (37 * hash) + QUANTITIES_FIELD_NUMBER;
                hash = (53 * hash) + getQuantitiesList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload hands off to PARSER, which runs the stream constructor;
         * byte-based inputs report only InvalidProtocolBufferException, while stream-based ones
         * can also throw other IOExceptions.
         */
        public static GetQuantitiesResponse parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetQuantitiesResponse parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetQuantitiesResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetQuantitiesResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetQuantitiesResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetQuantitiesResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetQuantitiesResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static GetQuantitiesResponse parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another in one stream.
         */
        public static GetQuantitiesResponse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static GetQuantitiesResponse parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static GetQuantitiesResponse parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static GetQuantitiesResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The default instance's toBuilder yields a plain empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts empty and merges the prototype in, so the new builder holds a copy of its fields.
         */
        public static Builder newBuilder(GetQuantitiesResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance holds nothing, so the merge is skipped for it.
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
         * Each field lives in one of two forms: a plain value (response_, quantities_) or, once a
         * nested builder is asked for, a field builder (responseBuilder_, quantitiesBuilder_) that
         * takes over while the plain value is set to null. Every accessor first checks which form
         * is active.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                GetQuantitiesResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return HrWsGtlGetQuantitiesTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HrWsGtlGetQuantitiesTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                                GetQuantitiesResponse.class, Builder.class);
            }


            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * alwaysUseFieldBuilders is a runtime-wide flag in GeneratedMessageV3; when it is set,
             * the list builder is created at construction instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (GetQuantitiesResponse
                        .alwaysUseFieldBuilders) {
                    getQuantitiesFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                // Both forms of the status are dropped, so hasResponse becomes false.
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (quantitiesBuilder_ == null) {
                    // Going back to the shared empty list clears bit 0, so the next edit copies
                    // the list before writing to it.
                    quantities_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    quantitiesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return HrWsGtlGetQuantitiesTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor;
            }

            @Override
            public GetQuantitiesResponse getDefaultInstanceForType() {
                return GetQuantitiesResponse.getDefaultInstance();
            }

            @Override
            public GetQuantitiesResponse build() {
                // Cannot throw here, because isInitialized has no required fields to check.
                GetQuantitiesResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetQuantitiesResponse buildPartial() {
                // The result takes the status as it is or builds it from the nested builder, so
                // later edits to this builder do not reach the result.
                GetQuantitiesResponse result = new GetQuantitiesResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (quantitiesBuilder_ == null) {
                    // The list is frozen and bit 0 cleared because the result now owns it.
                    // Example: add A, call buildPartial and the result holds [A]; adding B then
                    // copies the list to [A, B] while the result keeps [A].
                    if (((bitField0_ & 0x00000001) != 0)) {
                        quantities_ = java.util.Collections.unmodifiableList(quantities_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.quantities_ = quantities_;
                } else {
                    result.quantities_ = quantitiesBuilder_.build();
                }
                // Marks this builder as clean, so later changes notify a parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            /**
             * These overrides only narrow the return type to Builder for call chaining; the
             * reflective field access itself is the superclass's.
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
            @Override
            public Builder mergeFrom(Message other) {
                // Sends messages of this same type to the typed merge; any other type is merged
                // reflectively by the superclass.
                if (other instanceof GetQuantitiesResponse) {
                    return mergeFrom((GetQuantitiesResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The status is merged into any existing one, and other's entries are appended after
             * the existing ones. Merging the default instance changes nothing, so it returns
             * early.
             */
            public Builder mergeFrom(GetQuantitiesResponse other) {
                if (other == GetQuantitiesResponse.getDefaultInstance()) return this;
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (quantitiesBuilder_ == null) {
                    if (!other.quantities_.isEmpty()) {
                        // When this list is empty it shares other's immutable list instead of
                        // copying it, with bit 0 cleared so any later edit copies it first.
                        if (quantities_.isEmpty()) {
                            quantities_ = other.quantities_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureQuantitiesIsMutable();
                            quantities_.addAll(other.quantities_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.quantities_.isEmpty()) {
                        // An empty nested builder is disposed so other's list can be shared as in
                        // the plain branch; it is recreated at once only when
                        // alwaysUseFieldBuilders is set.
                        if (quantitiesBuilder_.isEmpty()) {
                            quantitiesBuilder_.dispose();
                            quantitiesBuilder_ = null;
                            quantities_ = other.quantities_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            quantitiesBuilder_ = 
                                    GetQuantitiesResponse.alwaysUseFieldBuilders ?
                                            getQuantitiesFieldBuilder() : null;
                        } else {
                            quantitiesBuilder_.addAllMessages(other.quantities_);
                        }
                    }
                }
                // Unknown fields from other are merged as well, so they are not lost through the
                // builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields exist, so a builder is always complete.
                return true;
            }

            /**
             * Parses into a separate message and merges it into this builder. On a parse error the
             * finally block still merges the partially read message before the exception is
             * rethrown, so fields read before the failure stay in this builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetQuantitiesResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetQuantitiesResponse) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse failure
                    // was caused by one.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bit 0 set means quantities_ is a private ArrayList this builder may change; clear
             * means the list may be shared and must be copied before any write.
             */
            private int bitField0_;

            private WebServiceResponses.WebServiceResponseCrc response_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            
            public boolean hasResponse() {
                // The field counts as present once a nested builder exists, even if nothing has
                // been set on it.
                return responseBuilder_ != null || response_ != null;
            }
            
            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }
            
            /**
             * In plain form a null value is rejected; in nested-builder form the value goes to
             * that builder.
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
             * The passed builder is built once, at call time, so later changes to it do not affect
             * this builder.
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
             * When a status is already set, value is merged into it through a temporary builder;
             * otherwise value is stored as it is.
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
             * Drops both forms, so hasResponse becomes false.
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
             * Switches the status to nested-builder form; edits made through the returned builder
             * appear in the next build.
             */
            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
                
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
            
            /**
             * Created on first use from the current value; response_ is then set to null so that
             * responseBuilder_ is the only source from that point on.
             */
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>
            getResponseFieldBuilder() {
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
             * Starts as the shared empty list with bit 0 clear, so nothing is copied until the
             * first write.
             */
            private List<HrGtlData.ProductionQuantitiesItemData> quantities_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write: the first write after sharing copies the list into a private
             * ArrayList and sets bit 0, so later writes go straight to that copy.
             */
            private void ensureQuantitiesIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    quantities_ = new ArrayList<>(quantities_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until a nested-builder method such as getQuantitiesBuilder is called; after
             * that it holds the list and quantities_ is null.
             */
            private RepeatedFieldBuilderV3<HrGtlData.ProductionQuantitiesItemData, HrGtlData.ProductionQuantitiesItemData.Builder, HrGtlData.ProductionQuantitiesItemDataOrBuilder> quantitiesBuilder_;

            
            public List<HrGtlData.ProductionQuantitiesItemData> getQuantitiesList() {
                if (quantitiesBuilder_ == null) {
                    // Wrapped so callers cannot change the list past ensureQuantitiesIsMutable and
                    // the bit 0 bookkeeping.
                    return java.util.Collections.unmodifiableList(quantities_);
                } else {
                    return quantitiesBuilder_.getMessageList();
                }
            }

            
            public int getQuantitiesCount() {
                if (quantitiesBuilder_ == null) {
                    return quantities_.size();
                } else {
                    return quantitiesBuilder_.getCount();
                }
            }

            
            public HrGtlData.ProductionQuantitiesItemData getQuantities(int index) {
                if (quantitiesBuilder_ == null) {
                    return quantities_.get(index);
                } else {
                    return quantitiesBuilder_.getMessage(index);
                }
            }

            
            /**
             * Replaces an existing entry, so index must be between 0 and getQuantitiesCount() - 1;
             * a null value is rejected in plain form.
             */
            public Builder setQuantities(
                    int index, HrGtlData.ProductionQuantitiesItemData value) {
                if (quantitiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureQuantitiesIsMutable();
                    quantities_.set(index, value);
                    onChanged();
                } else {
                    quantitiesBuilder_.setMessage(index, value);
                }
                return this;
            }
            
            public Builder setQuantities(
                    int index, HrGtlData.ProductionQuantitiesItemData.Builder builderForValue) {
                if (quantitiesBuilder_ == null) {
                    ensureQuantitiesIsMutable();
                    quantities_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    quantitiesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            
            public Builder addQuantities(HrGtlData.ProductionQuantitiesItemData value) {
                if (quantitiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureQuantitiesIsMutable();
                    quantities_.add(value);
                    onChanged();
                } else {
                    quantitiesBuilder_.addMessage(value);
                }
                return this;
            }
            
            /**
             * index may be between 0 and getQuantitiesCount(); the entries from that position
             * onward move up by one.
             */
            public Builder addQuantities(
                    int index, HrGtlData.ProductionQuantitiesItemData value) {
                if (quantitiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureQuantitiesIsMutable();
                    quantities_.add(index, value);
                    onChanged();
                } else {
                    quantitiesBuilder_.addMessage(index, value);
                }
                return this;
            }
            
            public Builder addQuantities(
                    HrGtlData.ProductionQuantitiesItemData.Builder builderForValue) {
                if (quantitiesBuilder_ == null) {
                    ensureQuantitiesIsMutable();
                    quantities_.add(builderForValue.build());
                    onChanged();
                } else {
                    quantitiesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            
            public Builder addQuantities(
                    int index, HrGtlData.ProductionQuantitiesItemData.Builder builderForValue) {
                if (quantitiesBuilder_ == null) {
                    ensureQuantitiesIsMutable();
                    quantities_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    quantitiesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            /**
             * The library helper adds each element of values to the private list in iteration
             * order.
             */
            public Builder addAllQuantities(
                    Iterable<? extends HrGtlData.ProductionQuantitiesItemData> values) {
                if (quantitiesBuilder_ == null) {
                    ensureQuantitiesIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, quantities_);
                    onChanged();
                } else {
                    quantitiesBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            /**
             * Returns to the shared empty list with bit 0 clear, as clear does.
             */
            public Builder clearQuantities() {
                if (quantitiesBuilder_ == null) {
                    quantities_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    quantitiesBuilder_.clear();
                }
                return this;
            }
            
            /**
             * The entries after index move down by one; an index out of range throws.
             */
            public Builder removeQuantities(int index) {
                if (quantitiesBuilder_ == null) {
                    ensureQuantitiesIsMutable();
                    quantities_.remove(index);
                    onChanged();
                } else {
                    quantitiesBuilder_.remove(index);
                }
                return this;
            }
            
            /**
             * Forces the list into nested-builder form for the rest of this builder's life, so
             * that edits to the returned builder are reflected in the entry.
             */
            public HrGtlData.ProductionQuantitiesItemData.Builder getQuantitiesBuilder(
                    int index) {
                return getQuantitiesFieldBuilder().getBuilder(index);
            }

            
            public HrGtlData.ProductionQuantitiesItemDataOrBuilder getQuantitiesOrBuilder(
                    int index) {
                if (quantitiesBuilder_ == null) {
                    return quantities_.get(index);  } else {
                    return quantitiesBuilder_.getMessageOrBuilder(index);
                }
            }

            
            public List<? extends HrGtlData.ProductionQuantitiesItemDataOrBuilder>
            getQuantitiesOrBuilderList() {
                if (quantitiesBuilder_ != null) {
                    return quantitiesBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(quantities_);
                }
            }

            
            /**
             * Appends a default-valued entry and returns its builder for in-place editing.
             */
            public HrGtlData.ProductionQuantitiesItemData.Builder addQuantitiesBuilder() {
                return getQuantitiesFieldBuilder().addBuilder(
                        HrGtlData.ProductionQuantitiesItemData.getDefaultInstance());
            }
            
            public HrGtlData.ProductionQuantitiesItemData.Builder addQuantitiesBuilder(
                    int index) {
                return getQuantitiesFieldBuilder().addBuilder(
                        index, HrGtlData.ProductionQuantitiesItemData.getDefaultInstance());
            }
            
            public List<HrGtlData.ProductionQuantitiesItemData.Builder>
            getQuantitiesBuilderList() {
                return getQuantitiesFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current list to the new field builder along with bit 0, which tells it
             * whether that list is private and may be changed in place; quantities_ is then set to
             * null so the field builder is the only source.
             */
            private RepeatedFieldBuilderV3<HrGtlData.ProductionQuantitiesItemData, HrGtlData.ProductionQuantitiesItemData.Builder, HrGtlData.ProductionQuantitiesItemDataOrBuilder>
            getQuantitiesFieldBuilder() {
                if (quantitiesBuilder_ == null) {
                    quantitiesBuilder_ = new RepeatedFieldBuilderV3<>(
                            quantities_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    quantities_ = null;
                }
                return quantitiesBuilder_;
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
         * Shared empty message, used as the base for newBuilder and compared by identity in
         * toBuilder and mergeFrom.
         */
        private static final GetQuantitiesResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetQuantitiesResponse();
        }

        public static GetQuantitiesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser instance behind every parseFrom overload; parsePartialFrom runs the stream
         * constructor, which checks no required fields.
         */
        private static final Parser<GetQuantitiesResponse>
                PARSER = new AbstractParser<GetQuantitiesResponse>() {
            @Override
            public GetQuantitiesResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetQuantitiesResponse(input, extensionRegistry);
            }
        };

        public static Parser<GetQuantitiesResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetQuantitiesResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public GetQuantitiesResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
    /**
     * Set once by the static block below and read by every getDescriptor and
     * internalGetFieldAccessorTable call.
     */
    private static final Descriptors.Descriptor
            internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor of the .proto file, split across concatenated string literals.
        String[] descriptorData = {
                "\n)hr/gtl/hr_ws_gtl_get_quantities_tmw.pr" +
                        "oto\022\034com.zucchetti.hrprotobuf.gtl\032\"commo" +
                        "n/web_service_responses.proto\032\030hr/gtl/hr" +
                        "_gtl_data.proto\"\256\001\n\025GetQuantitiesRespons" +
                        "e\022E\n\010response\030\001 \001(\01323.com.zucchetti.comm" +
                        "onprotobuf.WebServiceResponseCrc\022N\n\nquan" +
                        "tities\030\002 \003(\0132:.com.zucchetti.hrprotobuf." +
                        "gtl.ProductionQuantitiesItemDataB@\n\034com." +
                        "zucchetti.hrprotobuf.gtl\252\002\034com.zucchetti" +
                        ".hrprotobuf.gtl\272\002\000b\006proto3"
        };
        // The dependency descriptors are passed in because this file's message refers to types
        // from those two files; they must already be built when this runs.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData,
                        new Descriptors.FileDescriptor[] {
                                WebServiceResponses.getDescriptor(),
                                HrGtlData.getDescriptor(),
                        });
        // The file declares one message type, so it sits at index 0.
        internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names map to accessors such as getResponse and getQuantitiesList and must follow the
        // field order in the descriptor.
        internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_gtl_GetQuantitiesResponse_descriptor,
                new String[] { "Response", "Quantities", });
        // Touches both dependency classes so that their static initialization has completed.
        WebServiceResponses.getDescriptor();
        HrGtlData.getDescriptor();
    }

}
