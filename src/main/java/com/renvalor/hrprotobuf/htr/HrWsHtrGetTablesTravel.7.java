package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeDataOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the message type for the travel tables web-service response: one response header plus two
 * repeated lists of car types and car models.
 */
public final class HrWsHtrGetTablesTravel {

    /**
     * Immutable message with an optional response header and two repeated fields; instances come
     * from the Builder or from PARSER.
     */
    public  static  final class GetTablesTravelResponse extends
            GeneratedMessageV3 implements GetTablesTravelResponseOrBuilder {

        private WebServiceResponseCrc response_;
        private List<HTRCarTypeData> carTypes_;
        private List<HTRCarModelData> carModels_;

        /**
         * Mutable builder. Each field lives either in a plain field or list, or in a lazily
         * created field builder, never both at once. Every accessor checks which form is active.
         */
        public  static  final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements GetTablesTravelResponseOrBuilder {

            /**
             * Bit 0x1 means carTypes_ is a private ArrayList owned by this builder, and bit 0x2
             * means the same for carModels_. A cleared bit means the list may be shared or
             * immutable and must be copied before it is written.
             */
            private int bitField0_;

            // Merges whatever was parsed, even when parsing stops with an error.
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null if the parser throws before producing anything. The finally block
                // then has nothing to merge.
                GetTablesTravelResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the fields read before the error so that the finally block still
                    // merges them into this builder before the exception propagates.
                    parsedMessage = (GetTablesTravelResponse) e.getUnfinishedMessage();
                    // Rethrows an underlying IOException as-is, so callers see the real I/O
                    // failure rather than a protocol error.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private WebServiceResponseCrc response_;
            private SingleFieldBuilderV3<
                    WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> responseBuilder_;
            public boolean hasResponse() {
                // Counts as set once a field builder exists, even if nothing has been written
                // through it yet.
                return responseBuilder_ != null || response_ != null;
            }
            public WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    // An unset header reads as the default instance, never as null.
                    return response_ == null ? WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }
            public Builder setResponse(WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (value == null) {
                        // Nulls are rejected only on this path. With a field builder active, null
                        // handling is left to SingleFieldBuilderV3.
                        throw new NullPointerException();
                    }
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }

                return this;
            }
            public Builder setResponse(WebServiceResponseCrc.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    // Stores a built snapshot, so later edits to builderForValue do not reach this
                    // message.
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
            public Builder mergeResponse(WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    // Merges field by field into a copy of the existing header. With no header
                    // yet, the value is adopted as it is.
                    if (response_ != null) {
                        response_ =
                                WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
                    } else {
                        // A null value here is stored as is, which leaves the field unset.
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
                    response_ = null;
                    onChanged();
                } else {
                    // Dropping the field builder detaches any child builder handed out before;
                    // later edits to it no longer affect this message.
                    response_ = null;
                    responseBuilder_ = null;
                }

                return this;
            }
            public WebServiceResponseCrc.Builder getResponseBuilder() {

                // Marks this builder changed up front, since the caller will presumably modify the
                // nested builder it receives.
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }
            public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ?
                            WebServiceResponseCrc.getDefaultInstance() : response_;
                }
            }
            private SingleFieldBuilderV3<
                    WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> 
                    getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    // Seeds the field builder with the current value, or the default. Nulling
                    // response_ afterwards keeps a single source of truth.
                    responseBuilder_ = new SingleFieldBuilderV3<
                            WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            /**
             * Starts as the shared immutable empty list. The first write copies it into an
             * ArrayList through ensureCarTypesIsMutable.
             */
            private List<HTRCarTypeData> carTypes_ =
                    Collections.emptyList();
            private void ensureCarTypesIsMutable() {
                // Copy-on-write: this runs only once per ownership, so a list adopted from
                // elsewhere is never mutated in place.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    carTypes_ = new ArrayList<HTRCarTypeData>(carTypes_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    HTRCarTypeData, HTRCarTypeData.Builder, HTRCarTypeDataOrBuilder> carTypesBuilder_;

            public List<HTRCarTypeData> getCarTypesList() {
                if (carTypesBuilder_ == null) {
                    // Read-only view, so callers cannot bypass the ownership bit. It reflects
                    // later changes to this builder.
                    return java.util.Collections.unmodifiableList(carTypes_);
                } else {
                    return carTypesBuilder_.getMessageList();
                }
            }
            public int getCarTypesCount() {
                if (carTypesBuilder_ == null) {
                    return carTypes_.size();
                } else {
                    return carTypesBuilder_.getCount();
                }
            }
            public HTRCarTypeData getCarTypes(int index) {
                if (carTypesBuilder_ == null) {
                    // Throws IndexOutOfBoundsException for an index outside 0..count-1.
                    return carTypes_.get(index);
                } else {
                    return carTypesBuilder_.getMessage(index);
                }
            }
            public Builder setCarTypes(
                    int index, HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    // set only replaces an element. The index must already exist and cannot be
                    // used to append.
                    carTypes_.set(index, value);
                    onChanged();
                } else {
                    carTypesBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCarTypes(
                    int index, HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCarTypes(HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    carTypes_.add(value);
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addCarTypes(
                    int index, HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    // index may equal the current size, which appends at the end.
                    carTypes_.add(index, value);
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addCarTypes(
                    HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.add(builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addCarTypes(
                    int index, HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addAllCarTypes(
                    Iterable<? extends HTRCarTypeData> values) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    // addAll is expected to reject null elements in values. Any checks on the
                    // elements are its own and are not repeated here.
                    AbstractMessageLite.Builder.addAll(
                            values, carTypes_);
                    onChanged();
                } else {
                    carTypesBuilder_.addAllMessages(values);
                }
                return this;
            }
            public Builder clearCarTypes() {
                if (carTypesBuilder_ == null) {
                    // Returns to the shared empty list and clears ownership, so the next write
                    // makes a fresh copy instead of reusing the old array.
                    carTypes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    carTypesBuilder_.clear();
                }
                return this;
            }
            public Builder removeCarTypes(int index) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.remove(index);
                    onChanged();
                } else {
                    carTypesBuilder_.remove(index);
                }
                return this;
            }
            public HTRCarTypeData.Builder getCarTypesBuilder(
                    int index) {
                // Switches this field permanently to field-builder mode for the rest of the
                // builder's life.
                return getCarTypesFieldBuilder().getBuilder(index);
            }
            public HTRCarTypeDataOrBuilder getCarTypesOrBuilder(
                    int index) {
                if (carTypesBuilder_ == null) {
                    return carTypes_.get(index);
                } else {
                    return carTypesBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends HTRCarTypeDataOrBuilder>
            getCarTypesOrBuilderList() {
                if (carTypesBuilder_ != null) {
                    return carTypesBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(carTypes_);
                }
            }
            public HTRCarTypeData.Builder addCarTypesBuilder() {
                // Appends a default element and returns its live builder. Edits to that builder
                // show up in this message.
                return getCarTypesFieldBuilder().addBuilder(
                        HTRCarTypeData.getDefaultInstance());
            }
            public HTRCarTypeData.Builder addCarTypesBuilder(
                    int index) {
                return getCarTypesFieldBuilder().addBuilder(
                        index, HTRCarTypeData.getDefaultInstance());
            }
            public List<HTRCarTypeData.Builder>
            getCarTypesBuilderList() {
                return getCarTypesFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    HTRCarTypeData, HTRCarTypeData.Builder, HTRCarTypeDataOrBuilder>
            getCarTypesFieldBuilder() {
                if (carTypesBuilder_ == null) {
                    // The ownership bit tells RepeatedFieldBuilderV3 whether it may mutate
                    // carTypes_ directly or must copy it first. carTypes_ is nulled afterwards so
                    // that only the field builder holds the elements.
                    carTypesBuilder_ = new RepeatedFieldBuilderV3<
                            HTRCarTypeData, HTRCarTypeData.Builder, HTRCarTypeDataOrBuilder>(
                            carTypes_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    carTypes_ = null;
                }
                return carTypesBuilder_;
            }

            private List<HTRCarModelData> carModels_ =
                    Collections.emptyList();
            private void ensureCarModelsIsMutable() {
                // Same copy-on-write rule as carTypes_, using bit 0x2.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    carModels_ = new ArrayList<HTRCarModelData>(carModels_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilderV3<
                    HTRCarModelData, HTRCarModelData.Builder, HTRCarModelDataOrBuilder> carModelsBuilder_;

            public List<HTRCarModelData> getCarModelsList() {
                if (carModelsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(carModels_);
                } else {
                    return carModelsBuilder_.getMessageList();
                }
            }
            public int getCarModelsCount() {
                if (carModelsBuilder_ == null) {
                    return carModels_.size();
                } else {
                    return carModelsBuilder_.getCount();
                }
            }
            public HTRCarModelData getCarModels(int index) {
                if (carModelsBuilder_ == null) {
                    return carModels_.get(index);
                } else {
                    return carModelsBuilder_.getMessage(index);
                }
            }
            public Builder setCarModels(
                    int index, HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    // Replaces an existing element only. The index must be in range.
                    carModels_.set(index, value);
                    onChanged();
                } else {
                    carModelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCarModels(
                    int index, HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCarModels(HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    carModels_.add(value);
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addCarModels(
                    int index, HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    // index may equal the current size, which appends at the end.
                    carModels_.add(index, value);
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addCarModels(
                    HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.add(builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addCarModels(
                    int index, HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

        }

        /**
         * Shared stateless parser. A parse that fails partway leaves the partial message in the
         * exception, which Builder.mergeFrom relies on.
         */
        private static final Parser<GetTablesTravelResponse>
                PARSER = new AbstractParser<GetTablesTravelResponse>() {
            @Override
            public GetTablesTravelResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Parsing happens in the message constructor, which reads fields directly from the
                // stream.
                return new GetTablesTravelResponse(input, extensionRegistry);
            }
        };
    }
}
