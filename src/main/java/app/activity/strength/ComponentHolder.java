package app.activity.strength;

import activity.navigation.ActivityNotesNavigator;
import activity.playlist.PlayerBus;
import app.tracking.ActivityDetailsTracker;

/**
 * Holder whose public fields are assigned from outside. All of them start as null.
 */
public final class ComponentHolder {
    public ActivityDetailsTracker tracker;

    public ActivityNotesNavigator presenterBus;

    public StrengthConstants baseComponent;

    public PlayerBus playerBus;

    public ComponentHolder() {
    }
}
