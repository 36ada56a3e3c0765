/*
 * Writes car-fleet and car-booking data from a downloaded JSON response into local tables,
 * choosing the work by job name. processCarFleetData first runs a fixed sequence of record types.
 * Each one reads its own part of the shared response through processDataFromWebServiceResponse and
 * is then followed by a purge on its SE companion. Optional arrays follow, each handled only when
 * its key is present, and three of them also require API level 2 or higher. Every step checks the
 * shared errorInfo, and the method returns at the first failure, so later tables stay untouched.
 */
package com.renvalor.hrobjects.downloadws.processors.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingRequestSE;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentSE;
import com.renvalor.hrobjects.HCF.HRCarFleetAttachments;
import com.renvalor.hrobjects.HCF.HRCarFleetConsumption;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureSE;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetFineSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadlineSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistorySE;
import com.renvalor.hrobjects.HCF.HRCarFleetPermit;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuelSE;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetrySE;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.HRCarFleetTollSE;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.zobjects.dms.ZDms;

import org.json.JSONArray;

public class DataTablesProcessorHCF extends HRJobsProcessorJSON {
 /**
  * Writes the car_positions array as availability rows owned by the execution user. The same
  * object is reused for every row.
  */
 private void processCarBookingUserAvailability(
     Context ctx, IDownloadJob theJob, IHRDateRange theForcedRange, errorInfo err)
     throws Exception {
  if (!err.isAllOk()) return;

  HRCarBookingUserAvailability tAvailObj = new HRCarBookingUserAvailability();
  tAvailObj.setUserId(getExecutionUserId());

  // The sync table is registered for the execution user and the object is stamped once before the
  // loop, so every row carries that stamp.
  getSyncContext().getSyncManager().addSyncTable(tAvailObj.getTableName(), getExecutionUserId());
  getSyncContext().setSyncStamp(tAvailObj);

  JSONArray tRows = this.getResponse().getJSONArray("car_positions");

  JSONObjectExt tRowValues = null;
  // The loop stops at the first failed doReplace, and an empty array writes nothing. Each row gets
  // a 1-based number, so the first element becomes row 1.
  for (int i = 0; i < tRows.length() && err.isAllOk(); i++) {
   tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
   tAvailObj.setRowNr(i + 1);
   tAvailObj.emptyValues();
   tAvailObj.fromWebServiceValues(tRowValues);
   tAvailObj.doReplace(err);
  }
 }

 @Override
 protected void processJSON(
     Context ctx,
     IDownloadJob theJob,
     IProgressPublisher theProgressPublisher,
     errorInfo ooError)
     throws Exception {
  if (!ooError.isAllOk()) return;
  String jobName = theJob.getJobName();
  // Both job names read the "dateRangeKey" range from the job parameters. Any other name matches
  // no case and the method returns without writing.
  switch (jobName) {
   case "GetCarFleetDataJob":
    this.processCarFleetData(ctx, theJob, theJob.getParameters().getDateRange("dateRangeKey"), ooError);
    break;
   case "GetCarBookingUserAvailability":
    this.processCarBookingUserAvailability(ctx, theJob, theJob.getParameters().getDateRange("dateRangeKey"), ooError);
    break;
  }
 }

