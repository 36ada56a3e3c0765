package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepOption;
import com.renvalor.hrobjects.operations.StepOption_Boolean;

import java.util.List;

/**
 * StepOptionsChecker è una classe di comodo che data una lista di opzioni di uno step verifica se
 * ha opzioni e se non ne ha viene richiamato l'evento <b>onStepConfirmed</b> dell'interfaccia {@link OnOptionCheckedListener}.
 * Se invece trova delle opzioni nella lista, dopo averle processate, richiama l'evento {@link OnOptionCheckedListener#onStepConfirmed(Step)}
 * se non restano opzioni pendenti oppure l'evento {@link OnOptionCheckedListener#onStepCancel(Step)} nel caso di una risposta negativa
 * a un'opzione obbligatoria.
 */

public class StepOptionsChecker {

    // costanti
    private static final String STEP_OPTION_DIALOG = "stepOptionDialog";

    /**
     * Handles the step's pending options one dialog at a time, calling itself again after each
     * answer until none remain, then confirms the step. Does nothing unless the context is a
     * FragmentActivity.
     */
    public static void checkStepOptions(final Step step, final Context context, final OnOptionCheckedListener onOptionCheckedListener) {

        if(context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            if(step.hasPendingOptions()) {
                // recupero la prima opzione pendente
                List<StepOption> options = step.getPendingOptions();

                // Only a leading boolean option is handled. If the first pending option is of
                // another type, no dialog is shown and no callback fires.
                if(options.size() > 0 && options.get(0) instanceof StepOption_Boolean) {
                    final StepOption_Boolean option = (StepOption_Boolean)options.get(0);

                    StepOptionBooleanDialogFragment stepOptionBooleanDialogFragment = new StepOptionBooleanDialogFragment();
                    stepOptionBooleanDialogFragment.setOption(option);
                    stepOptionBooleanDialogFragment.setOnOptionAnswerListener(new StepOptionBooleanDialogFragment.OnOptionAnswerListener() {
                        @Override
                        public void onPositiveAnswer() {
                            // procedo con una nuova verifica delle opzioni
                            checkStepOptions(step, context, onOptionCheckedListener);
                        }

                        @Override
                        public void onNegativeAnswer() {
                            // verifico se l'opzione non e' obbligatoria
                            if (!option.isMandatory()) {
                                // la proseguo recuperando le altre opzioni
                                checkStepOptions(step, context, onOptionCheckedListener);
                            } else {
                                // annullo lo step
                                if(onOptionCheckedListener != null) {
                                    // A no to a mandatory option stops the chain without asking
                                    // the remaining options.
                                    onOptionCheckedListener.onStepCancel(step);
                                }
                            }
                        }
                    });

                    // visualizzo la dialog
                    stepOptionBooleanDialogFragment.show(fragmentManager, STEP_OPTION_DIALOG);
                }
            } else {
                // confermo lo step e ritorno in base
                if(onOptionCheckedListener != null) {
                    onOptionCheckedListener.onStepConfirmed(step);
                }
            }
        }
    }


    // *********************************************************************************************
    // interfaces
    // *********************************************************************************************
    public interface OnOptionCheckedListener {
        void onStepConfirmed(Step step);
        void onStepCancel(Step step);
    }
}
