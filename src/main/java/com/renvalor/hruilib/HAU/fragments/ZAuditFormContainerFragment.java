/*
 * Abstract base for fragments that host a dynamic form. It keeps the form, its state and its
 * container frame in fields. It saves and restores them through the memory bundle, so they survive
 * recreation of the fragment. Subclasses decide which actions are allowed and implement saving,
 * confirming and enabling. runEnableDisableForm posts the enable step and then the dialog hide to
 * the handler. hideProgressDialog, like invalidateFormActions, tells the host that the form
 * actions changed.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.dynamicforms.DynamicFormState;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.io.File;

public abstract class ZAuditFormContainerFragment extends HRFragment implements IHRAuditBottomBarButtonsHolder
{
    /**
     * The three keys pair each saved object with its restore step; save and restore must use the
     * same key for the same field.
     */
    protected static final String FORM_STATE_TAG = "formState";
    protected static final String FORM_CONTAINER_TAG = "formContainer";
    protected static final String FORM_TAG = "form";

    protected static final long FORM_LOADING_DELAY  = 400;

    protected DynamicFormState formState;
    protected FrameLayout formContainer;
    protected View dynamicFormView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    protected Handler formLoadingHandler = new Handler();
    protected DynamicForm form;

    /**
     * Length of the failed-validation vibration, in milliseconds.
     */
    private static final long VIBRATION_DURATION = 400;

    private ProgressDialog dialog;

    /**
     * Stays null unless the host context implements the interface.
     */
    private OnFormActionsChangedListener onFormActionsChangedListener;


    public DynamicForm getForm()
    {
        return this.form;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof OnFormActionsChangedListener)
            onFormActionsChangedListener = (OnFormActionsChangedListener)context;
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle outBundle)
    {
        super.onSaveMemoryData(outBundle);

        // put all memory wrapped form editing objects in bundle
        outBundle.put(FORM_STATE_TAG, this.formState);
        outBundle.put(FORM_CONTAINER_TAG, this.formContainer);
        outBundle.put(FORM_TAG, this.form);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle inBundle)
    {
        super.onRestoreMemoryData(inBundle);

        // restore all form editing objects from bundle
        formState = (DynamicFormState)inBundle.get(FORM_STATE_TAG);
        // Each cast must match the type stored under that key in onSaveMemoryData, or a
        // ClassCastException is thrown.
        formContainer = (FrameLayout)inBundle.get(FORM_CONTAINER_TAG);
        form = (DynamicForm)inBundle.get(FORM_TAG);
    }


    public abstract boolean canSaveForm();

    public abstract boolean canCheckForm();

    public abstract boolean canConfirmForm();

    public abstract void confirmForm();

    public abstract void saveForm(boolean askForConfirmation);

    public abstract boolean hasDao(DbDao entity);


    /**
     * Lets the host query canSaveForm and the other checks again after a subclass changes what is
     * allowed.
     */
    protected void invalidateFormActions()
    {
        if(onFormActionsChangedListener != null)
            onFormActionsChangedListener.onFormActionsChanged();
    }

    protected void vibrate(Context appContext)
    {
        // Asks the system vibrator to run for VIBRATION_DURATION milliseconds.
        Vibrator vibrator = (Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATION_DURATION);
    }

    /**
     * When isOnDMS is true, only rosDmsId is used: the document record is loaded for the logged-in
     * user, marked as recently used, and opened if it is already local; otherwise it is queued for
     * download unless the user already has it in the queue. When isOnDMS is false, only the local
     * file, name and type are used.
     */
    protected void showDocument(File file, String mimeType, String fileName, boolean isOnDMS, int rosDmsId)
    {
        if (isOnDMS)
        {
            IZDms rosDms = new ZDms();
            rosDms.get(rosDmsId, HRAppBasket.get().getLoggedUser().getUserId(), false, new errorInfo());
            rosDms.markAsLastRecentlyUsed();

            // verify if it is not already present locally, otherwise set to download
            if (rosDms.checkDocumentAvailable())
                DocumentViewer.viewDocument(getContext(), rosDms);
            else
            {
                if (!rosDms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName()))
                    rosDms.markToDownload(getContext(), false);
            }
        }
        else
            DocumentViewer.viewDocument(getContext(), file, fileName, mimeType);
    }

    /**
     * set predefined known values of the form which bring information about the common rule span area
     * @param rule The Rule used as reference span
     */
    protected void setFormWellKnownValuesFromRule(HRAuditRule rule)
    {
        errorInfo ei = new errorInfo();
        // A missing executor gives an empty executor value instead of failing.
        HRCompany executor = rule.getExecutorDao(ei);
        form.setWellKnownValue("executor", executor != null ? executor.getDescription() : "");
        form.setWellKnownValue("target", rule.getTargetDescription(getContext()));
        form.setWellKnownValue("inspection", rule.getInspTitle());
        form.setWellKnownValue("inspectionType", rule.getInspType().toString(getContext()));
    }

    public boolean thereArePendingChanges()
    {
       // Reports false while no form is loaded.
       return ((form != null) && form.getFormState().isFormChanged());
    }

    public void invalidateAttachments()
    {
        if(form!=null)
            form.invalidateAttachments();
    }

    protected void showProgressDialog(final Context c)
    {
        // A non-cancelable, indeterminate dialog; it stays up until hideProgressDialog dismisses
        // it.
        dialog = new DelayedProgressDialog(c);
        dialog.setCancelable(false);
        dialog.setMessage(c.getString(R.string.dynamic_form_loading));
        dialog.setIndeterminate(true);
        dialog.show();
    }

    protected void hideProgressDialog()
    {
        // Any exception from dismiss is ignored, so the host notification below always runs.
        try
        {
            if(dialog != null)
                dialog.dismiss();
        }
        catch (Exception e) {}

        if(onFormActionsChangedListener != null)
            onFormActionsChangedListener.onFormActionsChanged();
    }

    protected abstract void enableDisableForm();

    public void checkForm()
    {
        // is current page data valid?
        errorInfo ei = new errorInfo();
        // Requires a loaded form and an attached fragment, since requireContext throws when
        // detached; the device vibrates only when the current page fails validation.
        if(!form.validateCurrentPage(ei))
            // vibrate the device when validation fails
            vibrate(this.requireContext());
    }

    protected void runEnableDisableForm()
    {
        // Both steps run later, in order, on the handler's thread: the subclass first sets the
        // enabled state, then the dialog is hidden and the host is notified.
        formLoadingHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                enableDisableForm();
                hideProgressDialog();
            }
        });
    }


    @Override
    public String getActivityTitleOverride(Context c)
    {
        // Before a form exists this returns null, so no title override is given.
        if(this.form != null)
            return this.form.getFormTitle();
        return null;
    }

    /********************************************************************************************
     * fragment callbacks
     */

    // defines callbacks for fragment interaction events
    public interface OnFormActionsChangedListener
    {
        /**
         * Fired after the form finishes loading and whenever a subclass invalidates its actions.
         */
        void onFormActionsChanged();
    }
}
