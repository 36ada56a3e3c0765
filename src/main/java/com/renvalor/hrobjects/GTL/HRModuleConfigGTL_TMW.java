package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Module configuration for the TMW flavour of GTL, holding per-company configs, entity managers
 * and main-entity types keyed by company id, with "000000" used as the fallback company.
 */
public class HRModuleConfigGTL_TMW extends HRModuleConfigGTL {
	
	public static final String DEFAULT_ENTITY_VALUE = "TWGENERIC";
	
	private Map<String, HRCompanyConfigTMW> map_companies = null;
	private Map<String, HREntityTypesConfigTMW> map_main_entities_config = null;
	private Map<String, HREntitiesMgr> map_entities_mgr = null;
	private HRCommonConfigTMW commonConfigTMW = null;
	
	public HRModuleConfigGTL_TMW() {
		super();
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		map_companies = null;
		map_main_entities_config = null;
		map_entities_mgr = null;
		commonConfigTMW = null;
	}

	@Override
	public IHREntitiesTuple factoryEntitiesTuple(IHREntitiesTupleContainer container) {
		return new HREntitiesTupleTMW();
	}

	@Override
	public IHREntitiesTuple factoryEntitiesTuple(IHRDate date) {
		return new HREntitiesTupleTMW();
	}
	
	public HRCompanyConfigTMW getCompanyConfigTMW(String company_id) {
		// Returns null for an unknown company id, and throws if called before loadUserConfig has
		// built the map.
		return map_companies.get(company_id);
	}

	@Deprecated
	public HRCompanyConfigTMW getCompanyConfigTMW() {
		return map_companies.get("000000");
	}
	
	@Override
	@Deprecated
	public HREntitiesMgr getEntitiesManager() {
		return getEntitiesManager("000000");
	}
	
	public HREntitiesMgr getEntitiesManager(String company_id) {
		// Falls back to the "000000" manager when the company has none, which also covers
		// companies whose entity setup failed during loading.
		return map_entities_mgr.containsKey(company_id) ? map_entities_mgr.get(company_id) : map_entities_mgr.get("000000");
	}
	
	public HRCommonConfigTMW getCommonConfigTMW() {
		return commonConfigTMW;
	}

	
	/** ritorna la descrizione dell'entità principale della propria
	 * azienda usata da TeamWork Mobile (come Progetto o Commessa).
	 * Se company_id non è vuoto, restituisce la descrizione
	 * per la specifica azienda
	 */
	public String getMainEntityDescription(String company_id) {
		String ret = "";
		if (map_main_entities_config != null) {
			// Se c'è una company_id, ritorna la descrizione per quella azienda
			if (!StringUtilities.isEmpty(company_id)) {
				// An unknown company falls back to the "000000" description; if "000000" has no
				// entry either, an empty description is returned.
				HREntityTypesConfigTMW entity_config = map_main_entities_config.containsKey(company_id) ? map_main_entities_config.get(company_id) : map_main_entities_config.get("000000");
				ret = entity_config != null ? entity_config.getDescription() : "";
			} else {
				// Se company_id è vuoto ritorna una lista di descrizioni
				HashSet<String> descriptions_set = new HashSet<String>();
				for (HREntityTypesConfigTMW entity_config : map_main_entities_config.values()) {
					descriptions_set.add(entity_config.getDescription());
				}
				ret = StringUtilities.join("/", descriptions_set);
			}
		}
		return ret;
	}
	
	/** ritorna il tipo di entità principale della specifica
	 * azienda usata da TeamWork Mobile (come Progetto o Commessa).
	 * Restituisce null se company_id è vuoto o non configurato
	 */
	public IHREntity.EntityType getMainEntityType(String company_id) {
		// Unlike the description getter there is no fallback to "000000": an unknown or empty
		// company id gives null.
		return (map_main_entities_config == null || StringUtilities.isEmpty(company_id) || !map_main_entities_config.containsKey(company_id) ? null : map_main_entities_config.get(company_id).getEntityTypeId());
	}

	/** ritorna la descrizione dell'entità principale della propria
	 * azienda usata da TeamWork Mobile (come Progetto o Commessa)
	 */
	public String getMainEntityDescription() {
		return getMainEntityDescription("000000");
	}
	
