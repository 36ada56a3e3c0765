package com.renvalor.hrprotobuf.htr;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.CommonBlocks;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import com.google.protobuf.ByteString;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.AbstractMessageLite;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeDataOrBuilder;

public final class HrWsHtrGetTablesTravel {

	/** Descrittore dei file */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor =
			com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
				"\n(hr/htr/hr_ws_htr_get_tables_travel.proto\u0012\u001ccom.zucchetti.hrprotobuf.htr\u001a\"common/web_service_responses.proto\u001a\u001acommon/common_blocks.proto\u001a\u0017hr/hr_common_data.proto\u001a\u0018hr/htr/hr_htr_data.proto\u001a\u001chr/gtl/hr_entities_gtl.proto\"\u009d\n\n\u0017GetTablesTravelResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.zucchetti.commonprotobuf.WebServiceResponseCrc\u0012?\n\tcar_types\u0018\u0002 \u0003(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRCarTypeData\u0012A\n\ncar_models\u0018\u0003 \u0003(\u000b2-.com.zucchetti.hrprotobuf.htr.HTRCarModelData\u0012E\n\frefund_types\u0018\u0004 \u0003(\u000b2/.com.zucchetti.hrprotobuf.htr.HTRRefundTypeData\u0012C\n\u000bcar_refunds\u0018\u0010 \u0003(\u000b2..com.zucchetti.hrprotobuf.htr.HTRCarRefundData\u0012<\n\u0007reasons\u0018\u0005 \u0003(\u000b2+.com.zucchetti.hrprotobuf.htr.HTRReasonData\u0012Y\n\u0016contractual_treatments\u0018\u0006 \u0003(\u000b29.com.zucchetti.hrprotobuf.htr.HTRContractualTreatmentData\u0012G\n\rpayment_types\u0018\u0007 \u0003(\u000b20.com.zucchetti.hrprotobuf.htr.HTRPaymentTypeData\u0012@\n\tsuppliers\u0018\b \u0003(\u000b2-.com.zucchetti.hrprotobuf.htr.HTRSupplierData\u0012?\n\tvat_rates\u0018\t \u0003(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRVatRateData\u0012G\n\rexpense_types\u0018\n \u0003(\u000b20.com.zucchetti.hrprotobuf.htr.HTRExpenseTypeData\u0012R\n\u0013merchant_categories\u0018\f \u0003(\u000b25.com.zucchetti.hrprotobuf.htr.HTRMerchantCategoryData\u00129\n\tcustomers\u0018\r \u0003(\u000b2&.com.zucchetti.hrprotobuf.CustomerData\u0012A\n\u000bcostcenters\u0018\u000e \u0003(\u000b2(.com.zucchetti.hrprotobuf.CostCenterDataB\u0002\u0018\u0001\u0012=\n\tjoborders\u0018\u000f \u0003(\u000b2&.com.zucchetti.hrprotobuf.JobOrderDataB\u0002\u0018\u0001\u0012[\n\u0017biohazard_travel_levels\u0018\u0011 \u0003(\u000b2:.com.zucchetti.hrprotobuf.htr.HTRBiohazardTravelLevelsData\u0012:\n\bentities\u00182 \u0003(\u000b2(.com.zucchetti.hrprotobuf.gtl.EntityData\u0012S\n\u0012custom_item_routes\u0018< \u0003(\u000b27.com.zucchetti.hrprotobuf.htr.HTRCustomItemsRouteRecordB@\n\u001ccom.zucchetti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.htr\u00ba\u0002\0b\u0006proto3"
			},
				new com.google.protobuf.Descriptors.FileDescriptor[] {
					WebServiceResponses.getDescriptor(),
					CommonBlocks.getDescriptor(),
					HrCommonData.getDescriptor(),
					HrHtrData.getDescriptor(),
					HrEntitiesGtl.getDescriptor(),
				});
	private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor =
			getDescriptor().getMessageTypes().get(0);
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable;

	static {
		String[] fieldNames = {"Response", "CarTypes", "CarModels", "RefundTypes", "CarRefunds", "Reasons",
				"ContractualTreatments", "PaymentTypes", "Suppliers", "VatRates", "ExpenseTypes", "MerchantCategories",
				"Customers", "Costcenters", "Joborders", "BiohazardTravelLevels", "Entities", "CustomItemRoutes"};
		internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor, fieldNames);
		WebServiceResponses.getDescriptor();
		CommonBlocks.getDescriptor();
		HrCommonData.getDescriptor();
		HrHtrData.getDescriptor();
		HrEntitiesGtl.getDescriptor();
	}

	private HrWsHtrGetTablesTravel() {}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistryLite lite) {}


	/**
	 * Protobuf type {@code com.renvalor.hrprotobuf.htr.GetTablesTravelResponse}
	 */
	public  static final class GetTablesTravelResponse extends com.google.protobuf.GeneratedMessageV3
			implements
			GetTablesTravelResponseOrBuilder {
		private static final long serialVersionUID = 0L;
		private static final GetTablesTravelResponse DEFAULT_INSTANCE = new GetTablesTravelResponse();
		private static final Parser<GetTablesTravelResponse> PARSER = new AbstractParser<GetTablesTravelResponse>() {
			@java.lang.Override
			public GetTablesTravelResponse parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
					throws InvalidProtocolBufferException {
				return new GetTablesTravelResponse(stream, lite);
			}
		};

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type is handed to the superclass comparison rather than rejected, so a
            // different message type with the same descriptor can still compare equal.
            if (!(obj instanceof GetTablesTravelResponse)) {
                return super.equals(obj);
            }
            GetTablesTravelResponse other = (GetTablesTravelResponse) obj;
            // The response field is a singular message, so presence is compared before value; a
            // response set to its default instance is not equal to an absent one.
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse() && !getResponse().equals(other.getResponse())) {
                return false;
            }
            if (!getCarTypesList().equals(other.getCarTypesList())) {
                return false;
            }
            if (!getCarModelsList().equals(other.getCarModelsList())) {
                return false;
            }
            if (!getRefundTypesList().equals(other.getRefundTypesList())) {
                return false;
            }
            if (!getCarRefundsList().equals(other.getCarRefundsList())) {
                return false;
            }
            if (!getReasonsList().equals(other.getReasonsList())) {
                return false;
            }
            if (!getContractualTreatmentsList().equals(other.getContractualTreatmentsList())) {
                return false;
            }
            if (!getPaymentTypesList().equals(other.getPaymentTypesList())) {
                return false;
            }
            if (!getSuppliersList().equals(other.getSuppliersList())) {
                return false;
            }
            if (!getVatRatesList().equals(other.getVatRatesList())) {
                return false;
            }
            if (!getExpenseTypesList().equals(other.getExpenseTypesList())) {
                return false;
            }
            if (!getMerchantCategoriesList().equals(other.getMerchantCategoriesList())) {
                return false;
            }
            if (!getCustomersList().equals(other.getCustomersList())) {
                return false;
            }
            if (!getCostcentersList().equals(other.getCostcentersList())) {
                return false;
            }
            if (!getJobordersList().equals(other.getJobordersList())) {
                return false;
            }
            if (!getBiohazardTravelLevelsList().equals(other.getBiohazardTravelLevelsList())) {
                return false;
            }
            if (!getEntitiesList().equals(other.getEntitiesList())) {
                return false;
            }
            if (!getCustomItemRoutesList().equals(other.getCustomItemRoutesList())) {
                return false;
            }
            // Unknown fields take part in equality, so two messages read from bytes carrying
            // different unrecognised fields are unequal even when every known field matches.
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Zero means "not yet computed", so a message whose real hash comes out as 0 is
            // recomputed on every call. It still returns the same value, because the message
            // cannot change after it is built.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seeded from the descriptor, so two messages of different types with equal field
            // values still hash differently. Each present field then mixes in its own field number
            // before its value: for carTypes, hash becomes 53 * (37 * hash + 2) + listHash.
            int hash = 779 + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (53 * ((37 * hash) + 1)) + getResponse().hashCode();
            }
            // A repeated field counts only when it holds elements, so an empty list and an unset
            // list hash the same, matching equals, where both compare as empty lists.
            if (getCarTypesCount() > 0) {
                hash = (53 * ((37 * hash) + 2)) + getCarTypesList().hashCode();
            }
            if (getCarModelsCount() > 0) {
                hash = (53 * ((37 * hash) + 3)) + getCarModelsList().hashCode();
            }
            if (getRefundTypesCount() > 0) {
                hash = (53 * ((37 * hash) + 4)) + getRefundTypesList().hashCode();
            }
            // carRefunds mixes in 16, not 5: hash steps follow field numbers, not declaration
            // order. If a field number changes, change it here too, or equal messages built by
            // different code will stop hashing alike.
            if (getCarRefundsCount() > 0) {
                hash = (53 * ((37 * hash) + 16)) + getCarRefundsList().hashCode();
            }
            if (getReasonsCount() > 0) {
                hash = (53 * ((37 * hash) + 5)) + getReasonsList().hashCode();
            }
            if (getContractualTreatmentsCount() > 0) {
                hash = (53 * ((37 * hash) + 6)) + getContractualTreatmentsList().hashCode();
            }
            if (getPaymentTypesCount() > 0) {
                hash = (53 * ((37 * hash) + 7)) + getPaymentTypesList().hashCode();
            }
            if (getSuppliersCount() > 0) {
                hash = (53 * ((37 * hash) + 8)) + getSuppliersList().hashCode();
            }
            if (getVatRatesCount() > 0) {
                hash = (53 * ((37 * hash) + 9)) + getVatRatesList().hashCode();
            }
            if (getExpenseTypesCount() > 0) {
                hash = (53 * ((37 * hash) + 10)) + getExpenseTypesList().hashCode();
            }
            if (getMerchantCategoriesCount() > 0) {
                hash = (53 * ((37 * hash) + 12)) + getMerchantCategoriesList().hashCode();
            }
            if (getCustomersCount() > 0) {
                hash = (53 * ((37 * hash) + 13)) + getCustomersList().hashCode();
            }
            if (getCostcentersCount() > 0) {
                hash = (53 * ((37 * hash) + 14)) + getCostcentersList().hashCode();
            }
            if (getJobordersCount() > 0) {
                hash = (53 * ((37 * hash) + 15)) + getJobordersList().hashCode();
            }
            if (getBiohazardTravelLevelsCount() > 0) {
                hash = (53 * ((37 * hash) + 17)) + getBiohazardTravelLevelsList().hashCode();
            }
            if (getEntitiesCount() > 0) {
                hash = (53 * ((37 * hash) + 50)) + getEntitiesList().hashCode();
            }
            if (getCustomItemRoutesCount() > 0) {
                hash = (53 * ((37 * hash) + 60)) + getCustomItemRoutesList().hashCode();
            }
            // Unknown fields enter the hash last, which keeps hashCode consistent with equals.
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static GetTablesTravelResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTablesTravelResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetTablesTravelResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTablesTravelResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetTablesTravelResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTablesTravelResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException so that IOException from the stream
         * reaches the caller as is, unlike the byte-based overloads, which throw only
         * InvalidProtocolBufferException.
         */
        public static GetTablesTravelResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first and then exactly that many bytes, so several messages can
         * follow each other on one stream.
         */
        public static GetTablesTravelResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetTablesTravelResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Every fresh builder comes from the shared default instance, so the default must be
            // fully set up before newBuilder is first called.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetTablesTravelResponse prototype) {
            // Starts from the default instance and then merges, so fields unset in the prototype
            // stay at their defaults in the builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a blank builder without going
            // through mergeFrom.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static GetTablesTravelResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetTablesTravelResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetTablesTravelResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public GetTablesTravelResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable builder for the response. Each repeated field is held either as a plain list or,
         * once nested editing is requested, through its field builder; bitField0_ records which
         * plain lists are private copies that may be modified.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetTablesTravelResponseOrBuilder {
            private int bitField0_;

            // Merges whatever was parsed, even when parsing stops with an error.
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null if the parser throws before producing anything. The finally block
                // then has nothing to merge.
                GetTablesTravelResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the fields read before the error so that the finally block still
                    // merges them into this builder before the exception propagates.
                    parsedMessage = (GetTablesTravelResponse) e.getUnfinishedMessage();
                    // Rethrows an underlying IOException as-is, so callers see the real I/O
                    // failure rather than a protocol error.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private WebServiceResponses.WebServiceResponseCrc response_;

      // Drops the response and empties every repeated field.
      @java.lang.Override
      public Builder clear() {
        // The superclass is cleared first so that unknown fields and base state are reset before
        // the typed fields.
        super.clear();
        // Both branches null out response_. When a nested builder exists, it is dropped too, so a
        // later access starts from an empty response instead of reviving the old one.
        if (responseBuilder_ == null) {
          response_ = null;
        } else {
          response_ = null;
          responseBuilder_ = null;
        }
        // Each repeated field is cleared in one of two ways. With no field builder, the list is
        // swapped for the shared immutable empty list and its bit is cleared, so the next add
        // copies into a fresh list. With a field builder, the builder holds the elements, so it is
        // cleared instead and the plain list field is left alone.
        if (carTypesBuilder_ == null) {
          carTypes_ = java.util.Collections.emptyList();
          // The bit must be cleared together with the emptyList assignment. If the bit stayed set,
          // a later add would write into Collections.emptyList() and throw
          // UnsupportedOperationException.
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          carTypesBuilder_.clear();
        }
        if (carModelsBuilder_ == null) {
          carModels_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          carModelsBuilder_.clear();
        }
        if (refundTypesBuilder_ == null) {
          refundTypes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          refundTypesBuilder_.clear();
        }
        if (carRefundsBuilder_ == null) {
          carRefunds_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          carRefundsBuilder_.clear();
        }
        if (reasonsBuilder_ == null) {
          reasons_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          reasonsBuilder_.clear();
        }
        if (contractualTreatmentsBuilder_ == null) {
          contractualTreatments_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          contractualTreatmentsBuilder_.clear();
        }
        if (paymentTypesBuilder_ == null) {
          paymentTypes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          paymentTypesBuilder_.clear();
        }
        if (suppliersBuilder_ == null) {
          suppliers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          suppliersBuilder_.clear();
        }
        if (vatRatesBuilder_ == null) {
          vatRates_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
        } else {
          vatRatesBuilder_.clear();
        }
        if (expenseTypesBuilder_ == null) {
          expenseTypes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000200);
        } else {
          expenseTypesBuilder_.clear();
        }
        if (merchantCategoriesBuilder_ == null) {
          merchantCategories_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
        } else {
          merchantCategoriesBuilder_.clear();
        }
        if (customersBuilder_ == null) {
          customers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
        } else {
          customersBuilder_.clear();
        }
        if (costcentersBuilder_ == null) {
          costcenters_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
          costcentersBuilder_.clear();
        }
        if (jobordersBuilder_ == null) {
          joborders_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00002000);
        } else {
          jobordersBuilder_.clear();
        }
        if (biohazardTravelLevelsBuilder_ == null) {
          biohazardTravelLevels_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
        } else {
          biohazardTravelLevelsBuilder_.clear();
        }
        if (entitiesBuilder_ == null) {
          entities_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00008000);
        } else {
          entitiesBuilder_.clear();
        }
        if (customItemRoutesBuilder_ == null) {
          customItemRoutes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00010000);
        } else {
          customItemRoutesBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor;
      }

      @java.lang.Override
      public GetTablesTravelResponse getDefaultInstanceForType() {
        return GetTablesTravelResponse.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, this rejects a result that fails isInitialized. Callers that need to
       * tolerate missing required data should call buildPartial directly.
       */
      @java.lang.Override
      public GetTablesTravelResponse build() {
        GetTablesTravelResponse result = buildPartial();
        if (!result.isInitialized()) {
          // The exception reports the uninitialized message, so the failure can be traced to the
          // missing content rather than to a null access later on.
          throw newUninitializedMessageException(result);
        }
        return result;
      }
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            public boolean hasResponse() {
                // Counts as set once a field builder exists, even if nothing has been written
                // through it yet.
                return responseBuilder_ != null || response_ != null;
            }
            public WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    // An unset header reads as the default instance, never as null.
                    return response_ == null ? WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }
            public Builder setResponse(WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (value == null) {
                        // Nulls are rejected only on this path. With a field builder active, null
                        // handling is left to SingleFieldBuilderV3.
                        throw new NullPointerException();
                    }
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }

                return this;
            }
            public Builder setResponse(WebServiceResponseCrc.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    // Stores a built snapshot, so later edits to builderForValue do not reach this
                    // message.
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
            public Builder mergeResponse(WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    // Merges field by field into a copy of the existing header. With no header
                    // yet, the value is adopted as it is.
                    if (response_ != null) {
                        response_ =
                                WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
                    } else {
                        // A null value here is stored as is, which leaves the field unset.
                        response_ = value;
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(value);
                }

                return this;
            }
            public Builder clearResponse() {
                if (responseBuilder_ == null) {
                    response_ = null;
                    onChanged();
                } else {
                    // Dropping the field builder detaches any child builder handed out before;
                    // later edits to it no longer affect this message.
                    response_ = null;
                    responseBuilder_ = null;
                }

                return this;
            }
            public WebServiceResponseCrc.Builder getResponseBuilder() {

                // Marks this builder changed up front, since the caller will presumably modify the
                // nested builder it receives.
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }
            public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ?
                            WebServiceResponseCrc.getDefaultInstance() : response_;
                }
            }
            private SingleFieldBuilderV3<
                    WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> 
                    getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    // Seeds the field builder with the current value, or the default. Nulling
                    // response_ afterwards keeps a single source of truth.
                    responseBuilder_ = new SingleFieldBuilderV3<
                            WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }
            /**
             * Starts as the shared immutable empty list, so it must be copied before the first
             * add; the other lists below follow the same rule.
             */
            private List<HrHtrData.HTRCarTypeData> carTypes_ = Collections.emptyList();
            private void ensureCarTypesIsMutable() {
                // Copy-on-write: this runs only once per ownership, so a list adopted from
                // elsewhere is never mutated in place.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    carTypes_ = new ArrayList<HTRCarTypeData>(carTypes_);
                    bitField0_ |= 0x00000001;
                }
            }
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarTypeData, HrHtrData.HTRCarTypeData.Builder, HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_;

            public List<HTRCarTypeData> getCarTypesList() {
                if (carTypesBuilder_ == null) {
                    // Read-only view, so callers cannot bypass the ownership bit. It reflects
                    // later changes to this builder.
                    return java.util.Collections.unmodifiableList(carTypes_);
                } else {
                    return carTypesBuilder_.getMessageList();
                }
            }
            public int getCarTypesCount() {
                if (carTypesBuilder_ == null) {
                    return carTypes_.size();
                } else {
                    return carTypesBuilder_.getCount();
                }
            }
            public HTRCarTypeData getCarTypes(int index) {
                if (carTypesBuilder_ == null) {
                    // Throws IndexOutOfBoundsException for an index outside 0..count-1.
                    return carTypes_.get(index);
                } else {
                    return carTypesBuilder_.getMessage(index);
                }
            }
            public Builder setCarTypes(
                    int index, HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    // set only replaces an element. The index must already exist and cannot be
                    // used to append.
                    carTypes_.set(index, value);
                    onChanged();
                } else {
                    carTypesBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCarTypes(
                    int index, HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCarTypes(HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    carTypes_.add(value);
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addCarTypes(
                    int index, HTRCarTypeData value) {
                if (carTypesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarTypesIsMutable();
                    // index may equal the current size, which appends at the end.
                    carTypes_.add(index, value);
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addCarTypes(
                    HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.add(builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addCarTypes(
                    int index, HTRCarTypeData.Builder builderForValue) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    carTypesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addAllCarTypes(
                    Iterable<? extends HTRCarTypeData> values) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    // addAll is expected to reject null elements in values. Any checks on the
                    // elements are its own and are not repeated here.
                    AbstractMessageLite.Builder.addAll(
                            values, carTypes_);
                    onChanged();
                } else {
                    carTypesBuilder_.addAllMessages(values);
                }
                return this;
            }
            public Builder clearCarTypes() {
                if (carTypesBuilder_ == null) {
                    // Returns to the shared empty list and clears ownership, so the next write
                    // makes a fresh copy instead of reusing the old array.
                    carTypes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    carTypesBuilder_.clear();
                }
                return this;
            }
            public Builder removeCarTypes(int index) {
                if (carTypesBuilder_ == null) {
                    ensureCarTypesIsMutable();
                    carTypes_.remove(index);
                    onChanged();
                } else {
                    carTypesBuilder_.remove(index);
                }
                return this;
            }
            public HTRCarTypeData.Builder getCarTypesBuilder(
                    int index) {
                // Switches this field permanently to field-builder mode for the rest of the
                // builder's life.
                return getCarTypesFieldBuilder().getBuilder(index);
            }
            public HTRCarTypeDataOrBuilder getCarTypesOrBuilder(
                    int index) {
                if (carTypesBuilder_ == null) {
                    return carTypes_.get(index);
                } else {
                    return carTypesBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends HTRCarTypeDataOrBuilder>
            getCarTypesOrBuilderList() {
                if (carTypesBuilder_ != null) {
                    return carTypesBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(carTypes_);
                }
            }
            public HTRCarTypeData.Builder addCarTypesBuilder() {
                // Appends a default element and returns its live builder. Edits to that builder
                // show up in this message.
                return getCarTypesFieldBuilder().addBuilder(
                        HTRCarTypeData.getDefaultInstance());
            }
            public HTRCarTypeData.Builder addCarTypesBuilder(
                    int index) {
                return getCarTypesFieldBuilder().addBuilder(
                        index, HTRCarTypeData.getDefaultInstance());
            }
            public List<HTRCarTypeData.Builder>
            getCarTypesBuilderList() {
                return getCarTypesFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    HTRCarTypeData, HTRCarTypeData.Builder, HTRCarTypeDataOrBuilder>
            getCarTypesFieldBuilder() {
                if (carTypesBuilder_ == null) {
                    // The ownership bit tells RepeatedFieldBuilderV3 whether it may mutate
                    // carTypes_ directly or must copy it first. carTypes_ is nulled afterwards so
                    // that only the field builder holds the elements.
                    carTypesBuilder_ = new RepeatedFieldBuilderV3<
                            HTRCarTypeData, HTRCarTypeData.Builder, HTRCarTypeDataOrBuilder>(
                            carTypes_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    carTypes_ = null;
                }
                return carTypesBuilder_;
            }
            private List<HrHtrData.HTRCarModelData> carModels_ = Collections.emptyList();
            private void ensureCarModelsIsMutable() {
                // Same copy-on-write rule as carTypes_, using bit 0x2.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    carModels_ = new ArrayList<HTRCarModelData>(carModels_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Merges another response into this builder: a set sub-message response is merged
             * field by field, and every repeated field is concatenated, with this builder's
             * elements first and the other's appended. Merging the default instance is a no-op and
             * does not fire onChanged.
             */
            public GetTablesTravelResponse.Builder mergeFrom(GetTablesTravelResponse response) {
                // Identity comparison with the shared default instance is a quick exit; an equal
                // but distinct empty message still walks all fields, though every empty list is
                // skipped.
                if (response == GetTablesTravelResponse.getDefaultInstance()) {
                    return this;
                }
                // Only merged when present, so an unset response in the argument never clears or
                // overwrites one already set here.
                if (response.hasResponse()) {
                    mergeResponse(response.getResponse());
                }
                // The local copy is only read in the null test below; the other branches work on
                // the field itself, so the field builder can be replaced there without the local
                // going stale being a problem.
                RepeatedFieldBuilderV3<HrHtrData.HTRCarTypeData, HrHtrData.HTRCarTypeData.Builder, HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_ = this.carTypesBuilder_;
                // Used only as the fallback value when customItemRoutesBuilder_ is reset at the
                // end; a null reference of the raw type.
                RepeatedFieldBuilderV3 nullBuilder = null;
                if (carTypesBuilder_ == null) {
                    // The builder's list is empty here, so it adopts the incoming message's list
                    // by reference instead of copying; clearing the bit marks it as shared and not
                    // owned, so a later ensureCarTypesIsMutable copies it before any write rather
                    // than mutating the source message's list.
                    if (!response.carTypes_.isEmpty()) {
                        if (carTypes_.isEmpty()) {
                            carTypes_ = response.carTypes_;
                            // Bit 1 (0x1) tracks whether carTypes_ is a private mutable copy; each
                            // repeated field has its own bit, doubling per field up to 0x10000 for
                            // customItemRoutes_, seventeen bits in all.
                            bitField0_ &= ~1;
                        } else {
                            // The existing list may still be shared or immutable from an earlier
                            // adoption, so it must become a private mutable copy before appending;
                            // addAll without this could fail or alter another message.
                            ensureCarTypesIsMutable();
                            carTypes_.addAll(response.carTypes_);
                        }
                        onChanged();
                    }
                } else if (!response.carTypes_.isEmpty()) {
                    // When a field builder exists but holds no elements, it is cheaper to drop it
                    // and adopt the incoming list directly than to wrap each message in the
                    // builder.
                    if (this.carTypesBuilder_.isEmpty()) {
                        // dispose detaches the builder from this parent so it stops sending change
                        // notifications; it must happen before the reference is cleared.
                        this.carTypesBuilder_.dispose();
                        this.carTypesBuilder_ = null;
                        carTypes_ = response.carTypes_;
                        bitField0_ &= ~1;
                        // A field builder is recreated over the adopted list only when
                        // alwaysUseFieldBuilders is set; otherwise the field stays in plain-list
                        // mode until a builder accessor asks for one.
                        this.carTypesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getCarTypesFieldBuilder() : null;
                    } else {
                        // The builder already holds elements, so the incoming messages are
                        // appended after them, keeping their order; merging never replaces or
                        // deduplicates existing entries.
                        this.carTypesBuilder_.addAllMessages(response.carTypes_);
                    }
                }
                // Same pattern for every remaining repeated field: either the plain list or its
                // field builder is in use, never both, and an empty incoming list leaves this
                // builder untouched with no onChanged call.
                if (carModelsBuilder_ == null) {
                    if (!response.carModels_.isEmpty()) {
                        if (carModels_.isEmpty()) {
                            carModels_ = response.carModels_;
                            // Bit 2 (0x2) is the ownership flag for carModels_.
                            bitField0_ &= ~2;
                        } else {
                            ensureCarModelsIsMutable();
                            carModels_.addAll(response.carModels_);
                        }
                        onChanged();
                    }
                } else if (!response.carModels_.isEmpty()) {
                    if (carModelsBuilder_.isEmpty()) {
                        carModelsBuilder_.dispose();
                        carModelsBuilder_ = null;
                        carModels_ = response.carModels_;
                        bitField0_ &= ~2;
                        carModelsBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getCarModelsFieldBuilder()
                                : null;
                    } else {
                        carModelsBuilder_.addAllMessages(response.carModels_);
                    }
                }
                if (refundTypesBuilder_ == null) {
                    if (!response.refundTypes_.isEmpty()) {
                        if (refundTypes_.isEmpty()) {
                            refundTypes_ = response.refundTypes_;
                            // Bit 4 (0x4) is the ownership flag for refundTypes_.
                            bitField0_ &= ~4;
                        } else {
                            ensureRefundTypesIsMutable();
                            refundTypes_.addAll(response.refundTypes_);
                        }
                        onChanged();
                    }
                } else if (!response.refundTypes_.isEmpty()) {
                    if (refundTypesBuilder_.isEmpty()) {
                        refundTypesBuilder_.dispose();
                        refundTypesBuilder_ = null;
                        refundTypes_ = response.refundTypes_;
                        bitField0_ &= ~4;
                        refundTypesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getRefundTypesFieldBuilder() : null;
                    } else {
                        refundTypesBuilder_.addAllMessages(response.refundTypes_);
                    }
                }
                if (carRefundsBuilder_ == null) {
                    if (!response.carRefunds_.isEmpty()) {
                        if (carRefunds_.isEmpty()) {
                            carRefunds_ = response.carRefunds_;
                            // Bit 8 (0x8) is the ownership flag for carRefunds_.
                            bitField0_ &= ~8;
                        } else {
                            ensureCarRefundsIsMutable();
                            carRefunds_.addAll(response.carRefunds_);
                        }
                        onChanged();
                    }
                } else if (!response.carRefunds_.isEmpty()) {
                    if (carRefundsBuilder_.isEmpty()) {
                        carRefundsBuilder_.dispose();
                        carRefundsBuilder_ = null;
                        carRefunds_ = response.carRefunds_;
                        bitField0_ &= ~8;
                        carRefundsBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getCarRefundsFieldBuilder() : null;
                    } else {
                        carRefundsBuilder_.addAllMessages(response.carRefunds_);
                    }
                }
                if (reasonsBuilder_ == null) {
                    if (!response.reasons_.isEmpty()) {
                        if (reasons_.isEmpty()) {
                            reasons_ = response.reasons_;
                            // Bit 0x10 is the ownership flag for reasons_; each following field
                            // takes the next power of two.
                            bitField0_ &= ~0x10;
                        } else {
                            ensureReasonsIsMutable();
                            reasons_.addAll(response.reasons_);
                        }
                        onChanged();
                    }
                } else if (!response.reasons_.isEmpty()) {
                    if (reasonsBuilder_.isEmpty()) {
                        reasonsBuilder_.dispose();
                        reasonsBuilder_ = null;
                        reasons_ = response.reasons_;
                        bitField0_ &= ~0x10;
                        reasonsBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getReasonsFieldBuilder()
                                : null;
                    } else {
                        reasonsBuilder_.addAllMessages(response.reasons_);
                    }
                }
                if (contractualTreatmentsBuilder_ == null) {
                    if (!response.contractualTreatments_.isEmpty()) {
                        if (contractualTreatments_.isEmpty()) {
                            contractualTreatments_ = response.contractualTreatments_;
                            bitField0_ &= ~0x20;
                        } else {
                            ensureContractualTreatmentsIsMutable();
                            contractualTreatments_.addAll(response.contractualTreatments_);
                        }
                        onChanged();
                    }
                } else if (!response.contractualTreatments_.isEmpty()) {
                    if (contractualTreatmentsBuilder_.isEmpty()) {
                        contractualTreatmentsBuilder_.dispose();
                        contractualTreatmentsBuilder_ = null;
                        contractualTreatments_ = response.contractualTreatments_;
                        bitField0_ &= ~0x20;
                        contractualTreatmentsBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getContractualTreatmentsFieldBuilder() : null;
                    } else {
                        contractualTreatmentsBuilder_.addAllMessages(response.contractualTreatments_);
                    }
                }
                if (paymentTypesBuilder_ == null) {
                    if (!response.paymentTypes_.isEmpty()) {
                        if (paymentTypes_.isEmpty()) {
                            paymentTypes_ = response.paymentTypes_;
                            bitField0_ &= ~0x40;
                        } else {
                            ensurePaymentTypesIsMutable();
                            paymentTypes_.addAll(response.paymentTypes_);
                        }
                        onChanged();
                    }
                } else if (!response.paymentTypes_.isEmpty()) {
                    if (paymentTypesBuilder_.isEmpty()) {
                        paymentTypesBuilder_.dispose();
                        paymentTypesBuilder_ = null;
                        paymentTypes_ = response.paymentTypes_;
                        bitField0_ &= ~0x40;
                        paymentTypesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getPaymentTypesFieldBuilder() : null;
                    } else {
                        paymentTypesBuilder_.addAllMessages(response.paymentTypes_);
                    }
                }
                if (suppliersBuilder_ == null) {
                    if (!response.suppliers_.isEmpty()) {
                        if (suppliers_.isEmpty()) {
                            suppliers_ = response.suppliers_;
                            bitField0_ &= ~0x80;
                        } else {
                            ensureSuppliersIsMutable();
                            suppliers_.addAll(response.suppliers_);
                        }
                        onChanged();
                    }
                } else if (!response.suppliers_.isEmpty()) {
                    if (suppliersBuilder_.isEmpty()) {
                        suppliersBuilder_.dispose();
                        suppliersBuilder_ = null;
                        suppliers_ = response.suppliers_;
                        bitField0_ &= ~0x80;
                        suppliersBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getSuppliersFieldBuilder()
                                : null;
                    } else {
                        suppliersBuilder_.addAllMessages(response.suppliers_);
                    }
                }
                if (vatRatesBuilder_ == null) {
                    if (!response.vatRates_.isEmpty()) {
                        if (vatRates_.isEmpty()) {
                            vatRates_ = response.vatRates_;
                            bitField0_ &= ~0x100;
                        } else {
                            ensureVatRatesIsMutable();
                            vatRates_.addAll(response.vatRates_);
                        }
                        onChanged();
                    }
                } else if (!response.vatRates_.isEmpty()) {
                    if (vatRatesBuilder_.isEmpty()) {
                        vatRatesBuilder_.dispose();
                        vatRatesBuilder_ = null;
                        vatRates_ = response.vatRates_;
                        bitField0_ &= ~0x100;
                        vatRatesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getVatRatesFieldBuilder()
                                : null;
                    } else {
                        vatRatesBuilder_.addAllMessages(response.vatRates_);
                    }
                }
                if (expenseTypesBuilder_ == null) {
                    if (!response.expenseTypes_.isEmpty()) {
                        if (expenseTypes_.isEmpty()) {
                            expenseTypes_ = response.expenseTypes_;
                            bitField0_ &= ~0x200;
                        } else {
                            ensureExpenseTypesIsMutable();
                            expenseTypes_.addAll(response.expenseTypes_);
                        }
                        onChanged();
                    }
                } else if (!response.expenseTypes_.isEmpty()) {
                    if (expenseTypesBuilder_.isEmpty()) {
                        expenseTypesBuilder_.dispose();
                        expenseTypesBuilder_ = null;
                        expenseTypes_ = response.expenseTypes_;
                        bitField0_ &= ~0x200;
                        expenseTypesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getExpenseTypesFieldBuilder() : null;
                    } else {
                        expenseTypesBuilder_.addAllMessages(response.expenseTypes_);
                    }
                }
                if (merchantCategoriesBuilder_ == null) {
                    if (!response.merchantCategories_.isEmpty()) {
                        if (merchantCategories_.isEmpty()) {
                            merchantCategories_ = response.merchantCategories_;
                            bitField0_ &= ~0x400;
                        } else {
                            ensureMerchantCategoriesIsMutable();
                            merchantCategories_.addAll(response.merchantCategories_);
                        }
                        onChanged();
                    }
                } else if (!response.merchantCategories_.isEmpty()) {
                    if (merchantCategoriesBuilder_.isEmpty()) {
                        merchantCategoriesBuilder_.dispose();
                        merchantCategoriesBuilder_ = null;
                        merchantCategories_ = response.merchantCategories_;
                        bitField0_ &= ~0x400;
                        merchantCategoriesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getMerchantCategoriesFieldBuilder() : null;
                    } else {
                        merchantCategoriesBuilder_.addAllMessages(response.merchantCategories_);
                    }
                }
                if (customersBuilder_ == null) {
                    if (!response.customers_.isEmpty()) {
                        if (customers_.isEmpty()) {
                            customers_ = response.customers_;
                            bitField0_ &= ~0x800;
                        } else {
                            ensureCustomersIsMutable();
                            customers_.addAll(response.customers_);
                        }
                        onChanged();
                    }
                } else if (!response.customers_.isEmpty()) {
                    if (customersBuilder_.isEmpty()) {
                        customersBuilder_.dispose();
                        customersBuilder_ = null;
                        customers_ = response.customers_;
                        bitField0_ &= ~0x800;
                        customersBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getCustomersFieldBuilder()
                                : null;
                    } else {
                        customersBuilder_.addAllMessages(response.customers_);
                    }
                }
                if (costcentersBuilder_ == null) {
                    if (!response.costcenters_.isEmpty()) {
                        if (costcenters_.isEmpty()) {
                            costcenters_ = response.costcenters_;
                            bitField0_ &= ~0x1000;
                        } else {
                            ensureCostcentersIsMutable();
                            costcenters_.addAll(response.costcenters_);
                        }
                        onChanged();
                    }
                } else if (!response.costcenters_.isEmpty()) {
                    if (costcentersBuilder_.isEmpty()) {
                        costcentersBuilder_.dispose();
                        costcentersBuilder_ = null;
                        costcenters_ = response.costcenters_;
                        bitField0_ &= ~0x1000;
                        costcentersBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getCostcentersFieldBuilder() : null;
                    } else {
                        costcentersBuilder_.addAllMessages(response.costcenters_);
                    }
                }
                if (jobordersBuilder_ == null) {
                    if (!response.joborders_.isEmpty()) {
                        if (joborders_.isEmpty()) {
                            joborders_ = response.joborders_;
                            bitField0_ &= ~0x2000;
                        } else {
                            ensureJobordersIsMutable();
                            joborders_.addAll(response.joborders_);
                        }
                        onChanged();
                    }
                } else if (!response.joborders_.isEmpty()) {
                    if (jobordersBuilder_.isEmpty()) {
                        jobordersBuilder_.dispose();
                        jobordersBuilder_ = null;
                        joborders_ = response.joborders_;
                        bitField0_ &= ~0x2000;
                        jobordersBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getJobordersFieldBuilder()
                                : null;
                    } else {
                        jobordersBuilder_.addAllMessages(response.joborders_);
                    }
                }
                if (biohazardTravelLevelsBuilder_ == null) {
                    if (!response.biohazardTravelLevels_.isEmpty()) {
                        if (biohazardTravelLevels_.isEmpty()) {
                            biohazardTravelLevels_ = response.biohazardTravelLevels_;
                            bitField0_ &= ~0x4000;
                        } else {
                            ensureBiohazardTravelLevelsIsMutable();
                            biohazardTravelLevels_.addAll(response.biohazardTravelLevels_);
                        }
                        onChanged();
                    }
                } else if (!response.biohazardTravelLevels_.isEmpty()) {
                    if (biohazardTravelLevelsBuilder_.isEmpty()) {
                        biohazardTravelLevelsBuilder_.dispose();
                        biohazardTravelLevelsBuilder_ = null;
                        biohazardTravelLevels_ = response.biohazardTravelLevels_;
                        bitField0_ &= ~0x4000;
                        biohazardTravelLevelsBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getBiohazardTravelLevelsFieldBuilder() : null;
                    } else {
                        biohazardTravelLevelsBuilder_.addAllMessages(response.biohazardTravelLevels_);
                    }
                }
                if (entitiesBuilder_ == null) {
                    if (!response.entities_.isEmpty()) {
                        if (entities_.isEmpty()) {
                            entities_ = response.entities_;
                            bitField0_ &= ~0x8000;
                        } else {
                            ensureEntitiesIsMutable();
                            entities_.addAll(response.entities_);
                        }
                        onChanged();
                    }
                } else if (!response.entities_.isEmpty()) {
                    if (entitiesBuilder_.isEmpty()) {
                        entitiesBuilder_.dispose();
                        entitiesBuilder_ = null;
                        entities_ = response.entities_;
                        bitField0_ &= ~0x8000;
                        entitiesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders ? getEntitiesFieldBuilder()
                                : null;
                    } else {
                        entitiesBuilder_.addAllMessages(response.entities_);
                    }
                }
                if (customItemRoutesBuilder_ == null) {
                    if (!response.customItemRoutes_.isEmpty()) {
                        if (customItemRoutes_.isEmpty()) {
                            customItemRoutes_ = response.customItemRoutes_;
                            // Bit 0x10000 is the last flag used, for customItemRoutes_; a new
                            // repeated field would need the next bit, 0x20000, in every place that
                            // tests or sets these flags.
                            bitField0_ &= ~0x10000;
                        } else {
                            ensureCustomItemRoutesIsMutable();
                            customItemRoutes_.addAll(response.customItemRoutes_);
                        }
                        onChanged();
                    }
                } else if (!response.customItemRoutes_.isEmpty()) {
                    if (customItemRoutesBuilder_.isEmpty()) {
                        customItemRoutesBuilder_.dispose();
                        customItemRoutesBuilder_ = null;
                        customItemRoutes_ = response.customItemRoutes_;
                        bitField0_ &= ~0x10000;
                        customItemRoutesBuilder_ = GetTablesTravelResponse.alwaysUseFieldBuilders
                                ? getCustomItemRoutesFieldBuilder() : nullBuilder;
                    } else {
                        customItemRoutesBuilder_.addAllMessages(response.customItemRoutes_);
                    }
                }
                // Fields this schema does not know are carried over so they survive a round trip
                // through this builder.
                mergeUnknownFields(response.unknownFields);
                // Fires once more unconditionally, so listeners are told even when only the
                // sub-message or unknown fields changed.
                onChanged();
                return this;
            }
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarModelData, HrHtrData.HTRCarModelData.Builder, HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;

            public List<HTRCarModelData> getCarModelsList() {
                if (carModelsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(carModels_);
                } else {
                    return carModelsBuilder_.getMessageList();
                }
            }
            public int getCarModelsCount() {
                if (carModelsBuilder_ == null) {
                    return carModels_.size();
                } else {
                    return carModelsBuilder_.getCount();
                }
            }
            public HTRCarModelData getCarModels(int index) {
                if (carModelsBuilder_ == null) {
                    return carModels_.get(index);
                } else {
                    return carModelsBuilder_.getMessage(index);
                }
            }
            public Builder setCarModels(
                    int index, HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    // Replaces an existing element only. The index must be in range.
                    carModels_.set(index, value);
                    onChanged();
                } else {
                    carModelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCarModels(
                    int index, HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCarModels(HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    carModels_.add(value);
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addCarModels(
                    int index, HTRCarModelData value) {
                if (carModelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCarModelsIsMutable();
                    // index may equal the current size, which appends at the end.
                    carModels_.add(index, value);
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addCarModels(
                    HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.add(builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addCarModels(
                    int index, HTRCarModelData.Builder builderForValue) {
                if (carModelsBuilder_ == null) {
                    ensureCarModelsIsMutable();
                    carModels_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    carModelsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            private List<HrHtrData.HTRRefundTypeData> refundTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRRefundTypeData, HrHtrData.HTRRefundTypeData.Builder, HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;
            private List<HrHtrData.HTRCarRefundData> carRefunds_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarRefundData, HrHtrData.HTRCarRefundData.Builder, HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;

			public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> 
			getCarModelsOrBuilderList() {
				if (carModelsBuilder_ != null) {
					return carModelsBuilder_.getMessageOrBuilderList();
				} else {
					// The view is read-only; mutations go through the builder methods so the
					// ownership bit stays consistent.
					return java.util.Collections.unmodifiableList(carModels_);
				}
			}
			public Builder addAllCarModels(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> values) {
				if (carModelsBuilder_ == null) {
					ensureCarModelsIsMutable();
					// addAll walks the whole iterable into carModels_; onChanged runs afterwards,
					// so listeners see the batch as one change.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, carModels_);
					onChanged();
				} else {
					carModelsBuilder_.addAllMessages(values);
				}
				return this;
			}
			public Builder clearCarModels() {
				if (carModelsBuilder_ == null) {
					carModels_ = java.util.Collections.emptyList();
					// Resetting to the shared empty list also clears ownership bit 0x2, so the
					// next add copies instead of writing into Collections.emptyList().
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					carModelsBuilder_.clear();
				}
				return this;
			}
			public Builder removeCarModels(int index) {
				if (carModelsBuilder_ == null) {
					ensureCarModelsIsMutable();
					// remove(int) drops the element at that position and shifts later ones left;
					// an index out of range throws IndexOutOfBoundsException.
					carModels_.remove(index);
					onChanged();
				} else {
					carModelsBuilder_.remove(index);
				}
				return this;
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder getCarModelsBuilder(
			int index) {
				// Asking for an element builder forces the switch to carModelsBuilder_ even if
				// only one element is edited; index must be within 0..count-1.
				return getCarModelsFieldBuilder().getBuilder(index);
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder getCarModelsOrBuilder(
			int index) {
				if (carModelsBuilder_ == null) {
					return carModels_.get(index);  } else {
						return carModelsBuilder_.getMessageOrBuilder(index);
					}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder addCarModelsBuilder() {
				// Appends a default HTRCarModelData and returns its builder; edits made through
				// that builder show up in this response's list.
				return getCarModelsFieldBuilder().addBuilder(
						com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.getDefaultInstance());
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder addCarModelsBuilder(
					int index) {
				// The index may equal the current count, which appends at the end; a larger index
				// throws.
				return getCarModelsFieldBuilder().addBuilder(
						index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.getDefaultInstance());
			}
			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder> 
			getCarModelsBuilderList() {
				// The returned list is live: it reflects later additions and removals in
				// carModelsBuilder_.
				return getCarModelsFieldBuilder().getBuilderList();
			}
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> 
			getCarModelsFieldBuilder() {
				// Switching to the field builder is one-way: the plain list is handed over
				// together with its ownership bit, then nulled, so every later call takes the
				// carModelsBuilder_ branch.
				if (carModelsBuilder_ == null) {
					carModelsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder>(
							carModels_,
							((bitField0_ & 0x00000002) != 0),
							getParentForChildren(),
							isClean());
					// Nulling the list makes any path that still reads carModels_ after the switch
					// fail fast instead of reading stale data.
					carModels_ = null;
				}
				return carModelsBuilder_;
			}
			private void ensureRefundTypesIsMutable() {
				// Bit 0x4 set means refundTypes_ is a private ArrayList this builder owns; clear
				// means it may be a shared or immutable list, so it is copied before the first
				// mutation.
				if (!((bitField0_ & 0x00000004) != 0)) {
					refundTypes_ = new java.util.ArrayList(refundTypes_);
					bitField0_ |= 0x00000004;
				}
			}

			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> getRefundTypesList() {
				if (refundTypesBuilder_ == null) {
					return java.util.Collections.unmodifiableList(refundTypes_);
				} else {
					return refundTypesBuilder_.getMessageList();
				}
			}
			public int getRefundTypesCount() {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.size();
				} else {
					return refundTypesBuilder_.getCount();
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData getRefundTypes(int index) {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.get(index);
				} else {
					return refundTypesBuilder_.getMessage(index);
				}
			}
			public Builder setRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					// Null is rejected only on the plain-list path; on the field-builder path the
					// check is left to RepeatedFieldBuilderV3.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					// set replaces an existing slot only; it cannot grow the list, so index must
					// be below getRefundTypesCount().
					refundTypes_.set(index, value);
					onChanged();
				} else {
					refundTypesBuilder_.setMessage(index, value);
				}
				return this;
			}
			public Builder setRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// build() is called on the given builder, so the list holds an immutable
					// message; later edits to builderForValue do not change this entry.
					refundTypes_.set(index, builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addRefundTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					refundTypes_.add(value);
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					// Inserting at index shifts the element there and all after it one place
					// right.
					refundTypes_.add(index, value);
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addRefundTypes(
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					refundTypes_.add(builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					refundTypes_.add(index, builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllRefundTypes(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> values) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// Elements are appended to refundTypes_ after the existing ones; an empty
					// iterable leaves the list unchanged but still marks the builder as changed.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, refundTypes_);
					onChanged();
				} else {
					refundTypesBuilder_.addAllMessages(values);
				}
				return this;
			}
			public Builder clearRefundTypes() {
				if (refundTypesBuilder_ == null) {
					refundTypes_ = java.util.Collections.emptyList();
					// Clearing bit 0x4 together with the list keeps the invariant that the bit is
					// set only while refundTypes_ is a private ArrayList.
					bitField0_ = (bitField0_ & ~0x00000004);
					onChanged();
				} else {
					refundTypesBuilder_.clear();
				}
				return this;
			}
			public Builder removeRefundTypes(int index) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// The list is copied before removal, so a list shared with a built message is
					// never altered.
					refundTypes_.remove(index);
					onChanged();
				} else {
					refundTypesBuilder_.remove(index);
				}
				return this;
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder getRefundTypesBuilder(
					int index) {
				return getRefundTypesFieldBuilder().getBuilder(index);
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder getRefundTypesOrBuilder(
					int index) {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.get(index);  } else {
						return refundTypesBuilder_.getMessageOrBuilder(index);
					}
			}
			public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> 
			getRefundTypesOrBuilderList() {
				if (refundTypesBuilder_ != null) {
					return refundTypesBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(refundTypes_);
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder addRefundTypesBuilder() {
				return getRefundTypesFieldBuilder().addBuilder(
						com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.getDefaultInstance());
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder addRefundTypesBuilder(
					int index) {
				return getRefundTypesFieldBuilder().addBuilder(
						index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.getDefaultInstance());
			}
			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder> 
			getRefundTypesBuilderList() {
				return getRefundTypesFieldBuilder().getBuilderList();
			}
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> 
			getRefundTypesFieldBuilder() {
				// Same one-way handover as for car models; the 0x4 bit tells the field builder
				// whether it may mutate refundTypes_ in place or must copy it first.
				if (refundTypesBuilder_ == null) {
					refundTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder>(
							refundTypes_,
							((bitField0_ & 0x00000004) != 0),
							getParentForChildren(),
							isClean());
					// After this point refundTypes_ is never read again; all accessors go through
					// refundTypesBuilder_.
					refundTypes_ = null;
				}
				return refundTypesBuilder_;
			}
			private void ensureCarRefundsIsMutable() {
				// Bit 0x8 guards carRefunds_ the same way: copy-on-first-write, so an empty or
				// shared list handed in from outside is never modified.
				if (!((bitField0_ & 0x00000008) != 0)) {
					carRefunds_ = new java.util.ArrayList(carRefunds_);
					bitField0_ |= 0x00000008;
				}
			}

			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> getCarRefundsList() {
				if (carRefundsBuilder_ == null) {
					return java.util.Collections.unmodifiableList(carRefunds_);
				} else {
					return carRefundsBuilder_.getMessageList();
				}
			}
			public int getCarRefundsCount() {
				if (carRefundsBuilder_ == null) {
					return carRefunds_.size();
				} else {
					return carRefundsBuilder_.getCount();
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData getCarRefunds(int index) {
				if (carRefundsBuilder_ == null) {
					return carRefunds_.get(index);
				} else {
					return carRefundsBuilder_.getMessage(index);
				}
			}
			public Builder setCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					// Copy first so replacing an entry never changes a previously built response.
					carRefunds_.set(index, value);
					onChanged();
				} else {
					carRefundsBuilder_.setMessage(index, value);
				}
				return this;
			}
			public Builder setCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.set(index, builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addCarRefunds(com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					carRefunds_.add(value);
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					// An index equal to the current size appends; anything larger throws.
					carRefunds_.add(index, value);
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addCarRefunds(
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.add(builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.add(index, builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllCarRefunds(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> values) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					// Elements are appended to carRefunds_ after the existing ones, with the same
					// copy-on-first-write rule applied first.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, carRefunds_);
					onChanged();
				} else {
					carRefundsBuilder_.addAllMessages(values);
				}
				return this;
			}
            private List<HrHtrData.HTRReasonData> reasons_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRReasonData, HrHtrData.HTRReasonData.Builder, HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;
            private List<HrHtrData.HTRContractualTreatmentData> contractualTreatments_ = Collections.emptyList();

        public Builder clearCarRefunds() {
          if (carRefundsBuilder_ == null) {
            carRefunds_ = java.util.Collections.emptyList();
            // Clearing the ownership bit together with resetting to the shared empty list is
            // needed: if the bit stayed set, the next change would try to modify the immutable
            // empty list and throw.
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
          } else {
            carRefundsBuilder_.clear();
          }
          return this;
        }

        /**
         * Removes the element at index; an index outside 0..count-1 throws from the list or field
         * builder. Both paths call onChanged, the field builder doing so by itself.
         */
        public Builder removeCarRefunds(int index) {
          if (carRefundsBuilder_ == null) {
            // A plain list must be owned before remove, since the shared empty list or a list
            // taken from a message cannot be changed in place.
            ensureCarRefundsIsMutable();
            carRefunds_.remove(index);
            onChanged();
          } else {
            carRefundsBuilder_.remove(index);
          }
          return this;
        }
        /**
         * Asking for an element builder switches this field to field-builder mode for good; from
         * then on carRefunds_ stays null.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder getCarRefundsBuilder(
            int index) {
          return getCarRefundsFieldBuilder().getBuilder(index);
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder getCarRefundsOrBuilder(
            int index) {
          if (carRefundsBuilder_ == null) {
            return carRefunds_.get(index);  } else {
            return carRefundsBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * Read-only view: the plain list is wrapped as unmodifiable so callers cannot bypass the
         * ownership bit.
         */
        @java.lang.Override
        public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> 
             getCarRefundsOrBuilderList() {
          if (carRefundsBuilder_ != null) {
            return carRefundsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(carRefunds_);
          }
        }
        /**
         * Appends a default-valued car refund and returns its live builder; changes made to it
         * later still show up in this message.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder addCarRefundsBuilder() {
          return getCarRefundsFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.getDefaultInstance());
        }
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder addCarRefundsBuilder(
            int index) {
          return getCarRefundsFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.getDefaultInstance());
        }
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder> 
             getCarRefundsBuilderList() {
          return getCarRefundsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> 
            getCarRefundsFieldBuilder() {
          if (carRefundsBuilder_ == null) {
            // The current list and whether the builder already owns it (bit 0x00000008) are handed
            // over, so the field builder copies a shared list before its first change instead of
            // altering a message's list.
            carRefundsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder>(
                    carRefunds_,
                    ((bitField0_ & 0x00000008) != 0),
                    getParentForChildren(),
                    isClean());
            // Once the field builder exists it owns the elements, so the plain list is dropped;
            // every accessor checks carRefundsBuilder_ first and never reads carRefunds_ again
            // after this point.
            carRefunds_ = null;
          }
          return carRefundsBuilder_;
        }

        /**
         * Copy-on-write guard: reasons_ starts as the shared empty list or a list taken from a
         * message, so it is copied into a new ArrayList before the first change. Bit 0x00000010
         * records that the copy is owned.
         */
        private void ensureReasonsIsMutable() {
          if (!((bitField0_ & 0x00000010) != 0)) {
            reasons_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData>(reasons_);
            bitField0_ |= 0x00000010;
           }
        }

        /**
         * Callers get an unmodifiable view, so changes must go through the add, set and remove
         * methods.
         */
        @java.lang.Override
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> getReasonsList() {
          if (reasonsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(reasons_);
          } else {
            return reasonsBuilder_.getMessageList();
          }
        }
        @java.lang.Override
        public int getReasonsCount() {
          if (reasonsBuilder_ == null) {
            return reasons_.size();
          } else {
            return reasonsBuilder_.getCount();
          }
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData getReasons(int index) {
          if (reasonsBuilder_ == null) {
            return reasons_.get(index);
          } else {
            return reasonsBuilder_.getMessage(index);
          }
        }
        public Builder setReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            // Null is rejected here in plain-list mode; in field-builder mode the null check is
            // left to setMessage.
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.set(index, value);
            onChanged();
          } else {
            reasonsBuilder_.setMessage(index, value);
          }
          return this;
        }
        public Builder setReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            // build() is called on the builder right away, so later edits to builderForValue are
            // not seen by this message.
            reasons_.set(index, builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        public Builder addReasons(com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.add(value);
            onChanged();
          } else {
            reasonsBuilder_.addMessage(value);
          }
          return this;
        }
        public Builder addReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.add(index, value);
            onChanged();
          } else {
            reasonsBuilder_.addMessage(index, value);
          }
          return this;
        }
        public Builder addReasons(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.add(builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        public Builder addReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.add(index, builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * In plain-list mode the list is first made owned, then the values are appended by the
         * protobuf helper; a null value or null element inside values fails there.
         */
        public Builder addAllReasons(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> values) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, reasons_);
            onChanged();
          } else {
            reasonsBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * Returns the field to its starting state; in field-builder mode the field builder is kept
         * and only emptied.
         */
        public Builder clearReasons() {
          if (reasonsBuilder_ == null) {
            reasons_ = java.util.Collections.emptyList();
            // Bit 0x00000010 must drop along with the reset to the immutable empty list, so the
            // next change makes a fresh ArrayList instead of failing.
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            reasonsBuilder_.clear();
          }
          return this;
        }
        public Builder removeReasons(int index) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.remove(index);
            onChanged();
          } else {
            reasonsBuilder_.remove(index);
          }
          return this;
        }
        /**
         * Asking for an element builder switches this field to field-builder mode for good.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder getReasonsBuilder(
            int index) {
          return getReasonsFieldBuilder().getBuilder(index);
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder getReasonsOrBuilder(
            int index) {
          if (reasonsBuilder_ == null) {
            return reasons_.get(index);  } else {
            return reasonsBuilder_.getMessageOrBuilder(index);
          }
        }
        @java.lang.Override
        public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> 
             getReasonsOrBuilderList() {
          if (reasonsBuilder_ != null) {
            return reasonsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(reasons_);
          }
        }
        /**
         * Appends a default-valued reason and returns its live builder, which stays linked to this
         * message.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder addReasonsBuilder() {
          return getReasonsFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.getDefaultInstance());
        }
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder addReasonsBuilder(
            int index) {
          return getReasonsFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.getDefaultInstance());
        }
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder> 
             getReasonsBuilderList() {
          return getReasonsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> 
            getReasonsFieldBuilder() {
          if (reasonsBuilder_ == null) {
            // Bit 0x00000010 tells the field builder whether reasons_ is already a private copy;
            // if it is clear, the list may be shared and must be copied before any change.
            reasonsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder>(
                    reasons_,
                    ((bitField0_ & 0x00000010) != 0),
                    getParentForChildren(),
                    isClean());
            // Once the field builder exists it owns the elements, so reasons_ is set to null; all
            // reason accessors branch on reasonsBuilder_ and must never touch reasons_ after this.
            reasons_ = null;
          }
          return reasonsBuilder_;
        }

        /**
         * Copy-on-write guard for contractual treatments, tracked by bit 0x00000020; each field
         * has its own bit, so changing one list never copies another.
         */
        private void ensureContractualTreatmentsIsMutable() {
          if (!((bitField0_ & 0x00000020) != 0)) {
            contractualTreatments_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData>(contractualTreatments_);
            bitField0_ |= 0x00000020;
           }
        }

        @java.lang.Override
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> getContractualTreatmentsList() {
          if (contractualTreatmentsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(contractualTreatments_);
          } else {
            return contractualTreatmentsBuilder_.getMessageList();
          }
        }
        @java.lang.Override
        public int getContractualTreatmentsCount() {
          if (contractualTreatmentsBuilder_ == null) {
            return contractualTreatments_.size();
          } else {
            return contractualTreatmentsBuilder_.getCount();
          }
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData getContractualTreatments(int index) {
          if (contractualTreatmentsBuilder_ == null) {
            return contractualTreatments_.get(index);
          } else {
            return contractualTreatmentsBuilder_.getMessage(index);
          }
        }
        public Builder setContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.set(index, value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.setMessage(index, value);
          }
          return this;
        }
        public Builder setContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.set(index, builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Null is rejected in plain-list mode; the field builder handles null in the other mode.
         */
        public Builder addContractualTreatments(com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(value);
          }
          return this;
        }
        public Builder addContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(index, value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(index, value);
          }
          return this;
        }
        public Builder addContractualTreatments(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        public Builder addContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(index, builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * The list is made owned before addAll adds the values in iteration order.
         */
        public Builder addAllContractualTreatments(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> values) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, contractualTreatments_);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * Empties this field only; the other two lists and their bits are left as they are.
         */
        public Builder clearContractualTreatments() {
          if (contractualTreatmentsBuilder_ == null) {
            contractualTreatments_ = java.util.Collections.emptyList();
            // Bit 0x00000020 must drop along with the reset to the immutable empty list, so the
            // next change makes a fresh ArrayList instead of failing.
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.clear();
          }
          return this;
        }
            private RepeatedFieldBuilderV3<HrHtrData.HTRContractualTreatmentData, HrHtrData.HTRContractualTreatmentData.Builder, HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
            private List<HrHtrData.HTRPaymentTypeData> paymentTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRPaymentTypeData, HrHtrData.HTRPaymentTypeData.Builder, HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;
            private List<HrHtrData.HTRSupplierData> suppliers_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRSupplierData, HrHtrData.HTRSupplierData.Builder, HrHtrData.HTRSupplierDataOrBuilder> suppliersBuilder_;

      public Builder removeContractualTreatments(int index) {
        if (contractualTreatmentsBuilder_ == null) {
          ensureContractualTreatmentsIsMutable();
          // ArrayList.remove(int) shifts the later elements down, so with 3 elements, removing
          // index 0 leaves the old index 1 at index 0.
          contractualTreatments_.remove(index);
          // onChanged notifies a parent builder, if any, so a parent holding this builder sees
          // itself as changed.
          onChanged();
        } else {
          contractualTreatmentsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder getContractualTreatmentsBuilder(
          int index) {
        // Asking for an element builder moves the whole field into the field builder for good; the
        // plain list branches are never used again for this field.
        return getContractualTreatmentsFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder getContractualTreatmentsOrBuilder(
          int index) {
        if (contractualTreatmentsBuilder_ == null) {
          // No copy is needed to read, so ensureContractualTreatmentsIsMutable is not called here.
          return contractualTreatments_.get(index);
        } else {
          return contractualTreatmentsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      @Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> 
           getContractualTreatmentsOrBuilderList() {
        if (contractualTreatmentsBuilder_ != null) {
          return contractualTreatmentsBuilder_.getMessageOrBuilderList();
        } else {
          // The view is read only so callers cannot bypass the copy on write bit; a change through
          // it would throw UnsupportedOperationException.
          return java.util.Collections.unmodifiableList(contractualTreatments_);
        }
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder addContractualTreatmentsBuilder() {
        // Appends an empty default element and returns its builder; changes made through that
        // builder show up in this field when the message is built.
        return getContractualTreatmentsFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder addContractualTreatmentsBuilder(
          int index) {
        return getContractualTreatmentsFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder> 
           getContractualTreatmentsBuilderList() {
        return getContractualTreatmentsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> 
          getContractualTreatmentsFieldBuilder() {
        // Runs once per field: after this the list lives only in the RepeatedFieldBuilderV3, and
        // every accessor must take the builder branch because contractualTreatments_ is nulled
        // below.
        if (contractualTreatmentsBuilder_ == null) {
          contractualTreatmentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder>(
                  contractualTreatments_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling the plain list makes the field builder the sole owner of the elements; a later
          // read of contractualTreatments_ without the null check on contractualTreatmentsBuilder_
          // would throw NullPointerException.
          contractualTreatments_ = null;
        }
        return contractualTreatmentsBuilder_;
      }

      /**
       * Copy on write: while bit 0x40 is clear, paymentTypes_ may be the shared empty list or a
       * list handed over by a built message, so it is copied into a new ArrayList before the first
       * change. The bit then marks the copy as owned, and later edits skip the copy.
       */
      private void ensurePaymentTypesIsMutable() {
        if (!((bitField0_ & 0x00000040) != 0)) {
          paymentTypes_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData>(paymentTypes_);
          // Setting the bit right after the copy keeps every later edit from copying again;
          // clearPaymentTypes clears it, since the empty list it installs is immutable.
          bitField0_ |= 0x00000040;
         }
      }

      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> getPaymentTypesList() {
        if (paymentTypesBuilder_ == null) {
          // Returned unmodifiable for the same reason: any change must go through the add, set and
          // remove methods so the ownership bit stays right.
          return java.util.Collections.unmodifiableList(paymentTypes_);
        } else {
          // In builder mode the list is produced by the field builder, and a live element builder
          // may mean it differs from the plain list it replaced.
          return paymentTypesBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public int getPaymentTypesCount() {
        if (paymentTypesBuilder_ == null) {
          return paymentTypes_.size();
        } else {
          return paymentTypesBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData getPaymentTypes(int index) {
        if (paymentTypesBuilder_ == null) {
          return paymentTypes_.get(index);
        } else {
          return paymentTypesBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder setPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          // Null is rejected here by hand, because ArrayList.set would accept it and the bad
          // element would only fail later; in the field builder branch the field builder does the
          // check.
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          // index must be in 0..size-1, or ArrayList throws IndexOutOfBoundsException; the copy
          // made just above means a list shared with a built message is never changed.
          paymentTypes_.set(index, value);
          onChanged();
        } else {
          paymentTypesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder setPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          // The builder is built at once, so later changes to builderForValue do not reach the
          // stored element.
          paymentTypes_.set(index, builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(value);
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          // index may equal size (append) but not exceed it; elements at index and after move up
          // by one.
          paymentTypes_.add(index, value);
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(index, builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addAllPaymentTypes(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> values) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          // AbstractMessageLite.Builder.addAll is used in place of List.addAll so a null element
          // in values is rejected rather than stored.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, paymentTypes_);
          onChanged();
        } else {
          paymentTypesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder clearPaymentTypes() {
        if (paymentTypesBuilder_ == null) {
          // Only the plain list is swapped; once the field builder exists, clearing goes through
          // it, so the other branch is taken.
          paymentTypes_ = java.util.Collections.emptyList();
          // The bit must be cleared with the reset, because Collections.emptyList() cannot be
          // changed; leaving it set would make the next add throw UnsupportedOperationException.
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          paymentTypesBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder removePaymentTypes(int index) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.remove(index);
          onChanged();
        } else {
          paymentTypesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder getPaymentTypesBuilder(
          int index) {
        return getPaymentTypesFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder getPaymentTypesOrBuilder(
          int index) {
        if (paymentTypesBuilder_ == null) {
          // Returns the stored message itself; in builder mode it may be a live element builder
          // instead, hence the OrBuilder type.
          return paymentTypes_.get(index);  } else {
          return paymentTypesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> 
           getPaymentTypesOrBuilderList() {
        if (paymentTypesBuilder_ != null) {
          return paymentTypesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(paymentTypes_);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder addPaymentTypesBuilder() {
        // Calling this switches paymentTypes to builder mode for good, as every
        // getPaymentTypesFieldBuilder call does.
        return getPaymentTypesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder addPaymentTypesBuilder(
          int index) {
        return getPaymentTypesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder> 
           getPaymentTypesBuilderList() {
        return getPaymentTypesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> 
          getPaymentTypesFieldBuilder() {
        // Same switch as for contractual treatments: the first call hands paymentTypes_ to the
        // field builder and nulls it, so from then on every paymentTypes accessor goes through
        // paymentTypesBuilder_.
        if (paymentTypesBuilder_ == null) {
          paymentTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder>(
                  paymentTypes_,
                  ((bitField0_ & 0x00000040) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on paymentTypes_ is null; code that reads it must first check that
          // paymentTypesBuilder_ is null.
          paymentTypes_ = null;
        }
        return paymentTypesBuilder_;
      }

      /**
       * Same copy on write rule as paymentTypes, with bit 0x80 for suppliers_: copy into a fresh
       * ArrayList once, then edit in place.
       */
      private void ensureSuppliersIsMutable() {
        if (!((bitField0_ & 0x00000080) != 0)) {
          suppliers_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData>(suppliers_);
          bitField0_ |= 0x00000080;
         }
      }

      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> getSuppliersList() {
        // Like getPaymentTypesList: an unmodifiable view in list mode, the field builder's list
        // once suppliersBuilder_ exists.
        if (suppliersBuilder_ == null) {
          return java.util.Collections.unmodifiableList(suppliers_);
        } else {
          return suppliersBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public int getSuppliersCount() {
        if (suppliersBuilder_ == null) {
          return suppliers_.size();
        } else {
          return suppliersBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData getSuppliers(int index) {
        if (suppliersBuilder_ == null) {
          return suppliers_.get(index);
        } else {
          return suppliersBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder setSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          // Null is rejected only in list mode; in builder mode the field builder does the check.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          suppliers_.set(index, value);
          onChanged();
        } else {
          suppliersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder setSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.set(index, builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          suppliers_.add(value);
          onChanged();
        } else {
          suppliersBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          // index may range from 0 to size inclusive; any other value throws
          // IndexOutOfBoundsException after the copy is made.
          suppliers_.add(index, value);
          onChanged();
        } else {
          suppliersBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.add(builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.add(index, builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addAllSuppliers(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> values) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          // Goes through the protobuf helper so null elements in values are rejected and not
          // stored.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, suppliers_);
          onChanged();
        } else {
          suppliersBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder clearSuppliers() {
        if (suppliersBuilder_ == null) {
          suppliers_ = java.util.Collections.emptyList();
          // Clearing bit 0x80 makes the next edit copy the immutable empty list into an ArrayList,
          // instead of failing on it.
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          suppliersBuilder_.clear();
        }
        return this;
      }
            private List<HrHtrData.HTRVatRateData> vatRates_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRVatRateData, HrHtrData.HTRVatRateData.Builder, HrHtrData.HTRVatRateDataOrBuilder> vatRatesBuilder_;
            private List<HrHtrData.HTRExpenseTypeData> expenseTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;


      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      @java.lang.Override
      public HrHtrData.HTRExpenseTypeDataOrBuilder getExpenseTypesOrBuilder(
          int index) {
        // Two storage modes: a plain list until a nested builder is first requested, then the
        // RepeatedFieldBuilderV3; reads must go to whichever one is live.
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.get(index);
        } else {
          return expenseTypesBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      @java.lang.Override
      public java.util.List<? extends HrHtrData.HTRExpenseTypeDataOrBuilder> 
           getExpenseTypesOrBuilderList() {
        if (expenseTypesBuilder_ != null) {
          return expenseTypesBuilder_.getMessageOrBuilderList();
        } else {
          // Wrapped so callers cannot change the builder's list behind its back and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(expenseTypes_);
        }
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public HrHtrData.HTRExpenseTypeData.Builder addExpenseTypesBuilder() {
        // Appends a default instance and returns its live builder; edits through that builder land
        // in the list without a further add call.
        return getExpenseTypesFieldBuilder().addBuilder(
            HrHtrData.HTRExpenseTypeData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public HrHtrData.HTRExpenseTypeData.Builder addExpenseTypesBuilder(
          int index) {
        // Same as the no-index form but inserts at index, shifting later elements; an index
        // outside 0..size fails in the field builder.
        return getExpenseTypesFieldBuilder().addBuilder(
            index, HrHtrData.HTRExpenseTypeData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public java.util.List<HrHtrData.HTRExpenseTypeData.Builder> 
           getExpenseTypesBuilderList() {
        // Calling this switches the field permanently into field-builder mode.
        return getExpenseTypesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> 
          getExpenseTypesFieldBuilder() {
        if (expenseTypesBuilder_ == null) {
          expenseTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder>(
                  expenseTypes_,
                  ((bitField0_ & 0x00000200) != 0),
                  getParentForChildren(),
                  isClean());
          // Once the field builder exists it owns the elements, so the plain list is dropped;
          // every accessor checks expenseTypesBuilder_ first and never reads expenseTypes_ again
          // after this point.
          expenseTypes_ = null;
        }
        return expenseTypesBuilder_;
      }

      /**
       * Once a field builder exists it owns the elements, so every change goes through it; the
       * plain list is only touched while suppliersBuilder_ is still null.
       */
      public Builder removeSuppliers(int index) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.remove(index);
          onChanged();
        } else {
          suppliersBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder getSuppliersBuilder(
          int index) {
        // Asking for an element builder always switches this field to the field-builder path for
        // good, even when the caller only reads from it.
        return getSuppliersFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder getSuppliersOrBuilder(
          int index) {
        if (suppliersBuilder_ == null) {
          // Without a field builder the stored message itself serves as the OrBuilder view.
          return suppliers_.get(index);  } else {
          return suppliersBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>
           getSuppliersOrBuilderList() {
        if (suppliersBuilder_ != null) {
          return suppliersBuilder_.getMessageOrBuilderList();
        } else {
          // Read-only view: callers cannot change the builder's list behind its back, but they
          // will see later changes made through the builder.
          return java.util.Collections.unmodifiableList(suppliers_);
        }
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder addSuppliersBuilder() {
        // Adds a default instance and returns its builder; changes to that builder show up in this
        // list when the message is built.
        return getSuppliersFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.getDefaultInstance());
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder addSuppliersBuilder(
          int index) {
        return getSuppliersFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.getDefaultInstance());
      }

      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder>
           getSuppliersBuilderList() {
        return getSuppliersFieldBuilder().getBuilderList();
      }

      // Moves the plain list into a field builder on first use; the list is then no longer used.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>
          getSuppliersFieldBuilder() {
        if (suppliersBuilder_ == null) {
          // The suppliers list is handed over together with its 0x00000080 flag, so the field
          // builder copies it on first change unless this builder already owns it.
          suppliersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>(
                  suppliers_,
                  ((bitField0_ & 0x00000080) != 0),
                  getParentForChildren(),
                  isClean());
          suppliers_ = null;
        }
        return suppliersBuilder_;
      }

      /**
       * Copy-on-write: the list starts as the shared immutable empty list or a list handed in from
       * elsewhere, so it is copied into a private ArrayList before the first in-place change. Bit
       * 0x00000100 records that the copy has been made; without it every add, set or remove would
       * try to change a list this builder does not own.
       */
      private void ensureVatRatesIsMutable() {
        if (!((bitField0_ & 0x00000100) != 0)) {
          vatRates_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData>(vatRates_);
          bitField0_ |= 0x00000100;
         }
      }

      @java.lang.Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> getVatRatesList() {
        if (vatRatesBuilder_ == null) {
          // A read-only view of the current list, not a copy, so it tracks later changes until the
          // list is swapped for a copy.
          return java.util.Collections.unmodifiableList(vatRates_);
        } else {
          return vatRatesBuilder_.getMessageList();
        }
      }

      @java.lang.Override
      public int getVatRatesCount() {
        if (vatRatesBuilder_ == null) {
          // The count comes from whichever of the two stores is in use; only one of them is
          // non-null at a time once a field builder exists.
          return vatRates_.size();
        } else {
          return vatRatesBuilder_.getCount();
        }
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData getVatRates(int index) {
        if (vatRatesBuilder_ == null) {
          return vatRates_.get(index);
        } else {
          return vatRatesBuilder_.getMessage(index);
        }
      }

      public Builder setVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          // The plain list would accept null, so null is rejected here; the field builder branch
          // leaves that check to RepeatedFieldBuilderV3.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          vatRates_.set(index, value);
          onChanged();
        } else {
          vatRatesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        // The builder's current state is built into an immutable message now, so later changes to
        // builderForValue are not seen in this list.
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          // An index outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.set, after
          // the list may already have been copied.
          vatRates_.set(index, builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addVatRates(com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          vatRates_.add(value);
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          // Index may equal the size, which appends; anything larger throws
          // IndexOutOfBoundsException.
          vatRates_.add(index, value);
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addVatRates(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.add(builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.add(index, builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllVatRates(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> values) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          // The protobuf helper checks the values for nulls as it adds them; the list has already
          // been made mutable, so the elements land in this builder's own copy.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, vatRates_);
          onChanged();
        } else {
          vatRatesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder clearVatRates() {
        if (vatRatesBuilder_ == null) {
          // Going back to the shared empty list makes the old list unreachable from here; the bit
          // is cleared so that the next change copies again instead of changing the shared empty
          // list.
          vatRates_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          vatRatesBuilder_.clear();
        }
        return this;
      }

      public Builder removeVatRates(int index) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.remove(index);
          onChanged();
        } else {
          vatRatesBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder getVatRatesBuilder(
          int index) {
        // As for suppliers, this permanently moves vatRates into the field builder.
        return getVatRatesFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder getVatRatesOrBuilder(
          int index) {
        if (vatRatesBuilder_ == null) {
          return vatRates_.get(index);  } else {
          return vatRatesBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>
           getVatRatesOrBuilderList() {
        if (vatRatesBuilder_ != null) {
          return vatRatesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(vatRates_);
        }
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder addVatRatesBuilder() {
        return getVatRatesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.getDefaultInstance());
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder addVatRatesBuilder(
          int index) {
        return getVatRatesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.getDefaultInstance());
      }

      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder>
           getVatRatesBuilderList() {
        return getVatRatesFieldBuilder().getBuilderList();
      }

      // Moves the plain list into a field builder on first use; the list is then no longer used.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>
          getVatRatesFieldBuilder() {
        if (vatRatesBuilder_ == null) {
          // The mutability bit is passed on so the field builder knows whether it may change
          // vatRates_ in place or must copy it first. After this, vatRates_ is null, and every
          // accessor has to check vatRatesBuilder_ first.
          vatRatesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>(
                  vatRates_,
                  ((bitField0_ & 0x00000100) != 0),
                  getParentForChildren(),
                  isClean());
          vatRates_ = null;
        }
        return vatRatesBuilder_;
      }

      /**
       * Copy-on-write guard for expenseTypes_, keyed on bit 0x00000200; it follows the same rule
       * as ensureVatRatesIsMutable.
       */
      private void ensureExpenseTypesIsMutable() {
        if (!((bitField0_ & 0x00000200) != 0)) {
          expenseTypes_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData>(expenseTypes_);
          bitField0_ |= 0x00000200;
         }
      }

      @java.lang.Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> getExpenseTypesList() {
        if (expenseTypesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(expenseTypes_);
        } else {
          return expenseTypesBuilder_.getMessageList();
        }
      }

      @java.lang.Override
      public int getExpenseTypesCount() {
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.size();
        } else {
          return expenseTypesBuilder_.getCount();
        }
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData getExpenseTypes(int index) {
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.get(index);
        } else {
          return expenseTypesBuilder_.getMessage(index);
        }
      }

      public Builder setExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.set(index, value);
          onChanged();
        } else {
          expenseTypesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.set(index, builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addExpenseTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(value);
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(index, value);
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addExpenseTypes(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(index, builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllExpenseTypes(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> values) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, expenseTypes_);
          onChanged();
        } else {
          expenseTypesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder clearExpenseTypes() {
        if (expenseTypesBuilder_ == null) {
          // Same reset as for vatRates: the bit 0x00000200 must be cleared together with the list,
          // or a later add would try to change the immutable empty list.
          expenseTypes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000200);
          onChanged();
        } else {
          expenseTypesBuilder_.clear();
        }
        return this;
      }

      public Builder removeExpenseTypes(int index) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.remove(index);
          onChanged();
        } else {
          expenseTypesBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder getExpenseTypesBuilder(
          int index) {
        // As for the other fields, this permanently moves expenseTypes into the field builder.
        return getExpenseTypesFieldBuilder().getBuilder(index);
      }
            private List<HrHtrData.HTRMerchantCategoryData> merchantCategories_ = Collections.emptyList();
      /**
       * Copy-on-write: the list starts as the shared immutable empty list, or a list the builder
       * does not own, so the first mutation copies it into an ArrayList and sets bit 0x00000400 so
       * later mutations skip the copy.
       */
      private void ensureMerchantCategoriesIsMutable() {
        if (!((bitField0_ & 0x00000400) != 0)) {
          merchantCategories_ = new java.util.ArrayList<HrHtrData.HTRMerchantCategoryData>(merchantCategories_);
          bitField0_ |= 0x00000400;
         }
      }
            private RepeatedFieldBuilderV3<HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public java.util.List<HrHtrData.HTRMerchantCategoryData> getMerchantCategoriesList() {
        // The unmodifiable view still reflects later changes to merchantCategories_ until the next
        // copy replaces it.
        if (merchantCategoriesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(merchantCategories_);
        } else {
          return merchantCategoriesBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public int getMerchantCategoriesCount() {
        if (merchantCategoriesBuilder_ == null) {
          return merchantCategories_.size();
        } else {
          return merchantCategoriesBuilder_.getCount();
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public HrHtrData.HTRMerchantCategoryData getMerchantCategories(int index) {
        if (merchantCategoriesBuilder_ == null) {
          return merchantCategories_.get(index);
        } else {
          return merchantCategoriesBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder setMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData value) {
        // Null is rejected here only on the plain-list path; on the field-builder path the check
        // is left to setMessage.
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Must precede set(), or set() would hit an immutable list.
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.set(index, value);
          // Notifies the parent builder and marks this one dirty so a cached built message is not
          // reused.
          onChanged();
        } else {
          merchantCategoriesBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder setMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          // The builder is built at call time, so later changes to builderForValue are not seen in
          // the list.
          merchantCategories_.set(index, builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(HrHtrData.HTRMerchantCategoryData value) {
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(value);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData value) {
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(index, value);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(index, builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addAllMerchantCategories(
          java.lang.Iterable<? extends HrHtrData.HTRMerchantCategoryData> values) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          // The protobuf addAll helper is used because it rejects null elements; a null partway
          // through can leave earlier elements already added.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, merchantCategories_);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder clearMerchantCategories() {
        // Reset to the shared empty list and drop the ownership bit, so the next mutation copies
        // again rather than writing into the shared instance.
        if (merchantCategoriesBuilder_ == null) {
          merchantCategories_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
          onChanged();
        } else {
          merchantCategoriesBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder removeMerchantCategories(int index) {
        if (merchantCategoriesBuilder_ == null) {
          // Copies first even though it only removes, because the current list may be immutable or
          // shared; an out-of-range index throws.
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.remove(index);
          onChanged();
        } else {
          merchantCategoriesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder getMerchantCategoriesBuilder(
          int index) {
        // Forces field-builder mode; index must already exist.
        return getMerchantCategoriesFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public HrHtrData.HTRMerchantCategoryDataOrBuilder getMerchantCategoriesOrBuilder(
          int index) {
        if (merchantCategoriesBuilder_ == null) {
          // The returned element is an immutable message, which satisfies the OrBuilder type.
          return merchantCategories_.get(index);  } else {
          return merchantCategoriesBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public java.util.List<? extends HrHtrData.HTRMerchantCategoryDataOrBuilder> 
           getMerchantCategoriesOrBuilderList() {
        if (merchantCategoriesBuilder_ != null) {
          return merchantCategoriesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(merchantCategories_);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder addMerchantCategoriesBuilder() {
        return getMerchantCategoriesFieldBuilder().addBuilder(
            HrHtrData.HTRMerchantCategoryData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder addMerchantCategoriesBuilder(
          int index) {
        return getMerchantCategoriesFieldBuilder().addBuilder(
            index, HrHtrData.HTRMerchantCategoryData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public java.util.List<HrHtrData.HTRMerchantCategoryData.Builder> 
           getMerchantCategoriesBuilderList() {
        return getMerchantCategoriesFieldBuilder().getBuilderList();
      }
      /**
       * The field builder is created lazily so messages that never use nested builders avoid its
       * cost.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> 
          getMerchantCategoriesFieldBuilder() {
        if (merchantCategoriesBuilder_ == null) {
          merchantCategoriesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder>(
                  merchantCategories_,
                  ((bitField0_ & 0x00000400) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now holds the elements; clearing the list keeps any stray access
          // from reading stale data.
          merchantCategories_ = null;
        }
        return merchantCategoriesBuilder_;
      }
            private List<HrCommonData.CustomerData> customers_ = Collections.emptyList();
      /**
       * Same copy-on-write rule as merchantCategories, using bit 0x00000800; each repeated field
       * has its own bit so copying one never affects another.
       */
      private void ensureCustomersIsMutable() {
        if (!((bitField0_ & 0x00000800) != 0)) {
          customers_ = new java.util.ArrayList<HrCommonData.CustomerData>(customers_);
          bitField0_ |= 0x00000800;
         }
      }
            private RepeatedFieldBuilderV3<HrCommonData.CustomerData, HrCommonData.CustomerData.Builder, HrCommonData.CustomerDataOrBuilder> customersBuilder_;

            /**
             * Before the field builder exists, this returns a read-only view of the current list.
             */
            @java.lang.Override
            public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder>
                getCustomersOrBuilderList() {
              if (customersBuilder_ != null) {
                return customersBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(customers_);
              }
            }
            /**
             * The new element starts as the default instance and is edited through the returned
             * builder. Calling this permanently switches the field to field-builder mode.
             */
            public com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder addCustomersBuilder() {
              return getCustomersFieldBuilder().addBuilder(
                  com.renvalor.hrprotobuf.HrCommonData.CustomerData.getDefaultInstance());
            }
            public com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder addCustomersBuilder(
                int index) {
              return getCustomersFieldBuilder().addBuilder(
                  index, com.renvalor.hrprotobuf.HrCommonData.CustomerData.getDefaultInstance());
            }
            public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder>
                getCustomersBuilderList() {
              return getCustomersFieldBuilder().getBuilderList();
            }
            // Lazily creates the field builder and hands the current list over to it.
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder> 
                    getCustomersFieldBuilder() {
              // Once the field builder exists, customers_ is set to null and the field builder
              // holds the elements. From then on every accessor must take the customersBuilder_
              // branch, so the null test on customersBuilder_ is what picks the storage mode.
              if (customersBuilder_ == null) {
                customersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder>(
                        customers_,
                        ((bitField0_ & 0x00000800) != 0),
                        getParentForChildren(),
                        isClean());
                // Nulling the list stops the two copies of the data from drifting apart. Any later
                // direct use of customers_ would throw NullPointerException, which makes that
                // mistake visible.
                customers_ = null;
              }
              return customersBuilder_;
            }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public java.util.List<HrCommonData.CustomerData> getCustomersList() {
        if (customersBuilder_ == null) {
          // Read-only view; mutation must go through the Builder methods so onChanged() runs.
          return java.util.Collections.unmodifiableList(customers_);
        } else {
          return customersBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public int getCustomersCount() {
        if (customersBuilder_ == null) {
          return customers_.size();
        } else {
          return customersBuilder_.getCount();
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public HrCommonData.CustomerData getCustomers(int index) {
        if (customersBuilder_ == null) {
          return customers_.get(index);
        } else {
          return customersBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder setCustomers(
          int index, HrCommonData.CustomerData value) {
        // Null is rejected explicitly because the plain list would otherwise accept it and the
        // fault would surface only at build time.
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          customers_.set(index, value);
          onChanged();
        } else {
          customersBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder setCustomers(
          int index, HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // builderForValue is built immediately; it is not kept, so modifying it afterwards has
          // no effect here.
          customers_.set(index, builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(HrCommonData.CustomerData value) {
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          customers_.add(value);
          onChanged();
        } else {
          customersBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          int index, HrCommonData.CustomerData value) {
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          // Insertion shifts later elements right; index may equal the size to append.
          customers_.add(index, value);
          onChanged();
        } else {
          customersBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          customers_.add(builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          int index, HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          customers_.add(index, builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addAllCustomers(
          java.lang.Iterable<? extends HrCommonData.CustomerData> values) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // Copying happens before addAll, and nulls within values are rejected by the helper.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, customers_);
          onChanged();
        } else {
          customersBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder clearCustomers() {
        // Clearing in plain-list mode releases ownership with the bit so no copy is shared between
        // builds.
        if (customersBuilder_ == null) {
          customers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
          onChanged();
        } else {
          // In field-builder mode the builder itself is kept and only emptied, so storage never
          // switches back to a plain list.
          customersBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder removeCustomers(int index) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // An invalid index throws after the copy has been made; the contents stay unchanged.
          customers_.remove(index);
          onChanged();
        } else {
          customersBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public HrCommonData.CustomerData.Builder getCustomersBuilder(
          int index) {
        // Returns a live nested builder; changes to it show up when this builder is built.
        return getCustomersFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public HrCommonData.CustomerDataOrBuilder getCustomersOrBuilder(
          int index) {
        if (customersBuilder_ == null) {
          // Without a field builder only immutable messages are stored, so the element itself is
          // returned.
          return customers_.get(index);  } else {
          return customersBuilder_.getMessageOrBuilder(index);
        }
      }
            private List<HrCommonData.CostCenterData> costcenters_ = Collections.emptyList();
          // Replaces the shared immutable list with a private copy before the first write.
          private void ensureCostcentersIsMutable() {
            // The bit is checked so the copy happens only once. Later writes go straight to the
            // private ArrayList until a clear resets the bit. For example, bitField0_ of
            // 0x00001000 skips the copy, while 0 copies and then sets it.
            if (!((bitField0_ & 0x00001000) != 0)) {
              // A read-only view handed out earlier by getCostcentersList wraps the old list.
              // After this copy, that view no longer shows later writes.
              costcenters_ = new java.util.ArrayList<com.renvalor.hrprotobuf.HrCommonData.CostCenterData>(costcenters_);
              bitField0_ |= 0x00001000;
             }
          }
            private RepeatedFieldBuilderV3<HrCommonData.CostCenterData, HrCommonData.CostCenterData.Builder, HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;

          /**
           * In list mode, the result is a read-only view. Callers must not keep it across writes
           * and expect it to track them, because the first write swaps in a new list.
           */
          @java.lang.Override
          @java.lang.Deprecated
          public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData> getCostcentersList() {
            if (costcentersBuilder_ == null) {
              return java.util.Collections.unmodifiableList(costcenters_);
            } else {
              return costcentersBuilder_.getMessageList();
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public int getCostcentersCount() {
            if (costcentersBuilder_ == null) {
              return costcenters_.size();
            } else {
              return costcentersBuilder_.getCount();
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData getCostcenters(int index) {
            if (costcentersBuilder_ == null) {
              return costcenters_.get(index);
            } else {
              return costcentersBuilder_.getMessage(index);
            }
          }
          @java.lang.Deprecated
          public Builder setCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            // The null check exists only in list mode, because ArrayList would accept null
            // silently. In field-builder mode, the value goes to RepeatedFieldBuilderV3 unchecked
            // here.
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              // The copy must happen before set, or the write would hit the shared immutable list.
              // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
              ensureCostcentersIsMutable();
              costcenters_.set(index, value);
              // onChanged runs only after the list is updated, so a parent notified of the change
              // sees the new contents.
              onChanged();
            } else {
              costcentersBuilder_.setMessage(index, value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder setCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            // builderForValue.build() is called in both branches, so a null builder throws
            // NullPointerException before anything is stored. The snapshot is taken now, so later
            // edits to builderForValue do not show up here.
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.set(index, builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureCostcentersIsMutable();
              costcenters_.add(value);
              onChanged();
            } else {
              costcentersBuilder_.addMessage(value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureCostcentersIsMutable();
              // The index may equal size to append. Anything beyond that throws and leaves the
              // list unchanged, though it has already been copied.
              costcenters_.add(index, value);
              onChanged();
            } else {
              costcentersBuilder_.addMessage(index, value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.add(builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.add(index, builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addAllCostcenters(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.HrCommonData.CostCenterData> values) {
            if (costcentersBuilder_ == null) {
              // The list is made mutable first because AbstractMessageLite.Builder.addAll appends
              // into costcenters_ directly. An empty iterable still costs the copy and still calls
              // onChanged.
              ensureCostcentersIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                  values, costcenters_);
              onChanged();
            } else {
              costcentersBuilder_.addAllMessages(values);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder clearCostcenters() {
            if (costcentersBuilder_ == null) {
              // Resetting to the shared empty list and clearing the bit keeps a cleared builder
              // cheap. The next write copies again instead of reusing the old ArrayList.
              costcenters_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00001000);
              onChanged();
            } else {
              costcentersBuilder_.clear();
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder removeCostcenters(int index) {
            // The list is copied even when index is out of range. The remove call then throws and
            // the builder is left with an unchanged private copy.
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.remove(index);
              onChanged();
            } else {
              costcentersBuilder_.remove(index);
            }
            return this;
          }
          /**
           * Getting a nested builder forces field-builder mode. This cannot be undone for this
           * builder, and edits made through the returned builder become part of this field.
           */
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder getCostcentersBuilder(
            int index) {
            return getCostcentersFieldBuilder().getBuilder(index);
          }
          @java.lang.Override
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder getCostcentersOrBuilder(
            int index) {
            // In list mode, the stored message itself serves as the OrBuilder view.
            if (costcentersBuilder_ == null) {
              return costcenters_.get(index);  } else {
              return costcentersBuilder_.getMessageOrBuilder(index);
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>
               getCostcentersOrBuilderList() {
            if (costcentersBuilder_ != null) {
              return costcentersBuilder_.getMessageOrBuilderList();
            } else {
              return java.util.Collections.unmodifiableList(costcenters_);
            }
          }
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder addCostcentersBuilder() {
            return getCostcentersFieldBuilder().addBuilder(
                com.renvalor.hrprotobuf.HrCommonData.CostCenterData.getDefaultInstance());
          }
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder addCostcentersBuilder(
            int index) {
            return getCostcentersFieldBuilder().addBuilder(
                index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.getDefaultInstance());
          }
          @java.lang.Deprecated
          public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder>
               getCostcentersBuilderList() {
            return getCostcentersFieldBuilder().getBuilderList();
          }
          // Lazily creates the field builder and hands the current list over to it.
          private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>
            getCostcentersFieldBuilder() {
            // The construction order matters. costcenters_ and the 0x00001000 bit must be read
            // before costcenters_ is nulled.
            if (costcentersBuilder_ == null) {
              costcentersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>(
                    costcenters_,
                    ((bitField0_ & 0x00001000) != 0),
                    getParentForChildren(),
                    isClean());
              costcenters_ = null;
            }
            return costcentersBuilder_;
          }
            private List<HrCommonData.JobOrderData> joborders_ = Collections.emptyList();
        // Replaces the shared immutable list with a private copy before the first write.
        private void ensureJobordersIsMutable() {
          // This works the same way as for cost centers, using bit 0x00002000. Clearing it in
          // clearJoborders forces a fresh copy on the next write.
          if (!((bitField0_ & 0x00002000) != 0)) {
            // Copying protects the immutable empty list and any list still shared with a built
            // message from being modified.
            joborders_ = new java.util.ArrayList<com.renvalor.hrprotobuf.HrCommonData.JobOrderData>(joborders_);
            bitField0_ |= 0x00002000;
           }
        }
            private RepeatedFieldBuilderV3<HrCommonData.JobOrderData, HrCommonData.JobOrderData.Builder, HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;
          @java.lang.Override
          @java.lang.Deprecated
        public java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData> getJobordersList() {
          if (jobordersBuilder_ == null) {
            return java.util.Collections.unmodifiableList(joborders_);
          } else {
            return jobordersBuilder_.getMessageList();
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public int getJobordersCount() {
          if (jobordersBuilder_ == null) {
            return joborders_.size();
          } else {
            return jobordersBuilder_.getCount();
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData getJoborders(int index) {
          if (jobordersBuilder_ == null) {
            return joborders_.get(index);
          } else {
            return jobordersBuilder_.getMessage(index);
          }
        }
          @java.lang.Deprecated
        public Builder setJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          // The null check applies only in list mode. The RepeatedFieldBuilderV3 branch passes the
          // value on as is.
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.set(index, value);
            onChanged();
          } else {
            jobordersBuilder_.setMessage(index, value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder setJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          // build() is called before storing, so a null builderForValue fails with
          // NullPointerException. Later changes to that builder are not reflected here.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.set(index, builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.add(value);
            onChanged();
          } else {
            jobordersBuilder_.addMessage(value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.add(index, value);
            onChanged();
          } else {
            jobordersBuilder_.addMessage(index, value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.add(builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.add(index, builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addAllJoborders(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.HrCommonData.JobOrderData> values) {
          // The copy comes first because addAll writes into joborders_. An empty iterable still
          // triggers the copy and onChanged.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, joborders_);
            onChanged();
          } else {
            jobordersBuilder_.addAllMessages(values);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder clearJoborders() {
          // Going back to the shared empty list, with the ownership bit cleared, means the next
          // write allocates a new ArrayList.
          if (jobordersBuilder_ == null) {
            joborders_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00002000);
            onChanged();
          } else {
            jobordersBuilder_.clear();
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder removeJoborders(int index) {
          // The list is made mutable before the index is checked. An out-of-range index throws
          // after the copy but before onChanged.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.remove(index);
            onChanged();
          } else {
            jobordersBuilder_.remove(index);
          }
          return this;
        }
          /**
           * This switches joborders to field-builder mode for the rest of this builder's life.
           * joborders_ becomes null from then on.
           */
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder getJobordersBuilder(
            int index) {
          return getJobordersFieldBuilder().getBuilder(index);
        }
          @java.lang.Override
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder getJobordersOrBuilder(
            int index) {
          if (jobordersBuilder_ == null) {
            return joborders_.get(index);  } else {
            return jobordersBuilder_.getMessageOrBuilder(index);
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>
             getJobordersOrBuilderList() {
          if (jobordersBuilder_ != null) {
            return jobordersBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(joborders_);
          }
        }
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder addJobordersBuilder() {
          return getJobordersFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.HrCommonData.JobOrderData.getDefaultInstance());
        }
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder addJobordersBuilder(
            int index) {
          return getJobordersFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.getDefaultInstance());
        }
          @java.lang.Deprecated
        public java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder>
             getJobordersBuilderList() {
          return getJobordersFieldBuilder().getBuilderList();
        }
        // Lazily creates the field builder and hands the current list over to it.
        private com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>
            getJobordersFieldBuilder() {
          // Ownership is read from bit 0x00002000 before joborders_ is cleared. Reversing these
          // steps would hand the field builder a null list.
          if (jobordersBuilder_ == null) {
            jobordersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>(
                    joborders_,
                    ((bitField0_ & 0x00002000) != 0),
                    getParentForChildren(),
                    isClean());
            joborders_ = null;
          }
          return jobordersBuilder_;
        }
            private List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_ = Collections.emptyList();

      // Copies the list before its first change so a shared list is never modified.
      private void ensureBiohazardTravelLevelsIsMutable() {
        if ((bitField0_ & 0x00004000) == 0) {
          // A private copy is taken because the starting list may be the shared empty list, which
          // cannot be modified, or a list taken over from another message.
          biohazardTravelLevels_ = new ArrayList<HrHtrData.HTRBiohazardTravelLevelsData>(biohazardTravelLevels_);
          // Bit 0x00004000 records that biohazardTravelLevels_ is now a private ArrayList;
          // clearing the field resets it so the next change copies again.
          bitField0_ |= 0x00004000;
        }
      }
            private RepeatedFieldBuilderV3<HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;

      @Override
      public java.util.List<HrHtrData.HTRBiohazardTravelLevelsData> getBiohazardTravelLevelsList() {
        // Reads come from the plain list until a nested builder has been requested, and from the
        // field builder afterwards.
        if (biohazardTravelLevelsBuilder_ == null) {
          // Returned read-only so callers cannot change the list behind the builder and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(biohazardTravelLevels_);
        } else {
          return biohazardTravelLevelsBuilder_.getMessageList();
        }
      }
      @Override
      public int getBiohazardTravelLevelsCount() {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.size();
        } else {
          return biohazardTravelLevelsBuilder_.getCount();
        }
      }
      @Override
      public HrHtrData.HTRBiohazardTravelLevelsData getBiohazardTravelLevels(int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.get(index);
        } else {
          return biohazardTravelLevelsBuilder_.getMessage(index);
        }
      }
      public Builder setBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData value) {
        // Null is rejected here only on the plain-list path; once the field builder is active, the
        // check is left to it.
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.set(index, value);
          // Notifies the parent builder, if any, that this message changed, so cached built values
          // are not reused.
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          // The given builder is built at once, so later changes to that builder do not reach this
          // list.
          biohazardTravelLevels_.set(index, builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(HrHtrData.HTRBiohazardTravelLevelsData value) {
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(value);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData value) {
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(index, value);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(index, builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllBiohazardTravelLevels(
          Iterable<? extends HrHtrData.HTRBiohazardTravelLevelsData> values) {
        if (biohazardTravelLevelsBuilder_ == null) {
          // The private copy is made before adding, so a failure part way through leaves only this
          // builder's own list changed.
          ensureBiohazardTravelLevelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, biohazardTravelLevels_);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearBiohazardTravelLevels() {
        if (biohazardTravelLevelsBuilder_ == null) {
          // Goes back to the shared empty list instead of clearing in place, so the next change
          // copies again.
          biohazardTravelLevels_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.clear();
        }
        return this;
      }
      public Builder removeBiohazardTravelLevels(int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.remove(index);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Asking for a nested builder switches the field for good to field-builder mode.
       */
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder getBiohazardTravelLevelsBuilder(
          int index) {
        return getBiohazardTravelLevelsFieldBuilder().getBuilder(index);
      }
      @Override
      public HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder getBiohazardTravelLevelsOrBuilder(
          int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.get(index);  } else {
          return biohazardTravelLevelsBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public java.util.List<? extends HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>
           getBiohazardTravelLevelsOrBuilderList() {
        if (biohazardTravelLevelsBuilder_ != null) {
          return biohazardTravelLevelsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(biohazardTravelLevels_);
        }
      }
      /**
       * Appends a new element that starts as the default instance and returns its builder for
       * editing in place.
       */
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder addBiohazardTravelLevelsBuilder() {
        return getBiohazardTravelLevelsFieldBuilder().addBuilder(
            HrHtrData.HTRBiohazardTravelLevelsData.getDefaultInstance());
      }
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder addBiohazardTravelLevelsBuilder(
          int index) {
        return getBiohazardTravelLevelsFieldBuilder().addBuilder(
            index, HrHtrData.HTRBiohazardTravelLevelsData.getDefaultInstance());
      }
      public java.util.List<HrHtrData.HTRBiohazardTravelLevelsData.Builder>
           getBiohazardTravelLevelsBuilderList() {
        return getBiohazardTravelLevelsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>
          getBiohazardTravelLevelsFieldBuilder() {
        if (biohazardTravelLevelsBuilder_ == null) {
          // Hands the current list to the field builder, passing whether the builder already owns
          // it as a private copy, so the field builder knows whether it must copy before changing
          // it.
          biohazardTravelLevelsBuilder_ = new RepeatedFieldBuilderV3<
              HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>(
                  biohazardTravelLevels_,
                  ((bitField0_ & 0x00004000) == 0x00004000),
                  getParentForChildren(),
                  isClean());
          // From here on the field builder is the only holder of the elements; every accessor
          // checks biohazardTravelLevelsBuilder_ first, so this null list is never read.
          biohazardTravelLevels_ = null;
        }
        return biohazardTravelLevelsBuilder_;
      }
            private List<HrEntitiesGtl.EntityData> entities_ = Collections.emptyList();

      // Copies the list before its first change so a shared list is never modified.
      private void ensureEntitiesIsMutable() {
        if ((bitField0_ & 0x00008000) == 0) {
          // A private copy is taken because the starting list may be the shared empty list, which
          // cannot be modified, or a list taken over from another message.
          entities_ = new ArrayList<HrEntitiesGtl.EntityData>(entities_);
          // Bit 0x00008000 plays the same role for entities_ as 0x00004000 does for the biohazard
          // list.
          bitField0_ |= 0x00008000;
        }
      }
            private RepeatedFieldBuilderV3<HrEntitiesGtl.EntityData, HrEntitiesGtl.EntityData.Builder, HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;

      public com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder addEntitiesBuilder() {
        return getEntitiesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.getDefaultInstance());
      }
      public com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder addEntitiesBuilder(
          int index) {
        return getEntitiesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.getDefaultInstance());
      }
      public java.util.List<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder> 
           getEntitiesBuilderList() {
        return getEntitiesFieldBuilder().getBuilderList();
      }
      // On first use, hands the plain entity list over to a field builder.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder> 
          getEntitiesFieldBuilder() {
        if (entitiesBuilder_ == null) {
          entitiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder>(
                  entities_,
                  ((bitField0_ & 0x00008000) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on the field builder owns the entities, and entities_ stays null. Any code
          // that reads entities_ directly after this point would hit a null.
          entities_ = null;
        }
        return entitiesBuilder_;
      }

      // Copies the list before the first change, so a shared list is never modified.
      private void ensureCustomItemRoutesIsMutable() {
        // The copy is made at most once per ownership. Until clearCustomItemRoutes resets the bit,
        // further writes go straight into the list that was already copied.
        if (!((bitField0_ & 0x00010000) != 0)) {
          customItemRoutes_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord>(customItemRoutes_);
          bitField0_ |= 0x00010000;
         }
      }

      @java.lang.Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> getCustomItemRoutesList() {
        if (customItemRoutesBuilder_ == null) {
          // The list is wrapped read-only so callers cannot skip onChanged or the copy-on-write
          // step. Before the first write it can still be the shared empty list.
          return java.util.Collections.unmodifiableList(customItemRoutes_);
        } else {
          return customItemRoutesBuilder_.getMessageList();
        }
      }
      @java.lang.Override
      public int getCustomItemRoutesCount() {
        if (customItemRoutesBuilder_ == null) {
          return customItemRoutes_.size();
        } else {
          return customItemRoutesBuilder_.getCount();
        }
      }
      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord getCustomItemRoutes(int index) {
        if (customItemRoutesBuilder_ == null) {
          return customItemRoutes_.get(index);
        } else {
          return customItemRoutesBuilder_.getMessage(index);
        }
      }
      public Builder setCustomItemRoutes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord value) {
        if (customItemRoutesBuilder_ == null) {
          // The field builder path has no null check here, so this check keeps null out of the
          // plain list before the list is copied.
          java.util.Objects.requireNonNull(value);
          ensureCustomItemRoutesIsMutable();
          customItemRoutes_.set(index, value);
          onChanged();
        } else {
          customItemRoutesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setCustomItemRoutes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder builderForValue) {
        if (customItemRoutesBuilder_ == null) {
          ensureCustomItemRoutesIsMutable();
          // build() runs now, so later changes to builderForValue do not affect the stored
          // element.
          customItemRoutes_.set(index, builderForValue.build());
          onChanged();
        } else {
          customItemRoutesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addCustomItemRoutes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord value) {
        if (customItemRoutesBuilder_ == null) {
          java.util.Objects.requireNonNull(value);
          ensureCustomItemRoutesIsMutable();
          customItemRoutes_.add(value);
          onChanged();
        } else {
          customItemRoutesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addCustomItemRoutes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord value) {
        if (customItemRoutesBuilder_ == null) {
          java.util.Objects.requireNonNull(value);
          ensureCustomItemRoutesIsMutable();
          customItemRoutes_.add(index, value);
          onChanged();
        } else {
          customItemRoutesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addCustomItemRoutes(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder builderForValue) {
        if (customItemRoutesBuilder_ == null) {
          ensureCustomItemRoutesIsMutable();
          customItemRoutes_.add(builderForValue.build());
          onChanged();
        } else {
          customItemRoutesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addCustomItemRoutes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder builderForValue) {
        if (customItemRoutesBuilder_ == null) {
          ensureCustomItemRoutesIsMutable();
          customItemRoutes_.add(index, builderForValue.build());
          onChanged();
        } else {
          customItemRoutesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllCustomItemRoutes(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> values) {
        if (customItemRoutesBuilder_ == null) {
          ensureCustomItemRoutesIsMutable();
          // This protobuf helper adds every element of values to the list. Depending on the
          // library, a null element may fail the call after some elements have already been added.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, customItemRoutes_);
          onChanged();
        } else {
          customItemRoutesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearCustomItemRoutes() {
        if (customItemRoutesBuilder_ == null) {
          // Going back to the shared empty list also clears the private-copy bit. Without clearing
          // it, the next add would write into the immutable empty list and throw.
          customItemRoutes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00010000);
          onChanged();
        } else {
          customItemRoutesBuilder_.clear();
        }
        return this;
      }
      public Builder removeCustomItemRoutes(int index) {
        if (customItemRoutesBuilder_ == null) {
          ensureCustomItemRoutesIsMutable();
          // Removal goes through ensureCustomItemRoutesIsMutable like every other write, so an
          // index that is out of range still forces the copy before List.remove throws.
          customItemRoutes_.remove(index);
          onChanged();
        } else {
          customItemRoutesBuilder_.remove(index);
        }
        return this;
      }
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder getCustomItemRoutesBuilder(
          int index) {
        // Asking for a child builder switches storage to the field builder for good. After that,
        // edits to the returned builder show up in this message without any further set call.
        return getCustomItemRoutesFieldBuilder().getBuilder(index);
      }
      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder getCustomItemRoutesOrBuilder(
          int index) {
        if (customItemRoutesBuilder_ == null) {
          // This returns the stored immutable message itself. Only the field builder path can
          // return a live builder.
          return customItemRoutes_.get(index);  } else {
          return customItemRoutesBuilder_.getMessageOrBuilder(index);
        }
      }
      @java.lang.Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder>
           getCustomItemRoutesOrBuilderList() {
        if (customItemRoutesBuilder_ != null) {
          return customItemRoutesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(customItemRoutes_);
        }
      }
      /**
       * The new element starts as the default instance, and the caller fills it in through the
       * returned builder.
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder addCustomItemRoutesBuilder() {
        return getCustomItemRoutesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.getDefaultInstance());
      }
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder addCustomItemRoutesBuilder(
          int index) {
        return getCustomItemRoutesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.getDefaultInstance());
      }
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder> 
           getCustomItemRoutesBuilderList() {
        return getCustomItemRoutesFieldBuilder().getBuilderList();
      }
      // On first use, hands the plain route list over to a field builder.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder> 
          getCustomItemRoutesFieldBuilder() {
        if (customItemRoutesBuilder_ == null) {
          customItemRoutesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder>(
                  customItemRoutes_,
                  ((bitField0_ & 0x00010000) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling the list here makes sure the old storage cannot be read or written after the
          // field builder has taken ownership.
          customItemRoutes_ = null;
        }
        return customItemRoutesBuilder_;
      }

      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Always true, so build() never rejects this message for missing required fields.
        return true;
      }

      @Override
      public java.util.List<HrEntitiesGtl.EntityData> getEntitiesList() {
        if (entitiesBuilder_ == null) {
          // Returned read-only so callers cannot change the list behind the builder and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(entities_);
        } else {
          return entitiesBuilder_.getMessageList();
        }
      }
      @Override
      public int getEntitiesCount() {
        if (entitiesBuilder_ == null) {
          return entities_.size();
        } else {
          return entitiesBuilder_.getCount();
        }
      }
      @Override
      public HrEntitiesGtl.EntityData getEntities(int index) {
        if (entitiesBuilder_ == null) {
          return entities_.get(index);
        } else {
          return entitiesBuilder_.getMessage(index);
        }
      }
      public Builder setEntities(
          int index, HrEntitiesGtl.EntityData value) {
        // Null is rejected here only on the plain-list path; once the field builder is active, the
        // check is left to it.
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.set(index, value);
          onChanged();
        } else {
          entitiesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setEntities(
          int index, HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          // The given builder is built at once, so later changes to that builder do not reach this
          // list.
          entities_.set(index, builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addEntities(HrEntitiesGtl.EntityData value) {
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.add(value);
          onChanged();
        } else {
          entitiesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addEntities(
          int index, HrEntitiesGtl.EntityData value) {
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.add(index, value);
          onChanged();
        } else {
          entitiesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addEntities(
          HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.add(builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addEntities(
          int index, HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.add(index, builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllEntities(
          Iterable<? extends HrEntitiesGtl.EntityData> values) {
        if (entitiesBuilder_ == null) {
          // The private copy is made before adding, so the shared or received list is never
          // modified.
          ensureEntitiesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, entities_);
          onChanged();
        } else {
          entitiesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearEntities() {
        if (entitiesBuilder_ == null) {
          // Goes back to the shared empty list and drops the owned bit, so the next change copies
          // again.
          entities_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00008000);
          onChanged();
        } else {
          entitiesBuilder_.clear();
        }
        return this;
      }
      public Builder removeEntities(int index) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.remove(index);
          onChanged();
        } else {
          entitiesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Creates the entities field builder on first use; from then on every accessor reads and
       * writes through it.
       */
      public HrEntitiesGtl.EntityData.Builder getEntitiesBuilder(
          int index) {
        return getEntitiesFieldBuilder().getBuilder(index);
      }
      @Override
      public HrEntitiesGtl.EntityDataOrBuilder getEntitiesOrBuilder(
          int index) {
        if (entitiesBuilder_ == null) {
          return entities_.get(index);  } else {
          return entitiesBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public java.util.List<? extends HrEntitiesGtl.EntityDataOrBuilder>
           getEntitiesOrBuilderList() {
        // The order of the checks is reversed compared with the other getters, but the rule is the
        // same: the field builder wins whenever it exists.
        if (entitiesBuilder_ != null) {
          return entitiesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(entities_);
        }
      }
            private List<HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCustomItemsRouteRecord, HrHtrData.HTRCustomItemsRouteRecord.Builder, HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;

			@java.lang.Override
			public Builder clone() {
				// The cast is needed because the superclass declares its own return type; the copy
				// is shallow, so nested builders and lists owned by the builder may be shared with
				// the clone.
				return super.clone();
			}

			@java.lang.Override
			public Builder setField(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
				// Like the overrides below, this only narrows the return type to Builder so
				// chained calls keep the concrete type; the behaviour is entirely the
				// superclass's.
				return super.setField(field, value);
			}

			@java.lang.Override
			public Builder clearField(final com.google.protobuf.Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}

			@java.lang.Override
			public Builder clearOneof(final com.google.protobuf.Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			@java.lang.Override
			public Builder setRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field, final int index,
					final Object value) {
				// The index must already exist in the list; the superclass does the range check.
				return super.setRepeatedField(field, index, value);
			}

			@java.lang.Override
			public Builder addRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field,
					final Object value) {
				return super.addRepeatedField(field, value);
			}

			@java.lang.Override
			public Builder mergeFrom(final com.google.protobuf.Message other) {
				// A message of the same type goes to the typed merge, which copies the fields
				// directly; any other message goes to the generic merge, which works field by
				// field through descriptors.
				if (other instanceof GetTablesTravelResponse) {
					return mergeFrom((GetTablesTravelResponse) other);
				} else {
					super.mergeFrom(other);
					// The generic merge returns the base builder type, so this instance is
					// returned to keep the concrete Builder type for call chaining.
					return this;
				}
			}

			// Lists still owned by this builder are frozen and handed over to the message.
			@java.lang.Override
			public GetTablesTravelResponse buildPartial() {
				// Builder state is transferred to the message here; no required-field check runs,
				// so a message with an unset response can be produced and only build() would
				// reject it.
				GetTablesTravelResponse result = new GetTablesTravelResponse(this);
				// The response is taken from the nested builder when one exists; the plain field
				// is then stale and must not be used, because edits go to responseBuilder_ only.
				if (responseBuilder_ == null) {
					result.response_ = response_;
				} else {
					result.response_ = responseBuilder_.build();
				}
				// Each repeated field follows the same pattern with its own bit in bitField0_:
				// carTypes is 0x1, carModels 0x2, refundTypes 0x4, carRefunds 0x8, and so on
				// doubling up to customItemRoutes at 0x10000, the seventeenth bit; a new repeated
				// field needs the next free bit, used the same way here and in the add paths.
				if (carTypesBuilder_ == null) {
					// A set bit means the builder owns a private mutable list that nothing else
					// sees; a clear bit means the list may be shared, either an empty default or
					// one taken from another message, and is passed on as it is.
					if (((bitField0_ & 0x00000001) != 0)) {
						// The list is wrapped rather than copied, so the message and this builder
						// hold the same backing storage from here on.
						carTypes_ = java.util.Collections.unmodifiableList(carTypes_);
						// Clearing the bit marks the list as shared, so the next add on this
						// builder must copy it into a new mutable list first; skipping this step
						// would let later builder edits change the message just built.
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					// With no nested field builder the field is the only source of elements, so it
					// is handed over directly after being frozen above.
					result.carTypes_ = carTypes_;
				} else {
					// Once a nested field builder exists it holds the elements, and build() on it
					// yields the immutable list for the message.
					result.carTypes_ = carTypesBuilder_.build();
				}
				if (carModelsBuilder_ == null) {
					if (((bitField0_ & 0x00000002) != 0)) {
						carModels_ = java.util.Collections.unmodifiableList(carModels_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.carModels_ = carModels_;
				} else {
					result.carModels_ = carModelsBuilder_.build();
				}
				if (refundTypesBuilder_ == null) {
					if (((bitField0_ & 0x00000004) != 0)) {
						refundTypes_ = java.util.Collections.unmodifiableList(refundTypes_);
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					result.refundTypes_ = refundTypes_;
				} else {
					result.refundTypes_ = refundTypesBuilder_.build();
				}
				if (carRefundsBuilder_ == null) {
					if (((bitField0_ & 0x00000008) != 0)) {
						carRefunds_ = java.util.Collections.unmodifiableList(carRefunds_);
						bitField0_ = (bitField0_ & ~0x00000008);
					}
					result.carRefunds_ = carRefunds_;
				} else {
					result.carRefunds_ = carRefundsBuilder_.build();
				}
				if (reasonsBuilder_ == null) {
					if (((bitField0_ & 0x00000010) != 0)) {
						reasons_ = java.util.Collections.unmodifiableList(reasons_);
						bitField0_ = (bitField0_ & ~0x00000010);
					}
					result.reasons_ = reasons_;
				} else {
					result.reasons_ = reasonsBuilder_.build();
				}
				if (contractualTreatmentsBuilder_ == null) {
					if (((bitField0_ & 0x00000020) != 0)) {
						contractualTreatments_ = java.util.Collections.unmodifiableList(contractualTreatments_);
						bitField0_ = (bitField0_ & ~0x00000020);
					}
					result.contractualTreatments_ = contractualTreatments_;
				} else {
					result.contractualTreatments_ = contractualTreatmentsBuilder_.build();
				}
				if (paymentTypesBuilder_ == null) {
					if (((bitField0_ & 0x00000040) != 0)) {
						paymentTypes_ = java.util.Collections.unmodifiableList(paymentTypes_);
						bitField0_ = (bitField0_ & ~0x00000040);
					}
					result.paymentTypes_ = paymentTypes_;
				} else {
					result.paymentTypes_ = paymentTypesBuilder_.build();
				}
				// Suppliers keep bit 0x80 and vatRates bit 0x100 in this sequence, so the bits
				// stay in field order even where the nested builders are declared elsewhere.
				if (suppliersBuilder_ == null) {
					if (((bitField0_ & 0x00000080) != 0)) {
						suppliers_ = java.util.Collections.unmodifiableList(suppliers_);
						bitField0_ = (bitField0_ & ~0x00000080);
					}
					result.suppliers_ = suppliers_;
				} else {
					result.suppliers_ = suppliersBuilder_.build();
				}
				if (vatRatesBuilder_ == null) {
					if (((bitField0_ & 0x00000100) != 0)) {
						vatRates_ = java.util.Collections.unmodifiableList(vatRates_);
						bitField0_ = (bitField0_ & ~0x00000100);
					}
					result.vatRates_ = vatRates_;
				} else {
					result.vatRates_ = vatRatesBuilder_.build();
				}
				if (expenseTypesBuilder_ == null) {
					if (((bitField0_ & 0x00000200) != 0)) {
						expenseTypes_ = java.util.Collections.unmodifiableList(expenseTypes_);
						bitField0_ = (bitField0_ & ~0x00000200);
					}
					result.expenseTypes_ = expenseTypes_;
				} else {
					result.expenseTypes_ = expenseTypesBuilder_.build();
				}
				if (merchantCategoriesBuilder_ == null) {
					if (((bitField0_ & 0x00000400) != 0)) {
						merchantCategories_ = java.util.Collections.unmodifiableList(merchantCategories_);
						bitField0_ = (bitField0_ & ~0x00000400);
					}
					result.merchantCategories_ = merchantCategories_;
				} else {
					result.merchantCategories_ = merchantCategoriesBuilder_.build();
				}
				if (customersBuilder_ == null) {
					if (((bitField0_ & 0x00000800) != 0)) {
						customers_ = java.util.Collections.unmodifiableList(customers_);
						bitField0_ = (bitField0_ & ~0x00000800);
					}
					result.customers_ = customers_;
				} else {
					result.customers_ = customersBuilder_.build();
				}
				if (costcentersBuilder_ == null) {
					if (((bitField0_ & 0x00001000) != 0)) {
						costcenters_ = java.util.Collections.unmodifiableList(costcenters_);
						bitField0_ = (bitField0_ & ~0x00001000);
					}
					result.costcenters_ = costcenters_;
				} else {
					result.costcenters_ = costcentersBuilder_.build();
				}
				if (jobordersBuilder_ == null) {
					if (((bitField0_ & 0x00002000) != 0)) {
						joborders_ = java.util.Collections.unmodifiableList(joborders_);
						bitField0_ = (bitField0_ & ~0x00002000);
					}
					result.joborders_ = joborders_;
				} else {
					result.joborders_ = jobordersBuilder_.build();
				}
				if (biohazardTravelLevelsBuilder_ == null) {
					if (((bitField0_ & 0x00004000) != 0)) {
						biohazardTravelLevels_ = java.util.Collections.unmodifiableList(biohazardTravelLevels_);
						bitField0_ = (bitField0_ & ~0x00004000);
					}
					result.biohazardTravelLevels_ = biohazardTravelLevels_;
				} else {
					result.biohazardTravelLevels_ = biohazardTravelLevelsBuilder_.build();
				}
				if (entitiesBuilder_ == null) {
					if (((bitField0_ & 0x00008000) != 0)) {
						entities_ = java.util.Collections.unmodifiableList(entities_);
						bitField0_ = (bitField0_ & ~0x00008000);
					}
					result.entities_ = entities_;
				} else {
					result.entities_ = entitiesBuilder_.build();
				}
				// This is the last repeated field and uses bit 0x10000; all seventeen bits sit
				// within one int, so a single bitField0_ covers every list in this message.
				if (customItemRoutesBuilder_ == null) {
					if (((bitField0_ & 0x00010000) != 0)) {
						customItemRoutes_ = java.util.Collections.unmodifiableList(customItemRoutes_);
						bitField0_ = (bitField0_ & ~0x00010000);
					}
					result.customItemRoutes_ = customItemRoutes_;
				} else {
					result.customItemRoutes_ = customItemRoutesBuilder_.build();
				}
				// Called after every field has been handed over so that parent builders watching
				// this one are told it has been built and stop sending change notices for it.
				onBuilt();
				return result;
			}

            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Accessors are initialised lazily on first reflective use and bound to both the
                // message class and this builder class.
                return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetTablesTravelResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used when this builder is nested in a parent builder, so that edits here can notify
             * the parent.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When alwaysUseFieldBuilders is set, every repeated field is created through its
             * field builder from the start instead of waiting for the first nested edit. The
             * response field builder is not created here.
             */
            private void maybeForceBuilderInitialization() {
                if (GetTablesTravelResponse.alwaysUseFieldBuilders) {
                    getCarTypesFieldBuilder();
                    getCarModelsFieldBuilder();
                    getRefundTypesFieldBuilder();
                    getCarRefundsFieldBuilder();
                    getReasonsFieldBuilder();
                    getContractualTreatmentsFieldBuilder();
                    getPaymentTypesFieldBuilder();
                    getSuppliersFieldBuilder();
                    getVatRatesFieldBuilder();
                    getExpenseTypesFieldBuilder();
                    getMerchantCategoriesFieldBuilder();
                    getCustomersFieldBuilder();
                    getCostcentersFieldBuilder();
                    getJobordersFieldBuilder();
                    getBiohazardTravelLevelsFieldBuilder();
                    getEntitiesFieldBuilder();
                    getCustomItemRoutesFieldBuilder();
                }
            }
        }

		private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      // Reads the field once into a local so that both tests see the same value, even if another
      // thread writes the cache meanwhile.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Nothing in this message is checked before it is cached as complete, so the first call
      // always stores 1 and every later call returns true at the first test. If a required check
      // is ever added, it has to run before this store, and a failure has to store 0.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The response is written only when a value was set. When it is unset the getter returns the
      // default instance, but nothing is written, so a reader sees the field as absent rather than
      // empty.
      if (response_ != null) {
        output.writeMessage(1, getResponse());
      }
      // Repeated fields are written one element at a time, each with its own tag, in list order.
      // An empty list writes nothing at all. The field numbers must stay identical to those used
      // in getSerializedSize, or the cached size will no longer match the bytes written.
      for (int i = 0; i < carTypes_.size(); i++) {
        output.writeMessage(2, carTypes_.get(i));
      }
      for (int i = 0; i < carModels_.size(); i++) {
        output.writeMessage(3, carModels_.get(i));
      }
      for (int i = 0; i < refundTypes_.size(); i++) {
        output.writeMessage(4, refundTypes_.get(i));
      }
      for (int i = 0; i < reasons_.size(); i++) {
        output.writeMessage(5, reasons_.get(i));
      }
      for (int i = 0; i < contractualTreatments_.size(); i++) {
        output.writeMessage(6, contractualTreatments_.get(i));
      }
      for (int i = 0; i < paymentTypes_.size(); i++) {
        output.writeMessage(7, paymentTypes_.get(i));
      }
      for (int i = 0; i < suppliers_.size(); i++) {
        output.writeMessage(8, suppliers_.get(i));
      }
      for (int i = 0; i < vatRates_.size(); i++) {
        output.writeMessage(9, vatRates_.get(i));
      }
      for (int i = 0; i < expenseTypes_.size(); i++) {
        output.writeMessage(10, expenseTypes_.get(i));
      }
      // Field numbers go straight from 10 to 12; no field 11 is written. Keep the numbering as it
      // stands, because readers match fields by number, not by position.
      for (int i = 0; i < merchantCategories_.size(); i++) {
        output.writeMessage(12, merchantCategories_.get(i));
      }
      for (int i = 0; i < customers_.size(); i++) {
        output.writeMessage(13, customers_.get(i));
      }
      for (int i = 0; i < costcenters_.size(); i++) {
        output.writeMessage(14, costcenters_.get(i));
      }
      for (int i = 0; i < joborders_.size(); i++) {
        output.writeMessage(15, joborders_.get(i));
      }
      for (int i = 0; i < carRefunds_.size(); i++) {
        output.writeMessage(16, carRefunds_.get(i));
      }
      for (int i = 0; i < biohazardTravelLevels_.size(); i++) {
        output.writeMessage(17, biohazardTravelLevels_.get(i));
      }
      // Entities use field 50 and custom item routes use field 60. Their tags take two bytes each:
      // for field 50, (50 << 3) | 2 = 402, which is above 127 and so needs two varint bytes.
      for (int i = 0; i < entities_.size(); i++) {
        output.writeMessage(50, entities_.get(i));
      }
      for (int i = 0; i < customItemRoutes_.size(); i++) {
        output.writeMessage(60, customItemRoutes_.get(i));
      }
      // Fields this message did not recognise when it was parsed are written back after all the
      // known ones. This keeps them across a read and write round trip.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed. Because the fields do not change after
      // construction, the first result is cached and returned from then on without walking the
      // lists again.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (response_ != null) {
        // The size of each embedded message is its tag, plus a varint holding its length, plus its
        // body. Example: a 10-byte body in field 2 costs 1 + 1 + 10 = 12 bytes.
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getResponse());
      }
      for (int i = 0; i < carTypes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, carTypes_.get(i));
      }
      for (int i = 0; i < carModels_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, carModels_.get(i));
      }
      for (int i = 0; i < refundTypes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, refundTypes_.get(i));
      }
      for (int i = 0; i < reasons_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, reasons_.get(i));
      }
      for (int i = 0; i < contractualTreatments_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, contractualTreatments_.get(i));
      }
      for (int i = 0; i < paymentTypes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, paymentTypes_.get(i));
      }
      for (int i = 0; i < suppliers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, suppliers_.get(i));
      }
      for (int i = 0; i < vatRates_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, vatRates_.get(i));
      }
      // Fields 1 through 15 fit their tag in one byte, because (15 << 3) | 2 = 122, which is below
      // 128. From field 16 on the tag takes two bytes: (16 << 3) | 2 = 130.
      for (int i = 0; i < expenseTypes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, expenseTypes_.get(i));
      }
      for (int i = 0; i < merchantCategories_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, merchantCategories_.get(i));
      }
      for (int i = 0; i < customers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, customers_.get(i));
      }
      for (int i = 0; i < costcenters_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, costcenters_.get(i));
      }
      for (int i = 0; i < joborders_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, joborders_.get(i));
      }
      for (int i = 0; i < carRefunds_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(16, carRefunds_.get(i));
      }
      for (int i = 0; i < biohazardTravelLevels_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(17, biohazardTravelLevels_.get(i));
      }
      for (int i = 0; i < entities_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(50, entities_.get(i));
      }
      for (int i = 0; i < customItemRoutes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(60, customItemRoutes_.get(i));
      }
      // Unknown fields count toward the total. They are written by writeTo, so leaving them out
      // here would make the cached size too small.
      size += unknownFields.getSerializedSize();
      // The cache is stored only after the full sum is done. A concurrent caller therefore sees
      // either -1 or the final value, and at worst computes the same number again.
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Builds the reflective accessors on first use for this message and its builder, then hands
      // back the shared table.
      return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetTablesTravelResponse.class, GetTablesTravelResponse.Builder.class);
    }

		public static final int RESPONSE_FIELD_NUMBER = 1;
		private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;
    /**
     * <pre>
     * General operation response
     * </pre>
     *
     * @return Whether the response field is set.
     */
    @java.lang.Override
    public boolean hasResponse() {
      // This is the only reliable presence test, because getResponse never returns null.
      return response_ != null;
    }
    /**
     * <pre>
     * General operation response
     * </pre>
     *
     * @return The response.
     */
    @java.lang.Override
    public WebServiceResponses.WebServiceResponseCrc getResponse() {
      // When unset, the shared default instance is returned, so callers can read nested values
      // without checking for null. To tell "unset" apart from "set to default", use hasResponse.
      return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
    }
    /**
     * <pre>
     * General operation response
     * </pre>
     */
    @java.lang.Override
    public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      // A built message has no builder to hand out, so the message itself serves as the read-only
      // view.
      return getResponse();
    }

		public static final int CAR_TYPES_FIELD_NUMBER = 2;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData> carTypes_;
    /**
     * <pre>
     * Car types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRCarTypeData> getCarTypesList() {
      // An empty table yields an empty list here, not null, as far as count and index access go.
      // All count methods call size() on the field directly.
      return carTypes_;
    }
    /**
     * <pre>
     * Car types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRCarTypeDataOrBuilder> 
        getCarTypesOrBuilderList() {
      return carTypes_;
    }
    /**
     * <pre>
     * Car types table
     * </pre>
     */
    @java.lang.Override
    public int getCarTypesCount() {
      return carTypes_.size();
    }
    /**
     * <pre>
     * Car types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarTypeData getCarTypes(int index) {
      // The index must lie in the range from 0 up to getCarTypesCount() minus 1. An index outside
      // that range makes List.get throw IndexOutOfBoundsException; no default element is returned.
      // The same rule holds for every indexed getter in this class.
      return carTypes_.get(index);
    }
    /**
     * <pre>
     * Car types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarTypeDataOrBuilder getCarTypesOrBuilder(
        int index) {
      return carTypes_.get(index);
    }

		public static final int CAR_MODELS_FIELD_NUMBER = 3;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> carModels_;
    /**
     * <pre>
     * Car models table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRCarModelData> getCarModelsList() {
      return carModels_;
    }
    /**
     * <pre>
     * Car models table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRCarModelDataOrBuilder> 
        getCarModelsOrBuilderList() {
      return carModels_;
    }
    /**
     * <pre>
     * Car models table
     * </pre>
     */
    @java.lang.Override
    public int getCarModelsCount() {
      return carModels_.size();
    }
    /**
     * <pre>
     * Car models table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarModelData getCarModels(int index) {
      return carModels_.get(index);
    }
    /**
     * <pre>
     * Car models table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarModelDataOrBuilder getCarModelsOrBuilder(
        int index) {
      return carModels_.get(index);
    }

		public static final int REFUND_TYPES_FIELD_NUMBER = 4;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> refundTypes_;
    /**
     * <pre>
     * Types of refunds table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRRefundTypeData> getRefundTypesList() {
      return refundTypes_;
    }
    /**
     * <pre>
     * Types of refunds table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRRefundTypeDataOrBuilder> 
        getRefundTypesOrBuilderList() {
      return refundTypes_;
    }
    /**
     * <pre>
     * Types of refunds table
     * </pre>
     */
    @java.lang.Override
    public int getRefundTypesCount() {
      return refundTypes_.size();
    }
    /**
     * <pre>
     * Types of refunds table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRRefundTypeData getRefundTypes(int index) {
      return refundTypes_.get(index);
    }
    /**
     * <pre>
     * Types of refunds table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRRefundTypeDataOrBuilder getRefundTypesOrBuilder(
        int index) {
      return refundTypes_.get(index);
    }

		public static final int CAR_REFUNDS_FIELD_NUMBER = 16;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_;
    /**
     * <pre>
     * Car refunds table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRCarRefundData> getCarRefundsList() {
      return carRefunds_;
    }
    /**
     * <pre>
     * Car refunds table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRCarRefundDataOrBuilder> 
        getCarRefundsOrBuilderList() {
      return carRefunds_;
    }
    /**
     * <pre>
     * Car refunds table
     * </pre>
     */
    @java.lang.Override
    public int getCarRefundsCount() {
      return carRefunds_.size();
    }
    /**
     * <pre>
     * Car refunds table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarRefundData getCarRefunds(int index) {
      return carRefunds_.get(index);
    }
    /**
     * <pre>
     * Car refunds table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCarRefundDataOrBuilder getCarRefundsOrBuilder(
        int index) {
      return carRefunds_.get(index);
    }

		public static final int REASONS_FIELD_NUMBER = 5;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> reasons_;
    /**
     * <pre>
     * Travel reasons table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRReasonData> getReasonsList() {
      return reasons_;
    }
    /**
     * <pre>
     * Travel reasons table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRReasonDataOrBuilder> 
        getReasonsOrBuilderList() {
      return reasons_;
    }
    /**
     * <pre>
     * Travel reasons table
     * </pre>
     */
    @java.lang.Override
    public int getReasonsCount() {
      return reasons_.size();
    }
    /**
     * <pre>
     * Travel reasons table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRReasonData getReasons(int index) {
      return reasons_.get(index);
    }
    /**
     * <pre>
     * Travel reasons table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRReasonDataOrBuilder getReasonsOrBuilder(
        int index) {
      return reasons_.get(index);
    }

		public static final int CONTRACTUAL_TREATMENTS_FIELD_NUMBER = 6;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
    /**
     * <pre>
     * Contractual treatments table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRContractualTreatmentData> getContractualTreatmentsList() {
      return contractualTreatments_;
    }
    /**
     * <pre>
     * Contractual treatments table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRContractualTreatmentDataOrBuilder> 
        getContractualTreatmentsOrBuilderList() {
      return contractualTreatments_;
    }
    /**
     * <pre>
     * Contractual treatments table
     * </pre>
     */
    @java.lang.Override
    public int getContractualTreatmentsCount() {
      return contractualTreatments_.size();
    }
    /**
     * <pre>
     * Contractual treatments table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRContractualTreatmentData getContractualTreatments(int index) {
      return contractualTreatments_.get(index);
    }
    /**
     * <pre>
     * Contractual treatments table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRContractualTreatmentDataOrBuilder getContractualTreatmentsOrBuilder(
        int index) {
      return contractualTreatments_.get(index);
    }

		public static final int PAYMENT_TYPES_FIELD_NUMBER = 7;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> paymentTypes_;
    /**
     * <pre>
     * Payments types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRPaymentTypeData> getPaymentTypesList() {
      return paymentTypes_;
    }
    /**
     * <pre>
     * Payments types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRPaymentTypeDataOrBuilder> 
        getPaymentTypesOrBuilderList() {
      return paymentTypes_;
    }
    /**
     * <pre>
     * Payments types table
     * </pre>
     */
    @java.lang.Override
    public int getPaymentTypesCount() {
      return paymentTypes_.size();
    }
    /**
     * <pre>
     * Payments types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRPaymentTypeData getPaymentTypes(int index) {
      return paymentTypes_.get(index);
    }
    /**
     * <pre>
     * Payments types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRPaymentTypeDataOrBuilder getPaymentTypesOrBuilder(
        int index) {
      return paymentTypes_.get(index);
    }

		public static final int SUPPLIERS_FIELD_NUMBER = 8;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_;
    /**
     * <pre>
     * Suppliers table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRSupplierData> getSuppliersList() {
      return suppliers_;
    }
    /**
     * <pre>
     * Suppliers table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRSupplierDataOrBuilder> 
        getSuppliersOrBuilderList() {
      return suppliers_;
    }
    /**
     * <pre>
     * Suppliers table
     * </pre>
     */
    @java.lang.Override
    public int getSuppliersCount() {
      return suppliers_.size();
    }
    /**
     * <pre>
     * Suppliers table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRSupplierData getSuppliers(int index) {
      return suppliers_.get(index);
    }
    /**
     * <pre>
     * Suppliers table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRSupplierDataOrBuilder getSuppliersOrBuilder(
        int index) {
      return suppliers_.get(index);
    }

		public static final int VAT_RATES_FIELD_NUMBER = 9;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> vatRates_;
    /**
     * <pre>
     * VAT rates table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRVatRateData> getVatRatesList() {
      return vatRates_;
    }
    /**
     * <pre>
     * VAT rates table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRVatRateDataOrBuilder> 
        getVatRatesOrBuilderList() {
      return vatRates_;
    }
    /**
     * <pre>
     * VAT rates table
     * </pre>
     */
    @java.lang.Override
    public int getVatRatesCount() {
      return vatRates_.size();
    }
    /**
     * <pre>
     * VAT rates table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRVatRateData getVatRates(int index) {
      return vatRates_.get(index);
    }
    /**
     * <pre>
     * VAT rates table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRVatRateDataOrBuilder getVatRatesOrBuilder(
        int index) {
      return vatRates_.get(index);
    }

		public static final int EXPENSE_TYPES_FIELD_NUMBER = 10;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> expenseTypes_;
    /**
     * <pre>
     * Expense types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRExpenseTypeData> getExpenseTypesList() {
      return expenseTypes_;
    }
    /**
     * <pre>
     * Expense types table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRExpenseTypeDataOrBuilder> 
        getExpenseTypesOrBuilderList() {
      return expenseTypes_;
    }
    /**
     * <pre>
     * Expense types table
     * </pre>
     */
    @java.lang.Override
    public int getExpenseTypesCount() {
      return expenseTypes_.size();
    }
    /**
     * <pre>
     * Expense types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRExpenseTypeData getExpenseTypes(int index) {
      return expenseTypes_.get(index);
    }
    /**
     * <pre>
     * Expense types table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRExpenseTypeDataOrBuilder getExpenseTypesOrBuilder(
        int index) {
      return expenseTypes_.get(index);
    }

		public static final int MERCHANT_CATEGORIES_FIELD_NUMBER = 12;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData> merchantCategories_;
    /**
     * <pre>
     * Merchant category table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRMerchantCategoryData> getMerchantCategoriesList() {
      return merchantCategories_;
    }
    /**
     * <pre>
     * Merchant category table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRMerchantCategoryDataOrBuilder> 
        getMerchantCategoriesOrBuilderList() {
      return merchantCategories_;
    }
    /**
     * <pre>
     * Merchant category table
     * </pre>
     */
    @java.lang.Override
    public int getMerchantCategoriesCount() {
      return merchantCategories_.size();
    }
    /**
     * <pre>
     * Merchant category table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRMerchantCategoryData getMerchantCategories(int index) {
      return merchantCategories_.get(index);
    }
    /**
     * <pre>
     * Merchant category table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRMerchantCategoryDataOrBuilder getMerchantCategoriesOrBuilder(
        int index) {
      return merchantCategories_.get(index);
    }

		public static final int CUSTOMERS_FIELD_NUMBER = 13;
		private List<HrCommonData.CustomerData> customers_;
    /**
     * <pre>
     * Customers table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrCommonData.CustomerData> getCustomersList() {
      return customers_;
    }
    /**
     * <pre>
     * Customers table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrCommonData.CustomerDataOrBuilder> 
        getCustomersOrBuilderList() {
      return customers_;
    }
    /**
     * <pre>
     * Customers table
     * </pre>
     */
    @java.lang.Override
    public int getCustomersCount() {
      return customers_.size();
    }
    /**
     * <pre>
     * Customers table
     * </pre>
     */
    @java.lang.Override
    public HrCommonData.CustomerData getCustomers(int index) {
      return customers_.get(index);
    }
    /**
     * <pre>
     * Customers table
     * </pre>
     */
    @java.lang.Override
    public HrCommonData.CustomerDataOrBuilder getCustomersOrBuilder(
        int index) {
      return customers_.get(index);
    }

		public static final int COSTCENTERS_FIELD_NUMBER = 14;
		private List<HrCommonData.CostCenterData> costcenters_;
    /**
     * <pre>
     * Cost centers table
     * </pre>
     *
     * @deprecated costcenters is deprecated.
     */
    @java.lang.Override
    @java.lang.Deprecated public java.util.List<HrCommonData.CostCenterData> getCostcentersList() {
      return costcenters_;
    }
    /**
     * <pre>
     * Cost centers table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public java.util.List<? extends HrCommonData.CostCenterDataOrBuilder> 
        getCostcentersOrBuilderList() {
      return costcenters_;
    }
    /**
     * <pre>
     * Cost centers table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public int getCostcentersCount() {
      return costcenters_.size();
    }
    /**
     * <pre>
     * Cost centers table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public HrCommonData.CostCenterData getCostcenters(int index) {
      return costcenters_.get(index);
    }
    /**
     * <pre>
     * Cost centers table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public HrCommonData.CostCenterDataOrBuilder getCostcentersOrBuilder(
        int index) {
      return costcenters_.get(index);
    }

		public static final int JOBORDERS_FIELD_NUMBER = 15;
		private List<HrCommonData.JobOrderData> joborders_;
    /**
     * <pre>
     * Job Orders table
     * </pre>
     *
     * @deprecated joborders is deprecated.
     */
    @java.lang.Override
    @java.lang.Deprecated public java.util.List<HrCommonData.JobOrderData> getJobordersList() {
      return joborders_;
    }
    /**
     * <pre>
     * Job Orders table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public java.util.List<? extends HrCommonData.JobOrderDataOrBuilder> 
        getJobordersOrBuilderList() {
      return joborders_;
    }
    /**
     * <pre>
     * Job Orders table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public int getJobordersCount() {
      return joborders_.size();
    }
    /**
     * <pre>
     * Job Orders table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public HrCommonData.JobOrderData getJoborders(int index) {
      return joborders_.get(index);
    }
    /**
     * <pre>
     * Job Orders table
     * </pre>
     */
    @java.lang.Override
    @java.lang.Deprecated public HrCommonData.JobOrderDataOrBuilder getJobordersOrBuilder(
        int index) {
      return joborders_.get(index);
    }

		public static final int BIOHAZARD_TRAVEL_LEVELS_FIELD_NUMBER = 17;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
    /**
     * <pre>
     * Biohazard levels table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRBiohazardTravelLevelsData> getBiohazardTravelLevelsList() {
      return biohazardTravelLevels_;
    }
    /**
     * <pre>
     * Biohazard levels table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> 
        getBiohazardTravelLevelsOrBuilderList() {
      return biohazardTravelLevels_;
    }
    /**
     * <pre>
     * Biohazard levels table
     * </pre>
     */
    @java.lang.Override
    public int getBiohazardTravelLevelsCount() {
      return biohazardTravelLevels_.size();
    }
    /**
     * <pre>
     * Biohazard levels table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRBiohazardTravelLevelsData getBiohazardTravelLevels(int index) {
      return biohazardTravelLevels_.get(index);
    }
    /**
     * <pre>
     * Biohazard levels table
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder getBiohazardTravelLevelsOrBuilder(
        int index) {
      return biohazardTravelLevels_.get(index);
    }

		public static final int ENTITIES_FIELD_NUMBER = 50;
		private List<HrEntitiesGtl.EntityData> entities_;
    /**
     * <pre>
     * Entities table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrEntitiesGtl.EntityData> getEntitiesList() {
      return entities_;
    }
    /**
     * <pre>
     * Entities table
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrEntitiesGtl.EntityDataOrBuilder> 
        getEntitiesOrBuilderList() {
      return entities_;
    }
    /**
     * <pre>
     * Entities table
     * </pre>
     */
    @java.lang.Override
    public int getEntitiesCount() {
      return entities_.size();
    }
    /**
     * <pre>
     * Entities table
     * </pre>
     */
    @java.lang.Override
    public HrEntitiesGtl.EntityData getEntities(int index) {
      return entities_.get(index);
    }
    /**
     * <pre>
     * Entities table
     * </pre>
     */
    @java.lang.Override
    public HrEntitiesGtl.EntityDataOrBuilder getEntitiesOrBuilder(
        int index) {
      return entities_.get(index);
    }

		public static final int CUSTOM_ITEM_ROUTES_FIELD_NUMBER = 60;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;
    /**
     * <pre>
     * Custom item routes
     * </pre>
     */
    @java.lang.Override
    public java.util.List<HrHtrData.HTRCustomItemsRouteRecord> getCustomItemRoutesList() {
      return customItemRoutes_;
    }
    /**
     * <pre>
     * Custom item routes
     * </pre>
     */
    @java.lang.Override
    public java.util.List<? extends HrHtrData.HTRCustomItemsRouteRecordOrBuilder> 
        getCustomItemRoutesOrBuilderList() {
      return customItemRoutes_;
    }
    /**
     * <pre>
     * Custom item routes
     * </pre>
     */
    @java.lang.Override
    public int getCustomItemRoutesCount() {
      return customItemRoutes_.size();
    }
    /**
     * <pre>
     * Custom item routes
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCustomItemsRouteRecord getCustomItemRoutes(int index) {
      return customItemRoutes_.get(index);
    }
    /**
     * <pre>
     * Custom item routes
     * </pre>
     */
    @java.lang.Override
    public HrHtrData.HTRCustomItemsRouteRecordOrBuilder getCustomItemRoutesOrBuilder(
        int index) {
      return customItemRoutes_.get(index);
    }

		private GetTablesTravelResponse(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private GetTablesTravelResponse() {
			carTypes_ = Collections.emptyList();
			carModels_ = Collections.emptyList();
			refundTypes_ = Collections.emptyList();
			carRefunds_ = Collections.emptyList();
			reasons_ = Collections.emptyList();
			contractualTreatments_ = Collections.emptyList();
			paymentTypes_ = Collections.emptyList();
			suppliers_ = Collections.emptyList();
			vatRates_ = Collections.emptyList();
			expenseTypes_ = Collections.emptyList();
			merchantCategories_ = Collections.emptyList();
			customers_ = Collections.emptyList();
			costcenters_ = Collections.emptyList();
			joborders_ = Collections.emptyList();
			biohazardTravelLevels_ = Collections.emptyList();
			entities_ = Collections.emptyList();
			customItemRoutes_ = Collections.emptyList();
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new GetTablesTravelResponse();
		}

		@java.lang.Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private GetTablesTravelResponse(CodedInputStream stream, ExtensionRegistryLite lite)
				throws InvalidProtocolBufferException {
			this();
			Objects.requireNonNull(lite);
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			// bits marking which repeated fields have been replaced by a mutable list
			int mutableBitField = 0;
			try {
				boolean done = false;
				while (!done) {
					int tag = stream.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10: {
							WebServiceResponses.WebServiceResponseCrc.Builder responseBuilder = null;
							if (response_ != null) {
								responseBuilder = response_.toBuilder();
							}
							response_ = stream.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), lite);
							if (responseBuilder != null) {
								responseBuilder.mergeFrom(response_);
								response_ = responseBuilder.buildPartial();
							}
							break;
						}
						case 18: {
							if ((mutableBitField & 1) == 0) {
								carTypes_ = new ArrayList<>();
								mutableBitField |= 1;
							}
							carTypes_.add(stream.readMessage(HrHtrData.HTRCarTypeData.parser(), lite));
							break;
						}
						case 26: {
							if ((mutableBitField & 2) == 0) {
								carModels_ = new ArrayList<>();
								mutableBitField |= 2;
							}
							carModels_.add(stream.readMessage(HrHtrData.HTRCarModelData.parser(), lite));
							break;
						}
						case 34: {
							if ((mutableBitField & 4) == 0) {
								refundTypes_ = new ArrayList<>();
								mutableBitField |= 4;
							}
							refundTypes_.add(stream.readMessage(HrHtrData.HTRRefundTypeData.parser(), lite));
							break;
						}
						case 42: {
							if ((mutableBitField & 0x10) == 0) {
								reasons_ = new ArrayList<>();
								mutableBitField |= 0x10;
							}
							reasons_.add(stream.readMessage(HrHtrData.HTRReasonData.parser(), lite));
							break;
						}
						case 50: {
							if ((mutableBitField & 0x20) == 0) {
								contractualTreatments_ = new ArrayList<>();
								mutableBitField |= 0x20;
							}
							contractualTreatments_.add(stream.readMessage(HrHtrData.HTRContractualTreatmentData.parser(), lite));
							break;
						}
						case 58: {
							if ((mutableBitField & 0x40) == 0) {
								paymentTypes_ = new ArrayList<>();
								mutableBitField |= 0x40;
							}
							paymentTypes_.add(stream.readMessage(HrHtrData.HTRPaymentTypeData.parser(), lite));
							break;
						}
						case 66: {
							if ((mutableBitField & 0x80) == 0) {
								suppliers_ = new ArrayList<>();
								mutableBitField |= 0x80;
							}
							suppliers_.add(stream.readMessage(HrHtrData.HTRSupplierData.parser(), lite));
							break;
						}
						case 74: {
							if ((mutableBitField & 0x100) == 0) {
								vatRates_ = new ArrayList<>();
								mutableBitField |= 0x100;
							}
							vatRates_.add(stream.readMessage(HrHtrData.HTRVatRateData.parser(), lite));
							break;
						}
						case 82: {
							if ((mutableBitField & 0x200) == 0) {
								expenseTypes_ = new ArrayList<>();
								mutableBitField |= 0x200;
							}
							expenseTypes_.add(stream.readMessage(HrHtrData.HTRExpenseTypeData.parser(), lite));
							break;
						}
						case 98: {
							if ((mutableBitField & 0x400) == 0) {
								merchantCategories_ = new ArrayList<>();
								mutableBitField |= 0x400;
							}
							merchantCategories_.add(stream.readMessage(HrHtrData.HTRMerchantCategoryData.parser(), lite));
							break;
						}
						case 106: {
							if ((mutableBitField & 0x800) == 0) {
								customers_ = new ArrayList<>();
								mutableBitField |= 0x800;
							}
							customers_.add(stream.readMessage(HrCommonData.CustomerData.parser(), lite));
							break;
						}
						case 114: {
							if ((mutableBitField & 0x1000) == 0) {
								costcenters_ = new ArrayList<>();
								mutableBitField |= 0x1000;
							}
							costcenters_.add(stream.readMessage(HrCommonData.CostCenterData.parser(), lite));
							break;
						}
						case 122: {
							if ((mutableBitField & 0x2000) == 0) {
								joborders_ = new ArrayList<>();
								mutableBitField |= 0x2000;
							}
							joborders_.add(stream.readMessage(HrCommonData.JobOrderData.parser(), lite));
							break;
						}
						case 130: {
							if ((mutableBitField & 8) == 0) {
								carRefunds_ = new ArrayList<>();
								mutableBitField |= 8;
							}
							carRefunds_.add(stream.readMessage(HrHtrData.HTRCarRefundData.parser(), lite));
							break;
						}
						case 138: {
							if ((mutableBitField & 0x4000) == 0) {
								biohazardTravelLevels_ = new ArrayList<>();
								mutableBitField |= 0x4000;
							}
							biohazardTravelLevels_.add(stream.readMessage(HrHtrData.HTRBiohazardTravelLevelsData.parser(), lite));
							break;
						}
						case 402: {
							if ((mutableBitField & 0x8000) == 0) {
								entities_ = new ArrayList<>();
								mutableBitField |= 0x8000;
							}
							entities_.add(stream.readMessage(HrEntitiesGtl.EntityData.parser(), lite));
							break;
						}
						case 482: {
							if ((mutableBitField & 0x10000) == 0) {
								customItemRoutes_ = new ArrayList<>();
								mutableBitField |= 0x10000;
							}
							customItemRoutes_.add(stream.readMessage(HrHtrData.HTRCustomItemsRouteRecord.parser(), lite));
							break;
						}
						default:
							if (!parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
								done = true;
							}
							break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				if ((mutableBitField & 1) != 0) {
					carTypes_ = Collections.unmodifiableList(carTypes_);
				}
				if ((mutableBitField & 2) != 0) {
					carModels_ = Collections.unmodifiableList(carModels_);
				}
				if ((mutableBitField & 4) != 0) {
					refundTypes_ = Collections.unmodifiableList(refundTypes_);
				}
				if ((mutableBitField & 0x10) != 0) {
					reasons_ = Collections.unmodifiableList(reasons_);
				}
				if ((mutableBitField & 0x20) != 0) {
					contractualTreatments_ = Collections.unmodifiableList(contractualTreatments_);
				}
				if ((mutableBitField & 0x40) != 0) {
					paymentTypes_ = Collections.unmodifiableList(paymentTypes_);
				}
				if ((mutableBitField & 0x80) != 0) {
					suppliers_ = Collections.unmodifiableList(suppliers_);
				}
				if ((mutableBitField & 0x100) != 0) {
					vatRates_ = Collections.unmodifiableList(vatRates_);
				}
				if ((mutableBitField & 0x200) != 0) {
					expenseTypes_ = Collections.unmodifiableList(expenseTypes_);
				}
				if ((mutableBitField & 0x400) != 0) {
					merchantCategories_ = Collections.unmodifiableList(merchantCategories_);
				}
				if ((mutableBitField & 0x800) != 0) {
					customers_ = Collections.unmodifiableList(customers_);
				}
				if ((mutableBitField & 0x1000) != 0) {
					costcenters_ = Collections.unmodifiableList(costcenters_);
				}
				if ((mutableBitField & 0x2000) != 0) {
					joborders_ = Collections.unmodifiableList(joborders_);
				}
				if ((mutableBitField & 8) != 0) {
					carRefunds_ = Collections.unmodifiableList(carRefunds_);
				}
				if ((mutableBitField & 0x4000) != 0) {
					biohazardTravelLevels_ = Collections.unmodifiableList(biohazardTravelLevels_);
				}
				if ((mutableBitField & 0x8000) != 0) {
					entities_ = Collections.unmodifiableList(entities_);
				}
				if ((mutableBitField & 0x10000) != 0) {
					customItemRoutes_ = Collections.unmodifiableList(customItemRoutes_);
				}
				this.unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor;
		}

	}

  /**
   * Read-only view shared by the message and its Builder, so callers can read either one without
   * building it first.
   */
  public interface GetTablesTravelResponseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    java.util.List<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData>
                getEntitiesList();
    com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData getEntities(int index);
    int getEntitiesCount();
    java.util.List<? extends com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder>
                getEntitiesOrBuilderList();
    com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder getEntitiesOrBuilder(
        int index);

    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> 
        getCustomItemRoutesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord getCustomItemRoutes(int index);
    int getCustomItemRoutesCount();
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder> 
        getCustomItemRoutesOrBuilderList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder getCustomItemRoutesOrBuilder(
        int index);

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData getBiohazardTravelLevels(int index);
    int getBiohazardTravelLevelsCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData>
        getBiohazardTravelLevelsList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder getBiohazardTravelLevelsOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>
        getBiohazardTravelLevelsOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData getCarModels(int index);
    int getCarModelsCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData>
        getCarModelsList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder getCarModelsOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder>
        getCarModelsOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData getCarRefunds(int index);
    int getCarRefundsCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData>
        getCarRefundsList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder getCarRefundsOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder>
        getCarRefundsOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData getCarTypes(int index);
    int getCarTypesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData>
        getCarTypesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeDataOrBuilder getCarTypesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeDataOrBuilder>
        getCarTypesOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData getContractualTreatments(int index);
    int getContractualTreatmentsCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData>
        getContractualTreatmentsList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder getContractualTreatmentsOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder>
        getContractualTreatmentsOrBuilderList();

    /**
     * Deprecated accessors. Reading through them still works, but the compiler warns at each use.
     */
    @java.lang.Deprecated
    com.renvalor.hrprotobuf.HrCommonData.CostCenterData getCostcenters(int index);
    @java.lang.Deprecated
    int getCostcentersCount();
    @java.lang.Deprecated
    java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData>
        getCostcentersList();
    @java.lang.Deprecated
    com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder getCostcentersOrBuilder(
        int index);
    @java.lang.Deprecated
    java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>
        getCostcentersOrBuilderList();

    com.renvalor.hrprotobuf.HrCommonData.CustomerData getCustomers(int index);
    int getCustomersCount();
    java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData>
        getCustomersList();
    com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder getCustomersOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder>
        getCustomersOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData getExpenseTypes(int index);
    int getExpenseTypesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData>
        getExpenseTypesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeDataOrBuilder getExpenseTypesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeDataOrBuilder>
        getExpenseTypesOrBuilderList();

    @java.lang.Deprecated
    com.renvalor.hrprotobuf.HrCommonData.JobOrderData getJoborders(int index);
    @java.lang.Deprecated
    int getJobordersCount();
    @java.lang.Deprecated
    java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData>
        getJobordersList();
    @java.lang.Deprecated
    com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder getJobordersOrBuilder(
        int index);
    @java.lang.Deprecated
    java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>
        getJobordersOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData getMerchantCategories(int index);
    int getMerchantCategoriesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData>
        getMerchantCategoriesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryDataOrBuilder getMerchantCategoriesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryDataOrBuilder>
        getMerchantCategoriesOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData getPaymentTypes(int index);
    int getPaymentTypesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData>
        getPaymentTypesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder getPaymentTypesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder>
        getPaymentTypesOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData getReasons(int index);
    int getReasonsCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData>
        getReasonsList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder getReasonsOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder>
        getReasonsOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData getRefundTypes(int index);
    int getRefundTypesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData>
        getRefundTypesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder getRefundTypesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder>
        getRefundTypesOrBuilderList();

    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse();
    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData getSuppliers(int index);
    int getSuppliersCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData>
        getSuppliersList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder getSuppliersOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>
        getSuppliersOrBuilderList();

    com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData getVatRates(int index);
    int getVatRatesCount();
    java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData>
        getVatRatesList();
    com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder getVatRatesOrBuilder(
        int index);
    java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>
        getVatRatesOrBuilderList();

    /**
     * Tells an unset response apart from a default one, which getResponse alone cannot do for a
     * message field.
     */
    boolean hasResponse();
  }
}
