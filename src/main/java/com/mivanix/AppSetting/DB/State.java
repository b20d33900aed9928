package com.mivanix.AppSetting.DB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A state of the shop's country, as the app settings list it.
 */
public class State {
    private final String id;
    private final String name;

    public State(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String Get_Id() {
        return id;
    }

    public String Get_Name() {
        return name;
    }

    /**
     * The states of the settings' "states" object, which maps each state id to its name. Settings
     * without it give none.
     */
    public static List<State> GetStates(String setting) {
        List<State> states = new ArrayList<>();
        try {
            // A setting that is not JSON, or whose "states" is missing or not an object, throws
            // here. The list is then returned empty.
            JSONObject json = new JSONObject(setting).getJSONObject("states");
            for (Iterator<String> ids = json.keys(); ids.hasNext(); ) {
                String id = ids.next();
                // The order follows the JSON key iteration and is not sorted. A throw part-way
                // returns the states added before it.
                states.add(new State(id, json.getString(id)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return states;
    }
}
