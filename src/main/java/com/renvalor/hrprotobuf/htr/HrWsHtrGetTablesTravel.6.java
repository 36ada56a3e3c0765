package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import java.util.Collections;
import java.util.List;

public final class HrWsHtrGetTablesTravel {

    public static final class GetTablesTravelResponse extends GeneratedMessageV3
            implements GetTablesTravelResponseOrBuilder {
        private List<HrHtrData.HTRCarTypeData> carTypes_;
        private List<HrHtrData.HTRCarModelData> carModels_;
        private List<HrHtrData.HTRRefundTypeData> refundTypes_;
        private List<HrHtrData.HTRCarRefundData> carRefunds_;
        private List<HrHtrData.HTRReasonData> reasons_;
        private List<HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
        private List<HrHtrData.HTRPaymentTypeData> paymentTypes_;
        private List<HrHtrData.HTRSupplierData> suppliers_;
        private List<HrHtrData.HTRVatRateData> vatRates_;
        private List<HrHtrData.HTRExpenseTypeData> expenseTypes_;
        private List<HrHtrData.HTRMerchantCategoryData> merchantCategories_;
        private List<HrCommonData.CustomerData> customers_;
        private List<HrCommonData.CostCenterData> costcenters_;
        private List<HrCommonData.JobOrderData> joborders_;
        private List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
        private List<HrEntitiesGtl.EntityData> entities_;
        private List<HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;

        public static final class Builder extends GeneratedMessageV3.Builder<GetTablesTravelResponse.Builder>
                implements GetTablesTravelResponseOrBuilder {
            private RepeatedFieldBuilderV3<HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;
            private int bitField0_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarModelData, HrHtrData.HTRCarModelData.Builder, HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarRefundData, HrHtrData.HTRCarRefundData.Builder, HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarTypeData, HrHtrData.HTRCarTypeData.Builder, HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRContractualTreatmentData, HrHtrData.HTRContractualTreatmentData.Builder, HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
            private RepeatedFieldBuilderV3<HrCommonData.CostCenterData, HrCommonData.CostCenterData.Builder, HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRCustomItemsRouteRecord, HrHtrData.HTRCustomItemsRouteRecord.Builder, HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;
            private RepeatedFieldBuilderV3<HrCommonData.CustomerData, HrCommonData.CustomerData.Builder, HrCommonData.CustomerDataOrBuilder> customersBuilder_;
            private RepeatedFieldBuilderV3<HrEntitiesGtl.EntityData, HrEntitiesGtl.EntityData.Builder, HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;
            private RepeatedFieldBuilderV3<HrCommonData.JobOrderData, HrCommonData.JobOrderData.Builder, HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRPaymentTypeData, HrHtrData.HTRPaymentTypeData.Builder, HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRReasonData, HrHtrData.HTRReasonData.Builder, HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;
            private RepeatedFieldBuilderV3<HrHtrData.HTRRefundTypeData, HrHtrData.HTRRefundTypeData.Builder, HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;
            private List<HrHtrData.HTRCarTypeData> carTypes_ = Collections.emptyList();
            private List<HrHtrData.HTRCarModelData> carModels_ = Collections.emptyList();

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
        }
    }
}
