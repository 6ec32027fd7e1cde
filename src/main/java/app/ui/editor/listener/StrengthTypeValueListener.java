/*
 * Forwards a chosen index to the presenter's selectPosition, which selects that set or, for an
 * index past the end, appends a set and selects it.
 */
package app.ui.editor.listener;

import app.activity.strength.listener.IndexListener;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

public final class StrengthTypeValueListener implements IndexListener {
    public final StrengthActivityEditorActivity activity;

    @Override
    public final void onIndexSelected(int index) {
        this.activity.getPresenter().selectPosition(index);
    }

    public StrengthTypeValueListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
