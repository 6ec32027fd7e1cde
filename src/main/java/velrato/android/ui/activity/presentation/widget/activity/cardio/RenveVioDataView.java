/*
 * Shows the values of a cardio activity in a layout it inflates into itself, and wires its own
 * presenter by hand from the hosting activity's component. The presenter fills the screen through
 * the public setters. Every child is looked up through a per-view cache of ids. A tap on the
 * values area goes to a BusClickListener and a tap on the note button to a NotesClickListener,
 * both built with this view. The navigator it creates opens the activity's notes.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import activity.navigation.ActivityNotesNavigator;
import app.activity.linked.LinkedActivityTypeProvider;
import app.di.component.ActivityComponent;
import app.format.speed.SpeedFormatter;
import app.injection.ComponentInjector;
import app.ui.extensions.ViewUtils;
import app.ui.ids.ViewIds;
import renvevio.presenter.ActivityPlayerBus;
import renvevio.presenter.BusClickListener;
import renvevio.presenter.NotesClickListener;
import renvevio.presenter.RenveVioPresenter;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The cardio data widget, the strength data widget's counterpart: the duration, distance, speed and
 * calories of a cardio activity and its note button. A tap on the values goes to the player bus, the
 * note button opens the activity's notes.
 */
public final class RenveVioDataView extends RelativeLayout {
    /**
     * Maps a view id to the child view found for it. An id that is not found is stored as null, so
     * it is looked up again on the next call.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    public AccentColor accentColor;
    public ActivityNotesNavigator navigator;
    public RenveVioPresenter presenter;

    /**
     * The order matters. The layout is inflated first because the cached lookups need its children
     * to exist. The presenter and navigator are then created in inject() before the click
     * listeners are attached.
     */
    public RenveVioDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data_cardio, this, true);
        inject();
        findCachedViewById(ViewIds.cardio_data).setOnClickListener(new BusClickListener(this));
        findCachedViewById(ViewIds.activity_note).setOnClickListener(new NotesClickListener(this));
    }

    private void inject() {
        // The component found for this view must be an ActivityComponent, otherwise the cast
        // throws.
        ActivityComponent component = (ActivityComponent) ComponentInjector.getComponent(this);
        RenveVioPresenter dataPresenter = new RenveVioPresenter();
        dataPresenter.activityCalorieCalculator = component.activityCalorieCalculator;
        // The presenter gets its own new ActivityPlayerBus here. activityPlayerViewBus, set below,
        // is the bus the component provides.
        dataPresenter.bus = new ActivityPlayerBus();
        dataPresenter.dialogFactory = component.dialogFactory();
        dataPresenter.linkedActivityTypeProvider = new LinkedActivityTypeProvider();
        dataPresenter.distanceUnit = component.appComponent.distanceUnit();
        dataPresenter.activityPlayerViewBus = component.getPlayerBus();
        dataPresenter.resourceRetriever = component.resourceRetriever();
        dataPresenter.speedFormatter = new SpeedFormatter();
        dataPresenter.velocityUnit = component.appComponent.speedUnit();
        // This is the back link the presenter uses to call the setters below.
        dataPresenter.view = this;
        this.presenter = dataPresenter;
        this.accentColor = component.appComponent.getAccentColor();
        ActivityNotesNavigator notesNavigator = new ActivityNotesNavigator();
        // The navigator opens the notes screen from the activity the component provides, which
        // must be an Activity for the cast to succeed.
        notesNavigator.activity = (Activity) component.activityProvider.get();
        this.navigator = notesNavigator;
    }

    /**
     * The first call for an id does a real findViewById, and later calls reuse the stored view.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public RenveVioPresenter getPresenter() {
        return presenter;
    }

    public void setMainStatValueText(String text) {
        ((TextView) findCachedViewById(ViewIds.main_stat_value)).setText(text);
    }

    public void setDistanceValue(float distance) {
        ((TextView) findCachedViewById(ViewIds.cardio_distance_value)).setText(ViewUtils.formatNumber(distance));
    }

    public void setDistanceLabel(String label) {
        ((TextView) findCachedViewById(ViewIds.cardio_distance_label)).setText(label);
    }

    public void setCardioSpeedValue(float speed) {
        ((TextView) findCachedViewById(ViewIds.cardio_speed_value)).setText(ViewUtils.formatNumber(speed));
    }

    public void setCardioSpeedLabel(String label) {
        ((TextView) findCachedViewById(ViewIds.cardio_speed_label)).setText(label);
    }

    public void setDistanceHolderVisible(boolean visible) {
        // GONE frees the space of a hidden holder, so the other values move up into it.
        findCachedViewById(ViewIds.distance_holder).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpeedHolderVisible(boolean visible) {
        findCachedViewById(ViewIds.speed_holder).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The stored calories; an activity without them shows those its duration burns. */
    public void setKcalValue(Integer kcal) {
        // Only a null falls back to the presenter's calculation. A stored 0 is shown as "0" and is
        // not recalculated.
        int shown = kcal != null ? kcal : RenveVioPresenter.calculateCalories(presenter);
        ((TextView) findCachedViewById(ViewIds.cardio_kcal_value)).setText(String.valueOf(shown));
    }
}
