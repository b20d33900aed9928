package com.mivanix.FeaturesZone.UserAccount.Objects.UserObjects;

/**
 * A user's billing address: the shipping fields with a phone and an e-mail; each starts empty.
 */
public class ObjUserBillingAddress extends ObjUserShippingAddress {
    /**
     * Like the shipping fields, these read as "" until set, never null.
     */
    public String phone = "";
    public String email = "";
}
