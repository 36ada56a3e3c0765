/*
 * Robolectric tests that start the app through Start and check which screen opens. With nothing
 * saved, the first-time configuration screen opens with its server URL and environment fields;
 * with a server URL saved, the login screen opens. Each test has Start install its providers
 * first, then saves any settings, and only then launches, because the saved values decide the
 * first screen. The later tests drive the login screen itself: a login refused on the screen, a
 * rotation, and a finish after the screen has gone to the background.
 */
package com.renvalor.hr.zscheduling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.apps.activities.LoginActivity;
import com.renvalor.hruilib.preferences.HRFirstTimeConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from the manifest's launcher entry, as Start runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/**
	 * Runs before every test, so save and launch always find the providers installed.
	 */
	@Before
	public void installApp() throws Exception
	{
		Start.installProviders();
	}

	@Test
	public void freshInstallOpensTheFirstTimeConfiguration() throws Exception
	{
		// Nothing has been saved yet, so the launch must stop at configuration and not reach the
		// login.
		Activity screen = Start.launch();
		assertEquals(HRFirstTimeConfigActivity.class, screen.getClass());
		assertTrue(screen.findViewById(com.renvalor.hruilib.R.id.serverUrlEditText).isShown());
		assertTrue(screen.findViewById(com.renvalor.hruilib.R.id.environmentEditText).isShown());
	}

	@Test
	public void savedServerUrlOpensTheLogin() throws Exception
	{
		// Only the server URL is given and the other three values stay empty, so the test shows
		// that the URL alone is enough to skip configuration.
		Start.save("http://localhost:1/hrportal", "", "", "");
		Activity screen = Start.launch();
		assertEquals(LoginActivity.class, screen.getClass());
		assertTrue(screen.findViewById(com.renvalor.hruilib.R.id.login_button).isShown());
	}

	@Test
	public void loginWithoutUserNameIsRefusedOnTheScreen() throws Exception
	{
		Start.save("http://localhost:1/hrportal", "", "", "");
		Activity screen = Start.launch();
		TextInputLayout user = screen.findViewById(com.renvalor.hruilib.R.id.username_layout);
		View password = screen.findViewById(com.renvalor.hruilib.R.id.password_edit_text);
		// Focus is put on the password first, so the hasFocus check below can show that the
		// refused login moved it back to the user name field.
		password.requestFocus();

		screen.findViewById(com.renvalor.hruilib.R.id.login_button).performClick();
		// Runs the tasks the click posted on the main looper, so their effects are in place before
		// the checks.
		ShadowLooper.idleMainLooper();

		assertTrue(user.isErrorEnabled());
		assertTrue(user.getEditText().hasFocus());
		assertFalse(screen.isFinishing());
		// No activity was started and the status is still NOT_AUTHENTICATED, so the empty user
		// name stopped the login before any next screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(AuthenticationStatus.NOT_AUTHENTICATED, HRAppBasket.get().getAuthStatus());
	}

	@Test
	public void loginScreenHoldsOneLoginFormAfterRotation() throws Exception
	{
		Start.save("http://localhost:1/hrportal", "", "", "");
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		// recreate runs the destroy-and-rebuild of a configuration change, and the fragment
		// manager restores its fragments, so a login form added again on top of the restored one
		// would count two in the loop below.
		screen.recreate();
		int forms = 0;
		for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments())
			if (fragment.getId() == com.renvalor.hruilib.R.id.fragment_container)
				forms++;
		assertEquals(1, forms);
	}

	@Test
	public void loginScreenFinishedFromTheBackgroundLeavesNoRetainedData() throws Exception
	{
		Start.save("http://localhost:1/hrportal", "", "", "");
		// The screen is paused and stopped before its state is saved, as when the user leaves it
		// for the background.
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup().pause().stop();
		Bundle state = new Bundle();
		// The saved bundle carries the memoryBundleKey that the final check looks up in
		// MemoryBundleMap.
		screen.saveInstanceState(state);
		// Calling finish before destroy makes this a real end and not a configuration change, so
		// nothing kept under that key may remain.
		screen.get().finish();
		screen.destroy();
		assertFalse(MemoryBundleMap.getInstance().hasBundle(state.getInt("memoryBundleKey")));
	}
}
