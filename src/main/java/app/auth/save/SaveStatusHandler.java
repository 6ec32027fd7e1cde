package app.auth.save;

import com.google.android.gms.common.api.Status;

import u0.g.a.e.f.l.i;
import u0.g.a.e.f.l.j;

/**
 * Saves the credential through the owner only when the returned status reports success.
 */
public final class SaveStatusHandler<R extends i> implements j {
  public final String key;
  public final String value;
  public final SmartLockPresenter owner;

  public SaveStatusHandler(SmartLockPresenter owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public void a(i it) {
    // The result is always treated as a Status; any other result type fails with a
    // ClassCastException.
    Status status = (Status) it;
    if (status.Q()) {
      owner.saveCredential(key, value);
    }
  }
}
