package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputItemsDataset;

/**
 * Superclasse per gli adapter del diario TMW.
 */
public abstract class TeamworkDiaryAdapter implements IDataGridAdapter {
	/**
	 * Il dataset.
	 */
	protected TeamworkInputItemsDataset dataSet;
	/**
	 * lunghezza massima stringa.
	 */
	public static final int TEXT_MAX_LENGTH = 25;
	/**
	 * Indice della riga corrente.
	 */
	private int selectedRow = -1;
	/**
	 * Indice della colonna corrente.
	 */
	private int selectedColumn = -1;
	/**
	 * Il tipo di inputType al dataset. Di default le ore.
	 */
	protected IHRCompanyConfigTMW.InputType inputType = IHRCompanyConfigTMW.InputType.Hours;

	/**
	 * Imposta il dataset.
	 * @param dataSet Il dataset
	 */
	public void setDataSet (TeamworkInputItemsDataset dataSet) {
		this.dataSet = dataSet;
		updateSelectedFromDataSet();
	}

	/**
	 * Aggiorna la cella selezionata in base a quella indicata dal dataset.
	 */
	public void updateSelectedFromDataSet() {
		// Indexes below zero from the dataset leave the current selection unchanged, as
		// updateSelectedCell shows.
		updateSelectedCell(this.dataSet.getSelectedRowIndex(), this.dataSet.getSelectedColumnIndex());
	}

	/**
	 * Ritorna la data attuale scelta dall'utente.
	 * @return la data
	 */
	public IHRDate getSelectedDate() {
		return this.dataSet.getCurrentDate();
	}

	/**
	 * Ritorna la tupla corrente.
	 * @return la tupla
	 */
	public HREntitiesTupleTMW getSelectedTuple() {
		return this.dataSet.getCurrentTuple();
	}

	/**
	 * Ritorna il dipendente corrente.
	 * @return il dipendente
	 */
	public HRRequestEmployeeDetailTMW getSelectedEmployee() {
		return this.dataSet.getCurrentEmployee();
	}

	/**
	 * Ritorna il tipo di inputType della configurazione aziendale.
	 * @return il tipo
	 */
	public IHRCompanyConfigTMW.InputType getInputType() {
		return inputType;
	}

	/**
	 * Metodo che imposta il tipo di inputType di dettaglio tra ore e range.
	 * @param inputType il tipo
	 */
	public void setInputType(IHRCompanyConfigTMW.InputType inputType){
		// DoubleCell is never kept; it is stored as Hours, so views that switch on inputType only
		// ever meet Hours or FromTo.
		this.inputType = inputType;
		// caso particolare: se il tipo di immissione è DoubleCell, lo imposto a ore.
		if (inputType == IHRCompanyConfigTMW.InputType.DoubleCell) {
			this.inputType = IHRCompanyConfigTMW.InputType.Hours;
		}
	}

	@Override
	public int getRowCount() {
		return this.dataSet.getRowsNumber();
	}

	@Override
	public int getColumnCount() {
	    if (this.dataSet.getDates() != null) {
			// Column 0 holds the row headers and each date gets one column after it; with no dates
			// only the header column remains.
			return 1 + this.dataSet.getDates().size();
		} else {
	    	return 1;
		}
	}

	/**
	 * Imposta la cella selezionata al momento.
	 * @param row riga
	 * @param column colonna
	 */
	protected void updateSelectedCell(int row, int column) {
	    // A negative index keeps the previous value, so a row and a column can be updated
	    // independently and -1 never clears a selection.
	    if(row >= 0) {
	        selectedRow = row;
        }
        if(column >= 0) {
	        selectedColumn = column;
        }
    }

	/**
	 * Verifica se una data cella della griglia e' stata selezionata.
	 * @param row riga
	 * @param column colonna
	 * @return true se corrisponde
	 */
    public boolean isSelectedCell(int row, int column) {
	    return row == selectedRow && column == selectedColumn;
    }

    /**
	 * Ritorna in base alla posizione la data richiesta.
	 * @param index la posizione in griglia
	 * @return la data
	 */
	public IHRDate getDateAt(int index) {
		return this.dataSet.getDateByIndex(index);
	}

	/**
	 * Accede ad un elemento del dataset con indici riga e colonna della griglia.
	 * @param row la riga
	 * @param column la colonna
	 * @return l'elemento.
	 */
	public HRTimesheetItemData getItemDataAt (int row, int column) {
		// The dataset takes the date index first and the row second, the reverse of this method's
		// parameters.
		return this.dataSet.getItemByDateIndexKeyIndex(column, row);
	}

	/**
	 * Ritorna il tuple con un certo index associato all'array sottostante.
	 * @param row la riga
	 * @return la tupla
	 */
	public abstract HREntitiesTupleTMW getTupleAt (int row);

	/**
	 * Ritorna la tupla con un certo index associato all'array di riferimento.
	 * @param row la riga
	 * @return la tupla
	 */
	public abstract HREntitiesTupleTMW getTupleReference(int row);

	/**
	 * Ritorna l'indice della tupla sulla riga di riferimento (con cui vengono impostati i dati).
	 * @param row la riga
	 * @return l'indice
	 */
	public int getCurrentIndexAtRowReference(int row) {
		return this.dataSet.getIndexOnReferenceByIndex(row);
	}

	/**
	 * Ritorna il dipendente con un certo index associato all'array sottostante.
	 * @param row la riga
	 * @return il dipendente
	 */
	public abstract HRRequestEmployeeDetailTMW getEmployeeAt (int row);

	/**
	 * Ritorna il dipendente con un certo index associato all'array di riferimento.
	 * @param row la riga
	 * @return il dipendente
	 */
	public abstract HRRequestEmployeeDetailTMW getEmployeeReference(int row);

	/**
	 * Metodo che modifica la cella selezionata in base ai valori passati
	 * @param row la riga
	 * @param column la colonna
	 */
	public abstract void updateSelectedData(int row, int column);
}
