/*
 * Writes the HCF startup download responses into local tables. processJSON picks a handler from
 * the job name: one handler fills the fleet tables, the other fills the country, city and currency
 * tables. Every table follows the same path. Its table name is registered with the sync manager
 * and one reusable entity is stamped with the sync context. Then, for each JSON row, the entity is
 * reset, loaded from a copy of the row and written with doReplace. The shared errorInfo gates all
 * of this: once it is not all-ok, the current loop stops, every later table is skipped, and rows
 * already written stay. Cars also get a derived name when it is blank, plus document entries for
 * their photo and QR code.
 */
package com.renvalor.hrobjects.downloadws.processors.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarAccidentType;
import com.renvalor.hrobjects.HCF.HRCarCategory;
import com.renvalor.hrobjects.HCF.HRCarFailureType;
import com.renvalor.hrobjects.HCF.HRCarFleetFuelCard;
import com.renvalor.hrobjects.HCF.HRCarFleetPosition;
import com.renvalor.hrobjects.HCF.HRCarHelpCenter;
import com.renvalor.hrobjects.HCF.HRCarHelpCenterType;
import com.renvalor.hrobjects.HCF.HRCarMaintenanceType;
import com.renvalor.hrobjects.HCF.HRCarMaintenanceTypeDetail;
import com.renvalor.hrobjects.HCF.HRCarMaker;
import com.renvalor.hrobjects.HCF.HRCarModel;
import com.renvalor.hrobjects.HCF.HRCarPermit;
import com.renvalor.hrobjects.HCF.HRCarVersion;
import com.renvalor.hrobjects.HCF.HRDriver;
import com.renvalor.hrobjects.HCF.HRFuelCard;
import com.renvalor.hrobjects.HCF.HRFuelCardMaker;
import com.renvalor.hrobjects.HCF.HRFuelType;
import com.renvalor.hrobjects.HCF.HRGarage;
import com.renvalor.hrobjects.HCF.HRTelepass;
import com.renvalor.hrobjects.HCF.HRViacard;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobProcessorJSON;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

import org.json.JSONArray;

/**
 * Classe "esecutore" dei job
 * GetTablesHCF e GetCommonTablesHCF
 */
public class StartupTablesProcessorHCF extends StartupDownloadJobProcessorJSON {
	// Costanti che identificano le informazioni ricevute riguardanti l'utente loggato
	private static final String JSON_DRIVERS__user_id			= "user_id";
	
	// Costanti che identificano le informazioni ricevute riguardanti il/la singolo autovettura
	private static final String JSON_CARS__photo_image			= "photo_image";
	/**
	 * Key of the photo's file extension. It is read together with photo_image, and only for cars
	 * whose photo DMS id is positive.
	 */
	private static final String JSON_CARS__photo_ext			= "photo_ext";
	
	
	/**
	 * Chooses the handler from the job name alone. Any other name falls through the switch and
	 * writes nothing. A null name throws a NullPointerException, because a string switch calls
	 * hashCode on its value.
	 */
	@Override
	protected void processJSON(Context context,
			IDownloadJob job, 
			IProgressPublisher progressPublisher,
			errorInfo error) throws Exception {
		String	jobName;
		
		jobName = job.getJobName();
		switch (jobName) {
			case "GetTablesHCF":
				// The fleet handler reads every array from the same response object returned by
				// getResponse.
				processTablesHCF(context, job, error);
				break;
				
			case "GetCommonTablesHCF":
				// The common handler fills countries, cities and currencies, in that fixed order.
				processCommonTables(context, job, error);
				break;
		}
	}
	
	/**
	 * Aggiunge i codici dei moduli gestiti da questo processore
	 * @param modulesCodes lista dei codici dei moduli
	 */
	@Override
	protected void addManagedModulesCodes(List<String> modulesCodes) {
		// The same literal module code is passed to the user info parser for every driver row, so
		// both places carry it.
		modulesCodes.add("CARAPP");
	}

