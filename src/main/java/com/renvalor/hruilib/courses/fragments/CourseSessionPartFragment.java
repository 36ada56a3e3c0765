/*
 * Shows one scheduled part of a course session with its learner list, and turns badge reads into
 * entry or exit stamps for those learners. The session part is handed in through
 * setCourseSessionPart, or restored from the memory bundle, before the view is built. loadData
 * then fetches a CourseSessionPartMgr in the background, and that result feeds the adapter, the
 * status filter, the controller view and the options menu. NFC and Bluetooth reads both go through
 * resolveBadge, then handleBadgeResolved, which picks a learner and a direction, and then
 * AddStampAsyncTask, which saves the stamp and refreshes that learner. The hosting activity
 * receives events by implementing the nested listener interfaces, and is asked to pause badge
 * discovery while a read or a dialog is in progress.
 */
package com.renvalor.hruilib.courses.fragments;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commonobjects.asynctask.NfcTagReaderTask;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.nfc.NfcTagManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.types.byref.BooleanByRef;
import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.courses.ICourseSessionPart;
import com.renvalor.hrobjects.ERM.HRBadgeResolver;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.courses.AdvanceCourseSessionPartTask;
import com.renvalor.hrobjects.courses.CourseLearnerSessionPart;
import com.renvalor.hrobjects.courses.CourseLister;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hrobjects.courses.CourseSessionPartStampSequencePolicy;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.courses.adapters.CourseLearnersAdapter;
import com.renvalor.hruilib.courses.dialogs.CoursePartDetailsDialog;
import com.renvalor.hruilib.courses.views.CollapsedToolbarView;
import com.renvalor.hruilib.courses.views.CollapsibleHeaderView;
import com.renvalor.hruilib.courses.views.CourseLearnersStatusFilterView;
import com.renvalor.hruilib.courses.views.SessionPartControllerView;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.tagdecoders.IBluetoothTagReader;
import com.renvalor.tagdecoders.ResolveBadgeHelper;
import com.renvalor.tagdecoders.TagDecoders;

import java.util.List;
import java.util.Locale;

/**
 * The three implemented interfaces let NFC discovery, NFC reading and Bluetooth reading results be
 * delivered to this fragment, which decides what stamp, if any, each read produces.
 */
