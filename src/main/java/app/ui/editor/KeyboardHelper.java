/*
 * Hides or shows the soft keyboard through the injected InputMethodManager.
 */
package app.ui.editor;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

public class KeyboardHelper {

  @Inject public InputMethodManager inputMethodManager;

  public void hideKeyboard(IBinder windowToken) {
    // Flag 0 hides the keyboard however it was shown.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
  }

  public void showKeyboard(final View view) {
    // Posting delays focus and showSoftInput until the view's message queue runs, when a new view
    // is more likely to be attached and able to take focus.
    view.post(new Runnable() {
      @Override public void run() {
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
      }
    });
  }
}
