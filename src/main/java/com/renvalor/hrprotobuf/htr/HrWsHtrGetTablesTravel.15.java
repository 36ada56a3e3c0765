package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.GeneratedMessageV3;
import java.util.List;

public final class HrWsHtrGetTablesTravel {

  public static final class GetTablesTravelResponse extends
      GeneratedMessageV3 implements GetTablesTravelResponseOrBuilder {

    private List<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData> entities_;
    private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord>
        customItemRoutes_;

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements GetTablesTravelResponseOrBuilder {

      /**
       * Bit 0x00010000 means customItemRoutes_ is a private mutable copy, and bit 0x00008000 plays
       * the same role for entities_. A cleared bit means the list may be shared or immutable and
       * must be copied before any write.
       */
      private int bitField0_;

      /**
       * This list starts as the shared immutable empty list, so no write may reach it until
       * ensureCustomItemRoutesIsMutable has replaced it with a copy.
       */
      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_ =
        java.util.Collections.emptyList();
      /**
       * While this is null, the routes live in customItemRoutes_. Once it is created, it owns them
       * and customItemRoutes_ is set to null, so every accessor has to check which one is active.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;

      private java.util.List<com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData> entities_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityData.Builder, com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;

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
