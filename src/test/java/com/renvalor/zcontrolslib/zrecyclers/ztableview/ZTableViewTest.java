package com.renvalor.zcontrolslib.zrecyclers.ztableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.zrecyclers.BaseRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The table view inflates its layout and shows the adapter's headers and cells. */
@RunWith(RobolectricTestRunner.class)
public class ZTableViewTest {

    /**
     * One holder type serves column headers, row headers and cells alike.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(ViewGroup parent) {
            // inflated with the list as parent, so the item gets the layout params of the list's layout manager
            super(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        void show(String text) {
            ((TextView) itemView).setText(text);
        }
    }

    static class Adapter extends ZTableAdapter<Holder, Holder, Holder> {
        /**
         * The count is mutable so a test can change it and notify the table.
         */
        int columns = 3;
        public int getColumnsCount() { return columns; }
        public int getRowsCount() { return 2; }
        public Holder onCreateColumnViewHolder(ViewGroup parent, int viewType) { return new Holder(parent); }
        public void onBindColumnViewHolder(Holder holder, int column) { holder.show("C" + column); }
        public Holder onCreateRowViewHolder(ViewGroup parent, int viewType) { return new Holder(parent); }
        public void onBindRowViewHolder(Holder holder, int row) { holder.show("R" + row); }
        public Holder onCreateCellViewHolder(ViewGroup parent, int viewType) { return new Holder(parent); }
        public void onBindCellViewHolder(Holder holder, int row, int column) { holder.show(row + "," + column); }
        public boolean isEmptyCell(int row, int column) { return false; }
        public void onBindEmptyCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) { }
        public View getUpperLeftCornerView(Context context, ViewGroup parent) { return null; }
    }

    /**
     * Only laid-out children are read, so the list holds what is on screen, not every adapter
     * item.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is the TextView root of simple_list_item_1.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsHeadersAndCellsOfTheAdapter() {
        TestHostActivity activity = TestHostActivity.start();
        ZTableView table = new ZTableView(activity);
        activity.setContentView(table, new ViewGroup.LayoutParams(1000, 800));
        table.setAdapter(new Adapter());
        // Layout and binding run on posted work; idling the looper makes the children exist.
        ShadowLooper.idleMainLooper();

        List<String> columns = texts((RecyclerView) table.findViewById(R.id.table_column_headers_view));
        List<String> rows = texts((RecyclerView) table.findViewById(R.id.table_row_headers_view));
        List<String> cells = texts((RecyclerView) table.findViewById(R.id.cells_view));
        assertTrue(columns.toString(), columns.containsAll(java.util.Arrays.asList("C0", "C1", "C2")));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("R0", "R1")));
        // 2 rows by 3 columns give 6 cells, all of which fit in 1000 by 800.
        assertEquals(cells.toString(), 6, cells.size());
        assertTrue(cells.toString(), cells.contains("1,2"));
    }

    @Test
    public void cellsFollowANewColumnCount() {
        TestHostActivity activity = TestHostActivity.start();
        ZTableView table = new ZTableView(activity);
        activity.setContentView(table, new ViewGroup.LayoutParams(1000, 800));
        Adapter adapter = new Adapter();
        table.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        adapter.columns = 2;
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();

        List<String> cells = texts((RecyclerView) table.findViewById(R.id.cells_view));
        // After the change there are 2 rows by 2 columns: "1,1" is there and nothing from column 2
        // remains.
        assertTrue(cells.toString(), cells.contains("1,1") && !cells.contains("0,2"));
    }

    @Test
    public void headersScrollWithCellsAfterAJitteryTap() {
        TestHostActivity activity = TestHostActivity.start();
        ZTableView table = new ZTableView(activity);
        // A width of 250 is narrower than the table, so it can scroll sideways.
        activity.setContentView(table, new ViewGroup.LayoutParams(250, 800));
        Adapter adapter = new Adapter();
        table.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();

        BaseRecyclerView cells = table.getCellRecyclerView();
        // Down, move, up and a new down, all at one point, as a jittery tap sends them.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN}) {
            cells.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        cells.scrollBy(20, 0);
        // The column headers must follow the cells' horizontal scroll.
        assertEquals(cells.getScrolledX(), table.getColumnHeadersRecyclerView().getScrolledX());
    }
}
