/*
 * Checks which common parameters the default injector pushes into a web service call, and in what
 * order. It does this by handing the injector a recorder that logs each PushParameter call as
 * name=value. The expected language and device id are read back from the preferences context, so
 * the test holds for whatever values that context has.
 */
package com.renvalor.hrremotedatalib.parametersInjectors;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HRCommonParametersInjectorTest
{
    /** Records each pushed parameter as "name=value". */
    private static final class Recorder implements IParameterInjectable
    {
        /**
         * Kept in push order, so the assertion checks both the names and their sequence.
         */
        final List<String> pushed = new ArrayList<>();

        /**
         * Returns itself without keeping the injector; only the pushed values matter here.
         */
        @Override public IParameterInjectable addParameterInjector(IParameterInjector injector) { return this; }
        @Override public void PushParameter(String name, int value) { pushed.add(name + "=" + value); }
        @Override public void PushParameter(String name, String value) { pushed.add(name + "=" + value); }
        @Override public void PushParameter(String name, IHRDate value) { pushed.add(name + "=" + value); }
        @Override public void PushParameter(String name, boolean value) { pushed.add(name + "=" + value); }
    }

    @Test
    public void defaultInjectorPushesLanguageCompressionDeviceAndApp() throws Exception
    {
        // Initialized before the injector runs, because the expected language and device id are
        // read from this context.
        ZPrefsContext.get().initialize(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();

        HRCommonParametersInjector.getDefault("HRAPP").inject(recorder);

        // The app code passed to getDefault comes back as pIDAPP, and compression is pushed as
        // true.
        assertEquals(Arrays.asList(
                "pIDLANG=" + ZPrefsContext.get().getSiteLanguage(),
                "pFLCOMPRESS=true",
                "pIDDEVICE=" + ZPrefsContext.get().getDeviceId(),
                "pIDAPP=HRAPP"), recorder.pushed);
    }
}
