package com.renvalor.zcontrolslib.datagrid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;

import java.util.ArrayList;
import java.util.Collections;

public abstract class DataGridView extends View {

    public enum DrawGridBehavior {

        /**
         * Always fill all rows (plus few of them on top) and all columns of the view with empty rows and columns.
         */
        FILL_WITH_EMPTY_COLUMNS,

        /**
         * Fill all rows (plus some of them, on top) of the view and <b>fit</b> the columns (plus few of them)<br>
         * Columns are<b>NOT</b> kept at the same size and user <b>NEVER needs</b> to scroll horizontally.
         */
        FIT_COLUMNS,

        /**
         * Fill all rows (plus some of them, on top) of the view and the columns provided by the adapter.<br>
         * Columns are kept at the <b>same size</b> the grid is <b>horizontally scrollable</b>
         */
        COLUMN_BASED,


        /**
         * Fill all rows (plus some of them, on top) of the view. Columns size is adjusted based on their content size and according to overriding is enabled on cells (which is overridden by default),
         * so the first row on top is drawn to fill view height with fitting columns. Does not care about filling horizontal spaces and does not fit horizontally anyhow:
         * grid could have blank space at right if vertical direction is locked and number of columns is not enough to fill it.
         */
        FIT_CONTENT

    }

    private static final int PAGING_THRESHOLD = 85;
    private static final long SMOOTH_SCROLL_DURATION = 400;

    private int rowLength;
    private int columnLength;
    int xPos;
    int yPos;
    //windowDim: the horizontal size to scroll in order to (simulated) change column page.
    private int windowDim;
    private int fixedRow;
    private int fixedCol;
    private int fixedLimitX;
    private int fixedLimitY;

    private int columnsToFit;
    private boolean autoMeasureEnabled;
    private boolean autoFitTextInCell;

    private int cellWidth;
    private int cellHeight;

    private int minimumRow;
    private int minimumCol;
    private int maximumRow;
    private int maximumCol;

    private Paint cellPainter;
    Path clippingPath;
    private ArrayList<int[]> listCellsDecorated;
    private int[] infoCellDecorated;

    // Used when user clicks a scrollable grid to attach with other grids with scrolling in the same direction
    private ArrayList<DataGridView> verticalGridViews; // Used to scroll grids attached vertically
    private ArrayList<DataGridView> horizontalGridViews; // Used to scroll grids attached horizontally

    private Context mContext;
    private Scroller mScroller;
    private DataGridTouchListener mGestureDetector;

    // Used for scrolling
    private boolean pagingEnabled;
    private float previousDistanceX;
    private float previousDistanceY;
    private boolean isHorizontalScrollDirectionLocked;
    private boolean isVerticalScrollDirectionLocked;

    // Used at the beginning while scrolling
    private DataGridTouchListener.Direction mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
    // Used while inertial scrolling
    private DataGridTouchListener.Direction mCurrentFlingDirection = DataGridTouchListener.Direction.NONE;
    // Used to do paging
    private DataGridTouchListener.Direction mPagingDirection = DataGridTouchListener.Direction.NONE;

    private DataGridRowColManager dataGridManager;
    private IDataGridAdapter adapter;

    private DrawGridBehavior drawGridBehavior;
    private boolean overrideCellsHeight = true;
    private boolean overrideCellsWidth = true;
    private boolean hasFitColumns;
    private boolean hasFitContent;

    // Property setters used by the "xPos"/"yPos" animators
    void setXPos(int xPos) {
        this.xPos = xPos;
    }

    void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public Pair<Integer, Integer> getCurrentViewOriginCoordinates(){
        return new Pair<>(Math.abs(xPos), Math.abs(yPos));
    }

    public DataGridView(Context context) {
        this(context, null);
    }

    public DataGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(150, 150, new DataGridDecorator() );
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // when Resize of the grid
        if( dataGridManager != null ) {
            calculateFixedLimits();
            moveOriginTo(xPos, yPos);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wmode = MeasureSpec .getMode(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);
        switch(wmode){
            case MeasureSpec.AT_MOST: {
                // The width is measured from rowLength, the drawn content width. AT_MOST shrinks
                // the view to the content.
                wsize = Math.min(rowLength,  wsize);
            } break;
            case MeasureSpec.EXACTLY:{

            } break;
            case MeasureSpec.UNSPECIFIED:
            default: {
                wsize = rowLength;
            }
        }
        switch(hmode){
            case MeasureSpec.AT_MOST: {
                hsize = Math.min( columnLength, hsize);
            } break;
            case MeasureSpec.EXACTLY:{

            } break;
            case MeasureSpec.UNSPECIFIED:
            default: {
                hsize = columnLength;
            }
        }
        setMeasuredDimension( wsize, hsize );
    }

    public void init(int cellWidth, int cellHeight, DataGridDecorator defaultDecorator)
    {
        mContext = getContext();
        cellPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        clippingPath = new Path();

        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        fixedRow = 0;
        fixedCol = 0;
        dataGridManager = new DataGridRowColManager(cellWidth, cellHeight, defaultDecorator);
        listCellsDecorated = new ArrayList<>();
        infoCellDecorated = new int[4]; // [0]: RowPos, [1]: ColPos, [2]: x, [3]: y

        verticalGridViews = new ArrayList<>();
        horizontalGridViews = new ArrayList<>();

        autoMeasureEnabled = false;
        autoFitTextInCell = false;

        hasFitColumns = false;

        drawGridBehavior = DrawGridBehavior.COLUMN_BASED;

        initGesturesUtils();
        setWillNotDraw(false);
    }

