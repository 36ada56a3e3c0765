package com.renvalor.hrobjects.portal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.LoginActivity;
import com.renvalor.hruilib.preferences.HREnableBiometricActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the stand-in: a wrong password refused, the right one logs in to no module (every licence refused). */
public class LoginPortalTest extends PortalTest
{
    @Test
    public void wrongPasswordRefusedRightOneShowsTheNoModuleMessage() throws Exception
    {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A dialog left from startup would stay the latest dialog, and message() would read its
        // text instead of the login's.
        dismissDialogs();
        ((TextView) screen.findViewById(R.id.username_edit_text)).setText("demo");
        ((TextView) screen.findViewById(R.id.password_edit_text)).setText("wrong");
        screen.findViewById(R.id.login_button).performClick();
        // The login runs off the main thread, so its toast appears only after the looper has been
        // turned.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticationStatus.NOT_AUTHENTICATED, HRAppBasket.get().getAuthStatus());

        ((TextView) screen.findViewById(R.id.password_edit_text)).setText("demo1234");
        screen.findViewById(R.id.login_button).performClick();
        // the app first offers biometric login; the user declines (back), then the login screen goes on to the start choice
        ShadowActivity shadow = shadowOf(screen);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent biometric = shadow.getNextStartedActivityForResult().intent;
        assertEquals(HREnableBiometricActivity.class.getName(), biometric.getComponent().getClassName());
        // Cancelling stands for the user's back press; without a result the login screen would
        // keep waiting on the biometric screen.
        shadow.receiveResult(biometric, Activity.RESULT_CANCELED, null);
        // The message shows only once the background login has finished after the cancelled
        // biometric offer.
        waitFor(() -> !message().isEmpty());
        assertEquals(context.getString(R.string.no_module_warning_description), message());
        assertEquals(AuthenticationStatus.ONLINE, HRAppBasket.get().getAuthStatus());
        // With no module to open, the login screen stays up instead of finishing.
        assertFalse(screen.isFinishing());
    }

    /** The message of the dialog shown last, if it shows one. */
    private static String message()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as no message, so waitFor keeps polling until a showing one
        // appears.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static void dismissDialogs()
    {
        ShadowLooper.idleMainLooper();
        if (ShadowDialog.getLatestDialog() != null)
            ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while the login runs in the background, until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        // Polls every 20 ms for at most 30 s; the failing assert ends a stuck test instead of
        // letting it hang.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20))
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
