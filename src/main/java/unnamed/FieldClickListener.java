// A tap on one of the cardio editor's input fields: the field gets the focus and its text is selected (the rest field is opened by the editor's listener).
package unnamed;

import android.view.View;

import app.activity.editor.listener.CaloriesSelectRunnable;
import app.activity.editor.listener.DistanceSelectRunnable;
import app.activity.editor.listener.HoursSelectRunnable;
import app.activity.editor.listener.MinutesSelectRunnable;
import app.activity.editor.listener.SecondsSelectRunnable;
import app.activity.editor.listener.SpeedSelectRunnable;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView;

public final class FieldClickListener implements View.OnClickListener {

    /** 0 hours, 1 minutes, 2 seconds, 3 distance, 4 speed, 5 calories, 6 rest. */
    public final int field;
    public final CardioEditorView view;

    public FieldClickListener(int field, CardioEditorView view) {
        this.field = field;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        switch (field) {
            case 0:
                view.post(new HoursSelectRunnable(view));
                break;
            case 1:
                view.post(new MinutesSelectRunnable(view));
                break;
            case 2:
                view.post(new SecondsSelectRunnable(view));
                break;
            case 3:
                view.post(new DistanceSelectRunnable(view));
                break;
            case 4:
                view.post(new SpeedSelectRunnable(view));
                break;
            case 5:
                view.post(new CaloriesSelectRunnable(view));
                break;
            default:
                break;
        }
        CardioEditorView.Listener listener = CardioEditorView.getListener(view);
        if (listener != null) {
            listener.onFieldClicked(field);
        }
    }
}
