package com.renvalor.hrprotobuf.htr;

public final class HrWsHtrGetTablesTravel {

	/**
	 * Response carrying the travel lookup tables: seventeen repeated lists plus one singular
	 * response status.
	 */
	public static final class GetTablesTravelResponse extends com.google.protobuf.GeneratedMessageV3 implements
			GetTablesTravelResponseOrBuilder {

		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData> carTypes_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> carModels_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> refundTypes_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> reasons_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> paymentTypes_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> vatRates_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> expenseTypes_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData> merchantCategories_;
		private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData> customers_;
		private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData> costcenters_;
		private java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData> joborders_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
		private java.util.List<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData> entities_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;
		private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;

		/**
		 * Each repeated field is held either as a plain list or, once one has been made, as a
		 * RepeatedFieldBuilderV3; the two are never used together for the same field.
		 */
		public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
				GetTablesTravelResponseOrBuilder {

			/**
			 * One bit per repeated field, set while this builder holds its own mutable copy of
			 * that list, and cleared once the list is frozen or shared with a built message.
			 */
			private int bitField0_;

			private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder> customersBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;

			private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;

			@java.lang.Override
			public Builder clone() {
				// The cast is needed because the superclass declares its own return type; the copy
				// is shallow, so nested builders and lists owned by the builder may be shared with
				// the clone.
				return (Builder) super.clone();
			}

			@java.lang.Override
			public Builder setField(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
				// Like the overrides below, this only narrows the return type to Builder so
				// chained calls keep the concrete type; the behaviour is entirely the
				// superclass's.
				return (Builder) super.setField(field, value);
			}

			@java.lang.Override
			public Builder clearField(final com.google.protobuf.Descriptors.FieldDescriptor field) {
				return (Builder) super.clearField(field);
			}

			@java.lang.Override
			public Builder clearOneof(final com.google.protobuf.Descriptors.OneofDescriptor oneof) {
				return (Builder) super.clearOneof(oneof);
			}

			@java.lang.Override
			public Builder setRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field, final int index,
					final Object value) {
				// The index must already exist in the list; the superclass does the range check.
				return (Builder) super.setRepeatedField(field, index, value);
			}

			@java.lang.Override
			public Builder addRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field,
					final Object value) {
				return (Builder) super.addRepeatedField(field, value);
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
		}
	}
}
