package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/* guests number list managment (type - list of numbers)
 * for each listed type there are the possible #people.
 */
public interface IHTRExpenseGuestsMgr {

    /**
     * Marked flag = true, but TYPES_AND_NUMBER has the same value as NUMBER | IDENTS; compare with
     * == and do not treat these as bits.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            GUESTS_MANAGEMENT_BEHAVIOUR_NONE,
            GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER,
            GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS,
            GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER,
            GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS
    })
    @interface GuestsManagementBehaviour {}

    /** NONE:
     * No guests management.
     */
	int GUESTS_MANAGEMENT_BEHAVIOUR_NONE = 0x0000000;
    /** NUMBER:
     * Only a number of a generic type!
     */
    int GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER = 0x000001;
    /** IDENTS:
     * Only guests list!
     */
    int GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS = 0x000002;

    /** TYPES_AND_NUMBER:
     * SAME of NUMBER but with the guest types
     */
    int GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER = 0x000003;
    /** TYPES_AND_IDENTS:
     * Typed list of guests!
     */
    int GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS = 0x000004;

	/**
	 * Tells which of the method groups below applies to this expense.
	 */
	@GuestsManagementBehaviour
	int getGuestsManagementBehaviour ();
    
    // --- GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER

    public List<? extends IGuestTypeNumberItem> listGuestsNumberSorted ();
    /**
     * Candidate-aware overload: narrows the allowed types to those the candidate can take.
     */
    List<IHTRMultiGuestType> listAllowedMultiGuestTypes (IHTRExpenseIdentifiedGuestCandidate expenseIdentifiedGuestCandidate);
    IHTRExpenseIdentifiedGuestUI factoryGuest (IHTRMultiGuestType currentItem, IHTRExpenseIdentifiedGuestCandidate candidate);
    IGuestTypeNumberItem factoryGuestTypeNumber (IHTRMultiGuestType multiGuestType);
    /**
     * Returns an int from the add; this interface does not say what the value means.
     */
    int addGuestTypeNumber (IGuestTypeNumberItem newGuestItem);
    List<? extends IGuestTypeNumberItem> GuestsNumberList ();
    /**
     * Checks the guest count for one type; failures go to outError.
     */
    boolean validateGuestsNrForType (IGuestTypeNumberItem guestNrdata, Context ctx, errorInfo outError);

    // --- GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER
    void setGuestsNumber (int guestsNumber);
    /**
     * Only meaningful under the NUMBER behaviour.
     */
    int getGuestsNumber ();
    
    // --- GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS
    int getMinGuestsNumber ();
    /**
     * Bounds on the identified guest count in TYPES_AND_IDENTS mode.
     */
    int getMaxGuestsNumber ();

    List<IHTRMultiGuestType> listAllowedMultiGuestTypes ();
    IHTRExpenseIdentifiedGuestUI factoryGuest (IHTRMultiGuestType currentItem);
    List<? extends IHTRExpenseIdentifiedGuestUI> IdentifiedGuestsList ();

    /**
     * Returns an int from the add. replaceGuest takes an index into IdentifiedGuestsList.
     */
    int addGuest (IHTRExpenseIdentifiedGuestUI guest);
	void replaceGuest (int position, IHTRExpenseIdentifiedGuestUI guest);
    /**
     * Returns false and fills errOut when the guest cannot be removed.
     */
    boolean removeGuest (IHTRExpenseIdentifiedGuestUI guest, errorInfo errOut);
    
    // --- Methods available for all behaviors with guests
   
	IHRDateRange getRefDates();

    /**
     * Applies to every behaviour other than NONE.
     */
    boolean validate (Context ctx, errorInfo errOut);

    List<IHTRMultiGuestCategory> listAllowedMultiGuestCategories ();

    /**
     * List of identified guests grouped by if external or not
     */
	Map<Boolean, List<IHTRExpenseIdentifiedGuestUI>> listIdentifiedGuestListGroupByExternalInternal ();

	void doSave (errorInfo errOut);

    // guests number for a multi guest type

    public interface IGuestTypeNumberItem {
        /**
         * Guest count for one multi guest type.
         */
        void setMultiguestType (IHTRMultiGuestType newMultiGuestType);
        IHTRMultiGuestType getMultiGuestType ();
        String getDescription ();
        int getGuestsNr ();
        void setGuestsNr (int nr);
    }
}
