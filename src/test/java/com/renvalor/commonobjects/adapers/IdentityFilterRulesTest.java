/*
 * Exercises IdentityItem, IdentityItemsSelectableListUtils, FilterableItem and StringUtilities,
 * with Robolectric supplying Parcel and an application Context. It checks equality and hashing by
 * identity value alone, the Parcel round trip, mapping selectable items to identity items and
 * back, and the text each type builds for filtering.
 */
package com.renvalor.commonobjects.adapers;

import android.content.Context;
import android.os.Parcel;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.string.StringUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

/** Identity items are one item per identity; filter targets carry the searchable text. */
@RunWith(RobolectricTestRunner.class)
public class IdentityFilterRulesTest {

    /**
     * A minimal selectable item; its id becomes the identity value, and its title and short title
     * become the identity's description and short description.
     */
    private static class Reason implements IIdentitySelectableItem {
        final String id, title, shortTitle;

        Reason(String id, String title, String shortTitle) {
            this.id = id;
            this.title = title;
            this.shortTitle = shortTitle;
        }

        public String getItemIdentityValue() { return id; }
        public String getItemViewTitle(Context context) { return title; }
        public String getItemViewShortTitle(Context context) { return shortTitle; }
    }

    @Test
    public void identityAloneDecidesEquality() {
        // The two-argument and four-argument items share the identity "FER", so they are equal
        // despite different other fields, and the HashSet keeps just one of them.
        IdentityItem a = new IdentityItem("FER", "Holiday");
        IdentityItem b = new IdentityItem("FER", "Sel", "Ferie", "F");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new IdentityItem("MAL", "Holiday"));
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
        // toString returns only the identity value.
        assertEquals("FER", a.toString());
    }

    @Test
    public void parcelKeepsIdentityAndDescription() {
        IdentityItem item = new IdentityItem("FER", "Sel", "Ferie", "F");
        Parcel p = Parcel.obtain();
        item.writeToParcel(p, 0);
        // The read position is rewound before reading; otherwise reading starts after the written
        // data.
        p.setDataPosition(0);
        IdentityItem back = IdentityItem.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(item, back);
        // All three descriptions come from the third constructor value and need no Context, so
        // null is passed.
        assertEquals("Ferie", back.getItemDescription(null));
        assertEquals("Ferie", back.getItemSelectedDescription(null));
        assertEquals("Ferie", back.getItemShortDescription(null));
    }

    @Test
    public void selectableItemsMapToIdentitiesBothWays() {
        Context c = RuntimeEnvironment.getApplication();
        Reason holiday = new Reason("FER", "Holiday leave", "Holiday"), sick = new Reason("MAL", "Sick leave", "Sick");
        // createIdentityList keeps the input order, which is why index 1 is the sick-leave entry.
        IdentityItemsSelectableListUtils<Reason> utils = new IdentityItemsSelectableListUtils<>(Arrays.asList(holiday, sick));
        List<IIdentityItem> identities = utils.createIdentityList(c);
        assertEquals(2, identities.size());
        assertEquals("Sick leave", identities.get(1).getItemDescription(c));
        assertEquals("Sick", identities.get(1).getItemShortDescription(c));
        // Lookup goes by identity value alone, the second field is ignored, and the original
        // instance comes back.
        assertSame(sick, utils.getItemFromIdentity(new IdentityItem("MAL", "whatever")));
        // The identity returned is the same instance createIdentityList produced, so the utils
        // keep that list; a null identity gives null.
        assertSame(identities.get(0), utils.getIdentityFromItem(new Reason("FER", "x", "y")));
        assertNull(utils.getItemFromIdentity(null));
    }

    @Test
    public void filterTargetsHoldTheSearchableText() {
        // The four-argument item's filter target joins its third and second values with a space.
        assertEquals("Ferie Sel", new IdentityItem("FER", "Sel", "Ferie", "F").getFilterTarget());
        // FilterableItem concatenates its values without a separator, and a null value becomes the
        // text "null".
        assertEquals("AbCd", new FilterableItem("Ab", "Cd").getFilterTarget());
        assertEquals("AbCdEf", new FilterableItem("Ab", "Cd", "Ef").getFilterTarget());
        assertEquals("null", new FilterableItem(null).getFilterTarget());
        // columns of a multi-field filter are split back on the separator
        String target = StringUtilities.join(IFilterable.AND_SEPARATOR, "Taxi", "Credit card");
        // Joining on AND_SEPARATOR and splitting on it again gives back the same pieces.
        assertArrayEquals(new String[]{"Taxi", "Credit card"}, StringUtilities.split(target, IFilterable.AND_SEPARATOR));
        // A null entry becomes empty text between two spaces, which gives the double space.
        assertEquals("Hotel  VAT1", StringUtilities.join4filter(Arrays.asList("Hotel", null, "VAT1")));
    }
}