 private void processCarFleetData(
     Context ctx, IDownloadJob theJob, IHRDateRange theForcedRange, errorInfo err) throws Exception {
  // Each fleet section below loads one record type and then purges its SE companion. Any error
  // returns at once, so the order here is also the order in which tables stop being updated.
  if (!err.isAllOk()) return;

  //Pieno
  if (err.isAllOk()) {
   // The execution user id and username are set before processing. Every section passes the same
   // arguments: the whole response, (short) 0, false and the sync context, so each record type
   // picks out its own data.
   HRCarFleetRefuel tRefuelObj = new HRCarFleetRefuel();
   tRefuelObj.setWebServiceUserId(this.getExecutionUserId());
   tRefuelObj.setWebServiceUsername(this.getExecutionUsername());
   tRefuelObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   // The purge runs only when the load above succeeded; a failed load returns before reaching it.
   new HRCarFleetRefuelSE().purge(err);
   if (!err.isAllOk()) return;
  }
  //Telemetria
  if (err.isAllOk()) {
   // Same load-then-purge pattern as the refuel section, for telemetry.
   HRCarFleetTelemetry tTelemetryObj = new HRCarFleetTelemetry();
   tTelemetryObj.setWebServiceUserId(this.getExecutionUserId());
   tTelemetryObj.setWebServiceUsername(this.getExecutionUsername());
   tTelemetryObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetTelemetrySE().purge(err);
   if (!err.isAllOk()) return;
  }
  
  //Scadenze manutenzioni
  if (err.isAllOk()) {
   HRCarFleetMaintenanceDeadline tDeadlineObj = new HRCarFleetMaintenanceDeadline();
   tDeadlineObj.setWebServiceUserId(this.getExecutionUserId());
   tDeadlineObj.setWebServiceUsername(this.getExecutionUsername());
   tDeadlineObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetMaintenanceDeadlineSE().purge(err);
   if (!err.isAllOk()) return;
  }
  //Storico manutenzioni
  if (err.isAllOk()) {
   // History is loaded and purged before its detail section below. A failure here returns before
   // the detail rows are touched.
   HRCarFleetMaintenanceHistory tHistoryObj = new HRCarFleetMaintenanceHistory();
   tHistoryObj.setWebServiceUserId(this.getExecutionUserId());
   tHistoryObj.setWebServiceUsername(this.getExecutionUsername());
   tHistoryObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetMaintenanceHistorySE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Storico manutenzioni dettaglio
  if (err.isAllOk()) {
   HRCarFleetMaintenanceHistoryDetail tDetailObj = new HRCarFleetMaintenanceHistoryDetail();
   tDetailObj.setWebServiceUserId(this.getExecutionUserId());
   tDetailObj.setWebServiceUsername(this.getExecutionUsername());
   tDetailObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetMaintenanceHistoryDetailSE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Guasti
  if (err.isAllOk()) {
   // The failure and failure-detail sections follow the same order as the maintenance history
   // pair: the header type first, then its detail.
   HRCarFleetFailure tFailureObj = new HRCarFleetFailure();
   tFailureObj.setWebServiceUserId(this.getExecutionUserId());
   tFailureObj.setWebServiceUsername(this.getExecutionUsername());
   tFailureObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetFailureSE().purge(err);
   if (!err.isAllOk()) return;
  }
  //Dettaglio guasti
  if (err.isAllOk()) {
   HRCarFleetFailureDetail tFailureDetailObj = new HRCarFleetFailureDetail();
   tFailureDetailObj.setWebServiceUserId(this.getExecutionUserId());
   tFailureDetailObj.setWebServiceUsername(this.getExecutionUsername());
   tFailureDetailObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetFailureDetailSE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Sinistri
  if (err.isAllOk()) {
   // The accident and accident-detail sections repeat the same header-then-detail order.
   HRCarFleetAccident tAccidentObj = new HRCarFleetAccident();
   tAccidentObj.setWebServiceUserId(this.getExecutionUserId());
   tAccidentObj.setWebServiceUsername(this.getExecutionUsername());
   tAccidentObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetAccidentSE().purge(err);
   if (!err.isAllOk()) return;
  }
  //Dettaglio sinistri
  if (err.isAllOk()) {
   HRCarFleetAccidentDetail tAccidentDetailObj = new HRCarFleetAccidentDetail();
   tAccidentDetailObj.setWebServiceUserId(this.getExecutionUserId());
   tAccidentDetailObj.setWebServiceUsername(this.getExecutionUsername());
   tAccidentDetailObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetAccidentDetailSE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Pedaggi
  if (err.isAllOk()) {
   HRCarFleetToll tTollObj = new HRCarFleetToll();
   tTollObj.setWebServiceUserId(this.getExecutionUserId());
   tTollObj.setWebServiceUsername(this.getExecutionUsername());
   tTollObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetTollSE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Multe
  if (err.isAllOk()) {
   // Fines are the last fleet section before the booking requests, which use the same
   // load-then-purge pattern.
   HRCarFleetFine tFineObj = new HRCarFleetFine();
   tFineObj.setWebServiceUserId(this.getExecutionUserId());
   tFineObj.setWebServiceUsername(this.getExecutionUsername());
   tFineObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarFleetFineSE().purge(err);
   if (!err.isAllOk()) return;
  }


  //Richieste
  if (err.isAllOk()) {
   // Booking requests are the final section handled through processDataFromWebServiceResponse. The
   // blocks after this one parse arrays directly.
   HRCarBookingRequest tRequestObj = new HRCarBookingRequest();
   tRequestObj.setWebServiceUserId(this.getExecutionUserId());
   tRequestObj.setWebServiceUsername(this.getExecutionUsername());
   tRequestObj.processDataFromWebServiceResponse(
       this.getResponse(), (short) 0, false, this.getSyncContext(), err);
   if (!err.isAllOk()) return;

   new HRCarBookingRequestSE().purge(err);
   if (!err.isAllOk()) return;
  }

  //Prenotazioni
  if (this.getResponse().has("car_booking_reservations")) {
   HRCarBookingReservation tReservationsObj = new HRCarBookingReservation();
   this.getSyncContext().getSyncManager().addSyncTable(HRCarBookingReservation.getTableNameSTATIC());
   this.getSyncContext().setSyncStamp(tReservationsObj);

   JSONArray tRows = this.getResponse().getJSONArray("car_booking_reservations");

   JSONObjectExt tRowValues = null;
   for (int i = 0; i < tRows.length() && err.isAllOk(); i++) {
    tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
    tReservationsObj.emptyValues();
    tReservationsObj.fromWebServiceValues(tRowValues);
    tReservationsObj.doReplace(err);
   }
  }
  // A failed reservation row stops the method here, before any API-level section.
  if (!err.isAllOk()) return;

  // Permits, attachments and consumption are handled only when getApiLevel() returns 2 or more. At
  // level 1 the method ends after the reservations.
  if (this.getApiLevel() >= 2) {
   //Permessi
   if (this.getResponse().has("car_permits")) {
    // Each optional block registers its table and stamps the reused object only when its key is
    // present. An absent key therefore registers nothing.
    HRCarFleetPermit tPermitObj = new HRCarFleetPermit();
    this.getSyncContext().getSyncManager().addSyncTable(HRCarFleetPermit.getTableNameSTATIC());
    this.getSyncContext().setSyncStamp(tPermitObj);

    JSONArray tRows = this.getResponse().getJSONArray("car_permits");

    JSONObjectExt tRowValues = null;
    for (int i = 0; i < tRows.length() && err.isAllOk(); i++) {
     tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
     tPermitObj.emptyValues();
     tPermitObj.fromWebServiceValues(tRowValues);
     tPermitObj.doReplace(err);
    }
   }
   if (!err.isAllOk()) return;

   //allegati auto
   if (this.getResponse().has("car_attachments")) {
    // The variable name is reused from the permit block, but it holds attachment rows here.
    HRCarFleetAttachments tPermitObj = new HRCarFleetAttachments();
    this.getSyncContext().getSyncManager().addSyncTable(HRCarFleetAttachments.getTableNameSTATIC());
    this.getSyncContext().setSyncStamp(tPermitObj);

    JSONArray tRows = this.getResponse().getJSONArray("car_attachments");

    JSONObjectExt tRowValues = null;
    for (int i = 0; i < tRows.length() && err.isAllOk(); i++) {
     tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
     tPermitObj.emptyValues();
     tPermitObj.fromWebServiceValues(tRowValues);
     tPermitObj.doReplace(err);
     // A DMS entry is created from each row's dms id and description with the execution username.
     // The call comes after doReplace whatever its outcome, because err is checked only in the
     // loop condition before the next row.
     new ZDms()
         .createKnownDmsEntry(
             tPermitObj.getDmsId(),
             tPermitObj.getAttachDesc(),
             this.getExecutionUsername(),
             err);
    }
   }
   if (!err.isAllOk()) return;

   //consumption
   if (this.getResponse().has("car_consumption")) {
    // Last optional block. Since the method ends after it, a failure in these rows stays in err
    // for the caller to see.
    HRCarFleetConsumption tPermitObj = new HRCarFleetConsumption();
    this.getSyncContext().getSyncManager().addSyncTable(HRCarFleetConsumption.getTableNameSTATIC());
    this.getSyncContext().setSyncStamp(tPermitObj);

    JSONArray tRows = this.getResponse().getJSONArray("car_consumption");

    JSONObjectExt tRowValues = null;
    for (int i = 0; i < tRows.length() && err.isAllOk(); i++) {
     tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
     tPermitObj.emptyValues();
     tPermitObj.fromWebServiceValues(tRowValues);
     tPermitObj.doReplace(err);
    }
   }
  }
 }
}
