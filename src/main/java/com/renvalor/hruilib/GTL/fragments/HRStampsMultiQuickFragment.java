/*
 * Drives a multi-quick stamping screen that is both the production and the attendance data
 * provider for stamps, reading its getters from fields shared with HRStampsAbsFragment. Button
 * clicks and session restores hand a provider to a host context that implements
 * OnGlobalMultiQuickChange; that host builds the stamps. When the view is created, a saved
 * HRMultiQuickStampsSession that holds stamps makes the fragment ask whether to continue.
 * Continuing copies the session values into fields and views, then asks the host for stamps again
 * after a short delay; discarding closes the session. Saving is bracketed by
 * setSessionStampsSaving and then setSessionStampsSaved, which blocks the restore prompt meanwhile
 * and closes the session at the end.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRMultiQuickStampsSession;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;

import java.util.List;

import org.json.JSONException;

/**
 * Because the fragment implements both provider interfaces, it passes itself as the provider in
 * every click callback, so the host reads the field values current at the time it calls each
 * getter.
 */
public class HRStampsMultiQuickFragment extends HRStampsAbsFragment implements IHRStampProductionFactoryDataProvider, IHRStampAttendanceFactoryDataProvider {

    /**
     * Callback the host activity implements; in this fragment addSessionStamp is true for button
     * clicks and for the restore dialog, and false only from
     * reinitializeStampFactoryProviderFromSession.
     */
    public interface OnGlobalMultiQuickChange{
        void onMultiQuickProductionStampsRequested(IHRStampProductionFactoryDataProvider stampFactoryDataProvider,
                                                   boolean addSessionStamp);
        void onMultiQuickAttendanceStampsRequested(IHRStampAttendanceFactoryDataProvider stampFactoryDataProvider,
                                                   boolean addSessionStamp);
    }

    /**
     * Set only in onAttach when the context implements the interface, otherwise null; every call
     * site checks for null, so without such a host, stamp requests are silently dropped.
     */
    private OnGlobalMultiQuickChange onGlobalMultiQuickChange;

    /**
     * Tag under which the restore question is added to the child fragment manager.
     */
    private static final String RESTORE_SESSION_DIALOG_TAG = "restoreSessionDialog";
    /**
     * True from setSessionStampsSaving until setSessionStampsSaved finishes; while true,
     * onViewCreated skips the restore prompt entirely.
     */
    private boolean sessionStampsSaving = false;
    /**
     * Puts the module name into the arguments bundle through the base class helper, so it is kept
     * when the fragment is recreated.
     */
    public static HRStampsMultiQuickFragment newInstance(String moduleName){
        HRStampsMultiQuickFragment fragment = new HRStampsMultiQuickFragment();
        fragment.setArguments(newModuleFragmentArguments(moduleName));
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the callback leaves the field unchanged rather than
        // failing.
        if (context instanceof OnGlobalMultiQuickChange)
        {
            onGlobalMultiQuickChange = (OnGlobalMultiQuickChange) context;
        }
    }

    /**
     * Returns a provider that reads each value from the session singleton at the moment it is
     * called, or null when no saved session exists or restoring it fails.
     */
    private IHRStampProductionFactoryDataProvider getStampProductionDataProviderFromSession(){
        final HRMultiQuickStampsSession session = HRMultiQuickStampsSession.get();
        if (session.hasSavedSession(getContext()))
        {
            // Restoring is done before building the provider so that the session getters below
            // return the saved values.
            if (session.restoreSession(getContext()))
            {
                return new IHRStampProductionFactoryDataProvider() {
                    @Override
                    public IHREntitiesTuple getTuple() {
                        return session.getTuple();
                    }

                    @Override
                    public float getWorkedQuantity() {
                        return session.getWorkedQuantity();
                    }

                    @Override
                    public float getDiscardedQuantity() {
                        return session.getDiscardedQuantity();
                    }

                    @Override
                    public String getNotes() {
                        return session.getNotes();
                    }

                    @Override
                    public boolean isValidForAttendanceBeginEnd() {
                        return session.isValidForAttendanceBeginEnd();
                    }

                    @Override
                    public boolean isBeginStamp() {
                        return session.isBegin();
                    }

                    @Override
                    public boolean isEndStamp() {
                        return session.isEnd();
                    }

                    @Override
                    public boolean isGenericEndStamp() {
                        return session.isGenericEnd();
                    }

                    @Override
                    public IModule getModule() {
                        return session.getModule();
                    }

                    @Override
                    public IGeoPoint getGeoPoint() {
                        return session.getGeoPoint();
                    }

                    @Override
                    public IHRDateTime getDateTime() {
                        // Date and time come from the fragment, not from the session, so stamps
                        // built from a restored session carry the fragment's current time.
                        return HRStampsMultiQuickFragment.this.getDateTime();
                    }

                    @Override
                    public String getTimezoneOffset() {
                        return HRStampsMultiQuickFragment.this.getTimezoneOffset();
                    }

                    @Override
                    public IHRStamp_Position getGeoPointPosition() {
                        // Resolves the session's geopoint through the base class first, then reads
                        // the fragment's resolved position through getGeoPointPosition, which
                        // returns geoPositionResolved.
                        resolveGeoPosition(session.getGeoPoint());
                        return HRStampsMultiQuickFragment.this.getGeoPointPosition();
                    }

                    @Override
                    public String getDecodedNfcTag() {
                        // NFC data is never provided in this flow, here or in the fragment's own
                        // getters.
                        return null;
                    }

                    @Override
                    public IHRStamp_Position getNfcTagPosition() {
                        return null;
                    }
                };
            }
        }
        return null;
    }

