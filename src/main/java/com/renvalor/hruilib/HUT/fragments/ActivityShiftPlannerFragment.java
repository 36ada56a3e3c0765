/*
 * Drives an interactive planning grid of employees by days, where the user builds, applies, undoes
 * and re-executes editing steps and then sends them as one operation. onCreate restores the date,
 * requirement visibility and person filter, and wires a StepEngine to StepApplyCallback.
 * onCreateView and onViewCreated connect the table adapter, the draggable toolbar, the filter
 * view, the editor panels and the publish panel. Loading is a chain: prepareGrid builds the row
 * and column headers, then calls refreshData to load items, which calls refreshOperations to list
 * stored operations, which ends in checkLastOperation. Edits flow from the toolbar or a context
 * menu into tryStartStep, then through cell clicks resolved by GridClickResolver into
 * onCellStatusResolved, which may open an editor panel; applyCurrentStep copies the editor input
 * into the step and calls stepEngine.apply, whose callbacks patch the shared dataContainer.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Move;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_PublishPlansTask;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_PublishPlansTask_OLD;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Update;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridReason_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Copy;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Move;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;
import com.renvalor.hruilib.HUT.adapters.ActivityShiftTableAdapter;
import com.renvalor.hruilib.HUT.adapters.ExpandableOperationsStepsAdapter;
import com.renvalor.hruilib.HUT.adapters.PlannerToolbarItemsAdapter;
import com.renvalor.hruilib.HUT.containers.ActivityShiftGridDataContainer;
import com.renvalor.hruilib.HUT.operations.GridClickResolver;
import com.renvalor.hruilib.HUT.operations.StepEngine;
import com.renvalor.hruilib.HUT.stephelpers.CreateActivityStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateJustificationStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateShiftStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.EditItemStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;
import com.renvalor.hruilib.HUT.tasks.LoadGridDataTask;
import com.renvalor.hruilib.HUT.tasks.PrepareEmployeesGridTask;
import com.renvalor.hruilib.HUT.tasks.ReapplyStepTask;
import com.renvalor.hruilib.HUT.views.CreateNewPlanningActivityView;
import com.renvalor.hruilib.HUT.views.EditPlanningActivityView;
import com.renvalor.hruilib.HUT.views.PlanningEditorView;
import com.renvalor.hruilib.HUT.views.PlanningFilterView;
import com.renvalor.hruilib.HUT.views.PlanningJustificationView;
import com.renvalor.hruilib.HUT.views.PlanningShiftView;
import com.renvalor.hruilib.HUT.views.PublishedPeriodsView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.listeners.SimpleLockableSliderOnInteractListener;
import com.renvalor.hruilib.decorations.ExpandableItemDecoration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.LockableSlidingLayer;
import com.renvalor.zcontrolslib.views.communicatingviews.CommunicatingLists;
import com.renvalor.zcontrolslib.views.communicatingviews.ItemAdapter;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.ZTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns every planner panel and routes grid clicks, toolbar taps and context-menu
 * choices to the StepEngine. Menu taps on the small toolbar of previous operations arrive through
 * onMenuItemClick, because the fragment registers itself as that toolbar's listener.
 */
public class ActivityShiftPlannerFragment extends HRFragment implements Toolbar.OnMenuItemClickListener
{
    /**
     * Keys for the saved-state Bundle, the memory bundle and child-fragment tags. The currentDate
     * key is used both for the factory arguments and for saved instance state, so onCreate can
     * read either source with the same key.
     */
    private static final String APPLY_DISCARD_FRAGMENT_TAG = "applyDiscardFragment",
            ASSIGN_REQUIREMENT_TO_EMPLOYEE_FRAGMENT = "assignRequirementToEmployee",
            ADD_FROM_REQUIREMENTS_FRAGMENT = "addFromRequirement",
            CURRENT_DATE_TAG = "currentDate",
            SHOW_REQUIREMENTS_TAG = "showRequirements",
            DATE_PICKER_DIALOG_TAG = "datePickerTag", ERROR_MESSAGE = "errorMessage",
            PERSON_FILTER_TAG = "personFilter", PLANNING_FILTER_TAG = "planningFilter";

    /**
     * Shared grid model. The table adapter renders it, prepareGrid fills its headers, refreshData
     * fills its items, and the step callbacks remove and add items after each apply or rollback.
     */
    private ActivityShiftGridDataContainer dataContainer = new ActivityShiftGridDataContainer();
    /**
     * Host callback for date changes while scrolling. It is set only when the attached context
     * implements OnDateChangedListener, so it stays null for other hosts and every use checks for
     * null.
     */
    private OnDateChangedListener onDateChangedListener;
    private CommunicatingLists toolbarLists;
    private PlannerToolbarItemsAdapter toolbarItems;
    private ActivityShiftTableAdapter tableAdapter;
    private ZTableView activityShiftGridView;
    /**
     * Slide-in panels. The toolbar and editor paths call closeOpenedLayers before opening one. The
     * editor panels cancel the running step when they close.
     */
    private LockableSlidingLayer slidingFilterLayer, slidingOperationsLayer,
            slidingCreateNewActivityLayer, slidingEditActivityLayer,
            slidingCreateNewShiftLayer, slidingCreateNewJustificationLayer, slidingPublishLayer;
    /**
     * Text filter applied to the person rows. It starts as an empty string on first creation, is
     * saved in the instance Bundle, and is reapplied after every header build and item load.
     */
    private String personFilter;
    /**
     * Job-order and schedule-group filter used for loading. It is created in the constructor,
     * replaced by the filter view's listener, and saved through the memory bundle rather than the
     * Bundle. The editor panels read its first schedule group, so it must hold at least one
     * schedule group before an editor opens.
     */
    private HRPlanningFilter planningFilter;
    private Toolbar previousOperationsToolbar;
    private RecyclerView operationsView;
    private CreateNewPlanningActivityView createNewPlanningActivityView;
    private EditPlanningActivityView editPlanningActivityView;
    private PlanningShiftView createNewPlanningShiftView;
    private PlanningJustificationView createNewJustificationView;
    private PublishedPeriodsView publishedPeriodsView;
    private ExpandableOperationsStepsAdapter operationsStepsAdapter;
    /**
     * Date the grid is centred on. It comes from the factory arguments or saved state, and changes
     * whenever the first visible column moves to a different date.
     */
    private IHRDate currentDate;
    /**
     * Holds the running step, the current and original operations and the undo stack. Every edit
     * path in this class goes through it.
     */
    private StepEngine stepEngine;
    private PlanningFilterView planningFilterView;
    private HRModuleConfigHUT configHUT;
    /**
     * Date span that bounds the grid columns, the date picker and the publish panel. It is
     * computed once in the constructor from today's date, not from currentDate, so a fragment
     * built for a distant date still loads this span around today.
     */
    private IHRDateRange loadingRange;
    /**
     * Callback for steps the user applies directly. It closes the panels and pushes the step onto
     * the undo stack.
     */
    private StepApplyCallback stepApplyCallback;
    /**
     * Callback for re-executed steps. It extends StepApplyCallback but changes only onStepApplied,
     * leaving the panels open and the undo stack untouched.
     */
    private StepReapplyCallback stepReapplyCallback;
    private HRUser loggedUser;
    /**
     * Lister from the last successful item load. It stays null until the first refreshData
     * callback, and until then refreshOperations does nothing.
     */
    private HRPlanningLister lister;

