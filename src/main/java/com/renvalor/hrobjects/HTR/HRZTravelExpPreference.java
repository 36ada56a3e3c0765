/*
 * Maps one row of the ztravel_templates table, a saved expense preference belonging to one user,
 * onto fields that move between the local database and a web service as JSON. The bind and read
 * methods are paired with the SQL strings returned further down, so each position list must follow
 * the column order of its SQL. Twenty-two columns are stored, the last three being the inherited
 * sync_stamp, local_modified and server_crc. Seven more display values are filled only by
 * getExpensePreferenceForEmployee through joins; they are never stored or sent. customSyncTable
 * drops a user's rows stamped before the current sync level, and the queue hooks use row_uid as
 * both the local and the server key.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements IFilterable through getFilterTarget, and the queue hooks of
 * HRBidirectionalQueuableDao through the overrides near the end.
 */
public class HRZTravelExpPreference extends HRBidirectionalQueuableDao implements IFilterable {
   /**
    * Primary key of the row and the only column used in the where clauses of the delete, existence
    * and select-by-key statements; getServiceQueueId returns it as well.
    */
   protected String row_uid;
   public void setRowUid(String row_uid) {
      this.row_uid = row_uid;
   }
   public String getRowUid() {
      return this.row_uid;
   }

   /**
    * Owner of the row, filtered on by customSyncTable and getExpensePreferenceForEmployee;
    * fromWebServiceValues fills it from the inherited ws_user_id and not from the JSON payload.
    */
   protected int user_id;
   public void setUserId(int user_id) {
      this.user_id = user_id;
   }
   public int getUserId() {
      return this.user_id;
   }

   protected String description;
   public void setDescription(String description) {
      this.description = description;
   }
   public String getDescription() {
      return this.description;
   }

   /**
    * Stored and read as a single column; emptyValues sets it to a new GeoPoint, so it is not null
    * after a reset.
    */
   protected IGeoPoint coordinates;
   public void setCoordinates(IGeoPoint coordinates) {
      this.coordinates = coordinates;
   }
   public IGeoPoint getCoordinates() {
      return this.coordinates;
   }

   protected double radius;
   public void setRadius(double radius) {
      this.radius = radius;
   }
   public double getRadius() {
      return this.radius;
   }

   protected String expense_type_id;
   public void setExpenseTypeId(String expense_type_id) {
      this.expense_type_id = expense_type_id;
   }
   public String getExpenseTypeId() {
      return this.expense_type_id;
   }

   protected String payment_type_id;
   public void setPaymentTypeId(String payment_type_id) {
      this.payment_type_id = payment_type_id;
   }
   public String getPaymentTypeId() {
      return this.payment_type_id;
   }

   protected boolean has_invoice;
   public void setHasInvoice(boolean has_invoice) {
      this.has_invoice = has_invoice;
   }
   public boolean getHasInvoice() {
      return this.has_invoice;
   }

   /**
    * Exchanged with the web service under the JSON key state_id, not country_id.
    */
   protected String country_id;
   public void setCountryId(String country_id) {
      this.country_id = country_id;
   }
   public String getCountryId() {
      return this.country_id;
   }

   protected String city_id;
   public void setCityId(String city_id) {
      this.city_id = city_id;
   }
   public String getCityId() {
      return this.city_id;
   }

   protected String currency_id;
   public void setCurrencyId(String currency_id) {
      this.currency_id = currency_id;
   }
   public String getCurrencyId() {
      return this.currency_id;
   }

   protected String notes;
   public void setNotes(String notes) {
      this.notes = notes;
   }
   public String getNotes() {
      return this.notes;
   }

   protected boolean in_place;
   public void setInPlace(boolean in_place) {
      this.in_place = in_place;
   }
   public boolean getInPlace() {
      return this.in_place;
   }

   protected boolean auto_in_place;
   public void setAutoInPlace(boolean auto_in_place) {
      this.auto_in_place = auto_in_place;
   }
   public boolean getAutoInPlace() {
      return this.auto_in_place;
   }

   /**
    * Matched against the company document types' type_id to derive document_name.
    */
   protected String document_type;
   public void setDocumentType(String document_type) {
      this.document_type = document_type;
   }
   public String getDocumentType() {
      return this.document_type;
   }

