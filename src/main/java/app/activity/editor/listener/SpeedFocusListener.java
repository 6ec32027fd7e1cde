/*
 * When the cardio editor's speed input loses focus, parses its text as a float and passes the
 * number to the view's listener.
 */
package app.activity.editor.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.res.ids.ViewIds;

public final class SpeedFocusListener implements View.OnFocusChangeListener {

    public final CardioEditorView view;

    public SpeedFocusListener(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        // Only losing focus commits a value; gaining focus is ignored.
        if (!hasFocus) {
            try {
                // Text such as "" or "abc" throws NumberFormatException, so no speed change is
                // reported.
                float speed = Float.parseFloat(String.valueOf(
                        ((AppCompatEditText) view.getCachedView(ViewIds.speed_input_text)).getText())
                );
                CardioEditorView.getListener(view).onSpeedChanged(speed);
            } catch (NumberFormatException e) {
                // Keep speed as-is.
            }
        }
    }
}
