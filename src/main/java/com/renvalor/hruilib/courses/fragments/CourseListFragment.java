/*
 * Shows a vertical list of course session parts, filtered either to today or to all parts by two
 * buttons that act as a mutually exclusive toggle. onCreateView wires the buttons and refresh
 * layout, and onViewCreated builds the adapter and starts the first load with the today filter.
 * Each load runs on a background task whose result replaces the adapter items and scrolls toward
 * today's position. Taps on items and pull-to-refresh are forwarded to the host through listener
 * interfaces picked up in onAttach. The public loadData and setRefreshStatus touch views, so they
 * need onCreateView to have run.
 */
package com.renvalor.hruilib.courses.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.courses.CourseLister;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.courses.adapters.CourseSessionsPartsAdapter;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class CourseListFragment extends HRFragment {

        /**
         * Created in onViewCreated and refilled by every completed load, so loads must not finish
         * before the view is set up.
         */
        private CourseSessionsPartsAdapter adapter;
        /**
         * Null when the host context does not implement the interface; item taps are then ignored.
         */
        private OnCourseSessionPartClickedListener onCourseSessionPartClickedListener;
        /**
         * Null when the host context does not implement the interface; a pull-to-refresh then asks
         * nothing of anyone.
         */
        private OnCourseDownloadDataRequestedListener onCourseDownloadDataRequestedListener;
        private RecyclerView courseSessionsList;
        /**
         * Its selected state is the single record of which filter is active, and loadData reads it
         * to repeat the current query.
         */
        private Button todaySessions;
        private Button allSessions;
        private SwipeRefreshLayout refreshLayout;

    /**
     * Implemented by the host to react when a list row is tapped, receiving that row's session
     * part.
     */
    public interface OnCourseSessionPartClickedListener {
        void onCourseSessionPartClicked(CourseSessionPart item);
    }

    /**
     * Implemented by the host to fetch fresh data; the fragment does no download itself on
     * refresh.
     */
    public interface OnCourseDownloadDataRequestedListener {
        void onDownloadDataRequested();
    }

    public static CourseListFragment newInstance() {
            return new CourseListFragment();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Each listener is assigned separately, so a host may implement either interface,
            // both, or neither.
            if(context instanceof OnCourseSessionPartClickedListener)
                onCourseSessionPartClickedListener = (OnCourseSessionPartClickedListener)context;
            if(context instanceof OnCourseDownloadDataRequestedListener)
                onCourseDownloadDataRequestedListener = (OnCourseDownloadDataRequestedListener)context;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_course_sessions_parts_list, container, false);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            // The three colours cycle in the refresh spinner while it is shown.
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_1),
                    ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_2),
                    ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_3));

            courseSessionsList = view.findViewById(R.id.course_sessions_list);
            todaySessions = view.findViewById(R.id.button_today);
            // Today starts selected to match the first load in onViewCreated, which passes true.
            todaySessions.setSelected(true);
            todaySessions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the button that is already selected does nothing, which avoids a
                    // duplicate reload of the same filter.
                    if(!todaySessions.isSelected()){
                        todaySessions.setSelected(true);
                        allSessions.setSelected(false);
                        loadCourseSessionsList(true);
                    }
                }
            });
            allSessions = view.findViewById(R.id.button_all_sessions);
            allSessions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the today button, mirrored: selection moves to all and the
                    // unfiltered list is loaded.
                    if(!allSessions.isSelected()) {
                        todaySessions.setSelected(false);
                        allSessions.setSelected(true);
                        loadCourseSessionsList(false);
                    }
                }
            });
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // SwipeRefreshLayout keeps its spinner running after a pull until setRefreshing(false)
            // is called, which here only happens through setRefreshStatus.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if(onCourseDownloadDataRequestedListener != null)
                        onCourseDownloadDataRequestedListener.onDownloadDataRequested();
                }
            });
            adapter = new CourseSessionsPartsAdapter();
            adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<CourseSessionPart>() {
                @Override
                public void onItemClick(CourseSessionPart item) {
                    if(onCourseSessionPartClickedListener != null)
                        onCourseSessionPartClickedListener.onCourseSessionPartClicked(item);
                }

                @Override
                public void onItemLongClick(CourseSessionPart item) {

                }
            });
            // Vertical and not reversed, so the first adapter item is at the top.
            courseSessionsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseSessionsList.setAdapter(adapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
            courseSessionsList.addItemDecoration(dividerItemDecoration);
            // First load uses the today filter, consistent with the button state set in
            // onCreateView.
            loadCourseSessionsList(true);
        }

        /**
         * Reloads with whichever filter the toggle currently shows, e.g. all parts if the all
         * button was last tapped.
         */
        public void loadData(){
            loadCourseSessionsList(todaySessions.isSelected());
        }

        /**
         * With fromToday true the query is limited to the range from today's date to the following
         * date, both converted to date-times; with false every session part is requested. The
         * error object is filled by the lister but not read here, and a null result leaves the
         * items already on screen untouched.
         */
        private void loadCourseSessionsList(boolean fromToday){
            AsyncObservableTask<Void, Void, List<CourseSessionPart>> task = new AsyncObservableTask<Void, Void, List<CourseSessionPart>>() {

                @Override
                protected List<CourseSessionPart> doInBackground(Void... voids) {
                    errorInfo error = new errorInfo();
                    if(fromToday)
                        return CourseLister.getAllSessionsParts(error,
                                new HRDateTimeRange(HRDate.today().toDateTime(),
                                        HRDate.today().addDays(1).toDateTime()));
                    return CourseLister.getAllSessionsParts(error);
                }

                @Override
                protected void onPostExecute(List<CourseSessionPart> items) {
                    super.onPostExecute(items);
                    if(items != null) {
                        adapter.setItems(items);
                        // After replacing the items, the list scrolls smoothly to the position the
                        // adapter reports for today's date.
                        int position = adapter.getPositionByDate(HRDate.today());
                        courseSessionsList.smoothScrollToPosition(position);
                    }
                }
            };
            // The task is registered with the base fragment before it is started.
            registerAsyncTask(task);
            task.execute();
        }

        /**
         * Shows or hides the refresh spinner; refreshLayout is assigned in onCreateView, so the
         * view must exist.
         */
        public void setRefreshStatus(boolean status){
            refreshLayout.setRefreshing(status);
        }
}
