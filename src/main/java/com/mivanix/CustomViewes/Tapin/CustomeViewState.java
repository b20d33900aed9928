/*
 * Compound view with two linked pickers, a state and then a city. The constructor inflates
 * layout_view_state into this view, and findview builds a fixed state list from an embedded JSON
 * string, styles both value fields and wires their clicks. Picking a state stores it, notifies
 * OnSelected.OndoState and resets the city. The city picker opens only once a state is known and
 * offers that state's cities. GetState and GetCity turn ids into display names and record the
 * selection without callbacks. SetValueState and SetValueCity write the text. SetObjectState and
 * SetObjectCity take form items to set titles and required markers.
 */
package com.mivanix.CustomViewes.Tapin;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.ToastAlert;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;
import com.mivanix.FeaturesZone.Order.Objects.ObjOrderFormItem;
import com.mivanix.FeaturesZone.UserAccount.Objects.Obj_Registerform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomeViewState extends LinearLayout {

    /**
     * Starts empty, so if the JSON parse fails the lookups and the state dialog work on an empty
     * list instead of null.
     */
    private List<TapinState> lststate = new ArrayList<>();

    //<editor-fold desc="CheckObject" >
    private TapinState obj_state = null;
    /**
     * Holds the chosen city and is cleared whenever a new state is picked. obj_state above gates
     * the city picker.
     */
    private TapinCity obj_city = null;
    //</editor-fold>

    //<editor-fold desc="DefineView" >
    private Context context;
    private Typeface TF;
    private Pref pref;
    private MyDirection dir;
    /**
     * Used to show both dialog fragments, so it must be non-null before either field is tapped.
     */
    FragmentManager fm;
    //</editor-fold>
    OnSelected ondo;

    /**
     * Inflating with attachToRoot true makes the layout's children children of this LinearLayout.
     * That is why findview, which must run after the inflate, can find them with findViewById on
     * this.
     */
    public CustomeViewState(Context context, FragmentManager fm, OnSelected ondo) {
        super(context);
        this.fm = fm;
        this.ondo = ondo;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_view_state, this, true);
        findview();
    }

    private void findview() {
        dir = new MyDirection(getContext());

        //Create Context
        context = dir.Init();

        //Pref
        pref = new Pref(context);

        //Font
        TF = Pref.GetFontApp(context);

        try {

            // Two states with ids 10 and 20, each with four cities with ids 11 to 14 and 21 to 24.
            // On a JSONException the stack trace is printed and lststate stays the empty list.
            this.lststate = TapinState.Convert(
                    new JSONArray(
                            "[{\"state\":\"\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc\",\"id_state\":10,\"city\":[{\"name\":\"\u0645\u0634\u0647\u062f\",\"id_city\":11},{\"name\":\"\u0686\u0646\u0627\u0631\u0627\u0646\",\"id_city\":12},{\"name\":\"\u0646\u06cc\u0634\u0627\u0628\u0648\u0631\",\"id_city\":13},{\"name\":\"\u062f\u0631\u06af\u0632\",\"id_city\":14}]},\n" +
                            "{\"state\":\"\u062a\u0647\u0631\u0627\u0646\",\"id_state\":20,\"city\":[{\"name\":\"\u062a\u0647\u0631\u0627\u0646\",\"id_city\":21},{\"name\":\"\u0648\u0631\u0627\u0645\u06cc\u0646\",\"id_city\":22},{\"name\":\"\u0634\u0647\u0631\u06cc\u0627\u0631\",\"id_city\":23},{\"name\":\"\u0645\u06cc\u0646\u0648\u062f\u0634\u062a\",\"id_city\":24}]}]")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // state
        this.txt_state_value = findViewById(R.id.txt_value_state);
        //--place the arrow icon by layout direction
        if (this.dir.GetLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // The arrow goes on the left in RTL and on the right in LTR, so it sits at the end of
            // the text in both directions.
            this.txt_state_value.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_drop_down_black_24dp, 0, 0, 0);
        } else {
            this.txt_state_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        }
        this.txt_state_value.setTypeface(TF);
        this.txt_state_value.setTextColor(Color.BLACK);
        this.txt_state_value.setTextDirection(dir.GetTextDirection());
        this.txt_req_state = findViewById(R.id.txtreq_state);
        this.title_state = findViewById(R.id.title_state);
        this.title_state.setTypeface(TF);
        this.title_state.setText(context.getResources().getString(R.string.state));
        this.txt_state_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field itself is passed in so the dialog's result can be written back into
                // it.
                ShowStateDialog(txt_state_value);
            }
        });


        this.txt_city_value = findViewById(R.id.txt_value_city);
        //--place the arrow icon by layout direction
        if (this.dir.GetLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.txt_city_value.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_drop_down_black_24dp, 0, 0, 0);
        } else {
            this.txt_city_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        }
        this.txt_city_value.setTypeface(TF);
        this.txt_city_value.setTextColor(Color.BLACK);
        this.txt_city_value.setTextDirection(dir.GetTextDirection());
        this.txt_req_city = findViewById(R.id.txtreq_city);
        this.title_city = findViewById(R.id.title_city);
        this.title_city.setTypeface(TF);
        this.title_city.setText(context.getResources().getString(R.string.city));
        this.txt_city_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obj_state is set either by the state dialog or by a GetState call that finds its
                // id. Until then a tap only shows the state_selected toast.
                if (obj_state == null) {
                    ToastAlert.makeText(context, context.getString(R.string.state_selected), Toast.LENGTH_SHORT).show();
                } else {
                    ShowCityDialog(txt_city_value, obj_state.getLstcity());
                }
            }
        });
    }

    private void ShowStateDialog(final View v) {
        // The field's current text is passed as the last argument. After GetState or SetValueState
        // that text is the current state's name, or the select string when nothing is chosen.
        Dlg_Fragment_TapinState dlg = new Dlg_Fragment_TapinState(context, "\u0627\u0633\u062a\u0627\u0646",
                context.getResources().getString(R.string.select),
                context.getResources().getString(com.pushpole.sdk.R.string.cancel), lststate, new Dlg_Fragment_TapinState.ondo() {
            @Override
            public void Click_Ok(TapinState item) {
                // The order is to store the state, show its name and notify, then clear obj_city
                // and reset the city text. A city from the earlier state is not kept, and no
                // OndoCity call reports the reset.
                obj_state = item;
                ((TextView) v).setText(item.getState());
                ondo.OndoState(obj_state);
                obj_city = null;
                txt_city_value.setText(context.getResources().getString(R.string.select));
            }

            @Override
            public void Click_Cancle() {

            }
        }, ((TextView) v).getText().toString());

        dlg.show(fm, null);
    }

    private void ShowCityDialog(final View v, List<TapinCity> lst) {

        // The list comes from obj_state.getLstcity(), so only the cities of the currently chosen
        // state are offered.
        Dlg_Fragment_TapinCity dlg = new Dlg_Fragment_TapinCity(context, "\u0627\u0633\u062a\u0627\u0646",
                context.getResources().getString(R.string.select),
                context.getResources().getString(com.pushpole.sdk.R.string.cancel), lst, new Dlg_Fragment_TapinCity.ondo() {
            @Override
            public void Click_Ok(TapinCity item) {
                // Only the city changes here. The state and its text are left as they were.
                obj_city = item;
                ((TextView) v).setText(item.getName());
                ondo.OndoCity(obj_city);
            }

            @Override
            public void Click_Cancle() {

            }
        }, ((TextView) v).getText().toString());

        dlg.show(fm, null);
    }

    //<editor-fold desc="View Define" >
    // state
    TextView txt_req_state;
    TextView title_state;
    TextView txt_state_value;
    // city
    TextView txt_req_city;
    TextView title_city;
    TextView txt_city_value;
    //</editor-fold>

    //<editor-fold desc="Getters&Setters" >
    public void SetObjectState(Object item) {
        //<editor-fold desc="set_tag" >
        if (item instanceof Obj_Registerform) {
            // The Obj_Registerform and ObjOrderFormItem branches do the same thing. The title
            // comes from GetTitle, and the required marker is shown only when GetRequired equals
            // "1". Any other type, including null, leaves the views unchanged.
            Obj_Registerform temp = (Obj_Registerform) item;
            this.title_state.setText(temp.GetTitle());

            if (temp.GetRequired().equals("1")) {
                this.txt_req_state.setVisibility(View.VISIBLE);
            } else {
                this.txt_req_state.setVisibility(View.GONE);
            }
        } else if (item instanceof ObjOrderFormItem) {
            ObjOrderFormItem temp = (ObjOrderFormItem) item;
            this.title_state.setText(temp.GetTitle());

            if (temp.GetRequired().equals("1")) {
                this.txt_req_state.setVisibility(View.VISIBLE);
            } else {
                this.txt_req_state.setVisibility(View.GONE);
            }
        }
        //</editor-fold>
    }

    public void SetObjectCity(Object item) {
        //<editor-fold desc="set_tag" >
        if (item instanceof Obj_Registerform) {
            // Same rules as SetObjectState, applied to the city title and the city's required
            // marker.
            Obj_Registerform temp = (Obj_Registerform) item;
            this.title_city.setText(temp.GetTitle());

            if (temp.GetRequired().equals("1")) {
                this.txt_req_city.setVisibility(View.VISIBLE);
            } else {
                this.txt_req_city.setVisibility(View.GONE);
            }
        } else if (item instanceof ObjOrderFormItem) {
            ObjOrderFormItem temp = (ObjOrderFormItem) item;
            this.title_city.setText(temp.GetTitle());

            if (temp.GetRequired().equals("1")) {
                this.txt_req_city.setVisibility(View.VISIBLE);
            } else {
                this.txt_req_city.setVisibility(View.GONE);
            }
        }
        //</editor-fold>
    }

    public String GetState(String id_state) {
        // Linear search by id. A match records the state, which enables the city picker, without
        // changing any text or firing OndoState, and returns its name. No match returns the select
        // string and keeps the earlier obj_state.
        for (TapinState item : lststate) {
            if (item.getId_state().equals(id_state)) {
                obj_state = item;
                return item.getState();
            }
        }
        return context.getResources().getString(R.string.select);
    }

    public String GetCity(String id_city) {
        // Searches the cities of every state, not just the chosen one, and the first match wins. A
        // hit sets obj_city but leaves obj_state alone.
        for (TapinState item : lststate) {

            for (TapinCity item_city : item.getLstcity())
                if (item_city.getId().equals(id_city)) {
                    obj_city = item_city;
                    return item_city.getName();
                }
        }
        return context.getResources().getString(R.string.select);
    }

    public void SetValueState(String value) {
        // Writes the text only. Pairing it with GetState, as SetValueState(GetState(id)), both
        // records the state and shows its name.
        this.txt_state_value.setText(value);
    }

    public void SetValueCity(String value) {
        // Text only, so obj_city changes only through GetCity or the city dialog.
        this.txt_city_value.setText(value);
    }
    //</editor-fold>

    public static interface OnSelected {
        /**
         * Called after the state field's text is updated and before the city is cleared.
         */
        public void OndoState(TapinState item);

        /**
         * Called only from the city dialog. Picking a new state clears the city without calling
         * this.
         */
        public void OndoCity(TapinCity item);
    }
}
