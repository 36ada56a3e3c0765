package com.renvalor.hrinterfaces;

import java.util.List;

/**
 * An interface to inject different type of lists
 * It provides methods to manage possibly invalid items)
 */
public interface IHRPersonInfoList {


    /**
     * The list may hold invalid items; use the typed getters for the individual parts.
     */
    List<IHRPersonInfo> getList();


    /**
     * Adds one person's info.
     */
    void add(IHRPersonInfo sbjInfo);


    /**
     * Removes by equality, which is defined through equals.
     */
    void remove(IHRPersonInfo sbjInfo);


    /**
     * Number of person entries in the list.
     */
    int size();


    /**
     * Each typed getter extracts one part from every person in the list.
     */
    List<IHREmpIdent> getEmpIdents();


    List<IHREmpInfo> getEmpInfos();


    List<IHRCompanyInfo> getCompanyInfos();


    List<IHRSbjInfo> getSbjInfos();


    List<IHRBadgeInfo> getBadgeInfos();
}
