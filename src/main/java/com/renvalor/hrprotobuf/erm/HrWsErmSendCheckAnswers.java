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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.CheckFormData.CheckAnswerRecord;
import com.renvalor.hrprotobuf.erm.CheckFormData.CheckAnswerRecordOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HrWsErmSendCheckAnswers {
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{"\n)hr/erm/hr_ws_erm_send_check_answers.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\"common/web_service_responses.proto\u001a\u001chr/erm/check_form_data.proto\"\u0094\u0002\n\u0019SendCheckAnswersParameter\u0012\u0011\n\tapi_level\u0018\u0002 \u0001(\u0005\u0012U\n\noperations\u0018\u0001 \u0003(\u000b2A.com.zucchetti.hrprotobuf.erm.SendCheckAnswersParameter.Operation\u001a\u008c\u0001\n\tOperation\u0012>\n\u0006status\u0018\u0001 \u0001(\u000b2..com.zucchetti.commonprotobuf.RecordSendStatus\u0012?\n\u0006record\u0018\u0002 \u0001(\u000b2/.com.zucchetti.hrprotobuf.erm.CheckAnswerRecord\"\u00e3\u0001\n\u0018SendCheckAnswersResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprotobuf.WebServiceResponse\u0012A\n\u0006errors\u0018\u0002 \u0003(\u000b21.com.zucchetti.commonprotobuf.RecordErrorResponse\u0012@\n\u0007records\u0018\u0003 \u0003(\u000b2/.com.zucchetti.hrprotobuf.erm.CheckAnswerRecordB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\u0000b\u0006proto3"},
            new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), CheckFormData.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_fieldAccessorTable;

    static {
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor, new String[]{"ApiLevel", "Operations"});
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor = internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor.getNestedTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor, new String[]{"Status", "Record"});
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor, new String[]{"Response", "Errors", "Records"});
        WebServiceResponses.getDescriptor();
        CheckFormData.getDescriptor();
    }

    private HrWsErmSendCheckAnswers() {
    }

    public static void registerAllExtensions(ExtensionRegistry ExtensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) ExtensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite ExtensionRegistryLite) {
    }

    public interface SendCheckAnswersParameterOrBuilder extends MessageOrBuilder {
        int getApiLevel();

        HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getOperations(int i);

        int getOperationsCount();

        List<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> getOperationsList();

        HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder getOperationsOrBuilder(int i);

        List<? extends HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> getOperationsOrBuilderList();
    }

    public static final class SendCheckAnswersParameter extends GeneratedMessageV3
            implements SendCheckAnswersParameterOrBuilder {
        public static final int API_LEVEL_FIELD_NUMBER = 2;
        public static final int OPERATIONS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final SendCheckAnswersParameter DEFAULT_INSTANCE = new SendCheckAnswersParameter();
        private static final Parser<SendCheckAnswersParameter> PARSER = new AbstractParser<SendCheckAnswersParameter>() {
            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                return new SendCheckAnswersParameter(cis, ERL);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<SendCheckAnswersParameter.Operation> operations_;
        private int apiLevel_;

        private SendCheckAnswersParameter(GeneratedMessageV3.Builder<?> Builder) {
            super(Builder);
        }

        private SendCheckAnswersParameter() {
            this.operations_ = Collections.emptyList();
        }

        public static SendCheckAnswersParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendCheckAnswersParameter> parser() {
            return PARSER;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor;
        }

        public static SendCheckAnswersParameter.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SendCheckAnswersParameter.Builder newBuilder(
                HrWsErmSendCheckAnswers.SendCheckAnswersParameter SendCheckAnswersParameter) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(SendCheckAnswersParameter);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(ByteBuffer ByteBuffer)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteBuffer);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(ByteBuffer byteBuffer,
                                                                                  ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(ByteString ByteString)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteString);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(ByteString ByteString,
                                                                                  ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteString, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(byte[] bytes, ExtensionRegistryLite ERL)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(InputStream InputStream)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, InputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(InputStream InputStream,
                                                                                  ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, InputStream, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseDelimitedFrom(InputStream InputStream)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseDelimitedFrom(InputStream InputStream,
                                                                                           ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(CodedInputStream CodedInputStream)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter parseFrom(CodedInputStream CodedInputStream,
                                                                                  ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream, ERL);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter UnusedPrivateParameter) {
            return new SendCheckAnswersParameter();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendCheckAnswersParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0 = 0;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((mutable_bitField0 & 1) == 0) {
                                    this.operations_ = new ArrayList<>();
                                    mutable_bitField0 |= 1;
                                }
                                this.operations_.add(input.readMessage(SendCheckAnswersParameter.Operation.parser(), extensionRegistry));
                            } else if (tag == 16) {
                                this.apiLevel_ = input.readInt32();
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
                    if ((mutable_bitField0 & 1) != 0) {
                        this.operations_ = Collections.unmodifiableList(this.operations_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.class, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder.class);
        }

        public int getApiLevel() {
            return this.apiLevel_;
        }

        public List<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> getOperationsList() {
            return this.operations_;
        }

        public List<? extends HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> getOperationsOrBuilderList() {
            return this.operations_;
        }

        public int getOperationsCount() {
            return this.operations_.size();
        }

        public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getOperations(int index) {
            return this.operations_.get(index);
        }

        public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder getOperationsOrBuilder(int index) {
            return this.operations_.get(index);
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
            for (int i = 0; i < this.operations_.size(); ++i) {
                output.writeMessage(1, this.operations_.get(i));
            }
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                output.writeInt32(2, apiLevel);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.operations_.size(); ++i) {
                size2 += CodedOutputStream.computeMessageSize(1, this.operations_.get(i));
            }
            int apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, apiLevel);
            }
            size2 += this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        public boolean equals(Object obj) {

            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HrWsErmSendCheckAnswers.SendCheckAnswersParameter)) {
                return super.equals(obj);
            }
            HrWsErmSendCheckAnswers.SendCheckAnswersParameter other = (HrWsErmSendCheckAnswers.SendCheckAnswersParameter) obj;
            if (getApiLevel() != other.getApiLevel()) {
                return false;
            }
            if (!getOperationsList().equals(other.getOperationsList())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (53 * (37 * (hash) + 2) + getApiLevel());
            if (getOperationsCount() > 0) {
                hash = (53 * (37 * (hash) + 1) + getOperationsList().hashCode());
            }
            hash = (29 * hash + this.unknownFields.hashCode());
            this.memoizedHashCode = hash;
            return hash;
        }

        public SendCheckAnswersParameter.Builder newBuilderForType() {
            return newBuilder();
        }

        public SendCheckAnswersParameter.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SendCheckAnswersParameter.Builder() : (new SendCheckAnswersParameter.Builder()).mergeFrom(this);
        }

        protected SendCheckAnswersParameter.Builder newBuilderForType(GeneratedMessageV3.BuilderParent BuilderParent) {
            return new SendCheckAnswersParameter.Builder(BuilderParent);
        }

        public Parser<SendCheckAnswersParameter> getParserForType() {
            return PARSER;
        }

        public HrWsErmSendCheckAnswers.SendCheckAnswersParameter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public interface OperationOrBuilder extends MessageOrBuilder {
            CheckAnswerRecord getRecord();

            CheckAnswerRecordOrBuilder getRecordOrBuilder();

            WebServiceResponses.RecordSendStatus getStatus();

            WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder();

            boolean hasRecord();

            boolean hasStatus();
        }

        public static final class Operation extends GeneratedMessageV3 implements OperationOrBuilder {
            public static final int RECORD_FIELD_NUMBER = 2;
            public static final int STATUS_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0L;
            private static final HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation DEFAULT_INSTANCE = new HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation();
            private static final Parser<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> PARSER = new AbstractParser<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation>() {
                public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                    return new Operation(cis, ERL);
                }
            };
            private byte memoizedIsInitialized = -1;
            private CheckAnswerRecord record_;
            private WebServiceResponses.RecordSendStatus status_;

            private Operation(GeneratedMessageV3.Builder<?> Builder) {
                super(Builder);
            }

            private Operation() {
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> parser() {
                return PARSER;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor;
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(ByteBuffer ByteBuffer)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(ByteBuffer);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(ByteBuffer byteBuffer,
                                                                                                ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, ERL);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(ByteString ByteString)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(ByteString);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(ByteString ByteString,
                                                                                                ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(ByteString, ERL);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(byte[] bytes)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(byte[] bytes,
                                                                                                ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, ERL);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(InputStream InputStream)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, InputStream);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(InputStream InputStream,
                                                                                                ExtensionRegistryLite ERL) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, InputStream, ERL);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseDelimitedFrom(InputStream InputStream)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseDelimitedFrom(InputStream InputStream,
                                                                                                         ExtensionRegistryLite ERL) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream, ERL);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(CodedInputStream CodedInputStream)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream);
            }

            public static HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parseFrom(CodedInputStream CodedInputStream,
                                                                                                ExtensionRegistryLite ERL) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream, ERL);
            }

            protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter UnusedPrivateParameter) {
                return new SendCheckAnswersParameter.Operation();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private Operation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                WebServiceResponses.RecordSendStatus.Builder builder;
                CheckAnswerRecord.Builder subBuilder;
                if (extensionRegistry != null) {
                    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    builder = null;
                                    WebServiceResponses.RecordSendStatus recordSendStatus = this.status_;
                                    if (recordSendStatus != null) {
                                        builder = recordSendStatus.toBuilder();
                                    }
                                    WebServiceResponses.RecordSendStatus recordSendStatus2 = input.readMessage(WebServiceResponses.RecordSendStatus.parser(), extensionRegistry);
                                    this.status_ = recordSendStatus2;
                                    if (builder != null) {
                                        builder.mergeFrom(recordSendStatus2);
                                        this.status_ = builder.buildPartial();
                                    }
                                } else if (tag == 18) {
                                    subBuilder = null;
                                    CheckAnswerRecord checkAnswerRecord = this.record_;
                                    if (checkAnswerRecord != null) {
                                        subBuilder = checkAnswerRecord.toBuilder();
                                    }
                                    CheckAnswerRecord checkAnswerRecord2 = input.readMessage(CheckAnswerRecord.parser(), extensionRegistry);
                                    this.record_ = checkAnswerRecord2;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(checkAnswerRecord2);
                                        this.record_ = subBuilder.buildPartial();
                                    }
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
                    return;
                }
                throw new NullPointerException();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.class, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder.class);
            }

            public boolean hasStatus() {
                return this.status_ != null;
            }

            public WebServiceResponses.RecordSendStatus getStatus() {
                WebServiceResponses.RecordSendStatus recordSendStatus = this.status_;
                return recordSendStatus == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : recordSendStatus;
            }

            public WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder() {
                return getStatus();
            }

            public boolean hasRecord() {
                return this.record_ != null;
            }

            public CheckAnswerRecord getRecord() {
                CheckAnswerRecord checkAnswerRecord = this.record_;
                return checkAnswerRecord == null ? CheckAnswerRecord.getDefaultInstance() : checkAnswerRecord;
            }

            public CheckAnswerRecordOrBuilder getRecordOrBuilder() {
                return getRecord();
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
                if (this.status_ != null) {
                    output.writeMessage(1, getStatus());
                }
                if (this.record_ != null) {
                    output.writeMessage(2, getRecord());
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.status_ != null) {
                    size2 = 0 + CodedOutputStream.computeMessageSize(1, getStatus());
                }
                if (this.record_ != null) {
                    size2 += CodedOutputStream.computeMessageSize(2, getRecord());
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            public boolean equals(Object obj) {

                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation)) {
                    return super.equals(obj);
                }
                HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation other = (HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation) obj;
                if (hasStatus()) {
                    if (!other.hasStatus()) {
                        return false;
                    }
                    if (!getStatus().equals(other.getStatus())) {
                        return false;
                    }
                } else if (other.hasStatus()) {
                    return false;
                }
                if (hasRecord()) {
                    if (!other.hasRecord()) {
                        return false;
                    }
                    if (!getRecord().equals(other.getRecord())) {
                        return false;
                    }
                } else if (other.hasRecord()) {
                    return false;
                }
                if (!this.unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = 779 + getDescriptor().hashCode();
                if (hasStatus()) {
                    hash = (53 * (37 * (hash) + 1) + getStatus().hashCode());
                }
                if (hasRecord()) {
                    hash = (53 * (37 * (hash) + 2) + getRecord().hashCode());
                }
                hash = (29 * hash + this.unknownFields.hashCode());
                this.memoizedHashCode = hash;
                return hash;
            }

            public SendCheckAnswersParameter.Operation.Builder newBuilderForType() {
                return newBuilder();
            }

            public static SendCheckAnswersParameter.Operation.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static SendCheckAnswersParameter.Operation.Builder newBuilder(
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(operation);
            }

            public SendCheckAnswersParameter.Operation.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new SendCheckAnswersParameter.Operation.Builder() : (new SendCheckAnswersParameter.Operation.Builder()).mergeFrom(this);
            }

            protected SendCheckAnswersParameter.Operation.Builder newBuilderForType(GeneratedMessageV3.BuilderParent BuilderParent) {
                return new SendCheckAnswersParameter.Operation.Builder(BuilderParent);
            }

            public Parser<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> getParserForType() {
                return PARSER;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<SendCheckAnswersParameter.Operation.Builder> implements HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder {
                private SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> recordBuilder_;
                private CheckAnswerRecord record_;
                private SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> statusBuilder_;
                private WebServiceResponses.RecordSendStatus status_;

                private Builder(GeneratedMessageV3.BuilderParent BuilderParent) {
                    super(BuilderParent);
                    maybeForceBuilderInitialization();
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor;
                }

                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.class, Builder.class);
                }

                private void maybeForceBuilderInitialization() {
                    boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public SendCheckAnswersParameter.Operation.Builder clear() {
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

                public Descriptors.Descriptor getDescriptorForType() {
                    return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_Operation_descriptor;
                }

                public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getDefaultInstanceForType() {
                    return HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.getDefaultInstance();
                }

                public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation build() {
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation buildPartial() {
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation result = new HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation(this);
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.status_ = this.status_;
                    } else {
                        result.status_ = singleFieldBuilderV3.build();
                    }
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV32 = this.recordBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        result.record_ = this.record_;
                    } else {
                        result.record_ = singleFieldBuilderV32.build();
                    }
                    onBuilt();
                    return result;
                }

                public SendCheckAnswersParameter.Operation.Builder clone() {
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

                public Builder mergeFrom(Message message) {
                    if (message instanceof HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation) {
                        return mergeFrom((HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation) {
                    if (operation == HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.getDefaultInstance()) {
                        return this;
                    }
                    if (operation.hasStatus()) {
                        mergeStatus(operation.getStatus());
                    }
                    if (operation.hasRecord()) {
                        mergeRecord(operation.getRecord());
                    }
                    mergeUnknownFields(operation.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public SendCheckAnswersParameter.Operation.Builder mergeFrom(CodedInputStream CodedInputStream, ExtensionRegistryLite ERL) throws IOException {
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parsedMessage = null;
                    try {
                        HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation parsedMessage2 = HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.PARSER.parsePartialFrom(CodedInputStream, ERL);
                        if (parsedMessage2 != null) {
                            mergeFrom(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation = (HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation) e.getUnfinishedMessage();
                        parsedMessage = operation;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                }

                public boolean hasStatus() {
                    return (this.statusBuilder_ != null || this.status_ != null);
                }

                public WebServiceResponses.RecordSendStatus getStatus() {
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        WebServiceResponses.RecordSendStatus recordSendStatus = this.status_;
                        return recordSendStatus == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : recordSendStatus;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public SendCheckAnswersParameter.Operation.Builder setStatus(WebServiceResponses.RecordSendStatus recordSendStatus) {
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (recordSendStatus != null) {
                            this.status_ = recordSendStatus;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(recordSendStatus);
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder setStatus(WebServiceResponses.RecordSendStatus.Builder builder) {
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.status_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder mergeStatus(WebServiceResponses.RecordSendStatus recordSendStatus) {
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        WebServiceResponses.RecordSendStatus recordSendStatus2 = this.status_;
                        if (recordSendStatus2 != null) {
                            this.status_ = WebServiceResponses.RecordSendStatus.newBuilder(recordSendStatus2).mergeFrom(recordSendStatus).buildPartial();
                        } else {
                            this.status_ = recordSendStatus;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(recordSendStatus);
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder clearStatus() {
                    if (this.statusBuilder_ == null) {
                        this.status_ = null;
                        onChanged();
                    } else {
                        this.status_ = null;
                        this.statusBuilder_ = null;
                    }
                    return this;
                }

                public WebServiceResponses.RecordSendStatus.Builder getStatusBuilder() {
                    onChanged();
                    return getStatusFieldBuilder().getBuilder();
                }

                public WebServiceResponses.RecordSendStatusOrBuilder getStatusOrBuilder() {
                    SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> singleFieldBuilderV3 = this.statusBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    WebServiceResponses.RecordSendStatus recordSendStatus = this.status_;
                    return recordSendStatus == null ? WebServiceResponses.RecordSendStatus.getDefaultInstance() : recordSendStatus;
                }

                private SingleFieldBuilderV3<WebServiceResponses.RecordSendStatus, WebServiceResponses.RecordSendStatus.Builder, WebServiceResponses.RecordSendStatusOrBuilder> getStatusFieldBuilder() {
                    if (this.statusBuilder_ == null) {
                        this.statusBuilder_ = new SingleFieldBuilderV3<>(this.getStatus(), this.getParentForChildren(), this.isClean());
                        this.status_ = null;
                    }
                    return this.statusBuilder_;
                }

                public boolean hasRecord() {
                    return (this.recordBuilder_ != null || this.record_ != null);
                }

                public CheckAnswerRecord getRecord() {
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV3 = this.recordBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        CheckAnswerRecord checkAnswerRecord = this.record_;
                        return checkAnswerRecord == null ? CheckAnswerRecord.getDefaultInstance() : checkAnswerRecord;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public SendCheckAnswersParameter.Operation.Builder setRecord(CheckAnswerRecord checkAnswerRecord) {
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV3 = this.recordBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (checkAnswerRecord != null) {
                            this.record_ = checkAnswerRecord;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(checkAnswerRecord);
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder setRecord(CheckAnswerRecord.Builder builder) {
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV3 = this.recordBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.record_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder mergeRecord(CheckAnswerRecord checkAnswerRecord) {
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV3 = this.recordBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        CheckAnswerRecord checkAnswerRecord2 = this.record_;
                        if (checkAnswerRecord2 != null) {
                            this.record_ = CheckAnswerRecord.newBuilder(checkAnswerRecord2).mergeFrom(checkAnswerRecord).buildPartial();
                        } else {
                            this.record_ = checkAnswerRecord;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(checkAnswerRecord);
                    }
                    return this;
                }

                public SendCheckAnswersParameter.Operation.Builder clearRecord() {
                    if (this.recordBuilder_ == null) {
                        this.record_ = null;
                        onChanged();
                    } else {
                        this.record_ = null;
                        this.recordBuilder_ = null;
                    }
                    return this;
                }

                public CheckAnswerRecord.Builder getRecordBuilder() {
                    onChanged();
                    return getRecordFieldBuilder().getBuilder();
                }

                public CheckAnswerRecordOrBuilder getRecordOrBuilder() {
                    SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> singleFieldBuilderV3 = this.recordBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    CheckAnswerRecord checkAnswerRecord = this.record_;
                    return checkAnswerRecord == null ? CheckAnswerRecord.getDefaultInstance() : checkAnswerRecord;
                }

                private SingleFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> getRecordFieldBuilder() {
                    if (this.recordBuilder_ == null) {
                        this.recordBuilder_ = new SingleFieldBuilderV3<>(this.getRecord(), this.getParentForChildren(), this.isClean());
                        this.record_ = null;
                    }
                    return this.recordBuilder_;
                }

                public final SendCheckAnswersParameter.Operation.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final SendCheckAnswersParameter.Operation.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder> implements HrWsErmSendCheckAnswers.SendCheckAnswersParameterOrBuilder {
            private int apiLevel_;
            private int bitField0_;
            private RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> operationsBuilder_;
            private List<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> operations_ = Collections.emptyList();

            private Builder(GeneratedMessageV3.BuilderParent BuilderParent) {
                super(BuilderParent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.class, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getOperationsFieldBuilder();
                }
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder clear() {
                super.clear();
                this.apiLevel_ = 0;
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.operations_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersParameter_descriptor;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter getDefaultInstanceForType() {
                return HrWsErmSendCheckAnswers.SendCheckAnswersParameter.getDefaultInstance();
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter build() {
                HrWsErmSendCheckAnswers.SendCheckAnswersParameter result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter buildPartial() {
                HrWsErmSendCheckAnswers.SendCheckAnswersParameter result = new HrWsErmSendCheckAnswers.SendCheckAnswersParameter(this);
                result.apiLevel_ = this.apiLevel_;
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.operations_ = Collections.unmodifiableList(this.operations_);
                        this.bitField0_ &= -2;
                    }
                    result.operations_ = this.operations_;
                } else {
                    result.operations_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder clone() {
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

            public Builder mergeFrom(Message message) {
                if (message instanceof HrWsErmSendCheckAnswers.SendCheckAnswersParameter) {
                    return mergeFrom((HrWsErmSendCheckAnswers.SendCheckAnswersParameter) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(HrWsErmSendCheckAnswers.SendCheckAnswersParameter sendCheckAnswersParameter) {
                if (sendCheckAnswersParameter == HrWsErmSendCheckAnswers.SendCheckAnswersParameter.getDefaultInstance()) {
                    return this;
                }
                if (sendCheckAnswersParameter.getApiLevel() != 0) {
                    setApiLevel(sendCheckAnswersParameter.getApiLevel());
                }
                if (this.operationsBuilder_ == null) {
                    if (!sendCheckAnswersParameter.operations_.isEmpty()) {
                        if (this.operations_.isEmpty()) {
                            this.operations_ = sendCheckAnswersParameter.operations_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureOperationsIsMutable();
                            this.operations_.addAll(sendCheckAnswersParameter.operations_);
                        }
                        onChanged();
                    }
                } else if (!sendCheckAnswersParameter.operations_.isEmpty()) {
                    if (this.operationsBuilder_.isEmpty()) {
                        this.operationsBuilder_.dispose();
                        this.operationsBuilder_ = null;
                        this.operations_ = sendCheckAnswersParameter.operations_;
                        this.bitField0_ &= -2;
                        this.operationsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getOperationsFieldBuilder() : null);
                    } else {
                        this.operationsBuilder_.addAllMessages(sendCheckAnswersParameter.operations_);
                    }
                }
                mergeUnknownFields(sendCheckAnswersParameter.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder mergeFrom(CodedInputStream CodedInputStream, ExtensionRegistryLite ERL) throws IOException {
                HrWsErmSendCheckAnswers.SendCheckAnswersParameter parsedMessage = null;
                try {
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter parsedMessage2 = HrWsErmSendCheckAnswers.SendCheckAnswersParameter.PARSER.parsePartialFrom(CodedInputStream, ERL);
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    HrWsErmSendCheckAnswers.SendCheckAnswersParameter sendCheckAnswersParameter = (HrWsErmSendCheckAnswers.SendCheckAnswersParameter) e.getUnfinishedMessage();
                    parsedMessage = sendCheckAnswersParameter;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public int getApiLevel() {
                return this.apiLevel_;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder setApiLevel(int value) {
                this.apiLevel_ = value;
                onChanged();
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder clearApiLevel() {
                this.apiLevel_ = 0;
                onChanged();
                return this;
            }

            private void ensureOperationsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.operations_ = new ArrayList<>(this.operations_);
                    this.bitField0_ |= 1;
                }
            }

            public List<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> getOperationsList() {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.operations_) : (List) repeatedFieldBuilderV3.getMessageList();
            }

            public int getOperationsCount() {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.operations_.size() : repeatedFieldBuilderV3.getCount();
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation getOperations(int index) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.operations_.get(index) : repeatedFieldBuilderV3.getMessage(index);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder setOperations(int index, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (operation != null) {
                        ensureOperationsIsMutable();
                        this.operations_.set(index, operation);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, operation);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder setOperations(int index, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder builder) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOperationsIsMutable();
                    this.operations_.set(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder addOperations(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (operation != null) {
                        ensureOperationsIsMutable();
                        this.operations_.add(operation);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(operation);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder addOperations(int index, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation operation) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (operation != null) {
                        ensureOperationsIsMutable();
                        this.operations_.add(index, operation);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, operation);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder addOperations(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder builder) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOperationsIsMutable();
                    this.operations_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder addOperations(int index, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder builder) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOperationsIsMutable();
                    this.operations_.add(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder addAllOperations(Iterable<? extends HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation> iterable) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOperationsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.operations_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder clearOperations() {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.operations_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder removeOperations(int index) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOperationsIsMutable();
                    this.operations_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder getOperationsBuilder(int index) {
                return getOperationsFieldBuilder().getBuilder(index);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder getOperationsOrBuilder(int index) {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.operations_.get(index) : repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> getOperationsOrBuilderList() {
                RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> repeatedFieldBuilderV3 = this.operationsBuilder_;
                return repeatedFieldBuilderV3 != null ? repeatedFieldBuilderV3.getMessageOrBuilderList() : Collections.unmodifiableList(this.operations_);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder addOperationsBuilder() {
                return getOperationsFieldBuilder().addBuilder(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.getDefaultInstance());
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder addOperationsBuilder(int index) {
                return getOperationsFieldBuilder().addBuilder(index, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.getDefaultInstance());
            }

            public List<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder> getOperationsBuilderList() {
                return (List) getOperationsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.Builder, HrWsErmSendCheckAnswers.SendCheckAnswersParameter.OperationOrBuilder> getOperationsFieldBuilder() {
                if (this.operationsBuilder_ == null) {
                    this.operationsBuilder_ = new RepeatedFieldBuilderV3<>(this.operations_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.operations_ = null;
                }
                return this.operationsBuilder_;
            }

            public final HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface SendCheckAnswersResponseOrBuilder extends MessageOrBuilder {
        WebServiceResponses.RecordErrorResponse getErrors(int index);

        int getErrorsCount();

        List<WebServiceResponses.RecordErrorResponse> getErrorsList();

        WebServiceResponses.RecordErrorResponseOrBuilder getErrorsOrBuilder(int index);

        List<? extends WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsOrBuilderList();

        CheckAnswerRecord getRecords(int index);

        int getRecordsCount();

        List<CheckAnswerRecord> getRecordsList();

        CheckAnswerRecordOrBuilder getRecordsOrBuilder(int index);

        List<? extends CheckAnswerRecordOrBuilder> getRecordsOrBuilderList();

        WebServiceResponses.WebServiceResponse getResponse();

        WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

        boolean hasResponse();
    }

    public static final class SendCheckAnswersResponse extends GeneratedMessageV3 implements SendCheckAnswersResponseOrBuilder {
        public static final int ERRORS_FIELD_NUMBER = 2;
        public static final int RECORDS_FIELD_NUMBER = 3;
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final SendCheckAnswersResponse DEFAULT_INSTANCE = new SendCheckAnswersResponse();
        private static final Parser<SendCheckAnswersResponse> PARSER = new AbstractParser<SendCheckAnswersResponse>() {
            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
                return new SendCheckAnswersResponse(cis, ERL);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<WebServiceResponses.RecordErrorResponse> errors_;
        private List<CheckAnswerRecord> records_;
        private WebServiceResponses.WebServiceResponse response_;

        private SendCheckAnswersResponse(GeneratedMessageV3.Builder<?> Builder) {
            super(Builder);
        }

        private SendCheckAnswersResponse() {
            this.errors_ = Collections.emptyList();
            this.records_ = Collections.emptyList();
        }

        public static SendCheckAnswersResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendCheckAnswersResponse> parser() {
            return PARSER;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor;
        }

        public static SendCheckAnswersResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SendCheckAnswersResponse.Builder newBuilder(
                HrWsErmSendCheckAnswers.SendCheckAnswersResponse SendCheckAnswersResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(SendCheckAnswersResponse);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(ByteBuffer ByteBuffer)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteBuffer);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(ByteBuffer byteBuffer,
                                                                                 ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(ByteString ByteString)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteString);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(ByteString ByteString,
                                                                                 ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(ByteString, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(byte[] bytes,
                                                                                 ExtensionRegistryLite ERL) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(InputStream InputStream)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, InputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(InputStream InputStream,
                                                                                 ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, InputStream, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseDelimitedFrom(InputStream InputStream)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseDelimitedFrom(InputStream InputStream,
                                                                                          ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, InputStream, ERL);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(CodedInputStream CodedInputStream)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream);
        }

        public static HrWsErmSendCheckAnswers.SendCheckAnswersResponse parseFrom(CodedInputStream CodedInputStream,
                                                                                 ExtensionRegistryLite ERL) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, CodedInputStream, ERL);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter UnusedPrivateParameter) {
            return new SendCheckAnswersResponse();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendCheckAnswersResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0 = 0;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                WebServiceResponses.WebServiceResponse.Builder subBuilder = null;
                                WebServiceResponses.WebServiceResponse webServiceResponse2 = this.response_;
                                if (webServiceResponse2 != null) {
                                    subBuilder = webServiceResponse2.toBuilder();
                                }
                                WebServiceResponses.WebServiceResponse webServiceResponse3 = input.readMessage(WebServiceResponses.WebServiceResponse.parser(), extensionRegistry);
                                webServiceResponse2 = webServiceResponse3;
                                this.response_ = webServiceResponse3;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(webServiceResponse2);
                                    this.response_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                if ((mutable_bitField0 & 1) == 0) {
                                    this.errors_ = new ArrayList<>();
                                    mutable_bitField0 |= 1;
                                }
                                this.errors_.add(input.readMessage(WebServiceResponses.RecordErrorResponse.parser(), extensionRegistry));
                            } else if (tag == 26) {
                                if ((mutable_bitField0 & 2) == 0) {
                                    this.records_ = new ArrayList<>();
                                    mutable_bitField0 |= 2;
                                }
                                this.records_.add(input.readMessage(CheckAnswerRecord.parser(), extensionRegistry));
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
                    if ((mutable_bitField0 & 1) != 0) {
                        this.errors_ = Collections.unmodifiableList(this.errors_);
                    }
                    if ((mutable_bitField0 & 2) != 0) {
                        this.records_ = Collections.unmodifiableList(this.records_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersResponse.class, HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder.class);
        }

        public boolean hasResponse() {
            return this.response_ != null;
        }

        public WebServiceResponses.WebServiceResponse getResponse() {
            WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
            return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
        }

        public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
            return getResponse();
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

        public List<CheckAnswerRecord> getRecordsList() {
            return this.records_;
        }

        public List<? extends CheckAnswerRecordOrBuilder> getRecordsOrBuilderList() {
            return this.records_;
        }

        public int getRecordsCount() {
            return this.records_.size();
        }

        public CheckAnswerRecord getRecords(int index) {
            return this.records_.get(index);
        }

        public CheckAnswerRecordOrBuilder getRecordsOrBuilder(int index) {
            return this.records_.get(index);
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
            if (this.response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < this.errors_.size(); ++i) {
                output.writeMessage(2, this.errors_.get(i));
            }
            for (int i = 0; i < this.records_.size(); ++i) {
                output.writeMessage(3, this.records_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.response_ != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < this.errors_.size(); ++i) {
                size2 += CodedOutputStream.computeMessageSize(2, this.errors_.get(i));
            }
            for (int i = 0; i < this.records_.size(); ++i) {
                size2 += CodedOutputStream.computeMessageSize(3, this.records_.get(i));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {

            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HrWsErmSendCheckAnswers.SendCheckAnswersResponse)) {
                return super.equals(obj);
            }
            HrWsErmSendCheckAnswers.SendCheckAnswersResponse other = (HrWsErmSendCheckAnswers.SendCheckAnswersResponse) obj;
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse() && !getResponse().equals(other.getResponse())) {
                return false;
            }
            if (!getErrorsList().equals(other.getErrorsList())) {
                return false;
            }
            if (!getRecordsList().equals(other.getRecordsList())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (53 * (37 * (hash) + 1) + getResponse().hashCode());
            }
            if (getErrorsCount() > 0) {
                hash = (53 * (37 * (hash) + 2) + getErrorsList().hashCode());
            }
            if (getRecordsCount() > 0) {
                hash = (53 * (37 * (hash) + 3) + getRecordsList().hashCode());
            }
            hash = (29 * hash + this.unknownFields.hashCode());
            this.memoizedHashCode = hash;
            return hash;
        }

        public SendCheckAnswersResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public SendCheckAnswersResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SendCheckAnswersResponse.Builder() : (new SendCheckAnswersResponse.Builder()).mergeFrom(this);
        }

        protected SendCheckAnswersResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent BuilderParent) {
            return new SendCheckAnswersResponse.Builder(BuilderParent);
        }

        public Parser<SendCheckAnswersResponse> getParserForType() {
            return PARSER;
        }

        public HrWsErmSendCheckAnswers.SendCheckAnswersResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SendCheckAnswersResponse.Builder> implements HrWsErmSendCheckAnswers.SendCheckAnswersResponseOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> errorsBuilder_;
            private List<WebServiceResponses.RecordErrorResponse> errors_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> recordsBuilder_;
            private List<CheckAnswerRecord> records_ = Collections.emptyList();
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
            private WebServiceResponses.WebServiceResponse response_;

            private Builder(GeneratedMessageV3.BuilderParent BuilderParent) {
                super(BuilderParent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsErmSendCheckAnswers.SendCheckAnswersResponse.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getErrorsFieldBuilder();
                    getRecordsFieldBuilder();
                }
            }

            public SendCheckAnswersResponse.Builder clear() {
                super.clear();
                if (this.responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    this.response_ = null;
                    this.responseBuilder_ = null;
                }
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.errors_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV32 = this.recordsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.records_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmSendCheckAnswers.internal_static_com_renvalor_hrprotobuf_erm_SendCheckAnswersResponse_descriptor;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse getDefaultInstanceForType() {
                return HrWsErmSendCheckAnswers.SendCheckAnswersResponse.getDefaultInstance();
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse build() {
                HrWsErmSendCheckAnswers.SendCheckAnswersResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse buildPartial() {
                HrWsErmSendCheckAnswers.SendCheckAnswersResponse result = new HrWsErmSendCheckAnswers.SendCheckAnswersResponse(this);
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    result.response_ = this.response_;
                } else {
                    result.response_ = singleFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.errors_ = Collections.unmodifiableList(this.errors_);
                        this.bitField0_ &= -2;
                    }
                    result.errors_ = this.errors_;
                } else {
                    result.errors_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV32 = this.recordsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.records_ = Collections.unmodifiableList(this.records_);
                        this.bitField0_ &= -3;
                    }
                    result.records_ = this.records_;
                } else {
                    result.records_ = repeatedFieldBuilderV32.build();
                }
                onBuilt();
                return result;
            }

            public SendCheckAnswersResponse.Builder clone() {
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

            public Builder mergeFrom(Message message) {
                if (message instanceof HrWsErmSendCheckAnswers.SendCheckAnswersResponse) {
                    return mergeFrom((HrWsErmSendCheckAnswers.SendCheckAnswersResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(HrWsErmSendCheckAnswers.SendCheckAnswersResponse sendCheckAnswersResponse) {
                if (sendCheckAnswersResponse == HrWsErmSendCheckAnswers.SendCheckAnswersResponse.getDefaultInstance()) {
                    return this;
                }
                if (sendCheckAnswersResponse.hasResponse()) {
                    mergeResponse(sendCheckAnswersResponse.getResponse());
                }
                if (this.errorsBuilder_ == null) {
                    if (!sendCheckAnswersResponse.errors_.isEmpty()) {
                        if (this.errors_.isEmpty()) {
                            this.errors_ = sendCheckAnswersResponse.errors_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureErrorsIsMutable();
                            this.errors_.addAll(sendCheckAnswersResponse.errors_);
                        }
                        onChanged();
                    }
                } else if (!sendCheckAnswersResponse.errors_.isEmpty()) {
                    if (this.errorsBuilder_.isEmpty()) {
                        this.errorsBuilder_.dispose();
                        this.errorsBuilder_ = null;
                        this.errors_ = sendCheckAnswersResponse.errors_;
                        this.bitField0_ &= -2;
                        this.errorsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getErrorsFieldBuilder() : null);
                    } else {
                        this.errorsBuilder_.addAllMessages(sendCheckAnswersResponse.errors_);
                    }
                }
                if (this.recordsBuilder_ == null) {
                    if (!sendCheckAnswersResponse.records_.isEmpty()) {
                        if (this.records_.isEmpty()) {
                            this.records_ = sendCheckAnswersResponse.records_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureRecordsIsMutable();
                            this.records_.addAll(sendCheckAnswersResponse.records_);
                        }
                        onChanged();
                    }
                } else if (!sendCheckAnswersResponse.records_.isEmpty()) {
                    if (this.recordsBuilder_.isEmpty()) {
                        this.recordsBuilder_.dispose();
                        this.recordsBuilder_ = null;
                        this.records_ = sendCheckAnswersResponse.records_;
                        this.bitField0_ &= -3;
                        this.recordsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getRecordsFieldBuilder() : null);
                    } else {
                        this.recordsBuilder_.addAllMessages(sendCheckAnswersResponse.records_);
                    }
                }
                mergeUnknownFields(sendCheckAnswersResponse.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder mergeFrom(CodedInputStream CodedInputStream, ExtensionRegistryLite ERL) throws IOException {
                HrWsErmSendCheckAnswers.SendCheckAnswersResponse parsedMessage = null;
                try {
                    HrWsErmSendCheckAnswers.SendCheckAnswersResponse parsedMessage2 = HrWsErmSendCheckAnswers.SendCheckAnswersResponse.PARSER.parsePartialFrom(CodedInputStream, ERL);
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    HrWsErmSendCheckAnswers.SendCheckAnswersResponse sendCheckAnswersResponse = (HrWsErmSendCheckAnswers.SendCheckAnswersResponse) e.getUnfinishedMessage();
                    parsedMessage = sendCheckAnswersResponse;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasResponse() {
                return (this.responseBuilder_ != null || this.response_ != null);
            }

            public WebServiceResponses.WebServiceResponse getResponse() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                    return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setResponse(WebServiceResponses.WebServiceResponse webServiceResponse) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (webServiceResponse != null) {
                        this.response_ = webServiceResponse;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(webServiceResponse);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setResponse(WebServiceResponses.WebServiceResponse.Builder builder) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.response_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder mergeResponse(WebServiceResponses.WebServiceResponse webServiceResponse) {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WebServiceResponses.WebServiceResponse webServiceResponse2 = this.response_;
                    if (webServiceResponse2 != null) {
                        this.response_ = WebServiceResponses.WebServiceResponse.newBuilder(webServiceResponse2).mergeFrom(webServiceResponse).buildPartial();
                    } else {
                        this.response_ = webServiceResponse;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(webServiceResponse);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder clearResponse() {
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

            public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
                SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> singleFieldBuilderV3 = this.responseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WebServiceResponses.WebServiceResponse webServiceResponse = this.response_;
                return webServiceResponse == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : webServiceResponse;
            }

            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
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
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.errors_) : (List) repeatedFieldBuilderV3.getMessageList();
            }

            public int getErrorsCount() {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.errors_.size() : repeatedFieldBuilderV3.getCount();
            }

            public WebServiceResponses.RecordErrorResponse getErrors(int index) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.errors_.get(index) : repeatedFieldBuilderV3.getMessage(index);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setErrors(int index, WebServiceResponses.RecordErrorResponse recordErrorResponse) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (recordErrorResponse != null) {
                        ensureErrorsIsMutable();
                        this.errors_.set(index, recordErrorResponse);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, recordErrorResponse);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setErrors(int index, WebServiceResponses.RecordErrorResponse.Builder builder) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureErrorsIsMutable();
                    this.errors_.set(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addErrors(WebServiceResponses.RecordErrorResponse recordErrorResponse) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (recordErrorResponse != null) {
                        ensureErrorsIsMutable();
                        this.errors_.add(recordErrorResponse);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(recordErrorResponse);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addErrors(int index, WebServiceResponses.RecordErrorResponse recordErrorResponse) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (recordErrorResponse != null) {
                        ensureErrorsIsMutable();
                        this.errors_.add(index, recordErrorResponse);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, recordErrorResponse);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addErrors(WebServiceResponses.RecordErrorResponse.Builder builder) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureErrorsIsMutable();
                    this.errors_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addErrors(int index, WebServiceResponses.RecordErrorResponse.Builder builder) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureErrorsIsMutable();
                    this.errors_.add(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addAllErrors(Iterable<? extends WebServiceResponses.RecordErrorResponse> iterable) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureErrorsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.errors_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder clearErrors() {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.errors_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder removeErrors(int index) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureErrorsIsMutable();
                    this.errors_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public WebServiceResponses.RecordErrorResponse.Builder getErrorsBuilder(int index) {
                return getErrorsFieldBuilder().getBuilder(index);
            }

            public WebServiceResponses.RecordErrorResponseOrBuilder getErrorsOrBuilder(int index) {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.errors_.get(index) : repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsOrBuilderList() {
                RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> repeatedFieldBuilderV3 = this.errorsBuilder_;
                return repeatedFieldBuilderV3 != null ? repeatedFieldBuilderV3.getMessageOrBuilderList() : Collections.unmodifiableList(this.errors_);
            }

            public WebServiceResponses.RecordErrorResponse.Builder addErrorsBuilder() {
                return getErrorsFieldBuilder().addBuilder(WebServiceResponses.RecordErrorResponse.getDefaultInstance());
            }

            public WebServiceResponses.RecordErrorResponse.Builder addErrorsBuilder(int index) {
                return getErrorsFieldBuilder().addBuilder(index, WebServiceResponses.RecordErrorResponse.getDefaultInstance());
            }

            public List<WebServiceResponses.RecordErrorResponse.Builder> getErrorsBuilderList() {
                return (List) getErrorsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<WebServiceResponses.RecordErrorResponse, WebServiceResponses.RecordErrorResponse.Builder, WebServiceResponses.RecordErrorResponseOrBuilder> getErrorsFieldBuilder() {
                if (this.errorsBuilder_ == null) {
                    this.errorsBuilder_ = new RepeatedFieldBuilderV3<>(this.errors_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.errors_ = null;
                }
                return this.errorsBuilder_;
            }

            private void ensureRecordsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.records_ = new ArrayList<>(this.records_);
                    this.bitField0_ |= 2;
                }
            }

            public List<CheckAnswerRecord> getRecordsList() {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.records_) : (List) repeatedFieldBuilderV3.getMessageList();
            }

            public int getRecordsCount() {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.records_.size() : repeatedFieldBuilderV3.getCount();
            }

            public CheckAnswerRecord getRecords(int index) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.records_.get(index) : repeatedFieldBuilderV3.getMessage(index);
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setRecords(int index, CheckAnswerRecord checkAnswerRecord) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (checkAnswerRecord != null) {
                        ensureRecordsIsMutable();
                        this.records_.set(index, checkAnswerRecord);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, checkAnswerRecord);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setRecords(int index, CheckAnswerRecord.Builder builder) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRecordsIsMutable();
                    this.records_.set(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addRecords(CheckAnswerRecord checkAnswerRecord) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (checkAnswerRecord != null) {
                        ensureRecordsIsMutable();
                        this.records_.add(checkAnswerRecord);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(checkAnswerRecord);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addRecords(int index, CheckAnswerRecord checkAnswerRecord) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (checkAnswerRecord != null) {
                        ensureRecordsIsMutable();
                        this.records_.add(index, checkAnswerRecord);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, checkAnswerRecord);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addRecords(CheckAnswerRecord.Builder builder) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRecordsIsMutable();
                    this.records_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addRecords(int index, CheckAnswerRecord.Builder builder) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRecordsIsMutable();
                    this.records_.add(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builder.build());
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder addAllRecords(Iterable<? extends CheckAnswerRecord> iterable) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRecordsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.records_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder clearRecords() {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.records_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder removeRecords(int index) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRecordsIsMutable();
                    this.records_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public CheckAnswerRecord.Builder getRecordsBuilder(int index) {
                return getRecordsFieldBuilder().getBuilder(index);
            }

            public CheckAnswerRecordOrBuilder getRecordsOrBuilder(int index) {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.records_.get(index) : repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends CheckAnswerRecordOrBuilder> getRecordsOrBuilderList() {
                RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> repeatedFieldBuilderV3 = this.recordsBuilder_;
                return repeatedFieldBuilderV3 != null ? repeatedFieldBuilderV3.getMessageOrBuilderList() : Collections.unmodifiableList(this.records_);
            }

            public CheckAnswerRecord.Builder addRecordsBuilder() {
                return getRecordsFieldBuilder().addBuilder(CheckAnswerRecord.getDefaultInstance());
            }

            public CheckAnswerRecord.Builder addRecordsBuilder(int index) {
                return getRecordsFieldBuilder().addBuilder(index, CheckAnswerRecord.getDefaultInstance());
            }

            public List<CheckAnswerRecord.Builder> getRecordsBuilderList() {
                return (List) getRecordsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<CheckAnswerRecord, CheckAnswerRecord.Builder, CheckAnswerRecordOrBuilder> getRecordsFieldBuilder() {
                if (this.recordsBuilder_ == null) {
                    this.recordsBuilder_ = new RepeatedFieldBuilderV3<>(this.records_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
                    this.records_ = null;
                }
                return this.recordsBuilder_;
            }

            public final HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
