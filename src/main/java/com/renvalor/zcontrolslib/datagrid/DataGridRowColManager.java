package com.renvalor.zcontrolslib.datagrid;

import android.graphics.Paint;

import com.renvalor.zcontrolslib.datagrid.DataGridDecorator.DecoratorType;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Gestisce le dimensioni di righe e colonne di una griglia e i decoratori grafici applicati di default, per colonna, per riga e per cella,
 * anche in base al modulo dell'indice di riga o di colonna. <br>
 * I decoratori vengono applicati nell'ordine: default, modulo colonna, colonna, modulo riga, riga, modulo cella, cella.
 * I metodi manage* restituiscono l'or dei risultati dei singoli decoratori applicati.
 */
public class DataGridRowColManager {
	/** scopo: Indice di riga e di colonna con cui viene salvato il decoratore di default <code> {@value} </code>. */
	public static final int DEFAULT_DECORATOR_INDEX = -1;
	/**
	 * Outer key is the row index or a negated row modulus, middle key is the column index or a
	 * negated column modulus, inner key is 0 for plain decorators or the modulus offset. -1 in
	 * either outer position means "any row" or "any column".
	 */
	private TreeMap<Integer, TreeMap<Integer, HashMap<Integer, DataGridDecorator>>> cellDecorators;// [riga o modulo][colonna o modulo][indice]
	private DataGridDimManager rowManager;
	private DataGridDimManager colManager;
	private boolean pagingEnabled;
	private int columnsToPage;
	private int fixedRows;
	private int fixedCols;

	/**
	 * Costruttore
	 * @param colCount numero di colonne utilizzate
	 * @param rowCount numero di righe utilizzate
	 * @param defaultDecorator il decoratore base da cui partono le informazioni. NON VIENE CLONATO: se modificato da chi lo recupera
	 * cambia l'aspetto di tutte le celle che lo usano.
	 */
	public DataGridRowColManager(int colCount, int rowCount, DataGridDecorator defaultDecorator) {
		// The row and column dimension managers are independent, so scaling or clearing one axis
		// leaves the other untouched.
		this.rowManager = new DataGridDimManager(rowCount);
		this.colManager = new DataGridDimManager(colCount);
		cellDecorators = new TreeMap<Integer, TreeMap<Integer, HashMap<Integer, DataGridDecorator>>>();
		// With a null default decorator no -1/-1 entry is created, and manageDefaultPaint then
		// changes nothing.
		if (defaultDecorator != null) {
			setDefaultDecorator(defaultDecorator);
		}
	}

	/** scopo: Restituisce il gestore delle dimensioni delle righe. */
	public DataGridDimManager getRowDimManager() {
		return this.rowManager;
	}

	/** scopo: Sostituisce il gestore delle dimensioni delle righe. */
	public void setRowDimManager(DataGridDimManager dimManager) {
		this.rowManager = dimManager;
	}

	/** scopo: Restituisce il gestore delle dimensioni delle colonne. */
	public DataGridDimManager getColumnDimManager() {
		return colManager;
	}

	/** scopo: Sostituisce il gestore delle dimensioni delle colonne. */
	public void setColumnDimManager(DataGridDimManager dimManager) {
		colManager = dimManager;
	}

	/** scopo: Prende la dimensione di una riga */
	public int getRowHeight(int index) {
		return rowManager.getDimension(index);
	}

	/** scopo: Prende la dimensione di una colonna; con la paginazione le colonne non fisse ripetono le larghezze della prima pagina */
	public int getColumnWidth(int index) {
		// Paging maps every non-fixed column onto the first page, e.g. fixedCols=1,
		// columnsToPage=3, index 5 gives (5-1)%3+1 = 2. The modulo requires columnsToPage > 0,
		// which is what pagingEnabled guarantees.
		if (pagingEnabled && index >= fixedCols)
			index = (index - fixedCols) % columnsToPage + fixedCols;
		return colManager.getDimension(index);
	}

	/** scopo: Prende la posizione di una riga */
	public int getRowY(int index) {
		return rowManager.getPosition(index);
	}

