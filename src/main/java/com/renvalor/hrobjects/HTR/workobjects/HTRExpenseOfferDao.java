/*
 * Holds one guest entry on an expense, which is stored through abstract accessors and checked
 * before saving. initNew prepares a new draft record under its parent expense. doLoadData picks
 * the guest type from the allowed types the owning manager lists, matching on the stored type id.
 * CalculateBehaviour turns the chosen type's allowed categories into three flags that drive the UI
 * getters and validate, and setMultiGuestType writes the id and recomputes those flags. validate
 * branches on getIsExternal: external guests are checked on company and name fields, internal ones
 * on company and employee ids.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestCategory;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestType;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.R;

import java.util.Collections;
import java.util.List;

public abstract class HTRExpenseOfferDao extends HRBidirectionalQueuableDaoUID implements IHTRExpenseIdentifiedGuestUI {

    /**
     * Manager queried for the allowed guest types in doLoadData and for a type by id in validate;
     * when it is null, doLoadData leaves the current type unchanged.
     */
    protected HTRExpenseGuestsMgr owner;
    IHTRExpenseIdentifiedGuestCandidate candidate;
    /**
     * Guest type chosen in doLoadData or set through setMultiGuestType; while it is null,
     * CalculateBehaviour leaves all three flags false.
     */
    IHTRMultiGuestType multiguest_type;

    /**
     * Derived from multiguest_type by CalculateBehaviour rather than stored, so they must be
     * recomputed whenever the type changes.
     */
    boolean has_subject_data;
    boolean can_change_subject_data;
    boolean has_candidates_search;
    /**
     * Error record fetched by doLoadData; before that it is null, so hasOwnErrors is false and
     * getAllErrors returns null.
     */
    HRDbBidirectionalSE error;

    public HTRExpenseOfferDao(HTRExpenseGuestsMgr owner) {
        this.owner = owner;
    }

    /* HTRExpenseOfferDao virtual */

    protected abstract void setReferences(HTRExpenseDao owner);

    /* HTRExpenseOfferDao inherit */

    void initNew(HTRExpenseDao expenseOwner) {
        // Values are cleared and a local draft is created before the parent key is set.
        // setReferences runs last, so the subclass sees a record already keyed to expenseOwner.
        // The errorInfo from draft creation is discarded.
        emptyValues();
        CreateLocalDraft(new errorInfo());
        SetKeyForParent(expenseOwner);
        setReferences(expenseOwner);
    }

    /**
     * Must run after the stored fields are loaded, because the type match reads
     * getExpenseOfferMultiGuestTypeId.
     */
    void doLoadData(errorInfo info) {

        error = getErrorDao(info);

        if(owner!=null) {
            List<IHTRMultiGuestType> multiguest_type_list = owner.listAllowedMultiGuestTypes();

            if(multiguest_type_list!=null) {
                // An allowed type with the stored id is taken as soon as it is found; otherwise the
                // last allowed type with id 99 is used. With no owner or no list, multiguest_type keeps
                // its earlier value.
                for (IHTRMultiGuestType candidate : multiguest_type_list) {
                    if (candidate.getMultiGuestTypeId() == getExpenseOfferMultiGuestTypeId()) {
                        multiguest_type = candidate;
                        break;
                    }
                    if (candidate.getMultiGuestTypeId() == 99) {
                        multiguest_type = candidate;
                    }
                }
            }
        }
        // The flags are recomputed even when no type was found, so a type kept from before still
        // drives them.
        CalculateBehaviour();
    }

    /**
     * Each allowed category sets has_subject_data; an external one also allows changing subject
     * data, and an internal one enables candidate search. For example, internal plus external
     * categories set all three flags, a single internal category sets has_subject_data and
     * has_candidates_search only, and an empty list leaves all three false.
     */
    protected void CalculateBehaviour() {

        // initialize with no behavior
        has_subject_data = false;
        can_change_subject_data = false;
        has_candidates_search = false;

        if(multiguest_type!=null) {

            List<IHTRMultiGuestCategory> multiguest_category_list = multiguest_type.listAllowedMultiGuestCategories();

            for (IHTRMultiGuestCategory candidate : multiguest_category_list) {
                has_subject_data = true;
                if (candidate.isExternal()) {
                    can_change_subject_data = true;
                } else {
                    has_candidates_search = true;
                }
            }
        }
    }

    /* abstract db */

    public abstract boolean getIsExternal();
    public abstract void setIsExternal(boolean value);

    public abstract String getExpenseOfferCompanyId();
    public abstract void setExpenseOfferCompanyId(String value);

    public abstract String getExpenseOfferEmployeeId();
    public abstract void setExpenseOfferEmployeeId(String value);

    public abstract int getExpenseOfferMultiGuestTypeId();
    public abstract void setExpenseOfferMultiGuestTypeId(int value);


    /* IHTRExpenseIdentifiedGuestUI */

    @Override
    public IHTRMultiGuestType getMultiGuestType() {
        return multiguest_type;
    }

    @Override
    public void setMultiGuestType(IHTRMultiGuestType value) {
        // The id is written to the stored field first, so value must not be null;
        // CalculateBehaviour then refreshes the flags from the new type's categories.
        setExpenseOfferMultiGuestTypeId(value.getMultiGuestTypeId());
        this.multiguest_type = value;
        CalculateBehaviour();
    }

    @Override
    public IHTRExpenseIdentifiedGuestCandidate getCandidate() {
        return candidate;
    }

    @Override
    public boolean hasSubjectData() {
        return has_subject_data;
    }

    @Override
    public boolean canChangeSubjectData() {
        return can_change_subject_data;
    }

    @Override
    public boolean hasCandidatesSearch() {
        return has_candidates_search;
    }

    /* HRBidirectionalQueuableDaoUID inherit */

    @Override
    public boolean hasOwnErrors() {
        return error != null && error.hasErrors();
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return error;
    }

    /**
     * Returns false, so only the own error record counts toward this entry's errors.
     */
    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }
    
    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        // Returns a one-element list with the own error record, or null rather than an empty list
        // before doLoadData has set it.
        return error != null ? Collections.singletonList(error) : null;
    }
    
    /* HRBidirectionalQueuableDaoUID.IHRDbBidirectionalSE inherit */

    @Override
    public boolean validate(Context context, errorInfo errInfo) {

        // Errors are added to errInfo, not thrown, and each failed check adds its own item, so one
        // call can report several problems; passed only records whether any item was added.
        boolean passed = true;

        // External guests are checked only when the type allows subject data; without it they pass
        // with no field check.
        if (getIsExternal()) {

            if (has_subject_data) {

                // The type is looked up again from the owner by the stored id, through a local
                // variable that hides the field, instead of using the cached multiguest_type.
                IHTRMultiGuestType multiguest_type = owner.getMultiGuestTypeById(getExpenseOfferMultiGuestTypeId());

                boolean is_external_mandatory_mode = multiguest_type!=null && multiguest_type.getGuestModeHasExternalMandatoryFields();

                // In mandatory mode, each empty field among company description, surname and name
                // adds its own error, tagged 600, 601 and 602. So a guest with only a surname gets
                // two errors.
                if(is_external_mandatory_mode) {

                    if (StringUtilities.isEmpty(getExpenseOfferCompanyDescription())) {

                        errorItem err_item = new errorItem();
                        err_item.setTag(600);
                        err_item.setErrorType(IErrorItem.errorType.Validation);
                        err_item.setNativeErrorMessageId(R.string.htr_expense_offer_company_description_is_mandatory_error);
                        errInfo.addError(err_item);
                        passed = false;
                    }

                    if (StringUtilities.isEmpty(getExpenseOfferSubjectSurname())) {

                        errorItem err_item = new errorItem();
                        err_item.setTag(601);
                        err_item.setErrorType(IErrorItem.errorType.Validation);
                        err_item.setNativeErrorMessageId(R.string.htr_expense_offer_subject_surname_is_mandatory_error);
                        errInfo.addError(err_item);
                        passed = false;
                    }

                    if (StringUtilities.isEmpty(getExpenseOfferSubjectName())) {

                        errorItem err_item = new errorItem();
                        err_item.setTag(602);
                        err_item.setErrorType(IErrorItem.errorType.Validation);
                        err_item.setNativeErrorMessageId(R.string.htr_expense_offer_subject_name_is_mandatory_error);
                        errInfo.addError(err_item);
                        passed = false;
                    }
                }
                else {

                    // Otherwise one filled field is enough. When all three are empty, every check
                    // below fires, so the same at-least-one message is added three times, with
                    // tags 600 to 602.
                    boolean at_least_one_field_has_value = !StringUtilities.isEmpty(getExpenseOfferCompanyDescription()) || !StringUtilities.isEmpty(getExpenseOfferSubjectSurname()) || !StringUtilities.isEmpty(getExpenseOfferSubjectName());

                    if(!at_least_one_field_has_value) {

                        if (StringUtilities.isEmpty(getExpenseOfferCompanyDescription())) {

                            errorItem err_item = new errorItem();
                            err_item.setTag(600);
                            err_item.setErrorType(IErrorItem.errorType.Validation);
                            err_item.setNativeErrorMessageId(R.string.htr_expense_offer_at_least_one_guest_field_is_mandatory_error);
                            errInfo.addError(err_item);
                            passed = false;
                        }

                        if (StringUtilities.isEmpty(getExpenseOfferSubjectSurname())) {

                            errorItem err_item = new errorItem();
                            err_item.setTag(601);
                            err_item.setErrorType(IErrorItem.errorType.Validation);
                            err_item.setNativeErrorMessageId(R.string.htr_expense_offer_at_least_one_guest_field_is_mandatory_error);
                            errInfo.addError(err_item);
                            passed = false;
                        }

                        if (StringUtilities.isEmpty(getExpenseOfferSubjectName())) {

                            errorItem err_item = new errorItem();
                            err_item.setTag(602);
                            err_item.setErrorType(IErrorItem.errorType.Validation);
                            err_item.setNativeErrorMessageId(R.string.htr_expense_offer_at_least_one_guest_field_is_mandatory_error);
                            errInfo.addError(err_item);
                            passed = false;
                        }
                    }
                }
            }
        }
        else {
            // Internal guests need both a company id and an employee id; missing either one gives
            // the single error tagged 603.
            if (StringUtilities.isEmpty(getExpenseOfferCompanyId()) || StringUtilities.isEmpty(getExpenseOfferEmployeeId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(603);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageId(R.string.htr_expense_offer_employee_is_mandatory_error);
                errInfo.addError(err_item);
                passed = false;
            }
        }

        return passed;
    }

    /* HRBidirectionalQueuableDaoUID.IHRItemView inherit */

    @Override
    public String getItemViewTitle(Context context) {
        // The name is passed before the surname, and the friendly_full_name format string decides
        // their order in the title.
        return String.format(context.getString(R.string.friendly_full_name), getExpenseOfferSubjectName(), getExpenseOfferSubjectSurname());
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }
}
