/*
 * Turns the JSON payload of the get-user-info web service into local records. It writes, in order,
 * the user and its per-user settings, the linked subject, each of that subject's employees with
 * their default-module rows and employee settings, and then the user's licensed modules.
 * parseResponse is the only entry point. Every write reports into the shared errorInfo, and the
 * method returns as soon as that reports a failure, so a later section never runs after an earlier
 * one failed. Which fields are read depends on the response API level, and two flags derived from
 * the user are exposed through getters after parsing.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HREmployeeConfigERM;
import com.renvalor.hrobjects.ERM.HRUserConfigERM;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRUserModule;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserInfoResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import org.json.JSONArray;

public class HRwsERMGetUserInfoParser extends ZWebServiceParser<HRwsERMGetUserInfoResponse> {
    /**
     * Field names as they appear in the service JSON. Changing any of them stops that field from
     * being found in the payload.
     */
    public static final String JSON_LOGIN = "login";
    public static final String JSON_LOGIN_UserId                 = "code";
    public static final String JSON_LOGIN_sp_language            = "language";
    public static final String JSON_LOGIN_pin_status             = "pin_status";
    public static final String JSON_LOGIN_password_status       = "password_status";
    public static final String JSON_LOGIN_gp_enabled             = "gp_enabled";
    public static final String JSON_LOGIN_gp_validation_allow_multi  = "gp_allow_multi";
    public static final String JSON_LOGIN_gp_person_info_validation_behaviour = "gp_name_check";
    public static final String JSON_LOGIN_user_img_dms_id        = "user_img_dms_id";
    public static final String JSON_LOGIN_user_company_img_path  = "user_company_img_path";
    public static final String JSON_LOGIN_help_request_email_address   = "help_request_mail_address";
    public static final String JSON_LOGIN_personal_documents_pin_required = "personal_documents_pin_required";
    public static final String JSON_LOGIN_organizational_folder_pin_required = "organizational_folder_pin_required";
    public static final String JSON_LOGIN_allow_revoke_sso = "allow_revoke_sso";
    public static final String JSON_LOGIN_company_folder_pin_required = "company_folder_pin_required";
    public static final String JSON_MODULES = "modules";
    public static final String JSON_MODULES__array = "active_modules";
    public static final String JSON_module_id = "module";
    public static final String JSON_license_status = "license";
    public static final String JSON_expiration_date = "exp_date";
    public static final String JSON_SUBJECT = "subject";
    public static final String JSON_SUBJECT_Surname = "ANSURNAME";
    public static final String JSON_SUBJECT_Name    = "ANNAME";
    public static final String JSON_SUBJECT_SubjectId = "IDSUBJECT";
    public static final String JSON_SUBJECT_CompanyId = "IDSUBCOMP";
    public static final String JSON_SUBJECT_national_identifier = "national_identifier";
    public static final String JSON_EMPLOYEE__array = "employees";
    public static final String JSON_EMPLOYEE_CompanyId  = "IDCOMPANY";
    public static final String JSON_EMPLOYEE_EmployeeId = "IDEMPLOY";

    public static final String JSON_EMPLOYEE_IsDefault  = "default";
    public static final String JSON_EMPLOYEE_HireDate   = "DTASSUMPT";
    public static final String JSON_EMPLOYEE_ResignDate = "DTLAYOFF";
    public static final String JSON_EMPLOYEE_time_check_behaviour = "time_check_behaviour";
    public static final String JSON_EMPLOYEE_geofence_check_behaviour = "geofence_check_behaviour";
    public static final String JSON_EMPLOYEE_nfc_read_behaviour = "nfc_read_behaviour";
    public static final String JSON_EMPLOYEE_geofence_warning_message = "geofence_warning_message";
    /**
     * Both flags are assigned only when the API level is 1 or higher. Otherwise they keep their
     * earlier value, which is false on a new parser.
     */
    boolean needUserImageDownload;
    boolean user_must_change_password;

    public boolean isNeedUserImageDownload() {
        return needUserImageDownload;
    }
    public boolean getUserMustChangePassword() {
        return user_must_change_password;
    }

    /**
     * One instance of each record class is created up front and reused for every row of its kind.
     * emptyValues is called before each row, so no field carries over from the previous row. Rows
     * are written in dependency order: the user first, then the subject tied to the user id, then
     * the companies and employees that refer to the subject, and the modules last.
     */
    @Override
    public void parseResponse(HRwsERMGetUserInfoResponse _response, DbSyncContext _sync_ctx, IProgressPublisher _publisher, errorInfo _error) throws Exception {
        super.parseResponse(_response, _sync_ctx, _publisher, _error);
        if (!_error.isAllOk()) return;
        HRUser user = new HRUser();
        HRSubject subject = new HRSubject();
        HREmployee employee = new HREmployee();
        HRCompany company = new HRCompany();
        HRModuleDefaultEmployee defaultEmpl = new HRModuleDefaultEmployee();
        HRUserConfigERM user_configure= new HRUserConfigERM();
        HREmployeeConfigERM employee_configure= new HREmployeeConfigERM();
        // The login object is required. Its code field becomes the user id that keys the user row,
        // the user settings, the subject link and every module row.
        JSONObjectExt login = JSONObjectExt.getCopy(_response.getPayload().getJSONObject(JSON_LOGIN));
        int userId = login.getInt(JSON_LOGIN_UserId);
        // Clearing the record, setting the key and reading by primary key loads any stored user
        // first, so fields not overwritten below keep their saved values.
        user.emptyValues();
        user.setUserId(userId);
        user.getByPrimaryKey(_error);
        if (!_error.isAllOk()) return;
        // The credentials used for this request are stored on the user record.
        user.setUserName(_response.getCredentials().getUsername( ));
        user.setPassword(_response.getCredentials().getPassword( ));
        // The API level gates the login fields. Level 1 adds password and pin status, the PIN
        // settings and the green pass settings. Level 4 adds the image id, the company image path
        // and the help email, and level 6 adds the SSO revoke flag.
        if (_response.APIlevel() >= 1) {
            // The numeric ERM codes are first mapped to protobuf status values and then to the
            // local enum.
            user.setPasswordStatus(HRProtobufConverters.parse( ProtobufConverters.PasswordStatus_fromHRcodeERM( login.getInt(JSON_LOGIN_password_status) )));
            user.setPinStatus(     HRProtobufConverters.parse( ProtobufConverters.PasswordStatus_fromHRcodeERM( login.getInt(JSON_LOGIN_pin_status     ))));
            if (_response.APIlevel() >= 4) {
                // optInt yields 0 when the id is missing, which makes needUserImageDownload false
                // below.
                user.setImgDmsId(login.optInt(JSON_LOGIN_user_img_dms_id));
                // The image path is read with the required getter at this level, while the help
                // email falls back to an empty string. Both are handed to the preferences
                // together.
                String user_image_url = login.getString(JSON_LOGIN_user_company_img_path);
                String user_help_email_address = login.optString(JSON_LOGIN_help_request_email_address,"");
                HRPrefsContext.get().SaveFromUserInfo(user_image_url,user_help_email_address);
                if (_response.APIlevel()>=6)
                    ZPrefsContext.get().saveAllowRevokeSSOCert(login.optBoolean(JSON_LOGIN_allow_revoke_sso, false));
            }
            // Below level 4 the image id is whatever the stored user already held. For example, 42
            // kept from an earlier sync still makes needUserImageDownload true.
            user_must_change_password = user.getPasswordStatus() == HRPwdStatus.MustChange;
            needUserImageDownload = user.getImgDmsId() > 0;
            user_configure.emptyValues();
            user_configure.setUserId(userId);
            // Each PIN flag defaults to true when its key is absent, so a missing key means the
            // PIN is required.
            user_configure.setPersonalDocumentsPinRequired(login.optBoolean(JSON_LOGIN_personal_documents_pin_required, true));
            user_configure.setOrganizationalFolderPinRequired(login.optBoolean(JSON_LOGIN_organizational_folder_pin_required, true));
            user_configure.setCompanyFolderPinRequired(login.optBoolean(JSON_LOGIN_company_folder_pin_required, true));
            // The settings row is written before the user row, so a failure here returns before
            // the user is saved.
            user_configure.doReplace(_error);
            if (!_error.isAllOk()) return;
            // HRGreenPassConfig Update -------------------------------------------------------
            if (login.has(JSON_LOGIN_gp_enabled))
                HealthCheckGreenPassCoordinator
                        .get()
                        .setGreenPassConfigEnabled(login.getBoolean(JSON_LOGIN_gp_enabled), userId);
            // Each green pass setting is pushed only when its key is present. An absent key causes
            // no call for that setting.
            if (login.has(JSON_LOGIN_gp_validation_allow_multi))
                HealthCheckGreenPassCoordinator
                        .get()
                        .setGreenPassConfigValidationAllowMulti(login.getBoolean(JSON_LOGIN_gp_validation_allow_multi),userId);
            if (login.has(JSON_LOGIN_gp_person_info_validation_behaviour))
                HealthCheckGreenPassCoordinator
                        .get()
                        .setGreenPassConfigPersonInfoValidationBehaviour(login.getInt(JSON_LOGIN_gp_person_info_validation_behaviour),userId);
        }
        if (!_error.isAllOk()) return;
        // The user row is saved only after every settings write above has succeeded.
        user.doReplace(_error);
        if (!_error.isAllOk()) return;

        // The subject is optional. Employees are read only inside this block, so an employees
        // array without a subject is ignored.
        if (_response.getPayload().has(JSON_SUBJECT))  {
            JSONObjectExt soggetto = JSONObjectExt.getCopy(_response.getPayload().getJSONObject(JSON_SUBJECT));
            // Company id and subject id are required strings. They key the subject here and are
            // copied onto every employee below.
            String subjCompanyId   = soggetto.getString(JSON_SUBJECT_CompanyId);
            String subjSubjectId   = soggetto.getString(JSON_SUBJECT_SubjectId);
            String subjNationalId = soggetto.optString(JSON_SUBJECT_national_identifier, "");
            subject.emptyValues();
            subject.setCompanyId(subjCompanyId);
            subject.setSubjectId(subjSubjectId);
            subject.getByPrimaryKey(_error);
            if (!_error.isAllOk()) return;
            // The surname and name from the server replace the stored ones through the
            // capitalizing setters, and the subject is linked to the user id.
            subject.setSurnameCapitalized(soggetto.getString(JSON_SUBJECT_Surname));
            subject.setNameCapitalized(   soggetto.getString(JSON_SUBJECT_Name));
            subject.setUserId(userId);
            // The national identifier is overwritten only when the response carries a non-empty
            // one. An omitted field keeps the value already held by the record.
            if (!StringUtilities.isEmpty(subjNationalId)) {
                subject.setNationalIdentifier(subjNationalId);
            }
            subject.doReplace(_error);
            if (!_error.isAllOk()) return;
            if (_response.getPayload().has(JSON_EMPLOYEE__array)) {
                JSONArray employees = _response.getPayload().getJSONArray(JSON_EMPLOYEE__array);
                // The error check in the condition also ends the loop after a failure in the last
                // write of an iteration, the employee settings write, which has no break after it.
                for (int i = 0; i < employees.length() && _error.isAllOk(); i++) {
                    JSONObjectExt empl = JSONObjectExt.getCopy(employees.getJSONObject(i));
                    String empCompany = empl.getString(JSON_EMPLOYEE_CompanyId);
                    String empEmploy  = empl.getString(JSON_EMPLOYEE_EmployeeId);

                    // The company is read by its id and written back before the employee that
                    // refers to it is saved.
                    company.emptyValues();
                    company.setCompany_id(empCompany);
                    company.getByPrimaryKey(_error);
                    if (!_error.isAllOk()) break;
                    company.doReplace(_error);
                    if (!_error.isAllOk()) break;

                    // Stored employee data is loaded first. The employee is then linked to the
                    // subject and given hire and resign dates parsed from yyyymmdd strings, with
                    // the resign date passed through filterEndDate before it is set.
                    employee.emptyValues();
                    employee.setCompanyId(empCompany);
                    employee.setEmpId(empEmploy);
                    employee.getByPrimaryKey(_error);
                    if (!_error.isAllOk()) break;
                    employee.setCompanySbjId(subjCompanyId);
                    employee.setSubjectId(subjSubjectId);
                    employee.setHireDate( empl.getHRDate_yyyymmdd(JSON_EMPLOYEE_HireDate  ));
                    employee.setResignDate(HRvalues.DateTime.filterEndDate(empl.getHRDate_yyyymmdd(JSON_EMPLOYEE_ResignDate)));
                    employee.doReplace(_error);
                    if (!_error.isAllOk()) break;
                    // Dipendente predefinito per tutti i moduli e per i singoli moduli
                    if (empl.getBoolean(JSON_EMPLOYEE_IsDefault)) {
                        // A default employee is flagged by a required boolean. For it, one default
                        // row is written per listed module code, each rebuilt from the same
                        // employee, and the sequence stops at the first failing write.
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("~~~~~~~~~~");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                        if (!_error.isAllOk()) break;
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("AP010");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                        if (!_error.isAllOk()) break;
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("AP011");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                        if (!_error.isAllOk()) break;
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("AP012");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                        if (!_error.isAllOk()) break;
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("AP030");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                        if (!_error.isAllOk()) break;
                        defaultEmpl.emptyValues();
                        defaultEmpl.setModuleCode("ZTGRE");
                        defaultEmpl.fromHREmployee(employee);
                        defaultEmpl.doReplace(_error);
                    }
                    // Catches a failure of the last default-employee write, which has no break of
                    // its own.
                    if (!_error.isAllOk()) break;
                    // Per-employee check settings are stored only when the app targets HR and the
                    // API level is 5 or more. Missing values fall back to 0 and false through
                    // optInt and optBoolean.
                    if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_HR && _response.APIlevel() >= 5)
                    {
                        employee_configure.emptyValues();
                        employee_configure.setCompanyId(empCompany);
                        employee_configure.setEmployeeId(empEmploy);
                        employee_configure.setTimeCheckBehaviour(empl.optInt(JSON_EMPLOYEE_time_check_behaviour));
                        employee_configure.setGeofenceCheckBehaviour(empl.optInt(JSON_EMPLOYEE_geofence_check_behaviour));
                        employee_configure.setNfcReadBehaviour(empl.optInt(JSON_EMPLOYEE_nfc_read_behaviour));
                        employee_configure.setGeofenceWarningMessage(empl.optBoolean(JSON_EMPLOYEE_geofence_warning_message));
                        employee_configure.doReplace(_error);
                    }
                }
            }
        }
        // Any failure in the subject or employee section stops here, before the module table is
        // touched.
        if (!_error.isAllOk()) return;
        // Moduli utente ---------------------------------------------------------------
        HRUserModule user_module = new HRUserModule();
        // The module table for this user is passed to the sync manager before any module row is
        // written. The sync stamp is applied once to the reused module record.
        _sync_ctx.getSyncManager().addSyncTable(HRUserModule.getTableNameSTATIC(),user.getUserId());
        user_module.setUserId(userId);
        _sync_ctx.setSyncStamp(user_module);
        // Below API level 1, modules arrive as a plain array of ids under modules, and that key
        // may be missing. From level 1 they are objects under active_modules, read with the
        // required getter.
        if (_response.APIlevel() < 1) {
            if (_response.getPayload().has(JSON_MODULES)) {
                // Moduli senza stato licenza: validi con scadenza 31/12/2999.
                JSONArray modules = _response.getPayload().getJSONArray(JSON_MODULES);
                for (int i = 0; i < modules.length()&& _error.isAllOk(); i++) {
                    // Each row starts from cleared values and gets the user id set again before
                    // its own fields.
                    user_module.emptyValues();
                    user_module.setUserId(userId);
                    user_module.setModuleId(modules.getString(i));
                    user_module.setLicenseStatus(HRLicenseStatus.Valid);
                    user_module.setExpirationDate(new HRDate(2999, 12, 31));
                    user_module.doReplace(_error);
                }
            }
        } else {
            JSONArray modules = _response.getPayload().getJSONArray(JSON_MODULES__array);
            for (int i = 0; i < modules.length()&& _error.isAllOk(); i++) {
                JSONObjectExt module = JSONObjectExt.getCopy(modules.getJSONObject(i));
                user_module.emptyValues();
                user_module.setUserId(userId);
                user_module.setModuleId(module.getString(JSON_module_id));
                // The license code goes through the same protobuf-to-local mapping as the password
                // status. The expiration date is read with getHRDate rather than the yyyymmdd
                // getter used for employees.
                user_module.setLicenseStatus(HRProtobufConverters.parse(ProtobufConverters.LicenseStatus_fromHRcode( module.getInt (JSON_license_status))));
                user_module.setExpirationDate(module.getHRDate(JSON_expiration_date));
                user_module.doReplace(_error);
            }
        }
    }
}
