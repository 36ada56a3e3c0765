/*
 * Logs in, opens the PIN change screen, enters a current PIN of 9999 with a matching new PIN and
 * confirmation, taps change, and expects the old-PIN-incorrect toast.
 */
package com.renvalor.hrobjects.portal;

import android.widget.TextView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.preferences.HRPinChangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The PIN change screen against the stand-in: a wrong current PIN is refused with its own message. */
public class PinChangePortalTest extends PortalTest
{
    @Test
    public void wrongCurrentPinGetsItsOwnMessage() throws Exception
    {
        login("demo", "demo1234");
        // The screen is built only after login, so the PIN check runs for a logged user.
        HRPinChangeActivity screen = Robolectric.buildActivity(HRPinChangeActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.current_pin_edit_text)).setText("9999");
        ((TextView) screen.findViewById(R.id.new_pin_edit_text)).setText("2468");
        ((TextView) screen.findViewById(R.id.confirm_new_pin_edit_text)).setText("2468");
        screen.findViewById(R.id.change_pin_button).performClick();
        // No toast exists until the answer arrives. The loop idles the main looper every 20 ms and
        // fails with "timed out" after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; ShadowToast.getTextOfLatestToast() == null; Thread.sleep(20))
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(context.getString(R.string.old_pin_incorrect), ShadowToast.getTextOfLatestToast());
    }
}
