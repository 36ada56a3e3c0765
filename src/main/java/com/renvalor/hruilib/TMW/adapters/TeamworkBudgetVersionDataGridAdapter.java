/*
 * Lays out budget versions as a monthly grid: row 0 is the header and each later row r shows
 * requests.get(r - 1), with status in column 0, version number in column 1, month cells after that
 * and totals in the last column. setRequestsBudget must be called before setRequestsBudgetData,
 * which looks up each detail's request by number and files the detail under that request's
 * hashCode and its month. It also builds one total per request. getBudgetDetailAt and getTotalAt
 * turn a row and column back into those same keys.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.TMW.views.TMWBudgetVersionGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adapter per la griglia delle Versioni per il budget.
 */
public class TeamworkBudgetVersionDataGridAdapter extends TeamworkBudgetDataGridAdapter {
	/**
	 * Elenco delle richieste al budget.
	 */
	private List<HRRequestTMW_Budget> requests;
	/**
	 * Map dei totali in base alla richiesta.
	 */
	private TreeMap<Integer, HRInterval> totals;
	/**
	 * Map per identificare la cella in base alla richiesta e alla data.
	 */
	private TreeMap<Integer, TreeMap<Integer, HRRequestBudgetDetailTMW>> itemByDateRequest;

	/**
	 * Costruttore.
	 */
	public TeamworkBudgetVersionDataGridAdapter() {
		super();
		setBudgetGridModel(HREventWindow.Monthly);
		// The cell map is created only here and is cleared on each call to setRequestsBudgetData.
		this.itemByDateRequest = new TreeMap<Integer, TreeMap<Integer,HRRequestBudgetDetailTMW>>();
	}

	/**
	 * Metodo per impostare la lista delle richieste.
	 * @param requests le richieste
	 */
	public void setRequestsBudget(List<HRRequestTMW_Budget> requests) {
		this.requests = requests;
	}

	/**
	 * Metodo per impostare i dati del budget.
	 * @param budgetDetails i dettagli dei dati
	 */
	public void setRequestsBudgetData(List<HRRequestBudgetDetailTMW> budgetDetails) {
		this.itemByDateRequest.clear();
		// Index by request number so that each detail can find its request object; if two requests
		// share a number, the later one replaces the earlier.
		Map<Integer, HRRequestTMW_Budget> mBudget = new TreeMap<Integer, HRRequestTMW_Budget>();
		for (HRRequestTMW_Budget hrRequestTMW_Budget : this.requests)
			mBudget.put(hrRequestTMW_Budget.getReqNumber(), hrRequestTMW_Budget);

		for (HRRequestBudgetDetailTMW budgetDetail : budgetDetails) {
			// The outer key is the request's hashCode, which is the same key that getTotalAt and
			// getBudgetDetailAt derive from getRequestAt(row).
			int requestHash = mBudget.get(budgetDetail.getReqNumber()).hashCode();

			if (!this.itemByDateRequest.containsKey(requestHash))
				this.itemByDateRequest.put(requestHash, new TreeMap<Integer, HRRequestBudgetDetailTMW>());

			int monthHash = budgetDetail.getMonth();

			TreeMap<Integer, HRRequestBudgetDetailTMW> temp = this.itemByDateRequest.get(requestHash);

			// When one request has several details for the same month, only the first one is kept
			// as the cell.
			if (!temp.containsKey(monthHash))
				temp.put(monthHash, budgetDetail);
		}

		// A request's total is the sum of toMilliseconds() over its kept month details, e.g.
		// 3600000 and 1800000 give HRInterval(5400000). Requests without details get no entry.
		this.totals = new TreeMap<Integer, HRInterval>();
		for (Integer requestKey : this.itemByDateRequest.keySet()) {
			long totals = 0;

			for (HRRequestBudgetDetailTMW budgetDetail : this.itemByDateRequest.get(requestKey).values())
				totals += budgetDetail.getTotalMinute().toMilliseconds();

			this.totals.put(requestKey, new HRInterval(totals));
		}

		mBudget.clear();
	}

	@Override
	public boolean isClickableRow(int pos) {
		// Row 0 is the header, so only rows 1 to requests.size() react to clicks.
		return pos > 0 && pos < getRowCount();
	}

	@Override
	public int getRowCount() {
		// One extra row for the header.
		return this.requests.size() + 1;
	}

	@Override
	public int getColumnCount() {
		// getGridModuleBaseColumn() month columns plus three: status, version number and totals.
		return getGridModuleBaseColumn() + 3;
	}

	@Override
	public IHRDate getDateHeaderAt(int index) {
		// Grid column 2 is the first month, so column 3 reads the parent's header at index 1.
		return super.getDateHeaderAt(index - 2);
	}

	@Override
	public IHRInterval getTotalAt(int row, int column) {
		// Returns null for a request that had no details in the last setRequestsBudgetData call.
		return this.totals.get(getRequestAt(row).hashCode());
	}

	@Override
	public int getViewType(int row, int column) {
		if (row == 0) {
			if (column == 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_HEADER_REQUEST_VERSION_NUMBER;
			else if (column == getColumnCount() - 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_HEADER_TOTALS;
			else if (column > 1 && column < getColumnCount() - 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_HEADER_MONTH;
		} else {
			if (row > 0 && column == 0)
				return TMWBudgetVersionGridView.VIEW_TYPE_REQUEST_STATUS;
			else if (row > 0 && column == 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_VERSION_NUMBER;
			else if (column == getColumnCount() - 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_TOTALS;
			else if (row > 0 && row < getRowCount() && column > 1 && column < getColumnCount() - 1)
				return TMWBudgetVersionGridView.VIEW_TYPE_MINUTE;
		}
		// Reached for cells no case covers, such as row 0, column 0.
		return -1;
	}

	@Override
	public HRRequestBudgetDetailTMW getBudgetDetailAt(int row, int column) {
		// The inner key is the month of the column's header date, which matches the getMonth()
		// values used when filing details.
		int date = getDateHeaderAt(column).getMonth();
		HRRequestTMW_Budget request = getRequestAt(row);
		if (request != null) {
			int requestHash = request.hashCode();
			// Requests with no details have no inner map, so the cell is empty.
			if (this.itemByDateRequest.get(requestHash) != null)
				return this.itemByDateRequest.get(requestHash).get(date);
		}
		return null;
	}

	@Override
	public void bufferFirstRows(int toIndex) {
		// non fa niente
	}

	@Override
	public int getFirstDataColumn() {
		// Matches the two-column offset used in getDateHeaderAt.
		return 2;
	}

	@Override
	public HREntitiesTupleTMW getTupleAt(int index) {
		// non implementato
		return null;
	}

	@Override
	public List<HREntitiesTupleTMW> getTupleList() {
		// non implementato
		return null;
	}

	@Override
	public int getIndexOfTuple(HREntitiesTupleTMW tuple) {
		// non implementato
		return -1;
	}

	@Override
	public HRRequestTMW_Budget getRequestAt(int row) {
		// The header takes row 0, so row 1 maps to the first request.
		return this.requests.get(row - 1);
	}

	@Override
	public ArrayList<Integer> getColumnsMaxWidth() {
		// non implementato
		return null;
	}

	@Override
	public String getColumnMaxText(int column) {
		// non implementato
		return null;
	}

	@Override
	public String getRowMaxText(int row) {
		// non implementato
		return null;
	}

	@Override
	public IHRDateRange getDateRangeAt(int index) {
		// non implementato
		return null;
	}

	@Override
	public String getElementString(int row, int column) {
		// non implementato
		return null;
	}
}
