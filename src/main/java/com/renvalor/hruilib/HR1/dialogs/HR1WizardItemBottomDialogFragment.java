/*
 * Bottom sheet that hosts an editor fragment for one user-day item of the day wizard, titled by
 * the chosen wizard choice. Callers set the item, the choice, the new-item flag and the listener
 * before showing it. onStart then adds the editor on a clone of the item, so edits reach the
 * original only when Save passes validation and apply copies them back. Accept, the cancel button
 * and a cancel of the dialog all report to the listener with the item and the new-item flag.
 * Everything except the listener is kept across recreation through the memory bundle.
 */
package com.renvalor.hruilib.HR1.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.HR1.fragments.HR1DayWizardFragment;
import com.renvalor.hruilib.HR1.fragments.editors.HR1UserDayItemEditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

public class HR1WizardItemBottomDialogFragment extends ZRetainedBottomSheetDialogFragment {

    /**
     * newItem tells the listener whether the item was being created or edited, as set through
     * setNewItem.
     */
    public interface OnActionClickListener {
        void onCancel(IHR1UserDayItemBO dayItem, boolean newItem);
        void onAccept(IHR1UserDayItemBO dayItem, boolean newItem);
    }

    private static final String EDITOR_TAG = "editorTag";
    private static final String USER_DAY_ITEM_TAG = "userDayItem";
    private static final String CHOICE_TAG = "choice";
    private static final String NEW_ITEM_TAG = "newItem";
    private IHR1UserDayItemBO userDayItem;
    private OnActionClickListener onActionClickedListener;
    private HR1DayWizardFragment.HR1DayWizardChoice choice;
    private boolean newItem;

    /**
     * Created once in onStart and reused afterwards, so a later onStart does not add a second
     * editor.
     */
    private HR1UserDayItemEditorFragment hr1UserDayItemEditorFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView view = (ScrollView) inflater.inflate(R.layout.hr1_dialog_wizard_item, container);
        view.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickedListener != null) {
                    onActionClickedListener.onCancel(userDayItem, newItem);
                    dismissInteral();
                }
            }
        });
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        // setChoice must be called before the view is created, or this line throws. A recreated
        // sheet gets the choice, the item and the new-item flag back from the memory bundle, but
        // not the listener.
        dialogTitle.setText(choice.getDescription());
        return view;
    }

    /**
     * Nothing happens unless the editor validates and a listener is set. In that case the edited
     * copy is applied to the original item before onAccept, so the listener sees the saved values,
     * and the sheet closes.
     */
    private void validateAndSave() {
        if (hr1UserDayItemEditorFragment.validateAndCallback() && onActionClickedListener != null) {
            userDayItem.apply(hr1UserDayItemEditorFragment.getItem());
            onActionClickedListener.onAccept(userDayItem, newItem);
            dismissInteral();
        }
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(USER_DAY_ITEM_TAG, userDayItem);
        bundle.put(CHOICE_TAG, choice);
        bundle.put(NEW_ITEM_TAG, newItem);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        userDayItem = bundle.get(USER_DAY_ITEM_TAG);
        choice = bundle.get(CHOICE_TAG);
        newItem = bundle.get(NEW_ITEM_TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hr1UserDayItemEditorFragment == null) {
            // Needs choice and userDayItem to be set or restored; the editor is built from the
            // new-item flag and the choice id.
            hr1UserDayItemEditorFragment = HR1UserDayItemEditorFragment.newInstance(newItem, choice.getChoiceId());
            hr1UserDayItemEditorFragment.setItem(userDayItem.clone());
            getChildFragmentManager().beginTransaction().replace(R.id.container, hr1UserDayItemEditorFragment, EDITOR_TAG).commit();
        }
    }

    @Override
    public void dismiss() {
        // Ignored: the dialog is closed only through dismissInteral()
    }

    /**
     * The only way to close the sheet, since dismiss is overridden to do nothing; any code that
     * must close it has to call this.
     */
    public void dismissInteral() {
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onActionClickedListener != null){
            onActionClickedListener.onCancel(userDayItem, newItem);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // No content is set here; DialogFragment puts the view returned by onCreateView into this
        // dialog.
        ZBottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setInitialState(ZBottomSheetDialog.INITIAL_STATE_EXPANDED);
        return dialog;
    }

    public void setUserDayItem(IHR1UserDayItemBO userDayItem) {
        this.userDayItem = userDayItem;
    }

    public void setOnActionClickedListener(OnActionClickListener onActionClickedListener) {
        this.onActionClickedListener = onActionClickedListener;
    }

    public void setChoice(HR1DayWizardFragment.HR1DayWizardChoice choice) {
        this.choice = choice;
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
    }
}
