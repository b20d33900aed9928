/*
 * Drives a CustomeViewState picker inside a bare Robolectric activity the way a user would.
 * Clicking a value label opens a dialog holding a RecyclerView, a row is tapped, and the select or
 * cancel button closes the dialog. A pick reaches the test only through the OnSelected callback,
 * which appends "state ID" or "city ID" to the picked list, so assertions on that list show which
 * picks were reported and in what order. setUp builds a fresh activity and picker before each
 * test, and the open, press and text helpers depend on it because they read the latest dialog and
 * the picker's own views.
 */
package com.mivanix.CustomViewes.Tapin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.FeaturesZone.Order.Objects.ObjOrderFormItem;
import com.mivanix.FeaturesZone.UserAccount.Objects.Obj_Registerform;
import com.mivanix.RoboAccess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomeViewStateTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private CustomeViewState picker;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time; the
     * callbacks fill it in the order picks are reported.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        picker = new CustomeViewState(activity, activity.getFragmentManager(), new CustomeViewState.OnSelected() {
            @Override
            public void OndoState(TapinState item) {
                picked.add("state " + item.getId_state());
            }

            @Override
            public void OndoCity(TapinCity item) {
                picked.add("city " + item.getId());
            }
        });
        // Setting the picker as the content view puts it in the activity's window, so its labels
        // can be found and clicked.
        activity.setContentView(picker);
    }

    /**
     * Clicks the label, then runs the pending fragment transaction and idles the main looper so
     * the dialog is shown and its rows are laid out before its list is returned. Skipping either
     * step could leave the latest dialog as the previous one, or leave tapRow with no row to find.
     */
    private RecyclerView open(int label) {
        text(label).performClick();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.frg_dropdown_recy);
    }

    /**
     * Clicks a button in the most recently shown dialog, then idles the looper so the work the
     * click posts has run before anything is asserted.
     */
    private void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int id) {
        return picker.findViewById(id);
    }

    @Test
    public void picksAStateThenOneOfItsCities() {
        // Of the two states, row 1 is the one with id 20, as the picked list confirms at the end.
        RecyclerView states = open(R.id.txt_value_state);
        assertEquals(2, states.getAdapter().getItemCount());
        RoboAccess.tapRow(states, 1);
        press(R.id.frg_dropdown_txt_select);
        assertEquals("\u062a\u0647\u0631\u0627\u0646", text(R.id.txt_value_state).getText().toString());

        // The city list holds only the chosen state's cities, which here are four.
        RecyclerView cities = open(R.id.txt_value_city);
        assertEquals(4, cities.getAdapter().getItemCount());
        RoboAccess.tapRow(cities, 1);
        press(R.id.frg_dropdown_txt_select);
        assertEquals("\u0648\u0631\u0627\u0645\u06cc\u0646", text(R.id.txt_value_city).getText().toString());
        assertEquals(List.of("state 20", "city 22"), picked);
        // The latest dialog is the city dialog, so this checks that select also dismisses it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewStateResetsTheCityAndCancelOrNoRowPicksNothing() {
        // GetState selects a state as well as returning its name. A city is set under state 10 so
        // that picking state 20 next must reset the city label to the select prompt.
        picker.GetState("10");
        picker.SetValueCity(picker.GetCity("11"));
        RoboAccess.tapRow(open(R.id.txt_value_state), 1);
        press(R.id.frg_dropdown_txt_select);
        assertEquals(activity.getString(R.string.select), text(R.id.txt_value_city).getText().toString());
        assertEquals(List.of("state 20"), picked);

        // Tapping row 0 and then cancelling must report nothing. Next, the state dialog is opened
        // and selected with no row tapped, which must also report nothing while still closing the
        // dialog.
        RoboAccess.tapRow(open(R.id.txt_value_city), 0);
        press(R.id.frg_dropdown_txt_cancle);
        // Kept because opening the next dialog replaces the latest dialog, and the cancelled one
        // still has to be checked.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        open(R.id.txt_value_state);
        press(R.id.frg_dropdown_txt_select);
        assertFalse(cancelled.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("state 20"), picked);
    }

    @Test
    public void openDialogsCloseWhenTheScreenIsRebuilt() {
        // Both dialogs are left open so that recreate has fragments to tear down. The rebuilt
        // activity's fragment manager must then hold none.
        picker.GetState("20");
        open(R.id.txt_value_state);
        open(R.id.txt_value_city);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, controller.get().getFragmentManager().getFragments().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCityWaitsForAState() {
        // With no state chosen, the city label only shows a toast and opens no dialog, so the
        // latest dialog stays null.
        text(R.id.txt_value_city).performClick();
        assertEquals(activity.getString(R.string.state_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Unknown ids give the select prompt instead of failing.
        assertEquals(activity.getString(R.string.select), picker.GetState("99"));
        assertEquals("\u062a\u0647\u0631\u0627\u0646", picker.GetState("20"));
        assertEquals("\u0648\u0631\u0627\u0645\u06cc\u0646", picker.GetCity("22"));
        assertEquals(activity.getString(R.string.select), picker.GetCity("99"));
        // GetState("20") above leaves state 20 selected, so the city list now opens with its four
        // cities.
        assertEquals(4, open(R.id.txt_value_city).getAdapter().getItemCount());
    }

    @Test
    public void formFieldsSetTheTitlesAndRequiredMarks() {
        // Either form class can supply a title. The asserts show that a second value of "1" makes
        // the required mark visible and "0" hides it, whichever class carries it.
        picker.SetObjectState(new Obj_Registerform("Province", "1"));
        picker.SetObjectCity(new ObjOrderFormItem("Town", "0"));
        assertEquals("Province", text(R.id.title_state).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.txtreq_state).getVisibility());
        assertEquals("Town", text(R.id.title_city).getText().toString());
        assertEquals(View.GONE, text(R.id.txtreq_city).getVisibility());

        picker.SetObjectState(new ObjOrderFormItem("Region", "0"));
        picker.SetObjectCity(new Obj_Registerform("Place", "1"));
        assertEquals("Region", text(R.id.title_state).getText().toString());
        assertEquals(View.GONE, text(R.id.txtreq_state).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.txtreq_city).getVisibility());
    }

    @Test
    public void aStateWithABadCityIsDropped() throws Exception {
        // The second state's only city has no id_city, so Convert drops that whole state. The
        // first state's city id, given as the number 2, comes back as the string "2".
        List<TapinState> states = TapinState.Convert(new JSONArray("[{\"state\":\"A\",\"id_state\":1,\"city\":[{\"name\":\"a\",\"id_city\":2}]},"
                + "{\"state\":\"B\",\"id_state\":3,\"city\":[{\"name\":\"b\"}]}]"));
        assertEquals(1, states.size());
        assertEquals("2", states.get(0).getLstcity().get(0).getId());
    }
}
