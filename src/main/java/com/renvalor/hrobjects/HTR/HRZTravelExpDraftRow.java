/*
 * Stores one expense row in the local table ztravel_expdraftrows and keeps it in step with a web
 * service in both directions. Column binding, row reading and the SQL strings all share one fixed
 * column order, while the JSON methods map the same fields to web service keys. Attachments go
 * through an inner document container and a helper attachment DAO that is re-keyed for each synced
 * record. Currency and amount editing go through an HTRExpenseAmountBlock that calls back into
 * this row as its container and manager. That block must exist, created by CreateLocalDraft or
 * AmountBlock(), before doSetDate or fetchDefaultValues run. Static helpers sum amounts per date,
 * currency or expense type for one user over a date range.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseAmountBlock;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.HTR.workobjects.IHTRExpenseAmountBlockContainer;
import com.renvalor.hrobjects.HTR.workobjects.IHTRExpenseAmountBlockManager;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Plays several roles at once: a queued bidirectional DAO row, a provider of an attachment
 * container, a history expense for display, and both the container and the manager of its own
 * amount block, since getManager returns this same object.
 */
public class HRZTravelExpDraftRow extends HRBidirectionalQueuableDao implements IZDmsContainerProvider, IHRZTravelHistoryExpense, IHTRExpenseAmountBlockContainer, IHTRExpenseAmountBlockManager
{public final static String JSON_ARRAY				 = "templates";
    /**
     * Array name returned by getJSONArrayTag, under which rows of this type are grouped in web
     * service payloads.
     */
    public final static String JSON_ARRAY_TAG			 = "expdraftrows";

    // members for field: row_uid
    public static final String JSON_row_uid				= "row_uid";
    /**
     * Primary key for every statement and query here; new local rows get a random unique
     * identifier, and the same value serves as the service queue id and as both the local and
     * server key read from error items.
     */
    protected String		   row_uid;

    // members for field: user_id
    protected int			   user_id;

    // members for field: ref_date
    public static final String JSON_ref_date			= "ref_date";
    /**
     * Drives the timeline reference, the date passed to currency validation, the fixed amount
     * lookup and the date ranges of the aggregate queries; a zero date means the row has no
     * timeline reference.
     */
    protected IHRDate		   ref_date;

    // members for field: expense_type_id
    public static final String JSON_expense_type_id 	= "expense_type_id";
    protected String		   expense_type_id;

    // members for field: payment_type_id
    public static final String JSON_payment_type_id 	= "payment_type_id";
    protected String		   payment_type_id;

    // members for field: allow_modify
    public static final String JSON_allow_modify		= "allow_modify";
    /**
     * Gates both canUpdate and canDelete; set true when a local draft is created, otherwise taken
     * from the server payload.
     */
    protected boolean		   allow_modify;

    // members for field: is_validation_pending
    public static final String JSON_is_validation_pending = "is_validation_pending";
    /**
     * Blocks canUpdate but not canDelete; every read from the web service resets it to false,
     * while toWebServiceValues still sends its current value.
     */
    protected boolean		   is_validation_pending;

    // members for field: ref_expense_id
    public static final String JSON_ref_expense_id		= "ref_expense_id";
    protected String		   ref_expense_id;

    // members for field: ref_expgenitem_uid
    public static final String JSON_ref_expgenitem_uid	= "ref_expgenitem_uid";
    protected String		   ref_expgenitem_uid;

    // members for field: has_invoice
    public static final String JSON_has_invoice 		= "has_invoice";
    protected boolean		   has_invoice;

    // members for field: check_in_date
    public static final String JSON_check_in_date		= "check_in_date";
    protected IHRDate		   check_in_date;

    // members for field: check_out_date
    public static final String JSON_check_out_date      = "check_out_date";
    protected IHRDate		   check_out_date;

    // members for field: amount
    public static final String JSON_amount				= "amount";
    /**
     * Expressed in currency_id; AmountBlock() divides it by domestic_amount to get the automatic
     * exchange rate.
     */
    protected double		   amount;

    // members for field: currency_id
    public static final String JSON_currency_id 		= "currency_id";
    protected String		   currency_id;
    
    // members for field: domestic_amount
    public static final String JSON_amount_ref = "amount_ref";
    protected double           domestic_amount;

    // members for field: domestic_currency_id
    public static final String JSON_currency_id_ref = "currency_id_ref";
    protected String           domestic_currency_id;

    // members for field: quantity
    public static final String JSON_quantity			= "quantity";
    protected int			   quantity;

    // members for field: country_id
    public static final String JSON_state_id			= "state_id";
    protected String		   country_id;

    // members for field: city_id
    public static final String JSON_city_id 			= "city_id";
    protected String		   city_id;

    // members for field: notes
    public static final String JSON_notes			= "notes";
    protected String		   notes;
    
    // members for field: in_place
    public static final String JSON_in_place = "in_place";
    /**
     * Read from the web service only when api_level is above 1, like every field from here through
     * coordinates.
     */
    protected boolean          in_place;

    // members for field: auto_in_place
    public static final String JSON_auto_in_place = "auto_in_place";
    protected boolean          auto_in_place;

    // members for field: document_type
    public static final String JSON_document_type = "document_type";
    protected String           document_type;

    // members for field: supplier_company_desc
    public static final String JSON_supplier_company_desc = "supplier_company_desc";
    protected String           supplier_company_desc;

    // members for field: supplier_vat_number
    public static final String JSON_supplier_vat_number = "supplier_vat_number";
    protected String           supplier_vat_number;

    // members for field: supplier_country_desc
    public static final String JSON_supplier_country_desc = "supplier_country_desc";
    protected String           supplier_country_desc;

    // members for field: supplier_location
    public static final String JSON_supplier_location = "supplier_location";
    protected String           supplier_location;

    // members for field: invoice_number
    public static final String JSON_invoice_number = "invoice_number";
    protected String           invoice_number;

    // members for field: invoice_date
    public static final String JSON_invoice_date  = "invoice_date";
    protected IHRDate          invoice_date;

    // members for field: coordinates
    public static final String JSON_coordinates   = "coordinates";
    protected IGeoPoint        coordinates;

    /**
     * This field and the ones up to has_detection are display values only: they are neither bound
     * to columns nor serialized, and are filled through their setters or by fromExpenseTemplate.
     */
    private String expense_description;
    private String icon;
    private String city_name;
    private String country_name;
    private String payment_name;
    private String document_name;
    /**
     * Error and warning flags are set from outside and only read back through hasError and
     * hasWarning.
     */
    protected boolean hasError;
    protected boolean hasWarning;
    private boolean hasAttachments;
    private boolean has_detection;
    /**
     * Stays null until setExpenseType runs; while null, canChangeAmount and the three checks that
     * reuse it return false.
     */
    private HRExpenseTypeHTR expense_type;

