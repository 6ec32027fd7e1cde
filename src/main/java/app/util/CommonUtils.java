/*
 * Static helpers for three jobs: reading typed values out of database cursor rows, choosing and
 * checking locales against a fixed language list, and wiring the Retrofit clients that ApiServices
 * exposes. The cursor helpers look up each column by name. List and array columns are stored
 * either as comma separated text or as blobs of 4-byte big-endian ints, and the byte converters
 * here write and read that blob form. initApiClients must run before the ApiServices fields it
 * sets are used. The logging helpers send their output to Crashlytics, and debug builds also print
 * stack traces.
 */
package app.util;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.auth.session.ActAsUserSettings;
import app.auth.session.AcceptanceTestSettings;
import app.auth.session.ApiServices;
import app.auth.session.AppInformationProvider;
import app.auth.session.AnalyticsInterceptor;
import app.auth.session.AuthComponents;
import app.auth.session.AuthDependencies;
import app.auth.session.AuthTokenStore;
import app.auth.session.CredentialsProvider;
import app.auth.session.NoOpListener;
import app.auth.session.TestAccountConfig;
import app.network.api.config.PlatformUrl;
import app.network.client.ApiConfig;
import app.network.client.auth.TokenAuthenticator;
import app.network.client.interceptor.ActAsUserInterceptor;
import app.network.client.interceptor.AppInformationInterceptor;
import app.network.client.interceptor.CertificateTransparencyInterceptor;
import app.network.client.interceptor.MethodInterceptor;
import app.network.client.interceptor.RefreshTokenAuthenticator;
import app.network.client.interceptor.SignInInterceptor;
import app.network.client.interceptor.TestAccountInterceptor;
import app.network.client.interceptor.UserCredentialsInterceptor;
import app.settings.App;
import app.settings.Prefs;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Holds no state; every member is static.
 */
public final class CommonUtils {

  @NonNull
  public static List<Integer> getCursorIntegerList(Cursor cursor, String columnName) {
    List<Integer> list = new ArrayList<>();
    // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent. A NULL cell
    // gives a null string, which TextUtils.isEmpty treats as empty, so the result is then an empty
    // list.
    String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

    if (!TextUtils.isEmpty(value)) {
      for (String s : value.split(",")) {
        try {
          // Parts are not trimmed, so "1, 2" fails on " 2". Any bad part discards the numbers
          // already parsed: "4,x,6" gives an empty list, not [4].
          list.add(Integer.parseInt(s));
        }
        catch (NumberFormatException e) {
          return new ArrayList<>();
        }
      }
    }

    return list;
  }

  public static Locale getDefaultSupportedLocale() {
    // Only the language is compared, so a default of de_CH matches the first available locale
    // whose language is "de", and that locale may carry another country.
    Locale locale = Locale.getDefault();

    if (isSupportedLocale(locale)) {
      String language = locale.getLanguage();

      for (Locale availableLocale : Locale.getAvailableLocales()) {
        if (availableLocale.getLanguage()
            .equals(language)) {
          return availableLocale;
        }
      }
    }

    // Unsupported languages, and a supported one with no available locale, fall back to English.
    return Locale.ENGLISH;
  }

  public static List<Locale> getSupportedLocales() {
    List<Locale> supportedLocales = new ArrayList<>();

    // Can return several locales per language, one for each country variant the platform offers.
    for (Locale locale : Locale.getAvailableLocales()) {
      if (isSupportedLocale(locale)) {
        supportedLocales.add(locale);
      }
    }

    return supportedLocales;
  }

  public static boolean getCursorBoolean(Cursor cursor, String columnName) {
    // Only exactly 1 counts as true; 0, 2 or -1 all give false.
    return cursor.getInt(cursor.getColumnIndexOrThrow(columnName)) == 1;
  }

