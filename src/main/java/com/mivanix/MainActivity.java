/*
 * Builds the first screen in onCreate. A state and city picker view writes each choice into the
 * activity's shipping info, and a settings sync runs on a new plain thread and only logs how it
 * ended.
 */
package com.mivanix;

import android.app.Activity;
import android.os.Bundle;

import com.mivanix.AppSetting.AppControl.ObjCollection;
import com.mivanix.AppSetting.Update;
import com.mivanix.CustomViewes.Tapin.CustomeViewState;
import com.mivanix.CustomViewes.Tapin.TapinCity;
import com.mivanix.CustomViewes.Tapin.TapinState;
import com.mivanix.DebugManager.LogMonitor;
import com.mivanix.FeaturesZone.Order.Objects.Obj_ShipingInfo;

/**
 * The start: the licence check, the shipping state and city picker, and the settings sync.
 */
public class MainActivity extends Activity {

    private final Obj_ShipingInfo shipingInfo = new Obj_ShipingInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ObjCollection(this, 0);

        setContentView(new CustomeViewState(this, getFragmentManager(), new CustomeViewState.OnSelected() {
            @Override
            public void OndoState(TapinState item) {
                // The state is kept by its id and the city by its display name.
                shipingInfo.Put(Obj_ShipingInfo.Shipping_State, item.getId_state());
            }

            @Override
            public void OndoCity(TapinCity item) {
                shipingInfo.Put(Obj_ShipingInfo.Shipping_City, item.getName());
            }
        }));

        Update update = new Update(getApplicationContext());
        update.setOndone(new Update.onDone() {
            @Override
            public void complete(int e) {
                // Runs on whatever thread Update calls it from; it only logs, so it does not touch
                // views.
                LogMonitor.L(MainActivity.this, "Update", "settings sync complete");
            }

            @Override
            public void Error(Exception e) {
                LogMonitor.L(MainActivity.this, "Update", "settings sync failed");
            }
        });
        // A plain Thread with no reference kept, so nothing cancels the sync if the activity goes
        // away.
        new Thread(update).start();
    }
}