    /**
     * Attendance counterpart of the production provider above, with cause and direction in place
     * of the tuple, quantities, notes and begin/end flags.
     */
    private IHRStampAttendanceFactoryDataProvider getStampAttendanceDataProviderFromSession(){
        final HRMultiQuickStampsSession session = HRMultiQuickStampsSession.get();
        if (session.hasSavedSession(getContext()))
        {
            if (session.restoreSession(getContext()))
            {
                return new IHRStampAttendanceFactoryDataProvider() {
                    @Override
                    public String getCauseId() {
                        return session.getCauseId();
                    }

                    @Override
                    public IHRStamp.Direction getDirection() {
                        return session.getDirection();
                    }

                    @Override
                    public IModule getModule() {
                        return session.getModule();
                    }

                    @Override
                    public IGeoPoint getGeoPoint() {
                        return session.getGeoPoint();
                    }

                    @Override
                    public IHRDateTime getDateTime() {
                        return HRStampsMultiQuickFragment.this.getDateTime();
                    }

                    @Override
                    public String getTimezoneOffset() {
                        return HRStampsMultiQuickFragment.this.getTimezoneOffset();
                    }

                    @Override
                    public IHRStamp_Position getGeoPointPosition() {
                        resolveGeoPosition(session.getGeoPoint());
                        return HRStampsMultiQuickFragment.this.getGeoPointPosition();
                    }

                    @Override
                    public String getDecodedNfcTag() {
                        return null;
                    }

                    @Override
                    public IHRStamp_Position getNfcTagPosition() {
                        return null;
                    }
                };
            }
        }
        return null;
    }

    /**
     * Sends the host a session-backed provider with addSessionStamp false. The session is restored
     * here and again inside the provider builder, so one call restores it twice.
     */
    public void reinitializeStampFactoryProviderFromSession()
    {
        final HRMultiQuickStampsSession session = HRMultiQuickStampsSession.get();
        if (session.hasSavedSession(getContext()))
        {
            if (session.restoreSession(getContext()))
            {
                if (onGlobalMultiQuickChange!=null) {
                    // A session type that is neither Attendance nor Production sends nothing to
                    // the host.
                    if ( session.getSessionType() == IHRStamp.StampType.Attendance )
                        onGlobalMultiQuickChange.onMultiQuickAttendanceStampsRequested(getStampAttendanceDataProviderFromSession(),  false);
                    else if ( session.getSessionType() == IHRStamp.StampType.Production )
                        onGlobalMultiQuickChange.onMultiQuickProductionStampsRequested(getStampProductionDataProviderFromSession(),  false);
                }
            }
        }

    }

