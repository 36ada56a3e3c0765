/*
 * Builds the expense detail fragment for a travel expense, either for an existing expense ident or
 * from a saved preference used as a template. The generic flag chooses between two fragment
 * classes that share an abstract base. The template path always uses the non-generic fragment and
 * gives it a freshly built local draft row.
 */
package com.renvalor.hruilib.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hruilib.HTR.fragments.ZTravelAbsExpenseDetailFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelExpenseDetailFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelGenericExpenseDetailFragment;

public class ZTravelExpenseDetailResolver
{

	public static ZTravelAbsExpenseDetailFragment newZTravelExpenseDetail(int nExpenseIdent, IHTRExpenseTypeIdentWrapper _expType, boolean generic)
	{
		ZTravelAbsExpenseDetailFragment expDetail;
		if(generic)
			expDetail = ZTravelGenericExpenseDetailFragment.newInstance(nExpenseIdent);
		else
			expDetail = ZTravelExpenseDetailFragment.newInstance(nExpenseIdent, _expType);

		return expDetail;
	}

	/**
	 * The steps run in a fixed order: the draft row is cleared, made a local draft, then filled
	 * from the preference. Only then does the fragment receive both the template and that row. The
	 * errorInfo given to CreateLocalDraft is not read afterwards, so the fragment is returned
	 * whatever that call reports.
	 */
	public static ZTravelAbsExpenseDetailFragment newExpenseDetailFromTemplate(HRZTravelExpPreference expPreference)
	{
		final HRZTravelExpDraftRow draftRow =  new HRZTravelExpDraftRow();
		draftRow.emptyValues();
		draftRow.CreateLocalDraft(new errorInfo());
		draftRow.fromExpenseTemplate(expPreference);
		final ZTravelExpenseDetailFragment expDetail = ZTravelExpenseDetailFragment.newInstance(4, expPreference.getExpenseIdent());
		expDetail.setTemplate(expPreference);
		expDetail.setExpense(draftRow);
		return expDetail;
	}
}
