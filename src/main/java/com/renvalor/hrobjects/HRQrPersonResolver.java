/*
 * Checks the fields read from a person QR code and, when all of them pass, builds the person they
 * name from the company, employee and subject records. The checks run in a fixed order and only
 * the first failure is reported, each with its own code and message resource. After the checks,
 * the company must load, and the employee and subject are loaded from the database or, if absent,
 * built from the QR values. The given time must also fall within the employee's hire and resign
 * dates. The result is a Response carrying the person and the QR validity dates, or null
 * otherwise.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCompanyInfo;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRSbjInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HRQrPersonResolver {
    /***********************************************************************************************
     * CONSTANTS
     **********************************************************************************************/
    public static final int INVALID_COMPANY_ID__ERROR_CODE = 1;
    /**
     * Codes 1 to 13 each name one failure. Code 1 has the same value as the parser's generic code,
     * so when both write to one errorInfo the number alone does not tell them apart.
     */
    public static final int INVALID_EMPLOYEE_ID__ERROR_CODE = 2;
    public static final int INVALID_SUBJECT_NAME__ERROR_CODE = 3;
    public static final int INVALID_SUBJECT_SURNAME__ERROR_CODE = 4;
    public static final int INVALID_COMPANY_SUBJECT_ID__ERROR_CODE = 5;
    public static final int INVALID_SUBJECT_ID__ERROR_CODE = 6;
    public static final int INVALID_DT_START_QR__ERROR_CODE = 7;
    public static final int INVALID_DT_FINISH_QR__ERROR_CODE = 8;
    public static final int INVALID_DT_START_QR_VS_DT_FINISH_QR__ERROR_CODE = 9;
    public static final int COMPANY_NOT_FOUND__ERROR_CODE = 10;
    public static final int INVALID_ACTIVE_DATE_TIME__ERROR_CODE = 11;
    public static final int NOT_ACTIVE_QR_DATES__ERROR_CODE = 12;
    public static final int NOT_ACTIVE_EMPLOYEE_DATES__ERROR_CODE = 13;

    /***********************************************************************************************
     * RESOLVE PERSON INFO
     **********************************************************************************************/
    public static Response resolveQrPerson(HRQrPersonParser.Response qrCode, IHRDate actualDateTime, errorInfo errors){
        // Takes the fields straight from the parser's Response, which may hold null or empty
        // values after a failed parse; the checks below reject them. qrCode itself must not be
        // null.
        return resolveQrPerson(
                qrCode.getCompanyId(),
                qrCode.getEmployeeId(),
                qrCode.getSubjectName(),
                qrCode.getSubjectSurname(),
                qrCode.getCompanySubjectId(),
                qrCode.getSubjectId(),
                qrCode.getDtStartQr(),
                qrCode.getDtFinishQr(),
                actualDateTime,
                errors
        );
    }

    public static Response resolveQrPerson(String companyId,
                                     String employeeId,
                                     String subjectName,
                                     String subjectSurname,
                                     String companySubjectId,
                                     String subjectId,
                                     IHRDate dtStartQr,
                                     IHRDate dtFinishQr,
                                     IHRDate actualDateTime,
                                     errorInfo errors) {
        // Resolve the person info
        // 1. check if valid and non null
        Response result = null;

        // The else-if chain stops at the first failed check, so at most one error is added here:
        // an empty companyId together with a null dtStartQr reports only code 1. Reordering the
        // branches changes which error callers see.
        if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(companyId))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_company_id, INVALID_COMPANY_ID__ERROR_CODE));
        }
        else if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(employeeId))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_employee_id, INVALID_EMPLOYEE_ID__ERROR_CODE));
        }
        else if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(subjectName))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_subject_name, INVALID_SUBJECT_NAME__ERROR_CODE));
        }
        else if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(subjectSurname))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_subject_surname, INVALID_SUBJECT_SURNAME__ERROR_CODE));
        }
        else if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(companySubjectId))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_company_subject_id, INVALID_COMPANY_SUBJECT_ID__ERROR_CODE));
        }
        else if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(subjectId))){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_subject_id, INVALID_SUBJECT_ID__ERROR_CODE));
        }
        else if(dtStartQr == null){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_dt_start_qr, INVALID_DT_START_QR__ERROR_CODE));
        }
        else if(dtFinishQr == null){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_dt_finish_qr, INVALID_DT_FINISH_QR__ERROR_CODE));
        }
        else if(dtStartQr.after(dtFinishQr)){
            // An inverted range is rejected before the current time is compared with it.
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__dt_start_qr_vs_dt_finish_qr, INVALID_DT_START_QR_VS_DT_FINISH_QR__ERROR_CODE));
        }
        else if(actualDateTime == null){
            // actualDateTime is checked for null here because the next branch and the employee
            // check both call between on it.
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__invalid_active_date_time, INVALID_ACTIVE_DATE_TIME__ERROR_CODE));
        }
        else if(!actualDateTime.between(dtStartQr, dtFinishQr)){
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__non_active_qr_dates, NOT_ACTIVE_QR_DATES__ERROR_CODE));
        }
        // 2. if ok:
        else if(errors.isAllOk()){
            // Retrieve the company
            errorInfo companyErrors = new errorInfo();
            // This branch runs only if errors held nothing, including errors added before this
            // call, for example by the parser sharing the same errorInfo; otherwise the method
            // returns null without adding an error. The company lookup writes to its own
            // errorInfo, so its details are dropped and any failure becomes the single code 10
            // error.
            IHRCompanyInfo companyInfo = HRCompanyInfo.Builder.createFromCompanyId(companyId, companyErrors);

            // check if retrieve succeeded
            if(!companyErrors.isAllOk()){
                errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__company_not_found, COMPANY_NOT_FOUND__ERROR_CODE));
            } else {

                // Retrieve the employee
                boolean newlyCreated = false;
                // The employee is keyed by company and employee id; if none is stored, one is
                // built with generic dates and the person is flagged as newly created.
                HREmpIdent empIdent = new HREmpIdent(companyId, employeeId);
                IHREmpInfo empInfo = HREmpInfo.Builder.createFromDbIfExists(empIdent);

                if(empInfo == null) {
                    newlyCreated = true;
                    empInfo = HREmpInfo.Builder.createWithGenericDates(empIdent);
                }

                // Check datetime
                if(!actualDateTime.between(empInfo.getHireDate(), empInfo.getResignDate())){
                    // For an employee built just above, the hire and resign dates compared here
                    // are the generic ones it was created with.
                    errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.qr_person_resolver__non_active_employee_dates, NOT_ACTIVE_EMPLOYEE_DATES__ERROR_CODE));
                }
                else {  // Valid employee date time frame

                    // Try to create (if not existing inside the db) the subject
                    HRSbjIdent sbjIdent = new HRSbjIdent(companySubjectId, subjectId);
                    // The subject is keyed by company subject id and subject id; a stored subject
                    // keeps its own names, and the QR name and surname are ignored.
                    IHRSbjInfo sbjInfo = HRSbjInfo.createFromDbIfExists(sbjIdent);
                    if(sbjInfo == null){
                        newlyCreated = true;
                        // Only a newly built subject takes the QR names, passed through
                        // StringUtilities.capitalizeAllFirstLetters. newlyCreated ends up true if
                        // either the employee or the subject is new.
                        sbjInfo = new HRSbjInfo(sbjIdent, StringUtilities.capitalizeAllFirstLetters(subjectName, true), StringUtilities.capitalizeAllFirstLetters(subjectSurname, true));
                    }

                    // Build the person info, without schedules info
                    IHRPersonInfo personInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null, newlyCreated);

                    // Return it
                    result = new Response(personInfo)
                            .setDtStartQr(dtStartQr)
                            .setDtFinishQr(dtFinishQr);
                }
            }
        }

        // Null unless every check and lookup succeeded; the reason for a null result is in errors.
        return result;
    }

    /***********************************************************************************************
     * RESPONSE
     **********************************************************************************************/
    public static class Response {
        /**
         * Holds the resolved person and the QR start and finish dates. The constructor leaves the
         * dates null, and resolveQrPerson sets them through the chained setters.
         */
        private IHRPersonInfo personInfo;
        private IHRDate dtStartQr;
        private IHRDate dtFinishQr;

        private Response(IHRPersonInfo personInfo) {
            this.personInfo = personInfo;
            this.dtStartQr = null;
            this.dtFinishQr = null;
        }

        protected Response setPersonInfo(IHRPersonInfo personInfo) {
            this.personInfo = personInfo;
            return this;
        }

        protected Response setDtStartQr(IHRDate dtStartQr) {
            this.dtStartQr = dtStartQr;
            return this;
        }

        protected Response setDtFinishQr(IHRDate dtFinishQr) {
            this.dtFinishQr = dtFinishQr;
            return this;
        }
        /*******************************************************************************************
         * GETTER/SETTERS
         ******************************************************************************************/

        public IHRPersonInfo getPersonInfo() {
            return personInfo;
        }

        public IHRDate getDtStartQr() {
            return dtStartQr;
        }

        public IHRDate getDtFinishQr() {
            return dtFinishQr;
        }
    }


    /**
     * Source retention means the compiler discards this annotation, so it cannot be read by
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorCode {
    }

}
