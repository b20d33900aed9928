/*
 * Posts a user name and password as a URL-encoded form to the login address on a background task.
 * It reuses FetchData's open and read, so stored cookies go along and only an HTTP 200 whose body
 * is a JSON object counts as success. The Set-Cookie headers of that answer are collected off the
 * main thread; the progress view, the message, the stored prefs and the callback are all handled
 * in onPostExecute on the main thread. The cookie lines stored here are what Pref.getCookies reads
 * and what FetchData sends on later requests.
 */
package com.mivanix.FeaturesZone.UserAccount.Helper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.wo8528646.R;
import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.ToastAlert;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Logs a user in at the shop's server.
 */
public class LoginManager {

    public interface onLogin {
        void onSuccess(JSONObject user);
    }

    private final Context context;
    private final onLogin callback;

    public LoginManager(Context context, onLogin callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Sends user and pass to the login address; progress, when given, shows while it runs. On
     * success the answer's cookies are stored when saveCookie is set, the user and pass when
     * saveUser is set, and the callback gets the user the server answered. A failure calls nothing
     * back and only shows a message when showMessage is set.
     */
    public void loginWithUserPass(String user, String pass, View progress, boolean showMessage,
                                  boolean saveCookie, boolean saveUser) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // The anonymous task keeps the context and the progress view referenced until it ends.
        new AsyncTask<Void, Void, JSONObject>() {
            private final List<String> cookies = new ArrayList<>();

            @Override
            protected JSONObject doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = FetchData.open(context, LinkMaker.getLogin(context));
                    try {
                        // Turning on output makes HttpURLConnection send the request as a POST.
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            // For example, user "a b" and pass "p&q" are sent as
                            // "user=a+b&pass=p%26q", because URLEncoder turns a space into '+' and
                            // '&' into "%26".
                            out.write(("user=" + URLEncoder.encode(user, "UTF-8") + "&pass="
                                    + URLEncoder.encode(pass, "UTF-8")).getBytes("UTF-8"));
                        }
                        // read throws for any status but 200, and JSONObject throws for a body
                        // that is not an object; both end in the catch below.
                        JSONObject answer = new JSONObject(FetchData.read(connection));
                        String key;
                        // Header index 0 is the status line, whose key is null, so the loop starts
                        // at 1 and stops at the first missing key; each Set-Cookie header is kept
                        // as its own line.
                        for (int i = 1; (key = connection.getHeaderFieldKey(i)) != null; i++) {
                            if (key.equalsIgnoreCase("Set-Cookie")) {
                                cookies.add(connection.getHeaderField(i));
                            }
                        }
                        return answer;
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Every failure, whether network, status or JSON, becomes null and its cause
                    // is dropped.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (answer == null) {
                    if (showMessage) {
                        ToastAlert.makeText(context, context.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Pref pref = new Pref(context);
                if (saveCookie) {
                    // Joined with '\n' so getCookies can split them back. If the answer set no
                    // cookie, an empty string is stored and earlier cookies are cleared; a failed
                    // login never reaches this line, so it keeps them.
                    pref.SetValue(Pref.COOKIES, TextUtils.join("\n", cookies));
                }
                if (saveUser) {
                    // UpdateTest sets these same three keys to have the sync log in.
                    pref.SetValue("pref_islogin2", true);
                    pref.SetValue("pref_userlogin", user);
                    pref.SetValue("pref_passlogin", pass);
                }
                callback.onSuccess(answer);
            }
        }.execute();
    }
}
