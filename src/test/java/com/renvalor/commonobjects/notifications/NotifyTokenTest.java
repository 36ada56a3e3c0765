package com.renvalor.commonobjects.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notify token status kept across starts: a token not yet told to the server stays pending. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTokenTest {

    @Test
    public void pendingTokenStaysPendingWhenTheSameTokenIsDeliveredAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        NotifyToken first = new NotifyToken();
        assertTrue(first.setToken("token-1"));
        assertTrue(first.saveStatus(context));

        // next start: the saved status comes back, then the push service delivers the same token
        NotifyToken restarted = new NotifyToken();
        assertTrue(restarted.restoreStatus(context));
        assertFalse(restarted.setToken("token-1"));
        assertTrue(restarted.needNotifyToServer());
    }
}
