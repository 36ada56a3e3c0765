package cyremex.gestione_corsi.renvalor;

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
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HRUserModule {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012HRUserModule.proto\u0012\u001fseling.gestione_corsi.zucchetti\u001a\u001fgoogle/protobuf/timestamp.proto\u001a\fHRUser.proto\"\u009e\u0001\n\u0010HRUserModuleData\u0012:\n\u0004user\u0018\u0001 \u0001(\u000b2,.seling.gestione_corsi.zucchetti.HRUserIdent\u0012\u000e\n\u0006module\u0018\u0002 \u0001(\t\u0012\u0010\n\blicensed\u0018\u0003 \u0001(\b\u0012,\n\bexp_date\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.TimestampBF\n\u001fseling.gestione_corsi.zucchetti\u00aa\u0002\u001fseling.gestione_corsi.zucchetti\u00ba\u0002\u0000b\u0006proto3"}, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor(), HRUser.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_descriptor, new String[]{"User", "Module", "Licensed", "ExpDate"});

    private HRUserModule() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        TimestampProto.getDescriptor();
        HRUser.getDescriptor();
    }

    public interface HRUserModuleDataOrBuilder extends MessageOrBuilder {
        Timestamp getExpDate();

        TimestampOrBuilder getExpDateOrBuilder();

        boolean getLicensed();

        String getModule();

        ByteString getModuleBytes();

        HRUser.HRUserIdent getUser();

        HRUser.HRUserIdentOrBuilder getUserOrBuilder();

        boolean hasExpDate();

        boolean hasUser();
    }

    public static final class HRUserModuleData extends GeneratedMessageV3 implements HRUserModuleDataOrBuilder {
        public static final int EXP_DATE_FIELD_NUMBER = 4;
        public static final int LICENSED_FIELD_NUMBER = 3;
        public static final int MODULE_FIELD_NUMBER = 2;
        public static final int USER_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final HRUserModuleData DEFAULT_INSTANCE = new HRUserModuleData();
        private static final Parser<HRUserModuleData> PARSER = new AbstractParser<HRUserModuleData>() {
            @Override // com.google.protobuf.Parser
            public HRUserModuleData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRUserModuleData(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private volatile Object module_;
        private Timestamp expDate_;
        private boolean licensed_;
        private HRUser.HRUserIdent user_;

        private HRUserModuleData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HRUserModuleData() {
            this.memoizedIsInitialized = -1;
            this.module_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRUserModuleData();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRUserModuleData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        HRUser.HRUserIdent.Builder subBuilder = null;
                        if (this.user_ != null) {
                            subBuilder = this.user_.toBuilder();
                        }
                        this.user_ = (HRUser.HRUserIdent) input.readMessage(HRUser.HRUserIdent.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.user_);
                            this.user_ = subBuilder.buildPartial();
                        }
                    } else if (tag == 18) {
                        this.module_ = input.readStringRequireUtf8();
                    } else if (tag == 24) {
                        this.licensed_ = input.readBool();
                    } else if (tag == 34) {
                        Timestamp.Builder subBuilder2 = null;
                        if (this.expDate_ != null) {
                            subBuilder2 = this.expDate_.toBuilder();
                        }
                        this.expDate_ = (Timestamp) input.readMessage(Timestamp.parser(), extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.expDate_);
                            this.expDate_ = subBuilder2.buildPartial();
                        }
                    } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HRUserModule.internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRUserModule.internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserModuleData.class, Builder.class);
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public boolean hasUser() {
            return this.user_ != null;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public HRUser.HRUserIdent getUser() {
            return this.user_ == null ? HRUser.HRUserIdent.getDefaultInstance() : this.user_;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public HRUser.HRUserIdentOrBuilder getUserOrBuilder() {
            return getUser();
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public String getModule() {
            Object ref = this.module_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.module_ = s;
            return s;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public ByteString getModuleBytes() {
            Object ref = this.module_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.module_ = b;
            return b;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public boolean getLicensed() {
            return this.licensed_;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public boolean hasExpDate() {
            return this.expDate_ != null;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public Timestamp getExpDate() {
            return this.expDate_ == null ? Timestamp.getDefaultInstance() : this.expDate_;
        }

        @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
        public TimestampOrBuilder getExpDateOrBuilder() {
            return getExpDate();
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.user_ != null) {
                output.writeMessage(1, getUser());
            }
            if (!getModuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.module_);
            }
            boolean z = this.licensed_;
            if (z) {
                output.writeBool(3, z);
            }
            if (this.expDate_ != null) {
                output.writeMessage(4, getExpDate());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.user_ != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getUser());
            }
            if (!getModuleBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.module_);
            }
            boolean z = this.licensed_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(3, z);
            }
            if (this.expDate_ != null) {
                size2 += CodedOutputStream.computeMessageSize(4, getExpDate());
            }
            this.memoizedSize = this.unknownFields.getSerializedSize() + size2;
            return this.memoizedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HRUserModuleData)) {
                return super.equals(obj);
            }
            HRUserModuleData other = (HRUserModuleData) obj;
            if (hasUser() != other.hasUser()) {
                return false;
            }
            if ((!hasUser() || getUser().equals(other.getUser())) && getModule().equals(other.getModule()) && getLicensed() == other.getLicensed() && hasExpDate() == other.hasExpDate()) {
                return (!hasExpDate() || getExpDate().equals(other.getExpDate())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasUser()) {
                hash = (((hash * 37) + 1) * 53) + getUser().hashCode();
            }
            hash = (((((((hash * 37) + 2) * 53) + getModule().hashCode()) * 37) + 3) * 53) + Internal.hashBoolean(getLicensed());
            if (hasExpDate()) {
                hash = (((hash * 37) + 4) * 53) + getExpDate().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static HRUserModuleData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserModuleData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserModuleData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserModuleData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserModuleData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HRUserModuleData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRUserModuleData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserModuleData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserModuleData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HRUserModuleData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HRUserModuleData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HRUserModuleData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRUserModuleData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRUserModuleDataOrBuilder {
            private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> expDateBuilder_;
            private Timestamp expDate_;
            private boolean licensed_;
            private SingleFieldBuilderV3<HRUser.HRUserIdent, HRUser.HRUserIdent.Builder, HRUser.HRUserIdentOrBuilder> userBuilder_;
            private HRUser.HRUserIdent user_;
            private Object module_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return HRUserModule.internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HRUserModule.internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRUserModuleData.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = HRUserModuleData.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                this.module_ = "";
                this.licensed_ = false;
                if (this.expDateBuilder_ == null) {
                    this.expDate_ = null;
                } else {
                    this.expDate_ = null;
                    this.expDateBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HRUserModule.internal_static_cyremex_gestione_corsi_renvalor_HRUserModuleData_descriptor;
            }

            public HRUserModuleData getDefaultInstanceForType() {
                return HRUserModuleData.getDefaultInstance();
            }

            public HRUserModuleData build() {
                HRUserModuleData result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public HRUserModuleData buildPartial() {
                HRUserModuleData result = new HRUserModuleData(this);
                if (this.userBuilder_ == null) {
                    result.user_ = this.user_;
                } else {
                    result.user_ = this.userBuilder_.build();
                }
                result.module_ = this.module_;
                result.licensed_ = this.licensed_;
                if (this.expDateBuilder_ == null) {
                    result.expDate_ = this.expDate_;
                } else {
                    result.expDate_ = this.expDateBuilder_.build();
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

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof HRUserModuleData) {
                    return mergeFrom((HRUserModuleData) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HRUserModuleData other) {
                if (other == HRUserModuleData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUser()) {
                    mergeUser(other.getUser());
                }
                if (!other.getModule().isEmpty()) {
                    this.module_ = other.module_;
                    onChanged();
                }
                if (other.getLicensed()) {
                    setLicensed(other.getLicensed());
                }
                if (other.hasExpDate()) {
                    mergeExpDate(other.getExpDate());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRUserModuleData parsedMessage = null;
                try {
                    parsedMessage = (HRUserModuleData) HRUserModuleData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HRUserModuleData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public boolean hasUser() {
                return (this.userBuilder_ == null && this.user_ == null) ? false : true;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public HRUser.HRUserIdent getUser() {
                if (this.userBuilder_ == null) {
                    return this.user_ == null ? HRUser.HRUserIdent.getDefaultInstance() : this.user_;
                }
                return this.userBuilder_.getMessage();
            }

            public Builder setUser(HRUser.HRUserIdent value) {
                if (this.userBuilder_ != null) {
                    this.userBuilder_.setMessage(value);
                } else if (value != null) {
                    this.user_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setUser(HRUser.HRUserIdent.Builder builderForValue) {
                if (this.userBuilder_ == null) {
                    this.user_ = builderForValue.build();
                    onChanged();
                } else {
                    this.userBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeUser(HRUser.HRUserIdent value) {
                if (this.userBuilder_ == null) {
                    if (this.user_ != null) {
                        this.user_ = HRUser.HRUserIdent.newBuilder(this.user_).mergeFrom(value).buildPartial();
                    } else {
                        this.user_ = value;
                    }
                    onChanged();
                } else {
                    this.userBuilder_.mergeFrom(value);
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

            public HRUser.HRUserIdent.Builder getUserBuilder() {
                onChanged();
                return getUserFieldBuilder().getBuilder();
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public HRUser.HRUserIdentOrBuilder getUserOrBuilder() {
                if (this.userBuilder_ != null) {
                    return this.userBuilder_.getMessageOrBuilder();
                }
                return this.user_ == null ? HRUser.HRUserIdent.getDefaultInstance() : this.user_;
            }

            private SingleFieldBuilderV3<HRUser.HRUserIdent, HRUser.HRUserIdent.Builder, HRUser.HRUserIdentOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                    this.user_ = null;
                }
                return this.userBuilder_;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public String getModule() {
                Object ref = this.module_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.module_ = s;
                return s;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public ByteString getModuleBytes() {
                Object ref = this.module_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.module_ = b;
                return b;
            }

            public Builder setModule(String value) {
                Objects.requireNonNull(value);
                this.module_ = value;
                onChanged();
                return this;
            }

            public Builder clearModule() {
                this.module_ = HRUserModuleData.getDefaultInstance().getModule();
                onChanged();
                return this;
            }

            public Builder setModuleBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRUserModuleData.checkByteStringIsUtf8(value);
                this.module_ = value;
                onChanged();
                return this;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public boolean getLicensed() {
                return this.licensed_;
            }

            public Builder setLicensed(boolean value) {
                this.licensed_ = value;
                onChanged();
                return this;
            }

            public Builder clearLicensed() {
                this.licensed_ = false;
                onChanged();
                return this;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public boolean hasExpDate() {
                return (this.expDateBuilder_ == null && this.expDate_ == null) ? false : true;
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public Timestamp getExpDate() {
                if (this.expDateBuilder_ == null) {
                    return this.expDate_ == null ? Timestamp.getDefaultInstance() : this.expDate_;
                }
                return this.expDateBuilder_.getMessage();
            }

            public Builder setExpDate(Timestamp value) {
                if (this.expDateBuilder_ != null) {
                    this.expDateBuilder_.setMessage(value);
                } else if (value != null) {
                    this.expDate_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setExpDate(Timestamp.Builder builderForValue) {
                if (this.expDateBuilder_ == null) {
                    this.expDate_ = builderForValue.build();
                    onChanged();
                } else {
                    this.expDateBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeExpDate(Timestamp value) {
                if (this.expDateBuilder_ == null) {
                    if (this.expDate_ != null) {
                        this.expDate_ = Timestamp.newBuilder(this.expDate_).mergeFrom(value).buildPartial();
                    } else {
                        this.expDate_ = value;
                    }
                    onChanged();
                } else {
                    this.expDateBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearExpDate() {
                if (this.expDateBuilder_ == null) {
                    this.expDate_ = null;
                    onChanged();
                } else {
                    this.expDate_ = null;
                    this.expDateBuilder_ = null;
                }
                return this;
            }

            public Timestamp.Builder getExpDateBuilder() {
                onChanged();
                return getExpDateFieldBuilder().getBuilder();
            }

            @Override // cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder
            public TimestampOrBuilder getExpDateOrBuilder() {
                if (this.expDateBuilder_ != null) {
                    return this.expDateBuilder_.getMessageOrBuilder();
                }
                return this.expDate_ == null ? Timestamp.getDefaultInstance() : this.expDate_;
            }

            private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> getExpDateFieldBuilder() {
                if (this.expDateBuilder_ == null) {
                    this.expDateBuilder_ = new SingleFieldBuilderV3<>(getExpDate(), getParentForChildren(), isClean());
                    this.expDate_ = null;
                }
                return this.expDateBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public Parser<HRUserModuleData> getParserForType() {
            return PARSER;
        }

        public HRUserModuleData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static HRUserModuleData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HRUserModuleData> parser() {
            return PARSER;
        }
    }
}
