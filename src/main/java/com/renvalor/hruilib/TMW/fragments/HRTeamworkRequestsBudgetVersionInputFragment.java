/*
 * A full-screen dialog for entering budget template rows for one entity tuple of a budget request,
 * in a monthly, weekly or daily layout. A tuple arrives in one of three ways: it is preset through
 * setSelectedTuple or setDataSet, or the user picks it in an external activity and then presses
 * insert. loadDataInputGrid then fetches any stored budget in the background, builds the matching
 * data set and grid adapter, and locks the header. Cell taps open an overlay EditText and an input
 * panel over the cell, or date pickers for the row's range; all edits go into the shared data set.
 * saveData replaces the tuple's stored detail rows with the data set, notifies the listener and
 * closes the dialog.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HRBudgetTMWLister;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter_Daily;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter_Monthly;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter_Weekly;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Daily;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Monthly;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Weekly;
import com.renvalor.hruilib.TMW.dialogs.HRAddProcessToRequestDialogFragment;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkRequestDatePickerDialog;
import com.renvalor.hruilib.TMW.views.GenericFilterTextView;
import com.renvalor.hruilib.TMW.views.TMWBudgetInputPanel;
import com.renvalor.hruilib.TMW.views.TMWBudgetInputTemplateGridView;
import com.renvalor.hruilib.TMW.views.TMWInputFragmentLayout;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.fonticon.FontIconDrawable;
import com.renvalor.zcontrolslib.pickers.DatePickerDialogFragment;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialog to manage the eventual alteration of a prefilled tuple and the budget's detail updating 
 */