    @Override
    public boolean invalidateStampsOnResume() {
        // Tells the base class not to invalidate stamps on resume.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is rebuilt during a save, neither the prompt nor the session close runs;
        // setSessionStampsSaved closes the session later.
        if (!sessionStampsSaving)
        {
            //If the session saving is in process the restore session must be not executed, because the GUI must not be compiled
            final HRMultiQuickStampsSession session = HRMultiQuickStampsSession.get();
            if (session.hasSavedSession(getContext()))
            {
                //Here I restore the session to get the stamps saved, so it can be reused if the restore question is true
                final boolean sessionRestored = session.restoreSession(getContext());
                // Only a session that holds stamps triggers the question; a saved session with an
                // empty stamp list is closed at once in the else branch.
                if (session.getStamps().size() > 0)
                {
                    //Show the dialog to ask for restor session or not
                    PositiveNegativeGenericMessageDialogFragment restoreSessionDialog =
                            PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.multi_quick_restore_title,
                                    R.string.multi_quick_restore_question,
                                    PositiveNegativeGenericMessageDialogFragment.CUSTOM_QUESTION_TYPE,
                                    R.string.multi_quick_continue_session, R.string.multi_quick_discard_session, false);

                    // Not cancelable, so the user must choose one of the two buttons, which are
                    // the only paths that reload or close the session.
                    restoreSessionDialog.setCancelable(false);

                    restoreSessionDialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                        @Override
                        public void onPositiveResponse() {
                            if (sessionRestored)
                            {
                                // The click flags are copied from the session before setupTabs is
                                // called; the remaining fields are assigned after it.
                                clickBegin = session.isBegin();
                                clickEnd = session.isEnd();
                                clickGenericEnd = session.isGenericEnd();

                                // Example: an Attendance session with direction Enter gives
                                // OnlyEnter true and OnlyExit false; for a Production session both
                                // are false, and the && short-circuits so the direction is not
                                // read.
                                clickAttendanceOnlyEnter = session.getSessionType() == IHRStamp.StampType.Attendance
                                            && session.getDirection().equals(IHRStamp.Direction.Enter);

                                clickAttendanceOnlyExit = session.getSessionType() == IHRStamp.StampType.Attendance
                                            && session.getDirection().equals(IHRStamp.Direction.Exit);

                                setupTabs();
                                isValidForAttendanceBeginEnd = session.isValidForAttendanceBeginEnd();
                                workedQuantity = session.getWorkedQuantity();
                                discardedQuantity = session.getDiscardedQuantity();
                                notes = session.getNotes();
                                direction = session.getDirection();
                                stampCauseId = session.getCauseId();

                                /////////////////////////////////////////////////////////////////////////////
                                //This geopoint has to be a geopoint, not a geoposition or geoobject resolved!
                                ////////////////////////////////////////////////////////////////////////////
                                geoPoint = session.getGeoPoint();

                                /////////////////////////
                                //Tuple
                                ////////////////////////////////
                                if (session.getTuple()!=null && tuple!=null)//Has tuple
                                {
                                    // The session tuple is copied into the existing tuple object
                                    // through a JSON round trip instead of replacing the
                                    // reference; on a JSONException the error is logged and the
                                    // tuple keeps its earlier values.
                                    try {
                                        tuple.fromJSON(session.getTuple().toJSON());
                                    } catch (JSONException e) {
                                        Logger.Log(e);
                                    }
                                }
                                // Runs even when the session had no tuple, so the view shows
                                // whatever the fragment's tuple already holds.
                                if (tuple!=null)
                                    tupleView.setTuple(tuple);
                                ///////////////////
                                //Values
                                //////////////////
                                qtEditTextWorked.setText(String.valueOf(workedQuantity));
                                // String.valueOf on a float always shows a decimal part, for
                                // example 5f becomes "5.0".
                                qtEditTextDiscarded.setText(String.valueOf(discardedQuantity));
                                prodNotesView.setText(notes);

                                //Stamp cause finding from primary key to get all the data at once
                                HRStampCause stampCause = new HRStampCause();
                                // The cause is loaded by its id; if getByPrimaryKey returns false,
                                // onTandAStampCauseSelected is not called and the cause selection
                                // stays as it was.
                                stampCause.setCauseId(stampCauseId);
                                errorInfo error = new errorInfo();
                                if (stampCause.getByPrimaryKey(error)==true)
                                {
                                    onTandAStampCauseSelected(stampCause);
                                }
                                // Applied after the cause handling, so the switch ends up showing
                                // the restored isValidForAttendanceBeginEnd value.
                                switchAttendanceBeginEnd.setChecked(isValidForAttendanceBeginEnd);
                                //Re-Initialize stamp factory providers
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 100 ms later on the looper of the thread that
                                        // created the Handler, the one that ran onViewCreated. It
                                        // passes the fragment itself, now filled with session
                                        // values, with addSessionStamp true.
                                        if (onGlobalMultiQuickChange!=null) {
                                            if ( session.getSessionType() == IHRStamp.StampType.Attendance )
                                                onGlobalMultiQuickChange.onMultiQuickAttendanceStampsRequested(HRStampsMultiQuickFragment.this,  true);
                                            else if ( session.getSessionType() == IHRStamp.StampType.Production )
                                                onGlobalMultiQuickChange.onMultiQuickProductionStampsRequested(HRStampsMultiQuickFragment.this,  true);
                                        }
                                    }
                                }, 100);
                            }
                        }

