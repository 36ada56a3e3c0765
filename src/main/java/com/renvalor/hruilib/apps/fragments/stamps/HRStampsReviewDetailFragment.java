/*
 * Shows the read-only details of one stamp: who made it, date and time, direction, send status,
 * cause, position with an optional geofence map, and production data. The factory does not
 * serialize the stamp into the arguments. It puts the stamp into the shared MemoryBundleMap and
 * stores only the returned int key. onCreate uses that key to take the stamp back on first
 * creation. On recreation, the person-info flag comes from saved instance state and the stamp from
 * the memory-data hooks. onCreateView looks up every child view and then calls bindData. bindData
 * sets each section's visibility and text from the stamp and from the stamps module config flags.
 */
package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hruilib.ERM.activities.HRMapsOsmFullScreenActivity;
import com.renvalor.hruilib.GTL.views.HREntityGTLTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampingsViewUtils;
import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;
import com.renvalor.zcontrolslib.views.StatusInfoView;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRStampsReviewDetailFragment extends HRModuleFragment {

    /**
     * Argument key for the int that locates the stamp's entry in MemoryBundleMap.
     */
    private static final String STAMP_MEMORY_BUNDLE_KEY_TAG = "stampMemoryBundleKey";
    /**
     * Used both as an argument key and as a saved-instance-state key for the same flag.
     */
    private static final String SHOW_PERSON_INFO_TAG = "showPersonInfo";
    /**
     * Key for the stamp inside the per-fragment memory bundle, both at creation and on
     * save/restore.
     */
    private static final String STAMP_TAG = "stamp";

    private TextView subjectView;
    private TextView subjectInfoView;
    private TextView dateView;
    private TextView timeView;
    private ImageView dateTimeValidationView;
    private TextView directionView;
    private StatusInfoView statusInfoView;
    private View statusInfoSpacerView;
    private TextView causeTitleView;
    private TextView causeView;
    private TextView positionTitleView;
    private ImageView positionValidationView;
    private TextView positionView;
    private TextView positionAddressView;
    private TextView positionMapTitleView;
    private Button positionMapButtonView;
    private ZMapView positionMapView;
    private View positionMapMissedView;
    private TextView tandaTitleView;
    private TextView tandaView;
    private HREntityGTLTupleView tupleView;
    private TextView qtyWorkedTitleView;
    private TextView qtyWorkedView;
    private TextView qtyDiscardedTitleView;
    private TextView qtyDiscardedView;
    private TextView notesTitleView;
    private TextView notesView;
    /**
     * When true, bindData shows the subject (employee and company) rows at the top.
     */
    private boolean showPersonInfo;
    /**
     * When null, bindData hides every view on the screen.
     */
    private IHRStamp stamp;

    /**
     * The stamp object travels through MemoryBundleMap rather than through the Bundle, so only the
     * int key and the flag end up in the fragment arguments.
     */
    public static HRStampsReviewDetailFragment newInstance(String oid, IHRStamp stamp, boolean showPersonInfo) {

        HRStampsReviewDetailFragment fragment = new HRStampsReviewDetailFragment();

        Bundle arguments = HRModuleFragment.newModuleFragmentArguments(oid);

        MemoryBundle memBundle = new MemoryBundle();
        memBundle.put(STAMP_TAG, stamp);
        // The key returned by addBundle is what onCreate later passes to removeBundle; without it
        // the stamp cannot be found.
        arguments.putInt(STAMP_MEMORY_BUNDLE_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memBundle));

        arguments.putBoolean(SHOW_PERSON_INFO_TAG, showPersonInfo);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Narrows the base class's shared moduleConfig; the production section of bindData depends on
     * it being a stamps config.
     */
    protected HRModuleConfigStamps getModuleConfig() {

        return (HRModuleConfigStamps) moduleConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation only the flag is read here; the stamp is set in onRestoreMemoryData
        // instead of from the arguments.
        if (savedInstanceState != null) {

            showPersonInfo = savedInstanceState.getBoolean(SHOW_PERSON_INFO_TAG, false);

        } else {

            if (getArguments() != null) {

                // Defaults to -1 when the arguments lack the key.
                int bundleKey = getArguments().getInt(STAMP_MEMORY_BUNDLE_KEY_TAG, -1);

                // If no bundle comes back for the key, including the -1 default, stamp stays null
                // and bindData hides everything.
                MemoryBundle memBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);

                if (memBundle != null) {

                    stamp = (IHRStamp) memBundle.get(STAMP_TAG);
                }

                // Read from the same arguments as the key, so a fragment built by newInstance gets
                // the flag passed to it.
                showPersonInfo = getArguments().getBoolean(SHOW_PERSON_INFO_TAG, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hr_stamps_review_detail, container, false);

        subjectView = (TextView) view.findViewById(R.id.subject);
        subjectInfoView = (TextView) view.findViewById(R.id.subjectInfo);
        dateView = (TextView) view.findViewById(R.id.date);
        timeView = (TextView) view.findViewById(R.id.time);
        dateTimeValidationView = (ImageView) view.findViewById(R.id.dateTimeValidation);
        directionView = (TextView) view.findViewById(R.id.direction);
        statusInfoView = (StatusInfoView) view.findViewById(R.id.statusInfo);
        statusInfoSpacerView = view.findViewById(R.id.statusInfoSpacer);
        causeTitleView = (TextView) view.findViewById(R.id.causeTitle);
        causeView = (TextView) view.findViewById(R.id.cause);
        positionTitleView = (TextView) view.findViewById(R.id.positionTitle);
        positionValidationView = (ImageView) view.findViewById(R.id.positionValidation);
        positionView = (TextView) view.findViewById(R.id.position);
        positionAddressView = (TextView) view.findViewById(R.id.positionAddress);
        positionMapTitleView = (TextView) view.findViewById(R.id.positionMapTitle);
        positionMapButtonView = (Button) view.findViewById(R.id.positionMapButton);
        positionMapView = (ZMapView) view.findViewById(R.id.positionMap);
        positionMapMissedView = view.findViewById(R.id.positionMapMissed);
        tandaTitleView = (TextView) view.findViewById(R.id.tandaTitle);
        tandaView = (TextView) view.findViewById(R.id.tanda);
        tupleView = (HREntityGTLTupleView) view.findViewById(R.id.tupleView);
        qtyWorkedTitleView = (TextView) view.findViewById(R.id.qtyWorkedTitle);
        qtyWorkedView = (TextView) view.findViewById(R.id.qtyWorked);
        qtyDiscardedTitleView = (TextView) view.findViewById(R.id.qtyDiscardedTitle);
        qtyDiscardedView = (TextView) view.findViewById(R.id.qtyDiscarded);
        notesTitleView = (TextView) view.findViewById(R.id.notesTitle);
        notesView = (TextView) view.findViewById(R.id.notes);

        // Must run after all the findViewById calls above, because bindData touches every one of
        // those fields.
        bindData();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Only the boolean goes into the system bundle; the stamp object is kept through
        // onSaveMemoryData.
        outState.putBoolean(SHOW_PERSON_INFO_TAG, showPersonInfo);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {

        super.onSaveMemoryData(memoryBundle);

        // Stores the stamp reference so onRestoreMemoryData can give it back after recreation.
        memoryBundle.put(STAMP_TAG, stamp);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {

        super.onRestoreMemoryData(memoryBundle);

        stamp = (IHRStamp) memoryBundle.get(STAMP_TAG);
    }

    /**
     * Each section first checks whether its data exists and then sets both visibility and content.
     * With one exception (the position validation icon when there is no position, whose visibility
     * is left as it is), every view this method shows in one case it hides in the other, so a view
     * never keeps a stale state.
     */
    private void bindData() {

        // The null branch hides all 27 looked-up views, leaving an empty screen rather than
        // dereferencing a missing stamp.
        if (stamp == null) {

            subjectView.setVisibility(View.GONE);
            subjectInfoView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            dateTimeValidationView.setVisibility(View.GONE);
            directionView.setVisibility(View.GONE);
            statusInfoView.setVisibility(View.GONE);
            statusInfoSpacerView.setVisibility(View.GONE);
            causeTitleView.setVisibility(View.GONE);
            causeView.setVisibility(View.GONE);
            positionTitleView.setVisibility(View.GONE);
            positionValidationView.setVisibility(View.GONE);
            positionAddressView.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            positionMapTitleView.setVisibility(View.GONE);
            positionMapButtonView.setVisibility(View.GONE);
            positionMapView.setVisibility(View.GONE);
            positionMapMissedView.setVisibility(View.GONE);
            tandaTitleView.setVisibility(View.GONE);
            tandaView.setVisibility(View.GONE);
            tupleView.setVisibility(View.GONE);
            qtyWorkedTitleView.setVisibility(View.GONE);
            qtyWorkedView.setVisibility(View.GONE);
            qtyDiscardedTitleView.setVisibility(View.GONE);
            qtyDiscardedView.setVisibility(View.GONE);
            notesTitleView.setVisibility(View.GONE);
            notesView.setVisibility(View.GONE);

        } else {

            // The subject rows appear only when the caller asked for them through newInstance.
            if (showPersonInfo == true) {

                // When the person info fails this check, a single not-found line is shown and the
                // company line is hidden.
                if (HRPersonInfo.isSbjEmpAllOk(stamp.getPersonInfo())) {

                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(stamp.getPersonInfo().getFormattedEmployee(getContext(), false));
                    subjectInfoView.setVisibility(View.VISIBLE);
                    subjectInfoView.setText(stamp.getPersonInfo().getFormattedCompany(getContext(), true));

                } else {

                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(getResources().getString(R.string.subject_not_found));
                    subjectInfoView.setVisibility(View.GONE);
                }

            } else {

                subjectView.setVisibility(View.GONE);
                subjectInfoView.setVisibility(View.GONE);
            }

            // Date and time are always shown for a non-null stamp, with no presence check on the
            // item date or time.
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(stamp.getItemDate().toMediumString());

            timeView.setVisibility(View.VISIBLE);
            timeView.setText(stamp.getItemTime().toShortString(getContext()));

            // hasSendInfo is tested first so that getSendInfo is only called when send info
            // exists; the icon is tinted with the validation colour it reports.
            if (stamp.hasSendInfo() && stamp.getSendInfo().hasDateTimeValidationNotice()) {

                dateTimeValidationView.setVisibility(View.VISIBLE);
                dateTimeValidationView.setColorFilter(stamp.getSendInfo().getDateTimeValidationColor(getContext()));

            } else {

                dateTimeValidationView.setVisibility(View.GONE);
            }

            directionView.setVisibility(View.VISIBLE);
            directionView.setText(StampingsViewUtils.getUnifiedDirectionOperationCaption(getContext(), stamp));

            // The status view and its spacer are shown and hidden together, so no blank gap is
            // left when there is no notice.
            if (stamp.hasSendInfo() && stamp.getSendInfo().hasSendStatusNotice()) {

                statusInfoView.setVisibility(View.VISIBLE);
                statusInfoSpacerView.setVisibility(View.VISIBLE);
                statusInfoView.setStatusInfo(stamp.getSendInfo().getSendStatusInfo());

            } else {

                statusInfoView.setVisibility(View.GONE);
                statusInfoSpacerView.setVisibility(View.GONE);
            }

            // The cause rows need both an attendance record and a cause on it.
            if (stamp.hasAttendance() && stamp.getAttendance().hasCause()) {

                causeTitleView.setVisibility(View.VISIBLE);
                causeView.setVisibility(View.VISIBLE);
                causeView.setText(stamp.getAttendance().getCauseDescription(getContext()));

            } else {

                causeTitleView.setVisibility(View.GONE);
                causeView.setVisibility(View.GONE);
            }

            // The position rows are only filled when the stamp carries a position.
            if (stamp.hasPosition()) {

                positionTitleView.setVisibility(View.VISIBLE);

                // Position kind: 1 = geofence, 2 = station
                switch (stamp.getPosition().getPositionKind()) {

                    // The title text depends on the kind; for a kind matching neither case, the
                    // title keeps the text it had from the layout.
                    case IHRStamp_Position.POSITION_KIND_GEOFENCE:

                        positionTitleView.setText(R.string.stamps_review__position_title_geofence);
                        break;

                    case IHRStamp_Position.POSITION_KIND_STATION:

                        positionTitleView.setText(R.string.stamps_review__position_title_station);
                        break;
                }

                // The position name and the address are each shown only if present, so either can
                // appear without the other.
                if (stamp.getPosition().hasPositionTitle()) {

                    positionView.setVisibility(View.VISIBLE);
                    positionView.setText(stamp.getPosition().getPositionTitle(getContext()));

                } else {

                    positionView.setVisibility(View.GONE);
                }

                if (stamp.getPosition().hasPositionAddress()) {

                    positionAddressView.setVisibility(View.VISIBLE);
                    positionAddressView.setText(stamp.getPosition().getPositionAddress(getContext()));

                } else {

                    positionAddressView.setVisibility(View.GONE);
                }

                // Same short-circuit pattern as the date/time icon: this icon needs send info with
                // a position validation notice.
                if (stamp.hasSendInfo() && stamp.getSendInfo().hasPositionValidationNotice()) {

                    positionValidationView.setVisibility(View.VISIBLE);
                    positionValidationView.setColorFilter(stamp.getSendInfo().getPositionValidationColor(getContext()));

                } else {

                    positionValidationView.setVisibility(View.GONE);
                }

                // The map section applies only to geofence positions; station positions hide all
                // four map views, and any other kind leaves them unchanged.
                switch (stamp.getPosition().getPositionKind()) {

                    case IHRStamp_Position.POSITION_KIND_GEOFENCE:

                        positionMapTitleView.setVisibility(View.VISIBLE);

                        // Without geofence data, the button and map are hidden and the missed-map
                        // placeholder is shown instead.
                        if (stamp.getPosition().hasGeoFence()) {

                            // On tablet devices the full-screen button is hidden and only the
                            // inline map is offered.
                            if (ZPrefsContext.get().isTabletDevice()) {

                                positionMapButtonView.setVisibility(View.GONE);

                            } else {

                                positionMapButtonView.setVisibility(View.VISIBLE);
                                positionMapButtonView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // The geofence is read from the stamp at click time and
                                        // passed to the full-screen map activity.
                                        Intent mapIntent = HRMapsOsmFullScreenActivity.getIntentShow(getContext(), stamp.getPosition().getGeoFence());

                                        startActivity(mapIntent);
                                    }
                                });
                            }

                            positionMapView.setVisibility(View.VISIBLE);
                            // Any earlier drawing is cleared before this stamp's fence is set, so
                            // only one fence is shown.
                            positionMapView.clearMap();
                            positionMapView.setGeoFence(stamp.getPosition().getGeoFence());
                            positionMapMissedView.setVisibility(View.GONE);

                        } else {

                            positionMapButtonView.setVisibility(View.GONE);
                            positionMapView.setVisibility(View.GONE);
                            positionMapMissedView.setVisibility(View.VISIBLE);
                        }

                        break;

                    case IHRStamp_Position.POSITION_KIND_STATION:

                        positionMapTitleView.setVisibility(View.GONE);
                        positionMapButtonView.setVisibility(View.GONE);
                        positionMapView.setVisibility(View.GONE);
                        positionMapMissedView.setVisibility(View.GONE);
                        break;
                }

            } else {

                positionTitleView.setVisibility(View.GONE);
                positionView.setVisibility(View.GONE);
                positionAddressView.setVisibility(View.GONE);
                positionMapTitleView.setVisibility(View.GONE);
                positionMapButtonView.setVisibility(View.GONE);
                positionMapView.setVisibility(View.GONE);
                positionMapMissedView.setVisibility(View.GONE);
            }

            // The production rows (tuple, quantities, notes, T&A) depend on the operation and on
            // per-operation module config flags.
            if (stamp.hasProduction()) {

                // Starts as false, so an operation that matches no case below hides the T&A rows.
                boolean allowProductionAttendance = false;

                switch (stamp.getProduction().getOperation()) {

                    // Start shows the entity tuple and optional notes but never the quantity rows.
                    case Start: {
                        // Show tuple

                        IHREntitiesTuple entitiesTuple = getModuleConfig().factoryEntitiesTuple(stamp.getProduction());

                        // The tuple view is made read-only and disabled, and the view's own tuple
                        // is then filled from the production container. setTuple must come before
                        // getTuple so the values land in the tuple the view displays. The adapter
                        // is then notified so the rows redraw.
                        tupleView.setVisibility(View.VISIBLE);
                        tupleView.setTuple(entitiesTuple);
                        tupleView.setEnabled(false);
                        tupleView.setReadonlyMode(true);
                        tupleView.getTuple().setFromContainer(stamp.getProduction());
                        tupleView.getAdapter().notifyDataSetChanged();

                        // Whether T&A is shown at start comes from the config's start flag, not
                        // from the stamp.
                        allowProductionAttendance = getModuleConfig().allowProductionStartAttendance();

                        qtyWorkedTitleView.setVisibility(View.GONE);
                        qtyWorkedView.setVisibility(View.GONE);

                        qtyDiscardedTitleView.setVisibility(View.GONE);
                        qtyDiscardedView.setVisibility(View.GONE);

                        // Show notes if available

                        if (getModuleConfig().hasProductionNotesStart()) {

                            notesTitleView.setVisibility(View.VISIBLE);
                            notesView.setVisibility(View.VISIBLE);
                            notesView.setText(stamp.getProduction().getNotes());

                        } else {

                            notesTitleView.setVisibility(View.GONE);
                            notesView.setVisibility(View.GONE);
                        }

                        break;
                    }
                    // End shows the same tuple as Start, plus worked and discarded quantities,
                    // each behind its own config flag.
                    case End: {
                        // Show tuple

                        IHREntitiesTuple entitiesTuple = getModuleConfig().factoryEntitiesTuple(stamp.getProduction());

                        tupleView.setVisibility(View.VISIBLE);
                        tupleView.setTuple(entitiesTuple);
                        tupleView.setEnabled(false);
                        tupleView.setReadonlyMode(true);
                        tupleView.getTuple().setFromContainer(stamp.getProduction());
                        tupleView.getAdapter().notifyDataSetChanged();

                        // Uses the config's end-specific flag to decide on the T&A rows.
                        allowProductionAttendance = getModuleConfig().allowProductionEndAttendance();

                        // Show qtyWorked if available

                        if (getModuleConfig().hasProductionQtyWorked()) {

                            qtyWorkedTitleView.setVisibility(View.VISIBLE);
                            qtyWorkedView.setVisibility(View.VISIBLE);
                            // Worked quantity is shown only if the module config enables it,
                            // regardless of the value on the stamp.
                            qtyWorkedView.setText(stamp.getProduction().getFormattedQtyWorked(getContext()));

                        } else {

                            qtyWorkedTitleView.setVisibility(View.GONE);
                            qtyWorkedView.setVisibility(View.GONE);
                        }

                        // Show qtyDiscarded if available

                        if (getModuleConfig().hasProductionQtyDiscarded()) {

                            qtyDiscardedTitleView.setVisibility(View.VISIBLE);
                            qtyDiscardedView.setVisibility(View.VISIBLE);
                            // Discarded quantity follows its own config flag, independent of the
                            // worked quantity.
                            qtyDiscardedView.setText(stamp.getProduction().getFormattedQtyDiscarded(getContext()));

                        } else {

                            qtyDiscardedTitleView.setVisibility(View.GONE);
                            qtyDiscardedView.setVisibility(View.GONE);
                        }

                        // Show notes if available

                        if (getModuleConfig().hasProductionNotesEnd()) {

                            notesTitleView.setVisibility(View.VISIBLE);
                            notesView.setVisibility(View.VISIBLE);
                            // End notes use the end-specific config flag but the same notes field
                            // of the production record as the other operations.
                            notesView.setText(stamp.getProduction().getNotes());

                        } else {

                            notesTitleView.setVisibility(View.GONE);
                            notesView.setVisibility(View.GONE);
                        }

                        break;
                    }
                    // GenericEnd shows no tuple and no quantities, only optional notes and
                    // possibly T&A.
                    case GenericEnd: {

                        tupleView.setVisibility(View.GONE);

                        // GenericEnd has its own attendance flag in the module config.
                        allowProductionAttendance = getModuleConfig().allowProductionGenericEndAttendance();

                        qtyWorkedTitleView.setVisibility(View.GONE);
                        qtyWorkedView.setVisibility(View.GONE);

                        qtyDiscardedTitleView.setVisibility(View.GONE);
                        qtyDiscardedView.setVisibility(View.GONE);

                        // Show notes if available

                        if (getModuleConfig().hasProductionNotesGenericEnd()) {

                            notesTitleView.setVisibility(View.VISIBLE);
                            notesView.setVisibility(View.VISIBLE);
                            // Notes come from the same production field; only the deciding config
                            // flag differs by operation.
                            notesView.setText(stamp.getProduction().getNotes());

                        } else {

                            notesTitleView.setVisibility(View.GONE);
                            notesView.setVisibility(View.GONE);
                        }

                        break;
                    }
                }

                // The T&A rows appear only if the config flag for this operation allowed them.
                if (allowProductionAttendance == true) {
                    // Show T&A

                    tandaTitleView.setVisibility(View.VISIBLE);
                    tandaView.setVisibility(View.VISIBLE);
                    // For example, a production record with isTandA true shows the yes string,
                    // otherwise the no string.
                    tandaView.setText(stamp.getProduction().isTandA() ? R.string.yes : R.string.no);

                } else {
                    // Hide T&A

                    tandaTitleView.setVisibility(View.GONE);
                    tandaView.setVisibility(View.GONE);
                }

            } else {

                // Without production data, every production-related view is hidden, including the
                // tuple.
                tandaTitleView.setVisibility(View.GONE);
                tandaView.setVisibility(View.GONE);

                tupleView.setVisibility(View.GONE);

                qtyWorkedTitleView.setVisibility(View.GONE);
                qtyWorkedView.setVisibility(View.GONE);

                qtyDiscardedTitleView.setVisibility(View.GONE);
                qtyDiscardedView.setVisibility(View.GONE);

                notesTitleView.setVisibility(View.GONE);
                notesView.setVisibility(View.GONE);
            }
        }
    }
}