	/** scopo: Prende la posizione di una colonna; con la paginazione si aggiunge la larghezza delle pagine precedenti */
	public int getColumnX(int index) {
		// base is the x where the scrollable columns start, just after the fixed ones.
		int base = colManager.getPosition(fixedCols);
		int offset = 0;
		if (pagingEnabled && index > fixedCols + columnsToPage) {
			// Each whole page adds the width of one page, e.g. fixedCols=1, columnsToPage=3 with
			// first-page columns ending at 300 and base 50 gives index 8 -> 7/3*250 = 500 plus the
			// position of column 2.
			offset = (index - fixedCols) / columnsToPage * (colManager.getPosition(columnsToPage + fixedCols) - base);
			index = (index - fixedCols) % columnsToPage + fixedCols;
		}
		return colManager.getPosition(index) + offset;
	}

	/** scopo: Setta la dimensione di una riga */
	public void setRowHeight(int index, int height) {
		rowManager.setDimension(index, height);
	}

	/** scopo: Azzera le dimensioni delle righe. */
	public void clearRowsHeight() {
		rowManager.clear();
	}

	/** scopo: Setta la dimensione di una colonna */
	public void setColumnWidth(int index, int width) {
		colManager.setDimension(index, width);
	}

	/** scopo: Azzera le dimensioni delle colonne. */
	public void clearColumnsWidth() {
		colManager.clear();
	}

	/** scopo: Dalla posizione verticale in uscita il numero di riga nella griglia */
	public int getRowByY(int y) {
		return rowManager.getIndexByPos(y);
	}

	/** scopo: Dalla posizione orizzontale in uscita il numero di colonna nella griglia */
	public int getColByX(int indX) {
		int base = colManager.getPosition(fixedCols);
		// Past the first page the x is folded back onto the first page, then the skipped pages are
		// added back as columns.
		if (pagingEnabled && indX > colManager.getPosition(columnsToPage + fixedCols)) {
			// Number of whole pages before indX. The divisor is the page width and must not be 0.
			int multiplier = (indX - base) / (colManager.getPosition(columnsToPage + fixedCols) - base);
			indX = (indX - base) % (colManager.getPosition(columnsToPage + fixedCols) - base) + base;
			return colManager.getIndexByPos(indX) + multiplier * columnsToPage;
		}
		return colManager.getIndexByPos(indX);
	}

	/** scopo: Imposta il fattore di scala orizzontale. */
	public void setScaleFactorX(float scaleFactorX) {
		colManager.setScaleFactor(scaleFactorX);
	}

	/** scopo: Imposta il fattore di scala verticale. */
	public void setScaleFactorY(float scaleFactorY) {
		rowManager.setScaleFactor(scaleFactorY);
	}

	/**scopo: Restituisce il decoratore di default (riga e colonna -1). <p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE */
	public DataGridDecorator getDefaultDecorator() {
		return getCellDecorator(DEFAULT_DECORATOR_INDEX, DEFAULT_DECORATOR_INDEX);
	}

	/**scopo: setta il decoratore di default*/
	public void setDefaultDecorator(DataGridDecorator decorator) {
		setCellDecorator(DEFAULT_DECORATOR_INDEX, DEFAULT_DECORATOR_INDEX, 0, decorator);
	}

	/**scopo: Prendo gli stili delle celle in base al solo modulo della riga. <p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE*/
	public DataGridDecorator getRowModuleDecorator(int rowIndex) {
		// Negative indexes are matched by their absolute value, like the positive ones.
		int absIndex = Math.abs(rowIndex);
		// i moduli di riga sono salvati come chiavi negative minori di -1, quindi vengono per primi
		for (Integer modulo : cellDecorators.keySet()) {
			HashMap<Integer, DataGridDecorator> moduleList = cellDecorators.get(modulo).get(-1);
			if (modulo < -1) {
				for (Integer offset : moduleList.keySet()) {
					// modulo is negative, but Java's % keeps the sign of the dividend, so the
					// divisibility test is unaffected. E.g. module 2, offset 1 is stored as -2.
					// Row 5 gives (5-1)%-2 = 0, a match. The first matching modulus/offset wins,
					// and offsets come from a HashMap, so their order is not defined.
					if ((absIndex - offset) % modulo == 0) {
						return getCellDecorator(modulo, -1, offset);
					}
				}
			} else {
				break;
			}
		}
		return null;
	}

