/*
 * Refreshes cached app data from the server and reports when the required parts are stored. run
 * starts fetches for settings, product categories, post categories, custom categories, an optional
 * login, shop times and the register form. Each success callback parses or stores its response in
 * Pref. Completion is tracked by six flags that checkDone sets. Only the settings, shop-time and
 * login flags start false, so those three alone decide when onDone.complete fires. A settings
 * failure reports onDone.Error.
 */
package com.mivanix.AppSetting;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.AppControl.FeatureValidation;
import com.mivanix.AppSetting.AppControl.Features;
import com.mivanix.AppSetting.DB.State;
import com.mivanix.AppSetting.DB.database_states.SQLsource_State;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.DebugManager.LogMonitor;
import com.mivanix.FeaturesZone.UserAccount.Helper.LoginManager;
import com.mivanix.Helper.HelperClass;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Update implements Runnable {
    private final Context context;
    private final Pref pref;
    /**
     * Must be set through setOndone before run, because checkDone calls it without a null check
     * once all flags are true or Error is set.
     */
    private onDone mOndone;
    private boolean setting = false;
    /**
     * Starts true and no callback sets it, so category fetches never hold back completion. The
     * same holds for cat_post and custom_cat.
     */
    private boolean cat = true;
    private boolean cat_post = true;
    private boolean shop_time = false;
    private boolean custom_cat = true;
    private boolean WebViewLogin = false;
    private boolean Error = false;
    /**
     * Time in ms of the previous checkSpeed call, 0 until the first call.
     */
    private long speedTime = 0;

    public Update(Context context) {
        this.context = context;
        this.pref = new Pref(context);
    }

    public void setOndone(onDone mOndone) {
        this.mOndone = mOndone;
    }

    @Override
    public void run() {
        doSetting();
        doCat();
        doCatPost();
        doCustomCat();
        doLoginForCookie();

        if (FeatureValidation.isValid(Features.ORDER_SCHEDULING)) {
            doUpdateTimes();
        } else {
            // With scheduling off, no request is made, so the flag is set here; otherwise complete
            // could never fire.
            shop_time = true;
        }
        if (FeatureValidation.isValid(Features.REGISTER)) {
            doRegisterForm();
        }


    }

    /**
     * Each call sets one flag, then re-checks all six, so the call that sets the last missing flag
     * fires complete(0). Once Error is set and some flag is still false, each later call reports
     * Error(null) again. For example, a settings failure followed by the shop-time result gives
     * two Error calls.
     */
    private void checkDone(int i) {
        // 1 : pref   2: cat1,   3: cat2   4:shope time   5:customCat 6:WebViewLogin
        // -1 : error ---> Error(null)
        switch (i) {
            case 1:
                setting = true;
                break;
            case 2:
                cat = true;
                break;
            case 3:
                cat_post = true;
                break;
            case 4:
                shop_time = true;
                break;
            case 5:
                custom_cat = true;
                break;
            case 6:
                WebViewLogin = true;
                break;
            case -1:
                Error = true;


        }
        if (cat && setting && cat_post && shop_time && custom_cat && WebViewLogin) {
            mOndone.complete(0);
        } else if (Error) {
            mOndone.Error(null);
        }


    }

    private void doCustomCat() {
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                saveCustomCat(s);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        fetchData.excute(LinkMaker.getCustomeProductCats(context));


    }

    private void doCat() {
        // Set before the request and cleared in saveProductCats only after a successful parse, so
        // it stays true when the fetch or the parse fails.
        pref.SetValue("is_sync_cats", true);
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                saveProductCats(s);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        fetchData.excute(LinkMaker.getProductCats(context));


    }

    private void doRegisterForm() {
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                saveRegisterForm(s);


            }

            @Override
            public void onError(Exception e) {

            }
        });
        fetchData.excute(LinkMaker.GetRegister_Form(context));
    }

    private void doSetting() {
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                saveAppSetting(s);
            }

            @Override
            public void onError(Exception e) {
                // Settings is the only fetch whose request failure reaches the listener as an
                // error.
                checkDone(-1);
            }
        });
        fetchData.excute(LinkMaker.GetLinkSetting(context));
    }

    private void doCatPost() {
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                savePostCats(s);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        fetchData.excute(LinkMaker.getCatLINK(context));

    }

    private void doUpdateTimes() {
        FetchData fetchData = new FetchData(context);
        fetchData.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String s) {
                savePCatTimes(s);
            }

            @Override
            public void onError(Exception e) {
                // A failed shop-time fetch still marks that step done, so it cannot block
                // completion.
                checkDone(4);
            }
        });
        fetchData.excute(LinkMaker.getShopTime(context));

    }

    private void doLoginForCookie() {
        // When not logged in, the step finishes at once and no login request is sent.
        if (!pref.GetValue("pref_islogin2", false)) {
            checkDone(6);
            return;
        }
        // The callback marks the step done without looking at the user it receives.
        LoginManager loginManager = new LoginManager(context, user -> {
            checkDone(6);
        });
        loginManager.loginWithUserPass(pref.GetValue("pref_userlogin", ""), pref.GetValue("pref_passlogin", ""),
                null, false, true
                , false);

    }

    private void saveProductCats(String data) {

        try {
            JSONObject json = new JSONObject(data);
            pref.SetValue("pref_product_cat", json.getJSONArray("product_categories").toString());
            pref.SetValue("is_sync_cats", false);
            // Broadcast only after the new category array is stored, so receivers of "update_cat"
            // can read the fresh value.
            context.sendBroadcast(new Intent("update_cat"));
        } catch (JSONException e) {
            String er = "saveProductCats => " + (e.getMessage() != null ? e.getMessage() : "getMessage is null");
            LogMonitor.L(context, "Exception", er);


        }


    }

    private void saveCustomCat(String data) {
        try {
            JSONObject json = new JSONObject(data);
            pref.SetValue("pref_custome_cat", json.getJSONArray("product_categories").toString());
        } catch (JSONException e) {
            String er = "saveCustomCat => " + (e.getMessage() != null ? e.getMessage() : "getMessage is null");
            LogMonitor.L(context, "Exception", er);


        }


    }

    private void saveRegisterForm(String data) {
        // Stored as received, with no parsing or validation.
        pref.SetValue("pref_register_frm", data);


    }

    private void saveAppSetting(String data) {
        // Runs on a new thread, so checkDone(1) or checkDone(-1) is called from that thread, not
        // from the FetchData callback. Invalid JSON counts as a settings failure. Valid JSON is
        // stored raw and its states are written to the database before the step is marked done.
        new Thread(() -> {
            checkSpeed("saveAppSetting1");
            if (HelperClass.isValidJson(data)) {
                pref.SetValue("pref_jsonsetting", data);
                SQLsource_State source_state = new SQLsource_State(
                        context);
                source_state.open();
                source_state.InsState(State.GetStates(data));
                source_state.close();
                checkDone(1);
            } else {
                checkDone(-1);
            }
            checkSpeed("saveAppSetting2");
        }).start();


    }

    private void savePostCats(String data) {
        try {
            JSONObject json = new JSONObject(data);
            pref.SetValue("pref_post_cat", json.getJSONArray("cats").toString());
        } catch (JSONException e) {
            String er = "savePostCats => " + (e.getMessage() != null ? e.getMessage() : "getMessage is null");
            LogMonitor.L(context, "Exception", er);
        }

    }

    private void savePCatTimes(String data) {
        checkSpeed("savePCatTimes1");
        // The raw response is stored without validation before the step is marked done.
        pref.SetValue("shop_time", data);
        checkDone(4);
        checkSpeed("savePCatTimes2");
    }


    private void checkSpeed(String action) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Logs the ms since the previous call. On the first call speedTime is 0, so the logged
        // value is the current epoch time in ms.
        long diff = now - speedTime;
        speedTime = now;
        Log.i("mr2app_debug_SpeedTime", "SpeedTime " + action + "   " + diff);
    }


    /**
     * checkDone, the only caller here, passes 0 to complete and null to Error.
     */
    public interface onDone {
        void complete(int e);

        void Error(Exception e);
    }

}
