/*
 * Dialog that steps through request windows and lists the teamwork diaries with no request in
 * each. The window size comes from requestDuration, which is monthly unless set. Every setWindow
 * call recomputes the window around a date, shows its range and starts a background task that
 * keeps only the diary entries among the missing requests in that range. The arrows step one day
 * outside the current window, which reaches the neighbouring one. The first date comes from the
 * arguments, or today if there is none. A diary tap notifies the listener, if one is set, and then
 * dismisses the dialog.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequestGTL;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMWLister;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkMissingRequestsDiaryAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the teamwork diaries that have no request yet in one request window. The window
 * starts on the given date and moves back and forth a window at a time; tapping a diary hands it
 * to the listener and closes the dialog.
 */
public class HRAddMissingRequestDialogFragment extends HRDialogFragment {

    /**
     * Bundle key under which newInstance stores the start date and onCreateView reads it back.
     */
    private static final String START_DATE_ARG = "startDate";

    /**
     * Read on every setWindow call, so a change takes effect from the next window move.
     */
    private IHRRequestGTL.RequestDuration requestDuration = IHRRequestGTL.RequestDuration.MonthReq;
    private IHRDateRange window;
    private TextView windowView;
    private TeamworkMissingRequestsDiaryAdapter adapter;
    private OnMissingRequestSelectedListener onMissingRequestSelectedListener;

    public static HRAddMissingRequestDialogFragment newInstance(IHRDate startDate) {
        HRAddMissingRequestDialogFragment fragment = new HRAddMissingRequestDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(START_DATE_ARG, startDate);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setRequestDuration(IHRRequestGTL.RequestDuration requestDuration) {
        this.requestDuration = requestDuration;
    }

    public void setOnMissingRequestSelectedListener(OnMissingRequestSelectedListener listener) {
        this.onMissingRequestSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, so the title is shown by the layout's
        // toolbar instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_missing_request, container, false);

        Toolbar toolbar = view.findViewById(R.id.hr_toolbar);
        toolbar.setTitle(R.string.new_request);

        windowView = view.findViewById(R.id.object_selector);
        view.findViewById(R.id.selector_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One day before the window start lies in the previous window. For example, with
                // monthly windows, the 1st of March gives the last day of February and so
                // February's window.
                setWindow(window.getStartDate().addDays(-1));
            }
        });
        view.findViewById(R.id.selector_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One day after the window end lies in the next window. For example, with monthly
                // windows, the 31st of March gives the 1st of April and so April's window.
                setWindow(window.getEndDate().addDays(1));
            }
        });

        adapter = new TeamworkMissingRequestsDiaryAdapter(getContext());
        adapter.setOnRequestClickListener(new TeamworkMissingRequestsDiaryAdapter.OnRequestClickListener() {
            @Override
            public void onMissingRequestClick(IHRRequestTMW_Diary diaryItem) {
                // The listener is optional, but the dialog is dismissed either way.
                if (onMissingRequestSelectedListener != null) {
                    onMissingRequestSelectedListener.onMissingRequestSelected(diaryItem);
                }
                dismiss();
            }
        });
        RecyclerView list = view.findViewById(R.id.entities_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // If the arguments are missing or hold no date, the dialog opens on today's window.
        IHRDate startDate = getArguments() != null ? (IHRDate) getArguments().getParcelable(START_DATE_ARG) : null;
        setWindow(startDate != null ? startDate : HRDate.today());
        return view;
    }

    /**
     * Moves to the request window holding the date and lists its missing diaries.
     */
    private void setWindow(IHRDate date) {
        // window is replaced before the task starts, so the arrows always step from the window now
        // shown.
        window = HRRequestGTL.getRequestWindowByDate(date, requestDuration);
        windowView.setText(window.toString(getContext(), R.string.request_date_range_format));

        final HRRequestTMWFilter filter = new HRRequestTMWFilter();
        filter.setDateRange(window);
        // Each window move starts its own task. onPostExecute hands its diaries to the shared
        // adapter, replacing the current list.
        AsyncObservableTask<Void, Void, List<HRRequestTMW_Diary>> task = new AsyncObservableTask<Void, Void, List<HRRequestTMW_Diary>>() {
            @Override
            protected List<HRRequestTMW_Diary> doInBackground(Void... params) {
                List<HRRequestTMW_Diary> diaries = new ArrayList<>();
                // A null result from the lister leaves the list empty instead of failing.
                List<? extends IHRRequestTMW> missing = HRRequestTMWLister.getAllMissingRequests(filter, IHRRequest.RequestSource.Teamwork_Diary, new errorInfo());
                if (missing != null) {
                    for (IHRRequestTMW request : missing) {
                        // Missing requests that are not diaries are dropped, because the adapter
                        // and listener work with diaries only.
                        if (request instanceof HRRequestTMW_Diary) {
                            diaries.add((HRRequestTMW_Diary) request);
                        }
                    }
                }
                return diaries;
            }

            @Override
            protected void onPostExecute(List<HRRequestTMW_Diary> diaries) {
                super.onPostExecute(diaries);
                adapter.setDiaryRequests(diaries);
            }
        };
        // Registered with the base dialog fragment before it runs.
        registerAsyncTask(task);
        task.execute();
    }

    public interface OnMissingRequestSelectedListener {
        void onMissingRequestSelected(IHRRequestTMW_Diary request);
    }
}
