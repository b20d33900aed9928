/*
 * Checks how ObjOrder_2Remove round-trips through JSON, how it totals item prices, and how it
 * turns statuses and times into text. The order helper builds a fixed order around a given items
 * array. GetOrder turns that order into a JSONObject, and the string overload of GetOrder reads it
 * back; the tests compare the two serialisations and read fields off the result. The date test
 * fixes one moment and expects Shamsi and Gregorian forms of it, while the time-ago test measures
 * against the real clock.
 */
package com.mivanix.FeaturesZone.Order.Objects;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.app.wo8528646.R;
import com.mivanix.Helper.Calender.HamiCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjOrder_2RemoveTest {

    /**
     * Only the items array changes between tests. The shipping object passed here carries the
     * method title Post that the round trip reads back.
     */
    private static ObjOrder_2Remove order(JSONArray items) throws Exception {
        return new ObjOrder_2Remove(7, "key", 3, "note", "processing", 1765500000000L, "2000",
                new JSONObject("{\"city\":\"Tehran\"}"), items, new JSONObject("{\"method_title\":\"Post\"}"),
                "2000", "0", "100", "0", new JSONObject("{\"paid\":true}"), true, false, new JSONArray());
    }

    @Test
    public void anOrderReadsBackFromItsJson() throws Exception {
        JSONArray items = new JSONArray().put(new ObjOrder_2Remove.Obj_Factor(5, 2, 1000.0, "9", "Book", 2000.0).getJSONObject());
        JSONObject json = ObjOrder_2Remove.GetOrder(order(items));
        ObjOrder_2Remove back = ObjOrder_2Remove.GetOrder(json.toString());

        // Serialising the read-back order must give identical text, so no field is lost or changed
        // on the way through.
        assertEquals(json.toString(), ObjOrder_2Remove.GetOrder(back).toString());
        assertEquals(2000, back.getSumPrice());
        assertEquals("Post", back.getShippingMethodTitle());
        assertEquals("Book", back.Get_Items().getJSONObject(0).getString("name"));
    }

    @Test
    public void theSumLeavesOutABadItemAndArraysGiveTheirFirstLine() throws Exception {
        // The second item's quantity "x" is not a number, so that item is left out and the sum is
        // 1000 × 2 = 2000, with no error.
        JSONArray items = new JSONArray("[{\"price\":1000,\"quantity\":\"2\"},{\"price\":500,\"quantity\":\"x\"}]");
        assertEquals(2000, order(items).getSumPrice());

        JSONObject json = ObjOrder_2Remove.GetOrder(order(items));
        // Shipping lines given as an array instead of an object still yield a title, taken from
        // the first entry.
        json.put(ObjOrder_2Remove.Order_shipping_lines, new JSONArray("[{\"method_title\":\"Courier\"}]"));
        // With the downloadable flag missing, reading the order back gives false rather than
        // failing.
        json.remove(ObjOrder_2Remove.Order_Has_Downloadable_Item);
        ObjOrder_2Remove back = ObjOrder_2Remove.GetOrder(json.toString());
        assertEquals("Courier", back.getShippingMethodTitle());
        assertEquals(false, back.Get_Has_Downloadable_Item());
    }

    @Test
    public void eachStatusHasItsLabel() {
        Context context = RuntimeEnvironment.getApplication();
        // "draft" sits past the end of labels because it has no label; the check after the loop
        // expects an empty string for it.
        String[] statuses = {"completed", "pending", "processing", "on-hold", "cancelled", "refunded", "failed", "draft"};
        int[] labels = {R.string.completed, R.string.waiting_payment, R.string.in_process, R.string.in_review,
                R.string.cancelled, R.string.refunded, R.string.failed};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(context.getString(labels[i]), ObjOrder_2Remove.GetState(context, statuses[i]));
        }
        assertEquals("", ObjOrder_2Remove.GetState(context, statuses[7]));
    }

    @Test
    public void datesAreWrittenInShamsiAndGregorian() throws Exception {
        // The same moment is passed both as text and as epoch milliseconds, both in the default
        // time zone, so each pair of overloads must agree.
        long day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-12 10:30:00").getTime();
        assertEquals("1405/09/21", ObjOrder_2Remove.getShortDate("2026-12-12 10:30:00"));
        assertEquals("1405/09/21", ObjOrder_2Remove.getShortDate(day));
        assertEquals("\u0634\u0646\u0628\u0647 21 \u0622\u0630\u0631 1405", ObjOrder_2Remove.getshortDate(day));
        // The long form writes seconds without padding, so zero seconds shows as a single 0.
        assertEquals("10:30:0 - \u0634\u0646\u0628\u0647 21 \u0622\u0630\u0631 1405", ObjOrder_2Remove.getLongDate(day));
        assertEquals("12/12/2026", ObjOrder_2Remove.getGregorainDate(day));
        assertEquals("12/12/2026", ObjOrder_2Remove.getDate_Gregorain("2026-12-12"));
        assertEquals("12/12/2026 10:30:00", ObjOrder_2Remove.getGregorainDate_AD(day));
        assertEquals("12/12/2026 10:30:00", ObjOrder_2Remove.getShortDateGoregian(day));
    }

    @Test
    public void timeAgoTakesTheLargestWholeUnit() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Text that does not parse as a date gives zero seconds instead of throwing.
        assertEquals("0 seconds ago", ObjOrder_2Remove.getDate_BeforeTime("yesterday", context));
        // Three days and one second back reports 3 days, the largest whole unit. 800 days is over
        // two years but under three, so it reports 2 years.
        assertEquals("3 days ago", ObjOrder_2Remove.getDate_BeforeTime(format.format(now - 3 * 86_400_000L - 1000), context));
        assertEquals("2 years ago", ObjOrder_2Remove.getDate_BeforeTime(format.format(now - 800 * 86_400_000L), context));

        // the last noon: hour 12 is noon, not midnight
        Calendar noon = Calendar.getInstance();
        // Before noon today, the most recent noon was yesterday's.
        if (noon.get(Calendar.HOUR_OF_DAY) < 12) {
            noon.add(Calendar.DATE, -1);
        }
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        // Both sides describe the same noon. This checks that getDate_BeforeTime reads "12" in the
        // 24-hour HH pattern back as noon and gives HamiCalendar's wording.
        assertEquals(HamiCalendar.getBeforeDate(noon.getTime(), context),
                ObjOrder_2Remove.getDate_BeforeTime(format.format(noon.getTime()), context));
    }
}
