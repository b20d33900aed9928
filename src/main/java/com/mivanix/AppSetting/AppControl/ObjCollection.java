/*
 * Asks a remote endpoint whether the running package is still active, and ends the process if the
 * answer says it is not. The constructor starts the background request only when a network is
 * reported. The request appends the package name to the endpoint, sends stored cookies and reads
 * the whole body. onPostExecute maps a body of "1" to a value below 900 and any other body to 1000
 * or more. checkResolation then kills the app for values above 1000, unless the request itself
 * failed.
 */
package com.mivanix.AppSetting.AppControl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivanix.AppSetting.pref.Pref;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class ObjCollection {

    private final Context myContext;
    private String url = "https://license.example/manager/api/newav?packageName=";
    private String msg = "this app is expired! contact administrator.";
    private String tbadget;
    private String pbadget;
    /**
     * Set on the background thread when the request throws or the status is not 200, and read
     * later on the main thread. It keeps a failed request from being treated as an inactive app.
     */
    private boolean errorResponse = false;
    private final int event;

    public ObjCollection(Context con, int e) {
        myContext = con;
        event = e;
        if (isNetworkConnected()) {
            new getColl().execute();
        }
    }

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) myContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only tests that some network is active, not that the server answers. Any exception
            // counts as no network.
            return (connectivityManager.getActiveNetworkInfo() != null);
        } catch (Exception e) {
            return false;
        }

    }

    // values above 1000 mean the app is no longer active: show a message and kill the process
    private void checkResolation(int resolution, String label, String key) {
        if (resolution > 1000 && !errorResponse) {
            Toast.makeText(myContext, msg, Toast.LENGTH_LONG).show();

            // The Handler is created in onPostExecute, so the kill runs on the main thread 5000 to
            // 5004 ms after the toast is shown.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);

                }
            }, new Random().nextInt(5) + 5000);
        }
    }

    // asks the server whether this package is still active
    private class getColl extends AsyncTask<Void, Void, Void> {
        private String result;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                PackageInfo packageInfo = myContext.getPackageManager().getPackageInfo(
                        myContext.getPackageName(), 0);
                pbadget = packageInfo.packageName;
                String value = url + pbadget;
                URL urlToRequest;
                HttpURLConnection urlConnection = null;
                int statusCode;
                StringBuilder builder = new StringBuilder();
                try {
                    urlToRequest = new URL(value);
                    urlConnection = (HttpURLConnection) urlToRequest.openConnection();
                    //1. set timeOut
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    //2. set user agent
                    urlConnection.setRequestProperty("User-Agent", "MR2APP-API");
                    //3. set Cookie If Is Exist
                    Pref xpref = new Pref(myContext);
                    List<HttpCookie> listCookie = xpref.getCookies();
                    if (listCookie.size() > 0) {
                        // Stored cookies are joined with ";" into one Cookie header. When none are
                        // stored, the header is not sent.
                        urlConnection.setRequestProperty("Cookie", TextUtils.join(";", listCookie));
                    }
                    //*** start request
                    statusCode = urlConnection.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String inputStr;
                        // read() returns one char code at a time, or -1 at end of stream. The code
                        // is turned into text and compared with "-1" to stop; otherwise it is
                        // parsed back and appended as a char.
                        while ((inputStr = bufferedReader.read() + "") != null) {
                            if (inputStr.equals("-1")) {
                                break;
                            } else {
                                builder.append((char) Integer.parseInt(inputStr));

                            }
                        }
                    } else {
                        errorResponse = true;
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    errorResponse = true;
                }
                // After a failed request the builder is empty, so result becomes "". It stays null
                // only if the package info lookup throws.
                result = builder.toString();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                int resolution;
                // Example: a body of " 1\n" trims to "1" and gives 0 to 899, so nothing happens.
                // An empty or different body gives 1000 to 2099, which kills the app when the
                // value is above 1000 and errorResponse is false. A null result throws here, and
                // the catch skips the check.
                if (this.result.trim().equals("1")) {
                    resolution = new Random().nextInt(900);
                } else {
                    resolution = new Random().nextInt(1100) + 1000;
                }

                checkResolation(resolution, "", "");

            } catch (Exception e) {

            }
        }

    }

}