    // Very important members for a system to work with D-MS
    private HRZTravelExpDraftRowAttach dao_attach;
    /**
     * Attachment container whose anonymous subclass ties adding and removing documents to this
     * row's own permissions.
     */
    private HRDmsContainer<HRZTravelExpDraftRowAttach>
								       container = new HRDmsContainer<HRZTravelExpDraftRowAttach>() {
		@Override
		public boolean canAddDocument()
		{
		    // With multiple attachments disabled, a document can be added only while the link list
		    // is empty, so the row holds at most one; in either mode the row must be insertable or
		    // updatable, and the base container rules must agree too.
		    return (HRfunctions.allowMultipleAttachmentsHTR() || getLinks().isEmpty())
				&& (HRZTravelExpDraftRow.this.canInsert() || HRZTravelExpDraftRow.this.canUpdate()) 
				&& super.canAddDocument();
		}
		
		@Override
		public boolean canRemoveDocument(int index)
		{
		    // Removing requires both canInsert and canUpdate, which is stricter than adding, where
		    // either one is enough.
		    return HRZTravelExpDraftRow.this.canInsert() && HRZTravelExpDraftRow.this.canUpdate() && super.canRemoveDocument(index); 
		}

		@Override
		public IZDmsLink addDocument(int dmsId)
		{
		    // Stays null when the document is already linked, so callers get null for a duplicate
		    // dmsId and nothing is added.
		    HRZTravelExpDraftRowAttach link = null;
		    
		    if (!hasDocument(dmsId))
		    {
				link = new HRZTravelExpDraftRowAttach();
				// The link is keyed to this row before it is added, so later saves of the
				// container store it under this row's key.
				link.SetKeyForParent(HRZTravelExpDraftRow.this);
				link.setDmsId(dmsId);
				addLink(link);
		    }
	
		    return link;
		}
	};

    /**
     * Read in the constructor from the EXPENSE module; the cast throws ClassCastException if that
     * module's configuration is of another type.
     */
    private HRModuleConfigHTRExpense config;
    /**
     * Built either by CreateLocalDraft or lazily by AmountBlock(); doSetDate and the fixed amount
     * branch of fetchDefaultValues dereference it without checking for null.
     */
    private HTRExpenseAmountBlock amount_block;
    /**
     * Computed once, when AmountBlock() first builds the block, as amount divided by domestic
     * amount; for example 120 in a foreign currency against 100 domestic gives 1.2, and a zero
     * domestic amount gives 0.
     */
    private double exchange_rate;

