/*
 * Checks the drawer of the user profile screen for a logged user. The first test looks through the
 * drawer rows for the settings title, taps it, and then builds the settings screen from the
 * captured intent to check that both change buttons are visible. The second taps the drawer's
 * empty-favourites item, builds the favourites screen from that intent, and follows its add action
 * to the selection screen.
 */
package com.renvalor.hrobjects.portal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.preferences.HRMainPreferenceActivity;
import com.renvalor.hruilib.preferences.NavigationChoiceFavouritesSelectionActivity;
import com.renvalor.hruilib.preferences.NavigationMenuChoiceSettingsActivity;
import com.renvalor.hruilib.userprofile.activities.HRUserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of a logged user's screen: its settings row opens the settings with the password and PIN changes; its favourites screen offers to add some. */
public class SettingsMenuPortalTest extends PortalTest
{
    @Test
    public void drawerSettingsRowOpensTheLoggedUsersSettings() throws Exception
    {
        login("demo", "demo1234");
        // AP015's configuration is loaded before the screen is built, so the drawer is created
        // with it in place.
        loadConfig("AP015");
        HRUserProfileActivity screen = Robolectric.buildActivity(HRUserProfileActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.items_view);
        String settings = context.getString(R.string.settings);
        // RecyclerView lays out only visible rows, so each position is scrolled to and the looper
        // idled before the children are searched. The loop stops as soon as an activity start has
        // been recorded.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
        {
            rows.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            for (int c = 0; c < rows.getChildCount(); c++)
            {
                TextView title = rows.getChildAt(c).findViewById(R.id.text_view);
                // getText() returns a CharSequence, so contentEquals compares the text without
                // converting it to a String.
                if (title != null && settings.contentEquals(title.getText()))
                    rows.getChildAt(c).performClick();
            }
            if (shadowOf(screen).peekNextStartedActivity() != null)
                break;
        }
        // If no row matched, no start is recorded, next is null and the message names the missing
        // row.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no settings row", next);
        assertEquals(HRMainPreferenceActivity.class.getName(), next.getComponent().getClassName());
        // Building the settings activity from the captured intent gives it the same extras the
        // drawer sent.
        HRMainPreferenceActivity preferences = Robolectric.buildActivity(HRMainPreferenceActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, preferences.findViewById(R.id.change_password_button).getVisibility());
        assertEquals(View.VISIBLE, preferences.findViewById(R.id.change_pin_button).getVisibility());
    }

    /** The drawer's favourites, empty: their screen shows its empty view and its add button, which opens the choices to add. */
    @Test
    public void favouritesScreenOffersToAddFavourites() throws Exception
    {
        login("demo", "demo1234");
        // No module configuration is loaded here, so the favourites are empty and the drawer shows
        // the empty item.
        HRUserProfileActivity screen = Robolectric.buildActivity(HRUserProfileActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.items_view);
        // findViewById on the RecyclerView searches its laid-out children for the empty item.
        rows.findViewById(R.id.empty_view_item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationMenuChoiceSettingsActivity.class.getName(), next.getComponent().getClassName());
        NavigationMenuChoiceSettingsActivity favourites = Robolectric.buildActivity(NavigationMenuChoiceSettingsActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.favourites_empty_view).getVisibility());
        View add = favourites.findViewById(R.id.section_action);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The add action starts the favourites selection screen, read from the favourites
        // activity's own recorded starts.
        assertEquals(NavigationChoiceFavouritesSelectionActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }
}
