/*
 * Stores the JSON response of "LockEntitiesTMWJob". It reads the lock action, filling mode and
 * entity list from the job parameters. Each "entities" element is then written as an
 * HRUsersLockedEntitiesTMW row, with its entity type taken from the "TMWAPP" module configuration
 * for that row's company. That table's customSyncTable runs only when the action is Query.
 * Elements of "errors" are merged into HRUserLockedEntitiesErrorsTMW rows found by company, entity
 * value, entity type and the job's filling mode: messages are appended and flags are OR-ed. That
 * table's customSyncTable then runs for the same filling mode and entities. Each step stops at the
 * first failure recorded in errorInfo.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRUserLockedEntitiesErrorsTMW;
import com.renvalor.hrobjects.GTL.HRUsersLockedEntitiesTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRTimesheetErrorParser;

import org.json.JSONArray;

public class LockEntitiesProcessorTMW extends HRJobsProcessorJSON {

    private static final String JSON_ENTITIES = "entities";
    private static final String JSON_ERRORS = "errors";

    @Override
    protected void processJSON(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher progressPublisher, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        switch (iDownloadJob.getJobName()) {
            case "LockEntitiesTMWJob":
                // The two integer parameters are turned into enums through fromCode and
                // fromAppCode, and the results drive the sync calls below.
                final IHRLockedStatus.Action lockedAction = IHRLockedStatus.Action
                        .fromCode(iDownloadJob.getParameters().getInt("LockStatusKey"));
                final IHRFillingModeTMW.Mode fillingMode = IHRFillingModeTMW.Mode
                        .fromAppCode(iDownloadJob.getParameters().getInt("FillingModeKey"));
                // If the job has no entity list under this key, an empty HREntityList is the
                // default.
                final IHREntityList entities = iDownloadJob.getParameters()
                        .getObject("EntityListKey", new HREntityList());

                //region entities
                if (getResponse().has(JSON_ENTITIES)) {
                    // One object with one sync stamp is reused for every element of the array.
                    final HRUsersLockedEntitiesTMW usersLockedEntitiesTMW = new HRUsersLockedEntitiesTMW();
                    getSyncContext().setSyncStamp(usersLockedEntitiesTMW);

                    JSONArray jArray = getResponse().getJSONArray(JSON_ENTITIES);

                    for (int i = 0; (i < jArray.length()) && errorInfo.isAllOk(); i++) {
                        JSONObjectExt jObject = JSONObjectExt.getCopy(jArray.getJSONObject(i));

                        // emptyValues runs before each fill because the same object carries every
                        // row.
                        usersLockedEntitiesTMW.emptyValues();
                        usersLockedEntitiesTMW.fromWebServiceValues(jObject);
                        // The cast expects the "TMWAPP" module's config to be an
                        // HRModuleConfigGTL_TMW and throws ClassCastException otherwise.
                        final HRModuleConfigGTL_TMW moduleConfig =
                                (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                        // The entity type is set after fromWebServiceValues, so the value written
                        // is the one from configuration for this row's company.
                        usersLockedEntitiesTMW.setEntityTypeId(moduleConfig.getMainEntityType(usersLockedEntitiesTMW.getCompanyId()));
                        usersLockedEntitiesTMW.doReplace(errorInfo);
                    }
                }

                // For any action other than Query, the rows are still written but this table is
                // not synced.
                if (errorInfo.isAllOk() && lockedAction == IHRLockedStatus.Action.Query)
                    HRUsersLockedEntitiesTMW.customSyncTable(getSyncContext(), fillingMode, entities, errorInfo);
                //endregion

                //region errors
                if (!errorInfo.isAllOk())
                    return;

                // A missing "errors" key skips only the merge loop; the customSyncTable call below
                // still runs.
                if (getResponse().has(JSON_ERRORS)) {
                    final HRUserLockedEntitiesErrorsTMW userLockedEntitiesErrorsTMW = new HRUserLockedEntitiesErrorsTMW();
                    JSONArray jsonArray = getResponse().getJSONArray(JSON_ERRORS);
                    for (int i = 0; (i < jsonArray.length()) && errorInfo.isAllOk(); i++) {
                        JSONObjectExt json = JSONObjectExt.getCopy(jsonArray.getJSONObject(i));

                        final HRTimesheetErrorParser errorParser = HRTimesheetErrorParser.parse(json);

                        userLockedEntitiesErrorsTMW.setCompanyId(errorParser.getCompanyId());
                        // The company and entity value come from the error entry, and the entity
                        // type again comes from configuration for that company.
                        userLockedEntitiesErrorsTMW.setEntityValue(errorParser.getEntityValue());
                        final HRModuleConfigGTL_TMW moduleConfig =
                                (HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                        userLockedEntitiesErrorsTMW.setEntityTypeId(moduleConfig.getMainEntityType(errorParser.getCompanyId()));
                        // The filling mode comes from the job parameters, not from the error
                        // entry.
                        userLockedEntitiesErrorsTMW.setFillingMode(fillingMode);

                        // Any stored row for this lookup is loaded so that messages from several
                        // entries build on it rather than replace it.
                        final boolean recordFound = userLockedEntitiesErrorsTMW.getByPrimaryKey(errorInfo);
                        if (!errorInfo.isAllOk())
                            return;

                        // With no stored row the accumulators start empty; for example, an error
                        // and then a warning for one entity give infos "E\nW\n" with both flags
                        // true.
                        if (!recordFound) {
                            userLockedEntitiesErrorsTMW.setInfos("");
                            userLockedEntitiesErrorsTMW.setHasWarnings(false);
                            userLockedEntitiesErrorsTMW.setHasErrors(false);
                        }
                        getSyncContext().setSyncStamp(userLockedEntitiesErrorsTMW);
                        userLockedEntitiesErrorsTMW.setInfos(userLockedEntitiesErrorsTMW.getInfos() + errorParser.ErrorMessage() + '\n');
                        userLockedEntitiesErrorsTMW.setHasWarnings(userLockedEntitiesErrorsTMW.getHasWarnings() || errorParser.isWarning());
                        userLockedEntitiesErrorsTMW.setHasErrors(userLockedEntitiesErrorsTMW.getHasErrors() || errorParser.isError());
                        userLockedEntitiesErrorsTMW.doReplace(errorInfo);
                    }
                }

                // Runs whenever nothing has failed, including when the response carried no
                // "errors" array.
                if (errorInfo.isAllOk())
                    HRUserLockedEntitiesErrorsTMW.customSyncTable(getSyncContext(), fillingMode, entities, errorInfo);
                //endregion
                break;

            default:
                break;
        }
    }
}
