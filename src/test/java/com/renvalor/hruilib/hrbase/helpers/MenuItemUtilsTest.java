/*
 * Checks under Robolectric that setting up a bottom menu item as checkable with a plain drawable
 * resource replaces the icon the item already had.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.renvalor.hruilib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuItemUtilsTest
{
    /** A checkable bottom item given a plain (not state list) icon shows that icon, not the one it had. */
    @Test
    public void checkableItemShowsItsPlainIcon()
    {
        Context context = RuntimeEnvironment.getApplication();
        MenuItem item = new PopupMenu(context, new View(context)).getMenu().add("Approve");
        // A different starting icon, so the assertion can tell whether applyTo replaced it.
        item.setIcon(R.drawable.access_control_alert_badge);

        new BottomMenuItemHelper().setupAsCheckable("Approve", R.drawable.access_control_ok_badge, true).applyTo(context, item);

        // The Robolectric shadow records the resource id the drawable was created from, so the
        // check compares ids rather than pixels.
        assertEquals(R.drawable.access_control_ok_badge, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
