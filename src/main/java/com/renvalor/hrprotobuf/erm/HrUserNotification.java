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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.DateTimeTypes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrUserNotification {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_fieldAccessorTable;

    public interface HRUserNotificationDataOrBuilder extends MessageOrBuilder {
        String getBody();

        ByteString getBodyBytes();

        boolean getIsRead();

        CommonEnums.ErrorLevel getLevel();

        int getLevelValue();

        DateTimeTypes.DateTime getPublishDateTime();

        DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasPublishDateTime();
    }

    public interface HRUserNotificationIdentOrBuilder extends MessageOrBuilder {
        int getId();
    }

    public interface HRUserNotificationRecordOrBuilder extends MessageOrBuilder {
        HRUserNotificationData getData();

        HRUserNotificationDataOrBuilder getDataOrBuilder();

        HRUserNotificationIdent getKey();

        HRUserNotificationIdentOrBuilder getKeyOrBuilder();

        boolean hasData();

        boolean hasKey();
    }

    private HrUserNotification() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // Builds the file descriptor from the serialized proto definition and sets up the per-message accessor tables.
    static {
        String[] strArr = {"\n!hr/erm/hr_user_notification.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\u001ccommon/date_time_types.proto\u001a\u0019common/common_enums.proto\"%\n\u0017HRUserNotificationIdent\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0005\"\u00c2\u0001\n\u0016HRUserNotificationData\u0012\r\n\u0005title\u0018\u0001 \u0001(\t\u0012\f\n\u0004body\u0018\u0002 \u0001(\t\u0012A\n\u0011publish_date_time\u0018\u0003 \u0001(\u000b2&.com.zucchetti.commonprotobuf.DateTime\u00127\n\u0005level\u0018\u0004 \u0001(\u000e2(.com.zucchetti.commonprotobuf.ErrorLevel\u0012\u000f\n\u0007is_read\u0018\u0005 \u0001(\b\"\u00a2\u0001\n\u0018HRUserNotificationRecord\u0012B\n\u0003key\u0018\u0001 \u0001(\u000b25.com.zucchetti.hrprotobuf.erm.HRUserNotificationIdent\u0012B\n\u0004data\u0018\u0002 \u0001(\u000b24.com.zucchetti.hrprotobuf.erm.HRUserNotificationDataB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\u0000b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{DateTimeTypes.getDescriptor(), CommonEnums.getDescriptor()});
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_descriptor = descriptor2;
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Id"});
        Descriptors.Descriptor descriptor3 = getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_descriptor = descriptor3;
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Title", "Body", "PublishDateTime", "Level", "IsRead"});
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(2);
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_descriptor = descriptor4;
        internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Key", "Data"});
        DateTimeTypes.getDescriptor();
        CommonEnums.getDescriptor();
    }

    public static final class HRUserNotificationIdent extends GeneratedMessageV3 implements HRUserNotificationIdentOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int id_;
        private static final HRUserNotificationIdent DEFAULT_INSTANCE = new HRUserNotificationIdent();
        private static final Parser<HRUserNotificationIdent> PARSER = new AbstractParser<HRUserNotificationIdent>() {
            @Override
            public HRUserNotificationIdent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRUserNotificationIdent(input, extensionRegistry);
            }
        };

        private HRUserNotificationIdent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private HRUserNotificationIdent() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRUserNotificationIdent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRUserNotificationIdent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.id_ = input.readInt32();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationIdent.class, Builder.class);
        }

        @Override
        public int getId() {
            return this.id_;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int id = this.id_;
            if (id != 0) {
                output.writeInt32(1, id);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            int id = this.id_;
            if (id != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, id);
            }
            int totalSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HRUserNotificationIdent)) {
                return super.equals(obj);
            }
            HRUserNotificationIdent other = (HRUserNotificationIdent) obj;
            return getId() == other.getId() && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = ((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getId()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = iHashCode;
            return iHashCode;
        }

        public static HRUserNotificationIdent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationIdent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationIdent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationIdent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationIdent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationIdent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationIdent parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationIdent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationIdent parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HRUserNotificationIdent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationIdent parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationIdent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRUserNotificationIdent prototype) {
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

        public static HRUserNotificationIdent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HRUserNotificationIdent> parser() {
            return PARSER;
        }

        @Override
        public Parser<HRUserNotificationIdent> getParserForType() {
            return PARSER;
        }

        @Override
        public HRUserNotificationIdent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRUserNotificationIdentOrBuilder {
            private int id_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationIdent.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = HRUserNotificationIdent.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.id_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationIdent_descriptor;
            }

            @Override
            public HRUserNotificationIdent getDefaultInstanceForType() {
                return HRUserNotificationIdent.getDefaultInstance();
            }

            @Override
            public HRUserNotificationIdent build() {
                HRUserNotificationIdent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HRUserNotificationIdent buildPartial() {
                HRUserNotificationIdent result = new HRUserNotificationIdent(this);
                result.id_ = this.id_;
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
                if (other instanceof HRUserNotificationIdent) {
                    return mergeFrom((HRUserNotificationIdent) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HRUserNotificationIdent other) {
                if (other == HRUserNotificationIdent.getDefaultInstance()) {
                    return this;
                }
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRUserNotificationIdent parsedMessage = null;
                try {
                    try {
                        parsedMessage = HRUserNotificationIdent.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HRUserNotificationIdent) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            @Override
            public int getId() {
                return this.id_;
            }

            public Builder setId(int value) {
                this.id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {
                this.id_ = 0;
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

    public static final class HRUserNotificationData extends GeneratedMessageV3 implements HRUserNotificationDataOrBuilder {
        public static final int BODY_FIELD_NUMBER = 2;
        public static final int IS_READ_FIELD_NUMBER = 5;
        public static final int LEVEL_FIELD_NUMBER = 4;
        public static final int PUBLISH_DATE_TIME_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private volatile Object body_;
        private boolean isRead_;
        private int level_;
        private byte memoizedIsInitialized;
        private DateTimeTypes.DateTime publishDateTime_;
        private volatile Object title_;
        private static final HRUserNotificationData DEFAULT_INSTANCE = new HRUserNotificationData();
        private static final Parser<HRUserNotificationData> PARSER = new AbstractParser<HRUserNotificationData>() {
            @Override
            public HRUserNotificationData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRUserNotificationData(input, extensionRegistry);
            }
        };

        private HRUserNotificationData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private HRUserNotificationData() {
            this.memoizedIsInitialized = (byte) -1;
            this.title_ = "";
            this.body_ = "";
            this.level_ = 0;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRUserNotificationData();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRUserNotificationData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.title_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.body_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            DateTimeTypes.DateTime.Builder subBuilder = this.publishDateTime_ != null ? this.publishDateTime_.toBuilder() : null;
                            DateTimeTypes.DateTime dateTime = input.readMessage(DateTimeTypes.DateTime.parser(), extensionRegistry);
                            this.publishDateTime_ = dateTime;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(dateTime);
                                this.publishDateTime_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 32) {
                            this.level_ = input.readEnum();
                        } else if (tag == 40) {
                            this.isRead_ = input.readBool();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationData.class, Builder.class);
        }

        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.title_ = s;
            return s;
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getBody() {
            Object ref = this.body_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.body_ = s;
            return s;
        }

        @Override
        public ByteString getBodyBytes() {
            Object ref = this.body_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.body_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasPublishDateTime() {
            return this.publishDateTime_ != null;
        }

        @Override
        public DateTimeTypes.DateTime getPublishDateTime() {
            DateTimeTypes.DateTime dateTime = this.publishDateTime_;
            return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
        }

        @Override
        public DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder() {
            return getPublishDateTime();
        }

        @Override
        public int getLevelValue() {
            return this.level_;
        }

        @Override
        public CommonEnums.ErrorLevel getLevel() {
            CommonEnums.ErrorLevel result = CommonEnums.ErrorLevel.valueOf(this.level_);
            return result == null ? CommonEnums.ErrorLevel.UNRECOGNIZED : result;
        }

        @Override
        public boolean getIsRead() {
            return this.isRead_;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.title_);
            }
            if (!getBodyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.body_);
            }
            if (this.publishDateTime_ != null) {
                output.writeMessage(3, getPublishDateTime());
            }
            if (this.level_ != CommonEnums.ErrorLevel.SeverityNone.getNumber()) {
                output.writeEnum(4, this.level_);
            }
            boolean isRead = this.isRead_;
            if (isRead) {
                output.writeBool(5, isRead);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!getTitleBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.title_);
            }
            if (!getBodyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.body_);
            }
            if (this.publishDateTime_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getPublishDateTime());
            }
            if (this.level_ != CommonEnums.ErrorLevel.SeverityNone.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.level_);
            }
            boolean isRead = this.isRead_;
            if (isRead) {
                size += CodedOutputStream.computeBoolSize(5, isRead);
            }
            int size2 = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HRUserNotificationData)) {
                return super.equals(obj);
            }
            HRUserNotificationData other = (HRUserNotificationData) obj;
            if (!getTitle().equals(other.getTitle()) || !getBody().equals(other.getBody()) || hasPublishDateTime() != other.hasPublishDateTime()) {
                return false;
            }
            if (!(!hasPublishDateTime() || getPublishDateTime().equals(other.getPublishDateTime())) || this.level_ != other.level_ || getIsRead() != other.getIsRead() || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getTitle().hashCode()) * 37) + 2;
            int iHashCode = (hash * 53) + getBody().hashCode();
            if (hasPublishDateTime()) {
                iHashCode = (((iHashCode * 37) + 3) * 53) + getPublishDateTime().hashCode();
            }
            int iHashCode2 = (((((((((iHashCode * 37) + 4) * 53) + this.level_) * 37) + 5) * 53) + Internal.hashBoolean(getIsRead())) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
        }

        public static HRUserNotificationData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HRUserNotificationData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRUserNotificationData prototype) {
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

        public static HRUserNotificationData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HRUserNotificationData> parser() {
            return PARSER;
        }

        @Override
        public Parser<HRUserNotificationData> getParserForType() {
            return PARSER;
        }

        @Override
        public HRUserNotificationData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRUserNotificationDataOrBuilder {
            private boolean isRead_;
            private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> publishDateTimeBuilder_;
            private DateTimeTypes.DateTime publishDateTime_;
            private Object title_ = "";
            private Object body_ = "";
            private int level_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationData.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = HRUserNotificationData.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.title_ = "";
                this.body_ = "";
                if (this.publishDateTimeBuilder_ == null) {
                    this.publishDateTime_ = null;
                } else {
                    this.publishDateTime_ = null;
                    this.publishDateTimeBuilder_ = null;
                }
                this.level_ = 0;
                this.isRead_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationData_descriptor;
            }

            @Override
            public HRUserNotificationData getDefaultInstanceForType() {
                return HRUserNotificationData.getDefaultInstance();
            }

            @Override
            public HRUserNotificationData build() {
                HRUserNotificationData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HRUserNotificationData buildPartial() {
                HRUserNotificationData result = new HRUserNotificationData(this);
                result.title_ = this.title_;
                result.body_ = this.body_;
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    result.publishDateTime_ = this.publishDateTime_;
                } else {
                    result.publishDateTime_ = singleFieldBuilderV3.build();
                }
                result.level_ = this.level_;
                result.isRead_ = this.isRead_;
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
                if (other instanceof HRUserNotificationData) {
                    return mergeFrom((HRUserNotificationData) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HRUserNotificationData other) {
                if (other == HRUserNotificationData.getDefaultInstance()) {
                    return this;
                }
                if (!other.getTitle().isEmpty()) {
                    this.title_ = other.title_;
                    onChanged();
                }
                if (!other.getBody().isEmpty()) {
                    this.body_ = other.body_;
                    onChanged();
                }
                if (other.hasPublishDateTime()) {
                    mergePublishDateTime(other.getPublishDateTime());
                }
                if (other.level_ != 0) {
                    setLevelValue(other.getLevelValue());
                }
                if (other.getIsRead()) {
                    setIsRead(other.getIsRead());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRUserNotificationData parsedMessage = null;
                try {
                    try {
                        parsedMessage = HRUserNotificationData.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HRUserNotificationData) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.title_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.title_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setTitle(String value) {
                Objects.requireNonNull(value);
                this.title_ = value;
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                this.title_ = HRUserNotificationData.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRUserNotificationData.checkByteStringIsUtf8(value);
                this.title_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getBody() {
                Object ref = this.body_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.body_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getBodyBytes() {
                Object ref = this.body_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.body_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setBody(String value) {
                Objects.requireNonNull(value);
                this.body_ = value;
                onChanged();
                return this;
            }

            public Builder clearBody() {
                this.body_ = HRUserNotificationData.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            public Builder setBodyBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRUserNotificationData.checkByteStringIsUtf8(value);
                this.body_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPublishDateTime() {
                return (this.publishDateTimeBuilder_ == null && this.publishDateTime_ == null) ? false : true;
            }

            @Override
            public DateTimeTypes.DateTime getPublishDateTime() {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    DateTimeTypes.DateTime dateTime = this.publishDateTime_;
                    return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setPublishDateTime(DateTimeTypes.DateTime value) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.publishDateTime_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                return this;
            }

            public Builder setPublishDateTime(DateTimeTypes.DateTime.Builder builderForValue) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.publishDateTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergePublishDateTime(DateTimeTypes.DateTime value) {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    DateTimeTypes.DateTime dateTime = this.publishDateTime_;
                    if (dateTime != null) {
                        this.publishDateTime_ = DateTimeTypes.DateTime.newBuilder(dateTime).mergeFrom(value).buildPartial();
                    } else {
                        this.publishDateTime_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                return this;
            }

            public Builder clearPublishDateTime() {
                if (this.publishDateTimeBuilder_ == null) {
                    this.publishDateTime_ = null;
                    onChanged();
                } else {
                    this.publishDateTime_ = null;
                    this.publishDateTimeBuilder_ = null;
                }
                return this;
            }

            public DateTimeTypes.DateTime.Builder getPublishDateTimeBuilder() {
                onChanged();
                return getPublishDateTimeFieldBuilder().getBuilder();
            }

            @Override
            public DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder() {
                SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> singleFieldBuilderV3 = this.publishDateTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                DateTimeTypes.DateTime dateTime = this.publishDateTime_;
                return dateTime == null ? DateTimeTypes.DateTime.getDefaultInstance() : dateTime;
            }

            private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> getPublishDateTimeFieldBuilder() {
                if (this.publishDateTimeBuilder_ == null) {
                    this.publishDateTimeBuilder_ = new SingleFieldBuilderV3<>(getPublishDateTime(), getParentForChildren(), isClean());
                    this.publishDateTime_ = null;
                }
                return this.publishDateTimeBuilder_;
            }

            @Override
            public int getLevelValue() {
                return this.level_;
            }

            public Builder setLevelValue(int value) {
                this.level_ = value;
                onChanged();
                return this;
            }

            @Override
            public CommonEnums.ErrorLevel getLevel() {
                CommonEnums.ErrorLevel result = CommonEnums.ErrorLevel.valueOf(this.level_);
                return result == null ? CommonEnums.ErrorLevel.UNRECOGNIZED : result;
            }

            public Builder setLevel(CommonEnums.ErrorLevel value) {
                Objects.requireNonNull(value);
                this.level_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearLevel() {
                this.level_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean getIsRead() {
                return this.isRead_;
            }

            public Builder setIsRead(boolean value) {
                this.isRead_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsRead() {
                this.isRead_ = false;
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

    public static final class HRUserNotificationRecord extends GeneratedMessageV3 implements HRUserNotificationRecordOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        public static final int KEY_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private HRUserNotificationData data_;
        private HRUserNotificationIdent key_;
        private byte memoizedIsInitialized;
        private static final HRUserNotificationRecord DEFAULT_INSTANCE = new HRUserNotificationRecord();
        private static final Parser<HRUserNotificationRecord> PARSER = new AbstractParser<HRUserNotificationRecord>() {
            @Override
            public HRUserNotificationRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRUserNotificationRecord(input, extensionRegistry);
            }
        };

        private HRUserNotificationRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private HRUserNotificationRecord() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRUserNotificationRecord();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRUserNotificationRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            HRUserNotificationIdent.Builder subBuilder = this.key_ != null ? this.key_.toBuilder() : null;
                            HRUserNotificationIdent ident = input.readMessage(HRUserNotificationIdent.parser(), extensionRegistry);
                            this.key_ = ident;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(ident);
                                this.key_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            HRUserNotificationData.Builder subBuilder2 = this.data_ != null ? this.data_.toBuilder() : null;
                            HRUserNotificationData data = input.readMessage(HRUserNotificationData.parser(), extensionRegistry);
                            this.data_ = data;
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(data);
                                this.data_ = subBuilder2.buildPartial();
                            }
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationRecord.class, Builder.class);
        }

        @Override
        public boolean hasKey() {
            return this.key_ != null;
        }

        @Override
        public HRUserNotificationIdent getKey() {
            HRUserNotificationIdent ident = this.key_;
            return ident == null ? HRUserNotificationIdent.getDefaultInstance() : ident;
        }

        @Override
        public HRUserNotificationIdentOrBuilder getKeyOrBuilder() {
            return getKey();
        }

        @Override
        public boolean hasData() {
            return this.data_ != null;
        }

        @Override
        public HRUserNotificationData getData() {
            HRUserNotificationData data = this.data_;
            return data == null ? HRUserNotificationData.getDefaultInstance() : data;
        }

        @Override
        public HRUserNotificationDataOrBuilder getDataOrBuilder() {
            return getData();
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.key_ != null) {
                output.writeMessage(1, getKey());
            }
            if (this.data_ != null) {
                output.writeMessage(2, getData());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (this.key_ != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getKey());
            }
            if (this.data_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getData());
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
            if (!(obj instanceof HRUserNotificationRecord)) {
                return super.equals(obj);
            }
            HRUserNotificationRecord other = (HRUserNotificationRecord) obj;
            if (hasKey() != other.hasKey()) {
                return false;
            }
            if ((!hasKey() || getKey().equals(other.getKey())) && hasData() == other.hasData()) {
                return (!hasData() || getData().equals(other.getData())) && this.unknownFields.equals(other.unknownFields);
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
            if (hasKey()) {
                hash = (((hash * 37) + 1) * 53) + getKey().hashCode();
            }
            if (hasData()) {
                hash = (((hash * 37) + 2) * 53) + getData().hashCode();
            }
            int iHashCode = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = iHashCode;
            return iHashCode;
        }

        public static HRUserNotificationRecord parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationRecord parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationRecord parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserNotificationRecord parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserNotificationRecord parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationRecord parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationRecord parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HRUserNotificationRecord parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserNotificationRecord parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserNotificationRecord parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRUserNotificationRecord prototype) {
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

        public static HRUserNotificationRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HRUserNotificationRecord> parser() {
            return PARSER;
        }

        @Override
        public Parser<HRUserNotificationRecord> getParserForType() {
            return PARSER;
        }

        @Override
        public HRUserNotificationRecord getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRUserNotificationRecordOrBuilder {
            private SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> dataBuilder_;
            private HRUserNotificationData data_;
            private SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> keyBuilder_;
            private HRUserNotificationIdent key_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserNotificationRecord.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = HRUserNotificationRecord.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.keyBuilder_ == null) {
                    this.key_ = null;
                } else {
                    this.key_ = null;
                    this.keyBuilder_ = null;
                }
                if (this.dataBuilder_ == null) {
                    this.data_ = null;
                } else {
                    this.data_ = null;
                    this.dataBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrUserNotification.internal_static_com_renvalor_hrprotobuf_erm_HRUserNotificationRecord_descriptor;
            }

            @Override
            public HRUserNotificationRecord getDefaultInstanceForType() {
                return HRUserNotificationRecord.getDefaultInstance();
            }

            @Override
            public HRUserNotificationRecord build() {
                HRUserNotificationRecord result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HRUserNotificationRecord buildPartial() {
                HRUserNotificationRecord result = new HRUserNotificationRecord(this);
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    result.key_ = this.key_;
                } else {
                    result.key_ = singleFieldBuilderV3.build();
                }
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV32 = this.dataBuilder_;
                if (singleFieldBuilderV32 == null) {
                    result.data_ = this.data_;
                } else {
                    result.data_ = singleFieldBuilderV32.build();
                }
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
                if (other instanceof HRUserNotificationRecord) {
                    return mergeFrom((HRUserNotificationRecord) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HRUserNotificationRecord other) {
                if (other == HRUserNotificationRecord.getDefaultInstance()) {
                    return this;
                }
                if (other.hasKey()) {
                    mergeKey(other.getKey());
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRUserNotificationRecord parsedMessage = null;
                try {
                    try {
                        parsedMessage = HRUserNotificationRecord.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HRUserNotificationRecord) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            @Override
            public boolean hasKey() {
                return (this.keyBuilder_ == null && this.key_ == null) ? false : true;
            }

            @Override
            public HRUserNotificationIdent getKey() {
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    HRUserNotificationIdent ident = this.key_;
                    return ident == null ? HRUserNotificationIdent.getDefaultInstance() : ident;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setKey(HRUserNotificationIdent value) {
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.key_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                return this;
            }

            public Builder setKey(HRUserNotificationIdent.Builder builderForValue) {
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.key_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeKey(HRUserNotificationIdent value) {
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    HRUserNotificationIdent ident = this.key_;
                    if (ident != null) {
                        this.key_ = HRUserNotificationIdent.newBuilder(ident).mergeFrom(value).buildPartial();
                    } else {
                        this.key_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                return this;
            }

            public Builder clearKey() {
                if (this.keyBuilder_ == null) {
                    this.key_ = null;
                    onChanged();
                } else {
                    this.key_ = null;
                    this.keyBuilder_ = null;
                }
                return this;
            }

            public HRUserNotificationIdent.Builder getKeyBuilder() {
                onChanged();
                return getKeyFieldBuilder().getBuilder();
            }

            @Override
            public HRUserNotificationIdentOrBuilder getKeyOrBuilder() {
                SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> singleFieldBuilderV3 = this.keyBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                HRUserNotificationIdent ident = this.key_;
                return ident == null ? HRUserNotificationIdent.getDefaultInstance() : ident;
            }

            private SingleFieldBuilderV3<HRUserNotificationIdent, HRUserNotificationIdent.Builder, HRUserNotificationIdentOrBuilder> getKeyFieldBuilder() {
                if (this.keyBuilder_ == null) {
                    this.keyBuilder_ = new SingleFieldBuilderV3<>(getKey(), getParentForChildren(), isClean());
                    this.key_ = null;
                }
                return this.keyBuilder_;
            }

            @Override
            public boolean hasData() {
                return (this.dataBuilder_ == null && this.data_ == null) ? false : true;
            }

            @Override
            public HRUserNotificationData getData() {
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    HRUserNotificationData data = this.data_;
                    return data == null ? HRUserNotificationData.getDefaultInstance() : data;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setData(HRUserNotificationData value) {
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.data_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                return this;
            }

            public Builder setData(HRUserNotificationData.Builder builderForValue) {
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.data_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeData(HRUserNotificationData value) {
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    HRUserNotificationData data = this.data_;
                    if (data != null) {
                        this.data_ = HRUserNotificationData.newBuilder(data).mergeFrom(value).buildPartial();
                    } else {
                        this.data_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                return this;
            }

            public Builder clearData() {
                if (this.dataBuilder_ == null) {
                    this.data_ = null;
                    onChanged();
                } else {
                    this.data_ = null;
                    this.dataBuilder_ = null;
                }
                return this;
            }

            public HRUserNotificationData.Builder getDataBuilder() {
                onChanged();
                return getDataFieldBuilder().getBuilder();
            }

            @Override
            public HRUserNotificationDataOrBuilder getDataOrBuilder() {
                SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                HRUserNotificationData data = this.data_;
                return data == null ? HRUserNotificationData.getDefaultInstance() : data;
            }

            private SingleFieldBuilderV3<HRUserNotificationData, HRUserNotificationData.Builder, HRUserNotificationDataOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new SingleFieldBuilderV3<>(getData(), getParentForChildren(), isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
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
}