    public HRZTravelExpDraftRow()
    {
		// factoryNew goes through this constructor too, so every instance reads the module
		// configuration on creation.
		config = (HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
    }
    
    /**
     * Matches the 33 columns listed in the select, insert and replace strings.
     */
    public int getFieldCount()
    {
		return getFieldCountSTATIC();
    }

    @Override
    public String getTableName()
    {
		return getTableNameSTATIC();
    }
    
    @Override
    public String getSelectString()
    {
		return getSelectStringSTATIC();
    }

    public String getRowUid()
    {
        return row_uid;
    }
    public void setRowUid(String value)
    {
        this.row_uid = value;
    }

    public int getUserId()
    {
        return user_id;
    }
    public void setUserId(int value)
    {
        this.user_id = value;
    }

    public IHRDate getRefDate()
    {
        return ref_date;
    }
    public void setRefDate(IHRDate value)
    {
        this.ref_date = value;
    }

    public String getExpenseTypeId()
    {
        return expense_type_id;
    }

    public void setExpenseTypeId(String value)
    {
        this.expense_type_id = value;
    }

    public String getPaymentTypeId()
    {
        return payment_type_id;
    }

    public void setPaymentTypeId(String value)
    {
        this.payment_type_id = value;
    }

    public boolean getAllowModify()
    {
        return allow_modify;
    }
    public void setAllowModify(boolean value)
    {
        this.allow_modify = value;
    }

    public boolean getIsValidationPending()
    {
        return is_validation_pending;
    }
    public void setIsValidationPending(boolean value)
    {
        this.is_validation_pending = value;
    }

    public String getRefExpenseId()
    {
        return ref_expense_id;
    }
    public void setRefExpenseId(String value)
    {
        this.ref_expense_id = value;
    }

    public String getRefExpgenitemUid()
    {
        return ref_expgenitem_uid;
    }
    public void setRefExpgenitemUid(String value)
    {
        this.ref_expgenitem_uid = value;
    }

    public boolean getHasInvoice()
    {
        return has_invoice;
    }
    public void setHasInvoice(boolean value)
    {
        this.has_invoice = value;
    }

    public IHRDate getCheckInDate()
    {
        return check_in_date;
    }
    public void setCheckInDate(IHRDate value)
    {
        this.check_in_date = value;
    }

    public IHRDate getCheckOutDate()
    {
        return check_out_date;
    }
    public void setCheckOutDate(IHRDate value)
    {
        this.check_out_date = value;
    }

    @Override
    public double getAmount()
    {
        return amount;
    }
    @Override
    public void setAmount(double value)
    {
        this.amount = value;
    }

    @Override
    public String getCurrencyId()
    {
        return currency_id;
    }
    @Override
    public void setCurrencyId(String value)
    {
        this.currency_id = value;
    }

    @Override
    public int getQuantity()
    {
        return quantity;
    }
    
    @Override
    public void setQuantity(int value)
    {
        this.quantity = value;
    }

    @Override
    public double getDomesticAmount()
    {
        return domestic_amount;
    }
    
    @Override
    public void setDomesticAmount(double value)
    {
        this.domestic_amount = value;
    }

    public String getDomesticCurrencyId()
    {
        return domestic_currency_id;
    }
    public void setDomesticCurrencyId(String value)
    {
        this.domestic_currency_id = value;
    }

    public String getCountryId()
    {
        return country_id;
    }
    
    public void setCountryId(String value)
    {
        this.country_id = value;
    }

    public String getCityId()
    {
        return city_id;
    }
    public void setCityId(String value)
    {
        this.city_id = value;
    }

    public String getNotes()
    {
        return notes;
    }
    
    public void setNotes(String value)
    {
        this.notes = value;
    }

    public boolean getInPlace()
    {
        return in_place;
    }

    public void setInPlace(boolean value)
    {
        this.in_place = value;
    }
    
    public boolean getAutoInPlace()
    {
        return auto_in_place;
    }
    
    public void setAutoInPlace(boolean value)
    {
        this.auto_in_place = value;
    }

    public String getDocumentType()
    {
        return document_type;
    }

    public void setDocumentType(String value)
    {
        this.document_type = value;
    }

    public String getSupplierCompanyDesc()
    {
        return supplier_company_desc;
    }
    
    public void setSupplierCompanyDesc(String value)
    {
        this.supplier_company_desc = value;
    }

    public String getSupplierVatNumber()
    {
        return supplier_vat_number;
    }
    
    public void setSupplierVatNumber(String value)
    {
        this.supplier_vat_number = value;
    }

    public String getSupplierCountryDesc()
    {
        return supplier_country_desc;
    }
    
    public void setSupplierCountryDesc(String value)
    {
        this.supplier_country_desc = value;
    }

    public String getSupplierLocation()
    {
        return supplier_location;
    }

    public void setSupplierLocation(String value)
    {
        this.supplier_location = value;
    }

    public String getInvoiceNumber()
    {
        return invoice_number;
    }

    public void setInvoiceNumber(String value)
    {
        this.invoice_number = value;
    }

    public IHRDate getInvoiceDate()
    {
        return invoice_date;
    }

    public void setInvoiceDate(IHRDate value)
    {
        this.invoice_date = value;
    }

    public IGeoPoint getCoordinates()
    {
        return coordinates;
    }

    public void setCoordinates(IGeoPoint value)
    {
        this.coordinates = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
		// Positions 1 to 33 follow the column list of the insert and replace strings exactly; a
		// column added or moved there must be moved here in the same way.
		stmt.bind(row_uid, 1, info)
			.bind(user_id, 2, info)
		    .bind(ref_date, 3, info)
			.bind(expense_type_id, 4, info)
			.bind(payment_type_id, 5, info)
			.bind(allow_modify, 6, info)
			.bind(is_validation_pending, 7, info)
			.bind(ref_expense_id, 8, info)
			.bind(ref_expgenitem_uid, 9, info)
			.bind(has_invoice, 10, info)
			.bind(check_in_date, 11, info)
			.bind(check_out_date, 12, info)
			.bind(amount, 13, info)
			.bind(currency_id, 14, info)
			.bind(quantity, 15, info)
			.bind(domestic_amount, 16, info)
			.bind(domestic_currency_id, 17, info)
			.bind(country_id, 18, info)
			.bind(city_id, 19, info)
			.bind(notes, 20, info)
			.bind(in_place, 21, info)
			.bind(auto_in_place, 22, info)
			.bind(document_type, 23, info)
			.bind(supplier_company_desc, 24, info)
			.bind(supplier_vat_number, 25, info)
			.bind(supplier_country_desc, 26, info)
			.bind(supplier_location, 27, info)
			.bind(invoice_number, 28, info)
			.bind(invoice_date, 29, info)
			.bind(coordinates, 30, info)
			.bind(sync_stamp, 31, info)
			.bind(local_modified, 32, info)
			.bind(server_crc, 33, info);

		return true;
    }
    
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
	    // Binds the single placeholder of the delete string, which filters on row_uid alone.
	    stmt.bind(row_uid, 1, info);
	    return true;
    }	

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
		// The update string sets the 32 non-key columns first and filters on row_uid last, so the
		// key is bound at position 33 rather than at position 1 as in bindAllColumns.
		stmt.bind(user_id, 1, info)
	        .bind(ref_date, 2, info)
	        .bind(expense_type_id, 3, info)
	        .bind(payment_type_id, 4, info)
		    .bind(allow_modify, 5, info)
			.bind(is_validation_pending, 6, info)
			.bind(ref_expense_id, 7, info)
			.bind(ref_expgenitem_uid, 8, info)
			.bind(has_invoice, 9, info)
			.bind(check_in_date, 10, info)
			.bind(check_out_date, 11, info)
			.bind(amount, 12, info)
			.bind(currency_id, 13, info)
			.bind(quantity, 14, info)
			.bind(domestic_amount, 15 , info)
			.bind(domestic_currency_id, 16, info)
			.bind(country_id, 17, info)
			.bind(city_id, 18, info)
			.bind(notes, 19, info)
			.bind(in_place, 20, info)
			.bind(auto_in_place, 21, info)
			.bind(document_type, 22, info)
			.bind(supplier_company_desc, 23, info)
			.bind(supplier_vat_number, 24, info)
			.bind(supplier_country_desc, 25, info)
			.bind(supplier_location, 26, info)
			.bind(invoice_number, 27, info)
			.bind(invoice_date, 28, info)
			.bind(coordinates, 29, info)
			.bind(sync_stamp, 30, info)
			.bind(local_modified, 31, info)
			.bind(server_crc, 32, info)
		    .bind(row_uid, 33, info);
		return true;
    }
    
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo info)
    {
        // Query parameters count from 0, while statement binds above count from 1.
        qry.setParameter(this.row_uid, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo info)
    {
		// The full iterator string has no placeholders, so there is nothing to bind.
		return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry)
    {
        // Column indexes 0 to 32 follow the order of the select strings; each string column is
        // trimmed after reading, while dates, numbers, booleans and coordinates are stored as
        // read.
        this.row_uid = qry.getValue(0, this.row_uid).trim();
        this.user_id = qry.getValue(1, this.user_id);
        this.ref_date = qry.getValue(2, this.ref_date);
        this.expense_type_id = qry.getValue(3, this.expense_type_id).trim();
        this.payment_type_id = qry.getValue(4, this.payment_type_id).trim();
        this.allow_modify = qry.getValue(5, this.allow_modify);
        this.is_validation_pending = qry.getValue(6, this.is_validation_pending);
        this.ref_expense_id = qry.getValue(7, this.ref_expense_id).trim();
        this.ref_expgenitem_uid = qry.getValue(8, this.ref_expgenitem_uid).trim();
        this.has_invoice = qry.getValue(9, this.has_invoice);
        this.check_in_date = qry.getValue(10, this.check_in_date); 
        this.check_out_date = qry.getValue(11, this.check_out_date);
        this.amount = qry.getValue(12, this.amount);
        this.currency_id = qry.getValue(13, this.currency_id).trim();
        this.quantity = qry.getValue(14, this.quantity);
        this.domestic_amount = qry.getValue(15, this.domestic_amount);
        this.domestic_currency_id = qry.getValue(16, this.domestic_currency_id).trim();
		this.country_id = qry.getValue(17, this.country_id).trim();
        this.city_id = qry.getValue(18, this.city_id).trim();
        this.notes = qry.getValue(19, this.notes).trim();
        this.in_place = qry.getValue(20, this.in_place);
        this.auto_in_place = qry.getValue(21, this.auto_in_place);
        this.document_type = qry.getValue(22, this.document_type).trim();
        this.supplier_company_desc = qry.getValue(23, this.supplier_company_desc).trim();
        this.supplier_vat_number = qry.getValue(24, this.supplier_vat_number).trim();
        this.supplier_country_desc = qry.getValue(25, this.supplier_country_desc).trim();
        this.supplier_location = qry.getValue(26, this.supplier_location).trim();
        this.invoice_number = qry.getValue(27, this.invoice_number).trim();
        this.invoice_date = qry.getValue(28, this.invoice_date);
        this.coordinates = qry.getValue(29, this.coordinates);
        // The last three columns fill the sync bookkeeping fields inherited from the base DAO.
        this.sync_stamp = qry.getValue(30, this.sync_stamp);
        this.local_modified = qry.getValue(31, this.local_modified);
        this.server_crc = qry.getValue(32, this.server_crc);	
    }
   
    
    @Override
    public DbDao factoryNew()
    {
		return new HRZTravelExpDraftRow();
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // Dates become zero dates rather than null, so later calls such as clone() in cloneValues,
        // isZero() in hasTimelineDateTimeReference and toDateTime() find an object; row_uid and
        // user_id are not touched here.
        this.ref_date = HRDate.zero();
        this.expense_type_id = "";
        this.payment_type_id = "";
        this.allow_modify = false;
		this.is_validation_pending = false;
        this.ref_expense_id = "";
        this.ref_expgenitem_uid = "";
        this.has_invoice = false;
        this.check_in_date = HRDate.zero();
        this.check_out_date = HRDate.zero();
        this.amount = 0;
        this.currency_id = "";
        this.domestic_amount = 0;
        this.domestic_currency_id = "";
        this.quantity = 0;
        this.country_id = "";
        this.city_id = "";
        this.notes = "";
        this.in_place = false;
        this.auto_in_place = false;
        this.document_type = "";
        this.supplier_company_desc = "";
        this.supplier_vat_number = "";
        this.supplier_country_desc = "";
        this.supplier_location = "";
        this.invoice_number = "";
        this.invoice_date = HRDate.zero();
        this.coordinates = new GeoPoint();
    }
    
    @Override
    public void cloneValues(DbBidirectionalDao other)
    {
		// The cast throws ClassCastException for any other DAO type. Only ref_date and the
		// check-in and check-out dates go through clone(); every other field, invoice_date and
		// coordinates included, is assigned as is, and the display fields, flags, amount block,
		// container and sync fields are not copied here.
		HRZTravelExpDraftRow		p = (HRZTravelExpDraftRow) other;

		this.row_uid = p.row_uid;
		this.user_id = p.user_id;
		this.ref_date = p.ref_date.clone();
		this.expense_type_id = p.expense_type_id;
		this.payment_type_id = p.payment_type_id;
		this.allow_modify = p.allow_modify;
		this.is_validation_pending = p.is_validation_pending;
		this.ref_expense_id = p.ref_expense_id;
		this.ref_expgenitem_uid = p.ref_expgenitem_uid;
		this.has_invoice = p.has_invoice;
		this.check_in_date = p.check_in_date.clone();
		this.check_out_date = p.check_out_date.clone();
		this.amount = p.amount;
		this.currency_id = p.currency_id;
		this.domestic_amount = p.domestic_amount;
		this.domestic_currency_id = p.domestic_currency_id;
		this.quantity = p.quantity;
		this.country_id = p.country_id;
		this.city_id = p.city_id;
		this.notes = p.notes;
		this.in_place = p.in_place;
		this.auto_in_place = p.auto_in_place;
		this.document_type = p.document_type;
		this.supplier_company_desc = p.supplier_company_desc;
		this.supplier_vat_number = p.supplier_vat_number;
		this.supplier_country_desc = p.supplier_country_desc;
		this.supplier_location = p.supplier_location;
		this.invoice_number = p.invoice_number;
		this.invoice_date = p.invoice_date;
		this.coordinates = p.coordinates;

	}
    
    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        // The same JSON key gives both the local and the server key, since the row id is the same
        // on both sides.
        this.row_uid = json.getString(JSON_row_uid);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        this.row_uid = json.getString(JSON_row_uid);
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo info)
    {
		// New local rows get a random unique id, belong to the logged user, and start modifiable
		// so canUpdate and canDelete are not blocked by allow_modify.
		this.row_uid = UUIDUtils.getRandomUniqueIdentifier();
		this.user_id = HRAppBasket.get().getLoggedUser().getUserId();
		this.allow_modify = true;
    }

    @Override
    public boolean CreateLocalDraft(errorInfo info)
    {
		// The amount block is built before doSetDate because doSetDate calls into it; the
		// container is reset first so no links from earlier use remain. The amount fields are
		// initialized and the currency set to the domestic one only when date validation leaves
		// info clean, and a failure in that step shows up only in info, since ok keeps the base
		// result.
		boolean ok = super.CreateLocalDraft(info);
		if(ok && info.isAllOk())
		{
	     	container.reset();
	     	amount_block = new HTRExpenseAmountBlock(this);
	     	doSetDate(HRDate.today(), info);
	     	if(info.isAllOk())
	     	{
	     		amount_block.initialize_fields();
	     		amount_block.doSetAmountCurrencyId(amount_block.getDomesticCurrency().getCurrencyId(), info);
	     		ok = true;
	     	}
		}

		return ok;
    }

    @Override 
    public boolean canUpdate()
    {
		// A row becomes read-only when the base class forbids updates, when allow_modify is false,
		// or while a validation is pending.
		return super.canUpdate() && allow_modify && !is_validation_pending;
    }
    
    @Override 
    public boolean canDelete()
    {
		// Unlike canUpdate, a pending validation does not prevent deletion.
		return super.canDelete() && allow_modify;
    }
    
    /*
     * JSON methods
     */
    
    @Override
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException
    {
		// Every field read here follows the key mapping of toWebServiceValues, except that user_id
		// comes from ws_user_id and the validation flag is forced to false.
		super.fromWebServiceValues(json);
		
	    this.row_uid = json.getString(JSON_row_uid);
	    this.user_id = ws_user_id;
		this.ref_date = json.getHRDate(JSON_ref_date);
	    this.expense_type_id = json.getString(JSON_expense_type_id);
	    this.payment_type_id = json.getString(JSON_payment_type_id);
	    this.allow_modify = json.getBoolean(JSON_allow_modify);
	    this.is_validation_pending = false;
	    this.ref_expense_id = json.getString(JSON_ref_expense_id);
	    this.ref_expgenitem_uid = json.getString(JSON_ref_expgenitem_uid);
	    this.has_invoice = json.getBoolean(JSON_has_invoice);
	    this.check_in_date = json.getHRDate(JSON_check_in_date);
	    this.check_out_date = json.getHRDate(JSON_check_out_date);
	    this.amount = json.getDouble(JSON_amount);
	    this.currency_id = json.getString(JSON_currency_id);
	    this.domestic_amount = json.getDouble(JSON_amount_ref);
	    this.domestic_currency_id = json.getString(JSON_currency_id_ref);
	    this.quantity = json.getInt(JSON_quantity);
	    this.country_id = json.getString(JSON_state_id);
	    this.city_id = json.getString(JSON_city_id);
	    this.notes = json.getString(JSON_notes);
	    // Payloads at api_level 1 or lower are read without the supplier, invoice and location
	    // fields, which then keep whatever values the row already held.
	    if(api_level > 1)
	    {
	    	this.in_place = json.getBoolean(JSON_in_place);
	    	this.auto_in_place = json.getBoolean(JSON_auto_in_place);
	    	this.document_type = json.getString(JSON_document_type);
	    	this.supplier_company_desc = json.getString(JSON_supplier_company_desc);
	    	this.supplier_vat_number = json.getString(JSON_supplier_vat_number);
	    	this.supplier_country_desc = json.getString(JSON_supplier_country_desc);
	    	this.supplier_location = json.getString(JSON_supplier_location);
	    	this.invoice_number = json.getString(JSON_invoice_number);
	    	this.invoice_date = json.getHRDate(JSON_invoice_date);
	    	this.coordinates = json.getGeoPoint(JSON_coordinates);
	    }
    }

    @Override
    public void toWebServiceValues(JSONObjectExt json) throws JSONException
    {
		// Writes every field whatever the api_level, including is_validation_pending, which the
		// read side ignores; user_id is not written.
		super.toWebServiceValues(json);

	    json.put(JSON_row_uid, row_uid);
	    json.putHRDate(JSON_ref_date, ref_date);
	    json.put(JSON_expense_type_id, expense_type_id);
	    json.put(JSON_payment_type_id, payment_type_id);
	    json.put(JSON_allow_modify, allow_modify);
	    json.put(JSON_is_validation_pending, is_validation_pending);
	    json.put(JSON_ref_expense_id, ref_expense_id);
	    json.put(JSON_ref_expgenitem_uid, ref_expgenitem_uid);
	    json.put(JSON_has_invoice, has_invoice);
	    json.putHRDate(JSON_check_in_date, check_in_date);
	    json.putHRDate(JSON_check_out_date, check_out_date);
	    json.put(JSON_amount, amount);
	    json.put(JSON_currency_id, currency_id);
	    json.put(JSON_amount_ref, domestic_amount);
	    json.put(JSON_currency_id_ref, domestic_currency_id);
	    json.put(JSON_quantity, quantity);
	    json.put(JSON_state_id, country_id);
	    json.put(JSON_city_id, city_id);
	    json.put(JSON_notes, notes);
	    json.put(JSON_in_place, in_place);
	    json.put(JSON_auto_in_place, auto_in_place);
	    json.put(JSON_document_type, document_type);
	    json.put(JSON_supplier_company_desc, supplier_company_desc);
	    json.put(JSON_supplier_vat_number, supplier_vat_number);
	    json.put(JSON_supplier_country_desc, supplier_country_desc);
	    json.put(JSON_supplier_location, supplier_location);
	    json.put(JSON_invoice_number, invoice_number);
	    json.putHRDate(JSON_invoice_date, invoice_date);
	    json.putGeoPoint(JSON_coordinates, coordinates);
    }
    
    @Override
    protected void processDataFromWebServiceResponse_initialize(short stateOp, DbSyncContext syncContext, errorInfo info)
    {
		// The base setup runs first, then one attachment DAO is stamped with the current sync
		// stamp so every attachment written during this response carries it.
		super.processDataFromWebServiceResponse_initialize(stateOp, syncContext, info);
	
		dao_attach = new HRZTravelExpDraftRowAttach();
		syncContext.setSyncStamp(dao_attach);
    }
    
    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt json, short stateOp, DbSyncContext syncContext, errorInfo info) throws JSONException
    {
		// After the base class loads this row, the attachment DAO is pointed at this row; for
		// states 0, 1 and 2 the row's existing attachments are deleted before the payload's array
		// is applied, so the attachments end up matching the payload, while other states add
		// without deleting.
		super.processDataFromWebServiceResponse_record(json, stateOp, syncContext, info);
		
		//IMPOSTO I NUOVI PARENTI
		dao_attach.SetKeyForParent(this);
		
		//CANCELLO GLI ITEM 
		if(stateOp == 0 || stateOp == 1 || stateOp == 2)
		    dao_attach.DeleteItems(info);
		// Needs a non-null ref_date, since toDateTime() is called on it without a check.
		dao_attach.setInferredDatetime(getTimelineDateTimeReference());
		dao_attach.processWebServiceArray(json, getWebServiceUsername(), info);
    }

    @Override
    public IZDmsContainer getDmsContainer()
    {
    	return container;
    }

    @Override
    public void initContainer(errorInfo info)
    {
    	// Loads the stored links through a probe link keyed to this row, so row_uid must already
    	// be set.
    	HRZTravelExpDraftRowAttach link = new HRZTravelExpDraftRowAttach();
    	link.SetKeyForParent(this);
    	container.loadItems(link, info);
    }

    @Override
    public void saveContainerDocuments(errorInfo info)
    {
   		container.saveItems(info);
    }

    @Override
    public void deleteContainerDocuments(errorInfo info)
    {
		container.deleteItems(info);
    }

    public void setExpenseType(HRExpenseTypeHTR expense)
    {
		// Also overwrites expense_type_id with the type's id, which keeps the object and the
		// stored id aligned; a null argument throws NullPointerException.
		this.expense_type = expense;
		this.expense_type_id = expense.getTypeId();
    }

    public void fetchDefaultValues(HRExpenseTypeHTR benefit, errorInfo info)
    {
    	setExpenseType(benefit);
    	// The fixed amount is looked up for ref_date; the currency is switched through the amount
    	// block only when it differs, then the fixed value is set. When no fixed amount matches
    	// that date, the amount is left alone.
    	if(benefit.getHasFixedAmount())
    	{
    		HRExpenseTypeHTRFixedAmount fixed = benefit.getFixedAmount(ref_date);
    		if(fixed != null)
    		{
    			if(!StringUtilities.Equal(currency_id, fixed.getCurrencyId()))
    				amount_block.doSetAmountCurrencyId(fixed.getCurrencyId(), info);                    
    		    amount_block.setAmountValue(fixed.getAmount());
    		}
    	}
    	
    	// Looked up with the logged person's company, the expense type's company and its default
    	// document type; when nothing is found, document_type and document_name keep their
    	// previous values.
    	HRCompanyDocumentTypeHTR docType = config.getDocumentType(config.getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId(), 
								benefit.getCompanyId(), benefit.getDefaultDocumentType());
		if(docType != null)
    	{
    		document_type = docType.getTypeId();
    		document_name = docType.getDescription();
    	}
    	// has_invoice becomes true only when the default document type is exactly FAT or EFA, and
    	// only then is invoice_date set, to a clone of ref_date; in all other cases has_invoice is
    	// cleared and invoice_date left unchanged.
    	boolean has_doctype = StringUtilities.Equal(benefit.getDefaultDocumentType(), "FAT") 
		    || StringUtilities.Equal(benefit.getDefaultDocumentType(), "EFA");
    	has_invoice = has_doctype; 
		if(has_doctype)
			invoice_date = ref_date.clone();
		
		// The payment type id is always copied, while the display name is set only when the
		// configuration knows that payment type.
		payment_type_id = benefit.getPaymentTypeId();
    	HRPaymentTypeHTR pay = config.getPaymentType(config.getLoggedPersonInfo().getEmpInfo().getEmpIdent(), benefit.getPaymentTypeIdent());
    	if(pay != null)
    		payment_name = pay.getDescription();
    }
    
    /**
     * Returns one entry per date and currency in the inclusive range, with amounts summed; for
     * example two rows on the same day in the same currency for 10 and 15 yield a single entry of
     * 25. An empty result means either no rows or a failure recorded in info.
     */
    protected static List<HRExpensesTotalCurrency> getTotalByDateAndCurrency(int userId, IHRDateRange range, errorInfo info)
	{
    	List<HRExpensesTotalCurrency> list = new ArrayList<>();
    	String tablename = getTableNameSTATIC();
    	DbIteratorContainer container = new DbIteratorContainer();
    	
    	StringBuilder sqlString = new StringBuilder("select a.ref_date, a.currency_id, sum(amount) as amount, a.domestic_currency_id, sum(domestic_amount) as domestic_amount from ");
    	sqlString.append(tablename).append(" a ").append("\n").append("where a.user_id =? and a.ref_date between ? and ?").append("\n");
    	sqlString.append("group by a.ref_date, a.currency_id").append("\n");
    	sqlString.append("order by a.ref_date, a.currency_id");
    	
    	container.setQryString(sqlString.toString());
    	DbQuery qry = container.getStmtIterate();
    	// The three parameters fill the placeholders in order: user, range start, range end.
    	qry.setParameter(userId, 0)
    	   .setParameter(range.getStartDate(), 1)
    	   .setParameter(range.getEndDate(), 2);
    	
    	qry.open(info);
    	if(info.isAllOk())
    	{
    		// Stops at the first status other than Ready or at the first error.
    		while(qry.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk())
    		{
    			HRExpensesTotalCurrency expTot = new HRExpensesTotalCurrency();
    			expTot.setDate(qry.getValue(0, HRDate.zero()));
    			expTot.setCurrencyId(qry.getValue(1, ""));
    			expTot.setTotalAmount(qry.getValue(2, 0.));
    			expTot.setDomesticCurrencyId(qry.getValue(3, ""));
    			expTot.setDomesticTotalAmount(qry.getValue(4, 0.));
    			list.add(expTot);
    		}
    	}
    	// On any error the partial list is discarded, so callers never receive a half-read result.
    	if(!info.isAllOk())
    		list.clear();
    	
		return list;
	}
    
    /**
     * Sums domestic amounts per expense type for one user and date range, taking the description
     * from the expense type table of the given company; an error empties the result as in the
     * other totals.
     */
    protected static List<HRExpenseTypesTotal> getTotalForExpenseType(int userId, String companyId, IHRDateRange range, errorInfo info)
    {
    	List<HRExpenseTypesTotal> list = new ArrayList<>();
    	String tablename = getTableNameSTATIC();
    	String expense_tablename = HRExpenseTypeHTR.getTableNameSTATIC();
    	DbIteratorContainer container = new DbIteratorContainer();
    	
    	StringBuilder sqlString = new StringBuilder("select b.description, a.domestic_currency_id, sum(domestic_amount) as domestic_amount from ");
    	sqlString.append(tablename).append(" a ").append("\n");
    	sqlString.append("join ").append(expense_tablename).append(" b on b.company_id = ? and a.expense_type_id = b.type_id").append(" \n");
    	sqlString.append("where a.user_id = ? and a.ref_date between ? and ?").append("\n");
    	sqlString.append("group by a.expense_type_id");
    	
    	container.setQryString(sqlString.toString());
    	DbQuery qry = container.getStmtIterate();
    	// The company id comes first because the join placeholder appears in the SQL before those
    	// of the where clause.
    	qry.setParameter(companyId, 0)
    	   .setParameter(userId, 1)
    	   .setParameter(range.getStartDate(), 2)
    	   .setParameter(range.getEndDate(), 3);
    	
    	qry.open(info);
    	if(info.isAllOk())
    	{
    		while(qry.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk())
    		{
    			HRExpenseTypesTotal expTot = new HRExpenseTypesTotal();
    			expTot.setExpenseTypeDescription(qry.getValue(0, ""));
    			expTot.setDomesticCurrencyId(qry.getValue(1, ""));
    			expTot.setDomesticTotalAmount(qry.getValue(2, 0.));
    			list.add(expTot);
    		}
    	}
    	
    	if(!info.isAllOk())
    		list.clear();
    	
		return list;
    }
    
    /**
     * Sums both amounts per original currency for one user and date range, largest domestic total
     * first; for example totals of 300 and 50 domestic come back as 300 then 50.
     */
    protected static List<HRExpensesTotalCurrency> getTotalsForCurrency(int userId, IHRDateRange range, errorInfo info)
    {
    	List<HRExpensesTotalCurrency> list = new ArrayList<>();
    	String tablename = getTableNameSTATIC();
    	DbIteratorContainer container = new DbIteratorContainer();
    	
    	StringBuilder sqlString = new StringBuilder("select a.currency_id, sum(amount) as amount, a.domestic_currency_id, sum(domestic_amount) as domestic_amount from ");
    	sqlString.append(tablename).append(" a ").append("\n").append("where a.user_id = ? and a.ref_date between ? and ?").append("\n");
    	sqlString.append("group by a.currency_id").append("\n");
    	sqlString.append("order by domestic_amount desc"); 
    	
    	container.setQryString(sqlString.toString());
    	DbQuery qry = container.getStmtIterate();
    	qry.setParameter(userId, 0)
    	   .setParameter(range.getStartDate(), 1)
    	   .setParameter(range.getEndDate(), 2);
    	
    	qry.open(info);
    	if(info.isAllOk())
    	{
    		while(qry.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk())
    		{
    			HRExpensesTotalCurrency expTot = new HRExpensesTotalCurrency();
    			expTot.setCurrencyId(qry.getValue(0, ""));
    			expTot.setTotalAmount(qry.getValue(1, 0.));
    			expTot.setDomesticCurrencyId(qry.getValue(2, ""));
    			expTot.setDomesticTotalAmount(qry.getValue(3, 0.));
    			list.add(expTot);
    		}
    	}
    	if(!info.isAllOk())
    		list.clear();
    	
		return list;
    }

	@Override
	public String getExpenseDescription() 
	{
		return expense_description;
	}
	
	@Override
	public void setExpenseDescription(String expense_description) {
		this.expense_description = expense_description;
	}
	
	@Override
	public void setHasAttachments(boolean hasAttachments) {
		this.hasAttachments = hasAttachments;
	}
	
	@Override
	public boolean hasAttachment() {
		return hasAttachments;
	}
	
	@Override
	public String getCityName() {
		return city_name;
	}
	
	@Override
	public void setCityName(String city_name) {
		this.city_name = city_name;
	}
	
	@Override
	public String getCountryName() {
		return country_name;
	}
	
	@Override
	public void setCountryName(String country_name) {
		this.country_name = country_name;
	}
	
	@Override
	public String getPaymentName() {
		return payment_name;
	}
	
	@Override
	public void setPaymentName(String payment_name) {
		this.payment_name = payment_name;
	}
	
	@Override
	public String getDocumentName() {
		return document_name;
	}
	
	@Override
	public void setDocumentName(String document_name) {
		this.document_name = document_name;
	}

	@Override
	public String getExpenseIcon() 
	{
		return icon;
	}

	@Override
	public void setExpenseIcon(String icon) {
		this.icon = icon;
	}
	
	@Override
	public void setHasWarning(boolean hasWarning) {
		this.hasWarning = hasWarning;
	}
	
	@Override
	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}
	
	@Override
	public boolean hasError() {
		return hasError;
	}
	
	@Override
	public boolean hasWarning() 
	{
		return hasWarning;
	}

	@Override
	public void setHasDetection(boolean has_detection) {
		this.has_detection = has_detection;
	}
	
	@Override
	public boolean hasDetection()
	{
		return has_detection;
	}

	/**
	 * False for a null or zero date, which callers can use before asking for the reference date
	 * time.
	 */
	@Override
	public boolean hasTimelineDateTimeReference() {
		return ref_date != null && !ref_date.isZero();
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference() {
		// Dereferences ref_date without a check, so it suits rows for which
		// hasTimelineDateTimeReference is true.
		return ref_date.toDateTime();
	}

	@Override
	public boolean isSameContent(ITimelineItem item) {
		// Beyond equals, the local_modified values must match, so a copy edited locally since the
		// other was taken counts as different content.
		return (item instanceof HRZTravelExpDraftRow) && equals(item) && local_modified == ((HRZTravelExpDraftRow) item).local_modified;
	}

	@Override
	public boolean iterateWebService(DbIteratorContainer container, errorInfo info) 
	{
		// The first call opens a query for the web service user's rows with local_modified above
		// 0, that is rows with local changes to send; later calls reuse the open cursor through
		// iterateOnSelf.
		if (container.isInitialized() == false) 
		{
			container.setQryString(getSelectString() + " where local_modified > 0 and user_id = ?");
			DbQuery qry = container.getStmtIterate();
			qry.setParameter(ws_user_id, 0);
			qry.open(info);
		}

		return iterateOnSelf(container, info);
	}

	@Override
	public String getServiceQueueId() {
		return getRowUid();
	}
	
	public static int customSyncTable(int user_id, IHRDateRange range, DbSyncContext syncContext, errorInfo info)
	{
		// Deletes the user's rows in the inclusive date range whose sync_stamp is below the
		// context's sync level, that is rows the current sync did not refresh; for example with
		// level 7, a row stamped 5 goes and one stamped 7 stays. Returns the result of
		// executeUpdateDelete.
		DbStatement stmt = DbContext.get().createStatement();
		
		StringBuilder strsql = new StringBuilder(" delete from ").append(getTableNameSTATIC()).append(" where ref_date between ? and ? ");
		strsql.append(" and user_id= ? ");
		strsql.append("and sync_stamp < ?");
		
		stmt.setSqlString(strsql.toString());
		stmt.bind(range.getStartDate(), 1, info)
		.bind(range.getEndDate(), 2, info)
		.bind(user_id, 3, info)
		.bind(syncContext.getSyncLevel(info), 4, info);
		
		return stmt.executeUpdateDelete(info);
	}
	
	public void fromExpenseTemplate(HRZTravelExpPreference template)
	{
		// Dates the row today and copies the template's choices and display names, but not
		// amounts, quantity, check-in, check-out or invoice data, coordinates or the expense type
		// object, so canChangeAmount stays false until setExpenseType runs; the currency is set
		// directly, bypassing the amount block.
		setRefDate(HRDate.today());
		setExpenseTypeId(template.getExpenseTypeId());
		setPaymentTypeId(template.getPaymentTypeId());
		setHasInvoice(template.getHasInvoice());
		setCountryId(template.getCountryId());
		setCityId(template.getCityId());
		setCurrencyId(template.getCurrencyId());
		setNotes(template.getNotes());
		setInPlace(template.getInPlace());
		setDocumentType(template.getDocumentType());
		setSupplierCompanyDesc(template.getSupplierCompanyDesc());
		setSupplierVatNumber(template.getSupplierVatNumber());
		setSupplierCountryDesc(template.getSupplierCountryDesc());
		setSupplierLocation(template.getSupplierLocation());
		
		setExpenseDescription(template.getExpenseDescription());
		setExpenseIcon(template.getExpenseIcon());
		setCityName(template.getCityName());
		setCountryName(template.getCountryName());
		setPaymentName(template.getPaymentName());
		setDocumentName(template.getDocumentName());
	}

	@Override
	public IHTRExpenseTypeIdentWrapper getExpenseIdent() {
		
		// Reads the company from the EXPENSE module's logged person on each call, then wraps a
		// protobuf identity made of that company and this row's expense type id.
		String companyId = AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig()
				.getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId();
		
		return new HTRExpenseTypeIdentWrapper(HrHtrData.HTRExpenseTypeIdent.newBuilder().setCompanyId(companyId).setTypeId(expense_type_id).build());
	}

	public IHTRExpenseAmountBlockUI AmountBlock() {
		// Built only once; this path initializes the block from the stored data, unlike
		// CreateLocalDraft, and derives the automatic exchange rate from the stored amounts.
		if(amount_block == null)
		{
			amount_block = new HTRExpenseAmountBlock(this);
			amount_block.initialize_fields_data();
			
			exchange_rate = 0.;
			if(getDomesticAmount() != 0.)
				exchange_rate = getAmount() / getDomesticAmount();
		}
		
		return amount_block;
	}

	@Override
	public IHRDate getDate() {
		return ref_date;
	}

	@Override
	public boolean doSetDate(IHRDate date, errorInfo info) {
		// The new date is validated by the amount block first and the domestic currency id taken
		// from the block afterwards; ref_date is assigned even when validation fails, and the
		// result is reported through the return value and info.
		boolean ok = amount_block.validate_currency(date, info);
		setDomesticCurrencyId(amount_block.getDomesticCurrency().getCurrencyId());
		ref_date = date;
		return ok;
	}

	@Override
	public void onAmountChanged() {
	}

	@Override
	public void onCurrencyChanged(HTRExpenseAmountBlock block, errorInfo info) {
	}

	@Override
	public void onDomesticAmountChanged(HTRExpenseAmountBlock block) {
	}

	@Override
	public void onExchangeRateChanged(HTRExpenseAmountBlock block) {
	}

	@Override
	public double getExchangeRateAuto() {
		return exchange_rate;
	}

	@Override
	public void setExchangeRateAuto(double value) {
		exchange_rate = value;
	}

	@Override
	public boolean hasCurrencyConversion() {
		// Conversions are never offered here, and the user exchange rate is reported absent, so
		// callers are expected to check hasExchangeRateUser before calling the two accessors that
		// throw IllegalConditionException.
		return false;
	}

	@Override
	public double getExchangeRateUser() {
		IllegalConditionException.throwNew();
		return 0.;
	}

	@Override
	public void setExchangeRateUser(double value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasExchangeRateUser() {
		return false;
	}

	@Override
	public IHRCurrency getCurrency(String currencyId) {
		// Delegates to the configuration, which falls back to a default currency when the id is
		// not found.
		return config.getCurrencyWithDefault(currencyId);
	}

	@Override
	public IHRCurrency getDomesticCurrency(IHRDate date) 
	{
		// The domestic currency depends on the logged person's company and on the given date, with
		// defaults applied at both steps.
		return config.getCurrencyWithDefault(config.getDomesticCurrencyIdWithDefault(config.getLoggedPersonInfo().
				getEmpInfo().getEmpIdent().getCompanyId(), date));
	}

	@Override
	public List<IHRCurrency> listCurrencies() 
	{
	    return config.listCurrencies(config.getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId(), false);
	}

	@Override
	public boolean canChangeAmount(HTRExpenseAmountBlock block) 
	{
		// Amount editing needs an updatable row, a set expense type, and a type with neither a
		// fixed amount nor detection; the currency, domestic amount and exchange rate checks below
		// return the same answer.
		return canUpdate() && expense_type != null && !expense_type.getHasFixedAmount() && !expense_type.getHasDetection(); 
	}

	@Override
	public boolean canChangeCurrency(HTRExpenseAmountBlock block) 
	{
		return canChangeAmount(block);
	}

	@Override
	public boolean canChangeDomesticAmount(HTRExpenseAmountBlock block) 
	{
			return canChangeAmount(block);
	}

	@Override
	public boolean canChangeExchangeRate(HTRExpenseAmountBlock block) 
	{
		return canChangeAmount(block);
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
	public boolean isGeneric() {
		return false;
	}

	@Override
	public IHTRExpenseAmountBlockManager getManager() {
		// The row manages its own amount block, so container and manager are the same object.
		return this;
	}

	public IHRCurrency getCurrency() {
		return getCurrency(currency_id);
	}

	@Override
	public String getFilterTarget() {
		return "";
	}

    /***************************************************************************
     *                   HRZTravelExpDraftRow DAO STATIC METHODS
     ***************************************************************************/
    
    public final static int getFieldCountSTATIC()
    {
		// Counts the columns of the select, insert, replace and update lists, which is also the
		// highest bind position in bindAllColumns.
		return 33; 
    }

    public final static String getSelectStringSTATIC()
    {
		// The column order here fixes the indexes 0 to 32 read by getDbValues.
		return "select row_uid, user_id, ref_date, expense_type_id, payment_type_id, allow_modify, " +
			     "is_validation_pending, ref_expense_id, ref_expgenitem_uid, has_invoice, check_in_date, " +
			     "check_out_date, amount, currency_id, quantity, domestic_amount, domestic_currency_id, " +
			     "country_id, city_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, " +
			     "supplier_vat_number, supplier_country_desc, supplier_location, invoice_number, " +
			     "invoice_date, coordinates, sync_stamp, local_modified, server_crc from ztravel_expdraftrows ";
    }

    public final static String getTableNameSTATIC()
    {
		return "ztravel_expdraftrows";
    }

	@Override
	protected String getSelectByPrimaryKeyString() 
	{
		return "select row_uid, user_id, ref_date, expense_type_id, payment_type_id, allow_modify, " +
			     "is_validation_pending, ref_expense_id, ref_expgenitem_uid, has_invoice, check_in_date, " +
			     "check_out_date, amount, currency_id, quantity, domestic_amount, domestic_currency_id, " +
			     "country_id, city_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, " +
			     "supplier_vat_number, supplier_country_desc, supplier_location, invoice_number, " +
			     "invoice_date, coordinates, sync_stamp, local_modified, server_crc from ztravel_expdraftrows where row_uid = ? ";
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY_TAG;
	}
	
	@Override
	protected String getExistenceQueryString() 
	{
		// Returns a single boolean telling whether a row with the bound row_uid exists.
		return "select exists(select 1 from " + getTableNameSTATIC() + " where row_uid = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() 
	{
		return "select row_uid, user_id, ref_date, expense_type_id, payment_type_id, allow_modify, " 
			 + "is_validation_pending, ref_expense_id, ref_expgenitem_uid, has_invoice," +
			   " check_in_date, check_out_date, amount, currency_id, quantity, domestic_amount, domestic_currency_id," +
			   " country_id, city_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number," +
			   " supplier_country_desc, supplier_location, invoice_number, invoice_date, coordinates," +
			   " sync_stamp, local_modified, server_crc from " + getTableNameSTATIC();
	}

	@Override
	protected String getReplaceString() 
	{
		// Uses the same column list and binding as the insert string, so a row with the same key
		// is replaced instead of failing.
		return "replace into " + getTableNameSTATIC() + 
					"(row_uid, user_id, ref_date, expense_type_id, payment_type_id, allow_modify, " +
				     "is_validation_pending, ref_expense_id, ref_expgenitem_uid, has_invoice, " +
				     "check_in_date, check_out_date, amount, currency_id, quantity, domestic_amount, domestic_currency_id," +
				     " country_id, city_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number," +
					 " supplier_country_desc, supplier_location, invoice_number, invoice_date, coordinates," +
					 " sync_stamp, local_modified, server_crc)" + 
					" values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
	}

	@Override
	protected String getDeleteString() 
	{
		return "delete from " + getTableNameSTATIC() + " where row_uid = ? "; 
	}
	
	@Override
	protected String getInsertString() 
	{
		return "insert into " + getTableNameSTATIC() + 
					"(row_uid, user_id, ref_date, expense_type_id, payment_type_id, allow_modify, " +
				     "is_validation_pending, ref_expense_id, ref_expgenitem_uid, has_invoice, " +
				     "check_in_date, check_out_date, amount, currency_id, quantity, domestic_amount, domestic_currency_id," +
				     " country_id, city_id, notes, in_place, auto_in_place, document_type, supplier_company_desc, supplier_vat_number," +
					 " supplier_country_desc, supplier_location, invoice_number, invoice_date, coordinates," +
					 " sync_stamp, local_modified, server_crc)" + 
					" values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
	}

	@Override
	protected String getUpdateString() 
	{
		// Thirty-two set columns are followed by the key in the where clause, matching the
		// positions bound by bindForFullUpdate.
		return "update " + getTableNameSTATIC() + " set user_id = ?,  ref_date = ?,  expense_type_id = ?,  " +
				 "payment_type_id = ?,  allow_modify = ?,  is_validation_pending = ?,  ref_expense_id = ?,  ref_expgenitem_uid = ?,  has_invoice = ?,  " +
				 "check_in_date = ?,  check_out_date = ?,  amount = ?,  currency_id = ?,  quantity = ?,  " +
				 "domestic_amount = ?,  domestic_currency_id = ?,  country_id = ?,  city_id = ?,  notes = ?,  " +
				 "in_place = ?,  auto_in_place = ?,  document_type = ?,  supplier_company_desc = ?,  supplier_vat_number = ?,  " +
				 "supplier_country_desc = ?,  supplier_location = ?,  invoice_number = ?,  invoice_date = ?,  " +
				 "coordinates = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where row_uid = ? "; 
	}
}
