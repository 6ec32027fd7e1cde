package app.ui.choice;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.dialog.selection.SelectionDialog;

/**
 * Dialog for performing a selection.
 * Internally based on the {@link SelectionDialog}
 *
 * @see #ChoiceDialog(Context, String, List, SelectionDialog.Listener, int)
 */
public final class ChoiceDialog extends SelectionDialog {
  public final List<String> options;
  public final String title;
  public final int selection;
  public final SelectionDialog.Listener listener;

  /**
   * Creates the {@link ChoiceDialog} and internally creates the {@link SelectionDialog}.
   * The dialog should be shown by caller in his implementation.
   *
   * @param context is required to set up the context for the new dialog.
   * @param title is required to set up the title in the dialog.
   * @param options is required to set up the options to select in the dialog.
   * @param listener is required to set up the listener.
   * @param selection is required to select by default the provided selection.
   */
  public ChoiceDialog(@NonNull Context context, @NonNull String title,
                      @NonNull List<String> options, @NonNull SelectionDialog.Listener listener, int selection) {
    // The super constructor runs before any field here is assigned, so nothing it calls may rely
    // on these values yet.
    super(context);
    this.title = title;
    this.options = options;
    this.listener = listener;
    this.selection = selection;

    // The base dialog reads its own fields, not the public ones above, so both copies must be set.
    dialogListener = listener;
    dialogTitle = title;
    dialogOptions = options;
  }

  /**
   * The default option can only be selected once the dialog is showing, so it is applied here
   * rather than in the constructor.
   */
  @Override public void onShow() {
    super.onShow();
    selectOption(selection);
  }

  /** Told the index of the option the user picked. */
  public interface OnChoiceListener extends SelectionDialog.Listener {
  }
}
