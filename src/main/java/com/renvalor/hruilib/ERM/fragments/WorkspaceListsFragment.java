/*
 * Builds a dashboard screen of side-scrolling sections: company communications, personal
 * documents, the user's stamps, health-check self-evaluations, and a shared block for safe access
 * and the green pass. Module configuration and the HealthCheckGreenPassCoordinator singleton
 * decide which views are shown, and each load...View method sets visibility and adapters from that
 * state. Each reload... method starts a background job or task, and its callback fills an adapter
 * or stores today's answer and redraws the section. Taps are passed on to listener interfaces that
 * the host context implements. reload() runs again on every onResume and on refreshData.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampComparatorMixedSingleEmp;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsSingleEmpLoadTask_SE;
import com.renvalor.hruilib.ERM.adapters.WorkspaceCommunicationsAdapter;
import com.renvalor.hruilib.ERM.adapters.WorkspaceDocumentsAdapter;
import com.renvalor.hruilib.ERM.adapters.WorkspaceMyHealthCheckAdapter;
import com.renvalor.hruilib.ERM.adapters.WorkspaceMyStampsAdapter;
import com.renvalor.hruilib.ERM.adapters.WorkspaceSafeAccessAdapter;
import com.renvalor.hruilib.ERM.helpers.AccessControlAttributesResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.GreenPassActivity;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassData;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassHelper;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class WorkspaceListsFragment extends DashboardListsFragment {

    private ImageView communicationsIcon;
    private ImageView documentsIcon;
    private ImageView myStampsIcon;
    private ImageView myHealthCheckIcon;
    private TextView communicationsTitle;
    private TextView documentsTitle;
    private TextView myStampsTitle;
    private TextView myHealthCheckTitle;
    private Button allCommunicationsButton;
    private Button allDocumentsButton;
    private Button allMyStampsButton;
    private HRSupportedEmptyRecyclerView communicationsView;
    private HRSupportedEmptyRecyclerView documentsView;
    private HRSupportedEmptyRecyclerView myStampsView;
    private HRSupportedEmptyRecyclerView myHealthCheckView;
    /**
     * Set by loadHealthChecksView from the coordinator; reloadHealthCheckList reads it and does
     * nothing while it is false, so the view method must run first.
     */
    protected boolean myHealthCheckEnabled;
    /**
     * Set by loadSafeAccess. It gates reloadSafeAccess and also lets checkGreenPassLabel show the
     * shared header when no green pass is available.
     */
    protected boolean safeAccessesEnabled;
    private ImageView greenPassIcon;
    private TextView greenPassTitle;
    private MaterialCardView greenPassCard;
    private MaterialCardView newGreenPassAcquisitionCard;
    private MaterialCardView newAccessProcedureCard;

    private MaterialCardView newHealthCheckView;
    private MaterialCardView selfEvaluationResultCardView;
    private ImageView selfEvaluationStatusMarker;
    private TextView selfEvaluationDateText;
    private TextView selfEvaluationSendDateTimeText;
    private MaterialCardView safeAccessResultCardView;
    private TextView safeAccessDateText;
    private TextView safeAccessDescriptionText;
    private HRSupportedEmptyRecyclerView safeAccessesView;
    private ImageView safeAccessStatusMarker;
    /**
     * Process-wide coordinator that says which procedures are enabled and holds the loaded
     * answers. The async jobs fill it through doLoadData before reading from it.
     */
    private final HealthCheckGreenPassCoordinator accessProcedureCoordinator = HealthCheckGreenPassCoordinator.get();
    private WorkspaceCommunicationsAdapter communicationAdapter;
    private WorkspaceDocumentsAdapter documentsAdapter;
    private WorkspaceMyStampsAdapter myStampsAdapter;
    private WorkspaceMyHealthCheckAdapter myHealthCheckAdapter;
    private WorkspaceSafeAccessAdapter safeAccessAdapter;
    /**
     * Today's latest check answer, or null when there is none, it was not found, or loading
     * failed. Only LastAccessProcedureAsyncJob writes it, and it chooses between the "new" card
     * and the result card.
     */
    private IERMCheckAnswer todayCheckAnswer;
    /**
     * Always holds the same object as todayCheckAnswer, because LastAccessProcedureAsyncJob sets
     * both fields from one result.
     */
    private IAccessControlProc safeAccessResult;
    /**
     * Null when the stamps module does not resolve; in that case the whole stamps section is
     * hidden and reloadMyStampsList returns at once.
     */
    protected HRModuleConfigStamps moduleConfigMyStamps;
    /**
     * The listener fields stay null unless the host context implements the matching interface.
     * Every call site checks for null, so a host that does not implement one simply ignores those
     * taps.
     */
    private OnWorkspaceDocumentActionListener onWorkspaceDocumentActionListener;
    private OnWorkspaceMyStampsActionListener onWorkspaceMyStampsActionListener;
    private OnWorkspaceMyHealthCheckActionListener onWorkspaceMyHealthCheckActionListener;
    private OnWorkspaceSafeAccessActionListener onWorkspaceSafeAccessActionListener;
    /**
     * Each job is created once in onCreate and reused for every reload; a fresh errorInfo is
     * passed each time it runs.
     */
    private AsyncJob<List<HRUserCompanyCommunication>> communicationAsyncJob;
    private AsyncJob<List<HRUserPersonalDocument>> documentAsyncJob;
    /**
     * Kept separate from safeAccessGetLastAsyncJob, but both are LastAccessProcedureAsyncJob
     * instances and either one updates both sections.
     */
    private AsyncJob<? extends IERMCheckAnswer> healthCheckGetLastAsyncJob;
    private AsyncJob<List<? extends IERMCheckAnswer>> healthCheckGetAllAsyncJob;
    private AsyncJob<? extends IAccessControlProc> safeAccessGetLastAsyncJob;
    private AsyncJob<List<? extends IAccessControlProc>> safeAccessGetAllAsyncJob;
    /**
     * Created in onAttach with the host context and reused for reading green pass data and for
     * starting the green pass viewer.
     */
    private GreenPassDataManager dataManager;

    public WorkspaceListsFragment() {

    }

    /**
     * Takes no arguments; all state comes from configuration and singletons when the fragment is
     * created and attached.
     */
    public static WorkspaceListsFragment newInstance() {
        return new WorkspaceListsFragment();
    }

    /**
     * Picks up each action listener from the host through an instanceof check, so a host can
     * implement any subset of the four interfaces.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnWorkspaceDocumentActionListener) {
            this.onWorkspaceDocumentActionListener = (OnWorkspaceDocumentActionListener) context;
        }
        if (context instanceof OnWorkspaceMyStampsActionListener) {
            this.onWorkspaceMyStampsActionListener = (OnWorkspaceMyStampsActionListener) context;
        }
        if (context instanceof OnWorkspaceMyHealthCheckActionListener) {
            this.onWorkspaceMyHealthCheckActionListener = (OnWorkspaceMyHealthCheckActionListener) context;
        }
        if (context instanceof OnWorkspaceSafeAccessActionListener) {
            this.onWorkspaceSafeAccessActionListener = (OnWorkspaceSafeAccessActionListener) context;
        }
        this.dataManager = new GreenPassDataManager(context);
    }

    @Override
    public void refreshData()
    {
        this.reload();
    }

    /**
     * Runs before onCreateView, so adapters and jobs exist before any view is bound or any reload
     * starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Passing false to resolveModule is the same choice made again in reload when the stamps
        // configuration is refreshed.
        this.moduleConfigMyStamps = HRModuleConfigStamps.resolveModule(false);
        this.communicationAsyncJob = new CommunicationsAsyncJob();
        this.documentAsyncJob = new DocumentsAsyncJob();
        this.healthCheckGetAllAsyncJob = new AllHealthChecksAsyncJob();
        // Health-check "last" loading uses the same job class as safe access, because one answer
        // object drives both sections.
        this.healthCheckGetLastAsyncJob = new LastAccessProcedureAsyncJob();
        this.safeAccessGetAllAsyncJob = new AllAccessProceduresAsyncJob();
        this.safeAccessGetLastAsyncJob = new LastAccessProcedureAsyncJob();
        // The adapters outlive the views, so their items survive a view being recreated;
        // onViewCreated attaches click listeners to them again each time.
        this.communicationAdapter = new WorkspaceCommunicationsAdapter(this.getContext());
        this.documentsAdapter = new WorkspaceDocumentsAdapter(this.getContext());
        this.myStampsAdapter = new WorkspaceMyStampsAdapter();
        this.myHealthCheckAdapter = new WorkspaceMyHealthCheckAdapter();
        this.safeAccessAdapter = new WorkspaceSafeAccessAdapter();
    }

    /**
     * Binds all views, then sets up each section in order. Stamps and health checks need
     * moduleConfigMyStamps and the coordinator, which onCreate has already prepared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.erm_fragment_workspace_lists, container, false);
        this.communicationsIcon = view.findViewById(R.id.communications_icon);
        this.documentsIcon = view.findViewById(R.id.documents_icon);
        this.myStampsIcon = view.findViewById(R.id.my_stamps_icon);
        this.myHealthCheckIcon = view.findViewById(R.id.my_health_check_icon);
        this.communicationsTitle = view.findViewById(R.id.communications_title_label);
        this.documentsTitle = view.findViewById(R.id.documents_title_label);
        this.myStampsTitle = view.findViewById(R.id.my_stamps_title_label);
        this.myHealthCheckTitle = view.findViewById(R.id.my_health_check_title_label);
        this.allCommunicationsButton = view.findViewById(R.id.all_communications_button);
        this.allDocumentsButton = view.findViewById(R.id.all_documents_button);
        this.allMyStampsButton = view.findViewById(R.id.all_my_stamps_button);
        this.communicationsView = view.findViewById(R.id.company_communications_recycler_view);
        this.documentsView = view.findViewById(R.id.personal_documents_recycler_view);
        this.myStampsView = view.findViewById(R.id.my_stamps_recycler_view);
        this.myHealthCheckView = view.findViewById(R.id.health_check_recycler_view);
        this.newHealthCheckView = view.findViewById(R.id.health_check_new_self_evaluation);
        this.selfEvaluationResultCardView = view.findViewById(R.id.current_day_self_evaluation_card);
        this.selfEvaluationStatusMarker = view.findViewById(R.id.health_check_status_marker);
        this.selfEvaluationDateText = view.findViewById(R.id.health_check_date_text);
        this.selfEvaluationSendDateTimeText = view.findViewById(R.id.health_check_description);

        // The communications section depends on whether the module with key AP005 is enabled. When
        // it is off, the icon, title, button and list are all GONE, and the forced-gone flag also
        // hides the list's empty view.
        boolean hasCommunications = AppConfiguration.getModel().getModule("AP005").isEnabled();
        this.communicationsIcon.setVisibility(hasCommunications ? View.VISIBLE : View.GONE);
        this.communicationsTitle.setVisibility(hasCommunications ? View.VISIBLE : View.GONE);
        this.allCommunicationsButton.setVisibility(hasCommunications ? View.VISIBLE : View.GONE);
        this.communicationsView.setVisibility(hasCommunications ? View.VISIBLE : View.GONE);
        this.communicationsView.setForceEmptyViewVisibilityGone(! hasCommunications);
        // The layout manager, adapter and decoration are attached only when the section is
        // enabled, so a disabled list never gets an adapter.
        if (hasCommunications) {
            this.communicationsView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.communicationsView.setAdapter(this.communicationAdapter);
            this.communicationsView.addItemDecoration(this.getDefaultItemDecoration());
        }

        // The same pattern for personal documents, gated by the module with key AP015.
        boolean hasDocuments = AppConfiguration.getModel().getModule("AP015").isEnabled();
        this.documentsIcon.setVisibility(hasDocuments ? View.VISIBLE : View.GONE);
        this.documentsTitle.setVisibility(hasDocuments ? View.VISIBLE : View.GONE);
        this.allDocumentsButton.setVisibility(hasDocuments ? View.VISIBLE : View.GONE);
        this.documentsView.setVisibility(hasDocuments ? View.VISIBLE : View.GONE);
        this.documentsView.setForceEmptyViewVisibilityGone(! hasDocuments);
        if (hasDocuments) {
            this.documentsView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.documentsView.setAdapter(this.documentsAdapter);
            this.documentsView.addItemDecoration(this.getDefaultItemDecoration());
        }

        // Passes true so the item decoration is added this once. Later reloads pass false, because
        // each addItemDecoration call adds one more decoration and the spacing would pile up.
        this.loadMyStampsView(true);

        // GREEN PASS
        this.greenPassIcon = view.findViewById(R.id.green_pass_icon);
        this.greenPassTitle = view.findViewById(R.id.green_pass_title_label);
        this.greenPassCard = view.findViewById(R.id.green_pass_card);
        this.newGreenPassAcquisitionCard = view.findViewById(R.id.add_green_pass_card);
        this.newAccessProcedureCard = view.findViewById(R.id.safe_access_new_procedure);
        this.safeAccessResultCardView = view.findViewById(R.id.current_day_safe_access_card);
        this.safeAccessDateText = view.findViewById(R.id.safe_access_date_text);
        this.safeAccessStatusMarker = view.findViewById(R.id.safe_access_status_marker);
        this.safeAccessDescriptionText = view.findViewById(R.id.safe_access_description);
        this.safeAccessesView = view.findViewById(R.id.safe_access_recycler_view);
        // Health checks are laid out before safe access, and both run before checkGreenPassLabel,
        // because the label reads safeAccessesEnabled, which loadSafeAccess sets.
        this.loadHealthChecksView(true);
        this.loadSafeAccess(true);
        this.checkGreenPassLabel();

        return view;
    }

    /**
     * Shows the shared icon and title when a green pass can be stored or safe access is enabled.
     * The title then reads "safe access" first and falls back to "green pass". If neither applies,
     * the title text is left as it was.
     */
    private void checkGreenPassLabel()
    {
        // canSaveGreenPass needs a Context, so the method stops early while the fragment is
        // detached.
        if (this.getContext() == null)
            return;

        this.greenPassIcon.setVisibility(((this.accessProcedureCoordinator.hasGreenPass() && this.accessProcedureCoordinator.canSaveGreenPass(this.getContext())) || this.safeAccessesEnabled) ? View.VISIBLE : View.GONE);
        this.greenPassTitle.setVisibility(((this.accessProcedureCoordinator.hasGreenPass() && this.accessProcedureCoordinator.canSaveGreenPass(this.getContext())) || this.safeAccessesEnabled) ? View.VISIBLE : View.GONE);
        if (this.safeAccessesEnabled)
            this.greenPassTitle.setText(R.string.safe_access);
        else if (this.accessProcedureCoordinator.hasGreenPass() && this.accessProcedureCoordinator.canSaveGreenPass(this.getContext()))
            this.greenPassTitle.setText(R.string.green_pass);
    }

    /**
     * Picks one of three layouts for the safe-access block. With multiple procedures and a
     * workspace list enabled, only the list is shown. Otherwise the result card shows when today's
     * result is present, and the "new procedure" card shows when the result is missing or multiple
     * procedures are allowed. Example: multi on and workspace list off, with a result, shows both
     * cards.
     */
    private void loadSafeAccess(boolean addItemDecoration)
    {
        this.safeAccessesEnabled = this.accessProcedureCoordinator.hasAccessControl();
        // The same condition picks the "all" or "last" job in reloadSafeAccess, so the layout and
        // the data source stay in step.
        boolean showAllProcedures = this.accessProcedureCoordinator.hasAccessControlMulti() && this.accessProcedureCoordinator.hasWorkspaceList();
        this.safeAccessesView.setVisibility(this.safeAccessesEnabled && showAllProcedures ? View.VISIBLE : View.GONE);
        this.safeAccessesView.setForceEmptyViewVisibilityGone(! (this.safeAccessesEnabled && showAllProcedures));
        // The result card is visible only outside list mode and only after
        // LastAccessProcedureAsyncJob has stored a non-null result.
        this.safeAccessResultCardView.setVisibility(this.safeAccessesEnabled && this.safeAccessResult != null && ! showAllProcedures ? View.VISIBLE : View.GONE);
        this.newAccessProcedureCard.setVisibility(this.safeAccessesEnabled && (this.safeAccessResult == null || this.accessProcedureCoordinator.hasAccessControlMulti()) && ! showAllProcedures? View.VISIBLE : View.GONE);

        // Decoration is added even when the list is hidden, so the first call must happen exactly
        // once, from onCreateView.
        if (addItemDecoration)
            this.safeAccessesView.addItemDecoration(this.getDefaultItemDecoration());
        // The empty branch keeps the disabled case away from the two branches below; when
        // disabled, only the visibilities set above apply.
        if (! this.safeAccessesEnabled)
        { }
        else if (showAllProcedures)
        {
            this.safeAccessesView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.safeAccessesView.setAdapter(this.safeAccessAdapter);
        }
        else if (this.safeAccessResult != null)
        {
            if (this.getContext() != null)
            {
                // The tint colour for the status marker comes from the resolver for this result,
                // and resolving needs a Context, so it is skipped while detached.
                ColorStateList state = ColorStateList.valueOf(AccessControlAttributesResolver.resolveAttributes(this.getContext(), this.safeAccessResult).getBackgroundColor());
                this.safeAccessStatusMarker.setImageTintList(state);
            }
            // In multi mode several procedures can exist in a day, so the send time is shown; in
            // single mode the reference date is shown.
            if (this.accessProcedureCoordinator.hasAccessControlMulti())
                this.safeAccessDateText.setText(this.safeAccessResult.getSendDateTime().getTime().toShortString());
            else
                this.safeAccessDateText.setText(this.safeAccessResult.getRefDate().toMediumString());
            // Values not matched below leave the description text unchanged from the previous
            // bind.
            switch(this.safeAccessResult.getAccessControlScore())
            {
                case IERMCheckAnswer.STATUS_REJECTED:
                // A result with no status is described the same way as a rejected one.
                case IERMCheckAnswer.STATUS_NONE:
                    this.safeAccessDescriptionText.setText(R.string.access_rejected_result_description);
                    break;
                case IERMCheckAnswer.STATUS_ALERT:
                    this.safeAccessDescriptionText.setText(R.string.access_alert_result_description);
                    break;
                case IERMCheckAnswer.STATUS_WARNING:
                    this.safeAccessDescriptionText.setText(R.string.access_warning_result_description);
                    break;
                case IERMCheckAnswer.STATUS_OK:
                    this.safeAccessDescriptionText.setText(R.string.access_ok_result_description);
                    break;
            }
        }
        // Called again here because safeAccessesEnabled may have changed since the last check.
        this.checkGreenPassLabel();
    }

    /**
     * Shows either the stored green pass card or the card that starts acquiring one. It hides both
     * when there is no context or the coordinator says a green pass is missing or cannot be saved.
     */
    private void loadGreenPass()
    {
        if (this.getContext() == null || ! this.accessProcedureCoordinator.hasGreenPass() || ! this.accessProcedureCoordinator.canSaveGreenPass(this.getContext())) {
            this.newGreenPassAcquisitionCard.setVisibility(View.GONE);
            this.greenPassCard.setVisibility(View.GONE);
        } else {
            // Data is read only when the manager does not hold it yet. If it already has data, the
            // card visibilities are not touched in this call and keep their last state.
            if (! this.dataManager.hasData())
                this.dataManager.readData(new GreenPassDataManager.ReadCallback() {
                    @Override
                    public void onDataRead(boolean hasData) {
                        // Once the read finishes, exactly one of the two cards is visible: the
                        // stored pass when data exists, the acquisition card when it does not.
                        WorkspaceListsFragment.this.newGreenPassAcquisitionCard.setVisibility(hasData ? View.GONE : View.VISIBLE);
                        WorkspaceListsFragment.this.greenPassCard.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onDataReadError() {
                        // On a read error the choice falls back to whatever the manager holds at
                        // that moment.
                        WorkspaceListsFragment.this.newGreenPassAcquisitionCard.setVisibility(WorkspaceListsFragment.this.dataManager.hasData() ? View.GONE : View.VISIBLE);
                        WorkspaceListsFragment.this.greenPassCard.setVisibility(WorkspaceListsFragment.this.dataManager.hasData() ? View.VISIBLE : View.GONE);
                    }
                });
            // The listener is set again on every call; setOnClickListener replaces the earlier
            // one, so taps never stack.
            this.newGreenPassAcquisitionCard.setOnClickListener((view) -> {
                GreenPassHelper helper = new GreenPassHelper(this.getContext());
                // Acquisition is started before the callback is set on the helper; the callback
                // then takes the result, error or abort.
                helper.startAcquiringGreenPass();
                helper.setCallback(new GreenPassHelper.GreenPassCallback() {
                    @Override
                    public void onGreenPassDataAcquired(GreenPassData data, Bitmap bitmapImage) {
                        // The acquired data and image are written through a new manager, not the
                        // field dataManager. After a successful write, loadGreenPass runs again so
                        // the cards are chosen once more.
                        GreenPassDataManager dataManager = new GreenPassDataManager(WorkspaceListsFragment.this.getContext());
                        dataManager.setGreenPassData(data);
                        dataManager.setGreenPassImage(bitmapImage);
                        dataManager.writeData(new GreenPassDataManager.WriteCallback() {
                            @Override
                            public void onDataWritten() {
                                WorkspaceListsFragment.this.loadGreenPass();
                            }

                            @Override
                            public void onDataWriteError() {
                                Toast.makeText(WorkspaceListsFragment.this.getContext(), R.string.error_saving_green_pass_data, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onGreenPassAcquiringError(errorInfo error) {
                        // Shows the error's UI text from errorInfo, then reloads so the cards show
                        // the current stored state.
                        Toast.makeText(WorkspaceListsFragment.this.getContext(), error.toStringUI(WorkspaceListsFragment.this.getContext()), Toast.LENGTH_SHORT).show();
                        WorkspaceListsFragment.this.loadGreenPass();
                    }

                    @Override
                    public void onGreenPassDataAcquiringAborted() {
                        WorkspaceListsFragment.this.loadGreenPass();
                    }
                });
            });
        }
        // Kept in step with the green pass state here too, since visibility of the shared header
        // depends on canSaveGreenPass.
        this.checkGreenPassLabel();
    }

    /**
     * Follows the same three-way layout as loadSafeAccess, but for self-evaluations: list mode
     * when multiple checks and a workspace list are both on, otherwise "new" and result cards
     * chosen from todayCheckAnswer. It also toggles the section icon and title, which safe access
     * leaves to checkGreenPassLabel.
     */
    private void loadHealthChecksView(boolean addItemDecoration)
    {
        this.myHealthCheckEnabled = this.accessProcedureCoordinator.hasHealthCheck();
        this.myHealthCheckIcon.setVisibility(this.myHealthCheckEnabled ? View.VISIBLE : View.GONE);
        this.myHealthCheckTitle.setVisibility(this.myHealthCheckEnabled ? View.VISIBLE : View.GONE);
        // Matches the condition in reloadHealthCheckList that picks the "all" job over the "last"
        // job.
        boolean showAllEvaluations = this.accessProcedureCoordinator.hasHealthCheckMulti() && this.accessProcedureCoordinator.hasWorkspaceList();
        this.myHealthCheckView.setVisibility(this.myHealthCheckEnabled && showAllEvaluations ? View.VISIBLE : View.GONE);
        this.myHealthCheckView.setForceEmptyViewVisibilityGone(! (this.myHealthCheckEnabled && showAllEvaluations));
        // The "new self-evaluation" card stays available after today's answer when multiple checks
        // per day are allowed. Example: multi on, workspace list off, with an answer, shows both
        // cards.
        this.newHealthCheckView.setVisibility(this.myHealthCheckEnabled && (this.todayCheckAnswer == null || this.accessProcedureCoordinator.hasHealthCheckMulti()) && ! showAllEvaluations ? View.VISIBLE : View.GONE);
        this.selfEvaluationResultCardView.setVisibility(this.myHealthCheckEnabled && this.todayCheckAnswer != null && ! showAllEvaluations ? View.VISIBLE : View.GONE);
        if (addItemDecoration)
            this.myHealthCheckView.addItemDecoration(this.getDefaultItemDecoration());
        if (! this.myHealthCheckEnabled)
        {}
        else if (showAllEvaluations)
        {
            this.myHealthCheckView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.myHealthCheckView.setAdapter(this.myHealthCheckAdapter);
        }
        else if (this.todayCheckAnswer != null)
        {
            if (this.getContext() != null)
            {
                // The marker colour is resolved from the answer's score, which is another resolver
                // input than the whole procedure used for safe access.
                ColorStateList state = ColorStateList.valueOf(AccessControlAttributesResolver.resolveAttributes(this.getContext(), this.todayCheckAnswer.getCheckAnswerScore()).getBackgroundColor());
                this.selfEvaluationStatusMarker.setImageTintList(state);
            }
            this.selfEvaluationDateText.setText(this.todayCheckAnswer.getRefDate().toMediumString());
            // The date line always shows the reference date. The second line says whether the
            // answer was rejected or sent, and shows the send time.
            switch(this.todayCheckAnswer.getCheckAnswerScore())
            {
                case IERMCheckAnswer.STATUS_REJECTED:
                    this.selfEvaluationSendDateTimeText.setText(this.getString(R.string.health_check_rejected_date_time, this.todayCheckAnswer.getSendDateTime().getTime().toShortString()));
                    break;
                case IERMCheckAnswer.STATUS_ALERT:
                case IERMCheckAnswer.STATUS_WARNING:
                case IERMCheckAnswer.STATUS_OK:
                    this.selfEvaluationSendDateTimeText.setText(this.getString(R.string.health_check_sent_date_time, this.todayCheckAnswer.getSendDateTime().getTime().toShortString()));
                    break;
                // Any other score, including STATUS_NONE, clears the second line, so text from an
                // earlier bind does not stay behind.
                default:
                    this.selfEvaluationSendDateTimeText.setText(null);
                    break;
            }
        }
    }

    /**
     * A non-null stamps configuration enables the section. The "all" button also needs stamp
     * review not to be hidden, and the adapter is told whether adding a new stamp is allowed.
     */
    private void loadMyStampsView(boolean addItemDecoration)
    {
        boolean hasMyStamps = this.moduleConfigMyStamps != null;
        this.myStampsIcon.setVisibility(hasMyStamps ? View.VISIBLE : View.GONE);
        this.myStampsTitle.setVisibility(hasMyStamps ? View.VISIBLE : View.GONE);
        // The null check comes first and short-circuits, so hasHideStampsReview is never called on
        // a null configuration.
        this.allMyStampsButton.setVisibility(hasMyStamps && ! this.moduleConfigMyStamps.hasHideStampsReview() ? View.VISIBLE : View.GONE);
        this.myStampsView.setVisibility(hasMyStamps ? View.VISIBLE : View.GONE);
        this.myStampsView.setForceEmptyViewVisibilityGone(! hasMyStamps);
        // The layout manager is set even when the section is disabled, so the hidden list still
        // has one.
        this.myStampsView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (addItemDecoration)
            this.myStampsView.addItemDecoration(this.getDefaultItemDecoration());
        if (hasMyStamps)
        {
            this.myStampsView.setAdapter(this.myStampsAdapter);
            // The adapter uses this flag to show or hide its add-new entry, which leads to
            // onAddNewMyStamps.
            this.myStampsAdapter.setCanAddNew(this.moduleConfigMyStamps.canAddStamp());
        }
    }

    /**
     * Sends taps from the adapters and cards to the host listeners. Runs after onCreateView, so
     * every bound view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Clicks and long clicks on communications go to the document listener, which also handles
        // personal documents.
        this.communicationAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRUserCompanyCommunication>() {
            @Override
            public void onItemClick(HRUserCompanyCommunication item) {
                if (WorkspaceListsFragment.this.onWorkspaceDocumentActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceDocumentActionListener.onWorkspaceCommunicationClicked(item);
            }

            @Override
            public void onItemLongClick(HRUserCompanyCommunication item) {
                if (WorkspaceListsFragment.this.onWorkspaceDocumentActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceDocumentActionListener.onWorkspaceCommunicationLongClicked(item);
            }
        });

        this.documentsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRUserPersonalDocument>() {
            @Override
            public void onItemClick(HRUserPersonalDocument item) {
                if (WorkspaceListsFragment.this.onWorkspaceDocumentActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceDocumentActionListener.onWorkspacePersonalDocumentClicked(item);
            }

            @Override
            public void onItemLongClick(HRUserPersonalDocument item) {
                if (WorkspaceListsFragment.this.onWorkspaceDocumentActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceDocumentActionListener.onWorkspacePersonalDocumentLongClicked(item);
            }
        });

        this.myStampsAdapter.setOnMyStampsActionListener(new WorkspaceMyStampsAdapter.OnMyStampsActionListener() {
            @Override
            public void onMyStampsClick(IHRStamp stamp) {
                if (WorkspaceListsFragment.this.onWorkspaceMyStampsActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceMyStampsActionListener.onAllWorkspaceMyStampsShowDetail(stamp);
            }

            @Override
            public void onAddNewMyStamps() {
                if (WorkspaceListsFragment.this.onWorkspaceMyStampsActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceMyStampsActionListener.onAllWorkspaceMyStampsAddNewRequested();
            }
        });
        this.newHealthCheckView.setOnClickListener((v) -> {
            if (this.onWorkspaceMyHealthCheckActionListener != null)
                this.onWorkspaceMyHealthCheckActionListener.onNewWorkspaceMyHealthCheckRequested();
        });
        // The card passes whatever todayCheckAnswer holds at tap time, not at bind time; the card
        // is visible only while that value is non-null.
        this.selfEvaluationResultCardView.setOnClickListener((v) -> {
            if (this.onWorkspaceMyHealthCheckActionListener != null)
                this.onWorkspaceMyHealthCheckActionListener.onWorkspaceMyHealthCheckClicked(this.todayCheckAnswer);
        });

        // The adapter's own add entry and the standalone "new" card lead to the same host request.
        this.myHealthCheckAdapter.setOnHealthCheckActionListener(new WorkspaceMyHealthCheckAdapter.OnHealthCheckActionListener() {
            @Override
            public void onHealthCheckClick(IERMCheckAnswer answer) {
                if (WorkspaceListsFragment.this.onWorkspaceMyHealthCheckActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceMyHealthCheckActionListener.onWorkspaceMyHealthCheckClicked(answer);
            }

            @Override
            public void onAddNewHealthCheck() {
                if (WorkspaceListsFragment.this.onWorkspaceMyHealthCheckActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceMyHealthCheckActionListener.onNewWorkspaceMyHealthCheckRequested();
            }
        });

        this.allCommunicationsButton.setOnClickListener((v) -> {
            if (this.onWorkspaceDocumentActionListener != null)
                this.onWorkspaceDocumentActionListener.onAllWorkspaceCommunicationsRequested();
        });

        this.allDocumentsButton.setOnClickListener((v) -> {
            if (this.onWorkspaceDocumentActionListener != null)
                this.onWorkspaceDocumentActionListener.onAllWorkspacePersonalDocumentsRequested();
        });

        this.allMyStampsButton.setOnClickListener((v) -> {
            if (this.onWorkspaceMyStampsActionListener != null)
                this.onWorkspaceMyStampsActionListener.onAllWorkspaceMyStampsReviewRequested();
        });

        this.newAccessProcedureCard.setOnClickListener((v) -> {
            if (this.onWorkspaceSafeAccessActionListener != null)
                this.onWorkspaceSafeAccessActionListener.onNewWorkspaceSafeAccessRequested();
        });

        // Passes the current safeAccessResult, which is the same object the health-check card
        // would pass.
        this.safeAccessResultCardView.setOnClickListener((v) -> {
            if (this.onWorkspaceSafeAccessActionListener != null)
                this.onWorkspaceSafeAccessActionListener.onWorkspaceSafeAccessResultClicked(this.safeAccessResult);
        });

        this.safeAccessAdapter.setOnSafeAccessActionListener(new WorkspaceSafeAccessAdapter.OnSafeAccessActionListener() {
            @Override
            public void onSafeAccessClick(IAccessControlProc procedure) {
                if (WorkspaceListsFragment.this.onWorkspaceSafeAccessActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceSafeAccessActionListener.onWorkspaceSafeAccessResultClicked(procedure);
            }

            @Override
            public void onAddNewSafeAccess() {
                if (WorkspaceListsFragment.this.onWorkspaceSafeAccessActionListener != null)
                    WorkspaceListsFragment.this.onWorkspaceSafeAccessActionListener.onNewWorkspaceSafeAccessRequested();
            }
        });


        // Opens the green pass viewer with an intent built from the shared data manager, so it
        // shows the data this fragment read.
        this.greenPassCard.setOnClickListener((v) -> {
            Intent intent = GreenPassActivity.getIntentWithDataManager(this.getContext(), this.dataManager);
            this.startActivity(intent);
        });

    }

    /**
     * createAsyncJobManager comes from the base fragment; each run gets a new errorInfo, so errors
     * from earlier runs do not carry over.
     */
    public void reloadCommunicationList()
    {
        errorInfo error = new errorInfo();
        this.createAsyncJobManager(this.communicationAsyncJob, error).execute();
    }

    public void reloadDocumentsList()
    {
        errorInfo error = new errorInfo();
        this.createAsyncJobManager(this.documentAsyncJob, error).execute();
    }

    /**
     * Loads the employee's stamps for the dashboard range, sorted and then reversed, into the
     * stamps adapter. It does nothing when there is no configuration or stamp review is hidden.
     */
    public void reloadMyStampsList()
    {
        if (this.moduleConfigMyStamps == null || this.moduleConfigMyStamps.hasHideStampsReview())
            return;
        // The employee identifier and date range both come from the module configuration that was
        // resolved last.
        HR_StampsSingleEmpLoadTask_SE task = this.moduleConfigMyStamps.getMixedStampsSingleEmpLoadTask(this.moduleConfigMyStamps.getSelectedEmpIdent(), this.moduleConfigMyStamps.getDashboardViewRange());
        // The comparator takes arguments (1, 1), and setRevertedSort(true) reverses the order it
        // produces.
        task.setSortComparator(new HRStampComparatorMixedSingleEmp(1, 1))
            .setRevertedSort(true)
            .setOnStampsLoadListener((result, error) -> {
                // The error argument is ignored; the adapter gets the result exactly as the task
                // delivers it.
                this.myStampsAdapter.setStamps(result);
            });
        task.execute();
    }

    /**
     * Does nothing while health checks are disabled, so loadHealthChecksView must have run since
     * the configuration last changed.
     */
    public void reloadHealthCheckList()
    {
        if (! this.myHealthCheckEnabled)
            return;
        errorInfo error = new errorInfo();
        // The "all" job fills the list adapter. The "last" job stores today's answer and redraws
        // both procedure sections.
        if (this.accessProcedureCoordinator.hasHealthCheckMulti() && this.accessProcedureCoordinator.hasWorkspaceList())
            this.createAsyncJobManager(this.healthCheckGetAllAsyncJob, error).execute();
        else
            this.createAsyncJobManager(this.healthCheckGetLastAsyncJob, error).execute();
    }

    /**
     * Does nothing while safe access is disabled. Otherwise it mirrors reloadHealthCheckList and
     * uses the safe-access multi flag to choose the job.
     */
    public void reloadSafeAccess()
    {
        if (! this.safeAccessesEnabled)
            return;
        errorInfo error = new errorInfo();
        // Same condition as showAllProcedures in loadSafeAccess.
        if (this.accessProcedureCoordinator.hasAccessControlMulti() && this.accessProcedureCoordinator.hasWorkspaceList())
            this.createAsyncJobManager(this.safeAccessGetAllAsyncJob, error).execute();
        else
            this.createAsyncJobManager(this.safeAccessGetLastAsyncJob, error).execute();
    }

    /**
     * Every return to the screen reloads all sections, so data changed on other screens shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.reload();
    }

    /**
     * Clears the communications adapter's download queue, then reloads every section and the
     * procedure layouts, keeping the stamps configuration as it is.
     */
    public boolean reload()
    {
        this.communicationAdapter.invalidateDownloadQueue();
        return this.reload(null, true, true, true, false, true);
    }

    /**
     * Reloads chosen parts of the dashboard. sectionIds picks the list sections: null means all, 2
     * means communications, 3 means documents. The flags control the procedure layouts, the
     * health-check and safe-access data, the stamps configuration and the stamps list.
     */
    public boolean reload(int[] sectionIds, boolean reloadSafeAccessSection, boolean reloadHealthCheckList, boolean reloadSafeAccessList, boolean reloadStampsConfig, boolean reloadStampsList)
    {
        // Returns false at once while detached, since views and context are needed for the work
        // below.
        if (! this.isAdded())
            return false;
        // The green pass block is refreshed on every reload, whatever the arguments.
        this.loadGreenPass();
        boolean execute = false;
        // Example: sectionIds {3} reloads only documents and returns true. {7} skips both lists
        // and returns false, even if the flags below still reload other sections.
        if (sectionIds == null || ArrayUtils.contains(sectionIds, 2)) {
            execute = true;
            this.reloadCommunicationList();
        }
        if (sectionIds == null || ArrayUtils.contains(sectionIds, 3)) {
            execute = true;
            this.reloadDocumentsList();
        }
        // Rebuilds the procedure layouts without adding more decorations, using whatever answer is
        // stored at this moment.
        if (reloadSafeAccessSection)
        {
            this.loadHealthChecksView(false);
            this.loadSafeAccess(false);
        }
        if (reloadHealthCheckList)
            this.reloadHealthCheckList();
        if (reloadSafeAccessList)
            this.reloadSafeAccess();
        // A new configuration can change visibility and the add-new permission, so the view is
        // bound again, without adding decorations.
        if (reloadStampsConfig)
        {
            this.moduleConfigMyStamps = HRModuleConfigStamps.resolveModule(false);
            this.loadMyStampsView(false);
        }
        // A fresh configuration always triggers a stamps reload, even when reloadStampsList is
        // false.
        if (reloadStampsConfig || reloadStampsList)
            this.reloadMyStampsList();
        // The result reports only whether a communications or documents job was started.
        return execute;
    }

    /**
     * Interface to control actions on company communication and personal documents
     */
    public interface OnWorkspaceDocumentActionListener
    {
        /**
         * Implemented by the host context and picked up in onAttach; handles both the
         * communications list and the personal documents list.
         */
        public void onWorkspaceCommunicationClicked(HRUserCompanyCommunication communication);
        public void onWorkspaceCommunicationLongClicked(HRUserCompanyCommunication communication);
        public void onAllWorkspaceCommunicationsRequested();
        public void onWorkspacePersonalDocumentClicked(HRUserPersonalDocument document);
        public void onWorkspacePersonalDocumentLongClicked(HRUserPersonalDocument document);
        public void onAllWorkspacePersonalDocumentsRequested();
    }

    /**
     * Receives taps on a stamp, the add-new entry and the review button from the stamps section.
     */
    public interface OnWorkspaceMyStampsActionListener
    {
        public void onAllWorkspaceMyStampsShowDetail(IHRStamp stamp);
        public void onAllWorkspaceMyStampsReviewRequested();
        public void onAllWorkspaceMyStampsAddNewRequested();
    }

    /**
     * Both the single result card and list items report through onWorkspaceMyHealthCheckClicked;
     * the add entry and the "new" card report through the request method.
     */
    public interface OnWorkspaceMyHealthCheckActionListener
    {
        public void onWorkspaceMyHealthCheckClicked(IERMCheckAnswer answer);
        public void onNewWorkspaceMyHealthCheckRequested();
    }

    /**
     * Receives the "new procedure" request and the chosen procedure, from either the single card
     * or a list item.
     */
    public interface OnWorkspaceSafeAccessActionListener
    {
        public void onNewWorkspaceSafeAccessRequested();
        public void onWorkspaceSafeAccessResultClicked(IAccessControlProc procedure);
    }

    /**
     * Fetches the logged user's workspace communications in the job's background step, then gives
     * the list to the communications adapter.
     */
    private class CommunicationsAsyncJob extends SimpleAsyncJob<List<HRUserCompanyCommunication>>
    {
        @Override
        public List<HRUserCompanyCommunication> onExecuteInBackground(Bundle params, errorInfo error)
        {
            // Failures are recorded in the passed errorInfo rather than thrown from here.
            return HRUserCompanyCommunication.getWorkSpaceUserCommunications(HRAppBasket.get().getLoggedUser(), error);
        }

        @Override
        public void onJobExecuted(List<HRUserCompanyCommunication> communications) { WorkspaceListsFragment.this.communicationAdapter.setItems(communications); }
    }

    /**
     * Same flow for the logged user's latest personal documents.
     */
    private class DocumentsAsyncJob extends SimpleAsyncJob<List<HRUserPersonalDocument>>
    {
        @Override
        public List<HRUserPersonalDocument> onExecuteInBackground(Bundle params, errorInfo error)
        {
            return HRUserPersonalDocument.getLastUserPersonalDocuments(HRAppBasket.get().getLoggedUser(), error);
        }

        @Override
        public void onJobExecuted(List<HRUserPersonalDocument> documents) { WorkspaceListsFragment.this.documentsAdapter.setItems(documents); }
    }

    /**
     * Loads coordinator data first, then gives today's health checks to the list adapter, along
     * with whether a new answer may be created.
     */
    private class AllHealthChecksAsyncJob extends SimpleAsyncJob<List<? extends IERMCheckAnswer>>
    {
        @Override
        public List<? extends ERMCheckAnswer> onExecuteInBackground(Bundle params, errorInfo error)
        {
            // The coordinator is filled before it is read; getMyHealthChecks reads from the data
            // doLoadData loads.
            HealthCheckGreenPassCoordinator.get().doLoadData(error);
            return WorkspaceListsFragment.this.accessProcedureCoordinator.getMyHealthChecks(HRDate.today());
        }

        /**
         * The canCreateAnswer flag lets the adapter show or hide its add-new entry.
         */
        @Override
        public void onJobExecuted(List<? extends IERMCheckAnswer> result) { WorkspaceListsFragment.this.myHealthCheckAdapter.setHealthChecks(result, WorkspaceListsFragment.this.accessProcedureCoordinator.canCreateAnswer() ); }
    }

    /**
     * Used for the safe-access list. It loads coordinator data, reads today's list through
     * getMyHealthChecks, and gives it to the safe-access adapter with the canCreateAnswer flag.
     */
    private class AllAccessProceduresAsyncJob extends SimpleAsyncJob<List<? extends IAccessControlProc>>
    {
        @Override
        public List<? extends IAccessControlProc> onExecuteInBackground(Bundle params, errorInfo error)
        {
            HealthCheckGreenPassCoordinator.get().doLoadData(error);
            return WorkspaceListsFragment.this.accessProcedureCoordinator.getMyHealthChecks(HRDate.today());
        }

        @Override
        public void onJobExecuted(List<? extends IAccessControlProc> result) { WorkspaceListsFragment.this.safeAccessAdapter.setSafeAccessList(result, WorkspaceListsFragment.this.accessProcedureCoordinator.canCreateAnswer() ); }
    }

    /**
     * Implements AsyncJob directly, unlike the others, so it can handle the null and error cases
     * too. In every case it sets both stored answers to the same value and redraws both sections.
     */
    private class LastAccessProcedureAsyncJob implements AsyncJob<ERMCheckAnswer>
    {
        @Override
        public ERMCheckAnswer onExecuteInBackground(Bundle params, errorInfo error)
        {
            HealthCheckGreenPassCoordinator.get().doLoadData(error);
            return WorkspaceListsFragment.this.accessProcedureCoordinator.getMyLastHealthCheck(HRDate.today());
        }

        @Override
        public void onJobExecuted(ERMCheckAnswer result)
        {
            // One ERMCheckAnswer serves both sections, so the health-check and safe-access cards
            // always show the same answer.
            WorkspaceListsFragment.this.todayCheckAnswer = result;
            WorkspaceListsFragment.this.safeAccessResult = result;
            WorkspaceListsFragment.this.loadSafeAccess(false);
            WorkspaceListsFragment.this.loadHealthChecksView(false);
        }

        /**
         * With no answer for today, both cards fall back to the "new" state.
         */
        @Override
        public void onNullResult()
        {
            WorkspaceListsFragment.this.todayCheckAnswer = null;
            WorkspaceListsFragment.this.safeAccessResult = null;
            WorkspaceListsFragment.this.loadSafeAccess(false);
            WorkspaceListsFragment.this.loadHealthChecksView(false);
        }

        /**
         * A failed load is shown as no answer; the error is not displayed here.
         */
        @Override
        public void onJobError(errorInfo error)
        {
            WorkspaceListsFragment.this.todayCheckAnswer = null;
            WorkspaceListsFragment.this.safeAccessResult = null;
            WorkspaceListsFragment.this.loadSafeAccess(false);
            WorkspaceListsFragment.this.loadHealthChecksView(false);
        }
    }
}
