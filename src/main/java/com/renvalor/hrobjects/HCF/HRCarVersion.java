/*
 * Maps one car version row between the car_versions table and a Java object, keyed by maker, model
 * and version ids together, for the DbSyncableDao base class, which calls back into the bind
 * methods and SQL strings defined here. Each bind method must place values in the same order as
 * the placeholders of its matching SQL string, and getDbValues reads columns in the order of the
 * select string. A version can also be filled from a web-service JSON object, or read as a slice
 * of a wider joined row through the offset overload of getDbValues.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCarVersion extends DbSyncableDao
{
    public static final String JSON_ARRAY = "car_versions";

	public final static String JSON_car_maker_id ="car_maker_id";
	protected String car_maker_id;

	public final static String JSON_car_model_id ="car_model_id";
	protected String car_model_id;

	public final static String JSON_car_version_id ="car_version_id";
	protected String car_version_id;

	/**
	 * The JSON key is car_version_desc, shorter than the column name car_version_description, so
	 * the two strings must not be swapped.
	 */
	public final static String JSON_car_version_description ="car_version_desc";
	protected String car_version_description;


    @Override
    public String getTableName()
    {
        return this.getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return this.getSelectStringSTATIC();
    }

    public String getCarMakerId()
    {
        return car_maker_id;
    }

    public void setCarMakerId(String inCar_maker_id)
    {
        car_maker_id = inCar_maker_id;
    }

    public String getCarModelId()
    {
        return car_model_id;
    }

    public void setCarModelId(String inCar_model_id)
    {
        car_model_id = inCar_model_id;
    }

    public String getCarVersionId()
    {
        return car_version_id;
    }

    public void setCarVersionId(String inCar_version_id)
    {
        car_version_id = inCar_version_id;
    }

    public String getCarVersionDescription()
    {
        return car_version_description;
    }

    public void setCarVersionDescription(String inCar_version_description)
    {
        car_version_description = inCar_version_description;
    }



    @Override
	protected boolean bindAllColumns(DbStatement inQuery, errorInfo inError)
	{
		// Positions 1 to 5 follow the column list of getInsertString and getReplaceString;
		// DbStatement positions start at 1, while the DbBaseQuery parameters below start at 0.
		inQuery.bind(car_maker_id, 1, inError)
				.bind(car_model_id, 2, inError)
				.bind(car_version_id, 3, inError)
				.bind(car_version_description, 4, inError)
				.bind(sync_stamp, 5, inError);


		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement inQuery, errorInfo inError)
	{
		inQuery.bind(car_maker_id, 1, inError)
				.bind(car_model_id, 2, inError)
				.bind(car_version_id, 3, inError);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement inQuery, errorInfo inError)
	{
		// The set-clause values come first and the three key parts take positions 3 to 5, matching
		// the placeholders of getUpdateString in order.
		inQuery.bind(car_version_description, 1, inError)
				.bind(sync_stamp, 2, inError)

				.bind(car_maker_id, 3, inError)
				.bind(car_model_id, 4, inError)
				.bind(car_version_id, 5, inError);

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery inQuery, errorInfo inError)
	{
		inQuery.setParameter(car_maker_id, 0);
		inQuery.setParameter(car_model_id, 1);
		inQuery.setParameter(car_version_id, 2);

		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery inQuery, errorInfo inError)
	{
		// Only maker and model are bound, matching the two placeholders of getFullIteratorString,
		// so the iterator lists every version of one model.
		inQuery.setParameter(car_maker_id, 0);
		inQuery.setParameter(car_model_id, 1);

		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery inDB)
	{
	    getDbValues(inDB, 0);
	}

	/**
	 * Reads five consecutive columns from startPosition, so a caller can point it at the
	 * car_versions block inside a joined row; with startPosition 12 it reads positions 12 to 16.
	 * The string columns are trimmed and sync_stamp is not.
	 */
	public void getDbValues(DbBaseQuery inDB, int startPosition)
	{
		car_maker_id = inDB.getValue(startPosition++, car_maker_id).trim();
		car_model_id = inDB.getValue(startPosition++, car_model_id).trim();
		car_version_id = inDB.getValue(startPosition++, car_version_id).trim();
		car_version_description = inDB.getValue(startPosition++, car_version_description).trim();

		sync_stamp = inDB.getValue(startPosition++, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRCarVersion();
	}


    @Override
    public void emptyValues()
    {
        super.emptyValues();

        car_version_description = "";
    }


	/**
	 * Fills the three key fields and the description from JSON but leaves sync_stamp unchanged;
	 * the declared JSONException passes to the caller, and fields assigned before the failing key
	 * keep their new values.
	 */
	public void fromWebServiceValues(JSONObjectExt jsonObj) throws JSONException
	{
		car_maker_id = jsonObj.getString(JSON_car_maker_id);
		car_model_id  = jsonObj.getString(JSON_car_model_id);
		car_version_id = jsonObj.getString(JSON_car_version_id);
		car_version_description = jsonObj.getString(JSON_car_version_description);
	}


	/**
	 * Must equal the five columns of getSelectStringSTATIC and the five reads in getDbValues; the
	 * joined-row reader adds it to its offset to reach the next table's columns.
	 */
	static public int getFieldCountSTATIC()
	{
		return 5;
	}

  	static final public String getSelectStringSTATIC()
	{
	    String query_string =
			"select car_maker_id, car_model_id, car_version_id, car_version_description, sync_stamp from car_versions ";

	    return query_string;
	}



	static final public String getTableNameSTATIC()
	{
		return "car_versions";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from car_versions where car_maker_id = ? AND  car_model_id = ? AND  car_version_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		// Takes the same three key placeholders, in the same order, as the select-by-key and
		// delete strings.
		return "select exists(select 1 from car_versions where car_maker_id = ? AND  car_model_id = ? AND  car_version_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select car_maker_id, car_model_id, car_version_id, car_version_description, sync_stamp from car_versions WHERE car_maker_id = ? AND  car_model_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into car_versions(car_maker_id, car_model_id, car_version_id, car_version_description, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// REPLACE, in the SQL dialects that accept it, inserts the row or overwrites the one with
		// the same key, so it takes the same five bound values as the insert.
		return "replace into car_versions(car_maker_id, car_model_id, car_version_id, car_version_description, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select car_maker_id, car_model_id, car_version_id, car_version_description, sync_stamp from car_versions where car_maker_id = ? AND  car_model_id = ? AND  car_version_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update car_versions set car_version_description = ?,  sync_stamp = ? where car_maker_id = ? AND  car_model_id = ? AND  car_version_id = ? ";
	}
}
