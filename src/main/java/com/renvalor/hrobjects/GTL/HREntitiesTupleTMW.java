/*
 * Holds one combination of HR entity identifiers for a company, one per entity type and keyed by
 * that type's HR code, and serves it as a filterable, parcelable list item in the TMWAPP module. A
 * tuple is built by init, which seeds the main entity and adds empty identifiers for the other
 * types, or by getTupleFromQueryAndRequest, which reads the ent_N and desc_eN columns produced by
 * the SQL from addQueryJoinDescription. The static getAll methods choose by filling mode and item
 * kind which reason or dependency lookups to merge, and return null once errorInfo holds an error.
 * Identity rests on tupleKey, which drives equals, hashCode, merge and diff. Display order follows
 * the company's configured entity order and is cached in idents behind the isSorted flag.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHREntityIdentsList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality, hashing and the unique identifier all come from tupleKey alone, so two tuples with the
 * same codes but different descriptions or item kinds count as the same item.
 */
public class HREntitiesTupleTMW implements IFilterable, IFilterableItem, IHRCoordinateObjectTMW, IHREntitiesTuple, Parcelable, IUniqueIdentifiable, IDiffUtilsTarget<HREntitiesTupleTMW> {
    /**
     * Android parceling entry point; createFromParcel delegates to the Parcel constructor, which
     * must read fields in the same order writeToParcel writes them.
     */
    public static final Creator<HREntitiesTupleTMW> CREATOR = new Creator<HREntitiesTupleTMW>() {
        @Override
        public HREntitiesTupleTMW createFromParcel(Parcel in) {
            return new HREntitiesTupleTMW(in);
        }

        @Override
        public HREntitiesTupleTMW[] newArray(int size) {
            return new HREntitiesTupleTMW[size];
        }
    };

    /**
     * Appended to the key once for each position that has no code, so every type keeps a slot;
     * with three types and codes A, empty, C the key is "A|C".
     */
    public  static  final  String DEFAULT_TUPLE_KEY_EMPTY_CODE = "|";

    private  String tupleKey;//concatenazione dei codici
    private  String tupleDescription;//descrizioni concatenate per item view e altre cose utili
    private Map<Integer, IHREntityIdent> identsMap;//chiave è l'hrcode del tipo entity
    /**
     * Values of identsMap in configured entity order; trusted as a cache only while isSorted is
     * true.
     */
    private List<IHREntityIdent> idents;
    /**
     * Cleared by setEntityByIndex and on unparceling so that getSortedIdents rebuilds idents from
     * identsMap.
     */
    private boolean isSorted = false;
    /**
     * Ordinary, unproductive or event tuple; stays null unless set, and the parcel stores it as
     * its HR code string.
     */
    private IHRTimesheetItemData.ItemKind itemKind;
    /**
     * Selects which company's entities manager supplies order and configuration in
     * getSortedIdents, toStringNoMainEntity, areAllMandatorySet, getCopy and getEntityTypeByIndex.
     */
    private String company_id;

    /**
     * Leaves identsMap null; callers must assign it (init, getTupleFromQueryAndRequest,
     * setIdentsMap or getCopy) before any method that reads the map.
     */
    public HREntitiesTupleTMW () {
        super();
    }

    protected HREntitiesTupleTMW(Parcel in) {
        // The map size is written first, so it is read first and bounds the loop of key and ident
        // pairs.
        int mapSize = in.readInt();
        // TreeMap keeps the HR code keys in ascending order, which is the order writeToParcel
        // walks them.
        this.identsMap = new TreeMap<>();
        for(int i = 0; i < mapSize; i++) {
            int key = in.readInt();
            IHREntityIdent value = in.readParcelable(IHREntityIdent.class.getClassLoader());
            this.identsMap.put(key, value);
        }
        this.tupleKey = in.readString();
        // idents is not parceled, so the flag is reset to force a rebuild from the restored map.
        this.isSorted = false;
        String itemKind = in.readString();
        // A null item kind travels as a null string and comes back as null rather than being
        // looked up.
        this.itemKind = itemKind == null ? null : IHRTimesheetItemData.ItemKind.fromHRCode(itemKind);
        this.tupleDescription = in.readString();
        this.company_id = in.readString();
        // Rebuilds idents right away so getFilterTarget, which reads idents directly, works on a
        // restored tuple; it needs company_id, so it runs after the last read.
        getSortedIdents();
    }

