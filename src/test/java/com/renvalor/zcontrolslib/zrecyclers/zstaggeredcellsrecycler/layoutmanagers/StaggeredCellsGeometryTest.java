package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.layoutmanagers;

import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsOffsetLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsSizeLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.IPositionResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Staggered cells are sized and placed by their ratios of the base size along the variable axis. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredCellsGeometryTest {

    private StaggeredCellsLayoutManager manager;

    @Before
    public void setUp() {
        manager = new StaggeredCellsLayoutManager();
        // The base size is 100 along the variable axis, and every cell is 40 on the fixed one.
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
        // Dimension 0 makes widths variable and 1 makes heights variable, as the two tests show.
        manager.setVariableDimension(0);
        StaggeredCellsLayoutManager.LayoutParams params = manager.new LayoutParams(0, 0);
        manager.setupLayoutParams(params, 3);
        // 2.5 times the base of 100 gives 250, and the fixed side is the 40.
        assertEquals(250, params.width);
        assertEquals(40, params.height);
        // 3 / 2 = 1 by the resolver.
        assertEquals(1, params.fixedDimensionIndex);
        // 1.5 times the base of 100 gives an offset of 150.
        assertEquals(150, params.variableDimensionOffset);
        assertEquals(150, manager.calculateLeftOffset(0, 3, 0, 0));
        // the other coordinate is carried through unchanged
        assertEquals(80, manager.calculateTopOffset(0, 3, 80, 0));
    }

    @Test
    public void variableRowsGiveHeightAndTopFromTheRatios() {
        manager.setVariableDimension(1);
        StaggeredCellsLayoutManager.LayoutParams params = manager.new LayoutParams(0, 0);
        manager.setupLayoutParams(params, 3);
        assertEquals(40, params.width);
        assertEquals(250, params.height);
        // The same 150 now moves the top instead of the left.
        assertEquals(150, manager.calculateTopOffset(0, 3, 0, 0));
        assertEquals(80, manager.calculateLeftOffset(0, 3, 80, 0));
    }
}
