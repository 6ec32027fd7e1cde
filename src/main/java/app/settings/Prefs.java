/*
 * Wraps one SharedPreferences file with typed accessors for profile, unit, metric and developer
 * settings. Email and password pass through putEncrypted and getDecrypted, which store the cipher
 * output from SyncStatusHelper.getCipher as hex text. When decryption fails, getDecrypted tries a
 * legacy key and rewrites the value in the current form. getBoolean, getInt, getLong, getAuthType
 * and isAuthenticated write a value when the key is absent, so reading can change the file.
 * getBirthdate and getSelectedMetrics go through App.settings, so they assume App.onCreate has set
 * it to this object.
 */
package app.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.HexUtil;
import app.db.lorvatra.SyncStatusHelper;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

/**
 * Provides an object containing the settings.
 */
public class Prefs {
  /**
   * True when profile.lastupdate is less than 30 days (2,592,000,000 ms) before now. With nothing
   * stored the subtraction starts from 0, so the result is false.
   */
  public final boolean isUpdateRecent() {
    return (System.currentTimeMillis() - preferences.getLong("profile.lastupdate", 0L)) < 30L * 24L * 60L * 60L * 1000L;
  }

  public void setPassword(String value) {
    // Also stamps credentials.timestamp, as setEmail does. There is no empty check here: with a
    // null value the encryption step throws, the exception is logged, and null is passed on to
    // putStringPreference.
    putEncrypted("profile.password", value);
    preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
  }

  public String getPassword() {
    return getDecrypted("profile.password");
  }

  /**
   * Returns the value of the preferences with the given key, decrypted.
   *
   * @param key the key corresponding to the preference value
   * @return the preference value, decrypted
   */
  public String getDecrypted(String key) {
    // A missing key returns null. A null encryptionKey returns the stored text unchanged, which
    // matches putEncrypted storing plain text in that case.
    String prefString = preferences.getString(key, null);
    if (prefString != null && this.encryptionKey != null) {
      try {
        byte[] value = HexUtil.hexToBytes(prefString);
        Cipher cipher = SyncStatusHelper.getCipher(this.encryptionKey, Cipher.DECRYPT_MODE);
        value = cipher.doFinal(value);
        // Uses the platform default charset, as getBytes does in putEncrypted, so the round trip
        // relies on both sides sharing that default.
        prefString = new String(value);
      } catch (Exception ex) {
        CommonUtils.logMessage("Value", prefString);
        CommonUtils.logThrowable(ex);

        // Falls back to the legacy key derived from a seeded SHA1PRNG and re-encrypts the value.
        try {
          byte[] string = HexUtil.hexToBytes(prefString);
          byte[] oldKey = this.encryptionKey.getBytes();
          KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
          SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
          secureRandom.setSeed(oldKey);
          keyGenerator.init(128, secureRandom);

          byte[] keyData = keyGenerator.generateKey().getEncoded();

          SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES");
          Cipher cipher = Cipher.getInstance("AES");
          cipher.init(Cipher.DECRYPT_MODE, secretKey);

          byte[] value = cipher.doFinal(string);
          String decrypted = new String(value);

          // Rewrites the value with the current cipher so that the next read succeeds on the first
          // path.
          putEncrypted(key, decrypted);
          prefString = decrypted;
        } catch (Exception e) {
          CommonUtils.logThrowable(e);
        }
      }
    }

    // If both decryption paths fail, the stored text itself is returned. That is the hex
    // ciphertext, or the plain text when putEncrypted could not encrypt.
    return prefString;
  }

