/*
 * Shows a toolbar dialog holding a TeamworkRequestsDatePicker and reports the chosen date range,
 * or a request to clear the filter, to a caller-set listener. The picker's adapter is built from
 * the Teamwork module's diary request duration and an optional allowed range. Any toolbar action
 * dismisses the dialog.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkRangeSelectionAdapter;
import com.renvalor.hruilib.TMW.views.TeamworkRequestsDatePicker;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;

public class HRTeamworkRequestDatePickerDialog extends HRDialogFragment {

    /**
     * The factories set this and allowedDateRange directly on the instance rather than through
     * arguments.
     */
    private boolean yearOnly;
    private HRModuleConfigGTL_TMW tmwConfig;
    private IHRRequestGTL.RequestDuration requestDuration;
    private TeamworkRequestsDatePicker tmwDatePicker;

    private OnDateSelectedListener listener;
    private IHRDateRange dateRange;
    /**
     * Passed to the range adapter unchanged; it stays null when either of the first two factories
     * is used.
     */
    private IHRDateRange allowedDateRange;

    public HRTeamworkRequestDatePickerDialog() {
        super();
    }

    public static HRTeamworkRequestDatePickerDialog newInstance() {
        HRTeamworkRequestDatePickerDialog datePickerDialog = new HRTeamworkRequestDatePickerDialog();
        datePickerDialog.yearOnly = false;
        return datePickerDialog;
    }

    public static HRTeamworkRequestDatePickerDialog newInstance(boolean yearOnly) {
        HRTeamworkRequestDatePickerDialog datePickerDialog = new HRTeamworkRequestDatePickerDialog();
        datePickerDialog.yearOnly = yearOnly;
        return datePickerDialog;
    }

    public static HRTeamworkRequestDatePickerDialog newInstance(boolean yearOnly, IHRDateRange allowedRange) {
        HRTeamworkRequestDatePickerDialog datePickerDialog = new HRTeamworkRequestDatePickerDialog();
        datePickerDialog.yearOnly = yearOnly;
        datePickerDialog.allowedDateRange = allowedRange;
        return datePickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.dialog_tmw_date_picker, container, false);


        Toolbar toolbar = parentView.findViewById(R.id.hr_toolbar);
        // Set the title
        toolbar.setTitle(R.string.teamwork_date_filter_title);
        // Inflate a menu to be displayed in the toolbar
        toolbar.inflateMenu(R.menu.menu_generic_save);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.ok_item) {
                    // The listener is optional, so without one the OK and clear actions only close
                    // the dialog.
                    if (listener != null)
                        listener.onSaveDialog(HRTeamworkRequestDatePickerDialog.this.tmwDatePicker.getSelectedDateRange());
                } else if (item.getItemId() == R.id.clear_item) {
                    if (listener != null)
                        listener.onClearFilter();
                }
                // Every menu item dismisses the dialog, including items other than OK and clear.
                HRTeamworkRequestDatePickerDialog.this.dismiss();
                return true;
            }
        });

        this.tmwDatePicker = parentView.findViewById(R.id.twm_request_date_picker);
        // Reads the TMWAPP module configuration and casts it to the Teamwork config type. The
        // diary request duration from this config overwrites any value stored earlier through
        // setRequestDuration.
        this.tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        this.requestDuration = this.tmwConfig.getCommonConfigTMW().getDiaryRequestDuration();
        TeamworkRangeSelectionAdapter dateRangeAdapter = new TeamworkRangeSelectionAdapter(this.requestDuration, this.allowedDateRange);
        // The year-only flag is applied before the adapter is attached.
        this.tmwDatePicker.setForceYearOnly(this.yearOnly);
        this.tmwDatePicker.setAdapter(dateRangeAdapter);

        return parentView;
    }

    /**
     * Only stores the range, and onCreateView does not pass it on to the picker.
     */
    public void setSelectedDateRange(IHRDateRange range) {
        this.dateRange = range;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setRequestDuration(IHRRequestGTL.RequestDuration requestDuration) {
        this.requestDuration = requestDuration;
    }

    public interface OnDateSelectedListener {
        void onSaveDialog(IHRDateRange range);
        void onClearFilter();
    }
}
