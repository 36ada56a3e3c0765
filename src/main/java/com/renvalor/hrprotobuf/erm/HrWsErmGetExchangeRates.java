/*
 * Defines an immutable protocol-buffer message, GetExchangeRatesResponse, with two nested record
 * types. The message carries one optional WebServiceResponseCrc, a repeated list of
 * ExchangeRateData records and a repeated list of CompanyCurrencyData records, and each type has
 * its own Builder. Bytes come in through the static parseFrom methods, which hand a
 * CodedInputStream to each type's PARSER; its private constructor reads tags in a loop and passes
 * nested messages to the nested parsers. Values are created or changed only through Builders,
 * whose build or buildPartial copy the builder's state into a new message. Output goes through
 * writeTo and getSerializedSize, which skip default values and must agree byte for byte. The
 * static block at the bottom builds the descriptors and accessor tables that every getDescriptor
 * and internalGetFieldAccessorTable method reads; class initialization runs it before any of them
 * are used.
 */
package com.renvalor.hrprotobuf.erm;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.commonprotobuf.DateTimeTypes.Date;
import com.renvalor.commonprotobuf.DateTimeTypes.DateOrBuilder;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class. Its private constructor blocks instances, so it serves only as a namespace
 * for the message types, the descriptor statics and the extension-registration hooks.
 */
public final class HrWsErmGetExchangeRates {
    private HrWsErmGetExchangeRates() {
    }

    /**
     * Widens a full ExtensionRegistry to its lite parent type and forwards to the overload near
     * the end of the class. That overload's body is empty, so calling either one leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The top-level message. An instance does not change after construction: the two list fields
     * hold unmodifiable or shared empty lists, and response_ stays null when the field was never
     * set, which is how hasResponse tells an absent response from a present but default one.
     * Because nothing mutates an instance, the cached values in memoizedIsInitialized,
     * memoizedSize and memoizedHashCode stay valid for its whole lifetime.
     */
    public static final class GetExchangeRatesResponse extends GeneratedMessageV3
            implements GetExchangeRatesResponseOrBuilder {
        /**
         * Wire field numbers. The parser's tag cases are derived from them as (field << 3) |
         * wireType; with the length-delimited wire type 2, field 1 gives tag 10, field 2 gives 18
         * and field 3 gives 26.
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;
        public static final int EXCHANGE_RATES_FIELD_NUMBER = 2;
        public static final int COMPANIES_CURRENCIES_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty message returned by getDefaultInstance and used as the starting point for
         * every new Builder. It is made with the no-arg constructor, so both lists are empty and
         * response_ is null. toBuilder compares against it by identity.
         */
        private static final GetExchangeRatesResponse DEFAULT_INSTANCE = new GetExchangeRatesResponse();
        /**
         * Parser used by every static parseFrom overload and by Builder.mergeFrom.
         * parsePartialFrom builds a message straight from the stream with no initialization check;
         * AbstractParser's parseFrom methods add that check on top.
         */
        private static final Parser<GetExchangeRatesResponse> PARSER = new AbstractParser<GetExchangeRatesResponse>() {
            public GetExchangeRatesResponse parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetExchangeRatesResponse(input, extensionRegistry);
            }
        };
        /**
         * Three-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0
         * means not initialized. Only isInitialized writes it.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds one of three things: the shared Collections.emptyList, an unmodifiable wrapper set
         * in the parsing constructor's finally block, or the list handed over by
         * Builder.buildPartial. getExchangeRatesList returns it directly, so it must never be a
         * list that callers could modify.
         */
        private List<ExchangeRateData> exchangeRates_;
        /**
         * Same ownership rules as exchangeRates_, for the CompanyCurrencyData entries of field 3.
         */
        private List<CompanyCurrencyData> companiesCurrencies_;
        /**
         * Null means field 1 was not on the wire and was not set by a builder. getResponse
         * substitutes the default instance, so callers never receive null.
         */
        private WebServiceResponseCrc response_;

        /**
         * Used by Builder.buildPartial, which then assigns every field directly. super(builder)
         * takes the builder's unknown fields into the new message.
         */
        private GetExchangeRatesResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE, newInstance and the parsing constructor. Both lists
         * start as the shared empty list, so a message with no entries allocates no lists.
         */
        private GetExchangeRatesResponse() {
            this.exchangeRates_ = Collections.emptyList();
            this.companiesCurrencies_ = Collections.emptyList();
        }

        /**
         * Reflective factory hook called by the protobuf runtime. The unused parameter exists only
         * to give this method a distinct signature.
         */
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetExchangeRatesResponse();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message body from input until readTag returns 0 or an end-group tag stops the
         * loop. A nested response that appears twice is merged into the first one, list entries
         * are appended in wire order, and unrecognized tags are kept in unknownFields so writeTo
         * can write them back out. On any failure the partly filled message is attached to the
         * exception. The finally block still freezes the lists and unknown fields, so that partial
         * message is consistent.
         */
        private GetExchangeRatesResponse(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected at the start rather than failing later inside
            // readMessage.
            if (extensionRegistry == null)
                throw new NullPointerException();
            // Bit 0x1 records that exchangeRates_ was replaced with a fresh ArrayList, and bit 0x2
            // records the same for companiesCurrencies_. The finally block wraps only the lists
            // these bits mark, leaving the shared empty list as it is.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the buffer or at a pushed limit, and case 0
                    // below uses that to stop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2. If the field arrived earlier, the
                        // earlier value becomes a builder and the newly read message is merged
                        // onto it, so for two occurrences a then b, b's set fields override a's
                        // and a's other fields are kept. response_ stays null until the first
                        // occurrence, so a message without field 1 leaves hasResponse false.
                        case 10:
                            WebServiceResponseCrc.Builder subBuilder = null;
                            if (this.response_ != null)
                                subBuilder = this.response_.toBuilder();
                            this.response_ = input.readMessage(WebServiceResponseCrc.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.response_);
                                this.response_ = subBuilder.buildPartial();
                            }
                            break;
                        // Tag 18 is field 2. The first occurrence swaps the shared empty list for
                        // an ArrayList and sets bit 0x1. Every occurrence appends one
                        // ExchangeRateData, so three entries on the wire give a list of size three
                        // in wire order.
                        case 18:
                            if ((mutable_bitField0_ & 0x1) == 0) {
                                this.exchangeRates_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.exchangeRates_.add(input.readMessage(ExchangeRateData.parser(), extensionRegistry));
                            break;
                        // Tag 26 is field 3. It is handled like field 2, using bit 0x2 and
                        // CompanyCurrencyData entries.
                        case 26:
                            if ((mutable_bitField0_ & 0x2) == 0) {
                                this.companiesCurrencies_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x2;
                            }
                            this.companiesCurrencies_.add(input.readMessage(CompanyCurrencyData.parser(), extensionRegistry));
                            break;
                        // Unknown tags are copied into the unknown-field builder.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message's loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // Attaches this partly parsed message to the exception, so Builder.mergeFrom can
                // recover the fields read before the error.
                throw invalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException iOException) {
                // Any other IOException is wrapped, so callers of parsePartialFrom only ever see
                // InvalidProtocolBufferException, and it still carries the partial message.
                throw (new InvalidProtocolBufferException(iOException))
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. Lists filled during parsing become unmodifiable
                // so the getters can return them directly; lists that were never touched stay the
                // shared empty list.
                if ((mutable_bitField0_ & 0x1) != 0)
                    this.exchangeRates_ = Collections.unmodifiableList(this.exchangeRates_);
                if ((mutable_bitField0_ & 0x2) != 0)
                    this.companiesCurrencies_ = Collections.unmodifiableList(this.companiesCurrencies_);
                // Unknown fields are fixed here even when parsing fails, so the partial message
                // attached to an exception has a usable unknownFields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor of this message type, read from the static field that the outer static block
         * fills.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor;
        }

        /**
         * Accessor table used by reflective get and set. ensureFieldAccessorsInitialized binds the
         * camel-case names listed in the static block to the methods of this class and its Builder
         * on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetExchangeRatesResponse.class, Builder.class);
        }

        /**
         * True only when response_ was set by parsing or by a builder. A present
         * WebServiceResponseCrc with no fields set still counts as present.
         */
        public boolean hasResponse() {
            return (this.response_ != null);
        }

        /**
         * Never returns null; an absent field reads as the default instance. Use hasResponse to
         * tell the two cases apart.
         */
        public WebServiceResponseCrc getResponse() {
            return (this.response_ == null) ? WebServiceResponseCrc.getDefaultInstance() : this.response_;
        }

        public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        /**
         * Returns the stored list itself. Since it is unmodifiable or the shared empty list,
         * callers cannot change the message through it.
         */
        public List<ExchangeRateData> getExchangeRatesList() {
            return this.exchangeRates_;
        }

        public List<? extends ExchangeRateDataOrBuilder> getExchangeRatesOrBuilderList() {
            // The raw cast works because every ExchangeRateData is also an
            // ExchangeRateDataOrBuilder and the list is read-only.
            return (List) this.exchangeRates_;
        }

        public int getExchangeRatesCount() {
            return this.exchangeRates_.size();
        }

        public ExchangeRateData getExchangeRates(int index) {
            // An index outside 0 to count minus 1 makes the list throw IndexOutOfBoundsException;
            // on an empty list every index fails.
            return this.exchangeRates_.get(index);
        }

        public ExchangeRateDataOrBuilder getExchangeRatesOrBuilder(int index) {
            return this.exchangeRates_.get(index);
        }

        /**
         * Same ownership as getExchangeRatesList: the stored unmodifiable or empty list is handed
         * out as it is.
         */
        public List<CompanyCurrencyData> getCompaniesCurrenciesList() {
            return this.companiesCurrencies_;
        }

        public List<? extends CompanyCurrencyDataOrBuilder> getCompaniesCurrenciesOrBuilderList() {
            return (List) this.companiesCurrencies_;
        }

        /**
         * Zero when field 3 was never on the wire and never added through a builder.
         */
        public int getCompaniesCurrenciesCount() {
            return this.companiesCurrencies_.size();
        }

        public CompanyCurrencyData getCompaniesCurrencies(int index) {
            return this.companiesCurrencies_.get(index);
        }

        public CompanyCurrencyDataOrBuilder getCompaniesCurrenciesOrBuilder(int index) {
            return this.companiesCurrencies_.get(index);
        }

