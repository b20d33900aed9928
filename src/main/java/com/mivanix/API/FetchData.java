/*
 * Runs an HTTP GET of one address on a background task and hands either the body or the exception
 * to one callback on the main thread. open builds the connection with 30-second timeouts and the
 * cookies Pref stored from the last login. read turns a 200 answer into a UTF-8 string and any
 * other status into an IOException. The nested task chains open, read and disconnect, and keeps
 * any failure in a field that onPostExecute uses to choose the callback method. setCallBack has to
 * come before the task finishes, because the callback is read only then.
 */
package com.mivanix.API;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivanix.AppSetting.pref.Pref;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Fetches one address of the shop's server in the background and hands the body to the callback
 * on the main thread.
 */
public class FetchData {

    public interface onComplete {
        void onDone(String s);

        void onError(Exception e);
    }

    private final Context context;
    /**
     * Shared by every task this object starts, so overlapping excute calls all report to whichever
     * callback is set when each one ends.
     */
    private onComplete callBack;

    public FetchData(Context context) {
        this.context = context;
    }

    public void setCallBack(onComplete callBack) {
        this.callBack = callBack;
    }

    /**
     * Each call starts a new task, so several fetches can run at once.
     */
    public void excute(String address) {
        new Fetch().execute(address);
    }

    /**
     * A connection to the address that sends the stored cookies, as the licence check does.
     */
    public static HttpURLConnection open(Context context, String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        List<HttpCookie> listCookie = new Pref(context).getCookies();
        // Each cookie is written in its toString form and joined with ';'; with nothing stored the
        // header is left off entirely.
        if (listCookie.size() > 0) {
            connection.setRequestProperty("Cookie", TextUtils.join(";", listCookie));
        }
        return connection;
    }

    /**
     * The body of an HTTP 200 answer, read as UTF-8; any other status throws.
     */
    public static String read(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone yet, so a caller that writes a body
        // must do so before calling read, as LoginManager does.
        int statusCode = connection.getResponseCode();
        if (statusCode != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + statusCode);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Reads until read returns -1, copying only the n bytes filled by each pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        // Decoding only after all bytes are collected keeps a multi-byte character that straddles
        // two 8192-byte reads intact.
        return body.toString("UTF-8");
    }

    private class Fetch extends AsyncTask<String, Void, String> {
        private Exception error;

        @Override
        protected String doInBackground(String... address) {
            try {
                HttpURLConnection connection = open(context, address[0]);
                try {
                    return read(connection);
                } finally {
                    // In finally, so the connection is released whether read returns or throws.
                    connection.disconnect();
                }
            } catch (Exception e) {
                // The error field, not the null return, tells onPostExecute which callback to
                // call; catching Exception also covers runtime failures such as a malformed
                // address.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            if (error == null) {
                callBack.onDone(body);
            } else {
                callBack.onError(error);
            }
        }
    }
}
