/*
 * Declares lookups by resource id for strings, plurals, arrays, booleans, drawables and colors, so
 * callers can get them without holding a Context. ContextResourceProvider fulfils it by delegating
 * to a Context's Resources.
 */
package app.resources;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {

    String getString(int stringResId);

    String[] getStringArray(int stringArrayResId);

    /**
     * amount chooses the plural form, and formatArgs is the one value formatted into it.
     */
    String getQuantityString(int pluralResId, int amount, int formatArgs);

    boolean getBoolean(int boolResId);

    /**
     * The returned TypedArray is owned by the caller.
     */
    TypedArray getTypedArray(int typedArrayResId);

    String getFormattedString(int stringResId, String value);

    Drawable getDrawable(int drawableResId);

    int getColor(int colorId);

    String getFormattedStringWithTwoArgs(int stringResId, String value1, String value2);

    String getQuantityStringWithValues(int pluralResId, int quantity, Object values);

    String getFormattedStringWithAmount(int stringResId, int amount);

    String getFormattedStringWithThreeArgs(int stringResId, String value1, String value2, String value3);

    /**
     * values is a single format argument placed after formatArgs, not an array to be spread.
     */
    String getQuantityStringWithFormatArgs(int pluralResId, int quantity,
                                           int formatArgs, Object values);

    Resources getResources();

    String getQuantityStringByAmount(int pluralResId, int amount);

    String getStringWithValues(int stringResId, int firstIntValue, int secondIntValue);

    /** The string as written in the resources, for callers that append it to a value. */
    String getStringTemplate(int stringResId);
}