  public static Integer getCursorInteger(Cursor cursor, String columnName) {
    int index = cursor.getColumnIndexOrThrow(columnName);
    // isNull is checked first, so a NULL cell comes back as null rather than whatever getInt
    // yields for it.
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  public static Long getCursorLong(Cursor cursor, String columnName) {
    int index = cursor.getColumnIndexOrThrow(columnName);
    // Same NULL handling as getCursorInteger, for 64-bit values.
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  /**
   * Parse a comma separated column into int[]; empty on missing or invalid values.
   */
  public static int[] getCursorIntArray(Cursor cursor, String columnName) {
    String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

    if (TextUtils.isEmpty(value)) {
      return new int[0];
    }

    String[] parts = value.split(",");
    int[] result = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      try {
        // Same all-or-nothing rule as getCursorIntegerList: "7,8,oops" yields an empty array.
        result[i] = Integer.parseInt(parts[i]);
      }
      catch (NumberFormatException e) {
        return new int[0];
      }
    }

    return result;
  }

  @NonNull
  public static List<String> getCursorStringList(Cursor cursor, String columnName) {
    List<String> list = new ArrayList<>();
    String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

    if (!TextUtils.isEmpty(value)) {
      // String.split drops trailing empty strings but keeps inner ones, so "a,,b," gives [a, "",
      // b].
      Collections.addAll(list, value.split(","));
    }

    return list;
  }

  public static void initApiClients(ApiServices apiServices) {
    // This factory supplies the providers for the two microservice clients, while their base URL
    // below comes from the monolith factory's platform URL.
    AuthComponents components = apiServices.getMicroServicesRetrofitFactory();

    NoOpListener authFailedListener = new NoOpListener();

    AuthTokenStore authTokenStore = new AuthTokenStore();
    // The developer switch is read once here, so changing it later does not affect the clients
    // built by this call.
    boolean isDevelopment = App.settings.preferences.getBoolean("dev.usetest", false);
    CredentialsProvider credentialsProvider = components.getUserCredentialsProvider();
    AcceptanceTestSettings certificateTransparencyProvider =
        components.getCertificateTransparencyProvider();
    AppInformationProvider appInformationProvider = components.getAppInformationProvider();
    AnalyticsInterceptor analyticsInterceptor = components.getRunBeforeEachApiRequest();

    /** SHARED INSTANCES */
    ApiConfig authConfig = new ApiConfig();

    // authConfig is handed to the authenticator while still empty. It receives both Retrofit
    // instances only at the end of this block.
    TokenAuthenticator authenticator =
        new TokenAuthenticator(authFailedListener, authTokenStore, credentialsProvider.getCredentials(),
            authConfig);

    // Both microservice clients below share this one refresh authenticator and, through it, the
    // same token store.
    RefreshTokenAuthenticator refreshAuthenticator =
        new RefreshTokenAuthenticator(authTokenStore, authenticator);
    SignInInterceptor authenticatorInterceptor = new SignInInterceptor(authTokenStore, authenticator);
    CertificateTransparencyInterceptor certificateTransparencyInterceptor =
        new CertificateTransparencyInterceptor(certificateTransparencyProvider);
    AppInformationInterceptor appInformationInterceptor =
        new AppInformationInterceptor(appInformationProvider);
    // OkHttp runs application interceptors in the order they were added: sign-in, then app
    // information, then analytics. The certificate check is a network interceptor and runs on each
    // actual network request. OkHttp consults the authenticator when a response asks for
    // authentication, such as a 401.
    Retrofit retrofitWithInterceptor = new Retrofit.Builder()
        .client(new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .authenticator(refreshAuthenticator)
            .addNetworkInterceptor(certificateTransparencyInterceptor)
            .addInterceptor(authenticatorInterceptor)
            .addInterceptor(appInformationInterceptor)
            .addInterceptor(analyticsInterceptor)
            .build())
        .baseUrl(servicesUrl(isDevelopment, apiServices.getMonolithRetrofitFactory().getPlatformUrl()))
        .addConverterFactory(
            MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory())
                .build()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .build();
    // Same base URL, timeout and authenticator, but no interceptors, so these requests go out
    // without the sign-in, app information and analytics steps.
    Retrofit plainRetrofit = new Retrofit.Builder()
        .client(new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
            .authenticator(refreshAuthenticator)
            .build())
        .baseUrl(servicesUrl(isDevelopment, apiServices.getMonolithRetrofitFactory().getPlatformUrl()))
        .addConverterFactory(
            MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory())
                .build()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .build();

    // Stored only after both clients are built, in the config object the authenticator was given.
    authConfig.setRetrofitWithInterceptor(retrofitWithInterceptor);
    authConfig.setPlainRetrofit(plainRetrofit);

    // Only the intercepted client is published on apiServices; the plain one is kept only in
    // authConfig.
    apiServices.microServicesRetrofit = retrofitWithInterceptor;

    /*
     * MonolithicServices
     * ----------------------------------------------------------------------
     */
    AuthDependencies dependencies = apiServices.getMonolithRetrofitFactory();

    String platformUrl = new StringBuilder().append(dependencies.getPlatformUrl()
        .getUrl())
        .append("/api/")
        .toString();

    CredentialsProvider userCredentialsProvider = dependencies.getUserCredentialsProvider();
    ActAsUserSettings actAsUserProvider = dependencies.getActAsUserProvider();
    TestAccountConfig testAccountProvider = dependencies.getTestAccountProvider();

    AcceptanceTestSettings testSettings = dependencies.getCertificateTransparencyProvider();
    AppInformationProvider appInfoProvider = dependencies.getAppInformationProvider();
    AnalyticsInterceptor runBeforeEachApiRequest = dependencies.getRunBeforeEachApiRequest();

    CertificateTransparencyInterceptor certificate =
        new CertificateTransparencyInterceptor(testSettings);

    // Unlike the microservice clients, this one has no authenticator. Credentials, method,
    // act-as-user, test account and app information are applied by interceptors in this order,
    // with the supplied analytics interceptor last.
    OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
        .addNetworkInterceptor(certificate)
        .addInterceptor(new UserCredentialsInterceptor(userCredentialsProvider))
        .addInterceptor(new MethodInterceptor())
        .addInterceptor(new ActAsUserInterceptor(actAsUserProvider))
        .addInterceptor(new TestAccountInterceptor(testAccountProvider))
        .addInterceptor(new AppInformationInterceptor(appInfoProvider))
        .addInterceptor(runBeforeEachApiRequest)
        .build();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(httpClient)
        .addConverterFactory(
            MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory())
                .build()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create());

    Retrofit retrofit =
        retrofitBuilder
            .baseUrl(platformUrl)
            .build();

    apiServices.monolithRetrofit = retrofit;
  }