  /**
   * Stores the value with the given key, encrypted.
   *
   * @param key   the key corresponding to the preference value
   * @param value the preference value
   */
  public void putEncrypted(String key, String value) {
    try {
      // When encryptionKey is null, or when encryption throws (the exception is logged), the value
      // is stored as plain text.
      if (this.encryptionKey != null) {
        Cipher cipher = SyncStatusHelper.getCipher(this.encryptionKey, Cipher.ENCRYPT_MODE);
        byte[] encrypted = cipher.doFinal(value.getBytes());
        value = HexUtil.bytesToHex(encrypted);
      }
    } catch (Exception ex) {
      CommonUtils.logThrowable(ex);
    }

    CommonHelpers.putStringPreference(preferences, key, value);
  }

  public boolean hasTestAccountClub() {
    // Only stored ids above zero count, so the -1 default for a missing id gives false.
    return getTestAccountClubId() > 0;
  }

  public long getTestAccountClubId() {
    return preferences.getLong("test_account_club_id", -1L);
  }

  public Calendar getBirthdate() {
    // Expects "day-month-year". For example, "15-03-1990" splits into [15, 03, 1990] and becomes
    // set(1990, 2, 15), because Calendar months start at zero. The time-of-day fields keep the
    // current time from getInstance.
    String birthdateValue = App.settings.preferences.getString("profile.birthdate", "");
    String[] parts = birthdateValue.split("-");
    Calendar birthDate = Calendar.getInstance();

    // A non-empty value needs at least two dashes and numeric parts; otherwise the parsing below
    // throws.
    if (birthdateValue.equals("")) {
      // Default value
      birthDate.set(1980, Calendar.JANUARY, 1);
    } else {
      // All data from birthdateValue available
      birthDate.set(
          Integer.parseInt(parts[2]),
          Integer.parseInt(parts[1]) - 1,
          Integer.parseInt(parts[0])
      );
    }

    return birthDate;
  }

  public void setEmail(String value) {
    // A null or empty email is ignored, so the stored email and the credentials timestamp stay as
    // they were.
    if (!TextUtils.isEmpty(value)) {
      putEncrypted("profile.email", value);
      preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
    }
  }

  public String getEmail() {
    return getDecrypted("profile.email");
  }

  public boolean hasPrimaryClub() {
    return preferences.contains("profile.primary_club");
  }

  public boolean isAuthenticated() {
    // On first use, derives and saves the auth type: "authtype.basicauth" when both email and
    // password keys exist, otherwise "authtype.none". If getAuthType has already stored
    // "authtype.none", this derivation is skipped.
    if (!preferences.contains("profile.authtype")) {
      // Derives the auth type from the stored credentials
      preferences.edit().putString("profile.authtype", preferences.contains("profile.email") && preferences.contains("profile.password") ? "authtype.basicauth" : "authtype.none").apply();
    }

    // Any stored type other than "authtype.none" counts as signed in, for example
    // "authtype.facebook".
    return !"authtype.none".equals(preferences.getString("profile.authtype", "authtype.none"));
  }

  public boolean isProUser() {
    // A pro flag with a profile update older than 30 days reads as not pro.
    return isAuthenticated() && preferences.getBoolean("profile.prouser", false) && isUpdateRecent();
  }

  public int getUserId() {
    return preferences.getInt("profile.userid", 0);
  }

  public final boolean containsId(long clubId, String preferenceName) {
    // The preference holds pipe-delimited ids such as "|12|34|". Id 3 does not match "|34|"
    // because a pipe is required on both sides.
    return (preferences.contains(preferenceName)) && (preferences.getString(preferenceName, "").contains("|" + clubId + "|"));
  }

