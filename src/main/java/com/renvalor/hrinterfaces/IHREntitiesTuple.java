package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.appmodel.IModule;

import java.util.List;

/**
 * Interface to handle valid tuples of entities (not necessarily "all" entities) to look for structured GTL key <b>entity[tuple] { mandatory[properties] { (strings) } } </b>
 */
public interface IHREntitiesTuple extends IHREntitiesTupleCodes, JSONSerializable, JSONDeserializable {


    /**
     * Index positions follow the order of the entity types in the tuple.
     */
    IHREntityIdent getEntityIdentByIndex(int index);


    /**
     * Entity type at the same index as getEntityIdentByIndex.
     */
    IHREntity.EntityType getEntityTypeByIndex(int index);

    /**
     * Current idents in index order.
     */
    List<IHREntityIdent> getIdents();


    /**
     * Entities the user cannot edit, so their value is sent unchanged.
     */
    List<IHREntity.EntityType> getLockedEntities();


    /**
     * Tells whether this entity is currently locked.
     */
    boolean isEntityLocked(IHREntity.EntityType entity);


    /**
     * Replaces all idents at once from the given list.
     */
    void setIdentsList(IHREntityIdentsList entities);


    /**
     * Users might be unable to edit some entities in order to always send the same value to the server, even when the corresponding interface element is meant to let the user choice
     */
    void lockAllEntities();


    /**
     * Switch _lock_ status for entity border color automatic setting
     *
     * @return lock status; false if input is wrong (not used)
     */
    boolean switchEntityLock(IHREntity.EntityType entity);


    /**
     * Makes every entity editable again.
     */
    void unlockAllEntities();


    /**
     * Sets one entity by its index; the index must be within the tuple's types.
     */
    void setEntityByIndex(int index, IHREntityIdent ic);

    /**
     * Checks the tuple and reports problems through ei.
     */
    boolean validate(errorInfo ei);

    /**
     * @return a copy of this tuple bound to the given container
     */
    IHREntitiesTuple getCopy(IHREntitiesTupleContainer container);


    /**
     * @param index    in entity types (don't care about id name in the server)
     * @param property to list: main (description, address), other property or else (possibly related to a specific mandatory property in a given context)
     * @param ei
     * @return a list of entity idents related somehow to the given property
     */
    List<IHREntityIdent> getEntitiesListByIndex(Context cx, int index, String property, errorInfo ei);


    /**
     * Saves the tuple as a favourite under the given name; the return value reports success.
     */
    boolean addToFavourites(String favourite);


    /**
     * Removes the tuple from favourites; the return value reports success.
     */
    boolean removeFromFavourites();


    /**
     * Tells whether the tuple is currently saved as a favourite.
     */
    boolean isInFavourites();


    /**
     * @return the module to which this tuple is related in application model;
     */
    IModule getModule();


    /**
     * @return the entities tuple is formally and semantically valid (all mandatory property set)
     */
    boolean areAllMandatorySet();
}