  /**
   * The services API address. On the test server (a debug build's test-server switch) it is the
   * "/v2/" path of the test server's API domain, which the platform address gives.
   */
  public static String servicesUrl(boolean isDevelopment, PlatformUrl platformUrl) {
    // Three outcomes: the developer switch plus test-server mode gives the platform URL with
    // "/v2/" appended; the switch alone gives the fixed development address; otherwise the
    // production address is used. Test-server mode without the switch is ignored.
    if (isDevelopment && App.settings.isTestServerMode()) {
      return platformUrl.getUrl() + "/v2/";
    }
    return isDevelopment ? "https://development.dev-services.vendor.example/v2/"
        : "https://services.vendor.example/v2/";
  }

  public static boolean isSupportedLocale(Locale locale) {
    String language = locale.getLanguage();

    // Fourteen two-letter language codes, and the list is rebuilt on each call. Country is never
    // compared, so pt_BR and pt_PT both pass.
    List<String> supportedLanguages =
        Arrays.asList(new String[]{"en", "nl", "de", "es", "fr", "pt", "it", "ru", "tr", "pl", "lt", "lv", "el",
            "nb"});

    return supportedLanguages.contains(language);
  }

  /**
   * @param tag A short string that is prefixed to the message.
   * @param msg A longer String with details of the specific action. ATTENTION: never log login credentials!!
   */
  public static void logMessage(String tag, String msg) {
    String message = msg;
    if (message != null && !Prefs.debugBuild) {
      // The leading dot matches any one character, such as ? or &, and .+ runs to the end of the
      // line, so "/u?api_key=abc&x=1" becomes "/u". Debug builds keep the key.
      message = message.replaceAll(
          ".api_key=.+", "");
    }
    // Each call records two Crashlytics log lines: the message alone, through logDebug, and then
    // the message prefixed with the tag.
    logDebug(message);
    FirebaseCrashlytics.getInstance()
        .log(tag + ": " + message);
  }

  /**
   * Record DEBUG message in Crashlytics.
   *
   * @param message String message.
   */
  public static void logDebug(String message) {
    if (Prefs.debugBuild) {
      // debug builds log the same way
    }
    // Recorded in every build type. Unlike logMessage, no api_key stripping happens on this path.
    FirebaseCrashlytics.getInstance()
        .log(message);
  }

  /** Records a tagged value (a request's URL, a reply's body) as logMessage does. */
  public static void logValue(String tag, String value) {
    // The value passes through logMessage's api_key stripping in non-debug builds.
    logMessage(tag, value);
  }

  /** Records a tagged value as logMessage does. */
  public static void logDebug(String tag, String value) {
    // Despite sharing the name of logDebug(String), this overload adds the tag and, in non-debug
    // builds, strips api_key.
    logMessage(tag, value);
  }

  public static void logError(String message) {
    // Wrapping the text in a Throwable makes Crashlytics store it as a non-fatal exception with
    // the stack of this call, rather than as a log line.
    logThrowable(new Throwable(message));
  }

  public static void logThrowable(Throwable t) {
    FirebaseCrashlytics.getInstance()
        .recordException(t);
    // Only debug builds print the trace; other builds only record it.
    if (Prefs.debugBuild) {
      t.printStackTrace();
    }
  }