        /**
         * There are no checks beyond the cache, so the first call stores 1 and every call returns
         * true. The branch for 0 is reached only if something stores 0, which nothing in this
         * class does.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order: the response only when present, then each exchange
         * rate as field 2 and each company currency as field 3 in list order, then the unknown
         * fields as they were read. Empty lists write nothing, so the default message encodes to
         * zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.response_ != null)
                output.writeMessage(1, getResponse());
            for (int i = 0; i < this.exchangeRates_.size(); i++)
                output.writeMessage(2, this.exchangeRates_.get(i));
            for (int j = 0; j < this.companiesCurrencies_.size(); j++)
                output.writeMessage(3, this.companiesCurrencies_.get(j));
            this.unknownFields.writeTo(output);
        }

        /**
         * Caches the byte count in memoizedSize, which starts at -1. Each nested entry costs a
         * one-byte tag, a varint length and the nested size; for example, an entry whose body is
         * 20 bytes adds 1 + 1 + 20 = 22. The sum must match what writeTo emits, so any change to
         * one method must be mirrored in the other.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (this.response_ != null)
                size += CodedOutputStream.computeMessageSize(1, getResponse());
            int i;
            for (i = 0; i < this.exchangeRates_.size(); i++)
                size += CodedOutputStream.computeMessageSize(2, this.exchangeRates_.get(i));
            for (i = 0; i < this.companiesCurrencies_.size(); i++)
                size += CodedOutputStream.computeMessageSize(3, this.companiesCurrencies_.get(i));
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Compares response presence before its value, so an absent response differs from a
         * present default one. Lists compare element by element in order, and unknown fields must
         * also match. Objects of any other type fall through to the library's descriptor-based
         * equals.
         */
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof GetExchangeRatesResponse))
                return super.equals(obj);
            GetExchangeRatesResponse other = (GetExchangeRatesResponse) obj;
            if (hasResponse() != other.hasResponse())
                return false;
            if (hasResponse() && !getResponse()
                    .equals(other.getResponse()))
                return false;
            if (!getExchangeRatesList().equals(other.getExchangeRatesList()))
                return false;
            if (!getCompaniesCurrenciesList().equals(other.getCompaniesCurrenciesList()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        /**
         * Starts from the seed 779 plus the descriptor hash. For each non-default field it mixes
         * in the field number times 37 and the value hash times 53, and it adds the unknown fields
         * times 29 at the end. The result is cached in memoizedHashCode, where 0 means not
         * computed, so a hash that comes out as exactly 0 is recomputed on each call but is still
         * correct. An absent response and empty lists add nothing.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + getResponse().hashCode();
            }
            if (getExchangeRatesCount() > 0) {
                hash = hash * 37 + 2;
                hash = hash * 53 + getExchangeRatesList().hashCode();
            }
            if (getCompaniesCurrenciesCount() > 0) {
                hash = hash * 37 + 3;
                hash = hash * 53 + getCompaniesCurrenciesList().hashCode();
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * The ByteBuffer, ByteString and byte[] overloads go through PARSER.parseFrom, which runs
         * parsePartialFrom and then the initialization check. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetExchangeRatesResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as the overload above, except that extensionRegistry is passed down to every nested
         * readMessage call.
         */
        public static GetExchangeRatesResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetExchangeRatesResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetExchangeRatesResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetExchangeRatesResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetExchangeRatesResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, which rethrows an underlying
         * IOException as itself rather than as InvalidProtocolBufferException. Parsing reads the
         * stream until its end.
         */
        public static GetExchangeRatesResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetExchangeRatesResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from the same stream. If the stream is already at its end
         * before any byte is read, it returns null instead of throwing.
         */
        public static GetExchangeRatesResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetExchangeRatesResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * For an already open CodedInputStream. Parsing stops only at tag 0, so the caller must
         * have set a limit or positioned the stream so that this message runs to the end.
         */
        public static GetExchangeRatesResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetExchangeRatesResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Every new builder starts empty from the default instance; this message's own contents
         * are not copied.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetExchangeRatesResponse prototype) {
            // Copies the prototype's set fields into a fresh builder through mergeFrom. The list
            // fields share the prototype's unmodifiable lists until the builder first changes
            // them.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // The default instance gets an empty builder directly, skipping a merge that would
            // return at once anyway. Any other message is merged in so the builder starts with its
            // values.
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        /**
         * Creates a builder tied to a parent builder. This is used when the message sits inside
         * another builder's field builder, so that edits here mark the parent as changed.
         */
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static GetExchangeRatesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetExchangeRatesResponse> parser() {
            return PARSER;
        }

        public Parser<GetExchangeRatesResponse> getParserForType() {
            return PARSER;
        }

        public GetExchangeRatesResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Nested record with two string ids, three int32 values and two optional Date messages.
         * Strings are kept in volatile Object fields that hold either a String or a ByteString and
         * switch form on demand. The Date fields stay null until set, so hasStartDate and
         * hasEndDate can report absence. Scalars equal to 0 and empty strings are the defaults and
         * are not written.
         */
        public static final class CompanyCurrencyData extends GeneratedMessageV3 implements CompanyCurrencyDataOrBuilder {
            /**
             * Field numbers 1 to 7. Combined with wire types they give the parser's tags; for
             * example, field 2 as a varint is (2 << 3) | 0 = 16, and field 4 as a nested message
             * is (4 << 3) | 2 = 34.
             */
            public static final int COMPANY_ID_FIELD_NUMBER = 1;
            public static final int ROW_NR_FIELD_NUMBER = 2;
            public static final int CURRENCY_ID_FIELD_NUMBER = 3;
            public static final int START_DATE_FIELD_NUMBER = 4;
            public static final int END_DATE_FIELD_NUMBER = 5;
            public static final int AMOUNT_VALUE_DECIMALS_FIELD_NUMBER = 6;
            public static final int UNITARY_VALUE_DECIMALS_FIELD_NUMBER = 7;
            private static final long serialVersionUID = 0L;
            /**
             * Empty record used by getDefaultInstance, by the Builder's clear methods for the
             * string fields, and by the identity check in mergeFrom.
             */
            private static final CompanyCurrencyData DEFAULT_INSTANCE = new CompanyCurrencyData();
            private static final Parser<CompanyCurrencyData> PARSER = new AbstractParser<CompanyCurrencyData>() {
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            /**
             * Holds a String or a ByteString. It is volatile so that a conversion cached by one
             * thread becomes visible to others. It starts as "", so an unset id reads as empty and
             * never as null.
             */
            private volatile Object companyId_;
            private int rowNr_;
            private volatile Object currencyId_;
            /**
             * Null when absent; getStartDate returns the Date default instance instead.
             */
            private Date startDate_;
            private Date endDate_;
            private int amountValueDecimals_;
            private int unitaryValueDecimals_;

            private CompanyCurrencyData(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            /**
             * Sets both string fields to "", because Object fields would otherwise start as null
             * and the getters cast without a null check.
             */
            private CompanyCurrencyData() {
                this.companyId_ = "";
                this.currencyId_ = "";
            }

            protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new CompanyCurrencyData();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            /**
             * Reads fields 1 to 7 until tag 0. A repeated occurrence of a scalar or string field
             * overwrites the earlier value, while a repeated Date field is merged into the earlier
             * Date. Strings are read with readStringRequireUtf8, so invalid UTF-8 fails the parse
             * instead of being stored.
             */
            private CompanyCurrencyData(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null)
                    throw new NullPointerException();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1, length-delimited. It is stored as a String and
                            // replaces any value read before.
                            case 10:
                                this.companyId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 16 is field 2 as a varint. readInt32 keeps the low 32 bits, so a
                            // negative value, which is written as a ten-byte varint, reads back
                            // unchanged.
                            case 16:
                                this.rowNr_ = input.readInt32();
                                break;
                            case 26:
                                this.currencyId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 34 is field 4. The first occurrence stores the parsed Date. A
                            // later occurrence is merged over it through a builder, so the later
                            // Date's set fields win and the other fields are kept.
                            case 34:
                                Date.Builder subBuilder = null;
                                if (this.startDate_ != null)
                                    subBuilder = this.startDate_.toBuilder();
                                this.startDate_ = input.readMessage(Date.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.startDate_);
                                    this.startDate_ = subBuilder.buildPartial();
                                }
                                break;
                            // Tag 42 is field 5, merged the same way as the start date but into
                            // endDate_.
                            case 42:
                                Date.Builder subBuilder2 = null;
                                if (this.endDate_ != null)
                                    subBuilder2 = this.endDate_.toBuilder();
                                this.endDate_ = input.readMessage(Date.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.endDate_);
                                    this.endDate_ = subBuilder2.buildPartial();
                                }
                                break;
                            // Tags 48 and 56 are fields 6 and 7 as varints; the last occurrence of
                            // each wins.
                            case 48:
                                this.amountValueDecimals_ = input.readInt32();
                                break;
                            case 56:
                                this.unitaryValueDecimals_ = input.readInt32();
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                    done = true;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    throw invalidProtocolBufferException.setUnfinishedMessage(this);
                } catch (IOException iOException) {
                    throw (new InvalidProtocolBufferException(iOException))
                            .setUnfinishedMessage(this);
                } finally {
                    // Fixed even when parsing fails, so the partial message attached to the
                    // exception has usable unknown fields.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(CompanyCurrencyData.class, Builder.class);
            }

            /**
             * If a ByteString is stored, it is decoded once and the String is cached back into the
             * field. The parser always stores a String, so this decode path is taken only after
             * the bytes getter, or after a ByteString set through the Builder, has changed the
             * form.
             */
            public String getCompanyId() {
                Object ref = this.companyId_;
                if (ref instanceof String)
                    return (String) ref;
                String s = ((ByteString) ref).toStringUtf8();
                this.companyId_ = s;
                return s;
            }

            /**
             * Encodes a stored String to UTF-8 once and keeps the ByteString, so later writeTo and
             * getSerializedSize calls reuse it. A call to getCompanyId afterwards switches the
             * field back to a String.
             */
            public ByteString getCompanyIdBytes() {
                Object ref = this.companyId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.companyId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public int getRowNr() {
                return this.rowNr_;
            }

            /**
             * Same lazy String and ByteString switch as getCompanyId, applied to currencyId_.
             */
            public String getCurrencyId() {
                Object ref = this.currencyId_;
                if (ref instanceof String)
                    return (String) ref;
                String s = ((ByteString) ref).toStringUtf8();
                this.currencyId_ = s;
                return s;
            }

            /**
             * Caches the UTF-8 bytes of currencyId_ for reuse by writeTo and getSerializedSize.
             */
            public ByteString getCurrencyIdBytes() {
                Object ref = this.currencyId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.currencyId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * True only when a Date was parsed or set. A set Date whose own fields are all default
             * still counts as present.
             */
            public boolean hasStartDate() {
                return (this.startDate_ != null);
            }

            /**
             * Never null; an absent start date reads as the Date default instance.
             */
            public Date getStartDate() {
                return (this.startDate_ == null) ? Date.getDefaultInstance() : this.startDate_;
            }

            public DateOrBuilder getStartDateOrBuilder() {
                return getStartDate();
            }

            public boolean hasEndDate() {
                return (this.endDate_ != null);
            }

            public Date getEndDate() {
                return (this.endDate_ == null) ? Date.getDefaultInstance() : this.endDate_;
            }

            public DateOrBuilder getEndDateOrBuilder() {
                return getEndDate();
            }

            public int getAmountValueDecimals() {
                return this.amountValueDecimals_;
            }

            public int getUnitaryValueDecimals() {
                return this.unitaryValueDecimals_;
            }

            /**
             * No field is checked, so the first call records 1 and the result is always true.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1)
                    return true;
                if (isInitialized == 0)
                    return false;
                this.memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Skips every field holding its default: an empty string, 0, or an absent Date. A
             * record with only rowNr set to 5 therefore writes two bytes, tag 16 and then the
             * varint 5. Fields go out in field-number order, with unknown fields last.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!getCompanyIdBytes().isEmpty())
                    GeneratedMessageV3.writeString(output, 1, this.companyId_);
                if (this.rowNr_ != 0)
                    output.writeInt32(2, this.rowNr_);
                if (!getCurrencyIdBytes().isEmpty())
                    GeneratedMessageV3.writeString(output, 3, this.currencyId_);
                if (this.startDate_ != null)
                    output.writeMessage(4, getStartDate());
                if (this.endDate_ != null)
                    output.writeMessage(5, getEndDate());
                if (this.amountValueDecimals_ != 0)
                    output.writeInt32(6, this.amountValueDecimals_);
                if (this.unitaryValueDecimals_ != 0)
                    output.writeInt32(7, this.unitaryValueDecimals_);
                this.unknownFields.writeTo(output);
            }

            /**
             * Uses the same skipping rules as writeTo so the two agree byte for byte. For a record
             * with rowNr 5 and a two-byte companyId, the size is 2 for the int (tag plus a
             * one-byte varint) plus 4 for the string (tag, length 2, two bytes), which is 6. The
             * result is cached in memoizedSize after the first call.
             */
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1)
                    return size;
                size = 0;
                if (!getCompanyIdBytes().isEmpty())
                    size += GeneratedMessageV3.computeStringSize(1, this.companyId_);
                if (this.rowNr_ != 0)
                    size += CodedOutputStream.computeInt32Size(2, this.rowNr_);
                if (!getCurrencyIdBytes().isEmpty())
                    size += GeneratedMessageV3.computeStringSize(3, this.currencyId_);
                if (this.startDate_ != null)
                    size += CodedOutputStream.computeMessageSize(4, getStartDate());
                if (this.endDate_ != null)
                    size += CodedOutputStream.computeMessageSize(5, getEndDate());
                if (this.amountValueDecimals_ != 0)
                    size += CodedOutputStream.computeInt32Size(6, this.amountValueDecimals_);
                if (this.unitaryValueDecimals_ != 0)
                    size += CodedOutputStream.computeInt32Size(7, this.unitaryValueDecimals_);
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            /**
             * Compares decoded strings, ints, Date presence and Date value, and unknown fields.
             * Two records that differ only in whether an empty Date was set are not equal.
             */
            public boolean equals(Object obj) {
                if (obj == this)
                    return true;
                if (!(obj instanceof CompanyCurrencyData))
                    return super.equals(obj);
                CompanyCurrencyData other = (CompanyCurrencyData) obj;
                if (!getCompanyId().equals(other.getCompanyId()))
                    return false;
                if (getRowNr() != other.getRowNr())
                    return false;
                if (!getCurrencyId().equals(other.getCurrencyId()))
                    return false;
                if (hasStartDate() != other.hasStartDate())
                    return false;
                if (hasStartDate() && !getStartDate()
                        .equals(other.getStartDate()))
                    return false;
                if (hasEndDate() != other.hasEndDate())
                    return false;
                if (hasEndDate() && !getEndDate()
                        .equals(other.getEndDate()))
                    return false;
                if (getAmountValueDecimals() != other
                        .getAmountValueDecimals())
                    return false;
                if (getUnitaryValueDecimals() != other
                        .getUnitaryValueDecimals())
                    return false;
                if (!this.unknownFields.equals(other.unknownFields))
                    return false;
                return true;
            }

            /**
             * Unlike the top-level hash, strings and ints are always mixed in, even at their
             * defaults; only the Dates are skipped when absent. Field numbers go in times 37 and
             * values times 53; for example, the rowNr step adds 2 and then multiplies by 53 before
             * adding the value 5. The result is cached like the parent's, with 0 meaning not
             * computed.
             */
            public int hashCode() {
                if (this.memoizedHashCode != 0)
                    return this.memoizedHashCode;
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + getCompanyId().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + getRowNr();
                hash = hash * 37 + 3;
                hash = hash * 53 + getCurrencyId().hashCode();
                if (hasStartDate()) {
                    hash = hash * 37 + 4;
                    hash = hash * 53 + getStartDate().hashCode();
                }
                if (hasEndDate()) {
                    hash = hash * 37 + 5;
                    hash = hash * 53 + getEndDate().hashCode();
                }
                hash = hash * 37 + 6;
                hash = hash * 53 + getAmountValueDecimals();
                hash = hash * 37 + 7;
                hash = hash * 53 + getUnitaryValueDecimals();
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            /**
             * These static entry points mirror the top-level ones: byte sources go through
             * PARSER.parseFrom, and streams go through parseWithIOException or
             * parseDelimitedWithIOException.
             */
            public static CompanyCurrencyData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static CompanyCurrencyData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static CompanyCurrencyData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static CompanyCurrencyData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static CompanyCurrencyData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static CompanyCurrencyData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static CompanyCurrencyData parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static CompanyCurrencyData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static CompanyCurrencyData parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static CompanyCurrencyData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static CompanyCurrencyData parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static CompanyCurrencyData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                // New builders start from the default instance, which toBuilder turns into an
                // empty Builder without merging.
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(CompanyCurrencyData prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                // The default instance gets a fresh builder; any other record is merged into one,
                // so non-default fields carry over.
                return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            public static CompanyCurrencyData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<CompanyCurrencyData> parser() {
                return PARSER;
            }

            public Parser<CompanyCurrencyData> getParserForType() {
                return PARSER;
            }

            public CompanyCurrencyData getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Mutable counterpart of CompanyCurrencyData. Strings and scalars live in plain
             * fields. Each Date lives either in its plain field or, once a nested builder has been
             * requested, in a SingleFieldBuilderV3, never in both, which is why every Date method
             * checks the builder first. build copies all state into a new record, and later edits
             * to this builder do not reach a record already built.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder {
                /**
                 * Starts as "" to match the record's default. Like the record's field it holds a
                 * String or a ByteString, converted lazily by the getters below.
                 */
                private Object companyId_ = "";

                private int rowNr_;

                private Object currencyId_ = "";

                private Date startDate_;

                /**
                 * When non-null, this owns the start date and startDate_ is null. It is created on
                 * demand by getStartDateFieldBuilder.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> startDateBuilder_;

                private Date endDate_;

                /**
                 * Holds the end date in builder mode, with the same one-or-the-other rule against
                 * endDate_.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> endDateBuilder_;

                private int amountValueDecimals_;

                private int unitaryValueDecimals_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor;
                }

                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(CompanyCurrencyData.class, Builder.class);
                }

                
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                
                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.alwaysUseFieldBuilders);
                }

                /**
                 * Resets every field to its default. Start and end date field builders are dropped
                 * rather than cleared, so nested builders handed out earlier no longer affect this
                 * builder.
                 */
                public Builder clear() {
                    super.clear();
                    this.companyId_ = "";
                    this.rowNr_ = 0;
                    this.currencyId_ = "";
                    if (this.startDateBuilder_ == null) {
                        this.startDate_ = null;
                    } else {
                        this.startDate_ = null;
                        this.startDateBuilder_ = null;
                    }
                    if (this.endDateBuilder_ == null) {
                        this.endDate_ = null;
                    } else {
                        this.endDate_ = null;
                        this.endDateBuilder_ = null;
                    }
                    this.amountValueDecimals_ = 0;
                    this.unitaryValueDecimals_ = 0;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor;
                }

                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData getDefaultInstanceForType() {
                    return HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance();
                }

                /**
                 * Runs buildPartial and then checks isInitialized. For this type that check is
                 * always true, so build never throws the uninitialized-message exception.
                 */
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData build() {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData result = buildPartial();
                    if (!result.isInitialized())
                        throw newUninitializedMessageException(result);
                    return result;
                }

                /**
                 * Copies each field into a new record. Strings are passed over in whichever String
                 * or ByteString form they currently hold, and a Date held by a field builder is
                 * built first. onBuilt marks this builder clean, so its next change notifies its
                 * parent again.
                 */
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData buildPartial() {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData result = new HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData(this);
                    result.companyId_ = this.companyId_;
                    result.rowNr_ = this.rowNr_;
                    result.currencyId_ = this.currencyId_;
                    if (this.startDateBuilder_ == null) {
                        result.startDate_ = this.startDate_;
                    } else {
                        result.startDate_ = this.startDateBuilder_.build();
                    }
                    if (this.endDateBuilder_ == null) {
                        result.endDate_ = this.endDate_;
                    } else {
                        result.endDate_ = this.endDateBuilder_.build();
                    }
                    result.amountValueDecimals_ = this.amountValueDecimals_;
                    result.unitaryValueDecimals_ = this.unitaryValueDecimals_;
                    onBuilt();
                    return result;
                }

                /**
                 * This override and the reflective ones below only narrow the return type to this
                 * Builder for chaining; the behaviour is the library's default.
                 */
                public Builder clone() {
                    return super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Dispatches to the typed merge when possible. Any other Message goes through the
                 * library's descriptor-driven merge.
                 */
                public Builder mergeFrom(Message other) {
                    if (other instanceof HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData)
                        return mergeFrom((HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData) other);
                    super.mergeFrom(other);
                    return this;
                }

                /**
                 * Merging the default instance does nothing. Otherwise only non-default fields of
                 * other overwrite this builder's values: a rowNr of 0 or an empty id in other
                 * leaves the current value alone, so a merge can never reset a field to its
                 * default. Dates are merged field by field rather than replaced, and unknown
                 * fields are combined.
                 */
                public Builder mergeFrom(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData other) {
                    if (other == HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance())
                        return this;
                    if (!other.getCompanyId().isEmpty()) {
                        // other.getCompanyId() has just cached a String in other.companyId_, so
                        // this line copies that String.
                        this.companyId_ = other.companyId_;
                        onChanged();
                    }
                    if (other.getRowNr() != 0)
                        setRowNr(other.getRowNr());
                    if (!other.getCurrencyId().isEmpty()) {
                        this.currencyId_ = other.currencyId_;
                        onChanged();
                    }
                    if (other.hasStartDate())
                        mergeStartDate(other.getStartDate());
                    if (other.hasEndDate())
                        mergeEndDate(other.getEndDate());
                    if (other.getAmountValueDecimals() != 0)
                        setAmountValueDecimals(other.getAmountValueDecimals());
                    if (other.getUnitaryValueDecimals() != 0)
                        setUnitaryValueDecimals(other.getUnitaryValueDecimals());
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                /**
                 * No field is required, so the builder always reports itself as initialized.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Parses with PARSER and merges the result into this builder. If parsing fails,
                 * the partial record carried by the exception is merged in the finally block
                 * before the underlying IOException is rethrown, so fields read before the error
                 * remain in the builder.
                 */
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData parsedMessage = null;
                    try {
                        parsedMessage = HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                }

                /**
                 * Decodes a stored ByteString once and keeps the String for later calls.
                 */
                public String getCompanyId() {
                    Object ref = this.companyId_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.companyId_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                /**
                 * Encodes a stored String once and keeps the ByteString, so buildPartial passes
                 * the bytes form on to the record.
                 */
                public ByteString getCompanyIdBytes() {
                    Object ref = this.companyId_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.companyId_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                /**
                 * Null is rejected. An empty string is accepted and acts like clearing, because
                 * empty strings are never written.
                 */
                public Builder setCompanyId(String value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.companyId_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Restores the default, the empty string taken from the default instance.
                 */
                public Builder clearCompanyId() {
                    this.companyId_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance().getCompanyId();
                    onChanged();
                    return this;
                }

                /**
                 * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8. This
                 * applies the same rule that the parser enforces with readStringRequireUtf8.
                 */
                public Builder setCompanyIdBytes(ByteString value) {
                    if (value == null)
                        throw new NullPointerException();
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.checkByteStringIsUtf8(value);
                    this.companyId_ = value;
                    onChanged();
                    return this;
                }

                public int getRowNr() {
                    return this.rowNr_;
                }

                /**
                 * Any int is accepted. 0 is the default and is not written, so setting 0 reads
                 * back the same as never setting the field.
                 */
                public Builder setRowNr(int value) {
                    this.rowNr_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearRowNr() {
                    this.rowNr_ = 0;
                    onChanged();
                    return this;
                }

                public String getCurrencyId() {
                    Object ref = this.currencyId_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.currencyId_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                public ByteString getCurrencyIdBytes() {
                    Object ref = this.currencyId_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.currencyId_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                /**
                 * Null is rejected; any other string, including an empty one, is stored as it is.
                 */
                public Builder setCurrencyId(String value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.currencyId_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearCurrencyId() {
                    this.currencyId_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance().getCurrencyId();
                    onChanged();
                    return this;
                }

                /**
                 * Validates the bytes as UTF-8 before storing them, as setCompanyIdBytes does.
                 */
                public Builder setCurrencyIdBytes(ByteString value) {
                    if (value == null)
                        throw new NullPointerException();
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.checkByteStringIsUtf8(value);
                    this.currencyId_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * True if a field builder exists, even one holding an all-default Date, or if a
                 * Date value was set.
                 */
                public boolean hasStartDate() {
                    return (this.startDateBuilder_ != null || this.startDate_ != null);
                }

                /**
                 * In builder mode, getMessage builds the current state of the nested builder.
                 */
                public Date getStartDate() {
                    if (this.startDateBuilder_ == null)
                        return (this.startDate_ == null) ? Date.getDefaultInstance() : this.startDate_;
                    return this.startDateBuilder_.getMessage();
                }

                /**
                 * Without a field builder the value is stored directly and null is rejected here.
                 * With one, setMessage replaces its content and handles change notification
                 * itself.
                 */
                public Builder setStartDate(Date value) {
                    if (this.startDateBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.startDate_ = value;
                        onChanged();
                    } else {
                        this.startDateBuilder_.setMessage(value);
                    }
                    return this;
                }

                /**
                 * Builds the given builder immediately, so later edits to builderForValue do not
                 * reach this field.
                 */
                public Builder setStartDate(Date.Builder builderForValue) {
                    if (this.startDateBuilder_ == null) {
                        this.startDate_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.startDateBuilder_.setMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * If a date is already present, a new Date is made in which value's set fields
                 * override the stored date's fields and the rest are kept. If none is present,
                 * value is stored as it is. In builder mode the nested builder performs the same
                 * merge.
                 */
                public Builder mergeStartDate(Date value) {
                    if (this.startDateBuilder_ == null) {
                        if (this.startDate_ != null) {
                            this.startDate_ = Date.newBuilder(this.startDate_).mergeFrom(value).buildPartial();
                        } else {
                            this.startDate_ = value;
                        }
                        onChanged();
                    } else {
                        this.startDateBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                /**
                 * Without a field builder, nulls the value and notifies. With one, drops the
                 * builder, so any nested builder handed out earlier is detached from this field.
                 */
                public Builder clearStartDate() {
                    if (this.startDateBuilder_ == null) {
                        this.startDate_ = null;
                        onChanged();
                    } else {
                        this.startDate_ = null;
                        this.startDateBuilder_ = null;
                    }
                    return this;
                }

                /**
                 * Switches the field into builder mode and returns the nested builder. Edits on it
                 * reach this builder through getParentForChildren, and hasStartDate becomes true
                 * even if nothing is edited.
                 */
                public Date.Builder getStartDateBuilder() {
                    onChanged();
                    return getStartDateFieldBuilder().getBuilder();
                }

                public DateOrBuilder getStartDateOrBuilder() {
                    if (this.startDateBuilder_ != null)
                        return this.startDateBuilder_.getMessageOrBuilder();
                    return (this.startDate_ == null) ? Date.getDefaultInstance() : this.startDate_;
                }

                /**
                 * Moves the current value, or the default Date if none is set, into a new
                 * SingleFieldBuilderV3 and nulls startDate_. This keeps the rule that only one of
                 * the two holds the field at a time.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> getStartDateFieldBuilder() {
                    if (this.startDateBuilder_ == null) {
                        this
                                .startDateBuilder_ = new SingleFieldBuilderV3<>(getStartDate(), getParentForChildren(), isClean());

                        this.startDate_ = null;
                    }
                    return this.startDateBuilder_;
                }

                /**
                 * The end-date methods follow the same value-or-field-builder scheme as the
                 * start-date ones above, using endDate_ and endDateBuilder_.
                 */
                public boolean hasEndDate() {
                    return (this.endDateBuilder_ != null || this.endDate_ != null);
                }

                public Date getEndDate() {
                    if (this.endDateBuilder_ == null)
                        return (this.endDate_ == null) ? Date.getDefaultInstance() : this.endDate_;
                    return this.endDateBuilder_.getMessage();
                }

                public Builder setEndDate(Date value) {
                    if (this.endDateBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.endDate_ = value;
                        onChanged();
                    } else {
                        this.endDateBuilder_.setMessage(value);
                    }
                    return this;
                }

                public Builder setEndDate(Date.Builder builderForValue) {
                    if (this.endDateBuilder_ == null) {
                        this.endDate_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.endDateBuilder_.setMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * If an end date is present, value's set fields are merged over it; otherwise
                 * value becomes the end date as it is.
                 */
                public Builder mergeEndDate(Date value) {
                    if (this.endDateBuilder_ == null) {
                        if (this.endDate_ != null) {
                            this.endDate_ = Date.newBuilder(this.endDate_).mergeFrom(value).buildPartial();
                        } else {
                            this.endDate_ = value;
                        }
                        onChanged();
                    } else {
                        this.endDateBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                public Builder clearEndDate() {
                    if (this.endDateBuilder_ == null) {
                        this.endDate_ = null;
                        onChanged();
                    } else {
                        this.endDate_ = null;
                        this.endDateBuilder_ = null;
                    }
                    return this;
                }

                /**
                 * Forces builder mode for the end date, and hasEndDate then reports true.
                 */
                public Date.Builder getEndDateBuilder() {
                    onChanged();
                    return getEndDateFieldBuilder().getBuilder();
                }

                public DateOrBuilder getEndDateOrBuilder() {
                    if (this.endDateBuilder_ != null)
                        return this.endDateBuilder_.getMessageOrBuilder();
                    return (this.endDate_ == null) ? Date.getDefaultInstance() : this.endDate_;
                }

                /**
                 * Moves the current end date, or the default, into a field builder and nulls
                 * endDate_.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> getEndDateFieldBuilder() {
                    if (this.endDateBuilder_ == null) {
                        this
                                .endDateBuilder_ = new SingleFieldBuilderV3<>(getEndDate(), getParentForChildren(), isClean());

                        this.endDate_ = null;
                    }
                    return this.endDateBuilder_;
                }

                public int getAmountValueDecimals() {
                    return this.amountValueDecimals_;
                }

                /**
                 * No range check is applied. 0 is the default and is not written.
                 */
                public Builder setAmountValueDecimals(int value) {
                    this.amountValueDecimals_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearAmountValueDecimals() {
                    this.amountValueDecimals_ = 0;
                    onChanged();
                    return this;
                }

                public int getUnitaryValueDecimals() {
                    return this.unitaryValueDecimals_;
                }

                /**
                 * Stored as given, with no range check; 0 reads back the same as unset.
                 */
                public Builder setUnitaryValueDecimals(int value) {
                    this.unitaryValueDecimals_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearUnitaryValueDecimals() {
                    this.unitaryValueDecimals_ = 0;
                    onChanged();
                    return this;
                }

                /**
                 * setUnknownFields replaces the builder's unknown fields, while mergeUnknownFields
                 * below combines them with those already held.
                 */
                public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        /**
         * Nested record with an optional Date, two string ids and a double. The field numbers
         * differ from the order of the fields in this class: the rated id is field 2 and the base
         * id is field 3, so writeTo emits the rated id first. Defaults are skipped on write as in
         * CompanyCurrencyData.
         */
        public static final class ExchangeRateData extends GeneratedMessageV3 implements ExchangeRateDataOrBuilder {
            /**
             * Tags: field 1 as a message gives 10, fields 2 and 3 as strings give 18 and 26, and
             * field 4 as a 64-bit double gives (4 << 3) | 1 = 33.
             */
            public static final int REF_DATE_FIELD_NUMBER = 1;
            public static final int RATED_CURRENCY_ID_FIELD_NUMBER = 2;
            public static final int BASE_CURRENCY_ID_FIELD_NUMBER = 3;
            public static final int EXCHANGE_RATE_FIELD_NUMBER = 4;
            private static final long serialVersionUID = 0L;
            private static final ExchangeRateData DEFAULT_INSTANCE = new ExchangeRateData();
            private static final Parser<ExchangeRateData> PARSER = new AbstractParser<ExchangeRateData>() {
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            /**
             * Null when no reference date was read or set; getRefDate then returns the Date
             * default instance.
             */
            private Date refDate_;
            /**
             * Holds a String or a ByteString, switched lazily by the getters; it starts as "".
             */
            private volatile Object baseCurrencyId_;
            private volatile Object ratedCurrencyId_;
            /**
             * Defaults to 0.0. Only values that compare unequal to 0.0 are serialized.
             */
            private double exchangeRate_;

            private ExchangeRateData(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            /**
             * Sets both string fields to "" so the casting getters never meet null.
             */
            private ExchangeRateData() {
                this.baseCurrencyId_ = "";
                this.ratedCurrencyId_ = "";
            }

            protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new ExchangeRateData();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            /**
             * Parses like the other records. The double is read as eight little-endian bytes under
             * tag 33. The last occurrence of any scalar or string wins, while a repeated ref date
             * is merged.
             */
            private ExchangeRateData(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null)
                    throw new NullPointerException();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1. A second ref date is merged over the first
                            // through a builder.
                            case 10:
                                Date.Builder subBuilder = null;
                                if (this.refDate_ != null)
                                    subBuilder = this.refDate_.toBuilder();
                                this.refDate_ = input.readMessage(Date.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.refDate_);
                                    this.refDate_ = subBuilder.buildPartial();
                                }
                                break;
                            // Tag 18 is field 2, the rated id; tag 26 below is field 3, the base
                            // id.
                            case 18:
                                this.ratedCurrencyId_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.baseCurrencyId_ = input.readStringRequireUtf8();
                                break;
                            case 33:
                                this.exchangeRate_ = input.readDouble();
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                    done = true;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    throw invalidProtocolBufferException.setUnfinishedMessage(this);
                } catch (IOException iOException) {
                    throw (new InvalidProtocolBufferException(iOException))
                            .setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ExchangeRateData.class, Builder.class);
            }

            public boolean hasRefDate() {
                return (this.refDate_ != null);
            }

            public Date getRefDate() {
                return (this.refDate_ == null) ? Date.getDefaultInstance() : this.refDate_;
            }

            public DateOrBuilder getRefDateOrBuilder() {
                return getRefDate();
            }

            /**
             * Decodes a stored ByteString once and caches the String.
             */
            public String getBaseCurrencyId() {
                Object ref = this.baseCurrencyId_;
                if (ref instanceof String)
                    return (String) ref;
                String s = ((ByteString) ref).toStringUtf8();
                this.baseCurrencyId_ = s;
                return s;
            }

            /**
             * Encodes a stored String once and caches the ByteString for writing and sizing.
             */
            public ByteString getBaseCurrencyIdBytes() {
                Object ref = this.baseCurrencyId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.baseCurrencyId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Same lazy switch as getBaseCurrencyId, applied to ratedCurrencyId_.
             */
            public String getRatedCurrencyId() {
                Object ref = this.ratedCurrencyId_;
                if (ref instanceof String)
                    return (String) ref;
                String s = ((ByteString) ref).toStringUtf8();
                this.ratedCurrencyId_ = s;
                return s;
            }

            public ByteString getRatedCurrencyIdBytes() {
                Object ref = this.ratedCurrencyId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.ratedCurrencyId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public double getExchangeRate() {
                return this.exchangeRate_;
            }

            /**
             * No field is checked, so this always ends up returning true.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1)
                    return true;
                if (isInitialized == 0)
                    return false;
                this.memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes the ref date, then the rated id as field 2, the base id as field 3, and the
             * rate only when it compares unequal to 0.0. Because -0.0 == 0.0 in Java, a rate of
             * -0.0 is not written and reads back as 0.0.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if (this.refDate_ != null)
                    output.writeMessage(1, getRefDate());
                if (!getRatedCurrencyIdBytes().isEmpty())
                    GeneratedMessageV3.writeString(output, 2, this.ratedCurrencyId_);
                if (!getBaseCurrencyIdBytes().isEmpty())
                    GeneratedMessageV3.writeString(output, 3, this.baseCurrencyId_);
                if (this.exchangeRate_ != 0.0D)
                    output.writeDouble(4, this.exchangeRate_);
                this.unknownFields.writeTo(output);
            }

            /**
             * Mirrors writeTo's conditions. A non-zero rate always costs 9 bytes: one tag byte
             * plus eight for the double.
             */
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1)
                    return size;
                size = 0;
                if (this.refDate_ != null)
                    size += CodedOutputStream.computeMessageSize(1, getRefDate());
                if (!getRatedCurrencyIdBytes().isEmpty())
                    size += GeneratedMessageV3.computeStringSize(2, this.ratedCurrencyId_);
                if (!getBaseCurrencyIdBytes().isEmpty())
                    size += GeneratedMessageV3.computeStringSize(3, this.baseCurrencyId_);
                if (this.exchangeRate_ != 0.0D)
                    size += CodedOutputStream.computeDoubleSize(4, this.exchangeRate_);
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            /**
             * Ref date presence is compared before its value. Strings are compared decoded, so a
             * String form and a ByteString form with the same text are equal.
             */
            public boolean equals(Object obj) {
                if (obj == this)
                    return true;
                if (!(obj instanceof ExchangeRateData))
                    return super.equals(obj);
                ExchangeRateData other = (ExchangeRateData) obj;
                if (hasRefDate() != other.hasRefDate())
                    return false;
                if (hasRefDate() && !getRefDate()
                        .equals(other.getRefDate()))
                    return false;
                if (!getBaseCurrencyId().equals(other.getBaseCurrencyId()))
                    return false;
                if (!getRatedCurrencyId().equals(other.getRatedCurrencyId()))
                    return false;
                // Compares bit patterns, so two NaN rates are equal while 0.0 and -0.0 are not.
                // This also keeps equals consistent with hashCode.
                if (Double.doubleToLongBits(getExchangeRate()) != Double.doubleToLongBits(other
                        .getExchangeRate()))
                    return false;
                if (!this.unknownFields.equals(other.unknownFields))
                    return false;
                return true;
            }

            /**
             * Mixes in field numbers in the order 1, 3, 2, 4, following the order of the fields in
             * the class. The rate is hashed through its bit pattern with Internal.hashLong, which
             * XORs the two 32-bit halves; for example, 1.0 has bits 0x3FF0000000000000 and hashes
             * to 0x3FF00000. The result is cached like the other types' hashes.
             */
            public int hashCode() {
                if (this.memoizedHashCode != 0)
                    return this.memoizedHashCode;
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (hasRefDate()) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + getRefDate().hashCode();
                }
                hash = hash * 37 + 3;
                hash = hash * 53 + getBaseCurrencyId().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + getRatedCurrencyId().hashCode();
                hash = hash * 37 + 4;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(getExchangeRate()));
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            /**
             * Static parse entry points for a single record, with the same exception behaviour as
             * the top-level ones.
             */
            public static ExchangeRateData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ExchangeRateData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ExchangeRateData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ExchangeRateData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ExchangeRateData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ExchangeRateData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ExchangeRateData parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ExchangeRateData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ExchangeRateData parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ExchangeRateData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ExchangeRateData parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ExchangeRateData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ExchangeRateData prototype) {
                // Fresh builder with the prototype's non-default fields merged in.
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            public static ExchangeRateData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ExchangeRateData> parser() {
                return PARSER;
            }

            public Parser<ExchangeRateData> getParserForType() {
                return PARSER;
            }

            public ExchangeRateData getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Mutable counterpart of ExchangeRateData. The ref date uses the same
             * value-or-field-builder scheme as the dates in CompanyCurrencyData's Builder; the
             * other fields are plain and are copied by buildPartial.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder {
                private Date refDate_;

                /**
                 * When non-null, owns the ref date while refDate_ is null.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> refDateBuilder_;

                private Object baseCurrencyId_ = "";

                private Object ratedCurrencyId_ = "";

                private double exchangeRate_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor;
                }

                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(ExchangeRateData.class, Builder.class);
                }

                
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                
                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.alwaysUseFieldBuilders);
                }

                /**
                 * Resets all fields. A ref-date field builder is dropped rather than cleared,
                 * which detaches any nested builder handed out before.
                 */
                public Builder clear() {
                    super.clear();
                    if (this.refDateBuilder_ == null) {
                        this.refDate_ = null;
                    } else {
                        this.refDate_ = null;
                        this.refDateBuilder_ = null;
                    }
                    this.baseCurrencyId_ = "";
                    this.ratedCurrencyId_ = "";
                    this.exchangeRate_ = 0.0D;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor;
                }

                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData getDefaultInstanceForType() {
                    return HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance();
                }

                /**
                 * isInitialized is always true for this record, so build behaves like
                 * buildPartial.
                 */
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData build() {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData result = buildPartial();
                    if (!result.isInitialized())
                        throw newUninitializedMessageException(result);
                    return result;
                }

                /**
                 * Copies fields into a new record, building the ref date from its field builder
                 * when one is active; strings are passed on in their current form.
                 */
                public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData buildPartial() {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData result = new HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData(this);
                    if (this.refDateBuilder_ == null) {
                        result.refDate_ = this.refDate_;
                    } else {
                        result.refDate_ = this.refDateBuilder_.build();
                    }
                    result.baseCurrencyId_ = this.baseCurrencyId_;
                    result.ratedCurrencyId_ = this.ratedCurrencyId_;
                    result.exchangeRate_ = this.exchangeRate_;
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Dispatches to the typed merge when possible; other Message types go through the
                 * library's reflective merge.
                 */
                public Builder mergeFrom(Message other) {
                    if (other instanceof HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData)
                        return mergeFrom((HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData) other);
                    super.mergeFrom(other);
                    return this;
                }

                /**
                 * Only non-default values of other are taken. A rate of 0.0, and also -0.0 since
                 * it compares equal, leaves the current rate untouched, and empty ids leave the
                 * current ids. The ref date is merged field by field.
                 */
                public Builder mergeFrom(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData other) {
                    if (other == HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance())
                        return this;
                    if (other.hasRefDate())
                        mergeRefDate(other.getRefDate());
                    if (!other.getBaseCurrencyId().isEmpty()) {
                        this.baseCurrencyId_ = other.baseCurrencyId_;
                        onChanged();
                    }
                    if (!other.getRatedCurrencyId().isEmpty()) {
                        this.ratedCurrencyId_ = other.ratedCurrencyId_;
                        onChanged();
                    }
                    if (other.getExchangeRate() != 0.0D)
                        setExchangeRate(other.getExchangeRate());
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Merges a parsed record. On failure the partial record from the exception is
                 * still merged before the underlying IOException is rethrown.
                 */
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData parsedMessage = null;
                    try {
                        parsedMessage = HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                }

                /**
                 * True if a field builder exists or a ref date value was set.
                 */
                public boolean hasRefDate() {
                    return (this.refDateBuilder_ != null || this.refDate_ != null);
                }

                public Date getRefDate() {
                    if (this.refDateBuilder_ == null)
                        return (this.refDate_ == null) ? Date.getDefaultInstance() : this.refDate_;
                    return this.refDateBuilder_.getMessage();
                }

                /**
                 * Null is rejected only in value mode; in builder mode the field builder takes the
                 * value.
                 */
                public Builder setRefDate(Date value) {
                    if (this.refDateBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.refDate_ = value;
                        onChanged();
                    } else {
                        this.refDateBuilder_.setMessage(value);
                    }
                    return this;
                }

                /**
                 * Builds builderForValue now, so later edits to it do not reach this builder.
                 */
                public Builder setRefDate(Date.Builder builderForValue) {
                    if (this.refDateBuilder_ == null) {
                        this.refDate_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.refDateBuilder_.setMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * With a ref date present, value's set fields override the stored date's and the
                 * rest are kept; otherwise value is stored as it is.
                 */
                public Builder mergeRefDate(Date value) {
                    if (this.refDateBuilder_ == null) {
                        if (this.refDate_ != null) {
                            this.refDate_ = Date.newBuilder(this.refDate_).mergeFrom(value).buildPartial();
                        } else {
                            this.refDate_ = value;
                        }
                        onChanged();
                    } else {
                        this.refDateBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                /**
                 * Nulls the value, or drops the field builder, which detaches any nested builder
                 * handed out before.
                 */
                public Builder clearRefDate() {
                    if (this.refDateBuilder_ == null) {
                        this.refDate_ = null;
                        onChanged();
                    } else {
                        this.refDate_ = null;
                        this.refDateBuilder_ = null;
                    }
                    return this;
                }

                /**
                 * Forces builder mode and returns the nested builder; hasRefDate is true from then
                 * on.
                 */
                public Date.Builder getRefDateBuilder() {
                    onChanged();
                    return getRefDateFieldBuilder().getBuilder();
                }

                public DateOrBuilder getRefDateOrBuilder() {
                    if (this.refDateBuilder_ != null)
                        return this.refDateBuilder_.getMessageOrBuilder();
                    return (this.refDate_ == null) ? Date.getDefaultInstance() : this.refDate_;
                }

                /**
                 * Moves the current ref date, or the default, into a new field builder and nulls
                 * refDate_.
                 */
                private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> getRefDateFieldBuilder() {
                    if (this.refDateBuilder_ == null) {
                        this
                                .refDateBuilder_ = new SingleFieldBuilderV3<>(getRefDate(), getParentForChildren(), isClean());

                        this.refDate_ = null;
                    }
                    return this.refDateBuilder_;
                }

                public String getBaseCurrencyId() {
                    Object ref = this.baseCurrencyId_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.baseCurrencyId_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                public ByteString getBaseCurrencyIdBytes() {
                    Object ref = this.baseCurrencyId_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.baseCurrencyId_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                /**
                 * Null is rejected; an empty string acts like clearing because it is never
                 * written.
                 */
                public Builder setBaseCurrencyId(String value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.baseCurrencyId_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Restores the default empty string taken from the default instance.
                 */
                public Builder clearBaseCurrencyId() {
                    this.baseCurrencyId_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance().getBaseCurrencyId();
                    onChanged();
                    return this;
                }

                /**
                 * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before
                 * storing them.
                 */
                public Builder setBaseCurrencyIdBytes(ByteString value) {
                    if (value == null)
                        throw new NullPointerException();
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.checkByteStringIsUtf8(value);
                    this.baseCurrencyId_ = value;
                    onChanged();
                    return this;
                }

                public String getRatedCurrencyId() {
                    Object ref = this.ratedCurrencyId_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.ratedCurrencyId_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                public ByteString getRatedCurrencyIdBytes() {
                    Object ref = this.ratedCurrencyId_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.ratedCurrencyId_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setRatedCurrencyId(String value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.ratedCurrencyId_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearRatedCurrencyId() {
                    this.ratedCurrencyId_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance().getRatedCurrencyId();
                    onChanged();
                    return this;
                }

                /**
                 * Validates UTF-8 as setBaseCurrencyIdBytes does, then stores the bytes.
                 */
                public Builder setRatedCurrencyIdBytes(ByteString value) {
                    if (value == null)
                        throw new NullPointerException();
                    HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.checkByteStringIsUtf8(value);
                    this.ratedCurrencyId_ = value;
                    onChanged();
                    return this;
                }

                public double getExchangeRate() {
                    return this.exchangeRate_;
                }

                /**
                 * Any double is stored, including NaN and infinities. Only values equal to 0.0 are
                 * left out on write.
                 */
                public Builder setExchangeRate(double value) {
                    this.exchangeRate_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearExchangeRate() {
                    this.exchangeRate_ = 0.0D;
                    onChanged();
                    return this;
                }

                public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        /**
         * Mutable counterpart of GetExchangeRatesResponse. Each list is kept either as a plain
         * List whose ownership is tracked in bitField0_ or, once nested builders are requested, in
         * a RepeatedFieldBuilderV3, and every list method checks which mode is active. The
         * response field uses the same scheme with a SingleFieldBuilderV3. Lists are shared with
         * built or merged messages and copied only when this builder next changes them.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HrWsErmGetExchangeRates.GetExchangeRatesResponseOrBuilder {
            /**
             * When bit 0x1 is set, exchangeRates_ is an ArrayList this builder owns and may
             * change. When it is clear, the list may be the shared empty list or a list also held
             * by a built or merged message, so it must be copied before any change. Bit 0x2 plays
             * the same role for companiesCurrencies_.
             */
            private int bitField0_;
            private WebServiceResponseCrc response_;
            /**
             * When non-null, owns the response and response_ is null.
             */
            private SingleFieldBuilderV3<WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> responseBuilder_;
            private List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData> exchangeRates_;
            /**
             * When non-null, owns the exchange-rate entries and exchangeRates_ is null; every list
             * method then takes its field-builder branch.
             */
            private RepeatedFieldBuilderV3<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder> exchangeRatesBuilder_;
            private List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData> companiesCurrencies_;
            private RepeatedFieldBuilderV3<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder> companiesCurrenciesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetExchangeRatesResponse.class, Builder.class);
            }

            
            /**
             * Starts both lists as the shared empty list with both ownership bits clear, so the
             * first add triggers a copy into a fresh ArrayList.
             */
            private Builder() {
                this.exchangeRates_ = Collections.emptyList();

                this
                        .companiesCurrencies_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.exchangeRates_ = Collections.emptyList();

                this
                        .companiesCurrencies_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            /**
             * Creates both list field builders eagerly only when the library's
             * alwaysUseFieldBuilders flag is set; otherwise they are created on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (HrWsErmGetExchangeRates.GetExchangeRatesResponse.alwaysUseFieldBuilders) {
                    getExchangeRatesFieldBuilder();
                    getCompaniesCurrenciesFieldBuilder();
                }
            }

            /**
             * Drops the response value or its builder. Lists in plain mode go back to the shared
             * empty list with their ownership bit cleared (0xFFFFFFFE clears bit 0x1 and
             * 0xFFFFFFFD clears bit 0x2), while list field builders are cleared in place and kept.
             */
            public Builder clear() {
                super.clear();
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }
                if (this.exchangeRatesBuilder_ == null) {
                    this.exchangeRates_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.exchangeRatesBuilder_.clear();
                }
                if (this.companiesCurrenciesBuilder_ == null) {
                    this.companiesCurrencies_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                } else {
                    this.companiesCurrenciesBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmGetExchangeRates.internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor;
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse getDefaultInstanceForType() {
                return HrWsErmGetExchangeRates.GetExchangeRatesResponse.getDefaultInstance();
            }

            /**
             * isInitialized is always true for the message, so this never throws and returns what
             * buildPartial returns.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse build() {
                HrWsErmGetExchangeRates.GetExchangeRatesResponse result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Hands the builder's lists to the new message without copying. A list this builder
             * owns is first wrapped as unmodifiable and its bit cleared, so the next edit in this
             * builder copies it instead of changing the built message's list. In field-builder
             * mode, the repeated field builder builds the list.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse buildPartial() {
                HrWsErmGetExchangeRates.GetExchangeRatesResponse result = new HrWsErmGetExchangeRates.GetExchangeRatesResponse(this);
                if (this.responseBuilder_ == null) {
                    result.response_ = this.response_;
                } else {
                    result.response_ = this.responseBuilder_.build();
                }
                if (this.exchangeRatesBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0) {
                        this.exchangeRates_ = Collections.unmodifiableList(this.exchangeRates_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.exchangeRates_ = this.exchangeRates_;
                } else {
                    result.exchangeRates_ = this.exchangeRatesBuilder_.build();
                }
                if (this.companiesCurrenciesBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) != 0) {
                        this.companiesCurrencies_ = Collections.unmodifiableList(this.companiesCurrencies_);
                        this.bitField0_ &= 0xFFFFFFFD;
                    }
                    result.companiesCurrencies_ = this.companiesCurrencies_;
                } else {
                    result.companiesCurrencies_ = this.companiesCurrenciesBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Typed dispatch first; any other Message uses the library's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof HrWsErmGetExchangeRates.GetExchangeRatesResponse)
                    return mergeFrom((HrWsErmGetExchangeRates.GetExchangeRatesResponse) other);
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merges the response field by field and appends other's list entries after this
             * builder's own. When this builder's list is empty it simply takes over other's
             * unmodifiable list with the bit cleared, deferring any copy until the next change.
             * For example, merging a message with 2 rates into a builder with 3 gives 5 in order,
             * the builder's three first.
             */
            public Builder mergeFrom(HrWsErmGetExchangeRates.GetExchangeRatesResponse other) {
                if (other == HrWsErmGetExchangeRates.GetExchangeRatesResponse.getDefaultInstance())
                    return this;
                if (other.hasResponse())
                    mergeResponse(other.getResponse());
                if (this.exchangeRatesBuilder_ == null) {
                    if (!other.exchangeRates_.isEmpty()) {
                        if (this.exchangeRates_.isEmpty()) {
                            this.exchangeRates_ = other.exchangeRates_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensureExchangeRatesIsMutable();
                            this.exchangeRates_.addAll(other.exchangeRates_);
                        }
                        onChanged();
                    }
                } else if (!other.exchangeRates_.isEmpty()) {
                    // An empty field builder is disposed and replaced by other's list in plain
                    // mode. Only when the library flag forces field builders is a new field
                    // builder made to wrap that list.
                    if (this.exchangeRatesBuilder_.isEmpty()) {
                        this.exchangeRatesBuilder_.dispose();
                        this.exchangeRatesBuilder_ = null;
                        this.exchangeRates_ = other.exchangeRates_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.exchangeRatesBuilder_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.alwaysUseFieldBuilders ? getExchangeRatesFieldBuilder() : null;
                    } else {
                        this.exchangeRatesBuilder_.addAllMessages(other.exchangeRates_);
                    }
                }
                // Same merge rules for the company-currency list, using bit 0x2 and its own field
                // builder.
                if (this.companiesCurrenciesBuilder_ == null) {
                    if (!other.companiesCurrencies_.isEmpty()) {
                        if (this.companiesCurrencies_.isEmpty()) {
                            this.companiesCurrencies_ = other.companiesCurrencies_;
                            this.bitField0_ &= 0xFFFFFFFD;
                        } else {
                            ensureCompaniesCurrenciesIsMutable();
                            this.companiesCurrencies_.addAll(other.companiesCurrencies_);
                        }
                        onChanged();
                    }
                } else if (!other.companiesCurrencies_.isEmpty()) {
                    if (this.companiesCurrenciesBuilder_.isEmpty()) {
                        this.companiesCurrenciesBuilder_.dispose();
                        this.companiesCurrenciesBuilder_ = null;
                        this.companiesCurrencies_ = other.companiesCurrencies_;
                        this.bitField0_ &= 0xFFFFFFFD;
                        this.companiesCurrenciesBuilder_ = HrWsErmGetExchangeRates.GetExchangeRatesResponse.alwaysUseFieldBuilders ? getCompaniesCurrenciesFieldBuilder() : null;
                    } else {
                        this.companiesCurrenciesBuilder_.addAllMessages(other.companiesCurrencies_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges. On failure the partial message from the exception is still merged
             * in the finally block before the underlying IOException is rethrown, so entries read
             * before the error stay in the builder.
             */
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                HrWsErmGetExchangeRates.GetExchangeRatesResponse parsedMessage = null;
                try {
                    parsedMessage = HrWsErmGetExchangeRates.GetExchangeRatesResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HrWsErmGetExchangeRates.GetExchangeRatesResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            /**
             * True if a response field builder exists or a response value was set.
             */
            public boolean hasResponse() {
                return (this.responseBuilder_ != null || this.response_ != null);
            }

            public WebServiceResponseCrc getResponse() {
                if (this.responseBuilder_ == null)
                    return (this.response_ == null) ? WebServiceResponseCrc.getDefaultInstance() : this.response_;
                return this.responseBuilder_.getMessage();
            }

            /**
             * Null is rejected only in value mode; in builder mode setMessage replaces the nested
             * builder's content.
             */
            public Builder setResponse(WebServiceResponseCrc value) {
                if (this.responseBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.response_ = value;
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(value);
                }
                return this;
            }

            /**
             * Builds builderForValue now, so later edits to it do not reach this field.
             */
            public Builder setResponse(WebServiceResponseCrc.Builder builderForValue) {
                if (this.responseBuilder_ == null) {
                    this.response_ = builderForValue.build();
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * With a response present, value's set fields override the stored response's fields
             * and the rest are kept. With none, value is stored as it is.
             */
            public Builder mergeResponse(WebServiceResponseCrc value) {
                if (this.responseBuilder_ == null) {
                    if (this.response_ != null) {
                        this.response_ = WebServiceResponseCrc.newBuilder(this.response_).mergeFrom(value).buildPartial();
                    } else {
                        this.response_ = value;
                    }
                    onChanged();
                } else {
                    this.responseBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Nulls the value, or drops the field builder, which detaches any nested builder
             * handed out earlier.
             */
            public Builder clearResponse() {
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                    onChanged();
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }
                return this;
            }

            /**
             * Forces builder mode for the response and returns its nested builder; edits on it
             * mark this builder changed.
             */
            public WebServiceResponseCrc.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (this.responseBuilder_ != null)
                    return this.responseBuilder_.getMessageOrBuilder();
                return (this.response_ == null) ? WebServiceResponseCrc.getDefaultInstance() : this.response_;
            }

            /**
             * Moves the current response, or the default, into a new SingleFieldBuilderV3 and
             * nulls response_, so only one of the two holds the field.
             */
            private SingleFieldBuilderV3<WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());

                    this.response_ = null;
                }
                return this.responseBuilder_;
            }

            /**
             * Copy-on-write step called before every plain-mode change. If the bit is clear, the
             * current list, which may be shared or unmodifiable, is copied into a new ArrayList
             * and the bit is set; later calls find the bit set and do nothing.
             */
            private void ensureExchangeRatesIsMutable() {
                if ((this.bitField0_ & 0x1) == 0) {
                    this.exchangeRates_ = new ArrayList<>(this.exchangeRates_);
                    this.bitField0_ |= 0x1;
                }
            }

            /**
             * In plain mode, returns a read-only view of the current list; in builder mode, the
             * field builder returns its list of messages.
             */
            public List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData> getExchangeRatesList() {
                if (this.exchangeRatesBuilder_ == null)
                    return Collections.unmodifiableList(this.exchangeRates_);
                return this.exchangeRatesBuilder_.getMessageList();
            }

            public int getExchangeRatesCount() {
                if (this.exchangeRatesBuilder_ == null)
                    return this.exchangeRates_.size();
                return this.exchangeRatesBuilder_.getCount();
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData getExchangeRates(int index) {
                if (this.exchangeRatesBuilder_ == null)
                    return this.exchangeRates_.get(index);
                return this.exchangeRatesBuilder_.getMessage(index);
            }

            /**
             * Replaces the entry at index. Null is rejected in plain mode, and an index outside
             * the list throws IndexOutOfBoundsException.
             */
            public Builder setExchangeRates(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData value) {
                if (this.exchangeRatesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.set(index, value);
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setExchangeRates(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder builderForValue) {
                if (this.exchangeRatesBuilder_ == null) {
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one entry after copying the list if it is not yet owned.
             */
            public Builder addExchangeRates(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData value) {
                if (this.exchangeRatesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.add(value);
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later entries right; an index equal to the current size
             * appends.
             */
            public Builder addExchangeRates(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData value) {
                if (this.exchangeRatesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.add(index, value);
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addExchangeRates(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder builderForValue) {
                if (this.exchangeRatesBuilder_ == null) {
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addExchangeRates(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder builderForValue) {
                if (this.exchangeRatesBuilder_ == null) {
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Copies the list if needed, then adds every value; AbstractMessageLite.Builder.addAll
             * rejects null elements with NullPointerException.
             */
            public Builder addAllExchangeRates(Iterable<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData> values) {
                if (this.exchangeRatesBuilder_ == null) {
                    ensureExchangeRatesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.exchangeRates_);
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * In plain mode, returns to the shared empty list and clears bit 0x1; a field builder
             * is cleared in place instead.
             */
            public Builder clearExchangeRates() {
                if (this.exchangeRatesBuilder_ == null) {
                    this.exchangeRates_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry at index, shifting later entries left; an index outside the list
             * throws IndexOutOfBoundsException.
             */
            public Builder removeExchangeRates(int index) {
                if (this.exchangeRatesBuilder_ == null) {
                    ensureExchangeRatesIsMutable();
                    this.exchangeRates_.remove(index);
                    onChanged();
                } else {
                    this.exchangeRatesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches the list into field-builder mode and returns the nested builder for one
             * entry; its edits show up in this builder's later builds.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder getExchangeRatesBuilder(int index) {
                return getExchangeRatesFieldBuilder().getBuilder(index);
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder getExchangeRatesOrBuilder(int index) {
                if (this.exchangeRatesBuilder_ == null)
                    return this.exchangeRates_.get(index);
                return this.exchangeRatesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder> getExchangeRatesOrBuilderList() {
                if (this.exchangeRatesBuilder_ != null)
                    return this.exchangeRatesBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList(this.exchangeRates_);
            }

            /**
             * Appends a new entry started from the default ExchangeRateData and returns its
             * builder. The entry is present even if the returned builder is never edited.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder addExchangeRatesBuilder() {
                return getExchangeRatesFieldBuilder().addBuilder(
                        HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance());
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder addExchangeRatesBuilder(int index) {
                return getExchangeRatesFieldBuilder().addBuilder(index,
                        HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.getDefaultInstance());
            }

            public List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder> getExchangeRatesBuilderList() {
                return getExchangeRatesFieldBuilder().getBuilderList();
            }

            /**
             * Moves the list into a new RepeatedFieldBuilderV3, passing the ownership bit so it
             * knows whether it may change the list in place, and nulls exchangeRates_. From then
             * on every list method takes the field-builder branch.
             */
            private RepeatedFieldBuilderV3<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData.Builder, HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder> getExchangeRatesFieldBuilder() {
                if (this.exchangeRatesBuilder_ == null) {
                    this.exchangeRatesBuilder_ = new RepeatedFieldBuilderV3<>(this.exchangeRates_, ((this.bitField0_ & 0x1) != 0), getParentForChildren(), isClean());

                    this.exchangeRates_ = null;
                }
                return this.exchangeRatesBuilder_;
            }

            /**
             * Copy-on-write guard for companiesCurrencies_, the same as
             * ensureExchangeRatesIsMutable but using bit 0x2.
             */
            private void ensureCompaniesCurrenciesIsMutable() {
                if ((this.bitField0_ & 0x2) == 0) {
                    this.companiesCurrencies_ = new ArrayList<>(this.companiesCurrencies_);
                    this.bitField0_ |= 0x2;
                }
            }

            /**
             * In plain mode, returns a read-only view; in field-builder mode, returns the field
             * builder's message list.
             */
            public List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData> getCompaniesCurrenciesList() {
                if (this.companiesCurrenciesBuilder_ == null)
                    return Collections.unmodifiableList(this.companiesCurrencies_);
                return this.companiesCurrenciesBuilder_.getMessageList();
            }

            public int getCompaniesCurrenciesCount() {
                if (this.companiesCurrenciesBuilder_ == null)
                    return this.companiesCurrencies_.size();
                return this.companiesCurrenciesBuilder_.getCount();
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData getCompaniesCurrencies(int index) {
                if (this.companiesCurrenciesBuilder_ == null)
                    return this.companiesCurrencies_.get(index);
                return this.companiesCurrenciesBuilder_.getMessage(index);
            }

            /**
             * Replaces the entry at index; null is rejected in plain mode.
             */
            public Builder setCompaniesCurrencies(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData value) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.set(index, value);
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setCompaniesCurrencies(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder builderForValue) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one CompanyCurrencyData, first copying the list if this builder does not own
             * it.
             */
            public Builder addCompaniesCurrencies(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData value) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.add(value);
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addCompaniesCurrencies(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData value) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.add(index, value);
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addCompaniesCurrencies(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder builderForValue) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addCompaniesCurrencies(int index, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder builderForValue) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Adds all values after the copy-on-write step; null elements are rejected.
             */
            public Builder addAllCompaniesCurrencies(Iterable<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData> values) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    ensureCompaniesCurrenciesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.companiesCurrencies_);
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * In plain mode, returns to the shared empty list and clears bit 0x2; a field builder
             * is cleared in place.
             */
            public Builder clearCompaniesCurrencies() {
                if (this.companiesCurrenciesBuilder_ == null) {
                    this.companiesCurrencies_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry at index after making sure the list is owned.
             */
            public Builder removeCompaniesCurrencies(int index) {
                if (this.companiesCurrenciesBuilder_ == null) {
                    ensureCompaniesCurrenciesIsMutable();
                    this.companiesCurrencies_.remove(index);
                    onChanged();
                } else {
                    this.companiesCurrenciesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces field-builder mode for this list and returns the nested builder at index.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder getCompaniesCurrenciesBuilder(int index) {
                return getCompaniesCurrenciesFieldBuilder().getBuilder(index);
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder getCompaniesCurrenciesOrBuilder(int index) {
                if (this.companiesCurrenciesBuilder_ == null)
                    return this.companiesCurrencies_.get(index);
                return this.companiesCurrenciesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder> getCompaniesCurrenciesOrBuilderList() {
                if (this.companiesCurrenciesBuilder_ != null)
                    return this.companiesCurrenciesBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList(this.companiesCurrencies_);
            }

            /**
             * Appends a default CompanyCurrencyData entry and returns its builder; the entry stays
             * in the list even if it is never edited.
             */
            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder addCompaniesCurrenciesBuilder() {
                return getCompaniesCurrenciesFieldBuilder().addBuilder(
                        HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance());
            }

            public HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder addCompaniesCurrenciesBuilder(int index) {
                return getCompaniesCurrenciesFieldBuilder().addBuilder(index,
                        HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.getDefaultInstance());
            }

            public List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder> getCompaniesCurrenciesBuilderList() {
                return getCompaniesCurrenciesFieldBuilder().getBuilderList();
            }

            /**
             * Moves the company-currency list into a RepeatedFieldBuilderV3, passing ownership bit
             * 0x2, and nulls the plain list.
             */
            private RepeatedFieldBuilderV3<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData.Builder, HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder> getCompaniesCurrenciesFieldBuilder() {
                if (this.companiesCurrenciesBuilder_ == null) {
                    this
                            .companiesCurrenciesBuilder_ = new RepeatedFieldBuilderV3<>(this.companiesCurrencies_, ((this.bitField0_ & 0x2) != 0), getParentForChildren(), isClean());

                    this.companiesCurrencies_ = null;
                }
                return this.companiesCurrenciesBuilder_;
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Read interface for a CompanyCurrencyData, implemented by both the record and its
         * Builder, so readers can accept either without building first.
         */
        public interface CompanyCurrencyDataOrBuilder extends MessageOrBuilder {
            String getCompanyId();

            ByteString getCompanyIdBytes();

            int getRowNr();

            String getCurrencyId();

            ByteString getCurrencyIdBytes();

            boolean hasStartDate();

            Date getStartDate();

            DateOrBuilder getStartDateOrBuilder();

            boolean hasEndDate();

            Date getEndDate();

            DateOrBuilder getEndDateOrBuilder();

            int getAmountValueDecimals();

            int getUnitaryValueDecimals();
        }

        /**
         * Read interface for an ExchangeRateData, implemented by both the record and its Builder.
         */
        public interface ExchangeRateDataOrBuilder extends MessageOrBuilder {
            boolean hasRefDate();

            Date getRefDate();

            DateOrBuilder getRefDateOrBuilder();

            String getBaseCurrencyId();

            ByteString getBaseCurrencyIdBytes();

            String getRatedCurrencyId();

            ByteString getRatedCurrencyIdBytes();

            double getExchangeRate();
        }
    }

    /**
     * The body is empty, so either registry passes through unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * File-level descriptor, assigned once in the static block below.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Descriptors and accessor tables for the three message types. They are set once by the static
     * block below and read by every getDescriptor and internalGetFieldAccessorTable method above.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized schema of the file, parsed by internalBuildGeneratedFileFrom below. It must
        // stay consistent with the field numbers and tags used by the parsers and writers above.
        String[] descriptorData = {"\n)hr/erm/hr_ws_erm_get_exchange_rates.proto\022\034com.zucchetti.hrprotobuf.erm\032\"common/web_service_responses.proto\032\034common/date_time_types.proto\"\301\005\n\030GetExchangeRatesResponse\022E\n\bresponse\030\001 \001(\01323.com.zucchetti.commonprotobuf.WebServiceResponseCrc\022_\n\016exchange_rates\030\002 \003(\0132G.com.zucchetti.hrprotobuf.erm.GetExchangeRatesResponse.ExchangeRateData\022h\n\024companies_currencies\030\003 \003(\0132J.com.zucchetti.hrprotobuf.erm.GetExchangeRatesResponse.CompanyCurrencyData\032\224\001\n\020ExchangeRateData\0224\n\bref_date\030\001 \001(\0132\".com.zucchetti.commonprotobuf.Date\022\030\n\020base_currency_id\030\003 \001(\t\022\031\n\021rated_currency_id\030\002 \001(\t\022\025\n\rexchange_rate\030\004 \001(\001\032\373\001\n\023CompanyCurrencyData\022\022\n\ncompany_id\030\001 \001(\t\022\016\n\006row_nr\030\002 \001(\005\022\023\n\013currency_id\030\003 \001(\t\0226\n\nstart_date\030\004 \001(\0132\".com.zucchetti.commonprotobuf.Date\0224\n\bend_date\030\005 \001(\0132\".com.zucchetti.commonprotobuf.Date\022\035\n\025amount_value_decimals\030\006 \001(\005\022\036\n\026unitary_value_decimals\030\007 \001(\005B@\n\034com.zucchetti.hrprotobuf.ermª\002\034com.zucchetti.hrprotobuf.ermº\002\000b\006proto3"};

        // Builds the file descriptor against the two dependency descriptors so that field types
        // from those files resolve. This must happen before any message descriptor is looked up
        // below.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), DateTimeTypes.getDescriptor()});

        // The top-level message descriptor is taken by position, index 0 of the file's message
        // types.
        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor = getDescriptor().getMessageTypes().get(0);

        // The camel-case names map in order to the descriptor's fields, and are matched against
        // getter and setter names such as getResponse and addExchangeRates when the table is first
        // used.
        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor, new String[]{"Response", "ExchangeRates", "CompaniesCurrencies"});

        // Nested types are looked up by position, so index 0 here and index 1 below must match the
        // order of the nested types in the schema.
        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor = internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor.getNestedTypes().get(0);

        // Four names, one for each descriptor field in order; the reflective layer finds
        // getBaseCurrencyId, getRatedCurrencyId and the others through them.
        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_ExchangeRateData_descriptor, new String[]{"RefDate", "BaseCurrencyId", "RatedCurrencyId", "ExchangeRate"});

        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor = internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_descriptor.getNestedTypes().get(1);

        // Seven names, one for each CompanyCurrencyData field in descriptor order.
        internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_GetExchangeRatesResponse_CompanyCurrencyData_descriptor, new String[]{"CompanyId", "RowNr", "CurrencyId", "StartDate", "EndDate", "AmountValueDecimals", "UnitaryValueDecimals"});

        // These calls make sure the dependency classes have been initialized; their results are
        // not used.
        WebServiceResponses.getDescriptor();
        DateTimeTypes.getDescriptor();
    }

    /**
     * Read interface for GetExchangeRatesResponse, implemented by both the message and its
     * Builder, so code can read either one through the same methods.
     */
    public static interface GetExchangeRatesResponseOrBuilder extends MessageOrBuilder {
        boolean hasResponse();

        WebServiceResponseCrc getResponse();

        WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData> getExchangeRatesList();

        HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData getExchangeRates(int param1Int);

        int getExchangeRatesCount();

        List<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder> getExchangeRatesOrBuilderList();

        HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateDataOrBuilder getExchangeRatesOrBuilder(int param1Int);

        List<HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData> getCompaniesCurrenciesList();

        HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData getCompaniesCurrencies(int param1Int);

        int getCompaniesCurrenciesCount();

        List<? extends HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder> getCompaniesCurrenciesOrBuilderList();

        HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyDataOrBuilder getCompaniesCurrenciesOrBuilder(int param1Int);
    }
}
