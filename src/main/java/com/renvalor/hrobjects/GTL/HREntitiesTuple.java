/*
 * Keeps one entity identifier per entity configured in the module's GTL entities manager, with
 * slot index i matching entity i of that manager, plus a list of locked entity types. Writes to a
 * slot go through the private setEntityByIndex. It skips locked slots unless forced, checks the
 * slot and its children with the manager, clears children that no longer fit, and then reports the
 * final code to each registered tuple container through onEntitySet. Containers also supply the
 * reference date and, through setFromContainer, the codes. Favourites, mandatory checks, calendar
 * titles and the JSON round trip all read the same idents list.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHREntityIdentsList;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gestisce l'insieme di entita' (identificatori) di un modulo GTL,
 * con la gestione delle entita' bloccate e dei preferiti.
 */
public class HREntitiesTuple implements IHREntitiesTuple, IZCalendarEventGroup {

    /**
     * Keys read by fromJSON and written by toJSON.
     */
    final private static String JSON_MODULE = "moduleCode";
    final private static String JSON_ENTITIES_IDENTS = "entities";
    final private static String JSON_DATE = "date";

    final private static String JSON_IS_GTL = "isGtl";
    final private static String JSON_IS_TSH = "isTsh";

    private IHRDate refDate;
    /**
     * Lazily takes the first non-null reference date among the containers and caches it. Once it
     * is non-null, later containers cannot change it; while all are null it stays null and is
     * searched again on the next call.
     */
    public IHRDate getRefDate() {
        if (refDate == null)
              refDate = checkDate();

        return refDate;
    }

// ---------------------------------------------------------------

    private ArrayList<IHREntitiesTupleContainer> tupleContainersList;
    /**
     * Slot i holds the ident for the entity type that getEntityTypeByIndex(i) returns, so order
     * matters and slots are replaced in place, never inserted.
     */
    private ArrayList<IHREntityIdent> idents;

    // Costruttori
    public HREntitiesTuple() {
        // Module and moduleConfig stay null here until fromJSON sets them, so any method that
        // reaches the entities manager needs fromJSON to run first.
        this.tupleContainersList = new ArrayList<IHREntitiesTupleContainer>();
        this.idents = new ArrayList<IHREntityIdent>();
    }
    public HREntitiesTuple(IModule module, IHRDate refDate) {
        this.tupleContainersList = new ArrayList<IHREntitiesTupleContainer>();
        this.idents = new ArrayList<IHREntityIdent>();
        this.module = module;
        // The module's config must be an HRModuleConfigGTL, otherwise the cast throws
        // ClassCastException.
        this.moduleConfig = (HRModuleConfigGTL) module.getModuleConfig();
        // A null lock list means nothing is locked: switchEntityLock does nothing and returns
        // false, and getValuesForLockedEntities returns null.
        this.lockedEntities = null;

        this.refDate = refDate;

        // Adds one empty ident per configured entity, but only when the list is still empty.
        checkIdents();
    }
    public HREntitiesTuple(IHREntitiesTupleContainer tupleContainer, IModule module) {
        this.tupleContainersList = new ArrayList<IHREntitiesTupleContainer>();
        this.tupleContainersList.add(tupleContainer);
        this.idents = new ArrayList<IHREntityIdent>();
        this.module = module;
        this.moduleConfig = (HRModuleConfigGTL) module.getModuleConfig();
        this.lockedEntities = null;

        // May be null; getRefDate then falls back to scanning the containers.
        this.refDate = tupleContainer.getReferenceDate();

        checkIdents();
    }
    public HREntitiesTuple(ArrayList<IHREntitiesTupleContainer> tupleContainers, IModule module) {
        // The caller's list is kept by reference, so later addEntityTupleContainer calls also grow
        // that list.
        this.tupleContainersList = tupleContainers;
        this.idents = new ArrayList<IHREntityIdent>();
        this.module = module;
        this.moduleConfig = (HRModuleConfigGTL) module.getModuleConfig();
        this.lockedEntities = null;

        // The list must not be empty, or get(0) throws.
        this.refDate = tupleContainers.get(0).getReferenceDate();

        checkIdents();
    }

