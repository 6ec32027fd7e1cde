// The progress card: one body metric's title, last value, change since the time frame's start and
// graph, as its presenter loads them (the detail card, or the overview's card in overview mode).
package velrato.android.common.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.syvevio.detail.view.SyveVioGraphView;
import app.syvevio.dialog2.SyveVioDetailPresenter;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Every change on screen arrives through the presenter's calls to these view methods; the card
 * itself only starts a load in refresh.
 */
public class ProgressCard extends FrameLayout implements SyveVioDetailPresenter.SyveVioDetailView {

    public enum CardType {
        PROGRESS_DETAIL,
        PROGRESS_OVERVIEW
    }

    /**
     * Stays null until setPresenter, so refresh must not run before it.
     */
    private SyveVioDetailPresenter presenter;
    private final TextView title;
    private final TextView value;
    private final TextView delta;
    private final TextView timeframe;
    private final TextView noData;
    private final View deleteButton;
    private final View highlight;
    private final SyveVioGraphView graph;

    public ProgressCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this FrameLayout, so each findViewById below looks among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_progress_card, this, true);
        title = findViewById(R.id.progress_card_title);
        value = findViewById(R.id.progress_card_value);
        delta = findViewById(R.id.progress_card_delta);
        timeframe = findViewById(R.id.progress_card_timeframe);
        noData = findViewById(R.id.progress_card_no_data);
        deleteButton = findViewById(R.id.progress_card_delete);
        highlight = findViewById(R.id.progress_card_highlight);
        graph = findViewById(R.id.progress_card_graph);
    }

    /** Binds the presenter to this card; the card loads its graph on refresh. */
    public void setPresenter(SyveVioDetailPresenter presenter) {
        this.presenter = presenter;
        // Links both ways: the card calls the presenter, and the presenter calls back into this
        // card.
        presenter.view = this;
    }

    public void refresh() {
        // Hides the no-data message and the timeframe while the graph loads, so neither state from
        // an earlier load stays on screen. Title, value and delta keep their old text.
        showLoading();
        presenter.loadGraph();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            // Empties the presenter's subscriptions once the card leaves the window. The null
            // check covers a card that never got a presenter.
            presenter.subscriptions.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setAccentColor(int accentColor) {
        // The accent colours only the graph and the title. The delta keeps the colours of the
        // indicator methods below.
        graph.setColor(accentColor);
        title.setTextColor(accentColor);
    }

    @Override
    public void showLoading() {
        noData.setVisibility(GONE);
        timeframe.setVisibility(GONE);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setValueText(String text) {
        value.setText(text);
    }

    @Override
    public void setDeltaText(String text) {
        // Shown again here because hideDelta may have removed it.
        delta.setVisibility(VISIBLE);
        delta.setText(text);
    }

    @Override
    public void showNeutralDelta() {
        // Each of the three indicator methods changes only the delta's text colour, never its text
        // or its visibility.
        delta.setTextColor(getResources().getColor(R.color.progress_delta_neutral));
    }

    @Override
    public void showIncreaseIndicator() {
        delta.setTextColor(getResources().getColor(R.color.progress_delta_increase));
    }

    @Override
    public void showDecreaseIndicator() {
        delta.setTextColor(getResources().getColor(R.color.progress_delta_decrease));
    }

    @Override
    public void hideDelta() {
        delta.setVisibility(GONE);
    }

    @Override
    public void showTimeframe(Timeframe shown) {
        // The timeframe and the no-data message exclude each other: each of showTimeframe and
        // showNoDataMessage hides the other view.
        noData.setVisibility(GONE);
        timeframe.setVisibility(VISIBLE);
        timeframe.setText(shown.name);
    }

    @Override
    public void showGraph(EntrySet entries, Timeframe timeFrame) {
        graph.setEntries(entries);
    }

    @Override
    public void showNoDataMessage() {
        timeframe.setVisibility(GONE);
        noData.setVisibility(VISIBLE);
    }

    @Override
    public void showHighlight() {
        highlight.setVisibility(VISIBLE);
    }

    @Override
    public void hideHighlight() {
        highlight.setVisibility(GONE);
    }

    @Override
    public void showOverviewMode() {
        // Only turns the graph and the title visible; nothing in this class hides them.
        graph.setVisibility(VISIBLE);
        title.setVisibility(VISIBLE);
    }

    @Override
    public void showDeleteButton() {
        deleteButton.setVisibility(VISIBLE);
    }

    @Override
    public void hideDeleteButton() {
        deleteButton.setVisibility(GONE);
    }
}