	/**scopo: Prendo gli stili delle celle in base al solo modulo della colonna. <p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE*/
	public DataGridDecorator getColumnModuleDecorator(int colIndex) {
		int absIndex = Math.abs(colIndex);
		TreeMap<Integer, HashMap<Integer, DataGridDecorator>> moduleCols = cellDecorators.get(-1);
		if (moduleCols != null) {
			// Column module keys live under row -1 and sort before -1 and the real columns, so the
			// loop can stop at the first key >= -1.
			for (Integer modulo : moduleCols.keySet()) {
				if (modulo < -1) {
					HashMap<Integer, DataGridDecorator> moduleList = moduleCols.get(modulo);
					for (Integer offset : moduleList.keySet()) {
						if ((absIndex - offset) % modulo == 0) {
							return getCellDecorator(-1, modulo, offset);
						}
					}
				} else {
					break;
				}
			}
		}
		return null;
	}

	/**scopo: Prendo gli stili delle celle in base al numero di riga. <p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE*/
	public DataGridDecorator getRowDecorator(int rowIndex) {
		return getCellDecorator(rowIndex, -1);
	}

	/**scopo: Prendo gli stili delle celle in base al numero di colonna. <p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE*/
	public DataGridDecorator getColumnDecorator(int colIndex) {
		return getCellDecorator(-1, colIndex);
	}

	/**scopo: Prendo gli stili delle celle in base al numero di riga e al numero di colonna.<p>
	 * importante: NON FORZA MAI UNA CHIAVE NUOVA SE QUESTA NON ESISTE*/
	public DataGridDecorator getCellDecorator(int rowIndex, int colIndex) {
		if (cellDecorators.get(rowIndex) != null && cellDecorators.get(rowIndex).get(colIndex) != null) {
			// Plain decorators are always stored under inner index 0. Module entries are reached
			// only through the three-argument lookup.
			return cellDecorators.get(rowIndex).get(colIndex).get(0);
		}
		return null;

	}

	/**scopo: Decoratore di cella per modulo: non gestito, restituisce sempre null. */
	public DataGridDecorator getCellModuleDecorator(int rowIndex, int colIndex) {
		return null;
	}

	/**scopo: Restituisce il decoratore salvato con l'indice indicato (offset del modulo).*/
	private DataGridDecorator getCellDecorator(int rowIndex, int colIndex, int moduleIndex) {
		if (cellDecorators.get(rowIndex) != null && cellDecorators.get(rowIndex).get(colIndex) != null) {
			return cellDecorators.get(rowIndex).get(colIndex).get(moduleIndex);
		}
		return null;

	}

	/**scopo: Setta il decoratore per modulo di riga con il relativo offset */
	public void setRowModuleDecorator(int module, int rowIndex, DataGridDecorator decorator) {
		// Sign is dropped and the module is negated, so 2 and -2 are equivalent. Modules 0 and 1
		// are silently ignored because they would collide with real rows or -1.
		module = -Math.abs(module);
		if (module < -1) {
			// il modulo viene salvato come chiave negativa
			setCellDecorator(module, -1, rowIndex, decorator);
		}

	}

	/**scopo: Setta il decoratore per modulo di colonna con il relativo offset */
	public void setColumnModuleDecorator(int module, int colIndex, DataGridDecorator decorator) {
		// Same rules as setRowModuleDecorator: 0 and ±1 are ignored, everything else is stored as
		// a negative key.
		module = -Math.abs(module);
		if (module < -1) {
			// il modulo viene salvato come chiave negativa
			setCellDecorator(-1, module, colIndex, decorator);
		}

	}

	/**scopo: Setta il decoratore in base al numero di riga e colonna ed eventuale modulo di riga o colonna*/
	public void setCellDecorator(int modOrRowIndex, int modOrColumnIndex, int valueIndex, DataGridDecorator decorator) {
		TreeMap<Integer, HashMap<Integer, DataGridDecorator>> rowsCache = cellDecorators.get(modOrRowIndex);
		if (rowsCache == null) {
			rowsCache = new TreeMap<Integer, HashMap<Integer, DataGridDecorator>>();
			cellDecorators.put(modOrRowIndex, rowsCache);
		}
		HashMap<Integer, DataGridDecorator> columnsCache = cellDecorators.get(modOrRowIndex).get(modOrColumnIndex);
		if (columnsCache == null) {
			columnsCache = new HashMap<Integer, DataGridDecorator>();
			rowsCache.put(modOrColumnIndex, columnsCache);
		}
		// Adds or replaces only this offset. Other offsets under the same key are kept.
		columnsCache.put(valueIndex, decorator);

	}

