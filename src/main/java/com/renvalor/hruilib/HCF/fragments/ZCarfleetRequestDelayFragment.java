/*
 * Edits the delay of a car booking through a single whole-number field that shows the booking's
 * stored delay in minutes. Each user edit is written into the booking by a background job, after
 * which the view is rebound and the fragment counts as changed. Validation asks the booking
 * whether the user may delay it and shows any validation errors on the field's layout. Saving
 * calls doUserDelay and succeeds only if the error info stays clean, and canChange defers to
 * mayUserDelay.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;

public class ZCarfleetRequestDelayFragment extends HRBaseEditorFragment<IHRCarBookingBO> {

    private TextInputLayout delayLayout;
    private DecimalInputEditText delayText;
    private TextInputErrorBinderHelper textInputErrorBinderHelper;

    public ZCarfleetRequestDelayFragment() {
        // The helper is built in the constructor so it already exists when initViews registers the
        // layout and when resetAllErrorConditions runs.
        this.textInputErrorBinderHelper = new TextInputErrorBinderHelper();
    }

    public static ZCarfleetRequestDelayFragment newInstance() {
        Bundle bundle = new Bundle();
        ZCarfleetRequestDelayFragment fragment = new ZCarfleetRequestDelayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle bundle) {
        View v = inflater.inflate(R.layout.hcf_fragment_car_booking_delay, root, false);
        this.delayLayout = v.findViewById(R.id.delay_layout);
        this.delayText = v.findViewById(R.id.delay_text);
        return v;
    }

    @Override
    protected void initViews() {
        delayText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            @Override
            public void onDecimalValueChanged(final double newValue, boolean userChanged) {
                // Values set from code arrive with userChanged false, so only real edits start a
                // write job.
                if (userChanged) {
                    errorInfo info = new errorInfo();

                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle parameters, errorInfo jobInfo) {
                            // The cast drops any fraction, so 12.7 becomes 12, though bindViews
                            // sets no decimal places.
                            item.getItem().setDurationDelay((int) newValue);
                            return jobInfo.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(Boolean result) {
                            // Rebinding reads the delay back from the booking, so the field shows
                            // what setDurationDelay stored.
                            bindViews();
                            dataChanged = true;
                        }
                    }, info).execute();
                }
            }
        });

        // The layout is registered under key 0 so that bindError in onItemNotValid can show
        // validation messages on it.
        textInputErrorBinderHelper.addTextInput(0, delayLayout);
    }

    @Override
    protected void bindViews() {
        // Old error marks are cleared first, so a rebind never leaves a stale message on the
        // field.
        resetAllErrorConditions();
        delayText.setDecimalPoints(0);
        // The booking's stored delay is shown; set from code, it starts no write job.
        delayText.setValue(item.getItem().getDurationDelay().toMinutes());
    }

    @Override
    protected boolean validateItem(Context context, IHRCarBookingBO item, errorInfo info) {
        // Errors are reset before asking the booking, so only problems from this check are shown.
        resetAllErrorConditions();
        return item.canUserDelay(context, info);
    }

    @Override
    protected void onItemNotValid(IHRCarBookingBO iHCFResponsePendingBO, errorInfo info) {
        textInputErrorBinderHelper.bindError(getContext(), info, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHRCarBookingBO item, errorInfo info) {
        item.doUserDelay(info);
        return info.isAllOk();
    }

    @Override
    public void resetAllErrorConditions() {
        super.resetAllErrorConditions();
        textInputErrorBinderHelper.resetErrorStatus();
    }

    @Override
    public boolean canChange() {
        return item.mayUserDelay();
    }
}
