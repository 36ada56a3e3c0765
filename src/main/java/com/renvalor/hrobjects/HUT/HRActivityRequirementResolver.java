package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.operations.Step;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Risorsa per il calcolo delle attività obbligatorie nella fase di generazione del planning.
 * E' in grado di ricercare sul database tutte le holding esistenti nel data set, richiedendo
 * anche la risoluzione delle attività non obbligatorie appartenenti allo stesso calendario/commessa.
 * <br>
 * Permette a questo punto di materializzare le attività obbligatorie impostando modificatori appositi per
 * tenere traccia di questi dati.
 *
 */
public class HRActivityRequirementResolver {

	// la mappa fa corrispondere identificatori della richiesta di attività alla generazione di lavoro per quelle attività obbligatorie.
	private Map<HRActivityTaskIdent, Map<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem>> materialization;
	private List<HRPlanningProcessedHUT> processed; // attività (cdg/commessa) presenti nel planning processato

	// ###############################################
	// funzioni per i lavori sulla materializzazione
	// ###############################################
	private List<HRActivityRequirementResolverItem> getMaterializationItems(boolean onlyPopulated) {
		List<HRActivityRequirementResolverItem> res = new ArrayList<HRActivityRequirementResolverItem>();
		for (Map<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem> iTasks : this.materialization.values()) {
			for (HRActivityRequirementResolverItem iItem : iTasks.values()) {
				if (onlyPopulated) {
					if (iItem.hasRequirement() == false) 
						continue;
				}
				res.add(iItem);
			}
		}
		return res;
	}

	/**
	 * Popola l'indice delle attività con l'elenco delle attività obbligatorie che è possibile recuperare. Il
	 * database può essere recuperato da un oggetto lister qualsiasi, quindi esteso ad esempio per i diversi
	 * utilizzi (lato server o client)
	 *  
	 * @param lister Oggetto di lettura del planning e delle richieste di attività
	 * @param filter Filtro di elaborazione del planning
	 * @param range Intervallo di elaborazione del planning
	 * @param errors Contenitore degli errori
	 */
	public void loadRequirements(HRPlanningLister lister, HRPlanningFilter filter, IHRDateRange range, errorInfo errors) {

		// Lazily created so that several loads can add to the same index, and so that the guard in
		// the other methods can tell whether any load has been run.
		if (this.materialization == null)
			this.materialization = new HashMap<HRActivityTaskIdent, Map<HRActivityTaskInstanceIdent,HRActivityRequirementResolverItem>>(); 

		try {
			// The processed planning must be read first, because it decides whether each
			// requirement loaded below may be materialized.
			this.processed = lister.zoomPlanningProcessed(filter, range, errors);
			if (errors.isAllOk() == false)
				return;
			
			lister.fillDbQuery_Requirement(filter, range, errors); // query di lettura per le richieste di attività obbligatorie
			if (errors.isAllOk() == false)
				return;
			
			// The loop ends when the lister returns null or when it reports an error; in the error
			// case the requirements already indexed are kept.
			while(true) {
				HRPlanningDaoRequirement itemDao = lister.getNextRequirement(errors);
				if (itemDao == null)
					break;
				if (errors.isAllOk() == false)
					break;
				
				HRActivityTaskInstanceIdent instIdent = itemDao.getActivityTaskInstanceIdent();
				HRActivityTaskIdent taskIdent = instIdent.getActivityTaskIdent();

				Map<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem> holdings;
				if (this.materialization.containsKey(taskIdent))
					holdings = this.materialization.get(taskIdent);
				else {
					holdings = new HashMap<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem>();
					this.materialization.put(taskIdent, holdings);
				}

				// Two requirements with the same instance identifier for one task are treated as
				// overlapping date ranges; the exception is caught below and recorded in errors.
				if (holdings.containsKey(instIdent))
					throw new Exception("UNEXPECTED CONDITION: requirement " + taskIdent.toString() + " list contains overlapped date ranges.");
				
				// A requirement may be materialized only when its dates intersect the range of at
				// least one processed planning entry with the same calendar group.
				boolean is_allowed = false;
				for (HRPlanningProcessedHUT iProc : this.processed) {
					if (iProc.getSchdGroupIdent().equals(taskIdent.getSchdGroupIdent())) {
						if (instIdent.getDates().intersectRange(iProc.getDateRange())) {
							is_allowed = true;
							break;
						}
					}
				}
				HRActivityRequirementResolverItem newItem = new HRActivityRequirementResolverItem(itemDao, is_allowed);
				holdings.put(instIdent, newItem);
			}
		} catch (Exception e) {
			errors.addError(e);
			return;
		}

		return;
	}

