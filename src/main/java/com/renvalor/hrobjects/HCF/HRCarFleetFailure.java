/*
 * Maps one car-fleet failure event to a row of a local SQL table and to the JSON form used by a
 * web service, and exposes the same record as a history and timeline event and as a maintenance
 * source. The bind methods fill positional parameters in the exact column order of the SQL strings
 * at the bottom, and getDbValues reads the select columns back in that same order. A new local
 * draft gets a negative row number below any existing draft for the same car, plus a fresh row
 * UUID. Attachments live in an HRDmsContainer keyed to this record. During sync, one attach DAO
 * created in the initialize step processes the attachment arrays of every received record. Event
 * date and time are stored as separate fields but travel to and from the service as one datetime.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.Arrays;

import org.json.JSONException;

public class HRCarFleetFailure extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent, IZDmsContainerProvider, IHRCarFleetMaintenanceSource
{
   // Company id
   public static final String JSON_company_id = "car_comp_id";

   // Array name
   public static final String JSON_ARRAY               = "cars_failures";

   // JSON allInformation
   public static final String JSON_car_id              = "car_id";
   /**
    * On upload the row number is sent under the local key. Error items returned by the service can
    * carry either the local or the server key, and the two setXxxPrimaryKeyFromWebServiceErrorItem
    * methods read them separately.
    */
   public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog";
   public static final String JSON_row_nr_UPLOAD_LOCAL  = "local_prog";
   public static final String JSON_row_nr_DOWNLOAD      = "prog";   // on download is unified
   public static final String JSON_row_uuid            = "row_guid";
   public static final String JSON_event_datetime      = "event_datetime";
   public static final String JSON_event_place         = "event_place";
   public static final String JSON_event_short_desc    = "event_short_desc";
   public static final String JSON_event_desc          = "event_desc";
   public static final String JSON_has_stop            = "has_stop";
   public static final String JSON_has_assistance      = "has_assistance";
   public static final String JSON_has_rental          = "has_rental";


   /**
    * company_id, car_id and row_nr together form the primary key used by the delete, existence,
    * select and update SQL and by equals.
    */
   protected String       company_id;
   protected String       car_id;
   /**
    * Negative for local drafts, as assigned by setNextLocalDraftNumber.
    */
   protected int          row_nr;
   protected String       row_uuid;
   /**
    * Date and time are kept apart here and combined with addTime whenever a single datetime is
    * needed.
    */
   protected IHRDate      event_date;
   protected IHRTime      event_time;
   protected String       event_place;
   protected String       event_short_desc;
   protected String       event_desc;
   protected boolean      has_stop;
   protected boolean      has_assistance;
   protected boolean      has_rental;

   /**
    * Held only in memory: these are never bound to a statement or read in getDbValues, so callers
    * must fill them through the setters.
    */
   protected String       car_name              = "";
   protected String       car_license_plate     = "";

   /**
    * In-memory flags set by callers through setHasError and setHasWarning; they are not persisted
    * or sent to the service.
    */
   protected boolean hasError;
   protected boolean hasWarning;


   /**
    * Document add and remove are allowed only while the enclosing record itself can be inserted or
    * updated, on top of the base container's own checks.
    */
   protected HRDmsContainer<HRCarFleetFailureAttach> container = new HRDmsContainer<HRCarFleetFailureAttach>()
   {
      @Override
      public boolean canAddDocument()
      {
         return (HRCarFleetFailure.this.canInsert() || HRCarFleetFailure.this.canUpdate()) && super.canAddDocument();
      }

      @Override
      public boolean canRemoveDocument(int dmsId)
      {
         // Removal is also refused for any document for which isDocSerialized returns true.
         return (HRCarFleetFailure.this.canInsert() || HRCarFleetFailure.this.canUpdate()) && super.canRemoveDocument(dmsId) && !isDocSerialized(dmsId);
      }

      @Override
      public IZDmsLink addDocument(int dmsId)
      {
         HRCarFleetFailureAttach newLink = null;
         // If a link with this dmsId already exists, nothing is added and null is returned, so
         // duplicate adds are harmless but callers must handle null.
         if (!hasDocument(dmsId)) {
            newLink = new HRCarFleetFailureAttach();
            // The link copies the parent's current key; if that key changes later,
            // updateDocumentsKey must be called to re-key existing links.
            newLink.SetKeyForParent(HRCarFleetFailure.this);
            newLink.setDmsId(dmsId);
            addLink(newLink);
         }


         return newLink;
      }
   };


   public HRCarFleetFailure()
   {
   }

   public String getTableName()
   {
      return getTableNameSTATIC();
   }

   @Override
   public String getSelectString()
   {
      return getSelectStringSTATIC();
   }

   public String getCompanyId()
   {
      return this.company_id;
   }

   /**
    * @hide Hidden for internal use only
    */
   public void setCompanyId(String company_id)
   {
      this.company_id = company_id;
   }

   public String getCarId()
   {
      return this.car_id;
   }

   /**
    * @hide Hidden for internal use only
    */
   public void setCarId(String car_id)
   {
      this.car_id = car_id;
   }


   public int getRowNr()
   {
      return this.row_nr;
   }

   /**
    * @hide Hidden for internal use only
    */
   public void setRowNr(int row_nr)
   {
      this.row_nr = row_nr;
   }


   public String getRowUuid()
   {
      return this.row_uuid;
   }

   /**
    * @hide Hidden for internal use only
    */
   public void setRowUuid(String row_uuid)
   {
      this.row_uuid = row_uuid;
   }


   public IHRDate getEventDate()
   {
      return this.event_date;
   }

   public void setEventDate(IHRDate event_date)
   {
      this.event_date = event_date;
   }


   public IHRTime getEventTime()
   {
      return this.event_time;
   }

   public void setEventTime(IHRTime event_time)
   {
      this.event_time = event_time;
   }


   public String getEventPlace()
   {
      return this.event_place;
   }

   public void setEventPlace(String event_place)
   {
      this.event_place = event_place;
   }


   public String getEventShortDesc()
   {
      return this.event_short_desc;
   }

   public void setEventShortDesc(String event_short_desc)
   {
      this.event_short_desc = event_short_desc;
   }


   public String getEventDesc()
   {
      return this.event_desc;
   }

   public void setEventDesc(String event_desc)
   {
      this.event_desc = event_desc;
   }


   public boolean getHasStop()
   {
      return has_stop;
   }

   public void setHasStop(boolean has_stop)
   {
      this.has_stop = has_stop;
   }

   public boolean getHasAssistance()
   {
      return has_assistance;
   }

   public void setHasAssistance(boolean has_assistance)
   {
      this.has_assistance = has_assistance;
   }

   public boolean getHasRental()
   {
      return has_rental;
   }

   public void setHasRental(boolean has_rental)
   {
      this.has_rental = has_rental;
   }


   /**
    * Positions 1 to 15 follow the column list of both getInsertString and getReplaceString. Any
    * binding problem is left in err, and the method returns true regardless.
    */
   @Override
   protected boolean bindAllColumns(DbStatement stm, errorInfo err)
   {
      stm.bind(this.company_id, 1, err)
            .bind(this.car_id, 2, err)
            .bind(this.row_nr, 3, err)
            .bind(this.row_uuid, 4, err)
            .bind(this.event_date, 5, err)
            .bind(this.event_time, 6, err)
            .bind(this.event_place, 7, err)
            .bind(this.event_short_desc, 8, err)
            .bind(this.event_desc, 9, err)
            .bind(this.has_stop, 10, err)
            .bind(this.has_assistance, 11, err)
            .bind(this.has_rental, 12, err)
            .bind(this.sync_stamp, 13, err)
            .bind(this.local_modified, 14, err)
            .bind(this.server_crc, 15, err);
      return true;
   }

   /**
    * Binds the three key columns for the three placeholders of the delete and existence strings.
    */
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err)
   {
      stm.bind(this.company_id, 1, err)
            .bind(this.car_id, 2, err)
            .bind(this.row_nr, 3, err);
      return true;
   }

   /**
    * The update SQL lists the twelve SET values first and the key in the WHERE clause, so the key
    * columns are bound last, at 13 to 15.
    */
   @Override
   protected boolean bindForFullUpdate(DbStatement stm, errorInfo err)
   {
      stm.bind(this.row_uuid, 1, err)
            .bind(this.event_date, 2, err)
            .bind(this.event_time, 3, err)
            .bind(this.event_place, 4, err)
            .bind(this.event_short_desc, 5, err)
            .bind(this.event_desc, 6, err)
            .bind(this.has_stop, 7, err)
            .bind(this.has_assistance, 8, err)
            .bind(this.has_rental, 9, err)
            .bind(this.sync_stamp, 10, err)
            .bind(this.local_modified, 11, err)
            .bind(this.server_crc, 12, err)
            .bind(this.company_id, 13, err)
            .bind(this.car_id, 14, err)
            .bind(this.row_nr, 15, err);
      return true;
   }

   /**
    * Query parameter indices here start at 0, whereas the DbStatement bind positions above start
    * at 1.
    */
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery select, errorInfo err)
   {
      select.setParameter(this.company_id, 0);
      select.setParameter(this.car_id, 1);
      select.setParameter(this.row_nr, 2);
      return true;
   }

   /**
    * Only company and car are bound, so the full iterator walks every failure of one car.
    */
   @Override
   protected boolean bindFullIterator(DbBaseQuery select, errorInfo err)
   {
      select.setParameter(this.company_id, 0);
      select.setParameter(this.car_id, 1);
      return true;
   }

   /**
    * Column indices follow the select list order. Text columns are trimmed, except event_desc,
    * which is kept as read.
    */
   @Override
   protected void getDbValues(DbBaseQuery select)
   {
      this.company_id = select.getValue(0, this.company_id).trim();
      this.car_id = select.getValue(1, this.car_id).trim();
      this.row_nr = select.getValue(2, this.row_nr);
      this.row_uuid = select.getValue(3, this.row_uuid).trim();
      this.event_date = select.getValue(4, this.event_date);
      this.event_time = select.getValue(5, this.event_time);
      this.event_place = select.getValue(6, this.event_place).trim();
      this.event_short_desc = select.getValue(7, this.event_short_desc).trim();
      this.event_desc = select.getValue(8, this.event_desc);
      this.has_stop = select.getValue(9, this.has_stop);
      this.has_assistance = select.getValue(10, this.has_assistance);
      this.has_rental = select.getValue(11, this.has_rental);
      this.sync_stamp = select.getValue(12, this.sync_stamp);
      this.local_modified = select.getValue(13, this.local_modified);
      this.server_crc = select.getValue(14, this.server_crc);
   }

   @Override
   public DbDao factoryNew()
   {
      return new HRCarFleetFailure();
   }

   @Override
   public void emptyValues()
   {
      // Key fields are not touched here. Date and time become zero values, so hasHistoryDateTime
      // reports false for an emptied record.
      super.emptyValues();

      this.row_uuid = "";
      this.event_date = HRDate.zero();
      this.event_time = HRTime.zero();
      this.event_place = "";
      this.event_short_desc = "";
      this.event_desc = "";
      this.has_stop = false;
      this.has_assistance = false;
      this.has_rental = false;
   }

   @Override
   public void cloneValues(DbBidirectionalDao record)
   {
      // Copies only event data: keys, row UUID and the sync fields of the target are left as they
      // were. Date and time are copied through clone().
      HRCarFleetFailure src = (HRCarFleetFailure) record;
      this.event_date = src.event_date.clone();
      this.event_time = src.event_time.clone();
      this.event_place = src.event_place;
      this.event_short_desc = src.event_short_desc;
      this.event_desc = src.event_desc;
      this.has_stop = src.has_stop;
      this.has_assistance = src.has_assistance;
      this.has_rental = src.has_rental;
   }



   @Override
   public void fromWebServiceValues(JSONObjectExt json) throws JSONException
   {
      // The row number is read from the unified download key. The single event_datetime value is
      // parsed twice, once for its date part and once for its time part.
      super.fromWebServiceValues(json);

      this.company_id = json.getString(JSON_company_id);
      this.car_id = json.getString(JSON_car_id);
      this.row_nr = json.getInt(JSON_row_nr_DOWNLOAD);
      this.row_uuid = json.getString(JSON_row_uuid);
      this.event_date = json.getHRDateTime(JSON_event_datetime).getDate();
      this.event_time = json.getHRDateTime(JSON_event_datetime).getTime();
      this.event_place = json.getString(JSON_event_place);
      this.event_short_desc = json.getString(JSON_event_short_desc);
      this.event_desc = json.getString(JSON_event_desc);
      this.has_stop = json.getBoolean(JSON_has_stop);
      this.has_assistance = json.getBoolean(JSON_has_assistance);
      this.has_rental = json.getBoolean(JSON_has_rental);
   }

   @Override
   public void toWebServiceValues(JSONObjectExt json) throws JSONException
   {
      // The date and time fields are merged into one datetime through addTime before being written
      // under event_datetime.
      super.toWebServiceValues(json);

      json.put(JSON_company_id, this.company_id)
            .put(JSON_car_id, this.car_id);
      json.put(JSON_row_nr_UPLOAD_LOCAL, this.row_nr);
      json.put(JSON_row_uuid, this.row_uuid);
      json.putHRDateTime(JSON_event_datetime, this.event_date.addTime(this.event_time));
      json.put(JSON_event_place, this.event_place)
            .put(JSON_event_short_desc, this.event_short_desc)
            .put(JSON_event_desc, this.event_desc)
            .put(JSON_has_stop, this.has_stop)
            .put(JSON_has_assistance, this.has_assistance)
            .put(JSON_has_rental, this.has_rental);
   }

   @Override
   public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt errorItem) throws JSONException
   {
      // Sets only the key fields, from the local row number the record was uploaded with, so the
      // failing local row can be located.
      this.company_id = errorItem.getString(JSON_company_id);
      this.car_id = errorItem.getString(JSON_car_id);
      this.row_nr = errorItem.getInt(JSON_row_nr_UPLOAD_LOCAL);
   }

   @Override
   public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt errorItem) throws JSONException
   {
      // Same as the local variant, but takes the row number the server reports for the record.
      this.company_id = errorItem.getString(JSON_company_id);
      this.car_id = errorItem.getString(JSON_car_id);
      this.row_nr = errorItem.getInt(JSON_row_nr_UPLOAD_SERVER);
   }



   /**
    * Imposta il prossimo numero di progressivo locale, negativo e inferiore
    * al minimo progressivo locale gia' presente per la stessa auto.
    */
   @Override
   protected void setNextLocalDraftNumber(errorInfo err)
   {
      // Example: if local drafts -1 and -3 exist, min is -3 and the new number is -4. With no
      // negative rows, coalesce gives 0 and the result is -1. Positive server rows never take
      // part. If the select fails, row_nr keeps its previous value, and the select is closed in
      // both cases.
      String tn = getTableNameSTATIC();
      String sqlMin = "select coalesce(min(row_nr),0)-1 as nr from "+tn+" where company_id = ? and car_id = ? and row_nr < 0";
      DbSelect select = DbContext.get().createSelect();
      select.setSqlString(sqlMin);
      select.setParameter(this.company_id,0).setParameter(this.car_id,1);
      if (select.select(err) && err.isAllOk()) {
         this.row_nr = select.getValue(0, this.row_nr);
      }
      select.close(err);
   }


   /**
    * Metodo reimplementato per la generazione di una nuova chiave di riga
    */

   @Override
   public boolean CreateLocalDraft(errorInfo err)
   {
      // Once the base draft is created, the UUID is cleared so CheckRowUUID always generates a new
      // one even if the fields came from an existing row. The container is reset so the draft
      // starts with no attachments.
      boolean ok = super.CreateLocalDraft(err);
      if ( ok )
      {
         this.row_uuid = "";
         this.CheckRowUUID();
         container.reset();
      }
      return ok;
   }

   /**
    * Metodo atto a validare l'esistenza del campo RowUUID.
    * Se necessario crea ed assegna il nuovo RowUUID a questo oggetto.
    */
   public void CheckRowUUID()
   {
      // Generates a UUID only when the field is empty, so an existing UUID is never replaced.
      if ( StringUtilities.isEmpty(this.row_uuid) )
      {
         this.row_uuid = UUIDUtils.getRandomUniqueIdentifier();
      }
   }

   /**
    * Created in processDataFromWebServiceResponse_initialize and reused for every record, so
    * _initialize must run before any _record call or this is still null.
    */
   private HRCarFleetFailureAttach dao_attach = null;

   /**
    * Inizializza il DAO degli allegati usato per elaborare i dati ricevuti dal WebService
    * e lo registra nel contesto di sincronizzazione.
    * @param methodUsed = Metodo di sincronizzazione utilizzato per questa transazione.
    * @param zM = Contesto del motore di sincronizzazione.
    * @param err = oggetto d'errore
    */
   @Override
   protected void processDataFromWebServiceResponse_initialize(short methodUsed, DbSyncContext zM, errorInfo err) {
      super.processDataFromWebServiceResponse_initialize(methodUsed, zM, err);
      dao_attach = new HRCarFleetFailureAttach();
      // The attach DAO takes the sync stamp from the sync context.
      zM.setSyncStamp( dao_attach);
   }

   @Override
   protected void processDataFromWebServiceResponse_record(JSONObjectExt jsonServerRecord, short methodUsed, DbSyncContext zM, errorInfo err) throws JSONException
   {
      super.processDataFromWebServiceResponse_record(jsonServerRecord, methodUsed, zM, err);
      // The base call has just loaded this record's key from the server JSON, so the attach DAO is
      // re-keyed to it before touching any attachments.
      dao_attach.SetKeyForParent( this);
      // existing attachments are cleared before reloading them for these sync methods
      if(methodUsed==0 ||methodUsed==1 || methodUsed==2){
         dao_attach.DeleteItems( err);
      }
      // Attachments receive the parent's event datetime, and their array is read from inside the
      // same server record JSON.
      dao_attach.setInferredDatetime(getEventDatetime());
      dao_attach.processWebServiceArray( jsonServerRecord,getWebServiceUsername(), err );
   }

   public IHRDateTime getEventDatetime()
   {
      // Requires event_date to be non-null; emptyValues and the setters are what keep it filled.
      return event_date.addTime(event_time);
   }

   public void setEventDatetime(HRDateTime value){
      // Splits the value back into the two stored fields.
      event_date = value.getDate();
      event_time = value.getTime();
   }


   @Override
   public int getEventType()
   {
      return 2;
   }

   @Override
   public IHRCarfleetIdent getHRCarIdent()
   {
      // A new ident object is built from the key on each call.
      return new HRCarFleetIdent(company_id, car_id);
   }

   @Override
   public boolean hasHistoryDetection()
   {
      return false;
   }

   @Override
   public int getHistoryDetection()
   {
      return 0;
   }

   @Override
   public String getHistoryTitle(Context context)
   {
      // Quantity 1 selects the singular form of the plural resource.
      return context.getResources().getQuantityString(R.plurals.car_failure, 1);
   }

   @Override
   public boolean hasHistoryDateTime()
   {
      // Both a null date and a zero date count as having no datetime.
      return event_date != null && !event_date.isZero();
   }

   @Override
   public boolean hasHistoryGeoPoint()
   {
      return false;
   }

   @Override
   public IHRDateTime getHistoryDateTime()
   {
      // Records without a date report HRvalues' maximum datetime instead of a zero date.
      return hasHistoryDateTime() ? getEventDatetime() : HRvalues.DateTime.getMaxDateTime();
   }

   @Override
   public IGeoPoint getHistoryGeoPoint()
   {
      // A new empty point each call, matching hasHistoryGeoPoint returning false.
      return new GeoPoint();
   }


   @Override
   public String getHistoryEventDescription(Context context)
   {
      return  event_short_desc;
   }

   @Override
   public boolean isSameContent(ITimelineItem other)
   {
      // Returns true for any other item, whatever its content.
      return true;
   }

   @Override
   public void disableContextActions()
   {
   }

   @Override
   public boolean hasDisabledContextActions()
   {
      return false;
   }

   @Override
   public boolean hasService()
   {
      return false;
   }

   @Override
   public void setServiceDescription(String s)
   {

   }

   @Override
   public String getServiceDescription()
   {
      return null;

   }

   @Override
   public String getServiceId()
   {
      return null;
   }

   @Override
   public HRServiceTypeHCF getServiceType()
   {
      return null;
   }

   @Override
   public String getCarName()
   {
      return car_name;
   }

   @Override
   public void setCarName(String s)
   {
      car_name = s;
   }

   @Override
   public String getCarLicensePlate()
   {
      return car_license_plate;
   }

   @Override
   public void setCarLicensePlate(String s)
   {
      car_license_plate = s;
   }

   @Override
   public void setHasError(boolean b)
   {
      hasError = b;
   }

   @Override
   public void setHasWarning(boolean b)
   {
      hasWarning = b;
   }

   @Override
   public boolean hasError()
   {
      return hasError;
   }

   @Override
   public boolean hasWarning()
   {
      return hasWarning;
   }

   @Override
   public boolean canChange()
   {
      // Editability follows the record's update permission.
      return canUpdate();
   }

   @Override
   public IHRCarsMaintenanceHistory.Origin getOrigin()
   {
      return IHRCarsMaintenanceHistory.Origin.Failure;
   }

   /**
    * Interface alias for CheckRowUUID.
    */
   @Override
   public void checkRowUUID()
   {
      CheckRowUUID();
   }

   @Override
   public IZDmsContainer getDmsContainer()
   {
      return container;
   }


   @Override
   public void initContainer(errorInfo err)
   {
      // Links are loaded through an attach DAO keyed to this record, so the key fields must be set
      // before this call.
      HRCarFleetFailureAttach attach = new HRCarFleetFailureAttach();
      attach.SetKeyForParent(this);
      container.loadItems(attach, err);
   }


   @Override
   public void saveContainerDocuments(errorInfo err)
   {
      // Saving and deleting act on the links currently held in the container.
      container.saveItems(err);
   }

   @Override
   public void deleteContainerDocuments(errorInfo err)
   {
      container.deleteItems(err);
   }

   /**
    * Re-keys every loaded link to this record's current key fields after they change; a container
    * with no links list is skipped.
    */
   public void updateDocumentsKey(){
      if(container.getLinks()!=null){
         for(IZDmsLink document: container.getLinks()){
            ((HRCarFleetFailureAttach)document).SetKeyForParent(this);
         }
      }
   }

   public void addAllDocumentsFromContainer(IZDmsContainer image_container)
   {
      // Goes through the container's addDocument, so dmsIds already present are skipped and each
      // new link is keyed to this record.
      for(IZDmsLink link: image_container.getLinks()){
         container.addDocument(link.getDmsId());
      }
   }

   /**
    * @hide Hidden for internal use only
    */
   public String getServiceQueueId()
   {
      // Example: company C1, car A7 and row -2 give "HCF-CAR_FAILURE/C1/A7/-2"; the prefix equals
      // QUEUE_OBJECT_TAG.
      return StringUtilities.join("/", Arrays.asList("HCF-CAR_FAILURE", company_id, car_id, Integer.toString(row_nr)));
   }


   @Override
   public boolean hasTimelineDateTimeReference()
   {
      // Timeline positioning reuses the history date-time rules.
      return hasHistoryDateTime();
   }

   @Override
   public IHRDateTime getTimelineDateTimeReference()
   {
      return getHistoryDateTime();
   }

   @Override
   public boolean equals(Object o) {
      if( o instanceof HRCarFleetFailure ) {
         HRCarFleetFailure other = (HRCarFleetFailure)o;
         // Equality uses only the key triple, so two rows with different content but the same key
         // are equal.
         return company_id.equals( other.company_id ) && car_id.equals( other.car_id ) && row_nr == other.row_nr;
      }
      return false;
   }

   @Override
   protected String getDeleteString()
   {
      return "delete from car_fleet_failures where company_id = ? AND  car_id = ? AND  row_nr = ? ";
   }

   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from car_fleet_failures where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
   }

   @Override
   public String getFilterTarget()
   {
      return null;
   }

   @Override
   protected String getFullIteratorString()
   {
      return "select company_id, car_id, row_nr, row_uuid, event_date, event_time, event_place, event_short_desc, event_desc, has_stop, has_assistance, has_rental, sync_stamp, local_modified, server_crc from car_fleet_failures WHERE company_id = ? AND  car_id = ? ";
   }

   @Override
   protected String getInsertString()
   {
      return "insert into car_fleet_failures(company_id, car_id, row_nr, row_uuid, event_date, event_time, event_place, event_short_desc, event_desc, has_stop, has_assistance, has_rental, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   public String getJSONArrayTag()
   {
      return JSON_ARRAY;
   }

   @Override
   protected String getReplaceString()
   {
      // Replace inserts a row or overwrites the row that has the same key, binding in the same
      // order as insert.
      return "replace into car_fleet_failures(company_id, car_id, row_nr, row_uuid, event_date, event_time, event_place, event_short_desc, event_desc, has_stop, has_assistance, has_rental, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, car_id, row_nr, row_uuid, event_date, event_time, event_place, event_short_desc, event_desc, has_stop, has_assistance, has_rental, sync_stamp, local_modified, server_crc from car_fleet_failures where company_id = ? AND  car_id = ? AND  row_nr = ? ";
   }

   @Override
   protected String getUpdateString()
   {
      return "update car_fleet_failures set row_uuid = ?,  event_date = ?,  event_time = ?,  event_place = ?,  event_short_desc = ?,  event_desc = ?,  has_stop = ?,  has_assistance = ?,  has_rental = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
   }

   /**
    * Stringa SELECT da utilizzare per la query, usabile in modo statico anche all'esterno del DAO
    * @return (String)
    */
   public static final String getSelectStringSTATIC()
   {
      // No WHERE clause is included, and the trailing space lets callers append one.
      return "select " +
            "company_id, car_id, row_nr, row_uuid, event_date, event_time, event_place, " +
            "event_short_desc, event_desc, has_stop, has_assistance, has_rental, sync_stamp, local_modified, server_crc " +
            "from car_fleet_failures ";
   }

   /**
    * Same prefix string as the first element of getServiceQueueId.
    */
   public static final String QUEUE_OBJECT_TAG = "HCF-CAR_FAILURE";

   /**
    * Nome della tabella del dao, accessibile in modo statico senza dover istanziare
    * @return (String)
    */
   public static final String getTableNameSTATIC()
   {
      // Matches the table name written literally in each SQL string above.
      return "car_fleet_failures";
   }

}
