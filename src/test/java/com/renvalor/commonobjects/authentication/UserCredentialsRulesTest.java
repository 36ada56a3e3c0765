/*
 * Checks that isOk needs both a username and a password, with a domain alone not enough, and that
 * username, password and domain all survive a Parcel round trip.
 */
package com.renvalor.commonobjects.authentication;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Credentials need a username and a password, and cross a Parcel whole. */
@RunWith(RobolectricTestRunner.class)
public class UserCredentialsRulesTest {

    @Test
    public void okNeedsUsernameAndPasswordAndParcelKeepsAll() {
        UserCredentials credentials = new UserCredentials();
        credentials.setUsername("mrossi");
        credentials.setDomain("prod");
        // Username and domain are set but there is no password yet, so isOk is false.
        assertFalse(credentials.isOk());
        credentials.setPassword("pw");
        assertTrue(credentials.isOk());

        Parcel parcel = Parcel.obtain();
        credentials.writeToParcel(parcel, 0);
        // Rewinds the Parcel so the creator reads from the start of the written data.
        parcel.setDataPosition(0);
        UserCredentials copy = UserCredentials.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("mrossi", copy.getUsername());
        assertEquals("pw", copy.getPassword());
        assertEquals("prod", copy.getDomain());
    }
}
