package com.renvalor.hrprotobuf.hrc;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.UserBlocks;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsHrcGetConfig {

   private static Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\n!hr/hrc/hr_ws_hrc_get_config.proto\u0012\u001ccom.zucchetti.hrprotobuf.hrc\u001a\"common/web_service_responses.proto\u001a\u0018hr/hrc/hr_hrc_data.proto\u001a\u0014hr/user_blocks.proto\"\u00a2\u0002\n\u0014HRCGetConfigResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.zucchetti.commonprotobuf.WebServiceResponseCrc\u00126\n\tuser_data\u0018\u0005 \u0001(\u000b2#.com.zucchetti.hrprotobuf.UserBlock\u0012Q\n\u000ecommunications\u0018\u0002 \u0003(\u000b29.com.zucchetti.hrprotobuf.hrc.HRCommunicationConfigRecord\u0012\u001b\n\u0013max_upload_capacity\u0018\u0003 \u0001(\u0003\u0012\u001b\n\u0013max_attachment_size\u0018\u0004 \u0001(\u0003B@\n\u001ccom.zucchetti.hrprotobuf.hrc\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.hrc\u00ba\u0002\u0000b\u0006proto3"};
      Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), HrHrcData.getDescriptor(), UserBlocks.getDescriptor()};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
      internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor, new String[]{"Response", "UserData", "Communications", "MaxUploadCapacity", "MaxAttachmentSize"});
      WebServiceResponses.getDescriptor();
      HrHrcData.getDescriptor();
      UserBlocks.getDescriptor();
   }

   private HrWsHrcGetConfig() {}

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {}

   public static final class HRCGetConfigResponse extends GeneratedMessageV3 implements HRCGetConfigResponseOrBuilder {

      public static final int RESPONSE_FIELD_NUMBER = 1;
      public static final int USER_DATA_FIELD_NUMBER = 5;
      public static final int COMMUNICATIONS_FIELD_NUMBER = 2;
      public static final int MAX_UPLOAD_CAPACITY_FIELD_NUMBER = 3;
      public static final int MAX_ATTACHMENT_SIZE_FIELD_NUMBER = 4;
      private static final long serialVersionUID = 0L;
      private static final HrWsHrcGetConfig.HRCGetConfigResponse DEFAULT_INSTANCE = new HrWsHrcGetConfig.HRCGetConfigResponse();
      private static final Parser<HrWsHrcGetConfig.HRCGetConfigResponse> PARSER = new AbstractParser<HrWsHrcGetConfig.HRCGetConfigResponse>() {
         public HrWsHrcGetConfig.HRCGetConfigResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HrWsHrcGetConfig.HRCGetConfigResponse(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized;
      private WebServiceResponses.WebServiceResponseCrc response_;
      private UserBlocks.UserBlock userData_;
      private List<HrHrcData.HRCommunicationConfigRecord> communications_;
      private long maxUploadCapacity_;
      private long maxAttachmentSize_;

      private HRCGetConfigResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private HRCGetConfigResponse() {
         this.memoizedIsInitialized = -1;
         this.communications_ = Collections.emptyList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HrWsHrcGetConfig.HRCGetConfigResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private HRCGetConfigResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         int mutableBitField0 = 0;

         try {
            while(!done) {
               int tag = input.readTag();
               WebServiceResponses.WebServiceResponseCrc.Builder responseBuilder;
               UserBlocks.UserBlock.Builder userDataBuilder;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  responseBuilder = null;
                  if (this.response_ != null) {
                     responseBuilder = this.response_.toBuilder();
                  }

                  this.response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                  if (responseBuilder != null) {
                     responseBuilder.mergeFrom(this.response_);
                     this.response_ = responseBuilder.buildPartial();
                  }
                  break;
               case 18:
                  if ((mutableBitField0 & 1) == 0) {
                     this.communications_ = new ArrayList<>();
                     mutableBitField0 |= 1;
                  }

                  this.communications_.add(input.readMessage(HrHrcData.HRCommunicationConfigRecord.parser(), extensionRegistry));
                  break;
               case 24:
                  this.maxUploadCapacity_ = input.readInt64();
                  break;
               case 32:
                  this.maxAttachmentSize_ = input.readInt64();
                  break;
               case 42:
                  userDataBuilder = null;
                  if (this.userData_ != null) {
                     userDataBuilder = this.userData_.toBuilder();
                  }

                  this.userData_ = input.readMessage(UserBlocks.UserBlock.parser(), extensionRegistry);
                  if (userDataBuilder != null) {
                     userDataBuilder.mergeFrom(this.userData_);
                     this.userData_ = userDataBuilder.buildPartial();
                  }
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField0 & 1) != 0) {
               this.communications_ = Collections.unmodifiableList(this.communications_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHrcGetConfig.internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHrcGetConfig.internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHrcGetConfig.HRCGetConfigResponse.class, HRCGetConfigResponse.Builder.class);
      }

      public boolean hasResponse() {
         return this.response_ != null;
      }

      public WebServiceResponses.WebServiceResponseCrc getResponse() {
         return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
      }

      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
         return this.getResponse();
      }

      public boolean hasUserData() {
         return this.userData_ != null;
      }

      public UserBlocks.UserBlock getUserData() {
         return this.userData_ == null ? UserBlocks.UserBlock.getDefaultInstance() : this.userData_;
      }

      public UserBlocks.UserBlockOrBuilder getUserDataOrBuilder() {
         return this.getUserData();
      }

      public List<HrHrcData.HRCommunicationConfigRecord> getCommunicationsList() {
         return this.communications_;
      }

      public List<? extends HrHrcData.HRCommunicationConfigRecordOrBuilder> getCommunicationsOrBuilderList() {
         return this.communications_;
      }

      public int getCommunicationsCount() {
         return this.communications_.size();
      }

      public HrHrcData.HRCommunicationConfigRecord getCommunications(int index) {
         return this.communications_.get(index);
      }

      public HrHrcData.HRCommunicationConfigRecordOrBuilder getCommunicationsOrBuilder(int index) {
         return this.communications_.get(index);
      }

      public long getMaxUploadCapacity() {
         return this.maxUploadCapacity_;
      }

      public long getMaxAttachmentSize() {
         return this.maxAttachmentSize_;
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
         if (this.response_ != null) {
            output.writeMessage(1, this.getResponse());
         }

         int i;
         for(i = 0; i < this.communications_.size(); ++i) {
            output.writeMessage(2, this.communications_.get(i));
         }

         if (this.maxUploadCapacity_ != 0L) {
            output.writeInt64(3, this.maxUploadCapacity_);
         }

         if (this.maxAttachmentSize_ != 0L) {
            output.writeInt64(4, this.maxAttachmentSize_);
         }

         if (this.userData_ != null) {
            output.writeMessage(5, this.getUserData());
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
               size += CodedOutputStream.computeMessageSize(1, this.getResponse());
            }

            int i;
            for(i = 0; i < this.communications_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.communications_.get(i));
            }

            if (this.maxUploadCapacity_ != 0L) {
               size += CodedOutputStream.computeInt64Size(3, this.maxUploadCapacity_);
            }

            if (this.maxAttachmentSize_ != 0L) {
               size += CodedOutputStream.computeInt64Size(4, this.maxAttachmentSize_);
            }

            if (this.userData_ != null) {
               size += CodedOutputStream.computeMessageSize(5, this.getUserData());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HrWsHrcGetConfig.HRCGetConfigResponse)) {
            return super.equals(obj);
         } else {
            HrWsHrcGetConfig.HRCGetConfigResponse other = (HrWsHrcGetConfig.HRCGetConfigResponse)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else if (this.hasResponse() && !this.getResponse().equals(other.getResponse())) {
               return false;
            } else if (this.hasUserData() != other.hasUserData()) {
               return false;
            } else if (this.hasUserData() && !this.getUserData().equals(other.getUserData())) {
               return false;
            } else if (!this.getCommunicationsList().equals(other.getCommunicationsList())) {
               return false;
            } else if (this.getMaxUploadCapacity() != other.getMaxUploadCapacity()) {
               return false;
            } else if (this.getMaxAttachmentSize() != other.getMaxAttachmentSize()) {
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
            if (this.hasResponse()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getResponse().hashCode();
            }

            if (this.hasUserData()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getUserData().hashCode();
            }

            if (this.getCommunicationsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getCommunicationsList().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.getMaxUploadCapacity());
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashLong(this.getMaxAttachmentSize());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public HRCGetConfigResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static HRCGetConfigResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HRCGetConfigResponse.Builder newBuilder(HrWsHrcGetConfig.HRCGetConfigResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public HRCGetConfigResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HRCGetConfigResponse.Builder() : (new HRCGetConfigResponse.Builder()).mergeFrom(this);
      }

      protected HRCGetConfigResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new HRCGetConfigResponse.Builder(parent);
      }

      public static HrWsHrcGetConfig.HRCGetConfigResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HrWsHrcGetConfig.HRCGetConfigResponse> parser() {
         return PARSER;
      }

      public Parser<HrWsHrcGetConfig.HRCGetConfigResponse> getParserForType() {
         return PARSER;
      }

      public HrWsHrcGetConfig.HRCGetConfigResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HrWsHrcGetConfig.HRCGetConfigResponse.Builder> implements HrWsHrcGetConfig.HRCGetConfigResponseOrBuilder {

         private int bitField0_;
         private WebServiceResponses.WebServiceResponseCrc response_;
         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
         private UserBlocks.UserBlock userData_;
         private SingleFieldBuilderV3<UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> userDataBuilder_;
         private List<HrHrcData.HRCommunicationConfigRecord> communications_;
         private RepeatedFieldBuilderV3<HrHrcData.HRCommunicationConfigRecord, HrHrcData.HRCommunicationConfigRecord.Builder, HrHrcData.HRCommunicationConfigRecordOrBuilder> communicationsBuilder_;
         private long maxUploadCapacity_;
         private long maxAttachmentSize_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHrcGetConfig.internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHrcGetConfig.internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHrcGetConfig.HRCGetConfigResponse.class, HRCGetConfigResponse.Builder.class);
         }

         private Builder() {
            this.communications_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.communications_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HrWsHrcGetConfig.HRCGetConfigResponse.alwaysUseFieldBuilders) {
               this.getCommunicationsFieldBuilder();
            }

         }

         public HRCGetConfigResponse.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            if (this.userDataBuilder_ == null) {
               this.userData_ = null;
            } else {
               this.userData_ = null;
               this.userDataBuilder_ = null;
            }

            if (this.communicationsBuilder_ == null) {
               this.communications_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.communicationsBuilder_.clear();
            }

            this.maxUploadCapacity_ = 0L;
            this.maxAttachmentSize_ = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHrcGetConfig.internal_static_com_renvalor_hrprotobuf_hrc_HRCGetConfigResponse_descriptor;
         }

         public HrWsHrcGetConfig.HRCGetConfigResponse getDefaultInstanceForType() {
            return HrWsHrcGetConfig.HRCGetConfigResponse.getDefaultInstance();
         }

         public HrWsHrcGetConfig.HRCGetConfigResponse build() {
            HrWsHrcGetConfig.HRCGetConfigResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public HrWsHrcGetConfig.HRCGetConfigResponse buildPartial() {
            HrWsHrcGetConfig.HRCGetConfigResponse result = new HrWsHrcGetConfig.HRCGetConfigResponse(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            if (this.userDataBuilder_ == null) {
               result.userData_ = this.userData_;
            } else {
               result.userData_ = this.userDataBuilder_.build();
            }

            if (this.communicationsBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.communications_ = Collections.unmodifiableList(this.communications_);
                  this.bitField0_ &= -2;
               }

               result.communications_ = this.communications_;
            } else {
               result.communications_ = this.communicationsBuilder_.build();
            }

            result.maxUploadCapacity_ = this.maxUploadCapacity_;
            result.maxAttachmentSize_ = this.maxAttachmentSize_;
            this.onBuilt();
            return result;
         }

         public HRCGetConfigResponse.Builder clone() {
            return super.clone();
         }

         public HRCGetConfigResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HRCGetConfigResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HRCGetConfigResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HRCGetConfigResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HRCGetConfigResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HRCGetConfigResponse.Builder mergeFrom(Message other) {
            if (other instanceof HrWsHrcGetConfig.HRCGetConfigResponse) {
               return this.mergeFrom((HrWsHrcGetConfig.HRCGetConfigResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HRCGetConfigResponse.Builder mergeFrom(HrWsHrcGetConfig.HRCGetConfigResponse other) {
            if (other == HrWsHrcGetConfig.HRCGetConfigResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               if (other.hasUserData()) {
                  this.mergeUserData(other.getUserData());
               }

               if (this.communicationsBuilder_ == null) {
                  if (!other.communications_.isEmpty()) {
                     if (this.communications_.isEmpty()) {
                        this.communications_ = other.communications_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureCommunicationsIsMutable();
                        this.communications_.addAll(other.communications_);
                     }

                     this.onChanged();
                  }
               } else if (!other.communications_.isEmpty()) {
                  if (this.communicationsBuilder_.isEmpty()) {
                     this.communicationsBuilder_.dispose();
                     this.communicationsBuilder_ = null;
                     this.communications_ = other.communications_;
                     this.bitField0_ &= -2;
                     this.communicationsBuilder_ = HrWsHrcGetConfig.HRCGetConfigResponse.alwaysUseFieldBuilders ? this.getCommunicationsFieldBuilder() : null;
                  } else {
                     this.communicationsBuilder_.addAllMessages(other.communications_);
                  }
               }

               if (other.getMaxUploadCapacity() != 0L) {
                  this.setMaxUploadCapacity(other.getMaxUploadCapacity());
               }

               if (other.getMaxAttachmentSize() != 0L) {
                  this.setMaxAttachmentSize(other.getMaxAttachmentSize());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public HRCGetConfigResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HrWsHrcGetConfig.HRCGetConfigResponse unfinished = null;

            HrWsHrcGetConfig.HRCGetConfigResponse parsed;
            try {
               parsed = HrWsHrcGetConfig.HRCGetConfigResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               unfinished = (HrWsHrcGetConfig.HRCGetConfigResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (unfinished != null) {
                  this.mergeFrom(unfinished);
               }

            }

            if (parsed != null) {
               this.mergeFrom(parsed);
            }

            return this;
         }

         public boolean hasResponse() {
            return this.responseBuilder_ != null || this.response_ != null;
         }

         public WebServiceResponses.WebServiceResponseCrc getResponse() {
            if (this.responseBuilder_ == null) {
               return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         public HRCGetConfigResponse.Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder setResponse(WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRCGetConfigResponse.Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
            if (this.responseBuilder_ == null) {
               if (this.response_ != null) {
                  this.response_ = WebServiceResponses.WebServiceResponseCrc.newBuilder(this.response_).mergeFrom(value).buildPartial();
               } else {
                  this.response_ = value;
               }

               this.onChanged();
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder clearResponse() {
            if (this.responseBuilder_ == null) {
               this.response_ = null;
               this.onChanged();
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            return this;
         }

         public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
            this.onChanged();
            return this.getResponseFieldBuilder().getBuilder();
         }

         public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return this.responseBuilder_.getMessageOrBuilder();
            } else {
               return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
            }
         }

         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         public boolean hasUserData() {
            return this.userDataBuilder_ != null || this.userData_ != null;
         }

         public UserBlocks.UserBlock getUserData() {
            if (this.userDataBuilder_ == null) {
               return this.userData_ == null ? UserBlocks.UserBlock.getDefaultInstance() : this.userData_;
            } else {
               return this.userDataBuilder_.getMessage();
            }
         }

         public HRCGetConfigResponse.Builder setUserData(UserBlocks.UserBlock value) {
            if (this.userDataBuilder_ == null) {
               Objects.requireNonNull(value);
               this.userData_ = value;
               this.onChanged();
            } else {
               this.userDataBuilder_.setMessage(value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder setUserData(UserBlocks.UserBlock.Builder builderForValue) {
            if (this.userDataBuilder_ == null) {
               this.userData_ = builderForValue.build();
               this.onChanged();
            } else {
               this.userDataBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRCGetConfigResponse.Builder mergeUserData(UserBlocks.UserBlock value) {
            if (this.userDataBuilder_ == null) {
               if (this.userData_ != null) {
                  this.userData_ = UserBlocks.UserBlock.newBuilder(this.userData_).mergeFrom(value).buildPartial();
               } else {
                  this.userData_ = value;
               }

               this.onChanged();
            } else {
               this.userDataBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder clearUserData() {
            if (this.userDataBuilder_ == null) {
               this.userData_ = null;
               this.onChanged();
            } else {
               this.userData_ = null;
               this.userDataBuilder_ = null;
            }

            return this;
         }

         public UserBlocks.UserBlock.Builder getUserDataBuilder() {
            this.onChanged();
            return this.getUserDataFieldBuilder().getBuilder();
         }

         public UserBlocks.UserBlockOrBuilder getUserDataOrBuilder() {
            if (this.userDataBuilder_ != null) {
               return this.userDataBuilder_.getMessageOrBuilder();
            } else {
               return this.userData_ == null ? UserBlocks.UserBlock.getDefaultInstance() : this.userData_;
            }
         }

         private SingleFieldBuilderV3<UserBlocks.UserBlock, UserBlocks.UserBlock.Builder, UserBlocks.UserBlockOrBuilder> getUserDataFieldBuilder() {
            if (this.userDataBuilder_ == null) {
               this.userDataBuilder_ = new SingleFieldBuilderV3<>(this.getUserData(), this.getParentForChildren(), this.isClean());
               this.userData_ = null;
            }

            return this.userDataBuilder_;
         }

         private void ensureCommunicationsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.communications_ = new ArrayList<>(this.communications_);
               this.bitField0_ |= 1;
            }

         }

         public List<HrHrcData.HRCommunicationConfigRecord> getCommunicationsList() {
            return this.communicationsBuilder_ == null ? Collections.unmodifiableList(this.communications_) : this.communicationsBuilder_.getMessageList();
         }

         public int getCommunicationsCount() {
            return this.communicationsBuilder_ == null ? this.communications_.size() : this.communicationsBuilder_.getCount();
         }

         public HrHrcData.HRCommunicationConfigRecord getCommunications(int index) {
            return this.communicationsBuilder_ == null ? this.communications_.get(index) : this.communicationsBuilder_.getMessage(index);
         }

         public HRCGetConfigResponse.Builder setCommunications(int index, HrHrcData.HRCommunicationConfigRecord value) {
            if (this.communicationsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureCommunicationsIsMutable();
               this.communications_.set(index, value);
               this.onChanged();
            } else {
               this.communicationsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder setCommunications(int index, HrHrcData.HRCommunicationConfigRecord.Builder builderForValue) {
            if (this.communicationsBuilder_ == null) {
               this.ensureCommunicationsIsMutable();
               this.communications_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.communicationsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRCGetConfigResponse.Builder addCommunications(HrHrcData.HRCommunicationConfigRecord value) {
            if (this.communicationsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureCommunicationsIsMutable();
               this.communications_.add(value);
               this.onChanged();
            } else {
               this.communicationsBuilder_.addMessage(value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder addCommunications(int index, HrHrcData.HRCommunicationConfigRecord value) {
            if (this.communicationsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureCommunicationsIsMutable();
               this.communications_.add(index, value);
               this.onChanged();
            } else {
               this.communicationsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder addCommunications(HrHrcData.HRCommunicationConfigRecord.Builder builderForValue) {
            if (this.communicationsBuilder_ == null) {
               this.ensureCommunicationsIsMutable();
               this.communications_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.communicationsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HRCGetConfigResponse.Builder addCommunications(int index, HrHrcData.HRCommunicationConfigRecord.Builder builderForValue) {
            if (this.communicationsBuilder_ == null) {
               this.ensureCommunicationsIsMutable();
               this.communications_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.communicationsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRCGetConfigResponse.Builder addAllCommunications(Iterable<? extends HrHrcData.HRCommunicationConfigRecord> values) {
            if (this.communicationsBuilder_ == null) {
               this.ensureCommunicationsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.communications_);
               this.onChanged();
            } else {
               this.communicationsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HRCGetConfigResponse.Builder clearCommunications() {
            if (this.communicationsBuilder_ == null) {
               this.communications_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.communicationsBuilder_.clear();
            }

            return this;
         }

         public HRCGetConfigResponse.Builder removeCommunications(int index) {
            if (this.communicationsBuilder_ == null) {
               this.ensureCommunicationsIsMutable();
               this.communications_.remove(index);
               this.onChanged();
            } else {
               this.communicationsBuilder_.remove(index);
            }

            return this;
         }

         public HrHrcData.HRCommunicationConfigRecord.Builder getCommunicationsBuilder(int index) {
            return this.getCommunicationsFieldBuilder().getBuilder(index);
         }

         public HrHrcData.HRCommunicationConfigRecordOrBuilder getCommunicationsOrBuilder(int index) {
            return this.communicationsBuilder_ == null ? this.communications_.get(index) : this.communicationsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends HrHrcData.HRCommunicationConfigRecordOrBuilder> getCommunicationsOrBuilderList() {
            return this.communicationsBuilder_ != null ? this.communicationsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.communications_);
         }

         public HrHrcData.HRCommunicationConfigRecord.Builder addCommunicationsBuilder() {
            return this.getCommunicationsFieldBuilder().addBuilder(HrHrcData.HRCommunicationConfigRecord.getDefaultInstance());
         }

         public HrHrcData.HRCommunicationConfigRecord.Builder addCommunicationsBuilder(int index) {
            return this.getCommunicationsFieldBuilder().addBuilder(index, HrHrcData.HRCommunicationConfigRecord.getDefaultInstance());
         }

         public List<HrHrcData.HRCommunicationConfigRecord.Builder> getCommunicationsBuilderList() {
            return this.getCommunicationsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHrcData.HRCommunicationConfigRecord, HrHrcData.HRCommunicationConfigRecord.Builder, HrHrcData.HRCommunicationConfigRecordOrBuilder> getCommunicationsFieldBuilder() {
            if (this.communicationsBuilder_ == null) {
               this.communicationsBuilder_ = new RepeatedFieldBuilderV3<>(this.communications_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.communications_ = null;
            }

            return this.communicationsBuilder_;
         }

         public long getMaxUploadCapacity() {
            return this.maxUploadCapacity_;
         }

         public HRCGetConfigResponse.Builder setMaxUploadCapacity(long value) {
            this.maxUploadCapacity_ = value;
            this.onChanged();
            return this;
         }

         public HRCGetConfigResponse.Builder clearMaxUploadCapacity() {
            this.maxUploadCapacity_ = 0L;
            this.onChanged();
            return this;
         }

         public long getMaxAttachmentSize() {
            return this.maxAttachmentSize_;
         }

         public HRCGetConfigResponse.Builder setMaxAttachmentSize(long value) {
            this.maxAttachmentSize_ = value;
            this.onChanged();
            return this;
         }

         public HRCGetConfigResponse.Builder clearMaxAttachmentSize() {
            this.maxAttachmentSize_ = 0L;
            this.onChanged();
            return this;
         }

         public final HRCGetConfigResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HRCGetConfigResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final boolean isInitialized() {
            return true;
         }
      }
   }

   public interface HRCGetConfigResponseOrBuilder extends MessageOrBuilder {

      boolean hasResponse();

      WebServiceResponses.WebServiceResponseCrc getResponse();

      WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

      boolean hasUserData();

      UserBlocks.UserBlock getUserData();

      UserBlocks.UserBlockOrBuilder getUserDataOrBuilder();

      List<HrHrcData.HRCommunicationConfigRecord> getCommunicationsList();

      HrHrcData.HRCommunicationConfigRecord getCommunications(int index);

      int getCommunicationsCount();

      List<? extends HrHrcData.HRCommunicationConfigRecordOrBuilder> getCommunicationsOrBuilderList();

      HrHrcData.HRCommunicationConfigRecordOrBuilder getCommunicationsOrBuilder(int index);

      long getMaxUploadCapacity();

      long getMaxAttachmentSize();
   }
}
