package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.GTL.IHREntity;

public interface IHREntitiesTupleContainer {


    /**
     * Date against which the entity values are resolved.
     */
    IHRDate getReferenceDate();


    /**
     * @param entity that you need to know the current value of
     * @return entity code value, or an empty string if entity value is not controlled by current note
     */
    String onEntityGet(IHREntity.EntityType entity);


    /**
     * @param entity to set a value to
     * @param code   that you want to be updated
     */
    void onEntitySet(IHREntity.EntityType entity, String code);
}
