/*
 * Checks the HM3 canteen flow against the portal, from login through to a downloaded reservation.
 * After login and the user config download, canteen MENSA1 is read from the local store. Three
 * calls are then chained, each using a client's execute followed by a parser's parseResponse: next
 * dates, then the menu list for the first date, then the rules for the first menu. Two
 * reservations are sent under the first rule, and only the second is expected to pass. Finally the
 * reservations for the next two weeks are downloaded and the stored menus that carry a reservation
 * id are counted.
 */
package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Rule;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetReservations;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetUserConfig;
import com.renvalor.hrobjects.ws.HRwsHM3GetMenuListClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetMenuListParser;
import com.renvalor.hrobjects.ws.HRwsHM3GetNextDatesClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetNextDatesParser;
import com.renvalor.hrobjects.ws.HRwsHM3GetRulesClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetRulesParser;
import com.renvalor.hrobjects.ws.HRwsHM3SendReservationClient;
import com.renvalor.hrobjects.ws.HRwsHM3SendReservationParser;

import org.junit.Test;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HM3 canteen: the next menu downloaded, a meal reserved (one breaking the meal's rule refused), then the reservation downloaded. */
public class Hm3PortalTest extends PortalTest
{
    /**
     * Sends one reservation and returns the parsed answer. Each call gets a fresh errorInfo, and
     * ok() fails only on call or parse errors. A refusal by the portal therefore does not throw:
     * it comes back in the parser's error status and messages, which is how the refused case below
     * still returns.
     */
    private static HRwsHM3SendReservationParser reserve(HM3Canteen canteen, HM3Menu menu, HM3Rule rule, String dishes) throws Exception
    {
        // The dishes argument must be comma-separated JSON objects without brackets. For example,
        // "{…PAS1…},{…POL1…}" becomes {"dishList":[{…PAS1…},{…POL1…}]}.
        HRwsHM3SendReservationClient send = new HRwsHM3SendReservationClient(canteen, menu, rule, new JSONObjectExt("{\"dishList\":[" + dishes + "]}"), false);
        errorInfo ei = new errorInfo();
        send.execute(ei);
        HRwsHM3SendReservationParser answer = new HRwsHM3SendReservationParser();
        answer.parseResponse(send.getResponseObject(), null, null, ei);
        ok(ei);
        return answer;
    }

    @Test
    public void menuDownloadedAndMealsReservedOneRefused() throws Exception
    {
        login("demo", "demo1234");
        // getByPrimaryKey reads the canteen from the local store, and the assertion requires the
        // row to be found, so login and the user config download come first.
        download(new HRduHM3GetUserConfig());
        HM3Canteen canteen = new HM3Canteen();
        canteen.setCanteenId("MENSA1");
        errorInfo ei = new errorInfo();
        assertTrue(canteen.getByPrimaryKey(ei));

        // One errorInfo is shared by the three calls below, so their errors accumulate and are
        // checked together by the single ok() after the rules call.
        HRwsHM3GetNextDatesClient dates = new HRwsHM3GetNextDatesClient(canteen);
        dates.execute(ei);
        HRwsHM3GetNextDatesParser nextDates = new HRwsHM3GetNextDatesParser();
        nextDates.parseResponse(dates.getResponseObject(), null, null, ei);
        // Menus are requested only for the first date the portal returned; the cast to HRDate is
        // needed for the client's constructor.
        HRwsHM3GetMenuListClient menus = new HRwsHM3GetMenuListClient(canteen, (HRDate) nextDates.getList().get(0).getDate());
        menus.execute(ei);
        HRwsHM3GetMenuListParser menuList = new HRwsHM3GetMenuListParser(canteen);
        menuList.parseResponse(menus.getResponseObject(), null, null, ei);
        HM3Menu menu = menuList.getMenuList().get(0);
        HRwsHM3GetRulesClient rules = new HRwsHM3GetRulesClient(menu);
        rules.execute(ei);
        HRwsHM3GetRulesParser ruleList = new HRwsHM3GetRulesParser();
        ruleList.parseResponse(rules.getResponseObject(), null, null, ei);
        ok(ei);
        // The first rule returned must be FULL; both reservations below are sent under it.
        HM3Rule fullMeal = ruleList.getRuleList().get(0);
        assertEquals("FULL", fullMeal.getRuleId());

        // PAS1 with RIS1 is refused, and the message names course P as allowing only one dish. The
        // next call swaps RIS1 for POL1 and is accepted.
        HRwsHM3SendReservationParser refused = reserve(canteen, menu, fullMeal, "{\"dishCode\":\"PAS1\",\"dishQty\":1},{\"dishCode\":\"RIS1\",\"dishQty\":1}");
        assertEquals(ErrorLevel.ERROR, refused.getErrorStatus());
        assertEquals("[Full meal allows 1 of course P]", refused.getMessages().toString());
        HRwsHM3SendReservationParser accepted = reserve(canteen, menu, fullMeal, "{\"dishCode\":\"PAS1\",\"dishQty\":1},{\"dishCode\":\"POL1\",\"dishQty\":1}");
        // INFORMATIONAL, not ERROR, is the status of an accepted reservation.
        assertEquals(ErrorLevel.INFORMATIONAL, accepted.getErrorStatus());

        // The range runs from today to today plus 14 days. Exactly one menu row with a non-empty
        // reservation_id is expected, the accepted one, so the refused send must have left none.
        download(new HRduHM3GetReservations(new HRDateRange(HRDate.today(), HRDate.today().addDays(14))));
        assertEquals(1, count(HM3Menu.getTableNameSTATIC() + " where reservation_id <> ''"));
    }
}
