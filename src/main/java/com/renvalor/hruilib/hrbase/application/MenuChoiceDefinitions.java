/*
 * Holds the string tags that key the app's menu choices and, through initialize, binds each tag to
 * the activity class that opens for it. initialize takes the shared IAppModel from
 * AppConfiguration, looks each choice up with getChoice by its tag and stores an activity class on
 * it with setActivityClass. The binding lives on the model's choice objects, so code that later
 * opens a choice by tag, such as MenuChoiceResolver, relies on initialize having run first on the
 * same model. The model is queried with the tag strings, not the constant names, and some of them
 * differ: TIMESHEET_DASHBOARD is gtlDashboard and EXPENSES_OLD_USER is travelTimeline.
 */
package com.renvalor.hruilib.hrbase.application;

import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.ERM.activities.HRCommunicationsActivity;
import com.renvalor.hruilib.ERM.activities.HRNotificationsActivity;
import com.renvalor.hruilib.ERM.activities.HRPersonalDocumentsActivity;
import com.renvalor.hruilib.ERM.activities.HRStampsERMActivity;
import com.renvalor.hruilib.ERM.activities.HRStampsMultiQuickERMActivity;
import com.renvalor.hruilib.ERM.activities.HealthCheckEditorActivity;
import com.renvalor.hruilib.ERM.activities.WorkspaceActivity;
import com.renvalor.hruilib.GTL.activities.HRStampsGTLActivity;
import com.renvalor.hruilib.GTL.activities.HRStampsMultiClassicGTLActivity;
import com.renvalor.hruilib.GTL.activities.HRStampsMultiQuickGTLActivity;
import com.renvalor.hruilib.GTL.activities.HRTimesheetActivity;
import com.renvalor.hruilib.GTL.activities.HRTimesheetRequestsActivity;
import com.renvalor.hruilib.GTL.activities.TimesheetDashboardActivity;
import com.renvalor.hruilib.HAU.activities.ZAuditClickableItemsListActivity;
import com.renvalor.hruilib.HAU.activities.ZAuditDashboardActivity;
import com.renvalor.hruilib.HAU.activities.ZAuditSurveysActivity;
import com.renvalor.hruilib.HCF.activities.CarfleetDashboardActivity;
import com.renvalor.hruilib.HCF.activities.ZCarfleetHistoryActivity;
import com.renvalor.hruilib.HCF.activities.ZCarfleetInfoCarActivity;
import com.renvalor.hruilib.HCF.activities.ZCarfleetRequestActivity;
import com.renvalor.hruilib.HM3.activities.HM3DashboardActivity;
import com.renvalor.hruilib.HR1.activities.HR1DashboardActivity;
import com.renvalor.hruilib.HR1.activities.HR1DayDetailsActivity;
import com.renvalor.hruilib.HR1.activities.HR1TotalizerActivity;
import com.renvalor.hruilib.HRW.activities.HRWHistoryActivityApprover;
import com.renvalor.hruilib.HRW.activities.HRWHistoryActivityUser;
import com.renvalor.hruilib.HRW.activities.HRWTotalizerActivity;
import com.renvalor.hruilib.HRW.activities.WorkflowDashboardActivity;
import com.renvalor.hruilib.HTR.activities.ExpensesDraftsActivity;
import com.renvalor.hruilib.HTR.activities.ExpensesDraftsOldActivity;
import com.renvalor.hruilib.HTR.activities.ExpensesElectronicPaymentsActivity;
import com.renvalor.hruilib.HTR.activities.ReportsApproverActivity;
import com.renvalor.hruilib.HTR.activities.ReportsUserActivity;
import com.renvalor.hruilib.HTR.activities.TravelDashboardActivity;
import com.renvalor.hruilib.HTR.activities.TravelsApproverActivity;
import com.renvalor.hruilib.HTR.activities.TravelsUserActivity;
import com.renvalor.hruilib.HUT.activities.HRMyPlannedEventsActivity;
import com.renvalor.hruilib.HUT.activities.HRSchedulingRequestsActivityApprover;
import com.renvalor.hruilib.HUT.activities.HRSchedulingRequestsActivityUser;
import com.renvalor.hruilib.HUT.activities.PlannerActivity;
import com.renvalor.hruilib.HUT.activities.SchedulingDashboardActivity;
import com.renvalor.hruilib.TMW.activities.HRBudgetActivity;
import com.renvalor.hruilib.TMW.activities.HRTeamworkActivity;
import com.renvalor.hruilib.TMW.activities.HRTeamworkBalanceActivity;
import com.renvalor.hruilib.apps.activities.ClockinDashboardActivity;
import com.renvalor.hruilib.apps.activities.HRStampsReviewActivity;
import com.renvalor.hruilib.apps.activities.HRStampsReviewByEntityEmployeeActivity;
import com.renvalor.hruilib.apps.activities.HRStampsReviewMultiAllEmpActivity;
import com.renvalor.hruilib.apps.activities.HRStampsReviewMultiLastEmpActivity;
import com.renvalor.hruilib.courses.activities.CourseSelectionActivity;
import com.renvalor.hruilib.courses.activities.CourseSessionActivity;

