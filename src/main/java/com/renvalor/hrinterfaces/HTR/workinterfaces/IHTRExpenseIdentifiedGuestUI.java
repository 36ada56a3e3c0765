package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

/**
 * One identified guest. Subject name, surname and company come from the candidate, or are typed in
 * when there is no candidate.
 */
public interface IHTRExpenseIdentifiedGuestUI extends IHRBidirectionalErrors, ISelectableItem {

    /// Check IHTRExpenseGuestsMgr.listAllowedMultiGuestTypes() for the allowed values
    IHTRMultiGuestType getMultiGuestType ();

	IHTRExpenseIdentifiedGuestCandidate getCandidate ();

	/**
	 * External guests are grouped apart in listIdentifiedGuestListGroupByExternalInternal.
	 */
	boolean getIsExternal ();
    
    String getExpenseOfferSubjectName ();
    String getExpenseOfferSubjectSurname ();
    String getExpenseOfferCompanyDescription ();

    /**
     * @return True if the subject data are available
     */
    boolean hasSubjectData ();
    boolean hasCandidatesSearch(); //Boolean, TRUE if the app has to show a "search in candidates" lister
    void setMultiGuestType( IHTRMultiGuestType guestType );
    /**
     * Check this before calling the subject setters.
     */
    boolean canChangeSubjectData ();

    /**
     * Validate data
     *
     * @param ctx
     * @param errOut
     * @return true if the data are valid
     */

    boolean validate (Context ctx, errorInfo errOut);

    /**
	 * Name of the subject
	 */
	public void setExpenseOfferSubjectName( String expenseOfferSubjectName );
    /**
	 * Surname of the subject
	 */
	public void setExpenseOfferSubjectSurname( String expenseOfferSubjectSurname );
    /**
	 * Company description of the subject (could be empty)
	 */
	public void setExpenseOfferCompanyDescription( String expenseOfferCompanyDescription );

}