	@Override
	protected boolean loadUserConfig(errorInfo err_info) {
		// The result of the parent load is ignored; success is judged only through err_info at the
		// end.
		super.loadUserConfig(err_info);
		map_companies = new HashMap<String, HRCompanyConfigTMW>();
		HRCompanyConfigTMW company_config = new HRCompanyConfigTMW();
		company_config.emptyValues();
		// Reads company rows one by one until the iterator returns null or an error is recorded.
		while (err_info.isAllOk()) {
			company_config = ((HRCompanyConfigTMW) company_config.iterateOnNew(err_info));
			if (company_config == null) {
				break;
			}
			map_companies.put(company_config.getCompanyId(), company_config);
			// The common config is taken from the first company read, and later rows never replace
			// it.
			if(commonConfigTMW == null) {
				commonConfigTMW = new HRCommonConfigTMW(company_config.getDiaryRequestDuration(), company_config.getStartDay());
			}
		}
		// Having no company rows is treated as an error, because the entity setup below needs at
		// least one.
		if (map_companies.isEmpty()) {
			errorItem error_item = new errorItem();
			error_item.setNativeErrorMessageIdWithParams(R.string.common_not_found, HRCompanyConfigTMW.getTableNameSTATIC());
			err_info.addError(error_item);
		}
		
		// Se tutto ok, carica i gestori e le configurazioni delle entità principali
		if (err_info.isAllOk()) {
			map_main_entities_config = new HashMap<String, HREntityTypesConfigTMW>();
			map_entities_mgr = new HashMap<String, HREntitiesMgr>();
			errorInfo entity_err_info = new errorInfo();
			for (String company_id : map_companies.keySet()) {
				// One error holder is reused for every company, so it must be reset on each pass.
				entity_err_info.reset();
				HREntitiesMgr entity_mgr = new HREntitiesMgr(AppConfiguration.getModel().getModule("TMWAPP"), "GTL_GTL");
				entity_mgr.configureForTMW(company_id, entity_err_info);
				// Only a failure on company "000000" aborts the load; other companies that fail
				// are skipped and fall back to "000000" through getEntitiesManager.
				if (!entity_err_info.isAllOk() && StringUtilities.Equal(company_id, "000000")) {
					err_info.add(entity_err_info);
					break;
				}
				if (entity_err_info.isAllOk()) {
					map_entities_mgr.put(company_id, entity_mgr);
					
					// Load entities configs
					DbIteratorContainer iter_cont = new DbIteratorContainer();
					HREntityTypesConfigTMW entity_config = new HREntityTypesConfigTMW().iterateEntityDiaryConfig(iter_cont, company_id, entity_err_info);
					
					if (entity_config != null) {
						map_main_entities_config.put(company_id, entity_config);
					}
					// The entity config stays in the map even when the iteration reported an
					// error; the load is aborted only for "000000".
					if (!entity_err_info.isAllOk() && StringUtilities.Equal(company_id, "000000")) {
						err_info.add(entity_err_info);
						break;
					}
				}
			}
		}
		return err_info.isAllOk();
	}

	/** true solo se esiste almeno una entità che permetta anche
	 * la gestione delle quantità
	 */
	public boolean isQuantitiesEnabled(String companyId) {
		boolean toRet = false;
		
		HRCompanyConfigTMW companyConfigTMW = getCompanyConfigTMW(companyId); 
		// The lookup is repeated after the null check, so both calls must return the same config.
		boolean quantityModeEnabled = companyConfigTMW != null && getCompanyConfigTMW(companyId).getQuantityMode() != IHRCompanyConfigTMW.QuantityMode.None;
		if(quantityModeEnabled) {
			HREntitiesMgr entitiesMgr = getEntitiesManager(companyId);
			if (entitiesMgr != null && entitiesMgr.getEntities() != null && entitiesMgr.getEntities().size() > 0) {
				// True as soon as one entity allows quantities for diary requests, and false when
				// the quantity mode is None.
				for (HREntitiesMgr.EntityItem tmp : entitiesMgr.getEntities()) {
					if(tmp.getConfig().isQuantityEnabled(IHRRequest.RequestSource.Teamwork_Diary)) {
						toRet = true;
						break;
					}
				}
			} 
		}
		
		return toRet;
	}
	
	@Override
	public boolean checkValidUserConfig(errorInfo info_if_not_valid) {
		return getUserConfigGTL() != null && getUserConfigGTL().getAllowTMW();
	}	
}
