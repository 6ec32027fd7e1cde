package app.fit.sync;

import android.content.SharedPreferences;

import app.dialog.DialogFactory;
import app.settings.Prefs;
import app.sync.SyncBus;
import app.util.CommonUtils;
import googlefit.GoogleFitSettings;
import rx.Observable;

/**
 * Connects the app to Google Fit and disconnects it: the connection switch of the settings follows
 * whether the Google Fit client could be reached.
 */
public class GoogleFitInteractor {

  /** Request code of the Google Fit sign-in screen. */
  public static final int REQUEST_OAUTH = 1001;

  /** Told how a connect attempt from the connection overview ended. */
  public interface GoogleFitListener {
    void onResume();

    void onError();
  }

  /** Told when the connection comes up or goes away. */
  public interface Callbacks {
    void onConnected();

    void onDisconnected();
  }

  public GoogleFitSettings googleFit;
  public ContextHolder contextHolder;
  public DialogFactory dialogFactory;
  public SyncBus syncRepository;
  public Prefs timeRepository;
  public SharedPreferences fitPreferences;
  public GoogleFitListener pendingListener;
  /** What the intake's Google Fit step hands over: the user settings sync, the network state, the permissions, the sync times. */
  public app.usersettings.sync.UserSettingsSyncTask userSettings;
  public app.android.common.structure.data.network.EventRequester eventRequester;
  public app.permission.PermissionChecker permissionChecker;
  public app.settings.Prefs eventTimes;

  /** The Google Fit client, under the name the intake's Google Fit step sets it by. */
  public ContextHolder getGoogleFitClient() {
    return contextHolder;
  }

  public void setGoogleFitClient(ContextHolder client) {
    contextHolder = client;
  }

  /** Connects and tells the callbacks: onConnected when connected, onDisconnected when not. */
  public void connect(Callbacks callbacks) {
    if (contextHolder != null && contextHolder.connect()) {
      googleFit.enableConnection();
      callbacks.onConnected();
    } else {
      googleFit.disableConnection();
      callbacks.onDisconnected();
    }
  }

  /** The result of the Google Fit sign-in screen (as onActivityResult). */
  public void handleActivityResult(int requestCode, int resultCode) {
    onActivityResult(requestCode, resultCode);
  }

  /** Connects and tells the listener: onResume when connected, onError when not. */
  public void connect(GoogleFitListener listener) {
    pendingListener = listener;
    if (contextHolder != null && contextHolder.connect()) {
      googleFit.enableConnection();
      listener.onResume();
    } else {
      googleFit.disableConnection();
      listener.onError();
    }
  }

  /** Connects and emits whether the connection is on afterwards. */
  public Observable<Boolean> connect() {
    return Observable.fromCallable(() -> {
      boolean connected = contextHolder != null && contextHolder.connect();
      if (connected) {
        googleFit.enableConnection();
      } else {
        googleFit.disableConnection();
      }
      return connected;
    });
  }

  public void disconnect() {
    if (contextHolder != null) {
      contextHolder.disconnect();
    }
    googleFit.disableConnection();
  }

  /** The result of the Google Fit sign-in screen: a granted sign-in connects again. */
  public void onActivityResult(int requestCode, int resultCode) {
    if (requestCode != REQUEST_OAUTH) {
      return;
    }
    CommonUtils.logDebug("Google Fit : sign-in result " + resultCode);
    if (resultCode == android.app.Activity.RESULT_OK && pendingListener != null) {
      connect(pendingListener);
    }
  }
}
