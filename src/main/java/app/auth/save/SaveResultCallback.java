package app.auth.save;

import android.app.Activity;

import com.google.android.gms.common.api.Status;

import app.util.CommonUtils;

import u0.g.a.e.f.l.g;
import u0.g.a.e.f.l.i;

/**
 * Whether the save succeeds or fails, the pending credential is cleared so it is not saved twice.
 */
public final class SaveResultCallback extends g {
  public final SmartLockPresenter owner;

  /**
   * The activity and request code are handed to the base class unchanged.
   */
  public SaveResultCallback(SmartLockPresenter owner, Activity activity, int requestCode) {
    super(activity, requestCode);
    this.owner = owner;
  }

  @Override
  public void c(i status) {
    CommonUtils.logDebug("save:SUCCESS:" + status);
    owner.pendingCredential = null;
  }

  @Override
  public void d(Status status) {
    CommonUtils.logDebug("save:FAILURE:" + status);
    owner.pendingCredential = null;
  }
}
