/*
 * Copies one user's identity data, taken either from a web-service JSON object or from a protobuf
 * user block, into this object's fields and then writes it through a set of persistence objects:
 * user, subject, subject addresses, employee, company and per-module default employee. Each parse
 * entry point first calls empty_values, fills the fields, then calls updateTables, which walks the
 * tables in that order and returns once the shared errorInfo reports a failure at most stage
 * boundaries. The persistence objects are created once and reused across calls. A nested tag table
 * maps each web application to the JSON key names to read.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.enums.HRAddressType;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRSubjectAddress;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.HrSubject;
import com.renvalor.hrprotobuf.UserBlocks;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.dms.ZDms;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Holds the parsed values as mutable state between the parse step and the write step, so one
 * instance serves one update at a time; fields keep the last user's values until the next
 * empty_values call.
 */
public class HRWebAppUserInfoParser {

    /**
     * Zero or less means updateTables touches no user row and leaves the subject's user link as
     * fetched; empty_values sets it to 0.
     */
    private int user_id;

    private String subj_company_id;

    private String subject_id;

    private String name;

    private String surname;

    private String national_identifier;

    /**
     * A positive value names an existing document entry for the photo; 0 makes updateTables create
     * a draft entry instead, but only when photo bytes and an extension are present.
     */
    private int photoDmsId;

    private String photoTag;

    /**
     * Photo bytes, saved only when non-null, non-empty and paired with a non-empty
     * photo_extension.
     */
    private byte[] photo;

    private String photo_extension;

    private String company_id;

    private String company_description;

    private String emp_id;

    /**
     * empty_values defaults this to the minimum date and resign_date to the maximum, so an
     * employee whose input carries no dates is written with an open-ended span.
     */
    private IHRDate hire_date;

    private IHRDate resign_date;

    /**
     * Each of the four address fields is written to a subject address only when non-empty;
     * setMailAddress and setWorkPhoneNumber fill WorkEmail and WorkMobilePhone, while
     * DomicileAddress is set only by the JSON parse.
     */
    private String WorkEmail;

    private String WorkMobilePhone;

    private String DomicileAddress;

    private String ResidencyMobilePhone;

    private HRUser d_usr;

    private HRSubject d_sbj;

    private HREmployee d_emp;

    private HRModuleDefaultEmployee d_def_emp;

    private HRSubjectAddress d_sbj_address;

    private HRCompany d_company;

    /**
     * Creates the persistence objects once; every update call reuses them, resetting each with
     * emptyValues before setting its key, except d_def_emp, which is refilled from d_emp for each
     * module code.
     */
    public HRWebAppUserInfoParser() {

        d_usr = new HRUser();
        d_sbj = new HRSubject();
        d_emp = new HREmployee();
        d_def_emp = new HRModuleDefaultEmployee();
        d_sbj_address = new HRSubjectAddress();
        d_company = new HRCompany();
    }

    public int getUserId() {
        return user_id;
    }

    public String getSubjCompanyId() {
        return subj_company_id;
    }

