package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewOffset;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Class for the Teamwork comparation detail of the scheduling<p>
 * Implements {@link IDataGridAdapter}
 */
public class TeamworkBalanceDataGridAdapterOffset implements IDataGridAdapter 
{
	private Context context;
	private List<HREntitiesTupleTMW> tupleOffset;
	private List<HREntitiesTupleTMW> tupleCons;
	private List<HREntitiesTupleTMW> tupleBudget;
	private TreeMap<Integer,TreeMap<Integer,HRBalanceTMW>> consByDateTuple;
	private TreeMap<Integer,TreeMap<Integer,HRBalanceTMW>> budgetByDateTuple;
	private TreeMap<Integer,TreeMap<Integer,HRInterval>> offsetByDateTuple;
	private TreeMap<Integer,IHRInterval> totalCons;
	private TreeMap<Integer,IHRInterval> totalBudget;
	private TreeMap<Integer,IHRInterval> totalOffset;
	private int rowCons;
	private int rowBudget;
	private int rowOffset;
	private TreeMap<Integer,IHRInterval> totalColumnsCons = new TreeMap<>();
	private TreeMap<Integer,IHRInterval> totalColumnsBudget = new TreeMap<>();
	private TreeMap<Integer,IHRInterval> totalColumnsOffset = new TreeMap<>();
	private TreeMap<Integer,Double> totalPercentageColumnsOffset = new TreeMap<>();
	private IHREntity.EntityType mainEntityType;

	public TeamworkBalanceDataGridAdapterOffset(Context context)
	{
		this.context = context;
		consByDateTuple = new TreeMap<>();
		budgetByDateTuple = new TreeMap<>();
		offsetByDateTuple = new TreeMap<>();
	}

	@Override
	public void bufferFirstRows(int startRow) {}

	/**
	 * Sets the list of tuples for the table that contains the calculated hours
	 * @param tupleCons list of tuples that contains the entities
	 */
	public void setTupleByCons(List<HREntitiesTupleTMW> tupleCons)
	{
		this.tupleCons = tupleCons;
	}

	/**
	 * Sets the list of tuples for the table that contains the budget hours
	 * @param tupleBudget list of tuples that contains the entities
	 */
	public void setTupleByBudget(List<HREntitiesTupleTMW> tupleBudget)
	{
		this.tupleBudget = tupleBudget;
	}

	/**
	 * Sets the list of tuples for the table that contains the comparison
	 * of the budget hours vs. the calculated hours
	 */
	public void setTupleByOffset()
	{
		// Offset rows list every cons tuple first, then each budget tuple whose unique identifier
		// is not already present, so a tuple found in both tables appears once. Call this only
		// after both setTupleByCons and setTupleByBudget, since both lists are read here.
		tupleOffset =  new ArrayList<>();
		for(HREntitiesTupleTMW tuple : tupleCons)
			tupleOffset.add(tuple);

		for(HREntitiesTupleTMW tuple : tupleBudget)
		{
			boolean add = false;
			int uniqueIdentifierBudget = tuple.getUniqueIdentifier();
			// With no cons tuples the budget tuple is added outright; the identifier check below
			// still stops later budget duplicates, because the list is no longer empty.
			if(tupleOffset.size() == 0)
			{
				tupleOffset.add(tuple);
			}
			else
			{
				for(HREntitiesTupleTMW tupleOff : tupleOffset)
				{
					if(tupleOff.getUniqueIdentifier() == uniqueIdentifierBudget)
						add = true;
				}

				if(!add)
					tupleOffset.add(tuple);
			}
		}
	}

	/**
	 * Sets {@link HRBalanceTMW} list for the calculated hours table,
	 * that represents every month in a year.
	 * @param listCons list of all {@link HRBalanceTMW} that contains
	 * 			different values for each month of the year
	 */
	public void setConsData(List<HRBalanceTMW> listCons)
	{
		for(HRBalanceTMW data : listCons)
		{
			int idTuple = data.getTupleUniqueIdentifier();

			if(!consByDateTuple.containsKey(idTuple))
				consByDateTuple.put(idTuple, new TreeMap<Integer, HRBalanceTMW>());

			int month = data.getMonth();
			TreeMap<Integer,HRBalanceTMW> monthMap = consByDateTuple.get(idTuple);
			// Only the first balance for a tuple and month is kept; later duplicates are ignored.
			// The maps are never cleared, so calling this again adds to earlier data.
			if(!monthMap.containsKey(month))
				monthMap.put(month,data);
		}

		// Row totals are rebuilt from the whole map each call. For example, balances of 60 and 30
		// minutes in two months give a total of 90 minutes for that tuple.
		totalCons = new TreeMap<>();
		for(Integer idTuple : consByDateTuple.keySet())
		{
			long millis = 0;
			TreeMap<Integer,HRBalanceTMW> consMap = consByDateTuple.get(idTuple);

			for(HRBalanceTMW balance : consMap.values())
				millis = millis + balance.getTotalMinute().toMilliseconds();

			IHRInterval totalInterval = new HRInterval(millis);
			totalCons.put(idTuple,totalInterval);
		}

		// Column totals depend on the map filled above, so they must be computed after it.
		totalColumnsCons = setColumnsTotal(consByDateTuple);
	}

