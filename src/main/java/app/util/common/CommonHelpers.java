/*
 * Stateless static helpers that wrap short call sequences: string and StringBuilder joins,
 * SharedPreferences writes, view visibility changes guarded by Kotlin Intrinsics null checks,
 * SqlQueryBuilder condition steps, Timestamp conversion to and from cursors and ContentValues, and
 * RxJava 1 Single wiring. The class has no fields of its own, so calls share nothing except the
 * objects passed in. Query helpers start from a builder made by createRecordBuilder, which already
 * selects all columns. Each condition helper calls where before the matching comparison, and
 * limits are set before build. StringBuilder helpers that return a String return the builder's
 * full content, not only the part they appended.
 */
package app.util.common;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.settings.App;
import android.database.Cursor;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import com.fasterxml.jackson.core.JsonGenerator;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.actinst.schema.ActInstTable;
import app.mivolin.schema.MivoLinTable;
import app.club.storage.ClubTable;
import app.database.operation.ClubNameQuery;
import app.db.lorvatra.RecordMapper;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.medical.MedicalIntakeField;
import app.record.loader.RecordLoader;
import app.resources.ResourceProvider;
import app.rx.ErrorLogger;
import app.model.sql.SqlQueryBuilder;
import app.sync.ClearCacheAction;
import app.sync.TimedAction;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.SingleToObservable;

/** Shared static helpers for string building, preference writes, view checks and query setup. */
public class CommonHelpers {
    /**
     * Appends ActInstTable's static table name and then suffix. The companion argument is only
     * null-checked: when it is null, "throw null" raises a NullPointerException before sb is
     * touched.
     */
    public static void appendGroupTag(ActInstTable.Companion actInstColumns, StringBuilder sb, String suffix) {
        if (actInstColumns == null) {
            throw null;
        }
        sb.append(ActInstTable.tableName);
        sb.append(suffix);
    }

    /**
     * Same pattern as appendGroupTag for MivoLinTable: a null companion throws
     * NullPointerException, and otherwise the static table name is appended, then suffix.
     */
    public static void appendMivoLinTag(MivoLinTable.Companion mivoLinColumns, StringBuilder sb, String suffix) {
        if (mivoLinColumns == null) {
            throw null;
        }
        sb.append(MivoLinTable.tableName);
        sb.append(suffix);
    }

    /**
     * Same pattern for ClubTable: the companion only guards against null, and the appended text
     * comes from the static tableName field.
     */
    public static void appendClubTag(ClubTable.ClubTableCompanion clubColumns, StringBuilder sb, String suffix) {
        if (clubColumns == null) {
            throw null;
        }
        sb.append(ClubTable.tableName);
        sb.append(suffix);
    }

    /** appendGroupTag under the name the schema upgrade steps call it by. */
    public static void appendActInstTable(ActInstTable.Companion actInstColumns, StringBuilder sb, String suffix) {
        appendGroupTag(actInstColumns, sb, suffix);
    }

    /** appendMivoLinTag under the name the schema upgrade steps call it by. */
    public static void appendMivoLinTable(MivoLinTable.Companion mivoLinColumns, StringBuilder sb, String suffix) {
        appendMivoLinTag(mivoLinColumns, sb, suffix);
    }

    /** appendClubTag under the name the schema upgrade steps call it by. */
    public static void appendClubTable(ClubTable.ClubTableCompanion clubColumns, StringBuilder sb, String suffix) {
        appendClubTag(clubColumns, sb, suffix);
    }

    /**
     * Appends the simple name twice, once before each separator. Example: String.class with "."
     * and "()" appends "String.String()". The returned text includes whatever sb held before the
     * call.
     */
    public static String appendClassNames(Class cls, StringBuilder sb, String firstSeparator, String secondSeparator) {
        sb.append(cls.getSimpleName());
        sb.append(firstSeparator);
        sb.append(cls.getSimpleName());
        sb.append(secondSeparator);
        return sb.toString();
    }

