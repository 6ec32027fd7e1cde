package app.settings.devices;

import app.model.ObservableLoader;

import rx.subjects.PublishSubject;

/**
 * Lazily created process-wide registry. getInstance has no synchronization, so concurrent first
 * calls can create two instances.
 */
public class SettingsRegistry extends ObservableLoader {
  public static SettingsRegistry instance = null;
  /**
   * Static, so it is shared no matter which instance is used.
   */
  public static final PublishSubject<Void> subject = PublishSubject.create();

  /** Emits when device or connection settings changed; the same subject as {@link #subject}. */
  public static final PublishSubject<Void> UPDATE_EVENT = subject;

  public static SettingsRegistry getInstance() {
    if (instance == null) {
      instance = new SettingsRegistry();
    }

    return instance;
  }
}
