package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRSearchGuestsExpense;
import com.renvalor.hrobjects.ws.HRwsHTRSearchGuestsExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSearchGuestsExpenseParser;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSearchGuestsExpenseResponse;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is needed to retrieve guests.
 * 
 * When calling <code>doSearchGuests</code> library calls the web service to receive data.
 * Results can be retrieved using <code>getGuestsList</code>.
 *
 */
public class HTRSearchGuestsExpense implements IHTRSearchGuestsExpense {
	
	HrHtrData.HTRExpenseTypeIdent expense_type_id;
	int multi_guest_type_id;
	String filter;
	int limit;
	IHRDateRange dates;
	
	HRwsHTRSearchGuestsExpenseParser parser;
	
	/**
	 * Default private constructor.
	 */
	private HTRSearchGuestsExpense() {
	}
	
	/**
	 * Default factory for this object.
	 * 
	 * @param exptype_id An <code>IHTRExpenseTypeIdentWrapper</code>.
	 * @param dates An <code>IHRDateRange</code>.
	 * @param filter A <code>String</code>.
	 * @return An istance of this class.
	 */
	static HTRSearchGuestsExpense factory(IHTRExpenseTypeIdentWrapper exptype_id, IHRDateRange dates, String filter) {
		HTRSearchGuestsExpense srch = new HTRSearchGuestsExpense();
		srch.expense_type_id = exptype_id.getProto();
		// The multi guest type id and the limit are fixed here and cannot be set by callers.
		srch.multi_guest_type_id = 99;
		srch.filter = filter;
		srch.limit = 100;
		srch.dates = dates;
		return srch;
	}
	
	/**
	 * Execute the web service and parse returned data, if available.
	 * 
	 * @param err_info Contains returned errors, if any.
	 */
	void execute(errorInfo err_info) {
		// The parser is cleared first so that a failed call leaves no results from an earlier
		// search.
		parser = null;
		
		HrWsHtrSearchGuestsExpense.SearchGuestExpenseParameter param = HrWsHtrSearchGuestsExpense.SearchGuestExpenseParameter.newBuilder()
				.setApiLevel(1)
				.setExpenseTypeId(expense_type_id)
				.setMultiGuestTypeId(multi_guest_type_id)
				.setStartDate(ProtobufConverters.parse(dates.getStartDate()))
				.setEndDate(ProtobufConverters.parse(dates.getEndDate()))
				.build();
				
		HRwsHTRSearchGuestsExpenseClient doer = new HRwsHTRSearchGuestsExpenseClient();
		// The filter and the limit are sent as separate parameters. The other search values go
		// together in the protobuf parameter.
		doer.addParameterInjector(StringParameterInjector.get("pFILTER", filter));
		doer.addParameterInjector(IntegerParameterInjector.get("pLIMIT", limit));
		doer.addParameterInjector(new ParameterInjectorProtobuf("pVALUES", param));
		doer.execute(err_info);
		if (err_info.isAllOk()) {
			// This local variable hides the field. The field is set only after parsing ends with
			// no errors.
			HRwsHTRSearchGuestsExpenseParser parser = new HRwsHTRSearchGuestsExpenseParser();
			try {
				// A parse exception is recorded in err_info and not thrown, so callers must check
				// err_info.
				parser.parseResponse((HRwsHTRSearchGuestsExpenseResponse) doer.getResponseObject(), null, null, err_info);
			} catch (Exception e) {
				err_info.addError(e);
			}
			if (err_info.isAllOk()) {
				this.parser = parser;
			}
		}
	}
	
	/**
	 * Retrieves guests, respecting filter conditions.
	 * 
	 * @param exptype_id An <code>IHTRExpenseTypeIdentWrapper</code>.
	 * @param dates An <code>IHRDateRange</code>.
	 * @param filter A <code>String</code>.
	 * @param err_info Contains returned errors, if any.
	 * @return An <code>IHTRSearchGuestsExpense</code>.
	 */
	public static IHTRSearchGuestsExpense doSearchGuests(IHTRExpenseTypeIdentWrapper exptype_id, IHRDateRange dates, String filter, errorInfo err_info) {
		HTRSearchGuestsExpense srch = factory(exptype_id, dates, filter);
		srch.execute(err_info);
		return srch;
	}

	@Override
	public List<IHTRExpenseIdentifiedGuestCandidate> getGuestsList() {
		// Without a successful search this returns a new empty list, never null.
		return parser != null ? parser.getGuests() : new ArrayList<IHTRExpenseIdentifiedGuestCandidate>();
	}

	@Override
	public boolean hasMoreRecords() {
		// Without a successful search this reports no more records.
		return parser != null && parser.hasMoreRecords();
	}

}
