package com.renvalor.hrprotobuf.erm;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrWsErmConnectionStatus {
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n(hr/erm/hr_ws_erm_connection_status.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\"common/web_service_responses.proto\u001a\u001ccommon/date_time_types.proto\"\u009d\u0001\n\u001cERMConnectionStatusParameter\u0012\u0010\n\busername\u0018\u0001 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u0002 \u0001(\t\u0012?\n\u000fdevice_datetime\u0018\u0003 \u0001(\u000b2&.com.zucchetti.commonprotobuf.DateTime\u0012\u0017\n\u000fdevice_timezone\u0018\u0004 \u0001(\t\"\u009b\u0003\n\u001bERMConnectionStatusResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprotobuf.WebServiceResponse\u0012A\n\u000fsso_cert_status\u0018\u0002 \u0001(\u000e2(.com.zucchetti.hrprotobuf.erm.CertStatus\u0012A\n\u000fsso_auth_status\u0018\u0003 \u0001(\u000e2(.com.zucchetti.hrprotobuf.erm.AuthStatus\u0012B\n\u0010auth_code_status\u0018\u0004 \u0001(\u000e2(.com.zucchetti.hrprotobuf.erm.AuthStatus\u0012G\n\u0015external_login_status\u0018\u0006 \u0001(\u000e2(.com.zucchetti.hrprotobuf.erm.AuthStatus\u0012\u000e\n\u0006sso_id\u0018\u0007 \u0001(\t\u0012\u0015\n\ruser_disabled\u0018\u0005 \u0001(\b*~\n\nCertStatus\u0012\u0015\n\u0011CertStatusMissing\u0010\0\u0012\u0014\n\u0010CertStatusActive\u0010\u0001\u0012\u0015\n\u0011CertStatusRevoked\u0010\u0002\u0012\u0015\n\u0011CertStatusPending\u0010\u0003\u0012\u0015\n\u0011CertStatusExpired\u0010\u0004*S\n\nAuthStatus\u0012\u0016\n\u0012AuthStatusDisabled\u0010\0\u0012\u0015\n\u0011AuthStatusEnabled\u0010\u0001\u0012\u0016\n\u0012AuthStatusPhaseOut\u0010\u0002B@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\0b\u0006proto3"}, new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), DateTimeTypes.getDescriptor()});
        internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor, new String[]{"Username", "DeviceId", "DeviceDatetime", "DeviceTimezone"});
        internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor, new String[]{"Response", "SsoCertStatus", "SsoAuthStatus", "AuthCodeStatus", "ExternalLoginStatus", "SsoId", "UserDisabled"});
        WebServiceResponses.getDescriptor();
        DateTimeTypes.getDescriptor();
    }

    private HrWsErmConnectionStatus() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public enum AuthStatus implements ProtocolMessageEnum {
        AuthStatusDisabled(0),
        AuthStatusEnabled(1),
        AuthStatusPhaseOut(2),
        UNRECOGNIZED(-1);

        public static final int AuthStatusDisabled_VALUE = 0;
        public static final int AuthStatusEnabled_VALUE = 1;
        public static final int AuthStatusPhaseOut_VALUE = 2;
        private static final Internal.EnumLiteMap<AuthStatus> internalValueMap = new Internal.EnumLiteMap<AuthStatus>() {
            @Override
            public AuthStatus findValueByNumber(int number) {
                return AuthStatus.forNumber(number);
            }
        };
        private static final AuthStatus[] VALUES = values();
        private final int value;

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static AuthStatus valueOf(int value) {
            return forNumber(value);
        }

        public static AuthStatus forNumber(int value) {
            if (value == 0) {
                return AuthStatusDisabled;
            }
            if (value == 1) {
                return AuthStatusEnabled;
            }
            if (value != 2) {
                return null;
            }
            return AuthStatusPhaseOut;
        }

        public static Internal.EnumLiteMap<AuthStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return HrWsErmConnectionStatus.getDescriptor().getEnumTypes().get(1);
        }

        public static AuthStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private AuthStatus(int value) {
            this.value = value;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum CertStatus implements ProtocolMessageEnum {
        CertStatusMissing(0),
        CertStatusActive(1),
        CertStatusRevoked(2),
        CertStatusPending(3),
        CertStatusExpired(4),
        UNRECOGNIZED(-1);

        public static final int CertStatusActive_VALUE = 1;
        public static final int CertStatusExpired_VALUE = 4;
        public static final int CertStatusMissing_VALUE = 0;
        public static final int CertStatusPending_VALUE = 3;
        public static final int CertStatusRevoked_VALUE = 2;
        private static final Internal.EnumLiteMap<CertStatus> internalValueMap = new Internal.EnumLiteMap<CertStatus>() {
            @Override
            public CertStatus findValueByNumber(int number) {
                return CertStatus.forNumber(number);
            }
        };
        private static final CertStatus[] VALUES = values();
        private final int value;

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static CertStatus valueOf(int value) {
            return forNumber(value);
        }

        public static CertStatus forNumber(int value) {
            if (value == 0) {
                return CertStatusMissing;
            }
            if (value == 1) {
                return CertStatusActive;
            }
            if (value == 2) {
                return CertStatusRevoked;
            }
            if (value == 3) {
                return CertStatusPending;
            }
            if (value != 4) {
                return null;
            }
            return CertStatusExpired;
        }

        public static Internal.EnumLiteMap<CertStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return HrWsErmConnectionStatus.getDescriptor().getEnumTypes().get(0);
        }

        public static CertStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private CertStatus(int value) {
            this.value = value;
        }
    }

    public static final class ERMConnectionStatusParameter extends GeneratedMessageV3 implements ERMConnectionStatusParameterOrBuilder {
        public static final int DEVICE_DATETIME_FIELD_NUMBER = 3;
        public static final int DEVICE_ID_FIELD_NUMBER = 2;
        public static final int DEVICE_TIMEZONE_FIELD_NUMBER = 4;
        public static final int USERNAME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final ERMConnectionStatusParameter DEFAULT_INSTANCE = new ERMConnectionStatusParameter();
        private static final Parser<ERMConnectionStatusParameter> PARSER = new AbstractParser<ERMConnectionStatusParameter>() {
            @Override
            public ERMConnectionStatusParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ERMConnectionStatusParameter(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private volatile Object deviceId_;
        private DateTimeTypes.DateTime deviceDatetime_;
        private volatile Object deviceTimezone_;
        private volatile Object username_;

        private ERMConnectionStatusParameter(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ERMConnectionStatusParameter() {
            this.memoizedIsInitialized = -1;
            this.username_ = "";
            this.deviceId_ = "";
            this.deviceTimezone_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ERMConnectionStatusParameter();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ERMConnectionStatusParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.username_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.deviceId_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            DateTimeTypes.DateTime.Builder subBuilder = null;
                            if (this.deviceDatetime_ != null) {
                                subBuilder = this.deviceDatetime_.toBuilder();
                            }
                            this.deviceDatetime_ = input.readMessage(DateTimeTypes.DateTime.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.deviceDatetime_);
                                this.deviceDatetime_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            this.deviceTimezone_ = input.readStringRequireUtf8();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMConnectionStatusParameter.class, Builder.class);
        }

        @Override
        public String getUsername() {
            Object ref = this.username_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.username_ = s;
            return s;
        }

        @Override
        public ByteString getUsernameBytes() {
            Object ref = this.username_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.username_ = b;
            return b;
        }

        @Override
        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.deviceId_ = s;
            return s;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceId_ = b;
            return b;
        }

        @Override
        public boolean hasDeviceDatetime() {
            return this.deviceDatetime_ != null;
        }

        @Override
        public DateTimeTypes.DateTime getDeviceDatetime() {
            DateTimeTypes.DateTime dateTime = this.deviceDatetime_;
            return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
        }

        @Override
        public DateTimeTypes.DateTimeOrBuilder getDeviceDatetimeOrBuilder() {
            return getDeviceDatetime();
        }

        @Override
        public String getDeviceTimezone() {
            Object ref = this.deviceTimezone_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.deviceTimezone_ = s;
            return s;
        }

        @Override
        public ByteString getDeviceTimezoneBytes() {
            Object ref = this.deviceTimezone_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceTimezone_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUsernameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.username_);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.deviceId_);
            }
            if (this.deviceDatetime_ != null) {
                output.writeMessage(3, getDeviceDatetime());
            }
            if (!getDeviceTimezoneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.deviceTimezone_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (!getUsernameBytes().isEmpty()) {
                total = 0 + GeneratedMessageV3.computeStringSize(1, this.username_);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(2, this.deviceId_);
            }
            if (this.deviceDatetime_ != null) {
                total += CodedOutputStream.computeMessageSize(3, getDeviceDatetime());
            }
            if (!getDeviceTimezoneBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(4, this.deviceTimezone_);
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
            if (!(obj instanceof ERMConnectionStatusParameter)) {
                return super.equals(obj);
            }
            ERMConnectionStatusParameter other = (ERMConnectionStatusParameter) obj;
            if (getUsername().equals(other.getUsername()) && getDeviceId().equals(other.getDeviceId()) && hasDeviceDatetime() == other.hasDeviceDatetime()) {
                return (!hasDeviceDatetime() || getDeviceDatetime().equals(other.getDeviceDatetime())) && getDeviceTimezone().equals(other.getDeviceTimezone()) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUsername().hashCode();
            hash = (((hash * 37) + 2) * 53) + getDeviceId().hashCode();
            if (hasDeviceDatetime()) {
                hash = (((hash * 37) + 3) * 53) + getDeviceDatetime().hashCode();
            }
            hash = (((hash * 37) + 4) * 53) + getDeviceTimezone().hashCode();
            int hashCode = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static ERMConnectionStatusParameter parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusParameter parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusParameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusParameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusParameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusParameter parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusParameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMConnectionStatusParameter parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusParameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMConnectionStatusParameter parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusParameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ERMConnectionStatusParameter prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ERMConnectionStatusParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ERMConnectionStatusParameter> parser() {
            return PARSER;
        }

        @Override
        public Parser<ERMConnectionStatusParameter> getParserForType() {
            return PARSER;
        }

        @Override
        public ERMConnectionStatusParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ERMConnectionStatusParameterOrBuilder {
            private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> deviceDatetimeBuilder_;
            private DateTimeTypes.DateTime deviceDatetime_;
            private Object deviceId_;
            private Object deviceTimezone_;
            private Object username_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMConnectionStatusParameter.class, Builder.class);
            }

            private Builder() {
                this.username_ = "";
                this.deviceId_ = "";
                this.deviceTimezone_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.username_ = "";
                this.deviceId_ = "";
                this.deviceTimezone_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ERMConnectionStatusParameter.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.username_ = "";
                this.deviceId_ = "";
                if (this.deviceDatetimeBuilder_ == null) {
                    this.deviceDatetime_ = null;
                } else {
                    this.deviceDatetime_ = null;
                    this.deviceDatetimeBuilder_ = null;
                }
                this.deviceTimezone_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusParameter_descriptor;
            }

            @Override
            public ERMConnectionStatusParameter getDefaultInstanceForType() {
                return ERMConnectionStatusParameter.getDefaultInstance();
            }

            @Override
            public ERMConnectionStatusParameter build() {
                ERMConnectionStatusParameter result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ERMConnectionStatusParameter buildPartial() {
                ERMConnectionStatusParameter result = new ERMConnectionStatusParameter(this);
                result.username_ = this.username_;
                result.deviceId_ = this.deviceId_;
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder == null) {
                    result.deviceDatetime_ = this.deviceDatetime_;
                } else {
                    result.deviceDatetime_ = fieldBuilder.build();
                }
                result.deviceTimezone_ = this.deviceTimezone_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ERMConnectionStatusParameter) {
                    return mergeFrom((ERMConnectionStatusParameter) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ERMConnectionStatusParameter other) {
                if (other == ERMConnectionStatusParameter.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUsername().isEmpty()) {
                    this.username_ = other.username_;
                    onChanged();
                }
                if (!other.getDeviceId().isEmpty()) {
                    this.deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (other.hasDeviceDatetime()) {
                    mergeDeviceDatetime(other.getDeviceDatetime());
                }
                if (!other.getDeviceTimezone().isEmpty()) {
                    this.deviceTimezone_ = other.deviceTimezone_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ERMConnectionStatusParameter parsedMessage = null;
                ERMConnectionStatusParameter parsed;
                try {
                    try {
                        parsed = ERMConnectionStatusParameter.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ERMConnectionStatusParameter) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public String getUsername() {
                Object ref = this.username_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.username_ = s;
                return s;
            }

            @Override
            public ByteString getUsernameBytes() {
                Object ref = this.username_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.username_ = b;
                return b;
            }

            public Builder setUsername(String value) {
                Objects.requireNonNull(value);
                this.username_ = value;
                onChanged();
                return this;
            }

            public Builder clearUsername() {
                this.username_ = ERMConnectionStatusParameter.getDefaultInstance().getUsername();
                onChanged();
                return this;
            }

            public Builder setUsernameBytes(ByteString value) {
                Objects.requireNonNull(value);
                ERMConnectionStatusParameter.checkByteStringIsUtf8(value);
                this.username_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getDeviceId() {
                Object ref = this.deviceId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.deviceId_ = s;
                return s;
            }

            @Override
            public ByteString getDeviceIdBytes() {
                Object ref = this.deviceId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceId_ = b;
                return b;
            }

            public Builder setDeviceId(String value) {
                Objects.requireNonNull(value);
                this.deviceId_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceId() {
                this.deviceId_ = ERMConnectionStatusParameter.getDefaultInstance().getDeviceId();
                onChanged();
                return this;
            }

            public Builder setDeviceIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                ERMConnectionStatusParameter.checkByteStringIsUtf8(value);
                this.deviceId_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDeviceDatetime() {
                return (this.deviceDatetimeBuilder_ == null && this.deviceDatetime_ == null) ? false : true;
            }

            @Override
            public DateTimeTypes.DateTime getDeviceDatetime() {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder == null) {
                    DateTimeTypes.DateTime dateTime = this.deviceDatetime_;
                    return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setDeviceDatetime(DateTimeTypes.DateTime value) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    this.deviceDatetime_ = value;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setDeviceDatetime(DateTimeTypes.DateTime.Builder builderForValue) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder == null) {
                    this.deviceDatetime_ = builderForValue.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeDeviceDatetime(DateTimeTypes.DateTime value) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder == null) {
                    DateTimeTypes.DateTime dateTime = this.deviceDatetime_;
                    if (dateTime != null) {
                        this.deviceDatetime_ = DateTimeTypes.DateTime.newBuilder(dateTime).mergeFrom(value).buildPartial();
                    } else {
                        this.deviceDatetime_ = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
                }
                return this;
            }

            public Builder clearDeviceDatetime() {
                if (this.deviceDatetimeBuilder_ == null) {
                    this.deviceDatetime_ = null;
                    onChanged();
                } else {
                    this.deviceDatetime_ = null;
                    this.deviceDatetimeBuilder_ = null;
                }
                return this;
            }

            public DateTimeTypes.DateTime.Builder getDeviceDatetimeBuilder() {
                onChanged();
                return getDeviceDatetimeFieldBuilder().getBuilder();
            }

            @Override
            public DateTimeTypes.DateTimeOrBuilder getDeviceDatetimeOrBuilder() {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> fieldBuilder = this.deviceDatetimeBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                DateTimeTypes.DateTime dateTime = this.deviceDatetime_;
                return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
            }

            private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> getDeviceDatetimeFieldBuilder() {
                if (this.deviceDatetimeBuilder_ == null) {
                    this.deviceDatetimeBuilder_ = new SingleFieldBuilderV3<>(getDeviceDatetime(), getParentForChildren(), isClean());
                    this.deviceDatetime_ = null;
                }
                return this.deviceDatetimeBuilder_;
            }

            @Override
            public String getDeviceTimezone() {
                Object ref = this.deviceTimezone_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.deviceTimezone_ = s;
                return s;
            }

            @Override
            public ByteString getDeviceTimezoneBytes() {
                Object ref = this.deviceTimezone_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceTimezone_ = b;
                return b;
            }

            public Builder setDeviceTimezone(String value) {
                Objects.requireNonNull(value);
                this.deviceTimezone_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceTimezone() {
                this.deviceTimezone_ = ERMConnectionStatusParameter.getDefaultInstance().getDeviceTimezone();
                onChanged();
                return this;
            }

            public Builder setDeviceTimezoneBytes(ByteString value) {
                Objects.requireNonNull(value);
                ERMConnectionStatusParameter.checkByteStringIsUtf8(value);
                this.deviceTimezone_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public interface ERMConnectionStatusParameterOrBuilder extends MessageOrBuilder {
        String getDeviceId();

        ByteString getDeviceIdBytes();

        DateTimeTypes.DateTime getDeviceDatetime();

        DateTimeTypes.DateTimeOrBuilder getDeviceDatetimeOrBuilder();

        String getDeviceTimezone();

        ByteString getDeviceTimezoneBytes();

        String getUsername();

        ByteString getUsernameBytes();

        boolean hasDeviceDatetime();
    }

    public static final class ERMConnectionStatusResponse extends GeneratedMessageV3 implements ERMConnectionStatusResponseOrBuilder {
        public static final int AUTH_CODE_STATUS_FIELD_NUMBER = 4;
        public static final int EXTERNAL_LOGIN_STATUS_FIELD_NUMBER = 6;
        public static final int RESPONSE_FIELD_NUMBER = 1;
        public static final int SSO_AUTH_STATUS_FIELD_NUMBER = 3;
        public static final int SSO_CERT_STATUS_FIELD_NUMBER = 2;
        public static final int SSO_ID_FIELD_NUMBER = 7;
        public static final int USER_DISABLED_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        private static final ERMConnectionStatusResponse DEFAULT_INSTANCE = new ERMConnectionStatusResponse();
        private static final Parser<ERMConnectionStatusResponse> PARSER = new AbstractParser<ERMConnectionStatusResponse>() {
            @Override
            public ERMConnectionStatusResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ERMConnectionStatusResponse(input, extensionRegistry);
            }
        };
        private int authCodeStatus_;
        private int externalLoginStatus_;
        private byte memoizedIsInitialized;
        private WebServiceResponses.WebServiceResponse response_;
        private int ssoAuthStatus_;
        private int ssoCertStatus_;
        private volatile Object ssoId_;
        private boolean userDisabled_;

        private ERMConnectionStatusResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ERMConnectionStatusResponse() {
            this.memoizedIsInitialized = -1;
            this.ssoCertStatus_ = 0;
            this.ssoAuthStatus_ = 0;
            this.authCodeStatus_ = 0;
            this.externalLoginStatus_ = 0;
            this.ssoId_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ERMConnectionStatusResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ERMConnectionStatusResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            WebServiceResponses.WebServiceResponse.Builder subBuilder = null;
                            if (this.response_ != null) {
                                subBuilder = this.response_.toBuilder();
                            }
                            this.response_ = input.readMessage(WebServiceResponses.WebServiceResponse.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.response_);
                                this.response_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 16) {
                            this.ssoCertStatus_ = input.readEnum();
                        } else if (tag == 24) {
                            this.ssoAuthStatus_ = input.readEnum();
                        } else if (tag == 32) {
                            this.authCodeStatus_ = input.readEnum();
                        } else if (tag == 40) {
                            this.userDisabled_ = input.readBool();
                        } else if (tag == 48) {
                            this.externalLoginStatus_ = input.readEnum();
                        } else if (tag == 58) {
                            this.ssoId_ = input.readStringRequireUtf8();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMConnectionStatusResponse.class, Builder.class);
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
        public int getSsoCertStatusValue() {
            return this.ssoCertStatus_;
        }

        @Override
        public CertStatus getSsoCertStatus() {
            CertStatus result = CertStatus.valueOf(this.ssoCertStatus_);
            return result == null ? CertStatus.UNRECOGNIZED : result;
        }

        @Override
        public int getSsoAuthStatusValue() {
            return this.ssoAuthStatus_;
        }

        @Override
        public AuthStatus getSsoAuthStatus() {
            AuthStatus result = AuthStatus.valueOf(this.ssoAuthStatus_);
            return result == null ? AuthStatus.UNRECOGNIZED : result;
        }

        @Override
        public int getAuthCodeStatusValue() {
            return this.authCodeStatus_;
        }

        @Override
        public AuthStatus getAuthCodeStatus() {
            AuthStatus result = AuthStatus.valueOf(this.authCodeStatus_);
            return result == null ? AuthStatus.UNRECOGNIZED : result;
        }

        @Override
        public int getExternalLoginStatusValue() {
            return this.externalLoginStatus_;
        }

        @Override
        public AuthStatus getExternalLoginStatus() {
            AuthStatus result = AuthStatus.valueOf(this.externalLoginStatus_);
            return result == null ? AuthStatus.UNRECOGNIZED : result;
        }

        @Override
        public String getSsoId() {
            Object ref = this.ssoId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.ssoId_ = s;
            return s;
        }

        @Override
        public ByteString getSsoIdBytes() {
            Object ref = this.ssoId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ssoId_ = b;
            return b;
        }

        @Override
        public boolean getUserDisabled() {
            return this.userDisabled_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.response_ != null) {
                output.writeMessage(1, getResponse());
            }
            if (this.ssoCertStatus_ != CertStatus.CertStatusMissing.getNumber()) {
                output.writeEnum(2, this.ssoCertStatus_);
            }
            if (this.ssoAuthStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                output.writeEnum(3, this.ssoAuthStatus_);
            }
            if (this.authCodeStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                output.writeEnum(4, this.authCodeStatus_);
            }
            boolean userDisabled = this.userDisabled_;
            if (userDisabled) {
                output.writeBool(5, userDisabled);
            }
            if (this.externalLoginStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                output.writeEnum(6, this.externalLoginStatus_);
            }
            if (!getSsoIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.ssoId_);
            }
            this.unknownFields.writeTo(output);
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
            if (this.ssoCertStatus_ != CertStatus.CertStatusMissing.getNumber()) {
                total += CodedOutputStream.computeEnumSize(2, this.ssoCertStatus_);
            }
            if (this.ssoAuthStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                total += CodedOutputStream.computeEnumSize(3, this.ssoAuthStatus_);
            }
            if (this.authCodeStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                total += CodedOutputStream.computeEnumSize(4, this.authCodeStatus_);
            }
            boolean userDisabled = this.userDisabled_;
            if (userDisabled) {
                total += CodedOutputStream.computeBoolSize(5, userDisabled);
            }
            if (this.externalLoginStatus_ != AuthStatus.AuthStatusDisabled.getNumber()) {
                total += CodedOutputStream.computeEnumSize(6, this.externalLoginStatus_);
            }
            if (!getSsoIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(7, this.ssoId_);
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
            if (!(obj instanceof ERMConnectionStatusResponse)) {
                return super.equals(obj);
            }
            ERMConnectionStatusResponse other = (ERMConnectionStatusResponse) obj;
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if ((!hasResponse() || getResponse().equals(other.getResponse())) && this.ssoCertStatus_ == other.ssoCertStatus_ && this.ssoAuthStatus_ == other.ssoAuthStatus_ && this.authCodeStatus_ == other.authCodeStatus_ && this.externalLoginStatus_ == other.externalLoginStatus_ && getSsoId().equals(other.getSsoId()) && getUserDisabled() == other.getUserDisabled() && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (((hash * 37) + 1) * 53) + getResponse().hashCode();
            }
            int hash3 = (((((((((((((((((((((hash * 37) + 2) * 53) + this.ssoCertStatus_) * 37) + 3) * 53) + this.ssoAuthStatus_) * 37) + 4) * 53) + this.authCodeStatus_) * 37) + 6) * 53) + this.externalLoginStatus_) * 37) + 7) * 53) + getSsoId().hashCode()) * 37) + 5;
            this.memoizedHashCode = (((hash3 * 53) + Internal.hashBoolean(getUserDisabled())) * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static ERMConnectionStatusResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMConnectionStatusResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMConnectionStatusResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMConnectionStatusResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMConnectionStatusResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ERMConnectionStatusResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ERMConnectionStatusResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ERMConnectionStatusResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ERMConnectionStatusResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ERMConnectionStatusResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ERMConnectionStatusResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ERMConnectionStatusResponseOrBuilder {
            private int authCodeStatus_;
            private int externalLoginStatus_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
            private WebServiceResponses.WebServiceResponse response_;
            private int ssoAuthStatus_;
            private int ssoCertStatus_;
            private Object ssoId_;
            private boolean userDisabled_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMConnectionStatusResponse.class, Builder.class);
            }

            private Builder() {
                this.ssoCertStatus_ = 0;
                this.ssoAuthStatus_ = 0;
                this.authCodeStatus_ = 0;
                this.externalLoginStatus_ = 0;
                this.ssoId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.ssoCertStatus_ = 0;
                this.ssoAuthStatus_ = 0;
                this.authCodeStatus_ = 0;
                this.externalLoginStatus_ = 0;
                this.ssoId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ERMConnectionStatusResponse.alwaysUseFieldBuilders;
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
                this.ssoCertStatus_ = 0;
                this.ssoAuthStatus_ = 0;
                this.authCodeStatus_ = 0;
                this.externalLoginStatus_ = 0;
                this.ssoId_ = "";
                this.userDisabled_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmConnectionStatus.internal_static_com_renvalor_hrprotobuf_erm_ERMConnectionStatusResponse_descriptor;
            }

            @Override
            public ERMConnectionStatusResponse getDefaultInstanceForType() {
                return ERMConnectionStatusResponse.getDefaultInstance();
            }

            @Override
            public ERMConnectionStatusResponse build() {
                ERMConnectionStatusResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ERMConnectionStatusResponse buildPartial() {
                ERMConnectionStatusResponse result = new ERMConnectionStatusResponse(this);
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder == null) {
                    result.response_ = this.response_;
                } else {
                    result.response_ = fieldBuilder.build();
                }
                result.ssoCertStatus_ = this.ssoCertStatus_;
                result.ssoAuthStatus_ = this.ssoAuthStatus_;
                result.authCodeStatus_ = this.authCodeStatus_;
                result.externalLoginStatus_ = this.externalLoginStatus_;
                result.ssoId_ = this.ssoId_;
                result.userDisabled_ = this.userDisabled_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ERMConnectionStatusResponse) {
                    return mergeFrom((ERMConnectionStatusResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ERMConnectionStatusResponse other) {
                if (other == ERMConnectionStatusResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (other.ssoCertStatus_ != 0) {
                    setSsoCertStatusValue(other.getSsoCertStatusValue());
                }
                if (other.ssoAuthStatus_ != 0) {
                    setSsoAuthStatusValue(other.getSsoAuthStatusValue());
                }
                if (other.authCodeStatus_ != 0) {
                    setAuthCodeStatusValue(other.getAuthCodeStatusValue());
                }
                if (other.externalLoginStatus_ != 0) {
                    setExternalLoginStatusValue(other.getExternalLoginStatusValue());
                }
                if (!other.getSsoId().isEmpty()) {
                    this.ssoId_ = other.ssoId_;
                    onChanged();
                }
                if (other.getUserDisabled()) {
                    setUserDisabled(other.getUserDisabled());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ERMConnectionStatusResponse parsedMessage = null;
                ERMConnectionStatusResponse parsed;
                try {
                    try {
                        parsed = ERMConnectionStatusResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ERMConnectionStatusResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasResponse() {
                return (this.responseBuilder_ == null && this.response_ == null) ? false : true;
            }

            @Override
            public WebServiceResponses.WebServiceResponse getResponse() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder == null) {
                    WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                    return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse value) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    this.response_ = value;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse.Builder builderForValue) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder == null) {
                    this.response_ = builderForValue.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeResponse(WebServiceResponses.WebServiceResponse value) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder == null) {
                    WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                    if (webServiceResponse != null) {
                        this.response_ = WebServiceResponses.WebServiceResponse.newBuilder(webServiceResponse).mergeFrom(value).buildPartial();
                    } else {
                        this.response_ = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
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
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> fieldBuilder = this.responseBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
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

            @Override
            public int getSsoCertStatusValue() {
                return this.ssoCertStatus_;
            }

            public Builder setSsoCertStatusValue(int value) {
                this.ssoCertStatus_ = value;
                onChanged();
                return this;
            }

            @Override
            public CertStatus getSsoCertStatus() {
                CertStatus result = CertStatus.valueOf(this.ssoCertStatus_);
                return result == null ? CertStatus.UNRECOGNIZED : result;
            }

            public Builder setSsoCertStatus(CertStatus value) {
                Objects.requireNonNull(value);
                this.ssoCertStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSsoCertStatus() {
                this.ssoCertStatus_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getSsoAuthStatusValue() {
                return this.ssoAuthStatus_;
            }

            public Builder setSsoAuthStatusValue(int value) {
                this.ssoAuthStatus_ = value;
                onChanged();
                return this;
            }

            @Override
            public AuthStatus getSsoAuthStatus() {
                AuthStatus result = AuthStatus.valueOf(this.ssoAuthStatus_);
                return result == null ? AuthStatus.UNRECOGNIZED : result;
            }

            public Builder setSsoAuthStatus(AuthStatus value) {
                Objects.requireNonNull(value);
                this.ssoAuthStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSsoAuthStatus() {
                this.ssoAuthStatus_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getAuthCodeStatusValue() {
                return this.authCodeStatus_;
            }

            public Builder setAuthCodeStatusValue(int value) {
                this.authCodeStatus_ = value;
                onChanged();
                return this;
            }

            @Override
            public AuthStatus getAuthCodeStatus() {
                AuthStatus result = AuthStatus.valueOf(this.authCodeStatus_);
                return result == null ? AuthStatus.UNRECOGNIZED : result;
            }

            public Builder setAuthCodeStatus(AuthStatus value) {
                Objects.requireNonNull(value);
                this.authCodeStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearAuthCodeStatus() {
                this.authCodeStatus_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getExternalLoginStatusValue() {
                return this.externalLoginStatus_;
            }

            public Builder setExternalLoginStatusValue(int value) {
                this.externalLoginStatus_ = value;
                onChanged();
                return this;
            }

            @Override
            public AuthStatus getExternalLoginStatus() {
                AuthStatus result = AuthStatus.valueOf(this.externalLoginStatus_);
                return result == null ? AuthStatus.UNRECOGNIZED : result;
            }

            public Builder setExternalLoginStatus(AuthStatus value) {
                Objects.requireNonNull(value);
                this.externalLoginStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearExternalLoginStatus() {
                this.externalLoginStatus_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getSsoId() {
                Object ref = this.ssoId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.ssoId_ = s;
                return s;
            }

            @Override
            public ByteString getSsoIdBytes() {
                Object ref = this.ssoId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ssoId_ = b;
                return b;
            }

            public Builder setSsoId(String value) {
                Objects.requireNonNull(value);
                this.ssoId_ = value;
                onChanged();
                return this;
            }

            public Builder clearSsoId() {
                this.ssoId_ = ERMConnectionStatusResponse.getDefaultInstance().getSsoId();
                onChanged();
                return this;
            }

            public Builder setSsoIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                ERMConnectionStatusResponse.checkByteStringIsUtf8(value);
                this.ssoId_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean getUserDisabled() {
                return this.userDisabled_;
            }

            public Builder setUserDisabled(boolean value) {
                this.userDisabled_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserDisabled() {
                this.userDisabled_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public interface ERMConnectionStatusResponseOrBuilder extends MessageOrBuilder {
        AuthStatus getAuthCodeStatus();

        int getAuthCodeStatusValue();

        AuthStatus getExternalLoginStatus();

        int getExternalLoginStatusValue();

        WebServiceResponses.WebServiceResponse getResponse();

        WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

        AuthStatus getSsoAuthStatus();

        int getSsoAuthStatusValue();

        CertStatus getSsoCertStatus();

        int getSsoCertStatusValue();

        String getSsoId();

        ByteString getSsoIdBytes();

        boolean getUserDisabled();

        boolean hasResponse();
    }
}
