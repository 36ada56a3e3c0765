/*
 * Abstract base for the three user-document units, holding their job names and the shared
 * document-id parameter key.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;

public abstract class UserDocumentsUnit extends HRBaseDownloadUnit {
    public static final String GET_PERSONAL_DOCUMENTS_JOB_NAME = "GetPersonalDocumentsJob";
    public static final String GET_COMPANY_COMMUNICATIONS_JOB_NAME = "GetCompanyCommunicationJob";
    public static final String GET_COMPANY_NOTIFICATIONS_JOB_NAME = "GetCompanyNotificationJob";

    protected static final String IDDOC_PARAM_KEY = "idDocParamKey";
}
