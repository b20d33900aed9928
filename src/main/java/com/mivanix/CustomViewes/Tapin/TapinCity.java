package com.mivanix.CustomViewes.Tapin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A city of a TapinState, with its display name and id.
 */
public class TapinCity {
    private final String name;
    private final String id;

    public TapinCity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * One city per element, from its "name" and "id_city"; a bad element throws.
     */
    public static List<TapinCity> Convert(JSONArray jarr) throws JSONException {
        // An empty array gives an empty list. A bad element throws, and the cities read so far are
        // lost.
        List<TapinCity> lst = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            JSONObject jObject = jarr.getJSONObject(i);
            // Both keys must exist. The constructor takes the name first, then the id.
            lst.add(new TapinCity(jObject.getString("name"), jObject.getString("id_city")));
        }
        return lst;
    }
}
