/*
 * Builds one SQL join that starts from the fleet table, keeps only the cars whose user assignment
 * covers the given date, and left-joins ten lookup tables. It then turns the first result row into
 * an HRCarFleet with its related objects attached. The row is read left to right: a running column
 * offset starts after the fleet columns and grows by each class's getFieldCountSTATIC, so the
 * select order a.* to l.* must match the order of the reading blocks. A separate call then
 * attaches the latest consumption record, and the statement is closed before returning.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;

/**
 * This class is used to obtain the car that is assigned to a specific user at a given date,
 * together with its related data (maker, model, version, type, category, fuel type,
 * viacard, telepass, country, city and latest consumption).
 */
public class HRCarfleetAssignedCarLister  
{

	/**
	 * Returns null when no assignment covers inDate, or when outError reports any problem,
	 * including one raised by the consumption lookup after a row was found. If several assignments
	 * match, only the first row read is used.
	 */
	public static IHRCarfleetUI getAssignedCar(int inUserID, HRDate inDate, errorInfo outError)
	{
		IHRCarfleetUI car_result = null;		

		final String TABLE_CAR_FLEET = HRCarFleet.getTableNameSTATIC();
		final String TABLE_CARFLEET_USER_ASSIGNED = HRCarFleetUserAssigned.getTableNameSTATIC();

		final String TABLE_CAR_MAKER = HRCarMaker.getTableNameSTATIC();
		final String TABLE_CAR_MODEL = HRCarModel.getTableNameSTATIC();
		final String TABLE_CAR_VERSION = HRCarVersion.getTableNameSTATIC();
		final String TABLE_CAR_TYPE = HRCarType.getTableNameSTATIC();
		final String TABLE_CAR_CATEGORY = HRCarCategory.getTableNameSTATIC();
		final String TABLE_FUEL_TYPE = HRFuelType.getTableNameSTATIC();
		final String TABLE_VIACARD = HRViacard.getTableNameSTATIC();
		final String TABLE_TELEPASS = HRTelepass.getTableNameSTATIC();
		final String TABLE_COUNTRY = HRCountry.getTableNameSTATIC();
		final String TABLE_CITY= HRCity.getTableNameSTATIC();
		

		DbIteratorContainer iterator_fleet = new DbIteratorContainer();
		
		StringBuilder queryAssignedCars = new StringBuilder();
		
		// Each alias expands to all columns of its table in table order, and the readers below
		// depend on that order and on the alias order a to l.
		queryAssignedCars.append("select a.*, b.*, c.*, d.*, e.*, f.*, g.*, h.*, i.*, j.* ,k.*, l.*").append("\n");
		queryAssignedCars.append("from ").append(TABLE_CAR_FLEET).append(" a \n");
		// This is an inner join, so cars without an assignment row never appear. Every later join
		// is a left join, so a missing lookup leaves that block's columns null instead of dropping
		// the car.
		queryAssignedCars.append("join ").append(TABLE_CARFLEET_USER_ASSIGNED).append(" b ").append("  on  a.car_id = b.car_id and a.company_id = b.company_id").append("\n");

		queryAssignedCars.append("left join ").append(TABLE_CAR_MAKER).append(" c ").append("  on  a.car_maker_id = c.car_maker_id").append("\n");		
		queryAssignedCars.append("left join ").append(TABLE_CAR_MODEL).append(" d ").append("  on  a.car_maker_id = d.car_maker_id and a.car_model_id = d.car_model_id").append("\n");	
		queryAssignedCars.append("left join ").append(TABLE_CAR_VERSION).append(" e ").append("  on  a.car_maker_id = e.car_maker_id and a.car_model_id = e.car_model_id and a.car_version_id = e.car_version_id").append("\n");


		queryAssignedCars.append("left join ").append(TABLE_CAR_TYPE).append(" f ").append("  on  a.car_type_id = f.car_type_id").append("\n");
		queryAssignedCars.append("left join ").append(TABLE_CAR_CATEGORY).append(" g ").append("  on  a.car_type_id = g.car_type_id and a.car_category_id = g.car_category_id").append("\n");

		queryAssignedCars.append("left join ").append(TABLE_FUEL_TYPE).append(" h ").append("  on  a.fuel_type_id = h.fuel_type_id").append("\n");
		queryAssignedCars.append("left join ").append(TABLE_VIACARD).append(" i ").append("  on  a.viacard_id = i.viacard_id").append("\n");
		queryAssignedCars.append("left join ").append(TABLE_TELEPASS).append(" j ").append("  on  a.telepass_id = j.telepass_id").append("\n");

		queryAssignedCars.append("left join ").append(TABLE_COUNTRY).append(" k ").append("  on a.country_id = k.country_id ").append("\n");
		queryAssignedCars.append("left join ").append(TABLE_CITY).append(" l ").append("  on a.country_id = l.country_id and a.city_id = l.city_id ").append("\n");
		
		// SQL BETWEEN includes both ends, so a date equal to start_date or end_date still matches.
		queryAssignedCars.append("where b.user_id = ? and ? between b.start_date and b.end_date");
		iterator_fleet.setQryString(queryAssignedCars.toString());


		DbQuery dbq_fleet = iterator_fleet.getStmtIterate();
		// DbQuery parameters here are zero-based: index 0 is the user id and index 1 the date.
		dbq_fleet.setParameter(inUserID, 0);
		dbq_fleet.setParameter(inDate, 1);

		dbq_fleet.open(outError);
		if (dbq_fleet.ReadNext(outError) == DbQuery.QueryStatus.Ready)
		{
			/* carfleet */
			HRCarFleet carFleet = new HRCarFleet();
			// emptyValues runs before the read, so the fields handed to getValue as second
			// arguments start from their emptied values.
			carFleet.emptyValues();
			carFleet.getDbValues(dbq_fleet);
			// This is the offset of the first assignment column. Each block below reads at the
			// current offset and then moves it past its own column count.
			int startPosition = HRCarFleet.getFieldCountSTATIC();
			
			/* carfleet assigned */
			HRCarFleetUserAssigned carfleet_user_assigned = new HRCarFleetUserAssigned();
			carfleet_user_assigned.getDbValues(dbq_fleet, startPosition);
			carFleet.setCarFleetUserAssigned(carfleet_user_assigned);
			
			startPosition += HRCarFleetUserAssigned.getFieldCountSTATIC();
			
			/* Car maker */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCarMaker carMaker = new HRCarMaker();
				carMaker.emptyValues();
				carMaker.getDbValues(dbq_fleet, startPosition);
				carFleet.setCarMaker(carMaker);
			}
			
			startPosition += HRCarMaker.getFieldCountSTATIC();
			
			/* Car model */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCarModel carModel = new HRCarModel();
				carModel.emptyValues();
				carModel.getDbValues(dbq_fleet, startPosition);
				carFleet.setCarModel(carModel);
			}
			