@SuppressWarnings("UnusedDeclaration")
public class HRTeamworkRequestsBudgetVersionInputFragment extends HRDialogFragment implements
		GenericFilterTextView.OnFilterClickListener, TMWBudgetInputPanel.OnBudgetInputPanelListener {
	
	/**
	 * Request code that onActivityResult checks to recognise the result of the tuple picker
	 * activity.
	 */
	private static final int TMW_RELATION_TUPLE_PICKER = 14369;
	private static final String REQUEST_BUDGET = "requestBudget";
	private static final String TMW_TUPLE_PICKER = "tuplePicker";
	/**
	 * Tag of the confirmation dialog shown when closing with pending modifications.
	 */
	private static final String UNSAVED_DATA_FRAGMENT_TAG = "unsavedDataFragment";
	/**
	 * Shared tag for both the monthly range picker and the plain date picker opened by
	 * openRangePicker.
	 */
	private static final String WEEK_DATE_PICKER = "weekPicker";
	
	/**
	 * Set when the dialog opened without a tuple; it lets the insert action trigger the first grid
	 * load and makes that load add an empty starter row.
	 */
	private boolean firstTimeInput = false;
	
	/**
	 * Overlay editor that editTemplateCell positions exactly over the cell being edited and hands
	 * to the input panel.
	 */
	private EditText etCell;
	private GenericFilterTextView inputTuple;
	private Spinner inputTemplate;
	private CheckBox cbHoliday;
	private CheckBox cbExtendLastTemplate;
	private TMWBudgetInputTemplateGridView inputDataGrid;
	private TeamworkBudgetInputTemplateDataGridAdapter adapter;
	private TMWBudgetInputPanel budgetInputPanel;
	private TMWInputFragmentLayout layoutContainer;
	private Toolbar toolbar;
	
	/**
	 * Tuples already present on the caller's grid; loadFilterList removes them from the prefilled
	 * tuple list.
	 */
	private List<HREntitiesTupleTMW> currentTupleOnGrid;
	
	/**
	 * Null until the grid is loaded. Most actions check it to decide between the first-load path
	 * and editing existing rows.
	 */
	private TeamworkBudgetInputDataSet dataSet;
	private HRRequestTMW_Budget request;
	/**
	 * The tuple whose budget rows are edited, saved and deleted before each save.
	 */
	private HREntitiesTupleTMW selectedTuple;
	/**
	 * Chosen layout; it selects the adapter and data set type, which checkboxes are visible, and
	 * which date picker is used.
	 */
	private HREventWindow selectedTemplate;
	private HRModuleConfigGTL_TMW config;
	private FilterLists filterLists;
    
	/**
	 * Also used as the header row height. Daily mode subtracts it from the grid height before
	 * dividing the rest into rows.
	 */
	private int defaultGridCellHeight = 70;
	/**
	 * -1 means no override; initDataGrid then uses defaultGridCellHeight.
	 */
	private int customGridCellHeight = -1;
	/**
	 * Text shown in the tuple filter field, built in loadDataInputGrid or copied from a preset
	 * data set.
	 */
	private String tupleDescription;
	/**
	 * Receives the data set after a successful save.
	 */
	private OnUpdateTemplateListener listener;

	private boolean isPostponed;
    private boolean isSundayAsHoliday;
    
    /**
     * The request is passed as a parcelable argument so onCreate can read it back after the
     * fragment is recreated.
     */
    public static HRTeamworkRequestsBudgetVersionInputFragment newInstance(HRRequestTMW_Budget request) {
        HRTeamworkRequestsBudgetVersionInputFragment fragment = new HRTeamworkRequestsBudgetVersionInputFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable(REQUEST_BUDGET, request);
		fragment.setArguments(arguments);
        return fragment;
    }

	public void setSelectedTuple(HREntitiesTupleTMW tuple) {
		this.selectedTuple = tuple;
	}
    
    /**
     * Presetting a data set also sets selectedTuple, so onViewCreated loads the grid straight
     * away. It also makes loadDataInputGrid skip the fetch and reuse this set's flags and
     * template.
     */
    public void setDataSet(TeamworkBudgetInputDataSet dataSet) {
	    this.dataSet = dataSet;
	    if (dataSet != null) {
		    this.selectedTuple = this.dataSet.getMainTuple();
		    this.tupleDescription = this.dataSet.getMainTuple().getTupleDescription();
		    this.isPostponed = this.dataSet.isPostponed();
		    this.isSundayAsHoliday = this.dataSet.isSundayAsHoliday();
		    this.selectedTemplate = this.dataSet.getTemplateModel();
	    }
    }

    /**
     * Must be called before the view is created, because loadFilterList reads the list in its
     * background step.
     */
    public void setCurrentTupleList(List<HREntitiesTupleTMW> currentTupleList) {
        this.currentTupleOnGrid = currentTupleList;
    }

	/**
	 * Widens the dialog window to fill the screen in both directions before the normal resume
	 * runs.
	 */
	@Override
	public void onResume() {
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes(params);
		super.onResume();
	}

	/**
	 * Saved state takes precedence over the arguments, so the copy of the request written by
	 * onSaveInstanceState wins after recreation.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    if (savedInstanceState != null) {
		    request = savedInstanceState.getParcelable(REQUEST_BUDGET);
	    } else {
		    if (getArguments() != null) {
			    request = getArguments().getParcelable(REQUEST_BUDGET);
		    }
	    }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(REQUEST_BUDGET, request);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teamwork_request_budget_version_detail_input, container, false);
	    
	    // The dialog cannot be dismissed by back or outside touch; closing goes through the
	    // toolbar close item, which can ask for confirmation.
	    setCancelable(false);
	    
	    toolbar = (Toolbar) rootView.findViewById(R.id.budget_input_template_toolbar);
	    toolbar.setTitle(getString(R.string.teamwork_budget_version_detail_input_title));
	    
	    toolbar.inflateMenu(R.menu.menu_teamwork_input_template);

	    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
		    @Override
		    public boolean onMenuItemClick(MenuItem item) {
			    boolean handled = true;
			    // Save only runs when there is a current item with a complete date range. With no
			    // data set or no current item, save simply closes the dialog.
			    if (item.getItemId() == R.id.teamwork_input_template_save) {
				    if (dataSet != null && dataSet.getCurrentItem() != null) {
					    if (!dataSet.getCurrentItem().hasDateRangeSet()) {
						    GenericMessageDialogFragment.newInstance(getContext().getString(R.string.error), getResources().getString(R.string.date_range_not_consistent_error)).show(getChildFragmentManager(), "errorDialog");
					    } else {
						    saveData();
					    }
				    } else {
					    getDialog().dismiss();
				    }
			    } else if (item.getItemId() == R.id.teamwork_input_template_insert) {
				    // After the grid exists, insert appends an empty row. Before that, insert acts
				    // as the load trigger once a tuple has been picked in first-time mode.
				    if (dataSet != null && dataSet.canAddEmptyRow()) {
					    dataSet.addEmptyRow(request, selectedTuple);
					    inputDataGrid.invalidateRowsColumns();
				    } else if (firstTimeInput && dataSet == null && selectedTuple != null) {
					    loadDataInputGrid();
				    }
			    } else if (item.getItemId() == R.id.teamwork_input_template_close_dialog) {
				    // The dialog is dismissed only on a positive answer; a negative answer leaves
				    // everything as it was.
				    if (dataSet != null && dataSet.hasPendingModification()) {
					    PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_arrears_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
					    fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
							@Override
						    public void onNegativeResponse() {
						    }
		
						    @Override
						    public void onPositiveResponse() {
							    getDialog().dismiss();
						    }
					    });
					    fragment.show(getChildFragmentManager(), UNSAVED_DATA_FRAGMENT_TAG);
				    } else {
					    getDialog().dismiss();
				    }
			    } else {
				    handled = false;
			    }
			    return handled;
		    }
	    });
	    
	    // The panel starts invisible and appears only when editTemplateCell shows it over a cell.
	    budgetInputPanel = (TMWBudgetInputPanel) rootView.findViewById(R.id.tmw_budget_input_panel);
	    budgetInputPanel.setOnBudgetInputPanelListener(this);
	    budgetInputPanel.setVisibility(View.INVISIBLE);
	    
	    layoutContainer = (TMWInputFragmentLayout) rootView.findViewById(R.id.budget_versions_grid_container);
	    layoutContainer.setOnDispatchedEventListener(new TMWInputFragmentLayout.OnDispatchedEventListener() {
			@Override
		    public boolean intercept(MotionEvent event) {
			    boolean intercepted = false;
			    // A touch outside the open panel's rectangle closes the panel and clears the
			    // selection. Returning true consumes the touch, so it does not also select another
			    // cell.
			    if (budgetInputPanel.isOpen() && !budgetInputPanel.getRect().contains((int) event.getX(), (int) event.getY())) {
				    hideInputPanel();
				    dataSet.resetSelectedIndexes();
				    inputDataGrid.invalidate();
				    intercepted = true;
			    }
			    return intercepted;
		    }
	    });
	    
	    etCell = (EditText) rootView.findViewById(R.id.teamwork_input_edit_text);
	    
	    inputTemplate = (Spinner) rootView.findViewById(R.id.input_template);
	    inputTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			    // Template changes are only honoured before the grid is built; afterwards the
			    // layout is fixed by the loaded data set.
			    if (dataSet == null) {
				    selectedTemplate = getEventWindowFromPosition(position);
				    refreshInputView();
			    }
		    }
		
		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
	    });
	    inputTuple = (GenericFilterTextView) rootView.findViewById(R.id.input_tuple);
        
	    cbExtendLastTemplate = (CheckBox) rootView.findViewById(R.id.budget_input_extend_last_template);
	    
	    cbHoliday = (CheckBox) rootView.findViewById(R.id.budget_input_holiday);
	    
	    inputDataGrid = (TMWBudgetInputTemplateGridView) rootView.findViewById(R.id.budget_input_template_data_grid);
	    initDataGrid();
	    
	    return rootView;
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Module config for the TMW app, used later to look up the company config for tuple lists
		// and the picker intent.
		config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
		
		// Read-only requests lose the insert and save actions. Cell click handling is also left
		// unregistered below.
		if (!request.getAllowModify()) {
			toolbar.getMenu().findItem(R.id.teamwork_input_template_insert).setVisible(false);
			toolbar.getMenu().findItem(R.id.teamwork_input_template_save).setVisible(false);
		}
		
		// The spinner has no backing items; getCount fixes it at three rows, and each row's label
		// comes from getEventWindowFromPosition, for example position 1 shows Weekly.
		inputTemplate.setAdapter(new ArrayAdapter<HREventWindow>(getContext(), android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
				}
				
				((TextView) convertView.findViewById(android.R.id.text1)).setText(getEventWindowFromPosition(position).toString(getContext()));
				return convertView;
			}
			
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
				}
			    // The drop-down row is inflated from the drop-down layout and then filled by
			    // getView, which reuses the passed view.
			    return getView(position, convertView, parent);
		    }
			
			@Override
			public int getCount() {
				return 3;
			}
		});
		
		inputTuple.setFilterIcon(FontIconDrawable.inflate(getContext(), R.xml.ic_search));
		inputTuple.setOnFilterClick(this);
		
		// Without modify rights no cell listener is attached, so taps never open the editor or the
		// date pickers.
		if (request.getAllowModify()) {
			inputDataGrid.setOnCellClickListener(new TMWBudgetInputTemplateGridView.OnCellClickListener() {
				@Override
				public void onUpdateSelection(int row, int col) {
					// The adapter works in grid coordinates and the data set in its own
					// coordinates; adjustRowIndex and adjustColumnIndex convert between the two,
					// for example to skip the fixed header row.
					dataSet.setCurrentItem(adapter.getTemplateAt(row, col));
					dataSet.setCurrentRowIndex(dataSet.adjustRowIndex(row));
					dataSet.setCurrentColumnIndex(dataSet.adjustColumnIndex(col));
				}
				
				@Override
				public void onDateStartClick(IHRDate selectedDate) {
					dataSet.setStartDateSelected(true);
					openRangePicker(selectedDate);
				}
				
				@Override
				public void onDateEndClick(IHRDate selectedDate) {
					dataSet.setEndDateSelected(true);
					openRangePicker(selectedDate);
				}
				
				@Override
				public void onTemplateValueClick(int row, int col) {
					editTemplateCell(row, col);
				}
			});
		}
		// Pairs with the scroll branch of editTemplateCell. Once a scroll to a partly hidden row
		// ends, the edit is reopened at the data set's current grid position.
		inputDataGrid.setOnComputedScrollListener(new TMWBudgetInputTemplateGridView.OnComputedScrollListener() {
			@Override
			public void onEndScroll() {
				editTemplateCell(dataSet.getCurrentRowIndexOnGrid(), dataSet.getCurrentColumnIndexOnGrid());
			}
		});
		
		// Both checkboxes are only editable when the request allows changes. Ticking the holiday
		// box updates the data set at once once it exists.
		cbHoliday.setEnabled(request == null || request.getAllowModify());
		cbHoliday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataSet != null) {
					dataSet.setIsSundayAsHoliday(cbHoliday.isChecked());
				}
			}
		});
		
		cbExtendLastTemplate.setEnabled(request == null || request.getAllowModify());
		
		// A preset tuple loads the grid immediately. Otherwise the user must pick a tuple first,
		// and the prefilled tuple list is fetched in the background.
		if (selectedTuple != null) {
			loadDataInputGrid();
		} else {
			firstTimeInput = true;
			loadFilterList();
		}
	}
	
	/**
	 * Monthly shows the extend option and hides holiday; daily hides both; weekly and any other
	 * value show both.
	 */
	private void refreshInputView() {
		int holidayViewVisibility = View.VISIBLE;
		int extendLastTemplateVisibility = View.INVISIBLE;
		
		switch (selectedTemplate) {
			case Monthly:
				extendLastTemplateVisibility = View.VISIBLE;
				// falls through: the holiday option is hidden for monthly and daily templates
			case Daily:
				holidayViewVisibility = View.INVISIBLE;
				break;
			default:
				extendLastTemplateVisibility = View.VISIBLE;
				break;
		}
		
		cbExtendLastTemplate.setVisibility(extendLastTemplateVisibility);
		cbHoliday.setVisibility(holidayViewVisibility);
	}
	
	/**
	 * Builds the grid for selectedTuple. The fetch runs in the background; adapter and data set
	 * creation, header locking and binding run in onPostExecute on the UI thread.
	 */
	private void loadDataInputGrid() {
        final AsyncObservableTask<Void, Void, HRBudgetTMWLister.BudgetInputDataHolder> budgetTask = new AsyncObservableTask<Void, Void, HRBudgetTMWLister.BudgetInputDataHolder>() {
            @Override
            protected HRBudgetTMWLister.BudgetInputDataHolder doInBackground(Void... voids) {
				// A preset data set already holds the rows, so no fetch is made and onPostExecute
				// receives null.
				if (dataSet != null) {
					return null;
				}
				
                errorInfo info = new errorInfo();
	            // A failed fetch returns null, which onPostExecute treats as nothing to show when
	            // no data set exists.
	            HRBudgetTMWLister.BudgetInputDataHolder dataHolder = HRBudgetTMWLister.getBudgetByRequestTuple(request, selectedTuple, info);
	            if (!info.isAllOk()) {
		            return null;
	            }
	            StringBuilder tupleDescriptionBuilder = new StringBuilder();
				for (Map.Entry<Integer, IHREntityIdent> entry : selectedTuple.getIdentsMap().entrySet()) {
	                // The entity type of the request is left out of the description. For idents
	                // {1: Sales, 5: Project X} and an entity type code of 5, the text is just
	                // Sales.
	                if (entry.getKey().intValue() != request.getEntityTypeId().getHRcode()) {
		                tupleDescriptionBuilder.append(entry.getValue().getDescription()).append("\n");
	                }
                }
	            
	            // Entries are joined with newlines; trim removes the trailing one.
	            tupleDescription = tupleDescriptionBuilder.toString().trim();
				return dataHolder;
            }

            @Override
            protected void onPostExecute(HRBudgetTMWLister.BudgetInputDataHolder budgetInputDataHolder) {
                // A null holder here with an existing data set means the preset path, which still
                // goes on to bind the grid.
                super.onPostExecute(budgetInputDataHolder);
	            // A failed fetch leaves no data set, so the grid is not loaded.
	            if (budgetInputDataHolder == null && dataSet == null) {
		            return;
	            }
	            // The stored template type overrides the spinner choice. Flags come from stored
	            // data when rows exist; otherwise the user's current checkbox states are used.
	            if (budgetInputDataHolder != null) {
		            if (budgetInputDataHolder.getType() != null) {
			            selectedTemplate = budgetInputDataHolder.getType();
		            }
		            if (budgetInputDataHolder.getData().size() > 0) {
			            isSundayAsHoliday = budgetInputDataHolder.isSundayAsHoliday();
			            isPostponed = budgetInputDataHolder.isPostponed();
		            } else {
			            isPostponed = cbExtendLastTemplate.isChecked();
			            isSundayAsHoliday = cbHoliday.isChecked();
		            }
	            }
			    switch (selectedTemplate) {
			        case Daily:
			            adapter = new TeamworkBudgetInputTemplateDataGridAdapter_Daily();
			            if (dataSet == null) {
				            // When dataSet is null the holder is never null at this point, because
				            // the null-and-null case has already returned, so its holidays are
				            // available.
				            dataSet = new TeamworkBudgetInputDataSet_Daily(request.getRange(), budgetInputDataHolder.getHolidays());
			            }
			            // Daily rows share the grid height below the header. For a grid height of
			            // 670, (670 - 70) / 6 gives 100-pixel rows, while row 0 keeps the 70-pixel
			            // header height.
			            int availableHeight = inputDataGrid.getHeight() - defaultGridCellHeight;
			            customGridCellHeight = availableHeight / 6;
			            initDataGrid();
			            inputDataGrid.setRowHeight(0, defaultGridCellHeight);
			            inputDataGrid.setColWidth(0, 100);
			            break;
				    case Weekly:
					    adapter = new TeamworkBudgetInputTemplateDataGridAdapter_Weekly();
					    if (dataSet == null) {
						    dataSet = new TeamworkBudgetInputDataSet_Weekly(request.getRange(), request.getCompanyId());
					    }
					    break;
				    case Monthly:
					    adapter = new TeamworkBudgetInputTemplateDataGridAdapter_Monthly();
					    if (dataSet == null) {
						    dataSet = new TeamworkBudgetInputDataSet_Monthly(request.getRange());
					    }
					    break;
			        default:
			            break;
			    }
				// Any template other than the three above never assigns the adapter, so a first
				// load then binds nothing.
				if (adapter != null) {
					inputTemplate.setSelection(getSpinnerTemplatePositionFromEventWindow(selectedTemplate));
					inputTuple.setFilterValue(tupleDescription);
					cbExtendLastTemplate.setChecked(isPostponed);
					cbHoliday.setChecked(isSundayAsHoliday);
					enableHeader(false);
					// Stored rows are only copied in on the fetched path; a preset data set keeps
					// its own rows.
					if (budgetInputDataHolder != null) {
						dataSet.setData(budgetInputDataHolder.getData());
					}
					// The main tuple's description is rebuilt against the request's entity type
					// before it is handed to the data set.
					selectedTuple.buildTupleDescription(request.getEntityTypeId());
					dataSet.setMainTuple(selectedTuple);
					dataSet.setIsPostponed(isPostponed);
					dataSet.setIsSundayAsHoliday(isSundayAsHoliday);
					adapter.setDataSet(dataSet);
					inputDataGrid.setAdapter(adapter);
					// Row 0 stays fixed as the header while the other rows scroll.
					inputDataGrid.setFixedRow(1);
					refreshInputView();
					// The listener is never removed, so each layout pass recomputes row and column
					// sizes and redraws the grid.
					inputDataGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							inputDataGrid.invalidateRowsColumns();
							inputDataGrid.invalidate();
						}
					});
					// First-time entry has no rows yet, so an empty row is added for the user to
					// fill.
					if (firstTimeInput) {
						dataSet.addEmptyRow(request, selectedTuple);
						inputDataGrid.invalidateRowsColumns();
					}
				}
            }
        };
        registerAsyncTask(budgetTask);
        budgetTask.execute();
	}
	
	/**
	 * Positions 0, 1 and 2 map to Monthly, Weekly and Daily; any other position gives Unspecified.
	 * getSpinnerTemplatePositionFromEventWindow is the inverse mapping.
	 */
	private HREventWindow getEventWindowFromPosition(int pos) {
		HREventWindow result = HREventWindow.Unspecified;
		switch (pos) {
			case 0:
				result = HREventWindow.Monthly;
				break;
			case 1:
				result = HREventWindow.Weekly;
				break;
			case 2:
				result = HREventWindow.Daily;
				break;
			default:
				break;
		}
		return result;
	}
	
	/**
	 * Returns -1 for any template other than the three listed.
	 */
	private int getSpinnerTemplatePositionFromEventWindow(HREventWindow eventWindow) {
		int result = -1;
		switch (eventWindow) {
			case Monthly:
				result = 0;
				break;
			case Weekly:
				result = 1;
				break;
			case Daily:
				result = 2;
				break;
			default:
				break;
		}
		return result;
	}
	
    /**
     * cbHoliday is not touched here, so it stays usable after the header is locked.
     */
    private void enableHeader(boolean enabled) {
		enableView(inputTemplate, enabled);
	    inputTemplate.setEnabled(enabled);
	    enableView(inputTuple, enabled);
	    // The tuple picker listener is cleared whatever the argument is.
	    inputTuple.setOnFilterClick(null);
		enableView(cbExtendLastTemplate, enabled);
    }
	
	private static void enableView(View v, boolean enabled) {
	    v.setClickable(enabled);
	    v.setFocusable(enabled);
	    v.setFocusableInTouchMode(enabled);
    }

	/**
	 * Columns start 100 pixels wide and are stretched to the grid width by FIT_COLUMNS. Row height
	 * is the custom value when one is set, and the default otherwise.
	 */
	private void initDataGrid() {
		DataGridDecorator decorator = new DataGridDecorator();
		decorator.setBackgroundColor(Color.TRANSPARENT);
		decorator.setBorderWidth(getResources().getDimension(R.dimen.sheet_cell_border_width));
		decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
		
		int cellHeight = defaultGridCellHeight;
		if (customGridCellHeight != -1) {
			cellHeight = customGridCellHeight;
		}
		
		inputDataGrid.init(100, cellHeight, decorator);
		
		inputDataGrid.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_COLUMNS);
	}
	
	/**
	 * Advances to the next date cell after an entry; when moveToNextDate reports there is none,
	 * the panel closes.
	 */
	private void triggerNextDayCell() {
		if (dataSet.moveToNextDate()) {
			editTemplateCell(dataSet.getCurrentRowIndexOnGrid(), dataSet.getCurrentColumnIndexOnGrid());
		} else {
			hideInputPanel();
		}
	}
	
	/**
	 * Opens the cell editor at a grid position. If the row is only partly visible it scrolls there
	 * first, and the scroll listener calls back here when the scroll ends.
	 */
	private void editTemplateCell(int row, int col) {
		if (inputDataGrid.isRowFullVisible(row)) {
			Pair<Integer, Integer> cellSize = inputDataGrid.getCellSize(row, col);
			Pair<Integer, Integer> relativeCoord = inputDataGrid.getRelativeCellCoordinates(row, col);
			// The overlay EditText uses coordinates relative to the grid, placed below the header.
			// The panel is anchored with screen-layout coordinates offset by the grid's own left
			// and top.
			Pair<Integer, Integer> absCoord = new Pair<>(inputDataGrid.getLeft() + relativeCoord.first,
					inputDataGrid.getTop() + relativeCoord.second);
			RelativeLayout.LayoutParams absLayoutParams = new RelativeLayout.LayoutParams(cellSize.first, cellSize.second);
			absLayoutParams.addRule(RelativeLayout.BELOW, R.id.budget_input_template_header);
			absLayoutParams.leftMargin = relativeCoord.first;
			absLayoutParams.topMargin = relativeCoord.second;
			etCell.setLayoutParams(absLayoutParams);
			etCell.setVisibility(View.VISIBLE);
			etCell.invalidate();
			budgetInputPanel.setInputEditText(etCell, false);
			budgetInputPanel.show(layoutContainer, absCoord, cellSize, 3);
			// The current value is read through the data set's adjusted indices; an empty cell
			// clears the editor text.
			IHRInterval interval = dataSet.getTemplateValueAt(dataSet.adjustRowIndex(row), dataSet.adjustColumnIndex(col));
			if (interval != null) {
				etCell.setText(interval.toShortString());
			} else {
				etCell.setText(null);
			}
			// Only the edited cell's rectangle is redrawn so its selection state shows.
			Pair<Integer, Integer> invalidateCoordinates = inputDataGrid.getAbsoluteCellCoordinates(row, col);
			inputDataGrid.invalidate(invalidateCoordinates.first, invalidateCoordinates.second, cellSize.first, cellSize.second);
		} else {
			inputDataGrid.smoothScrollToRow(row, false);
		}
	}
	
	/**
	 * Clears the selection, hides both the panel and the overlay editor, and redraws the grid.
	 */
	private void hideInputPanel() {
		dataSet.resetSelectedIndexes();
		budgetInputPanel.hide();
		etCell.setVisibility(View.GONE);
		inputDataGrid.invalidate();
	}
	
	/**
	 * Monthly templates use a range picker bounded by the request range and snap the dates to
	 * month edges; the other templates use a single-date picker seeded with the tapped date.
	 */
	private void openRangePicker(IHRDate date) {
		switch (selectedTemplate) {
			case Monthly:
				HRTeamworkRequestDatePickerDialog dialog = HRTeamworkRequestDatePickerDialog.newInstance(false, request.getRange());
				dialog.setOnDateSelectedListener(new HRTeamworkRequestDatePickerDialog.OnDateSelectedListener() {
					@Override
					public void onClearFilter() {
					}
					
					@Override
					public void onSaveDialog(IHRDateRange range) {
						boolean needRedraw = false;
						// A new start is accepted only when it falls before the current end, or
						// when no end is set. Picking 15 March with an end of 30 June stores 1
						// March.
						if (dataSet.isStartDateSelected()) {
							if (dataSet.getCurrentItem().getDateRange().getEndDate() == null ||
									range.getStartDate().getFirstDayOfMonth().before(dataSet.getCurrentItem().getDateRange().getEndDate())) {
								IHRDate firstMonthDayDate = range.getStartDate().getFirstDayOfMonth();
								dataSet.getCurrentItem().setStartDate(firstMonthDayDate);
								needRedraw = true;
							}
						} else if (dataSet.isEndDateSelected()) {
							// A new end is snapped to the last day of its month and accepted only
							// when it falls after the current start.
							if (dataSet.getCurrentItem().getDateRange().getStartDate() == null ||
									range.getEndDate().getLastDayOfMonth().after(dataSet.getCurrentItem().getDateRange().getStartDate())) {
								IHRDate lastMonthDayDate = range.getEndDate().getLastDayOfMonth();
								dataSet.getCurrentItem().setEndDate(lastMonthDayDate);
								needRedraw = true;
							}
						}
						// The data set is notified whenever both ends are set, even if this pick
						// was rejected.
						if (dataSet.getCurrentItem().hasDateRangeSet()) {
							dataSet.triggerDateRangeChanged();
						}
						if (needRedraw) {
							inputDataGrid.invalidate();
						}
					}
				});
				// The monthly picker is shown on the activity's fragment manager, while the plain
				// picker below uses this fragment's manager.
				dialog.show(getActivity().getSupportFragmentManager(), WEEK_DATE_PICKER);
				break;
			default:
				DatePickerDialogFragment datePickerDialogFragment;
				if (date == null) {
					datePickerDialogFragment = new DatePickerDialogFragment();
				} else {
					datePickerDialogFragment = DatePickerDialogFragment.newInstance(date);
				}
				datePickerDialogFragment.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
					@Override
					public void onDateSet(IHRDate date) {
						boolean needRedraw = false;
						// The comparisons are strict, so a start equal to the current end, or an
						// end equal to the current start, is ignored.
						if (dataSet.isStartDateSelected()) {
							if (dataSet.getCurrentItem().getDateRange().getEndDate() == null || date.before(
									dataSet.getCurrentItem().getDateRange().getEndDate())) {
								dataSet.getCurrentItem().setStartDate(date);
								needRedraw = true;
							}
						} else if (dataSet.isEndDateSelected()) {
							if (dataSet.getCurrentItem().getDateRange().getStartDate() == null ||
									date.after(dataSet.getCurrentItem().getDateRange().getStartDate())) {
								dataSet.getCurrentItem().setEndDate(date);
								needRedraw = true;
							}
						}
						if (dataSet.getCurrentItem().hasDateRangeSet()) {
							dataSet.triggerDateRangeChanged();
						}
						if (needRedraw) {
							inputDataGrid.invalidate();
						}
					}
				});
				datePickerDialogFragment.show(getFragmentManager(), WEEK_DATE_PICKER);
				break;
		}
	}
	
	/**
	 * Saving replaces rather than merges: the tuple's existing detail rows are deleted, numbering
	 * resumes from the next free row number, and the data set writes its rows.
	 */
	private void saveData() {
        AsyncObservableTask<Void, Void, errorInfo> task = new AsyncObservableTask<Void, Void, errorInfo>() {
            DelayedProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = new DelayedProgressDialog(getContext());
                dialog.setMessage(getString(R.string.teamwork_budget_template_saving));
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected errorInfo doInBackground(Void... params) {
                errorInfo outInfo = new errorInfo();
                HRRequestBudgetDetailTMW requestBudgetDetail = new HRRequestBudgetDetailTMW();
	            requestBudgetDetail.setReqNumber(request.getReqNumber());
	            // The deletion and the row number query share one error info, so a failure in
	            // either one skips writing the rows.
	            requestBudgetDetail.deleteDetailByTuple(selectedTuple, outInfo);
	            int rowNumberSequencer = requestBudgetDetail.getNextRowNumber(outInfo);
				if (outInfo.isAllOk()) {
					dataSet.setNextRequestRowNumber(rowNumberSequencer);
					dataSet.fillWorkingTable(outInfo);
				}
                return outInfo;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);
                dialog.dismiss();
                // On failure the progress dialog closes but the input dialog stays open with its
                // data.
                if (errorInfo.isAllOk()) {
				    if (listener != null) {
					    listener.onUpdate(dataSet);
				    }
					getDialog().dismiss();
				}
            }
        };
        registerAsyncTask(task);
        task.execute();
	}
	
	/**
	 * Fetches the company's prefilled budget tuples for this request, minus those already on the
	 * caller's grid, each with a description built for the request's entity type.
	 */
	private void loadFilterList() {
        final AsyncObservableTask<Void, Void, FilterLists> task = new AsyncObservableTask<Void, Void, FilterLists>() {
            @Override
            protected FilterLists doInBackground(Void... params) {
                errorInfo info = new errorInfo();
                FilterLists lists = new FilterLists();
	            lists.tuple = HREntitiesTupleTMW.getAllPrefilledTupleByConfig(config.getCompanyConfigTMW(request.getCompanyId()), request, IHRFillingModeTMW.Mode.Budget, info);
	            // Tuples already listed in currentTupleOnGrid are removed, so the same tuple is
	            // not offered twice.
	            lists.tuple = HREntitiesTupleTMW.diff(lists.tuple, currentTupleOnGrid);
				for (HREntitiesTupleTMW t : lists.tuple) {
	                t.buildTupleDescription(request.getEntityTypeId());
                }
                return lists;
            }

            @Override
            protected void onPostExecute(FilterLists filterLists) {
                // The result is stored in the filterLists field on the UI thread.
                super.onPostExecute(HRTeamworkRequestsBudgetVersionInputFragment.this.filterLists);
                HRTeamworkRequestsBudgetVersionInputFragment.this.filterLists = filterLists;
            }
        };
        registerAsyncTask(task);
        task.execute();
	}
    
