/*
 * Handles the outcome of a credential save. Success and unresolvable failure each log the status
 * and clear the owner's pending credential, so neither path leaves it set.
 */
package app.auth.save;

import android.app.Activity;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.util.CommonUtils;

public final class SaveResultCallback extends ResolvingResultCallbacks<Result> {
  public final SmartLockPresenter owner;

  public SaveResultCallback(SmartLockPresenter owner, Activity activity, int requestCode) {
    // The base class uses this activity and request code to start resolution for a resolvable
    // failure, so that case reports back through the activity rather than through these methods.
    super(activity, requestCode);
    this.owner = owner;
  }

  @Override
  public void onSuccess(Result status) {
    CommonUtils.logDebug("save:SUCCESS:" + status);
    owner.pendingCredential = null;
  }

  @Override
  public void onUnresolvableFailure(Status status) {
    CommonUtils.logDebug("save:FAILURE:" + status);
    owner.pendingCredential = null;
  }
}