    public static void putIntPreference(SharedPreferences prefs, String key, int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // reporting no failure. The same holds for the other put and remove helpers here.
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Computes (value - origin) * scale + offset in int arithmetic, so large products wrap. Example: (7 - 2) * 3
     * + 1 = 16.
     */
    public static int scaleAndOffset(int value, int origin, int scale, int offset) {
        return ((value - origin) * scale) + offset;
    }

    public static void putLongPreference(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Stores a long in the app's sync preferences, where the last-sync times (such as "habit.sync") live. */
    public static void putLongPreference(Context context, String key, long value) {
        // Uses the context directly when it is the App, otherwise its application context. The
        // cast throws ClassCastException if neither is an App.
        App app = context instanceof App ? (App) context : (App) context.getApplicationContext();
        app.putSyncLong(key, value);
    }

    /**
     * Because first is a String, the char is added as a character, not as its numeric code.
     * Example: ("a", ':', "b") gives "a:b".
     */
    public static String joinWithChar(String first, char separator, String second) { return first + separator + second; }

    public static void putStringPreference(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Example: ("id", 42) gives "id42". A null prefix becomes "null" in the result.
     */
    public static String concatInt(String prefix, int value) { return prefix + value; }

    public static AnimatorSet createAnimatorSet(long duration) {
        // The returned set has no child animations yet; callers add them before starting it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    public static String concatIntBetween(String prefix, int value, String suffix) { return prefix + value + suffix; }

    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The same on the app's settings (their shared preferences). */
    public static void putBooleanPreference(app.settings.Prefs prefs, String key, boolean value) {
        // Writes through the settings object's underlying SharedPreferences, so the value lands in
        // the same store as the SharedPreferences overload writes.
        putBooleanPreference(prefs.preferences, key, value);
    }

    /**
     * Example: ("size ", 3, "x", 4) gives "size 3x4".
     */
    public static String concatTwoInts(String prefix, int first, String separator, int second) { return prefix + first + separator + second; }

    public static void setupViewVisibility(View view, int viewId, String expression, String receiverName, int visibility) {
        // findViewById returns null when no view has viewId. The first check then throws, with
        // expression naming the value in the message, before any visibility change.
        View viewById = view.findViewById(viewId);
        Intrinsics.checkExpressionValueIsNotNull(viewById, expression);
        Intrinsics.checkParameterIsNotNull(viewById, receiverName);
        viewById.setVisibility(visibility);
    }

    public static String concatMixedInts(String prefix, int first, String separator, int second, String suffix) { return prefix + first + separator + second + suffix; }

    public static String concatLong(String prefix, long value) { return prefix + value; }

    /**
     * Both views are null-checked first, so a null in either throws before anything changes. Only
     * bigView gets the new visibility; smallView is left as it was.
     */
    public static void setupImageVisibility(ImageView bigView, String bigViewDesc, ImageView smallView, String smallViewDesc, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(bigView, bigViewDesc);
        Intrinsics.checkParameterIsNotNull(smallView, smallViewDesc);
        bigView.setVisibility(visibility);
    }

    /**
     * As with the image variant, both views must be non-null, but only leftView's visibility
     * changes.
     */
    public static void setupTextVisibility(TextView leftView, String leftViewDesc, TextView rightView, String rightViewDesc, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(leftView, leftViewDesc);
        Intrinsics.checkParameterIsNotNull(rightView, rightViewDesc);
        leftView.setVisibility(visibility);
    }

    /**
     * The constraintLayout argument is the one made visible or hidden; receiver is only
     * null-checked.
     */
    public static void setupLayoutVisibility(ConstraintLayout constraintLayout, String expression, ConstraintLayout receiver, String receiverName, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, expression);
        Intrinsics.checkParameterIsNotNull(receiver, receiverName);
        constraintLayout.setVisibility(visibility);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) { return prefix + fragment + suffix; }

    public static String concatObject(String prefix, Object value) { return prefix + value; }

    public static String concatStrings(String first, String second) { return first + second; }

    public static String concatThreeStrings(String first, String second, String third) { return first + second + third; }

    public static void finishRecordWithIntent(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, SqlQueryBuilder checkedBuilder, String expression) {
        // Adds "keyword column IS NULL". If checkedBuilder is null, the check throws after where
        // has run, leaving that condition without its comparison on sqlQueryBuilder.
        sqlQueryBuilder.where(keyword, column);
        Intrinsics.checkExpressionValueIsNotNull(checkedBuilder, expression);
        sqlQueryBuilder.isNull();
    }

    /**
     * Integer division truncates toward zero, and divisor = 0 throws ArithmeticException. Example: (20
     * - 3 * 4) / 3 = 2.
     */
    public static int computeQuotient(int count, int step, int total, int divisor) {
        return (total - (count * step)) / divisor;
    }

    public static void finishRecordWithJoin(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, SqlQueryBuilder checkedBuilder, String expression) {
        // Same steps as finishRecordWithIntent, but the condition is IS NOT NULL.
        sqlQueryBuilder.where(keyword, column);
        Intrinsics.checkExpressionValueIsNotNull(checkedBuilder, expression);
        sqlQueryBuilder.isNotNull();
    }

    public static String concatType(String prefix, Type type) { return prefix + type; }

    /**
     * Example: sb holding "n=", value 5 and ';' gives "n=5;".
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static Intent createActivityIntent(Activity checkedActivity, String parameterName, Activity activity, Class activityClass) {
        // The null check runs on checkedActivity, and the Intent targets activityClass from the
        // separate activity argument.
        Intrinsics.checkParameterIsNotNull(checkedActivity, parameterName);
        return new Intent(activity, activityClass);
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void putTimestampValue(Timestamp timestamp, ContentValues values, String key) {
        // Boxes the millisecond value into a Long, so the column holds an integer.
        values.put(key, Long.valueOf(timestamp.getMillis()));
    }

    /**
     * Example: sb holding "a", with "b" and "c", returns "abc".
     */
    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * As with the other visibility helpers, both views are checked, and only brandAwareTextView
     * gets the new visibility.
     */
    public static void setupBrandTextVisibility(BrandAwareTextView brandAwareTextView, String expression, BrandAwareTextView receiver, String receiverName, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, expression);
        Intrinsics.checkParameterIsNotNull(receiver, receiverName);
        brandAwareTextView.setVisibility(visibility);
    }

    public static String appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /**
     * substring throws StringIndexOutOfBoundsException unless 0 <= start <= end <= source.length(). In
     * that case nothing is appended.
     */
    public static void appendSubstring(String source, int start, int end, StringBuilder sb, String suffix) {
        sb.append(source.substring(start, end));
        sb.append(suffix);
    }

    public static String appendList(StringBuilder sb, List list, String suffix) {
        // The list is added through its toString, so [1, 2] appends "[1, 2]" and a null list
        // appends "null".
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static void concatFragmentLocal(String prefix, Fragment fragment) {
        String text = prefix + fragment;
    }

    /**
     * Booleans are appended as "true" or "false". Example: (sb "on=", true, ";") returns
     * "on=true;".
     */
    public static String appendBoolean(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    /**
     * The product is computed before the division, so truncation happens once at the end. Example:
     * (7 * 3) / 2 + 1 = 11, not 7. divisor = 0 throws.
     */
    public static int scaleDivideOffset(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    public static void appendStringsAndLong(StringBuilder sb, String first, String second, long value) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
    }

    public static String formatArgs(Object[] args, int length, String format, String expression) {
        // copyOf cuts the array to length, or pads it with nulls that format as "null" under %s.
        // Example: args {1, 2, 3}, length 2 and "%d-%d" give "1-2". Formatting uses the default
        // locale.
        String strFormat = String.format(format, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(strFormat, expression);
        return strFormat;
    }

    public static void appendThreeSegments(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static String formatArgsLocale(Object[] args, int length, Locale locale, String format, String expression) {
        // Same as formatArgs, but numbers and dates follow the given locale. For example, a comma
        // instead of a dot as the decimal separator under a German locale.
        String strFormat = String.format(locale, format, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(strFormat, expression);
        return strFormat;
    }

    public static float scaleAndOffsetFloat(float value, float origin, float scale, float offset) {
        // Float counterpart of scaleAndOffset. Example: (2.5 - 0.5) * 2 + 1 = 5.0.
        return ((value - origin) * scale) + offset;
    }

    public static StringBuilder newBuilderWithChar(char value) {
        // append(char) adds the character itself. Passing a char to the StringBuilder constructor
        // would instead widen it to an int capacity and leave the builder empty.
        return new StringBuilder().append(value);
    }

    /**
     * Example: 3 / 4 * 100 = 75.0, rounded to 75. If denominator is 0, the quotient is infinite or NaN
     * before rounding.
     */
    public static int roundScaledRatio(float numerator, float denominator, float scale) {
        return CollectionUtils.roundToInt((numerator / denominator) * scale);
    }

    /**
     * capacity only sizes the builder and is not part of the text.
     */
    public static StringBuilder newBuilderFromParts(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix);
    }

    public static Intent createContextIntent(Context checkedContext, String parameterName, Context context, Class activityClass) {
        // Context counterpart of createActivityIntent: checkedContext is only null-checked, and
        // context plus activityClass build the Intent.
        Intrinsics.checkParameterIsNotNull(checkedContext, parameterName);
        return new Intent(context, activityClass);
    }

    public static StringBuilder newBuilderFourParts(int capacity, String first, String second, String third, String fourth) {
        // Example: (32, "a", "b", "c", "d") builds "abcd"; 32 only reserves space.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static void appendFourSegments(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static StringBuilder newBuilderAfterCheck(TextView textView, String expression) {
        // The builder does not use textView; the check only makes a null textView throw before the
        // builder is returned.
        Intrinsics.checkExpressionValueIsNotNull(textView, expression);
        return new StringBuilder();
    }

    public static void subscribeWithDefault(Single observable, ClearCacheAction clearCacheAction) {
        // Success goes to clearCacheAction and any error to a new ErrorLogger. The Subscription
        // that subscribe returns is not kept, so the caller cannot unsubscribe.
        observable.subscribe(clearCacheAction, new ErrorLogger());
    }

    public static StringBuilder newBuilderWithString(String value) {
        return new StringBuilder().append(value);
    }

    public static boolean isAllocationCompatible(Allocation allocation, Element element) {
        // Compares the element type of the allocation's Type with the given RenderScript Element.
        return allocation.getType().getElement().isCompatible(element);
    }

    public static StringBuilder newBuilderWithStringChar(String value, char suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithIntBetween(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static Bundle createStringBundle(String key, String value) {
        // The Bundle holds exactly one string entry under key.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static SqlQueryBuilder.Query buildRecordWithInt(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, int value) {
        // The condition must be complete before build, so where and equalTo both run first and the
        // built Query carries it.
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
        return sqlQueryBuilder.build();
    }

    /**
     * String.valueOf turns a null text into "null", so its length is 4 and no exception is thrown.
     * Example: "abc" with 2 gives 5.
     */
    public static int lengthPlusInt(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * A builder that selects all columns; callers add the FROM clause, conditions and limits.
     */
    public static SqlQueryBuilder newQueryBuilder() {
        return createRecordBuilder();
    }

    public static SqlQueryBuilder newSelectQueryBuilder() {
        // Same as newQueryBuilder: each call returns a fresh builder with selectAll already
        // applied, so builders are never shared between callers.
        return createRecordBuilder();
    }

    /**
     * Adds the condition "keyword column = value", the value going in as a selection argument.
     */
    public static void appendEquals(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, Object value) {
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    public static void appendLongCondition(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, long value) {
        // Long counterpart of appendEquals. The where call must directly precede equalTo so that
        // the value attaches to that column.
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    public static void appendIntCondition(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, int value) {
        // Int counterpart of appendEquals; it does the same steps as appendClause,
        // configureRecordInt and buildRecordWithInt without the build.
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    public static void appendClause(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, int value) {
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    /**
     * Runs the query and emits its open cursor, which the subscriber must close.
     */
    public static Single selectAsObservable(SqlQueryBuilder.Query query) {
        return createRecordObservable(query);
    }

    public static void appendAll(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static String concat(StringBuilder sb, String first, String second) {
        // Example: sb holding "x", with "y" and "z", returns "xyz", and sb keeps that text.
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        // Plain concatenation; any null argument shows up as "null".
        return first + second + third;
    }

    public static SqlQueryBuilder createRecordBuilder() {
        // Each call makes a new builder with selectAll applied, so the select list is in place
        // before callers add FROM, conditions or limits.
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.selectAll();
        return queryBuilder;
    }

    public static StringBuilder newBuilderWithParts(String prefix, Object value, String suffix) {
        // append(Object) uses value's toString, and a null value appends "null".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static Timestamp readRecordFromCursor(Cursor cursor, String columnName, Timestamp.Companion companion) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing. Whether
        // a NULL cell throws or yields some number is up to the Cursor implementation. The long is
        // read as epoch milliseconds.
        return companion.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
    }

    public static ArrayList newEmptyListChecked(List list, String expression) {
        // The list is only checked. The returned ArrayList is new and empty, not a copy of it.
        Intrinsics.checkExpressionValueIsNotNull(list, expression);
        return new ArrayList<>();
    }

    public static ArrayList newEmptyListFromArg(List list, String parameterName) {
        // Same as newEmptyListChecked, but it uses the parameter form of the Kotlin check.
        Intrinsics.checkParameterIsNotNull(list, parameterName);
        return new ArrayList<>();
    }

    public static TimedAction createPairResult(SingleSubscriber checkedSubscriber, String parameterName, SingleSubscriber subscriber, String name) {
        // checkedSubscriber is only null-checked; the TimedAction is built from the separate
        // subscriber argument and name.
        Intrinsics.checkParameterIsNotNull(checkedSubscriber, parameterName);
        return new TimedAction<>(subscriber, name);
    }

    public static ImageRequestBuilder configureHolder(ImageLoader imageLoader, String url, ThumbnailSize size, int placeholderResId) {
        // Calls run on one builder: load, then applyDefaults, then placeholder with
        // placeholderResId. The builder is returned so callers can add more settings before
        // starting the request.
        ImageRequestBuilder builder = imageLoader.load(url, size);
        builder.applyDefaults();
        builder.placeholder(placeholderResId);
        return builder;
    }

    public static void configureRecordInt(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, int value) {
        // Same steps as appendIntCondition; configureRecordLong is the long form.
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    public static void configureRecordLong(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, long value) {
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    /**
     * Same as configureRecordLong, but matches rows whose value differs from the given one.
     */
    public static void configureRecordLongValue(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, long value) {
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.notEqualTo(value);
    }

    /**
     * capacity only sizes the builder, it is not content. For example, (16, "x=", 5) gives "x=5".
     */
    public static String formatIntPair(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String formatIntSequence(int capacity, String prefix, int first, String separator, int second) {
        // Example: (0, "v", 1, ".", 2) gives "v1.2".
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }

    public static int sumFourInts(int first, int second, int third, int fourth) {
        // Int addition wraps on overflow. For example, Integer.MAX_VALUE + 1 + 0 + 0 gives
        // Integer.MIN_VALUE.
        return first + second + third + fourth;
    }

    public static String formatMixedLong(int capacity, String prefix, long value, String suffix) {
        // Example: (16, "t=", 1000L, "ms") gives "t=1000ms".
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String formatTwoStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String formatThreeStrings(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String formatFourStrings(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String readStringColumn(Cursor cursor, String columnName, String expression) {
        // getString can return null for a NULL cell; the check then throws, naming expression,
        // instead of returning null.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
        return value;
    }

    public static String readViewString(View view, String viewExpression, int resId, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(view, viewExpression);
        // view is checked before it is used to reach its Resources. getString throws
        // Resources.NotFoundException for an unknown resId.
        String text = view.getResources().getString(resId);
        Intrinsics.checkExpressionValueIsNotNull(text, expression);
        return text;
    }

    public static String readEditText(EditText editText, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(editText, expression);
        // getText() gives the editable content, and toString copies it into a plain String.
        return editText.getText().toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder appendTo) {
        // Adds a leading space, then the view, its adapter, layout manager and context through
        // their toString. A missing adapter or layout manager shows as "null".
        appendTo.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return appendTo.toString();
    }

    public static String appendFromIndex(ResourceProvider resources, int resId, StringBuilder appendTo) {
        // Returns the builder's whole text, including what it held before the resource string was
        // appended.
        appendTo.append(resources.getString(resId));
        return appendTo.toString();
    }

    public static void removePreference(SharedPreferences prefs, String key) {
        // Removing a missing key has no effect; apply() persists the removal in the background.
        prefs.edit().remove(key).apply();
    }

    /**
     * tag is the log tag and the built text is the message. capacity only sizes the builder.
     */
    public static void logFormattedPair(int capacity, String prefix, int value, String tag) {
        // Example: (16, "count=", 3, "Sync") logs "count=3" at warning level under the tag "Sync".
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * The value goes through the adapter first, and then name is passed to the writer.
     */
    public static void writeIntJson(int value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String name) throws IOException {
        jsonAdapter.toJson(jsonWriter, value);
        jsonWriter.name(name);
    }

    public static void writeLongJson(long value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String name) throws IOException {
        // Same order as writeIntJson: the boxed long is written through the adapter, and then name
        // is written for the next value.
        jsonAdapter.toJson(jsonWriter, value);
        jsonWriter.name(name);
    }

    public static Iterator iterateAfterNotify(JsonGenerator generator, String fieldName, List list) throws IOException {
        // After the field name and '[' are written, the caller must write each element from the
        // returned iterator and then call writeEndArray. Without that, the JSON is left open.
        generator.writeFieldName(fieldName);
        generator.writeStartArray();
        return list.iterator();
    }

    public static Observable wrapObservable(Single.OnSubscribe onSubscribe) {
        // SingleToObservable subscribes to the Single source and turns its one value into onNext
        // followed by onCompleted, or passes its error on.
        return Observable.unsafeCreate(new SingleToObservable<>(onSubscribe));
    }

    public static Single createRecordObservable(SqlQueryBuilder.Query query) {
        return new ClubNameQuery(query).asObservable();
    }

    public static Single buildObservableFromRecord(SqlQueryBuilder sqlQueryBuilder, int limit, RecordMapper recordMapper) {
        // The limit has to be on the builder before build(), because fetch only sees the built
        // Query.
        sqlQueryBuilder.limit(limit);
        return recordMapper.fetch(sqlQueryBuilder.build());
    }

    public static Single loadRecordObservable(RecordLoader recordLoader, MedicalIntakeField medicalIntakeField, int limit, String expression) {
        // The loader supplies the base query for the field; the limit is added, and the query is
        // built and checked before load runs it.
        SqlQueryBuilder queryBuilder = recordLoader.createQueryBuilder(medicalIntakeField);
        queryBuilder.limit(limit);
        SqlQueryBuilder.Query query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, expression);
        return recordLoader.load(query);
    }

    public static int hashScaled(String text, int offset, int multiplier) {
        // Int arithmetic wraps on overflow, and a null text throws NullPointerException. Example:
        // "a".hashCode() is 97, so offset 3 and multiplier 31 give (97 + 3) * 31 = 3100.
        return (text.hashCode() + offset) * multiplier;
    }

    public static Single checkedObservable(Single observable, String expression) {
        // Only delivery moves to the Android main thread; the source still runs wherever it is
        // subscribed.
        Single onMainThread = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(onMainThread, expression);
        return onMainThread;
    }

    public static Single createCheckedValue(Integer value, String expression) {
        // Single.just emits the value as given, including null. The check covers the Single, not
        // the value.
        Single scalarValue = Single.just(value);
        Intrinsics.checkExpressionValueIsNotNull(scalarValue, expression);
        return scalarValue;
    }

    /**
     * Stores the timestamp in the column as epoch milliseconds, the form readRecordFromCursor reads.
     */
    public static void putRecordId(Timestamp timestamp, ContentValues contentValues, String column) {
        contentValues.put(column, Long.valueOf(timestamp.toMillis()));
    }

    /**
     * An empty list for the results of filtering or mapping the given list, which is checked
     * first.
     */
    public static ArrayList newCheckedList(List list, String parameterName) {
        Intrinsics.checkParameterIsNotNull(list, parameterName);
        return new ArrayList<>();
    }

    public static ArrayList newCheckedArrayList(List list, String parameterName) {
        // Same as newCheckedList: the list is only checked, and a new empty ArrayList is returned.
        Intrinsics.checkParameterIsNotNull(list, parameterName);
        return new ArrayList<>();
    }

    public static StringBuilder newStringBuilder(String start) {
        // Starts the builder with start's text; a null start throws NullPointerException.
        return new StringBuilder(start);
    }
}