    /**
     * Inizia una tupla per l'azienda passata, fissa il main ent e riempie con l'identificativo vuoto gli altri tipi abilitati
     * (solo quelli con quantità abilitate se checkEnabled è true)
     */
    public static HREntitiesTupleTMW init(String company_id, IHREntity.EntityType mainEnt, boolean checkEnabled, IHRRequest.RequestSource source, IHREntityIdent mainEntIdent) {
        HREntitiesTupleTMW entitiesTuple = new HREntitiesTupleTMW();
        entitiesTuple.setCompanyId(company_id);
        entitiesTuple.identsMap = new TreeMap<>();
        // The main entity is placed first and taken as given, whatever the configuration says
        // about its type.
        entitiesTuple.identsMap.put(mainEnt.getHRcode(), mainEntIdent);
        ArrayList<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getEntitiesManager(company_id).getEntities();
        IHREntityIdent emptyIdent;
        for (int i = 0; i < entities.size(); i ++) {
            // Skipping the main type keeps mainEntIdent from being overwritten by an empty
            // identifier.
            if (entities.get(i).getType() != mainEnt) {
                // A type gets an empty slot when quantities are enabled for the source, or, with
                // checkEnabled false, when the type is merely enabled for the source; with
                // checkEnabled true only the quantity check counts.
                if ((!checkEnabled && entities.get(i).getConfig().isEnabled(source)) || entities.get(i).getConfig().isQuantityEnabled(source)) {
                    // Each slot receives its own empty identifier instance.
                    emptyIdent = HREntityIdent.empty(AppConfiguration.getModel().getModule("TMWAPP"));
                    entitiesTuple.identsMap.put(entities.get(i).getType().getHRcode(), emptyIdent);
                }
            }
        }

        return entitiesTuple;
    }

    /**
     * Uses the Teamwork_Diary source with checkEnabled false, so every type enabled for that
     * source gets an empty slot.
     */
    public static HREntitiesTupleTMW init(String company_id, IHREntity.EntityType mainEnt, IHREntityIdent mainEntIdent) {
        return init(company_id, mainEnt,false, IHRRequest.RequestSource.Teamwork_Diary,mainEntIdent );
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public Map<Integer, IHREntityIdent> getIdentsMap() {
        return identsMap;
    }

    public void setIdentsMap(Map<Integer, IHREntityIdent> identsMap) {
        this.identsMap = identsMap;
    }

    public String getTupleKey() {
        return tupleKey;
    }

    public void setTupleKey(String tupleKey) {
        this.tupleKey = tupleKey;
    }

    public IHRTimesheetItemData.ItemKind getItemKind() {
        return itemKind;
    }

    public void setItemKind(IHRTimesheetItemData.ItemKind itemKind) {
        this.itemKind = itemKind;
    }

    public String getTupleDescription() {
        return tupleDescription;
    }

    /**
     * No checks are made; every tuple validates.
     */
    @Override
    public boolean validate(errorInfo errorToFill) {
        return true;
    }

    @Override
    public int hashCode() {
        // A null or empty key hashes to 0, so all keyless tuples share one hash and merge and diff
        // treat them as matches.
        if (StringUtilities.isEmpty(this.tupleKey)) return 0;
        return this.tupleKey.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof HREntitiesTupleTMW) {
            HREntitiesTupleTMW other = (HREntitiesTupleTMW) obj;
            // Only tupleKey is compared; two tuples with null keys are equal.
            result = this.tupleKey == null ? other.tupleKey == null : this.tupleKey.equals(other.tupleKey);
        }
        return result;
    }

    @Override
    public String getFilterTarget() {
        // Concatenates each identifier's code and description, in idents order and with no
        // separator, into the text the filter searches; idents must already be set or sorted.
        StringBuilder searchTarget = new StringBuilder();
        Iterator<IHREntityIdent> it = idents.iterator();
        while (it.hasNext()) {
            IHREntityIdent ident = it.next();
            searchTarget.append(ident.getCode()).append(ident.getDescription());
        }
        return searchTarget.toString();
    }

    @Override
    public IModule getModule() {
        // Every configuration lookup in this class goes through the TMWAPP module.
        return AppConfiguration.getModel().getModule("TMWAPP");
    }

    public void setIdents (List<IHREntityIdent> selectableIdents) {
        // The list is stored as given and isSorted is left as it is, so if it is already true
        // getSortedIdents returns this list unchanged.
        idents = selectableIdents;
    }

