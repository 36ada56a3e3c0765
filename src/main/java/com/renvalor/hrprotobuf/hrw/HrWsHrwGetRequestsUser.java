package com.renvalor.hrprotobuf.hrw;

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
import com.renvalor.hrprotobuf.HrEmployee;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Protobuf type {@code com.renvalor.hrprotobuf.hrw.GetRequestsUserResponse}
 */
public final class HrWsHrwGetRequestsUser {

    private HrWsHrwGetRequestsUser() {
    }

    public final static class GetRequestsUserResponse extends GeneratedMessageV3 implements GetRequestsUserResponseOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int RESPONSE_FIELD_NUMBER = 1;
        public static final int JUSTIFICATION_REQUESTS_FIELD_NUMBER = 2;
        public static final int MISSING_STAMP_REQUESTS_FIELD_NUMBER = 3;
        public static final int CHANGE_SHIFT_REQUESTS_FIELD_NUMBER = 4;
        public static final int CANCEL_JUSTIFICATION_REQUESTS_FIELD_NUMBER = 5;
        public static final int CANCEL_MISSING_STAMP_REQUESTS_FIELD_NUMBER = 7;
        public static final int REQUEST_ATTACHMENTS_FIELD_NUMBER = 6;
        private WebServiceResponses.WebServiceResponseCrc response_;
        private List<HrHrwData.JustificationRequestRecord> justificationRequests_;
        private List<HrHrwData.MissingStampRequestRecord> missingStampRequests_;
        private List<HrHrwData.ChangeShiftRequestRecord> changeShiftRequests_;
        private List<HrHrwData.CancelRequestJustificationRecord> cancelJustificationRequests_;
        private List<HrHrwData.CancelRequestMissingStampRecord> cancelMissingStampRequests_;
        private List<HrHrwData.HRWRequestAttachRecord> requestAttachments_;
        private byte memoizedIsInitialized = -1;

