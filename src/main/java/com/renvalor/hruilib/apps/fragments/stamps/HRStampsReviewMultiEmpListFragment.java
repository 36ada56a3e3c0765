/*
 * Shows the stamp review list for many employees in one of two modes: straight, which lists the
 * stamps of all subjects with person info on each row, or synthetic, which lists the stamps of one
 * chosen subject. A person is chosen in one of three ways: from a search field that loads the
 * person list on first use and opens a filterable dialog, from a person click on a list row, or,
 * in latest mode, from the shared MultiUserStampsTemporaryInfo singleton on resume. Each choice
 * goes through setCurrentPerson, which picks the mode and calls switchAdapter, which in turn
 * refreshes the header views. The stamp load tasks are then built from viewStampsMode and
 * currentPersonInfo.
 */
package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRPersonInfoComparatorMulti;
import com.renvalor.hrobjects.HRStampDaoComparatorMulti;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_PersonInfoListMultiLoadTask;
import com.renvalor.hrobjects.asynctasks.apps.HR_PersonInfoListLoadTask;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsLoadTask_SE;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampsReviewListAdapter;
import com.renvalor.hruilib.apps.utils.MultiUserStampsTemporaryInfo;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class HRStampsReviewMultiEmpListFragment extends HRStampsReviewListFragment
        implements StampsReviewListAdapter.OnPersonInfoListener, HR_PersonInfoListLoadTask.OnPersonInfoListLoadTaskListener {

    /**
     * Tag under which the person search dialog is shown in the child fragment manager.
     */
    private static final String FILTER_STATUS_DIALOG_TAG_SERVICE = "filterStatusDialog";

    /**
     * Bundle keys shared by the arguments bundle and the saved state bundle; the current person
     * key is used only in saved state.
     */
    private static final String VIEW_STAMPS_MODE_TAG = "viewStampsMode";
    private static final String LATEST_STAMP_REVIEW_PERSON_INFO_MODE_TAG = "latestStampReviewPersonInfoMode";
    private static final String CURRENT_EMPLOYEE_TAG = "currentPersonInfo";

    //Parameters or states of the Fragment:
    @ViewStampsModes
    private int viewStampsMode;
    /**
     * When true, the person comes from the shared singleton and the header shows a fixed "only
     * this subject" view; when false, a search field lets the user pick or clear a person.
     */
    private boolean latestStampReviewPersonInfoMode;
    /**
     * Null means no person is chosen; a non-null person may still fail HRPersonInfo.isSbjEmpAllOk,
     * and it is then treated like no person in the UI and in the load tasks.
     */
    private IHRPersonInfo currentPersonInfo;
    /**
     * Cached result of the person list load. Null means it is not loaded yet, so the next search
     * icon click starts a load. onTabChanged resets it so the list is reloaded for the new tab's
     * stamp type.
     */
    List<? extends IHRPersonInfo> personInfoList;


    private View searchSubjectInfoHeader;
    private TextInputLayout searchSubjectInputLayout;
    private TextInputEditText searchSubjectInputText;
    private TextView searchSubjectExtraInfoTextView;

    private TextView onlyThisSubjectInfoHeader;
    private TextView onlyThisSubjectExtraInfo;
    private View onlyThisSubjectSpacer;


    /**
     * Set in onAttach only when the host context implements the interface; while it is null,
     * clicks on the "only this subject" views do nothing.
     */
    private OnClickOnlyThisPersonListener onClickOnlyThisPersonListener;


    ///////////////////////////////////////////////////

    public static HRStampsReviewMultiEmpListFragment newInstance(String commonTitle, @ViewStampsModes int viewStampsMode,
                                                        boolean latestStampReviewPersonInfoMode) {
        // The fragment reads its mode and latest flag back from these arguments in onCreate when
        // there is no saved state.
        HRStampsReviewMultiEmpListFragment fragment = new HRStampsReviewMultiEmpListFragment();

        Bundle args = newFragmentArgs(commonTitle, viewStampsMode, latestStampReviewPersonInfoMode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the mode and the latest flag to the base class arguments; it is protected and static so
     * subclasses can build the same bundle.
     */
    protected static Bundle newFragmentArgs(String commonTitle, @ViewStampsModes int viewStampsMode,
                                            boolean latestStampReviewPersonInfoMode) {
        Bundle args = HRStampsReviewListFragment.newBundleFragmentArguments(commonTitle);
        args.putInt(VIEW_STAMPS_MODE_TAG, viewStampsMode);
        args.putBoolean(LATEST_STAMP_REVIEW_PERSON_INFO_MODE_TAG, latestStampReviewPersonInfoMode);

        return args;
    }

    ///////////

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is only checked here, so a listener must be the hosting Activity or another
        // Context; a parent fragment is never picked up.
        if(context instanceof OnClickOnlyThisPersonListener)
        {
            onClickOnlyThisPersonListener = (OnClickOnlyThisPersonListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so a person chosen after creation
        // survives recreation.
        if(savedInstanceState != null){
            viewStampsMode = savedInstanceState.getInt(VIEW_STAMPS_MODE_TAG);
            latestStampReviewPersonInfoMode = savedInstanceState.getBoolean(LATEST_STAMP_REVIEW_PERSON_INFO_MODE_TAG);
            currentPersonInfo = savedInstanceState.getParcelable(CURRENT_EMPLOYEE_TAG);

            // Writes the restored person back into the singleton, because onResume reads the
            // singleton in this mode and would otherwise replace the restored person with whatever
            // the singleton holds.
            if(latestStampReviewPersonInfoMode)
                MultiUserStampsTemporaryInfo.get().setLatestStampReviewPersonInfo(currentPersonInfo);
        }
        else{
            // A fresh start always begins with no person selected.
            currentPersonInfo = null;
            if(getArguments() != null){
                // A missing mode key falls back to straight mode; a missing flag key reads as
                // false.
                viewStampsMode = getArguments().getInt(VIEW_STAMPS_MODE_TAG, getDefaultViewStampsModes());
                latestStampReviewPersonInfoMode = getArguments().getBoolean(LATEST_STAMP_REVIEW_PERSON_INFO_MODE_TAG);
            }
            else{
                // Without any arguments the fragment starts in straight mode with latest mode on.
                viewStampsMode = getDefaultViewStampsModes();
                latestStampReviewPersonInfoMode = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header views are looked up in the view inflated by the base class, so its layout
        // must contain these ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        searchSubjectInfoHeader = view.findViewById(R.id.search_subject_info_header);
        searchSubjectInputLayout = view.findViewById(R.id.search_subject_info_layout);
        searchSubjectInputText = view.findViewById(R.id.search_subject_info_text);
        searchSubjectExtraInfoTextView = view.findViewById(R.id.search_subject_extra_info);

        onlyThisSubjectInfoHeader = view.findViewById(R.id.only_this_subject_info_header);
        onlyThisSubjectExtraInfo = view.findViewById(R.id.only_this_subject_extra_info);
        onlyThisSubjectSpacer = view.findViewById(R.id.only_this_subject_spacer);

        // Both the header text and the extra info line forward the current person to the host
        // listener.
        onlyThisSubjectInfoHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseOnClickOnlyThisPerson();
            }
        });
        onlyThisSubjectExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseOnClickOnlyThisPerson();
            }
        });

        // Runs after every view field is assigned, because updateUI uses all of them.
        updateUI();

        return view;
    }

    /**
     * The person passed on may be null when none is chosen.
     */
    protected void raiseOnClickOnlyThisPerson() {
        if(onClickOnlyThisPersonListener != null)
            onClickOnlyThisPersonListener.onClickOnlyThisPerson(currentPersonInfo);
    }

    @Override
    public void onResume() {
        // The person is taken from the singleton before super.onResume, so whatever the base
        // resume does runs with the person and mode already updated.
        if(latestStampReviewPersonInfoMode)
            setCurrentPerson(MultiUserStampsTemporaryInfo.get().getLatestStampReviewPersonInfo());
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The same keys as the arguments are reused, so onCreate's restore branch reads these
        // values back.
        outState.putInt(VIEW_STAMPS_MODE_TAG, viewStampsMode);
        outState.putBoolean(LATEST_STAMP_REVIEW_PERSON_INFO_MODE_TAG, latestStampReviewPersonInfoMode);
        outState.putParcelable(CURRENT_EMPLOYEE_TAG, currentPersonInfo);
    }

    @Override
    protected void configStampReviewAdapter() {
        super.configStampReviewAdapter();

        // Only straight mode shows person info on each row and listens for person clicks there;
        // synthetic mode keeps the base adapter setup.
        if(viewStampsMode == STRAIGHT_VIEW_STAMPS_MODE){
            stampsReviewListAdapter.setShowPersonInfo(true);
            stampsReviewListAdapter.setOnPersonInfoListener(this);
            stampsReviewListAdapter.setOnStampListener(onStampListener);
        }
    }

    @Override
    public void onPersonInfoListLoadTaskResponse(List<? extends IHRPersonInfo> personInfoList, errorInfo errorInfo) {
        // A load error is shown as an alert, but any list that came back is still cached and
        // shown.
        if(!errorInfo.isAllOk())
        {
            showAlert(getResources().getString(R.string.error), errorInfo.getFirstErrorItem().toUIString(getContext()));
        }

        // A null list leaves the cache empty and opens no dialog, so the next search click tries
        // the load again.
        if(personInfoList == null){
            this.personInfoList = null;
        }
        else{
            //Sort HRPersonInfo in ascending order before showing the search dialog.
            this.personInfoList = personInfoList;
            // Sorts the received list in place; it is the same object just cached, so the cache is
            // sorted too.
            Collections.sort(personInfoList, new HRPersonInfoComparatorMulti(1));

            openPersonInfoSearchDialog();
        }
    }

    private void openPersonInfoSearchDialog() {
        // The extra "all" entry clears the person, which returns to straight mode outside latest
        // mode. The selection handler casts to HRPersonInfo, so it requires the loaded items to be
        // HRPersonInfo instances.
        FilterableItemSearchDialogFragment dialogFragment = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.filter_select_subject));
        dialogFragment.setAllowNoSelection(true, getContext().getString(R.string.filter_select_subject_all),
                new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                    @Override
                    public void onNoSelection() {
                        setCurrentPerson(null);
                    }
                });
        dialogFragment.setFilterableItems(personInfoList);
        dialogFragment.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem) {
                setCurrentPerson((HRPersonInfo) selectedItem);
            }

            @Override
            public void onDialogDismissed() {
            }
        });
        dialogFragment.show(getChildFragmentManager(), FILTER_STATUS_DIALOG_TAG_SERVICE);
    }

    @Override
    protected void switchAdapter() {
        // After the base class swaps the adapter, the header is refreshed to match the new person
        // and mode.
        super.switchAdapter();
        updateUI();
    }

    @Override
    public void refreshValues() {
        super.refreshValues();
        // A value refresh also redraws the header, so it stays in step with the current person.
        updateUI();
    }

    /**
     * The button setup runs first, because updateUISubjectInfo then sets the final visibility of
     * the extra info views.
     */
    private void updateUI() {
        updateUIFilterSbjEmpButton();
        updateUISubjectInfo();
    }

    private void updateUIFilterSbjEmpButton() {
        // Outside latest mode, the search header is shown and the "only this subject" views are
        // hidden.
        if (!latestStampReviewPersonInfoMode) {
            searchSubjectInfoHeader.setVisibility(View.VISIBLE);

            onlyThisSubjectInfoHeader.setVisibility(View.GONE);
            onlyThisSubjectSpacer.setVisibility(View.GONE);
            onlyThisSubjectExtraInfo.setVisibility(View.GONE);

            searchSubjectInputLayout.setEnabled(true);
            // With no person chosen, the end icon is a search button; once a person is chosen, it
            // becomes a close button that clears the person.
            if (currentPersonInfo == null) {
                searchSubjectInputLayout.setEndIconVisible(true);
                searchSubjectInputLayout.setEndIconDrawable(R.drawable.icon_search);
                searchSubjectInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The person list is loaded lazily on the first click; after that, the
                        // cached list opens the dialog at once.
                        if(personInfoList == null){

                            // The person list is limited to the same start and end dates as the
                            // stamps shown.
                            IHRDateRange dateRange = new HRDateRange()
                                    .setStartDate(startDate)
                                    .setEndDate(endDate);

                            GTL_PersonInfoListMultiLoadTask task;
                            // The stamp type passed to the load task follows the current tab; in
                            // neither tab, a null type is passed.
                            if(isInProductionTab()){
                                task = GTL_PersonInfoListMultiLoadTask.newInstanceWithParams(
                                        getModuleConfig(),
                                        HRAppBasket.get().getLoggedUser(),
                                        dateRange,
                                        IHRStamp.StampType.Production
                                );
                            }
                            else if(isInAttendanceTab()){
                                task = GTL_PersonInfoListMultiLoadTask.newInstanceWithParams(
                                        getModuleConfig(),
                                        HRAppBasket.get().getLoggedUser(),
                                        dateRange,
                                        IHRStamp.StampType.Attendance
                                );
                            }
                            else{
                                task = GTL_PersonInfoListMultiLoadTask.newInstanceWithParams(
                                        getModuleConfig(),
                                        HRAppBasket.get().getLoggedUser(),
                                        dateRange,
                                        null);
                            }
                            // The task shows a wait message while it runs and reports back to
                            // onPersonInfoListLoadTaskResponse, which caches the list and opens
                            // the dialog.
                            registerAsyncTask(task);
                            task.setShowWait(getContext(), R.string.loading_employees_list);
                            task.setOnLoadListener(HRStampsReviewMultiEmpListFragment.this);
                            task.execute();
                        }
                        else{
                            openPersonInfoSearchDialog();
                        }
                    }
                });
            } else {
                searchSubjectInputLayout.setEndIconVisible(true);
                searchSubjectInputLayout.setEndIconDrawable(R.drawable.icon_close);
                searchSubjectInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the person in non-latest mode switches back to straight mode
                        // through setCurrentPerson.
                        setCurrentPerson(null);
                    }
                });
            }
        } else {
            // In latest mode, the extra info line is hidden here and shown again by
            // updateUISubjectInfo when the company detail is not empty.
            searchSubjectInfoHeader.setVisibility(View.GONE);

            onlyThisSubjectInfoHeader.setVisibility(View.VISIBLE);
            onlyThisSubjectSpacer.setVisibility(View.VISIBLE);
            onlyThisSubjectExtraInfo.setVisibility(View.GONE);
        }
    }

    private void updateUISubjectInfo() {
        // Fills both the search field and the fixed header from the person, so switching between
        // the two views needs no reload.
        if (HRPersonInfo.isSbjEmpAllOk(currentPersonInfo)) {
            searchSubjectInputLayout.setHintEnabled(false);


            String empFormattedSelected = currentPersonInfo.getFormattedEmployee(getContext(), false);
            String empDetail = currentPersonInfo.getFormattedCompany(getContext(), true);
            searchSubjectInputText.setText(empFormattedSelected);


            // Each mode's extra info view is shown only in that mode and only when the company
            // detail is not empty; its text is set in either case.
            if(!latestStampReviewPersonInfoMode && !StringUtilities.isEmpty(empDetail))
                searchSubjectExtraInfoTextView.setVisibility(View.VISIBLE);
            else
                searchSubjectExtraInfoTextView.setVisibility(View.GONE);
            searchSubjectExtraInfoTextView.setText(empDetail);


            onlyThisSubjectInfoHeader.setText(empFormattedSelected);

            if(latestStampReviewPersonInfoMode && !StringUtilities.isEmpty(empDetail))
                onlyThisSubjectExtraInfo.setVisibility(View.VISIBLE);
            else
                onlyThisSubjectExtraInfo.setVisibility(View.GONE);
            onlyThisSubjectExtraInfo.setText(empDetail);
        } else {
            // With no valid person, the hint asks the user to search outside latest mode and
            // reports that no subject was found in latest mode.
            if(!latestStampReviewPersonInfoMode){
                searchSubjectInputLayout.setHintEnabled(true);
                searchSubjectInputLayout.setHint(getResources().getString(R.string.stamps__multi__search_person_title));

                onlyThisSubjectInfoHeader.setText(getResources().getString(R.string.stamps__multi__search_person_title));
            }
            else{
                searchSubjectInputLayout.setHintEnabled(true);
                searchSubjectInputLayout.setHint(getResources().getString(R.string.subject_not_found));

                onlyThisSubjectInfoHeader.setText(getResources().getString(R.string.subject_not_found));
            }


            // Clears any name left over from an earlier person.
            searchSubjectInputText.setText("");

            searchSubjectExtraInfoTextView.setVisibility(View.GONE);
            onlyThisSubjectExtraInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPersonInfoSelected(IHRPersonInfo personInfo) {
        setCurrentPerson(personInfo);
    }

    /**
     * Compares by reference, so the same object does nothing while an equal but different object
     * still switches the adapter. A null or invalid person gives straight mode outside latest mode
     * and synthetic mode otherwise; for example, latest mode with a null person gives synthetic
     * mode, and the load task getters then return null.
     */
    private void setCurrentPerson(IHRPersonInfo personInfo) {
        if(personInfo != currentPersonInfo){
            if(!HRPersonInfo.isSbjEmpAllOk(personInfo) && !latestStampReviewPersonInfoMode){
                viewStampsMode = STRAIGHT_VIEW_STAMPS_MODE;
            }
            else{
                viewStampsMode = SYNTHETIC_VIEW_STAMPS_MODE;
            }

            currentPersonInfo = personInfo;

            switchAdapter();
        }
    }

    @Override
    protected void onTabChanged() {
        super.onTabChanged();

        // Dropping the cache makes the next search click load persons for the new tab's stamp
        // type.
        personInfoList = null;
    }

    @Override
    protected HR_StampsLoadTask_SE getGTLStampingLoadTask(IHRStamp.StampType stampType) {
        // Returns null when no task fits: synthetic mode without a valid person, no module config,
        // or a stamp type other than Attendance or Production.
        HR_StampsLoadTask_SE task = null;
        switch (viewStampsMode){
            case SYNTHETIC_VIEW_STAMPS_MODE:{
                // Synthetic mode loads the stamps of the chosen subject's ident over the date
                // range, sorted with comparator arguments (-1, 1, 1).
                if(HRPersonInfo.isSbjEmpAllOk(currentPersonInfo) && getModuleConfig() != null){
                    switch (stampType){
                        case Attendance: {
                            task = getModuleConfig().getAttendanceStampsSingleSubjectLoadTask(
                                    currentPersonInfo.getSbjInfo().getSbjIdent(),
                                    getDateRange());
                            break;
                        }
                        case Production: {
                            task = getModuleConfig().getProductionStampsSingleSubjectLoadTask(
                                    currentPersonInfo.getSbjInfo().getSbjIdent(),
                                    getDateRange());
                            break;
                        }
                    }

                    if(task != null)
                        task.setSortComparator(new HRStampDaoComparatorMulti(-1, 1, 1));
                }
                break;
            }
            case STRAIGHT_VIEW_STAMPS_MODE:{
                if(getModuleConfig() != null){
                    switch (stampType){
                        case Attendance: {
                            // Straight mode loads the stamps of all subjects for the logged user's
                            // id, with comparator arguments (-1, -1, 1), which differ from
                            // synthetic mode only in the second value.
                            task = getModuleConfig().getAttendanceStampsMultiLoadTask(
                                    getModuleConfig().getLoggedUser().getUserId(),
                                    getDateRange());
                            break;
                        }
                        case Production: {
                            task = getModuleConfig().getProductionStampsMultiLoadTask(
                                    getModuleConfig().getLoggedUser().getUserId(),
                                    getDateRange());
                            break;
                        }
                    }

                    if(task != null)
                        task.setSortComparator(new HRStampDaoComparatorMulti(-1, -1, 1));
                }
                break;
            }
            default:
                break;
        }

        return task;
    }

    @Override
    protected HR_StampsLoadTask_SE getERMStampingLoadTask() {
        // Always loads attendance stamps, using the same mode rules and comparator arguments as
        // the attendance case of getGTLStampingLoadTask; setSortComparator returns the task, so
        // the chain assigns it directly.
        HR_StampsLoadTask_SE task = null;
        switch (viewStampsMode){
            case SYNTHETIC_VIEW_STAMPS_MODE:{
                if(HRPersonInfo.isSbjEmpAllOk(currentPersonInfo) && getModuleConfig() != null){
                    task = getModuleConfig()
                            .getAttendanceStampsSingleSubjectLoadTask(
                                    currentPersonInfo.getSbjInfo().getSbjIdent(),
                                    getDateRange()
                            )
                            .setSortComparator(new HRStampDaoComparatorMulti(-1, 1, 1));
                }
                break;
            }
            case STRAIGHT_VIEW_STAMPS_MODE:{
                if(getModuleConfig() != null){
                    task = getModuleConfig()
                            .getAttendanceStampsMultiLoadTask(
                                    getModuleConfig().getLoggedUser().getUserId(),
                                    getDateRange()
                            )
                            .setSortComparator(new HRStampDaoComparatorMulti(-1, -1, 1));
                }
                break;
            }
            default:
                break;
        }

        return task;
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        // The title depends only on the latest flag, not on the current mode or person.
        if(latestStampReviewPersonInfoMode)
            return context.getString(R.string.last_emp_real_time_stampings_multi_title);
        else
            return context.getString(R.string.all_emp_real_time_stampings_multi_title);
    }

    /**
     * Must be implemented by the hosting context to receive clicks on the "only this subject"
     * header; the person passed may be null.
     */
    public interface OnClickOnlyThisPersonListener{
        void onClickOnlyThisPerson(IHRPersonInfo commonPersonInfo);
    }

    ///////////////////////////////////////////////////

    @IntDef(flag = false, value = {
            SYNTHETIC_VIEW_STAMPS_MODE,
            STRAIGHT_VIEW_STAMPS_MODE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewStampsModes {
    }
    /**
     * The IntDef above limits viewStampsMode to these two values; getGTLStampingLoadTask and
     * getERMStampingLoadTask return null for any other value.
     */
    public final static int SYNTHETIC_VIEW_STAMPS_MODE = 1; //stamps of the single selected subject.
    public final static int STRAIGHT_VIEW_STAMPS_MODE = 2; //stamps of all subjects, showing the person info on each row.

    /**
     * Used when no mode is given in the arguments or when there are no arguments.
     */
    private static int getDefaultViewStampsModes() {
        return STRAIGHT_VIEW_STAMPS_MODE;
    }

}
