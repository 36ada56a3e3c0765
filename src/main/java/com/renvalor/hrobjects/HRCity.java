/*
 * Represents a city row and loads it from three sources: web-service JSON, protobuf messages and
 * local queries built on the inherited select string. A city is keyed by the pair of country id
 * and city id, and getIdent, getCityById, isItemTheSame and the sync delete all use that pair. The
 * static queries bind parameters from index 0 through DbQuery, while the sync delete binds from 1
 * through DbStatement. The list-item methods show the description as title and filter text, and
 * report no subtitle or description.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.text.TextUtils;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrobjects.dao.HRCityDAO;
import com.renvalor.hrprotobuf.erm.HrCity;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCity extends HRCityDAO implements IHRCity {

	public static final String JSON_ARRAY = "cities";
	public static final String JSON_country_id = "country_id";
	public static final String JSON_city_id = "id";
	public static final String JSON_description = "desc";
	public static final String JSON_region_id = "region_id";
	public static final String JSON_province_id = "province_id";
	public static final String JSON_start_date = "start_date";
	public static final String JSON_end_date = "end_date";
	public static final String JSON_expired = "extinct";

	@Override
	protected DbDao factoryNew() {
		return new HRCity();
	}

	/**
	 * A missing required key throws JSONException; only the extinct flag is optional. expired is
	 * true only when its value equals "S", so a missing key (default "N") or any other value gives
	 * false.
	 */
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
		country_id = json.getString(JSON_country_id);
		city_id = json.getString(JSON_city_id);
		description = json.getString(JSON_description);
		region_id = json.getString(JSON_region_id);
		province_id = json.getString(JSON_province_id);
		start_date = json.getHRDate(JSON_start_date);
		end_date = json.getHRDate(JSON_end_date);
		expired = StringUtilities.Equal(json.optString(JSON_expired, "N"), "S");
	}

	/**
	 * Ids come from the message ident and are trimmed by setIdent, as are the text fields here;
	 * the country id is set only through the ident.
	 */
	public void fromProto(HrCity.HRCityData cityData) {
		setIdent(cityData.getId());
		description = cityData.getDescription().trim();
		region_id = cityData.getRegionId().trim();
		province_id = cityData.getProvinceId().trim();
		start_date = ProtobufConverters.parse(cityData.getStartDate());
		end_date = ProtobufConverters.parse(cityData.getEndDate());
		expired = cityData.getExtinct();
	}

	@Override
	public HrCity.HRCityIdent getIdent() {
		return HrCity.HRCityIdent.newBuilder()
				.setCityId(city_id)
				.setCountryId(country_id)
				.build();
	}

	public void setIdent(HrCity.HRCityIdent ident) {
		city_id = ident.getCityId().trim();
		country_id = ident.getCountryId().trim();
	}

	@Deprecated
	public static List<HRCity> getAllCitiesByCountry(String country_id, errorInfo errInfo) {
		return getAllCitiesByCountry(country_id, false, errInfo);
	}

	/**
	 * Builds "select ... where country_id = ? [and expired = 0] order by description" with the
	 * country as its one parameter; includeExpired false adds the expired filter.
	 */
	public static List<HRCity> getAllCitiesByCountry(String country_id, boolean includeExpired, errorInfo errInfo) {
		List<HRCity> cities = new ArrayList<>();

		HRCity crtCity = new HRCity();

		DbIteratorContainer container = new DbIteratorContainer();
		String qryStr = getSelectStringSTATIC() + " where country_id = ?";
		if (!includeExpired) {
			qryStr += " and expired = 0";
		}
		qryStr += " order by description";
		container.setQryString(qryStr);
		DbQuery query = container.getStmtIterate();
		int parIdx = 0;
		query.setParameter(country_id, parIdx++);
		query.open(errInfo);
		// Stops at the first null from iterateOnNew or as soon as errInfo reports an error, so on
		// failure the list holds the rows read up to then.
		while (errInfo.isAllOk() && (crtCity = (HRCity) crtCity.iterateOnNew(container, errInfo)) != null) {
			cities.add(crtCity);
		}

		return cities;
	}

	/**
	 * Deletes this country's rows whose sync_stamp is lower than the context's sync level and
	 * returns the count from executeUpdateDelete; rows stamped at or above that level stay.
	 */
	public static int customSyncTable(String countryId, DbSyncContext syncCtx, errorInfo errInfo) {
		DbStatement stmt = DbContext.get().createStatement();

		String qry = " delete from " + getTableNameSTATIC() + " where country_id = ? " + " and sync_stamp < ?";
		stmt.setSqlString(qry);

		int parOrd = 1;
		stmt.bind(countryId, parOrd++, errInfo);
		stmt.bind(syncCtx.getSyncLevel(errInfo), parOrd++, errInfo);

		return stmt.executeUpdateDelete(errInfo);
	}

	public static HRCity getCityById(String country_id, String city_id, errorInfo errInfo) {
		HRCity city = null;
		// If either id is null or empty, null is returned without a query, since TextUtils.isEmpty
		// treats null as empty.
		if (!TextUtils.isEmpty(country_id) && !TextUtils.isEmpty(city_id)) {
			DbIteratorContainer container = new DbIteratorContainer();
			city = new HRCity();
			String qryStr = getSelectStringSTATIC() + " where country_id = ? and city_id = ?";
			container.setQryString(qryStr);
			DbQuery qry = container.getStmtIterate();
			int parIdx = 0;
			qry.setParameter(country_id, parIdx++);
			qry.setParameter(city_id, parIdx++);
			qry.open(errInfo);
			// iterateOnSelf fills this instance from the first row; false means no match, so null
			// is returned.
			if (!city.iterateOnSelf(container, errInfo)) {
				city = null;
			}
		}
		return city;
	}

	@Override
	public String getFilterTarget() {
		return description;
	}

	@Override
	public String getItemIdentityValue() {
		// Hash of the ident, so two cities with the same country and city ids give the same value.
		return String.valueOf(getIdent().hashCode());
	}

	@Override
	public String getItemViewDescription(Context ctx) {
		return null;
	}

	@Override
	public String getItemViewShortTitle(Context ctx) {
		return description;
	}

	@Override
	public String getItemViewSubtitle(Context ctx) {
		return null;
	}

	@Override
	public String getItemViewTitle(Context ctx) {
		return description;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public boolean isContentTheSame(IHRCity item) {
		// Always true; only isItemTheSame tells cities apart.
		return true;
	}

	@Override
	public boolean isItemTheSame(IHRCity item) {
		return this.getCountryId().equals(item.getCountryId())
				&& this.getCityId().equals(item.getCityId());
	}
}