                        @Override
                        public void onNegativeResponse() {
                            // Discarding closes the session; the stamps it held are not reloaded.
                            session.closeSession(getContext());
                        }
                    });
                    restoreSessionDialog.show(getChildFragmentManager(), RESTORE_SESSION_DIALOG_TAG);
                }
                else
                {
                    // No stamps to offer, so the saved session is closed without asking.
                    session.closeSession(getContext());
                }
            }
        }

    }

    @Override
    protected void setTupleViewFromLastStamp() {
        // The base hook is routed to refreshValues, so the tuple view is not rebuilt from the last
        // stamp.
        refreshValues();
    }

    @Override
    protected void onAttendanceDirectionClick(IHRStamp.Direction direction) {
        // The direction is stored before the callback, so a host that reads getDirection on this
        // fragment sees the new value.
        this.direction = direction;
        if (onGlobalMultiQuickChange!=null)
            onGlobalMultiQuickChange.onMultiQuickAttendanceStampsRequested(this, true);
    }

    @Override
    protected void onGenericEndButtonClick() {
        // Generic end and begin/end clicks both ask for production stamps; the stamp kind is then
        // reported through clickGenericEnd, clickBegin and clickEnd in the getters below.
        if (onGlobalMultiQuickChange!=null)
            onGlobalMultiQuickChange.onMultiQuickProductionStampsRequested(this, true);
    }

    @Override
    protected void onBeginEndButtonClick() {
        if (onGlobalMultiQuickChange!=null)
            onGlobalMultiQuickChange.onMultiQuickProductionStampsRequested(this, true);
    }

    @Override
    public IHREntitiesTuple getTuple() {
        // All the getters below return fields shared with the base class, so the values reflect
        // any edits made up to the moment the host calls them.
        return tuple;
    }

    @Override
    public float getWorkedQuantity() {
        return workedQuantity;
    }

    @Override
    public float getDiscardedQuantity() {
        return discardedQuantity;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public boolean isValidForAttendanceBeginEnd() {
        return isValidForAttendanceBeginEnd;
    }

    @Override
    public boolean isBeginStamp() {
        return clickBegin;
    }

    @Override
    public boolean isEndStamp() {
        return clickEnd;
    }

    @Override
    public boolean isGenericEndStamp() {
        return clickGenericEnd;
    }

    @Override
    public IModule getModule() {
        return module;
    }

    @Override
    public IGeoPoint getGeoPoint() {
        return geoPoint;
    }

    @Override
    public IHRStamp_Position getGeoPointPosition() {
        // Returns geoPositionResolved as it is; unlike the session-backed providers, it does not
        // call resolveGeoPosition first.
        return geoPositionResolved;
    }

    @Override
    public IHRDateTime getDateTime() {
        return currentDateTime;
    }

    @Override
    public String getTimezoneOffset() {return timezoneOffset; }

    @Override
    public String getCauseId() {
        return stampCauseId;
    }

    @Override
    public IHRStamp.Direction getDirection() {
        return direction;
    }

    @Override
    public String getDecodedNfcTag() {
        return null;
    }

    @Override
    public IHRStamp_Position getNfcTagPosition() {
        return null;
    }

    /**
     * Must be called before the session stamps are persisted so that a view rebuilt meanwhile does
     * not show the restore prompt.
     */
    public void setSessionStampsSaving()
    {
        sessionStampsSaving = true;
    }

    /**
     * Both flags start true and each stamp clears the flag of the other type; the loop stops once
     * both are cleared. Example: [Production, Attendance] gives onlyAttendances false, then
     * onlyProductions false, then break. An empty list leaves both true, so stamp cause values are
     * kept.
     */
    public void setSessionStampsSaved(List<HRStampData> sessionStampsSaved)
    {
        //If something has been saved reload all the values and delete the quantities and tuple
        boolean onlyAttendances = true;
        boolean onlyProductions = true;
        // Stamp types other than Production and Attendance change neither flag.
        for (HRStampData stamp: sessionStampsSaved)
        {
            switch (stamp.getStampType())
            {
                case Production:
                    onlyAttendances = false;
                    break;
                case Attendance:
                    onlyProductions = false;
                    break;
            }
            //If production and attendance then stop the check because all stamp types are setted.
            if (!onlyAttendances && !onlyProductions) break;
        }
        refreshValues();

        // Stamp cause values are cleared whenever at least one attendance stamp was saved,
        // including mixed lists.
        if (!onlyProductions)
            emptyValuesOfStampCause();
        //If continue all well after stamp creation the session can be restored in GUI so this is not needed
        HRMultiQuickStampsSession.get().closeSession(getContext());
        // Reset after the session is closed, so the next onViewCreated finds no saved session to
        // offer.
        sessionStampsSaving = false;

    }

}
