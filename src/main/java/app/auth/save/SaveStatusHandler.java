/*
 * A result callback that passes its stored key and value to the owner's saveCredential once the
 * status reports success. On failure it does nothing.
 */
package app.auth.save;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class SaveStatusHandler<R extends Result> implements ResultCallback<Result> {
  public final String key;
  public final String value;
  public final SmartLockPresenter owner;

  public SaveStatusHandler(SmartLockPresenter owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public void onResult(Result it) {
    // The cast is unchecked, so a result that is not a Status throws ClassCastException.
    Status status = (Status) it;
    if (status.isSuccess()) {
      owner.saveCredential(key, value);
    }
  }
}
