/*
 * Focus listener for the duration fields of a CardioEditorView: branch 0 handles hours, 1 minutes
 * and 2 seconds. It acts only when its field loses focus. It parses the field's text into the
 * matching duration value and then calls CardioEditorView.onDurationChanged. Text that is not an
 * int sets that value to 0 and writes "0" back into the field, and onDurationChanged is then not
 * called.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFieldFocusListener implements View.OnFocusChangeListener {
    public final int branch;
    public final Object owner;

    public TimeFieldFocusListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // In every branch, gaining focus returns at once; only losing focus commits the typed
        // value.
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                } else if (!hasFocus) {
                    try {
                        CardioEditorView cardioEditorView = (CardioEditorView) owner;
                        CardioEditorView cardioEditorView2 = (CardioEditorView) owner;
                        // If getText returned null, String.valueOf would give "null", which fails
                        // to parse and takes the reset path.
                        AppCompatEditText appCompatEditText = (AppCompatEditText) cardioEditorView2.getCachedView(ViewIds.seconds_text);
                        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "seconds_text");
                        // Integer.parseInt sets the outcome. "12" stores 12 and "-3" stores -3.
                        // "", "1.5" and "3000000000" (beyond the int range) all throw
                        // NumberFormatException, so the catch stores 0.
                        cardioEditorView.durationSeconds = Integer.parseInt(String.valueOf(appCompatEditText.getText()));
                        // Called only after a successful parse, once the new value is stored on
                        // the editor.
                        CardioEditorView.onDurationChanged((CardioEditorView) owner);
                    } catch (NumberFormatException e) {
                        ((CardioEditorView) owner).durationSeconds = 0;
                        ((AppCompatEditText) ((CardioEditorView) owner).getCachedView(ViewIds.seconds_text)).setText(String.valueOf(((CardioEditorView) owner).durationSeconds));
                    }
                } else {
                    return;
                }
            } else if (!hasFocus) {
                try {
                    CardioEditorView cardioEditorView3 = (CardioEditorView) owner;
                    CardioEditorView cardioEditorView4 = (CardioEditorView) owner;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) cardioEditorView4.getCachedView(ViewIds.minutes_text);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "minutes_text");
                    // The same parse rules apply to minutes; no upper limit is enforced here, so
                    // "90" is stored as 90.
                    cardioEditorView3.durationMinutes = Integer.parseInt(String.valueOf(appCompatEditText2.getText()));
                    CardioEditorView.onDurationChanged((CardioEditorView) owner);
                } catch (NumberFormatException e2) {
                    ((CardioEditorView) owner).durationMinutes = 0;
                    ((AppCompatEditText) ((CardioEditorView) owner).getCachedView(ViewIds.minutes_text)).setText(String.valueOf(((CardioEditorView) owner).durationMinutes));
                }
            } else {
                return;
            }
        } else if (!hasFocus) {
            try {
                CardioEditorView cardioEditorView5 = (CardioEditorView) owner;
                CardioEditorView cardioEditorView6 = (CardioEditorView) owner;
                AppCompatEditText appCompatEditText3 = (AppCompatEditText) cardioEditorView6.getCachedView(ViewIds.hours_text);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "hours_text");
                // The same parse rules apply to hours.
                cardioEditorView5.durationHours = Integer.parseInt(String.valueOf(appCompatEditText3.getText()));
                CardioEditorView.onDurationChanged((CardioEditorView) owner);
            } catch (NumberFormatException e3) {
                ((CardioEditorView) owner).durationHours = 0;
                ((AppCompatEditText) ((CardioEditorView) owner).getCachedView(ViewIds.hours_text)).setText(String.valueOf(((CardioEditorView) owner).durationHours));
            }
        } else {
            return;
        }
    }
}
