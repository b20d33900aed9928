package com.mivanix.AppSetting.AppControl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The features of Features that this build of the app holds.
 */
public class FeatureValidation {

    /**
     * isValid is false for any feature not listed here. A null feature also gives false, since
     * HashSet allows a null lookup.
     */
    private static final Set<String> FEATURES = new HashSet<>(Arrays.asList(
            Features.BASE_SETTING, Features.WOO_ORDER, Features.ORDER_SCHEDULING, Features.REGISTER,
            Features.Shiping_Method_Tapin));

    public static boolean isValid(String feature) {
        return FEATURES.contains(feature);
    }
}