	/**
	 * Cerca la chiave di queste richiesta nel database in memoria.
	 * 
	 * @param inst Attività sorgente
	 */
	public HRActivityRequirementResolverItem findMaterializationItemByActivity(HRPlanningDaoActivity inst)
	throws Exception {
		if (this.materialization == null)
			IllegalConditionException.throwNew();

		HRActivityRequirementResolverItem res = null;

		// iteratore sulle possibili classi di attività
		HRActivityTaskIdent newTaskIdent = inst.getActivityTaskIdent(); 
		// A null result means no requirement or holding covers this task on this date; callers
		// must handle it.
		if (this.materialization.containsKey(newTaskIdent)) {
			HRActivityTaskInstanceIdent newInstIdent = null;
			for (HRActivityTaskInstanceIdent chkInstIdent : this.materialization.get(newTaskIdent).keySet()) {
				// At most one instance range of a task may contain a given date; a second match is
				// reported as an inconsistency rather than resolved by picking one.
				if (chkInstIdent.getDates().containsDate(inst.getItemDate())) {
					if (newInstIdent != null)
						throw new Exception("UNEXPECTED CONDITION: requirement " + newTaskIdent.toString() + " list contains more than one suitable date range for date " + inst.getItemDate().toString() + ".");
					newInstIdent = chkInstIdent;
				}
			}
			if (newInstIdent != null)
				res = this.materialization.get(newTaskIdent).get(newInstIdent);
		}
		return res; 
	}

	/**
	 * Ritorna l'identificatore della richiesta di attività obbligatorie da usare in fase di creazione
	 * report a partire dal planning.
	 */
	public String getRequirementUUID(HRPlanningDaoActivity inst)
	throws Exception {
		// ricerca di corrispondente sulla mappa
		HRActivityRequirementResolverItem item = findMaterializationItemByActivity(inst); 
		// An activity with no matching item, or whose item has no requirement, gets an empty identifier instead of null.
		return item != null && item.hasRequirement() ? item.getRequirement().getRowUuid() : "";
	}

	/**
	 * Inserisce una attività generata all'interno di questo calcolatore di richieste di attività.
	 * 
	 * @param inst Attività da inserire
	 * @throws Exception In caso di richieste con intervalli di date sovrapposti
	 */
	public void putActivity(HRPlanningGridActivity inst) throws Exception {
		if (this.materialization == null)
			IllegalConditionException.throwNew();

		// ricerca di corrispondente sulla mappa
		HRActivityRequirementResolverItem newItem = findMaterializationItemByActivity(inst);

		// inserimento richiesta 
		if (newItem == null) {
			// An activity with no covering requirement is stored under a one-day range built from
			// its own date, with an empty third identifier component, so later activities on the
			// same day reuse that holding.
			HRActivityTaskIdent newTaskIdent = inst.getActivityTaskIdent(); 
			Map<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem> holdings;
			if (this.materialization.containsKey(newTaskIdent))
				holdings = this.materialization.get(newTaskIdent);
			else {
				holdings = new HashMap<HRActivityTaskInstanceIdent, HRActivityRequirementResolverItem>();
				this.materialization.put(newTaskIdent, holdings);
			}

			HRActivityTaskInstanceIdent newInstIdent = new HRActivityTaskInstanceIdent(newTaskIdent, inst.getItemDate().toOneDayRange(), ""); 
			if (holdings.containsKey(newInstIdent))
				newItem = holdings.get(newInstIdent);
			else {
				newItem = new HRActivityRequirementResolverItem();
				holdings.put(newInstIdent, newItem);
			}
		}
		if (newItem.hasRequirement()) {
			inst.requirement = newItem.getRequirement();
			// Status 0 marks the activity as still to be assigned by the next Materialize run;
			// status 9 excludes it from materialization.
			inst.setRequirementStatus(0); // richiesta non ancora soddisfatta
		}
		else {
			inst.requirement = null;
			inst.setRequirementStatus(9); // attività senza richiesta obbligatoria
		}
		newItem.putActivity(inst);
	}

	/**
	 * Ritorna l'elenco di tutte le attività registrate in questo indice.
	 */
	public List<HRPlanningGridActivity> getActivities() {
		if (this.materialization == null)
			IllegalConditionException.throwNew();

		List<HRPlanningGridActivity> res = new ArrayList<HRPlanningGridActivity>();
		for (HRActivityRequirementResolverItem iItem : this.getMaterializationItems(false))
			res.addAll(iItem.getActivities());
		return res;
	}