/**
 * Holds no instance state: every member is static, so the tags can be read and initialize called
 * without creating an instance.
 */
@SuppressWarnings({"unused", "RedundantSuppression", "ConstantConditions"})
public class MenuChoiceDefinitions {

    // figlio della scelta, in versioine classica
    public static final String PLANNER = "planner";

    // stampature multi grafiche (lare) su prod
    public static final String PRODUCTION_STAMPS_MULTI = "productionStampsMulti";

    // multi stampature swipe su prod
    public static final String PRODUCTION_STAMPS_MULTI_QUICK = "productionStampsMultiQuick";

    // stampatura singola a parte recente
    public static final String PRODUCTION_STAMPS = "productionStamps";

    // stampatura singola a presenza
    public static final String ATTENDANCE_STAMPS = "attendanceStamps";

    // multi stampature swipe su presenza
    public static final String ATTENDANCE_STAMPS_MULTI_QUICK = "attendanceStampsMultiQuick";

    // rilettura delle proprie stampature
    public static final String STAMPS_REVIEW = "myStampsReview";

    // rilettura delle stampature dei dipendenti assegnati
    public static final String LAST_EMPLOYEE_STAMPS_REVIEW = "lastEmployeeStampsReview";

    // rilettura delle stampature di tutti i dipendenti
    public static final String ALL_EMPLOYEES_STAMPS_REVIEW = "allEmployeesStampsReview";

    // rilettura delle stampature dei dipendenti suddivisi per entità
    public static final String ENTITIES_EMPLOYEES_STAMPS = "entitiesEmployeesStamps";

    // dashboard clockin
    public static final String CLOCKIN_DASHBOARD = "clockinDashboard";

    // richieste TimeSheet
    public static final String TIMESHEET_REQUESTS = "timesheetRequests";

    // timesheet inserimento
    public static final String TIMESHEET = "timesheet";

    // dashboard TimeSheet
    public static final String TIMESHEET_DASHBOARD = "gtlDashboard";

    // richieste
    public static final String CARFLEET_REQUESTS = "carfleetRequests";

    // timeline/storico
    public static final String CARFLEET_TIMELINE = "carfleetTimeline";

    // auto assegnata
    public static final String HCF_ASSIGNED_CAR_INFOS = "carfleetAssignedCar";

    // dashboard della flotta aziendale
    public static final String CARFLEET_DASHBOARD = "hcfDashboard";

    // diario
    public static final String TEAMWORK_DIARY = "teamworkDiary";

    // bilancio
    public static final String TEAMWORK_BALANCE = "teamworkBalance";

    // budget
    public static final String TEAMWORK_BUDGET = "teamworkBudget";

    // controllo dashboard
    public static final String AUDIT_DASHBOARD = "hauDashboard";

    // controllo timeline-storico
    public static final String AUDIT_TIMELINE = "auditTimeline";

    // timeline riflesisoni
    public static final String AUDIT_CLICKABLE_ITEMS = "auditActions";

    // selezione corsi
    public static final String COURSES_SELECTION = "coursesSelection";

    // gestionzione sessioni
    public static final String COURSES_SESSION = "coursesSessionManager";

    // dashboard pianificazione
    public static final String SCHEDULING_DASHBOARD = "hutDashboard";

    // piani di attività
    public static final String USER_ACTIVITY_PLAN = "activityPlan";

    // turni
    public static final String USER_SHIFTS = "shifts";

