package com.renvalor.hrinterfaces;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

/**
 * Interface for basic EmployeeIDent which include only main strings
 * of a single employee.
 */
public interface IHREmpIdent extends IHashable, Parcelable,
        Comparable<IHREmpIdent>, JSONSerializable, JSONDeserializable, IGenericValueScopeProvider {


    /**
     * yard id least pattern used
     */
    String YARD_ID = "999999";


    /**
     * Company, employee and yard ids together make up the employee key.
     */
    String getCompanyId();


    String getEmpId();


    /**
     * YARD_ID is the value used for the least specific yard pattern.
     */
    String getYardId();


    boolean isEmpty();

    /**
     * equals and hashCode must stay consistent because idents are used as hash keys.
     */
    @Override
    boolean equals(Object v);

    // Required and redefined for equals/hashCode implementation
    @Override
    int hashCode();


    /**
     * Redefined for case of needs to serialize to string.
     */
    @Override
    String toString();

}