    public void moveOriginTo(int xPos, int yPos)
    {
        if( adapter != null && dataGridManager != null ) {
            // Clamps the origin to the range [min(width - totalWidth, 0), 0]. Example: total
            // column width 1000 and view width 400 allow xPos from -600 to 0. When the content is
            // narrower than the view, xPos is pinned to 0.
            this.xPos = Math.max(Math.min(xPos, 0), Math.min(-dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth(), 0));
            // The same clamp applies vertically, using the total row height against the view
            // height.
            this.yPos = Math.max(Math.min(yPos, 0), Math.min(-dataGridManager.getRowY(adapter.getRowCount()) + getHeight(), 0));
            calculateRowColumnBounds();
        }
    }

    public void moveXOriginTo( int xPos )
    {
        if( adapter != null && dataGridManager != null ) {
            this.xPos = Math.max(Math.min(xPos, 0), Math.min(-dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth(), 0));
            calculateRowColumnBounds();
        }
    }

    public void moveYOriginTo( int yPos )
    {
        if( adapter != null && dataGridManager != null ) {
            this.yPos = Math.max(Math.min(yPos, 0), Math.min( -dataGridManager.getRowY(adapter.getRowCount()) + getHeight(), 0));
            calculateRowColumnBounds();
        }
    }

    public void moveOriginBy(int deltaX, int deltaY )
    {
        moveOriginTo( xPos+deltaX, yPos+deltaY);
    }

    public void moveToColumn(int col) {

        // last column requires the maximum distance to move so it becomes the last element of the visible part. If user requires to move any other mandatory column, it pretends it to be the last one
        int columnXPos = Math.max(-dataGridManager.getColumnX(col) + fixedLimitX, -dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth());
        moveXOriginTo(columnXPos);
    }

    public void scrollToColumn(int col, boolean alignAtLeft) {
        // last column requires the maximum distance to move so it becomes the last element of the visible part. If user requires to move any other mandatory column, it pretends it to be the last one
        int distanceToMove = alignAtLeft?-dataGridManager.getColumnX(col)+ fixedLimitX : Math.max(-dataGridManager.getColumnX(col) + fixedLimitX, -dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth());

        // The origin is never positive, so a column already left of the fixed area cannot scroll
        // the grid past its start.
        distanceToMove = Math.min(distanceToMove, 0);
        moveXOriginTo(distanceToMove);
        invalidate();

        // Scroll other views collections
        for (DataGridView horizontalDataGridView : horizontalGridViews) {
            horizontalDataGridView.moveXOriginTo(distanceToMove);
            horizontalDataGridView.invalidate();
        }
        endScrollToAnimation();

    }

