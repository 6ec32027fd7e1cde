// A card of the home screen's tabs (the explore cards): the content widget's title, top action and
// content frame, with the card's own steps: inject its presenter, build its content, say whether it
// shows, and load its data each time it resumes.
package velrato.android.common.structure.presentation.widget.card;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.widget.ContentWidget;

public abstract class CardWidget extends ContentWidget {

    public CardWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Builds the card's presenter and what it needs; runs before {@link #onViewCreated()}. */
    public abstract void inject();

    /** Builds the card's content once its frame exists. */
    public abstract void onViewCreated();

    /** Loads the card's data; runs on each resume while the card shows. */
    public abstract void loadDataOnResume();

    public abstract boolean shouldShowWidget();

    @Override
    public final void initViews() {
        inject();
        onViewCreated();
    }

    @Override
    public final boolean isWidgetEnabled() {
        return shouldShowWidget();
    }

    @Override
    public void refreshContent() {
        loadDataOnResume();
    }

    /** The screen resumed: the card shows (when it should) and loads its data. */
    public void resume() {
        showWidgetRoot();
    }
}
