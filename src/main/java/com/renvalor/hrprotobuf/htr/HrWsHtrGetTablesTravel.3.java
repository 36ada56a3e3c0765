package com.renvalor.hrprotobuf.htr;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class HrWsHtrGetTablesTravel {
    /**
     * Index 0 ties this message to the first message type declared in the file descriptor;
     * reordering the message definitions would bind the wrong descriptor here.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable;

    /**
     * Immutable response carrying the lookup tables used for travel: one optional response header
     * plus seventeen repeated tables. Every table is a list that may be empty but never null.
     */
    public static final class GetTablesTravelResponse extends GeneratedMessageV3 implements GetTablesTravelResponseOrBuilder {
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
        /**
         * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; it
         * must never be changed, since every caller holds the same object.
         */
        private static final GetTablesTravelResponse DEFAULT_INSTANCE = new GetTablesTravelResponse();
        /**
         * Parses a message that may be partial; the parseFrom wrappers below all route through
         * this one parser, so any change to how input is read belongs in the stream constructor it
         * calls.
         */
        private static final Parser<GetTablesTravelResponse> PARSER = new AbstractParser<GetTablesTravelResponse>() {
            @Override
            public GetTablesTravelResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // A malformed or truncated stream surfaces here as InvalidProtocolBufferException.
                return new GetTablesTravelResponse(input, extensionRegistry);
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
            return (GetTablesTravelResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetTablesTravelResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first and then exactly that many bytes, so several messages can
         * follow each other on one stream.
         */
        public static GetTablesTravelResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (GetTablesTravelResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetTablesTravelResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetTablesTravelResponse parseFrom(CodedInputStream input) throws IOException {
            return (GetTablesTravelResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetTablesTravelResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetTablesTravelResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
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
            private WebServiceResponses.WebServiceResponseCrc response_;
            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            /**
             * Starts as the shared immutable empty list, so it must be copied before the first
             * add; the other lists below follow the same rule.
             */
            private List<HrHtrData.HTRCarTypeData> carTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarTypeData, HrHtrData.HTRCarTypeData.Builder, HrHtrData.HTRCarTypeDataOrBuilder> carTypesBuilder_;
            private List<HrHtrData.HTRCarModelData> carModels_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarModelData, HrHtrData.HTRCarModelData.Builder, HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;
            private List<HrHtrData.HTRRefundTypeData> refundTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRRefundTypeData, HrHtrData.HTRRefundTypeData.Builder, HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;
            private List<HrHtrData.HTRCarRefundData> carRefunds_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCarRefundData, HrHtrData.HTRCarRefundData.Builder, HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;
            private List<HrHtrData.HTRReasonData> reasons_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRReasonData, HrHtrData.HTRReasonData.Builder, HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;
            private List<HrHtrData.HTRContractualTreatmentData> contractualTreatments_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRContractualTreatmentData, HrHtrData.HTRContractualTreatmentData.Builder, HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
            private List<HrHtrData.HTRPaymentTypeData> paymentTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRPaymentTypeData, HrHtrData.HTRPaymentTypeData.Builder, HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;
            private List<HrHtrData.HTRSupplierData> suppliers_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRSupplierData, HrHtrData.HTRSupplierData.Builder, HrHtrData.HTRSupplierDataOrBuilder> suppliersBuilder_;
            private List<HrHtrData.HTRVatRateData> vatRates_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRVatRateData, HrHtrData.HTRVatRateData.Builder, HrHtrData.HTRVatRateDataOrBuilder> vatRatesBuilder_;
            private List<HrHtrData.HTRExpenseTypeData> expenseTypes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;
            private List<HrHtrData.HTRMerchantCategoryData> merchantCategories_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;
            private List<HrCommonData.CustomerData> customers_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrCommonData.CustomerData, HrCommonData.CustomerData.Builder, HrCommonData.CustomerDataOrBuilder> customersBuilder_;
            private List<HrCommonData.CostCenterData> costcenters_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrCommonData.CostCenterData, HrCommonData.CostCenterData.Builder, HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;
            private List<HrCommonData.JobOrderData> joborders_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrCommonData.JobOrderData, HrCommonData.JobOrderData.Builder, HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;
            private List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;
            private List<HrEntitiesGtl.EntityData> entities_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrEntitiesGtl.EntityData, HrEntitiesGtl.EntityData.Builder, HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;
            private List<HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<HrHtrData.HTRCustomItemsRouteRecord, HrHtrData.HTRCustomItemsRouteRecord.Builder, HrHtrData.HTRCustomItemsRouteRecordOrBuilder> customItemRoutesBuilder_;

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
    }
}
