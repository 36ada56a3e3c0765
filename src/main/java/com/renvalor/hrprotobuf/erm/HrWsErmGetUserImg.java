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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrWsErmGetUserImg {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n#hr/erm/hr_ws_erm_get_user_img.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\"common/web_service_responses.proto\u001a\u0010common/dms.proto\"\u0092\u0001\n\u0012GetUserImgResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.zucchetti.commonprotobuf.WebServiceResponseCrc\u00125\n\u0003img\u0018\u0002 \u0001(\u000b2(.com.zucchetti.commonprotobuf.DmsDocDataB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\u0000b\u0006proto3"}, new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), Dms.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_fieldAccessorTable;

    public interface GetUserImgResponseOrBuilder extends MessageOrBuilder {
        Dms.DmsDocData getImg();

        Dms.DmsDocDataOrBuilder getImgOrBuilder();

        WebServiceResponses.WebServiceResponseCrc getResponse();

        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        boolean hasImg();

        boolean hasResponse();
    }

    private HrWsErmGetUserImg() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class GetUserImgResponse extends GeneratedMessageV3 implements GetUserImgResponseOrBuilder {
        public static final int IMG_FIELD_NUMBER = 2;
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private Dms.DmsDocData img_;
        private WebServiceResponses.WebServiceResponseCrc response_;
        private static final GetUserImgResponse DEFAULT_INSTANCE = new GetUserImgResponse();
        private static final Parser<GetUserImgResponse> PARSER = new AbstractParser<GetUserImgResponse>() {
            @Override
            public GetUserImgResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new GetUserImgResponse(codedInputStream, extensionRegistryLite);
            }
        };

        public static GetUserImgResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GetUserImgResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetUserImgResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetUserImgResponse> getParserForType() {
            return PARSER;
        }

        private GetUserImgResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private GetUserImgResponse() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new GetUserImgResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GetUserImgResponse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        WebServiceResponses.WebServiceResponseCrc.Builder builder = null;
                        if (readTag == 10) {
                            WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc = this.response_;
                            if (webServiceResponseCrc != null) {
                                builder = webServiceResponseCrc.toBuilder();
                            }
                            WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc2 = codedInputStream.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistryLite);
                            this.response_ = webServiceResponseCrc2;
                            if (builder != null) {
                                builder.mergeFrom(webServiceResponseCrc2);
                                this.response_ = builder.buildPartial();
                            }
                        } else if (readTag != 18) {
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            Dms.DmsDocData dmsDocData = this.img_;
                            Dms.DmsDocData.Builder builder2 = dmsDocData != null ? dmsDocData.toBuilder() : null;
                            Dms.DmsDocData dmsDocData2 = codedInputStream.readMessage(Dms.DmsDocData.parser(), extensionRegistryLite);
                            this.img_ = dmsDocData2;
                            if (builder2 != null) {
                                builder2.mergeFrom(dmsDocData2);
                                this.img_ = builder2.buildPartial();
                            }
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmGetUserImg.internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmGetUserImg.internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserImgResponse.class, Builder.class);
        }

        @Override
        public boolean hasResponse() {
            return this.response_ != null;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc = this.response_;
            return webServiceResponseCrc == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : webServiceResponseCrc;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        @Override
        public boolean hasImg() {
            return this.img_ != null;
        }

        @Override
        public Dms.DmsDocData getImg() {
            Dms.DmsDocData dmsDocData = this.img_;
            return dmsDocData == null ? Dms.DmsDocData.getDefaultInstance() : dmsDocData;
        }

        @Override
        public Dms.DmsDocDataOrBuilder getImgOrBuilder() {
            return getImg();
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.response_ != null) {
                codedOutputStream.writeMessage(1, getResponse());
            }
            if (this.img_ != null) {
                codedOutputStream.writeMessage(2, getImg());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (this.response_ != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getResponse());
            }
            if (this.img_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getImg());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetUserImgResponse)) {
                return super.equals(obj);
            }
            GetUserImgResponse getUserImgResponse = (GetUserImgResponse) obj;
            if (hasResponse() != getUserImgResponse.hasResponse()) {
                return false;
            }
            if ((!hasResponse() || getResponse().equals(getUserImgResponse.getResponse())) && hasImg() == getUserImgResponse.hasImg()) {
                return (!hasImg() || getImg().equals(getUserImgResponse.getImg())) && this.unknownFields.equals(getUserImgResponse.unknownFields);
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
            if (hasImg()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getImg().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static GetUserImgResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static GetUserImgResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static GetUserImgResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static GetUserImgResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static GetUserImgResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static GetUserImgResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static GetUserImgResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static GetUserImgResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static GetUserImgResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static GetUserImgResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static GetUserImgResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static GetUserImgResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetUserImgResponse getUserImgResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(getUserImgResponse);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetUserImgResponseOrBuilder {
            private SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> imgBuilder_;
            private Dms.DmsDocData img_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            private WebServiceResponses.WebServiceResponseCrc response_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetUserImg.internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetUserImg.internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserImgResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = GeneratedMessageV3.alwaysUseFieldBuilders;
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
                if (this.imgBuilder_ == null) {
                    this.img_ = null;
                } else {
                    this.img_ = null;
                    this.imgBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmGetUserImg.internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_descriptor;
            }

            @Override
            public GetUserImgResponse getDefaultInstanceForType() {
                return GetUserImgResponse.getDefaultInstance();
            }

            @Override
            public GetUserImgResponse build() {
                GetUserImgResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public GetUserImgResponse buildPartial() {
                GetUserImgResponse getUserImgResponse = new GetUserImgResponse(this);
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseFieldBuilder = this.responseBuilder_;
                if (responseFieldBuilder == null) {
                    getUserImgResponse.response_ = this.response_;
                } else {
                    getUserImgResponse.response_ = responseFieldBuilder.build();
                }
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> imgFieldBuilder = this.imgBuilder_;
                if (imgFieldBuilder == null) {
                    getUserImgResponse.img_ = this.img_;
                } else {
                    getUserImgResponse.img_ = imgFieldBuilder.build();
                }
                onBuilt();
                return getUserImgResponse;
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
                if (message instanceof GetUserImgResponse) {
                    return mergeFrom((GetUserImgResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(GetUserImgResponse getUserImgResponse) {
                if (getUserImgResponse == GetUserImgResponse.getDefaultInstance()) {
                    return this;
                }
                if (getUserImgResponse.hasResponse()) {
                    mergeResponse(getUserImgResponse.getResponse());
                }
                if (getUserImgResponse.hasImg()) {
                    mergeImg(getUserImgResponse.getImg());
                }
                mergeUnknownFields(getUserImgResponse.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                GetUserImgResponse getUserImgResponse = null;
                try {
                    try {
                        GetUserImgResponse parsePartialFrom = GetUserImgResponse.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        getUserImgResponse = (GetUserImgResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (getUserImgResponse != null) {
                        mergeFrom(getUserImgResponse);
                    }
                    throw t;
                }
            }

            @Override
            public boolean hasResponse() {
                return (this.responseBuilder_ == null && this.response_ == null) ? false : true;
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc = this.response_;
                    return webServiceResponseCrc == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : webServiceResponseCrc;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(webServiceResponseCrc);
                    this.response_ = webServiceResponseCrc;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(webServiceResponseCrc);
                }
                return this;
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponseCrc.Builder builder) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.response_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc2 = this.response_;
                    if (webServiceResponseCrc2 != null) {
                        this.response_ = WebServiceResponses.WebServiceResponseCrc.newBuilder(webServiceResponseCrc2).mergeFrom(webServiceResponseCrc).buildPartial();
                    } else {
                        this.response_ = webServiceResponseCrc;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(webServiceResponseCrc);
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

            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WebServiceResponses.WebServiceResponseCrc webServiceResponseCrc = this.response_;
                return webServiceResponseCrc == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : webServiceResponseCrc;
            }

            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());
                    this.response_ = null;
                }
                return this.responseBuilder_;
            }

            @Override
            public boolean hasImg() {
                return (this.imgBuilder_ == null && this.img_ == null) ? false : true;
            }

            @Override
            public Dms.DmsDocData getImg() {
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> singleFieldBuilderV3 = this.imgBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Dms.DmsDocData dmsDocData = this.img_;
                    return dmsDocData == null ? Dms.DmsDocData.getDefaultInstance() : dmsDocData;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setImg(Dms.DmsDocData dmsDocData) {
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> singleFieldBuilderV3 = this.imgBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(dmsDocData);
                    this.img_ = dmsDocData;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(dmsDocData);
                }
                return this;
            }

            public Builder setImg(Dms.DmsDocData.Builder builder) {
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> singleFieldBuilderV3 = this.imgBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.img_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                return this;
            }

            public Builder mergeImg(Dms.DmsDocData dmsDocData) {
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> singleFieldBuilderV3 = this.imgBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Dms.DmsDocData dmsDocData2 = this.img_;
                    if (dmsDocData2 != null) {
                        this.img_ = Dms.DmsDocData.newBuilder(dmsDocData2).mergeFrom(dmsDocData).buildPartial();
                    } else {
                        this.img_ = dmsDocData;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(dmsDocData);
                }
                return this;
            }

            public Builder clearImg() {
                if (this.imgBuilder_ == null) {
                    this.img_ = null;
                    onChanged();
                } else {
                    this.img_ = null;
                    this.imgBuilder_ = null;
                }
                return this;
            }

            public Dms.DmsDocData.Builder getImgBuilder() {
                onChanged();
                return getImgFieldBuilder().getBuilder();
            }

            @Override
            public Dms.DmsDocDataOrBuilder getImgOrBuilder() {
                SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> singleFieldBuilderV3 = this.imgBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Dms.DmsDocData dmsDocData = this.img_;
                return dmsDocData == null ? Dms.DmsDocData.getDefaultInstance() : dmsDocData;
            }

            private SingleFieldBuilderV3<Dms.DmsDocData, Dms.DmsDocData.Builder, Dms.DmsDocDataOrBuilder> getImgFieldBuilder() {
                if (this.imgBuilder_ == null) {
                    this.imgBuilder_ = new SingleFieldBuilderV3<>(getImg(), getParentForChildren(), isClean());
                    this.img_ = null;
                }
                return this.imgBuilder_;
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

    static {
        Descriptors.Descriptor messageDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_erm_GetUserImgResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Response", "Img"});
        WebServiceResponses.getDescriptor();
        Dms.getDescriptor();
    }
}
