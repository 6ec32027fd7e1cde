/*
 * Answers resource lookups by id from the Context given at construction. Every method goes through
 * getResources, which asks the context for its Resources again, and then calls the matching
 * Resources method. The formatted-string methods read a template and pass it to
 * CommonHelpers.formatArgsLocale together with an argument array, the array's length and
 * Locale.ENGLISH. getStringWithValues instead formats through Resources. Each result is checked
 * for non-null before it is returned.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ContextResourceProvider implements ResourceProvider {

    /**
     * The only state, held for the provider's whole life, so the given context stays referenced as
     * long as the provider does.
     */
    public final Context context;

    public ContextResourceProvider(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public String getString(int stringResId) {
        String string = getResources().getString(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId)");
        return string;
    }

    @Override
    public String[] getStringArray(int stringResId) {
        String[] stringArray = getResources().getStringArray(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "resources.getStringArray(stringResId)");
        return stringArray;
    }

    @Override
    public String getQuantityString(int pluralResId, int amount, int formatArgs) {
        // amount selects the plural form and formatArgs is the single value formatted into it; for
        // example, amount 1 with formatArgs 5 picks the "one" form and fills it with 5.
        String quantityString = getResources().getQuantityString(pluralResId, amount, formatArgs);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "resources.getQuantityStr…esId, amount, formatArgs)");
        return quantityString;
    }

    @Override
    public boolean getBoolean(int boolResId) {
        return getResources().getBoolean(boolResId);
    }

    @Override
    public TypedArray getTypedArray(int typedArrayResId) {
        // obtainTypedArray returns a TypedArray that the caller must recycle; it is handed over
        // here without being recycled.
        TypedArray array = getResources().obtainTypedArray(typedArrayResId);
        Intrinsics.checkExpressionValueIsNotNull(array, "resources.obtainTypedArray(typedArrayResId)");
        return array;
    }

    @Override
    public String getFormattedString(int stringResId, String value) {
        // The locale is fixed to English rather than taken from the context's configuration.
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        String string = getResources().getString(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId)");
        // The count 1 matches the array length; the two- and three-argument methods pass 2 and 3
        // in the same way.
        return CommonHelpers.formatArgsLocale(new Object[]{value}, 1, locale, string, "java.lang.String.format(locale, format, *args)");
    }

    @Override
    public Drawable getDrawable(int drawableResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "resources.getDrawable(drawableResId)");
        return drawable;
    }

    @Override
    public int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    @Override
    public String getFormattedStringWithTwoArgs(int stringResId, String value1, String value2) {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        String string = getResources().getString(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId)");
        return CommonHelpers.formatArgsLocale(new Object[]{value1, value2}, 2, locale, string, "java.lang.String.format(locale, format, *args)");
    }

    @Override
    public String getQuantityStringWithValues(int pluralResId, int quantity, Object values) {
        // values has static type Object, so Java wraps it as one vararg element: an Object[]
        // passed here arrives as a single argument rather than being spread.
        String quantityString = getResources().getQuantityString(pluralResId, quantity, values);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "resources.getQuantityStr…gResId, quantity, values)");
        return quantityString;
    }

    @Override
    public String getFormattedStringWithAmount(int stringResId, int amount) {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        String string = getResources().getString(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId)");
        // amount is boxed to an Integer inside the argument array.
        return CommonHelpers.formatArgsLocale(new Object[]{amount}, 1, locale, string, "java.lang.String.format(locale, format, *args)");
    }

    @Override
    public String getFormattedStringWithThreeArgs(int stringResId, String value1, String value2, String value3) {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        String string = getResources().getString(stringResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId)");
        return CommonHelpers.formatArgsLocale(new Object[]{value1, value2, value3}, 3, locale, string, "java.lang.String.format(locale, format, *args)");
    }

    @Override
    public String getQuantityStringWithFormatArgs(int pluralResId, int quantity,
                                                  int formatArgs, Object values) {
        // Here formatArgs and values become two format arguments, in that order, while quantity
        // alone selects the plural form.
        String quantityString = getResources().getQuantityString(pluralResId, quantity, formatArgs, values);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "resources.getQuantityStr…ount, formatArgs, values)");
        return quantityString;
    }

    @Override
    public Resources getResources() {
        // Fetched on every call rather than cached, so each lookup uses the Resources the context
        // returns at that moment.
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        return resources;
    }

    @Override
    public String getQuantityStringByAmount(int pluralResId, int amount) {
        // amount is passed twice, once to pick the plural form and once as the format argument;
        // for example, 3 selects the "other" form and fills it with 3.
        String quantityString = getResources().getQuantityString(pluralResId, amount, amount);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "resources.getQuantityStr…ingResId, amount, amount)");
        return quantityString;
    }

    @Override
    public String getStringWithValues(int stringResId, int firstIntValue, int secondIntValue) {
        // Unlike the getFormatted methods, this formats through Resources itself, without the
        // helper or the fixed English locale.
        String string = getResources().getString(stringResId, firstIntValue, secondIntValue);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(stringResId, value, value2)");
        return string;
    }

    @Override
    public String getStringTemplate(int stringResId) {
        // Returns the same string getString gives, with no formatting applied.
        return getString(stringResId);
    }
}
