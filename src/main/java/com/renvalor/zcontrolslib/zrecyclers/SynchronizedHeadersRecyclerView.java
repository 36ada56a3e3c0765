/*
 * Builds a table view from an inflated layout that holds a corner view, a horizontal column-header
 * list, a vertical row-header list, a cells list and two header divider views. Construction runs
 * init first: it reads sizes and colors from XML attributes, falls back to density-scaled
 * defaults, and styles the dividers. initializeRecyclerViews then gives each header list a
 * HeaderLayoutManager and attaches one shared VerticalScrollListener and one shared
 * HorizontalScrollListener to the headers and the cells. Overscroll reported by either header
 * manager reaches HeaderOnOverScrollListener, which pulls one of four EdgeEffects and invalidates.
 * onDraw paints the active effects around the view, and ACTION_UP releases them.
 */
package com.renvalor.zcontrolslib.zrecyclers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zrecyclers.decorations.HorizontalDividerItemDecoration;
import com.renvalor.zcontrolslib.zrecyclers.decorations.VerticalDividerItemDecoration;
import com.renvalor.zcontrolslib.zrecyclers.scrolllisteners.HorizontalScrollListener;
import com.renvalor.zcontrolslib.zrecyclers.scrolllisteners.VerticalScrollListener;

public class SynchronizedHeadersRecyclerView extends ConstraintLayout implements ISynchronizedHeadersRecyclerView {
    private static final boolean DEFAULT_DRAW_DIVIDERS_OVER_ITEMS = false;
    private static final boolean DEFAULT_SHOW_CELLS_DIVIDERS = true;
    private static final boolean DEFAULT_SHOW_HEADERS_DIVIDERS = true;
    private static final int DEFAULT_HEADERS_DIVIDERS_COLOR = Color.parseColor("#bdbdbd");
    /**
     * These are not final because applyDisplayMetricsToDimensions overwrites them in place,
     * turning these dp numbers into pixels for the first context's display.
     */
    private static float DEFAULT_HEADERS_ELEVATION = 0;
    private static float DEFAULT_HEADERS_DIVIDERS_THICKNESS = 1;
    private static final int DEFAULT_CELLS_DIVIDERS_COLOR = Color.parseColor("#bdbdbd");
    private static float DEFAULT_ROWS_HEADERS_WIDTH = 100;
    private static float DEFAULT_COLUMNS_HEADERS_WIDTH = 50;
    private static float DEFAULT_CELLS_DIVIDERS_THICKNESS = 1;
    private static float DEFAULT_ROW_HEIGHT = 50;
    private static float DEFAULT_COLUMN_WIDTH = 100;
    // the defaults above are converted from dp to px only once
    private static boolean defaultDimensionsApplied = false;

    protected ViewGroup cornerView;
    protected HeaderLayoutManager columnHeadersLayoutManager;
    protected HeaderLayoutManager rowHeadersLayoutManager;
    protected BaseRecyclerView columnHeadersRecyclerView;
    protected BaseRecyclerView rowHeadersRecyclerView;
    protected BaseRecyclerView cellsRecyclerView;

    /**
     * Each listener is a single instance shared by a header list and the cells list.
     */
    protected HorizontalScrollListener horizontalScrollListener;
    protected VerticalScrollListener verticalScrollListener;

    protected RecyclerView.Adapter columnHeadersAdapter;
    protected RecyclerView.Adapter rowHeadersAdapter;
    protected RecyclerView.Adapter cellsAdapter;

    protected boolean showHeadersDividers;
    /**
     * After init these hold pixels, either read with getDimension or taken from the converted
     * defaults.
     */
    protected float headersDividersThickness;
    protected int headersDividersColor;
    protected float headerElevation;

    protected boolean showCellsDividers;
    protected float cellsDividersThickness;
    protected int cellsDividersColor;

    protected boolean drawDividersOverItems;

