package com.mivanix.FeaturesZone.UserAccount.Objects;

import android.util.Patterns;

/**
 * A field of the register form.
 */
public class Obj_Registerform {
    private final String title;
    private final String required;

    /**
     * required is "1" for a field that must be filled.
     */
    public Obj_Registerform(String title, String required) {
        this.title = title;
        this.required = required;
    }

    public String GetTitle() {
        return title;
    }

    public String GetRequired() {
        return required;
    }

    /**
     * The whole text must match Patterns.EMAIL_ADDRESS, so an empty text gives false. A null email
     * throws.
     */
    public static boolean EmailValidator(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
