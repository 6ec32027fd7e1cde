/*
 * Base for screens that need a signed-in user. On every resume it checks the login state and the
 * account flags; if the session is gone it opens the access screen and finishes, otherwise it sets
 * up the action bar, status-bar colour and toolbar padding. onCreate takes the session
 * ObservableProvider from an activity component, and the error branches wait on that provider's
 * observable before redirecting. Permission results are relayed to a shared subject, and the
 * toolbar home button acts as back.
 */
package app.screen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;

import app.di.component.ActivityComponent;
import app.settings.App;
import app.ui.base.BaseActivity;
import app.permission.PermissionResult;
import app.permission.SubjectHolder;
import app.rx.ErrorLogger;
import app.auth.ObservableProvider;
import app.activity.strength.ComponentFactories;
import dagger.internal.Preconditions;

public abstract class BaseAccessActivity extends BaseActivity {

  /**
   * Must be assigned by the subclass before onResume reaches the layout branch, because its
   * padding is set there.
   */
  public Toolbar toolbar;

  /**
   * When true, onResume skips the action bar, status-bar colour and toolbar padding; nothing in
   * this class sets it.
   */
  public boolean statusBarHandled = false;

  public ObservableProvider appComponent;

  public final void openAccessScreen(final String loggedOutMessage) {
    TextUtils.isEmpty(loggedOutMessage);
    // The navigator opens the build's access screen (the coaching one in the coach app) and clears
    // the existing task so the user cannot navigate back to a screen that requires a session.
    ((ActivityComponent) ComponentFactories.createActivityComponent(this)).appNavigator().openAccess(loggedOutMessage, true);
    finish();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityComponent component =
        (ActivityComponent) ComponentFactories.createActivityComponent(this);

    // activityDependency() is only null-checked, not stored; a null result throws before the
    // session handler is read.
    Preconditions.checkNotNull(component.appComponent.activityDependency(), "Cannot return null from a non-@Nullable component method");

    ObservableProvider sessionHandler = component.appComponent.observableProvider();
    Preconditions.checkNotNull(sessionHandler, "Cannot return null from a non-@Nullable component method");

    appComponent = sessionHandler;

  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home or up button behaves exactly like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Each result is pushed to the shared subject from SubjectHolder so observers elsewhere can
    // react; the request code is not passed on.
    PermissionResult result = new PermissionResult(permissions, grantResults);
    SubjectHolder.Companion.getSubject().onNext(result);
  }

  @Override public void onResume() {
    super.onResume();

    // Check if we got an account error.
    boolean showAccountError = App.settings.getBoolean("acount_error", false);
    boolean userIsNotLoggedIn = !(App.settings.isLoggedIn());

    // The checks run in order: a logged-out user is redirected at once with an empty message, and
    // only a logged-in user reaches the Facebook-token and account-error checks.
    if (userIsNotLoggedIn) {
      openAccessScreen("");
    } else if (App.isFacebookAuth()
        && (AccessToken.getCurrentAccessToken() == null ? null : AccessToken.getCurrentAccessToken().getToken()) == null) {
      final String errorMsg = getString(R.string.logged_out_facebook_error_message);
      appComponent.getObservable().subscribe((user) -> {
        openAccessScreen(errorMsg);
      }, new ErrorLogger());
    } else if (showAccountError) {
      final String errorMsg = getString(R.string.logged_out_account_error_message);
      appComponent.getObservable().subscribe((user) -> {
        openAccessScreen(errorMsg);
      }, new ErrorLogger());
    } else {
      // Only the normal branch touches the toolbar, using getStatusBarHeight() as top padding so
      // its content starts below the status bar.
      if (!statusBarHandled) {
        Virtuagym.setupActionBar(getSupportActionBar(), this);
        setStatusBarColor();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
      }
    }
  }
}
