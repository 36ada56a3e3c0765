/*
 * Groups workflow attendance anomalies and turns them into proposed future requests. addAnomaly
 * files each anomaly by person, by a grouping key chosen by the reasons behaviour, by the
 * in-progress request it refers to (or the zero ident), and by date, loading and caching that
 * person-date's shift through getItem. generate_future_request then builds, per group and in date
 * order, one whole-shift request on days whose merged stamp pairs equal the shift's pairs, plus
 * one request per remaining anomaly; with the attached dates behaviour it chains these onto
 * requests ending the day before. Adding or removing anomalies, or changing the dates behaviour,
 * drops the cached requests so the getters rebuild them.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HRRequestIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRStampPairTandA;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HRWFutureRequestHelper
{

    /*
     * definisco il loro comportamento
     */
    
    /**
     * le anomalie sono raggruppate per motivo
     */
    public final static int REASONS_BEHAVIOUR_DISTINGUISHED = 1;
    /**
     * le anomalie sono raggruppate per tipo motivo di destinazione
     */
    public final static int REASONS_BEHAVIOUR_TARGETED = 2;
    /**
     * non importa mischiare i motivi
     */
    public final static int REASONS_BEHAVIOUR_ATTACHED = 3;
    /**
     * Source-only marker for ints meant to hold one of the REASONS_BEHAVIOUR_ values; nothing
     * checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReasonsBehaviour {}
    
    /**
     * vengono generate tante richieste distinte quanti sono i giorni
     */
    public final static int DATES_BEHAVIOUR_DISTINGUISHED = 1;
    /**
     * se una richiesta precedente termina il giorno prima 
     * posso attaccare il suo intervallo di date, altrimenti creo richieste aggiuntive
     */
    public final static int DATES_BEHAVIOUR_ATTACHED = 2;
    /**
     * Source-only marker for ints meant to hold one of the DATES_BEHAVIOUR_ values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DatesBehaviour {}

    /*
     * definisco la chiave nella mappa che mi permette di raggruppare le anomalie
     */
    private class WorkReason
    {
        private HREmployeeReasonHRW w_reason;
        private String w_target_reason_type_id;
        /**
         * Only w_code takes part in equals and hashCode, so two keys with the same code fall into
         * one group even when their reason objects differ.
         */
        private String w_code;
        /**
         * DISTINGUISHED keys by the reason id, TARGETED by the target reason type id, and ATTACHED
         * by the empty string, so under ATTACHED every anomaly of a person shares one key. Any
         * other value leaves all three fields null.
         */
        private WorkReason(HRWorkFlowAttendanceAnomalies anomaly, @ReasonsBehaviour int behaviour)
        {
            switch (behaviour)
            {
                case REASONS_BEHAVIOUR_DISTINGUISHED:
                    w_reason = anomaly.getReason();
                    w_target_reason_type_id = anomaly.getTargetReasonTypeId();
                    w_code = w_reason.getHrReasonId();
                    break;
                case REASONS_BEHAVIOUR_TARGETED:
                    w_reason = null;
                    w_code = w_target_reason_type_id = anomaly.getTargetReasonTypeId();
                    break;
                case REASONS_BEHAVIOUR_ATTACHED:
                    w_reason = null;
                    w_target_reason_type_id = null;
                    w_code = "";
                    break;
            }
        }

        @Override
        public int hashCode()
        {
            return w_code.hashCode();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj instanceof WorkReason)
            {
                WorkReason other = (WorkReason)obj;
                return StringUtilities.Equal(w_code, other.w_code);
            }
            return false;
        }
    }
    
    private @ReasonsBehaviour int reasons_behaviour;
    private @DatesBehaviour    int dates_behaviour;
    
    /**
     * Per person and date, the loaded shift data; filled by getItem when an anomaly is added and
     * read during request generation.
     */
    private Map<IHRPersonInfo, Map<IHRDate, EmployeeDateItem>> items;
    /**
     * Anomalies nested as person, then grouping key, then referenced request ident, then date,
     * then the anomalies of that day.
     */
    private Map<IHRPersonInfo, Map<WorkReason, Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>>>> anomalies;
    
    /**
     * Generated requests by person and grouping key; null means they must be rebuilt before they
     * are read.
     */
    private Map<IHRPersonInfo, Map<WorkReason, List<HRFutureRequest>>> requests;

    private class EmployeeDateItem
    {
        private IHREmployeeDateIdent identity;
        /**
         * Set only when initialize completes without error; until then it stays null.
         */
        public HRWorkFlowAttendanceShifts shift;
        
        public EmployeeDateItem(IHRPersonInfo person, IHRDate date)
        {
            identity = new HREmployeeDateIdent(person.getEmpInfo().getEmpIdent(), date);
        }
        
        /**
         * Loads the workflow shift row for this person and date and reports an error if it is
         * absent. When stamps are not forced it also loads the employee's shift definition and
         * attaches it. this.shift is assigned only after every step succeeds.
         */
        public void initialize(errorInfo err)
        {
            HRWorkFlowAttendanceShifts shift = new HRWorkFlowAttendanceShifts();
            shift.setCompanyId(identity.getEmpIdent().getCompanyId());
            shift.setEmpId(identity.getEmpIdent().getEmpId());
            shift.setItemDate(identity.getDate());
            boolean found = shift.getByPrimaryKey(err);
            if (!err.isAllOk())
                return;
            if (!found)
            {
                err.addError(new errorItem().setNativeErrorMessageId(R.string.workflow_attendance_shift_not_found_error_hrw));
                return;
            }
            // With forced stamps the employee shift lookup is skipped and the row is kept as
            // loaded.
            if (!shift.getHasStampsForced()) {
                HREmployeeShiftHRW emp_shift = new HREmployeeShiftHRW();
                emp_shift.setCompanyId(identity.getEmpIdent().getCompanyId());
                emp_shift.setEmpId(identity.getEmpIdent().getEmpId());
                emp_shift.setShiftId(shift.getShiftId());
                found = emp_shift.getByPrimaryKey(err);
                if (!err.isAllOk())
                    return;
                if (!found)
                {
                    err.addError(new errorItem().setNativeErrorMessageId(R.string.employee_shift_not_found_error_hrw));
                    return;
                }
                shift.shift = emp_shift;
            }
            this.shift = shift;
        }
    }
    
    /**
     * requests is left null here, so the first getter call triggers generation.
     */
    private HRWFutureRequestHelper(@ReasonsBehaviour int reasons_behaviour, @DatesBehaviour int dates_behaviour)
    {
        this.reasons_behaviour = reasons_behaviour;
        this.dates_behaviour = dates_behaviour;
        this.items = new HashMap<>();
        this.anomalies = new HashMap<>();
    }
    
    /**
     * One group per reason and separate requests per day; this is the only combination
     * getMergedAnomalies accepts.
     */
    public static HRWFutureRequestHelper factoryTimelineLister()
    {
        return new HRWFutureRequestHelper(REASONS_BEHAVIOUR_DISTINGUISHED, DATES_BEHAVIOUR_DISTINGUISHED);
    }
    
    /**
     * All of a person's anomalies share one key per referenced request, and matching requests on
     * consecutive days are chained.
     */
    public static HRWFutureRequestHelper factoryRequestByAnomalyHelper()
    {
        return new HRWFutureRequestHelper(REASONS_BEHAVIOUR_ATTACHED, DATES_BEHAVIOUR_ATTACHED);
    }
    
    /**
     * permette di cambiare il comportamento delle date all'interno della richiesta
     * @param datesBehaviour
     */
    public void setDatesBehaviour(@DatesBehaviour int datesBehaviour)
    {
        // Only an actual change of mode drops the cached requests; setting the same mode keeps
        // them.
        if (dates_behaviour != datesBehaviour)
        {
            this.requests = null;
        }
        this.dates_behaviour = datesBehaviour;
    }
    
    /**
     * 
     * @param err
     * @return true se è stato aggiunto, false nel caso di errore
     */
    public boolean addAnomaly(HRWorkFlowAttendanceAnomalies anomaly, errorInfo err)
    {
        if (! canAddAnomaly(anomaly, err))
        {
        	// This error is added on top of anything canAddAnomaly reported.
        	err.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_helper_invalid_anomaly));
            return false;
        }
        IHRPersonInfo personInfo = anomaly.getPersonInfo();

        WorkReason key = new WorkReason(anomaly, reasons_behaviour);
        // Anomalies without an in-progress linked or related request share the zero ident and
        // group together. Those with one are kept apart per request, so their dates never chain
        // across different requests.
        IHRRequestIdent request = HRRequestIdent.zero();
        if (anomaly.getReferencedRequestInfo() != null)
        {
            if (anomaly.hasInProgressLinkedRequest() || anomaly.hasInProgressRelatedRequest())
                request = anomaly.getReferencedRequestInfo().getIdent(); 
        }
        IHRDate itemDate = anomaly.getItemDate();
        // Loads and caches the shift for this person and date. The returned item is not needed
        // here; only the error state decides whether the anomaly is filed, which keeps items and
        // anomalies in step.
        getItem(personInfo, itemDate, err);
        if (err.isAllOk()) {   
            Map<WorkReason, Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>>> map1 = null;
            if (anomalies.containsKey(personInfo))
                map1 = anomalies.get(personInfo);
            else
            {
                map1 = new HashMap<>();
                anomalies.put(personInfo, map1);
            }
            
            Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>> map2 = null;
            if (map1.containsKey(key))
                map2 = map1.get(key);
            else
            {
                map2 = new HashMap<>();
                map1.put(key, map2);
            }
            
            Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>> map3 = null;
            if (map2.containsKey(request))
                map3 = map2.get(request);
            else
            {
                map3 = new HashMap<>();
                map2.put(request, map3);
            }

            List<HRWorkFlowAttendanceAnomalies> list = null;
            if (map3.containsKey(itemDate))
                list = map3.get(itemDate);
            else
            {
                list = new ArrayList<>();
                map3.put(itemDate, list);
            }
            // No duplicate check: adding the same anomaly twice puts it in this list twice.
            list.add(anomaly);
            this.requests = null;
            return true;
        }
        return false;
    }
    
    public boolean canAddAnomaly(HRWorkFlowAttendanceAnomalies anomaly, errorInfo err)
    {
        return true;
    }
    
    /**
     * Removes the anomaly from every list holding it. The result reflects only the last list that
     * contained it, and the request cache is reset whenever it is removed.
     */
    public boolean removeAnomaly(HRWorkFlowAttendanceAnomalies anomaly, errorInfo err)
    {
        boolean removed = false;
        for (IHRPersonInfo personInfo : anomalies.keySet())
        {
            Map<WorkReason, Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>>> map1 = anomalies.get(personInfo);
            for (WorkReason key : map1.keySet())
            {
                Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>> map2 = map1.get(key);
                for (IHRRequestIdent request : map2.keySet())
                {
                    Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>> map3 = map2.get(request);
                    for (IHRDate itemDate : map3.keySet())
                    {
                        List<HRWorkFlowAttendanceAnomalies> list = map3.get(itemDate);
                        if (list.contains(anomaly))
                        {
                            // Removes the first occurrence in this list only. Emptied lists and
                            // maps are left in place, so generation still visits that date with no
                            // anomalies.
                            removed = list.remove(anomaly);
                            // Removed data invalidates any requests already generated.
                            this.requests = null;
                        }
                    }
                }
            }
        }
        return removed;
    }
    
    protected HashSet<HRWorkFlowAttendanceAnomalies> getAllAnomalies()
    {
        // Collects into a HashSet, so the result has no order and an anomaly filed twice appears
        // once, as decided by its equals and hashCode.
        HashSet<HRWorkFlowAttendanceAnomalies> ris = new HashSet<>();
        for (IHRPersonInfo personInfo : anomalies.keySet())
        {
            Map<WorkReason, Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>>> map1 = anomalies.get(personInfo);
            for (WorkReason key : map1.keySet())
            {
                Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>> map2 = map1.get(key);
                for (IHRRequestIdent request : map2.keySet())
                {
                    Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>> map3 = map2.get(request);
                    for (IHRDate itemDate : map3.keySet())
                    {
                        List<HRWorkFlowAttendanceAnomalies> list = map3.get(itemDate);
                        ris.addAll(list);
                    }
                }
            }
        }
        return ris;
    }
    
    protected void generate_future_request() 
    {
        int index;
        // Requests are built once and reused until an add, remove or dates-mode change sets the
        // field back to null.
        if (requests != null)
            return;
        this.requests = new HashMap<>();
        
        for (IHRPersonInfo personInfo : anomalies.keySet())
        {
            IHREmpIdent empIdent = personInfo.getEmpInfo().getEmpIdent();
            Map<WorkReason, Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>>> map1 = anomalies.get(personInfo);
            for (WorkReason key : map1.keySet())
            {
                Map<IHRRequestIdent, Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>>> map2 = map1.get(key);
                for (IHRRequestIdent request : map2.keySet())
                {
                    Map<IHRDate, List<HRWorkFlowAttendanceAnomalies>> map3 = map2.get(request);

                    // inizio la ricerca delle richieste
                    List<IHRDate> all_dates = new ArrayList<>(map3.keySet());
                    // Dates are sorted ascending so the chaining below always meets the earlier
                    // day first.
                    Collections.sort(all_dates);
                    
                    List<HRFutureRequest> final_requests = new ArrayList<>();
                    for(int date_index=0; date_index<all_dates.size(); date_index++)
                    {
                        IHRDate itemDate = all_dates.get(date_index);
                        // Every date here was filed only after getItem succeeded for it, so this
                        // lookup finds a loaded item with its shift set.
                        EmployeeDateItem item = items.get(personInfo).get(itemDate);
                        List<HRWorkFlowAttendanceAnomalies> list = map3.get(itemDate);
                        List<IHRStampPair> pairs = new ArrayList<>();
                        // stato: 0 = senza coppia, 1 = con coppia, 2 = assegnata alla richiesta di turno
                        for (HRWorkFlowAttendanceAnomalies anomaly : list)
                        {
                            // The status lives on the anomaly itself and is reset on each
                            // generation, so a rebuild does not inherit assignments from an
                            // earlier run.
                            anomaly.work_helper_status = 0;
                            if (anomaly.hasStampPair())
                            {
                                anomaly.work_helper_status = 1;
                                IHRStampPair inner = anomaly.getStampPair(anomaly.getItemDate());
                                pairs.add(inner);
                            }
                        }
                        List<IHRStampPair> merged_pairs = HRStampPairTandA.doMergePairs(pairs);
                        List<IHRStampPair> shift_pairs = item.shift.getStampPairs();
                        boolean shift_requested = false;
                        // A whole-shift request is chosen only when the day's merged pairs equal
                        // the shift's pairs one for one in order. For example, merged 08-12 and
                        // 13-17 against shift 08-12 and 13-17 matches; a different count, or any
                        // differing pair, does not. Once match turns false it stays false.
                        if (!merged_pairs.isEmpty() && merged_pairs.size() == shift_pairs.size())
                        {
                            boolean match = true;
                            for (index = 0; index < merged_pairs.size(); index++)
                            {
                                if (!match || !merged_pairs.get(index).equals(shift_pairs.get(index)))
                                {
                                    match = false;
                                }
                            }
                            if (match)
                            {
                                shift_requested = true;
                            }
                        }
                        // ora genero la richiesta in base alle anomalie
                        List<HRFutureRequest> generated_requests = new ArrayList<>(); 
                        if (shift_requested)
                        {
                            // Whole-shift requests use behaviour -1 and cover the single item
                            // date.
                            HRFutureRequest shift_request = new HRFutureRequest(empIdent, itemDate.toOneDayRange(), -1, null);
                            shift_request.work_helper_anomalies = new ArrayList<>();
                            generated_requests.add(shift_request);
                            for (HRWorkFlowAttendanceAnomalies anomaly : list)
                            {
                                // Only anomalies carrying a stamp pair are absorbed into the shift
                                // request; those without one still get their own request below.
                                if (anomaly.work_helper_status == 1)
                                {
                                    anomaly.work_helper_status = 2;
                                    shift_request.work_helper_anomalies.add(anomaly);
                                }
                            }
                        }
                        // Every anomaly not absorbed into the shift request yields its own
                        // request, built by factoryByAnomaly.
                        for (HRWorkFlowAttendanceAnomalies anomaly : list)
                        {
                            if (anomaly.work_helper_status < 2)
                            {
                                HRFutureRequest request_from_anomaly = HRFutureRequest.factoryByAnomaly(anomaly);
                                request_from_anomaly.work_helper_anomalies = new ArrayList<>();
                                request_from_anomaly.work_helper_anomalies.add(anomaly);
                                generated_requests.add(request_from_anomaly);
                            }
                        }
                        // ora il rapporto tra le generated_requests e final_requests 
                        switch (dates_behaviour)
                        {
                            case DATES_BEHAVIOUR_ATTACHED:
                                // final_requests holds only earlier days' requests at this point,
                                // so requests generated for the same day never chain onto each
                                // other.
                                for (HRFutureRequest partial : generated_requests)
                                {
                                    for (HRFutureRequest request_to_extend : final_requests)
                                    {
                                        // A request extends an earlier one only if that one ends
                                        // exactly the day before it starts; one ending on the 4th
                                        // can take a request starting on the 5th.
                                        if (request_to_extend.date_range.getEndDate().equals(partial.date_range.getStartDate().addDays(-1)))
                                        {
                                            // Two whole-shift requests always chain. A behaviour
                                            // -2 request chains only onto a -2 or -3 request with
                                            // identical stamp start and end times.
                                            if ((request_to_extend.behaviour == -1 && partial.behaviour == -1) || 
                                                    ((request_to_extend.behaviour == -2 ||
                                                    request_to_extend.behaviour == -3) && 
                                                    partial.behaviour == -2 && 
                                                    request_to_extend.stamp_pair.getStartTime().equals(partial.stamp_pair.getStartTime()) && 
                                                    request_to_extend.stamp_pair.getEndTime().equals(partial.stamp_pair.getEndTime()))) 
                                            {
                                                // quindi posso accodare le date
                                                request_to_extend.date_range.setEndDate(partial.date_range.getEndDate());
                                                if (request_to_extend.behaviour == -2)
                                                    request_to_extend.behaviour = -3;
                                                request_to_extend.work_helper_anomalies.addAll(partial.work_helper_anomalies);
                                                // Status 1 marks the request as absorbed so the loop
                                                // below skips it, and the break keeps it from
                                                // joining a second earlier request.
                                                partial.work_helper_status = 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                        for (HRFutureRequest partial : generated_requests)
                        {
                            if (partial.work_helper_status < 1)
                                final_requests.add(partial);
                        }
                    }
                    // qui ho tutte le richieste di questo motivo
                    Map<WorkReason, List<HRFutureRequest>> map_1 = null;
                    // Several request idents can share one key, so their requests append to the
                    // same list for that person and key.
                    if (requests.containsKey(personInfo))
                        map_1 = requests.get(personInfo);
                    else
                    {
                        map_1 = new HashMap<>();
                        requests.put(personInfo, map_1);
                    }
                    List<HRFutureRequest> list_8 = null;
                    if (map_1.containsKey(key))
                        list_8 = map_1.get(key);
                    else
                    {
                        list_8 = new ArrayList<>();
                        map_1.put(key, list_8);
                    }
                    list_8.addAll(final_requests);
                }
            }
        }
    }
    
    /**
     * Flattens every person's and key's requests into one list; HashMap iteration gives no set
     * order.
     */
    protected List<HRFutureRequest> getRequests()
    {
        generate_future_request();
        List<HRFutureRequest> ris = new ArrayList<>();
        for (IHRPersonInfo personInfo : requests.keySet())
        {
            Map<WorkReason, List<HRFutureRequest>> map_1 = requests.get(personInfo);
            for (WorkReason key : map_1.keySet())
            {
                List<HRFutureRequest> list = map_1.get(key);
                ris.addAll(list);
            }
        }
        return ris;
    }

    public List<IHRFutureRequestUI> getFutureRequests(){
        generate_future_request();
        List<IHRFutureRequestUI> ris = new ArrayList<>();
        for (IHRPersonInfo personInfo : requests.keySet())
        {
            Map<WorkReason, List<HRFutureRequest>> map_1 = requests.get(personInfo);
            for (WorkReason key : map_1.keySet())
            {
                List<HRFutureRequest> list = map_1.get(key);
                // One provider is built per person and grouping key, holding that group's
                // requests.
                HRFutureRequestProvider listItem = new HRFutureRequestProvider(personInfo);
                for (HRFutureRequest future : list)
                {
                    listItem.addFutureRequest(future);
                }
                ris.add(listItem);
            }
        }
        return ris;
    }

    public List<HRWMergedAnomaly> getMergedAnomalies()
    {
        // Only DISTINGUISHED keys carry the reason object and target type that each merged anomaly
        // needs; the other modes leave them null.
        if (reasons_behaviour != REASONS_BEHAVIOUR_DISTINGUISHED) 
            IllegalConditionException.throwNew();
        generate_future_request();
        List<HRWMergedAnomaly> ris = new ArrayList<>();
        for (IHRPersonInfo personInfo : requests.keySet())
        {
            Map<WorkReason, List<HRFutureRequest>> map_1 = requests.get(personInfo);
            for (WorkReason key : map_1.keySet())
            {
                List<HRFutureRequest> list = map_1.get(key);
                for (HRFutureRequest request : list)
                {
                    ris.add(
                            new HRWMergedAnomaly(
                            personInfo,
                            key.w_reason,
                            key.w_target_reason_type_id,
                            request,
                            request.work_helper_anomalies));
                }
            }
        }
        return ris;
    }
    
    /**
     * Returns the cached item when present; otherwise creates and initializes it. A failed item is
     * returned as null and not cached, so a later call tries again. The person's date map is
     * created even when initialization fails.
     */
    private EmployeeDateItem getItem(IHRPersonInfo person, IHRDate date, errorInfo err)
    {
        Map<IHRDate, EmployeeDateItem> map = null;
        if (items.containsKey(person))
            map = items.get(person);
        else
        {
            map = new HashMap<>();
            items.put(person, map);
        }
        EmployeeDateItem ris = null;
        if (map.containsKey(date))
            ris = map.get(date);
        else
        {
            ris = new EmployeeDateItem(person, date);
            ris.initialize(err);
            if (!err.isAllOk())
                ris = null;
            else
                map.put(date, ris);
        }
        return ris;
    }
}
