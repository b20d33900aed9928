/*
 * Holds one state's name, id and list of TapinCity entries, and builds a list of these from a JSON
 * array. Convert reads each element's "state" and "id_state" strings and its "city" array, which
 * it hands to TapinCity.Convert.
 */
package com.mivanix.CustomViewes.Tapin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapinState {
    /**
     * The constructor overwrites this list, so the field holds whatever list the caller passed,
     * null included.
     */
    private List<TapinCity> lstcity = new ArrayList<>();
    private String state;
    /**
     * Neither the constructor nor Convert sets this field, so it stays null until setTitle_State
     * is called.
     */
    private String title_state;
    private String id_state;

    public TapinState(String state, String id_state, List<TapinCity> lstcity) {
        this.state = state;
        this.id_state = id_state;
        this.lstcity = lstcity;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId_state() {
        return id_state;
    }

    public void setId_state(String id_state) {
        this.id_state = id_state;
    }

    public List<TapinCity> getLstcity() {
        return lstcity;
    }

    public void setLstcity(List<TapinCity> lstcity) {
        this.lstcity = lstcity;
    }

    public String getTitle_State() {
        return title_state;
    }

    public void setTitle_State(String title_state) {
        this.title_state = title_state;
    }

    public static List<TapinState> Convert(JSONArray jarr) {
        List<TapinState> lst = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            // The try sits inside the loop, so a JSONException skips only that element. For
            // example, of three elements where the second lacks "id_state", two states are
            // returned.
            try {
                JSONObject jObject = jarr.getJSONObject(i);
                lst.add(new TapinState(jObject.getString("state"), jObject.getString("id_state"), TapinCity.Convert(jObject.getJSONArray("city"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return lst;
    }
}
