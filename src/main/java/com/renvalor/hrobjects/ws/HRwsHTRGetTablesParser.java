/*
 * Copies a tables-download payload into local tables, one section at a time in a fixed order. Each
 * section reuses one record object per table and runs the same steps for every item: clear it,
 * fill it from the protobuf item, stamp it through the sync context, then replace it in storage.
 * Child lists are written right after their parent row, keyed by the parent's id. All steps report
 * into one shared errorInfo, and the first failure stops every loop and skips all later sections.
 * Only when every section succeeds does a sync helper run over the written tables, followed by the
 * per-class custom syncs for entities, customers and offices.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.HRCustomer;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HTR.HRCarModelHTR;
import com.renvalor.hrobjects.HTR.HRCarModelTypeHTR;
import com.renvalor.hrobjects.HTR.HRCarRefundHTR;
import com.renvalor.hrobjects.HTR.HRCarTypeHTR;
import com.renvalor.hrobjects.HTR.HRContractualTreatmentHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRContractualTreatment;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRDetection;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRFixedAmount;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRMultiGuestType;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRReason;
import com.renvalor.hrobjects.HTR.HRMerchantCategoryHTR;
import com.renvalor.hrobjects.HTR.HRMerchantCategoryHTRFilterOption;
import com.renvalor.hrobjects.HTR.HRPaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.HTR.HRReasonHTRContractualTreatment;
import com.renvalor.hrobjects.HTR.HRRefundTypeHTR;
import com.renvalor.hrobjects.HTR.HRSupplierHTR;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTRCompany;
import com.renvalor.hrobjects.HTR.HRVatRateHTR;
import com.renvalor.hrobjects.HTR.HTRBiohazardTravelLevel;
import com.renvalor.hrobjects.HTR.HTRCustomItemsRoute;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetTablesResponse;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.List;

public class HRwsHTRGetTablesParser extends ZWebServiceParser<HRwsHTRGetTablesResponse>
{
  /**
   * Handed to HRSyncHelperHTRCompany at the end of parseResponse, together with the date range.
   */
  private int user_id;
  /**
   * Passed to ZDms.createKnownDmsEntry for each biohazard level's attached document.
   */
  private String username;
  /**
   * Date range given to the sync helper and to each customSyncTableHTR call after all rows are
   * written.
   */
  private IHRDateRange dates;
  /**
   * Android context used only to mark biohazard documents for download.
   */
  private Context context;

  /**
   * Only stores the values; nothing is read or written until parseResponse runs.
   */
  public HRwsHTRGetTablesParser(int user_id, String username,
                                IHRDateRange dates, Context context)
  {
    this.user_id = user_id;
    this.username = username;
    this.dates = dates;
    this.context = context;
  }

  /**
   * The base parser runs first, and nothing is written unless it leaves pInfo ok. The sections are
   * written in a fixed order: car types, car models, refund types, car refunds, reasons,
   * contractual treatments, payment types, suppliers, VAT rates, expense types, merchant
   * categories, customers, cost centers, job orders, entities, biohazard levels and custom item
   * routes. The syncs run only after the last section.
   */
  @Override
  public void parseResponse(HRwsHTRGetTablesResponse pResponse,
                            DbSyncContext pContext,
                            IProgressPublisher pPublisher,
                            errorInfo pInfo) throws Exception {

    // One record object per table is reused for every row of its section, so each loop must call
    // emptyValues before filling it for the next item.
    HRCarTypeHTR car_type = new HRCarTypeHTR();
    HRCarModelHTR car_model = new HRCarModelHTR();
    HRCarModelTypeHTR car_model_type = new HRCarModelTypeHTR();
    HRRefundTypeHTR refund_type = new HRRefundTypeHTR();
    HRCarRefundHTR car_refund = new HRCarRefundHTR();
    HRReasonHTR reason = new HRReasonHTR();
    HRReasonHTRContractualTreatment reason_treatment = new HRReasonHTRContractualTreatment();
    HRContractualTreatmentHTR contr_treatment = new HRContractualTreatmentHTR();
    HRPaymentTypeHTR payment_type = new HRPaymentTypeHTR();
    HRSupplierHTR supplier = new HRSupplierHTR();
    HRVatRateHTR vat_rate = new HRVatRateHTR();
    HRExpenseTypeHTR expense_type = new HRExpenseTypeHTR();
    HRExpenseTypeHTRMultiGuestType expense_multiguest_type = new HRExpenseTypeHTRMultiGuestType();
    HRExpenseTypeHTRFixedAmount expense_fixed_amount = new HRExpenseTypeHTRFixedAmount();
    HRExpenseTypeHTRContractualTreatment expense_treatment = new HRExpenseTypeHTRContractualTreatment();
    HRExpenseTypeHTRReason expense_reason = new HRExpenseTypeHTRReason();
    HRMerchantCategoryHTR merchant_category = new HRMerchantCategoryHTR();
    HRExpenseTypeHTRDetection expense_detection = new HRExpenseTypeHTRDetection();
    HRMerchantCategoryHTRFilterOption merchant_category_filter_option = new HRMerchantCategoryHTRFilterOption();
    HRCustomer customer = new HRCustomer();
    HRCustomerOffice office = new HRCustomerOffice();
    HTRBiohazardTravelLevel biohazard_travel_level = new HTRBiohazardTravelLevel();
    HTRCustomItemsRoute customItemsRoute = new HTRCustomItemsRoute();
    // This single HREntity instance is reused for cost centers, job orders and entities alike, so
    // all three sections go through the same HREntity table logic.
    HREntity cost_center = new HREntity();


    // Any problem the base parser finds is left in pInfo, and the check below then skips all
    // writes.
    super.parseResponse(pResponse, pContext, pPublisher, pInfo);

    if (pInfo.isAllOk()) {

      // *******  Car Types  **********************
      List<HrHtrData.HTRCarTypeData> l_dt_carType = pResponse.getPayload().getCarTypesList();

      // An empty list just skips the section. On a failed replace, the break only leaves this
      // loop, and the check after it returns before any later section or sync runs.
      for (HrHtrData.HTRCarTypeData carTypeData: l_dt_carType)
      {
        car_type.emptyValues();
        car_type.fromProto(carTypeData);
        pContext.setSyncStamp(car_type);
        car_type.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }

      // The same check follows every section, so once one row fails, no later table is written and
      // no sync helper runs.
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Car Models  **********************
      List<HrHtrData.HTRCarModelData> l_dt_carModels = pResponse.getPayload().getCarModelsList();
      for (HrHtrData.HTRCarModelData carModelData: l_dt_carModels)
      {
        car_model.emptyValues();
        car_model.fromProto(carModelData);
        pContext.setSyncStamp(car_model);
        car_model.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        // Links between a model and its car types are written right after the model itself, using
        // the model id plus each type ident.
        List<HrHtrData.HTRCarTypeIdent> l_dt_carModelTypes = carModelData.getCarTypesIdList();
        for (HrHtrData.HTRCarTypeIdent carType: l_dt_carModelTypes)
        {
          car_model_type.emptyValues();
          car_model_type.fromProto(carModelData.getId(), carType);
          pContext.setSyncStamp(car_model_type);
          car_model_type.doReplace(pInfo);
          // This break only leaves the inner loop; the check below is what stops the outer loop
          // over models.
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Refund Types  **********************
      List<HrHtrData.HTRRefundTypeData> l_dt_refundType = pResponse.getPayload().getRefundTypesList();
      for (HrHtrData.HTRRefundTypeData refundTypeData: l_dt_refundType)
      {
        refund_type.emptyValues();
        refund_type.fromProto(refundTypeData);
        pContext.setSyncStamp(refund_type);
        refund_type.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Car Refund Types  **********************
      int row = 0;
      List<HrHtrData.HTRCarRefundData> l_dt_carRefundType = pResponse.getPayload().getCarRefundsList();
      for (HrHtrData.HTRCarRefundData carRefundData: l_dt_carRefundType)
      {
        car_refund.emptyValues();
        // The row number is set after emptyValues and before fromProto fills the rest of the
        // record.
        car_refund.setRowNr(++row);
        car_refund.fromProto(carRefundData);
        pContext.setSyncStamp(car_refund);
        car_refund.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Reasons  **********************
      List<HrHtrData.HTRReasonData> l_dt_reason = pResponse.getPayload().getReasonsList();
      for (HrHtrData.HTRReasonData reasonRefundData: l_dt_reason)
      {
        reason.emptyValues();
        reason.fromProto(reasonRefundData);
        pContext.setSyncStamp(reason);
        reason.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }

        // Reason-to-treatment links are keyed by the reason id and each treatment ident, and are
        // written after their reason.
        List<HrHtrData.HTRContractualTreatmentIdent> rt_types = reasonRefundData.getContractualTreatmentsList();
        for (HrHtrData.HTRContractualTreatmentIdent rt_Type: rt_types)
        {
          reason_treatment.emptyValues();
          reason_treatment.fromProto(reasonRefundData.getId(), rt_Type);
          pContext.setSyncStamp(reason_treatment);
          reason_treatment.doReplace(pInfo);
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Contractual treatments  ********
      List<HrHtrData.HTRContractualTreatmentData> l_dt_refundType_0 = pResponse.getPayload().getContractualTreatmentsList();
      for (HrHtrData.HTRContractualTreatmentData refundTypeData: l_dt_refundType_0)
      {
        contr_treatment.emptyValues();
        contr_treatment.fromProto(refundTypeData);
        pContext.setSyncStamp(contr_treatment);
        contr_treatment.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Payment Types  ********
      List<HrHtrData.HTRPaymentTypeData> l_dt_refundType_1 = pResponse.getPayload().getPaymentTypesList();
      for (HrHtrData.HTRPaymentTypeData refundTypeData: l_dt_refundType_1)
      {
        payment_type.emptyValues();
        payment_type.fromProto(refundTypeData);
        pContext.setSyncStamp(payment_type);
        payment_type.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Suppliers  ********
      List<HrHtrData.HTRSupplierData> l_dt_refundType_2 = pResponse.getPayload().getSuppliersList();
      for (HrHtrData.HTRSupplierData refundTypeData: l_dt_refundType_2)
      {
        supplier.emptyValues();
        supplier.fromProto(refundTypeData);
        pContext.setSyncStamp(supplier);
        supplier.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  VAT Rates  ********
      List<HrHtrData.HTRVatRateData> l_dt_refundType_3 = pResponse.getPayload().getVatRatesList();
      for (HrHtrData.HTRVatRateData refundTypeData: l_dt_refundType_3)
      {
        vat_rate.emptyValues();
        vat_rate.fromProto(refundTypeData);
        pContext.setSyncStamp(vat_rate);
        vat_rate.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Expense Types  ********
      List<HrHtrData.HTRExpenseTypeData> l_dt_refundType_4 = pResponse.getPayload().getExpenseTypesList();
      // Each expense type is written before its four child groups: multi-guest types, fixed
      // amounts, treatments and reasons, and detection routes. Every group sits in its own brace
      // block, and each block ends with a check whose break leaves this outer loop on failure.
      for (HrHtrData.HTRExpenseTypeData refundTypeData: l_dt_refundType_4)
      {
        expense_type.emptyValues();
        expense_type.fromProto(refundTypeData);
        pContext.setSyncStamp(expense_type);
        expense_type.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        {
          // Numbering restarts for each expense type. If one type has two multi-guest entries,
          // they get rows 1 and 2, and the next type starts again at 1.
          int multiguest_row = 0;

          List<HrHtrData.HTRExpenseTypeData.MultiGuestType> multi_guests = refundTypeData.getMultiGuestsTypesList();
          for (HrHtrData.HTRExpenseTypeData.MultiGuestType guest: multi_guests)
          {
            expense_multiguest_type.emptyValues();
            expense_multiguest_type.fromProto(refundTypeData.getId(), ++multiguest_row, guest);
            pContext.setSyncStamp(expense_multiguest_type);
            expense_multiguest_type.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }

          // Fixed amounts are numbered separately from multi-guest rows, again starting at 1 for
          // each expense type.
          int fixed_amount_row = 0;

          List<HrHtrData.HTRExpenseTypeData.FixedAmount> fixed_amounts = refundTypeData.getFixedAmountsList();
          for (HrHtrData.HTRExpenseTypeData.FixedAmount fixed_amount: fixed_amounts)
          {
            expense_fixed_amount.emptyValues();
            expense_fixed_amount.fromProto(refundTypeData.getId(), ++fixed_amount_row, fixed_amount);
            pContext.setSyncStamp(expense_fixed_amount);
            expense_fixed_amount.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        {
          // Treatment links get no row number; they are keyed only by the expense type id and the
          // treatment ident.
          List<HrHtrData.HTRContractualTreatmentIdent> exp_type_treatments = refundTypeData.getContractualTreatmentsList();
          for (HrHtrData.HTRContractualTreatmentIdent expType_Treat: exp_type_treatments)
          {
            expense_treatment.emptyValues();
            expense_treatment.fromProto(refundTypeData.getId(), expType_Treat);
            pContext.setSyncStamp(expense_treatment);
            expense_treatment.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        {
          List<HrHtrData.HTRReasonIdent> exp_type_reasons = refundTypeData.getReasonsList();
          for (HrHtrData.HTRReasonIdent expType_Reason : exp_type_reasons)
          {
            expense_reason.emptyValues();
            expense_reason.fromProto(refundTypeData.getId(), expType_Reason);
            pContext.setSyncStamp(expense_reason);
            expense_reason.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        {
          // Detection routes are keyed by the expense type id and the route item.
          List<HrHtrData.HTRExpenseTypeData.DetectionRoute> exp_type_detections = refundTypeData.getDetectionRoutesList();
          for (HrHtrData.HTRExpenseTypeData.DetectionRoute expType_Detect : exp_type_detections)
          {
            expense_detection.emptyValues();
            expense_detection.fromProto(refundTypeData.getId(), expType_Detect);
            pContext.setSyncStamp(expense_detection);
            expense_detection.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Merchant Category  ********
      List<HrHtrData.HTRMerchantCategoryData> l_dt_refundType_5 = pResponse.getPayload().getMerchantCategoriesList();
      for (HrHtrData.HTRMerchantCategoryData refundTypeData: l_dt_refundType_5)
      {
        merchant_category.emptyValues();
        merchant_category.fromProto(refundTypeData);
        pContext.setSyncStamp(merchant_category);
        merchant_category.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        {
          // Filter options are numbered from 1 within each merchant category, in the same way as
          // the expense-type child rows.
          int filter_row = 0;

          List<HrHtrData.HTRMerchantCategoryData.FilterOption> filtr_options = refundTypeData.getFilterOptionsList();
          for (HrHtrData.HTRMerchantCategoryData.FilterOption filter: filtr_options)
          {
            merchant_category_filter_option.emptyValues();
            merchant_category_filter_option.fromProto(refundTypeData.getId(), ++filter_row, filter);
            pContext.setSyncStamp(merchant_category_filter_option);
            merchant_category_filter_option.doReplace(pInfo);
            if (!pInfo.isAllOk())
            {
              break;
            }
          }
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Customers  ********
      List<HrCommonData.CustomerData> l_dt_customer = pResponse.getPayload().getCustomersList();
      for (HrCommonData.CustomerData customerData: l_dt_customer)
      {
        customer.emptyValues();
        // Unlike the tables above, customers are first read by primary key into the object, and
        // only then are the payload fields applied over it. A failed lookup stops the section.
        customer.SetKeyFromProto(customerData.getId());
        customer.getByPrimaryKey(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        customer.SetDataFromProto(customerData);
        pContext.setSyncStamp(customer);
        customer.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        // Branch Offices (Customer Offices)
        List<HrCommonData.CustomerData.CustomerOffice> branches = customerData.getBranchOfficesList();
        for (HrCommonData.CustomerData.CustomerOffice branch: branches)
        {
          // An office's key combines the parent customer id with the branch office id, so every
          // office row is tied to the customer being processed.
          HrCommonData.CustomerOfficeIdent offIdent = HrCommonData.CustomerOfficeIdent.newBuilder()
                                                       .setCustomerId(customerData.getId())
                                                       .setOfficeId(branch.getOfficeId())
                                                       .build();
          office.emptyValues();
          office.setIdent(offIdent);
          office.getByPrimaryKey(pInfo);
          if (!pInfo.isAllOk())
          {
            break;
          }
          office.SetDataFromProto(branch);
          // Every office written here is flagged as HTR before it is stamped and replaced.
          office.setIsHtr(true);
            pContext.setSyncStamp(office);
          office.doReplace(pInfo);
          if (!pInfo.isAllOk())
          {
            break;
          }
        }
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Cost Centers  *********
      List<HrCommonData.CostCenterData> l_dt_costcenters = pResponse.getPayload().getCostcentersList();
      // Cost centers follow the customer pattern: read by key, overlay the payload, flag as HTR,
      // stamp, replace.
      for (HrCommonData.CostCenterData costcenterData: l_dt_costcenters)
      {
        cost_center.emptyValues();
        cost_center.SetKeyFromProto(costcenterData.getId());
        cost_center.getByPrimaryKey(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        cost_center.SetDataFromProto(costcenterData);
        cost_center.setIsHTR(true);
        pContext.setSyncStamp(cost_center);
        cost_center.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Job Orders  ***********
      List<HrCommonData.JobOrderData> l_dt_jorders = pResponse.getPayload().getJobordersList();
      // Job orders go through the same HREntity object and steps as cost centers, only taking
      // their id and data from JobOrderData.
      for (HrCommonData.JobOrderData jorderData: l_dt_jorders)
      {
        cost_center.emptyValues();
        cost_center.SetKeyFromProto(jorderData.getId());
        cost_center.getByPrimaryKey(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        cost_center.SetDataFromProto(jorderData);
        cost_center.setIsHTR(true);
        pContext.setSyncStamp(cost_center);
        cost_center.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Entities  **********
      List<HrEntitiesGtl.EntityData> l_dt_entities = pResponse.getPayload().getEntitiesList();
      for (HrEntitiesGtl.EntityData entityData: l_dt_entities)
      {
        cost_center.emptyValues();
        // For entities, the key is set from the whole EntityData item rather than from a separate
        // id field.
        cost_center.SetKeyFromProto(entityData);
        cost_center.getByPrimaryKey(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        cost_center.SetDataFromProto(entityData);
        cost_center.setIsHTR(true);
        pContext.setSyncStamp(cost_center);
        cost_center.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Biohazard travel levels  **********
      List<HrHtrData.HTRBiohazardTravelLevelsData> l_dt_biohazard_travel_level = pResponse.getPayload().getBiohazardTravelLevelsList();
      for (HrHtrData.HTRBiohazardTravelLevelsData biohazardTravelLevelData: l_dt_biohazard_travel_level)
      {
        biohazard_travel_level.emptyValues();
        biohazard_travel_level.fromProto(biohazardTravelLevelData);
        pContext.setSyncStamp(biohazard_travel_level);
        biohazard_travel_level.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
        // Queue the attached document for download when no valid local file exists
        ZDms dmsEntry = ZDms.createKnownDmsEntry(biohazard_travel_level.getDmsId(), username, pInfo);
        if (dmsEntry != null && !dmsEntry.hasValidFile())
          dmsEntry.markToDownload(context, true);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // *******  Custom items route  ********
      List<HrHtrData.HTRCustomItemsRouteRecord> l_dt_custom_items_route = pResponse.getPayload().getCustomItemRoutesList();
      for (HrHtrData.HTRCustomItemsRouteRecord customItemRoutesData: l_dt_custom_items_route)
      {
        customItemsRoute.emptyValues();
        customItemsRoute.fromProto(customItemRoutesData);
        pContext.setSyncStamp(customItemsRoute);
        customItemsRoute.doReplace(pInfo);
        if (!pInfo.isAllOk())
        {
          break;
        }
      }
      if (!pInfo.isAllOk())
      {
        return;
      }

      // The helper is built only after every section has succeeded. It takes the sync context
      // together with the user id and date range from the constructor.
      HRSyncHelperHTRCompany sh = new HRSyncHelperHTRCompany(pContext, this.user_id, this.dates);

      sh.addSyncTable(HRCarTypeHTR.getTableNameSTATIC());
      // Car models and car refunds are registered through overloads with extra arguments; car
      // refunds also name the column car_type_company_id.
      sh.addSyncTable(HRCarModelHTR.getTableNameSTATIC(), true);
      sh.addSyncTable(HRCarModelTypeHTR.getTableNameSTATIC());
      sh.addSyncTable(HRRefundTypeHTR.getTableNameSTATIC());
      sh.addSyncTable(HRCarRefundHTR.getTableNameSTATIC(), "car_type_company_id", true);
      sh.addSyncTable(HRReasonHTR.getTableNameSTATIC());
      sh.addSyncTable(HRReasonHTRContractualTreatment.getTableNameSTATIC());
      sh.addSyncTable(HRContractualTreatmentHTR.getTableNameSTATIC());
      sh.addSyncTable(HRPaymentTypeHTR.getTableNameSTATIC());
      sh.addSyncTable(HRSupplierHTR.getTableNameSTATIC());
      sh.addSyncTable(HRVatRateHTR.getTableNameSTATIC());
      sh.addSyncTable(HRExpenseTypeHTR.getTableNameSTATIC());
      sh.addSyncTable(HRExpenseTypeHTRMultiGuestType.getTableNameSTATIC());
      sh.addSyncTable(HRExpenseTypeHTRFixedAmount.getTableNameSTATIC());
      sh.addSyncTable(HRExpenseTypeHTRContractualTreatment.getTableNameSTATIC());
      sh.addSyncTable(HRMerchantCategoryHTR.getTableNameSTATIC());
      sh.addSyncTable(HRMerchantCategoryHTRFilterOption.getTableNameSTATIC());
      sh.addSyncTable(HTRBiohazardTravelLevel.getTableNameSTATIC());
      sh.addSyncTable(HRExpenseTypeHTRDetection.getTableNameSTATIC());
      sh.addSyncTable(HTRCustomItemsRoute.getTableNameSTATIC());
      // doSync runs once, after all table registrations, and its result comes back through pInfo.
      sh.doSync(pInfo);

      if (!pInfo.isAllOk())
        return;
       // The custom syncs run in this order: entities, customers, customer offices. Each runs only
       // if everything before it left pInfo ok.
       HREntity.customSyncTableHTR(this.dates, pContext, pInfo);
      if (!pInfo.isAllOk())
        return;
      HRCustomer.customSyncTableHTR(this.dates, pContext, pInfo);
      if (!pInfo.isAllOk())
        return;
      HRCustomerOffice.customSyncTableHTR(this.dates, pContext, pInfo);
      if (!pInfo.isAllOk())
        return;

    }

  }
}