    public ArrayList<IHREntitiesTupleContainer> getTupleContainersList() { return tupleContainersList; }

    public void addEntityTupleContainer(IHREntitiesTupleContainer tupleContainer) {
        this.tupleContainersList.add(tupleContainer);
    }
    public void addEntityTupleContainers(List<? extends  IHREntitiesTupleContainer> tupleContainers) {
        this.tupleContainersList.addAll(tupleContainers);
    }

    /**
     * Leaves no slots at all, and checkIdents is not called, so index-based setters fail until
     * slots are loaded again, for example by fromJSON.
     */
    public void reset() { this.idents = new ArrayList<IHREntityIdent>(); }

    @Override
    public List<IHREntityIdent> getIdents() { return this.idents; }

    @Override
    public List<String> getCodes() {
        List<String> dest = new ArrayList<String>();

        for(IHREntityIdent ident : idents)
            dest.add(ident.getCode());

        return dest;
    }

// ---------------------------------------------------------------

    // IHREntitiesTuple

        // Modulo proprietario

    private IModule module;
    @Override
    public IModule getModule() { return module; }

        // Entità bloccate

    private ArrayList<IHREntity.EntityType> lockedEntities;
    @Override
    public List<IHREntity.EntityType> getLockedEntities() { return lockedEntities; }
    public void setLockedEntities(ArrayList<IHREntity.EntityType> lockedEntities) {
        this.lockedEntities = lockedEntities;
    }
    @Override
    public void lockAllEntities() {
        ArrayList<IHREntity.EntityType> interimArray = new ArrayList<IHREntity.EntityType>();
        // Locks the type of each existing slot, replacing the previous lock list object.
        for(int i = 0; i < idents.size(); i++)
            interimArray.add(getEntityTypeByIndex(i));
        setLockedEntities(interimArray);
    }
    @Override
    public void unlockAllEntities() {
        // Uses an empty list rather than null, so switchEntityLock can add locks again afterwards.
        setLockedEntities(new ArrayList<IHREntity.EntityType>());
    }
    /**
     * A null map resets the locks to an empty list and leaves codes alone. Otherwise, first each
     * slot whose type is a key becomes locked, even when its value is null. Then each non-null
     * value's code is copied into the slot and decoded. Example: with {A -> ident "X", B -> null},
     * A and B are locked, slot A is decoded from "X", and slot B keeps its current ident. It
     * returns the same list object held in the field.
     */
    public ArrayList<IHREntity.EntityType> buildLockedEntitiesFromValues(HashMap<IHREntity.EntityType, HREntityIdent> entitiesThatShouldBeLocked) {

        if (entitiesThatShouldBeLocked == null) {
            this.lockedEntities = new ArrayList<IHREntity.EntityType>();
        } else {
            if (this.lockedEntities == null)
                this.lockedEntities = new ArrayList<IHREntity.EntityType>();
            else
                this.lockedEntities.clear();

            // Valorizzo la lista delle entita' locked
            for (int idxEntity=0; idxEntity < idents.size(); idxEntity++) {
                IHREntity.EntityType currentEntityType = getEntityTypeByIndex(idxEntity);
                if (entitiesThatShouldBeLocked.containsKey(currentEntityType))
                    this.lockedEntities.add(currentEntityType);
            }

            // Imposto i codici - trattandosi di condizioni preconfigurate, queste NON ESEGUONO conseguenze sulle entita' interne!!!
            HREntitiesMgr entitiesMgr = this.moduleConfig.getEntitiesManager();
            for (int idxEntity=0; idxEntity < idents.size(); idxEntity++) {
                IHREntity.EntityType currentEntityType = getEntityTypeByIndex(idxEntity);

                if (entitiesThatShouldBeLocked.containsKey(currentEntityType)) {
                    HREntityIdent currentEntityIdent = entitiesThatShouldBeLocked.get(currentEntityType);

                    if (currentEntityIdent != null) {
                        String entityCode = currentEntityIdent.getCode();
                        // Changes the code on the ident object already in the slot, before it is
                        // replaced with the decoded one.
                        this.idents.get(idxEntity).setCode(entityCode);

                        // Cerco di decodificarla, senza troppi controlli e codice
                        IHREntityIdent decodedParent = entitiesMgr.decodeEntity(this, idxEntity);
                        // Forced, so it overrides the lock just set above. Child recursion is
                        // skipped, so children are neither checked nor cleared.
                        this.setEntityByIndex(idxEntity, decodedParent, true, true);
                    }
                }
            }
        }

        return lockedEntities;
    }
    public HashMap<IHREntity.EntityType, HREntityIdent> getValuesForLockedEntities() {
        // Returns null when there is no lock list. Otherwise it maps each locked slot's type to
        // its ident, which is the shape buildLockedEntitiesFromValues accepts back.
        if (this.lockedEntities != null) {
            HashMap<IHREntity.EntityType, HREntityIdent> destObj = new HashMap<IHREntity.EntityType, HREntityIdent>();

            HREntitiesMgr entitiesMgr = this.moduleConfig.getEntitiesManager();
            for (int entityIndex = 0; entityIndex < idents.size(); entityIndex++) {
                // Assumes the manager lists at least as many entities as there are slots.
                HREntitiesMgr.EntityItem currentEntity = entitiesMgr.getEntities().get(entityIndex);
                IHREntity.EntityType currentEntityType = currentEntity.getType();

                if (this.isEntityLocked(currentEntityType))
                    destObj.put(currentEntityType, (HREntityIdent) this.idents.get(entityIndex));
            }

            return destObj;

        }   // if != null

        return null;
    }
    @Override
    public boolean isEntityLocked(IHREntity.EntityType entityType) {
        return (lockedEntities != null && lockedEntities.contains(entityType));
    }
    public boolean isEntityLocked(int entityIndex) { return isEntityLocked(this.getEntityTypeByIndex(entityIndex)); }
    /**
     *
     * @param entityType
     * @return Ritorna lo stato finale della Entita' (TRUE: BLOCCATA. FALSE: NON BLOCCATA)
     */
    @Override
    public boolean switchEntityLock(IHREntity.EntityType entityType) {    // Ritorna se il locker e' Attivo (e quindi e' Bloccato!!!)
        // With no lock list nothing is toggled. Example: if type A is locked, remove succeeds and
        // the method returns false (now unlocked); calling it again adds A and returns true.
        if (lockedEntities == null) return false;

        if (lockedEntities.remove(entityType)) {
            // Tolto! NON bloccata.
            return false;
        } else {
            // Non era bloccata. La blocco!
            lockedEntities.add(entityType);
            return true;
        }

    }