  public LinkedHashSet<String> getSelectedMetrics() {
    // Removes old selected metrics from shared preferences
    Set<String> oldSelectedMetrics = App.settings.preferences.getStringSet("profile.selected_metrics", new LinkedHashSet<>());
    String oldSelectedMetricsString = App.settings.preferences.getString("profile.selected_metrics_array", "");
    // Migrates the old string set only while the comma string is empty or still holds the default
    // "weight,waist,fat". The set is copied before it is cleared, and clearing it stops the
    // migration from running again.
    if (!oldSelectedMetrics.isEmpty() && (oldSelectedMetricsString.isEmpty() || "weight,waist,fat".equals(oldSelectedMetricsString))) {
      LinkedHashSet<String> metricCopy = new LinkedHashSet<>(oldSelectedMetrics);
      App.settings.setSelectedMetrics(metricCopy);
      App.settings.preferences.edit().putStringSet("profile.selected_metrics", new LinkedHashSet<>()).apply();
    }
    // End Removes old selected metrics from shared preferences
    String lastUsedMetrics = preferences.getString("profile.selected_metrics_array", "");
    LinkedHashSet<String> metricList = new LinkedHashSet<>();
    // With no stored list, saves and returns weight, waist and fat in that order. Otherwise the
    // list is split on commas and the set drops repeats while keeping order, so "fat,weight,fat"
    // gives [fat, weight].
    if (lastUsedMetrics.isEmpty()) {
      // Default Values for progress bodymetrics
      metricList.add("weight");
      metricList.add("waist");
      metricList.add("fat");
      App.settings.setSelectedMetrics(metricList);
    } else {
      String[] metricArray = lastUsedMetrics.split(",");
      metricList.addAll(Arrays.asList(metricArray));
    }
    return metricList;
  }

  public boolean lengthUsesMetric() {
    return preferences.getBoolean("profile.length_uses_metric", true);
  }

  public boolean weightUsesMetric() {
    return preferences.getBoolean("profile.weight_uses_metric", true);
  }

  /** Distances are shown in metric units (the length unit setting). */
  public boolean isMetricDistance() {
    return lengthUsesMetric();
  }

  /** Weights are shown in metric units (the weight unit setting). */
  public boolean isMetricWeight() {
    return weightUsesMetric();
  }

  public void setMetricUnits(boolean isMetric) {
    // Writes both unit flags together and stamps profile.lastmodified, so the length and weight
    // settings stay equal through this path.
    preferences.edit()
        .putBoolean("profile.length_uses_metric", isMetric)
        .putBoolean("profile.weight_uses_metric", isMetric)
        .putLong("profile.lastmodified", System.currentTimeMillis())
        .apply();
  }

  public void remove(String key) {
    CommonHelpers.removePreference(preferences, key);
  }

  public void setString(String key, String value) {
    CommonHelpers.putStringPreference(this.preferences, key, value);
  }

  public String getString(String key, String def) {
    return this.preferences.getString(key, def);
  }

  public void setBoolean(String key, boolean value) {
    CommonHelpers.putBooleanPreference(preferences, key, value);
  }

  public boolean getBoolean(String key, boolean value) {
    // Saves def when the key is missing. Once a value is stored, later defaults are ignored:
    // getBoolean("x", true) stores true, and a later getBoolean("x", false) still returns true.
    // getInt and getLong behave the same way.
    if (!preferences.contains(key)) {
      CommonHelpers.putBooleanPreference(preferences, key, value);
      return value;
    } else {
      return preferences.getBoolean(key, false);
    }
  }

  public void setInt(String key, int value) {
    CommonHelpers.putIntPreference(preferences, key, value);
  }

  public int getInt(String key, int def) {
    if (!preferences.contains(key)) {
      CommonHelpers.putIntPreference(preferences, key, def);
      return def;
    } else {
      return preferences.getInt(key, 0);
    }
  }

  public long getPrimaryClub() {
    // 0 when no primary club is stored. Every club-id alias below returns this value.
    return preferences.getLong("profile.primary_club", 0L);
  }

  public String getAuthType() {
    // Saves "authtype.none" on the first read of a missing key.
    if (!preferences.contains("profile.authtype")) {
      CommonHelpers.putStringPreference(preferences, "profile.authtype", "authtype.none");
      return "authtype.none";
    } else {
      return preferences.getString("profile.authtype", "authtype.none");
    }
  }