	/**
	 * Procedura di materializzazione della richiesta di attività per la copertura/ripresa
	 * delle attività obbligatorie.
	 */
	public void Materialize(errorInfo errors) {
		if (this.materialization == null)
			IllegalConditionException.throwNew();

		try {
			// Only items that carry a requirement are materialized; holdings created by
			// putActivity without one are skipped.
			for (HRActivityRequirementResolverItem iItem : this.getMaterializationItems(true))
				iItem.Materialize();
		} catch (Exception e) {
			errors.addError(e);
		}
		return;
	}

	/**
	 * Ricerca la richiesta di attività per lo specifico codice di calendario/tipo di attività 
	 * che comprenda la data specificata.
	 */
	public List<HRPlanningDaoRequirement> zoomRequirements(IHRDate date) {
		if (this.materialization == null)
			IllegalConditionException.throwNew();

		List<HRPlanningDaoRequirement> res = new ArrayList<HRPlanningDaoRequirement>();
		// The inner hasRequirement check repeats the filter already applied by
		// getMaterializationItems(true).
		for (HRActivityRequirementResolverItem iItem : this.getMaterializationItems(true)) {
			if (iItem.hasRequirement() == false) 
				continue;
			HRPlanningDaoRequirement chkRequirement = iItem.getRequirement();  
			if (chkRequirement.getDateRange().containsDate(date) == false)
				continue;
			res.add(chkRequirement);
		}
		return res;
	}

