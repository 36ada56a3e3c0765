/*
 * Drives the employee diary grid from the inherited dataset, so setDataSet must be called before
 * any of these methods run. Row 0 holds dates, column 0 holds entity tuples on rows where the
 * dataset has a header, and the other cells are hours or from-to input depending on inputType. The
 * max-text methods return sample strings used for column width and row height. updateSelectedData
 * records the clicked cell and pushes its date, tuple and item index into the dataset.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.views.TMWSheetInputGridView;

import java.util.ArrayList;

/**
 * Adapter per la griglia del diario.
 */
public class TeamworkDiaryEmployeeDataGridAdapter extends TeamworkDiaryAdapter {
	/**
	 * Il contesto.
	 */
	private Context context;

	/**
	 * Costruttore che riceve il contesto.
	 * @param context il contesto
	 */
	public TeamworkDiaryEmployeeDataGridAdapter(Context context) {
		// Only used to read the localized label that sets the minimum width of the tuple column.
		this.context = context;
	}

	@Override
	public int getViewType(int row, int column) {
		// Row 0, column 0 matches no case and returns -1.
		if (row == 0 && column > 0 && column < getColumnCount())
			return TMWSheetInputGridView.VIEW_TYPE_DATE;
		else {
			if (column == 0 && row > 0 && row < getRowCount()) {
				// Rows without a tuple header leave column 0 at -1.
				if (this.dataSet.hasHeaderAtIndex(row))
					return TMWSheetInputGridView.VIEW_TYPE_ENTITIES_TUPLE;
			} else if (row > 0 && column > 0 && row < getRowCount() && column < getColumnCount()) {
				// Any value other than FromTo renders as hours.
				switch (this.inputType) {
					case Hours:
						return  TMWSheetInputGridView.VIEW_TYPE_HOURS;
					case FromTo:
						return TMWSheetInputGridView.VIEW_TYPE_FROM_TO;
				}
				return  TMWSheetInputGridView.VIEW_TYPE_HOURS;
			}
		}
		return -1;
	}

	@Override
	public String getColumnMaxText(int column) {
		// Longer tuple descriptions widen the first column beyond this label.
		String maxText = context.getResources().getString(R.string.teamwork_sheet_other_places_total);

		if (column == 0) {
			if (this.dataSet.getTuples() != null) {
				for (int i = 0; i < this.dataSet.getTuples().size(); i++) {
					for (int j = 0; j < this.dataSet.getTuples().get(i).getSortedIdents().size(); j++) {
						if (this.dataSet.getTuples().get(i).getSortedIdents().get(j).getDescription() != null &&
								this.dataSet.getTuples().get(i).getSortedIdents().get(j).getDescription().length() > maxText.length()) {
							maxText = this.dataSet.getTuples().get(i).getSortedIdents().get(j).getDescription();
							// Descriptions of 25 or more characters are cut to 24, e.g. a
							// 30-character name is sized as its first 24 characters.
							if (maxText.length() >= TEXT_MAX_LENGTH) {
								maxText = maxText.substring(0, TEXT_MAX_LENGTH - 1);
							}
						}
					}
				}
			}
		} else {
			// Data columns are sized by a time sample, and the FromTo layout is wider.
			switch (this.inputType) {
				case FromTo:
					maxText = "00:00-00:00";
					break;
				default:
					maxText = "00:00";
					break;
			}
		}

		return maxText;
	}

	@Override
	public String getRowMaxText(int row) {
		String maxText = "M";

		if (row == 0) {
			// The date header row is sized for a month and day label.
			maxText = "MMM 99";
		} else if (this.dataSet.getTuples() != null) {
			int indexMax = 0;
			for (int i = 0; i < this.dataSet.getTuples().size(); i++)
				if (this.dataSet.getTuples().get(i).getSortedIdents().size() > indexMax)
					indexMax = this.dataSet.getTuples().get(i).getSortedIdents().size() - 1;

			// The number of lines equals the largest ident count minus one, e.g. 3 idents give
			// "MM\nM\n" trimmed to "MM\nM". With a single ident no newline is added and the only
			// "M" stays.
			for (int i = 0; i < indexMax; i++)
				maxText += "M\n";

			maxText = maxText.substring(0, Math.max(1, maxText.length() - 1));
		}

		return maxText;
	}

	@Override
	public HREntitiesTupleTMW getTupleReference(int row) {
		// The reference tuple, not the header tuple, becomes the dataset's current tuple in
		// updateSelectedData.
		return (HREntitiesTupleTMW) this.dataSet.getRowReferenceByIndex(row);
	}

	@Override
	public HREntitiesTupleTMW getTupleAt(int row) {
		return (HREntitiesTupleTMW) this.dataSet.getRowHeaderByIndex(row);
	}

	@Override
	public void updateSelectedData(int row, int column) {
		// Negative indices leave the stored selection unchanged.
		updateSelectedCell(row, column);
		// Column 0 holds tuples and row 0 holds dates, so only data columns set a date and only
		// data rows set a tuple and item.
		if (column > 0)
			this.dataSet.setCurrentDate(getDateAt(column));
		if (row > 0) {
			this.dataSet.setCurrentTuple(getTupleReference(row));
			// The item index comes from the row's position in the dataset's reference list.
			this.dataSet.setCurrentItemIndex(this.dataSet.getIndexOnReferenceByIndex(row));
		}
	}

	@Override
	public void bufferFirstRows(int toIndex) {
		// non fa niente
	}

	@Override
	public String getElementString(int row, int column) {
		// non implementato
		return null;
	}

	@Override
	public ArrayList<Integer> getColumnsMaxWidth() {
		// non implementato
		return null;
	}

	@Override
	public HRRequestEmployeeDetailTMW getEmployeeReference(int row) {
		// non implementato
		return null;
	}

	@Override
	public HRRequestEmployeeDetailTMW getEmployeeAt(int row) {
		// non implementato
		return null;
	}
}
