/*
 * Presents a dialog for editing a measures filter: a tag spinner filled from the performance
 * table, plus start and end dates picked through date picker dialogs. The filter arrives through
 * arguments from newInstance, or from saved state after recreation, and every edit goes to the
 * fragment's own filter object and sets isFilterChanged. The positive button checks the dates and
 * passes the filter to the listener set with setOnFilterChangedListener, or to the host activity
 * when none is set. Cancel, or applying with nothing changed, closes the dialog without a
 * callback.
 */
package com.renvalor.hruilib.hrbase.activities.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.tools.filters.HRMeasuresFilter;
import com.renvalor.zcontrolslib.pickers.DatePickerDialogFragment;
import com.renvalor.zobjects.app.DbPerfManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class HRMeasuresReportFilterDialogFragment extends DialogFragment implements View.OnClickListener {

    private Spinner tagNamesSpinner;
    private TextView startDate,endDate;
    private ImageView startDateCalendar, endDateCalendar;

    private HRMeasuresFilter filter;
    private OnFilterChangedListener onFilterChangedListener;
    private IHRDateTime startHRDate, endHRDate;
    /**
     * Set by the spinner and by either date picker; the positive button only checks and reports
     * the filter when this is true.
     */
    private boolean isFilterChanged;

    /**
     * A field initializer, so the tag query runs every time an instance is constructed, including
     * when the framework recreates the fragment, and before onCreate.
     */
    private ArrayList<String> tagNames = getTagNamesFromDB();

    private static final String CURRENT_FILTER_TAG = "current_filter";

    /**
     * The filter travels in the arguments bundle so it survives recreation; the listener does not,
     * since it is only held in a field.
     */
    public static HRMeasuresReportFilterDialogFragment newInstance(HRMeasuresFilter currentFilter) {
        HRMeasuresReportFilterDialogFragment hrMeasuresReportFilterDialogFragment = new HRMeasuresReportFilterDialogFragment();

        Bundle newInstanceBundle = new Bundle();
        newInstanceBundle.putParcelable(CURRENT_FILTER_TAG, currentFilter);
        hrMeasuresReportFilterDialogFragment.setArguments(newInstanceBundle);
        return hrMeasuresReportFilterDialogFragment;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.onFilterChangedListener = listener;
    }

    public interface OnFilterChangedListener {
        void onRequestsFilterChanged(HRMeasuresFilter newFilter );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments, so edits made before a configuration change are kept.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        HRMeasuresFilter savedFilter = args.getParcelable(CURRENT_FILTER_TAG);
        // Edits below change this new object rather than savedFilter.
        this.filter = new HRMeasuresFilter(savedFilter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CURRENT_FILTER_TAG, filter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.measures_filter);
        builder.setPositiveButton(R.string.apply_filter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isFilterChanged) {
                    // A start equal to the end passes this check; only a start strictly after the
                    // end shows the message and leaves the filter unreported.
                    if (filter.getStartDate().after(filter.getEndDate()))
                        Toast.makeText(getContext(), "Start date must be before end date", Toast.LENGTH_SHORT).show();
                    else {
                        // The listener is not restored after recreation, so the host activity is
                        // used when it implements the interface.
                        OnFilterChangedListener listener = onFilterChangedListener;
                        if (listener == null && getActivity() instanceof OnFilterChangedListener)
                            listener = (OnFilterChangedListener) getActivity();
                        if (listener != null)
                            listener.onRequestsFilterChanged(filter);
                        dismiss();
                    }
                }
                else
                    dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        // The parent is null because the view is placed in the dialog by builder.setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_measures_filter_dialog, null);
        builder.setView(view);

        tagNamesSpinner = view.findViewById(R.id.tag_name_spinner);
        startDate = view.findViewById(R.id.start_date);
        endDate = view.findViewById(R.id.end_date);
        startDateCalendar = view.findViewById(R.id.calendar_start_date);
        endDateCalendar = view.findViewById(R.id.calendar_end_date);

        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        endDateCalendar.setOnClickListener(this);
        startDateCalendar.setOnClickListener(this);

        tagNamesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                isFilterChanged = true;
                // Stores the selected label itself as the tag name, so the "all tags" entry is
                // stored as is and the activity treats it as no tag condition.
                filter.setTagName(parentView.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        ArrayAdapter<String> tagNamesSpinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, tagNames);
        tagNamesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tagNamesSpinner.setAdapter(tagNamesSpinnerAdapter);

        // Selects the filter's tag; if that tag is not in the list the spinner stays at index 0,
        // the "all tags" entry.
        for (int i = 0; i < tagNames.size(); i++)
            if (tagNames.get(i).equals(filter.getTagName())) {
                tagNamesSpinner.setSelection(i);
                break;
            }

        // These are kept as the initial dates for the pickers; choosing a date updates filter and
        // the text view but not these fields.
        startHRDate = filter.getStartDate();
        endHRDate = filter.getEndDate();
        startDate.setText(startHRDate.getDate().toShortString());
        endDate.setText(endHRDate.getDate().toShortString());

        return builder.create();
    }

    /**
     * Collects distinct tag names in sorted order through a TreeSet, then puts "all tags" first.
     * Example: rows tagged b, a, b give ["all tags", "a", "b"]. If the reader is already open or
     * fails to open, the list holds only "all tags".
     */
    public ArrayList<String> getTagNamesFromDB()
    {
        Set<String> tagNamesSet = new TreeSet<String>();
        String sqlStatement = "select tag_name from " + DbPerfManager.getTableNameSTATIC();

        DbIteratorContainer dbIterator = new DbIteratorContainer();
        dbIterator.setQryString(sqlStatement);
        DbQuery perfReader = dbIterator.getStmtIterate();
        errorInfo perfError = new errorInfo();

        // Rows are read only when this call opens the reader, and reading stops at the first
        // status other than Ready.
        if (!perfReader.isOpened()){
            if (perfReader.open(perfError)){
                while (perfReader.ReadNext(perfError) == DbQuery.QueryStatus.Ready){
                    String tagName = perfReader.getValue("tag_name", "");
                    tagNamesSet.add(tagName);
                }
            }
        }

        ArrayList<String> tagsName = new ArrayList<>();
        tagsName.add("all tags");
        tagsName.addAll(tagNamesSet);

        return tagsName;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

       // The text field and its calendar icon open the same picker; separate fragment tags tell
       // the start and end pickers apart.
       if (viewId == R.id.start_date || viewId == R.id.calendar_start_date){
           DatePickerDialogFragment startDatePickerFragment = DatePickerDialogFragment.newInstance(startHRDate.getDate());

           startDatePickerFragment.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
               @Override
               public void onDateSet(IHRDate selectedDate) {
                   isFilterChanged = true;
                   startDate.setText(selectedDate.toShortString());
                   filter.setStartDate(selectedDate.toDateTime());
               }
           });
           // The picker is shown on the activity's fragment manager, and its listener writes the
           // chosen date back into this fragment's filter and text view.
           startDatePickerFragment.show(getActivity().getSupportFragmentManager(),"start_date");
       }
       else if (viewId == R.id.end_date || viewId == R.id.calendar_end_date) {
           DatePickerDialogFragment endDatePickerFragment = DatePickerDialogFragment.newInstance(endHRDate.getDate());

           endDatePickerFragment.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
               @Override
               public void onDateSet(IHRDate selectedDate) {
                   isFilterChanged = true;
                   endDate.setText(selectedDate.toShortString());
                   filter.setEndDate(selectedDate.toDateTime());
               }
           });
           endDatePickerFragment.show(getActivity().getSupportFragmentManager(),"end_date");
       }
    }
}
