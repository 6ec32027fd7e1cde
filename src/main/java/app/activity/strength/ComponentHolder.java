/*
 * Mutable holder with four public dependency fields (tracker, notes navigator, a StrengthConstants
 * base component and a player bus) that stay null until assigned. A static helper builds a
 * ComponentBuilder component on the shared app component from ViewUtils.
 */
package app.activity.strength;

import activity.navigation.ActivityNotesNavigator;
import activity.playlist.PlayerBus;
import app.tracking.ActivityDetailsTracker;

public final class ComponentHolder {
    public ActivityDetailsTracker tracker;

    public ActivityNotesNavigator presenterBus;

    public StrengthConstants baseComponent;

    public PlayerBus playerBus;

    public ComponentHolder() {
    }

    /** The small component around the app component (the timeframe injector builds on it). */
    public static app.common.core.structure.injection.component.ComponentBuilder getApplicationComponent() {
        return app.common.core.structure.injection.component.ComponentBuilder.builder()
                .appComponent(app.ui.extensions.ViewUtils.getAppComponent()).build();
    }
}
