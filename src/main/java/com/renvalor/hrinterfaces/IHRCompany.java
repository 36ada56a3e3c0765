package com.renvalor.hrinterfaces;

/**
 * Company main table interface
 */
public interface IHRCompany {
    
    /** UNIQUE TAG: CALCULATED AND LOCAL BASED ON ERM DATA **/
    String getCompany_id();
    /**
     * Local company tag calculated from ERM data; changing it changes the unique key of the row.
     */
    void setCompany_id(String company_id);

    /** DESCRIPTION (Android formatted ERM data) **/
    String getDescription();
    void setDescription(String description);

    /**
     * Parcelable summary of this company, used to pass it between components.
     */
    IHRCompanyInfo getCompanyInfo();
}