	/**
	 * Elaborazione dati per singolo tipo tabella
	 * @param context
	 * @param job
	 * @param error
	 * @throws Exception
	 */
	private void processTablesHCF(Context context,
			IDownloadJob job,
			errorInfo error) throws Exception {
		JSONObjectExt		jsonCarsMakers;
		JSONObjectExt		jsonCarsModels;
		JSONObjectExt		jsonCarsVersions;
		JSONObjectExt		jsonCarTypes;
		JSONObjectExt		jsonCarsCategories;
		JSONObjectExt		jsonFuelCardsMakers;
		JSONObjectExt		jsonFuelCards;
		// Reused for each table's array in turn; each block reassigns it before its loop.
		JSONArray			jsonArray;
		JSONObjectExt		jsonFuelTypes;
		JSONObjectExt		jsonMaintenanceTypes;
		JSONObjectExt		jsonTechnicalMaintenanceTypes;
		JSONObjectExt		jsonHelpCenterTypes;
		JSONObjectExt		jsonAccidentHCTypes;
		JSONObjectExt		jsonFailureHCTypes;
		JSONObjectExt		jsonTelepass;
		JSONObjectExt		jsonViacard;
		JSONObjectExt		jsonHelpCenters;
		JSONObjectExt		jsonGarages;
		JSONObjectExt		jsonDrivers;
		JSONObjectExt		jsonCars;
		JSONObjectExt		jsonCarPositions;
		JSONObjectExt		jsonCarFuelCards;
		JSONObjectExt		jsonCarPermits;
		HRCarMaker			carsMakers;
		HRCarModel			carsModels;
		HRCarVersion		carsVersions;
		HRCarType			carTypes;
		HRCarCategory		carsCategories;
		HRFuelCardMaker		fuelCardsMakers;
		HRFuelCard			fuelCards;
		HRCarMaintenanceType			carsMaintenanceType;
		HRCarMaintenanceTypeDetail		technicalMaintenanceType;
		HRFuelType						fuelTypes;
		HRCarHelpCenterType				helpCenterTypes;
		HRCarAccidentType				accidentHCTypes;
		HRCarFailureType				failureHCTypes;
		HRTelepass						telepass;
		HRViacard						viacard;
		HRCarHelpCenter			carsHelpCenters;
		HRGarage				garages;
		HRDriver				drivers;
		HRCarFleet				cars;
		HRCarModel				tempModel;
		HRCarMaker				tempMaker;
		HRCarVersion			tempVersion;
		HRCarFleetPosition    	carsPositions;
		HRCarFleetFuelCard      carsFuelCards;
		HRCarPermit				carsPermits;
		IZDms 					iDms;
		// Holds the photo DMS id first and then the QR DMS id of the same car.
		int						dmsId;
		// Built afresh for each car whose stored name is empty, so no text carries over between
		// cars.
		StringBuilder			objectDescription;
		HRWebAppUserInfoParser	userInfoParser;
		
	    
	    // Tables are written in a fixed order. Makers, models and versions are stored before cars
	    // because the car name fallback reads those rows back by key in the same run.
	    if (error.isAllOk()) {
		    // Each table is optional: a missing key skips the whole block. An empty array still
		    // registers the table and stamps the entity, but writes no rows.
		    if (getResponse().has("car_makers")) {
		    	carsMakers = new HRCarMaker();
		    	
		    	// Registering and stamping happen once per table, before any row is written. The
		    	// stamped instance is then reused for every row of that array.
		    	getSyncContext().getSyncManager().addSyncTable(HRCarMaker.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsMakers);
		    	
		    	jsonArray = getResponse().getJSONArray("car_makers");
				// Checking the error in the loop condition stops the table at its first failed
				// row. Earlier rows are already stored, and each later table is skipped by its own
				// error check.
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					// The entity reads from a JSONObjectExt copy of the array element rather than
					// from the element itself.
					jsonCarsMakers = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					// The same instance is reused for every row, so it is reset before loading;
					// otherwise it would still hold the previous row's values.
					carsMakers.emptyValues();
					
					carsMakers.fromWebServiceValues(jsonCarsMakers);
					
					// doReplace reports failure only through the shared error, which the loop
					// condition reads before the next row.
					carsMakers.doReplace(error);
				}
		    }
		    
		    // This and every following block also require the error to be all-ok, so one failure
		    // ends the whole job's writes.
		    if (error.isAllOk() && getResponse().has("car_models")) {
		    	carsModels = new HRCarModel();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarModel.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsModels);
		    	
		    	jsonArray = getResponse().getJSONArray("car_models");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarsModels = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsModels.emptyValues();
					
					carsModels.fromWebServiceValues(jsonCarsModels);
					
					carsModels.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_versions")) {
		    	carsVersions = new HRCarVersion();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarVersion.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsVersions);
		    	
