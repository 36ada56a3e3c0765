/*
 * Coordinates the health-check and green-pass features for the logged user: it decides which
 * features are on, creates and sends check answers, and keeps per-user settings. Feature flags
 * come from two app modules, "AP030" for health checks and "ZTGRE" for green-pass validation,
 * combined with boolean settings in a private SharedPreferences file whose keys carry the user id
 * as a prefix. doLoadData downloads the answers for a window around today into a cached list;
 * getMyHealthChecks, canCreateAnswer and doCreateAnswer read that list, and doSendOnline adds sent
 * answers to it. The cached list is shared behind a read/write lock, and initialize must run
 * before any preference access.
 */
package com.renvalor.hrobjects.ERM;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.ERM.IGreenPassPersonInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetCheckAnswers;
import com.renvalor.hrobjects.ws.HRwsERMSendCheckAnswerClientOnline;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrremotedatalib.ws.HRwsERMSendCheckAnswerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HealthCheckGreenPassCoordinator {

    private static final String SP_KEY_ASK_FOR_GREEN_PASS_SAVE = "gpsave";
    private static final String SP_KEY_GREEN_PASS_ENABLED = "gp";
    private static final String SP_KEY_GREEN_PASS_DATA_MIGRATED = "gp_data_migrated";
    private static final String SP_KEY_GREEN_PASS_CONFIG_ENABLED = "gp_cfg_enabled";
    private static final String SP_KEY_GREEN_PASS_CONFIG_VALIDATION_ALLOW_MULTI = "gp_cfg_validation_allow_multi";
    private static final String SP_KEY_GREEN_PASS_CONFIG_PERSON_INFO_VALIDATION_BEHAVIOUR = "gp_cfg_person_info_validation_behaviour";
    private static final String SP_KEY_GREEN_PASS_USER_WATCHED_VIDEO_TUTORIAL = "gp_user_watched_tutorial";
    private static final String SP_FILENAME = "hcgpc";
    /**
     * Created lazily by get() together with the lock; the private constructor alone leaves
     * readWriteLock null.
     */
    private static HealthCheckGreenPassCoordinator instance;
    /**
     * Always read or replaced under readWriteLock; doLoadData swaps in a whole new list, while
     * doSendOnline inserts single answers at the front.
     */
    List<ERMCheckAnswer> my_health_checks = new ArrayList<>();
    SharedPreferences sp;
    IHRPersonInfo person_info;
    ReentrantReadWriteLock readWriteLock;


    private HealthCheckGreenPassCoordinator() {
    }

    public static HealthCheckGreenPassCoordinator get() {
        if (HealthCheckGreenPassCoordinator.instance == null) {
            HealthCheckGreenPassCoordinator.instance = new HealthCheckGreenPassCoordinator();
            HealthCheckGreenPassCoordinator.instance.readWriteLock = new ReentrantReadWriteLock();
        }

        return HealthCheckGreenPassCoordinator.instance;
    }

    /**
     * Must be called before any getter or setter that uses sp; until then sp is null and those
     * calls throw NullPointerException.
     */
    public void initialize(Context ctx) {
        sp = ctx.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
    }

    // BEGIN USER CONFIG
    protected String getUserKey(String key, int user_id) {
        // Prefixes the key with the user id, so each user on the device has separate values; for
        // example user 42 and key "gp" give "42.gp".
        return String.valueOf(user_id) + "." + key;
    }

    protected String getUserKey(String key) {
        // The user comes from getUserIdent, so the key depends on which module configuration is
        // present when this is called.
        return getUserKey(key, getUserIdent().getUserId());
    }

    // GET
    protected boolean getGreenPassConfigEnabled() {
        // Defaults differ by setting: enabled defaults to true, allow-multi to false and the
        // validation behaviour to 0, meaning off in hasGreenPassPersonInfoValidation.
        return sp.getBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_ENABLED), true);
    }
    protected boolean getGreenPassConfigValidationAllowMulti() {  // ControlMultiplo
        return sp.getBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_VALIDATION_ALLOW_MULTI), false);
    }
    protected int getGreenPassConfigPersonInfoValidationBehaviour() {
        return sp.getInt(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_PERSON_INFO_VALIDATION_BEHAVIOUR), 0);
    }

    // SET
    public void setGreenPassConfigEnabled(boolean enabled, int user_id) {
        // Setters take an explicit user id instead of resolving the logged user, so the value is
        // stored under that user's prefix.
        sp.edit().putBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_ENABLED, user_id), enabled).apply();
    }

    public void setGreenPassConfigValidationAllowMulti(boolean allow, int user_id) { // ControlMultiplo
        sp.edit().putBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_VALIDATION_ALLOW_MULTI, user_id), allow).apply();
    }
    public void setGreenPassConfigPersonInfoValidationBehaviour(int behaviour, int user_id) {
        sp.edit().putInt(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_CONFIG_PERSON_INFO_VALIDATION_BEHAVIOUR, user_id), behaviour).apply();
    }

    // END USER CONFIG

    public void setUserWatchedTutorial() {
        sp.edit().putBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_USER_WATCHED_VIDEO_TUTORIAL), true).apply();
    }

    protected boolean getUserWatchedTutorial() {
        return sp.getBoolean(getUserKey(HealthCheckGreenPassCoordinator.SP_KEY_GREEN_PASS_USER_WATCHED_VIDEO_TUTORIAL), false);
    }

    public boolean shouldUserWatchTutorial() {
        // True only when the user has not yet watched the tutorial and access control is on with
        // both green pass and health check.
        return (!getUserWatchedTutorial() && hasAccessControlGreenPass() && hasAccessControlHealthCheck());
    }

    protected HRModuleConfigERM_HealthCheck getHealthCheckConfig() {
        // Returns null when the model has no "AP030" module; callers test for null before using
        // the configuration.
        IModule md = AppConfiguration.getModel().getModule("AP030");

        if (md != null) {
            return (HRModuleConfigERM_HealthCheck) md.getModuleConfig();
        }

        return null;
    }

    protected HRModuleConfigERM_GreenPassCheck getGreenPassValidationConfig() {
        IModule md = AppConfiguration.getModel().getModule("ZTGRE");

        if (md != null) {
            return (HRModuleConfigERM_GreenPassCheck) md.getModuleConfig();
        }

        return null;
    }

    /**
     * person_info is replaced even when the download fails, but the cached list is swapped only on
     * success, so a failed load keeps the previous answers.
     */
    public void doLoadData(errorInfo my_err) {
        person_info = HRPersonInfo.createByEmployee(getEmpIdent(), my_err);

        List<ERMCheckAnswer> new_my_health_checks = ERMCheckAnswer.list(getDownloadRange(), getEmpIdent(), getUserIdent(), person_info, my_err);
        if (my_err.isAllOk()) {
            try {
                readWriteLock.writeLock().lock();
                my_health_checks = new_my_health_checks;
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
    }

    /**
     * Builds a new list under the read lock, so the caller can iterate it after the lock is
     * released while doLoadData or doSendOnline change the cache.
     */
    public List<ERMCheckAnswer> getMyHealthChecks(IHRDate start_day) {
        List<ERMCheckAnswer> day_health_checks = new ArrayList<>();
        try {
            readWriteLock.readLock().lock();
            for (ERMCheckAnswer item : my_health_checks) {
                if (item.getRefDate().isSameDate(start_day)) {
                    day_health_checks.add(item);
                }
            }
        } finally {
            readWriteLock.readLock().unlock();
        }

        return day_health_checks;
    }

    /**
     * Returns the first match in cache order; doSendOnline inserts sent answers at index 0, so the
     * most recently sent answer of that day comes first.
     */
    public ERMCheckAnswer getMyLastHealthCheck(IHRDate start_day) {
        List<ERMCheckAnswer> ll = getMyHealthChecks(start_day);
        if (ll.size() > 0) {
            return ll.get(0);
        }
        return null;
    }

    // BEGIN FUNCTIONS
    protected static IHRDateRange getDownloadRange() {
        // Recupera le health checks anche in futuro
        return HRDate.today().toDayRange(-1, 1);
    }

    /**
     * The configuration is chosen in a fixed order: health check first, then green-pass
     * validation, and otherwise a person built from the logged subject with an empty employee
     * ident valid from the minimum to the maximum date.
     */
    protected IHRPersonInfo getPersonInfo() {
        if (getHealthCheckConfig() != null) {
            return getHealthCheckConfig().getLoggedPersonInfo();
        } else if (getGreenPassValidationConfig() != null) {
            return getGreenPassValidationConfig().getLoggedPersonInfo();
        } else {
            return new HRPersonInfo(
                    new HREmpInfo(
                            HREmpIdent.empty(),
                            HRvalues.DateTime.getMinDate(),
                            HRvalues.DateTime.getMaxDate()
                    ),
                    null,
                    HRAppBasket.get().getLoggedSubject().getSbjInfo(),
                    null);
        }
    }

    /**
     * With neither module configured this returns the empty ident from the fallback person in
     * getPersonInfo.
     */
    protected IHREmpIdent getEmpIdent() {
        return getPersonInfo().getEmpInfo().getEmpIdent();
    }

    protected IHRUserIdent getUserIdent() {
        if (getHealthCheckConfig() != null) {
            return getHealthCheckConfig().getLoggedUser().getIdent();
        } else if (getGreenPassValidationConfig() != null) {
            return getGreenPassValidationConfig().getLoggedUser().getIdent();
        } else {
            return HRAppBasket.get().getLoggedUser().getIdent();
        }
    }

    protected IHRDate getNewAnswerDate() {
        return HRDate.today();
    }

    /**
     * At most one download unit is added, covering the same date window as doLoadData, when either
     * feature is enabled; getAllDownloadUnitsTargets names the same class under the same
     * condition.
     */
    public List<IDownloadUnit> getAllDownloadUnits() {
        List<IDownloadUnit> units = new ArrayList<>();
        if (isHealthCheckEnabled() || isGreenPassValidationEnabled())
            units.add(new HRduERMGetCheckAnswers(getDownloadRange()));

        return units;
    }

    public List<String> getAllDownloadUnitsTargets() {
        if (isGreenPassValidationEnabled() || isHealthCheckEnabled())
            return Collections.singletonList(HRduERMGetCheckAnswers.class.getName());
        else
            return new ArrayList<>();
    }

    protected boolean isHealthCheckEnabled() {
        return AppConfiguration.getModel().getModule("AP030").isEnabled() &&
                getHealthCheckConfig() != null;
    }
    /**
     * The null test repeats the one in isHealthCheckEnabled before reading the allow-multi flag of
     * the configuration.
     */
    protected boolean isHealthCheckMultiEnabled() { // returns true if multi enabled in configuration
        return isHealthCheckEnabled() && (getHealthCheckConfig() != null && getHealthCheckConfig().getHealthCheckAllowMulti());
    }
    protected boolean isGreenPassValidationEnabled() {
        return AppConfiguration.getModel().getModule("ZTGRE").isEnabled() &&
                getGreenPassValidationConfig() != null;
    }

    /**
     * Requires the resource flag, an enabled "WORKSPACE" area and the per-user configuration flag,
     * which defaults to true.
     */
    public boolean canSaveGreenPass(Context ctx) {
        // TODO Features: true if Green pass saving is feasible; but should
        //      the user configure option enable save pass?
        return ctx.getResources().getBoolean(R.bool.is_green_pass_available_enabled) &&
                AppConfiguration.getModel().getArea("WORKSPACE").isEnabled() &&
                getGreenPassConfigEnabled();
    }

    public boolean getGreenPassEnabled() {
        return sp.getBoolean(getUserKey(SP_KEY_GREEN_PASS_ENABLED), false);
    }

    public void setGreenPassEnabled(boolean value) {
        sp.edit().putBoolean(getUserKey(SP_KEY_GREEN_PASS_ENABLED), value).apply();
    }

    public boolean getAskForGreenPassSave() {
        return sp.getBoolean(getUserKey(SP_KEY_ASK_FOR_GREEN_PASS_SAVE), true);
    }

    public void setAskForGreenPassSave(boolean value) {
        sp.edit().putBoolean(getUserKey(SP_KEY_ASK_FOR_GREEN_PASS_SAVE), value).apply();
    }

    public boolean shouldMigrateGreenPassData(Context ctx) {
        // Migration is due once per user: only while saving is possible and the migrated flag has
        // not been set by establishGreenPassDataMigrated.
        return canSaveGreenPass(ctx) && !sp.getBoolean(getUserKey(SP_KEY_GREEN_PASS_DATA_MIGRATED), false);
    }

    public void establishGreenPassDataMigrated() {
        sp.edit().putBoolean(getUserKey(SP_KEY_GREEN_PASS_DATA_MIGRATED), true).apply();
    }

    // END FUNCTIONS

    public boolean hasGreenPass() {
        return getGreenPassEnabled();
    }

    public boolean hasGreenPassValidationKeysDownload() {
        return isGreenPassValidationEnabled();
    }

    public boolean hasHealthCheck() {
        // A standalone health check is offered only when green-pass validation is off; with both
        // on, the health check becomes part of access control, see hasAccessControlHealthCheck.
        return isHealthCheckEnabled() && !isGreenPassValidationEnabled();
    }

    public boolean hasHealthCheckMulti() {
        return hasHealthCheck() &&
                (isHealthCheckMultiEnabled());
    }

    public boolean hasAccessControl() {
        return isGreenPassValidationEnabled();
    }

    public boolean hasAccessControlGreenPass() {
        return hasAccessControl();
    }

    public boolean hasAccessControlHealthCheck() {
        return hasAccessControl() && isHealthCheckEnabled();
    }

    public boolean hasWorkspaceList() {
        return false;
    }

    /**
     * With health checks on, the health-check configuration decides; with only green-pass
     * validation on, the per-user allow-multi setting decides. For example, health check off,
     * validation on and the stored flag true give true.
     */
    public boolean hasAccessControlMulti() { // ControlMultiplo
        return (
          (isHealthCheckEnabled() && isHealthCheckMultiEnabled())
          ||
          (
            !isHealthCheckEnabled() && isGreenPassValidationEnabled() && getGreenPassConfigValidationAllowMulti()
          )
        );
    }

    public boolean hasGreenPassPersonInfoValidation() {  // checks alignment between person info and code info
        // Any stored behaviour above 0 turns the check on; the default 0 leaves it off.
        return isGreenPassValidationEnabled() && (getGreenPassConfigPersonInfoValidationBehaviour() > 0);
    }

    public boolean validateGreenPassPersonInfo(
            IGreenPassPersonInfo info_to_be_checked,
            Context ctx,
            errorInfo my_err) {
        // Reference data taken from the logged person; the date of birth is null and the
        // comparator below never reads it.
        IGreenPassPersonInfo compare_with = new IGreenPassPersonInfo() {
            @Override
            public String getName() {
                return getPersonInfo().getSbjInfo().getName().trim();
            }

            @Override
            public String getSurname() {
                return getPersonInfo().getSbjInfo().getSurname().trim();
            }

            @Override
            public IHRDate getDateOfBirth() {
                return null;
            }
        };

        // compares name + surname in upper case, letters only
        class __comparator implements Comparator<IGreenPassPersonInfo> {
            /**
             * Concatenates name and surname, converts the result to upper case and keeps only
             * alphabetic characters; for example "Anna Maria" and "D'Amico" become "ANNAMARIAMICO"
             * with the apostrophe and space dropped, so punctuation and spacing differences do not
             * matter.
             */
            public String compareValue(IGreenPassPersonInfo p) {
                StringBuilder sb = new StringBuilder("");
                String compare = (p.getName() + p.getSurname()).toUpperCase();

                int charr;
                for (int i = 0; i < compare.length(); i++) {
                    charr = compare.charAt(i);
                    if (Character.isAlphabetic(charr)) {
                        sb.append((char) charr);
                    }
                }
                return sb.toString();
            }

            @Override
            public int compare(IGreenPassPersonInfo o1, IGreenPassPersonInfo o2) {
                return compareValue(o1).compareTo(compareValue(o2));
            }
        }

        // Equality of the two normalized strings is the whole test; the ordering returned by
        // compare is not otherwise used.
        return (new __comparator().compare(info_to_be_checked, compare_with) == 0);
    }


    /**
     * A new answer is allowed when none exists for today, when either multi mode is on, or when
     * today's answer is filled but its access-control status is still unknown.
     */
    public boolean canCreateAnswer() {
        ERMCheckAnswer last_check = getMyLastHealthCheck(getNewAnswerDate());

        return last_check == null ||
                hasHealthCheckMulti() ||
                hasAccessControlMulti() ||
                (last_check.getFormStatus() == CheckFormData.CheckAnswerStatus.CheckAnswerStatusFilled &&
                        last_check.getAccessControlStatus() == CheckFormData.ERMAccessControlStatus.ERMAccessControlStatusUnknown)
        ;
    }

    /**
     * Returns null when canCreateAnswer is false. Without access-control multi, today's existing
     * answer is reused and marked for a local update, even when only health-check multi allowed
     * creation; otherwise a fresh local draft is built for the current user and employee.
     */
    public ERMCheckAnswer doCreateAnswer() {
        ERMCheckAnswer new_answer = null;
        if (canCreateAnswer()) {
            new_answer = getMyLastHealthCheck(getNewAnswerDate());
            if (new_answer != null && !hasAccessControlMulti()) {
                new_answer.setLocalStatusUpdate();
            } else {
                new_answer = new ERMCheckAnswer();
                new_answer.emptyValues();
                new_answer.CreateLocalDraft(new errorInfo());
                new_answer.setFormId(HRvalues.ERM.getHealthCheckFormId());
                new_answer.setUserId(getUserIdent().getUserId());
                new_answer.setEmpIdent(getEmpIdent());
                new_answer.person_info = person_info;
            }
        }
        return new_answer;
    }

    public ERMCheckAnswer doCreateAnswerFromKey(String health_check_key, errorInfo myErr) {
        return ERMCheckAnswer.factoryFromKey(health_check_key, myErr);
    }

    /**
     * The first error of the pair collects local and transport failures and the second collects a
     * rejection reported by the service; only the first record error of the response is examined.
     */
    protected Pair<errorInfo,errorInfo> doSendOnline(ERMCheckAnswer hc) {
        errorInfo myErr = new errorInfo();
        errorInfo myErrReturnedFromWs = new errorInfo();

        HRwsERMSendCheckAnswerClientOnline ws = new HRwsERMSendCheckAnswerClientOnline(hc);
        ws.execute(myErr);

        if (myErr.isAllOk()) {
            HRwsERMSendCheckAnswerResponse checkAnswerResponse = (HRwsERMSendCheckAnswerResponse) ws.getResponseObject();
            if (checkAnswerResponse.getErrors().size() > 0) {
                WebServiceResponses.RecordErrorResponse recordErrorResponse = checkAnswerResponse.getErrors().get(0);
                if (!recordErrorResponse.getAccepted()) {
                    myErrReturnedFromWs.addError(new errorItem(recordErrorResponse.getErrorDescription()));
                }
            }
        }

        // Only after both succeed is the answer marked as not locally modified, stored with
        // doReplace and placed at the front of the cache, so getMyLastHealthCheck returns it;
        // contains keeps a reused answer from being added twice.
        if (myErr.isAllOk() && myErrReturnedFromWs.isAllOk()) {
            hc.setLocalModified((short) 0);
            hc.doReplace(myErr);
            try {
                readWriteLock.writeLock().lock();
                if (!my_health_checks.contains(hc))
                    my_health_checks.add(0, hc);

                // TODO add local answer to download units
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }

        return new Pair<>(myErr, myErrReturnedFromWs);
    }
}
