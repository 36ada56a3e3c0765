/*
 * Draws a totals grid on DataGridView from either an hours-totals adapter or a quantities-totals
 * adapter, whichever setAdapter received last. The base grid asks this view for decorators by view
 * type, column and row, and for column widths and row heights. It then calls drawCellByType for
 * each cell with a paint already prepared. Header cells read descriptions from whichever adapter
 * is set, hours cells format IHRInterval values through the config, and quantity cells draw
 * strings the adapter has already formatted. setConfig has to be called before hours cells are
 * drawn, because their formatting reads config directly.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryTotalByDateDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesTotalByDateDataGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWSheetTotalGridView extends DataGridView
{
	/**
	 * View types the base grid passes to getDecoratorByViewType and drawCellByType; in drawing,
	 * any value other than these three takes the SUM_OF_HOURS path.
	 */
	public static final int VIEW_TYPE_TOTAL_HEADER = 0;
	public static final int VIEW_TYPE_SUM_OF_HOURS = 1;
	public static final int VIEW_TYPE_QUANTITY = 2;
	
	/**
	 * After setAdapter, at most one of these two is non-null; header text and measurement check
	 * totalAdapter first.
	 */
	private TeamworkDiaryTotalByDateDataGridAdapter totalAdapter;
	private TeamworkQuantitiesTotalByDateDataGridAdapter quantitiesTotalAdapter;
	
	/**
	 * Read once in init; measurements add each twice (both sides), while left-aligned text is
	 * inset by the horizontal one only on its left.
	 */
	private int cellPaddingVertical;
	private int cellPaddingHorizontal;
	
	private HRCompanyConfigTMW config;

	/**
	 * Measuring paint, separate from the paint the base grid hands to drawCellByType; a decorator
	 * is applied to it before each getTextBounds call, and textBounds keeps the last measured
	 * result.
	 */
	private Paint paint = new Paint();
	private Rect textBounds;
	private Resources res;
	
	public TMWSheetTotalGridView(Context context)
	{
		super(context);
		init(context, null);
	}
	
	public TMWSheetTotalGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public TMWSheetTotalGridView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	/**
	 * Supplies the hours display format and the number of cent decimals used by SUM_OF_HOURS
	 * cells.
	 */
	public void setConfig(HRCompanyConfigTMW config)
	{
		this.config = config;
	}
	
	/**
	 * Each constructor calls this after super, so res and both paddings exist before any
	 * measurement or drawing callback.
	 */
	private void init(Context context, AttributeSet attrs)
	{
		textBounds = new Rect();
		
		res = context.getResources();
		
		// Calculates the padding
		cellPaddingVertical = (int)res.getDimension(R.dimen.sheet_cell_vertical_padding);
		cellPaddingHorizontal = (int)res.getDimension(R.dimen.sheet_cell_horizontal_padding);
	}
	
	@Override
	public void setAdapter(IDataGridAdapter adapter)
	{
		// Only the field matching the adapter's type is assigned. Setting one adapter type
		// clears a previously stored adapter of the other type.
		if (adapter instanceof TeamworkDiaryTotalByDateDataGridAdapter)
		{
			totalAdapter = (TeamworkDiaryTotalByDateDataGridAdapter)adapter;
			quantitiesTotalAdapter = null;
			super.setAdapter(adapter);
		}
		else if (adapter instanceof TeamworkQuantitiesTotalByDateDataGridAdapter)
		{
			quantitiesTotalAdapter = (TeamworkQuantitiesTotalByDateDataGridAdapter)adapter;
			totalAdapter = null;
			super.setAdapter(adapter);
		}
		else
		{
			// A null adapter fails both instanceof checks, so it also ends here and leaves both
			// adapter fields unchanged.
			throw new IllegalStateException(String.format("The adapter must be an instance of %1$s or %2$s.", 
					TeamworkDiaryTotalByDateDataGridAdapter.class.toString(),
					TeamworkQuantitiesTotalByDateDataGridAdapter.class.toString()));
		}
	}

	@Override
	protected void drawCellByType(Canvas canvas, int col, int row, float left, float top, float right, float bottom, int viewType, Paint paint)
	{
		// Get the center of the cell
		float textY = (top + bottom + paint.descent() - paint.ascent()) / 2;
		// Only CENTER is tested, so RIGHT-aligned text is placed like LEFT, at the left edge plus
		// padding.
		float textX = paint.getTextAlign() == Paint.Align.CENTER ? (left + right) / 2 : left + cellPaddingHorizontal;
		
		// Reset per cell, so a typeface left on the shared paint by another cell does not carry
		// over.
		paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
		
		switch (viewType)
		{
		case VIEW_TYPE_TOTAL_HEADER:
			// Stays null when neither adapter is set, and then nothing is drawn for the header.
			String header = null;
			if (totalAdapter != null)
				header = totalAdapter.getHeaderDescriptionAt(col);
			else if (quantitiesTotalAdapter != null)
				header = quantitiesTotalAdapter.getHeaderDescriptionAt(col);
			
			if (header != null)
				canvas.drawText(header, textX, textY, paint);
			break;
		case VIEW_TYPE_SUM_OF_HOURS:
		// The default label shares this block, so unknown view types are drawn as hours and read
		// totalAdapter.
		default:
		{
			IHRInterval interval = totalAdapter.getSumOfHoursAt(col, row);
			// Zero totals are left blank rather than drawn.
			if (interval != null && !interval.isZero())
			{
				// HoursCents shows the interval as a decimal with the configured number of
				// decimals; any other format uses the interval's own toString.
				String text = config.getHoursViewFormat() == IHRInterval.Format.HoursCents
					? interval.getFormattedCentsValue(config.getHoursCentNumberOfDecimals())
					: interval.toString();
				
				canvas.drawText(text, textX, textY, paint);
			}
			break;
		}
		case VIEW_TYPE_QUANTITY:
		{
			String value = quantitiesTotalAdapter.getFormattedSumOfQuantitiesAt(col, row);
			canvas.drawText(value, textX, textY, paint);
			break;
		}
		}
	}

	@Override
	protected DataGridDecorator getDecoratorByViewType(int viewType)
	{
		DataGridDecorator decorator = new DataGridDecorator();
		
		switch (viewType)
		{
		// Header style: left-aligned, no border, on-primary text over the primary theme color.
		case VIEW_TYPE_TOTAL_HEADER:
			decorator.setTextAlign(Paint.Align.LEFT);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_rows_header_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
			decorator.setBorderWidth(0);
			decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
			
			break;
		case VIEW_TYPE_SUM_OF_HOURS:
		case VIEW_TYPE_QUANTITY:
			decorator.setTextAlign(Paint.Align.CENTER);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_cells_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
			// This sets the view's own measuring paint, not the decorator, so it affects the
			// widths measured below rather than the drawn cells.
			paint.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
			decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
			decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
			decorator.setBackgroundColor(res.getColor(R.color.color_primary));
			
			break;
		default:
			break;
		}
		return decorator;
	}

	@Override
	protected DataGridDecorator getDecoratorColumn(int col)
	{
		// Only the first column gets a column-level decorator; other columns receive null.
		if (col == 0)
		{
			DataGridDecorator decorator = new DataGridDecorator();
			decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
			decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
			
			return decorator;
		}
		else
			return null;
	}

	@Override
	protected DataGridDecorator getDecoratorRow(int row)
	{
		DataGridDecorator decorator = new DataGridDecorator();
		// Every row gets the same background, whatever its index.
		decorator.setBackgroundColor(res.getColor(R.color.color_theme_on_main));
		
		return decorator;
	}

	@Override
	protected int getColumnWidthFromAdapter(int col)
	{
		String value = null;
		if (totalAdapter != null)
			value = totalAdapter.getColumnMaxText(col);
		else if (quantitiesTotalAdapter != null)
			value = quantitiesTotalAdapter.getColumnMaxText(col);
		
		if (value != null)
		{
			// Column 0 is measured in header style and every other column in value style; QUANTITY
			// shares that style, so SUM_OF_HOURS serves both adapters.
			DataGridDecorator decorator = col == 0 ? getDecoratorByViewType(VIEW_TYPE_TOTAL_HEADER) : getDecoratorByViewType(VIEW_TYPE_SUM_OF_HOURS);
			decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
			
			paint.getTextBounds(value, 0, value.length(), textBounds);
		}
		
		// With a null max text, the previous textBounds is reused, or width 0 before any
		// measurement. Example: padding 8 and text width 40 give 8 * 2 + 40 = 56.
		return cellPaddingHorizontal * 2 + textBounds.width();
	}

	@Override
	protected int getRowHeightFromAdapter(int row)
	{
		// Defaults to one line when there is no text to measure.
		int numberOfLines = 1;
		String value = null;
		if (totalAdapter != null)
			value = totalAdapter.getRowMaxText(row);
		else if (quantitiesTotalAdapter != null)
			value = quantitiesTotalAdapter.getRowMaxText(row);
		
		if (value != null)
		{
			String[] lines = value.split("\n");
			numberOfLines = lines.length;
			// Every row is measured in header style, whichever adapter is set.
			DataGridDecorator decorator = getDecoratorByViewType(TMWSheetTotalGridView.VIEW_TYPE_TOTAL_HEADER);
			decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
			
			paint.getTextBounds(value, 0, value.length(), textBounds);
		}
		
		// The bounds height is multiplied by the count of newline-separated lines, e.g. padding 6,
		// height 20 and two lines give 6 * 2 + 20 * 2 = 52.
		return cellPaddingVertical * 2 + textBounds.height() * numberOfLines;
	}
}