		    	jsonArray = getResponse().getJSONArray("car_versions");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarsVersions = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsVersions.emptyValues();
					
					carsVersions.fromWebServiceValues(jsonCarsVersions);
	
					carsVersions.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_types")) {
		    	carTypes = new HRCarType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carTypes);
		    	
		    	jsonArray = getResponse().getJSONArray("car_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carTypes.emptyValues();
					
					// Unlike the generic tables, car types set the id and look up the stored row
					// before applying fromWebServiceValuesHCF. The lookup's boolean result is
					// ignored, so an id not yet stored still goes on to the HCF values and the
					// write, as long as the error stays all-ok.
					carTypes.setCarTypeId(jsonCarTypes.getString("car_type_id"));
					
					carTypes.getByPrimaryKey(error);
					
					// A failed lookup leaves this row unwritten, and the loop condition then ends
					// the table.
					if (error.isAllOk()) {
						carTypes.fromWebServiceValuesHCF(jsonCarTypes);
						
						carTypes.doReplace(error);
					}
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_categories")) {
		    	carsCategories = new HRCarCategory();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarCategory.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsCategories);
		    	
		    	jsonArray = getResponse().getJSONArray("car_categories");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarsCategories = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsCategories.emptyValues();
					
					carsCategories.fromWebServiceValues(jsonCarsCategories);
	
					carsCategories.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("fuel_types")) {
		    	fuelTypes = new HRFuelType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRFuelType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(fuelTypes);
		    	
		    	jsonArray = getResponse().getJSONArray("fuel_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonFuelTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					fuelTypes.emptyValues();
					
					fuelTypes.fromWebServiceValues(jsonFuelTypes);
	
					fuelTypes.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("fuelcard_makers")) {
		    	fuelCardsMakers = new HRFuelCardMaker();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRFuelCardMaker.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(fuelCardsMakers);
		    	
		    	jsonArray = getResponse().getJSONArray("fuelcard_makers");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonFuelCardsMakers = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					fuelCardsMakers.emptyValues();
					
					fuelCardsMakers.fromWebServiceValues(jsonFuelCardsMakers);
					
					fuelCardsMakers.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("maintenance_types")) {
		    	carsMaintenanceType = new HRCarMaintenanceType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarMaintenanceType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsMaintenanceType);
		    	
		    	jsonArray = getResponse().getJSONArray("maintenance_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonMaintenanceTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsMaintenanceType.emptyValues();
					
					carsMaintenanceType.fromWebServiceValues(jsonMaintenanceTypes);
	
					carsMaintenanceType.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("technical_maintenances")) {
		    	technicalMaintenanceType = new HRCarMaintenanceTypeDetail();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarMaintenanceType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(technicalMaintenanceType);
		    	
		    	jsonArray = getResponse().getJSONArray("technical_maintenances");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonTechnicalMaintenanceTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					technicalMaintenanceType.emptyValues();
					
					technicalMaintenanceType.fromWebServiceValues(jsonTechnicalMaintenanceTypes);
	
					technicalMaintenanceType.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_helpcenter_types")) {
		    	helpCenterTypes = new HRCarHelpCenterType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarHelpCenterType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(helpCenterTypes);
		    	
		    	jsonArray = getResponse().getJSONArray("car_helpcenter_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonHelpCenterTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					helpCenterTypes.emptyValues();
					
					helpCenterTypes.fromWebServiceValues(jsonHelpCenterTypes);
	
					helpCenterTypes.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_accident_types")) {
		    	accidentHCTypes = new HRCarAccidentType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarAccidentType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(accidentHCTypes);
		    	
		    	jsonArray = getResponse().getJSONArray("car_accident_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonAccidentHCTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					accidentHCTypes.emptyValues();
					
					accidentHCTypes.fromWebServiceValues(jsonAccidentHCTypes);

					accidentHCTypes.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_failure_types")) {
		    	failureHCTypes = new HRCarFailureType();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarFailureType.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(failureHCTypes);
		    	
		    	jsonArray = getResponse().getJSONArray("car_failure_types");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonFailureHCTypes = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					failureHCTypes.emptyValues();
					
					failureHCTypes.fromWebServiceValues(jsonFailureHCTypes);

					failureHCTypes.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("fuelcards")) {
		    	fuelCards = new HRFuelCard();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRFuelCard.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(fuelCards);
		    	
		    	jsonArray = getResponse().getJSONArray("fuelcards");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonFuelCards = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					fuelCards.emptyValues();
					
					fuelCards.fromWebServiceValues(jsonFuelCards);
	
					fuelCards.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("telepass")) {
		    	telepass = new HRTelepass();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRTelepass.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(telepass);
		    	
		    	jsonArray = getResponse().getJSONArray("telepass");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonTelepass = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					telepass.emptyValues();
					
					telepass.fromWebServiceValues(jsonTelepass);
	
					telepass.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("viacard")) {
		    	viacard = new HRViacard();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRViacard.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(viacard);
		    	
		    	jsonArray = getResponse().getJSONArray("viacard");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonViacard = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					viacard.emptyValues();
					
					viacard.fromWebServiceValues(jsonViacard);
					
					viacard.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("car_helpcenters")) {
		    	carsHelpCenters = new HRCarHelpCenter();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarHelpCenter.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsHelpCenters);
		    	
		    	jsonArray = getResponse().getJSONArray("car_helpcenters");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonHelpCenters = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsHelpCenters.emptyValues();
					
					carsHelpCenters.fromWebServiceValues(jsonHelpCenters);
					
					carsHelpCenters.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("garages")) {
		    	garages = new HRGarage();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRGarage.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(garages);
		    	
		    	jsonArray = getResponse().getJSONArray("garages");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonGarages = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					garages.emptyValues();
					
					garages.fromWebServiceValues(jsonGarages);
					
					garages.doReplace(error);
				}
		    }

		    // Each driver row goes to its own table and is also handed to the user info parser,
		    // together with the HCF application and the module code.
		    if (error.isAllOk() && getResponse().has("drivers")) {
		    	drivers = new HRDriver();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRDriver.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(drivers);

				// Per poter inizializzare i dati degli autisti come previsto dal WS, ammo bisogno
				// di istanziare un oggetto del "parser" dei dati dell'utente
				userInfoParser = new HRWebAppUserInfoParser();
		    	
		    	jsonArray = getResponse().getJSONArray("drivers");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonDrivers = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					drivers.emptyValues();
					
					drivers.fromWebServiceValues(jsonDrivers);
					
					drivers.doReplace(error);
					
					// The flag is true only when the row's user_id equals getExecutionUserId().
					// For example, with executing user 7, rows carrying user_id 3 and 7 pass false
					// and then true. The parser runs after doReplace and uses the same error
					// object.
					userInfoParser.updateTablesFromWebServiceValues(jsonDrivers, HRWebApplication.HCF, (jsonDrivers.getInt(JSON_DRIVERS__user_id) == getExecutionUserId()),
							"CARAPP", error);  
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("cars")) {
		    	cars = new HRCarFleet();
		    	getSyncContext().setSyncStamp(cars);
		    	
		    	// Lookup helpers for the name fallback are created once and reused. Each use first
		    	// sets every key field that its lookup needs.
		    	tempMaker = new HRCarMaker();
		    	tempModel = new HRCarModel();
		    	tempVersion = new HRCarVersion();
		    	
		    	jsonArray = getResponse().getJSONArray("cars");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCars = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					cars.emptyValues();
					
					// A car's key is company id plus car id. The stored car is read first, and
					// fromWebServiceValuesHCF, which also takes the API level, is then applied to
					// that same instance.
					cars.setCompanyId(jsonCars.getString("car_comp_id"));
					cars.setCarId(jsonCars.getString("car_id"));

					cars.getByPrimaryKey(error);

					if (error.isAllOk()) {
						cars.fromWebServiceValuesHCF(getApiLevel(), jsonCars);
						
						// Se manca il nome, lo compongo da costruttore, modello e versione
						if (StringUtilities.isEmpty(cars.getCarName())) {
							// The fallback name is built from as much of maker, model and version
							// as can be read. With descriptions A, B and C all found it is "A B
							// C". If the version lookup fails it is "A B". If the maker lookup
							// fails it stays empty. A space is added only before a part that was
							// found, and trim removes outer blanks carried by the descriptions.
							objectDescription = new StringBuilder();
							
							tempMaker.setCarMakerId(cars.getCarMakerId());
							// Each deeper lookup runs only if the previous one returned true and
							// left the error all-ok. A model's key includes its maker, and a
							// version's key includes both.
							if (tempMaker.getByPrimaryKey(error) && error.isAllOk()) {
								objectDescription.append(tempMaker.getDescription());
								
								tempModel.setCarMakerId(cars.getCarMakerId());
								tempModel.setCarModelId(cars.getCarModelId());
								if (tempModel.getByPrimaryKey(error) && error.isAllOk()) {
									objectDescription.append(" ");
									objectDescription.append(tempModel.getCarModelDescription());
									
									tempVersion.setCarMakerId(cars.getCarMakerId());
									tempVersion.setCarModelId(cars.getCarModelId());
									tempVersion.setCarVersionId(cars.getCarVersionId());
									if (tempVersion.getByPrimaryKey(error) && error.isAllOk()) {
										objectDescription.append(" ");
										objectDescription.append(tempVersion.getCarVersionDescription());
									}
								}
							}
							
							cars.setCarName(objectDescription.toString().trim());
						}
					}
					
					// The write runs whether or not the block above ran; the error state after it
					// decides between the document step and leaving the loop.
					cars.doReplace(error);
					
					if (error.isAllOk()) {
						// Se necessario, creo l'oggetto della relativa foto
						dmsId = cars.getPhotoDmsId();
						// A positive photo DMS id makes a document entry named after the car,
						// possibly using the name just derived, and the executing username. Its
						// payload is then stored from the base64 photo_image field with the
						// photo_ext extension. Zero or a negative id skips both steps.
						if (dmsId > 0) {
							iDms = new ZDms();
							
							iDms.createKnownDmsEntry(dmsId, cars.getCarName(), this.getExecutionUsername(), error);
							if (error.isAllOk()) {
								// The payload is saved only if creating the entry left the error
								// all-ok.
								iDms.saveDmsPayload(dmsId, jsonCars.getBytesBASE64(JSON_CARS__photo_image), jsonCars.getString(JSON_CARS__photo_ext), error);
							}
						}
						
						// The QR code also needs a positive id, but only its document entry is
						// created; no payload is saved here.
						dmsId = cars.getQrDmsId();
						if (dmsId > 0) {
							iDms = new ZDms();
							
							iDms.createKnownDmsEntry(dmsId, cars.getCarName(), this.getExecutionUsername(), error);
						}
					} else {
						// Leaves the loop as soon as the car write fails, before any document
						// entry is made for that car.
						break;
					}
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("cars_fuelcards")) {
		    	// Fuel card links to cars are processed after the cars block, and only if every
		    	// car step kept the error all-ok.
		    	carsFuelCards = new HRCarFleetFuelCard();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarFleetFuelCard.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsFuelCards);
		    	
		    	jsonArray = getResponse().getJSONArray("cars_fuelcards");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarFuelCards = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsFuelCards.emptyValues();
					
					carsFuelCards.fromWebServiceValues(jsonCarFuelCards);
					
					carsFuelCards.doReplace(error);
				}
		    }
		    
		    if (error.isAllOk() && getResponse().has("cars_positions")) {
		    	carsPositions = new HRCarFleetPosition();
		    	
		    	getSyncContext().getSyncManager().addSyncTable(HRCarFleetPosition.getTableNameSTATIC());
		    	getSyncContext().setSyncStamp(carsPositions);
		    	
		    	jsonArray = getResponse().getJSONArray("cars_positions");
				for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
					jsonCarPositions = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
					carsPositions.emptyValues();
					
					carsPositions.fromWebServiceValues(jsonCarPositions);
					
					carsPositions.doReplace(error);
				}
		    }
		    
		    // Permits are processed only from API level 2 upward; below that, a cars_permits array
		    // is ignored even if present.
		    if (getApiLevel() >= 2) {
			    if (error.isAllOk() && getResponse().has("cars_permits")) {
			    	carsPermits = new HRCarPermit();
			    	
			    	getSyncContext().getSyncManager().addSyncTable(HRCarPermit.getTableNameSTATIC());
			    	getSyncContext().setSyncStamp(carsPermits);
			    	
			    	jsonArray = getResponse().getJSONArray("cars_permits");
					for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
						jsonCarPermits = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
						
						carsPermits.emptyValues();
						
						carsPermits.fromWebServiceValues(jsonCarPermits);
						
						carsPermits.doReplace(error);
					}
			    }
		    }
	    }
	}

	/**
	 * Elaborazione dati per tabelle comuni
	 * @param context
	 * @param job
	 */
	private void processCommonTables(Context context,
			IDownloadJob job,
			errorInfo error) throws Exception {
		JSONObjectExt			jsonCommon;
		
		HRCountry	hrCountry;
		HRCity		hrCity;
		HRCurrency	hrCurrency;
		
		JSONArray		jsonArray;
		
		
	    // Unlike the fleet tables, no has() check guards these arrays, so each of the three keys
	    // is read unconditionally once its turn comes.
	    if (error.isAllOk()) {
	    	// Gestisco prima i dati riguardanti le nazioni
	    	if (error.isAllOk()) {
		    	jsonArray = getResponse().getJSONArray("countries");
		    	
		    	hrCountry = new HRCountry();
		    	// Here the entity is stamped before its table is registered, and the table name
		    	// comes from the instance rather than a static getter.
		    	getSyncContext().setSyncStamp(hrCountry);
		    	
		    	getSyncContext().getSyncManager().addSyncTable(hrCountry.getTableName());
		    	
		    	// Same row pattern as the fleet tables: a fresh copy, reset, load, then doReplace,
		    	// stopping at the first failure.
		    	for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
		    		jsonCommon = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
		    		hrCountry.emptyValues();
					
		    		hrCountry.fromWebServiceValues(jsonCommon);
					
		    		hrCountry.doReplace(error);
		    	}
	    	}
	    	
	    	// Poi gestisco i dati riguardanti le città
	    	if (error.isAllOk()) {
		    	// Cities are read only if every country was written without error.
		    	jsonArray = getResponse().getJSONArray("cities");
		    	
		    	hrCity = new HRCity();
		    	getSyncContext().setSyncStamp(hrCity);
		    	
		    	getSyncContext().getSyncManager().addSyncTable(hrCity.getTableName());
		    	
		    	for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
		    		jsonCommon = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
		    		hrCity.emptyValues();
					
		    		hrCity.fromWebServiceValues(jsonCommon);
					
		    		hrCity.doReplace(error);
		    	}
	    	}
	    	
			// Poi gestisco i dati riguardanti le valute
	    	if (error.isAllOk()) {
		    	// Currencies come last and are skipped if any country or city write failed.
		    	jsonArray = getResponse().getJSONArray("currencies");
		    	
		    	hrCurrency = new HRCurrency();
		    	getSyncContext().setSyncStamp(hrCurrency);
		    	
		    	getSyncContext().getSyncManager().addSyncTable(hrCurrency.getTableName());
		    	
		    	for (int nI = 0; nI < jsonArray.length() && error.isAllOk(); nI++) {
		    		jsonCommon = JSONObjectExt.getCopy(jsonArray.getJSONObject(nI));
					
		    		hrCurrency.emptyValues();
					
		    		hrCurrency.fromWebServiceValues(jsonCommon);
					
		    		hrCurrency.doReplace(error);
		    	}
	    	}
	    }
	}
}
