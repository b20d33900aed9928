package com.mivanix.FeaturesZone.Order.Objects.OrderObjects;

/**
 * One extra key and value of an order.
 */
public class ObjOrderMeta {
    /**
     * Public and mutable. Neither field is checked for null.
     */
    public String key;
    public String value;

    public ObjOrderMeta(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