    @Override
    public IHREntity.EntityType getEntityTypeByIndex(int entityIndex) { return this.moduleConfig.getEntitiesManager().getEntityTypeByIndex(entityIndex); }
    public int getEntityIndexByType(IHREntity.EntityType entityType) { return this.moduleConfig.getEntitiesManager().getEntityIndexByType(entityType); }

// ---------------------------------------------------------------

    private HRModuleConfigGTL moduleConfig;

    private void checkIdents() {
        // Fills slots only when none exist, so lists loaded from JSON keep their own length.
        if (idents.size() == 0) {
            for (int i = 0; i < moduleConfig.getEntitiesManager().getEntities().size(); i++)
                idents.add(HREntityIdent.empty(this.module));
        }
    }
    private IHRDate checkDate() {
        // Returns the first non-null container date; with no containers, or only null dates, it
        // returns null.
        for (IHREntitiesTupleContainer tupleContainer : tupleContainersList) {
            if (tupleContainer.getReferenceDate() != null)
                return tupleContainer.getReferenceDate();
        }

        return null;
    }

    @Override
    public void setEntityByIndex(int entityIndex, IHREntityIdent entityIdent) {
        // Public entry point: never forced and with child checks, so locked slots are silently
        // left unchanged.
        setEntityByIndex(entityIndex, entityIdent, false, false);
    }