	/**
	 * Sets {@link HRBalanceTMW} list for the budget hours table,
	 * that represents every month in a year.
	 * @param listBud list of {@link HRBalanceTMW} that contains different values for each month of the year
	 */
	public void setBudgetData(List<HRBalanceTMW> listBud)
	{
		for(HRBalanceTMW data : listBud)
		{
			int idTuple = data.getTupleUniqueIdentifier();

			if(!budgetByDateTuple.containsKey(idTuple))
				budgetByDateTuple.put(idTuple, new TreeMap<Integer, HRBalanceTMW>());

			int month = data.getMonth();
			TreeMap<Integer,HRBalanceTMW> monthMap = budgetByDateTuple.get(idTuple);
			// As with cons data, the first balance per tuple and month wins.
			if(!monthMap.containsKey(month))
				monthMap.put(month,data);
		}

		totalBudget = new TreeMap<>();
		for(Integer idTuple : budgetByDateTuple.keySet())
		{
			long millis = 0;
			TreeMap<Integer,HRBalanceTMW> budgetMap = budgetByDateTuple.get(idTuple);
			for(HRBalanceTMW balance : budgetMap.values())
				millis = millis + balance.getTotalMinute().toMilliseconds();

			IHRInterval totalInterval = new HRInterval(millis);
			totalBudget.put(idTuple,totalInterval);
		}

		totalColumnsBudget = setColumnsTotal(budgetByDateTuple);
	}