			startPosition += HRCarModel.getFieldCountSTATIC();
			
			/* Car version */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCarVersion carVersion = new HRCarVersion();
				carVersion.emptyValues();
				carVersion.getDbValues(dbq_fleet, startPosition);
				carFleet.setCarVersion(carVersion);
			}
			
			// Worked example: if the version block starts at offset p, HRCarVersion reads p to
			// p+4, and the car type block starts at p+5.
			startPosition += HRCarVersion.getFieldCountSTATIC();
			
			/** Car type */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCarType carType = new HRCarType();
				carType.emptyValues();
				carType.getDbValues(dbq_fleet, startPosition);
				carFleet.setCarType(carType);
			}
						
			startPosition += HRCarType.getFieldCountSTATIC();
			
			/** Car category */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCarCategory carCategory = new HRCarCategory();
				carCategory.emptyValues();
				carCategory.getDbValues(dbq_fleet, startPosition);
				carFleet.setCarCategory(carCategory);
			}
			
			startPosition += HRCarCategory.getFieldCountSTATIC();
			
			/** Fuel type */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRFuelType fuelType = new HRFuelType();
				fuelType.emptyValues();
				fuelType.getDbValues(dbq_fleet, startPosition);
				carFleet.setFuelType(fuelType);
			}
			
			startPosition += HRFuelType.getFieldCountSTATIC();
			
			/** Viacard */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRViacard viacard = new HRViacard();
				viacard.emptyValues();
				viacard.getDbValues(dbq_fleet, startPosition);
				carFleet.setViacard(viacard);
			}
			
			startPosition += HRViacard.getFieldCountSTATIC();
			
			/** Telepass */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRTelepass telepass = new HRTelepass();
				telepass.emptyValues();
				telepass.getDbValues(dbq_fleet, startPosition);
				carFleet.setTelepass(telepass);
			}
			
			startPosition += HRTelepass.getFieldCountSTATIC();
			
			/** Country */
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCountry country = new HRCountry();
				country.emptyValues();
				country.getDbValues(dbq_fleet, startPosition);
				carFleet.setCountry(country);
			}
			
			/** City */
			startPosition += HRCountry.getFieldCountSTATIC();
			if(!StringUtilities.isEmpty(dbq_fleet.getValue(startPosition, "")))
			{
				HRCity city = new HRCity();
				city.emptyValues();
				city.getDbValues(dbq_fleet, startPosition);
				carFleet.setCity(city);
			}
			
			// Runs a further lookup for the car just built, sharing outError with the main query.
			HRCarFleetConsumption lastConsumption = HRCarFleetConsumption.getLatest(carFleet, outError);
			
			carFleet.setLatestCarFleetConsumption(lastConsumption);
			
			car_result = carFleet;
		}
		// The query is closed whether or not a row was read.
		dbq_fleet.close(outError);
		
		return outError.isAllOk() ? car_result : null;
	}
}