    // Il metodo pubblico richiama il metodo interno senza forzare i settaggi
    private void setEntityByIndex(int entityIndex, IHREntityIdent entityIdent, boolean forceSetEntity, boolean skipRecursivityOnChildren) {

        HREntitiesMgr.EntityItem parentEntity = this.moduleConfig.getEntitiesManager().getEntities().get(entityIndex);
        IHREntity.EntityType parentEntityType = parentEntity.getType();
        boolean isParentLocked = isEntityLocked(parentEntityType);

        if (forceSetEntity || (! isParentLocked)) {
            // il parent non e' stato bloccato. Devo lavorarci!

            // - Parent

            // Se l'identificatore e' null NON genero uno exception (come sarebbe legittimo), ma lo setto per scemo come vuoto
            if (entityIdent == null) {
                // A null ident is stored as an empty one rather than throwing, so the slots never
                // hold null.
                entityIdent = HREntityIdent.empty(this.module);
            }

            // Imposto l'identificatore
            idents.set(entityIndex, entityIdent);

            if (! skipRecursivityOnChildren) {

                // Controllo il parent
                boolean isParentEntityValid = this.moduleConfig.getEntitiesManager().checkEntity(this, entityIndex);
                // A parent that the manager rejects for the current tuple is emptied before its
                // children are checked.
                if (!isParentEntityValid) {
                    entityIdent = HREntityIdent.empty(this.module);
                    idents.set(entityIndex, entityIdent);
                }

                // - Children

                // Distruggo i figli...
                if (parentEntity.getChildrenIndexes() != null) {
                    ArrayList<Integer> childrenIndexes = parentEntity.getChildrenIndexes();

                    // Each child is checked against the parent now in place. An invalid unlocked
                    // child is cleared through the public setter, which repeats this process for
                    // its own children. An invalid locked child wins instead, and the parent is
                    // emptied. The loop goes on afterwards, so later children are checked against
                    // that emptied parent.
                    for (int childIndex : childrenIndexes) {
                        // se il figlio e' incongruente con la parent lo setto per scemo come vuoto
                        boolean isChildValid = this.moduleConfig.getEntitiesManager().checkEntity(this, childIndex);

                        if (!isChildValid) {
                            // Verifico lo stato della figlia
                            boolean isChildBlocked = isEntityLocked(childIndex);

                            if (forceSetEntity || (! isChildBlocked)) {
                                // Distruggo il figlio incongruente
                                setEntityByIndex(childIndex, HREntityIdent.empty(this.module));
                            } else {
                                // Il figlio e' bloccato: svuoto il parent
                                entityIdent = HREntityIdent.empty(this.module);
                                idents.set(entityIndex, entityIdent);
                            }
                        }
                    }
                }

            }   // if (! skipRecursivityOnChildren)

            // Segnalo all'esterno il passaggio...
            if (this.tupleContainersList != null) {
                // Reports the final code, which may be the empty one. Because cleared children
                // call this setter recursively first, containers hear about child changes before
                // the parent's.
                for (IHREntitiesTupleContainer tupleContainer : tupleContainersList)
                     tupleContainer.onEntitySet(parentEntity.getType(), entityIdent.getCode());
            }

        }   // if (forceSetEntity || (! isParentLocked))

    }

    public String getFormattedText(Context ctx) {
        // Joins the non-blank descriptions, one per line.
        final List<String> dest = getCalendarEventGroupTitles(ctx);
        return StringUtilities.join("\n", dest);
    }

// ---------------------------------------------------------------

    @Override
    public IHREntityIdent getEntityIdentByIndex(int entityIndex) {
        return idents.get(entityIndex);
    }

    @Override
    public List<IHREntityIdent> getEntitiesListByIndex(Context ctx, int entityIndex, String srcString, errorInfo error) {
        return this.moduleConfig.getEntitiesManager().getEntitiesListByIndex(ctx, this, entityIndex, srcString, error);
    }

