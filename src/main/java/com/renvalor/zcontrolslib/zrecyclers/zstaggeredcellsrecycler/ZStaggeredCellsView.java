/*
 * Table view whose cell list is laid out by a staggered layout manager, optionally drawn with grid
 * lines, beside column and row header lists. init reads the variable axis and grid spans from
 * styled attributes, and initializeRecyclerViews builds the layout manager from those fields.
 * setAdapter wraps one adapter into three list adapters, copies the cell width and height into it
 * and gives it to the layout manager as its lookups. Count changes then come back through the
 * bounds callbacks into the layout manager's totals.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zrecyclers.BaseRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.SynchronizedHeadersRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.adapters.TableColumnHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.adapters.TableRowHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.adapters.CellsAdapter;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.decorations.GridLinesDecoration;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.layoutmanagers.StaggeredCellsLayoutManager;

public class ZStaggeredCellsView extends SynchronizedHeadersRecyclerView implements StaggeredCellsAdapter.OnBoundsChangedListener
{
    private static final int DEFAULT_VARIABLE_DIMENSION = 0;
    private static final int DEFAULT_VERTICAL_GRID_SPAN = 1;
    private static final int DEFAULT_HORIZONTAL_GRID_SPAN = 1;


    private @VariableDimension.Dimension int variableDimension;

    /**
     * Both spans are set only from styled attributes; with a null attribute set they stay 0 rather
     * than the defaults of 1.
     */
    private int verticalGridSpan;
    private int horizontalGridSpan;

    private StaggeredCellsAdapter adapter;
    private StaggeredCellsLayoutManager cellsLayoutManager;


    public ZStaggeredCellsView(Context context)
    {
        super(context);
    }

    public ZStaggeredCellsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ZStaggeredCellsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }



    public void setAdapter(StaggeredCellsAdapter adapter)
    {
        this.adapter = adapter;

        // All three wrappers are built around the same adapter instance.
        columnHeadersAdapter = new TableColumnHeadersAdapter(adapter);
        rowHeadersAdapter = new TableRowHeadersAdapter(adapter);
        cellsAdapter = new CellsAdapter(adapter);

        // The corner container is passed in as parent; a null result leaves the corner empty.
        View cornerView = adapter.getUpperLeftCornerView(getContext(), this.cornerView);
        if(cornerView != null)
        {
            this.cornerView.addView(cornerView);
        }

        // columnWidth and rowHeight are inherited fields; copying them gives the adapter the
        // view's current cell size.
        adapter.setColumnsWidth(columnWidth);
        adapter.setRowsHeight(rowHeight);

        // Routes later count changes to onColumnsChanged and onRowsChanged.
        this.adapter.setOnBoundsChangedListener(this);

        columnHeadersRecyclerView.setAdapter(columnHeadersAdapter);
        rowHeadersRecyclerView.setAdapter(rowHeadersAdapter);
        cellsRecyclerView.setAdapter(cellsAdapter);

        // The layout manager exists only after initializeRecyclerViews; if this runs earlier, this
        // call wires no lookups.
        if(cellsLayoutManager != null)
        {
            cellsLayoutManager.setCellsSizeLookup(adapter);
            cellsLayoutManager.setCellsOffsetLookup(adapter);
            cellsLayoutManager.setPositionResolver(adapter);
        }
    }



    @Override
    protected void init(Context context, AttributeSet attrs)
    {
        super.init(context, attrs);


        if(attrs != null)
        {
            // Default style attribute and resource are both 0, so only the attribute set and theme
            // supply values.
            TypedArray attributesArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ZStaggeredCellsView, 0, 0);

            try
            {
                variableDimension = attributesArray.getInteger(R.styleable.ZStaggeredCellsView_variableDimension, DEFAULT_VARIABLE_DIMENSION);
                verticalGridSpan = attributesArray.getInteger(R.styleable.ZStaggeredCellsView_verticalGridSpan, DEFAULT_VERTICAL_GRID_SPAN);
                horizontalGridSpan = attributesArray.getInteger(R.styleable.ZStaggeredCellsView_horizontalGridSpan, DEFAULT_HORIZONTAL_GRID_SPAN);
            }

            finally
            {
                attributesArray.recycle();
            }
        }
    }



    @Override
    protected void initializeRecyclerViews(Context context)
    {
        super.initializeRecyclerViews(context);

        cellsLayoutManager = new StaggeredCellsLayoutManager();
        cellsLayoutManager.setMeasurementCacheEnabled(true);
        cellsLayoutManager.setVariableDimension(variableDimension);

        int dividerThickness;
        int dividerLength;

        // Any value other than HEIGHT, including WIDTH, makes columns vary: rowHeight is the fixed
        // size and columnWidth the variable base. Example: rowHeight 48.7 and columnWidth 120.3
        // give a fixed size of 48 and a base of 120, as the int casts truncate.
        if(variableDimension != VariableDimension.HEIGHT)
        {
            cellsLayoutManager.setFixedDimensionSize((int)rowHeight);
            cellsLayoutManager.setVariableDimensionBaseSize((int)columnWidth);

            // Divider length follows the variable axis and thickness the fixed axis; both go to
            // the decoration factory.
            dividerLength = (int)columnWidth;
            dividerThickness = (int)rowHeight;
        }

        else
        {
            cellsLayoutManager.setFixedDimensionSize((int)columnWidth);
            cellsLayoutManager.setVariableDimensionBaseSize((int)rowHeight);

            dividerLength = (int)rowHeight;
            dividerThickness = (int)columnWidth;
        }

        cellsRecyclerView.setLayoutManager(cellsLayoutManager);
        cellsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
            }
        });

        // Each size change copies the current cell width and height into the adapter again; before
        // setAdapter, adapter is null and nothing is copied.
        cellsRecyclerView.setOnSizeChangeListener(new BaseRecyclerView.OnSizeChangeListener()
        {
            @Override
            public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
            {
                if(adapter != null)
                {
                    adapter.setColumnsWidth(columnWidth);
                    adapter.setRowsHeight(rowHeight);
                }
            }
        });

        // Inherited divider settings; when showCellsDividers is false no grid decoration is added.
        if(showCellsDividers)
        {
            GridLinesDecoration gridDecoration = GridLinesDecoration.createDecor(context, dividerLength, dividerThickness, cellsLayoutManager);
            gridDecoration.setDividerThickness(cellsDividersThickness);
            gridDecoration.setDividerColor(cellsDividersColor);
            gridDecoration.setDrawOver(drawDividersOverItems);
            gridDecoration.setVariableDimension(variableDimension);
            gridDecoration.setVerticalDrawSpan(verticalGridSpan);
            gridDecoration.setHorizontalDrawSpan(horizontalGridSpan);
            cellsRecyclerView.addItemDecoration(gridDecoration);
        }
    }



    @Override
    public void onColumnsChanged(int columns)
    {
        // Precondition: cellsLayoutManager must already exist, which holds once
        // initializeRecyclerViews has run.
        cellsLayoutManager.setTotalColumnCount(columns);
    }



    @Override
    public void onRowsChanged(int rows)
    {
        cellsLayoutManager.setTotalRowCount(rows);
    }
}