  /**
   * Convert int[] to byte[], 4 big-endian bytes per int.
   */
  @Nullable
  public static byte[] intArrayToBytes(int[] intArray) {
    // Four bytes per int, since length << 2 multiplies by 4. Example: 258 becomes 00 00 01 02, and
    // -1 becomes FF FF FF FF.
    byte[] bytes = new byte[intArray.length << 2];
    int index = 0;

    for (int value : intArray) {
      bytes[index++] = (byte) (value >>> 24 & 0xFF);
      bytes[index++] = (byte) (value >>> 16 & 0xFF);
      bytes[index++] = (byte) (value >>> 8 & 0xFF);
      bytes[index++] = (byte) (value & 0xFF);
    }

    return bytes;
  }

  @Nullable
  public static byte[] intListToBytes(List<Integer> intList) {
    if (intList == null) {
      return null;
    }
    int[] intArray = new int[intList.size()];
    for (int i = 0; i < intArray.length; i++) {
      // Each element is unboxed, and the list order becomes the byte order.
      intArray[i] = intList.get(i);
    }
    return intArrayToBytes(intArray);
  }

  /**
   * Convert byte[] to int[] for each 4 bytes.
   */
  @NonNull
  public static int[] bytesToIntArray(byte[] bytes) {
    if (bytes == null) {
      return new int[0];
    }
    // Integer division drops a trailing partial group, so 7 bytes give one int and the last 3
    // bytes are ignored.
    int count = bytes.length / 4;
    int[] intArray = new int[count];
    for (int i = 0; i < intArray.length; i++) {
      // The inverse of intArrayToBytes: bytes 00 00 01 02 give 258. The top byte needs no mask,
      // because shifting it left by 24 pushes its sign-extended bits out of the int.
      intArray[i] = bytes[i * 4 + 3] & 0xFF |
          (bytes[i * 4 + 2] & 0xFF) << 8 |
          (bytes[i * 4 + 1] & 0xFF) << 16 |
          bytes[i * 4] << 24;
    }
    return intArray;
  }

  /**
   * Convert byte[] to float[].
   */
  @NonNull
  public static float[] bytesToFloatArray(byte[] bytes) {
    if (bytes == null) {
      return new float[0];
    }

    // Each int's bits are reinterpreted as an IEEE 754 float, not converted: 3F 80 00 00 gives
    // 1.0f.
    int[] intArray = bytesToIntArray(bytes);
    float[] res = new float[intArray.length];
    for (int i = 0; i < res.length; i++) {
      res[i] = Float.intBitsToFloat(intArray[i]);
    }

    return res;
  }

  /** The column's value, or null when the row holds NULL there. */
  public static Long getNullableLong(Cursor cursor, String columnName) {
    // Throws if the column is missing, like the helper it calls.
    return getCursorLong(cursor, columnName);
  }

  /** The column's value, or null when the row holds NULL there. */
  public static Integer getNullableInt(Cursor cursor, String columnName) {
    return getCursorInteger(cursor, columnName);
  }

  /** True when the column holds 1. */
  public static boolean getBoolean(Cursor cursor, String columnName) {
    return getCursorBoolean(cursor, columnName);
  }

  /**
   * An int-array column: a blob of 4-byte ints (as intListToBytes writes it), or a comma separated
   * text (as the schema upgrades fill it); empty when NULL.
   */
  public static int[] getIntArray(Cursor cursor, String columnName) {
    int index = cursor.getColumnIndexOrThrow(columnName);
    if (cursor.isNull(index)) {
      return new int[0];
    }
    // Blob cells take the binary path. Any other non-NULL type, text or integer, is read as a
    // string and parsed as a comma list, where one bad part empties the result.
    if (cursor.getType(index) == Cursor.FIELD_TYPE_BLOB) {
      return bytesToIntArray(cursor.getBlob(index));
    }
    return getCursorIntArray(cursor, columnName);
  }

  /** Same as {@link #bytesToFloatArray(byte[])}. */
  public static float[] toFloatArray(byte[] bytes) {
    // A null input gives an empty array here as well.
    return bytesToFloatArray(bytes);
  }

  /** Same as {@link #bytesToIntArray(byte[])}. */
  public static int[] toIntArray(byte[] bytes) {
    return bytesToIntArray(bytes);
  }

  /** Same as {@link #intArrayToBytes(int[])}. */
  public static byte[] toByteArray(int[] intArray) {
    return intArrayToBytes(intArray);
  }
}