    @Override
    public boolean addToFavourites(String description) {
        errorInfo error = new errorInfo();
        // ArrayList.clone copies the list but not the idents in it.
        ArrayList<IHREntityIdent> cloned = (ArrayList<IHREntityIdent>) this.idents.clone();

        // The short-circuit means the manager is not called at all when a mandatory slot has no
        // code.
        return areAllMandatorySet() && ((HRModuleConfigGTL)this.module.getModuleConfig()).getEntitiesManager().addToFavourites(cloned, description, error);
    }
    @Override
    public boolean removeFromFavourites() {
        errorInfo error = new errorInfo();
        ArrayList<IHREntityIdent> cloned = (ArrayList<IHREntityIdent>) this.idents.clone();

        return ((HRModuleConfigGTL)this.module.getModuleConfig()).getEntitiesManager().removeFromFavourites(cloned, error);
    }
    @Override
    public boolean isInFavourites() {
        if (this.idents == null) return false;
        errorInfo error = new errorInfo();

        return ((HRModuleConfigGTL)this.module.getModuleConfig()).getEntitiesManager().inFavourites(this.idents, error);
    }

// ---------------------------------------------------------------

        // Check

    @Override
    public boolean areAllMandatorySet() {
        // Returns false only when idents is null. With no slots it returns true. Otherwise it
        // returns false at the first mandatory slot whose code is "".
        boolean retValue = false;

        if (this.idents != null) {
            retValue = true;    // Lo assumo settato fino a prova contraria

            HREntitiesMgr entitiesMgr = this.moduleConfig.getEntitiesManager();
            for (int idxEntity=0; idxEntity < this.idents.size(); idxEntity++) {

                if (entitiesMgr.isEntityMandatoryByIndex(idxEntity)) {
                    // Quell'attivita' e' obbligatoria

                    if (getEntityCodeByIndex(idxEntity).equals("")) {
                        // quell'attivita' non e' definita
                        return false;
                    }
                }
            }
        }

        return retValue;
    }

    public String getEntityCodeByIndex(int entityIndex) { return this.idents.get(entityIndex).getCode(); }

    @Override
    public void setIdentsList(IHREntityIdentsList identsListFrom) {
        // Goes through the public setter, so locked slots are skipped and children are checked.
        // The source must not have more entries than this tuple has slots.
        int count = identsListFrom.getIdentsList().size();
        for (int i = 0; i < count; i++)
             setEntityByIndex(i, identsListFrom.getIdentsList().get(i));
    }

    @Override
    public IHREntitiesTuple getCopy(IHREntitiesTupleContainer newTupleContainer) {
        // The new tuple gets empty slots and only the given container, then receives the same
        // ident objects, not clones, through the public setter. Its own locks start null, so
        // nothing is skipped in it.
        HREntitiesTuple destObj = new HREntitiesTuple(newTupleContainer, this.module);

        for(int i = 0; i < idents.size(); i++)
            destObj.setEntityByIndex(i, this.getEntityIdentByIndex(i));

        return destObj;
    }

    @Override
    public boolean validate(errorInfo errorResult) {
        boolean isValid = true;

        HREntitiesMgr entitiesMgr = this.moduleConfig.getEntitiesManager();
        // Unlike areAllMandatorySet, this checks every slot and adds one error per missing
        // mandatory entity instead of stopping at the first.
        for (int i = 0; i < idents.size(); i++) {

               // Controllo se il campo è obbligatorio
               if (entitiesMgr.isEntityMandatoryByIndex(i)) {
                      if (this.getEntityCodeByIndex(i).equals("")) {
                          errorItem error = new errorItem();
                          error.setNativeErrorMessageIdWithParams(R.string.entity_mandatory, entitiesMgr.getEntityCaptionByIndex(i));
                          errorResult.addError(error);
                          isValid = false;
                      }
                }
        }

        return isValid;
    }

// ---------------------------------------------------------------

