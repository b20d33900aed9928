/*
 * Holds one order's fields as plain values and org.json objects, and converts between this object
 * and a JSONObject using the Order_* key constants, so both directions rely on the same key names.
 * GetOrder(String) builds an instance through the private constructor and copes with
 * shipping_lines and payment_details arriving either as an object or as an array. It also supplies
 * defaults for missing download fields. GetOrder(ObjOrder_2Remove) writes the fields back under
 * the same keys. Static helpers turn epoch milliseconds or date strings into Shamsi text via
 * HamiCalendar or into Gregorian SimpleDateFormat text, and GetState maps status codes to string
 * resources; Obj_Factor is a separate line-item holder with its own JSON form.
 */
package com.mivanix.FeaturesZone.Order.Objects;

import android.content.Context;
import android.util.Log;

import com.app.wo8528646.R;
import com.mivanix.Helper.Calender.HamiCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjOrder_2Remove {
    /**
     * Keys read by GetOrder(String) and written by GetOrder(ObjOrder_2Remove); renaming one
     * changes both the parsed and the produced JSON.
     */
    public static final String Order_Id = "id";
    public static final String Order_Orderkey = "order_key";
    public static final String Order_CustomerId = "customer_id";
    public static final String Order_CustomerNote = "customer_note";
    public static final String Order_Status = "status";
    public static final String Order_DateCreated = "date_created";
    public static final String Order_Total = "total";
    public static final String Order_Shipping = "shipping";
    public static final String Order_Items = "items";
    public static final String Order_SubTotal = "subtotal";
    public static final String Order_Payment_Details = "payment_details";
    public static final String Order_shipping_lines = "shipping_lines";
    public static final String Order_Total_Tax = "total_tax";
    public static final String Order_Total_Shipping = "total_shipping";
    public static final String Order_Total_Discount = "total_discount";
    public static final String Order_Has_Downloadable_Item = "has_downloadable_item";
    public static final String Order_Is_Download_Permitted = "is_download_permitted";
    public static final String Order_Downloadable_Items = "downloadable_items";

    /**
     * GetState compares status codes as string literals rather than through these constants, so
     * editing a value here does not change GetState.
     */
    public static final String Bill_status_Payment_DarEntezarBaresi = "on-hold";
    public static final String Bill_status_Payment_DarEntezarPardakht = "pending";
    public static final String Bill_status_Payment_DarHaleAnjam = "processing";
    public static final String Bill_status_Payment_Takmilshode = "completed";
    public static final String Bill_status_Payment_LaghvShodeh = "cancelled";
    public static final String Bill_status_Payment_MostaradShodeh = "refunded";
    public static final String Bill_status_Payment_NaMovafagh = "failed";

    public static String Payment_Details_Paid = "";
    public static String Payment_Details_Method_Title = "";
    public static String Payment_Details_Method_Id = "";


    public static String Order = "order";
    public int id;
    public String order_key;
    private int customer_id;
    public String customer_note;
    public String status;
    private long date_created;
    private String total;
    private JSONObject shipping;
    private JSONArray items;
    private JSONObject shipping_line;
    private String subtotal;
    private String total_tax;
    private String total_shipping;
    private String total_discount;
    /**
     * Public and assigned directly; when payment_details arrives as an array, GetOrder(String)
     * keeps only its first element here.
     */
    public JSONObject Payment_Details;

    /**
     * Key names for fields inside the shipping JSONObject returned by Get_Shipping.
     */
    public  static  String Order_Shipping_Company="company";
    public static String Order_Shipping_Address_1="address_1";
    public static String Order_Shipping_FirstName="first_name";
    public static String Order_Shipping_City="city";
    public static String Order_Shipping_Address_2="address_2";
    public static String Order_Shipping_LastName="last_name";
    public static String Order_Shipping_State="state";
    public static String Order_Shipping_Postcode="postcode";
    public static String Order_Shipping_Country="country";

    /**
     * Boxed Booleans: the full constructor may store null, while GetOrder(String) stores false
     * when the key is missing or JSON null.
     */
    public Boolean has_downloadable_item;
    private Boolean is_download_permitted;
    private JSONArray downloadable_items;


    /**
     * Only GetOrder(String) calls this and fills the fields itself; any field it does not reach
     * keeps the Java default (0 or null).
     */
    private ObjOrder_2Remove() {

    }

    /**
     * Each argument is stored by reference, so later changes to a passed JSONObject or JSONArray
     * show through the matching getter.
     */
    public ObjOrder_2Remove(int id, String order_key, int customer_id, String customer_note, String status, long date_created, String total, JSONObject shipping, JSONArray items, JSONObject shipping_line, String subtotal, String total_tax, String total_shipping, String total_discount, JSONObject payment_details, Boolean has_downloadable_item, Boolean is_download_permitted, JSONArray downloadable_items) {
        this.id = id;
        this.order_key = order_key;
        this.customer_id = customer_id;
        this.customer_note = customer_note;
        this.status = status;
        this.date_created = date_created;
        this.total = total;
        this.shipping = shipping;
        this.items = items;
        this.shipping_line = shipping_line;
        this.subtotal = subtotal;
        this.total_tax = total_tax;
        this.total_shipping = total_shipping;
        this.total_discount = total_discount;
        this.Payment_Details = payment_details;
        this.has_downloadable_item = has_downloadable_item;
        this.is_download_permitted = is_download_permitted;
        this.downloadable_items = downloadable_items;

    }


    public int GetId() {
        return id;
    }

    public String Get_Orderkey() {
        return order_key;
    }

    /**
     * Private, but GetOrder(ObjOrder_2Remove) can still call it because that method belongs to the
     * same class.
     */
    private int Get_CustomerId() {
        return customer_id;
    }

    private String Get_CustomerNote() {
        return customer_note;
    }

    public String Get_Status() {
        return status;
    }

    public long Get_DateCreated() {
        return date_created;
    }

    public String Get_Total() {
        return total;
    }

    public JSONObject Get_Shipping() {
        return shipping;
    }

    public JSONArray Get_Items() {
        return items;
    }

    /**
     * Returns a single shipping-line object; when the source JSON held an array, only its first
     * element was kept.
     */
    public JSONObject Get_Shiping_Line() {
        return shipping_line;
    }

    public String Get_Subtotal() {
        return subtotal;
    }

    public String Get_Total_Tax() {
        return total_tax;
    }

    public String Get_Total_Shipping() {
        return total_shipping;
    }

    public String Get_Total_Discount() {
        return total_discount;
    }

    public Boolean Get_Has_Downloadable_Item() {
        return has_downloadable_item;
    }

    public Boolean Get_Is_Download_Permitted() {
        return is_download_permitted;
    }

    public JSONArray Get_Downloadable_Items() {
        return downloadable_items;
    }

    /**
     * Multiplies the int price by the quantity parsed from its string form for each item and adds
     * the products. Example: items [{price:1500, quantity:"2"}, {price:300, quantity:"1"}] give
     * 1500*2 + 300*1 = 3300. An item that throws, such as one with a missing key or a non-numeric
     * quantity, is printed and skipped, so the sum covers only readable items. The items field
     * must be non-null.
     */
    public int getSumPrice() {
        int Sum = 0;
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject jsonObject = items.getJSONObject(i);
                // Price is read once for this log line; if that read throws, the item is skipped
                // before anything is added to Sum.
                Log.i("Place3","Price<>"+jsonObject.getInt("price"));
                Sum += (jsonObject.getInt("price") * Integer.parseInt(jsonObject.getString("quantity")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Sum;
    }

    /**
     * Reads method_title from the stored shipping line and returns an empty string when the key is
     * absent; shipping_line itself must be non-null.
     */
    public String getShippingMethodTitle() {
        try {
            return shipping_line.getString("method_title");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Line-item holder. getJSONObject writes it with the same key names as the Order_Items_*
     * constants; subTotal is set only through the constructor and read only through its getter.
     */
    public static class Obj_Factor {
        private int id_product;
        private int count;
        private Double Price;
        private String variations;
        private String Name_Product;
        private Double subTotal;

        public Obj_Factor(int id_product, int count, Double price, String variations, String name_product,Double subTotal) {
            this.id_product = id_product;
            this.count = count;
            Price = price;
            this.variations = variations;
            Name_Product = name_product;
            this.subTotal=subTotal;
        }

        public int get_Idproduct() {
            return id_product;
        }

        public int get_quantity() {
            return count;
        }

        public Double get_Price() {
            return Price;
        }

        public String get_Variations() {
            return variations;
        }

        public String get_Name_Product() {
            return Name_Product;
        }
        public Double getSubTotal() {
            return subTotal;
        }

        public void Set_Idproduct(int id_product) {
            this.id_product = id_product;
        }

        public void Set_Count(int count) {
            this.count = count;
        }

        public void Set_Price(Double price) {
            Price = price;
        }

        public void Set_Variations(String variations) {
            this.variations = variations;
        }

        public void Set_Name_Product(String name_product) {
            this.Name_Product = name_product;
        }

        /**
         * A JSONException from put is swallowed, so the result may lack later keys. In org.json,
         * putting a null value removes the key instead of storing JSON null, so a null name or
         * variation leaves that key out.
         */
        public JSONObject getJSONObject() {
            JSONObject object = new JSONObject();
            try {
                object.put("product_id", get_Idproduct());
                object.put("quantity", get_quantity());
                object.put("price", get_Price());
                object.put("variation_id", get_Variations());
                object.put("name", get_Name_Product());
            } catch (JSONException e) {
            }
            return object;
        }
    }
    /**
     * Keys inside a shipping-line or item object; the method_title literal read by
     * getShippingMethodTitle is the same string as Order_shipping_lines_Method_Title.
     */
    public static String Order_shipping_lines_Id = "id";
    public static String Order_shipping_lines_Method_Id = "method_id";
    private static final String Order_shipping_lines_Method_Title = "method_title";
    public static String Order_shipping_lines_Total = "total";
    public static final String Order_Items_Product_Id = "product_id";
    public static final String Order_Items_Variations = "variation_id";
    public static final String Order_Items_Quantity = "quantity";
    public static final String Order_Items_subTotal = "subtotal";
    public static final String Order_Items_Price = "price";
    public static final String Order_Items_NameProduct = "name";
    public static String Order_Items_Reg_Price = "regular_price";
    /**
     * The timestamp is in epoch milliseconds and is rendered through HamiCalendar's full format.
     */
    public static String getshortDate(Long DateBack) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateBack);
        Date date = cal.getTime();
        return HamiCalendar.getCurrentShamsidateFull(date);
    }

    /**
     * Formats the instant as text and then parses that text again in getShortDate(String), which
     * produces the Shamsi half date.
     */
    public static String getShortDate(long date) {

        Date dt = new Date(date);
        String dtf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(dt);
        return getShortDate(dtf);

    }

    public static String getShortDateGoregian(long date) {

        // Passing a long works because it is boxed to a Long, and DateFormat.format(Object) treats
        // a Number as epoch milliseconds.
        return new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(date);

    }

    public static String getGregorainDate(long date) {
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String getGregorainDate_AD(long date) {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(date);
    }

    /**
     * If parsing fails, the catch leaves date at the moment the Date was created, so bad input
     * yields the current date instead of an error.
     */
    public static String getShortDate(String dateStr) {
        SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = new Date();
        try {
            date = DateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HamiCalendar.getCurrentShamsidateHalf(date);
    }

    /**
     * Builds "hours:minutes:seconds - full Shamsi date" with no zero padding, so 9 h 5 min 3 s
     * prints as 9:5:3.
     */
    public static String getLongDate(Long DateBack) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateBack);
        Date date = cal.getTime();
        return cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds() + " - " + HamiCalendar.getCurrentShamsidateFull(date);
    }

    /**
     * Same time part as getLongDate, without the date; the same lack of padding applies.
     */
    public static String getLongTime(Long DateBack) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateBack);
        return cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
    }

    /**
     * Parses a yyyy-MM-dd string and reformats it through getGregorainDate as dd/MM/yyyy;
     * unparseable input falls back to the current date.
     */
    public static String getDate_Gregorain(String dateStr) {
        SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date DateF = new Date();
        try {
            DateF = DateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getGregorainDate(DateF.getTime());
    }

    /**
     * Parses with the 24-hour HH pattern and passes the Date and context to
     * HamiCalendar.getBeforeDate; a parse failure falls back to the current time.
     */
    public static String getDate_BeforeTime(String dateStr, Context context) {
        SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = DateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HamiCalendar.getBeforeDate(date, context);
    }


    /**
     * Tests the literal status codes one after another and returns the matching string resource.
     * An unknown code returns an empty string, and a null state throws NullPointerException at the
     * first equals call.
     */
    public static String GetState(Context context, String state) {
        if (state.equals("completed"))
            return context.getResources().getString(R.string.completed);
        else if (state.equals("pending"))
            return context.getResources().getString(R.string.waiting_payment);
        else if (state.equals("processing"))
            return context.getResources().getString(R.string.in_process);
        else if (state.equals("on-hold"))
            return context.getResources().getString(R.string.in_review);
        else if (state.equals("cancelled"))
            return context.getResources().getString(R.string.cancelled);
        else if (state.equals("refunded"))
            return context.getResources().getString(R.string.refunded);
        else if (state.equals("failed"))
            return context.getResources().getString(R.string.failed);
        return "";
    }

    /**
     * Writes each field under its Order_* key. date_created goes out as a long so GetOrder(String)
     * can read it back with getLong, and shipping_line goes out as a single object, which the
     * parser's instanceof branch accepts.
     */
    public static JSONObject GetOrder(ObjOrder_2Remove objOrder) {
        JSONObject result = new JSONObject();
        try {
            result.put(Order_Id, objOrder.GetId());
            result.put(Order_Orderkey, objOrder.Get_Orderkey());
            result.put(Order_CustomerId, objOrder.Get_CustomerId());
            result.put(Order_CustomerNote, objOrder.Get_CustomerNote());
            result.put(Order_Status, objOrder.Get_Status());
            result.put(Order_DateCreated, objOrder.Get_DateCreated());
            result.put(Order_Total, objOrder.Get_Total());
            result.put(Order_Shipping, objOrder.Get_Shipping());
            result.put(Order_Items, objOrder.Get_Items());
            result.put(Order_shipping_lines, objOrder.shipping_line);
            result.put(Order_SubTotal, objOrder.subtotal);
            result.put(Order_Payment_Details, objOrder.Payment_Details);
            result.put(Order_Total_Tax, objOrder.total_tax);
            result.put(Order_Total_Shipping, objOrder.total_shipping);
            result.put(Order_Total_Discount, objOrder.total_discount);
            result.put(Order_Has_Downloadable_Item, objOrder.has_downloadable_item);
            result.put(Order_Is_Download_Permitted, objOrder.is_download_permitted);
            result.put(Order_Downloadable_Items, objOrder.downloadable_items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads keys in a fixed order with getters that throw when a key is missing. The first failure
     * is printed, and the partly filled instance is returned, so every field after the failing key
     * keeps its default. Example: if subtotal is absent, total_tax, total_shipping,
     * total_discount, shipping_line, Payment_Details and the three download fields stay null. A
     * string that is not valid JSON fails at once and leaves every field at its default.
     */
    public static ObjOrder_2Remove GetOrder(String order) {
        ObjOrder_2Remove result = new ObjOrder_2Remove();
        try {
            JSONObject jsonObject = new JSONObject(order);
            result.id = jsonObject.getInt(Order_Id);
            result.order_key = jsonObject.getString(Order_Orderkey);
            result.customer_id = jsonObject.getInt(Order_CustomerId);
            result.customer_note = jsonObject.getString(Order_CustomerNote);
            result.status = jsonObject.getString(Order_Status);
            result.date_created = jsonObject.getLong(Order_DateCreated);
            result.total = jsonObject.getString(Order_Total);
            result.shipping = jsonObject.getJSONObject(Order_Shipping);
            result.items = jsonObject.getJSONArray(Order_Items);
            result.subtotal = jsonObject.getString(Order_SubTotal);
            result.total_tax = jsonObject.getString(Order_Total_Tax);
            result.total_shipping = jsonObject.getString(Order_Total_Shipping);
            result.total_discount = jsonObject.getString(Order_Total_Discount);
            // get throws when shipping_lines is missing. For an array only element 0 is kept, and
            // an empty array throws and stops parsing here. Any other type, such as a string,
            // leaves shipping_line null.
            if (jsonObject.get(Order_shipping_lines) instanceof JSONObject)
                result.shipping_line = jsonObject.getJSONObject(Order_shipping_lines);
            else if (jsonObject.get(Order_shipping_lines) instanceof JSONArray)
                result.shipping_line = jsonObject.getJSONArray(Order_shipping_lines).getJSONObject(0);
            // Same object-or-array handling as shipping_lines; an empty array throws and stops
            // parsing before the download fields are set.
            if (jsonObject.get(Order_Payment_Details) instanceof JSONObject)
                result.Payment_Details = jsonObject.getJSONObject(Order_Payment_Details);
            else if (jsonObject.get(Order_Payment_Details) instanceof JSONArray)
                result.Payment_Details = jsonObject.getJSONArray(Order_Payment_Details).getJSONObject(0);

            // isNull is true both for a missing key and for JSON null, so either case becomes
            // false.
            if (!jsonObject.isNull(Order_Has_Downloadable_Item))
                result.has_downloadable_item = jsonObject.getBoolean(Order_Has_Downloadable_Item);
            else
                result.has_downloadable_item = false;

            if (!jsonObject.isNull(Order_Is_Download_Permitted))
                result.is_download_permitted = jsonObject.getBoolean(Order_Is_Download_Permitted);
            else
                result.is_download_permitted = false;

            // A missing or null list becomes an empty JSONArray, so callers can iterate without a
            // null check.
            if (!jsonObject.isNull(Order_Downloadable_Items))
                result.downloadable_items = jsonObject.getJSONArray(Order_Downloadable_Items);
            else
                result.downloadable_items = new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
}}
