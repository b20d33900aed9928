/*
 * Collects checkout address fields under JSON keys and mirrors them into a shipping address and a
 * billing address. Put stores every key and value in the Meta JSONObject. It then copies each
 * known address key into both addresses, copies phone and email into billing only, and adds any
 * other key to lstMeta as an order meta entry; Remove undoes each of these steps. The Get_*
 * methods read from Meta, not from the address objects. Static helpers look up state names and ids
 * in the local state database and map a country code to display text.
 */
package com.mivanix.FeaturesZone.Order.Objects;

import android.content.Context;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.DB.State;
import com.mivanix.AppSetting.DB.database_states.SQLsource_State;
import com.mivanix.FeaturesZone.Order.Objects.OrderObjects.ObjOrderMeta;
import com.mivanix.FeaturesZone.UserAccount.Objects.Obj_Registerform;
import com.mivanix.FeaturesZone.UserAccount.Objects.UserObjects.ObjUserBillingAddress;
import com.mivanix.FeaturesZone.UserAccount.Objects.UserObjects.ObjUserShippingAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Obj_ShipingInfo {

    public static final String Shipping_First_Name="first_name";
    public static final String Shipping_Last_Name="last_name";
    public static final String Shipping_Address_1="address_1";
    public static final String Shipping_Address_2="address_2";
    public static final String Shipping_City="city";
    public static final String Shipping_State="state";
    public static final String Shipping_Postcode="postcode";
    public static final String Shipping_Country="country";
    public static final String Shipping_Phone="phone";
    public static final String Shipping_Email="email";
    public static final String Shipping_CustomerNote="customer_note";
    /**
     * Every Get_* reader uses this object. The JSONObject constructor replaces it with the
     * caller's object by reference.
     */
    private JSONObject Meta = new JSONObject();
    public ObjUserShippingAddress shipping;
    public ObjUserBillingAddress billing;

    public List<ObjOrderMeta> lstMeta;

    public Obj_ShipingInfo(){
        shipping= new ObjUserShippingAddress();
        billing= new ObjUserBillingAddress();
        lstMeta = new ArrayList<>();
        Meta =new JSONObject();
    }

    /**
     * Starts from the given Meta, but shipping, billing and lstMeta start empty, so they reflect
     * only later Put calls and not keys already present in Meta.
     */
    public Obj_ShipingInfo(JSONObject Meta){
        shipping= new ObjUserShippingAddress();
        billing= new ObjUserBillingAddress();
        lstMeta = new ArrayList<>();
        this.Meta=Meta;
    }

    /**
     * Returns an empty string when the key is missing, which includes any key that was never Put
     * or was Removed.
     */
    public String Get_FirstName(){
        try {
            return Meta.getString(Shipping_First_Name);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_LastName(){
        try {
            return Meta.getString(Shipping_Last_Name);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    public String Get_Address_1(){
        try {
            return Meta.getString(Shipping_Address_1);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_City(){
        try {
            return Meta.getString(Shipping_City);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_State(){
        try {
            return Meta.getString(Shipping_State);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_Postcode(){
        try {
            return Meta.getString(Shipping_Postcode);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_Country(){
        try {
            return Meta.getString(Shipping_Country);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String Get_Phone(){
        try {
            return Meta.getString(Shipping_Phone);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }



    /**
     * Meta receives every key, including meta keys. value must be non-null because each branch
     * calls toString on it. An email reaches billing only when EmailValidator accepts it, but Meta
     * stores it either way. Calling Put twice with the same unlisted key adds two lstMeta entries,
     * while Meta keeps only the last value.
     */
    public void Put(String KeyParam,Object value){
        try {
            Meta.put(KeyParam,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (KeyParam){
            case Shipping_First_Name:
                shipping.first_name =value.toString();
                billing.first_name=value.toString();
                break;
            case Shipping_Last_Name:
                shipping.last_name=value.toString();
                billing.last_name=value.toString();
                break;
            case Shipping_Address_1:
                shipping.address_1=value.toString();
                billing.address_1=value.toString();
                break;
            case Shipping_Address_2:
                shipping.address_2=value.toString();
                billing.address_2=value.toString();
                break;
            case Shipping_City:
                shipping.city=value.toString();
                billing.city=value.toString();
                break;
            case Shipping_State:
                shipping.state=value.toString();
                billing.state=value.toString();
                break;
            case Shipping_Postcode:
                shipping.postcode=value.toString();
                billing.postcode=value.toString();
                break;
            // company has no constant here, so callers must pass exactly this literal for it to
            // reach the addresses.
            case "company":
                shipping.company=value.toString();
                billing.company=value.toString();
                break;
            case Shipping_Phone:
                billing.phone=value.toString();
                break;
            case Shipping_Email:
                if(Obj_Registerform.EmailValidator(value.toString())){
                    billing.email=value.toString();
                }
                break;
            case Shipping_Country:
                shipping.country=value.toString();
                billing.country=value.toString();
                break;

            // Any unlisted key becomes an order meta entry.
            default :
                lstMeta.add(new ObjOrderMeta(KeyParam,value.toString()));

        }
    }
    /**
     * Deletes every lstMeta entry with that key and steps i back after each removal, so the
     * element that shifts into slot i is checked too. Example: keys [a,b,b] with b removed: at i=1
     * the first b goes, i returns to 0 and then 1, and the second b, now at index 1, goes as well.
     * Known address keys are then reset to empty strings, not null.
     */
    public void Remove(String KeyParam){
        Meta.remove(KeyParam);
        for (int i=0;i<lstMeta.size();i++){
            if(lstMeta.get(i).key.equals(KeyParam)) {
                lstMeta.remove(i);
                i--;
            }
        }
        switch (KeyParam){
            case Shipping_First_Name:
                shipping.first_name ="";
                billing.first_name="";
                break;
            case Shipping_Last_Name:
                shipping.last_name="";
                billing.last_name="";
                break;
            case Shipping_Address_1:
                shipping.address_1="";
                billing.address_1="";
                break;
            case Shipping_Address_2:
                shipping.address_2="";
                billing.address_2="";
                break;
            case Shipping_City:
                shipping.city="";
                billing.city="";
                break;
            case Shipping_State:
                shipping.state="";
                billing.state="";
                break;
            case Shipping_Postcode:
                shipping.postcode="";
                billing.postcode="";
                break;
            case "company":
                shipping.company="";
                billing.company="";
                break;
            case Shipping_Phone:
                billing.phone="";
                break;
            case Shipping_Email:
                billing.email="";
                break;
            case Shipping_Country:
                shipping.country="";
                billing.country="";
                break;

            default :
                break;
        }
    }

    /**
     * Generic reader for any key in Meta, with the same empty-string fallback as the Get_*
     * methods.
     */
    public String GetString(String KeyParam){
        try {
            return Meta.getString(KeyParam);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the state database, queries by a LIKE on id, closes it and returns the first match's
     * name, or an empty string when nothing matches. A null id becomes the text "null" through
     * String.valueOf. Because the comparison is LIKE, % and _ in the value act as wildcards.
     */
    public static String GetNameState(Context context,String State_ID){

        SQLsource_State sqLsource_state=new SQLsource_State(context);
        sqLsource_state.open();
        // single quotes are doubled so the value stays inside the SQL literal
        List<State> lstState=sqLsource_state.GetState2("id like'"+String.valueOf(State_ID).replace("'","''")+"'");
        sqLsource_state.close();
        if(lstState.size()>0){
            return lstState.get(0).Get_Name();
        }else
            return "";

    }
    /**
     * Reverse of GetNameState: matches on name with LIKE and returns the first match's id, or an
     * empty string.
     */
    public static String GetIDState(Context context,String StateName){
        SQLsource_State sqLsource_state=new SQLsource_State(context);
        sqLsource_state.open();
        // single quotes are doubled so the value stays inside the SQL literal
        List<State> lstState=sqLsource_state.GetState2("name like'"+String.valueOf(StateName).replace("'","''")+"'");
        sqLsource_state.close();
        if(lstState.size()>0){
            return lstState.get(0).Get_Id();
        }else
            return "";
    }
    /**
     * IR is the only recognised code; any other code gives an empty string, and a null code throws
     * NullPointerException.
     */
    public static String GetNameCountry(Context context,String Country){
        if(Country.equals("IR"))
            return context.getResources().getString(R.string.iran);
        return "";
    }
}