    public void setSubjCompanyId(String subj_company_id) {
        this.subj_company_id = subj_company_id;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getNationalIdentifier() {
        return national_identifier;
    }

    public void setNationalIdentifier(String national_identifier) {
        this.national_identifier = national_identifier;
    }

    public int getPhotoDmsId() {
        return photoDmsId;
    }

    public void setPhotoDmsId(int photoDmsId) {
        this.photoDmsId = photoDmsId;
    }

    public String getPhotoTag() {
        return photoTag;
    }

    public void setPhotoTag(String photoTag) {
        this.photoTag  = photoTag;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getPhotoExtension() {
        return photo_extension;
    }

    public void setPhotoExtension(String photo_extension) {
        this.photo_extension = photo_extension;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String emp_id) {
        this.emp_id = emp_id;
    }

    public IHRDate getHireDate() {
        return this.hire_date;
    }

    public void setHireDate(IHRDate hire_date) {
        this.hire_date = hire_date;
    }

    public IHRDate getResignDate() {
        return this.resign_date;
    }

    public void setResignDate(IHRDate resign_date) {
        this.resign_date = resign_date;
    }

    public String getMailAddress() {
        return WorkEmail;
    }

    public void setMailAddress(String MailAddress) {
        this.WorkEmail = MailAddress;
    }

    public String getWorkPhoneNumber() {
        return WorkMobilePhone;
    }

    public void setWorkPhoneNumber(String WorkMobilePhone) {
        this.WorkMobilePhone = WorkMobilePhone;
    }

    public String getResidencyPhoneNumber() {
        return ResidencyMobilePhone;
    }

    public void setResidencyPhoneNumber(String ResidencyMobilePhone) {
        this.ResidencyMobilePhone = ResidencyMobilePhone;
    }

    /**
     * True only when both subject key parts are non-empty; otherwise updateTables skips the
     * subject, its addresses and the employee.
     */
    public boolean hasSubject() {
        return !StringUtilities.isEmpty(subj_company_id) && !StringUtilities.isEmpty(subject_id);
    }

    /**
     * Builds a new identifier from the current fields on each call, without checking hasSubject
     * first.
     */
    public IHRSbjIdent getSubjectIdent() {
        return new HRSbjIdent(subj_company_id, subject_id);
    }

    /**
     * True only when company and employee ids are both non-empty; the employee branch in
     * updateTables additionally needs hasSubject to hold.
     */
    public boolean hasEmployee() {
        return !StringUtilities.isEmpty(company_id) && !StringUtilities.isEmpty(emp_id);
    }

    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(company_id, emp_id);
    }

    /**
     * Resets every parsed field before a new parse, so values from a previous user never carry
     * over into fields the new input lacks; strings become empty, numbers 0, the photo an empty
     * array.
     */
    public void empty_values() {

        user_id = 0;

        subj_company_id = "";
        subject_id = "";
        name = "";
        surname = "";
        national_identifier = "";
        photoDmsId = 0;
        photoTag = "";
        photo = new byte[0];
        photo_extension = "";
        
        WorkEmail = "";
        WorkMobilePhone = "";
        DomicileAddress = "";
        ResidencyMobilePhone = "";

        company_id = "";
        company_description = "";
        emp_id = "";
        hire_date = HRvalues.DateTime.getMinDate();
        resign_date = HRvalues.DateTime.getMaxDate();
    }

    /**
     * Writes the parsed fields in a fixed order: user, subject with photo and national identifier,
     * subject addresses, employee, company, then default-employee rows per module code. g_error is
     * shared by every step, and most stages return as soon as it reports a failure, leaving the
     * later tables untouched.
     */
    public void updateTables(boolean updateDefaultEmployee, List<String> moduleCodes, errorInfo g_error) {

        // The user row is handled only for a positive id: it is fetched by key and, if that
        // succeeds, passed to doReplace with no other field set here.
        if (user_id > 0) {
            d_usr.emptyValues();
            d_usr.setUserId(user_id);
            d_usr.getByPrimaryKey(g_error);
            if (g_error.isAllOk()) {
                d_usr.doReplace(g_error);
            }
        }

        // A user failure stops everything, including the subject update.
        if (!g_error.isAllOk()) {
            return;
        }

        if (hasSubject()) {

            d_sbj.emptyValues();
            d_sbj.setCompanyId(subj_company_id);
            d_sbj.setSubjectId(subject_id);

            // Name and surname are set on the fetched subject only if the key lookup succeeded; a
            // failed lookup skips the subject write and, through the checks below, the addresses
            // and employee too.
            d_sbj.getByPrimaryKey(g_error);
            if (g_error.isAllOk()) {
                d_sbj.setSurnameCapitalized(surname);
                d_sbj.setNameCapitalized(name);

                if (user_id > 0) {
                    d_sbj.setUserId(user_id);
                }

                // Photo document steps report into a local errorInfo, so a document failure never
                // reaches g_error nor stops the subject save; the subject then keeps the photo id
                // it was fetched with.
                if (photoDmsId > 0) {
                    errorInfo err = new errorInfo();
                    ZDms dms = new ZDms();
                    // The document owner key is the subject company id and subject id
                    // concatenated, e.g. company 01 and subject 000123 give 01000123, passed with
                    // the current credentials' user name and photoTag.
                    dms.createKnownDmsEntry(photoDmsId, subj_company_id + subject_id, ZPrefsContext.get().getCredentials().getUsername(), photoTag, err);
                    if (err.isAllOk()) {
                        d_sbj.setPhotoDmsId(photoDmsId);
                        // With a known entry the bytes are saved only when both bytes and
                        // extension are given; the proto path sets photoDmsId but never photo, so
                        // there it links the id without saving a payload.
                        if (this.photo != null && photo.length > 0 && !StringUtilities.isEmpty(photo_extension)) {
                            dms.saveDmsPayload(d_sbj.getPhotoDmsId(), photo, photo_extension, err);
                        }
                    }
                }
                else {
                    // Without a known id, a draft entry is created only when there is something to
                    // store, and its newly assigned id becomes the subject's photo id before the
                    // payload is saved under it.
                    if (this.photo != null && photo.length > 0 && !StringUtilities.isEmpty(photo_extension)) {
                        errorInfo err = new errorInfo();
                        ZDms dms = new ZDms();

                        dms.createDraftDmsEntry(subj_company_id + subject_id, ZPrefsContext.get().getCredentials().getUsername(), err);
                        if (err.isAllOk()) {
                            d_sbj.setPhotoDmsId(dms.getId());
                            dms.saveDmsPayload(d_sbj.getPhotoDmsId(), this.photo, photo_extension, err);
                        }
                    }
                }

                // An empty identifier leaves the stored one as fetched; neither parse path sets
                // this field, so only setNationalIdentifier fills it.
                if (!StringUtilities.isEmpty(national_identifier)) {
                    d_sbj.setNationalIdentifier(national_identifier);
                }

                // Only this write reports into g_error; the document calls above do not.
                d_sbj.doReplace(g_error);
            }

            // Addresses are written only after the subject itself was saved without error.
            if (g_error.isAllOk()) {
                //Update subject addresses

                d_sbj_address.emptyValues();
                // One address object serves every type: the company and subject keys stay set and
                // only the type and address change between lookups.
                d_sbj_address.setCompanyId(subj_company_id);
                d_sbj_address.setSubjectId(subject_id);

                // Each address type is written only when its value is non-empty, so an empty input
                // never clears a stored address.
                if(!StringUtilities.isEmpty(WorkEmail)) {

                    d_sbj_address.setAddrType(HRAddressType.WorkEmail);
                    d_sbj_address.getByPrimaryKey(g_error);
                    if (g_error.isAllOk()) {
                        d_sbj_address.setAddress(WorkEmail);
                        d_sbj_address.doReplace(g_error);
                    }

                }
                if(!StringUtilities.isEmpty(WorkMobilePhone)) {

                    d_sbj_address.setAddrType(HRAddressType.WorkMobilePhone);
                    d_sbj_address.getByPrimaryKey(g_error);
                    if (g_error.isAllOk()) {
                        d_sbj_address.setAddress(WorkMobilePhone);
                        d_sbj_address.doReplace(g_error);
                    }

                }
                if(!StringUtilities.isEmpty(DomicileAddress)) {

                    d_sbj_address.setAddrType(HRAddressType.DomicileAddress);
                    d_sbj_address.getByPrimaryKey(g_error);
                    if (g_error.isAllOk()) {
                        d_sbj_address.setAddress(DomicileAddress);
                        d_sbj_address.doReplace(g_error);
                    }

                }

                if(!StringUtilities.isEmpty(ResidencyMobilePhone)) {

                    d_sbj_address.setAddrType(HRAddressType.ResidencyMobilePhone);
                    d_sbj_address.getByPrimaryKey(g_error);
                    if (g_error.isAllOk()) {
                        d_sbj_address.setAddress(ResidencyMobilePhone);
                        d_sbj_address.doReplace(g_error);
                    }

                }

            }

            // A failed subject or address write returns before the employee and company are
            // reached.
            if(!g_error.isAllOk()) {
                return;
            }

            // The employee is only reached inside the subject branch, so an employee key without a
            // subject key is never written.
            if (hasEmployee()) {

                d_emp.emptyValues();
                d_emp.setCompanyId(company_id);
                d_emp.setEmpId(emp_id);

                d_emp.getByPrimaryKey(g_error);
                if (g_error.isAllOk()) {
                    // Links the employee to the parsed subject and always overwrites both dates,
                    // with either the filtered parsed dates or the empty_values defaults.
                    d_emp.setCompanySbjId(subj_company_id);
                    d_emp.setSubjectId(subject_id);
                    d_emp.setHireDate(this.hire_date);
                    d_emp.setResignDate(this.resign_date);
                    d_emp.doReplace(g_error);
                }

                if (!g_error.isAllOk()) {
                    return;
                }

                // The company row is fetched and rewritten; its description changes only when one
                // was parsed, which only the proto path does.
                d_company.emptyValues();
                d_company.setCompany_id(company_id);
                d_company.getByPrimaryKey(g_error);
                if (!g_error.isAllOk()) {
                    return;
                }

                if (!StringUtilities.isEmpty(company_description)) {
                    d_company.setDescription(company_description);
                }
                d_company.doReplace(g_error);
                if (!g_error.isAllOk()) {
                    return;
                }

                // Each module code gets a default-employee row built from the just-saved employee;
                // a null list or updateDefaultEmployee false skips this, and the loop runs over
                // every code without checking g_error between them.
                if (updateDefaultEmployee && moduleCodes != null) {

                    for (String moduleCode : moduleCodes) {

                        d_def_emp.setModuleCode(moduleCode);
                        d_def_emp.fromHREmployee(d_emp);

                        d_def_emp.doReplace(g_error);
                    }
                }
            }
        }
    }

    /**
     * Parses the user object using the key names of the given application, then writes the result
     * through updateTables. The user id, both subject key parts, name and surname are read with no
     * presence check, unlike the other fields, which are read only when their tag is valid; an
     * exception during parsing leaves every table unwritten because updateTables runs last.
     */
    public void updateTablesFromWebServiceValues(final JSONObjectExt userObject, final HRWebApplication application, final boolean updateDefaultEmployee, final List<String> moduleCodes, errorInfo g_error) throws JSONException {

        this.empty_values();

        // For example HCF keeps the default core keys and reads WorkEmail from ref_email, while
        // GTL has its own core keys and empty address tags, so isValidTag skips all four addresses
        // for it.
        WebAppJsonTag tag = WebAppJsonTag.get(application);

        user_id         = userObject.getInt(tag.JSON_user_id);
        subj_company_id = userObject.getString(tag.JSON_company_sbj_id);
        subject_id      = userObject.getString(tag.JSON_subject_id);
        name            = userObject.getString(tag.JSON_name);
        surname         = userObject.getString(tag.JSON_surname);

        if (isValidTag(userObject, tag.JSON_company_id))
            company_id = userObject.getString(tag.JSON_company_id);

        if (isValidTag(userObject, tag.JSON_employee_id))
            emp_id = userObject.getString(tag.JSON_employee_id);

        // Dates go through filterStartDate and filterEndDate; when a tag is absent, the minimum
        // and maximum defaults from empty_values remain.
        if (isValidTag(userObject, tag.JSON_hire_date))
            hire_date = HRvalues.DateTime.filterStartDate(userObject.getHRDate(tag.JSON_hire_date));

        if (isValidTag(userObject, tag.JSON_resign_date))
            resign_date = HRvalues.DateTime.filterEndDate(userObject.getHRDate(tag.JSON_resign_date));
            
        if (isValidTag(userObject, tag.JSON_WorkEmail))
            WorkEmail = userObject.getString(tag.JSON_WorkEmail);
            
        if (isValidTag(userObject, tag.JSON_WorkMobilePhone))
            WorkMobilePhone = userObject.getString(tag.JSON_WorkMobilePhone);

        if (isValidTag(userObject, tag.JSON_DomicileAddress))
            DomicileAddress = userObject.getString(tag.JSON_DomicileAddress);

        if (isValidTag(userObject, tag.JSON_ResidencyMobilePhone))
            ResidencyMobilePhone = userObject.getString(tag.JSON_ResidencyMobilePhone);

        // updateTables runs only after every field is parsed, so the writes see one complete set
        // of values.
        updateTables(updateDefaultEmployee, moduleCodes, g_error);
    }

    /**
     * Wraps a single module code in a one-element list, or passes null so updateTables skips the
     * default-employee step.
     */
    public void updateTablesFromWebServiceValues(final JSONObjectExt userObject, final HRWebApplication application, final boolean updateDefaultEmployee, final String moduleCode, errorInfo g_error) throws JSONException {

        this.updateTablesFromWebServiceValues(userObject, application, updateDefaultEmployee, moduleCode != null ? Collections.singletonList(moduleCode) : null, g_error);
    }

    /**
     * Updates the tables without touching default-employee rows.
     */
    public void updateTablesFromWebServiceValues(final JSONObjectExt userObject, final HRWebApplication application, errorInfo g_error) throws JSONException {

        this.updateTablesFromWebServiceValues(userObject, application, false, (String) null, g_error);
    }

    /**
     * Fills the fields from a protobuf user block and writes them through updateTables. Unlike the
     * JSON path, every string is trimmed, photoDmsId and company_description are taken, and both
     * dates are always converted from the block, while national identifier, photo bytes,
     * DomicileAddress and ResidencyMobilePhone stay at their empty defaults.
     */
    public void updateTablesFromProto(final UserBlocks.UserBlock userBlock, final boolean updateDefaultEmployee, final List<String> moduleCodes, errorInfo g_error) {

        this.empty_values();

        user_id = userBlock.getUser().getId().getUserId();

        HrSubject.HRSubjectData utenteSbjData = userBlock.getSubject();
        subj_company_id = utenteSbjData.getId().getCompanyId().trim();
        subject_id      = utenteSbjData.getId().getSubjectId().trim();
        surname         = utenteSbjData.getLastName().trim();
        name            = utenteSbjData.getFirstName().trim();
        photoDmsId      = utenteSbjData.getPhotoDmsId();
        WorkEmail       = utenteSbjData.getWorkEmail().trim();
        WorkMobilePhone = utenteSbjData.getWorkMobilePhone().trim();

        HrEmployee.HREmployeeData utenteEmpData = userBlock.getEmployee();
        company_id          = utenteEmpData.getId().getCompanyId().trim();
        emp_id              = utenteEmpData.getId().getEmployeeId().trim();
        company_description = utenteEmpData.getCompanyDesc().trim();
        hire_date           = HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(utenteEmpData.getHireDate()));
        resign_date         = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(utenteEmpData.getResignDate()));

