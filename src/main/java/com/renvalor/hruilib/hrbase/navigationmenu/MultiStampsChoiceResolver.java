/*
 * Chooses which multi-stamp activity to open (Classic, Quick or neither) from a fixed end-of-life
 * date for Classic, the resolved stamps module configuration and user preferences. It may show an
 * onboarding screen first. When onboarding runs, the caller's context, flags and extras are stored
 * and the choice is made later in onActivityResult; otherwise it is made at once. A stored
 * timestamp limits onboarding to once per calendar day.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hruilib.GTL.activities.HRStampsMultiClassicGTLActivity;
import com.renvalor.hruilib.GTL.activities.HRStampsMultiQuickGTLActivity;
import com.renvalor.hruilib.GTL.activities.MultiClassicShutdownOnboardingActivity;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

public class MultiStampsChoiceResolver implements IActivityResultListener {

    private static final boolean IS_MULTI_CLASSIC_SHUTDOWN_ENABLED = true;

    private static final IHRDate MULTI_CLASSIC_END_OF_LIFE = HRvalues.GTL_GTL.MULTI_STAMPS_CLASSIC_END_OF_LIFE;

    private static final String MULTI_CLASSIC_DISABLED_KEY = "multiClassicDisabled";
    private static final String MULTI_CLASSIC_NEVER_SHOW_ONBOARDING_KEY = "multiClassicDoNotShowOnboarding";
    private static final String LAST_ONBOARDING = "lastOnboarding";
    /**
     * Identifies the onboarding result; the same code is used to register the listener, start the
     * activity and unregister the listener.
     */
    private static final int ONBOARDING_REQUEST_CODE = 1712;

    private final HRModuleConfigStamps configStamps = HRModuleConfigStamps.resolveModule(IS_MULTI_CLASSIC_SHUTDOWN_ENABLED);
    /**
     * Fixed when the resolver is created, so a long-lived instance keeps its creation day, while
     * shouldShowOnboarding reads the current day instead.
     */
    private final IHRDate today = HRDate.today();
    private IStartActivityDelegate startActivityDelegate;

    // Used to call showClassicOrFallback after onboarding
    private Context lastContext;
    private int lastFlags;
    private Bundle lastExtras;

    /**
     * Classic is offered while today is on or before the end-of-life date, the module has Classic,
     * and the user has not disabled it.
     */
    public boolean shouldShowClassic() {
        return MULTI_CLASSIC_END_OF_LIFE.compareTo(today) >= 0 && // Check end-of-life date
                configStamps != null && configStamps.hasMultiStampClassic() &&
                !ZPrefsContext.get().getUserValue(MULTI_CLASSIC_DISABLED_KEY, false);
    }

    private boolean shouldShowOnboarding() {
        // Onboarding needs every Classic condition and two more: it was not already shown today,
        // and the user has not opted out of seeing it again.
        return checkLastOnboardingPolicy() && // Check last onboarding
                MULTI_CLASSIC_END_OF_LIFE.compareTo(HRDate.today()) >= 0 && // Check end-of-life date
                !ZPrefsContext.get().getUserValue(MULTI_CLASSIC_DISABLED_KEY, false) &&
                !ZPrefsContext.get().getUserValue(MULTI_CLASSIC_NEVER_SHOW_ONBOARDING_KEY, false) &&
                configStamps != null && configStamps.hasMultiStampClassic();
    }

    private boolean checkLastOnboardingPolicy() {
        // Returns true only when the stored onboarding date is strictly before today. After an
        // onboarding recorded today, it stays false until the next day.
        String lastOnboarding = ZPrefsContext.get().getUserValue(LAST_ONBOARDING, HRDateTime.zero().toISO8601());
        IHRDate lastOnboardingDate = HRDateTime.parseISO8601(lastOnboarding).getDate();
        return lastOnboardingDate.before(today);
    }

    public boolean shouldShowQuick() {
        // Because && binds tighter than ||, any one of three conditions is enough: the end-of-life
        // date has passed, the user has disabled Classic, or the module has Quick.
        return MULTI_CLASSIC_END_OF_LIFE.before(today) || // End of life of Classic reached
                ZPrefsContext.get().getUserValue(MULTI_CLASSIC_DISABLED_KEY, false) ||
                configStamps != null && configStamps.hasMultiStampQuick();
    }

    public void setNeverShowOnboarding() {
        ZPrefsContext.get().setUserValue(MULTI_CLASSIC_NEVER_SHOW_ONBOARDING_KEY, true);
    }

    public void disableMultiClassic() {
        ZPrefsContext.get().setUserValue(MULTI_CLASSIC_DISABLED_KEY, true);
    }

    /**
     * Execute Classic or Onboarding depending if onboarding has to be displayed
     */
    public void showClassicOrOnboarding(Context context, int flags, Bundle extras) {
        if (shouldShowOnboarding()) {
            startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());

            lastContext = context;
            lastFlags = flags;
            lastExtras = extras;

            // The timestamp is stored before launching, so a second call on the same day skips
            // onboarding. The listener is registered before the start, so the result can be
            // delivered to it.
            ZPrefsContext.get().setUserValue(LAST_ONBOARDING, HRDateTime.now().toISO8601());
            startActivityDelegate.registerResultListener(ONBOARDING_REQUEST_CODE, this);
            Intent intent = new Intent(context, MultiClassicShutdownOnboardingActivity.class);
            startActivityDelegate.proxyStartActivityForResult(ONBOARDING_REQUEST_CODE, intent);
        } else {
            showClassicOrFallback(context, flags, extras);
        }
    }

    private void showClassicOrFallback(Context context, int flags, Bundle extras) {
        Class classToShow = null;

        // Classic wins when both qualify; if neither qualifies, nothing is started.
        if (shouldShowClassic()) {
            classToShow = HRStampsMultiClassicGTLActivity.class;
        } else {
            if (shouldShowQuick()) {
                classToShow = HRStampsMultiQuickGTLActivity.class;
            }
        }

        if (classToShow != null) {
            // setFlags replaces the intent's flags with the caller's, and extras are copied only
            // when given.
            Intent intent = new Intent(context, classToShow).setFlags(flags);

            if(extras != null) {
                intent.putExtras(extras);
            }

            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and data are ignored. Whatever the user did on the
        // onboarding screen, the choice goes ahead with the arguments saved before it started.
        startActivityDelegate.unregisterResultListener(ONBOARDING_REQUEST_CODE);
        showClassicOrFallback(lastContext, lastFlags, lastExtras);
    }
}
