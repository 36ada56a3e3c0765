package com.renvalor.hrprotobuf.hut;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsHutGetRequests {

   private HrWsHutGetRequests() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n#hr/hut/hr_ws_hut_get_requests.proto\u0012\u001cc"
                                      + "om.zucchetti.hrprotobuf.hut\u001a\"common/web_service_r"
                                      + "esponses.proto\u001a\u0019hr/hut/hut_workflow.proto\"\u00C3\u0001\n"
                                      + "\u0016HUTGetRequestsResponse\u0012E\n"
                                      + "\bresponse\u0018\u0001 \u0001(\u000B23.com.zucchetti.commonp"
                                      + "rotobuf.WebServiceResponseCrc\u0012b\n"
                                      + "\u0018workflow_direct_requests\u0018\u0002 \u0003(\u000B2@.com."
                                      + "zucchetti.hrprotobuf.hut.HUTWorkFlowDirectRequestRe"
                                      + "cordUserB@\n"
                                      + "\u001Ccom.zucchetti.hrprotobuf.hut\u00AA\u0002\u001Ccom.zucche"
                                      + "tti.hrprotobuf.hut\u00BA\u0002\u0000b\u0006proto3" }, new Descriptors.FileDescriptor[] { com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor(),
                                                                                                                                 com.renvalor.hrprotobuf.hut.HutWorkflow.getDescriptor() });

   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_descriptor = getDescriptor().getMessageTypes().get(0);

   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_fieldAccessorTable;

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_descriptor,
                                                                                                                                                        new String[] { "Response",
                                                                                                                                                                       "WorkflowDirectRequests" });
      com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
      com.renvalor.hrprotobuf.hut.HutWorkflow.getDescriptor();
   }

   public static interface HUTGetRequestsResponseOrBuilder extends MessageOrBuilder {
      boolean hasResponse();

      WebServiceResponses.WebServiceResponseCrc getResponse();

      WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

      List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> getWorkflowDirectRequestsList();

      HutWorkflow.HUTWorkFlowDirectRequestRecordUser getWorkflowDirectRequests(int index);

      int getWorkflowDirectRequestsCount();

      List<? extends HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder> getWorkflowDirectRequestsOrBuilderList();

      HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder getWorkflowDirectRequestsOrBuilder(int index);
   }

   /**
    * Protobuf type {@code com.renvalor.hrprotobuf.hut.HUTGetRequestsResponse}
    */
   public static final class HUTGetRequestsResponse extends com.google.protobuf.GeneratedMessageV3 implements HUTGetRequestsResponseOrBuilder {

      private static final long serialVersionUID = 0L;

      private HUTGetRequestsResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private HUTGetRequestsResponse() {
         this.workflowDirectRequests_ = Collections.emptyList();
      }

      @Override
      protected Object newInstance(UnusedPrivateParameter unused) {
         return new HUTGetRequestsResponse();
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private HUTGetRequestsResponse(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         int mutable_bitField0_ = 0;
         final com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               final int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 10: {
                     com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                     if (this.response_ != null) {
                        subBuilder = this.response_.toBuilder();
                     }
                     this.response_ = input.readMessage(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.response_);
                        this.response_ = subBuilder.buildPartial();
                     }

                     break;
                  }
                  case 18: {
                     if ((mutable_bitField0_ & 1) == 0) {
                        this.workflowDirectRequests_ = new ArrayList<HutWorkflow.HUTWorkFlowDirectRequestRecordUser>();
                        mutable_bitField0_ |= 1;
                     }
                     this.workflowDirectRequests_.add(input.readMessage(com.renvalor.hrprotobuf.hut.HutWorkflow.HUTWorkFlowDirectRequestRecordUser.parser(),
                                                                        extensionRegistry));
                     break;
                  }
                  default: {
                     if (!parseUnknownField(input,
                                            unknownFields,
                                            extensionRegistry,
                                            tag)) {
                        done = true;
                     }
                     break;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            if ((mutable_bitField0_ & 1) != 0) {
               this.workflowDirectRequests_ = Collections.unmodifiableList(this.workflowDirectRequests_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHutGetRequests.internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_descriptor;
      }

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHutGetRequests.internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHutGetRequests.HUTGetRequestsResponse.class,
                                                                                                                                                          HrWsHutGetRequests.HUTGetRequestsResponse.Builder.class);
      }

      public static final int RESPONSE_FIELD_NUMBER = 1;
      private WebServiceResponses.WebServiceResponseCrc response_;

      @Override
      public boolean hasResponse() {
         return this.response_ != null;
      }

      @Override
      public WebServiceResponses.WebServiceResponseCrc getResponse() {
         return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
      }

      @Override
      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
         return getResponse();
      }

      public static final int WORKFLOW_DIRECT_REQUESTS_FIELD_NUMBER = 2;
      private List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> workflowDirectRequests_;

      @Override
      public List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> getWorkflowDirectRequestsList() {
         return this.workflowDirectRequests_;
      }

      @Override
      public List<? extends HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder> getWorkflowDirectRequestsOrBuilderList() {
         return this.workflowDirectRequests_;
      }

      @Override
      public int getWorkflowDirectRequestsCount() {
         return this.workflowDirectRequests_.size();
      }

      @Override
      public HutWorkflow.HUTWorkFlowDirectRequestRecordUser getWorkflowDirectRequests(int index) {
         return this.workflowDirectRequests_.get(index);
      }

      @Override
      public HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder getWorkflowDirectRequestsOrBuilder(int index) {
         return this.workflowDirectRequests_.get(index);
      }

      private byte memoizedIsInitialized = (byte)-1;

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) return true;
         if (isInitialized == 0) return false;

         this.memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.response_ != null) {
            output.writeMessage(1, getResponse());
         }
         for (int i = 0; i < this.workflowDirectRequests_.size(); i++) {
            output.writeMessage(2, this.workflowDirectRequests_.get(i));
         }
         this.unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) return size;

         size = 0;
         if (this.response_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getResponse());
         }
         for (int i = 0; i < this.workflowDirectRequests_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.workflowDirectRequests_.get(i));
         }
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof HUTGetRequestsResponse)) {
            return super.equals(obj);
         }
         HUTGetRequestsResponse other = (HUTGetRequestsResponse)obj;

         if (hasResponse() != other.hasResponse()) return false;
         if (hasResponse()) {
            if (!getResponse().equals(other.getResponse())) return false;
         }
         if (!getWorkflowDirectRequestsList().equals(other.getWorkflowDirectRequestsList())) return false;
         if (!this.unknownFields.equals(other.unknownFields)) return false;
         return true;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         }
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (hasResponse()) {
            hash = 37 * hash + RESPONSE_FIELD_NUMBER;
            hash = 53 * hash + getResponse().hashCode();
         }
         if (getWorkflowDirectRequestsCount() > 0) {
            hash = 37 * hash + WORKFLOW_DIRECT_REQUESTS_FIELD_NUMBER;
            hash = 53 * hash + getWorkflowDirectRequestsList().hashCode();
         }
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }

      public static HUTGetRequestsResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HUTGetRequestsResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HUTGetRequestsResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HUTGetRequestsResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HUTGetRequestsResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HUTGetRequestsResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HUTGetRequestsResponse parseFrom(InputStream input) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HUTGetRequestsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER,
                                                                            input,
                                                                            extensionRegistry);
      }

      public static HUTGetRequestsResponse parseDelimitedFrom(InputStream input) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HUTGetRequestsResponse parseDelimitedFrom(
                                                              InputStream input,
                                                              ExtensionRegistryLite extensionRegistry) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                                                                                     input,
                                                                                     extensionRegistry);
      }

      public static HUTGetRequestsResponse parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HUTGetRequestsResponse parseFrom(
                                                     com.google.protobuf.CodedInputStream input,
                                                     ExtensionRegistryLite extensionRegistry) throws IOException {
         return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER,
                                                                            input,
                                                                            extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HUTGetRequestsResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE
                                         ? new Builder()
                                         : new Builder().mergeFrom(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      /**
       * Protobuf type {@code com.renvalor.hrprotobuf.hut.HUTGetRequestsResponse}
       */
      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements HUTGetRequestsResponseOrBuilder {

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHutGetRequests.internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_descriptor;
         }

         @Override
         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHutGetRequests.internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHutGetRequests.HUTGetRequestsResponse.class,
                                                                                                                                                             HrWsHutGetRequests.HUTGetRequestsResponse.Builder.class);
         }

         // Construct using com.renvalor.hrprotobuf.hut.HrWsHutGetRequests.HUTGetRequestsResponse.newBuilder()
         private Builder() {
            maybeForceBuilderInitialization();
         }

         private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
               getWorkflowDirectRequestsFieldBuilder();
            }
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
            if (this.workflowDirectRequestsBuilder_ == null) {
               this.workflowDirectRequests_ = Collections.emptyList();
               this.bitField0_ &= ~0x00000001;
            } else {
               this.workflowDirectRequestsBuilder_.clear();
            }
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHutGetRequests.internal_static_com_renvalor_hrprotobuf_hut_HUTGetRequestsResponse_descriptor;
         }

         @Override
         public HUTGetRequestsResponse getDefaultInstanceForType() {
            return HUTGetRequestsResponse.getDefaultInstance();
         }

         @Override
         public HUTGetRequestsResponse build() {
            HUTGetRequestsResponse result = buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public HUTGetRequestsResponse buildPartial() {
            HUTGetRequestsResponse result = new HUTGetRequestsResponse(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }
            if (this.workflowDirectRequestsBuilder_ == null) {
               if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                  this.workflowDirectRequests_ = Collections.unmodifiableList(this.workflowDirectRequests_);
                  this.bitField0_ = (this.bitField0_ & ~0x00000001);
               }
               result.workflowDirectRequests_ = this.workflowDirectRequests_;
            } else {
               result.workflowDirectRequests_ = this.workflowDirectRequestsBuilder_.build();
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
         public Builder setRepeatedField(
                                         Descriptors.FieldDescriptor field,
                                         int index,
                                         Object value) {
            return super.setRepeatedField(field, index, value);
         }

         @Override
         public Builder addRepeatedField(
                                         Descriptors.FieldDescriptor field,
                                         Object value) {
            return super.addRepeatedField(field, value);
         }

         @Override
         public Builder mergeFrom(Message other) {
            if (other instanceof HUTGetRequestsResponse) {
               return mergeFrom((HUTGetRequestsResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(HUTGetRequestsResponse other) {
            if (other == HUTGetRequestsResponse.getDefaultInstance()) {
               return this;
            }
            if (other.hasResponse()) {
               mergeResponse(other.getResponse());
            }
            if (this.workflowDirectRequestsBuilder_ == null) {
               if (!other.workflowDirectRequests_.isEmpty()) {
                  if (this.workflowDirectRequests_.isEmpty()) {
                     this.workflowDirectRequests_ = other.workflowDirectRequests_;
                     this.bitField0_ = (this.bitField0_ & ~0x00000001);
                  } else {
                     ensureWorkflowDirectRequestsIsMutable();
                     this.workflowDirectRequests_.addAll(other.workflowDirectRequests_);
                  }
                  onChanged();
               }
            } else {
               if (!other.workflowDirectRequests_.isEmpty()) {
                  if (this.workflowDirectRequestsBuilder_.isEmpty()) {
                     this.workflowDirectRequestsBuilder_.dispose();
                     this.workflowDirectRequestsBuilder_ = null;
                     this.workflowDirectRequests_ = other.workflowDirectRequests_;
                     this.bitField0_ = (this.bitField0_ & ~0x00000001);
                     this.workflowDirectRequestsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                                                                                                         ? getWorkflowDirectRequestsFieldBuilder()
                                                                                                                         : null;
                  } else {
                     this.workflowDirectRequestsBuilder_.addAllMessages(other.workflowDirectRequests_);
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
         public Builder mergeFrom(
                                  com.google.protobuf.CodedInputStream input,
                                  ExtensionRegistryLite extensionRegistry) throws IOException {
            HUTGetRequestsResponse parsedMessage = null;
            try {
               parsedMessage = HUTGetRequestsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HUTGetRequestsResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         private int bitField0_;

         private WebServiceResponses.WebServiceResponseCrc response_;

         private SingleFieldBuilderV3<com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public boolean hasResponse() {
            return this.responseBuilder_ != null || this.response_ != null;
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public WebServiceResponses.WebServiceResponseCrc getResponse() {
            if (this.responseBuilder_ == null) {
               return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public Builder setResponse(WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
            if (this.responseBuilder_ == null) {
               if (this.response_ != null) {
                  this.response_ = WebServiceResponses.WebServiceResponseCrc.newBuilder(this.response_).mergeFrom(value).buildPartial();
               } else {
                  this.response_ = value;
               }
               onChanged();
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            return this;
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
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

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

            onChanged();
            return getResponseFieldBuilder().getBuilder();
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return this.responseBuilder_.getMessageOrBuilder();
            } else {
               return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
            }
         }

         /**
          * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
          */
         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(getResponse(),
                                                                                                                                                      getParentForChildren(),
                                                                                                                                                      isClean());
               this.response_ = null;
            }
            return this.responseBuilder_;
         }

         private List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> workflowDirectRequests_ = Collections.emptyList();

         private void ensureWorkflowDirectRequestsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.workflowDirectRequests_ = new ArrayList<HutWorkflow.HUTWorkFlowDirectRequestRecordUser>(this.workflowDirectRequests_);
               this.bitField0_ |= 1;
            }
         }

         private RepeatedFieldBuilderV3<HutWorkflow.HUTWorkFlowDirectRequestRecordUser, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder, HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder> workflowDirectRequestsBuilder_;

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         @Override
         public List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> getWorkflowDirectRequestsList() {
            if (this.workflowDirectRequestsBuilder_ == null) {
               return Collections.unmodifiableList(this.workflowDirectRequests_);
            } else {
               return this.workflowDirectRequestsBuilder_.getMessageList();
            }
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         @Override
         public int getWorkflowDirectRequestsCount() {
            if (this.workflowDirectRequestsBuilder_ == null) {
               return this.workflowDirectRequests_.size();
            } else {
               return this.workflowDirectRequestsBuilder_.getCount();
            }
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         @Override
         public HutWorkflow.HUTWorkFlowDirectRequestRecordUser getWorkflowDirectRequests(int index) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               return this.workflowDirectRequests_.get(index);
            } else {
               return this.workflowDirectRequestsBuilder_.getMessage(index);
            }
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder setWorkflowDirectRequests(int index, HutWorkflow.HUTWorkFlowDirectRequestRecordUser value) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               Objects.requireNonNull(value);
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.set(index, value);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.setMessage(index, value);
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder setWorkflowDirectRequests(int index, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder builderForValue) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.set(index, builderForValue.build());
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder addWorkflowDirectRequests(HutWorkflow.HUTWorkFlowDirectRequestRecordUser value) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               Objects.requireNonNull(value);
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.add(value);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.addMessage(value);
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder addWorkflowDirectRequests(int index, HutWorkflow.HUTWorkFlowDirectRequestRecordUser value) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               Objects.requireNonNull(value);
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.add(index, value);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.addMessage(index, value);
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder addWorkflowDirectRequests(HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder builderForValue) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.add(builderForValue.build());
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.addMessage(builderForValue.build());
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder addWorkflowDirectRequests(int index, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder builderForValue) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.add(index, builderForValue.build());
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder addAllWorkflowDirectRequests(
                                                     Iterable<? extends HutWorkflow.HUTWorkFlowDirectRequestRecordUser> values) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               ensureWorkflowDirectRequestsIsMutable();
               com.google.protobuf.AbstractMessageLite.Builder.addAll(values,
                                                                      this.workflowDirectRequests_);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.addAllMessages(values);
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder clearWorkflowDirectRequests() {
            if (this.workflowDirectRequestsBuilder_ == null) {
               this.workflowDirectRequests_ = Collections.emptyList();
               this.bitField0_ = (this.bitField0_ & ~0x00000001);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.clear();
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public Builder removeWorkflowDirectRequests(int index) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               ensureWorkflowDirectRequestsIsMutable();
               this.workflowDirectRequests_.remove(index);
               onChanged();
            } else {
               this.workflowDirectRequestsBuilder_.remove(index);
            }
            return this;
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder getWorkflowDirectRequestsBuilder(int index) {
            return getWorkflowDirectRequestsFieldBuilder().getBuilder(index);
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         @Override
         public HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder getWorkflowDirectRequestsOrBuilder(int index) {
            if (this.workflowDirectRequestsBuilder_ == null) {
               return this.workflowDirectRequests_.get(index);
            } else {
               return this.workflowDirectRequestsBuilder_.getMessageOrBuilder(index);
            }
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         @Override
         public List<? extends HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder> getWorkflowDirectRequestsOrBuilderList() {
            if (this.workflowDirectRequestsBuilder_ != null) {
               return this.workflowDirectRequestsBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.workflowDirectRequests_);
            }
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder addWorkflowDirectRequestsBuilder() {
            return getWorkflowDirectRequestsFieldBuilder().addBuilder(HutWorkflow.HUTWorkFlowDirectRequestRecordUser.getDefaultInstance());
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder addWorkflowDirectRequestsBuilder(int index) {
            return getWorkflowDirectRequestsFieldBuilder().addBuilder(index, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.getDefaultInstance());
         }

         /**
          * <code>repeated .com.renvalor.hrprotobuf.hut.HUTWorkFlowDirectRequestRecordUser workflow_direct_requests = 2;</code>
          */
         public List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder> getWorkflowDirectRequestsBuilderList() {
            return getWorkflowDirectRequestsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HutWorkflow.HUTWorkFlowDirectRequestRecordUser, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder, HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder> getWorkflowDirectRequestsFieldBuilder() {
            if (this.workflowDirectRequestsBuilder_ == null) {

               this.workflowDirectRequestsBuilder_ = new RepeatedFieldBuilderV3<HutWorkflow.HUTWorkFlowDirectRequestRecordUser, HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder, HutWorkflow.HUTWorkFlowDirectRequestRecordUserOrBuilder>(this.workflowDirectRequests_,
                                                                                                                                                                                                                 (this.bitField0_ & 1) == 1,
                                                                                                                                                                                                                 getParentForChildren(),
                                                                                                                                                                                                                 isClean());
               this.workflowDirectRequests_ = null;
            }
            return this.workflowDirectRequestsBuilder_;
         }

         @Override
         public final Builder setUnknownFields(
                                               final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         @Override
         public final Builder mergeUnknownFields(
                                                 final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }

      private static final HUTGetRequestsResponse DEFAULT_INSTANCE = new HUTGetRequestsResponse();

      public static HUTGetRequestsResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      private static final Parser<HUTGetRequestsResponse> PARSER = new AbstractParser<HUTGetRequestsResponse>() {

         @Override
         public HUTGetRequestsResponse parsePartialFrom(CodedInputStream input,
                                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HUTGetRequestsResponse(input, extensionRegistry);
         }
      };

      public static com.google.protobuf.Parser<HUTGetRequestsResponse> parser() {
         return PARSER;
      }

      @Override
      public com.google.protobuf.Parser<HUTGetRequestsResponse> getParserForType() {
         return PARSER;
      }

      @Override
      public HUTGetRequestsResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }
}
