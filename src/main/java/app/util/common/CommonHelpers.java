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
     * The column set is only checked for null, never read; a null one throws a
     * NullPointerException before anything is appended, so the builder is left as it was.
     */
    public static void appendGroupTag(ActInstTable.Companion actInstColumns, StringBuilder sb, String str) {
        if (actInstColumns == null) {
            throw null;
        }
        sb.append(ActInstTable.tableName);
        sb.append(str);
    }

    /**
     * Same rule as appendGroupTag: a null column set throws first, and only the table name and the
     * suffix are written.
     */
    public static void appendMivoLinTag(MivoLinTable.Companion mivoLinColumns, StringBuilder sb, String str) {
        if (mivoLinColumns == null) {
            throw null;
        }
        sb.append(MivoLinTable.tableName);
        sb.append(str);
    }

    /**
     * Same rule as appendGroupTag: a null column set throws first, and only the table name and the
     * suffix are written.
     */
    public static void appendClubTag(ClubTable.ClubTableCompanion clubColumns, StringBuilder sb, String str) {
        if (clubColumns == null) {
            throw null;
        }
        sb.append(ClubTable.tableName);
        sb.append(str);
    }

    /** appendGroupTag under the name the schema upgrade steps call it by. */
    public static void appendActInstTable(ActInstTable.Companion actInstColumns, StringBuilder sb, String str) {
        appendGroupTag(actInstColumns, sb, str);
    }

    /** appendMivoLinTag under the name the schema upgrade steps call it by. */
    public static void appendMivoLinTable(MivoLinTable.Companion mivoLinColumns, StringBuilder sb, String str) {
        appendMivoLinTag(mivoLinColumns, sb, str);
    }

    /** appendClubTag under the name the schema upgrade steps call it by. */
    public static void appendClubTable(ClubTable.ClubTableCompanion clubColumns, StringBuilder sb, String str) {
        appendClubTag(clubColumns, sb, str);
    }

    /**
     * The simple class name is written twice, each time followed by its own separator. The whole
     * builder is returned, including any text it held before the call.
     */
    public static String appendClassNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * apply() writes the change to disk asynchronously, so a read right after the call in the same
     * process already sees the new value.
     */
    public static void putIntPreference(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Computes (i - i2) * i3 + i4 in int arithmetic, so large products wrap. Example: (7 - 2) * 3
     * + 1 = 16.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return ((i - i2) * i3) + i4;
    }

    public static void putLongPreference(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Stores a long in the app's sync preferences, where the last-sync times (such as "habit.sync") live. */
    public static void putLongPreference(Context context, String key, long value) {
        App app = context instanceof App ? (App) context : (App) context.getApplicationContext();
        app.putSyncLong(key, value);
    }

    public static String joinWithChar(String str, char c, String str2) { return str + c + str2; }

    public static void putStringPreference(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String concatInt(String str, int i) { return str + i; }

    public static AnimatorSet createAnimatorSet(long j) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(j);
        return animatorSet;
    }

    public static String concatIntBetween(String str, int i, String str2) { return str + i + str2; }

    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The same on the app's settings (their shared preferences). */
    public static void putBooleanPreference(app.settings.Prefs prefs, String key, boolean value) {
        putBooleanPreference(prefs.preferences, key, value);
    }

    public static String concatTwoInts(String str, int i, String str2, int i2) { return str + i + str2 + i2; }

    /**
     * The lookup result is checked before use. A missing id fails at the check, so setVisibility
     * never runs on null.
     */
    public static void setupViewVisibility(View view, int viewId, String str, String str2, int i2) {
        View viewById = view.findViewById(viewId);
        Intrinsics.checkExpressionValueIsNotNull(viewById, str);
        Intrinsics.checkParameterIsNotNull(viewById, str2);
        viewById.setVisibility(i2);
    }

    public static String concatMixedInts(String str, int i, String str2, int i2, String str3) { return str + i + str2 + i2 + str3; }

    public static String concatLong(String str, long j) { return str + j; }

    /**
     * Only bigView changes visibility. smallView is checked but left as it is.
     */
    public static void setupImageVisibility(ImageView bigView, String bigViewDesc, ImageView smallView, String smallViewDesc, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(bigView, bigViewDesc);
        Intrinsics.checkParameterIsNotNull(smallView, smallViewDesc);
        bigView.setVisibility(visibility);
    }

    /**
     * Only leftView changes visibility. rightView is checked but left as it is.
     */
    public static void setupTextVisibility(TextView leftView, String rightViewDesc, TextView rightView, String str2, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(leftView, rightViewDesc);
        Intrinsics.checkParameterIsNotNull(rightView, str2);
        leftView.setVisibility(visibility);
    }

    /**
     * Only the first layout changes visibility. The second is checked but left as it is.
     */
    public static void setupLayoutVisibility(ConstraintLayout constraintLayout, String str, ConstraintLayout constraintLayout2, String str2, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, str);
        Intrinsics.checkParameterIsNotNull(constraintLayout2, str2);
        constraintLayout.setVisibility(visibility);
    }

    public static String concatFragment(String str, Fragment fragment, String str2) { return str + fragment + str2; }

    public static String concatObject(String str, Object obj) { return str + obj; }

    public static String concatStrings(String str, String str2) { return str + str2; }

    public static String concatThreeStrings(String str, String str2, String str3) { return str + str2 + str3; }

    /**
     * The builder's isNull() runs after the check on the second builder. If that check throws, the
     * condition stays open with no operator.
     */
    public static void finishRecordWithIntent(SqlQueryBuilder sqlQueryBuilder, String str, String str2, SqlQueryBuilder sqlQueryBuilder2, String str3) {
        sqlQueryBuilder.where(str, str2);
        Intrinsics.checkExpressionValueIsNotNull(sqlQueryBuilder2, str3);
        sqlQueryBuilder.isNull();
    }

    /**
     * Integer division truncates toward zero, and i4 = 0 throws ArithmeticException. Example: (20
     * - 3 * 4) / 3 = 2.
     */
    public static int computeQuotient(int i, int i2, int i3, int i4) {
        return (i3 - (i * i2)) / i4;
    }

    /**
     * Same sequence as finishRecordWithIntent, but the condition ends with isNotNull().
     */
    public static void finishRecordWithJoin(SqlQueryBuilder sqlQueryBuilder, String str, String str2, SqlQueryBuilder sqlQueryBuilder2, String str3) {
        sqlQueryBuilder.where(str, str2);
        Intrinsics.checkExpressionValueIsNotNull(sqlQueryBuilder2, str3);
        sqlQueryBuilder.isNotNull();
    }

    public static String concatType(String str, Type type) { return str + type; }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Only the first activity is checked. The Intent is built from the second one.
     */
    public static Intent createActivityIntent(Activity activity, String str, Activity activity2, Class cls) {
        Intrinsics.checkParameterIsNotNull(activity, str);
        return new Intent(activity2, cls);
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Stores the timestamp as epoch milliseconds boxed in a Long. readRecordFromCursor reads that
     * form back.
     */
    public static void putTimestampValue(Timestamp timestamp, ContentValues values, String key) {
        values.put(key, Long.valueOf(timestamp.getMillis()));
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Only the first view changes visibility. The second is checked but left as it is.
     */
    public static void setupBrandTextVisibility(BrandAwareTextView brandAwareTextView, String str, BrandAwareTextView brandAwareTextView2, String str2, int visibility) {
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, str);
        Intrinsics.checkParameterIsNotNull(brandAwareTextView2, str2);
        brandAwareTextView.setVisibility(visibility);
    }

    public static String appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * substring throws StringIndexOutOfBoundsException unless 0 <= i <= i2 <= str.length(). In
     * that case nothing is appended.
     */
    public static void appendSubstring(String str, int i, int i2, StringBuilder sb, String str2) {
        sb.append(str.substring(i, i2));
        sb.append(str2);
    }

    public static String appendList(StringBuilder sb, List list, String str) {
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The concatenated string is built and then discarded, so the only effect is calling
     * fragment's toString().
     */
    public static void concatFragmentLocal(String str, Fragment fragment) {
        String fragment2 = str + fragment;
    }

    public static String appendBoolean(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    /**
     * The product is computed before the division, so truncation happens once at the end. Example:
     * (7 * 3) / 2 + 1 = 11, not 7. i3 = 0 throws.
     */
    public static int scaleDivideOffset(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static void appendStringsAndLong(StringBuilder sb, String str, String str2, long j) {
        sb.append(str);
        sb.append(str2);
        sb.append(j);
    }

    /**
     * Only the first length arguments are passed to the format. If length is larger than the
     * array, the extra slots are null.
     */
    public static String formatArgs(Object[] objArr, int length, String str, String str2) {
        String strFormat = String.format(str, Arrays.copyOf(objArr, length));
        Intrinsics.checkNotNullExpressionValue(strFormat, str2);
        return strFormat;
    }

    public static void appendThreeSegments(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * Same as formatArgs, but uses the given locale, which affects separators such as the decimal
     * mark.
     */
    public static String formatArgsLocale(Object[] objArr, int length, Locale locale, String str, String str2) {
        String strFormat = String.format(locale, str, Arrays.copyOf(objArr, length));
        Intrinsics.checkNotNullExpressionValue(strFormat, str2);
        return strFormat;
    }

    public static float scaleAndOffsetFloat(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * Example: 3 / 4 * 100 = 75.0, rounded to 75. If f2 is 0, the quotient is infinite or NaN
     * before rounding.
     */
    public static int roundScaledRatio(float f, float f2, float f3) {
        return CollectionUtils.roundToInt((f / f2) * f3);
    }

    /**
     * i only sets the builder's initial capacity and is not part of the text.
     */
    public static StringBuilder newBuilderFromParts(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2);
    }

    public static Intent createContextIntent(Context context, String str, Context context2, Class cls) {
        Intrinsics.checkParameterIsNotNull(context, str);
        return new Intent(context2, cls);
    }

    public static StringBuilder newBuilderFourParts(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static void appendFourSegments(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static StringBuilder newBuilderAfterCheck(TextView textView, String str) {
        Intrinsics.checkExpressionValueIsNotNull(textView, str);
        return new StringBuilder();
    }

    /**
     * ErrorLogger is the error handler, so a failure in the observable does not reach the
     * subscriber as an unhandled error.
     */
    public static void subscribeWithDefault(Single observable, ClearCacheAction clearCacheAction) {
        observable.subscribe(clearCacheAction, new ErrorLogger());
    }

    public static StringBuilder newBuilderWithString(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Reports whether the allocation's element type can be used with the given element.
     */
    public static boolean isAllocationCompatible(Allocation allocation, Element element) {
        return allocation.getType().getElement().isCompatible(element);
    }

    public static StringBuilder newBuilderWithStringChar(String str, char c) {
        return new StringBuilder().append(str).append(c);
    }

    public static StringBuilder newBuilderWithIntBetween(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder newBuilderTwoStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static SqlQueryBuilder.Query buildRecordWithInt(SqlQueryBuilder sqlQueryBuilder, String str, String str2, int i) {
        sqlQueryBuilder.where(str, str2);
        sqlQueryBuilder.equalTo(i);
        return sqlQueryBuilder.build();
    }

    /**
     * String.valueOf turns a null str into "null", so its length is 4 and no exception is thrown.
     * Example: "abc" with 2 gives 5.
     */
    public static int lengthPlusInt(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    /**
     * A builder that selects all columns; callers add the FROM clause, conditions and limits.
     */
    public static SqlQueryBuilder newQueryBuilder() {
        return createRecordBuilder();
    }

    public static SqlQueryBuilder newSelectQueryBuilder() {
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
        sqlQueryBuilder.where(keyword, column);
        sqlQueryBuilder.equalTo(value);
    }

    public static void appendIntCondition(SqlQueryBuilder sqlQueryBuilder, String keyword, String column, int value) {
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

    public static void appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static String concat(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concat(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Starts with selectAll(). Callers add where clauses and limits afterwards.
     */
    public static SqlQueryBuilder createRecordBuilder() {
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.selectAll();
        return queryBuilder;
    }

    public static StringBuilder newBuilderWithParts(String str, Object parsedNode, String str2) {
        return new StringBuilder().append(str).append(parsedNode).append(str2);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing, instead of
     * reading a wrong index.
     */
    public static Timestamp readRecordFromCursor(Cursor cursor, String columnName, Timestamp.Companion companion) {
        return companion.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
    }

    public static ArrayList newEmptyListChecked(List list, String str) {
        Intrinsics.checkExpressionValueIsNotNull(list, str);
        return new ArrayList<>();
    }

    public static ArrayList newEmptyListFromArg(List list, String str) {
        Intrinsics.checkParameterIsNotNull(list, str);
        return new ArrayList<>();
    }

    /**
     * Only the first pair is checked. The action wraps the second pair.
     */
    public static TimedAction createPairResult(SingleSubscriber pair2, String str, SingleSubscriber pair22, String str2) {
        Intrinsics.checkParameterIsNotNull(pair2, str);
        return new TimedAction<>(pair22, str2);
    }

    /**
     * Defaults are applied before the placeholder is set, so this placeholder is the one that
     * holds.
     */
    public static ImageRequestBuilder configureHolder(ImageLoader imageLoader, String url, ThumbnailSize size, int placeholderResId) {
        ImageRequestBuilder builder = imageLoader.load(url, size);
        builder.applyDefaults();
        builder.placeholder(placeholderResId);
        return builder;
    }

    public static void configureRecordInt(SqlQueryBuilder sqlQueryBuilder, String str, String str2, int i) {
        sqlQueryBuilder.where(str, str2);
        sqlQueryBuilder.equalTo(i);
    }

    public static void configureRecordLong(SqlQueryBuilder sqlQueryBuilder, String str, String str2, long j) {
        sqlQueryBuilder.where(str, str2);
        sqlQueryBuilder.equalTo(j);
    }

    /**
     * Same as configureRecordLong, but matches rows whose value differs from j.
     */
    public static void configureRecordLongValue(SqlQueryBuilder sqlQueryBuilder, String str, String str2, long j) {
        sqlQueryBuilder.where(str, str2);
        sqlQueryBuilder.notEqualTo(j);
    }

    /**
     * i is the builder's initial capacity, not content. For example, (16, "x=", 5) gives "x=5".
     */
    public static String formatIntPair(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String formatIntSequence(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static int sumFourInts(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    public static String formatMixedLong(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2).toString();
    }

    public static String formatTwoStrings(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String formatThreeStrings(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static String formatFourStrings(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4).toString();
    }

    public static String readStringColumn(Cursor cursor, String clubNameColumn, String str) {
        String string = cursor.getString(cursor.getColumnIndexOrThrow(clubNameColumn));
        Intrinsics.checkExpressionValueIsNotNull(string, str);
        return string;
    }

    public static String readViewString(View view, String str, int resId, String str2) {
        Intrinsics.checkExpressionValueIsNotNull(view, str);
        String string = view.getResources().getString(resId);
        Intrinsics.checkExpressionValueIsNotNull(string, str2);
        return string;
    }

    public static String readEditText(EditText editText, String str) {
        Intrinsics.checkExpressionValueIsNotNull(editText, str);
        return editText.getText().toString();
    }

    public static String appendExceptionLabel(RecyclerView this_appendExceptionLabel, StringBuilder appendTo) {
        appendTo.append(" " + this_appendExceptionLabel + ", adapter:" + this_appendExceptionLabel.getAdapter() + ", layout:" + this_appendExceptionLabel.getLayoutManager() + ", context:" + this_appendExceptionLabel.getContext());
        return appendTo.toString();
    }

    public static String appendFromIndex(ResourceProvider resources, int i, StringBuilder appendTo) {
        appendTo.append(resources.getString(i));
        return appendTo.toString();
    }

    public static void removePreference(SharedPreferences prefs, String str) {
        prefs.edit().remove(str).apply();
    }

    /**
     * str2 is the log tag and the built text is the message. i only sets the initial capacity.
     */
    public static void logFormattedPair(int i, String str, int i2, String str2) {
        Log.w(str2, new StringBuilder(i).append(str).append(i2).toString());
    }

    /**
     * The value goes through the adapter first, and then str is passed to the writer.
     */
    public static void writeIntJson(int value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String str) throws IOException {
        jsonAdapter.toJson(jsonWriter, value);
        jsonWriter.name(str);
    }

    public static void writeLongJson(long value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String str) throws IOException {
        jsonAdapter.toJson(jsonWriter, value);
        jsonWriter.name(str);
    }

    public static Iterator iterateAfterNotify(JsonGenerator itemIterable, String str, List list) throws IOException {
        itemIterable.writeFieldName(str);
        itemIterable.writeStartArray();
        return list.iterator();
    }

    public static Observable wrapObservable(Single.OnSubscribe fVar) {
        return Observable.unsafeCreate(new SingleToObservable<>(fVar));
    }

    public static Single createRecordObservable(SqlQueryBuilder.Query query) {
        return new ClubNameQuery(query).asObservable();
    }

    /**
     * The limit must be set before build(), because the built query is what gets fetched.
     */
    public static Single buildObservableFromRecord(SqlQueryBuilder sqlQueryBuilder, int i, RecordMapper recordMapper) {
        sqlQueryBuilder.limit(i);
        return recordMapper.fetch(sqlQueryBuilder.build());
    }

    /**
     * The limit is applied before build(). The query is checked before it is loaded.
     */
    public static Single loadRecordObservable(RecordLoader recordLoader, MedicalIntakeField medicalIntakeField, int limit, String str) {
        SqlQueryBuilder sqlQueryBuilderB = recordLoader.createQueryBuilder(medicalIntakeField);
        sqlQueryBuilderB.limit(limit);
        SqlQueryBuilder.Query queryD = sqlQueryBuilderB.build();
        Intrinsics.checkExpressionValueIsNotNull(queryD, str);
        return recordLoader.load(queryD);
    }

    /**
     * Both the addition and the multiplication wrap on int overflow, so the result may be
     * negative.
     */
    public static int hashScaled(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static Single checkedObservable(Single observable, String str) {
        Single observableE = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observableE, str);
        return observableE;
    }

    public static Single createCheckedValue(Integer num, String str) {
        Single scalarValue = Single.just(num);
        Intrinsics.checkExpressionValueIsNotNull(scalarValue, str);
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
    public static ArrayList newCheckedList(List list, String str) {
        Intrinsics.checkParameterIsNotNull(list, str);
        return new ArrayList<>();
    }

    public static ArrayList newCheckedArrayList(List list, String str) {
        Intrinsics.checkParameterIsNotNull(list, str);
        return new ArrayList<>();
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
