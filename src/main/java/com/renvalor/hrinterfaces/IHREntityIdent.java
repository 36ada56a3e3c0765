/*
 * Code and description pair for an entity such as a location or department. It can be used as a
 * filterable, selectable and diffable list item, and can be carried by Parcel or JSON. Both fields
 * are mutable through setters.
 */
package com.renvalor.hrinterfaces;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

/**
 * To be used every single one of entities like Location, Department
 */
public interface IHREntityIdent extends IFilterableItem, Parcelable,

        JSONSerializable,
                JSONDeserializable,
                IDiffUtilsTarget<IHREntityIdent>,
                IIdentitySelectableItem {



    /**
     * Shared value representing an entity with no code, available to implementations and callers
     * alike.
     */
    String EMPTY_CODE = "";

    boolean isEmpty();

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String descr);

}
