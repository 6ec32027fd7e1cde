/*
 * An editor-action listener that reacts to one configured IME action id by calling the subclass's
 * onImeAction and consuming the event. Any other id is left to the TextView's default handling.
 */
package app.ui.editor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class EditorActionHandler implements TextView.OnEditorActionListener {
  public ImeAction imeAction;

  /**
   * {@inheritDoc}
   * Only compares actionId with the configured IME action.
   * {@link TextView#getImeOptions()} value will be ignored.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // An Enter key press arrives as IME_NULL, which equals none of the four actions, so it is not
    // handled here.
    if (actionId == imeAction.getId()) {
      onImeAction();
      // Returning true consumes the action, so the default behaviour for that action does not also
      // run.
      return true;
    }
    return false;
  }

  public EditorActionHandler(ImeAction imeAction) {
    this.imeAction = imeAction;
  }

  public abstract void onImeAction();

  public enum ImeAction {
    GO(EditorInfo.IME_ACTION_GO), DONE(EditorInfo.IME_ACTION_DONE),
    SEARCH(EditorInfo.IME_ACTION_SEARCH), NEXT(EditorInfo.IME_ACTION_NEXT);

    public int mId;

    ImeAction(int id) {
      mId = id;
    }

    public int getId() {
      return mId;
    }
  }
}
