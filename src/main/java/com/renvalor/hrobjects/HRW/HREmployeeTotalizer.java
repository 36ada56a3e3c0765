/*
 * Adds to the totalizer DAO a conversion between the stored raw format code and the
 * IHRInterval.Format enum, loading from web service JSON, and value formatting that is handed to
 * HRWUtils. The web service format code is converted with fromHRcodeHRW, while the stored raw
 * value is converted with fromCode.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.dao.HRWEmployeeTotalizerDAO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;

public class HREmployeeTotalizer
extends
HRWEmployeeTotalizerDAO {
	@Override
	public DbDao factoryNew() {
		return new HREmployeeTotalizer();
	}

	public IHRInterval.Format getFormat() {
		// The raw code in the DAO is turned into the enum on each call.
		return IHRInterval.Format.fromCode(getFormatRaw());
	}
	public void setFormat(IHRInterval.Format format) {
		setFormatRaw(format.getCode());
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
		// After a reset the format is Generic, not whatever code emptyValues left in the raw
		// field.
		setFormat(IHRInterval.Format.Generic);
	}
	
	private final static String JSON_format = "format";
	private final static String JSON_type = "type";
	private final static String JSON_item_nr = "item_id";
	private final static String JSON_order_nr = "order";
	private final static String JSON_description = "description";
	private final static String JSON_item_tag = "item_tag";
	private final static String JSON_group_tag = "group_tag";

	public void fromWebServiceValues(JSONObjectExt values) throws JSONException {
		this.type = values.getInt(JSON_type);
		this.item_nr = values.getInt(JSON_item_nr);
		this.item_tag = values.getString(JSON_item_tag);
		this.group_tag = values.getString(JSON_group_tag);
		this.description = values.getString(JSON_description);
		// The JSON format code is converted from the web service coding, and setFormat then stores
		// its raw code. Every key except "order" must be present, or org.json throws
		// JSONException.
		this.setFormat(IHRInterval.Format.fromHRcodeHRW(values.getInt(JSON_format)));
		// ordinatore (opzionale)
		this.order_nr = values.optInt(JSON_order_nr, 0); // default = 0
	}

	/**
	 * @param value .. valore in formato grezzo, cosi' come salvato nel DB
	 */
	public static String getFormattedValue(Context context, double value, IHRInterval.Format format, int day_length_in_hours) {
		// The value is the raw number as saved in the database. day_length_in_hours is passed on
		// to HRWUtils together with the format.
		return HRWUtils.getTotalizerFormattedValue(context, value, format, day_length_in_hours);
	}


	public String getFormattedValue(Context context, double value, int day_length_in_hours) {
		// Formats the value with this object's own stored format.
		return getFormattedValue(context, value, this.getFormat(), day_length_in_hours);
	}

	@Retention(RetentionPolicy.SOURCE)
	@interface Format {}

	public static final int TYPE_SINGLE = 0;
	public static final int TYPE_GROUP_BY = 1;
	public static final int FORMAT_SHORT = 1;
	public static final int FORMAT_LONG = 2;
}
