package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.TMW.views.TMWBudgetVersionDetailGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Adapter per la griglia del dettaglio delle Versioni per il budget.
 */
public class TeamworkBudgetVersionDetailDataGridAdapter extends TeamworkBudgetDataGridAdapter {
	/**
	 * Le tuple.
	 */
	private List<HREntitiesTupleTMW> tuples;
	/**
	 * i dati del budget.
	 */
	private List<HRRequestBudgetDetailTMW> budgetData;
	/**
	 * Map per i totali di colonna.
	 */
	private TreeMap<Integer, IHRInterval> columnTotals;
	/**
	 * I dati dei totali di colonna.
	 */
	private List<HRRequestBudgetDetailTMW> columnTotalsData;
	/**
	 * La categoria principale.
	 */
	private IHREntity.EntityType mainEntityType;
	/**
	 * Map dei totali in base alla tupla.
	 */
	private TreeMap<Integer, HRInterval> totals;
	/**
	 * Map per identificare la cella in base alla tupla e alla data.
	 */
	private TreeMap<Integer, TreeMap<Integer, HRRequestBudgetDetailTMW>> itemByDateTuple;

	/**
	 * Costruttore.
	 */
	public TeamworkBudgetVersionDetailDataGridAdapter() {
		super();
		setBudgetGridModel(HREventWindow.Monthly);
	}

	/**
	 * Metodo per impostare la lista delle tuple.
	 * @param tuples le tuple
	 */
	public void setTuples(List<HREntitiesTupleTMW> tuples) {
		this.tuples = tuples;
	}

	/**
	 * Metodo per impostare i dati del budget.
	 * @param data i dati del budget
	 * @param mainRequest la richiesta principale
	 */
	public void setRequestBudgetData(List<HRRequestBudgetDetailTMW> data, IHRRequestTMW mainRequest) {
		this.budgetData = data;
		this.itemByDateTuple = new TreeMap<Integer, TreeMap<Integer,HRRequestBudgetDetailTMW>>();

		for (HRRequestBudgetDetailTMW budgetDetail : budgetData) {
			// Cells are keyed by the tuple identifier computed against the main request;
			// getTotalAt and getBudgetDetailAt look them up by tuple.getUniqueIdentifier, so the
			// two values must agree.
			int tupleKey = budgetDetail.getTupleUniqueIdentifier(mainRequest);
			
			if (!this.itemByDateTuple.containsKey(tupleKey))
				this.itemByDateTuple.put(tupleKey, new TreeMap<Integer, HRRequestBudgetDetailTMW>());

			int monthHash = budgetDetail.getMonth();

			TreeMap<Integer, HRRequestBudgetDetailTMW> temp = this.itemByDateTuple.get(tupleKey);

			// Only the first detail per tuple and month is kept; later duplicates are ignored and
			// left out of the totals.
			if (!temp.containsKey(monthHash))
				temp.put(monthHash, budgetDetail);
		}

		// Row totals depend on the cell map, so they are rebuilt every time the data changes.
		calculateTotals();
	}

	/**
	 * Metodo per calcolare tutti i totali.
	 */
	private void calculateTotals() {
		this.totals = new TreeMap<Integer, HRInterval>();
		for (Integer tupleKey : this.itemByDateTuple.keySet()) {
			long totals = 0;

			for (HRRequestBudgetDetailTMW budgetDetail : this.itemByDateTuple.get(tupleKey).values())
				totals += budgetDetail.getTotalMinute().toMilliseconds();

			this.totals.put(tupleKey, new HRInterval(totals));
		}
	}

	/**
	 * Metodo per impostare i totali delle colonne.
	 * @param columnTotals i totali
	 */
	public void setColumnTotals(List<HRRequestBudgetDetailTMW> columnTotals) {
		this.columnTotalsData = columnTotals;
		
		this.columnTotals = new TreeMap<Integer, IHRInterval>();
		long overallTotals = 0;

		for (HRRequestBudgetDetailTMW budgetDetail : columnTotalsData) {
			int date = budgetDetail.getMonth();
			// Only the first total per month is counted, so duplicate months neither add to the
			// overall sum nor replace the stored value.
			if (!this.columnTotals.containsKey(date)) {
				overallTotals += budgetDetail.getTotalMinute().toMilliseconds();
				this.columnTotals.put(date, budgetDetail.getTotalMinute());
			}
		}

		// Key -1 holds the grand total; months are stored under their own number, so
		// getColumnTotalAt expects a month or -1, not a grid column index.
		this.columnTotals.put(-1, new HRInterval(overallTotals));
	}
	
	/**
	 * Metodo per ricalcolare i totali.
	 */
	public void recalculateTotals() {
		// Needed after cell values change, because totals are cached and not updated on each edit.
		calculateTotals();
	}
	
	/**
	 * Metodo che elimina una tupla dalla lista.
	 * @param tupleToRemove la tupla
	 */
	public void removeTuple(HREntitiesTupleTMW tupleToRemove) {
		// The loop walks backwards so removing an element does not shift the indexes still to
		// visit. Every match is removed, and identifiers are compared as ints.
		for (int index = tuples.size() - 1; index >= 0; index--)
			if (this.tuples.get(index).getUniqueIdentifier() == tupleToRemove.getUniqueIdentifier())
				this.tuples.remove(index);
	}

