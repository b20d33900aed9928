/*
 * Checks that Obj_ShipingInfo keeps its meta list and its shipping and billing address objects in
 * step as keys are put and removed, and checks its state and country name lookups.
 */
package com.mivanix.FeaturesZone.Order.Objects;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.app.wo8528646.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Obj_ShipingInfoTest {

    @Test
    public void putAndRemoveKeepMetaAndTheAddressesInStep() {
        Obj_ShipingInfo info = new Obj_ShipingInfo();
        // Put copies known keys into the address objects: the city goes into both shipping and
        // billing, and the phone and email show up in billing.
        info.Put(Obj_ShipingInfo.Shipping_State, "20");
        info.Put(Obj_ShipingInfo.Shipping_City, "Tehran");
        info.Put(Obj_ShipingInfo.Shipping_Phone, "0912");
        info.Put(Obj_ShipingInfo.Shipping_Email, "a@b.ir");
        assertEquals("20", info.Get_State());
        assertEquals("Tehran", info.shipping.city);
        assertEquals("Tehran", info.billing.city);
        assertEquals("0912", info.Get_Phone());
        assertEquals("0912", info.billing.phone);
        assertEquals("a@b.ir", info.billing.email);

        // Remove clears the key from meta and from both addresses, leaving empty strings rather
        // than null.
        info.Remove(Obj_ShipingInfo.Shipping_City);
        assertEquals("", info.Get_City());
        assertEquals("", info.shipping.city);
        assertEquals("", info.billing.city);
    }

    @Test
    public void badEmailsAndUnknownKeysStayInMetaOnly() {
        Obj_ShipingInfo info = new Obj_ShipingInfo();
        // A value that is not an email address is stored in meta but not copied to billing.
        info.Put(Obj_ShipingInfo.Shipping_Email, "not an address");
        assertEquals("not an address", info.GetString(Obj_ShipingInfo.Shipping_Email));
        assertEquals("", info.billing.email);

        // Putting the same unknown key twice adds a second meta entry instead of replacing the
        // first. GetString still returns the later value, and a single Remove clears both entries.
        info.Put("gift", "yes");
        info.Put("gift", "no");
        assertEquals(2, info.lstMeta.size());
        assertEquals("no", info.GetString("gift"));
        info.Remove("gift");
        assertEquals(0, info.lstMeta.size());
        assertEquals("", info.GetString("gift"));
    }

    @Test
    public void statesAndCountryNamesAreLookedUp() {
        Context context = RuntimeEnvironment.getApplication();
        // With these resources, neither state "20" nor the name Tehran is found, and IR is the
        // only code here that maps to a country name.
        assertEquals("", Obj_ShipingInfo.GetNameState(context, "20"));
        assertEquals("", Obj_ShipingInfo.GetIDState(context, "Tehran"));
        assertEquals(context.getString(R.string.iran), Obj_ShipingInfo.GetNameCountry(context, "IR"));
        assertEquals("", Obj_ShipingInfo.GetNameCountry(context, "DE"));
    }
}
