/*
 * Shows a coach's selected client name in a bottom bar, or hides the bar when no client is
 * selected. Everything happens in the constructor. It inflates the layout into this view, builds
 * the presenter from the app component, pads the label holder for the navigation bar and attaches
 * the click listener. It then links presenter.view and decides label and visibility once. The name
 * is read from shared preferences only at that point.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;

import app.settings.VelratoAppBase;
import app.activity.strength.ComponentFactories;
import app.di.AppComponent2;
import app.ui.extensions.ViewUtils;
import app.res.ids.ViewIds;
import app.coach.selected.client.CoachBottomBarClickListener;

import dagger.internal.Preconditions;

public final class CoachSelectedClientBottomBar extends RelativeLayout implements CoachSelectedClientBottomBarPresenter.LabelListener {

    public CoachSelectedClientBottomBarPresenter presenter;

    // Views looked up by id, cached after the first lookup.
    public HashMap viewCache;

    /**
     * Label text and visibility are fixed here; later changes show only if setLabelText or
     * hideView is called.
     */
    public CoachSelectedClientBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this bar and the lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_coach_client_bottom_bar, this, true);

        AppComponent2 appComponent = (AppComponent2) ComponentFactories.getComponent(this);

        // The presenter is wired by hand; view is assigned only after padding and the click
        // listener are set up.
        presenter = new CoachSelectedClientBottomBarPresenter();
        presenter.activity = ViewUtils.provideActivity(appComponent.activityModule);
        // The component still has to provide these, even though the presenter does not keep them.
        Preconditions.checkNotNull(appComponent.applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(appComponent.applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        appComponent.imageLoader();
        presenter.navigator = appComponent.navigator();
        presenter.userDetails = appComponent.userDetails();

        initViewSize();
        initClickListener();

        presenter.view = this;
        // With a selected client the stored name is shown; otherwise the whole bar is hidden.
        if (presenter.userDetails.hasSelectedElriTec()) {
            // If the key is missing, the null default is passed straight to setLabelText.
            presenter.view.setLabelText(VelratoAppBase.prefs.getString("selected_coach_client.name", null));
        } else {
            hideView();
        }
    }

    /**
     * Adds padding to the view for the android navigation bar.
     */
    private void initViewSize() {
        LinearLayout labelHolder = (LinearLayout) findCachedViewById(ViewIds.label_holder);
        // Bottom padding grows by the navigation bar height, e.g. 8 px plus 48 px gives 56 px; a
        // second call would add it again.
        labelHolder.setPadding(
                labelHolder.getPaddingLeft(),
                labelHolder.getPaddingTop(),
                labelHolder.getPaddingRight(),
                labelHolder.getPaddingBottom() + ViewUtils.getNavigationBarHeight(getContext())
        );
    }

    private void initClickListener() {
        ((LinearLayout) findCachedViewById(ViewIds.label_holder)).setOnClickListener(new CoachBottomBarClickListener(this));
    }

    public void hideView() {
        // GONE removes the bar from layout, so it takes no space.
        setVisibility(View.GONE);
    }

    public final CoachSelectedClientBottomBarPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setLabelText(String name) {
        TextView label = (TextView) findCachedViewById(ViewIds.label);
        label.setText(name);
    }

    public final void setPresenter(CoachSelectedClientBottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Same lazy id cache as in the card: null results are stored but treated as misses.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