	/**
	 * Metodo per impostare la categoria principale.
	 * @param entityType la categoria
	 */
	public void setMainEntityType(IHREntity.EntityType entityType) {
		this.mainEntityType = entityType;
	}
	
	/**
	 * Metodo che ritorna la categoria principale.
	 * @return la categoria
	 */
	public IHREntity.EntityType getMainEntityType() {
		return this.mainEntityType;
	}

	@Override
	public int getRowCount() {
		// With at least one tuple, an extra last row is added for column totals; with no tuples
		// the grid has only the header row.
		int rowCount = this.tuples.size() + 1;
		
		if (rowCount > 1)
			return rowCount + 1;
		
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		// One leading description column and one trailing total column surround the date columns.
		return getGridModuleBaseColumn() + 2;
	}

	@Override
	public IHRDate getDateHeaderAt(int index) {
		// Date columns start at column 1, which matches getFirstDataColumn.
		return super.getDateHeaderAt(index - 1);
	}

	@Override
	public boolean isClickableRow(int pos) {
		// The header and the last row, which holds the column totals, cannot be clicked.
		return pos > 0 && pos < getRowCount() - 1;
	}

	@Override
	public int getViewType(int row, int column) {
		if (row == 0) {
			if (column == 0)
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_HEADER_TUPLE;
			else if (column == getColumnCount() - 1)
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_HEADER_TOTALS;
			else if (column > 0 && column < getColumnCount() - 1)
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_HEADER_MONTH;
		} else if (row > 0) {
			// l'ultima riga contiene i totali di colonna
			if (column == 0) {
				if (row == getRowCount() - 1)
					return TMWBudgetVersionDetailGridView.VIEW_TYPE_COLUMN_TOTALS_LABEL;
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_TUPLE;
			} else if (column == getColumnCount() - 1) {
				if (row == getRowCount() - 1)
					return TMWBudgetVersionDetailGridView.VIEW_TYPE_COLUMN_TOTALS_SUM;
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_TOTALS;
			} else if (column > 0 && column < getColumnCount() - 1) {
				if (row == getRowCount() - 1)
					return TMWBudgetVersionDetailGridView.VIEW_TYPE_COLUMN_TOTALS;
				return TMWBudgetVersionDetailGridView.VIEW_TYPE_MINUTE;
			}
		}
		return -1;
	}

	@Override
	public String getColumnMaxText(int columnHash) {
		String maxText = "M";

		if (columnHash == 0) {
			if (this.tuples != null) {
				for (int i = 0; i < this.tuples.size(); i++) {
					for (int j = 0; j < this.tuples.get(i).getSortedIdents().size(); j++) {
						if (this.tuples.get(i).getSortedIdents().get(j).getDescription().length() > maxText.length()) {
							maxText = this.tuples.get(i).getSortedIdents().get(j).getDescription();
						}
					}
				}
			}
		} else {
			maxText = "000:00";
		}

		return maxText;
	}

	@Override
	public String getRowMaxText(int rowHash) {
		StringBuilder maxText = new StringBuilder("M");

		if (rowHash == 0)
			maxText = new StringBuilder("MMM");
		else if (this.tuples != null && rowHash < getRowCount() - 1) {
			int indexMax = 0;
			for (int i = 0; i < this.tuples.size(); i++)
				if (this.tuples.get(i).getSortedIdents().size() > indexMax)
					indexMax = this.tuples.get(i).getSortedIdents().size() - 1;

			for (int i = 0; i < indexMax; i++)
				maxText.append("M\n");

			maxText = new StringBuilder(maxText.toString().substring(0, Math.max(1, maxText.toString().length() - 1)));
		} else {
			if (rowHash == getRowCount() - 1)
				maxText = new StringBuilder("M");
		}

		return maxText.toString();
	}

	@Override
	public IHRInterval getTotalAt(int row, int column) {
		return this.totals.get(getTupleAt(row).getUniqueIdentifier());
	}

	/**
	 * Metodo per ricevere il totale per una colonna.
	 * @param column la colonna
	 * @return i minuti
	 */
	public IHRInterval getColumnTotalAt(int column) {
		return this.columnTotals.get(column);
	}

	@Override
	public HRRequestBudgetDetailTMW getBudgetDetailAt(int row, int column) {
		int date = getDateHeaderAt(column).getMonth();
		HREntitiesTupleTMW tuple = getTupleAt(row);
		if (tuple != null) {
			int tupleKey = tuple.getUniqueIdentifier();
			if (this.itemByDateTuple.get(tupleKey) != null)
				return this.itemByDateTuple.get(tupleKey).get(date);
		}
		return null;
	}

	@Override
	public HREntitiesTupleTMW getTupleAt(int row) {
		// Grid row 1 maps to tuple 0; the totals row has no tuple, so calling this with it goes
		// past the end of the list.
		return this.tuples.get(row - 1);
	}

	@Override
	public int getIndexOfTuple(HREntitiesTupleTMW tuple) {
		return this.tuples.indexOf(tuple);
	}

	@Override
	public List<HREntitiesTupleTMW> getTupleList() {
		return this.tuples;
	}

	@Override
	public void bufferFirstRows(int toIndex) {
		// non fa niente
	}

	@Override
	public ArrayList<Integer> getColumnsMaxWidth() {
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

	@Override
	public int getFirstDataColumn() {
		return 1;
	}
	
	@Override
	public HRRequestTMW_Budget getRequestAt(int row) {
		// non implementato
		return null;
	}
}