	/**
	 * Sets the list of {@link HRBalanceTMW} for the offset hours table, that
	 * represents the calculated hours minus the budget hours for each month, also the starting adjustments
	 * @param listOffset lists of {@link HRBalanceTMW} that contains
	 * 			different values for each month of the year in the offset table
	 * @param listAdjustments list of {@link HRBalanceTMW} of the starting
	 * 			adjustments
	*/
	public void setOffsetData(List<HRBalanceTMW> listOffset, List<HRBalanceTMW> listAdjustments)
	{
		for(HRBalanceTMW data : listOffset)
		{
			int idTuple = data.getTupleUniqueIdentifier();
			if(!offsetByDateTuple.containsKey(idTuple))
				offsetByDateTuple.put(idTuple, new TreeMap<Integer, HRInterval>());

			int month = data.getMonth();
			TreeMap<Integer,HRInterval> monthMap = offsetByDateTuple.get(idTuple);
			// Only the first offset per tuple and month is kept; getTotalMinute is read without a
			// null check here, unlike the adjustments below.
			if(!monthMap.containsKey(month))
			{
				long millis = data.getTotalMinute().toMilliseconds();
				HRInterval interval = new HRInterval(millis);
				monthMap.put(month,interval);
			}
		}

		// Adjustments must be applied after the offsets are loaded, because each one is subtracted
		// from the stored month value. For example, an offset of 120 minutes and an adjustment of
		// 30 leave 90; a missing month counts as 0, giving -30.
		for(HRBalanceTMW data : listAdjustments)
		{
			int idTuple = data.getTupleUniqueIdentifier();
			int month = data.getMonth();
			if(offsetByDateTuple.containsKey(idTuple))
			{
				TreeMap<Integer,HRInterval> monthMap = offsetByDateTuple.get(idTuple);

				long millisAdjustments = 0;
				if(data.getTotalMinute() != null)
					millisAdjustments = data.getTotalMinute().toMilliseconds();

				long millisOffset = 0;
				// A null total on an adjustment counts as 0, leaving the offset unchanged.
				if(monthMap.get(month)!=null)
					millisOffset = monthMap.get(month).toMilliseconds();

				millisOffset = millisOffset - millisAdjustments;

				HRInterval interval = new HRInterval(millisOffset);
				monthMap.put(month,interval);
			}
			else
			{
				long millis = 0;
				if(data.getTotalMinute() != null)
					millis = data.getTotalMinute().toMilliseconds()*-1;

				// A tuple with adjustments but no offsets gets a new month map holding the negated
				// adjustment, so 30 minutes becomes -30.
				offsetByDateTuple.put(idTuple, new TreeMap<Integer, HRInterval>());
				TreeMap<Integer,HRInterval> monthMap = offsetByDateTuple.get(idTuple);
				if(!monthMap.containsKey(month))
				{
					HRInterval interval = new HRInterval(millis);
					monthMap.put(month,interval);
				}

			}
		}

		// Totals are computed after adjustments so they include them.
		totalOffset = new TreeMap<>();
		for(Integer idTuple : offsetByDateTuple.keySet())
		{
			long millis = 0;
			TreeMap<Integer,HRInterval> offsetMap = offsetByDateTuple.get(idTuple);
			for(HRInterval offset : offsetMap.values())
				millis = millis + offset.toMilliseconds();

			IHRInterval totalInterval = new HRInterval(millis);
			totalOffset.put(idTuple,totalInterval);
		}

		totalColumnsOffset = new TreeMap<>();
		for(Integer idTuple : offsetByDateTuple.keySet())
		{
			TreeMap<Integer,HRInterval> offsetMap = offsetByDateTuple.get(idTuple);
			// Months are keyed 1 to 12; a missing month adds 0, so every month key exists in the
			// result once any tuple is present.
			for(int i = 0; i < 12; i++)
			{
				long millis, millisOffset;
				if(totalColumnsOffset.get(i+1)==null)
					millis = 0;
				else
					millis = totalColumnsOffset.get(i+1).toMilliseconds();

				if(offsetMap.get(i+1)==null)
					millisOffset = 0;
				else
					millisOffset = offsetMap.get(i+1).toMilliseconds();

				millis = millis + millisOffset;

				totalColumnsOffset.put(i + 1,new HRInterval(millis));
			}
		}
	}

	/**
	 * Sets the interval array of the total columns, that represents the sum by column of the calculated
	 * hours or budget hours, and stores it in a TreeMap
	 * @param tupleMap TreeMap from which the total by column will be calculated
	 * @return TreeMap that contains an {@link IHRInterval} for each month of the year
	 */
	private  TreeMap<Integer,IHRInterval> setColumnsTotal(TreeMap<Integer,TreeMap<Integer,HRBalanceTMW>> tupleMap)
	{
		TreeMap<Integer,IHRInterval> totalColumns = new TreeMap<>();
		for(Integer idTuple : tupleMap.keySet())
		{
			TreeMap<Integer,HRBalanceTMW> consMap = tupleMap.get(idTuple);
			// Each of the 12 month keys is filled for every tuple, so with an empty input map the
			// result is empty and the getters return null.
			for(int i = 0; i < 12; i++)
			{
				long millis, millisColumn;
				if(totalColumns.get(i+1)==null)
					millisColumn = 0;
				else
					millisColumn = totalColumns.get(i+1).toMilliseconds();

				if(consMap.get(i+1)==null)
					millis = 0;
				else
					millis = consMap.get(i+1).getTotalMinute().toMilliseconds();

				millis = millisColumn + millis;

				totalColumns.put(i + 1,new HRInterval(millis));
			}
		}

		return totalColumns;
	}

	/**
	 * Set the main entity type
	 * @param entityType entity type
	 */
	public void setMainEntityType(IHREntity.EntityType entityType)
	{
		mainEntityType = entityType;
	}

	/**
	 * Gets the main entity type
	 * @return entity type
	 */
	public IHREntity.EntityType getMainEntityType()
	{
		return mainEntityType;
	}

	@Override
	public int getColumnCount()
	{
		// Column 0 holds descriptions and columns 1 to 12 hold months.
		return 13;
	}

	@Override
	public int getRowCount()
	{
		// Cons and budget sections each take a header row plus a total row beside their tuples;
		// the offset section takes only a header row. This call also sets the row counts that
		// getViewType and getTupleAt use, so it must run before them.
		rowCons = tupleCons.size()+2;
		rowBudget = tupleBudget.size()+2;
		rowOffset = tupleOffset.size() + 1;
		return rowCons+rowBudget+rowOffset;
	}

