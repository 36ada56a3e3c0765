/*
 * Robolectric tests create wizard step activities from a saved Bundle whose procedure restore key
 * names an answer that is not in the database. They expect each activity to be finishing right
 * after create. setUp opens the test databases and runs the two app initializers by hand on the
 * context this returns. The green pass case also installs a model with two enabled modules and
 * their configs before building the screen.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;

import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_GreenPassCheck;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_HealthCheck;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.zcontrolslib.application.ZControlsApplicationInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A step of the access control wizard brought back after the process was lost. */
@RunWith(RobolectricTestRunner.class)
public class AccessControlWizardActivityTest
{
    /** A step with nothing of its own. */
    public static class Step extends AccessControlWizardActivity { }

    @Before
    public void setUp() throws Exception
    {
        // openDatabases returns the context that both initializers are created with, before any
        // activity is built.
        Context context = TestApp.openDatabases();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
    }

    @Test
    public void stepClosesWhenItsProcedureCannotBeRebuilt() throws Exception
    {
        // Step adds nothing to the base class, so this checks the base class behaviour alone.
        assertTrue(createWithLostAnswer(Step.class).isFinishing());
    }

    @Test
    public void healthCheckEditClosesWhenItsProcedureCannotBeRebuilt() throws Exception
    {
        assertTrue(createWithLostAnswer(HealthCheckEditActivity.class).isFinishing());
    }

    @Test
    public void greenPassResultClosesWhenItsProcedureCannotBeRebuilt() throws Exception
    {
        // with health check on, the screen asks the procedure for its score at once
        String module = "{\"modulecode\":\"%s\",\"androidminlevel\":3,\"is_phone\":true,\"is_tablet\":true,\"needserverconfig\":false}";
        // The modules fragment gets one entry per code from the format template, with the same
        // levels and flags for both.
        IAppModel model = TestApp.installModel("\"modules\":[" + String.format(module, "AP030") + "," + String.format(module, "ZTGRE") + "]");
        // Each module is enabled and given its config before the activity is created, since the
        // screen reads them during create.
        model.getModule("AP030").setIsEnabledForCurrentUser(true);
        model.getModule("AP030").setModuleConfig(new HRModuleConfigERM_HealthCheck());
        model.getModule("ZTGRE").setIsEnabledForCurrentUser(true);
        model.getModule("ZTGRE").setModuleConfig(new HRModuleConfigERM_GreenPassCheck());
        assertTrue(createWithLostAnswer(GreenPassValidationResultActivity.class).isFinishing());
    }

    private static <T extends AccessControlWizardActivity> T createWithLostAnswer(Class<T> step)
    {
        // the saved state of a step whose answer is not in the database
        Bundle saved = new Bundle();
        saved.putString("accessControlProcRestoreKey", "lost-answer");
        // Only create runs, with the bundle as restored state, so isFinishing shows what onCreate
        // decided without start or resume.
        return Robolectric.buildActivity(step).create(saved).get();
    }
}
