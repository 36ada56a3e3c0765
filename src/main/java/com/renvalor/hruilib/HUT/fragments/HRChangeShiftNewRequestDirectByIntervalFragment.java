/*
 * Lets the user change a shift directly by entering a new start and end time, or by clearing both
 * times with the rest button. Each picker change is written into the destination times of the
 * request that the base class builds asynchronously. When the request date is today, the
 * validators reject times that are not after the current time and show a toast. saveRequest
 * validates the request, binds any errors to the two pickers, and hands off to the base class's
 * background save.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;

public class HRChangeShiftNewRequestDirectByIntervalFragment extends HRChangeShiftNewRequestDirectFragment {

    private MaterialTimeSelector timePickerStartTime;
    private MaterialTimeSelector timePickerEndTime;
    private Button btnOtherInterval;
    private Button btnRest;
    private TextInputErrorBinderHelper binderHelper;
    private MaterialButtonToggleGroup toggleGroup;

    public static HRChangeShiftNewRequestDirectByIntervalFragment newInstance() {
        return new HRChangeShiftNewRequestDirectByIntervalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_fragment_change_shift_direct_by_interval, container, false);
        // Looked up here rather than in onViewCreated, so setRestEnabled can be called once the
        // view exists.
        toggleGroup = (MaterialButtonToggleGroup) view.findViewById(R.id.toggle_group);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnOtherInterval = (Button) view.findViewById(R.id.btn_other_interval);
        btnRest = (Button) view.findViewById(R.id.btn_rest);
        timePickerStartTime = (MaterialTimeSelector) view.findViewById(R.id.start_time);
        timePickerEndTime = (MaterialTimeSelector) view.findViewById(R.id.end_time);

        // Must follow the findViewById calls, because bindErrors registers the picker fields and
        // would register nulls otherwise.
        bindErrors();
        // Starts building the request in the background; the listeners below read
        // requestPlanningHUT, which stays null until that job finishes.
        buildRequest();

        btnOtherInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerStartTime.setEnabled(true);
                timePickerEndTime.setEnabled(true);
            }
        });

        btnRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both stored times, empties the pickers and resets their error state
                // before disabling them, so no stale interval stays on the request.
                resetDates();
                timePickerStartTime.setEnabled(false);
                timePickerEndTime.setEnabled(false);
            }
        });

        timePickerStartTime.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime newTime) {
                HRSpecializedTime start = new HRSpecializedTime(newTime);

                // Only when a start time is already stored, the new start's post flag takes the
                // result of before() against that stored start, with both read on the reference
                // date.
                if (!requestPlanningHUT.getDstStartTime().isZero()) {
                    start.setPostNot(start.before(requestPlanningHUT.getReferenceDate(), requestPlanningHUT.getDstStartTime(), requestPlanningHUT.getReferenceDate()));
                }

                requestPlanningHUT.setDstStartTime(start);
            }
        });

        timePickerEndTime.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime newTime) {
                HRSpecializedTime end = new HRSpecializedTime(newTime);
                // The end's post flag is set when the new end is not after the currently stored
                // start on the reference date; while no start is stored the flag is left
                // unchanged.
                if (!requestPlanningHUT.getDstStartTime().isZero()) {
                    end.setPostNot(!end.after(requestPlanningHUT.getReferenceDate(), requestPlanningHUT.getDstStartTime(), requestPlanningHUT.getReferenceDate()));
                }
                requestPlanningHUT.setDstEndTime(end);
            }
        });

        timePickerStartTime.addTimeValidator(new MaterialTimeSelector.TimeValidator() {
            @Override
            public boolean isTimeValid(IHRTime date) {
                HRSpecializedTime refTime = new HRSpecializedTime(date);

                // Times on future request dates are never rejected here; only a request dated
                // today is checked against trustedNow.
                if (requestPlanningHUT.getReferenceDate().isSameDate(HRDate.today())) {
                    //se la data di richiesta è uguale a quella di oggi verifico che l'ora di entrata sia superiore all'ora attuale
                    if (!refTime.after(HRDate.today(), new HRSpecializedTime(HRDateTime.trustedNow().getTime()), HRDateTime.trustedNow().getDate())) {
                        Toast.makeText(requireContext(), R.string.input_shift_time_not_valid, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                return true;
            }
        });

        timePickerEndTime.addTimeValidator(new MaterialTimeSelector.TimeValidator() {
            @Override
            public boolean isTimeValid(IHRTime date) {
                HRSpecializedTime refTime = new HRSpecializedTime(date);

                if (requestPlanningHUT.getReferenceDate().isSameDate(HRDate.today())) {
                    //se la data di richiesta è uguale a quella di oggi verifico che l'ora di uscita sia superiore all'ora attuale
                    if (!refTime.after(HRDateTime.trustedNow().getDate(), new HRSpecializedTime(HRDateTime.trustedNow().getTime()), HRDateTime.trustedNow().getDate())) {
                        Toast.makeText(requireContext(), R.string.input_shift_time_not_valid, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Maps error keys to inputs: key 0 marks the start picker, key 1 the end picker, and key 2
     * marks both.
     */
    private void bindErrors() {
        binderHelper = new TextInputErrorBinderHelper();
        binderHelper.addTextInput(0, timePickerStartTime);
        binderHelper.addTextInput(1, timePickerEndTime);
        binderHelper.addTextInput(2, timePickerStartTime);
        binderHelper.addTextInput(2, timePickerEndTime);
    }

    /**
     * Zero times on the request and null in the pickers together stand for "no interval".
     */
    private void resetDates() {
        requestPlanningHUT.setDstStartTime(HRSpecializedTime.zero());
        requestPlanningHUT.setDstEndTime(HRSpecializedTime.zero());
        timePickerStartTime.setCurrentTime(null);
        timePickerEndTime.setCurrentTime(null);
        binderHelper.resetErrorStatus();
    }

    /**
     * On failure, the errors from the request's own validation are shown on the matching pickers
     * through binderHelper.
     */
    @Override
    boolean validateItem(errorInfo error) {
        if (!requestPlanningHUT.validate(error)) {
            binderHelper.bindError(requireContext(), error, IErrorItem.errorType.Validation);
            return false;
        }
        return true;
    }

    /**
     * The request is validated here on the UI thread to show field errors, and again in the
     * background by saveRequestAsync before saving.
     */
    public void saveRequest() {

        errorInfo error = new errorInfo();
        if (validateItem(error)) {
            if (!error.isAllOk()) {
                return;
            }
            saveRequestAsync();
        }
    }

    /**
     * Hides the interval/rest choice when there is no source event or the source event is already
     * a rest shift. It needs both the view and the built request to exist.
     */
    public void setRestEnabled() {
        toggleGroup.setVisibility(
                requestPlanningHUT.getSrcEvent() == null
                        ||
                        requestPlanningHUT.getSrcEvent().isRestShift()
                        ? View.GONE : View.VISIBLE
        );
    }
}
