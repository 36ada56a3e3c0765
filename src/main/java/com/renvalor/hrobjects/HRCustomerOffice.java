/*
 * Extends the customer office DAO with its parent customer, city and country records, converts
 * protobuf blocks into office fields, and presents the office as a map point and a list item. The
 * related records are loaded either one at a time through the get...Dao methods or all together by
 * listHTR from a single joined query. The display and filter methods read the cached fields
 * directly and never load anything. When those records are absent, titles fall back to the
 * customer id and addresses become shorter. customSyncTableHTR removes rows in a date range that
 * the current sync did not stamp.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonBlocks;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrobjects.dao.HRCustomerOfficeDAO;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HRCustomerOffice extends HRCustomerOfficeDAO implements IHRCustomerOffice {

	/**
	 * These stay null until filled by the get...Dao methods or by listHTR.
	 */
	protected HRCustomer customer_dao;
	protected HRCity city_dao;
	protected HRCountry country_dao;

	@Override
	protected DbDao factoryNew() {
		return new HRCustomerOffice();
	}

	/**
	 * Coordinates are stored as an ISO 6709 string in coordinates_value and parsed on every call.
	 */
	public IGeoPoint getCoordinates() {
		return GeoPoint.parseISO6709(coordinates_value);
	}
	public void setCoordinates(IGeoPoint p) {
		this.coordinates_value=p.toISO6709();
	}

	/**
	 * The loaded customer is cached only when the lookup reports no error. After a failure this
	 * returns null, and the next call tries again. The same pattern applies to city and country
	 * below.
	 */
	public HRCustomer getCustomerDao(errorInfo err) {
		if (null==customer_dao) {
			HRCustomer c=new HRCustomer();
			c.emptyValues();
			c.setCompanyId(company_id);
			c.setCustomerId(customer_id);
			c.getByPrimaryKey(err);
			if (err.isAllOk()) customer_dao=c;
		}
		return customer_dao;
	}
	public HRCity getCityDao(errorInfo err) {
		if (null==city_dao) {
			HRCity c=new HRCity();
			c.emptyValues();
			c.setCountryId(country_id);
			c.setCityId(city_id);
			c.getByPrimaryKey(err);
			if (err.isAllOk()) city_dao=c;
		}
		return city_dao;
	}
	public HRCountry getCountryDao(errorInfo err) {
		if (null==country_dao) {
			HRCountry c=new HRCountry();
			c.emptyValues();
			c.setCountryId(country_id);
			c.getByPrimaryKey(err);
			if (err.isAllOk()) country_dao=c;
		}
		return country_dao;
	}

	/**
	 * The owner must be an HRCustomer, or the cast throws ClassCastException. The office takes
	 * over that customer's key.
	 */
	public boolean SetKeyForParent(DbDao owner) {
		HRCustomer c=(HRCustomer)owner;
		this.company_id=c.company_id;
		this.customer_id=c.customer_id;
		return true;
	}

	/**
	 * Unlike HRCustomer.SetKeyFromProto, the ids are trimmed here.
	 */
	public void SetParentKeyFromProto(HrCommonData.CustomerIdent buf) {
		this.company_id=buf.getCompanyId().trim();
		this.customer_id=buf.getCustomerId().trim();
	}
	public void SetBranchOfficePostAddressBlock(CommonBlocks.PostAddressBlock buf ) {
		this.address=buf.getAddress().trim();
		this.street_nr=buf.getStreetNr().trim();
		this.zip_code=buf.getZipCode().trim();
		this.city_id=buf.getCityId().trim();
		this.country_id=buf.getCountryId().trim();
	}
	public void SetBranchOfficeBlock(CommonBlocks.BranchOfficeBlock buf ) {
		this.office_desc=buf.getOfficeDesc().trim();
		SetBranchOfficePostAddressBlock(buf.getAddress());
		this.coordinates_value=buf.getCoordinates().trim();
	}
	/**
	 * The nested branch-office block, including its address and coordinates, is applied first,
	 * then the office-level fields.
	 */
	public void SetDataFromProto(HrCommonData.CustomerData.CustomerOffice buf) {
		SetBranchOfficeBlock(buf.getData());
		this.office_address=buf.getOfficeAddress().trim();
		this.start_date=ProtobufConverters.parse(buf.getStartDate());
		this.end_date=ProtobufConverters.parse(buf.getEndDate());
	}

	@Override
	public boolean isValidPoint() {
		// A point counts as valid only when the stored string parses and reports itself
		// consistent.
		return getCoordinates()!=null && getCoordinates().isConsistent();
	}

	@Override
	public String getPOITitle(Context ctx) {
		// Falls back to the raw customer id when the customer has not been loaded.
		return null!=customer_dao?customer_dao.customer_desc:customer_id;
	}

	@Override
	public String getPOISubtitle(Context ctx) {
		return office_desc;
	}

	@Override
	public String getPOIFullAddress(Context ctx) {
		// Only non-empty parts are joined. A loaded city takes precedence, adding its description
		// and country id; otherwise the country description is used. For example, address "Main",
		// number "5", city "X" and country id "Y" give "Main, 5, X, Y".
		List<String> cList=new ArrayList<>();
		if (!StringUtilities.isEmpty(address)) cList.add(address);
		if (!StringUtilities.isEmpty(street_nr)) cList.add(street_nr);
		if (city_dao!=null) {
			if (!StringUtilities.isEmpty(city_dao.getDescription())) cList.add(city_dao.getDescription());
			if (!StringUtilities.isEmpty(city_dao.getCountryId())) cList.add(city_dao.getCountryId());
		} else if (country_dao!=null) {
			if (!StringUtilities.isEmpty(country_dao.getDescription())) cList.add(country_dao.getDescription());
		}
		return StringUtilities.join(", ",cList);
	}

	@Override
	public IGeoPoint getGeoPoint() {
		return getCoordinates();
	}

	@Override
	public IHRDateTime getMapPointDateTime() {
		return HRDateTime.zero();
	}

	@Override
	public String getItemIdentityValue() {
		// Equal idents give equal values, but different idents may share a hash.
		return String.valueOf(getIdent().hashCode());
	}

	@Override
	public String getItemViewShortTitle(Context ctx) {
		return getItemViewTitle(ctx);
	}

	@Override
	public String getItemViewTitle(Context ctx) {
		return getPOITitle(ctx);
	}

	@Override
	public String getItemViewSubtitle(Context ctx) {
		// Always contains a newline, even when either part is empty.
		return getPOISubtitle(ctx)+"\n"+getPOIFullAddress(ctx);
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return true;
	}

	@Override
	public boolean hasItemViewDescription() {
		// Builds the description with a null Context only to test whether it is empty.
		return !StringUtilities.isEmpty(getItemViewDescription(null));
	}

	@Override
	public String getItemViewDescription(Context ctx) {
		List<String> sl=new ArrayList<>();
		if (!StringUtilities.isEmpty(address)) sl.add(address);
		if (!StringUtilities.isEmpty(street_nr)) sl.add(street_nr);
		String desc = HRCountryCityHelper.getCityOrCountryDescriptionWithCountryCode(ctx, this.city_dao, this.country_dao);
		if (!StringUtilities.isEmpty(desc)) sl.add(desc);
		return StringUtilities.join(", ",sl);
	}

	@Override
	public boolean hasTimeCoordinate() {
		return false;
	}

	@Override
	public String getFilterTarget() {
		List<String> sl=new ArrayList<>();
		if (customer_dao!=null && !StringUtilities.isEmpty(customer_dao.getCustomerDesc())) sl.add(customer_dao.getCustomerDesc());
		if (!StringUtilities.isEmpty(office_desc)) sl.add(office_desc);
		if (!StringUtilities.isEmpty(address)) sl.add(address);
    	if (city_dao!=null && !StringUtilities.isEmpty(city_dao.getDescription())) {
    		sl.add(city_dao.getDescription());
		} else if (country_dao!=null && !StringUtilities.isEmpty(country_dao.description)) {
    		sl.add(country_dao.description);
		}
		return StringUtilities.join4filter(sl);
	}

	public HrCommonData.CustomerIdent getCustomerIdent() {
		return HrCommonData.CustomerIdent.newBuilder()
				.setCompanyId(company_id)
				.setCustomerId(customer_id)
				.build();
	}
	@Override
	public HrCommonData.CustomerOfficeIdent getIdent() {
		return HrCommonData.CustomerOfficeIdent.newBuilder()
				.setCustomerId(getCustomerIdent())
				.setOfficeId(office_id)
				.build();
	}
	public void setIdent(HrCommonData.CustomerOfficeIdent ident) {
		SetParentKeyFromProto(ident.getCustomerId());
		office_id = ident.getOfficeId();
	}

	/**
	 * The left joins keep an office even when its customer, city or country has no matching row.
	 * Parameter 0 is the company and parameter 1 the date that must fall within the office's
	 * validity.
	 */
	public static List<IHRCustomerOffice> listHTR(String companyId,IHRDate theDate,errorInfo err) {
		List<IHRCustomerOffice> retVal=new ArrayList<>();
		final String SQL=
				"select a.*, b.*, c.*, d.*\n"+
						"from "+getTableNameSTATIC()+" a \n"+
						"left join "+HRCustomer.getTableNameSTATIC()+" b on b.company_id = a.company_id and b.customer_id = a.customer_id\n"+
						"left join "+HRCity.getTableNameSTATIC()+" c on c.country_id = a.country_id and c.city_id = a.city_id\n"+
						"left join "+HRCountry.getTableNameSTATIC()+" d on d.country_id = a.country_id\n"+
						"where a.is_htr = 1\n"+
						"and a.company_id = ?\n"+
						"and ? between a.start_date and a.end_date\n"+
						"order by 1,2,3";
		DbIteratorContainer iCont=new DbIteratorContainer();
		iCont.setQryString(SQL);
		DbQuery query=iCont.getStmtIterate();
		query.setParameter(companyId,0).setParameter(theDate,1);
		query.open(err);
		HRCustomerOffice o = new HRCustomerOffice();
		// The loop stops when the iterator returns null or err reports a failure.
		while (null!=(o=(HRCustomerOffice)o.iterateOnNew(iCont,err)) && err.isAllOk()) {
			// joined customer, city and country columns follow the office columns in this order
			int offset=HRCustomerOffice.getFieldCountSTATIC();
			// A left join with no match leaves the first column of that block empty, so the
			// related record stays null.
			if (!StringUtilities.isEmpty(query.getValue(0+offset,""))) {
				HRCustomer cust=new HRCustomer();
				cust.emptyValues();
				cust.getDbValues(query,0+offset);
				o.customer_dao =cust;
			}
			// Advances past the customer's 8 columns to the city block; the country block follows
			// the city columns.
			offset=offset+HRCustomer.getFieldCountSTATIC();
			if (!StringUtilities.isEmpty(query.getValue(0+offset,""))) {
				HRCity c=new HRCity();
				c.emptyValues();
				c.getDbValues(query,0+offset);
				if (err.isAllOk()) {
					o.city_dao = c;
				} else {
					// A city read error ends the whole listing without adding this office. A
					// country error only leaves country_dao unset.
					break;
				}
			}
			offset=offset+HRCity.getFieldCountSTATIC();
			if (!StringUtilities.isEmpty(query.getValue(0+offset,""))) {
				HRCountry c=new HRCountry();
				c.emptyValues();
				c.getDbValues(query,0+offset);
				if (err.isAllOk()) {
					o.country_dao = c;
				}
			}
			retVal.add(o);
		}
		return retVal;
	}
	/**
	 * Deletes protobuf-supplied offices in the overlapping date range that the current sync did
	 * not stamp, and returns the count from executeUpdateDelete.
	 */
	public static int customSyncTableHTR(IHRDateRange rangeToDelete, DbSyncContext syncCtx,errorInfo err) {
		DbStatement stmt = DbSelector.get().createStatement();
		String sqlText="delete from " + getTableNameSTATIC() + "\n" +
				"where end_date >= ? and start_date <= ?\n" +
				"and is_HTR = 1\n" +
				"and sync_stamp < ?";
		stmt.setSqlString(sqlText);
		stmt.bind(rangeToDelete.getStartDate(),1,err).bind(rangeToDelete.getEndDate(),2,err)
				.bind(syncCtx.getSyncLevel(err),3,err);
		return stmt.executeUpdateDelete(err);
	}
}
