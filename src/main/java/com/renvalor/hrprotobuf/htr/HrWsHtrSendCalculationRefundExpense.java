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

public final class HrWsHtrSendCalculationRefundExpense {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n6hr/htr/hr_ws_htr_send_calculation_refund_expense.proto\u0012\u001ccom.zucchetti.hrprotobuf.htr\u001a\"common/web_service_responses.proto\u001a hr/htr/hr_htr_data_expense.proto\"j\n%SendCalculationRefundExpenseParameter\u0012A\n\u0005ident\u0018\u0001 \u0001(\u000b22.com.zucchetti.hrprotobuf.htr.HTRReportTravelIdent\"\u00ff\u0002\n$SendCalculationRefundExpenseResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b20.com.zucchetti.commonprotobuf.WebServiceResponse\u0012V\n\u0015report_travel_headers\u0018\n \u0003(\u000b27.com.zucchetti.hrprotobuf.htr.HTRReportTravelHeadRecord\u0012Z\n\u0014report_travel_routes\u0018\u000b \u0003(\u000b2<.com.zucchetti.hrprotobuf.htr.HTRReportTravelRouteHeadRecord\u0012_\n\u0019report_travel_route_items\u0018\f \u0003(\u000b2<.com.zucchetti.hrprotobuf.htr.HTRReportTravelRouteItemRecordB@\n\u001ccom.zucchetti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.htr\u00ba\u0002\0b\u0006proto3"},
         new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), HrHtrDataExpense.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_fieldAccessorTable;

   static {
      internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor, new String[]{"Ident"});
      internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor, new String[]{"Response", "ReportTravelHeaders", "ReportTravelRoutes", "ReportTravelRouteItems"});
      WebServiceResponses.getDescriptor();
      HrHtrDataExpense.getDescriptor();
   }

   private HrWsHtrSendCalculationRefundExpense() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class SendCalculationRefundExpenseResponse extends GeneratedMessageV3 implements HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponseOrBuilder {
      public static final int RESPONSE_FIELD_NUMBER = 1;
      public static final int REPORT_TRAVEL_HEADERS_FIELD_NUMBER = 10;
      public static final int REPORT_TRAVEL_ROUTES_FIELD_NUMBER = 11;
      public static final int REPORT_TRAVEL_ROUTE_ITEMS_FIELD_NUMBER = 12;
      private static final long serialVersionUID = 0L;
      private byte memoizedIsInitialized = -1;
      private WebServiceResponses.WebServiceResponse response_;
      private List<HrHtrDataExpense.HTRReportTravelHeadRecord> reportTravelHeaders_;
      private List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord> reportTravelRoutes_;
      private List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> reportTravelRouteItems_;
      private static final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse DEFAULT_INSTANCE = new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse();
      private static final Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse> PARSER = new AbstractParser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse>() {
         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse(input, extensionRegistry);
         }
      };

      private SendCalculationRefundExpenseResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private SendCalculationRefundExpenseResponse() {
         this.reportTravelHeaders_ = Collections.emptyList();
         this.reportTravelRoutes_ = Collections.emptyList();
         this.reportTravelRouteItems_ = Collections.emptyList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SendCalculationRefundExpenseResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         int mutableBits = 0;

         try {
            while(!done) {
               WebServiceResponses.WebServiceResponse.Builder subBuilder = null;
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     if (this.response_ != null) {
                        subBuilder = this.response_.toBuilder();
                     }

                     this.response_ = input.readMessage(WebServiceResponses.WebServiceResponse.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.response_);
                        this.response_ = subBuilder.buildPartial();
                     }
                     continue;
                  case 82:
                     if ((mutableBits & 1) == 0) {
                        this.reportTravelHeaders_ = new ArrayList<>();
                        mutableBits |= 1;
                     }

                     this.reportTravelHeaders_.add(input.readMessage(HrHtrDataExpense.HTRReportTravelHeadRecord.parser(), extensionRegistry));
                     continue;
                  case 90:
                     if ((mutableBits & 2) == 0) {
                        this.reportTravelRoutes_ = new ArrayList<>();
                        mutableBits |= 2;
                     }

                     this.reportTravelRoutes_.add(input.readMessage(HrHtrDataExpense.HTRReportTravelRouteHeadRecord.parser(), extensionRegistry));
                     continue;
                  case 98:
                     if ((mutableBits & 4) == 0) {
                        this.reportTravelRouteItems_ = new ArrayList<>();
                        mutableBits |= 4;
                     }

                     this.reportTravelRouteItems_.add(input.readMessage(HrHtrDataExpense.HTRReportTravelRouteItemRecord.parser(), extensionRegistry));
                     continue;
                  default:
                     if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        continue;
                     }
                     done = true;
                     break;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutableBits & 1) != 0) {
               this.reportTravelHeaders_ = Collections.unmodifiableList(this.reportTravelHeaders_);
            }

            if ((mutableBits & 2) != 0) {
               this.reportTravelRoutes_ = Collections.unmodifiableList(this.reportTravelRoutes_);
            }

            if ((mutableBits & 4) != 0) {
               this.reportTravelRouteItems_ = Collections.unmodifiableList(this.reportTravelRouteItems_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.class, HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder.class);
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

      public List<HrHtrDataExpense.HTRReportTravelHeadRecord> getReportTravelHeadersList() {
         return this.reportTravelHeaders_;
      }

      public List<? extends HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder> getReportTravelHeadersOrBuilderList() {
         return this.reportTravelHeaders_;
      }

      public int getReportTravelHeadersCount() {
         return this.reportTravelHeaders_.size();
      }

      public HrHtrDataExpense.HTRReportTravelHeadRecord getReportTravelHeaders(int index) {
         return this.reportTravelHeaders_.get(index);
      }

      public HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder getReportTravelHeadersOrBuilder(int index) {
         return this.reportTravelHeaders_.get(index);
      }

      public List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord> getReportTravelRoutesList() {
         return this.reportTravelRoutes_;
      }

      public List<? extends HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder> getReportTravelRoutesOrBuilderList() {
         return this.reportTravelRoutes_;
      }

      public int getReportTravelRoutesCount() {
         return this.reportTravelRoutes_.size();
      }

      public HrHtrDataExpense.HTRReportTravelRouteHeadRecord getReportTravelRoutes(int index) {
         return this.reportTravelRoutes_.get(index);
      }

      public HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder getReportTravelRoutesOrBuilder(int index) {
         return this.reportTravelRoutes_.get(index);
      }

      public List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> getReportTravelRouteItemsList() {
         return this.reportTravelRouteItems_;
      }

      public List<? extends HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder> getReportTravelRouteItemsOrBuilderList() {
         return this.reportTravelRouteItems_;
      }

      public int getReportTravelRouteItemsCount() {
         return this.reportTravelRouteItems_.size();
      }

      public HrHtrDataExpense.HTRReportTravelRouteItemRecord getReportTravelRouteItems(int index) {
         return this.reportTravelRouteItems_.get(index);
      }

      public HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder getReportTravelRouteItemsOrBuilder(int index) {
         return this.reportTravelRouteItems_.get(index);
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

         for(int i = 0; i < this.reportTravelHeaders_.size(); ++i) {
            output.writeMessage(10, this.reportTravelHeaders_.get(i));
         }

         for(int i = 0; i < this.reportTravelRoutes_.size(); ++i) {
            output.writeMessage(11, this.reportTravelRoutes_.get(i));
         }

         for(int i = 0; i < this.reportTravelRouteItems_.size(); ++i) {
            output.writeMessage(12, this.reportTravelRouteItems_.get(i));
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
            for(i = 0; i < this.reportTravelHeaders_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(10, this.reportTravelHeaders_.get(i));
            }

            for(i = 0; i < this.reportTravelRoutes_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(11, this.reportTravelRoutes_.get(i));
            }

            for(i = 0; i < this.reportTravelRouteItems_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(12, this.reportTravelRouteItems_.get(i));
            }

            i = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse)) {
            return super.equals(obj);
         } else {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse other = (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else if (this.hasResponse() && !this.getResponse().equals(other.getResponse())) {
               return false;
            } else if (!this.getReportTravelHeadersList().equals(other.getReportTravelHeadersList())) {
               return false;
            } else if (!this.getReportTravelRoutesList().equals(other.getReportTravelRoutesList())) {
               return false;
            } else if (!this.getReportTravelRouteItemsList().equals(other.getReportTravelRouteItemsList())) {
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

            if (this.getReportTravelHeadersCount() > 0) {
               hash = 37 * hash + 10;
               hash = 53 * hash + this.getReportTravelHeadersList().hashCode();
            }

            if (this.getReportTravelRoutesCount() > 0) {
               hash = 37 * hash + 11;
               hash = 53 * hash + this.getReportTravelRoutesList().hashCode();
            }

            if (this.getReportTravelRouteItemsCount() > 0) {
               hash = 37 * hash + 12;
               hash = 53 * hash + this.getReportTravelRouteItemsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder newBuilder(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder() : (new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder()).mergeFrom(this);
      }

      protected HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder(parent);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse> parser() {
         return PARSER;
      }

      public Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse> getParserForType() {
         return PARSER;
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder> implements HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponseOrBuilder {
         private int bitField0_;
         private WebServiceResponses.WebServiceResponse response_;
         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
         private List<HrHtrDataExpense.HTRReportTravelHeadRecord> reportTravelHeaders_;
         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelHeadRecord, HrHtrDataExpense.HTRReportTravelHeadRecord.Builder, HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder> reportTravelHeadersBuilder_;
         private List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord> reportTravelRoutes_;
         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelRouteHeadRecord, HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder, HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder> reportTravelRoutesBuilder_;
         private List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> reportTravelRouteItems_;
         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelRouteItemRecord, HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder, HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder> reportTravelRouteItemsBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.class, HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder.class);
         }

         private Builder() {
            this.reportTravelHeaders_ = Collections.emptyList();
            this.reportTravelRoutes_ = Collections.emptyList();
            this.reportTravelRouteItems_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.reportTravelHeaders_ = Collections.emptyList();
            this.reportTravelRoutes_ = Collections.emptyList();
            this.reportTravelRouteItems_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.alwaysUseFieldBuilders) {
               this.getReportTravelHeadersFieldBuilder();
               this.getReportTravelRoutesFieldBuilder();
               this.getReportTravelRouteItemsFieldBuilder();
            }

         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            if (this.reportTravelHeadersBuilder_ == null) {
               this.reportTravelHeaders_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.reportTravelHeadersBuilder_.clear();
            }

            if (this.reportTravelRoutesBuilder_ == null) {
               this.reportTravelRoutes_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.reportTravelRoutesBuilder_.clear();
            }

            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.reportTravelRouteItems_ = Collections.emptyList();
               this.bitField0_ &= -5;
            } else {
               this.reportTravelRouteItemsBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseResponse_descriptor;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse getDefaultInstanceForType() {
            return HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.getDefaultInstance();
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse build() {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse buildPartial() {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse result = new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            if (this.reportTravelHeadersBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.reportTravelHeaders_ = Collections.unmodifiableList(this.reportTravelHeaders_);
                  this.bitField0_ &= -2;
               }

               result.reportTravelHeaders_ = this.reportTravelHeaders_;
            } else {
               result.reportTravelHeaders_ = this.reportTravelHeadersBuilder_.build();
            }

            if (this.reportTravelRoutesBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.reportTravelRoutes_ = Collections.unmodifiableList(this.reportTravelRoutes_);
                  this.bitField0_ &= -3;
               }

               result.reportTravelRoutes_ = this.reportTravelRoutes_;
            } else {
               result.reportTravelRoutes_ = this.reportTravelRoutesBuilder_.build();
            }

            if (this.reportTravelRouteItemsBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.reportTravelRouteItems_ = Collections.unmodifiableList(this.reportTravelRouteItems_);
                  this.bitField0_ &= -5;
               }

               result.reportTravelRouteItems_ = this.reportTravelRouteItems_;
            } else {
               result.reportTravelRouteItems_ = this.reportTravelRouteItemsBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clone() {
            return super.clone();
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder mergeFrom(Message other) {
            if (other instanceof HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse) {
               return this.mergeFrom((HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder mergeFrom(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse other) {
            if (other == HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               RepeatedFieldBuilderV3 noFieldBuilder = null;
               if (this.reportTravelHeadersBuilder_ == null) {
                  if (!other.reportTravelHeaders_.isEmpty()) {
                     if (this.reportTravelHeaders_.isEmpty()) {
                        this.reportTravelHeaders_ = other.reportTravelHeaders_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureReportTravelHeadersIsMutable();
                        this.reportTravelHeaders_.addAll(other.reportTravelHeaders_);
                     }

                     this.onChanged();
                  }
               } else if (!other.reportTravelHeaders_.isEmpty()) {
                  if (this.reportTravelHeadersBuilder_.isEmpty()) {
                     this.reportTravelHeadersBuilder_.dispose();
                     this.reportTravelHeadersBuilder_ = null;
                     this.reportTravelHeaders_ = other.reportTravelHeaders_;
                     this.bitField0_ &= -2;
                     this.reportTravelHeadersBuilder_ = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.alwaysUseFieldBuilders ? this.getReportTravelHeadersFieldBuilder() : null;
                  } else {
                     this.reportTravelHeadersBuilder_.addAllMessages(other.reportTravelHeaders_);
                  }
               }

               if (this.reportTravelRoutesBuilder_ == null) {
                  if (!other.reportTravelRoutes_.isEmpty()) {
                     if (this.reportTravelRoutes_.isEmpty()) {
                        this.reportTravelRoutes_ = other.reportTravelRoutes_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureReportTravelRoutesIsMutable();
                        this.reportTravelRoutes_.addAll(other.reportTravelRoutes_);
                     }

                     this.onChanged();
                  }
               } else if (!other.reportTravelRoutes_.isEmpty()) {
                  if (this.reportTravelRoutesBuilder_.isEmpty()) {
                     this.reportTravelRoutesBuilder_.dispose();
                     this.reportTravelRoutesBuilder_ = null;
                     this.reportTravelRoutes_ = other.reportTravelRoutes_;
                     this.bitField0_ &= -3;
                     this.reportTravelRoutesBuilder_ = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.alwaysUseFieldBuilders ? this.getReportTravelRoutesFieldBuilder() : null;
                  } else {
                     this.reportTravelRoutesBuilder_.addAllMessages(other.reportTravelRoutes_);
                  }
               }

               if (this.reportTravelRouteItemsBuilder_ == null) {
                  if (!other.reportTravelRouteItems_.isEmpty()) {
                     if (this.reportTravelRouteItems_.isEmpty()) {
                        this.reportTravelRouteItems_ = other.reportTravelRouteItems_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureReportTravelRouteItemsIsMutable();
                        this.reportTravelRouteItems_.addAll(other.reportTravelRouteItems_);
                     }

                     this.onChanged();
                  }
               } else if (!other.reportTravelRouteItems_.isEmpty()) {
                  if (this.reportTravelRouteItemsBuilder_.isEmpty()) {
                     this.reportTravelRouteItemsBuilder_.dispose();
                     this.reportTravelRouteItemsBuilder_ = null;
                     this.reportTravelRouteItems_ = other.reportTravelRouteItems_;
                     this.bitField0_ &= -5;
                     this.reportTravelRouteItemsBuilder_ = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.alwaysUseFieldBuilders ? this.getReportTravelRouteItemsFieldBuilder() : noFieldBuilder;
                  } else {
                     this.reportTravelRouteItemsBuilder_.addAllMessages(other.reportTravelRouteItems_);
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

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse parsedMessage = null;

            try {
               parsedMessage = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse)e.getUnfinishedMessage();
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

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setResponse(WebServiceResponses.WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setResponse(WebServiceResponses.WebServiceResponse.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder mergeResponse(WebServiceResponses.WebServiceResponse value) {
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

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearResponse() {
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

         private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         private void ensureReportTravelHeadersIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.reportTravelHeaders_ = new ArrayList<>(this.reportTravelHeaders_);
               this.bitField0_ |= 1;
            }

         }

         public List<HrHtrDataExpense.HTRReportTravelHeadRecord> getReportTravelHeadersList() {
            return this.reportTravelHeadersBuilder_ == null ? Collections.unmodifiableList(this.reportTravelHeaders_) : this.reportTravelHeadersBuilder_.getMessageList();
         }

         public int getReportTravelHeadersCount() {
            return this.reportTravelHeadersBuilder_ == null ? this.reportTravelHeaders_.size() : this.reportTravelHeadersBuilder_.getCount();
         }

         public HrHtrDataExpense.HTRReportTravelHeadRecord getReportTravelHeaders(int index) {
            return this.reportTravelHeadersBuilder_ == null ? this.reportTravelHeaders_.get(index) : this.reportTravelHeadersBuilder_.getMessage(index);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelHeaders(int index, HrHtrDataExpense.HTRReportTravelHeadRecord value) {
            if (this.reportTravelHeadersBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.set(index, value);
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelHeaders(int index, HrHtrDataExpense.HTRReportTravelHeadRecord.Builder builderForValue) {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelHeaders(HrHtrDataExpense.HTRReportTravelHeadRecord value) {
            if (this.reportTravelHeadersBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.add(value);
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.addMessage(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelHeaders(int index, HrHtrDataExpense.HTRReportTravelHeadRecord value) {
            if (this.reportTravelHeadersBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.add(index, value);
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelHeaders(HrHtrDataExpense.HTRReportTravelHeadRecord.Builder builderForValue) {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelHeaders(int index, HrHtrDataExpense.HTRReportTravelHeadRecord.Builder builderForValue) {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addAllReportTravelHeaders(Iterable<? extends HrHtrDataExpense.HTRReportTravelHeadRecord> values) {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.ensureReportTravelHeadersIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.reportTravelHeaders_);
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearReportTravelHeaders() {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.reportTravelHeaders_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.clear();
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder removeReportTravelHeaders(int index) {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.ensureReportTravelHeadersIsMutable();
               this.reportTravelHeaders_.remove(index);
               this.onChanged();
            } else {
               this.reportTravelHeadersBuilder_.remove(index);
            }

            return this;
         }

         public HrHtrDataExpense.HTRReportTravelHeadRecord.Builder getReportTravelHeadersBuilder(int index) {
            return this.getReportTravelHeadersFieldBuilder().getBuilder(index);
         }

         public HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder getReportTravelHeadersOrBuilder(int index) {
            return this.reportTravelHeadersBuilder_ == null ? this.reportTravelHeaders_.get(index) : this.reportTravelHeadersBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder> getReportTravelHeadersOrBuilderList() {
            return this.reportTravelHeadersBuilder_ != null ? this.reportTravelHeadersBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.reportTravelHeaders_);
         }

         public HrHtrDataExpense.HTRReportTravelHeadRecord.Builder addReportTravelHeadersBuilder() {
            return this.getReportTravelHeadersFieldBuilder().addBuilder(HrHtrDataExpense.HTRReportTravelHeadRecord.getDefaultInstance());
         }

         public HrHtrDataExpense.HTRReportTravelHeadRecord.Builder addReportTravelHeadersBuilder(int index) {
            return this.getReportTravelHeadersFieldBuilder().addBuilder(index, HrHtrDataExpense.HTRReportTravelHeadRecord.getDefaultInstance());
         }

         public List<HrHtrDataExpense.HTRReportTravelHeadRecord.Builder> getReportTravelHeadersBuilderList() {
            return this.getReportTravelHeadersFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelHeadRecord, HrHtrDataExpense.HTRReportTravelHeadRecord.Builder, HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder> getReportTravelHeadersFieldBuilder() {
            if (this.reportTravelHeadersBuilder_ == null) {
               this.reportTravelHeadersBuilder_ = new RepeatedFieldBuilderV3<>(this.reportTravelHeaders_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.reportTravelHeaders_ = null;
            }

            return this.reportTravelHeadersBuilder_;
         }

         private void ensureReportTravelRoutesIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.reportTravelRoutes_ = new ArrayList<>(this.reportTravelRoutes_);
               this.bitField0_ |= 2;
            }

         }

         public List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord> getReportTravelRoutesList() {
            return this.reportTravelRoutesBuilder_ == null ? Collections.unmodifiableList(this.reportTravelRoutes_) : this.reportTravelRoutesBuilder_.getMessageList();
         }

         public int getReportTravelRoutesCount() {
            return this.reportTravelRoutesBuilder_ == null ? this.reportTravelRoutes_.size() : this.reportTravelRoutesBuilder_.getCount();
         }

         public HrHtrDataExpense.HTRReportTravelRouteHeadRecord getReportTravelRoutes(int index) {
            return this.reportTravelRoutesBuilder_ == null ? this.reportTravelRoutes_.get(index) : this.reportTravelRoutesBuilder_.getMessage(index);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelRoutes(int index, HrHtrDataExpense.HTRReportTravelRouteHeadRecord value) {
            if (this.reportTravelRoutesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.set(index, value);
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelRoutes(int index, HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder builderForValue) {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRoutes(HrHtrDataExpense.HTRReportTravelRouteHeadRecord value) {
            if (this.reportTravelRoutesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.add(value);
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.addMessage(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRoutes(int index, HrHtrDataExpense.HTRReportTravelRouteHeadRecord value) {
            if (this.reportTravelRoutesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.add(index, value);
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRoutes(HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder builderForValue) {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRoutes(int index, HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder builderForValue) {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addAllReportTravelRoutes(Iterable<? extends HrHtrDataExpense.HTRReportTravelRouteHeadRecord> values) {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.ensureReportTravelRoutesIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.reportTravelRoutes_);
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearReportTravelRoutes() {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.reportTravelRoutes_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.clear();
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder removeReportTravelRoutes(int index) {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.ensureReportTravelRoutesIsMutable();
               this.reportTravelRoutes_.remove(index);
               this.onChanged();
            } else {
               this.reportTravelRoutesBuilder_.remove(index);
            }

            return this;
         }

         public HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder getReportTravelRoutesBuilder(int index) {
            return this.getReportTravelRoutesFieldBuilder().getBuilder(index);
         }

         public HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder getReportTravelRoutesOrBuilder(int index) {
            return this.reportTravelRoutesBuilder_ == null ? this.reportTravelRoutes_.get(index) : this.reportTravelRoutesBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder> getReportTravelRoutesOrBuilderList() {
            return this.reportTravelRoutesBuilder_ != null ? this.reportTravelRoutesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.reportTravelRoutes_);
         }

         public HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder addReportTravelRoutesBuilder() {
            return this.getReportTravelRoutesFieldBuilder().addBuilder(HrHtrDataExpense.HTRReportTravelRouteHeadRecord.getDefaultInstance());
         }

         public HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder addReportTravelRoutesBuilder(int index) {
            return this.getReportTravelRoutesFieldBuilder().addBuilder(index, HrHtrDataExpense.HTRReportTravelRouteHeadRecord.getDefaultInstance());
         }

         public List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder> getReportTravelRoutesBuilderList() {
            return this.getReportTravelRoutesFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelRouteHeadRecord, HrHtrDataExpense.HTRReportTravelRouteHeadRecord.Builder, HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder> getReportTravelRoutesFieldBuilder() {
            if (this.reportTravelRoutesBuilder_ == null) {
               this.reportTravelRoutesBuilder_ = new RepeatedFieldBuilderV3<>(this.reportTravelRoutes_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.reportTravelRoutes_ = null;
            }

            return this.reportTravelRoutesBuilder_;
         }

         private void ensureReportTravelRouteItemsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.reportTravelRouteItems_ = new ArrayList<>(this.reportTravelRouteItems_);
               this.bitField0_ |= 4;
            }

         }

         public List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> getReportTravelRouteItemsList() {
            return this.reportTravelRouteItemsBuilder_ == null ? Collections.unmodifiableList(this.reportTravelRouteItems_) : this.reportTravelRouteItemsBuilder_.getMessageList();
         }

         public int getReportTravelRouteItemsCount() {
            return this.reportTravelRouteItemsBuilder_ == null ? this.reportTravelRouteItems_.size() : this.reportTravelRouteItemsBuilder_.getCount();
         }

         public HrHtrDataExpense.HTRReportTravelRouteItemRecord getReportTravelRouteItems(int index) {
            return this.reportTravelRouteItemsBuilder_ == null ? this.reportTravelRouteItems_.get(index) : this.reportTravelRouteItemsBuilder_.getMessage(index);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelRouteItems(int index, HrHtrDataExpense.HTRReportTravelRouteItemRecord value) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.set(index, value);
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setReportTravelRouteItems(int index, HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder builderForValue) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRouteItems(HrHtrDataExpense.HTRReportTravelRouteItemRecord value) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.add(value);
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.addMessage(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRouteItems(int index, HrHtrDataExpense.HTRReportTravelRouteItemRecord value) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.add(index, value);
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRouteItems(HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder builderForValue) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addReportTravelRouteItems(int index, HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder builderForValue) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder addAllReportTravelRouteItems(Iterable<? extends HrHtrDataExpense.HTRReportTravelRouteItemRecord> values) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.ensureReportTravelRouteItemsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.reportTravelRouteItems_);
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder clearReportTravelRouteItems() {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.reportTravelRouteItems_ = Collections.emptyList();
               this.bitField0_ &= -5;
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.clear();
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder removeReportTravelRouteItems(int index) {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.ensureReportTravelRouteItemsIsMutable();
               this.reportTravelRouteItems_.remove(index);
               this.onChanged();
            } else {
               this.reportTravelRouteItemsBuilder_.remove(index);
            }

            return this;
         }

         public HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder getReportTravelRouteItemsBuilder(int index) {
            return this.getReportTravelRouteItemsFieldBuilder().getBuilder(index);
         }

         public HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder getReportTravelRouteItemsOrBuilder(int index) {
            return this.reportTravelRouteItemsBuilder_ == null ? this.reportTravelRouteItems_.get(index) : this.reportTravelRouteItemsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder> getReportTravelRouteItemsOrBuilderList() {
            return this.reportTravelRouteItemsBuilder_ != null ? this.reportTravelRouteItemsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.reportTravelRouteItems_);
         }

         public HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder addReportTravelRouteItemsBuilder() {
            return this.getReportTravelRouteItemsFieldBuilder().addBuilder(HrHtrDataExpense.HTRReportTravelRouteItemRecord.getDefaultInstance());
         }

         public HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder addReportTravelRouteItemsBuilder(int index) {
            return this.getReportTravelRouteItemsFieldBuilder().addBuilder(index, HrHtrDataExpense.HTRReportTravelRouteItemRecord.getDefaultInstance());
         }

         public List<HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder> getReportTravelRouteItemsBuilderList() {
            return this.getReportTravelRouteItemsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<HrHtrDataExpense.HTRReportTravelRouteItemRecord, HrHtrDataExpense.HTRReportTravelRouteItemRecord.Builder, HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder> getReportTravelRouteItemsFieldBuilder() {
            if (this.reportTravelRouteItemsBuilder_ == null) {
               this.reportTravelRouteItemsBuilder_ = new RepeatedFieldBuilderV3<>(this.reportTravelRouteItems_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
               this.reportTravelRouteItems_ = null;
            }

            return this.reportTravelRouteItemsBuilder_;
         }

         public final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SendCalculationRefundExpenseResponseOrBuilder extends MessageOrBuilder {
      boolean hasResponse();

      WebServiceResponses.WebServiceResponse getResponse();

      WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

      List<HrHtrDataExpense.HTRReportTravelHeadRecord> getReportTravelHeadersList();

      HrHtrDataExpense.HTRReportTravelHeadRecord getReportTravelHeaders(int index);

      int getReportTravelHeadersCount();

      List<? extends HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder> getReportTravelHeadersOrBuilderList();

      HrHtrDataExpense.HTRReportTravelHeadRecordOrBuilder getReportTravelHeadersOrBuilder(int index);

      List<HrHtrDataExpense.HTRReportTravelRouteHeadRecord> getReportTravelRoutesList();

      HrHtrDataExpense.HTRReportTravelRouteHeadRecord getReportTravelRoutes(int index);

      int getReportTravelRoutesCount();

      List<? extends HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder> getReportTravelRoutesOrBuilderList();

      HrHtrDataExpense.HTRReportTravelRouteHeadRecordOrBuilder getReportTravelRoutesOrBuilder(int index);

      List<HrHtrDataExpense.HTRReportTravelRouteItemRecord> getReportTravelRouteItemsList();

      HrHtrDataExpense.HTRReportTravelRouteItemRecord getReportTravelRouteItems(int index);

      int getReportTravelRouteItemsCount();

      List<? extends HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder> getReportTravelRouteItemsOrBuilderList();

      HrHtrDataExpense.HTRReportTravelRouteItemRecordOrBuilder getReportTravelRouteItemsOrBuilder(int index);
   }

   public static final class SendCalculationRefundExpenseParameter extends GeneratedMessageV3 implements HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameterOrBuilder {
      public static final int IDENT_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private byte memoizedIsInitialized = -1;
      private HrHtrDataExpense.HTRReportTravelIdent ident_;
      private static final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter DEFAULT_INSTANCE = new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter();
      private static final Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter> PARSER = new AbstractParser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter>() {
         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter(input, extensionRegistry);
         }
      };

      private SendCalculationRefundExpenseParameter(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private SendCalculationRefundExpenseParameter() {
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SendCalculationRefundExpenseParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               HrHtrDataExpense.HTRReportTravelIdent.Builder subBuilder = null;
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     if (this.ident_ != null) {
                        subBuilder = this.ident_.toBuilder();
                     }

                     this.ident_ = input.readMessage(HrHtrDataExpense.HTRReportTravelIdent.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.ident_);
                        this.ident_ = subBuilder.buildPartial();
                     }
                     continue;
                  default:
                     if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        continue;
                     }
                     done = true;
                     break;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.class, HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder.class);
      }

      public boolean hasIdent() {
         return this.ident_ != null;
      }

      public HrHtrDataExpense.HTRReportTravelIdent getIdent() {
         return this.ident_ == null ? HrHtrDataExpense.HTRReportTravelIdent.getDefaultInstance() : this.ident_;
      }

      public HrHtrDataExpense.HTRReportTravelIdentOrBuilder getIdentOrBuilder() {
         return this.getIdent();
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
         if (this.ident_ != null) {
            output.writeMessage(1, this.getIdent());
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.ident_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getIdent());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter)) {
            return super.equals(obj);
         } else {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter other = (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter)obj;
            if (this.hasIdent() != other.hasIdent()) {
               return false;
            } else if (this.hasIdent() && !this.getIdent().equals(other.getIdent())) {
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
            if (this.hasIdent()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getIdent().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder newBuilderForType() {
         return newBuilder();
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder newBuilder(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder() : (new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder()).mergeFrom(this);
      }

      protected HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder(parent);
      }

      public static HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter> parser() {
         return PARSER;
      }

      public Parser<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter> getParserForType() {
         return PARSER;
      }

      public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder> implements HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameterOrBuilder {
         private HrHtrDataExpense.HTRReportTravelIdent ident_;
         private SingleFieldBuilderV3<HrHtrDataExpense.HTRReportTravelIdent, HrHtrDataExpense.HTRReportTravelIdent.Builder, HrHtrDataExpense.HTRReportTravelIdentOrBuilder> identBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.class, HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.alwaysUseFieldBuilders) {
            }

         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder clear() {
            super.clear();
            if (this.identBuilder_ == null) {
               this.ident_ = null;
            } else {
               this.ident_ = null;
               this.identBuilder_ = null;
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrWsHtrSendCalculationRefundExpense.internal_static_com_renvalor_hrprotobuf_htr_SendCalculationRefundExpenseParameter_descriptor;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter getDefaultInstanceForType() {
            return HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.getDefaultInstance();
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter build() {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter buildPartial() {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter result = new HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter(this);
            if (this.identBuilder_ == null) {
               result.ident_ = this.ident_;
            } else {
               result.ident_ = this.identBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder clone() {
            return super.clone();
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder mergeFrom(Message other) {
            if (other instanceof HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter) {
               return this.mergeFrom((HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder mergeFrom(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter other) {
            if (other == HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasIdent()) {
                  this.mergeIdent(other.getIdent());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter parsedMessage = null;

            try {
               parsedMessage = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasIdent() {
            return this.identBuilder_ != null || this.ident_ != null;
         }

         public HrHtrDataExpense.HTRReportTravelIdent getIdent() {
            if (this.identBuilder_ == null) {
               return this.ident_ == null ? HrHtrDataExpense.HTRReportTravelIdent.getDefaultInstance() : this.ident_;
            } else {
               return this.identBuilder_.getMessage();
            }
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder setIdent(HrHtrDataExpense.HTRReportTravelIdent value) {
            if (this.identBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ident_ = value;
               this.onChanged();
            } else {
               this.identBuilder_.setMessage(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder setIdent(HrHtrDataExpense.HTRReportTravelIdent.Builder builderForValue) {
            if (this.identBuilder_ == null) {
               this.ident_ = builderForValue.build();
               this.onChanged();
            } else {
               this.identBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder mergeIdent(HrHtrDataExpense.HTRReportTravelIdent value) {
            if (this.identBuilder_ == null) {
               if (this.ident_ != null) {
                  this.ident_ = HrHtrDataExpense.HTRReportTravelIdent.newBuilder(this.ident_).mergeFrom(value).buildPartial();
               } else {
                  this.ident_ = value;
               }

               this.onChanged();
            } else {
               this.identBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder clearIdent() {
            if (this.identBuilder_ == null) {
               this.ident_ = null;
               this.onChanged();
            } else {
               this.ident_ = null;
               this.identBuilder_ = null;
            }

            return this;
         }

         public HrHtrDataExpense.HTRReportTravelIdent.Builder getIdentBuilder() {
            this.onChanged();
            return this.getIdentFieldBuilder().getBuilder();
         }

         public HrHtrDataExpense.HTRReportTravelIdentOrBuilder getIdentOrBuilder() {
            if (this.identBuilder_ != null) {
               return this.identBuilder_.getMessageOrBuilder();
            } else {
               return this.ident_ == null ? HrHtrDataExpense.HTRReportTravelIdent.getDefaultInstance() : this.ident_;
            }
         }

         private SingleFieldBuilderV3<HrHtrDataExpense.HTRReportTravelIdent, HrHtrDataExpense.HTRReportTravelIdent.Builder, HrHtrDataExpense.HTRReportTravelIdentOrBuilder> getIdentFieldBuilder() {
            if (this.identBuilder_ == null) {
               this.identBuilder_ = new SingleFieldBuilderV3<>(this.getIdent(), this.getParentForChildren(), this.isClean());
               this.ident_ = null;
            }

            return this.identBuilder_;
         }

         public final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SendCalculationRefundExpenseParameterOrBuilder extends MessageOrBuilder {
      boolean hasIdent();

      HrHtrDataExpense.HTRReportTravelIdent getIdent();

      HrHtrDataExpense.HTRReportTravelIdentOrBuilder getIdentOrBuilder();
   }
}
