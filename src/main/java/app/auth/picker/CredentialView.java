/*
 * Receives the result of a credential lookup, either one resolved credential or notice that none
 * is available, and supplies the hosting activity.
 */
package app.auth.picker;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

public interface CredentialView {
  public void onCredentialResolved(Credential credential);
  public void onCredentialsUnavailable();
  public FragmentActivity getActivity();
}
