/*
 * Shows rows of the performance table in a data grid and lets the user narrow them with a filter
 * dialog. onCreate restores any saved filter and builds the grid, whose adapter runs a query built
 * by getDbQuery. The filter menu item opens HRMeasuresReportFilterDialogFragment with the current
 * filter. When the dialog reports a different filter, the activity rebuilds the query, hands it to
 * the adapter and redraws. currentFilter is the state shared across these steps and is saved with
 * the instance state.
 */
package com.renvalor.hruilib.hrbase.activities.tools;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.hruilib.hrbase.activities.tools.adapters.HRMeasuresGridAdapter;
import com.renvalor.hruilib.hrbase.activities.tools.filters.HRMeasuresFilter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zobjects.app.DbPerfManager;

public class HRMeasuresReportActivity extends HRToolbarActivity implements HRMeasuresReportFilterDialogFragment.OnFilterChangedListener {

    private DataGridView dataGridView;
    private HRMeasuresGridAdapter adapter;
    /**
     * Null until the dialog is first opened or a saved filter is restored; a null filter queries
     * every row.
     */
    private HRMeasuresFilter currentFilter;

    private static final String CURRENT_FILTER_TAG = "currentFilter";
    private static final String FILTER_DIALOG_FRAGMENT_TAG = "filterDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hrmeasures_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.measures_report);

        dataGridView = (DataGridView) findViewById(R.id.data_grid_measures);

        // On a first start currentFilter stays null, so the grid shows the unfiltered table.
        if (savedInstanceState != null) {
            currentFilter = savedInstanceState.getParcelable(CURRENT_FILTER_TAG);
        }

        // Runs after the filter is restored, because the initial query is built from
        // currentFilter.
        setupGridView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CURRENT_FILTER_TAG, currentFilter);
    }

    /**
     * The base decorator is passed to init, and after the adapter is set row 0 gets the title
     * decorator and the repeating rows get the gray one.
     */
    private void setupGridView(){
        DataGridDecorator dataGridDecorator = setUpGridDecorator();
        DataGridDecorator titleDecorator = setUpTitleDecorator();
        DataGridDecorator evenRowsDecorator = setUpEvenRowsDecorator();

        dataGridView.init(100, 100,  dataGridDecorator);
        dataGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_COLUMNS);
        DbQuery dbQuery = getDbQuery(currentFilter);
        adapter = new HRMeasuresGridAdapter(dbQuery, true);
        dataGridView.setAdapter(adapter);
        dataGridView.setAutoMeasureColumnsWidth(true, true);
        dataGridView.autoFitTextInCell(true);
        dataGridView.setRowDecorator(0,  titleDecorator);
        dataGridView.setRowModuleDecorator(2,  2, evenRowsDecorator);
        dataGridView.setColumnsToFit(5);
    }

    private DataGridDecorator setUpGridDecorator(){
        DataGridDecorator dataGridDecorator = new DataGridDecorator();
        dataGridDecorator.setBackgroundColor(Color.WHITE);
        Integer gridBlackColor = Color.BLACK;
        dataGridDecorator.setTextColor(gridBlackColor);
        dataGridDecorator.setBorderColor(gridBlackColor);
        dataGridDecorator.setBorderWidth(2);
        dataGridDecorator.setTextSize(25);
        dataGridDecorator.setTextAlign(Paint.Align.CENTER);

        return dataGridDecorator;
    }

    private DataGridDecorator setUpTitleDecorator(){
        DataGridDecorator titleDecorator = new DataGridDecorator();
        Integer whiteColor = Color.WHITE;
        titleDecorator.setTextColor(whiteColor);
        titleDecorator.setBorderColor(Color.BLACK);
        titleDecorator.setBorderWidth(2);
        titleDecorator.setTextSize(25);
        titleDecorator.setTextAlign(Paint.Align.CENTER);

        return titleDecorator;
    }

    private DataGridDecorator setUpEvenRowsDecorator(){
        DataGridDecorator evenRowsDecorator = new DataGridDecorator();
        evenRowsDecorator.setBackgroundColor(Color.LTGRAY);
        evenRowsDecorator.setBorderWidth(2);
        Integer gridBlackColor = Color.BLACK;
        evenRowsDecorator.setBorderColor(gridBlackColor);
        evenRowsDecorator.setTextColor(gridBlackColor);
        evenRowsDecorator.setTextSize(25);
        evenRowsDecorator.setTextAlign(Paint.Align.CENTER);

        return evenRowsDecorator;
    }

    // OPTIONS MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_requests_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The filter item opens the dialog and still falls through to the superclass handler.
        if (item.getItemId() == R.id.filter_item)
            startFilterDialog();

        return super.onOptionsItemSelected(item);
    }

    private void startFilterDialog(){
        // Gives the dialog a starting filter; this also makes currentFilter non-null before any
        // onRequestsFilterChanged callback from that dialog.
        if (currentFilter == null)
            currentFilter = HRMeasuresFilter.getDefaultFilter();

        HRMeasuresReportFilterDialogFragment hrMeasuresReportFilterDialogFragment = HRMeasuresReportFilterDialogFragment.newInstance(currentFilter);
        hrMeasuresReportFilterDialogFragment.setOnFilterChangedListener(this);
        hrMeasuresReportFilterDialogFragment.show(getSupportFragmentManager(), FILTER_DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void onRequestsFilterChanged(HRMeasuresFilter newFilter) {
        // Requeries only when the new filter differs, so applying an unchanged filter leaves the
        // grid as it is.
        if (currentFilter.equals(newFilter) == false){
            currentFilter = newFilter;
            DbQuery dbQuery = getDbQuery(newFilter);
            adapter.setDbQuery(dbQuery);
            dataGridView.invalidate();
        }
    }

    // SQL STATEMENT

    private DbQuery getDbQuery(HRMeasuresFilter filter){
        DbContext dbContext = DbContext.get();
        DbQuery dbQuery = dbContext.createQuery();
        StringBuilder sqlStatement = new StringBuilder();
        // With a null filter the statement stays a plain select of the whole table.
        sqlStatement.append("select * from ").append(DbPerfManager.getTableNameSTATIC());

        if (filter != null){
            // Both bounds are exclusive; parameter indexes 0 and 1 match the order of the
            // placeholders.
            sqlStatement.append(" where instant > ? and instant < ?");
            dbQuery.setParameter(filter.getStartDate().toDbField(),0);
            dbQuery.setParameter(filter.getEndDate().toDbField(),1);

            // "all tags" is the entry the filter dialog puts first in its tag list; choosing it
            // adds no tag condition, so only two parameters are set.
            if (filter.getTagName().equals("all tags") == false){
                sqlStatement.append(" and tag_name = ?");
                dbQuery.setParameter(filter.getTagName(),2);
            }
        }
        dbQuery.setSqlString(sqlStatement.toString());

        return dbQuery;
    }
}
