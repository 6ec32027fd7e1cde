/*
 * Click handler in the activity editor that selects the note field and focuses the note text.
 * During note editing it scrolls to the stored note position; otherwise it opens the soft keyboard
 * for the note.
 */
package app.activity.editor.listener;

import android.view.View;
import android.widget.EditText;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;
import app.res.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument Kotlin function from View to Unit, built on Lambda with arity 1.
 */
public final class NoteFocusClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final ActivityEditorActivity activity;

    public NoteFocusClickHandler(ActivityEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View it) {
        // A null view argument throws before any state changes.
        Intrinsics.checkParameterIsNotNull(it, "it");

        activity.selectedField = ActivityField.NOTE;

        // Both branches request focus first; the only difference is whether they scroll or show
        // the keyboard.
        if (activity.getNoteState().isNoteEditing) {
            activity._$_findCachedViewById(ViewIds.note_text).requestFocus();
            activity.scrollToPosition(activity.getNoteState().notePosition);
        } else {
            activity._$_findCachedViewById(ViewIds.note_text).requestFocus();
            activity.softKeyboardController.showKeyboard(
                    (EditText) activity._$_findCachedViewById(ViewIds.note_text)
            );
        }
        return Unit.INSTANCE;
    }
}
