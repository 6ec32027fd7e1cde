package app.locale;

import java.util.List;
import java.util.Locale;

import app.util.CommonUtils;

/**
 * The languages the app is translated into: the device's locale when the app supports its
 * language (else English), and the list of supported locales.
 */
public final class Language {

    private Language() {
    }

    /**
     * The device's locale when the app supports its language, otherwise English.
     */
    public static Locale getSupportedDeviceLocale() {
        return CommonUtils.getDefaultSupportedLocale();
    }

    /**
     * Every available locale whose language the app supports.
     */
    public static List<Locale> getAppSupportedLocales() {
        return CommonUtils.getSupportedLocales();
    }
}
