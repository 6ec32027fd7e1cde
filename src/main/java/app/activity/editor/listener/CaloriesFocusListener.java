/*
 * When the cardio editor's calories input loses focus, parses its text as an integer and reports
 * the number to the view's listener.
 */
package app.activity.editor.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.res.ids.ViewIds;

public final class CaloriesFocusListener implements View.OnFocusChangeListener {

    public final CardioEditorView view;

    public CaloriesFocusListener(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        // Gaining focus does nothing; only leaving the field commits a value.
        if (!hasFocus) {
            try {
                // Empty or non-numeric text, for example "" or "12a", throws
                // NumberFormatException, so the listener is not called.
                int calories = Integer.parseInt(String.valueOf(
                        ((AppCompatEditText) view.getCachedView(ViewIds.calories_input_text)).getText())
                );
                CardioEditorView.getListener(view).onCaloriesChanged(calories);
            } catch (NumberFormatException e) {
                // Keep calories as-is.
            }
        }
    }
}