	/**
	 * Gets the {@link IHRDate} at the given column. All months of the year are added to the system
	 * actual date starting at January.
	 * @param column number of column from which the date is required
	 * @return the {@link IHRDate} for the given column
	 */
	public IHRDate getDateHeaderAt(int column)
	{
		IHRDate now = new HRDate();
		// Moves back by the current month number and then forward by the column, so column 1 maps
		// to January when getMonth is 1-based.
		return now.addMonths(-now.getMonth()).addMonths(column); //January is the started month
	}

	@Override
	public int getViewType(int row, int column)
	{
		int viewType = -1;

		// View types by section: 0 and 1 for the top header row, 2 to 5 for cons rows and their
		// total row, 6 for the budget header, 7 to 10 for budget rows and their total, 11 for the
		// offset header, and 12 and 13 for offset rows. Month cells of the section headers get -1.
		if (row == 0)
		{
			if (column == 0)
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_HEADER_TUPLE;
			else
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_HEADER_MONTH;
			return viewType;
		}

		if (row > 0 && row <= rowCons - 1)
		{
			if(row == rowCons-1)
			{
				if(column == 0)
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_COLUMN_TOTALS_CONS_LABEL;
				else
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_COLUMN_TOTALS_CONS;
			}
			else
			{
				if(column == 0)
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_TUPLE_CONS;
				else
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_MINUTE_CONS;
			}

			return viewType;
		}

		if(row == rowCons)
		{
			if (column == 0)
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_HEADER_TUPLE_BUDGET;
			else
				viewType = -1;

			return viewType;
		}

		if (row > rowCons && row <= rowCons+rowBudget-1)
		{
			if(row == rowCons+rowBudget-1)
			{
				if(column == 0)
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_COLUMN_TOTALS_BUDGET_LABEL;
				else
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_COLUMN_TOTALS_BUDGET;
			}
			else
			{
				if(column == 0)
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_TUPLE_BUDGET;
				else
					viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_MINUTE_BUDGET;
			}

			return viewType;
		}

		if(row == rowCons+rowBudget)
		{
			if (column == 0)
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_HEADER_TUPLE_OFFSET;
			else
				viewType = -1;

			return viewType;
		}

		if (row > rowCons+rowBudget && row < rowCons+rowBudget+rowOffset)
		{
			if (column == 0)
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_TUPLE_OFFSET;
			else
				viewType = TMWBalanceDetailViewOffset.VIEW_TYPE_MINUTE_OFFSET;

			return viewType;
		}

		return -1;
	}

	@Override
	public String getElementString(int row, int column) {
		return null;
	}

	@Override
	public String getColumnMaxText(int col)
	{
		// The minimum width for column 0 is the longer of the two total labels, widened by any
		// entity description in cons or budget tuples.
		String maxText = context.getString(R.string.teamwork_balance_total_hour_not_overtime_percent);
		if (maxText.length() < context.getString(R.string.teamwork_balance_total_hour_final_balance).length())
			maxText = context.getString(R.string.teamwork_balance_total_hour_final_balance);

		if (col == 0)
		{
			if(tupleCons!=null)
			{
				for (int i = 0; i < tupleCons.size(); i++)
				{
					for (int j = 0; j < tupleCons.get(i).getSortedIdents().size(); j++)
					{
						if (tupleCons.get(i).getSortedIdents().get(j).getDescription().length()
								> maxText.length())
							maxText = tupleCons.get(i).getSortedIdents().get(j).getDescription();
					}
				}
			}

			if(tupleBudget!=null)
			{
				for (int i = 0; i < tupleBudget.size(); i++)
				{
					for (int j = 0; j < tupleBudget.get(i).getSortedIdents().size(); j++)
					{
						if (tupleBudget.get(i).getSortedIdents().get(j).getDescription().length()
								> maxText.length())
							maxText = tupleBudget.get(i).getSortedIdents().get(j).getDescription();
					}
				}
			}
		}

		switch (col)
		{
			case 0:
				return maxText;
			default:
				return null;
		}
	}

	@Override
	public String getRowMaxText(int row)
	{
		return "M";
	}

	@Override
	public ArrayList<Integer> getColumnsMaxWidth() {
		return null;
	}

	/**
	 * Gets the {@link IHRInterval} of the total column at the given column
	 * @return {@link IHRInterval} of the total column
	 */
	public IHRInterval getColumnTotalConsAt(int column)
	{
		return totalColumnsCons.get(column);
	}