	/**
	 * Si occupa di ricalcolare le attività obbligatorie dopo una modifica e di riportare il risultato
	 * all'interno dello stesso oggetto step che ha prodotto il replay.
	 * 
	 * @param sourceObjects Lista delle attività sorgenti
	 * @param targetObjects Lista delle attività destinazione
	 * @param errors Contenitore degli errori
	 * @return true se l'elaborazione è terminata senza errori
	 */
	public boolean stepPlanningGridActivityReplayMaterialize(List<IStepObject> sourceObjects, List<IStepObject> targetObjects, Step step, errorInfo errors) {
		try {
			// raccoglie le attività appartenenti alla sorgente e destinazione per i replay
			// in una struttura temporanea prima di procedere al lavoro
			Map<HRActivityTaskInstanceIdent, ReplayItem> synthesis = new HashMap<HRActivityTaskInstanceIdent, ReplayItem>();
			if (sourceObjects != null) {
				for (IStepObject iSrc : sourceObjects) { 
					if (iSrc instanceof HRPlanningGridActivity) {
						HRPlanningGridActivity actvSrc = (HRPlanningGridActivity)iSrc;

						HRActivityRequirementResolverItem srcItemResolver = this.findMaterializationItemByActivity(actvSrc);
						// Every source and target activity must resolve to an item with a
						// requirement, otherwise the dereference throws and the whole replay is
						// reported as failed.
						HRActivityTaskInstanceIdent taskInstIdent = srcItemResolver.getRequirement().getActivityTaskInstanceIdent();
						ReplayItem newReplayItem;
						if (synthesis.containsKey(taskInstIdent) == false) {
							newReplayItem = new ReplayItem(srcItemResolver);
						}
						else {
							newReplayItem = synthesis.get(taskInstIdent);
						}
						newReplayItem.sources.add(actvSrc);
						// Activities are grouped by requirement instance, so all sources and
						// targets touching one requirement are replayed together in a single pass.
						synthesis.put(taskInstIdent, newReplayItem);

					}
				}
			}
			if (targetObjects != null) {
				for (IStepObject iDst : targetObjects) { 
					if (iDst instanceof HRPlanningGridActivity) {
						HRPlanningGridActivity actvDst = (HRPlanningGridActivity)iDst;

						HRActivityRequirementResolverItem srcItemResolver = this.findMaterializationItemByActivity(actvDst);
						HRActivityTaskInstanceIdent taskInstIdent = srcItemResolver.getRequirement().getActivityTaskInstanceIdent();
						ReplayItem newReplayItem;
						if (synthesis.containsKey(taskInstIdent) == false) {
							newReplayItem = new ReplayItem(srcItemResolver);
						}
						else {
							newReplayItem = synthesis.get(taskInstIdent);
						}
						newReplayItem.targets.add(actvDst);
						synthesis.put(taskInstIdent, newReplayItem);
					}
				}
			}

			// procede allo streaming delle attività su tutti gli elementi di replay individuati
			if (synthesis.isEmpty() == false) {
				// Non-activity objects are saved before the step lists are cleared, and are
				// appended again after the activity differences are written.
				List<IStepObject> srcRemoved = new ArrayList<IStepObject>();
				for (IStepObject iRem : step.getRemovedObjects()) { 
					if (iRem instanceof HRPlanningGridActivity == false) {
						srcRemoved.add(iRem);
					}
				}
				List<IStepObject> srcAdded = new ArrayList<IStepObject>();
				for (IStepObject iRem : step.getAddedObjects()) { 
					if (iRem instanceof HRPlanningGridActivity == false) {
						srcAdded.add(iRem);
					}
				}
				
				// contenitori finali della elaborazione step
				step.getRemovedObjects().clear();
				step.getAddedObjects().clear();

				// lavora, calcolando le differenze con il risultato ottenuto al termine del processing
				for (ReplayItem iReplay : synthesis.values()) {
					// clonazione dell'oggetto resolver e rimozione/aggiunta delle attività inizial
					// questo permette di conservare l'oggetto originale e lavorare su una prova 
					HRActivityRequirementResolverItem iRsv_org = iReplay.item;
					// The copy keeps the state before the change; the original item is updated and
					// re-materialized in place, so the resolver keeps the new state.
					HRActivityRequirementResolverItem iRsv_new = new HRActivityRequirementResolverItem(iRsv_org);
					for (IStepObject iSrc : iReplay.sources) {
						iRsv_org.removeActivity((HRPlanningGridActivity)iSrc);
					}
					for (IStepObject iDst : iReplay.targets) {
						iRsv_org.putActivity((HRPlanningGridActivity)iDst);
					}
					iRsv_org.Materialize();

					List<HRPlanningGridActivity> actv_new = iRsv_new.getActivities();
					List<HRPlanningGridActivity> actv_org = iRsv_org.getActivities();
					
					List<HRPlanningGridActivity> currentRemoved = new ArrayList<HRPlanningGridActivity>();
					List<HRPlanningGridActivity> currentAdded = new ArrayList<HRPlanningGridActivity>();
						
					// individua le elementi rimossi
					for (HRPlanningGridActivity iActv1 : actv_new) {
						// contains and indexOf rely on the activity's equals; any activity that
						// equals an existing one is treated as the same slot.
						if (actv_org.contains(iActv1) == false) {
							currentRemoved.add(iActv1);
						}
					}
					
					// individua gli elementi aggiunti
					for (HRPlanningGridActivity iActv1 : actv_org) {
						if (actv_new.contains(iActv1) == false) {
							currentAdded.add(iActv1);
						}
					}
					
					// se un'attività alterato il suo contenuto generale (senza considerare l'identificatore di slot) deve essere consideratat
					// come rimossa nella versione precedente ed aggiunta in quella successiva
					for (HRPlanningGridActivity iActv1 : actv_org) {
						if (actv_new.contains(iActv1) == true) {
							HRPlanningGridActivity iActv2 = actv_new.get(actv_new.indexOf(iActv1));
							if (iActv2.isSameItemElement(iActv1) == false) {
								currentRemoved.add(iActv2);
								currentAdded.add(iActv1);
							}
						}
					}

					step.getRemovedObjects().addAll(currentRemoved);
					step.getAddedObjects().addAll(currentAdded);
				}

				// recupera nel conteggio generale gli oggetti rimossi/aggiunti che non sono attività (se esistono) 
				if (srcRemoved.size() > 0)
					step.getRemovedObjects().addAll(srcRemoved);
				if (srcAdded.size() > 0)
					step.getAddedObjects().addAll(srcAdded);
			}
			// A step whose objects include no grid activities is left unchanged and still returns
			// true.
			return true;
		} catch (Exception e) {
			errors.addError(e);
			return false;
		}
	}

	/**
	 * Raccoglie un insieme di attività di volta in volta sorgenti e destinazione per un replay
	 * del materializzatore.  
	 */
	private static class ReplayItem {
		HRActivityRequirementResolverItem item;
		List<HRPlanningGridActivity> sources;
		List<HRPlanningGridActivity> targets;

		ReplayItem(HRActivityRequirementResolverItem inItem) {
			this.item = inItem;
			this.sources = new ArrayList<HRPlanningGridActivity>(); 
			this.targets = new ArrayList<HRPlanningGridActivity>();
		}
	}
}