    /**
     * Walks the company's configured entities in order and takes the identsMap entry for each
     * type's HR code, so types missing from the map are skipped and map entries for unconfigured
     * types are dropped; the result is cached until setEntityByIndex clears isSorted.
     */
    public List<IHREntityIdent> getSortedIdents () {
        List<IHREntityIdent> list;
        if (isSorted) list = idents;
        else {
            list = new ArrayList<>();
            ArrayList<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)getModule().getModuleConfig()).getEntitiesManager(company_id).getEntities();
            for (int i = 0; i < entities.size(); i ++) {
                int key = entities.get(i).getType().getHRcode();
                if (this.identsMap.containsKey(key)) list.add(identsMap.get(key));
            }
            idents = list;
            isSorted = true;
        }
        return list;
    }

    /**
     * Puts SELECT DISTINCT before the columns and joins from addQueryJoinDescription, giving one
     * row for each distinct entity combination, and for each worked type too when grouping by it.
     */
    public static StringBuilder getQueryString(String company_id, String queryScript, String subQueryId, IModule module, boolean groupByWorkedType) {
        // creo una query che genera le tuple di entità distinte con le descrizioni delle entità
        return new StringBuilder()
                .append(" select distinct")
                .append(addQueryJoinDescription(company_id, queryScript, subQueryId, module, false, groupByWorkedType));
    }

    /**
     * Same as getQueryString but restricted to types whose quantities are enabled for
     * Teamwork_Diary, with no worked type column.
     */
    public static StringBuilder getQueryStringForDiaryQuantities(String company_id, String queryScript, String subQueryId, IModule module) {
        // creo una query che genera le tuple di entità distinte con le descrizioni delle entità
        return new StringBuilder()
                .append(" select distinct")
                .append(addQueryJoinDescription(company_id, queryScript, subQueryId, module, true, false));
    }

    /**
     * Emits the column list, FROM clause and LEFT JOINs, without the SELECT keyword, for
     * queryScript aliased as subQueryId. Full mode selects ent_1 to ent_N, N being the number of
     * GTL entity types; diary-quantity mode selects only columns of types with Teamwork_Diary
     * quantities enabled. The description columns and joins follow the configured entities,
     * filtered the same way.
     */
    protected static String addQueryJoinDescription(String company_id, String queryScript, String subQueryId, IModule module, boolean onlyDiaryQuantities, boolean groupByWorkedType) {
        StringBuilder sb = new StringBuilder();
        int maxEntitiesCount = IHREntity.EntityType.valuesGTL().length;
        List<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)module.getModuleConfig()).getEntitiesManager(company_id).getEntities();
        // select + inner query
        if (!onlyDiaryQuantities) {
            // Column numbers are positions 1 to N, which getTupleFromQueryAndRequest reads back
            // over the same range; with subQueryId "q" and N=2 this gives "q.ent_1 as ent_1,
            // q.ent_2 as ent_2".
            for (int index = 1; index <= maxEntitiesCount; index ++) {
                if (index > 1) sb.append(",");
                sb.append("\n " + subQueryId + ".ent_" + index);
                sb.append(" as ent_" + index);
            }
        } else {
            // si aggiungono al query string solo le entità per cui le quantità sono abilitate/richieste (rispetto all'agent mobile teamwork diary)
            List<String> components = new ArrayList<>();
            // Here the column number is the type's HR code rather than the loop index, so the
            // inner query must expose ent_<hrcode> columns.
            for (int index = 0; index < entities.size(); index ++) {
                int key = entities.get(index).getType().getHRcode();
            if (entities.get(index).getConfig().isQuantityEnabled(IHRRequest.RequestSource.Teamwork_Diary)) components.add("\n " + subQueryId + ".ent_" + key + " as ent_" + key);
            }
            // Comma-joined; if no type has quantities enabled nothing is appended here.
            sb.append(StringUtilities.join(",", components));
        }

        if (groupByWorkedType) {
            // Added with a leading comma so it follows the entity columns already written.
            sb.append("," + subQueryId + ".worked_type_id as worked_type_id");
        }
        for (int index = 0; index < entities.size(); index ++) {
            int key = entities.get(index).getType().getHRcode();
            if (!onlyDiaryQuantities || entities.get(index).getConfig().isQuantityEnabled(IHRRequest.RequestSource.Teamwork_Diary))  {
                // coalesce prefers the description for the row's own company (alias eKa), then the
                // one for company '000000' (eKz), then an empty string; for key 3 the column is
                // desc_e3.
                sb.append("\n" + ",coalesce(e" + key + "a.entity_description,e" + key + "z.entity_description,'') as desc_e" + key);
            }
        }
        //inner query
        sb.append("\n from (" + queryScript + ") " + subQueryId);
        // joins con le descrizioni delle entità (azienda corrente e azienda '000000')
        for (int index = 0; index < entities.size(); index ++) {
            int key = entities.get(index).getType().getHRcode();
            // The same entity description table is joined twice for each type, which is why every
            // alias embeds the key.
            String entityDescTableName = HREntity.getTableNameSTATIC();
            if (!onlyDiaryQuantities || entities.get(index).getConfig().isQuantityEnabled(IHRRequest.RequestSource.Teamwork_Diary)) {
                // Matches on the row's company, entity_type_id equal to the HR code and
                // entity_value equal to that type's ent_<key> column.
                sb.append("\n" + " left join " + entityDescTableName + " e" + key + "a on e" + key + "a.company_id = " + subQueryId + ".company_id and e" + key + "a.entity_type_id = " + key + " and e" + key + "a.entity_value = " + subQueryId + ".ent_" + key);
                // The '000000' join supplies shared descriptions when the company has none; both
                // are left joins, so rows without any description are kept.
                sb.append("\n" + " left join " + entityDescTableName + " e" + key + "z on e" + key + "z.company_id = " + "'000000'" + " and e" + key + "z.entity_type_id = " + key + " and e" + key + "z.entity_value = " + subQueryId + ".ent_" + key);
            }
        }
        return sb.toString();
    }

    protected static HREntitiesTupleTMW getTupleFromQuery(String company_id, DbQuery query) {
        // Reads the current row without request defaults, so every empty column becomes an empty
        // marker in the key.
        return getTupleFromQueryAndRequest(company_id, query, null);
    }

    /**
     * Probes ent_1 to ent_N and desc_e1 to desc_eN on the current row, N being the number of GTL
     * entity types. A non-empty code becomes an identifier stored under its position and appended
     * to the key. An empty code is replaced by the request's entity value and description when the
     * request's entity type HR code equals that position; otherwise the empty marker is appended.
     * Only the request supplies company_id.
     */
    protected static HREntitiesTupleTMW getTupleFromQueryAndRequest(String company_id, DbQuery query, IHRRequestTMW fromRequest) {
        HREntitiesTupleTMW item = new HREntitiesTupleTMW();
        List<IHREntityIdent> idents = new ArrayList<>();
        int maxEntitiesCount = IHREntity.EntityType.valuesGTL().length;
        StringBuilder sb = new StringBuilder();
        Map<Integer, IHREntityIdent> identsMap = new TreeMap<>();
        for (int index = 1; index <= maxEntitiesCount; index ++) {
            IHREntityIdent ident;
            String code = query.getValue("ent_" + index, "");
            if (!StringUtilities.isEmpty(code)) {
                String description = query.getValue("desc_e" + index, "");
                // Normalizes an empty or missing description to "" before building the identifier.
                if (StringUtilities.isEmpty(description)) description = "";
                ident = new HREntityIdent(code, description, AppConfiguration.getModel().getModule("TMWAPP"));
                idents.add(ident);
                sb.append(code);
                if (!identsMap.containsKey(index)) {
                    identsMap.put(index, ident);
                }
            } else {
                // If ent_2 is empty and the request's type has HR code 2 with value "X", the key
                // gets "X" in that slot instead of "|".
                if (fromRequest != null && fromRequest.getEntityTypeId().getHRcode() == index) {
                    String defaultCode = fromRequest.getEntityValue();
                    String defaultDescription = fromRequest.getEntityDescription();
                    ident = new HREntityIdent(defaultCode, defaultDescription, AppConfiguration.getModel().getModule("TMWAPP"));
                    idents.add(ident);
                    sb.append(defaultCode);
                    if (!identsMap.containsKey(index)) {
                        identsMap.put(index, ident);
                    }
                } else {
                    sb.append(DEFAULT_TUPLE_KEY_EMPTY_CODE);
                }
            }
        }
        if (fromRequest != null) {
            item.setCompanyId(fromRequest.getCompanyId());
        }
        // isSorted stays false, so a later getSortedIdents replaces this row-order list with the
        // configured order.
        item.setIdents(idents);
        item.setTupleKey(sb.toString());
        item.setIdentsMap(identsMap);
        return item;
    }

    /**
     * Budget mode collects ordinary tuples only when budget from relations is allowed. Diary adds
     * ordinary tuples when relations are allowed and unproductive ones when absence is allowed.
     * Any other mode gives an empty list. An error in errorInfo turns the result into null.
     */
    private static List<HREntitiesTupleTMW> getAllEntitiesTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode fillingMode, boolean onlyPrefilledTuple, boolean onlyArrearsTuple, errorInfo error) {
        List<HREntitiesTupleTMW> tuples = new ArrayList<>();
        switch (fillingMode) {
            case Budget:
                if (companyConfigTMW.getAllowBudgetFromRelations()) {
                    addAllIfNotNull(tuples, getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, fillingMode, onlyPrefilledTuple, onlyArrearsTuple,IHRTimesheetItemData.ItemKind.Ordinary, error));
                }
                break;
            case Diary:
                if (companyConfigTMW.getAllowRelations()) {
                    addAllIfNotNull(tuples, getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, fillingMode, onlyPrefilledTuple, onlyArrearsTuple,IHRTimesheetItemData.ItemKind.Ordinary, error));
                }
                // The error check stops the absence lookup after a failed productive lookup.
                if (error.isAllOk() && companyConfigTMW.getAllowAbsence()) {
                    addAllIfNotNull(tuples, getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, fillingMode, onlyPrefilledTuple, onlyArrearsTuple,IHRTimesheetItemData.ItemKind.Unproductive, error));
                }
                break;
            default:
                break;
        }
        if (!error.isAllOk()) tuples = null;
        return tuples;
    }

    private static void addAllIfNotNull(List<HREntitiesTupleTMW> target, List<HREntitiesTupleTMW> source) {
        // Lets callers chain lookups that return null on error without checking each result.
        if (source != null) target.addAll(source);
    }

    /**
     * Event and Unproductive kinds come from the reasons lookup, while Ordinary and Overtime come
     * from the dependencies lookup driven by filling mode; any other kind gives null, as does an
     * error in errorToFill.
     */
    private static List<HREntitiesTupleTMW> getAllEntitiesTupleByItemKind(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode fillingMode, boolean onlyPrefilledTuple, boolean onlyArrears, IHRTimesheetItemData.ItemKind kind, errorInfo errorToFill) {
        List<HREntitiesTupleTMW> tuples = new ArrayList<>();
        switch (kind) {
            case Event:
            case Unproductive:
                List<HREntitiesTupleTMW> absenceTupleList = HREntityReasonsTMW.getAllEntitiesTupleReasons(companyConfigTMW, onlyPrefilledTuple, onlyArrears, errorToFill);
                tuples.addAll(absenceTupleList);
                break;
                // Per i tipi sotto, servono i tipi dipendenti per modalità di inserimento
            case Ordinary:
            case Overtime:
                List<HREntitiesTupleTMW> productiveTupleList = HREntityDependenciesTMW.getEntitiesTupleByFillingMode(companyConfigTMW, fromRequest, fillingMode, onlyPrefilledTuple, onlyArrears, errorToFill);
                tuples.addAll(productiveTupleList);
                break;
            default:
                tuples = null;
                break;
        }
        if (!errorToFill.isAllOk()) tuples = null;
        return tuples;
    }

    private static List<HREntitiesTupleTMW> getAllPrefilledTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Prefilled tuples of every kind the configuration allows for the mode, excluding arrears.
        return getAllEntitiesTuple(companyConfigTMW, fromRequest, mode,true, false, errorToFill);
    }

    private static List<HREntitiesTupleTMW> getAllPrefilledProductiveTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Ordinary prefilled tuples; unlike getAllEntitiesTuple this does not check the relations
        // flag, so the caller must.
        return  getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, mode, true, false, IHRTimesheetItemData.ItemKind.Ordinary, errorToFill);
    }

    private static List<HREntitiesTupleTMW> getAllPrefilledUnProductiveTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Unproductive prefilled tuples, without checking the absence flag.
        return getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, mode, true, false, IHRTimesheetItemData.ItemKind.Unproductive, errorToFill);
    }

    private static List<HREntitiesTupleTMW> getAllViewableTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Tuples that are neither prefilled nor arrears, for every kind the configuration allows.
        return getAllEntitiesTuple(companyConfigTMW, fromRequest, mode, false , false, errorToFill);
    }

    public static List<HREntitiesTupleTMW> getAllProductiveViewableTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Gives an empty list when relations are not allowed; otherwise the ordinary lookup
        // result, which is null on error.
        List<HREntitiesTupleTMW> tuples = new ArrayList<>();

        if (companyConfigTMW.getAllowRelations()) {
            tuples = getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, mode, false, false, IHRTimesheetItemData.ItemKind.Ordinary, errorToFill);
        }
        return tuples;
    }

    private static List<HREntitiesTupleTMW> getAllEventViewableTuple( HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Event tuples, neither prefilled nor arrears.
        return getAllEntitiesTupleByItemKind( companyConfigTMW, fromRequest, mode, false, false, IHRTimesheetItemData.ItemKind.Event, errorToFill);
    }

    private static List<HREntitiesTupleTMW> getAllUnproductiveViewableTuple( HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, IHRFillingModeTMW.Mode mode, errorInfo errorToFill) {
        // Unproductive tuples, neither prefilled nor arrears.
        return getAllEntitiesTupleByItemKind( companyConfigTMW, fromRequest, mode, false, false, IHRTimesheetItemData.ItemKind.Unproductive, errorToFill);
    }

    public static List<HREntitiesTupleTMW> getAllArrearsTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, errorInfo errorToFill) {
        // Arrears tuples always use Diary mode, so both the relations and absence flags apply.
        return getAllEntitiesTuple(companyConfigTMW, fromRequest, IHRFillingModeTMW.Mode.Diary, false, true, errorToFill);
    }

    public static List<HREntitiesTupleTMW> getAllArrearsProductiveTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, errorInfo errorToFill) {
        // Ordinary arrears tuples in Diary mode, without checking the relations flag.
        return getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, IHRFillingModeTMW.Mode.Diary, false, true, IHRTimesheetItemData.ItemKind.Ordinary, errorToFill);
    }

    public static List<HREntitiesTupleTMW> getAllArrearsUnProductiveTuple(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW_Diary fromRequest, errorInfo errorToFill) {
        // Unproductive arrears tuples in Diary mode, without checking the absence flag.
        return getAllEntitiesTupleByItemKind(companyConfigTMW, fromRequest, IHRFillingModeTMW.Mode.Diary, false, true, IHRTimesheetItemData.ItemKind.Unproductive, errorToFill);
    }

    /**
     * Metodo per ottenere l'insieme di tuple di entità disponibili per un inserimento non prefillato (di tipo viewable)
     *<p>Dipendenze con configurazioni relative e tipologia di modulo richiesta</p>
     * @param companyConfigTMW La configurazione per filtri contestuali
     * @param fillingMode Modalità di riempimento del modulo
     * @param fromRequest Request per recuperare tipologia di codice default
     * @param errorToFill L'errore da riempire
     * @return le tuple disponibili, null in caso di errore
     */
    public static List<HREntitiesTupleTMW> getAllViewableTupleByConfig(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode fillingMode, errorInfo errorToFill) {
        List<HREntitiesTupleTMW> tuples = new ArrayList<>();

        // Budget uses only productive tuples; Diary with absence allowed goes through
        // getAllViewableTuple, which checks the relations flag before adding ordinary tuples.
        switch (fillingMode) {
            case Budget:
                addAllIfNotNull(tuples, getAllProductiveViewableTuple(companyConfigTMW, fromRequest, fillingMode, errorToFill));
                break;
            case Diary:
                // se l'impostazione di assenza è false allora utilizzo solo le tuple produttive, altrimenti ...
                if (!companyConfigTMW.getAllowAbsence())
                    addAllIfNotNull(tuples, getAllProductiveViewableTuple(companyConfigTMW, fromRequest, fillingMode, errorToFill));
                else addAllIfNotNull(tuples, getAllViewableTuple(companyConfigTMW, fromRequest, fillingMode, errorToFill));
                break;
            default:
                break;
        }
        //verifica processi critici e flush errore. Ritornare null su errore!
        if (!errorToFill.isAllOk()) tuples = null;
        return tuples;
    }

    /**
     * Metodo per ottenere l'insieme di tuple di entità disponibili per un inserimento prefillato.
     *<p>Dipendenze con configurazioni relative e tipologia di modulo richiesta</p>
     * @param companyConfigTMW La configurazione per filtri contestuali
     * @param fromRequest Request per filtri secondari
     * @param fillingMode La tipologia di modulo richiesto
     * @param errorToFill L'errore da riempire
     * @return le tuple disponibili, null in caso di errore
     */
    public static List<HREntitiesTupleTMW> getAllPrefilledTupleByConfig(HRCompanyConfigTMW companyConfigTMW, IHRRequestTMW fromRequest, IHRFillingModeTMW.Mode fillingMode, errorInfo errorToFill) {
        List<HREntitiesTupleTMW> tuples = new ArrayList<>();

        // se l'impostazione di assenza è false allora utilizzo solo le tuple produttive, altrimenti ...
        if (!companyConfigTMW.getAllowAbsence()) {
            if (companyConfigTMW.getAllowRelations()) {
                addAllIfNotNull(tuples, getAllPrefilledProductiveTuple(companyConfigTMW, fromRequest, fillingMode, errorToFill));
            }
        } else addAllIfNotNull(tuples, getAllPrefilledTuple(companyConfigTMW, fromRequest, fillingMode, errorToFill));
        //verifica processi critici e flush errore. Ritornare null su errore!
        if (!errorToFill.isAllOk()) tuples = null;
        return tuples;
    }

    @Override
    public int getUniqueIdentifier() {
        // Same value as hashCode, so it depends only on tupleKey.
        return hashCode();
    }

    /**
     * Returns a new list with all of first, then each tuple of second whose key hash matches no
     * tuple in first; with first keys [K1] and second [K1, K2] the result is [K1, K2]. Duplicates
     * within second are all kept, because each one is compared only against first.
     */
    public static List<HREntitiesTupleTMW> merge(List<HREntitiesTupleTMW> first, List<HREntitiesTupleTMW> second) {
        List<HREntitiesTupleTMW> merged = new ArrayList<>(first);
        Iterator i = second.iterator();
        while (i.hasNext()) {
            HREntitiesTupleTMW tuple = (HREntitiesTupleTMW) i.next();
            boolean duplicate = false;
            Iterator it = first.iterator();
            while (it.hasNext()) {
                HREntitiesTupleTMW aux = (HREntitiesTupleTMW) it.next();
                if (tuple.hashCode() == aux.hashCode()) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) merged.add(tuple);
        }
        return merged;
    }

    /**
     * Returns a copy of first without every tuple whose key hash appears in second; first [K1, K2,
     * K3] and second [K2] give [K1, K3]. For each element of second only the first matching tuple
     * of first is targeted, and remove finds it by equals, that is by tupleKey.
     */
    public static List<HREntitiesTupleTMW> diff(List<HREntitiesTupleTMW> first, List<HREntitiesTupleTMW> second) {
        List<HREntitiesTupleTMW> diff = new ArrayList<>(first);
        boolean diffFound = false;
        HREntitiesTupleTMW tmpEntityTuple = null;
        Iterator i = second.iterator();

        while (i.hasNext()) {
            HREntitiesTupleTMW tuple = (HREntitiesTupleTMW) i.next();

            Iterator it = first.iterator();
            while (it.hasNext()) {
                HREntitiesTupleTMW aux = (HREntitiesTupleTMW) it.next();
                if (tuple.hashCode() == aux.hashCode()) {
                    diffFound = true;
                    tmpEntityTuple = aux;
                    break;
                }
            }
            if (diffFound) {
                diff.remove(tmpEntityTuple);
            }
            // Reset for each element of second so that an earlier match does not trigger another
            // removal.
            diffFound = false;
        }

        return diff;
    }

    public boolean isEmpty() {
        // A tuple is empty while its key is null or empty, even if identsMap has entries, until
        // buildTupleKey or setTupleKey runs.
        return StringUtilities.isEmpty(tupleKey);
    }

    /**
     * Crea la descrizione della tupla (concatenazione con separatore delle descrizioni delle sole entità che non sono il main entity)
     * @param mainEnt tipo del main entity da escludere
     */
    public void buildTupleDescription(IHREntity.EntityType mainEnt) {
        // The newline separator puts each description on its own line in the item view title.
        tupleDescription = toStringNoMainEntity(mainEnt, "\n");
    }

    /**
     * Ricostruisco la chiave interna della tupla
     */
    public void buildTupleKey () {
        StringBuilder key = new StringBuilder();
        // Positions run from 1 to N, N being the number of GTL entity types, and are looked up as
        // HR codes in identsMap; a map {1: A, 3: C} with N=3 gives "A|C".
        for (int index = 1; index <= IHREntity.EntityType.valuesGTL().length; index ++) {
            // A present identifier with an empty code also yields the marker, so it keys the same
            // as a missing one.
            if (!identsMap.containsKey(index) || identsMap.get(index).getCode().length() <= 0) {
                key.append(DEFAULT_TUPLE_KEY_EMPTY_CODE);
            } else {
                key.append(identsMap.get(index).getCode());
            }
        }
        tupleKey = key.toString();
    }

    /**
     * Recupera una stringa con le descrizione di tutte le entità tranne quella appartenente allo stesso tipo del main ent
     * @return le descrizioni unite dal separatore, stringa vuota se non ce ne sono
     */
    public String toStringNoMainEntity(IHREntity.EntityType mainEnt, String separator) {
        List<String> descriptions = new ArrayList<>();
        ArrayList<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)getModule().getModuleConfig()).getEntitiesManager(company_id).getEntities();
        // Configured order is used, so descriptions appear in the same order as getSortedIdents.
        for (int index = 0; index < entities.size(); index ++) {
            int key = entities.get(index).getType().getHRcode();
            if (key != mainEnt.getHRcode() && getIdentsMap().containsKey(key)) descriptions.add(getIdentsMap().get(key).getDescription());
        }
        return descriptions.size() > 0 ? StringUtilities.join(separator, descriptions) : "";
    }

    public boolean isWholeDayAbsence() {
        // The three kind checks all return false when itemKind is null.
        return getItemKind() == IHRTimesheetItemData.ItemKind.Event;
    }

    public boolean isUnProductive() {
        return getItemKind() == IHRTimesheetItemData.ItemKind.Unproductive;
    }

    public boolean isAbsence() {
        return isWholeDayAbsence() || isUnProductive();
    }

    @Override
    public String getItemViewTitle(Context context) {
        // Null until buildTupleDescription runs or a description is restored from a parcel.
        return tupleDescription;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public void setEntityByIndex(int index, IHREntityIdent ident) {
        // The index is a position in the company's configured entity list and is translated to
        // that type's HR code; tupleKey and tupleDescription are not updated, so callers rebuild
        // them if needed.
        identsMap.put(getEntityTypeByIndex(index).getHRcode(), ident);
        // Forces getSortedIdents to rebuild idents on its next call.
        isSorted = false;
    }

    @Override
    public List<IHREntity.EntityType> getLockedEntities() {
        // Entity locking is not supported: nothing is reported as locked and the lock methods
        // change nothing.
        return null;
    }

    @Override
    public boolean isEntityLocked(IHREntity.EntityType entityType) {
        return false;
    }

    @Override
    public boolean switchEntityLock(IHREntity.EntityType entityType) {
        return false;
    }

    @Override
    public void lockAllEntities() {

    }

    @Override
    public void unlockAllEntities() {

    }

    @Override
    public boolean areAllMandatorySet() {
        // Every configured type present in the map must have a non-empty code; types absent from
        // the map are not required, so an empty map passes.
        ArrayList<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)getModule().getModuleConfig()).getEntitiesManager(company_id).getEntities();
        boolean allMandatorySet = true;
        for (int index = 0; index < entities.size(); index ++) {
            int key = entities.get(index).getType().getHRcode();
            if (identsMap.containsKey(key)) {
                if (StringUtilities.isEmpty(identsMap.get(key).getCode())) {
                    allMandatorySet = false;
                }
                // Stops at the first type with an empty code, since the result can no longer
                // change.
                if (!allMandatorySet) break;
            }
        }
        return allMandatorySet;
    }

    @Override
    public List<IHREntityIdent> getIdents() {
        // Returned in configured entity order, rebuilt if the cache is stale.
        return getSortedIdents();
    }

    @Override
    public void setIdentsList(IHREntityIdentsList identsList) {
        // List positions are taken as configured positions, so item 0 fills the first configured
        // type; the list must be no longer than the configured entity list.
        int size = identsList.getIdentsList().size();
        for (int index = 0; index < size; index ++) {
            this.setEntityByIndex(index, identsList.getIdentsList().get(index));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // JSON is not supported here: toJSON gives null and fromJSON reports failure.
        return null;
    }

    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        return false;
    }

    @Override
    public List<String> getCodes() {
        List<String> codes = new ArrayList<>();
        // Codes come in configured order and include empty ones, one for each present identifier.
        for (IHREntityIdent ident: getSortedIdents()) {
            codes.add(ident.getCode());
        }
        return codes;
    }

    @Override
    public IHREntitiesTuple getCopy(IHREntitiesTupleContainer container) {
        // Identifiers are copied by configured position through setEntityByIndex, so positions map
        // back to the same configured types. tupleKey, description and item kind are not carried
        // over.
        HREntitiesTupleTMW tuple = new HREntitiesTupleTMW();
        tuple.company_id = company_id;
        tuple.identsMap = new TreeMap<>();
        ArrayList<HREntitiesMgr.EntityItem> entities = ((HRModuleConfigGTL_TMW)getModule().getModuleConfig()).getEntitiesManager(company_id).getEntities();
        for (int index = 0; index < entities.size(); index ++) {
            int key = entities.get(index).getType().getHRcode();
            // The copy holds the same identifier objects as this tuple, not duplicates of them.
            if (identsMap.containsKey(key)) tuple.setEntityByIndex(index, identsMap.get(key));
        }
        return tuple;
    }

    @Override
    public IHREntityIdent getEntityIdentByIndex(int index) {
        // The index counts only types present in the map, so it lines up with getEntityTypeByIndex
        // only when every configured type has an entry.
        return getSortedIdents().get(index);
    }

    @Override
    public List<IHREntityIdent> getEntitiesListByIndex(Context context, int index, String currentCode, errorInfo error) {
        // Lists the candidate identifiers for the type at that configured position over the full
        // min-max date range.
        return HREntity.getEntitiesListByIndexTMW(getEntityTypeByIndex(index), HRvalues.DateTime.getMinMaxDateRange(), error);
    }

    @Override
    public IHREntity.EntityType getEntityTypeByIndex(int index) {
        // Throws when the index is outside the configured entity list, as List.get does.
        return ((HRModuleConfigGTL_TMW)getModule().getModuleConfig()).getEntitiesManager(company_id).getEntities().get(index).getType();
    }

    @Override
    public boolean isInFavourites() {
        // Favourites are not supported for tuples; every favourites call reports false.
        return false;
    }

    @Override
    public boolean addToFavourites(String filePath) {
        return false;
    }

    @Override
    public boolean removeFromFavourites() {
        return false;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the map size, key and ident pairs in ascending HR code order, then tupleKey, item
        // kind code, description and company id; idents and isSorted are not written, and
        // identsMap must be non-null.
        dest.writeInt(this.identsMap.size());
        Iterator<Map.Entry<Integer, IHREntityIdent>> it = this.identsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, IHREntityIdent>  entry = it.next();
            int key = entry.getKey();
            IHREntityIdent value = entry.getValue();
            dest.writeInt(key);
            dest.writeParcelable(value, flags);
        }
        dest.writeString(this.tupleKey);
        dest.writeString(itemKind == null ? null : itemKind.getHRcode());
        dest.writeString(this.tupleDescription);
        dest.writeString(company_id);
    }

    @Override
    public boolean isItemTheSame(HREntitiesTupleTMW item) {
        // Same item means the same tupleKey.
        return equals(item);
    }

    @Override
    public boolean isContentTheSame(HREntitiesTupleTMW item) {
        // Returns false for every item, so any comparison of contents reports a change.
        return false;
    }

    @Override
    public String getItemIdentity() {
        // The decimal form of the key hash; every keyless tuple gives "0".
        return String.valueOf(hashCode());
    }
}
