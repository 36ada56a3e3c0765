package com.renvalor.hrobjects.appmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.observablemanager.ObservableManager;
import com.renvalor.hrinterfaces.appmodel.IApp;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IChoiceFeature;
import com.renvalor.hrinterfaces.appmodel.IChoiceModule;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IFeature;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.appmodel.relations.ModelModuleConfigEvaluationRelationsMap;
import com.renvalor.hrobjects.appmodel.relations.ModelRelationsMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that defines a command in the main menu
 *
 *
 * The isEnabled() method will evaluate its state by checking if the choice is enabled for the current app,
 * available for the current device/build context and if the relationships against the parent are satisfied.
 *
 * The choice exposes a deep link name through {@link #getDeepLinkName()}, and {@link #createIntent(Context)}
 * instantiates the intent for the related activity, including the configured extras.
 */
public class Choice implements IChoice, JSONDeserializable {

    private static final String CHOICE_CODE = "choicecode";
    private static final String CHOICE_DESCRIPTION = "choicedescription";
    private static final String ANDROID_MIN_LEVEL = "androidminlevel";
    private static final String IOS_MIN_LEVEL = "iosminlevel";
    private static final String DEFAULT_ORDER = "defaultorder";
    private static final String IS_TABLET = "is_tablet";
    private static final String IS_PHONE = "is_phone";
    private static final String DEEP_LINK_NAME = "deeplinkname";
    public static final String ENTITY_DESCRIPTION = "Menu choice";

    /** The choice code */
    private String choiceCode;
    /** The choice description */
    private String choiceDescription;
    /** The minimum android level */
    private int androidMinLevel;
    /** The minimum ios level */
    private int iosMinLevel;
    /** The default order inside the main menu */
    private int defaultOrder;
    /** boolean flag is available for tablet */
    private boolean is_tablet;
    /** boolean flag is available for phone */
    private boolean is_phone;
    /** Whether this is the default choice of its area */
    private boolean isDefaultAreaChoice;
    /** The {@link ObservableManager} targets reported when changing the choice status */
    public static final String CHOICES_CHANGED_OBSERVABLE_TARGETS = "menuChoices";
    /** A boolean flag related to the current main application  */
    private boolean isEnabledForCurrentApp;
    /** The entity status: 0 undefined, 1 enabled, -1 disabled */
    private int status = 0;
    /** The deep link name @see {@link #getDeepLinkName()} */
    private String deepLinkName;

    /** The class of the Activity related to this {@link IChoice} */
    private Class<?> activityClass;

    /** The extras passed to the Activity related to this {@link IChoice} */
    private Bundle intentExtras;

    /** A related set of modules */
    private ModelRelationsMap<IModule, IChoiceModule> modules =
            new ModelModuleConfigEvaluationRelationsMap<IChoiceModule>();
    /** A related set of features */
    private ModelRelationsMap<IFeature, IChoiceFeature> features =
            new ModelRelationsMap<IFeature, IChoiceFeature>();
    /** A related parent list */
    private List<IModelEntity> parents = new ArrayList<IModelEntity>();

    public Choice() {}

    /**
     * Reading all the attributes from a JSONObject instance
     * @see JSONDeserializable#fromJSON(JSONObject)
     * @return false if a required parameter was missed while reading from the JSONObject
     * @throws JSONException in case of JSON exceptions
     */
    public boolean fromJSON(JSONObject json) throws JSONException {
        // Missing required keys only clear the flag; parsing continues, so the optional fields are
        // still read and a partly filled choice is left behind.
        boolean isValid = true;
        if (json.has(CHOICE_CODE)) {
            this.choiceCode = json.getString(CHOICE_CODE);
        } else {
            isValid = false;
        }

        if (json.has(CHOICE_DESCRIPTION)) {
            this.choiceDescription = json.getString(CHOICE_DESCRIPTION);
        } else {
            isValid = false;
        }

        // Absent levels default to 0, which the validators treat as unavailable, so a choice
        // without "androidminlevel" is never enabled.
        androidMinLevel = json.optInt(ANDROID_MIN_LEVEL, 0);
        iosMinLevel = json.optInt(IOS_MIN_LEVEL, 0);
        // Both flags default to false; a choice with neither flag is unavailable on phones and
        // tablets alike.
        is_tablet = json.optBoolean(IS_TABLET, false);
        is_phone = json.optBoolean(IS_PHONE, false);
        defaultOrder = json.optInt(DEFAULT_ORDER, 0);
        // optString returns an empty string rather than null when the key is missing.
        deepLinkName = json.optString(DEEP_LINK_NAME);

        return isValid;
    }

    /**
     *
     * @return the choice code
     */
    public String getChoiceCode() {
        return choiceCode;
    }

    public String getChoiceDescription() {
        return choiceDescription;
    }

    /**
     *
     * @param app target main app
     * @return the order defined for this {@link IChoice} by the given app
     */
    public int getDefaultOrderForApp(IApp app) {
        // The app decides the order; defaultOrder is passed as the fallback value for the app to
        // use.
        return app.getOrderForChoice(this, defaultOrder);
    }

    /**
     *
     * @return the deep link name to be used in the intents
     */
    public String getDeepLinkName() {
        return deepLinkName;
    }

    public void addModule(IModule module, IChoiceModule configEvaluation) {
        // The module map evaluates its relations through the config evaluation, unlike the plain
        // features map.
        modules.put(module, configEvaluation);
    }

    /**
     *
     * @param feature the related feature
     * @param featureEvaluation the relation between this choice and the feature
     */
    public void addFeature(IFeature feature, IChoiceFeature featureEvaluation) {
        features.put(feature, featureEvaluation);
    }

    /**
     * Sets if this choice is enabled for the current application.
     * @param isEnabledForCurrentApp a boolean flag
     */
    public void setIsEnabledForCurrentApp(boolean isEnabledForCurrentApp) {
        this.isEnabledForCurrentApp = isEnabledForCurrentApp;
        // Changing the app flag must clear the cached status, or isEnabled() would keep returning
        // the old result.
        invalidateStatus();
    }

    @Override
    public boolean isDefaultAreaChoice() {
        return isDefaultAreaChoice;
    }

    /**
     *
     * @param defaultAreaChoice A boolean variable used to set whether is default or not
     */
    public void setIsDefaultChoice(boolean defaultAreaChoice) {
        isDefaultAreaChoice = defaultAreaChoice;
    }

    /**
     * @return the list of the related modules
     */
    public List<IModule> getModules() {
        // Returns a fresh list, so callers can change it without touching the relation map.
        return new ArrayList<IModule>(modules.keySet());
    }

    /**
     *  Creates and returns the intent to invoke the related activity
     *
     * @param context a valid context instance
     * @return a valid intent instance
     */
    public Intent createIntent(Context context) {
        // activityClass must be set before this call; the intent targets whatever class is stored
        // at that moment.
        Intent intent = new Intent(context, activityClass);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        return intent;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public Bundle getIntentExtras() {
        return intentExtras;
    }

    public void setIntentExtras(Bundle intentExtras) {
        this.intentExtras = intentExtras;
    }

    /**
     * It performs some cross module checks and return true if:
     * <ul>
     * <li>it is enabled for the current app</li>
     * <li>is available in the current device/build context @see {@link ContextValidator}</li>
     * <li>is available for tablet when on tablet</li>
     * <li>is available for phone when on phone</li>
     * <li>all children via {@link ModelRelationsMap#checkRelationsAgainstParent(IModelEntity)} </li>
     * </ul>
     *
     * When all the above checks are good, set {@link #status} to enabled (1), otherwise to disabled (-1).
     *
     * @return true if this choice is available and enabled, false otherwise
     */
    public boolean isEnabled() {
        // The status is cached: checks run only while it is 0, and any later change must go
        // through invalidateStatus() to be seen.
        if (status==0){
            if (!isEnabledForCurrentApp){
                status=-1;
                return false;
            }
            // Check if the menu choice is available for the current device/build
            // and if it is available when choice is restricted to tablet/phone
            if (!ContextValidator.get().checkDeviceBuildContext(this)) {
                status=-1;
                return false;
            }
            if (isTabletOnly() && !CurrentDeviceContext.get().isTablet()) {
                status=-1;
                return false;
            }
            if (isPhoneOnly() && !CurrentDeviceContext.get().isPhone()) {
                status=-1;
                return false;
            }
            // Enabled when every module is available
            if (!modules.checkRelationsAgainstParent(this)) {
                status=-1;
                return false;
            }
            // Enabled when every feature is available
            if (!features.checkRelationsAgainstParent(this)) {
                status=-1;
                return false;
            }
            status=1;
        }
        return status==1;
    }

    /**
     * Uses the shared device and build singletons as the context.
     */
    public boolean isEnabledFullDiscover(errorInfo outError) {
        IDeviceContext context = CurrentDeviceContext.get();
        IBuildContext buildContext = CurrentBuildContext.get();
        return isEnabledFullDiscover(context, buildContext, outError);
    }

    /**
     * Unlike isEnabled(), this ignores the cache, always recomputes and overwrites status, and
     * does not check tablet/phone-only flags separately.
     */
    public boolean isEnabledFullDiscover(IDeviceContext context, IBuildContext buildContext, errorInfo outError) {
        // The conditions short-circuit, so once one check fails the later ones add no errors to
        // outError.
        if (isEnabledForCurrentApp &&
                ContextValidator.get().checkDeviceBuildContext(this, context, buildContext, outError) &&
                checkModules(context, buildContext, outError) &&
                checkFeatures(context, buildContext, outError)) {
            status = 1;
        }
        else {
            status = -1;
        }
        return status==1;
    }

    /**
     * Returns the choiceCode as the identifier
     * @see IModelEntity#getCode()
     * @return the choiceCode as the identifier
     */
    @Override
    public String getCode() {
        return getChoiceCode();
    }

    /**
     * Returns the name of the entity type, used in error messages
     * @return the name of the entity type
     */
    public String getType() {
        return getClass().getSimpleName();
    }

    /**
     * @return the minimum level required for android
     */
    @Override
    public int getAndroidMinLevel() {
        return androidMinLevel;
    }

    /**
     * @return the minimum level required for IOS
     */
    @Override
    public int getIOSMinLevel() {
        return iosMinLevel;
    }

    /**
     * @return true when flag isAvailableForTablet is true and flag isAvailableForPhone is false
     */
    @Override
    public boolean isTabletOnly() {
        return isAvailableForTablet() && !isAvailableForPhone();
    }

    /**
     * @return true when flag isAvailableForPhone is true and flag isAvailableForTablet is false
     */
    @Override
    public boolean isPhoneOnly() {
        return isAvailableForPhone() && !isAvailableForTablet();
    }

    @Override
    public boolean isAvailableForTablet() {
        return is_tablet;
    }

    @Override
    public boolean isAvailableForPhone() {
        return is_phone;
    }

    /**
     * Checks the modules this Choice depends on.
     *
     * @param context target device context
     * @param buildContext target build context
     * @param outError destination for the errors occurred during check validation
     * @return true when the module relations of this Choice are satisfied
     */
    private boolean checkModules(IDeviceContext context, IBuildContext buildContext, errorInfo outError) {
        return modules.checkRelationsAgainstParentFullDiscover(this, "Module",
                context, buildContext, outError);
    }

    private boolean checkFeatures(IDeviceContext context, IBuildContext buildContext, errorInfo outError) {
        return features.checkRelationsAgainstParentFullDiscover(this, "Feature",
                context, buildContext, outError);
    }

    /**
     * Set this menu choice status to undefined, invalidates the parents and reports to the observers its new status.
     * @see IModelEntity#invalidateStatus()
     */
    @Override
    public void invalidateStatus() {
        // Parents are invalidated too because their status depends on this choice; observers are
        // notified on every call, even if status was already 0.
        status=0;
        for (IModelEntity parent : parents){
            parent.invalidateStatus();
        }
        // Report to the observers
        ObservableManager.get().notifyObservers(Collections.singletonList(CHOICES_CHANGED_OBSERVABLE_TARGETS));
    }

    /**
     * Add a parent entity to this {@link IModelEntity} instance, so that the parent status will be invalidated
     * whenever the status of this entity is invalidated.
     *
     * @param parent The parent entity
     */
    public void addParent(IModelEntity parent) {
        parents.add(parent);
    }

    /**
     * Returns the current status of this {@link Choice} instance
     *
     * @return The current status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Restore a status to a previous snapshot
     * @see IModelEntity#restoreStatus(int)
     */
    public void restoreStatus(int status) {
        // Sets the status directly, with no parent invalidation and no observer notification.
        this.status = status;
    }

    /**
     * Compares the incoming object with the current one and returns the result of the check.
     * @param object target object
     * @return true when they match
     */
    @Override
    public boolean equals(Object object) {
        // Identity is the choice code alone; a choice with a null code throws here and in
        // hashCode().
        return object instanceof Choice && choiceCode.equals(((Choice) object).choiceCode);
    }

    /**
     * The Hash object will be the same for the same choiceCode
     * @see Object#hashCode()
     * @return the hash object for the current {@link Choice} instance
     */
    @Override
    public int hashCode() {
        // Must stay consistent with equals(), since choices are used as keys in relation maps.
        return choiceCode.hashCode();
    }

    @Override
    public String getEntityDescription() {
        return ENTITY_DESCRIPTION;
    }

}