    // richieste di pianificazione DAU
    public static final String SCHEDULING_REQUESTS = "schedulingRequests";

    // richieste di approvazione
    public static final String SCHEDULING_REQUESTS_APPROVER = "schedulingRequestsApprover";

    // dashboard self service
    public static final String WORKFLOW_DASHBOARD = "hrwDashboard";

    // risorsa cronologia richieste
    public static final String WORKFLOW_USER = "workflowUser";

    // risorsa cronologia approvazioni
    public static final String WORKFLOW_APPROVER = "workflowApprover";

    // risorsa totalizzatori del dipendente
    public static final String TOTALIZERS = "totalizers";

    // dashboard note spesa
    public static final String TRAVEL_DASHBOARD = "htrDashboard";

    // storico spesa, cronologia richieste pagamento spesa
    public static final String EXPENSES_OLD_USER = "travelTimeline";


    // Tag for the current expense drafts screen, bound to ExpensesDraftsActivity; the older drafts
    // screen has its own tag, EXPENSES_OLD_USER, whose string is travelTimeline.
    public static final String EXPENSES_DRAFTS = "htrExpenseDrafts";

    // richieste note spesa
    public static final String EXPENSES_REPORT_USER = "htrExpenseReportUser";

    // dashboard approvazioni note spesa
    public static final String EXPENSES_REPORT_APPROVER = "htrExpenseReportApprover";

    // qr code per trasferta
    public static final String TRAVEL_QR_CODE = "travelQrCode";

    // elenco pagamenti richiesti
    public static final String EXPENSES_ELECTRONIC_PAYMENTS = "htrExpenseElectronicPayments";

    // situazione trasferte
    public static final String TRAVEL_USER = "htrTravelUser";

    // vista trasferte da approvare
    public static final String TRAVEL_APPROVER = "htrTravelApprover";

    // -----------
    // ERM
    // -----------

    public static final String WORKSPACE = "ermWorkspace";

    // Tag for the employee's personal documents, bound to HRPersonalDocumentsActivity in
    // initialize.
    public static final String PERSONAL_DOCUMENTS = "personalDocuments";

    // Tag for the notifications list, bound to HRNotificationsActivity.
    public static final String NOTIFICATIONS = "notifications";

    // Tag for the health check editor, bound to HealthCheckEditorActivity; like WORKSPACE its
    // string has the erm prefix, while the other ERM tags have none.
    public static final String HEALTH_CHECK = "ermHealthCheck";

    // Tag for company communications, bound to HRCommunicationsActivity.
    public static final String COMPANY_COMMUNICATIONS = "companyCommunications";

    // ----------
    // HR1
    //-----------

    public static final String HR1_DASHBOARD = "hr1Dashboard";

    // Tag for the HR1 agenda; initialize binds it to HR1DayDetailsActivity, not to a class named
    // after the agenda.
    public static final String HR1_AGENDA = "hr1Agenda";

    // Tag for the HR1 totalizer, bound to HR1TotalizerActivity; it is separate from TOTALIZERS,
    // which opens HRWTotalizerActivity.
    public static final String HR1_TOTALIZER = "hr1Totalizer";

    // ----------
    // HM3
    //-----------

    public static final String MENSA_DASHBOARD = "mensaDashboard";

