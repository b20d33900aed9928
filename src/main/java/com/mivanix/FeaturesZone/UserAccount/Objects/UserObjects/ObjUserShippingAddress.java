/*
 * Holds a shipping address as public string fields that start empty rather than null, so any field
 * can be read or joined without a null check.
 */
package com.mivanix.FeaturesZone.UserAccount.Objects.UserObjects;

/**
 * A user's shipping address; each field starts empty.
 */
public class ObjUserShippingAddress {
    public String first_name = "";
    public String last_name = "";
    public String company = "";
    public String address_1 = "";
    public String address_2 = "";
    public String city = "";
    public String state = "";
    public String postcode = "";
    public String country = "";
}