/*********** EVENTS ***************************************************************************************************/
	
	@Override
	public void onFilterClick(View editText, int viewId) {
		// Opens the tuple picker activity for this request; the company config decides whether
		// budgets may come from relations.
		HRCompanyConfigTMW config = this.config.getCompanyConfigTMW(request.getCompanyId());
		startActivityForResult(HRAddProcessToRequestDialogFragment.getIntentForBudget(getContext(), request, config.getAllowBudgetFromRelations()), TMW_RELATION_TUPLE_PICKER);
	}
	
	/**
	 * Only the first returned tuple is used. It becomes selectedTuple and is shown in the filter
	 * field, and the grid loads when the user presses insert.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TMW_RELATION_TUPLE_PICKER && resultCode == Activity.RESULT_OK) {
			Bundle selectedTupleBundle = data.getExtras();
			if (selectedTupleBundle != null) {
				ArrayList<HREntitiesTupleTMW> selectedTupleList = selectedTupleBundle.getParcelableArrayList("selectedTuple");
				if (selectedTupleList != null && selectedTupleList.size() > 0) {
					selectedTuple = selectedTupleList.get(0);
					selectedTuple.buildTupleDescription(request.getEntityTypeId());
					inputTuple.setFilterValue(selectedTuple.getTupleDescription());
				}
			}
		}
	}

	/**
	 * Panel save: stores a non-null interval in the current item, then closes the editor.
	 */
	@Override
	public void onSave(IHRInterval interval) {
		if (interval != null) {
			dataSet.updateIntervalOfCurrentItem(interval);
		}
		inputDataGrid.invalidate();
		hideInputPanel();
	}

	/**
	 * Panel enter: stores a non-null interval and moves straight on to the next date cell.
	 */
	@Override
	public void onEnter(IHRInterval interval) {
		if (interval != null) {
			dataSet.updateIntervalOfCurrentItem(interval);
		}
		triggerNextDayCell();
	}
	
	/**
	 *  Interfaces
	 */
	
	public void setOnUpdateTemplateListener(OnUpdateTemplateListener value) {
		listener = value;
	}
	
	/**
	 * Called by saveData with the written data set, just before the dialog is dismissed.
	 */
	public interface OnUpdateTemplateListener {
		void onUpdate(TeamworkBudgetInputDataSet dataSet);
	}
    
    /**
     * Helper class
     */
    private static class FilterLists {
        /**
         * Tuples offered for selection, filled by loadFilterList.
         */
        List<HREntitiesTupleTMW> tuple;
    }
}