   protected String supplier_company_desc;
   public void setSupplierCompanyDesc(String supplier_company_desc) {
      this.supplier_company_desc = supplier_company_desc;
   }
   public String getSupplierCompanyDesc() {
      return this.supplier_company_desc;
   }

   protected String supplier_vat_number;
   public void setSupplierVatNumber(String supplier_vat_number) {
      this.supplier_vat_number = supplier_vat_number;
   }
   public String getSupplierVatNumber() {
      return this.supplier_vat_number;
   }

   protected String supplier_country_desc;
   public void setSupplierCountryDesc(String supplier_country_desc) {
      this.supplier_country_desc = supplier_country_desc;
   }
   public String getSupplierCountryDesc() {
      return this.supplier_country_desc;
   }

   protected String supplier_location;
   public void setSupplierLocation(String supplier_location) {
      this.supplier_location = supplier_location;
   }
   public String getSupplierLocation() {
      return this.supplier_location;
   }

   // === COLONNE CALCOLATE (non persistite nella tabella) ===
   private String expense_description;
   /**
    * Private because only getExpensePreferenceForEmployee in this class fills it, from the joined
    * expense type description.
    */
   private void setExpenseDescription(String expense_description) {
      this.expense_description = expense_description;
   }
   public String getExpenseDescription() {
      return this.expense_description;
   }

   /**
    * Read from the joined expense type; note that the getter is hasDetection, not getHasDetection.
    */
   private boolean has_detection;
   public void setHasDetection(boolean has_detection) {
      this.has_detection = has_detection;
   }
   public boolean hasDetection() {
      return this.has_detection;
   }


   /**
    * Filled from the joined expense type icon_id and empty when that column is null.
    */
   private String expense_icon;
   public void setExpenseIcon(String expense_icon) {
      this.expense_icon = expense_icon;
   }
   public String getExpenseIcon() {
      return this.expense_icon;
   }




   /**
    * Comes from a left join that must match both country_id and city_id, so it is an empty string
    * when either has no matching city.
    */
   private String city_name;
   public void setCityName(String city_name) {
   this.city_name = city_name;
   }
   public String getCityName() {
      return this.city_name;
   }

   /**
    * Comes from a left join on country_id alone, so it can be set even when city_name is empty.
    */
   private String country_name;
   public void setCountryName(String country_name) {
   this.country_name = country_name;
   }
   public String getCountryName() {
      return this.country_name;
   }

   /**
    * Comes from a left join scoped to the logged company, so a payment type of another company
    * leaves it empty.
    */
   private String payment_name;
   public void setPaymentName(String payment_name) {
   this.payment_name = payment_name;
   }
   public String getPaymentName() {
      return this.payment_name;
   }

   /**
    * Read from the joined column aliased document_description.
    */
   private String document_name;
   public void setDocumentName(String document_name) {
      this.document_name = document_name;
   }
   public String getDocumentName() {
      return this.document_name;
   }
   // === FINE COLONNE CALCOLATE ===

   protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
      // Positions 1 to 22 follow the column list of getInsertString and getReplaceString exactly;
      // moving a column in one place without the other writes values into the wrong columns. The
      // method always returns true, so failures show up only through error.
      stmt
      .bind(row_uid, 1, error)
      .bind(user_id, 2, error)
      .bind(description, 3, error)
      .bind(coordinates, 4, error)
      .bind(radius, 5, error)
      .bind(expense_type_id, 6, error)
      .bind(payment_type_id, 7, error)
      .bind(has_invoice, 8, error)
      .bind(country_id, 9, error)
      .bind(city_id, 10, error)
      .bind(currency_id, 11, error)
      .bind(notes, 12, error)
      .bind(in_place, 13, error)
      .bind(auto_in_place, 14, error)
      .bind(document_type, 15, error)
      .bind(supplier_company_desc, 16, error)
      .bind(supplier_vat_number, 17, error)
      .bind(supplier_country_desc, 18, error)
      .bind(supplier_location, 19, error)
      .bind(sync_stamp, 20, error)
      .bind(local_modified, 21, error)
      .bind(server_crc, 22, error)
      ;
      return(true);
   }
   protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
      // Binds only position 1, matching the single row_uid placeholder in the delete and existence
      // statements.
      stmt
      .bind(row_uid, 1, error)
      ;
      return(true);
   }
   protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
      // Order follows getUpdateString: the 21 set columns come first and row_uid is bound last, at
      // position 22, for the where clause. That is why the key is last here but first in
      // bindAllColumns.
      stmt
      .bind(user_id, 1, error)
      .bind(description, 2, error)
      .bind(coordinates, 3, error)
      .bind(radius, 4, error)
      .bind(expense_type_id, 5, error)
      .bind(payment_type_id, 6, error)
      .bind(has_invoice, 7, error)
      .bind(country_id, 8, error)
      .bind(city_id, 9, error)
      .bind(currency_id, 10, error)
      .bind(notes, 11, error)
      .bind(in_place, 12, error)
      .bind(auto_in_place, 13, error)
      .bind(document_type, 14, error)
      .bind(supplier_company_desc, 15, error)
      .bind(supplier_vat_number, 16, error)
      .bind(supplier_country_desc, 17, error)
      .bind(supplier_location, 18, error)
      .bind(sync_stamp, 19, error)
      .bind(local_modified, 20, error)
      .bind(server_crc, 21, error)
      .bind(row_uid, 22, error)
      ;
      return(true);
   }
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
      // Query parameters are zero-based, unlike the one-based statement binds above, so row_uid
      // goes in slot 0 for the where clause of getSelectByPrimaryKeyString.
      query.setParameter(row_uid,0);
      return(true);
   }
   protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
      // The full iterator SQL has no placeholders, so nothing is bound.
      return(true);
   }
   protected void getDbValues(DbBaseQuery query) {
      // Reads columns by zero-based index in select order, and the current field passed as the
      // second argument picks the typed getValue overload. String columns are trimmed, except
      // document_type, so padding from the store is stripped.
      row_uid = query.getValue(0, row_uid).trim();
      user_id = query.getValue(1, user_id);
      description = query.getValue(2, description).trim();
      coordinates = query.getValue(3, coordinates);
      radius = query.getValue(4, radius);
      expense_type_id = query.getValue(5, expense_type_id).trim();
      payment_type_id = query.getValue(6, payment_type_id).trim();
      has_invoice = query.getValue(7, has_invoice);
      country_id = query.getValue(8, country_id).trim();
      city_id = query.getValue(9, city_id).trim();
      currency_id = query.getValue(10, currency_id).trim();
      notes = query.getValue(11, notes).trim();
      in_place = query.getValue(12, in_place);
      auto_in_place = query.getValue(13, auto_in_place);
      document_type = query.getValue(14, document_type);
      supplier_company_desc = query.getValue(15, supplier_company_desc).trim();
      supplier_vat_number = query.getValue(16, supplier_vat_number).trim();
      supplier_country_desc = query.getValue(17, supplier_country_desc).trim();
      supplier_location = query.getValue(18, supplier_location).trim();
      // Indices 19 to 21 are the inherited sync fields; they must stay last, because
      // getExpensePreferenceForEmployee starts reading its joined columns at getFieldCountSTATIC,
      // which is 22.
      sync_stamp = query.getValue(19, sync_stamp);
      local_modified = query.getValue(20, local_modified);
      server_crc = query.getValue(21, server_crc);


   }
   public DbDao factoryNew() {
      // Creates a new, unfilled instance of this same type.
      return(new HRZTravelExpPreference());
   }
   public void emptyValues() {
      // Gives each field set here a non-null empty value: strings become empty, numbers zero,
      // flags false and coordinates a new GeoPoint. row_uid and user_id are not assigned in this
      // method.
      super.emptyValues();
      description  = "";
      coordinates = new GeoPoint();
      radius  = 0;
      expense_type_id  = "";
      payment_type_id  = "";
      has_invoice  = false;
      country_id  = "";
      city_id  = "";
      currency_id  = "";
      notes  = "";
      in_place  = false;
      auto_in_place  = false;
      document_type  = "";
      supplier_company_desc  = "";
      supplier_country_desc  = "";
      supplier_location  = "";
      supplier_vat_number  = "";
   }
   public void cloneValues(DbBidirectionalDao source) {
      // The cast throws ClassCastException if source is another DAO type. coordinates is assigned
      // by reference, so afterwards both rows refer to the same IGeoPoint object.
      com.renvalor.hrobjects.HTR.HRZTravelExpPreference dao = (com.renvalor.hrobjects.HTR.HRZTravelExpPreference)source;
      row_uid = dao.row_uid;
      user_id = dao.getUserId();
      description = dao.description;
      coordinates = dao.coordinates;
      radius = dao.radius;
      expense_type_id = dao.expense_type_id;
      payment_type_id = dao.payment_type_id;
      has_invoice = dao.has_invoice;
      country_id = dao.country_id;
      city_id = dao.city_id;
      currency_id = dao.currency_id;
      notes = dao.notes;
      in_place = dao.in_place;
      auto_in_place = dao.auto_in_place;
      document_type = dao.document_type;
      supplier_company_desc = dao.supplier_company_desc;
      supplier_country_desc = dao.supplier_country_desc;
      supplier_location = dao.supplier_location;
      supplier_vat_number = dao.supplier_vat_number;
   }

   public void fromWebServiceValues(JSONObjectExt jbe) throws JSONException {
       super.fromWebServiceValues(jbe);
       row_uid = jbe.getString(JSON_row_uid);
       // user_id is taken from the inherited ws_user_id, so a user id inside the JSON object is
       // not read.
       user_id = ws_user_id;
       description = jbe.getString(JSON_description);
       coordinates = jbe.getGeoPoint(JSON_coordinates);
       radius = jbe.getDouble(JSON_radius);
       expense_type_id = jbe.getString(JSON_expense_type_id);
       payment_type_id = jbe.getString(JSON_payment_type_id);
       has_invoice = jbe.getBoolean(JSON_has_invoice);
       // The JSON key is state_id while the column is country_id; toWebServiceValues writes the
       // same key, so a round trip keeps the value.
       country_id = jbe.getString(JSON_state_id);
       city_id = jbe.getString(JSON_city_id);
       currency_id = jbe.getString(JSON_currency_id);
       notes = jbe.getString(JSON_notes);
       in_place = jbe.getBoolean(JSON_in_place);
       auto_in_place = jbe.getBoolean(JSON_auto_in_place);
       document_type = jbe.getString(JSON_document_type);
       supplier_company_desc = jbe.getString(JSON_supplier_company_desc);
       supplier_vat_number = jbe.getString(JSON_supplier_vat_number);
       supplier_country_desc = jbe.getString(JSON_supplier_country_desc);
       supplier_location = jbe.getString(JSON_supplier_location);
       // Nota: Le colonne calcolate (expense_description, has_detection, expense_icon,
       // city_name, country_name, payment_name, document_name) NON vengono mappate da JSON
   }
   public void toWebServiceValues(JSONObjectExt jbe) throws JSONException {
       // user_id is not written, matching fromWebServiceValues, which does not read it from JSON
       // either.
       super.toWebServiceValues(jbe);
       jbe.put(JSON_row_uid, row_uid);
       jbe.put(JSON_description, description);
       jbe.putGeoPoint(JSON_coordinates, coordinates);
       jbe.put(JSON_radius, radius);
       jbe.put(JSON_expense_type_id, expense_type_id);
       jbe.put(JSON_payment_type_id, payment_type_id);
       jbe.put(JSON_has_invoice, has_invoice);
       jbe.put(JSON_state_id, country_id);
       jbe.put(JSON_city_id, city_id);
       jbe.put(JSON_currency_id, currency_id);
       jbe.put(JSON_notes, notes);
       jbe.put(JSON_in_place, in_place);
       jbe.put(JSON_auto_in_place, auto_in_place);
       jbe.put(JSON_document_type, document_type);
       jbe.put(JSON_supplier_company_desc, supplier_company_desc);
       jbe.put(JSON_supplier_vat_number, supplier_vat_number);
       jbe.put(JSON_supplier_country_desc, supplier_country_desc);
       jbe.put(JSON_supplier_location, supplier_location);
   }
   public String getTableName() {
      return getTableNameSTATIC();
   }
   public static final String getTableNameSTATIC() {
      // Static so that customSyncTable and the join query can name the table without an instance.
      return("ztravel_templates");
   }
   public String getJSONArrayTag() {
      // Returns the templates tag, the name of the JSON array that holds a list of these rows.
      return(JSON_ARRAY_TAG);
   }
   public int getFieldCount() {
      return getFieldCountSTATIC();
   }
   public static final int getFieldCountSTATIC() {
      // Equals the number of stored columns and of placeholders in the insert string;
      // getExpensePreferenceForEmployee uses it as the first index of its joined columns.
      return(22);
   }
   public String getSelectString() {
      return getSelectStringSTATIC();
   }
   public static final String getSelectStringSTATIC() {
      return(
       "select row_uid, user_id, description, coordinates, radius, expense_type_id, " +
       "payment_type_id, has_invoice, country_id, city_id, currency_id, notes, " +
       "in_place, auto_in_place, document_type, supplier_company_desc, " +
       "supplier_vat_number, supplier_country_desc, supplier_location, " +
       "sync_stamp, local_modified, server_crc from ztravel_templates "
      );
   }
   protected String getDeleteString() {
      return("delete from ztravel_templates where row_uid = ? ");
   }
   protected String getExistenceQueryString() {
      // Yields a single boolean row, true when a row with the given row_uid exists; limit 1 stops
      // the inner scan at the first match.
      return("select exists(select 1 from ztravel_templates where row_uid = ?  limit 1)");
   }
   protected String getFullIteratorString() {
      // Same columns as getSelectString with no where clause, so it walks every user's rows.
      return("select row_uid, user_id, description, coordinates, radius, expense_type_id, payment_type_id, has_invoice, country_id, city_id, currency_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number, supplier_country_desc, supplier_location, sync_stamp, local_modified, server_crc from ztravel_templates");
   }
   protected String getInsertString() {
      return("insert into ztravel_templates(row_uid, user_id, description, coordinates, radius, expense_type_id, payment_type_id, has_invoice, country_id, city_id, currency_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number, supplier_country_desc, supplier_location, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
   }
   protected String getReplaceString() {
      // replace into removes any row with the same key before inserting, so the whole row is
      // written again with all 22 bound values.
      return("replace into ztravel_templates(row_uid, user_id, description, coordinates, radius, expense_type_id, payment_type_id, has_invoice, country_id, city_id, currency_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number, supplier_country_desc, supplier_location, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
   }
   protected String getSelectByPrimaryKeyString() {
      return("select row_uid, user_id, description, coordinates, radius, expense_type_id, payment_type_id, has_invoice, country_id, city_id, currency_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number, supplier_country_desc, supplier_location, sync_stamp, local_modified, server_crc from ztravel_templates where row_uid = ? ");
   }
   protected String getUpdateString() {
      return("update ztravel_templates set user_id = ?,  description = ?,  coordinates = ?,  radius = ?,  expense_type_id = ?,  payment_type_id = ?,  has_invoice = ?,  country_id = ?,  city_id = ?,  currency_id = ?,  notes = ?,  in_place = ?,  auto_in_place = ?,  document_type = ?,  supplier_company_desc = ?,  supplier_vat_number = ?,  supplier_country_desc = ?,  supplier_location = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where row_uid = ? ");
   }

   private static final String JSON_ARRAY_TAG = "templates";
   private static final String JSON_row_uid = "row_uid";
   private static final String JSON_description = "description";
   private static final String JSON_coordinates = "coordinates";
   private static final String JSON_radius = "radius";
   private static final String JSON_expense_type_id = "expense_type_id";
   private static final String JSON_payment_type_id = "payment_type_id";
   private static final String JSON_has_invoice = "has_invoice";
   /**
    * JSON key for country_id, shared by both conversion methods.
    */
   private static final String JSON_state_id = "state_id";
   private static final String JSON_city_id = "city_id";
   private static final String JSON_currency_id = "currency_id";
   private static final String JSON_notes = "notes";
   private static final String JSON_in_place = "in_place";
   private static final String JSON_auto_in_place = "auto_in_place";
   private static final String JSON_document_type = "document_type";
   private static final String JSON_supplier_company_desc = "supplier_company_desc";
   private static final String JSON_supplier_vat_number = "supplier_vat_number";
   private static final String JSON_supplier_country_desc = "supplier_country_desc";
   private static final String JSON_supplier_location = "supplier_location";

   // Metodi per il supporto di HRBidirectionalQueuableDao
   @Override
   protected void setNextLocalDraftNumber(errorInfo error) {
      // non previsto
   }

   /**
    * Local and server keys are the same row_uid value, so both error-item handlers read the same
    * JSON field.
    */
   @Override
   public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jbe) throws JSONException {
      setRowUid(jbe.getString(JSON_row_uid));
   }

   @Override
   public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jbe) throws JSONException {
      // Richiesto da HRBidirectionalQueuableDao
      setRowUid(jbe.getString(JSON_row_uid));
   }

   @Override
   public String getServiceQueueId() {
      // Identificativo della coda del servizio di invio/ricezione: la chiave row_uid
      return getRowUid();
   }

   /**
    * Deletes the given user's rows whose sync_stamp is below the sync level from dbSyncContext and
    * returns the count from executeUpdateDelete. For example, with level 5, a row stamped 3 is
    * deleted and a row stamped 5 is kept.
    */
   public static int customSyncTable(int user_id, DbSyncContext dbSyncContext, errorInfo error) {
      DbStatement stmt = DbContext.get().createStatement();
      String query=" delete from "+getTableNameSTATIC()+" where user_id = ?"
              +" and sync_stamp < ?";
      stmt.setSqlString(query);
      stmt.bind(user_id, 1, error);
      stmt.bind(dbSyncContext.getSyncLevel(error), 2, error);
      return(stmt.executeUpdateDelete(error));

   }

   /**
    * Scrive nel JSON solo la chiave primaria (row_uid) e il crc della riga.
    */

   public void toWebServiceValues_KEYS(JSONObjectExt jbe) throws JSONException {
      jbe.put("row_uid", row_uid);
      // CRC scritto come stringa esadecimale
      jbe.putHex("crc", server_crc);

   }

   /**
    * Recupera tutti i template preferenze di spesa in base a una data persona.
    *
    * @param user_id ID dell'utente loggato (obbligatorio).
    * @param error Oggetto per la gestione degli errori.
    * @return Lista di oggetti HRZTravelExpPreference.
    */
   public static List<HRZTravelExpPreference> getExpensePreferenceForEmployee(
           int user_id,
           errorInfo error
   ) {
      // Starts empty, so a missing EXPENSE module config yields an empty list, while a database
      // error yields null instead.
      List<HRZTravelExpPreference> results = new ArrayList<>();

      // The cast throws ClassCastException if the EXPENSE module holds a config of another type.
      HRModuleConfigHTR moduleConfig =
              (HRModuleConfigHTR) AppConfiguration.getModel()
                      .getModule( "EXPENSE").getModuleConfig();

      if (moduleConfig != null){
         // The logged person's company scopes the expense type, payment and document joins, so
         // templates are matched only against that company's lookup rows.
         String company_id = moduleConfig.getLoggedPersonInfo()
                 .getEmpInfo().getEmpIdent().getCompanyId();


         DbIteratorContainer iterator = new DbIteratorContainer();

         // Query con JOIN a tipi spesa, pagamenti, documenti, città e paesi per le colonne calcolate
         String sql =
                 "select a.*\n" +
                         ",coalesce(expense_types.description,'')" +
                         ", coalesce(expense_types.has_detection,'')" +
                         ", coalesce(expense_types.icon_id,'')" +
                         ",coalesce(city.description,'') as city_name" +
                         ", coalesce(country.description,'') as country_name" +
                         ", coalesce(payment.description,'') as payment_name" +
                         ", coalesce(document.description,'') as document_description \n" +
                         "from " + getTableNameSTATIC() + " a \n" +
                         "join " + HRExpenseTypeHTR.getTableNameSTATIC() + " expense_types " +
                         "on expense_types.company_id = ? " +
                         "and  a.expense_type_id = expense_types.type_id \n" +
                         "left join " + HRPaymentTypeHTR.getTableNameSTATIC() + " payment " +
                         "on payment.company_id = ? " +
                         "and a.payment_type_id = payment.payment_type_id \n" +
                         "left join " + HRCompanyDocumentTypeHTR.getTableNameSTATIC() + " document " +
                         "on document.company_id = ? " +
                         "and a.document_type = document.type_id \n" +
                         "left join " + HRCity.getTableNameSTATIC() + " city " +
                         "on a.country_id = city.country_id and a.city_id = city.city_id \n" +
                         "left join " + HRCountry.getTableNameSTATIC() + " country  " +
                         "on a.country_id = country.country_id \n" +
                         "where not a.local_modified in (3,-8)\n" +
                         "and a.user_id = ? ";

         iterator.setQryString(sql);

         // Placeholders are numbered from zero in the order they appear in the SQL: the three
         // company ids in the join clauses, then the user in the where clause.
         DbQuery stmt = iterator.getStmtIterate();
         stmt.setParameter(company_id, 0); // expense_types.company_id
         stmt.setParameter(company_id, 1); // payment.company_id
         stmt.setParameter(company_id, 2); // document.company_id
         stmt.setParameter(user_id, 3);    // a.user_id


         // Rows are read only if open succeeded. The loop also stops at the first read error, and
         // the method then returns null, discarding any rows already collected.
         stmt.open(error);
         if (error.isAllOk()) {
            while (stmt.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
               HRZTravelExpPreference templateRow = new HRZTravelExpPreference();
               // Runs before getDbValues so every field holds a non-null value before the reads.
               templateRow.emptyValues();
               templateRow.getDbValues(stmt);

               // Colonne calcolate dalle JOIN, lette dopo i campi della tabella
               int currentField = HRZTravelExpPreference.getFieldCountSTATIC();
               // With 22 table columns, the joined values sit at indices 22 to 28: expense
               // description 22, has_detection 23, icon 24, city 25, country 26, payment 27,
               // document 28. This relies on a.* returning the table's columns in the order
               // getDbValues reads them.
               templateRow.setExpenseDescription(stmt.getValue(currentField++, ""));
               templateRow.setHasDetection(stmt.getValue(currentField++, false));
               templateRow.setExpenseIcon(stmt.getValue(currentField++, ""));

               templateRow.setCityName(stmt.getValue(currentField++, ""));
               templateRow.setCountryName(stmt.getValue(currentField++, ""));
               templateRow.setPaymentName(stmt.getValue(currentField++, ""));
               templateRow.setDocumentName(stmt.getValue(currentField++, ""));


               results.add(templateRow);
            }
         }
      }

      return (!error.isAllOk() ? null : results);
   }



   /**
    * Copies the key, owner, expense, payment, place, currency, notes, document and supplier fields
    * from a draft row. description, coordinates, radius and auto_in_place are not touched, so they
    * keep whatever this object held before.
    */
   public void fromExpDraftRow(
           HRZTravelExpDraftRow draftItemOrItem
   ) {
      this.setRowUid(draftItemOrItem.getRowUid());
      this.setUserId(draftItemOrItem.getUserId());
      this.setExpenseTypeId(draftItemOrItem.getExpenseTypeId());
      this.setPaymentTypeId(draftItemOrItem.getPaymentTypeId());
      this.setHasInvoice(draftItemOrItem.getHasInvoice());
      this.setCountryId(draftItemOrItem.getCountryId());
      this.setCityId(draftItemOrItem.getCityId());
      this.setCurrencyId(draftItemOrItem.getCurrencyId());
      this.setNotes(draftItemOrItem.getNotes());
      this.setInPlace(draftItemOrItem.getInPlace());
      this.setDocumentType(draftItemOrItem.getDocumentType());
      this.setSupplierCompanyDesc(draftItemOrItem.getSupplierCompanyDesc());
      this.setSupplierVatNumber(draftItemOrItem.getSupplierVatNumber());
      this.setSupplierCountryDesc(draftItemOrItem.getSupplierCountryDesc());
      this.setSupplierLocation(draftItemOrItem.getSupplierLocation());
   }

   /**
    * Ritorna l'oggetto IHTRExpenseTypeIdentWrapper corrispondente alla spesa selezionata
    */
   public IHTRExpenseTypeIdentWrapper getExpenseIdent() {

      // The company is read from the logged person's EXPENSE module config at call time, so the
      // result depends on who is logged in, not on data stored in this row.
      String company_id = AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId();

      // Wraps a protobuf ident built from that company and this row's expense_type_id; no database
      // lookup is made.
      return new HTRExpenseTypeIdentWrapper(
              HrHtrData.HTRExpenseTypeIdent
                      .newBuilder()
                      .setCompanyId(company_id)
                      .setTypeId(expense_type_id)
                      .build()
      );
   }

   @Override
   public String getFilterTarget() {
      return description; // in questo caso ritorniamo solo la descrizione della spesa
   }

}