    /**
     * Assigned only in the attribute branch of init, so it stays 0 when the view is built without
     * attrs.
     */
    protected float rowHeadersWidth;
    protected float columnHeadersHeight;
    /**
     * Also sets how deep the top and bottom edge effects reach, while columnWidth sets the depth
     * of the left and right ones.
     */
    protected float rowHeight;
    protected float columnWidth;

    protected HeaderLayoutManager.OnOverScrollListener onOverScrollListener;

    protected EdgeEffect topEdgeEffect;
    protected EdgeEffect leftEdgeEffect;
    protected EdgeEffect bottomEdgeEffect;
    protected EdgeEffect rightEdgeEffect;

    protected View verticalDivider;
    protected View horizontalDivider;


    public float getHeaderElevation() {
        return headerElevation;
    }

    /**
     * Stores the value only; initializeRecyclerViews has already applied elevation to the header
     * lists, and nothing here applies it again.
     */
    public void setHeaderElevation(float headerElevation) {
        this.headerElevation = headerElevation;
    }

    public boolean isShowHeadersDividers() {
        return showHeadersDividers;
    }

    /**
     * Stores the value only; init has already used it for the divider views and decorations, and
     * nothing here reapplies it.
     */
    public void setShowHeadersDividers(boolean showHeadersDividers) {
        this.showHeadersDividers = showHeadersDividers;
    }

    public float getHeadersDividersThickness() {
        return headersDividersThickness;
    }

    public void setHeadersDividersThickness(float headersDividersThickness) {
        this.headersDividersThickness = headersDividersThickness;
    }

    public int getHeadersDividersColor() {
        return headersDividersColor;
    }

    public void setHeadersDividersColor(int headersDividersColor) {
        this.headersDividersColor = headersDividersColor;
    }

    /**
     * Only the field is replaced; the layout manager, decorations and touch listeners attached
     * during construction stay on the inflated view.
     */
    public void setColumnHeadersRecyclerView(BaseRecyclerView columnHeadersRecyclerView) {
        this.columnHeadersRecyclerView = columnHeadersRecyclerView;
    }

    public boolean isShowCellsDividers() {
        return showCellsDividers;
    }

    public void setShowCellsDividers(boolean showCellsDividers) {
        this.showCellsDividers = showCellsDividers;
    }

    public float getCellsDividersThickness() {
        return cellsDividersThickness;
    }

    public void setCellsDividersThickness(float cellsDividersThickness) {
        this.cellsDividersThickness = cellsDividersThickness;
    }

    public int getCellsDividersColor() {
        return cellsDividersColor;
    }

    public void setCellsDividersColor(int cellsDividersColor) {
        this.cellsDividersColor = cellsDividersColor;
    }



    public boolean isDrawDividersOverItems() {
        return drawDividersOverItems;
    }

    public void setDrawDividersOverItems(boolean drawDividersOverItems) {
        this.drawDividersOverItems = drawDividersOverItems;
    }

    /**
     * Every constructor runs init before initializeRecyclerViews, because the second uses the
     * recycler views, headerElevation and onOverScrollListener that the first sets up.
     */
    public SynchronizedHeadersRecyclerView(Context context) {
        super(context);
        init(context, null);
        initializeRecyclerViews(context);
    }

