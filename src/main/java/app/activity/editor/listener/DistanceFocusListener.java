/*
 * When the cardio editor's distance input loses focus, parses its text as a float and passes the
 * number to the view's listener.
 */
package app.activity.editor.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import app.res.ids.ViewIds;

public final class DistanceFocusListener implements View.OnFocusChangeListener {

    public final CardioEditorView view;

    public DistanceFocusListener(CardioEditorView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        // Only losing focus commits a value; gaining focus is ignored.
        if (!hasFocus) {
            try {
                // Float.parseFloat accepts "5.2" but throws on "" or "5,2", and in that case no
                // change is reported.
                float distance = Float.parseFloat(String.valueOf(
                        ((AppCompatEditText) view.getCachedView(ViewIds.distance_input_text)).getText())
                );
                CardioEditorView.getListener(view).onDistanceChanged(distance);
            } catch (NumberFormatException e) {
                // Keep distance as-is.
            }
        }
    }
}
