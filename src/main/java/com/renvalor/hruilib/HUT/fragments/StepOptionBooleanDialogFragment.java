/*
 * Asks a yes/no question for a StepOption_Boolean in an alert dialog with no cancel path through
 * the builder. Either button marks the option answered, stores true or false as its value, and
 * then calls the matching listener method. The option survives recreation through the retained
 * base class's memory bundle, saved in onSaveMemoryData and read back in onRestoreMemoryData.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrobjects.operations.StepOption_Boolean;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class StepOptionBooleanDialogFragment extends ZRetainedDialogFragment {

    private static final String OPTION_TAG = "option";

    // interfaces
    private OnOptionAnswerListener onOptionAnswerListener;

    /**
     * The button handlers update this option in place rather than returning a value.
     */
    private StepOption_Boolean option;

    /**
     * Must be set before the dialog is shown, since onCreateDialog dereferences the option. A
     * recreated instance gets it back from the memory bundle, but not the listener.
     */
    public void setOption(StepOption_Boolean option) {
        this.option = option;
    }

    /**
     * With no listener set, the buttons still record the answer on the option but notify nobody.
     */
    public void setOnOptionAnswerListener(OnOptionAnswerListener listener) {
        this.onOptionAnswerListener = listener;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(OPTION_TAG, option);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        option = bundle.get(OPTION_TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.step_option_dialog_title)
                .setMessage(this.option.getOptionDescription(getContext()))
                .setPositiveButton(R.string.planner_step_option_confirm_action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value and answered flag are set before the callback, so a listener
                        // that re-checks pending options no longer sees this one as pending.
                        option.setValue(true);
                        option.setAnswered(true);

                        if(onOptionAnswerListener != null) {
                            onOptionAnswerListener.onPositiveAnswer();
                        }
                    }
                })
                .setNegativeButton(R.string.planner_step_option_cancel_step, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A negative answer stores false and still counts as answered, so the
                        // option leaves the pending set just as a positive answer does.
                        option.setValue(false);
                        option.setAnswered(true);

                        if(onOptionAnswerListener != null) {
                            onOptionAnswerListener.onNegativeAnswer();
                        }
                    }
                })
                .setCancelable(false)
                .create();
    }

    // *********************************************************************************************
    // interfaces
    // *********************************************************************************************
    public interface OnOptionAnswerListener {
        /**
         * Exactly one of these methods is called per button press, always after the option has
         * been updated.
         */
        void onPositiveAnswer();
        void onNegativeAnswer();
    }
}