        private GetRequestsUserResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetRequestsUserResponse() {
            this.justificationRequests_ = Collections.emptyList();
            this.missingStampRequests_ = Collections.emptyList();
            this.changeShiftRequests_ = Collections.emptyList();
            this.cancelJustificationRequests_ = Collections.emptyList();
            this.cancelMissingStampRequests_ = Collections.emptyList();
            this.requestAttachments_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new HrWsHrwGetRequestsUser.GetRequestsUserResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @SuppressWarnings("deprecation")
        private GetRequestsUserResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    @SuppressWarnings("null")
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                            if (response_ != null) {
                                subBuilder = response_.toBuilder();
                            }
                            response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response_);
                                response_ = subBuilder.buildPartial();
                            }

                            break;
                        case 18:
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                justificationRequests_ = new ArrayList<HrHrwData.JustificationRequestRecord>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            justificationRequests_.add(input.readMessage(HrHrwData.JustificationRequestRecord.parser(), extensionRegistry));
                            break;
                        case 26:
                            if ((mutable_bitField0_ & 0x00000002) == 0) {
                                missingStampRequests_ = new ArrayList<HrHrwData.MissingStampRequestRecord>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            missingStampRequests_.add(input.readMessage(HrHrwData.MissingStampRequestRecord.parser(), extensionRegistry));
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 0x00000004) == 0) {
                                changeShiftRequests_ = new ArrayList<HrHrwData.ChangeShiftRequestRecord>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            changeShiftRequests_.add(input.readMessage(HrHrwData.ChangeShiftRequestRecord.parser(), extensionRegistry));
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 0x00000008) == 0) {
                                cancelJustificationRequests_ = new ArrayList<HrHrwData.CancelRequestJustificationRecord>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            cancelJustificationRequests_.add(input.readMessage(HrHrwData.CancelRequestJustificationRecord.parser(), extensionRegistry));
                            break;
                        case 50:
                            if ((mutable_bitField0_ & 0x00000020) == 0) {
                                requestAttachments_ = new ArrayList<HrHrwData.HRWRequestAttachRecord>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            requestAttachments_.add(input.readMessage(HrHrwData.HRWRequestAttachRecord.parser(), extensionRegistry));
                            break;
                        case 58:
                            if ((mutable_bitField0_ & 0x00000010) == 0) {
                                cancelMissingStampRequests_ = new ArrayList<HrHrwData.CancelRequestMissingStampRecord>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            cancelMissingStampRequests_.add(input.readMessage(HrHrwData.CancelRequestMissingStampRecord.parser(), extensionRegistry));
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    justificationRequests_ = Collections.unmodifiableList(justificationRequests_);
                }
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    missingStampRequests_ = Collections.unmodifiableList(missingStampRequests_);
                }
                if ((mutable_bitField0_ & 0x00000004) != 0) {
                    changeShiftRequests_ = Collections.unmodifiableList(changeShiftRequests_);
                }
                if ((mutable_bitField0_ & 0x00000008) != 0) {
                    cancelJustificationRequests_ = Collections.unmodifiableList(cancelJustificationRequests_);
                }
                if ((mutable_bitField0_ & 0x00000020) != 0) {
                    requestAttachments_ = Collections.unmodifiableList(requestAttachments_);
                }
                if ((mutable_bitField0_ & 0x00000010) != 0) {
                    cancelMissingStampRequests_ = Collections.unmodifiableList(cancelMissingStampRequests_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static Descriptors.Descriptor getDescriptor() {
            return internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetRequestsUserResponse.class, GetRequestsUserResponse.Builder.class);
        }

        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        @Override
        public List<HrHrwData.JustificationRequestRecord> getJustificationRequestsList() {
            return justificationRequests_;
        }

        @Override
        public List<? extends HrHrwData.JustificationRequestRecordOrBuilder> getJustificationRequestsOrBuilderList() {
            return justificationRequests_;
        }

        @Override
        public int getJustificationRequestsCount() {
            return justificationRequests_.size();
        }

        @Override
        public HrHrwData.JustificationRequestRecord getJustificationRequests(int index) {
            return justificationRequests_.get(index);
        }

        @Override
        public HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(int index) {
            return justificationRequests_.get(index);
        }

        @Override
        public List<HrHrwData.MissingStampRequestRecord> getMissingStampRequestsList() {
            return missingStampRequests_;
        }

        @Override
        public List<? extends HrHrwData.MissingStampRequestRecordOrBuilder> getMissingStampRequestsOrBuilderList() {
            return missingStampRequests_;
        }

        @Override
        public int getMissingStampRequestsCount() {
            return missingStampRequests_.size();
        }

        @Override
        public HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index) {
            return missingStampRequests_.get(index);
        }

        @Override
        public HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(int index) {
            return missingStampRequests_.get(index);
        }

        @Override
        public List<HrHrwData.ChangeShiftRequestRecord> getChangeShiftRequestsList() {
            return changeShiftRequests_;
        }

        @Override
        public List<? extends HrHrwData.ChangeShiftRequestRecordOrBuilder> getChangeShiftRequestsOrBuilderList() {
            return changeShiftRequests_;
        }

        @Override
        public int getChangeShiftRequestsCount() {
            return changeShiftRequests_.size();
        }

        @Override
        public HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index) {
            return changeShiftRequests_.get(index);
        }

        @Override
        public HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(int index) {
            return changeShiftRequests_.get(index);
        }

        @Override
        public List<HrHrwData.CancelRequestJustificationRecord> getCancelJustificationRequestsList() {
            return cancelJustificationRequests_;
        }

        @Override
        public List<? extends HrHrwData.CancelRequestJustificationRecordOrBuilder> getCancelJustificationRequestsOrBuilderList() {
            return cancelJustificationRequests_;
        }

        @Override
        public int getCancelJustificationRequestsCount() {
            return cancelJustificationRequests_.size();
        }

        @Override
        public HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index) {
            return cancelJustificationRequests_.get(index);
        }

        @Override
        public HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(int index) {
            return cancelJustificationRequests_.get(index);
        }

        @Override
        public List<HrHrwData.CancelRequestMissingStampRecord> getCancelMissingStampRequestsList() {
            return cancelMissingStampRequests_;
        }

        @Override
        public List<? extends HrHrwData.CancelRequestMissingStampRecordOrBuilder> getCancelMissingStampRequestsOrBuilderList() {
            return cancelMissingStampRequests_;
        }

        @Override
        public int getCancelMissingStampRequestsCount() {
            return cancelMissingStampRequests_.size();
        }

        @Override
        public HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index) {
            return cancelMissingStampRequests_.get(index);
        }

        @Override
        public HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(int index) {
            return cancelMissingStampRequests_.get(index);
        }

        @Override
        public List<HrHrwData.HRWRequestAttachRecord> getRequestAttachmentsList() {
            return requestAttachments_;
        }

        @Override
        public List<? extends HrHrwData.HRWRequestAttachRecordOrBuilder> getRequestAttachmentsOrBuilderList() {
            return requestAttachments_;
        }

        @Override
        public int getRequestAttachmentsCount() {
            return requestAttachments_.size();
        }

        @Override
        public HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index) {
            return requestAttachments_.get(index);
        }

        @Override
        public HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(int index) {
            return requestAttachments_.get(index);
        }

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
            for (int i = 0; i < justificationRequests_.size(); i++) {
                output.writeMessage(2, justificationRequests_.get(i));
            }
            for (int i = 0; i < missingStampRequests_.size(); i++) {
                output.writeMessage(3, missingStampRequests_.get(i));
            }
            for (int i = 0; i < changeShiftRequests_.size(); i++) {
                output.writeMessage(4, changeShiftRequests_.get(i));
            }
            for (int i = 0; i < cancelJustificationRequests_.size(); i++) {
                output.writeMessage(5, cancelJustificationRequests_.get(i));
            }
            for (int i = 0; i < requestAttachments_.size(); i++) {
                output.writeMessage(6, requestAttachments_.get(i));
            }
            for (int i = 0; i < cancelMissingStampRequests_.size(); i++) {
                output.writeMessage(7, cancelMissingStampRequests_.get(i));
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
                size += CodedOutputStream.computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < justificationRequests_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, justificationRequests_.get(i));
            }
            for (int i = 0; i < missingStampRequests_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, missingStampRequests_.get(i));
            }
            for (int i = 0; i < changeShiftRequests_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, changeShiftRequests_.get(i));
            }
            for (int i = 0; i < cancelJustificationRequests_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, cancelJustificationRequests_.get(i));
            }
            for (int i = 0; i < requestAttachments_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, requestAttachments_.get(i));
            }
            for (int i = 0; i < cancelMissingStampRequests_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, cancelMissingStampRequests_.get(i));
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

            if (!(obj instanceof HrWsHrwGetRequestsUser.GetRequestsUserResponse)) {
                return super.equals(obj);
            }

            HrWsHrwGetRequestsUser.GetRequestsUserResponse other = (HrWsHrwGetRequestsUser.GetRequestsUserResponse) obj;
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse() && !getResponse().equals(other.getResponse())) {
                return false;
            }
            if (!getJustificationRequestsList().equals(other.getJustificationRequestsList())) {
                return false;
            }
            if (!getMissingStampRequestsList().equals(other.getMissingStampRequestsList())) {
                return false;
            }
            if (!getChangeShiftRequestsList().equals(other.getChangeShiftRequestsList())) {
                return false;
            }
            if (!getCancelJustificationRequestsList().equals(other.getCancelJustificationRequestsList())) {
                return false;
            }
            if (!getCancelMissingStampRequestsList().equals(other.getCancelMissingStampRequestsList())) {
                return false;
            }
            if (!getRequestAttachmentsList().equals(other.getRequestAttachmentsList())) {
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
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getResponse().hashCode();
            }
            if (getJustificationRequestsCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getJustificationRequestsList().hashCode();
            }
            if (getMissingStampRequestsCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getMissingStampRequestsList().hashCode();
            }
            if (getChangeShiftRequestsCount() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getChangeShiftRequestsList().hashCode();
            }
            if (getCancelJustificationRequestsCount() > 0) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getCancelJustificationRequestsList().hashCode();
            }
            if (getCancelMissingStampRequestsCount() > 0) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getCancelMissingStampRequestsList().hashCode();
            }
            if (getRequestAttachmentsCount() > 0) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getRequestAttachmentsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public GetRequestsUserResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GetRequestsUserResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static GetRequestsUserResponse.Builder newBuilder(HrWsHrwGetRequestsUser.GetRequestsUserResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public GetRequestsUserResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GetRequestsUserResponse.Builder() : new GetRequestsUserResponse.Builder().mergeFrom(this);
        }

        @Override
        protected GetRequestsUserResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new GetRequestsUserResponse.Builder(parent);
        }

        public static HrWsHrwGetRequestsUser.GetRequestsUserResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final HrWsHrwGetRequestsUser.GetRequestsUserResponse DEFAULT_INSTANCE = new HrWsHrwGetRequestsUser.GetRequestsUserResponse();

        public static Parser<GetRequestsUserResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetRequestsUserResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public HrWsHrwGetRequestsUser.GetRequestsUserResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<GetRequestsUserResponse> PARSER = new AbstractParser<GetRequestsUserResponse>() {

            @Override
            public GetRequestsUserResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetRequestsUserResponse(input, extensionRegistry);
            }
        };

        /**
         * Protobuf type {@code com.renvalor.hrprotobuf.hrw.GetRequestsUserResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<GetRequestsUserResponse.Builder> implements GetRequestsUserResponseOrBuilder {

            private int bitField0_;
            private WebServiceResponses.WebServiceResponseCrc response_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            private List<HrHrwData.JustificationRequestRecord> justificationRequests_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.JustificationRequestRecord, HrHrwData.JustificationRequestRecord.Builder, HrHrwData.JustificationRequestRecordOrBuilder> justificationRequestsBuilder_;
            private List<HrHrwData.MissingStampRequestRecord> missingStampRequests_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.MissingStampRequestRecord, HrHrwData.MissingStampRequestRecord.Builder, HrHrwData.MissingStampRequestRecordOrBuilder> missingStampRequestsBuilder_;
            private List<HrHrwData.ChangeShiftRequestRecord> changeShiftRequests_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.ChangeShiftRequestRecord, HrHrwData.ChangeShiftRequestRecord.Builder, HrHrwData.ChangeShiftRequestRecordOrBuilder> changeShiftRequestsBuilder_;
            private List<HrHrwData.CancelRequestJustificationRecord> cancelJustificationRequests_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.CancelRequestJustificationRecord, HrHrwData.CancelRequestJustificationRecord.Builder, HrHrwData.CancelRequestJustificationRecordOrBuilder> cancelJustificationRequestsBuilder_;
            private List<HrHrwData.CancelRequestMissingStampRecord> cancelMissingStampRequests_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.CancelRequestMissingStampRecord, HrHrwData.CancelRequestMissingStampRecord.Builder, HrHrwData.CancelRequestMissingStampRecordOrBuilder> cancelMissingStampRequestsBuilder_;
            private List<HrHrwData.HRWRequestAttachRecord> requestAttachments_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHrwData.HRWRequestAttachRecord, HrHrwData.HRWRequestAttachRecord.Builder, HrHrwData.HRWRequestAttachRecordOrBuilder> requestAttachmentsBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHrwGetRequestsUser.GetRequestsUserResponse.class, HrWsHrwGetRequestsUser.GetRequestsUserResponse.Builder.class);
            }

            // Construct using com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsUser.GetRequestsUserResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HrWsHrwGetRequestsUser.GetRequestsUserResponse.alwaysUseFieldBuilders) {
                getJustificationRequestsFieldBuilder();
                getMissingStampRequestsFieldBuilder();
                getChangeShiftRequestsFieldBuilder();
                getCancelJustificationRequestsFieldBuilder();
                getCancelMissingStampRequestsFieldBuilder();
                getRequestAttachmentsFieldBuilder();
                }
            }

            @Override
            public GetRequestsUserResponse.Builder clear() {
                super.clear();
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (justificationRequestsBuilder_ == null) {
                    justificationRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    justificationRequestsBuilder_.clear();
                }
                if (missingStampRequestsBuilder_ == null) {
                    missingStampRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    missingStampRequestsBuilder_.clear();
                }
                if (changeShiftRequestsBuilder_ == null) {
                    changeShiftRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    changeShiftRequestsBuilder_.clear();
                }
                if (cancelJustificationRequestsBuilder_ == null) {
                    cancelJustificationRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    cancelJustificationRequestsBuilder_.clear();
                }
                if (cancelMissingStampRequestsBuilder_ == null) {
                    cancelMissingStampRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    cancelMissingStampRequestsBuilder_.clear();
                }
                if (requestAttachmentsBuilder_ == null) {
                    requestAttachments_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    requestAttachmentsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor;
            }

            @Override
            public HrWsHrwGetRequestsUser.GetRequestsUserResponse getDefaultInstanceForType() {
                return HrWsHrwGetRequestsUser.GetRequestsUserResponse.getDefaultInstance();
            }

            @Override
            public HrWsHrwGetRequestsUser.GetRequestsUserResponse build() {
                HrWsHrwGetRequestsUser.GetRequestsUserResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HrWsHrwGetRequestsUser.GetRequestsUserResponse buildPartial() {
                HrWsHrwGetRequestsUser.GetRequestsUserResponse result = new HrWsHrwGetRequestsUser.GetRequestsUserResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (justificationRequestsBuilder_ == null) {
                    if ((bitField0_ & 0x00000001) != 0) {
                        justificationRequests_ = Collections.unmodifiableList(justificationRequests_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.justificationRequests_ = justificationRequests_;
                } else {
                    result.justificationRequests_ = justificationRequestsBuilder_.build();
                }
                if (missingStampRequestsBuilder_ == null) {
                    if ((bitField0_ & 0x00000002) != 0) {
                        missingStampRequests_ = Collections.unmodifiableList(missingStampRequests_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.missingStampRequests_ = missingStampRequests_;
                } else {
                    result.missingStampRequests_ = missingStampRequestsBuilder_.build();
                }
                if (changeShiftRequestsBuilder_ == null) {
                    if ((bitField0_ & 0x00000004) != 0) {
                        changeShiftRequests_ = Collections.unmodifiableList(changeShiftRequests_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.changeShiftRequests_ = changeShiftRequests_;
                } else {
                    result.changeShiftRequests_ = changeShiftRequestsBuilder_.build();
                }
                if (cancelJustificationRequestsBuilder_ == null) {
                    if ((bitField0_ & 0x00000008) != 0) {
                        cancelJustificationRequests_ = Collections.unmodifiableList(cancelJustificationRequests_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.cancelJustificationRequests_ = cancelJustificationRequests_;
                } else {
                    result.cancelJustificationRequests_ = cancelJustificationRequestsBuilder_.build();
                }
                if (cancelMissingStampRequestsBuilder_ == null) {
                    if ((bitField0_ & 0x00000010) != 0) {
                        cancelMissingStampRequests_ = Collections.unmodifiableList(cancelMissingStampRequests_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.cancelMissingStampRequests_ = cancelMissingStampRequests_;
                } else {
                    result.cancelMissingStampRequests_ = cancelMissingStampRequestsBuilder_.build();
                }
                if (requestAttachmentsBuilder_ == null) {
                    if ((bitField0_ & 0x00000020) != 0) {
                        requestAttachments_ = Collections.unmodifiableList(requestAttachments_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.requestAttachments_ = requestAttachments_;
                } else {
                    result.requestAttachments_ = requestAttachmentsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public GetRequestsUserResponse.Builder clone() {
                return super.clone();
            }

            @Override
            public GetRequestsUserResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public GetRequestsUserResponse.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public GetRequestsUserResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public GetRequestsUserResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public GetRequestsUserResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public GetRequestsUserResponse.Builder mergeFrom(Message other) {
                if (other instanceof HrWsHrwGetRequestsUser.GetRequestsUserResponse) {
                    return mergeFrom((HrWsHrwGetRequestsUser.GetRequestsUserResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetRequestsUserResponse.Builder mergeFrom(HrWsHrwGetRequestsUser.GetRequestsUserResponse other) {
                if (other == HrWsHrwGetRequestsUser.GetRequestsUserResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (justificationRequestsBuilder_ == null) {
                    if (!other.justificationRequests_.isEmpty()) {
                        if (justificationRequests_.isEmpty()) {
                            justificationRequests_ = other.justificationRequests_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureJustificationRequestsIsMutable();
                            justificationRequests_.addAll(other.justificationRequests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.justificationRequests_.isEmpty()) {
                        if (justificationRequestsBuilder_.isEmpty()) {
                            justificationRequestsBuilder_.dispose();
                            justificationRequestsBuilder_ = null;
                            justificationRequests_ = other.justificationRequests_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            justificationRequestsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getJustificationRequestsFieldBuilder() : null;
                        } else {
                            justificationRequestsBuilder_.addAllMessages(other.justificationRequests_);
                        }
                    }
                }
                if (missingStampRequestsBuilder_ == null) {
                    if (!other.missingStampRequests_.isEmpty()) {
                        if (missingStampRequests_.isEmpty()) {
                            missingStampRequests_ = other.missingStampRequests_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureMissingStampRequestsIsMutable();
                            missingStampRequests_.addAll(other.missingStampRequests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.missingStampRequests_.isEmpty()) {
                        if (missingStampRequestsBuilder_.isEmpty()) {
                            missingStampRequestsBuilder_.dispose();
                            missingStampRequestsBuilder_ = null;
                            missingStampRequests_ = other.missingStampRequests_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            missingStampRequestsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getMissingStampRequestsFieldBuilder() : null;
                        } else {
                            missingStampRequestsBuilder_.addAllMessages(other.missingStampRequests_);
                        }
                    }
                }
                if (changeShiftRequestsBuilder_ == null) {
                    if (!other.changeShiftRequests_.isEmpty()) {
                        if (changeShiftRequests_.isEmpty()) {
                            changeShiftRequests_ = other.changeShiftRequests_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureChangeShiftRequestsIsMutable();
                            changeShiftRequests_.addAll(other.changeShiftRequests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.changeShiftRequests_.isEmpty()) {
                        if (changeShiftRequestsBuilder_.isEmpty()) {
                            changeShiftRequestsBuilder_.dispose();
                            changeShiftRequestsBuilder_ = null;
                            changeShiftRequests_ = other.changeShiftRequests_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            changeShiftRequestsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getChangeShiftRequestsFieldBuilder() : null;
                        } else {
                            changeShiftRequestsBuilder_.addAllMessages(other.changeShiftRequests_);
                        }
                    }
                }
                if (cancelJustificationRequestsBuilder_ == null) {
                    if (!other.cancelJustificationRequests_.isEmpty()) {
                        if (cancelJustificationRequests_.isEmpty()) {
                            cancelJustificationRequests_ = other.cancelJustificationRequests_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureCancelJustificationRequestsIsMutable();
                            cancelJustificationRequests_.addAll(other.cancelJustificationRequests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.cancelJustificationRequests_.isEmpty()) {
                        if (cancelJustificationRequestsBuilder_.isEmpty()) {
                            cancelJustificationRequestsBuilder_.dispose();
                            cancelJustificationRequestsBuilder_ = null;
                            cancelJustificationRequests_ = other.cancelJustificationRequests_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            cancelJustificationRequestsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCancelJustificationRequestsFieldBuilder() : null;
                        } else {
                            cancelJustificationRequestsBuilder_.addAllMessages(other.cancelJustificationRequests_);
                        }
                    }
                }
                if (cancelMissingStampRequestsBuilder_ == null) {
                    if (!other.cancelMissingStampRequests_.isEmpty()) {
                        if (cancelMissingStampRequests_.isEmpty()) {
                            cancelMissingStampRequests_ = other.cancelMissingStampRequests_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureCancelMissingStampRequestsIsMutable();
                            cancelMissingStampRequests_.addAll(other.cancelMissingStampRequests_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.cancelMissingStampRequests_.isEmpty()) {
                        if (cancelMissingStampRequestsBuilder_.isEmpty()) {
                            cancelMissingStampRequestsBuilder_.dispose();
                            cancelMissingStampRequestsBuilder_ = null;
                            cancelMissingStampRequests_ = other.cancelMissingStampRequests_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            cancelMissingStampRequestsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCancelMissingStampRequestsFieldBuilder() : null;
                        } else {
                            cancelMissingStampRequestsBuilder_.addAllMessages(other.cancelMissingStampRequests_);
                        }
                    }
                }
                if (requestAttachmentsBuilder_ == null) {
                    if (!other.requestAttachments_.isEmpty()) {
                        if (requestAttachments_.isEmpty()) {
                            requestAttachments_ = other.requestAttachments_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureRequestAttachmentsIsMutable();
                            requestAttachments_.addAll(other.requestAttachments_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.requestAttachments_.isEmpty()) {
                        if (requestAttachmentsBuilder_.isEmpty()) {
                            requestAttachmentsBuilder_.dispose();
                            requestAttachmentsBuilder_ = null;
                            requestAttachments_ = other.requestAttachments_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            requestAttachmentsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getRequestAttachmentsFieldBuilder() : null;
                        } else {
                            requestAttachmentsBuilder_.addAllMessages(other.requestAttachments_);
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
            public GetRequestsUserResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HrWsHrwGetRequestsUser.GetRequestsUserResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HrWsHrwGetRequestsUser.GetRequestsUserResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasResponse() {
                return responseBuilder_ != null || response_ != null;
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            public GetRequestsUserResponse.Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    Objects.requireNonNull(value);
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setResponse(WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (response_ != null) {
                        response_ = WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
                    } else {
                        response_ = value;
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearResponse() {
                if (responseBuilder_ == null) {
                    response_ = null;
                    onChanged();
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                return this;
            }

            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                }
            }

            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_ = new SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            private void ensureJustificationRequestsIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    justificationRequests_ = new ArrayList<HrHrwData.JustificationRequestRecord>(justificationRequests_);
                    bitField0_ |= 0x00000001;
                }
            }

            @Override
            public List<HrHrwData.JustificationRequestRecord> getJustificationRequestsList() {
                if (justificationRequestsBuilder_ == null) {
                    return Collections.unmodifiableList(justificationRequests_);
                } else {
                    return justificationRequestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getJustificationRequestsCount() {
                if (justificationRequestsBuilder_ == null) {
                    return justificationRequests_.size();
                } else {
                    return justificationRequestsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.JustificationRequestRecord getJustificationRequests(int index) {
                if (justificationRequestsBuilder_ == null) {
                    return justificationRequests_.get(index);
                } else {
                    return justificationRequestsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setJustificationRequests(int index, HrHrwData.JustificationRequestRecord value) {
                if (justificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.set(index, value);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setJustificationRequests(int index, HrHrwData.JustificationRequestRecord.Builder builderForValue) {
                if (justificationRequestsBuilder_ == null) {
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    justificationRequestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addJustificationRequests(HrHrwData.JustificationRequestRecord value) {
                if (justificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.add(value);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addJustificationRequests(int index, HrHrwData.JustificationRequestRecord value) {
                if (justificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.add(index, value);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addJustificationRequests(HrHrwData.JustificationRequestRecord.Builder builderForValue) {
                if (justificationRequestsBuilder_ == null) {
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.add(builderForValue.build());
                    onChanged();
                } else {
                    justificationRequestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addJustificationRequests(int index, HrHrwData.JustificationRequestRecord.Builder builderForValue) {
                if (justificationRequestsBuilder_ == null) {
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    justificationRequestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllJustificationRequests(Iterable<? extends HrHrwData.JustificationRequestRecord> values) {
                if (justificationRequestsBuilder_ == null) {
                    ensureJustificationRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, justificationRequests_);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearJustificationRequests() {
                if (justificationRequestsBuilder_ == null) {
                    justificationRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeJustificationRequests(int index) {
                if (justificationRequestsBuilder_ == null) {
                    ensureJustificationRequestsIsMutable();
                    justificationRequests_.remove(index);
                    onChanged();
                } else {
                    justificationRequestsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.JustificationRequestRecord.Builder getJustificationRequestsBuilder(int index) {
                return getJustificationRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(int index) {
                if (justificationRequestsBuilder_ == null) {
                    return justificationRequests_.get(index);
                } else {
                    return justificationRequestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.JustificationRequestRecordOrBuilder> getJustificationRequestsOrBuilderList() {
                if (justificationRequestsBuilder_ != null) {
                    return justificationRequestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(justificationRequests_);
                }
            }

            public HrHrwData.JustificationRequestRecord.Builder addJustificationRequestsBuilder() {
                return getJustificationRequestsFieldBuilder().addBuilder(HrHrwData.JustificationRequestRecord.getDefaultInstance());
            }

            public HrHrwData.JustificationRequestRecord.Builder addJustificationRequestsBuilder(int index) {
                return getJustificationRequestsFieldBuilder().addBuilder(index, HrHrwData.JustificationRequestRecord.getDefaultInstance());
            }

            public List<HrHrwData.JustificationRequestRecord.Builder> getJustificationRequestsBuilderList() {
                return getJustificationRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.JustificationRequestRecord, HrHrwData.JustificationRequestRecord.Builder, HrHrwData.JustificationRequestRecordOrBuilder> getJustificationRequestsFieldBuilder() {
                if (justificationRequestsBuilder_ == null) {
                    justificationRequestsBuilder_ = new RepeatedFieldBuilderV3<>(justificationRequests_, (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
                    justificationRequests_ = null;
                }
                return justificationRequestsBuilder_;
            }

            private void ensureMissingStampRequestsIsMutable() {
                if ((bitField0_ & 0x00000002) == 0) {
                    missingStampRequests_ = new ArrayList<HrHrwData.MissingStampRequestRecord>(missingStampRequests_);
                    bitField0_ |= 0x00000002;
                }
            }

            @Override
            public List<HrHrwData.MissingStampRequestRecord> getMissingStampRequestsList() {
                if (missingStampRequestsBuilder_ == null) {
                    return Collections.unmodifiableList(missingStampRequests_);
                } else {
                    return missingStampRequestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getMissingStampRequestsCount() {
                if (missingStampRequestsBuilder_ == null) {
                    return missingStampRequests_.size();
                } else {
                    return missingStampRequestsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index) {
                if (missingStampRequestsBuilder_ == null) {
                    return missingStampRequests_.get(index);
                } else {
                    return missingStampRequestsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setMissingStampRequests(int index, HrHrwData.MissingStampRequestRecord value) {
                if (missingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.set(index, value);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setMissingStampRequests(int index, HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
                if (missingStampRequestsBuilder_ == null) {
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addMissingStampRequests(HrHrwData.MissingStampRequestRecord value) {
                if (missingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.add(value);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addMissingStampRequests(int index, HrHrwData.MissingStampRequestRecord value) {
                if (missingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.add(index, value);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addMissingStampRequests(HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
                if (missingStampRequestsBuilder_ == null) {
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.add(builderForValue.build());
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addMissingStampRequests(int index, HrHrwData.MissingStampRequestRecord.Builder builderForValue) {
                if (missingStampRequestsBuilder_ == null) {
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllMissingStampRequests(Iterable<? extends HrHrwData.MissingStampRequestRecord> values) {
                if (missingStampRequestsBuilder_ == null) {
                    ensureMissingStampRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, missingStampRequests_);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearMissingStampRequests() {
                if (missingStampRequestsBuilder_ == null) {
                    missingStampRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeMissingStampRequests(int index) {
                if (missingStampRequestsBuilder_ == null) {
                    ensureMissingStampRequestsIsMutable();
                    missingStampRequests_.remove(index);
                    onChanged();
                } else {
                    missingStampRequestsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.MissingStampRequestRecord.Builder getMissingStampRequestsBuilder(int index) {
                return getMissingStampRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(int index) {
                if (missingStampRequestsBuilder_ == null) {
                    return missingStampRequests_.get(index);
                } else {
                    return missingStampRequestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.MissingStampRequestRecordOrBuilder> getMissingStampRequestsOrBuilderList() {
                if (missingStampRequestsBuilder_ != null) {
                    return missingStampRequestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(missingStampRequests_);
                }
            }

            public HrHrwData.MissingStampRequestRecord.Builder addMissingStampRequestsBuilder() {
                return getMissingStampRequestsFieldBuilder().addBuilder(HrHrwData.MissingStampRequestRecord.getDefaultInstance());
            }

            public HrHrwData.MissingStampRequestRecord.Builder addMissingStampRequestsBuilder(int index) {
                return getMissingStampRequestsFieldBuilder().addBuilder(index, HrHrwData.MissingStampRequestRecord.getDefaultInstance());
            }

            public List<HrHrwData.MissingStampRequestRecord.Builder> getMissingStampRequestsBuilderList() {
                return getMissingStampRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.MissingStampRequestRecord, HrHrwData.MissingStampRequestRecord.Builder, HrHrwData.MissingStampRequestRecordOrBuilder> getMissingStampRequestsFieldBuilder() {
                if (missingStampRequestsBuilder_ == null) {
                    missingStampRequestsBuilder_ = new RepeatedFieldBuilderV3<>(missingStampRequests_, (bitField0_ & 0x00000002) != 0, getParentForChildren(), isClean());
                    missingStampRequests_ = null;
                }
                return missingStampRequestsBuilder_;
            }

            private void ensureChangeShiftRequestsIsMutable() {
                if ((bitField0_ & 0x00000004) == 0) {
                    changeShiftRequests_ = new ArrayList<HrHrwData.ChangeShiftRequestRecord>(changeShiftRequests_);
                    bitField0_ |= 0x00000004;
                }
            }

            @Override
            public List<HrHrwData.ChangeShiftRequestRecord> getChangeShiftRequestsList() {
                if (changeShiftRequestsBuilder_ == null) {
                    return Collections.unmodifiableList(changeShiftRequests_);
                } else {
                    return changeShiftRequestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getChangeShiftRequestsCount() {
                if (changeShiftRequestsBuilder_ == null) {
                    return changeShiftRequests_.size();
                } else {
                    return changeShiftRequestsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index) {
                if (changeShiftRequestsBuilder_ == null) {
                    return changeShiftRequests_.get(index);
                } else {
                    return changeShiftRequestsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setChangeShiftRequests(int index, HrHrwData.ChangeShiftRequestRecord value) {
                if (changeShiftRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.set(index, value);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setChangeShiftRequests(int index, HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
                if (changeShiftRequestsBuilder_ == null) {
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addChangeShiftRequests(HrHrwData.ChangeShiftRequestRecord value) {
                if (changeShiftRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.add(value);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addChangeShiftRequests(int index, HrHrwData.ChangeShiftRequestRecord value) {
                if (changeShiftRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.add(index, value);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addChangeShiftRequests(HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
                if (changeShiftRequestsBuilder_ == null) {
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.add(builderForValue.build());
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addChangeShiftRequests(int index, HrHrwData.ChangeShiftRequestRecord.Builder builderForValue) {
                if (changeShiftRequestsBuilder_ == null) {
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllChangeShiftRequests(Iterable<? extends HrHrwData.ChangeShiftRequestRecord> values) {
                if (changeShiftRequestsBuilder_ == null) {
                    ensureChangeShiftRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, changeShiftRequests_);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearChangeShiftRequests() {
                if (changeShiftRequestsBuilder_ == null) {
                    changeShiftRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeChangeShiftRequests(int index) {
                if (changeShiftRequestsBuilder_ == null) {
                    ensureChangeShiftRequestsIsMutable();
                    changeShiftRequests_.remove(index);
                    onChanged();
                } else {
                    changeShiftRequestsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.ChangeShiftRequestRecord.Builder getChangeShiftRequestsBuilder(int index) {
                return getChangeShiftRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(int index) {
                if (changeShiftRequestsBuilder_ == null) {
                    return changeShiftRequests_.get(index);
                } else {
                    return changeShiftRequestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.ChangeShiftRequestRecordOrBuilder> getChangeShiftRequestsOrBuilderList() {
                if (changeShiftRequestsBuilder_ != null) {
                    return changeShiftRequestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(changeShiftRequests_);
                }
            }

            public HrHrwData.ChangeShiftRequestRecord.Builder addChangeShiftRequestsBuilder() {
                return getChangeShiftRequestsFieldBuilder().addBuilder(HrHrwData.ChangeShiftRequestRecord.getDefaultInstance());
            }

            public HrHrwData.ChangeShiftRequestRecord.Builder addChangeShiftRequestsBuilder(int index) {
                return getChangeShiftRequestsFieldBuilder().addBuilder(index, HrHrwData.ChangeShiftRequestRecord.getDefaultInstance());
            }

            public List<HrHrwData.ChangeShiftRequestRecord.Builder> getChangeShiftRequestsBuilderList() {
                return getChangeShiftRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.ChangeShiftRequestRecord, HrHrwData.ChangeShiftRequestRecord.Builder, HrHrwData.ChangeShiftRequestRecordOrBuilder> getChangeShiftRequestsFieldBuilder() {
                if (changeShiftRequestsBuilder_ == null) {
                    changeShiftRequestsBuilder_ = new RepeatedFieldBuilderV3<>(changeShiftRequests_, (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
                    changeShiftRequests_ = null;
                }
                return changeShiftRequestsBuilder_;
            }

            private void ensureCancelJustificationRequestsIsMutable() {
                if ((bitField0_ & 0x00000008) == 0) {
                    cancelJustificationRequests_ = new ArrayList<HrHrwData.CancelRequestJustificationRecord>(cancelJustificationRequests_);
                    bitField0_ |= 0x00000008;
                }
            }

            @Override
            public List<HrHrwData.CancelRequestJustificationRecord> getCancelJustificationRequestsList() {
                if (cancelJustificationRequestsBuilder_ == null) {
                    return Collections.unmodifiableList(cancelJustificationRequests_);
                } else {
                    return cancelJustificationRequestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getCancelJustificationRequestsCount() {
                if (cancelJustificationRequestsBuilder_ == null) {
                    return cancelJustificationRequests_.size();
                } else {
                    return cancelJustificationRequestsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    return cancelJustificationRequests_.get(index);
                } else {
                    return cancelJustificationRequestsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setCancelJustificationRequests(int index, HrHrwData.CancelRequestJustificationRecord value) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.set(index, value);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setCancelJustificationRequests(int index, HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelJustificationRequests(HrHrwData.CancelRequestJustificationRecord value) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.add(value);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelJustificationRequests(int index, HrHrwData.CancelRequestJustificationRecord value) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.add(index, value);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelJustificationRequests(HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.add(builderForValue.build());
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelJustificationRequests(int index, HrHrwData.CancelRequestJustificationRecord.Builder builderForValue) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllCancelJustificationRequests(Iterable<? extends HrHrwData.CancelRequestJustificationRecord> values) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    ensureCancelJustificationRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, cancelJustificationRequests_);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearCancelJustificationRequests() {
                if (cancelJustificationRequestsBuilder_ == null) {
                    cancelJustificationRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeCancelJustificationRequests(int index) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    ensureCancelJustificationRequestsIsMutable();
                    cancelJustificationRequests_.remove(index);
                    onChanged();
                } else {
                    cancelJustificationRequestsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.CancelRequestJustificationRecord.Builder getCancelJustificationRequestsBuilder(int index) {
                return getCancelJustificationRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(int index) {
                if (cancelJustificationRequestsBuilder_ == null) {
                    return cancelJustificationRequests_.get(index);
                } else {
                    return cancelJustificationRequestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.CancelRequestJustificationRecordOrBuilder> getCancelJustificationRequestsOrBuilderList() {
                if (cancelJustificationRequestsBuilder_ != null) {
                    return cancelJustificationRequestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(cancelJustificationRequests_);
                }
            }

            public HrHrwData.CancelRequestJustificationRecord.Builder addCancelJustificationRequestsBuilder() {
                return getCancelJustificationRequestsFieldBuilder().addBuilder(HrHrwData.CancelRequestJustificationRecord.getDefaultInstance());
            }

            public HrHrwData.CancelRequestJustificationRecord.Builder addCancelJustificationRequestsBuilder(int index) {
                return getCancelJustificationRequestsFieldBuilder().addBuilder(index, HrHrwData.CancelRequestJustificationRecord.getDefaultInstance());
            }

            public List<HrHrwData.CancelRequestJustificationRecord.Builder> getCancelJustificationRequestsBuilderList() {
                return getCancelJustificationRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.CancelRequestJustificationRecord, HrHrwData.CancelRequestJustificationRecord.Builder, HrHrwData.CancelRequestJustificationRecordOrBuilder> getCancelJustificationRequestsFieldBuilder() {
                if (cancelJustificationRequestsBuilder_ == null) {
                    cancelJustificationRequestsBuilder_ = new RepeatedFieldBuilderV3<>(cancelJustificationRequests_, (bitField0_ & 0x00000008) != 0, getParentForChildren(), isClean());
                    cancelJustificationRequests_ = null;
                }
                return cancelJustificationRequestsBuilder_;
            }

            private void ensureCancelMissingStampRequestsIsMutable() {
                if ((bitField0_ & 0x00000010) == 0) {
                    cancelMissingStampRequests_ = new ArrayList<HrHrwData.CancelRequestMissingStampRecord>(cancelMissingStampRequests_);
                    bitField0_ |= 0x00000010;
                }
            }

            @Override
            public List<HrHrwData.CancelRequestMissingStampRecord> getCancelMissingStampRequestsList() {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    return Collections.unmodifiableList(cancelMissingStampRequests_);
                } else {
                    return cancelMissingStampRequestsBuilder_.getMessageList();
                }
            }

            @Override
            public int getCancelMissingStampRequestsCount() {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    return cancelMissingStampRequests_.size();
                } else {
                    return cancelMissingStampRequestsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    return cancelMissingStampRequests_.get(index);
                } else {
                    return cancelMissingStampRequestsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setCancelMissingStampRequests(int index, HrHrwData.CancelRequestMissingStampRecord value) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.set(index, value);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setCancelMissingStampRequests(int index, HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelMissingStampRequests(HrHrwData.CancelRequestMissingStampRecord value) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.add(value);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelMissingStampRequests(int index, HrHrwData.CancelRequestMissingStampRecord value) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.add(index, value);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelMissingStampRequests(HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.add(builderForValue.build());
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addCancelMissingStampRequests(int index, HrHrwData.CancelRequestMissingStampRecord.Builder builderForValue) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllCancelMissingStampRequests(Iterable<? extends HrHrwData.CancelRequestMissingStampRecord> values) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    ensureCancelMissingStampRequestsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, cancelMissingStampRequests_);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearCancelMissingStampRequests() {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    cancelMissingStampRequests_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeCancelMissingStampRequests(int index) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    ensureCancelMissingStampRequestsIsMutable();
                    cancelMissingStampRequests_.remove(index);
                    onChanged();
                } else {
                    cancelMissingStampRequestsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.CancelRequestMissingStampRecord.Builder getCancelMissingStampRequestsBuilder(int index) {
                return getCancelMissingStampRequestsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(int index) {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    return cancelMissingStampRequests_.get(index);
                } else {
                    return cancelMissingStampRequestsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.CancelRequestMissingStampRecordOrBuilder> getCancelMissingStampRequestsOrBuilderList() {
                if (cancelMissingStampRequestsBuilder_ != null) {
                    return cancelMissingStampRequestsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(cancelMissingStampRequests_);
                }
            }

            public HrHrwData.CancelRequestMissingStampRecord.Builder addCancelMissingStampRequestsBuilder() {
                return getCancelMissingStampRequestsFieldBuilder().addBuilder(HrHrwData.CancelRequestMissingStampRecord.getDefaultInstance());
            }

            public HrHrwData.CancelRequestMissingStampRecord.Builder addCancelMissingStampRequestsBuilder(int index) {
                return getCancelMissingStampRequestsFieldBuilder().addBuilder(index, HrHrwData.CancelRequestMissingStampRecord.getDefaultInstance());
            }

            public List<HrHrwData.CancelRequestMissingStampRecord.Builder> getCancelMissingStampRequestsBuilderList() {
                return getCancelMissingStampRequestsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.CancelRequestMissingStampRecord, HrHrwData.CancelRequestMissingStampRecord.Builder, HrHrwData.CancelRequestMissingStampRecordOrBuilder> getCancelMissingStampRequestsFieldBuilder() {
                if (cancelMissingStampRequestsBuilder_ == null) {
                    cancelMissingStampRequestsBuilder_ = new RepeatedFieldBuilderV3<>(cancelMissingStampRequests_, (bitField0_ & 0x00000010) != 0, getParentForChildren(), isClean());
                    cancelMissingStampRequests_ = null;
                }
                return cancelMissingStampRequestsBuilder_;
            }

            private void ensureRequestAttachmentsIsMutable() {
                if ((bitField0_ & 0x00000020) == 0) {
                    requestAttachments_ = new ArrayList<HrHrwData.HRWRequestAttachRecord>(requestAttachments_);
                    bitField0_ |= 0x00000020;
                }
            }

            @Override
            public List<HrHrwData.HRWRequestAttachRecord> getRequestAttachmentsList() {
                if (requestAttachmentsBuilder_ == null) {
                    return Collections.unmodifiableList(requestAttachments_);
                } else {
                    return requestAttachmentsBuilder_.getMessageList();
                }
            }

            @Override
            public int getRequestAttachmentsCount() {
                if (requestAttachmentsBuilder_ == null) {
                    return requestAttachments_.size();
                } else {
                    return requestAttachmentsBuilder_.getCount();
                }
            }

            @Override
            public HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index) {
                if (requestAttachmentsBuilder_ == null) {
                    return requestAttachments_.get(index);
                } else {
                    return requestAttachmentsBuilder_.getMessage(index);
                }
            }

            public GetRequestsUserResponse.Builder setRequestAttachments(int index, HrHrwData.HRWRequestAttachRecord value) {
                if (requestAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.set(index, value);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder setRequestAttachments(int index, HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
                if (requestAttachmentsBuilder_ == null) {
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addRequestAttachments(HrHrwData.HRWRequestAttachRecord value) {
                if (requestAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.add(value);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.addMessage(value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addRequestAttachments(int index, HrHrwData.HRWRequestAttachRecord value) {
                if (requestAttachmentsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.add(index, value);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addRequestAttachments(HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
                if (requestAttachmentsBuilder_ == null) {
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.add(builderForValue.build());
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addRequestAttachments(int index, HrHrwData.HRWRequestAttachRecord.Builder builderForValue) {
                if (requestAttachmentsBuilder_ == null) {
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public GetRequestsUserResponse.Builder addAllRequestAttachments(Iterable<? extends HrHrwData.HRWRequestAttachRecord> values) {
                if (requestAttachmentsBuilder_ == null) {
                    ensureRequestAttachmentsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, requestAttachments_);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public GetRequestsUserResponse.Builder clearRequestAttachments() {
                if (requestAttachmentsBuilder_ == null) {
                    requestAttachments_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.clear();
                }
                return this;
            }

            public GetRequestsUserResponse.Builder removeRequestAttachments(int index) {
                if (requestAttachmentsBuilder_ == null) {
                    ensureRequestAttachmentsIsMutable();
                    requestAttachments_.remove(index);
                    onChanged();
                } else {
                    requestAttachmentsBuilder_.remove(index);
                }
                return this;
            }

            public HrHrwData.HRWRequestAttachRecord.Builder getRequestAttachmentsBuilder(int index) {
                return getRequestAttachmentsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(int index) {
                if (requestAttachmentsBuilder_ == null) {
                    return requestAttachments_.get(index);
                } else {
                    return requestAttachmentsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrHrwData.HRWRequestAttachRecordOrBuilder> getRequestAttachmentsOrBuilderList() {
                if (requestAttachmentsBuilder_ != null) {
                    return requestAttachmentsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(requestAttachments_);
                }
            }

            public HrHrwData.HRWRequestAttachRecord.Builder addRequestAttachmentsBuilder() {
                return getRequestAttachmentsFieldBuilder().addBuilder(HrHrwData.HRWRequestAttachRecord.getDefaultInstance());
            }

            public HrHrwData.HRWRequestAttachRecord.Builder addRequestAttachmentsBuilder(int index) {
                return getRequestAttachmentsFieldBuilder().addBuilder(index, HrHrwData.HRWRequestAttachRecord.getDefaultInstance());
            }

            public List<HrHrwData.HRWRequestAttachRecord.Builder> getRequestAttachmentsBuilderList() {
                return getRequestAttachmentsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrHrwData.HRWRequestAttachRecord, HrHrwData.HRWRequestAttachRecord.Builder, HrHrwData.HRWRequestAttachRecordOrBuilder> getRequestAttachmentsFieldBuilder() {
                if (requestAttachmentsBuilder_ == null) {
                    requestAttachmentsBuilder_ = new RepeatedFieldBuilderV3<>(requestAttachments_, (bitField0_ & 0x00000020) != 0, getParentForChildren(), isClean());
                    requestAttachments_ = null;
                }
                return requestAttachmentsBuilder_;
            }

            @Override
            public final GetRequestsUserResponse.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final GetRequestsUserResponse.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_fieldAccessorTable;

    public interface GetRequestsUserResponseOrBuilder extends MessageOrBuilder {

        boolean hasResponse();

        WebServiceResponses.WebServiceResponseCrc getResponse();

        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        List<HrHrwData.JustificationRequestRecord> getJustificationRequestsList();

        HrHrwData.JustificationRequestRecord getJustificationRequests(int index);

        int getJustificationRequestsCount();

        List<? extends HrHrwData.JustificationRequestRecordOrBuilder> getJustificationRequestsOrBuilderList();

        HrHrwData.JustificationRequestRecordOrBuilder getJustificationRequestsOrBuilder(int index);

        List<HrHrwData.MissingStampRequestRecord> getMissingStampRequestsList();

        HrHrwData.MissingStampRequestRecord getMissingStampRequests(int index);

        int getMissingStampRequestsCount();

        List<? extends HrHrwData.MissingStampRequestRecordOrBuilder> getMissingStampRequestsOrBuilderList();

        HrHrwData.MissingStampRequestRecordOrBuilder getMissingStampRequestsOrBuilder(int index);

        List<HrHrwData.ChangeShiftRequestRecord> getChangeShiftRequestsList();

        HrHrwData.ChangeShiftRequestRecord getChangeShiftRequests(int index);

        int getChangeShiftRequestsCount();

        List<? extends HrHrwData.ChangeShiftRequestRecordOrBuilder> getChangeShiftRequestsOrBuilderList();

        HrHrwData.ChangeShiftRequestRecordOrBuilder getChangeShiftRequestsOrBuilder(int index);

        List<HrHrwData.CancelRequestJustificationRecord> getCancelJustificationRequestsList();

        HrHrwData.CancelRequestJustificationRecord getCancelJustificationRequests(int index);

        int getCancelJustificationRequestsCount();

        List<? extends HrHrwData.CancelRequestJustificationRecordOrBuilder> getCancelJustificationRequestsOrBuilderList();

        HrHrwData.CancelRequestJustificationRecordOrBuilder getCancelJustificationRequestsOrBuilder(int index);

        List<HrHrwData.CancelRequestMissingStampRecord> getCancelMissingStampRequestsList();

        HrHrwData.CancelRequestMissingStampRecord getCancelMissingStampRequests(int index);

        int getCancelMissingStampRequestsCount();

        List<? extends HrHrwData.CancelRequestMissingStampRecordOrBuilder> getCancelMissingStampRequestsOrBuilderList();

        HrHrwData.CancelRequestMissingStampRecordOrBuilder getCancelMissingStampRequestsOrBuilder(int index);

        List<HrHrwData.HRWRequestAttachRecord> getRequestAttachmentsList();

        HrHrwData.HRWRequestAttachRecord getRequestAttachments(int index);

        int getRequestAttachmentsCount();

        List<? extends HrHrwData.HRWRequestAttachRecordOrBuilder> getRequestAttachmentsOrBuilderList();

        HrHrwData.HRWRequestAttachRecordOrBuilder getRequestAttachmentsOrBuilder(int index);

    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        String[] descriptorData = {"\n(hr/hrw/hr_ws_hrw_get_requests_user.proto\u0012\u001ccom.zucchetti.hrprotobuf.hrw\u001a\"common/web_service_responses.proto\u001a\u0014" +
                "hr/hr_employee.proto\u001a\u0018hr/hrw/hr_hrw_data.proto\"\u008a\u0005\n\u0017Get" +
                "RequestsUserResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.co" +
                "m.zucchetti.commonprotobuf.WebServiceRespo" +
                "nseCrc\u0012X\n\u0016justification_requests\u0018\u0002" +
                " \u0003(\u000b28.com.zucchetti.hrprotobuf.hrw.Justi" +
                "ficationRequestRecord\u0012W\n\u0016missing_stamp" +
                "_requests\u0018\u0003 \u0003(\u000b27.com.zucchetti.h" +
                "rprotobuf.hrw.MissingStampRequestRecord\u0012" +
                "U\n\u0015change_shift_requests\u0018\u0004 \u0003(\u000b26." +
                "com.zucchetti.hrprotobuf.hrw.ChangeShiftR" +
                "equestRecord\u0012e\n\u001dcancel_justification_requ" +
                "ests\u0018\u0005 \u0003(\u000b2>.com.zucchetti.hrprotob" +
                "uf.hrw.CancelRequestJustificationRecord\u0012" +
                "d\n\u001dcancel_missing_stamp_requests\u0018\u0007 \u0003(" +
                "\u000b2=.com.zucchetti.hrprotobuf.hrw.Cancel" +
                "RequestMissingStampRecord\u0012Q\n\u0013request_a" +
                "ttachments\u0018\u0006 \u0003(\u000b24.com.zucchetti." +
                "hrprotobuf.hrw.HRWRequestAttachRecordB@\n\u001c" +
                "com.zucchetti.hrprotobuf.hrw\u00aa\u0002\u001ccom.zucc" +
                "hetti.hrprotobuf.hrw\u00ba\u0002\u0000b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                            WebServiceResponses.getDescriptor(),
                            HrEmployee.getDescriptor(),
                            HrHrwData.getDescriptor(),
                        });
        internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_hrw_GetRequestsUserResponse_descriptor, new String[]{"Response", "JustificationRequests", "MissingStampRequests", "ChangeShiftRequests", "CancelJustificationRequests", "CancelMissingStampRequests", "RequestAttachments",});
        WebServiceResponses.getDescriptor();
        HrEmployee.getDescriptor();
        HrHrwData.getDescriptor();
    }

}
