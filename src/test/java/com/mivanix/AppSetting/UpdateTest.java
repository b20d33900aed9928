/*
 * Tests the settings sync end to end against a local HttpServer on the port of the app's site
 * address, so the app's real addresses reach it. answers maps each path to a body: a path with no
 * entry gets a 403 with no body, and /login answers a JSON user and a session cookie only for the
 * form user=u&pass=p. Each request is logged as its path plus its Cookie header, which shows
 * whether a login happened and which cookie later requests sent. sync waits until the register
 * form pref is filled and a completion or error has arrived.
 */
package com.mivanix.AppSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.app.wo8528646.R;
import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.Order.Objects.Obj_ShipingInfo;
import com.mivanix.RoboAccess;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Synchronized, since the server's thread and the sync's thread add to these while the test
     * thread reads them.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> completed = Collections.synchronizedList(new ArrayList<>());
    private final List<Exception> errors = Collections.synchronizedList(new ArrayList<>());
    private Application context;
    private Pref pref;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        pref = new Pref(context);
        answers.put("/setting", "{\"states\":{\"10\":\"Khorasan\",\"20\":\"Tehran\"}}");
        answers.put("/product_cats", "{\"product_categories\":[1]}");
        answers.put("/post_cats", "{\"cats\":[2]}");
        answers.put("/custom_cats", "{\"product_categories\":[3]}");
        answers.put("/shop_time", "[\"saturday\"]");
        answers.put("/register_form", "[\"city\"]");
        // the shop's server, at the port of the app's site address
        server = HttpServer.create(new InetSocketAddress(Uri.parse(context.getString(R.string.site_address)).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            String body = answers.get(path);
            // /login has no entry in answers, so any other form leaves body null and gets a 403,
            // which makes the app's login fail.
            if (path.equals("/login") && new String(exchange.getRequestBody().readAllBytes()).equals("user=u&pass=p")) {
                exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
                body = "{\"user\":\"u\"}";
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean a body of unknown
            // length.
            exchange.sendResponseHeaders(body == null ? 403 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Runs the sync as the launcher does, until its last request, the register form, is stored and
     * it reports that it is complete, or else that it failed.
     */
    private void sync(boolean completes) throws InterruptedException {
        // Cleared so the wait below can pass only once this sync has stored the form again.
        pref.SetValue("pref_register_frm", "");
        Update update = new Update(context);
        update.setOndone(new Update.onDone() {
            @Override
            public void complete(int e) {
                completed.add(e);
            }

            @Override
            public void Error(Exception e) {
                errors.add(e);
            }
        });
        // The count is taken before starting, so entries left by an earlier sync in the same test
        // do not satisfy the wait.
        List<?> ends = completes ? completed : errors;
        int before = ends.size();
        new Thread(update).start();
        assertTrue(RoboAccess.await(() -> !pref.GetValue("pref_register_frm", "").isEmpty() && ends.size() > before));
    }

    @Test
    public void syncStoresTheShopsSettingsAndLogsInForACookie() throws Exception {
        pref.SetValue("pref_islogin2", true);
        pref.SetValue("pref_userlogin", "u");
        pref.SetValue("pref_passlogin", "p");
        sync(true);

        // Exactly one completion, with code 0.
        assertEquals(List.of(0), completed);
        assertEquals(answers.get("/setting"), pref.GetValue("pref_jsonsetting", ""));
        // The whole settings body is stored as is, while for each category answer only the inner
        // array is expected, e.g. "[1]" out of {"product_categories":[1]}.
        assertEquals("[1]", pref.GetValue("pref_product_cat", ""));
        assertEquals("[2]", pref.GetValue("pref_post_cat", ""));
        assertEquals("[3]", pref.GetValue("pref_custome_cat", ""));
        assertEquals("[\"saturday\"]", pref.GetValue("shop_time", ""));
        assertEquals("[\"city\"]", pref.GetValue("pref_register_frm", ""));
        assertEquals("update_cat", shadowOf(context).getBroadcastIntents().get(0).getAction());
        // State 20 has to be found by name through the states the sync stored from the settings
        // answer.
        assertEquals("Tehran", Obj_ShipingInfo.GetNameState(context, "20"));

        String[] body = new String[1];
        FetchData fetch = new FetchData(context);
        fetch.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                body[0] = s;
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // A fetch after the sync should carry the session cookie that the login stored, which
        // shows that FetchData.open sends it.
        fetch.excute(LinkMaker.getShopTime(context));
        assertTrue(RoboAccess.await(() -> body[0] != null));
        assertEquals("/shop_time session=abc", requests.get(requests.size() - 1));
    }

    @Test
    public void aLaterSyncKeepsOnlyTheLatestStatesAndAGuestSendsNoLogin() throws Exception {
        // No login prefs are set here, so this sync runs as a guest.
        sync(true);
        answers.put("/setting", "{\"states\":{\"20\":\"Tehran City\",\"30\":\"Fars\"}}");
        sync(true);

        // After the second sync, state 10 is gone, 20 has its new name and 30 can be found from
        // its name.
        assertEquals("", Obj_ShipingInfo.GetNameState(context, "10"));
        assertEquals("Tehran City", Obj_ShipingInfo.GetNameState(context, "20"));
        assertEquals("30", Obj_ShipingInfo.GetIDState(context, "Fars"));
        // "/login null" would be a login request sent without a cookie; a guest should send none.
        assertFalse(requests.contains("/login null"));
        assertTrue(pref.getCookies().isEmpty());
    }

    @Test
    public void aFailedShopTimeRequestStillCompletesAndAFailedSettingsRequestFails() throws Exception {
        // With no entry, /shop_time gets a 403; the sync is still expected to complete.
        answers.remove("/shop_time");
        sync(true);
        answers.remove("/setting");
        // With no /setting entry, the sync is expected to report an error instead.
        sync(false);

        // Only the first of the two syncs completed.
        assertEquals(List.of(0), completed);
    }

    @Test
    public void answersThatAreNotJsonStoreNothing() throws Exception {
        // Each answer is unusable for a different reason: not JSON at all, an object with no key,
        // an array where an object is needed, and an empty body.
        answers.put("/setting", "<html>");
        answers.put("/product_cats", "{}");
        answers.put("/post_cats", "[]");
        answers.put("/custom_cats", "");
        sync(false);

        assertEquals("", pref.GetValue("pref_jsonsetting", ""));
        assertEquals("", pref.GetValue("pref_product_cat", ""));
        assertEquals("", pref.GetValue("pref_post_cat", ""));
        assertEquals("", pref.GetValue("pref_custome_cat", ""));
        // No update_cat broadcast should go out when nothing was stored.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
        assertEquals("", Obj_ShipingInfo.GetNameState(context, "20"));
        // The sync has to report an error, never a completion with code 0.
        assertFalse(completed.contains(0));
    }
}
