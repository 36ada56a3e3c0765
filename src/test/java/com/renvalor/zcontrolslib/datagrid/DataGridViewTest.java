package com.renvalor.zcontrolslib.datagrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The data grid draws each cell of its adapter at the place its column widths and row heights give. */
@RunWith(RobolectricTestRunner.class)
public class DataGridViewTest {

    static class Grid extends DataGridView {
        final Map<String, RectF> drawn = new HashMap<>();

        Grid(Context context) {
            super(context);
        }

        protected DataGridDecorator getDecoratorByViewType(int elementType) { return null; }
        protected DataGridDecorator getDecoratorRow(int row) { return null; }
        protected DataGridDecorator getDecoratorColumn(int column) { return null; }

        protected void drawCellByType(Canvas canvas, int row, int col, float left, float top, float right, float bottom, int elementType, Paint painter) {
            drawn.put(row + "," + col, new RectF(left, top, right, bottom));
        }
    }

    @Test
    public void drawsEveryCellAtItsPlace() {
        TestHostActivity activity = TestHostActivity.start();
        Grid grid = new Grid(activity);
        DataGridDecorator decorator = new DataGridDecorator();
        decorator.setBackgroundColor(0xFFFFFFFF);
        decorator.setTextColor(0xFF000000);
        decorator.setBorderColor(0xFF888888);
        grid.init(100, 40, decorator);
        grid.setAdapter((IDataGridAdapter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IDataGridAdapter.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRowCount": return 2;
                        case "getColumnCount": return 3;
                        case "getElementString": return args[0] + "," + args[1];
                        case "getViewType": return 0;
                        default: return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        grid.setColWidth(1, 150);
        grid.measure(500, 300);
        grid.layout(0, 0, 500, 300);
        grid.draw(new Canvas(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)));

        assertEquals(6, grid.drawn.size());
        assertEquals(new RectF(100, 40, 250, 80), grid.drawn.get("1,1"));
        assertEquals(250f, grid.drawn.get("0,2").left, 0.01);
    }
}
