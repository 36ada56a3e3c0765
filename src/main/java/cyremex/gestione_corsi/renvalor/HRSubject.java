package cyremex.gestione_corsi.renvalor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HRSubject {
    private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] strings = {"\n\u000fHRSubject.proto\u0012\u001fseling.gestione_corsi.zucchetti\"8\n\u000eHRSubjectIdent\u0012\u0012\n\ncompany_id\u0018\u0001 \u0001(\t\u0012\u0012\n\nsubject_id\u0018\u0002 \u0001(\t\"s\n\rHRSubjectData\u0012;\n\u0002id\u0018\u0001 \u0001(\u000b2/.seling.gestione_corsi.zucchetti.HRSubjectIdent\u0012\u0011\n\tlast_name\u0018\u0002 \u0001(\t\u0012\u0012\n\nfirst_name\u0018\u0003 \u0001(\tBF\n\u001fseling.gestione_corsi.zucchetti\u00aa\u0002\u001fseling.gestione_corsi.zucchetti\u00ba\u0002\u0000b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strings, new Descriptors.FileDescriptor[0]);
        internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor, new String[]{"CompanyId", "SubjectId"});
        internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor, new String[]{"Id", "LastName", "FirstName"});
    }

    private HRSubject() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public interface HRSubjectDataOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        boolean hasId();

        HRSubjectIdent getId();

        HRSubjectIdentOrBuilder getIdOrBuilder();

        String getLastName();

        ByteString getLastNameBytes();

        String getFirstName();

        ByteString getFirstNameBytes();
    }

    public interface HRSubjectIdentOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        String getCompanyId();

        ByteString getCompanyIdBytes();

        String getSubjectId();

        ByteString getSubjectIdBytes();
    }

    public static final class HRSubjectData extends GeneratedMessageV3 implements
            HRSubjectDataOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int LAST_NAME_FIELD_NUMBER = 2;
        public static final int FIRST_NAME_FIELD_NUMBER = 3;
        private static final HRSubjectData DEFAULT_INSTANCE = new HRSubjectData();
        private static final com.google.protobuf.Parser<HRSubjectData> PARSER = new com.google.protobuf.AbstractParser<HRSubjectData>() {
            public HRSubjectData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRSubjectData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        private HRSubjectIdent id_;
        private volatile Object lastName_;
        private volatile Object firstName_;

        private HRSubjectData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private HRSubjectData() {
            this.lastName_ = "";
            this.firstName_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor;
        }

        public static HRSubjectData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data);
        }

        public static HRSubjectData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data);
        }

        public static HRSubjectData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data);
        }

        public static HRSubjectData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectData.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectData.PARSER, input);
        }

        public static HRSubjectData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectData.PARSER, input, extensionRegistry);
        }

        public static HRSubjectData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(HRSubjectData.PARSER, input);
        }

        public static HRSubjectData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(HRSubjectData.PARSER, input, extensionRegistry);
        }

        public static HRSubjectData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectData.PARSER, input);
        }

        public static HRSubjectData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectData.PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return HRSubjectData.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRSubjectData prototype) {
            return HRSubjectData.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static HRSubjectData getDefaultInstance() {
            return HRSubjectData.DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<HRSubjectData> parser() {
            return HRSubjectData.PARSER;
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new HRSubjectData();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRSubjectData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();

            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 -> done = true;
                        case 10 -> {
                            HRSubjectIdent.Builder subBuilder = null;
                            if (this.id_ != null) {
                                subBuilder = this.id_.toBuilder();
                            }
                            this.id_ = input.readMessage(HRSubjectIdent.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.id_);
                                this.id_ = subBuilder.buildPartial();
                            }
                        }
                        case 18 -> this.lastName_ = input.readStringRequireUtf8();
                        case 26 -> this.firstName_ = input.readStringRequireUtf8();
                        default -> {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRSubjectData.class, Builder.class);
        }

        public boolean hasId() {
            return this.id_ != null;
        }

        public HRSubjectIdent getId() {
            return this.id_ == null ? HRSubjectIdent.getDefaultInstance() : this.id_;
        }

        public HRSubjectIdentOrBuilder getIdOrBuilder() {
            return this.getId();
        }

        public String getLastName() {
            Object ref = this.lastName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.lastName_ = s;
                return s;
            }
        }

        public ByteString getLastNameBytes() {
            Object ref = this.lastName_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.lastName_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public String getFirstName() {
            Object ref = this.firstName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.firstName_ = s;
                return s;
            }
        }

        public ByteString getFirstNameBytes() {
            Object ref = this.firstName_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.firstName_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.id_ != null) {
                output.writeMessage(1, this.getId());
            }
            if (!this.getLastNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.lastName_);
            }
            if (!this.getFirstNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.firstName_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.id_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getId());
                }
                if (!this.getLastNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.lastName_);
                }
                if (!this.getFirstNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.firstName_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HRSubjectData)) {
                return super.equals(obj);
            } else {
                HRSubjectData other = (HRSubjectData) obj;
                if (this.hasId() != other.hasId()) {
                    return false;
                } else if (this.hasId() && !this.getId().equals(other.getId())) {
                    return false;
                } else if (!this.getLastName().equals(other.getLastName())) {
                    return false;
                } else if (!this.getFirstName().equals(other.getFirstName())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasId()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getId().hashCode();
                }

                hash = 37 * hash + 2;
                hash = 53 * hash + this.getLastName().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getFirstName().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public com.google.protobuf.Parser<HRSubjectData> getParserForType() {
            return PARSER;
        }

        public HRSubjectData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                HRSubjectDataOrBuilder {
            private SingleFieldBuilderV3<HRSubjectIdent, HRSubjectIdent.Builder, HRSubjectIdentOrBuilder> idBuilder_;
            private HRSubjectIdent id_;
            private Object lastName_ = "";
            private Object firstName_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRSubjectData.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = HRSubjectData.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                if (this.idBuilder_ == null) {
                    this.id_ = null;
                } else {
                    this.id_ = null;
                    this.idBuilder_ = null;
                }

                this.lastName_ = "";
                this.firstName_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectData_descriptor;
            }

            public HRSubjectData getDefaultInstanceForType() {
                return HRSubjectData.getDefaultInstance();
            }

            public HRSubjectData build() {
                HRSubjectData result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HRSubjectData buildPartial() {
                HRSubjectData result = new HRSubjectData(this);
                if (this.idBuilder_ == null) {
                    result.id_ = this.id_;
                } else {
                    result.id_ = this.idBuilder_.build();
                }

                result.lastName_ = this.lastName_;
                result.firstName_ = this.firstName_;
                this.onBuilt();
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
                if (other instanceof HRSubjectData) {
                    return this.mergeFrom((HRSubjectData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HRSubjectData other) {
                if (other == HRSubjectData.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasId()) {
                        this.mergeId(other.getId());
                    }

                    if (!other.getLastName().isEmpty()) {
                        this.lastName_ = other.lastName_;
                        this.onChanged();
                    }

                    if (!other.getFirstName().isEmpty()) {
                        this.firstName_ = other.firstName_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRSubjectData parsedMessage = null;
                try {
                    parsedMessage = HRSubjectData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HRSubjectData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasId() {
                return this.idBuilder_ != null || this.id_ != null;
            }

            public HRSubjectIdent getId() {
                if (this.idBuilder_ == null) {
                    return this.id_ == null ? HRSubjectIdent.getDefaultInstance() : this.id_;
                } else {
                    return this.idBuilder_.getMessage();
                }
            }

            public Builder setId(HRSubjectIdent value) {
                if (this.idBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.id_ = value;
                    this.onChanged();
                } else {
                    this.idBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setId(HRSubjectIdent.Builder builderForValue) {
                if (this.idBuilder_ == null) {
                    this.id_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.idBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeId(HRSubjectIdent value) {
                if (this.idBuilder_ == null) {
                    if (this.id_ != null) {
                        this.id_ = HRSubjectIdent.newBuilder(this.id_).mergeFrom(value).buildPartial();
                    } else {
                        this.id_ = value;
                    }

                    this.onChanged();
                } else {
                    this.idBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearId() {
                if (this.idBuilder_ == null) {
                    this.id_ = null;
                    this.onChanged();
                } else {
                    this.id_ = null;
                    this.idBuilder_ = null;
                }

                return this;
            }

            public HRSubjectIdent.Builder getIdBuilder() {
                this.onChanged();
                return this.getIdFieldBuilder().getBuilder();
            }

            public HRSubjectIdentOrBuilder getIdOrBuilder() {
                if (this.idBuilder_ != null) {
                    return this.idBuilder_.getMessageOrBuilder();
                } else {
                    return this.id_ == null ? HRSubjectIdent.getDefaultInstance() : this.id_;
                }
            }

            private SingleFieldBuilderV3<HRSubjectIdent, HRSubjectIdent.Builder, HRSubjectIdentOrBuilder> getIdFieldBuilder() {
                if (this.idBuilder_ == null) {
                    this.idBuilder_ = new SingleFieldBuilderV3<>(this.getId(), this.getParentForChildren(), this.isClean());
                    this.id_ = null;
                }

                return this.idBuilder_;
            }

            public String getLastName() {
                Object ref = this.lastName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.lastName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLastNameBytes() {
                Object ref = this.lastName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lastName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setLastName(String value) {
                Objects.requireNonNull(value);
                this.lastName_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLastName() {
                this.lastName_ = HRSubjectData.getDefaultInstance().getLastName();
                this.onChanged();
                return this;
            }

            public Builder setLastNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRSubjectData.checkByteStringIsUtf8(value);
                this.lastName_ = value;
                this.onChanged();
                return this;
            }

            public String getFirstName() {
                Object ref = this.firstName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.firstName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getFirstNameBytes() {
                Object ref = this.firstName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.firstName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setFirstName(String value) {
                Objects.requireNonNull(value);
                this.firstName_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearFirstName() {
                this.firstName_ = HRSubjectData.getDefaultInstance().getFirstName();
                this.onChanged();
                return this;
            }

            public Builder setFirstNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRSubjectData.checkByteStringIsUtf8(value);
                this.firstName_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class HRSubjectIdent extends GeneratedMessageV3 implements
            HRSubjectIdentOrBuilder {
        public static final int COMPANY_ID_FIELD_NUMBER = 1;
        public static final int SUBJECT_ID_FIELD_NUMBER = 2;
        private static final HRSubjectIdent DEFAULT_INSTANCE = new HRSubjectIdent();
        private static final com.google.protobuf.Parser<HRSubjectIdent> PARSER = new com.google.protobuf.AbstractParser<HRSubjectIdent>() {
            public HRSubjectIdent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HRSubjectIdent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * <pre>
         * Identificatore dell'azienda
         * </pre>
         * <p>
         * <code>string company_id = 1;</code>
         */
        private volatile Object companyId_;
        /**
         * <pre>
         * Identificatore del dipendente
         * </pre>
         * <p>
         * <code>string subject_id = 2;</code>
         */
        private volatile Object subjectId_;
        private byte memoizedIsInitialized = -1;

        private HRSubjectIdent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private HRSubjectIdent() {
            this.companyId_ = "";
            this.subjectId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor;
        }

        public static HRSubjectIdent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data);
        }

        public static HRSubjectIdent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectIdent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data);
        }

        public static HRSubjectIdent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectIdent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data);
        }

        public static HRSubjectIdent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return HRSubjectIdent.PARSER.parseFrom(data, extensionRegistry);
        }

        public static HRSubjectIdent parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectIdent.PARSER, input);
        }

        public static HRSubjectIdent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectIdent.PARSER, input, extensionRegistry);
        }

        public static HRSubjectIdent parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(HRSubjectIdent.PARSER, input);
        }

        public static HRSubjectIdent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(HRSubjectIdent.PARSER, input, extensionRegistry);
        }

        public static HRSubjectIdent parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectIdent.PARSER, input);
        }

        public static HRSubjectIdent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(HRSubjectIdent.PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == HRSubjectIdent.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Builder newBuilder() {
            return HRSubjectIdent.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HRSubjectIdent prototype) {
            return HRSubjectIdent.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static HRSubjectIdent getDefaultInstance() {
            return HRSubjectIdent.DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<HRSubjectIdent> parser() {
            return HRSubjectIdent.PARSER;
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new HRSubjectIdent();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HRSubjectIdent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();

            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 -> done = true;
                        case 10 -> this.companyId_ = input.readStringRequireUtf8();
                        case 18 -> this.subjectId_ = input.readStringRequireUtf8();
                        default -> {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRSubjectIdent.class, Builder.class);
        }

        /**
         * <pre>
         * Identificatore dell'azienda
         * </pre>
         * <p>
         * <code>string company_id = 1;</code>
         *
         * @return The companyId.
         */
        public String getCompanyId() {
            Object ref = this.companyId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.companyId_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * Identificatore dell'azienda
         * </pre>
         * <p>
         * <code>string company_id = 1;</code>
         *
         * @return The bytes for companyId.
         */
        public ByteString getCompanyIdBytes() {
            Object ref = this.companyId_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.companyId_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * Identificatore del dipendente
         * </pre>
         * <p>
         * <code>string subject_id = 2;</code>
         *
         * @return The subjectId.
         */
        public String getSubjectId() {
            Object ref = this.subjectId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.subjectId_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * Identificatore del dipendente
         * </pre>
         * <p>
         * <code>string subject_id = 2;</code>
         *
         * @return The bytes for subjectId.
         */
        public ByteString getSubjectIdBytes() {
            Object ref = this.subjectId_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.subjectId_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getCompanyIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.companyId_);
            }

            if (!this.getSubjectIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.subjectId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getCompanyIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.companyId_);
                }

                if (!this.getSubjectIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.subjectId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HRSubjectIdent)) {
                return super.equals(obj);
            } else {
                HRSubjectIdent other = (HRSubjectIdent) obj;
                if (!this.getCompanyId().equals(other.getCompanyId())) {
                    return false;
                } else if (!this.getSubjectId().equals(other.getSubjectId())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getCompanyId().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getSubjectId().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public com.google.protobuf.Parser<HRSubjectIdent> getParserForType() {
            return HRSubjectIdent.PARSER;
        }

        public HRSubjectIdent getDefaultInstanceForType() {
            return HRSubjectIdent.DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                HRSubjectIdentOrBuilder {
            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             *
             * <code>string company_id = 1;</code>
             */
            private Object companyId_ = "";
            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             *
             * <code>string subject_id = 2;</code>
             */
            private Object subjectId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRSubjectIdent.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = HRSubjectIdent.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.companyId_ = "";
                this.subjectId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HRSubject.internal_static_cyremex_gestione_corsi_renvalor_HRSubjectIdent_descriptor;
            }

            public HRSubjectIdent getDefaultInstanceForType() {
                return HRSubjectIdent.getDefaultInstance();
            }

            public HRSubjectIdent build() {
                HRSubjectIdent result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HRSubjectIdent buildPartial() {
                HRSubjectIdent result = new HRSubjectIdent(this);
                result.companyId_ = this.companyId_;
                result.subjectId_ = this.subjectId_;
                this.onBuilt();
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
                if (other instanceof HRSubjectIdent) {
                    return this.mergeFrom((HRSubjectIdent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HRSubjectIdent other) {
                if (other == HRSubjectIdent.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getCompanyId().isEmpty()) {
                        this.companyId_ = other.companyId_;
                        this.onChanged();
                    }

                    if (!other.getSubjectId().isEmpty()) {
                        this.subjectId_ = other.subjectId_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HRSubjectIdent parsedMessage = null;
                try {
                    parsedMessage = HRSubjectIdent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HRSubjectIdent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             * <p>
             * <code>string company_id = 1;</code>
             *
             * @return The companyId.
             */
            public String getCompanyId() {
                Object ref = this.companyId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.companyId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             * <p>
             * <code>string company_id = 1;</code>
             *
             * @return The bytes for companyId.
             */
            public ByteString getCompanyIdBytes() {
                Object ref = this.companyId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.companyId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             * <p>
             * <code>string company_id = 1;</code>
             *
             * @param value The companyId to set.
             * @return This builder for chaining.
             */
            public Builder setCompanyId(String value) {
                Objects.requireNonNull(value);
                this.companyId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             * <p>
             * <code>string company_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCompanyId() {
                this.companyId_ = HRSubjectIdent.getDefaultInstance().getCompanyId();
                this.onChanged();
                return this;
            }

            /**
             * <pre>
             * Identificatore dell'azienda
             * </pre>
             * <p>
             * <code>string company_id = 1;</code>
             *
             * @param value The bytes for companyId to set.
             * @return This builder for chaining.
             */
            public Builder setCompanyIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRSubjectIdent.checkByteStringIsUtf8(value);
                this.companyId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             * <p>
             * <code>string subject_id = 2;</code>
             *
             * @return The subjectId.
             */
            public String getSubjectId() {
                Object ref = this.subjectId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.subjectId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             * <p>
             * <code>string subject_id = 2;</code>
             *
             * @return The bytes for subjectId.
             */
            public ByteString getSubjectIdBytes() {
                Object ref = this.subjectId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.subjectId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             * <p>
             * <code>string subject_id = 2;</code>
             *
             * @param value The subjectId to set.
             * @return This builder for chaining.
             */
            public Builder setSubjectId(String value) {
                Objects.requireNonNull(value);
                this.subjectId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             * <p>
             * <code>string subject_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSubjectId() {
                this.subjectId_ = HRSubjectIdent.getDefaultInstance().getSubjectId();
                this.onChanged();
                return this;
            }

            /**
             * <pre>
             * Identificatore del dipendente
             * </pre>
             * <p>
             * <code>string subject_id = 2;</code>
             *
             * @param value The bytes for subjectId to set.
             * @return This builder for chaining.
             */
            public Builder setSubjectIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                HRSubjectIdent.checkByteStringIsUtf8(value);
                this.subjectId_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
