/*
 * Keeps an ordered list of entity idents, one per position of the entity list from
 * getEntitiesMgr(), along with a list of locked entity types, and reports every write to its
 * container. The constructor creates both lists and stores the container and module provider, then
 * calls the subclass's initialize(); Java runs this before the subclass constructor body, so
 * subclass fields are not yet assigned at that point. Writes go through the four-argument
 * setEntityByIndex. It can skip locked types, runs the subclass's checkEntity on the entry and its
 * children, and resets entries that fail. It then passes the entity type and code to the
 * container's onEntitySet.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHREntityIdentsList;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntityIdent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HREntitiesTupleAbs<T extends IHREntitiesTupleContainer> implements IHREntitiesTuple {

    protected String section_id;
    /**
     * Position i holds the ident for the entity at index i of getEntitiesMgr().getEntities();
     * every loop here indexes both lists with the same counter and takes its length from this
     * list.
     */
    protected List <IHREntityIdent> idents;
    /**
     * Entity types that the public setter leaves untouched; lockAllEntities and unlockAllEntities
     * replace this list object rather than editing it.
     */
    protected List <IHREntity.EntityType> lockedEntities;
    protected T tupleContainer;
    protected IHRModuleEntitiesProvider moduleConfig;

    protected HREntitiesTupleAbs(T container, IHRModuleEntitiesProvider module, String section_id){
        tupleContainer = container;
        this.idents = new ArrayList<IHREntityIdent>();
        this.lockedEntities = new ArrayList<IHREntity.EntityType>();
        this.moduleConfig = module;
        this.section_id = section_id;

        // initialize() runs last so the lists, container and module provider already exist when
        // the subclass fills them.
        initialize();
    }

    protected abstract HREntitiesMgr getEntitiesMgr();
    /**
     * Called by setFromContainer after a bare ident holding only the container's code has been
     * stored at index.
     */
    protected abstract HREntityIdent decodeEntity(int index);
    public abstract HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviour(IHREntity.EntityType entityType);
    /**
     * Takes only an index, so it judges whatever ident is stored there at that moment;
     * setEntityByIndex stores the new ident before calling it.
     */
    protected abstract boolean checkEntity(int index);

    protected abstract void initialize();

    public T getTupleContainer(){ return tupleContainer; }

    /**
     * Rebuilds each existing position from the container. It reads the code for that entity type
     * and stores it as a bare ident. decodeEntity then turns it into a full ident, which is stored
     * with locks ignored and no checks, so the container is called back with the decoded code.
     * Only positions already in idents are visited, so an empty list loads nothing.
     */
    protected void setFromContainer(IHREntitiesTupleContainer container){
        HREntitiesMgr entitiesMgr = this.getEntitiesMgr();

        for (int i = 0; i < this.idents.size(); i++){
            HREntitiesMgr.EntityItem entityIte = entitiesMgr.getEntities().get(i);

            String code = container.onEntityGet(entityIte.getType());
            IHREntityIdent ident = HREntityIdent.empty(this.getModule());
            ident.setCode(code);
            this.idents.set(i, ident);

            setEntityByIndex(i, decodeEntity(i), true, true);
        }
    }

    /**
     * setAlsoIfLocked lets the caller overwrite a locked type; onlySetRequested skips the entity
     * and child checks. A null ident becomes an empty one, so the container's onEntitySet at the
     * end always receives that ident's code.
     */
    protected void setEntityByIndex(int index, IHREntityIdent entityIdent, boolean setAlsoIfLocked, boolean onlySetRequested){
        HREntitiesMgr.EntityItem entityIte = this.getEntitiesMgr().getEntities().get(index);

        boolean isLocked = this.isEntityLocked(entityIte.getType());

        if (!setAlsoIfLocked && isLocked)
            return;


        if (entityIdent == null){
            entityIdent = HREntityIdent.empty(this.getModule());
        }

        this.idents.set(index, entityIdent);


        // Checks run against the ident just stored; if it fails, the position is reset to an empty
        // ident before the children are checked.
        if (!onlySetRequested) {
            //check entity
            if (!checkEntity(index)) {
                //reset ident
                entityIdent = HREntityIdent.empty(this.getModule());
                this.idents.set(index, entityIdent);
            }

            // verifiche sui figli
            if (entityIte.getChildrenIndexes() != null) {
                // A child that fails its check is cleared through the two-argument overload, which
                // respects locks and recurses into that child's own children. If the child is
                // locked and the caller did not override locks, the parent is emptied instead. For
                // example, parent 0 has locked child 1, and child 1 fails after parent 0 is set:
                // idents[0] becomes empty and child 1 keeps its value.
                for (Integer childNdx : entityIte.getChildrenIndexes()) {
                    if (!checkEntity(childNdx)) {

                        IHREntity.EntityType entityChildCod = this.getEntityTypeByIndex(childNdx);
                        boolean childEntityIsLocked = this.isEntityLocked(entityChildCod);

                        if (setAlsoIfLocked || !childEntityIsLocked) {
                            setEntityByIndex(childNdx, HREntityIdent.empty(this.getModule()));
                        } else { //aggiorno il parent reimpostando l'id del children precedente
                            entityIdent = HREntityIdent.empty(this.getModule());
                            this.idents.set(index, entityIdent);
                        }
                    }
                }
            }
        }
        // Mantengo il collegamento con il container
        tupleContainer.onEntitySet(entityIte.getType(), entityIdent.getCode());
    }

    /**
     * Applies the given list positionally through the lock-respecting, checked setter, so locked
     * positions keep their value; the given list's size, not idents, bounds the loop.
     */
    @Override
    public void setIdentsList(IHREntityIdentsList identsList){

            int itemsCount = identsList.getIdentsList().size();
        for(int i=0; i< itemsCount; i++){
            IHREntityIdent entityIdent = identsList.getIdentsList().get(i);

            this.setEntityByIndex(i, entityIdent);

        }
    }

    /**
     * Adds only when absent, so this path never puts the same type in twice.
     */
    protected void addLockedEntities(IHREntity.EntityType entityType){
        if (!this.lockedEntities.contains(entityType))
            this.lockedEntities.add(entityType);
    }

    /**
     * Public setter: locked types are skipped and the entity and child checks always run.
     */
    @Override
    public void setEntityByIndex(int index, IHREntityIdent entityIdent){
        setEntityByIndex(index, entityIdent, false, false);
    }

    protected abstract boolean isEntityMandatory(IHREntity.EntityType entityType);

    @Override
    public boolean areAllMandatorySet(){
        if (this.idents == null)
            return false;

        HREntitiesMgr entitiesMgr = this.getEntitiesMgr();
        HREntitiesMgr.EntityItem entityIte = null;

        for(int i = 0; i < this.idents.size(); i++){

            entityIte = entitiesMgr.getEntities().get(i);

            if (this.isEntityMandatory(entityIte.getType())){
                if (this.idents.get(i).getCode().equals("")){ //unset
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public List <IHREntityIdent> getIdents(){
        return this.idents;
    }

    @Override
    public IModule getModule(){ return moduleConfig.getModule(); }

    @Override
    public IHREntityIdent getEntityIdentByIndex(int index){
        return idents.get(index);
    }

    @Override
    public IHREntity.EntityType getEntityTypeByIndex(int index){
        return this.getEntitiesMgr().getEntityTypeByIndex(index);
    }

    @Override
    public boolean isEntityLocked(IHREntity.EntityType entityType){
        if (this.lockedEntities == null)
            return false;
        return this.lockedEntities.contains(entityType);
    }

    @Override
    public boolean switchEntityLock(IHREntity.EntityType entityType){
        if (this.lockedEntities == null)
            return false;

        if (this.lockedEntities.remove(entityType))
            return false; //has been removed

        this.lockedEntities.add((entityType));

        return true; //has been added
    }

    @Override
    public List<IHREntity.EntityType> getLockedEntities(){
        return this.lockedEntities;
    }

    @Override
    public void lockAllEntities(){
        ArrayList<IHREntity.EntityType> list = new ArrayList<IHREntity.EntityType>();
        for(int i = 0; i < this.idents.size(); i++){
            list.add(this.getEntityTypeByIndex(i));
        }
        this.lockedEntities = list;
    }

    @Override
    public void unlockAllEntities(){
        // Also swaps in a new list object rather than clearing the old one.
        this.lockedEntities = new ArrayList<IHREntity.EntityType>();
    }

    @Override
    public boolean validate(errorInfo errorInfo){
        boolean ret = true;

        HREntitiesMgr entitiesMgr = getEntitiesMgr();

        for(int i = 0; i < this.idents.size(); i++){

            IHREntity.EntityType curETCode = this.getEntityTypeByIndex(i);
            boolean isMandatory = this.isEntityMandatory(curETCode);

            if (isMandatory && this.idents.get(i).getCode().equals("")) {

                errorItem eItem = new errorItem();
                eItem.setNativeErrorMessageIdWithParams( R.string.entity_mandatory, entitiesMgr.getEntityCaptionByIndex(i) );
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setTag(this.idents.get(i).hashCode());

                errorInfo.addError(eItem);

                ret = false;
            }
        }

        return ret;
    }

    @Override
    public IHREntitiesTuple getCopy(IHREntitiesTupleContainer newTupleContainer){

        HREntitiesTuple copyTuple = new HREntitiesTuple(newTupleContainer, this.getModule());

        for(int i = 0; i < this.idents.size(); i++){
            copyTuple.setEntityByIndex(i, this.getEntityIdentByIndex(i));
        }

        return copyTuple;
    }

    @Override
    public JSONObject toJSON() throws JSONException{
        // TODO: [HRMob] da implementare
        return null;

    }

    @Override
    public boolean fromJSON(JSONObject jTuple) throws JSONException{
        // TODO: [HRMob] da implementare
        return true;
    }

    @Override
    public List<String> getCodes() {
        List<String> ret = new ArrayList<String>();
        for(IHREntityIdent strId: idents)
            ret.add(strId.getCode());
        return ret;
    }

    @Override
    public boolean addToFavourites(String favouriteName){
        // TODO: [HRMob] da implementare
        return false;
    }

    @Override
    public boolean removeFromFavourites(){
        // TODO: [HRMob] da implementare
        return false;
    }

    @Override
    public boolean isInFavourites(){
        // TODO: [HRMob] da implementare
        return false;
    }
}