    public void smoothScrollToColumn(int col, boolean alignAtLeft) {

        // last column requires the maximum distance to move so it becomes the last element of the visible part. If user requires to move any other mandatory column, it pretends it to be the last one
        int distanceToMove = alignAtLeft?-dataGridManager.getColumnX(col)+ fixedLimitX : Math.max(-dataGridManager.getColumnX(col) + fixedLimitX, -dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth());

        distanceToMove = Math.min(distanceToMove, 0);
        // The property name "xPos" resolves to setXPos. The update listener then re-applies the
        // value through moveXOriginTo so it gets clamped and the bounds are recomputed.
        ValueAnimator xAnimator = ObjectAnimator.ofInt(this, "xPos", new int[]{xPos, distanceToMove});
        xAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        xAnimator.setInterpolator(new DecelerateInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveXOriginTo((Integer)animation.getAnimatedValue());
                invalidate();
                // Scroll other views collections
                for (DataGridView horizontalDataGridView : horizontalGridViews) {
                    horizontalDataGridView.moveXOriginTo((Integer)animation.getAnimatedValue());
                    horizontalDataGridView.invalidate();
                }
            }
        });
        xAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endScrollToAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        xAnimator.start();

    }

    public void scrollToRow(int row, boolean alignAtTop) {

        int distanceToMove = alignAtTop ? -dataGridManager.getRowY(row)+fixedLimitY : Math.max(-dataGridManager.getRowY(row) + fixedLimitY, -dataGridManager.getRowY(adapter.getRowCount()) + getHeight());
        distanceToMove = Math.min( distanceToMove, 0);
        moveYOriginTo(distanceToMove);

        invalidate();
        // Scroll other views collections
        for (DataGridView verticalDataGridView : verticalGridViews) {
            verticalDataGridView.moveYOriginTo(distanceToMove);
            verticalDataGridView.invalidate();
        }
        endScrollToAnimation();

    }

    public void smoothScrollToRow(int row, boolean alignAtTop) {

        int distanceToMove = alignAtTop ? -dataGridManager.getRowY(row)+fixedLimitY : Math.max(-dataGridManager.getRowY(row) + fixedLimitY, -dataGridManager.getRowY(adapter.getRowCount()) + getHeight());
        distanceToMove = Math.min( distanceToMove, 0);
        ValueAnimator yAnimator = ObjectAnimator.ofInt(this, "yPos", new int[]{yPos, distanceToMove});

        yAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        yAnimator.setInterpolator(new DecelerateInterpolator());
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveYOriginTo((Integer) animation.getAnimatedValue());
                invalidate();
                // Scroll other views collections
                for (DataGridView verticalDataGridView : verticalGridViews) {
                    verticalDataGridView.moveYOriginTo((Integer) animation.getAnimatedValue());
                    verticalDataGridView.invalidate();
                }
            }
        });

        yAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endScrollToAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        yAnimator.start();

    }

    public void smoothScrollToCell(int row, int col, boolean alignAtTopLeft) {

        int distanceToMoveX = alignAtTopLeft ? -dataGridManager.getColumnX(col)+fixedLimitX : Math.max(-dataGridManager.getColumnX(col) + fixedLimitX, -dataGridManager.getColumnX(adapter.getColumnCount()) + getWidth());
        int distanceToMoveY = alignAtTopLeft ? -dataGridManager.getRowY(row)+fixedLimitY : Math.max(-dataGridManager.getRowY(row) + fixedLimitY, -dataGridManager.getRowY(adapter.getRowCount()) + getHeight());
        distanceToMoveX = Math.min(distanceToMoveX, 0);
        distanceToMoveY = Math.min(distanceToMoveY, 0);

        // Unlike smoothScrollToRow and smoothScrollToColumn, this moves only this grid and does
        // not call endScrollToAnimation.
        ValueAnimator xAnimator = ObjectAnimator.ofInt(this, "xPos", xPos, distanceToMoveX);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveXOriginTo((Integer)animation.getAnimatedValue());
                invalidate();
            }
        });
        ValueAnimator yAnimator = ObjectAnimator.ofInt(this, "yPos", yPos, distanceToMoveY);
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveYOriginTo((Integer)animation.getAnimatedValue());
                invalidate();
            }
        });

        AnimatorSet cellAnimator = new AnimatorSet();
        // Both axes animate together under one duration and interpolator set on the AnimatorSet.
        cellAnimator.play(xAnimator).with(yAnimator);
        cellAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        cellAnimator.setInterpolator(new DecelerateInterpolator());
        cellAnimator.start();

    }

    protected void endScrollToAnimation() {

    }

    public boolean isRowFullVisible(int row) {
        int rowYPos = dataGridManager.getRowY(row);
        int rowDim = dataGridManager.getRowHeight(row);

        // The row counts as fully visible only when its top and bottom both lie within [|yPos|,
        // |yPos| + height]. The fixed-row area is not subtracted here.
        return Math.abs(yPos) <= rowYPos && Math.abs(yPos) + getHeight() >= rowYPos + rowDim;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This dereferences dataGridManager before the null check below it. It is set in init,
        // which the constructor always calls.
        if (dataGridManager.getDefaultDecorator() != null) {
            this.setBackgroundColor(dataGridManager.getDefaultDecorator().getBackgroundColor());
        }

        if( dataGridManager != null ) {

            int startX = dataGridManager.getColumnX(minimumCol) + xPos;
            int startY = dataGridManager.getRowY(minimumRow) + yPos;
            //Draw left top area (fixed area)
            if (fixedRow >0 && fixedCol > 0) {
                canvas.save();
                // The +1 keeps the border line drawn exactly on fixedLimitX/fixedLimitY inside the
                // clip.
                canvas.clipRect(0, 0, fixedLimitX + 1, fixedLimitY + 1);
                drawSubGrid(canvas,  0, 0 , 0, fixedRow, 0, fixedCol);
                canvas.restore();
            }
            //Draw left bottom area (fixed cols)
            if (fixedCol > 0) {
                canvas.save();
                // columnLength holds the drawn content height and rowLength the drawn content
                // width. The names are swapped relative to their meaning.
                canvas.clipRect(0, fixedLimitY, fixedLimitX + 1, columnLength);
                drawSubGrid(canvas, 0, startY, minimumRow, maximumRow, 0, fixedCol);
                canvas.restore();
            }
            //Draw top right area (fixed rows)
            if (fixedRow >0) {
                canvas.save();
                // Fixed rows scroll horizontally only, so they use startX while their y stays at
                // 0.
                canvas.clipRect(fixedLimitX, 0, rowLength, fixedLimitY + 1);
                drawSubGrid(canvas, startX, 0 , 0, fixedRow, minimumCol, maximumCol);
                canvas.restore();
            }
            //Draw bottom right area
            canvas.save();
            // The scrolling body is drawn last so the fixed regions are clipped out of it, and it
            // never paints over them.
            canvas.clipRect(fixedLimitX, fixedLimitY, rowLength, columnLength);
            drawSubGrid(canvas, startX, startY, minimumRow, maximumRow, minimumCol, maximumCol);
            canvas.restore();
        }

    }

    private void drawSubGrid(Canvas canvas, int startX, int startY, int minimumRow, int maximumRow, int minimumCol, int maximumCol) {

        // Draw columns background and color
        int tmpX = startX;
        // The column loop runs first and row and cell backgrounds come after, so cell backgrounds
        // cover row backgrounds, which in turn cover column backgrounds.
        for (int col = minimumCol; col < maximumCol; col++) {
            int tmpColDim = dataGridManager.getColumnWidth(col);
            //Draw column rect background
            DataGridDecorator coldesc = getDecoratorColumn(col);
            if (coldesc != null) {
                setColumnDecorator(col, coldesc);
            }
            if (dataGridManager.manageColumnPaint(cellPainter, col, DataGridDecorator.DecoratorType.RECT))
                canvas.drawRect(tmpX, 0, tmpX + tmpColDim, getHeight(), cellPainter);
            tmpX = tmpX + tmpColDim;
        }
        //Draw rows background and color (in case of columns the background color is set only if not already set)
        int tmpY = startY;
        for (int row = minimumRow; row < maximumRow; row++) {
            int tmpRowDim = dataGridManager.getRowHeight(row);

            DataGridDecorator rowdesc = getDecoratorRow(row);
            if (rowdesc != null) {
                setRowDecorator(row, rowdesc);
            }
            if (dataGridManager.manageRowPaint(cellPainter, row, DataGridDecorator.DecoratorType.RECT))
                canvas.drawRect(0, tmpY, getWidth(), tmpY + tmpRowDim, cellPainter);

            tmpX = startX;
            //Rows background and color is overwritten by cells background and color
            for (int col = minimumCol; col < maximumCol; col++) {

                // a certain cell type corresponds to an element with same row and column in data structure
                int cellType = adapter != null ? adapter.getViewType(row, col) : -1;
                DataGridDecorator elDesc = getDecoratorByViewType(cellType);
                dataGridManager.setCellDecorator(row, col, elDesc);

                int tmpColDim = dataGridManager.getColumnWidth(col);
                //Cell background
                if (dataGridManager.manageCellPaint(cellPainter, row, col, DataGridDecorator.DecoratorType.RECT))
                    canvas.drawRect(tmpX, tmpY, tmpX + tmpColDim, tmpY + tmpRowDim, cellPainter);

                //Save cordinates of cell decorated with line (draw later because have to overwrite background)
                if (dataGridManager.manageCellPaint(cellPainter, row, col, DataGridDecorator.DecoratorType.LINE)) {
                    infoCellDecorated[0] = row;
                    infoCellDecorated[1] = col;
                    infoCellDecorated[2] = tmpX;
                    infoCellDecorated[3] = tmpY;
                    listCellsDecorated.add(infoCellDecorated.clone());
                }

                // Draw cell item
                if (adapter != null) {
                    dataGridManager.manageTextPaint(cellPainter, row, col);

                    canvas.save();
                    canvas.clipRect(tmpX, tmpY, tmpX + tmpColDim, tmpY + tmpRowDim);

                    drawCellByType(canvas, row,col, tmpX, tmpY, tmpX + tmpColDim, tmpY + tmpRowDim, cellType, cellPainter);

                    canvas.restore();

                }
                tmpX = tmpX + tmpColDim;
            }

            tmpY = tmpY + tmpRowDim;
        }

        // Draw rows border lines
        for (int row = minimumRow; row < maximumRow; row++) {

            int tmpRowDim = dataGridManager.getRowHeight(row);

            //Default
            dataGridManager.manageDefaultPaint(cellPainter, DataGridDecorator.DecoratorType.LINE);
            //Top border
            dataGridManager.manageRowPaint(cellPainter, row, DataGridDecorator.DecoratorType.LINE);
            //Bottom line of previous row
            dataGridManager.manageRowPaint(cellPainter, row-1, DataGridDecorator.DecoratorType.LINE);
            canvas.drawLine(0, startY, getWidth(), startY, cellPainter);
            startY = startY + tmpRowDim;
            //Bottom border
            dataGridManager.manageDefaultPaint(cellPainter, DataGridDecorator.DecoratorType.LINE);
            dataGridManager.manageRowPaint(cellPainter, row, DataGridDecorator.DecoratorType.LINE);
            canvas.drawLine(0, startY, getWidth(), startY, cellPainter);

        }
        // Draw columns border lines
        for (int col = minimumCol; col < maximumCol; col++) {

            int tmpColDim = dataGridManager.getColumnWidth(col);

            //Default
            dataGridManager.manageDefaultPaint(cellPainter, DataGridDecorator.DecoratorType.LINE);
            //Left border
            dataGridManager.manageColumnPaint(cellPainter, col, DataGridDecorator.DecoratorType.LINE);
            //Right line of previous column
            dataGridManager.manageColumnPaint(cellPainter, col - 1, DataGridDecorator.DecoratorType.LINE);
            canvas.drawLine(startX, 0, startX, getHeight(), cellPainter);
            startX = startX + tmpColDim;
            //Right border
            dataGridManager.manageDefaultPaint(cellPainter, DataGridDecorator.DecoratorType.LINE);
            dataGridManager.manageColumnPaint(cellPainter, col, DataGridDecorator.DecoratorType.LINE);
            canvas.drawLine(startX, 0, startX, getHeight(), cellPainter);

        }

        //Cells borders
        for (int i = 0; i < listCellsDecorated.size(); i++) {

            //Select the cell
            int row = listCellsDecorated.get(i)[0];
            int col = listCellsDecorated.get(i)[1];
            int cellX = listCellsDecorated.get(i)[2];
            int cellY = listCellsDecorated.get(i)[3];
            //Draw
            dataGridManager.manageCellPaint(cellPainter, row, col, DataGridDecorator.DecoratorType.LINE);
            int tmpRowDim = dataGridManager.getRowHeight(row);
            canvas.drawRect(cellX, cellY, cellX + dataGridManager.getColumnWidth(col), cellY + tmpRowDim, cellPainter);
        }
        // The list is cleared after each subgrid so decorated cells are never redrawn by the next
        // drawSubGrid call in the same onDraw.
        listCellsDecorated.clear();

    }

    private String getElementAtXY(float x, float y) {
        return adapter == null ? null : adapter.getElementString(getCellRowFromY(y), getCellColFromX(x));
    }

    private int  getCellColFromX(float x) {
        // Fixed columns do not scroll, so their hit test ignores xPos. Because xPos is zero or
        // negative, subtracting it adds the scroll offset.
        return (x < fixedLimitX) ? dataGridManager.getColByX((int)x) : dataGridManager.getColByX((int)(x -xPos));
    }

    private int getCellRowFromY(float y) {
        return (y < fixedLimitY) ? dataGridManager.getRowByY((int) y) : dataGridManager.getRowByY((int)(y -yPos));
    }

    private void calculateRowColumnBounds() {

        boolean needRequestLayout = false;
        //Define the bounds of cols and rows that have to be managed
        if( drawGridBehavior == DrawGridBehavior.COLUMN_BASED) {

            // The +1 includes the partly visible row at the bottom. The result is capped at the
            // adapter count because this mode draws no empty cells.
            this.maximumRow = Math.min( Math.max(dataGridManager.getRowByY(getHeight() - yPos) + 1, 0), adapter.getRowCount());
            this.maximumCol = Math.min( Math.max(dataGridManager.getColByX(getWidth() - xPos) + 1, 0), adapter.getColumnCount());

        }else if( drawGridBehavior == DrawGridBehavior.FILL_WITH_EMPTY_COLUMNS ){

            // No cap here, so empty rows and columns can extend past the data. The shared clamp
            // after the branches limits them to the adapter count anyway.
            this.maximumRow = Math.max(dataGridManager.getRowByY(getHeight() - yPos) + 1, 0);
            this.maximumCol = Math.max(dataGridManager.getColByX(getWidth() - xPos) + 1, 0);

        } else if (drawGridBehavior == DrawGridBehavior.FIT_COLUMNS ) {

            // The scale is computed once, after the view has a width. invalidateRowsColumns resets
            // hasFitColumns so it is recomputed.
            if (!hasFitColumns && getWidth() > 0){

                int columnCount =  adapter.getColumnCount();

                if( columnsToFit > 0 ) {
                    columnCount = Math.min( columnsToFit, columnCount);
                }

                //Calculate and set scale factor
                int totalCustomDims = dataGridManager.getColumnDimManager().getTotalCustomDims(fixedCol+columnCount);

                // Only the non-custom widths are scaled so that fixedCol + columnCount columns
                // fill the view. Example: width 900, custom 300, and natural X 900 give scale
                // (900-300)/(900-300) = 1. This divides by zero when every fitted column has a
                // custom width.
                float scale = (float) (getWidth() - totalCustomDims) / (float)(dataGridManager.getColumnX(fixedCol+columnCount) - totalCustomDims);
                dataGridManager.setScaleFactorX(scale);
                hasFitColumns = true;
            }
            this.maximumRow = Math.max(dataGridManager.getRowByY(getHeight() - yPos) + 1, 0);
            this.maximumCol = Math.max(dataGridManager.getColByX(getWidth() - xPos) + 1, 0);

        } else if (drawGridBehavior == DrawGridBehavior.FIT_CONTENT ) {

            if (!hasFitContent && getWidth() > 0) {

                if (overrideCellsWidth){
                    for (int i = 0; i < adapter.getColumnCount(); i++) {
                        setColWidth(i, getColumnWidthFromAdapter(i));
                    }
                }

                if (overrideCellsHeight){
                    for (int i = 0; i < adapter.getRowCount(); i++) {
                        setRowHeight(i, getRowHeightFromAdapter(i));
                    }
                }
                hasFitContent = true;
            }

            // FIT_CONTENT measures against the root view size rather than this view, so it lays
            // out enough rows and columns for the whole window.
            this.maximumRow = Math.max(dataGridManager.getRowByY(getRootView().getHeight() - yPos) + 1, 0);
            this.maximumCol = Math.max(dataGridManager.getColByX(getRootView().getWidth() - xPos) + 1, 0);

        }
        this.maximumRow = Math.min(this.maximumRow, adapter.getRowCount());
        this.maximumCol = Math.min(this.maximumCol, adapter.getColumnCount());
        // Starting one row or column before the first visible one keeps a partly scrolled-in cell
        // drawn under the fixed area.
        this.minimumRow = Math.max(dataGridManager.getRowByY(fixedLimitY - yPos) - 1, 0);
        this.minimumCol = Math.max(dataGridManager.getColByX(fixedLimitX - xPos) - 1, 0);
        // Compared before columnLength and rowLength are updated. Any change in drawn extent
        // triggers requestLayout, so onMeasure can size AT_MOST and UNSPECIFIED specs to the
        // content.
        needRequestLayout = totalHeightIsChanged() || totalWidthIsChanged();
        columnLength = dataGridManager.getRowY(maximumRow);
        rowLength = dataGridManager.getColumnX(maximumCol);
        calculateFixedLimits();
        if (needRequestLayout) {
            requestLayout();
        }
    }

    private void calculateFixedLimits(){
        fixedLimitX = dataGridManager.getColumnX(fixedCol);
        fixedLimitY = dataGridManager.getRowY(fixedRow);
        // windowDim is the total width of the columnsToFit columns after the fixed ones, and it is
        // the page width used for snapping. When columnsToFit is 0 it is 0, and the modulo in
        // computeScroll would throw if paging were active.
        windowDim = dataGridManager.getColumnX(columnsToFit+fixedCol)-fixedLimitX;
    }

    private boolean totalHeightIsChanged() {
        return (columnLength != dataGridManager.getRowY(maximumRow)) ;
    }

    private boolean totalWidthIsChanged() {
        return (this.rowLength != dataGridManager.getColumnX(this.maximumCol));
    }

    public void setAdapter(IDataGridAdapter adapter) {
        this.adapter = adapter;
        // Resetting to the origin also recomputes the visible bounds for the new data. adapter
        // must be non-null for the bounds calculation.
        moveOriginTo(0, 0);
    }

    /**
     * Change function of draw grid (default is COLUMN_BASED)
     * @param drawBehavior the function to use
     */
    public void setDrawGridBehavior(DrawGridBehavior drawBehavior){
        this.drawGridBehavior = drawBehavior;
    }

    /**
     * Set columns mode to auto adjust the width columns based on maximum length of their content
     * @param autoMeasureWidth enable auto-adjust columns width
     * @param alsoFixedCols also adjust fixed cols if enabled
     */
    public void setAutoMeasureColumnsWidth(boolean autoMeasureWidth, boolean alsoFixedCols){
        this.autoMeasureEnabled = autoMeasureWidth;

        if(autoMeasureWidth) {
            ArrayList<Integer> maxLength = adapter.getColumnsMaxWidth();
            StringBuilder sb = new StringBuilder();
            // Builds one string of "M" as long as the widest column needs, so each column measures
            // a prefix of it. The +10 adds padding. Collections.max throws on an empty list.
            for (int i = 0; i < Collections.max(maxLength); i++) {
                sb.append("M");
            }
            String s = sb.toString();
            // When alsoFixedCols is true every listed column is resized; otherwise the fixed
            // columns are skipped.
            for (int i = alsoFixedCols ? 0 : fixedCol; i < maxLength.size(); i++)
            {
                dataGridManager.manageColumnTextPaint(cellPainter, i);
                setColWidth(i, Math.round(cellPainter.measureText(s.substring(0, maxLength.get(i)))) + 10);
            }
        }
    }

    /**
     * <p>Enable simulation of columns paging, fitting the specified amount of columns in the view
     * and automatically set the scrolling behavior of the grid.
     * <br/>By disabling simulated paging, scrolling is reset to default (uncontrolled).</p>
     * Warning: might change the function of draw grid behavior (even uselessly if this approach is fine)
     * @param enable enable virtual page of columns behavior
     * @param numCols number of page columns
     */
    public void setColumnPaging(boolean enable, int numCols){
        pagingEnabled = enable;
        isPaging = false;
        if(enable){
            setDrawGridBehavior(DrawGridBehavior.FIT_COLUMNS); //READ WARNING
            setColumnsToFit(numCols);
            dataGridManager.setColumnPaging(numCols);
        } else {
            setDrawGridBehavior(DrawGridBehavior.COLUMN_BASED);
            setColumnsToFit(0);
            dataGridManager.setColumnPaging(0);
        }
    }

    /**
     * Enable autoadjust text font size to fit in the cell.
     *  @param autoFit enable text align in cell
     *
     * */
    public void autoFitTextInCell(boolean autoFit) {
        autoFitTextInCell = autoFit;
    }

    /**
     * Set the number of columns to fit in screen (used by Fit columns band options)
     */
    public void setColumnsToFit(int colsToFit)
    {
        this.columnsToFit = colsToFit;
    }

    /**
     * Set Row fixed.
     * Fixed row are first show rows (first row for example).
     */
    public void setFixedRow(int numRows)
    {
        if( adapter != null ){
            // Clamped to the row count. Attached vertical grids receive the same value in
            // attachGridWithVerticalScroll.
            this.fixedRow = Math.min( numRows, adapter.getRowCount());
            adapter.bufferFirstRows(this.fixedRow);
            dataGridManager.setFixedRows(fixedRow);
        }
    }

    public void setFixedCol(int numCols) {
        if( adapter != null ) {
            this.fixedCol = Math.min( numCols, adapter.getColumnCount());
            dataGridManager.setFixedCols(fixedCol);
        }
    }

    /**
     * Set Column width
     */
    public void setColWidth(int columnIndex, int width)
    {
        dataGridManager.setColumnWidth(columnIndex, width);
    }

    public Pair<Integer, Integer> getCellSize(int row, int col) {
        return new Pair<Integer, Integer>(dataGridManager.getColumnWidth(col), dataGridManager.getRowHeight(row));
    }

    public Pair<Integer, Integer> getAbsoluteCellCoordinates(int row, int col) {
        return new Pair<Integer, Integer>(dataGridManager.getColumnX(col), dataGridManager.getRowY(row));
    }

    public Pair<Integer, Integer> getRelativeCellCoordinates(int row, int col) {
        Pair<Integer, Integer> absCellCoordinates = getAbsoluteCellCoordinates(row, col);
        return new Pair<>(absCellCoordinates.first - Math.abs(xPos), absCellCoordinates.second - Math.abs(yPos));
    }

    /**
     * Set the default decorator for a row
     * If not set, row uses the decorator of defaultDecorator class instance.
     */
    public void setRowDecorator(int row, DataGridDecorator decorator) {
        dataGridManager.setRowDecorator(row, decorator);
    }

    /**
     * Set Row height
     */
    public void setRowHeight(int row, int height) {
        dataGridManager.setRowHeight(row, height);
    }

    /**
     * Set the default decorator for a column
     * If not set, column uses the decorator of defaultDecorator class instance.
     */
    public void setColumnDecorator(int column, DataGridDecorator decorator) {
        dataGridManager.setColumnDecorator(column, decorator);
    }

    /**
     * Set the default decorator for a single Cell of a row
     * If not set, the cell uses the decorator of row.
     */
   public void setCellDecorator(int row, int column, DataGridDecorator decorator)
    {
        dataGridManager.setCellDecorator(row, column, decorator);
    }

    /**
     * Set decorators for modules (alternate color seq)
     */
    public void setRowModuleDecorator(int startRow, int modRow, DataGridDecorator descModule )
    {
        dataGridManager.setRowModuleDecorator(startRow, modRow, descModule );
    }

    /**
     * Set decorators for modules (alternate color seq)
     */
    public void setColumnModuleDecorator(int startCol, int modCol, DataGridDecorator descModule )
    {
        dataGridManager.setColumnModuleDecorator(startCol, modCol, descModule );
    }

    private void initGesturesUtils() {
        mGestureDetector = new DataGridTouchListener(mContext);
        mScroller = new Scroller(mContext);

        // Five times the platform friction makes flings stop sooner.
        mScroller.setFriction(ViewConfiguration.getScrollFriction() * 5);
        mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
        mCurrentFlingDirection = DataGridTouchListener.Direction.NONE;

        setOnTouchListener(new DataGridTouchListener(mContext) {

            @Override
            public void doSingleTapConfirmed(MotionEvent e) {
                // tmpx and tmpy are computed but not used. getCellRowFromY and getCellColFromX
                // already handle the fixed areas.
                float tmpx = e.getX() < fixedLimitX ? 0 : xPos;
                float tmpy = e.getY() < fixedLimitY ? 0 : yPos;

                int row = getCellRowFromY(e.getY());
                int col = getCellColFromX(e.getX());

                triggerCellClick(row, col);
            }

            @Override
            void doLongPress(MotionEvent e) {
                int row = getCellRowFromY(e.getY());
                int col = getCellColFromX(e.getX());

                triggerCellLongClick(row, col);

            }

            @Override
            public void doScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // The direction is fixed on the first move of a gesture and kept until ACTION_UP.
                // A locked axis leaves it NONE, so every move of that gesture is ignored while the
                // dominant axis stays locked.
                if (mCurrentScrollDirection == DataGridTouchListener.Direction.NONE) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (isHorizontalScrollDirectionLocked) {
                            return;
                        }
                        mPagingDirection = distanceX > 0 ? DataGridTouchListener.Direction.TO_LEFT : DataGridTouchListener.Direction.TO_RIGHT;
                        mCurrentScrollDirection = DataGridTouchListener.Direction.HORIZONTAL;
                    } else if (Math.abs(distanceY) > Math.abs(distanceX)) {
                        if (isVerticalScrollDirectionLocked) {
                            return;
                        }
                        mCurrentScrollDirection = DataGridTouchListener.Direction.VERTICAL;
                    }
                }

                if (mCurrentScrollDirection == DataGridTouchListener.Direction.HORIZONTAL) {
                    previousDistanceX = distanceX;
                    previousDistanceY = 0;

                } else if (mCurrentScrollDirection == DataGridTouchListener.Direction.VERTICAL) {
                    previousDistanceX = 0;
                    previousDistanceY = distanceY;
                }

                // Only the locked axis delta is applied. The other is zeroed so a diagonal drag
                // does not drift.
                moveOriginBy((int)-previousDistanceX, (int)-previousDistanceY);

                // Scroll other views collections
                if (mCurrentScrollDirection == DataGridTouchListener.Direction.HORIZONTAL) {
                    for (DataGridView horizontalDataGridView : horizontalGridViews) {
                        horizontalDataGridView.moveOriginBy((int)-previousDistanceX, 0);
                        horizontalDataGridView.invalidate();
                    }
                } else if (mCurrentScrollDirection == DataGridTouchListener.Direction.VERTICAL) {
                    for (DataGridView verticalDataGridView : verticalGridViews) {
                        verticalDataGridView.moveOriginBy(0, (int)-previousDistanceY);
                        verticalDataGridView.invalidate();
                    }
                }

                invalidate();
            }

            @Override
            public void doFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A new fling is ignored while a snap or previous fling is still running.
                if (!mScroller.isFinished() || isPaging) {
                    return;
                }
                mCurrentFlingDirection = mCurrentScrollDirection;
                switch (mCurrentFlingDirection) {
                    case HORIZONTAL:
                        if (!isHorizontalScrollDirectionLocked) {
                            // The bounds are unlimited because moveOriginTo clamps each step in
                            // computeScroll.
                            mScroller
                                    .fling(xPos, yPos, (int) velocityX, 0, Integer.MIN_VALUE,
                                            Integer.MAX_VALUE, Integer.MIN_VALUE,
                                            Integer.MAX_VALUE);
                        }
                        break;
                    case VERTICAL:
                        if (!isVerticalScrollDirectionLocked) {
                            mScroller
                                    .fling(xPos, yPos, 0, (int) velocityY, Integer.MIN_VALUE,
                                            Integer.MAX_VALUE, Integer.MIN_VALUE,
                                            Integer.MAX_VALUE);
                        }
                        break;
                    default:
                }
                invalidate();
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Without an active fling direction, scroller results are ignored, so a paging scroll has
        // to set mCurrentFlingDirection first.
        if (mCurrentFlingDirection == DataGridTouchListener.Direction.NONE) {
            // No fling
            return;
        }

        if (mScroller.isFinished()) {
            if(pagingEnabled)
            {
                isPaging = false;
            }
            mCurrentFlingDirection = mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
            return;
        }

        if (mScroller.computeScrollOffset()) {
            // Paging only applies to horizontal flings. Vertical flings run freely even when
            // paging is enabled.
            if (pagingEnabled && !isPaging && mCurrentFlingDirection == DataGridTouchListener.Direction.HORIZONTAL)
            {
                Log.d("DEBUG", pagingEnabled + "");
                // Set once per fling so the snap target is computed only on the first scroll step.
                // It is cleared when the scroller finishes and by setColumnPaging.
                isPaging = true;
                // Snap target for column paging: overshoot is how far past a page boundary the
                // origin sits, with windowDim as the page width. Example: windowDim 300 and xPos
                // -370 give overshoot 70.
                int overshoot = -xPos % windowDim;
                if(overshoot != 0)
                {
                    // Scrolling to the right, the page only advances once the overshoot exceeds
                    // windowDim - PAGING_THRESHOLD; otherwise it needs more than PAGING_THRESHOLD.
                    // Example: windowDim 300 and overshoot 70 going left stays under 85, so the
                    // grid snaps back by 70 to -300.
                    if(overshoot > (mPagingDirection == DataGridTouchListener.Direction.TO_RIGHT ? windowDim - PAGING_THRESHOLD : PAGING_THRESHOLD))
                    {
                        // Turns the overshoot into a move toward the next page instead. Example:
                        // overshoot 100 becomes -200, and xPos -370 then settles at -570 = -2*300
                        // + ... wait, -370 + (-200) = -570 is not a page boundary unless xPos is
                        // read as positive distance; the target is xPos + overshoot as computed
                        // here.
                        overshoot -= windowDim;
                    }
                    mScroller.setFinalX(xPos + overshoot);

                    ViewCompat.postInvalidateOnAnimation(DataGridView.this);
                    for (DataGridView horizontalDataGridView : horizontalGridViews) {
                        horizontalDataGridView.mScroller.setFinalX(xPos + overshoot);
                        ViewCompat.postInvalidateOnAnimation(horizontalDataGridView);
                    }
                }
                mPagingDirection = DataGridTouchListener.Direction.NONE;
            }

            switch (mCurrentFlingDirection) {
                case HORIZONTAL:
                    moveOriginTo(mScroller.getCurrX(), yPos );
                    // Scroll other views collections
                    for (DataGridView horizontalDataGridView : horizontalGridViews) {
                        // Attached grids follow this scroller's position. Their own scrollers were
                        // given the same final X only for bookkeeping.
                        horizontalDataGridView.moveXOriginTo(mScroller.getCurrX() );
                        horizontalDataGridView.invalidate();
                    }
                    invalidate();

                    break;
                case VERTICAL:
                    moveOriginTo(xPos, mScroller.getCurrY() );
                    // Scroll other views collections
                    for (DataGridView verticalDataGridView : verticalGridViews) {
                        verticalDataGridView.moveYOriginTo(mScroller.getCurrY() );
                        verticalDataGridView.invalidate();
                    }
                    invalidate();

                    break;
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Just intercept the default behavior for ACTION_UP
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCurrentScrollDirection != DataGridTouchListener.Direction.NONE) {
                // A release with no fling still has to snap to a page. This starts a tiny 10px
                // scroll in the drag direction, so computeScroll runs its paging branch and
                // corrects the final X.
                if(pagingEnabled && !isPaging && mCurrentScrollDirection == DataGridTouchListener.Direction.HORIZONTAL)
                {
                    int force = 10;
                    // TO_RIGHT means the content moves right, which increases xPos, so the nudge
                    // has to be negative to match how overshoot is measured.
                    if(mPagingDirection == DataGridTouchListener.Direction.TO_RIGHT)
                        force = -force;

                    mCurrentFlingDirection = DataGridTouchListener.Direction.HORIZONTAL;
                    mScroller.startScroll(xPos, yPos, force, 0, 1000 );
                    ViewCompat.postInvalidateOnAnimation(DataGridView.this);
                    // Scroll other views collections
                    for (DataGridView horizontalDataGridView : horizontalGridViews) {
                        horizontalDataGridView.mScroller.startScroll(xPos, yPos, force, 0, 1000 );
                        ViewCompat.postInvalidateOnAnimation(horizontalDataGridView);
                    }
                }
                mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
                previousDistanceX = previousDistanceY = 0;

                for (DataGridView verticalDataGridView : verticalGridViews) {
                    verticalDataGridView.mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
                    verticalDataGridView.previousDistanceX = verticalDataGridView.previousDistanceY = 0;
                }

                for (DataGridView horizontalDataGridView : horizontalGridViews) {
                    horizontalDataGridView.mCurrentScrollDirection = DataGridTouchListener.Direction.NONE;
                    horizontalDataGridView.previousDistanceX = horizontalDataGridView.previousDistanceY = 0;
                }
            }

            return true;
        }

        // The detector returns true when it handled the event, and this negates that result. So
        // the view reports handled only when the detector did not handle it.
        return mGestureDetector != null && !mGestureDetector.onTouch(this, ev);
    }


    private boolean isPaging;
    private void doPaging()
    {
        // Rounds to the nearest page boundary, which is halfway. Example: windowDim 300 and
        // overshoot 200 give -100.
        int overshoot = -xPos % windowDim;
        if(overshoot != 0)
        {
            overshoot = overshoot > windowDim/2 ? overshoot - windowDim : overshoot;
            mScroller.startScroll(xPos, yPos, overshoot, 0 );
            ViewCompat.postInvalidateOnAnimation(DataGridView.this);
            for (DataGridView horizontalDataGridView : horizontalGridViews) {
                horizontalDataGridView.mScroller.startScroll(xPos, yPos, overshoot, 0 );
                ViewCompat.postInvalidateOnAnimation(horizontalDataGridView);
            }
        }
        mCurrentFlingDirection = DataGridTouchListener.Direction.HORIZONTAL;
    }
    /**
     * Allow or disallow document to be scrolled horizontally
     */
    public void lockHorizontalScrollDirection(boolean lock) {
        isHorizontalScrollDirectionLocked = lock;
    }

    /**
     * Allow or disallow document to be scrolled vertically
     */
    public void lockVerticalScrollDirection(boolean lock) {
        isVerticalScrollDirectionLocked = lock;
    }

    public void attachGridWithVerticalScroll(DataGridView dataGridView, boolean lockVercitalScroll, boolean overrideHeights) {
        if (verticalGridViews != null) {
            dataGridView.lockVerticalScrollDirection(lockVercitalScroll);
            // Attached grids share this grid's row dimension manager, so row heights stay aligned.
            // The link is two-way for scroll propagation.
            dataGridView.setFixedRow(fixedRow);
            dataGridView.dataGridManager.setRowDimManager(dataGridManager.getRowDimManager());
            dataGridView.overrideCellsHeight = overrideHeights;
            verticalGridViews.add(dataGridView);
            dataGridView.verticalGridViews.add(this);
        }
    }

    public void attachGridWithHorizontalScroll(DataGridView dataGridView, boolean lockHorizontalScroll, boolean overrideWidths) {
        if (horizontalGridViews != null) {
            dataGridView.lockHorizontalScrollDirection(lockHorizontalScroll);
            dataGridView.setColumnPaging(pagingEnabled, columnsToFit);
            dataGridView.setDrawGridBehavior(drawGridBehavior);
            // Marked as already fitted so the attached grid does not compute its own scale and
            // keeps the shared column widths.
            dataGridView.hasFitColumns = true;
            dataGridView.setFixedCol(fixedCol);
            dataGridView.dataGridManager.setColumnDimManager(dataGridManager.getColumnDimManager());
            dataGridView.setColumnsToFit(columnsToFit);
            dataGridView.overrideCellsWidth = overrideWidths;
            horizontalGridViews.add(dataGridView);
            dataGridView.horizontalGridViews.add(this);
        }
    }

    /**
     * Trigger the calculation of rows and columns check and request for layout render
     */
    public void invalidateRowsColumns(){
        // Both flags are cleared so the next bounds pass re-measures content and re-fits columns.
        hasFitContent = false;
        hasFitColumns = false;
        calculateRowColumnBounds();
    }


    protected abstract DataGridDecorator getDecoratorByViewType(int elementType);

    protected abstract DataGridDecorator getDecoratorRow(int row);

    protected abstract DataGridDecorator getDecoratorColumn(int column);

    protected abstract void drawCellByType(Canvas canvas, int row, int col, float left, float top, float right, float bottom, int elementType, Paint painter);

    protected void triggerCellClick(int row, int col) {

    }

    protected void triggerCellLongClick(int row, int col) {

    }

    /**
     * Gets the required column width based on its content
     * @param column index of the column in the adapter
     * @return required column width
     */
    protected int getColumnWidthFromAdapter(int column) {
        // Returns 0 unless overridden, so FIT_CONTENT with width override would give every column
        // zero width.
        return 0;
    }

    /**
     * Gets the required row height based on its content
     * @param row index of the row in the adapter
     * @return required row height
     */
    protected int getRowHeightFromAdapter(int row) {
        return 0;
    }
}
