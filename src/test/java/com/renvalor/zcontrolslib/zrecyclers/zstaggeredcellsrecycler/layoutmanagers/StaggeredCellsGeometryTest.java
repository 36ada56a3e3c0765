/*
 * Checks how StaggeredCellsLayoutManager turns per-cell ratios into pixel sizes and offsets. The
 * variable axis is horizontal with 0 and vertical with 1. Setup gives a base size of 100 along the
 * variable axis, 40 along the fixed one, and lookups that make cell 3 the special case. The last
 * test builds a full ZStaggeredCellsView from attributes and an adapter. It then records the
 * horizontal divider lines drawn by its first item decoration.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.layoutmanagers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsOffsetLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsSizeLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.IPositionResolver;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.StaggeredCellsAdapter;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ZStaggeredCellsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Staggered cells are sized and placed by their ratios of the base size along the variable axis. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredCellsGeometryTest {

    private StaggeredCellsLayoutManager manager;

    @Before
    public void setUp() {
        manager = new StaggeredCellsLayoutManager();
        // Ratios along the variable axis are multiplied by 100; every cell is 40 across the fixed
        // axis.
        manager.setVariableDimensionBaseSize(100);
        manager.setFixedDimensionSize(40);
        // cell 3 lies on fixed line 1, is 2.5 units long and starts 1.5 units in
        manager.setPositionResolver(new IPositionResolver() {
            @Override
            public int getFixedItemIndexForAdapterPosition(int position) {
                return position / 2;
            }
        });
        manager.setCellsSizeLookup(new ICellsSizeLookup() {
            @Override
            public float getCellVariableSizeRatio(int position) {
                return position == 3 ? 2.5f : 1f;
            }
        });
        manager.setCellsOffsetLookup(new ICellsOffsetLookup() {
            @Override
            public float getCellVariableOffsetRatio(int fixedIndex, int position) {
                return position == 3 && fixedIndex == 1 ? 1.5f : 0f;
            }
        });
    }

    @Test
    public void variableColumnsGiveWidthAndLeftFromTheRatios() {
        // 0 makes width the variable size and left the variable offset.
        manager.setVariableDimension(0);
        StaggeredCellsLayoutManager.LayoutParams params = manager.new LayoutParams(0, 0);
        manager.setupLayoutParams(params, 3);
        assertEquals(250, params.width);
        assertEquals(40, params.height);
        assertEquals(1, params.fixedDimensionIndex);
        assertEquals(150, params.variableDimensionOffset);
        // With the other arguments 0, the left offset is the cell's 150-pixel variable offset.
        assertEquals(150, manager.calculateLeftOffset(0, 3, 0, 0));
        // the other coordinate is carried through unchanged
        assertEquals(80, manager.calculateTopOffset(0, 3, 80, 0));
    }

    @Test
    public void variableRowsGiveHeightAndTopFromTheRatios() {
        // 1 swaps the axes, so the same ratios now give height and top.
        manager.setVariableDimension(1);
        StaggeredCellsLayoutManager.LayoutParams params = manager.new LayoutParams(0, 0);
        manager.setupLayoutParams(params, 3);
        assertEquals(40, params.width);
        assertEquals(250, params.height);
        // Top takes the 150 offset, and the 80 passed as left comes back unchanged.
        assertEquals(150, manager.calculateTopOffset(0, 3, 0, 0));
        assertEquals(80, manager.calculateLeftOffset(0, 3, 80, 0));
    }

    @Test
    public void gridLinesOfVariableRowsAreSpacedByTheRowHeight() {
        TestHostActivity activity = TestHostActivity.start();
        // Variable rows, 100 px columns, 40 px rows and dividers shown, given as XML attributes
        // would be.
        ZStaggeredCellsView view = new ZStaggeredCellsView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.variableDimension, "1")
                .addAttribute(R.attr.columnsWidth, "100px")
                .addAttribute(R.attr.rowsHeight, "40px")
                .addAttribute(R.attr.show_cells_dividers, "true")
                .build());
        activity.setContentView(view, new ViewGroup.LayoutParams(1000, 800));
        // 2 columns of 3 rows, one row-high cell per row
        StaggeredCellsAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> adapter =
                new StaggeredCellsAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
            public int getColumnsCount() { return 2; }
            public int getRowsCount() { return 3; }
            public int getItemsCount() { return 6; }
            public RecyclerView.ViewHolder onCreateColumnViewHolder(ViewGroup parent, int viewType) { return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { }; }
            public void onBindColumnViewHolder(RecyclerView.ViewHolder holder, int column) { }
            public RecyclerView.ViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType) { return onCreateColumnViewHolder(parent, viewType); }
            public void onBindRowViewHolder(RecyclerView.ViewHolder holder, int row) { }
            public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) { return onCreateColumnViewHolder(parent, viewType); }
            public void onBindCellsViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public View getUpperLeftCornerView(Context context, ViewGroup parent) { return null; }
            // Three cells per column: positions 0 to 2 in column 0 and 3 to 5 in column 1.
            public int getFixedItemIndexForAdapterPosition(int position) { return position / 3; }
            public float getCellVariableSizeRatio(int position) { return 1f; }
            // Each cell starts position % 3 rows in, that is 0, 1 and 2.
            public float getCellVariableOffsetRatio(int fixedIndex, int position) { return position % 3; }
        };
        view.setAdapter(adapter);
        // The looper is idled after the change notice, so a layout pass has run before the
        // decoration draws.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();

        final List<Float> rowLineTops = new ArrayList<>();
        // Records only rectangles wider than tall, the horizontal row lines; vertical column lines
        // are ignored.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (rect.width() > rect.height()) {
                    rowLineTops.add(rect.top);
                }
            }
        };
        RecyclerView cells = view.getCellRecyclerView();
        // The first item decoration is taken as the divider drawer and called directly with an
        // empty state.
        cells.getItemDecorationAt(0).onDraw(canvas, cells, new RecyclerView.State());
        // Three rows of 40 px give lines at 0, 40 and 80, spaced by the row height and not by the
        // column width of 100.
        assertEquals(Arrays.asList(0f, 40f, 80f), rowLineTops);
    }
}
