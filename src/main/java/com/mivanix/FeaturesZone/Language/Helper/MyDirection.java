package com.mivanix.FeaturesZone.Language.Helper;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.mivanix.AppSetting.pref.Pref;

import java.util.Locale;

/**
 * The app's language, Persian unless the pref_lang setting names another, and its direction.
 */
public class MyDirection {
    private final Context context;
    private final Locale locale;

    public MyDirection(Context context) {
        this.context = context;
        // The language is read once, here. A later change of pref_lang needs a new instance.
        this.locale = new Locale(new Pref(context).GetValue("pref_lang", "fa"));
    }

    /**
     * A context whose resources are in the app's language.
     */
    public Context Init() {
        // The configuration is copied, so the original context keeps its own locale. Only the
        // returned context carries the app's language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public int GetLayoutDirection() {
        // "fa" gives RTL and, for example, "en" gives LTR.
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }

    public int GetTextDirection() {
        return GetLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
    }
}
