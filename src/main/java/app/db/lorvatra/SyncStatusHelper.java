package app.db.lorvatra;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.settings.App;
import app.sync.ActivityCountType;
import app.units.Timestamp;

/**
 * Keeps the sync state of each sync type in the app's sync preferences ("VelratoApp.LastSync"):
 * under the type's key the time of its last finished sync in milliseconds, under key
 * ".sync_count" how many syncs finished since the last reset. A type never synced (or reset) reads
 * as time 0 and count 0, which makes the next sync fetch everything again.
 * Also makes the cipher that the settings use for their encrypted values.
 */
public final class SyncStatusHelper {

    private SyncStatusHelper() {
    }

    /**
     * The sync state of one type as stored when it was read.
     */
    public static final class SyncStatus {
        public final ActivityCountType syncType;
        public final long syncTimestamp;
        public final long syncBlockCount;

        public SyncStatus(ActivityCountType syncType, long syncTimestamp, long syncBlockCount) {
            this.syncType = syncType;
            this.syncTimestamp = syncTimestamp;
            this.syncBlockCount = syncBlockCount;
        }

        /**
         * Time of the last finished sync, in milliseconds; 0 when never synced.
         */
        public long getSyncTimestamp() {
            return syncTimestamp;
        }

        /**
         * Number of syncs finished since the last reset; 0 means the next sync starts over.
         */
        public long getSyncBlockCount() {
            return syncBlockCount;
        }
    }

    /**
     * AES cipher for the settings' encrypted values. The AES-128 key is the first 16 bytes of the
     * SHA-256 digest of the encryption key (the legacy SHA1PRNG-derived key is only read by Prefs'
     * fallback).
     */
    public static Cipher getCipher(String encryptionKey, int mode) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(encryptionKey.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }

    private static SharedPreferences syncPreferences() {
        return App.instance.getSharedPreferences("VelratoApp.LastSync", 0);
    }

    private static String countKey(ActivityCountType syncType) {
        return syncType.getKey() + ".sync_count";
    }

    private static long lastSyncMillis(ActivityCountType syncType) {
        return syncPreferences().getLong(syncType.getKey(), 0L);
    }

    public static SyncStatus findByType(ActivityCountType syncType) {
        return new SyncStatus(syncType, lastSyncMillis(syncType), syncPreferences().getLong(countKey(syncType), 0L));
    }

    public static SyncStatus getSyncStatus(ActivityCountType syncType) {
        return findByType(syncType);
    }

    public static Date getLastSync(ActivityCountType syncType) {
        return new Date(lastSyncMillis(syncType));
    }

    public static Timestamp getLastSyncTimestamp(ActivityCountType syncType) {
        return Timestamp.fromMillis(lastSyncMillis(syncType));
    }

    /**
     * Records a finished sync of the type at the given time.
     */
    public static void saveLastSyncTimestamp(ActivityCountType syncType, Timestamp timestamp) {
        SharedPreferences preferences = syncPreferences();
        long count = preferences.getLong(countKey(syncType), 0L);
        preferences.edit()
                .putLong(syncType.getKey(), timestamp.getMillis())
                .putLong(countKey(syncType), count + 1)
                .commit();
    }

    public static void saveSyncTimestamp(ActivityCountType syncType, Timestamp timestamp) {
        saveLastSyncTimestamp(syncType, timestamp);
    }

    /**
     * Records a finished sync of the type now.
     */
    public static void saveLastSync(ActivityCountType syncType) {
        saveLastSyncTimestamp(syncType, Timestamp.fromMillis(System.currentTimeMillis()));
    }

    /**
     * Sets the time the next sync of the type starts from, leaving its count as it is.
     */
    public static void setLastSync(ActivityCountType syncType, Timestamp timestamp) {
        App.instance.putSyncLong(syncType.getKey(), timestamp.getMillis());
    }

    /**
     * Forgets the type's sync state, so its next sync fetches everything again.
     */
    public static void resetLastSync(ActivityCountType syncType) {
        App.instance.resetSyncCounter(syncType.getKey());
    }

    public static void reset(ActivityCountType syncType) {
        resetLastSync(syncType);
    }

    public static void resetSync(ActivityCountType syncType) {
        resetLastSync(syncType);
    }

    public static void resetSyncTimestamp(ActivityCountType syncType) {
        resetLastSync(syncType);
    }
}