    public void setFromContainer(IHREntitiesTupleContainer tupleContainer) {
        // For each slot, the code comes from the container and is decoded, and the result is
        // stored without force and without child checks. setCode runs before the lock check, so a
        // locked slot's ident still takes the container's code; only the replacement by the
        // decoded ident is skipped. Unlocked slots report the code back to every container.
        HREntitiesMgr entitiesMgr = this.moduleConfig.getEntitiesManager();
        for (int i = 0; i < idents.size(); i++) {
            IHREntity.EntityType currentEntityType = entitiesMgr.getEntities().get(i).getType();
            String currentCode = tupleContainer.onEntityGet(currentEntityType);

            IHREntityIdent currentEntityIdent = idents.get(i);
            currentEntityIdent.setCode(currentCode);

            // Cerco di decodificarla, senza troppi controlli e codice
            IHREntityIdent decodedParent = entitiesMgr.decodeEntity(this, i);
            this.setEntityByIndex(i, decodedParent, false, true);
        }
    }

// ---------------------------------------------------------------

    @Override
    public int getCalendarEventGroupId() {
        // L'id dell'"evento" e' l'hash della join di tutti i codici
        String joinedDescActivityIdents = StringUtilities.join(";", this.getCodes());
        return joinedDescActivityIdents.hashCode();
    }

    @Override
    public List<String> getCalendarEventGroupTitles(Context ctx) {
        final List<String> dest = new ArrayList<String>();

        for(IHREntityIdent ident : idents) {
            // Descriptions that are blank after trimming are left out of the titles.
            final String description = ident.getDescription().trim();
            if (! StringUtilities.isEmpty(description))
                  dest.add(description);
        }

        return dest;
    }

    // --------

    public List<String> getUserString(Context ctx) {
        return getUserStringINTERNAL(ctx, false);
    }
    public List<String> getUserStringOnlySelected(Context ctx) {
        return getUserStringINTERNAL(ctx, true);
    }
    /**
     * When onlySelectedItems is true, slots with an empty code are skipped. Each remaining slot
     * gives one string built from the entity caption and the ident description through a string
     * resource.
     */
    protected List<String> getUserStringINTERNAL(Context ctx, boolean onlySelectedItems) {
        final List<String> dest = new ArrayList<String>();

        if (idents != null) {
            final HREntitiesMgr entitiesManager = this.moduleConfig.getEntitiesManager();

            for(int i = 0; i < idents.size(); i++) {
                // Se richiesto, aggiungo solo le entita' con un codice
                boolean mustAddItem = true;
                if (onlySelectedItems)
                      mustAddItem = (! getEntityCodeByIndex(i).equals(""));

                if (mustAddItem) {
                    final String formatted = ctx.getString(R.string.formatted_entities_tuple__caption_and_description_user_string, entitiesManager.getEntityCaptionByIndex(i), getEntityIdentByIndex(i).getDescription());
                    dest.add(formatted);
                }
            }
        }

        return dest;
    }

    // --------

    @Override
    public boolean fromJSON(JSONObject srcJson) throws JSONException
    {
        // The old slots are dropped, and the JSON array fully decides the new slot count and
        // order.
        idents.clear();

        JSONArray arr = srcJson.getJSONArray(JSON_ENTITIES_IDENTS);
        for (int i = 0; i < arr.length(); i++)
        {
            HREntityIdent item = new HREntityIdent() ;
            item.fromJSON(arr.getJSONObject(i));
            idents.add(item);
        }

        // recupero modulo

        module = AppConfiguration.getModel().getModule(srcJson.getString(JSON_MODULE));

        this.moduleConfig = (HRModuleConfigGTL) this.module.getModuleConfig();
        this.lockedEntities = null;

        // The date must be an ISO 8601 string.
        this.refDate = HRDate.parseISO8601(srcJson.getString(JSON_DATE));

        // Adds empty slots only if the JSON array had none. Failures surface as JSONException,
        // since the method itself always returns true.
        checkIdents();
        return true;
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject res = new JSONObject();

        JSONArray arr = new JSONArray();
        for (IHREntityIdent entIdent : idents)
        {
            arr.put(entIdent.toJSON());
        }
        res.put(JSON_ENTITIES_IDENTS, arr);
        res.put(JSON_MODULE, module.getModuleCode());
        // Writes the refDate field directly, not getRefDate(), so a date that would come only from
        // the containers is not looked up here.
        res.put(JSON_DATE, refDate);
        return res;
    }
}