    // Attaches an activity class to each menu choice, looking the choice up by its tag. Run it
    // before any code opens these choices, because MenuChoiceResolver opens choices through the
    // same model. A tag added above needs its own line here to get an activity class from this
    // method.
    public static void initialize()
    {
        // Fetched once and reused for every binding below, so all choices are set on the model
        // that AppConfiguration returns when this runs.
        final IAppModel appModel = AppConfiguration.getModel();

        // The planner choice opens PlannerActivity.
        appModel.getChoice(PLANNER).setActivityClass(PlannerActivity.class);

        // Production stamps use GTL activities: the graphical multi choice opens the classic multi
        // activity, and the quick swipe variant opens the quick one.
        appModel.getChoice(PRODUCTION_STAMPS_MULTI).setActivityClass(HRStampsMultiClassicGTLActivity.class);
        appModel.getChoice(PRODUCTION_STAMPS_MULTI_QUICK).setActivityClass(HRStampsMultiQuickGTLActivity.class);
        // Single production stamp; MenuChoiceResolver.resolveDoMyStampsChoice returns this tag for
        // a production module when the attendance branch did not match and this choice is enabled.
        appModel.getChoice(PRODUCTION_STAMPS).setActivityClass(HRStampsGTLActivity.class);

        // Attendance stamps use ERM activities, while production stamps use GTL ones;
        // resolveDoMyStampsChoice tries this tag before PRODUCTION_STAMPS.
        appModel.getChoice(ATTENDANCE_STAMPS).setActivityClass(HRStampsERMActivity.class);
        // MenuChoiceResolver.showMultiStampsActivity opens this choice directly for an attendance
        // module that has multi stamps.
        appModel.getChoice(ATTENDANCE_STAMPS_MULTI_QUICK).setActivityClass(HRStampsMultiQuickERMActivity.class);

        // Stamp review comes in four scopes (own, assigned employees, all employees, by entity),
        // and each scope opens its own review activity.
        appModel.getChoice(STAMPS_REVIEW).setActivityClass(HRStampsReviewActivity.class);
        appModel.getChoice(LAST_EMPLOYEE_STAMPS_REVIEW).setActivityClass(HRStampsReviewMultiLastEmpActivity.class);
        appModel.getChoice(ALL_EMPLOYEES_STAMPS_REVIEW).setActivityClass(HRStampsReviewMultiAllEmpActivity.class);
        appModel.getChoice(ENTITIES_EMPLOYEES_STAMPS).setActivityClass(HRStampsReviewByEntityEmployeeActivity.class);

        // Car fleet group: the dashboard plus requests, history and assigned car screens.
        appModel.getChoice(CARFLEET_DASHBOARD).setActivityClass(CarfleetDashboardActivity.class);
        appModel.getChoice(CARFLEET_REQUESTS).setActivityClass(ZCarfleetRequestActivity.class);
        // The timeline tag opens the history activity, so changing the timeline screen means
        // changing ZCarfleetHistoryActivity.
        appModel.getChoice(CARFLEET_TIMELINE).setActivityClass(ZCarfleetHistoryActivity.class);
        appModel.getChoice(HCF_ASSIGNED_CAR_INFOS).setActivityClass(ZCarfleetInfoCarActivity.class);

        // The diary tag opens HRTeamworkActivity; balance and budget each have their own activity.
        appModel.getChoice(TEAMWORK_DIARY).setActivityClass(HRTeamworkActivity.class);
        appModel.getChoice(TEAMWORK_BALANCE).setActivityClass(HRTeamworkBalanceActivity.class);
        appModel.getChoice(TEAMWORK_BUDGET).setActivityClass(HRBudgetActivity.class);

        // The audit timeline tag opens the surveys activity, not a class named after the timeline.
        appModel.getChoice(AUDIT_TIMELINE).setActivityClass(ZAuditSurveysActivity.class);
        // The tag string here is auditActions, and it opens the clickable items list.
        appModel.getChoice(AUDIT_CLICKABLE_ITEMS).setActivityClass(ZAuditClickableItemsListActivity.class);
        appModel.getChoice(AUDIT_DASHBOARD).setActivityClass(ZAuditDashboardActivity.class);

        // Course selection and session management each open their own activity.
        appModel.getChoice(COURSES_SELECTION).setActivityClass(CourseSelectionActivity.class);
        appModel.getChoice(COURSES_SESSION).setActivityClass(CourseSessionActivity.class);

        // The scheduling dashboard uses the tag hutDashboard.
        appModel.getChoice(SCHEDULING_DASHBOARD).setActivityClass(SchedulingDashboardActivity.class);
        // The activity plan and shifts tags both open HRMyPlannedEventsActivity, so the two
        // screens share one class and differ only by the choice they are opened with.
        appModel.getChoice(USER_ACTIVITY_PLAN).setActivityClass(HRMyPlannedEventsActivity.class);
        appModel.getChoice(USER_SHIFTS).setActivityClass(HRMyPlannedEventsActivity.class);
        // Scheduling requests are split by role into a user activity and an approver activity,
        // like the workflow and travel pairs further down.
        appModel.getChoice(SCHEDULING_REQUESTS).setActivityClass(HRSchedulingRequestsActivityUser.class);
        appModel.getChoice(SCHEDULING_REQUESTS_APPROVER).setActivityClass(HRSchedulingRequestsActivityApprover.class);

        // Timesheet entry, the dashboard and timesheet requests; the dashboard tag string is
        // gtlDashboard, and lookups with that string reach TimesheetDashboardActivity.
        appModel.getChoice(TIMESHEET).setActivityClass(HRTimesheetActivity.class);
        appModel.getChoice(TIMESHEET_DASHBOARD).setActivityClass(TimesheetDashboardActivity.class);
        appModel.getChoice(TIMESHEET_REQUESTS).setActivityClass(HRTimesheetRequestsActivity.class);

        // The clock-in dashboard comes from the apps package, like the stamp review activities.
        appModel.getChoice(CLOCKIN_DASHBOARD).setActivityClass(ClockinDashboardActivity.class);

        // The workflow dashboard uses the tag hrwDashboard; request history and approval history
        // follow as separate user and approver activities.
        appModel.getChoice(WORKFLOW_DASHBOARD).setActivityClass(WorkflowDashboardActivity.class);
        appModel.getChoice(WORKFLOW_USER).setActivityClass(HRWHistoryActivityUser.class);
        appModel.getChoice(WORKFLOW_APPROVER).setActivityClass(HRWHistoryActivityApprover.class);
        // TOTALIZERS opens the HRW totalizer activity; the HR1 totalizer has its own tag and class
        // further down.
        appModel.getChoice(TOTALIZERS).setActivityClass(HRWTotalizerActivity.class);

        // EXPENSES_OLD_USER uses the tag travelTimeline and opens the older drafts activity, bound
        // apart from the current drafts below.
        appModel.getChoice(EXPENSES_OLD_USER).setActivityClass(ExpensesDraftsOldActivity.class);

        // Travel and expense choices: the dashboard, drafts, expense reports by role, electronic
        // payments and travels by role.
        appModel.getChoice(TRAVEL_DASHBOARD).setActivityClass(TravelDashboardActivity.class);
        appModel.getChoice(EXPENSES_DRAFTS).setActivityClass(ExpensesDraftsActivity.class);
        // Expense reports are split into a user activity and an approver activity, each under its
        // own tag.
        appModel.getChoice(EXPENSES_REPORT_USER).setActivityClass(ReportsUserActivity.class);
        appModel.getChoice(EXPENSES_REPORT_APPROVER).setActivityClass(ReportsApproverActivity.class);
        appModel.getChoice(EXPENSES_ELECTRONIC_PAYMENTS).setActivityClass(ExpensesElectronicPaymentsActivity.class);
        // Travels follow the same user and approver split as the reports above.
        appModel.getChoice(TRAVEL_USER).setActivityClass(TravelsUserActivity.class);
        appModel.getChoice(TRAVEL_APPROVER).setActivityClass(TravelsApproverActivity.class);

        // ERM
        appModel.getChoice(WORKSPACE).setActivityClass(WorkspaceActivity.class);
        // The remaining ERM choices; the workspace is bound on the line above.
        appModel.getChoice(PERSONAL_DOCUMENTS).setActivityClass(HRPersonalDocumentsActivity.class);
        appModel.getChoice(NOTIFICATIONS).setActivityClass(HRNotificationsActivity.class);
        appModel.getChoice(COMPANY_COMMUNICATIONS).setActivityClass(HRCommunicationsActivity.class);
        // The health check editor is bound by its ermHealthCheck tag.
        appModel.getChoice(HEALTH_CHECK).setActivityClass(HealthCheckEditorActivity.class);

        // HR1
        appModel.getChoice(HR1_DASHBOARD).setActivityClass(HR1DashboardActivity.class);
        // The HR1 agenda opens the day details activity, and the HR1 totalizer opens its own
        // activity, apart from TOTALIZERS.
        appModel.getChoice(HR1_AGENDA).setActivityClass(HR1DayDetailsActivity.class);
        // This is the HR1 totalizer, not TOTALIZERS, which opens HRWTotalizerActivity.
        appModel.getChoice(HR1_TOTALIZER).setActivityClass(HR1TotalizerActivity.class);

        // HM3
        appModel.getChoice(MENSA_DASHBOARD).setActivityClass(HM3DashboardActivity.class);
    }
}