  public void setSelectedMetrics(LinkedHashSet<String> selectedMetrics) {
    // Joins the names with bare commas, so a metric name that contains a comma reads back as two
    // names.
    String metricsString = TextUtils.join(",", selectedMetrics);
    preferences.edit()
        .putString("profile.selected_metrics_array", metricsString)
        .putLong("profile.lastmodified", System.currentTimeMillis())
        .apply();
  }

  public boolean useAcceptance() {
    // Both developer switches need the static debugBuild flag. It is false by default, so the
    // stored dev flags then read as false.
    return debugBuild && preferences.getBoolean("dev.use_acceptance", false);
  }

  public boolean useTestServer() {
    return debugBuild && preferences.getBoolean("dev.usetest", false);
  }

  public boolean isLoggedIn() {
    return isAuthenticated();
  }

  public long getPrimaryClubId() {
    return getPrimaryClub();
  }

  /**
   * The club the app currently shows: the user's primary club.
   */
  public long getCurrentClubId() {
    return getPrimaryClub();
  }

  /**
   * The club id sent with user links (the user_club parameter): the user's primary club.
   */
  public long getUserClubId() {
    return getPrimaryClub();
  }

  /**
   * The club colours apply once a primary club is stored.
   */
  public boolean isClubTheme() {
    return hasPrimaryClub();
  }

  public boolean isTestServerMode() {
    return useTestServer();
  }

  public boolean isAcceptanceMode() {
    return useAcceptance();
  }

  public boolean usesMetricSystem() {
    // Follows only the weight setting; the length setting is not consulted.
    return weightUsesMetric();
  }

  public LinkedHashSet<String> getSelectedTypes() {
    return getSelectedMetrics();
  }

  public void setSelectedProgressMetrics(Collection<String> selectedMetrics) {
    // Copying into a LinkedHashSet drops duplicate names and keeps their first order.
    setSelectedMetrics(new LinkedHashSet<>(selectedMetrics));
  }

  public void putString(String key, String value) {
    CommonHelpers.putStringPreference(preferences, key, value);
  }

  public void putLong(String key, long value) {
    CommonHelpers.putLongPreference(preferences, key, value);
  }

  public long getLong(String key, long def) {
    if (!preferences.contains(key)) {
      CommonHelpers.putLongPreference(preferences, key, def);
      return def;
    } else {
      return preferences.getLong(key, 0L);
    }
  }

  /**
   * Keeps the given SharedPreferences object; every accessor reads and writes it directly.
   */
  public Prefs(SharedPreferences preferences, String encryptionKey) {
    this.preferences = preferences;
    this.encryptionKey = encryptionKey;
  }

  public static void removePrefsWithPrefix(SharedPreferences preferences, String prefix) {
    // Takes keys from getAll, marks each matching key on one editor and writes them with apply,
    // which returns before the write finishes. An empty prefix matches every key.
    Set<String> keys = preferences.getAll().keySet();

    // Iterate over keys
    SharedPreferences.Editor editor = preferences.edit();
    for (String key : keys) {
      if (key.startsWith(prefix)) {
        // Remove the key
        editor.remove(key);
      }
    }

    editor.apply();
  }

  /**
   * Provides the stored shared preferences.
   */
  public final SharedPreferences preferences;

  /**
   * Static, so a single flag covers every Prefs instance.
   */
  public static boolean debugBuild = false;

  /**
   * Encryption key.
   */
  public final String encryptionKey;

  /** Removes every preference whose key starts with the prefix. */
  public static void removeKeysWithPrefix(SharedPreferences preferences, String prefix) {
    // Does the same as removePrefsWithPrefix but writes with commit, which returns only after the
    // removals are written.
    SharedPreferences.Editor editor = preferences.edit();
    for (String key : preferences.getAll().keySet()) {
      if (key.startsWith(prefix)) {
        editor.remove(key);
      }
    }
    editor.commit();
  }
}
