/*
 * Lists published planning periods as rows with three checkboxes (operators, attendances,
 * timesheet), grouped under sticky headers by start date, and records which publication types the
 * user has ticked for each period. setPublishedPeriods fills the list and seeds an all-false check
 * array per period in checkedStatus. Binding restores the checkboxes from that map, and their
 * listeners write changes back into it. Visibility comes from the user configuration read in the
 * constructor, enabled state from configHUT per company and date range, and tint from each
 * period's pending or published status; getCheckedPeriods and getCheckedPeriodType read the
 * selection afterwards.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.decorations.HeaderStickyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishedPeriodsAdapter extends RecyclerView.Adapter<PublishedPeriodsAdapter.PublishedPeriodViewHolder>
        implements HeaderStickyAdapter<PublishedPeriodsAdapter.PeriodViewHolder>
{
    /**
     * Shared by row and header methods and stored as given. It stays null until
     * setPublishedPeriods is called: getItemCount tolerates that, the other accessors do not.
     */
    private List<HRPlanningPublishedHUT> publishedPeriods;
    // Lista con los checks del elemento chequeados. 0 = Operarios, 1 = Fichajes, 2 = Horas Trabajadas
    private HashMap<HRPlanningPublishedHUT, Boolean[]> checkedStatus = new HashMap<>();
    /**
     * Module configuration fetched under "SCHEDMP", used both for checkbox visibility and for
     * deciding which publication types may be changed.
     */
    private HRModuleConfigHUT configHUT;

    public PublishedPeriodsAdapter() {
        // Read once here, so an existing adapter keeps the configuration it saw at construction.
        configHUT = (HRModuleConfigHUT)AppConfiguration.getModel().
                getModule("SCHEDMP").getModuleConfig();
    }

    public void setPublishedPeriods(List<HRPlanningPublishedHUT> publishedPeriods) {
        this.publishedPeriods = publishedPeriods;
        for (HRPlanningPublishedHUT publishedPeriod : publishedPeriods)
        {
            // Each period gets its own array, so listeners of different rows never share state;
            // calling the method again resets every listed period to unchecked.
            Boolean[] statuses = {false, false, false};
            checkedStatus.put(publishedPeriod, statuses);
        }
    }

    public List<HRPlanningPublishedHUT> getCheckedPeriods() {
        List<HRPlanningPublishedHUT> checkedPeriods = new ArrayList<>();
        // A period counts as checked when any of its three types is ticked; the result keeps list
        // order.
        for (HRPlanningPublishedHUT publishedPeriod : publishedPeriods)
            if (checkedStatus.get(publishedPeriod)[0] || checkedStatus.get(publishedPeriod)[2]
                    || checkedStatus.get(publishedPeriod)[1])
                checkedPeriods.add(publishedPeriod);
        return checkedPeriods;
    }

    /**
     * publishedPeriodType is an index from 0 to 2 as in checkedStatus; the period must be one
     * passed to setPublishedPeriods, otherwise the map lookup gives null.
     */
    public boolean getCheckedPeriodType(HRPlanningPublishedHUT period, int publishedPeriodType) {
        return checkedStatus.get(period)[publishedPeriodType];
    }

    @Override
    public PublishedPeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_published_period_item,
                        parent, false);
        PublishedPeriodViewHolder viewHolder = new PublishedPeriodViewHolder(itemView);
        // Visibility depends only on the user configuration, not on the row, so it is set once per
        // holder here rather than on every bind.
        viewHolder.operatorsStatus.setVisibility(configHUT.getUserConfigHUT().getAllowPublishOperators() ? View.VISIBLE : View.GONE);
        viewHolder.timesheetStatus.setVisibility(configHUT.getUserConfigHUT().getAllowPublishTimesheet() ? View.VISIBLE : View.GONE);
        viewHolder.attendancesStatus.setVisibility(configHUT.getUserConfigHUT().getAllowPublishAttendance() ? View.VISIBLE : View.GONE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PublishedPeriodViewHolder holder, int position)
    {
        final PublishedPeriodViewHolder viewHolder = holder;
        HRPlanningPublishedHUT item = publishedPeriods.get(position);
        // Es necesario obtener el contexto del viewHolder, ya que hacemos uso de él
        // para la obtención de colores.
        Context context = holder.itemView.getContext();
        final HRPlanningPublishedHUT period = item;

        viewHolder.groupDescription.setText(item.getSchdGroupHUT().getDescription());

        // suspendemos temporalmente el listener hasta que realizamos todas las asignaciones de datos
        viewHolder.operatorsStatus.setOnCheckedChangeListener(null);
        viewHolder.timesheetStatus.setOnCheckedChangeListener(null);
        viewHolder.attendancesStatus.setOnCheckedChangeListener(null);

        // Restaurar la selección de cada tipo de información publicada
        viewHolder.operatorsStatus.setChecked(checkedStatus.get(item)[0]);
        viewHolder.timesheetStatus.setChecked(checkedStatus.get(item)[2]);
        viewHolder.attendancesStatus.setChecked(checkedStatus.get(item)[1]);

        // El color de cada check indica si el tipo de información está pendiente,
        // publicada o no publicada
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {}  // unchecked
        };

        // Both states get the same colour, so the tint shows publication status rather than
        // whether the box is ticked; for example, a pending type stays yellow checked or
        // unchecked.
        int operatorsStatusColor = getStatusColor(item, 0, context);
        int[] operatorsStatusColors = new int[] { operatorsStatusColor, operatorsStatusColor };
        CompoundButtonCompat.setButtonTintList(viewHolder.operatorsStatus, new ColorStateList(states, operatorsStatusColors));

        int timesheetStatusColor = getStatusColor(item, 2, context);
        int[] timesheetStatusColors = new int[] { timesheetStatusColor, timesheetStatusColor };
        CompoundButtonCompat.setButtonTintList(viewHolder.timesheetStatus, new ColorStateList(states, timesheetStatusColors));

        int attendancesStatusColor = getStatusColor(item, 1, context);
        int[] attendancesStatusColors = new int[] { attendancesStatusColor, attendancesStatusColor };
        CompoundButtonCompat.setButtonTintList(viewHolder.attendancesStatus, new ColorStateList(states, attendancesStatusColors));

        // Decided per type for this row's company and date range, so a box can be visible yet
        // locked.
        viewHolder.operatorsStatus.setEnabled(
                configHUT.canChangePublishState(0,
                        item.getCompanyId(), item.getDateRange()));
        viewHolder.timesheetStatus.setEnabled(
                configHUT.canChangePublishState(2,
                        item.getCompanyId(), item.getDateRange()));
        viewHolder.attendancesStatus.setEnabled(
                configHUT.canChangePublishState(1,
                        item.getCompanyId(), item.getDateRange()));

        // Activate change listeners to relationate checkboxes
        viewHolder.operatorsStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Unticking operators also unticks attendances; that setChecked fires the
                // attendances listener, which stores false at index 1 before index 0 is stored
                // here.
                if (!b)
                    viewHolder.attendancesStatus.setChecked(false);
                checkedStatus.get(period)[0] = b;
            }
        });
        viewHolder.timesheetStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                checkedStatus.get(period)[2] = b;
            }
        });
        viewHolder.attendancesStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Ticking attendances forces operators on, so attendances cannot stay ticked
                // without operators; the operators listener stores index 0 before index 1 is set
                // here.
                if (b)
                    viewHolder.operatorsStatus.setChecked(true);
                checkedStatus.get(period)[1] = b;
            }
        });
    }

    /**
     * Pending takes precedence: a pending type is yellow whatever its published flag, otherwise
     * green when published and red when not.
     */
    private static int getStatusColor(HRPlanningPublishedHUT period, int publishedPeriodType, Context context)
    {
        if (period.isPending(publishedPeriodType))
            return ContextCompat.getColor(context, R.color.color_theme_yellow);
        return period.getPublishedStatus(publishedPeriodType) ?
                ContextCompat.getColor(context, R.color.color_theme_green) :
                ContextCompat.getColor(context, R.color.color_theme_red);
    }

    @Override
    public int getItemCount() {
        return publishedPeriods == null ? 0 : publishedPeriods.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same start date return the same Julian day and so share one header id.
        return publishedPeriods.get(position).getStartDate().getJulianDay();
    }

    @Override
    public PeriodViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_published_period_header, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(PeriodViewHolder viewholder, int position) {
        // The header text shows the start and end of the period at the given position, formatted
        // with the dates_from_to_format string.
        final IHRDate startDate = publishedPeriods.get(position).getStartDate();
        final IHRDate endDate = publishedPeriods.get(position).getEndDate();
        String periodDescription = String.format(
                viewholder.itemView.getContext().getString(R.string.dates_from_to_format),
                startDate.toMediumString(),endDate.toMediumString());
        viewholder.periodDescription.setText(periodDescription);
    }

    /**
     * Devuelve la posición del primer período que contenga la fecha dada
     * @param date Fecha de búsqueda
     * @return Índice del primer período que contenga la fecha escogida, o 0 si no hay ninguno
     */
    public int getPositionByDate(HRDate date) {
        // Linear scan in list order, so the earliest containing period wins when ranges overlap.
        for (int i = 0; i < publishedPeriods.size(); i++)
            if (publishedPeriods.get(i).getDateRange().containsDate(date))
                return i;
        // Also the index of a match in the first period, so a caller cannot tell that case from no
        // match.
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Returns itself so the sticky-header decoration can reach the underlying RecyclerView
        // adapter.
        return this;
    }

    /**
     * Holder for a sticky header row, showing the period's date range text.
     */
    class PeriodViewHolder extends RecyclerView.ViewHolder {

        TextView periodDescription;

        PeriodViewHolder(View view) {
            super(view);
            this.periodDescription = view.findViewById(R.id.period_description);
        }
    }

    /**
     * Holder for one period row, with the group description and one checkbox per publication type;
     * in checkedStatus, operators is index 0, attendances 1 and timesheet 2.
     */
    class PublishedPeriodViewHolder extends RecyclerView.ViewHolder {

        TextView groupDescription;
        CheckBox operatorsStatus;
        CheckBox timesheetStatus;
        CheckBox attendancesStatus;

        PublishedPeriodViewHolder(View view) {
            super(view);
            this.groupDescription = view.findViewById(R.id.scheduling_group);
            this.operatorsStatus = view.findViewById(R.id.operators_published_status);
            this.timesheetStatus = view.findViewById(R.id.timesheet_published_status);
            this.attendancesStatus = view.findViewById(R.id.attendances_published_status);
        }
    }
}
