package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Classe delegata a fare la "materializzazione" per ciascuna finestra pubblicata
public class HRPlanningWindowResolver {
	/**
	 * Keyed by window ident, so a real publication replaces the synthesized window for the same
	 * ident.
	 */
	private Map<IHRPlanningWindowIdent,HRPlanningPublishedHUT> materialization;
	
	private void loadPlanningPublished(HRPlanningLister planningLister,HRPlanningFilter filter, IHRDateRange dateRange, errorInfo errStatus ){

	// Lancio le query delle pubblicazioni che ci sono
		List<HRSchdGroupHUT> schdGroups = planningLister.zoomSchdGroups(filter, dateRange, errStatus);
		
		// Windows are synthesized only for groups the logged user manages over the whole planning
		// range.
		if(errStatus.isAllOk()){
			// Lancio la query con i managed
			List<HRUserManagedSchdGroupHUT> managedUserSchdGroups =  planningLister.listUserManagedSchdGroups(HRAppBasket.get().getLoggedUser().getUserId(),filter, dateRange, errStatus);
			
			if(errStatus.isAllOk() && schdGroups.size()>0){
				// Filtro le finestre relative alla config degli "orizzonti" di pubblicazione
				for(HRSchdGroupHUT sg:schdGroups){
					
					// The SCHEDMP module config is assumed present; each company's publishing
					// horizons split dateRange into windows.
					HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
					HRCompanyConfigHUT companyConf = moduleConfig.getCompanyConfigHUT(sg.getCompanyId());
					List<IHRDateRange> planningRanges = companyConf.getPlanningWindowsByRange(dateRange);
					for(IHRDateRange planningRange : planningRanges){
						// Se la finestra è gestita dall'utente corrente, allora la mostro
						boolean userIsManager=false;
						for(HRUserManagedSchdGroupHUT u:managedUserSchdGroups){
							if(u.getSchdGroupIdent().equals(sg.getIdent()) && u.getDateRange().containsRange(planningRange)){
								userIsManager=true;
								break;
							}
						}
						if(userIsManager){
							HRPlanningPublishedHUT obj=new HRPlanningPublishedHUT();
							obj.emptyValues();
							obj.company_id = sg.getCompanyId();
							obj.schd_group_id= sg.getSchdGroupId();
							obj.start_date = planningRange.getStartDate();
							obj.end_date = planningRange.getEndDate();
							obj.schdGroupHUT=sg;
							materialization.put(obj.getPlanningWindowIdent(), obj);
						}
						

						
					}
				}
			}
		}
	
	
	}
	
	/*
	 * Responsabilità: - la lista deve essere ordinata per data e dentro la data per schdgroupid
	 * */
	protected List<HRPlanningPublishedHUT> list(HRPlanningLister planningLister, HRPlanningFilter filter,
			IHRDateRange dateRange, errorInfo errStatus) {
		
		List<HRPlanningPublishedHUT> retVal = new ArrayList<HRPlanningPublishedHUT>();
		
		if(errStatus.isAllOk()){
			// The map is emptied at each call, so only windows of this filter and range are returned.
			if(materialization==null){
				materialization=new HashMap<IHRPlanningWindowIdent, HRPlanningPublishedHUT>();
			}
			materialization.clear();
			
			// Synthesized windows are loaded before the real publications, so the real ones
			// overwrite them.
			loadPlanningPublished(planningLister, filter, dateRange, errStatus);
		
			if(errStatus.isAllOk()){
				// Query delle pubblicazioni reali
				List<HRPlanningPublishedHUT> tempList = planningLister.zoomPlanningPublished(filter, dateRange, errStatus);
				if(errStatus.isAllOk()){
					for(HRPlanningPublishedHUT hr:tempList){
						materialization.put(hr.getPlanningWindowIdent(), hr);
					}
					
					
					if(!materialization.isEmpty()) 	retVal.addAll(materialization.values());
					
					if(retVal.size()>0){
						// Ordinamento date asc + schd group id asc
						Collections.sort(retVal,new Comparator<HRPlanningPublishedHUT>(){
						
							@Override
							public int compare(HRPlanningPublishedHUT lhs,HRPlanningPublishedHUT rhs) {
								int retVal=0;
								// Sorted by start date, then by schedule group id.
								retVal=(lhs.getDateRange().getStartDate().getJulianDay())-(rhs.getDateRange().getStartDate().getJulianDay());
								if(retVal==0) retVal=(lhs.getSchdGroupId().compareTo(rhs.getSchdGroupId()));
								return retVal;
							}
						
						
						});
					}
					
				}
			}
		}
		

		// Returns null rather than a partial list on error.
		return errStatus.isAllOk() ? retVal : null;
	}
}
