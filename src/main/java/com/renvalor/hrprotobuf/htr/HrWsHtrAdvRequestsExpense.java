package com.renvalor.hrprotobuf.htr;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.commonprotobuf.WebServiceResponses.RecordErrorResponse;
import com.renvalor.commonprotobuf.WebServiceResponses.RecordErrorResponseOrBuilder;
import com.renvalor.commonprotobuf.WebServiceResponses.RecordSendStatus;
import com.renvalor.commonprotobuf.WebServiceResponses.RecordSendStatusOrBuilder;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponse;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseOrBuilder;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.HrEnums.WorkflowRequestAction;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsHtrAdvRequestsExpense {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[]{
                "\n+hr/htr/hr_ws_htr_adv_requests_expense.proto\u0012\u001ccom.zucchetti.hrprotobuf.htr\u001a\u0010common/dms.proto\u001a\"common/web_service_responses.proto\u001a\u0011hr/hr_enums.proto\u001a\u0018hr/htr/hr_htr_data.proto\u001a hr/htr/hr_htr_data_expense.proto\"\u00e2\u0002\n\u001eAdvanceRequestExpenseParameter\u0012Z\n\noperations\u0018\u0001 \u0003(\u000b2F.com.zucchetti.hrprotobuf.htr.AdvanceRequestExpenseParameter.Operation\u001a\u00e3\u0001\n\tOperation\u0012>\n\u0006status\u0018\u0001 \u0001(\u000b2..com.zucchetti.commonprotobuf.RecordSendStatus\u00129\n\u0003key\u0018\u0002 \u0001(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRReportIdent\u0012?\n\u0006action\u0018\u0003 \u0001(\u000e2/.com.zucchetti.hrprotobuf.WorkflowRequestAction\u0012\u000b\n\u0003crc\u0018\u0004 \u0001(\t\u0012\r\n\u0005notes\u0018\u0005 \u0001(\t\"\u00ef\u0001\n\u001dAdvanceRequestExpenseResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprotobuf.WebServiceResponse\u0012A\n\u0006errors\u0018\u0002 \u0003(\u000b21.com.zucchetti.commonprotobuf.RecordErrorResponse\u0012G\n\brequests\u0018\u0003 \u0003(\u000b25.com.zucchetti.hrprotobuf.htr.HTRWorkflowReportRecordB@\n\u001ccom.zucchetti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.htr\u00ba\u0002\u0000b\u0006proto3"
            }, new Descriptors.FileDescriptor[]{Dms.getDescriptor(), WebServiceResponses.getDescriptor(), HrEnums.getDescriptor(), HrHtrData.getDescriptor(), HrHtrDataExpense.getDescriptor()});

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor = getDescriptor().getMessageTypes().get(0);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_fieldAccessorTable;

    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptorData = new String[]{"Operations",};
        internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor, internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptorData);

        internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor
                = com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor.getNestedTypes().get(0);
        String[] internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptorData = new String[]{"Status", "Key", "Action", "Crc", "Notes",};
        internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor, internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptorData);

        internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor
                = com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.getDescriptor().getMessageTypes().get(1);
        String[] internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptorData = new String[]{"Response", "Errors", "Requests",};
        internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor, internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptorData);
        Dms.getDescriptor();
        WebServiceResponses.getDescriptor();
        HrEnums.getDescriptor();
        HrHtrData.getDescriptor();
        HrHtrDataExpense.getDescriptor();
    }

    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    private HrWsHtrAdvRequestsExpense() {
    }

    public interface AdvanceRequestExpenseParameterOrBuilder extends MessageOrBuilder {

        List<AdvanceRequestExpenseParameter.Operation> getOperationsList();
        AdvanceRequestExpenseParameter.Operation getOperations(int index);
        int getOperationsCount();
        List<? extends AdvanceRequestExpenseParameter.OperationOrBuilder> getOperationsOrBuilderList();
        AdvanceRequestExpenseParameter.OperationOrBuilder getOperationsOrBuilder(int index);
    }

    public static final class AdvanceRequestExpenseParameter
            extends GeneratedMessageV3
            implements AdvanceRequestExpenseParameterOrBuilder {

        private AdvanceRequestExpenseParameter(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AdvanceRequestExpenseParameter() {
            operations_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdvanceRequestExpenseParameter();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AdvanceRequestExpenseParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                this.operations_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.operations_.add(
                                    input.readMessage(Operation.parser(), extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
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
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    this.operations_ = Collections.unmodifiableList(this.operations_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseParameter.class, AdvanceRequestExpenseParameter.Builder.class);
        }

        public static final int OPERATIONS_FIELD_NUMBER = 1;

        private List<AdvanceRequestExpenseParameter.Operation> operations_;

        @Override
        public List<AdvanceRequestExpenseParameter.Operation> getOperationsList() {
            return this.operations_;
        }

        @Override
        public List<? extends OperationOrBuilder> getOperationsOrBuilderList() {
            return this.operations_;
        }

        @Override
        public int getOperationsCount() {
            return this.operations_.size();
        }

        @Override
        public Operation getOperations(int index) {
            return this.operations_.get(index);
        }

        @Override
        public OperationOrBuilder getOperationsOrBuilder(int index) {
            return this.operations_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            for (int i = 0; i < this.operations_.size(); i++) {
                output.writeMessage(1, this.operations_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < this.operations_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, this.operations_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdvanceRequestExpenseParameter)) {
                return super.equals(obj);
            }
            AdvanceRequestExpenseParameter other = (AdvanceRequestExpenseParameter) obj;

            if (!getOperationsList()
                    .equals(other.getOperationsList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getOperationsCount() > 0) {
                hash = (37 * hash) + OPERATIONS_FIELD_NUMBER;
                hash = (53 * hash) + getOperationsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static AdvanceRequestExpenseParameter parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseParameter parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseParameter parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseParameter parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AdvanceRequestExpenseParameter parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseParameter parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseParameter parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public AdvanceRequestExpenseParameter.Builder newBuilderForType() {
            return newBuilder();
        }

        public static AdvanceRequestExpenseParameter.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AdvanceRequestExpenseParameter.Builder newBuilder(AdvanceRequestExpenseParameter prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public AdvanceRequestExpenseParameter.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new AdvanceRequestExpenseParameter.Builder() : new AdvanceRequestExpenseParameter.Builder().mergeFrom(this);
        }

        @Override
        protected AdvanceRequestExpenseParameter.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            AdvanceRequestExpenseParameter.Builder builder = new AdvanceRequestExpenseParameter.Builder(parent);
            return builder;
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<AdvanceRequestExpenseParameter.Builder>
                implements AdvanceRequestExpenseParameterOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseParameter.class, AdvanceRequestExpenseParameter.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AdvanceRequestExpenseParameter.alwaysUseFieldBuilders) {
                    getOperationsFieldBuilder();
                }
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder clear() {
                super.clear();
                if (operationsBuilder_ == null) {
                    operations_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    operationsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_descriptor;
            }

            @Override
            public AdvanceRequestExpenseParameter getDefaultInstanceForType() {
                return AdvanceRequestExpenseParameter.getDefaultInstance();
            }

            @Override
            public AdvanceRequestExpenseParameter build() {
                AdvanceRequestExpenseParameter result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public AdvanceRequestExpenseParameter buildPartial() {
                AdvanceRequestExpenseParameter result = new AdvanceRequestExpenseParameter(this);
                if (operationsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        operations_ = Collections.unmodifiableList(operations_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.operations_ = operations_;
                } else {
                    result.operations_ = operationsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder clone() {
                return super.clone();
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder mergeFrom(Message other) {
                if (other instanceof AdvanceRequestExpenseParameter) {
                    return mergeFrom((AdvanceRequestExpenseParameter) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public AdvanceRequestExpenseParameter.Builder mergeFrom(AdvanceRequestExpenseParameter other) {
                if (other == AdvanceRequestExpenseParameter.getDefaultInstance()) {
                    return this;
                }
                if (operationsBuilder_ == null) {
                    if (!other.operations_.isEmpty()) {
                        if (operations_.isEmpty()) {
                            operations_ = other.operations_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureOperationsIsMutable();
                            operations_.addAll(other.operations_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.operations_.isEmpty()) {
                        if (operationsBuilder_.isEmpty()) {
                            operationsBuilder_.dispose();
                            operationsBuilder_ = null;
                            operations_ = other.operations_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            operationsBuilder_
                                    = GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getOperationsFieldBuilder() : null;
                        } else {
                            operationsBuilder_.addAllMessages(other.operations_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AdvanceRequestExpenseParameter.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AdvanceRequestExpenseParameter parsedMessage = null;
                try {
                    parsedMessage = AdvanceRequestExpenseParameter.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AdvanceRequestExpenseParameter) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private List<AdvanceRequestExpenseParameter.Operation> operations_
                    = Collections.emptyList();

            private void ensureOperationsIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    operations_ = new ArrayList<>(operations_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    AdvanceRequestExpenseParameter.Operation, AdvanceRequestExpenseParameter.Operation.Builder, AdvanceRequestExpenseParameter.OperationOrBuilder> operationsBuilder_;

            @Override
            public List<AdvanceRequestExpenseParameter.Operation> getOperationsList() {
                if (operationsBuilder_ == null) {
                    return Collections.unmodifiableList(operations_);
                } else {
                    return operationsBuilder_.getMessageList();
                }
            }

            @Override
            public int getOperationsCount() {
                if (operationsBuilder_ == null) {
                    return operations_.size();
                } else {
                    return operationsBuilder_.getCount();
                }
            }

            @Override
            public AdvanceRequestExpenseParameter.Operation getOperations(int index) {
                if (operationsBuilder_ == null) {
                    return operations_.get(index);
                } else {
                    return operationsBuilder_.getMessage(index);
                }
            }

            public AdvanceRequestExpenseParameter.Builder setOperations(
                    int index,
                    AdvanceRequestExpenseParameter.Operation value) {
                if (operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOperationsIsMutable();
                    operations_.set(index, value);
                    onChanged();
                } else {
                    operationsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder setOperations(
                    int index,
                    AdvanceRequestExpenseParameter.Operation.Builder builderForValue) {
                if (operationsBuilder_ == null) {
                    ensureOperationsIsMutable();
                    operations_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    operationsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder addOperations(AdvanceRequestExpenseParameter.Operation value) {
                if (operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOperationsIsMutable();
                    operations_.add(value);
                    onChanged();
                } else {
                    operationsBuilder_.addMessage(value);
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder addOperations(
                    int index,
                    AdvanceRequestExpenseParameter.Operation value) {
                if (operationsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOperationsIsMutable();
                    operations_.add(index, value);
                    onChanged();
                } else {
                    operationsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder addOperations(AdvanceRequestExpenseParameter.Operation.Builder builderForValue) {
                if (operationsBuilder_ == null) {
                    ensureOperationsIsMutable();
                    operations_.add(builderForValue.build());
                    onChanged();
                } else {
                    operationsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder addOperations(
                    int index,
                    AdvanceRequestExpenseParameter.Operation.Builder builderForValue) {
                if (operationsBuilder_ == null) {
                    ensureOperationsIsMutable();
                    operations_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    operationsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder addAllOperations(Iterable<? extends AdvanceRequestExpenseParameter.Operation> values) {
                if (operationsBuilder_ == null) {
                    ensureOperationsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, operations_);
                    onChanged();
                } else {
                    operationsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder clearOperations() {
                if (operationsBuilder_ == null) {
                    operations_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    operationsBuilder_.clear();
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Builder removeOperations(int index) {
                if (operationsBuilder_ == null) {
                    ensureOperationsIsMutable();
                    operations_.remove(index);
                    onChanged();
                } else {
                    operationsBuilder_.remove(index);
                }
                return this;
            }

            public AdvanceRequestExpenseParameter.Operation.Builder getOperationsBuilder(
                    int index) {
                return getOperationsFieldBuilder().getBuilder(index);
            }

            @Override
            public AdvanceRequestExpenseParameter.OperationOrBuilder getOperationsOrBuilder(
                    int index) {
                if (operationsBuilder_ == null) {
                    return operations_.get(index);
                } else {
                    return operationsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends AdvanceRequestExpenseParameter.OperationOrBuilder> getOperationsOrBuilderList() {
                if (operationsBuilder_ != null) {
                    return operationsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(operations_);
                }
            }

            public AdvanceRequestExpenseParameter.Operation.Builder addOperationsBuilder() {
                return getOperationsFieldBuilder().addBuilder(
                        AdvanceRequestExpenseParameter.Operation.getDefaultInstance());
            }

            public AdvanceRequestExpenseParameter.Operation.Builder addOperationsBuilder(
                    int index) {
                return getOperationsFieldBuilder().addBuilder(
                        index,
                        AdvanceRequestExpenseParameter.Operation.getDefaultInstance());
            }

            public List<AdvanceRequestExpenseParameter.Operation.Builder> getOperationsBuilderList() {
                return getOperationsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    AdvanceRequestExpenseParameter.Operation, AdvanceRequestExpenseParameter.Operation.Builder, AdvanceRequestExpenseParameter.OperationOrBuilder> getOperationsFieldBuilder() {
                if (operationsBuilder_ == null) {
                    operationsBuilder_
                            = new RepeatedFieldBuilderV3<
                                    AdvanceRequestExpenseParameter.Operation, AdvanceRequestExpenseParameter.Operation.Builder, AdvanceRequestExpenseParameter.OperationOrBuilder>(
                                    operations_,
                                    ((bitField0_ & 0x00000001) != 0),
                                    getParentForChildren(),
                                    isClean());
                    operations_ = null;
                }
                return operationsBuilder_;
            }

            @Override
            public final AdvanceRequestExpenseParameter.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final AdvanceRequestExpenseParameter.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final AdvanceRequestExpenseParameter DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AdvanceRequestExpenseParameter();
        }

        public static AdvanceRequestExpenseParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<AdvanceRequestExpenseParameter> PARSER
                = new com.google.protobuf.AbstractParser<AdvanceRequestExpenseParameter>() {
                    @Override
                    public AdvanceRequestExpenseParameter parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AdvanceRequestExpenseParameter(input, extensionRegistry);
                    }
                };

        public static com.google.protobuf.Parser<AdvanceRequestExpenseParameter> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<AdvanceRequestExpenseParameter> getParserForType() {
            return PARSER;
        }

        @Override
        public AdvanceRequestExpenseParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public interface OperationOrBuilder extends MessageOrBuilder {

            boolean hasStatus();
            RecordSendStatus getStatus();
            WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder();

            boolean hasKey();
            HTRReportIdent getKey();
            HrHtrData.HTRReportIdentOrBuilder getKeyOrBuilder();

            int getActionValue();
            WorkflowRequestAction getAction();

            String getCrc();
            ByteString getCrcBytes();

            String getNotes();
            ByteString getNotesBytes();
        }

        public static final class Operation
                extends GeneratedMessageV3
                implements AdvanceRequestExpenseParameter.OperationOrBuilder {

            private Operation(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Operation() {
                action_ = 0;
                crc_ = "";
                notes_ = "";
            }

            @Override
            protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new Operation();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private Operation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                RecordSendStatus.Builder subBuilder = null;
                                if (status_ != null) {
                                    subBuilder = status_.toBuilder();
                                }
                                status_ = input.readMessage(RecordSendStatus.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(status_);
                                    status_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                HTRReportIdent.Builder subBuilder = null;
                                if (key_ != null) {
                                    subBuilder = key_.toBuilder();
                                }
                                key_ = input.readMessage(HTRReportIdent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(key_);
                                    key_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 24) {
                                action_ = input.readEnum();
                            } else if (tag == 34) {
                                crc_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                notes_ = input.readStringRequireUtf8();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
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
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseParameter.Operation.class, AdvanceRequestExpenseParameter.Operation.Builder.class);
            }

            public static final int STATUS_FIELD_NUMBER = 1;

            private RecordSendStatus status_;

            @Override
            public boolean hasStatus() {
                return status_ != null;
            }

            @Override
            public RecordSendStatus getStatus() {
                return status_ == null ? RecordSendStatus.getDefaultInstance() : status_;
            }

            @Override
            public RecordSendStatusOrBuilder getStatusOrBuilder() {
                return getStatus();
            }

            public static final int KEY_FIELD_NUMBER = 2;

            private HTRReportIdent key_;

            @Override
            public boolean hasKey() {
                return key_ != null;
            }

            @Override
            public HTRReportIdent getKey() {
                return key_ == null ? HTRReportIdent.getDefaultInstance() : key_;
            }

            @Override
            public HrHtrData.HTRReportIdentOrBuilder getKeyOrBuilder() {
                return getKey();
            }

            public static final int ACTION_FIELD_NUMBER = 3;

            private int action_;

            @Override
            public int getActionValue() {
                return action_;
            }

            @Override
            public WorkflowRequestAction getAction() {
                WorkflowRequestAction result = WorkflowRequestAction.valueOf(action_);
                return result == null ? WorkflowRequestAction.UNRECOGNIZED : result;
            }

            public static final int CRC_FIELD_NUMBER = 4;

            private volatile Object crc_;

            @Override
            public String getCrc() {
                Object ref = crc_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    crc_ = s;
                    return s;
                }
            }

            @Override
            public ByteString getCrcBytes() {
                Object ref = crc_;
                if (ref instanceof String) {
                    ByteString b
                            = ByteString.copyFromUtf8(
                                    (String) ref);
                    crc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int NOTES_FIELD_NUMBER = 5;

            private volatile Object notes_;

            @Override
            public String getNotes() {
                Object ref = notes_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    notes_ = s;
                    return s;
                }
            }

            @Override
            public ByteString getNotesBytes() {
                Object ref = notes_;
                if (ref instanceof String) {
                    ByteString b
                            = ByteString.copyFromUtf8(
                                    (String) ref);
                    notes_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (status_ != null) {
                    output.writeMessage(1, getStatus());
                }
                if (key_ != null) {
                    output.writeMessage(2, getKey());
                }
                if (action_ != WorkflowRequestAction.WorkflowRequestActionModifyNotes.getNumber()) {
                    output.writeEnum(3, action_);
                }
                if (!getCrcBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(output, 4, crc_);
                }
                if (!getNotesBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(output, 5, notes_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (status_ != null) {
                    size += CodedOutputStream
                            .computeMessageSize(1, getStatus());
                }
                if (key_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, getKey());
                }
                if (action_ != WorkflowRequestAction.WorkflowRequestActionModifyNotes.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(3, action_);
                }
                if (!getCrcBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, crc_);
                }
                if (!getNotesBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, notes_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof AdvanceRequestExpenseParameter.Operation)) {
                    return super.equals(obj);
                }
                AdvanceRequestExpenseParameter.Operation other = (AdvanceRequestExpenseParameter.Operation) obj;

                if (hasStatus() != other.hasStatus()) {
                    return false;
                }
                if (hasStatus()) {
                    if (!getStatus()
                            .equals(other.getStatus())) {
                        return false;
                    }
                }
                if (hasKey() != other.hasKey()) {
                    return false;
                }
                if (hasKey()) {
                    if (!getKey()
                            .equals(other.getKey())) {
                        return false;
                    }
                }
                if (action_ != other.action_) {
                    return false;
                }
                if (!getCrc()
                        .equals(other.getCrc())) {
                    return false;
                }
                if (!getNotes()
                        .equals(other.getNotes())) {
                    return false;
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasStatus()) {
                    hash = (37 * hash) + STATUS_FIELD_NUMBER;
                    hash = (53 * hash) + getStatus().hashCode();
                }
                if (hasKey()) {
                    hash = (37 * hash) + KEY_FIELD_NUMBER;
                    hash = (53 * hash) + getKey().hashCode();
                }
                hash = (37 * hash) + ACTION_FIELD_NUMBER;
                hash = (53 * hash) + action_;
                hash = (37 * hash) + CRC_FIELD_NUMBER;
                hash = (53 * hash) + getCrc().hashCode();
                hash = (37 * hash) + NOTES_FIELD_NUMBER;
                hash = (53 * hash) + getNotes().hashCode();
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static AdvanceRequestExpenseParameter.Operation parseDelimitedFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static AdvanceRequestExpenseParameter.Operation parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static AdvanceRequestExpenseParameter.Operation parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public AdvanceRequestExpenseParameter.Operation.Builder newBuilderForType() {
                return newBuilder();
            }

            public static AdvanceRequestExpenseParameter.Operation.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static AdvanceRequestExpenseParameter.Operation.Builder newBuilder(AdvanceRequestExpenseParameter.Operation prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public AdvanceRequestExpenseParameter.Operation.Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new AdvanceRequestExpenseParameter.Operation.Builder() : new AdvanceRequestExpenseParameter.Operation.Builder().mergeFrom(this);
            }

            @Override
            protected AdvanceRequestExpenseParameter.Operation.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                AdvanceRequestExpenseParameter.Operation.Builder builder = new AdvanceRequestExpenseParameter.Operation.Builder(parent);
                return builder;
            }

            public static final class Builder
                    extends GeneratedMessageV3.Builder<AdvanceRequestExpenseParameter.Operation.Builder>
                    implements AdvanceRequestExpenseParameter.OperationOrBuilder {

                public static final Descriptors.Descriptor getDescriptor() {
                    return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor;
                }

                @Override
                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseParameter.Operation.class, AdvanceRequestExpenseParameter.Operation.Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (AdvanceRequestExpenseParameter.Operation.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder clear() {
                    super.clear();
                    if (statusBuilder_ == null) {
                        status_ = null;
                    } else {
                        status_ = null;
                        statusBuilder_ = null;
                    }
                    if (keyBuilder_ == null) {
                        key_ = null;
                    } else {
                        key_ = null;
                        keyBuilder_ = null;
                    }
                    action_ = 0;
                    crc_ = "";
                    notes_ = "";
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseParameter_Operation_descriptor;
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation getDefaultInstanceForType() {
                    return AdvanceRequestExpenseParameter.Operation.getDefaultInstance();
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation build() {
                    AdvanceRequestExpenseParameter.Operation result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation buildPartial() {
                    AdvanceRequestExpenseParameter.Operation result = new AdvanceRequestExpenseParameter.Operation(this);
                    if (statusBuilder_ == null) {
                        result.status_ = status_;
                    } else {
                        result.status_ = statusBuilder_.build();
                    }
                    if (keyBuilder_ == null) {
                        result.key_ = key_;
                    } else {
                        result.key_ = keyBuilder_.build();
                    }
                    result.action_ = action_;
                    result.crc_ = crc_;
                    result.notes_ = notes_;
                    onBuilt();
                    return result;
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder clone() {
                    return super.clone();
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index,
                        Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder mergeFrom(Message other) {
                    if (other instanceof AdvanceRequestExpenseParameter.Operation) {
                        return mergeFrom((AdvanceRequestExpenseParameter.Operation) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public AdvanceRequestExpenseParameter.Operation.Builder mergeFrom(AdvanceRequestExpenseParameter.Operation other) {
                    if (other == AdvanceRequestExpenseParameter.Operation.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasStatus()) {
                        mergeStatus(other.getStatus());
                    }
                    if (other.hasKey()) {
                        mergeKey(other.getKey());
                    }
                    if (other.action_ != 0) {
                        setActionValue(other.getActionValue());
                    }
                    if (!other.getCrc().isEmpty()) {
                        crc_ = other.crc_;
                        onChanged();
                    }
                    if (!other.getNotes().isEmpty()) {
                        notes_ = other.notes_;
                        onChanged();
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public AdvanceRequestExpenseParameter.Operation.Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    AdvanceRequestExpenseParameter.Operation parsedMessage = null;
                    try {
                        parsedMessage = AdvanceRequestExpenseParameter.Operation.PARSER
                                .parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AdvanceRequestExpenseParameter.Operation) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                private RecordSendStatus status_;

                private SingleFieldBuilderV3<
                        RecordSendStatus, RecordSendStatus.Builder, RecordSendStatusOrBuilder> statusBuilder_;

                @Override
                public boolean hasStatus() {
                    return statusBuilder_ != null || status_ != null;
                }

                @Override
                public RecordSendStatus getStatus() {
                    if (statusBuilder_ == null) {
                        return status_ == null ? RecordSendStatus.getDefaultInstance() : status_;
                    } else {
                        return statusBuilder_.getMessage();
                    }
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setStatus(RecordSendStatus value) {
                    if (statusBuilder_ == null) {
                        Objects.requireNonNull(value);
                        status_ = value;
                        onChanged();
                    } else {
                        statusBuilder_.setMessage(value);
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setStatus(RecordSendStatus.Builder builderForValue) {
                    if (statusBuilder_ == null) {
                        status_ = builderForValue.build();
                        onChanged();
                    } else {
                        statusBuilder_.setMessage(builderForValue.build());
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder mergeStatus(RecordSendStatus value) {
                    if (statusBuilder_ == null) {
                        if (status_ != null) {
                            status_
                                    = RecordSendStatus.newBuilder(status_).mergeFrom(value)
                                            .buildPartial();
                        } else {
                            status_ = value;
                        }
                        onChanged();
                    } else {
                        statusBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder clearStatus() {
                    if (statusBuilder_ == null) {
                        status_ = null;
                        onChanged();
                    } else {
                        status_ = null;
                        statusBuilder_ = null;
                    }
                    return this;
                }

                public RecordSendStatus.Builder getStatusBuilder() {
                    onChanged();
                    return getStatusFieldBuilder().getBuilder();
                }

                @Override
                public RecordSendStatusOrBuilder getStatusOrBuilder() {
                    if (statusBuilder_ != null) {
                        return statusBuilder_.getMessageOrBuilder();
                    } else {
                        return status_ == null
                                ? RecordSendStatus.getDefaultInstance() : status_;
                    }
                }

                private SingleFieldBuilderV3<
                        RecordSendStatus, RecordSendStatus.Builder, RecordSendStatusOrBuilder> getStatusFieldBuilder() {
                    if (statusBuilder_ == null) {
                        statusBuilder_
                                = new SingleFieldBuilderV3<
                                        RecordSendStatus, RecordSendStatus.Builder, RecordSendStatusOrBuilder>(
                                        getStatus(),
                                        getParentForChildren(),
                                        isClean());
                        status_ = null;
                    }
                    return statusBuilder_;
                }

                private HTRReportIdent key_;

                private SingleFieldBuilderV3<
                        HTRReportIdent, HTRReportIdent.Builder, HrHtrData.HTRReportIdentOrBuilder> keyBuilder_;

                @Override
                public boolean hasKey() {
                    return keyBuilder_ != null || key_ != null;
                }

                @Override
                public HTRReportIdent getKey() {
                    if (keyBuilder_ == null) {
                        return key_ == null ? HTRReportIdent.getDefaultInstance() : key_;
                    } else {
                        return keyBuilder_.getMessage();
                    }
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setKey(HTRReportIdent value) {
                    if (keyBuilder_ == null) {
                        Objects.requireNonNull(value);
                        key_ = value;
                        onChanged();
                    } else {
                        keyBuilder_.setMessage(value);
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setKey(HTRReportIdent.Builder builderForValue) {
                    if (keyBuilder_ == null) {
                        key_ = builderForValue.build();
                        onChanged();
                    } else {
                        keyBuilder_.setMessage(builderForValue.build());
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder mergeKey(HTRReportIdent value) {
                    if (keyBuilder_ == null) {
                        if (key_ != null) {
                            key_
                                    = HTRReportIdent.newBuilder(key_).mergeFrom(value)
                                            .buildPartial();
                        } else {
                            key_ = value;
                        }
                        onChanged();
                    } else {
                        keyBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder clearKey() {
                    if (keyBuilder_ == null) {
                        key_ = null;
                        onChanged();
                    } else {
                        key_ = null;
                        keyBuilder_ = null;
                    }
                    return this;
                }

                public HTRReportIdent.Builder getKeyBuilder() {
                    onChanged();
                    return getKeyFieldBuilder().getBuilder();
                }

                @Override
                public HrHtrData.HTRReportIdentOrBuilder getKeyOrBuilder() {
                    if (keyBuilder_ != null) {
                        return keyBuilder_.getMessageOrBuilder();
                    } else {
                        return key_ == null
                                ? HTRReportIdent.getDefaultInstance() : key_;
                    }
                }

                private SingleFieldBuilderV3<
                        HTRReportIdent, HTRReportIdent.Builder, HrHtrData.HTRReportIdentOrBuilder> getKeyFieldBuilder() {
                    if (keyBuilder_ == null) {
                        keyBuilder_
                                = new SingleFieldBuilderV3<
                                        HTRReportIdent, HTRReportIdent.Builder, HrHtrData.HTRReportIdentOrBuilder>(
                                        getKey(),
                                        getParentForChildren(),
                                        isClean());
                        key_ = null;
                    }
                    return keyBuilder_;
                }

                private int action_ = 0;

                @Override
                public int getActionValue() {
                    return action_;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setActionValue(int value) {
                    action_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public WorkflowRequestAction getAction() {
                    WorkflowRequestAction result = WorkflowRequestAction.valueOf(action_);
                    return result == null ? WorkflowRequestAction.UNRECOGNIZED : result;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setAction(WorkflowRequestAction value) {
                    Objects.requireNonNull(value);
                    action_ = value.getNumber();
                    onChanged();
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder clearAction() {
                    action_ = 0;
                    onChanged();
                    return this;
                }

                private Object crc_ = "";

                @Override
                public String getCrc() {
                    Object ref = crc_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        crc_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getCrcBytes() {
                    Object ref = crc_;
                    if (ref instanceof String) {
                        ByteString b
                                = ByteString.copyFromUtf8(
                                        (String) ref);
                        crc_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setCrc(String value) {
                    Objects.requireNonNull(value);
                    crc_ = value;
                    onChanged();
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder clearCrc() {
                    crc_ = getDefaultInstance().getCrc();
                    onChanged();
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setCrcBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    checkByteStringIsUtf8(value);
                    crc_ = value;
                    onChanged();
                    return this;
                }

                private Object notes_ = "";

                @Override
                public String getNotes() {
                    Object ref = notes_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        notes_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getNotesBytes() {
                    Object ref = notes_;
                    if (ref instanceof String) {
                        ByteString b
                                = ByteString.copyFromUtf8(
                                        (String) ref);
                        notes_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setNotes(String value) {
                    Objects.requireNonNull(value);
                    notes_ = value;
                    onChanged();
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder clearNotes() {
                    notes_ = getDefaultInstance().getNotes();
                    onChanged();
                    return this;
                }

                public AdvanceRequestExpenseParameter.Operation.Builder setNotesBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    checkByteStringIsUtf8(value);
                    notes_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public final AdvanceRequestExpenseParameter.Operation.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final AdvanceRequestExpenseParameter.Operation.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

            }

            private static final AdvanceRequestExpenseParameter.Operation DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new AdvanceRequestExpenseParameter.Operation();
            }

            public static AdvanceRequestExpenseParameter.Operation getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final com.google.protobuf.Parser<AdvanceRequestExpenseParameter.Operation> PARSER
                    = new com.google.protobuf.AbstractParser<AdvanceRequestExpenseParameter.Operation>() {
                        @Override
                        public AdvanceRequestExpenseParameter.Operation parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws InvalidProtocolBufferException {
                            return new AdvanceRequestExpenseParameter.Operation(input, extensionRegistry);
                        }
                    };

            public static com.google.protobuf.Parser<AdvanceRequestExpenseParameter.Operation> parser() {
                return PARSER;
            }

            @Override
            public com.google.protobuf.Parser<AdvanceRequestExpenseParameter.Operation> getParserForType() {
                return PARSER;
            }

            @Override
            public AdvanceRequestExpenseParameter.Operation getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

    }

    public interface AdvanceRequestExpenseResponseOrBuilder extends MessageOrBuilder {

        boolean hasResponse();
        WebServiceResponse getResponse();
        WebServiceResponseOrBuilder getResponseOrBuilder();

        List<RecordErrorResponse> getErrorsList();
        RecordErrorResponse getErrors(int index);
        int getErrorsCount();
        List<? extends RecordErrorResponseOrBuilder> getErrorsOrBuilderList();
        RecordErrorResponseOrBuilder getErrorsOrBuilder(int index);

        List<HTRWorkflowReportRecord> getRequestsList();
        HTRWorkflowReportRecord getRequests(int index);
        int getRequestsCount();
        List<? extends HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList();
        HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index);
    }

    public static final class AdvanceRequestExpenseResponse
            extends GeneratedMessageV3
            implements AdvanceRequestExpenseResponseOrBuilder {

        private AdvanceRequestExpenseResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AdvanceRequestExpenseResponse() {
            errors_ = Collections.emptyList();
            requests_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdvanceRequestExpenseResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AdvanceRequestExpenseResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            WebServiceResponse.Builder subBuilder = null;
                            if (response_ != null) {
                                subBuilder = response_.toBuilder();
                            }
                            response_ = input.readMessage(WebServiceResponse.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response_);
                                response_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                this.errors_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.errors_.add(
                                    input.readMessage(RecordErrorResponse.parser(), extensionRegistry));
                        } else if (tag == 26) {
                            if ((mutable_bitField0_ & 0x00000002) == 0) {
                                this.requests_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            this.requests_.add(
                                    input.readMessage(HTRWorkflowReportRecord.parser(), extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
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
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    this.errors_ = Collections.unmodifiableList(this.errors_);
                }
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    this.requests_ = Collections.unmodifiableList(this.requests_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseResponse.class, AdvanceRequestExpenseResponse.Builder.class);
        }

        public static final int RESPONSE_FIELD_NUMBER = 1;

        private WebServiceResponse response_;

        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        @Override
        public WebServiceResponse getResponse() {
            return response_ == null ? WebServiceResponse.getDefaultInstance() : response_;
        }

        @Override
        public WebServiceResponseOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        public static final int ERRORS_FIELD_NUMBER = 2;

        private List<RecordErrorResponse> errors_;

        @Override
        public List<RecordErrorResponse> getErrorsList() {
            return errors_;
        }

        @Override
        public List<? extends RecordErrorResponseOrBuilder> getErrorsOrBuilderList() {
            return errors_;
        }

        @Override
        public int getErrorsCount() {
            return errors_.size();
        }

        @Override
        public RecordErrorResponse getErrors(int index) {
            return errors_.get(index);
        }

        @Override
        public RecordErrorResponseOrBuilder getErrorsOrBuilder(int index) {
            return errors_.get(index);
        }

        public static final int REQUESTS_FIELD_NUMBER = 3;

        private List<HTRWorkflowReportRecord> requests_;

        @Override
        public List<HTRWorkflowReportRecord> getRequestsList() {
            return requests_;
        }

        @Override
        public List<? extends HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList() {
            return requests_;
        }

        @Override
        public int getRequestsCount() {
            return requests_.size();
        }

        @Override
        public HrHtrDataExpense.HTRWorkflowReportRecord getRequests(int index) {
            return requests_.get(index);
        }

        @Override
        public HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index) {
            return requests_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < this.errors_.size(); i++) {
                output.writeMessage(2, this.errors_.get(i));
            }
            for (int i = 0; i < this.requests_.size(); i++) {
                output.writeMessage(3, this.requests_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (response_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < this.errors_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, this.errors_.get(i));
            }
            for (int i = 0; i < this.requests_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, this.requests_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdvanceRequestExpenseResponse)) {
                return super.equals(obj);
            }
            AdvanceRequestExpenseResponse other = (AdvanceRequestExpenseResponse) obj;

            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse()) {
                if (!getResponse()
                        .equals(other.getResponse())) {
                    return false;
                }
            }
            if (!getErrorsList()
                    .equals(other.getErrorsList())) {
                return false;
            }
            if (!getRequestsList()
                    .equals(other.getRequestsList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
                hash = (53 * hash) + getResponse().hashCode();
            }
            if (getErrorsCount() > 0) {
                hash = (37 * hash) + ERRORS_FIELD_NUMBER;
                hash = (53 * hash) + getErrorsList().hashCode();
            }
            if (getRequestsCount() > 0) {
                hash = (37 * hash) + REQUESTS_FIELD_NUMBER;
                hash = (53 * hash) + getRequestsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static AdvanceRequestExpenseResponse parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AdvanceRequestExpenseResponse parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AdvanceRequestExpenseResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AdvanceRequestExpenseResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public AdvanceRequestExpenseResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public static AdvanceRequestExpenseResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AdvanceRequestExpenseResponse.Builder newBuilder(AdvanceRequestExpenseResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public AdvanceRequestExpenseResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new AdvanceRequestExpenseResponse.Builder() : new AdvanceRequestExpenseResponse.Builder().mergeFrom(this);
        }

        @Override
        protected AdvanceRequestExpenseResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            AdvanceRequestExpenseResponse.Builder builder = new AdvanceRequestExpenseResponse.Builder(parent);
            return builder;
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<AdvanceRequestExpenseResponse.Builder>
                implements AdvanceRequestExpenseResponseOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(AdvanceRequestExpenseResponse.class, AdvanceRequestExpenseResponse.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AdvanceRequestExpenseResponse.alwaysUseFieldBuilders) {
                    getErrorsFieldBuilder();
                    getRequestsFieldBuilder();
                }
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder clear() {
                super.clear();
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (errorsBuilder_ == null) {
                    errors_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    errorsBuilder_.clear();
                }
                if (requestsBuilder_ == null) {
                    requests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    requestsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_AdvanceRequestExpenseResponse_descriptor;
            }

            @Override
            public AdvanceRequestExpenseResponse getDefaultInstanceForType() {
                return AdvanceRequestExpenseResponse.getDefaultInstance();
            }

            @Override
            public AdvanceRequestExpenseResponse build() {
                AdvanceRequestExpenseResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public AdvanceRequestExpenseResponse buildPartial() {
                AdvanceRequestExpenseResponse result = new AdvanceRequestExpenseResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (errorsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        errors_ = Collections.unmodifiableList(errors_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.errors_ = errors_;
                } else {
                    result.errors_ = errorsBuilder_.build();
                }
                if (requestsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        requests_ = Collections.unmodifiableList(requests_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.requests_ = requests_;
                } else {
                    result.requests_ = requestsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder clone() {
                return super.clone();
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder mergeFrom(Message other) {
                if (other instanceof AdvanceRequestExpenseResponse) {
                    return mergeFrom((AdvanceRequestExpenseResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public AdvanceRequestExpenseResponse.Builder mergeFrom(AdvanceRequestExpenseResponse other) {
                if (other == AdvanceRequestExpenseResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (errorsBuilder_ == null) {
                    if (!other.errors_.isEmpty()) {
                        if (errors_.isEmpty()) {
                            errors_ = other.errors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureErrorsIsMutable();
                            errors_.addAll(other.errors_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.errors_.isEmpty()) {
                        if (errorsBuilder_.isEmpty()) {
                            errorsBuilder_.dispose();
                            errorsBuilder_ = null;
                            errors_ = other.errors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            errorsBuilder_
                                    = GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getErrorsFieldBuilder() : null;
                        } else {
                            errorsBuilder_.addAllMessages(other.errors_);
                        }
                    }
                }
                if (requestsBuilder_ == null) {
                    if (!other.requests_.isEmpty()) {
                        if (requests_.isEmpty()) {
                            requests_ = other.requests_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureRequestsIsMutable();
                            requests_.addAll(other.requests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.requests_.isEmpty()) {
                        if (requestsBuilder_.isEmpty()) {
                            requestsBuilder_.dispose();
                            requestsBuilder_ = null;
                            requests_ = other.requests_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            requestsBuilder_
                                    = GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getRequestsFieldBuilder() : null;
                        } else {
                            requestsBuilder_.addAllMessages(other.requests_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AdvanceRequestExpenseResponse.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AdvanceRequestExpenseResponse parsedMessage = null;
                try {
                    parsedMessage = AdvanceRequestExpenseResponse.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AdvanceRequestExpenseResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private WebServiceResponse response_;

            private SingleFieldBuilderV3<
                    WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> responseBuilder_;

            @Override
            public boolean hasResponse() {
                return responseBuilder_ != null || response_ != null;
            }

            @Override
            public WebServiceResponse getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponse.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            public AdvanceRequestExpenseResponse.Builder setResponse(WebServiceResponse value) {
                if (responseBuilder_ == null) {
                    Objects.requireNonNull(value);
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder setResponse(WebServiceResponse.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder mergeResponse(WebServiceResponse value) {
                if (responseBuilder_ == null) {
                    if (response_ != null) {
                        response_
                                = WebServiceResponse.newBuilder(response_).mergeFrom(value)
                                        .buildPartial();
                    } else {
                        response_ = value;
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder clearResponse() {
                if (responseBuilder_ == null) {
                    response_ = null;
                    onChanged();
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                return this;
            }

            public WebServiceResponse.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponseOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null
                            ? WebServiceResponse.getDefaultInstance() : response_;
                }
            }

            private SingleFieldBuilderV3<
                    WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_
                            = new SingleFieldBuilderV3<
                                    WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder>(
                                    getResponse(),
                                    getParentForChildren(),
                                    isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            private List<RecordErrorResponse> errors_
                    = Collections.emptyList();

            private void ensureErrorsIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    errors_ = new ArrayList<>(errors_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    RecordErrorResponse, RecordErrorResponse.Builder, RecordErrorResponseOrBuilder> errorsBuilder_;

            @Override
            public List<RecordErrorResponse> getErrorsList() {
                if (errorsBuilder_ == null) {
                    return Collections.unmodifiableList(errors_);
                } else {
                    return errorsBuilder_.getMessageList();
                }
            }

            @Override
            public int getErrorsCount() {
                if (errorsBuilder_ == null) {
                    return errors_.size();
                } else {
                    return errorsBuilder_.getCount();
                }
            }

            @Override
            public RecordErrorResponse getErrors(int index) {
                if (errorsBuilder_ == null) {
                    return errors_.get(index);
                } else {
                    return errorsBuilder_.getMessage(index);
                }
            }

            public AdvanceRequestExpenseResponse.Builder setErrors(
                    int index,
                    RecordErrorResponse value) {
                if (errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureErrorsIsMutable();
                    errors_.set(index, value);
                    onChanged();
                } else {
                    errorsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder setErrors(
                    int index,
                    RecordErrorResponse.Builder builderForValue) {
                if (errorsBuilder_ == null) {
                    ensureErrorsIsMutable();
                    errors_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    errorsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addErrors(RecordErrorResponse value) {
                if (errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureErrorsIsMutable();
                    errors_.add(value);
                    onChanged();
                } else {
                    errorsBuilder_.addMessage(value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addErrors(
                    int index,
                    RecordErrorResponse value) {
                if (errorsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureErrorsIsMutable();
                    errors_.add(index, value);
                    onChanged();
                } else {
                    errorsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addErrors(RecordErrorResponse.Builder builderForValue) {
                if (errorsBuilder_ == null) {
                    ensureErrorsIsMutable();
                    errors_.add(builderForValue.build());
                    onChanged();
                } else {
                    errorsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addErrors(
                    int index,
                    RecordErrorResponse.Builder builderForValue) {
                if (errorsBuilder_ == null) {
                    ensureErrorsIsMutable();
                    errors_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    errorsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addAllErrors(Iterable<? extends RecordErrorResponse> values) {
                if (errorsBuilder_ == null) {
                    ensureErrorsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, errors_);
                    onChanged();
                } else {
                    errorsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder clearErrors() {
                if (errorsBuilder_ == null) {
                    errors_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    errorsBuilder_.clear();
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder removeErrors(int index) {
                if (errorsBuilder_ == null) {
                    ensureErrorsIsMutable();
                    errors_.remove(index);
                    onChanged();
                } else {
                    errorsBuilder_.remove(index);
                }
                return this;
            }

            public RecordErrorResponse.Builder getErrorsBuilder(int index) {
                return getErrorsFieldBuilder().getBuilder(index);
            }

            @Override
            public RecordErrorResponseOrBuilder getErrorsOrBuilder(int index) {
                if (errorsBuilder_ == null) {
                    return errors_.get(index);
                } else {
                    return errorsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends RecordErrorResponseOrBuilder> getErrorsOrBuilderList() {
                if (errorsBuilder_ != null) {
                    return errorsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(errors_);
                }
            }

            public RecordErrorResponse.Builder addErrorsBuilder() {
                return getErrorsFieldBuilder().addBuilder(
                        RecordErrorResponse.getDefaultInstance());
            }

            public RecordErrorResponse.Builder addErrorsBuilder(int index) {
                return getErrorsFieldBuilder().addBuilder(
                        index,
                        RecordErrorResponse.getDefaultInstance());
            }

            public List<RecordErrorResponse.Builder> getErrorsBuilderList() {
                return getErrorsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    RecordErrorResponse, RecordErrorResponse.Builder, RecordErrorResponseOrBuilder> getErrorsFieldBuilder() {
                if (errorsBuilder_ == null) {
                    errorsBuilder_
                            = new RepeatedFieldBuilderV3<
                                    RecordErrorResponse, RecordErrorResponse.Builder, RecordErrorResponseOrBuilder>(
                                    errors_,
                                    ((bitField0_ & 0x00000001) != 0),
                                    getParentForChildren(),
                                    isClean());
                    errors_ = null;
                }
                return errorsBuilder_;
            }

            private List<HTRWorkflowReportRecord> requests_
                    = Collections.emptyList();

            private void ensureRequestsIsMutable() {
                if ((bitField0_ & 0x00000002) == 0) {
                    requests_ = new ArrayList<>(requests_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilderV3<
                    HrHtrDataExpense.HTRWorkflowReportRecord, HTRWorkflowReportRecord.Builder, HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> requestsBuilder_;

            @Override
            public List<HTRWorkflowReportRecord> getRequestsList() {
                if (requestsBuilder_ == null) {
                    return Collections.unmodifiableList(requests_);
                } else {
                    return requestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getRequestsCount() {
                if (requestsBuilder_ == null) {
                    return requests_.size();
                } else {
                    return requestsBuilder_.getCount();
                }
            }

            @Override
            public HTRWorkflowReportRecord getRequests(int index) {
                if (requestsBuilder_ == null) {
                    return requests_.get(index);
                } else {
                    return requestsBuilder_.getMessage(index);
                }
            }

            public AdvanceRequestExpenseResponse.Builder setRequests(
                    int index,
                    HTRWorkflowReportRecord value) {
                if (requestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestsIsMutable();
                    requests_.set(index, value);
                    onChanged();
                } else {
                    requestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder setRequests(
                    int index,
                    HTRWorkflowReportRecord.Builder builderForValue) {
                if (requestsBuilder_ == null) {
                    ensureRequestsIsMutable();
                    requests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    requestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addRequests(HTRWorkflowReportRecord value) {
                if (requestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestsIsMutable();
                    requests_.add(value);
                    onChanged();
                } else {
                    requestsBuilder_.addMessage(value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addRequests(
                    int index,
                    HTRWorkflowReportRecord value) {
                if (requestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestsIsMutable();
                    requests_.add(index, value);
                    onChanged();
                } else {
                    requestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addRequests(HTRWorkflowReportRecord.Builder builderForValue) {
                if (requestsBuilder_ == null) {
                    ensureRequestsIsMutable();
                    requests_.add(builderForValue.build());
                    onChanged();
                } else {
                    requestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addRequests(
                    int index,
                    HTRWorkflowReportRecord.Builder builderForValue) {
                if (requestsBuilder_ == null) {
                    ensureRequestsIsMutable();
                    requests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    requestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder addAllRequests(Iterable<? extends HTRWorkflowReportRecord> values) {
                if (requestsBuilder_ == null) {
                    ensureRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, requests_);
                    onChanged();
                } else {
                    requestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder clearRequests() {
                if (requestsBuilder_ == null) {
                    requests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    requestsBuilder_.clear();
                }
                return this;
            }

            public AdvanceRequestExpenseResponse.Builder removeRequests(int index) {
                if (requestsBuilder_ == null) {
                    ensureRequestsIsMutable();
                    requests_.remove(index);
                    onChanged();
                } else {
                    requestsBuilder_.remove(index);
                }
                return this;
            }

            public HTRWorkflowReportRecord.Builder getRequestsBuilder(int index) {
                return getRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index) {
                if (requestsBuilder_ == null) {
                    return requests_.get(index);
                } else {
                    return requestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList() {
                if (requestsBuilder_ != null) {
                    return requestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(requests_);
                }
            }

            public HTRWorkflowReportRecord.Builder addRequestsBuilder() {
                return getRequestsFieldBuilder().addBuilder(
                        HTRWorkflowReportRecord.getDefaultInstance());
            }

            public HTRWorkflowReportRecord.Builder addRequestsBuilder(int index) {
                return getRequestsFieldBuilder().addBuilder(
                        index,
                        HTRWorkflowReportRecord.getDefaultInstance());
            }

            public List<HTRWorkflowReportRecord.Builder> getRequestsBuilderList() {
                return getRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    HrHtrDataExpense.HTRWorkflowReportRecord, HTRWorkflowReportRecord.Builder, HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsFieldBuilder() {
                if (requestsBuilder_ == null) {
                    requestsBuilder_
                            = new RepeatedFieldBuilderV3<
                                    HrHtrDataExpense.HTRWorkflowReportRecord, HTRWorkflowReportRecord.Builder, HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder>(
                                    requests_,
                                    ((bitField0_ & 0x00000002) != 0),
                                    getParentForChildren(),
                                    isClean());
                    requests_ = null;
                }
                return requestsBuilder_;
            }

            @Override
            public final AdvanceRequestExpenseResponse.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final AdvanceRequestExpenseResponse.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final AdvanceRequestExpenseResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AdvanceRequestExpenseResponse();
        }

        public static AdvanceRequestExpenseResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<AdvanceRequestExpenseResponse> PARSER
                = new com.google.protobuf.AbstractParser<AdvanceRequestExpenseResponse>() {
                    @Override
                    public AdvanceRequestExpenseResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AdvanceRequestExpenseResponse(input, extensionRegistry);
                    }
                };

        public static com.google.protobuf.Parser<AdvanceRequestExpenseResponse> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<AdvanceRequestExpenseResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public AdvanceRequestExpenseResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

}
