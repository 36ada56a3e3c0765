package com.renvalor.hrprotobuf.gtl;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Descriptors;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsGtlSendArrearsTmw {
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        java.lang.String[] descriptorData = new java.lang.String[]{"\n'hr/gtl/hr_ws_gtl_send_arrears_tmw.proto\u0012\u001ccom.zucchetti.hrprotobuf.gtl\u001a\"common/web_service_responses.proto\u001a\u001fhr/gtl/hr_arrears_gtl_tmw.proto\"\u00f8\u0001\n\u0017SendArrearsTMWParameter\u0012S\n\noperations\u0018\u0001 \u0003(\u000b2?.com.zucchetti.hrprotobuf.gtl.SendArrearsTMWParameter.Operation\u001a\u0087\u0001\n\tOperation\u0012>\n\u0006status\u0018\u0001 \u0001(\u000b2..com.zucchetti.commonprotobuf.RecordSendStatus\u0012:\n\u0006record\u0018\u0002 \u0001(\u000b2*.com.zucchetti.hrprotobuf.gtl.ArrearRecord\"\u00dc\u0001\n\u0016SendArrearsTMWResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprotobuf.WebServiceResponse\u0012A\n\u0006errors\u0018\u0002 \u0003(\u000b21.com.zucchetti.commonprotobuf.RecordErrorResponse\u0012;\n\u0007arrears\u0018\u0003 \u0003(\u000b2*.com.zucchetti.hrprotobuf.gtl.ArrearRecordB@\n\u001ccom.zucchetti.hrprotobuf.gtl\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.gtl\u00ba\u0002\u0000b\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), HrArrearsGtlTmw.getDescriptor()});
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor, new java.lang.String[]{"Operations"});
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor = internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor.getNestedTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor, new java.lang.String[]{"Status", "Record"});
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor, new java.lang.String[]{"Response", "Errors", "Arrears"});
        WebServiceResponses.getDescriptor();
        HrArrearsGtlTmw.getDescriptor();
    }

    private HrWsGtlSendArrearsTmw() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite)registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface SendArrearsTMWParameterOrBuilder extends com.google.protobuf.MessageOrBuilder {
        List<SendArrearsTMWParameter.Operation> getOperationsList();

        SendArrearsTMWParameter.Operation getOperations(int index);

        int getOperationsCount();

        List<? extends SendArrearsTMWParameter.OperationOrBuilder> getOperationsOrBuilderList();

        SendArrearsTMWParameter.OperationOrBuilder getOperationsOrBuilder(int index);
    }

    public static final class SendArrearsTMWParameter extends com.google.protobuf.GeneratedMessageV3 implements HrWsGtlSendArrearsTmw.SendArrearsTMWParameterOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int OPERATIONS_FIELD_NUMBER = 1;
        private List<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation> operations_;
        private byte memoizedIsInitialized = -1;
        private static final HrWsGtlSendArrearsTmw.SendArrearsTMWParameter DEFAULT_INSTANCE = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter();
        private static final com.google.protobuf.Parser<SendArrearsTMWParameter> PARSER = new com.google.protobuf.AbstractParser<SendArrearsTMWParameter>() {
            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter(input, extensionRegistry);
            }
        };

        private SendArrearsTMWParameter(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SendArrearsTMWParameter() {
            this.operations_ = Collections.emptyList();
        }

        protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendArrearsTMWParameter(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            byte mutableBitField0 = 0;

            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutableBitField0 & 1) == 0) {
                                this.operations_ = new ArrayList<>();
                                mutableBitField0 = (byte)(mutableBitField0 | 1);
                            }

                            this.operations_.add(input.readMessage(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.parser(), extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new com.google.protobuf.InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutableBitField0 & 1) != 0) {
                    this.operations_ = Collections.unmodifiableList(this.operations_);
                }

                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor;
        }

        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.class, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder.class);
        }

        public List<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation> getOperationsList() {
            return this.operations_;
        }

        public List<? extends HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder> getOperationsOrBuilderList() {
            return this.operations_;
        }

        public int getOperationsCount() {
            return this.operations_.size();
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation getOperations(int index) {
            return this.operations_.get(index);
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder getOperationsOrBuilder(int index) {
            return this.operations_.get(index);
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

        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            for(int i = 0; i < this.operations_.size(); ++i) {
                output.writeMessage(1, this.operations_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for(int i = 0; i < this.operations_.size(); ++i) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.operations_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWParameter)) {
                return super.equals(obj);
            } else {
                HrWsGtlSendArrearsTmw.SendArrearsTMWParameter other = (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter)obj;
                if (!this.getOperationsList().equals(other.getOperationsList())) {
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
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.getOperationsCount() > 0) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.getOperationsList().hashCode();
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseDelimitedFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder newBuilderForType() {
            return newBuilder();
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder newBuilder(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder() : (new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder()).mergeFrom(this);
        }

        protected HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder builder = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder(parent);
            return builder;
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<SendArrearsTMWParameter> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<SendArrearsTMWParameter> getParserForType() {
            return PARSER;
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements HrWsGtlSendArrearsTmw.SendArrearsTMWParameterOrBuilder {
            private int bitField0_;
            private List<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation> operations_;
            private com.google.protobuf.RepeatedFieldBuilderV3<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder> operationsBuilder_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor;
            }

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.class, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder.class);
            }

            private Builder() {
                this.operations_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.operations_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.alwaysUseFieldBuilders) {
                    this.getOperationsFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                if (this.operationsBuilder_ == null) {
                    this.operations_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.operationsBuilder_.clear();
                }

                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_descriptor;
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter getDefaultInstanceForType() {
                return HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.getDefaultInstance();
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter build() {
                HrWsGtlSendArrearsTmw.SendArrearsTMWParameter result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter buildPartial() {
                HrWsGtlSendArrearsTmw.SendArrearsTMWParameter result = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter(this);
                if (this.operationsBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.operations_ = Collections.unmodifiableList(this.operations_);
                        this.bitField0_ &= -2;
                    }

                    result.operations_ = this.operations_;
                } else {
                    result.operations_ = this.operationsBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWParameter) {
                    return this.mergeFrom((HrWsGtlSendArrearsTmw.SendArrearsTMWParameter)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter other) {
                if (other == HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.getDefaultInstance()) {
                    return this;
                } else {
                    if (this.operationsBuilder_ == null) {
                        if (!other.operations_.isEmpty()) {
                            if (this.operations_.isEmpty()) {
                                this.operations_ = other.operations_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureOperationsIsMutable();
                                this.operations_.addAll(other.operations_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.operations_.isEmpty()) {
                        if (this.operationsBuilder_.isEmpty()) {
                            this.operationsBuilder_.dispose();
                            this.operationsBuilder_ = null;
                            this.operations_ = other.operations_;
                            this.bitField0_ &= -2;
                            this.operationsBuilder_ = HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.alwaysUseFieldBuilders ? this.getOperationsFieldBuilder() : null;
                        } else {
                            this.operationsBuilder_.addAllMessages(other.operations_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                HrWsGtlSendArrearsTmw.SendArrearsTMWParameter parsedMessage = null;

                try {
                    parsedMessage = HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private void ensureOperationsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.operations_ = new ArrayList<>(this.operations_);
                    this.bitField0_ |= 1;
                }

            }

            public List<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation> getOperationsList() {
                if (this.operationsBuilder_ == null) {
                    return Collections.unmodifiableList(this.operations_);
                } else {
                    return this.operationsBuilder_.getMessageList();
                }
            }

            public int getOperationsCount() {
                if (this.operationsBuilder_ == null) {
                    return this.operations_.size();
                } else {
                    return this.operationsBuilder_.getCount();
                }
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation getOperations(int index) {
                if (this.operationsBuilder_ == null) {
                    return this.operations_.get(index);
                } else {
                    return this.operationsBuilder_.getMessage(index);
                }
            }

            public Builder setOperations(int index, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation value) {
                if (this.operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureOperationsIsMutable();
                    this.operations_.set(index, value);
                    this.onChanged();
                } else {
                    this.operationsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setOperations(int index, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder builderForValue) {
                if (this.operationsBuilder_ == null) {
                    this.ensureOperationsIsMutable();
                    this.operations_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.operationsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addOperations(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation value) {
                if (this.operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureOperationsIsMutable();
                    this.operations_.add(value);
                    this.onChanged();
                } else {
                    this.operationsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addOperations(int index, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation value) {
                if (this.operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureOperationsIsMutable();
                    this.operations_.add(index, value);
                    this.onChanged();
                } else {
                    this.operationsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addOperations(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder builderForValue) {
                if (this.operationsBuilder_ == null) {
                    this.ensureOperationsIsMutable();
                    this.operations_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.operationsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addOperations(int index, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder builderForValue) {
                if (this.operationsBuilder_ == null) {
                    this.ensureOperationsIsMutable();
                    this.operations_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.operationsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllOperations(Iterable<? extends HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation> values) {
                if (this.operationsBuilder_ == null) {
                    this.ensureOperationsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.operations_);
                    this.onChanged();
                } else {
                    this.operationsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearOperations() {
                if (this.operationsBuilder_ == null) {
                    this.operations_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.operationsBuilder_.clear();
                }

                return this;
            }

            public Builder removeOperations(int index) {
                if (this.operationsBuilder_ == null) {
                    this.ensureOperationsIsMutable();
                    this.operations_.remove(index);
                    this.onChanged();
                } else {
                    this.operationsBuilder_.remove(index);
                }

                return this;
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder getOperationsBuilder(int index) {
                return this.getOperationsFieldBuilder().getBuilder(index);
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder getOperationsOrBuilder(int index) {
                return this.operationsBuilder_ == null ? this.operations_.get(index) : this.operationsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder> getOperationsOrBuilderList() {
                return this.operationsBuilder_ == null ? Collections.unmodifiableList(this.operations_) : this.operationsBuilder_.getMessageOrBuilderList();
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder addOperationsBuilder() {
                return this.getOperationsFieldBuilder().addBuilder(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.getDefaultInstance());
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder addOperationsBuilder(int index) {
                return this.getOperationsFieldBuilder().addBuilder(index, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.getDefaultInstance());
            }

            public List<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder> getOperationsBuilderList() {
                return this.getOperationsFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder> getOperationsFieldBuilder() {
                if (this.operationsBuilder_ == null) {
                    this.operationsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(this.operations_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.operations_ = null;
                }

                return this.operationsBuilder_;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public interface OperationOrBuilder extends com.google.protobuf.MessageOrBuilder {
            boolean hasStatus();

            WebServiceResponses.RecordSendStatus getStatus();

            WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder();

            boolean hasRecord();

            HrArrearsGtlTmw.ArrearRecord getRecord();

            HrArrearsGtlTmw.ArrearRecordOrBuilder getRecordOrBuilder();
        }

        public static final class Operation extends com.google.protobuf.GeneratedMessageV3 implements HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder {
            private static final long serialVersionUID = 0L;
            public static final int STATUS_FIELD_NUMBER = 1;
            private WebServiceResponses.RecordSendStatus status_;
            public static final int RECORD_FIELD_NUMBER = 2;
            private HrArrearsGtlTmw.ArrearRecord record_;
            private byte memoizedIsInitialized = -1;
            private static final HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation DEFAULT_INSTANCE = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation();
            private static final com.google.protobuf.Parser<Operation> PARSER = new com.google.protobuf.AbstractParser<Operation>() {
                public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation(input, extensionRegistry);
                }
            };

            private Operation(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Operation() {
            }

            protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation();
            }

            public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private Operation(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = com.google.protobuf.UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while(true) {
                        while(!done) {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    WebServiceResponses.RecordSendStatus.Builder statusSubBuilder = null;
                                    if (this.status_ != null) {
                                        statusSubBuilder = this.status_.toBuilder();
                                    }

                                    this.status_ = input.readMessage(WebServiceResponses.RecordSendStatus.parser(), extensionRegistry);
                                    if (statusSubBuilder != null) {
                                        statusSubBuilder.mergeFrom(this.status_);
                                        this.status_ = statusSubBuilder.buildPartial();
                                    }
                                    break;
                                case 18:
                                    HrArrearsGtlTmw.ArrearRecord.Builder recordSubBuilder = null;
                                    if (this.record_ != null) {
                                        recordSubBuilder = this.record_.toBuilder();
                                    }

                                    this.record_ = input.readMessage(HrArrearsGtlTmw.ArrearRecord.parser(), extensionRegistry);
                                    if (recordSubBuilder != null) {
                                        recordSubBuilder.mergeFrom(this.record_);
                                        this.record_ = recordSubBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                            }
                        }

                        return;
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new com.google.protobuf.InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                }

            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor;
            }

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.class, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder.class);
            }

            public boolean hasStatus() {
                return this.status_ != null;
            }

            public WebServiceResponses.RecordSendStatus getStatus() {
                return this.status_ == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : this.status_;
            }

            public WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder() {
                return this.getStatus();
            }

            public boolean hasRecord() {
                return this.record_ != null;
            }

            public HrArrearsGtlTmw.ArrearRecord getRecord() {
                return this.record_ == null ? HrArrearsGtlTmw.ArrearRecord.getDefaultInstance() : this.record_;
            }

            public HrArrearsGtlTmw.ArrearRecordOrBuilder getRecordOrBuilder() {
                return this.getRecord();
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

            public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
                if (this.status_ != null) {
                    output.writeMessage(1, this.getStatus());
                }

                if (this.record_ != null) {
                    output.writeMessage(2, this.getRecord());
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (this.status_ != null) {
                        size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.getStatus());
                    }

                    if (this.record_ != null) {
                        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.getRecord());
                    }

                    size += this.unknownFields.getSerializedSize();
                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation)) {
                    return super.equals(obj);
                } else {
                    HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation other = (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation)obj;
                    if (this.hasStatus() != other.hasStatus()) {
                        return false;
                    } else if (this.hasStatus() && !this.getStatus().equals(other.getStatus())) {
                        return false;
                    } else if (this.hasRecord() != other.hasRecord()) {
                        return false;
                    } else if (this.hasRecord() && !this.getRecord().equals(other.getRecord())) {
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
                    int hash = 779;
                    hash = hash + getDescriptor().hashCode();
                    if (this.hasStatus()) {
                        hash = hash * 37 + 1;
                        hash = hash * 53 + this.getStatus().hashCode();
                    }

                    if (this.hasRecord()) {
                        hash = hash * 37 + 2;
                        hash = hash * 53 + this.getRecord().hashCode();
                    }

                    hash = hash * 29 + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(InputStream input) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseDelimitedFrom(InputStream input) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder newBuilderForType() {
                return newBuilder();
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder newBuilder(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder() : (new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder()).mergeFrom(this);
            }

            protected HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder builder = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder(parent);
                return builder;
            }

            public static HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static com.google.protobuf.Parser<Operation> parser() {
                return PARSER;
            }

            public com.google.protobuf.Parser<Operation> getParserForType() {
                return PARSER;
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.OperationOrBuilder {
                private WebServiceResponses.RecordSendStatus status_;
                private com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> statusBuilder_;
                private HrArrearsGtlTmw.ArrearRecord record_;
                private com.google.protobuf.SingleFieldBuilderV3<HrArrearsGtlTmw.ArrearRecord, HrArrearsGtlTmw.ArrearRecord.Builder, HrArrearsGtlTmw.ArrearRecordOrBuilder> recordBuilder_;

                public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                    return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor;
                }

                protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.class, HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.Builder.class);
                }

                private Builder() {
                    this.maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.alwaysUseFieldBuilders) {
                    }

                }

                public Builder clear() {
                    super.clear();
                    if (this.statusBuilder_ == null) {
                        this.status_ = null;
                    } else {
                        this.status_ = null;
                        this.statusBuilder_ = null;
                    }

                    if (this.recordBuilder_ == null) {
                        this.record_ = null;
                    } else {
                        this.record_ = null;
                        this.recordBuilder_ = null;
                    }

                    return this;
                }

                public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                    return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWParameter_Operation_descriptor;
                }

                public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation getDefaultInstanceForType() {
                    return HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.getDefaultInstance();
                }

                public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation build() {
                    HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation buildPartial() {
                    HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation result = new HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation(this);
                    if (this.statusBuilder_ == null) {
                        result.status_ = this.status_;
                    } else {
                        result.status_ = this.statusBuilder_.build();
                    }

                    if (this.recordBuilder_ == null) {
                        result.record_ = this.record_;
                    } else {
                        result.record_ = this.recordBuilder_.build();
                    }

                    this.onBuilt();
                    return result;
                }

                public Builder clone() {
                    return super.clone();
                }

                public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                public Builder mergeFrom(com.google.protobuf.Message other) {
                    if (other instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation) {
                        return this.mergeFrom((HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation other) {
                    if (other == HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasStatus()) {
                            this.mergeStatus(other.getStatus());
                        }

                        if (other.hasRecord()) {
                            this.mergeRecord(other.getRecord());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                    HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation parsedMessage = null;

                    try {
                        parsedMessage = HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        parsedMessage = (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasStatus() {
                    return this.statusBuilder_ != null || this.status_ != null;
                }

                public WebServiceResponses.RecordSendStatus getStatus() {
                    if (this.statusBuilder_ == null) {
                        return this.status_ == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : this.status_;
                    } else {
                        return this.statusBuilder_.getMessage();
                    }
                }

                public Builder setStatus(WebServiceResponses.RecordSendStatus value) {
                    if (this.statusBuilder_ == null) {
                        Objects.requireNonNull(value);
                        this.status_ = value;
                        this.onChanged();
                    } else {
                        this.statusBuilder_.setMessage(value);
                    }

                    return this;
                }

                public Builder setStatus(WebServiceResponses.RecordSendStatus.Builder builderForValue) {
                    if (this.statusBuilder_ == null) {
                        this.status_ = builderForValue.build();
                        this.onChanged();
                    } else {
                        this.statusBuilder_.setMessage(builderForValue.build());
                    }

                    return this;
                }

                public Builder mergeStatus(WebServiceResponses.RecordSendStatus value) {
                    if (this.statusBuilder_ == null) {
                        if (this.status_ != null) {
                            this.status_ = WebServiceResponses.RecordSendStatus.newBuilder(this.status_).mergeFrom(value).buildPartial();
                        } else {
                            this.status_ = value;
                        }

                        this.onChanged();
                    } else {
                        this.statusBuilder_.mergeFrom(value);
                    }

                    return this;
                }

                public Builder clearStatus() {
                    if (this.statusBuilder_ == null) {
                        this.status_ = null;
                        this.onChanged();
                    } else {
                        this.status_ = null;
                        this.statusBuilder_ = null;
                    }

                    return this;
                }

                public WebServiceResponses.RecordSendStatus.Builder getStatusBuilder() {
                    this.onChanged();
                    return this.getStatusFieldBuilder().getBuilder();
                }

                public WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder() {
                    if (this.statusBuilder_ != null) {
                        return this.statusBuilder_.getMessageOrBuilder();
                    } else {
                        return this.status_ == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : this.status_;
                    }
                }

                private com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> getStatusFieldBuilder() {
                    if (this.statusBuilder_ == null) {
                        this.statusBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(this.getStatus(), this.getParentForChildren(), this.isClean());
                        this.status_ = null;
                    }

                    return this.statusBuilder_;
                }

                public boolean hasRecord() {
                    return this.recordBuilder_ != null || this.record_ != null;
                }

                public HrArrearsGtlTmw.ArrearRecord getRecord() {
                    if (this.recordBuilder_ == null) {
                        return this.record_ == null ? HrArrearsGtlTmw.ArrearRecord.getDefaultInstance() : this.record_;
                    } else {
                        return this.recordBuilder_.getMessage();
                    }
                }

                public Builder setRecord(HrArrearsGtlTmw.ArrearRecord value) {
                    if (this.recordBuilder_ == null) {
                        Objects.requireNonNull(value);
                        this.record_ = value;
                        this.onChanged();
                    } else {
                        this.recordBuilder_.setMessage(value);
                    }

                    return this;
                }

                public Builder setRecord(HrArrearsGtlTmw.ArrearRecord.Builder builderForValue) {
                    if (this.recordBuilder_ == null) {
                        this.record_ = builderForValue.build();
                        this.onChanged();
                    } else {
                        this.recordBuilder_.setMessage(builderForValue.build());
                    }

                    return this;
                }

                public Builder mergeRecord(HrArrearsGtlTmw.ArrearRecord value) {
                    if (this.recordBuilder_ == null) {
                        if (this.record_ != null) {
                            this.record_ = HrArrearsGtlTmw.ArrearRecord.newBuilder(this.record_).mergeFrom(value).buildPartial();
                        } else {
                            this.record_ = value;
                        }

                        this.onChanged();
                    } else {
                        this.recordBuilder_.mergeFrom(value);
                    }

                    return this;
                }

                public Builder clearRecord() {
                    if (this.recordBuilder_ == null) {
                        this.record_ = null;
                        this.onChanged();
                    } else {
                        this.record_ = null;
                        this.recordBuilder_ = null;
                    }

                    return this;
                }

                public HrArrearsGtlTmw.ArrearRecord.Builder getRecordBuilder() {
                    this.onChanged();
                    return this.getRecordFieldBuilder().getBuilder();
                }

                public HrArrearsGtlTmw.ArrearRecordOrBuilder getRecordOrBuilder() {
                    if (this.recordBuilder_ != null) {
                        return this.recordBuilder_.getMessageOrBuilder();
                    } else {
                        return this.record_ == null ? HrArrearsGtlTmw.ArrearRecord.getDefaultInstance() : this.record_;
                    }
                }

                private com.google.protobuf.SingleFieldBuilderV3<HrArrearsGtlTmw.ArrearRecord, HrArrearsGtlTmw.ArrearRecord.Builder, HrArrearsGtlTmw.ArrearRecordOrBuilder> getRecordFieldBuilder() {
                    if (this.recordBuilder_ == null) {
                        this.recordBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(this.getRecord(), this.getParentForChildren(), this.isClean());
                        this.record_ = null;
                    }

                    return this.recordBuilder_;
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

    public interface SendArrearsTMWResponseOrBuilder extends com.google.protobuf.MessageOrBuilder {
        boolean hasResponse();

        WebServiceResponses.WebServiceResponse getResponse();

        WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

        List<WebServiceResponses.RecordErrorResponse> getErrorsList();

        WebServiceResponses.RecordErrorResponse getErrors(int index);

        int getErrorsCount();

        List<? extends WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsOrBuilderList();

        WebServiceResponses.RecordErrorResponseOrBuilder getErrorsOrBuilder(int index);

        List<HrArrearsGtlTmw.ArrearRecord> getArrearsList();

        HrArrearsGtlTmw.ArrearRecord getArrears(int index);

        int getArrearsCount();

        List<? extends HrArrearsGtlTmw.ArrearRecordOrBuilder> getArrearsOrBuilderList();

        HrArrearsGtlTmw.ArrearRecordOrBuilder getArrearsOrBuilder(int index);
    }

    public static final class SendArrearsTMWResponse extends com.google.protobuf.GeneratedMessageV3 implements HrWsGtlSendArrearsTmw.SendArrearsTMWResponseOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private WebServiceResponses.WebServiceResponse response_;
        public static final int ERRORS_FIELD_NUMBER = 2;
        private List<WebServiceResponses.RecordErrorResponse> errors_;
        public static final int ARREARS_FIELD_NUMBER = 3;
        private List<HrArrearsGtlTmw.ArrearRecord> arrears_;
        private byte memoizedIsInitialized = -1;
        private static final HrWsGtlSendArrearsTmw.SendArrearsTMWResponse DEFAULT_INSTANCE = new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse();
        private static final com.google.protobuf.Parser<SendArrearsTMWResponse> PARSER = new com.google.protobuf.AbstractParser<SendArrearsTMWResponse>() {
            public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse(input, extensionRegistry);
            }
        };

        private SendArrearsTMWResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SendArrearsTMWResponse() {
            this.errors_ = Collections.emptyList();
            this.arrears_ = Collections.emptyList();
        }

        protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendArrearsTMWResponse(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            byte mutableBitField0 = 0;

            try {
                while(true) {
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                WebServiceResponses.WebServiceResponse.Builder subBuilder = null;
                                if (this.response_ != null) {
                                    subBuilder = this.response_.toBuilder();
                                }

                                this.response_ = input.readMessage(WebServiceResponses.WebServiceResponse.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.response_);
                                    this.response_ = subBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                if ((mutableBitField0 & 1) == 0) {
                                    this.errors_ = new ArrayList<>();
                                    mutableBitField0 = (byte)(mutableBitField0 | 1);
                                }

                                this.errors_.add(input.readMessage(WebServiceResponses.RecordErrorResponse.parser(), extensionRegistry));
                                break;
                            case 26:
                                if ((mutableBitField0 & 2) == 0) {
                                    this.arrears_ = new ArrayList<>();
                                    mutableBitField0 = (byte)(mutableBitField0 | 2);
                                }

                                this.arrears_.add(input.readMessage(HrArrearsGtlTmw.ArrearRecord.parser(), extensionRegistry));
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }

                    return;
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new com.google.protobuf.InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutableBitField0 & 1) != 0) {
                    this.errors_ = Collections.unmodifiableList(this.errors_);
                }

                if ((mutableBitField0 & 2) != 0) {
                    this.arrears_ = Collections.unmodifiableList(this.arrears_);
                }

                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor;
        }

        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.class, HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder.class);
        }

        public boolean hasResponse() {
            return this.response_ != null;
        }

        public WebServiceResponses.WebServiceResponse getResponse() {
            return this.response_ == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : this.response_;
        }

        public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
            return this.getResponse();
        }

        public List<WebServiceResponses.RecordErrorResponse> getErrorsList() {
            return this.errors_;
        }

        public List<? extends WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsOrBuilderList() {
            return this.errors_;
        }

        public int getErrorsCount() {
            return this.errors_.size();
        }

        public WebServiceResponses.RecordErrorResponse getErrors(int index) {
            return this.errors_.get(index);
        }

        public WebServiceResponses.RecordErrorResponseOrBuilder getErrorsOrBuilder(int index) {
            return this.errors_.get(index);
        }

        public List<HrArrearsGtlTmw.ArrearRecord> getArrearsList() {
            return this.arrears_;
        }

        public List<? extends HrArrearsGtlTmw.ArrearRecordOrBuilder> getArrearsOrBuilderList() {
            return this.arrears_;
        }

        public int getArrearsCount() {
            return this.arrears_.size();
        }

        public HrArrearsGtlTmw.ArrearRecord getArrears(int index) {
            return this.arrears_.get(index);
        }

        public HrArrearsGtlTmw.ArrearRecordOrBuilder getArrearsOrBuilder(int index) {
            return this.arrears_.get(index);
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

        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.response_ != null) {
                output.writeMessage(1, this.getResponse());
            }

            int i;
            for(i = 0; i < this.errors_.size(); ++i) {
                output.writeMessage(2, this.errors_.get(i));
            }

            for(i = 0; i < this.arrears_.size(); ++i) {
                output.writeMessage(3, this.arrears_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.response_ != null) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.getResponse());
                }

                int i;
                for(i = 0; i < this.errors_.size(); ++i) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.errors_.get(i));
                }

                for(i = 0; i < this.arrears_.size(); ++i) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.arrears_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWResponse)) {
                return super.equals(obj);
            } else {
                HrWsGtlSendArrearsTmw.SendArrearsTMWResponse other = (HrWsGtlSendArrearsTmw.SendArrearsTMWResponse)obj;
                if (this.hasResponse() != other.hasResponse()) {
                    return false;
                } else if (this.hasResponse() && !this.getResponse().equals(other.getResponse())) {
                    return false;
                } else if (!this.getErrorsList().equals(other.getErrorsList())) {
                    return false;
                } else if (!this.getArrearsList().equals(other.getArrearsList())) {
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
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.hasResponse()) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.getResponse().hashCode();
                }

                if (this.getErrorsCount() > 0) {
                    hash = hash * 37 + 2;
                    hash = hash * 53 + this.getErrorsList().hashCode();
                }

                if (this.getArrearsCount() > 0) {
                    hash = hash * 37 + 3;
                    hash = hash * 53 + this.getArrearsList().hashCode();
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseDelimitedFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder newBuilder(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder() : (new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder()).mergeFrom(this);
        }

        protected HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder builder = new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder(parent);
            return builder;
        }

        public static HrWsGtlSendArrearsTmw.SendArrearsTMWResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<SendArrearsTMWResponse> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<SendArrearsTMWResponse> getParserForType() {
            return PARSER;
        }

        public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements HrWsGtlSendArrearsTmw.SendArrearsTMWResponseOrBuilder {
            private int bitField0_;
            private WebServiceResponses.WebServiceResponse response_;
            private com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
            private List<WebServiceResponses.RecordErrorResponse> errors_;
            private com.google.protobuf.RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> errorsBuilder_;
            private List<HrArrearsGtlTmw.ArrearRecord> arrears_;
            private com.google.protobuf.RepeatedFieldBuilderV3<HrArrearsGtlTmw.ArrearRecord, HrArrearsGtlTmw.ArrearRecord.Builder, HrArrearsGtlTmw.ArrearRecordOrBuilder> arrearsBuilder_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor;
            }

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.class, HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder.class);
            }

            private Builder() {
                this.errors_ = Collections.emptyList();
                this.arrears_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.errors_ = Collections.emptyList();
                this.arrears_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.alwaysUseFieldBuilders) {
                    this.getErrorsFieldBuilder();
                    this.getArrearsFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }

                if (this.errorsBuilder_ == null) {
                    this.errors_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.errorsBuilder_.clear();
                }

                if (this.arrearsBuilder_ == null) {
                    this.arrears_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.arrearsBuilder_.clear();
                }

                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return HrWsGtlSendArrearsTmw.internal_static_com_renvalor_hrprotobuf_gtl_SendArrearsTMWResponse_descriptor;
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse getDefaultInstanceForType() {
                return HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.getDefaultInstance();
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse build() {
                HrWsGtlSendArrearsTmw.SendArrearsTMWResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HrWsGtlSendArrearsTmw.SendArrearsTMWResponse buildPartial() {
                HrWsGtlSendArrearsTmw.SendArrearsTMWResponse result = new HrWsGtlSendArrearsTmw.SendArrearsTMWResponse(this);
                if (this.responseBuilder_ == null) {
                    result.response_ = this.response_;
                } else {
                    result.response_ = this.responseBuilder_.build();
                }

                if (this.errorsBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.errors_ = Collections.unmodifiableList(this.errors_);
                        this.bitField0_ &= -2;
                    }

                    result.errors_ = this.errors_;
                } else {
                    result.errors_ = this.errorsBuilder_.build();
                }

                if (this.arrearsBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.arrears_ = Collections.unmodifiableList(this.arrears_);
                        this.bitField0_ &= -3;
                    }

                    result.arrears_ = this.arrears_;
                } else {
                    result.arrears_ = this.arrearsBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof HrWsGtlSendArrearsTmw.SendArrearsTMWResponse) {
                    return this.mergeFrom((HrWsGtlSendArrearsTmw.SendArrearsTMWResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse other) {
                if (other == HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasResponse()) {
                        this.mergeResponse(other.getResponse());
                    }

                    if (this.errorsBuilder_ == null) {
                        if (!other.errors_.isEmpty()) {
                            if (this.errors_.isEmpty()) {
                                this.errors_ = other.errors_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureErrorsIsMutable();
                                this.errors_.addAll(other.errors_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.errors_.isEmpty()) {
                        if (this.errorsBuilder_.isEmpty()) {
                            this.errorsBuilder_.dispose();
                            this.errorsBuilder_ = null;
                            this.errors_ = other.errors_;
                            this.bitField0_ &= -2;
                            this.errorsBuilder_ = HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.alwaysUseFieldBuilders ? this.getErrorsFieldBuilder() : null;
                        } else {
                            this.errorsBuilder_.addAllMessages(other.errors_);
                        }
                    }

                    if (this.arrearsBuilder_ == null) {
                        if (!other.arrears_.isEmpty()) {
                            if (this.arrears_.isEmpty()) {
                                this.arrears_ = other.arrears_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureArrearsIsMutable();
                                this.arrears_.addAll(other.arrears_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.arrears_.isEmpty()) {
                        if (this.arrearsBuilder_.isEmpty()) {
                            this.arrearsBuilder_.dispose();
                            this.arrearsBuilder_ = null;
                            this.arrears_ = other.arrears_;
                            this.bitField0_ &= -3;
                            this.arrearsBuilder_ = HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.alwaysUseFieldBuilders ? this.getArrearsFieldBuilder() : null;
                        } else {
                            this.arrearsBuilder_.addAllMessages(other.arrears_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                HrWsGtlSendArrearsTmw.SendArrearsTMWResponse parsedMessage = null;

                try {
                    parsedMessage = HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (HrWsGtlSendArrearsTmw.SendArrearsTMWResponse)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasResponse() {
                return this.responseBuilder_ != null || this.response_ != null;
            }

            public WebServiceResponses.WebServiceResponse getResponse() {
                if (this.responseBuilder_ == null) {
                    return this.response_ == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : this.response_;
                } else {
                    return this.responseBuilder_.getMessage();
                }
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse value) {
                if (this.responseBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.response_ = value;
                    this.onChanged();
                } else {
                    this.responseBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse.Builder builderForValue) {
                if (this.responseBuilder_ == null) {
                    this.response_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeResponse(WebServiceResponses.WebServiceResponse value) {
                if (this.responseBuilder_ == null) {
                    if (this.response_ != null) {
                        this.response_ = WebServiceResponses.WebServiceResponse.newBuilder(this.response_).mergeFrom(value).buildPartial();
                    } else {
                        this.response_ = value;
                    }

                    this.onChanged();
                } else {
                    this.responseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearResponse() {
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                    this.onChanged();
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }

                return this;
            }

            public WebServiceResponses.WebServiceResponse.Builder getResponseBuilder() {
                this.onChanged();
                return this.getResponseFieldBuilder().getBuilder();
            }

            public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
                if (this.responseBuilder_ != null) {
                    return this.responseBuilder_.getMessageOrBuilder();
                } else {
                    return this.response_ == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : this.response_;
                }
            }

            private com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
                    this.response_ = null;
                }

                return this.responseBuilder_;
            }

            private void ensureErrorsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.errors_ = new ArrayList<>(this.errors_);
                    this.bitField0_ |= 1;
                }

            }

            public List<WebServiceResponses.RecordErrorResponse> getErrorsList() {
                if (this.errorsBuilder_ == null) {
                    return Collections.unmodifiableList(this.errors_);
                } else {
                    return this.errorsBuilder_.getMessageList();
                }
            }

            public int getErrorsCount() {
                if (this.errorsBuilder_ == null) {
                    return this.errors_.size();
                } else {
                    return this.errorsBuilder_.getCount();
                }
            }

            public WebServiceResponses.RecordErrorResponse getErrors(int index) {
                if (this.errorsBuilder_ == null) {
                    return this.errors_.get(index);
                } else {
                    return this.errorsBuilder_.getMessage(index);
                }
            }

            public Builder setErrors(int index, WebServiceResponses.RecordErrorResponse value) {
                if (this.errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureErrorsIsMutable();
                    this.errors_.set(index, value);
                    this.onChanged();
                } else {
                    this.errorsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setErrors(int index, WebServiceResponses.RecordErrorResponse.Builder builderForValue) {
                if (this.errorsBuilder_ == null) {
                    this.ensureErrorsIsMutable();
                    this.errors_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.errorsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addErrors(WebServiceResponses.RecordErrorResponse value) {
                if (this.errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureErrorsIsMutable();
                    this.errors_.add(value);
                    this.onChanged();
                } else {
                    this.errorsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addErrors(int index, WebServiceResponses.RecordErrorResponse value) {
                if (this.errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureErrorsIsMutable();
                    this.errors_.add(index, value);
                    this.onChanged();
                } else {
                    this.errorsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addErrors(WebServiceResponses.RecordErrorResponse.Builder builderForValue) {
                if (this.errorsBuilder_ == null) {
                    this.ensureErrorsIsMutable();
                    this.errors_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.errorsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addErrors(int index, WebServiceResponses.RecordErrorResponse.Builder builderForValue) {
                if (this.errorsBuilder_ == null) {
                    this.ensureErrorsIsMutable();
                    this.errors_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.errorsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllErrors(Iterable<? extends WebServiceResponses.RecordErrorResponse> values) {
                if (this.errorsBuilder_ == null) {
                    this.ensureErrorsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.errors_);
                    this.onChanged();
                } else {
                    this.errorsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearErrors() {
                if (this.errorsBuilder_ == null) {
                    this.errors_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.errorsBuilder_.clear();
                }

                return this;
            }

            public Builder removeErrors(int index) {
                if (this.errorsBuilder_ == null) {
                    this.ensureErrorsIsMutable();
                    this.errors_.remove(index);
                    this.onChanged();
                } else {
                    this.errorsBuilder_.remove(index);
                }

                return this;
            }

            public WebServiceResponses.RecordErrorResponse.Builder getErrorsBuilder(int index) {
                return this.getErrorsFieldBuilder().getBuilder(index);
            }

            public WebServiceResponses.RecordErrorResponseOrBuilder getErrorsOrBuilder(int index) {
                return this.errorsBuilder_ == null ? this.errors_.get(index) : this.errorsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsOrBuilderList() {
                return this.errorsBuilder_ != null ? this.errorsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.errors_);
            }

            public WebServiceResponses.RecordErrorResponse.Builder addErrorsBuilder() {
                return this.getErrorsFieldBuilder().addBuilder(WebServiceResponses.RecordErrorResponse.getDefaultInstance());
            }

            public WebServiceResponses.RecordErrorResponse.Builder addErrorsBuilder(int index) {
                return this.getErrorsFieldBuilder().addBuilder(index, WebServiceResponses.RecordErrorResponse.getDefaultInstance());
            }

            public List<WebServiceResponses.RecordErrorResponse.Builder> getErrorsBuilderList() {
                return this.getErrorsFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsFieldBuilder() {
                if (this.errorsBuilder_ == null) {
                    this.errorsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(this.errors_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.errors_ = null;
                }

                return this.errorsBuilder_;
            }

            private void ensureArrearsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.arrears_ = new ArrayList<>(this.arrears_);
                    this.bitField0_ |= 2;
                }

            }

            public List<HrArrearsGtlTmw.ArrearRecord> getArrearsList() {
                if (this.arrearsBuilder_ == null) {
                    return Collections.unmodifiableList(this.arrears_);
                } else {
                    return this.arrearsBuilder_.getMessageList();
                }
            }

            public int getArrearsCount() {
                if (this.arrearsBuilder_ == null) {
                    return this.arrears_.size();
                } else {
                    return this.arrearsBuilder_.getCount();
                }
            }

            public HrArrearsGtlTmw.ArrearRecord getArrears(int index) {
                if (this.arrearsBuilder_ == null) {
                    return this.arrears_.get(index);
                } else {
                    return this.arrearsBuilder_.getMessage(index);
                }
            }

            public Builder setArrears(int index, HrArrearsGtlTmw.ArrearRecord value) {
                if (this.arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureArrearsIsMutable();
                    this.arrears_.set(index, value);
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setArrears(int index, HrArrearsGtlTmw.ArrearRecord.Builder builderForValue) {
                if (this.arrearsBuilder_ == null) {
                    this.ensureArrearsIsMutable();
                    this.arrears_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addArrears(HrArrearsGtlTmw.ArrearRecord value) {
                if (this.arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureArrearsIsMutable();
                    this.arrears_.add(value);
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addArrears(int index, HrArrearsGtlTmw.ArrearRecord value) {
                if (this.arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureArrearsIsMutable();
                    this.arrears_.add(index, value);
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addArrears(HrArrearsGtlTmw.ArrearRecord.Builder builderForValue) {
                if (this.arrearsBuilder_ == null) {
                    this.ensureArrearsIsMutable();
                    this.arrears_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addArrears(int index, HrArrearsGtlTmw.ArrearRecord.Builder builderForValue) {
                if (this.arrearsBuilder_ == null) {
                    this.ensureArrearsIsMutable();
                    this.arrears_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllArrears(Iterable<? extends HrArrearsGtlTmw.ArrearRecord> values) {
                if (this.arrearsBuilder_ == null) {
                    this.ensureArrearsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.arrears_);
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearArrears() {
                if (this.arrearsBuilder_ == null) {
                    this.arrears_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.clear();
                }

                return this;
            }

            public Builder removeArrears(int index) {
                if (this.arrearsBuilder_ == null) {
                    this.ensureArrearsIsMutable();
                    this.arrears_.remove(index);
                    this.onChanged();
                } else {
                    this.arrearsBuilder_.remove(index);
                }

                return this;
            }

            public HrArrearsGtlTmw.ArrearRecord.Builder getArrearsBuilder(int index) {
                return this.getArrearsFieldBuilder().getBuilder(index);
            }

            public HrArrearsGtlTmw.ArrearRecordOrBuilder getArrearsOrBuilder(int index) {
                return this.arrearsBuilder_ == null ? this.arrears_.get(index) : this.arrearsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends HrArrearsGtlTmw.ArrearRecordOrBuilder> getArrearsOrBuilderList() {
                return this.arrearsBuilder_ != null ? this.arrearsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.arrears_);
            }

            public HrArrearsGtlTmw.ArrearRecord.Builder addArrearsBuilder() {
                return this.getArrearsFieldBuilder().addBuilder(HrArrearsGtlTmw.ArrearRecord.getDefaultInstance());
            }

            public HrArrearsGtlTmw.ArrearRecord.Builder addArrearsBuilder(int index) {
                return this.getArrearsFieldBuilder().addBuilder(index, HrArrearsGtlTmw.ArrearRecord.getDefaultInstance());
            }

            public List<HrArrearsGtlTmw.ArrearRecord.Builder> getArrearsBuilderList() {
                return this.getArrearsFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<HrArrearsGtlTmw.ArrearRecord, HrArrearsGtlTmw.ArrearRecord.Builder, HrArrearsGtlTmw.ArrearRecordOrBuilder> getArrearsFieldBuilder() {
                if (this.arrearsBuilder_ == null) {
                    this.arrearsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(this.arrears_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
                    this.arrears_ = null;
                }

                return this.arrearsBuilder_;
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
