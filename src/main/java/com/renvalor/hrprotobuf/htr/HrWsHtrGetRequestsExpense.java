package com.renvalor.hrprotobuf.htr;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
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

public final class HrWsHtrGetRequestsExpense {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_fieldAccessorTable;

   private HrWsHtrGetRequestsExpense() {
   }

   static {
      String[] descriptorData = new String[]{
         "\n+hr/htr/hr_ws_htr_get_requests_expense.proto\u0012\u001ccom.zucchetti.hrprotobuf.htr\u001a\"common/we"
         + "b_service_responses.proto\u001a\u0018hr/htr/hr_htr_data.proto\u001a hr/htr/h"
         + "r_htr_data_expense.proto\"W\n\u0019GetRequestsExpenseTargets\u0012:\n\u0004keys\u0018"
         + "\u0001 \u0003(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRReportIdent\"\u00c1\u0001\n\u001a"
         + "GetRequestsExpenseResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.z"
         + "ucchetti.commonprotobuf.WebServiceResponseCrc\u0012G\n\brequests\u0018\u0002 "
         + "\u0003(\u000b25.com.zucchetti.hrprotobuf.htr.HTRWorkflowReportRecord\u0012\u0013\n\u000bcountry_id"
         + "s\u0018\u0003 \u0003(\tB@\n\u001ccom.zucchetti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti"
         + ".hrprotobuf.htr\u00ba\u0002\u0000b\u0006proto3"
      };
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
         descriptorData, new Descriptors.FileDescriptor[]{
            WebServiceResponses.getDescriptor(), HrHtrData.getDescriptor(), HrHtrDataExpense.getDescriptor()
         }
      );
      internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor = getDescriptor()
         .getMessageTypes().get(0);
      internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor, new String[]{"Keys"}
      );
      internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor = getDescriptor()
         .getMessageTypes().get(1);
      internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor, new String[]{"Response", "Requests", "CountryIds"}
      );
      WebServiceResponses.getDescriptor();
      HrHtrData.getDescriptor();
      HrHtrDataExpense.getDescriptor();
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class GetRequestsExpenseResponse extends GeneratedMessageV3 implements
         HrWsHtrGetRequestsExpense.GetRequestsExpenseResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int RESPONSE_FIELD_NUMBER = 1;
      private WebServiceResponses.WebServiceResponseCrc response_;
      public static final int REQUESTS_FIELD_NUMBER = 2;
      private List<HrHtrDataExpense.HTRWorkflowReportRecord> requests_;
      public static final int COUNTRY_IDS_FIELD_NUMBER = 3;
      private LazyStringList countryIds_;
      private byte memoizedIsInitialized;
      private static final GetRequestsExpenseResponse DEFAULT_INSTANCE;
      private static final Parser<GetRequestsExpenseResponse> PARSER;

      private GetRequestsExpenseResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private GetRequestsExpenseResponse() {
         this.memoizedIsInitialized = -1;
         this.requests_ = Collections.emptyList();
         this.countryIds_ = LazyStringArrayList.EMPTY;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GetRequestsExpenseResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private GetRequestsExpenseResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;
         int mutable_bitField0_ = 0;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                  if (this.response_ != null) {
                     subBuilder = this.response_.toBuilder();
                  }

                  this.response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.response_);
                     this.response_ = subBuilder.buildPartial();
                  }
                  break;
               case 18:
                  if ((mutable_bitField0_ & 1) == 0) {
                     this.requests_ = new ArrayList<>();
                     mutable_bitField0_ |= 1;
                  }

                  this.requests_.add(input.readMessage(HrHtrDataExpense.HTRWorkflowReportRecord.parser(), extensionRegistry));
                  break;
               case 26:
                  String s = input.readStringRequireUtf8();
                  if ((mutable_bitField0_ & 2) == 0) {
                     this.countryIds_ = new LazyStringArrayList();
                     mutable_bitField0_ |= 2;
                  }

                  this.countryIds_.add(s);
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutable_bitField0_ & 1) != 0) {
               this.requests_ = Collections.unmodifiableList(this.requests_);
            }

            if ((mutable_bitField0_ & 2) != 0) {
               this.countryIds_ = this.countryIds_.getUnmodifiableView();
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.class,
               HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder.class
            );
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

      public List<HrHtrDataExpense.HTRWorkflowReportRecord> getRequestsList() {
         return this.requests_;
      }

      public List<? extends HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList() {
         return this.requests_;
      }

      public int getRequestsCount() {
         return this.requests_.size();
      }

      public HrHtrDataExpense.HTRWorkflowReportRecord getRequests(int index) {
         return this.requests_.get(index);
      }

      public HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index) {
         return this.requests_.get(index);
      }

      public ProtocolStringList getCountryIdsList() {
         return this.countryIds_;
      }

      public int getCountryIdsCount() {
         return this.countryIds_.size();
      }

      public String getCountryIds(int index) {
         return this.countryIds_.get(index);
      }

      public ByteString getCountryIdsBytes(int index) {
         return this.countryIds_.getByteString(index);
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
         for(i = 0; i < this.requests_.size(); ++i) {
            output.writeMessage(2, this.requests_.get(i));
         }

         for(i = 0; i < this.countryIds_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 3, this.countryIds_.getRaw(i));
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

            for(int i = 0; i < this.requests_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.requests_.get(i));
            }

            int dataSize = 0;

            for(int i = 0; i < this.countryIds_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.countryIds_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getCountryIdsList().size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse)) {
            return super.equals(obj);
         } else {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse other = (HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else if (this.hasResponse() && !this.getResponse().equals(other.getResponse())) {
               return false;
            } else if (!this.getRequestsList().equals(other.getRequestsList())) {
               return false;
            } else if (!this.getCountryIdsList().equals(other.getCountryIdsList())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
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

            if (this.getRequestsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getRequestsList().hashCode();
            }

            if (this.getCountryIdsCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getCountryIdsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder newBuilder(
         HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse prototype
      ) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder() : (new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder()).mergeFrom(this);
      }

      protected HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder builder = new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder(parent);
         return builder;
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse> parser() {
         return PARSER;
      }

      public Parser<HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse> getParserForType() {
         return PARSER;
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse();
         PARSER = new AbstractParser<GetRequestsExpenseResponse>() {
            public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parsePartialFrom(
               CodedInputStream input, ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
               return new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder> implements
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponseOrBuilder {
         private int bitField0_;
         private WebServiceResponses.WebServiceResponseCrc response_;
         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
         private List<HrHtrDataExpense.HTRWorkflowReportRecord> requests_;
         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRWorkflowReportRecord, HrHtrDataExpense.HTRWorkflowReportRecord.Builder, HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> requestsBuilder_;
         private LazyStringList countryIds_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_fieldAccessorTable
               .ensureFieldAccessorsInitialized(HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.class,
                  HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder.class
               );
         }

         private Builder() {
            this.requests_ = Collections.emptyList();
            this.countryIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.requests_ = Collections.emptyList();
            this.countryIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.alwaysUseFieldBuilders) {
               this.getRequestsFieldBuilder();
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            if (this.requestsBuilder_ == null) {
               this.requests_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.requestsBuilder_.clear();
            }

            this.countryIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseResponse_descriptor;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse getDefaultInstanceForType() {
            return HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.getDefaultInstance();
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse build() {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse buildPartial() {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse result = new HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            if (this.requestsBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.requests_ = Collections.unmodifiableList(this.requests_);
                  this.bitField0_ &= -2;
               }

               result.requests_ = this.requests_;
            } else {
               result.requests_ = this.requestsBuilder_.build();
            }

            if ((this.bitField0_ & 2) != 0) {
               this.countryIds_ = this.countryIds_.getUnmodifiableView();
               this.bitField0_ &= -3;
            }

            result.countryIds_ = this.countryIds_;
            this.onBuilt();
            return result;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clone() {
            return super.clone();
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clearOneof(
            Descriptors.OneofDescriptor oneof
         ) {
            return super.clearOneof(oneof);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setRepeatedField(
            Descriptors.FieldDescriptor field, int index, Object value
         ) {
            return super.setRepeatedField(
               field, index, value
            );
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addRepeatedField(
            Descriptors.FieldDescriptor field, Object value
         ) {
            return super.addRepeatedField(
               field, value
            );
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder mergeFrom(Message other) {
            if (other instanceof HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse) {
               return this.mergeFrom((HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder mergeFrom(
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse other
         ) {
            if (other == HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               if (this.requestsBuilder_ == null) {
                  if (!other.requests_.isEmpty()) {
                     if (this.requests_.isEmpty()) {
                        this.requests_ = other.requests_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureRequestsIsMutable();
                        this.requests_.addAll(other.requests_);
                     }

                     this.onChanged();
                  }
               } else if (!other.requests_.isEmpty()) {
                  if (this.requestsBuilder_.isEmpty()) {
                     this.requestsBuilder_.dispose();
                     this.requestsBuilder_ = null;
                     this.requests_ = other.requests_;
                     this.bitField0_ &= -2;
                     this.requestsBuilder_ = HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.alwaysUseFieldBuilders ? this.getRequestsFieldBuilder() : null;
                  } else {
                     this.requestsBuilder_.addAllMessages(other.requests_);
                  }
               }

               if (!other.countryIds_.isEmpty()) {
                  if (this.countryIds_.isEmpty()) {
                     this.countryIds_ = other.countryIds_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureCountryIdsIsMutable();
                     this.countryIds_.addAll(other.countryIds_);
                  }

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

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder mergeFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse parsedMessage = null;

            try {
               parsedMessage = HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.PARSER.parsePartialFrom(
                  input, extensionRegistry
               );
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse)e.getUnfinishedMessage();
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

         public WebServiceResponses.WebServiceResponseCrc getResponse() {
            if (this.responseBuilder_ == null) {
               return this.response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : this.response_;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setResponse(
            WebServiceResponses.WebServiceResponseCrc value
         ) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setResponse(
            com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder builderForValue
         ) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder mergeResponse(
            WebServiceResponses.WebServiceResponseCrc value
         ) {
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

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clearResponse() {
            if (this.responseBuilder_ == null) {
               this.response_ = null;
               this.onChanged();
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            return this;
         }

         public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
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

         private void ensureRequestsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.requests_ = new ArrayList<>(this.requests_);
               this.bitField0_ |= 1;
            }

         }

         public List<HrHtrDataExpense.HTRWorkflowReportRecord> getRequestsList() {
            if (this.requestsBuilder_ == null) {
               return Collections.unmodifiableList(this.requests_);
            } else {
               return this.requestsBuilder_.getMessageList();
            }
         }

         public int getRequestsCount() {
            if (this.requestsBuilder_ == null) {
               return this.requests_.size();
            } else {
               return this.requestsBuilder_.getCount();
            }
         }

         public HrHtrDataExpense.HTRWorkflowReportRecord getRequests(int index) {
            if (this.requestsBuilder_ == null) {
               return this.requests_.get(index);
            } else {
               return this.requestsBuilder_.getMessage(index);
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setRequests(
            int index, HrHtrDataExpense.HTRWorkflowReportRecord value
         ) {
            if (this.requestsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureRequestsIsMutable();
               this.requests_.set(index, value);
               this.onChanged();
            } else {
               this.requestsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setRequests(
            int index, com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder builderForValue
         ) {
            if (this.requestsBuilder_ == null) {
               this.ensureRequestsIsMutable();
               this.requests_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.requestsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addRequests(
            HrHtrDataExpense.HTRWorkflowReportRecord value
         ) {
            if (this.requestsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureRequestsIsMutable();
               this.requests_.add(value);
               this.onChanged();
            } else {
               this.requestsBuilder_.addMessage(value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addRequests(
            int index, HrHtrDataExpense.HTRWorkflowReportRecord value
         ) {
            if (this.requestsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureRequestsIsMutable();
               this.requests_.add(index, value);
               this.onChanged();
            } else {
               this.requestsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addRequests(
            com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder builderForValue
         ) {
            if (this.requestsBuilder_ == null) {
               this.ensureRequestsIsMutable();
               this.requests_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.requestsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addRequests(
            int index, com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder builderForValue
         ) {
            if (this.requestsBuilder_ == null) {
               this.ensureRequestsIsMutable();
               this.requests_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.requestsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addAllRequests(
            Iterable<? extends HrHtrDataExpense.HTRWorkflowReportRecord> values
         ) {
            if (this.requestsBuilder_ == null) {
               this.ensureRequestsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.requests_);
               this.onChanged();
            } else {
               this.requestsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clearRequests() {
            if (this.requestsBuilder_ == null) {
               this.requests_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.requestsBuilder_.clear();
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder removeRequests(int index) {
            if (this.requestsBuilder_ == null) {
               this.ensureRequestsIsMutable();
               this.requests_.remove(index);
               this.onChanged();
            } else {
               this.requestsBuilder_.remove(index);
            }

            return this;
         }

         public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder getRequestsBuilder(
            int index
         ) {
            return this.getRequestsFieldBuilder().getBuilder(index);
         }

         public HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index) {
            if (this.requestsBuilder_ == null) {
               return this.requests_.get(index);
            } else {
               return this.requestsBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList() {
            if (this.requestsBuilder_ != null) {
               return this.requestsBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.requests_);
            }
         }

         public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder addRequestsBuilder() {
            return this.getRequestsFieldBuilder().addBuilder(
                  HrHtrDataExpense.HTRWorkflowReportRecord.getDefaultInstance()
               );
         }

         public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder addRequestsBuilder(
            int index
         ) {
            return this.getRequestsFieldBuilder().addBuilder(
                  index, HrHtrDataExpense.HTRWorkflowReportRecord.getDefaultInstance()
               );
         }

         public List<com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRWorkflowReportRecord.Builder> getRequestsBuilderList() {
            return this.getRequestsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRWorkflowReportRecord, HrHtrDataExpense.HTRWorkflowReportRecord.Builder, HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsFieldBuilder() {
            if (this.requestsBuilder_ == null) {
               this.requestsBuilder_ = new RepeatedFieldBuilderV3<>(this.requests_, (bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.requests_ = null;
            }

            return this.requestsBuilder_;
         }

         private void ensureCountryIdsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.countryIds_ = new LazyStringArrayList(this.countryIds_);
               this.bitField0_ |= 2;
            }

         }

         public ProtocolStringList getCountryIdsList() {
            return this.countryIds_.getUnmodifiableView();
         }

         public int getCountryIdsCount() {
            return this.countryIds_.size();
         }

         public String getCountryIds(int index) {
            return this.countryIds_.get(index);
         }

         public ByteString getCountryIdsBytes(int index) {
            return this.countryIds_.getByteString(index);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setCountryIds(
            int index, String value
         ) {
            Objects.requireNonNull(value);
            this.ensureCountryIdsIsMutable();
            this.countryIds_.set(index, value);
            this.onChanged();
            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addCountryIds(String value) {
            Objects.requireNonNull(value);
            this.ensureCountryIdsIsMutable();
            this.countryIds_.add(value);
            this.onChanged();
            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addAllCountryIds(
            Iterable<String> values
         ) {
            this.ensureCountryIdsIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.countryIds_);
            this.onChanged();
            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder clearCountryIds() {
            this.countryIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder addCountryIdsBytes(
            ByteString value
         ) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.ensureCountryIdsIsMutable();
            this.countryIds_.add(value);
            this.onChanged();
            return this;
         }

         public final HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder setUnknownFields(
            UnknownFieldSet unknownFields
         ) {
            return super.setUnknownFields(
               unknownFields
            );
         }

         public final HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder mergeUnknownFields(
            UnknownFieldSet unknownFields
         ) {
            return super.mergeUnknownFields(
               unknownFields
            );
         }
      }
   }

   public interface GetRequestsExpenseResponseOrBuilder extends MessageOrBuilder {
      boolean hasResponse();

      WebServiceResponses.WebServiceResponseCrc getResponse();

      WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

      List<HrHtrDataExpense.HTRWorkflowReportRecord> getRequestsList();

      HrHtrDataExpense.HTRWorkflowReportRecord getRequests(int index);

      int getRequestsCount();

      List<? extends HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder> getRequestsOrBuilderList();

      HrHtrDataExpense.HTRWorkflowReportRecordOrBuilder getRequestsOrBuilder(int index);

      List<String> getCountryIdsList();

      int getCountryIdsCount();

      String getCountryIds(int index);

      ByteString getCountryIdsBytes(int index);
   }

   public static final class GetRequestsExpenseTargets extends GeneratedMessageV3 implements
         HrWsHtrGetRequestsExpense.GetRequestsExpenseTargetsOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int KEYS_FIELD_NUMBER = 1;
      private List<HrHtrData.HTRReportIdent> keys_;
      private byte memoizedIsInitialized;
      private static final GetRequestsExpenseTargets DEFAULT_INSTANCE;
      private static final Parser<GetRequestsExpenseTargets> PARSER;

      private GetRequestsExpenseTargets(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private GetRequestsExpenseTargets() {
         this.memoizedIsInitialized = -1;
         this.keys_ = Collections.emptyList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GetRequestsExpenseTargets();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private GetRequestsExpenseTargets(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;
         int mutable_bitField0_ = 0;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  if ((mutable_bitField0_ & 1) == 0) {
                     this.keys_ = new ArrayList<>();
                     mutable_bitField0_ |= 1;
                  }

                  this.keys_.add(input.readMessage(HrHtrData.HTRReportIdent.parser(), extensionRegistry));
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutable_bitField0_ & 1) != 0) {
               this.keys_ = Collections.unmodifiableList(this.keys_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_fieldAccessorTable
            .ensureFieldAccessorsInitialized(HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.class,
               HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder.class
            );
      }

      public List<HrHtrData.HTRReportIdent> getKeysList() {
         return this.keys_;
      }

      public List<? extends HrHtrData.HTRReportIdentOrBuilder> getKeysOrBuilderList() {
         return this.keys_;
      }

      public int getKeysCount() {
         return this.keys_.size();
      }

      public HrHtrData.HTRReportIdent getKeys(int index) {
         return this.keys_.get(index);
      }

      public HrHtrData.HTRReportIdentOrBuilder getKeysOrBuilder(int index) {
         return this.keys_.get(index);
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
         for(int i = 0; i < this.keys_.size(); ++i) {
            output.writeMessage(1, this.keys_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.keys_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, this.keys_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets)) {
            return super.equals(obj);
         } else {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets other = (HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets)obj;
            if (!this.getKeysList().equals(other.getKeysList())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.getKeysCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getKeysList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder newBuilderForType() {
         return newBuilder();
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder newBuilder(
         HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets prototype
      ) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder() : (new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder()).mergeFrom(this);
      }

      protected HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder builder = new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder(parent);
         return builder;
      }

      public static HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets> parser() {
         return PARSER;
      }

      public Parser<HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets> getParserForType() {
         return PARSER;
      }

      public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets();
         PARSER = new AbstractParser<GetRequestsExpenseTargets>() {
            public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parsePartialFrom(
               CodedInputStream input, ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
               return new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder> implements
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargetsOrBuilder {
         private int bitField0_;
         private List<HrHtrData.HTRReportIdent> keys_;
         private RepeatedFieldBuilderV3<HrHtrData.HTRReportIdent, HrHtrData.HTRReportIdent.Builder, HrHtrData.HTRReportIdentOrBuilder> keysBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_fieldAccessorTable
               .ensureFieldAccessorsInitialized(HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.class,
                  HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder.class
               );
         }

         private Builder() {
            this.keys_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.keys_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.alwaysUseFieldBuilders) {
               this.getKeysFieldBuilder();
            }

         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder clear() {
            super.clear();
            if (this.keysBuilder_ == null) {
               this.keys_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.keysBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHtrGetRequestsExpense.internal_static_com_renvalor_hrprotobuf_htr_GetRequestsExpenseTargets_descriptor;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets getDefaultInstanceForType() {
            return HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.getDefaultInstance();
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets build() {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets buildPartial() {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets result = new HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets(this);
            if (this.keysBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.keys_ = Collections.unmodifiableList(this.keys_);
                  this.bitField0_ &= -2;
               }

               result.keys_ = this.keys_;
            } else {
               result.keys_ = this.keysBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder clone() {
            return super.clone();
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder setField(
            Descriptors.FieldDescriptor field, Object value
         ) {
            return super.setField(field, value);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder clearOneof(
            Descriptors.OneofDescriptor oneof
         ) {
            return super.clearOneof(oneof);
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder setRepeatedField(
            Descriptors.FieldDescriptor field, int index, Object value
         ) {
            return super.setRepeatedField(
               field, index, value
            );
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addRepeatedField(
            Descriptors.FieldDescriptor field, Object value
         ) {
            return super.addRepeatedField(
               field, value
            );
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder mergeFrom(
            Message other
         ) {
            if (other instanceof HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets) {
               return this.mergeFrom((HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder mergeFrom(
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets other
         ) {
            if (other == HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.getDefaultInstance()) {
               return this;
            } else {
               if (this.keysBuilder_ == null) {
                  if (!other.keys_.isEmpty()) {
                     if (this.keys_.isEmpty()) {
                        this.keys_ = other.keys_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureKeysIsMutable();
                        this.keys_.addAll(other.keys_);
                     }

                     this.onChanged();
                  }
               } else if (!other.keys_.isEmpty()) {
                  if (this.keysBuilder_.isEmpty()) {
                     this.keysBuilder_.dispose();
                     this.keysBuilder_ = null;
                     this.keys_ = other.keys_;
                     this.bitField0_ &= -2;
                     this.keysBuilder_ = HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.alwaysUseFieldBuilders ? this.getKeysFieldBuilder() : null;
                  } else {
                     this.keysBuilder_.addAllMessages(other.keys_);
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

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder mergeFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws IOException {
            HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets parsedMessage = null;

            try {
               parsedMessage = HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.PARSER.parsePartialFrom(
                  input, extensionRegistry
               );
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureKeysIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.keys_ = new ArrayList<>(this.keys_);
               this.bitField0_ |= 1;
            }

         }

         public List<HrHtrData.HTRReportIdent> getKeysList() {
            if (this.keysBuilder_ == null) {
               return Collections.unmodifiableList(this.keys_);
            } else {
               return this.keysBuilder_.getMessageList();
            }
         }

         public int getKeysCount() {
            if (this.keysBuilder_ == null) {
               return this.keys_.size();
            } else {
               return this.keysBuilder_.getCount();
            }
         }

         public HrHtrData.HTRReportIdent getKeys(int index) {
            if (this.keysBuilder_ == null) {
               return this.keys_.get(index);
            } else {
               return this.keysBuilder_.getMessage(index);
            }
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder setKeys(
            int index, HrHtrData.HTRReportIdent value
         ) {
            if (this.keysBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureKeysIsMutable();
               this.keys_.set(index, value);
               this.onChanged();
            } else {
               this.keysBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder setKeys(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder builderForValue
         ) {
            if (this.keysBuilder_ == null) {
               this.ensureKeysIsMutable();
               this.keys_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.keysBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addKeys(HrHtrData.HTRReportIdent value) {
            if (this.keysBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureKeysIsMutable();
               this.keys_.add(value);
               this.onChanged();
            } else {
               this.keysBuilder_.addMessage(value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addKeys(int index, HrHtrData.HTRReportIdent value) {
            if (this.keysBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureKeysIsMutable();
               this.keys_.add(index, value);
               this.onChanged();
            } else {
               this.keysBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addKeys(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder builderForValue
         ) {
            if (this.keysBuilder_ == null) {
               this.ensureKeysIsMutable();
               this.keys_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.keysBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addKeys(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder builderForValue
         ) {
            if (this.keysBuilder_ == null) {
               this.ensureKeysIsMutable();
               this.keys_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.keysBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder addAllKeys(
            Iterable<? extends HrHtrData.HTRReportIdent> values
         ) {
            if (this.keysBuilder_ == null) {
               this.ensureKeysIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.keys_);
               this.onChanged();
            } else {
               this.keysBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder clearKeys() {
            if (this.keysBuilder_ == null) {
               this.keys_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.keysBuilder_.clear();
            }

            return this;
         }

         public HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder removeKeys(int index) {
            if (this.keysBuilder_ == null) {
               this.ensureKeysIsMutable();
               this.keys_.remove(index);
               this.onChanged();
            } else {
               this.keysBuilder_.remove(index);
            }

            return this;
         }

         public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder getKeysBuilder(
            int index
         ) {
            return this.getKeysFieldBuilder().getBuilder(index);
         }

         public HrHtrData.HTRReportIdentOrBuilder getKeysOrBuilder(int index) {
            if (this.keysBuilder_ == null) {
               return this.keys_.get(index);
            } else {
               return this.keysBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HrHtrData.HTRReportIdentOrBuilder> getKeysOrBuilderList() {
            if (this.keysBuilder_ != null) {
               return this.keysBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.keys_);
            }
         }

         public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder addKeysBuilder() {
            return this.getKeysFieldBuilder().addBuilder(HrHtrData.HTRReportIdent.getDefaultInstance());
         }

         public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder addKeysBuilder(
            int index
         ) {
            return this.getKeysFieldBuilder().addBuilder(
                  index, HrHtrData.HTRReportIdent.getDefaultInstance()
               );
         }

         public List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder> getKeysBuilderList() {
            return this.getKeysFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHtrData.HTRReportIdent, HrHtrData.HTRReportIdent.Builder, HrHtrData.HTRReportIdentOrBuilder> getKeysFieldBuilder() {
            if (this.keysBuilder_ == null) {
               this.keysBuilder_ = new RepeatedFieldBuilderV3<>(this.keys_, (bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.keys_ = null;
            }

            return this.keysBuilder_;
         }

         public final HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder setUnknownFields(
            UnknownFieldSet unknownFields
         ) {
            return super.setUnknownFields(
               unknownFields
            );
         }

         public final HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.Builder mergeUnknownFields(
            UnknownFieldSet unknownFields
         ) {
            return super.mergeUnknownFields(
               unknownFields
            );
         }
      }
   }

   public interface GetRequestsExpenseTargetsOrBuilder extends MessageOrBuilder {
      List<HrHtrData.HTRReportIdent> getKeysList();

      HrHtrData.HTRReportIdent getKeys(int index);

      int getKeysCount();

      List<? extends HrHtrData.HTRReportIdentOrBuilder> getKeysOrBuilderList();

      HrHtrData.HTRReportIdentOrBuilder getKeysOrBuilder(int index);
   }
}
