package com.renvalor.hrprotobuf.htr;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;

/**
 * Outer holder for the travel tables messages. The accessor table below backs reflective field
 * access for the response type.
 */
public final class HrWsHtrGetTablesTravel {
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable;

  /**
   * Response carrying a general operation outcome plus every lookup table the travel area needs,
   * each table a repeated message field. Instances expose their lists straight from the fields, so
   * the object is meant to stay unchanged once built; both cached values below rely on that.
   */
  public  static final class GetTablesTravelResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {

    /**
     * Tri-state cache: -1 means not yet checked, 0 means known incomplete, 1 means known complete.
     * A byte is used rather than a boolean so that "not checked" can be told apart from "false".
     */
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

    /**
     * Null means the response was never set. Callers should test hasResponse rather than compare
     * the getter's result with null.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;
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

    /**
     * Every table list is returned to callers as it is held in the field. Changing a returned list
     * would also change the cached size and the written output, so callers must treat it as
     * read-only.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRCarTypeData> carTypes_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRCarModelData> carModels_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRRefundTypeData> refundTypes_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRCarRefundData> carRefunds_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRReasonData> reasons_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRPaymentTypeData> paymentTypes_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRSupplierData> suppliers_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRVatRateData> vatRates_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRExpenseTypeData> expenseTypes_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRMerchantCategoryData> merchantCategories_;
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

    @SuppressWarnings("serial")
    private java.util.List<HrCommonData.CustomerData> customers_;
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

    /**
     * Cost centers are marked deprecated, but writeTo and getSerializedSize still include them as
     * field 14. Data placed here still goes out on the wire.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrCommonData.CostCenterData> costcenters_;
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

    /**
     * Job orders are marked deprecated, but they are still serialized as field 15, just as cost
     * centers are.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrCommonData.JobOrderData> joborders_;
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

    /**
     * The biohazard travel levels use field 17, so each element's tag takes two bytes, as
     * described for field 16.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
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

    /**
     * Entity rows are of a type from the gtl package, not from HrHtrData. A change to that shared
     * type also changes what this response carries.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrEntitiesGtl.EntityData> entities_;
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

    /**
     * Custom item routes are the last field written, just before the unknown fields. This holds
     * because 60 is the highest field number in use.
     */
    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;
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

  }
}
