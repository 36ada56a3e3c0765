package com.renvalor.hrprotobuf.htr;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;

/**
 * The outer holder for the GetTablesTravel web service message types and their descriptors.
 */
public final class HrWsHtrGetTablesTravel {

  /**
   * An immutable response that carries every lookup table needed by travel requests, such as car
   * types, refunds, VAT rates, suppliers, cost centers and job orders, together with the service
   * response record.
   */
  public  static final class GetTablesTravelResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {
    /**
     * One list per repeated field of the message. Each must be non-null, and an empty list stands
     * for an absent field.
     */
    private java.util.List<HrHtrData.HTRCarTypeData> carTypes_;
    private java.util.List<HrHtrData.HTRCarModelData> carModels_;
    private java.util.List<HrHtrData.HTRRefundTypeData> refundTypes_;
    private java.util.List<HrHtrData.HTRCarRefundData> carRefunds_;
    private java.util.List<HrHtrData.HTRReasonData> reasons_;
    private java.util.List<HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
    private java.util.List<HrHtrData.HTRPaymentTypeData> paymentTypes_;
    private java.util.List<HrHtrData.HTRSupplierData> suppliers_;
    private java.util.List<HrHtrData.HTRVatRateData> vatRates_;
    private java.util.List<HrHtrData.HTRExpenseTypeData> expenseTypes_;
    private java.util.List<HrHtrData.HTRMerchantCategoryData> merchantCategories_;
    private java.util.List<HrCommonData.CustomerData> customers_;
    private java.util.List<HrCommonData.CostCenterData> costcenters_;
    private java.util.List<HrCommonData.JobOrderData> joborders_;
    private java.util.List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
    private java.util.List<HrEntitiesGtl.EntityData> entities_;
    private java.util.List<HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;
    /**
     * The CRC-bearing web service response that accompanies the tables. Null when not set.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;

    /**
     * A mutable builder for GetTablesTravelResponse. It is not thread-safe, and each repeated
     * field is held either as a list or through a field builder, never both at once.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        GetTablesTravelResponseOrBuilder {
      /**
       * Each field builder is created only when nested builders for that field are first
       * requested. While it is null, the matching list field holds the data.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;
      /**
       * One bit per repeated field, in declaration order from carTypes (0x00000001) to
       * customItemRoutes (0x00010000, bit 16), so the 17 lists use bits 0 to 16. A set bit means
       * the builder holds its own mutable list for that field. A clear bit means the list may be
       * shared or immutable and must be copied before any add.
       */
      private int bitField0_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRCarModelData, HrHtrData.HTRCarModelData.Builder, HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRCarRefundData, HrHtrData.HTRCarRefundData.Builder, HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRCarTypeData, HrHtrData.HTRCarTypeData.Builder, HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRContractualTreatmentData, HrHtrData.HTRContractualTreatmentData.Builder, HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrCommonData.CostCenterData, HrCommonData.CostCenterData.Builder, HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRCustomItemsRouteRecord, HrHtrData.HTRCustomItemsRouteRecord.Builder, HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrCommonData.CustomerData, HrCommonData.CustomerData.Builder, HrCommonData.CustomerDataOrBuilder> customersBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrEntitiesGtl.EntityData, HrEntitiesGtl.EntityData.Builder, HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrCommonData.JobOrderData, HrCommonData.JobOrderData.Builder, HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRPaymentTypeData, HrHtrData.HTRPaymentTypeData.Builder, HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRReasonData, HrHtrData.HTRReasonData.Builder, HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRRefundTypeData, HrHtrData.HTRRefundTypeData.Builder, HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;
      /**
       * Null means unset. Nothing here assigns a default WebServiceResponseCrc.
       */
      private WebServiceResponses.WebServiceResponseCrc response_ = null;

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
    }

  }
}
