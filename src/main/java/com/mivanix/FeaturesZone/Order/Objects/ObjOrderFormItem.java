package com.mivanix.FeaturesZone.Order.Objects;

/**
 * A field of the order form.
 */
public class ObjOrderFormItem {
    private final String title;
    private final String required;

    /**
     * required is "1" for a field that must be filled.
     */
    public ObjOrderFormItem(String title, String required) {
        this.title = title;
        this.required = required;
    }

    public String GetTitle() {
        return title;
    }

    /**
     * This is the text as given, not a boolean. Only "1" marks a field that must be filled.
     */
    public String GetRequired() {
        return required;
    }
}
