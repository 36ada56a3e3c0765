/*
 * Turns the app model's areas and choices into NavigationMenuItem objects through
 * NavigationMenuItem.Builder. The area overload makes TYPE_AREA items. The choice overload makes
 * TYPE_CHOICE items tied to the area the model returns for that choice. Both first copy the tag,
 * activity class, intent extras and per-app order from the model, and register a requirement that
 * defers to isEnabled. A switch on the code then adds the menu resource id and, for choices,
 * titles, icons and in some cases extra visibility requirements or a custom intent executor. The
 * requirements are closures, so they query configuration each time they are checked, not when the
 * item is built.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HCF.HRCarFleetUserAssigned;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.ZTravelQrCodeDialogActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.HRStampsReviewActivity;
import com.renvalor.hruilib.hrbase.application.MenuAreaDefinitions;

/**
 * Holds no fields; both factory methods are static and start from a fresh builder on every call,
 * so no builder state carries over from one created item to the next.
 */
public class NavigationMenuItemFactory {

    /**
     * Builds the item for one area. The area code is read several times: as the item tag, as the
     * key for both the title resource and the custom title in MenuAreaDefinitions, and as the
     * switch selector. A null area therefore throws at once, and a null code throws at the switch
     * at the latest. The order comes from the area's order for the app currently selected in
     * AppConfiguration, so the same area can sort differently from one app to another.
     */
    public static NavigationMenuItem create(Context context, IArea area) {
        NavigationMenuItem.Builder builder = new NavigationMenuItem.Builder(NavigationMenuItem.TYPE_AREA)
                .setItemTag(area.getAreaCode())
                .setTitleRes(MenuAreaDefinitions.getAreaTitleRes(area.getAreaCode()))
                .setCustomTitle(MenuAreaDefinitions.getCustomAreaTitle(context, area.getAreaCode()))
                .setActivityClass(area.getActivityClass())
                .setIntentExtras(area.getIntentExtras())
                .setDefaultOrder(area.getOrderForApp(AppConfiguration.getModel().getCurrentApp()))
                .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                    @Override
                    public boolean checkVisibilityRequirement(Context context) {
                        // The captured area is queried each time this check runs, not copied when
                        // the item is built.
                        return area.isEnabled();
                    }
                });

        // Only the listed codes get a menu item id; any other area code leaves the builder without
        // one and adds no extra requirement. A String switch matches exactly and case-sensitively,
        // so a code such as "timesheet" would not reach the TIMESHEET case.
        switch (area.getAreaCode()) {
            case "TIMESHEET":
                builder.setMenuItemId(R.id.timesheet_area);
                break;
            case "TEAMWORK":
                builder.setMenuItemId(R.id.teamwork_area);
                break;
            case "WORKFLOW":
                builder.setMenuItemId(R.id.workflow_area);
                break;
            case "TRAVEL":
                builder.setMenuItemId(R.id.travel_area);
                break;
            case "WORKSPACE":
                builder.setMenuItemId(R.id.workspace_area);
                break;
            case "AUDIT":
                builder.setMenuItemId(R.id.audit_area);
                break;
            // The model code MENSA is paired with the canteen resource id; the code and the id
            // name differ, so search by the code string when tracing this item.
            case "MENSA":
                builder.setMenuItemId(R.id.canteen_area);
                break;
            case "PAYDAY":
                builder.setMenuItemId(R.id.zpayday_area);
                break;
            case "CARFLEET":
                builder.setMenuItemId(R.id.carfleet_area);
                break;
            case "SCHEDULING":
                builder.setMenuItemId(R.id.scheduling_area);
                break;
            case "SCHEDULINGPLANNER":
                builder.setMenuItemId(R.id.scheduling_planner_area);
                break;
            // CLOCKIN is the one area in this switch that registers a second requirement, next to
            // the isEnabled check added above, so it also depends on the stamps module
            // configuration.
            case "CLOCKIN":
                builder.setMenuItemId(R.id.clockin_area);
                builder.addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                    @Override
                    public boolean checkVisibilityRequirement(Context context) {
                        // The null test runs first, so hasMultiStamps is never called on a null
                        // module, and a null result simply returns false. The same test is
                        // repeated for the attendanceStampsMultiQuick and clockinDashboard
                        // choices.
                        HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                        return module != null && module.hasMultiStamps();
                    }
                });
                break;
        }

        return builder.build();
    }

    /**
     * Builds the item for one choice and attaches the area the model returns for it, so the item
     * carries both that area's order and the choice's own default order for the current app. The
     * area is dereferenced without a null check, for the order here and for the code in the
     * dashboard cases. If getFirstAreaByChoice returns null, a NullPointerException is thrown
     * before build.
     */
    public static NavigationMenuItem create(Context context, IChoice choice) {
        // Only the single area returned here is used, both for ordering and as the key for every
        // custom dashboard title in the switch below.
        IArea area = AppConfiguration.getModel().getFirstAreaByChoice(choice);
        // Choices that are their area's default choice cannot be saved in favorites;
        // ermHealthCheck calls setCanSaveInFavorites a second time with false later in the switch.
        NavigationMenuItem.Builder builder = new NavigationMenuItem.Builder(NavigationMenuItem.TYPE_CHOICE)
                .setItemTag(choice.getChoiceCode())
                .setTypeArea(area)
                .setActivityClass(choice.getActivityClass())
                .setIntentExtras(choice.getIntentExtras())
                .setAreaOrder(area.getOrderForApp(AppConfiguration.getModel().getCurrentApp()))
                .setDefaultOrder(choice.getDefaultOrderForApp(AppConfiguration.getModel().getCurrentApp()))
                .setCanSaveInFavorites(!choice.isDefaultAreaChoice())
                .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                    @Override
                    public boolean checkVisibilityRequirement(Context context) {
                        // The choice's own enabled state is read on each check; the
                        // choice-specific requirements in the switch are registered in addition to
                        // this one.
                        return choice.isEnabled();
                    }
                });

        // Every listed case sets a menu resource id and a title resource. All but planner and the
        // two courses choices also set a bottom-bar icon, so those three get only an id and a
        // title.
        switch (choice.getChoiceCode()) {
            case "planner":
                builder
                        .setMenuItemId(R.id.planner_menu_item)
                        .setTitleRes(R.string.planning_activities);
                break;
            // Unlike htrTravelApprover and htrExpenseReportApprover, this approver item has no
            // extra requirement; only choice.isEnabled() gates it.
            case "workflowApprover":
                builder
                        .setMenuItemId(R.id.workflow_timeline_approver_menu_item)
                        .setTitleRes(R.string.hrw_timeline_approver)
                        .setBottomIconRes(R.drawable.icon_pass_fail_checkable);
                break;
            case "workflowUser":
                builder
                        .setMenuItemId(R.id.workflow_timeline_user_menu_item)
                        .setTitleRes(R.string.hrw_timeline_user)
                        .setBottomIconRes(R.drawable.icon_tiles_checkable);
                break;
            // Dashboard cases follow one pattern: a fixed title resource, plus a custom title
            // looked up in MenuAreaDefinitions by the owning area's code, plus an overflow-menu
            // title with its own custom variant. The key is the area code, not the choice code, so
            // the custom title follows whichever area getFirstAreaByChoice returned.
            case "hrwDashboard":
                builder
                        .setMenuItemId(R.id.workflow_dashboard_menu_item)
                        .setTitleRes(R.string.workflow_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.workflow_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "notifications":
                builder
                        .setMenuItemId(R.id.notifications_menu_item)
                        .setTitleRes(R.string.portal_notifications)
                        .setBottomIconRes(R.drawable.icon_notification_checkable);
                break;
            case "companyCommunications":
                builder
                        .setMenuItemId(R.id.company_communications_menu_item)
                        .setTitleRes(R.string.company_communications)
                        .setBottomIconRes(R.drawable.icon_megaphone_checkable);
                break;
            case "gtlDashboard":
                builder
                        .setMenuItemId(R.id.timesheet_dashboard_menu_item)
                        .setTitleRes(R.string.timesheet_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.timesheet_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "timesheet":
                builder
                        .setMenuItemId(R.id.timesheet_menu_item)
                        .setTitleRes(R.string.timesheet)
                        .setBottomIconRes(R.drawable.icon_times_checkable);
                break;
            case "attendanceStamps":
                builder
                        .setMenuItemId(R.id.attendance_stamp_menu_item)
                        .setTitleRes(R.string.attendance_stamp)
                        .setBottomIconRes(R.drawable.icon_times_checkable);
                break;
            case "coursesSessionManager":
                builder
                        .setMenuItemId(R.id.courses_current_session_part_menu_item)
                        .setTitleRes(R.string.courses_session_part);
                break;
            case "coursesSelection":
                builder
                        .setMenuItemId(R.id.courses_sessions_selection_menu_item)
                        .setTitleRes(R.string.courses_selection);
                break;
            case "ermHealthCheck": // Menu item only, not available for navigation
                // Besides being withheld from navigation, this is the only case that calls
                // setAvailableForNavigation(false), and it calls setCanSaveInFavorites(false) on
                // top of the value derived from isDefaultAreaChoice.
                builder
                        .setMenuItemId(R.id.health_check_menu_item)
                        .setTitleRes(R.string.health_check_form_name)
                        .setBottomIconRes(R.drawable.health_check_icon_checkable)
                        .setCanSaveInFavorites(false)
                        .setAvailableForNavigation(false);
                break;
            // ermWorkspace, mensaDashboard and hr1Dashboard take a custom area title but set no
            // overflow-menu title, unlike the other dashboard cases.
            case "ermWorkspace":
                builder
                        .setMenuItemId(R.id.workspace_menu_item)
                        .setTitleRes(R.string.workspace_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "mensaDashboard":
                builder
                        .setMenuItemId(R.id.canteen_menu_item)
                        .setTitleRes(R.string.canteen_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_cutlery);
                break;
            case "hcfDashboard":
                builder
                        .setMenuItemId(R.id.carfleet_dashboard_menu_item)
                        .setTitleRes(R.string.carfleet_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.carfleet_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "carfleetTimeline":
                builder
                        .setMenuItemId(R.id.zcarfleet_menu_item)
                        .setTitleRes(R.string.car_fleet)
                        .setBottomIconRes(R.drawable.icon_tiles_checkable);
                break;
            case "carfleetRequests":
                builder
                        .setMenuItemId(R.id.zcarfleet_car_request_menu_item)
                        .setTitleRes(R.string.car_request)
                        .setBottomIconRes(R.drawable.icon_garage_checkable);
                break;
            case "carfleetAssignedCar":
                builder
                        .setMenuItemId(R.id.zcarfleet_assigned_car_menu_item)
                        .setTitleRes(R.string.assigned_car)
                        .setBottomIconRes(R.drawable.icon_car_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // The feature flag hcfInfoCar is tested first, and only when it is
                                // on does the && go on to ask whether the logged user has a car
                                // assigned on HRDate.today(). The date is taken at each check, not
                                // when the item is built. The results of getFeature and
                                // getLoggedUser are dereferenced directly, so the feature must
                                // exist and a user must be logged in when this runs.
                                return AppConfiguration.getModel().getFeature("hcfInfoCar").isEnabled()
                                        && HRCarFleetUserAssigned.hasAssignedCar(HRAppBasket.get().getLoggedUser().getUserId(), HRDate.today());
                            }
                        });
                break;
            case "htrExpenseElectronicPayments":
                builder
                        .setMenuItemId(R.id.expenses_electronic_payments_menu_item)
                        .setTitleRes(R.string.expenses_electronic_payments)
                        .setBottomIconRes(R.drawable.icon_creditcard_checkable);
                break;
            case "htrExpenseDrafts":
                builder
                        .setMenuItemId(R.id.expenses_draft_menu_item)
                        .setTitleRes(R.string.expenses_drafts)
                        .setBottomIconRes(R.drawable.icon_expenses_checkable);
                break;
            case "htrTravelApprover":
                builder
                        .setMenuItemId(R.id.travel_approver_menu_item)
                        .setTitleRes(R.string.travel_approver)
                        .setBottomIconRes(R.drawable.icon_pass_fail_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Reads the approver flag from the TRAVEL module config. A missing
                                // module or a null config returns false instead of throwing. The
                                // cast expects TRAVEL's config to be an HRModuleConfigHTRTravel
                                // and would throw ClassCastException for any other type.
                                IModule htrModule = AppConfiguration.getModel().getModule("TRAVEL");
                                if (htrModule != null) {
                                    HRModuleConfigHTRTravel moduleConfig = (HRModuleConfigHTRTravel) htrModule.getModuleConfig();
                                    if (moduleConfig != null) {
                                        return moduleConfig.isApprover();
                                    }
                                }
                                return false;
                            }
                        });
                break;
            case "htrTravelUser":
                builder
                        .setMenuItemId(R.id.travel_user_menu_item)
                        .setTitleRes(R.string.travel_user)
                        .setBottomIconRes(R.drawable.icon_suitcase_checkable);
                break;
            case "htrExpenseReportApprover":
                builder
                        .setMenuItemId(R.id.expenses_report_approver_menu_item)
                        .setTitleRes(R.string.expenses_report_approver)
                        .setBottomIconRes(R.drawable.icon_receipt_approved_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Mirrors the travel approver check but reads the EXPENSE module
                                // and casts its config to HRModuleConfigHTRExpense. The two
                                // approver flags come from different modules, so either approver
                                // item can pass its test while the other fails.
                                IModule htrModule = AppConfiguration.getModel().getModule("EXPENSE");
                                if (htrModule != null) {
                                    HRModuleConfigHTRExpense moduleConfig = (HRModuleConfigHTRExpense) htrModule.getModuleConfig();
                                    if (moduleConfig != null) {
                                        return moduleConfig.isApprover();
                                    }
                                }
                                return false;
                            }
                        });
                break;
            case "htrExpenseReportUser":
                builder
                        .setMenuItemId(R.id.expenses_report_user_menu_item)
                        .setTitleRes(R.string.expenses_report_user)
                        .setBottomIconRes(R.drawable.icon_moneytransfer_checkable);
                break;
            // travelQrCode is one of three choices, with productionStampsMulti and myStampsReview,
            // that call setHasCustomIntent(true) and supply an executor of their own.
            case "travelQrCode":
                builder
                        .setMenuItemId(R.id.ztravel_qr_code_menu_item)
                        .setTitleRes(R.string.ztravel_company_qr_code)
                        .setBottomIconRes(R.drawable.icon_qrcode_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Reads the EXPENSE module, casts its config to HRModuleConfigHTR,
                                // and walks module, config and user config with a null test at
                                // each step. Any missing link returns false; otherwise the answer
                                // is whatever checkQrImage returns.
                                IModule htrModule = AppConfiguration.getModel().getModule("EXPENSE");
                                if (htrModule != null) {
                                    HRModuleConfigHTR moduleConfig = (HRModuleConfigHTR) htrModule.getModuleConfig();
                                    if (moduleConfig != null) {
                                        HRUserConfigHTR userConfigHTR = moduleConfig.getUserConfig();
                                        if (userConfigHTR != null) {
                                            return userConfigHTR.checkQrImage();
                                        }
                                    }
                                }
                                return false;
                            }
                        })
                        .setHasCustomIntent(true)
                        .setCustomIntentExecutor(new NavigationMenuItem.IntentExecutor() {
                            @Override
                            public void executeCustomIntent(Context context, int intentFlags, Bundle intentExtras) {
                                // Builds a bare Intent for ZTravelQrCodeDialogActivity. The
                                // intentFlags and intentExtras this executor receives are not
                                // applied, unlike in the myStampsReview executor, which passes
                                // both on.
                                context.startActivity(new Intent(context, ZTravelQrCodeDialogActivity.class));
                            }
                        });
                break;
            case "travelTimeline":
                builder
                        .setMenuItemId(R.id.ztravel_menu_item)
                        .setTitleRes(R.string.ztravel)
                        .setBottomIconRes(R.drawable.icon_expenses_checkable);
                break;
            case "htrDashboard":
                builder
                        .setMenuItemId(R.id.travel_dashboard_menu_item)
                        .setTitleRes(R.string.travel_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.travel_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "auditTimeline":
                builder
                        .setMenuItemId(R.id.zaudit_timeline_menu_item)
                        .setTitleRes(R.string.zaudit_timeline)
                        .setBottomIconRes(R.drawable.icon_tiles_checkable);
                break;
            case "auditActions":
                builder
                        .setMenuItemId(R.id.zaudit_actions_menu_item)
                        .setTitleRes(R.string.zaudit_actions)
                        .setBottomIconRes(R.drawable.icon_speaker_notes_checkable);
                break;
            case "hauDashboard":
                builder
                        .setMenuItemId(R.id.audit_dashboard_menu_item)
                        .setTitleRes(R.string.audit_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.home_audit)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "hr1Agenda":
                builder
                        .setMenuItemId(R.id.hr1_agenda_menu_item)
                        .setTitleRes(R.string.calendar_list_view)
                        .setBottomIconRes(R.drawable.icon_tiles_checkable);
                break;
            case "hr1Totalizer":
                builder
                        .setMenuItemId(R.id.hr1_totalizer_menu_item)
                        .setTitleRes(R.string.totalizers)
                        .setBottomIconRes(R.drawable.icon_summary_checkable);
                break;
            case "hr1Dashboard":
                builder
                        .setMenuItemId(R.id.hr1_dashboard_menu_item)
                        .setTitleRes(R.string.pagheweb_home)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "hutDashboard":
                builder
                        .setMenuItemId(R.id.scheduling_dashboard_menu_item)
                        .setTitleRes(R.string.scheduling_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.scheduling_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable);
                break;
            case "shifts":
                builder
                        .setMenuItemId(R.id.shifts_menu_item)
                        .setTitleRes(R.string.my_shifts)
                        .setBottomIconRes(R.drawable.icon_calendar_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // shifts and activityPlan read the same planning type from the
                                // SCHEDAPP module's user config and compare it with different enum
                                // values. Their extra requirements can therefore never both pass,
                                // and neither passes for any other planning type. There is no null
                                // check on module, config or user config, so each must exist
                                // whenever the check runs.
                                HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
                                return moduleConfig.getUserConfigHUT().getPlanningType() == HRPlanningType.ShiftPlan;
                            }
                        });
                break;
            case "activityPlan":
                builder
                        .setMenuItemId(R.id.activity_plan_menu_item)
                        .setTitleRes(R.string.my_activity_plan)
                        .setBottomIconRes(R.drawable.icon_calendar_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Counterpart of the shifts check: ActivityPlan passes here, while
                                // ShiftPlan passes only for the shifts item.
                                HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
                                return moduleConfig.getUserConfigHUT().getPlanningType() == HRPlanningType.ActivityPlan;
                            }
                        });
                break;
            // Unlike the two multi-stamp production cases that follow, the plain production stamps
            // choice has no requirement beyond choice.isEnabled().
            case "productionStamps":
                builder
                        .setMenuItemId(R.id.real_time_stamp_menu_item)
                        .setTitleRes(R.string.real_time_stamp)
                        .setBottomIconRes(R.drawable.icon_times_checkable);
                break;
            case "productionStampsMulti":
                builder
                        .setMenuItemId(R.id.real_time_stamp_multi_menu_item)
                        .setTitleRes(R.string.real_time_stamp_multi)
                        .setBottomIconRes(R.drawable.icon_times_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // A new MultiStampsChoiceResolver is created for each check and
                                // for each launch, so no resolver instance is shared between the
                                // visibility test and the tap. The classic and quick items each
                                // ask it their own question, shouldShowClassic or shouldShowQuick.
                                return (new MultiStampsChoiceResolver().shouldShowClassic());
                            }
                        })
                        .setHasCustomIntent(true)
                        .setCustomIntentExecutor((contexto, intentFlags, intentExtras) -> {
                            // The executor is a lambda, which compiles only while IntentExecutor
                            // keeps a single abstract method. It forwards the context, flags and
                            // extras unchanged to showClassicOrOnboarding.
                            new MultiStampsChoiceResolver().showClassicOrOnboarding(contexto, intentFlags, intentExtras);
                        });
                break;
            case "productionStampsMultiQuick":
                builder
                        .setMenuItemId(R.id.real_time_stamp_multi_quick_menu_item)
                        .setTitleRes(R.string.real_time_stamp_multi_quick)
                        .setBottomIconRes(R.drawable.icon_quick_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                return (new MultiStampsChoiceResolver().shouldShowQuick());
                            }
                        });
                break;
            case "attendanceStampsMultiQuick":
                builder
                        .setMenuItemId(R.id.real_time_stamp_multi_quick_attendance_menu_item)
                        .setTitleRes(R.string.real_time_stamp_multi)
                        .setBottomIconRes(R.drawable.icon_quick_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Same multi-stamps test as the CLOCKIN area and clockinDashboard.
                                // It reuses the real_time_stamp_multi title string of
                                // productionStampsMulti under a different menu id.
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                                return module != null && module.hasMultiStamps();
                            }
                        });
                break;
            case "clockinDashboard":
                builder
                        .setMenuItemId(R.id.clockin_dashboard_menu_item)
                        .setTitleRes(R.string.clockin_area)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.clockin_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_home_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                                return module != null && module.hasMultiStamps();
                            }
                        });
                break;
            case "myStampsReview":
                builder
                        .setMenuItemId(R.id.my_stamps_review_menu_item)
                        .setTitleRes(R.string.my_real_time_stampings_title)
                        .setBottomIconRes(R.drawable.icon_stamp_list_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // This check and its executor pass false to resolveModule, while
                                // every other stamps check in this file passes true. The
                                // requirement passes when a module resolves and
                                // hasHideStampsReview is false.
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(false);
                                return module != null && !module.hasHideStampsReview();
                            }
                        })
                        .setHasCustomIntent(true)
                        .setCustomIntentExecutor(new NavigationMenuItem.IntentExecutor() {
                            @Override
                            public void executeCustomIntent(Context context, int intentFlags, Bundle intentExtras) {
                                // The module is resolved again at launch rather than captured at
                                // build time; if it comes back null, the tap starts nothing.
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(false);
                                if (module != null) {
                                    // setFlags replaces whatever flags getIntentShow put on the
                                    // intent with the caller's intentFlags, and extras are merged
                                    // in only when a bundle is given.
                                    Intent intent = HRStampsReviewActivity.getIntentShow(context, module.getModule().getModuleCode()).setFlags(intentFlags);
                                    if (intentExtras != null) {
                                        intent.putExtras(intentExtras);
                                    }
                                    context.startActivity(intent);
                                }
                            }
                        });
                break;
            case "entitiesEmployeesStamps":
                builder
                        .setMenuItemId(R.id.ent_emp_stamps_menu_item)
                        .setTitleRes(R.string.ent_emp_stampings_title)
                        .setBottomIconRes(R.drawable.icon_calendar_check_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // Gated by its own stamps flag, hasEntitiesEmployeesStampsReview,
                                // which is separate from the detail flag used by the next two
                                // items.
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                                return module != null && module.hasEntitiesEmployeesStampsReview();
                            }
                        });
                break;
            case "lastEmployeeStampsReview":
                builder
                        .setMenuItemId(R.id.last_emp_stamps_review_multi_menu_item)
                        .setTitleRes(R.string.last_emp_real_time_stampings_multi_title)
                        .setBottomIconRes(R.drawable.icon_user_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                // lastEmployeeStampsReview and allEmployeesStampsReview share this
                                // exact test, hasDetailEmployeesStampsReview on the same resolved
                                // module, so their extra requirement always gives the same answer
                                // for both.
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                                return module != null && module.hasDetailEmployeesStampsReview();
                            }
                        });
                break;
            case "allEmployeesStampsReview":
                builder
                        .setMenuItemId(R.id.all_emp_stamps_review_multi_menu_item)
                        .setTitleRes(R.string.all_emp_real_time_stampings_multi_title)
                        .setBottomIconRes(R.drawable.icon_group_checkable)
                        .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement() {
                            @Override
                            public boolean checkVisibilityRequirement(Context context) {
                                HRModuleConfigStamps module = HRModuleConfigStamps.resolveModule(true);
                                return module != null && module.hasDetailEmployeesStampsReview();
                            }
                        });
                break;
            case "totalizers":
                builder
                        .setMenuItemId(R.id.workflow_totalizer_menu_item)
                        .setTitleRes(R.string.hrw_totalizers)
                        .setBottomIconRes(R.drawable.icon_summary_checkable);
                break;
            case "teamworkDiary":
                builder
                        .setMenuItemId(R.id.diary_dashboard_menu_item)
                        .setTitleRes(R.string.diary_dashboard)
                        .setCustomTitle(MenuAreaDefinitions.getCustomDashboardAreaTitle(context, area.getAreaCode()))
                        .setOverflowMenuTitleRes(R.string.teamwork_home)
                        .setCustomOverflowMenuTitle(MenuAreaDefinitions.getCustomDashboardHomeAreaTitle(context, area.getAreaCode()))
                        .setBottomIconRes(R.drawable.icon_group_checkable)
                        .setForceOnNavigationMenu(true);
                break;
            case "teamworkBudget":
                builder
                        .setMenuItemId(R.id.budget_dashboard_menu_item)
                        .setTitleRes(R.string.teamwork_budget_dashboard)
                        .setBottomIconRes(R.drawable.icon_travel_f61b_checkable);
                break;
            case "teamworkBalance":
                builder
                        .setMenuItemId(R.id.balance_dashboard_menu_item)
                        .setTitleRes(R.string.teamwork_balance_dashboard)
                        .setBottomIconRes(R.drawable.icon_efd6__z_combo_chart_checkable);
                break;
            // schedulingRequests and timesheetRequests share the personal_requests_old title
            // string but have different menu ids and icons, so the id, not the title, tells them
            // apart.
            case "schedulingRequests":
                builder
                        .setMenuItemId(R.id.scheduling_requests_menu_item)
                        .setTitleRes(R.string.personal_requests_old)
                        .setBottomIconRes(R.drawable.icon_replace_checkable);
                break;
            case "schedulingRequestsApprover":
                builder
                        .setMenuItemId(R.id.scheduling_requests_approver_menu_item)
                        .setTitleRes(R.string.personal_requests_approver)
                        .setBottomIconRes(R.drawable.icon_request_list_checkable);
                break;
            case "personalDocuments":
                builder
                        .setMenuItemId(R.id.personal_documents_menu_item)
                        .setTitleRes(R.string.personal_documents)
                        .setBottomIconRes(R.drawable.icon_document_checkable);
                break;
            case "timesheetRequests":
                builder
                        .setMenuItemId(R.id.timesheet_requests_menu_item)
                        .setTitleRes(R.string.personal_requests_old)
                        .setBottomIconRes(R.drawable.icon_request_list_checkable);
                break;
            // Unknown choice codes land here and keep only the common settings: no menu id, title
            // resource or icon is set, and choice.isEnabled() is the only requirement registered.
            default:
                break;
        }

        return builder.build();
    }
}
