/*
 * Draws an attendance grid on DataGridView from a TeamworkStampsAdapter, with a row per date and
 * columns for headers, stamp times, anomaly reasons and reason descriptions. The base grid asks
 * this view for decorators by view type, column and row, and for column widths and row heights. It
 * then calls drawCellByType for each cell with a paint set up from those decorators. Cells that
 * hold a list draw one line per item, stacked around the cell's vertical center. setAdapter must
 * receive a TeamworkStampsAdapter before measuring or drawing, since every adapter read goes
 * through stampsAdapter.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkStampsAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.List;

public class TMWStampsGridView extends DataGridView
{
	/**
	 * View types the base grid passes to getDecoratorByViewType and drawCellByType; TOTALIZER has
	 * no branch in either, so it draws nothing and gets a fresh decorator with nothing set.
	 */
	public static final int VIEW_TYPE_DATE = 0;
	public static final int VIEW_TYPE_HEADER = 1;
	public static final int VIEW_TYPE_STAMP = 2;
	public static final int VIEW_TYPE_ANOMALY = 3;
	public static final int VIEW_TYPE_REASON = 4;
	public static final int VIEW_TYPE_TOTALIZER = 5;
	
	/**
	 * Set only by setAdapter; drawing and measurement dereference it directly.
	 */
	private TeamworkStampsAdapter stampsAdapter;
	
	private int cellPaddingVertical;
	private int cellPaddingHorizontal;

	/**
	 * Measuring paint, separate from the drawing paint; a decorator is applied to it before each
	 * getTextBounds call, and the result lands in textBounds.
	 */
	private Paint paint = new Paint();
	private Rect textBounds;
	private Resources res;
	
	public TMWStampsGridView(Context context)
	{
		super(context);
		
		init(context, null);
	}
	
	public TMWStampsGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		init(context, attrs);
	}
	
	public TMWStampsGridView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		init(context, attrs);
	}
	
	/**
	 * Each constructor calls this after super, so res and the paddings are ready before the grid
	 * measures or draws.
	 */
	private void init(Context context, AttributeSet attrs)
	{
		textBounds = new Rect();
		res = context.getResources();

		cellPaddingVertical = (int) res.getDimension(R.dimen.sheet_cell_vertical_padding);
		cellPaddingHorizontal = (int) res.getDimension(R.dimen.sheet_cell_horizontal_padding);
	}
	
	@Override
	public void setAdapter(IDataGridAdapter adapter)
	{
		// Null and any other adapter type fail this check and throw, leaving stampsAdapter as it
		// was.
		if (adapter instanceof TeamworkStampsAdapter)
		{
			stampsAdapter = (TeamworkStampsAdapter) adapter;			
			super.setAdapter(adapter);
		}
		else
		{
			throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkStampsAdapter.class.toString()));
		}
	}
	
	@Override
	protected void drawCellByType(Canvas canvas, int col, int row, float left, float top, float right, float bottom, int viewType, Paint paint)
	{
		// Get the center of the cell
		float textY = (top + bottom + paint.descent() - paint.ascent()) / 2;
		float textX = 0;

		paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

		// Unlike the totals grid, RIGHT alignment is handled here and is inset from the right edge
		// by the horizontal padding.
		switch (paint.getTextAlign())
		{
			case CENTER:
				textX = (left + right) / 2;
				break;
			case RIGHT:
				textX = right - cellPaddingHorizontal;
				break;
			case LEFT:
				textX = left + cellPaddingHorizontal;
				break;
			default:
				break;
		}
		
		switch (viewType)
		{
		case VIEW_TYPE_STAMP:
		{
			List<HRWorkFlowAttendanceStamps> stamps = stampsAdapter.getStampSequenceAt(col, row);
			if (stamps != null)
			{
				// Calculate the first text y position
				int itemsCount = Math.max(1, stamps.size());
				float charHeight = paint.descent() - paint.ascent();
				float y = textY - ((itemsCount - 1) * charHeight / 2);
				
				// Draw each text
				for (HRWorkFlowAttendanceStamps item : stamps)
				{
					// Entries without a time are skipped and do not advance y, although they were
					// counted in the starting offset.
					if (item != null && item.getItemTime() != null)
					{
						String value = item.getItemTime().toString();
						canvas.drawText(value, textX, y, paint);
						
						// Increments the vertical position
						y += charHeight;
					}
				}
			}
			break;
		}
		case VIEW_TYPE_DATE:
		{
			IHRDate date = stampsAdapter.getDateAt(row);
			if (date != null)
			{
				// Formatted with the pattern "EEE d" by IHRDate.
				String value = date.toString("EEE d");
				
				// Weekend dates change the drawing paint's color to the theme red before drawing;
				// the text itself is the same in both branches.
				if (date.isSaturday() || date.isSunday())
				{
					paint.setColor(res.getColor(R.color.color_theme_red));
					canvas.drawText(value, textX, textY, paint);
				}
				else
					canvas.drawText(value, textX, textY, paint);
			}
			break;
		}
		case VIEW_TYPE_HEADER:
		{
			String value = stampsAdapter.getHeaderDescriptionAt(col);
			if (value != null)
				canvas.drawText(value, textX, textY, paint);
			break;
		}
		case VIEW_TYPE_ANOMALY:
		{
			// Get list of string to draw
			List<HRWorkFlowAttendanceAnomalies> anomalies = stampsAdapter.getAnomaliesAt(col, row);
			if (anomalies != null)
			{
				// Calculate the first text y position
				int itemsCount = Math.max(1, anomalies.size());
				float charHeight = paint.descent() - paint.ascent();
				float y = textY - ((itemsCount - 1) * charHeight / 2);
				
				// Draw each text
				for (HRWorkFlowAttendanceAnomalies item : anomalies)
				{
					// Anomalies draw their reason's description, which is resolved through the
					// view's Context.
					if (item != null && item.getReason() != null)
					{
						canvas.drawText(item.getReason().getDescription(getContext()), textX, y, paint);
						
						// Increments the vertical position
						y += charHeight;
					}
				}
			}
			break;
		}
		case VIEW_TYPE_REASON:
		{
			// Get list of string to draw
			List<HRWorkFlowAttendanceReasons> reasons = stampsAdapter.getReasonsAt(col, row);
			if (reasons != null)
			{
				// Calculate the first text y position
				int itemsCount = Math.max(1, reasons.size());
				float charHeight = paint.descent() - paint.ascent();
				float y = textY - ((itemsCount - 1) * charHeight / 2);
				
				// Draw each text
				for (HRWorkFlowAttendanceReasons item : reasons)
				{
					// Null reasons are skipped and do not advance y.
					if (item != null)
					{
						canvas.drawText(item.getDescription(), textX, y, paint);
						
						// Increments the vertical position
						y += charHeight;
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected DataGridDecorator getDecoratorByViewType(int viewType)
	{
		DataGridDecorator decorator = new DataGridDecorator();
		
		switch (viewType)
		{
		// Date cells are centered with their own header text size and no border.
		case VIEW_TYPE_DATE:
			decorator.setTextAlign(Paint.Align.CENTER);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_date_header_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
			decorator.setBorderWidth(0);
			break;
		case VIEW_TYPE_HEADER:
			decorator.setTextAlign(Paint.Align.LEFT);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_rows_header_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
			decorator.setBorderWidth(0);
			break;
		// Stamp cells are centered and bordered, since several times stack in one cell.
		case VIEW_TYPE_STAMP:
			decorator.setTextAlign(Paint.Align.CENTER);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_cells_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
			decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
			decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
			break;
		// Anomaly and reason cells share one left-aligned, bordered style.
		case VIEW_TYPE_ANOMALY:
		case VIEW_TYPE_REASON:
			decorator.setTextAlign(Paint.Align.LEFT);
			decorator.setTextSize((int)res.getDimension(R.dimen.sheet_cells_text_size));
			decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
			decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
			decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
			break;
		default:
			break;
		}
		return decorator;
	}

	@Override
	protected DataGridDecorator getDecoratorColumn(int col)
	{
		// Only column 0 gets a primary background with no border; other columns receive null.
		if (col == 0)
		{
			DataGridDecorator decorator = new DataGridDecorator();
			decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
			decorator.setBorderWidth(0);
			
			return decorator;
		}
		else
			return null;
	}

	@Override
	protected DataGridDecorator getDecoratorRow(int row)
	{
		// No row-level decorator for any row.
		return null;
	}

	@Override
	protected int getColumnWidthFromAdapter(int col)
	{
		String value = stampsAdapter.getColumnMaxText(col);
		
		// Column 0 is measured in header style and the other columns in reason style, which uses
		// the cell text size.
		DataGridDecorator decorator = col == 0 ? getDecoratorByViewType(VIEW_TYPE_HEADER) : getDecoratorByViewType(VIEW_TYPE_REASON);
		decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
		
		paint.getTextBounds(value, 0, value.length(), textBounds);
		
		// Example: padding 8 and text width 60 give 8 * 2 + 60 = 76.
		return cellPaddingHorizontal * 2 + textBounds.width();
	}

	@Override
	protected int getRowHeightFromAdapter(int row)
	{
		String value = stampsAdapter.getRowMaxText(row);
		// Counts newline-separated lines, e.g. "08:00\n12:00" gives 2.
		String[] lines = value.split("\n");
		int numberOfLines = lines.length;
		
		// Row 0 is measured in date style; the other rows use reason style.
		DataGridDecorator decorator = getDecoratorByViewType(row == 0 ? VIEW_TYPE_DATE : VIEW_TYPE_REASON);
		decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
		
		paint.getTextBounds(value, 0, value.length(), textBounds);
		
		// Example: padding 6, bounds height 18 and two lines give 6 * 2 + 18 * 2 = 48.
		return cellPaddingVertical * 2 + textBounds.height() * numberOfLines;
	}
}