        this.updateTables(updateDefaultEmployee, moduleCodes, g_error);
    }

    /**
     * Wraps a single module code in a one-element list, or passes null so the default-employee
     * step is skipped.
     */
    public void updateTablesFromProto(final UserBlocks.UserBlock userBlock, final boolean updateDefaultEmployee, final String moduleCode, errorInfo g_error) {

        this.updateTablesFromProto(userBlock, updateDefaultEmployee, moduleCode != null ? Collections.singletonList(moduleCode) : null, g_error);
    }

    /**
     * Updates the tables without touching default-employee rows.
     */
    public void updateTablesFromProto(final UserBlocks.UserBlock userBlock, errorInfo g_error) {

        this.updateTablesFromProto(userBlock, false, (String) null, g_error);
    }

    /**
     * Defaults manageDates to true, so the stored dates are overwritten from the proto.
     */
    public void updateEmployeeFromProto(final HrEmployee.HREmployeeData proto, final IHRSbjIdent ident, errorInfo g_error) {
        this.updateEmployeeFromProto(proto, ident, true, g_error);
    }

    /**
     * Updates one employee directly from its proto, apart from the parsed fields, and links it to
     * the given subject. The key comes from the proto id; after a successful lookup the dates are
     * replaced from the proto only when manageDates is set, otherwise the stored dates stay.
     */
    public void updateEmployeeFromProto(final HrEmployee.HREmployeeData proto, final IHRSbjIdent ident, final boolean manageDates, errorInfo g_error) {

        d_emp.emptyValues();
        d_emp.SetKeyFromProto(proto.getId());
        d_emp.getByPrimaryKey(g_error);

        if( g_error.isAllOk()) {
            if (manageDates) {
                d_emp.setHireDate(HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(proto.getHireDate())));
                d_emp.setResignDate(HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(proto.getResignDate())));
            }

            // ident and both of its parts must be non-null, since the parts are trimmed here.
            d_emp.setCompanySbjId(ident.getCompanyId().trim());
            d_emp.setSubjectId(ident.getSubjectId().trim());

            d_emp.doReplace(g_error);
            if (g_error.isAllOk()) {

                // The company is touched only when the employee write succeeded and the proto's
                // description is non-empty after trimming; the proto's company id is used as the
                // key without trimming.
                String dsc = proto.getCompanyDesc().trim();
                if (!StringUtilities.isEmpty(dsc)) {
                    d_company.emptyValues();
                    d_company.setCompanyId(proto.getId().getCompanyId());
                    d_company.getByPrimaryKey(g_error);
                    if (g_error.isAllOk()) {
                        d_company.setDescription(dsc);
                        d_company.doReplace(g_error);
                    }
                }
            }
        }
    }

    /**
     * A tag is usable only if the application defines it, meaning it is non-empty, and the JSON
     * object has that key; empty tags mark fields an application does not send.
     */
    private boolean isValidTag(final JSONObjectExt userObject, String tag) {
        return !StringUtilities.isEmpty(tag) && userObject.has(tag);
    }

    /**
     * Contiene i tag JSON per il parsing delle risposte dei WebService delle diverse app.
     */
    private static class WebAppJsonTag {

        /**
         * Core key names used by every application except GTL, which supplies its own set.
         */
        private static final String DEFAULT_JSON_USER_ID = "user_id";

        private static final String DEFAULT_JSON_SBJ_COMPANY_ID = "sbj_company_id";

        private static final String DEFAULT_JSON_SUBJECT_ID = "subject_id";

        private static final String DEFAULT_JSON_COMPANY_ID = "company_id";

        private static final String DEFAULT_JSON_EMPLOYEE_ID = "employee_id";

        private static final String DEFAULT_JSON_SURNAME = "surname";

        private static final String DEFAULT_JSON_NAME = "name";

        private static final String DEFAULT_JSON_HIRE_DATE = "hire_date";

        private static final String DEFAULT_JSON_RESIGN_DATE = "resign_date";

        /**
         * Key names read by updateTablesFromWebServiceValues; an empty value turns the field off
         * for that application through isValidTag.
         */
        private String JSON_user_id;

        private String JSON_company_sbj_id;

        private String JSON_subject_id;

        private String JSON_company_id;

        private String JSON_employee_id;

        private String JSON_surname;

        private String JSON_name;

        private String JSON_hire_date;

        private String JSON_resign_date;
        
        private String JSON_WorkEmail;

        private String JSON_WorkMobilePhone;

        private String JSON_DomicileAddress;

        private String JSON_HomeCoordinates;

        private String JSON_ResidencyMobilePhone;

        /**
         * Tag JSON di default, potenzialmente utilizzabili per tutte le app.
         */
        WebAppJsonTag() {
            // Default keys for applications without their own mapping; all address tags are empty,
            // so no address is read.
            this(DEFAULT_JSON_USER_ID,
                 DEFAULT_JSON_SBJ_COMPANY_ID,
                 DEFAULT_JSON_SUBJECT_ID,
                 DEFAULT_JSON_COMPANY_ID,
                 DEFAULT_JSON_EMPLOYEE_ID,
                 DEFAULT_JSON_NAME,
                 DEFAULT_JSON_SURNAME,
                 DEFAULT_JSON_HIRE_DATE,
                 DEFAULT_JSON_RESIGN_DATE,
                "",
                "",
                "",
                "",
                "");
        }

        WebAppJsonTag(  final String JSON_WorkEmail,
                        final String JSON_WorkMobilePhone,
                        final String JSON_DomicileAddress,
                        final String JSON_HomeCoordinates,
                        final String JSON_ResidencyMobilePhone) {

            // Keeps the default core keys and sets only the address tags, as HUT and HCF do.
            this(DEFAULT_JSON_USER_ID,
                 DEFAULT_JSON_SBJ_COMPANY_ID,
                 DEFAULT_JSON_SUBJECT_ID,
                 DEFAULT_JSON_COMPANY_ID,
                 DEFAULT_JSON_EMPLOYEE_ID,
                 DEFAULT_JSON_NAME,
                 DEFAULT_JSON_SURNAME,
                 DEFAULT_JSON_HIRE_DATE,
                 DEFAULT_JSON_RESIGN_DATE,
                 JSON_WorkEmail,
                 JSON_WorkMobilePhone,
                 JSON_DomicileAddress,
                 JSON_HomeCoordinates,
                 JSON_ResidencyMobilePhone);
        }

        WebAppJsonTag(  final String JSON_user_id,
                        final String JSON_company_sbj_id,
                        final String JSON_subject_id,
                        final String JSON_company_id,
                        final String JSON_employee_id,
                        final String JSON_name,
                        final String JSON_surname,
                        final String JSON_hire_date,
                        final String JSON_resign_date,
                        final String JSON_WorkEmail,
                        final String JSON_WorkMobilePhone,
                        final String JSON_DomicileAddress,
                        final String JSON_HomeCoordinates,
                        final String JSON_ResidencyMobilePhone) {

            // The parameters take name before surname, so callers must pass them in that order, as
            // GTL does with anname then ansurnam.
            this.JSON_user_id           = JSON_user_id;
            this.JSON_company_sbj_id    = JSON_company_sbj_id;
            this.JSON_subject_id        = JSON_subject_id;
            this.JSON_company_id        = JSON_company_id;
            this.JSON_employee_id       = JSON_employee_id;
            this.JSON_surname           = JSON_surname;
            this.JSON_name              = JSON_name;
            this.JSON_hire_date         = JSON_hire_date;
            this.JSON_resign_date       = JSON_resign_date;
            this.JSON_WorkEmail         = JSON_WorkEmail;
            this.JSON_WorkMobilePhone   = JSON_WorkMobilePhone;
            this.JSON_DomicileAddress   = JSON_DomicileAddress;
            this.JSON_HomeCoordinates   = JSON_HomeCoordinates;
            this.JSON_ResidencyMobilePhone   = JSON_ResidencyMobilePhone;
        }

        /**
         * Restituisce i tag JSON per l'app indicata.
         */
        private static WebAppJsonTag get(HRWebApplication application) {

            // Builds a new tag object on each call rather than caching one; a null application
            // throws NullPointerException from the enum switch.
            switch (application) {
                case GTL:
                    return new WebAppJsonTag("userid",
                            "idsubcomp",
                            "idsubject",
                            "idcompany",
                            "idemploy",
                            "anname",
                            "ansurnam",
                            "dtassumpt",
                            "dtlayoff",
                            "",
                            "",
                            "",
                            "",
                            "");

                // Beyond the core keys, HUT reads only the work email and work mobile phone.
                case HUT:
                    return new WebAppJsonTag("mail",
                                             "tel",
                            "",
                            "",
                            "");

                // HCF also reads the residency mobile phone; its domicile address tag is empty, so
                // that field is never read for HCF.
                case HCF:
                    return new WebAppJsonTag("ref_email",
                            "ref_phone",
                            "",
                            "",
                            "ref_phone_pers");

                // Any other application uses the default keys and reads no addresses.
                default:
                    return new WebAppJsonTag();
            }
        }
    }
}
