/*
 * Relays slider events from the strength editor to the view's listener. Drag start, drag end and a
 * tapped option each map to exactly one listener call.
 */
package app.activity.editor.listener;

import velrato.android.common.ui.widget.SliderView;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.StrengthEditorView;

public final class StrengthSliderListener implements SliderView.Listener {

    public final StrengthEditorView view;

    public StrengthSliderListener(StrengthEditorView view) {
        this.view = view;
    }

    @Override
    public void onDragStarted() {
        StrengthEditorView.getListener(view).onStrengthDragStarted();
    }

    @Override
    public void onDragEnded() {
        StrengthEditorView.getListener(view).onStrengthDragEnded();
    }

    @Override
    public void onOptionTapped(int option) {
        // The tapped option index is passed on unchanged.
        StrengthEditorView.getListener(view).onStrengthTapped(option);
    }
}
