/*
 * Holds one expense type, whose fields come from HTRExpenseTypeDAO. It can be filled from protobuf
 * data (fromProto) or from web-service JSON (fromWebServiceValues). doList loads a company's
 * expense types for one employee with a query that adds three flag columns: whether the employee
 * may use the type and whether contractual treatments or reasons discriminate it. For each type it
 * then loads the child fixed amounts and guest types. The remaining methods supply list display
 * texts, look up a fixed amount by date, and base equality and hashing on the company and type
 * ident.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HTRExpenseTypeDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRExpenseTypeHTR extends HTRExpenseTypeDAO implements IHRExpenseTypeHTR {
  
  /**
   * Keys read by fromWebServiceValues; the view order is read from "nr_order" rather than a key of
   * its own name.
   */
  public static final String JSON_expense_type_id = "expense_type_id";
  public static final String JSON_description = "description";
  public static final String JSON_icon_id = "icon_id";
  public static final String JSON_payment_type_id = "payment_type_id";
  public static final String JSON_has_mandatory_attachment = "has_mandatory_attachment";
  public static final String JSON_dates_handling = "dates_handling";
  public static final String JSON_has_detection = "has_detection";
  public static final String JSON_has_place = "has_place";
  public static final String JSON_has_mandatory_place = "has_mandatory_place";
  public static final String JSON_has_mandatory_notes = "has_mandatory_notes";
  public static final String JSON_has_fixed_amount = "has_fixed_amount";
  public static final String JSON_amount = "amount";
  public static final String JSON_currency_id = "currency_id";
  public static final String JSON_view_order = "nr_order";
  public static final String JSON_default_document_type = "default_document_type";
  public static final String JSON_disable_mandatory_attach_efa = "disable_mandatory_attach_efa";
  public static final String JSON_has_in_out_place_expense = "has_in_out_place_expense";
  public static final String JSON_has_editable_type_doc = "has_editable_type_doc";
  public static final String JSON_invoice_handling = "invoice_handling";

  // expense types of a company, with flags for employee permission and discriminating treatments/reasons
  public static final String SQL_LIST_BY_EMPLOYEE = "select a.*\n"
      + ",exists ( select 1 from " + HREmployeeExpenseTypeHTR.getTableNameSTATIC() + " b\n"
      + "  where b.company_id = ? and b.emp_id = ?\n"
      + "  and b.expense_type_company_id = a.company_id and b.expense_type_id = a.type_id\n"
      + ") as _is_allowed\n"
      + ",exists ( select 1 from " + HRExpenseTypeHTRContractualTreatment.getTableNameSTATIC() + " c\n"
      + "  where c.company_id = ?\n"
      + "  and c.company_id = a.company_id and c.type_id = a.type_id\n"
      + ") as _has_discriminating_contractual_treatment\n"
      + ",exists ( select 1 from " + HRExpenseTypeHTRReason.getTableNameSTATIC() + " d\n"
      + "  where d.company_id = ?\n"
      + "  and d.company_id = a.company_id and d.type_id = a.type_id\n"
      + ") as _has_discriminating_reason\n"
      + "from " + getTableNameSTATIC() + " a\n"
      + "where a.company_id = ?";

  /**
   * Filled only by doList from the extra query columns; objects built any other way keep false.
   */
  private boolean is_allowed;
  private boolean has_discriminating_contractual_treatment;
  private boolean has_discriminating_reason;
  /**
   * Null until doList runs. fixed_amounts is created only for types with has_fixed_amount, while
   * multi_guest_types is created for every row doList loads.
   */
  List<HRExpenseTypeHTRFixedAmount> fixed_amounts;
  List<HRExpenseTypeHTRMultiGuestType> multi_guest_types;


  /**
   * Needs both can_add and the employee permission from doList. For example, an object filled only
   * by fromWebServiceValues has can_add true but is_allowed false, so it is not allowed.
   */
  public boolean isAllowed() { return (can_add && is_allowed); }

  public HRExpenseTypeHTR() {
  }



  /**
   * Packs the three guest_mode flags into one protobuf message; setGuestMode below unpacks the
   * same three fields.
   */
  public HrHtrData.HTRExpenseGuestsHandling getGuestMode() {
    HrHtrData.HTRExpenseGuestsHandling pdata = HrHtrData.HTRExpenseGuestsHandling.newBuilder()
                                                   .setAllowExternal(this.guest_mode_allow_external)
                                                   .setAllowInternal(this.guest_mode_allow_internal)
                                                   .setHasExternalMandatoryFields(this.guest_mode_has_external_mandatory_fields)
                                                   .build();
    return pdata;
  }


  public void setGuestMode(HrHtrData.HTRExpenseGuestsHandling pdata) {
    this.guest_mode_allow_internal = pdata.getAllowInternal();
    this.guest_mode_allow_external = pdata.getAllowExternal();
    this.guest_mode_has_external_mandatory_fields = pdata.getHasExternalMandatoryFields();
  }



  /**
   * Trims both parts so idents compare equal regardless of padding in the source data.
   */
  public void SetKeyFromProto(HrHtrData.HTRExpenseTypeIdent pdata) {
    this.company_id = pdata.getCompanyId().trim();
    this.type_id = pdata.getTypeId().trim();
  }

  public HrHtrData.HTRPaymentTypeIdent getPaymentTypeIdent() {
    return HrHtrData.HTRPaymentTypeIdent.newBuilder()
               .setCompanyId(this.payment_type_company_id)
               .setTypeId(payment_type_id)
               .build();
  }

  public void SetPaymentTypeFromProto(HrHtrData.HTRPaymentTypeIdent pdata) {
    this.payment_type_company_id = pdata.getCompanyId().trim();
    this.payment_type_id = pdata.getTypeId().trim();
  }

    /**
     * The company id is trimmed, while the rate id is stored as returned.
     */
    private void SetDefaultVatRateFromProto(HrHtrData.HTRVatRateIdent pdata) {
        this.default_vat_rate_company_id = pdata.getCompanyId().trim();
        this.default_vat_rate_id = pdata.getVatRateId();
    }

    private void SetDefaultSupplierFromProto(HrHtrData.HTRSupplierIdent pdata) {
        this.default_supplier_company_id = pdata.getCompanyId().trim();
        this.default_supplier_id = pdata.getSupplierId().trim();
    }



  /**
   * Overwrites every mapped field, including the key. The three doList flags and the child lists
   * are left untouched.
   */
  public void fromProto(HrHtrData.HTRExpenseTypeData pdata) {
  SetKeyFromProto(pdata.getId());
  this.description = pdata.getDescription().trim();
  // Removes the HTML numeric entity wrapper so only the hex digits remain; for example "&#xe8b5;"
  // becomes "e8b5", the same form fromWebServiceValues stores.
  this.icon_id = pdata.getIconId().trim().replace("&#x", "").replace(";", "");
  // Trims both parts of the payment type ident.
  SetPaymentTypeFromProto(pdata.getPaymentType());
  this.has_mandatory_attachment = pdata.getHasMandatoryAttachment();
  this.has_dates = pdata.getHasDates();
  this.has_mandatory_dates = pdata.getHasMandatoryDates();
  this.allow_repeated_expense_per_day = pdata.getAllowRepeatedExpensePerDay();
  this.has_detection = pdata.getHasDetection();
  this.has_place = pdata.getHasPlace();
  this.has_mandatory_place = pdata.getHasMandatoryPlace();
  this.has_mandatory_notes = pdata.getHasMandatoryNotes();
  this.has_fixed_amount = pdata.getHasFixedAmount();
  this.view_order = pdata.getViewOrder();
    this.default_document_type = pdata.getDefaultDocumentType().trim();
    SetDefaultVatRateFromProto(pdata.getDefaultVatRate());
    SetDefaultSupplierFromProto(pdata.getDefaultSupplier());
    this.disable_mandatory_attach_efa = pdata.getHasDisableMandatoryAttachEfa();
    this.has_in_out_place_expense = pdata.getHasInOutPlaceExpense();
    this.has_editable_type_doc = pdata.getHasEditableTypeDoc();
    this.has_job_order = pdata.getHasJobOrder();
    this.has_mandatory_job_order = pdata.getHasMandatoryJobOrder();
    this.has_cost_center = pdata.getHasCostCenter();
    this.has_guest = pdata.getHasGuest();
    this.has_mandatory_guest = pdata.getHasMandatoryGuests();
    setGuestMode(pdata.getGuestMode());
    this.can_add = pdata.getCanAdd();
    this.has_distance = pdata.getHasDistance();
    this.has_mandatory_distance = pdata.getHasMandatoryDistance();
    this.has_license_plate = pdata.getHasLicensePlate();
    this.has_mandatory_license_plate = pdata.getHasMandatoryLicensePlate();
    this.has_assigned_car_data = pdata.getHasAssignedCarData();
    this.has_mandatory_assigned_car_data = pdata.getHasMandatoryAssignedCarData();
    this.has_pool_car_data = pdata.getHasPoolCarData();
    this.has_mandatory_pool_car_data = pdata.getHasMandatoryPoolCarData();
    this.has_acc_ref = pdata.getHasAccRef();
    this.has_htr_entity_4 = pdata.getHasHtrEntity4();
    this.allow_htr_entity_and_cost_center_together = pdata.getAllowHtrEntityAndCostCenterTogether();
    this.has_job_order_invoice = pdata.getHasJobOrderInvoice();
  }





    /**
     * Unlike fromProto, the company comes from the caller and is also used as the payment type's
     * company. Fields not read here keep their previous values.
     */
    public void fromWebServiceValues(JSONObjectExt json, int version, String company_id) throws JSONException {
        this.company_id = company_id;
        this.type_id = json.getString(JSON_expense_type_id);
        this.description = json.getString(JSON_description);
        this.icon_id = "";
        // a single unicode character is stored as its hexadecimal code point
        String icon_id_raw = json.getString(JSON_icon_id);
        // Only a one-char string is converted, so U+E8B5 becomes "e8b5". A character outside the
        // basic plane takes two chars and, like any longer or empty value, leaves icon_id empty.
        if (icon_id_raw.length() == 1) {
            this.icon_id = String.format("%04x", icon_id_raw.codePointAt(0));
        }
        this.payment_type_id = json.getString(JSON_payment_type_id);
        this.payment_type_company_id = this.company_id;
        this.has_mandatory_attachment = json.getBoolean(JSON_has_mandatory_attachment);
        final String datesHandling = json.getString(JSON_dates_handling);
        // The code maps to two flags: "N" means no dates, "F" optional dates and "S" mandatory
        // dates. Any other code is treated like "N".
        switch (datesHandling) {
            case "N":
                this.has_dates = false;
                this.has_mandatory_dates = false;
                break;
            case "F":
                this.has_dates = true;
                this.has_mandatory_dates = false;
                break;
            case "S":
                this.has_dates = true;
                this.has_mandatory_dates = true;
                break;
            default:
                this.has_dates = false;
                this.has_mandatory_dates = false;
                break;
        }
        this.has_detection = json.getBoolean(JSON_has_detection);
        this.has_place = json.getBoolean(JSON_has_place);
        this.has_mandatory_place = json.getBoolean(JSON_has_mandatory_place);
        this.has_mandatory_notes = json.getBoolean(JSON_has_mandatory_notes);
        this.has_fixed_amount = json.getBoolean(JSON_has_fixed_amount);
        // The order key is optional and defaults to 0.
        this.view_order = json.has(JSON_view_order) ? json.getInt(JSON_view_order) : 0;
        // These four keys are read only for versions above 2; for version 2 or lower the fields
        // keep their previous values.
        if (version > 2) {
            this.default_document_type = json.getString(JSON_default_document_type);
            this.disable_mandatory_attach_efa = json.getBoolean(JSON_disable_mandatory_attach_efa);
            this.has_in_out_place_expense = json.getBoolean(JSON_has_in_out_place_expense);
            this.has_editable_type_doc = json.getBoolean(JSON_has_editable_type_doc);
        }
        // JSON data carries no add permission, so can_add is forced to true here.
        this.can_add = true;
    }

  public HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent() {
    return HrHtrData.HTRExpenseTypeIdent.newBuilder()
               .setCompanyId(this.company_id)
               .setTypeId(this.type_id)
               .build();
  }

  @Override
    public IHTRExpenseTypeIdentWrapper getIdent() {
    return new HTRExpenseTypeIdentWrapper(getExpenseTypeIdent());
  }

    public HrHtrData.HTRVatRateIdent getDefaultVatRateIdent() {
        return HrHtrData.HTRVatRateIdent.newBuilder()
                   .setCompanyId(this.default_vat_rate_company_id)
                   .setVatRateId(this.default_vat_rate_id)
                   .build();
    }

    public HrHtrData.HTRSupplierIdent getDefaultSupplierIdent() {
        return HrHtrData.HTRSupplierIdent.newBuilder()
                   .setCompanyId(this.default_supplier_company_id)
                   .setSupplierId(this.default_supplier_id)
                   .build();
    }


    /**
     * Returns the company's expense types with their permission flags and children for the given
     * employee. On any error it returns an empty list, so callers must check einfo to tell a
     * failure from no rows.
     */
    public static List<HRExpenseTypeHTR> doList(IHREmpIdent empIdent, errorInfo einfo) {
      List<HRExpenseTypeHTR> resultList = new ArrayList<>();
      DbIteratorContainer iterator = new DbIteratorContainer();
      DbQuery dbq = iterator.getStmtIterate();
      dbq.setSqlString(SQL_LIST_BY_EMPLOYEE);
      // The query has five placeholders in this order: the company and employee for the permission
      // check, then the company for each of the two discriminating checks and for the main filter.
      dbq.setParameter(empIdent.getCompanyId(), 0)
          .setParameter(empIdent.getEmpId(), 1)
          .setParameter(empIdent.getCompanyId(), 2)
          .setParameter(empIdent.getCompanyId(), 3)
          .setParameter(empIdent.getCompanyId(), 4);
      dbq.open(einfo);
      HRExpenseTypeHTR dao = new HRExpenseTypeHTR();
      // The loop stops at the first null or error. Each row gives a fresh object from
      // iterateOnNew, so the objects added to the list are distinct.
      while ((dao = (HRExpenseTypeHTR) dao.iterateOnNew(iterator, einfo)) != null && einfo.isAllOk() && einfo.isAllOk()) {
        // The three flag columns come right after a.*, at indexes getFieldCountSTATIC(), +1 and
        // +2. This relies on a.* yielding exactly that many columns.
        dao.is_allowed = dbq.getValue(HRExpenseTypeHTR.getFieldCountSTATIC(), false);
        dao.has_discriminating_contractual_treatment = dbq.getValue(HRExpenseTypeHTR.getFieldCountSTATIC() + 1, false);
        dao.has_discriminating_reason = dbq.getValue(HRExpenseTypeHTR.getFieldCountSTATIC() + 2, false);
        if (dao.getHasFixedAmount()) {
          //carico le fixed amount
          dao.fixed_amounts = new ArrayList<>();
          HRExpenseTypeHTRFixedAmount fxa = new HRExpenseTypeHTRFixedAmount();
          // Gives the child the parent's key, so the child iteration returns only this type's
          // fixed amounts.
          fxa.SetKeyForParent(dao);
          while ((fxa = (HRExpenseTypeHTRFixedAmount) fxa.iterateOnNew(einfo)) != null && einfo.isAllOk() && einfo.isAllOk()) {
            dao.fixed_amounts.add(fxa);
          }
        }
          //carico le tipologie di guest
          dao.multi_guest_types = new ArrayList<>();
          HRExpenseTypeHTRMultiGuestType tpg = new HRExpenseTypeHTRMultiGuestType();
          tpg.SetKeyForParent(dao);
          while ((tpg = (HRExpenseTypeHTRMultiGuestType) tpg.iterateOnNew(einfo)) != null && einfo.isAllOk() && einfo.isAllOk()) {
              dao.multi_guest_types.add(tpg);
          }
        resultList.add(dao);
      }
      dbq.close(einfo);
      // Discards rows already loaded, so a partial result is never returned.
      if (!einfo.isAllOk()) { resultList.clear(); }
      return resultList;
    }

  @Override
  public String getItemIdentityValue() {
    // Derived from the protobuf ident's hash, so two objects with the same company and type id
    // give the same value.
    return String.valueOf(this.getExpenseTypeIdent().hashCode());
  }

  @Override
  public String getItemViewShortTitle(Context context) {
    return description;
  }

  @Override
  public String getItemViewTitle(Context context) {
    return description;
  }

  @Override
  public String getItemViewDescription(Context context) {
    return null;
  }

  @Override
  public boolean hasItemViewDescription() {
    return false;
  }

  @Override
  public boolean hasItemViewSubtitle() {
    // A subtitle is shown only when at least one discriminating flag is set, which can be true
    // only after doList.
    return this.has_discriminating_reason || this.has_discriminating_contractual_treatment;
  }

  @Override
  public String getItemViewSubtitle(Context context) {
    // Picks the resource for both flags, reason only or treatment only; the final empty string is
    // reached only when hasItemViewSubtitle is false.
    if (this.has_discriminating_reason && this.has_discriminating_contractual_treatment) {
      return context.getString(R.string.htr_expense_type_discriminating);
    } else if (this.has_discriminating_reason) {
      return context.getString(R.string.htr_expense_type_discriminating_reason);
    } else if (this.has_discriminating_contractual_treatment) {
      return context.getString(R.string.htr_expense_type_discriminating_contractual_treatment);
      }
      return "";
  }

  @Override
  public String getFilterTarget() {
    return description;
  }

  @Override
  public boolean isContentTheSame(IHRExpenseTypeHTR obj) {
    // Always reports the content as unchanged, so only isItemTheSame tells items apart.
    return true;
  }

  public HRExpenseTypeHTRFixedAmount getFixedAmount(IHRDate date) {
    return getFixedAmount(date, false);
  }

  /**
   * Returns the first fixed amount, in list order, whose valid range contains the date. If none
   * matches and addZeroIfNotFound is set, it returns a copy of the first entry with amount 0.0.
   * The result is null when has_fixed_amount is false or the list is null or empty, even with
   * addZeroIfNotFound.
   */
  public HRExpenseTypeHTRFixedAmount getFixedAmount(IHRDate date, boolean addZeroIfNotFound) {
    if (this.has_fixed_amount && this.fixed_amounts != null && this.fixed_amounts.size() > 0) {
      for (HRExpenseTypeHTRFixedAmount fixedAmount : this.fixed_amounts) {
        if (fixedAmount.getValidRange().containsDate(date)) {
          return fixedAmount;
        }
      }
      if (addZeroIfNotFound) {
        HRExpenseTypeHTRFixedAmount fixedAmount = new HRExpenseTypeHTRFixedAmount();
        fixedAmount.cloneValues(this.fixed_amounts.get(0));
        fixedAmount.amount = 0.0;
        return fixedAmount;
      }
    }
    return null;
  }

  public List<HRExpenseTypeHTRMultiGuestType> getMultiGuestTypes() {
    return this.multi_guest_types;
  }

    @Override
    public boolean isItemTheSame (IHRExpenseTypeHTR obj) {
        // Compares the company and type ident wrappers, so two objects with different descriptions
        // are still the same item.
        return getIdent().equals(obj.getIdent());
    }

    @Override
    public boolean equals (Object obj) {
        if (obj instanceof HRExpenseTypeHTR) {
            return isItemTheSame((HRExpenseTypeHTR)obj);
        }
        return false;
    }

    @Override
    public int hashCode () {
        // Uses the same ident as equals, so equal objects have equal hash codes.
        return getIdent().hashCode();
    }

  @Override
  public DbDao factoryNew() { return new HRExpenseTypeHTR(); }

}
