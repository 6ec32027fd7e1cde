package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.AccessToken;

import java.net.URLEncoder;
import java.util.Calendar;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.res.color.ColorRes;
import app.util.common.CommonHelpers;

/**
 * Provides access to global settings and common methods for dealing with some shared preferences
 * and building autologin urls.
 * <p/>
 * The actual app module has to extend this class to provide the preferences name and the encryption key.
 */
public abstract class App extends Application {
  public static void clearPrimaryClub() {
    Prefs.removePrefsWithPrefix(settings.preferences, "primary_club.");
  }

  private static String getPrimaryClubDomain() {
    if (settings.preferences.contains("primary_club.domain")) {
      // A primary club is saved.
      String primaryClubDomain = settings.preferences.getString("primary_club.domain", null);
      if (settings.useTestServer()) {
        // Inserts the test server id into the domain
        String testServerId = settings.preferences.getString("dev.test_server_id", "");
        primaryClubDomain = primaryClubDomain.replace(".test.fitclub", ".test" + testServerId + ".fitclub");
      }
      return primaryClubDomain;
    } else {
      if (settings.useTestServer()) {
        // Loads the default primary club (for test server)
        String testServerId = settings.preferences.getString("dev.test_server_id", "");
        return instance.getString(R.string.default_domain_test, testServerId);
      } else if (settings.useAcceptance()) {
        // Loads the default primary club (for the acceptance environment).
        return instance.getString(R.string.default_domain_acceptance);
      } else {
        return instance.getString(R.string.default_domain);
      }
    }
  }

  /**
   * Returns with the correct url with autologin to a club.
   * @return The absolute url
   */
  public static String buildAutologinUrl(Context context, String targetLocation) {
    if (targetLocation == null) {
      targetLocation = "";
    }

    String autologinToken = "";
    if ("authtype.basicauth".equals(settings.getAuthType())) {
      String unencodedAuthKey = settings.getEmail() + ":" + settings.getPassword();
      byte[] unencodedAuthKeyRaw = unencodedAuthKey.getBytes();
      String encodedAuthKey = Base64.encodeToString(unencodedAuthKeyRaw, Base64.NO_WRAP);
      autologinToken = CommonHelpers.newBuilderWithString("key=").append(URLEncoder.encode(encodedAuthKey)).toString();
    } else if ("authtype.facebook".equals(settings.getAuthType()) && AccessToken.getCurrentAccessToken() != null) {
      autologinToken = CommonHelpers.newBuilderWithString("fb_access_token=").append(URLEncoder.encode(AccessToken.getCurrentAccessToken().getToken())).toString();
    }

    // Adds “in_app=1” to club URLs
    if (targetLocation.contains("fitclub.example")) {
      Uri targetUri = Uri.parse(targetLocation);
      if (!TextUtils.isEmpty(targetUri.getScheme()) && targetUri.getPath() != null) {
        targetLocation = targetUri.getEncodedQuery() == null ? targetUri.getPath() : targetUri.getPath() + "?" + targetUri.getEncodedQuery();
        if (!TextUtils.isEmpty(targetLocation) && !targetLocation.contains("in_app=")) {
          targetLocation = Uri.parse(targetLocation).buildUpon().appendQueryParameter("in_app", "1").toString();
        }
      }
    }

    String primaryClubDomain = getPrimaryClubDomain();
    // Maps portal domains to the shared club domain
    String superClubUrl = "portal.";
    if (primaryClubDomain.startsWith(superClubUrl)) {
      primaryClubDomain = primaryClubDomain.replace("portal.fitclub.example", "gymchain.fitclub.example");
      primaryClubDomain = primaryClubDomain.replace("portal.gymchain.example", "gymchain.fitclub.example");
    }

    return context.getString(R.string.autologin_url, primaryClubDomain, autologinToken, URLEncoder.encode(targetLocation));
  }

  public static int getFirstDayOfWeek2() {
    return Calendar.getInstance().getFirstDayOfWeek();
  }

  public static int getFirstDayOfWeek() {
    return getFirstDayOfWeek2();
  }

  /**
   * The autologin url of the target location in the primary club (see buildAutologinUrl).
   */
  public static String buildUrl(Context context, String targetLocation) {
    return buildAutologinUrl(context, targetLocation);
  }

  public static boolean getBoolean(String key, boolean def) {
    return settings.getBoolean(key, def);
  }

  public static int getInt(String key, int def) {
    return settings.getInt(key, def);
  }

  public static int getGradientStartColor(Context context) {
    int color = settings.getInt("primary_club.gradient_start", -1);
    if (color != -1) {
      color = color & 0x00FFFFFF;
      return Color.parseColor(String.format("#%06X", color));
    } else {
      Resources resources = context.getResources();
      return resources.getColor(ColorRes.bg_action_bar);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    settings = new Prefs(getSharedPreferences(prefsName, MODE_PRIVATE), encryptionKey);
    application = this;
    context = this;
    applicationContext = this;
    prefs = settings;
    preferences = settings.preferences;
  }

  public App(String prefsName, String encryptionKey) {
    this.prefsName = prefsName;
    this.encryptionKey = encryptionKey;
  }

  public static void resetWebView(Context context, WebView webView, boolean javaScriptEnabled) {
    webView.clearCache(true);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(javaScriptEnabled);
    webSettings.setSupportMultipleWindows(false);

    // Remove the cookies as well
    CookieSyncManager.createInstance(context);
    CookieManager cookieSyncMngr = CookieManager.getInstance();
    cookieSyncMngr.removeAllCookie();
    cookieSyncMngr.setAcceptCookie(true);
  }

  public static boolean isFacebookAuth() {
    return "authtype.facebook".equals(settings.getAuthType());
  }

  public final SharedPreferences.Editor getSyncPrefsEditor() {
    return getSyncPrefs().edit();
  }

  /** The preferences file that holds the last-sync times. */
  public final SharedPreferences getSyncPrefs() {
    SharedPreferences preferences = getSharedPreferences("VelratoApp.LastSync", 0);
    return preferences;
  }

  /**
   * Removes the sync preferences whose keys start with the given prefix
   *
   * @param prefix preference prefix
   */
  public void clearSyncPrefs(String prefix) {
    SharedPreferences preferences = getSharedPreferences("VelratoApp.LastSync", 0);
    Prefs.removePrefsWithPrefix(preferences, prefix);
  }

  public void removeSyncPref(String preference) {
    getSyncPrefsEditor().remove(preference).commit();
  }

  public void putSyncLong(String preference, long value) {
    getSyncPrefsEditor().putLong(preference, value).commit();
  }

  /** The long stored under the given sync preference, or def when none is stored. */
  public long getSyncLong(String preference, long def) {
    return getSyncPrefs().getLong(preference, def);
  }

  /**
   * Resets the sync state stored under the given key (its last sync time and its sync count), so
   * the next sync of that key starts from scratch.
   */
  public void resetSyncCounter(String key) {
    getSyncPrefsEditor().remove(key).remove(key + ".sync_count").commit();
  }

  public static App instance;

  /**
   * Name of the shared preferences holding the settings
   */
  public final String prefsName;

  /**
   * Encryption key.
   */
  public final String encryptionKey;

  public static Prefs settings;

  /** The same settings as {@link #settings}. */
  public static Prefs prefs;

  /** The settings' shared preferences ({@code settings.preferences}). */
  public static SharedPreferences preferences;

  /** The running application ({@link #instance}). */
  public static App application;

  /** The application context. */
  public static Context context;

  /** The application context. */
  public static Context applicationContext;
}