	/**scopo: Setta il decoratore in base al numero di riga e colonna*/
	public void setCellDecorator(int rowIndex, int columnIndex, DataGridDecorator decorator) {
		TreeMap<Integer, HashMap<Integer, DataGridDecorator>> rowsCache = cellDecorators.get(rowIndex);
		if (rowsCache == null) {
			rowsCache = new TreeMap<Integer, HashMap<Integer, DataGridDecorator>>();
			cellDecorators.put(rowIndex, rowsCache);
		}
		// Unlike the four-argument version, this replaces the whole inner map, so any other
		// indexes stored under this row/column pair are discarded.
		HashMap<Integer, DataGridDecorator> columnsCache = new HashMap<Integer, DataGridDecorator>();
		rowsCache.put(columnIndex, columnsCache);
		columnsCache.put(0, decorator);
	}

	/**
	 * The sign of reference is dropped, so rows 3 and -3 share one decorator. Stored at index 0
	 * under column -1.
	 */
	public void setRowDecorator(int reference, DataGridDecorator decorator) {
		setCellDecorator(Math.abs(reference), -1, 0, decorator);

	}

	/**
	 * The sign of reference is dropped. Stored at index 0 under row -1.
	 */
	public void setColumnDecorator(int reference, DataGridDecorator decorator) {
		setCellDecorator(-1, Math.abs(reference), 0, decorator);

	}

	/** scopo: setta i parametri della vista in base al decoratore di default. */
	public boolean manageDefaultPaint(Paint paint, DecoratorType mode) {
		boolean ris = false;
		DataGridDecorator decorator = getDefaultDecorator();
		if (decorator != null) {
			ris = decorator.initProperties(paint, mode);
		}
		return ris;

	}

	/** scopo: setta i parametri della vista in base al decoratore modulo di riga. */
	private boolean manageRowModulePaint(Paint paint, int rowIndex, DecoratorType mode) {
		boolean ris = false;
		DataGridDecorator decorator = getRowModuleDecorator(rowIndex);
		if (decorator != null) {
			ris = decorator.initProperties(paint, mode);
		}
		return ris;
	}

	/** scopo: setta i parametri della vista in base al decoratore modulo di colonna. */
	private boolean manageColumnModulePaint(Paint paint, int colIndex, DataGridDecorator.DecoratorType mode) {
		boolean ris = false;
		DataGridDecorator decorator = getColumnModuleDecorator(colIndex);
		if (decorator != null) {
			ris = decorator.initProperties(paint, mode);
		}
		return ris;
	}

	/** scopo: setta i parametri della vista in base al decoratore modulo di cella. */
	private boolean manageCellModulePaint(Paint paint, int rowIndex, int colIndex, DecoratorType mode) {
		boolean ris = false;
		DataGridDecorator decorator = getCellModuleDecorator(rowIndex, colIndex);
		if (decorator != null) {
			ris = decorator.initProperties(paint, mode);
		}
		return ris;
	}

	/** scopo: setta i parametri della vista in base ai decoratori modulo di riga e di riga. */
	public boolean manageRowPaint(Paint paint, int rowIndex, DecoratorType mode) {
		// The module decorator runs first, so a plain row decorator can override what it set on
		// the paint.
		boolean ret = manageRowModulePaint(paint, rowIndex, mode);
		DataGridDecorator decorator = getRowDecorator(rowIndex);
		if (decorator != null) {
			ret |= decorator.initProperties(paint, mode);
		}
		return ret;
	}

	/** scopo: setta i parametri della vista in base ai decoratori modulo di colonna e di colonna. */
	public boolean manageColumnPaint(Paint paint, int colIndex, DecoratorType mode) {
		boolean ret = manageColumnModulePaint(paint, colIndex, mode);
		DataGridDecorator decorator = getColumnDecorator(colIndex);
		if (decorator != null) {
			ret |= decorator.initProperties(paint, mode);
		}
		return ret;
	}

