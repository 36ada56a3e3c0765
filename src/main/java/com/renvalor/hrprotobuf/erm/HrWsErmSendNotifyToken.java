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
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.CommonEnums;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrWsErmSendNotifyToken {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n(hr/erm/hr_ws_erm_send_notify_token.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\u0019common/common_enums.proto\"¾\u0001\n\u0018SendNotifyTokenParameter\u0012\u0011\n\tapi_level\u0018\u0001 \u0001(\u0005\u0012\u0014\n\fnotify_token\u0018\u0002 \u0001(\t\u0012\u001c\n\u0014messaging_service_id\u0018\u0003 \u0001(\u0005\u0012B\n\u000eapp_build_type\u0018\u0004 \u0001(\u000e2*.com.zucchetti.commonprotobuf.AppBuildType\u0012\u0017\n\u000fdevice_timezone\u0018\u0005 \u0001(\tB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00AA\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00BA\u0002\u0000b\u0006proto3"}, new Descriptors.FileDescriptor[]{CommonEnums.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_descriptor, new String[]{"ApiLevel", "NotifyToken", "MessagingServiceId", "AppBuildType", "DeviceTimezone"});

    private HrWsErmSendNotifyToken() {
    }

    public interface SendNotifyTokenParameterOrBuilder extends MessageOrBuilder {
        int getApiLevel();

        int getAppBuildTypeValue();

        CommonEnums.AppBuildType getAppBuildType();

        String getDeviceTimezone();

        ByteString getDeviceTimezoneBytes();

        int getMessagingServiceId();

        String getNotifyToken();

        ByteString getNotifyTokenBytes();
    }

    public static final class SendNotifyTokenParameter extends GeneratedMessageV3 implements SendNotifyTokenParameterOrBuilder {
        public static final int API_LEVEL_FIELD_NUMBER = 1;
        public static final int APP_BUILD_TYPE_FIELD_NUMBER = 4;
        public static final int DEVICE_TIMEZONE_FIELD_NUMBER = 5;
        public static final int MESSAGING_SERVICE_ID_FIELD_NUMBER = 3;
        public static final int NOTIFY_TOKEN_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final SendNotifyTokenParameter DEFAULT_INSTANCE = new SendNotifyTokenParameter();
        private static final Parser<SendNotifyTokenParameter> PARSER = new AbstractParser<SendNotifyTokenParameter>() {
            @Override
            public SendNotifyTokenParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SendNotifyTokenParameter(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int apiLevel_;
        private int appBuildType_;
        private volatile Object deviceTimezone_;
        private int messagingServiceId_;
        private volatile Object notifyToken_;

        private SendNotifyTokenParameter(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SendNotifyTokenParameter() {
            this.memoizedIsInitialized = -1;
            this.notifyToken_ = "";
            this.appBuildType_ = 0;
            this.deviceTimezone_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SendNotifyTokenParameter();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendNotifyTokenParameter(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Read fields until end of input or a tag that cannot be handled
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.apiLevel_ = codedInputStream.readInt32();
                        } else if (readTag == 18) {
                            this.notifyToken_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 24) {
                            this.messagingServiceId_ = codedInputStream.readInt32();
                        } else if (readTag == 32) {
                            this.appBuildType_ = codedInputStream.readEnum();
                        } else if (readTag == 42) {
                            this.deviceTimezone_ = codedInputStream.readStringRequireUtf8();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmSendNotifyToken.internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmSendNotifyToken.internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(SendNotifyTokenParameter.class, Builder.class);
        }

        public int getApiLevel() {
            return this.apiLevel_;
        }

        public String getNotifyToken() {
            Object ref = this.notifyToken_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String stringUtf8 = ((ByteString) ref).toStringUtf8();
            this.notifyToken_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getNotifyTokenBytes() {
            Object ref = this.notifyToken_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.notifyToken_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getMessagingServiceId() {
            return this.messagingServiceId_;
        }

        public int getAppBuildTypeValue() {
            return this.appBuildType_;
        }

        public CommonEnums.AppBuildType getAppBuildType() {
            CommonEnums.AppBuildType valueOf = CommonEnums.AppBuildType.valueOf(this.appBuildType_);
            return valueOf == null ? CommonEnums.AppBuildType.UNRECOGNIZED : valueOf;
        }

        public String getDeviceTimezone() {
            Object ref = this.deviceTimezone_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String stringUtf8 = ((ByteString) ref).toStringUtf8();
            this.deviceTimezone_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDeviceTimezoneBytes() {
            Object ref = this.deviceTimezone_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.deviceTimezone_ = copyFromUtf8;
            return copyFromUtf8;
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                codedOutputStream.writeInt32(1, apiLevel);
            }
            if (!getNotifyTokenBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.notifyToken_);
            }
            int messagingServiceId = this.messagingServiceId_;
            if (messagingServiceId != 0) {
                codedOutputStream.writeInt32(3, messagingServiceId);
            }
            if (this.appBuildType_ != CommonEnums.AppBuildType.AppBuildDev.getNumber()) {
                codedOutputStream.writeEnum(4, this.appBuildType_);
            }
            if (!getDeviceTimezoneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.deviceTimezone_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                total = 0 + CodedOutputStream.computeInt32Size(1, apiLevel);
            }
            if (!getNotifyTokenBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(2, this.notifyToken_);
            }
            int messagingServiceId = this.messagingServiceId_;
            if (messagingServiceId != 0) {
                total += CodedOutputStream.computeInt32Size(3, messagingServiceId);
            }
            if (this.appBuildType_ != CommonEnums.AppBuildType.AppBuildDev.getNumber()) {
                total += CodedOutputStream.computeEnumSize(4, this.appBuildType_);
            }
            if (!getDeviceTimezoneBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(5, this.deviceTimezone_);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SendNotifyTokenParameter)) {
                return super.equals(obj);
            }
            SendNotifyTokenParameter sendNotifyTokenParameter = (SendNotifyTokenParameter) obj;
            if (getApiLevel() == sendNotifyTokenParameter.getApiLevel() && getNotifyToken().equals(sendNotifyTokenParameter.getNotifyToken()) && getMessagingServiceId() == sendNotifyTokenParameter.getMessagingServiceId() && this.appBuildType_ == sendNotifyTokenParameter.appBuildType_ && getDeviceTimezone().equals(sendNotifyTokenParameter.getDeviceTimezone()) && this.unknownFields.equals(sendNotifyTokenParameter.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = ((((((((((((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getApiLevel()) * 37) + 2) * 53) + getNotifyToken().hashCode()) * 37) + 3) * 53) + getMessagingServiceId()) * 37) + 4) * 53) + this.appBuildType_) * 37) + 5) * 53) + getDeviceTimezone().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static SendNotifyTokenParameter parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SendNotifyTokenParameter parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SendNotifyTokenParameter parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SendNotifyTokenParameter parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SendNotifyTokenParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendNotifyTokenParameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static SendNotifyTokenParameter parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SendNotifyTokenParameter parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SendNotifyTokenParameter parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SendNotifyTokenParameter parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SendNotifyTokenParameter parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SendNotifyTokenParameter parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendNotifyTokenParameter sendNotifyTokenParameter) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(sendNotifyTokenParameter);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static SendNotifyTokenParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendNotifyTokenParameter> parser() {
            return PARSER;
        }

        public Parser<SendNotifyTokenParameter> getParserForType() {
            return PARSER;
        }

        public SendNotifyTokenParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SendNotifyTokenParameterOrBuilder {
            private int apiLevel_;
            private int appBuildType_;
            private Object deviceTimezone_;
            private int messagingServiceId_;
            private Object notifyToken_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmSendNotifyToken.internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmSendNotifyToken.internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(SendNotifyTokenParameter.class, Builder.class);
            }

            private Builder() {
                this.notifyToken_ = "";
                this.appBuildType_ = 0;
                this.deviceTimezone_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.notifyToken_ = "";
                this.appBuildType_ = 0;
                this.deviceTimezone_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = SendNotifyTokenParameter.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.apiLevel_ = 0;
                this.notifyToken_ = "";
                this.messagingServiceId_ = 0;
                this.appBuildType_ = 0;
                this.deviceTimezone_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmSendNotifyToken.internal_static_com_renvalor_hrprotobuf_erm_SendNotifyTokenParameter_descriptor;
            }

            public SendNotifyTokenParameter getDefaultInstanceForType() {
                return SendNotifyTokenParameter.getDefaultInstance();
            }

            public SendNotifyTokenParameter build() {
                SendNotifyTokenParameter buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public SendNotifyTokenParameter buildPartial() {
                SendNotifyTokenParameter sendNotifyTokenParameter = new SendNotifyTokenParameter(this);
                sendNotifyTokenParameter.apiLevel_ = this.apiLevel_;
                sendNotifyTokenParameter.notifyToken_ = this.notifyToken_;
                sendNotifyTokenParameter.messagingServiceId_ = this.messagingServiceId_;
                sendNotifyTokenParameter.appBuildType_ = this.appBuildType_;
                sendNotifyTokenParameter.deviceTimezone_ = this.deviceTimezone_;
                onBuilt();
                return sendNotifyTokenParameter;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof SendNotifyTokenParameter) {
                    return mergeFrom((SendNotifyTokenParameter) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(SendNotifyTokenParameter sendNotifyTokenParameter) {
                if (sendNotifyTokenParameter == SendNotifyTokenParameter.getDefaultInstance()) {
                    return this;
                }
                if (sendNotifyTokenParameter.getApiLevel() != 0) {
                    setApiLevel(sendNotifyTokenParameter.getApiLevel());
                }
                if (!sendNotifyTokenParameter.getNotifyToken().isEmpty()) {
                    this.notifyToken_ = sendNotifyTokenParameter.notifyToken_;
                    onChanged();
                }
                if (sendNotifyTokenParameter.getMessagingServiceId() != 0) {
                    setMessagingServiceId(sendNotifyTokenParameter.getMessagingServiceId());
                }
                if (sendNotifyTokenParameter.appBuildType_ != 0) {
                    setAppBuildTypeValue(sendNotifyTokenParameter.getAppBuildTypeValue());
                }
                if (!sendNotifyTokenParameter.getDeviceTimezone().isEmpty()) {
                    this.deviceTimezone_ = sendNotifyTokenParameter.deviceTimezone_;
                    onChanged();
                }
                mergeUnknownFields(sendNotifyTokenParameter.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SendNotifyTokenParameter sendNotifyTokenParameter = null;
                SendNotifyTokenParameter parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = SendNotifyTokenParameter.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        sendNotifyTokenParameter = (SendNotifyTokenParameter) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    // Keep whatever was read before the failure
                    if (sendNotifyTokenParameter != null) {
                        mergeFrom(sendNotifyTokenParameter);
                    }
                    throw throwable;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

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

            public String getNotifyToken() {
                Object ref = this.notifyToken_;
                if (!(ref instanceof String)) {
                    String stringUtf8 = ((ByteString) ref).toStringUtf8();
                    this.notifyToken_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) ref;
            }

            public ByteString getNotifyTokenBytes() {
                Object ref = this.notifyToken_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.notifyToken_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            public Builder setNotifyToken(String value) {
                Objects.requireNonNull(value);
                this.notifyToken_ = value;
                onChanged();
                return this;
            }

            public Builder clearNotifyToken() {
                this.notifyToken_ = SendNotifyTokenParameter.getDefaultInstance().getNotifyToken();
                onChanged();
                return this;
            }

            public Builder setNotifyTokenBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                SendNotifyTokenParameter.checkByteStringIsUtf8(byteString);
                this.notifyToken_ = byteString;
                onChanged();
                return this;
            }

            public int getMessagingServiceId() {
                return this.messagingServiceId_;
            }

            public Builder setMessagingServiceId(int value) {
                this.messagingServiceId_ = value;
                onChanged();
                return this;
            }

            public Builder clearMessagingServiceId() {
                this.messagingServiceId_ = 0;
                onChanged();
                return this;
            }

            public int getAppBuildTypeValue() {
                return this.appBuildType_;
            }

            public Builder setAppBuildTypeValue(int value) {
                this.appBuildType_ = value;
                onChanged();
                return this;
            }

            public CommonEnums.AppBuildType getAppBuildType() {
                CommonEnums.AppBuildType valueOf = CommonEnums.AppBuildType.valueOf(this.appBuildType_);
                return valueOf == null ? CommonEnums.AppBuildType.UNRECOGNIZED : valueOf;
            }

            public Builder setAppBuildType(CommonEnums.AppBuildType appBuildType) {
                Objects.requireNonNull(appBuildType);
                this.appBuildType_ = appBuildType.getNumber();
                onChanged();
                return this;
            }

            public Builder clearAppBuildType() {
                this.appBuildType_ = 0;
                onChanged();
                return this;
            }

            public String getDeviceTimezone() {
                Object ref = this.deviceTimezone_;
                if (!(ref instanceof String)) {
                    String stringUtf8 = ((ByteString) ref).toStringUtf8();
                    this.deviceTimezone_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) ref;
            }

            public ByteString getDeviceTimezoneBytes() {
                Object ref = this.deviceTimezone_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.deviceTimezone_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            public Builder setDeviceTimezone(String value) {
                Objects.requireNonNull(value);
                this.deviceTimezone_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceTimezone() {
                this.deviceTimezone_ = SendNotifyTokenParameter.getDefaultInstance().getDeviceTimezone();
                onChanged();
                return this;
            }

            public Builder setDeviceTimezoneBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                SendNotifyTokenParameter.checkByteStringIsUtf8(byteString);
                this.deviceTimezone_ = byteString;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        CommonEnums.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
