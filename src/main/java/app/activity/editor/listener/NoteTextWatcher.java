/*
 * Text watcher for the editor's note field that keeps the scroll position, the shown length and
 * the editable activity data in step with typing. The note view's tag holds the line count from
 * the last change, and a change in that count triggers a scroll. The text then goes into the
 * personal note or the note, depending on the activity definition.
 */
package app.activity.editor.listener;

import android.text.Editable;
import android.text.TextWatcher;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import app.activity.definition.ActivityDefinition;
import app.activity.training.TrainingActivity;
import app.res.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoteTextWatcher implements TextWatcher {

    public final ActivityEditorActivity activity;

    public NoteTextWatcher(ActivityEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            Object tag = activity._$_findCachedViewById(ViewIds.note_text).getTag();
            Integer intTag = tag instanceof Integer ? (Integer) tag : null;
            // A missing or non-Integer tag counts as 0 lines. Since lines() returns at least one
            // entry, even for "", the first edit always scrolls.
            int oldLength = intTag != null ? intTag.intValue() : 0;
            // For example, "a\nb" counts as 2 lines.
            int newLength = StringsKt.lines(editable).size();

            if (oldLength != newLength) {
                activity.scrollToPosition(activity.getNoteState().notePosition);
            }

            // The count is stored after the comparison, so the next edit compares against this
            // one.
            activity._$_findCachedViewById(ViewIds.note_text).setTag(newLength);
            activity.updateNoteLength(editable.length());

            ActivityEditorPresenter presenter = activity.getPresenter();
            String note = editable.toString();
            TrainingActivity activityData = presenter.activityEditableData;
            if (activityData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
            ActivityDefinition definition = activityData.definition;
            // usesPersonalNote takes priority when both flags are set. When neither flag is set,
            // the text is not stored.
            if (definition.usesPersonalNote) {
                activityData.personalNote = note;
            } else if (definition.usesNote) {
                activityData.note = note;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