    public SynchronizedHeadersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initializeRecyclerViews(context);
    }

    public SynchronizedHeadersRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initializeRecyclerViews(context);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's children directly into this
        // ConstraintLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_table_view, this, true);
        // A ViewGroup skips onDraw by default; clearing the flag lets onDraw paint the edge
        // effects.
        setWillNotDraw(false);

        cornerView = findViewById(R.id.corner_view);
        columnHeadersRecyclerView = findViewById(R.id.table_column_headers_view);
        rowHeadersRecyclerView = findViewById(R.id.table_row_headers_view);
        cellsRecyclerView = findViewById(R.id.cells_view);

        horizontalDivider = findViewById(R.id.horizontal_divider);
        verticalDivider = findViewById(R.id.vertical_divider);

        // This must run before the defaults are copied into fields below, or the fields would hold
        // unscaled dp numbers.
        applyDisplayMetricsToDimensions(context);

        // These give the no-attrs path pixel values; the attribute branch below assigns them
        // again.
        headersDividersThickness = DEFAULT_HEADERS_DIVIDERS_THICKNESS;
        headerElevation = DEFAULT_HEADERS_ELEVATION;
        cellsDividersThickness = DEFAULT_CELLS_DIVIDERS_THICKNESS;

        columnWidth = DEFAULT_COLUMN_WIDTH;
        rowHeight = DEFAULT_ROW_HEIGHT;

        onOverScrollListener = new SynchronizedHeadersRecyclerView.HeaderOnOverScrollListener();

        topEdgeEffect = new EdgeEffect(context);
        leftEdgeEffect = new EdgeEffect(context);
        bottomEdgeEffect = new EdgeEffect(context);
        rightEdgeEffect = new EdgeEffect(context);

        // Without attrs, showHeadersDividers, showCellsDividers, drawDividersOverItems and both
        // colors keep Java's field defaults (false and 0). In that case no divider decorations are
        // added and the header divider views are made invisible.
        if(attrs != null) {
            // Passing 0 for defStyleAttr and defStyleRes means only attrs and the theme supply
            // values.
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SynchronizedHeadersRecyclerView, 0, 0);

            try {
                // getDimension returns pixels, e.g. 4dp at density 2.0 gives 8.0; a missing
                // attribute gets the already converted default.
                headerElevation = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_header_elevation, DEFAULT_HEADERS_ELEVATION);
                showHeadersDividers = ta.getBoolean(R.styleable.SynchronizedHeadersRecyclerView_show_headers_dividers, DEFAULT_SHOW_HEADERS_DIVIDERS);
                headersDividersThickness = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_headers_dividers_thickness, DEFAULT_HEADERS_DIVIDERS_THICKNESS);
                headersDividersColor = ta.getColor(R.styleable.SynchronizedHeadersRecyclerView_headers_dividers_color, DEFAULT_HEADERS_DIVIDERS_COLOR);

                showCellsDividers = ta.getBoolean(R.styleable.SynchronizedHeadersRecyclerView_show_cells_dividers, DEFAULT_SHOW_CELLS_DIVIDERS);
                cellsDividersColor = ta.getColor(R.styleable.SynchronizedHeadersRecyclerView_cells_dividers_color, DEFAULT_CELLS_DIVIDERS_COLOR);
                drawDividersOverItems = ta.getBoolean(R.styleable.SynchronizedHeadersRecyclerView_drawDividersOverItems, DEFAULT_DRAW_DIVIDERS_OVER_ITEMS);


                rowHeadersWidth = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_rowHeadersWidth, DEFAULT_ROWS_HEADERS_WIDTH);
                columnHeadersHeight = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_columnsHeadersHeight, DEFAULT_COLUMNS_HEADERS_WIDTH);


                cellsDividersThickness = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_cells_dividers_thickness, DEFAULT_CELLS_DIVIDERS_THICKNESS);

                columnWidth = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_columnsWidth, DEFAULT_COLUMN_WIDTH);
                rowHeight = ta.getDimension(R.styleable.SynchronizedHeadersRecyclerView_rowsHeight, DEFAULT_ROW_HEIGHT);

            }finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                ta.recycle();
            }
        }

        // The cell divider settings decorate the two header lists: a horizontal-divider decoration
        // on the column headers and a vertical one on the row headers.
        if(showCellsDividers) {
            columnHeadersRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.createDecor(context, cellsDividersThickness, cellsDividersColor, drawDividersOverItems));
            rowHeadersRecyclerView.addItemDecoration(VerticalDividerItemDecoration.createDecor(context, cellsDividersThickness, cellsDividersColor, drawDividersOverItems));
        }

        // INVISIBLE rather than GONE keeps the divider views' space in the layout when dividers
        // are off.
        verticalDivider.setVisibility(showHeadersDividers ? View.VISIBLE : View.INVISIBLE);
        horizontalDivider.setVisibility(showHeadersDividers ? View.VISIBLE : View.INVISIBLE);
        // Thickness is truncated to whole pixels, e.g. 1dp at density 1.5 is 1.5f and gives a
        // 1-pixel divider; anything under 1 px gives 0.
        verticalDivider.getLayoutParams().width = (int)headersDividersThickness;
        horizontalDivider.getLayoutParams().height = (int)headersDividersThickness;
        verticalDivider.setBackgroundColor(headersDividersColor);
        horizontalDivider.setBackgroundColor(headersDividersColor);

        // This runs during construction, before layout, so getWidth() and getHeight() are still 0
        // here. onSizeChanged calls setEdgeEffectSizes again once the view has its size.
        setEdgeEffectSizes((int)columnWidth,(int)rowHeight);
    }

    protected void initializeRecyclerViews(Context context) {
        // With a null context nothing is attached: no layout managers and no scroll listeners.
        if(context != null) {
            // View.setElevation exists only from API 21.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                columnHeadersRecyclerView.setElevation(headerElevation);
                rowHeadersRecyclerView.setElevation(headerElevation);
            }

            // Both header managers get the same listener instance, so overscroll at the end of
            // either header feeds the one set of edge effects.
            columnHeadersLayoutManager = new HeaderLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            columnHeadersLayoutManager.setOnOverScrollListener(onOverScrollListener);

            rowHeadersLayoutManager = new HeaderLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rowHeadersLayoutManager.setOnOverScrollListener(onOverScrollListener);

            columnHeadersRecyclerView.setLayoutManager(columnHeadersLayoutManager);
            rowHeadersRecyclerView.setLayoutManager(rowHeadersLayoutManager);

            verticalScrollListener = new VerticalScrollListener(this);
            horizontalScrollListener = new HorizontalScrollListener(this);

            // The cells list gets both listeners, while each header list gets only the one for its
            // own scroll axis.
            rowHeadersRecyclerView.addOnItemTouchListener(verticalScrollListener);
            columnHeadersRecyclerView.addOnItemTouchListener(horizontalScrollListener);

            cellsRecyclerView.addOnItemTouchListener(verticalScrollListener);
            cellsRecyclerView.addOnItemTouchListener(horizontalScrollListener);
        }
    }


    /**
     * On the first call, each default is multiplied by the display density: at density 2.0,
     * DEFAULT_COLUMN_WIDTH goes from 100 to 200.0. Because the flag is set first, a later instance
     * returns at once instead of scaling again to 400. Every later instance therefore uses the
     * first context's metrics.
     */
    private static void applyDisplayMetricsToDimensions(final Context context) {
        if (defaultDimensionsApplied) {
            return;
        }
        defaultDimensionsApplied = true;

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        DEFAULT_HEADERS_DIVIDERS_THICKNESS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEADERS_DIVIDERS_THICKNESS, metrics);
        DEFAULT_HEADERS_ELEVATION = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEADERS_ELEVATION, metrics);
        DEFAULT_ROWS_HEADERS_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ROWS_HEADERS_WIDTH, metrics);
        DEFAULT_COLUMNS_HEADERS_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_COLUMNS_HEADERS_WIDTH, metrics);
        DEFAULT_CELLS_DIVIDERS_THICKNESS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CELLS_DIVIDERS_THICKNESS, metrics);

        DEFAULT_COLUMN_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_COLUMN_WIDTH, metrics);
        DEFAULT_ROW_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ROW_HEIGHT, metrics);
    }


    /**
     * Top and bottom effects span the view's width, with depth edgeHeight. Left and right get the
     * view's height as their width because onDraw draws them on a canvas rotated by 270 or 90
     * degrees.
     */
    protected void setEdgeEffectSizes(int edgeWidth, int edgeHeight) {
        topEdgeEffect.setSize(getWidth(), edgeHeight);
        bottomEdgeEffect.setSize(getWidth(), edgeHeight);
        leftEdgeEffect.setSize(getHeight(), edgeWidth);
        rightEdgeEffect.setSize(getHeight(), edgeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setEdgeEffectSizes((int)columnWidth,(int)rowHeight);
    }

    @Override
    public BaseRecyclerView getRowHeadersRecyclerView() {
        return rowHeadersRecyclerView;
    }

    @Override
    public BaseRecyclerView getColumnHeadersRecyclerView() {
        return columnHeadersRecyclerView;
    }

    @Override
    public BaseRecyclerView getCellRecyclerView() {
        return cellsRecyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An EdgeEffect draws along the top edge of its canvas, so each other side transforms the
        // canvas first, with save and restore around it so one transform does not carry into the
        // next. Effects reporting isFinished are skipped.
        if (!topEdgeEffect.isFinished()) {
            topEdgeEffect.draw(canvas);
        }

        if (!bottomEdgeEffect.isFinished()) {
            // Translating to the bottom-right corner and rotating 180 degrees puts the effect's
            // top edge on the view's bottom edge, mirrored.
            final int restoreCount = canvas.save();
            canvas.translate(getWidth(), getHeight());
            canvas.rotate(180);
            bottomEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        if (!leftEdgeEffect.isFinished()) {
            // After rotating 270 degrees and shifting by minus the height, the effect's x axis
            // runs up the left edge from the bottom-left corner and its depth points right into
            // the view.
            final int restoreCount = canvas.save();
            canvas.rotate(270);
            canvas.translate(-getHeight(), 0);
            leftEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        if (!rightEdgeEffect.isFinished()) {
            // Rotating 90 degrees and shifting by minus the width lays the effect down the right
            // edge from the top-right corner, with its depth pointing left.
            final int restoreCount = canvas.save();
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
            rightEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Decorations added here stack on top of any divider decoration added in init.
     */
    public void addColumnHeaderItemDecoration(RecyclerView.ItemDecoration decoration) {
        columnHeadersRecyclerView.addItemDecoration(decoration);
    }

    public void addRowHeaderItemDecoration(RecyclerView.ItemDecoration decoration) {
        rowHeadersRecyclerView.addItemDecoration(decoration);
    }

    public void addCellItemDecoration(RecyclerView.ItemDecoration decoration) {
        cellsRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Only ACTION_UP releases the pulled effects so they animate back; every event still goes on
     * to ConstraintLayout's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                topEdgeEffect.onRelease();
                bottomEdgeEffect.onRelease();
                leftEdgeEffect.onRelease();
                rightEdgeEffect.onRelease();
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Non-static, so it can reach the outer view's edge effects, size and invalidate.
     */
    protected class HeaderOnOverScrollListener implements HeaderLayoutManager.OnOverScrollListener {

        @Override
        public void onOverScroll(int dx, int dy) {

            if( dy < 0 ) {
                // The pull amount is the delta as a positive fraction of the view size.
                topEdgeEffect.onPull(-(float)dy / getHeight());
            }
            // For example, a dx of -40 on a 400-pixel-wide view pulls the left effect by 0.1, and
            // a dy of 30 on a 600-pixel-tall view pulls the bottom one by 0.05.
            if( dx < 0 ) {
                leftEdgeEffect.onPull(-(float)dx / getWidth());
            }
            if( dy > 0 ) {
                bottomEdgeEffect.onPull((float)dy / getHeight());
            }
            if( dx > 0 ) {
                rightEdgeEffect.onPull((float)dx / getWidth());
            }
            // One call can pull one horizontal and one vertical effect; invalidating schedules the
            // onDraw that paints them.
            invalidate();
        }
    }
}