	/**
	 * Gets the {@link IHRInterval} from budget table of the total column at the given column
	 * @return {@link IHRInterval} of the total column
	 */
	public IHRInterval getColumnTotalBudgetAt(int column)
	{
		return totalColumnsBudget.get(column);
	}

	/**
	 * Gets the {@link IHRInterval} of all total columns in offset table,
	 * and returns it as a TreeMap
	 * @return TreeMap that contains the {@link IHRInterval} of total offset columns
	 */
	public TreeMap<Integer,IHRInterval> getOffsetColumnTotal()
	{
		 return totalColumnsOffset;
	}

	/**
	 * Gets the TreeMap that contains the percentage to the total columns in offset table
	 * @return TreeMap with the percentage of each column in offset table
	 */
	public TreeMap<Integer,Double> getPercentageOffsetColumnTotal()
	{
		long millisOffset;
		long millisBudget;
		for(Integer key : totalColumnsOffset.keySet())
		{
			if(totalColumnsOffset.get(key) != null)
				millisOffset = totalColumnsOffset.get(key).toMilliseconds();
			else
				millisOffset = 0;

			if(totalColumnsBudget.get(key) != null)
				millisBudget = totalColumnsBudget.get(key).toMilliseconds();
			else
				millisBudget = 0;

			// With a zero budget the percentage is 100, but a zero offset always gives 0. For
			// example, an offset of 30 minutes against a budget of 120 minutes gives 25.
			double percentage = 100;
			if(millisBudget != 0)
				percentage = ((double)millisOffset / millisBudget) * 100;

			if(millisOffset == 0)
				percentage = 0;

			totalPercentageColumnsOffset.put(key, percentage);
		}

		return totalPercentageColumnsOffset;
	}

	/**
	 * Gets the {@link HRBalanceTMW} of a specific cell selected in the table
	 * by the given row and column
	 * @param row number of row in the table from which the data is required
	 * @param column number of column in the table from which the data is required
	 * @return {@link HRBalanceTMW} of a specific cell
	 */
	public HRBalanceTMW getMapDetailAt(int row, int column, String tag)
	{
		HRBalanceTMW balanceTMW;
		TreeMap<Integer,TreeMap<Integer,HRBalanceTMW>> balanceMap = new TreeMap<>();
		HREntitiesTupleTMW tupleTMW = new HREntitiesTupleTMW();

		if(tag.equals("consMapTag"))
		{
			balanceMap = consByDateTuple;
			tupleTMW = getTupleAt(row,tag);
		}
		else if (tag.equals("budgetMapTag"))
		{
			balanceMap = budgetByDateTuple;
			tupleTMW = getTupleAt(row,tag);
		}

		// The column is turned into a month through the current date, so month keys must match
		// HRDate months.
		int monthDetail = getDateHeaderAt(column).getMonth();

		if(tupleTMW != null)
		{
			int keyDetail = tupleTMW.getUniqueIdentifier();
			if (balanceMap.get(keyDetail) != null)
				balanceTMW = balanceMap.get(keyDetail).get(monthDetail);
			else
				balanceTMW = null;

			return balanceTMW;
		}
		else
			return null;
	}

	/**
	 * Gets the {@link HRInterval} of a cell from the offset table
	 * @return the corresponding {@link HRInterval}
	 */
	public HRInterval getOffsetDetailAt(int row, int column, String tag)
	{
		int monthDetail = getDateHeaderAt(column).getMonth();
		HREntitiesTupleTMW tupleTMW = getTupleAt(row,tag);

		if(tupleTMW != null)
		{
			int keyDetail = tupleTMW.getUniqueIdentifier();

			if (offsetByDateTuple.get(keyDetail)!=null)
				return offsetByDateTuple.get(keyDetail).get(monthDetail);
			else
				return null;
		}
		else
			return null;
	}

