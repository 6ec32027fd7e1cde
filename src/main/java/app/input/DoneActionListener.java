/*
 * Forwards the keyboard's Done action from an InputTypedEditText to that field's listener.
 */
package app.input;

import android.view.KeyEvent;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;

public final class DoneActionListener implements TextView.OnEditorActionListener {

    public final InputTypedEditText editText;

    public DoneActionListener(InputTypedEditText ite) {
        super();
        this.editText = ite;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        InputTypedEditText.Listener listener = this.editText.listener;
        // actionId 6 is EditorInfo.IME_ACTION_DONE. The listener is read on every event, so one
        // set later still gets called.
        if (listener != null && actionId == 6) {
            listener.onDone();
        }

        // False reports the action as unhandled, so the framework's default handling still runs.
        return false;
    }
}
