/*
 * Declares the answer to an access check for one person and date, with its score, fill and change
 * state, and a link back to its access-control procedure; it also holds QR tags, status codes and
 * weight thresholds.
 */
package com.renvalor.hrinterfaces.ERM;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IERMCheckAnswer
{
    /**
     * Separators for a tag=value list of the QR_TAG names below, e.g. IDEMPLOY=42;SURNAME=...
     */
    String QR_ITEM_SEPARATOR = ";";
    String QR_VALUE_SEPARATOR = "=";

    String QR_TAG_EMPLOYEE_ID = "IDEMPLOY";
    String QR_TAG_SURNAME = "SURNAME";
    String QR_TAG_NAME = "NAME";
    String QR_TAG_EMPLOYEE_COMPANY_ID = "IDCOMPANY";
    String QR_TAG_EMPLOYEE_COMPANY_DESC = "COMPANY";
    String QR_TAG_SUBJECT_ID = "IDSUBJECT";
    String QR_TAG_SUBJECT_COMPANY_ID = "IDSUBCOMP";
    String QR_TAG_REF_DATE = "DATE";
    String QR_TAG_SCORE = "SCORE";
    String QR_TAG_CODE_BUILD_TIMESTAMP = "TIMESTAMP";

    int STATUS_NONE = 0;
    int STATUS_ALERT = 1;
    int STATUS_WARNING = 2;
    int STATUS_OK = 3;
    /**
     * Rejected is -1, below STATUS_NONE, while the other statuses rise from 0 to 3.
     */
    int STATUS_REJECTED = -1;

    /**
     * The alert threshold (100) is above the warning one (16).
     */
    int MIN_WEIGHT_ALERT = 100;
    int MIN_WEIGHT_WARNING = 16;

    @IntDef({STATUS_NONE, STATUS_ALERT, STATUS_WARNING, STATUS_OK, STATUS_REJECTED})
    @Retention(RetentionPolicy.SOURCE)
    @interface CheckAnswersScore {}

    String getKey();

    IHRPersonInfo getPersonInfo();
    IHRDate getRefDate();

    IHRDateTime getSendDateTime();

    boolean isFilled();
    boolean canChange();

    int getCheckAnswerScore();
    IAccessControlProc getAccessControlProcedure();
}