	/**
	 * Gets the percentage value corresponding to a cell in the offset table
	 * @return {@link Double} that represents the value of the percentage in a cell
	 */
	public Double getPercentageOffsetDetailAt(int row, int column)
	{
		int monthDetail = getDateHeaderAt(column).getMonth();
		HREntitiesTupleTMW tupleTMW = null;
		Double percentage;
		long millisBudget;
		long millisOffset;

		// rowOffset is set by getRowCount, so that must have run first; 1 means the offset section
		// has only its header.
		if(rowOffset > 1)
			tupleTMW = getTupleAt(row,"offsetMapTag");
		else
			return 0.0;

		if(tupleOffset != null)
		{
			int keyDetail = tupleTMW.getUniqueIdentifier();
			TreeMap<Integer, HRBalanceTMW> balanceBudget = budgetByDateTuple.get(keyDetail);
			TreeMap<Integer,HRInterval> interval = offsetByDateTuple.get(keyDetail);
			if (interval == null)
				return 0.0;
			else
			{
				// A missing offset month counts as 0; a missing budget month falls back to the
				// offset, as a missing budget tuple does.
				millisOffset = interval.get(monthDetail) != null ? interval.get(monthDetail).toMilliseconds() : 0;

				if (balanceBudget != null && balanceBudget.get(monthDetail) != null)
					millisBudget = budgetByDateTuple.get(keyDetail).get(monthDetail).getTotalMinute().toMilliseconds();
				else
					millisBudget = millisOffset;

				if (millisBudget != 0)
					percentage = ((double) millisOffset / millisBudget) * 100;
				else
					percentage = 100.0;
			}
		}
		else
			percentage = 0.0;

		return percentage;
	}

	/**
	 * Gets the {@link HRInterval} of all total rows in
	 * cons table, and returns it as a TreeMap
	 * @return TreeMap that contains the sum of {@link HRInterval}
	 * of the total rows in cons table
	 */
	public TreeMap<Integer,IHRInterval> getConsRowTotal()
	{
		return totalCons;
	}

	/**
	 * Gets the {@link HRInterval} of all total rows in
	 * budget table, and returns it as a TreeMap
	 * @return TreeMap that contains the sum of the {@link HRInterval}
	 *         of the total rows in the budget table
	 */
	public TreeMap<Integer,IHRInterval> getBudgetRowTotal()
	{
		return totalBudget;
	}

	/**
	 * Gets the {@link HRInterval} of all total rows in
	 * offset table, and returns it as a TreeMap
	 * @return TreeMap that contains the sum of the {@link HRInterval}
	 *         of the total rows in the offset table
	 */
	public TreeMap<Integer,IHRInterval> getOffsetRowTotal()
	{
		return totalOffset;
	}

	/**
	 * Gets the number of rows of the table that contains cons data
	 * @return number of rows in cons table
	 */
	public int getRowCons()
	{
		return rowCons;
	}

	/**
	 * Gets the number of rows of the table that contains budget data
	 * @return number of rows in budget table
	 */
	public int getRowBudget()
	{
		return rowBudget;
	}

	/**
	 * Gets the {@link IHRInterval} representing the sum of the row totals of the cons table
	 * @return {@link IHRInterval} containing the sum
	 */
	public IHRInterval getSumColumnCons()
	{
		long millis = 0;
		for(IHRInterval interval : totalCons.values())
			millis = millis + interval.toMilliseconds();

		return new HRInterval(millis);
	}

	/**
	 * Gets the {@link IHRInterval} representing the sum of the row totals of the budget table
	 * @return {@link IHRInterval} containing the sum
	 */
	public IHRInterval getSumColumnBudget()
	{
		long millis = 0;
		for(IHRInterval interval : totalBudget.values())
			millis = millis + interval.toMilliseconds();

		return new HRInterval(millis);
	}

	/**
	 * Gets the tuple at the given row of the table selected by the tag
	 * @param row row in which is contained the tuple
	 * @return {@link HREntitiesTupleTMW}
	 * 				containing the tuple of a cell
	 */
	public HREntitiesTupleTMW getTupleAt(int row, String tag)
	{
		switch(tag)
		{
			case "consMapTag":
				// Row indexes are grid rows: cons tuples start after the top header, budget tuples
				// start after the cons rows, and offset tuples start after both. They depend on
				// rowCons and rowBudget from getRowCount.
				return tupleCons.get(row-1);

			case "budgetMapTag":
				return tupleBudget.get(row-rowCons-1);

			case "offsetMapTag":
				return tupleOffset.get(row-rowCons-rowBudget-1);

			default:
				return null;
		}
	}

	/**
	 * Gets the list of tuples for the table that contains the comparison
	 * of the budget hours vs. the calculated hours
	 * @return list of {@link HREntitiesTupleTMW}
	 * 				containing the tuple of each row in the offset table
	 */
	public List<HREntitiesTupleTMW> getTupleByOffset()
	{
		return tupleOffset;
	}
}