    /**
     * Factory that stores the date in the arguments. onCreate reads those arguments when there is
     * no saved state, so a fragment created without this factory has no arguments for onCreate to
     * read on first creation.
     */
    public static ActivityShiftPlannerFragment newInstance(IHRDate currentDate)
    {
        ActivityShiftPlannerFragment fragment = new ActivityShiftPlannerFragment();
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_DATE_TAG, currentDate);
        fragment.setArguments(args);
        return fragment;
    }

    public IHRDate getCurrentDate()
    {
        return currentDate;
    }

    /**
     * Sets the loading range and a Planner-mode filter before any lifecycle call.
     * onRestoreMemoryData may later replace the filter with the stored one.
     */
    public ActivityShiftPlannerFragment()
    {
        loadingRange = HRDate.today().toMonthRange(-1, 1);
        planningFilter = new HRPlanningFilter(IHRPlanningEvent.Mode.Planner);
    }

    /**
     * Implemented by a host context to hear the grid's leading date. OnGridScrollListener calls it
     * only when the first visible column's date differs from currentDate.
     */
    public interface OnDateChangedListener
    {
        void onDateChanged(IHRDate date);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnDateChangedListener)
            onDateChangedListener = (OnDateChangedListener) context;
    }

    /**
     * Restores state and builds non-view collaborators, before onCreateView registers the
     * operations adapter on the same StepEngine. setHasOptionsMenu makes onCreateOptionsMenu add
     * the save item.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Saved state has priority over arguments, so after recreation the date the user scrolled
        // to is kept instead of the date first passed in.
        if (savedInstanceState != null)
        {
            currentDate = savedInstanceState.getParcelable(CURRENT_DATE_TAG);
            dataContainer.setShowRequirements(savedInstanceState.getBoolean(SHOW_REQUIREMENTS_TAG));
            personFilter = savedInstanceState.getString(PERSON_FILTER_TAG);
        } else
        {
            currentDate = getArguments().getParcelable(CURRENT_DATE_TAG);
            dataContainer.setShowRequirements(false);
            personFilter = "";
        }

        // The engine and both callbacks are created anew on each onCreate, so a recreated fragment
        // starts with no running step and an empty undo stack.
        stepEngine = new StepEngine();

        stepApplyCallback = new StepApplyCallback();
        stepReapplyCallback = new StepReapplyCallback();

        stepEngine.setStepCallback(stepApplyCallback);

        // The module configuration is cast without a check, so a module that returns a different
        // configuration type fails here with a ClassCastException. configHUT later supplies the
        // week start day and the normalized load range.
        configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
        // The logged user's id is read on background threads by the operation-listing tasks, so it
        // is captured once here.
        loggedUser = HRAppBasket.get().getLoggedUser();
    }

    /**
     * Inflates the layout and looks up all panels. The operations adapter is created here and
     * registered as the engine's operation-step observer, so step changes reach the operations
     * list without further calls from this class.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.hut_fragment_activity_shift_planner, container, false);
        activityShiftGridView = v.findViewById(R.id.activity_shift_grid);
        toolbarLists = v.findViewById(R.id.toolbar_lists);
        // Saves the toolbar order when a drag ends. toolbarItems is assigned in onViewCreated,
        // which runs before any drag can happen.
        toolbarLists.setActionListener(new CommunicatingLists.SimpleListActionListener()
        {
            @Override
            public void onItemDragEnded(int startList, int startPosition, int endList, int endPosition)
            {
                toolbarItems.saveItems();
            }
        });
        slidingFilterLayer = v.findViewById(R.id.sliding_panel_filter);
        planningFilterView = v.findViewById(R.id.planning_filter_view);
        slidingOperationsLayer = v.findViewById(R.id.sliding_panel_operations);
        previousOperationsToolbar = v.findViewById(R.id.planning_previous_operation_toolbar);
        operationsView = v.findViewById(R.id.operations_view);
        // The operations list needs a layout manager before LoadOperationsTask attaches its
        // adapter.
        operationsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        slidingCreateNewActivityLayer = v.findViewById(R.id.sliding_panel_create_new_activity);
        createNewPlanningActivityView = v.findViewById(R.id.create_planning_activity_view);
        slidingEditActivityLayer = v.findViewById(R.id.sliding_panel_edit);
        editPlanningActivityView = v.findViewById(R.id.edit_planning_activity_view);
        slidingCreateNewShiftLayer = v.findViewById(R.id.sliding_panel_create_new_shift);
        createNewPlanningShiftView = v.findViewById(R.id.create_planning_shift_view);
        slidingCreateNewJustificationLayer = v.findViewById(R.id.sliding_panel_create_new_justification);
        createNewJustificationView = v.findViewById(R.id.create_planning_justification_view);
        slidingPublishLayer = v.findViewById(R.id.sliding_panel_publish);
        publishedPeriodsView = v.findViewById(R.id.published_periods_view);

        tableAdapter = new ActivityShiftTableAdapter();
        tableAdapter.setOnClickListener(new CellsItemsClickListener());

        operationsStepsAdapter = new ExpandableOperationsStepsAdapter(getContext());

        // The decoration is built with the same adapter the engine observes, so it decorates the
        // current operation and step rows.
        operationsView.addItemDecoration(new ExpandableItemDecoration(getContext(), operationsStepsAdapter,
                ThemeColorHelper.getThemeColor(getContext(),R.attr.colorPrimary)));
        stepEngine.setOperationStepObserver(operationsStepsAdapter);
        return v;
    }

    /**
     * Connects the table adapter and its data, the filter callbacks, the toolbar drag rules, the
     * panel listeners and the publish action. None of these start a load; loading begins when the
     * filter view reports a change or a caller invokes prepareGrid.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached to the table before it receives the container, so the
        // container's later notifications reach a table that is already bound.
        activityShiftGridView.setAdapter(tableAdapter);
        tableAdapter.setDataContainer(dataContainer);

        planningFilterView.setDateRange(loadingRange);
        planningFilterView.setPlanningFilter(planningFilter);
        // A full filter change rebuilds the grid, while an employee filter change only filters
        // rows already loaded.
        planningFilterView.setOnFilterChangedListener(new PlanningFilterView.OnFilterChangedListener()
        {
            @Override
            public void onFilterChanged(HRPlanningFilter planningFilter, HRSchdGroupHUT schdGroup, HRJobOrderHUT jobOrder)
            {
                // The parameter has the same name as the field, so the field is assigned through
                // the outer instance.
                ActivityShiftPlannerFragment.this.planningFilter = planningFilter;
                updateToolbarFilterUI();
                // prepareGrid only starts an asynchronous task, so the adapter receives the new
                // filter below before the new headers arrive.
                prepareGrid();
                tableAdapter.setCurrentFilter(planningFilter, schdGroup, jobOrder,getContext());
            }

            @Override
            public void onEmployeeFilterChanged(String filter)
            {
                personFilter = filter;
                updateToolbarFilterUI();
                // Only hides or shows rows in the container; no task runs and no data is reloaded.
                dataContainer.filterPersons(filter);
            }
        });

        toolbarItems = new PlannerToolbarItemsAdapter(getContext());
        toolbarItems.getTopItemsAdapter().setOnItemClickListener(onItemClickListener);
        toolbarLists.setCustomDragItem(new PlannerToolbarItemsAdapter.ToolbarDraggableItem
                (getContext(), R.layout.hut_layout_sched_toolbar_item));
        toolbarLists.setTopAdapter(toolbarItems.getTopItemsAdapter());
        toolbarItems.getBottomItemAdapter().setOnItemClickListener(onItemClickListener);
        toolbarLists.setBottomAdapter(toolbarItems.getBottomItemAdapter());
        toolbarLists.setSnapDragItemToTouch(true);
        // Guards toolbar rearranging. For example, item 2 of the top list cannot be dragged, while
        // item 4 can. A bottom item dropped at top position 5 is accepted when the top list holds
        // 9 items, but refused when it already holds 10. Moves within the top list are not limited
        // by that count, because the count check applies only when the drag starts in list 1.
        toolbarLists.setListCallback(new CommunicatingLists.ListCallback()
        {
            @Override
            public boolean canDragItemAtPosition(int listId, int adapterPosition)
            {
                // The first four items of the top list are fixed
                boolean overflowButton = listId == 0 && adapterPosition <= 3;
                boolean canDrag = !overflowButton;
                if (!canDrag)
                {
                    Toast.makeText(getContext(), R.string.planner_toolbar_cannot_move_item,
                            Toast.LENGTH_SHORT).show();
                }
                return canDrag;
            }

            @Override
            public boolean canDropItemAtPosition(int startList, int startPosition, int endList, int endPosition)
            {
                // Drops are refused on the same four fixed top positions that cannot be dragged,
                // so a moved item can never displace one of them.
                boolean overflowButton = endList == 0 && endPosition <= 3;
                boolean canDrop = !overflowButton;
                int topItemsCount = toolbarLists.getTopRecyclerItemCount();

                // True only for a move from the bottom list while the top list holds exactly 10
                // items, which caps the top list when items come from below.
                boolean sourceMoreThan10 = startList == 1 && topItemsCount == 10;

                canDrop = canDrop && !sourceMoreThan10;

                return canDrop;
            }
        });

        // Hides the keyboard when the filter panel closes, since the employee text filter inside
        // it can leave the keyboard open.
        slidingFilterLayer.setOnInteractListener(new SimpleLockableSliderOnInteractListener()
        {
            @Override
            public void onClose()
            {
                super.onClose();
                hideSoftwareInput();
            }
        });

        // Any close of the new-activity panel cancels the running step with a UI rollback, so an
        // unfinished creation never stays selected on the grid.
        slidingCreateNewActivityLayer.setOnInteractListener(new SimpleLockableSliderOnInteractListener()
        {
            @Override
            public void onClosed()
            {
                super.onClosed();
                cancelRunningStep(true);
            }
        });
        // The editor's cancel button only closes the panel; the cancellation itself happens in the
        // panel's onClosed listener above. The three editor panels below are wired in the same
        // way.
        createNewPlanningActivityView.setOnPlanningActivityActionListener(new PlanningEditorView.OnPlanningActivityActionListener()
        {
            @Override
            public void onCancel()
            {
                slidingCreateNewActivityLayer.closeLayer(true);
            }
        });

        slidingEditActivityLayer.setOnInteractListener(new SimpleLockableSliderOnInteractListener()
        {
            @Override
            public void onClosed()
            {
                super.onClosed();
                cancelRunningStep(true);
            }
        });
        editPlanningActivityView.setOnPlanningActivityActionListener(new PlanningEditorView.OnPlanningActivityActionListener()
        {
            @Override
            public void onCancel()
            {
                slidingEditActivityLayer.closeLayer(true);
            }
        });

        slidingCreateNewShiftLayer.setOnInteractListener(new SimpleLockableSliderOnInteractListener()
        {
            @Override
            public void onClosed()
            {
                super.onClosed();
                cancelRunningStep(true);
            }
        });
        createNewPlanningShiftView.setOnPlanningActivityActionListener(new PlanningEditorView.OnPlanningActivityActionListener()
        {
            @Override
            public void onCancel()
            {
                slidingCreateNewShiftLayer.closeLayer(true);
            }
        });

        slidingCreateNewJustificationLayer.setOnInteractListener(new SimpleLockableSliderOnInteractListener()
        {
            @Override
            public void onClosed()
            {
                super.onClosed();
                cancelRunningStep(true);
            }
        });
        createNewJustificationView.setOnPlanningActivityActionListener(new PlanningEditorView.OnPlanningActivityActionListener()
        {
            @Override
            public void onCancel()
            {
                slidingCreateNewJustificationLayer.closeLayer(true);
            }
        });

        // Publishes the chosen periods and refreshes the published list after success and after
        // error. HRfunctions.backwardPublishPlan selects which task runs, and only the first task
        // receives the chosen periods as a parameter.
        publishedPeriodsView.setOnPublishPeriodsListener(new PublishedPeriodsView.OnPublishPeriodsListener()
        {
            @Override
            public void onPublishPeriods(List<HRPlanningPublishedHUT> publishPeriods)
            {
                if (HRfunctions.backwardPublishPlan()) {
                    HUT_PublishPlansTask_OLD publishPlansTask = new HUT_PublishPlansTask_OLD();
                    // Registering with the fragment's async task list before execute keeps the
                    // task under the fragment's tracking for its whole run.
                    registerAsyncTask(publishPlansTask);
                    publishPlansTask.setShowWait(getContext(), R.string.planner_publish);
                    publishPlansTask.setCallback(new HUT_PublishPlansTask_OLD.PublishPlansCallback()
                    {
                        @Override
                        public void onPublishSuccess()
                        {
                            publishedPeriodsView.refreshPeriods();
                        }

                        @Override
                        public void onPublishPlanError(errorInfo errorInfo)
                        {
                            publishedPeriodsView.refreshPeriods();
                        }
                    });
                    publishPlansTask.execute(new HUT_PublishPlansTask_OLD.Parameters(publishPeriods));
                }else{
                    HUT_PublishPlansTask publishPlansTask = new HUT_PublishPlansTask();
                    registerAsyncTask(publishPlansTask);
                    publishPlansTask.setShowWait(getContext(), R.string.planner_publish);
                    publishPlansTask.setCallback(new HUT_PublishPlansTask.PublishPlansCallback()
                    {
                        @Override
                        public void onPublishSuccess()
                        {
                            publishedPeriodsView.refreshPeriods();
                        }

                        @Override
                        public void onPublishPlanError(errorInfo errorInfo)
                        {
                            publishedPeriodsView.refreshPeriods();
                        }
                    });
                    publishPlansTask.execute();
                }
            }
        });

        // The previous-operations toolbar may be missing from the layout, so its menu is built
        // only when the view exists. Its clicks go to onMenuItemClick.
        if (previousOperationsToolbar != null)
        {
            // Clearing first keeps the menu from doubling when the view is created again on the
            // same fragment.
            previousOperationsToolbar.getMenu().clear();
            previousOperationsToolbar.inflateMenu(R.menu.menu_planner_previous_operations);
            previousOperationsToolbar.setOnMenuItemClickListener(this);

            invalidatePreviousOperationsMenu(previousOperationsToolbar.getMenu());
        }
    }

    /**
     * Shows the reapply-all item only when at least one listed step is in error. It is called
     * after operations load, when the steps change and before the operations panel opens.
     */
    protected void invalidatePreviousOperationsMenu(Menu menu)
    {
        boolean errorFound = false;

        // Step status 5 marks a step that ended in error
        for (ExpandableOperationsStepsAdapter.StepItem item : operationsStepsAdapter.getItems())
        {
            if (item.getStep().getStepStatus() == 5)
            {
                errorFound = true;
                break;
            }
        }

        MenuItem reapplyAllItem = menu.findItem(R.id.reapply_all_item_id);
        reapplyAllItem.setVisible(errorFound);
    }

    /**
     * Keeps the filter object across recreation through the memory bundle, with no need for it to
     * be parcelable.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle)
    {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(PLANNING_FILTER_TAG, planningFilter);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle)
    {
        super.onRestoreMemoryData(memoryBundle);
        planningFilter = (HRPlanningFilter) memoryBundle.get(PLANNING_FILTER_TAG);
    }

    /**
     * Stores only the date, the requirements flag and the person filter; the grid data and steps
     * are loaded again after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CURRENT_DATE_TAG, currentDate);
        outState.putBoolean(SHOW_REQUIREMENTS_TAG, dataContainer.isShowRequirements());
        outState.putString(PERSON_FILTER_TAG, personFilter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_planner_grid, menu);
    }

    /**
     * Handles only the save item, which sends the current operation through the engine; an error
     * is shown as a toast with its text. Other items go to the base class.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        if (item.getItemId() == R.id.save_planner_operation_menu_item)
        {
            stepEngine.saveAndSendOperation(getContext(), new StepEngine.SaveAndSendOperationCallback()
            {
                @Override
                public void onOperationEnqueued()
                {
                }

                @Override
                public void onOperationSendError(errorInfo info)
                {
                    Toast.makeText(getContext(), info.toString(getContext()), Toast.LENGTH_SHORT).show();
                }
            });
            handled = true;
        }
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    /**
     * Loads the grid items for the configured normalized form of loadingRange. On success it
     * replaces the container contents, stores the lister and continues to
     * refreshOperations(false). The published-periods panel is refreshed with the raw loadingRange
     * whether or not the load fails.
     */
    public void refreshData()
    {
        final IHRDateRange loadRange = configHUT.getNormalizedPlanRange(loadingRange);
        LoadGridDataTask loadGridDataTask = new LoadGridDataTask()
        {
            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                publishedPeriodsView.setPublishRange(loadingRange);
                publishedPeriodsView.refreshPeriods();
                if (!errorInfo.isAllOk()) {
                    Toast.makeText(getContext(), R.string.sched_planner_error_loading_grid_data, Toast.LENGTH_SHORT).show();
                }
            }
        };
        loadGridDataTask.setOnLoadGridDataCallback(new LoadGridDataTask.OnLoadGridDataCallback()
        {
            @Override
            public void onGridDataLoaded(List<IHRSchdGridItem> gridItems, final HRPlanningLister lister)
            {
                dataContainer.clear();
                dataContainer.setupDurationCalculator(lister, planningFilter, loadRange, configHUT);
                dataContainer.putItems(gridItems, loadRange);
                dataContainer.filterPersons(personFilter);

                ActivityShiftPlannerFragment.this.lister = lister;
                // The lister reaches both the fragment and the engine before operations load,
                // because refreshOperations skips its work while lister is null.
                stepEngine.setPlanningLister(lister);

                // Passes false, so a later error operation found by checkLastOperation does not
                // trigger another refreshData, which prevents a reload loop.
                refreshOperations(false);
            }
        });
        // The wait indicator needs a context, so it is skipped when the fragment is detached. The
        // load still runs.
        if (getContext() != null)
            loadGridDataTask.setShowWait(getContext(), R.string.planning_loading_grid_data);
        registerAsyncTask(loadGridDataTask);
        LoadGridDataTask.Parameters parameters = new LoadGridDataTask.Parameters();
        parameters.filter = planningFilter;
        parameters.loadingRange = loadRange;
        loadGridDataTask.execute(parameters);
    }

    /**
     * Builds the grid's row and column headers for loadingRange and the filter, then calls
     * refreshData. Items are loaded only after the headers exist, so every item has a row and a
     * column to land in. A failure only shows a toast and stops the chain.
     */
    public void prepareGrid()
    {
        PrepareEmployeesGridTask prepareGridTask = new PrepareEmployeesGridTask();
        prepareGridTask.setOnPrepareGridCallback(new PrepareEmployeesGridTask.OnPrepareGridCallback()
        {
            @Override
            public void onGotGridBounds(List<IHRPersonInfo> persons, List<IHRDate> days)
            {
                // Clearing before setting headers drops items from the previous filter.
                // setPrepared and notifyChanges then let the adapter render the empty grid.
                dataContainer.clear();
                dataContainer.setPersonsHeaders(persons);
                dataContainer.setDatesHeaders(days);
                dataContainer.setPrepared(true);
                dataContainer.filterPersons(personFilter);
                dataContainer.notifyChanges();

                tableAdapter.setCurrentDate(currentDate, 0, 0,getContext());
                // The scroll listener is attached only once headers exist, because it reads date
                // headers by column index.
                activityShiftGridView.setOnScrollListener(new OnGridScrollListener());
                // Scrolls horizontally to the column of the first day of currentDate's week, using
                // the company's configured week start day, and keeps the first visible row.
                activityShiftGridView.scrollToCell(activityShiftGridView.getGridInfo().firstVisibleRow,
                        dataContainer.getDateIndex(currentDate.getFirstDayOfWeek(configHUT.getCompanyConfigHUT().getWeekStartDay())));

                refreshData();
            }

            @Override
            public void onGridBoundsError(errorInfo info)
            {
                Toast.makeText(getContext(), R.string.sched_planner_error_loading_grid,
                        Toast.LENGTH_SHORT).show();
            }
        });
        registerAsyncTask(prepareGridTask);
        PrepareEmployeesGridTask.Parameters parameters = new PrepareEmployeesGridTask.Parameters();
        parameters.dateRange = loadingRange;
        parameters.planningFilter = planningFilter;
        prepareGridTask.execute(parameters);
    }

    /**
     * Highlights the filter toolbar item while a job-order filter or a person filter is active.
     * For example, person filter "ro" highlights it, and a filter with no job orders and an empty
     * person text clears it. A null planningFilter counts as inactive.
     */
    private void updateToolbarFilterUI()
    {
        if ((planningFilter != null && planningFilter.hasJobOrderIdents()) ||
                !StringUtilities.isEmpty(personFilter))
            toolbarItems.selectItem(PlannerToolbarItemsAdapter.FILTER_ID);
        else
            toolbarItems.clearItem(PlannerToolbarItemsAdapter.FILTER_ID);
    }

    /**
     * Only passes the current filter back to the filter view; this method itself starts no task.
     */
    public void reloadGrid()
    {
        planningFilterView.setPlanningFilter(planningFilter);
    }

    /**
     * Handles the reapply-all item. Each step in error is cloned, the original is removed from its
     * stored operation, the clone is added to the current operation, and the clone runs in its own
     * ReapplyStepTask. Results come back through stepReapplyCallback, so panels and the undo stack
     * are left untouched.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        boolean handled = false;
        if (item.getItemId() == R.id.reapply_all_item_id)
        {
            for (ExpandableOperationsStepsAdapter.StepItem stepItem : operationsStepsAdapter.getItems())
            {
                Step step = stepItem.getStep();

                if (step.getStepStatus() == 5)
                {
                    Step newStep = StepsFactory.factoryStepCloningValues(stepItem.getStep());
                    stepEngine.removeStepFromOriginalOperation(stepItem.getStep());
                    stepEngine.addStepToCurrentOperation(newStep);

                    ReapplyStepTask reapplyStepTask = new ReapplyStepTask();
                    reapplyStepTask.setCallback(stepReapplyCallback);
                    reapplyStepTask.execute(newStep);
                }
            }

            handled = true;
        }
        return handled;
    }

    /**
     * Clears grid selections and the highlight of every step-starting toolbar item. It runs after
     * each cancel, so the toolbar never shows a tool with no running step. The filter and
     * show-requirements highlights are kept.
     */
    protected void clearSelections()
    {
        tableAdapter.clearAllSelections();
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.MOVE_DAY);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.COPY_DAY);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.DELETE_DAY);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.MOVE_ITEMS);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.COPY_ITEMS);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.DELETE_ITEMS);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.DELETE_ITEMS);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.DELETE_ITEMS);
        toolbarItems.clearItem(PlannerToolbarItemsAdapter.CREATE_ITEM);
    }

    /**
     * Decides whether to start a new step. If a running step has changes that can be applied, the
     * apply-or-discard dialog takes over. If it has none, it is cancelled, and a new step starts
     * only when its type differs. For example, pressing MOVE_DAY during an empty MOVE_DAY step
     * turns the tool off, while pressing it during an empty COPY_DAY step switches tools. Create
     * mode is always switched off.
     */
    protected void tryStartStep(int toolbarItemIndex, int stepHelperType)
    {
        boolean startNewStep;
        if (stepEngine.hasRunningStep())
        {
            if (stepEngine.getRunningStep().canApply())
            {
                displayApplyDiscardDialogFragment(toolbarItemIndex, stepHelperType);
                startNewStep = false;
            } else
            {
                // The type is compared before cancelRunningStep runs, because cancelling clears
                // the engine's running step.
                startNewStep = stepEngine.getRunningStep().getStepHelperType() != stepHelperType;
                cancelRunningStep(true);
            }
        } else
            startNewStep = true;

        if (toolbarItems.isItemSelected(PlannerToolbarItemsAdapter.CREATE_ITEM))
        {
            toolbarItems.clearItem(PlannerToolbarItemsAdapter.CREATE_ITEM);
        }

        if (startNewStep)
        {
            // Other panels are closed before the new helper starts, so a panel tied to the old
            // step does not stay open over the new one.
            closeOpenedLayers();
            stepEngine.startStep(stepHelperType);
            toolbarItems.selectItem(toolbarItemIndex);
        }
    }

    /**
     * Asks what to do with the pending changes, then starts the requested step either way.
     * applyCurrentStep only begins the apply, and its outcome arrives later through the engine's
     * callback. Choosing neutral cancel leaves the running step untouched.
     */
    private void displayApplyDiscardDialogFragment(final int toolbarItemIndex, final int stepHelperType)
    {
        ApplyDiscardStepDialogFragment applyDiscardStepDialogFragment = new ApplyDiscardStepDialogFragment();
        applyDiscardStepDialogFragment.setApplyDiscardListener(new ApplyDiscardStepDialogFragment.ApplyDiscardListener()
        {
            @Override
            public void onApplyChanges()
            {
                applyCurrentStep();
                clearSelections();
                closeOpenedLayers();
                stepEngine.startStep(stepHelperType);
                // -1 means the step has no toolbar item, as for editing an item or moving a
                // requirement, so there is nothing to highlight.
                if (toolbarItemIndex != -1)
                    toolbarItems.selectItem(toolbarItemIndex);
            }

            @Override
            public void onDiscardChanges()
            {
                cancelRunningStep(true);
                closeOpenedLayers();
                stepEngine.startStep(stepHelperType);
                if (toolbarItemIndex != -1)
                    toolbarItems.selectItem(toolbarItemIndex);
            }
        });
        applyDiscardStepDialogFragment.show(getChildFragmentManager(), APPLY_DISCARD_FRAGMENT_TAG);
    }

    /**
     * Reloads the stored operations list once a lister exists. checkLast becomes the task's reload
     * flag and is later passed to checkLastOperation.
     */
    public void refreshOperations(boolean checkLast)
    {
        if (lister != null)
        {
            LoadOperationsTask loadOperationsTask = new LoadOperationsTask();
            loadOperationsTask.setReloadDataIfError(checkLast);
            registerAsyncTask(loadOperationsTask);
            loadOperationsTask.execute();
        }
    }

    /**
     * Looks up the user's first operation in error on a background thread. If one exists, grid
     * data is reloaded when asked. If it has errors, pending options or was not executed, the
     * operations panel opens and the engine receives it as the cloned operation. The reload path
     * passes false again, so the chain stops after one refresh.
     */
    protected void checkLastOperation(final boolean reloadDataIfError)
    {
        AsyncObservableTask<Void, Void, Operation> checkLastOperationTask = new AsyncObservableTask<Void, Void, Operation>()
        {
            @Override
            protected Operation doInBackground(Void... voids)
            {
                errorInfo errorInfo = new errorInfo();
                return Operation.getFirstErrorOperation(1, loggedUser.getUserId(), errorInfo);
            }

            @Override
            protected void onPostExecute(Operation operation)
            {
                super.onPostExecute(operation);
                if (operation != null)
                {
                    if(reloadDataIfError)
                        refreshData();

                    if(operation.statusErrors() || operation.statusOptionsPending() || operation.statusNotExecuted())
                    {
                        invalidatePreviousOperationsMenu(previousOperationsToolbar.getMenu());
                        slidingOperationsLayer.openLayer(true);
                        stepEngine.setClonedOperation(operation);
                    }
                }
            }
        };
        registerAsyncTask(checkLastOperationTask);
        checkLastOperationTask.execute();
    }

    /**
     * Routes grid clicks. While a step runs, each click is resolved by a GridClickResolver built
     * for that cell, and the returned state becomes the cell's selection state. With no step
     * running, clicks open context menus, or start an edit step. -1 is returned whenever no
     * resolver ran.
     */
    private class CellsItemsClickListener implements ActivityShiftTableAdapter.OnClickListener
    {
        @Override
        public int onCellClick(IHREmpIdent person, IHRDate day, List<IHRSchdGridItem> items, int status)
        {
            int selectionStatus = -1;
            if (stepEngine.hasRunningStep())
            {
                errorInfo errorInfo = new errorInfo();
                GridClickResolver.ClickResult clickResult = stepEngine
                        .createStepClickResolver(items, day, person)
                        .resolveCellClick(status, errorInfo);
                selectionStatus = clickResult.getNewState();
                onCellStatusResolved(clickResult, errorInfo);
            } else if (toolbarItems.isItemSelected(PlannerToolbarItemsAdapter.CREATE_ITEM))
            {
                // Items of type 4 prevent adding new items on the cell
                boolean hasJustifications = false;
                if (items != null && items.size() > 0)
                {
                    for (IHRSchdGridItem item : items)
                    {
                        if (item.getItemType() == IHRSchdGridItem.EMPLOYEE_UNAVAILABLE)
                        {
                            hasJustifications = true;
                            break;
                        }
                    }
                }

                // An empty employee ident marks the row that this class reads requirements from,
                // so nothing is created there, and a cell holding an unavailability item is also
                // refused.
                if (person.isEmpty() || hasJustifications)
                {
                    Toast.makeText(getContext(), R.string.planner_cannot_add_items_on_cell, Toast.LENGTH_SHORT).show();
                } else
                    createAddItemContextMenu(person, day, items, null, status).show();
            }

            return selectionStatus;
        }

        @Override
        public int onCellLongClick(IHREmpIdent person, IHRDate day, List<IHRSchdGridItem> items, int status)
        {
            int selectionStatus = -1;
            if (stepEngine.hasRunningStep())
            {
                errorInfo errorInfo = new errorInfo();
                GridClickResolver.ClickResult clickResult = stepEngine
                        .createStepClickResolver(items, day, person)
                        .resolveCellLongClick(status, errorInfo);
                selectionStatus = clickResult.getNewState();
                onCellStatusResolved(clickResult, errorInfo);
            } else
                createLongClickCellContextMenu(person, day, items, status).show();
            return selectionStatus;
        }

        /**
         * In create mode an item tap behaves like a cell tap and opens no editor. Otherwise an
         * edit step starts if none runs, and the tap is resolved against the clicked item. If a
         * step of another kind is already running, the tap is resolved within that step.
         */
        @Override
        public int onItemClick(IHREmpIdent person, IHRDate day, List<IHRSchdGridItem> items, IHRSchdGridItem item, int status)
        {
            int selectionStatus = -1;
            boolean openEditor = true;
            if (toolbarItems.isItemSelected(PlannerToolbarItemsAdapter.CREATE_ITEM))
            {
                boolean hasJustifications = false;
                if (items != null && items.size() > 0)
                {
                    for (IHRSchdGridItem i : items)
                    {
                        if (i.getItemType() == IHRSchdGridItem.EMPLOYEE_UNAVAILABLE)
                        {
                            hasJustifications = true;
                            break;
                        }
                    }
                }

                if (person.isEmpty() || hasJustifications)
                {
                    Toast.makeText(getContext(), R.string.planner_cannot_add_items_on_cell, Toast.LENGTH_SHORT).show();
                } else
                    createAddItemContextMenu(person, day, items, item, status).show();
                openEditor = false;
            } else if (!stepEngine.hasRunningStep())
                tryStartStep(-1, StepHelper.EDIT_ITEM_HELPER);

            if (openEditor)
            {
                errorInfo errorInfo = new errorInfo();
                GridClickResolver.ClickResult clickResult = stepEngine
                        .createStepClickResolver(items, day, person)
                        .resolveItemClick(status, item, errorInfo);
                selectionStatus = clickResult.getNewState();

                onCellStatusResolved(clickResult, errorInfo);
            }

            return selectionStatus;
        }

        /**
         * A long press passes to the running step's resolver; with no step running it opens the
         * item menu.
         */
        @Override
        public int onItemLongClick(IHREmpIdent person, IHRDate day, List<IHRSchdGridItem> items, IHRSchdGridItem item, int status)
        {
            int selectionStatus = -1;
            if (stepEngine.hasRunningStep())
            {
                errorInfo errorInfo = new errorInfo();
                GridClickResolver.ClickResult clickResult = stepEngine
                        .createStepClickResolver(items, day, person)
                        .resolveItemLongClick(status, item, errorInfo);
                selectionStatus = clickResult.getNewState();

                onCellStatusResolved(clickResult, errorInfo);
            } else
                createLongClickItemContextMenu(person, day, items, item, status).show();
            return selectionStatus;
        }
    }

    /**
     * Builds the create menu for one cell. A choice starts the matching create step and then
     * replays the original tap through a resolver, so the new step receives this cell or item as
     * its target and can open its editor. Dismissing the menu ends create mode. Entries that their
     * step's CanDo rejects for this employee and date are hidden.
     */
    private ZContextMenu createAddItemContextMenu(final IHREmpIdent person, final IHRDate date,
                                                  final List<IHRSchdGridItem> items, final IHRSchdGridItem item,
                                                  final int currentStatus)
    {
        return ZContextMenu.create(getContext(), R.menu.menu_context_planner_create_item, new ZContextMenu.OnContextMenuListener()
        {
            @Override
            public void onMenuItemClick(MenuItem menuItem)
            {
                if (menuItem.getItemId() == R.id.create_new_activity_menu_item)
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_ACTIVITY_ITEM_HELPER);
                else if (menuItem.getItemId() == R.id.create_new_shift_menu_item)
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_SHIFT_ITEM_HELPER);
                else if (menuItem.getItemId() == R.id.create_new_justification_menu_item)
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER);

                errorInfo errorInfo = new errorInfo();
                GridClickResolver clickResolver = stepEngine.createStepClickResolver(items, date, person);
                GridClickResolver.ClickResult clickResult;
                if (item == null)
                {
                    clickResult = clickResolver.resolveCellClick(currentStatus, errorInfo);
                } else
                    clickResult = clickResolver.resolveItemClick(currentStatus, item, errorInfo);

                // onCellStatusResolved runs before the cell is selected, so a cancel requested by
                // the resolver cannot clear the selection that is set next.
                onCellStatusResolved(clickResult, errorInfo);

                tableAdapter.selectCell(person, date, clickResult.getNewState());
            }

            @Override
            public CharSequence onPrepareContextMenu(int position, Menu menu)
            {
                MenuItem createActivityMenuItem = menu.findItem(R.id.create_new_activity_menu_item);
                MenuItem createShiftMenuItem = menu.findItem(R.id.create_new_shift_menu_item);
                MenuItem createJustificationMenuItem = menu.findItem(R.id.create_new_justification_menu_item);

                // The same errorInfo is shared by the three CanDo checks; only the boolean results
                // are used to set visibility.
                HREmployeeDateIdent employeeDateIdent = new HREmployeeDateIdent(person, date);

                errorInfo errorInfo = new errorInfo();
                createActivityMenuItem.setVisible(Step_HRPlanningGridActivity_Create.CanDo(employeeDateIdent, errorInfo));
                createShiftMenuItem.setVisible(Step_HRPlanningGridShift_Create.CanDo(employeeDateIdent, errorInfo));
                createJustificationMenuItem.setVisible(Step_HRPlanningGridReason_Create.CanDo(employeeDateIdent, errorInfo));

                return null;
            }
        }, new ZContextMenu.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    toolbarItems.clearItem(PlannerToolbarItemsAdapter.CREATE_ITEM);
                }
            },
                ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
    }

    /**
     * Builds the menu for a long-pressed cell. Create and day actions start a step and replay the
     * tap as a cell click on this cell. Add-from-requirement starts a move step and opens a dialog
     * of the requirements on that date, or cancels at once when there are none. Delete-day is
     * applied as soon as its target is set, with no separate confirm step.
     */
    private ZContextMenu createLongClickCellContextMenu(final IHREmpIdent person, final IHRDate date, final List<IHRSchdGridItem> items, final int currentStatus)
    {
        return ZContextMenu.create(getContext(), R.menu.menu_context_planner_grid_cell, new ZContextMenu.OnContextMenuListener()
        {
            @Override
            public void onMenuItemClick(MenuItem menuItem)
            {
                boolean click = false;

                if (menuItem.getItemId() == R.id.create_new_activity_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_ACTIVITY_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.create_new_shift_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_SHIFT_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.create_new_justification_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.add_from_requirement_menu_item)
                {
                    tryStartStep(-1, StepHelper.MOVE_ITEMS_HELPER);
                    // Requirements live under the empty employee ident for the given date, so they
                    // are fetched from that row rather than from the pressed one.
                    List<IHRSchdGridItem> requirements = dataContainer.getItemsOfDayEmployee(date, HREmpIdent.empty());
                    if (requirements != null && requirements.size() > 0)
                    {
                        showAddFromRequirementsDialog(requirements, date, person);
                    } else
                    {
                        Toast.makeText(getContext(), R.string.planner_no_requirement_on_selected_day, Toast.LENGTH_SHORT).show();
                        cancelRunningStep(true);
                    }
                } else
                {
                    if (menuItem.getItemId() == R.id.copy_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.COPY_DAY, StepHelper.COPY_DAY_HELPER);
                    } else if (menuItem.getItemId() == R.id.move_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.MOVE_DAY, StepHelper.MOVE_DAY_HELPER);
                    } else if (menuItem.getItemId() == R.id.delete_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.DELETE_DAY, StepHelper.DELETE_DAY_HELPER);
                    }
                    click = true;
                }

                if (click)
                {
                    errorInfo errorInfo = new errorInfo();
                    GridClickResolver clickResolver = stepEngine.createStepClickResolver(items, date, person);

                    GridClickResolver.ClickResult clickResult = clickResolver.resolveCellClick(currentStatus, errorInfo);

                    onCellStatusResolved(clickResult, errorInfo);

                    tableAdapter.selectCell(person, date, clickResult.getNewState());
                }

                // Delete-day is applied after the cell is resolved as its target, because applying
                // earlier would run a step with no target.
                if (menuItem.getItemId() == R.id.delete_day_menu_item)
                    applyCurrentStep();
            }

            @Override
            public CharSequence onPrepareContextMenu(int position, Menu menu)
            {
                HREmployeeDateIdent employeeDateIdent = new HREmployeeDateIdent(person, date);

                errorInfo errorInfo = new errorInfo();

                // Sorts the cell's items by the operations they support; one item can enter
                // several lists. The lists feed the CanDo checks that decide which actions the
                // menu shows.
                List<IStepObject_EmployeeDate_Move> items_toMove = new ArrayList<>();
                List<IStepObject_EmployeeDate_Copy> items_toCopy = new ArrayList<>();
                List<IStepObject_Delete> items_toDelete = new ArrayList<>();

                if (items != null)
                {
                    IStepObject_EmployeeDate_Move castMove;
                    IStepObject_EmployeeDate_Copy castCopy;
                    IStepObject_Delete castDelete;
                    for (IHRSchdGridItem gridItem : items)
                    {
                        if (gridItem instanceof IStepObject_EmployeeDate_Move)
                        {
                            castMove = (IStepObject_EmployeeDate_Move) gridItem;
                            items_toMove.add(castMove);
                        }
                        if (gridItem instanceof IStepObject_EmployeeDate_Copy)
                        {
                            castCopy = (IStepObject_EmployeeDate_Copy) gridItem;
                            items_toCopy.add(castCopy);
                        }
                        if (gridItem instanceof IStepObject_Delete)
                        {
                            castDelete = (IStepObject_Delete) gridItem;
                            items_toDelete.add(castDelete);
                        }
                    }
                }

                menu.findItem(R.id.create_new_activity_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridActivity_Create.CanDo(employeeDateIdent, errorInfo));
                menu.findItem(R.id.create_new_shift_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridShift_Create.CanDo(employeeDateIdent, errorInfo));
                menu.findItem(R.id.create_new_justification_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridReason_Create.CanDo(employeeDateIdent, errorInfo));
                // Add-from-requirement uses the move check on this cell's movable items. Every
                // action is hidden on the requirements row, where person is empty.
                menu.findItem(R.id.add_from_requirement_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo));

                menu.findItem(R.id.copy_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Copy.CanDo(items_toCopy, errorInfo));
                menu.findItem(R.id.move_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo));
                menu.findItem(R.id.delete_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Delete.CanDo(items_toDelete, errorInfo));

                return null;
            }
        },
                ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
    }

    /**
     * Builds the menu for a long-pressed item. It adds edit, item-level copy, move and delete, and
     * assign-to-employee to the cell actions. Each choice except add-from-requirement replays the
     * press as an item click so the clicked item becomes the step's source. Delete-day and
     * delete-item are applied immediately.
     */
    private ZContextMenu createLongClickItemContextMenu(final IHREmpIdent person, final IHRDate date,
                                                        final List<IHRSchdGridItem> items, final IHRSchdGridItem clickedItem,
                                                        final int currentStatus)
    {
        return ZContextMenu.create(getContext(), R.menu.menu_context_planner_item_cell, new ZContextMenu.OnContextMenuListener()
        {
            @Override
            public void onMenuItemClick(MenuItem menuItem)
            {
                boolean click = false;

                if (menuItem.getItemId() == R.id.edit_activity_menu_item)
                {
                    tryStartStep(-1, StepHelper.EDIT_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.create_new_activity_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_ACTIVITY_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.create_new_shift_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_SHIFT_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.create_new_justification_menu_item)
                {
                    tryStartStep(PlannerToolbarItemsAdapter.CREATE_ITEM, StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER);
                    click = true;
                } else if (menuItem.getItemId() == R.id.add_from_requirement_menu_item)
                {
                    tryStartStep(-1, StepHelper.MOVE_ITEMS_HELPER);
                    List<IHRSchdGridItem> requirements = dataContainer.getItemsOfDayEmployee(date, HREmpIdent.empty());
                    if (requirements != null && requirements.size() > 0)
                    {
                        showAddFromRequirementsDialog(requirements, date, person);
                    } else
                    {
                        Toast.makeText(getContext(), R.string.planner_no_requirement_on_selected_day, Toast.LENGTH_SHORT).show();
                        cancelRunningStep(true);
                    }
                } else
                {
                    if (menuItem.getItemId() == R.id.copy_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.COPY_DAY, StepHelper.COPY_DAY_HELPER);
                    } else if (menuItem.getItemId() == R.id.move_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.MOVE_DAY, StepHelper.MOVE_DAY_HELPER);
                    } else if (menuItem.getItemId() == R.id.delete_day_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.DELETE_DAY, StepHelper.DELETE_DAY_HELPER);
                    } else if (menuItem.getItemId() == R.id.copy_item_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.COPY_ITEMS, StepHelper.COPY_ITEMS_HELPER);
                    } else if (menuItem.getItemId() == R.id.move_item_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.MOVE_ITEMS, StepHelper.MOVE_ITEMS_HELPER);
                    } else if (menuItem.getItemId() == R.id.delete_item_menu_item)
                    {
                        tryStartStep(PlannerToolbarItemsAdapter.DELETE_ITEMS, StepHelper.DELETE_ITEMS_HELPER);
                    } else if (menuItem.getItemId() == R.id.assign_to_employee_item_menu_item)
                    {
                        // Only activity items can be assigned. The move step starts before the
                        // dialog so the chosen employee can be added as its target.
                        if (clickedItem instanceof HRPlanningGridActivity)
                        {
                            tryStartStep(-1, StepHelper.MOVE_ITEMS_HELPER);
                            showAssignEmployeeToRequirementDialog(clickedItem, date);
                        }
                    }
                    click = true;
                }

                if (click)
                {
                    errorInfo errorInfo = new errorInfo();
                    GridClickResolver clickResolver = stepEngine.createStepClickResolver(items, date, person);
                    GridClickResolver.ClickResult clickResult = clickResolver.resolveItemClick(currentStatus, clickedItem, errorInfo);

                    onCellStatusResolved(clickResult, errorInfo);

                    tableAdapter.selectItem(person, date, clickedItem, clickResult.getNewState());
                }

                // Deletions are applied right after the item is resolved, so they take effect
                // without an editor or an execute tap.
                if (menuItem.getItemId() == R.id.delete_day_menu_item ||
                        menuItem.getItemId() == R.id.delete_item_menu_item)
                {
                    applyCurrentStep();
                }
            }

            @Override
            public CharSequence onPrepareContextMenu(int position, Menu menu)
            {
                // Unlike the cell menu, only the clicked item is checked, so the item-level
                // actions reflect that single item.
                HREmployeeDateIdent employeeDateIdent = new HREmployeeDateIdent(person, date);

                errorInfo errorInfo = new errorInfo();

                List<IStepObject_EmployeeDate_Move> items_toMove = new ArrayList<>();
                List<IStepObject_EmployeeDate_Copy> items_toCopy = new ArrayList<>();
                List<IStepObject_Delete> items_toDelete = new ArrayList<>();

                if (clickedItem instanceof IStepObject_EmployeeDate_Move)
                    items_toMove.add((IStepObject_EmployeeDate_Move) clickedItem);
                if (clickedItem instanceof IStepObject_EmployeeDate_Copy)
                    items_toCopy.add((IStepObject_EmployeeDate_Copy) clickedItem);
                if (clickedItem instanceof IStepObject_Delete)
                    items_toDelete.add((IStepObject_Delete) clickedItem);

                menu.findItem(R.id.create_new_activity_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridActivity_Create.CanDo(employeeDateIdent, errorInfo));
                menu.findItem(R.id.create_new_shift_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridShift_Create.CanDo(employeeDateIdent, errorInfo));
                menu.findItem(R.id.create_new_justification_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGridReason_Create.CanDo(employeeDateIdent, errorInfo));
                menu.findItem(R.id.add_from_requirement_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo));

                menu.findItem(R.id.copy_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Copy.CanDo(items_toCopy, errorInfo));
                menu.findItem(R.id.move_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo));
                menu.findItem(R.id.delete_day_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Delete.CanDo(items_toDelete, errorInfo));

                // Assign is the opposite of the other actions: it is shown only on the
                // requirements row (empty person), and only for a movable item.
                boolean showAssign = person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo);
                menu.findItem(R.id.assign_to_employee_item_menu_item).setVisible(showAssign);

                // Edit requires a real employee row, an activity item and a passing update check
                // for that item.
                boolean showEdit = !person.isEmpty() && clickedItem instanceof HRPlanningGridActivity
                        && Step_HRPlanningGridActivity_Update.CanDo((HRPlanningGridActivity) clickedItem, errorInfo);
                menu.findItem(R.id.edit_activity_menu_item).setVisible(showEdit);

                menu.findItem(R.id.copy_item_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Copy.CanDo(items_toCopy, errorInfo));
                menu.findItem(R.id.move_item_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Move.CanDo(items_toMove, errorInfo));
                menu.findItem(R.id.delete_item_menu_item)
                        .setVisible(!person.isEmpty() && Step_HRPlanningGrid_Delete.CanDo(items_toDelete, errorInfo));

                return null;
            }
        }, ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
    }

    /**
     * Lets the user pick an employee for a requirement. The choice plus the requirement's date
     * becomes a target of the running move step, which is then applied. A rejected target shows
     * the error, if any, and cancels. Cancelling the dialog cancels the step.
     */
    private void showAssignEmployeeToRequirementDialog(IHRSchdGridItem requirement, final IHRDate date)
    {
        final AssignToEmployeeDialogFragment dialogFragment = new AssignToEmployeeDialogFragment();
        dialogFragment.setRequirement((HRPlanningGridActivity) requirement);
        dialogFragment.setPersons(dataContainer.getPersonsInfo());
        dialogFragment.setOnAssignedToEmployeeListener(new AssignToEmployeeDialogFragment.OnAssignedToEmployeeListener()
        {
            @Override
            public void onAssignedToEmployee(IHREmpIdent person)
            {
                HREmployeeDateIdent employeeDateIdent = new HREmployeeDateIdent(person, date);

                errorInfo errorInfo = new errorInfo();

                // The requirement became the move step's source when the long press was replayed
                // as an item click, so only the target is added here.
                if (!stepEngine.getMoveItemsStepHelper().addEmployeeDate(employeeDateIdent, errorInfo))
                {
                    if (!errorInfo.isAllOk())
                    {
                        Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
                    }

                    cancelRunningStep(true);
                } else
                    applyCurrentStep();
            }

            @Override
            public void onCanceled()
            {
                cancelRunningStep(true);
            }
        });

        dialogFragment.show(getChildFragmentManager(), ASSIGN_REQUIREMENT_TO_EMPLOYEE_FRAGMENT);
    }

    /**
     * Offers the requirements of one date to one employee. Only PLANNING_REQUIREMENT items that
     * are activities are listed. The chosen requirement becomes the move step's source and the
     * employee and date its target, then the step is applied. A failure at either stage shows the
     * error, if any, and cancels the step.
     */
    private void showAddFromRequirementsDialog(List<IHRSchdGridItem> items, final IHRDate date, final IHREmpIdent person)
    {
        List<HRPlanningGridActivity> requirements = new ArrayList<>();
        for (IHRSchdGridItem i : items)
        {
            if (i.getItemType() == IHRSchdGridItem.PLANNING_REQUIREMENT && i instanceof HRPlanningGridActivity)
                requirements.add((HRPlanningGridActivity) i);
        }

        final AddFromRequirementDialogFragment dialogFragment = new AddFromRequirementDialogFragment();
        dialogFragment.setDate(date);
        dialogFragment.setPersonInfo(dataContainer.getPersonHeader(person));
        dialogFragment.setRequirements(requirements);
        dialogFragment.setOnAssignedFromRequirementListener(new AddFromRequirementDialogFragment.OnAssignedFromRequirementListener()
        {
            @Override
            public void onAssignedFromRequirement(HRPlanningGridActivity gridObject)
            {
                errorInfo errorInfo = new errorInfo();

                if (!stepEngine.getMoveItemsStepHelper().addSource(gridObject, errorInfo))
                {
                    if (!errorInfo.isAllOk())
                    {
                        Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
                    }

                    cancelRunningStep(true);
                } else
                {
                    HREmployeeDateIdent employeeDateIdent = new HREmployeeDateIdent(person, date);
                    // The errorInfo from the source check is reused, so the target is checked only
                    // after the source was accepted.
                    if (!stepEngine.getMoveItemsStepHelper().addEmployeeDate(employeeDateIdent, errorInfo))
                    {
                        if (!errorInfo.isAllOk())
                        {
                            Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
                        }

                        cancelRunningStep(true);
                    } else
                        applyCurrentStep();
                }
            }

            @Override
            public void onCanceled()
            {
                cancelRunningStep(true);
            }
        });

        dialogFragment.show(getChildFragmentManager(), ADD_FROM_REQUIREMENTS_FRAGMENT);
    }

    /**
     * Applies a resolver's verdict in a fixed order: clear target selections, clear source
     * selections, cancel, open the editor the running helper asks for, then show any error. Each
     * editor receives its helper, the lister, the first schedule group, the date and the person
     * header before load and inflateMenu, and only then does its panel open.
     */
    private void onCellStatusResolved(GridClickResolver.ClickResult clickResult, errorInfo errorInfo)
    {
        if (clickResult.shouldClearTargets())
            tableAdapter.clearTargetSelections();

        if (clickResult.shouldClearSources())
            tableAdapter.clearSourcesSelections();

        if (clickResult.shouldCancelStep())
            cancelRunningStep(true);

        if (clickResult.shouldOpenEditorForStepHelper())
        {
            switch (clickResult.getRunningStepHelper().getStepHelperType())
            {
                case StepHelper.CREATE_ACTIVITY_ITEM_HELPER:
                    if (clickResult.getRunningStepHelper() instanceof CreateActivityStepHelper)
                    {
                        CreateActivityStepHelper _createActivityStepHelper = (CreateActivityStepHelper) clickResult.getRunningStepHelper();

                        createNewPlanningActivityView.setCreateActivityStepHelper(_createActivityStepHelper);
                        closeOpenedLayers();
                        createNewPlanningActivityView.setLister(lister);
                        // The first job order of the filter is used when there is one, for example
                        // the first of two; with none the editor gets null.
                        if(planningFilter.getJobOrderIdents() != null && planningFilter.getJobOrderIdents().size() > 0)
                            createNewPlanningActivityView.setJobOrderIdent(planningFilter.getJobOrderIdents().get(0));
                        else
                            createNewPlanningActivityView.setJobOrderIdent(null);
                        createNewPlanningActivityView.setSchedGroup(planningFilter.getSchdGroupIdents().get(0));
                        createNewPlanningActivityView.setDate(_createActivityStepHelper.getDate());
                        createNewPlanningActivityView.setPersonInfo(dataContainer.getPersonHeader(_createActivityStepHelper.getEmployee()));
                        createNewPlanningActivityView.load();
                        createNewPlanningActivityView.inflateMenu();
                        slidingCreateNewActivityLayer.openLayer(true);
                    }
                    break;

                case StepHelper.EDIT_ITEM_HELPER:
                    if (clickResult.getRunningStepHelper() instanceof EditItemStepHelper)
                    {
                        EditItemStepHelper _editItemStepHelper = (EditItemStepHelper) clickResult.getRunningStepHelper();

                        editPlanningActivityView.setEditItemStepHelper(_editItemStepHelper);
                        closeOpenedLayers();
                        editPlanningActivityView.setLister(lister);
                        editPlanningActivityView.setSchedGroup(planningFilter.getSchdGroupIdents().get(0));
                        // Edits take their date and person from the source item, not from the
                        // tapped cell.
                        editPlanningActivityView.setDate(_editItemStepHelper.getSource().getGridStartDate());
                        editPlanningActivityView.setPersonInfo(dataContainer.getPersonHeader(_editItemStepHelper.getSource().getEmpIdent()));
                        editPlanningActivityView.load();
                        editPlanningActivityView.inflateMenu();
                        slidingEditActivityLayer.openLayer(true);
                    }
                    break;

                case StepHelper.CREATE_SHIFT_ITEM_HELPER:
                    if (clickResult.getRunningStepHelper() instanceof CreateShiftStepHelper)
                    {
                        CreateShiftStepHelper _createShiftStepHelper = (CreateShiftStepHelper) clickResult.getRunningStepHelper();

                        createNewPlanningShiftView.setCreateShiftStepHelper(_createShiftStepHelper);
                        closeOpenedLayers();
                        createNewPlanningShiftView.setLister(lister);
                        createNewPlanningShiftView.setSchedGroup(planningFilter.getSchdGroupIdents().get(0));
                        createNewPlanningShiftView.setDate(_createShiftStepHelper.getDate());
                        createNewPlanningShiftView.setPersonInfo(dataContainer.getPersonHeader(_createShiftStepHelper.getEmployee()));
                        createNewPlanningShiftView.load();
                        createNewPlanningShiftView.inflateMenu();
                        slidingCreateNewShiftLayer.openLayer(true);
                    }
                    break;

                case StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER:
                    if (clickResult.getRunningStepHelper() instanceof CreateJustificationStepHelper)
                    {
                        CreateJustificationStepHelper _createJustificationStepHelper = (CreateJustificationStepHelper) clickResult.getRunningStepHelper();

                        createNewJustificationView.setCreateJustificationStepHelper(_createJustificationStepHelper);
                        closeOpenedLayers();
                        createNewJustificationView.setLister(lister);
                        createNewJustificationView.setDate(_createJustificationStepHelper.getDate());
                        createNewJustificationView.setPersonInfo(dataContainer.getPersonHeader(_createJustificationStepHelper.getEmployee()));
                        createNewJustificationView.load();
                        createNewJustificationView.inflateMenu();
                        slidingCreateNewJustificationLayer.openLayer(true);
                    }
                    break;
            }
        }

        // An error is shown even when an editor has just opened, so a partial resolution is
        // reported as well.
        if (!errorInfo.isAllOk())
        {
            Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialized at construction, so it is ready when onViewCreated registers it on both toolbar
     * lists.
     */
    private PlannerToolbarItemsClickListener onItemClickListener = new PlannerToolbarItemsClickListener();

    /**
     * Handles toolbar taps. Calendar, requirements, undo, the three panels, execute and create
     * mode act directly. The six move, copy and delete tools all go through tryStartStep with
     * their matching helper type.
     */
    private class PlannerToolbarItemsClickListener implements ItemAdapter.OnItemClickListener
    {
        @Override
        public void onClick(ItemAdapter.ToolbarItem toolbarItem)
        {
            switch (toolbarItem.getId())
            {
                case PlannerToolbarItemsAdapter.CALENDAR_ID:
                    // The picker starts on today and is limited to loadingRange; the chosen date
                    // is also checked against the range before scrolling.
                    MaterialDatePicker<Long> datePicker =
                            MaterialDatePicker.Builder.datePicker()
                                    .setSelection(HRDate.today().toMillis())
                                    .setCalendarConstraints(new CalendarConstraints.Builder()
                                            .setStart(loadingRange.getStartDate().toMillis())
                                            .setEnd(loadingRange.getEndDate().toMillis())
                                            .build())
                                    .build();
                    datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>()
                    {
                        @Override
                        public void onPositiveButtonClick(Long selection)
                        {
                            HRDate newDate = HRDate.buildFromMillis(selection);

                            if (loadingRange.containsDate(newDate))
                                activityShiftGridView.scrollToCell(activityShiftGridView.getGridInfo().firstVisibleRow,
                                        dataContainer.getDateIndex(newDate));
                            else
                                Toast.makeText(getContext(), R.string.planner_date_out_range, Toast.LENGTH_SHORT).show();
                        }
                    });
                    datePicker.show(getChildFragmentManager(), DATE_PICKER_DIALOG_TAG);
                    break;
                case PlannerToolbarItemsAdapter.SHOW_REQUIREMENTS:
                    // Toggles requirement visibility in the container and keeps the toolbar
                    // highlight in step with it.
                    boolean newRequirementsVisibility = !dataContainer.isShowRequirements();
                    dataContainer.setShowRequirements(newRequirementsVisibility);

                    if (!newRequirementsVisibility)
                        toolbarItems.clearItem(PlannerToolbarItemsAdapter.SHOW_REQUIREMENTS);
                    else
                        toolbarItems.selectItem(PlannerToolbarItemsAdapter.SHOW_REQUIREMENTS);
                    break;
                case PlannerToolbarItemsAdapter.UNDO:
                    // undo returns false when the engine has no step to undo, which is reported
                    // with a toast.
                    if (!stepEngine.undo())
                    {
                        Toast.makeText(getContext(), R.string.planner_no_step_can_be_undone, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PlannerToolbarItemsAdapter.SHOW_OPERATIONS:
                    if (slidingOperationsLayer.isClosed())
                    {
                        closeOpenedLayers();
                        invalidatePreviousOperationsMenu(previousOperationsToolbar.getMenu());
                        slidingOperationsLayer.openLayer(true);
                    } else
                        slidingOperationsLayer.closeLayer(true);
                    break;
                case PlannerToolbarItemsAdapter.FILTER_ID:
                    if (slidingFilterLayer.isClosed())
                    {
                        closeOpenedLayers();
                        slidingFilterLayer.openLayer(true);
                    } else
                        slidingFilterLayer.closeLayer(true);
                    break;
                case PlannerToolbarItemsAdapter.PUBLISH_PERIODS:
                    if (slidingPublishLayer.isClosed())
                    {
                        closeOpenedLayers();
                        slidingPublishLayer.openLayer(true);
                    } else
                        slidingPublishLayer.closeLayer(true);
                    break;
                case PlannerToolbarItemsAdapter.EXECUTE:
                    // Execute does nothing without a running step, because prepareStepForApply
                    // reads the running step.
                    if (stepEngine.hasRunningStep())
                        applyCurrentStep();
                    break;
                case PlannerToolbarItemsAdapter.CREATE_ITEM:
                    // The selection state is read before cancelRunningStep, because cancelling
                    // clears the create highlight through clearSelections. Without that order
                    // create mode could never be toggled off.
                    boolean selectAnnotationsActionTagItem = toolbarItems.isItemSelected(PlannerToolbarItemsAdapter.CREATE_ITEM);

                    cancelRunningStep(true);

                    if (selectAnnotationsActionTagItem)
                        toolbarItems.clearItem(PlannerToolbarItemsAdapter.CREATE_ITEM);
                    else
                        toolbarItems.selectItem(PlannerToolbarItemsAdapter.CREATE_ITEM);
                    break;
                case PlannerToolbarItemsAdapter.MOVE_DAY:
                    tryStartStep(PlannerToolbarItemsAdapter.MOVE_DAY, StepHelper.MOVE_DAY_HELPER);
                    break;
                case PlannerToolbarItemsAdapter.COPY_DAY:
                    tryStartStep(PlannerToolbarItemsAdapter.COPY_DAY, StepHelper.COPY_DAY_HELPER);
                    break;
                case PlannerToolbarItemsAdapter.DELETE_DAY:
                    tryStartStep(PlannerToolbarItemsAdapter.DELETE_DAY, StepHelper.DELETE_DAY_HELPER);
                    break;
                case PlannerToolbarItemsAdapter.MOVE_ITEMS:
                    tryStartStep(PlannerToolbarItemsAdapter.MOVE_ITEMS, StepHelper.MOVE_ITEMS_HELPER);
                    break;
                case PlannerToolbarItemsAdapter.COPY_ITEMS:
                    tryStartStep(PlannerToolbarItemsAdapter.COPY_ITEMS, StepHelper.COPY_ITEMS_HELPER);
                    break;
                case PlannerToolbarItemsAdapter.DELETE_ITEMS:
                    tryStartStep(PlannerToolbarItemsAdapter.DELETE_ITEMS, StepHelper.DELETE_ITEMS_HELPER);
                    break;
            }
        }
    };

    /**
     * Handles the engine's results for steps applied by the user. An apply or rollback updates the
     * grid by removing every grid item in stepResultItems, then adding every grid item in
     * originalItemsReferences; entries that are not grid items are skipped. Errors are shown in a
     * message dialog and the step is cancelled with a UI rollback.
     */
    private class StepApplyCallback implements StepHelper.ApplyCallback
    {
        @Override
        public void onStepApplied(Step step, List<IStepObject> stepResultItems, List<IStepObject> originalItemsReferences)
        {
            if (stepResultItems != null)
            {
                for (IStepObject si : stepResultItems)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.removeItem((IHRSchdGridItem) si);
                }
            }
            if (originalItemsReferences != null)
            {
                for (IStepObject si : originalItemsReferences)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.addItem((IHRSchdGridItem) si);
                }
            }
            // Panels are closed and the step pushed onto the undo stack before the running step is
            // cleared. Cancelling passes false because the container was already patched above.
            closeOpenedLayers();
            stepEngine.addLastToUndoableStack();
            cancelRunningStep(false);

            Toast.makeText(getContext(),R.string.planner_apply_step_succeeded, Toast.LENGTH_SHORT).show();
        }

        /**
         * The step needs user options. A confirm applies the running step again, and a cancel
         * discards it and closes the panels.
         */
        @Override
        public void onStepNeedOptions(Step step, errorInfo errorInfo)
        {
            StepOptionsChecker.checkStepOptions(step, getContext(),new StepOptionsChecker.OnOptionCheckedListener() {
                @Override
                public void onStepConfirmed(Step step) {
                    applyCurrentStep();
                }

                @Override
                public void onStepCancel(Step step) {
                    cancelRunningStep(true);
                    closeOpenedLayers();
                }
            });
        }

        @Override
        public void onStepRollback(Step step, List<IStepObject> stepResultItems,
                                   List<IStepObject> originalItemsReferences)
        {
            if (stepResultItems != null)
            {
                for (IStepObject si : stepResultItems)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.removeItem((IHRSchdGridItem) si);
                }
            }
            if (originalItemsReferences != null)
            {
                for (IStepObject si : originalItemsReferences)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.addItem((IHRSchdGridItem) si);
                }
            }
            closeOpenedLayers();
            // A rollback undoes the undo-stack push and removes the step from the current
            // operation, so the step is no longer sent.
            stepEngine.removeLastFromUndoableStack();
            stepEngine.removeStepFromOperation(step);
            cancelRunningStep(false);

            Toast.makeText(getContext(),R.string.planner_rollback_step_succeeded, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStepApplyError(errorInfo errorInfo)
        {
            GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment
                    .newInstance(getContext().getString(R.string.planner_apply_step_error), errorInfo.toString(getContext()));
            dialogFragment.show(getChildFragmentManager(), ERROR_MESSAGE);
            cancelRunningStep(true);
        }

        @Override
        public void onStepRollbackError(errorInfo errorInfo)
        {
            GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment
                    .newInstance(getContext().getString(R.string.planner_apply_step_error), errorInfo.toString(getContext()));
            dialogFragment.show(getChildFragmentManager(), ERROR_MESSAGE);
            cancelRunningStep(true);
        }
    }

    /**
     * Result handler for re-executed steps. It patches the container like its parent but keeps
     * panels open and adds nothing to the undo stack, since the step came from a stored operation.
     * Other results use the parent's handling.
     */
    private class StepReapplyCallback extends StepApplyCallback
    {
        @Override
        public void onStepApplied(Step step, List<IStepObject> stepResultItems,
                                  List<IStepObject> originalItemsReferences)
        {
            if (stepResultItems != null)
            {
                for (IStepObject si : stepResultItems)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.removeItem((IHRSchdGridItem) si);
                }
            }
            if (originalItemsReferences != null)
            {
                for (IStepObject si : originalItemsReferences)
                {
                    if (si instanceof IHRSchdGridItem)
                        dataContainer.addItem((IHRSchdGridItem) si);
                }
            }

            cancelRunningStep(false);

            Toast.makeText(getContext(),R.string.planner_apply_step_succeeded, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels every step in the engine and clears selections. forceUIRollback is true when the
     * grid still shows unapplied changes, and false from callbacks that have already patched the
     * container.
     */
    private void cancelRunningStep(boolean forceUIRollback)
    {
        stepEngine.cancelAllSteps(forceUIRollback);
        clearSelections();
    }

    /**
     * Closes whichever panels are open. Closing an editor panel fires its onClosed listener, which
     * cancels the running step.
     */
    private void closeOpenedLayers()
    {
        if (slidingOperationsLayer.isOpened())
            slidingOperationsLayer.closeLayer(true);
        if (slidingFilterLayer.isOpened())
            slidingFilterLayer.closeLayer(true);
        if (slidingCreateNewActivityLayer.isOpened())
            slidingCreateNewActivityLayer.closeLayer(true);
        if (slidingEditActivityLayer.isOpened())
            slidingEditActivityLayer.closeLayer(true);
        if (slidingCreateNewShiftLayer.isOpened())
            slidingCreateNewShiftLayer.closeLayer(true);
        if (slidingCreateNewJustificationLayer.isOpened())
            slidingCreateNewJustificationLayer.closeLayer(true);
        if (slidingPublishLayer.isOpened())
            slidingPublishLayer.closeLayer(true);
    }

    /**
     * Copies the editor input into the running step and starts the apply. If the editor input is
     * invalid, the error is shown and the step keeps running, so the user can correct it.
     */
    private void applyCurrentStep()
    {
        errorInfo errorInfo = new errorInfo();

        if (prepareStepForApply(errorInfo))
        {
            stepEngine.apply();
        } else
        {
            Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    // Prepare the step (get data from views to user inputted data)
    private boolean prepareStepForApply(errorInfo errorInfo)
    {
        boolean prepared = true;
        switch (stepEngine.getRunningStep().getStepHelperType())
        {
            case StepHelper.CREATE_ACTIVITY_ITEM_HELPER:
                createNewPlanningActivityView.restoreStep();
                prepared = prepared && createNewPlanningActivityView.prepareStepForSave(errorInfo);
                break;

            case StepHelper.EDIT_ITEM_HELPER:
                editPlanningActivityView.restoreStep();
                prepared = prepared && editPlanningActivityView.prepareStepForSave(errorInfo);
                break;

            case StepHelper.CREATE_SHIFT_ITEM_HELPER:
                createNewPlanningShiftView.restoreStep();
                prepared = prepared && createNewPlanningShiftView.prepareStepForSave(errorInfo);
                break;

            case StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER:
                createNewJustificationView.restoreStep();
                prepared = prepared && createNewJustificationView.prepareStepForSave(errorInfo);
                break;

            default:
                break;
        }

        return prepared;
    }

    /**
     * Confirmation dialog with apply, discard and cancel buttons. The listener is kept only in a
     * field, so each button checks it for null before calling it; the neutral button has no
     * handler and only closes the dialog.
     */
    public static class ApplyDiscardStepDialogFragment extends DialogFragment
    {
        public interface ApplyDiscardListener
        {
            void onApplyChanges();

            void onDiscardChanges();
        }

        private ApplyDiscardListener applyDiscardListener;

        public ApplyDiscardStepDialogFragment()
        {
        }

        public void setApplyDiscardListener(ApplyDiscardListener listener)
        {
            this.applyDiscardListener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.planner_pending_changes);
            builder.setMessage(R.string.planner_pending_changes_message);
            builder.setPositiveButton(R.string.planner_apply_changes, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (applyDiscardListener != null)
                        applyDiscardListener.onApplyChanges();
                }
            });

            builder.setNegativeButton(R.string.planner_discard_changes, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (applyDiscardListener != null)
                        applyDiscardListener.onDiscardChanges();
                }
            });

            builder.setNeutralButton(android.R.string.cancel, null);

            return builder.create();
        }
    }

    /**
     * Tracks the leading date while scrolling. When the first visible column's date differs from
     * currentDate, it updates the field, passes the next day and the visible row span to the
     * adapter, and notifies the host. Scrolling within one column changes nothing.
     */
    private class OnGridScrollListener implements ZTableView.OnScrollListener
    {
        @Override
        public void onGridScrolled(ZTableView.GridInfo gridInfo)
        {
            // While the last visible column index is 0 the update is skipped, so a grid showing
            // only its first column never changes currentDate.
            if (gridInfo.lastVisibleColumn == 0)
                return;

            IHRDate date = dataContainer.getDateHeader(gridInfo.firstVisibleColumn);
            if (date != null && !date.isSameDate(currentDate))
            {
                currentDate = date;

                tableAdapter.setCurrentDate(currentDate.addDays(1), gridInfo.firstVisibleRow,
                        gridInfo.lastVisibleRow, getContext());
                if (onDateChangedListener != null)
                    onDateChangedListener.onDateChanged(currentDate);
            }
        }
    }

    /**
     * Loads the user's stored operations and prepares each of their steps in the engine on the
     * background thread. On the main thread it fills the operations list and scrolls to the first
     * operation with errors, then checks the last operation. For example, with three operations
     * where the second has errors it scrolls to index 1; with none it uses 3, the list size.
     */
    private class LoadOperationsTask extends AsyncObservableTask<Void, Void, List<Operation>>
    {
        private boolean reloadDataIfError;

        public void setReloadDataIfError(boolean reloadDataIfError)
        {
            this.reloadDataIfError = reloadDataIfError;
        }

        public LoadOperationsTask()
        {
        }

        @Override
        protected List<Operation> doInBackground(Void... voids)
        {
            errorInfo errorInfo = new errorInfo();
            List<Operation> operations = Operation.list(1, loggedUser.getUserId(), errorInfo);
            for (Operation op : operations)
            {
                for (Step step : op.getSteps())
                {
                    // Every step is prepared before the list is shown, so the adapter and later
                    // re-execution receive steps the engine has set up.
                    stepEngine.prepareStep(step);
                }
            }
            return operations;
        }

        @Override
        protected void onPostExecute(List<Operation> operations)
        {
            super.onPostExecute(operations);

            int firstErrorIndex = operations.size();
            for (int i = 0; i < operations.size(); i++)
            {
                if (operations.get(i).statusErrors())
                {
                    // First error operation
                    firstErrorIndex = i;
                    break;
                }
            }

            // The step listener is set before the adapter is attached, so actions on the list rows
            // have a handler from the first row shown.
            operationsStepsAdapter.setOperations(operations);
            operationsStepsAdapter.setOnStepActionListener(new ListStepOperationListener());
            invalidatePreviousOperationsMenu(previousOperationsToolbar.getMenu());

            operationsView.setAdapter(operationsStepsAdapter);
            operationsView.scrollToPosition(firstErrorIndex);

            checkLastOperation(reloadDataIfError);
        }
    }

    /**
     * Handles actions on steps of stored operations. Cancel removes the step from its original
     * operation. Fix-options and reapply follow the same pattern: clone the step, move the clone
     * into the current operation and re-run it through stepReapplyCallback. A step-list change
     * updates the reapply-all item.
     */
    private class ListStepOperationListener implements ExpandableOperationsStepsAdapter.OnStepActionListener
    {
        @Override
        public void onCancelStep(Step step)
        {
            stepEngine.removeStepFromOriginalOperation(step);
        }

        @Override
        public void onFixStepOptions(Step step)
        {
            StepOptionsChecker.checkStepOptions(step, getContext(),new StepOptionsChecker.OnOptionCheckedListener()
            {
                @Override
                public void onStepConfirmed(Step step)
                {
                    // The confirmed step is cloned rather than re-run, so the stored original can
                    // be removed from its operation while the clone joins the current one.
                    Step newStep = StepsFactory.factoryStepCloningValues(step);
                    stepEngine.removeStepFromOriginalOperation(step);
                    stepEngine.addStepToCurrentOperation(newStep);

                    ReapplyStepTask reapplyStepTask = new ReapplyStepTask();
                    reapplyStepTask.setCallback(stepReapplyCallback);
                    reapplyStepTask.execute(newStep);
                }

                @Override
                public void onStepCancel(Step step)
                {
                }
            });
        }

        @Override
        public void onReapplyStep(Step step)
        {
        	// Istanzia il nuovo step che sarà rieseguito
            Step newStep = StepsFactory.factoryStepCloningValues(step);
            stepEngine.removeStepFromOriginalOperation(step);
            stepEngine.addStepToCurrentOperation(newStep);

            ReapplyStepTask reapplyStepTask = new ReapplyStepTask();
            reapplyStepTask.setCallback(stepReapplyCallback);
            reapplyStepTask.execute(newStep);
        }

        @Override
        public void onStepsChanged()
        {
            invalidatePreviousOperationsMenu(previousOperationsToolbar.getMenu());
        }
    }

    /**
     * Dialog that lists the loaded persons, filtered by a search box, for assigning a requirement.
     * Tapping a person reports that person's employee ident and dismisses the dialog. Back or a
     * tap outside reports onCanceled instead. setRequirement and setPersons must be called before
     * show, because onCreateDialog reads both.
     */
    public static class AssignToEmployeeDialogFragment extends DialogFragment
    {
        private HRPlanningGridActivity requirement;
        private List<IHRPersonInfo> persons;
        private AssignToEmployeeDialogFragment.OnAssignedToEmployeeListener onAssignedToEmployeeListener;

        public interface OnAssignedToEmployeeListener
        {
            void onAssignedToEmployee(IHREmpIdent person);

            void onCanceled();
        }

        public AssignToEmployeeDialogFragment()
        {
        }

        public void setRequirement(HRPlanningGridActivity requirement)
        {
            this.requirement = requirement;
        }

        public void setOnAssignedToEmployeeListener(AssignToEmployeeDialogFragment.OnAssignedToEmployeeListener listener)
        {
            this.onAssignedToEmployeeListener = listener;
        }

        public void setPersons(List<IHRPersonInfo> persons)
        {
            this.persons = persons;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            final PersonAdapter adapter = new PersonAdapter(getContext(),
                    android.R.layout.simple_list_item_1, persons);

            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_planner_dialog_requirement_to_person, null, false);
            SearchView searchView = v.findViewById(R.id.search_view);
            searchView.setQueryHint(getContext().getString(R.string.planner_search_person_hint));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String s)
                {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s)
                {
                    adapter.getFilter().filter(s);
                    return true;
                }
            });

            // The title is built from the requirement's title and start date, so a null
            // requirement fails here.
            builder.setTitle(String.format
                    (getContext().getString(R.string.planner_assign_requirement_to_employee),
                            requirement.getGridItemTitle(getContext()), requirement.getGridStartDate().toShortString()));

            ListView listView = v.findViewById(R.id.items_list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (onAssignedToEmployeeListener != null)
                        onAssignedToEmployeeListener.onAssignedToEmployee(adapter.getItem(position).getEmpInfo().getEmpIdent());
                    dismiss();
                }
            });

            builder.setView(v);

            return builder.create();
        }

        /**
         * Runs only when the dialog is cancelled, not after dismiss following a selection, so the
         * fragment's listener never receives both a choice and a cancel.
         */
        @Override
        public void onCancel(@NonNull DialogInterface dialog)
        {
            super.onCancel(dialog);
            if (onAssignedToEmployeeListener != null)
                onAssignedToEmployeeListener.onCanceled();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        }

        /**
         * Adapter whose rows follow the search. ZFilter is set to split the query on spaces and to
         * put start-of-text matches first; its result replaces objects, and getCount, getItem and
         * getView all read objects. The list passed to the parent constructor stays as the full
         * set.
         */
        private class PersonAdapter extends ArrayAdapter<IHRPersonInfo>
        {
            private List<IHRPersonInfo> objects;
            private ZFilter<IHRPersonInfo> filter;

            PersonAdapter(@NonNull Context context, int resource,
                          @NonNull List<IHRPersonInfo> objects)
            {
                super(context, resource, objects);
                this.objects = objects;
                this.filter = new ZFilter<>();
                this.filter.getPolicy().setOrderStartMatchesBefore(true).setTokenizeConstraints(true).addTokenizer(" ");
                this.filter.setOriginalItems(this.objects);
                this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<IHRPersonInfo>()
                {
                    @Override
                    public void onItemsFiltered(List<IHRPersonInfo> items)
                    {
                        PersonAdapter.this.objects = items;
                        notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
            {
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);

                TextView title = convertView.findViewById(android.R.id.text1);

                // Rows with no person or no subject info keep whatever text the recycled view
                // held.
                IHRPersonInfo p = objects.get(position);

                if (p != null)
                {
                    IHRSbjInfo info = p.getSbjInfo();
                    if (info != null)
                        title.setText(info.getFriendlyFullName(getContext()));
                }

                return convertView;
            }

            @Override
            public Filter getFilter()
            {
                return filter;
            }

            @Override
            public int getCount()
            {
                return objects.size();
            }

            @Override
            public IHRPersonInfo getItem(int position)
            {
                return objects.get(position);
            }
        }
    }

    /**
     * Dialog that lists the requirements of one date for one employee, with a search box. A
     * selection reports the requirement and dismisses the dialog, and back or a tap outside
     * reports onCanceled. setRequirements, setPersonInfo and setDate must be called before show,
     * because the title and list read them.
     */
    public static class AddFromRequirementDialogFragment extends DialogFragment
    {
        private List<HRPlanningGridActivity> requirements;
        private AddFromRequirementDialogFragment.OnAssignedFromRequirementListener onAssignedFromRequirementListener;
        private IHRPersonInfo personInfo;
        private IHRDate date;

        public interface OnAssignedFromRequirementListener
        {
            void onAssignedFromRequirement(HRPlanningGridActivity requirement);

            void onCanceled();
        }

        public AddFromRequirementDialogFragment()
        {
        }

        public void setRequirements(List<HRPlanningGridActivity> requirements)
        {
            this.requirements = requirements;
        }

        public void setPersonInfo(IHRPersonInfo personInfo)
        {
            this.personInfo = personInfo;
        }

        public void setDate(IHRDate date)
        {
            this.date = date;
        }

        public void setOnAssignedFromRequirementListener(AddFromRequirementDialogFragment.OnAssignedFromRequirementListener listener)
        {
            this.onAssignedFromRequirementListener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            final RequirementAdapter adapter = new RequirementAdapter(getContext(),
                    android.R.layout.simple_list_item_2, requirements);

            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_planner_dialog_requirement_to_person, null, false);
            SearchView searchView = v.findViewById(R.id.search_view);
            // Keeps the search field expanded so the user can type right away.
            searchView.setIconifiedByDefault(false);
            searchView.setQueryHint(getContext().getString(R.string.planner_search_requirement_hint));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String s)
                {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s)
                {
                    adapter.getFilter().filter(s);
                    return true;
                }
            });

            builder.setTitle(String.format
                    (getContext().getString(R.string.planner_assign_from_requirement), personInfo.getSbjInfo().getFriendlyFullName(getContext()), date.toShortString()));

            ListView listView = v.findViewById(R.id.items_list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (onAssignedFromRequirementListener != null)
                        onAssignedFromRequirementListener.onAssignedFromRequirement(adapter.getItem(position));
                    dismiss();
                }
            });

            builder.setView(v);

            return builder.create();
        }

        /**
         * The keyboard is hidden before the super call, while the dialog window can still give a
         * window token, and before the listener cancels the step.
         */
        @Override
        public void onCancel(@NonNull DialogInterface dialog)
        {
            hideInputSoftKeyboard();
            super.onCancel(dialog);
            if (onAssignedFromRequirementListener != null)
                onAssignedFromRequirementListener.onCanceled();
        }

        @Override
        public void dismiss()
        {
            hideInputSoftKeyboard();
            super.dismiss();
        }

        /**
         * Hides the keyboard through the dialog window's token. Each reference in the chain is
         * checked, so calls made before the dialog exists or after its window is gone do nothing.
         */
        private void hideInputSoftKeyboard()
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && getDialog() != null && getDialog().getWindow() != null)
            {
                inputMethodManager.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        /**
         * Requirement adapter with the same filtering design as PersonAdapter: the filter result
         * replaces objects, which drives the count, the items and the rows.
         */
        private class RequirementAdapter extends ArrayAdapter<HRPlanningGridActivity>
        {
            private List<HRPlanningGridActivity> objects;
            private ZFilter<HRPlanningGridActivity> filter;

            RequirementAdapter(@NonNull Context context, int resource,
                          @NonNull List<HRPlanningGridActivity> objects)
            {
                super(context, resource, objects);
                this.objects = objects;
                this.filter = new ZFilter<>();
                this.filter.getPolicy().setOrderStartMatchesBefore(true).setTokenizeConstraints(true).addTokenizer(" ");
                this.filter.setOriginalItems(this.objects);
                this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRPlanningGridActivity>()
                {
                    @Override
                    public void onItemsFiltered(List<HRPlanningGridActivity> items)
                    {
                        RequirementAdapter.this.objects = items;
                        notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
            {
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);

                TextView title = convertView.findViewById(android.R.id.text1);
                TextView subtitle = convertView.findViewById(android.R.id.text2);

                HRPlanningGridActivity requirement = objects.get(position);

                if (requirement != null)
                {
                    title.setText(requirement.getGridItemTitle(getContext()));
                    // The subtitle joins the requirement's start and end times with a hyphen, each
                    // in its short string form.
                    subtitle.setText(String.format("%1$s-%2$s", requirement.getGridStartTime().toShortString(),
                            requirement.getGridEndTime().toShortString()));
                }

                return convertView;
            }

            @Override
            public Filter getFilter()
            {
                return filter;
            }

            @Override
            public int getCount()
            {
                return objects.size();
            }

            @Override
            public HRPlanningGridActivity getItem(int position)
            {
                return objects.get(position);
            }
        }
    }
}