public class CourseSessionPartFragment extends HRFragment
		implements
			NfcTagManager.OnNfcTagManagerTagDiscovered,
			NfcTagManager.OnNfcTagManagerTagReading,
			IBluetoothTagReader.OnTagReadingCompleted {

	private static final String TAG = "CourseSessionPartFragment";
	/**
	 * Key under which courseSessionPart is kept in the MemoryBundle; it is not written to the
	 * saved-state Bundle.
	 */
	private static final String SESSION_PART_TAG = "sessionPart";
	/**
	 * Keys for the two direction flags in the saved-state Bundle, read back in onCreate.
	 */
	private static final String ENTRY_ALLOWED_TAG = "entryAllowed";
	private static final String EXIT_ALLOWED_TAG = "exitAllowed";
	/**
	 * Also matched in onDialogFragmentRetrieved so a dialog restored after recreation gets this
	 * fragment's listeners again.
	 */
	private static final String GENERIC_MESSAGE_DIALOG_TAG = "genericMessageDialog";
	private static final String COURSE_PART_DETAILS_TAG = "coursePartDetailsTag";
	private static final String  CLOSE_SESSION_DIALOG_TAG= "closeSessionDialog";

	private SwipeRefreshLayout refreshLayout;
	private SessionPartControllerView sessionPartControllerView;
	private CourseLearnersStatusFilterView courseLearnersStatusFilterView;
	private SearchView nameFilterView;
	private RecyclerView learnersList;
	private CourseLearnersAdapter learnersAdapter;
	/**
	 * Must be set before onCreateView, because prepareCollapsibleHeader and setViewsVisibility
	 * read it without a null check.
	 */
	private CourseSessionPart courseSessionPart;
	private HRModuleConfigCourses configCourses;
	private CollapsibleHeaderView collapsibleHeaderView;
	private CollapsedToolbarView collapsedToolbarView;
	/**
	 * Stays null until the first loadCourseSessionList completes; the menu, the add-learner action
	 * and resolveBadge check for null before using it.
	 */
	private CourseSessionPartMgr courseSessionPartMgr;
	private OnCourseSessionLearnerSelectedListener onCourseSessionLearnerSelectedListener;
	private OnCourseSessionListRetrievedListener onCourseSessionListRetrievedListener;
	private OnChangeIgnoreDiscoveringListener onChangeIgnoreDiscoveringListener;
	private OnDownloadDataRequestedListener onDownloadDataRequestedListener;
	/**
	 * Built in onViewCreated and attached to every generic message dialog so that closing it ends
	 * the badge-discovery pause.
	 */
	private GenericMessageDialogFragment.OnCancelListener genericMessageDialogOnCancelListener;
	private GenericMessageDialogFragment.OnPositiveButtonClickedListener genericMessageDialogOnPositiveButtonClickedListener;

	/**
	 * Kept so that badge reads can be passed to its online search while it is visible, and so a
	 * reload can refresh its picture.
	 */
	private AddLearnerDialogFragment addLearnerDialogFragment;
	private OnBadgeStampAddedListener onBadgeStampAddedListener;
	private OnSessionPartStatusChangedListener onSessionPartStatusChangedListener;

    /**
     * No arguments are used for this; the caller sets the part directly after newInstance, and
     * onRestoreMemoryData sets it again after recreation.
     */
    public void setCourseSessionPart(CourseSessionPart courseSessionPart) {
        this.courseSessionPart = courseSessionPart;
    }

    /**
     * Set from the header's direction toggles and saved in the instance state; when both flags are
     * true, entry wins in the header and in the direction chosen for a badge.
     */
    private boolean entryAllowed;
	public boolean isEntryAllowed() {
		return entryAllowed;
	}

	private boolean exitAllowed;
	public boolean isExitAllowed() {
		return exitAllowed;
	}

	public CourseSessionPartFragment() {
	}

	/**
	 * Takes no arguments, so setCourseSessionPart has to follow before the fragment's view is
	 * created.
	 */
	public static CourseSessionPartFragment newInstance() {
		return new CourseSessionPartFragment();
	}

	/**
	 * Each listener is kept only if the context implements it; the others stay null, and each call
	 * site checks for null before use.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnCourseSessionLearnerSelectedListener) {
			onCourseSessionLearnerSelectedListener = (OnCourseSessionLearnerSelectedListener) context;
		}
		if (context instanceof OnDownloadDataRequestedListener) {
			onDownloadDataRequestedListener = (OnDownloadDataRequestedListener) context;
		}
		if (context instanceof OnSessionPartStatusChangedListener) {
			onSessionPartStatusChangedListener = (OnSessionPartStatusChangedListener) context;
		}
		if (context instanceof OnChangeIgnoreDiscoveringListener) {
			onChangeIgnoreDiscoveringListener = (OnChangeIgnoreDiscoveringListener) context;
		}
		if (context instanceof OnBadgeStampAddedListener) {
			onBadgeStampAddedListener = (OnBadgeStampAddedListener) context;
		}
		if (context instanceof OnCourseSessionListRetrievedListener) {
			onCourseSessionListRetrievedListener = (OnCourseSessionListRetrievedListener) context;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The courses module configuration is read once here and later passed to canOpen and
        // canClose.
        configCourses = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();
		// Only the two flags come from the Bundle; the session part itself is restored through
		// onRestoreMemoryData.
		if (savedInstanceState != null) {
            entryAllowed = savedInstanceState.getBoolean(ENTRY_ALLOWED_TAG, false);
            exitAllowed = savedInstanceState.getBoolean(EXIT_ALLOWED_TAG, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_course_session, container, false);

		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeColors(
				ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_1),
				ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_2),
				ContextCompat.getColor(getContext(), R.color.course_refresh_layout_color_3));

		sessionPartControllerView = rootView.findViewById(R.id.session_part_controller);

		courseLearnersStatusFilterView = rootView.findViewById(R.id.learner_status_filter_view);
		nameFilterView = rootView.findViewById(R.id.learner_name_filter_view);
		learnersList = rootView.findViewById(R.id.learners_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		learnersList.setLayoutManager(layoutManager);
		// The adapter starts empty and is filled when the background load in loadCourseSessionList
		// finishes.
		learnersAdapter = new CourseLearnersAdapter(getContext());
		learnersList.setAdapter(learnersAdapter);
		DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		learnersList.addItemDecoration(decoration);

		// Builds the header and toolbar views in code; this needs courseSessionPart already set.
		prepareCollapsibleHeader();
		setHasOptionsMenu(true);

		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both dialog outcomes end the discovery pause started in
		// showGenericMessageDialogFragment.
		genericMessageDialogOnCancelListener = new GenericMessageDialogFragment.OnCancelListener() {
			@Override
			public void onCancel() {
				stopIgnoreBadgeDiscovering();
			}
		};
		genericMessageDialogOnPositiveButtonClickedListener = new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
			@Override
			public void onPositiveButtonClicked() {
				stopIgnoreBadgeDiscovering();
			}
		};
		// A pull to refresh only asks the host to download data; the spinner is stopped later
		// through setRefreshStatus.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (onDownloadDataRequestedListener!= null) {
					onDownloadDataRequestedListener.onDownloadDataRequested();
				}
			}
		});
		// Opening runs doOpen off the main thread; only when the errorInfo is all ok are the
		// views, the list, the host, the advance task and the menu updated, otherwise nothing
		// changes on screen.
		sessionPartControllerView.setStartSessionListener(new SessionPartControllerView.StartSessionListener() {
			@Override
			public void onStartCurrentSession() {
				AsyncObservableTask<Void, Void, errorInfo> asyncObservableTask
						= new AsyncObservableTask<Void, Void, errorInfo>() {
					@Override
					protected errorInfo doInBackground(Void... voids) {
						errorInfo errError = new errorInfo();
						courseSessionPart.doOpen(errError);
						return errError;
					}

					@Override
					protected void onPostExecute(errorInfo errError) {
						super.onPostExecute(errError);
						if (errError.isAllOk()) {
							setViewsVisibility();
							// Reloads without the progress dialog so the list picks up the new
							// part status.
							loadData(false);
							if (onSessionPartStatusChangedListener != null) {
								onSessionPartStatusChangedListener.onSessionOpen(learnersAdapter.getSelectedLearnerSessionPart());
							}
							advanceCourseSessionPart();
							invalidateOptionsMenu();
						}
					}
				};
				registerAsyncTask(asyncObservableTask);
				asyncObservableTask.execute();
			}
		});
		// The filter view computes the filtered learners itself and hands the list back, and the
		// adapter's data is replaced with it.
		courseLearnersStatusFilterView.setOnFilterChangeListener(new CourseLearnersStatusFilterView.OnFilterChangeListener() {
			@Override
			public void onFilterChanged(CourseSessionPartMgr courseSessionPartMgr,
											List<CourseLearnerSessionPart> filteredLearners) {
				learnersAdapter.setData(courseSessionPartMgr, filteredLearners);
			}
		});
		nameFilterView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				learnersAdapter.filter(newText);
				return true;
			}
		});
		learnersAdapter.setOnCourseLearnerSessionPartClickListener(new CourseLearnersAdapter.OnCourseLearnerSessionPartClickListener() {
			@Override
			public void onCourseLearnerSessionPartClick(CourseLearnerSessionPart courseLearnerSessionPart) {
				if (onCourseSessionLearnerSelectedListener != null) {
					onCourseSessionLearnerSelectedListener
							.onCourseSessionLearnerSelected(courseLearnerSessionPart);
				}
			}
		});
		// Starts the learner load with the progress dialog, then sets visibility from the part's
		// current status without waiting for the load.
		loadData(true);
		setViewsVisibility();
	}

	/**
	 * Starts the advance task after an open or close; both callbacks are empty, so its outcome is
	 * not acted on here.
	 */
	private void advanceCourseSessionPart() {
		AdvanceCourseSessionPartTask advanceCourseSessionPartTask = new AdvanceCourseSessionPartTask();
		advanceCourseSessionPartTask.setCallback(new AdvanceCourseSessionPartTask.AdvanceCourseSessionPartCallback() {
			@Override
			public void onCourseSessionPartEnqueued() {
			}

			@Override
			public void onACourseSessionPartError(errorInfo errError) {
			}
		});
		registerAsyncTask(advanceCourseSessionPartTask);
		advanceCourseSessionPartTask.execute();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(ENTRY_ALLOWED_TAG, entryAllowed);
		outState.putBoolean(EXIT_ALLOWED_TAG, exitAllowed);
	}

	/**
	 * The session part goes into the MemoryBundle, not the saved Bundle, and is read back in
	 * onRestoreMemoryData.
	 */
	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle) {
		super.onSaveMemoryData(memoryBundle);
		memoryBundle.put(SESSION_PART_TAG, courseSessionPart);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
		super.onRestoreMemoryData(memoryBundle);
		courseSessionPart = (CourseSessionPart) memoryBundle.get(SESSION_PART_TAG);
	}

	/**
	 * Derives visibility from the part's status and the open and close rules. For example, with
	 * status none and canOpen true, the controller is visible and the filter is INVISIBLE, keeping
	 * its space; with status none and canOpen false, both are GONE; once the part is no longer
	 * status none, the filter is visible. The same errorInfo is passed to canOpen and canClose,
	 * and its contents are not read.
	 */
	private void setViewsVisibility() {
		errorInfo errError = new errorInfo();
		boolean canOpenPart = courseSessionPart.canOpen(HRDateTime.now(), configCourses, errError);
		// status 0: part not open yet, 1: part open
		boolean isPartOpen = (courseSessionPart.getCurrentStatus() != ICourseSessionPart.STATUS_NONE);
		sessionPartControllerView.setVisibility(canOpenPart ? View.VISIBLE : View.GONE);
		courseLearnersStatusFilterView.setVisibility(isPartOpen ? View.VISIBLE
				: ((canOpenPart) ? View.INVISIBLE : View.GONE));
		// The header only exists after prepareCollapsibleHeader, and its buttons show only while
		// the part is opened, with the second flag taken from canClose at this moment.
		if (collapsibleHeaderView != null) {
			collapsibleHeaderView.setButtonsVisible(
					(courseSessionPart.getCurrentStatus() == ICourseSessionPart.STATUS_OPENED),
					(courseSessionPart.canClose(HRDateTime.now(), configCourses, errError)));
			// Entry takes precedence: when both flags are true, the header shows entry only.
			if (entryAllowed) {
				collapsibleHeaderView.setOnlyEnterAllowed();
			} else if (exitAllowed) {
				collapsibleHeaderView.setOnlyExitAllowed();
			} else {
				collapsibleHeaderView.setNoDirectionAllowed();
			}
			// The listener is replaced on each call; it keeps the two fields in step with the
			// header toggles and forwards each change to the host.
			collapsibleHeaderView
					.setOnSessionPartStatusChangedListener(new CollapsibleHeaderView.OnSessionPartStatusChangedListener() {
						@Override
						public void onEntryAllowedChanged(boolean isEntryAllowed) {
							entryAllowed = isEntryAllowed;
							if (onSessionPartStatusChangedListener != null) {
								onSessionPartStatusChangedListener.onEntryAllowedChanged(isEntryAllowed);
							}
						}

						@Override
						public void onExitAllowedChanged(boolean isExitAllowed) {
							exitAllowed = isExitAllowed;
							if (onSessionPartStatusChangedListener != null) {
								onSessionPartStatusChangedListener.onExitAllowedChanged(isExitAllowed);
							}
						}
					});
			// The details dialog receives courseSessionPartMgr as it is at click time, which is
			// still null if the first load has not finished.
			CollapsibleHeaderView.OnTitleClickListener onTitleClickListener = new CollapsibleHeaderView.OnTitleClickListener() {
				@Override
				public void onTitleClick() {
					CoursePartDetailsDialog dialog = new CoursePartDetailsDialog();
					dialog.setDialogData(courseSessionPart, courseSessionPartMgr);
					dialog.show(getChildFragmentManager(), COURSE_PART_DETAILS_TAG);
				}
			};
			collapsibleHeaderView.setOnTitleClickListener(onTitleClickListener);
			// The collapsed toolbar reuses the same click listener, so tapping it also opens the
			// details dialog.
			if (collapsedToolbarView != null) {
				collapsedToolbarView.setOnClickListener(onTitleClickListener);
			}
		}
	}

	/**
	 * Header and toolbar are built in code from the session part. The buttons start hidden, and
	 * setViewsVisibility then sets them from the part's status.
	 */
	private void prepareCollapsibleHeader() {
		collapsibleHeaderView = new CollapsibleHeaderView(getContext());
		collapsibleHeaderView.setTitle(courseSessionPart.getSessionDao().getSessionTitle());
		collapsibleHeaderView.setSubtitle(courseSessionPart.getLocation());
		collapsibleHeaderView.setPartTimes(courseSessionPart.getShortTimesDescription(getContext()));
		collapsibleHeaderView.setPartDate(courseSessionPart.getScheduledStartDatetime().getDate().toShortString());
		collapsibleHeaderView.setButtonsVisible(false, false);
		collapsedToolbarView = new CollapsedToolbarView(getContext());
		collapsedToolbarView.setTitle(courseSessionPart.getSessionDao().getSessionTitle());
		collapsedToolbarView.setSubtitle(courseSessionPart.getShortDateTimesDescription(getContext()));
		setViewsVisibility();
	}

	/**
	 * Does nothing when courseSessionPart is null. Otherwise the manager is fetched in the
	 * background, and on completion it is stored and pushed to the controller, the adapter (with
	 * the full learner list), the filter view and the host (with the learner count). The
	 * add-learner dialog, if visible, and the menu are refreshed afterwards.
	 */
	private void loadCourseSessionList(final boolean showProgressDlg) {
		if (courseSessionPart != null) {
			AsyncObservableTask<CourseSessionPart, Void, CourseSessionPartMgr> asyncObservableTask =
					new AsyncObservableTask<CourseSessionPart, Void, CourseSessionPartMgr>() {
						@Override
						protected CourseSessionPartMgr doInBackground(CourseSessionPart... courseSessionParts) {
							errorInfo errError = new errorInfo();
							return CourseLister.getCourseSessionPartMgr(courseSessionParts[0], errError);
						}

						@Override
						protected void onPostExecute(CourseSessionPartMgr objectsList) {
							super.onPostExecute(objectsList);
							courseSessionPartMgr = objectsList;
							sessionPartControllerView.setSessionPart(objectsList);
							// showProgressDlg is passed through to the adapter, so reloads after
							// an open or close pass false and the first load and a learner
							// addition pass true.
							learnersAdapter.setData(objectsList, objectsList.getLearners(), showProgressDlg);
							courseLearnersStatusFilterView.setLearnersSessionPart(objectsList);
							if (onCourseSessionListRetrievedListener != null) {
								onCourseSessionListRetrievedListener.onCourseParticipantsNumberRetrieved(objectsList.getLearners().size());
							}
							// Only a visible add-learner dialog is told to refresh its picture
							// after the reload.
							if (addLearnerDialogFragment != null && addLearnerDialogFragment.isVisible()) {
								addLearnerDialogFragment.invalidatePicture();
							}
							invalidateOptionsMenu();
						}
					};
			registerAsyncTask(asyncObservableTask);
			asyncObservableTask.execute(courseSessionPart);
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.menu_course_session, menu);
	}

	/**
	 * Add student needs an opened part and a connection. Close needs a loaded manager and a true
	 * canClose for its part, so before the first load finishes the close item stays hidden.
	 */
	@Override
	public void onPrepareOptionsMenu(@NonNull Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem addStudent = menu.findItem(R.id.add_student);
		if (addStudent != null) {
			addStudent.setVisible(isSessionOpen() &&
					ConnectivityManager.get().isConnected());
		}
		MenuItem closeSession = menu.findItem(R.id.close_session);
		errorInfo errError = new errorInfo();
		boolean enabled = false;
		if(courseSessionPartMgr != null) {
			enabled = courseSessionPartMgr.getPart().canClose(HRDateTime.now(), configCourses, errError);
		}
		closeSession.setVisible(enabled);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Three outcomes: no manager yet shows a retry toast, room left opens the add dialog, and
		// a full session shows a limit toast. For example, with a maximum of 20 registrations, 19
		// learners opens the dialog and 20 shows the limit toast.
		if (item.getItemId() == R.id.add_student) {
			if (courseSessionPartMgr == null) {
				Toast.makeText(getContext(), R.string.generic__data_loading_in_progress__retry, Toast.LENGTH_SHORT).show();
			} else if (courseSessionPart.getSessionDao().getMaxRegistration() > courseSessionPartMgr.getLearners().size()) {
				addLearnerDialogFragment = new AddLearnerDialogFragment();
				addLearnerDialogFragment.setCourseSessionPartMgr(courseSessionPartMgr);
				addLearnerDialogFragment.setSession(courseSessionPart.getSessionDao());
				addLearnerDialogFragment.setOnLearnerAddedListener(new AddLearnerDialogFragment.OnLearnerAddedListener() {
					@Override
					public void onLearnerAdded() {
						// A successful addition reloads the list with the progress dialog.
						loadData(true);
					}
				});
				addLearnerDialogFragment.setOnLearnerSearchListener(new AddLearnerDialogFragment.OnLearnerSearchListener() {
					@Override
					public void onLearnerSearchStarted() {
						// While the dialog searches for a learner, badge discovery is paused, and
						// it resumes when the search finishes.
						startIgnoreBadgeDiscovering();
					}

					@Override
					public void onLearnerSearchFinished() {
						stopIgnoreBadgeDiscovering();
					}
				});
				addLearnerDialogFragment.show(getChildFragmentManager(), "addLearnerDialogFragmentTag");
			} else {
				Toast.makeText(getContext(), R.string.course_max_learner_reached, Toast.LENGTH_SHORT).show();
			}
			return true;
		} else if (item.getItemId() == R.id.close_session) {
			CloseSessionDialogFragment dialog = CloseSessionDialogFragment.newInstance(R.string.close_session,
					R.string.closing_session_warning_message,
					true);
			dialog.setOnButtonPressedListener(new CloseSessionDialogFragment.OnButtonPressedListener() {
				@Override
				public void onPositiveResponse(final String notes) {
					AsyncObservableTask<Void, Void, errorInfo> asyncObservableTask
							= new AsyncObservableTask<Void, Void, errorInfo>() {
						@Override
						protected errorInfo doInBackground(Void... voids) {
							errorInfo errError = new errorInfo();
							// Both calls write into the same errorInfo, which onPostExecute checks
							// once before any view is updated.
							courseSessionPart.doChangeNotes(notes, errError);
							courseSessionPart.doClose(errError);
							return errError;
						}

						@Override
						protected void onPostExecute(errorInfo errError) {
							super.onPostExecute(errError);
							if (errError.isAllOk()) {
								setViewsVisibility();
								loadData(false);
								if (onSessionPartStatusChangedListener != null) {
									onSessionPartStatusChangedListener.onSessionClosed(learnersAdapter.getSelectedLearnerSessionPart());
								}
								advanceCourseSessionPart();
								invalidateOptionsMenu();
							}

						}
					};
					registerAsyncTask(asyncObservableTask);
					asyncObservableTask.execute();
				}

				@Override
				public void onNegativeResponse() {
					// On cancel, only the header's cancel button is deselected; the part is left
					// as it is.
					collapsibleHeaderView.deselectCancelButton();
				}
			});
			dialog.show(getChildFragmentManager(), CLOSE_SESSION_DIALOG_TAG);
		}
		return false;
	}

	/**
	 * Does nothing before onCreateView has created the refresh layout.
	 */
	public void setRefreshStatus(boolean refreshStatus) {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(refreshStatus);
		}
	}

	/**
	 * Public entry point used by the host and by the callbacks in this class; it only forwards the
	 * progress flag to loadCourseSessionList.
	 */
	public void loadData(boolean showProgressDlg) {
		loadCourseSessionList(showProgressDlg);
	}

	/**
	 * The tag decoder configuration prepares the reader task for this tag, and the by-ref
	 * isConfigOk carries the outcome back to the caller.
	 */
	@Override
	public void onNfcTagManagerTagDiscovered(Tag tag, NfcTagReaderTask nfcTagReaderTask, BooleanByRef isConfigOk) {
		Log.i(TAG, "onNfcTagManagerTagDiscovered!!!");
		if (!TagDecoders.get().getConfig().configNfcTagReaderTask(tag, nfcTagReaderTask)) {
			isConfigOk.setValue(true);
		}
	}

	/**
	 * Only an error-free read of a badge with content text goes on to be resolved, with direction
	 * code 1, so handleBadgeResolved falls back to the direction allowed in the header; anything
	 * else shows a generic reading-error toast.
	 */
	@Override
	public void onNfcTagManagerTagReadingCompleted(INfcTag iNfcTag, errorInfo errError) {
		if (!errError.hasErrors() && iNfcTag.haveTagContentString() && iNfcTag instanceof IBadge) {
			resolveBadge(new ResolveBadgeHelper((IBadge) iNfcTag, 1)
					.setInternalNote(iNfcTag.getClass().getSimpleName()));
		} else {
			Toast.makeText(getContext(), R.string.course_badge_reading__generic_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Bluetooth reads carry their own requested direction; on a read error the reader's callback
	 * is notified with 1 and nothing is resolved.
	 */
	@Override
	public void onBluetoothTagReaderTagReadingCompleted(IBadge iBadge, int requestedStampDirection,
														IBluetoothTagReader.ReadingCompletedCallback readingCompletedCallback,
														errorInfo errError) {
		if (errError.hasErrors()) {
			Toast.makeText(getContext(), R.string.course_badge_reading__generic_error, Toast.LENGTH_SHORT).show();
			readingCompletedCallback.notifyBluetoothTagReaderTagReadingCompleted(1);
		} else {
			resolveBadge(new ResolveBadgeHelper(iBadge, requestedStampDirection)
					.setBluetoothTagReaderReadingCompletedCallback(readingCompletedCallback)
					.setInternalNote("BLE"));
		}
	}

	/**
	 * Asks the host to ignore further badge discovery while one read or dialog is being handled;
	 * it has no effect if the host did not implement the listener.
	 */
	private void startIgnoreBadgeDiscovering() {
		if (onChangeIgnoreDiscoveringListener != null) {
			onChangeIgnoreDiscoveringListener.onStartIgnoreDiscovering();
		}
	}

	private void stopIgnoreBadgeDiscovering() {
		if (onChangeIgnoreDiscoveringListener != null) {
			onChangeIgnoreDiscoveringListener.onStopIgnoreDiscovering();
		}
	}

	/**
	 * Discovery is paused first; each early return goes through showBadgeResolverToast, which ends
	 * the pause again. The reference time is captured once on the main thread, then used both for
	 * the badge lookup and for the stamp. Any exception thrown while setting up shows a long error
	 * toast and notifies the reader with 1.
	 */
	private void resolveBadge(final ResolveBadgeHelper resolveBadgeHelper) {
		try {
			startIgnoreBadgeDiscovering();
			// Refuses the read until the view, the loaded manager and the stamp listener are all
			// present, for example while the first load is still running.
			if ((courseSessionPartMgr == null) || (collapsibleHeaderView == null)
					|| courseLearnersStatusFilterView == null || courseSessionPart == null
					|| learnersAdapter == null || onBadgeStampAddedListener == null) {
				showBadgeResolverToast(R.string.generic__data_loading_in_progress__retry, Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
				return;
			}
			// Stamps are only taken while the part is in STATUS_OPENED; a part not yet opened or
			// already closed is rejected.
			if (!isSessionOpen()) {
				showBadgeResolverToast(R.string.course_badge_resolving__session_not_open, Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
				return;
			}
			final HRDateTime resolvingRefDateTime = HRDateTime.now();
			AsyncObservableTask<IBadge, Void, errorInfo> asyncObservableTask =
					new AsyncObservableTask<IBadge, Void, errorInfo>() {
						private HRBadgeResolver.Response badgeResolverResponse;

						@Override
						protected errorInfo doInBackground(IBadge... badges) {
							errorInfo errError = new errorInfo();
							badgeResolverResponse = HRBadgeResolver.resolveBadge(badges[0],
									resolvingRefDateTime, errError);
							return errError;
						}

						@Override
						protected void onPostExecute(errorInfo errError) {
							super.onPostExecute(errError);
							handleBadgeResolved(badgeResolverResponse, resolvingRefDateTime,
									resolveBadgeHelper, errError);
						}
					};
			registerAsyncTask(asyncObservableTask);
			asyncObservableTask.execute(resolveBadgeHelper.getBadge());
		} catch (Exception e) {
			showBadgeResolverToast(R.string.course_badge_reading__generic_error, Toast.LENGTH_LONG);
			notifyBleBadgeRead(resolveBadgeHelper, 1);
		}
	}

	/**
	 * Runs on the main thread after the badge lookup. It first finds a learner, then a direction,
	 * then checks the stamp order against the learner's last stamp before starting
	 * AddStampAsyncTask. Each rejection shows a toast and notifies the reader with 3.
	 */
	private void handleBadgeResolved(HRBadgeResolver.Response badgeResolverResponse,
									 IHRDateTime resolvingRefDateTime,
									 final ResolveBadgeHelper resolveBadgeHelper,
									 errorInfo errError) {
		// A failed lookup is passed to the add-learner dialog's online search when it can take it;
		// otherwise a missing result with no error gives a not-found toast, and an error shows its
		// last item's text.
		if ((badgeResolverResponse == null) || !errError.isAllOk()) {
			if (canSearchOnLineByBadge(resolveBadgeHelper)) {
				addLearnerDialogFragment.searchByBadge(resolveBadgeHelper.getBadge());
				notifyBleBadgeRead(resolveBadgeHelper, 3);
			} else if (errError.isAllOk()) {
				showBadgeResolverToast(R.string.course_badge_resolving__learner_badge_not_found, Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
			} else {
				showBadgeResolverToast(errError.getLastErrorItem().toString(getContext()), Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
			}
			return;
		}

		// The learner is matched by the subject identifier from the resolver response. When found,
		// the list scrolls to it and processing goes on; when the learner is not registered for
		// this part, the online search or a not-registered toast ends the handling.
		final CourseLearnerSessionPart courseLearnerSessionPart = courseSessionPartMgr
				.getCourseLearnerBySbjIdent(badgeResolverResponse.getSbjIdent());
		if (courseLearnerSessionPart != null) {
			int position = learnersAdapter.getCourseLearnerSessionPartPosition(courseLearnerSessionPart);
			if (position >= 0) {
				learnersList.smoothScrollToPosition(position);
			}
		} else {
			if (canSearchOnLineByBadge(resolveBadgeHelper)) {
				addLearnerDialogFragment.searchByBadge(resolveBadgeHelper.getBadge());
            	notifyBleBadgeRead(resolveBadgeHelper, 3);
			} else {
				showBadgeResolverToast(R.string.course_badge_resolving__learner_not_registered_for_this_session_part,
						Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
			}
			return;
		}

		IHRStamp.Direction stampDirectionSelected = IHRStamp.Direction.Unspecified;
		boolean allowStampDirectionSelection;
		// requested direction codes: 1 unspecified, 2 enter, 3 exit; anything else is rejected
		switch (resolveBadgeHelper.getStampDirection()) {
			case 1:
				allowStampDirectionSelection = true;
				break;
			case 2:
				stampDirectionSelected = IHRStamp.Direction.Enter;
				allowStampDirectionSelection = true;
				break;
			case 3:
				stampDirectionSelected = IHRStamp.Direction.Exit;
				allowStampDirectionSelection = true;
				break;
			default:
				allowStampDirectionSelection = false;
		}
		if (!allowStampDirectionSelection) {
			showBadgeResolverToast(R.string.course_badge_resolving__learner_stamp_direction_not_detected,
					Toast.LENGTH_SHORT);
			notifyBleBadgeRead(resolveBadgeHelper, 3);
			return;
		}
		// The header flags give the fallback direction, with entry first. For example, an NFC read
		// (code 1) with entry allowed becomes Enter; a Bluetooth read requesting code 3 stays Exit
		// whatever the flags say; code 1 with neither flag set asks the user to select a
		// direction.
		IHRStamp.Direction baseEnabledStampDirectionSelected = IHRStamp.Direction.Unspecified;
		if (isEntryAllowed()) {
			baseEnabledStampDirectionSelected = IHRStamp.Direction.Enter;
		} else if (isExitAllowed()) {
			baseEnabledStampDirectionSelected = IHRStamp.Direction.Exit;
		}
		if ((stampDirectionSelected == IHRStamp.Direction.Unspecified)
				&& (baseEnabledStampDirectionSelected != IHRStamp.Direction.Enter)
				&& (baseEnabledStampDirectionSelected != IHRStamp.Direction.Exit)) {
			showBadgeResolverToast(R.string.course_badge_resolving__select_stamp_direction, Toast.LENGTH_SHORT);
			notifyBleBadgeRead(resolveBadgeHelper, 3);
			return;
		}
		if (stampDirectionSelected == IHRStamp.Direction.Unspecified) {
			stampDirectionSelected = baseEnabledStampDirectionSelected;
		}

		// The policy compares the chosen direction with the learner's last stamp direction.
		IHRStamp.Direction lastStampDirection = courseLearnerSessionPart.getLastStampDirection();
		CourseSessionPartStampSequencePolicy stampSequencePolicy = new CourseSessionPartStampSequencePolicy();
		// policy result: 0 allowed, 1 duplicated direction, 2 unknown direction
		switch (stampSequencePolicy.validate(stampDirectionSelected, lastStampDirection, false)) {
			case 0:
				// The stamp task receives the resolver response, the learner, the reference time
				// and the helper, and is executed with the chosen direction.
				AddStampAsyncTask addstampTask = new AddStampAsyncTask()
						.setBadgeResolverResponse(badgeResolverResponse)
						.setCourseLearnerSessionPart(courseLearnerSessionPart)
						.setResolvingRefDateTime(resolvingRefDateTime)
						.setResolveBadgeHelper(resolveBadgeHelper)
						.setCourseLearnerSessionPart(courseLearnerSessionPart);
				registerAsyncTask(addstampTask);
				addstampTask.execute(stampDirectionSelected);
				break;
			case 2:
				showBadgeResolverToast(R.string.unknown_direction, courseLearnerSessionPart, Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
				return;
			case 1:
				// Message choice for an order violation: no earlier stamp means the learner has
				// not entered yet, a repeated Enter means already in, and anything else means
				// already out.
				if (lastStampDirection == IHRStamp.Direction.Unspecified) {
					showBadgeResolverToast(R.string.learner_not_yet_in, courseLearnerSessionPart, Toast.LENGTH_SHORT);
				} else if (stampDirectionSelected == IHRStamp.Direction.Enter) {
					showBadgeResolverToast(R.string.learner_already_in, courseLearnerSessionPart, Toast.LENGTH_SHORT);
				} else {
					showBadgeResolverToast(R.string.learner_already_out, courseLearnerSessionPart, Toast.LENGTH_SHORT);
				}
				notifyBleBadgeRead(resolveBadgeHelper, 3);
				return;
		}
	}

	/**
	 * Only STATUS_OPENED counts as open; STATUS_NONE and any other status do not.
	 */
	private boolean isSessionOpen() {
		return (courseSessionPart.getCurrentStatus() == ICourseSessionPart.STATUS_OPENED);
	}

	/**
	 * Online search needs an opened part and a visible add-learner dialog, plus either a zero
	 * badge-search counter in that dialog or a helper without a notify callback. For example, a
	 * Bluetooth read with a callback while the counter is 1 gives false.
	 */
	private boolean canSearchOnLineByBadge(ResolveBadgeHelper resolveBadgeHelper) {
		return isSessionOpen() && (addLearnerDialogFragment != null)
				&& addLearnerDialogFragment.isVisible()
				&& ((addLearnerDialogFragment.getSearchByBadgeCounter() == 0)
				|| !resolveBadgeHelper.haveNotify());
	}

	/**
	 * Relays the status code to the helper, which holds the Bluetooth reader's callback when one
	 * was set.
	 */
	private void notifyBleBadgeRead(ResolveBadgeHelper resolveBadgeHelper, int status) {
		resolveBadgeHelper.notify(status);
	}

	/**
	 * Ends the discovery pause before showing the toast, so each badge outcome reported by toast
	 * lets reading resume.
	 */
	private void showBadgeResolverToast(String fullMessage, int length) {
		stopIgnoreBadgeDiscovering();
		Toast.makeText(getContext(), fullMessage, length).show();
	}

	private void showBadgeResolverToast(int message, int length) {
		showBadgeResolverToast(getBadgeResolverFullMessage(message, null), length);
	}

	private void showBadgeResolverToast(String message, CourseLearnerSessionPart courseLearnerSessionPart, int length) {
		showBadgeResolverToast(getBadgeResolverFullMessage(message, courseLearnerSessionPart), length);
	}

	private void showBadgeResolverToast(int message, CourseLearnerSessionPart courseLearnerSessionPart, int length) {
		showBadgeResolverToast(getBadgeResolverFullMessage(message, courseLearnerSessionPart), length);
	}

	/**
	 * Unlike the toasts, the warning dialog keeps discovery paused until it is cancelled or
	 * confirmed.
	 */
	private void showBadgeResolverWarningDialog(String fullMessage) {
		showGenericMessageDialogFragment(GenericMessageDialogFragment.newInstance(
				getString(R.string.course_badge_resolving__warning_title), fullMessage));
	}

	private void showBadgeResolverWarningDialog(int message) {
		showBadgeResolverWarningDialog(getBadgeResolverFullMessage(message, null));
	}

	private void showBadgeResolverWarningDialog(int message, CourseLearnerSessionPart courseLearnerSessionPart) {
		showBadgeResolverWarningDialog(getBadgeResolverFullMessage(message, courseLearnerSessionPart));
	}

	private void showBadgeResolverWarningDialog(String message, CourseLearnerSessionPart courseLearnerSessionPart) {
		showBadgeResolverWarningDialog(getBadgeResolverFullMessage(message, courseLearnerSessionPart));
	}

	private String getBadgeResolverFullMessage(int message, CourseLearnerSessionPart courseLearnerSessionPart) {
		return getBadgeResolverFullMessage(getString(message), courseLearnerSessionPart);
	}

	/**
	 * With a learner, the learner's formal full name is added on a second line, giving
	 * "<message>\n<full name>"; with null, the message is returned unchanged.
	 */
	private String getBadgeResolverFullMessage(String message, CourseLearnerSessionPart courseLearnerSessionPart) {
		return (courseLearnerSessionPart != null)?
				String.format(Locale.getDefault(), "%1$s\n%2$s", message,
						courseLearnerSessionPart.getLearner().getSubject()
								.getSbjInfo().getFormalFullName(getContext())) : message;
	}

	/**
	 * Pauses discovery and attaches the two listeners built in onViewCreated, which end the pause
	 * when the dialog closes.
	 */
	private void showGenericMessageDialogFragment(GenericMessageDialogFragment dialog) {
		startIgnoreBadgeDiscovering();
		dialog.setOnCancelListener(genericMessageDialogOnCancelListener);
		dialog.setOnPositiveButtonClickedListener(genericMessageDialogOnPositiveButtonClickedListener);
		dialog.show(getChildFragmentManager(), GENERIC_MESSAGE_DIALOG_TAG);
	}

	/**
	 * After recreation a restored dialog still points at listeners from the earlier fragment
	 * instance, so the current fields are attached again when the tag matches.
	 */
	@Override
	protected void onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
		super.onDialogFragmentRetrieved(dialogFragment, tag);
		if (tag.equals(GENERIC_MESSAGE_DIALOG_TAG) && (dialogFragment instanceof GenericMessageDialogFragment)) {
			((GenericMessageDialogFragment) dialogFragment).setOnCancelListener(genericMessageDialogOnCancelListener);
			((GenericMessageDialogFragment) dialogFragment).setOnPositiveButtonClickedListener(genericMessageDialogOnPositiveButtonClickedListener);
		}
	}

	/**
	 * Requires courseSessionPartMgr to be loaded. The manager is updated first, so that the filter
	 * view's counts and the filtered list passed to the adapter include the changed learner.
	 */
	public void invalidateLearner(CourseLearnerSessionPart courseLearnerSessionPart) {
		courseSessionPartMgr.updateLearnerSessionPart(courseLearnerSessionPart);
		courseLearnersStatusFilterView.setLearnersSessionPart(courseSessionPartMgr);
		learnersAdapter.setLearnerSessionPart(courseLearnerSessionPart);
		learnersAdapter.setData(courseSessionPartMgr, courseLearnersStatusFilterView.getFilteredLearnersSessionParts());
	}

	/**
	 * Implemented by the host to suspend and resume badge discovery.
	 */
	public interface OnChangeIgnoreDiscoveringListener {
		void onStartIgnoreDiscovering();
		void onStopIgnoreDiscovering();
	}

	public interface OnCourseSessionLearnerSelectedListener {
		void onCourseSessionLearnerSelected(CourseLearnerSessionPart courseLearnerSessionPart);
	}

	/**
	 * Receives the size of the loaded learner list after each load.
	 */
	public interface OnCourseSessionListRetrievedListener {
		void onCourseParticipantsNumberRetrieved(int programPartsNumber);
	}

	public interface OnDownloadDataRequestedListener {
		void onDownloadDataRequested();
	}

	/**
	 * Called after each stamp attempt, successful or not, with the stamp built in the background
	 * task.
	 */
	public interface OnBadgeStampAddedListener {
		void onBadgeStampAdded(CourseStamp courseStamp, CourseLearnerSessionPart courseLearnerSessionPart);
	}

	/**
	 * Open and close events pass the learner selected in the adapter at that moment; the direction
	 * callbacks pass the new header toggle values.
	 */
	public interface OnSessionPartStatusChangedListener {
		void onSessionClosed(CourseLearnerSessionPart selectedLearnerSessionPart);
		void onSessionOpen(CourseLearnerSessionPart selectedLearnerSessionPart);
		void onEntryAllowedChanged(boolean newEntryAllowed);
		void onExitAllowedChanged(boolean newExitAllowed);

	}

	/**
	 * Fields are filled by the chained setters before execute. The background step builds a stamp
	 * from the resolved badge info at the reference time and adds it to the learner's session
	 * part, with both calls writing into one errorInfo.
	 */
	private class AddStampAsyncTask extends AsyncObservableTask<IHRStamp.Direction, Void, errorInfo> {

		private HRBadgeResolver.Response badgeResolverResponse;
		private CourseLearnerSessionPart courseLearnerSessionPart;
		private ResolveBadgeHelper resolveBadgeHelper;
		private IHRDateTime resolvingRefDateTime;
		private CourseStamp stamp;

		AddStampAsyncTask setCourseLearnerSessionPart(CourseLearnerSessionPart courseLearnerSessionPart) {
			this.courseLearnerSessionPart = courseLearnerSessionPart;
			return this;
		}

		AddStampAsyncTask setResolvingRefDateTime(IHRDateTime resolvingRefDateTime) {
			this.resolvingRefDateTime = resolvingRefDateTime;
			return this;
		}

		AddStampAsyncTask setBadgeResolverResponse(HRBadgeResolver.Response badgeResolverResponse) {
			this.badgeResolverResponse = badgeResolverResponse;
			return this;
		}

		AddStampAsyncTask setResolveBadgeHelper(ResolveBadgeHelper resolveBadgeHelper) {
			this.resolveBadgeHelper = resolveBadgeHelper;
			return this;
		}

		@Override
		protected errorInfo doInBackground(IHRStamp.Direction... directions) {
			errorInfo errError = new errorInfo();
			IHRBadgeInfo badgeInfo = badgeResolverResponse.getBadgeInfo();
			stamp = CourseStamp.factoryByBadge(resolvingRefDateTime,
					courseLearnerSessionPart, badgeInfo, directions[0], errError);
			courseLearnerSessionPart.addNewStamp(stamp, errError);
			return errError;
		}

		@Override
		protected void onPostExecute(errorInfo errError) {
			super.onPostExecute(errError);
			if (errError.isAllOk()) {
				showBadgeResolverToast(R.string.course_badge_resolving__learner_stamp_successfully_saved,
						courseLearnerSessionPart, Toast.LENGTH_SHORT);
				notifyBleBadgeRead(resolveBadgeHelper, 2);
			} else {
				showBadgeResolverWarningDialog(R.string.course_badge_resolving__learner_stamp_not_saved,
						courseLearnerSessionPart);
				notifyBleBadgeRead(resolveBadgeHelper, 3);
			}
			// The learner is refreshed and the host told in both cases, so the list reflects the
			// learner's state after the attempt either way.
			invalidateLearner(courseLearnerSessionPart);
			if (onBadgeStampAddedListener != null) {
				onBadgeStampAddedListener.onBadgeStampAdded(stamp, courseLearnerSessionPart);
			}
		}
	}
}