	/** scopo: setta i parametri della vista in base ai decoratori modulo di cella e di cella. */
	public boolean manageCellPaint(Paint paint, int rowIndex, int colIndex, DecoratorType mode) {
		boolean ret = manageCellModulePaint(paint, rowIndex, colIndex, mode);
		DataGridDecorator decorator = getCellDecorator(rowIndex, colIndex);
		if (decorator != null) {
			ret |= decorator.initProperties(paint, mode);
		}
		return ret;
	}

	/** scopo: Setta i parametri della vista in base ai decoratori di riga e colonna.
	 * @param paint Il {@link Paint} che verra modificato con gli attributi
	 * @param rowIndex Riga di cui prendere i parametri
	 * @param colIndex La colonna di cui prendere i parametri*/
	public void manageTextPaint(Paint paint, int rowIndex, int colIndex) {
		// Order matters because each decorator overwrites the paint properties set before it. The
		// more specific decorator wins: cell over row over column over default. Return values are
		// ignored here.
		manageDefaultPaint(paint, DecoratorType.TEXT);
		manageColumnModulePaint(paint, colIndex, DecoratorType.TEXT);
		manageColumnPaint(paint, colIndex, DecoratorType.TEXT);
		manageRowModulePaint(paint, rowIndex, DecoratorType.TEXT);
		manageRowPaint(paint, rowIndex, DecoratorType.TEXT);
		manageCellModulePaint(paint, rowIndex, colIndex, DecoratorType.TEXT);
		manageCellPaint(paint, rowIndex, colIndex, DecoratorType.TEXT);
	}

	/** scopo: Uguale a {@link #manageTextPaint(Paint, int, int)} ma solo per i decoratori riga. 
	 * @param paint Il {@link Paint} che verra modificato con gli attributi
	 * @param rowIndex Riga di cui prendere i parametri*/
	public void manageRowTextPaint(Paint paint, int rowIndex) {
		manageDefaultPaint(paint, DecoratorType.TEXT);
		// Column index -1 makes the column lookups read the row -1/column -1 slot, which is the
		// default decorator, so it gets applied again.
		manageColumnModulePaint(paint, -1, DecoratorType.TEXT);
		manageColumnPaint(paint, -1, DecoratorType.TEXT);
		manageRowModulePaint(paint, rowIndex, DecoratorType.TEXT);
		manageRowPaint(paint, rowIndex, DecoratorType.TEXT);
		manageCellModulePaint(paint, rowIndex, -1, DecoratorType.TEXT);
		manageCellPaint(paint, rowIndex, -1, DecoratorType.TEXT);
	}

	/** scopo: Uguale a {@link #manageTextPaint(Paint, int, int)} ma solo per i decoratori colonna. 
	 * @param paint Il {@link Paint} che verra modificato con gli attributi
	 * @param colIndex La colonna di cui prendere i parametri*/
	public void manageColumnTextPaint(Paint paint, int colIndex) {
		manageDefaultPaint(paint, DecoratorType.TEXT);
		manageColumnModulePaint(paint, colIndex, DecoratorType.TEXT);
		manageColumnPaint(paint, colIndex, DecoratorType.TEXT);
		// Row index -1 makes the row lookups read the row -1/column -1 slot, which is the default
		// decorator, so it gets applied again.
		manageRowModulePaint(paint, -1, DecoratorType.TEXT);
		manageRowPaint(paint, -1, DecoratorType.TEXT);
		manageCellModulePaint(paint, -1, colIndex, DecoratorType.TEXT);
		manageCellPaint(paint, -1, colIndex, DecoratorType.TEXT);
	}

	/** scopo: Imposta il numero di colonne da visualizzare per pagina 
	 * @param columnsToPage il numero di colonne per volta da visualizzare*/
	public void setColumnPaging(int columnsToPage) {
		// Zero or negative turns paging off, which also keeps the modulo in the width and position
		// methods from dividing by zero.
		pagingEnabled = columnsToPage > 0;
		this.columnsToPage = columnsToPage;
	}

	/** Imposta il numero di righe fisse. */
	public void setFixedRows(int fixedRows) {
		// Stored only. No shown method reads fixedRows.
		this.fixedRows = fixedRows;
	}

	/** Imposta il numero di colonne fisse. */
	public void setFixedCols(int fixedCols) {
		// fixedCols must be set before paging calculations. Fixed columns are never repeated
		// across pages.
		this.fixedCols = fixedCols;
	}
}
