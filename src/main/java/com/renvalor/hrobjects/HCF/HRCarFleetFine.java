/*
 * Maps one traffic fine on a fleet car to a row of the car_fleet_fines table and to the
 * web-service JSON that syncs it, keyed by company, car and row number. SQL text, statement
 * binding and cursor reading all depend on one fixed column order, so adding a column means
 * editing every column list and shifting every index. Server downloads fill the fields and then
 * replace the fine's attachment records through a helper object, while uploads send back only the
 * user-editable part and the requested state. The same object also serves as a timeline history
 * event and as the owner of a document container whose edits are blocked once the fine is Closed.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetFine;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Persistable fine record that also acts as a timeline history event and a document-container
 * provider; the inherited base class drives load, save, sync and queueing through the overrides
 * below.
 */
public class HRCarFleetFine
  extends HRBidirectionalQueuableDao
  implements IHRCarFleetFine
  , IHRCarFleetHistoryEvent
  , IZDmsContainerProvider
{

  public HRCarFleetFine() {
  }

  @Override
  public String getTableName() {
    return getTableNameSTATIC();
  }

  /**
   * Static so the table name can be read without an instance, as setNextLocalDraftNumber does.
   */
  public static final String getTableNameSTATIC() {
    return "car_fleet_fines";
  }

  @Override
  public String getSelectString() {
    return getSelectStringSTATIC();
  }

  /**
   * The column order here is the contract for getDbValues, which reads columns by zero-based
   * position: company_id is 0, status is 21 and server_crc is 36.
   */
  public static final String getSelectStringSTATIC() {
    return "select "
    +"company_id, car_id, row_nr, event_date, event_time, event_place, fine_issuer, reference_no, "
    +"violated_article, violation_description, currency_id, standard_amount, allow_reduction, reduction_expiry_date, "
    +"reducted_amount, has_notification, notification_date, has_penalty, penalty_quantity, sbj_company_id, subject_id, "
    +"status, admin_notes, user_notes, approval_date, dispute_date, addict_amount, extra_amount, "
    +"has_reduced_payed, has_addict_payed, has_extra_payed, has_driver, "
    +"local_req_status, local_req_instant, "

    +"sync_stamp, local_modified, server_crc "
    +"from car_fleet_fines ";
  }

  /**
   * company_id, car_id and row_nr together form the primary key used by every WHERE clause, the
   * delete statement, equals and the service queue id.
   */
  protected String company_id; // CAR-COMP: company_id
  protected String car_id; // CAR: car_id
  /**
   * Negative values mark locally drafted rows, which setNextLocalDraftNumber numbers downward from
   * -1.
   */
  protected int row_nr; // Local number
  protected IHRDate event_date; // Event Date
  protected IHRTime event_time; // Event Time
  protected String event_place; // Event Place
  protected String fine_issuer; // Fine Issuer
  protected String reference_no; // Reference No.
  protected String violated_article; // Violated Article
  protected String violation_description; // Violation Descr.
  protected String currency_id; // Currency ID
  protected double standard_amount; // Standard Amount
  protected boolean allow_reduction; // Allow Reduction
  protected IHRDate reduction_expiry_date; // Reduction Exp. Date
  protected double reducted_amount; // Reduced Amount
  protected boolean has_notification; // Has Notification
  protected IHRDate notification_date; // Notification Date
  protected boolean has_penalty; // Has Penalty
  protected int penalty_quantity; // Multiplicity of Penalty
  protected String sbj_company_id; // Subject's company [DIP-COMP]
  protected String subject_id; // Subject [DIP]
  /**
   * Stored in the database as the state's app code but exchanged with the web service as its HR
   * code.
   */
  protected HRCarFleetFine.FineState status; // Fine State
  protected String admin_notes; // Fine Admin Notes
  protected String user_notes; // Fine User Notes
  protected IHRDate approval_date; // Approval Date
  protected IHRDate dispute_date; // Dispute Date
  protected double addict_amount; // Addict Amount
  protected double extra_amount; // Extra Amount
  protected boolean has_reduced_payed; // Reduced Payed
  protected boolean has_addict_payed; // Addict Payed
  protected boolean has_extra_payed; // Extra Payed
  protected boolean has_driver; // Driver Selected
  /**
   * Written and read with the database columns but not filled by fromWebServiceValues, so a
   * download leaves whatever value the object already held.
   */
  protected IHRCarFleetFine.FineState local_req_status_; // Requested fine state
  protected IHRDateTime local_req_instant; // Requested instant

  public String getCompanyId() { return company_id; }
  public void setCompanyId(String companyId) { company_id = companyId; }

  public String getCarId() { return car_id; }
  public void setCarId(String carId) { car_id = carId; }

  public int getRowNr() { return row_nr; }
  public void setRowNr(int rowNr) { row_nr = rowNr; }

  public IHRDate getEventDate() { return event_date; }
  public void setEventDate(IHRDate eventDate) { event_date = eventDate; }

  public IHRTime getEventTime() { return event_time; }
  public void setEventTime(IHRTime eventTime) { event_time = eventTime; }

  /**
   * Joins the separately stored date and time into one value; both fields must be non-null, which
   * emptyValues ensures by setting zero values.
   */
  public IHRDateTime getEventDatetime() {
    return event_date.addTime(event_time);
  }
  /**
   * Splits the instant back into the two stored columns, the inverse of getEventDatetime.
   */
  public void setEventDatetime(IHRDateTime eventDateTime) {
    event_date = eventDateTime.getDate();
    event_time = eventDateTime.getTime();
  }

  public String getEventPlace() { return event_place; }
  public void setEventPlace(String eventPlace) { event_place = eventPlace; }

  public String getFineIssuer() { return fine_issuer; }
  public void setFineIssuer(String fineIssuer) { fine_issuer = fineIssuer; }

  public String getReferenceNo() { return reference_no; }
  public void setReferenceNo(String referenceNo) { reference_no = referenceNo; }

  public String getViolatedArticle() { return violated_article; }
  public void setViolatedArticle(String violatedArticle) { violated_article = violatedArticle; }

  public String getViolationDescription() { return violation_description; }
  public void setViolationDescription(String violationDescription) { violation_description = violationDescription; }

  public String getCurrencyId() { return currency_id; }
  public void setCurrencyId(String currencyId) { currency_id = currencyId; }

  public double getStandardAmount() { return standard_amount; }
  public void setStandardAmount(double standardAmount) { standard_amount = standardAmount; }

  public boolean getAllowReduction() { return allow_reduction; }
  public void setAllowReduction(boolean allowReduction) { allow_reduction = allowReduction; }

  public IHRDate getReductionExpiryDate() { return reduction_expiry_date; }
  public void setReductionExpiryDate(IHRDate reductionExpiryDate) { reduction_expiry_date = reductionExpiryDate; }

  public double getReductedAmount() { return reducted_amount; }
  public void setReductedAmount(double reductedAmount) { reducted_amount = reductedAmount; }

  public boolean getHasNotification() { return has_notification; }
  public void setHasNotification(boolean hasNotification) { has_notification = hasNotification; }

  public IHRDate getNotificationDate() { return notification_date; }
  public void setNotificationDate(IHRDate notificationDate) { notification_date = notificationDate; }

  public boolean getHasPenalty() { return has_penalty; }
  public void setHasPenalty(boolean hasPenalty) { has_penalty = hasPenalty; }

  public int getPenaltyQuantity() { return penalty_quantity; }
  public void setPenaltyQuantity(int penaltyQuantity) { penalty_quantity = penaltyQuantity; }

  public String getSbjCompanyId() { return sbj_company_id; }
  public void setSbjCompanyId(String sbjCompanyId) { sbj_company_id = sbjCompanyId; }

  public String getSubjectId() { return subject_id; }
  public void setSubjectId(String subjectId) { subject_id = subjectId; }

  public HRCarFleetFine.FineState getStatus() { return status; }
  public void setStatus(HRCarFleetFine.FineState status) { this.status = status; }

  public String getAdminNotes() { return admin_notes; }
  public void setAdminNotes(String adminNotes) { admin_notes = adminNotes; }

  public String getUserNotes() { return user_notes; }
  public void setUserNotes(String userNotes) { user_notes = userNotes; }

  public IHRDate getApprovalDate() { return approval_date; }
  public void setApprovalDate(IHRDate approvalDate) { approval_date = approvalDate; }

  public IHRDate getDisputeDate() { return dispute_date; }
  public void setDisputeDate(IHRDate disputeDate) { dispute_date = disputeDate; }

  public double getAddictAmount() { return addict_amount; }
  public void setAddictAmount(double addictAmount) { addict_amount = addictAmount; }

  public double getExtraAmount() { return extra_amount; }
  public void setExtraAmount(double extraAmount) { extra_amount = extraAmount; }

  public boolean getHasReducedPayed() { return has_reduced_payed; }
  public void setHasReducedPayed(boolean hasReducedPayed) { has_reduced_payed = hasReducedPayed; }

  public boolean getHasAddictPayed() { return has_addict_payed; }
  public void setHasAddictPayed(boolean hasAddictPayed) { has_addict_payed = hasAddictPayed; }

  public boolean getHasExtraPayed() { return has_extra_payed; }
  public void setHasExtraPayed(boolean hasExtraPayed) { has_extra_payed = hasExtraPayed; }

  public boolean getHasDriver() { return has_driver; }
  public void setHasDriver(boolean hasDriver) { has_driver = hasDriver; }

  public IHRDateTime getLocalReqInstant() { return local_req_instant; }
  public void setLocalReqInstant(IHRDateTime localReqInstant) { local_req_instant = localReqInstant; }

  /**
   * Binds all 37 columns at one-based positions that match the column list of both the insert and
   * the replace statements. It always returns true, so binding problems show up only through the
   * error object passed to each bind call.
   */
  protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
    stm
    .bind(company_id, 1, error)
    .bind(car_id, 2, error)
    .bind(row_nr, 3, error)
    .bind(event_date, 4, error)
    .bind(event_time, 5, error)
    .bind(event_place, 6, error)
    .bind(fine_issuer, 7, error)
    .bind(reference_no, 8, error)
    .bind(violated_article, 9, error)
    .bind(violation_description, 10, error)
    .bind(currency_id, 11, error)
    .bind(standard_amount, 12, error)
    .bind(allow_reduction, 13, error)
    .bind(reduction_expiry_date, 14, error)
    .bind(reducted_amount, 15, error)
    .bind(has_notification, 16, error)
    .bind(notification_date, 17, error)
    .bind(has_penalty, 18, error)
    .bind(penalty_quantity, 19, error)
    .bind(sbj_company_id, 20, error)
    .bind(subject_id, 21, error)
    .bind(status.getAppCode(), 22, error)
    .bind(admin_notes, 23, error)
    .bind(user_notes, 24, error)
    .bind(approval_date, 25, error)
    .bind(dispute_date, 26, error)
    .bind(addict_amount, 27, error)
    .bind(extra_amount, 28, error)
    .bind(has_reduced_payed, 29, error)
    .bind(has_addict_payed, 30, error)
    .bind(has_extra_payed, 31, error)
    .bind(has_driver, 32, error)
    .bind(local_req_status_.getAppCode(), 33, error)
    .bind(local_req_instant, 34, error)

    .bind(sync_stamp, 35, error)
    .bind(local_modified, 36, error)
    .bind(server_crc, 37, error)
    ;
    return true;
  }

  /**
   * One-based key binding for the delete and existence statements, whose WHERE clauses list
   * company, car and row in this order.
   */
  protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
    stm
    .bind(company_id, 1, error)
    .bind(car_id, 2, error)
    .bind(row_nr, 3, error)
    ;
    return true;
  }

  /**
   * Binds the 34 updatable columns first, at 1 to 34 in the SET order of getUpdateString, then the
   * three key values at 35 to 37 for its WHERE clause. Reordering either list without the other
   * would write values into the wrong columns.
   */
  protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
    stm
    .bind(event_date, 1, error)
    .bind(event_time, 2, error)
    .bind(event_place, 3, error)
    .bind(fine_issuer, 4, error)
    .bind(reference_no, 5, error)
    .bind(violated_article, 6, error)
    .bind(violation_description, 7, error)
    .bind(currency_id, 8, error)
    .bind(standard_amount, 9, error)
    .bind(allow_reduction, 10, error)
    .bind(reduction_expiry_date, 11, error)
    .bind(reducted_amount, 12, error)
    .bind(has_notification, 13, error)
    .bind(notification_date, 14, error)
    .bind(has_penalty, 15, error)
    .bind(penalty_quantity, 16, error)
    .bind(sbj_company_id, 17, error)
    .bind(subject_id, 18, error)
    .bind(status.getAppCode(), 19, error)
    .bind(admin_notes, 20, error)
    .bind(user_notes, 21, error)
    .bind(approval_date, 22, error)
    .bind(dispute_date, 23, error)
    .bind(addict_amount, 24, error)
    .bind(extra_amount, 25, error)
    .bind(has_reduced_payed, 26, error)
    .bind(has_addict_payed, 27, error)
    .bind(has_extra_payed, 28, error)
    .bind(has_driver, 29, error)
    .bind(local_req_status_.getAppCode(), 30, error)
    .bind(local_req_instant, 31, error)

    .bind(sync_stamp, 32, error)
    .bind(local_modified, 33, error)
    .bind(server_crc, 34, error)

    .bind(company_id, 35, error)
    .bind(car_id, 36, error)
    .bind(row_nr, 37, error)
    ;
    return true;
  }

  /**
   * Query parameters are zero-based, unlike the one-based statement binds above.
   */
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
    query.setParameter(company_id, 0);
    query.setParameter(car_id, 1);
    query.setParameter(row_nr, 2);
    return true;
  }

  /**
   * Only company and car are bound, matching the two placeholders of getFullIteratorString, so
   * iteration returns every fine of one car.
   */
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
    query.setParameter(company_id, 0);
    query.setParameter(car_id, 1);
    return true;
  }

  /**
   * Reads columns by zero-based position in the select order; each current field value is passed
   * to select the typed getter. Key and short text columns are trimmed, but the two notes columns
   * are kept as stored.
   */
  protected void getDbValues(DbBaseQuery query) {
    company_id = query.getValue(0, company_id).trim();
    car_id = query.getValue(1, car_id).trim();
    row_nr = query.getValue(2, row_nr);
    event_date = query.getValue(3, event_date);
    event_time = query.getValue(4, event_time);
    event_place = query.getValue(5, event_place).trim();
    fine_issuer = query.getValue(6, fine_issuer).trim();
    reference_no = query.getValue(7, reference_no).trim();
    violated_article = query.getValue(8, violated_article).trim();
    violation_description = query.getValue(9, violation_description).trim();
    currency_id = query.getValue(10, currency_id).trim();
    standard_amount = query.getValue(11, standard_amount);
    allow_reduction = query.getValue(12, allow_reduction);
    reduction_expiry_date = query.getValue(13, reduction_expiry_date);
    reducted_amount = query.getValue(14, reducted_amount);
    has_notification = query.getValue(15, has_notification);
    notification_date = query.getValue(16, notification_date);
    has_penalty = query.getValue(17, has_penalty);
    penalty_quantity = query.getValue(18, penalty_quantity);
    sbj_company_id = query.getValue(19, sbj_company_id).trim();
    subject_id = query.getValue(20, subject_id).trim();
    // The raw code is read with the type that FineState declares for app codes and then converted
    // back to the enum.
    status = FineState.fromAppCode(query.getValue(21, FineState.getAppCodeTYPE()));
    admin_notes = query.getValue(22, admin_notes);
    user_notes = query.getValue(23, user_notes);
    approval_date = query.getValue(24, approval_date);
    dispute_date = query.getValue(25, dispute_date);
    addict_amount = query.getValue(26, addict_amount);
    extra_amount = query.getValue(27, extra_amount);
    has_reduced_payed = query.getValue(28, has_reduced_payed);
    has_addict_payed = query.getValue(29, has_addict_payed);
    has_extra_payed = query.getValue(30, has_extra_payed);
    has_driver = query.getValue(31, has_driver);
    local_req_status_ = FineState.fromAppCode(query.getValue(32, FineState.getAppCodeTYPE()));
    local_req_instant = query.getValue(33, local_req_instant);
    sync_stamp = query.getValue(34, sync_stamp);
    local_modified = query.getValue(35, local_modified);
    server_crc = query.getValue(36, server_crc);
  }

  /**
   * Lets the generic base class create fresh instances of this type, for example while iterating
   * query results.
   */
  public DbDao factoryNew() {
    return new HRCarFleetFine();
  }

  /**
   * After the superclass reset, dates become zero values rather than null, so getEventDatetime and
   * cloneValues can dereference them; both state fields start as Draft.
   */
  public void emptyValues() {
    super.emptyValues();
    event_date = HRDate.zero();
    event_time = HRTime.zero();
    event_place = "";
    fine_issuer = "";
    reference_no = "";
    violated_article = "";
    violation_description = "";
    currency_id = "";
    standard_amount = 0;
    allow_reduction = false;
    reduction_expiry_date = HRDate.zero();
    reducted_amount = 0;
    has_notification = false;
    notification_date = HRDate.zero();
    has_penalty = false;
    penalty_quantity = 0;
    sbj_company_id = "";
    subject_id = "";
    status = FineState.Draft;
    admin_notes = "";
    user_notes = "";
    approval_date = HRDate.zero();
    dispute_date = HRDate.zero();
    addict_amount = 0;
    extra_amount = 0;
    has_reduced_payed = false;
    has_addict_payed = false;
    has_extra_payed = false;
    has_driver = false;
    local_req_status_ = FineState.Draft;
    local_req_instant = HRDateTime.zero();
  }

  /**
   * Copies only the data columns; the three key fields and the sync fields are not assigned here.
   * Date and time objects are cloned so the copy can change them without touching the original,
   * while strings and the immutable enums are shared. A non-fine argument throws
   * ClassCastException at the cast.
   */
  public void cloneValues(DbBidirectionalDao original) {
    HRCarFleetFine tOrig = (HRCarFleetFine)original;
    event_date = tOrig.event_date.clone();
    event_time = tOrig.event_time.clone();
    event_place = tOrig.event_place;
    fine_issuer = tOrig.fine_issuer;
    reference_no = tOrig.reference_no;
    violated_article = tOrig.violated_article;
    violation_description = tOrig.violation_description;
    currency_id = tOrig.currency_id;
    standard_amount = tOrig.standard_amount;
    allow_reduction = tOrig.allow_reduction;
    reduction_expiry_date = tOrig.reduction_expiry_date.clone();
    reducted_amount = tOrig.reducted_amount;
    has_notification = tOrig.has_notification;
    notification_date = tOrig.notification_date.clone();
    has_penalty = tOrig.has_penalty;
    penalty_quantity = tOrig.penalty_quantity;
    sbj_company_id = tOrig.sbj_company_id;
    subject_id = tOrig.subject_id;
    status = tOrig.status;
    admin_notes = tOrig.admin_notes;
    user_notes = tOrig.user_notes;
    approval_date = tOrig.approval_date.clone();
    dispute_date = tOrig.dispute_date.clone();
    addict_amount = tOrig.addict_amount;
    extra_amount = tOrig.extra_amount;
    has_reduced_payed = tOrig.has_reduced_payed;
    has_addict_payed = tOrig.has_addict_payed;
    has_extra_payed = tOrig.has_extra_payed;
    has_driver = tOrig.has_driver;
    local_req_status_ = tOrig.local_req_status_;
    local_req_instant = tOrig.local_req_instant.clone();
  }
  // Qui inizia la parte relativa al WebService
  // =========================================================
  // =========================================================
  // =========================================================

  // Web Service JSON Fields

  public static final String JSON_company_id = "car_comp_id"; // CAR-COMP: company_id
  /**
   * The row number travels under three JSON names: prog on download, local_prog on upload, and
   * server_prog when the server reports an error against its own numbering.
   */
  public static final String JSON_car_id = "car_id"; // CAR: car_id
  public static final String JSON_row_nr_DOWNLOAD = "prog"; // Local number
  public static final String JSON_row_nr_UPLOAD_LOCAL = "local_prog"; // Local number
  public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog"; // Local number
  public static final String JSON_event_datetime = "event_datetime"; // Event Datetime
  public static final String JSON_event_place = "event_place"; // Event Place
  public static final String JSON_fine_issuer = "viol_issuer"; // Fine Issuer
  public static final String JSON_reference_no = "viol_ref"; // Reference No.
  public static final String JSON_violated_article = "viol_art"; // Violated Article
  public static final String JSON_violation_description = "viol_desc"; // Violation Descr.
  public static final String JSON_currency_id = "currency_id"; // Currency ID
  public static final String JSON_standard_amount = "standard_amount"; // Standard Amount
  public static final String JSON_allow_reduction = "allow_reduction"; // Allow Reduction
  public static final String JSON_reduction_expiry_date = "reduction_exp_date"; // Reduction Exp. Date
  public static final String JSON_reducted_amount = "reducted_amount"; // Reduced Amount
  public static final String JSON_has_notification = "is_notified"; // Has Notification
  public static final String JSON_notification_date = "notif_date"; // Notification Date
  public static final String JSON_has_penalty = "has_penalty"; // Has Penalty
  public static final String JSON_penalty_quantity = "qty_penalty"; // Multiplicity of Penalty
  public static final String JSON_sbj_company_id = "sbj_company_id"; // Subject's company [DIP-COMP]
  public static final String JSON_subject_id = "subject_id"; // Subject [DIP]
  /**
   * Downloads carry the confirmed state under status; uploads carry the requested state under
   * local_status.
   */
  public static final String JSON_fine_state_DOWNLOAD = "status"; // Fine State
  public static final String JSON_fine_state_UPLOAD = "local_status"; // Requested fine state
  public static final String JSON_admin_notes = "admin_notes"; // Fine Admin Notes
  public static final String JSON_user_notes = "user_notes"; // Fine User Notes
  public static final String JSON_approval_date = "app_date"; // Approval Date
  public static final String JSON_dispute_date = "dsp_date"; // Dispute Date
  public static final String JSON_addict_amount = "addict_amount"; // Addict Amount
  public static final String JSON_extra_amount = "extra_amount"; // Extra Amount
  public static final String JSON_has_reduced_payed = "has_reduced_payed"; // Reduced Payed
  public static final String JSON_has_addict_payed = "has_addict_payed"; // Addict Payed
  public static final String JSON_has_extra_payed = "has_extra_payed"; // Extra Payed
  public static final String JSON_has_driver = "has_driver"; // Driver Selected
  public static final String JSON_local_req_instant = "request_datetime"; // Requested instant
  // Web Service Que Object Tag

  private static final String JSON_ARRAY = "cars_finecharges";

  /**
   * Used as the first segment of the id built by getServiceQueueId.
   */
  public static final String QUEUE_OBJECT_TAG = "HCF-CAR_FINE";

  @Override
  public String getJSONArrayTag() {
    return JSON_ARRAY;
  }

  /**
   * The superclass reads its fields first, then every data column is filled from the server
   * record; any missing key makes the JSON getters throw JSONException and stops the load partway.
   */
  public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
    super.fromWebServiceValues(json);
    company_id = json.getString(JSON_company_id);
    car_id = json.getString(JSON_car_id);
    row_nr = json.getInt(JSON_row_nr_DOWNLOAD);

    // The server sends one combined instant, which is parsed twice to fill the separate date and
    // time columns.
    event_date = json.getHRDateTime(JSON_event_datetime).getDate();
    event_time = json.getHRDateTime(JSON_event_datetime).getTime();

    event_place = json.getString(JSON_event_place);
    fine_issuer = json.getString(JSON_fine_issuer);
    reference_no = json.getString(JSON_reference_no);
    violated_article = json.getString(JSON_violated_article);
    violation_description = json.getString(JSON_violation_description);
    currency_id = json.getString(JSON_currency_id);
    standard_amount = json.getDouble(JSON_standard_amount);
    allow_reduction = json.getBoolean(JSON_allow_reduction);
    reduction_expiry_date = json.getHRDate(JSON_reduction_expiry_date);
    reducted_amount = json.getDouble(JSON_reducted_amount);
    has_notification = json.getBoolean(JSON_has_notification);
    notification_date = json.getHRDate(JSON_notification_date);
    has_penalty = json.getBoolean(JSON_has_penalty);
    penalty_quantity = json.getInt(JSON_penalty_quantity);
    sbj_company_id = json.getString(JSON_sbj_company_id);
    subject_id = json.getString(JSON_subject_id);
    String s = json.getString(JSON_fine_state_DOWNLOAD);
    // The server's HR code is converted to the enum, which is later stored by app code.
    status = FineState.fromHRcode(s);

    admin_notes = json.getString(JSON_admin_notes);

    user_notes = json.getString(JSON_user_notes);

    approval_date = json.getHRDate(JSON_approval_date);

    dispute_date = json.getHRDate(JSON_dispute_date);

    addict_amount = json.getDouble(JSON_addict_amount);

    extra_amount = json.getDouble(JSON_extra_amount);

    has_reduced_payed = json.getBoolean(JSON_has_reduced_payed);

    has_addict_payed = json.getBoolean(JSON_has_addict_payed);

    has_extra_payed = json.getBoolean(JSON_has_extra_payed);

    has_driver = json.getBoolean(JSON_has_driver);

  }

  /**
   * Beyond what the superclass writes, only the key, user notes, the driver flag, the state and
   * the request instant go up; amounts, dates and other server-owned fields are never uploaded.
   * The row number is sent as local_prog, so the server can tell a local draft number from its
   * own.
   */
  public void toWebServiceValues(JSONObjectExt json) throws JSONException {
    super.toWebServiceValues(json);
    json.put(JSON_company_id, company_id);
    json.put(JSON_car_id, car_id);
    json.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
    json.put(JSON_user_notes, user_notes);
    json.put(JSON_has_driver, has_driver);


    // The current status, not local_req_status_, is what is sent as the requested state.
    json.put(JSON_fine_state_UPLOAD, status.getHRcode());
    json.putHRDateTime(JSON_local_req_instant, local_req_instant);

  }

  /**
   * Restores the local key from an upload error item, so the failing row can be found by the
   * number it was sent under.
   */
  public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException {
    company_id = json.getString(JSON_company_id);
    car_id = json.getString(JSON_car_id);
    row_nr = json.getInt(JSON_row_nr_UPLOAD_LOCAL);
  }

  /**
   * Same as above, but for error items that cite the server-side row number.
   */
  public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException {
    company_id = json.getString(JSON_company_id);
    car_id = json.getString(JSON_car_id);
    row_nr = json.getInt(JSON_row_nr_UPLOAD_SERVER);
  }

  /**
   * Gives a new local draft the next free negative row number for its car: one below the smallest
   * existing negative number, or -1 if there is none. For example, with drafts -1 and -3 the query
   * returns -4, while positive rows do not count. company_id and car_id must be set first, because
   * they are the query parameters.
   */
  protected void setNextLocalDraftNumber(errorInfo err) {
    String table = getTableNameSTATIC();
    DbSelect dbRes = DbContext.get().createSelect();
    dbRes.setSqlString(
      "select coalesce(min(row_nr),0)-1 as nr from "+table
      +" where company_id = ? and car_id = ? "
      + "and row_nr < 0"
    );

    dbRes.setParameter(company_id, 0);
    dbRes.setParameter(car_id, 1);

    // If the select fails, row_nr keeps its previous value, so the caller must check err before
    // saving.
    if(dbRes.select(err) && err.isAllOk())
      row_nr =  dbRes.getValue(0, this.row_nr);
    // Closes the cursor on both success and failure.
    dbRes.close(err);
  }

  /**
   * Must run before the per-record step, which relies on dao_attach being non-null; the attachment
   * helper gets the same sync stamp as the fines in this sync pass.
   */
  @Override
  protected void processDataFromWebServiceResponse_initialize(short dataMode, DbSyncContext sc, errorInfo err) {
    super.processDataFromWebServiceResponse_initialize(dataMode, sc, err);
    dao_attach = new HRCarFleetFineAttach();
    sc.setSyncStamp(dao_attach);
  }

  @Override
  protected void processDataFromWebServiceResponse_record(JSONObjectExt record, short dataMode, DbSyncContext sc, errorInfo err) throws JSONException {
    super.processDataFromWebServiceResponse_record(record, dataMode, sc, err);
    // Keys the shared attachment helper to the fine just loaded by the superclass, so the delete
    // and insert calls below touch only that fine's attachments.
    dao_attach.SetKeyForParent(this);
    // the first three data modes replace the attachments already stored
    if(dataMode==0
      || dataMode==1
      || dataMode==2)
    {
      dao_attach.DeleteItems(err);
    }
    // Passes the fine's event instant to the attachment helper as its inferred datetime before the
    // record's attachment array is processed.
    dao_attach.setInferredDatetime(getEventDatetime());
    dao_attach.processWebServiceArray(record, getWebServiceUsername(), err);
  }

  /**
   * Created in processDataFromWebServiceResponse_initialize and reused for every record of one
   * response.
   */
  protected HRCarFleetFineAttach dao_attach = null;

  /**
   * Uses the superclass canUpdate rather than the override below that returns false, so acceptance
   * depends on the base rule plus the NotificationReceived state.
   */
  public boolean canFineAccept() {
    return super.canUpdate()
    && (status==FineState.NotificationReceived);
  }

  /**
   * Same condition as canFineAccept: only a fine awaiting a response to its notification can be
   * rejected.
   */
  public boolean canFineReject() {
    return super.canUpdate()
    && (status==FineState.NotificationReceived);
  }

  /**
   * Unlocking applies only to fines that were already approved or contested, again gated by the
   * superclass canUpdate.
   */
  public boolean canFineUnlock() {
    return super.canUpdate()
    && ((status == FineState.Approved)
    || (status == FineState.Contested));
  }
  // =========================================================
  // =========================================================
  // =========================================================
  // Qui finisce la parte relativa al WebService


  //================TIMELINE==============

  public String getHistoryTitle(Context context) {
    // Quantity 1 selects the singular form of the plural resource.
    return (context.getResources().getQuantityString(R.plurals.car_fine, 1));
  }

  public String getHistoryEventDescription(Context context) {
    return event_place;
  }

  /**
   * Falls back to the minimum date when there is no usable notification date, so the result is
   * never null. The value is a date only, converted to a date-time.
   */
  public IHRDateTime getHistoryDateTime() {
    IHRDate dt = this.hasHistoryDateTime()
      ? this.getNotificationDate()
      : HRvalues.DateTime.getMinDate();
    return dt.toDateTime();
  }

  /**
   * A notification date counts only when it is non-null and not the minimum date.
   */
  public boolean hasHistoryDateTime() {
    return this.getNotificationDate()!=null && !HRvalues.DateTime.isMinDate(this.getNotificationDate());
  }

  /**
   * Fines carry neither a detection value nor a location, so the next four methods report none.
   */
  public boolean hasHistoryDetection() {
    return false;
  }

  public int getHistoryDetection() {
    return 0;
  }

  public IGeoPoint getHistoryGeoPoint() {
    return null;
  }

  public boolean hasHistoryGeoPoint() {
    return false;
  }

  /**
   * The service description is not stored: the setter ignores its argument and the getter returns
   * null.
   */
  @Override
  public void setServiceDescription(String description) {
  }
  public String getServiceDescription() {
    return null;
  }

  /**
   * Timeline flags that are set from outside and neither persisted nor synced.
   */
  protected boolean hasError;
  protected boolean hasWarning;

  public boolean hasError() {
    return this.hasError;
  }

  public boolean hasWarning() {
    return this.hasWarning;
  }

  /**
   * Always reports the same content, whatever item is passed.
   */
  public boolean isSameContent(ITimelineItem item) {
    return true;
  }

  public void setHasError(boolean hasError) {
    this.hasError = hasError;
  }

  public void setHasWarning(boolean hasWarning) {
    this.hasWarning = hasWarning;
  }

  /**
   * Delegates to this class's canUpdate, which returns false, so timeline editing is off unless a
   * subclass overrides it.
   */
  public boolean canChange() {
    return this.canUpdate();
  }

  /**
   * Constant timeline event type returned for every fine.
   */
  public int getEventType() {
    return 6;
  }

  /**
   * These three overrides report false for delete, insert and update. The fine-specific checks
   * above bypass them by calling super.canUpdate.
   */
  public boolean canDelete() {
    return false;
  }

  public boolean canInsert() {
    return false;
  }

  public boolean canUpdate() {
    return false;
  }

  public String getFilterTarget() {
    return null;
  }

  /**
   * Builds a new identity object from the car part of the key on each call.
   */
  public IHRCarfleetIdent getHRCarIdent() {
    return new HRCarFleetIdent(this.getCompanyId(), this.getCarId());
  }

  /**
   * Display-only fields; they appear in no SQL column list or JSON mapping, so they are neither
   * saved nor synced.
   */
  protected String car_name = "";
  public String getCarName(){
    return this.car_name;
  }
  public void setCarName(String car_name){
    this.car_name=car_name;
  }

  protected String car_license_plate = "";  //targa
  public String getCarLicensePlate(){
    return this.car_license_plate;
  }
  public void setCarLicensePlate(String car_license_plate){
    this.car_license_plate=car_license_plate;
  }

  //ZDMS
  protected HRDmsContainer<HRCarFleetFineAttach> container = new HRDmsContainer<HRCarFleetFineAttach>() {
    // Document edits are refused once the fine is Closed, on top of the container's own rule.
    public boolean canAddDocument(){ return HRCarFleetFine.this.status != FineState.Closed && super.canAddDocument(); };
    // Removal additionally requires that the document is not yet serialized.
    public boolean canRemoveDocument(int dmsId){ return HRCarFleetFine.this.status != FineState.Closed && super.canRemoveDocument(dmsId) && !super.isDocSerialized(dmsId);  };
    // Returns null when the document is already linked, so repeated adds never create duplicate
    // links; a new link is keyed to the owning fine.
    public IZDmsLink addDocument(int dmsId) {
      HRCarFleetFineAttach item = null;
      if (!hasDocument(dmsId)) {
        item = new HRCarFleetFineAttach();
        item.SetKeyForParent(HRCarFleetFine.this);
        item.setDmsId(dmsId);
        this.addLink(item);
      }
      return item;
    }
  };

  @Override
  public IZDmsContainer getDmsContainer() {
    return container;
  }

  /**
   * The template item carries only the fine's key, so loadItems fetches just this fine's
   * attachments. It must be called before the container shows existing documents.
   */
  @Override
  public void initContainer(errorInfo err) {
    HRCarFleetFineAttach templateItem = new HRCarFleetFineAttach();
    templateItem.SetKeyForParent(this);
    container.loadItems(templateItem, err);
  }

  @Override
  public void saveContainerDocuments(errorInfo err) {
    container.saveItems(err);
  }

  @Override
  public void deleteContainerDocuments(errorInfo err) {
    container.deleteItems(err);
  }

  /**
   * Copies links by document id only; ids already present are skipped by addDocument, and a Closed
   * fine still accepts them because this path bypasses canAddDocument.
   */
  public void addAllDocumentsFromContainer(IZDmsContainer sourceContainer) {
    for (IZDmsLink linkItem : sourceContainer.getLinks()) {
      container.addDocument(linkItem.getDmsId());
    }
  }

  @Override
  public void disableContextActions() {
  }

  @Override
  public boolean hasDisabledContextActions() {
    return false;
  }

  /**
   * Joins the tag and the three key parts with slashes, for example HCF-CAR_FINE/C1/CAR9/-2 for a
   * local draft.
   */
  @Override
  public String getServiceQueueId() {
    return StringUtilities.join("/", Arrays.asList(
      QUEUE_OBJECT_TAG,
      company_id,
      car_id,
      Integer.toString(row_nr)
    ));
  }

  /**
   * The timeline reference is the notification date, as defined by the history methods above.
   */
  @Override
  public boolean hasTimelineDateTimeReference() {
    return this.hasHistoryDateTime();
  }

  @Override
  public IHRDateTime getTimelineDateTimeReference() {
    return this.getHistoryDateTime();
  }

  /**
   * Same column order as getSelectStringSTATIC, so getDbValues can read its rows; the two
   * placeholders are bound by bindFullIterator.
   */
  @Override
  protected String getFullIteratorString() {
    return "select "
    +"company_id, car_id, row_nr, event_date, event_time, event_place, fine_issuer, reference_no, "
    +"violated_article, violation_description, currency_id, standard_amount, allow_reduction, reduction_expiry_date, "
    +"reducted_amount, has_notification, notification_date, has_penalty, penalty_quantity, sbj_company_id, subject_id, "
    +"status, admin_notes, user_notes, approval_date, dispute_date, addict_amount, extra_amount, "
    +"has_reduced_payed, has_addict_payed, has_extra_payed, has_driver, "
    +"local_req_status, local_req_instant, "

    +"sync_stamp, local_modified, server_crc "
    +"from car_fleet_fines "
    +"WHERE company_id = ? AND  car_id = ? ";
  }
  /**
   * Deletes only the fine row itself; attachments are handled separately through the document
   * container.
   */
  @Override
  protected String getDeleteString() {
    return "delete from car_fleet_fines where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }

  /**
   * Returns a single value that is 1 when a row with the bound key exists and 0 otherwise.
   */
  @Override
  protected String getExistenceQueryString() {
    return "select exists(select 1 from car_fleet_fines where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
  }

  /**
   * 37 placeholders matching the 37 one-based positions in bindAllColumns.
   */
  @Override
  protected String getInsertString() {
    return "insert into car_fleet_fines("
    +"company_id, car_id, row_nr, event_date, event_time, event_place, fine_issuer, reference_no, "
    +"violated_article, violation_description, currency_id, standard_amount, allow_reduction, reduction_expiry_date, "
    +"reducted_amount, has_notification, notification_date, has_penalty, penalty_quantity, sbj_company_id, subject_id, "
    +"status, admin_notes, user_notes, approval_date, dispute_date, addict_amount, extra_amount, "
    +"has_reduced_payed, has_addict_payed, has_extra_payed, has_driver, "
    +"local_req_status, local_req_instant, "

    +"sync_stamp, local_modified, server_crc) "
    +"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
    +"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * SQLite replace semantics: an existing row with the same key is deleted and the new one
   * inserted, so no column keeps its old value.
   */
  @Override
  protected String getReplaceString() {
    return "replace into car_fleet_fines("
    +"company_id, car_id, row_nr, event_date, event_time, event_place, fine_issuer, reference_no, "
    +"violated_article, violation_description, currency_id, standard_amount, allow_reduction, reduction_expiry_date, "
    +"reducted_amount, has_notification, notification_date, has_penalty, penalty_quantity, sbj_company_id, subject_id, "
    +"status, admin_notes, user_notes, approval_date, dispute_date, addict_amount, extra_amount, "
    +"has_reduced_payed, has_addict_payed, has_extra_payed, has_driver, "
    +"local_req_status, local_req_instant, "

    +"sync_stamp, local_modified, server_crc) "
    +"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
    +"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Same columns and order as the plain select, restricted to one key bound by
   * bindQueryByPrimaryKey.
   */
  @Override
  protected String getSelectByPrimaryKeyString() {
    return "select "
    +"company_id, car_id, row_nr, event_date, event_time, event_place, fine_issuer, reference_no, "
    +"violated_article, violation_description, currency_id, standard_amount, allow_reduction, reduction_expiry_date, "
    +"reducted_amount, has_notification, notification_date, has_penalty, penalty_quantity, sbj_company_id, subject_id, "
    +"status, admin_notes, user_notes, approval_date, dispute_date, addict_amount, extra_amount, "
    +"has_reduced_payed, has_addict_payed, has_extra_payed, has_driver, "
    +"local_req_status, local_req_instant, "

    +"sync_stamp, local_modified, server_crc "
    +"from car_fleet_fines "
    +"where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }

  /**
   * Key columns are not updated; they appear only in the WHERE clause, which bindForFullUpdate
   * fills at positions 35 to 37.
   */
  @Override
  protected String getUpdateString() {
    return "update car_fleet_fines set "
    +"event_date = ?, "

    +"event_time = ?, "

    +"event_place = ?, "

    +"fine_issuer = ?, "

    +"reference_no = ?, "

    +"violated_article = ?, "

    +"violation_description = ?, "

    +"currency_id = ?, "

    +"standard_amount = ?, "

    +"allow_reduction = ?, "

    +"reduction_expiry_date = ?, "

    +"reducted_amount = ?, "

    +"has_notification = ?, "

    +"notification_date = ?, "

    +"has_penalty = ?, "

    +"penalty_quantity = ?, "

    +"sbj_company_id = ?, "

    +"subject_id = ?, "

    +"status = ?, "

    +"admin_notes = ?, "

    +"user_notes = ?, "

    +"approval_date = ?, "

    +"dispute_date = ?, "

    +"addict_amount = ?, "

    +"extra_amount = ?, "

    +"has_reduced_payed = ?, "

    +"has_addict_payed = ?, "

    +"has_extra_payed = ?, "

    +"has_driver = ?, "

    +"local_req_status = ?, "

    +"local_req_instant = ?, "

    +"sync_stamp = ?, local_modified = ?, server_crc = ? "
    +"where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }
  /**
   * Two fines are equal when company, car and row number match, whatever their other fields hold.
   */
  @Override
  public boolean equals(Object o){
    if(o instanceof HRCarFleetFine) {
      return this.company_id.equals(((HRCarFleetFine)o).company_id)
        && this.car_id.equals(((HRCarFleetFine)o).car_id)
        && this.row_nr == ((HRCarFleetFine)o).row_nr;
    }
    return false;
  }
}
