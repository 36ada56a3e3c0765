package com.renvalor.hrprotobuf.htr;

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
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.UserBlocks;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsHtrSearchGuestsExpense {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_fieldAccessorTable;

    private HrWsHtrSearchGuestsExpense() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionregistrylite) {

    }

    public static void registerAllExtensions(ExtensionRegistry extensionregistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionregistry);
    }

    static {
        String[] descriptorData = {
                "\n,hr/htr/hr_ws_htr_search_guests_expense.proto\u0012\u001ccom"
                        +
                        ".zucchetti.hrprotobuf.htr\u001a\u001ccommon/date_time_types.proto\u001a"
                        +
                        "\"common/web_service_responses.proto\u001a\u0018hr/htr/hr_htr_data.pro"
                        +
                        "to\u001a\u0014hr/user_blocks.proto\"\u0087\u0002\n\u001bSearchGuestExpen"
                        +
                        "seParameter\u0012\u0011\n\tapi_level\u0018\u0003 \u0001(\u0005\u0012J\n\u000f"
                        +
                        "expense_type_id\u0018\u0001 \u0001(\u000b21.co"
                        +
                        "m.zucchetti.hrprotobuf.htr.HTRExpenseT"
                        +
                        "ypeIdent\u0012\u001b\n\u0013multi_guest_type_id\u0018\u0002 \u0001"
                        +
                        "(\u0005\u00126\n\nstart_date\u0018\u0004 \u0001(\u000b2\".com.zucchetti.c"
                        +
                        "ommonprotobuf.Date\u00124\n\bend_date\u0018\u0005 \u0001(\u000b2\".com"
                        +
                        ".zucchetti.commonprotobuf.Date\"\u00ae\u0002\n\u001aS"
                        +
                        "earchGuestExpenseResponse\u0012B\n\bresponse"
                        +
                        "\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprot"
                        +
                        "obuf.WebServiceResponse\u0012S\n\u0006guests"
                        +
                        "\u0018\u0002 \u0003(\u000b2C.com.zucchetti.hrprotobuf"
                        +
                        ".htr.SearchGuestExpenseResponse.GuestBlo"
                        +
                        "ck\u0012\u0018\n\u0010has_more_records\u0018\u0003 \u0001(\b\u001a]\n\nG"
                        +
                        "uestBlock\u00121\n\u0004user\u0018\u0001 \u0001(\u000b2#.com.zucchetti.hr"
                        +
                        "protobuf.UserBlock\u0012\u001c\n\u0014multi_g"
                        +
                        "uest_type_ids\u0018\u0002 \u0003(\u0005B@\n\u001ccom.zucchet"
                        +
                        "ti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti.hrpr"
                        + "otobuf.htr\u00ba\u0002\u0000b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        DateTimeTypes.getDescriptor(),
                        WebServiceResponses.getDescriptor(),
                        HrHtrData.getDescriptor(),
                        UserBlocks.getDescriptor()
                });
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor =
                getDescriptor().getMessageTypes().get(0);
        String[] data = new String[]{
                "ApiLevel",
                "ExpenseTypeId",
                "MultiGuestTypeId",
                "StartDate",
                "EndDate"
        };
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor, data);
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        String[] data1 = new String[]{
                "Response",
                "Guests",
                "HasMoreRecords"
        };
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor, data1);
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor =
                internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor.getNestedTypes()
                        .get(0);
        String[] data2 = new String[]{
                "User",
                "MultiGuestTypeIds"
        };
        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor,
                        data2);
        DateTimeTypes.getDescriptor();
        WebServiceResponses.getDescriptor();
        HrHtrData.getDescriptor();
        UserBlocks.getDescriptor();
    }

    public interface SearchGuestExpenseParameterOrBuilder extends MessageOrBuilder {
        int getApiLevel();

        HrHtrData.HTRExpenseTypeIdent getExpenseTypeId();

        HrHtrData.HTRExpenseTypeIdentOrBuilder getExpenseTypeIdOrBuilder();

        int getMultiGuestTypeId();

        DateTimeTypes.Date getStartDate();

        DateTimeTypes.DateOrBuilder getStartDateOrBuilder();

        DateTimeTypes.Date getEndDate();

        DateTimeTypes.DateOrBuilder getEndDateOrBuilder();

        boolean hasExpenseTypeId();

        boolean hasStartDate();

        boolean hasEndDate();
    }

    public interface SearchGuestExpenseResponseOrBuilder extends MessageOrBuilder {
        WebServiceResponses.WebServiceResponse getResponse();

        WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

        List<SearchGuestExpenseResponse.GuestBlock> getGuestsList();

        SearchGuestExpenseResponse.GuestBlock getGuests(int index);

        int getGuestsCount();

        List<? extends SearchGuestExpenseResponse.GuestBlockOrBuilder> getGuestsOrBuilderList();

        SearchGuestExpenseResponse.GuestBlockOrBuilder getGuestsOrBuilder(int index);

        boolean getHasMoreRecords();

        boolean hasResponse();
    }

    public static final class SearchGuestExpenseResponse extends GeneratedMessageV3 implements SearchGuestExpenseResponseOrBuilder {
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private WebServiceResponses.WebServiceResponse response_;
        public static final int GUESTS_FIELD_NUMBER = 2;
        private List<GuestBlock> guests_;
        public static final int HAS_MORE_RECORDS_FIELD_NUMBER = 3;
        private boolean hasMoreRecords_;
        private byte memoizedIsInitialized = -1;
        private static final long serialVersionUID = 0L;
        private static final SearchGuestExpenseResponse DEFAULT_INSTANCE = new SearchGuestExpenseResponse();
        private static final Parser<SearchGuestExpenseResponse> PARSER = new AbstractParser<SearchGuestExpenseResponse>() {
            @Override
            public SearchGuestExpenseResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SearchGuestExpenseResponse(codedInputStream, extensionRegistryLite);
            }
        };

        private SearchGuestExpenseResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SearchGuestExpenseResponse() {
            this.guests_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new SearchGuestExpenseResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SearchGuestExpenseResponse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            int mutableBitField = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        WebServiceResponses.WebServiceResponse.Builder builder = null;
                        WebServiceResponses.WebServiceResponse previousResponse = this.response_;
                        if (previousResponse != null) {
                            builder = previousResponse.toBuilder();
                        }
                        WebServiceResponses.WebServiceResponse readResponse = codedInputStream.readMessage(WebServiceResponses.WebServiceResponse.parser(), extensionRegistryLite);
                        this.response_ = readResponse;
                        if (builder != null) {
                            builder.mergeFrom(readResponse);
                            this.response_ = builder.buildPartial();
                        }
                    } else if (readTag == 18) {
                        if ((mutableBitField & 1) == 0) {
                            this.guests_ = new ArrayList<>();
                            mutableBitField |= 1;
                        }
                        this.guests_.add(codedInputStream.readMessage(GuestBlock.parser(), extensionRegistryLite));
                    } else if (readTag == 24) {
                        this.hasMoreRecords_ = codedInputStream.readBool();
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutableBitField & 1) != 0) {
                    this.guests_ = Collections.unmodifiableList(this.guests_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchGuestExpenseResponse.class, Builder.class);
        }

        @Override
        public boolean hasResponse() {
            return this.response_ != null;
        }

        @Override
        public WebServiceResponses.WebServiceResponse getResponse() {
            WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
            return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
        }

        @Override
        public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        @Override
        public List<GuestBlock> getGuestsList() {
            return this.guests_;
        }

        @Override
        public List<? extends GuestBlockOrBuilder> getGuestsOrBuilderList() {
            return this.guests_;
        }

        @Override
        public int getGuestsCount() {
            return this.guests_.size();
        }

        @Override
        public GuestBlock getGuests(int index) {
            return this.guests_.get(index);
        }

        @Override
        public GuestBlockOrBuilder getGuestsOrBuilder(int index) {
            return this.guests_.get(index);
        }

        @Override
        public boolean getHasMoreRecords() {
            return this.hasMoreRecords_;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.response_ != null) {
                codedOutputStream.writeMessage(1, getResponse());
            }
            for (int index = 0; index < this.guests_.size(); index++) {
                codedOutputStream.writeMessage(2, this.guests_.get(index));
            }
            boolean hasMoreRecords = this.hasMoreRecords_;
            if (hasMoreRecords) {
                codedOutputStream.writeBool(3, hasMoreRecords);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (this.response_ != null) {
                total = 0 + CodedOutputStream.computeMessageSize(1, getResponse());
            }
            for (int index = 0; index < this.guests_.size(); index++) {
                total += CodedOutputStream.computeMessageSize(2, this.guests_.get(index));
            }
            boolean hasMoreRecords = this.hasMoreRecords_;
            if (hasMoreRecords) {
                total += CodedOutputStream.computeBoolSize(3, hasMoreRecords);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SearchGuestExpenseResponse)) {
                return super.equals(obj);
            }
            SearchGuestExpenseResponse searchGuestExpenseResponse = (SearchGuestExpenseResponse) obj;
            if (hasResponse() != searchGuestExpenseResponse.hasResponse()) {
                return false;
            }
            if ((!hasResponse() || getResponse().equals(searchGuestExpenseResponse.getResponse())) && getGuestsList().equals(searchGuestExpenseResponse.getGuestsList()) && getHasMoreRecords() == searchGuestExpenseResponse.getHasMoreRecords() && this.unknownFields.equals(searchGuestExpenseResponse.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (hasResponse()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getResponse().hashCode();
            }
            if (getGuestsCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getGuestsList().hashCode();
            }
            int hashBoolean = (((((hashCode * 37) + 3) * 53) + Internal.hashBoolean(getHasMoreRecords())) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashBoolean;
            return hashBoolean;
        }

        public static SearchGuestExpenseResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SearchGuestExpenseResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SearchGuestExpenseResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SearchGuestExpenseResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SearchGuestExpenseResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static SearchGuestExpenseResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static SearchGuestExpenseResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SearchGuestExpenseResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SearchGuestExpenseResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SearchGuestExpenseResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SearchGuestExpenseResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SearchGuestExpenseResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchGuestExpenseResponse searchGuestExpenseResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(searchGuestExpenseResponse);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static SearchGuestExpenseResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchGuestExpenseResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<SearchGuestExpenseResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public SearchGuestExpenseResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public interface GuestBlockOrBuilder extends MessageOrBuilder {
            List<Integer> getMultiGuestTypeIdsList();

            int getMultiGuestTypeIds(int index);

            int getMultiGuestTypeIdsCount();

            UserBlocks.UserBlock getUser();

            UserBlocks.UserBlockOrBuilder getUserOrBuilder();

            boolean hasUser();
        }

        public static final class GuestBlock extends GeneratedMessageV3 implements GuestBlockOrBuilder {
            public static final int USER_FIELD_NUMBER = 1;
            private UserBlocks.UserBlock user_;
            public static final int MULTI_GUEST_TYPE_IDS_FIELD_NUMBER = 2;
            private Internal.IntList multiGuestTypeIds_;
            private int multiGuestTypeIdsMemoizedSerializedSize;
            private byte memoizedIsInitialized = -1;
            private static final long serialVersionUID = 0L;
            private static final GuestBlock DEFAULT_INSTANCE = new GuestBlock();
            private static final Parser<GuestBlock> PARSER = new AbstractParser<GuestBlock>() {
                @Override
                public GuestBlock parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new GuestBlock(codedInputStream, extensionRegistryLite);
                }
            };

            private GuestBlock(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.multiGuestTypeIdsMemoizedSerializedSize = -1;
            }

            private GuestBlock() {
                this.multiGuestTypeIdsMemoizedSerializedSize = -1;
                this.multiGuestTypeIds_ = GeneratedMessageV3.emptyIntList();
            }

            @Override
            protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new GuestBlock();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private GuestBlock(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                int mutableBitField = 0;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            UserBlocks.UserBlock.Builder builder = null;
                            UserBlocks.UserBlock previousUser = this.user_;
                            if (previousUser != null) {
                                builder = previousUser.toBuilder();
                            }
                            UserBlocks.UserBlock readUser = codedInputStream.readMessage(UserBlocks.UserBlock.parser(), extensionRegistryLite);
                            this.user_ = readUser;
                            if (builder != null) {
                                builder.mergeFrom(readUser);
                                this.user_ = builder.buildPartial();
                            }
                        } else if (readTag == 16) {
                            if ((mutableBitField & 1) == 0) {
                                this.multiGuestTypeIds_ = GeneratedMessageV3.newIntList();
                                mutableBitField |= 1;
                            }
                            this.multiGuestTypeIds_.addInt(codedInputStream.readInt32());
                        } else if (readTag == 18) {
                            // packed encoding of the repeated ids
                            int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField & 1) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.multiGuestTypeIds_ = GeneratedMessageV3.newIntList();
                                mutableBitField |= 1;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.multiGuestTypeIds_.addInt(codedInputStream.readInt32());
                            }
                            codedInputStream.popLimit(pushLimit);
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    if ((mutableBitField & 1) != 0) {
                        this.multiGuestTypeIds_.makeImmutable();
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(GuestBlock.class, Builder.class);
            }

            @Override
            public boolean hasUser() {
                return this.user_ != null;
            }

            @Override
            public UserBlocks.UserBlock getUser() {
                UserBlocks.UserBlock userBlock = this.user_;
                return userBlock == null ? UserBlocks.UserBlock.getDefaultInstance() : userBlock;
            }

            @Override
            public UserBlocks.UserBlockOrBuilder getUserOrBuilder() {
                return getUser();
            }

            @Override
            public List<Integer> getMultiGuestTypeIdsList() {
                return this.multiGuestTypeIds_;
            }

            @Override
            public int getMultiGuestTypeIdsCount() {
                return this.multiGuestTypeIds_.size();
            }

            @Override
            public int getMultiGuestTypeIds(int index) {
                return this.multiGuestTypeIds_.getInt(index);
            }

            @Override
            public final boolean isInitialized() {
                byte memoized = this.memoizedIsInitialized;
                if (memoized == 1) {
                    return true;
                }
                if (memoized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                getSerializedSize();
                if (this.user_ != null) {
                    codedOutputStream.writeMessage(1, getUser());
                }
                if (getMultiGuestTypeIdsList().size() > 0) {
                    codedOutputStream.writeUInt32NoTag(18);
                    codedOutputStream.writeUInt32NoTag(this.multiGuestTypeIdsMemoizedSerializedSize);
                }
                for (int index = 0; index < this.multiGuestTypeIds_.size(); index++) {
                    codedOutputStream.writeInt32NoTag(this.multiGuestTypeIds_.getInt(index));
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int computeMessageSize = this.user_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getUser()) : 0;
                int dataSize = 0;
                for (int index = 0; index < this.multiGuestTypeIds_.size(); index++) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.multiGuestTypeIds_.getInt(index));
                }
                int total = computeMessageSize + dataSize;
                if (!getMultiGuestTypeIdsList().isEmpty()) {
                    total += 1;
                    total += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                this.multiGuestTypeIdsMemoizedSerializedSize = dataSize;
                int serializedSize = total + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof GuestBlock)) {
                    return super.equals(obj);
                }
                GuestBlock guestBlock = (GuestBlock) obj;
                if (hasUser() != guestBlock.hasUser()) {
                    return false;
                }
                if ((!hasUser() || getUser().equals(guestBlock.getUser())) && getMultiGuestTypeIdsList().equals(guestBlock.getMultiGuestTypeIdsList()) && this.unknownFields.equals(guestBlock.unknownFields)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int memoized = this.memoizedHashCode;
                if (memoized != 0) {
                    return memoized;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasUser()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getUser().hashCode();
                }
                if (getMultiGuestTypeIdsCount() > 0) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getMultiGuestTypeIdsList().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static GuestBlock parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static GuestBlock parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static GuestBlock parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static GuestBlock parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static GuestBlock parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static GuestBlock parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            public static GuestBlock parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static GuestBlock parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static GuestBlock parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static GuestBlock parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static GuestBlock parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static GuestBlock parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(GuestBlock guestBlock) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(guestBlock);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static GuestBlock getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<GuestBlock> parser() {
                return PARSER;
            }

            @Override
            public Parser<GuestBlock> getParserForType() {
                return PARSER;
            }

            @Override
            public GuestBlock getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GuestBlockOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> userBuilder_;
                private UserBlocks.UserBlock user_;
                private Internal.IntList multiGuestTypeIds_ = GeneratedMessageV3.emptyIntList();

                public static final Descriptors.Descriptor getDescriptor() {
                    return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor;
                }

                @Override
                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(GuestBlock.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GuestBlock.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    if (this.userBuilder_ == null) {
                        this.user_ = null;
                    } else {
                        this.user_ = null;
                        this.userBuilder_ = null;
                    }
                    this.multiGuestTypeIds_ = GeneratedMessageV3.emptyIntList();
                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_GuestBlock_descriptor;
                }

                @Override
                public GuestBlock getDefaultInstanceForType() {
                    return GuestBlock.getDefaultInstance();
                }

                @Override
                public GuestBlock build() {
                    GuestBlock buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw newUninitializedMessageException(buildPartial);
                }

                @Override
                public GuestBlock buildPartial() {
                    GuestBlock guestBlock = new GuestBlock(this);
                    if (this.userBuilder_ == null) {
                        guestBlock.user_ = this.user_;
                    } else {
                        guestBlock.user_ = this.userBuilder_.build();
                    }
                    if ((this.bitField0_ & 1) != 0) {
                        this.multiGuestTypeIds_.makeImmutable();
                        this.bitField0_ &= -2;
                    }
                    guestBlock.multiGuestTypeIds_ = this.multiGuestTypeIds_;
                    onBuilt();
                    return guestBlock;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.setField(fieldDescriptor, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                    return super.setRepeatedField(fieldDescriptor, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.addRepeatedField(fieldDescriptor, value);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof GuestBlock) {
                        return mergeFrom((GuestBlock) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(GuestBlock guestBlock) {
                    if (guestBlock == GuestBlock.getDefaultInstance()) {
                        return this;
                    }
                    if (guestBlock.hasUser()) {
                        mergeUser(guestBlock.getUser());
                    }
                    if (!guestBlock.multiGuestTypeIds_.isEmpty()) {
                        if (this.multiGuestTypeIds_.isEmpty()) {
                            this.multiGuestTypeIds_ = guestBlock.multiGuestTypeIds_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureMultiGuestTypeIdsIsMutable();
                            this.multiGuestTypeIds_.addAll(guestBlock.multiGuestTypeIds_);
                        }
                        onChanged();
                    }
                    mergeUnknownFields(guestBlock.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    GuestBlock guestBlock = null;
                    try {
                        GuestBlock parsePartialFrom = GuestBlock.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        guestBlock = (GuestBlock) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (guestBlock != null) {
                            mergeFrom(guestBlock);
                        }
                    }
                }

                @Override
                public boolean hasUser() {
                    return (this.userBuilder_ == null && this.user_ == null) ? false : true;
                }

                @Override
                public UserBlocks.UserBlock getUser() {
                    if (this.userBuilder_ == null) {
                        UserBlocks.UserBlock userBlock = this.user_;
                        return userBlock == null ? UserBlocks.UserBlock.getDefaultInstance() : userBlock;
                    }
                    return this.userBuilder_.getMessage();
                }

                public Builder setUser(UserBlocks.UserBlock userBlock) {
                    if (this.userBuilder_ == null) {
                        Objects.requireNonNull(userBlock);
                        this.user_ = userBlock;
                        onChanged();
                    } else {
                        this.userBuilder_.setMessage(userBlock);
                    }
                    return this;
                }

                public Builder setUser(UserBlocks.UserBlock.Builder builder) {
                    if (this.userBuilder_ == null) {
                        this.user_ = builder.build();
                        onChanged();
                    } else {
                        this.userBuilder_.setMessage(builder.build());
                    }
                    return this;
                }

                public Builder mergeUser(UserBlocks.UserBlock userBlock) {
                    if (this.userBuilder_ == null) {
                        UserBlocks.UserBlock currentUser = this.user_;
                        if (currentUser != null) {
                            this.user_ = UserBlocks.UserBlock.newBuilder(currentUser).mergeFrom(userBlock).buildPartial();
                        } else {
                            this.user_ = userBlock;
                        }
                        onChanged();
                    } else {
                        this.userBuilder_.mergeFrom(userBlock);
                    }
                    return this;
                }

                public Builder clearUser() {
                    if (this.userBuilder_ == null) {
                        this.user_ = null;
                        onChanged();
                    } else {
                        this.user_ = null;
                        this.userBuilder_ = null;
                    }
                    return this;
                }

                public UserBlocks.UserBlock.Builder getUserBuilder() {
                    onChanged();
                    return getUserFieldBuilder().getBuilder();
                }

                @Override
                public UserBlocks.UserBlockOrBuilder getUserOrBuilder() {
                    SingleFieldBuilderV3<UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> userBuilder = this.userBuilder_;
                    if (userBuilder != null) {
                        return userBuilder.getMessageOrBuilder();
                    }
                    UserBlocks.UserBlock userBlock = this.user_;
                    return userBlock == null ? UserBlocks.UserBlock.getDefaultInstance() : userBlock;
                }

                private SingleFieldBuilderV3<UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> getUserFieldBuilder() {
                    if (this.userBuilder_ == null) {
                        this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                        this.user_ = null;
                    }
                    return this.userBuilder_;
                }

                private void ensureMultiGuestTypeIdsIsMutable() {
                    if ((this.bitField0_ & 1) == 0) {
                        this.multiGuestTypeIds_ = GeneratedMessageV3.mutableCopy(this.multiGuestTypeIds_);
                        this.bitField0_ |= 1;
                    }
                }

                @Override
                public List<Integer> getMultiGuestTypeIdsList() {
                    return (this.bitField0_ & 1) != 0 ? Collections.unmodifiableList(this.multiGuestTypeIds_) : this.multiGuestTypeIds_;
                }

                @Override
                public int getMultiGuestTypeIdsCount() {
                    return this.multiGuestTypeIds_.size();
                }

                @Override
                public int getMultiGuestTypeIds(int index) {
                    return this.multiGuestTypeIds_.getInt(index);
                }

                public Builder setMultiGuestTypeIds(int index, int value) {
                    ensureMultiGuestTypeIdsIsMutable();
                    this.multiGuestTypeIds_.setInt(index, value);
                    onChanged();
                    return this;
                }

                public Builder addMultiGuestTypeIds(int value) {
                    ensureMultiGuestTypeIdsIsMutable();
                    this.multiGuestTypeIds_.addInt(value);
                    onChanged();
                    return this;
                }

                public Builder addAllMultiGuestTypeIds(Iterable<? extends Integer> iterable) {
                    ensureMultiGuestTypeIdsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.multiGuestTypeIds_);
                    onChanged();
                    return this;
                }

                public Builder clearMultiGuestTypeIds() {
                    this.multiGuestTypeIds_ = GeneratedMessageV3.emptyIntList();
                    this.bitField0_ &= -2;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SearchGuestExpenseResponseOrBuilder {
            private RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder_;
            private int bitField0_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
            private WebServiceResponses.WebServiceResponse response_;
            private List<GuestBlock> guests_ = Collections.emptyList();
            private boolean hasMoreRecords_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchGuestExpenseResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SearchGuestExpenseResponse.alwaysUseFieldBuilders) {
                    getGuestsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    this.guests_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    guestsBuilder.clear();
                }
                this.hasMoreRecords_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseResponse_descriptor;
            }

            @Override
            public SearchGuestExpenseResponse getDefaultInstanceForType() {
                return SearchGuestExpenseResponse.getDefaultInstance();
            }

            @Override
            public SearchGuestExpenseResponse build() {
                SearchGuestExpenseResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public SearchGuestExpenseResponse buildPartial() {
                SearchGuestExpenseResponse searchGuestExpenseResponse = new SearchGuestExpenseResponse(this);
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder = this.responseBuilder_;
                if (responseBuilder == null) {
                    searchGuestExpenseResponse.response_ = this.response_;
                } else {
                    searchGuestExpenseResponse.response_ = responseBuilder.build();
                }
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.guests_ = Collections.unmodifiableList(this.guests_);
                        this.bitField0_ &= -2;
                    }
                    searchGuestExpenseResponse.guests_ = this.guests_;
                } else {
                    searchGuestExpenseResponse.guests_ = guestsBuilder.build();
                }
                searchGuestExpenseResponse.hasMoreRecords_ = this.hasMoreRecords_;
                onBuilt();
                return searchGuestExpenseResponse;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SearchGuestExpenseResponse) {
                    return mergeFrom((SearchGuestExpenseResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(SearchGuestExpenseResponse searchGuestExpenseResponse) {
                if (searchGuestExpenseResponse == SearchGuestExpenseResponse.getDefaultInstance()) {
                    return this;
                }
                if (searchGuestExpenseResponse.hasResponse()) {
                    mergeResponse(searchGuestExpenseResponse.getResponse());
                }
                if (this.guestsBuilder_ == null) {
                    if (!searchGuestExpenseResponse.guests_.isEmpty()) {
                        if (this.guests_.isEmpty()) {
                            this.guests_ = searchGuestExpenseResponse.guests_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureGuestsIsMutable();
                            this.guests_.addAll(searchGuestExpenseResponse.guests_);
                        }
                        onChanged();
                    }
                } else if (!searchGuestExpenseResponse.guests_.isEmpty()) {
                    if (this.guestsBuilder_.isEmpty()) {
                        this.guestsBuilder_.dispose();
                        this.guestsBuilder_ = null;
                        this.guests_ = searchGuestExpenseResponse.guests_;
                        this.bitField0_ &= -2;
                        this.guestsBuilder_ = SearchGuestExpenseResponse.alwaysUseFieldBuilders ? getGuestsFieldBuilder() : null;
                    } else {
                        this.guestsBuilder_.addAllMessages(searchGuestExpenseResponse.guests_);
                    }
                }
                if (searchGuestExpenseResponse.getHasMoreRecords()) {
                    setHasMoreRecords(searchGuestExpenseResponse.getHasMoreRecords());
                }
                mergeUnknownFields(searchGuestExpenseResponse.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SearchGuestExpenseResponse searchGuestExpenseResponse = null;
                try {
                    SearchGuestExpenseResponse parsePartialFrom = SearchGuestExpenseResponse.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsePartialFrom != null) {
                        mergeFrom(parsePartialFrom);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    searchGuestExpenseResponse = (SearchGuestExpenseResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (searchGuestExpenseResponse != null) {
                        mergeFrom(searchGuestExpenseResponse);
                    }
                }
            }

            @Override
            public boolean hasResponse() {
                return (this.responseBuilder_ == null && this.response_ == null) ? false : true;
            }

            @Override
            public WebServiceResponses.WebServiceResponse getResponse() {
                if (this.responseBuilder_ == null) {
                    WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                    return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
                }
                return this.responseBuilder_.getMessage();
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse webServiceResponse) {
                if (this.responseBuilder_ == null) {
                    Objects.requireNonNull(webServiceResponse);
                    this.response_ = webServiceResponse;
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(webServiceResponse);
                }
                return this;
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse.Builder builder) {
                if (this.responseBuilder_ == null) {
                    this.response_ = builder.build();
                    onChanged();
                } else {
                    this.responseBuilder_.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeResponse(WebServiceResponses.WebServiceResponse webServiceResponse) {
                if (this.responseBuilder_ == null) {
                    WebServiceResponses.WebServiceResponse currentResponse = this.response_;
                    if (currentResponse != null) {
                        this.response_ = WebServiceResponses.WebServiceResponse.newBuilder(currentResponse).mergeFrom(webServiceResponse).buildPartial();
                    } else {
                        this.response_ = webServiceResponse;
                    }
                    onChanged();
                } else {
                    this.responseBuilder_.mergeFrom(webServiceResponse);
                }
                return this;
            }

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

            public WebServiceResponses.WebServiceResponse.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder = this.responseBuilder_;
                if (responseBuilder != null) {
                    return responseBuilder.getMessageOrBuilder();
                }
                WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
            }

            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());
                    this.response_ = null;
                }
                return this.responseBuilder_;
            }

            private void ensureGuestsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.guests_ = new ArrayList<>(this.guests_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<GuestBlock> getGuestsList() {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    return Collections.unmodifiableList(this.guests_);
                }
                return guestsBuilder.getMessageList();
            }

            @Override
            public int getGuestsCount() {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    return this.guests_.size();
                }
                return guestsBuilder.getCount();
            }

            @Override
            public GuestBlock getGuests(int index) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    return this.guests_.get(index);
                }
                return guestsBuilder.getMessage(index);
            }

            public Builder setGuests(int index, GuestBlock guestBlock) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    Objects.requireNonNull(guestBlock);
                    ensureGuestsIsMutable();
                    this.guests_.set(index, guestBlock);
                    onChanged();
                } else {
                    guestsBuilder.setMessage(index, guestBlock);
                }
                return this;
            }

            public Builder setGuests(int index, GuestBlock.Builder builder) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    ensureGuestsIsMutable();
                    this.guests_.set(index, builder.build());
                    onChanged();
                } else {
                    guestsBuilder.setMessage(index, builder.build());
                }
                return this;
            }

            public Builder addGuests(GuestBlock guestBlock) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    Objects.requireNonNull(guestBlock);
                    ensureGuestsIsMutable();
                    this.guests_.add(guestBlock);
                    onChanged();
                } else {
                    guestsBuilder.addMessage(guestBlock);
                }
                return this;
            }

            public Builder addGuests(int index, GuestBlock guestBlock) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    Objects.requireNonNull(guestBlock);
                    ensureGuestsIsMutable();
                    this.guests_.add(index, guestBlock);
                    onChanged();
                } else {
                    guestsBuilder.addMessage(index, guestBlock);
                }
                return this;
            }

            public Builder addGuests(GuestBlock.Builder builder) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    ensureGuestsIsMutable();
                    this.guests_.add(builder.build());
                    onChanged();
                } else {
                    guestsBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addGuests(int index, GuestBlock.Builder builder) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    ensureGuestsIsMutable();
                    this.guests_.add(index, builder.build());
                    onChanged();
                } else {
                    guestsBuilder.addMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAllGuests(Iterable<? extends GuestBlock> iterable) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    ensureGuestsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.guests_);
                    onChanged();
                } else {
                    guestsBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearGuests() {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    this.guests_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    guestsBuilder.clear();
                }
                return this;
            }

            public Builder removeGuests(int index) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    ensureGuestsIsMutable();
                    this.guests_.remove(index);
                    onChanged();
                } else {
                    guestsBuilder.remove(index);
                }
                return this;
            }

            public GuestBlock.Builder getGuestsBuilder(int index) {
                return getGuestsFieldBuilder().getBuilder(index);
            }

            @Override
            public GuestBlockOrBuilder getGuestsOrBuilder(int index) {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder == null) {
                    return this.guests_.get(index);
                }
                return guestsBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends GuestBlockOrBuilder> getGuestsOrBuilderList() {
                RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> guestsBuilder = this.guestsBuilder_;
                if (guestsBuilder != null) {
                    return guestsBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.guests_);
            }

            public GuestBlock.Builder addGuestsBuilder() {
                return getGuestsFieldBuilder().addBuilder(GuestBlock.getDefaultInstance());
            }

            public GuestBlock.Builder addGuestsBuilder(int index) {
                return getGuestsFieldBuilder().addBuilder(index, GuestBlock.getDefaultInstance());
            }

            public List<GuestBlock.Builder> getGuestsBuilderList() {
                return getGuestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<GuestBlock, GuestBlock.Builder, GuestBlockOrBuilder> getGuestsFieldBuilder() {
                if (this.guestsBuilder_ == null) {
                    this.guestsBuilder_ = new RepeatedFieldBuilderV3<>(this.guests_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.guests_ = null;
                }
                return this.guestsBuilder_;
            }

            @Override
            public boolean getHasMoreRecords() {
                return this.hasMoreRecords_;
            }

            public Builder setHasMoreRecords(boolean value) {
                this.hasMoreRecords_ = value;
                onChanged();
                return this;
            }

            public Builder clearHasMoreRecords() {
                this.hasMoreRecords_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public static final class SearchGuestExpenseParameter extends GeneratedMessageV3 implements SearchGuestExpenseParameterOrBuilder {
        public static final int API_LEVEL_FIELD_NUMBER = 3;
        private int apiLevel_;
        public static final int EXPENSE_TYPE_ID_FIELD_NUMBER = 1;
        private HrHtrData.HTRExpenseTypeIdent expenseTypeId_;
        public static final int MULTI_GUEST_TYPE_ID_FIELD_NUMBER = 2;
        private int multiGuestTypeId_;
        public static final int START_DATE_FIELD_NUMBER = 4;
        private DateTimeTypes.Date startDate_;
        public static final int END_DATE_FIELD_NUMBER = 5;
        private DateTimeTypes.Date endDate_;
        private byte memoizedIsInitialized = -1;
        private static final long serialVersionUID = 0L;
        private static final SearchGuestExpenseParameter DEFAULT_INSTANCE = new SearchGuestExpenseParameter();
        private static final Parser<SearchGuestExpenseParameter> PARSER = new AbstractParser<SearchGuestExpenseParameter>() {
            @Override
            public SearchGuestExpenseParameter parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SearchGuestExpenseParameter(codedInputStream, extensionRegistryLite);
            }
        };

        private SearchGuestExpenseParameter(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SearchGuestExpenseParameter() {
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new SearchGuestExpenseParameter();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SearchGuestExpenseParameter(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        HrHtrData.HTRExpenseTypeIdent.Builder builder = null;
                        HrHtrData.HTRExpenseTypeIdent previousExpenseTypeId = this.expenseTypeId_;
                        if (previousExpenseTypeId != null) {
                            builder = previousExpenseTypeId.toBuilder();
                        }
                        HrHtrData.HTRExpenseTypeIdent readExpenseTypeId = codedInputStream.readMessage(HrHtrData.HTRExpenseTypeIdent.parser(), extensionRegistryLite);
                        this.expenseTypeId_ = readExpenseTypeId;
                        if (builder != null) {
                            builder.mergeFrom(readExpenseTypeId);
                            this.expenseTypeId_ = builder.buildPartial();
                        }
                    } else if (readTag == 16) {
                        this.multiGuestTypeId_ = codedInputStream.readInt32();
                    } else if (readTag == 24) {
                        this.apiLevel_ = codedInputStream.readInt32();
                    } else if (readTag == 34) {
                        DateTimeTypes.Date.Builder builder2 = null;
                        DateTimeTypes.Date previousStartDate = this.startDate_;
                        if (previousStartDate != null) {
                            builder2 = previousStartDate.toBuilder();
                        }
                        DateTimeTypes.Date readStartDate = codedInputStream.readMessage(DateTimeTypes.Date.parser(), extensionRegistryLite);
                        this.startDate_ = readStartDate;
                        if (builder2 != null) {
                            builder2.mergeFrom(readStartDate);
                            this.startDate_ = builder2.buildPartial();
                        }
                    } else if (readTag == 42) {
                        DateTimeTypes.Date.Builder builder3 = null;
                        DateTimeTypes.Date previousEndDate = this.endDate_;
                        if (previousEndDate != null) {
                            builder3 = previousEndDate.toBuilder();
                        }
                        DateTimeTypes.Date readEndDate = codedInputStream.readMessage(DateTimeTypes.Date.parser(), extensionRegistryLite);
                        this.endDate_ = readEndDate;
                        if (builder3 != null) {
                            builder3.mergeFrom(readEndDate);
                            this.endDate_ = builder3.buildPartial();
                        }
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchGuestExpenseParameter.class, Builder.class);
        }

        @Override
        public int getApiLevel() {
            return this.apiLevel_;
        }

        @Override
        public boolean hasExpenseTypeId() {
            return this.expenseTypeId_ != null;
        }

        @Override
        public HrHtrData.HTRExpenseTypeIdent getExpenseTypeId() {
            HrHtrData.HTRExpenseTypeIdent expenseTypeIdent = this.expenseTypeId_;
            return expenseTypeIdent == null ? HrHtrData.HTRExpenseTypeIdent.getDefaultInstance() : expenseTypeIdent;
        }

        @Override
        public HrHtrData.HTRExpenseTypeIdentOrBuilder getExpenseTypeIdOrBuilder() {
            return getExpenseTypeId();
        }

        @Override
        public int getMultiGuestTypeId() {
            return this.multiGuestTypeId_;
        }

        @Override
        public boolean hasStartDate() {
            return this.startDate_ != null;
        }

        @Override
        public DateTimeTypes.Date getStartDate() {
            DateTimeTypes.Date date = this.startDate_;
            return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
        }

        @Override
        public DateTimeTypes.DateOrBuilder getStartDateOrBuilder() {
            return getStartDate();
        }

        @Override
        public boolean hasEndDate() {
            return this.endDate_ != null;
        }

        @Override
        public DateTimeTypes.Date getEndDate() {
            DateTimeTypes.Date date = this.endDate_;
            return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
        }

        @Override
        public DateTimeTypes.DateOrBuilder getEndDateOrBuilder() {
            return getEndDate();
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.expenseTypeId_ != null) {
                codedOutputStream.writeMessage(1, getExpenseTypeId());
            }
            int multiGuestTypeId = this.multiGuestTypeId_;
            if (multiGuestTypeId != 0) {
                codedOutputStream.writeInt32(2, multiGuestTypeId);
            }
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                codedOutputStream.writeInt32(3, apiLevel);
            }
            if (this.startDate_ != null) {
                codedOutputStream.writeMessage(4, getStartDate());
            }
            if (this.endDate_ != null) {
                codedOutputStream.writeMessage(5, getEndDate());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (this.expenseTypeId_ != null) {
                total = 0 + CodedOutputStream.computeMessageSize(1, getExpenseTypeId());
            }
            int multiGuestTypeId = this.multiGuestTypeId_;
            if (multiGuestTypeId != 0) {
                total += CodedOutputStream.computeInt32Size(2, multiGuestTypeId);
            }
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                total += CodedOutputStream.computeInt32Size(3, apiLevel);
            }
            if (this.startDate_ != null) {
                total += CodedOutputStream.computeMessageSize(4, getStartDate());
            }
            if (this.endDate_ != null) {
                total += CodedOutputStream.computeMessageSize(5, getEndDate());
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SearchGuestExpenseParameter)) {
                return super.equals(obj);
            }
            SearchGuestExpenseParameter searchGuestExpenseParameter = (SearchGuestExpenseParameter) obj;
            if (getApiLevel() != searchGuestExpenseParameter.getApiLevel() || hasExpenseTypeId() != searchGuestExpenseParameter.hasExpenseTypeId()) {
                return false;
            }
            if ((hasExpenseTypeId() && !getExpenseTypeId().equals(searchGuestExpenseParameter.getExpenseTypeId())) || getMultiGuestTypeId() != searchGuestExpenseParameter.getMultiGuestTypeId() || hasStartDate() != searchGuestExpenseParameter.hasStartDate()) {
                return false;
            }
            if ((!hasStartDate() || getStartDate().equals(searchGuestExpenseParameter.getStartDate())) && hasEndDate() == searchGuestExpenseParameter.hasEndDate()) {
                return (!hasEndDate() || getEndDate().equals(searchGuestExpenseParameter.getEndDate())) && this.unknownFields.equals(searchGuestExpenseParameter.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = ((((779 + getDescriptor().hashCode()) * 37) + 3) * 53) + getApiLevel();
            if (hasExpenseTypeId()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getExpenseTypeId().hashCode();
            }
            int multiGuestTypeId = (((hashCode * 37) + 2) * 53) + getMultiGuestTypeId();
            if (hasStartDate()) {
                multiGuestTypeId = (((multiGuestTypeId * 37) + 4) * 53) + getStartDate().hashCode();
            }
            if (hasEndDate()) {
                multiGuestTypeId = (((multiGuestTypeId * 37) + 5) * 53) + getEndDate().hashCode();
            }
            int hashCode2 = (multiGuestTypeId * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static SearchGuestExpenseParameter parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SearchGuestExpenseParameter parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SearchGuestExpenseParameter parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SearchGuestExpenseParameter parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SearchGuestExpenseParameter parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static SearchGuestExpenseParameter parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static SearchGuestExpenseParameter parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SearchGuestExpenseParameter parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SearchGuestExpenseParameter parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SearchGuestExpenseParameter parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SearchGuestExpenseParameter parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SearchGuestExpenseParameter parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchGuestExpenseParameter searchGuestExpenseParameter) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(searchGuestExpenseParameter);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static SearchGuestExpenseParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchGuestExpenseParameter> parser() {
            return PARSER;
        }

        @Override
        public Parser<SearchGuestExpenseParameter> getParserForType() {
            return PARSER;
        }

        @Override
        public SearchGuestExpenseParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SearchGuestExpenseParameterOrBuilder {
            private SingleFieldBuilderV3<HrHtrData.HTRExpenseTypeIdent, HrHtrData.HTRExpenseTypeIdent.Builder, HrHtrData.HTRExpenseTypeIdentOrBuilder> expenseTypeIdBuilder_;
            private SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> startDateBuilder_;
            private SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> endDateBuilder_;
            private int apiLevel_;
            private HrHtrData.HTRExpenseTypeIdent expenseTypeId_;
            private int multiGuestTypeId_;
            private DateTimeTypes.Date startDate_;
            private DateTimeTypes.Date endDate_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchGuestExpenseParameter.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SearchGuestExpenseParameter.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.apiLevel_ = 0;
                if (this.expenseTypeIdBuilder_ == null) {
                    this.expenseTypeId_ = null;
                } else {
                    this.expenseTypeId_ = null;
                    this.expenseTypeIdBuilder_ = null;
                }
                this.multiGuestTypeId_ = 0;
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
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsHtrSearchGuestsExpense.internal_static_com_renvalor_hrprotobuf_htr_SearchGuestExpenseParameter_descriptor;
            }

            @Override
            public SearchGuestExpenseParameter getDefaultInstanceForType() {
                return SearchGuestExpenseParameter.getDefaultInstance();
            }

            @Override
            public SearchGuestExpenseParameter build() {
                SearchGuestExpenseParameter buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public SearchGuestExpenseParameter buildPartial() {
                SearchGuestExpenseParameter searchGuestExpenseParameter = new SearchGuestExpenseParameter(this);
                searchGuestExpenseParameter.apiLevel_ = this.apiLevel_;
                SingleFieldBuilderV3<HrHtrData.HTRExpenseTypeIdent, HrHtrData.HTRExpenseTypeIdent.Builder, HrHtrData.HTRExpenseTypeIdentOrBuilder> expenseTypeIdBuilder = this.expenseTypeIdBuilder_;
                if (expenseTypeIdBuilder == null) {
                    searchGuestExpenseParameter.expenseTypeId_ = this.expenseTypeId_;
                } else {
                    searchGuestExpenseParameter.expenseTypeId_ = expenseTypeIdBuilder.build();
                }
                searchGuestExpenseParameter.multiGuestTypeId_ = this.multiGuestTypeId_;
                SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> startDateBuilder = this.startDateBuilder_;
                if (startDateBuilder == null) {
                    searchGuestExpenseParameter.startDate_ = this.startDate_;
                } else {
                    searchGuestExpenseParameter.startDate_ = startDateBuilder.build();
                }
                SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> endDateBuilder = this.endDateBuilder_;
                if (endDateBuilder == null) {
                    searchGuestExpenseParameter.endDate_ = this.endDate_;
                } else {
                    searchGuestExpenseParameter.endDate_ = endDateBuilder.build();
                }
                onBuilt();
                return searchGuestExpenseParameter;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SearchGuestExpenseParameter) {
                    return mergeFrom((SearchGuestExpenseParameter) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(SearchGuestExpenseParameter searchGuestExpenseParameter) {
                if (searchGuestExpenseParameter == SearchGuestExpenseParameter.getDefaultInstance()) {
                    return this;
                }
                if (searchGuestExpenseParameter.getApiLevel() != 0) {
                    setApiLevel(searchGuestExpenseParameter.getApiLevel());
                }
                if (searchGuestExpenseParameter.hasExpenseTypeId()) {
                    mergeExpenseTypeId(searchGuestExpenseParameter.getExpenseTypeId());
                }
                if (searchGuestExpenseParameter.getMultiGuestTypeId() != 0) {
                    setMultiGuestTypeId(searchGuestExpenseParameter.getMultiGuestTypeId());
                }
                if (searchGuestExpenseParameter.hasStartDate()) {
                    mergeStartDate(searchGuestExpenseParameter.getStartDate());
                }
                if (searchGuestExpenseParameter.hasEndDate()) {
                    mergeEndDate(searchGuestExpenseParameter.getEndDate());
                }
                mergeUnknownFields(searchGuestExpenseParameter.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SearchGuestExpenseParameter searchGuestExpenseParameter = null;
                try {
                    SearchGuestExpenseParameter parsePartialFrom = SearchGuestExpenseParameter.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsePartialFrom != null) {
                        mergeFrom(parsePartialFrom);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    searchGuestExpenseParameter = (SearchGuestExpenseParameter) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (searchGuestExpenseParameter != null) {
                        mergeFrom(searchGuestExpenseParameter);
                    }
                }
            }

            @Override
            public int getApiLevel() {
                return this.apiLevel_;
            }

            public Builder setApiLevel(int value) {
                this.apiLevel_ = value;
                onChanged();
                return this;
            }

            public Builder clearApiLevel() {
                this.apiLevel_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasExpenseTypeId() {
                return (this.expenseTypeIdBuilder_ == null && this.expenseTypeId_ == null) ? false : true;
            }

            @Override
            public HrHtrData.HTRExpenseTypeIdent getExpenseTypeId() {
                if (this.expenseTypeIdBuilder_ == null) {
                    HrHtrData.HTRExpenseTypeIdent expenseTypeIdent = this.expenseTypeId_;
                    return expenseTypeIdent == null ? HrHtrData.HTRExpenseTypeIdent.getDefaultInstance() : expenseTypeIdent;
                }
                return this.expenseTypeIdBuilder_.getMessage();
            }

            public Builder setExpenseTypeId(HrHtrData.HTRExpenseTypeIdent expenseTypeIdent) {
                if (this.expenseTypeIdBuilder_ == null) {
                    Objects.requireNonNull(expenseTypeIdent);
                    this.expenseTypeId_ = expenseTypeIdent;
                    onChanged();
                } else {
                    this.expenseTypeIdBuilder_.setMessage(expenseTypeIdent);
                }
                return this;
            }

            public Builder setExpenseTypeId(HrHtrData.HTRExpenseTypeIdent.Builder builder) {
                if (this.expenseTypeIdBuilder_ == null) {
                    this.expenseTypeId_ = builder.build();
                    onChanged();
                } else {
                    this.expenseTypeIdBuilder_.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeExpenseTypeId(HrHtrData.HTRExpenseTypeIdent expenseTypeIdent) {
                if (this.expenseTypeIdBuilder_ == null) {
                    HrHtrData.HTRExpenseTypeIdent currentExpenseTypeId = this.expenseTypeId_;
                    if (currentExpenseTypeId != null) {
                        this.expenseTypeId_ = HrHtrData.HTRExpenseTypeIdent.newBuilder(currentExpenseTypeId).mergeFrom(expenseTypeIdent).buildPartial();
                    } else {
                        this.expenseTypeId_ = expenseTypeIdent;
                    }
                    onChanged();
                } else {
                    this.expenseTypeIdBuilder_.mergeFrom(expenseTypeIdent);
                }
                return this;
            }

            public Builder clearExpenseTypeId() {
                if (this.expenseTypeIdBuilder_ == null) {
                    this.expenseTypeId_ = null;
                    onChanged();
                } else {
                    this.expenseTypeId_ = null;
                    this.expenseTypeIdBuilder_ = null;
                }
                return this;
            }

            public HrHtrData.HTRExpenseTypeIdent.Builder getExpenseTypeIdBuilder() {
                onChanged();
                return getExpenseTypeIdFieldBuilder().getBuilder();
            }

            @Override
            public HrHtrData.HTRExpenseTypeIdentOrBuilder getExpenseTypeIdOrBuilder() {
                SingleFieldBuilderV3<HrHtrData.HTRExpenseTypeIdent, HrHtrData.HTRExpenseTypeIdent.Builder, HrHtrData.HTRExpenseTypeIdentOrBuilder> expenseTypeIdBuilder = this.expenseTypeIdBuilder_;
                if (expenseTypeIdBuilder != null) {
                    return expenseTypeIdBuilder.getMessageOrBuilder();
                }
                HrHtrData.HTRExpenseTypeIdent expenseTypeIdent = this.expenseTypeId_;
                return expenseTypeIdent == null ? HrHtrData.HTRExpenseTypeIdent.getDefaultInstance() : expenseTypeIdent;
            }

            private SingleFieldBuilderV3<HrHtrData.HTRExpenseTypeIdent, HrHtrData.HTRExpenseTypeIdent.Builder, HrHtrData.HTRExpenseTypeIdentOrBuilder> getExpenseTypeIdFieldBuilder() {
                if (this.expenseTypeIdBuilder_ == null) {
                    this.expenseTypeIdBuilder_ = new SingleFieldBuilderV3<>(getExpenseTypeId(), getParentForChildren(), isClean());
                    this.expenseTypeId_ = null;
                }
                return this.expenseTypeIdBuilder_;
            }

            @Override
            public int getMultiGuestTypeId() {
                return this.multiGuestTypeId_;
            }

            public Builder setMultiGuestTypeId(int value) {
                this.multiGuestTypeId_ = value;
                onChanged();
                return this;
            }

            public Builder clearMultiGuestTypeId() {
                this.multiGuestTypeId_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStartDate() {
                return (this.startDateBuilder_ == null && this.startDate_ == null) ? false : true;
            }

            @Override
            public DateTimeTypes.Date getStartDate() {
                if (this.startDateBuilder_ == null) {
                    DateTimeTypes.Date date = this.startDate_;
                    return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
                }
                return this.startDateBuilder_.getMessage();
            }

            public Builder setStartDate(DateTimeTypes.Date date) {
                if (this.startDateBuilder_ == null) {
                    Objects.requireNonNull(date);
                    this.startDate_ = date;
                    onChanged();
                } else {
                    this.startDateBuilder_.setMessage(date);
                }
                return this;
            }

            public Builder setStartDate(DateTimeTypes.Date.Builder builder) {
                if (this.startDateBuilder_ == null) {
                    this.startDate_ = builder.build();
                    onChanged();
                } else {
                    this.startDateBuilder_.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeStartDate(DateTimeTypes.Date date) {
                if (this.startDateBuilder_ == null) {
                    DateTimeTypes.Date currentDate = this.startDate_;
                    if (currentDate != null) {
                        this.startDate_ = DateTimeTypes.Date.newBuilder(currentDate).mergeFrom(date).buildPartial();
                    } else {
                        this.startDate_ = date;
                    }
                    onChanged();
                } else {
                    this.startDateBuilder_.mergeFrom(date);
                }
                return this;
            }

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

            public DateTimeTypes.Date.Builder getStartDateBuilder() {
                onChanged();
                return getStartDateFieldBuilder().getBuilder();
            }

            @Override
            public DateTimeTypes.DateOrBuilder getStartDateOrBuilder() {
                SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> startDateBuilder = this.startDateBuilder_;
                if (startDateBuilder != null) {
                    return startDateBuilder.getMessageOrBuilder();
                }
                DateTimeTypes.Date date = this.startDate_;
                return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
            }

            private SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> getStartDateFieldBuilder() {
                if (this.startDateBuilder_ == null) {
                    this.startDateBuilder_ = new SingleFieldBuilderV3<>(getStartDate(), getParentForChildren(), isClean());
                    this.startDate_ = null;
                }
                return this.startDateBuilder_;
            }

            @Override
            public boolean hasEndDate() {
                return (this.endDateBuilder_ == null && this.endDate_ == null) ? false : true;
            }

            @Override
            public DateTimeTypes.Date getEndDate() {
                if (this.endDateBuilder_ == null) {
                    DateTimeTypes.Date date = this.endDate_;
                    return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
                }
                return this.endDateBuilder_.getMessage();
            }

            public Builder setEndDate(DateTimeTypes.Date date) {
                if (this.endDateBuilder_ == null) {
                    Objects.requireNonNull(date);
                    this.endDate_ = date;
                    onChanged();
                } else {
                    this.endDateBuilder_.setMessage(date);
                }
                return this;
            }

            public Builder setEndDate(DateTimeTypes.Date.Builder builder) {
                if (this.endDateBuilder_ == null) {
                    this.endDate_ = builder.build();
                    onChanged();
                } else {
                    this.endDateBuilder_.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeEndDate(DateTimeTypes.Date date) {
                if (this.endDateBuilder_ == null) {
                    DateTimeTypes.Date currentDate = this.endDate_;
                    if (currentDate != null) {
                        this.endDate_ = DateTimeTypes.Date.newBuilder(currentDate).mergeFrom(date).buildPartial();
                    } else {
                        this.endDate_ = date;
                    }
                    onChanged();
                } else {
                    this.endDateBuilder_.mergeFrom(date);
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

            public DateTimeTypes.Date.Builder getEndDateBuilder() {
                onChanged();
                return getEndDateFieldBuilder().getBuilder();
            }

            @Override
            public DateTimeTypes.DateOrBuilder getEndDateOrBuilder() {
                SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> endDateBuilder = this.endDateBuilder_;
                if (endDateBuilder != null) {
                    return endDateBuilder.getMessageOrBuilder();
                }
                DateTimeTypes.Date date = this.endDate_;
                return date == null ? DateTimeTypes.Date.getDefaultInstance() : date;
            }

            private SingleFieldBuilderV3<DateTimeTypes.Date, DateTimeTypes.Date.Builder, DateTimeTypes.DateOrBuilder> getEndDateFieldBuilder() {
                if (this.endDateBuilder_ == null) {
                    this.endDateBuilder_ = new SingleFieldBuilderV3<>(getEndDate(), getParentForChildren(), isClean());
                    this.endDate_ = null;
                }
                return this.endDateBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }
}
