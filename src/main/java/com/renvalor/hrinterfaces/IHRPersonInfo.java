package com.renvalor.hrinterfaces;

import android.content.Context;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

/**
 * Information about a person: subject, employee, company and badge
 */
public interface IHRPersonInfo extends Parcelable, IFilterableItem {

    /**
     * Employee information of this person.
     */
    IHREmpInfo getEmpInfo();

    /**
     * @return whether the login profile is "temporary": e.g. won't be saved among logged user or logged subject
     */
    boolean isTemporary();

    /**
     * Subject information of this person.
     */
    IHRSbjInfo getSbjInfo();

    /**
     * Company information of this person.
     */
    IHRCompanyInfo getCompanyInfo();


    /**
     * String used for sorting and comparing persons.
     */
    String getCompareString();

    /**
     * Checks that subject and employee are both valid; the overload decides whether the yard is
     * included.
     */
    boolean isSbjEmpAllOk();

    /**
     * includeYard decides whether the yard id takes part in the check.
     */
    boolean isSbjEmpAllOk(boolean includeYard);

    /**
     * Workflow Log activity
     */

    @SuppressWarnings("unused")
    @Deprecated
    String getWorkflowTimelineItemCaption(Context ci, boolean includeCompany);


    /**
     * The flag decides whether the id is shown next to the name.
     */
    String getFormattedCompany(Context cx, boolean includeCompanyId);

    String getFormattedEmployee(Context cx, boolean includeEmployeeId);


    /**
     * Badge information used for stamp matching.
     */
    IHRBadgeInfo getBadgeInfo();


    /**
     * @see equals definition
     */
    @Override
    int hashCode();

    /**
     * @note not to be used for CRUD operations, thus it is not a macro-view of one instance model such as {@link IHRCompany}, {@link IHREmpIdent}, etc.
     */
    @Override
    boolean equals(Object v);

    /**
     * @return a string that identifies the current instance
     */
    @Override
    String toString();

    /**
     * Lighter filterable item for lists that need only basic filtering.
     */
    IFilterableItem getSimplifiedFilterableItem();
}
