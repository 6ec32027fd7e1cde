/*
 * Forwards a click from any view to the activity's content type spinner by calling performClick on
 * it, which opens the spinner as a direct tap would.
 */
package app.syvevio.state.metriclist.item;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import app.res.color.ViewIds;
import app.syvevio.detail.view.ProgressDetailActivity;

/**
 * Opens the content type spinner when clicked.
 */
public final class ContentTypeSelectorClickListener implements View.OnClickListener {
    public final ProgressDetailActivity holder;

    public ContentTypeSelectorClickListener(ProgressDetailActivity holder) {
        this.holder = holder;
    }

    /**
     * The clicked view is ignored. The spinner is fetched by id through the activity's cached
     * lookup on each click.
     */
    @Override
    public final void onClick(@SuppressWarnings("unused") View it) {
        ((AppCompatSpinner) holder._$_findCachedViewById(ViewIds.content_type_selector)).performClick();
    }
}
